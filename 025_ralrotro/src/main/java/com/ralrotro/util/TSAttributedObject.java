package com.ralrotro.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>An attributed object is one that has attributes attached to it. An
 * attribute consists of a name/value pair:</p>
 *
 * <ul>
 *     <li>The name is a String.</li>
 *     <li>The value is an Object.</li>
 * </ul>
 *
 * <p>Note that attributes can have {@code null} values.</p>
 */
public class TSAttributedObject extends TSObject
{
    /**
     * Constructs an empty {@code TSAttributedObject}.
     *
     */
    protected TSAttributedObject()
    {
        // Do nothing.
    }


    /**
     * Sets the specified attribute on this object. Parameter
     * {@code name} is normalized prior to setting as the
     * attribute key.
     *
     * @param name attribute name
     * @param value its value
     */
    public void setAttribute(String name, Object value)
    {
        // The name is normalized only here; the getters, removeAttribute and hasAttribute use the
        // name as it is passed, so callers looking up an attribute must pass a name that is
        // already normalized.
        name =
          AttributeNameNormalizer.getInstance().normalize(name);
        // The remove before put means a key that is set again is taken out and inserted anew
        // rather than updated in place.
        if(hasAttribute(name))
        {
            getAttributeMap().remove(name);
        }
        // A null value is stored as a real entry, so hasAttribute() is true for it even though
        // getAttributeValue() returns null just as for a missing name.
        getAttributeMap().put(name, value);
    }


    /**
     * Gets the value of the specified attribute or {@code null}
     * if there is no such attribute.
     * @param name name of the attribute to retrieve
     * @return value of the specified attribute or {@code null}
     *         if there is no such attribute
     */
    public Object getAttributeValue(String name)
    {
        return getAttributeMap().get(name);
    }


    /**
     * Removes an attribute by name.
     * @param name attribute to remove
     * @return removed attribute
     */
    public Object removeAttribute(String name)
    {
        return getAttributeMap().remove(name);
    }


    /**
     * Determines whether this object has the specified attribute.
     * @param name attribute name
     * @return {@code true} if and only if it has the specified
     *         attribute; {@code false} otherwise
     */
    public boolean hasAttribute(String name)
    {
        return getAttributeMap().containsKey(name);
    }


    /**
     * Clear all attributes in this objects attribute list
     */
    public void clear()
    {
        getAttributeMap().clear();
    }


    /**
     * Gets the unmodifiable {@link List} of values of this object.
     *
     * @return unmodifiable {@link List} of values of this object;
     *         {@code null} if there are no attributes
     */
    public List getAttributeValues()
    {
        // Null is returned, not an empty list, when there are no attributes, so callers must check
        // for null before iterating.
        List l = null;
        if(!getAttributeMap().isEmpty())
        {
            // The values are copied into a new list before wrapping, so later changes to the
            // attributes do not show in the returned list.
            l = Collections.unmodifiableList(
              new ArrayList(getAttributeMap().values()));
        }
        return l;
    }


    /**
     * Gets the unmodifiable {@link List} of all attribute
     * entries in this object.
     *
     * @return unmodifiable {@link List} of all attribute
     *         entries in this object; {@code null} if there are no
     *         attributes
     */
    public List getAttributes()
    {
        List l = null;
        if(!getAttributeMap().isEmpty())
        {
            // The entries are copied into a new list, but the entry objects themselves come from
            // the map.
            l = Collections.unmodifiableList(
              new ArrayList(getAttributeMap().entrySet()));
        }
        return l;
    }


    /**
     * Gets the unmodifiable list of attribute names of this object.
     *
     * @return list of attribute names; {@code null} if there are no
     *         attributes
     */
    public List getAttributeNames()
    {
        List l = null;
        if(!getAttributeMap().isEmpty())
        {
            l = Collections.unmodifiableList(
              new ArrayList(getAttributeMap().keySet()));
        }
        return l;
    }


    /**
     * Returns a string representing the attributes of this object.
     *
     * <p><b>Note:</b>The string representation of this method has no
     *            valid use outside of debugging messages.</p>
     *
     * @return description of these attributes
     */
    protected String getAttributeString()
    {
        String str = new String();
        Object obj = null;

        Iterator attIter = getAttributeMap().keySet().iterator();
        while (attIter.hasNext())
        {
            obj = attIter.next();

            // The order of the lines follows HashMap iteration order, which is not the order in
            // which the attributes were set.
            str += "\tdescription = [" + obj.toString() + "," +
              getAttributeValue(obj.toString()) + "]" + TSSystem.eol;
        }

        return str;
    }


    /**
     * Returns a string representation of these attributes.
     * This representation should contain information for use in debugging.
     * @return string representation of these attributes
     */
    public String toString()
    {
        return getClass().getName() + TSSystem.eol + '{' + TSSystem.eol + getAttributeString() + TSSystem.eol + '}';
    }


    private Map getAttributeMap()
    {
        // The map is created only when it is first needed, so objects that never get an attribute
        // carry no map. Every accessor, even a read, creates it.
        if(attributes == null)
        {
            attributes = new HashMap();
        }
        return attributes;
    }


    /**
     * Stores the attributes of the object.
     */
    private Map attributes;

}
