package com.torvevia.visualization.pfjgraphics.settings;

public class GraphSettings {
	private final String m_sId;

	/** @param id the graph id, e.g. "pfjgraphics/xy" */
	public GraphSettings(String id) {
		m_sId = id;
	}

	public String getId() {
		return m_sId;
	}
}
