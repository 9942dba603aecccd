package com.ralrotro.licensing.xml;

import org.w3c.dom.Element;

/**
 * Represents an element in an XML document. Provides base functionality for 
 * multi-layered document structures. 
 */
public abstract class XmlNode
{

    /**
     * XmlWriterBase casts this to XmlWriterBase and defers the enabled and verified flags to it.
     * Only a node whose parent is null writes a document.
     */
    XmlNode parent;
    
    /**
     * Placeholder value, used as the license element name in writeDocument until a subclass calls
     * setTagName.
     */
    String tagName = "tagName";

    /**
     * Processes the DOM element representation. Called as part of 
     * the <code>writeDocument</code> processing. 
     * 
     * @param element the DOM element to process.
     */
    public abstract void writeElement(Element element);
    
    /**
     * Returns the name of the tag.
     * 
     * @return the name of the tag.
     */
    public String getTagName()
    {
        return tagName;
        
    }

    /**
     * Sets the name of the tag.
     * 
     * @param tagName to set.
     */
    protected void setTagName(String tagName)
    {
        this.tagName = tagName;
        
    }

    /**
     * Returns the node's parent node. 
     * 
     * @return this node's parent. 
     */
    public XmlNode getParent()
    {
        return parent;
        
    }
    
    /**
     * Sets this node's parent node. 
     * 
     * @param parent this node's parent.
     */
    public void setParent(XmlNode parent)
    {
        this.parent = parent;
        
    }

}
