package com.ralrotro.util.xml;

import com.ralrotro.util.xml.template.TemplateRegistry;

import java.io.Serializable;

import org.w3c.dom.Element;

/**
 * Reads XML files and parses the information into the underlying data types.
 * Subclasses are responsible for implementations of specific data types.
 */
public abstract class TSXMLReader implements Serializable {
    /**
     * Initializes a newly created reader.
     */
    public TSXMLReader() {
    }

    /**
     * Stores the local tag name of the reader.
     */
    String tagName;

    /**
     * Sets a value to an object table.
     * 
     * @param key
     *            The key in identifying the object.
     * @param obj
     *            The object to be set.
     */
    public void setID(String key, Object obj) {
        // The base class keeps no table; IDs reach the top-level reader through the parent chain
        // and are dropped when there is no parent.
        if (getParent() != null) {
            getParent().setID(key, obj);
        }
    }

    /**
     * Obtains the Object associated with the String identifier. In this
     * abstract class, the lookup is delegated to the parent reader, and null
     * is returned when there is none.
     * 
     * @param id
     *            The identifier associated with the <code>Object</code> instance
     * @return The associated Objects instance derived subclasses.
     */
    public Object getObject(String id) {
        Object result = null;

        if (getParent() != null) {
            result = getParent().getObject(id);
        }
        return result;
    }

    /**
     * The parent XML reader.
     */
    private TSXMLReader parent;

    /**
     * Returns the parent XML reader.
     * 
     * @return The parent XML reader.
     */
    public TSXMLReader getParent() {
        return parent;
    }

    /**
     * Sets the parent XML reader.
     * 
     * @param parent
     *            The parent XML reader to be set.
     */
    public void setParent(TSXMLReader parent) {
        this.parent = parent;
    }

    /**
     * Resolves the location of the element that has the given tag name,
     * falling back to the template reader when it is not found directly.
     * 
     * @param element
     *            the element to search in.
     * @param tagName
     *            the tag name
     * 
     * @return the element having the given tag name.
     */
    public final Element findElement(Element element,
            String tagName) {
        // A direct child match always wins; the template is consulted only when the element itself
        // lacks the tag.
        Element result = TSXMLUtilities.findElement(element, tagName);
        if (result == null) {
            TemplateRegistry templateReader = getTemplateReader();

            if (templateReader != null) {
                result = templateReader.resolve(element, tagName);
            }
        }

        return result;
    }

    /**
     * Processes the child elements of the target element.
     * 
     * @param parentElement
     *            The target element.
     * @throws TSObjectNotFoundException
     *             If an object cannot be found.
     */
    public abstract void processDOMElement(Element parentElement)
            throws TSObjectNotFoundException;

    /**
     * Returns the local tag name getter.
     * 
     * @return The local tag name of the reader.
     */
    public String getTagName() {
        return tagName;
    }

    /**
     * Protected; sets the local tag name of the reader.
     * 
     * @param tagName
     *            The local tag name.
     */
    protected void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * The getter of locally stored XSL templates. Traverse down the reader
     * hierarchy until parent is found with no parent. This is the top level
     * reader and it aggregates the templates.
     * 
     * @return The XSL templates.
     */
    public TemplateRegistry getTemplateReader() {
        // Returns null at the root of the chain in this class; a top-level subclass that owns
        // templates supplies the result.
        TemplateRegistry result = null;
        if (getParent() != null) {
            result = getParent().getTemplateReader();
        }
        return result;
    }
}
