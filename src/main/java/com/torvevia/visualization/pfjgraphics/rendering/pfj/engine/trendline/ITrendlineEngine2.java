package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.trendline;

import java.awt.Point;
import java.util.List;

/** A trendline engine that also draws a second curve. */
public interface ITrendlineEngine2 extends ITrendlineEngine {
	/**
	 * The extra curve, in VC, for the series and IDataProcessor of the last
	 * generateCurve call.
	 */
	List<Point> generateExtraCurve();
}
