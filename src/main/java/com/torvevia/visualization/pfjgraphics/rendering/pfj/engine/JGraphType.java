/*
 * Pairs a graph-type number with a bit set of flags, and answers each query by testing bits. The
 * object is immutable, so withNumericScaleAxis returns a copy with NUMERIC_X added. Some queries
 * test two bits at once: isDualY is also true for bipolar, and isScatter is also true for scatter
 * with label. getAxisDescriptor turns the flags into the set of axes the chart has.
 */
package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.AxisDescriptor;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.AxisTemplate;

import java.util.EnumSet;

/**
 * A graph type: its number and the flags that describe it.
 */
public class JGraphType {
	public static final int BAR = 0x1;
	public static final int LINE = 0x2;
	public static final int AREA = 0x4;
	public static final int STACKED = 0x8;
	public static final int PERCENT = 0x10;
	public static final int HORIZONTAL = 0x20;
	public static final int DUAL_Y = 0x40;
	/** Y1 and Y2 split the frame; a kind of dual Y. */
	public static final int BIPOLAR = 0x80;
	public static final int MULTI_Y = 0x100;
	public static final int SCATTER = 0x200;
	/** Scatter whose points carry a label item; a kind of scatter. */
	public static final int SCATTER_LABEL = 0x400;
	public static final int BUBBLE = 0x800;
	/** A numeric (or, with UseTimeScaleAxis, time) X1 axis in place of O1. */
	public static final int NUMERIC_X = 0x1000;
	public static final int RADAR = 0x2000;
	public static final int POLAR = 0x4000;
	public static final int FUNNEL = 0x8000;

	private final int m_nGraphType;
	private final int m_nFlags;

	public JGraphType(int nGraphType, int nFlags) {
		m_nGraphType = nGraphType;
		m_nFlags = nFlags;
	}

	/** This type with a numeric X1 axis. */
	public JGraphType withNumericScaleAxis() {
		return new JGraphType(m_nGraphType, m_nFlags | NUMERIC_X);
	}

	private boolean has(int nFlags) {
		// True when any of the given bits is set, which is how one query covers two flags.
		return (m_nFlags & nFlags) != 0;
	}

	public int getIntegerGraphType() {
		return m_nGraphType;
	}

	public boolean isBar() {
		return has(BAR);
	}

	public boolean isRiserBar() {
		return has(BAR);
	}

	public boolean isRiserMarker() {
		return has(LINE);
	}

	public boolean isRiserArea() {
		return has(AREA);
	}

	public boolean isStacked() {
		return has(STACKED);
	}

	public boolean isScalingPercent() {
		return has(PERCENT);
	}

	/** 1 absolute, 2 stacked, 3 percent. */
	public int getScalingMethod() {
		// Stacked wins when both the stacked and percent bits are set.
		return isStacked() ? 2 : isScalingPercent() ? 3 : 1;
	}

	public boolean isOrientHorz() {
		return has(HORIZONTAL);
	}

	/** 2 vertical, 1 horizontal. */
	public int getOrientation() {
		return isOrientHorz() ? 1 : 2;
	}

	public boolean isDualY() {
		return has(DUAL_Y | BIPOLAR);
	}

	public boolean isBipolar() {
		return has(BIPOLAR);
	}

	public boolean isMultiY() {
		return has(MULTI_Y);
	}

	public boolean isScatter() {
		return has(SCATTER | SCATTER_LABEL);
	}

	public boolean isScatterWithLabel() {
		return has(SCATTER_LABEL);
	}

	public boolean isBubble() {
		return has(BUBBLE);
	}

	public boolean getIsNumericScaleAxis() {
		return has(NUMERIC_X);
	}

	public boolean isRadarType() {
		return has(RADAR);
	}

	public boolean isPolar() {
		return has(POLAR);
	}

	public boolean isFunnelType() {
		return has(FUNNEL);
	}

	public AxisDescriptor getAxisDescriptor() {
		EnumSet<AxisTemplate> axes = EnumSet.of(AxisTemplate.Y1_AXIS);
		// X1 replaces O1 for scatter, bubble or a numeric scale axis. Y2 joins for dual Y, bipolar
		// included, and for multi Y, which also adds Y3 through Y5 in the enum's order. Bubble
		// adds Z1, so a bipolar line chart gets Y1, O1 and Y2.
		axes.add(isScatter() || isBubble() || getIsNumericScaleAxis() ? AxisTemplate.X1_AXIS
				: AxisTemplate.O1_AXIS);
		if (isDualY() || isMultiY())
			axes.add(AxisTemplate.Y2_AXIS);
		if (isMultiY())
			axes.addAll(EnumSet.range(AxisTemplate.Y3_AXIS, AxisTemplate.Y5_AXIS));
		if (isBubble())
			axes.add(AxisTemplate.Z1_AXIS);
		return new AxisDescriptor(axes);
	}
}
