package com.syterel.office.charts;

/**
 * Built in unit values; ChartsEnumUtil.builtInUnitXml gives each one's XML token.
 */
public enum BuiltInUnit {
	BILLIONS,
	HUNDRED_MILLIONS,
	HUNDREDS,
	HUNDRED_THOUSANDS,
	MILLIONS,
	TEN_MILLIONS,
	TEN_THOUSANDS,
	THOUSANDS,
	TRILLIONS
}
