package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine;

/**
 * What a chart offers the trendline engines and Scaling: the mapping of X
 * and Y values to virtual coordinates.
 */
public interface IDataProcessor {
	int getXAxisMinCoord();

	int getXAxisMaxCoord();

	int getXAxisCoord(int seriesId, double v);

	int getXAxisCoord(double v);

	/** The X value at the coordinate. */
	double getXAxisValue(int coord);

	int getYAxisCoord(int seriesId, double v);

	boolean isYValueWithinAxis(int seriesId, double v);

	/** Lets the chart widen the limits by values that are not data. */
	void setNonDataLimits(MinMaxObj mm);
}
