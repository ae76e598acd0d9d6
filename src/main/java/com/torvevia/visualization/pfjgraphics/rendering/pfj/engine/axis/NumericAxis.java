/*
 * A value axis. calcScale reads whether the axis is logarithmic, fixes m_fScaleMin and m_fScaleMax
 * from the MinMaxObj, and adds a label for each step through addLabel, which keeps values, texts
 * and coordinates in step. getValueCoord maps a value to a fraction of that range and then through
 * toCoord to a coordinate. Coordinates are right only after calc has set both the span and the
 * scale.
 */
package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.axis;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.AxisTemplate;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.Perspective;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.MinMaxObj;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Attr;

import java.text.Format;
import java.util.ArrayList;
import java.util.List;

/**
 * A value axis scaled from a MinMaxObj: linear over the adjusted limits, or
 * log10 between the powers of ten round the raw ones.
 */
public class NumericAxis extends Axis2D implements INumericAxis {
	private final MinMaxObj m_minMax;
	private final Format m_labelFormat;
	private final List<Double> m_labelValues = new ArrayList<Double>();
	private boolean m_bLogScale;
	/** The scale's limits: values, or on a log scale their log10s. */
	private double m_fScaleMin;
	private double m_fScaleMax;

	public NumericAxis(Perspective p, AxisTemplate template, MinMaxObj minMax, boolean bVerticalAxis,
			boolean bAscending, int nOffset, int nSize, boolean bDisplayOnCalc) {
		super(p, template, bVerticalAxis, bAscending, nOffset, nSize, bDisplayOnCalc);
		m_minMax = minMax;
		m_labelFormat = newFormat(Attr.TextFormat);
	}

	protected void calcScale() {
		m_labelValues.clear();
		m_bLogScale = m_Perspective.getLogScale(m_template.getAxis());
		if (m_bLogScale) {
			double fRawMin = m_minMax.getRawMin();
			double fRawMax = m_minMax.getRawMax();
			// Example: raw 3..450 gives ceil(log10 450) = 3 and floor(log10 3) = 0, so the labels
			// are 1, 10, 100 and 1000. A raw minimum that is not positive gives the lower of 0 and
			// max - 1.
			m_fScaleMax = fRawMax > 0 ? Math.ceil(Math.log10(fRawMax)) : 1;
			m_fScaleMin = fRawMin > 0 ? Math.floor(Math.log10(fRawMin)) : Math.min(0, m_fScaleMax - 1);
			// Equal limits, e.g. raw 10..10 giving 1..1, would make the divisor in getValueCoord
			// zero; raising the max gives 1..2.
			if (m_fScaleMin == m_fScaleMax)
				m_fScaleMax++;
			for (double fPower = m_fScaleMin; fPower <= m_fScaleMax; fPower++)
				addLabel(Math.pow(10, fPower));
		} else {
			m_fScaleMin = m_minMax.getAdjMin();
			m_fScaleMax = m_minMax.getAdjMax();
			double fStep = m_minMax.getStep();
			// The tolerance of a billionth of a step keeps the last label when rounding puts min +
			// i*step just above max. Example: 0..100 with step 25 gives 0, 25, 50, 75 and 100.
			for (int i = 0; m_fScaleMin + i * fStep <= m_fScaleMax + fStep * 1e-9; i++)
				addLabel(m_fScaleMin + i * fStep);
		}
	}

	private void addLabel(double fValue) {
		m_labelValues.add(fValue);
		m_labels.add(formatLabel(fValue));
		m_labelCoords.add(getValueCoord(fValue));
	}

	protected String formatLabel(double fValue) {
		return m_labelFormat.format(fValue);
	}

	protected double getUserLineCoord(double fValue) {
		return getValueCoord(fValue);
	}

	/** On a log scale a value <= 0 maps to the minimum's coordinate. */
	public double getValueCoord(double fValue) {
		if (m_bLogScale)
			fValue = fValue > 0 ? Math.log10(fValue) : m_fScaleMin;
		return toCoord((fValue - m_fScaleMin) / (m_fScaleMax - m_fScaleMin));
	}

	public double getMinCoord() {
		return m_fLow;
	}

	public double getMaxCoord() {
		return m_fHigh;
	}

	public double getMinValue() {
		return m_bLogScale ? Math.pow(10, m_fScaleMin) : m_fScaleMin;
	}

	public double getMaxValue() {
		return m_bLogScale ? Math.pow(10, m_fScaleMax) : m_fScaleMax;
	}

	/**
	 * toCoord(0) is the end where the scale's minimum lies, whichever direction the axis runs.
	 */
	public double getBaseCoord() {
		return toCoord(0);
	}

	public boolean hasNegData() {
		return m_minMax.getRawMin() < 0;
	}

	public boolean isAscending() {
		return m_bAscending;
	}

	public boolean isDescending() {
		return !m_bAscending;
	}

	public boolean isDateScale() {
		return false;
	}

	public List<Double> getNumericLabelsAsDouble() {
		return m_labelValues;
	}
}
