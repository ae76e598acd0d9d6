package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.Perspective;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.SeriesEnumerator;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Attr;

import java.awt.Point;

/**
 * The series types, and the depth planes of a 2.5D chart: DepthRadius shared
 * by the planes, at DepthAngle; the first series in front.
 */
public class Depth2D {
	private final Perspective m_Perspective;
	private final int[] m_nPlanes;
	private final int m_nDepthPlanes;
	private final int m_nDepthRadius;
	private final int m_nDepthAngle;
	private final int m_nDefaultSeriesType;

	public Depth2D(Perspective p, SeriesEnumerator sEnum, boolean bStacked, int nDepthRadius,
			int nDepthAngle) {
		m_Perspective = p;
		m_nDepthRadius = nDepthRadius;
		m_nDepthAngle = nDepthAngle;
		// stacked series share one plane, others have one each
		m_nPlanes = new int[p.getAccess().getNumTotalSeries()];
		for (int sRel = 0; sRel < sEnum.getCount(); sRel++)
			m_nPlanes[sEnum.get(sRel)] = bStacked ? 0 : sRel;
		m_nDepthPlanes = nDepthRadius <= 0 ? 0 : bStacked ? 1 : sEnum.getCount();
		JGraphType gt = p.getJGraphType();
		m_nDefaultSeriesType = gt.isRiserBar() ? 1 : gt.isRiserArea() ? 3 : 2;
	}

	/** 1 bar, 2 line (markers), 3 area: the series' SeriesType, else the graph's riser. */
	public int getSeriesType(int s) {
		return m_Perspective.getInt(m_Perspective.getSeries(s), Attr.SeriesType, m_nDefaultSeriesType);
	}

	public int getDepthPlanes() {
		return m_nDepthPlanes;
	}

	/** The offset from the back wall to the front of the series' plane. */
	public Point getSeriesFrontOffset(int s) {
		return getOffset(m_nDepthPlanes - m_nPlanes[s]);
	}

	/** The offset from the back wall to the back of the series' plane. */
	public Point getSeriesBackOffset(int s) {
		return getOffset(m_nDepthPlanes - m_nPlanes[s] - 1);
	}

	private Point getOffset(int nPlanes) {
		if (m_nDepthPlanes == 0)
			return new Point();
		return toOffset((double) m_nDepthRadius * nPlanes / m_nDepthPlanes, m_nDepthAngle);
	}

	/** The offset of the given depth at the angle (degrees). */
	static Point toOffset(double fDepth, int nDepthAngle) {
		double fAngle = Math.toRadians(nDepthAngle);
		return new Point((int) Math.round(fDepth * Math.cos(fAngle)),
				(int) Math.round(fDepth * Math.sin(fAngle)));
	}
}
