/*
 * Checks GPX writing and reading as round trips. GpxWriter writes a list of GpsPoint to a named
 * file and reports a result code through its callback, and the file is read back with GpxReader.
 * WriterToGpx serialises a hand-built GPX model with a named waypoint and timed track points to a
 * byte stream for the same reader. read returns whatever GpxReader's callback delivered, or null
 * if it delivered nothing, which the last test relies on for input that is not GPX.
 */
package com.tordaren.library.common.gpx;

import android.app.Application;
import android.os.Looper;

import com.tordaren.base.gpx.GpxReader;
import com.tordaren.base.gpx.WriterToGpx;
import com.tordaren.base.gpx.modal.GPX;
import com.tordaren.base.gpx.modal.Track;
import com.tordaren.base.gpx.modal.TrackSegment;
import com.tordaren.base.gpx.modal.Waypoint;
import com.tordaren.library.common.bean.GpsPoint;
import com.tordaren.library.common.util.FileTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GpxWriterTest {

    /**
     * The result is taken as soon as read(in) returns, so only a callback made during that call is
     * seen.
     */
    private GPX read(java.io.InputStream in) {
        final GPX[] result = new GPX[1];
        new GpxReader(new GpxReader.Callback() {
            @Override
            public void onReadResult(GPX gpx) {
                result[0] = gpx;
            }
        }).read(in);
        return result[0];
    }

    @Test
    public void exportedTrackReadsBackWithItsPointsInOrder() throws Exception {
        List<GpsPoint> points = Arrays.asList(new GpsPoint(39.9042, 116.4074),
                new GpsPoint(39.9050, 116.4080), new GpsPoint(39.9061, 116.4095));
        // -1 means no answer yet; the writer's callback replaces it with its result code, and 0 is
        // expected.
        final int[] code = {-1};
        new GpxWriter(new GpxWriter.Callback() {
            @Override
            public void onWriteResult(int resultCode) {
                code[0] = resultCode;
            }
        }).write("export_test", points);
        // Waits at most 500 rounds of 10 ms, about 5 s, idling the main looper each round so a
        // callback posted there can run.
        for (int i = 0; i < 500 && code[0] == -1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, code[0]);

        // Opens the path FileTools gives for the same name the writer was given.
        GPX gpx = read(new FileInputStream(new File(FileTools.getGpxPath("export_test"))));
        List<Waypoint> read = gpx.getTracks().get(0).getTrackSegments().get(0).getWaypoints();
        assertEquals(3, read.size());
        for (int i = 0; i < 3; i++) {
            // Coordinates only need to match within 1e-9, so rounding in the written text below
            // that is accepted.
            assertEquals(points.get(i).getLat(), read.get(i).getLatitude(), 1e-9);
            assertEquals(points.get(i).getLng(), read.get(i).getLongitude(), 1e-9);
        }
    }

    @Test
    public void timesAndNamesSurviveWriteAndRead() throws Exception {
        GPX gpx = new GPX();
        // A named waypoint outside any track, to check that names survive at the top level of the
        // file.
        Waypoint marker = new Waypoint(30.5, 114.3);
        marker.setName("start");
        gpx.addWaypoint(marker);
        TrackSegment segment = new TrackSegment();
        Waypoint first = new Waypoint(30.5, 114.3);
        // Two times 60000 ms apart; reading must give back the same millisecond values.
        first.setTime(new Date(1556700000000L));
        Waypoint second = new Waypoint(30.6, 114.4);
        second.setTime(new Date(1556700060000L));
        segment.addWaypoint(first);
        segment.addWaypoint(second);
        ArrayList<TrackSegment> segments = new ArrayList<>();
        segments.add(segment);
        Track track = new Track();
        track.setTrackSegments(segments);
        gpx.addTrack(track);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new WriterToGpx().writeGPX(gpx, out);
        GPX back = read(new ByteArrayInputStream(out.toByteArray()));

        assertEquals("start", back.getWaypoints().get(0).getName());
        List<Waypoint> read = back.getTracks().get(0).getTrackSegments().get(0).getWaypoints();
        assertEquals(1556700000000L, read.get(0).getTime().getTime());
        assertEquals(1556700060000L, read.get(1).getTime().getTime());
        // The track points had no name and none appears after reading, so the marker's name is not
        // carried over to them.
        assertNull(read.get(0).getName());
    }

    @Test
    public void streamThatIsNotGpxGivesNull() {
        // Neither text that is not XML nor XML whose root is not gpx may produce a GPX object.
        assertNull(read(new ByteArrayInputStream("not xml".getBytes())));
        assertNull(read(new ByteArrayInputStream("<kml/>".getBytes())));
    }
}
