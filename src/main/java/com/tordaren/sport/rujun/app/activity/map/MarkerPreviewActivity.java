/*
 * Lets the user walk through the points of a track held in the shared HYGblData.tempTrack, choose
 * one, and open AddMarkerActivity to create, edit or delete a marker there. onCreate works on a
 * copy of that track, binds the views and starts the map. The map's first camera-finish callback
 * runs initFirst, which draws the track after 500 ms and then chains initLocationSuccess to select
 * point 0 after another 500 ms. The seek bar and the previous and next buttons all lead to
 * onSelectedPointChanged, which keeps the selection indices in step. Leaving the screen writes the
 * edited copy back to the global and returns RESULT_OK.
 */
package com.tordaren.sport.rujun.app.activity.map;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.base.util.ParcelHelper;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.DetailPoint;
import com.tordaren.library.common.bean.GpsPoint;
import com.tordaren.library.common.bean.MarkPoint;
import com.tordaren.library.common.bean.Track;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.map.TrackMapView;
import com.tordaren.library.common.util.AMapUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.util.ScreenUtil;
import com.tordaren.sport.rujun.R;

import java.util.LinkedList;

public class MarkerPreviewActivity extends CustTitleWhiteActivity {

	protected Handler mHandler;
	private Track mTrack;
	private TrackMapView mTrackMapView = null;
	private ImageView mSwitchMapImageView = null;
	private SeekBar mTrackSeekbar = null;
	private View mPrePointView = null;
	private View mNextPointView = null;
	private TextView mSelectedPointTextView = null;
	private Button mAddButton = null;
	private LinearLayout mPointSelectPanel = null;

	/**
	 * These three lists are reassigned in onCreate from the copied track, so their initial empty
	 * values only hold until then.
	 */
	private LinkedList<DetailPoint> mLatLngList = new LinkedList<>(); // 轨迹点
	private LinkedList<GpsPoint> mCenterPositionList = new LinkedList<>();
	private LinkedList<MarkPoint> markerPointList = new LinkedList<>();
	/**
	 * Stays null until the first selection, so mAddListener does nothing before the track has been
	 * drawn.
	 */
	private DetailPoint mSelPoint = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.hy_activity_mark_preview);
		FitStateUI.setImmersionStateMode(this);

		setTitle(R.string.hy_map_add_marker_activity_title);
		setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The intent carries no data; the caller gets the edits only through the copy
				// written back to HYGblData.tempTrack.
				Intent intent = new Intent();
				HYGblData.tempTrack = (Track) ParcelHelper.copy(mTrack);
				setResult(RESULT_OK, intent);
				finish();
			}
		}, null);

		mHandler = new Handler(this.getMainLooper());
		// Working on a copy leaves the global unchanged until the user leaves the screen by back
		// or the title icon.
		mTrack = (Track) ParcelHelper.copy(HYGblData.tempTrack);
		// 中心点
		mCenterPositionList = mTrack.getCenterPointList();

		//轨迹点
		mLatLngList = mTrack.getNaviPointList();

		//标记点
		markerPointList = mTrack.getMarkPointList();

		// Views must be bound first, because setupTrackMapView and setupView dereference the
		// fields that installView fills.
		installView();
		setupTrackMapView(savedInstanceState);
		setupView();
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		HYGblData.tempTrack = (Track) ParcelHelper.copy(mTrack);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mTrackMapView != null)
			mTrackMapView.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
		if (mTrackMapView != null)
			mTrackMapView.onPause();
	}

	@Override
	public void onDestroy() {
		if (mHandler != null) {
			// Clearing pending callbacks and nulling mHandler stops the delayed runnables; both
			// runnables also check mHandler before touching views or the map.
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}

		if (mTrackMapView != null) {
			mTrackMapView.onDestroy();
			mTrackMapView = null;
		}
		super.onDestroy();
	}

	private void installView() {
		mTrackMapView = (TrackMapView) findViewById(R.id.markpointpreviewact_mapView);
		mSwitchMapImageView = (ImageView) findViewById(R.id.markpointpreviewact_imageView_switch_map);
		mTrackSeekbar = (SeekBar) findViewById(R.id.markpointpreviewact_seekBar_selector);
		mPrePointView = (View) findViewById(R.id.markpointpreviewact_view_prepoint);
		mNextPointView = (View) findViewById(R.id.markpointpreviewact_view_nextpoint);
		mSelectedPointTextView = (TextView) findViewById(R.id.markpointpreviewact_textView_selected_latlng);
		mAddButton = (Button) findViewById(R.id.markpointpreviewact_button_add);
		mPointSelectPanel = (LinearLayout) findViewById(R.id.markpointpreviewact_linearLayout_panel);
	}

	/**
	 * Adds up the straight-line distances between consecutive navi points from index 0 to
	 * currentSeek and truncates the sum to whole metres. For example, legs of 100.4 m and 50.3 m
	 * with currentSeek 2 give 150, and currentSeek 0 gives 0. currentSeek must be below the size
	 * of the point list.
	 */
	public int calculateDistance(int currentSeek) {
		float dis = 0;
		for (int i = 1; i <= currentSeek; i++) {
			dis += AMapUtils.calculateLineDistance(AMapUtil.parseGpsToLatLng(mTrack.getNaviPointList().get(i - 1).getLatLng()), AMapUtil.parseGpsToLatLng(mTrack.getNaviPointList().get(i).getLatLng()));
		}
		return (int) dis;
	}

	/**
	 * Waits 500 ms so the map has settled, then fits the track into the view and draws the centre
	 * points and markers. With an empty point list nothing is drawn, no point is selected and the
	 * seek bar max is never set.
	 */
	private void initFirst() {
		if (mHandler != null)
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (MarkerPreviewActivity.this.mHandler != null) {
						if (mLatLngList.size() > 0) {
							mTrackMapView.importNavi(mLatLngList, mTrack.getmSportName() == 6, ScreenUtil.dp2Px(20), ScreenUtil.dp2Px(60), ScreenUtil.dp2Px(20), ScreenUtil.dp2Px(200));
							initLocationSuccess();
							mTrackMapView.drawCenter(mCenterPositionList);
							mTrackMapView.drawTrackMarker(markerPointList);
						}
					}
				}
			}, 500);
	}

	private void setupTrackMapView(Bundle savedInstanceState) {
		if (mTrackMapView != null) {
			mTrackMapView.init(savedInstanceState, false, true);
			mTrackMapView.setListener(mMapViewListener);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mTrackMapView != null) mTrackMapView.onSaveInstanceState(outState);
	}


	/**
	 * Selects the first point and limits the seek bar to the last index; 120 points give a range
	 * of 0 to 119.
	 */
	private void initLocationSuccess() {
		if (mHandler != null)
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (MarkerPreviewActivity.this.mHandler != null) {
						MarkerPreviewActivity.this.onSelectedPointChanged(0);
						MarkerPreviewActivity.this.mTrackSeekbar.setMax(mLatLngList.size() - 1);
					}
				}
			}, 500);
	}

	private void setupView() {
		mSwitchMapImageView.setOnClickListener(mSwitchMapListener);
		mPrePointView.setOnClickListener(mPrePointListener);
		mNextPointView.setOnClickListener(mNextPointListener);
		mAddButton.setOnClickListener(mAddListener);
		// Both indices start at 0, so the first moveTo goes from point 0 to point 0.
		mCurLatLngIndex = 0;
		mLastLatLngIndex = 0;
		mTrackSeekbar.setProgress(0);

		mTrackSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// The previous and next buttons update mCurLatLngIndex before calling setProgress,
				// so this check stops a second onSelectedPointChanged for the same step.
				if (progress == mCurLatLngIndex) {
					return;
				}

				MarkerPreviewActivity.this.onSelectedPointChanged(progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	/**
	 * Indices past the end are ignored. The camera moves from the last selected point to the new
	 * one. mLastLatLngIndex is updated only after moveTo, so the next move starts from this point.
	 */
	private void onSelectedPointChanged(int posIndex) {
		if (posIndex >= mLatLngList.size()) {
			return;
		}

		mCurLatLngIndex = posIndex;
		mSelPoint = mLatLngList.get(posIndex);

		if (mTrackMapView != null)
			mTrackMapView.moveTo(mLatLngList.get(mLastLatLngIndex).getLatLng(), mSelPoint.getLatLng());

		mLastLatLngIndex = mCurLatLngIndex;
		mSelectedPointTextView.setText(latLngToEN(mSelPoint.getLatLng()));
	}

	/**
	 * Prints six decimals with hemisphere letters; for example, (39.9, -75.1) becomes
	 * "39.900000°N,75.100000°W". A zero value takes the S or W branch, and a null point gives an
	 * empty string. String.format uses the default locale, so the decimal separator may be a
	 * comma.
	 */
	public String latLngToEN(GpsPoint latLng) {
		String ENPoint = "";

		if (latLng != null) {
			if (latLng.getLat() > 0) {
				ENPoint = String.format("%.6f", latLng.getLat()) + "°N,";
			} else {
				ENPoint = String.format("%.6f", (-latLng.getLat())) + "°S,";
			}

			if (latLng.getLng() > 0) {
				ENPoint += String.format("%.6f", latLng.getLng()) + "°E";
			} else {
				ENPoint += String.format("%.6f", (-latLng.getLng())) + "°W";
			}
		}

		return ENPoint;
	}

	/* flag info */
	private int mCurLatLngIndex = 0;
	/**
	 * After each onSelectedPointChanged, this equals mCurLatLngIndex; it holds the point the
	 * camera last moved to.
	 */
	private int mLastLatLngIndex = 0;


	private View.OnClickListener mZoomInListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mTrackMapView == null) {
				return;
			}
			mTrackMapView.zoom(true);
		}
	};

	private View.OnClickListener mZoomOutListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mTrackMapView == null) {
				return;
			}
			mTrackMapView.zoom(false);
		}
	};

	private View.OnClickListener mResetCurLocListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mTrackMapView == null) {
				return;
			}
			mTrackMapView.resetMyLocation();
		}
	};

	/**
	 * The dialog is shown before setContentView, so the window exists when its layout is replaced.
	 * It spans the full width at the top, and each of its three rows sets a map type and closes
	 * the dialog.
	 */
	private View.OnClickListener mSwitchMapListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final AlertDialog dlg = new AlertDialog.Builder(MarkerPreviewActivity.this, R.style.DialogStyle).create();
			dlg.show();
			dlg.setCancelable(true);
			Window window = dlg.getWindow();
			window.setContentView(R.layout.hy_dialog_map_mode);

			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;

			window.setGravity(Gravity.TOP);
			window.setAttributes(lp);

			View mBackView = window.findViewById(R.id.mapfrag_mode_ll_1);
			mBackView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mTrackMapView != null) {
						mTrackMapView.setMapType(1);
					}
					dlg.dismiss();
				}
			});

			View ll2 = window.findViewById(R.id.mapfrag_mode_ll_2);
			ll2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mTrackMapView != null) {
						mTrackMapView.setMapType(2);
					}
					dlg.dismiss();
				}
			});
			View ll3 = window.findViewById(R.id.mapfrag_mode_ll_3);
			ll3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mTrackMapView != null) {
						mTrackMapView.setMapType(4);
					}
					dlg.dismiss();
				}
			});
		}
	};


	private View.OnClickListener mPrePointListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// At index 0 there is no earlier point, so the index is clamped and the selection
			// stays put.
			if (MarkerPreviewActivity.this.mCurLatLngIndex > 0) {
				MarkerPreviewActivity.this.mCurLatLngIndex--;
				mTrackSeekbar.setProgress(mCurLatLngIndex);
				MarkerPreviewActivity.this.onSelectedPointChanged(mCurLatLngIndex);
			} else {
				MarkerPreviewActivity.this.mCurLatLngIndex = 0;
			}
		}
	};

	private View.OnClickListener mNextPointListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The upper bound is the last index; on an empty list the else branch sets the index
			// to -1.
			if (MarkerPreviewActivity.this.mCurLatLngIndex < mLatLngList.size() - 1) {
				MarkerPreviewActivity.this.mCurLatLngIndex++;
				mTrackSeekbar.setProgress(mCurLatLngIndex);
				MarkerPreviewActivity.this.onSelectedPointChanged(mCurLatLngIndex);
			} else {
				MarkerPreviewActivity.this.mCurLatLngIndex = mLatLngList.size() - 1;
			}
		}
	};

	/**
	 * Builds a MarkPoint for the selected point. If an equal marker already exists, that stored
	 * marker is sent instead, so the editor gets its saved fields. Only new markers count toward
	 * the 20-marker limit.
	 */
	private View.OnClickListener mAddListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) //添加标签
		{
			if (mSelPoint == null)
				return;

			MarkPoint point = new MarkPoint(mSelPoint.getLatLng());
			point.setFartherPosition(mSelPoint.getFartherPosition());

			if (markerPointList.contains(point)) {
				for (int i = 0, size = markerPointList.size(); i < size; i++) {
					if (point.equals(markerPointList.get(i))) {
						point = markerPointList.get(i);
						break;
					}
				}
			} else {
				if (markerPointList.size() >= 20) //最多添加20个标记点
				{
					ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_track_map_marker_add_point_max));
					return;
				}
			}

			// A rate outside (0, 2] is treated as 1. For example, a rate of 1.05 over 1000 m
			// stores 1050.
			float distRate = mTrack.getDistRate();
			if (distRate > 2 || distRate <= 0) {
				distRate = 1;
			}
			point.setDistance((int) (distRate * calculateDistance(mCurLatLngIndex)));
			Intent intent = new Intent(mContext, AddMarkerActivity.class);
			intent.putExtra("extra_data", point);
			intent.putExtra("markerHasPhoto", mTrack.isMarkerHasPhoto());
			startActivityForResult(intent, 1002);
		}
	};

	private TrackMapView.MapViewListener mMapViewListener = new TrackMapView.MapViewListener() {
		// initFirst runs only on the first camera-change completion; later camera moves do nothing
		// here.
		boolean isFirst = true;

		@Override
		public void onLocationChanged(boolean hasLocated) {
		}

		@Override
		public void onBearingChanged(float bearing) {
		}

		@Override
		public void onCameraChangeFinish(GpsPoint pos) {
			if (isFirst) {
				isFirst = false;
				initFirst();
			}
		}

		@Override
		public void onScaleChanged(GpsPoint pos) {
		}

		@Override
		public void onCityChanged(String cityName) {
		}
	};

	/**
	 * The requestCode is not checked. A "delete" result removes the marker equal to the current
	 * selection. Any other result with a named marker replaces an equal marker, or appends it, and
	 * then redraws. This relies on mSelPoint still being the point that opened the editor.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			String operate = data.getStringExtra("operate");
			MarkPoint markpoint = data.getParcelableExtra("markerpoint");

			if ("delete".equals(operate)) {
				MarkPoint point = new MarkPoint(mSelPoint.getLatLng());
				point.setFartherPosition(mSelPoint.getFartherPosition());
				if (markerPointList.contains(point)) {
					markerPointList.remove(point);
					mTrackMapView.drawTrackMarker(markerPointList);
				}
			} else {
				if (markpoint != null && !TextUtils.isEmpty(markpoint.getName())) {
					markpoint.setFartherPosition(mSelPoint.getFartherPosition());
					if (markerPointList.contains(markpoint)) {
						markerPointList.remove(markpoint);
					}
					markerPointList.add(markpoint);
					mTrackMapView.drawTrackMarker(markerPointList);
				}
			}
		}
	}
}
