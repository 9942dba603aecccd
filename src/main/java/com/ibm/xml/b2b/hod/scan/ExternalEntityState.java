package com.ibm.xml.b2b.hod.scan;

import com.ibm.xml.b2b.hod.util.EncodingSupport;
import com.ibm.xml.b2b.hod.util.XMLString;

/**
 * This holds values specific to external entities like the XMLDecl.
 *
 * @see ExternalEntityHandler
 */
public final class ExternalEntityState {

    /**
     * Each field is null until its setter runs and after reset; when set it points at the matching
     * private buffer, so callers can test for null to see whether the declaration gave the value.
     */
    public XMLString version;
    public XMLString encName;
    public XMLString standalone;

    /**
     * These buffers are made once and reused by every setter, so a returned XMLString is
     * overwritten by the next call to the same setter.
     */
    private XMLString versionBuffer;
    private XMLString encNameBuffer;
    private XMLString standaloneBuffer;

    /**
     * Constructor
     */
    public ExternalEntityState() {
        versionBuffer = new XMLString();
        encNameBuffer = new XMLString();
        standaloneBuffer = new XMLString();
    }

    /**
     * Reset the state. Each set value is cleared (handle -1, no string) and dropped.
     */
    public void reset() {
        // Clearing handle and str before dropping the reference keeps no stale text in the shared
        // buffer, since the same object is handed out again on the next set.
        if (version != null) {
            version.handle = -1;
            version.str = null;
            version = null;
        }
        if (encName != null) {
            encName.handle = -1;
            encName.str = null;
            encName = null;
        }
        if (standalone != null) {
            standalone.handle = -1;
            standalone.str = null;
            standalone = null;
        }
    }

    /**
     * Set the version.
     *
     * @param data The array of bytes.
     * @param start The start of the array
     * @param length The length of the result.
     * @param encoding The encoding used to build the string.
     */
    public XMLString setVersion(byte[] data, int start, int length, EncodingSupport encoding) {
        // The buffer is attached before setValues runs, so version is non-null even if setValues
        // throws.
        version = versionBuffer;
        version.setValues(data, start, length, encoding);
        return version;
    }

    /**
     * Set the version.
     *
     * @param data The array of characters.
     * @param start The index of the first character.
     * @param end The index just past the last character.
     */
    public XMLString setVersion(char[] data, int start, int end) {
        // Same buffer as the byte form, so a char-based set replaces any byte-based value.
        version = versionBuffer;
        version.setValues(data, start, end);
        return version;
    }

    /**
     * Set the encoding name.
     *
     * @param data The array of bytes.
     * @param start The start of the array
     * @param length The length of the result.
     * @param encoding The encoding used to build the string.
     */
    public XMLString setEncName(byte[] data, int start, int length, EncodingSupport encoding) {
        encName = encNameBuffer;
        encName.setValues(data, start, length, encoding);
        return encName;
    }

    /**
     * Set the encoding name.
     *
     * @param data The array of characters.
     * @param start The index of the first character.
     * @param end The index just past the last character.
     */
    public XMLString setEncName(char[] data, int start, int end) {
        encName = encNameBuffer;
        encName.setValues(data, start, end);
        return encName;
    }

    /**
     * Set the standalone value.
     *
     * @param data The array of bytes.
     * @param start The start of the array
     * @param length The length of the result.
     * @param encoding The encoding used to build the string.
     */
    public XMLString setStandalone(byte[] data, int start, int length, EncodingSupport encoding) {
        standalone = standaloneBuffer;
        standalone.setValues(data, start, length, encoding);
        return standalone;
    }

    /**
     * Set the standalone value.
     *
     * @param data The array of characters.
     * @param start The index of the first character.
     * @param end The index just past the last character.
     */
    public XMLString setStandalone(char[] data, int start, int end) {
        standalone = standaloneBuffer;
        standalone.setValues(data, start, end);
        return standalone;
    }

} // class ExternalEntityState
