/*
 * Declares the typed binding for the hy_track_sport_detail_title layout, exposing its root
 * RelativeLayout and a title TextView and holding the TrackSportTitleBean they show. A concrete
 * subclass supplies setTitleBean and the view updates. Instances come from the inflate overloads,
 * which build the layout, or from bind, which wraps a view already inflated from it. The overloads
 * without a component argument pass DataBindingUtil's default component on to the deprecated
 * variants.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportTitleBean;

public abstract class TrackDetailTitleDataBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlRoundStep;

  /**
   * Title TextView of the layout, handed in by the subclass constructor together with the root;
   * both fields are final and set once at construction.
   */
  @NonNull
  public final TextView rlRoundTitle;

  /**
   * Bean read by the view updates; set through setTitleBean in the subclass, and getTitleBean
   * returns null until then.
   */
  @Bindable
  protected TrackSportTitleBean mTitleBean;

  protected TrackDetailTitleDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlRoundStep, TextView rlRoundTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlRoundStep = rlRoundStep;
    this.rlRoundTitle = rlRoundTitle;
  }

  public abstract void setTitleBean(@Nullable TrackSportTitleBean titleBean);

  @Nullable
  public TrackSportTitleBean getTitleBean() {
    return mTitleBean;
  }

  @NonNull
  public static TrackDetailTitleDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static TrackDetailTitleDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TrackDetailTitleDataBinding>inflateInternal(inflater, R.layout.hy_track_sport_detail_title, root, attachToRoot, component);
  }

  @NonNull
  public static TrackDetailTitleDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static TrackDetailTitleDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is not attached and the parent's layout params are
    // not applied to it.
    return ViewDataBinding.<TrackDetailTitleDataBinding>inflateInternal(inflater, R.layout.hy_track_sport_detail_title, null, false, component);
  }

  @NonNull
  public static TrackDetailTitleDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static TrackDetailTitleDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view under the title layout id and casts it, so the cast
    // assumes the view was inflated from hy_track_sport_detail_title.
    return (TrackDetailTitleDataBinding)bind(component, view, R.layout.hy_track_sport_detail_title);
  }
}
