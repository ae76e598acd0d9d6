/*
 * Lists every group of a DataView in order, 0 to one less than the group count, with no filtering.
 */
package com.torvevia.visualization.pfjgraphics.rendering.pfj;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.data.DataView;

import java.util.stream.IntStream;

/**
 * Iterates over all groups.
 */
public class GroupsEnumerator extends DataIterator {

	public GroupsEnumerator(int[] groups) {
		super(groups);
	}

	public static GroupsEnumerator getIterator(DataView dv) {
		// Five groups give the list 0, 1, 2, 3, 4, and zero groups give an empty iterator.
		return new GroupsEnumerator(IntStream.range(0, dv.getNumTotalGroups()).toArray());
	}
}
