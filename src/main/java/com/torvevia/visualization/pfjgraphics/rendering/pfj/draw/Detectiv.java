package com.torvevia.visualization.pfjgraphics.rendering.pfj.draw;

import java.util.ArrayList;
import java.util.List;

/**
 * The container of a chart's drawn objects, in drawing order.
 */
public class Detectiv {
	private final List<DetObj> m_objects = new ArrayList<DetObj>();

	void add(DetObj obj) {
		m_objects.add(obj);
	}

	public List<DetObj> getObjects() {
		return m_objects;
	}
}
