/*
 * Builds the object's BlackBoxObj colours, then sets the transparent fill, so the flag given here
 * is the final value after the super constructor.
 */
package com.torvevia.visualization.pfjgraphics.rendering.pfj.draw;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.Perspective;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.IdentObj;

/**
 * An object's colours with the given transparent fill.
 */
public class SimpleBlackBoxObj extends BlackBoxObj {

	public SimpleBlackBoxObj(Perspective p, IdentObj id, boolean bTransparentFill) {
		super(p, id);
		setTransparentFillColor(bTransparentFill);
	}
}
