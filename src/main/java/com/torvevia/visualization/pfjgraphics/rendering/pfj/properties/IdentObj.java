package com.torvevia.visualization.pfjgraphics.rendering.pfj.properties;

import java.util.Objects;

/**
 * The identity of a chart object: its object id, and the series, group and
 * misc index it stands for (NA where unused).
 */
public class IdentObj {
	public static final int NA = -1;

	private final int m_nObjectID;
	private final int m_nSeries;
	private final int m_nGroup;
	private final int m_nMisc;

	public IdentObj(int objectID) {
		this(objectID, NA, NA);
	}

	public IdentObj(int objectID, int series) {
		this(objectID, series, NA);
	}

	public IdentObj(int objectID, int series, int group) {
		this(objectID, series, group, NA);
	}

	private IdentObj(int objectID, int series, int group, int misc) {
		m_nObjectID = objectID;
		m_nSeries = series;
		m_nGroup = group;
		m_nMisc = misc;
	}

	public int getObjectID() {
		return m_nObjectID;
	}

	public int getSeries() {
		return m_nSeries;
	}

	public int getGroup() {
		return m_nGroup;
	}

	public boolean isSERIES_NA() {
		return m_nSeries == NA;
	}

	public boolean isGROUP_NA() {
		return m_nGroup == NA;
	}

	/** A copy of this identity with the given misc index. */
	public IdentObj changeMisc(int misc) {
		return new IdentObj(m_nObjectID, m_nSeries, m_nGroup, misc);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof IdentObj))
			return false;
		IdentObj id = (IdentObj) obj;
		return m_nObjectID == id.m_nObjectID && m_nSeries == id.m_nSeries
				&& m_nGroup == id.m_nGroup && m_nMisc == id.m_nMisc;
	}

	@Override
	public int hashCode() {
		return Objects.hash(m_nObjectID, m_nSeries, m_nGroup, m_nMisc);
	}
}
