/*
 * Converts chart enum constants into the short strings written into chart XML attributes, as
 * DataLabel and DataLabels do for the label position. Every method follows one pattern: it starts
 * from a fallback string, tests the argument against its constants with reference equality in an
 * if-else chain, and returns the first match. Because == is used, a null argument throws nothing
 * and yields the fallback, as does any constant left out of the chain. The methods keep no state
 * and may be called in any order; all of them fall back to "none" except the paper size method.
 */
package com.syterel.office.charts;

/**
 * Holds only package-private static methods; the private constructor stops anyone from creating an
 * instance.
 */
public class ChartsEnumUtil {

	private ChartsEnumUtil() {

	}

	/**
	 * The three constants map to their lowercase names, so LANDSCAPE gives "landscape"; null or
	 * any other constant gives "none".
	 */
	static String printedPageOrientationXml(PrintedPageOrientation value) {
		// The fallback is kept only when none of the branches below matches.
		String xmlValue = "none";

		if (value == PrintedPageOrientation.DEFAULT) {
			xmlValue = "default";
		} else if (value == PrintedPageOrientation.LANDSCAPE) {
			xmlValue = "landscape";
		} else if (value == PrintedPageOrientation.PORTRAIT) {
			xmlValue = "portrait";
		}

		return xmlValue;
	}

	/**
	 * ZERO is written as the word "zero", not as a number; GAP and SPAN become their lowercase
	 * names.
	 */
	static String displayBlanksAsXml(DisplayBlanksAs value) {
		String xmlValue = "none";

		if (value == DisplayBlanksAs.GAP) {
			xmlValue = "gap";
		} else if (value == DisplayBlanksAs.SPAN) {
			xmlValue = "span";
		} else if (value == DisplayBlanksAs.ZERO) {
			xmlValue = "zero";
		}

		return xmlValue;
	}

	/**
	 * DAYS, MONTHS and YEARS become "days", "months" and "years"; every other input returns
	 * "none".
	 */
	static String timeUnitXml(TimeUnit value) {
		String xmlValue = "none";

		if (value == TimeUnit.DAYS) {
			xmlValue = "days";
		} else if (value == TimeUnit.MONTHS) {
			xmlValue = "months";
		} else if (value == TimeUnit.YEARS) {
			xmlValue = "years";
		}

		return xmlValue;
	}

	/**
	 * The XML words are shorter than the constant names: INSIDE gives "in" and OUTSIDE gives
	 * "out", while CROSS stays "cross".
	 */
	static String tickMarkXml(TickMark value) {
		String xmlValue = "none";

		if (value == TickMark.CROSS) {
			xmlValue = "cross";
		} else if (value == TickMark.INSIDE) {
			xmlValue = "in";
		} else if (value == TickMark.OUTSIDE) {
			xmlValue = "out";
		}

		return xmlValue;
	}

	/**
	 * Multiword constants become camel case with the underscores dropped, so HUNDRED_THOUSANDS
	 * gives "hundredThousands" and TEN_MILLIONS gives "tenMillions"; single-word constants are
	 * just lowercased.
	 */
	static String builtInUnitXml(BuiltInUnit value) {
		String xmlValue = "none";

		if (value == BuiltInUnit.BILLIONS) {
			xmlValue = "billions";
		} else if (value == BuiltInUnit.HUNDRED_MILLIONS) {
			xmlValue = "hundredMillions";
		} else if (value == BuiltInUnit.HUNDREDS) {
			xmlValue = "hundreds";
		} else if (value == BuiltInUnit.HUNDRED_THOUSANDS) {
			xmlValue = "hundredThousands";
		} else if (value == BuiltInUnit.MILLIONS) {
			xmlValue = "millions";
		} else if (value == BuiltInUnit.TEN_MILLIONS) {
			xmlValue = "tenMillions";
		} else if (value == BuiltInUnit.TEN_THOUSANDS) {
			xmlValue = "tenThousands";
		} else if (value == BuiltInUnit.THOUSANDS) {
			xmlValue = "thousands";
		} else if (value == BuiltInUnit.TRILLIONS) {
			xmlValue = "trillions";
		}

		return xmlValue;
	}

	/**
	 * LINE_MARKER gives "lineMarker" and SMOOTH_MARKER gives "smoothMarker"; the plain constants
	 * are lowercased.
	 */
	static String scatterStyleXml(ScatterStyle value) {
		String xmlValue = "none";

		if (value == ScatterStyle.LINE) {
			xmlValue = "line";
		} else if (value == ScatterStyle.LINE_MARKER) {
			xmlValue = "lineMarker";
		} else if (value == ScatterStyle.MARKER) {
			xmlValue = "marker";
		} else if (value == ScatterStyle.SMOOTH) {
			xmlValue = "smooth";
		} else if (value == ScatterStyle.SMOOTH_MARKER) {
			xmlValue = "smoothMarker";
		}

		return xmlValue;
	}

	/**
	 * FILLED, MARKER and STANDARD become their lowercase names; anything else gives "none".
	 */
	static String radarStyleXml(RadarStyle value) {
		String xmlValue = "none";

		if (value == RadarStyle.FILLED) {
			xmlValue = "filled";
		} else if (value == RadarStyle.MARKER) {
			xmlValue = "marker";
		} else if (value == RadarStyle.STANDARD) {
			xmlValue = "standard";
		}

		return xmlValue;
	}

	/**
	 * Ten constants are matched, each written as its lowercase name, so X gives "x"; null or an
	 * unlisted constant gives "none".
	 */
	static String markerStyleXml(MarkerStyle value) {
		String xmlValue = "none";

		if (value == MarkerStyle.CIRCLE) {
			xmlValue = "circle";
		} else if (value == MarkerStyle.DASH) {
			xmlValue = "dash";
		} else if (value == MarkerStyle.DIAMOND) {
			xmlValue = "diamond";
		} else if (value == MarkerStyle.DOT) {
			xmlValue = "dot";
		} else if (value == MarkerStyle.PICTURE) {
			xmlValue = "picture";
		} else if (value == MarkerStyle.PLUS) {
			xmlValue = "plus";
		} else if (value == MarkerStyle.SQUARE) {
			xmlValue = "square";
		} else if (value == MarkerStyle.STAR) {
			xmlValue = "star";
		} else if (value == MarkerStyle.TRIANGLE) {
			xmlValue = "triangle";
		} else if (value == MarkerStyle.X) {
			xmlValue = "x";
		}

		return xmlValue;
	}

	/**
	 * The "to max" variants become camel case, so CONE_TO_MAX gives "coneToMax" and PYRAMID_TO_MAX
	 * gives "pyramidToMax".
	 */
	static String shapeTypeXml(ShapeType value) {
		String xmlValue = "none";

		if (value == ShapeType.BOX) {
			xmlValue = "box";
		} else if (value == ShapeType.CONE) {
			xmlValue = "cone";
		} else if (value == ShapeType.CONE_TO_MAX) {
			xmlValue = "coneToMax";
		} else if (value == ShapeType.CYLINDER) {
			xmlValue = "cylinder";
		} else if (value == ShapeType.PYRAMID) {
			xmlValue = "pyramid";
		} else if (value == ShapeType.PYRAMID_TO_MAX) {
			xmlValue = "pyramidToMax";
		}

		return xmlValue;
	}

	/**
	 * Several words are abbreviated: CUSTOM gives "cust", POSITION gives "pos" and VALUE gives
	 * "val"; AUTO and PERCENT are lowercased.
	 */
	static String splitTypeXml(SplitType value) {
		String xmlValue = "none";

		if (value == SplitType.AUTO) {
			xmlValue = "auto";
		} else if (value == SplitType.CUSTOM) {
			xmlValue = "cust";
		} else if (value == SplitType.PERCENT) {
			xmlValue = "percent";
		} else if (value == SplitType.POSITION) {
			xmlValue = "pos";
		} else if (value == SplitType.VALUE) {
			xmlValue = "val";
		}

		return xmlValue;
	}

	/**
	 * BOTH, MINUS and PLUS become their lowercase names.
	 */
	static String errorBarTypeXml(ErrorBarType value) {
		String xmlValue = "none";

		if (value == ErrorBarType.BOTH) {
			xmlValue = "both";
		} else if (value == ErrorBarType.MINUS) {
			xmlValue = "minus";
		} else if (value == ErrorBarType.PLUS) {
			xmlValue = "plus";
		}

		return xmlValue;
	}

	/**
	 * Only X and Y are matched, giving "x" and "y".
	 */
	static String errorBarDirectionXml(ErrorBarDirection value) {
		String xmlValue = "none";

		if (value == ErrorBarDirection.X) {
			xmlValue = "x";
		} else if (value == ErrorBarDirection.Y) {
			xmlValue = "y";
		}

		return xmlValue;
	}

	/**
	 * BAR gives "bar" and PIE gives "pie"; any other input returns "none".
	 */
	static String ofPieTypeXml(OfPieType value) {
		String xmlValue = "none";

		if (value == OfPieType.BAR) {
			xmlValue = "bar";
		} else if (value == OfPieType.PIE) {
			xmlValue = "pie";
		}

		return xmlValue;
	}

	/**
	 * FIXED gives "fixedVal", STANDARD_DEVIATION gives "stdDev" and STANDARD_ERROR gives "stdErr";
	 * CUSTOM shares the "cust" abbreviation with SplitType.
	 */
	static String errorValueTypeXml(ErrorValueType value) {
		String xmlValue = "none";

		if (value == ErrorValueType.CUSTOM) {
			xmlValue = "cust";
		} else if (value == ErrorValueType.FIXED) {
			xmlValue = "fixedVal";
		} else if (value == ErrorValueType.PERCENTAGE) {
			xmlValue = "percentage";
		} else if (value == ErrorValueType.STANDARD_DEVIATION) {
			xmlValue = "stdDev";
		} else if (value == ErrorValueType.STANDARD_ERROR) {
			xmlValue = "stdErr";
		}

		return xmlValue;
	}

	/**
	 * Most names are abbreviated: EXPONENTIAL gives "exp", LOGARITHMIC gives "log", MOVING_AVERAGE
	 * gives "movingAvg" and POLYNOMIAL gives "poly", while LINEAR and POWER stay whole.
	 */
	static String trendlineTypeXml(TrendlineType value) {
		String xmlValue = "none";

		if (value == TrendlineType.EXPONENTIAL) {
			xmlValue = "exp";
		} else if (value == TrendlineType.LINEAR) {
			xmlValue = "linear";
		} else if (value == TrendlineType.LOGARITHMIC) {
			xmlValue = "log";
		} else if (value == TrendlineType.MOVING_AVERAGE) {
			xmlValue = "movingAvg";
		} else if (value == TrendlineType.POLYNOMIAL) {
			xmlValue = "poly";
		} else if (value == TrendlineType.POWER) {
			xmlValue = "power";
		}

		return xmlValue;
	}

	/**
	 * WIDTH is shortened to the single letter "w"; AREA is written in full.
	 */
	static String sizeRepresentsXml(SizeRepresents value) {
		String xmlValue = "none";

		if (value == SizeRepresents.AREA) {
			xmlValue = "area";
		} else if (value == SizeRepresents.WIDTH) {
			xmlValue = "w";
		}

		return xmlValue;
	}

	/**
	 * STACK_SCALE gives "stackScale"; STACK and STRETCH are lowercased.
	 */
	static String pictureFormatXml(PictureFormat value) {
		String xmlValue = "none";

		if (value == PictureFormat.STACK) {
			xmlValue = "stack";
		} else if (value == PictureFormat.STACK_SCALE) {
			xmlValue = "stackScale";
		} else if (value == PictureFormat.STRETCH) {
			xmlValue = "stretch";
		}

		return xmlValue;
	}

	/**
	 * COLUMN is abbreviated to "col", while BAR is written in full.
	 */
	static String barDirectionXml(BarDirection value) {
		String xmlValue = "none";

		if (value == BarDirection.BAR) {
			xmlValue = "bar";
		} else if (value == BarDirection.COLUMN) {
			xmlValue = "col";
		}

		return xmlValue;
	}

	/**
	 * Covers three groupings; barGroupingXml below matches the same three strings and adds
	 * "clustered".
	 */
	static String groupingXml(Grouping value) {
		String xmlValue = "none";

		if (value == Grouping.PERCENT_STACKED) {
			xmlValue = "percentStacked";
		} else if (value == Grouping.STACKED) {
			xmlValue = "stacked";
		} else if (value == Grouping.STANDARD) {
			xmlValue = "standard";
		}

		return xmlValue;
	}

	/**
	 * PERCENT_STACKED gives "percentStacked"; CLUSTERED, STACKED and STANDARD are lowercased.
	 */
	static String barGroupingXml(BarGrouping value) {
		String xmlValue = "none";

		if (value == BarGrouping.CLUSTERED) {
			xmlValue = "clustered";
		} else if (value == BarGrouping.PERCENT_STACKED) {
			xmlValue = "percentStacked";
		} else if (value == BarGrouping.STACKED) {
			xmlValue = "stacked";
		} else if (value == BarGrouping.STANDARD) {
			xmlValue = "standard";
		}

		return xmlValue;
	}

	/**
	 * Each side becomes its first letter, so BOTTOM gives "b" and TOP gives "t".
	 */
	static String axisPositionXml(AxisPosition value) {
		String xmlValue = "none";

		if (value == AxisPosition.BOTTOM) {
			xmlValue = "b";
		} else if (value == AxisPosition.LEFT) {
			xmlValue = "l";
		} else if (value == AxisPosition.RIGHT) {
			xmlValue = "r";
		} else if (value == AxisPosition.TOP) {
			xmlValue = "t";
		}

		return xmlValue;
	}

	/**
	 * NEXT_TO gives "nextTo"; HIGH and LOW are lowercased.
	 */
	static String tickLabelPositionXml(TickLabelPosition value) {
		String xmlValue = "none";

		if (value == TickLabelPosition.HIGH) {
			xmlValue = "high";
		} else if (value == TickLabelPosition.LOW) {
			xmlValue = "low";
		} else if (value == TickLabelPosition.NEXT_TO) {
			xmlValue = "nextTo";
		}

		return xmlValue;
	}

	/**
	 * ZERO is written as "autoZero", unlike displayBlanksAsXml where ZERO gives "zero"; MAXIMUM
	 * and MINIMUM are shortened to "max" and "min".
	 */
	static String crossesXml(Crosses value) {
		String xmlValue = "none";

		if (value == Crosses.ZERO) {
			xmlValue = "autoZero";
		} else if (value == Crosses.MAXIMUM) {
			xmlValue = "max";
		} else if (value == Crosses.MINIMUM) {
			xmlValue = "min";
		}

		return xmlValue;
	}

	/**
	 * CENTER is shortened to "ctr", and LEFT and RIGHT to "l" and "r".
	 */
	static String labelAlignmentXml(LabelAlignment value) {
		String xmlValue = "none";

		if (value == LabelAlignment.CENTER) {
			xmlValue = "ctr";
		} else if (value == LabelAlignment.LEFT) {
			xmlValue = "l";
		} else if (value == LabelAlignment.RIGHT) {
			xmlValue = "r";
		}

		return xmlValue;
	}

	/**
	 * MAXIMUM_TO_MINIMUM gives "maxMin" and MINIMUM_TO_MAXIMUM gives "minMax".
	 */
	static String orientationXml(Orientation value) {
		String xmlValue = "none";

		if (value == Orientation.MAXIMUM_TO_MINIMUM) {
			xmlValue = "maxMin";
		} else if (value == Orientation.MINIMUM_TO_MAXIMUM) {
			xmlValue = "minMax";
		}

		return xmlValue;
	}

	/**
	 * EDGE and FACTOR become "edge" and "factor".
	 */
	static String layoutModeXml(LayoutMode value) {
		String xmlValue = "none";

		if (value == LayoutMode.EDGE) {
			xmlValue = "edge";
		} else if (value == LayoutMode.FACTOR) {
			xmlValue = "factor";
		}

		return xmlValue;
	}

	/**
	 * INNER and OUTER become "inner" and "outer".
	 */
	static String layoutTargetXml(LayoutTarget value) {
		String xmlValue = "none";

		if (value == LayoutTarget.INNER) {
			xmlValue = "inner";
		} else if (value == LayoutTarget.OUTER) {
			xmlValue = "outer";
		}

		return xmlValue;
	}

	/**
	 * Nine positions are matched, for example INSIDE_END gives "inEnd" and CENTER gives "ctr".
	 * DataLabel and DataLabels call this only when the position is not NONE, so a NONE position
	 * never reaches their output as "none".
	 */
	static String dataLabelPositionXml(DataLabelPosition value) {
		String xmlValue = "none";

		if (value == DataLabelPosition.BOTTOM) {
			xmlValue = "b";
		} else if (value == DataLabelPosition.BEST_FIT) {
			xmlValue = "bestFit";
		} else if (value == DataLabelPosition.CENTER) {
			xmlValue = "ctr";
		} else if (value == DataLabelPosition.INSIDE_BASE) {
			xmlValue = "inBase";
		} else if (value == DataLabelPosition.INSIDE_END) {
			xmlValue = "inEnd";
		} else if (value == DataLabelPosition.LEFT) {
			xmlValue = "l";
		} else if (value == DataLabelPosition.OUTSIDE_END) {
			xmlValue = "outEnd";
		} else if (value == DataLabelPosition.RIGHT) {
			xmlValue = "r";
		} else if (value == DataLabelPosition.TOP) {
			xmlValue = "t";
		}

		return xmlValue;
	}

	/**
	 * The sides become single letters as in axisPositionXml, and TOP_RIGHT gives the two letters
	 * "tr".
	 */
	static String legendPositionXml(LegendPosition value) {
		String xmlValue = "none";

		if (value == LegendPosition.BOTTOM) {
			xmlValue = "b";
		} else if (value == LegendPosition.LEFT) {
			xmlValue = "l";
		} else if (value == LegendPosition.RIGHT) {
			xmlValue = "r";
		} else if (value == LegendPosition.TOP) {
			xmlValue = "t";
		} else if (value == LegendPosition.TOP_RIGHT) {
			xmlValue = "tr";
		}

		return xmlValue;
	}

	/**
	 * MIDPOINT_OF_CATEGOTY gives "midCat"; BETWEEN is written in full.
	 */
	static String crossBetweenXml(CrossBetween value) {
		String xmlValue = "none";

		if (value == CrossBetween.BETWEEN) {
			xmlValue = "between";
		} else if (value == CrossBetween.MIDPOINT_OF_CATEGOTY) {
			xmlValue = "midCat";
		}

		return xmlValue;
	}

	/**
	 * Unlike the other methods, this returns a decimal number in string form, and the values do
	 * not follow the order of the chain; for example A4_PAPER gives "9" and A3_PAPER gives "8".
	 */
	static String paperSizeXml(PaperSize value) {
		// The fallback "1" is the same string that LETTER_PAPER produces, so null or an unlisted
		// constant cannot be told apart from LETTER_PAPER in the result.
		String xmlValue = "1";

		if (value == PaperSize.LETTER_PAPER) {
			xmlValue = "1";
		} else if (value == PaperSize.LEGAL_PAPER) {
			xmlValue = "5";
		} else if (value == PaperSize.STANDARD_PAPER_10x11) {
			xmlValue = "45";
		} else if (value == PaperSize.STANDARD_PAPER_10x14) {
			xmlValue = "16";
		} else if (value == PaperSize.STANDARD_PAPER_11x17) {
			xmlValue = "17";
		} else if (value == PaperSize.STANDARD_PAPER_15x11) {
			xmlValue = "46";
		} else if (value == PaperSize.STANDARD_PAPER_9x11) {
			xmlValue = "44";
		} else if (value == PaperSize.SUPER_A_PAPER) {
			xmlValue = "57";
		} else if (value == PaperSize.A2_PAPER) {
			xmlValue = "66";
		} else if (value == PaperSize.A3_PAPER) {
			xmlValue = "8";
		} else if (value == PaperSize.A3_EXTRA_PAPER) {
			xmlValue = "63";
		} else if (value == PaperSize.A3_EXTRA_TRANSVERSE_PAPER) {
			xmlValue = "68";
		} else if (value == PaperSize.A3_TRANSVERSE_PAPER) {
			xmlValue = "67";
		} else if (value == PaperSize.A4_PAPER) {
			xmlValue = "9";
		} else if (value == PaperSize.A4_EXTRA_PAPER) {
			xmlValue = "53";
		} else if (value == PaperSize.A4_PLUS_PAPER) {
			xmlValue = "60";
		} else if (value == PaperSize.A4_TRANSVERSE_PAPER) {
			xmlValue = "55";
		} else if (value == PaperSize.A4_SMALL_PAPER) {
			xmlValue = "10";
		} else if (value == PaperSize.A5_PAPER) {
			xmlValue = "11";
		} else if (value == PaperSize.A5_EXTRA_PAPER) {
			xmlValue = "64";
		} else if (value == PaperSize.A5_TRANSVERSE_PAPER) {
			xmlValue = "61";
		} else if (value == PaperSize.SUPER_B_PAPER) {
			xmlValue = "58";
		} else if (value == PaperSize.B4_PAPER) {
			xmlValue = "12";
		} else if (value == PaperSize.B5_PAPER) {
			xmlValue = "13";
		} else if (value == PaperSize.ISO_B5_EXTRA_PAPER) {
			xmlValue = "65";
		} else if (value == PaperSize.JIS_B5_TRANSVERSE_PAPER) {
			xmlValue = "62";
		} else if (value == PaperSize.C_PAPER) {
			xmlValue = "24";
		} else if (value == PaperSize.D_PAPER) {
			xmlValue = "25";
		} else if (value == PaperSize.POUND_10_ENVELOPE) {
			xmlValue = "20";
		} else if (value == PaperSize.POUND_11_ENVELOPE) {
			xmlValue = "21";
		} else if (value == PaperSize.POUND_12_ENVELOPE) {
			xmlValue = "22";
		} else if (value == PaperSize.POUND_14_ENVELOPE) {
			xmlValue = "23";
		} else if (value == PaperSize.POUND_9_ENVELOPE) {
			xmlValue = "19";
		} else if (value == PaperSize.B4_ENVELOPE) {
			xmlValue = "33";
		} else if (value == PaperSize.B5_ENVELOPE) {
			xmlValue = "34";
		} else if (value == PaperSize.B6_ENVELOPE) {
			xmlValue = "35";
		} else if (value == PaperSize.C3_ENVELOPE) {
			xmlValue = "29";
		} else if (value == PaperSize.C4_ENVELOPE) {
			xmlValue = "30";
		} else if (value == PaperSize.C5_ENVELOPE) {
			xmlValue = "28";
		} else if (value == PaperSize.C6_ENVELOPE) {
			xmlValue = "31";
		} else if (value == PaperSize.C65_ENVELOPE) {
			xmlValue = "32";
		} else if (value == PaperSize.DL_ENVELOPE) {
			xmlValue = "27";
		} else if (value == PaperSize.INVITE_ENVELOPE) {
			xmlValue = "47";
		} else if (value == PaperSize.ITALY_ENVELOPE) {
			xmlValue = "36";
		} else if (value == PaperSize.MONARCH_ENVELOPE) {
			xmlValue = "37";
		} else if (value == PaperSize.ENVELOPE_634) {
			xmlValue = "38";
		} else if (value == PaperSize.E_PAPER) {
			xmlValue = "26";
		} else if (value == PaperSize.EXECUTIVE_PAPER) {
			xmlValue = "7";
		} else if (value == PaperSize.GERAMN_LEGAL_FANFOLD) {
			xmlValue = "41";
		} else if (value == PaperSize.GERMAN_STANDARD_FANFOLD) {
			xmlValue = "40";
		} else if (value == PaperSize.US_STANDARD_FANFOLD) {
			xmlValue = "39";
		} else if (value == PaperSize.FOLIO_PAPER) {
			xmlValue = "14";
		} else if (value == PaperSize.ISO_B4) {
			xmlValue = "42";
		} else if (value == PaperSize.JAPANESE_DOUBLE_POSTCARD) {
			xmlValue = "43";
		} else if (value == PaperSize.LEDGER_PAPER) {
			xmlValue = "4";
		} else if (value == PaperSize.LEGAL_EXTRA_PAPER) {
			xmlValue = "51";
		} else if (value == PaperSize.LETTER_EXTRA_PAPER) {
			xmlValue = "50";
		} else if (value == PaperSize.LETTER_EXTRA_TRANSVERSE_PAPER) {
			xmlValue = "56";
		} else if (value == PaperSize.LETTER_PLUS_PAPER) {
			xmlValue = "59";
		} else if (value == PaperSize.LETTER_TRANSVERSE_PAPER) {
			xmlValue = "54";
		} else if (value == PaperSize.LETTER_SMALL_PAPER) {
			xmlValue = "2";
		} else if (value == PaperSize.NOTE_PAPER) {
			xmlValue = "18";
		} else if (value == PaperSize.QUATRO_PAPER) {
			xmlValue = "15";
		} else if (value == PaperSize.STATEMENT_PAPER) {
			xmlValue = "6";
		} else if (value == PaperSize.TABLOID_PAPER) {
			xmlValue = "3";
		} else if (value == PaperSize.TABLOID_EXTRA_PAPER) {
			xmlValue = "52";
		}

		return xmlValue;
	}
}
