/*
 * Supplies scanner error messages through the standard ListResourceBundle lookup, where getString
 * with an error number's decimal text returns its message pattern. The {0} and {1} placeholders
 * are MessageFormat slots, filled with names, tags or a hexadecimal code point. Some numbers have
 * no entry (11, 26, 34 and 39 to 46), so looking one of them up throws MissingResourceException,
 * as with any absent key.
 */
package com.ibm.xml.b2b.hod.util.msg;

import java.util.ListResourceBundle;

/**
 * English messages of the XML scanners, keyed by error number. Numbers 22 to 47 are the ones
 * the nano parser support reports; the others are those of
 * {@code com.ibm.xml.b2b.hod.scan.utf16}.
 */
public class DocumentEntityMessagesBundle extends ListResourceBundle {

    /**
     * Each row pairs a key with its message. Keys are strings, so error number 5 is looked up as
     * "5", and its pattern takes the end tag as {0} and the start tag as {1}.
     */
    private static final Object[][] CONTENTS = {
        { "1", "The document is empty." },
        { "2", "Only comments, processing instructions and white space may follow the root element." },
        { "3", "The document has no root element." },
        { "4", "Element type \"{0}\" must be followed by attribute specifications, \">\" or \"/>\"." },
        { "5", "The end tag \"{0}\" does not match the start tag \"{1}\"." },
        { "6", "The element \"{0}\" has no end tag." },
        { "7", "Attribute name \"{0}\" must be followed by the \"=\" character." },
        { "8", "The value of attribute \"{0}\" must start with a quote." },
        { "9", "The value of attribute \"{0}\" must not contain the \"<\" character." },
        { "10", "The value of attribute \"{0}\" is not terminated." },
        { "12", "The entity reference must end with the \";\" delimiter." },
        { "13", "The entity name must immediately follow the \"&\" in the entity reference." },
        { "14", "The character sequence \"]]>\" must not appear in content." },
        { "15", "The CDATA section is not terminated." },
        { "16", "The end tag must end with the \">\" delimiter." },
        { "17", "An invalid XML character (Unicode: 0x{0}) was found in the element content." },
        { "18", "An invalid XML character (Unicode: 0x{0}) was found in an attribute value." },
        { "19", "The markup in the document is not well-formed." },
        { "20", "The DOCTYPE declaration is not terminated." },
        { "21", "The version is required in the XML declaration." },
        { "22", "An invalid XML character (Unicode: 0x{0}) was found in a comment." },
        { "23", "An invalid XML character (Unicode: 0x{0}) was found in a processing instruction." },
        { "24", "The XML declaration is not well-formed." },
        { "25", "The standalone value in the XML declaration must be \"yes\" or \"no\"." },
        { "27", "White space is required between attribute specifications." },
        { "28", "The string \"--\" is not permitted within comments." },
        { "29", "The comment is not terminated." },
        { "30", "The processing instruction must begin with the name of the target." },
        { "31", "White space is required between the processing instruction target and its data." },
        { "32", "The processing instruction is not terminated." },
        { "33", "A processing instruction target matching \"[xX][mM][lL]\" is not allowed." },
        { "35", "A decimal or hexadecimal (x) representation must follow \"&#\" in a character reference." },
        { "36", "A hexadecimal representation must follow \"&#x\" in a character reference." },
        { "37", "The character reference must end with the \";\" delimiter." },
        { "38", "The character reference \"&#{0}\" is not a valid XML character." },
        { "47", "The entity \"{0}\" was referenced, but not declared." },
    };

    /**
     * ListResourceBundle builds its lookup table from this array, which is returned without a
     * copy, so changing a row would change the messages it yields.
     */
    protected Object[][] getContents() {
        return CONTENTS;
    }
}
