package com.torvevia.visualization.pfjgraphics.settings;

/**
 * The conversion a setting's value needs on its way to CVOM. A transform
 * only names that conversion (and holds its arguments); nothing applies it here.
 */
public class SettingsTransform {
	public static final SettingsTransform Identity = new SettingsTransform("identity");
	public static final SettingsTransform FontStyleX = new SettingsTransform("fontstyle");
	public static final SettingsTransform IntDbl = new SettingsTransform("intdbl");
	public static final SettingsTransform IsTransparent = new SettingsTransform("istransparent");
	public static final SettingsTransform PlaceModeTransform = new SettingsTransform("placemode");
	public static final SettingsTransform FloatX = new SettingsTransform("float");

	private final String m_sName;

	protected SettingsTransform(String name) {
		m_sName = name;
	}

	@Override
	public String toString() {
		return m_sName;
	}
}
