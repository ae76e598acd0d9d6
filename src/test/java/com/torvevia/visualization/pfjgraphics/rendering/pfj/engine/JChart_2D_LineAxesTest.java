/*
 * Runs JChart_2D_Line over scatter, bubble, date and multi-axis line charts and checks the axes it
 * builds and where markers and labels land. Each test builds a Perspective, runs calc from
 * TestCharts, and then reads axis scales and value coordinates. It also reads the objects drawn
 * under an id and series, through drawn, bounds and texts. A second calc on the same Perspective
 * sees the attributes set since the first.
 */
package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine;

import static com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.TestCharts.*;
import static org.junit.jupiter.api.Assertions.*;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.AxisTemplate;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.DataFormat;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.Perspective;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.VC;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.data.DataItem;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.data.DataView;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.axis.INumericAxis;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.axis.ITimeScaleAxis;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Attr;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Identity;

import java.awt.Rectangle;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Numeric X axes and several Y axes. */
class JChart_2D_LineAxesTest {

	/** One series of (x, y[, third item]) points. */
	private static Perspective xyChart(int nFlags, DataFormat df, Object[]... points) {
		// Makes one series with one group per point. Each point's array holds values in the order
		// of the DataFormat's data items, so XY takes x then y, and XY_LABEL or XYZ take a third
		// item.
		DataView dv = new DataView(df, 1, points.length);
		for (int g = 0; g < points.length; g++) {
			for (int i = 0; i < df.getNumDataItems(); i++)
				dv.setData(0, g, df.getDataItem(i), points[g][i]);
		}
		Perspective p = new Perspective(new JGraphType(0, nFlags), dv, new VC(640, 480));
		p.set(Identity.DataText, Attr.Display, true);
		// With ScaleMustIncludeZero off, X1 fits the data alone: for x values 1 and 3 the scatter
		// test expects a minimum of 1 and a maximum of 3, not a range starting at 0.
		p.set(AxisTemplate.X1_AXIS.getAxis(), Attr.ScaleMustIncludeZero, false);
		return p;
	}

	private static void assertMarkerAt(Perspective p, int g, double x, double y) {
		// Takes the g-th object drawn under id 503 for series 0 and compares the centre of its
		// bounds with the expected coordinates, allowing 2 VC either way.
		Rectangle marker = bounds(drawn(p, 503, 0).get(g));
		assertEquals(x, marker.getCenterX(), 2);
		assertEquals(y, marker.getCenterY(), 2);
	}

	@Test
	void scatterPlotsPointsOnAnX1Axis() {
		Perspective p = xyChart(JGraphType.SCATTER, DataFormat.XY, new Object[] { 1, 10 },
				new Object[] { 3, 40 });
		JChart_2D_Line chart = calc(p);
		INumericAxis x1 = chart.getX1Axis();
		// A scatter chart puts a numeric X1 axis where the group axis would be, so getO1Axis
		// returns null.
		assertNull(chart.getO1Axis());
		assertEquals(1, x1.getMinValue());
		assertEquals(3, x1.getMaxValue());
		assertMarkerAt(p, 1, x1.getValueCoord(3), chart.getY1Axis().getValueCoord(40));
		// With no label item, the data text joins x and y as "x, y". With XY_LABEL, the third item
		// takes its place.
		assertEquals(List.of("1, 10", "3, 40"), texts(p, 504, 0));

		p = xyChart(JGraphType.SCATTER_LABEL, DataFormat.XY_LABEL, new Object[] { 1, 10, "first" },
				new Object[] { 3, 40, "second" });
		calc(p);
		assertEquals(List.of("first", "second"), texts(p, 504, 0));
	}

	@Test
	void bubbleHasAnUndrawnZ1AxisAndCircleMarkers() {
		Perspective p = xyChart(JGraphType.BUBBLE, DataFormat.XYZ, new Object[] { 1, 10, 5 },
				new Object[] { 3, 40, 50 });
		calc(p);
		// Nothing is drawn under id 568. The default bubble marker is a 16-point polygon, and
		// UseDefaultBubbleMarker switches it to a 4-point one.
		assertTrue(drawn(p, 568, null).isEmpty());
		assertEquals(16, ((java.awt.Polygon) drawn(p, 503, 0).get(0).getShape()).npoints);

		// Clearing the detected objects keeps the first calc's drawings out of the second, so
		// index 0 is the new marker.
		p.getDetectiv().getObjects().clear();
		p.set(Identity.Graph, Attr.UseDefaultBubbleMarker, true);
		calc(p);
		assertEquals(4, ((java.awt.Polygon) drawn(p, 503, 0).get(0).getShape()).npoints);
	}

	@Test
	void timeAndNumericScaleAxes() {
		int nDay = 19723; // 2024-01-01
		Perspective p = xyChart(JGraphType.LINE, DataFormat.XY, new Object[] { nDay, 10 },
				new Object[] { nDay + 10, 20 });
		p.set(Identity.Graph, Attr.UseTimeScaleAxis, true);
		JChart_2D_Line chart = calc(p);
		ITimeScaleAxis x1 = (ITimeScaleAxis) chart.getX1Axis();
		assertTrue(x1.isDateScale());
		// days 19723..19733 round out to 19722..19734 by 2
		assertEquals(List.of("2023-12-31", "2024-01-02"), texts(p, 524, -1).subList(1, 3));
		// getDataUnitWidth must match the distance between the coordinates of two consecutive
		// days, within 1 VC.
		assertEquals(x1.getValueCoord(nDay + 1) - x1.getValueCoord(nDay), x1.getDataUnitWidth(), 1);
		assertMarkerAt(p, 1, x1.getValueCoord(nDay + 10), chart.getY1Axis().getValueCoord(20));

		// With UseTimeScaleAxis off and UseNumericScaleAxis on, the same day numbers become plain
		// numbers, labelled with thousands grouping such as "19,730".
		p.set(Identity.Graph, Attr.UseTimeScaleAxis, false);
		p.set(Identity.Graph, Attr.UseNumericScaleAxis, true);
		chart = calc(p);
		assertFalse(chart.getX1Axis().isDateScale());
		assertTrue(texts(p, 524, -1).contains("19,730"));
	}

	@Test
	void dualYScalesAndDrawsY2ApartOnTheOtherSide() {
		Perspective p = perspective(JGraphType.LINE | JGraphType.DUAL_Y, new Double[] { 10.0, 20.0 },
				new Double[] { 500.0, 1000.0 });
		// AxisAssignment 1 moves series 1 to Y2, so each axis scales to its own series: Y1 up to
		// 20 and Y2 up to 1000.
		p.set(p.getSeries(1), Attr.AxisAssignment, 1);
		JChart_2D_Line chart = calc(p);
		assertEquals(20, chart.getY1Axis().getMaxValue());
		assertEquals(1000, chart.getY2Axis().getMaxValue());
		Rectangle frame = p.getRect(Identity.Frame);
		// The first object drawn under id 532 starts at x = frame.x + frame.width, the frame's
		// right edge.
		assertEquals(frame.x + frame.width, bounds(drawn(p, 532, -1).get(0)).x);

		p = perspective(JGraphType.LINE | JGraphType.DUAL_Y | JGraphType.STACKED, new Double[] { 10.0 },
				new Double[] { 20.0 }, new Double[] { 5.0 });
		// Series 0 and 1 stack on Y1, so series 1 reaches 10 + 20 = 30. Series 2 on Y2 starts a
		// stack of its own at 5.
		p.set(p.getSeries(2), Attr.AxisAssignment, 1);
		chart = calc(p);
		assertEquals(30, chart.getStackedCumulativeValue(1, 0));
		assertEquals(5, chart.getStackedCumulativeValue(2, 0));
	}

	@Test
	void splitsTheFrameForBipolarAndMultiY() {
		Perspective p = perspective(JGraphType.LINE | JGraphType.BIPOLAR, new Double[] { 10.0 },
				new Double[] { 20.0 });
		p.set(p.getSeries(1), Attr.AxisAssignment, 1);
		p.set(Identity.Graph, Attr.DualAxisSplitPosition, 40);
		JChart_2D_Line chart = calc(p);
		Rectangle frame = p.getRect(Identity.Frame);
		// DualAxisSplitPosition 40 puts the split 40 percent of the frame height below its top
		// edge; Y1 ends there and Y2 begins there.
		int nSplit = frame.y + frame.height * 40 / 100;
		assertEquals(nSplit, chart.getY1Axis().getMaxCoord(), 1);
		assertEquals(nSplit, chart.getY2Axis().getMinCoord(), 1);

		p = perspective(JGraphType.LINE | JGraphType.MULTI_Y, new Double[] { 10.0 },
				new Double[] { 200.0 }, new Double[] { 3000.0 });
		p.set(p.getSeries(1), Attr.AxisAssignment, 2);
		p.set(p.getSeries(2), Attr.AxisAssignment, 4);
		chart = calc(p);
		// Axis id 685 resolves to the Y3 axis object.
		assertSame(chart.getY3Axis(), chart.getAxis(685));
		assertEquals(200, chart.getY3Axis().getMaxValue());
		assertEquals(3000, chart.getY5Axis().getMaxValue());
		// With five Y axes, Y3 spans a fifth of the frame height and begins where Y2 ends.
		assertEquals(frame.height / 5, chart.getY3Axis().getMaxCoord() - chart.getY3Axis().getMinCoord(), 1);
		assertEquals(chart.getY2Axis().getMaxCoord(), chart.getY3Axis().getMinCoord(), 1);
	}

	@Test
	void assignsSeriesOnlyToTheAxesOfTheGraphType() {
		Perspective p = perspective(JGraphType.LINE, new Double[] { 10.0 }, new Double[] { 20.0 });
		p.set(p.getSeries(1), Attr.AxisAssignment, 1);
		JChart_2D_Line chart = calc(p);
		// A plain LINE chart has no Y2, so assignment 1 falls back to 0 and nothing is drawn under
		// id 532. On a DUAL_Y chart, assignment 3 also falls back to 0.
		assertEquals(0, chart.getAxisAssignment(1));
		assertNull(chart.getAxis(532));

		p = perspective(JGraphType.LINE | JGraphType.DUAL_Y, new Double[] { 10.0 }, new Double[] { 20.0 });
		p.set(p.getSeries(1), Attr.AxisAssignment, 3);
		assertEquals(0, calc(p).getAxisAssignment(1));
	}
}
