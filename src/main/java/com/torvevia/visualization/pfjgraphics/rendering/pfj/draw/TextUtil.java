package com.torvevia.visualization.pfjgraphics.rendering.pfj.draw;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.VC;

import java.awt.Dimension;
import java.util.List;

/**
 * Text helpers.
 */
public final class TextUtil {
	private TextUtil() {
	}

	/** The text with every macro replaced by the value. */
	public static String ReplaceMacro(String text, String macro, String value) {
		return text.replace(macro, value);
	}

	/** The device size of the widest of the labels, unwrapped. */
	public static Dimension getDimLargestWidthLabelDC(VC vc, List<String> labels, ITextStyle textStyle) {
		Dimension dimLargest = new Dimension();
		Dimension dimNone = new Dimension();
		for (String label : labels) {
			Dimension dim = textStyle.getTextSizeDC(label, textStyle.getFontSizeDC(vc), dimNone,
					dimNone, false);
			if (dim.width > dimLargest.width)
				dimLargest = dim;
		}
		return dimLargest;
	}
}
