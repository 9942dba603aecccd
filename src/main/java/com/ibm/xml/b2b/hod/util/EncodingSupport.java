/*
 * Wraps a java.nio Charset so an entity's raw bytes can be decoded into a char array in one call.
 * Named encodings are resolved through Charset.forName.
 */
package com.ibm.xml.b2b.hod.util;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The character encoding of an entity, used to turn its bytes into characters. */
public class EncodingSupport {

    public static final EncodingSupport UTF8 = new EncodingSupport(StandardCharsets.UTF_8);

    private final Charset charset;

    public EncodingSupport(Charset charset) {
        this.charset = charset;
    }

    /** @param name an encoding name as written in an XML declaration, e.g. {@code UTF-8} */
    public EncodingSupport(String name) {
        // Charset.forName throws for an unknown or illegal name, so an unsupported declared
        // encoding fails here, when the object is built.
        this(Charset.forName(name));
    }

    public String getName() {
        return charset.name();
    }

    /** The characters of {@code length} bytes of {@code data} from {@code start}. */
    public char[] decode(byte[] data, int start, int length) {
        // Charset.decode replaces malformed or unmappable bytes instead of throwing. The result's
        // remaining count sizes the output array exactly.
        CharBuffer cb = charset.decode(ByteBuffer.wrap(data, start, length));
        char[] out = new char[cb.remaining()];
        cb.get(out);
        return out;
    }
}
