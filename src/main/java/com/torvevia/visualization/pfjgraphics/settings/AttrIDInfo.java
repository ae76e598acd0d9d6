/*
 * Maps each chart attribute of type Attr to the settings entry that describes it: the property
 * name to address, a layer name, a region modifier, a CVOMid.vType value type and a
 * SettingsTransform. The table is a static HashMap filled once in the class's static initializer,
 * and appendAttr is the only shown code that reads it. appendAttr takes a caller-owned CVOMid,
 * looks up the attribute and writes the entry's property, value type and transform into it. It
 * also adjusts the CVOMid's region according to the entry's modifier. An attribute with no entry
 * gets a null property, which is how callers can tell the lookup missed.
 */
package com.torvevia.visualization.pfjgraphics.settings;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Attr;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only static state and a static method, so callers use it as AttrIDInfo.appendAttr(attr, id)
 * without creating an instance.
 */
public class AttrIDInfo {
	/**
	 * One table row; its fields are package-private and assigned only in this constructor, so each
	 * row is fixed once the static initializer has run.
	 */
	private static class Info {
		/**
		 * Arguments come in the order property, layer, modifier, value type, transform, which
		 * differs from the field declaration order below; every entry follows this argument order,
		 * so the first string literal of an entry is the property name and the third is the region
		 * modifier.
		 */
		public Info(String property, String layer, String regionModifier, CVOMid.vType valueType, SettingsTransform transform) {
			this.property = property;
			this.layer = layer;
			this.regionModifier = regionModifier;
			this.valueType = valueType;
			this.transform = transform;
		}

		/**
		 * Layer name kept with each row; in this table it is either empty or one of cube, pie,
		 * stock, scatter, bubble, funnel, gantt or line.
		 */
		String layer;
		/**
		 * A non-empty modifier must be at least four characters long, because appendAttr compares
		 * its first four characters with root and String.substring throws
		 * StringIndexOutOfBoundsException on anything shorter.
		 */
		String regionModifier; // empty string means no modifier
		/**
		 * Written to CVOMid.property; it is often the lowercased Attr name but not always
		 * (Attr.FillColor maps to bgcolor, Attr.TextString to label), so look a row up rather than
		 * deriving the name.
		 */
		String property;
		/**
		 * Most entries use UNKNOWN; the other values in the table are STATE, RECT, NUMBERFORMAT
		 * and MATRIX3D.
		 */
		CVOMid.vType valueType;
		/**
		 * Handed to the CVOMid by reference; shared constants such as SettingsTransform.Identity
		 * serve many rows, while each StateMapPrefixTransform row constructs its own instance.
		 */
		SettingsTransform transform;
	}

	/**
	 * Keyed by Attr and filled only in the static block below; the JVM completes class
	 * initialization before any static method of the class runs, so appendAttr always sees the
	 * full table. A second put for a key already present replaces the first row without warning.
	 */
	static private Map<Attr, Info> map = new HashMap<Attr, Info>();
	static {
		// Entries with an empty modifier, like this one, leave the CVOMid's region untouched and
		// only set property, value type and transform; here that is connectlinemarkers, UNKNOWN
		// and the identity transform.
		map.put(
			Attr.ConnectLineMarkers,
			new Info(
				"connectlinemarkers",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		// Same shape as the previous entry but tagged with the scatter layer; the layer plays no
		// part in the region appendAttr computes, only the modifier does.
		map.put(
			Attr.ConnectScatterMarkers,
			new Info(
				"connectscattermarkers",
				"scatter",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		// The cube-layer entries keep the plain pattern of property equal to the lowercased Attr
		// name, empty modifier, UNKNOWN type and identity transform; Attr.CubeSizeX yields
		// cubesizex and leaves the region as the caller set it.
		map.put(
			Attr.CubeSizeX,
			new Info("cubesizex", "cube", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.CubeSizeY,
			new Info("cubesizey", "cube", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.CubeSizeZ,
			new Info("cubesizez", "cube", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.CubeTranslationX,
			new Info(
				"cubetranslationx",
				"cube",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.CubeTranslationY,
			new Info(
				"cubetranslationy",
				"cube",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.CubeTranslationZ,
			new Info(
				"cubetranslationz",
				"cube",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.CubeViewerX,
			new Info("cubeviewerx", "cube", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.CubeViewerY,
			new Info("cubeviewery", "cube", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.CubeViewerZ,
			new Info("cubeviewerz", "cube", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.CubeIsometricProjection,
			new Info(
				"cubeisometricprojection",
				"cube",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.CubeSquareRisers,
			new Info(
				"cubesquarerisers",
				"cube",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		// STATE entries pair that value type with a StateMapPrefixTransform built from a prefix
		// string; here the prefix equals the property name, colormode, which is the usual case in
		// this table but not a fixed rule, as the data text and pie slice entries further down
		// show.
		map.put(
			Attr.ColorMode,
			new Info(
				"colormode",
				"",
				"",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("colormode")));
		map.put(
			Attr.Autoshading,
			new Info("autoshading", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.CubeWallThickX,
			new Info("cubewallthickx", "cube", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.CubeWallThickY,
			new Info("cubewallthicky", "cube", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.CubeWallThickZ,
			new Info("cubewallthickz", "cube", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.CubeZoomFactor,
			new Info("cubezoomfactor", "cube", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.DataItemsAlongSeries,
			new Info(
				"dataitemsalongseries",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.DepthAngle,
			new Info("depthangle", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.DepthRadius,
			new Info("depthradius", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.DualAxisSplitPosition,
			new Info(
				"dualaxissplitposition",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		// Modifier root/legend starts with root, so appendAttr replaces the caller's region
		// outright: whatever region the CVOMid held, afterwards it reads root/legend and the
		// property is legendautomatic.
		map.put(
			Attr.LegendAutomatic,
			new Info(
				"legendautomatic",
				"",
				"root/legend",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		// Combines both special cases: the region is forced to root/legend and the value is a
		// state handled by a transform with the legendmarkerposition prefix.
		map.put(
			Attr.LegendMarkerPosition,
			new Info(
				"legendmarkerposition",
				"",
				"root/legend",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("legendmarkerposition")));
		map.put(
			Attr.MarkerDisplay,
			new Info("markerdisplay", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.UseOffScreen,
			new Info("useoffscreen", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.CubePanX,
			new Info("cubepanx", "cube", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.CubePanY,
			new Info("cubepany", "cube", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		// Pie-layer entry with an empty modifier, so only the property piedepth, UNKNOWN type and
		// identity transform are written; the other pie rows differ only in name unless they carry
		// a STATE transform.
		map.put(
			Attr.PieDepth,
			new Info("piedepth", "pie", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.PieLabelDisplay,
			new Info(
				"pielabeldisplay",
				"pie",
				"",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("pielabeldisplay")));
		map.put(
			Attr.PieRingSize,
			new Info("pieringsize", "pie", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.PieRotate,
			new Info("pierotate", "pie", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.PiesPerRow,
			new Info("piesperrow", "pie", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.PieTilt,
			new Info("pietilt", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.ReshapeEnable,
			new Info("reshapeenable", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.ResizeBarMode,
			new Info("resizebarmode", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.GridCount,
			new Info("gridcount", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.ReverseGroups,
			new Info("reversegroups", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.ReverseSeries,
			new Info("reverseseries", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.Riser3DThicknessY,
			new Info(
				"riser3dthicknessy",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.RiserBarGroupSpacing,
			new Info(
				"riserbargroupspacing",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.RiserWidth,
			new Info("riserwidth", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.ScaleFromZero,
			new Info("scalefromzero", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.SeriesAreRows,
			new Info("seriesarerows", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		// The property drops the VC suffix of the Attr name, giving stocktickwidth;
		// Attr.StockRiserWidthVC and Attr.StockTickHeightVC further down do the same, while
		// Attr.FontSizeVC keeps it as fontsizevc.
		map.put(
			Attr.StockTickWidthVC,
			new Info("stocktickwidth", "stock", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.Viewing3DAnglePreset,
			new Info(
				"viewing3danglepreset",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.AutoSkip,
			new Info("autoskip", "", "", CVOMid.vType.STATE, new StateMapPrefixTransform("autoskip")));
		map.put(
			Attr.SkipBegin,
			new Info("skipbegin", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.SkipCount,
			new Info("skipcount", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.ExactColorByHeight,
			new Info(
				"exactcolorbyheight",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.ViewableSeries,
			new Info("viewableseries", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.ViewableGroups,
			new Info("viewablegroups", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.ViewableSeriesStock,
			new Info(
				"viewableseriesstock",
				"stock",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.ViewableGroupsStock,
			new Info(
				"viewablegroupsstock",
				"stock",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.ScrollOffsetGroup,
			new Info("scrolloffsetgroup", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.SeriesLooping,
			new Info("serieslooping", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.RiserBorderMode,
			new Info(
				"riserbordermode",
				"",
				"",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("riserbordermode")));
		map.put(
			Attr.OverdrawSkip,
			new Info("overdrawskip", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.InterpretAsHLOC,
			new Info("interpretashloc", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.UseSeriesBorderDefaults,
			new Info(
				"useseriesborderdefaults",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.StackedDataValueSum,
			new Info(
				"stackeddatavaluesum",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.CurveFitType,
			new Info("curvefittype", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.CurveFitPolynomialOrder,
			new Info(
				"curvefitpolynomialorder",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.FillMissingData,
			new Info(
				"fillmissingdata",
				"",
				"",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("fillmissingdata")));
		map.put(
			Attr.FontSizeAbsolute,
			new Info("fontsizeabsolute", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		// One of several rows using the absolute root/legend modifier; each of them moves the
		// region to root/legend before the property legendseriesstart is set.
		map.put(
			Attr.LegendSeriesStart,
			new Info(
				"legendseriesstart",
				"",
				"root/legend",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.LegendSeriesCount,
			new Info(
				"legendseriescount",
				"",
				"root/legend",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.AxisAssignment,
			new Info("axisassignment", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.Autofit,
			new Info("autofit", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		// Absolute modifier root/global/datatext; the region becomes that path regardless of its
		// earlier value, and the state is handled with the datatextposition prefix.
		map.put(
			Attr.DataTextPosition,
			new Info(
				"datatextposition",
				"",
				"root/global/datatext",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("datatextposition")));
		// Writes its own property, datatextpositionsecondary, but builds its transform with the
		// datatextposition prefix, so both position attributes share one prefix for their state
		// values while being stored under different properties.
		map.put(
			Attr.DataTextPositionSecondary,
			new Info(
				"datatextpositionsecondary",
				"",
				"root/global/datatext",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("datatextposition")));
		// Modifier scale does not start with root (its first four characters are scal), so it is
		// appended: a CVOMid whose region was frame leaves with region frame/scale. Every scale
		// row, such as ScaleMax, LogScale and NonZeroBaseline, behaves the same way.
		map.put(
			Attr.AxisDescending,
			new Info("axisdescending", "", "scale", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.AxisSide,
			new Info("axisside", "", "", CVOMid.vType.STATE, new StateMapPrefixTransform("axisside")));
		map.put(
			Attr.DataTextAngle,
			new Info(
				"datatextangle",
				"",
				"root/global/datatext",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.DataTextRadius,
			new Info(
				"datatextradius",
				"",
				"root/global/datatext",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.Display,
			new Info("display", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.DisplayOffScale,
			new Info("displayoffscale", "", "scale", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.ExcludeMaxLabel,
			new Info("excludemaxlabel", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.ExcludeMinLabel,
			new Info("excludeminlabel", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.FontName,
			new Info("fontname", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.FontSizeVC,
			new Info("fontsizevc", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		// Uses SettingsTransform.FontStyleX in place of the identity transform; it is the only row
		// here with that transform.
		map.put(
			Attr.FontStyle,
			new Info("fontstyle", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.FontStyleX));
		map.put(
			Attr.GridStep,
			new Info("gridstep", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.GridStepAuto,
			new Info("gridstepauto", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.GridStyle,
			new Info("gridstyle", "", "", CVOMid.vType.STATE, new StateMapPrefixTransform("gridstyle")));
		map.put(
			Attr.GroupLabel,
			new Info("grouplabel", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.LabelStagger,
			new Info("labelstagger", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.LogScale,
			new Info("logscale", "", "scale", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		// Layer line with the relative modifier marker: the region gains a /marker suffix, so a
		// region of series becomes series/marker.
		map.put(
			Attr.MarkerSize,
			new Info("markersize", "line", "marker", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.PieSliceDelete,
			new Info("pieslicedelete", "pie", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.PieSliceDetach,
			new Info("pieslicedetach", "pie", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		// RECT type with the IntDbl transform and property rectangle; Attr.PlaceMargin below uses
		// the same property, type and transform and differs only by its placemargin modifier, so
		// the two are told apart by region, not by property.
		map.put(
			Attr.Rect,
			new Info("rectangle", "", "", CVOMid.vType.RECT, SettingsTransform.IntDbl));
		map.put(
			Attr.ScaleMax,
			new Info("scalemax", "", "scale", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.ScaleMaxAuto,
			new Info("scalemaxauto", "", "scale", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.ScaleMin,
			new Info("scalemin", "", "scale", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.ScaleMinAuto,
			new Info("scaleminauto", "", "scale", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		// Property alwaysincludezero differs from the Attr name ScaleMustIncludeZero; the scale
		// modifier is appended to the region as for the other scale rows.
		map.put(
			Attr.ScaleMustIncludeZero,
			new Info(
				"alwaysincludezero",
				"",
				"scale",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.SeriesLabel,
			new Info("serieslabel", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		// The value type is UNKNOWN, yet the transform is a VisuStateBooleanTransform built from
		// the two state names shadow1side and noshadow, in that order, and the property is
		// shadowrendermode rather than a name derived from ShadowDisplay.
		map.put(
			Attr.ShadowDisplay,
			new Info(
				"shadowrendermode",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				new VisuStateBooleanTransform("shadow1side", "noshadow")));
		map.put(
			Attr.TextJustHoriz,
			new Info(
				"textjusthoriz",
				"",
				"",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("textjusthoriz")));
		map.put(
			Attr.TextJustVert,
			new Info(
				"textjustvert",
				"",
				"",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("textjustvert")));
		map.put(
			Attr.TextRotation,
			new Info(
				"textrotation",
				"",
				"",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("textrotation")));
		// Attr.TextString is stored under the property label, not textstring.
		map.put(
			Attr.TextString,
			new Info("label", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.TextWrap,
			new Info("textwrap", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.MarkerShape,
			new Info(
				"markershape",
				"",
				"",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("markershape")));
		map.put(
			Attr.SeriesType,
			new Info("seriestype", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.DataLineThickness,
			new Info(
				"datalinethickness",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.LegendReverse,
			new Info(
				"legendreverse",
				"",
				"root/legend",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.FillColor,
			new Info("bgcolor", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.GraphType,
			new Info("graphtype", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.DisplayBarAsPictograph,
			new Info(
				"displaybaraspictograph",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.BorderColor,
			new Info("bordercolor", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.ShadowColor,
			new Info("shadowcolor", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.LineWidth,
			new Info("linewidth", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.FillType,
			new Info("filltype", "", "", CVOMid.vType.STATE, new StateMapPrefixTransform("filltype")));
		map.put(
			Attr.GradientDirection,
			new Info(
				"gradientdirection",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.DataTextTemplateHiLo,
			new Info(
				"datatexttemplatehilo",
				"stock",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		// NUMBERFORMAT type with the identity transform; GaugeNumberFormat and DataTextFormat use
		// the same pairing.
		map.put(
			Attr.TextFormat,
			new Info("textformat", "", "", CVOMid.vType.NUMBERFORMAT, SettingsTransform.Identity));
		// Shares the bordercolor property with Attr.BorderColor but uses
		// SettingsTransform.IsTransparent, so both attributes address one property through
		// different transforms.
		map.put(
			Attr.TransparentBorderColor,
			new Info("bordercolor", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.IsTransparent));
		// Same arrangement as the previous row, with the bgcolor property that Attr.FillColor also
		// uses.
		map.put(
			Attr.TransparentFillColor,
			new Info("bgcolor", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.IsTransparent));
		map.put(
			Attr.CubeLightSourceX,
			new Info(
				"cubelightsourcex",
				"cube",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.CubeLightSourceY,
			new Info(
				"cubelightsourcey",
				"cube",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.CubeLightSourceZ,
			new Info(
				"cubelightsourcez",
				"cube",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.TextAutofitMin,
			new Info("textautofitmin", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.TextAutofitMax,
			new Info("textautofitmax", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.IgnoreSeries,
			new Info("ignoreseries", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.LabelMargin,
			new Info("labelmargin", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.BiDirectional,
			new Info("bidirectional", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.AxisTextAutofitMin,
			new Info(
				"axistextautofitmin",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.AxisTextAutofitMode,
			new Info(
				"axistextautofitmode",
				"",
				"",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("axistextautofitmode")));
		// Scatter-layer entry; like the bubble entry after it, it has an empty modifier and leaves
		// the region alone.
		map.put(
			Attr.DataTextTemplateScatter,
			new Info(
				"datatexttemplatescatter",
				"scatter",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.DataTextTemplateBubble,
			new Info(
				"datatexttemplatebubble",
				"bubble",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));

		map.put(
			Attr.FontSizeInPoints,
			new Info("fontsizeinpoints", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.LegendMarkersPerRow,
			new Info(
				"legendmarkersperrow",
				"",
				"root/legend",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.LegendOrient,
			new Info(
				"legendorient",
				"",
				"root/legend",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("legendorient")));
		map.put(
			Attr.TextDirection,
			new Info("textdirection", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.LogScaleBase,
			new Info("logscalebase", "", "scale", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.Cascade,
			new Info("cascade", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.ExtendToFrameEdge,
			new Info(
				"extendtoframeedge",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));

		// timeline (gantt) attributes
		map.put(
			Attr.StartDate,
			new Info("startdate", "gantt", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		// Gantt-layer row with the plain pattern; startdate, enddate and currentdate all differ
		// only by property name.
		map.put(
			Attr.EndDate,
			new Info("enddate", "gantt", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.CurrentDate,
			new Info("currentdate", "gantt", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));

		// STATE entry that uses the shared SettingsTransform.PlaceModeTransform constant instead
		// of a prefix transform; its property placemode also differs from the Attr name
		// PlaceResize.
		map.put(
			Attr.PlaceResize,
			new Info("placemode", "", "", CVOMid.vType.STATE, SettingsTransform.PlaceModeTransform));
		map.put(
			Attr.PlaceWordWrap,
			new Info(
				"placewordwrap",
				"",
				"",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("placewordwrap")));
		map.put(
			Attr.PlaceAlign,
			new Info(
				"placealign",
				"",
				"",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("placealign")));
		map.put(
			Attr.PlaceTruncateCount,
			new Info(
				"placetruncatecount",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.Place,
			new Info("place", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.AxisSize,
			new Info("axissize", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.NonZeroBaseline,
			new Info("nonzerobaseline", "", "scale", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		// Same layer and relative marker modifier as Attr.MarkerSize, so the region gains the same
		// /marker suffix.
		map.put(
			Attr.TransparentMarkers,
			new Info(
				"transparentmarkers",
				"line",
				"marker",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));

		// Quantity Ranges elements
		map.put(
			Attr.QONumColorRanges,
			new Info(
				"qonumcolorranges",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		// Quantity range rows use the plain pattern with empty layer and modifier, so each only
		// sets its own property name.
		map.put(
			Attr.QORangeValue,
			new Info("qorangevalue", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.QOColor,
			new Info("qocolor", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.QOLabel,
			new Info("qolabel", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));

		map.put(
			Attr.IgnoreGridSkip,
			new Info(
				"ignoregridskip",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		// Relative marker modifier with an empty layer, unlike MarkerSize and TransparentMarkers
		// which also carry the line layer; the region result is the same for all three because
		// only the modifier is used.
		map.put(
			Attr.UseDefaultBubbleMarker,
			new Info(
				"usedefaultbubblemarker",
				"",
				"marker",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));

		map.put(
			Attr.SizeToContainer,
			new Info(
				"sizetocontainer",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.SeriesLineWidthDefault,
			new Info(
				"serieslinewidthdefault",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.PlacePosition,
			new Info(
				"placeposition",
				"",
				"",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("placeposition")));
		map.put(
			Attr.AlignMultiYBars,
			new Info(
				"alignmultiybars",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.DisplayFunnelGroup,
			new Info(
				"displayfunnelgroup",
				"funnel",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.FunnelVertExplosionFactor,
			new Info(
				"funnelvertexplosionfactor",
				"funnel",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		// Funnel-layer STATE row whose prefix, funnellabelvaluelocation, equals its property name.
		map.put(
			Attr.FunnelLabelValueLocation,
			new Info(
				"funnellabelvaluelocation",
				"funnel",
				"",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("funnellabelvaluelocation")));
		map.put(
			Attr.Forecast,
			new Info("forecast", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.TextureBGColor,
			new Info(
				"texturebgcolor",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.LabelTextAngle,
			new Info(
				"labeltextangle",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.DrawAreaMarkers,
			new Info(
				"drawareamarkers",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.LineBasicStrokeType,
			new Info(
				"linebasicstroketype",
				"",
				"",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("linebasicstroketype")));
		map.put(
			Attr.LineDash,
			new Info("linedash", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		// Uses SettingsTransform.FloatX; LineDashPhase and MinLineWidth are the other rows with
		// this transform.
		map.put(
			Attr.LineMiterLimit,
			new Info("linemiterlimit", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.FloatX));
		map.put(
			Attr.LineDashPhase,
			new Info("linedashphase", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.FloatX));
		map.put(
			Attr.TextUnderlineType,
			new Info(
				"textunderlinetype",
				"",
				"",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("textunderlinetype")));
		map.put(
			Attr.TextBackgroundColor,
			new Info(
				"textbackgroundcolor",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.UseTextBackgroundColor,
			new Info(
				"usetextbackgroundcolor",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.TextStrikethrough,
			new Info(
				"textstrikethrough",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.ShadowFillType,
			new Info(
				"shadowfilltype",
				"",
				"",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("shadowfilltype")));
		map.put(
			Attr.ShadowGradientStartColor,
			new Info(
				"shadowgradientstartcolor",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.ShadowGradientEndColor,
			new Info(
				"shadowgradientendcolor",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));

		map.put(
			Attr.GaugeBandThicknessVC,
			new Info(
				"gaugebandthicknessvc",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));

		map.put(
			Attr.GaugeRelativeTickLength,
			new Info(
				"gaugerelativeticklength",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));

		map.put(
			Attr.GaugeRelativeInnerRadius,
			new Info(
				"gaugerelativeinnerradius",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));

		map.put(
			Attr.GaugeRelativeTickLength,
			new Info(
				"gaugerelativeticklength",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.GaugeMinorAutoStep,
			new Info(
				"gaugeminorautostep",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.GaugeRelativeThickness,
			new Info(
				"gaugerelativethickness",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.GaugeStartAngle,
			new Info(
				"gaugestartangle",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.GaugeStopAngle,
			new Info(
				"gaugestopangle",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.GaugeAlphaChannel,
			new Info(
				"gaugealphachannel",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.GaugeBackgroundStyle,
			new Info(
				"gaugebackgroundstyle",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		// Among the gauge rows this one is a STATE entry with a gaugeneedlestyle prefix, while
		// gaugebackgroundstyle just above keeps UNKNOWN and the identity transform.
		map.put(
			Attr.GaugeNeedleStyle,
			new Info(
				"gaugeneedlestyle",
				"",
				"",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("gaugeneedlestyle")));
		map.put(
			Attr.GaugeNumberFormat,
			new Info(
				"gaugenumberformat",
				"",
				"",
				CVOMid.vType.NUMBERFORMAT,
				SettingsTransform.Identity));
		map.put(
			Attr.UseTimeScaleAxis,
			new Info(
				"usetimescaleaxis",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.MajorGridTickInterval,
			new Info(
				"majorgridtickinterval",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.MinorGridTickInterval,
			new Info(
				"minorgridtickinterval",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.LevelFormat,
			new Info("levelformat", "", "", CVOMid.vType.STATE, new StateMapPrefixTransform("levelformat")));
		map.put(
			Attr.LevelHeight,
			new Info("levelheight", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.LevelInterval,
			new Info("levelinterval", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.CustomDataText,
			new Info("customdatatext", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.TickStyle,
			new Info("tickstyle", "", "", CVOMid.vType.STATE, new StateMapPrefixTransform("tickstyle")));
		map.put(
			Attr.IgnoreTickSkip,
			new Info(
				"ignoretickskip",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.TickLength,
			new Info("ticklength", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.DrawTicksPerpendicular,
			new Info(
				"drawticksperpendicular",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.AutoshadingWalls,
			new Info(
				"autoshadingwalls",
				"cube",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.CornerArcWidth,
			new Info(
				"cornerarcwidth",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.CornerArcHeight,
			new Info(
				"cornerarcheight",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.TopInset,
			new Info("topinset", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.LeftInset,
			new Info("leftinset", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.BottomInset,
			new Info("bottominset", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.RightInset,
			new Info("rightinset", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.BorderType,
			new Info(
				"bordertype",
				"",
				"",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("bordertype")));
		map.put(
			Attr.MaxNumAnnotations,
			new Info(
				"maxnumannotations",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		// Relative modifier placemargin is appended to the caller's region, which is what
		// separates this rectangle value from the one written for Attr.Rect.
		map.put(
			Attr.PlaceMargin,
			new Info("rectangle", "", "placemargin", CVOMid.vType.RECT, SettingsTransform.IntDbl));
		// Modifier root is exactly four characters, the shortest value that passes the substring
		// check, and it replaces the region with root; DocumentHeightInTwips does the same with
		// property twipheight.
		map.put(
			Attr.DocumentWidthInTwips,
			new Info(
				"twipwidth",
				"",
				"root",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.DocumentHeightInTwips,
			new Info(
				"twipheight",
				"",
				"root",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.GaugeBandMin,
			new Info("gaugebandmin", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.GaugeBandMax,
			new Info("gaugebandmax", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.DefaultFontName,
			new Info("defaultfontname", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		// Uses the prebuilt StateMapTransform.legendPositionMap instead of a prefix transform,
		// with the generic property name position under root/legend; Attr.LegendLabelType below
		// does the same with legendLabelTypeMap and property labeltype.
		map.put(
			Attr.LegendPosition,
			new Info(
				"position",
				"",
				"root/legend",
				CVOMid.vType.STATE,
				StateMapTransform.legendPositionMap));

		map.put(
			Attr.SpecularLight,
			new Info("specularlight", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));

		map.put(
			Attr.GaugeTitlePosition,
			new Info(
				"gaugetitleposition",
				"",
				"",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("gaugetitleposition")));
		map.put(
			Attr.ForceSeriesAbsolute,
			new Info(
				"forceseriesabsolute",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));

		map.put(
			Attr.DualAxisStackedSpacingException,
			new Info(
				"dualaxisstackedspacingexception",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));

		map.put(
			Attr.RepositionDataTextCollision,
			new Info(
				"repositiondatatextcollision",
				"",
				"",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("repositiondatatextcollision")));
		map.put(
			Attr.LegendLabelType,
			new Info(
				"labeltype",
				"",
				"root/legend",
				CVOMid.vType.STATE,
				StateMapTransform.legendLabelTypeMap));
		map.put(
			Attr.PercentValueFormat,
			new Info(
				"percentvalueformat",
				"",
				"",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("percentvalueformat")));
		map.put(
			Attr.ShowTotalsDisplay,
			new Info(
				"showtotalsdisplay",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.PaintObject,
			new Info("paintobject", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.NPatternFill,
			new Info("npatternfill", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		// The absolute region here is root/datatext, not the root/global/datatext used by the data
		// text position, angle and radius rows, so the template property lands in a different
		// region.
		map.put(
			Attr.DataTextTemplate,
			new Info(
				"template",
				"",
				"root/datatext",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		// The transform prefix piedisplayvalue differs from the property
		// pieslicevaluelabelposition, and the next row pairs pieslicelabelposition with
		// piedisplaylabel, so keep property and prefix separate when editing these.
		map.put(
			Attr.PieSliceValueLabelPosition,
			new Info(
				"pieslicevaluelabelposition",
				"pie",
				"",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("piedisplayvalue")));
		map.put(
			Attr.PieSliceLabelPosition,
			new Info(
				"pieslicelabelposition",
				"pie",
				"",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("piedisplaylabel")));
		map.put(
			Attr.PieValueFormat,
			new Info(
				"pievalueformat",
				"pie",
				"",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("pievalueformat")));
		map.put(
			Attr.MaxBubbleSize,
			new Info("maxbubblesize", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.MinBubbleSize,
			new Info("minbubblesize", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.UseNumericScaleAxis,
			new Info(
				"usenumericscaleaxis",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.UsePGSDKTimeScaleAxis,
			new Info(
				"usepgsdktimescaleaxis",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.PGSDKLineStyle,
			new Info(
				"pgsdklinestyle",
				"",
				"",
				CVOMid.vType.STATE,
				new StateMapPrefixTransform("pgsdklinestyle")));
		map.put(
			Attr.GridUnitCount,
			new Info("gridunitcount", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.GridUnitAuto,
			new Info("gridunitauto", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.Identity));
		map.put(
			Attr.MinLineWidth,
			new Info("minlinewidth", "", "", CVOMid.vType.UNKNOWN, SettingsTransform.FloatX));
		map.put(
			Attr.DataTextFormat,
			new Info("datatextformat", "", "", CVOMid.vType.NUMBERFORMAT, SettingsTransform.Identity));

		// The only row with the MATRIX3D value type; it keeps the identity transform and the cube
		// layer.
		map.put(
			Attr.CubeRotationMatrixAttr,
			new Info("cuberotationmatrix", "cube", "", CVOMid.vType.MATRIX3D, SettingsTransform.Identity));
		// The property text contains a slash, textformat/alwayslocalized; it goes into
		// CVOMid.property as is and does not touch the region, which comes only from the modifier.
		map.put(
			Attr.TextFormatAlwaysLocalized,
			new Info(
				"textformat/alwayslocalized",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.DataTextFormatAlwaysLocalized,
			new Info(
				"datatextformat/alwayslocalized",
				"",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.StockRiserWidthVC,
			new Info(
				"stockriserwidth",
				"stock",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
		map.put(
			Attr.StockTickHeightVC,
			new Info(
				"stocktickheight",
				"stock",
				"",
				CVOMid.vType.UNKNOWN,
				SettingsTransform.Identity));
	}

	/**
	 * Fills id in place and returns nothing; id must be non-null, and for a relative modifier
	 * id.region must already hold the base region to append to. Fields of id not assigned below
	 * keep their earlier values.
	 */
	public static void appendAttr(final Attr attrID, final CVOMid id) {
		// Plain HashMap lookup; null means attrID has no row, which also covers a null attrID
		// because HashMap accepts null keys and none is stored.
		final Info info = map.get(attrID);

		// On a miss only the property is cleared; region, valueType and transform keep whatever
		// the caller had, so callers should test property for null before using the others.
		if (info == null) {
			id.property = null;
			return;
		}
		// An empty modifier skips region handling entirely and leaves id.region unchanged.
		if (info.regionModifier.length() != 0) {
			// modifiers starting with "root" are absolute regions, others are appended
			if (info.regionModifier.substring(0, 4).equals("root")) {
				// Absolute case: the whole region is replaced by the modifier, for example
				// root/legend.
				id.region = info.regionModifier;
			} else {
				// Relative case: a slash and the modifier are appended to the existing region, so
				// calling this twice with a scale attribute on the same id gives a region ending
				// in /scale/scale.
				id.region += "/";
				id.region += info.regionModifier;
			}
		}
		// These three are set on every hit, after the region step; the assignments share the row's
		// String and transform references, so id holds the very transform object stored in the
		// table.
		id.property = info.property;
		id.valueType = info.valueType;
		id.transform = info.transform;
	}
}
