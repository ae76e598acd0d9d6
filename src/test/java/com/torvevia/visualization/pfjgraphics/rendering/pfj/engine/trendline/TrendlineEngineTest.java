/*
 * Tests the linear trendline engine directly. fitLine places each value at x = 1, 2, ... and
 * passes missing values as null list entries. The label texts are formatted with "#,##0.##" and US
 * symbols, so at most two decimals show.
 */
package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.trendline;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.PFJDecimalFormat;

import java.awt.geom.Point2D;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class TrendlineEngineTest {
	private static final PFJDecimalFormat FORMAT = new PFJDecimalFormat("#,##0.##",
			new DecimalFormatSymbols(Locale.US));

	/** The linear fit of the values at x = 1, 2, ...; null is a missing point. */
	private static ITrendlineEngine fitLine(Double... values) {
		ITrendlineEngine engine = TrendlineEngineFactory.getTrendlineEngine(
				TrendlineType.FIT_LINEAR, new TrendlineProperties());
		Point2D[] points = new Point2D[values.length];
		for (int i = 0; i < values.length; i++)
			points[i] = values[i] == null ? null : new Point2D.Double(i + 1, values[i]);
		engine.processDataValues(Arrays.asList(points));
		return engine;
	}

	@Test
	void linearFitSkipsMissingPoints() {
		ITrendlineEngine engine = fitLine(10.0, null, 30.0, 40.0);
		// 10, 30, 40 at x 1, 3, 4 lie exactly on y = 10x.
		assertEquals("y = 10x + 0", engine.getEquationText(FORMAT));
		assertEquals("R\u00b2 = 1", engine.getCorrelationText(FORMAT));
	}

	@Test
	void linearFitOfNoisyData() {
		// n 4, sums x 10, xx 30, y 16, xy 47, yy 78: a = (4*47 - 10*16) / (4*30 - 100)
		// = 1.4, b = (16*30 - 10*47) / 20 = 0.5, r*r = 28*28 / (20 * (4*78 - 256)) = 0.7
		ITrendlineEngine engine = fitLine(2.0, 4.0, 3.0, 7.0);
		assertEquals("y = 1.4x + 0.5", engine.getEquationText(FORMAT));
		assertEquals("R\u00b2 = 0.7", engine.getCorrelationText(FORMAT));
	}
}
