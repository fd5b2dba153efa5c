/*
 * Builds and shows the app's dialogs on top of android.app.AlertDialog. Each show method creates a
 * dialog or reuses a held one, calls show(), installs a layout into its window, sizes it from
 * ScreenUtil's screen width and wires views to a callback. Three static fields keep dialogs alive
 * across calls: the edit-line dialog, the two-radio dialog and the custom-view dialog. Each stays
 * set until its matching diss method clears it. showCustomViewDialog and showBottomCustomDialog
 * share the custom-view field, so neither builds a new dialog while the held one is showing. The
 * other dialogs are local to their call and are not tracked.
 */
package com.tordaren.library.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tordaren.library.common.R;
import com.tordaren.library.common.widget.EmojiInputFilter;

/**
 * 统一对话框提示管理
 */
public class AlertDialogUtil {

    /**
     * Each reference is reused or checked by later show calls and is reset to null only by its own
     * diss method.
     */
    private static AlertDialog mShowEditLineDialog, mDoubleSelCheckBoxDialog, mCustomViewDialog;

    /**
     * Input for the bean-driven dialogs. Text fields default to "" so empty checks hide views.
     * leftButtonText and rightButtonText must stay non-null for showCustomViewDialog, which calls
     * isEmpty() on them directly.
     */
    public static class DialogBean {
        public String title = "";
        public String content = "";
        public String leftButtonText = "";
        public String rightButtonText = "";
        /**
         * Exactly two slots, read as items 0 and 1 by showBottomSelectedDialog. A null or empty
         * entry keeps the layout's own text. A shorter array would throw, and extra entries are
         * ignored.
         */
        public String[] itemText = new String[2];
        /**
         * A drawable resource id. The value 0 means no icon, and showCustomViewDialog reveals the
         * top icon area only when this is non-zero.
         */
        public int topIcon;

    }

    /**
     * Receives the chosen position: 0 or 1 for items (and 2 in the share dialog), or -1 for the
     * cancel entry.
     */
    public interface ItemClick {
        void onClick(int which);
    }

    /**
     * Called by the hint dialog after it has already dismissed itself.
     */
    public interface OnClickListener {
        void onClick();
    }

    /**
     * 只显示确定按钮的对话框
     *
     * @param context
     * @param content
     */
    public static AlertDialog showHintDialog(Context context, String content) {
        // Each shorter overload passes null for what it omits. A null button title keeps the
        // layout's button text, and a null title leaves the title view as laid out.
        return showHintDialog(context, content, null);
    }

    public static AlertDialog showHintDialog(Context context, String content, String buttonTitle) {
        return showHintDialog(context, null, content, buttonTitle);
    }

    public static AlertDialog showHintDialog(Context context, String title, String content, String buttonTitle) {
        return showHintDialog(context, title, content, buttonTitle, null);
    }

    /**
     * setCancelable(false) blocks back-key and outside-touch dismissal, so the only way out is the
     * button or the returned dialog's own dismiss().
     */
    public static AlertDialog showHintDialog(Context context, String title, String content, String buttonTitle, final OnClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        // AlertDialog installs its own layout during its first show(), so content set on the
        // window before this call would be overwritten.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(R.layout.single_button_dialog_layout); // 要放在dialog.show()之后！！！！！！！
        // A transparent window background means only the layout's own background is drawn, not the
        // default dialog frame.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // 设置宽度+设置显示的位置
        dialogWindow.setGravity(Gravity.CENTER);
        int screenWidth = ScreenUtil.getScreenWidth();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is three quarters of the screen. For example, a 1080 px screen gives
        // (int)(1080 * 0.75f) = 810 px. The height keeps the window's default.
        lp.width = (int) (screenWidth * 0.75f);
        dialogWindow.setAttributes(lp);
        // content
        TextView textContent = (TextView) dialogWindow.findViewById(R.id.tv_content);
        textContent.setText(content);
        // button
        Button btnOk = (Button) dialogWindow.findViewById(R.id.btn_ok);
        // Only null keeps the layout's text; an empty string would blank the button.
        if (buttonTitle != null) {
            btnOk.setText(buttonTitle);
        }
        // title
        if (title != null) {
            TextView textTitle = (TextView) dialogWindow.findViewById(R.id.tv_title);
            textTitle.setText(title);
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener always sees it
                // closed.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        return dialog;
    }


    /**
     * 显示直接对话框
     *
     * @param context
     * @param bean
     * @param cbtClick
     */
    public static void showNormalDialog(Context context, DialogBean bean, final BtnClick cbtClick) {
        // A cancelable variant: back key and outside touch close it without calling cbtClick.
        showNormalDialog(context, bean, cbtClick, true);
    }

    /**
     * 显示提醒对话框
     *
     * @param context
     * @param bean
     * @param cbtClick
     */
    public static void showRemindDialog(Context context, DialogBean bean, final BtnClick cbtClick) {
        // The same two-button dialog with cancel turned off, so one of the two buttons must be
        // pressed.
        showNormalDialog(context, bean, cbtClick, false);
    }

    /**
     * 显示指引对话框
     *
     * @param context
     * @param bean
     * @param cbtClick
     */
    public static void showNormalDialog(Context context, DialogBean bean, final BtnClick cbtClick, boolean isCancel) {
        // Shows a two-button dialog. Each button dismisses the dialog first and then reports
        // itself to cbtClick. isCancel decides whether back key and outside touch can close it,
        // and that route calls no callback.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setCancelable(isCancel);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(R.layout.double_button_dialog_layout); // 要放在dialog.show()之后！！！！！！！
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // 设置宽度
        dialogWindow.setGravity(Gravity.CENTER);
        int screenWidth = ScreenUtil.getScreenWidth();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (screenWidth * 0.75f);
        dialogWindow.setAttributes(lp);

        TextView tvTitle = (TextView) dialogWindow.findViewById(R.id.normal_dialog_title);
        // TextUtils.isEmpty treats null and "" alike, so a missing title or content is set to GONE
        // and the layout collapses around it.
        if (!TextUtils.isEmpty(bean.title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(bean.title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        TextView tvContent = (TextView) dialogWindow.findViewById(R.id.normal_dialog_content);
        if (TextUtils.isEmpty(bean.content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(bean.content);
        }


        final Button left = (Button) dialogWindow.findViewById(R.id.normal_dialog_btn_left);
        // The button texts are set even when empty. An empty text leaves a blank button rather
        // than hiding it.
        left.setText(bean.leftButtonText);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cbtClick != null) {
                    cbtClick.onLeftClick(left);
                }
            }
        });

        final Button right = (Button) dialogWindow.findViewById(R.id.normal_dialog_btn_right);
        right.setText(bean.rightButtonText);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cbtClick != null) {
                    // BtnClick.onRightClick has an empty default, so a caller that overrides only
                    // onLeftClick gets plain dismissal from this button.
                    cbtClick.onRightClick(right);
                }
            }
        });
    }

    /**
     * Shows a non-cancelable image dialog. The close icon dismisses and reports through
     * onLeftClick, and tapping the image dismisses and reports through onRightClick.
     */
    public static void showTaskDialog(final Context context, String url, final BtnClick cbtClick) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setCancelable(false);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(R.layout.hy_crowdfunding_dialog_layout); // 要放在dialog.show()之后！！！！！！！
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // 设置宽度+设置显示的位置
        dialogWindow.setGravity(Gravity.CENTER);

        final ImageView ivOperation = dialogWindow.findViewById(R.id.iv_operation);

        ViewGroup.LayoutParams lp = ivOperation.getLayoutParams();

        int screenWidth = ScreenUtil.getScreenWidth();
        int operationWidth = (int) (screenWidth * 0.7f);
        // The image keeps a 530:680 width-to-height ratio at 70% of the screen width. For example,
        // a 1080 px screen gives 756 px wide and 756 * 680 / 530 = 969 px high, because integer
        // division drops the fraction. Multiplying before dividing keeps that precision.
        int operationHeight = (operationWidth * 680) / 530;
        lp.width = operationWidth;
        lp.height = operationHeight;
        ivOperation.setLayoutParams(lp);
        // The bundled icon serves as both placeholder and error image, so a null or failing url
        // still shows it. thumbnail(0.5f) first shows a half-size load, dontAnimate skips the
        // fade-in, and RESULT caches the transformed image on disk.
        Glide.with(context)
                .load(url).error(R.drawable.icon_operation).thumbnail(0.5f)
                .dontAnimate()
                .placeholder(R.drawable.icon_operation)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(ivOperation);

        final ImageView ivClose = dialogWindow.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cbtClick != null) {
                    cbtClick.onLeftClick(ivClose);
                }
            }
        });

        ivOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cbtClick != null) {
                    cbtClick.onRightClick(ivOperation);
                }
            }
        });
    }

    /**
     * 显示直接对话框
     */
    public static AlertDialog showEditLineDialog(Context context, String title, String contentLine
            , String cbtStr, String srbStr, final EditBtnClick onEditBtnClick) {
        // The held dialog is reused when present, so it stays bound to the context of the first
        // call until dissEditLineDialog clears it. Each call re-sets the content view, which
        // rebuilds the views and drops any typed text.
        if (mShowEditLineDialog == null) {
            mShowEditLineDialog = new AlertDialog.Builder(context).create();
        }
        mShowEditLineDialog.setCancelable(false);
        mShowEditLineDialog.show();

        Window dialogWindow = mShowEditLineDialog.getWindow();
        dialogWindow.setContentView(R.layout.edit_line_dialog_layout); // 要放在dialog.show()之后！！！！！！！
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // 设置宽度
        dialogWindow.setGravity(Gravity.CENTER);
        // 不加可能造成编辑框无法编辑
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Asks for the soft keyboard to open as soon as the window takes focus, so typing can
        // start at once.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        int screenWidth = ScreenUtil.getScreenWidth();
        WindowManager.LayoutParams lp = mShowEditLineDialog.getWindow().getAttributes();
        lp.width = (int) (screenWidth * 0.75f);
        dialogWindow.setAttributes(lp);

        TextView tvTitle = (TextView) dialogWindow.findViewById(R.id.dialog_editline_title);
        tvTitle.setText(title);

        final EditText editview = (EditText) dialogWindow.findViewById(R.id.dialog_editline_eidt);
        //表情过滤器
        EmojiInputFilter emojiFilter = new EmojiInputFilter();
        InputFilter[] filters = {emojiFilter};
        // setFilters replaces every filter the EditText had, including any length limit from the
        // layout, with just the emoji filter.
        editview.setFilters(filters);
        // contentLine becomes a hint, not initial text. It vanishes on typing and is never
        // returned to the callbacks.
        editview.setHint(contentLine);

        final Button cbtn = (Button) dialogWindow.findViewById(R.id.dialog_editline_cbtn);
        cbtn.setText(cbtStr);
        cbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither button dismisses the dialog. The callback gets the text as it is at
                // click time, and the caller closes the dialog through dissEditLineDialog.
                if (onEditBtnClick != null) {
                    onEditBtnClick.onLeftClick(v,
                            editview.getText().toString());
                }
            }
        });

        final Button sbtn = (Button) dialogWindow.findViewById(R.id.dialog_editline_sbtn);
        sbtn.setText(srbStr);
        sbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEditBtnClick != null) {
                    onEditBtnClick.onRightClick(v,
                            editview.getText().toString());
                }
            }
        });

        return mShowEditLineDialog;
    }

    /**
     * Clearing the reference makes the next showEditLineDialog build a new dialog with the
     * caller's current context.
     */
    public static void dissEditLineDialog() {
        if (mShowEditLineDialog != null) {
            mShowEditLineDialog.dismiss();
            mShowEditLineDialog = null;
        }
    }

    public static AlertDialog showDoubleSelCheckBoxDialog(Context context, String lRbtnStr, String rRbtnStr
            , String cbtStr, String srbStr, boolean lrbChecked, boolean rrbChecked, final RadioBtnClick onRbntClick) {
        // Uses the same reuse-or-create pattern as the edit-line dialog, so the dialog remains
        // bound to the first caller's context until dissDoubleSelCheckBoxDialog.
        if (mDoubleSelCheckBoxDialog == null) {
            mDoubleSelCheckBoxDialog = new AlertDialog.Builder(context).create();
        }
        mDoubleSelCheckBoxDialog.setCancelable(false);
        mDoubleSelCheckBoxDialog.show();

        Window dialogWindow = mDoubleSelCheckBoxDialog.getWindow();
        dialogWindow.setContentView(R.layout.dub_selcheckbox_dialog_layout); // 要放在dialog.show()之后！！！！！！！
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // 设置宽度
        dialogWindow.setGravity(Gravity.CENTER);
        int screenWidth = ScreenUtil.getScreenWidth();
        WindowManager.LayoutParams lp = mDoubleSelCheckBoxDialog.getWindow().getAttributes();
        lp.width = (int) (screenWidth * 0.75f);
        dialogWindow.setAttributes(lp);

        final RadioButton lRb = (RadioButton) dialogWindow.findViewById(R.id.dub_selcb_left_checkbox);
        lRb.setText(lRbtnStr);
        // The two checked states are applied independently. Passing true for both hands both
        // values to the buttons as given.
        lRb.setChecked(lrbChecked);

        final RadioButton rRb = (RadioButton) dialogWindow.findViewById(R.id.dub_selcb_right_checkbox);
        rRb.setText(rRbtnStr);
        rRb.setChecked(rrbChecked);

        // Looks up the edit-line layout's button ids, so the two-radio layout must declare views
        // with those same ids.
        final Button cbtn = (Button) dialogWindow.findViewById(R.id.dialog_editline_cbtn);
        cbtn.setText(cbtStr);
        cbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRbntClick != null) {
                    // Reports the checked states read at click time, not the initial arguments.
                    // The dialog stays open until dissDoubleSelCheckBoxDialog.
                    onRbntClick.onLeftClick(v, lRb.isChecked(), rRb.isChecked());
                }
            }
        });

        final Button sbtn = (Button) dialogWindow.findViewById(R.id.dialog_editline_sbtn);
        sbtn.setText(srbStr);
        sbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRbntClick != null) {
                    onRbntClick.onRightClick(v, lRb.isChecked(), rRb.isChecked());
                }
            }
        });

        return mDoubleSelCheckBoxDialog;
    }

    public static void dissDoubleSelCheckBoxDialog() {
        if (mDoubleSelCheckBoxDialog != null) {
            mDoubleSelCheckBoxDialog.dismiss();
            mDoubleSelCheckBoxDialog = null;
        }
    }

    /**
     * Callbacks for the edit-line dialog's two buttons, each given the clicked view and the
     * current text.
     */
    public interface EditBtnClick {
        void onLeftClick(View view, String content);

        void onRightClick(View view, String content);
    }

    /**
     * Callbacks for the two-radio dialog, each given the clicked view and both current checked
     * states.
     */
    public interface RadioBtnClick {
        void onLeftClick(View view, boolean lChecked, boolean rChecked);

        void onRightClick(View view, boolean lChecked, boolean rChecked);
    }

    /**
     * onLeftClick is required. onRightClick has an empty default body, so single-action users need
     * to implement only the left one.
     */
    public interface BtnClick {
        void onLeftClick(View v);

        default void onRightClick(View v) {

        }
    }

    /**
     * If the held custom dialog is showing, the call only logs and returns, so the new view is
     * never displayed. Otherwise a new non-cancelable dialog replaces the held reference.
     */
    public static void showCustomViewDialog(Context context, DialogBean bean, View view, final BtnClick cbtClick) {
        if (mCustomViewDialog != null && mCustomViewDialog.isShowing()) {
            HYLog.i("AlertDialogUtil", "showCustomViewDialog isShowing");
            return;
        }
        mCustomViewDialog = new AlertDialog.Builder(context).create();
        mCustomViewDialog.setCancelable(false);
        mCustomViewDialog.show();

        final Window dialogWindow = mCustomViewDialog.getWindow();
        dialogWindow.setContentView(R.layout.custom_dialog_layout);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // 设置宽度
        dialogWindow.setGravity(Gravity.CENTER);
        int screenWidth = ScreenUtil.getScreenWidth();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (screenWidth * 0.75f);
        dialogWindow.setAttributes(lp);

        FrameLayout layoutContent = dialogWindow.findViewById(R.id.layout_content);
        if (view != null) {
            layoutContent.setVisibility(View.VISIBLE);
            // addView throws IllegalStateException if the view already has a parent. A view reused
            // across dialogs must be removed from its old parent first.
            layoutContent.addView(view);
        } else {
            layoutContent.setVisibility(View.GONE);
        }
        if (bean != null) {
            View customDialogTop = dialogWindow.findViewById(R.id.custom_dialog_top);
            View customDialogTitleTop = dialogWindow.findViewById(R.id.custom_dialog_title_top);
            ImageView customDialogtopicon = dialogWindow.findViewById(R.id.custom_dialog_topicon);
            // The top area is revealed only for a non-zero topIcon. Otherwise those views keep the
            // visibility set in the layout.
            if (bean.topIcon != 0) {
                customDialogTop.setVisibility(View.VISIBLE);
                customDialogTitleTop.setVisibility(View.VISIBLE);
                customDialogtopicon.setVisibility(View.VISIBLE);
                customDialogtopicon.setImageResource(bean.topIcon);
            }

            TextView tv_title = dialogWindow.findViewById(R.id.tv_title);
            if (!TextUtils.isEmpty(bean.title)) {
                tv_title.setText(bean.title);
            } else {
                // An empty title is hidden. A non-empty title relies on the layout's default
                // visibility, whereas content is made VISIBLE explicitly.
                tv_title.setVisibility(View.GONE);
            }
            TextView tv_content = dialogWindow.findViewById(R.id.tv_content);
            if (TextUtils.isEmpty(bean.content)) {
                tv_content.setVisibility(View.GONE);
            } else {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(bean.content);
            }

            // Empty button text hides both the button and its divider line. A button that stays
            // visible dismisses the dialog, then calls the matching BtnClick method.
            if (bean.leftButtonText.isEmpty()) {
                dialogWindow.findViewById(R.id.btn_ok_line).setVisibility(View.GONE);
                dialogWindow.findViewById(R.id.btn_ok).setVisibility(View.GONE);
            } else {
                final Button btnOk = dialogWindow.findViewById(R.id.btn_ok);
                btnOk.setText(bean.leftButtonText);
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCustomViewDialog.dismiss();
                        if (cbtClick != null) {
                            cbtClick.onLeftClick(btnOk);
                        }
                    }
                });
            }

            if (bean.rightButtonText.isEmpty()) {
                dialogWindow.findViewById(R.id.btn_cancel_line).setVisibility(View.GONE);
                dialogWindow.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
            } else {
                final Button btnCancel = dialogWindow.findViewById(R.id.btn_cancel);
                btnCancel.setText(bean.rightButtonText);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCustomViewDialog.dismiss();
                        if (cbtClick != null) {
                            cbtClick.onRightClick(btnCancel);
                        }
                    }
                });
            }
        } else {
            // Without a bean, only the custom view area remains. The title, content and whole
            // button row are hidden, so the caller must close the dialog through
            // dissCustomViewDialog.
            dialogWindow.findViewById(R.id.tv_title).setVisibility(View.GONE);
            dialogWindow.findViewById(R.id.tv_content).setVisibility(View.GONE);
            dialogWindow.findViewById(R.id.custom_dialog_btn_layout).setVisibility(View.GONE);
        }
        HYLog.e("AlertDialogUtil", "showCustomViewDialog");
    }

    /**
     * 显示对话框
     */
    public static void setCustomViewDialogShowing() {
        // Re-shows a held custom dialog that is not currently showing, keeping its views. It does
        // nothing when no dialog is held or the dialog is already visible.
        if (mCustomViewDialog != null && !mCustomViewDialog.isShowing()) {
            HYLog.e("AlertDialogUtil", "setCustomViewDialogShowing");
            mCustomViewDialog.show();
        }
    }

    /**
     * 隐藏对话框
     */
    public static void dissCustomViewDialog() {
        // Dismisses the dialog and clears the shared field so the next showCustomViewDialog or
        // showBottomCustomDialog can build a fresh one.
        if (mCustomViewDialog != null) {
            mCustomViewDialog.dismiss();
            mCustomViewDialog = null;
        } else {
            HYLog.e("AlertDialogUtil", "mCustomViewDialog is null");
        }
    }

    /**
     * 底部菜单弹窗
     */
    public static void showBottomSelectedDialog(Context context, DialogBean bean, final ItemClick itemClick) {
        // A full-width sheet at the bottom of the screen that the back key or an outside touch can
        // close.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(true);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(R.layout.dialog_layout_bottom_selected);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 设置宽度
        int screenWidth = ScreenUtil.getScreenWidth();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = screenWidth;
        dialogWindow.setAttributes(lp);

        TextView tv_item1 = dialogWindow.findViewById(R.id.dialog_selected_item1);
        TextView tv_item2 = dialogWindow.findViewById(R.id.dialog_selected_item2);
        TextView tv_cancel = dialogWindow.findViewById(R.id.dialog_selected_cancel);

        if (bean != null) {
            // Only non-empty entries override the layout's item text. A null bean keeps both
            // default texts.
            if (!TextUtils.isEmpty(bean.itemText[0]))
                tv_item1.setText(bean.itemText[0]);
            if (!TextUtils.isEmpty(bean.itemText[1]))
                tv_item2.setText(bean.itemText[1]);
        }

        tv_item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (itemClick != null) {
                    // Reports a fixed position for each view, whatever text it shows: item one
                    // gives 0, item two gives 1, and cancel gives -1.
                    itemClick.onClick(0);
                }
            }
        });

        tv_item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (itemClick != null) {
                    itemClick.onClick(1);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (itemClick != null) {
                    // Only the cancel view reports -1. Closing by back key or outside touch calls
                    // itemClick not at all, because no cancel listener is set.
                    itemClick.onClick(-1);
                }
            }
        });
    }

    /**
     * 运动分享弹窗
     */
    public static void showBottomSportShareDialog(Context context, final ItemClick itemClick) {
        // A cancelable bottom sheet. Its picture, record and video entries report 0, 1 and 2, and
        // its cancel entry reports -1.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(true);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(R.layout.dialog_sport_share);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 设置宽度
        int screenWidth = ScreenUtil.getScreenWidth();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = screenWidth;
        dialogWindow.setAttributes(lp);
        dialogWindow.findViewById(R.id.sport_share_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (itemClick != null) {
                    itemClick.onClick(0);
                }
            }
        });
        dialogWindow.findViewById(R.id.sport_share_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (itemClick != null) {
                    itemClick.onClick(1);
                }
            }
        });
        dialogWindow.findViewById(R.id.sport_share_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (itemClick != null) {
                    itemClick.onClick(2);
                }
            }
        });
        dialogWindow.findViewById(R.id.sport_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (itemClick != null) {
                    itemClick.onClick(-1);
                }
            }
        });
    }

    /**
     * Shares mCustomViewDialog with showCustomViewDialog, so it is refused while that dialog
     * shows. A null view also returns without building a dialog.
     */
    public static void showBottomCustomDialog(Context context, View view, boolean isCanceledOnTouchOutside, int winGravity) {
        if (mCustomViewDialog != null && mCustomViewDialog.isShowing()) {
            HYLog.i("AlertDialogUtil", "showCustomViewDialog isShowing");
            return;
        }
        if (view == null) {
            return;
        }
        mCustomViewDialog = new AlertDialog.Builder(context).create();
        // The flag goes to setCancelable. false blocks both back-key and outside-touch dismissal;
        // true allows the back key, and outside touch then depends on the window's close-on-touch
        // setting.
        mCustomViewDialog.setCancelable(isCanceledOnTouchOutside);
        mCustomViewDialog.show();

        Window dialogWindow = mCustomViewDialog.getWindow();
        dialogWindow.setContentView(R.layout.custom_dialog_layout_bottom); // 要放在dialog.show()之后！！！！！！！
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // 设置宽度
        dialogWindow.setGravity(winGravity);
        // Dims the content behind the dialog only slightly, on a scale where 0 means no dimming
        // and 1 means fully dark.
        dialogWindow.setDimAmount(0.1f);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtil.getScreenWidth();
        dialogWindow.setAttributes(lp);

        FrameLayout layoutContent = dialogWindow.findViewById(R.id.layout_content);
        layoutContent.addView(view);
    }


}
