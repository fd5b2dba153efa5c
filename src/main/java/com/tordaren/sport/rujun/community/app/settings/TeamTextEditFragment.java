/*
 * Provides a single-field edit screen for team settings, where each subclass supplies the existing
 * text, length cap, box height and titles. onCreateView inflates the layout, applies the length
 * filter and counter, registers this object as text watcher and pre-draw listener, then fills in
 * the existing text. The counter shows the remaining characters after each edit. On the first
 * pre-draw pass the box is resized and its on-screen rectangle is passed to the presenter.
 */
package com.tordaren.sport.rujun.community.app.settings;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.tordaren.sport.rujun.community.R;

public abstract class TeamTextEditFragment extends TeamSettingsBaseFragment implements TextWatcher, ViewTreeObserver.OnPreDrawListener {

    private AppCompatEditText fragment_team_text_edit;
    private TextView fragment_team_text_edit_len;
    /**
     * Cached result of getMaxLength(); zero or below means no filter and a hidden counter, and
     * afterTextChanged subtracts the current length from it.
     */
    private int maxLength;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = getLayoutInflater().inflate(R.layout.fragment_team_text_edit, null);

        fragment_team_text_edit = inflate.findViewById(R.id.fragment_team_text_edit);
        fragment_team_text_edit_len = inflate.findViewById(R.id.fragment_team_text_edit_len);

        maxLength = getMaxLength();
        if (maxLength > 0) {
            fragment_team_text_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            fragment_team_text_edit_len.setVisibility(View.VISIBLE);
            // Called once by hand so the counter shows the remaining count before any typing,
            // since the watcher is not registered yet.
            afterTextChanged(fragment_team_text_edit.getText());
        } else {
            fragment_team_text_edit.setFilters(new InputFilter[0]);
            fragment_team_text_edit_len.setVisibility(View.GONE);
        }

        // Registered before the prefilled text is set below, so that setText fires
        // afterTextChanged and the counter reflects the existing text.
        fragment_team_text_edit.addTextChangedListener(this);
        fragment_team_text_edit.getViewTreeObserver().addOnPreDrawListener(this);

        int color = getBackgroundColor();
        // -1 keeps the layout's own background; subclasses override getBackgroundColor to set
        // another.
        if (color != -1) {
            fragment_team_text_edit.setBackgroundColor(color);
        }

        if (getHintResId() != -1) {
            fragment_team_text_edit.setHint(getHintResId());
        } else {
            // Without a hint resource, the hint is built from the navigation title through a
            // format string.
            fragment_team_text_edit.setHint(getString(R.string.setting_edit_hint, getNavigationTitle()));
        }

        String hasText = getHasText();
        if (!TextUtils.isEmpty(hasText)) {
            // When the stored text is already longer than the cap, the filter is widened to its
            // length so setText doesn't cut it; a 30-character value under a 25 cap gets a 30
            // filter, and the counter then reads 25 - 30 = -5.
            if (maxLength > 0 && hasText.length() > maxLength) {
                fragment_team_text_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(hasText.length())});
            }
            fragment_team_text_edit.setText(hasText);
            // Puts the cursor after the last character.
            fragment_team_text_edit.setSelection(hasText.length());
        }

        return inflate;
    }

    protected String getText() {
        return this.fragment_team_text_edit.getText().toString();
    }


    protected int getBackgroundColor() {
        return -1;
    }

    protected abstract int getMaxLength();

    protected int getHintResId() {
        return -1;
    }

    protected abstract String getHasText();

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows maxLength minus the current length, e.g. 25 - 7 = 18; this runs even without a
        // cap, but the counter is hidden then.
        fragment_team_text_edit_len.setText(getString(R.string.settings_len_hint, (maxLength - s.length())));
    }

    protected abstract int getEditTextHeight();

    @Override
    public boolean onPreDraw() {
        // Removed first so the resize happens only once; otherwise every draw pass would reapply
        // the height.
        fragment_team_text_edit.getViewTreeObserver().removeOnPreDrawListener(this);
        ViewGroup.LayoutParams layoutParams = fragment_team_text_edit.getLayoutParams();
        layoutParams.height = getEditTextHeight();
        fragment_team_text_edit.setLayoutParams(layoutParams);

        Rect rect = new Rect();
        fragment_team_text_edit.getGlobalVisibleRect(rect);
        presenter.setCanCancelInputMethodByOutsideOfEditRect(rect);
        // Returning false cancels this draw pass, so the next pass lays out with the new height.
        return false;
    }

}
