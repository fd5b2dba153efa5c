/*
 * An AlertDialog that inflates its own layout with a title, a text input and its own positive and
 * negative buttons in place of the stock AlertDialog buttons. Both buttons go to onClick, which
 * dismisses the dialog and then passes the click on to the listener set through setOnClickListener
 * as BUTTON_POSITIVE or BUTTON_NEGATIVE. show widens the window to 85% of the screen width and
 * focuses the input, and getText reads what the user typed.
 */
package com.tordaren.sport.rujun.community.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.utils.Tools;

public class SimpleEditAlertDialog extends AlertDialog implements View.OnClickListener {
	private final TextInputEditText alert_dialog_text;
	private final View alert_dialog_negative;
	private final TextView alert_dialog_title;
	private final DisplayMetrics displayMetrics;
	/**
	 * Optional; while it is null, a tap on either button only dismisses the dialog.
	 */
	private DialogInterface.OnClickListener onClickListener;

	public SimpleEditAlertDialog(Context context) {
		super(context);
		displayMetrics = Tools.getDisplayMetrics(context);
		View view = LayoutInflater.from(context).inflate(R.layout.edit_alert_dialog_layout, null);
		// setView has to run before the dialog is first shown so that AlertDialog installs this
		// view as its content.
		this.setView(view);
		alert_dialog_text = (TextInputEditText) view.findViewById(R.id.alert_dialog_text);
		alert_dialog_title = (TextView) view.findViewById(R.id.alert_dialog_title);
		alert_dialog_negative = view.findViewById(R.id.alert_dialog_negative);
		view.findViewById(R.id.alert_dialog_negative).setOnClickListener(this);
		view.findViewById(R.id.alert_dialog_positive).setOnClickListener(this);
	}

	public void ignoreNegativeBtn() {
		// GONE rather than INVISIBLE removes the button's space too, leaving a single-button
		// dialog.
		alert_dialog_negative.setVisibility(View.GONE);
	}

	@Override
	public void show() {
		super.show();
		// This runs after super.show() so the width replaces the size the dialog sets while
		// showing; for example, a 1080-pixel-wide screen gives 1080 × 0.85 = 918 pixels, truncated
		// to int.
		WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
		attributes.width = (int) (displayMetrics.widthPixels * 0.85f);
		this.getWindow().setAttributes(attributes);
		alert_dialog_text.requestFocus();
	}

	@Override
	public void setMessage(CharSequence message) {
		// The message is shown as the input's hint, not as separate text.
		if (alert_dialog_text != null) alert_dialog_text.setHint(message);
	}

	public String getText() {
		return alert_dialog_text.getText().toString();
	}

	public SimpleEditAlertDialog setText(CharSequence message) {
		if (alert_dialog_text != null) alert_dialog_text.setHint(message);
		return SimpleEditAlertDialog.this;
	}

	public SimpleEditAlertDialog setTitle(String title) {
		if (alert_dialog_title != null) {
			alert_dialog_title.setText(title);
			alert_dialog_title.setVisibility(View.VISIBLE);
		}
		return SimpleEditAlertDialog.this;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before the listener runs, and the typed text can still be read
		// through getText.
		this.dismiss();
		if (onClickListener != null) {
			// Any other view, which here can only be the negative button, is reported as
			// BUTTON_NEGATIVE.
			if (R.id.alert_dialog_positive == v.getId()) onClickListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
			else onClickListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
		}
	}

	public SimpleEditAlertDialog setOnClickListener(DialogInterface.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
		return SimpleEditAlertDialog.this;
	}
}
