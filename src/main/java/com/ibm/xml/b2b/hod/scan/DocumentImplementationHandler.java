package com.ibm.xml.b2b.hod.scan;

import com.ibm.xml.b2b.hod.util.XMLName;
import com.ibm.xml.b2b.hod.util.XMLString;
import com.ibm.xml.b2b.hod.util.entity.ParsedEntity;

/**
 * This interface is implemented by XML processors that use a Scanner's events for XML which
 * may be outside the basic usage or reserved for extensions.
 */
public interface DocumentImplementationHandler {

    /**
     * Called to have the client validate the document, including the DOCTYPE decl.
     *
     * @param argText The DOCTYPE declaration text or null if there is no such text.
     *
     * @return true if there is an internal DTD a
     *           and false otherwise.
     */
    public boolean scanDoctypeDecl(ParsedEntity argText);

    /**
     * Called to have the client scan the external subset of the document if available.
     *
     * @return true if the external subset was added to the current parse stream and
     *           false otherwise.
     */
    public boolean scanExternalSubset();

    /**
     * Receive notification of the beginning of a CDATA section.
     */
	public void startCDATA();

    /**
     * Receive notification of the end of a CDATA section.
     */
	public void endCDATA();

    /**
     * Receive notification of a comment.
     *
     * @param xstr The text of the comment.
     */
	public void comment(XMLString xstr);

    /**
     * Receive notification of an entity reference in the content of an element or of a PEReference.
     *
     * @param name The name of the referenced entity.
     *
     * @return true if the reference should be treated as a defined entity
     *           and false otherwise.
     */
    public boolean entityReferenceInContent(XMLName name);

    /**
     * Receive notification of an entity reference in an attribute value.
     *
     * @param name The name of the referenced entity.
     *
     * @return true if the reference should be treated as a defined entity
     *           and false otherwise.
     */
    public boolean entityReferenceInAttValue(XMLName name);

} // interface DocumentImplementationHandler
