/*
 * Lists the series of a DataView that are not marked IgnoreSeries, in ascending order or in
 * reverse. Each series' IgnoreSeries flag is read through the perspective's series-level lookup.
 */
package com.torvevia.visualization.pfjgraphics.rendering.pfj;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.data.DataView;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Attr;

import java.util.stream.IntStream;

/**
 * Iterates over the series that are not ignored.
 */
public class SeriesEnumerator extends DataIterator {

	public SeriesEnumerator(int[] series) {
		super(series);
	}

	public static SeriesEnumerator getIterator(Perspective p, DataView dv) {
		// The ignore flag is read once, at the moment the iterator is built, so setting it later
		// does not change an existing iterator.
		return new SeriesEnumerator(IntStream.range(0, dv.getNumTotalSeries())
				.filter(s -> !p.getBool(p.getSeries(s), Attr.IgnoreSeries, false)).toArray());
	}

	/** The same series, last first. */
	public static SeriesEnumerator getReverseIterator(Perspective p, DataView dv) {
		// For four series with series 1 ignored, this gives [0, 2, 3], and the reverse below gives
		// [3, 2, 0].
		SeriesEnumerator sEnum = getIterator(p, dv);
		int nCount = sEnum.getCount();
		return new SeriesEnumerator(IntStream.range(0, nCount)
				.map(i -> sEnum.get(nCount - 1 - i)).toArray());
	}
}
