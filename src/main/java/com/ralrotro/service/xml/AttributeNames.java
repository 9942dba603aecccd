/*
 * Holds the XML attribute names shared by the service input and output readers and writers.
 */
package com.ralrotro.service.xml;

public class AttributeNames {
	public static final String ATTR_NAME = "name";
	public static final String ATTR_CONTEXT = "context";
	public static final String ATTR_VALUE = "value";
	public static final String ATTR_TYPE = "type";
	public static final String ATTR_PARENT = "parent";
}
