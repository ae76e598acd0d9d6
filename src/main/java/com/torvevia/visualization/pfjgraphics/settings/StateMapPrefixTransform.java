package com.torvevia.visualization.pfjgraphics.settings;

/** A state value whose CVOM state name starts with the given prefix. */
public class StateMapPrefixTransform extends SettingsTransform {
	private final String m_sPrefix;

	public StateMapPrefixTransform(String prefix) {
		super("statemapprefix");
		m_sPrefix = prefix;
	}

	public String getPrefix() {
		return m_sPrefix;
	}
}
