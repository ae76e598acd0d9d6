package com.torvevia.visualization.pfjgraphics.rendering.pfj;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.IdentObj;

/**
 * The axes of a 2D chart, with their object ids and axis numbers.
 */
public enum AxisTemplate {
	/** The ordinal (group) axis; it has no value axis number. */
	O1_AXIS(514, -1),
	X1_AXIS(524, 7),
	Y1_AXIS(528, 0),
	Y2_AXIS(532, 1),
	Y3_AXIS(685, 2),
	Y4_AXIS(690, 3),
	Y5_AXIS(695, 4),
	Z1_AXIS(568, 8);

	private final IdentObj m_id;
	private final int m_nAxis;

	AxisTemplate(int nObjectID, int nAxis) {
		m_id = new IdentObj(nObjectID);
		m_nAxis = nAxis;
	}

	/** The axis object's identity. */
	public IdentObj getAxis() {
		return m_id;
	}

	/** The axis number: Y1 0 ... Y5 4, X1 7, Z1 8. */
	public int getAxisObjID() {
		return m_nAxis;
	}

	/** The axis of the axis number, or null. */
	public static AxisTemplate getTemplate(int nAxis) {
		for (AxisTemplate template : values()) {
			if (template.m_nAxis == nAxis)
				return template;
		}
		return null;
	}
}
