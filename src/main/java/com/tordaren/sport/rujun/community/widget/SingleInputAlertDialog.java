/*
 * A rounded dialog built on BaseRoundAngleAlertDialog whose content area holds one edit text, with
 * accessors for its text, its hint and a length limit.
 */
package com.tordaren.sport.rujun.community.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.utils.Tools;

public class SingleInputAlertDialog extends BaseRoundAngleAlertDialog {

    private AppCompatEditText editText;

    public SingleInputAlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void addViewToContent(FrameLayout flContent) {
        // editText is assigned only in this hook, so getText, setText, setHint and setMaxlength
        // rely on the base class having called it first.
        editText = (AppCompatEditText) LayoutInflater.from(getContext()).inflate(R.layout.single_edit_text_layout, null);
        // Only horizontal padding is added, the x15 dimension on each side, with no vertical
        // padding.
        flContent.setPadding(getHorizontalPadding(),0,getHorizontalPadding(),0);
        flContent.addView(editText);
    }

    public String getText(){
        Editable text = editText.getText();
        // Returns null when the field holds no Editable.
        return text != null ? text.toString() : null;
    }

    public void setText(String txt){
        editText.setText(txt);
    }

    public void setHint(String txt){
        editText.setHint(txt);
    }

    public void setMaxlength(int maxLength){
        // This replaces every existing input filter with a single length filter, so input beyond
        // maxLength characters is cut off.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    private int getHorizontalPadding(){
        return (int) Tools.getDimensionPixel(getContext(), R.dimen.x15);
    }
}
