/*
 * Base for rounded dialogs with a title, a subclass-filled content frame and two buttons. The
 * constructor inflates the layout and asks the subclass to fill the frame. Both buttons report
 * through one DialogInterface.OnClickListener as BUTTON_POSITIVE or BUTTON_NEGATIVE, after the
 * dialog dismisses itself. show() widens the window to 85% of the screen width.
 */
package com.tordaren.sport.rujun.community.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.utils.Tools;

public abstract class BaseRoundAngleAlertDialog extends AlertDialog implements View.OnClickListener {
    /**
     * 屏幕信息
     */
    private final DisplayMetrics displayMetrics;

    /**
     * Filled by setTitle(String).
     */
    private TextView alert_dialog_title;

    private FrameLayout flContent;

    private TextView alert_dialog_negative, alert_dialog_positive;

    /**
     * With no listener set, button clicks do nothing and the dialog stays open.
     */
    private DialogInterface.OnClickListener onClickListener;

    /**
     * 增加view到内容区, 用于继承扩展
     */
    protected abstract void addViewToContent(FrameLayout content);

    /**
     * addViewToContent is called from this constructor, before any subclass field initializers
     * run, so an override must not rely on subclass fields.
     */
    public BaseRoundAngleAlertDialog(Context context) {
        super(context);
        displayMetrics = Tools.getDisplayMetrics(context);
        View incl = LayoutInflater.from(context).inflate(R.layout.base_round_angle_alert_dialog_layout, null);
        setView(incl);
        alert_dialog_title = incl.findViewById(R.id.tv_title);
        flContent = incl.findViewById(R.id.fl_content);
        addViewToContent(flContent);
        alert_dialog_negative = incl.findViewById(R.id.alert_dialog_negative);
        alert_dialog_negative.setOnClickListener(BaseRoundAngleAlertDialog.this);
        alert_dialog_positive = incl.findViewById(R.id.alert_dialog_positive);
        alert_dialog_positive.setOnClickListener(BaseRoundAngleAlertDialog.this);
    }

    public FrameLayout getMyContentView() {
        return flContent;
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // For example, a 1080-pixel-wide screen gives a 918-pixel dialog.
        attributes.width = (int) (displayMetrics.widthPixels * 0.85f);
        getWindow().setAttributes(attributes);
        // 使圆角生效 且移除边框
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * This overload takes a String; a call with another CharSequence resolves to AlertDialog's own
     * setTitle and does not reach this text view.
     */
    public void setTitle(String title) {
        if (alert_dialog_title != null) {
            alert_dialog_title.setText(title);
        }
    }

    /**
     * Only an array of exactly two is applied: index 0 goes to the negative button and index 1 to
     * the positive one; other lengths are ignored.
     */
    public void setButtons(String[] items) {
        if (items != null && items.length == 2) {
            if (alert_dialog_negative != null) {
                alert_dialog_negative.setText(items[0]);
            }
            if (alert_dialog_positive != null) {
                alert_dialog_positive.setText(items[1]);
            }
        }
    }

    /**
     * Any click whose id is not the positive button is reported as negative.
     */
    @Override
    public void onClick(View view) {
        if (onClickListener != null) {
            dismiss();
            if (R.id.alert_dialog_positive == view.getId()) {
                onClickListener.onClick(BaseRoundAngleAlertDialog.this, AlertDialog.BUTTON_POSITIVE);
            } else {
                onClickListener.onClick(BaseRoundAngleAlertDialog.this, AlertDialog.BUTTON_NEGATIVE);
            }
        }
    }

    public void setOnClickListener(DialogInterface.OnClickListener listener) {
        onClickListener = listener;
    }
}
