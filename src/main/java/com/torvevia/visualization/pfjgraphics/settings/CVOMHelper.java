package com.torvevia.visualization.pfjgraphics.settings;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.KeyObject;

public class CVOMHelper {
	final GraphSettings graphSettings;
	private final QuickFilter m_quickFilter;

	public CVOMHelper(GraphSettings graphSettings) {
		this.graphSettings = graphSettings;
		m_quickFilter = new QuickFilter(this);
	}

	/**
	 * The CVOM id of a key in the given region, or null when the key is
	 * filtered or its Attr has no CVOM property.
	 */
	public CVOMid getCVOMid(KeyObject key, String region) {
		if (m_quickFilter.keyFilter(key)) {
			return null;
		}
		CVOMid id = new CVOMid(region);
		AttrIDInfo.appendAttr(key.getAttr(), id);
		return id.property == null ? null : id;
	}
}
