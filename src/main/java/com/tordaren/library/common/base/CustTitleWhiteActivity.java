/*
 * Base activity that puts a custom white title bar in the window and offers setters for its title
 * text, left icon, right button, right image and term-explain icon. onCreate requests either no
 * title or a custom title, sets the content view (plain or data-bound), then attaches the title
 * layout and caches its views, so title setters work only after onCreate and only when a title was
 * requested. Subclasses steer creation through the getLayoutResID, isNoTitle and isFullWindow
 * hooks, and steer the immersion bar through the color and dark-font hooks. It also holds one
 * progress dialog shared by the show and dismiss helpers, hands itself to AppManager on creation
 * and releases the dialog, binding and context on destroy.
 */
package com.tordaren.library.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.tordaren.base.AppManager;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.R;
import com.tordaren.library.common.dialog.MyProgressDialog;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ToastUtil;

/**
 * desc    : 自定义标题：白色背景
 */
public abstract class CustTitleWhiteActivity extends FragmentActivity {

    /**
     * Title bar views found by setupTitleViews; they stay null when the activity was created with
     * noTitle, so setters below that skip the null check must only be used when a title bar
     * exists.
     */
    private RelativeLayout mTitleView = null;
    private TextView mTitleContent = null;
    private ImageView mLeftButton = null;
    private RelativeLayout mLeftButtonLy = null;
    private Button mRightButton = null;
    private TextView mTitleSplitLine = null;
    private ImageView titlebar_right_iv;
    private ImageView ivTermExplain;
    /**
     * Kept apart from the icon's own click listener: the wrapper set in setupTitleViews reads this
     * field on every click, so replacing it needs no rebinding and a null value makes clicks do
     * nothing.
     */
    private View.OnClickListener termExplainListener;
    public ImmersionBar mImmersionBar;
    /**
     * Set only when onCreate is asked for data binding; otherwise it stays null.
     */
    protected ViewDataBinding mViewDataBinding;
    /**
     * Points at this activity from initContentView until onDestroy clears it;
     * setTitleRightButtonTextColor dereferences it, so that setter needs a live activity.
     */
    protected Context mContext;
    /**
     * Single dialog shared by both showOrDismissProgress overloads and dismissProgress; null means
     * none is held.
     */
    protected ProgressDialog progressDialog;


    /**
     * Builds the immersion bar from the three overridable hooks below; the color hooks return
     * color resource ids, not ARGB values.
     */
    protected void onImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(getBarDarkFont())
                .fitsSystemWindows(true);
        mImmersionBar.init();
    }


    /**
     * 设置状态栏颜色
     */
    protected int getStatusBarColor() {
        return R.color.hy_background_theme_cor;
    }


    /**
     * 设置底部导航颜色
     */
    protected int getNavigationBarColor() {
        return R.color.hy_background_theme_cor;
    }

    /**
     * 设置状态栏是否使用深色字体
     */
    protected boolean getBarDarkFont() {
        return false;
    }

    /**
     * With show true and no dialog held, a new one is created with an empty message; with one
     * already held, its message view is hidden instead of creating another. With show false the
     * held dialog is dismissed and dropped.
     */
    protected void showOrDismissProgress(boolean show) {
        if (!show) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } else {
            if (progressDialog == null) {
                progressDialog = MyProgressDialog.getProgressDialog(this, true, "");
            } else {
                TextView progress_message = (TextView) progressDialog.findViewById(R.id.progress_message);
                progress_message.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Example: (true, "Loading") creates the dialog with that message; a later (true, "") reuses
     * it and hides the message view, while (true, "Saved") makes it visible again with the new
     * text.
     */
    protected void showOrDismissProgress(boolean show, String message) {
        if (!show) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } else {
            if (progressDialog == null) {
                progressDialog = MyProgressDialog.getProgressDialog(this, true, message);
            } else {
                TextView progress_message = (TextView) progressDialog.findViewById(R.id.progress_message);
                if (TextUtils.isEmpty(message)) {
                    progress_message.setVisibility(View.GONE);
                } else {
                    progress_message.setVisibility(View.VISIBLE);
                    progress_message.setText(message);
                }
            }
        }
    }

    protected void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public ImageView getRightIv() {
        return titlebar_right_iv;
    }

    protected boolean isNoTitle() {
        return false;
    }

    protected boolean isFullWindow() {
        return false;
    }

    /**
     * Zero means no layout: onCreate then sets no content view itself.
     */
    protected int getLayoutResID() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The zero path calls super.onCreate directly because the four-argument overload, which
        // otherwise does it, is skipped; data binding is never requested from this path.
        if (getLayoutResID() == 0) {
            super.onCreate(savedInstanceState);
            initContentView(0, isNoTitle(), false);
        } else {
            onCreate(savedInstanceState, getLayoutResID(), isNoTitle(), false);
        }
    }

    protected void onCreate(Bundle savedInstanceState, int activityId) {
        onCreate(savedInstanceState, activityId, false);
    }

    protected void onCreate(Bundle savedInstanceState, int activityId, boolean noTitle) {
        onCreate(savedInstanceState, activityId, noTitle, false);
    }


    protected void onCreate(Bundle savedInstanceState, int activityId, boolean noTitle, boolean isDataBinding) {
        super.onCreate(savedInstanceState);
        initContentView(activityId, noTitle, isDataBinding);
    }


    /**
     * Window features must be requested before any content is added, so requestWindowFeature runs
     * ahead of setContentView, and the custom title layout is attached with setFeatureInt only
     * afterwards.
     */
    private void initContentView(int activityId, boolean noTitle, boolean isDataBinding) {
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        if (noTitle) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        }
        // With activityId 0 nothing is inflated here.
        if (activityId != 0) {
            if (!isDataBinding) {
                setContentView(activityId);
            } else {
                mViewDataBinding = DataBindingUtil.setContentView(this, activityId);
            }
        }
        if (!noTitle) {
            final Window window = getWindow();
            window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.hy_common_title_bar_white);
            // Title views exist only once the title layout is attached, so the lookup must follow
            // setFeatureInt.
            setupTitleViews();
        }
        if (isFullWindow()) {
            FitStateUI.setFullScreen(this);
        }
    }


    private void setupTitleViews() {
        mTitleView = (RelativeLayout) findViewById(R.id.titlebar_layout);
        mTitleContent = (TextView) findViewById(R.id.titlebar_content);
        mLeftButton = (ImageView) findViewById(R.id.titlebar_left_button);
        mLeftButtonLy = (RelativeLayout) findViewById(R.id.titlebar_left_button_ly);
        mRightButton = (Button) findViewById(R.id.titlebar_right_button);
        titlebar_right_iv = (ImageView) findViewById(R.id.titlebar_right_iv);
        mTitleSplitLine = (TextView) findViewById(R.id.titlebar_split_line);
        ivTermExplain = (ImageView) findViewById(R.id.iv_term_explain);
        ivTermExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (termExplainListener != null)
                    termExplainListener.onClick(v);
            }
        });

    }

    /**
     * super still records the title, while the bar's text view is updated only if the title bar
     * was set up.
     */
    @Override
    public void setTitle(CharSequence text) {
        super.setTitle(text);
        if (mTitleContent != null) {
            mTitleContent.setText(text);
        }
    }

    @Override
    public void setTitle(int resid) {
        super.setTitle(resid);
        if (mTitleContent != null) {
            mTitleContent.setText(getText(resid));
        }
    }

    public void showSplitLine() {
        mTitleSplitLine.setVisibility(View.VISIBLE);
    }

    public void setTitleClickListener(View.OnClickListener l) {
        if (mTitleContent != null) {
            mTitleContent.setOnClickListener(l);
        }
    }

    /**
     * Text is forced to white whatever bgColor is; bgColor is applied as a color value, not a
     * resource id.
     */
    public void setTitleBackgroundColor(int bgColor) {
        mTitleView.setBackgroundColor(bgColor);
        mTitleContent.setTextColor(getResources().getColor(R.color.white));
    }

    private void setLeftIcon(ImageView view, int resid) {
        if (view != null && resid != 0) {
            view.setVisibility(View.VISIBLE);
            view.setImageResource(resid);
        }
    }


    /**
     * Always makes the button visible; each null argument leaves that property as it was, so a
     * call can change only the listener, for example.
     */
    private void setButtonInfo(Button button,
                               CharSequence text,
                               Drawable background,
                               final OnClickListener l,
                               final OnLongClickListener ll) {

        if (button != null) {
            button.setVisibility(View.VISIBLE);
            if (text != null) {
                button.setText(text);
            }

            if (background != null) {
                button.setBackgroundDrawable(background);
            }

            if (l != null) {
                button.setOnClickListener(l);
            }

            if (ll != null) {
                button.setOnLongClickListener(ll);
            }
        }

    }

    /**
     * Resource ids of 0 mean leave unchanged: they become null text or drawable before delegating.
     */
    private void setButtonInfo(Button button,
                               int textResId,
                               int backgroundResId,
                               final OnClickListener l,
                               final OnLongClickListener ll) {

        CharSequence text = null;
        if (textResId != 0) {
            text = getText(textResId);
        }

        Drawable drawable = getDrawableByResId(backgroundResId);
        setButtonInfo(button, text, drawable, l, ll);
    }

    private Drawable getDrawableByResId(int resId) {
        Drawable drawable = null;
        if (resId != 0) {
            drawable = getResources().getDrawable(resId);
        }
        return drawable;
    }


    /**
     * Passes icon 0, so only the click listener changes.
     */
    protected void setTitleLeftIconClick(final OnClickListener l) {
        setTitleLeftIcon("", 0, l, null);
    }

    /**
     * Only the icon resource and listeners are applied; an icon id of 0 leaves the icon untouched,
     * and listeners go on the enclosing layout rather than the icon.
     */
    protected void setTitleLeftIcon(
            CharSequence content,
            int resId,
            final OnClickListener l,
            final OnLongClickListener ll) {
        if (mLeftButton != null) {
            setLeftIcon(mLeftButton, resId);
        }

        if (l != null) {
            mLeftButtonLy.setOnClickListener(l);
        }
        if (ll != null) {
            mLeftButtonLy.setOnLongClickListener(ll);
        }
    }

    protected void setTitleLeftIcon(int contentId,
            int resId,
            final OnClickListener l,
            final OnLongClickListener longListener) {
        if (mLeftButton != null) {
            setLeftIcon(mLeftButton, resId);
        }

        if (l != null) {
            mLeftButtonLy.setOnClickListener(l);
        }
        if (longListener != null) {
            mLeftButtonLy.setOnLongClickListener(longListener);
        }
    }

    protected void setTitleRightButton(
            CharSequence text,
            int backgroundResId,
            final OnClickListener l,
            final OnLongClickListener ll) {
        if (mRightButton != null) {
            setButtonInfo(mRightButton,
                    text,
                    getDrawableByResId(backgroundResId),
                    l,
                    ll);
        }
    }

    protected void setTitleRightButtonTextColor(int colorResid) {
        if (mRightButton != null) {
            mRightButton.setTextColor(mContext.getResources().getColor(colorResid));
        }
    }

    protected void setTitleRightButton(
            int textResId,
            int backgroundResId,
            final OnClickListener l,
            final OnLongClickListener longListener) {
        if (mRightButton != null) {
            setButtonInfo(mRightButton, textResId, backgroundResId, l, longListener);
        }
    }

    /**
     * An id of 0 gives a null drawable, which clears the image.
     */
    protected void setTitleRightImage(int skillResId, final OnClickListener l) {
        if (titlebar_right_iv != null) {
            titlebar_right_iv.setVisibility(View.VISIBLE);
            titlebar_right_iv.setImageDrawable(getDrawableByResId(skillResId));
            titlebar_right_iv.setOnClickListener(l);
        }
    }

    /**
     * Enabled state also switches the text between two fixed colors.
     */
    protected void setRightButtonEnabled(boolean ty) {
        if (ty) {
            mRightButton.setTextColor(getResources().getColor(R.color.hy_col_FC491A));
        } else {
            mRightButton.setTextColor(getResources().getColor(R.color.hy_font_leve4_col));
        }
        mRightButton.setEnabled(ty);
    }

    /**
     * res is a background drawable resource; clickable is set alongside enabled.
     */
    protected void enableRightButton(boolean enable, int res) {
        mRightButton.setBackgroundResource(res);
        mRightButton.setEnabled(enable);
        mRightButton.setClickable(enable);
    }

    protected void setRightButtonTextColor(int resId) {
        if (mRightButton != null) {
            mRightButton.setTextColor(getResources().getColor(resId));
        }
    }

    protected void setRightButtonVisible(int visible) {
        if (mRightButton != null) {
            mRightButton.setVisibility(visible);
        }
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
     * first; skillResId must name a real drawable, since it is not passed through
     * getDrawableByResId here.
     */
    protected void setTitle(String title, final OnClickListener l, final int skillResId) {
        mTitleContent.setText(title);
        mTitleContent.setOnClickListener(l);
        Drawable d = getResources().getDrawable(skillResId);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        mTitleContent.setCompoundDrawables(d, null, null, null);

    }

    /**
     * The dialog is dismissed before super.onDestroy so no dialog window outlives the activity;
     * finishActivity pairs with addActivity in initContentView.
     */
    @Override
    protected void onDestroy() {
        showOrDismissProgress(false);
        AppManager.getAppManager().finishActivity(this);
        if (mViewDataBinding != null) {
            mViewDataBinding.unbind();
            mViewDataBinding = null;
        }
        mContext = null;
        HYLog.d(this.getClass().getSimpleName(), "onDestroy");
        super.onDestroy();
    }

    public void showLongToast(String msg) {
        ToastUtil.toastShow(this, msg);
    }

    public void showShortToast(String msg) {
        ToastUtil.toastShow(this, msg);
    }


    @Override
    public void onResume() {
        super.onResume();
        HYLog.d(this.getClass().getSimpleName(), "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        HYLog.d(this.getClass().getSimpleName(), "onPause");
    }

    @Override
    public void onStop() {
        HYLog.d(this.getClass().getSimpleName(), "onStop");
        super.onStop();
    }

    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        // Runs on every resource lookup, including the color and drawable lookups in this class,
        // so the defaults are reapplied each time; setToDefaults puts fontScale at 1.0.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();//设置默认
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * A null listener hides the icon and any other shows it; needs the title bar.
     */
    public void setTermExplainClickListerner(OnClickListener listerner) {
        if (listerner == null) {
            ivTermExplain.setVisibility(View.GONE);
        } else {
            ivTermExplain.setVisibility(View.VISIBLE);
        }
        this.termExplainListener = listerner;
    }
}
