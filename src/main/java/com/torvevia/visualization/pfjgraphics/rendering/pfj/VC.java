/*
 * Scales sizes between the 32000-unit virtual square and a device area. Width and height scale
 * separately by the device width and height.
 */
package com.torvevia.visualization.pfjgraphics.rendering.pfj;

import java.awt.Dimension;

/**
 * Virtual coordinates: 0..32000 on both axes, y growing upwards, mapped onto
 * a device area of the given size.
 */
public class VC {
	public static final int VC_SIZE = 32000;

	private final int m_nDestWidth;
	private final int m_nDestHeight;

	public VC(int destWidth, int destHeight) {
		m_nDestWidth = destWidth;
		m_nDestHeight = destHeight;
	}

	/**
	 * The int form truncates toward zero. On a 640-wide device, 16000 VC gives 320, and 100 VC
	 * gives 2 (exactly 2.0).
	 */
	public int virtToDestWidth(int nVirt) {
		return (int) virtToDestWidth((double) nVirt);
	}

	public double virtToDestWidth(double fVirt) {
		return fVirt * m_nDestWidth / VC_SIZE;
	}

	public int virtToDestHeight(int nVirt) {
		return (int) virtToDestHeight((double) nVirt);
	}

	public double virtToDestHeight(double fVirt) {
		return fVirt * m_nDestHeight / VC_SIZE;
	}

	public Dimension virtToDest(Dimension dimVirt) {
		return new Dimension(virtToDestWidth(dimVirt.width), virtToDestHeight(dimVirt.height));
	}

	/**
	 * Device to virtual rounds rather than truncates. On a 640 by 480 device, 100 by 100 pixels
	 * becomes 5000 by 6667.
	 */
	public Dimension destToVirt(Dimension dimDest) {
		return new Dimension((int) Math.round((double) dimDest.width * VC_SIZE / m_nDestWidth),
				(int) Math.round((double) dimDest.height * VC_SIZE / m_nDestHeight));
	}
}
