package com.ralrotro.graph.xml;

import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.TSAttributedObject;
import com.ralrotro.util.TSConcreteAttributedObject;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.xml.TSXMLReader;
import com.ralrotro.util.xml.TSXMLUtilities;
import com.ralrotro.util.xml.TSXMLWriter;
import com.ralrotro.util.xml.template.TemplateRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

// This class provides utilities used to support the reading and writing of
// graph objects in xml.
public class GraphObjectXMLUtilities extends TSXMLUtilities {

    /**
     * Writes the attributes of an attributed object.
     *
     * @param ao The attributed object whose attributes are being written.
     * @param bindable The XML writer for the attributed object.
     * @param element The XML element node to which to write the attributes.
     * @param writer The XML writer doing the writing.
     */
    public static void writeAttributes(
        TSAttributedObject ao,
        TSAttributeXMLWriter bindable,
        Element element,
        TSXMLWriter writer) {

        // Names are listed once and each value is looked up per name, so a name whose value is
        // null is skipped below rather than written as an empty item.
        List attrs = ao.getAttributeNames();

        // Stop if there is nothing to write out.
        if (attrs == null || attrs.isEmpty()) {
            return;
        }

        // Counts only attributes actually written, so a skipped or failed attribute leaves no gap
        // in the indexes stored in the XML.
        int index = 0;

        // Create the element node that holds the attributes.
        Element attrElement = createElement("attributes", element);

        // Write out each attribute and its value.
        for (Iterator i = attrs.iterator(); i.hasNext();) {

            String attrName = (String)i.next();
            Object attrValue = ao.getAttributeValue(attrName);

            // Skip null attributes.
            if (attrName == null || attrValue == null) {
                continue;
            }

            // Create the attribute element node for this attribute.
            Element attrItemElement = createElement("attribute", attrElement);

            // Write out the attribute element.
            bindable.setAttributedObject(ao);
            bindable.setName(attrName);
            bindable.setValue(attrValue);
            bindable.setIndex(index);
            try {
                
                // If this throws, the half-built item is removed and the index is not advanced, so
                // the next attribute takes this index.
                bindable.populateDOMElement(attrItemElement);
                index++;
            }
            catch (RuntimeException e) {
                // If there was an exception, remove the element.
                attrElement.removeChild(attrItemElement);

                // Write out the error and continue.
                TSSystem.println("Warning: attribute " + attrName + " could not be" +
                    " written to XML.", 2);
            }
        }
    }

    /**
     * Writes out a simple value (boolean, byte, int, long, double,
     * or string) as an attribute of an element node.
     *
     * @param value The value to write out.
     * @param element The element node to hold a "type" and a "value" attribute.
     */
    public static void writeTypedValue(Object value, Element element) {

        // Get the value's type.
        String typeName = value.getClass().getName();
        // Keeps only the simple class name, e.g. "java.lang.Integer" becomes "Integer";
        // parseAttributeValue matches these names without regard to case.
        int dotIndex = typeName.lastIndexOf(".");
        if (dotIndex > -1) {
            typeName = typeName.substring(dotIndex + 1, typeName.length());
        }

        // Throw an exception if this data type is not supported.
        if (!((value instanceof Boolean) ||
              (value instanceof Byte) ||
              (value instanceof Integer) ||
              (value instanceof Long) ||
              (value instanceof Double) ||
              (value instanceof String))) {

            // The type name is computed first so the message can name the rejected type.
            throw new RuntimeException("Could not write out attribute of type " +
                typeName);
        }

        // Write out the type and value.
        writeStringAttribute("type", typeName, element);
        // Values are written with toString, so parseAttributeValue must accept that text form for
        // each supported type.
        writeStringAttribute("value", value.toString(), element);
    }

    /**
     * Reads in the attributes of an attributed object.
     *
     * @param ao The attributed object whose attributes are being read.
     * @param binder The XML reader for the attributed object.
     * @param element The XML element node to which to read the attributes.
     * @param reader The XML reader providing the template reader.
     */
    public static void readAttributes(
        TSAttributedObject ao,
        TSAttributeXMLReader binder,
        Element element,
        TSXMLReader reader) {

        TSAttributedObject attrHolder;
        // Values are gathered in a scratch holder first, so the target object receives them in
        // stored index order rather than document order.
        attrHolder = new TSConcreteAttributedObject();

        // A list of attribute names to preserve order.
        ArrayList attrNames = new ArrayList();

        // Read attributes from the explicit definition.
        Element attrElement = findElement(element, "attributes");
        // Explicit attributes are read before template ones; a name found in both is set again by
        // the template pass.
        readAttributeElements(attrHolder, attrNames, binder, attrElement);

        // Read attributes from the template node.
        TemplateRegistry templateReader = reader.getTemplateReader();
        if (templateReader != null) {
            attrElement = templateReader.resolve(element, "attributes");
            readAttributeElements(attrHolder, attrNames, binder, attrElement);
        }

        // Add all attributes to the attributed object.
        for (Iterator i = attrNames.iterator(); i.hasNext();) {
            String name = (String)i.next();
            // Empty names are gaps reserved for index positions that were never filled, and are
            // skipped.
            if (name != null && name.length() > 0) {
                ao.setAttribute(name, attrHolder.getAttributeValue(name));
            }
        }
    }

    /**
     * Finds the attributes in the given node of an element and
     * adds the attributes and their names to the list.
     *
     * @param ao The attributed object who will be given the attributes.
     * @param attrNames The ArrayList into which to add the attribute names.
     * @param binder The binder used to extract attribute values.
     * @param element The node containing attribute elements.
     */
    public static void readAttributeElements(
        TSAttributedObject ao,
        ArrayList attrNames,
        TSAttributeXMLReader binder,
        Element element) {

        // Be sure the element has nodes.
        if (element == null || !element.hasChildNodes()) {
            return;
        }

        // Read in each attribute in the list.
        NodeList nodes = element.getChildNodes();
        // Non-element children, such as whitespace text, are ignored by the check below.
        for (int i = 0; i < nodes.getLength(); i++) {

            // Get the current node.
            Node node = nodes.item(i);

            // Only consider element nodes.
            if (!(node instanceof Element)) {
                continue;
            }

            // Cast the node and process it.
            Element attrElement = (Element)node;
            try {

                // Let the binder do the processing.
                binder.processDOMElement(attrElement);

                // Extract the attribute name and value.
                String name = binder.getName();
                Object value = binder.getValue();
                // The index places the name at its written position; a negative index simply
                // appends it.
                int index = binder.getIndex();

                // Skip this element if the name or value is null.
                if (name == null || value == null) {
                    continue;
                }

                // Add the attribute to the object.
                ao.setAttribute(name, value);

                // Get a list of the keys for the attributes.
                if (index > -1 && index < attrNames.size()) {
                    // An empty entry is a gap reserved by an earlier, higher index and is filled
                    // in place; an occupied position means a repeated index, so the name is
                    // appended instead.
                    if (attrNames.get(index).equals("")) {
                        attrNames.remove(index);
                        attrNames.add(index, name);
                    }
                    else {
                        attrNames.add(name);
                    }
                }
                else {
                    // Pads with empty names up to the index, e.g. index 3 on a list of size 1 adds
                    // two gaps, then the name lands at position 3.
                    while (index > attrNames.size()) {
                        attrNames.add("");
                    }

                    attrNames.add(name);
                }
            }
            catch (RuntimeException e) {
                // Retrieve the name of the attribute.
                String attrName = parseStringAttribute("name", attrElement);

                // Write out error messages.
                if (attrName == null || attrName.length() == 0) {
                    // The failure is reported and reading continues with the next element.
                    TSSystem.println("Warning: unnamed attribute could" +
                        " not be read from XML.",
                        2);
                }
                else {
                    TSSystem.println("Warning: attribute " + attrName + " could" +
                        " not be read from XML.",
                        2);
                }
            }
        }
    }

    /**
     * Extracts a typed value from an attribute value
     * element.
     *
     * @param attrName The attribute name being parsed in.
     * @param element The attribute value element.
     * @return The read-in value.
     */
    public static Object parseAttributeValue(String attrName, Element element) {

        Object value = null;

        // Get the value's type.
        String type = parseStringAttribute("type", element);

        // Get the value.
        String strValue = parseStringAttribute("value", element);

        // Nothing is read without an attribute name.
        if (attrName == null) {
            // Type and value are parsed before this check but are discarded here.
            return value;
        }

        // Read in simple values.
        // Only strings may be empty.
        if (type == null || type.length() == 0 ||
            type.toLowerCase().compareTo("string") == 0) {

            // A missing or empty type is read as a string; without a value text, "" is returned
            // only if the value attribute exists, otherwise null.
            if (strValue != null) {
                value = strValue;
            }
            else if (element.hasAttribute("value")) {
                value = "";
            }
        }
        else {
            // A missing value of a non-string type yields null.
            if (strValue == null) {
                // For non-string types a missing value gives null instead of an error.
                return value;
            }

            if (type.toLowerCase().compareTo("boolean") == 0) {
                // Boolean.valueOf gives false for any text other than "true" in any case, rather
                // than failing.
                value = Boolean.valueOf(strValue);
            }
            else if (type.toLowerCase().compareTo("byte") == 0) {
                // Bad number text throws NumberFormatException, a RuntimeException, which
                // readAttributeElements catches and reports.
                value = new Byte(strValue);
            }
            else if (type.toLowerCase().compareTo("integer") == 0) {
                value = new Integer(strValue);
            }
            else if (type.toLowerCase().compareTo("long") == 0) {
                value = new Long(strValue);
            }
            else if (type.toLowerCase().compareTo("double") == 0) {
                value = new Double(strValue);
            }
            else {
                throw new RuntimeException("Attribute " + attrName +
                    " of type " + type + " could not be read.");
            }
        }

        return value;
    }

    // This method writes the tag of the given graph object.
    public static void writeTag(
        TSGraphObject vertex,
        Element node,
        TSXMLWriter writer) {

        // Do not write out a node for a name if the name is null and
        // the given object is not directly held by a manager (graph, node,
        // or edge).
        boolean writeName = true;
        // An untagged object gets a name element only if its writer sits directly under a graph
        // manager writer (graphs) or two levels under one (nodes and edges); other writers with a
        // parent always write it.
        if (vertex.getTag() == null) {
            if (writer.getParent() == null) {
                writeName = false;
            }
            else if (writer instanceof TSGraphXMLWriter) {
                if (!(writer.getParent() instanceof TSGraphManagerXMLWriter)) {
                    writeName = false;
                }
            }
            else if (writer instanceof TSNodeXMLWriter ||
                     writer instanceof TSEdgeXMLWriter) {

                // Relies on a node or edge writer's parent having a parent of its own.
                if (!(writer.getParent().getParent() instanceof TSGraphManagerXMLWriter)) {
                    writeName = false;
                }
            }
        }

        if (writeName) {
            // The written name is getText(), while the check above uses getTag().
            writeNameElement(vertex.getText(), node, writer);
        }
    }

    // This method writes the name of the graph object to the
    // graph object's node.
    public static void writeNameElement(
        String theName,
        Element node,
        TSXMLWriter writer) {

        String name;

        // Create the name node.
        Element nameNode = createElement("name", node);

        // Replace all new lines with the "&#10;" character to avoid
        // XML parsers interpreting new lines as spaces.

        // Write out the name (if it is not null).
        if (theName != null) {
            // Newlines become "&#10;" so parsers do not fold them into spaces; readNameElement
            // reverses this replacement.
            name = TSSystem.replace(theName, "\n", "&#10;");
            writeValue(name, nameNode);
        }
    }

    // This method reads the name of the graph object from the
    // graph object's node.
    public static void readTag(
        TSGraphObject vertex,
        Element node,
        TSXMLReader reader) {

        // Read the name.
        if (reader.findElement(node, "name") != null) {
            vertex.setTag(readNameElement(node, reader));
        }
    }

    // This method reads the name of the graph object from the
    // graph object's node.
    public static String readNameElement(
        Element node,
        TSXMLReader reader) {

        String name = null;
        String nameText;

        // Find the name node.
        Element nameNode = reader.findElement(node, "name");

        // Read in the name and replace the escape sequence with '\n'.
        if (nameNode != null) {
            nameText = parseStringValue(nameNode);
            // Undoes the newline escaping done by writeNameElement.
            name = TSSystem.replace(nameText, "&#10;", "\n");

            // If the name is empty and the "value" attribute is set,
            // an empty string was written to file. In this case, set
            // the name to the empty string.
            if (name == null) {
                if (nameNode.hasAttribute("value")) {
                    name = "";
                }
            }
        }

        return name;
    }

    // This method writes the ID of the given graph object.
    public static void writeId(String id, Element node) {
        if (id != null) {
            writeStringAttribute("id", id, node);
        }
    }

    // This method reads the ID of the given XML node.
    public static String readId(Element node) {
        return parseStringAttribute("id", node);
    }

    /**
     * This method parses the 'type' attribute of the given node.
     * If the attribute is null or is not a number, the given
     * default value is used instead.
     */
    public static int parseTypeAttribute(Element node, int defaultValue) {

        int type = defaultValue;
        try {
            // A missing attribute yields an empty string, which fails to parse and keeps the
            // default.
            type = Integer.parseInt(node.getAttribute("type"));
        } catch (Exception ex) {}

        return(type);
    }
}
