package com.torvevia.visualization.pfjgraphics.rendering.pfj.engine;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.MarkerTemplate;

import java.awt.Polygon;
import java.util.ArrayList;
import java.util.List;

/**
 * The faces of a marker with depth, as polygons in the template's unit box.
 */
public final class DepthMarker {
	private DepthMarker() {
	}

	/**
	 * The front face; with depth, first the back face (the front moved by the
	 * depth) and a side face for each edge, then the front. The depth offsets
	 * already carry the depth angle.
	 */
	public static List<Polygon> createDepthMarker(MarkerTemplate template, int nXDepth, int nYDepth,
			int nDepthAngle) {
		Polygon front = template.getPolygon();
		List<Polygon> faces = new ArrayList<Polygon>();
		if (nXDepth != 0 || nYDepth != 0) {
			Polygon back = new Polygon(front.xpoints, front.ypoints, front.npoints);
			back.translate(nXDepth, nYDepth);
			faces.add(back);
			for (int i = 0; i < front.npoints; i++) {
				int j = (i + 1) % front.npoints;
				faces.add(new Polygon(
						new int[] { front.xpoints[i], front.xpoints[j], back.xpoints[j], back.xpoints[i] },
						new int[] { front.ypoints[i], front.ypoints[j], back.ypoints[j], back.ypoints[i] }, 4));
			}
		}
		faces.add(front);
		return faces;
	}
}
