package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.trendline;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.IDataProcessor;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.text.Format;
import java.util.ArrayList;
import java.util.List;

/**
 * Least-squares line y = a x + b over the present points; fewer than two give
 * no curve and no texts.
 */
public class LinearTrendlineEngine implements ITrendlineEngine2 {
	/** A curve's samples; on a log axis the line bends. */
	private static final int CURVE_SEGMENTS = 8;

	private int m_nCount;
	private double m_fMinX;
	private double m_fMaxX;
	private double m_fSlope;
	private double m_fIntercept;
	private double m_fCorrelation;
	private int m_nSeries;
	private IDataProcessor m_dp;

	/** A straight line is not smoothed. */
	public void setSmoothingFactor(int nFactor) {
	}

	/**
	 * Null points are skipped and not counted; the slope and intercept come from the least-squares
	 * normal equations over the sums.
	 */
	public void processDataValues(List<Point2D> data) {
		double fSumX = 0, fSumY = 0, fSumXX = 0, fSumXY = 0, fSumYY = 0;
		m_nCount = 0;
		m_fMinX = Double.MAX_VALUE;
		m_fMaxX = -Double.MAX_VALUE;
		for (Point2D point : data) {
			if (point == null)
				continue;
			double fX = point.getX(), fY = point.getY();
			m_nCount++;
			m_fMinX = Math.min(m_fMinX, fX);
			m_fMaxX = Math.max(m_fMaxX, fX);
			fSumX += fX;
			fSumY += fY;
			fSumXX += fX * fX;
			fSumXY += fX * fY;
			fSumYY += fY * fY;
		}
		// Example: (1,10), (2,20), (3,30), (4,40) give fVarX = 4*30 - 10*10 = 20 and fCovXY =
		// 4*300 - 10*100 = 200, so the slope is 10 and the intercept is (100*30 - 10*300)/20 = 0.
		double fVarX = m_nCount * fSumXX - fSumX * fSumX;
		double fCovXY = m_nCount * fSumXY - fSumX * fSumY;
		m_fSlope = fCovXY / fVarX;
		m_fIntercept = (fSumY * fSumXX - fSumX * fSumXY) / fVarX;
		// Pearson's r; getCorrelationText shows its square.
		m_fCorrelation = fCovXY
				/ Math.sqrt(fVarX * (m_nCount * fSumYY - fSumY * fSumY));
	}

	/**
	 * Keeps the series and processor for generateExtraCurve and the axis checks, so this call must
	 * come before generateExtraCurve.
	 */
	public List<Point> generateCurve(int s, IDataProcessor dp) {
		m_nSeries = s;
		m_dp = dp;
		return clippedLine(m_fMinX, m_fMaxX);
	}

	/**
	 * Spans the whole X axis, from its minimum to its maximum coordinate, not just the data's X
	 * range.
	 */
	public List<Point> generateExtraCurve() {
		return clippedLine(m_dp.getXAxisValue(m_dp.getXAxisMinCoord()),
				m_dp.getXAxisValue(m_dp.getXAxisMaxCoord()));
	}

	public String getEquationText(Format format) {
		if (m_nCount < 2)
			return "";
		return "y = " + format.format(m_fSlope) + "x + "
				+ format.format(m_fIntercept);
	}

	public String getCorrelationText(Format format) {
		if (m_nCount < 2)
			return "";
		return "R\u00b2 = " + format.format(m_fCorrelation * m_fCorrelation);
	}

	/**
	 * The line from fX1 to fX2 in VC where it is within the Y axis, ending
	 * where it leaves the axis.
	 */
	private List<Point> clippedLine(double fX1, double fX2) {
		List<Point> points = new ArrayList<Point>();
		if (m_nCount < 2)
			return points;
		double fPrevX = fX1;
		boolean bPrevWithin = false;
		// Takes CURVE_SEGMENTS + 1 samples, both ends included; where a sample and the one before
		// it fall on different sides of the axis edge, the crossing is added first.
		for (int i = 0; i <= CURVE_SEGMENTS; i++) {
			double fX = fX1 + (fX2 - fX1) * i / CURVE_SEGMENTS;
			boolean bWithin = isWithinAxis(fX);
			if (i > 0 && bWithin != bPrevWithin)
				addPoint(points, bWithin ? findAxisEnd(fX, fPrevX)
						: findAxisEnd(fPrevX, fX));
			if (bWithin)
				addPoint(points, fX);
			fPrevX = fX;
			bPrevWithin = bWithin;
		}
		return points;
	}

	/** The last X from fWithin towards fOutside within the axis, to the bit. */
	private double findAxisEnd(double fWithin, double fOutside) {
		double fMid = (fWithin + fOutside) / 2;
		// Stops when the midpoint rounds to one of the ends, which happens once the two values are
		// adjacent doubles.
		while (fMid != fWithin && fMid != fOutside) {
			if (isWithinAxis(fMid))
				fWithin = fMid;
			else
				fOutside = fMid;
			fMid = (fWithin + fOutside) / 2;
		}
		return fWithin;
	}

	private boolean isWithinAxis(double fX) {
		return m_dp.isYValueWithinAxis(m_nSeries, m_fSlope * fX + m_fIntercept);
	}

	private void addPoint(List<Point> points, double fX) {
		points.add(new Point(m_dp.getXAxisCoord(m_nSeries, fX),
				m_dp.getYAxisCoord(m_nSeries, m_fSlope * fX + m_fIntercept)));
	}
}
