package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.trendline;

/** The kinds of trendline; a series' CurveFitType is one of them. */
public enum TrendlineType {
	FIT_NONE, FIT_LINEAR, FIT_MOVING_AVERAGE
}
