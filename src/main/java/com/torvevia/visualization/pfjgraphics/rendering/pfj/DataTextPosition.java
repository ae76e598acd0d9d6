package com.torvevia.visualization.pfjgraphics.rendering.pfj;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.JGraphType;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Places a data label of a given size by its data text position: 1 outside
 * the value end (away from the base), 2 inside the end, 3 inside the base,
 * 4 centred between the base and the end, 5 at an angle and radius from the
 * point; 0 takes the secondary position.
 */
public class DataTextPosition {
	/**
	 * The space (VC) between a label and the end or base it is placed by: more
	 * than half a default marker.
	 */
	static final int LABEL_GAP = 200;

	private final int m_nPosition;
	private final Dimension m_dimLabel;
	private final Point m_ptPoint;
	private final int m_nBaseCoord;
	private final int m_nSign;
	private final boolean m_bHorz;
	private final double m_fAngle;
	private final double m_fDist;

	/**
	 * The point (ptCenterTop, moved by the series' front offset as markers
	 * are), the base coordinate (the previous series' coordinate for position
	 * 4 when bPrevCoordValid), the value's sign and the axis' direction place
	 * the label; the graph type, the chart's depth offset, the riser thickness,
	 * the cumulative values and the combo and date-scale flags are accepted
	 * as the caller has them.
	 */
	public DataTextPosition(int nDataTextPosition, int nDataTextPositionSecondary, JGraphType gt,
			Point ptTwoHalfDOffset, int nBaseCoord, Point ptCenterTop, int nRiserThickness,
			Dimension dimLabel, Point ptFrontOffset, double fDataValue, double fStackedCumVal,
			double fPercentCumVal, boolean bHorz, boolean bAscending, double fAngle, double fDist,
			boolean bIsComboWithNonBar, int nPrevCoord, boolean bPrevCoordValid, boolean bIsDateScale) {
		m_nPosition = nDataTextPosition != 0 ? nDataTextPosition : nDataTextPositionSecondary;
		m_dimLabel = dimLabel;
		m_ptPoint = new Point(ptCenterTop.x - ptFrontOffset.x, ptCenterTop.y - ptFrontOffset.y);
		int nBase = m_nPosition == 4 && bPrevCoordValid ? nPrevCoord : nBaseCoord;
		m_nBaseCoord = nBase - (bHorz ? ptFrontOffset.x : ptFrontOffset.y);
		m_nSign = (fDataValue >= 0) == bAscending ? 1 : -1;
		m_bHorz = bHorz;
		m_fAngle = Math.toRadians(fAngle);
		m_fDist = fDist;
	}

	/** The label's rectangle (VC). */
	public Rectangle calcPosition() {
		int nValue = m_bHorz ? m_ptPoint.x : m_ptPoint.y;
		int nOrdinal = m_bHorz ? m_ptPoint.y : m_ptPoint.x;
		int nOffset = (m_bHorz ? m_dimLabel.width : m_dimLabel.height) / 2 + LABEL_GAP;
		int nCenter;
		switch (m_nPosition) {
			case 2 :
				nCenter = nValue - m_nSign * nOffset;
				break;
			case 3 :
				nCenter = m_nBaseCoord + m_nSign * nOffset;
				break;
			case 4 :
				nCenter = (m_nBaseCoord + nValue) / 2;
				break;
			case 5 :
				return centredAt(m_ptPoint.x + (int) Math.round(m_fDist * Math.cos(m_fAngle)),
						m_ptPoint.y + (int) Math.round(m_fDist * Math.sin(m_fAngle)));
			default :
				nCenter = nValue + m_nSign * nOffset;
		}
		return m_bHorz ? centredAt(nCenter, nOrdinal) : centredAt(nOrdinal, nCenter);
	}

	private Rectangle centredAt(int x, int y) {
		return new Rectangle(x - m_dimLabel.width / 2, y - m_dimLabel.height / 2, m_dimLabel.width,
				m_dimLabel.height);
	}
}
