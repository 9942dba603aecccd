package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.util.Arrays;

/**
 * AcsByteBufferDynamic wraps a byte buffer that can be dynamically
 * expanded. It implements various convenience methods, such as taking
 * a string, getting the bytes for it, and writing them into the buffer.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsByteBufferDynamic
{
    private final java.io.ByteArrayOutputStream m_baos;
    /**
     * Starts from the default order of a new AcsByteBuffer, which is the java.nio default of big
     * endian.
     */
    private boolean m_isBigEndian = (new AcsByteBuffer(1)).isBigEndian();

    /**  Constructs a new dynamic buffer object. */
    public AcsByteBufferDynamic()
    {
        m_baos = new java.io.ByteArrayOutputStream();
    }

    /**  Constructs a new dynamic buffer object and appends an array of bytes.
     * @param bytes The bytes to write into the buffer. */
    public AcsByteBufferDynamic(byte[] bytes)
    {
        this();
        put(bytes);
    }

    /** Appends an array of bytes to the buffer.
     * @param bytes The bytes to write into the buffer. */
    public final AcsByteBufferDynamic put(byte[] bytes)
    {
        put(bytes, 0, bytes.length);
        return this;
    }

    /** Appends an array of bytes to the buffer.
     * @param bytes The bytes to append to the buffer.
     * @param offset The offset in the array where to start.
     * @param length The number of bytes from the array to write. */
    public final AcsByteBufferDynamic put(byte[] bytes, int offset, int length)
    {
        m_baos.write(bytes, offset, length);
        return this;
    }

    /** Gets the array of bytes that is the buffer created so far.
     * @return The byte array. */
    public byte[] getByteArray()
    {
        try
        {
            // ByteArrayOutputStream does not buffer, so the flush has no effect and its
            // IOException cannot occur in practice; it is ignored. Each call returns a fresh copy,
            // so callers can modify the result without changing this buffer.
            m_baos.flush();
        } catch (java.io.IOException e)
        {
        }
        return m_baos.toByteArray();
    }

    /** Gets a subsequence of the contents of the current buffer.
     * @param start The start index, a value of "0" means the start of the entire buffer.
     * @param end The end index, a value of "length()" means the end of the entire buffer.
     * @return The selected subsequence. 
     */
    public byte[] subSequence(int start, int end)
    {
        // Takes a full copy of the contents before slicing. Requires 0 <= start <= end <= current
        // length, otherwise an exception is thrown. For example, start 2 and end 5 return 3 bytes.
        byte[] so = getByteArray();
        byte[] ret = new byte[end - start];
        System.arraycopy(so, start, ret, 0, ret.length);
        return ret;
    }

    /** Gets a subsequence of the contents of the current buffer.
     * @param start The start index, a value of "0" means the start of the entire buffer.
     * @return The selected subsequence. Will be the end of the buffer.
     * Returns an empty array if the start is at the current length.
     */
    public byte[] subSequence(int start)
    {
        byte[] so = getByteArray();
        byte[] ret = new byte[so.length - start];
        System.arraycopy(so, start, ret, 0, ret.length);
        return ret;
    }

    /** Tests whether the current contents of the buffer begins with the supplied byte[].
     * @param sub the byte[] to test for.
     * @return true if the current contents of the buffer begin with sub.
     */
    public boolean startsWith(byte[] sub)
    {
        // Checked up front because subSequence would throw if sub were longer than the current
        // contents. An empty sub always matches.
        if (m_baos.size() < sub.length)
            return false;
        return Arrays.equals(subSequence(0, sub.length), sub);
    }

    @Override
    public String toString()
    {
        return getClass().getCanonicalName() + ":" + Arrays.toString(getByteArray());
    }

    /** Appends a byte to the buffer.
     * @param toPut The byte to append.
     * @return this buffer object (for chaining; e.g., lineUp.put(x).put(y).put(z);) 		 */
    public final AcsByteBufferDynamic put(byte toPut)
    {
        return put(new byte[] { toPut });
    }

    /** Appends a char to the buffer.
     * @param toPut The char to append.
     * @return this buffer object (for chaining; e.g., lineUp.put(x).put(y).put(z);) 		 */
    public final AcsByteBufferDynamic putChar(char toPut)
    {
        // The temporary buffer is exactly the value's width, so array() returns only the encoded
        // bytes in the chosen order.
        return put(new AcsByteBuffer(2).setBigEndian(m_isBigEndian).putChar(toPut).array());
    }

    /** Appends a short to the buffer.
     * @param toPut The short to append.
     * @return this buffer object (for chaining; e.g., lineUp.put(x).put(y).put(z);) 		 */
    public final AcsByteBufferDynamic putShort(short toPut)
    {
        return put(new AcsByteBuffer(2).setBigEndian(m_isBigEndian).putShort(toPut).array());
    }

    /** Appends an Int to the buffer.
     * @param toPut The int to append.
     * @return this buffer object (for chaining; e.g., lineUp.put(x).put(y).put(z);) 		 */
    public final AcsByteBufferDynamic putInt(int toPut)
    {
        return put(new AcsByteBuffer(4).setBigEndian(m_isBigEndian).putInt(toPut).array());
    }

    /** Appends a Long to the buffer.
     * @param toPut The long to append.
     * @return this buffer object (for chaining; e.g., lineUp.put(x).put(y).put(z);) 		 */
    public final AcsByteBufferDynamic putLong(long toPut)
    {
        return put(new AcsByteBuffer(8).setBigEndian(m_isBigEndian).putLong(toPut).array());
    }

    /** Appends a Double to the buffer.
     * @param toPut The double to append.
     * @return this buffer object (for chaining; e.g., lineUp.put(x).put(y).put(z);) 		 */
    public final AcsByteBufferDynamic putDouble(double toPut)
    {
        return put(new AcsByteBuffer(8).setBigEndian(m_isBigEndian).putDouble(toPut).array());
    }

    /** Appends a string that is converted to ascii bytes into the buffer.
     * @param zstring The string to append to the buffer.
     * @return this buffer object (for chaining; e.g., lineUp.put(x).put(y).put(z);)
     */
    public AcsByteBufferDynamic putStringAsAscii(String zstring)
    {
        return put(AcsBaseUtilities.getAsciiBytesFromString(zstring));
    }

    /** Configures network byte order for the buffer.
     * @param yes True to use network byte order, false to use reverse network byte order.
     * @return this buffer object (for chaining; e.g., lineUp.put(x).put(y).put(z);)
     */
    public final AcsByteBufferDynamic setBigEndian(boolean yes)
    {
        m_isBigEndian = yes;
        return this;
    }

    /** Configures reverse network byte order for the buffer.
     * @param yes True to use reverse network byte order, false to use network byte order.
     * @return this buffer object (for chaining; e.g., lineUp.put(x).put(y).put(z);)
     */
    public final AcsByteBufferDynamic setLittleEndian(boolean yes)
    {
        // Only one flag is stored, so setLittleEndian(false) means big endian.
        m_isBigEndian = !yes;
        return this;
    }

    /** Queries whether big endian byte order is configured for the buffer.
     * @return True if is the buffer is big ending, otherwise false. */
    public final boolean isBigEndian()
    {
        return m_isBigEndian;
    }

    /** Queries whether little endian byte order is configured for the buffer.
     * @return True if is the buffer is little ending, otherwise false. */
    public final boolean isLittleEndian()
    {
        return !isBigEndian();
    }

    /** Appends a java object to the buffer. The object must implement
     * the Serializable interface.
     * @param object The Serializible object to append.
     * @return this buffer object (for chaining; e.g., lineUp.put(x).put(y).put(z);)
     * @throws java.io.IOException if the object cannot be serialized.
     */
    public final AcsByteBufferDynamic putObject(java.io.Serializable object)
        throws java.io.IOException
    {
        java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
        // A fresh stream per call, so each object's bytes include their own serialization header.
        // Flushing before toByteArray is what makes the block data appear in bos; without it the
        // appended bytes would be incomplete.
        java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bos);
        out.writeObject(object);
        out.flush();
        byte[] byteArray = bos.toByteArray();
        this.put(byteArray);
        out.close();
        return this;
    }

    /** OPLA style expander. Puts the specified opcode, a length byte, and
     * then an assortment of data, based on its type.
     * 
     * @param opcode
     *            the opcode byte written first.
     * @param ss
     *            any {@link Object objects} that you'd like to write to the buffer. Valid
     *            objects include {@code byte[], byte, short, int,} and
     *            {@link StringBuilder} or {@link String}.
     * @return this buffer object (for chaining)
     */
    public AcsByteBufferDynamic putOpLenArray(byte opcode, Object... ss)
    {
        // Builds the payload in a separate buffer first so the length is known before anything is
        // written here. Unlike the fixed-buffer variant, the payload uses tmp's default big-endian
        // order, not this buffer's order. Types not listed are skipped.
        AcsByteBufferDynamic tmp = new AcsByteBufferDynamic();
        for (Object o : ss)
        {
            if (o instanceof byte[])
                tmp.put((byte[]) o);
            else if (o instanceof Byte)
                tmp.put((Byte) o);
            else if (o instanceof Short)
                tmp.putShort((Short) o);
            else if (o instanceof Integer)
                tmp.putInt((Integer) o);
            else if (o instanceof CharSequence)
                tmp.putStringAsAscii(o.toString());
        }
        byte[] keepin = tmp.getByteArray();
        // The length byte is truncated, so payloads longer than 255 bytes store a wrong length.
        // For example, 256 payload bytes are stored as a length of 0.
        return put(opcode).put((byte) keepin.length).put(keepin);
    }
    
    public java.nio.ByteBuffer getByteBuffer()
    {
        // Read only, and over a snapshot copy, so later puts are not visible through the returned
        // buffer.
        return java.nio.ByteBuffer.wrap(getByteArray()).asReadOnlyBuffer();
    }

}
