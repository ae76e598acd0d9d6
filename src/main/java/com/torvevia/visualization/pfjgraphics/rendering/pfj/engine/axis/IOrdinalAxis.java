package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine.axis;

/**
 * The axis of groups.
 */
public interface IOrdinalAxis extends IAxis {
	/** The low coordinate of the riser slot of (relative) series s in group g. */
	double getLowCoord(int s, int g);

	double getHighCoord(int s, int g);

	/** The centre coordinate of (relative) group g. */
	double getCenterCoord(int g);

	void setMultiBarAlignMaxSeriesCount(int nCount);
}
