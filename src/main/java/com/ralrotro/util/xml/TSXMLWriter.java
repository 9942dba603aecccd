package com.ralrotro.util.xml;

import org.w3c.dom.Element;

/**
 * The base class for writing instances of classes to XML data.
 */
public abstract class TSXMLWriter
{

    /**
     * Virtual method for performing the writing of the XML data to a DOM element.
     *
     * @param element Element that should be populated with data.
     */
    public abstract void populateDOMElement(Element element);


    /**
     * Gets the tag name of this writer.
     *
     * @return The tag name of this writer.
     */
    public String getTagName()
    {
        return tagName;
    }


    /**
     * Sets the tag name of this writer.
     *
     * @param tagName The tag name of this writer.
     */
    protected void setTagName(String tagName)
    {
        this.tagName = tagName;
    }


    /**
     * Gets the next unique sequentially generated ID.
     *
     * @return The next unique sequentially generated ID.
     */
    String nextID()
    {
        // Post-increment, so the first ID from a writer is "0", the next "1", and so on. The
        // counter belongs to this instance and is not shared with the parent, so separate writers
        // can hand out the same IDs.
        return String.valueOf(this.idSeed++);
    }


    /**
     * Gets the parent writer.
     *
     * @return The parent writer.
     */
    public TSXMLWriter getParent()
    {
        return parent;
    }


    /**
     * Sets the parent writer.
     *
     * @param parent The parent writer.
     */
    public void setParent(TSXMLWriter parent)
    {
        this.parent = parent;
    }


    /**
     * Gets the ID associated with the given object. The base implementation
     * delegates to the parent writer and returns {@code null} if there is none.
     *
     * @param element The object for which to get the associated ID.
     *
     * @return The ID associated with the given object.
     */
    public String getID(Object element)
    {
        // The base class keeps no mapping. At the root of the chain this is null unless a subclass
        // overrides it.
        String result = null;
        if (getParent() != null)
        {
            result = getParent().getID(element);
        }
        return result;
    }

    /**
     * Gets the ID already associated with the given object, without creating
     * one. The base implementation delegates to the parent writer and returns
     * {@code null} if there is none.
     *
     * @param element The object for which to get the associated ID.
     *
     * @return The ID associated with the given object, or {@code null}.
     */
    public String getIDReference(Object element)
    {
        String result = null;
        if (getParent() != null)
        {
            result = getParent().getIDReference(element);
        }
        return result;
    }

    /**
     * Parent writer.
     */
    TSXMLWriter parent;

    /**
     * Tag name of this writer.
     */
    String tagName = "tagName";

    /**
     * Seed for creating unique ID.
     */
    long idSeed = 0L;
}
