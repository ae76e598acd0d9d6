/*
 * Holds the state that the 2D charts share. calc runs init and then copyParams, which reads the
 * graph type, enumerators, counts, depth settings and axis assignments from the Perspective and
 * its DataView, and builds the Depth2D last. calcForceAbsolute repeats that setup, then turns
 * stacking off and narrows the series enumerator. The data, axis and colour helpers read these
 * fields, so copyParams has to run before them.
 */
package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.AxisTemplate;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.DataLabels;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.GroupsEnumerator;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.Perspective;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.SeriesEnumerator;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.data.DataItem;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.data.DataView;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.data.DatumObj;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.BlackBoxObj;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.Detectiv;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.IBlackBox;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.axis.IAxis;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.axis.INumericAxis;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Attr;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.IdentObj;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Identity;

import java.util.stream.IntStream;

/**
 * The base of the 2D charts: the chart's parameters, its data, series and
 * groups, and its frame.
 */
public abstract class JChart_2D {
	protected Perspective m_Perspective;
	protected JGraphType m_gt;
	protected DataLabels m_DataLabels;
	protected GraphFrame m_Frame;
	protected Depth2D m_depth2D;

	protected boolean m_bStacked;
	/** Set when the chart is neither stacked nor percent. */
	protected boolean m_bAbsolute;
	/** Set during calcForceAbsolute's pass. */
	protected boolean m_bForceAbsoluteDrawNonStackedInProgress;

	protected SeriesEnumerator m_sEnumForward;
	protected GroupsEnumerator m_gEnumForward;
	protected int m_nTotalSeries;
	protected int m_nTotalGroups;
	/** The number of series and groups that the enumerators give. */
	protected int m_nSeries;
	protected int m_nGroups;

	protected int m_nDepthRadius;
	protected int m_nDepthAngle;
	protected int m_nFillMissingData;
	protected int m_nSeriesLooping;
	/** The axis number of each series. */
	protected int[] m_axisAssignments;

	protected JChart_2D(Perspective ppj) {
		m_Perspective = ppj;
	}

	public void calc() {
		init();
		copyParams();
	}

	/**
	 * calc in absolute mode, over the series forced to absolute only.
	 */
	public void calcForceAbsolute() {
		init();
		copyParams();
		// copyParams has just set these from the graph type, so they are overridden only after it
		// runs.
		m_bStacked = false;
		m_bAbsolute = true;
		m_bForceAbsoluteDrawNonStackedInProgress = true;
		// Only the series that the Perspective forces to absolute are kept; m_nSeries follows, but
		// m_nTotalSeries and the axis assignments still cover all series.
		m_sEnumForward = new SeriesEnumerator(IntStream.range(0, m_nTotalSeries)
				.filter(s -> m_Perspective.getForceSeriesAbsolute(s)).toArray());
		m_nSeries = m_sEnumForward.getCount();
	}

	public void init() {
		m_bForceAbsoluteDrawNonStackedInProgress = false;
		// The frame is made once and kept across calls, so its drawn-borders flag holds over both
		// passes.
		if (m_Frame == null)
			m_Frame = new GraphFrame(m_Perspective);
	}

	protected void copyParams() {
		DataView dv = getDataView();
		m_gt = m_Perspective.getJGraphType();
		m_bStacked = m_gt.isStacked();
		m_bAbsolute = !m_bStacked && !m_gt.isScalingPercent();
		m_sEnumForward = SeriesEnumerator.getIterator(m_Perspective, dv);
		m_gEnumForward = GroupsEnumerator.getIterator(dv);
		m_nTotalSeries = dv.getNumTotalSeries();
		m_nTotalGroups = dv.getNumTotalGroups();
		m_nSeries = m_sEnumForward.getCount();
		m_nGroups = m_gEnumForward.getCount();

		m_nDepthRadius = m_Perspective.getInt(Identity.Graph, Attr.DepthRadius, 0);
		m_nDepthAngle = m_Perspective.getInt(Identity.Graph, Attr.DepthAngle, 45);
		m_nSeriesLooping = m_Perspective.getInt(Identity.Graph, Attr.SeriesLooping, 16);
		m_nFillMissingData = m_Perspective.getInt(Identity.Graph, Attr.FillMissingData, 0);
		// With a nonzero FillMissingData the storage fills its gaps before any value is read.
		if (m_nFillMissingData != 0)
			dv.getDataStorage().fillMissingData();

		m_axisAssignments = new int[m_nTotalSeries];
		for (int s = 0; s < m_nTotalSeries; s++) {
			int nAxis = m_Perspective.getInt(m_Perspective.getSeries(s), Attr.AxisAssignment, 0);
			// only the axes that the graph type has: Y1-Y5 multi Y, Y1-Y2 dual Y
			boolean bValid = m_gt.isMultiY() ? nAxis >= 0 && nAxis <= 4
					: m_gt.isDualY() && nAxis == 1;
			// An axis the graph type lacks falls back to 0. For example, AxisAssignment 3 gives 0
			// on a dual Y chart, where only 1 is kept, but stays 3 on a multi Y chart, which keeps
			// 0 to 4.
			m_axisAssignments[s] = bValid ? nAxis : 0;
		}
		// Built last, since it takes the enumerator and the stacking set above.
		m_depth2D = new Depth2D(m_Perspective, m_sEnumForward, m_bStacked, m_nDepthRadius, m_nDepthAngle);
	}

	public DataView getDataView() {
		return m_Perspective.getAccess();
	}

	public SeriesEnumerator getResetSeriesEnumerator() {
		// The enumerator is shared, so a reset also moves any caller still iterating it.
		m_sEnumForward.reset();
		return m_sEnumForward;
	}

	public GroupsEnumerator getResetGroupsEnumerator() {
		m_gEnumForward.reset();
		return m_gEnumForward;
	}

	/** The data item that holds the values. */
	protected DataItem getDataItem() {
		return DataItem.DI_GENERAL;
	}

	public DatumObj getDataValue(int s, int g) {
		return getDataValue(s, g, getDataItem());
	}

	public DatumObj getDataValue(int s, int g, DataItem item) {
		DataView dv = getDataView();
		boolean bOK = dv.isCellNumeric(s, g, item);
		// A cell that isn't numeric gives 0 flagged not OK, so callers must test the flag rather
		// than the value.
		return new DatumObj(bOK ? dv.getDataAsDouble(s, g, item) : 0, bOK);
	}

	public int getAxisAssignment(int s) {
		return m_axisAssignments[s];
	}

	private static IdentObj getAxisIdent(int nAxis) {
		return AxisTemplate.getTemplate(nAxis).getAxis();
	}

	/** Whether the value can't be shown on the axis: one <= 0 on a log scale. */
	protected boolean isBadValueInLogscale(IAxis axis, double fValue) {
		// The axis number is mapped through AxisTemplate to the axis object, whose log scale
		// setting decides.
		return fValue <= 0 && m_Perspective.getLogScale(getAxisIdent(axis.getAxisObjID()));
	}

	/** Whether the value lies outside the axis range while DisplayOffScale is off. */
	protected boolean isIgnoredOffScale(INumericAxis axis, double fValue) {
		// DisplayOffScale defaults to true, so by default no value is ignored.
		return !m_Perspective.getBool(getAxisIdent(axis.getAxisObjID()), Attr.DisplayOffScale, true)
				&& (fValue < axis.getMinValue() || fValue > axis.getMaxValue());
	}

	/**
	 * The axis' fixed limits, ScaleMin and ScaleMax, when neither is automatic;
	 * else null.
	 */
	protected MinMaxObj findPreScaledLimits(int nAxis, int nScaling, boolean bMustIncludeZero) {
		IdentObj idAxis = getAxisIdent(nAxis);
		// Both automatic flags default to true, so limits come back only when both are set off;
		// for example, ScaleMin 0 and ScaleMax 100 then give a MinMaxObj with a step of 20.
		if (m_Perspective.getBool(idAxis, Attr.ScaleMinAuto, true)
				|| m_Perspective.getBool(idAxis, Attr.ScaleMaxAuto, true))
			return null;
		return new MinMaxObj(m_Perspective.getDouble(idAxis, Attr.ScaleMin, 0),
				m_Perspective.getDouble(idAxis, Attr.ScaleMax, 100));
	}

	public GraphFrame getFrame() {
		return m_Frame;
	}

	public Detectiv getDrawContainer() {
		return m_Perspective.getDetectiv();
	}

	public IBlackBox assignSeriesColor(int s) {
		return new BlackBoxObj(m_Perspective, m_Perspective.getSeries(s));
	}

	public IBlackBox assignSeriesColor(int s, int g) {
		// Point colours take an IdentObj made of -3, the series and the group, instead of the
		// series ident.
		return new BlackBoxObj(m_Perspective, new IdentObj(-3, s, g));
	}
}
