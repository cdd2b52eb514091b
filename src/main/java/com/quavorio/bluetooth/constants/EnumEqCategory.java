/*
 * Four category values; their ordinal() follows declaration order, so reordering changes them.
 */
package com.quavorio.bluetooth.constants;


public enum EnumEqCategory
{

	DESIGN_EQ,
	
	GRAPHIC_EQ,
	
	TOTAL_EQ,
	
	PERSONIFY_EQ
}
