/*
 * Pairs an identity with an Attr to form a hash key. Two keys match when their IdentObj are equal
 * by value and both hold the same Attr.
 */
package com.torvevia.visualization.pfjgraphics.rendering.pfj.properties;

import java.util.Objects;

/**
 * One property of one chart object: the key of the property store.
 */
public class KeyObject {
	private final IdentObj m_id;
	private final Attr m_attr;

	public KeyObject(IdentObj id, Attr attr) {
		m_id = id;
		m_attr = attr;
	}

	public IdentObj getIdentObj() {
		return m_id;
	}

	public Attr getAttr() {
		return m_attr;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof KeyObject))
			return false;
		KeyObject key = (KeyObject) obj;
		// IdentObj equality compares all four fields, misc included, so identities that differ
		// only in misc stay apart.
		return m_id.equals(key.m_id) && m_attr == key.m_attr;
	}

	@Override
	public int hashCode() {
		return Objects.hash(m_id, m_attr);
	}
}
