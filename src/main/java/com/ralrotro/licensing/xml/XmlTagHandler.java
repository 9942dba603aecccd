package com.ralrotro.licensing.xml;

import java.io.Serializable;

import org.w3c.dom.Element;

/**
 * This class maps a method call to the process of handling XML
 * related tags like "nodes", etc. A concrete class derives from
 * this class to add the given behavior. This class has fields
 * for recursively allowing this object to build its own model and allow
 * access to the context specific values that are located in the XML hierarchy's context.
 */
public abstract class XmlTagHandler implements Serializable
{
	/**
	 * The parent node, may be null
	 */
    private XmlTagHandler parent;

    /**
     * The name of the root element
     */
    String rootName;

    /**
     * Entry point, starts working at this level based on the root element.
     *
     * @param root the root element from this xml tag.
     */
    public abstract void parse(Element root);

    /**
     * @param context the context of the data.
     * @param field the value in the context to set.
     */
    public void setContextValue(String context, Object field)
    {
        // Context values are stored only by an ancestor that overrides this method; without such
        // an ancestor the value is discarded.
        if (getParent() != null)
        {
            getParent().setContextValue(context, field);
        }
    }

    /**
     * @param context the context of the data.
     * @return the data associated with the context.
     */
    public Object getContextValue(String context)
    {
        Object result = null;

        if (getParent() != null)
        {
            // Lookups walk up the parent chain, so the first override found answers; with no
            // override anywhere the result is null.
            result = getParent().getContextValue(context);
        }

        return result;
    }

    /**
     *
     * @return the parent of this tag handling object.
     */
    public XmlTagHandler getParent()
    {
        return parent;
    }


    /**
     * The parent decides the context chain and whether AbstractXmlLicenseLoader.load() will do
     * anything.
     */
    public void setParent(XmlTagHandler parent)
    {
        this.parent = parent;
    }

    /**
     * @param node the node to find the child of.
     * @param name the child to find.
     * @return the named child element.
     */
    public final Element findChildElement(Element node, String name)
    {
        return XmlUtil.getChildElement(node, name);
    }

    /**
     * @return the name of this node.
     */
    public String getRootName()
    {
        return rootName;
    }

    /**
     * @see #getRootName
     */
    protected void setRootName(String rootName)
    {
        this.rootName = rootName;
    }
}
