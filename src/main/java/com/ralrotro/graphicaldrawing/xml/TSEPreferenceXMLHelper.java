/*
 * Converts preference values between Java objects and DOM elements in both directions. On the
 * write side, createPreference and createObject turn each value into a "preference" or "object"
 * element. Rectangles, colors and fonts get child "attribute" elements with name/value pairs,
 * built by geAttributeMap and writeAttributes; lists recurse into nested "object" elements, and
 * null becomes value "none". On the read side, readObject takes one element and a type string and
 * rebuilds the value from the pairs that parseAttributes collects. Both sides must use the same
 * attribute keys.
 */
package com.ralrotro.graphicaldrawing.xml;

import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.graphicaldrawing.awt.TSEFont;
import com.ralrotro.util.preference.TSPreferenceException;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.awt.Font;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * All members are static and keep no state between calls.
 */
public class TSEPreferenceXMLHelper
{


    //##################################################################################
    // readObject
    //##################################################################################
    public static Object readObject(Element objectElement, String objectType)
    {
        // Stays null when objectType matches no branch, so an unrecognised type reads as null
        // instead of failing.
        Object result = null;

        if(objectType.equals("Bounds"))
        {
            Map bounds = parseAttributes(objectElement);

            // A missing or non-numeric coordinate makes Double.valueOf throw; no default is
            // substituted.
            Double x1 = Double.valueOf((String)bounds.get("x1"));
            Double y1 = Double.valueOf((String)bounds.get("y1"));
            Double x2 = Double.valueOf((String)bounds.get("x2"));
            Double y2 = Double.valueOf((String)bounds.get("y2"));

            // Argument order is left, top, right, bottom, matching the keys that geAttributeMap
            // writes from getLeft, getTop, getRight and getBottom.
            result = new TSConstRect(x1.doubleValue(), y1.doubleValue(), x2.doubleValue(), y2.doubleValue());
        }
        else if(objectType.equals("Color"))
        {
            Map atts = parseAttributes(objectElement);

            String colorString = (String) atts.get("colorString");

            result = new TSEColor(colorString);
        }
        else if(objectType.equals("Font"))
        {
            int style = Font.PLAIN;
            Map atts = parseAttributes(objectElement);

            String fontName = (String)atts.get("name");

            // Maps these two stored names onto the Java logical fonts; any other name is passed
            // through unchanged.
            if(fontName.equals("Courier New")) {
                fontName = "Monospaced";
            } else if(fontName.equals("Times New Roman")) {
                fontName = "Serif";
            }

            // Boolean.valueOf yields true only for "true" in any case, so a missing or misspelled
            // flag leaves the style bit clear; bold="true" and italic="TRUE" give BOLD|ITALIC.
            if(Boolean.valueOf((String)atts.get("bold"))) {
                style |= Font.BOLD;
            }

            if(Boolean.valueOf((String)atts.get("italic"))) {
                style |= Font.ITALIC;
            }

            // The sign is dropped, so a stored height of "-12" builds a 12-point font.
            int fontHeight = Math.abs(Integer.parseInt((String)atts.get("fontHeight")));

            result = new TSEFont(new Font(fontName, style, fontHeight));
        }
        else if(objectType.startsWith("List"))
        {
            List objectList = new Vector();
            // Strips the five-character "List<" prefix and the closing ">", so "List<Color>" gives
            // "Color" and "List<List<Font>>" gives "List<Font>" for the nested call.
            String objectClass = objectType.substring(5, objectType.length() - 1);
            // Only direct "object" children are items of this list. Inner "object" elements of
            // nested lists are read by the nested call.
            NodeList objectNodes = objectElement.getChildNodes();

            for(int a = 0; a < objectNodes.getLength(); a++)
            {
                if(!(objectNodes.item(a) instanceof Element) ||
                   !((Element)objectNodes.item(a)).getTagName().equals("object"))
                {
                    continue;
                }
                Element objectNodeElement = (Element)objectNodes.item(a);
                
                // Each item is read with the inner type, so nested lists recurse one level per
                // "List<" wrapper.
                objectList.add(TSEPreferenceXMLHelper.readObject(objectNodeElement, objectClass));
            }

            result = objectList;
        }

        return result;
    }


    //##################################################################################
    // createPreference
    //##################################################################################
    public static Element createPreference(String prefName, Object value, Element parent)
    {
        Element result = null;

        // Both null and the literal string "none" are written the same way, as value="none".
        if(value == null ||
           (value instanceof String && value.equals("none")))
        {
            result = createNameValueElement("preference", prefName, "none", parent);
        }
        else if(value instanceof List)
        {
            // A list preference carries only a name; its items become child "object" elements in
            // list order.
            result = createNameElement("preference", prefName, parent);

            for (Object object : (List) value) {
                TSEPreferenceXMLHelper.createObject(object, result);
            }
        }
        else
        {
            result = createNameElement("preference", prefName, parent);

            // A null map means geAttributeMap has no conversion for this value's type.
            Map attributes = geAttributeMap(value);

            if(attributes != null)
            {
                writeAttributes(attributes, result);
            }
            else
            {
                // The message names the preference, for example "Preference nodeFont could not be
                // written."
                StringBuffer message = new StringBuffer();

                message.append("Preference ");
                message.append(prefName);
                message.append(" could not be written.");

                throw new TSPreferenceException(message.toString());
            }
        }

        return result;
    }


    //##################################################################################
    // createObject
    //##################################################################################
    public static Element createObject(Object object, Element arrayElement)
    {
        Element result = null;
        // A null list item still takes a position, as an "object" element with value="none", so
        // item positions are kept.
        if(object == null)
        {
            result = createValueElement("object", "none", arrayElement);
        }
        else if(object instanceof List)
        {
            result = TSXMLUtilities.createElement("object", arrayElement);

            // Nested lists produce nested "object" elements, which readObject walks through its
            // "List<...>" branch.
            for (Object subObject : (List) object) {
                TSEPreferenceXMLHelper.createObject(subObject, result);
            }
        }
        else
        {
            result = TSXMLUtilities.createElement("object", arrayElement);

            writeAttributes(geAttributeMap(object), result);
        }

        return result;
    }


    //##################################################################################
    // geAttributeMap
    //##################################################################################
    private static Map geAttributeMap(Object object)
    {
        // Stays null for any type other than the three handled below; createPreference treats null
        // as unsupported.
        Map attributes = null;

        if(object instanceof TSConstRect)
        {
            TSConstRect bounds = (TSConstRect) object;

            attributes = new HashMap();

            // The values are stored as Double and later written with toString, so a left edge of
            // 10 is written as "10.0", which Double.valueOf reads back.
            attributes.put("x1", new Double(bounds.getLeft()));
            attributes.put("y1", new Double(bounds.getTop()));
            attributes.put("x2", new Double(bounds.getRight()));
            attributes.put("y2", new Double(bounds.getBottom()));
        }
        else if(object instanceof TSEColor)
        {
            TSEColor color = (TSEColor)object;

            attributes = new HashMap();

            // The read side passes this same string to the TSEColor(String) constructor.
            attributes.put("colorString", color.toString());
        }
        else if(object instanceof TSEFont)
        {
            Font font = ((TSEFont)object).getFont();

            attributes = new HashMap();

            attributes.put("name", font.getName());
            attributes.put("bold", String.valueOf(font.isBold()));
            attributes.put("italic", String.valueOf(font.isItalic()));
            // Font.getSize is the integer point size, which the read side parses with
            // Integer.parseInt.
            attributes.put("fontHeight", String.valueOf(font.getSize()));
        }

        return attributes;
    }


    //##################################################################################
    // createPreferenceAttribute
    //##################################################################################
    public static Element createPreferenceAttribute(String name, String value, Element preferenceElement)
    {
        return createNameValueElement("attribute", name, value, preferenceElement);
    }


    //##################################################################################
    // writeAttributes
    //##################################################################################
    private static void writeAttributes(Map attributes, Element preferenceElement)
    {
        // HashMap iteration order is unspecified, so the order of the attribute elements can vary;
        // the read side looks values up by name, not by position.
        for (Object o : attributes.entrySet()) {
            Map.Entry attributeEntry = (Map.Entry) o;
            
            // Each entry becomes an "attribute" element whose name and value are the toString
            // forms of the key and the value.
            TSEPreferenceXMLHelper.createPreferenceAttribute(attributeEntry.getKey().toString(), attributeEntry.getValue().toString(), preferenceElement);
        }
    }


    //##################################################################################
    // parseAttributes
    //##################################################################################
    private static Map parseAttributes(Element objectElement)
    {
        Map result = new HashMap();

        // getElementsByTagName matches "attribute" elements at any depth, not only direct
        // children, so any nested attributes would also be collected into this map.
        NodeList attributes = objectElement.getElementsByTagName("attribute");

        for(int a = 0; a < attributes.getLength(); a++)
        {
            Element attributeElement = (Element)attributes.item(a);

            // If a name appears twice, the later element overwrites the earlier one. getAttribute
            // returns an empty string when the attribute is absent.
            result.put(attributeElement.getAttribute("name"), attributeElement.getAttribute("value"));
        }

        return result;
    }


    //##################################################################################
    // createNameElement
    //##################################################################################
    private static final Element createNameElement(String tag, String name, Element parent)
    {
        // Passing null for the value means only a name attribute is written.
        return createNameValueElement(tag, name, null, parent);
    }


    //##################################################################################
    // createValueElement
    //##################################################################################
    private static final Element createValueElement(String tag, String value, Element parent)
    {
        // Passing null for the name means only a value attribute is written.
        return createNameValueElement(tag, null, value, parent);
    }


    //##################################################################################
    // createNameValueElement
    //##################################################################################
    private static final Element createNameValueElement(String tag, String name, String value, Element parent)
    {
        Element result = TSXMLUtilities.createElement(tag, parent);

        // Null name or value parts are skipped, which lets one method serve the name-only,
        // value-only and name-and-value cases.
        if(name != null)
        {
            TSXMLUtilities.writeStringAttribute("name", name, result);
        }

        if(value != null)
        {
            TSXMLUtilities.writeStringAttribute("value", value, result);
        }

        return result;
    }
}
