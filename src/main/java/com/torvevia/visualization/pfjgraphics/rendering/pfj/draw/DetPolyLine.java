/*
 * Turns the point list into one open Path2D, a move to the first point and then a line to each
 * next point, and hands it to DetObj with no text.
 */
package com.torvevia.visualization.pfjgraphics.rendering.pfj.draw;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.IdentObj;

import java.awt.Point;
import java.awt.geom.Path2D;
import java.util.List;

/**
 * A drawn line through a list of points.
 */
public class DetPolyLine extends DetObj {

	public DetPolyLine(Detectiv container, IdentObj id, IBlackBox blackBox, List<Point> points) {
		super(container, id, toPath(points), blackBox, null);
	}

	private static Path2D toPath(List<Point> points) {
		Path2D path = new Path2D.Double();
		// Needs at least one point; a single point gives a path that only moves.
		path.moveTo(points.get(0).x, points.get(0).y);
		for (Point pt : points.subList(1, points.size()))
			path.lineTo(pt.x, pt.y);
		return path;
	}
}
