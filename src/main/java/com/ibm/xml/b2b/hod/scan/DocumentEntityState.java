package com.ibm.xml.b2b.hod.scan;

import com.ibm.xml.b2b.hod.util.QName;
import com.ibm.xml.b2b.hod.util.XMLName;
import com.ibm.xml.b2b.hod.util.XMLString;
import com.ibm.xml.b2b.hod.util.entity.ParsedEntity;

/**
 * The state of a document scan and the services a document scanner asks of its client: the
 * element stack, the attributes of the current tag, the scanning of names, comments,
 * processing instructions and character references, and error reporting.
 * <p>
 * The scanners in {@code com.ibm.xml.b2b.hod.scan.utf16} use it like this for a start tag:
 * scan the name into {@link #elementType}, call {@link #processElementType()}, for each
 * attribute {@link #processAttributeName(QName, boolean)} and the value characters, then
 * {@link #endOfSpecifiedAttributes()}, the start element event, and, if the tag is not empty,
 * {@link #pushElement()}. For an end tag they call {@link #popElement()}, which gives the
 * element being closed, and then the end element event.
 * <p>
 * {@link #nameCharMap} classifies ASCII characters for names: bit value 1 marks a name start
 * character, 2 a name character; the other values (shifted right by 2, as the name scanners
 * return them) say what ended a name: {@link #NAME_END_COLON} 1, {@link #NAME_END_OTHER} 2,
 * {@link #NAME_END_GT} 3, {@link #NAME_END_SLASH} 4, {@link #NAME_END_SPACE} 5 and
 * {@link #NAME_END_EQUALS} 6. {@link #contentMap} classifies ASCII characters in text: 0 not
 * allowed, 1 ordinary, 2 white space, 3 {@code <} or {@code &}, 4 {@code ]} or {@code >}, and
 * 5 the {@code '\u0000'} that ends the text.
 */
public abstract class DocumentEntityState {

    public static final int NAME_END_COLON = 1;
    public static final int NAME_END_OTHER = 2;
    public static final int NAME_END_GT = 3;
    public static final int NAME_END_SLASH = 4;
    public static final int NAME_END_SPACE = 5;
    public static final int NAME_END_EQUALS = 6;

    private static final byte[] NAME_CHARS = new byte[128];
    private static final byte[] CONTENT_CHARS = new byte[128];

    static {
        for (int c = 0; c < 128; c++) {
            byte n;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c == '_')
                n = 3;
            else if ((c >= '0' && c <= '9') || c == '.' || c == '-')
                n = 2;
            else if (c == ':')
                n = (byte) (NAME_END_COLON << 2);
            else if (c == '>')
                n = (byte) (NAME_END_GT << 2);
            else if (c == '/')
                n = (byte) (NAME_END_SLASH << 2);
            else if (c == ' ' || c == '\t' || c == '\n' || c == '\r')
                n = (byte) (NAME_END_SPACE << 2);
            else if (c == '=')
                n = (byte) (NAME_END_EQUALS << 2);
            else
                n = (byte) (NAME_END_OTHER << 2);
            NAME_CHARS[c] = n;

            byte t;
            if (c == 0)
                t = 5;
            else if (c == ' ' || c == '\t' || c == '\n' || c == '\r')
                t = 2;
            else if (c < 0x20)
                t = 0;
            else if (c == '<' || c == '&')
                t = 3;
            else if (c == ']' || c == '>')
                t = 4;
            else
                t = 1;
            CONTENT_CHARS[c] = t;
        }
    }

    /** Name character classes of ASCII characters (see the class comment). */
    public byte[] nameCharMap = NAME_CHARS;
    /** Text character classes of ASCII characters (see the class comment). */
    public byte[] contentMap = CONTENT_CHARS;

    /** The name of the start tag being scanned; the scanner scans into this object. */
    public QName elementType;
    /** The element whose start tag was scanned last, or the one just closed. */
    public QName currentElement;
    /** The name of the attribute being scanned. */
    public QName currentAttribute;
    /** The number of open elements. */
    public int elementDepth;

    /**
     * Starts a new document: no open elements and a fresh {@link #elementType}.
     *
     * @param full also drop the current names (the only kind of reset the scanners need)
     */
    public void reset(boolean full) {
        elementDepth = 0;
        if (full) {
            currentElement = null;
            currentAttribute = null;
        }
        if (elementType == null)
            elementType = new QName();
    }

    // ---- elements and attributes

    public abstract void createQNameSymbols(QName qname);

    /** The start tag name is in {@link #elementType}; its attributes follow. */
    public abstract void processElementType();

    public abstract void processAttributeName(QName qname, boolean nsAware);

    public abstract void attributeValueCharacters(XMLString str, boolean noEntities);

    public abstract void attributeValueCharacter(int ch, boolean noEntities);

    public abstract void endOfSpecifiedAttributes();

    /** Makes the current element the innermost open element. */
    public abstract void pushElement();

    /** Closes the innermost open element and returns its name. */
    public abstract QName popElement();

    public abstract void endNamespacesScope();

    // ---- scanning; each starts at the entity's offset and leaves it after what it scanned

    /** Scans a qualified name; returns 0 if there is none, else what ended it (NAME_END_...). */
    public abstract int scanQName(ParsedEntity source, QName qname);

    /** Scans a name; returns 0 if there is none, else what ended it (NAME_END_...). */
    public abstract int scanName(ParsedEntity source, XMLName xmlname);

    /** Scans a comment after {@code <!--} up to and past {@code -->}. */
    public abstract boolean scanComment(ParsedEntity source, XMLString text);

    /** Scans a processing instruction target after {@code <?} and the white space after it. */
    public abstract boolean scanPITarget(ParsedEntity source, XMLName name);

    /** Scans processing instruction data up to and past {@code ?>}. */
    public abstract boolean scanPIData(ParsedEntity source, XMLString data);

    /** Scans a character reference after {@code &#} and past {@code ;}; -1 after an error. */
    public abstract int scanCharacterReference(ParsedEntity source);

    public abstract void undeclaredEntityInContent(XMLName name);

    public abstract void undeclaredEntityInAttValue(XMLName name);

    /** The character of {@code amp}, {@code lt}, {@code gt}, {@code apos}, {@code quot}, else -1. */
    public abstract int checkPredefinedEntities(XMLName name);

    // ---- errors

    /** Sets argument {@code paramIndex} of the next error message. */
    public abstract void setParameter(int paramIndex, XMLString param);

    /** Sets argument {@code paramIndex} to the hex code of the character at the entity's offset. */
    public abstract void setInvalidCharParameter(int paramIndex, ParsedEntity entity);

    /** Reports a fatal error with the arguments set before. */
    public abstract void reportFatalError(String uri, int error);
}
