package com.torvevia.visualization.pfjgraphics.rendering.pfj.draw;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.IdentObj;

import java.awt.Color;

/**
 * The colours of a drawn object.
 */
public interface IBlackBox {
	/** The fill colour, or null for none. */
	Color getFillColor();

	Color getBorderColor();

	void setBorderColor(Color color);

	double getBorderWidth();

	boolean getTransparentFillColor();

	void setTransparentFillColor(boolean bTransparent);

	/** Takes the border colour and width of the given object. */
	void setBorderProperties(IdentObj id);
}
