package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.MarkerTemplate;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.DetObj;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.Detectiv;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.IBlackBox;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.IdentObj;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Shape;

/**
 * A drawn marker: its template's outline scaled to the size at the centre.
 */
public class MarkerObj extends DetObj {

	/**
	 * The clip and the three flags (transparent, highlighted, antialiased)
	 * are painting hints, unused since nothing paints here; the black box
	 * carries the transparent fill.
	 */
	public MarkerObj(Detectiv container, IdentObj id, MarkerTemplate template, Point center,
			Dimension size, IBlackBox blackBox, Shape clip, boolean bTransparent,
			boolean bHighlight, boolean bAntialias) {
		super(container, id, scale(template.getPolygon(), center, size), blackBox, null);
	}

	private static Polygon scale(Polygon unit, Point center, Dimension size) {
		Polygon polygon = new Polygon();
		for (int i = 0; i < unit.npoints; i++) {
			polygon.addPoint(center.x + unit.xpoints[i] * size.width / MarkerTemplate.UNIT,
					center.y + unit.ypoints[i] * size.height / MarkerTemplate.UNIT);
		}
		return polygon;
	}
}
