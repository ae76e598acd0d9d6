package com.torvevia.visualization.pfjgraphics.rendering.pfj;

import java.awt.Polygon;

/**
 * The preset markers, by MarkerShape.
 */
public final class MarkerTemplateArray {
	public static final MarkerTemplate PRESET_SQUARE = new MarkerTemplate(
			new Polygon(new int[] { -500, 500, 500, -500 }, new int[] { -500, -500, 500, 500 }, 4), 1);
	public static final MarkerTemplate PRESET_CIRCLE = new MarkerTemplate(circle(16), 2);
	/** A coarser circle, for markers drawn with depth faces. */
	public static final MarkerTemplate PRESET_DEPTHCIRCLE = new MarkerTemplate(circle(8), 3);

	private MarkerTemplateArray() {
	}

	/** The preset of the MarkerShape; the square for an unknown shape. */
	public static MarkerTemplate getPreset(int nMarkerShape) {
		switch (nMarkerShape) {
			case 2 :
				return PRESET_CIRCLE;
			case 3 :
				return PRESET_DEPTHCIRCLE;
			default :
				return PRESET_SQUARE;
		}
	}

	private static Polygon circle(int nPoints) {
		Polygon polygon = new Polygon();
		for (int i = 0; i < nPoints; i++) {
			double fAngle = 2 * Math.PI * i / nPoints;
			polygon.addPoint((int) Math.round(500 * Math.cos(fAngle)),
					(int) Math.round(500 * Math.sin(fAngle)));
		}
		return polygon;
	}
}
