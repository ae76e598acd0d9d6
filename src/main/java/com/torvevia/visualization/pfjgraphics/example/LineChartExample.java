/*
 * Builds a three-series, five-group data set and runs the 2D line engine over it. It then prints
 * every object the engine drew. The data go into a DataView, and the view, a line graph type and a
 * 640 by 480 device area form a Perspective. Properties set on the perspective turn on data texts
 * and give series 0 a linear trendline and its equation before calc() runs. The engine adds its
 * objects to the perspective's Detectiv, and each one is printed with its identity, its bounds and
 * any label text.
 */
package com.torvevia.visualization.pfjgraphics.example;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.DataFormat;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.Perspective;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.VC;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.data.DataItem;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.data.DataView;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.draw.DetObj;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.JChart_2D_Line;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.JGraphType;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.trendline.TrendlineType;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Attr;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.IdentObj;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Identity;

import java.awt.Rectangle;

/**
 * Calculates a vertical line chart of three series by five groups, with data
 * labels and a linear trendline on the first series, and prints what it
 * draws.
 */
public class LineChartExample {

	public static void main(String[] args) {
		// The null leaves series 1, group 2 without a number, so that point is missing.
		Double[][] values = { { 12.0, 18.0, 25.0, 31.0, 40.0 }, { 30.0, 26.0, null, 20.0, 15.0 },
				{ 5.0, 9.0, 7.0, 12.0, 10.0 } };
		DataView dataView = new DataView(DataFormat.GENERAL, 3, 5);
		for (int s = 0; s < 3; s++) {
			for (int g = 0; g < 5; g++)
				dataView.setData(s, g, DataItem.DI_GENERAL, values[s][g]);
		}
		Perspective perspective = new Perspective(new JGraphType(0, JGraphType.LINE), dataView,
				new VC(640, 480));
		perspective.set(Identity.DataText, Attr.Display, true);
		// The key is the series-level identity, so every point of series 0 can reach it through
		// the lookup's fallback.
		perspective.set(perspective.getSeries(0), Attr.CurveFitType, TrendlineType.FIT_LINEAR);
		perspective.set(perspective.getSeries(0), Attr.DisplayEquation, true);

		// calc() must run before the loop, because the loop reads the objects it adds to the
		// perspective's Detectiv.
		new JChart_2D_Line(perspective).calc();

		for (DetObj obj : perspective.getDetectiv().getObjects()) {
			IdentObj id = obj.getIdentObj();
			// The bounds are in the shapes' own virtual coordinates, not in the 640 by 480 device
			// pixels.
			Rectangle r = obj.getShape().getBounds();
			System.out.printf("%5d %3d %3d  [%d,%d %dx%d]%s%n", id.getObjectID(), id.getSeries(),
					id.getGroup(), r.x, r.y, r.width, r.height,
					obj.getText() == null ? "" : "  " + obj.getText());
		}
	}
}
