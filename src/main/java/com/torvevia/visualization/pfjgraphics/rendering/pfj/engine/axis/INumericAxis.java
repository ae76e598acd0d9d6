package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.axis;

import java.util.List;

/**
 * An axis of numeric values.
 */
public interface INumericAxis extends IAxis {
	/** The coordinate (VC) of the value. */
	double getValueCoord(double fValue);

	double getMinCoord();

	double getMaxCoord();

	double getMinValue();

	double getMaxValue();

	/** The coordinate of the axis' base: its minimum value's end. */
	double getBaseCoord();

	boolean hasNegData();

	boolean isAscending();

	boolean isDescending();

	boolean isDateScale();

	List<Double> getNumericLabelsAsDouble();
}
