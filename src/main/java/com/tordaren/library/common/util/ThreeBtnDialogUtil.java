/*
 * Shows a non-cancelable, centered alert dialog with a title, an optional message and three
 * buttons, filled from a ThreeDialogBean and reporting taps to a ThreeBtnClick. The two public
 * entry points differ only in the left button's background, blue for the normal dialog and yellow
 * for the reminder. Every button dismisses the dialog before calling its listener.
 */
package com.tordaren.library.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.tordaren.library.common.R;

public class ThreeBtnDialogUtil {


    public static void showNormalDialog(Context context, ThreeDialogBean bean,
                                        final ThreeBtnClick click) {
        showNormalDialog(context, bean, click, true);
    }

    public static void showRemindDialog(Context context, ThreeDialogBean bean,
                                   final ThreeBtnClick click) {
        showNormalDialog(context, bean, click, false);
    }

    public static void showNormalDialog( Context context, ThreeDialogBean bean, final ThreeBtnClick click
    , boolean normal) {
        // The window is customized after show() so the custom layout replaces the content
        // AlertDialog installs when it is shown.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        // Back presses and outside taps don't close it; only the three buttons do.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.three_button_dialog_layout);
        //内容区域背景设为透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //弹窗居中
        window.setGravity(Gravity.CENTER);

        // The dialog is 75% of the screen width from ScreenUtil, e.g. 1080 px gives 810 px.
        int width = ScreenUtil.getScreenWidth();//外层宽度
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (width * 0.75f);//内容宽度
        window.setAttributes(lp);
        TextView title = (TextView) window.findViewById(R.id.tv_title);
        title.setText(bean.title);

        TextView content = (TextView) window.findViewById(R.id.tv_content);
        // A null or empty message hides the view entirely so the layout collapses around it.
        if (TextUtils.isEmpty(bean.content)) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(bean.content);
        }
        // The left button is the view with id btn_ok and the right one is btn_cancel.
        final Button left = (Button) window.findViewById(R.id.btn_ok);
        if(normal){
            left.setBackgroundResource(R.drawable.selector_button_blue);
        }else{
            left.setBackgroundResource(R.drawable.selector_button_yellow);
        }
        left.setText(bean.leftButtonText);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first, and click may be null, in which case a tap only
                // dismisses.
                dialog.dismiss();
                if (click != null) {
                    click.onLeftClick(left);
                }
            }
        });

        final Button center = (Button) window.findViewById(R.id.btn_center);
        center.setText(bean.centerButtonText);
        center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (click != null) {
                    click.onCenterClick(center);
                }
            }
        });

        final Button right = (Button) window.findViewById(R.id.btn_cancel);
        right.setText(bean.rightButtonText);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (click != null) {
                    click.onRightClick(right);
                }
            }
        });

    }

    /**
     * Every field defaults to "" so unset texts show blank instead of null.
     */
    public static class ThreeDialogBean {
        public String title = "";
        public String content = "";
        public String leftButtonText = "";
        public String centerButtonText = "";
        public String rightButtonText = "";
    }

    /**
     * onRightClick has an empty default, so implementers must supply only the left and center
     * handlers.
     */
    public interface ThreeBtnClick {
        void onLeftClick(View view);
        void onCenterClick(View view);
        default void onRightClick(View view){};
    }

}
