/*
 * Runs JChart_2D_Line on line charts of two series over four groups. It checks axis ranges and
 * labels, point coordinates, sign-split stacking and totals, absolute series within a stack,
 * percent shares, horizontal layout, fixed and log scales, and quantized values. SERIES1 holds a
 * negative value and a missing one, so these cases pass through every test built on chart.
 */
package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine;

import static com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.TestCharts.*;
import static org.junit.jupiter.api.Assertions.*;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.AxisTemplate;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.Perspective;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.data.DataItem;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.axis.INumericAxis;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Attr;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Identity;

import java.awt.Rectangle;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Chart calculation: axes, point coordinates and data labels. */
class JChart_2D_LineCalcTest {
	private static final Double[] SERIES0 = { 10.0, 20.0, 30.0, 40.0 };
	/**
	 * The null in group 3 is a missing point, so only seven of the eight values get a marker and a
	 * data label.
	 */
	private static final Double[] SERIES1 = { 5.0, -5.0, 15.0, null };

	private static Perspective chart(int nFlags) {
		Perspective p = perspective(JGraphType.LINE | nFlags, SERIES0, SERIES1);
		p.set(Identity.DataText, Attr.Display, true);
		return p;
	}

	@Test
	void calculatesAxesCoordinatesAndLabels() {
		Perspective p = chart(0);
		JChart_2D_Line chart = calc(p);

		INumericAxis y1 = (INumericAxis) chart.getAxis(528);
		assertSame(chart.getY1Axis(), y1);
		// The data spans -5 to 40, and the axis rounds out to labels 10 apart, giving -10 to 40.
		assertEquals(-10, y1.getMinValue());
		assertEquals(40, y1.getMaxValue());
		// subList(1, 7) skips the first text drawn under id 528 and takes the six scale labels.
		assertEquals(List.of("-10", "0", "10", "20", "30", "40"), texts(p, 528, -1).subList(1, 7));
		assertEquals(List.of("Group 1", "Group 2", "Group 3", "Group 4"), texts(p, 514, -1).subList(1, 5));
		assertEquals(1, drawn(p, 2100, null).size());

		for (int g = 1; g < 4; g++) {
			assertTrue(chart.getDataCoord(0, g) > chart.getDataCoord(0, g - 1));
			assertTrue(chart.getO1Axis().getCenterCoord(g) > chart.getO1Axis().getCenterCoord(g - 1));
		}
		assertTrue(chart.getDataCoord(1, 1) < y1.getValueCoord(0));
		// getBaseCoord returns the coordinate of the axis minimum, -10 here, not the zero line.
		assertEquals(y1.getValueCoord(-10), chart.getBaseCoord(1));
		assertEquals(7, drawn(p, 503, null).size());
		assertEquals(List.of("10", "20", "30", "40", "5", "-5", "15"), texts(p, 504, null));
		// labels sit outside the value end, away from the base
		Rectangle marker = bounds(drawn(p, 503, 1).get(1));
		Rectangle label = bounds(drawn(p, 504, 1).get(1));
		// The label's bottom edge lies above the marker's top edge, and their centres line up
		// within 1 VC.
		assertTrue(label.y + label.height < marker.y);
		assertEquals(marker.getCenterX(), label.getCenterX(), 1);
	}

	@Test
	void stacksBySignAndDrawsTotals() {
		Perspective p = chart(JGraphType.STACKED);
		p.set(Identity.DataTextStackedTotalOnTop, Attr.Display, true);
		JChart_2D_Line chart = calc(p);

		// Stacks are summed apart by sign. Group 0 gives 10 + 5 = 15. In group 1, -5 stays out of
		// the positive 20, so series 1 sums to -5. Group 2 gives 30 + 15 = 45.
		assertEquals(15, chart.getStackedCumulativeValue(1, 0));
		assertEquals(-5, chart.getStackedCumulativeValue(1, 1));
		assertEquals(45, chart.getStackedCumulativeValue(1, 2));
		// getDataCoordCum places series 1's group 2 point at its cumulative value 45.
		assertEquals(chart.getY1Axis().getValueCoord(45), chart.getDataCoordCum(1, 2, DataItem.DI_GENERAL), 1);
		// the total of the last series' sign
		assertEquals(List.of("15", "-5", "45", "40"), texts(p, 504, -1));
	}

	@Test
	void drawsForcedAbsoluteSeriesInASecondPass() {
		Perspective p = perspective(JGraphType.LINE | JGraphType.STACKED, SERIES0, new Double[] { 50.0, 60.0, 70.0, 80.0 });
		// ForceSeriesAbsolute takes series 0 out of the stack, so its first marker sits at its own
		// value 10 rather than at a stacked sum.
		p.set(p.getSeries(0), Attr.ForceSeriesAbsolute, true);
		JChart_2D_Line chart = calc(p);

		// the axis covers the stacked sums (120) and the absolute values
		assertEquals(150, chart.getY1Axis().getMaxValue());
		assertEquals(4, drawn(p, 503, 0).size());
		assertEquals(chart.getY1Axis().getValueCoord(10),
				bounds(drawn(p, 503, 0).get(0)).getCenterY(), 1);
		// Exactly one of the objects drawn under id 528 has no text.
		assertEquals(1, drawn(p, 528, -1).stream().filter(obj -> obj.getText() == null).count());
	}

	@Test
	void placesPercentSharesAndLabelsValuesOrShares() {
		Perspective p = perspective(JGraphType.LINE | JGraphType.PERCENT, new Double[] { 30.0, 10.0 },
				new Double[] { 10.0, 30.0 });
		p.set(Identity.DataText, Attr.Display, true);
		JChart_2D_Line chart = calc(p);
		// Group 0 sums to 30 + 10 = 40, so series 0's share is 30 / 40 = 0.75 and series 1 brings
		// the running share to 1.0. The labels still show raw values until PercentValueFormat 1
		// makes them show the share, "75%".
		assertEquals(0.75, chart.getPercentCumulativeValue(0, 0));
		assertEquals(1.0, chart.getPercentCumulativeValue(1, 0));
		assertEquals(List.of("30", "10", "10", "30"), texts(p, 504, null));

		p = perspective(JGraphType.LINE | JGraphType.PERCENT, new Double[] { 30.0, 10.0 },
				new Double[] { 10.0, 30.0 });
		p.set(Identity.DataText, Attr.Display, true);
		p.set(Identity.Graph, Attr.PercentValueFormat, 1);
		calc(p);
		assertEquals("75%", texts(p, 504, 0).get(0));
	}

	@Test
	void horizontalChartHasValuesAlongXAndGroupsFromTheTop() {
		Perspective p = chart(JGraphType.HORIZONTAL);
		calc(p);
		List<Rectangle> markers = drawn(p, 503, 0).stream().map(TestCharts::bounds).toList();
		// Series 0's values grow from group to group, so markers move right, while later groups
		// sit at smaller y.
		for (int g = 1; g < 4; g++) {
			assertTrue(markers.get(g).x > markers.get(g - 1).x);
			assertTrue(markers.get(g).y < markers.get(g - 1).y);
		}
	}

	@Test
	void fixedAndLogScales() {
		Perspective p = chart(0);
		// Only ScaleMax is set, yet with both auto flags off the test expects Y1 to run from 0 to
		// 100.
		p.set(AxisTemplate.Y1_AXIS.getAxis(), Attr.ScaleMinAuto, false);
		p.set(AxisTemplate.Y1_AXIS.getAxis(), Attr.ScaleMaxAuto, false);
		p.set(AxisTemplate.Y1_AXIS.getAxis(), Attr.ScaleMax, 100);
		JChart_2D_Line chart = calc(p);
		assertEquals(0, chart.getY1Axis().getMinValue());
		assertEquals(100, chart.getY1Axis().getMaxValue());

		p = chart(0);
		// A log axis cannot place -5, so it spans 1 to 100, draws six markers, and drops the "-5"
		// label.
		p.set(AxisTemplate.Y1_AXIS.getAxis(), Attr.LogScale, true);
		chart = calc(p);
		assertEquals(1, chart.getY1Axis().getMinValue());
		assertEquals(100, chart.getY1Axis().getMaxValue());
		assertEquals(6, drawn(p, 503, null).size());
		assertFalse(texts(p, 504, null).contains("-5"));
	}

	@Test
	void quantizesToTheNearestLabel() {
		Perspective p = chart(0);
		JChart_2D_Line chart = calc(p);
		// Values snap to the nearest axis label. 30 is itself a label. 5 lies halfway between
		// labels 0 and 10 and comes out as 10.
		assertEquals(30, chart.getQuantizedDataValue(0, 2, DataItem.DI_GENERAL));
		assertEquals(10, chart.getQuantizedDataValue(1, 0, DataItem.DI_GENERAL));

		// ExactColorByHeight is set after calc, yet the next call returns the unsnapped 5, so the
		// attribute is read when getQuantizedDataValue runs.
		p.set(Identity.Graph, Attr.ExactColorByHeight, true);
		assertEquals(5, chart.getQuantizedDataValue(1, 0, DataItem.DI_GENERAL));
	}
}
