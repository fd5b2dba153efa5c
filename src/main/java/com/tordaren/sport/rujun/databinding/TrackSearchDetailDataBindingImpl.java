/*
 * Connects the search-detail layout to a TrackSearchDetailViewModel. setMap stores the model and
 * registers for its change events, and each event sets bits in mDirtyFlags. executeBindings then
 * rereads only the values whose bits are set and pushes them into the views. Three observables are
 * tracked by local field id: 0 for the model's Icon field, 1 for its OpenBodyShow field and 2 for
 * the model itself. Five click listeners are built once in the constructor and forward to
 * _internalCallbackOnClick, which calls whatever model is present at click time. After
 * construction, every read and write of mDirtyFlags happens while holding the instance lock.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;

public class TrackSearchDetailDataBindingImpl extends TrackSearchDetailDataBinding implements com.tordaren.sport.rujun.generated.callback.OnClickListener.Listener {

	/**
	 * The layout has no included layouts, so mapBindings receives null here.
	 */
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Maps view ids to their slots in the bindings array, slots 10 to 20. Slots 0 to 9 hold
		// the views that carry bound values or listeners, and mapBindings locates them without
		// this id table.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.cloud_track_titlebar_line, 10);
		sViewsWithIds.put(R.id.cloud_track_map, 11);
		sViewsWithIds.put(R.id.info_ly, 12);
		sViewsWithIds.put(R.id.title_online_ly, 13);
		sViewsWithIds.put(R.id.head_ly, 14);
		sViewsWithIds.put(R.id.head_iron_ly, 15);
		sViewsWithIds.put(R.id.body_ly, 16);
		sViewsWithIds.put(R.id.body_swin_ly, 17);
		sViewsWithIds.put(R.id.body_ride_ly, 18);
		sViewsWithIds.put(R.id.body_run_ly, 19);
		sViewsWithIds.put(R.id.footer_ly, 20);
	}
	// views
	@NonNull
	private final RelativeLayout mboundView0;
	@NonNull
	private final TextView mboundView1;
	@NonNull
	private final LinearLayout mboundView3;
	@NonNull
	private final ScrollView mboundView5;
	@NonNull
	private final LinearLayout mboundView6;
	@NonNull
	private final LinearLayout mboundView7;
	@NonNull
	private final LinearLayout mboundView8;
	// listeners
	@Nullable
	private final android.view.View.OnClickListener mCallback118;
	@Nullable
	private final android.view.View.OnClickListener mCallback116;
	@Nullable
	private final android.view.View.OnClickListener mCallback117;
	@Nullable
	private final android.view.View.OnClickListener mCallback115;
	@Nullable
	private final android.view.View.OnClickListener mCallback119;

	public TrackSearchDetailDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The 21 is the size of the bindings array: one slot for each index 0 to 20 read in the
		// private constructor.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
	}
	private TrackSearchDetailDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 3 is the local field count, matching ids 0, 1 and 2 used by updateRegistration and
		// onFieldChange. Slots go to the base constructor in its parameter order, so slot 18
		// becomes bodyRideLy and slot 17 becomes bodySwinLy.
		super(bindingComponent, root, 3
			, (com.tordaren.sport.rujun.app.widget.TrackDetailBody) bindings[16]
			, (com.tordaren.sport.rujun.app.widget.TrackDetailIronBody) bindings[18]
			, (com.tordaren.sport.rujun.app.widget.TrackDetailIronBody) bindings[19]
			, (com.tordaren.sport.rujun.app.widget.TrackDetailIronBody) bindings[17]
			, (com.tordaren.library.common.map.TrackMapView) bindings[11]
			, (android.view.View) bindings[10]
			, (com.tordaren.sport.rujun.app.widget.TrackDetailFooter) bindings[20]
			, (com.tordaren.sport.rujun.app.widget.TrackDetailIronHead) bindings[15]
			, (com.tordaren.sport.rujun.app.widget.TrackDetailHead) bindings[14]
			, (android.widget.ImageView) bindings[4]
			, (android.widget.LinearLayout) bindings[12]
			, (android.widget.TextView) bindings[2]
			, (android.widget.ImageView) bindings[9]
			, (com.tordaren.sport.rujun.app.widget.TrackReleaseTitle) bindings[13]
			);
		// Clears the tags that mapBindings used to find these views, so those values do not remain
		// on the views.
		this.iconLy.setTag(null);
		this.mapDistanceScale.setTag(null);
		this.mapModeChange.setTag(null);
		this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (android.widget.TextView) bindings[1];
		this.mboundView1.setTag(null);
		this.mboundView3 = (android.widget.LinearLayout) bindings[3];
		this.mboundView3.setTag(null);
		this.mboundView5 = (android.widget.ScrollView) bindings[5];
		this.mboundView5.setTag(null);
		this.mboundView6 = (android.widget.LinearLayout) bindings[6];
		this.mboundView6.setTag(null);
		this.mboundView7 = (android.widget.LinearLayout) bindings[7];
		this.mboundView7.setTag(null);
		this.mboundView8 = (android.widget.LinearLayout) bindings[8];
		this.mboundView8.setTag(null);
		// Records this binding on the root view so it can be found from that view later.
		setRootTag(root);
		// listeners
		mCallback118 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 4);
		mCallback116 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 2);
		mCallback117 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 3);
		mCallback115 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 1);
		mCallback119 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 5);
		// Schedules the first pass. The all-ones value from the field initializer is overwritten
		// here with 0x20.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Assigns instead of ORing, because bit 0x20 alone is enough. Every test in
				// executeBindings includes it, so a full invalidation reruns every binding and
				// reattaches the click listeners.
				mDirtyFlags = 0x20l;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Only this binding's own flags are checked, since the layout has no child bindings.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Returns false for any id other than BR.map, so the caller can tell that the variable
		// does not belong to this layout.
		if (BR.map == variableId) {
			setMap((com.tordaren.sport.rujun.app.viewmodel.TrackSearchDetailViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setMap(@Nullable com.tordaren.sport.rujun.app.viewmodel.TrackSearchDetailViewModel Map) {
		// Registers the new model as local field 2 before storing it, replacing any model
		// registered there before, so its property notifications reach case 2 of onFieldChange.
		updateRegistration(2, Map);
		this.mMap = Map;
		synchronized(this) {
			// Bit 0x4 appears in masks 0x25, 0x26, 0x2c and 0x34, so a new model forces every
			// value derived from it to be reread.
			mDirtyFlags |= 0x4l;
		}
		// Notifies observers of this binding's own map property. requestRebind then schedules
		// executeBindings.
		notifyPropertyChanged(BR.map);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot given to updateRegistration. Returning true tells the base
		// class that a rebind is needed, and false ignores the event.
		switch (localFieldId) {
			case 0 :
				return onChangeMapIcon((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
			case 1 :
				return onChangeMapOpenBodyShow((android.databinding.ObservableInt) object, fieldId);
			case 2 :
				return onChangeMap((com.tordaren.sport.rujun.app.viewmodel.TrackSearchDetailViewModel) object, fieldId);
		}
		return false;
	}
	private boolean onChangeMapIcon(android.databinding.ObservableField<android.graphics.drawable.Drawable> MapIcon, int fieldId) {
		// ObservableField and ObservableInt report a set() with BR._all, so only that id is
		// handled here. Bit 0x1 later refreshes iconLy.
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x1l;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeMapOpenBodyShow(android.databinding.ObservableInt MapOpenBodyShow, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x2l;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeMap(com.tordaren.sport.rujun.app.viewmodel.TrackSearchDetailViewModel Map, int fieldId) {
		// A whole-model change marks every derived value, while a zoomScale or scale notification
		// marks just that value. For example, a scale change sets 0x10; only the 0x34 test matches
		// it, so mapDistanceScale is updated and mboundView1 is left untouched.
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x4l;
			}
			return true;
		}
		else if (fieldId == BR.zoomScale) {
			synchronized(this) {
					mDirtyFlags |= 0x8l;
			}
			return true;
		}
		else if (fieldId == BR.scale) {
			synchronized(this) {
					mDirtyFlags |= 0x10l;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copies and clears the flags under the lock. A change that arrives while views are being
		// updated then sets fresh bits for another pass instead of being lost.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// These defaults apply when the model or a field is null. A null drawable or text clears
		// the view, and 0 equals View.VISIBLE, so with no model the ScrollView stays shown.
		android.graphics.drawable.Drawable mapIconGet = null;
		int mapOpenBodyShowGet = 0;
		java.lang.String mapZoomScale = null;
		com.tordaren.sport.rujun.app.viewmodel.TrackSearchDetailViewModel map = mMap;
		java.lang.String mapScale = null;
		android.databinding.ObservableInt mapOpenBodyShow = null;
		android.databinding.ObservableField<android.graphics.drawable.Drawable> mapIcon = null;

		// 0x3f covers all six bits. Each inner test fires on its own bit, the model bit 0x4 or the
		// full-invalidation bit 0x20; for example, 0x25 is 0x20|0x4|0x1 for Icon.
		if ((dirtyFlags & 0x3fl) != 0) {


			if ((dirtyFlags & 0x25l) != 0) {

					if (map != null) {
						// read map.Icon
						mapIcon = map.Icon;
					}
					// Moves the slot 0 listener to the Icon field of the current model, so a later
					// set() on that field raises bit 0x1. With no model, nothing stays registered
					// in this slot.
					updateRegistration(0, mapIcon);
					if (mapIcon != null) {
						// read map.Icon.get()
						mapIconGet = mapIcon.get();
					}
			}
			if ((dirtyFlags & 0x26l) != 0) {

					if (map != null) {
						// read map.OpenBodyShow
						mapOpenBodyShow = map.OpenBodyShow;
					}
					// Does the same for OpenBodyShow in slot 1, which feeds bit 0x2.
					updateRegistration(1, mapOpenBodyShow);
					if (mapOpenBodyShow != null) {
						// read map.OpenBodyShow.get()
						mapOpenBodyShowGet = mapOpenBodyShow.get();
					}
			}
			// zoomScale and scale are plain getters and are not registered. They refresh only
			// through bits 0x8 and 0x10, which the model's own notifications raise, or through 0x4
			// and 0x20.
			if ((dirtyFlags & 0x2cl) != 0) {

					if (map != null) {
						// read map.zoomScale
						mapZoomScale = map.getZoomScale();
					}
			}
			if ((dirtyFlags & 0x34l) != 0) {

					if (map != null) {
						// read map.scale
						mapScale = map.getScale();
					}
			}
		}
		if ((dirtyFlags & 0x25l) != 0) {

			android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconLy, mapIconGet);
		}
		if ((dirtyFlags & 0x34l) != 0) {

			android.databinding.adapters.TextViewBindingAdapter.setText(this.mapDistanceScale, mapScale);
		}
		// Listeners are attached only on a full invalidation. Each one reads mMap when clicked, so
		// replacing the model needs no reattachment.
		if ((dirtyFlags & 0x20l) != 0) {

			this.mapModeChange.setOnClickListener(mCallback119);
			this.mboundView3.setOnClickListener(mCallback115);
			this.mboundView6.setOnClickListener(mCallback116);
			this.mboundView7.setOnClickListener(mCallback117);
			this.mboundView8.setOnClickListener(mCallback118);
		}
		if ((dirtyFlags & 0x2cl) != 0) {

			android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mapZoomScale);
		}
		if ((dirtyFlags & 0x26l) != 0) {

			// The int from OpenBodyShow goes straight to setVisibility, so it has to hold one of
			// View.VISIBLE, INVISIBLE or GONE.
			this.mboundView5.setVisibility(mapOpenBodyShowGet);
		}
	}
	/**
	 * Routes clicks by source id: 1 from mboundView3, 2 from mboundView6, 3 from mboundView7, 4
	 * from mboundView8 and 5 from mapModeChange. Each case reads mMap at that moment and does
	 * nothing while it is null.
	 */
	public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
		switch(sourceId) {
			case 1: {
				com.tordaren.sport.rujun.app.viewmodel.TrackSearchDetailViewModel map = mMap;
				// map != null
				boolean mapJavaLangObjectNull = false;



				mapJavaLangObjectNull = (map) != (null);
				if (mapJavaLangObjectNull) {




					map.showChange();
				}
				break;
			}
			case 2: {
				com.tordaren.sport.rujun.app.viewmodel.TrackSearchDetailViewModel map = mMap;
				// map != null
				boolean mapJavaLangObjectNull = false;



				mapJavaLangObjectNull = (map) != (null);
				if (mapJavaLangObjectNull) {




					map.onRoadPlanPoint();
				}
				break;
			}
			case 3: {
				com.tordaren.sport.rujun.app.viewmodel.TrackSearchDetailViewModel map = mMap;
				// map != null
				boolean mapJavaLangObjectNull = false;



				mapJavaLangObjectNull = (map) != (null);
				if (mapJavaLangObjectNull) {




					map.comment();
				}
				break;
			}
			case 4: {
				com.tordaren.sport.rujun.app.viewmodel.TrackSearchDetailViewModel map = mMap;
				// map != null
				boolean mapJavaLangObjectNull = false;



				mapJavaLangObjectNull = (map) != (null);
				if (mapJavaLangObjectNull) {




					map.onSyncTrack();
				}
				break;
			}
			case 5: {
				com.tordaren.sport.rujun.app.viewmodel.TrackSearchDetailViewModel map = mMap;
				// map != null
				boolean mapJavaLangObjectNull = false;



				mapJavaLangObjectNull = (map) != (null);
				if (mapJavaLangObjectNull) {




					map.mapModeChange();
				}
				break;
			}
		}
	}
	/**
	 * Bit meanings are listed below. The full-width initial value is replaced by the constructor's
	 * call to invalidateAll.
	 */
	private  long mDirtyFlags = 0xffffffffffffffffl;
	/* flag mapping
		flag 0 (0x1l): map.Icon
		flag 1 (0x2l): map.OpenBodyShow
		flag 2 (0x4l): map
		flag 3 (0x8l): map.zoomScale
		flag 4 (0x10l): map.scale
		flag 5 (0x20l): click listeners
	flag mapping end*/
}
