/*
 * Single-method contract for request objects that turn themselves into an XML request string.
 */
package com.dallemex.datautils.entity;

public interface IXmlSerializable {
	public String encode2Xml();
}
