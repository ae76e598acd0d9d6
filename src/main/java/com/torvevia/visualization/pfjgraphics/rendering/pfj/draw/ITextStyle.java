package com.torvevia.visualization.pfjgraphics.rendering.pfj.draw;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.VC;

import java.awt.Dimension;

/**
 * The font of an object's text, and the size of a text in it.
 */
public interface ITextStyle {
	/** The font size in device pixels. */
	float getFontSizeDC(VC vc);

	/**
	 * The device size of the text at the given font size, with the margin on
	 * each side; with bWrap, wrapped at words to the width of maxDC.
	 */
	Dimension getTextSizeDC(String text, float fontSizeDC, Dimension maxDC, Dimension marginDC,
			boolean bWrap);
}
