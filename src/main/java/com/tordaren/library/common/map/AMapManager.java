/*
 * Wraps one AMap instance and draws sport tracks, markers and camera moves on it. Track lists of
 * DetailPoint, GpsPoint or MarkPoint are converted to LatLng through AMapUtil before anything is
 * drawn. The drawn overlays are kept in fields: the last polyline, the start and end markers, the
 * per-segment polylines, the reversal markers and one animated SmoothMoveMarker. Each redraw
 * method removes the overlays it drew last time before it adds new ones. After onDestory drops the
 * map reference, the methods that check aMap return without drawing.
 */
package com.tordaren.library.common.map;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.tordaren.base.util.DimensionConvert;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.R;
import com.tordaren.library.common.bean.DetailPoint;
import com.tordaren.library.common.bean.GpsPoint;
import com.tordaren.library.common.bean.MarkPoint;
import com.tordaren.library.common.util.AMapUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AMapManager {

	/**
	 * The map every overlay is added to; set once in the constructor and nulled by onDestory.
	 */
	private AMap aMap;
	/**
	 * The polyline most recently added by drawLine.
	 */
	Polyline roadDottePolyline;
	/**
	 * Start and end markers from drawNavi, removed at the start of the next drawNavi call.
	 */
	Marker beginMarker;
	Marker endMarker;

	/**
	 * The single animated marker shared by moveTo, movePathLine and clearSmoothMarker.
	 */
	SmoothMoveMarker smoothMarker;
	/**
	 * Reversal markers from drawSportNavi. The list is created on the first non-gradient call and
	 * emptied on later ones.
	 */
	List<Marker> ironReversingMarkerList;
	/**
	 * One polyline per run of equal fartherPosition values drawn by drawIron, so drawNavi can
	 * remove them all.
	 */
	List<Polyline> ironPolylineList = new ArrayList<>();

	public AMapManager(AMap aMap) {
		// A new instance starts with a null field, so the given map is always stored.
		if (this.aMap == null) {
			this.aMap = aMap;
		}
	}

	/**
	 * Uses the default icon and a one-second interval, with a red stroke and a semi-transparent
	 * red fill.
	 */
	public MyLocationStyle createMyLocationStyle(){
		return createMyLocationStyle(R.drawable.map_my_location_icon,1000,Color.parseColor("#ff1c44"),Color.parseColor("#33ff2929"));
	}

	public MyLocationStyle createMyLocationStyle(int resId,int interval) {
		return createMyLocationStyle(resId,interval,Color.parseColor("#ff1c44"),Color.parseColor("#33ff2929"));
	}

	public MyLocationStyle createMyLocationStyle(int resId,int interval,int strokeColor,int fillColor) {
		return createMyLocationStyle(resId, interval, strokeColor, fillColor, false);
	}
	
	/**
	 * 
	 * @param resId  小蓝点图标
	 * @param interval  定位时间间隔  为0时 为单次定位
	 * @param followCamera  是否跟随地图中心
	 * @return MyLocationStyle
	 */
	public MyLocationStyle createMyLocationStyle(int resId,int interval,int strokeColor,int fillColor, boolean followCamera) {
		// The icon bitmap is decoded from app resources through the CommonApp singleton, so that
		// instance must exist first.
		MyLocationStyle myLocationStyle = new MyLocationStyle(); 
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
				CommonApp.getInstance().getResources(), resId))); // 设置小蓝点的图标
		// A colour of 0 is replaced by transparent; any other colour is kept.
		if(strokeColor != 0){
			myLocationStyle.strokeColor(strokeColor);// 设置圆形的边框颜色
		}else{
			myLocationStyle.strokeColor(Color.parseColor("#00000000"));// 设置圆形的边框颜色
		}

		if(fillColor != 0){
			myLocationStyle.radiusFillColor(fillColor);// 设置圆形的填充颜色
		}else{
			myLocationStyle.radiusFillColor(Color.parseColor("#00000000"));// 设置圆形的填充颜色
		}
		// The location type is chosen in this order: 4 when following the camera, whatever the
		// interval; otherwise 0 for an interval of 0 and 1 for any other interval.
		if(followCamera){
			myLocationStyle.myLocationType(4); 
			myLocationStyle.anchor(0.5f, 0.5f);
			myLocationStyle.interval(interval);
		}else if(interval == 0){
			myLocationStyle.myLocationType(0); 
		}else{
			myLocationStyle.myLocationType(1); 
		}
		// The interval is always applied, including 0, which the branch above pairs with type 0.
		myLocationStyle.interval(interval);
		return myLocationStyle;
	}

	/**
	 * Zoom buttons, the location button, the scale bar and the compass are switched together. The
	 * logo margin is set to -50 whether show is true or false.
	 */
	public void showZoom(boolean show) {
		if(aMap != null){
			UiSettings uiSettings = aMap.getUiSettings();
			uiSettings.setZoomControlsEnabled(show);
			uiSettings.setMyLocationButtonEnabled(show);// 设置默认定位按钮是否显示
			uiSettings.setScaleControlsEnabled(show);
			uiSettings.setLogoBottomMargin(-50);
			uiSettings.setCompassEnabled(show);
		}
	}

	/**
	 * true zooms in by one level and false zooms out, both animated.
	 */
	public void zoom(boolean isFurther) {
		if (aMap != null) {
			aMap.animateCamera(isFurther ? CameraUpdateFactory.zoomIn() : CameraUpdateFactory.zoomOut());
		}
	}

	/**
	 * Keeps the current zoom level and only re-centres. A null position is ignored.
	 */
	public void moveToCenter(LatLng latLng) {
		if (latLng == null) {
			return;
		}
		if (aMap != null)
			aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
	}

	/**
	 * Re-centres and sets zoom level tLevel in one camera update, without animation.
	 */
	public void moveToCenter(LatLng latLng, float tLevel) {
		if (latLng == null) {
			return;
		}
		if (aMap != null)
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, tLevel));
	}

	/**
	 * 按类型画点标记
	 * @param type
	 * @return
	 */
	public Marker drawPoint(boolean isVisible,int type, LatLng tLatLng) {
		return drawPoint(isVisible, type, tLatLng, false);
	}

	/**
	 * Adds a marker whose icon and anchor come from createMarkerOpt(type). The position is set
	 * after the add, and the marker is returned so the caller can remove it later. Returns null
	 * when the position or the map is missing.
	 */
	public Marker drawPoint(boolean isVisible,int type, LatLng tLatLng, boolean isClick) {
		if (tLatLng == null || aMap == null)
			return null;
		MarkerOptions mMarkerOption = createMarkerOpt(type);
		Marker marker = aMap.addMarker(mMarkerOption);
		marker.setPosition(tLatLng);
		marker.setVisible(isVisible);// 开发者可以调用setVisible()方法设置点标记图片是否显示，调用isVisible()获取当前点标记图片是否显示
		marker.setClickable(isClick);
		return marker;
	}

	/**
	 * Same steps as drawPoint with a click flag; id is read as a MapConstant marker type.
	 */
	public Marker drawDot(boolean isVisible,int id,LatLng tLatLng, boolean isClick){
		if(tLatLng == null || aMap == null){
			return null;
		}
		MarkerOptions mMarkerOption = createMarkerOpt(id);
		Marker marker = aMap.addMarker(mMarkerOption);
		marker.setPosition(tLatLng);
		marker.setVisible(isVisible);
		marker.setClickable(isClick);
		return marker;
	}

	/**
	 * Draws a centred marker from any resource id. The type argument is not read, and the marker
	 * is not returned, so the caller cannot remove it later.
	 */
	public void drawPoint(boolean isVisible,int type, LatLng tLatLng, int resID) {
		if (tLatLng == null || aMap == null) {
			return;
		}
		MarkerOptions mMarkerOption = new MarkerOptions().
				icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
						CommonApp.getInstance().getResources(), resID))).
				anchor(0.5f, 0.5f);
		Marker marker = aMap.addMarker(mMarkerOption);
		marker.setPosition(tLatLng);
		marker.setVisible(isVisible);
		marker.setClickable(false);
	}

	/**
	 * 绘制运动中的当前点
	 * @param last
	 * @param now
	 * @param CurrentDrawable
	 * @return
	 */
	public SmoothMoveMarker moveTo(LatLng last, LatLng now,int CurrentDrawable) {
		// Animates from last to now over one second. The marker from the previous call is hidden
		// and destroyed first, so only one exists at a time.
		if(aMap == null){
			return null;
		}
		List<LatLng> list = new ArrayList<>();
		list.add(last);
		list.add(now);
		if (smoothMarker != null){
			smoothMarker.setVisible(false);
			smoothMarker.destroy();
			smoothMarker = null;
		}
		smoothMarker = new SmoothMoveMarker(aMap);
		smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(CurrentDrawable));
		// The inner marker can be null here, so the non-clickable flag is set only when it exists.
		if(smoothMarker.getMarker() != null){
			smoothMarker.getMarker().setClickable(false);
		}
		smoothMarker.setPoints(list);
		smoothMarker.setTotalDuration(1);
		smoothMarker.startSmoothMove();
		return smoothMarker;
	}

	/**
	 * Hides and destroys the animated marker if present; calling it again does nothing.
	 */
	public void clearSmoothMarker(){
		if (smoothMarker != null){
			smoothMarker.setVisible(false);
			smoothMarker.destroy();
			smoothMarker = null;
		}
	}

	/**
	 * Maps a MapConstant marker type to options with a resource icon. Most types are anchored at
	 * the icon centre. MARKER_CENTER and MARKER_MY_POSITION set no anchor and keep the library
	 * default. Any unlisted type returns null.
	 */
	public MarkerOptions createMarkerOpt(int type) {
		MarkerOptions mMarkerOption = null;
		switch (type) {
		case MapConstant.MARKER_MID:
			mMarkerOption = new MarkerOptions()
					.icon(BitmapDescriptorFactory
							.fromBitmap(BitmapFactory.decodeResource(CommonApp.getInstance().getResources(),
									R.mipmap.locusplan_icon_dot)))
					.anchor(0.5F, 0.5F);
			break;

		case MapConstant.MARKER_START:
			mMarkerOption = new MarkerOptions()
					.icon(BitmapDescriptorFactory
							.fromBitmap(BitmapFactory.decodeResource(CommonApp.getInstance().getResources(),
									R.mipmap.mark_icon_xuandian_start)))
					.anchor(0.5F, 0.5F);
			break;


		case MapConstant.MARKER_CENTER:
			mMarkerOption = new MarkerOptions()
					.icon(BitmapDescriptorFactory
							.fromBitmap(BitmapFactory.decodeResource(CommonApp.getInstance().getResources(),
									R.mipmap.mark_icon_xuandian)));
			break;


		case MapConstant.MARKER_END:
			mMarkerOption = new MarkerOptions()
					.icon(BitmapDescriptorFactory
							.fromBitmap(BitmapFactory.decodeResource(CommonApp.getInstance().getResources(),
									R.drawable.map_road_plan_end_point)))
					.anchor(0.5F, 0.5F);
			break;

		case MapConstant.MARKER_ADD_POINT:
			mMarkerOption = new MarkerOptions()
					.icon(BitmapDescriptorFactory
							.fromBitmap(BitmapFactory.decodeResource(CommonApp.getInstance().getResources(),
									R.drawable.map_add_point_move_icon)))
					.anchor(0.5F, 0.5F);

			break;
		case MapConstant.MARKER_SPORT_START:

			mMarkerOption = new MarkerOptions()
					.icon(BitmapDescriptorFactory
							.fromBitmap(BitmapFactory.decodeResource(CommonApp.getInstance().getResources(),
									R.drawable.mark_sport_begin)))
					.anchor(0.5F, 0.5F);

			break;
		case MapConstant.MARKER_SPORT_END:
			mMarkerOption = new MarkerOptions()
					.icon(BitmapDescriptorFactory
							.fromBitmap(BitmapFactory.decodeResource(CommonApp.getInstance().getResources(),
									R.drawable.mark_sport_end)))
					.anchor(0.5F, 0.5F);

			break;

			case MapConstant.MARKER_TRACK:
				mMarkerOption = new MarkerOptions()
						.icon(BitmapDescriptorFactory
								.fromBitmap(BitmapFactory.decodeResource(CommonApp.getInstance().getResources(),
										R.drawable.track_add_marker)))
						.anchor(0.5F, 0.5F);
				break;

		case MapConstant.MARKER_MY_POSITION:
			mMarkerOption = new MarkerOptions()
					.icon(BitmapDescriptorFactory
							.fromBitmap(BitmapFactory.decodeResource(CommonApp.getInstance().getResources(),
									R.drawable.map_my_location_icon)));
			break;
		case MapConstant.MARKER_IRON_REVERS:
			mMarkerOption = new MarkerOptions()
					.icon(BitmapDescriptorFactory
							.fromBitmap(BitmapFactory.decodeResource(CommonApp.getInstance().getResources(),
									R.drawable.iron_revers_marker)))
					.anchor(0.5F, 0.5F);
			break;
		case MapConstant.MARKER_PAUSE_POINT:
			mMarkerOption = new MarkerOptions()
					.icon(BitmapDescriptorFactory
							.fromBitmap(BitmapFactory.decodeResource(CommonApp.getInstance().getResources(),
									R.drawable.iron_pause_marker)))
					.anchor(0.5F, 0.5F);
			break;
		case MapConstant.MARKER_PAUSE_END_POINT:
			mMarkerOption = new MarkerOptions()
					.icon(BitmapDescriptorFactory
							.fromBitmap(BitmapFactory.decodeResource(CommonApp.getInstance().getResources(),
									R.drawable.iron_pause_end_marker)))
					.anchor(0.5F, 0.5F);
			break;

		}
		return mMarkerOption;
	}

	/**
	 * Builds a marker icon by inflating map_laps_view, setting its text and rendering the view to
	 * a bitmap. With null or empty text the label's background is removed, which leaves a blank
	 * icon.
	 */
	public MarkerOptions createLapsMarkerOptions(LatLng l, String text) {
		MarkerOptions options = new MarkerOptions();
		options.position(l);
		options.draggable(false);
		View view = android.view.View.inflate(CommonApp.getInstance(), R.layout.map_laps_view, null);
		TextView laps_tv = view.findViewById(R.id.laps_tv);
		if (!TextUtils.isEmpty(text)) {
			laps_tv.setText(text);
		} else {
			laps_tv.setBackgroundResource(0);
		}
		BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(AMapUtil.convertViewToBitmap(view));
		options.icon(descriptor);
		return options;
	}

	/**
	 * Like createLapsMarkerOptions, but the label shows the index as a decimal string. For
	 * example, 3 becomes "3".
	 */
	public MarkerOptions createDotMarkerOptions(LatLng l, int index) {
		MarkerOptions options = new MarkerOptions();
		options.position(l);
		options.draggable(false);
		View view = android.view.View.inflate(CommonApp.getInstance(), R.layout.map_dot_view, null);
		TextView laps_tv = view.findViewById(R.id.dot_tv);
		laps_tv.setText(index+"");
		BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(AMapUtil.convertViewToBitmap(view));
		options.icon(descriptor);
		return options;
	}

	/**
	 * Clears the previous route's polylines and start and end markers before drawing, so repeated
	 * calls do not stack. With isIron false the whole track is one textured line of type 1. With
	 * isIron true the track is split into runs by fartherPosition.
	 */
	public void drawNavi(LinkedList<DetailPoint> trackList, boolean isIron) {
		if (aMap == null || trackList == null || trackList.size() == 0) {
			return;
		}

		if(roadDottePolyline != null){
			roadDottePolyline.remove();
		}
		for (Polyline line : ironPolylineList) {
			line.remove();
		}
		ironPolylineList.clear();

		if (beginMarker != null) {
			beginMarker.remove();
		}
		if (endMarker != null) {
			endMarker.remove();
		}


		if (!isIron) {
			ArrayList<LatLng> mRoadLatLngList = new ArrayList<>();
			int size = trackList.size();
			for (int i = 0; i < size; i++) {
				LatLng l = AMapUtil.parseGpsToLatLng(trackList.get(i).getLatLng());
				mRoadLatLngList.add(l);
			}
			// Start and end markers are only placed when there are at least two points; a
			// one-point track still gets a line.
			if (mRoadLatLngList.size() >= 2) {
				beginMarker = drawPoint(true,MapConstant.MARKER_SPORT_START, mRoadLatLngList.get(0));
				endMarker = drawPoint(true,MapConstant.MARKER_SPORT_END, mRoadLatLngList.get(trackList.size() - 1));
			}
			drawLine(mRoadLatLngList, 1);
		} else {
			if (trackList.size() >= 2) {
				beginMarker = drawPoint(true, MapConstant.MARKER_SPORT_START, AMapUtil.parseGpsToLatLng(trackList.getFirst().getLatLng()));
				endMarker = drawPoint(true, MapConstant.MARKER_SPORT_END, AMapUtil.parseGpsToLatLng(trackList.getLast().getLatLng()));
			}
			// drawIron returns the index just past the run it drew. Each call uses at least one
			// point, so this loop ends after size points.
			int begin = 0;
			int size = trackList.size();
			while (begin < size) {
				begin = drawIron(trackList, begin);
			}
		}

	}

	/**
	 * Draws one line with per-point colours, gradient when isRainbow is true. In non-gradient mode
	 * it also marks where fartherPosition changes to or from 1 or 3.
	 */
	public Polyline drawSportNavi(LinkedList<DetailPoint> trackList, List<Integer> colorList, boolean isRainbow) {
		if (aMap == null || trackList == null || trackList.size() == 0) {
			return null;
		}
		ArrayList<LatLng> mRoadLatLngList = new ArrayList<>();
		int size = trackList.size();
		for (int i = 0; i < size; i++) {
			LatLng l = AMapUtil.parseGpsToLatLng(trackList.get(i).getLatLng());
			mRoadLatLngList.add(l);
		}
		Polyline polyline = drawSportLine(mRoadLatLngList, colorList,isRainbow);
		if(!isRainbow){
			if(ironReversingMarkerList == null){
				ironReversingMarkerList = new ArrayList<>();
			}else{
				for (Marker p : ironReversingMarkerList) {
					p.remove();
				}
				ironReversingMarkerList.clear();
			}
			// Starts at position 0, so a first point with position 1 or 3 gets a marker. Example:
			// positions 0, 2, 1, 1 give a single marker at index 2 (2 to 1); 0 to 2 involves
			// neither 1 nor 3.
			int position = 0;
			size = trackList.size();
			for(int i=0; i<size; i++){
				DetailPoint point = trackList.get(i);
				int fartherPosition = point.getFartherPosition();
				if(fartherPosition != position){
					if((fartherPosition == 1 || fartherPosition == 3) ||
							(position == 1 || position == 3)){
						drawIronReversMarker(AMapUtil.parseGpsToLatLng(trackList.get(i).getLatLng()));
					}
				}
				position = fartherPosition;
			}
		}
		return polyline;
	}

	/**
	 * Requires ironReversingMarkerList to be non-null, which drawSportNavi ensures before it calls
	 * this.
	 */
	private void drawIronReversMarker(LatLng latLng) {
		Marker p = drawPoint(true,MapConstant.MARKER_IRON_REVERS, latLng);
		p.setClickable(false);
		ironReversingMarkerList.add(p);
	}

	/**
	 * Draws plain GPS points as one type-1 line with start and end markers. Overlays from earlier
	 * calls are not stored or removed here.
	 */
	public void drawNaviFromGps(ArrayList<GpsPoint> trackList) {
		if (aMap == null || trackList == null || trackList.size() == 0) {
			return;
		}

		ArrayList<LatLng> mRoadLatLngList = new ArrayList<LatLng>();
		int size = trackList.size();

		for (int i = 0; i < size; i++) {
			LatLng l = AMapUtil.parseGpsToLatLng(trackList.get(i));
			mRoadLatLngList.add(l);
		}
		if (mRoadLatLngList.size() >= 2) {
			drawPoint(true,MapConstant.MARKER_SPORT_START, mRoadLatLngList.get(0));
			drawPoint(true,MapConstant.MARKER_SPORT_END, mRoadLatLngList.get(trackList.size() - 1));
		}
		drawLine(mRoadLatLngList, 1);
	}

	/**
	 * Adds one clickable track marker per MarkPoint. Nothing is stored, so these markers are not
	 * cleared by the other draw methods. A null list is not checked.
	 */
	public void drawPreMarker(LinkedList<MarkPoint> list){
		if(aMap == null){
			return;
		}
		int size = list.size();
		for (int i = 0; i < size; i++){
			drawPoint(true,MapConstant.MARKER_TRACK,AMapUtil.parseGpsToLatLng(list.get(i).getLatLng()),true);
		}
	}


	/**
	 * Collects points from begin onward while they share the first point's fartherPosition, then
	 * draws them as one line. The point that breaks the run starts the next run, so neighbouring
	 * segments do not share an end point.
	 */
	private int drawIron(LinkedList<DetailPoint> fromPointList, int begin) {
		ArrayList<LatLng> mRoadLatLngList = new ArrayList<LatLng>();
		mRoadLatLngList.add(AMapUtil.parseGpsToLatLng(fromPointList.get(begin).getLatLng()));
		int FartherPosition = fromPointList.get(begin).getFartherPosition();
		begin++;
		int size = fromPointList.size();
		while (begin < size) {
			if ((FartherPosition == fromPointList.get(begin).getFartherPosition())) {
				mRoadLatLngList.add(AMapUtil.parseGpsToLatLng(fromPointList.get(begin).getLatLng()));
				begin++;
			} else {
				break;
			}
		}
		// 线型由位置偏移3得到
		int type = FartherPosition+3;
		drawLine(mRoadLatLngList, type);
		// drawLine has just stored the new line in roadDottePolyline, so this records exactly that
		// segment.
		ironPolylineList.add(roadDottePolyline);
		return begin;
	}

	/**
	 * Styles the points by line type and adds them as a straight, non-geodesic polyline at z-index
	 * 10.
	 */
	private void drawLine(ArrayList<LatLng> mRoadLatLngList, int Type) {
		PolylineOptions mPolylineOptions = createPolyLineOpt(Type);
		if (mPolylineOptions == null) {
			return;
		}
		mPolylineOptions.addAll(mRoadLatLngList).geodesic(false);
		// Only the most recently drawn line is held here; drawIron also keeps each segment line for drawNavi to remove.
		roadDottePolyline = aMap.addPolyline(mPolylineOptions);
		
		roadDottePolyline.setVisible(true);
		roadDottePolyline.setZIndex(10f);
	}

	/**
	 * colorList holds colour values for the line. With isRainbow true the colours are blended
	 * along the line. The width is 6 dp converted to pixels.
	 */
	public Polyline drawSportLine(ArrayList<LatLng> mRoadLatLngList,List<Integer> colorList, boolean isRainbow) {
		PolylineOptions mPolylineOptions = new PolylineOptions();
		mPolylineOptions.width(DimensionConvert.dip2px(CommonApp.getInstance(),6));
		mPolylineOptions.addAll(mRoadLatLngList);

		mPolylineOptions.colorValues(colorList);
		mPolylineOptions.useGradient(isRainbow);
		Polyline polyline = aMap.addPolyline(mPolylineOptions);
		polyline.setVisible(true);
		polyline.setZIndex(10f);

		return polyline;
	}

	/**
	 * Single-colour version of drawSportLine: same 6 dp width and z-index, no gradient.
	 */
	public Polyline drawSportLine(ArrayList<LatLng> mRoadLatLngList, int colorDefault) {
		PolylineOptions mPolylineOptions = new PolylineOptions();
		mPolylineOptions.width(DimensionConvert.dip2px(CommonApp.getInstance(),6));
		mPolylineOptions.addAll(mRoadLatLngList);

		mPolylineOptions.color(colorDefault);
		mPolylineOptions.useGradient(false);
		Polyline polyline = aMap.addPolyline(mPolylineOptions);
		polyline.setVisible(true);
		polyline.setZIndex(10f);

		return polyline;
	}

	/**
	 * Places a mid-point marker on every point except the first and last. Lists of one or two
	 * points therefore draw nothing.
	 */
	public void drawCenter(LinkedList<GpsPoint> tracks) {
		if (aMap == null || tracks == null || tracks.size() == 0) {
			return;
		}

		ArrayList<LatLng> mRoadLatLngList = new ArrayList<LatLng>();
		mRoadLatLngList.clear();
		mRoadLatLngList.addAll(AMapUtil.parseGpsToLatLngList(tracks));
		int size = mRoadLatLngList.size();
		for (int i = 0; i < size; i++) {
			if (i == 0 || i == tracks.size() - 1) {
				continue;
			} else {
				drawPoint(true,MapConstant.MARKER_MID,mRoadLatLngList.get(i));
			}
		}
	}

	/**
	 * Fits the camera to all points with a 20-pixel padding.
	 */
	public void moveCamera(LinkedList<LatLng> trackList) {
		moveCamera(trackList,20);
	}

	/**
	 * Any exception from the bounds update is logged and swallowed, and the camera stays where it
	 * was.
	 */
	public void moveCamera(LinkedList<LatLng> trackList, int padding) {
		if (aMap == null || trackList == null || trackList.size() == 0) {
			return;
		}
		try{
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(trackList), padding));
		}catch (Exception e){
			HYLog.e(AMapManager.class.getSimpleName(), "moveCamera-->"+e.getMessage());
		}
	}

	/**
	 * Same as moveCamera but converts DetailPoint positions first; fails the same way, by logging.
	 */
	public void moveCameraFromDetail(LinkedList<DetailPoint> trackList, int padding) {
		if (aMap == null || trackList == null || trackList.size() == 0) {
			return;
		}
		try{
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBoundsFromDetail(trackList), padding));
		}catch (Exception e){
			HYLog.e(AMapManager.class.getSimpleName(), "moveCamera-->"+e.getMessage());
		}
	}

	public void moveCameraFromGps(ArrayList<GpsPoint> trackList, int padding) {
		if (aMap == null || trackList == null || trackList.size() == 0) {
			return;
		}
		try{
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBoundsFromGps(trackList), padding));
		}catch (Exception e){
			HYLog.e(AMapManager.class.getSimpleName(), "moveCamera-->"+e.getMessage());
		}
	}


	/**
	 * Uses separate left, right, top and bottom paddings in pixels instead of one padding for all
	 * sides.
	 */
	public void moveCameraFromDetail(LinkedList<DetailPoint> trackList, int left, int right, int top, int bottom) {
		if (aMap == null || trackList == null || trackList.size() == 0) {
			return;
		}
		try{
			aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(getBoundsFromDetail(trackList), left, right, top, bottom));
		}catch (Exception e){
			HYLog.e(AMapManager.class.getSimpleName(), "moveCamera-->"+e.getMessage());
		}
	}

	public void moveCameraFromGps(ArrayList<GpsPoint> trackList, int left, int right, int top, int bottom) {
		if (aMap == null || trackList == null || trackList.size() == 0) {
			return;
		}
		try{
			aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(getBoundsFromGps(trackList), left, right, top, bottom));
		}catch (Exception e){
			HYLog.e(AMapManager.class.getSimpleName(), "moveCamera-->"+e.getMessage());
		}
	}


	/**
	 * Line types: 1 and any unlisted type use arrow_texture; 2 is a red dotted line; 3 to 7 use
	 * textures 5, 4, 3, 4 and 2. All are 10 pixels wide.
	 */
	public PolylineOptions createPolyLineOpt(int type) {
		PolylineOptions mPolylineOptions = null;
		switch (type) {
		case 1:
			mPolylineOptions = new PolylineOptions().width(10f);
			mPolylineOptions.setCustomTexture(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(CommonApp
					.getInstance().getResources(), R.drawable.arrow_texture)));
			break;
		case 2:

			mPolylineOptions = new PolylineOptions().width(10f).color(Color.argb(255, 255, 0, 0)).setDottedLine(true);

			break;

		case 7:
			mPolylineOptions = new PolylineOptions().width(10f);
			mPolylineOptions.setCustomTexture(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(CommonApp
					.getInstance().getResources(), R.drawable.arrow_texture_2)));
			break;
		case 5:
			mPolylineOptions = new PolylineOptions().width(10f);
			mPolylineOptions.setCustomTexture(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(CommonApp
					.getInstance().getResources(), R.drawable.arrow_texture_3)));
			break;
		case 4:
			mPolylineOptions = new PolylineOptions().width(10f);
			mPolylineOptions.setCustomTexture(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(CommonApp
					.getInstance().getResources(), R.drawable.arrow_texture_4)));
			break;
		case 6:
			mPolylineOptions = new PolylineOptions().width(10f);
			mPolylineOptions.setCustomTexture(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(CommonApp
					.getInstance().getResources(), R.drawable.arrow_texture_4)));
			break;
		case 3:
			mPolylineOptions = new PolylineOptions().width(10f);
			mPolylineOptions.setCustomTexture(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(CommonApp
					.getInstance().getResources(), R.drawable.arrow_texture_5)));
			break;

		default:
			mPolylineOptions = new PolylineOptions().width(10f);
			mPolylineOptions.setCustomTexture(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(CommonApp
					.getInstance().getResources(), R.drawable.arrow_texture)));
			break;
		}
		return mPolylineOptions;
	}

	/**
	 * Builds the smallest box holding all points. The public callers reject empty lists before
	 * calling.
	 */
	private LatLngBounds getBounds(LinkedList<LatLng> tracks) {
		LatLngBounds.Builder b = LatLngBounds.builder();
		if (tracks == null || tracks.size() == 0) {
			return b.build();
		}
		for (int i = 0; i < tracks.size(); i++) {
			b.include(tracks.get(i));
		}
		return b.build();
	}
	
	private LatLngBounds getBoundsFromDetail(LinkedList<DetailPoint> tracks) {
		LatLngBounds.Builder b = LatLngBounds.builder();
		if (tracks == null || tracks.size() == 0) {
			return b.build();
		}
		for (int i = 0; i < tracks.size(); i++) {
			b.include(AMapUtil.parseGpsToLatLng(tracks.get(i).getLatLng()));
		}
		return b.build();
	}
	
	private LatLngBounds getBoundsFromGps(ArrayList<GpsPoint> tracks) {
		LatLngBounds.Builder b = LatLngBounds.builder();
		if (tracks == null || tracks.size() == 0) {
			return b.build();
		}
		for (int i = 0; i < tracks.size(); i++) {
			b.include(AMapUtil.parseGpsToLatLng(tracks.get(i)));
		}
		return b.build();
	}

	/**
	 * Plays back the whole track. Dense fill points are added first so the marker moves evenly on
	 * long gaps. The final point count is saved in preferences under "move_point".
	 */
	public SmoothMoveMarker movePathLine(List<DetailPoint> points, int drawable){
		if (aMap == null){
			return null;
		}
		// Only one animated marker is kept. The previous one is removed before it is replaced.
		if (smoothMarker != null){
			smoothMarker.setVisible(false);
			smoothMarker.destroy();
			smoothMarker = null;
		}

		smoothMarker = new SmoothMoveMarker(aMap);
		smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(drawable));
		// z-index 20 keeps the moving marker above the track lines, which use 10.
		if(smoothMarker.getMarker() != null){
			smoothMarker.getMarker().setClickable(false);
			smoothMarker.getMarker().setZIndex(20f);
		}

		List<DetailPoint> pointList = supplementPoint(points);
		SPfUtils.getInstance().setValue("move_point",pointList.size());
		List<LatLng> list = new ArrayList<>();
		int size = pointList.size();
		for(int i=0; i<size; i++){
			DetailPoint point = pointList.get(i);
			list.add(AMapUtil.parseGpsToLatLng(point.getLatLng()));
		}

		smoothMarker.setPoints(list);
		// The duration, in seconds, grows with the point count after fill points are added. For
		// example, 200 points give 200 / 20 = 10.
		smoothMarker.setTotalDuration(Math.max(1, list.size()/20));
		smoothMarker.startSmoothMove();
		return smoothMarker;
	}

	/**
	 * Returns a new list with the original points in order. Fill points are inserted between
	 * neighbours whose distance, scaled by 1.2, exceeds 50 metres. Example: 100 m becomes 120, 120
	 * / 50 = 2, so 3 parts and 2 fill points.
	 */
	public LinkedList<DetailPoint> supplementPoint(List<DetailPoint> pointList){
		int size = pointList.size();
		LinkedList<DetailPoint> list = new LinkedList<>();
		DetailPoint oldPoint = null;
		for(int i=0; i<size; i++){
			DetailPoint newPoint = pointList.get(i);
			if(oldPoint == null){
				list.add(newPoint);
			}else{
				float distance = AMapUtils.calculateLineDistance(
						AMapUtil.parseGpsToLatLng(oldPoint.getLatLng()),
						AMapUtil.parseGpsToLatLng(newPoint.getLatLng()));
				// The 1.2 factor means gaps from about 41.7 m upward get fill points.
				distance *= 1.2f;
				float pointDistance = 50;
				if(distance > pointDistance){
					int supplymentNum = (int) (distance / pointDistance);
					addSupplementPoint(oldPoint,newPoint,supplymentNum+1,list);
					list.add(newPoint);
				}else{
					list.add(newPoint);
				}
			}
			oldPoint = newPoint;
		}

		return list;
	}

	/**
	 * Splits the straight lat/lng segment into totalNum equal steps and adds the totalNum - 1
	 * interior points. Both ends are left out, because the caller adds them itself.
	 */
	private void addSupplementPoint(DetailPoint p0, DetailPoint p1, int totalNum, LinkedList<DetailPoint> list){
		double step_Lat = (p1.getLatLng().getLat() - p0.getLatLng().getLat())/totalNum;
		double step_Lng = (p1.getLatLng().getLng() - p0.getLatLng().getLng())/totalNum;

		// A fill point is a pause point only if both ends are. Each fill point takes p1's
		// fartherPosition.
		boolean isPausePoint = p0.getLatLng().isPausePoint() && p1.getLatLng().isPausePoint();
		for(int i=1; i<totalNum; i++){
			DetailPoint newPoint = new DetailPoint(p1.getFartherPosition(), p0.getLatLng().getLat() + step_Lat * i, step_Lng * i + p0.getLatLng().getLng());
			newPoint.getLatLng().setPausePoint(isPausePoint);
			list.add(newPoint);
		}
	}

	/**
	 * Converts a map position to screen pixels using the current camera projection.
	 */
	public Point getPointFromGps(LatLng latLng){
		return aMap.getProjection().toScreenLocation(latLng);
	}

	public Point getPointFromGps(DetailPoint point){
		return aMap.getProjection().toScreenLocation(AMapUtil.parseGpsToLatLng(point.getLatLng()));
	}

	/**
	 * Only drops the map reference. The overlays already added stay on the map.
	 */
	public void onDestory(){
        if(aMap != null){
            aMap = null;
        }
    }


}
