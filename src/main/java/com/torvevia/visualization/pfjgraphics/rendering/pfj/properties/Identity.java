package com.torvevia.visualization.pfjgraphics.rendering.pfj.properties;

/**
 * Identities of the chart-wide objects.
 */
public final class Identity {
	/** Graph-wide properties. */
	public static final IdentObj Graph = new IdentObj(2000);
	/** The data labels. */
	public static final IdentObj DataText = new IdentObj(504);
	/** The frame round the plot area. */
	public static final IdentObj Frame = new IdentObj(2100);
	/** The stacked totals drawn on top of the stacks. */
	public static final IdentObj DataTextStackedTotalOnTop = new IdentObj(2101);

	private Identity() {
	}
}
