package com.ralrotro.util.xml;

/**
 * Static constants for common XML tags.
 */
public class TSXMLTagConstants
{

    /**
     * Constant for the tag name "name".
     */
    public static final String NAME = "name";

    /**
     * Constant for the tag name "preferences".
     */
    public static final String PREFERENCES = "preferences";

    /**
     * Constant for the tag name "preference".
     */
    public static final String PREFERENCE  = "preference";

	/**
	 * Constant for the tag name "attribute".
	 **/
	 public static final String ATTRIBUTE = "attribute";

	/**
     * Constant for the tag name "object".
	 **/
	 public static final String OBJECT = "object";
    
    /**
     * Constant for the tag name "default".
	 **/
    public static final String DEFAULT = "default";
}
