package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.axis;

/**
 * A numeric axis of days.
 */
public interface ITimeScaleAxis extends INumericAxis {
	/** The width (VC) of one day. */
	int getDataUnitWidth();
}
