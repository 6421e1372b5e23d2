/*
 * Tile flip modes; Tile leaves its flip attribute out when this is NONE.
 */
package com.syterel.office.drawing;

public enum TileFlipMode
{
	HORIZONTAL, HORIZONTAL_AND_VERTICAL, VERTICAL, NONE
}
