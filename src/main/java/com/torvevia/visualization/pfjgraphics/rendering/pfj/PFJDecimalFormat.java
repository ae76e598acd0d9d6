/*
 * Formats doubles like DecimalFormat, except that a value lying exactly on a rounding tie is first
 * pushed slightly away from zero, so ties round up in magnitude instead of following the inherited
 * rounding mode. It also converts its own pattern and symbols into an AdvFormatStruct. The pattern
 * text is split on ';' into positive and negative parts. The positive part decides whether the
 * struct describes a currency, percent, scientific or plain number format. For currency, the
 * positions of the sign and the minus are turned into numeric codes.
 */
package com.torvevia.visualization.pfjgraphics.rendering.pfj;

import com.torvevia.visualization.pfjgraphics.rendering.converter.AdvFormatStruct;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;

/**
 * Subclass of DecimalFormat that nudges exact half values before formatting
 * and exports an AdvFormatStruct.
 */
public class PFJDecimalFormat extends DecimalFormat implements
		IAdvFormatStructExporter
{

	public PFJDecimalFormat()
	{
		super();
	}

	public PFJDecimalFormat(String pattern)
	{
		super(pattern);
	}

	public PFJDecimalFormat(String pattern, DecimalFormatSymbols symbols)
	{
		super(pattern, symbols);
	}

	@Override
	public StringBuffer format(double input, StringBuffer result,
			FieldPosition fieldPosition)
	{
		// If the remainder is exactly 0.5 apply a small deviation away from
		// zero so the value rounds up in magnitude.
		double number = input;
		// Example with two maximum fraction digits and multiplier 1: 0.125 scales to 12.5, whose
		// remainder is 0.5, so 0.001 is added and 0.126 prints as 0.13 where half-even rounding
		// would print 0.12; -0.125 likewise becomes -0.126. Zero is never changed because its
		// signum is 0.
		if (absRemainder(number * getMultiplier()) == 0.5)
			number += Math.signum(number) * 0.1 / (roundFactor() * getMultiplier());
		return super.format(number, result, fieldPosition);
	}

	/**
	 * Fractional part of |inval| scaled by 10 to the maximum fraction digits; a result of exactly
	 * 0.5 marks a tie.
	 */
	private final double absRemainder(double inval)
	{
		double value = Math.abs(inval) * roundFactor();
		return value - Math.floor(value);
	}

	private final double roundFactor()
	{
		return Math.pow(10.0, getMaximumFractionDigits());
	}

	/**
	 * Builds a new struct on each call; the category tests run in order, so a positive pattern
	 * holding both the currency sign and '%' is treated as currency.
	 */
	public AdvFormatStruct toAdvFormatStruct()
	{
		AdvFormatStruct fmt = new AdvFormatStruct();
		DecimalFormatSymbols fmtSymbols = getDecimalFormatSymbols();
		String posFmt = getPositiveFormat();
		String negFmt = getNegativeFormat();

		fmt.szCurrency = fmtSymbols.getCurrencySymbol().toCharArray();
		fmt.szDecimal[0] = fmtSymbols.getDecimalSeparator();
		// With grouping off, the thousands separator is written as the NUL character.
		fmt.szThousand[0] = isGroupingUsed() ? fmtSymbols.getGroupingSeparator()
				: '\0';

		fmt.iLZero = getMinimumIntegerDigits();
		fmt.iGrouping = getGroupingSize();
		fmt.iDigits = getMinimumFractionDigits();

		// Fixed at 1 whatever the negative pattern is; only the currency branch decodes the
		// negative layout.
		fmt.iNegNumber = 1;

		if (posFmt.contains("\u00a4"))
		{
			fmt.formatType = NumberFormatOptions.CurrencyFormat.ordinal();

			fmt.szMonDecimalSep[0] = fmtSymbols.getMonetaryDecimalSeparator();
			// Set from the grouping separator even when grouping is turned off.
			fmt.szMonThousandSep[0] = fmtSymbols.getGroupingSeparator();

			fmt.iPosCurr = decodePosCurr(posFmt);
			fmt.iNegCurr = decodeNegCurr(posFmt, negFmt);

			fmt.iMonGrouping = getGroupingSize();
			fmt.iCurrDigits = getMinimumFractionDigits();
		}
		else if (posFmt.contains("%"))
		{
			fmt.formatType = NumberFormatOptions.PercentFormat.ordinal();
			fmt.bPrefixPercentSymbol = posFmt.startsWith("%") ? (short) 0x1 : 0x0;
		}
		else if (posFmt.contains("E"))
		{
			// Any 'E' in the positive pattern, including one inside quoted literal text, selects
			// scientific format.
			fmt.formatType = NumberFormatOptions.ScientificFormat.ordinal();
			fmt.szScientificSymbol[0] = 'e';
		}
		else
		{
			fmt.formatType = NumberFormatOptions.NumberFormat.ordinal();
		}

		return fmt;
	}

	/**
	 * Codes where the currency sign sits: 0 leading, 1 trailing, 2 leading and followed by a
	 * space, 3 trailing and preceded by a space. The spaced forms are tested first because a
	 * pattern that begins with the sign and a space also begins with the sign alone. A pattern
	 * matching none of these reaches the assert and, with assertions disabled, yields 0.
	 */
	private int decodePosCurr(String posFmt)
	{
		if (posFmt.startsWith("\u00a4 "))
			return 2;
		else if (posFmt.startsWith("\u00a4"))
			return 0;
		else if (posFmt.endsWith(" \u00a4"))
			return 3;
		else if (posFmt.endsWith("\u00a4"))
			return 1;
		assert false;
		return 0;
	}

	/**
	 * Reduces the negative pattern to a skeleton and matches it against 16 layouts, codes 0 to 15.
	 * Example: positive "¤#,##0.00" gives the base "#,##0.00", so "(¤#,##0.00)" becomes "($X)",
	 * which is code 0. An unmatched skeleton reaches the assert and, with assertions disabled,
	 * yields 2.
	 */
	private int decodeNegCurr(String posFmt, String negFmt)
	{
		String basePattern = posFmt.replace("\u00a4", "").trim();
		String simple = negFmt.replace(basePattern, "X");
		simple = simple.replace('\u00a4', '$');
		if ("($X)".equals(simple))
			return 0;
		else if ("-$X".equals(simple))
			return 1;
		else if ("$-X".equals(simple))
			return 2;
		else if ("$X-".equals(simple))
			return 3;
		else if ("(X$)".equals(simple))
			return 4;
		else if ("-X$".equals(simple))
			return 5;
		else if ("X-$".equals(simple))
			return 6;
		else if ("X$-".equals(simple))
			return 7;
		else if ("-X $".equals(simple))
			return 8;
		else if ("-$ X".equals(simple))
			return 9;
		else if ("X $-".equals(simple))
			return 10;
		else if ("$ X-".equals(simple))
			return 11;
		else if ("$ -X".equals(simple))
			return 12;
		else if ("X- $".equals(simple))
			return 13;
		else if ("($ X)".equals(simple))
			return 14;
		else if ("(X $)".equals(simple))
			return 15;

		assert false;
		return 2;
	}

	/**
	 * Not available via DecimalFormat API so return a reasonable value instead.
	 */
	String getPositiveFormat()
	{
		// The part of the pattern before the ';' separator
		String string = toPattern();
		int indexof = string.indexOf(';');
		if (indexof < 0)
			return string;
		return string.substring(0, indexof);
	}

	/**
	 * Not available via DecimalFormat API so return a reasonable value instead.
	 */
	String getNegativeFormat()
	{
		// The part of the pattern after the ';' separator, or the
		// positive pattern prefixed with a minus sign
		String string = toPattern();
		int indexof = string.indexOf(';');
		// For example, "¤#,##0.00" yields "-¤#,##0.00", which decodeNegCurr maps to code 1.
		if (indexof < 0)
			return ("-" + string);
		return string.substring(indexof + 1);
	}	
}
