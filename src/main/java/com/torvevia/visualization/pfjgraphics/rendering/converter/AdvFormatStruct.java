package com.torvevia.visualization.pfjgraphics.rendering.converter;

/**
 * A number format as flat fields (NUMBERFMT/CURRENCYFMT style), as
 * PFJDecimalFormat.toAdvFormatStruct exports it.
 */
public class AdvFormatStruct {
	public char[] szCurrency;
	public char[] szDecimal = new char[1];
	public char[] szThousand = new char[1];
	public char[] szMonDecimalSep = new char[1];
	public char[] szMonThousandSep = new char[1];
	public char[] szScientificSymbol = new char[1];

	public int iLZero;
	public int iGrouping;
	public int iDigits;
	public int iNegNumber;
	/** NumberFormatOptions ordinal. */
	public int formatType;
	/** Currency symbol position: 0 prefix, 1 suffix, 2 prefix and space, 3 space and suffix. */
	public int iPosCurr;
	/** Negative currency pattern, 0 ($X) to 15 (X $). */
	public int iNegCurr;
	public int iMonGrouping;
	public int iCurrDigits;
	/** 1 when the percent sign comes first. */
	public short bPrefixPercentSymbol;
}
