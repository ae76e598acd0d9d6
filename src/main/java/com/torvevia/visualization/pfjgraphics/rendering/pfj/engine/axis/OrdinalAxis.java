package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.axis;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.AxisTemplate;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.Perspective;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.SeriesEnumerator;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.data.DataView;

/**
 * The axis of groups: equal group slots over the span, the risers of a group
 * taking RiserWidth percent of its slot. Ordinal types 0 and 12 put the
 * series side by side, 3 and 11 two stacks; 6 puts the first and last group
 * centres on the span's ends.
 */
public class OrdinalAxis extends Axis2D implements IOrdinalAxis {
	private final DataView m_dataView;
	private final int m_nOrdType;
	private int m_nMultiBarAlignMaxSeriesCount;
	private int m_nGroups;
	private int m_nRiserSlots;
	/** A group's slot and a riser's slot, as fractions of the span. */
	private double m_fGroupSlot;
	private double m_fRiserSlot;

	public OrdinalAxis(Perspective p, DataView dv, AxisTemplate template, int nOrdType,
			boolean bVerticalAxis, boolean bAscending) {
		super(p, template, bVerticalAxis, bAscending, 0, 100, true);
		m_dataView = dv;
		m_nOrdType = nOrdType;
	}

	protected void calcScale() {
		m_nGroups = m_dataView.getNumTotalGroups();
		m_fGroupSlot = m_nOrdType == 6 && m_nGroups > 1 ? 1.0 / (m_nGroups - 1) : 1.0 / m_nGroups;
		m_nRiserSlots = 1;
		if (m_nOrdType == 0 || m_nOrdType == 12) {
			m_nRiserSlots = m_nMultiBarAlignMaxSeriesCount > 0 ? m_nMultiBarAlignMaxSeriesCount
					: SeriesEnumerator.getIterator(m_Perspective, m_dataView).getCount();
		} else if (m_nOrdType == 3 || m_nOrdType == 11) {
			m_nRiserSlots = 2;
		}
		m_fRiserSlot = m_fGroupSlot * m_Perspective.getRiserWidth() / 100 / m_nRiserSlots;

		for (int g = 0; g < m_nGroups; g++) {
			m_labels.add(m_Perspective.getGroupLabel(g));
			m_labelCoords.add(getCenterCoord(g));
		}
	}

	/** The centre of group g as a fraction of the span. */
	private double getCenter(int g) {
		if (m_nOrdType != 6)
			return (g + 0.5) * m_fGroupSlot;
		return m_nGroups > 1 ? g * m_fGroupSlot : 0.5;
	}

	/** The coordinate where riser slot s of group g starts in the axis' direction. */
	private double getRiserStart(int s, int g) {
		return toCoord(getCenter(g) + (s - m_nRiserSlots / 2.0) * m_fRiserSlot);
	}

	public double getLowCoord(int s, int g) {
		return Math.min(getRiserStart(s, g), getRiserStart(s + 1, g));
	}

	public double getHighCoord(int s, int g) {
		return Math.max(getRiserStart(s, g), getRiserStart(s + 1, g));
	}

	public double getCenterCoord(int g) {
		return toCoord(getCenter(g));
	}

	public void setMultiBarAlignMaxSeriesCount(int nCount) {
		m_nMultiBarAlignMaxSeriesCount = nCount;
	}

	/** A UserLines value on O1 is a 1-based group number. */
	protected double getUserLineCoord(double fValue) {
		return getCenterCoord((int) fValue - 1);
	}
}
