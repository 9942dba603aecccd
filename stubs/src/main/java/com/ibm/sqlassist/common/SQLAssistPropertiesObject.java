package com.ibm.sqlassist.common;

import java.util.Enumeration;
import java.util.Properties;

/** Stand-in for SQL Assist's saved state: string properties (query values, BIDI options ...). */
public class SQLAssistPropertiesObject extends Properties {

	/** The properties as "key=value" lines in key order. */
	public String getState() {
		java.util.TreeMap<String, String> sorted = new java.util.TreeMap<String, String>();
		for (Enumeration e = propertyNames(); e.hasMoreElements();) {
			String k = (String) e.nextElement();
			sorted.put(k, getProperty(k));
		}
		StringBuilder sb = new StringBuilder();
		for (java.util.Map.Entry<String, String> en : sorted.entrySet())
			sb.append(en.getKey()).append('=').append(en.getValue()).append('\n');
		return sb.toString();
	}
}
