/*
 * Holds typed references to the views of the hy_activity_set_height layout, so callers can reach
 * them without looking views up by id. Those views are a button, a round image, a title, a unit
 * label, a text readout inside a LinearLayout, a scale scroll view and a title bar view. Every
 * static inflate and bind overload ends in the library's inflateInternal or bind, always with that
 * one layout id. A concrete subclass constructor fills the final fields from the inflated tree. No
 * model or variable is exposed, so the binding only carries views.
 */
package com.tordaren.sport.rujun.databinding;

public abstract class SetHeightDataBinding extends android.databinding.ViewDataBinding {
    @android.support.annotation.NonNull
    public final android.widget.Button bindDataGogo;
    @android.support.annotation.NonNull
    public final com.tordaren.library.common.widget.CirImageView bindDataIcon;
    @android.support.annotation.NonNull
    public final android.widget.TextView bindUserDataTitle;
    @android.support.annotation.NonNull
    public final android.widget.TextView heightUnit;
    /**
     * Typed only as View, so callers must cast it to use anything beyond plain View methods.
     */
    @android.support.annotation.NonNull
    public final android.view.View hyAccountTitletbar;
    @android.support.annotation.NonNull
    public final android.widget.TextView topEt;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout topEtRl;
    /**
     * Like every view field here it is final and set once by the constructor, so it refers to the
     * same view for the life of the binding.
     */
    @android.support.annotation.NonNull
    public final com.tordaren.library.common.widget.ruler.HorizontalScaleScrollView verticalScale;
    /**
     * Parameters are in alphabetical order of field name, not layout order. Several share the
     * TextView type, so a subclass that swaps two of them would still compile. _localFieldCount
     * tells the base class how many observable fields it must track.
     */
    protected SetHeightDataBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.Button bindDataGogo, com.tordaren.library.common.widget.CirImageView bindDataIcon, android.widget.TextView bindUserDataTitle
        , android.widget.TextView heightUnit, android.view.View hyAccountTitletbar, android.widget.TextView topEt
        , android.widget.LinearLayout topEtRl, com.tordaren.library.common.widget.ruler.HorizontalScaleScrollView verticalScale
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bindDataGogo = bindDataGogo;
        this.bindDataIcon = bindDataIcon;
        this.bindUserDataTitle = bindUserDataTitle;
        this.heightUnit = heightUnit;
        this.hyAccountTitletbar = hyAccountTitletbar;
        this.topEt = topEt;
        this.topEtRl = topEtRl;
        this.verticalScale = verticalScale;
    }
    /**
     * Supplies the default component from DataBindingUtil. When attachToRoot is true, the inflated
     * tree is added to root.
     */
    @android.support.annotation.NonNull
    public static SetHeightDataBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates hy_activity_set_height through the base class and casts the result. Both
     * three-argument and component overloads land here or in the two-argument form below.
     */
    @android.support.annotation.NonNull
    @Deprecated
    public static SetHeightDataBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object component) {
        return (SetHeightDataBinding)android.databinding.ViewDataBinding.<SetHeightDataBinding>inflateInternal(inflater, com.tordaren.sport.rujun.R.layout.hy_activity_set_height, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the root element's layout params are not resolved against any
     * container.
     */
    @android.support.annotation.NonNull
    public static SetHeightDataBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the four-argument form with a null parent and attachToRoot false.
     */
    @android.support.annotation.NonNull
    @Deprecated
    public static SetHeightDataBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable Object component) {
        return (SetHeightDataBinding)android.databinding.ViewDataBinding.<SetHeightDataBinding>inflateInternal(inflater, com.tordaren.sport.rujun.R.layout.hy_activity_set_height, null, false, component);
    }
    /**
     * For a tree already inflated from hy_activity_set_height, for example by setContentView.
     * Returns its binding using the default component.
     */
    public static SetHeightDataBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the layout id so the base class can match the view to this binding's layout.
     */
    @Deprecated
    public static SetHeightDataBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable Object component) {
        return (SetHeightDataBinding)bind(component, view, com.tordaren.sport.rujun.R.layout.hy_activity_set_height);
    }
}
