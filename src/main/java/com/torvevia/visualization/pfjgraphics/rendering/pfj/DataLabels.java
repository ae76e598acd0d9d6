package com.torvevia.visualization.pfjgraphics.rendering.pfj;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.IdentObj;

/**
 * The data labels of a chart: which points want one, and their texts and
 * values.
 */
public class DataLabels {
	private final Perspective m_Perspective;
	private final String[][] m_sTexts;
	private final double[][] m_fValues;

	public DataLabels(Perspective p) {
		m_Perspective = p;
		int nSeries = p.getAccess().getNumTotalSeries();
		int nGroups = p.getAccess().getNumTotalGroups();
		m_sTexts = new String[nSeries][nGroups];
		m_fValues = new double[nSeries][nGroups];
	}

	/** Whether the point's data text is displayed. */
	public boolean wantDataLabel(int s, int g) {
		return m_Perspective.getDisplay(new IdentObj(504, s, g));
	}

	public void setDataText(String text, int s, int g) {
		m_sTexts[s][g] = text;
	}

	/** The point's label text, or null. */
	public String getDataText(int s, int g) {
		return m_sTexts[s][g];
	}

	public void setDataValue(double fValue, int s, int g) {
		m_fValues[s][g] = fValue;
	}

	public double getDataValue(int s, int g) {
		return m_fValues[s][g];
	}
}
