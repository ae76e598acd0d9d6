package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.trendline;

/** Makes the engine of a trendline type. */
public class TrendlineEngineFactory {
	private TrendlineEngineFactory() {
	}

	/** The engine for the type, or null for FIT_NONE; the caller sets its smoothing. */
	public static ITrendlineEngine getTrendlineEngine(TrendlineType type,
			TrendlineProperties properties) {
		switch (type) {
			case FIT_LINEAR:
				return new LinearTrendlineEngine();
			case FIT_MOVING_AVERAGE:
				return new MovingAverageTrendlineEngine();
			default:
				return null;
		}
	}
}
