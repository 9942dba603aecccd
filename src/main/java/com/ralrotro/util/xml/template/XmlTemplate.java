package com.ralrotro.util.xml.template;

import com.ralrotro.util.OrderedHashMap;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *  An element template, this is used during the resolution of elements in a document.
 */

public class XmlTemplate
{
    /**
     * The parent and id come from getAttribute, which returns an empty string rather than null
     * when the attribute is absent.
     */
    private String parent;
    /**
     * Keys are slash-joined paths relative to the template root, such as "a/b". Named-list entries
     * append "|" and the entry's name. Insertion order is kept, so parents come before their
     * children.
     */
    private OrderedHashMap elements;
    /**
     * Built lazily on the first signature check, so elements added after that check have no
     * signature.
     */
    private Hashtable signatures;
    private String id;
    private List nodes;

    private static final String SEPARATOR = "|";

    //-------------------------------------------------------------------------
    // constructor
    //-------------------------------------------------------------------------

    public XmlTemplate()
    {
        elements = new OrderedHashMap();
        parent = null;
        id = null;
        signatures = null;
        nodes = null;
    }


    //-------------------------------------------------------------------------
    // parent property
    //-------------------------------------------------------------------------

        /**
         * Set the name of the template this one inherits from.
         * @param parent the name of the template to inherit from, null if this inherits from no one.
         */
    public void setParent(String parent)
    {
        this.parent = parent;
    }


        /**
         * Get the name of the template this one inherits from.
         * @return the name of the template to inherit from, null if this inherits from no one.
         */
    public String getParent()
    {
        return parent;
    }


    //-------------------------------------------------------------------------
    // id property
    //-------------------------------------------------------------------------

        /**
         * Set the name for this template.
         * @param id the name of the template used by the nodes using this.
         */
    public void setId(String id)
    {
        this.id = id;
    }


        /**
         * Get the name for this template.
         * @return the name of the template used by the nodes using this.
         */
    public String getId()
    {
        return id;
    }


    //-------------------------------------------------------------------------
    // check if it's empty
    //-------------------------------------------------------------------------

    public boolean isEmpty()
    {
        return elements.isEmpty();
    }


    //-------------------------------------------------------------------------
    // adding elements
    //-------------------------------------------------------------------------

        /**
         * Create an instance of this template under the given parent element. The item will be added with the specified tag name.
         * @param parent the element to create this template instance under.
         * @param name the element name of the created instance.
         */
    public void instantiate(Element parent, String name)
    {
        Element instance = TSXMLUtilities.createElement(name, parent);

            // set the id to a global template name and parent name when applicable
        
        instance.setAttribute("id", getId());

        // The parent attribute is skipped only when parent is null. A template built by
        // fromElement gets an empty string instead, so it still writes parent="".
        if (getParent() != null)
            instance.setAttribute("parent", getParent());

            // add the rest of the items to the instance

        Iterator keys = elements.keyIterator();

        while (keys.hasNext())
        {
            String key = (String)keys.next();
            Element elementToAdd = (Element)elements.get(key);

            // Strips the "|name" suffix so only the element path is used to place the copy.
            int signatureIndex = key.indexOf('|');
            if (signatureIndex > 0)
                key = key.substring(0, signatureIndex);

            Element container = instance;
            int childIndex = key.indexOf('/');

            // Walks down existing containers for each leading segment. Each step drops the segment
            // and its "/", so the loop continues until only the last name remains. Because
            // keys come parent-first, the containers were already created by earlier iterations.
            while (childIndex > 0)
            {
                container = TSXMLUtilities.findElement(container, key.substring(0, childIndex));
                key = key.substring(childIndex + 1);
                childIndex = key.indexOf('/');
            }

            // Only the element name and attributes are copied, never text or child nodes; the
            // children come from their own keys.
            Element addedElement = TSXMLUtilities.createElement(elementToAdd.getNodeName(), container);

            NamedNodeMap attributes = elementToAdd.getAttributes();
            for (int i = 0 ; i < attributes.getLength() ; i++)
            {
                Attr attr = (Attr)attributes.item(i);
                addedElement.setAttribute(attr.getName(), attr.getValue());
            }
        }
    }


    //-------------------------------------------------------------------------
    // loading from an element
    //-------------------------------------------------------------------------

        /**
         * Create a template object from an element.
         * @param element an element (probably from a template).
         * @return a template object.
         */
    public static XmlTemplate fromElement(Element element)
    {
        XmlTemplate template = new XmlTemplate();

        template.setId(element.getAttribute("id"));
        template.setParent(element.getAttribute("parent"));

        // The empty prefix makes top-level keys plain names such as "a", with no leading slash.
        template.registerChildren(element, "");

        return template;
    }


    private void registerChildren(Element parent, String path)
    {
        NodeList children = parent.getChildNodes();

        for (int i = 0 ; i < children.getLength() ; i++)
        {
            Node child = children.item(i);

            if (child instanceof Element)
            {
                String name = child.getNodeName();
                String fullPath = path + name;
                addElement(fullPath, (Element)child);

                registerChildren((Element)child, fullPath + "/");
            }
        }
    }


    public void addElement(String path, Element element)
    {
        elements.put(path, element);
    }


    public Element getElement(String path)
    {
        return (Element)elements.get(path);
    }


        /**
         * Set the List of Elements that are instances of this template.
         * @param nodes a List of Elements.
         */
    public void setNodes(List nodes)
    {
        this.nodes = nodes;
    }


        /**
         * Get the List of Elements that are instances of this template.
         * @return a List of Elements.
         */
    public List getNodes()
    {
        return nodes;
    }



    //-------------------------------------------------------------------------
    // signature matching
    //-------------------------------------------------------------------------

    public boolean matchesSignature(String path, Element element)
    {
        boolean result = false;

        // Signatures are cached here, so later changes to the stored elements are not reflected.
        if (signatures == null)
            buildSignatures();

        String signature = (String)signatures.get(path);

        // A path the template does not hold never matches.
        if (signature != null)
            result = signature.equals(signature(element));

        return result;
    }


    private void buildSignatures()
    {
        signatures = new Hashtable();

        Iterator keys = elements.keyIterator();

        while (keys.hasNext())
        {
            String key = (String)keys.next();
            Element element = (Element)elements.get(key);
            signatures.put(key, signature(element));
        }
    }


    /**
     * A signature uses attribute values only, in the order of the attribute map. For example,
     * attributes with values a and b give "|a|b|". A single attribute gives just its value, and no
     * attributes gives "|". Elements with different names but the same values get the same
     * signature.
     */
    public static String signature(Element element)
    {
        String sig = SEPARATOR;

        if (element.hasAttributes())
        {
            NamedNodeMap attributes = element.getAttributes();

            if (attributes.getLength() == 1)
            {
                sig = ((Attr)attributes.item(0)).getValue();

            }
            else
            {
                for (int i = 0 ; i < attributes.getLength() ; i++)
                {
                    Attr attr = (Attr)attributes.item(i);
                    sig = sig.concat(attr.getValue() + SEPARATOR);
                }
            }
        }

        return sig;
    }
}
