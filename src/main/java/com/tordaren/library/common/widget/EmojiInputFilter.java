package com.tordaren.library.common.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 表情过滤器: drops emoji and other pictographs from what is typed or pasted and keeps the rest
 * of the text.
 */
public class EmojiInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        int i = start;
        while (i < end) {
            int codePoint = Character.codePointAt(source, i);
            int count = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.appendCodePoint(codePoint);
            }
            i += count;
        }
        // null keeps the input as it is.
        return kept;
    }

    /**
     * Pictograph blocks, the joiner, selectors and keycap mark that build emoji sequences, and a
     * surrogate without its pair.
     */
    private static boolean isEmoji(int codePoint) {
        return codePoint >= 0x1F000 && codePoint <= 0x1FAFF
                || codePoint >= 0x2600 && codePoint <= 0x27BF
                || codePoint >= 0x2300 && codePoint <= 0x23FF
                || codePoint >= 0x2B00 && codePoint <= 0x2BFF
                || codePoint >= 0xFE00 && codePoint <= 0xFE0F
                || codePoint >= 0xE000 && codePoint <= 0xF8FF
                || codePoint >= 0xE0020 && codePoint <= 0xE007F
                || codePoint == 0x200D || codePoint == 0x20E3
                || codePoint == 0x3030 || codePoint == 0x303D || codePoint == 0x3297 || codePoint == 0x3299
                || Character.getType(codePoint) == Character.SURROGATE;
    }
}
