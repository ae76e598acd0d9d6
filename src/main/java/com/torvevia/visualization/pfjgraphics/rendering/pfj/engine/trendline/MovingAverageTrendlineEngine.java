/*
 * processDataValues stores the running averages, each at the x of the last point in its window,
 * and generateCurve later turns them into VC points, dropping any outside the series' Y axis. The
 * two must be called in that order, and each processDataValues call replaces the earlier averages.
 */
package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.trendline;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.IDataProcessor;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.text.Format;
import java.util.ArrayList;
import java.util.List;

/**
 * Moving average: from the smoothFactor-th present point on, the mean of the
 * last smoothFactor present points. It has no equation.
 */
public class MovingAverageTrendlineEngine implements ITrendlineEngine {
	private final List<Point2D> m_averages = new ArrayList<Point2D>();
	private int m_nSmoothingFactor;

	/** Factors below 1 count as 1. */
	public void setSmoothingFactor(int nFactor) {
		m_nSmoothingFactor = Math.max(1, nFactor);
	}

	public void processDataValues(List<Point2D> data) {
		List<Point2D> present = new ArrayList<Point2D>();
		m_averages.clear();
		for (Point2D point : data) {
			if (point == null)
				continue;
			present.add(point);
			int nCount = present.size();
			// Windows count present points only. Example: factor 3 with values 2, 4, null, 9 gives
			// its first average, 5, at the point of 9. Fewer present points than the factor give
			// no curve.
			if (nCount < m_nSmoothingFactor)
				continue;
			double fSum = 0;
			for (Point2D last : present.subList(nCount - m_nSmoothingFactor,
					nCount))
				fSum += last.getY();
			m_averages.add(new Point2D.Double(point.getX(), fSum
					/ m_nSmoothingFactor));
		}
	}

	public List<Point> generateCurve(int s, IDataProcessor dp) {
		List<Point> points = new ArrayList<Point>();
		for (Point2D average : m_averages) {
			if (dp.isYValueWithinAxis(s, average.getY()))
				points.add(new Point(dp.getXAxisCoord(s, average.getX()),
						dp.getYAxisCoord(s, average.getY())));
		}
		return points;
	}

	public String getEquationText(Format format) {
		return "";
	}

	public String getCorrelationText(Format format) {
		return "";
	}
}
