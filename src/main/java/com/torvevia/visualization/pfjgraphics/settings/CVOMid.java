package com.torvevia.visualization.pfjgraphics.settings;

/**
 * Where a chart property goes in CVOM: its region, its property name, the
 * kind of value and the conversion it needs. AttrIDInfo.appendAttr fills it.
 */
public class CVOMid {
	public enum vType { UNKNOWN, STATE, RECT, NUMBERFORMAT, MATRIX3D }

	public String region;
	public String property;
	public vType valueType = vType.UNKNOWN;
	public SettingsTransform transform;

	public CVOMid(String region) {
		this.region = region;
	}
}
