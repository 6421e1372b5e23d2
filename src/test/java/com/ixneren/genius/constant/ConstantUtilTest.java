/*
 * Checks ConstantUtil's conversions in both directions: note type names and codes, line types,
 * colour and brush indexes, and date strings. Most checks are round trips, so a change to one
 * direction alone fails.
 */
package com.ixneren.genius.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/**
 * The mappings notes go through on their way to the server and back.
 */
@RunWith(RobolectricTestRunner.class)
public class ConstantUtilTest {

    @Test
    public void noteAndLineTypesSurviveTheServerNames() {
        // Each name must map to a code and back to the same name; a name outside the list gives
        // the unknown type.
        for (String name : new String[]{"NoteLine", "NoteTextBox", "NoteVideo", "NoteImage", "NoteAudio", "NoteFile", "NoteFreedom", "NoteLink"}) {
            assertEquals(name, ConstantUtil.convert2GeniusNoteName(ConstantUtil.convert2GeniusNoteType(name)));
        }
        assertEquals(GeniusConstant.ANNOTATION_TYPE_UNKNOWN, ConstantUtil.convert2GeniusNoteType("NoteSomething"));
        // stored line types are the ones pdflib draws: 0 highlight, 1 straight, 2 wavy, 3 dotted
        assertEquals(GeniusConstant.ANNOTATION_HIGHTLIGHTLINE, ConstantUtil.convert2LineTypeName(0));
        // Every stored line type must come back unchanged through its name.
        for (int type : ConstantUtil.lineTypes) {
            assertEquals(type, ConstantUtil.convert2LineType(ConstantUtil.convert2LineTypeName(type)));
        }
        // The link note's annotation type must be exactly 306.
        assertEquals(306, ConstantUtil.convert2AnnotationType(GeniusConstant.ANNOTATION_TYPE_NOTELINK));
    }

    @Test
    public void coloursAndBrushesTravelAsIndexes() {
        // For every colour slot, both index-to-id-and-back and index-to-paint-colour-and-back must
        // return the same index.
        for (int i = 0; i < ConstantUtil.colorIds.length; i++) {
            assertEquals(i, ConstantUtil.getColorIndex(ConstantUtil.colorIds[i]));
            assertEquals(i, ConstantUtil.indexOfColorId(ConstantUtil.getPaintColor(i)));
        }
        for (int i = 0; i < GeniusConstant.lineSize.length; i++) {
            // The width is cut to an int before the reverse lookup, and must still give the index
            // back.
            assertEquals(i, ConstantUtil.indexOfPaintWidthId((int) ConstantUtil.getPaintWidth(i)));
        }
    }

    @Test
    public void timesParseAsTheDatePickerWritesThem() {
        // Month 3 and day 7 without leading zeros still parse, and format back zero-padded.
        long march7 = ConstantUtil.convert2MilliSecondTime("2019-3-7 00:00:00");
        assertEquals("2019-03-07 00:00:00", ConstantUtil.convert2NormalTime(new Date(march7)));
        // A date with no time part does not fit the parse format, and the result is 0.
        assertEquals(0, ConstantUtil.convert2MilliSecondTime("2019-03-07"));
        assertTrue(ConstantUtil.isToday(ConstantUtil.getCurrentDate()));
        // The parenthesised suffix is removed from the class name.
        assertEquals("一年级1班", ConstantUtil.removeParenthesis("一年级1班(2018级)"));
    }
}
