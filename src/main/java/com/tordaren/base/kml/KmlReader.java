/*
 * read turns the whole stream into a DOM, then walk goes depth-first from the root, filling a
 * placemark list and a track list in document order. The callback gets both lists on the caller's
 * thread. placemark reads only a Placemark's direct children, and localName strips a namespace
 * prefix for the matches that ignore it.
 */
package com.tordaren.base.kml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

import java.io.StringReader;

/**
 * Reads a KML file: every Placemark (name and Point position), and the track positions in file
 * order, taken from gx:Track coordinates (gx:coord) and from LineString coordinates. The lists go
 * to the callback before read returns.
 */
public class KmlReader {

    /**
     * Not called when read throws.
     */
    public interface Callback {
        void onDocumentParsed(List<Placemark> placemarks, List<Point> gxTracks);
    }

    private final Callback callback;

    public KmlReader(Callback callback) {
        this.callback = callback;
    }

    /**
     * Reads and closes the stream; a stream that is not XML throws.
     */
    public void read(InputStream in) throws Exception {
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            // External entities and DTDs resolve to empty input, so the parser never loads
            // anything beyond the stream.
            builder.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            // Parse errors are thrown, not printed to the console.
            builder.setErrorHandler(new DefaultHandler());
            doc = builder.parse(in);
        } finally {
            // Closed even when parsing fails.
            in.close();
        }
        List<Placemark> placemarks = new ArrayList<>();
        List<Point> track = new ArrayList<>();
        walk(doc.getDocumentElement(), placemarks, track);
        callback.onDocumentParsed(placemarks, track);
    }

    private void walk(Element element, List<Placemark> placemarks, List<Point> track) {
        String name = element.getNodeName();
        if ("Placemark".equals(localName(name))) {
            // There is no return after a Placemark: walk still goes into its children, so a
            // LineString or gx:coord inside it also feeds the track.
            placemarks.add(placemark(element));
        } else if ("gx:coord".equals(name)) {
            addPoint(track, element.getTextContent());
            return;
        } else if ("coordinates".equals(name) && element.getParentNode() != null
                && "LineString".equals(localName(element.getParentNode().getNodeName()))) {
            // One tuple per whitespace-separated run: "10.1,59.9,0 10.2,59.8,0" gives two points.
            // Empty text splits to one empty tuple, which addPoint drops.
            for (String tuple : element.getTextContent().trim().split("\\s+")) {
                addPoint(track, tuple);
            }
            return;
        }
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                walk((Element) nodes.item(i), placemarks, track);
            }
        }
    }

    private Placemark placemark(Element element) {
        Placemark placemark = new Placemark();
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            String name = localName(node.getNodeName());
            if ("name".equals(name)) {
                placemark.setName(node.getTextContent().trim());
            } else if ("Point".equals(name)) {
                // Searches all descendants of the Point; only the first coordinates element
                // counts.
                NodeList coordinates = ((Element) node).getElementsByTagName("coordinates");
                if (coordinates.getLength() > 0) {
                    placemark.setPoint(Point.parse(coordinates.item(0).getTextContent()));
                }
            }
        }
        return placemark;
    }

    private static void addPoint(List<Point> track, String tuple) {
        if (tuple.trim().isEmpty()) {
            return;
        }
        Point point = Point.parse(tuple);
        // Tuples that Point.parse cannot read are dropped without notice.
        if (point != null) {
            track.add(point);
        }
    }

    private static String localName(String name) {
        // "gx:Track" gives "Track"; a name without a colon comes back unchanged.
        int colon = name.indexOf(':');
        return colon >= 0 ? name.substring(colon + 1) : name;
    }
}
