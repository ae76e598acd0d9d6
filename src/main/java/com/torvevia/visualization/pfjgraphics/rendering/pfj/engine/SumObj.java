package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine;

/**
 * Running stack sums, apart by sign, by axis (Y1 or Y2) and by riser type.
 */
public class SumObj {
	private final double[][][] m_fSums = new double[2][2][4];

	public double getSum(boolean bPositive, boolean bY2, int nRiser) {
		return m_fSums[bPositive ? 1 : 0][bY2 ? 1 : 0][nRiser];
	}

	public void setSum(boolean bPositive, boolean bY2, int nRiser, double fSum) {
		m_fSums[bPositive ? 1 : 0][bY2 ? 1 : 0][nRiser] = fSum;
	}
}
