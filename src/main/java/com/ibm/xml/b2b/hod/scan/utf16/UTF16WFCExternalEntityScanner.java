package com.ibm.xml.b2b.hod.scan.utf16;

import com.ibm.xml.b2b.hod.scan.DocumentEntityState;
import com.ibm.xml.b2b.hod.scan.ExternalEntityHandler;
import com.ibm.xml.b2b.hod.scan.ExternalEntityState;
import com.ibm.xml.b2b.hod.util.XMLString;
import com.ibm.xml.b2b.hod.util.entity.ParsedEntity;

/**
 * Scans the XML declaration ({@code <?xml version="1.0" encoding="..." standalone="..."?>}) at
 * the start of an entity held as UTF-16 characters, checking well-formedness only.
 */
public final class UTF16WFCExternalEntityScanner {

    static final String URI = "http://www.w3.org/TR/2000/REC-xml-20001006#NT-document";

    private UTF16WFCExternalEntityScanner() {
    }

    /**
     * Scans the XML declaration, if the entity starts with one (a leading byte order mark is
     * skipped). The pseudo-attributes go into {@code state}; the handler's
     * {@link ExternalEntityHandler#xmlDeclEvent()} is called before the closing {@code ?>} is
     * passed. The entity's offset is left after the declaration.
     *
     * @return false after a fatal error (reported through {@code support})
     */
    public static boolean scanXMLDecl(ParsedEntity source, DocumentEntityState support, ExternalEntityState state,
            ExternalEntityHandler handler) {
        state.reset();
        char[] c = source.chars;
        int end = source.endOffset;
        int off = source.offset;
        if (off < end && c[off] == '\uFEFF')
            off++;
        source.offset = off;
        if (!startsWith(c, off, end, "<?xml") || !isSpace(at(c, off + 5, end)))
            return true;
        off += 5;
        boolean seenVersion = false, seenEncoding = false, seenStandalone = false;
        while (true) {
            int ws = off;
            while (isSpace(at(c, off, end)))
                off++;
            if (at(c, off, end) == '?' && at(c, off + 1, end) == '>')
                break;
            if (off == ws)
                return fatal(support, 24);
            int nameStart = off;
            while (at(c, off, end) >= 'a' && at(c, off, end) <= 'z')
                off++;
            String name = new String(c, nameStart, off - nameStart);
            while (isSpace(at(c, off, end)))
                off++;
            if (at(c, off, end) != '=')
                return fatal(support, 24);
            off++;
            while (isSpace(at(c, off, end)))
                off++;
            char q = at(c, off, end);
            if (q != '"' && q != '\'')
                return fatal(support, 24);
            int valueStart = ++off;
            while (off < end && c[off] != q && c[off] != '<')
                off++;
            if (at(c, off, end) != q)
                return fatal(support, 24);
            int valueEnd = off++;
            if (name.equals("version") && !seenVersion && !seenEncoding && !seenStandalone) {
                if (valueEnd == valueStart)
                    return fatal(support, 24);
                state.setVersion(c, valueStart, valueEnd);
                seenVersion = true;
            } else if (name.equals("encoding") && seenVersion && !seenEncoding && !seenStandalone) {
                if (valueEnd == valueStart)
                    return fatal(support, 24);
                state.setEncName(c, valueStart, valueEnd);
                seenEncoding = true;
            } else if (name.equals("standalone") && seenVersion && !seenStandalone) {
                XMLString v = state.setStandalone(c, valueStart, valueEnd);
                if (!v.equalsString("yes") && !v.equalsString("no"))
                    return fatal(support, 25);
                seenStandalone = true;
            } else {
                return fatal(support, seenVersion ? 24 : 21);
            }
        }
        if (!seenVersion)
            return fatal(support, 21);
        source.offset = off;
        handler.xmlDeclEvent();
        source.offset = off + 2;
        return true;
    }

    static char at(char[] c, int i, int end) {
        return i < end ? c[i] : '\u0000';
    }

    static boolean isSpace(char ch) {
        return ch == ' ' || ch == '\t' || ch == '\n' || ch == '\r';
    }

    static boolean startsWith(char[] c, int off, int end, String s) {
        if (end - off < s.length())
            return false;
        for (int i = 0; i < s.length(); i++)
            if (c[off + i] != s.charAt(i))
                return false;
        return true;
    }

    private static boolean fatal(DocumentEntityState support, int code) {
        support.reportFatalError(URI, code);
        return false;
    }
}
