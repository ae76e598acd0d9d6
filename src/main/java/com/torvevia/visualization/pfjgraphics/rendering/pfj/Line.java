package com.torvevia.visualization.pfjgraphics.rendering.pfj;

import java.awt.Point;
import java.awt.geom.Point2D;

/**
 * A straight line between two points.
 */
public class Line {
	private final Point m_pt1;
	private final Point m_pt2;

	public Line(Point pt1, Point pt2) {
		m_pt1 = pt1;
		m_pt2 = pt2;
	}

	/** The point n/d of the way from the first point to the second. */
	public Point2D fractionalPoint(int n, int d) {
		// The cast keeps the division in double, so n=1, d=4 gives 0.25 rather than integer 0.
		double fFraction = (double) n / d;
		return new Point2D.Double(m_pt1.x + (m_pt2.x - m_pt1.x) * fFraction,
				m_pt1.y + (m_pt2.y - m_pt1.y) * fFraction);
	}
}
