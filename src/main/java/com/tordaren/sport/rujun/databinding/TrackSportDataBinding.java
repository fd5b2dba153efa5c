/*
 * Gives typed access to three views of the hy_activity_track_sport layout and declares no bindable
 * variables. Instances come from the static inflate methods, which create the views, or from bind,
 * which wraps views that are already inflated. The overloads without a component use
 * DataBindingUtil's default component.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tordaren.sport.rujun.R;

public abstract class TrackSportDataBinding extends ViewDataBinding {
	/**
	 * The three view fields are set once in the constructor and are annotated as never null.
	 */
	@NonNull
	public final LinearLayout contextLy;
	@NonNull
	public final TextView favorEmptyLy;
	@NonNull
	public final PullToRefreshListView sportLy;

	/**
	 * The views must be passed in this order: contextLy, then favorEmptyLy, then sportLy.
	 */
	protected TrackSportDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
								LinearLayout contextLy, TextView favorEmptyLy, PullToRefreshListView sportLy) {
		super(_bindingComponent, _root, _localFieldCount);
		this.contextLy = contextLy;
		this.favorEmptyLy = favorEmptyLy;
		this.sportLy = sportLy;
	}

	@NonNull
	public static TrackSportDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static TrackSportDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<TrackSportDataBinding>inflateInternal(inflater, R.layout.hy_activity_track_sport, root, attachToRoot, component);
	}
	@NonNull
	public static TrackSportDataBinding inflate(@NonNull LayoutInflater inflater) {
		// Uses a null parent and attachToRoot false, so the caller attaches the returned root view
		// itself.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static TrackSportDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<TrackSportDataBinding>inflateInternal(inflater, R.layout.hy_activity_track_sport, null, false, component);
	}
	@NonNull
	public static TrackSportDataBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static TrackSportDataBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast narrows the binding found for this layout id to this type.
		return (TrackSportDataBinding) bind(component, view, R.layout.hy_activity_track_sport);
	}
}
