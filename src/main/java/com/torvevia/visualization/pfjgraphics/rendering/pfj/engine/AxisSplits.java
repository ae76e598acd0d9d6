package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.Perspective;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Attr;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Identity;

import java.util.Arrays;

/**
 * The part of the frame, in percent, that each of Y1..Y5 spans: the whole
 * frame each; bipolar splits Y1 and Y2 at DualAxisSplitPosition; multi Y
 * gives the five axes equal bands.
 */
public class AxisSplits {
	private Perspective m_Perspective;
	private final int[] m_nOffsets = new int[5];
	private final int[] m_nSizes = new int[5];

	public AxisSplits(Perspective p) {
		m_Perspective = p;
	}

	public void calc() {
		JGraphType gt = m_Perspective.getJGraphType();
		Arrays.fill(m_nSizes, 100);
		if (gt.isMultiY()) {
			for (int i = 0; i < 5; i++) {
				m_nOffsets[i] = 20 * i;
				m_nSizes[i] = 20;
			}
		} else if (gt.isBipolar()) {
			int nSplit = m_Perspective.getInt(Identity.Graph, Attr.DualAxisSplitPosition, 50);
			m_nSizes[0] = nSplit;
			m_nOffsets[1] = nSplit;
			m_nSizes[1] = 100 - nSplit;
		}
	}

	public int[] getAxisOffsets() {
		return m_nOffsets;
	}

	public int[] getAxisSizes() {
		return m_nSizes;
	}

	public void releaseReferences() {
		m_Perspective = null;
	}
}
