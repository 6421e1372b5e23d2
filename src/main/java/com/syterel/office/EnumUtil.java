/*
 * Maps a UnitType to the short suffix written after a number, such as "px" or "%", for
 * Unit.toString; the private constructor keeps the class to its static method.
 */
package com.syterel.office;

public class EnumUtil {
	private EnumUtil() {

	}	

	static String toUnitSymbol(UnitType unitType) {
		// Stays empty for any unit with no branch below, including null, so callers append nothing
		// after the number.
		String unitTypeString = "";

		if(unitType == UnitType.PIXEL) {
			unitTypeString = "px";
		} else if(unitType == UnitType.POINT) {
			unitTypeString = "pt";
		} else if(unitType == UnitType.INCH) {
			unitTypeString = "in";
		} else if(unitType == UnitType.PERCENTAGE) {
			unitTypeString = "%";
		} else if(unitType == UnitType.MILLIMETER) {
			unitTypeString = "mm";
		} else if(unitType == UnitType.CENTIMETER) {
			unitTypeString = "cm";
		} else if(unitType == UnitType.EM) {
			unitTypeString = "em";
		} else if(unitType == UnitType.EX) {
			unitTypeString = "ex";
		} else if(unitType == UnitType.PICA) {
			unitTypeString = "pc";
		}

		return unitTypeString;
	}
}
