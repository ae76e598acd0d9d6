package com.torvevia.visualization.pfjgraphics.rendering.pfj;

import java.awt.Polygon;

/**
 * A marker's outline in the unit box, -500..500 on both axes.
 */
public class MarkerTemplate {
	public static final int UNIT = 1000;

	private final Polygon m_polygon;
	private final int m_nMarkerType;

	/** A custom outline (marker type 0). */
	public MarkerTemplate(Polygon polygon) {
		this(polygon, 0);
	}

	MarkerTemplate(Polygon polygon, int nMarkerType) {
		m_polygon = polygon;
		m_nMarkerType = nMarkerType;
	}

	public Polygon getPolygon() {
		return m_polygon;
	}

	/** The MarkerShape of a preset: 1 square, 2 circle, 3 depth circle; 0 custom. */
	public int getMarkerType() {
		return m_nMarkerType;
	}
}
