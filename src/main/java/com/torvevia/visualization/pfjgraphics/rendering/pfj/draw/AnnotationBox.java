package com.torvevia.visualization.pfjgraphics.rendering.pfj.draw;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.Perspective;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.IdentObj;

import java.awt.Rectangle;
import java.awt.Shape;

/**
 * The bordered box of an annotation.
 */
public final class AnnotationBox {
	private AnnotationBox() {
	}

	/**
	 * Adds the box's border round the rectangle, in the given colours or, when
	 * null, the box's own. The clip is unused since nothing paints here.
	 */
	public static DetObj calcBorderedBox(Perspective p, IdentObj id, Rectangle rect,
			IBlackBox blackBox, Shape clip) {
		return new DetObj(p.getDetectiv(), id, new Rectangle(rect),
				blackBox != null ? blackBox : new BlackBoxObj(p, id), null);
	}
}
