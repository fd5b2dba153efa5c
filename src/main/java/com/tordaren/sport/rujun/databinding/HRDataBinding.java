/*
 * Declares the binding type for a heart-rate warning settings layout, with view references for
 * five levels plus one bindable list of strings. Each level has an icon, a splitter text, a unit
 * text, a low and a high HREditText, and a RelativeLayout container. All five levels are set once
 * in the constructor and are final. The static inflate and bind factories each resolve the same
 * layout resource and cast the result to this type. The versions without a component use
 * DataBindingUtil's default component. The list itself is set through the abstract setHrs and read
 * back through getHrs.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.library.common.widget.HREditText;
import com.tordaren.sport.rujun.R;

/**
 * Subclasses provide setHrs and the binding logic; this class only holds the views and the list
 * field.
 */
public abstract class HRDataBinding extends ViewDataBinding {
    @NonNull
    public final ImageView etLeve1Icon;
    @NonNull
    public final TextView etLeve1Splitor;
    @NonNull
    public final TextView etLeve1Unit;
    @NonNull
    public final ImageView etLeve2Icon;
    @NonNull
    public final TextView etLeve2Splitor;
    @NonNull
    public final TextView etLeve2Unit;
    @NonNull
    public final ImageView etLeve3Icon;
    @NonNull
    public final TextView etLeve3Splitor;
    @NonNull
    public final TextView etLeve3Unit;
    @NonNull
    public final ImageView etLeve4Icon;
    @NonNull
    public final TextView etLeve4Splitor;
    @NonNull
    public final TextView etLeve4Unit;
    @NonNull
    public final ImageView etLeve5Icon;
    @NonNull
    public final TextView etLeve5Splitor;
    @NonNull
    public final TextView etLeve5Unit;
    @NonNull
    public final HREditText etLevel1High;
    @NonNull
    public final HREditText etLevel1Low;
    @NonNull
    public final HREditText etLevel2High;
    @NonNull
    public final HREditText etLevel2Low;
    @NonNull
    public final HREditText etLevel3High;
    @NonNull
    public final HREditText etLevel3Low;
    @NonNull
    public final HREditText etLevel4High;
    @NonNull
    public final HREditText etLevel4Low;
    @NonNull
    public final HREditText etLevel5High;
    @NonNull
    public final HREditText etLevel5Low;
    @NonNull
    public final RelativeLayout heartRateLeve1Layout;
    @NonNull
    public final RelativeLayout heartRateLeve2Layout;
    @NonNull
    public final RelativeLayout heartRateLeve3Layout;
    @NonNull
    public final RelativeLayout heartRateLeve4Layout;
    @NonNull
    public final RelativeLayout heartRateLeve5Layout;
    /**
     * This class never writes the list. getHrs returns whatever was last stored here, or null
     * before it is set.
     */
    @Bindable
    protected ObservableArrayList<String> mHrs;

    /**
     * _localFieldCount is passed to ViewDataBinding as the number of observed local fields. Each
     * view argument is stored in the field of the same name, so callers must pass them in exactly
     * this order.
     */
    protected HRDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView etLeve1Icon
        , TextView etLeve1Splitor
        , TextView etLeve1Unit
        , ImageView etLeve2Icon
        , TextView etLeve2Splitor
        , TextView etLeve2Unit
        , ImageView etLeve3Icon
        , TextView etLeve3Splitor
        , TextView etLeve3Unit
        , ImageView etLeve4Icon
        , TextView etLeve4Splitor
        , TextView etLeve4Unit
        , ImageView etLeve5Icon
        , TextView etLeve5Splitor
        , TextView etLeve5Unit
        , HREditText etLevel1High
        , HREditText etLevel1Low
        , HREditText etLevel2High
        , HREditText etLevel2Low
        , HREditText etLevel3High
        , HREditText etLevel3Low
        , HREditText etLevel4High
        , HREditText etLevel4Low
        , HREditText etLevel5High
        , HREditText etLevel5Low
        , RelativeLayout heartRateLeve1Layout
        , RelativeLayout heartRateLeve2Layout
        , RelativeLayout heartRateLeve3Layout
        , RelativeLayout heartRateLeve4Layout
        , RelativeLayout heartRateLeve5Layout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etLeve1Icon = etLeve1Icon;
        this.etLeve1Splitor = etLeve1Splitor;
        this.etLeve1Unit = etLeve1Unit;
        this.etLeve2Icon = etLeve2Icon;
        this.etLeve2Splitor = etLeve2Splitor;
        this.etLeve2Unit = etLeve2Unit;
        this.etLeve3Icon = etLeve3Icon;
        this.etLeve3Splitor = etLeve3Splitor;
        this.etLeve3Unit = etLeve3Unit;
        this.etLeve4Icon = etLeve4Icon;
        this.etLeve4Splitor = etLeve4Splitor;
        this.etLeve4Unit = etLeve4Unit;
        this.etLeve5Icon = etLeve5Icon;
        this.etLeve5Splitor = etLeve5Splitor;
        this.etLeve5Unit = etLeve5Unit;
        this.etLevel1High = etLevel1High;
        this.etLevel1Low = etLevel1Low;
        this.etLevel2High = etLevel2High;
        this.etLevel2Low = etLevel2Low;
        this.etLevel3High = etLevel3High;
        this.etLevel3Low = etLevel3Low;
        this.etLevel4High = etLevel4High;
        this.etLevel4Low = etLevel4Low;
        this.etLevel5High = etLevel5High;
        this.etLevel5Low = etLevel5Low;
        this.heartRateLeve1Layout = heartRateLeve1Layout;
        this.heartRateLeve2Layout = heartRateLeve2Layout;
        this.heartRateLeve3Layout = heartRateLeve3Layout;
        this.heartRateLeve4Layout = heartRateLeve4Layout;
        this.heartRateLeve5Layout = heartRateLeve5Layout;
    }

    /**
     * Subclasses decide how the list is stored and observed.
     */
    public abstract void setHrs(@Nullable ObservableArrayList<String> hrs);

    @Nullable
    public ObservableArrayList<String> getHrs() {
        return mHrs;
    }

    /**
     * Uses the default binding component. With attachToRoot true, the inflated layout is added to
     * root.
     */
    @NonNull
    public static HRDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HRDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the heart-rate warning layout and casts the binding that results.
        return (HRDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hy_item_setting_layout_heart_rate_warn, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HRDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HRDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (HRDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hy_item_setting_layout_heart_rate_warn, null, false, bindingComponent);
    }
    /**
     * Binds a view that was already inflated from the heart-rate warning layout, using the default
     * component.
     */
    @NonNull
    public static HRDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HRDataBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes the layout id so the library can create the binding that matches this view.
        return (HRDataBinding)bind(bindingComponent, view, R.layout.hy_item_setting_layout_heart_rate_warn);
    }
}
