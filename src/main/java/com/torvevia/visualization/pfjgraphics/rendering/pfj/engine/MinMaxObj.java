package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine;

/**
 * The raw minimum and maximum of an axis' values, and the adjusted ones:
 * rounded out to a step of 1, 2 or 5 times a power of ten.
 */
public class MinMaxObj {
	private double m_fRawMin = Double.POSITIVE_INFINITY;
	private double m_fRawMax = Double.NEGATIVE_INFINITY;
	private double m_fAdjMin;
	private double m_fAdjMax;
	private double m_fStep;

	public MinMaxObj() {
	}

	/** Fixed limits: adjusted exactly to the given ones. */
	public MinMaxObj(double fMin, double fMax) {
		m_fRawMin = m_fAdjMin = fMin;
		m_fRawMax = m_fAdjMax = fMax;
		m_fStep = niceStep(fMin, fMax);
	}

	public void testRawValueMin(double fValue) {
		if (fValue < m_fRawMin) {
			m_fRawMin = fValue;
			adjust();
		}
	}

	public void testRawValueMax(double fValue) {
		if (fValue > m_fRawMax) {
			m_fRawMax = fValue;
			adjust();
		}
	}

	/** Whether any value was tested. */
	public boolean hasData() {
		return m_fRawMin <= m_fRawMax;
	}

	public double getRawMin() {
		return m_fRawMin;
	}

	public double getRawMax() {
		return m_fRawMax;
	}

	public double getAdjMin() {
		return m_fAdjMin;
	}

	public double getAdjMax() {
		return m_fAdjMax;
	}

	public double getStep() {
		return m_fStep;
	}

	private void adjust() {
		if (!hasData())
			return;
		m_fStep = niceStep(m_fRawMin, m_fRawMax);
		m_fAdjMin = Math.floor(m_fRawMin / m_fStep) * m_fStep;
		m_fAdjMax = Math.ceil(m_fRawMax / m_fStep) * m_fStep;
		if (m_fAdjMax == m_fAdjMin)
			m_fAdjMax += m_fStep;
	}

	/**
	 * The smallest of 1, 2 and 5 times a power of ten that is not below a
	 * fifth of the range (of the value itself, or 1, when the range is empty).
	 */
	private static double niceStep(double fMin, double fMax) {
		double fRange = fMax - fMin;
		if (fRange == 0)
			fRange = fMax != 0 ? Math.abs(fMax) : 1;
		double fRough = fRange / 5;
		double fPower = Math.pow(10, Math.floor(Math.log10(fRough)));
		for (int nFactor : new int[] { 1, 2, 5 }) {
			if (nFactor * fPower >= fRough * (1 - 1e-9))
				return nFactor * fPower;
		}
		return 10 * fPower;
	}
}
