/*
 * Turns a GPX stream into the GPX model. parse builds a DOM with external entities and DTD loading
 * switched off where the parser supports it, checks the root name, copies the namespace
 * attributes, then walks wpt children and trk/trkseg/trkpt children; track and point build the
 * model objects, while children and localName do the DOM filtering. read catches every Exception
 * from parse, so callers never see an exception, only a model or null.
 */
package com.tordaren.base.gpx;

import com.tordaren.base.gpx.modal.GPX;
import com.tordaren.base.gpx.modal.Track;
import com.tordaren.base.gpx.modal.TrackSegment;
import com.tordaren.base.gpx.modal.Waypoint;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Reads a GPX file into a GPX object: the root's xmlns attributes, its wpt points and its
 * trk/trkseg/trkpt tracks. The result goes to the callback before read returns; a stream that is
 * not readable GPX gives null.
 */
public class GpxReader {

    public interface Callback {
        void onReadResult(GPX gpx);
    }

    /**
     * Called once per read with either a model or null, on whichever thread called read.
     */
    private final Callback callback;

    public GpxReader(Callback callback) {
        this.callback = callback;
    }

    /**
     * Reads and closes the stream.
     */
    public void read(InputStream in) {
        GPX gpx;
        try {
            gpx = parse(in);
        } catch (Exception e) {
            gpx = null;
        } finally {
            // Closing happens in finally, before the callback, so the stream is closed even when
            // parsing fails; a failing close is ignored and does not turn a good result into null.
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        callback.onReadResult(gpx);
    }

    private GPX parse(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Each feature is requested separately, so a parser rejecting one name still gets the
        // others; together they keep the parser from fetching external entities or DTDs named in
        // the file.
        setFeatureIfSupported(factory, "http://xml.org/sax/features/external-general-entities", false);
        setFeatureIfSupported(factory, "http://xml.org/sax/features/external-parameter-entities", false);
        setFeatureIfSupported(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        setFeatureIfSupported(factory, "http://javax.xml.XMLConstants/feature/secure-processing", true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        // Parse errors are thrown, not printed to the console.
        builder.setErrorHandler(new DefaultHandler());
        Document doc = builder.parse(in);
        Element root = doc.getDocumentElement();
        // A well-formed XML file whose root is some other element gives null rather than an empty
        // model.
        if (!"gpx".equals(localName(root))) {
            return null;
        }
        GPX gpx = new GPX();
        NamedNodeMap attributes = root.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node attr = attributes.item(i);
            // Both the default xmlns and prefixed names such as xmlns:xsi pass this test and are
            // kept under their full attribute name.
            if (attr.getNodeName().startsWith("xmlns")) {
                gpx.addXmlns(attr.getNodeName(), attr.getNodeValue());
            }
        }
        // Only direct children of the root are visited, so points nested under any other element
        // are not read.
        for (Element child : children(root)) {
            String name = localName(child);
            if ("wpt".equals(name)) {
                Waypoint waypoint = point(child);
                if (waypoint != null) {
                    gpx.addWaypoint(waypoint);
                }
            } else if ("trk".equals(name)) {
                // A trk with no trkseg still yields a Track, with an empty segment list rather
                // than null.
                gpx.addTrack(track(child));
            }
        }
        return gpx;
    }

    private Track track(Element trk) {
        Track track = new Track();
        ArrayList<TrackSegment> segments = new ArrayList<>();
        for (Element child : children(trk)) {
            if ("trkseg".equals(localName(child))) {
                TrackSegment segment = new TrackSegment();
                for (Element pt : children(child)) {
                    if ("trkpt".equals(localName(pt))) {
                        Waypoint waypoint = point(pt);
                        if (waypoint != null) {
                            segment.addWaypoint(waypoint);
                        }
                    }
                }
                // A trkseg whose points were all skipped is still added, as an empty segment.
                segments.add(segment);
            }
        }
        track.setTrackSegments(segments);
        return track;
    }

    /**
     * A point without numeric lat and lon is skipped.
     */
    private Waypoint point(Element element) {
        double lat;
        double lon;
        try {
            // A missing attribute gives an empty string, which parseDouble rejects, so absent and
            // non-numeric coordinates both land in the catch; values are not range-checked, so lat
            // 95 is accepted.
            lat = Double.parseDouble(element.getAttribute("lat").trim());
            lon = Double.parseDouble(element.getAttribute("lon").trim());
        } catch (NumberFormatException e) {
            return null;
        }
        Waypoint waypoint = new Waypoint(lat, lon);
        for (Element child : children(element)) {
            String name = localName(child);
            if ("name".equals(name)) {
                waypoint.setName(child.getTextContent().trim());
            } else if ("time".equals(name)) {
                // An unparseable time gives null from GpxTime.parse, so the point is kept without
                // a time.
                waypoint.setTime(GpxTime.parse(child.getTextContent()));
            }
        }
        return waypoint;
    }

    private static void setFeatureIfSupported(DocumentBuilderFactory factory, String feature, boolean value) {
        try {
            factory.setFeature(feature, value);
        } catch (ParserConfigurationException ignored) {
        }
    }

    private static ArrayList<Element> children(Element parent) {
        ArrayList<Element> result = new ArrayList<>();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            // Text, whitespace and comment nodes between elements are dropped, leaving only
            // elements in document order.
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                result.add((Element) nodes.item(i));
            }
        }
        return result;
    }

    /**
     * Element name without a namespace prefix, so "gpx:trkpt" reads as "trkpt".
     */
    private static String localName(Node node) {
        String name = node.getNodeName();
        int colon = name.indexOf(':');
        return colon >= 0 ? name.substring(colon + 1) : name;
    }
}
