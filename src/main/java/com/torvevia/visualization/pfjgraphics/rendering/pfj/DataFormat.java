package com.torvevia.visualization.pfjgraphics.rendering.pfj;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.data.DataItem;

/**
 * The items that each data cell holds.
 */
public class DataFormat {
	public static final DataFormat GENERAL = new DataFormat(DataItem.DI_GENERAL);
	public static final DataFormat XY = new DataFormat(DataItem.DI_XY_X, DataItem.DI_XY_Y);
	public static final DataFormat XY_LABEL = new DataFormat(DataItem.DI_XY_X, DataItem.DI_XY_Y,
			DataItem.DI_LABEL);
	public static final DataFormat XYZ = new DataFormat(DataItem.DI_XY_X, DataItem.DI_XY_Y,
			DataItem.DI_XY_Z);

	private final DataItem[] m_items;

	private DataFormat(DataItem... items) {
		m_items = items;
	}

	public int getNumDataItems() {
		return m_items.length;
	}

	public DataItem getDataItem(int i) {
		return m_items[i];
	}

	/**
	 * The position of the item in a cell, or -1. DI_GENERAL and DI_XY_Y both
	 * name the cell's value.
	 */
	public int indexOf(DataItem item) {
		for (int i = 0; i < m_items.length; i++) {
			if (m_items[i].getAssocAxis() == item.getAssocAxis()
					&& m_items[i].isLabel() == item.isLabel())
				return i;
		}
		return -1;
	}
}
