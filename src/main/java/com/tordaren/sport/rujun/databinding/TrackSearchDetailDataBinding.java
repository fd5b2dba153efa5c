/*
 * Holds the views of the hy_activity_track_search_detail layout as public fields, plus one
 * bindable TrackSearchDetailViewModel variable for a subclass to bind. Callers get an instance in
 * one of two ways: the static inflate methods build the views, and bind wraps views that already
 * exist. The overloads without a component use DataBindingUtil's default component. setMap is
 * abstract, so storing the model and pushing its values into the views are left to the subclass,
 * while getMap only returns mMap.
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
import android.widget.TextView;

import com.tordaren.library.common.map.TrackMapView;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.TrackSearchDetailViewModel;
import com.tordaren.sport.rujun.app.widget.TrackDetailBody;
import com.tordaren.sport.rujun.app.widget.TrackDetailFooter;
import com.tordaren.sport.rujun.app.widget.TrackDetailHead;
import com.tordaren.sport.rujun.app.widget.TrackDetailIronBody;
import com.tordaren.sport.rujun.app.widget.TrackDetailIronHead;
import com.tordaren.sport.rujun.app.widget.TrackReleaseTitle;

public abstract class TrackSearchDetailDataBinding extends ViewDataBinding {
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
	public final LinearLayout infoLy;
	@NonNull
	public final TextView mapDistanceScale;
	@NonNull
	public final ImageView mapModeChange;
	@NonNull
	public final TrackReleaseTitle titleOnlineLy;
	/**
	 * The field is protected, so only subclass code writes it. It keeps Java's default null until
	 * a model is set, which is why getMap is marked nullable.
	 */
	@Bindable
	protected TrackSearchDetailViewModel mMap;

	/**
	 * The views arrive in a fixed parameter order, and a caller must match it. bodyRideLy,
	 * bodyRunLy and bodySwinLy share one type, so swapping two of them would still compile.
	 */
	protected TrackSearchDetailDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
										TrackDetailBody bodyLy, TrackDetailIronBody bodyRideLy,
                                        TrackDetailIronBody bodyRunLy, TrackDetailIronBody bodySwinLy,
                                        TrackMapView cloudTrackMap, View cloudTrackTitlebarLine,
                                        TrackDetailFooter footerLy, TrackDetailIronHead headIronLy,
                                        TrackDetailHead headLy, ImageView iconLy, LinearLayout infoLy,
                                        TextView mapDistanceScale, ImageView mapModeChange,
                                        TrackReleaseTitle titleOnlineLy) {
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
		this.infoLy = infoLy;
		this.mapDistanceScale = mapDistanceScale;
		this.mapModeChange = mapModeChange;
		this.titleOnlineLy = titleOnlineLy;
	}

	public abstract void setMap(@Nullable TrackSearchDetailViewModel map);

	@Nullable
	public TrackSearchDetailViewModel getMap() {
		return mMap;
	}

	@NonNull
	public static TrackSearchDetailDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Delegates to the component overload with DataBindingUtil's default component.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static TrackSearchDetailDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// The component object is passed unchanged to inflateInternal, together with this layout's
		// id.
		return ViewDataBinding.<TrackSearchDetailDataBinding>inflateInternal(inflater, R.layout.hy_activity_track_search_detail, root, attachToRoot, component);
	}
	@NonNull
	public static TrackSearchDetailDataBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with a null parent and attachToRoot false. The root's layout parameters are
		// therefore not resolved against any parent, and the caller must add the returned root
		// view itself.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static TrackSearchDetailDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<TrackSearchDetailDataBinding>inflateInternal(inflater, R.layout.hy_activity_track_search_detail, null, false, component);
	}
	@NonNull
	public static TrackSearchDetailDataBinding bind(@NonNull View view) {
		// Wraps an already inflated view instead of creating one.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static TrackSearchDetailDataBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast narrows the ViewDataBinding returned for this layout id to this type.
		return (TrackSearchDetailDataBinding) bind(component, view, R.layout.hy_activity_track_search_detail);
	}
}
