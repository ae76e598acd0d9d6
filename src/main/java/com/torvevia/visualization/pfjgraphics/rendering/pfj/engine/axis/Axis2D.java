/*
 * Base for the 2D axes. calc maps the axis' percent offset and size onto the frame's height
 * (vertical axis) or width to give the span m_fLow..m_fHigh, clears the labels, and lets the
 * subclass's calcScale fill m_labels and m_labelCoords in step. It then sizes the label font from
 * those labels. calcAxisBody and calcUserLines draw from that state, so calc must run first; both
 * read the frame rectangle again when they draw. toCoord turns a fraction of the span into a
 * coordinate, and the subclasses go through it to place every value and group.
 */
package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.axis;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.AxisTemplate;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.PFJDecimalFormat;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.Perspective;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.VC;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.BlackBoxObj;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.DrawFactory;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.ITextStyle;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.Java2DLine;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.TextStyleObjFactory;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Attr;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.IdentObj;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Identity;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.text.Format;
import java.util.ArrayList;
import java.util.List;

/**
 * What the 2D axes share: the span from m_fLow to m_fHigh (VC) along the
 * axis, the labels at their coordinates, the label size and the drawing.
 */
abstract class Axis2D implements IAxis {
	protected final Perspective m_Perspective;
	protected final AxisTemplate m_template;
	protected final boolean m_bVerticalAxis;
	protected final boolean m_bAscending;
	private final int m_nOffset;
	private final int m_nSize;
	private final Format m_dataTextFormat;
	/**
	 * Can be changed after construction through setDisplayOnCalc; calcAxisBody draws nothing while
	 * it is false.
	 */
	private boolean m_bDisplayOnCalc;
	/**
	 * Set at the end of calc; calcAxisBody scales the measured label sizes by this value over the
	 * configured font size.
	 */
	private int m_nLabelSizeVC;
	/**
	 * m_fLow is always the end nearer the frame's origin edge. The axis' direction is handled in
	 * toCoord, not by swapping these two.
	 */
	protected double m_fLow;
	protected double m_fHigh;
	/**
	 * Parallel lists: entry i of m_labels and entry i of m_labelCoords belong to the same label,
	 * and calcAxisBody pairs them by index.
	 */
	protected final List<String> m_labels = new ArrayList<String>();
	protected final List<Double> m_labelCoords = new ArrayList<Double>();

	Axis2D(Perspective p, AxisTemplate template, boolean bVerticalAxis, boolean bAscending,
			int nOffset, int nSize, boolean bDisplayOnCalc) {
		m_Perspective = p;
		m_template = template;
		m_bVerticalAxis = bVerticalAxis;
		m_bAscending = bAscending;
		m_nOffset = nOffset;
		m_nSize = nSize;
		m_bDisplayOnCalc = bDisplayOnCalc;
		m_dataTextFormat = newFormat(Attr.DataTextFormat);
	}

	/** Sets the scale and adds the labels with their coordinates. */
	protected abstract void calcScale();

	/** The coordinate of one of the axis' UserLines values. */
	protected abstract double getUserLineCoord(double fValue);

	public void calc() {
		Rectangle rFrame = m_Perspective.getRect(Identity.Frame);
		double fStart = m_bVerticalAxis ? rFrame.y : rFrame.x;
		double fLength = m_bVerticalAxis ? rFrame.height : rFrame.width;
		// The arithmetic is in double, so nothing is truncated. Example: frame y 100, height 400,
		// offset 10, size 80 gives low 100 + 400*10/100 = 140 and high 100 + 400*90/100 = 460.
		m_fLow = fStart + fLength * m_nOffset / 100;
		m_fHigh = fStart + fLength * (m_nOffset + m_nSize) / 100;
		// Clearing keeps repeated calc calls from piling up labels. calcLabelSizeVC must come
		// after calcScale because it measures the labels that calcScale adds.
		m_labels.clear();
		m_labelCoords.clear();
		calcScale();
		m_nLabelSizeVC = calcLabelSizeVC();
	}

	/** The coordinate at fraction t of the span, counted in the axis' direction. */
	protected double toCoord(double t) {
		// With low 140 and high 460, t = 0.25 gives 220 when ascending and 460 - 80 = 380 when
		// descending.
		return m_bAscending ? m_fLow + t * (m_fHigh - m_fLow) : m_fHigh - t * (m_fHigh - m_fLow);
	}

	protected Format newFormat(Attr attr) {
		return new PFJDecimalFormat(m_Perspective.getString(m_template.getAxis(), attr, "#,##0.##"));
	}

	private int getFontSizeVC() {
		return m_Perspective.getInt(m_template.getAxis(), Attr.FontSizeVC, 700);
	}

	/**
	 * The font size, shrunk in the test pass so that the widest label fits the
	 * spacing of the labels, and in the autofit pass to the smallest axis' size.
	 */
	private int calcLabelSizeVC() {
		int nFontSizeVC = getFontSizeVC();
		// A non-zero autofit mode takes precedence over the test pass and returns the smaller of
		// the configured size and the chart's minimum axis text size.
		if (m_Perspective.getAxisTextAutofitMode() != 0)
			return Math.min(nFontSizeVC, m_Perspective.getMinimumAxisTextSizeVC());
		if (!m_Perspective.isTestLabelCalc())
			return nFontSizeVC;

		// The slot is the spacing of the first two labels, or the whole span with fewer than two.
		// Example: labels at 140 and 220 give a slot of 80; a widest label of 100 then gives
		// 700*80/100 = 560.
		double fSlot = m_labelCoords.size() > 1
				? Math.abs(m_labelCoords.get(1) - m_labelCoords.get(0)) : m_fHigh - m_fLow;
		ITextStyle textStyle = TextStyleObjFactory.newTextStyleObj(m_Perspective, m_template.getAxis());
		int nWidest = 0;
		for (String label : m_labels) {
			Dimension dim = getTextSizeVC(textStyle, label);
			// Labels on a vertical axis are stacked along it, so their height is what must fit; on
			// a horizontal axis it is their width.
			nWidest = Math.max(nWidest, m_bVerticalAxis ? dim.height : dim.width);
		}
		return nWidest > fSlot ? (int) (nFontSizeVC * fSlot / nWidest) : nFontSizeVC;
	}

	private Dimension getTextSizeVC(ITextStyle textStyle, String text) {
		VC vc = m_Perspective.getVC();
		// Text is measured in device coordinates and converted back, so all sizes here are in VC
		// like the span.
		return vc.destToVirt(textStyle.getTextSizeDC(text, textStyle.getFontSizeDC(vc),
				new Dimension(), new Dimension(), false));
	}

	private void addLine(IdentObj id, int x1, int y1, int x2, int y2) {
		new Java2DLine(m_Perspective).createLine(id, id, x1, y1, x2, y2,
				new BlackBoxObj(m_Perspective, id), null, m_Perspective.getLineWidth(id));
	}

	/**
	 * Draws the axis line on its frame edge (Y2 on the high one, every other
	 * axis on the low one) and the labels just outside it.
	 */
	public void calcAxisBody() {
		IdentObj id = m_template.getAxis();
		if (!m_bDisplayOnCalc || !m_Perspective.getDisplay(id))
			return;

		Rectangle rFrame = m_Perspective.getRect(Identity.Frame);
		// Only Y2 sits on the frame's high edge, and its labels go outside that edge.
		boolean bHighEdge = m_template == AxisTemplate.Y2_AXIS;
		int nEdge;
		if (m_bVerticalAxis) {
			nEdge = bHighEdge ? rFrame.x + rFrame.width : rFrame.x;
			addLine(id, nEdge, (int) m_fLow, nEdge, (int) m_fHigh);
		} else {
			nEdge = bHighEdge ? rFrame.y + rFrame.height : rFrame.y;
			addLine(id, (int) m_fLow, nEdge, (int) m_fHigh, nEdge);
		}

		ITextStyle textStyle = TextStyleObjFactory.newTextStyleObj(m_Perspective, id);
		// Labels are measured at the configured font size; this ratio shrinks them to the size
		// calc found, e.g. 560/700 = 0.8.
		double fScale = (double) m_nLabelSizeVC / getFontSizeVC();
		for (int i = 0; i < m_labels.size(); i++) {
			Dimension dim = getTextSizeVC(textStyle, m_labels.get(i));
			int nWidth = (int) (dim.width * fScale);
			int nHeight = (int) (dim.height * fScale);
			int nCoord = (int) m_labelCoords.get(i).doubleValue();
			Rectangle rLabel;
			if (m_bVerticalAxis) {
				// On the low edge the label ends at the edge; on the high edge it starts there.
				// Either way it is centred on its coordinate.
				rLabel = new Rectangle(bHighEdge ? nEdge : nEdge - nWidth, nCoord - nHeight / 2,
						nWidth, nHeight);
			} else {
				rLabel = new Rectangle(nCoord - nWidth / 2, bHighEdge ? nEdge : nEdge - nHeight,
						nWidth, nHeight);
			}
			// Each label keeps the axis' object id and takes its index as the group, so every
			// label is a distinct object.
			IdentObj idLabel = new IdentObj(id.getObjectID(), IdentObj.NA, i);
			DrawFactory.createLabel(m_Perspective.getDetectiv(), idLabel, m_labels.get(i), rLabel,
					textStyle, new BlackBoxObj(m_Perspective, idLabel), null);
		}
	}

	public void calcUserLines() {
		double[] values = (double[]) m_Perspective.get(m_template.getAxis(), Attr.UserLines, null);
		// Without a UserLines property nothing is drawn.
		if (values == null)
			return;

		Rectangle rFrame = m_Perspective.getRect(Identity.Frame);
		for (int i = 0; i < values.length; i++) {
			// Each user line gets the axis identity with its index as misc, which gives every line
			// its own key.
			IdentObj id = m_template.getAxis().changeMisc(i);
			int nCoord = (int) getUserLineCoord(values[i]);
			// A user line runs across the whole frame, crossing the axis.
			if (m_bVerticalAxis)
				addLine(id, rFrame.x, nCoord, rFrame.x + rFrame.width, nCoord);
			else
				addLine(id, nCoord, rFrame.y, nCoord, rFrame.y + rFrame.height);
		}
	}

	public int getAxisObjID() {
		return m_template.getAxisObjID();
	}

	public int getAxisTextLabelSizeVC() {
		return m_nLabelSizeVC;
	}

	public Format getDataTextFormat() {
		return m_dataTextFormat;
	}

	public void setDisplayOnCalc(boolean bDisplay) {
		m_bDisplayOnCalc = bDisplay;
	}
}
