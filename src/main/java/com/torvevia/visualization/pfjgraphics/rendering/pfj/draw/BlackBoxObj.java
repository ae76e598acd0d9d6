/*
 * Reads an object's fill, border and transparency settings through the perspective's fallback
 * lookup when it is built. The getters then return those values with no further lookups. The
 * setters and setBorderProperties change the stored values afterwards.
 */
package com.torvevia.visualization.pfjgraphics.rendering.pfj.draw;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.Perspective;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Attr;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.IdentObj;

import java.awt.Color;

/**
 * The colours of an object, read from its properties. A series' fill colour
 * defaults to the palette's colour for the series.
 */
public class BlackBoxObj implements IBlackBox {
	/**
	 * There are six colours, picked by series number modulo six.
	 */
	static final Color[] PALETTE = { new Color(0x3366CC), new Color(0xDC3912),
			new Color(0xFF9900), new Color(0x109618), new Color(0x990099), new Color(0x0099C6) };

	private final Perspective m_Perspective;
	private Color m_fillColor;
	private Color m_borderColor;
	private double m_fBorderWidth;
	private boolean m_bTransparentFill;

	public BlackBoxObj(Perspective p, IdentObj id) {
		m_Perspective = p;
		// Only a series-level identity (object -3) whose series is not NA gets a palette default,
		// and every other object defaults to null. For example, series 7 gets PALETTE[1].
		Color defaultFill = id.getObjectID() == -3 && !id.isSERIES_NA()
				? PALETTE[id.getSeries() % PALETTE.length] : null;
		// An explicit FillColor at point, series or object level overrides the palette default.
		m_fillColor = (Color) p.get(id, Attr.FillColor, defaultFill);
		m_bTransparentFill = p.getBool(id, Attr.TransparentFillColor, false);
		setBorderProperties(id);
	}

	public Color getFillColor() {
		return m_fillColor;
	}

	public Color getBorderColor() {
		return m_borderColor;
	}

	public void setBorderColor(Color color) {
		m_borderColor = color;
	}

	public double getBorderWidth() {
		return m_fBorderWidth;
	}

	public boolean getTransparentFillColor() {
		return m_bTransparentFill;
	}

	public void setTransparentFillColor(boolean bTransparent) {
		m_bTransparentFill = bTransparent;
	}

	/**
	 * This reads only the border colour, black by default, and the width, 1 by default. Calling it
	 * with another id changes the border without touching the fill.
	 */
	public void setBorderProperties(IdentObj id) {
		m_borderColor = (Color) m_Perspective.get(id, Attr.BorderColor, Color.BLACK);
		m_fBorderWidth = m_Perspective.getLineWidth(id);
	}
}
