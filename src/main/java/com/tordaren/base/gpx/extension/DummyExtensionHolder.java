package com.tordaren.base.gpx.extension;

import org.w3c.dom.NodeList;

/**
 * Keeps the child nodes of an extensions element as they were read, so DummyExtensionParser can
 * copy them into a written document unchanged.
 */
public class DummyExtensionHolder {

    private final NodeList nodeList;

    public DummyExtensionHolder(NodeList nodeList) {
        this.nodeList = nodeList;
    }

    public NodeList getNodeList() {
        return nodeList;
    }
}
