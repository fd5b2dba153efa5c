/*
 * Robolectric tests for two EditText filters. EmojiInputLenFilter(10) strips emoji and caps the
 * text at 10 characters; EmojiInputFilter only strips emoji. Text is changed through setText,
 * append and replace on the Editable, so the filter sees each inserted piece against the text
 * already in the field.
 */
package com.tordaren.library.common.widget;

import android.app.Application;
import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmojiInputLenFilterTest {

    private EditText signature;

    @Before
    public void setUp() {
        signature = new EditText(RuntimeEnvironment.getApplication());
        // This is the field's only filter, so the 10-character cap comes from the filter and not
        // from a maxLength setting.
        signature.setFilters(new InputFilter[]{new EmojiInputLenFilter(10)});
    }

    @Test
    public void emojiAreDroppedAndTheRestIsKept() {
        // Holds a surrogate-pair emoji and U+2764 followed by U+FE0F; the expected text keeps the
        // spaces around "run", so both emoji and the selector character are removed.
        signature.setText("跑步\uD83D\uDE00 run \u2764\uFE0F!");

        assertEquals("跑步 run !", signature.getText().toString());
    }

    @Test
    public void textIsCutAtTheMaximumLength() {
        signature.setText("12345678");
        // 8 characters plus 4 appended would be 12, so only "ab" fits before the cap of 10, and
        // the next append adds nothing.
        signature.getText().append("abcd");
        assertEquals("12345678ab", signature.getText().toString());

        signature.getText().append("x");
        assertEquals("12345678ab", signature.getText().toString());

        // Replacing text frees its room.
        signature.getText().replace(0, 4, "wxyz9");
        // Swapping 4 characters for 5 would give 10 - 4 + 5 = 11, so the trailing "9" is cut and
        // "wxyz" is kept.
        assertEquals("wxyz5678ab", signature.getText().toString());
    }

    @Test
    public void emojiFilterAloneKeepsAnyLength() {
        EditText name = new EditText(RuntimeEnvironment.getApplication());
        name.setFilters(new InputFilter[]{new EmojiInputFilter()});
        // The emoji goes but the spaces on both sides stay, which leaves two spaces; the 36
        // characters left show that no cap applies.
        name.setText("a very long team name \uD83C\uDFC3 with no limit");

        assertEquals("a very long team name  with no limit", name.getText().toString());
    }
}
