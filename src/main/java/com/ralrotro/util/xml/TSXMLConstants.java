/*
 * Holds string constants shared by the XML readers and writers: the default root tag, schema and
 * parser feature keys, and the attribute names written on the root element.
 */
package com.ralrotro.util.xml;

/**
 * Holds final variables to be reused in parsing and validating.
 * They are grouped by schema-related features and standard toolkit-wide tokens.
 * 
 */
public class TSXMLConstants {
    /**
     * TSTopLevelXMLWriter.getDefaultRootElementName returns this unless overridden, so write()
     * names the document element with it.
     */
    public static final String ROOT_TAG_NAME = "TSX";
    static final String XALAN_INDENT_AMOUNT_STRING = "{http://xml.apache.org/xslt}indent-amount";

    //Schema-related constants.
    static final String SCHEMA_LOCATION_ATTRIBUTE_NAME = "xsi:noNamespaceSchemaLocation";
    static final String SCHEMA_LOCATION_PROPERTY =
            "http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation";
    static final String SCHEMA_TYPE_ATTRIBUTE_NAME = "xmlns:xsi";
    static final String SCHEMA_TYPE_ATTRIBUTE_VALUE = "http://www.w3.org/2001/XMLSchema-instance";
    static final String XERCES_VALIDATION_STRING = "http://xml.org/sax/features/validation";
    static final String XERCES_SCHEMA_VALIDATION_STRING = "http://apache.org/xml/features/validation/schema";
    static final String XERCES_FULL_SCHEMA_VALIDATION_STRING =
            "http://apache.org/xml/features/validation/schema-full-checking";

    //Standard toolkit-wide tokens.
    public static final String INSTANCES = "instances";
    /**
     * read() compares this attribute with getVersion() as plain strings, so "10" against "9" sorts
     * lower and gives no warning; only a later-sorting file value warns and, in strict mode, skips
     * processing.
     */
    public static final String VERSION_ATTRIBUTE = "version";
    /**
     * write() adds this and the edition attribute only when their getters return non-null.
     */
    public static final String PRODUCT_ATTRIBUTE = "product";
    public static final String EDITION_ATTRIBUTE = "edition";
    public static final String TYPE_ATTRIBUTE = "type";
}
