/*
 * Static helpers for an AMap map screen: HTML text snippets, readable length and time strings, bus
 * route summaries, and conversions between LatLng, LatLonPoint and GpsPoint. GPS tracks arrive as
 * comma-separated "lng,lat,lng,lat" strings; getGpsData splits them into pairs, translateToLatlng
 * filters and corrects them into GpsPoint lists with pause flags, and explainNavi trims, smooths
 * and thins such lists. supplementPoint densifies a track by linear interpolation under a
 * 2800-point cap. The distance helpers sum segment lengths but skip any segment whose two ends are
 * both pause points. The only shared state is the DecimalFormat used by parseDouble.
 */
package com.tordaren.library.common.util;

import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.tordaren.base.util.ParseUtil;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.DetailPoint;
import com.tordaren.library.common.bean.GpsPoint;

import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class AMapUtil {
    /**
     * Color values for the color argument of colorFont, which writes them unquoted into a font
     * tag.
     */
    public static final String HtmlBlack = "#000000";
    public static final String HtmlGray = "#808080";

    /**
     * 把指定内容转换成html可以显示的空格
     */
    public static String makeHtmlSpace(int number) {
        // A count of zero or less skips the loop and returns an empty string; 3 yields three
        // &nbsp; entities, which HTML rendering keeps instead of collapsing as it does plain
        // spaces.
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < number; i++) {
            result.append("&nbsp;");
        }
        return result.toString();
    }

    /**
     * 把内容转为html可识别形式
     *
     * @param src 要显示的内容
     */
    public static Spanned stringToSpan(String src) {
        // Newlines become <br /> first because Html.fromHtml treats a raw newline as ordinary
        // whitespace; a null source returns null rather than an empty Spanned.
        return src == null ? null : Html.fromHtml(src.replace("\n", "<br />"));
    }

    /**
     * 把指定内容变为指定颜色，并转为html可识别形式
     *
     * @param src   要显示的内容
     * @param color 颜色
     */
    public static String colorFont(String src, String color) {
        StringBuffer strBuf = new StringBuffer();

        // For example colorFont("站", HtmlGray) gives <font color=#808080>站</font>.
        strBuf.append("<font color=").append(color).append(">").append(src)
                .append("</font>");
        return strBuf.toString();
    }

    /**
     * 把内容转为html的换行模式
     */
    public static String makeHtmlNewLine() {
        return "<br />";
    }

    /**
     * 把米装换成公里
     */
    public static String getFriendlyLength(int lenMeter) {
        // Above 1000 m the value is shown in km with two decimals, so 1234 gives "1.23  km";
        // exactly 1000 falls to the next branch and gives "1000  m".
        if (lenMeter > 1000) {
            float dis = lenMeter / 1000f;
            DecimalFormat fnum = new DecimalFormat("##0.00");
            String dstr = fnum.format(dis);
            return dstr + "  km";
        }
        if (lenMeter > 100) {
            // Integer division floors to whole tens, so 456 becomes "450  m"; values of 100 or
            // less are printed unchanged.
            int dis = lenMeter / 10 * 10;
            return dis + "  m";
        }
        if (lenMeter == 0) {
            lenMeter = 0;
        }
        return lenMeter + "  m";
    }

    /**
     * 判断edittext是否null
     */
    public static String checkEditText(EditText editText) {
        // A null view, null text or whitespace-only text all give "", so callers get either
        // trimmed content or an empty string, never null.
        if (editText != null && editText.getText() != null
                && !(editText.getText().toString().trim().equals(""))) {
            return editText.getText().toString().trim();
        } else {
            return "";
        }
    }

    public static boolean IsEmptyOrNullString(String s) {
        // The trim makes whitespace-only strings count as empty.
        return (s == null) || (s.trim().length() == 0);
    }

    /**
     * 把LatLng对象转化为LatLonPoint对象
     */
    public static LatLonPoint convertToLatLonPoint(LatLng latlon) {
        return new LatLonPoint(latlon.latitude, latlon.longitude);
    }

    /**
     * 把LatLonPoint对象转化为LatLon对象
     */
    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * 把集合体的LatLonPoint转化为集合体的LatLng
     */
    public static ArrayList<LatLng> convertArrList(List<LatLonPoint> shapes) {
        // Order is kept, so element k of the result matches element k of shapes; shapes must not
        // be null.
        ArrayList<LatLng> lineShapes = new ArrayList<LatLng>();
        for (LatLonPoint point : shapes) {
            LatLng latLngTest = convertToLatLng(point);
            lineShapes.add(latLngTest);
        }
        return lineShapes;
    }

    /**
     * long类型时间格式化
     */
    public static String convertToTime(long time) {
        // A new SimpleDateFormat is built on every call, so no formatter instance is shared
        // between callers; the pattern comes from TimeUtil.FORMAT02.
        DateFormat df = new SimpleDateFormat(TimeUtil.FORMAT02);
        return df.format(new Date(time));
    }

    public static String getFriendlyTime(int second) {
        // Only values strictly above 3600 use hours, so 3725 gives "1小时2分钟" while 3600 gives
        // "60分钟"; leftover seconds are dropped in both hour and minute forms.
        if (second > 3600) {
            int hour = second / 3600;
            int miniate = (second % 3600) / 60;
            return hour + "小时" + miniate + "分钟";
        }
        if (second >= 60) {
            int miniate = second / 60;
            return miniate + "分钟";
        }
        return second + "秒";
    }

    /**
     * Builds a one-line route title: for each step, its bus line names joined by " / ", and for a
     * railway step "trip(departure - arrival)", with steps joined by " > ". Two lines "1路(A-B)"
     * and "2路" in one step followed by a railway step give "1路 / 2路 > trip(X - Y)".
     */
    public static String getBusPathTitle(BusPath busPath) {
        if (busPath == null) {
            return "";
        }
        List<BusStep> steps = busPath.getSteps();
        if (steps == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (BusStep busStep : steps) {
            StringBuffer sbline = new StringBuffer();
            if (busStep.getBusLines().size() > 0) {
                for (RouteBusLineItem busline : busStep.getBusLines()) {
                    if (busline == null) {
                        continue;
                    }
                    sbline.append(getSimpleBusLineName(busline.getBusLineName()));
                    sbline.append(" / ");
                }
                // Every appended name ends with " / ", so dropping the last three characters
                // removes the trailing separator.
                sb.append(sbline.substring(0, sbline.length() - 3));
                sb.append(" > ");
            }

            if (busStep.getRailway() != null) {
                RouteRailwayItem railway = busStep.getRailway();
                sb.append(railway.getTrip() + "(" + railway.getDeparturestop().getName() + " - "
                        + railway.getArrivalstop().getName() + ")");
                sb.append(" > ");
            }
        }
        // Each step part ends with " > ", which the final cut removes; a path with no bus lines
        // and no railway returns "".
        return sb.length() == 0 ? "" : sb.substring(0, sb.length() - 3);

    }

    public static String getBusPathDes(BusPath busPath) {
        if (busPath == null) {
            return "";
        }
        // The duration is passed to getFriendlyTime as seconds; duration 1500, distance 5230 and
        // walk 640 give "25分钟 | 5.23  km | 步行640  m".
        int time = (int) busPath.getDuration();
        String des = getFriendlyTime(time);

        float distance = busPath.getDistance();
        des += " | ";
        des += getFriendlyLength((int) distance);

        float walkDistance = busPath.getWalkDistance();
        des += " | 步行";
        des += getFriendlyLength((int) walkDistance);
        return des;
    }

    public static String getSimpleBusLineName(String busLineName) {
        if (busLineName == null) {
            return "";
        }
        // The non-greedy pattern removes every half-width parenthesised part separately, so
        // "10路(东站--西站)" becomes "10路"; full-width parentheses are not matched.
        return busLineName.replaceAll("\\(.*?\\)", "");

    }

    /**
     * 根据已知点经纬度，已知点到目标点距离，已知点到目标点方向，计算目标点经纬度
     *
     * @param distance 已知点到目标点距离 (单位：公里)
     * @param latlngA  已知点经纬度
     * @param angle    已知点到目标点方位角
     * @return 目标点经纬度信息
     */
    public static LatLng getLatlng(float distance, LatLng latlngA, double angle) {
        // 角度转弧度
        double angle_rad = angle * Math.PI / 180.0;

        // Angle 0 moves only the latitude (cos = 1) and 90 moves only the longitude; the longitude
        // step is further divided by the cosine of the start latitude, so one step spans more
        // degrees of longitude nearer the poles. With distance 1.11 and angle 0 the latitude rises
        // by exactly 0.01.
        double x = distance * Math.cos(angle_rad) / 111.0;
        double y = distance * Math.sin(angle_rad) / (111.0 * Math.cos(latlngA.latitude * Math.PI / 180.0));

        return new LatLng(latlngA.latitude + x, latlngA.longitude + y);
    }

    public static ArrayList<GpsPoint> translateToLatlng(String track, String naviTimes) {
        double[][] latlng = getGpsData(track);
        if (latlng == null) {
            return null;
        }
        ArrayList<String> pauseIndex = getPauseIndex(naviTimes);
        ArrayList<GpsPoint> result = new ArrayList<>();
        // index is incremented on every iteration, kept or skipped, so it always equals i, the
        // point's position in the parsed track before out-of-range pairs are removed.
        for (int i = 0, index = 0; i < latlng.length; i++) {
            // Element 1 of each pair is checked as latitude and element 0 as longitude, matching
            // the lng-first order of the track string; a token that failed to parse becomes 0 in
            // getGpsData and passes this check.
            if (Math.abs(latlng[i][1]) > 90 || Math.abs(latlng[i][0]) > 180) {
                //没有数据和角度超出范围
                index++;
                continue;
            } else {
                // GpsCorrect.transform takes latitude first, so the pair is passed in reversed
                // order.
                GpsPoint gpsPoint = GpsCorrect.transform(latlng[i][1], latlng[i][0]);
                gpsPoint.setIndex(index++);
                // naviTimes lists raw pair positions as text, so the comparison uses
                // String.valueOf(i); each contains call scans the whole list.
                if (pauseIndex != null && pauseIndex.contains(String.valueOf(i))) {
                    gpsPoint.setPausePoint(true);
                }
                result.add(gpsPoint);
            }
        }
        return result;
    }

    private static ArrayList<String> getPauseIndex(String track) {
        ArrayList<String> index = new ArrayList<>();
        // A null or empty string gives an empty, non-null list, so the caller's null check on the
        // result never fires for this helper.
        if (track == null || TextUtils.isEmpty(track)) {
            return index;
        }
        index.addAll(Arrays.asList(track.split(",")));
        return index;
    }

    public static ArrayList<GpsPoint> translateToLatlngOutTransform(String track) {
        double[][] latlng = getGpsData(track);
        if (latlng == null) {
            return null;
        }
        ArrayList<GpsPoint> result = new ArrayList<>();
        for (int i = 0; i < latlng.length; i++) {
            // Same range filter as translateToLatlng, but points are kept as parsed, with no
            // correction, index or pause flag.
            if (Math.abs(latlng[i][1]) > 90 || Math.abs(latlng[i][0]) > 180) {
                continue;
            } else {
                GpsPoint gpsPoint = new GpsPoint(latlng[i][1], latlng[i][0]);
                result.add(gpsPoint);
            }
        }
        return result;
    }

    public static String makeIronGps(String swimGps, String rideGps, String runGps) {
        String temp = "";
        if (!TextUtils.isEmpty(swimGps)) {
            temp += swimGps + ",";
        }
        if (!TextUtils.isEmpty(rideGps)) {
            temp += rideGps + ",";
        }
        if (!TextUtils.isEmpty(runGps)) {
            temp += runGps + ",";
        }
        // Only non-empty parts are joined and the last comma is removed, so "a,b", "" and "c,d"
        // give "a,b,c,d"; three empty inputs give "".
        return temp.length() == 0 ? "" : temp.substring(0, temp.length() - 1);
    }

    public static ArrayList<GpsPoint> gpsPointTransform(ArrayList<GpsPoint> gpsPoints) {
        ArrayList<GpsPoint> correctPoints = new ArrayList<>();
        int size = gpsPoints.size();
        for (int i = 0; i < size; i++) {
            // Each point is rebuilt from its latitude and longitude by GpsCorrect.transform into a
            // new list, leaving the input list unchanged.
            correctPoints.add(GpsCorrect.transform(gpsPoints.get(i).getLat(), gpsPoints.get(i).getLng()));
        }
        return correctPoints;
    }

    /**
     * Returns null for a null or empty input. Otherwise it filters the points, smooths them with
     * PathSmoothTool, and, when isIron is set, thins the result with growing spacing until it has
     * at most 2000 points or the spacing passes 50.
     */
    public static LinkedList<GpsPoint> explainNavi(List<GpsPoint> locPoints, boolean isIron, int aveSpeed) {
        if (locPoints == null || locPoints.size() == 0) {
            return null;
        }
        //去掉前面和后面不用的点
        List<GpsPoint> backpoints = backDeletePoint(locPoints, 100000, aveSpeed);
        // With aveSpeed 0 only the backward filter is used; otherwise both filters run and the
        // longer result wins, ties going to the backward one.
        if (aveSpeed == 0) {
            locPoints = backpoints;
        } else {
            List<GpsPoint> frontPoints = frontDeletePoint(locPoints, 100000, aveSpeed);
            // Both filters have already read the caller's list, so it can be cleared and refilled
            // here; the caller's list is changed in place and must be mutable.
            locPoints.clear();
            if (frontPoints.size() > backpoints.size()) {
                locPoints.addAll(frontPoints);
            } else {
                locPoints.addAll(backpoints);
            }
        }
        LinkedList<GpsPoint> naviPointList = new LinkedList<>();
        //优化路线
        if (locPoints.size() > 500) {
            PathSmoothTool pt = new PathSmoothTool(5, 0.5f, 20.f);
            naviPointList.addAll(pt.pathOptimize(locPoints, true));
        } else {
            PathSmoothTool pt = new PathSmoothTool(0, 0.5f, 0.0f);
            naviPointList.addAll(pt.pathOptimize(locPoints, true));
        }

        HYLog.d("explainNavi", "points:" + naviPointList.size());

        if (isIron) {
            int divOrigin = 10;
            // Spacing runs 10, 15, up to 50, so at most nine thinning passes; a track still above
            // 2000 after the 50 pass is returned as it is.
            while (naviPointList.size() > 2000 && divOrigin <= 50) {
                HYLog.d("trackmapview", "vacuatePoint begin" + naviPointList.size());
                naviPointList = vacuatePoint(naviPointList, divOrigin);
                divOrigin += 5;
                HYLog.d("explainNavi", "points:" + naviPointList.size());
            }
        }

        return naviPointList;
    }

    /**
     * Walks the points from last to first, keeping a point only when it lies more than 2 and less
     * than diver from the last kept point (the anchor), and, if aveSpeed is positive, also less
     * than aveSpeed * 3. Skipped points leave the anchor in place, so with aveSpeed 5 a point 20
     * from the anchor is dropped and later points are still measured from the old anchor.
     */
    public static LinkedList<GpsPoint> backDeletePoint(List<GpsPoint> GpsPoints, int diver, int aveSpeed) {
        LinkedList<GpsPoint> pointsTemp = new LinkedList<>();
        int size = GpsPoints.size();
        GpsPoint oldPoint = null;
        for (int i = size - 1; i >= 0; i--) {
            GpsPoint newPoint = GpsPoints.get(i);
            if (oldPoint == null) {
                pointsTemp.add(newPoint);
                oldPoint = new GpsPoint(newPoint);
                continue;
            }
            // Pause points are always kept and become the new anchor, so pause markers survive the
            // filtering.
            if (newPoint.isPausePoint()) {
                pointsTemp.add(newPoint);
                oldPoint = new GpsPoint(newPoint);
                continue;
            }
            // The first point of the input is always kept but does not move the anchor, since the
            // walk ends there.
            if (i == 0) {
                pointsTemp.add(newPoint);
                continue;
            }
            // Points equal to the anchor by GpsPoint.equals are skipped without measuring
            // distance.
            if (oldPoint.equals(newPoint)) {
                continue;
            }
            float distance = calculateLineDistance(oldPoint, newPoint);
            if (distance < diver && distance > 2) {
                if (aveSpeed > 0 && distance < aveSpeed * 3) {
                    pointsTemp.add(newPoint);
                    oldPoint = new GpsPoint(newPoint);
                } else if (aveSpeed == 0) {
                    pointsTemp.add(newPoint);
                    oldPoint = new GpsPoint(newPoint);
                }
            }
        }
        // The points were collected back to front, so they are reversed here to restore the input
        // order.
        LinkedList<GpsPoint> pointsOrigin = new LinkedList<>();
        for (int i = pointsTemp.size() - 1; i >= 0; i--) {
            pointsOrigin.add(pointsTemp.get(i));
        }
        return pointsOrigin;
    }

    /**
     * Same rules as backDeletePoint but walking first to last, so the anchor starts at the first
     * point and the last point is always kept; the result is already in input order.
     */
    public static LinkedList<GpsPoint> frontDeletePoint(List<GpsPoint> GpsPoints, int diver, int aveSpeed) {
        LinkedList<GpsPoint> pointsTemp = new LinkedList<>();
        int size = GpsPoints.size();
        GpsPoint oldPoint = null;
        for (int i = 0; i < size; i++) {
            GpsPoint newPoint = GpsPoints.get(i);
            if (oldPoint == null) {
                pointsTemp.add(newPoint);
                oldPoint = new GpsPoint(newPoint);
                continue;
            }
            if (newPoint.isPausePoint()) {
                pointsTemp.add(newPoint);
                oldPoint = new GpsPoint(newPoint);
                continue;
            }
            if (i == size - 1) {
                pointsTemp.add(newPoint);
                continue;
            }
            if (oldPoint.equals(newPoint)) {
                continue;
            }
            float distance = calculateLineDistance(oldPoint, newPoint);
            if (distance < diver && distance > 2) {
                if (aveSpeed > 0 && distance < aveSpeed * 3) {
                    pointsTemp.add(newPoint);
                    oldPoint = new GpsPoint(newPoint);
                } else if (aveSpeed == 0) {
                    pointsTemp.add(newPoint);
                    oldPoint = new GpsPoint(newPoint);
                }
            }
        }
        return pointsTemp;
    }

    /**
     * Keeps the first and last points and any point more than diver from the last kept point; with
     * diver 10, points 4, 8 and 12 from the start keep only the one at 12, which then becomes the
     * new anchor.
     */
    public static LinkedList<GpsPoint> vacuatePoint(List<GpsPoint> GpsPoints, int diver) {
        LinkedList<GpsPoint> pointsTemp = new LinkedList<>();
        int size = GpsPoints.size();
        GpsPoint oldPoint = null;
        for (int i = 0; i < size; i++) {
            GpsPoint newPoint = GpsPoints.get(i);
            // This check comes before the anchor check, so a single-point list keeps its point and
            // the last point is never dropped for being too close.
            if (i == size - 1) {
                pointsTemp.add(newPoint);
                continue;
            }
            if (oldPoint == null) {
                pointsTemp.add(newPoint);
                oldPoint = new GpsPoint(newPoint);
                continue;
            }
            if (oldPoint.equals(newPoint)) {
                continue;
            }
            float distance = calculateLineDistance(oldPoint, newPoint);
            if (distance > diver) {
                pointsTemp.add(newPoint);
                oldPoint = new GpsPoint(newPoint);
            }
        }
        return pointsTemp;
    }

    /**
     * Keeps the first point, then any point whose getFartherPosition differs from the anchor's or
     * that is more than diver away; the last point is not forced in.
     */
    public static LinkedList<DetailPoint> vacuateDetailPoint(LinkedList<DetailPoint> GpsPoints, int diver) {
        LinkedList<DetailPoint> pointsTemp = new LinkedList<>();
        int size = GpsPoints.size();
        DetailPoint oldPoint = null;
        for (int i = 0; i < size; i++) {
            DetailPoint newPoint = GpsPoints.get(i);
            if (oldPoint == null) {
                pointsTemp.add(newPoint);
                oldPoint = new DetailPoint(newPoint.getFartherPosition(),
                        newPoint.getLatLng());
                continue;
            }
            if (oldPoint.equals(newPoint)) {
                continue;
            }
            float distance = AMapUtils.calculateLineDistance(parseGpsToLatLng(oldPoint.getLatLng()),
                    parseGpsToLatLng(newPoint.getLatLng()));
            // A change in getFartherPosition keeps the point even at zero distance, so every group
            // boundary stays in the thinned list.
            if (newPoint.getFartherPosition() != oldPoint.getFartherPosition()
                    || distance > diver) {
                pointsTemp.add(newPoint);
                oldPoint = new DetailPoint(newPoint.getFartherPosition(),
                        newPoint.getLatLng());
            }
        }
        return pointsTemp;
    }


    public static Bitmap convertViewToBitmap(View view) {
        // Measuring with UNSPECIFIED lets the view take its natural size; layout must follow with
        // those measured sizes, or the drawing cache would have zero width and height.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(),
                view.getMeasuredHeight());
        view.buildDrawingCache();
        // Returns the view's drawing cache, so a null result is possible when the view has no
        // size.
        return view.getDrawingCache();
    }


    /**
     * Splits the string into lng,lat pairs: column 0 gets even-position tokens and column 1 odd
     * ones. Null or a string without a comma gives null.
     */
    private static double[][] getGpsData(String track) {
        if (track == null || !track.contains(",")) {
            return null;
        }
        String[] tracks = track.split(",");
        HYLog.d("getGpsData", "gpsStr:" + track + "\n length:" + tracks.length);
        int length = tracks.length;
        // An odd token count drops the last token, so "120.1,30.2,120.3" gives one pair.
        if (length % 2 == 1) {
            //奇数
            length--;
        }
        double latlng[][] = new double[length / 2][2];
        for (int i = 0; i < length; i++) {
            double point = 0;
            try {
                // A token that fails to parse is logged and stored as 0 rather than aborting the
                // whole track.
                point = Double.parseDouble(tracks[i]);
            } catch (NumberFormatException e) {
                HYLog.e("getGpsData", e.getMessage());
            }
            if (i % 2 == 0) {
                latlng[i / 2][0] = point;
            } else {
                latlng[i / 2][1] = point;
            }
        }
        return latlng;
    }


    public static ArrayList<GpsPoint> parseLatLngToGpsList(List<LatLng> latLngs) {
        ArrayList<GpsPoint> list = new ArrayList<>();
        // Null or empty input gives an empty list; null elements become null entries through
        // parseLatLngToGps.
        if (latLngs == null || latLngs.size() <= 0) {
            return list;
        }
        int length = latLngs.size();
        for (int i = 0; i < length; i++) {
            list.add(parseLatLngToGps(latLngs.get(i)));
        }
        return list;
    }

    public static ArrayList<GpsPoint> parseLatLonPointToGpsList(List<LatLonPoint> latLonPoints) {
        ArrayList<GpsPoint> list = new ArrayList<>();
        if (latLonPoints == null || latLonPoints.size() <= 0) {
            return list;
        }
        int length = latLonPoints.size();
        for (int i = 0; i < length; i++) {
            list.add(parseLatLonPointToGps(latLonPoints.get(i)));
        }
        return list;
    }

    public static ArrayList<LatLng> parseGpsToLatLngList(List<GpsPoint> gpsPoints) {
        ArrayList<LatLng> list = new ArrayList<>();
        if (gpsPoints == null || gpsPoints.size() <= 0) {
            return list;
        }
        int length = gpsPoints.size();
        for (int i = 0; i < length; i++) {
            list.add(parseGpsToLatLng(gpsPoints.get(i)));
        }
        return list;
    }

    public static LatLng parseGpsToLatLng(GpsPoint gpsPoint) {
        // The single-point converters return null for null input instead of throwing, so the list
        // versions can pass nulls through.
        if (gpsPoint == null) {
            return null;
        }
        return new LatLng(gpsPoint.getLat(), gpsPoint.getLng());
    }

    public static GpsPoint parseLatLngToGps(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return new GpsPoint(latLng.latitude, latLng.longitude);
    }

    public static GpsPoint parseLatLonPointToGps(LatLonPoint latLonPoint) {
        if (latLonPoint == null) {
            return null;
        }
        return new GpsPoint(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * Sums the segment lengths between consecutive points, skipping segments whose two ends are
     * both pause points. A sum of 0 or less is reported as 1; an exception during the walk is
     * logged and the distance summed so far is returned, truncated.
     */
    public static int calculateDistance(LinkedList<DetailPoint> points) {
        int size;
        float distance = 0;
        try {
            size = points.size();
            for (int i = 1; i < size; i++) {
                if (points.get(i - 1).getLatLng().isPausePoint() && points.get(i).getLatLng().isPausePoint()) {
                    HYLog.d("pausePoint", "" + i);
                } else {
                    distance += AMapUtils.calculateLineDistance(parseGpsToLatLng(points.get(i - 1).getLatLng())
                            , parseGpsToLatLng(points.get(i).getLatLng()));
                }
            }
            if (distance <= 0) {
                return 1;
            }
        } catch (Exception e) {
            HYLog.e("calculateDistance", e.getMessage());
        }
        return (int) distance;
    }

    /**
     * Same sum for plain GpsPoints without exception handling: a null list throws, and an empty or
     * one-point list returns 1.
     */
    public static int calculateDistance(List<GpsPoint> points) {
        int size;
        float distance = 0;
        size = points.size();
        for (int i = 1; i < size; i++) {
            if (points.get(i - 1).isPausePoint() && points.get(i).isPausePoint()) {
                // 相邻两个暂停点之间不计距离
            } else {
                distance += AMapUtils.calculateLineDistance(parseGpsToLatLng(points.get(i - 1))
                        , parseGpsToLatLng(points.get(i)));
            }
        }
        if (distance <= 0) {
            return 1;
        }
        return (int) distance;
    }

    /**
     * Prefix distance from point 0 up to point i inclusive, with no minimum of 1, so i = 0 gives
     * 0; i must be below the list size.
     */
    public static int calculateDistance(LinkedList<DetailPoint> points, int i) {
        float distance = 0;
        for (int j = 1; j <= i; j++) {
            if (points.get(j - 1).getLatLng().isPausePoint() && points.get(j).getLatLng().isPausePoint()) {
                // 相邻两个暂停点之间不计距离
            } else {
                distance += AMapUtils.calculateLineDistance(parseGpsToLatLng(points.get(j - 1).getLatLng())
                        , parseGpsToLatLng(points.get(j).getLatLng()));
            }
        }
        return (int) distance;
    }

    /**
     * Stores a running, scaled total on each point: after adding segment (i-1, i), point i-1 gets
     * the total up to point i. Segments of 10 and 20 with proportion 0.5 give point 0 the value 5
     * and point 1 the value 15; the last point is left unset.
     */
    public static void setCalculateDistance(LinkedList<DetailPoint> naviPointList, float proportion) {
        float distance = 0;
        for (int i = 1; i < naviPointList.size(); i++) {
            if (naviPointList.get(i - 1).getLatLng().isPausePoint() && naviPointList.get(i).getLatLng().isPausePoint()) {
                // 相邻两个暂停点之间不计距离
            } else {
                distance += AMapUtils.calculateLineDistance(parseGpsToLatLng(naviPointList.get(i - 1).getLatLng())
                        , parseGpsToLatLng(naviPointList.get(i).getLatLng()));
            }
            naviPointList.get(i - 1).setDistance((int) (distance * proportion));
        }
    }

    /* 计算两地坐标距离 */
    private static final DecimalFormat gpsParser = new DecimalFormat("0.000000",
            new DecimalFormatSymbols(Locale.US));
    /**
     * Rounds to six decimals by formatting and parsing again; the US symbols make the decimal
     * separator '.', which Double.parseDouble requires whatever the device locale is.
     */
    public static double parseDouble(double gpsNum) {
        return Double.parseDouble(gpsParser.format(gpsNum));
    }
    /**
     * A null start or end prints a stack trace and returns 0, so callers cannot tell a missing
     * point from a zero-length segment.
     */
    public static float calculateLineDistance(GpsPoint start,
                                              GpsPoint end) {
        if (start == null || end == null) {
            try {
                throw new AMapException("非法坐标值");
            } catch (AMapException e) {
                e.printStackTrace();
            }
            return 0;
        }
        double dis;
        try {
            // Longitude and latitude are multiplied by the same constant to get the angles used by
            // the trigonometric calls.
            double x1 = start.getLng() * 0.01745329251994329;
            double y1 = start.getLat() * 0.01745329251994329;
            double x2 = end.getLng() * 0.01745329251994329;
            double y2 = end.getLat() * 0.01745329251994329;

            // 转为单位球面上的三维坐标
            double[] v1 = new double[]{Math.cos(x1) * Math.cos(y1), Math.cos(y1) * Math.sin(x1), Math.sin(y1)};
            double[] v2 = new double[]{Math.cos(x2) * Math.cos(y2), Math.cos(y2) * Math.sin(x2), Math.sin(y2)};
            // Each point becomes a unit vector; the straight-line distance between them is the
            // chord, and asin of half the chord is half the central angle.
            dis = Math.asin(Math.sqrt((v1[0] - v2[0]) * (v1[0] - v2[0])
                    + (v1[1] - v2[1]) * (v1[1] - v2[1]) + (v1[2] - v2[2])
                    * (v1[2] - v2[2])) / 2);

        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
        // The half angle is scaled by a fixed factor to give the returned distance; any Throwable
        // during the calculation returns 0 instead.
        return (float) (dis * 1.27420015798544E07);
    }

    /**
     * Turns a "lng,lat,..." string into a place name through the Android Geocoder: the locality
     * and sub-locality joined, else whichever one is present, else "". Every failure path also
     * returns "".
     */
    public static String getAddress(String gpsPoint) {
        try {
            gpsPoint = AMapUtil.getPointFromGps(gpsPoint);
            if (gpsPoint == null) {
                return "";
            }

            String temp[] = gpsPoint.split(",");
            // Fewer than two parts, or either coordinate reading as 0 through
            // ParseUtil.StrToDouble, stops before any lookup.
            if (temp.length < 2 || ParseUtil.StrToDouble(temp[1]) == 0 || ParseUtil.StrToDouble(temp[0]) == 0) {
                return "";
            }
            double lat, lng;
            // The first token is the longitude; parsing through Float keeps only float precision
            // before widening to double.
            lng = Float.parseFloat(temp[0]);
            lat = Float.parseFloat(temp[1]);
            Geocoder geocoder = new Geocoder(CommonApp.getInstance(), Locale.getDefault());
            try {
                // Asks for at most one result, built with the default locale.
                List<Address> list = geocoder.getFromLocation(lat, lng, 1);
                if (list.size() > 0) {
                    Address address = list.get(0);
                    if (!TextUtils.isEmpty(address.getLocality()) && !TextUtils.isEmpty(address.getSubLocality())) {
                        return address.getLocality() + address.getSubLocality();
                    } else if (!TextUtils.isEmpty(address.getLocality())) {
                        return address.getLocality();
                    } else if (!TextUtils.isEmpty(address.getSubLocality())) {
                        return address.getSubLocality();
                    }
                }
            } catch (IOException e) {
                HYLog.e("getAddress error", "lat:" + lat +
                        "---lng:" + lng);
            }
        } catch (Exception e) {
            HYLog.e("getAddress error", e.getMessage());
        }
        return "";
    }

    /**
     * Returns the leading "lng,lat" part of a track string or null. With a single comma the whole
     * string is returned if it has more than four characters after the comma, so "120.12,30.1" is
     * kept.
     */
    public static String getPointFromGps(String gps) {
        if (TextUtils.isEmpty(gps)) {
            return null;
        }
        int start, end;
        start = gps.indexOf(",");
        if (start < 0) {
            return null;
        } else {
            end = gps.indexOf(",", start + 1);
            if (end < 0) {
                if (gps.length() > start + 4) {
                    return gps;
                } else {
                    return null;
                }
            } else if (start + 4 < end) {
                return gps.substring(0, end);
            } else {
                return null;
            }
        }
    }
    /**
     * Densifies the track in place by inserting interpolated points between any two neighbours
     * that are too far apart. Spacing starts at 50 and grows by 50 whenever the result would
     * exceed 2800 points, up to 500.
     */
    public static void supplementPoint(LinkedList<GpsPoint> naviPointList) {
        //计算最大距离间入点
        int size = naviPointList.size();
        HYLog.d("supplementPoint", "begin point:" + size);
        // An input already above 2800 is left untouched, since adding points could only make it
        // larger.
        if (size > 2800) {
            HYLog.d("supplementPoint", "error point:" + size);
            return;
        }
        LinkedList<GpsPoint> newPointList = new LinkedList<>();
        boolean retry = true;
        int diver = 50;
        while (retry && diver <= 500) {
            GpsPoint oldp = null;
            retry = false;
            for (int i = 0; i < size; i++) {
                GpsPoint newp = naviPointList.get(i);
                if (oldp == null) {
                    newPointList.add(newp);
                } else {
                    // The distance is inflated by 1.2 before comparing, so neighbours 45 apart
                    // (54) already exceed a spacing of 50.
                    float ds = AMapUtils.calculateLineDistance(parseGpsToLatLng(oldp), parseGpsToLatLng(newp)) * 1.2f;
                    //这里找到line循环diver的插入点
                    if (ds > diver) {
                        // For a distance of 100 at spacing 50, ds is 120 and pointCount is 3, so
                        // addSupplementPoint inserts two points, at one third and two thirds of
                        // the segment.
                        int pointCount = (int) (ds / diver) + 1;
                        addSupplementPoint(oldp, newp, pointCount, newPointList);
                        newPointList.add(newp);
                    } else {
                        newPointList.add(newp);
                    }
                }
                // The check runs after each point is handled; clearing before retrying stops
                // points from an abandoned pass leaking into the next one.
                if (newPointList.size() > 2800) {
                    //超出最大点，加大间距重新计算
                    HYLog.d("supplementPoint", "addPoint error diver:" + diver);
                    newPointList.clear();
                    diver += 50;
                    retry = true;
                    break;
                }
                oldp = newp;
            }
        }
        // If even spacing 500 overflows, the list was cleared on the last retry, so this check
        // leaves the input as it was.
        if (newPointList.size() > 0) {
            HYLog.d("supplementPoint", "addPoint success :" + newPointList.size());
            naviPointList.clear();
            naviPointList.addAll(newPointList);
        }
    }

    /**
     * Adds pointCount - 1 evenly spaced points strictly between a and b, excluding both ends, by
     * linear steps in latitude and longitude; a pointCount of 1 adds nothing.
     */
    private static void addSupplementPoint(GpsPoint a, GpsPoint b, int pointCount, LinkedList<GpsPoint> newPointList) {
        double dlat = (b.getLat() - a.getLat()) / pointCount;
        double dlng = (b.getLng() - a.getLng()) / pointCount;
        for (int i = 1; i < pointCount; i++) {
            newPointList.add(new GpsPoint(a.getLat() + dlat * i, a.getLng() + dlng * i));
        }
    }
}
