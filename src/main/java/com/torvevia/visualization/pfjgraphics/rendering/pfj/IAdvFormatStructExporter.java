/*
 * Exports a number format as flat AdvFormatStruct fields.
 */
package com.torvevia.visualization.pfjgraphics.rendering.pfj;

import com.torvevia.visualization.pfjgraphics.rendering.converter.AdvFormatStruct;

public interface IAdvFormatStructExporter {
	AdvFormatStruct toAdvFormatStruct();
}
