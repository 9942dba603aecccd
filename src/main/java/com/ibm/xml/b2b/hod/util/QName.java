/*
 * Splits a qualified name at its first colon, taking both parts from the name's string form; a
 * name with no colon has an empty prefix and is its own local name.
 */
package com.ibm.xml.b2b.hod.util;

/**
 * A qualified name (an element or attribute name that may hold one colon) in an XML document.
 * Like {@link XMLName} it only points into the scanned characters.
 */
public class QName extends XMLName {

    public QName() {
        super();
    }

    public QName(QName name) {
        super(name);
    }

    /** The part before the colon, or an empty string when there is none. */
    public String getPrefix() {
        String s = toString();
        int i = s.indexOf(':');
        // For "xs:element" the colon is at 2, giving "xs"; for "item" indexOf gives -1 and the
        // prefix is empty.
        return i < 0 ? "" : s.substring(0, i);
    }

    /** The part after the colon, or the whole name when there is none. */
    public String getLocalName() {
        String s = toString();
        int i = s.indexOf(':');
        return i < 0 ? s : s.substring(i + 1);
    }
}
