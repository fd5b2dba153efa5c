/*
 * Models one sport route for the map. It keeps an ordered list of center points, a list of
 * navigation detail points and a list of marker points, where each detail and marker point carries
 * a fartherPosition tag naming the center point it belongs to. It also keeps a separate pre-marker
 * list, plus name, distance, sport and map view fields. Removing a center point through
 * removePosition also drops the navigation and marker points tagged with that index. The add
 * methods skip any point already present by equals; addNaviPoints(int, List) then caps the
 * navigation list near 2000 with threshholdNavi, and supplementPoint can later fill long gaps with
 * interpolated points.
 */
package com.tordaren.library.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.AMapUtils;
import com.tordaren.library.common.util.AMapUtil;
import com.tordaren.library.common.util.HYLog;

import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * 运动轨迹实体
 *
 */
public class Track implements Parcelable {
    /**
     * Marker points tagged with a fartherPosition; addMarkPoint skips duplicates.
     */
    private LinkedList<MarkPoint> markerPointList = new LinkedList<>();
    /**
     * Kept apart from markerPointList and not touched by removePosition.
     */
    private LinkedList<MarkPoint> preMarkerPoints = new LinkedList<>();
    /**
     * Navigation points in route order, grouped by fartherPosition; addNaviPoints(int, List)
     * places each group after the groups with lower tags.
     */
    private LinkedList<DetailPoint> naviPointList = new LinkedList<>();
    /**
     * The index of a center point in this list is the value the other lists use as
     * fartherPosition.
     */
    private LinkedList<GpsPoint> centerPointList = new LinkedList<>();
    private String mName;
    /**
     * Map center and scale are set only through resetCenter and are not written to the parcel, so
     * an unparceled Track has them at 0.
     */
    private float mCenterLat;
    private float mCenterLng;
    private float mScale;
    private float mDist;
    /**
     * Defaults to 1 and is carried through the parcel.
     */
    private float distRate = 1f;
    private int mSportName;
    /**
     * Stays -1 until setSportType is called.
     */
    private int mSportType = -1;
    private boolean markerHasPhoto = false;

    /**
     * removeLast throws NoSuchElementException on an empty list; it is caught and logged, so
     * calling this on an empty track does nothing.
     */
    public void removeLastNavi() {
        try {
            naviPointList.removeLast();
        } catch (NoSuchElementException e) {
            HYLog.e(this.getClass().getSimpleName(), e.getMessage());
        }
    }

    /**
     * Removes the center point at position, then every navi and marker point tagged with that same
     * index; points tagged with higher indexes keep their tags. Positions at or above the size are
     * ignored.
     */
    public void removePosition(int position) {
        if (centerPointList.size() > position) {
            centerPointList.remove(position);
            removeNaviPosition(position);
            removeMarkerPosition(position);
        }
    }

    public void removeNaviPosition(int fartherPosition) {
        int size = naviPointList.size();
        // Walks backwards so that removing an element does not shift the indexes still to be
        // visited.
        for (int x = size - 1; x >= 0; x--) {
            if (naviPointList.get(x).getFartherPosition() == fartherPosition) {
                naviPointList.remove(x);
            }
        }
    }

    public void removeMarkerPosition(int fartherPosition) {
        int size = markerPointList.size();
        for (int x = size - 1; x >= 0; x--) {
            if (markerPointList.get(x).getFartherPosition() == fartherPosition) {
                markerPointList.remove(x);
            }
        }
    }

    /**
     * Wraps the GPS point with its tag and appends it at the end, unless an equal DetailPoint is
     * already in the list.
     */
    public void addNaviPoint(int fartherPosition, GpsPoint gpsPoint) {
        DetailPoint detailPoint = new DetailPoint(fartherPosition, gpsPoint);
        if (!naviPointList.contains(detailPoint))
            naviPointList.add(detailPoint);
    }

    public void addNaviPoint(DetailPoint dp) {
        if (!naviPointList.contains(dp))
            naviPointList.add(dp);

    }

    /**
     * Null input is ignored; each element is appended in order unless already present, with no
     * thinning or cap applied.
     */
    public void addNaviPoints(List<DetailPoint> detailPoints) {
        if (detailPoints != null) {
            int size = detailPoints.size();
            for (int i = 0; i < size; i++) {
                DetailPoint detailPoint = detailPoints.get(i);
                if (!naviPointList.contains(detailPoint))
                    naviPointList.add(detailPoint);
            }
        }

    }

    public void addNaviPoints(int fartherPosition, List<GpsPoint> gpsPoints) {
        if (gpsPoints == null || gpsPoints.size() == 0)
            return;
        // Incoming points are first thinned by AMapUtil.vacuatePoint with an argument of 5.
        List<GpsPoint> points = AMapUtil.vacuatePoint(gpsPoints, 5);
        DetailPoint detailPoint;
        // Finds the insert position just after the last point whose tag is lower than
        // fartherPosition. Example: tags [0,0,1,1,3] with fartherPosition 2 stop at index 3 and
        // give index 4, so the new points go before the tag-3 point. If no lower tag exists, index
        // stays at the list size and the points are appended.
        int index = naviPointList.size();
        for (int m = naviPointList.size() - 1; m >= 0; m--) {
            detailPoint = naviPointList.get(m);
            if (detailPoint.getFartherPosition() < fartherPosition) {
                index = m + 1;
                break;
            }
        }
        int count = points.size();
        for (int x = 0; x < count; x++) {
            // index advances only when a point is inserted, so skipped duplicates keep the new
            // group contiguous.
            DetailPoint detailPoint1 = new DetailPoint(fartherPosition, points.get(x));
            if (!naviPointList.contains(detailPoint1))
                naviPointList.add(index++, detailPoint1);
        }
        threshholdNavi();
    }


    /**
     * threshhold max point count is 2000
     */
    public void threshholdNavi() {
        // Below 2000 points the list is left alone; otherwise it is copied out, cleared and
        // rebuilt by repeated AMapUtil.vacuateDetailPoint passes.
        if (null == naviPointList || naviPointList.size() == 0)
            return;
        int count = naviPointList.size();

        final int maxCount = 2000;
        if (count < maxCount)
            return;
        LinkedList<DetailPoint> arr = new LinkedList<>();
        arr.addAll(naviPointList);
        naviPointList.clear();
        int minInterval = 10;
        HYLog.d("threshhold", "points:" + arr.size());
        // The interval grows 10, 15, ... 50, so at most nine passes run; if the list still exceeds
        // 2000 after the pass at 50 it is kept as it stands. At exactly 2000 no pass runs and the
        // same points are restored.
        while (arr.size() > maxCount && minInterval <= 50) {
            HYLog.d("threshhold", "vacuatePoint begin" + arr.size());
            arr = AMapUtil.vacuateDetailPoint(arr, minInterval);
            minInterval += 5;
            HYLog.d("threshhold", "points:" + arr.size());
        }
        naviPointList.addAll(arr);
    }

    /**
     * Fills gaps between distant navi points; the step grows by 50 until
     * the result fits in 2800 points.
     */
    public void supplementPoint() {
        int count = naviPointList.size();
        HYLog.d("supplementPoint", "begin point:" + count);
        // Lists already above 2800 points are left untouched.
        if (count > 2800) {
            HYLog.d("supplementPoint", "error point:" + count);
            return;
        }
        int distThreshhold = 50;
        //the max diver distance
        final int maxDist = 500;
        List<DetailPoint> temp = new LinkedList<>();
        boolean valid = true;
        // valid starts true only to enter the loop. Each pass resets it and sets it again only
        // when the result overflows 2800, which retries with a threshold 50 larger. Once the
        // threshold passes 500, temp is left empty and naviPointList is not replaced.
        while (valid && distThreshhold <= maxDist) {
            valid = false;
            DetailPoint beforePoint = null;
            for (int x = 0; x < count; x++) {
                DetailPoint detailPoint = naviPointList.get(x);
                if (beforePoint == null) {
                    temp.add(detailPoint);
                } else {
                    // The straight-line distance is scaled by 1.2 before comparing. Example:
                    // points 130 m apart give 156; with threshold 50, diver is (int) 3.12 + 1 = 4,
                    // so three interpolated points are added and the gap is split into four parts.
                    float dist = AMapUtils.calculateLineDistance(AMapUtil.parseGpsToLatLng(beforePoint.getLatLng()), AMapUtil.parseGpsToLatLng(detailPoint.getLatLng())) * 1.2f;
                    if (dist > distThreshhold) {
                        int diver = (int) (dist / (float) distThreshhold) + 1;
                        addSupplementPoint(beforePoint, detailPoint, diver, temp);
                        temp.add(detailPoint);
                    } else {
                        temp.add(detailPoint);
                    }
                }
                // Checked after every point, so an overflow aborts the pass early and discards the
                // partial result.
                if (temp.size() > 2800) {
                    valid = true;
                    HYLog.d("supplementPoint", "addPoint error diver:" + distThreshhold);
                    temp.clear();
                    distThreshhold += 50;
                    break;
                }
                beforePoint = detailPoint;
            }
        }

        // An empty list, or a run that never fits, leaves temp empty, so the navi list is kept.
        if (temp.size() > 0) {
            HYLog.d("supplementPoint", "addPoint success :" + temp.size());
            naviPointList.clear();
            naviPointList.addAll(temp);
        }
    }

    /**
     * Adds diverPart - 1 interior points by stepping latitude and longitude in equal linear steps.
     * The caller adds both end points. New points carry the end point's fartherPosition.
     */
    private void addSupplementPoint(DetailPoint beginDetail, DetailPoint endDetail, int diverPart, List<DetailPoint> temp) {
        double addLatLng = (endDetail.getLatLng().getLat() - beginDetail.getLatLng().getLat()) / diverPart;
        double addLngLng = (endDetail.getLatLng().getLng() - beginDetail.getLatLng().getLng()) / diverPart;
        for (int x = 1; x < diverPart; x++) {
            DetailPoint detailPoint = new DetailPoint(endDetail.getFartherPosition(),
                    beginDetail.getLatLng().getLat() + x * addLatLng,
                    beginDetail.getLatLng().getLng() + x * addLngLng);
            temp.add(detailPoint);
        }
    }

    /**
     * Appends the points as given, tagged with fartherPosition, and skips duplicates; unlike
     * addNaviPoints(int, List) it neither thins, reorders nor caps the list.
     */
    public void addAlreadyNaviPoints(int fartherPosition, List<GpsPoint> gpsPoints) {
        if (gpsPoints == null || gpsPoints.size() == 0)
            return;
        DetailPoint detailPoint;
        int count = gpsPoints.size();
        for (int x = 0; x < count; x++) {
            detailPoint = new DetailPoint(fartherPosition, gpsPoints.get(x));
            if (!naviPointList.contains(detailPoint))
                naviPointList.add(detailPoint);
        }
    }


    /**
     * Returns the live list, so the caller's changes change this track.
     */
    public LinkedList<DetailPoint> getNaviPointList() {
        return naviPointList;
    }


    public void addMarkPoint(MarkPoint mp) {
        if (!markerPointList.contains(mp))
            markerPointList.add(mp);
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setMarkerPointList(LinkedList<MarkPoint> markerPointList) {
        this.markerPointList = markerPointList;
    }

    public LinkedList<MarkPoint> getMarkPointList() {
        return markerPointList;
    }

    public LinkedList<MarkPoint> getPreMarkerPoints() {
        return preMarkerPoints;
    }

    public void addPreMarkerPoint(MarkPoint mp) {
        if (!preMarkerPoints.contains(mp))
            preMarkerPoints.add(mp);
    }

    public void addPreMarkerPoints(List<MarkPoint> markPoints) {
        if (null != markPoints && markPoints.size() > 0) {
            int count = markPoints.size();
            for (int x = 0; x < count; x++) {
                addPreMarkerPoint(markPoints.get(x));
            }
        }
    }


    public LinkedList<GpsPoint> getCenterPointList() {
        return centerPointList;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public float getDist() {
        return mDist;
    }

    public void setDist(float dist) {
        mDist = dist;
    }

    public float getDistRate() {
        return distRate;
    }

    public void setDistRate(float distRate) {
        this.distRate = distRate;
    }

    public void setSportType(int sportType) {
        mSportType = sportType;
    }

    public int getSportType() {
        return mSportType;
    }

    public int getmSportName() {
        return mSportName;
    }

    public void setmSportName(int mSportName) {
        this.mSportName = mSportName;
    }

    public boolean isMarkerHasPhoto() {
        return markerHasPhoto;
    }

    public void setMarkerHasPhoto(boolean markerHaoPhoto) {
        this.markerHasPhoto = markerHaoPhoto;
    }

    /**
     * Sets the three map view fields together; none of them is parceled.
     */
    public void resetCenter(float lat, float lng, float scale) {
        mCenterLat = lat;
        mCenterLng = lng;
        mScale = scale;
    }

    public float getCenterLat() {
        return mCenterLat;
    }

    public float getCenterLng() {
        return mCenterLng;
    }

    public float getScale() {
        return mScale;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads these values in the same order, so adding or moving a field means
        // changing both sides.
        dest.writeList(markerPointList);
        dest.writeList(naviPointList);
        dest.writeList(centerPointList);
        dest.writeList(preMarkerPoints);

        dest.writeString(mName);
        dest.writeFloat(mDist);
        dest.writeInt(mSportType);
        dest.writeInt(mSportName);
        // The boolean travels as 1 or 0; reading treats only 1 as true.
        dest.writeInt(markerHasPhoto ? 1 : 0);
        dest.writeFloat(distRate);
    }

    public static Parcelable.Creator<Track> CREATOR = new Parcelable.Creator<Track>() {

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }

        @Override
        public Track createFromParcel(Parcel source) {
            // Reads into the lists the new Track already created in its field initializers, using
            // each element type's class loader.
            Track track = new Track();
            source.readList(track.markerPointList, MarkPoint.class.getClassLoader());
            source.readList(track.naviPointList, DetailPoint.class.getClassLoader());
            source.readList(track.centerPointList, GpsPoint.class.getClassLoader());
            source.readList(track.preMarkerPoints, MarkPoint.class.getClassLoader());

            track.mName = source.readString();
            track.mDist = source.readFloat();
            track.mSportType = source.readInt();
            track.mSportName = source.readInt();
            track.markerHasPhoto = source.readInt() == 1;
            track.distRate = source.readFloat();
            return track;
        }
    };

    /**
     * Empties the four point lists only; name, distance, sport fields, rate and map view keep
     * their values.
     */
    public void clear() {
        markerPointList.clear();
        naviPointList.clear();
        centerPointList.clear();
        preMarkerPoints.clear();
    }
}
