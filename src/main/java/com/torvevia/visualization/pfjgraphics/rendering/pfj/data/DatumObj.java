package com.torvevia.visualization.pfjgraphics.rendering.pfj.data;

/**
 * A value read from the data, and whether the cell holds one.
 */
public class DatumObj {
	public double value;
	/** False for a missing cell. */
	public boolean m_bOK;

	public DatumObj(double value, boolean bOK) {
		this.value = value;
		m_bOK = bOK;
	}
}
