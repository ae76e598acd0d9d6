/*
 * Tests how CVOMHelper maps a KeyObject of ident and attribute to a CVOMid under the region
 * "root", using the settings of "pfjgraphics/xy" and "pfjgraphics/proportional". It also tests how
 * AttrIDInfo.appendAttr fills a CVOMid's region, property, value type and transform. A null from
 * property() means the helper maps that key to nothing, so the same ident and attribute can be
 * kept by one settings file and filtered by the other.
 */
package com.torvevia.visualization.pfjgraphics.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Attr;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.IdentObj;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.KeyObject;

import org.junit.jupiter.api.Test;

class CVOMHelperTest {
	private static final CVOMHelper XY = new CVOMHelper(new GraphSettings("pfjgraphics/xy"));
	private static final CVOMHelper PIE = new CVOMHelper(new GraphSettings("pfjgraphics/proportional"));

	private static String property(CVOMHelper cvom, IdentObj id, Attr attr) {
		CVOMid cvomId = cvom.getCVOMid(new KeyObject(id, attr), "root");
		// Returns null when no CVOMid comes back, so the tests can assert that a key is filtered.
		return cvomId == null ? null : cvomId.property;
	}

	@Test
	void appendAttrFillsRegionPropertyTypeAndTransform() {
		CVOMid id = new CVOMid("root/graph");
		// appendAttr changes the passed id in place, here moving the region from root/graph to
		// root/legend.
		AttrIDInfo.appendAttr(Attr.LegendMarkerPosition, id);
		assertEquals("root/legend", id.region);
		assertEquals("legendmarkerposition", id.property);
		assertEquals(CVOMid.vType.STATE, id.valueType);
		assertInstanceOf(StateMapPrefixTransform.class, id.transform);

		id = new CVOMid("root/axis");
		AttrIDInfo.appendAttr(Attr.AxisDescending, id);
		// This scale attribute adds a scale level below the axis region.
		assertEquals("root/axis/scale", id.region);

		id = new CVOMid("root");
		AttrIDInfo.appendAttr(Attr.FontStyle, id);
		assertSame(SettingsTransform.FontStyleX, id.transform);

		id = new CVOMid("root");
		AttrIDInfo.appendAttr(Attr.UserLines, id);
		// UserLines gets no property.
		assertNull(id.property);
	}

	@Test
	void permittedKeysGetTheirProperty() {
		CVOMid id = XY.getCVOMid(new KeyObject(new IdentObj(2000), Attr.RiserWidth), "root");
		assertEquals("root", id.region);
		assertEquals("riserwidth", id.property);
		assertEquals("label", property(XY, new IdentObj(5), Attr.TextString));
		assertEquals("fontname", property(XY, new IdentObj(9), Attr.FontName));
		assertEquals("template", property(XY, new IdentObj(504), Attr.DataTextTemplate));
	}

	@Test
	void graphIdConditionsOnObjectsAndAttrs() {
		// Each settings file keeps its own graph attributes: pie tilt only for PIE and riser width
		// only for XY, and PIE also drops the font name that XY maps for ident 9.
		assertNull(property(XY, new IdentObj(2000), Attr.PieTilt));
		assertNull(property(PIE, new IdentObj(2000), Attr.RiserWidth));
		assertNull(property(PIE, new IdentObj(9), Attr.FontName));
		assertEquals("pietilt", property(PIE, new IdentObj(2000), Attr.PieTilt));
	}

	@Test
	void titleTextStringIsFiltered() {
		// Ident 514 drops the TextString that ident 5 maps to "label".
		assertNull(property(XY, new IdentObj(514), Attr.TextString));
	}

	@Test
	void seriesKeysAndKeysNoRulePermitsAreFiltered() {
		// The template kept for ident 504 is dropped once a series is given, and no rule permits
		// MarkerSize on ident 2000.
		assertNull(property(XY, new IdentObj(504, 1), Attr.DataTextTemplate));
		assertNull(property(XY, new IdentObj(2000), Attr.MarkerSize));
	}
}
