package com.ralrotro.licensing.xml;

import java.io.Serializable;

/**
 * Represents a piece of the XML reader/writer hierarchy. Each component
 * processes one element subtree of the DOM tree and keeps a reference to its
 * containing component. Properties are looked up through the chain of parent
 * components.
 */
public abstract class XmlComponent
    implements Serializable {
    private XmlComponent parent;
    String name;

    public abstract void processElement(org.w3c.dom.Element e);

    /**
     * The base class stores nothing: a put without any overriding ancestor is lost.
     */
    public void putProperty(String key, Object value) {
        if (getParent() != null) {
            this.getParent().putProperty(key, value);
        }
    }

    public Object getProperty(String key) {
        Object value = null;
        if (getParent() != null) {
            value = this.getParent().getProperty(key);
        }
        return value;
    }

    public XmlComponent getParent() {
        return this.parent;
    }

    public void setParent(XmlComponent parent) {
        this.parent = parent;
    }

    public final org.w3c.dom.Element findChildElement(org.w3c.dom.Element
            parent, String name) {
        return DomHelper.findChildElement(parent, name);
    }

    public String getName() {
        return this.name;
    }

    protected void setName(String name) {
        this.name = name;
    }
}
