package com.ralrotro.graphicaldrawing.xml;

/**
 * This class provides constants for the XML tag names.
 */
public class TSEXMLTagConstants
{

    
    /**
     * Used to read fonts
     */
    public static final String FONTS = "fonts";
    
    
    /**
     * Used to read fonts
     */
    public static final String FONT = "font";
    
    
    /**
     * Used for writing attributes
     */
    public static final String BOLD = "bold";
    
    
    /**
     * Used for writing attributes
     */
    public static final String ITALIC = "italic";
    
    
    /**
     * Used for writing attributes
     */
    public static final String FONT_HEIGHT = "fontHeight";
    
    
    /**
     * Used to read the height of fonts
     */
    public static final String HEIGHT = "height";
    
    /**
     * Used for writing element names
     */
    public static final String IMAGES = "images";
    
    /**
     * Used for writing element names
     */
    public static final String IMAGE = "image";
    
    /**
     * Constants for tag names used in writing elements names
     */
    public static final String RESIZABILITY = "resizability";
    
    /**
     * Used for writing element names
     */
    public static final String GRAPHICS = "graphics";
    
    /**
     * Used for writing attribute names
     */
    public static final String URL = "url";
    
    /**
     * Used for writing attribute names
     */
    public static final String VISIBLE = "visible";
    
    /**
     * Used for writing attribute names
     */
    public static final String TRANSPARENT_COLOR = "transparentColor";
    
    /**
     * Used for writing multiple attribute values
     */
    public static final String LIST = "list";
    
    /**
     * Used for writing multiple attribute values
     */
    public static final String TOOLTIP = "tooltip";
}
