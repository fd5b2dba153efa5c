package com.tordaren.base.gpx.extension;

import com.tordaren.base.gpx.modal.Extension;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * A parser's getId() is the key its data is stored under in Extension, so ids must differ between
 * parsers and match between parse and write.
 */
public interface IExtensionParser {
	/**
	 * Parses extensions from gpx extension node if this parser can parse one of their nodes.
	 * @param extensionNode Extension-Node from gpx file
	 * @return A class object that represents the parsed extension or null if this parser can't parse this object
	 */
	public Object parseExtensions(Node extensionNode);
	
	/**
	 * Writes the extension data of the given object to the given node
	 * @param extendedObject  - The object to be written
	 * @param extensionNode - The extension node to write to
	 * @param mainDocNode - The gpx document
	 */
	public void writeExtensions(Extension extendedObject, Node extensionNode, Document mainDocNode);
	
	/**
	 * Returns the id of this extension parser.
	 * @return parser id as string
	 */
	public String getId();
}
