package com.ralrotro.licensing.xml;

import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class handles the creation and setting of elements and attributes.
 */
public class DomHelper {


    /**
     * Creates and appends an element to the passed element.
     *
     * @param name  the name of the element to add.
     * @param child the element to add the child to.
     * @return an object of type Element.
     */
    public static Element addChildElement(String name, Element child) {
        // The new element is created by the parent's owner document and appended as its last
        // child.
        Element e = child.
                    getOwnerDocument().
                    createElement(name);
        child.appendChild(e);
        return e;
    }


    /**
     * Creates and appends a CDATA section to the passed element.
     *
     * @param contents the contents to add.
     * @param child    the element to add the child to.
     * @return an object of type CDATASection.
     */
    public static CDATASection addCDataChild(String contents,
                                             Element child) {
        // Contents containing "]]>" cannot be held in a single CDATA section when serialized.
        CDATASection cs = child.getOwnerDocument().createCDATASection(contents);
        child.appendChild(cs);
        return cs;
    }


    /**
     * Sets attribute of a long value to passed element.
     *
     * @param attribute the name of the attribute to add.
     * @param value     the value to add.
     * @param e         the element to add the attribute to.
     */
    public static void setLongAttribute(String attribute,
                                        long value,
                                        Element e) {
        setStringAttribute(attribute, String.valueOf(value), e);
    }


    /**
     * Sets attribute of an int value to passed element.
     *
     * @param attribute the name of the attribute to add.
     * @param value     the value to add
     * @param e         the element to add the attribute to.
     */
    public static void setIntAttribute(String attribute,
                                       int value,
                                       Element e) {
        setStringAttribute(attribute, String.valueOf(value), e);
    }


    /**
     * Sets the attribute of a double value to the passed element.
     *
     * @param attribute the name of the attribute to add.
     * @param value     the value to add.
     * @param e         the element to add the attribute to.
     */
    public static void setDoubleAttribute(String attribute,
                                          double value,
                                          Element e) {
        setStringAttribute(attribute, String.valueOf(value), e);
    }


    /**
     * Sets the attribute of a String value to the passed element.
     *
     * @param attribute the name of the attribute to add.
     * @param value     the value to add.
     * @param e         the element to add the attribute to.
     */
    public static void setStringAttribute(String attribute,
                                          String value,
                                          Element e) {
        // Attribute names with a prefix, such as "xsi:...", are set by literal name and not bound
        // to a namespace.
        e.setAttribute(attribute, value);
    }


    /**
     * Sets the attribute of a boolean value to the passed element.
     *
     * @param attribute the name of the attribute to add.
     * @param value     the value to add.
     * @param e         the element to add the attribute to.
     */
    public static void setBooleanAttribute(String attribute,
                                           boolean value,
                                           Element e) {
        setStringAttribute(attribute, String.valueOf(value), e);
    }


    /**
     * Sets the 'value' attribute of the passed element to a String value.
     *
     * @param value the value to set.
     * @param elem  the element to add the attribute to.
     */
    public static void setValueAttribute(String value,
                                         Element elem) {
        setStringAttribute("value", value, elem);
    }


    /**
     * Returns a double value from a defined attribute in an element.
     *
     * @param attribute an attribute of an elemement.
     * @param element   the element to draw the attribute from.
     * @return a double value.
     */
    public static double getDoubleAttribute(String attribute,
                                            Element element) {
        // The fallback result printed in the warning is 0.0, which cannot be told apart from a
        // real zero.
        double result = 0.0;
        try {
            // A missing attribute yields an empty string, which fails to parse and so falls back
            // to the default.
            result = Double.parseDouble(element.getAttribute(attribute));
        } catch (Exception ex) {
            System.out.println("Warning: the value of " + attribute + " attribute in the " + element.getTagName() + " element is invalid, reading as " + result);
        }
        return result;
    }


    /**
     * Returns an int value from a defined attribute in an element.
     *
     * @param attribute an attribute of an element.
     * @param element   the element to draw the attribute from.
     * @return an int value.
     */
    public static int getIntAttribute(String attribute,
                                      Element element) {
        int result = 0;
        try {
            // Values out of int range, for example "3000000000", also fall back to 0.
            result = Integer.parseInt(element.getAttribute(attribute));
        } catch (Exception ex) {
            System.out.println("Warning: the value of " + attribute + " attribute in the " + element.getTagName() + " element is invalid, reading as " + result);
        }
        return result;
    }


    /**
     * Returns a long value from a defined attribute in an element.
     *
     * @param attribute an attribute of an element.
     * @param element   the element to draw the attribute from.
     * @return a long value.
     */
    public static long getLongAttribute(String attribute,
                                        Element element) {
        long result = 0;
        try {
            result = Long.parseLong(element.getAttribute(attribute));
        } catch (Exception ex) {
            System.out.println("Warning: the value of " + attribute + " attribute in the " + element.getTagName() + " element is invalid, reading as " + result);
        }
        return result;
    }


    /**
     * Returns a boolean value from a defined attribute in an element.
     *
     * @param attribute an attribute of an element.
     * @param element   the element to draw the attribute from.
     * @return a boolean value.
     */
    public static boolean getBooleanAttribute(String attribute,
                                              Element element) {
        boolean result = false;
        try {
            // Only "true", ignoring case, gives true; anything else, including a missing
            // attribute, gives false with no warning.
            result = Boolean.valueOf(element.getAttribute(attribute)).
                     booleanValue();
        } catch (Exception ex) {
            System.out.println("Warning: the value of " + attribute + " attribute in the " + element.getTagName() + " element is invalid, reading as " + result);
        }
        return result;
    }


    /**
     * Returns a String value from a defined attribute in an element.
     *
     * @param attribute an attribute of an element.
     * @param element   the element to draw the attribute from.
     * @return a String value.
     */
    public static String getStringAttribute(String attribute,
                                            Element element) {
        // Null is returned for a null element and also for an absent or empty attribute, so the
        // two cases look the same to callers.
        String result = null;
        if (element != null) {
            result = element.getAttribute(attribute);
            if (result.equals("")) {
                result = null;
            }
        }
        return result;
    }


    /**
     * Returns the String value of the the 'value' attribute from the passed element.
     *
     * @param e the element to draw the attribute from.
     * @return a String value.
     */
    public static String getValueString(Element e) {
        return getStringAttribute("value", e);
    }


    /**
     * Returns the double value of the the 'value' attribute from the passed element.
     *
     * @param e the element to draw the attribute from.
     * @return a double value.
     */
    public static double getValueDouble(Element e) {
        return getDoubleAttribute("value", e);
    }


    /**
     * Returns the boolean value of the the 'value' attribute from the passed element.
     *
     * @param e the element to draw the attribute from.
     * @return a boolean value.
     */
    public static boolean getValueBoolean(Element e) {
        return getBooleanAttribute("value", e);
    }


    /**
     * Returns the int value of the the 'value' attribute from the passed element.
     *
     * @param e the element to draw the attribute from.
     * @return an int value.
     */
    public static int getValueInt(Element e) {
        return getIntAttribute("value", e);
    }


    /**
     * Returns the long value of the the 'value' attribute from the passed element.
     *
     * @param e the element to draw the attribute from.
     * @return a long value.
     */
    public static long getValueLong(Element e) {
        return getLongAttribute("value", e);
    }


    /**
     * Returns the first Child element with the desired tag name.
     *
     * @param e       The Parent Element
     * @param tagName The desired Element Tag Name
     * @return The first Element with the desired tag name.
     */
    public static Element findChildElement(Element e, String tagName) {
        Element result = null;
        // Only direct children are searched, in document order.
        NodeList children = ((Node) e).getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            // The comparison uses the qualified node name, so prefixed names must match exactly.
            if (child.getNodeType() == Node.ELEMENT_NODE &&
                ((Element) child).getNodeName().equals(tagName)) {
                result = (Element) child;
                break;
            }
        }
        return result;
    }


    /**
     * Returns the first element with the desired tag name.
     *
     * @param document The parent document.
     * @param path     desired location of element.
     * @return The first Element with the desired tag name.
     */
    public static Element findElement(Document document, String path) {
        Element result = null;
        result = findElementByPath(document.getDocumentElement(), path);
        return result;
    }


    /**
     * Returns the first CDATA section child of the given element.
     *
     * @param e The parent element.
     * @return The first CDATA section, or null if there is none.
     */
    public static CDATASection findCDataSection(Element e) {
        CDATASection result = null;
        NodeList children = ((Node) e).getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child instanceof CDATASection) {
                result = (CDATASection) child;
                break;
            }
        }
        return result;
    }


    /**
     * Returns a List of child Nodes (if any) for the given document element,
     * and the specified tag name.
     *
     * @param tagName String
     * @param e       Element
     * @return List
     */
    public static List findChildNodes(String tagName, Element e) {
        // Returns an empty list, never null, when nothing matches.
        List result = new LinkedList();
        NodeList children = ((Node) e).getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child instanceof Element &&
                ((Element) child).getNodeName().equals(tagName)) {
                result.add(child);
            }
        }
        return result;
    }


    /**
     * Returns the first elements with the desired tag name.
     *
     * @param parent The element to start from.
     * @param path   desired location of element.
     * @return The first Element with the desired tag name.
     */
    private static Element findElementByPath(Element parent, String path) {
        Element result = null;
        // A path with a leading slash and no second slash, such as "/license", returns the root
        // element.
        if (path.startsWith("/")) { // we need to climb up
            int pos = path.substring(1).indexOf("/");
            if (pos != -1) {
                String child = path.substring(pos + 1);
                int next = child.indexOf("/", 1);
                Element parentElement = findChildElement(parent, next == -1 ? child.substring(1) : child.substring(1, next));
                // Deeper absolute paths are resolved one child segment at a time.
                result = (parentElement == null || next == -1) ? parentElement : findElementByPath(parentElement, child);
            } else {
                result = parent.getOwnerDocument().
                         getDocumentElement();
            }
        } else {
            // A relative path is treated as a single child tag name under parent.
            result = DomHelper.findChildElement(parent, path);
        }
        return result;
    }


}
