package com.torvevia.visualization.pfjgraphics.rendering.pfj.data;

/**
 * The data cells: for each series and group, one value per data item. A
 * cell is a Number, a String, or null for missing.
 */
public class DataStorage {
	private final Object[][][] m_cells;
	private final boolean[][] m_bFilledIn;

	public DataStorage(int nItems, int nSeries, int nGroups) {
		// Indexed series, then group, then item, which is not the order of the constructor's
		// arguments.
		m_cells = new Object[nSeries][nGroups][nItems];
		m_bFilledIn = new boolean[nSeries][nGroups];
	}

	public Object get(int s, int g, int nItem) {
		return m_cells[s][g][nItem];
	}

	public void set(int s, int g, int nItem, Object value) {
		m_cells[s][g][nItem] = value;
	}

	/** Whether fillMissingData filled in this missing cell. */
	public boolean isMissingDataFilledIn(int s, int g) {
		return m_bFilledIn[s][g];
	}

	/**
	 * Fills each missing number between two present ones of its series by
	 * linear interpolation, and marks the cell filled.
	 */
	public void fillMissingData() {
		for (int s = 0; s < m_cells.length; s++) {
			Object[][] row = m_cells[s];
			// Runs once per data item; the row.length check keeps a series with no groups from
			// reading row[0].
			for (int i = 0; row.length > 0 && i < row[0].length; i++) {
				int gPrev = -1;
				for (int g = 0; g < row.length; g++) {
					// Only numbers anchor interpolation; null and text cells are passed over here.
					if (!(row[g][i] instanceof Number))
						continue;
					if (gPrev >= 0 && g - gPrev > 1) {
						double fPrev = ((Number) row[gPrev][i]).doubleValue();
						// Example: 10 at group 0 and 40 at group 3 give a step of 10, so groups 1
						// and 2 become 20 and 30.
						double fStep = (((Number) row[g][i]).doubleValue() - fPrev) / (g - gPrev);
						for (int gFill = gPrev + 1; gFill < g; gFill++) {
							if (row[gFill][i] != null)
								continue; // a text cell keeps its value
							row[gFill][i] = fPrev + fStep * (gFill - gPrev);
							m_bFilledIn[s][gFill] = true;
						}
					}
					// Every number moves the anchor, so a gap is filled only from its nearest
					// numbers on each side, and leading and trailing gaps stay missing.
					gPrev = g;
				}
			}
		}
	}
}
