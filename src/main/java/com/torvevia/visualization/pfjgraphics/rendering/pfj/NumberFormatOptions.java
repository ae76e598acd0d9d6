package com.torvevia.visualization.pfjgraphics.rendering.pfj;

/** The kinds of number format; the ordinal is AdvFormatStruct.formatType. */
public enum NumberFormatOptions {
	NumberFormat, CurrencyFormat, PercentFormat, ScientificFormat
}
