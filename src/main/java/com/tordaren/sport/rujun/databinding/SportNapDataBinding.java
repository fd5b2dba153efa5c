/*
 * Holds typed references to the views of the hy_activity_sport_nap layout, plus a
 * SportNapModelView model property. The views are start and end date text, a time layout with
 * separate hour and minute values and unit labels, four plain views, and a tips row with an icon
 * and text. Every static inflate and bind overload passes that single layout id to the library's
 * inflateInternal or bind and returns a concrete subclass. That subclass fills the final view
 * fields. Unlike the set-height, target and weight bindings, this one carries a variable. The
 * subclass implements setModel, while getModel here only returns the protected mModel field.
 */
package com.tordaren.sport.rujun.databinding;

public abstract class SportNapDataBinding extends android.databinding.ViewDataBinding {
    @android.support.annotation.NonNull
    public final android.widget.TextView sportNapDateEnd;
    @android.support.annotation.NonNull
    public final android.widget.TextView sportNapDateStart;
    /**
     * Outer ConstraintLayout of the screen; sportNapTimeLayout is a separate, nested one for the
     * time values.
     */
    @android.support.annotation.NonNull
    public final android.support.constraint.ConstraintLayout sportNapLayout;
    /**
     * This and the other three sportNapLine fields are typed only as View; cast them before using
     * anything beyond plain View methods.
     */
    @android.support.annotation.NonNull
    public final android.view.View sportNapLine1;
    @android.support.annotation.NonNull
    public final android.view.View sportNapLine2;
    @android.support.annotation.NonNull
    public final android.view.View sportNapLine3;
    @android.support.annotation.NonNull
    public final android.view.View sportNapLine4;
    @android.support.annotation.NonNull
    public final android.widget.TextView sportNapTime;
    /**
     * Hour value; its label is sportNapTimeHourUnit, just as sportNapTimeMinute pairs with
     * sportNapTimeMinuteUnit.
     */
    @android.support.annotation.NonNull
    public final android.widget.TextView sportNapTimeHour;
    @android.support.annotation.NonNull
    public final android.widget.TextView sportNapTimeHourUnit;
    @android.support.annotation.NonNull
    public final android.support.constraint.ConstraintLayout sportNapTimeLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView sportNapTimeMinute;
    @android.support.annotation.NonNull
    public final android.widget.TextView sportNapTimeMinuteUnit;
    /**
     * Container of the tips row; sportNapTipsIcon and sportNapTipsTv are separate fields for its
     * icon and text.
     */
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout sportNapTips;
    @android.support.annotation.NonNull
    public final android.widget.TextView sportNapTipsIcon;
    @android.support.annotation.NonNull
    public final android.widget.TextView sportNapTipsTv;
    @android.databinding.Bindable
    protected com.tordaren.sport.rujun.app.viewmodel.SportNapModelView mModel;
    /**
     * Sixteen views, passed in alphabetical order of field name, not layout order. Most share the
     * TextView or View type, so a subclass passing them out of order would still compile and
     * cross-wire fields.
     */
    protected SportNapDataBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView sportNapDateEnd, android.widget.TextView sportNapDateStart, android.support.constraint.ConstraintLayout sportNapLayout
        , android.view.View sportNapLine1, android.view.View sportNapLine2, android.view.View sportNapLine3
        , android.view.View sportNapLine4, android.widget.TextView sportNapTime, android.widget.TextView sportNapTimeHour
        , android.widget.TextView sportNapTimeHourUnit, android.support.constraint.ConstraintLayout sportNapTimeLayout, android.widget.TextView sportNapTimeMinute
        , android.widget.TextView sportNapTimeMinuteUnit, android.widget.LinearLayout sportNapTips, android.widget.TextView sportNapTipsIcon
        , android.widget.TextView sportNapTipsTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sportNapDateEnd = sportNapDateEnd;
        this.sportNapDateStart = sportNapDateStart;
        this.sportNapLayout = sportNapLayout;
        this.sportNapLine1 = sportNapLine1;
        this.sportNapLine2 = sportNapLine2;
        this.sportNapLine3 = sportNapLine3;
        this.sportNapLine4 = sportNapLine4;
        this.sportNapTime = sportNapTime;
        this.sportNapTimeHour = sportNapTimeHour;
        this.sportNapTimeHourUnit = sportNapTimeHourUnit;
        this.sportNapTimeLayout = sportNapTimeLayout;
        this.sportNapTimeMinute = sportNapTimeMinute;
        this.sportNapTimeMinuteUnit = sportNapTimeMinuteUnit;
        this.sportNapTips = sportNapTips;
        this.sportNapTipsIcon = sportNapTipsIcon;
        this.sportNapTipsTv = sportNapTipsTv;
    }
    /**
     * Each subclass decides how the model is stored and which views it refreshes. The parameter is
     * nullable, so callers may pass null.
     */
    public abstract void setModel(@android.support.annotation.Nullable com.tordaren.sport.rujun.app.viewmodel.SportNapModelView model);
    /**
     * Returns whatever a subclass last placed in mModel, or null if none has been set.
     */
    @android.support.annotation.Nullable
    public com.tordaren.sport.rujun.app.viewmodel.SportNapModelView getModel() {
        return mModel;
    }
    /**
     * Supplies the default component from DataBindingUtil. When attachToRoot is true, the inflated
     * tree is added to root.
     */
    @android.support.annotation.NonNull
    public static SportNapDataBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates hy_activity_sport_nap through the base class and casts the result. The other
     * inflate overloads end here or in the two-argument form.
     */
    @android.support.annotation.NonNull
    @Deprecated
    public static SportNapDataBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object component) {
        return (SportNapDataBinding)android.databinding.ViewDataBinding.<SportNapDataBinding>inflateInternal(inflater, com.tordaren.sport.rujun.R.layout.hy_activity_sport_nap, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the root element's layout params are not resolved against any
     * container.
     */
    @android.support.annotation.NonNull
    public static SportNapDataBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the four-argument form with a null parent and attachToRoot false.
     */
    @android.support.annotation.NonNull
    @Deprecated
    public static SportNapDataBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable Object component) {
        return (SportNapDataBinding)android.databinding.ViewDataBinding.<SportNapDataBinding>inflateInternal(inflater, com.tordaren.sport.rujun.R.layout.hy_activity_sport_nap, null, false, component);
    }
    /**
     * For a tree already inflated from hy_activity_sport_nap. Returns its binding using the
     * default component.
     */
    public static SportNapDataBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the layout id so the base class can match the view to this binding's layout.
     */
    @Deprecated
    public static SportNapDataBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable Object component) {
        return (SportNapDataBinding)bind(component, view, com.tordaren.sport.rujun.R.layout.hy_activity_sport_nap);
    }

}
