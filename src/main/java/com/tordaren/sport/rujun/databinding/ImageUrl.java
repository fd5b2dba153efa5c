/*
 * Abstract binding for the hy_splash layout that holds three of its views and two bindable
 * variables, a SplashViewModel and a URL string. The static inflate and bind factories build an
 * instance through ViewDataBinding for R.layout.hy_splash, and the overloads without a component
 * pass DataBindingUtil's default one. The setters are abstract, so a subclass stores each value
 * and arranges the rebind, while the getters only return the stored fields.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.SplashViewModel;

public abstract class ImageUrl extends ViewDataBinding {

    @NonNull
    public final ImageView loadLogo;

    @NonNull
    public final ImageView loading;

    @NonNull
    public final RelativeLayout splashLayout;

    @Bindable
    protected SplashViewModel mMSplashViewModel;

    @Bindable
    protected String mUrl;

    /**
     * Passes the component, root view and count of observed fields to ViewDataBinding, then keeps
     * the view references that the subclass found in the layout.
     */
    protected ImageUrl(Object _bindingComponent, View _root, int _localFieldCount, ImageView loadLogo, ImageView loading, RelativeLayout splashLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadLogo = loadLogo;
        this.loading = loading;
        this.splashLayout = splashLayout;
    }

    public abstract void setMSplashViewModel(@Nullable SplashViewModel MSplashViewModel);

    /**
     * Returns null until setMSplashViewModel has been called with a model.
     */
    @Nullable
    public SplashViewModel getMSplashViewModel() {
        return mMSplashViewModel;
    }

    public abstract void setUrl(@Nullable String Url);

    @Nullable
    public String getUrl() {
        return mUrl;
    }

    @NonNull
    public static ImageUrl inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageUrl inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates hy_splash and returns the binding made for it, which is cast to
        // this type.
        return (ImageUrl) ViewDataBinding.<ImageUrl>inflateInternal(inflater, R.layout.hy_splash, root, attachToRoot, component);
    }

    @NonNull
    public static ImageUrl inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageUrl inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return (ImageUrl) ViewDataBinding.<ImageUrl>inflateInternal(inflater, R.layout.hy_splash, null, false, component);
    }

    public static ImageUrl bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageUrl bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated hy_splash view instead of inflating a new one.
        return (ImageUrl)bind(component, view, R.layout.hy_splash);
    }
}
