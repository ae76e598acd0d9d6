/*
 * Checks the fitted curves, equation labels and user lines that JChart_2D_Line draws for one
 * series. chart() sets the series' CurveFitType on a line chart with extra flags, and points()
 * flattens a drawn shape to integer points so they can be compared with marker centres, data
 * coordinates and axis coordinates within one unit. Curves are object id 3001, the equation text
 * 3002 and its box 3003, all for series 0. The last test compares the drawn-object counts of two
 * calculations of the same Perspective, clearing the list between them because calc appends to it.
 */
package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine;

import static com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.TestCharts.*;
import static org.junit.jupiter.api.Assertions.*;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.AxisTemplate;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.Perspective;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.DetObj;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.trendline.TrendlineType;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Attr;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Identity;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Trendlines and user lines. */
class JChart_2D_LineTrendlineTest {

	/**
	 * nFlags is ORed into LINE, so 0 gives a plain line chart and HORIZONTAL swaps the axes.
	 */
	private static Perspective chart(int nFlags, TrendlineType type, Double... values) {
		Perspective p = perspective(JGraphType.LINE | nFlags, values);
		p.set(p.getSeries(0), Attr.CurveFitType, type);
		return p;
	}

	private static List<Point> points(DetObj obj) {
		List<Point> points = new ArrayList<Point>();
		double[] coords = new double[6];
		// A null transform yields the shape's own coordinates.
		for (PathIterator it = obj.getShape().getPathIterator(null); !it.isDone(); it.next()) {
			it.currentSegment(coords);
			// Only the first coordinate pair of each segment is kept; a close segment writes no
			// coordinates, so it repeats the previous point.
			points.add(new Point((int) coords[0], (int) coords[1]));
		}
		return points;
	}

	@Test
	void drawsTheLinearTrendlineAndItsEquation() {
		Perspective p = chart(0, TrendlineType.FIT_LINEAR, 10.0, 20.0, 30.0, 40.0);
		p.set(p.getSeries(0), Attr.DisplayEquation, true);
		p.set(p.getSeries(0), Attr.DisplayCorrelation, true);
		JChart_2D_Line chart = calc(p);

		List<DetObj> curves = drawn(p, 3001, 0);
		// The fitted curve plus the extra curve across the X axis.
		assertEquals(2, curves.size());
		List<Point> curve = points(curves.get(0));
		List<DetObj> markers = drawn(p, 503, 0);
		// The data lies exactly on y = 10x, so the fit passes through the first and last points.
		assertEquals(bounds(markers.get(0)).getCenterX(), curve.get(0).x, 1);
		assertEquals(chart.getDataCoord(0, 0), curve.get(0).y, 1);
		assertEquals(bounds(markers.get(3)).getCenterX(), curve.get(curve.size() - 1).x, 1);
		assertEquals(chart.getDataCoord(0, 3), curve.get(curve.size() - 1).y, 1);
		// the extra curve spans the whole X axis, up to where it leaves the Y axis at 40
		Rectangle extra = bounds(curves.get(1));
		assertEquals(chart.getXAxisMinCoord(), extra.x, 1);
		assertEquals(curve.get(curve.size() - 1).x, extra.x + extra.width, 1);

		// Equation and correlation share one text; an exact fit gives slope 10, intercept 0 and R²
		// 1.
		assertEquals(List.of("y = 10x + 0 R\u00b2 = 1"), texts(p, 3002, 0));
		Rectangle box = bounds(drawn(p, 3003, 0).get(0));
		// The box is drawn at the same bounds as the equation text.
		assertEquals(bounds(drawn(p, 3002, 0).get(0)), box);
		assertTrue(box.width < 10000 && box.height < 2000);
	}

	@Test
	void movingAverageMissingValuesAndHorizontalCharts() {
		Perspective p = chart(0, TrendlineType.FIT_MOVING_AVERAGE, 10.0, 20.0, 30.0, 40.0);
		JChart_2D_Line chart = calc(p);
		List<Point> curve = points(drawn(p, 3001, 0).get(0));
		// Four values give three averages of neighbouring pairs, 15, 25 and 35, each placed at the
		// centre of group i + 1.
		assertEquals(3, curve.size());
		for (int i = 0; i < 3; i++) {
			assertEquals(chart.getY1Axis().getValueCoord(15 + 10 * i), curve.get(i).y, 1);
			assertEquals(chart.getO1Axis().getCenterCoord(i + 1), curve.get(i).x, 1);
		}

		// The fit skips the missing point: 10, 30, 40 at x 1, 3, 4 still give y = 10x, and without
		// DisplayCorrelation only the equation is shown.
		p = chart(0, TrendlineType.FIT_LINEAR, 10.0, null, 30.0, 40.0);
		p.set(p.getSeries(0), Attr.DisplayEquation, true);
		calc(p);
		assertEquals(List.of("y = 10x + 0"), texts(p, 3002, 0));

		// With HORIZONTAL the value runs along x and the groups along y.
		p = chart(JGraphType.HORIZONTAL, TrendlineType.FIT_LINEAR, 10.0, 20.0, 30.0, 40.0);
		chart = calc(p);
		curve = points(drawn(p, 3001, 0).get(0));
		assertEquals(chart.getDataCoord(0, 0), curve.get(0).x, 1);
		assertEquals(chart.getO1Axis().getCenterCoord(0), curve.get(0).y, 1);
	}

	@Test
	void clipsTheTrendlineToTheYAxis() {
		Perspective p = chart(0, TrendlineType.FIT_LINEAR, 10.0, 20.0, 30.0, 40.0);
		p.set(AxisTemplate.Y1_AXIS.getAxis(), Attr.ScaleMinAuto, false);
		p.set(AxisTemplate.Y1_AXIS.getAxis(), Attr.ScaleMaxAuto, false);
		// With a fixed maximum of 30, y = 10x leaves the axis at x = 3, so the curve ends at the
		// value 30 over group index 2.
		p.set(AxisTemplate.Y1_AXIS.getAxis(), Attr.ScaleMax, 30);
		JChart_2D_Line chart = calc(p);
		List<Point> curve = points(drawn(p, 3001, 0).get(0));
		Point last = curve.get(curve.size() - 1);
		assertEquals(chart.getY1Axis().getValueCoord(30), last.y, 1);
		assertEquals(chart.getO1Axis().getCenterCoord(2), last.x, 1);
	}

	@Test
	void drawsUserLinesAcrossTheFrame() {
		Perspective p = perspective(JGraphType.LINE, new Double[] { 10.0, 20.0, 30.0, 40.0 });
		p.set(AxisTemplate.Y1_AXIS.getAxis(), Attr.UserLines, new double[] { 25 });
		// The O1 user line at 2 is drawn at the centre of group index 1.
		p.set(AxisTemplate.O1_AXIS.getAxis(), Attr.UserLines, new double[] { 2 });
		JChart_2D_Line chart = calc(p);
		Rectangle frame = p.getRect(Identity.Frame);

		// Objects with id 528 and series -1, picked by the Y1 axis ident with misc 0.
		Rectangle y1Line = bounds(drawn(p, 528, -1).stream().filter(obj -> obj.getIdentObj()
				.equals(AxisTemplate.Y1_AXIS.getAxis().changeMisc(0))).findFirst().get());
		// A zero-height line across the whole frame width.
		assertEquals(new Rectangle(frame.x, (int) chart.getY1Axis().getValueCoord(25), frame.width, 0), y1Line);
		Rectangle o1Line = bounds(drawn(p, 514, -1).stream().filter(obj -> obj.getIdentObj()
				.equals(AxisTemplate.O1_AXIS.getAxis().changeMisc(0))).findFirst().get());
		assertEquals(new Rectangle((int) chart.getO1Axis().getCenterCoord(1), frame.y, 0, frame.height), o1Line);

		int nDrawn = p.getDetectiv().getObjects().size();
		p.getDetectiv().getObjects().clear();
		p.set(Identity.Graph, Attr.PDECalc, true);
		calc(p);
		// PDECalc makes the same chart produce two fewer objects.
		assertEquals(nDrawn - 2, p.getDetectiv().getObjects().size());
	}
}
