package com.ralrotro.util.xml;

import com.ralrotro.util.xml.template.TemplateReader;

import java.io.Serializable;

import org.w3c.dom.Element;

/**
 * The base class for reading instances of classes from XML data.
 */
public abstract class TSXMLReader implements Serializable
{

    /**
     * Virtual method for performing the reading of the XML data from a DOM element.
     *
     * @param element Element that should be parsed.
     *
     * @throws TSObjectNotFoundException If an object was referenced by an ID which has
     *   not been defined in the XML data.
     */
    public abstract void processDOMElement(Element element) throws TSObjectNotFoundException;


    /**
     * Associates an object with a specific ID for later recall. The base
     * implementation delegates to the parent reader, if any.
     *
     * @param ID    The key under which the object should be registered.
     * @param theObject The object that should be associated with the ID.
     */
    public void setID(String ID, Object theObject)
    {
        // The base class keeps no ID table. It only forwards to the parent, so on a reader with no
        // parent the registration is silently dropped. A subclass at the root of the chain must
        // override this for IDs to be kept.
        if (getParent() != null)
        {
            getParent().setID(ID, theObject);
        }
    }


    /**
     * Recalls an object associated with the specified ID.
     *
     * @param ID The key of the associated object to recall.
     *
     * @return An object associated with the specified ID.
     */
    public Object getObject(String ID)
    {
        // Stays null when there is no parent. An unknown ID and a root reader that does not
        // override this look the same to the caller.
        Object theObject = null;
        if (getParent() != null)
        {
            theObject = getParent().getObject(ID);
        }
        return theObject;
    }


    /**
     * Gets the parent reader/parser.
     *
     * @return The parent reader/parser.
     */
    public TSXMLReader getParent()
    {
        return parent;
    }


    /**
     * Sets the parent reader/parser.
     *
     * @param parent The parent reader/parser.
     */
    public void setParent(TSXMLReader parent)
    {
        this.parent = parent;
    }


    /**
     * Finds a sub-Element of the given element. First attempts to find the element within
     * the supplied <code>containerElement</code> and if that element is not found, it
     * delegates the search to the TemplateReader if it exists.
     *
     * @param containerElement The container element in which to perform the search.
     * @param name             The name of the desired sub-element.
     *
     * @return The first sub-Element whose tag name matches the 
     *         <code>name</code> parameter; otherwise <code>null</code>.
     */
    public final Element findElement(Element containerElement, String name)
    {
        // A direct child of containerElement always wins. The template is consulted only when no
        // local child has this name, so local content overrides template content.
        Element result =  TSXMLUtilities.findElement(containerElement, name);
        if (result == null)
        {
            // May be null, in which case the search result stays null.
            TemplateReader templateReader = getTemplateReader();
            if (templateReader != null)
            {
                result = templateReader.findElement(containerElement, name);
            }
        }
        return result;
    }


    /**
     * Gets the tag name of this reader/parser.
     *
     * @return The tag name of this reader/parser.
     */
    public String getTagName()
    {
        return tagName;
    }


    /**
     * Sets the tag name of this reader/parser.
     *
     * @param tagName The tag name of this reader/parser.
     */
    protected void setTagName(String tagName)
    {
        this.tagName = tagName;
    }


    /**
     * Gets the associated <code>TemplateReader</code>.
     *
     * @return The associated <code>TemplateReader</code>.
     */
    public TemplateReader getTemplateReader()
    {
        // Walks up the parent chain. The root returns null unless a subclass overrides this, so
        // every reader in one chain shares the root's template reader.
        TemplateReader result = null;
        if (getParent() != null)
        {
            result = getParent().getTemplateReader();
        }
        return result;
    }


    /**
     * Parent reader.
     */
    private TSXMLReader parent;

    /**
     * Tag name of this reader/parser.
     */
    String tagName;
}
