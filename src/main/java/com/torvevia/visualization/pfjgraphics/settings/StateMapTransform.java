package com.torvevia.visualization.pfjgraphics.settings;

/** A value that CVOM takes as a state from the named state map. */
public class StateMapTransform extends SettingsTransform {
	public static final StateMapTransform legendPositionMap = new StateMapTransform("legendposition");
	public static final StateMapTransform legendLabelTypeMap = new StateMapTransform("legendlabeltype");

	private StateMapTransform(String mapName) {
		super(mapName);
	}
}
