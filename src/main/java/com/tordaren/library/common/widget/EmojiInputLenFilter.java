package com.tordaren.library.common.widget;

import android.text.Spanned;

/**
 * Drops emoji like EmojiInputFilter and keeps the text at most maxLength characters long: input
 * that does not fit is cut, and nothing is taken once the text is full.
 */
public class EmojiInputLenFilter extends EmojiInputFilter {

    private final int mMaxLength;

    public EmojiInputLenFilter(int maxLength) {
        mMaxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence filtered = super.filter(source, start, end, dest, dstart, dend);
        CharSequence input = filtered != null ? filtered : source.subSequence(start, end);
        // Room left once the replaced part of the text is gone.
        int keep = mMaxLength - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            return "";
        }
        if (keep >= input.length()) {
            return filtered;
        }
        // A character made of two chars is kept whole or not at all.
        if (Character.isHighSurrogate(input.charAt(keep - 1))) {
            keep--;
        }
        return input.subSequence(0, keep);
    }
}
