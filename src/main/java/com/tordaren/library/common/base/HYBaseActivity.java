/*
 * Base activity that builds every screen through an onCreate overload taking a layout id. That
 * overload registers with AppManager, requests either no title or a custom title window feature,
 * and lets layoutView set the content. Unless noTitleBar is set, it then inflates the shared title
 * bar and caches the title text, left image, left touch area and right button. Subclasses
 * configure that bar through the setTitle and setTitle*Button helpers, show toasts, toggle one
 * cached progress dialog and can make the status bar transparent. The plain onCreate(Bundle)
 * throws, so the layout overloads are the only way in.
 */
package com.tordaren.library.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.base.AppManager;
import com.tordaren.library.common.R;
import com.tordaren.library.common.dialog.MyProgressDialog;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ToastUtil;

public abstract class HYBaseActivity extends FragmentActivity {

    public final static int RESULT_SUCCESS = 0;
    public final static int RESULT_ERROR = 1;
    public final static String JUMP_RESULT = "result";
    /**
     * Assigned this in onCreate and null before it, which setTitleRightButtonTextColor depends on.
     */
    protected Context mContext;
    /**
     * Shared by both showOrDismissProgress overloads and reset to null only when they dismiss it.
     */
    protected ProgressDialog progressDialog;
    /**
     * These four views are found by setupTitleViews only when a title bar is requested; with
     * noTitleBar they stay null.
     */
    private TextView mTitleContent = null;
    private ImageView mLeftButton = null;
    private Button mRightButton = null;
    private RelativeLayout mLeftButtonLy;

    protected void onCreate(Bundle savedInstanceState, int layoutResID) {
        onCreate(savedInstanceState, layoutResID, false);
    }

    protected void onCreate(Bundle savedInstanceState, int layoutResID, boolean noTitleBar) {
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        super.onCreate(savedInstanceState);
        HYLog.d(getClass().getSimpleName(), "---onCreate()---");
        // requestWindowFeature must come before setContentView, which layoutView performs, or the
        // framework throws an AndroidRuntimeException.
        requestWindowFeature(noTitleBar ? Window.FEATURE_NO_TITLE : Window.FEATURE_CUSTOM_TITLE);
        layoutView(savedInstanceState, layoutResID);
        if (!noTitleBar) {
            // setFeatureInt inflates the shared title layout after the content exists, and the
            // title views can be looked up only after that, so setupTitleViews runs last.
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                    R.layout.hy_common_title_bar);
            setupTitleViews();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate completes before the throw, so any subclass that calls
        // super.onCreate(Bundle) crashes here and must use an overload with a layout id.
        throw new IllegalArgumentException("Child should not invoke this onCreate!!");
    }

    /**
     * 可以重写布局
     *
     * @param savedInstanceState
     * @param layoutResID
     */
    protected void layoutView(Bundle savedInstanceState, int layoutResID) {
        // By default the bundle is dropped and only the layout id is used; override this to make
        // use of the saved state.
        layoutView(layoutResID);
    }

    /**
     * 直接setContentView, 可重写这个方法
     */
    protected void layoutView(int layoutResID) {
        setContentView(layoutResID);
    }

    /**
     * 统一设置title
     */
    private void setupTitleViews() {
        mTitleContent = (TextView) this.findViewById(R.id.titlebar_content);
        // Each title bar shows the app name until the subclass sets its own title.
        setTitle(R.string.app_name);
        mLeftButton = (ImageView) this.findViewById(R.id.titlebar_left_button);
        mRightButton = (Button) this
                .findViewById(R.id.titlebar_right_button);
        mLeftButtonLy = (RelativeLayout) this.findViewById(R.id.titlebar_left_button_ly);
    }

    @Override
    public void setTitle(CharSequence text) {
        super.setTitle(text);
        // The window title is always updated; the custom title view only when a title bar exists.
        if (mTitleContent != null) {
            mTitleContent.setText(text);
        }
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        if (mTitleContent != null) {
            mTitleContent.setText(getText(titleId));
        }
    }

    private void setButtonInfo(Button button, CharSequence text,
                               Drawable background, final View.OnClickListener onClickListener,
                               final View.OnLongClickListener onLongClickListener) {
        if (button != null) {
            button.setVisibility(View.VISIBLE);
            // A null text or background keeps the button's current value.
            if (text != null) {
                button.setText(text);
            }

            if (background != null) {
                button.setBackgroundDrawable(background);
            }

            // Listeners are assigned even when null, which removes any set earlier.
            button.setOnClickListener(onClickListener);
            button.setOnLongClickListener(onLongClickListener);
        }
    }

    /**
     * text is not used, since an ImageView shows no text. backgroundResId becomes the image
     * source, and both listeners are assigned, nulls included.
     */
    private void setButtonInfo(ImageView button, CharSequence text,
                               int backgroundResId, final View.OnClickListener onClickListener,
                               final View.OnLongClickListener onLongClickListener) {
        if (button != null) {
            button.setVisibility(View.VISIBLE);
            button.setImageResource(backgroundResId);
            button.setOnClickListener(onClickListener);
            button.setOnLongClickListener(onLongClickListener);
        }
    }

    /**
     * Unlike the CharSequence variant, null listeners are skipped here, so listeners already on
     * the image survive; titleResId is not used.
     */
    private void setButtonInfo(ImageView button, int titleResId,
                               int backgroundResId, final View.OnClickListener onClickListener,
                               final View.OnLongClickListener onLongClickListener) {

        if (button != null) {
            button.setVisibility(View.VISIBLE);
            button.setImageResource(backgroundResId);
            if (onClickListener != null) {
                button.setOnClickListener(onClickListener);
            }

            if (onLongClickListener != null) {
                button.setOnLongClickListener(onLongClickListener);
            }
        }

    }

    /**
     * 0 counts as "not given" for both ids. For example, titleResId 0 with a non-zero
     * backgroundResId changes only the background and keeps the current text.
     */
    private void setButtonInfo(Button button, int titleResId,
                               int backgroundResId, final View.OnClickListener onClickListener,
                               final View.OnLongClickListener onLongClickListener) {
        CharSequence text = null;

        if (titleResId != 0) {
            text = getText(titleResId);
        }

        Drawable background = getDrawableByResId(backgroundResId);
        setButtonInfo(button, text, background, onClickListener,
                onLongClickListener);
    }

    private Drawable getDrawableByResId(int backgroundResId) {
        Drawable background = null;

        if (backgroundResId != 0) {
            // 0 is never looked up, so an unset id yields null and the caller keeps the existing
            // background.
            background = getResources().getDrawable(backgroundResId);
        }

        return background;
    }

    /**
     * The image receives null listeners; clicks are attached to mLeftButtonLy instead, and title
     * is ignored by the ImageView overload.
     */
    protected void setTitleLeftButton(CharSequence title, int backgroundResId,
                                      final View.OnClickListener onClickListener,
                                      final View.OnLongClickListener onLongClickListener) {
        if (mLeftButton != null) {
            setButtonInfo(mLeftButton, title, backgroundResId, null, null);
        }

        if (onClickListener != null) {
            // mLeftButtonLy is not null-checked, so passing a listener requires a screen built
            // with a title bar.
            mLeftButtonLy.setOnClickListener(onClickListener);
        }

        if (onLongClickListener != null) {
            mLeftButtonLy.setOnLongClickListener(onLongClickListener);
        }
    }

    protected void setTitleRightButton(CharSequence title, int backgroundResId,
                                       final View.OnClickListener onClickListener,
                                       final View.OnLongClickListener onLongClickListener) {
        if (mRightButton != null) {
            // The drawable id is resolved first so the Button overload taking a Drawable can be
            // reused; a null title keeps the current text.
            Drawable background = getDrawableByResId(backgroundResId);
            setButtonInfo(mRightButton, title, background, onClickListener,
                    onLongClickListener);
        }
    }

    protected void setTitleLeftButton(int titleResId, int backgroundResId,
                                      final View.OnClickListener onClickListener,
                                      final View.OnLongClickListener onLongListener) {
        if (mLeftButton != null) {
            // The ImageView int overload leaves existing image listeners untouched when given
            // nulls; the listeners go on mLeftButtonLy instead.
            setButtonInfo(mLeftButton, titleResId, backgroundResId, null, null);
        }
        if (onClickListener != null) {
            mLeftButtonLy.setOnClickListener(onClickListener);
        }

        if (onLongListener != null) {
            mLeftButtonLy.setOnLongClickListener(onLongListener);
        }
    }

    protected void setTitleRightButton(int titleResId, int backgroundResId,
                                       final View.OnClickListener onClickListener,
                                       final View.OnLongClickListener onLongListener) {
        if (mRightButton != null) {
            setButtonInfo(mRightButton, titleResId, backgroundResId,
                    onClickListener, onLongListener);
        }
    }

    protected void setTitleRightButtonTextColor(int colorResId) {
        if (null != mRightButton) {
            // Colours are read through mContext, so this works only after onCreate and only when a
            // title bar exists.
            mRightButton.setTextColor(mContext.getResources().getColor(colorResId));
        }
    }

    /**
     * 设置右边按钮可用 && 颜色
     *
     * @param isEnabled
     */
    protected void setRightButtonEnabled(boolean isEnabled) {
        // mRightButton is used without a null check, so this and enableRightButton must be called
        // only on screens built with a title bar.
        if (isEnabled) {
            mRightButton.setTextColor(getResources().getColor(R.color.yellow));
        } else {
            mRightButton.setTextColor(getResources().getColor(R.color.black));
        }
        mRightButton.setEnabled(isEnabled);
    }

    protected void enableRightButton(boolean able, int bgResId) {
        // The text colour is left as it is here; enabled and clickable are set together.
        mRightButton.setBackgroundResource(bgResId);
        mRightButton.setEnabled(able);
        mRightButton.setClickable(able);
    }

    /**
     * 设置标题栏中间按钮属性
     *
     * @param title
     * @param listener    按钮事件
     * @param drawableRid 按钮图片id
     */
    protected void setTitle(String title,
                            final View.OnClickListener listener,
                            final int drawableRid) {
        // Needs a title bar and a real drawable id, because 0 is not filtered the way
        // getDrawableByResId filters it.
        mTitleContent.setText(title);
        mTitleContent.setOnClickListener(listener);
        Drawable drawable = getResources().getDrawable(drawableRid);
        // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
        // minimum width and height and placed left of the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTitleContent.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    protected void onDestroy() {
        // Removal from AppManager comes before super.onDestroy, matching the order used when the
        // activity is created.
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
        HYLog.d(getClass().getSimpleName(), "---onDestroy()---");
    }

    public void showLongToast(String message) {
        ToastUtil.toastShow(this, message);
    }

    public void showShortToast(String message) {
        // Both toast helpers make the same ToastUtil.toastShow call, so the duration is whatever
        // ToastUtil uses.
        ToastUtil.toastShow(this, message);
    }

    /**
     * 大于LOLLIPOP，设置状态栏透明
     *
     * @param activity
     */
    public void setImmersionStateMode(Activity activity) {
        try {
            Window window = activity.getWindow();
            // From LOLLIPOP, the translucent flags are cleared so the window can draw its own
            // transparent status bar while content lays out beneath it. KITKAT has only the
            // translucent flags, and older versions are left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } catch (Exception e) {
            // Errors are logged and swallowed so the caller's setup continues.
            HYLog.e(this.getClass().getSimpleName(), e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        HYLog.d(getClass().getSimpleName(), "---onResume()---");
    }

    @Override
    public void onPause() {
        super.onPause();
        HYLog.d(getClass().getSimpleName(), "---onPause()---");
    }

    @Override
    public void onStop() {
        HYLog.d(getClass().getSimpleName(), "---onStop()---");
        super.onStop();
    }

    /**
     * 每次获取资源时重置为默认配置
     */
    @Override
    public Resources getResources() {
        // Same reset as in CustBaseActivity: every lookup replaces font scale and other user
        // settings with the defaults before returning.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    protected void showOrDismissProgress(boolean isShow) {
        if (isShow) {
            // The first show creates the dialog with an empty message. A repeated show keeps that
            // dialog and hides its progress_message view, which the dialog layout must contain.
            if (progressDialog == null) {
                progressDialog = MyProgressDialog.getProgressDialog(this, true, "");
            } else {
                TextView textView = (TextView) progressDialog.findViewById(R.id.progress_message);
                textView.setVisibility(View.GONE);
            }
        } else {
            if (progressDialog != null) {
                // The reference is dropped after dismissal so the next show builds a fresh dialog.
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    protected void showOrDismissProgress(boolean isShow, String message) {
        if (isShow) {
            if (progressDialog == null) {
                progressDialog = MyProgressDialog.getProgressDialog(this, true, message);
            } else {
                TextView textView = (TextView) progressDialog.findViewById(R.id.progress_message);
                // A null or empty message hides the text, and any other message shows it. For
                // example, show(true, "Loading") then show(true, null) keeps one dialog with its
                // text hidden.
                if (TextUtils.isEmpty(message)) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(message);
                }
            }
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

}
