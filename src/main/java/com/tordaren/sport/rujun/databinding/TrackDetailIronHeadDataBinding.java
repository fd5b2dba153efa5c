/*
 * Declares the typed binding for the hy_track_sport_detail_iron_head layout: it exposes the
 * layout's root LinearLayout and holds the TrackSportHeadBean the views display, while a concrete
 * subclass implements setHeadBean and the view updates. Callers get an instance either by
 * inflating the layout through an inflate overload or by wrapping an already inflated view through
 * bind. The overloads without a component argument pass DataBindingUtil's default component and
 * delegate to the deprecated variants.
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
import android.widget.LinearLayout;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportHeadBean;

public abstract class TrackDetailIronHeadDataBinding extends ViewDataBinding {
  /**
   * Root view of the layout, handed in by the subclass constructor from slot 0 of the mapped
   * views.
   */
  @NonNull
  public final LinearLayout rlRoundStep;

  /**
   * Assigned only by the subclass's setHeadBean, which also schedules a rebind; getHeadBean
   * returns null until a bean has been set.
   */
  @Bindable
  protected TrackSportHeadBean mHeadBean;

  protected TrackDetailIronHeadDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rlRoundStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlRoundStep = rlRoundStep;
  }

  public abstract void setHeadBean(@Nullable TrackSportHeadBean headBean);

  @Nullable
  public TrackSportHeadBean getHeadBean() {
    return mHeadBean;
  }

  @NonNull
  public static TrackDetailIronHeadDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static TrackDetailIronHeadDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TrackDetailIronHeadDataBinding>inflateInternal(inflater, R.layout.hy_track_sport_detail_iron_head, root, attachToRoot, component);
  }

  @NonNull
  public static TrackDetailIronHeadDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static TrackDetailIronHeadDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is not attached and the parent's layout params are
    // not applied to it.
    return ViewDataBinding.<TrackDetailIronHeadDataBinding>inflateInternal(inflater, R.layout.hy_track_sport_detail_iron_head, null, false, component);
  }

  @NonNull
  public static TrackDetailIronHeadDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static TrackDetailIronHeadDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this view under the iron head layout id and casts it, so the cast
    // assumes the view was inflated from hy_track_sport_detail_iron_head.
    return (TrackDetailIronHeadDataBinding)bind(component, view, R.layout.hy_track_sport_detail_iron_head);
  }
}
