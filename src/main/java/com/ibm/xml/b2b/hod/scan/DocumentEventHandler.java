package com.ibm.xml.b2b.hod.scan;

import com.ibm.xml.b2b.hod.util.XMLName;
import com.ibm.xml.b2b.hod.util.XMLString;

/**
 * This interface is implemented by XML processors that use a Scanner's events for XML basic
 * XML documents. The events represent the basic structure of the document.
 */
public interface DocumentEventHandler {

    /**
     * Receive notification of the beginning of an element.
     * This method is called after the tag has been completely scanned.
     *
     * @param isEmpty true if the tag was an empty-element tag ({@code <name/>}); no end
     *                element event follows for it.
     */
    public void startElementEvent(boolean isEmpty);

    /**
     * Receive notification of the end of an element.
     */
    public void endElementEvent();

    /**
     * Receive notification of character data.
     *
     * @param xstr The Character data.
     */
    public void characters(XMLString xstr);

    /**
     * Receive notification of a single character.
     *
     * @param c The character.
     * @param isCharRef true if the character came from a CharRef,
     *                  false otherwise.
     */
    public void character(int c, boolean isCharRef);

    /**
     * Receive notification of a processing instruction.
     *
     * @param target The processing instruction target.
     * @param data   The processing instruction data, if any.
     */
    public void processingInstruction(XMLName target, XMLString data);

} // interface DocumentEventHandler
