/*
 * Holds a length as a number plus a UnitType, converts it to English Metric Units with fixed
 * factors, and prints it with the unit's suffix, such as "12.0pt".
 */
package com.syterel.office;

public class Unit {

	private boolean valueSet;
	private UnitType unitType = UnitType.ENGLISH_METRIC_UNIT;
	private double value;

	public Unit() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public long toEmu() {	
		long emu = 0;

		// The factors are 914400 per inch, 12700 per point, 9525 per pixel and 36000 per
		// millimetre, so 2 inches gives 1828800. Percentage, em and ex give 0, and the cast drops
		// fractions.
		if (unitType == UnitType.ENGLISH_METRIC_UNIT) emu = (long)value;
		else if(unitType == UnitType.PIXEL) emu = (long)(value * 9525);
		else if(unitType == UnitType.POINT) emu = (long)(value * 12700);
		else if (unitType == UnitType.INCH) emu = (long)(value * 914400);
		else if (unitType == UnitType.MILLIMETER) emu = (long)(value * 36000);
		else if (unitType == UnitType.CENTIMETER) emu = (long)(value * 360000);
		else if (unitType == UnitType.PICA) emu = (long)(value * 12700.0 * 12.0);

		return emu;
	}

	public Unit copy() {
		Unit copy = new Unit();

		copy.valueSet = valueSet;
		copy.unitType = unitType;
		copy.value = value;

		return copy;
	}

	@Override
	public String toString() {
		String unitType = EnumUtil.toUnitSymbol(this.unitType);
		
		return Double.toString(value) + unitType;
	}
}
