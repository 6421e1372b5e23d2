/*
 * Translates the package's diagram enums into short string tokens, and joins arrays of ints,
 * booleans and enums into single space-separated strings. Each enum method starts from "none" and
 * overwrites it only when the argument equals one of its listed constants, so null or an unlisted
 * constant yields "none" rather than an exception. The array methods walk the array once, append
 * each element's token, and put one space between neighbours but none after the last.
 * elementTypeArrayValue calls elementTypeValue for each element, so both spell element types the
 * same way.
 */
package com.syterel.office.diagrams;

/**
 * Declares no fields and only static package-private methods, so no state carries over from one
 * call to the next.
 */
public final class DiagramEnumStrings {

    static String hueDirectionValue(HueDirection hueDirection) {
        // The fallback result. Comparisons with == do not throw on null, so a null argument
        // matches no branch and returns this value.
        String value = "none";

        // COUNTERCLOCKWISE gives "ccw" and CLOCKWISE gives "cw"; any other value keeps "none".
        if (hueDirection == HueDirection.COUNTERCLOCKWISE) {
            value = "ccw";
        } else if (hueDirection == HueDirection.CLOCKWISE) {
            value = "cw";
        }

        return value;
    }

    static String colorApplicationMethodValue(ColorApplicationMethod method) {
        String value = "none";

        // CYCLE, REPEAT and SPAN map to their lowercase names; other values and null fall through
        // to "none".
        if (method == ColorApplicationMethod.CYCLE) {
            value = "cycle";
        } else if (method == ColorApplicationMethod.REPEAT) {
            value = "repeat";
        } else if (method == ColorApplicationMethod.SPAN) {
            value = "span";
        }

        return value;
    }

    static String animationLevelValue(AnimationLevel level) {
        String value = "none";

        // FROM_CENTER gives "ctr" and BY_LEVEL gives "lvl".
        if (level == AnimationLevel.FROM_CENTER) {
            value = "ctr";
        } else if (level == AnimationLevel.BY_LEVEL) {
            value = "lvl";
        } else if (level == AnimationLevel.DISABLE_LEVEL_AT_ONCE) {
            // Sets the same "none" the default already holds, so DISABLE_LEVEL_AT_ONCE produces
            // the same result as null or an unlisted constant.
            value = "none";
        }

        return value;
    }

    static String oneByOneAnimationValue(OneByOneAnimation animation) {
        String value = "none";

        // BY_BRANCH_ONE_BY_ONE gives "branch" and ONE_BY_ONE gives "one". DISABLE_ONE_BY_ONE, like
        // null, ends as "none".
        if (animation == OneByOneAnimation.BY_BRANCH_ONE_BY_ONE) {
            value = "branch";
        } else if (animation == OneByOneAnimation.ONE_BY_ONE) {
            value = "one";
        } else if (animation == OneByOneAnimation.DISABLE_ONE_BY_ONE) {
            value = "none";
        }

        return value;
    }

    static String elementTypeValue(ElementType elementType) {
        String value = "none";

        // Ten element types map to abbreviated camel-case tokens; for example, NON_ASSISTANT gives
        // "nonAsst" and PARENT_TRANSITION gives "parTrans", and anything else returns "none".
        // elementTypeArrayValue depends on this chain, so a change here changes both outputs.
        if (elementType == ElementType.ALL) {
            value = "all";
        } else if (elementType == ElementType.ASSISTANT) {
            value = "asst";
        } else if (elementType == ElementType.DOCUMENT) {
            value = "doc";
        } else if (elementType == ElementType.NODE) {
            value = "node";
        } else if (elementType == ElementType.NON_ASSISTANT) {
            value = "nonAsst";
        } else if (elementType == ElementType.NON_NORMAL) {
            value = "nonNorm";
        } else if (elementType == ElementType.NORMAL) {
            value = "norm";
        } else if (elementType == ElementType.PARENT_TRANSITION) {
            value = "parTrans";
        } else if (elementType == ElementType.PRESENTATION) {
            value = "pres";
        } else if (elementType == ElementType.SIBLING_TRANSITION) {
            value = "sibTrans";
        }

        return value;
    }

    static String constraintRelationshipValue(ConstraintRelationship relationship) {
        String value = "none";

        // CHILD, DESCENDANT and SELF become "ch", "des" and "self". These are the same tokens
        // axisTypeArrayValue writes for AxisType.CHILD, DESCENDANT and SELF.
        if (relationship == ConstraintRelationship.CHILD) {
            value = "ch";
        } else if (relationship == ConstraintRelationship.DESCENDANT) {
            value = "des";
        } else if (relationship == ConstraintRelationship.SELF) {
            value = "self";
        }

        return value;
    }

    static String directionValue(Direction direction) {
        String value = "none";

        // NORMAL gives "norm" and REVERSED gives "rev"; any other value, null included, returns
        // "none".
        if (direction == Direction.NORMAL) {
            value = "norm";
        } else if (direction == Direction.REVERSED) {
            value = "rev";
        }

        return value;
    }

    static String hierarchyBranchStyleValue(HierarchyBranchStyle hierarchyBranchStyle) {
        String value = "none";

        // Five branch styles map to tokens, with LEFT and RIGHT reduced to the single letters "l"
        // and "r"; other values return "none".
        if (hierarchyBranchStyle == HierarchyBranchStyle.HANGING) {
            value = "hang";
        } else if (hierarchyBranchStyle == HierarchyBranchStyle.INITIAL) {
            value = "init";
        } else if (hierarchyBranchStyle == HierarchyBranchStyle.LEFT) {
            value = "l";
        } else if (hierarchyBranchStyle == HierarchyBranchStyle.RIGHT) {
            value = "r";
        } else if (hierarchyBranchStyle == HierarchyBranchStyle.STANDARD) {
            value = "std";
        }

        return value;
    }

    static String shapeResizeStyleValue(ShapeResizeStyle shapeResizeStyle) {
        String value = "none";

        // EXACT gives "exact" and RELATIVE gives "rel".
        if (shapeResizeStyle == ShapeResizeStyle.EXACT) {
            value = "exact";
        } else if (shapeResizeStyle == ShapeResizeStyle.RELATIVE) {
            value = "rel";
        }

        return value;
    }

    static String constraintTypeValue(ConstraintType type) {
        String value = "none";

        // A linear chain of equality checks in which the first match wins. Each constant appears
        // once, so the order only affects how many comparisons run; WIDTH_OFFSET, for example, is
        // checked last. Several single-letter tokens here ("l", "r") are also produced by
        // hierarchyBranchStyleValue, so the string alone does not tell which enum produced it.
        if (type == ConstraintType.ALIGNMENT_OFFSET) {
            value = "alignOff";
        } else if (type == ConstraintType.BOTTOM) {
            value = "b";
        } else if (type == ConstraintType.BEGINNING_MARGIN) {
            value = "begMarg";
        } else if (type == ConstraintType.BEGINNING_PADDING) {
            value = "begPad";
        } else if (type == ConstraintType.BENDING_DISTANCE) {
            value = "bendDist";
        } else if (type == ConstraintType.BOTTOM_MARGIN) {
            value = "bMarg";
        } else if (type == ConstraintType.BOTTOM_OFFSET) {
            value = "bOff";
        } else if (type == ConstraintType.CONNECTION_DISTANCE) {
            value = "connDist";
        } else if (type == ConstraintType.CENTER_HEIGHT) {
            value = "ctrX";
        } else if (type == ConstraintType.CENTER_X_OFFSET) {
            value = "ctrXOff";
        } else if (type == ConstraintType.CENTER_WIDTH) {
            value = "ctrY";
        } else if (type == ConstraintType.CENTER_Y_OFFSET) {
            value = "ctrYOff";
        } else if (type == ConstraintType.DIAMETER) {
            value = "diam";
        } else if (type == ConstraintType.END_MARGIN) {
            value = "endMarg";
        } else if (type == ConstraintType.END_PADDING) {
            value = "endPad";
        } else if (type == ConstraintType.HEIGHT) {
            value = "h";
        } else if (type == ConstraintType.ARROWHEAD_HEIGHT) {
            value = "hArH";
        } else if (type == ConstraintType.HEIGHT_OFFSET) {
            value = "hOff";
        } else if (type == ConstraintType.LEFT) {
            value = "l";
        } else if (type == ConstraintType.LEFT_MARGIN) {
            value = "lMarg";
        } else if (type == ConstraintType.LEFT_OFFSET) {
            value = "lOff";
        } else if (type == ConstraintType.UNKNOWN) {
            // UNKNOWN sets "none" explicitly, which is the same result as null or a constant with
            // no branch.
            value = "none";
        } else if (type == ConstraintType.PRIMARY_FONT_SIZE) {
            value = "primFontSz";
        } else if (type == ConstraintType.PYRAMID_ACCENT_RATIO) {
            value = "pyraAcctRatio";
        } else if (type == ConstraintType.RIGHT) {
            value = "r";
        } else if (type == ConstraintType.RIGTH_MARGIN) {
            value = "rMarg";
        } else if (type == ConstraintType.RIGTH_OFFSET) {
            value = "rOff";
        } else if (type == ConstraintType.SECONDARY_FONT_SIZE) {
            value = "secFontSz";
        } else if (type == ConstraintType.SECONDARY_SIBLING_SPACING) {
            value = "secSibSp";
        } else if (type == ConstraintType.SIBLING_SPACING) {
            value = "sibSp";
        } else if (type == ConstraintType.SPACING) {
            value = "sp";
        } else if (type == ConstraintType.STEM_THICKNESS) {
            value = "stemThick";
        } else if (type == ConstraintType.TOP) {
            value = "t";
        } else if (type == ConstraintType.TOP_MARGIN) {
            value = "tMarg";
        } else if (type == ConstraintType.TOP_OFFSET) {
            value = "tOff";
        } else if (type == ConstraintType.USER_DEFINED_A) {
            // Each of USER_DEFINED_A through USER_DEFINED_Z maps to "user" followed by its letter.
            value = "userA";
        } else if (type == ConstraintType.USER_DEFINED_B) {
            value = "userB";
        } else if (type == ConstraintType.USER_DEFINED_C) {
            value = "userC";
        } else if (type == ConstraintType.USER_DEFINED_D) {
            value = "userD";
        } else if (type == ConstraintType.USER_DEFINED_E) {
            value = "userE";
        } else if (type == ConstraintType.USER_DEFINED_F) {
            value = "userF";
        } else if (type == ConstraintType.USER_DEFINED_G) {
            value = "userG";
        } else if (type == ConstraintType.USER_DEFINED_H) {
            value = "userH";
        } else if (type == ConstraintType.USER_DEFINED_I) {
            value = "userI";
        } else if (type == ConstraintType.USER_DEFINED_J) {
            value = "userJ";
        } else if (type == ConstraintType.USER_DEFINED_K) {
            value = "userK";
        } else if (type == ConstraintType.USER_DEFINED_L) {
            value = "userL";
        } else if (type == ConstraintType.USER_DEFINED_M) {
            value = "userM";
        } else if (type == ConstraintType.USER_DEFINED_N) {
            value = "userN";
        } else if (type == ConstraintType.USER_DEFINED_O) {
            value = "userO";
        } else if (type == ConstraintType.USER_DEFINED_P) {
            value = "userP";
        } else if (type == ConstraintType.USER_DEFINED_Q) {
            value = "userQ";
        } else if (type == ConstraintType.USER_DEFINED_R) {
            value = "userR";
        } else if (type == ConstraintType.USER_DEFINED_S) {
            value = "userS";
        } else if (type == ConstraintType.USER_DEFINED_T) {
            value = "userT";
        } else if (type == ConstraintType.USER_DEFINED_U) {
            value = "userU";
        } else if (type == ConstraintType.USER_DEFINED_V) {
            value = "userV";
        } else if (type == ConstraintType.USER_DEFINED_W) {
            value = "userW";
        } else if (type == ConstraintType.USER_DEFINED_X) {
            value = "userX";
        } else if (type == ConstraintType.USER_DEFINED_Y) {
            value = "userY";
        } else if (type == ConstraintType.USER_DEFINED_Z) {
            value = "userZ";
        } else if (type == ConstraintType.WIDTH) {
            value = "w";
        } else if (type == ConstraintType.ARROWHEAD_WIDTH) {
            value = "wArH";
        } else if (type == ConstraintType.WIDTH_OFFSET) {
            value = "wOff";
        }

        return value;
    }

    /**
     * Joins the ints in array order with single spaces; for example, {4, -1, 0} gives "4 -1 0" and
     * {7} gives "7". An empty array returns "", and a null array throws NullPointerException when
     * its length is read.
     */
    static String intArrayValue(int[] array) {
        String value = "";

        for (int i = 0; i < array.length; i++) {
            value += array[i];

            // The separator is added only when another element follows, so the result never ends
            // with a space.
            if (i < array.length - 1) {
                value += " ";
            }
        }

        return value;
    }

    /**
     * Writes each flag as "true" or "false", separated by spaces; for example, {true, false, true}
     * gives "true false true". An empty array gives "", and a null array throws on array.length.
     */
    static String booleanArrayValue(boolean[] array) {
        String value = "";

        for (int i = 0; i < array.length; i++) {
            if (array[i]) {
                value += "true";
            } else {
                value += "false";
            }

            if (i < array.length - 1) {
                value += " ";
            }
        }

        return value;
    }

    /**
     * Maps each axis inline to its token and joins the tokens with spaces; for example, {PARENT,
     * ROOT} gives "par root".
     */
    static String axisTypeArrayValue(AxisType[] array) {
        String value = "";

        for (int i = 0; i < array.length; i++) {
            // Reset for every element, so a null entry or an unlisted constant writes "none" in
            // its place instead of repeating the previous element's token.
            String axisValue = "none";

            if (array[i] == AxisType.ANCESTOR) {
                axisValue = "ancst";
            } else if (array[i] == AxisType.ANCESTOR_OR_SELF) {
                axisValue = "ancstOrSelf";
            } else if (array[i] == AxisType.CHILD) {
                axisValue = "ch";
            } else if (array[i] == AxisType.DESCENDANT) {
                axisValue = "des";
            } else if (array[i] == AxisType.DESCENDANT_OR_SELF) {
                axisValue = "desOrSelf";
            } else if (array[i] == AxisType.FOLLOW) {
                axisValue = "follow";
            } else if (array[i] == AxisType.FOLLOW_SIBLING) {
                axisValue = "followSib";
            } else if (array[i] == AxisType.NO_NODE) {
                // NO_NODE writes "none", so in the output it cannot be told apart from a null
                // entry.
                axisValue = "none";
            } else if (array[i] == AxisType.PARENT) {
                axisValue = "par";
            } else if (array[i] == AxisType.PRECEDING) {
                axisValue = "preced";
            } else if (array[i] == AxisType.PRECEDING_SIBLING) {
                axisValue = "precedSib";
            } else if (array[i] == AxisType.ROOT) {
                axisValue = "root";
            } else if (array[i] == AxisType.SELF) {
                axisValue = "self";
            }

            value += axisValue;

            if (i < array.length - 1) {
                value += " ";
            }
        }

        return value;
    }

    /**
     * Converts each element through elementTypeValue and joins the tokens with spaces; for
     * example, {NODE, DOCUMENT} gives "node doc". Null entries become "none", while a null array
     * throws.
     */
    static String elementTypeArrayValue(ElementType[] array) {
        String value = "";

        for (int i = 0; i < array.length; i++) {
            String type = elementTypeValue(array[i]);

            value += type;

            if (i < array.length - 1) {
                value += " ";
            }
        }

        return value;
    }
}
