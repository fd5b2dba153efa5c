package com.tordaren.sport.rujun.community.utils;

import java.nio.charset.Charset;

/**
 * First letter of a name as lists sort and index it: the pinyin initial of a Chinese character,
 * the letter itself for a Latin letter, "#" for anything else.
 * <p>
 * The common Chinese characters of GB2312 (rows 16 to 55) are stored in pinyin order, so the
 * initial follows from the character's GB2312 code and the first character of each initial.
 */
public class ChineseCharToEn {
    /**
     * First GB2312 character of each initial (no pinyin starts with i, u or v).
     */
    private static final String FIRST_CHARS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
    /**
     * Code just past the last character of the pinyin-ordered rows (row 56, position 1).
     */
    private static final int END_CODE = 0xD8A1;
    private static final Charset GB2312 = Charset.forName("GB2312");
    private static final int[] CODES = new int[FIRST_CHARS.length()];

    static {
        for (int i = 0; i < CODES.length; i++) {
            CODES[i] = gbCode(FIRST_CHARS.charAt(i));
        }
    }

    private static int gbCode(char c) {
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length != 2) {
            return -1;
        }
        return ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
    }

    /**
     * The lower-case initial of the first character of text ("北京" gives "b", "Anna" gives "a"),
     * "#" for a digit, a sign or a rare character, "" for null or empty text.
     */
    public static String getFirstLetter(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        char c = text.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toLowerCase(c));
        }
        int code = gbCode(c);
        if (code < CODES[0] || code >= END_CODE) {
            return "#";
        }
        for (int i = CODES.length - 1; i >= 0; i--) {
            if (code >= CODES[i]) {
                return String.valueOf(LETTERS.charAt(i));
            }
        }
        return "#";
    }
}
