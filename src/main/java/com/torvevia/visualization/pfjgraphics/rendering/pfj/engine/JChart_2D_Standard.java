package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.AxisDescriptor;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.AxisTemplate;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.DataFormat;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.DataIterator;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.DataLabels;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.DataTextPosition;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.GroupsEnumerator;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.Line;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.MarkerTemplate;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.MarkerTemplateArray;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.Perspective;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.SeriesEnumerator;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.VC;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.data.DataItem;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.data.DatumObj;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.AnnotationBox;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.BlackBoxObj;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.DetPolyLine;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.DrawFactory;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.IBlackBox;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.ITextStyle;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.Java2DLine;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.SimpleBlackBoxObj;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.TextStyleObjFactory;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.TextUtil;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.axis.AxisFactory;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.axis.IAxis;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.axis.INumericAxis;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.axis.IOrdinalAxis;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.axis.ITimeScaleAxis;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.trendline.ITrendlineEngine;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.trendline.ITrendlineEngine2;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.trendline.TrendlineEngineFactory;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.trendline.TrendlineProperties;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.trendline.TrendlineSettings;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.trendline.TrendlineType;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.IdentObj;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Identity;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.text.Format;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Common calculation and drawing for standard 2D charts, for both horizontal
 * and vertical orientations, with ordinal or numeric X axes.
 */

public abstract class JChart_2D_Standard extends JChart_2D implements
		IDataProcessor {
	/**
	 * Both sentinels are negative and different, so neither can match the other or a series index.
	 */
	static final int NO_DATALABEL_COLLISION = -1;
	static final int NO_PREVIOUS_SERIES = -2;
	/**
	 * Multiplies the front-to-back series depth of 2.5D markers: a difference of 4 becomes 12.
	 */
	static final int TWOD_MARKER_FIXUP = 3;

	// marker sizes are scaled by this factor to match the marker sizes of
	// the PG SDK.
	static final double PGSDK_MARKER_SCALING_FACTOR = 1.6;

	/**
	 * One row of m_ordCoordsAlignedIdx for each of Y1 to Y5.
	 */
	static final int MAX_NUM_OF_AXES = 5;

	boolean m_bAlignMultiYBars = false;	// some multiY charts want
										// to align the bars on the
										// axis so we need this
										// extra bit of info.

	/** Possible axes */
	IOrdinalAxis m_O1Axis;
	/**
	 * createAxes builds only one of m_O1Axis and m_X1Axis, preferring O1.
	 */
	INumericAxis m_X1Axis;
	INumericAxis m_Y1Axis;
	INumericAxis m_Y2Axis;
	INumericAxis m_Z1Axis;
	INumericAxis m_Y3Axis;
	INumericAxis m_Y4Axis;
	INumericAxis m_Y5Axis;

	/** Type of scaling for this graph type */
	int m_scaling;

	/** Thickness of a riser along the ordinal axis. */
	int m_barThickCoord;

	/**
	 * This two-dimensional array stores the VC ordinal coordinates of each
	 * data value. These are used when drawing flat markers, data labels,
	 * areas...
	 */
	int ordinalCoord[][];

	/**
	 * This two-dimensional array stores the VC/VM "X" coordinates of each
	 * non-null data value. These are used only for scatterplots and bubble
	 * charts
	 */
	int numericXCoord[][];

	/**
	 * This two-dimensional array stores the VC/VM "Y" coordinates of each
	 * data value.
	 */
	int numericYCoord[][];

	/** Set for non-null data values during normal data processing. */
	boolean m_dataOK[][];

	/**
	 * Formatted stacked totals per axis (Y1, Y2) and group, drawn on top of
	 * stacked bars.
	 */
	String[][] m_DataLabelStackedTotal;

	/**
	 * Indicates if this chart is horizontally oriented.
	 */
	boolean m_bHorz;
	/**
	 * Indicates whether Extend to Frame Edge is set.
	 */
	boolean m_bExtendToFrameEdge;

	/** Does this chart include a Riser Bar series? */
	boolean m_bIsThisAComboWithBar;

	boolean m_bMarkerDisplay;
	boolean m_bAllMarkersSameSize;
	int m_nMarkerSizeDefault;
	/**
	 * This two-dimensional array stores the accumulated total of all data
	 * for series "s" and group "g" in stacked charts.
	 */
	double m_fStackedCumulativeValues[][];
	/**
	 * Holds the cumulative share of the group total, set only by calcDataPercent.
	 */
	double m_fPercentCumulativeValues[][];
	/** Does this chart have a set of non-Bar series? */
	boolean m_bIsComboWithNonBar;

	/**
	 * Shared by every prevSeriesForAxis call and reset at the start of each one.
	 */
	SeriesEnumerator m_sEnumReverseForPrev;
	/**
	 * 0 formats labels with the axis format and any other value with the percent format;
	 * getActualValue treats 1 as a share of the total.
	 */
	private int m_nPercentValueFormat;

	/**
	 * When using multiY series with aligned bars, each series is mapped to
	 * its bar index on its axis. The first index is the axis (Y1 | Y2 | Y3
	 * ...), the second the series.
	 */
	int[][] m_ordCoordsAlignedIdx;

	/**
	 * Copy of the repositionDataTextCollision property.
	 */
	int m_nRepositionDataTextCollision = 0;

	boolean m_DisplayTotal;
	/**
	 * Recomputed by every calcStandard and read by drawLines.
	 */
	boolean m_bBreakLines = false;

	// /////////////////////////////////////////////////////////////////////////
	// Construction Commands
	// ////////////////////////////////////////////////////////////////////////
	/**
	 * This constructor calls the JChart constructor.
	 */
	protected JChart_2D_Standard(Perspective ppj) {
		super(ppj);
	}

	// ///////////////////////////////////////////////////////////////////////
	// Public methods
	// ///////////////////////////////////////////////////////////////////////

	/**
	 * This method calculates a two-dimensional Graph Type.
	 */
	public void calc() {
		// calcStandard runs on the state the base calculation leaves.
		super.calc();

		calcStandard();
	}

	public void calcForceAbsolute() {
		super.calcForceAbsolute();

		calcStandard();
	}

	public void calcStandard() {
		// A fresh DataLabels is created each pass, so texts and values from an earlier calculation
		// never carry over.
		m_DataLabels = new DataLabels(m_Perspective);

		m_bAlignMultiYBars = m_Perspective.getAlignMultiYBars();
		m_bIsThisAComboWithBar = isComboWithBar();
		m_bIsComboWithNonBar = isComboWithNonBar();

		// We need to create and calculate all Axis min/max scales.
		createAxes(false);

		// Axes are built without calculation by createAxes(false) and calculated here once, before
		// any coordinate is derived from them.
		calcAxes();

		// Draw the Graph Frame (if possible)
		double fBorderWidth = m_Perspective.getLineWidth(Identity.Frame);

		// Radar, polar and funnel charts get no frame border even when frame display is on.
		JGraphType gt = m_Perspective.getJGraphType();
		if (getFrame() != null
				&& m_Perspective.getFrameDisplay()
				&& !(gt.isRadarType() || gt.isPolar() || gt.isFunnelType())) {
			getFrame().drawFrameBorders(fBorderWidth);
		}

		// draw axis body first
		drawAxisBody();

		// decide whether lines break at missing data
		m_bBreakLines = false;
		// Stacked and percent charts follow the stacked break setting and absolute charts the
		// absolute one; anything else leaves lines unbroken.
		if ((m_bStacked || m_gt.isScalingPercent())
				&& m_Perspective.getBreakStackedLines()) {
			m_bBreakLines = true;
		} else if (m_bAbsolute && m_Perspective.getBreakAbsoluteLines()) {
			m_bBreakLines = true;
		}

		// get data values, labels and stacking info
		if (m_bAbsolute)
			calcDataAbsolute();
		else if (m_bStacked)
			calcDataStacked();
		else if (m_gt.isScalingPercent())
			calcDataPercent();
	} // end calc

	/**
	 * Determine whether any series are forced-Absolute. The result influences
	 * scaling and data transformation considerations, mainly for Stacked riser
	 * types.
	 */
	protected boolean anySeriesIsForcedToAbsolute() {
		// Returns true as soon as one series is forced absolute. Series 0 is queried even when the
		// data view reports no series, because the do-while tests the count only after the first
		// pass.
		boolean bSeriesForcedAbsolute = false;
		int s = 0;
		do {
			bSeriesForcedAbsolute = m_Perspective
					.getForceSeriesAbsolute(s);
			s++;
		} while (s < getDataView().getNumTotalSeries()
				&& !bSeriesForcedAbsolute);
		return bSeriesForcedAbsolute;
	}

	/**
	 * Specialized version of calcOrdinalCoords for TimeScaleAxis
	 */
	protected void calcTimeAxisOrdinalCoords() {
		// Positions come from X values on the time axis, and bars are not offset here, unlike in
		// calcNumericAxisOrdinalCoords.
		DataIterator sEnum = m_sEnumForward;
		DataIterator gEnum = m_gEnumForward;

		ordinalCoord = new int[m_nTotalSeries][m_nTotalGroups];
		INumericAxis axisObj = getX1Axis();
		// One data unit of the time axis is the riser thickness.
		m_barThickCoord = ((ITimeScaleAxis) axisObj).getDataUnitWidth();

		for (int sRel = 0; sRel < m_nSeries; sRel++) {
			int s = sEnum.get(sRel);
			assert (s >= 0 && s < m_nTotalSeries);
			for (int gRel = 0; gRel < m_nGroups; gRel++) {
				int g = gEnum.get(gRel);
				assert (g >= 0 && g < m_nTotalGroups);
				double fValue = getDataView().getDataAsDouble(s, g,
						DataItem.DI_XY_X);
				ordinalCoord[s][g] = (int) (axisObj.getValueCoord(fValue));
			}
		}
	}

	/**
	 * Coordinates are indexed by absolute series and group while the loops walk only the visible
	 * ones, so entries for hidden series and groups stay 0.
	 */
	protected void calcNumericAxisOrdinalCoords() {
		DataIterator sEnum = m_sEnumForward;
		DataIterator gEnum = m_gEnumForward;

		INumericAxis axisObj = getX1Axis();

		ordinalCoord = new int[m_nTotalSeries][m_nTotalGroups];

		// The bar thickness scales proportionally to the numeric axis length.
		double axisLength = axisObj.getMaxCoord() - axisObj.getMinCoord();
		// The thickness is one seventh of the axis length, scaled by the riser width percentage: a
		// 7000-unit axis at 50 percent gives 500.
		m_barThickCoord = (int) (axisLength / 7.0 * (m_Perspective
				.getRiserWidth() / 100.0));

		for (int sRel = 0; sRel < m_nSeries; sRel++) {
			int s = sEnum.get(sRel);
			assert (s >= 0 && s < m_nTotalSeries);
			for (int gRel = 0; gRel < m_nGroups; gRel++) {
				int g = gEnum.get(gRel);
				assert (g >= 0 && g < m_nTotalGroups);
				double fValue = getDataView().getDataAsDouble(s, g,
						DataItem.DI_XY_X);
				// bars are centered on the value
				if (m_Perspective.getJGraphType().isBar()) {
					// Subtracting half the thickness moves the low edge so the bar is centered on
					// the X value.
					ordinalCoord[s][g] = (int) (axisObj.getValueCoord(fValue))
							- m_barThickCoord / 2;
				} else {
					ordinalCoord[s][g] = (int) (axisObj.getValueCoord(fValue));
				}
			}
		}// for all the series
	}

	/**
	 * Stores each riser's low edge along the ordinal axis. The width of slot 0 in group 0 is used
	 * as the thickness of every riser.
	 */
	protected void calcBarOrdinalCoords() {
		// This method is only called when using IOrdinalAxis

		SeriesEnumerator sEnum = m_sEnumForward;
		GroupsEnumerator gEnum = m_gEnumForward;
		int nAxisOffset = 0;

		ordinalCoord = new int[m_nTotalSeries][m_nTotalGroups];

		m_barThickCoord = (int) (m_O1Axis.getHighCoord(0, 0) - m_O1Axis
				.getLowCoord(0, 0));

		for (int sRel = 0; sRel < m_nSeries; sRel++) {
			int s = sEnum.get(sRel);
			assert (s >= 0 && s < m_nTotalSeries);
			int nAxis = getAxisAssignment(s);
			nAxisOffset = 0;

			// stacked dual Y: Y2 series use the second slot
			if ((m_gt.isDualY() && m_bStacked) && (nAxis == 1)) {
				// In stacked dual-Y charts Y2 stacks use slot 1, so they sit beside the Y1 stacks
				// in slot 0.
				nAxisOffset = 1;
			}

			for (int gRel = 0; gRel < m_nGroups; gRel++) {
				int g = gEnum.get(gRel);
				assert (g >= 0 && g < m_nTotalGroups);
				// Absolute risers each get their own slot per series. Stacked and percent risers
				// share one slot, as do single-series charts.
				if (m_bAbsolute) {
					ordinalCoord[s][g] = (int) m_O1Axis
							.getLowCoord(sRel, gRel);
				} else if (m_nTotalSeries > 1) {
					ordinalCoord[s][g] = (int) m_O1Axis.getLowCoord(
							nAxisOffset, gRel);
				} else {
					ordinalCoord[s][g] = (int) m_O1Axis.getLowCoord(sRel, gRel);
				}
			}
		}
	}

	/**
	 * Calculate the X and Y coordinates required for Absolute (non-stacked)
	 * riser formats.
	 * Store them in numericXCoord/numericYCoord
	 *
	 */
	protected void calcDataAbsolute() {
		SeriesEnumerator sEnum = getResetSeriesEnumerator();
		GroupsEnumerator gEnum = getResetGroupsEnumerator();

		AxisDescriptor axisDescriptor = m_gt.getAxisDescriptor();
		INumericAxis axisObj = null;
		double fValue = 0;
		boolean bUseXAxis = axisDescriptor.hasX1();
		DataFormat df = getDataView().getDataFormat();
		int nItems = df.getNumDataItems();
		boolean bScatter = m_gt.isScatter(), bBubble = m_gt.isBubble(), bScatterLabels = m_gt
				.isScatterWithLabel();
		String sDataTextTemplate = "";
		String[] dataItemStringArray = new String[nItems];
		numericYCoord = new int[m_nTotalSeries][m_nTotalGroups];
		// numericXCoord exists only when the chart has an X1 axis; items with associated axis 7
		// write to it below.
		if (bUseXAxis) {
			numericXCoord = new int[m_nTotalSeries][m_nTotalGroups];
		}
		// m_dataOK starts false everywhere, and only groups visited below can become true.
		m_dataOK = new boolean[m_nTotalSeries][m_nTotalGroups];
		if (bBubble && !bScatterLabels)
			sDataTextTemplate = m_Perspective.getDataTextTemplateBubble();
		else if (bScatter && !bScatterLabels)
			sDataTextTemplate = m_Perspective.getDataTextTemplateScatter();
		// Do each series
		while (sEnum.hasNext()) {
			int s = sEnum.next();
			assert (s >= 0 && s < m_nTotalSeries);
			gEnum.reset();
			// Do each group
			while (gEnum.hasNext()) {
				int g = gEnum.next();

				// A point starts valid. A missing value, a non-positive value on a log axis or an
				// ignored off-scale value clears it, and the cleared value is drawn at 0.
				m_dataOK[s][g] = true;
				boolean bDataLabelDecided = false;

				// For Scatter and Bubble charts, use a templated string for
				// the dataLabel.
				if ((bScatter || bBubble) && !bScatterLabels) {
					// Scatter and bubble labels are built from every data item of the point.
					// bDataLabelDecided then stops the per-item loop from replacing that text with
					// a single value.
					if (m_DataLabels.wantDataLabel(s, g)) {
						for (int i = 0; i < nItems; i++) {
							DataItem item = df.getDataItem(i);
							axisObj = whichAxisForSeries(s, item);

							fValue = getDataValue(s, g, item).value;
							dataItemStringArray[i] = axisObj.getDataTextFormat()
									.format(Double.valueOf(fValue));
						}
						m_DataLabels.setDataText(processDataTextTemplate(
								dataItemStringArray, sDataTextTemplate), s, g);
						bDataLabelDecided = true;
					}
				}

				// for each data item, do a coordinate position or assign the
				// m_DataLabels string.
				for (int i = 0; i < nItems; i++) {
					DataItem item = df.getDataItem(i);
					axisObj = whichAxisForSeries(s, item);
					// Label items set the text every time, formatted with the axis format when the
					// cell is numeric and taken as the raw string otherwise.
					if (item.isLabel()) {
						if (getDataView().isCellNumeric(s, g, item)) {
							m_DataLabels.setDataText(
									axisObj.getDataTextFormat().format(
											Double.valueOf(getDataValue(s, g, item).value)),
									s, g);
						} else {
							m_DataLabels.setDataText(
									getDataView().getDataAsString(s, g, item), s, g);
						}
					} else {
						if (axisObj != null) {
							DatumObj dObj = getDataValue(s, g, item);
							fValue = dObj.value;
							if (!dObj.m_bOK) {
								m_dataOK[s][g] = dObj.m_bOK;
							}
							// we cannot show Zero or pure negatives in log
							// scale
							if (fValue <= 0 && isBadValueInLogscale(axisObj, fValue)) {
								m_dataOK[s][g] = false;
								fValue = 0;
							}
							if (isIgnoredOffScale(axisObj, fValue)) {
								m_dataOK[s][g] = false;
								fValue = 0;
							}
						}

						if (!item.isLabel() && axisObj != null) {
							// Associated axis 0 positions the point vertically and 7 horizontally;
							// any other item only feeds the label.
							if (item.getAssocAxis() == 0) {
								numericYCoord[s][g] = (int) axisObj
										.getValueCoord(fValue);
							} else if (item.getAssocAxis() == 7) {
								numericXCoord[s][g] = (int) axisObj
										.getValueCoord(fValue);
							}
							// Store the "raw" value in case a data label is
							// drawn later.
							if (m_DataLabels.wantDataLabel(s, g)
									&& !bDataLabelDecided) {
								// With several numeric items, the value and text that remain are
								// those of the last one in data format order.
								m_DataLabels.setDataValue(fValue, s, g);
								m_DataLabels.setDataText(axisObj.getDataTextFormat()
										.format(Double.valueOf(fValue)), s, g);
							}
						}
					}
				} // for each data item
			}
		}
	} // calcDataAbsolute

	/**
	 * Calculate the Y coordinates required for Percent riser formats.
	 * Positive values are scaled against the positive total and negative
	 * values against the negative total.
	 */
	protected void calcDataPercent() {
		SeriesEnumerator sEnum = getResetSeriesEnumerator();
		GroupsEnumerator gEnum = getResetGroupsEnumerator();
		numericYCoord = new int[m_nTotalSeries][m_nTotalGroups];
		m_dataOK = new boolean[m_nTotalSeries][m_nTotalGroups];
		m_fPercentCumulativeValues = new double[m_nTotalSeries][m_nTotalGroups];

		// all Percent riser types
		while (gEnum.hasNext()) {
			int g = gEnum.next();
			assert (g >= 0 && g < m_nTotalGroups);
			double fPosTotal = 0;
			double fNegTotal = 0;

			// Compute positive and negative totals
			sEnum.reset();
			while (sEnum.hasNext()) {
				int s = sEnum.next();
				assert (s >= 0 && s < m_nTotalSeries);

				DatumObj dObj = getDataValue(s, g, getDataItem());
				double fValue = dObj.value;
				m_dataOK[s][g] = dObj.m_bOK;
				if (fValue >= 0) {
					fPosTotal = fPosTotal + fValue;
				} else {
					fNegTotal = fNegTotal + fValue;
				}
			}

			// Negated so both totals are positive sizes. Worked example for one group with values
			// 30, 10 and -20: positive total 40, negative total 20, grand total 60.
			fNegTotal = -fNegTotal;
			double fTotTotal = fPosTotal + fNegTotal;

			// Scale data values
			double fPosRatio = fPosTotal / fTotTotal;
			double fNegRatio = fNegTotal / fTotTotal;
			double fPosSum = 0, fNegSum = 0;
			sEnum.reset();
			while (sEnum.hasNext()) {
				int s = sEnum.next();
				assert (s >= 0 && s < m_nTotalSeries);
				INumericAxis yAxisObj = whichAxisForSeries(s, getDataItem());
				if (yAxisObj == null) {
					continue;
				}
				DatumObj data = getDataValue(s, g);
				double fValue = data.value;

				if ((fValue >= 0) && (fPosTotal == 0)) {
					// no positive total: place the value at zero
					m_fPercentCumulativeValues[s][g] = 0;

					// A positive total of 0 means every nonnegative value here is 0, so it is
					// placed on the zero line.
					numericYCoord[s][g] = (int) yAxisObj.getValueCoord(0.0);

					if (m_DataLabels.wantDataLabel(s, g) && data.m_bOK) {
						m_DataLabels.setDataValue(0.0, s, g);
						m_DataLabels.setDataText(getDataString(0.0, s, g,
								yAxisObj), s, g);
					}
				} else if ((fValue >= 0) && (fPosTotal > 0)) {
					// positive value
					fPosSum = fPosSum + fValue;
					// This is the running positive sum over the grand total: 30 gives 0.5 and 40
					// gives 2/3, so the positive values fill from 0 up to fPosRatio.
					m_fPercentCumulativeValues[s][g] = (fPosRatio * fPosSum)
							/ (fPosTotal);
					numericYCoord[s][g] = (int) yAxisObj
							.getValueCoord((fPosRatio * fPosSum) / (fPosTotal));
					if (m_DataLabels.wantDataLabel(s, g) && data.m_bOK) {
						double fDataTextValue = getActualValue(fPosRatio,
								fPosSum, fPosTotal, fTotTotal, fValue);
						m_DataLabels.setDataValue(fDataTextValue, s, g);
						m_DataLabels.setDataText(getDataString(fDataTextValue,
								s, g, yAxisObj), s, g);
					}
				} else if (fValue < 0) {
					fNegSum = fNegSum + fValue;
					// This is the running negative sum over the grand total: -20 gives -1/3, so
					// the negative values fill from 0 down to -fNegRatio and the whole group spans
					// 1.
					double fDataValue = (fNegRatio * fNegSum) / (fNegTotal);
					m_fPercentCumulativeValues[s][g] = fDataValue;
					numericYCoord[s][g] = (int) yAxisObj.getValueCoord(fDataValue);

					if (m_DataLabels.wantDataLabel(s, g) && data.m_bOK) {
						double fDataTextValue = getActualValue(fNegRatio,
								fNegSum, fNegTotal, fTotTotal, fValue);
						m_DataLabels.setDataValue(fDataTextValue, s, g);
						m_DataLabels.setDataText(getDataString(fDataTextValue,
								s, g, yAxisObj), s, g);
					}
				}
			}
		}// cycle through groups
	}

	/**
	 * Formats a label value and puts it into the per-point template for [DATA], with the series
	 * and group labels for [SERIES] and [CATEGORY].
	 */
	protected String getDataString(double actualValue, int s, int g, IAxis axisObj) {
		// See if a macro data text template applies.
		String template = m_Perspective.getDataTextTemplate(s, g);
		Format format = null;
		// The percent instance multiplies by 100, so callers pass fractions: 0.5 prints as 50%.
		if (m_nPercentValueFormat != 0)
			format = NumberFormat.getPercentInstance();
		else
			format = axisObj.getDataTextFormat();
		String resultString = format
				.format(Double.valueOf(actualValue));
		resultString = TextUtil.ReplaceMacro(template, "[DATA]", resultString);
		// need to look up series and group labels
		resultString = TextUtil.ReplaceMacro(resultString, "[SERIES]",
				m_Perspective.getSeriesLabel(s));
		resultString = TextUtil.ReplaceMacro(resultString, "[CATEGORY]",
				m_Perspective.getGroupLabel(g));
		return resultString;
	}

	/**
	 * Picks the label value for percent charts. With summed labels it is the running sum or the
	 * cumulative fraction; otherwise it is the raw value or its share of the group. For the second
	 * series of the example, summed gives 40 or 2/3 and unsummed gives 10 or 1/6. Any format other
	 * than 0 or 1 yields 0.
	 */
	private double getActualValue(double ratio, double sum,
			double posNegTotal, double total, double value) {
		double actualValue = 0;

		if (m_Perspective.getStackedDataValueSum()) {
			if (m_nPercentValueFormat == 0)
				actualValue = sum;
			else if (m_nPercentValueFormat == 1)
				actualValue = (ratio * sum) / posNegTotal;
		} else {
			if (m_nPercentValueFormat == 0)
				actualValue = value;
			else if (m_nPercentValueFormat == 1)
				actualValue = value / total;
		}
		return actualValue;
	}

	/**
	 * Returns 0 before calcDataPercent has run.
	 */
	public double getPercentCumulativeValue(int nSeries, int nGroup) {
		double fValue = 0;
		if (m_fPercentCumulativeValues != null)
			fValue = m_fPercentCumulativeValues[nSeries][nGroup];
		return fValue;
	}

	/**
	 * Calculate the Y coordinates required for Stacked riser formats.
	 * Positive and negative values are stacked separately. Also computes the
	 * stacked totals shown on top of the stacks and the data labels.
	 */
	protected void calcDataStacked() {
		// Positive and negative values stack separately, keyed by the Y2 flag and the riser type.
		// Values 5, -3 and 4 on one axis give running sums 5, -3 and 9.
		SeriesEnumerator sEnum = getResetSeriesEnumerator();
		GroupsEnumerator gEnum = getResetGroupsEnumerator();
		numericYCoord = new int[m_nTotalSeries][m_nTotalGroups];
		m_dataOK = new boolean[m_nTotalSeries][m_nTotalGroups];
		m_fStackedCumulativeValues = new double[m_nTotalSeries][m_nTotalGroups];

		// When this option is on, the last series on each of Y1 and Y2 also records the group
		// total, and m_DataLabelStackedTotal is allocated only then.
		boolean bDisplayStackedValueOnTop = m_Perspective.getDisplay(Identity.DataTextStackedTotalOnTop);
		int nLastSeriesY1 = 0;
		int nLastSeriesY2 = 0;
		if (bDisplayStackedValueOnTop) {
			nLastSeriesY1 = getLastSeriesForThisAxis(0);
			nLastSeriesY2 = getLastSeriesForThisAxis(1);
			m_DataLabelStackedTotal = new String[2][m_nTotalGroups];
		}

		// Process all groups
		while (gEnum.hasNext()) {
			int g = gEnum.next();
			assert (g >= 0 && g < m_nTotalGroups);

			SumObj sumObj = new SumObj();
			// the group totals are needed before the per-series pass
			SumObj totalObj = getGroupTotals(g);

			// Restarts the series walk after getGroupTotals, which also walked the series. Both
			// passes start from an empty SumObj and visit series in the same order, so this pass
			// rewrites the coordinates and m_dataOK written there with the same values.
			sEnum.reset();
			// Process all active series
			while (sEnum.hasNext()) {
				int s = sEnum.next();
				assert (s >= 0 && s < m_nTotalSeries);
				DataItem dataItem = getDataItem();
				INumericAxis yAxisObj = whichAxisForSeries(s, dataItem);
				if (yAxisObj == null) {
					continue;
				}

				DatumObj dObj = getDataValue(s, g, dataItem);
				double fValue = dObj.value;
				m_dataOK[s][g] = dObj.m_bOK;
				if (fValue <= 0 && isBadValueInLogscale(yAxisObj, fValue)) {
					fValue = 0;
					m_dataOK[s][g] = false;
				}

				// A forced-absolute series still adds to the stack sums; only its m_dataOK is
				// cleared, so no marker or stacked label is produced for it.
				if (m_Perspective.getForceSeriesAbsolute(s)) {
					m_dataOK[s][g] = false;
				}
				processOneStackedValue(s, g, yAxisObj, fValue, sumObj);

				// A stored double-based per-series "total" will need to be
				// updated
				int nAxis = getAxisAssignment(s);
				boolean bY2 = nAxis == 1;
				boolean bPos = fValue >= 0;
				int nRiser = m_depth2D.getSeriesType(s);
				// This is the running sum on the side of this value's sign, the stack top just
				// reached.
				m_fStackedCumulativeValues[s][g] = sumObj.getSum(bPos, bY2,
						nRiser);

				boolean bDisplayTotalOnTop = m_Perspective.getDisplay(Identity.DataTextStackedTotalOnTop);
				if (bDisplayTotalOnTop) {
					boolean bLastSeriesY1 = nAxis == 0 && s == nLastSeriesY1;
					boolean bLastSeriesY2 = nAxis == 1 && s == nLastSeriesY2;
					if (bLastSeriesY1 || bLastSeriesY2) {
						// The total shown is the total of the side matching the sign of the last
						// series in this group.
						calcStackedTotalOnTop(yAxisObj, bPos, bY2, s, g, nRiser, totalObj);
					}
				}
				if (m_DataLabels.wantDataLabel(s, g) && m_dataOK[s][g]) {
					calcDataLabelStacked(yAxisObj, bPos, bY2, s, g, nRiser, fValue, sumObj, totalObj);
				}
			}
		}
	}

	/**
	 * Returns the last series in enumeration order assigned to nAxis, or 0 when none is.
	 */
	private int getLastSeriesForThisAxis(int nAxis) {
		int nLastSeries = 0;
		SeriesEnumerator sEnum = SeriesEnumerator.getIterator(m_Perspective,
				getDataView());
		while (sEnum.hasNext()) {
			int s = sEnum.next();
			assert (s >= 0 && s < m_nTotalSeries);
			int nAxisAssignment = getAxisAssignment(s);
			if (nAxis == nAxisAssignment)
				nLastSeries = s;
		}
		return nLastSeries;
	}

	/**
	 * Charts whose X comes from XY_X read their heights from XY_Y; all others use the general
	 * item.
	 */
	protected DataItem getDataItem() {
		boolean bIsTimeScaleAxis = m_Perspective.getUseTimeScaleAxis();
		DataItem di = DataItem.DI_GENERAL;
		if (bIsTimeScaleAxis || m_Perspective.getUseNumericScaleAxis()
				|| m_Perspective.getUsePGSDKTimeScaleAxis())
			di = DataItem.DI_XY_Y;

		return di;
	}

	/**
	 * Gives the full stack totals for group g, needed before a label can be shown as a share of
	 * them. It writes numericYCoord and m_dataOK just as the per-series pass does.
	 */
	protected SumObj getGroupTotals(int g) {
		SeriesEnumerator sEnum = getResetSeriesEnumerator();
		SumObj totalObj = new SumObj();
		sEnum.reset();
		while (sEnum.hasNext()) {
			int s = sEnum.next();
			assert (s >= 0 && s < m_nTotalSeries);
			INumericAxis yAxisObj = whichAxisForSeries(s, getDataItem());
			if (yAxisObj == null) {
				continue;
			}

			DatumObj dObj = getDataValue(s, g, getDataItem());
			double fValue = dObj.value;
			m_dataOK[s][g] = dObj.m_bOK;
			if (fValue <= 0 && isBadValueInLogscale(yAxisObj, fValue)) {
				fValue = 0;
				m_dataOK[s][g] = false;
			}

			if (m_Perspective.getForceSeriesAbsolute(s)) {
				m_dataOK[s][g] = false;
			}
			processOneStackedValue(s, g, yAxisObj, fValue, totalObj);
		}

		return totalObj;
	}

	private void calcDataLabelStacked(
		IAxis yAxis,
		boolean bPos,
		boolean bY2,
		int s,
		int g,
		int nRiser,
		double fValue,
		SumObj sumObj,
		SumObj totalObj) {
		// With summed labels the value is the running stack sum, divided by that side's total when
		// a percent format is set; otherwise it is the series' own value. Sums 5 and 9 against a
		// total of 9 give 0.56 and 1.0.
		double fNewSum = sumObj.getSum(bPos, bY2, nRiser);
		if (m_Perspective.getStackedDataValueSum()) {
			if (m_nPercentValueFormat > 0) {
				double fTotal = totalObj.getSum(bPos, bY2, nRiser);
				fNewSum = fNewSum / fTotal;
			}
		} else {
			fNewSum = fValue;
		}
		m_DataLabels.setDataValue(fNewSum, s, g);
		m_DataLabels.setDataText(getDataString(fNewSum, s, g, yAxis), s, g);
	}

	/**
	 * Row 0 of m_DataLabelStackedTotal holds Y1 totals and row 1 holds Y2 totals; groups not
	 * reached stay null.
	 */
	private void calcStackedTotalOnTop(
		IAxis yAxis,
		boolean bPos,
		boolean bY2,
		int s,
		int g,
		int nRiser,
		SumObj totalObj) {
		int nAxis = 0;
		if (bY2)
			nAxis = 1;
		double fNewSumTotal = totalObj.getSum(bPos, bY2, nRiser);
		m_DataLabelStackedTotal[nAxis][g] =	yAxis.getDataTextFormat().format(Double.valueOf(fNewSumTotal));
	}

	/**
	 * Returns 0 before calcDataStacked has run.
	 */
	public double getStackedCumulativeValue(int nSeries, int nGroup) {
		double fValue = 0;
		if (m_fStackedCumulativeValues != null)
			fValue = m_fStackedCumulativeValues[nSeries][nGroup];
		return fValue;
	}

	/**
	 * These ordinal coordinates are used in drawing flats, DataValues,
	 * DataLabels, areas and lines.
	 */
	protected void calcOrdinalCoords() {
		// This method is only called when using IOrdinalAxis

		assert (m_O1Axis != null);
		SeriesEnumerator sEnum = getResetSeriesEnumerator();
		GroupsEnumerator gEnum = m_gEnumForward;
		int g;
		// Every series in a group shares the group's center, the anchor for flats and labels.
		ordinalCoord = new int[m_nTotalSeries][m_nTotalGroups];

		m_barThickCoord = (int) (m_O1Axis.getHighCoord(0, 0) - m_O1Axis
				.getLowCoord(0, 0));

		// Fill out ordinal coordinate array
		// (for flats and data labels)
		for (int gRel = 0; gRel < m_nGroups; gRel++) {
			g = gEnum.get(gRel);
			assert (g >= 0 && g < m_nTotalGroups);

			int s, nOrdCoord = (int) m_O1Axis.getCenterCoord(gRel);

			sEnum.reset();
			while (sEnum.hasNext()) {
				s = sEnum.next();
				assert (s >= 0 && s < m_nTotalSeries);

				ordinalCoord[s][g] = nOrdCoord;
			}
		}
	}

	/**
	 * This method calculates the number of risers that are displayed in each
	 * screen pixel.
	 *
	 * @return The number of risers that are displayed in a single device
	 *         pixel, at least 1.
	 */
	protected int calcRisersPerPixel() {
		// only the stock graph types (17, 24) are considered
		if (m_gt.getIntegerGraphType() != 17
				&& m_gt.getIntegerGraphType() != 24) {
			return 1;
		}

		if (m_bIsComboWithNonBar || getFrame() == null)
			return 1;

		// Get the height/width of the frame
		int nPixels;
		Rectangle rFrame = getFrame().getBackWallBounds();
		if (m_bHorz) {
			nPixels = m_Perspective.getVC().virtToDestHeight(rFrame.height);
		} else {
			nPixels = m_Perspective.getVC().virtToDestWidth(rFrame.width);
		}

		// Integer division: 40 series times 100 groups on 800 pixels gives 5, while 3 times 10
		// gives 0 and is raised to 1.
		int nRisersPerPixel = m_nSeries * m_nGroups / nPixels;
		if (nRisersPerPixel < 1) {
			nRisersPerPixel = 1;
		} // A minimum of 1 riser

		return nRisersPerPixel;
	}

	/**
	 * This method copies parameters to data structures
	 */
	protected void copyParams() {
		super.copyParams();
		m_nPercentValueFormat = m_Perspective.getPercentValueFormat();
		m_bHorz = m_gt.isOrientHorz();

		m_sEnumReverseForPrev = SeriesEnumerator.getReverseIterator(m_Perspective,
				getDataView());

		m_bExtendToFrameEdge = m_Perspective.getExtendToFrameEdge();

		m_bMarkerDisplay = m_Perspective.getMarkerDisplay();
		m_nMarkerSizeDefault = m_Perspective.getMarkerSizeDefault();
		m_nRepositionDataTextCollision = m_Perspective
				.getRepositionDataTextCollision();
	}

	/**
	 * Fills the aligned bar index table for all five Y axes and returns the largest bar count
	 * found on any one axis, which createAxes passes to the ordinal axis.
	 */
	public int calcAllBarOrdinalAlignedIdx() {
		// Y1(0) Y2(1) Y3(2) Y4(3) Y5(4)
		m_ordCoordsAlignedIdx = new int[MAX_NUM_OF_AXES][m_nTotalSeries];

		int nMultiBarAlignSeriesCount = calcBarOrdinalAlignedIdx(0, 0);
		// for other Y axes which follow Y1 if exists
		int nSeriesCount = calcBarOrdinalAlignedIdx(1, 1);
		if (nSeriesCount > nMultiBarAlignSeriesCount)
			nMultiBarAlignSeriesCount = nSeriesCount;
		nSeriesCount = calcBarOrdinalAlignedIdx(2, 2);
		if (nSeriesCount > nMultiBarAlignSeriesCount)
			nMultiBarAlignSeriesCount = nSeriesCount;
		nSeriesCount = calcBarOrdinalAlignedIdx(3, 3);
		if (nSeriesCount > nMultiBarAlignSeriesCount)
			nMultiBarAlignSeriesCount = nSeriesCount;
		nSeriesCount = calcBarOrdinalAlignedIdx(4, 4);
		if (nSeriesCount > nMultiBarAlignSeriesCount)
			nMultiBarAlignSeriesCount = nSeriesCount;

		return nMultiBarAlignSeriesCount;
	}

	/**
	 * Rows are indexed by nAxisConstant, and columns of series not on this axis stay 0. Bar series
	 * get increasing bar indices that skip non-bar series, and other series keep their own index.
	 * With types 1, 2 and 1 all on this axis the indices are 0, 1 and 2, and the return value is
	 * 2.
	 */
	private int calcBarOrdinalAlignedIdx(int nAxisConstant, int nAxisTemplate) {
		SeriesEnumerator sEnum = m_sEnumForward;
		int nBarIdx = 0;
		int nBarCount = 0;

		for (int sRel = 0; sRel < m_nSeries; sRel++) {
			int s = sEnum.get(sRel);
			assert (s >= 0 && s < m_nTotalSeries);
			int nAxis = getAxisAssignment(s);
			if (nAxis == nAxisTemplate) {

				// series type 1 is a bar riser
				if (m_depth2D.getSeriesType(s) == 1) {
					// nBarIdx is a series index here, not a bar count.
					if (m_depth2D.getSeriesType(nBarIdx) != 1) {
						// skip ahead to the next bar series
						nBarIdx = findNextBarSeries(nBarIdx);
					}
					m_ordCoordsAlignedIdx[nAxisConstant][s] = nBarIdx;
					nBarIdx++;
					nBarCount++;
				} else {
					m_ordCoordsAlignedIdx[nAxisConstant][s] = s;
				}
			}
		}
		return nBarCount;
	}

	/**
	 * Returns the first bar series (type 1) after nSeries; the caller needs one to exist there.
	 */
	private int findNextBarSeries(int nSeries) {
		do {
			nSeries++;
			assert (nSeries <= m_nTotalSeries);
		} while (m_depth2D.getSeriesType(nSeries) != 1);
		return nSeries;
	}

	/**
	 * Builds every axis the descriptor lists. With bCalc false the axes are only created, and
	 * calcAxes calculates them later.
	 */
	protected void createAxes(boolean bCalc) {

		AxisDescriptor axisDescriptor = m_gt.getAxisDescriptor();

		// offsets and sizes of the split Y axes
		AxisSplits axisSplits = new AxisSplits(m_Perspective);
		// The split offsets and sizes are read before the helper is released; indices 0 to 4 map
		// to Y1 to Y5.
		axisSplits.calc();
		int[] offsetArray = axisSplits.getAxisOffsets();
		int[] sizeArray = axisSplits.getAxisSizes();
		axisSplits.releaseReferences();
		axisSplits = null;

		// Set the scaling method from the GraphType.
		m_scaling = m_gt.getScalingMethod();
		int ordType = getOrdinalType();
		// Save the current axis text autofit mode and shut autofitting off.
		m_Perspective.setMinimumAxisTextSizeVC(16000);
		// The running minimum is seeded high so calcAxis can lower it to the smallest label size.
		// Autofit stays off while the axes are first built, and test label calculation is on only
		// when autofit had been on.
		int nSaveMode = m_Perspective.getAxisTextAutofitMode();
		m_Perspective.setAxisTextAutofitMode(0);
		if (nSaveMode != 0) {
			m_Perspective.setTestLabelCalc(true);
		} else {
			m_Perspective.setTestLabelCalc(false);
		}

		// Orientation 2 is vertical. The ordinal or X axis then runs horizontally, the Y axes run
		// vertically, and the ordinal axis ascends only in vertical charts.
		boolean bVerticalChart = m_gt.getOrientation() == 2;

		// Create the categorical or nominal axis
		if (axisDescriptor.hasO1()) {
			m_O1Axis = createOrdinalAxis(ordType, !bVerticalChart,
					bVerticalChart);
			if (m_bAlignMultiYBars && m_gt.isMultiY()) {
				// m_ordCoordsAlignedIdx is filled and the bar count set before the ordinal axis is
				// calculated.
				int nMultiBarAlignMaxSeriesCount = calcAllBarOrdinalAlignedIdx();
				m_O1Axis
						.setMultiBarAlignMaxSeriesCount(nMultiBarAlignMaxSeriesCount);
			}
			if (bCalc) { // calc it.
				calcAxis(m_O1Axis);
			}
		} else if (axisDescriptor.hasX1()) {
			// The X1 axis is built only when there is no ordinal axis.
			m_X1Axis = createX1Axis(!bVerticalChart, !m_Perspective.getX1AxisDescending());
			if (bCalc) {
				calcAxis(m_X1Axis);
			}
		}

		// Create the numeric axis
		m_Y1Axis = createY1Axis(bVerticalChart, !m_Perspective.getY1AxisDescending(),
				offsetArray[0], sizeArray[0]);
		if (m_Y1Axis != null && bCalc) { // don't do if null
			calcAxis(m_Y1Axis);
		}

		if (axisDescriptor.hasY2()) {
			m_Y2Axis = createY2Axis(bVerticalChart, !m_Perspective.getY2AxisDescending(),
					offsetArray[1], sizeArray[1]);
			if (bCalc) {
				calcAxis(m_Y2Axis);
			}
		}
		if (axisDescriptor.hasZ1()) {
			m_Z1Axis = createZ1Axis(!bVerticalChart, true);
			if (bCalc) {
				calcAxis(m_Z1Axis);
			}
		}
		if (axisDescriptor.hasY3()) {
			m_Y3Axis = createY3Axis(bVerticalChart, !m_Perspective.getY3AxisDescending(),
					offsetArray[2], sizeArray[2]);
			if (bCalc) {
				calcAxis(m_Y3Axis);
			}
		}
		if (axisDescriptor.hasY4()) {
			m_Y4Axis = createY4Axis(bVerticalChart, !m_Perspective.getY4AxisDescending(),
					offsetArray[3], sizeArray[3]);
			if (bCalc) {
				calcAxis(m_Y4Axis);
			}
		}
		if (axisDescriptor.hasY5()) {
			m_Y5Axis = createY5Axis(bVerticalChart, !m_Perspective.getY5AxisDescending(),
					offsetArray[4], sizeArray[4]);
			if (bCalc) {
				calcAxis(m_Y5Axis);
			}
		}

		// Restore the axis text autofit mode.
		m_Perspective.setAxisTextAutofitMode(nSaveMode);
		m_Perspective.setTestLabelCalc(false);
		// With autofit back on, only O1 or X1, Y1, Y2 and Z1 are recalculated; Y3 to Y5 keep their
		// first result.
		if (bCalc && m_Perspective.getAxisTextAutofitMode() != 0) {
			if (axisDescriptor.hasO1()) {
				if (m_O1Axis != null)
					m_O1Axis.calc();
			} else if (axisDescriptor.hasX1()) {
				if (m_X1Axis != null)
					m_X1Axis.calc();
			}
			if (m_Y1Axis != null)
				m_Y1Axis.calc();
			if (axisDescriptor.hasY2() && m_Y2Axis != null) {
				m_Y2Axis.calc();
			}
			if (axisDescriptor.hasZ1() && m_Z1Axis != null) {
				m_Z1Axis.calc();
			}
		}
	}

	protected void calcAxes() {
		AxisDescriptor axisDescriptor = m_gt.getAxisDescriptor();

		// Save the current axis text autofit mode and shut autofitting off.
		m_Perspective.setMinimumAxisTextSizeVC(16000);
		// Uses the same autofit suspension and restore as createAxes.
		int nSaveMode = m_Perspective.getAxisTextAutofitMode();
		m_Perspective.setAxisTextAutofitMode(0);
		if (nSaveMode != 0) {
			m_Perspective.setTestLabelCalc(true);
		} else {
			m_Perspective.setTestLabelCalc(false);
		}

		if (axisDescriptor.hasO1()) {
			// During the forced-absolute non-stacked pass, axes are calculated with display on
			// calc turned off.
			if (m_bForceAbsoluteDrawNonStackedInProgress)
				m_O1Axis.setDisplayOnCalc(false);
			calcAxis(m_O1Axis);
		} else if (axisDescriptor.hasX1()) {
			if (m_bForceAbsoluteDrawNonStackedInProgress)
				m_X1Axis.setDisplayOnCalc(false);
			calcAxis(m_X1Axis);
		}
		if (m_bForceAbsoluteDrawNonStackedInProgress)
			m_Y1Axis.setDisplayOnCalc(false);
		calcAxis(m_Y1Axis);

		if (axisDescriptor.hasY2()) {
			if (m_bForceAbsoluteDrawNonStackedInProgress)
				m_Y2Axis.setDisplayOnCalc(false);
			calcAxis(m_Y2Axis);
		}
		if (axisDescriptor.hasZ1()) {
			if (m_bForceAbsoluteDrawNonStackedInProgress)
				m_Z1Axis.setDisplayOnCalc(false);
			calcAxis(m_Z1Axis);
		}
		if (axisDescriptor.hasY3()) {
			if (m_bForceAbsoluteDrawNonStackedInProgress)
				m_Y3Axis.setDisplayOnCalc(false);
			calcAxis(m_Y3Axis);
		}
		if (axisDescriptor.hasY4()) {
			if (m_bForceAbsoluteDrawNonStackedInProgress)
				m_Y4Axis.setDisplayOnCalc(false);
			calcAxis(m_Y4Axis);
		}
		if (axisDescriptor.hasY5()) {
			if (m_bForceAbsoluteDrawNonStackedInProgress)
				m_Y5Axis.setDisplayOnCalc(false);
			calcAxis(m_Y5Axis);
		}

		// Restore the axis text autofit mode.
		m_Perspective.setAxisTextAutofitMode(nSaveMode);
		m_Perspective.setTestLabelCalc(false);
		if (m_Perspective.getAxisTextAutofitMode() != 0) {
			if (axisDescriptor.hasO1()) {
				if (m_O1Axis != null)
					m_O1Axis.calc();
			} else if (axisDescriptor.hasX1()) {
				if (m_X1Axis != null)
					m_X1Axis.calc();
			}
			if (m_Y1Axis != null)
				m_Y1Axis.calc();
			if (axisDescriptor.hasY2() && m_Y2Axis != null) {
				m_Y2Axis.calc();
			}
			if (axisDescriptor.hasZ1() && m_Z1Axis != null) {
				m_Z1Axis.calc();
			}
		}
	}

	protected void createAxes() {
		createAxes(true);
	}

	protected void calcAxis(IAxis axis) {
		if (axis == null)
			return;
		axis.calc();

		// Track the smallest axis label text size.
		if (axis.getAxisTextLabelSizeVC() < m_Perspective.getMinimumAxisTextSizeVC()) {
			// Keeps the smallest label text size across all axes in the perspective.
			m_Perspective.setMinimumAxisTextSizeVC(axis.getAxisTextLabelSizeVC());
		}
	}

	protected IOrdinalAxis createOrdinalAxis(
		int ordType,
		boolean bVerticalAxis,
		boolean bAscending) {
		return AxisFactory.create2DOrdinalAxis(m_Perspective, getDataView(), AxisTemplate.O1_AXIS, ordType,
				bVerticalAxis, bAscending);
	}

	protected INumericAxis createX1Axis(
		boolean bVerticalAxis,
		boolean bAscending) {
		boolean bMustIncludeZero = m_Perspective.getX1MustIncludeZero()
				&& !m_Perspective.getX1LogScale();
		// Axis ID 7 is X1, as in whichAxisForSeries, and scaling method 1 is passed whatever the
		// chart's own scaling.
		MinMaxObj x1MinMaxObj = findLimits(7, 1, bMustIncludeZero, null);

		boolean bIsTimeScaleAxis = m_Perspective.getUseTimeScaleAxis();
		if (bIsTimeScaleAxis) {
			return AxisFactory.createTimeAxis(m_Perspective, getDataView(), AxisTemplate.X1_AXIS,
					x1MinMaxObj, bVerticalAxis, bAscending, 0, 100);
		}
		return AxisFactory.create2DNumericAxis(m_Perspective, getDataView(), AxisTemplate.X1_AXIS,
				x1MinMaxObj, bVerticalAxis, bAscending, 0, 100, true);
	}

	protected INumericAxis createY1Axis(
		boolean bVerticalAxis,
		boolean bAscending,
		int nOffset,
		int nSize) {
		// Include-zero is dropped on a log axis, where zero cannot be shown.
		boolean bMustIncludeZero = m_Perspective.getY1MustIncludeZero()
				&& !m_Perspective.getY1LogScale();
		MinMaxObj y1MinMaxObj = findLimits(0, m_scaling, bMustIncludeZero, null);

		return AxisFactory.create2DNumericAxis(m_Perspective, getDataView(), AxisTemplate.Y1_AXIS,
				y1MinMaxObj, bVerticalAxis, bAscending, nOffset, nSize, true);
	}

	protected INumericAxis createY2Axis(
		boolean bVerticalAxis,
		boolean bAscending,
		int nOffset,
		int nSize) {
		boolean bMustIncludeZero = m_Perspective.getY2MustIncludeZero()
				&& !m_Perspective.getY2LogScale();
		MinMaxObj y2MinMaxObj = findLimits(1, m_scaling, bMustIncludeZero, null);

		// Reverse the scaling if the depth angle is greater than 90.
		if (m_nDepthRadius > 0 && m_nDepthAngle > 90 && !bVerticalAxis) {
			// A horizontal Y2 axis reverses when a depth effect is present with an angle above 90.
			bAscending = !bAscending;
		}
		return AxisFactory.create2DNumericAxis(m_Perspective, getDataView(), AxisTemplate.Y2_AXIS,
				y2MinMaxObj, bVerticalAxis, bAscending, nOffset, nSize, true);
	}

	private final INumericAxis createZ1Axis(
		boolean bVerticalAxis,
		boolean bAscending) {
		boolean bZ1LogScale = false;
		boolean bZ1MustIncludeZero = false;
		boolean bDisplayOnCalc = false;

		// Z1 never includes zero and never uses a log scale here.
		boolean bMustIncludeZero = bZ1MustIncludeZero && !bZ1LogScale;
		MinMaxObj z1MinMaxObj = findLimits(8, m_scaling,	bMustIncludeZero, null);

		return AxisFactory.create2DNumericAxis(m_Perspective, getDataView(), AxisTemplate.Z1_AXIS,
				z1MinMaxObj, bVerticalAxis, bAscending, 0, 100, bDisplayOnCalc);
	}

	private final INumericAxis createY3Axis(
		boolean bVerticalAxis,
		boolean bAscending,
		int nOffset,
		int nSize) {
		final AxisTemplate template = AxisTemplate.Y3_AXIS;
		IdentObj id = template.getAxis();
		// Y3 to Y5 read their settings through the axis identity.
		boolean bMustIncludeZero = m_Perspective.getScaleMustIncludeZero(id)
				&& !m_Perspective.getLogScale(id);
		MinMaxObj y3MinMaxObj = findLimits(template.getAxisObjID(), m_scaling, bMustIncludeZero, null);

		return AxisFactory.create2DNumericAxis(m_Perspective, getDataView(), template, y3MinMaxObj,
				bVerticalAxis, bAscending, nOffset, nSize, true);
	}

	private final INumericAxis createY4Axis(
		boolean bVerticalAxis,
		boolean bAscending,
		int nOffset,
		int nSize) {
		final AxisTemplate template = AxisTemplate.Y4_AXIS;
		IdentObj id = template.getAxis();
		boolean bMustIncludeZero = m_Perspective.getScaleMustIncludeZero(id)
				&& !m_Perspective.getLogScale(id);

		MinMaxObj y4MinMaxObj = findLimits(template.getAxisObjID(), m_scaling, bMustIncludeZero, null);

		return AxisFactory.create2DNumericAxis(m_Perspective, getDataView(), template, y4MinMaxObj,
				bVerticalAxis, bAscending, nOffset, nSize, true);
	}

	private final INumericAxis createY5Axis(
		boolean bVerticalAxis,
		boolean bAscending,
		int nOffset,
		int nSize) {
		final AxisTemplate template = AxisTemplate.Y5_AXIS;
		IdentObj id = template.getAxis();
		boolean bMustIncludeZero = m_Perspective.getScaleMustIncludeZero(id)
				&& !m_Perspective.getLogScale(id);
		MinMaxObj y5MinMaxObj = findLimits(template.getAxisObjID(), m_scaling,	bMustIncludeZero, null);

		return AxisFactory.create2DNumericAxis(m_Perspective, getDataView(), template, y5MinMaxObj,
				bVerticalAxis, bAscending, nOffset, nSize, true);
	}

	/**
	 * Axis bodies are calculated for every created axis except Z1.
	 */
	protected void drawAxisBody() {
		// Calculate o1 axis body
		if (m_O1Axis != null) {
			m_O1Axis.calcAxisBody();
		}

		// Calculate x1 axis body
		if (m_X1Axis != null)
			m_X1Axis.calcAxisBody();

		// Calculate y axis bodies
		if (m_Y1Axis != null) {
			m_Y1Axis.calcAxisBody();
		}
		if (m_Y2Axis != null) {
			m_Y2Axis.calcAxisBody();
		}
		if (m_Y3Axis != null) {
			m_Y3Axis.calcAxisBody();
		}
		if (m_Y4Axis != null) {
			m_Y4Axis.calcAxisBody();
		}
		if (m_Y5Axis != null) {
			m_Y5Axis.calcAxisBody();
		}
	}

	/**
	 * Only Y1 and Y2 totals exist. In dual-Y charts each is drawn only when some series is
	 * assigned to that axis.
	 */
	protected void drawStackedDataValueTotalOnTop() {
		boolean bY1 = false;
		boolean bY2 = false;
		int nLastSeriesY1 = getLastSeriesForThisAxis(0);
		int nLastSeriesY2 = getLastSeriesForThisAxis(1);

		if (m_gt.isDualY()) {
			SeriesEnumerator sEnum = SeriesEnumerator.getIterator(m_Perspective,
					getDataView());
			while (sEnum.hasNext()) {
				int s = sEnum.next();
				assert (s >= 0 && s < m_nTotalSeries);
				int nAxisAssignment = getAxisAssignment(s);
				if (nAxisAssignment == 0)
					bY1 = true;
				if (nAxisAssignment == 1)
					bY2 = true;
			}
			if (bY1)
				drawStackedDataValueTotalOnTop(0, nLastSeriesY1);
			if (bY2)
				drawStackedDataValueTotalOnTop(1, nLastSeriesY2);
		} else
			drawStackedDataValueTotalOnTop(0, nLastSeriesY1);
	}

	/**
	 * Requires calcDataStacked to have run with the total-on-top option, which allocates
	 * m_DataLabelStackedTotal.
	 */
	protected void drawStackedDataValueTotalOnTop(int nAxis, int nLastSeriesForThisAxis) {
		IdentObj id = Identity.DataText;
		ITextStyle textStyle = TextStyleObjFactory.newTextStyleObj(
				m_Perspective, id);
		// Empty strings stand in for groups without a total, so they do not widen the measured
		// label.
		List<String> vectStrLabels = new Vector<String>(m_nGroups);
		GroupsEnumerator gEnum = getResetGroupsEnumerator();
		while (gEnum.hasNext()) {
			int g = gEnum.next();
			assert (g >= 0 && g < m_nTotalGroups);
			if (m_DataLabelStackedTotal[nAxis][g] == null) {
				vectStrLabels.add("");
				continue;
			}

			vectStrLabels.add(m_DataLabelStackedTotal[nAxis][g]);
		}

		// Every total gets a box the size of the widest one.
		Dimension dimLabelDC = TextUtil.getDimLargestWidthLabelDC(m_Perspective
				.getVC(), vectStrLabels, textStyle);
		Dimension dimLabelVC = m_Perspective.getVC().destToVirt(dimLabelDC);
		BlackBoxObj blackBox = new BlackBoxObj(m_Perspective, id);
		gEnum.reset();
		while (gEnum.hasNext()) {
			int g = gEnum.next();
			assert (g >= 0 && g < m_nTotalGroups);
			if (m_DataLabelStackedTotal[nAxis][g] == null)
				continue;
			// Placed against the last series of the axis, at the top of its stack.
			Rectangle rLabel = calcDataValuePosition(nLastSeriesForThisAxis, g, 1, 4, dimLabelVC);
			if (rLabel != null) {
				DrawFactory.createLabel(m_Perspective.getDetectiv(), id, m_DataLabelStackedTotal[nAxis][g], rLabel,
						textStyle, blackBox, null);
			}
		}
	}

	/**
	 * Returns null when series s has no numeric axis.
	 */
	protected Rectangle calcDataValuePosition(
		int s,
		int g,
		int nDataTextPosition,
		int nDataTextPositionSecondary,
		Dimension dimLabel) {
		Rectangle rDataTextPos = null;
		int nValueCoord = numericYCoord[s][g];

		// //// axis coordinate information

		// Get the assigned Y axis
		INumericAxis yAxisObj = whichAxisForSeries(s, null);

		if (yAxisObj != null) {

			// Get the coordinate of the zero value
			int nZeroCoord = (int) yAxisObj.getValueCoord(0.0);
			// Create a boolean indicating if the axis is descending.
			boolean bDescending = yAxisObj.isDescending();
			// If descending, the value coordinate should be greater then the
			// zero coordinate.
			boolean bNegValue = bDescending ? (nValueCoord > nZeroCoord)
					: (nValueCoord < nZeroCoord);

			// //// previous coordinate information

			// Get the series number of the value immediately before s
			int sPrev = prevSeriesForAxis(s, g, yAxisObj, bNegValue);
			int nPrevCoord = 0;

			// Store the previous coordinate if one exists
			boolean bPrevCoordValid = false;
			// The previous coordinate is passed only when that series lies on the same side of
			// zero and has the same riser type.
			if (sPrev != NO_PREVIOUS_SERIES) {
				bPrevCoordValid = true;
				nPrevCoord = numericYCoord[sPrev][g];
			}

			// //// depth offset information
			Point ptTwoHalfDOffset = getFrame().getDepthOffset(1.0);

			// //// Value coordinate information
			Point ptCenterTop = getCoords(s, g);

			// //// series offset information
			Point ptFrontOffset = m_depth2D.getSeriesFrontOffset(s);

			// determine data value for this point
			double fDataValue;

			// a numeric scale axis takes the Y data item
			if (m_Perspective.getJGraphType().getIsNumericScaleAxis()) {
				fDataValue = getDataValue(s, g, DataItem.DI_XY_Y).value;
			} else {
				fDataValue = getDataValue(s, g).value;
			}

			// Both cumulative values are 0 when their pass has not run.
			int nBaseCoord = getBaseCoord(s);
			double fStackedCumVal = getStackedCumulativeValue(s, g);
			double fPercentCumVal = getPercentCumulativeValue(s, g);
			double fAngle = m_Perspective.getDataTextAngle(s, g);
			double fDist = m_Perspective.getDataTextRadius(s, g);
			boolean bIsDateScale = yAxisObj.isDateScale();

			// build data text position for datavalue
			DataTextPosition dataTextPos = new DataTextPosition(
					nDataTextPosition, nDataTextPositionSecondary,
					m_Perspective.getJGraphType(), ptTwoHalfDOffset, nBaseCoord, ptCenterTop,
					0, dimLabel, ptFrontOffset, fDataValue,
					fStackedCumVal, fPercentCumVal, m_bHorz, isAxisAscending(s),
					fAngle, fDist, m_bIsComboWithNonBar,
					nPrevCoord, bPrevCoordValid, bIsDateScale);
			rDataTextPos = dataTextPos.calcPosition();
		}
		return rDataTextPos;
	}

	/**
	 * Nothing is drawn when neither the equation nor the correlation is shown for the series.
	 */
	private void drawEquationText(int seriesId, TrendlineType type,
			ITrendlineEngine engine) {
		IdentObj equationID = TrendlineSettings.getEquationText(seriesId, type);

		Format format = m_Perspective.getTrendlineSettings()
				.getEquationFormat();

		String text = "";
		if (m_Perspective.getTrendlineSettings().getDisplayEquation(seriesId))
			text = engine.getEquationText(format);

		if (m_Perspective.getTrendlineSettings().getDisplayCorrelation(seriesId)) {
			if (text.length() > 0)
				text += " ";
			text += engine.getCorrelationText(format);
		}

		if (text.length() == 0)
			return;

		ITextStyle textStyle = TextStyleObjFactory.newTextStyleObj(
				m_Perspective, equationID);

		IBlackBox blackBox = new BlackBoxObj(m_Perspective, equationID);
		Rectangle rect = m_Perspective.getRect(equationID);

		VC vc = m_Perspective.getVC();
		Dimension rectDC = vc.virtToDest(rect.getSize());
		Dimension textSizeDC = textStyle.getTextSizeDC(text, textStyle
				.getFontSizeDC(vc), rectDC, new Dimension(0, 0), true);
		// The box is shrunk to the measured text size before its border is computed.
		rect.setSize(vc.destToVirt(textSizeDC));

		IdentObj idBox = TrendlineSettings.getEquationTextBox(seriesId);
		AnnotationBox.calcBorderedBox(m_Perspective, idBox, rect, null, null);
		DrawFactory.createLabel(m_Perspective.getDetectiv(), equationID, text, rect, textStyle, blackBox, null);
	}

	/**
	 * Draws the trendlines of all series.
	 *
	 */
	protected void drawTrendlines() {
		TrendlineSettings settings = m_Perspective.getTrendlineSettings();

		SeriesEnumerator sEnum = getResetSeriesEnumerator();
		while (sEnum.hasNext()) {
			int s = sEnum.next(); // nSeries
			assert (s >= 0 && s < m_nTotalSeries);

			TrendlineProperties seriesOptions = settings
					.getSeriesOptions(s);

			// Each trendline type may be set per series; FIT_NONE entries draw nothing.
			for (TrendlineType type : TrendlineType.values()) {
				TrendlineType settingType = settings.getTrendlineType(s,
						type);
				if (settingType != TrendlineType.FIT_NONE)
					drawTrendline(s, settingType, seriesOptions);
			}
		}
	}

	protected void drawUserLines() {
		// User lines are computed only when getPDECalc is false; Y3 to Y5 get none here.
		if (!m_Perspective.getPDECalc()) { // no calcUserLines
			AxisDescriptor axisDescriptor = m_gt.getAxisDescriptor();
			// o1 axis user lines
			if (axisDescriptor.hasO1() && m_O1Axis != null)
				m_O1Axis.calcUserLines();

			// x1 axis user lines
			if (axisDescriptor.hasX1() && m_X1Axis != null)
				m_X1Axis.calcUserLines();

			// y axes user lines
			if (axisDescriptor.hasY1() && m_Y1Axis != null) {
				m_Y1Axis.calcUserLines();
			}
			if (axisDescriptor.hasY2() && m_Y2Axis != null) {
				m_Y2Axis.calcUserLines();
			}
			if (axisDescriptor.hasZ1() && m_Z1Axis != null) {
				m_Z1Axis.calcUserLines();
			}
		}

	}

	/**
	 * Points use 1-based group positions on X, and the curve and equation are drawn only with at
	 * least two points.
	 */
	private void drawTrendline(int s, TrendlineType type,
			TrendlineProperties seriesOptions) {
		ITrendlineEngine engine = TrendlineEngineFactory.getTrendlineEngine(
				type, seriesOptions);
		if (engine == null)
			return;

		IdentObj id = TrendlineSettings.getLineRiser(s, type);
		IBlackBox blackBox = new BlackBoxObj(m_Perspective, id);

		engine.setSmoothingFactor(seriesOptions.smoothFactor);

		List<Point2D> data = new ArrayList<Point2D>();
		for (int g = 0; g < m_nTotalGroups; g++) {
			data.add(getDataValuesXY(s, g));
		}

		engine.processDataValues(data);
		List<Point> vcPts = engine.generateCurve(s, this);
		if (vcPts.size() > 1) {
			// Horizontal charts swap x and y of every point in place.
			if (m_bHorz)
				flipPoints(vcPts);
			new DetPolyLine(getDrawContainer(), id, blackBox, vcPts);
			drawEquationText(s, type, engine);
		}

		if (engine instanceof ITrendlineEngine2) {
			vcPts = ((ITrendlineEngine2) engine).generateExtraCurve();
			if (m_bHorz)
				flipPoints(vcPts);
			if (vcPts.size() > 1) {
				new DetPolyLine(getDrawContainer(), id, blackBox, vcPts);
			}
		}
	}

	private void flipPoints(List<Point> vcPts) {
		for (Point point : vcPts) {
			int temp = point.y;
			point.y = point.x;
			point.x = temp;
		}
	}

	/**
	 * Draws the lines connecting the markers of marker series. When
	 * bCircular is set, the last group is joined back to the first.
	 *
	 */
	protected void drawLines(boolean bCircular) {
		// Only marker series (type 2) with connected lines are drawn. Each segment joins a group
		// to the next one in enumeration order.
		SeriesEnumerator sEnum = getResetSeriesEnumerator();
		GroupsEnumerator gEnum = getResetGroupsEnumerator();

		int s, g = 0, gNext, firstG;
		double fWidth = 0;
		boolean bCloseCircularLines = false;
		while (sEnum.hasNext()) {
			s = sEnum.next(); // nSeries
			assert (s >= 0 && s < m_nTotalSeries);

			// series type 2 is a marker riser
			if (m_depth2D.getSeriesType(s) != 2
					|| !(m_Perspective.getConnectLineMarkers(s))) {
				continue;
			}

			IdentObj idSeries = new IdentObj(-3, s);

			gEnum.reset();
			if (gEnum.hasNext())
				bCloseCircularLines = true;

			for (firstG = -1; gEnum.hasNext();) {
				boolean bDrawIt = true;
				g = gEnum.next();

				assert (g >= 0 && g < m_nTotalGroups);
				// The last group has no successor, so no segment starts there.
				if (!gEnum.hasNext())
					continue;

				gNext = gEnum.peekNext();
				assert (gNext >= 0 && gNext < m_nTotalGroups);

				// Absolute lines without breaks bridge gaps. The enumerator is moved past missing
				// groups, so with groups 1 and 2 missing the segment runs from group 0 to 3, and
				// those groups are not visited again.
				if (m_bAbsolute && !m_bBreakLines && m_dataOK[s][g]) {
					// skip missing points
					while (gEnum.hasNext() && !m_dataOK[s][gNext]) {
						gEnum.next();
						gNext = gEnum.peekNext();
					}
					if (!gEnum.hasNext())
						continue;
				}

				// break lines by no data
				if (m_bBreakLines && (!m_dataOK[s][g] || !m_dataOK[s][gNext])
						|| (m_bAbsolute && !m_bBreakLines && !m_dataOK[s][g])) {
					// With breaks, a segment is dropped if either end is missing. Without breaks
					// in absolute charts, it is dropped only when its start is missing.
					bDrawIt = false;
				}

				if (bDrawIt) {
					if (firstG == -1) {
						firstG = g;
					}
					IBlackBox blackBox = assignSeriesColor(s);
					if (blackBox.getFillColor() != null) {
						blackBox.setBorderColor(blackBox.getFillColor());
					}

					// Get the screen coordinates for this series for both
					// groups
					Point pt1 = getCoords(s, g);
					Point pt2 = getCoords(s, gNext);

					pt1 = adjustToFrontForTwoHalfD(pt1, s);
					pt2 = adjustToFrontForTwoHalfD(pt2, s);

					fWidth = m_Perspective.getLineWidth(idSeries);

					boolean bDrawNormal = true;
					// A segment is dashed instead when it touches filled-in missing data or starts
					// at a forecast point, as long as the dash count is not 0.
					if (m_nFillMissingData != 0) {
						boolean bFilledMissingData = getDataView()
								.getDataStorage().isMissingDataFilledIn(s, g)
								|| getDataView().getDataStorage()
										.isMissingDataFilledIn(s, gNext);
						int nNumSegments = m_Perspective.getNumMissingDataSegments();
						if (bFilledMissingData && nNumSegments != 0) {
							drawMissingLineData(nNumSegments, pt1, pt2, s, g,
									blackBox, fWidth);
							bDrawNormal = false;
						}
					}

					if (m_Perspective.getForecast(s, g)) {
						int nNumSegments = m_Perspective.getNumMissingDataSegments();
						if (nNumSegments != 0) {
							drawMissingLineData(nNumSegments, pt1, pt2, s, g,
									blackBox, fWidth);
							bDrawNormal = false;
						}
					}

					IdentObj idLineRiser = new IdentObj(502, s, g);
					if (bDrawNormal && !blackBox.getTransparentFillColor()) {
						Java2DLine line2D = new Java2DLine(m_Perspective);
						line2D.createLine(idLineRiser, idLineRiser, pt1.x, pt1.y,
								pt2.x, pt2.y, blackBox, null, fWidth);
					} // ok to draw normal way
				} // we should draw for sure
			} // group loop
			// Closes the loop from the last group visited to the first group that drew a segment.
			if (bCircular && bCloseCircularLines && firstG != -1) {
				Point pt1 = getCoords(s, g); // Point - coords of the last group
				Point pt2 = getCoords(s, firstG); // Point - coords of the first group
				pt1 = adjustToFrontForTwoHalfD(pt1, s);
				pt2 = adjustToFrontForTwoHalfD(pt2, s);

				IBlackBox blackBox = assignSeriesColor(s, g);
				if (blackBox.getFillColor() != null) {
					blackBox.setBorderColor(blackBox.getFillColor());
				}

				fWidth = m_Perspective.getLineWidth(idSeries);

				if (!blackBox.getTransparentFillColor()) {
					Java2DLine line2D = new Java2DLine(m_Perspective);
					IdentObj idLineRiser = new IdentObj(502, s, g);
					line2D.createLine(idLineRiser, idLineRiser, pt1.x, pt1.y, pt2.x, pt2.y, blackBox,
							null, fWidth);
				}
			}
		} // series loop
	} // drawLines

	/**
	 * Draws three segments: flat from pt1 to the midpoint, a riser there, and flat on to pt2. With
	 * x 10 and 30 the step is 10 and the riser is at 20; with an odd span such as 10 to 31 the
	 * riser runs from x 20 to 21.
	 */
	public void drawConnectedStepLine(
		IdentObj idLineRiser,
		IBlackBox blackBox,
		double fLineWidth,
		Point pt1,
		Point pt2) {
		// draw connected stepped line, the step width is half the distance
		// between the points
		int nBarWidth = pt2.x - pt1.x;
		int nStepWidth = nBarWidth / 2;

		Java2DLine line2D = new Java2DLine(m_Perspective);
		line2D.createLine(idLineRiser, idLineRiser, pt1.x, pt1.y,
				pt1.x + nStepWidth, pt1.y, blackBox, null, fLineWidth);

		line2D.createLine(idLineRiser, idLineRiser, pt1.x + nStepWidth, pt1.y,
				pt2.x - nStepWidth, pt2.y, blackBox, null, fLineWidth);

		line2D.createLine(idLineRiser, idLineRiser, pt1.x + nStepWidth, pt2.y,
				pt2.x, pt2.y, blackBox, null, fLineWidth);
	}

	/**
	 * Shifts a point by the series' front depth offset; the point is unchanged when there is no
	 * depth.
	 */
	protected Point adjustToFrontForTwoHalfD(Point ptIn, int nSeries) {
		int nXDepth = 0;
		int nYDepth = 0;
		if (m_nDepthRadius > 0 && m_depth2D.getDepthPlanes() > 0) {
			Point ptFrontOffset = m_depth2D.getSeriesFrontOffset(nSeries);
			nXDepth = ptFrontOffset.x;
			nYDepth = ptFrontOffset.y;
		}
		return new Point(ptIn.x - nXDepth, ptIn.y - nYDepth);
	}

	/**
	 * Draws the line between two points as a series of dashes.
	 */
	private void drawMissingLineData(
		int nNumMissingSegments,
		Point ptIn1,
		Point ptIn2,
		int nSeries,
		int nGroup,
		IBlackBox blackBox,
		double fLineWidth) {

		Line theLine = new Line(ptIn1, ptIn2);

		// Uses 2n+1 equal parts with a dash over every second part. Two segments give fifths, with
		// dashes from 1/5 to 2/5 and from 3/5 to 4/5 and gaps at both ends.
		int nDenominator = nNumMissingSegments * 2 + 1;
		for (int nIdx = 1; nIdx < nDenominator; nIdx++, nIdx++) {
			Point2D ptOne = theLine.fractionalPoint(nIdx, nDenominator);
			Point2D ptTwo = theLine.fractionalPoint(nIdx + 1, nDenominator);

			IdentObj idObj = new IdentObj(502, nSeries, nGroup);
			Java2DLine line2D = new Java2DLine(m_Perspective);
			line2D.createLine(idObj, idObj, (int) ptOne.getX(), (int) ptOne.getY(),
					(int) ptTwo.getX(), (int) ptTwo.getY(), blackBox, null, fLineWidth);
		}

	}

	/**
	 * Polar, scatter and bubble charts report markers even when marker display is off.
	 */
	public boolean hasMarkers() { // used by subclasses
		if (!m_bMarkerDisplay && !m_gt.isPolar() && !m_gt.isScatter()
				&& !m_gt.isBubble()) {
			return false;
		}

		return true;
	}

	/**
	 * Draws the markers of marker series.
	 */
	protected void drawMarkers() {
		int s, g, nSeriesType;
		SeriesEnumerator sEnum = getResetSeriesEnumerator();
		GroupsEnumerator gEnum = getResetGroupsEnumerator();

		if (!hasMarkers())
			return;

		while (sEnum.hasNext()) {
			s = sEnum.next();
			assert (s >= 0 && s < m_nTotalSeries);

			if (!m_Perspective.getMarkerDisplay(s)) {
				continue;
			}

			// only series types 2 and 3 have markers
			nSeriesType = m_depth2D.getSeriesType(s);
			// Only series types 2 and 3 get markers, and points cleared in m_dataOK are skipped.
			if (nSeriesType != 2
					&& nSeriesType != 3) {
				continue;
			}

			MarkerTemplate markerTemplate = getMarkerTemplate(s);

			gEnum.reset();
			while (gEnum.hasNext()) {
				g = gEnum.next();
				assert (g >= 0 && g < m_nTotalGroups);

				if (!m_dataOK[s][g])
					continue;

				Point center = getCoords(s, g);

				center = adjustToFrontForTwoHalfD(center, s);

				IdentObj lineMarker = m_Perspective.getLineMarker(s, g);
				IBlackBox blackBox = assignSeriesColor(s, g);
				blackBox.setBorderProperties(lineMarker);

				new MarkerObj(getDrawContainer(), lineMarker, markerTemplate, center, getBaseMarkerSize(s, g), blackBox, null, false, false, true);
			}
		}
	} // drawMarker

	protected MarkerTemplate getMarkerTemplate(int s) {
		// Marker shapes repeat every m_nSeriesLooping series: with 4, series 5 uses the shape of
		// series 1.
		int nMarkerSeriesID = s % m_nSeriesLooping;
		IdentObj idMarkerSeries = new IdentObj(-3, nMarkerSeriesID);
		MarkerTemplate markerTemplate = getMarkerShape(idMarkerSeries);
		// force bubble markers as circles unless default bubble markers
		// are used.

		if (m_gt.isBubble() && !m_Perspective.getUseDefaultBubbleMarker()) {
			markerTemplate = MarkerTemplateArray.PRESET_CIRCLE;
		}
		return markerTemplate;
	}

	/**
	 * Draws transparent square markers on the data points of the series of
	 * the given type.
	 */
	protected void drawTransparentMarkers(int nSeriesType) {
		SeriesEnumerator sEnum = getResetSeriesEnumerator();
		GroupsEnumerator gEnum = getResetGroupsEnumerator();
		MarkerTemplate markerTemplate = MarkerTemplateArray.PRESET_SQUARE;
		Dimension dimMarker = getTransparentMarkerDimension();
		while (sEnum.hasNext()) {
			int s = sEnum.next();
			assert (s >= 0 && s < m_nTotalSeries);
			if (m_depth2D.getSeriesType(s) != nSeriesType) {
				continue;
			}

			gEnum.reset();
			while (gEnum.hasNext()) {
				int g = gEnum.next();
				assert (g >= 0 && g < m_nTotalGroups);

				if (!m_dataOK[s][g]) {
					continue;
				}

				IdentObj identObjLineMarker = new IdentObj(503, s, g);
				SimpleBlackBoxObj blackBoxTransparent = new SimpleBlackBoxObj(m_Perspective,
						identObjLineMarker, false);
				blackBoxTransparent.setTransparentFillColor(true);
				Point ptCenter = getCoords(s, g);
				new MarkerObj(getDrawContainer(), identObjLineMarker, markerTemplate,
						ptCenter, dimMarker, blackBoxTransparent, null, true, false, true);
			}
		}
	}

	/**
	 * A transparent marker size of 0 means the default marker size is used.
	 */
	private Dimension getTransparentMarkerDimension() {
		int nMarkerHeight, nMarkerWidth;
		int nMarkerSize = m_Perspective.getTransparentMarkerSize();
		if (nMarkerSize == 0) {
			// scale transparency marker with data marker
			nMarkerWidth = nMarkerHeight = m_Perspective.getMarkerSizeDefault();
		} else {
			nMarkerHeight = nMarkerSize;
			nMarkerWidth = nMarkerSize;
		}

		// now check for square
		double destX = m_Perspective.getVC().virtToDestWidth((double) nMarkerWidth);
		double destY = m_Perspective.getVC().virtToDestHeight((double) nMarkerHeight);
		// Scales down the dimension that is larger on the device so the marker is square in
		// pixels. A 100 by 100 marker mapping to 20 by 10 pixels becomes 50 by 100, which is 10
		// pixels both ways.
		if (destX > destY) {
			// use height for X
			nMarkerWidth = (int) (nMarkerWidth * destY / destX);
		} else {
			// use width for Y
			nMarkerHeight = (int) (nMarkerHeight * destX / destY);
		}
		return new Dimension(nMarkerWidth, nMarkerHeight);
	}

	/**
	 * Determines the depth marker shape and draws all the Markers
	 */
	protected void drawAllMarkersWithDepth() { // markers in 2.5D chart
		// Throws when the depth radius is not positive or there is no frame; otherwise draws each
		// series whose markers are shown.
		SeriesEnumerator sEnum = getResetSeriesEnumerator();

		if (!m_bMarkerDisplay && !m_gt.isPolar() && !m_gt.isRadarType()
				&& !m_gt.isScatter() && !m_gt.isBubble())
			return;

		if (m_nDepthRadius <= 0) {
			throw new RuntimeException(
					"Can't draw 2.5D markers without positive DepthRadius");
		}
		if (getFrame() == null) {
			throw new RuntimeException(
					"Can't draw 2.5D markers without m_Frame");
		}

		while (sEnum.hasNext()) {
			int s = sEnum.next();
			if (!m_Perspective.getMarkerDisplay(s)) {
				continue;
			}
			drawMarkersWithDepth(s);
		}
	}

	/**
	 * Determines the depth marker shape and draws the markers of one series.
	 */
	protected void drawMarkersWithDepth(int s) { // code to draw markers in 2.5
													// charts one by one
		GroupsEnumerator gEnum = getResetGroupsEnumerator();
		// Has the same preconditions as drawAllMarkersWithDepth.
		int g = 0;
		Point ptFront = new Point();

		if (!m_bMarkerDisplay && !m_gt.isPolar() && !m_gt.isRadarType()
				&& !m_gt.isScatter() && !m_gt.isBubble())
			return;

		if (m_nDepthRadius <= 0) {
			throw new RuntimeException(
					"Can't draw 2.5D markers without positive DepthRadius");
		}
		if (getFrame() == null) {
			throw new RuntimeException(
					"Can't draw 2.5D markers without m_Frame");
		}

		assert (s >= 0 && s < m_nTotalSeries);

		int nSeriesType = m_depth2D.getSeriesType(s);
		if (nSeriesType != 2
				&& nSeriesType != 3) {
			return;
		} // not a marker series

		int nMarkerSeriesID = s % m_nSeriesLooping;
		IdentObj idMarkerSeries = m_Perspective.getSeries(nMarkerSeriesID);
		MarkerTemplate markerTemplate = getMarkerShape(idMarkerSeries);

		// circle markers (type 2) use the depth circle template.
		if (markerTemplate.getMarkerType() == 2) {
			markerTemplate = MarkerTemplateArray.PRESET_DEPTHCIRCLE;
		}
		// force bubble markers to have depth, but honor if using different
		// markers.
		if (m_gt.isBubble() && !m_Perspective.getUseDefaultBubbleMarker()) {
			markerTemplate = MarkerTemplateArray.PRESET_DEPTHCIRCLE;
		}

		Point ptBackOffset, ptFrontOffset, ptCenter;
		int nXDepth = 0, nYDepth = 0;

		List<Polygon> vectMarker;

		if (m_nDepthRadius > 0 && m_depth2D.getDepthPlanes() > 0) {
			ptFrontOffset = m_depth2D.getSeriesFrontOffset(s);
			ptBackOffset = new Point();
			if (m_Perspective.getMarkerDepth()) {
				ptBackOffset = m_depth2D.getSeriesBackOffset(s);
				nXDepth = ptFrontOffset.x - ptBackOffset.x;
				nYDepth = ptFrontOffset.y - ptBackOffset.y;
				// Depth comes only from marker depth, and the front-minus-back offset is tripled.
				// With marker depth off the marker is flat but still shifted by the front offset.
				nXDepth = TWOD_MARKER_FIXUP * nXDepth;
				nYDepth = TWOD_MARKER_FIXUP * nYDepth;
			} else {
				nYDepth = 0;
				nXDepth = 0;
			}
		} else {
			ptFrontOffset = new Point();
			ptBackOffset = new Point();
			nYDepth = 0;
			nXDepth = 0;
		}
		// There is one polygon per face, and each face gets its own identity through changeMisc.
		vectMarker = DepthMarker.createDepthMarker(markerTemplate, nXDepth, nYDepth, m_nDepthAngle);
		gEnum.reset();
		while (gEnum.hasNext()) {
			g = gEnum.next();
			assert (g >= 0 && g < m_nTotalGroups);

			if (!m_dataOK[s][g])
				continue;
			// Get the coordinates for this marker.
			ptCenter = getCoords(s, g);
			ptFront.x = ptCenter.x - ptFrontOffset.x;
			ptFront.y = ptCenter.y - ptFrontOffset.y;
			IBlackBox blackBox = assignSeriesColor(s, g);
			Polygon polyMarker;
			if (vectMarker != null) {
				for (int nPoly = 0; nPoly < vectMarker.size(); nPoly++) {
					IdentObj identObjLineMarker = new IdentObj(503, s, g);
					identObjLineMarker = identObjLineMarker.changeMisc(nPoly);
					polyMarker = vectMarker.get(nPoly);// Polygon
					MarkerTemplate newMarkerTemplate = new MarkerTemplate(polyMarker);
					new MarkerObj(getDrawContainer(), identObjLineMarker, newMarkerTemplate, ptFront,
							getBaseMarkerSize(s, g), blackBox, null, false, false, true);
				}
				// end for nPoly
			}
		} // end while for g
	}

	/**
	 * Scales the larger device dimension down as getTransparentMarkerDimension does, so markers
	 * are square on screen.
	 */
	protected Dimension getBaseMarkerSize(int s, int g) {
		int markerSizeX, markerSizeY;
		markerSizeX = markerSizeY = getMarkerSize(s, g);
		double destX = m_Perspective.getVC().virtToDestWidth((double) markerSizeX);
		double destY = m_Perspective.getVC().virtToDestHeight((double) markerSizeY);
		if (destX > destY)
			markerSizeX = (int) (markerSizeX * destY / destX);
		else
			markerSizeY = (int) (markerSizeY * destX / destY);
		return new Dimension(markerSizeX, markerSizeY);
	}

	/**
	 * Draws transparent square markers on the data points of series s, if it
	 * is of the given type, in a 2.5D chart.
	 */
	protected void drawTransparentMarkersWithDepth(int s, int nSeriesType) {
		if (!m_Perspective.getMarkerDisplay(s)) {
			return;
		}
		GroupsEnumerator gEnum = getResetGroupsEnumerator();
		int g = 0;
		Point ptFront = new Point();

		if (m_nDepthRadius <= 0) {
			throw new RuntimeException(
					"Can't draw 2.5D markers without positive DepthRadius");
		}
		if (getFrame() == null) {
			throw new RuntimeException(
					"Can't draw 2.5D markers without m_Frame");
		}

		assert (s >= 0 && s < m_nTotalSeries);
		MarkerTemplate markerTemplate = MarkerTemplateArray.PRESET_SQUARE;
		// now fixup to get close to same screen size in pixels of DC points
		Dimension dimMarker = getTransparentMarkerDimension();
		if (m_depth2D.getSeriesType(s) != nSeriesType) {
			return;
		}
		Point ptBackOffset, ptFrontOffset, ptCenter;
		int nXDepth, nYDepth;

		if (m_nDepthRadius > 0 && m_depth2D.getDepthPlanes() > 0) {
			ptFrontOffset = m_depth2D.getSeriesFrontOffset(s);
			ptBackOffset = m_depth2D.getSeriesBackOffset(s);
			nXDepth = ptFrontOffset.x - ptBackOffset.x;
			nYDepth = ptFrontOffset.y - ptBackOffset.y;
			nXDepth = TWOD_MARKER_FIXUP * nXDepth;
			nYDepth = TWOD_MARKER_FIXUP * nYDepth;
		} else {
			ptFrontOffset = new Point();
			ptBackOffset = new Point();
			nYDepth = 0;
			nXDepth = 0;
		}
		// The depth computed above is discarded. Transparent markers are always flat and placed at
		// the front offset.
		nYDepth = 0;
		nXDepth = 0;
		List<Polygon> vectMarker = DepthMarker.createDepthMarker(markerTemplate,
				nXDepth, nYDepth, m_nDepthAngle);
		gEnum.reset();
		while (gEnum.hasNext()) {
			g = gEnum.next();
			assert (g >= 0 && g < m_nTotalGroups);

			if (!m_dataOK[s][g]) {
				continue;
			}

			ptCenter = getCoords(s, g);
			ptFront.x = ptCenter.x - ptFrontOffset.x;
			ptFront.y = ptCenter.y - ptFrontOffset.y;
			Polygon polyMarker;
			if (vectMarker == null)
				continue;
			for (int nPoly = 0; nPoly < vectMarker.size(); nPoly++) {
				IdentObj identObjLineMarker = new IdentObj(503, s, g);
				identObjLineMarker = identObjLineMarker.changeMisc(nPoly);
				SimpleBlackBoxObj blackBoxTransparent = new SimpleBlackBoxObj(m_Perspective,
						identObjLineMarker, false);
				blackBoxTransparent.setTransparentFillColor(true);
				polyMarker = vectMarker.get(nPoly);// Polygon
				MarkerTemplate newMarkerTemplate = new MarkerTemplate(polyMarker);
				new MarkerObj(getDrawContainer(), identObjLineMarker, newMarkerTemplate,
						ptFront, dimMarker, blackBoxTransparent, null, true, false, true);
			}
		}
	} // drawTransparentMarkersWithDepth

	/**
	 * This method calls the Scaling class to calculate the minimum and maximum
	 * values required to display the requested data.
	 *
	 * @param nAxis
	 *            - to find the min/max for an axis and its associated series.
	 * @param nScaling
	 *            - the Scaling method for this search.
	 * @param bMustIncludeZero
	 *            To force a graph to include zero set this true.
	 *
	 * @param mmZoom -
	 *            indicates how the scaling algorithm should alter its search
	 *            based on ZoomData.
	 *
	 * @return The MinMaxObj containing the desired Min and Max values which
	 *         should be used for this scaling method.
	 */
	protected MinMaxObj findLimits(
		int nAxis,
		int nScaling,
		boolean bMustIncludeZero,
		MinMaxObj mmZoom) {
		// Pre-scaled limits take priority; scaling runs only when there are none.
		MinMaxObj minMaxObj = findPreScaledLimits(nAxis, nScaling, bMustIncludeZero);

		if (minMaxObj == null) {
			DataFormat dataFormat = getDataView().getDataFormat();

			// stacked scaling (2) with forced absolute series
			if (nScaling == 2 && anySeriesIsForcedToAbsolute()) {
				// When doing forced absolute on a Stacked riser, the result
				// is max(Stacked, ForcedAbsolute): scale both ways and widen
				// the stacked limits by the absolute ones.
				Scaling scaleStacked = new Scaling(m_Perspective, m_nTotalSeries, m_nTotalGroups,
						m_axisAssignments, m_depth2D, this);
				MinMaxObj minMaxObjStacked = scaleStacked.findLimits(nAxis,	nScaling, bMustIncludeZero, mmZoom, dataFormat);
				Scaling scaleForcedAbsolute = new Scaling(m_Perspective, m_nTotalSeries, m_nTotalGroups,
						m_axisAssignments, m_depth2D, this);
				MinMaxObj minMaxObjAbsoluteForced = scaleForcedAbsolute.findLimits(
						nAxis, 6, bMustIncludeZero, mmZoom, dataFormat);

				// The stacked limits are widened by the limits of scaling method 6.
				minMaxObjStacked.testRawValueMin(minMaxObjAbsoluteForced.getAdjMin());

				minMaxObjStacked.testRawValueMax(minMaxObjAbsoluteForced.getAdjMax());

				minMaxObj = minMaxObjStacked;
				} else {

				Scaling scaleNew = new Scaling(m_Perspective, m_nTotalSeries, m_nTotalGroups,
						m_axisAssignments, m_depth2D, this);

				minMaxObj = scaleNew.findLimits(nAxis, nScaling, bMustIncludeZero, mmZoom, dataFormat);
			}
		}

		return minMaxObj;
	}

	/**
		Returns the coordinate the risers of series s start from.
	 */
	public int getBaseCoord(int s) {
		// Risers start at zero when scaling from zero is set or when a non-absolute chart has
		// negative data; otherwise they start at the axis base.
		boolean isFromZero = true;

		INumericAxis yAxisObj = whichAxisForSeries(s, null);

	    isFromZero = m_Perspective.getScaleFromZero()
				|| (yAxisObj.hasNegData() && !m_bAbsolute);

		if (isFromZero) {
			return (int) yAxisObj.getValueCoord(0.0);
		} else {
			return (int) yAxisObj.getBaseCoord();
		}
	}

	/**
	 * This method wraps up a call to the getDataValue method and returns the
	 * screen coordinate for the provided series/group combination.
	 *
	 * @param s
	 *            Series number
	 * @param g
	 *            Group number.
	 */
	public int getDataCoord(int s, int g) {
		return getDataCoord(s, g, getDataItem(), false);
	}

	/**
	 * With bCumulative the coordinate stored by the last data pass is returned and item is
	 * ignored.
	 */
	public int getDataCoord(
		int s,
		int g,
		DataItem item,
		boolean bCumulative      ) {
		INumericAxis axisObj = whichAxisForSeries(s, item);
		double val = getDataValue(s, g, item).value;
		if (bCumulative) {
			return getDataCoordCum(s, g, item);
		} else
			return (int) axisObj.getValueCoord(val);
	}

	public int getDataCoordCum(int s, int g, DataItem item) {
		return numericYCoord[s][g];
	}

	/**
	 * This method returns the screen size for plotting markers.
	 *
	 * @param s
	 *            Series number
	 * @param g
	 *            Group number
	 * @return The size of marker to plot (both the X and Y coordinates).
	 */
	public int getMarkerSize(int s, int g) {
		// Truncates after scaling: size 10 gives 16 and size 7 gives 11.
		return (int) (m_Perspective.getMarkerSize(s, g) * PGSDK_MARKER_SCALING_FACTOR);
	}

	/**
	 * This method returns the marker shape which should be used for this chart
	 * type.
	 *
	 * @param idMarkerSeries
	 *            Marker series Identity object
	 * @return The shape of the marker to plot.
	 */
	public MarkerTemplate getMarkerShape(IdentObj idMarkerSeries) {
		return m_Perspective.getMarkerTemplate(idMarkerSeries);
	}

	// Unless exact color by height is set, the value snaps to the nearest
	// lower Y1 axis label.
	public double getQuantizedDataValue(int nSeries, int nGroup, DataItem item) {
		double fValue = getDataValue(nSeries, nGroup, item).value;

		boolean bExact = m_Perspective.getExactColorByHeight();
		if (!bExact) {
			List<Double> dLabels = m_Y1Axis.getNumericLabelsAsDouble(); // uses the Y1 axis labels
			int nLabels = dLabels.size();
			assert (nLabels > 1);
			boolean bFound = false;
			// Snaps to the nearest Y1 label, with ties going up. With labels 0, 10 and 20, a value
			// of 4 gives 0, 5 gives 10 and 25 gives 20. At least two labels are needed.
			for (int i = 1; i < nLabels; i++) {
				double fPrev = dLabels.get(i - 1).doubleValue();
				double fCurr = dLabels.get(i).doubleValue();
				double fMid = (fPrev + fCurr) / 2.0;
				if (fValue < fMid) {
					fValue = fPrev;
					bFound = true;
					break;
				}
			}

			if (!bFound) {
				fValue = dLabels.get(nLabels - 1).doubleValue();
			}
		}
		return fValue;
	}


	public INumericAxis getX1Axis() {return m_X1Axis;}

	public INumericAxis getY1Axis() {return m_Y1Axis;}

	public INumericAxis getY2Axis() {return m_Y2Axis;}

	public INumericAxis getY3Axis() {return m_Y3Axis;}

	public INumericAxis getY4Axis() {return m_Y4Axis;}

	public INumericAxis getY5Axis() {return m_Y5Axis;}

	public IOrdinalAxis getO1Axis() {return m_O1Axis;}

	/**
	 * Initializes internal data members.
	 */
	public void init() {
		super.init();

		m_O1Axis = null;
		m_X1Axis = null;
		m_Y1Axis = null;
		m_Y2Axis = null;
		m_Y3Axis = null;
		m_Y4Axis = null;
		m_Y5Axis = null;
		m_Z1Axis = null;
	}

	/**
	 * Returns whether the axis of the given series is ascending.
	 *
	 * @param nSeries
	 */
	protected boolean isAxisAscending(int nSeries) {
		INumericAxis axis = whichAxisForSeries(nSeries, getDataItem());
		return axis.isAscending();
	}

	/**
	 * Stops at the first bar series (type 1).
	 */
	public boolean isComboWithBar() {
		boolean bIsCombo = false;
		SeriesEnumerator sEnum = SeriesEnumerator.getIterator(m_Perspective,
				m_Perspective.getAccess());
		while (sEnum.hasNext() && !bIsCombo) {
			int s = sEnum.next();
			assert (s >= 0 && s < m_nTotalSeries);
			if (m_depth2D.getSeriesType(s) == 1) {
				bIsCombo = true;
			}
		}

		return bIsCombo;
	}

	/**
	 * Returns true as soon as one series is not a bar.
	 */
	public boolean isComboWithNonBar() {
		boolean bIsCombo = false;
		SeriesEnumerator sEnum = SeriesEnumerator.getIterator(m_Perspective,
				getDataView());
		while (sEnum.hasNext() && !bIsCombo) {
			int s = sEnum.next();
			assert (s >= 0 && s < m_nTotalSeries);
			if (m_depth2D.getSeriesType(s) != 1) {
				bIsCombo = true;
			}
		}
		return bIsCombo;
	}

	/**
	 * Finds the nearest series before "sCurrent" on the same axis, with the
	 * same sign and the same riser type.
	 *
	 * @param sCurrent
	 *            The riser series whose previous series we wish to find.
	 * @param gCurrent
	 *            The group to look at.
	 * @param axisCurrent
	 *            The axis of the current series.
	 * @param bNegCurrent
	 *            Whether the current value is negative.
	 * @return The index of the previous series, or NO_PREVIOUS_SERIES.
	 */
	protected int prevSeriesForAxis(
		int sCurrent,
		int gCurrent,
		int axisCurrent,
		boolean bNegCurrent) {
		// Walks the series in reverse and skips those at or after sCurrent, so the first match is
		// the nearest earlier series.
		SeriesEnumerator sEnum = m_sEnumReverseForPrev;

		int nPrevSeries = NO_PREVIOUS_SERIES; // this has no legal value, so it
												// is the definitive end-code.
		int axis;
		int nRiserCurrent;
		boolean bNegPrev;

		nRiserCurrent = m_depth2D.getSeriesType(sCurrent);

		INumericAxis axisObj;
		int zeroCoord;
		int s;

		sEnum.reset();
		while (sEnum.hasNext()) {
			// get the peer
			s = sEnum.next();
			if (s >= sCurrent) {
				// if it is ahead of at the current series, ignore it.
				continue;
			}

			axis = getAxisAssignment(s);
			if (axis != axisCurrent)
				continue;

			switch (axis) {
				case 0 :
					axisObj = m_Y1Axis;
					break;
				case 1 :
					axisObj = m_Y2Axis;
					break;
				case 2 :
					axisObj = m_Y3Axis;
					break;
				case 3 :
					axisObj = m_Y4Axis;
					break;
				case 4 :
					axisObj = m_Y5Axis;
					break;
				case 7 :
					axisObj = m_X1Axis;
					break;
				case 8 :
					axisObj = m_Z1Axis;
					break;
				default :
					throw new RuntimeException("Invalid axis = " + axis);
			}
			zeroCoord = (int) axisObj.getValueCoord(0.0);
			// The sign is judged by comparing the coordinate with the zero coordinate.
			bNegPrev = numericYCoord[s][gCurrent] < zeroCoord;
			if (bNegPrev != bNegCurrent) {
				continue;
			}

			int nRiserType = m_depth2D.getSeriesType(s);
			// only consider risers of the same type
			if (nRiserType == nRiserCurrent) {
				nPrevSeries = s;
				break;
			}

		} // end while (sEnum.hasNext())

		return nPrevSeries;

	}

	/**
	 * Finds the nearest series before "sCurrent" on the given axis.
	 *
	 * @param sCurrent
	 *            The riser series whose previous series we wish to find.
	 * @param gCurrent
	 *            The group to look at.
	 * @param axisObjDesired
	 *            The axis of the current series.
	 * @return The index of the previous series, or NO_PREVIOUS_SERIES.
	 */
	protected int prevSeriesForAxis(
		int sCurrent,
		int gCurrent,
		IAxis axisObjDesired,
		boolean bNegValue    ) {
		return prevSeriesForAxis(sCurrent, gCurrent, axisObjDesired
				.getAxisObjID(), bNegValue);
	}

	protected double processOneStackedValue(
		int s,
		int g,
		INumericAxis yAxisObj,
		double fValue,
		SumObj sumObj    ) {

		// Y2 membership is decided here by axis identity.
		boolean bPositive = fValue >= 0;
		boolean bY2 = yAxisObj == m_Y2Axis;
		int nRiser = m_depth2D.getSeriesType(s);

		// Zero counts as positive. The riser top is placed at the new running sum of its side.
		double fNewSum = sumObj.getSum(bPositive, bY2, nRiser) + fValue;
		sumObj.setSum(bPositive, bY2, nRiser, fNewSum);
		numericYCoord[s][g] = (int) yAxisObj.getValueCoord(fNewSum);

		// mark the data but keep processing
		if (isIgnoredOffScale(yAxisObj, fNewSum)) {
			// An off-scale sum only clears this point; the sum still carries on to later series.
			m_dataOK[s][g] = false;
		}
		return fNewSum;
	} // end processOneStackedValue()

	/**
	 * Returns whether series are assigned both to Y1 and to another axis.
	 */
	public boolean seriesAssignedToBothAxes() {
		// Stops as soon as both kinds of assignment have been seen.
		int assignedAxis;
		boolean bAssignedToY1 = false;
		boolean bAssignedToOtherY = false;
		SeriesEnumerator sEnum = getResetSeriesEnumerator();
		while (sEnum.hasNext()) {
			int s = sEnum.next();
			assert (s >= 0 && s < m_nTotalSeries);
			assignedAxis = getAxisAssignment(s);
			bAssignedToY1 |= (assignedAxis == 0);
			bAssignedToOtherY |= (assignedAxis != 0);
			if (bAssignedToY1 && bAssignedToOtherY) {
				break;
			}
		}

		return (bAssignedToY1 && bAssignedToOtherY);
	}

	/**
	 * A hook for subclasses; limits stay unchanged here.
	 */
	public void setNonDataLimits(MinMaxObj mm) {
		// does nothing by default
	}

	// /////////////////////////////////////////////////////////////////////////
	// Protected Methods / Private Methods
	// ////////////////////////////////////////////////////////////////////////

	/**
	 * Finds the axis object the given series and data item are assigned to.
	 *
	 * @param s
	 *            The series.
	 * @param item
	 *            The data item, or null.
	 * @return The INumericAxis reference object, or null.
	 */
	protected INumericAxis whichAxisForSeries(int s, DataItem item) {
		// Axis numbers 0 to 4 map to Y1 to Y5, 7 to X1 and 8 to Z1. Any other number, or an axis
		// that was not created, gives null.
		int axis = axisAssignedToSeries(s, item);
		INumericAxis axisObj;
		switch (axis) {
			case 0 :
				axisObj = m_Y1Axis;
				break;
			case 1 :
				axisObj = m_Y2Axis;
				break;
			case 2 :
				axisObj = m_Y3Axis;
				break;
			case 3 :
				axisObj = m_Y4Axis;
				break;
			case 4 :
				axisObj = m_Y5Axis;
				break;
			case 7 :
				axisObj = m_X1Axis;
				break;
			case 8 :
				axisObj = m_Z1Axis;
				break;
			default :
				axisObj = null;
		}

		return axisObj;
	}

	public int axisAssignedToSeries(int s, DataItem item) {

		int nAxis;
		// Multi-Y charts always use the series' assignment. Otherwise the item's associated axis
		// decides, and a null item or axis 0 falls back to the series' assignment.
		if (m_gt.isMultiY()) {
			nAxis = getAxisAssignment(s);
		} else {
			if (item == null)
				nAxis = 0;
			else
				nAxis = item.getAssocAxis();
			if (nAxis == 0)
				nAxis = getAxisAssignment(s);
		}
		return nAxis;

	}
	// choose the ordinal axis type
	protected int getOrdinalType() {

		// Extend-to-frame-edge wins only when there is no bar series. Bar charts then choose by
		// absolute, stacked dual-Y and spacing exception in that order, and area or marker charts
		// get type 2. Anything else keeps 1.
		int nOrdType = 1;
		if (m_bExtendToFrameEdge && !m_bIsThisAComboWithBar) {
			nOrdType = 6;
		} else if (m_gt.isRiserBar()) {
			boolean bDualAxisSpacingException = m_Perspective.getDualAxisStackedSpacingException();
			if (m_bAbsolute && bDualAxisSpacingException) {
				nOrdType = 12;
			} else if (m_bAbsolute) {
				nOrdType = 0;
			} else if (m_bStacked && m_gt.isDualY()
					&& bDualAxisSpacingException) {
				nOrdType = 11;
			} else if (m_bStacked && m_gt.isDualY() && !m_gt.isBipolar()
					&& seriesAssignedToBothAxes()) {
				nOrdType = 3;
			}
		} else if (m_gt.isRiserArea() || m_gt.isRiserMarker()) {
			nOrdType = 2;
		}
		return nOrdType;
	} // end getOrdinalAxisType


	/**
	 * Retrieves the coordinates of the data point of series s and group g.
	 */
	protected abstract Point getCoords(int s, int g);

	/**
	 * Returns the template unchanged, ignoring dataItems.
	 */
	protected String processDataTextTemplate(
		String[] dataItems,
		String dataTextTemplate) {
		return dataTextTemplate;
	}

	/**
	 * Retrieves axis object, ie. Y1, Y2, X.
	 *
	 * @param axisId
	 *            indicating the desired axis
	 * @return the axis wanted, or null
	 */

	public IAxis getAxis(int axisId) {
		// Y2 to Y5 are returned only when the descriptor has them. O1, X1 and Y1 are returned as
		// held, possibly null, and unknown IDs give null.
		AxisDescriptor axisDescriptor = m_gt.getAxisDescriptor();
		switch (axisId) {
			case 514: // O1
				return getO1Axis();
			case 524: // X1
				return getX1Axis();
			case 528: // Y1
				return getY1Axis();
			case 532: // Y2
				if (axisDescriptor.hasY2())
					return getY2Axis();
				break;
			case 685: // Y3
				if (axisDescriptor.hasY3())
					return getY3Axis();
				break;
			case 690: // Y4
				if (axisDescriptor.hasY4())
					return getY4Axis();
				break;
			case 695: // Y5
				if (axisDescriptor.hasY5())
					return getY5Axis();
				break;
		}
		return null;
	}

	public Point2D getDataValuesXY(int s, int g) {
		// stacked charts use the cumulative values
		if (m_gt.isStacked()) {
			// Stacked charts use the cumulative sum and never return null; others return null for
			// invalid points. Groups are 1-based on X.
			return new Point2D.Double(g + 1, m_fStackedCumulativeValues[s][g]);

		}

		DatumObj dObj = getDataValue(s, g);
		if (!dObj.m_bOK)
			return null;
		return new Point2D.Double(g + 1, dObj.value);

	}

	public int getXAxisMaxCoord() {
		assert (false); //to be implemented
		return 0;
	}

	public int getXAxisMinCoord() {
		assert (false); //to be implemented
		return 0;
	}

	public int getYAxisCoord(int seriesId, double v) {
		INumericAxis yAxis = whichAxisForSeries(seriesId, null);
		return (int) yAxis.getValueCoord(v);
	}

	/**
	 * Both axis limits count as inside.
	 */
	public boolean isYValueWithinAxis(int seriesId, double v) {
		INumericAxis yAxis = whichAxisForSeries(seriesId, null);
		if(v<yAxis.getMinValue())
			return false;
		if(v>yAxis.getMaxValue())
			return false;
		return true;
	}
	
	public int getXAxisCoord(int seriesId, double v) {
		assert (false); //to be implemented
		return 0;
	}

	public int getXAxisCoord(double v) {
		assert (false); //to be implemented
		return 0;
	}

	public double getXAxisValue(int coord) {
		assert (false); //to be implemented
		return 0;
	}

}
