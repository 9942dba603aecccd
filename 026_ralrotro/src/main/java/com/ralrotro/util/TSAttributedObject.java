/*
 * Keeps a per-object table of named attribute values in a HashMap that is created on first use,
 * and every accessor reaches it through getOrCreateAttributeMap. setAttribute stores values, and
 * the other accessors read, test or remove them by name. The three list getters return null when
 * the table is empty and otherwise return an unmodifiable snapshot copied out of the map.
 * getAttributeString renders one line per pair, and toString wraps those lines in the class name
 * and braces.
 */
package com.ralrotro.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * An object that can associate arbitrary attributes with itself.
 * Attributes are specified by a name and a value.
 */
public class TSAttributedObject extends com.ralrotro.util.TSObject {
    /**
     * Stays null until an accessor first runs; after that it is never set back to null, and clear
     * only empties it.
     */
    private java.util.Map /* String->Object */ attributeMap;
    
    /**
     * Constructs an Attributed object.
     */
    protected TSAttributedObject() {
        super();
    }
    
    /**
     * Sets the value of the specified attribute.
     *
     * @param name   The name of the attribute.
     * @param value  The value of the attribute.
     */
    public void setAttribute(String name, Object value) {
        // The map key is whatever dg.b().a(name) returns, not the name as passed in.
        String attributeName = dg.b().a(name);
        if (hasAttribute(attributeName)) {
            getOrCreateAttributeMap().remove(attributeName);
        }
        getOrCreateAttributeMap().put(attributeName, value);
    }
    
    /**
     * Gets the value for the given attribute. Returns null if the attribute has
     * not been previously set.
     *
     * @param name the name of the attribute.
     * @return the value of the attribute.
     */
    public Object getAttributeValue(String name) {
        // A null result means either that no such attribute exists or that null was stored under
        // it; hasAttribute tells the two apart.
        return getOrCreateAttributeMap().get(name);
    }
    
    /**
     * Removes the attribute for this object. Returns <CODE>null</CODE> if no
     * attribute with the specified name is found.
     * <p>
     *
     * @param name The name of the attribute to be removed.
     * @return the value of the attribute that was removed.
     */
    public Object removeAttribute(String name) {
        // Carries the same null ambiguity as getAttributeValue: null is returned both for a
        // missing name and for a stored null.
        return getOrCreateAttributeMap().remove(name);
    }
    
    /**
     * Checks whether an attribute with the specified name is defined for this
     * object or not.
     *
     * @param name   The name of the attribute to be checked.
     * @return Returns true if this object has an attribute.
     */
    public boolean hasAttribute(String name) {
        return getOrCreateAttributeMap().containsKey(name);
    }
    
    /**
     * Removes all attributes from this attributed object.
     */
    public void clear() {
        getOrCreateAttributeMap().clear();
    }
    
    /**
     * Retrieves a list of the attribute values.
     *
     * @return A list of the attributes of this attributed object.
     *        (Returns <CODE>null</CODE> if not attributes are defined.
     *         The returned value is unmodifiable through the <CODE>List</CODE>
     *         interface)
     */
    public java.util.List /* Object */ getAttributeValues() {
        // With no attributes this returns null, not an empty list, so callers must test for null.
        // The values are copied into a new ArrayList, so later attribute changes do not show up in
        // the returned list, and their order follows HashMap iteration, which is unspecified.
        java.util.List attributes = null;
        if (!getOrCreateAttributeMap().isEmpty()) {
            attributes = Collections.unmodifiableList(
                    new ArrayList(getOrCreateAttributeMap().values()));
        }
        
        return attributes;
    }
    
    /**
     * Gets a list of the attribute name-value pairs.
     *
     * @return A list of the attributes of this attributed object. Elements are
     *         represented as an unmodifiable <CODE>Map.Entry</CODE>)
     */
    public java.util.List /* Map.Entry */ getAttributes() {
        java.util.List attributes = null;
        if (!getOrCreateAttributeMap().isEmpty()) {
            // Follows the same null-on-empty rule as getAttributeValues; the list holds the
            // entries present at the time of the call, in unspecified order.
            attributes = Collections.unmodifiableList(
                    new ArrayList(getOrCreateAttributeMap().entrySet()));
        }
        return attributes;
    }
    
    /**
     * Gets the list of the attribute names defined for this attributed object.
     *
     * @return The list of attribute names for this attributed object.
     *        (Returns <CODE>null</CODE> if not attributes are defined)
     */
    public java.util.List /* String */ getAttributeNames() {
        java.util.List attributes = null;
        if (!getOrCreateAttributeMap().isEmpty()) {
            attributes = Collections.unmodifiableList(
                    new ArrayList(getOrCreateAttributeMap().keySet()));
        }
        return attributes;
    }
    
    /**
     * Provides a string representation of the descriptions for this object.
     */
    protected String getAttributeString() {
        // Built by repeated concatenation, with each attribute adding one tab-indented line that
        // ends in TSSystem.eol. For example, name color with value red gives a tab, then
        // description = [color,red], then the line separator. No attributes yields the empty
        // string.
        String s = new String();
        Object key = null;
        
        for (java.util.Iterator i = getOrCreateAttributeMap().keySet().iterator(); i.hasNext();)
        {
            key = i.next();
            s = s + "\tdescription = [" +
                    key.toString() + "," +
                    getAttributeValue(key.toString()) + "]" +
                    TSSystem.eol;
        }
        return s;
    }
    
    /**
     * Returns a string representation of this attributed object that shows the
     * attribute name-value pairs that are set for this object.
     */
    public String toString() {
        return getClass().getName() + TSSystem.eol +
                '{' + TSSystem.eol +
                getAttributeString() + TSSystem.eol +
                '}';
    }
    
    
    private java.util.Map /* String->Object */ getOrCreateAttributeMap() {
        if (attributeMap == null) {
            attributeMap = new HashMap();
        }
        return attributeMap;
    }
}
