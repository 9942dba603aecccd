package com.ibm.xml.b2b.hod.scan.utf16;

import com.ibm.xml.b2b.hod.scan.DocumentEntityState;
import com.ibm.xml.b2b.hod.scan.DocumentEventHandler;
import com.ibm.xml.b2b.hod.scan.DocumentImplementationHandler;
import com.ibm.xml.b2b.hod.util.QName;
import com.ibm.xml.b2b.hod.util.XMLName;
import com.ibm.xml.b2b.hod.util.XMLString;
import com.ibm.xml.b2b.hod.util.entity.ParsedEntity;

import java.util.ArrayList;

/**
 * Scans an XML document held as UTF-16 characters and reports its structure as events,
 * checking well-formedness only (WFC: no validation, no DTD processing).
 * <p>
 * The document is the prolog (white space, comments, processing instructions and at most one
 * DOCTYPE declaration, which is skipped), one root element, and trailing comments, processing
 * instructions and white space. Elements are scanned without recursion, so deep nesting is
 * fine. The first fatal error stops the scan; it is reported through
 * {@link DocumentEntityState#reportFatalError(String, int)}.
 * <p>
 * Call {@link UTF16WFCExternalEntityScanner#scanXMLDecl} first to pass the XML declaration.
 */
public final class UTF16WFCDocumentScanner {

    static final String URI = UTF16WFCExternalEntityScanner.URI;

    private UTF16WFCDocumentScanner() {
    }

    /**
     * Scans the document from the entity's offset to its end.
     *
     * @param source  the document text; {@code chars[endOffset]} must be {@code '\u0000'}
     * @param events  receives elements, character data and processing instructions
     * @param support the scan state and scanning services
     * @param impl    receives comments, CDATA bounds, entity references and the DOCTYPE
     * @return false after a fatal error
     */
    public static boolean scanDocument(ParsedEntity source, DocumentEventHandler events, DocumentEntityState support,
            DocumentImplementationHandler impl) {
        return new Scan(source, events, support, impl).document();
    }

    private static final class Scan {
        final ParsedEntity src;
        final DocumentEventHandler events;
        final DocumentEntityState st;
        final DocumentImplementationHandler impl;
        final char[] c;
        final int end;
        final byte[] content;

        final XMLString text = new XMLString();
        final XMLString param = new XMLString();
        final XMLName refName = new XMLName();
        final XMLName piTarget = new XMLName();
        final XMLString piData = new XMLString();
        final XMLString commentText = new XMLString();
        final QName attrName = new QName();
        final QName endName = new QName();
        /** Names of the open elements, for error messages. */
        final ArrayList<String> open = new ArrayList<String>();
        boolean emptyTag;

        Scan(ParsedEntity src, DocumentEventHandler events, DocumentEntityState st, DocumentImplementationHandler impl) {
            this.src = src;
            this.events = events;
            this.st = st;
            this.impl = impl;
            this.c = src.chars;
            this.end = src.endOffset;
            this.content = st.contentMap;
        }

        char at(int i) {
            return i < end ? c[i] : '\u0000';
        }

        boolean startsWith(int off, String s) {
            return UTF16WFCExternalEntityScanner.startsWith(c, off, end, s);
        }

        static boolean isSpace(char ch) {
            return ch == ' ' || ch == '\t' || ch == '\n' || ch == '\r';
        }

        boolean fatal(int code) {
            st.reportFatalError(URI, code);
            return false;
        }

        boolean fatal(int code, String arg0) {
            param.setValues(arg0.toCharArray(), 0, arg0.length());
            st.setParameter(0, param);
            return fatal(code);
        }

        boolean fatal(int code, String arg0, String arg1) {
            param.setValues(arg0.toCharArray(), 0, arg0.length());
            st.setParameter(0, param);
            XMLString p1 = new XMLString(arg1.toCharArray(), 0, arg1.length());
            st.setParameter(1, p1);
            return fatal(code);
        }

        boolean invalidChar(int off, int code) {
            src.offset = off;
            st.setInvalidCharParameter(0, src);
            return fatal(code);
        }

        String currentName() {
            return open.isEmpty() ? "" : open.get(open.size() - 1);
        }

        // ---- document structure

        boolean document() {
            if (src.offset >= end)
                return fatal(1);
            if (!misc(true))
                return false;
            if (src.offset >= end || at(src.offset) != '<')
                return fatal(3);
            if (!element())
                return false;
            if (!misc(false))
                return false;
            if (src.offset < end)
                return fatal(2);
            return true;
        }

        /** White space, comments, PIs and (in the prolog) one DOCTYPE declaration. */
        boolean misc(boolean prolog) {
            boolean seenDoctype = false;
            while (true) {
                int off = src.offset;
                while (isSpace(at(off)))
                    off++;
                src.offset = off;
                if (startsWith(off, "<?")) {
                    if (!pi(off))
                        return false;
                } else if (startsWith(off, "<!--")) {
                    if (!comment(off))
                        return false;
                } else if (prolog && !seenDoctype && startsWith(off, "<!DOCTYPE")) {
                    if (!doctype(off))
                        return false;
                    seenDoctype = true;
                } else {
                    return true;
                }
            }
        }

        boolean pi(int off) {
            src.offset = off + 2;
            if (!st.scanPITarget(src, piTarget))
                return false;
            if (!st.scanPIData(src, piData))
                return false;
            events.processingInstruction(piTarget, piData);
            return true;
        }

        boolean comment(int off) {
            src.offset = off + 4;
            if (!st.scanComment(src, commentText))
                return false;
            impl.comment(commentText);
            return true;
        }

        /** Skips the DOCTYPE declaration; the handler sees the entity positioned at it. */
        boolean doctype(int off) {
            int p = off + 9;
            int brackets = 0;
            char quote = 0;
            while (true) {
                if (p >= end)
                    return fatal(20);
                char ch = c[p];
                if (quote != 0) {
                    if (ch == quote)
                        quote = 0;
                } else if (ch == '"' || ch == '\'') {
                    quote = ch;
                } else if (ch == '[') {
                    brackets++;
                } else if (ch == ']') {
                    brackets--;
                } else if (ch == '>' && brackets <= 0) {
                    break;
                }
                p++;
            }
            src.offset = off;
            impl.scanDoctypeDecl(src);
            impl.scanExternalSubset();
            src.offset = p + 1;
            return true;
        }

        /** The root element and everything in it. */
        boolean element() {
            if (!startTag(src.offset))
                return false;
            if (emptyTag)
                return true;
            int depth = 1;
            while (true) {
                int off = src.offset;
                if (off >= end)
                    return fatal(6, currentName());
                char ch = c[off];
                if (ch == '<') {
                    char next = at(off + 1);
                    if (next == '/') {
                        if (!endTag(off))
                            return false;
                        if (--depth == 0)
                            return true;
                    } else if (next == '!') {
                        if (startsWith(off, "<!--")) {
                            if (!comment(off))
                                return false;
                        } else if (startsWith(off, "<![CDATA[")) {
                            if (!cdata(off))
                                return false;
                        } else {
                            return fatal(19);
                        }
                    } else if (next == '?') {
                        if (!pi(off))
                            return false;
                    } else {
                        if (!startTag(off))
                            return false;
                        if (!emptyTag)
                            depth++;
                    }
                } else if (ch == '&') {
                    if (!referenceInContent(off))
                        return false;
                } else {
                    if (!charData(off))
                        return false;
                }
            }
        }

        /** Character data up to the next markup. */
        boolean charData(int off) {
            int start = off;
            while (off < end) {
                char ch = c[off];
                if (ch < 0x80) {
                    byte t = content[ch];
                    if (t == 1 || t == 2) {
                        off++;
                        continue;
                    }
                    if (t == 3)
                        break;
                    if (t == 4) {
                        if (ch == ']' && at(off + 1) == ']' && at(off + 2) == '>')
                            return fatal(14);
                        off++;
                        continue;
                    }
                    return invalidChar(off, 17);
                }
                src.offset = off;
                if (!src.skipValidCharacter())
                    return invalidChar(off, 17);
                off = src.offset;
            }
            if (off > start) {
                text.setValues(c, start, off);
                src.offset = off;
                events.characters(text);
            }
            src.offset = off;
            return true;
        }

        boolean cdata(int off) {
            off += 9;
            int start = off;
            while (true) {
                if (off >= end)
                    return fatal(15);
                char ch = c[off];
                if (ch == ']' && at(off + 1) == ']' && at(off + 2) == '>')
                    break;
                if (ch < 0x80) {
                    if (content[ch] == 0 || content[ch] == 5)
                        return invalidChar(off, 17);
                    off++;
                } else {
                    src.offset = off;
                    if (!src.skipValidCharacter())
                        return invalidChar(off, 17);
                    off = src.offset;
                }
            }
            src.offset = off;
            impl.startCDATA();
            if (off > start) {
                text.setValues(c, start, off);
                events.characters(text);
            }
            impl.endCDATA();
            src.offset = off + 3;
            return true;
        }

        /** {@code &#...;} or {@code &name;} in content. */
        boolean referenceInContent(int off) {
            if (at(off + 1) == '#') {
                src.offset = off + 2;
                int ch = st.scanCharacterReference(src);
                if (ch < 0)
                    return false;
                events.character(ch, true);
                return true;
            }
            if (!entityName(off))
                return false;
            return impl.entityReferenceInContent(refName);
        }

        /** Scans {@code &name;} into refName and leaves the offset after the semicolon. */
        boolean entityName(int off) {
            src.offset = off + 1;
            if (st.scanName(src, refName) == 0)
                return fatal(13);
            int p = src.offset;
            if (at(p) != ';')
                return fatal(12);
            src.offset = p + 1;
            return true;
        }

        boolean startTag(int off) {
            src.offset = off + 1;
            if (st.scanQName(src, st.elementType) == 0)
                return fatal(19);
            String elementName = st.elementType.toString();
            st.processElementType();
            off = src.offset;
            while (true) {
                boolean space = false;
                while (isSpace(at(off))) {
                    off++;
                    space = true;
                }
                char ch = at(off);
                if (ch == '>') {
                    off++;
                    emptyTag = false;
                    break;
                }
                if (ch == '/') {
                    if (at(off + 1) != '>')
                        return fatal(4, elementName);
                    off += 2;
                    emptyTag = true;
                    break;
                }
                if (off >= end)
                    return fatal(4, elementName);
                if (!space)
                    return fatal(27);
                src.offset = off;
                if (st.scanQName(src, attrName) == 0)
                    return fatal(4, elementName);
                off = src.offset;
                st.processAttributeName(attrName, false);
                String an = attrName.toString();
                while (isSpace(at(off)))
                    off++;
                if (at(off) != '=')
                    return fatal(7, an);
                off++;
                while (isSpace(at(off)))
                    off++;
                char quote = at(off);
                if (quote != '"' && quote != '\'')
                    return fatal(8, an);
                off = attributeValue(off + 1, quote, an);
                if (off < 0)
                    return false;
            }
            st.endOfSpecifiedAttributes();
            src.offset = off;
            events.startElementEvent(emptyTag);
            src.offset = off;
            if (!emptyTag) {
                st.pushElement();
                open.add(elementName);
            }
            return true;
        }

        /**
         * Scans an attribute value after its opening quote; tabs and line ends become spaces.
         *
         * @return the offset after the closing quote, or -1 after an error
         */
        int attributeValue(int off, char quote, String name) {
            int start = off;
            while (true) {
                if (off >= end) {
                    fatal(10, name);
                    return -1;
                }
                char ch = c[off];
                if (ch == quote || ch == '&' || ch == '<' || ch == '\t' || ch == '\n' || ch == '\r') {
                    if (off > start) {
                        text.setValues(c, start, off);
                        st.attributeValueCharacters(text, true);
                    }
                    if (ch == quote)
                        return off + 1;
                    if (ch == '<') {
                        fatal(9, name);
                        return -1;
                    }
                    if (ch == '&') {
                        if (at(off + 1) == '#') {
                            src.offset = off + 2;
                            int v = st.scanCharacterReference(src);
                            if (v < 0)
                                return -1;
                            st.attributeValueCharacter(v, false);
                        } else {
                            if (!entityName(off))
                                return -1;
                            if (!impl.entityReferenceInAttValue(refName))
                                return -1;
                        }
                        off = src.offset;
                    } else {
                        st.attributeValueCharacter(' ', true);
                        off++;
                    }
                    start = off;
                    continue;
                }
                if (ch < 0x80) {
                    if (content[ch] == 0 || content[ch] == 5) {
                        invalidChar(off, 18);
                        return -1;
                    }
                    off++;
                } else {
                    src.offset = off;
                    if (!src.skipValidCharacter()) {
                        invalidChar(off, 18);
                        return -1;
                    }
                    off = src.offset;
                }
            }
        }

        boolean endTag(int off) {
            src.offset = off + 2;
            if (st.scanQName(src, endName) == 0)
                return fatal(16);
            off = src.offset;
            while (isSpace(at(off)))
                off++;
            if (at(off) != '>')
                return fatal(16);
            off++;
            String expected = open.remove(open.size() - 1);
            QName closed = st.popElement();
            if (closed == null || !closed.equalsXMLString(endName)) {
                String found = endName.toString();
                return fatal(5, found, closed != null ? closed.toString() : expected);
            }
            src.offset = off;
            events.endElementEvent();
            src.offset = off;
            return true;
        }
    }
}
