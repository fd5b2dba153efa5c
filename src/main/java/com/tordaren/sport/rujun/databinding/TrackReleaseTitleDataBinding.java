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
import android.widget.LinearLayout;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackReleaseTitleBean;

/**
 * Binding for hy_track_sport_release_title. mTitleBean supplies the text and visibility of the
 * title views.
 */
public abstract class TrackReleaseTitleDataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView favorIconIv;

  @NonNull
  public final LinearLayout favorLv;

  @NonNull
  public final ImageView praiseIconIv;

  @NonNull
  public final LinearLayout praiseLv;

  @NonNull
  public final LinearLayout rlRoundStep;

  @Bindable
  protected TrackReleaseTitleBean mTitleBean;

  protected TrackReleaseTitleDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView favorIconIv, LinearLayout favorLv, ImageView praiseIconIv, LinearLayout praiseLv,
      LinearLayout rlRoundStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favorIconIv = favorIconIv;
    this.favorLv = favorLv;
    this.praiseIconIv = praiseIconIv;
    this.praiseLv = praiseLv;
    this.rlRoundStep = rlRoundStep;
  }

  /**
   * The implementation stores the bean, marks it dirty and schedules a rebind. With null, the
   * texts are set to null and the bound visibilities to 0, which is View.VISIBLE.
   */
  public abstract void setTitleBean(@Nullable TrackReleaseTitleBean titleBean);

  @Nullable
  public TrackReleaseTitleBean getTitleBean() {
    return mTitleBean;
  }

  @NonNull
  public static TrackReleaseTitleDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrackReleaseTitleDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates hy_track_sport_release_title. With attachToRoot false, root only supplies layout
    // params.
    return ViewDataBinding.<TrackReleaseTitleDataBinding>inflateInternal(inflater, R.layout.hy_track_sport_release_title, root, attachToRoot, component);
  }

  @NonNull
  public static TrackReleaseTitleDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrackReleaseTitleDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return ViewDataBinding.<TrackReleaseTitleDataBinding>inflateInternal(inflater, R.layout.hy_track_sport_release_title, null, false, component);
  }

  public static TrackReleaseTitleDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackReleaseTitleDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated hy_track_sport_release_title layout.
    return (TrackReleaseTitleDataBinding)bind(component, view, R.layout.hy_track_sport_release_title);
  }
}
