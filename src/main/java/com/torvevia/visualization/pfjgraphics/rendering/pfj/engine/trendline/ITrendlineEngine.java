package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.trendline;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.IDataProcessor;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.text.Format;
import java.util.List;

/** Fits a trendline to a series' points; gives its curve and texts. */
public interface ITrendlineEngine {
	void setSmoothingFactor(int nFactor);

	/**
	 * Takes the series' points (x = group + 1, y = value); null entries are
	 * missing points and are skipped.
	 */
	void processDataValues(List<Point2D> data);

	/** The curve over the data, in VC, clipped to the series' Y axis. */
	List<Point> generateCurve(int s, IDataProcessor dp);

	/** "" when there is none, as for the correlation. */
	String getEquationText(Format format);

	String getCorrelationText(Format format);
}
