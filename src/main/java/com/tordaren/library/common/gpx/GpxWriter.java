/*
 * Writes a list of GPS points to a .gpx file off the main thread and reports 0 for success or 1
 * for failure through a callback. write() builds a WriteTask, which in the background turns each
 * point into a latitude/longitude waypoint inside one segment of one track. It then hands that GPX
 * model to WriterToGpx over a stream opened by FileTools. The result code comes back on the main
 * thread in onPostExecute. Only position is written, with no elevation or time.
 */
package com.tordaren.library.common.gpx;

import android.os.AsyncTask;

import com.tordaren.base.gpx.WriterToGpx;
import com.tordaren.base.gpx.modal.GPX;
import com.tordaren.base.gpx.modal.Track;
import com.tordaren.base.gpx.modal.TrackSegment;
import com.tordaren.base.gpx.modal.Waypoint;
import com.tordaren.library.common.bean.GpsPoint;
import com.tordaren.library.common.util.FileTools;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class GpxWriter {

    private Callback callback;
    private String TAG = "GpxWriter";

    public GpxWriter(Callback cb) {
        callback = cb;
    }

    /**
     * Returns at once: the list reference is handed to the task without a copy and is read later
     * on the background thread.
     */
    public void write(String path, List<GpsPoint> locationPoints) {

        WriteTask.getWriteTask(path, locationPoints, callback).execute();
    }

    public interface Callback {
        /**
         * @param resultCode 0 success, 1 err
         */
        void onWriteResult(int resultCode);
    }

    public static class WriteTask extends AsyncTask<Void, Void, Integer> {

        private Callback callback;
        List<GpsPoint> points;
        String gpxName;

        /**
         * The file name is this name plus ".gpx", so callers pass it without an extension; for
         * example, "run1" opens "run1.gpx".
         */
        public static WriteTask getWriteTask(String name, List<GpsPoint> locationPoints, Callback cb) {
            WriteTask task = new WriteTask();
            task.gpxName = name;
            task.callback = cb;
            task.points = locationPoints;
            return task;
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            try {
                GPX gpx = new GPX();
                gpx.addXmlns("xmlns", "http://www.topografix.com/GPX/1/1");
                gpx.addXmlns("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
                Track track = new Track();
                ArrayList<TrackSegment> trackSegmentArray = new ArrayList<>();
                TrackSegment trackSegment = new TrackSegment();

                // An empty list is not rejected; one segment with no waypoints is still added and
                // written.
                int sz = points.size();
                for (int i = 0; i < sz; i++) {
                    GpsPoint tpg = points.get(i);
                    Waypoint wpg = new Waypoint(tpg.getLat(), tpg.getLng());
                    trackSegment.addWaypoint(wpg);
                }
                trackSegmentArray.add(trackSegment);
                track.setTrackSegments(trackSegmentArray);
                gpx.addTrack(track);
                // begin write
                OutputStream outputStream = FileTools.createGpxPath(gpxName + ".gpx");
                // The inner finally closes the stream even when writing throws; that exception
                // then reaches the outer catch and the task returns 1.
                try {
                    WriterToGpx writer = new WriterToGpx();
                    writer.writeGPX(gpx, outputStream);
                } finally {
                    outputStream.close();
                }
                return 0;
            } catch (Exception e) {
                return 1;
            }
        }

        @Override
        protected void onPostExecute(Integer code) {
            super.onPostExecute(code);
            // This needs a non-null Callback; the result is delivered here on the main thread.
            callback.onWriteResult(code);
        }
    }
}
