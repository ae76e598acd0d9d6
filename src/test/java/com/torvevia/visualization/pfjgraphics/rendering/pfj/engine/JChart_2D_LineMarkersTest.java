/*
 * Checks how JChart_2D_Line draws one series of values 10, missing, 30, 40 on a 640 x 480 device:
 * lines across or around the gap, one marker per present point, and flat, depth and transparent
 * marker shapes. Each test builds a fresh Perspective with chart(), sets attributes, runs calc and
 * then reads what was drawn from the perspective's detective list, using object id 502 for lines
 * and 503 for markers, series 0. calc appends to that list, so a test that recalculates the same
 * Perspective clears it first.
 */
package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine;

import static com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.TestCharts.*;
import static org.junit.jupiter.api.Assertions.*;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.Perspective;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.data.DataItem;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.DetObj;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Attr;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.IdentObj;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Identity;

import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Connecting lines with missing data, and flat, 2.5D and transparent markers. */
class JChart_2D_LineMarkersTest {

	private static Perspective chart() {
		return perspective(JGraphType.LINE, new Double[] { 10.0, null, 30.0, 40.0 });
	}

	private static List<Rectangle> lines(Perspective p) {
		// Bounds of the series 0 objects with id 502, in the order they were drawn.
		return drawn(p, 502, 0).stream().map(TestCharts::bounds).toList();
	}

	@Test
	void drawsLinesOverTheGapAndOneMarkerPerPresentPoint() {
		Perspective p = chart();
		JChart_2D_Line chart = calc(p);

		int[] x = new int[4];
		// Group centres on the O1 axis, truncated to int, give the x ends each segment must have.
		for (int g = 0; g < 4; g++)
			x[g] = (int) chart.getO1Axis().getCenterCoord(g);
		List<Rectangle> lines = lines(p);
		// Group 1 is missing, so one segment runs from group 0 to group 2 across the gap and one
		// runs from group 2 to 3.
		assertEquals(2, lines.size());
		assertEquals(x[0], lines.get(0).x);
		assertEquals(x[2], lines.get(0).x + lines.get(0).width);
		assertEquals(x[2], lines.get(1).x);

		List<DetObj> markers = drawn(p, 503, 0);
		// The missing group gets no marker.
		assertEquals(List.of(0, 2, 3), markers.stream().map(obj -> obj.getIdentObj().getGroup()).toList());
		// MarkerSize 200 x 1.6, square on the 640 x 480 device
		Rectangle marker = bounds(markers.get(0));
		// Height is 200 x 1.6 = 320 and width is 320 x 480 / 640 = 240.
		assertEquals(320, marker.height);
		assertEquals(240, marker.width);
		assertEquals(4, ((Polygon) markers.get(0).getShape()).npoints);
	}

	@Test
	void missingDataBranches() {
		Perspective p = chart();
		// Breaking lines drops the bridge over the gap and leaves only the group 2 to 3 segment.
		p.set(Identity.Graph, Attr.BreakAbsoluteLines, true);
		calc(p);
		assertEquals(1, lines(p).size());

		p = chart();
		p.set(Identity.Graph, Attr.FillMissingData, 1);
		JChart_2D_Line chart = calc(p);
		// The filled value is the midpoint (10 + 30) / 2 = 20, checked to one coordinate unit, and
		// it also gets a marker.
		assertEquals(chart.getY1Axis().getValueCoord(20), chart.getDataCoord(0, 1), 1);
		assertEquals(4, drawn(p, 503, 0).size());
		// two filled segments of three dashes, then one plain line
		assertEquals(7, lines(p).size());

		p = chart();
		// Text stored in the missing cell must survive the filling.
		p.getAccess().setData(0, 1, DataItem.DI_GENERAL, "n/a");
		p.set(Identity.Graph, Attr.FillMissingData, 1);
		calc(p);
		assertEquals("n/a", p.getAccess().getDataAsString(0, 1, DataItem.DI_GENERAL));

		p = chart();
		p.set(new IdentObj(-3, 0, 2), Attr.Forecast, true);
		calc(p);
		// Forecast on this ident raises the segment count from two to four.
		assertEquals(4, lines(p).size());
	}

	@Test
	void seriesWithoutLinesOrMarkers() {
		Perspective p = chart();
		// Without connecting lines the three markers are still drawn.
		p.set(p.getSeries(0), Attr.ConnectLineMarkers, false);
		calc(p);
		assertEquals(0, lines(p).size());
		assertEquals(3, drawn(p, 503, 0).size());

		p = chart();
		// Hiding markers keeps both segments.
		p.set(p.getSeries(0), Attr.MarkerDisplay, false);
		calc(p);
		assertEquals(2, lines(p).size());
		assertEquals(0, drawn(p, 503, 0).size());
	}

	@Test
	void depthMarkersAreShiftedFacesOfTheDepthTemplate() {
		Perspective p = chart();
		p.set(Identity.Graph, Attr.DepthRadius, 1000);
		p.set(p.getSeries(0), Attr.MarkerShape, 2);
		JChart_2D_Line chart = calc(p);
		List<DetObj> markers = drawn(p, 503, 0);
		assertEquals(3, markers.size());
		// Marker shape 2 with depth gives an eight-point outline.
		assertEquals(8, ((Polygon) markers.get(0).getShape()).npoints);
		// one plane: the front is the whole depth, at 45 degrees
		Rectangle marker = bounds(markers.get(0));
		// 1000 x sin 45° ≈ 707, so the face sits 707 above the data coordinate, within 2.
		assertEquals(chart.getDataCoord(0, 0) - 707, marker.getCenterY(), 2);

		p.set(Identity.Graph, Attr.MarkerDepth, true);
		// Without clearing, the three single-plane markers from the first calc would stay in the
		// list and be counted again.
		p.getDetectiv().getObjects().clear();
		calc(p);
		// back, eight sides, front; the back away from the viewer, up and right
		markers = drawn(p, 503, 0);
		// Ten pieces per present point: back, one side per edge of the eight-point shape, and
		// front.
		assertEquals(3 * 10, markers.size());
		Rectangle back = bounds(markers.get(0));
		Rectangle front = bounds(markers.get(9));
		// The front face matches the single-plane marker.
		assertEquals(marker, front);
		assertTrue(back.x > front.x && back.y > front.y);
	}

	@Test
	void transparentMarkersOverEachPoint() {
		Perspective p = chart();
		p.set(Identity.Graph, Attr.TransparentMarkers, true);
		calc(p);
		List<DetObj> markers = drawn(p, 503, 0);
		// Three points give six objects; index 0 is opaque and index 3 has a transparent fill.
		assertEquals(6, markers.size());
		assertTrue(markers.get(3).getBlackBox().getTransparentFillColor());
		assertFalse(markers.get(0).getBlackBox().getTransparentFillColor());
	}
}
