/*
 * Answers which axes a graph type has by checking the set it was built with. Each hasX method
 * tests one AxisTemplate constant.
 */
package com.torvevia.visualization.pfjgraphics.rendering.pfj;

import java.util.EnumSet;

/**
 * The axes that a graph type has.
 */
public class AxisDescriptor {
	/**
	 * This holds the caller's own set, not a copy, so later changes the caller makes to that set
	 * change these answers.
	 */
	private final EnumSet<AxisTemplate> m_axes;

	public AxisDescriptor(EnumSet<AxisTemplate> axes) {
		m_axes = axes;
	}

	public boolean hasO1() {
		return m_axes.contains(AxisTemplate.O1_AXIS);
	}

	public boolean hasX1() {
		return m_axes.contains(AxisTemplate.X1_AXIS);
	}

	public boolean hasY1() {
		return m_axes.contains(AxisTemplate.Y1_AXIS);
	}

	public boolean hasY2() {
		return m_axes.contains(AxisTemplate.Y2_AXIS);
	}

	public boolean hasY3() {
		return m_axes.contains(AxisTemplate.Y3_AXIS);
	}

	public boolean hasY4() {
		return m_axes.contains(AxisTemplate.Y4_AXIS);
	}

	public boolean hasY5() {
		return m_axes.contains(AxisTemplate.Y5_AXIS);
	}

	public boolean hasZ1() {
		return m_axes.contains(AxisTemplate.Z1_AXIS);
	}
}
