/*
 * Reads static field settings from an element by giving an AuxReader a fresh empty map, letting it
 * process the element, then passing that same map to the StaticFieldLoader as its object map. Both
 * collaborators must be set before processElement runs.
 */
package com.ralrotro.licensing.xml;

import java.util.HashMap;

/**
 * An extension needed to read static fields.
 */
public class FieldMapReader extends XmlComponent {
    private StaticFieldLoader fieldLoader;
    private AuxReader elementWriter;

    public void processElement(org.w3c.dom.Element elem) {
        // A new map per call, so each call replaces the loader's previous object map instead of
        // adding to it.
        HashMap fields = new HashMap();
        elementWriter.setFieldMap(fields);
        elementWriter.setParent(this);
        elementWriter.processElement(elem);
        fieldLoader.setObjectMap(fields);
    }

    public StaticFieldLoader getFieldLoader() {
        return fieldLoader;
    }

    public void setFieldLoader(StaticFieldLoader fieldLoader) {
        this.fieldLoader = fieldLoader;
    }

    public void setElementWriter(AuxReader elementWriter) {
        this.elementWriter = elementWriter;
    }
}
