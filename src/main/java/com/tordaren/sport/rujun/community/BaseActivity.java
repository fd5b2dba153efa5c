/*
 * Base activity for the community screens: it inflates a shared layout with a navigation bar and
 * places the subclass's own content view in its container. In onCreate it builds the presenter
 * from newPresenter and then drives it through the activity lifecycle (create, view created,
 * resume, activity result, detach). A layout listener on the root view tracks whether the soft
 * keyboard is showing. That lets a touch outside a chosen EditText hide the keyboard, and onStop
 * hides it too. It also keeps a lazily created loading dialog and helpers for building title-bar
 * buttons.
 */
package com.tordaren.sport.rujun.community;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.community.beans.IContract;
import com.tordaren.sport.rujun.community.utils.InputMethodTools;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.widget.LoadDialog;

import java.util.List;

/**
 * 带导航栏的Activity
 */
public abstract class BaseActivity<Presenter extends IContract.IPresenter> extends AppCompatActivity implements IContract.IView {
    /**
     * Set once in onCreate from newPresenter and may be null; every forward to it checks for null
     * first.
     */
    protected Presenter presenter;

    public Presenter getPresenter() {
        return presenter;
    }
    /**
     * Created on the first startLoading call and reused after that.
     */
    protected LoadDialog loadDialog;

    /**
     * Called once in onCreate, after the presenter exists. If it returns null, the container stays
     * empty.
     */
    protected abstract View getCustomContentView();
    protected abstract String getCustomTitle();

    private View base_nav_layout;
    private View viewById;
    /**
     * Built in onCreate around the root layout. It reports keyboard visibility both to
     * onInputMethodState and to the touch and onStop logic.
     */
    protected InputMethodTools.OnInputMethodListener onInputMethodListener;

    @Override
    protected void onResume() {
        super.onResume();
        if(presenter!=null)
            presenter.onResume();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

    }

    @Override
    public void runOnMain(Runnable run) {
        runOnUiThread(run);
    }

    /**
     * Returns the Bundle stored under the "data" extra, or null when there is none. onCreate
     * instead gives the presenter an empty Bundle in that case.
     */
    public Bundle getArguments(){
        Intent intent = getIntent();
        if(intent!=null && intent.hasExtra("data")){
            return intent.getBundleExtra("data");
        }
        return null;
    }

    /**
     * A subclass returns the EditText whose bounds count as "inside". The default null turns off
     * hiding the keyboard by outside touch.
     */
    public EditText cancelInputMethodByOutsideOfEditText(){
        return null;
    }

    public void onInputMethodState(boolean b){}

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN. The keyboard is hidden when a touch starts outside the
        // EditText's rectangle while the keyboard is showing.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            //只有设置了输入框，以及显示了，才能点击输入框外隐藏输入法
            if(cancelInputMethodByOutsideOfEditText()!=null && onInputMethodListener!=null && onInputMethodListener.isInputMethodShow()) {
                if (!Tools.isTouchViewRect(ev, cancelInputMethodByOutsideOfEditText()))
                    InputMethodTools.hide(this);
            }
        }
        // The event is passed on either way, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

    public void setRootBackgroundColor(int color){
        if(base_nav_layout!=null)
            base_nav_layout.setBackgroundColor(color);
    }
    protected abstract Presenter newPresenter();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every id looked up below must exist in activity_base. base_nav_title, viewById and
        // base_container are used without a null check.
        setContentView(R.layout.activity_base);

        base_nav_layout = findViewById(R.id.base_nav_layout);
        base_nav_menu = findViewById(R.id.base_nav_menu);
        base_nav_left_menu = findViewById(R.id.base_nav_left_menu);
        viewById = findViewById(R.id.base_root_layout);

        // The anonymous listener hands each visibility change on to the overridable
        // onInputMethodState.
        onInputMethodListener = new InputMethodTools.OnInputMethodListener(viewById) {
            @Override
            protected void onInputMethodState(boolean isShow) {
                BaseActivity.this.onInputMethodState(isShow);
            }
        };
        viewById.getViewTreeObserver().addOnGlobalLayoutListener(onInputMethodListener);

        // The presenter is created before the title and content view are requested, so those
        // overrides may already use it.
        this.presenter = newPresenter();

        nav_left_icon = (ImageView) findViewById(R.id.base_nav_back);
        findViewById(R.id.base_nav_back).setOnClickListener(p1 -> onNavLeftIconClick());
        base_nav_title = (TextView) findViewById(R.id.base_nav_title);
        String o = getCustomTitle();
        base_nav_title.setText(o==null?"":o);
        FrameLayout view =  (FrameLayout) findViewById(R.id.base_container);
        View customContentView = getCustomContentView();
        if(customContentView!=null)
            view.addView(customContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The subclass hook runs before presenter.onCreate. The presenter has been built but not
        // yet told it was created.
        onViewCreated(customContentView, savedInstanceState);
        if(presenter!=null){
            presenter.onCreate();
            Intent intent = getIntent();
            // An empty Bundle is the default, so the presenter never gets null even without a
            // "data" extra.
            Bundle data = new Bundle();
            if(intent!=null && intent.hasExtra("data")){
                data = intent.getBundleExtra("data");
            }
            presenter.onViewCreated(data);
            // Both onViewCreated overloads are called, first the one with the Bundle.
            presenter.onViewCreated();
        }
    }

    /**
     * 视图初始化完毕后
     */
    public void onViewCreated(View view, Bundle bundle){};

    @Override
    protected void onStop() {
        super.onStop();

        // Leaving the screen hides an open keyboard and dismisses any loading dialog still
        // showing.
        if(onInputMethodListener!=null && onInputMethodListener.isInputMethodShow())
            InputMethodTools.hide(this);
        stopLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter!=null){
            presenter.onDetach();
        }
    }

    /**
     * Must be called after onCreate, because base_nav_layout is only assigned there.
     */
    public void serNavBarVisible(boolean visible) {
        base_nav_layout.setVisibility(visible? View.VISIBLE : View.GONE);
    }

    public void setCustomTitle(String title) {
        base_nav_title.setText(title==null?"":title);
    }


    public void setNavLeftIcon(@DrawableRes int resid) {
        if (nav_left_icon != null) {
            nav_left_icon.setImageResource(resid);
        }
    }

    public void onNavLeftIconClick() {
        onBackPressed();
    }

    /**
     * Inserts at index 0, so each new view goes before the ones added earlier. A null view is
     * ignored.
     */
    public void addView2NavMenu(View view) {
        if(base_nav_menu!=null && view!=null){
            base_nav_menu.addView(view,0);
        }
    }

    public void addView2LeftNavMenu(View view) {
        if(base_nav_left_menu!=null && view!=null){
            base_nav_left_menu.addView(view,0);
        }
    }

    public View newNavImageView(@DrawableRes int resid) {
        ImageView view =  new ImageView(getApplicationContext());
        view.setImageResource(resid);
        // The same x12 dimension is used as padding on all four sides of a nav image button.
        int padding = getResources().getDimensionPixelSize(R.dimen.x12);
        view.setPadding(padding,padding,padding,padding);
        return view;
    }

    public TextView newNavTextView(String text) {
        TextView view =  new TextView(getApplicationContext());
        int padding = getResources().getDimensionPixelSize(R.dimen.x12);
        view.setPadding(padding,padding,padding,padding);
        view.setText(text);
        // The text size is a fixed 18 in the default scaled-pixel unit, with a fixed color,
        // centered.
        view.setTextSize(18);
        view.setTextColor(Color.parseColor("#FC491A"));
        view.setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    public void startLoading() {
        if(loadDialog==null) {
            loadDialog = new LoadDialog(this);
        }
        loadDialog.show();
    }

    /**
     * Does nothing by default; list screens override it.
     */
    @Override
    public void setListData(List hotList) {

    }

    @Override
    public void stopLoading() {
        if(loadDialog!=null && loadDialog.isShowing())
            loadDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(presenter!=null){
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns the activity itself, so code written against IView can reach a FragmentActivity the
     * same way the fragment base does.
     */
    @Override
    public FragmentActivity getActivity() {
        return this;
    }


    private TextView base_nav_title;
    private ImageView nav_left_icon;
    private LinearLayout base_nav_menu,base_nav_left_menu;
}
