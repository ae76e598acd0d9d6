package com.torvevia.visualization.pfjgraphics.rendering.pfj.draw;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.IdentObj;

import java.awt.Shape;

/**
 * A drawn object: its identity, its shape in virtual coordinates, its
 * colours, and the text of a label. Creating one adds it to the container.
 */
public class DetObj {
	private final IdentObj m_id;
	private final Shape m_shape;
	private final IBlackBox m_blackBox;
	private final String m_sText;

	public DetObj(Detectiv container, IdentObj id, Shape shape, IBlackBox blackBox, String sText) {
		m_id = id;
		m_shape = shape;
		m_blackBox = blackBox;
		m_sText = sText;
		container.add(this);
	}

	public IdentObj getIdentObj() {
		return m_id;
	}

	public Shape getShape() {
		return m_shape;
	}

	public IBlackBox getBlackBox() {
		return m_blackBox;
	}

	/** The label's text, or null. */
	public String getText() {
		return m_sText;
	}
}
