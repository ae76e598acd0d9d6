/*
 * Reads a series' trendline properties from the Perspective with fixed defaults: smoothing 2,
 * equation and correlation hidden. It also builds the identities under which a trendline's parts
 * are kept: the line (3001) and the equation text (3002) keyed by series and the type's ordinal,
 * and the box (3003) by series alone.
 */
package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.trendline;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.PFJDecimalFormat;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.Perspective;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Attr;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.IdentObj;

import java.text.Format;

/**
 * The series' trendline properties, and the identities of a trendline's line,
 * equation text and its box (object ids 3001-3003, group: the type).
 */
public class TrendlineSettings {
	private final Perspective m_Perspective;

	public TrendlineSettings(Perspective perspective) {
		m_Perspective = perspective;
	}

	/** type when it is the series' CurveFitType, else FIT_NONE. */
	public TrendlineType getTrendlineType(int s, TrendlineType type) {
		Object fitType = m_Perspective.get(m_Perspective.getSeries(s),
				Attr.CurveFitType, TrendlineType.FIT_NONE);
		// Compared by reference, which holds for enum constants; a stored value of any other kind
		// yields FIT_NONE.
		return fitType == type ? type : TrendlineType.FIT_NONE;
	}

	public TrendlineProperties getSeriesOptions(int s) {
		TrendlineProperties properties = new TrendlineProperties();
		properties.smoothFactor = m_Perspective.getInt(
				m_Perspective.getSeries(s), Attr.SmoothingFactor, 2);
		return properties;
	}

	public boolean getDisplayEquation(int s) {
		return m_Perspective.getBool(m_Perspective.getSeries(s),
				Attr.DisplayEquation, false);
	}

	public boolean getDisplayCorrelation(int s) {
		return m_Perspective.getBool(m_Perspective.getSeries(s),
				Attr.DisplayCorrelation, false);
	}

	/** The equation texts' TextFormat, one for the chart. */
	public Format getEquationFormat() {
		// The format is read from the equation text of series NA and the linear type, so the same
		// setting applies to every series and type.
		return new PFJDecimalFormat(m_Perspective.getString(getEquationText(
				IdentObj.NA, TrendlineType.FIT_LINEAR), Attr.TextFormat, "#,##0.##"));
	}

	public static IdentObj getLineRiser(int s, TrendlineType type) {
		// The group holds the type's ordinal, so identities follow the declaration order of
		// TrendlineType, and reordering its constants changes them.
		return new IdentObj(3001, s, type.ordinal());
	}

	public static IdentObj getEquationText(int s, TrendlineType type) {
		return new IdentObj(3002, s, type.ordinal());
	}

	public static IdentObj getEquationTextBox(int s) {
		return new IdentObj(3003, s);
	}
}
