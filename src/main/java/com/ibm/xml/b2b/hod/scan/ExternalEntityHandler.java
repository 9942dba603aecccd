package com.ibm.xml.b2b.hod.scan;

/**
 * This interface is implemented by XML processors that use a Scanner.
 */
public interface ExternalEntityHandler {

        /**
         * Called after the scanning of an XMLDecl.
        * This is called after the scanning of an external entity's XMLDeclOrTextDecl. When
         * this happens, the text is not yet scanned passed the closing angle bracket.
     */
    public void xmlDeclEvent();

    /**
         * Called after the scanning of an TextDecl.
        * This is called after the scanning of an external entity's XMLDeclOrTextDecl. When
         * this happens, the text is not yet scanned passed the closing angle bracket.
     */
    public void textDeclEvent();

} // interface ExternalEntityHandler
