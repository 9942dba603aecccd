package com.ibm.xml.b2b.hod.util;

/**
 * This class represents a name in an XML document. This is most often used to hold names of elements
 * etc. For efficiency reasons, the data used to support this class are kept public.
 */
public class XMLName extends XMLString {


    // ------------------------------------------------------------------------------------- Constructors

    /**
     * Simple public constructor.
     */
    public XMLName() {
        // Every name is also an XMLString, so it can be passed wherever string data is expected.
        super();
    } // XMLName()

    /**
     * Simple public constructor.
     *
     * @param name The <code>XMLName</code> to set this one to.
     */
    public XMLName(XMLName name) {
        // Built through the XMLString copy constructor, so any copying of the fields is left to
        // that constructor.
        super(name);
    } // XMLName(XMLName)

} // class XMLName
