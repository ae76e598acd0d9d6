package com.torvevia.visualization.pfjgraphics.rendering.pfj.draw;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.IdentObj;

import java.awt.Rectangle;
import java.awt.Shape;

/**
 * Makes drawn labels.
 */
public final class DrawFactory {
	private DrawFactory() {
	}

	/**
	 * Adds a label of the text in the rectangle. The text style and the clip
	 * are painting hints, unused since nothing paints here.
	 */
	public static DetObj createLabel(Detectiv container, IdentObj id, String text, Rectangle rect,
			ITextStyle textStyle, IBlackBox blackBox, Shape clip) {
		return new DetObj(container, id, new Rectangle(rect), blackBox, text);
	}
}
