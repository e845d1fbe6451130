/*
 * Implements the XML serialization interface and holds a JSON array field.
 */
package com.dallemex.datautils.entity;

import org.json.JSONArray;

public class VersionCode implements IXmlSerializable {
	
	private JSONArray jsonArray;

	@Override
	public String encode2Xml() {
		return null;
	}

}
