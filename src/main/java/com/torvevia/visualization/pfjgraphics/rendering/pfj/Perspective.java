/*
 * Holds a chart's model, namely graph type, data, virtual coordinates and drawn-object container,
 * along with a property map keyed by identity and attribute. Engines read properties through
 * get(), which falls back from point to series to object level and then to a caller default. The
 * typed getters wrap that lookup with a default of their own, and the graph-wide ones use
 * Identity.Graph. Properties must be set before the engine calculates, because the getters read
 * the map on each call and cache nothing.
 */
package com.torvevia.visualization.pfjgraphics.rendering.pfj;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.data.DataView;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.Detectiv;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.JGraphType;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.trendline.TrendlineSettings;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Attr;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.IdentObj;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Identity;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.KeyObject;

import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

/**
 * The chart's model: its graph type, data, virtual coordinates, properties
 * and the container that the drawn objects go to.
 */
public class Perspective {
	/**
	 * This map holds only explicit settings, and any value not in it comes from the default the
	 * getter supplies.
	 */
	private final Map<KeyObject, Object> m_properties = new HashMap<KeyObject, Object>();
	private final JGraphType m_gt;
	private final DataView m_dataView;
	private final VC m_vc;
	private final Detectiv m_detectiv = new Detectiv();
	/**
	 * The trendline settings object is handed this perspective while the perspective is still
	 * being constructed.
	 */
	private final TrendlineSettings m_trendlineSettings = new TrendlineSettings(this);
	private int m_nMinimumAxisTextSizeVC;
	private boolean m_bTestLabelCalc;

	public Perspective(JGraphType gt, DataView dataView, VC vc) {
		m_gt = gt;
		m_dataView = dataView;
		m_vc = vc;
	}

	public void set(IdentObj id, Attr attr, Object value) {
		// A second set with the same identity and attribute replaces the earlier value.
		m_properties.put(new KeyObject(id, attr), value);
	}

	/**
	 * The value of attr for id, falling back from (object, series, group) to
	 * (object, series) to (object) to def.
	 */
	public Object get(IdentObj id, Attr attr, Object def) {
		int nObjectID = id.getObjectID();
		// The keys are tried from most to least specific. First comes id as given, then id rebuilt
		// from its object, series and group, then without the group, then the object alone.
		IdentObj[] ids = { id, new IdentObj(nObjectID, id.getSeries(), id.getGroup()),
				new IdentObj(nObjectID, id.getSeries()), new IdentObj(nObjectID) };
		for (IdentObj idTry : ids) {
			Object value = m_properties.get(new KeyObject(idTry, attr));
			// Storing null is the same as not setting the value, because a null match falls
			// through to the next key.
			if (value != null)
				return value;
		}
		// The default is returned only when none of the four keys has a value.
		return def;
	}

	public boolean getBool(IdentObj id, Attr attr, boolean bDefault) {
		// The stored value must be a Boolean, or the cast throws ClassCastException. When nothing
		// is stored, the boxed default comes back.
		return (Boolean) get(id, attr, bDefault);
	}

	public int getInt(IdentObj id, Attr attr, int nDefault) {
		// Any Number is accepted, and intValue truncates it, so a stored 2.7 reads as 2.
		return ((Number) get(id, attr, nDefault)).intValue();
	}

	public double getDouble(IdentObj id, Attr attr, double fDefault) {
		return ((Number) get(id, attr, fDefault)).doubleValue();
	}

	public String getString(IdentObj id, Attr attr, String sDefault) {
		return (String) get(id, attr, sDefault);
	}

	private boolean getGraphBool(Attr attr) {
		return getBool(Identity.Graph, attr, false);
	}

	/** The graph type; UseTimeScaleAxis or UseNumericScaleAxis gives it a numeric X1 axis. */
	public JGraphType getJGraphType() {
		// When either graph flag is set, the result is the one withNumericScaleAxis() gives, so
		// callers should use this getter rather than the raw m_gt.
		return getUseTimeScaleAxis() || getUseNumericScaleAxis() ? m_gt.withNumericScaleAxis() : m_gt;
	}

	public DataView getAccess() {
		return m_dataView;
	}

	public VC getVC() {
		return m_vc;
	}

	/** The container of the drawn objects. */
	public Detectiv getDetectiv() {
		return m_detectiv;
	}

	public TrendlineSettings getTrendlineSettings() {
		return m_trendlineSettings;
	}

	public int getMinimumAxisTextSizeVC() {
		return m_nMinimumAxisTextSizeVC;
	}

	public void setMinimumAxisTextSizeVC(int nSizeVC) {
		m_nMinimumAxisTextSizeVC = nSizeVC;
	}

	/** Whether the axes are calculated only to find their fitting label size. */
	public boolean isTestLabelCalc() {
		return m_bTestLabelCalc;
	}

	public void setTestLabelCalc(boolean bTest) {
		m_bTestLabelCalc = bTest;
	}

	public int getAxisTextAutofitMode() {
		return getInt(Identity.Graph, Attr.AxisTextAutofitMode, 0);
	}

	public void setAxisTextAutofitMode(int nMode) {
		set(Identity.Graph, Attr.AxisTextAutofitMode, nMode);
	}

	public IdentObj getSeries(int s) {
		// Object -3 is the series-level identity, and the point getters below use -3 with a group
		// added. Their second fallback step builds this same IdentObj(-3, s).
		return new IdentObj(-3, s);
	}

	public IdentObj getLineMarker(int s, int g) {
		return new IdentObj(503, s, g);
	}

	/** Data texts and stacked totals are off by default, all else displayed. */
	public boolean getDisplay(IdentObj id) {
		// The default is false for object 504 at any series or group and for
		// DataTextStackedTotalOnTop, and true for everything else. An explicit Display setting
		// overrides it either way.
		return getBool(id, Attr.Display,
				id.getObjectID() != 504 && !id.equals(Identity.DataTextStackedTotalOnTop));
	}

	public boolean getFrameDisplay() {
		return getDisplay(Identity.Frame);
	}

	/** A new Rectangle each call; the frame's when the object has none. */
	public Rectangle getRect(IdentObj id) {
		// If the frame has no Rect of its own, it falls back to 3000, 3000, 27000 by 26000 in VC.
		Rectangle rFrame = (Rectangle) get(Identity.Frame, Attr.Rect,
				new Rectangle(3000, 3000, 27000, 26000));
		// The copy lets callers change the returned rectangle without changing the stored property
		// or the default.
		return new Rectangle((Rectangle) get(id, Attr.Rect, rFrame));
	}

	public double getLineWidth(IdentObj id) {
		return getDouble(id, Attr.LineWidth, 1);
	}

	public boolean getScaleMustIncludeZero(IdentObj idAxis) {
		return getBool(idAxis, Attr.ScaleMustIncludeZero, true);
	}

	public boolean getLogScale(IdentObj idAxis) {
		return getBool(idAxis, Attr.LogScale, false);
	}

	private boolean getAxisDescending(AxisTemplate axis) {
		return getBool(axis.getAxis(), Attr.AxisDescending, false);
	}

	public boolean getX1MustIncludeZero() {
		return getScaleMustIncludeZero(AxisTemplate.X1_AXIS.getAxis());
	}

	public boolean getY1MustIncludeZero() {
		return getScaleMustIncludeZero(AxisTemplate.Y1_AXIS.getAxis());
	}

	public boolean getY2MustIncludeZero() {
		return getScaleMustIncludeZero(AxisTemplate.Y2_AXIS.getAxis());
	}

	public boolean getX1LogScale() {
		return getLogScale(AxisTemplate.X1_AXIS.getAxis());
	}

	public boolean getY1LogScale() {
		return getLogScale(AxisTemplate.Y1_AXIS.getAxis());
	}

	public boolean getY2LogScale() {
		return getLogScale(AxisTemplate.Y2_AXIS.getAxis());
	}

	public boolean getX1AxisDescending() {
		return getAxisDescending(AxisTemplate.X1_AXIS);
	}

	public boolean getY1AxisDescending() {
		return getAxisDescending(AxisTemplate.Y1_AXIS);
	}

	public boolean getY2AxisDescending() {
		return getAxisDescending(AxisTemplate.Y2_AXIS);
	}

	public boolean getY3AxisDescending() {
		return getAxisDescending(AxisTemplate.Y3_AXIS);
	}

	public boolean getY4AxisDescending() {
		return getAxisDescending(AxisTemplate.Y4_AXIS);
	}

	public boolean getY5AxisDescending() {
		return getAxisDescending(AxisTemplate.Y5_AXIS);
	}

	public boolean getAlignMultiYBars() {
		return getGraphBool(Attr.AlignMultiYBars);
	}

	public boolean getBreakAbsoluteLines() {
		return getGraphBool(Attr.BreakAbsoluteLines);
	}

	public boolean getBreakStackedLines() {
		return getGraphBool(Attr.BreakStackedLines);
	}

	public boolean getStackedDataValueSum() {
		return getGraphBool(Attr.StackedDataValueSum);
	}

	public boolean getUseTimeScaleAxis() {
		return getGraphBool(Attr.UseTimeScaleAxis);
	}

	public boolean getUseNumericScaleAxis() {
		return getGraphBool(Attr.UseNumericScaleAxis);
	}

	public boolean getUsePGSDKTimeScaleAxis() {
		return getGraphBool(Attr.UsePGSDKTimeScaleAxis);
	}

	public boolean getExtendToFrameEdge() {
		return getGraphBool(Attr.ExtendToFrameEdge);
	}

	public boolean getPDECalc() {
		return getGraphBool(Attr.PDECalc);
	}

	public boolean getUseDefaultBubbleMarker() {
		return getGraphBool(Attr.UseDefaultBubbleMarker);
	}

	public boolean getMarkerDepth() {
		return getGraphBool(Attr.MarkerDepth);
	}

	public boolean getScaleFromZero() {
		return getGraphBool(Attr.ScaleFromZero);
	}

	public boolean getExactColorByHeight() {
		return getGraphBool(Attr.ExactColorByHeight);
	}

	public boolean getDualAxisStackedSpacingException() {
		return getGraphBool(Attr.DualAxisStackedSpacingException);
	}

	public int getPercentValueFormat() {
		return getInt(Identity.Graph, Attr.PercentValueFormat, 0);
	}

	public int getRepositionDataTextCollision() {
		return getInt(Identity.Graph, Attr.RepositionDataTextCollision, 0);
	}

	public int getNumMissingDataSegments() {
		// Unless it is set, the graph-wide count of missing-data segments is 3.
		return getInt(Identity.Graph, Attr.NumMissingDataSegments, 3);
	}

	public int getTransparentMarkerSize() {
		return getInt(Identity.Graph, Attr.TransparentMarkerSize, 0);
	}

	public int getRiserWidth() {
		// Unless it is set, the riser width is 60.
		return getInt(Identity.Graph, Attr.RiserWidth, 60);
	}

	public boolean getMarkerDisplay() {
		return getBool(Identity.Graph, Attr.MarkerDisplay, true);
	}

	public int getMarkerSizeDefault() {
		// This is the graph-wide marker size, 200 unless set, and getMarkerSize(s, g) falls back
		// to it.
		return getInt(Identity.Graph, Attr.MarkerSize, 200);
	}

	public String getDataTextTemplateScatter() {
		return getString(Identity.Graph, Attr.DataTextTemplateScatter, "[DATA1], [DATA2]");
	}

	public String getDataTextTemplateBubble() {
		return getString(Identity.Graph, Attr.DataTextTemplateBubble, "[DATA1], [DATA2], [DATA3]");
	}

	public boolean getForceSeriesAbsolute(int s) {
		return getBool(getSeries(s), Attr.ForceSeriesAbsolute, false);
	}

	public boolean getConnectLineMarkers(int s) {
		return getBool(getSeries(s), Attr.ConnectLineMarkers, true);
	}

	public boolean getMarkerDisplay(int s) {
		return getBool(getSeries(s), Attr.MarkerDisplay, true);
	}

	public String getSeriesLabel(int s) {
		// The default is numbered from 1, so series 0 is labelled "Series 1".
		return getString(getSeries(s), Attr.SeriesLabel, "Series " + (s + 1));
	}

	public String getGroupLabel(int g) {
		// The group label lives on object 2000 with its series set to IdentObj.NA. Group 0
		// defaults to "Group 1".
		return getString(new IdentObj(2000, IdentObj.NA, g), Attr.GroupLabel, "Group " + (g + 1));
	}

	public boolean getForecast(int s, int g) {
		return getBool(new IdentObj(-3, s, g), Attr.Forecast, false);
	}

	public int getMarkerSize(int s, int g) {
		// The lookup tries (-3, s, g), then (-3, s), then (-3), and then the graph default. For
		// example, a size set on getSeries(2) applies to every group of series 2 that has no size
		// of its own.
		return getInt(new IdentObj(-3, s, g), Attr.MarkerSize, getMarkerSizeDefault());
	}

	public String getDataTextTemplate(int s, int g) {
		return getString(new IdentObj(504, s, g), Attr.DataTextTemplate, "[DATA]");
	}

	public double getDataTextAngle(int s, int g) {
		return getDouble(new IdentObj(504, s, g), Attr.DataTextAngle, 0);
	}

	public double getDataTextRadius(int s, int g) {
		return getDouble(new IdentObj(504, s, g), Attr.DataTextRadius, 0);
	}

	/** The MarkerTemplateArray preset of the object's MarkerShape. */
	public MarkerTemplate getMarkerTemplate(IdentObj id) {
		// With no MarkerShape set, shape 1 gives the square preset, and so does any unknown shape.
		return MarkerTemplateArray.getPreset(getInt(id, Attr.MarkerShape, 1));
	}
}
