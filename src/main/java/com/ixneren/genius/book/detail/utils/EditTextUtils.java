/*
 * Installs an input filter on an EditText that drops any insertion containing a char outside a set
 * of allowed ranges, or matching a few special sequences, optionally combined with a maximum
 * length. The filter decides through containsEmoji, which scans each char with isEmojiCharacter.
 * Helpers for detecting spaces and for an HTML count/limit label complete the class.
 */
package com.ixneren.genius.book.detail.utils;

import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.ixneren.genius.utils.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class EditTextUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void configPositleFilterInfo(EditText editText, Integer num) {
        if (!PatchProxy.proxy(new Object[]{editText, num}, null, changeQuickRedirect, true, 1245, new Class[]{EditText.class, Integer.class}, Void.TYPE).isSupported) {
            InputFilter emojiFilter = new InputFilter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source, Integer.valueOf(start), Integer.valueOf(end), dest, Integer.valueOf(dstart), Integer.valueOf(dend)}, this, changeQuickRedirect, false, 1249, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class);
                    if (proxy.isSupported) {
                        return (CharSequence) proxy.result;
                    }
                    // Checks the whole source passed in, not only the range start to end. On rejection
                    // a toast is shown and "" drops the entire insertion; returning null keeps it
                    // unchanged.
                    if (containsEmoji(source.toString())) {
                        ToastUtil.showToast("不支持输入表情");
                        return "";
                    }
                    return null;
                }
            };
            // setFilters replaces any filters already set on the EditText. Android applies them in
            // array order, so the emoji check sees an insertion before LengthFilter trims it to
            // num chars. A null num means no length limit.
            if (num != null) {
                editText.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(num)});
            } else {
                editText.setFilters(new InputFilter[]{emojiFilter});
            }
        }
    }

    public static boolean containsEmoji(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 1246, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (!isEmojiCharacter(str.charAt(i))) {
                return true;
            }
        }
        // Special cases for a whole string made only of char 9786, or of 9786 or 9785 followed by
        // 65039. These chars lie inside the allowed ranges, so the loop alone accepts them; 9786
        // after any other char still returns false.
        if ((length == 1 && str.charAt(0) == 9786) || ((length == 2 && (str.charAt(0) == 9786 || str.charAt(0) == 9785) && str.charAt(1) == 65039))) {
            return true;
        }
        return false;
    }

    /**
     * True for 0, tab, line feed, carriage return, 32 through 55295 and 57344 through 65533;
     * containsEmoji treats every other char as a reason to reject.
     */
    private static boolean isEmojiCharacter(char c) {
        return c == 0 || c == 9 || c == 10 || c == 13 || (c >= ' ' && c <= 55295) || (c >= 57344 && c <= 65533);
    }

    public static boolean isContainSpace(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 1247, new Class[]{String.class}, Boolean.TYPE);
        // Looks only for the ASCII space character, so tabs and other whitespace give false; str
        // must not be null.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : str.indexOf(" ") != -1;
    }

    /**
     * Builds "count/limit" markup. For limit=100 and count=120 it gives
     * <font color='#FF3030'>120</font>/100; when count is equal to or below limit, #48acfb is used.
     */
    public static Spanned getCountNumbersInfoByHtmlInfo(int limit, int count) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(limit), Integer.valueOf(count)}, null, changeQuickRedirect, true, 1248, new Class[]{Integer.TYPE, Integer.TYPE}, Spanned.class);
        if (proxy.isSupported) {
            return (Spanned) proxy.result;
        }
        // Only count sits inside the font tag, which closes before the slash, so "/" and limit
        // carry no colour markup.
        return Html.fromHtml(String.format("%s%d</font>/%d", count > limit ? "<font color='#FF3030'>" : "<font color='#48acfb'>", count, limit));
    }
}
