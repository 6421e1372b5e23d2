/*
 * Turns enum constants from the Word document model into the short string tokens that stand for
 * them, with one static function per enum type. Each function walks an if/else-if chain that
 * compares its argument by reference (==) against the constants it knows, and returns a fixed
 * literal on the first match. An argument that matches no branch, including null, drops to a
 * fallback literal. That fallback is "none" for most functions, but some use another word such as
 * "nil", "notSpecified", "notdefined", "left", "margin", "right" or "default". The functions hold
 * no fields and keep nothing between calls, so results depend on the argument alone and calls may
 * come in any order.
 */
package com.syterel.office.word;

import com.syterel.office.word.customMarkup.CalendarType;
import com.syterel.office.word.customMarkup.DateMappingType;
import com.syterel.office.word.customMarkup.LockingType;
import com.syterel.office.word.drawing.HorizontalRelativePositioning;
import com.syterel.office.word.drawing.RelativeHorizontalAlignment;
import com.syterel.office.word.drawing.RelativeVerticalAlignment;
import com.syterel.office.word.drawing.VerticalRelativePositioning;
import com.syterel.office.word.drawing.WrapText;
import com.syterel.office.word.fields.ComplexFieldCharacterType;
import com.syterel.office.word.fields.InfoTextType;
import com.syterel.office.word.fields.TextBoxFormFieldType;
import com.syterel.office.word.fonts.FontFamily;
import com.syterel.office.word.fonts.FontTypeHint;
import com.syterel.office.word.fonts.Pitch;
import com.syterel.office.word.fonts.ThemeFont;
import com.syterel.office.word.footnoteEndnote.EndnotePositioningLocation;
import com.syterel.office.word.footnoteEndnote.FootnoteEndnoteType;
import com.syterel.office.word.footnoteEndnote.FootnotePositioningLocation;
import com.syterel.office.word.footnoteEndnote.RestartNumber;
import com.syterel.office.word.headerFooter.HeaderFooterType;
import com.syterel.office.word.mailMerge.MailMergeDocumentType;
import com.syterel.office.word.mailMerge.MailMergeSourceType;
import com.syterel.office.word.mailMerge.MergeFieldMappingType;
import com.syterel.office.word.math.BinaryOperatorBreak;
import com.syterel.office.word.math.BinarySubtractionBreak;
import com.syterel.office.word.math.DelimiterShape;
import com.syterel.office.word.math.FractionType;
import com.syterel.office.word.math.HorizontalJustification;
import com.syterel.office.word.math.Justification;
import com.syterel.office.word.math.LimitLocation;
import com.syterel.office.word.math.MathStyle;
import com.syterel.office.word.math.Script;
import com.syterel.office.word.math.SpacingRule;
import com.syterel.office.word.math.TopBottomAlignment;
import com.syterel.office.word.math.VerticalJustification;
import com.syterel.office.word.numbering.MultiLevelType;
import com.syterel.office.word.sections.ChapterSeparatorType;
import com.syterel.office.word.sections.DocumentGridType;
import com.syterel.office.word.sections.LineNumberRestart;
import com.syterel.office.word.sections.PageBorderDisplayType;
import com.syterel.office.word.sections.PageBorderOffset;
import com.syterel.office.word.sections.PageBorderZOrder;
import com.syterel.office.word.sections.PageOrientation;
import com.syterel.office.word.sections.SectionType;
import com.syterel.office.word.styles.StyleType;
import com.syterel.office.word.tables.MergeCellType;
import com.syterel.office.word.tables.TableLayout;
import com.syterel.office.word.tables.TableOverlap;
import com.syterel.office.word.tables.TableStyleConditionalFormattingType;
import com.syterel.office.word.tables.TableWidthUnit;
import com.syterel.office.word.tables.VerticalMergeRevisionType;

/**
 * Holder for the static mapping functions only; with no fields, each result is fixed by the
 * argument passed in.
 */
public class WordEnumUtil
{
    /**
     * Private, so the class cannot be instantiated from outside; every member is static and needs
     * no instance.
     */
    private WordEnumUtil()
    {
    }

    /**
     * Enum constants are single instances, so == gives the same answer as equals, and unlike
     * calling equals on the argument it does not throw for null. Here a null argument, or any
     * constant outside the five tested, falls through to "none". Rewriting a chain like this as a
     * switch statement would make null throw NullPointerException instead of reaching the
     * fallback, which would change behaviour for any caller that passes an unset value.
     */
    public static String xmlValueOfRelativeVerticalAlignment(RelativeVerticalAlignment relativeVerticalAlignment)
    {
        // Each branch tests a different constant, so the order of the branches has no effect on
        // the result, and a case can be moved or inserted anywhere in the chain.
        if (relativeVerticalAlignment == RelativeVerticalAlignment.BOTTOM)
        {
            return "bottom";
        }
        else if (relativeVerticalAlignment == RelativeVerticalAlignment.CENTER)
        {
            return "center";
        }
        else if (relativeVerticalAlignment == RelativeVerticalAlignment.INSIDE)
        {
            return "inside";
        }
        else if (relativeVerticalAlignment == RelativeVerticalAlignment.OUTSIDE)
        {
            return "outside";
        }
        else if (relativeVerticalAlignment == RelativeVerticalAlignment.TOP)
        {
            return "top";
        }

        // Reached for null and for every constant not tested above; callers get the literal string
        // "none", not a null reference, so this function never returns null.
        return "none";
    }

    /**
     * Works like the vertical mapping above but for horizontal alignment: LEFT and RIGHT appear
     * where the vertical one has TOP and BOTTOM, while CENTER, INSIDE and OUTSIDE give the same
     * tokens in both. Null or any other constant produces "none".
     */
    public static String xmlValueOfRelativeHorizontalAlignment(RelativeHorizontalAlignment relativeHorizontalAlignment)
    {
        if (relativeHorizontalAlignment == RelativeHorizontalAlignment.CENTER)
        {
            return "center";
        }
        else if (relativeHorizontalAlignment == RelativeHorizontalAlignment.INSIDE)
        {
            return "inside";
        }
        else if (relativeHorizontalAlignment == RelativeHorizontalAlignment.LEFT)
        {
            return "left";
        }
        else if (relativeHorizontalAlignment == RelativeHorizontalAlignment.OUTSIDE)
        {
            return "outside";
        }
        else if (relativeHorizontalAlignment == RelativeHorizontalAlignment.RIGHT)
        {
            return "right";
        }

        return "none";
    }

    /**
     * In two places the constant name and the token differ, which is easy to miss when searching:
     * PAGE_MARGIN yields "margin" and PAGE_EDGE yields "page". For example, a position relative to
     * PAGE_EDGE comes out as "page", never "pageEdge". Untested constants and null give "none".
     */
    public static String xmlValueOfVerticalRelativePositioning(VerticalRelativePositioning verticalRelativePositioning)
    {
        if (verticalRelativePositioning == VerticalRelativePositioning.BOTTOM_MARGIN)
        {
            return "bottomMargin";
        }
        else if (verticalRelativePositioning == VerticalRelativePositioning.INSIDE_MARGIN)
        {
            return "insideMargin";
        }
        else if (verticalRelativePositioning == VerticalRelativePositioning.LINE)
        {
            return "line";
        }
        else if (verticalRelativePositioning == VerticalRelativePositioning.PAGE_MARGIN)
        {
            // PAGE_MARGIN maps to the bare word "margin", the same token
            // HorizontalRelativePositioning.PAGE_MARGIN produces below.
            return "margin";
        }
        else if (verticalRelativePositioning == VerticalRelativePositioning.OUTSIDE_MARGIN)
        {
            return "outsideMargin";
        }
        else if (verticalRelativePositioning == VerticalRelativePositioning.PAGE_EDGE)
        {
            return "page";
        }
        else if (verticalRelativePositioning == VerticalRelativePositioning.PARAGRAPH)
        {
            return "paragraph";
        }
        else if (verticalRelativePositioning == VerticalRelativePositioning.TOP_MARGIN)
        {
            return "topMargin";
        }

        return "none";
    }

    /**
     * Same shape as the vertical positioning mapping, with CHARACTER, COLUMN, LEFT_MARGIN and
     * RIGHT_MARGIN in place of the line, paragraph and top/bottom cases. PAGE_MARGIN again yields
     * "margin" and PAGE_EDGE yields "page". Null or anything else yields "none".
     */
    public static String xmlValueOfHorizontalRelativePositioning(HorizontalRelativePositioning horizontalRelativePositioning)
    {
        if (horizontalRelativePositioning == HorizontalRelativePositioning.CHARACTER)
        {
            return "character";
        }
        else if (horizontalRelativePositioning == HorizontalRelativePositioning.COLUMN)
        {
            return "column";
        }
        else if (horizontalRelativePositioning == HorizontalRelativePositioning.INSIDE_MARGIN)
        {
            return "insideMargin";
        }
        else if (horizontalRelativePositioning == HorizontalRelativePositioning.LEFT_MARGIN)
        {
            return "leftMargin";
        }
        else if (horizontalRelativePositioning == HorizontalRelativePositioning.PAGE_MARGIN)
        {
            return "margin";
        }
        else if (horizontalRelativePositioning == HorizontalRelativePositioning.OUTSIDE_MARGIN)
        {
            return "outsideMargin";
        }
        else if (horizontalRelativePositioning == HorizontalRelativePositioning.PAGE_EDGE)
        {
            return "page";
        }
        else if (horizontalRelativePositioning == HorizontalRelativePositioning.RIGHT_MARGIN)
        {
            return "rightMargin";
        }

        return "none";
    }

    /**
     * Unlike most functions here, there is no fallback literal after the chain; the last branch is
     * a plain else. So anything other than BOTH_SIDES, LARGEST_SIDE_ONLY and LEFT_SIDE_ONLY,
     * including null, comes back as "right", and a caller cannot tell an unset value from a
     * right-side wrap by the result alone.
     */
    public static String xmlValueOfWrapText(WrapText wrapText)
    {
        if (wrapText == WrapText.BOTH_SIDES)
        {
            return "bothSides";
        }
        else if (wrapText == WrapText.LARGEST_SIDE_ONLY)
        {
            // LARGEST_SIDE_ONLY is shortened to "largest", not a camel-case form of the full name.
            return "largest";
        }
        else if (wrapText == WrapText.LEFT_SIDE_ONLY)
        {
            return "left";
        }
        else
        {
            // Catch-all branch: null and every constant not tested above end here.
            return "right";
        }
    }

    /**
     * LIST_TAB is the one constant whose token is not a recasing of its name; it yields "numTab".
     * The three kashida constants produce camel-case tokens such as "highKashida". LEFT is tested
     * last, but because the constants are distinct that order changes no result. Null or an
     * untested constant gives "none".
     */
    public static String xmlValueOfHorizontalAlignmentType(HorizontalAlignmentType type)
    {
        if (type == HorizontalAlignmentType.BOTH)
        {
            return "both";
        }
        else if (type == HorizontalAlignmentType.CENTER)
        {
            return "center";
        }
        else if (type == HorizontalAlignmentType.DISTRIBUTE)
        {
            return "distribute";
        }
        else if (type == HorizontalAlignmentType.HIGH_KASHIDA)
        {
            return "highKashida";
        }
        else if (type == HorizontalAlignmentType.LOW_KASHIDA)
        {
            return "lowKashida";
        }
        else if (type == HorizontalAlignmentType.MEDIUM_KASHIDA)
        {
            return "mediumKashida";
        }
        else if (type == HorizontalAlignmentType.LIST_TAB)
        {
            // LIST_TAB is spelled "numTab" in the output, so searching the produced text for
            // "list" will not find it.
            return "numTab";
        }
        else if (type == HorizontalAlignmentType.RIGHT)
        {
            return "right";
        }
        else if (type == HorizontalAlignmentType.THAI_DISTRIBUTE)
        {
            return "thaiDistribute";
        }
        else if (type == HorizontalAlignmentType.LEFT)
        {
            return "left";
        }

        return "none";
    }

    /**
     * Maps a shading pattern through a long chain whose tokens abbreviate the constant names:
     * DIAGONAL becomes "diag", HORIZONTAL "horz", VERTICAL "vert", and PERCENT_n becomes "pct"
     * followed by the same digits. For example, PERCENT_12 gives "pct12" and
     * THIN_REVERSE_DIAGONAL_STRIPE gives "thinReverseDiagStripe". The final branch is a plain
     * else, so null and any untested constant produce "nil" rather than "none".
     */
    public static String xmlValueOfShadingPattern(ShadingPattern pattern)
    {
        if (pattern == ShadingPattern.CLEAR)
        {
            return "clear";
        }
        else if (pattern == ShadingPattern.DIAGONAL_CROSS)
        {
            return "diagCross";
        }
        else if (pattern == ShadingPattern.DIAGONAL_STRIPE)
        {
            return "diagStripe";
        }
        else if (pattern == ShadingPattern.HORIZONTAL_CROSS)
        {
            return "horzCross";
        }
        else if (pattern == ShadingPattern.HORIZONTAL_STRIPE)
        {
            return "horzStripe";
        }
        else if (pattern == ShadingPattern.PERCENT_10)
        {
            // The percentage cases copy the number from the constant name straight into the token,
            // so PERCENT_10 becomes "pct10". PERCENT_5 sits further down the chain, but its
            // position has no effect.
            return "pct10";
        }
        else if (pattern == ShadingPattern.PERCENT_12)
        {
            return "pct12";
        }
        else if (pattern == ShadingPattern.PERCENT_15)
        {
            return "pct15";
        }
        else if (pattern == ShadingPattern.PERCENT_20)
        {
            return "pct20";
        }
        else if (pattern == ShadingPattern.PERCENT_25)
        {
            return "pct25";
        }
        else if (pattern == ShadingPattern.PERCENT_30)
        {
            return "pct30";
        }
        else if (pattern == ShadingPattern.PERCENT_35)
        {
            return "pct35";
        }
        else if (pattern == ShadingPattern.PERCENT_37)
        {
            return "pct37";
        }
        else if (pattern == ShadingPattern.PERCENT_40)
        {
            return "pct40";
        }
        else if (pattern == ShadingPattern.PERCENT_45)
        {
            return "pct45";
        }
        else if (pattern == ShadingPattern.PERCENT_5)
        {
            return "pct5";
        }
        else if (pattern == ShadingPattern.PERCENT_50)
        {
            return "pct50";
        }
        else if (pattern == ShadingPattern.PERCENT_55)
        {
            return "pct55";
        }
        else if (pattern == ShadingPattern.PERCENT_60)
        {
            return "pct60";
        }
        else if (pattern == ShadingPattern.PERCENT_62)
        {
            return "pct62";
        }
        else if (pattern == ShadingPattern.PERCENT_65)
        {
            return "pct65";
        }
        else if (pattern == ShadingPattern.PERCENT_70)
        {
            return "pct70";
        }
        else if (pattern == ShadingPattern.PERCENT_75)
        {
            return "pct75";
        }
        else if (pattern == ShadingPattern.PERCENT_80)
        {
            return "pct80";
        }
        else if (pattern == ShadingPattern.PERCENT_85)
        {
            return "pct85";
        }
        else if (pattern == ShadingPattern.PERCENT_87)
        {
            return "pct87";
        }
        else if (pattern == ShadingPattern.PERCENT_90)
        {
            return "pct90";
        }
        else if (pattern == ShadingPattern.PERCENT_95)
        {
            return "pct95";
        }
        else if (pattern == ShadingPattern.REVERSE_DIAGONAL_STRIPE)
        {
            return "reverseDiagStripe";
        }
        else if (pattern == ShadingPattern.SOLID)
        {
            return "solid";
        }
        else if (pattern == ShadingPattern.THIN_DIAGONAL_CROSS)
        {
            return "thinDiagCross";
        }
        else if (pattern == ShadingPattern.THIN_DIAGONAL_STRIPE)
        {
            return "thinDiagStripe";
        }
        else if (pattern == ShadingPattern.THIN_HORIZONTAL_CROSS)
        {
            return "thinHorzCross";
        }
        else if (pattern == ShadingPattern.THIN_HORIZONTAL_STRIPE)
        {
            return "thinHorzStripe";
        }
        else if (pattern == ShadingPattern.THIN_REVERSE_DIAGONAL_STRIPE)
        {
            return "thinReverseDiagStripe";
        }
        else if (pattern == ShadingPattern.THIN_VERTICAL_STRIPE)
        {
            return "thinVertStripe";
        }
        else if (pattern == ShadingPattern.VERTICAL_STRIPE)
        {
            return "vertStripe";
        }
        else
        {
            // Catch-all: "nil" is returned for null as well as for any pattern constant not tested
            // above, so in the output a null argument cannot be told apart from any other unlisted
            // constant.
            return "nil";
        }
    }

    /**
     * Each token abbreviates the reading order in the constant name, one two-letter pair per pair
     * of words, with a trailing "V" for the rotated variants. For example,
     * TOP_BOTTOM_RIGHT_LEFT_ROTATED becomes tb + Rl + V, which is "tbRlV". Null or an untested
     * direction falls through to "none".
     */
    public static String xmlValueOfTextDirection(TextDirection direction)
    {
        if (direction == TextDirection.BOTTOM_TOP_LEFT_RIGHT)
        {
            return "btLr";
        }
        else if (direction == TextDirection.LEFT_RIGHT_TOP_BOTTOM)
        {
            return "lrTb";
        }
        else if (direction == TextDirection.LEFT_RIGHT_TOP_BOTTOM_ROTATED)
        {
            return "lrTbV";
        }
        else if (direction == TextDirection.TOP_BOTTOM_LEFT_RIGHT_ROTATED)
        {
            return "tbLrV";
        }
        else if (direction == TextDirection.TOP_BOTTOM_RIGHT_LEFT)
        {
            return "tbRl";
        }
        else if (direction == TextDirection.TOP_BOTTOM_RIGHT_LEFT_ROTATED)
        {
            return "tbRlV";
        }

        return "none";
    }

    /**
     * The five tested constants map to their lower-case names, and anything else, null included,
     * maps to "none". The tokens match those of RelativeHorizontalAlignment, but the two functions
     * take different enum types and cannot be swapped for each other.
     */
    public static String xmlValueOfHorizontalAlignmentLocation(HorizontalAlignmentLocation alignment)
    {
        if (alignment == HorizontalAlignmentLocation.CENTER)
        {
            return "center";
        }
        else if (alignment == HorizontalAlignmentLocation.INSIDE)
        {
            return "inside";
        }
        else if (alignment == HorizontalAlignmentLocation.LEFT)
        {
            return "left";
        }
        else if (alignment == HorizontalAlignmentLocation.OUTSIDE)
        {
            return "outside";
        }
        else if (alignment == HorizontalAlignmentLocation.RIGHT)
        {
            return "right";
        }

        return "none";
    }

    /**
     * Adds INLINE to the vertical cases of RelativeVerticalAlignment; BOTTOM, CENTER, INSIDE,
     * OUTSIDE and TOP yield their lower-case names. Null and untested constants give "none".
     */
    public static String xmlValueOfVerticalAlignmentLocation(VerticalAlignmentLocation alignment)
    {
        if (alignment == VerticalAlignmentLocation.BOTTOM)
        {
            return "bottom";
        }
        else if (alignment == VerticalAlignmentLocation.CENTER)
        {
            return "center";
        }
        else if (alignment == VerticalAlignmentLocation.INLINE)
        {
            return "inline";
        }
        else if (alignment == VerticalAlignmentLocation.INSIDE)
        {
            return "inside";
        }
        else if (alignment == VerticalAlignmentLocation.OUTSIDE)
        {
            return "outside";
        }
        else if (alignment == VerticalAlignmentLocation.TOP)
        {
            return "top";
        }

        return "none";
    }

    /**
     * NOT_BESIDE is the only case that needs a camel-case token, "notBeside"; the other tokens are
     * the lower-case constant names. Unmatched input or null returns "none".
     */
    public static String xmlValueOfFrameWrap(FrameWrap wrap)
    {
        if (wrap == FrameWrap.AROUND)
        {
            return "around";
        }
        else if (wrap == FrameWrap.AUTO)
        {
            return "auto";
        }
        else if (wrap == FrameWrap.NOT_BESIDE)
        {
            return "notBeside";
        }
        else if (wrap == FrameWrap.THROUGH)
        {
            return "through";
        }
        else if (wrap == FrameWrap.TIGHT)
        {
            return "tight";
        }

        return "none";
    }

    /**
     * Only two cases are tested. EMAIL is spelled "eMail" with an upper-case M, which differs from
     * the "email" token that the mail-merge mappings further down produce. The fallback here is
     * "notSpecified" rather than "none".
     */
    public static String xmlValueOfDocumentType(DocumentType type)
    {
        if (type == DocumentType.EMAIL)
        {
            return "eMail";
        }
        else if (type == DocumentType.LETTER)
        {
            return "letter";
        }

        // Null reaches this line too, so an unset type reads as "notSpecified" in the output.
        return "notSpecified";
    }

    /**
     * SUBSCRIPT_SUPERSCRIPT shortens to "subSup" and UNDER_OVER to "undOvr". Changing these
     * clipped spellings changes every token this function produces for them. Anything else gives
     * "none".
     */
    public static String xmlValueOfLimitLocation(LimitLocation location)
    {
        if (location == LimitLocation.SUBSCRIPT_SUPERSCRIPT)
        {
            return "subSup";
        }
        else if (location == LimitLocation.UNDER_OVER)
        {
            return "undOvr";
        }

        return "none";
    }

    /**
     * The tokens are pairs of operator signs, not words: MINUS_MINUS gives "--", MINUS_PLUS "-+"
     * and PLUS_MINUS "+-", with the first sign taken from the first word of the constant name. The
     * fallback "none" is the only alphabetic result, so it stays distinct from the three real
     * cases.
     */
    public static String xmlValueOfBinarySubtractionBreak(BinarySubtractionBreak bsb)
    {
        if (bsb == BinarySubtractionBreak.MINUS_MINUS)
        {
            return "--";
        }
        else if (bsb == BinarySubtractionBreak.MINUS_PLUS)
        {
            return "-+";
        }
        else if (bsb == BinarySubtractionBreak.PLUS_MINUS)
        {
            return "+-";
        }

        return "none";
    }

    /**
     * The three break positions map to their lower-case names; null or any other constant yields
     * "none".
     */
    public static String xmlValueOfBinaryOperatorBreak(BinaryOperatorBreak bob)
    {
        if (bob == BinaryOperatorBreak.AFTER)
        {
            return "after";
        }
        else if (bob == BinaryOperatorBreak.BEFORE)
        {
            return "before";
        }
        else if (bob == BinaryOperatorBreak.REPEAT)
        {
            return "repeat";
        }

        return "none";
    }

    /**
     * Two constants map to words unlike their names: ALL_USERS gives "everyone" and NO_USERS gives
     * "none". Because "none" is a real result here, the fallback is a different word,
     * "notdefined", which is returned for null and any untested constant. Code that treats "none"
     * as "no value" would misread NO_USERS.
     */
    public static String xmlValueOfRangePermisionEditingGroup(RangePermisionEditingGroup group)
    {
        if (group == RangePermisionEditingGroup.ADMINISTRATORS_GROUP)
        {
            return "administrators";
        }
        else if (group == RangePermisionEditingGroup.CONTRIBUTORS_GROUP)
        {
            return "contributors";
        }
        else if (group == RangePermisionEditingGroup.CURRENT_GROUP)
        {
            return "current";
        }
        else if (group == RangePermisionEditingGroup.EDITORS_GROUP)
        {
            return "editors";
        }
        else if (group == RangePermisionEditingGroup.ALL_USERS)
        {
            return "everyone";
        }
        else if (group == RangePermisionEditingGroup.NO_USERS)
        {
            // Here "none" is a genuine mapped value, which is why the fallback below uses a
            // different word.
            return "none";
        }
        else if (group == RangePermisionEditingGroup.OWNERS_GROUP)
        {
            return "owners";
        }

        // Fallback for null and untested groups, written all in lower case as "notdefined".
        return "notdefined";
    }

    /**
     * Produces the same tokens as xmlValueOfChapterSeparatorType further down, though it takes a
     * different enum type; changing a spelling in only one of the two would make them disagree.
     * EM_DASH and EN_DASH give "emDash" and "enDash". Null or untested constants give "none".
     */
    public static String xmlValueOfChapterSeparator(ChapterSeparator separator)
    {
        if (separator == ChapterSeparator.COLON)
        {
            return "colon";
        }
        else if (separator == ChapterSeparator.EM_DASH)
        {
            return "emDash";
        }
        else if (separator == ChapterSeparator.EN_DASH)
        {
            return "enDash";
        }
        else if (separator == ChapterSeparator.HYPHEN)
        {
            return "hyphen";
        }
        else if (separator == ChapterSeparator.PERIOD)
        {
            return "period";
        }

        return "none";
    }

    /**
     * The four caption sides map to their lower-case names; null or any other constant gives
     * "none".
     */
    public static String xmlValueOfCaptionPosition(CaptionPosition position)
    {
        if (position == CaptionPosition.ABOVE)
        {
            return "above";
        }
        else if (position == CaptionPosition.BELOW)
        {
            return "below";
        }
        else if (position == CaptionPosition.LEFT)
        {
            return "left";
        }
        else if (position == CaptionPosition.RIGHT)
        {
            return "right";
        }

        return "none";
    }

    /**
     * DRAFT is the constant whose token differs from its name; it yields "normal". MASTER_PAGES
     * becomes "masterPages". Null or an untested view gives "none".
     */
    public static String xmlValueOfDocumentView(DocumentView view)
    {
        if (view == DocumentView.PRINT)
        {
            return "print";
        }
        else if (view == DocumentView.OUTLINE)
        {
            return "outline";
        }
        else if (view == DocumentView.MASTER_PAGES)
        {
            return "masterPages";
        }
        else if (view == DocumentView.DRAFT)
        {
            // DRAFT produces "normal", so searching the output for "draft" finds nothing.
            return "normal";
        }
        else if (view == DocumentView.WEB)
        {
            return "web";
        }

        return "none";
    }

    /**
     * MINIMUM yields "atLeast", not "minimum"; AUTO and EXACT keep their names in lower case.
     * xmlValueOfHeightRule uses the same three-way mapping. Null or other constants give "none".
     */
    public static String xmlValueOfLineSpacingRule(LineSpacingRule rule)
    {
        if (rule == LineSpacingRule.AUTO)
        {
            return "auto";
        }
        else if (rule == LineSpacingRule.MINIMUM)
        {
            return "atLeast";
        }
        else if (rule == LineSpacingRule.EXACT)
        {
            return "exact";
        }

        return "none";
    }

    /**
     * The four style kinds map to their lower-case names; null or an untested constant gives
     * "none".
     */
    public static String xmlValueOfStyleType(StyleType type)
    {
        if (type == StyleType.CHARACTER)
        {
            return "character";
        }
        else if (type == StyleType.NUMBERING)
        {
            return "numbering";
        }
        else if (type == StyleType.PARAGRAPH)
        {
            return "paragraph";
        }
        else if (type == StyleType.TABLE)
        {
            return "table";
        }

        return "none";
    }

    /**
     * Same tokens as the line spacing rule, with MINIMUM again becoming "atLeast". Null and any
     * other constant yield "none".
     */
    public static String xmlValueOfHeightRule(HeightRule rule)
    {
        if (rule == HeightRule.AUTO)
        {
            return "auto";
        }
        else if (rule == HeightRule.MINIMUM)
        {
            return "atLeast";
        }
        else if (rule == HeightRule.EXACT)
        {
            return "exact";
        }

        return "none";
    }

    /**
     * CENTER_GROUP becomes "centerGroup", and the other cases are lower-case names. Null and
     * untested constants fall back to "none".
     */
    public static String xmlValueOfJustification(Justification justification)
    {
        if (justification == Justification.CENTER)
        {
            return "center";
        }
        else if (justification == Justification.CENTER_GROUP)
        {
            return "centerGroup";
        }
        else if (justification == Justification.LEFT)
        {
            return "left";
        }
        else if (justification == Justification.RIGHT)
        {
            return "right";
        }

        return "none";
    }

    /**
     * NEW_PAGE and NEW_SECTION become "newPage" and "newSection", while CONTINUOUS stays as it is.
     * Anything else, including null, returns "none".
     */
    public static String xmlValueOfLineNumberRestart(LineNumberRestart restart)
    {
        if (restart == LineNumberRestart.CONTINUOUS)
        {
            return "continuous";
        }
        else if (restart == LineNumberRestart.NEW_PAGE)
        {
            return "newPage";
        }
        else if (restart == LineNumberRestart.NEW_SECTION)
        {
            return "newSection";
        }

        return "none";
    }

    /**
     * The three anchor bases map to their lower-case names; null or other constants give "none".
     */
    public static String xmlValueOfAnchorLocation(AnchorLocation location)
    {
        if (location == AnchorLocation.MARGIN)
        {
            return "margin";
        }
        else if (location == AnchorLocation.PAGE)
        {
            return "page";
        }
        else if (location == AnchorLocation.TEXT)
        {
            return "text";
        }

        return "none";
    }

    /**
     * Only the two drop-cap kinds are tested; every other constant, and null, ends at the "none"
     * fallback.
     */
    public static String xmlValueOfDropCap(DropCap dropCap)
    {
        if (dropCap == DropCap.DROP)
        {
            return "drop";
        }
        else if (dropCap == DropCap.MARGIN)
        {
            return "margin";
        }

        return "none";
    }

    /**
     * Colour tokens are the constant names in camel case, with the DARK_ and LIGHT_ prefixes
     * joined to the colour: DARK_YELLOW gives "darkYellow" and LIGHT_GRAY gives "lightGray". Null
     * or an untested colour yields "none".
     */
    public static String xmlValueOfHighlightColor(HighlightColor color)
    {
        if (color == HighlightColor.BLACK)
        {
            return "black";
        }
        else if (color == HighlightColor.BLUE)
        {
            return "blue";
        }
        else if (color == HighlightColor.CYAN)
        {
            return "cyan";
        }
        else if (color == HighlightColor.DARK_BLUE)
        {
            return "darkBlue";
        }
        else if (color == HighlightColor.DARK_CYAN)
        {
            return "darkCyan";
        }
        else if (color == HighlightColor.DARK_GRAY)
        {
            return "darkGray";
        }
        else if (color == HighlightColor.DARK_GREEN)
        {
            return "darkGreen";
        }
        else if (color == HighlightColor.DARK_MAGENTA)
        {
            return "darkMagenta";
        }
        else if (color == HighlightColor.DARK_RED)
        {
            return "darkRed";
        }
        else if (color == HighlightColor.DARK_YELLOW)
        {
            return "darkYellow";
        }
        else if (color == HighlightColor.GREEN)
        {
            return "green";
        }
        else if (color == HighlightColor.LIGHT_GRAY)
        {
            return "lightGray";
        }
        else if (color == HighlightColor.MAGENTA)
        {
            return "magenta";
        }
        else if (color == HighlightColor.RED)
        {
            return "red";
        }
        else if (color == HighlightColor.WHITE)
        {
            return "white";
        }
        else if (color == HighlightColor.YELLOW)
        {
            return "yellow";
        }

        return "none";
    }

    /**
     * Each token is a major/minor prefix plus a script part, but two script parts are renamed:
     * COMPLEX_SCRIPT becomes "Bidi" and HIGH_ANSI becomes "HAnsi", while ASCII and EAST_ASIA keep
     * their words. For example, MINOR_COMPLEX_SCRIPT gives "minorBidi". Null or other constants
     * give "none".
     */
    public static String xmlValueOfThemeFont(ThemeFont font)
    {
        if (font == ThemeFont.MAJOR_ASCII)
        {
            return "majorAscii";
        }
        else if (font == ThemeFont.MAJOR_COMPLEX_SCRIPT)
        {
            // COMPLEX_SCRIPT is written as "Bidi" in the token; the minor variant follows the same
            // rule.
            return "majorBidi";
        }
        else if (font == ThemeFont.MAJOR_EAST_ASIA)
        {
            return "majorEastAsia";
        }
        else if (font == ThemeFont.MAJOR_HIGH_ANSI)
        {
            return "majorHAnsi";
        }
        else if (font == ThemeFont.MINOR_ASCII)
        {
            return "minorAscii";
        }
        else if (font == ThemeFont.MINOR_COMPLEX_SCRIPT)
        {
            return "minorBidi";
        }
        else if (font == ThemeFont.MINOR_EAST_ASIA)
        {
            return "minorEastAsia";
        }
        else if (font == ThemeFont.MINOR_HIGH_ANSI)
        {
            return "minorHAnsi";
        }

        return "none";
    }

    /**
     * LINEAR and SKEWED are clipped to "lin" and "skw", while BAR and NO_BAR become "bar" and
     * "noBar". Null or any other constant gives "none".
     */
    public static String xmlValueOfFractionType(FractionType type)
    {
        if (type == FractionType.BAR)
        {
            return "bar";
        }
        else if (type == FractionType.LINEAR)
        {
            return "lin";
        }
        else if (type == FractionType.NO_BAR)
        {
            return "noBar";
        }
        else if (type == FractionType.SKEWED)
        {
            return "skw";
        }

        return "none";
    }

    /**
     * Two tokens contain hyphens, "double-struck" and "sans-serif", unlike the camel-case tokens
     * used elsewhere in this class. Null and untested constants give "none".
     */
    public static String xmlValueOfScript(Script script)
    {
        if (script == Script.DOUBLE_STRUCK)
        {
            return "double-struck";
        }
        else if (script == Script.FRAKTUR)
        {
            return "fraktur";
        }
        else if (script == Script.MONOSPACE)
        {
            return "monospace";
        }
        else if (script == Script.ROMAN)
        {
            return "roman";
        }
        else if (script == Script.SANS_SERIF)
        {
            return "sans-serif";
        }
        else if (script == Script.SCRIPT)
        {
            return "script";
        }

        return "none";
    }

    /**
     * The results are digit strings, not words: ONE maps to "0", ONE_AND_HALF to "1", TWO to "2",
     * EXACTLY to "3" and MULTIPLE to "4". Each digit equals the case's position in this chain
     * counting from zero, so it is a code, not the spacing amount; ONE gives "0", for instance.
     * Null and other constants give "none", the only non-numeric result.
     */
    public static String xmlValueOfSpacingRule(SpacingRule rule)
    {
        if (rule == SpacingRule.ONE)
        {
            return "0";
        }
        else if (rule == SpacingRule.ONE_AND_HALF)
        {
            // For example, one-and-a-half spacing comes out as "1", a code rather than a
            // multiplier.
            return "1";
        }
        else if (rule == SpacingRule.TWO)
        {
            return "2";
        }
        else if (rule == SpacingRule.EXACTLY)
        {
            return "3";
        }
        else if (rule == SpacingRule.MULTIPLE)
        {
            return "4";
        }

        // The only non-digit result of this function, returned for null and untested rules.
        return "none";
    }

    /**
     * The three justifications map to their lower-case names; null or untested constants give
     * "none".
     */
    public static String xmlValueOfHorizontalJustification(HorizontalJustification justification)
    {
        if (justification == HorizontalJustification.LEFT)
        {
            return "left";
        }
        else if (justification == HorizontalJustification.CENTER)
        {
            return "center";
        }
        else if (justification == HorizontalJustification.RIGHT)
        {
            return "right";
        }

        return "none";
    }

    /**
     * BOTTOM is clipped to "bot", while TOP and CENTER keep their full names; TopBottomAlignment
     * below uses the same "bot" spelling. Null or other constants give "none".
     */
    public static String xmlValueOfVerticalJustification(VerticalJustification justification)
    {
        if (justification == VerticalJustification.TOP)
        {
            return "top";
        }
        else if (justification == VerticalJustification.CENTER)
        {
            return "center";
        }
        else if (justification == VerticalJustification.BOTTOM)
        {
            // The token is "bot", not "bottom"; RelativeVerticalAlignment, by contrast, produces
            // the full word.
            return "bot";
        }

        return "none";
    }

    /**
     * CENTERED and MATCH map to their lower-case names; anything else, null included, yields
     * "none".
     */
    public static String xmlValueOfDelimiterShape(DelimiterShape shape)
    {
        if (shape == DelimiterShape.CENTERED)
        {
            return "centered";
        }
        else if (shape == DelimiterShape.MATCH)
        {
            return "match";
        }

        return "none";
    }

    /**
     * HIGH_ANSI maps to "default" and COMPLEX_SCRIPT to the abbreviation "cs", while EAST_ASIA
     * becomes "eastAsia". Null or other hints return "none".
     */
    public static String xmlValueOfFontTypeHint(FontTypeHint hint)
    {
        if (hint == FontTypeHint.COMPLEX_SCRIPT)
        {
            return "cs";
        }
        else if (hint == FontTypeHint.EAST_ASIA)
        {
            return "eastAsia";
        }
        else if (hint == FontTypeHint.HIGH_ANSI)
        {
            // The high-ANSI hint is written as "default", so no "ansi" text appears in the output.
            return "default";
        }

        return "none";
    }

    /**
     * UNDER_DOT becomes "underDot", and the other cases are lower-case names. Null and untested
     * constants give "none".
     */
    public static String xmlValueOfEmphasisMarkType(EmphasisMarkType type)
    {
        if (type == EmphasisMarkType.DOT)
        {
            return "dot";
        }
        else if (type == EmphasisMarkType.COMMA)
        {
            return "comma";
        }
        else if (type == EmphasisMarkType.CIRCLE)
        {
            return "circle";
        }
        else if (type == EmphasisMarkType.UNDER_DOT)
        {
            return "underDot";
        }

        return "none";
    }

    /**
     * LITERAL_TEXT is written as plain "text" and AUTO_TEXT as "autoText". Null or any other
     * constant returns "none".
     */
    public static String xmlValueOfInfoTextType(InfoTextType type)
    {
        if (type == InfoTextType.AUTO_TEXT)
        {
            return "autoText";
        }
        else if (type == InfoTextType.LITERAL_TEXT)
        {
            return "text";
        }

        return "none";
    }

    /**
     * LINE becomes the plural "lines", LINE_AND_CHARACTER becomes "linesAndChars", and CHARACTER
     * becomes the differently worded "snapToChars". DEFAULT stays "default". Null or others give
     * "none".
     */
    public static String xmlValueOfDocumentGridType(DocumentGridType type)
    {
        if (type == DocumentGridType.DEFAULT)
        {
            return "default";
        }
        else if (type == DocumentGridType.LINE)
        {
            return "lines";
        }
        else if (type == DocumentGridType.LINE_AND_CHARACTER)
        {
            return "linesAndChars";
        }
        else if (type == DocumentGridType.CHARACTER)
        {
            // CHARACTER maps to "snapToChars", not to any form of "character".
            return "snapToChars";
        }

        return "none";
    }

    /**
     * The constant names describe how the effect looks, while the tokens use other words:
     * BLACK_DASHED_LINE gives "antsBlack", MARCHING_RED_ANTS "antsRed", SPARKLING_LIGHTS "sparkle"
     * and BLINKING_BACKGROUND "blinkBackground". Null or untested effects return "none".
     */
    public static String xmlValueOfTextEffect(TextEffect effect)
    {
        if (effect == TextEffect.BLACK_DASHED_LINE)
        {
            return "antsBlack";
        }
        else if (effect == TextEffect.LIGHTS)
        {
            return "lights";
        }
        else if (effect == TextEffect.BLINKING_BACKGROUND)
        {
            return "blinkBackground";
        }
        else if (effect == TextEffect.MARCHING_RED_ANTS)
        {
            return "antsRed";
        }
        else if (effect == TextEffect.SHIMMER)
        {
            return "shimmer";
        }
        else if (effect == TextEffect.SPARKLING_LIGHTS)
        {
            return "sparkle";
        }

        return "none";
    }

    /**
     * The four bracket shapes map to their lower-case names; null or any other constant gives
     * "none".
     */
    public static String xmlValueOfCombineBrackets(CombineBrackets brackets)
    {
        if (brackets == CombineBrackets.ANGLE)
        {
            return "angle";
        }
        else if (brackets == CombineBrackets.CURLY)
        {
            return "curly";
        }
        else if (brackets == CombineBrackets.ROUND)
        {
            return "round";
        }
        else if (brackets == CombineBrackets.SQUARE)
        {
            return "square";
        }

        return "none";
    }

    /**
     * EACH_SECTION is clipped to "eachSect", while EACH_PAGE keeps its full "eachPage". Null or
     * any other constant gives "none".
     */
    public static String xmlValueOfRestartNumber(RestartNumber number)
    {
        if (number == RestartNumber.CONTINUOUS)
        {
            return "continuous";
        }
        else if (number == RestartNumber.EACH_PAGE)
        {
            return "eachPage";
        }
        else if (number == RestartNumber.EACH_SECTION)
        {
            return "eachSect";
        }

        return "none";
    }

    /**
     * Only LINES is tested; every other argument, null included, returns "none".
     */
    public static String xmlValueOfTextCombinationType(TextCombinationType type)
    {
        if (type == TextCombinationType.LINES)
        {
            return "lines";
        }

        return "none";
    }

    /**
     * The three zoom presets become camel-case tokens such as "bestFit"; null or an untested
     * constant gives "none".
     */
    public static String xmlValueOfZoomType(ZoomType type)
    {
        if (type == ZoomType.BEST_FIT)
        {
            return "bestFit";
        }
        else if (type == ZoomType.FULL_PAGE)
        {
            return "fullPage";
        }
        else if (type == ZoomType.TEXT_FIT)
        {
            return "textFit";
        }

        return "none";
    }

    /**
     * TRACKED_CHANGES and READ_ONLY become "trackedChanges" and "readOnly", while COMMENTS and
     * FORMS keep their names. Null or other constants give "none".
     */
    public static String xmlValueOfDocumentProtectionType(DocumentProtectionType type)
    {
        if (type == DocumentProtectionType.COMMENTS)
        {
            return "comments";
        }
        else if (type == DocumentProtectionType.FORMS)
        {
            return "forms";
        }
        else if (type == DocumentProtectionType.READ_ONLY)
        {
            return "readOnly";
        }
        else if (type == DocumentProtectionType.TRACKED_CHANGES)
        {
            return "trackedChanges";
        }

        return "none";
    }

    /**
     * Both tokens carry an "rsa" prefix that the constant names lack: AES gives "rsaAES" and ANY
     * gives "rsaFull". Null or any other constant returns "none".
     */
    public static String xmlValueOfCryptographicProviderType(CryptographicProviderType type)
    {
        if (type == CryptographicProviderType.AES)
        {
            return "rsaAES";
        }
        else if (type == CryptographicProviderType.ANY)
        {
            return "rsaFull";
        }

        return "none";
    }

    /**
     * Only ANY is mapped, to "typeAny"; all other input, null included, returns "none".
     */
    public static String xmlValueOfCryptographicAlgorithmType(CryptographicAlgorithmType type)
    {
        if (type == CryptographicAlgorithmType.ANY)
        {
            return "typeAny";
        }

        return "none";
    }

    /**
     * Only HASHING is mapped, to "hash"; anything else returns "none".
     */
    public static String xmlValueOfCryptographicAlgorithmClass(CryptographicAlgorithmClass cac)
    {
        if (cac == CryptographicAlgorithmClass.HASHING)
        {
            return "hash";
        }

        return "none";
    }

    /**
     * ACCENT_n, DARK_n and LIGHT_n drop the underscore, so ACCENT_3 gives "accent3", and the
     * hyperlink cases become "hyperlink" and "followedHyperlink". The tested constants are those
     * of xmlValueOfThemeColor without the BACKGROUND and TEXT entries, and the shared ones get
     * identical tokens. Null or untested constants give "none".
     */
    public static String xmlValueOfThemeColorReference(ThemeColorReference reference)
    {
        if (reference == ThemeColorReference.ACCENT_1)
        {
            return "accent1";
        }
        else if (reference == ThemeColorReference.ACCENT_2)
        {
            return "accent2";
        }
        else if (reference == ThemeColorReference.ACCENT_3)
        {
            return "accent3";
        }
        else if (reference == ThemeColorReference.ACCENT_4)
        {
            return "accent4";
        }
        else if (reference == ThemeColorReference.ACCENT_5)
        {
            return "accent5";
        }
        else if (reference == ThemeColorReference.ACCENT_6)
        {
            return "accent6";
        }
        else if (reference == ThemeColorReference.DARK_1)
        {
            return "dark1";
        }
        else if (reference == ThemeColorReference.DARK_2)
        {
            return "dark2";
        }
        else if (reference == ThemeColorReference.FOLLOWED_HYPERLINK)
        {
            return "followedHyperlink";
        }
        else if (reference == ThemeColorReference.HYPERLINK)
        {
            return "hyperlink";
        }
        else if (reference == ThemeColorReference.LIGHT_1)
        {
            return "light1";
        }
        else if (reference == ThemeColorReference.LIGHT_2)
        {
            return "light2";
        }

        return "none";
    }

    /**
     * Tests everything the theme colour reference mapping does, and also maps BACKGROUND_1/2 to
     * "background1"/"background2" and TEXT_1/2 to "text1"/"text2". Null or other constants give
     * "none".
     */
    public static String xmlValueOfThemeColor(ThemeColor color)
    {
        if (color == ThemeColor.ACCENT_1)
        {
            return "accent1";
        }
        else if (color == ThemeColor.ACCENT_2)
        {
            return "accent2";
        }
        else if (color == ThemeColor.ACCENT_3)
        {
            return "accent3";
        }
        else if (color == ThemeColor.ACCENT_4)
        {
            return "accent4";
        }
        else if (color == ThemeColor.ACCENT_5)
        {
            return "accent5";
        }
        else if (color == ThemeColor.ACCENT_6)
        {
            return "accent6";
        }
        else if (color == ThemeColor.BACKGROUND_1)
        {
            return "background1";
        }
        else if (color == ThemeColor.BACKGROUND_2)
        {
            return "background2";
        }
        else if (color == ThemeColor.DARK_1)
        {
            return "dark1";
        }
        else if (color == ThemeColor.DARK_2)
        {
            return "dark2";
        }
        else if (color == ThemeColor.FOLLOWED_HYPERLINK)
        {
            return "followedHyperlink";
        }
        else if (color == ThemeColor.HYPERLINK)
        {
            return "hyperlink";
        }
        else if (color == ThemeColor.LIGHT_1)
        {
            return "light1";
        }
        else if (color == ThemeColor.LIGHT_2)
        {
            return "light2";
        }
        else if (color == ThemeColor.TEXT_1)
        {
            return "text1";
        }
        else if (color == ThemeColor.TEXT_2)
        {
            return "text2";
        }

        return "none";
    }

    /**
     * The three clear sides map to their lower-case names; null or anything else gives "none".
     */
    public static String xmlValueOfBreakClear(BreakClear clear)
    {
        if (clear == BreakClear.ALL)
        {
            return "all";
        }
        else if (clear == BreakClear.LEFT)
        {
            return "left";
        }
        else if (clear == BreakClear.RIGHT)
        {
            return "right";
        }

        return "none";
    }

    /**
     * LINE maps to "textWrapping", not "line", while COLUMN and PAGE keep their names. Null or
     * other constants give "none".
     */
    public static String xmlValueOfBreakType(BreakType type)
    {
        if (type == BreakType.COLUMN)
        {
            return "column";
        }
        else if (type == BreakType.PAGE)
        {
            return "page";
        }
        else if (type == BreakType.LINE)
        {
            // A line break is written as "textWrapping", so searching the output for "line" will
            // not find it.
            return "textWrapping";
        }

        return "none";
    }

    /**
     * END_OF_DOCUMENT and END_OF_SECTION are clipped to "docEnd" and "sectEnd", the same tokens
     * that FootnotePositioningLocation uses for its matching constants. Null or others give
     * "none".
     */
    public static String xmlValueOfEndnotePositioningLocation(EndnotePositioningLocation value)
    {
        if (value == EndnotePositioningLocation.END_OF_DOCUMENT)
        {
            return "docEnd";
        }
        else if (value == EndnotePositioningLocation.END_OF_SECTION)
        {
            return "sectEnd";
        }

        return "none";
    }

    /**
     * NOT_MAPPED returns the four-letter string "null", which is neither a Java null nor the
     * "none" fallback; code that compares results against "none" will treat it as a real value.
     * DB_COLUMN becomes "dbColumn".
     */
    public static String xmlValueOfMergeFieldMappingType(MergeFieldMappingType type)
    {
        if (type == MergeFieldMappingType.DB_COLUMN)
        {
            return "dbColumn";
        }
        else if (type == MergeFieldMappingType.NOT_MAPPED)
        {
            // This is a string literal, so even this case returns a non-null reference.
            return "null";
        }

        return "none";
    }

    /**
     * Several tokens turn singular constant names into plurals: ENVELOPE gives "envelopes",
     * FORM_LETTER "formLetters" and MAILING_LABEL "mailingLabels". EMAIL is lower-case "email"
     * here, unlike DocumentType's "eMail". Null and untested constants give "none".
     */
    public static String xmlValueOfMailMergeDocumentType(MailMergeDocumentType type)
    {
        if (type == MailMergeDocumentType.CATALOG)
        {
            return "catalog";
        }
        else if (type == MailMergeDocumentType.EMAIL)
        {
            return "email";
        }
        else if (type == MailMergeDocumentType.ENVELOPE)
        {
            return "envelopes";
        }
        else if (type == MailMergeDocumentType.FAX)
        {
            return "fax";
        }
        else if (type == MailMergeDocumentType.FORM_LETTER)
        {
            return "formLetters";
        }
        else if (type == MailMergeDocumentType.MAILING_LABEL)
        {
            return "mailingLabels";
        }

        return "none";
    }

    /**
     * STRUCTURED_DOCUMENT_TAG is shortened to "sdt" in two tokens: "sdtLocked", and with content
     * "sdtContentLocked". CONTENT gives "contentLocked". Null or other constants give "none".
     */
    public static String xmlValueOfLockingType(LockingType type)
    {
        if (type == LockingType.CONTENT)
        {
            return "contentLocked";
        }
        else if (type == LockingType.STRUCTURED_DOCUMENT_TAG_AND_CONTENT)
        {
            return "sdtContentLocked";
        }
        else if (type == LockingType.STRUCTURED_DOCUMENT_TAG)
        {
            return "sdtLocked";
        }
        else if (type == LockingType.UNLOCKED)
        {
            return "unlocked";
        }

        return "none";
    }

    /**
     * Most calendars use the lower-case constant name. The transliterated Gregorian variants
     * become "gregorianXlitEnglish" and "gregorianXlitFrench", and two era constants shorten to a
     * place name: JAPANESE_EMPEROR_ERA gives "japan" and KOREAN_TANGUN_ERA gives "korea". SAKA_ERA
     * yields "saka". Null or untested calendars give "none".
     */
    public static String xmlValueOfCalendarType(CalendarType type)
    {
        if (type == CalendarType.GREGORIAN)
        {
            return "gregorian";
        }
        else if (type == CalendarType.GREGORIAN_TRANSLITERATED_ENGLISH)
        {
            return "gregorianXlitEnglish";
        }
        else if (type == CalendarType.GREGORIAN_TRANSLITERATED_FRENCH)
        {
            return "gregorianXlitFrench";
        }
        else if (type == CalendarType.HEBREW)
        {
            return "hebrew";
        }
        else if (type == CalendarType.HIJRI)
        {
            return "hijri";
        }
        else if (type == CalendarType.JAPANESE_EMPEROR_ERA)
        {
            return "japan";
        }
        else if (type == CalendarType.KOREAN_TANGUN_ERA)
        {
            return "korea";
        }
        else if (type == CalendarType.SAKA_ERA)
        {
            return "saka";
        }
        else if (type == CalendarType.TAIWAN)
        {
            return "taiwan";
        }
        else if (type == CalendarType.THAI)
        {
            return "thai";
        }

        return "none";
    }

    /**
     * The three pitch kinds map to their lower-case names; null or other constants give "none".
     */
    public static String xmlValueOfPitch(Pitch pitch)
    {
        if (pitch == Pitch.DEFAULT)
        {
            return "default";
        }
        else if (pitch == Pitch.FIXED)
        {
            return "fixed";
        }
        else if (pitch == Pitch.VARIABLE)
        {
            return "variable";
        }

        return "none";
    }

    /**
     * Only CENTER and RIGHT are tested, and the fallback is "left", so null and any other constant
     * come back as "left". A constant added to the enum without a branch here would also be
     * written as "left".
     */
    public static String xmlValueOfAbsolutePositionTabAlignment(AbsolutePositionTabAlignment alignment)
    {
        if (alignment == AbsolutePositionTabAlignment.CENTER)
        {
            return "center";
        }
        else if (alignment == AbsolutePositionTabAlignment.RIGHT)
        {
            return "right";
        }

        // Null and every untested constant reach this line, so "left" is also what an unset
        // alignment produces.
        return "left";
    }

    /**
     * CENTERED_DOT becomes "middleDot", while DOT, HYPHEN and UNDERSCORE keep their names. Null or
     * other leaders return "none".
     */
    public static String xmlValueOfAbsolutePositionTabLeader(AbsolutePositionTabLeader leader)
    {
        if (leader == AbsolutePositionTabLeader.DOT)
        {
            return "dot";
        }
        else if (leader == AbsolutePositionTabLeader.HYPHEN)
        {
            return "hyphen";
        }
        else if (leader == AbsolutePositionTabLeader.UNDERSCORE)
        {
            return "underscore";
        }
        else if (leader == AbsolutePositionTabLeader.CENTERED_DOT)
        {
            return "middleDot";
        }

        return "none";
    }

    /**
     * There is a single test: INDENT gives "indent", and everything else, null included, gives
     * "margin". This function has no "none" result.
     */
    public static String xmlValueOfAbsolutePositionTabPositioningBase(AbsolutePositionTabPositioningBase base)
    {
        if (base == AbsolutePositionTabPositioningBase.INDENT)
        {
            return "indent";
        }

        // Fallback and real value at once: a null base and any constant other than INDENT both
        // produce "margin".
        return "margin";
    }

    /**
     * Tests the same leaders as the absolute-position tab leader plus HEAVY, and CENTERED_DOT
     * again becomes "middleDot". Null or untested constants give "none".
     */
    public static String xmlValueOfTabLeaderCharacter(TabLeaderCharacter character)
    {
        if (character == TabLeaderCharacter.DOT)
        {
            return "dot";
        }
        else if (character == TabLeaderCharacter.HYPHEN)
        {
            return "hyphen";
        }
        else if (character == TabLeaderCharacter.UNDERSCORE)
        {
            return "underscore";
        }
        else if (character == TabLeaderCharacter.CENTERED_DOT)
        {
            return "middleDot";
        }
        else if (character == TabLeaderCharacter.HEAVY)
        {
            return "heavy";
        }

        return "none";
    }

    /**
     * LIST maps to "num", and the remaining tab types are lower-case names. LEFT is checked last,
     * which has no effect on results. Null or other constants give "none".
     */
    public static String xmlValueOfTabType(TabType type)
    {
        if (type == TabType.BAR)
        {
            return "bar";
        }
        else if (type == TabType.CENTER)
        {
            return "center";
        }
        else if (type == TabType.CLEAR)
        {
            return "clear";
        }
        else if (type == TabType.DECIMAL)
        {
            return "decimal";
        }
        else if (type == TabType.LIST)
        {
            // LIST is written as "num", so the output never contains the word "list".
            return "num";
        }
        else if (type == TabType.RIGHT)
        {
            return "right";
        }
        else if (type == TabType.LEFT)
        {
            return "left";
        }

        return "none";
    }

    /**
     * Several tokens differ from the constant names: ALTERNATE_DOCUMENT_FORMAT_1/2 give
     * "document1"/"document2", LEGACY_DOCUMENT_FORMAT gives "legacy", AGGREGATE gives "master" and
     * TEXT_FILE gives "text". Null or untested sources give "none".
     */
    public static String xmlValueOfMailMergeSourceType(MailMergeSourceType type)
    {
        if (type == MailMergeSourceType.ADDRESS_BOOK)
        {
            return "addressBook";
        }
        else if (type == MailMergeSourceType.DATABASE)
        {
            return "database";
        }
        else if (type == MailMergeSourceType.ALTERNATE_DOCUMENT_FORMAT_1)
        {
            return "document1";
        }
        else if (type == MailMergeSourceType.ALTERNATE_DOCUMENT_FORMAT_2)
        {
            return "document2";
        }
        else if (type == MailMergeSourceType.EMAIL)
        {
            return "email";
        }
        else if (type == MailMergeSourceType.LEGACY_DOCUMENT_FORMAT)
        {
            return "legacy";
        }
        else if (type == MailMergeSourceType.AGGREGATE)
        {
            // AGGREGATE is written as "master".
            return "master";
        }
        else if (type == MailMergeSourceType.NATIVE)
        {
            return "native";
        }
        else if (type == MailMergeSourceType.TEXT_FILE)
        {
            return "text";
        }

        return "none";
    }

    /**
     * The longest chain in the class. Many tokens are the camel-cased constant names, but some are
     * pluralised (APPLE gives "apples", BAT "bats", MOON "moons") and some are worded differently
     * (KNOTWORK gives "celticKnotwork", PATTERN "heebieJeebies", PATTERNED "northwest", UMBRELLA
     * "seattle", WHIRLIGIG "swirligig", CUPID "cup"). To trace an output value, search for the
     * token rather than the constant. NIL is an explicit case returning "nil", while null and
     * untested constants return "none".
     */
    public static String xmlValueOfStandardBorderStyle(StandardBorderStyle style)
    {
        if (style == StandardBorderStyle.SINGLE_LINE)
        {
            // Each branch matches exactly one constant, so moving SINGLE_LINE or any other case
            // changes only how many comparisons run before a match, not the result.
            return "single";
        }
        else if (style == StandardBorderStyle.NIL)
        {
            // NIL is a real mapped value, "nil", separate from the "none" fallback at the end of
            // the chain.
            return "nil";
        }
        else if (style == StandardBorderStyle.APPLE)
        {
            return "apples";
        }
        else if (style == StandardBorderStyle.ARCHED_SCALLOPS)
        {
            return "archedScallops";
        }
        else if (style == StandardBorderStyle.BABY_PACIFIER)
        {
            return "babyPacifier";
        }
        else if (style == StandardBorderStyle.BABY_RATTLE)
        {
            return "babyRattle";
        }
        else if (style == StandardBorderStyle.BALLOONS_3_COLORS)
        {
            return "balloons3Colors";
        }
        else if (style == StandardBorderStyle.BALLOONS_HOT_AIR)
        {
            return "balloonsHotAir";
        }
        else if (style == StandardBorderStyle.BASIC_BLACK_DASH)
        {
            // The BASIC_ constants pluralise their shape, so BASIC_BLACK_DASH gives
            // "basicBlackDashes".
            return "basicBlackDashes";
        }
        else if (style == StandardBorderStyle.BASIC_BLACK_DOT)
        {
            return "basicBlackDots";
        }
        else if (style == StandardBorderStyle.BASIC_BLACK_SQUARE)
        {
            return "basicBlackSquares";
        }
        else if (style == StandardBorderStyle.BASIC_THIN_LINE)
        {
            return "basicThinLines";
        }
        else if (style == StandardBorderStyle.BASIC_WHITE_DASH)
        {
            return "basicWhiteDashes";
        }
        else if (style == StandardBorderStyle.BASIC_WHITE_DOT)
        {
            return "basicWhiteDots";
        }
        else if (style == StandardBorderStyle.BASIC_WHITE_SQUARE)
        {
            return "basicWhiteSquares";
        }
        else if (style == StandardBorderStyle.BASIC_WIDE_INLINE)
        {
            return "basicWideInline";
        }
        else if (style == StandardBorderStyle.BASIC_WIDE_MIDLINE)
        {
            return "basicWideMidline";
        }
        else if (style == StandardBorderStyle.BASIC_WIDE_OUTLINE)
        {
            return "basicWideOutline";
        }
        else if (style == StandardBorderStyle.BAT)
        {
            return "bats";
        }
        else if (style == StandardBorderStyle.BIRD)
        {
            return "birds";
        }
        else if (style == StandardBorderStyle.BIRDS_FLYING)
        {
            return "birdsFlight";
        }
        else if (style == StandardBorderStyle.CABIN)
        {
            return "cabins";
        }
        else if (style == StandardBorderStyle.CAKE)
        {
            return "cakeSlice";
        }
        else if (style == StandardBorderStyle.CANDY_CORN)
        {
            return "candyCorn";
        }
        else if (style == StandardBorderStyle.KNOTWORK)
        {
            return "celticKnotwork";
        }
        else if (style == StandardBorderStyle.CERTIFICATE_BANNER)
        {
            return "certificateBanner";
        }
        else if (style == StandardBorderStyle.CHAIN_LINK)
        {
            return "chainLink";
        }
        else if (style == StandardBorderStyle.CHAMPAGNE_BOTTLE)
        {
            return "champagneBottle";
        }
        else if (style == StandardBorderStyle.BLACK_AND_WHITE_BAR)
        {
            // BLACK_AND_WHITE_BAR maps to "checkedBarBlack", the counterpart of
            // CHECKED_BAR_COLOR's "checkedBarColor" just below.
            return "checkedBarBlack";
        }
        else if (style == StandardBorderStyle.CHECKED_BAR_COLOR)
        {
            return "checkedBarColor";
        }
        else if (style == StandardBorderStyle.CHECKERBOARD)
        {
            return "checkered";
        }
        else if (style == StandardBorderStyle.CHRISTMAS_TREE)
        {
            return "christmasTree";
        }
        else if (style == StandardBorderStyle.CIRCLES_AND_LINES)
        {
            return "circlesLines";
        }
        else if (style == StandardBorderStyle.CIRCLES_AND_RECTANGLES)
        {
            return "circlesRectangles";
        }
        else if (style == StandardBorderStyle.CLASSICAL_WAVE)
        {
            return "classicalWave";
        }
        else if (style == StandardBorderStyle.CLOCK)
        {
            return "clocks";
        }
        else if (style == StandardBorderStyle.COMPASS)
        {
            return "compass";
        }
        else if (style == StandardBorderStyle.CONFETTI)
        {
            return "confetti";
        }
        else if (style == StandardBorderStyle.CONFETTI_GRAYS)
        {
            return "confettiGrays";
        }
        else if (style == StandardBorderStyle.CONFETTI_OUTLINE)
        {
            return "confettiOutline";
        }
        else if (style == StandardBorderStyle.CONFETTI_STREAMERS)
        {
            return "confettiStreamers";
        }
        else if (style == StandardBorderStyle.CONFETTI_WHITE)
        {
            return "confettiWhite";
        }
        else if (style == StandardBorderStyle.CORNER_TRIANGLE)
        {
            return "cornerTriangles";
        }
        else if (style == StandardBorderStyle.COUPON_CUTOUT_DASHES)
        {
            return "couponCutoutDashes";
        }
        else if (style == StandardBorderStyle.COUPON_CUTOUT_DOTS)
        {
            return "couponCutoutDots";
        }
        else if (style == StandardBorderStyle.MAZE)
        {
            // MAZE gains a "crazy" prefix in its token.
            return "crazyMaze";
        }
        else if (style == StandardBorderStyle.BUTTERFLY)
        {
            // The creature constants gain a "creatures" prefix; LADYBUG, for example, becomes
            // "creaturesLadyBug" with a capital B.
            return "creaturesButterfly";
        }
        else if (style == StandardBorderStyle.FISH)
        {
            return "creaturesFish";
        }
        else if (style == StandardBorderStyle.INSECTS)
        {
            return "creaturesInsects";
        }
        else if (style == StandardBorderStyle.LADYBUG)
        {
            return "creaturesLadyBug";
        }
        else if (style == StandardBorderStyle.CROSS_STITCH)
        {
            return "crossStitch";
        }
        else if (style == StandardBorderStyle.CUPID)
        {
            // CUPID yields "cup".
            return "cup";
        }
        else if (style == StandardBorderStyle.DASH_DOT_STROKES_LINE)
        {
            return "dashDotStroked";
        }
        else if (style == StandardBorderStyle.DASHED)
        {
            return "dashed";
        }
        else if (style == StandardBorderStyle.DASHED_LINE_SMALL_GAP)
        {
            return "dashSmallGap";
        }
        else if (style == StandardBorderStyle.ARCHWAY)
        {
            // ARCHWAY and BLOCKS gain a "deco" prefix, giving "decoArch", "decoArchColor" and
            // "decoBlocks".
            return "decoArch";
        }
        else if (style == StandardBorderStyle.ARCHWAY_COLOR)
        {
            return "decoArchColor";
        }
        else if (style == StandardBorderStyle.BLOCKS)
        {
            return "decoBlocks";
        }
        else if (style == StandardBorderStyle.DIAMOND_GRAY)
        {
            return "diamondsGray";
        }
        else if (style == StandardBorderStyle.DOT_DASH_LINE)
        {
            return "dotDash";
        }
        else if (style == StandardBorderStyle.DOT_DOT_DASH_LINE)
        {
            return "dotDotDash";
        }
        else if (style == StandardBorderStyle.DOTTED_LINE)
        {
            return "dotted";
        }
        else if (style == StandardBorderStyle.DOUBLE_LINE)
        {
            return "double";
        }
        else if (style == StandardBorderStyle.DOUBLE_D)
        {
            return "doubleD";
        }
        else if (style == StandardBorderStyle.DIAMOND)
        {
            return "doubleDiamonds";
        }
        else if (style == StandardBorderStyle.DOUBLE_WAVE)
        {
            return "doubleWave";
        }
        else if (style == StandardBorderStyle.EARTH_1)
        {
            return "earth1";
        }
        else if (style == StandardBorderStyle.EARTH_2)
        {
            return "earth2";
        }
        else if (style == StandardBorderStyle.SHADOWED_SQUARE_1)
        {
            // The SHADOWED_SQUARE_1/2 constants produce "eclipsingSquares1" and
            // "eclipsingSquares2", while SHADOWED_SQUARES further down produces "shadowedSquares";
            // the similar names lead to different tokens.
            return "eclipsingSquares1";
        }
        else if (style == StandardBorderStyle.SHADOWED_SQUARE_2)
        {
            return "eclipsingSquares2";
        }
        else if (style == StandardBorderStyle.PAINTED_EGG)
        {
            // PAINTED_EGG gives "eggsBlack".
            return "eggsBlack";
        }
        else if (style == StandardBorderStyle.FANS)
        {
            return "fans";
        }
        else if (style == StandardBorderStyle.FILM_REEL)
        {
            return "film";
        }
        else if (style == StandardBorderStyle.FIRECRACKER)
        {
            return "firecrackers";
        }
        else if (style == StandardBorderStyle.FLOWERS)
        {
            return "flowersBlockPrint";
        }
        else if (style == StandardBorderStyle.FLOWERS_DAISIES)
        {
            return "flowersDaisies";
        }
        else if (style == StandardBorderStyle.FLOWERS_MODERN_1)
        {
            return "flowersModern1";
        }
        else if (style == StandardBorderStyle.FLOWERS_MODERN_2)
        {
            return "flowersModern2";
        }
        else if (style == StandardBorderStyle.FLOWERS_PANSY)
        {
            return "flowersPansy";
        }
        else if (style == StandardBorderStyle.FLOWERS_RED_ROSE)
        {
            return "flowersRedRose";
        }
        else if (style == StandardBorderStyle.FLOWERS_ROSES)
        {
            return "flowersRoses";
        }
        else if (style == StandardBorderStyle.FLOWERS_IN_TEACUP)
        {
            return "flowersTeacup";
        }
        else if (style == StandardBorderStyle.FLOWERS_TINY)
        {
            return "flowersTiny";
        }
        else if (style == StandardBorderStyle.GEMS)
        {
            return "gems";
        }
        else if (style == StandardBorderStyle.GINGERBREAD_MAN)
        {
            return "gingerbreadMan";
        }
        else if (style == StandardBorderStyle.TRIANGLE_GRADIENT)
        {
            // TRIANGLE_GRADIENT gives just "gradient".
            return "gradient";
        }
        else if (style == StandardBorderStyle.HANDMADE_1)
        {
            return "handmade1";
        }
        else if (style == StandardBorderStyle.HANDMADE_2)
        {
            return "handmade2";
        }
        else if (style == StandardBorderStyle.HEART_SHAPED_BALLOON)
        {
            return "heartBalloon";
        }
        else if (style == StandardBorderStyle.HEART_GRAY)
        {
            return "heartGray";
        }
        else if (style == StandardBorderStyle.HEARTS)
        {
            return "hearts";
        }
        else if (style == StandardBorderStyle.PATTERN)
        {
            // PATTERN gives "heebieJeebies", while PATTERNED further down gives "northwest"; the
            // names are alike but the tokens are unrelated.
            return "heebieJeebies";
        }
        else if (style == StandardBorderStyle.HOLLY)
        {
            return "holly";
        }
        else if (style == StandardBorderStyle.HOUSE)
        {
            // HOUSE gives "houseFunky".
            return "houseFunky";
        }
        else if (style == StandardBorderStyle.HYPNOTIC)
        {
            return "hypnotic";
        }
        else if (style == StandardBorderStyle.ICE_CREAM_CONES)
        {
            return "iceCreamCones";
        }
        else if (style == StandardBorderStyle.INSET)
        {
            return "inset";
        }
        else if (style == StandardBorderStyle.LIGHT_BULB)
        {
            return "lightBulb";
        }
        else if (style == StandardBorderStyle.LIGHTNING_1)
        {
            return "lightning1";
        }
        else if (style == StandardBorderStyle.LIGHTNING_2)
        {
            return "lightning2";
        }
        else if (style == StandardBorderStyle.MAPLE_LEAF)
        {
            return "mapleLeaf";
        }
        else if (style == StandardBorderStyle.MAPLE_MUFFINS)
        {
            return "mapleMuffins";
        }
        else if (style == StandardBorderStyle.MAP_PINS)
        {
            return "mapPins";
        }
        else if (style == StandardBorderStyle.MARQUEE)
        {
            return "marquee";
        }
        else if (style == StandardBorderStyle.MARQUEE_TOOTHED)
        {
            return "marqueeToothed";
        }
        else if (style == StandardBorderStyle.MOON)
        {
            return "moons";
        }
        else if (style == StandardBorderStyle.MOSAIC)
        {
            return "mosaic";
        }
        else if (style == StandardBorderStyle.MUSICAL_NOTE)
        {
            return "musicNotes";
        }
        else if (style == StandardBorderStyle.PATTERNED)
        {
            // PATTERNED is written as "northwest".
            return "northwest";
        }
        else if (style == StandardBorderStyle.OUTSET)
        {
            return "outset";
        }
        else if (style == StandardBorderStyle.OVAL)
        {
            return "ovals";
        }
        else if (style == StandardBorderStyle.PACKAGES)
        {
            return "packages";
        }
        else if (style == StandardBorderStyle.PALMS_BLACK)
        {
            return "palmsBlack";
        }
        else if (style == StandardBorderStyle.PALMS_COLOR)
        {
            return "palmsColor";
        }
        else if (style == StandardBorderStyle.PAPER_CLIPS)
        {
            return "paperClips";
        }
        else if (style == StandardBorderStyle.PAPYRUS)
        {
            return "papyrus";
        }
        else if (style == StandardBorderStyle.PARTY_FAVOR)
        {
            return "partyFavor";
        }
        else if (style == StandardBorderStyle.PARTY_GLASS)
        {
            return "partyGlass";
        }
        else if (style == StandardBorderStyle.PENCILS)
        {
            return "pencils";
        }
        else if (style == StandardBorderStyle.PEOPLE)
        {
            return "people";
        }
        else if (style == StandardBorderStyle.PEOPLE_HATS)
        {
            return "peopleHats";
        }
        else if (style == StandardBorderStyle.PEOPLE_WAVING)
        {
            return "peopleWaving";
        }
        else if (style == StandardBorderStyle.POINSETTIA)
        {
            return "poinsettias";
        }
        else if (style == StandardBorderStyle.POSTAGE_STAMP)
        {
            return "postageStamp";
        }
        else if (style == StandardBorderStyle.PUMPKIN)
        {
            // PUMPKIN's token carries a trailing "1", giving "pumpkin1", though the constant name
            // has no number.
            return "pumpkin1";
        }
        else if (style == StandardBorderStyle.PUSH_PIN_NOTE_1)
        {
            return "pushPinNote1";
        }
        else if (style == StandardBorderStyle.PUSH_PIN_NOTE_2)
        {
            return "pushPinNote2";
        }
        else if (style == StandardBorderStyle.PYRAMID)
        {
            return "pyramids";
        }
        else if (style == StandardBorderStyle.PYRAMIN_ABOVE)
        {
            return "pyramidsAbove";
        }
        else if (style == StandardBorderStyle.QUADRANTS)
        {
            return "quadrants";
        }
        else if (style == StandardBorderStyle.RINGS)
        {
            return "rings";
        }
        else if (style == StandardBorderStyle.SAFARI)
        {
            return "safari";
        }
        else if (style == StandardBorderStyle.SAW_TOOTH)
        {
            return "sawtooth";
        }
        else if (style == StandardBorderStyle.SAW_TOOTH_GRAY)
        {
            return "sawtoothGray";
        }
        else if (style == StandardBorderStyle.SCARED_CAT)
        {
            return "scaredCat";
        }
        else if (style == StandardBorderStyle.UMBRELLA)
        {
            // UMBRELLA is written as "seattle".
            return "seattle";
        }
        else if (style == StandardBorderStyle.SHADOWED_SQUARES)
        {
            return "shadowedSquares";
        }
        else if (style == StandardBorderStyle.SHARK_TOOTH)
        {
            return "sharksTeeth";
        }
        else if (style == StandardBorderStyle.BIRD_TRACKS)
        {
            // BIRD_TRACKS gives "shorebirdTracks", and ROCKET, next, gives "skyrocket".
            return "shorebirdTracks";
        }
        else if (style == StandardBorderStyle.ROCKET)
        {
            return "skyrocket";
        }
        else if (style == StandardBorderStyle.SNOWFLAKE_FANCY)
        {
            return "snowflakeFancy";
        }
        else if (style == StandardBorderStyle.SNOWFLAKE)
        {
            return "snowflakes";
        }
        else if (style == StandardBorderStyle.SOMBRERO)
        {
            return "sombrero";
        }
        else if (style == StandardBorderStyle.SOUTHWEST)
        {
            return "southwest";
        }
        else if (style == StandardBorderStyle.STARS)
        {
            return "stars";
        }
        else if (style == StandardBorderStyle.STARS_3D)
        {
            return "stars3d";
        }
        else if (style == StandardBorderStyle.STARS_BLACK)
        {
            return "starsBlack";
        }
        else if (style == StandardBorderStyle.STARS_SHADOWED)
        {
            return "starsShadowed";
        }
        else if (style == StandardBorderStyle.STARS_ON_TOP)
        {
            return "starsTop";
        }
        else if (style == StandardBorderStyle.SUN)
        {
            return "sun";
        }
        else if (style == StandardBorderStyle.WHIRLIGIG)
        {
            // WHIRLIGIG gives "swirligig", a different spelling from the constant.
            return "swirligig";
        }
        else if (style == StandardBorderStyle.THICK)
        {
            return "thick";
        }
        else if (style == StandardBorderStyle.THICK_THIN_LARGE_GAP)
        {
            // The thick/thin line families spell out every part, so THIN_THICK_THIN_SMALL_GAP
            // gives "thinThickThinSmallGap".
            return "thickThinLargeGap";
        }
        else if (style == StandardBorderStyle.THICK_THIN_MEDIUM_GAP)
        {
            return "thickThinMediumGap";
        }
        else if (style == StandardBorderStyle.THICK_THIN_SMALL_GAP)
        {
            return "thickThinSmallGap";
        }
        else if (style == StandardBorderStyle.THIN_THICK_LARGE_GAP)
        {
            return "thinThickLargeGap";
        }
        else if (style == StandardBorderStyle.THIN_THICK_MEDIUM_GAP)
        {
            return "thinThickMediumGap";
        }
        else if (style == StandardBorderStyle.THIN_THICK_SMALL_GAP)
        {
            return "thinThickSmallGap";
        }
        else if (style == StandardBorderStyle.THIN_THICK_THIN_LARGE_GAP)
        {
            return "thinThickThinLargeGap";
        }
        else if (style == StandardBorderStyle.THIN_THICK_THIN_MEDIUM_GAP)
        {
            return "thinThickThinMediumGap";
        }
        else if (style == StandardBorderStyle.THIN_THICK_THIN_SMALL_GAP)
        {
            return "thinThickThinSmallGap";
        }
        else if (style == StandardBorderStyle.THREE_D_EMBOSS)
        {
            // The THREE_D_ constants give tokens starting with the word "threeD", while STARS_3D
            // above uses the digit form "stars3d".
            return "threeDEmboss";
        }
        else if (style == StandardBorderStyle.THREE_D_ENGRAVE)
        {
            return "threeDEngrave";
        }
        else if (style == StandardBorderStyle.TORN_PAPER)
        {
            return "tornPaper";
        }
        else if (style == StandardBorderStyle.TORN_PAPER_BLACK)
        {
            return "tornPaperBlack";
        }
        else if (style == StandardBorderStyle.TREE)
        {
            return "trees";
        }
        else if (style == StandardBorderStyle.TRIANGLE_PARTY)
        {
            return "triangleParty";
        }
        else if (style == StandardBorderStyle.TRIANGLES)
        {
            return "triangles";
        }
        else if (style == StandardBorderStyle.TRIBAL_1)
        {
            return "tribal1";
        }
        else if (style == StandardBorderStyle.TRIBAL_2)
        {
            return "tribal2";
        }
        else if (style == StandardBorderStyle.TRIBAL_3)
        {
            return "tribal3";
        }
        else if (style == StandardBorderStyle.TRIBAL_4)
        {
            return "tribal4";
        }
        else if (style == StandardBorderStyle.TRIBAL_5)
        {
            return "tribal5";
        }
        else if (style == StandardBorderStyle.TRIBAL_6)
        {
            return "tribal6";
        }
        else if (style == StandardBorderStyle.TRIPLE)
        {
            return "triple";
        }
        else if (style == StandardBorderStyle.TWISTED_LINES_1)
        {
            return "twistedLines1";
        }
        else if (style == StandardBorderStyle.TWISTED_LINES_2)
        {
            return "twistedLines2";
        }
        else if (style == StandardBorderStyle.VINE)
        {
            return "vine";
        }
        else if (style == StandardBorderStyle.WAVE)
        {
            return "wave";
        }
        else if (style == StandardBorderStyle.WAVE_LINE)
        {
            return "waveline";
        }
        else if (style == StandardBorderStyle.WEAVING_ANGLES)
        {
            return "weavingAngles";
        }
        else if (style == StandardBorderStyle.WEAVING_BRAID)
        {
            return "weavingBraid";
        }
        else if (style == StandardBorderStyle.WEAVING_RIBBON)
        {
            return "weavingRibbon";
        }
        else if (style == StandardBorderStyle.WEAVING_STRIPS)
        {
            return "weavingStrips";
        }
        else if (style == StandardBorderStyle.WHITE_FLOWERS)
        {
            return "whiteFlowers";
        }
        else if (style == StandardBorderStyle.WOODWORK)
        {
            return "woodwork";
        }
        else if (style == StandardBorderStyle.X_ILLUSIONS)
        {
            return "xIllusions";
        }
        else if (style == StandardBorderStyle.ZANY_TRIANGLES)
        {
            return "zanyTriangles";
        }
        else if (style == StandardBorderStyle.ZIG_ZAG)
        {
            return "zigZag";
        }
        else if (style == StandardBorderStyle.ZIG_ZAG_STITCH)
        {
            return "zigZagStitch";
        }

        // Null and every untested constant end here with "none"; the "nil" result above is a
        // separate case.
        return "none";
    }

    /**
     * The dashed family uses "dash" as a stem with modifiers after it, and the THICK_ prefix turns
     * into a "Heavy" suffix: THICK_DASH_DOT_DOT gives "dashDotDotHeavy" and THICK_LONG_DASHED
     * gives "dashLongHeavy". DASH_DOT and DASH_DOT_DOT are reversed to "dotDash" and "dotDotDash".
     * NON_SPACE_CHARACTERS_ONLY gives "words". Null and untested patterns give "none".
     */
    public static String xmlValueOfUnderlinePattern(UnderlinePattern pattern)
    {
        if (pattern == UnderlinePattern.DASHED)
        {
            // DASHED drops its "ed" and becomes "dash", while THICK_DASHED below keeps it as
            // "dashedHeavy".
            return "dash";
        }
        else if (pattern == UnderlinePattern.THICK_DASH_DOT_DOT)
        {
            return "dashDotDotHeavy";
        }
        else if (pattern == UnderlinePattern.THICK_DASH_DOT)
        {
            return "dashDotHeavy";
        }
        else if (pattern == UnderlinePattern.THICK_DASHED)
        {
            return "dashedHeavy";
        }
        else if (pattern == UnderlinePattern.LONG_DASHED)
        {
            return "dashLong";
        }
        else if (pattern == UnderlinePattern.THICK_LONG_DASHED)
        {
            return "dashLongHeavy";
        }
        else if (pattern == UnderlinePattern.DASH_DOT)
        {
            return "dotDash";
        }
        else if (pattern == UnderlinePattern.DASH_DOT_DOT)
        {
            return "dotDotDash";
        }
        else if (pattern == UnderlinePattern.DOTTED)
        {
            return "dotted";
        }
        else if (pattern == UnderlinePattern.THICK_DOTTED)
        {
            return "dottedHeavy";
        }
        else if (pattern == UnderlinePattern.DOUBLE)
        {
            return "double";
        }
        else if (pattern == UnderlinePattern.SINGLE)
        {
            return "single";
        }
        else if (pattern == UnderlinePattern.THICK)
        {
            return "thick";
        }
        else if (pattern == UnderlinePattern.WAVE)
        {
            return "wave";
        }
        else if (pattern == UnderlinePattern.DOUBLE_WAVE)
        {
            // The wave variants put "wavy" first: DOUBLE_WAVE gives "wavyDouble" and HEAVY_WAVE
            // gives "wavyHeavy", whereas plain WAVE stays "wave".
            return "wavyDouble";
        }
        else if (pattern == UnderlinePattern.HEAVY_WAVE)
        {
            return "wavyHeavy";
        }
        else if (pattern == UnderlinePattern.NON_SPACE_CHARACTERS_ONLY)
        {
            // NON_SPACE_CHARACTERS_ONLY is written as "words".
            return "words";
        }

        return "none";
    }

    /**
     * The three run positions map to their lower-case names; null or untested constants give
     * "none".
     */
    public static String xmlValueOfVerticalAlignment(VerticalAlignment alignment)
    {
        if (alignment == VerticalAlignment.BASELINE)
        {
            return "baseline";
        }
        else if (alignment == VerticalAlignment.SUPERSCRIPT)
        {
            return "superscript";
        }
        else if (alignment == VerticalAlignment.SUBSCRIPT)
        {
            return "subscript";
        }

        return "none";
    }

    /**
     * The tokens are the camel-cased constant names; COMPRESS_PUNCTUATION_AND_JAPANESE_KANA, for
     * example, gives "compressPunctuationAndJapaneseKana". Null or other constants give "none".
     */
    public static String xmlValueOfCharacterSpacing(CharacterSpacing spacing)
    {
        if (spacing == CharacterSpacing.DO_NOT_COMPRESS)
        {
            return "doNotCompress";
        }
        else if (spacing == CharacterSpacing.COMPRESS_PUNCTUATION)
        {
            return "compressPunctuation";
        }
        else if (spacing == CharacterSpacing.COMPRESS_PUNCTUATION_AND_JAPANESE_KANA)
        {
            return "compressPunctuationAndJapaneseKana";
        }

        return "none";
    }

    /**
     * The four line-selection cases become camel-case tokens such as "firstAndLastLine"; null or
     * any other constant gives "none".
     */
    public static String xmlValueOfTextboxTightWrap(TextboxTightWrap wrap)
    {
        if (wrap == TextboxTightWrap.ALL_LINES)
        {
            return "allLines";
        }
        else if (wrap == TextboxTightWrap.FIRST_AND_LAST_LINE)
        {
            return "firstAndLastLine";
        }
        else if (wrap == TextboxTightWrap.FIRST_LINE_ONLY)
        {
            return "firstLineOnly";
        }
        else if (wrap == TextboxTightWrap.LAST_LINE_ONLY)
        {
            return "lastLineOnly";
        }

        return "none";
    }

    /**
     * The six font families map to their lower-case names; null or untested constants give "none".
     */
    public static String xmlValueOfFontFamily(FontFamily family)
    {
        if (family == FontFamily.AUTO)
        {
            return "auto";
        }
        else if (family == FontFamily.DECORATIVE)
        {
            return "decorative";
        }
        else if (family == FontFamily.MODERN)
        {
            return "modern";
        }
        else if (family == FontFamily.ROMAN)
        {
            return "roman";
        }
        else if (family == FontFamily.SCRIPT)
        {
            return "script";
        }
        else if (family == FontFamily.SWISS)
        {
            return "swiss";
        }

        return "none";
    }

    /**
     * The five alignments map to their lower-case names; null or other constants give "none".
     */
    public static String xmlValueOfVerticalTextAlignment(VerticalTextAlignment alignment)
    {
        if (alignment == VerticalTextAlignment.AUTO)
        {
            return "auto";
        }
        else if (alignment == VerticalTextAlignment.BASELINE)
        {
            return "baseline";
        }
        else if (alignment == VerticalTextAlignment.BOTTOM)
        {
            return "bottom";
        }
        else if (alignment == VerticalTextAlignment.CENTER)
        {
            return "center";
        }
        else if (alignment == VerticalTextAlignment.TOP)
        {
            return "top";
        }

        return "none";
    }

    /**
     * POINT is written as "dxa" and PERCENT as "pct", while AUTO stays "auto". The fallback here
     * is "nil", not "none", so null and untested units come back as "nil".
     */
    public static String xmlValueOfTableWidthUnit(TableWidthUnit unit)
    {
        if (unit == TableWidthUnit.AUTO)
        {
            return "auto";
        }
        else if (unit == TableWidthUnit.PERCENT)
        {
            return "pct";
        }
        else if (unit == TableWidthUnit.POINT)
        {
            return "dxa";
        }

        // Fallback word shared with the shading pattern mapping; "none" is never returned by this
        // function.
        return "nil";
    }

    /**
     * NEXT and PREVIOUS become "next" and the clipped "prev"; null or any other constant yields
     * "none".
     */
    public static String xmlValueOfDisplacedByCustomXml(DisplacedByCustomXml value)
    {
        if (value == DisplacedByCustomXml.NEXT)
        {
            return "next";
        }
        else if (value == DisplacedByCustomXml.PREVIOUS)
        {
            return "prev";
        }

        return "none";
    }

    /**
     * END_OF_DOCUMENT and END_OF_SECTION share the "docEnd" and "sectEnd" tokens with
     * EndnotePositioningLocation, and BENEATH_TEXT and PAGE_BOTTOM become "beneathText" and
     * "pageBottom". Null or other constants give "none".
     */
    public static String xmlValueOfFootnotePositioningLocation(FootnotePositioningLocation value)
    {
        if (value == FootnotePositioningLocation.BENEATH_TEXT)
        {
            return "beneathText";
        }
        else if (value == FootnotePositioningLocation.END_OF_DOCUMENT)
        {
            return "docEnd";
        }
        else if (value == FootnotePositioningLocation.PAGE_BOTTOM)
        {
            return "pageBottom";
        }
        else if (value == FootnotePositioningLocation.END_OF_SECTION)
        {
            return "sectEnd";
        }

        return "none";
    }

    /**
     * The start and end markers for grammar and spelling become "gramStart", "gramEnd",
     * "spellStart" and "spellEnd", with the kind first and GRAMMATICAL shortened to "gram". Null
     * or untested types give "none".
     */
    public static String xmlValueOfProofingErrorType(ProofingErrorType type)
    {
        if (type == ProofingErrorType.GRAMMATICAL_ERROR_END)
        {
            return "gramEnd";
        }
        else if (type == ProofingErrorType.GRAMMATICAL_ERROR_START)
        {
            return "gramStart";
        }
        else if (type == ProofingErrorType.SPELLING_ERROR_END)
        {
            return "spellEnd";
        }
        else if (type == ProofingErrorType.SPELLING_ERROR_START)
        {
            return "spellStart";
        }

        return "none";
    }

    /**
     * CONTINUATION_NOTICE_SEPARATOR drops its last word and gives "continuationNotice", while
     * CONTINUATION_SEPARATOR keeps it as "continuationSeparator". NORMAL and SEPARATOR keep their
     * names. Null or others give "none".
     */
    public static String xmlValueOfFootnoteEndnoteType(FootnoteEndnoteType type)
    {
        if (type == FootnoteEndnoteType.CONTINUATION_NOTICE_SEPARATOR)
        {
            return "continuationNotice";
        }
        else if (type == FootnoteEndnoteType.CONTINUATION_SEPARATOR)
        {
            return "continuationSeparator";
        }
        else if (type == FootnoteEndnoteType.NORMAL)
        {
            return "normal";
        }
        else if (type == FootnoteEndnoteType.SEPARATOR)
        {
            return "separator";
        }

        return "none";
    }

    /**
     * HYBRID_MULTI_LEVEL gives "hybridMultilevel" and MULTI_LEVEL gives "multilevel", both with a
     * lower-case l, whereas SINGLE_LEVEL gives "singleLevel" with a capital L. Null or other
     * constants give "none".
     */
    public static String xmlValueOfMultiLevelType(MultiLevelType type)
    {
        if (type == MultiLevelType.HYBRID_MULTI_LEVEL)
        {
            return "hybridMultilevel";
        }
        else if (type == MultiLevelType.MULTI_LEVEL)
        {
            return "multilevel";
        }
        else if (type == MultiLevelType.SINGLE_LEVEL)
        {
            return "singleLevel";
        }

        return "none";
    }

    /**
     * START maps to "begin" and SEPARATOR to "separate"; only END keeps its name. Null or other
     * constants give "none".
     */
    public static String xmlValueOfComplexFieldCharacterType(ComplexFieldCharacterType type)
    {
        if (type == ComplexFieldCharacterType.START)
        {
            return "begin";
        }
        else if (type == ComplexFieldCharacterType.END)
        {
            return "end";
        }
        else if (type == ComplexFieldCharacterType.SEPARATOR)
        {
            return "separate";
        }

        return "none";
    }

    /**
     * The three mapping kinds become "date", "dateTime" and "text"; null or an untested constant
     * gives "none".
     */
    public static String xmlValueOfDateMappingType(DateMappingType type)
    {
        if (type == DateMappingType.DATE)
        {
            return "date";
        }
        else if (type == DateMappingType.DATE_TIME)
        {
            return "dateTime";
        }
        else if (type == DateMappingType.TEXT)
        {
            return "text";
        }

        return "none";
    }

    /**
     * The six form field kinds map to camel-case names such as "currentDate"; null or untested
     * constants give "none".
     */
    public static String xmlValueOfTextBoxFormFieldType(TextBoxFormFieldType type)
    {
        if (type == TextBoxFormFieldType.CALCULATED)
        {
            return "calculated";
        }
        else if (type == TextBoxFormFieldType.CURRENT_DATE)
        {
            return "currentDate";
        }
        else if (type == TextBoxFormFieldType.CURRENT_TIME)
        {
            return "currentTime";
        }
        else if (type == TextBoxFormFieldType.DATE)
        {
            return "date";
        }
        else if (type == TextBoxFormFieldType.NUMBER)
        {
            return "number";
        }
        else if (type == TextBoxFormFieldType.REGULAR)
        {
            return "regular";
        }

        return "none";
    }

    /**
     * Only TOP and BOTTOM are tested, with BOTTOM clipped to "bot" as in the vertical
     * justification mapping. Null or others give "none".
     */
    public static String xmlValueOfTopBottomAlignment(TopBottomAlignment alignment)
    {
        if (alignment == TopBottomAlignment.TOP)
        {
            return "top";
        }
        else if (alignment == TopBottomAlignment.BOTTOM)
        {
            return "bot";
        }

        return "none";
    }

    /**
     * CONTINUE and RESTART map to their lower-case names. Compare
     * xmlValueOfVerticalMergeRevisionType, whose tokens are the clipped "cont" and "rest".
     */
    public static String xmlValueOfMergeCellType(MergeCellType value)
    {
        if (value == MergeCellType.CONTINUE)
        {
            return "continue";
        }
        else if (value == MergeCellType.RESTART)
        {
            return "restart";
        }

        return "none";
    }

    /**
     * AUTO_FIT becomes the single word "autofit" with a lower-case f, and FIXED stays "fixed".
     * Null or others give "none".
     */
    public static String xmlValueOfTableLayout(TableLayout layout)
    {
        if (layout == TableLayout.AUTO_FIT)
        {
            return "autofit";
        }
        else if (layout == TableLayout.FIXED)
        {
            return "fixed";
        }

        return "none";
    }

    /**
     * The two overlap settings map to their lower-case names; null or untested constants give
     * "none".
     */
    public static String xmlValueOfTableOverlap(TableOverlap overlap)
    {
        if (overlap == TableOverlap.NEVER)
        {
            return "never";
        }
        else if (overlap == TableOverlap.OVERLAP)
        {
            return "overlap";
        }

        return "none";
    }

    /**
     * Only FIRST and EVEN are tested. Everything else, null included, becomes "default", so this
     * function never returns "none".
     */
    public static String xmlValueOfHeaderFooterType(HeaderFooterType value)
    {
        if (value == HeaderFooterType.FIRST)
        {
            return "first";
        }
        else if (value == HeaderFooterType.EVEN)
        {
            return "even";
        }

        // Null reaches this line as well, so an unset header/footer type is written as "default".
        return "default";
    }

    /**
     * Many tokens are abbreviated: CUSTOM_ becomes "cust", HEADERS and FOOTERS become "hdrs" and
     * "ftrs", TABLE becomes "tbls", EQUATIONS becomes "eq", and PAGE_NUMBERS becomes "pgNum" with
     * a B, T or Margins suffix for the placement variants. ALL gives "any" and NO_GALLERY gives
     * "default". For example, CUSTOM_PAGE_NUMBER_AT_BOTTOM becomes cust + PgNum + B, which is
     * "custPgNumB". Null and untested constants give "none".
     */
    public static String xmlValueOfGlossaryDocumentGalleryType(GlossaryDocumentGalleryType type)
    {
        if (type == GlossaryDocumentGalleryType.ALL)
        {
            return "any";
        }
        else if (type == GlossaryDocumentGalleryType.AUTO_TEXT)
        {
            return "autoTxt";
        }
        else if (type == GlossaryDocumentGalleryType.BIBLIOGRAPHY)
        {
            return "bib";
        }
        else if (type == GlossaryDocumentGalleryType.COVER_PAGE)
        {
            return "coverPg";
        }
        else if (type == GlossaryDocumentGalleryType.CUSTOM_AUTO_TEXT)
        {
            return "custAutoTxt";
        }
        else if (type == GlossaryDocumentGalleryType.CUSTOM_BIBLIOGRAPHY)
        {
            return "custBib";
        }
        else if (type == GlossaryDocumentGalleryType.CUSTOM_COVER_PAGE)
        {
            return "custCoverPg";
        }
        else if (type == GlossaryDocumentGalleryType.CUSTOM_EQUATION)
        {
            return "custEq";
        }
        else if (type == GlossaryDocumentGalleryType.CUSTOM_FOOTER)
        {
            return "custFtrs";
        }
        else if (type == GlossaryDocumentGalleryType.CUSTOM_HEADER)
        {
            return "custHdrs";
        }
        else if (type == GlossaryDocumentGalleryType.CUSTOM_1)
        {
            return "custom1";
        }
        else if (type == GlossaryDocumentGalleryType.CUSTOM_2)
        {
            return "custom2";
        }
        else if (type == GlossaryDocumentGalleryType.CUSTOM_3)
        {
            return "custom3";
        }
        else if (type == GlossaryDocumentGalleryType.CUSTOM_4)
        {
            return "custom4";
        }
        else if (type == GlossaryDocumentGalleryType.CUSTOM_5)
        {
            return "custom5";
        }
        else if (type == GlossaryDocumentGalleryType.CUSTOM_PAGE_NUMBER)
        {
            return "custPgNum";
        }
        else if (type == GlossaryDocumentGalleryType.CUSTOM_PAGE_NUMBER_AT_BOTTOM)
        {
            return "custPgNumB";
        }
        else if (type == GlossaryDocumentGalleryType.CUSTOM_PAGE_NUMBER_AT_MARGINS)
        {
            return "custPgNumMargins";
        }
        else if (type == GlossaryDocumentGalleryType.CUSTOM_PAGE_NUMBER_AT_TOP)
        {
            return "custPgNumT";
        }
        else if (type == GlossaryDocumentGalleryType.CUSTOM_QUICK_PARTS)
        {
            return "custQuickParts";
        }
        else if (type == GlossaryDocumentGalleryType.CUSTOM_TABLE_OF_CONTENTS)
        {
            return "custTblOfContents";
        }
        else if (type == GlossaryDocumentGalleryType.CUSTOM_TABLE)
        {
            return "custTbls";
        }
        else if (type == GlossaryDocumentGalleryType.CUSTOM_TEXT_BOX)
        {
            return "custTxtBox";
        }
        else if (type == GlossaryDocumentGalleryType.CUSTOM_WATERMARK)
        {
            return "custWatermarks";
        }
        else if (type == GlossaryDocumentGalleryType.NO_GALLERY)
        {
            // NO_GALLERY is written as "default", not "none"; only unmatched input produces "none"
            // here.
            return "default";
        }
        else if (type == GlossaryDocumentGalleryType.DOCUMENT_PARTS)
        {
            return "docParts";
        }
        else if (type == GlossaryDocumentGalleryType.EQUATIONS)
        {
            return "eq";
        }
        else if (type == GlossaryDocumentGalleryType.FOOTERS)
        {
            return "ftrs";
        }
        else if (type == GlossaryDocumentGalleryType.HEADERS)
        {
            return "hdrs";
        }
        else if (type == GlossaryDocumentGalleryType.PAGE_NUMBERS)
        {
            return "pgNum";
        }
        else if (type == GlossaryDocumentGalleryType.PAGE_NUMBERS_AT_BOTTOM)
        {
            return "pgNumB";
        }
        else if (type == GlossaryDocumentGalleryType.PAGE_NUMBERS_AT_MARGINS)
        {
            return "pgNumMargins";
        }
        else if (type == GlossaryDocumentGalleryType.PAGE_NUMBERS_AT_TOP)
        {
            return "pgNumT";
        }
        else if (type == GlossaryDocumentGalleryType.STRUCTURED_DOCUMENT_TAG_PLACEHOLDER_TEXT)
        {
            // This gallery constant yields "placeholder", while the similarly named
            // GlossaryDocumentEntryType constant yields "bbPlcHdr".
            return "placeholder";
        }
        else if (type == GlossaryDocumentGalleryType.TABLE_OF_CONTENTS)
        {
            return "tblOfContents";
        }
        else if (type == GlossaryDocumentGalleryType.TABLE)
        {
            return "tbls";
        }
        else if (type == GlossaryDocumentGalleryType.TEXT_BOX)
        {
            return "txtBox";
        }
        else if (type == GlossaryDocumentGalleryType.WATERMARK)
        {
            return "watermarks";
        }

        return "none";
    }

    /**
     * CLEAN and DIRTY map to their lower-case names; null or other states give "none".
     */
    public static String xmlValueOfProofStateType(ProofStateType type)
    {
        if (type == ProofStateType.CLEAN)
        {
            return "clean";
        }
        else if (type == ProofStateType.DIRTY)
        {
            return "dirty";
        }

        return "none";
    }

    /**
     * VERTICALLY_MERGED_CELL gives "cont" and VERTICALLY_SPLIT_CELL gives "rest", clipped words
     * that share nothing with the constant names. Null or any other constant yields "none".
     */
    public static String xmlValueOfVerticalMergeRevisionType(VerticalMergeRevisionType type)
    {
        if (type == VerticalMergeRevisionType.VERTICALLY_MERGED_CELL)
        {
            return "cont";
        }
        else if (type == VerticalMergeRevisionType.VERTICALLY_SPLIT_CELL)
        {
            return "rest";
        }

        return "none";
    }

    /**
     * PARAGRAPH and PAGE shorten to "p" and "pg", while CONTENT stays "content". Null or others
     * give "none".
     */
    public static String xmlValueOfInsertionBehavior(InsertionBehavior behavior)
    {
        if (behavior == InsertionBehavior.CONTENT)
        {
            return "content";
        }
        else if (behavior == InsertionBehavior.PARAGRAPH)
        {
            return "p";
        }
        else if (behavior == InsertionBehavior.PAGE)
        {
            return "pg";
        }

        return "none";
    }

    /**
     * In several cases the token is unrelated to the constant name:
     * AUTOMATICALLY_REPLACE_NAME_WITH_CONTENT gives "autoExp", AUTO_CORRECT_ENTRY "speller",
     * AUTO_TEXT_USER_INTERFACE_ENTRY "toolbar" and FORM_FIELD_HELP_TEXT "formFld". Null or
     * untested constants give "none".
     */
    public static String xmlValueOfGlossaryDocumentEntryType(GlossaryDocumentEntryType type)
    {
        if (type == GlossaryDocumentEntryType.AUTOMATICALLY_REPLACE_NAME_WITH_CONTENT)
        {
            return "autoExp";
        }
        else if (type == GlossaryDocumentEntryType.STRUCTURED_DOCUMENT_TAG_PLACEHOLDER_TEXT)
        {
            return "bbPlcHdr";
        }
        else if (type == GlossaryDocumentEntryType.FORM_FIELD_HELP_TEXT)
        {
            return "formFld";
        }
        else if (type == GlossaryDocumentEntryType.NORMAL)
        {
            return "normal";
        }
        else if (type == GlossaryDocumentEntryType.AUTO_CORRECT_ENTRY)
        {
            return "speller";
        }
        else if (type == GlossaryDocumentEntryType.AUTO_TEXT_USER_INTERFACE_ENTRY)
        {
            return "toolbar";
        }

        return "none";
    }

    /**
     * The four vertical alignments map to their lower-case names; unlike
     * xmlValueOfVerticalJustification, BOTTOM keeps its full word here. Null or others give
     * "none".
     */
    public static String xmlValueOfVerticalAlignmentType(VerticalAlignmentType type)
    {
        if (type == VerticalAlignmentType.BOTH)
        {
            return "both";
        }
        else if (type == VerticalAlignmentType.BOTTOM)
        {
            return "bottom";
        }
        else if (type == VerticalAlignmentType.CENTER)
        {
            return "center";
        }
        else if (type == VerticalAlignmentType.TOP)
        {
            return "top";
        }

        return "none";
    }

    /**
     * BACK and FRONT map to their lower-case names; null or any other constant gives "none".
     */
    public static String xmlValueOfPageBorderZOrder(PageBorderZOrder order)
    {
        if (order == PageBorderZOrder.BACK)
        {
            return "back";
        }
        else if (order == PageBorderZOrder.FRONT)
        {
            return "front";
        }

        return "none";
    }

    /**
     * PAGE and TEXT map to their lower-case names; null or other constants give "none".
     */
    public static String xmlValueOfPageBorderOffset(PageBorderOffset offset)
    {
        if (offset == PageBorderOffset.PAGE)
        {
            return "page";
        }
        else if (offset == PageBorderOffset.TEXT)
        {
            return "text";
        }

        return "none";
    }

    /**
     * The three page selections become "allPages", "firstPage" and "notFirstPage"; null or others
     * give "none".
     */
    public static String xmlValueOfPageBorderDisplayType(PageBorderDisplayType type)
    {
        if (type == PageBorderDisplayType.ALL_PAGES)
        {
            return "allPages";
        }
        else if (type == PageBorderDisplayType.FIRST_PAGE)
        {
            return "firstPage";
        }
        else if (type == PageBorderDisplayType.NOT_FIRST_PAGE)
        {
            return "notFirstPage";
        }

        return "none";
    }

    /**
     * Banding uses numbered tokens: the banded rows and columns are "band1Horz" and "band1Vert",
     * and the even stripes are "band2Horz" and "band2Vert". Corner cells use compass letters, so
     * TOP_RIGHT_CELL gives "neCell" and BOTTOM_LEFT_CELL gives "swCell". Null or untested types
     * give "none".
     */
    public static String xmlValueOfTableStyleConditionalFormattingType(TableStyleConditionalFormattingType type)
    {
        if (type == TableStyleConditionalFormattingType.BANDED_ROW)
        {
            return "band1Horz";
        }
        else if (type == TableStyleConditionalFormattingType.BANDED_COLUMN)
        {
            return "band1Vert";
        }
        else if (type == TableStyleConditionalFormattingType.EVEN_ROW_STRIPE)
        {
            return "band2Horz";
        }
        else if (type == TableStyleConditionalFormattingType.EVEN_COLUMN_STRIPE)
        {
            return "band2Vert";
        }
        else if (type == TableStyleConditionalFormattingType.FIRST_COLUMN)
        {
            return "firstCol";
        }
        else if (type == TableStyleConditionalFormattingType.FIRST_ROW)
        {
            return "firstRow";
        }
        else if (type == TableStyleConditionalFormattingType.LAST_COLUMN)
        {
            return "lastCol";
        }
        else if (type == TableStyleConditionalFormattingType.LAST_ROW)
        {
            return "lastRow";
        }
        else if (type == TableStyleConditionalFormattingType.TOP_RIGHT_CELL)
        {
            // Top is north and right is east, which gives "ne"; the other three corners follow the
            // same rule.
            return "neCell";
        }
        else if (type == TableStyleConditionalFormattingType.TOP_LEFT_CELL)
        {
            return "nwCell";
        }
        else if (type == TableStyleConditionalFormattingType.BOTTOM_RIGHT_CELL)
        {
            return "seCell";
        }
        else if (type == TableStyleConditionalFormattingType.BOTTOM_LEFT_CELL)
        {
            return "swCell";
        }
        else if (type == TableStyleConditionalFormattingType.WHOLE_TABLE)
        {
            return "wholeTable";
        }

        return "none";
    }

    /**
     * Styles shrink to one or two letters: BOLD gives "b", BOLD_ITALIC "bi", ITALIC "i" and PLAIN
     * "p". Null or any other constant gives "none".
     */
    public static String xmlValueOfMathStyle(MathStyle style)
    {
        if (style == MathStyle.BOLD)
        {
            return "b";
        }
        else if (style == MathStyle.BOLD_ITALIC)
        {
            return "bi";
        }
        else if (style == MathStyle.ITALIC)
        {
            return "i";
        }
        else if (style == MathStyle.PLAIN)
        {
            return "p";
        }

        return "none";
    }

    /**
     * The five section break kinds become camel-case tokens such as "nextPage"; null or others
     * give "none".
     */
    public static String xmlValueOfSectionType(SectionType type)
    {
        if (type == SectionType.CONTINUOUS)
        {
            return "continuous";
        }
        else if (type == SectionType.EVEN_PAGE)
        {
            return "evenPage";
        }
        else if (type == SectionType.NEXT_COLUMN)
        {
            return "nextColumn";
        }
        else if (type == SectionType.NEXT_PAGE)
        {
            return "nextPage";
        }
        else if (type == SectionType.ODD_PAGE)
        {
            return "oddPage";
        }

        return "none";
    }

    /**
     * Each token is the width and height from the constant name joined by a lower-case x;
     * SIZE_1024x768, for example, gives "1024x768". The chain is ordered by the text of the
     * constant names rather than by resolution, which has no effect on results. Null or other
     * sizes give "none".
     */
    public static String xmlValueOfScreenSize(ScreenSize size)
    {
        if (size == ScreenSize.SIZE_1024x768)
        {
            return "1024x768";
        }
        else if (size == ScreenSize.SIZE_1152x882)
        {
            return "1152x882";
        }
        else if (size == ScreenSize.SIZE_1152x900)
        {
            return "1152x900";
        }
        else if (size == ScreenSize.SIZE_1280x1024)
        {
            return "1280x1024";
        }
        else if (size == ScreenSize.SIZE_1600x1200)
        {
            return "1600x1200";
        }
        else if (size == ScreenSize.SIZE_1800x1440)
        {
            return "1800x1440";
        }
        else if (size == ScreenSize.SIZE_1920x1200)
        {
            return "1920x1200";
        }
        else if (size == ScreenSize.SIZE_544x376)
        {
            return "544x376";
        }
        else if (size == ScreenSize.SIZE_640x480)
        {
            return "640x480";
        }
        else if (size == ScreenSize.SIZE_720x512)
        {
            return "720x512";
        }
        else if (size == ScreenSize.SIZE_800x600)
        {
            return "800x600";
        }

        return "none";
    }

    /**
     * LANDSCAPE and PORTRAIT map to their lower-case names; null or any other constant gives
     * "none".
     */
    public static String xmlValueOfPageOrientation(PageOrientation orientation)
    {
        if (orientation == PageOrientation.LANDSCAPE)
        {
            return "landscape";
        }
        else if (orientation == PageOrientation.PORTRAIT)
        {
            return "portrait";
        }

        return "none";
    }

    /**
     * Produces the same tokens as xmlValueOfChapterSeparator but for an enum of a different type.
     * Null or untested constants give "none".
     */
    public static String xmlValueOfChapterSeparatorType(ChapterSeparatorType type)
    {
        if (type == ChapterSeparatorType.COLON)
        {
            return "colon";
        }
        else if (type == ChapterSeparatorType.EM_DASH)
        {
            return "emDash";
        }
        else if (type == ChapterSeparatorType.EN_DASH)
        {
            return "enDash";
        }
        else if (type == ChapterSeparatorType.HYPHEN)
        {
            return "hyphen";
        }
        else if (type == ChapterSeparatorType.PERIOD)
        {
            return "period";
        }

        return "none";
    }

    /**
     * Most tokens are the camel-cased constant names, but some use numeric suffixes or
     * contractions instead: HEBREW_NUMERALS gives "hebrew1", HEBREW_ALPHABET "hebrew2", the
     * _ALTERNATE variants get a trailing "2" (as in "koreanDigital2"),
     * DECIMAL_ENCLOSED_PARANTHESIS gives "decimalEnclosedParen" and HEXADECIMAL gives "hex". Null
     * or untested formats give "none".
     */
    public static String xmlValueOfNumberingFormat(NumberingFormat format)
    {
        if (format == NumberingFormat.AIUEO)
        {
            return "aiueo";
        }
        else if (format == NumberingFormat.AIUEO_FULL_WIDTH)
        {
            return "aiueoFullWidth";
        }
        else if (format == NumberingFormat.ARABIC_ABJAD)
        {
            return "arabicAbjad";
        }
        else if (format == NumberingFormat.ARABIC_ALPHA)
        {
            return "arabicAlpha";
        }
        else if (format == NumberingFormat.BULLET)
        {
            return "bullet";
        }
        else if (format == NumberingFormat.CARDINAL_TEXT)
        {
            return "cardinalText";
        }
        else if (format == NumberingFormat.CHICAGO)
        {
            return "chicago";
        }
        else if (format == NumberingFormat.CHINESE_COUNTING)
        {
            return "chineseCounting";
        }
        else if (format == NumberingFormat.CHINESE_COUNTING_THOUSAND)
        {
            return "chineseCountingThousand";
        }
        else if (format == NumberingFormat.CHINESE_LEGAL_SIMPLIFIED)
        {
            return "chineseLegalSimplified";
        }
        else if (format == NumberingFormat.CHOSUNG)
        {
            return "chosung";
        }
        else if (format == NumberingFormat.DECIMAL)
        {
            return "decimal";
        }
        else if (format == NumberingFormat.DECIMAL_ENCLOSED_CIRCLE)
        {
            return "decimalEnclosedCircle";
        }
        else if (format == NumberingFormat.DECIMAL_ENCLOSED_CIRCLE_CHINESE)
        {
            return "decimalEnclosedCircleChinese";
        }
        else if (format == NumberingFormat.DECIMAL_ENCLOSED_FULLSTOP)
        {
            return "decimalEnclosedFullstop";
        }
        else if (format == NumberingFormat.DECIMAL_ENCLOSED_PARANTHESIS)
        {
            return "decimalEnclosedParen";
        }
        else if (format == NumberingFormat.DECIMAL_FULL_WIDTH)
        {
            return "decimalFullWidth";
        }
        else if (format == NumberingFormat.DECIMAL_FULL_WIDTH_ALTERNATE)
        {
            // The _ALTERNATE suffix is written as a trailing 2, giving "decimalFullWidth2".
            return "decimalFullWidth2";
        }
        else if (format == NumberingFormat.DECIMAL_HALF_WIDTH)
        {
            return "decimalHalfWidth";
        }
        else if (format == NumberingFormat.DECIMAL_ZERO)
        {
            return "decimalZero";
        }
        else if (format == NumberingFormat.GANADA)
        {
            return "ganada";
        }
        else if (format == NumberingFormat.HEBREW_NUMERALS)
        {
            // The two Hebrew formats differ only by the digit: the numerals take 1 and the
            // alphabet takes 2.
            return "hebrew1";
        }
        else if (format == NumberingFormat.HEBREW_ALPHABET)
        {
            return "hebrew2";
        }
        else if (format == NumberingFormat.HEXADECIMAL)
        {
            return "hex";
        }
        else if (format == NumberingFormat.HINDI_CONSANANTS)
        {
            return "hindiConsonants";
        }
        else if (format == NumberingFormat.HINDI_COUNTING)
        {
            return "hindiCounting";
        }
        else if (format == NumberingFormat.HINDI_NUMBERS)
        {
            return "hindiNumbers";
        }
        else if (format == NumberingFormat.HINDI_VOWELS)
        {
            return "hindiVowels";
        }
        else if (format == NumberingFormat.IDEOGRAPH_DIGITAL)
        {
            return "ideographDigital";
        }
        else if (format == NumberingFormat.IDEOGRAPH_ENCLOSED_CIRCLE)
        {
            return "ideographEnclosedCircle";
        }
        else if (format == NumberingFormat.IDEOGRAPH_LEGAL_TRADITIONAL)
        {
            return "ideographLegalTraditional";
        }
        else if (format == NumberingFormat.IDEOGRAPH_TRADITIONAL)
        {
            return "ideographTraditional";
        }
        else if (format == NumberingFormat.IDEOGRAPH_ZODIAC)
        {
            return "ideographZodiac";
        }
        else if (format == NumberingFormat.IDEOGRAPH_ZODIAC_TRADITIONAL)
        {
            return "ideographZodiacTraditional";
        }
        else if (format == NumberingFormat.IROHA)
        {
            return "iroha";
        }
        else if (format == NumberingFormat.IROHA_FULL_WIDTH)
        {
            return "irohaFullWidth";
        }
        else if (format == NumberingFormat.JAPANESE_COUNTING)
        {
            return "japaneseCounting";
        }
        else if (format == NumberingFormat.JAPANESE_DIGITAL_TEN_THOUSAND)
        {
            return "japaneseDigitalTenThousand";
        }
        else if (format == NumberingFormat.JAPANESE_LEGAL)
        {
            return "japaneseLegal";
        }
        else if (format == NumberingFormat.KOREAN_COUNTING)
        {
            return "koreanCounting";
        }
        else if (format == NumberingFormat.KOREAN_DIGITAL)
        {
            return "koreanDigital";
        }
        else if (format == NumberingFormat.KOREAN_DIGITAL_ALTERNATE)
        {
            return "koreanDigital2";
        }
        else if (format == NumberingFormat.KOREAN_LEGAL)
        {
            return "koreanLegal";
        }
        else if (format == NumberingFormat.LOWER_LETTER)
        {
            return "lowerLetter";
        }
        else if (format == NumberingFormat.LOWER_ROMAN)
        {
            return "lowerRoman";
        }
        else if (format == NumberingFormat.NUMBER_IN_DASH)
        {
            return "numberInDash";
        }
        else if (format == NumberingFormat.ORDINAL)
        {
            return "ordinal";
        }
        else if (format == NumberingFormat.ORDINAL_TEXT)
        {
            return "ordinalText";
        }
        else if (format == NumberingFormat.RUSSIAN_LOWER)
        {
            return "russianLower";
        }
        else if (format == NumberingFormat.RUSSIAN_UPPER)
        {
            return "russianUpper";
        }
        else if (format == NumberingFormat.TAIWANESE_COUNTING)
        {
            return "taiwaneseCounting";
        }
        else if (format == NumberingFormat.TAIWANESE_COUNTING_THOUSAND)
        {
            return "taiwaneseCountingThousand";
        }
        else if (format == NumberingFormat.TAIWANESE_DIGITAL)
        {
            return "taiwaneseDigital";
        }
        else if (format == NumberingFormat.THAI_COUNTING)
        {
            return "thaiCounting";
        }
        else if (format == NumberingFormat.THAI_LETTERS)
        {
            return "thaiLetters";
        }
        else if (format == NumberingFormat.THAI_NUMBERS)
        {
            return "thaiNumbers";
        }
        else if (format == NumberingFormat.UPPER_LETTER)
        {
            return "upperLetter";
        }
        else if (format == NumberingFormat.UPPER_ROMAN)
        {
            return "upperRoman";
        }
        else if (format == NumberingFormat.VIETNAMESE_COUNTING)
        {
            return "vietnameseCounting";
        }

        // Reached by null and by any numbering format not tested above; "bullet" and "decimal" are
        // explicit cases and never come from here.
        return "none";
    }
}
