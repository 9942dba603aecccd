/*
 * Holds the XML element names used by the service readers and writers and by the constraint
 * reader.
 */
package com.ralrotro.service.xml;

public class TagNames {
	public static final String TAG_OPTION = "option";
	public static final String TAG_DEFAULTS = "defaults";
	/**
	 * Inside the defaults element, each optionDefaults element groups the optionDefault entries
	 * for one object type.
	 */
	public static final String TAG_OPTION_DEFAULTS = "optionDefaults";
	public static final String TAG_OPTION_DEFAULT = "optionDefault";
	public static final String TAG_SERVICE_INPUT = "serviceInput";
	public static final String TAG_SERVICE_OUTPUT = "serviceOutput";
	public static final String TAG_NAME = "name";
	public static final String TAG_PRIORITY = "priority";
	public static final String TAG_FULFILLED = "fulfilled";
	public static final String TAG_CONSTRAINTS = "constraints";
}
