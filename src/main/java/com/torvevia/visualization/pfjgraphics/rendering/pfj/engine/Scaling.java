package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.AxisTemplate;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.DataFormat;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.Perspective;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.SeriesEnumerator;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.data.DataItem;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.data.DataView;

/**
 * Finds the limits of an axis from the values of its series.
 */
public class Scaling {
	private final Perspective m_Perspective;
	private final int m_nTotalGroups;
	private final int[] m_axisAssignments;
	private final Depth2D m_depth2D;
	private final IDataProcessor m_dataProcessor;

	/** The series are those that SeriesEnumerator gives, of the nTotalSeries. */
	public Scaling(Perspective p, int nTotalSeries, int nTotalGroups, int[] axisAssignments,
			Depth2D depth2D, IDataProcessor dataProcessor) {
		m_Perspective = p;
		m_nTotalGroups = nTotalGroups;
		m_axisAssignments = axisAssignments;
		m_depth2D = depth2D;
		m_dataProcessor = dataProcessor;
	}

	/**
	 * The limits of the axis (Y1 0 ... Y5 4 over its series' values, X1 7 and
	 * Z1 8 over all series' X and size items) by the scaling method: 1
	 * absolute, 2 stacked (sums by sign), 3 percent (shares by sign), 6 only
	 * the series forced to absolute. No data gives 0..1. The zoom limits are
	 * not applied.
	 */
	public MinMaxObj findLimits(int nAxis, int nScaling, boolean bMustIncludeZero, MinMaxObj mmZoom,
			DataFormat dataFormat) {
		DataView dv = m_Perspective.getAccess();
		DataItem item = nAxis == 7 ? DataItem.DI_XY_X : nAxis == 8 ? DataItem.DI_XY_Z
				: dataFormat.getNumDataItems() > 1 ? DataItem.DI_XY_Y : DataItem.DI_GENERAL;
		boolean bLog = m_Perspective.getLogScale(AxisTemplate.getTemplate(nAxis).getAxis());
		boolean bAbsolute = nScaling != 2 && nScaling != 3;
		MinMaxObj mm = new MinMaxObj();
		SeriesEnumerator sEnum = SeriesEnumerator.getIterator(m_Perspective, dv);
		for (int g = 0; g < m_nTotalGroups; g++) {
			SumObj sumObj = new SumObj();
			double fPosTotal = 0, fNegTotal = 0;
			sEnum.reset();
			while (sEnum.hasNext()) {
				int s = sEnum.next();
				if ((nAxis < 7 && m_axisAssignments[s] != nAxis) || !dv.isCellNumeric(s, g, item)
						|| (nScaling == 6 && !m_Perspective.getForceSeriesAbsolute(s)))
					continue;
				double fValue = dv.getDataAsDouble(s, g, item);
				if (bLog && fValue <= 0)
					continue;
				boolean bPositive = fValue >= 0;
				int nRiser = m_depth2D.getSeriesType(s);
				double fSum = sumObj.getSum(bPositive, false, nRiser) + fValue;
				sumObj.setSum(bPositive, false, nRiser, fSum);
				if (bPositive)
					fPosTotal += fValue;
				else
					fNegTotal -= fValue;
				if (bAbsolute || nScaling == 2) {
					double fLimit = bAbsolute ? fValue : fSum;
					mm.testRawValueMin(fLimit);
					mm.testRawValueMax(fLimit);
				}
			}
			if (nScaling == 3 && fPosTotal + fNegTotal > 0) {
				mm.testRawValueMax(fPosTotal / (fPosTotal + fNegTotal));
				mm.testRawValueMin(-fNegTotal / (fPosTotal + fNegTotal));
			}
		}
		if (!mm.hasData()) {
			mm.testRawValueMin(0);
			mm.testRawValueMax(1);
		}
		if (bMustIncludeZero) {
			mm.testRawValueMin(0);
			mm.testRawValueMax(0);
		}
		m_dataProcessor.setNonDataLimits(mm);
		return mm;
	}
}
