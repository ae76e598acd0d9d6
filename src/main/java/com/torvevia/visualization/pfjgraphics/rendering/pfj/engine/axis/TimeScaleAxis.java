/*
 * A numeric axis whose values count days from the epoch. Only the label text, the date flag and
 * the added day width differ from NumericAxis.
 */
package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.axis;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.AxisTemplate;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.Perspective;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.MinMaxObj;

import java.time.LocalDate;

/**
 * A numeric axis of days since the epoch, labelled with dates.
 */
public class TimeScaleAxis extends NumericAxis implements ITimeScaleAxis {

	public TimeScaleAxis(Perspective p, AxisTemplate template, MinMaxObj minMax, boolean bVerticalAxis,
			boolean bAscending, int nOffset, int nSize) {
		super(p, template, minMax, bVerticalAxis, bAscending, nOffset, nSize, true);
	}

	protected String formatLabel(double fValue) {
		// A fraction of a day is truncated toward zero before formatting, and the label takes
		// LocalDate's ISO year-month-day form.
		return LocalDate.ofEpochDay((long) fValue).toString();
	}

	public boolean isDateScale() {
		return true;
	}

	public int getDataUnitWidth() {
		// VC per day, at least 1. Example: a span of 320 over 100 days gives 3.
		return Math.max(1, (int) ((m_fHigh - m_fLow) / (getMaxValue() - getMinValue())));
	}
}
