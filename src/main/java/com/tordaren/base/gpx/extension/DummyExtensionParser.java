/*
 * Keeps a GPX element's extension children as raw DOM nodes so they survive a read-write cycle:
 * parsing wraps the child list of a non-empty "extensions" node, and writing copies the list
 * stored under getId back beneath the target node.
 */
package com.tordaren.base.gpx.extension;

import com.tordaren.base.gpx.modal.Extension;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DummyExtensionParser implements IExtensionParser {

	@Override
	public Object parseExtensions(Node extensionNode) {
		if ("extensions".equals(extensionNode.getNodeName()) && extensionNode.getChildNodes().getLength() > 0) 
		{
			return new DummyExtensionHolder(extensionNode.getChildNodes());
		}
		return null;
	}

	@Override
	public void writeExtensions(Extension extendedObject, Node mainNode, Document doc) {
		if(extendedObject.getExtensionData(this.getId()) != null)
		{
			NodeList dummyNodeList = ((DummyExtensionHolder) extendedObject.getExtensionData(this.getId())).getNodeList();
			for (int j = 0; j < dummyNodeList.getLength(); j++) {
				// A deep import copies each node into the target document, because appending a
				// node owned by another document fails.
				mainNode.appendChild(doc.importNode(dummyNodeList.item(j), true));
			}
		}
	}

	@Override
	public String getId() {
		return "Basic Extension Parser";
	}
}
