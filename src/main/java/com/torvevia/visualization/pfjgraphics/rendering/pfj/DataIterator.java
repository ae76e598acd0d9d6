package com.torvevia.visualization.pfjgraphics.rendering.pfj;

/**
 * Iterates over a list of series or group numbers.
 */
public class DataIterator {
	private final int[] m_indices;
	private int m_nPos;

	public DataIterator(int[] indices) {
		m_indices = indices;
	}

	public boolean hasNext() {
		return m_nPos < m_indices.length;
	}

	public int next() {
		return m_indices[m_nPos++];
	}

	/** The number that next() would return, or -1 after the last. */
	public int peekNext() {
		return hasNext() ? m_indices[m_nPos] : -1;
	}

	public void reset() {
		m_nPos = 0;
	}

	/** The number at the given position in the list. */
	public int get(int rel) {
		return m_indices[rel];
	}

	public int getCount() {
		return m_indices.length;
	}
}
