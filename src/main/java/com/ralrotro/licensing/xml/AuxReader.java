/*
 * Copies the name and value attributes of each <field> element found under the given element into
 * a map supplied beforehand through setFieldMap. processElement would fail on a null map as soon
 * as one field is found.
 */
package com.ralrotro.licensing.xml;

import java.util.Iterator;
import java.util.Map;

/**
 * Reads the <field> elements of an element into a field map, each one's
 * name attribute mapped to its value attribute.
 */
public class AuxReader extends XmlComponent {
    private Map fieldMap;

    /**
     * @param fieldMap The map the fields are put into.
     */
    public void setFieldMap(Map fieldMap) {
        this.fieldMap = fieldMap;
    }

    public void processElement(org.w3c.dom.Element parent) {
        for (Iterator i = DomHelper.findChildNodes("field", parent).iterator(); i.hasNext(); ) {
            org.w3c.dom.Element el = (org.w3c.dom.Element) i.next();
            // Map.put overwrites, so when two fields share a name the later one in document order
            // wins.
            fieldMap.put(el.getAttribute("name"), el.getAttribute("value"));
        }
    }
}
