/*
 * Reads an object's font name, virtual font size and style from the Perspective, with SansSerif,
 * 700 and plain as defaults, and keeps them in an immutable style. The style turns the size into
 * device units through the VC and measures text by greedy word wrapping against one shared font
 * render context.
 */
package com.torvevia.visualization.pfjgraphics.rendering.pfj.draw;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.Perspective;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.VC;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Attr;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.IdentObj;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.font.FontRenderContext;

/**
 * Makes the text style of an object from its FontName, FontSizeVC and
 * FontStyle.
 */
public final class TextStyleObjFactory {
	/**
	 * Null means the identity transform; antialiasing and fractional metrics are on for every
	 * measurement.
	 */
	private static final FontRenderContext FRC = new FontRenderContext(null, true, true);

	private TextStyleObjFactory() {
	}

	public static ITextStyle newTextStyleObj(Perspective p, IdentObj id) {
		return new TextStyleObj(p.getString(id, Attr.FontName, "SansSerif"),
				p.getInt(id, Attr.FontSizeVC, 700), p.getInt(id, Attr.FontStyle, Font.PLAIN));
	}

	private static class TextStyleObj implements ITextStyle {
		private final String m_sFontName;
		private final int m_nFontSizeVC;
		private final int m_nFontStyle;

		TextStyleObj(String sFontName, int nFontSizeVC, int nFontStyle) {
			m_sFontName = sFontName;
			m_nFontSizeVC = nFontSizeVC;
			m_nFontStyle = nFontStyle;
		}

		public float getFontSizeDC(VC vc) {
			return (float) vc.virtToDestHeight((double) m_nFontSizeVC);
		}

		public Dimension getTextSizeDC(String text, float fontSizeDC, Dimension maxDC,
				Dimension marginDC, boolean bWrap) {
			// The Font constructor takes a whole point size, so the font is made at size 1 and the
			// float size is derived.
			Font font = new Font(m_sFontName, m_nFontStyle, 1).deriveFont(fontSizeDC);
			double fWidth = 0;
			int nLines = 0;
			String sLine = null;
			// The -1 limit keeps empty words, so doubled spaces stay in the measured lines. A word
			// moves to a new line only when wrapping is on and the line already holds a word, so
			// one overlong word is never broken.
			for (String sWord : text.split(" ", -1)) {
				String sTry = sLine == null ? sWord : sLine + " " + sWord;
				if (bWrap && sLine != null && font.getStringBounds(sTry, FRC).getWidth() > maxDC.width) {
					fWidth = Math.max(fWidth, font.getStringBounds(sLine, FRC).getWidth());
					nLines++;
					sTry = sWord;
				}
				sLine = sTry;
			}
			fWidth = Math.max(fWidth, font.getStringBounds(sLine, FRC).getWidth());
			// The height is the number of lines times the line height of the whole text, before
			// the margins are added on both sides.
			double fHeight = (nLines + 1) * font.getLineMetrics(text, FRC).getHeight();
			return new Dimension((int) Math.ceil(fWidth) + 2 * marginDC.width,
					(int) Math.ceil(fHeight) + 2 * marginDC.height);
		}
	}
}
