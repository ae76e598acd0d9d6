/*
 * Static constructors that choose the axis class. Ordinal axes always span the whole frame (offset
 * 0, size 100). Ordinal and time axes are always displayed on calc, and only numeric axes take a
 * display flag. Only the ordinal axis uses the DataView.
 */
package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.axis;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.AxisTemplate;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.Perspective;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.data.DataView;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.MinMaxObj;

/**
 * Makes the axes of 2D charts. nOffset and nSize give the axis' span in
 * percent of the frame.
 */
public final class AxisFactory {
	/**
	 * Private, so only the static methods are used.
	 */
	private AxisFactory() {
	}

	public static IOrdinalAxis create2DOrdinalAxis(Perspective p, DataView dv, AxisTemplate template,
			int ordType, boolean bVerticalAxis, boolean bAscending) {
		return new OrdinalAxis(p, dv, template, ordType, bVerticalAxis, bAscending);
	}

	public static INumericAxis createTimeAxis(Perspective p, DataView dv, AxisTemplate template,
			MinMaxObj minMax, boolean bVerticalAxis, boolean bAscending, int nOffset, int nSize) {
		return new TimeScaleAxis(p, template, minMax, bVerticalAxis, bAscending, nOffset, nSize);
	}

	public static INumericAxis create2DNumericAxis(Perspective p, DataView dv, AxisTemplate template,
			MinMaxObj minMax, boolean bVerticalAxis, boolean bAscending, int nOffset, int nSize,
			boolean bDisplayOnCalc) {
		return new NumericAxis(p, template, minMax, bVerticalAxis, bAscending, nOffset, nSize,
				bDisplayOnCalc);
	}
}
