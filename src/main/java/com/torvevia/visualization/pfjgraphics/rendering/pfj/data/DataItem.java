package com.torvevia.visualization.pfjgraphics.rendering.pfj.data;

/**
 * One item of a data cell, and the axis it is plotted on: Y1 0, X1 7, Z1 8.
 */
public class DataItem {
	public static final DataItem DI_GENERAL = new DataItem(0, false);
	public static final DataItem DI_XY_X = new DataItem(7, false);
	public static final DataItem DI_XY_Y = new DataItem(0, false);
	/** The bubble size. */
	public static final DataItem DI_XY_Z = new DataItem(8, false);
	public static final DataItem DI_LABEL = new DataItem(0, true);

	private final int m_nAssocAxis;
	private final boolean m_bLabel;

	private DataItem(int nAssocAxis, boolean bLabel) {
		m_nAssocAxis = nAssocAxis;
		m_bLabel = bLabel;
	}

	public int getAssocAxis() {
		return m_nAssocAxis;
	}

	public boolean isLabel() {
		return m_bLabel;
	}
}
