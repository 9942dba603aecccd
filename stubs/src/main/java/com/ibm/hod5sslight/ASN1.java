package com.ibm.hod5sslight;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

/*
 * Stand-in for the DER reader of the old SSLight toolkit, as the key ring code calls it:
 * scan(pattern, data, off, len, out) matches DER data against a pattern and stores the marked
 * elements in out. Plus the few DER writers CL3 needs.
 *
 * Pattern: a sequence of elements, each a two-digit hex tag followed by
 *   ':'            skip the element (any content);
 *   '(' ... ')'    the element's content is itself DER matched by the inner pattern; for a BIT
 *                  STRING (03) the first two hex digits inside are the literal unused-bits byte;
 *   '[' n ('&' flags) ']'  store the element in out[n] (obj: BigInteger for INTEGER 02, else the
 *                  content bytes); the flags are accepted and ignored;
 *   nothing        skip the element, as ':'.
 * '*' skips whatever follows at that level. A mismatch throws SSLRuntimeException(2).
 */
public class ASN1 {

    /** The element's value: a BigInteger for an INTEGER, else its content bytes. */
    public Object obj;
    /** The element's tag. */
    public int tag;
    /** The element's content bytes. */
    public byte[] content;

    public ASN1(int tag, byte[] content) {
        this.tag = tag;
        this.content = content;
        this.obj = (tag == 0x02) ? (Object) new BigInteger(content) : (Object) content;
    }

    /** Matches data[off .. off+len) against pattern; marked elements go to out. */
    public static void scan(String pattern, byte[] data, int off, int len, ASN1[] out) {
        int[] p = { 0 };
        try {
            level(pattern, p, data, off, off + len, out, false);
        } catch (SSLRuntimeException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new SSLRuntimeException(2);
        }
    }

    private static int hex2(String s, int[] p) {
        int v = Integer.parseInt(s.substring(p[0], p[0] + 2), 16);
        p[0] += 2;
        return v;
    }

    private static void level(String pat, int[] p, byte[] d, int pos, int end, ASN1[] out, boolean bitString) {
        boolean first = bitString;
        while (p[0] < pat.length() && pat.charAt(p[0]) != ')') {
            char c = pat.charAt(p[0]);
            if (c == '*') {
                p[0]++;
                pos = end;
                continue;
            }
            int tag = hex2(pat, p);
            if (first) {
                first = false;
                if (pos >= end || (d[pos] & 0xff) != tag)
                    throw new SSLRuntimeException(2);
                pos++;
                continue;
            }
            if (pos + 2 > end || (d[pos] & 0xff) != tag)
                throw new SSLRuntimeException(2);
            int lenByte = d[pos + 1] & 0xff;
            int start = pos + 2;
            int length;
            if (lenByte < 0x80) {
                length = lenByte;
            } else {
                int n = lenByte & 0x7f;
                if (n == 0 || n > 4)
                    throw new SSLRuntimeException(2);
                length = 0;
                for (int k = 0; k < n; k++)
                    length = (length << 8) | (d[start + k] & 0xff);
                start += n;
            }
            int contentEnd = start + length;
            if (length < 0 || contentEnd > end)
                throw new SSLRuntimeException(2);
            char next = (p[0] < pat.length()) ? pat.charAt(p[0]) : ')';
            if (next == ':') {
                p[0]++;
            } else if (next == '(') {
                p[0]++;
                level(pat, p, d, start, contentEnd, out, tag == 0x03);
                if (p[0] >= pat.length() || pat.charAt(p[0]) != ')')
                    throw new SSLRuntimeException(2);
                p[0]++;
            } else if (next == '[') {
                int close = pat.indexOf(']', p[0]);
                String mark = pat.substring(p[0] + 1, close);
                int amp = mark.indexOf('&');
                int index = Integer.parseInt((amp < 0) ? mark : mark.substring(0, amp));
                byte[] content = new byte[length];
                System.arraycopy(d, start, content, 0, length);
                if (out != null && index < out.length)
                    out[index] = new ASN1(tag, content);
                p[0] = close + 1;
            }
            pos = contentEnd;
        }
    }

    // ---- writers ----

    /** A DER element: tag, definite length, content. */
    public static byte[] element(int tag, byte[] content) {
        ByteArrayOutputStream o = new ByteArrayOutputStream(content.length + 6);
        o.write(tag);
        int len = content.length;
        if (len < 0x80) {
            o.write(len);
        } else if (len < 0x100) {
            o.write(0x81);
            o.write(len);
        } else if (len < 0x10000) {
            o.write(0x82);
            o.write(len >> 8);
            o.write(len);
        } else {
            o.write(0x83);
            o.write(len >> 16);
            o.write(len >> 8);
            o.write(len);
        }
        o.write(content, 0, content.length);
        return o.toByteArray();
    }

    public static byte[] integer(BigInteger v) {
        return element(0x02, v.toByteArray());
    }

    /** A SEQUENCE of the given encoded elements. */
    public static byte[] sequence(byte[][] parts) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (int k = 0; k < parts.length; k++)
            o.write(parts[k], 0, parts[k].length);
        return element(0x30, o.toByteArray());
    }
}
