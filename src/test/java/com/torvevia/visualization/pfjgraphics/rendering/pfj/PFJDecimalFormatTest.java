/*
 * Checks PFJDecimalFormat with US symbols in two ways: the strings it formats, and the
 * AdvFormatStruct it builds to describe a pattern. Each helper makes a fresh formatter per call,
 * so no state carries over between assertions.
 */
package com.torvevia.visualization.pfjgraphics.rendering.pfj;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvevia.visualization.pfjgraphics.rendering.converter.AdvFormatStruct;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class PFJDecimalFormatTest {
	private static final DecimalFormatSymbols US = new DecimalFormatSymbols(Locale.US);

	private static String format(String pattern, double value) {
		return new PFJDecimalFormat(pattern, US).format(value);
	}

	private static AdvFormatStruct struct(String pattern) {
		return new PFJDecimalFormat(pattern, US).toAdvFormatStruct();
	}

	@Test
	void exactHalvesRoundAwayFromZero() {
		// Exact halves round away from zero for both signs: 2.5 gives 3 and -2.5 gives -3, where
		// half-even rounding would give 2 and -2.
		assertEquals("3", format("0", 2.5));
		assertEquals("-3", format("0", -2.5));
		assertEquals("4", format("0", 3.5));
		// 0.125 is exactly one eighth in binary, so it is a true half at the third decimal and
		// rounds up to 0.13.
		assertEquals("0.13", format("0.00", 0.125));
		assertEquals("1.2", format("0.0", 1.24));
	}

	@Test
	void structDescribesNumberPercentAndScientific() {
		AdvFormatStruct fmt = struct("#,##0.00");
		assertEquals(NumberFormatOptions.NumberFormat.ordinal(), fmt.formatType);
		assertEquals(2, fmt.iDigits);
		assertEquals(3, fmt.iGrouping);
		assertEquals(',', fmt.szThousand[0]);

		fmt = struct("0%");
		assertEquals(NumberFormatOptions.PercentFormat.ordinal(), fmt.formatType);
		assertEquals(0, fmt.bPrefixPercentSymbol);

		fmt = struct("0.00E0");
		assertEquals(NumberFormatOptions.ScientificFormat.ordinal(), fmt.formatType);
		assertEquals('e', fmt.szScientificSymbol[0]);
	}

	@Test
	void structDecodesCurrencyPositionAndNegativePattern() {
		AdvFormatStruct fmt = struct("\u00a4#,##0.00");
		assertEquals(NumberFormatOptions.CurrencyFormat.ordinal(), fmt.formatType);
		// A leading currency symbol gives iPosCurr 0 and a trailing one after a space gives 3. A
		// pattern with no negative subpattern gives iNegCurr 1, and the parenthesised subpattern
		// gives 0.
		assertEquals(0, fmt.iPosCurr);
		assertEquals(1, fmt.iNegCurr);

		assertEquals(3, struct("#,##0.00 \u00a4").iPosCurr);
		assertEquals(0, struct("\u00a4#,##0.00;(\u00a4#,##0.00)").iNegCurr);
	}
}
