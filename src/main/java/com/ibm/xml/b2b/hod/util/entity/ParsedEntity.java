package com.ibm.xml.b2b.hod.util.entity;

import com.ibm.xml.b2b.hod.util.XMLString;

/**
 * The text of an entity being scanned. The inherited fields hold the text; {@link #offset} is
 * the scan position and {@link #endOffset} the end of the text. The character at
 * {@code chars[endOffset]} must be {@code '\u0000'}, so scanners can look one character ahead
 * without a bounds check.
 * <p>
 * The scanners handle ASCII themselves and call the {@code skip...} methods for other
 * characters; these move {@code offset} past one character (a surrogate pair counts as one)
 * when it is allowed at that place.
 */
public abstract class ParsedEntity extends XMLString {

    /** Frees what the entity holds once scanning is done. */
    public abstract void release();

    /** Points {@code xs} at the whole text of the entity. */
    public abstract void getContent(XMLString xs);

    /** The code point at {@code offset}, for an error message. */
    public abstract int decodeInvalidCharacter();

    /** Skips a character allowed in XML text; false if there is none or it is not allowed. */
    public abstract boolean skipValidCharacter();

    /** Skips a character allowed at the start of a name. */
    public abstract boolean skipInitialNameCharacter();

    /** Skips a character allowed inside a name. */
    public abstract boolean skipNameCharacter();
}
