/*
 * Adds the line chart's drawing order to the standard 2D chart. calc runs the base calculation and
 * then draw. When the chart is stacked and some series are forced to absolute, calcForceAbsolute
 * narrows the series and draw runs again, leaving out the user lines, trendlines and stacked
 * totals that the first pass drew. The IDataProcessor methods map X values to ordinal coordinates
 * by linear interpolation between groups.
 */
package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.Perspective;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.SeriesEnumerator;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.VC;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.BlackBoxObj;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.DrawFactory;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.ITextStyle;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.TextStyleObjFactory;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.TextUtil;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Attr;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.IdentObj;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Identity;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;

/**
 * The line chart: calculates the chart and draws its user lines, lines,
 * markers, trendlines and data labels into the Perspective's container.
 */
public class JChart_2D_Line extends JChart_2D_Standard {

	public JChart_2D_Line(Perspective ppj) {
		super(ppj);
	}

	/**
	 * Calculates and draws the chart; a stacked chart with series forced to
	 * absolute draws those in a second, absolute pass.
	 */
	@Override
	public void calc() {
		super.calc();
		draw(true);
		if (m_bStacked && anySeriesIsForcedToAbsolute()) {
			calcForceAbsolute();
			draw(false);
		}
	}

	private void draw(boolean bFirstPass) {
		// The O1 axis comes first, then the time axis, then the numeric X axis; scatter and bubble
		// skip this because getOrdinalCoord reads numericXCoord for them.
		if (m_O1Axis != null) {
			calcOrdinalCoords();
		} else if (m_Perspective.getUseTimeScaleAxis()) {
			calcTimeAxisOrdinalCoords();
		} else if (!m_gt.isScatter() && !m_gt.isBubble()) {
			calcNumericAxisOrdinalCoords();
		}
		if (bFirstPass)
			drawUserLines();
		drawLines(m_gt.isRadarType());

		boolean bTransparentMarkers = m_Perspective.getBool(Identity.Graph, Attr.TransparentMarkers,
				false);
		// With depth, all markers are drawn first and then the transparent ones, series by series
		// over the reset enumerator.
		if (m_nDepthRadius > 0) {
			drawAllMarkersWithDepth();
			SeriesEnumerator sEnum = getResetSeriesEnumerator();
			while (bTransparentMarkers && sEnum.hasNext())
				drawTransparentMarkersWithDepth(sEnum.next(), 2);
		} else {
			drawMarkers();
			if (bTransparentMarkers)
				drawTransparentMarkers(2);
		}
		if (bFirstPass)
			drawTrendlines();
		drawDataLabels();
		if (bFirstPass && m_DataLabelStackedTotal != null)
			drawStackedDataValueTotalOnTop();
	}

	private void drawDataLabels() {
		int nPosition = m_Perspective.getInt(Identity.Graph, Attr.DataTextPosition, 1);
		int nSecondary = m_Perspective.getInt(Identity.Graph, Attr.DataTextPositionSecondary, 4);
		VC vc = m_Perspective.getVC();
		SeriesEnumerator sEnum = getResetSeriesEnumerator();
		while (sEnum.hasNext()) {
			int s = sEnum.next();
			for (int g = 0; g < m_nTotalGroups; g++) {
				String text = m_DataLabels.getDataText(s, g);
				// Groups with no text, or whose data is not OK, get no label.
				if (text == null || !m_dataOK[s][g])
					continue;
				IdentObj id = new IdentObj(504, s, g);
				ITextStyle textStyle = TextStyleObjFactory.newTextStyleObj(m_Perspective, id);
				// The label is measured unwrapped in device units, then converted to virtual units
				// for placing.
				Dimension dimLabel = vc.destToVirt(TextUtil.getDimLargestWidthLabelDC(vc,
						List.of(text), textStyle));
				Rectangle rLabel = calcDataValuePosition(s, g, nPosition, nSecondary, dimLabel);
				// A null rectangle means no position was found, so no label is made.
				if (rLabel != null) {
					DrawFactory.createLabel(getDrawContainer(), id, text, rLabel, textStyle,
							new BlackBoxObj(m_Perspective, id), null);
				}
			}
		}
	}

	/** The point's coordinates; a horizontal chart has its values along x. */
	@Override
	protected Point getCoords(int s, int g) {
		int nOrdinal = getOrdinalCoord(s, g);
		// A horizontal chart swaps the axes: the value coordinate goes to x and the ordinal one to
		// y.
		return m_bHorz ? new Point(numericYCoord[s][g], nOrdinal)
				: new Point(nOrdinal, numericYCoord[s][g]);
	}

	private int getOrdinalCoord(int s, int g) {
		return m_gt.isScatter() || m_gt.isBubble() ? numericXCoord[s][g] : ordinalCoord[s][g];
	}

	@Override
	protected String processDataTextTemplate(String[] dataItems, String dataTextTemplate) {
		String text = dataTextTemplate;
		for (int i = 0; i < dataItems.length; i++)
			text = TextUtil.ReplaceMacro(text, "[DATA" + (i + 1) + "]", dataItems[i]);
		return text;
	}

	@Override
	public int getXAxisMinCoord() {
		Rectangle rFrame = getFrame().getBackWallBounds();
		return m_bHorz ? rFrame.y : rFrame.x;
	}

	@Override
	public int getXAxisMaxCoord() {
		Rectangle rFrame = getFrame().getBackWallBounds();
		return m_bHorz ? rFrame.y + rFrame.height : rFrame.x + rFrame.width;
	}

	/** The coordinate of the x value, where x value g + 1 is group g. */
	@Override
	public int getXAxisCoord(int seriesId, double v) {
		// With fewer than two groups there is no segment to interpolate on, so every value maps to
		// group 0.
		if (m_nTotalGroups < 2)
			return getOrdinalCoord(seriesId, 0);
		// g is clamped to 0 through groups - 2 so that g + 1 exists, and values past either end
		// extrapolate along the end segment. With 4 groups, v = 2.5 gives g = 1 and a point
		// halfway to group 2; v = 6 gives g = 2 and a fraction of 3.
		int g = Math.max(0, Math.min(m_nTotalGroups - 2, (int) Math.floor(v - 1)));
		double fCoord0 = getOrdinalCoord(seriesId, g);
		double fCoord1 = getOrdinalCoord(seriesId, g + 1);
		return (int) Math.round(fCoord0 + (v - 1 - g) * (fCoord1 - fCoord0));
	}

	@Override
	public int getXAxisCoord(double v) {
		return getXAxisCoord(m_sEnumForward.get(0), v);
	}

	@Override
	public double getXAxisValue(int coord) {
		int s = m_sEnumForward.get(0);
		if (m_nTotalGroups < 2)
			return 1;
		double fCoord0 = getOrdinalCoord(s, 0);
		// This inverts getXAxisCoord with the first segment's spacing only, so the two agree only
		// where groups are evenly spaced.
		return 1 + (coord - fCoord0) / (getOrdinalCoord(s, 1) - fCoord0);
	}
}
