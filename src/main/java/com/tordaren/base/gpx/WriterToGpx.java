/*
 * Builds the whole document in memory as a DOM, then serializes it with an identity Transformer as
 * indented UTF-8 XML. writeGPX sets the root attributes, copies each namespace pair from the
 * model, then appends waypoints before tracks; point turns one Waypoint into a wpt or trkpt
 * element. Any failure in building or writing is thrown to the caller.
 */
package com.tordaren.base.gpx;

import com.tordaren.base.gpx.modal.GPX;
import com.tordaren.base.gpx.modal.Track;
import com.tordaren.base.gpx.modal.TrackSegment;
import com.tordaren.base.gpx.modal.Waypoint;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.io.OutputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Writes a GPX 1.1 document: standalone waypoints as wpt, tracks as trk/trkseg/trkpt, each point
 * with lat and lon attributes and its name and time when set.
 */
public class WriterToGpx {

    private static final String CREATOR = "com.tordaren.base.gpx";

    /**
     * The stream is written and flushed but left open for the caller to close.
     */
    public void writeGPX(GPX gpx, OutputStream out) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = doc.createElement("gpx");
        root.setAttribute("version", "1.1");
        root.setAttribute("creator", CREATOR);
        // Namespace pairs go in as plain attributes under their stored names, so a pair read by
        // GpxReader is written back unchanged; when the model has none, the root carries no
        // namespace.
        for (Map.Entry<String, String> ns : gpx.getXmlns().entrySet()) {
            root.setAttribute(ns.getKey(), ns.getValue());
        }
        doc.appendChild(root);

        // An empty model still yields a root element carrying only version, creator and namespace
        // attributes.
        if (gpx.getWaypoints() != null) {
            for (Waypoint waypoint : gpx.getWaypoints()) {
                root.appendChild(point(doc, "wpt", waypoint));
            }
        }
        if (gpx.getTracks() != null) {
            for (Track track : gpx.getTracks()) {
                Element trk = doc.createElement("trk");
                // A Track built without setTrackSegments has null segments; it is still written,
                // as an empty trk element.
                if (track.getTrackSegments() != null) {
                    for (TrackSegment segment : track.getTrackSegments()) {
                        Element trkseg = doc.createElement("trkseg");
                        // TrackSegment creates its list up front, so an empty segment produces an
                        // empty trkseg element.
                        for (Waypoint waypoint : segment.getWaypoints()) {
                            trkseg.appendChild(point(doc, "trkpt", waypoint));
                        }
                        trk.appendChild(trkseg);
                    }
                }
                root.appendChild(trk);
            }
        }

        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(new DOMSource(doc), new StreamResult(out));
        // The transformer writes into the stream without closing it; flush pushes any buffered
        // bytes out before returning.
        out.flush();
    }

    private Element point(Document doc, String tag, Waypoint waypoint) {
        Element element = doc.createElement(tag);
        // Coordinates are written as given; nothing is rounded or range-checked.
        element.setAttribute("lat", String.valueOf(waypoint.getLatitude()));
        element.setAttribute("lon", String.valueOf(waypoint.getLongitude()));
        // GPX orders the children of a point: time comes before name.
        if (waypoint.getTime() != null) {
            Element time = doc.createElement("time");
            // Times are written in whole seconds in UTC, so milliseconds from a parsed time are
            // lost.
            time.setTextContent(GpxTime.format(waypoint.getTime()));
            element.appendChild(time);
        }
        if (waypoint.getName() != null) {
            Element name = doc.createElement("name");
            name.setTextContent(waypoint.getName());
            element.appendChild(name);
        }
        return element;
    }
}
