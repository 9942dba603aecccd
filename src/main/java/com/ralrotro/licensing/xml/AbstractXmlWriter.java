/*
 * Keeps a reference to the document writer that owns this subtree writer; setOwner is the only
 * place the shown code assigns it, so the field stays null until that call.
 */
package com.ralrotro.licensing.xml;

/**
 * A piece of the licence writer: it writes one element subtree of the DOM tree.
 * Its owner is the document writer it works for.
 */
public abstract class AbstractXmlWriter extends XmlComponent {

    /**
     * The document writer this piece works for.
     */
    private XmlWriterBase owner;

    /**
     * Sets the document writer this piece works for.
     */
    public void setOwner(XmlWriterBase owner) {
        this.owner = owner;
    }
}
