package com.torvevia.visualization.pfjgraphics.settings;

/** A boolean value that CVOM takes as one of two states. */
public class VisuStateBooleanTransform extends SettingsTransform {
	private final String m_sOnState;
	private final String m_sOffState;

	public VisuStateBooleanTransform(String onState, String offState) {
		super("visustateboolean");
		m_sOnState = onState;
		m_sOffState = offState;
	}

	public String getOnState() {
		return m_sOnState;
	}

	public String getOffState() {
		return m_sOffState;
	}
}
