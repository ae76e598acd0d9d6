package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.Perspective;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.BlackBoxObj;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.DetObj;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Attr;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Identity;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * The frame round the plot area, and the chart's depth.
 */
public class GraphFrame {
	private final Perspective m_Perspective;
	private boolean m_bBordersDrawn;

	public GraphFrame(Perspective p) {
		m_Perspective = p;
	}

	/**
	 * Draws the frame's borders, once for all the chart's passes. The width
	 * is a painting hint, unused since nothing paints here.
	 */
	public void drawFrameBorders(double fWidth) {
		if (!m_bBordersDrawn) {
			new DetObj(m_Perspective.getDetectiv(), Identity.Frame, getBackWallBounds(),
					new BlackBoxObj(m_Perspective, Identity.Frame), null);
			m_bBordersDrawn = true;
		}
	}

	/** The Frame rect, where the data coordinates lie. */
	public Rectangle getBackWallBounds() {
		return m_Perspective.getRect(Identity.Frame);
	}

	/** The given fraction of DepthRadius, at DepthAngle. */
	public Point getDepthOffset(double fFraction) {
		return Depth2D.toOffset(fFraction * m_Perspective.getInt(Identity.Graph, Attr.DepthRadius, 0),
				m_Perspective.getInt(Identity.Graph, Attr.DepthAngle, 45));
	}
}
