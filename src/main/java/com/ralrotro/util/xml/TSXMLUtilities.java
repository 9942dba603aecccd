package com.ralrotro.util.xml;

import com.ralrotro.util.TSSystem;

import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class provides a number of convenient functions for reading/writing commonly used XML
 * information.
 */
public class TSXMLUtilities
{

    /**
     * Creates a DOM Element that is associated with a parent element in an XML document.
     *
     * @param tagName The tag name for the Element to create.
     * @param parent The parent of the Element to create.
     * @return The Element associated with the provided parent.
     */
    public static Element createElement(String tagName, Element parent)
    {
        // Fails early when parent is null, because the next assertion dereferences parent to build
        // its message.
        TSSystem.tsAssert(parent != null);
        TSSystem.tsAssert(tagName != null,
                          "Creating a tag with null name for element " +
            parent.getTagName());
        
        // The element is created by the parent's own document, so the parent and child always
        // belong to the same document.
        Element result = parent.getOwnerDocument().createElement(tagName);
        // Appended as the last child, so sibling order in the output follows the order of the
        // calls.
        parent.appendChild(result);
        
        return result;
    }
    
    
    /**
     * Creates a DOM CDATASection that is associated with a parent element in an XML document.
     *
     * @param data The CDATASection data to create.
     * @param parent The parent of the CDATASection to create.
     * @return The CDATASection associated with the provided parent.
     */
    public static CDATASection createCDATASection(String data, Element parent)
    {
        // Not asserted like createElement. A null parent fails here with a NullPointerException.
        CDATASection result = parent.getOwnerDocument().createCDATASection(data);
        parent.appendChild(result);
        
        return result;
    }
    
    
    /**
     * Writes a long attribute to the specified Element with the specified name and value.
     *
     * @param name The name for the new long attribute.
     * @param value The value for the new long attribute.
     * @param element The Element object to write the attribute.
     */
    public static void writeLongAttribute(String name, long value, Element element)
    {
        TSXMLUtilities.writeStringAttribute(name, String.valueOf(value), element);
    }
    
    
    /**
     * Writes an integer attribute to the specified Element with the specified name and value.
     *
     * @param name The name for the new integer attribute.
     * @param value The value for the new integer attribute.
     * @param element The Element object to write the attribute.
     */
    public static void writeIntAttribute(String name, int value, Element element)
    {
        TSXMLUtilities.writeStringAttribute(name, String.valueOf(value), element);
    }
    
    
    /**
     * Writes a double attribute to the specified Element with the specified name and value.
     *
     * @param name The name for the new double attribute.
     * @param value The value for the new double attribute.
     * @param element The Element object to write the attribute.
     */
    public static void writeDoubleAttribute(String name, double value, Element element)
    {
        // String.valueOf gives text such as "1.0E10" or "NaN". Double.parseDouble reads both forms
        // back.
        TSXMLUtilities.writeStringAttribute(name, String.valueOf(value), element);
    }
    
    
    /**
     * Writes a String attribute to the specified Element with the specified name and value.
     *
     * @param name The name for the new String attribute.
     * @param value The value for the new String attribute.
     * @param element The Element object to write the attribute.
     */
    public static void writeStringAttribute(String name, String value, Element element)
    {
        // The assertion messages read element.getTagName(), so element must not be null.
        TSSystem.tsAssert(name != null,
                          "Creating an attribute with null name for element " +
            element.getTagName());
        TSSystem.tsAssert(value != null,
                          "Creating an attribute with null value for element " +
            element.getTagName());
        element.setAttribute(name, value);
    }
    
    
    /**
     * Writes a boolean attribute to the specified Element with the specified name and
     * value.
     *
     * @param name The name for the new boolean attribute.
     * @param b The value for the new boolean attribute.
     * @param element The Element object to write the attribute.
     */
    public static void writeBooleanAttribute(String name, boolean b, Element element)
    {
        TSXMLUtilities.writeStringAttribute(name, String.valueOf(b), element);
    }
    
    
    /**
     * Writes a String "value" attribute directly to the specified Element.
     *
     * @param str The string to write as a "value" attribute.
     * @param element The Element to write the value attribute to.
     */
    public static void writeValue(String str, Element element)
    {
        TSXMLUtilities.writeStringAttribute("value", str, element);
    }
    
    
    /**
     * Reads a double attribute from the specified Element with the specified name.
     *
     * @param name The name of the double attribute to read.
     * @param element The Element object to read the attribute from.
     *
     * @return The double value of the attributed read from the specified Element.
     */
    public static double parseDoubleAttribute(String name, Element element)
    {
        double result = 0.0;
        try
        {
            // DOM getAttribute returns "" for a missing attribute. That fails to parse and yields
            // 0.0 with a warning, so an absent value cannot be told apart from an explicit 0.
            result = Double.parseDouble(element.getAttribute(name));
        }
        catch (Exception e)
        {
            // Any parse failure is reported and replaced by the default rather than thrown, so
            // reading continues past bad data.
            TSSystem.println("Warning: the value of " + name + " attribute in the " +
                element.getTagName() + " element is invalid, reading as 0.0",
                              2);
        }
        return result;
    }
    
    
    /**
     * Reads an integer attribute from the specified Element with the specified name.
     *
     * @param name The name of the integer attribute to read.
     * @param element The Element object to read the attribute from.
     *
     * @return The integer value of the attributed read from the specified Element.
     */
    public static int parseIntAttribute(String name, Element element)
    {
        int result = 0;
        try
        {
            // Out-of-range text such as "2147483648" throws here and is read as 0, as are a
            // missing attribute and non-numeric text.
            result = Integer.parseInt(element.getAttribute(name));
        }
        catch (Exception e)
        {
            TSSystem.println("Warning: the value of " + name + " attribute in the " +
                element.getTagName() + " element is invalid, reading as 0",
                              2);
        }
        return result;
    }
    
    
    /**
     * Reads a long attribute from the specified Element with the specified name.
     *
     * @param name The name of the long attribute to read.
     * @param element The Element object to read the attribute from.
     *
     * @return The long value of the attributed read from the specified Element.
     */
    public static long parseLongAttribute(String name, Element element)
    {
        long result = 0L;
        try
        {
            // Same rules as the int case, with the long range. A value one past Long.MAX_VALUE
            // reads as 0.
            result = Long.parseLong(element.getAttribute(name));
        }
        catch (Exception e)
        {
            TSSystem.println("Warning: the value of " + name + " attribute in the " +
                element.getTagName() + " element is invalid, reading as 0",
                              2);
        }
        return result;
    }
    
    
    /**
     * Reads a boolean attribute from the specified Element with the specified name.
     *
     * @param name The name of the boolean attribute to read.
     * @param element The Element object to read the attribute from.
     *
     * @return The boolean value of the attributed read from the specified Element.
     */
    public static boolean parseBooleanAttribute(String name, Element element)
    {
        boolean result = false;
        try
        {
            // Boolean.valueOf does not throw on bad text. Anything other than a case-insensitive
            // "true" becomes false, including "yes", "1" and a missing attribute, so the warning
            // below is not reached for such input.
            result = Boolean.valueOf(element.getAttribute(name)).booleanValue();
        }
        catch (Exception e)
        {
            TSSystem.println("Warning: the value of " + name + " attribute in the " +
                element.getTagName() + " element is invalid, reading as false",
                              2);
        }
        return result;
    }
    
    
    /**
     * Reads a String attribute from the specified Element with the specified name.
     *
     * @param name The name of the String attribute to read.
     * @param element The Element object to read the attribute from.
     *
     * @return The String value of the attributed read from the specified Element,
     * or <code>null</code> if the element is <code>null</code> or the value is empty.
     */
    public static String parseStringAttribute(String name, Element element)
    {
        String value = null;
        // A null element gives null instead of throwing, unlike the numeric readers, which need a
        // non-null element.
        if (element != null)
        {
            value = element.getAttribute(name);
            // A missing attribute and an attribute written as "" both come back as null. An empty
            // string therefore cannot be round-tripped through writeStringAttribute and this
            // method.
            if (value.equals(""))
            {
                value = null;
            }
        }
        return value;
    }
    
    
    /**
     * Reads the String "value" attribute from the specified Element.
     *
     * @param element The Element object to read the value attribute from.
     *
     * @return The String "value" attribute of the specified Element.
     */
    public static String parseStringValue(Element element)
    {
        return TSXMLUtilities.parseStringAttribute("value", element);
    }
    
    
    /**
     * Reads the double "value" attribute from the specified Element.
     *
     * @param element The Element object to read the value attribute from.
     *
     * @return The double "value" attribute of the specified Element.
     */
    public static double parseDoubleValue(Element element)
    {
        return TSXMLUtilities.parseDoubleAttribute("value", element);
    }
    
    
    /**
     * Reads the boolean "value" attribute from the specified Element.
     *
     * @param element The Element object to read the value attribute from.
     *
     * @return The boolean "value" attribute of the specified Element.
     */
    public static boolean parseBooleanValue(Element element)
    {
        return TSXMLUtilities.parseBooleanAttribute("value", element);
    }
    
    
    /**
     * Reads the integer "value" attribute from the specified Element.
     *
     * @param element The Element object to read the value attribute from.
     *
     * @return The integer "value" attribute of the specified Element.
     */
    public static int parseIntValue(Element element)
    {
        return TSXMLUtilities.parseIntAttribute("value", element);
    }
    
    
    /**
     * Reads the long "value" attribute from the specified Element.
     *
     * @param element The Element object to read the value attribute from.
     *
     * @return The long "value" attribute of the specified Element.
     */
    public static long parseLongValue(Element element)
    {
        return TSXMLUtilities.parseLongAttribute("value", element);
    }
    
    
    /**
     * Finds a sub-Element of the given element. The <code>tagName</code> is the exact name to
     * find. Only the first sub-Element in the parent with the named <code>tagName</code> is returned, if
     * there are multiple. If the parent doesn't have any sub-Elements with the given name,
     * then <code>null</code> is returned.
     *
     * @param parent The parent of which to perform the search.
     * @param tagName The tag name of the desired sub-element of the parent.
     *
     * @return The first sub-Element whose tag name matches the <code>tagName</code> parameter; otherwise,
     * <code>null</code>.
     */
    public static Element findElement(Element parent, String tagName)
    {
        Element result = null;
        
        NodeList list = parent.getChildNodes();
        // Only direct children are searched, not deeper descendants.
        for (int i = 0; i < list.getLength(); i++)
        {
            Node element = list.item(i);
            // The node type is checked first so that text and comment nodes are skipped. Only then
            // is the cast below valid.
            if (   element.getNodeType() == Node.ELEMENT_NODE
                && element.getNodeName().equals(tagName))
            {
                result = (Element)element;
                // Stops at the first match in document order, so later siblings with the same name
                // are ignored.
                break;
            }
        }
        
        return result;
    }
    
    
    /**
     * Finds a sub-CDATASection of the given element.
     *
     * @param parent The parent element in which to look for the CDATASection.
     *
     * @return The first CDATASection child of the parent; otherwise, <code>null</code>.
     */
    public static CDATASection findCDATASection(Element parent)
    {
        CDATASection result = null;
        
        NodeList list = parent.getChildNodes();
        for (int i = 0; i < list.getLength(); i++)
        {
            Node element = list.item(i);
            // Only CDATA nodes match. Plain text children, including whitespace between tags, are
            // skipped.
            if (element instanceof CDATASection)
            {
                result = (CDATASection)element;
                break;
            }
        }
        
        return result;
    }
    
    
    /**
     * Gets a list of the children nodes of the node that match the name in the
     * <code>nodeName</code> parameter. The list may be empty.
     *
     * @param nodeName The name of the desired children nodes.
     * @param node the reference node
     *
     * @return A list of the children nodes of the node that match the name in the <code>nodeName</code>
     * parameter. The list may be empty.
     */
    public static List getChildrenByName(String nodeName, Element node)
    {
        // A new list is built on every call. Changing it does not change the DOM.
        List children = new LinkedList();
        
        NodeList list = node.getChildNodes();
        for (int i = 0; i < list.getLength(); i++)
        {
            Node element = list.item(i);
            // Direct children only, kept in document order. An empty list, never null, is returned
            // when nothing matches.
            if (   (element instanceof Element)
                && element.getNodeName().equals(nodeName))
            {
                children.add(element);
            }
        }
        
        return children;
    }
}
