/*
 * Holds typed references to the views of the hy_activity_set_weight layout. These are two readout
 * groups, each a TextView, a unit label and a scale scroll view: one with plain names such as
 * topEt and one prefixed target. Alongside them are a title bar view, a title, a round image and a
 * button. Each static inflate and bind overload passes that one layout id to the library's
 * inflateInternal or bind and returns a concrete subclass. The subclass constructor fills the
 * final fields. The field set and constructor order are identical to SetTargetDataBinding; only
 * the layout id differs.
 */
package com.tordaren.sport.rujun.databinding;

public abstract class SetWeightDataBinding extends android.databinding.ViewDataBinding {
    @android.support.annotation.NonNull
    public final android.widget.Button bindDataGogo;
    @android.support.annotation.NonNull
    public final com.tordaren.library.common.widget.CirImageView bindDataIcon;
    @android.support.annotation.NonNull
    public final android.widget.TextView bindUserDataTitle;
    /**
     * Typed only as View; cast it before using anything beyond plain View methods.
     */
    @android.support.annotation.NonNull
    public final android.view.View hyAccountTitletbar;
    /**
     * Target-prefixed readout, grouped with targetWeightUnit and targetVerticalScale.
     */
    @android.support.annotation.NonNull
    public final android.widget.TextView targetTopEt;
    @android.support.annotation.NonNull
    public final com.tordaren.library.common.widget.ruler.HorizontalScaleScrollView targetVerticalScale;
    @android.support.annotation.NonNull
    public final android.widget.TextView targetWeightUnit;
    /**
     * Unprefixed readout, grouped with weightUnit and verticalScale. The two groups share types,
     * so mixing them up compiles.
     */
    @android.support.annotation.NonNull
    public final android.widget.TextView topEt;
    @android.support.annotation.NonNull
    public final com.tordaren.library.common.widget.ruler.HorizontalScaleScrollView verticalScale;
    @android.support.annotation.NonNull
    public final android.widget.TextView weightUnit;
    /**
     * Parameters follow alphabetical field-name order, not layout order. With six TextViews and
     * two scale views among them, a subclass passing them out of order would compile and
     * cross-wire fields.
     */
    protected SetWeightDataBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.Button bindDataGogo, com.tordaren.library.common.widget.CirImageView bindDataIcon, android.widget.TextView bindUserDataTitle
        , android.view.View hyAccountTitletbar, android.widget.TextView targetTopEt, com.tordaren.library.common.widget.ruler.HorizontalScaleScrollView targetVerticalScale
        , android.widget.TextView targetWeightUnit, android.widget.TextView topEt, com.tordaren.library.common.widget.ruler.HorizontalScaleScrollView verticalScale
        , android.widget.TextView weightUnit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bindDataGogo = bindDataGogo;
        this.bindDataIcon = bindDataIcon;
        this.bindUserDataTitle = bindUserDataTitle;
        this.hyAccountTitletbar = hyAccountTitletbar;
        this.targetTopEt = targetTopEt;
        this.targetVerticalScale = targetVerticalScale;
        this.targetWeightUnit = targetWeightUnit;
        this.topEt = topEt;
        this.verticalScale = verticalScale;
        this.weightUnit = weightUnit;
    }
    /**
     * Supplies the default component from DataBindingUtil. When attachToRoot is true, the inflated
     * tree is added to root.
     */
    @android.support.annotation.NonNull
    public static SetWeightDataBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates hy_activity_set_weight through the base class and casts the result. The other
     * inflate overloads end here or in the two-argument form.
     */
    @android.support.annotation.NonNull
    @Deprecated
    public static SetWeightDataBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object component) {
        return (SetWeightDataBinding)android.databinding.ViewDataBinding.<SetWeightDataBinding>inflateInternal(inflater, com.tordaren.sport.rujun.R.layout.hy_activity_set_weight, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the root element's layout params are not resolved against any
     * container.
     */
    @android.support.annotation.NonNull
    public static SetWeightDataBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the four-argument form with a null parent and attachToRoot false.
     */
    @android.support.annotation.NonNull
    @Deprecated
    public static SetWeightDataBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable Object component) {
        return (SetWeightDataBinding)android.databinding.ViewDataBinding.<SetWeightDataBinding>inflateInternal(inflater, com.tordaren.sport.rujun.R.layout.hy_activity_set_weight, null, false, component);
    }
    /**
     * For a tree already inflated from hy_activity_set_weight. Returns its binding using the
     * default component.
     */
    public static SetWeightDataBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the layout id so the base class can match the view to this binding's layout.
     */
    @Deprecated
    public static SetWeightDataBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable Object component) {
        return (SetWeightDataBinding)bind(component, view, com.tordaren.sport.rujun.R.layout.hy_activity_set_weight);
    }
}
