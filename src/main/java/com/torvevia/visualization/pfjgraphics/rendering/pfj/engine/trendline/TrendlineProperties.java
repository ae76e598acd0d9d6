package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.trendline;

/** A series' trendline options. */
public class TrendlineProperties {
	/** The number of points that a moving average spans. */
	public int smoothFactor;
}
