package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.DataFormat;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.Perspective;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.VC;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.data.DataItem;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.data.DataView;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.DetObj;

import java.awt.Rectangle;
import java.util.List;
import java.util.stream.Collectors;

/** Builds the charts that the tests calculate, and finds what they draw. */
final class TestCharts {
	private TestCharts() {
	}

	/** A chart of the given flags over rows of values (null for missing), one row a series. */
	static Perspective perspective(int nFlags, Double[]... values) {
		// The series count comes from the number of rows and the group count from the first row,
		// so there must be at least one row and all rows must have the same length.
		DataView dv = new DataView(DataFormat.GENERAL, values.length, values[0].length);
		for (int s = 0; s < values.length; s++) {
			for (int g = 0; g < values[s].length; g++)
				dv.setData(s, g, DataItem.DI_GENERAL, values[s][g]);
		}
		// Every chart uses a 640 by 480 device.
		return new Perspective(new JGraphType(0, nFlags), dv, new VC(640, 480));
	}

	/**
	 * Returns the chart so that tests can query its axes; the drawn objects stay in the
	 * Perspective until they are cleared.
	 */
	static JChart_2D_Line calc(Perspective p) {
		JChart_2D_Line chart = new JChart_2D_Line(p);
		chart.calc();
		return chart;
	}

	/** The drawn objects of the object id and series (any series when null). */
	static List<DetObj> drawn(Perspective p, int nObjectID, Integer series) {
		// Keeps the drawing order, so an index into the list follows the order in which objects
		// were drawn.
		return p.getDetectiv().getObjects().stream()
				.filter(obj -> obj.getIdentObj().getObjectID() == nObjectID
						&& (series == null || obj.getIdentObj().getSeries() == series))
				.collect(Collectors.toList());
	}

	static List<String> texts(Perspective p, int nObjectID, Integer series) {
		return drawn(p, nObjectID, series).stream().map(DetObj::getText).collect(Collectors.toList());
	}

	static Rectangle bounds(DetObj obj) {
		return obj.getShape().getBounds();
	}
}
