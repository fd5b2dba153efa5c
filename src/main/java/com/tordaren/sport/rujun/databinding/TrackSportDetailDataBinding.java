/*
 * Declares the views of the hy_activity_track_sport_detail layout and one bindable
 * TrackSportViewModel variable, which a subclass binds to those views. The static inflate methods
 * build the views and the binding together, while bind attaches to views that already exist. Both
 * go through ViewDataBinding with this layout's id, and the variants without a component pass
 * DataBindingUtil's default component. setMap is abstract, so a subclass must store the model and
 * carry its values to the views, while getMap only reads the stored field.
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
import android.widget.LinearLayout;

import com.tordaren.library.common.map.TrackMapView;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.TrackSportViewModel;
import com.tordaren.sport.rujun.app.widget.TrackDetailBody;
import com.tordaren.sport.rujun.app.widget.TrackDetailFooter;
import com.tordaren.sport.rujun.app.widget.TrackDetailHead;
import com.tordaren.sport.rujun.app.widget.TrackDetailIronBody;
import com.tordaren.sport.rujun.app.widget.TrackDetailIronHead;
import com.tordaren.sport.rujun.app.widget.TrackDetailTitle;

public abstract class TrackSportDetailDataBinding extends ViewDataBinding {
	/**
	 * Each view field is assigned once in the constructor and is final afterwards. The annotation
	 * states it is never null.
	 */
	@NonNull
	public final TrackDetailBody bodyLy;
	@NonNull
	public final TrackDetailIronBody bodyRideLy;
	@NonNull
	public final TrackDetailIronBody bodyRunLy;
	@NonNull
	public final TrackDetailIronBody bodySwinLy;
	@NonNull
	public final TrackMapView cloudTrackMap;
	@NonNull
	public final View cloudTrackTitlebarLine;
	@NonNull
	public final TrackDetailFooter footerLy;
	@NonNull
	public final TrackDetailIronHead headIronLy;
	@NonNull
	public final TrackDetailHead headLy;
	@NonNull
	public final ImageView iconLy;
	@NonNull
	public final LinearLayout llDetail;
	@NonNull
	public final TrackDetailTitle titleLy;
	/**
	 * Only subclass code writes this field, since it is protected and setMap is abstract. It is
	 * null until a model is set.
	 */
	@Bindable
	protected TrackSportViewModel mMap;

	/**
	 * The views must arrive in this exact order. The three TrackDetailIronBody parameters share a
	 * type, so a swapped pair would compile but bind the wrong views.
	 */
	protected TrackSportDetailDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
										TrackDetailBody bodyLy, TrackDetailIronBody bodyRideLy,
                                        TrackDetailIronBody bodyRunLy, TrackDetailIronBody bodySwinLy,
                                        TrackMapView cloudTrackMap, View cloudTrackTitlebarLine,
                                        TrackDetailFooter footerLy, TrackDetailIronHead headIronLy,
                                        TrackDetailHead headLy, ImageView iconLy, LinearLayout llDetail,
                                        TrackDetailTitle titleLy) {
		super(_bindingComponent, _root, _localFieldCount);
		this.bodyLy = bodyLy;
		this.bodyRideLy = bodyRideLy;
		this.bodyRunLy = bodyRunLy;
		this.bodySwinLy = bodySwinLy;
		this.cloudTrackMap = cloudTrackMap;
		this.cloudTrackTitlebarLine = cloudTrackTitlebarLine;
		this.footerLy = footerLy;
		this.headIronLy = headIronLy;
		this.headLy = headLy;
		this.iconLy = iconLy;
		this.llDetail = llDetail;
		this.titleLy = titleLy;
	}

	public abstract void setMap(@Nullable TrackSportViewModel map);

	@Nullable
	public TrackSportViewModel getMap() {
		return mMap;
	}

	@NonNull
	public static TrackSportDetailDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Delegates to the component overload with DataBindingUtil's default component.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static TrackSportDetailDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// The component object is passed unchanged to inflateInternal, together with this layout's
		// id.
		return ViewDataBinding.<TrackSportDetailDataBinding>inflateInternal(inflater, R.layout.hy_activity_track_sport_detail, root, attachToRoot, component);
	}
	@NonNull
	public static TrackSportDetailDataBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with a null parent and attachToRoot false. The root's layout parameters are
		// therefore not resolved against any parent, and the caller adds the returned root view
		// itself.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static TrackSportDetailDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<TrackSportDetailDataBinding>inflateInternal(inflater, R.layout.hy_activity_track_sport_detail, null, false, component);
	}
	@NonNull
	public static TrackSportDetailDataBinding bind(@NonNull View view) {
		// Wraps an already inflated view instead of creating new ones.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static TrackSportDetailDataBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast narrows the ViewDataBinding returned for this layout id to this type.
		return (TrackSportDetailDataBinding) bind(component, view, R.layout.hy_activity_track_sport_detail);
	}
}
