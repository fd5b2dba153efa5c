/*
 * Custom-layout alert with a title, a message and two buttons, sized to 85% of the screen width
 * when shown. Either button reports to an optional DialogInterface.OnClickListener as
 * BUTTON_POSITIVE or BUTTON_NEGATIVE and then dismisses the dialog. Setters return this for
 * chaining, and the title view becomes visible only when setTitle(String) is called.
 */
package com.tordaren.sport.rujun.community.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.utils.Tools;

public class SimpleAlertDialog extends AlertDialog implements View.OnClickListener {
    public final TextView alert_dialog_text;
    public final TextView alert_dialog_title;
    private final View alert_dialog_negative;
    private final DisplayMetrics displayMetrics;
    private DialogInterface.OnClickListener onClickListener;

    public SimpleAlertDialog(Context context) {
        super(context);
        displayMetrics = Tools.getDisplayMetrics(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.alert_dialog_layout, null);
        setView(inflate);
        alert_dialog_text = inflate.findViewById(R.id.alert_dialog_text);
        alert_dialog_title = inflate.findViewById(R.id.alert_dialog_title);
        alert_dialog_negative = inflate.findViewById(R.id.alert_dialog_negative);
        inflate.findViewById(R.id.alert_dialog_negative).setOnClickListener(this);
        inflate.findViewById(R.id.alert_dialog_positive).setOnClickListener(this);
    }

    public void ignoreNegativeBtn() {
        alert_dialog_negative.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Applied after super.show(); e.g. 918 px on a 1080 px wide display.
        attributes.width = (int) (displayMetrics.widthPixels * 0.85f);
        getWindow().setAttributes(attributes);
    }

    /**
     * Overridden so the message lands in the custom text view rather than AlertDialog's own
     * message area.
     */
    @Override
    public void setMessage(CharSequence message) {
        if (alert_dialog_text != null) {
            alert_dialog_text.setText(message);
        }
    }

    public SimpleAlertDialog setText(CharSequence message) {
        if (alert_dialog_text != null) {
            alert_dialog_text.setText(message);
        }
        return this;
    }

    /**
     * Takes a String, so AlertDialog's setTitle(CharSequence) is not overridden and still targets
     * the built-in title.
     */
    public SimpleAlertDialog setTitle(String title) {
        if (alert_dialog_title != null) {
            alert_dialog_title.setText(title);
            alert_dialog_title.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            if (R.id.alert_dialog_positive == v.getId()) {
                onClickListener.onClick(this, AlertDialog.BUTTON_POSITIVE);
            } else {
                onClickListener.onClick(this, AlertDialog.BUTTON_NEGATIVE);
            }
        }
        dismiss();
    }

    public SimpleAlertDialog setOnClickListener(DialogInterface.OnClickListener v) {
        onClickListener = v;
        return this;
    }

}
