/*
 * Parses a small KML document from memory with KmlReader and checks, through its Callback, the
 * placemarks and the collected track points. The callback stores both lists in an array because an
 * anonymous class can only assign into effectively final locals. The assertions run right after
 * read returns, so the callback is expected to have run by then.
 */
package com.tordaren.base.kml;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class KmlReaderTest {

    /**
     * Three placemarks: a named point, a named line whose three coordinates are split across a
     * newline, and an unnamed gx:Track holding one coord.
     */
    private static final String KML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<kml xmlns=\"http://www.opengis.net/kml/2.2\" xmlns:gx=\"http://www.google.com/kml/ext/2.2\">"
            + "<Document><name>route</name><Folder>"
            + "<Placemark><name>Summit</name><Point><coordinates>116.5,40.1,850</coordinates></Point></Placemark>"
            + "<Placemark><name>Line</name><LineString><coordinates>116.3,39.9,0 116.4,39.95,0\n"
            + "  116.45,40.0,0</coordinates></LineString></Placemark>"
            + "<Placemark><gx:Track><gx:coord>116.5 40.1 850</gx:coord></gx:Track></Placemark>"
            + "</Folder></Document></kml>";

    @Test
    public void placemarksAndTrackPointsAreRead() throws Exception {
        final Object[] result = new Object[2];
        new KmlReader(new KmlReader.Callback() {
            @Override
            public void onDocumentParsed(List<Placemark> placemarks, List<Point> gxTracks) {
                result[0] = placemarks;
                result[1] = gxTracks;
            }
        }).read(new ByteArrayInputStream(KML.getBytes("UTF-8")));

        @SuppressWarnings("unchecked")
        List<Placemark> placemarks = (List<Placemark>) result[0];
        @SuppressWarnings("unchecked")
        List<Point> track = (List<Point>) result[1];

        // Every Placemark element is kept, including the unnamed track.
        assertEquals(3, placemarks.size());
        assertEquals("Summit", placemarks.get(0).getName());
        // KML gives longitude first.
        assertEquals(40.1, placemarks.get(0).getPoint().getLatitude(), 1e-9);
        assertEquals(116.5, placemarks.get(0).getPoint().getLongitude(), 1e-9);
        // A line placemark has no single point.
        assertNull(placemarks.get(1).getPoint());
        assertNull(placemarks.get(2).getName());

        // Four track points: the line's three coordinates in order, then the gx:coord, so line
        // coordinates are collected as track points too.
        assertEquals(4, track.size());
        assertEquals(39.9, track.get(0).getLatitude(), 1e-9);
        // The newline and indent before 116.45 neither split nor spoil the third coordinate.
        assertEquals(116.45, track.get(2).getLongitude(), 1e-9);
        // gx:coord separates its values with spaces and still gives longitude first.
        assertEquals(40.1, track.get(3).getLatitude(), 1e-9);
    }
}
