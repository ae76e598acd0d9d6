package com.torvevia.visualization.pfjgraphics.rendering.pfj.draw;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.Perspective;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.IdentObj;

import java.awt.Shape;
import java.awt.geom.Line2D;

/**
 * Draws straight lines into the Perspective's container.
 */
public class Java2DLine {
	private final Perspective m_Perspective;

	public Java2DLine(Perspective p) {
		m_Perspective = p;
	}

	/**
	 * Adds the line from (x1, y1) to (x2, y2) as the object idDetect. The
	 * clip and the width are painting hints, unused since nothing paints here.
	 */
	public DetObj createLine(IdentObj id, IdentObj idDetect, int x1, int y1, int x2, int y2,
			IBlackBox blackBox, Shape clip, double fWidth) {
		return new DetObj(m_Perspective.getDetectiv(), idDetect, new Line2D.Double(x1, y1, x2, y2),
				blackBox, null);
	}
}
