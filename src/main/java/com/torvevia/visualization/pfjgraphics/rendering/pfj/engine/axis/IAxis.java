package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.axis;

import java.text.Format;

/**
 * An axis of a 2D chart.
 */
public interface IAxis {
	/** Calculates the axis' span, scale and labels. */
	void calc();

	/** Draws the axis line and its labels when the axis is displayed. */
	void calcAxisBody();

	/** Draws a line across the frame at each of the axis' UserLines values. */
	void calcUserLines();

	/** The axis number: Y1 0 ... Y5 4, X1 7, Z1 8. */
	int getAxisObjID();

	/** The label font size (VC) that calc found. */
	int getAxisTextLabelSizeVC();

	Format getDataTextFormat();

	/** Whether calc leaves the axis displayed. */
	void setDisplayOnCalc(boolean bDisplay);
}
