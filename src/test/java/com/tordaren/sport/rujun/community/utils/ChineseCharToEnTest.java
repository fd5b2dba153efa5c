/*
 * Checks ChineseCharToEn.getFirstLetter: a Chinese character gives the lowercase letter of its
 * pinyin initial, a Latin letter gives its own lowercase letter, other first characters give "#",
 * and empty or null input gives "".
 */
package com.tordaren.sport.rujun.community.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class ChineseCharToEnTest {

    @Test
    public void membersAreIndexedAndSortedByTheirPinyinInitial() {
        List<String> names = Arrays.asList("张伟", "Anna", "李娜", "北京", "王芳");
        // The keys are "a", "b", "l", "w", "z", so the sorted order is Anna, 北京, 李娜, 王芳, 张伟.
        // Arrays.asList allows sort because sorting only sets elements.
        names.sort(Comparator.comparing(ChineseCharToEn::getFirstLetter));
        assertEquals(Arrays.asList("Anna", "北京", "李娜", "王芳", "张伟"), names);
        // The result is lowercase, so an index label needs toUpperCase.
        assertEquals("Z", ChineseCharToEn.getFirstLetter("张伟").toUpperCase());
    }

    @Test
    public void firstAndLastCharacterOfEachInitialMapToIt() {
        // Each pair probes the first and last character that map to a letter.
        assertEquals("a", ChineseCharToEn.getFirstLetter("啊"));
        assertEquals("a", ChineseCharToEn.getFirstLetter("傲"));
        assertEquals("b", ChineseCharToEn.getFirstLetter("芭"));
        assertEquals("y", ChineseCharToEn.getFirstLetter("蕴"));
        assertEquals("z", ChineseCharToEn.getFirstLetter("匝"));
        assertEquals("z", ChineseCharToEn.getFirstLetter("座"));
    }

    @Test
    public void latinLettersKeepTheirLetterAndOtherTextIsGrouped() {
        assertEquals("z", ChineseCharToEn.getFirstLetter("Zoe"));
        // Only the first character counts: the digit gives "#" even though a Chinese character
        // follows.
        assertEquals("#", ChineseCharToEn.getFirstLetter("7号"));
        assertEquals("#", ChineseCharToEn.getFirstLetter("@me"));
        assertEquals("", ChineseCharToEn.getFirstLetter(""));
        assertEquals("", ChineseCharToEn.getFirstLetter(null));
    }
}
