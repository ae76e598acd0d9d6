/*
 * Stores a chart's data as series by group cells, each holding the items its DataFormat lists.
 * Writes and reads both find an item's place in the cell through DataFormat.indexOf. Cells hold a
 * Number, a String or null, and the typed getters turn these into a test, a double or a string.
 */
package com.torvevia.visualization.pfjgraphics.rendering.pfj.data;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.DataFormat;

/**
 * The chart's data: nSeries by nGroups cells of the given format.
 */
public class DataView {
	private final DataFormat m_dataFormat;
	private final DataStorage m_storage;
	private final int m_nSeries;
	private final int m_nGroups;

	public DataView(DataFormat dataFormat, int nSeries, int nGroups) {
		m_dataFormat = dataFormat;
		m_nSeries = nSeries;
		m_nGroups = nGroups;
		// The storage is sized by the format's item count, the series count and the group count,
		// so GENERAL has one item per cell and XYZ has three.
		m_storage = new DataStorage(dataFormat.getNumDataItems(), nSeries, nGroups);
	}

	/** Sets a cell's item: a Number, a String, or null for missing. */
	public void setData(int s, int g, DataItem item, Object value) {
		// The item's position comes from indexOf, which matches on axis and label flag. DI_GENERAL
		// and DI_XY_Y therefore write the same slot.
		m_storage.set(s, g, m_dataFormat.indexOf(item), value);
	}

	public int getNumTotalSeries() {
		return m_nSeries;
	}

	public int getNumTotalGroups() {
		return m_nGroups;
	}

	public DataFormat getDataFormat() {
		return m_dataFormat;
	}

	public DataStorage getDataStorage() {
		return m_storage;
	}

	private Object get(int s, int g, DataItem item) {
		int nItem = m_dataFormat.indexOf(item);
		// An item the format lacks reads as null, so it counts as not numeric, as 0 and as a null
		// string.
		return nItem < 0 ? null : m_storage.get(s, g, nItem);
	}

	public boolean isCellNumeric(int s, int g, DataItem item) {
		// Use this to tell a missing or text cell from a real 0, because getDataAsDouble returns 0
		// for both.
		return get(s, g, item) instanceof Number;
	}

	/** The cell's number, 0 where it holds none. */
	public double getDataAsDouble(int s, int g, DataItem item) {
		Object value = get(s, g, item);
		// A String cell such as "12" is not parsed and gives 0.
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public String getDataAsString(int s, int g, DataItem item) {
		Object value = get(s, g, item);
		// Numbers come back through toString, so 12.0 reads as "12.0".
		return value == null ? null : value.toString();
	}
}
