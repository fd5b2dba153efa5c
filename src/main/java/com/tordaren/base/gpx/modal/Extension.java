package com.tordaren.base.gpx.modal;

import java.util.HashMap;

/**
 * Basic implementation of a extension of a object.
 * 
 */

public class Extension {

	/**
	 * Saves extensions data of this object, keyed by parser id.
	 */
	protected HashMap<String, Object> extensionData;

	/**
	 * @return the extensionData
	 */
	public HashMap<String, Object> getExtensionData() {
		// Returns null until data is added or a map is set.
		return extensionData;
	}

	/**
	 * @param extensionData the extensionData to set
	 */
	public void setExtensionData(HashMap<String, Object> extensionData) {
		// A null map is allowed; reads then give null or 0, and the next add creates a new map.
		this.extensionData = extensionData;
	}
	
	
	/**
	 * Adds extension-data for a given extension parser id. Overrides already stored data for this parser.
	 * @param parserId - The id of the extension parser. To get the id you can use the getId() method of your parser.
	 * @param parsedObject - The object to be saved
	 */
	public void addExtensionData(String parserId, Object parsedObject)
	{

		// Null data is ignored, so a parser returning null never creates the map or replaces an
		// earlier entry.
		if(parsedObject == null) return;
		// intantiate ExtensionData
		if(this.extensionData == null)
		{
			this.extensionData = new HashMap<String, Object>();
		}
		
		// Add or override the parsed object
		this.extensionData.put(parserId, parsedObject);
	}
	
	/**
	 * Returns the extension-data stored for a given extension parser.
	 * @param parserId - The id of the extension parser. To get the id you can use the getId() method of your parser.
	 * @return parsedObject - The object that was saved for given extension parser
	 */
	public Object getExtensionData(String parserId)
	{
		if(this.extensionData != null)
		{
			return this.extensionData.get(parserId);
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Get the number of extension-parsers parsed for this object.
	 * @return Count of extension parser for this object. 
	 */
	public int getExtensionsParsed()
	{
		if(this.extensionData != null)
		{
			// Counts distinct parser ids: data from two parsers gives 2, and adding again under
			// the same id still gives 2.
			return  this.extensionData.size();
		}
		else
		{
			return 0;
		}
	}
}
