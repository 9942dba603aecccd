/*
 * Wraps a java.nio.ByteBuffer and forwards reads and writes to it, with most mutators returning
 * this so calls can be chained. Relative gets and puts share one position, so a parse reads fields
 * in wire order while each call advances past the bytes it consumed. The byte order set by
 * setBigEndian or setLittleEndian decides how shorts, ints and longs are read and written. Helpers
 * layer string conversion through AcsBaseUtilities, length-prefixed fields and IPv4 address arrays
 * over that same position.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsByteBuffer implements AcsConstants
{
	private final java.nio.ByteBuffer m_buf;

	/**
	 * Passed as a length to getBytes, and to the string getters that call it, to mean all
	 * remaining bytes.
	 */
	public final static int THEREST = -1;

	public AcsByteBuffer(int capacity) {
		m_buf = java.nio.ByteBuffer.allocate(capacity);
	}

	public AcsByteBuffer(byte[] array) {
		m_buf = java.nio.ByteBuffer.wrap(array);
	}
	
	public AcsByteBuffer(byte[] array, int length)
	{
		m_buf = java.nio.ByteBuffer.wrap(array, 0, length);
	}
	/**
	 * The third argument is a length, not a limit: ByteBuffer.wrap sets position to offset and
	 * limit to offset plus that value, and the new buffer shares the array.
	 */
	public AcsByteBuffer(byte[] array, int offset, int limit)
	{
		m_buf = java.nio.ByteBuffer.wrap(array, offset, limit);
	}
	
	public final AcsByteBuffer subBlock(int len)
	{
		// Makes a view over the same backing array that starts at the current position and spans
		// at most len bytes, without moving this buffer. At position 10 with 6 bytes remaining,
		// subBlock(8) covers indices 10 to 15.
		return new AcsByteBuffer(array(), position(), Math.min(remaining(), len));
	}
	public boolean equals(Object other)
	{
		// ByteBuffer equality and hashCode compare only the remaining bytes, so both results
		// change as position or limit move.
		if (other instanceof AcsByteBuffer)
			return m_buf.equals(((AcsByteBuffer) other).getByteBuffer()); 
		return false;
	}
	public int hashCode()
	{
		return m_buf.hashCode();
	}

	public final int capacity()
	{
		return m_buf.capacity();
	}

	public final int limit()
	{
		return m_buf.limit();
	}

	public final int position()
	{
		return m_buf.position();
	}

	public final int remaining()
	{
		return m_buf.remaining();
	}

	public final boolean hasRemaining()
	{
		return m_buf.hasRemaining();
	}

	public final byte[] array()
	{
		return m_buf.array();
	}

	public final byte get()
	{
		return m_buf.get();
	}

	public final byte get(int position)
	{
		return m_buf.get(position);
	}

	public final short getShort()
	{
		return m_buf.getShort();
	}

	public final int getInt()
    {
		return m_buf.getInt();
	}
	
	public final int getInt(int position)
	{
		return m_buf.getInt(position);
	}
	public final long getLong()
    {
		return m_buf.getLong();
	}
	
    public final java.nio.ByteBuffer getByteBuffer() { return m_buf; }
	
	public int getSizedInt()
	{
		// The width is picked from how many bytes remain, and the value is sign-extended. For
		// example, two remaining bytes 0xFF 0xFE read big-endian give -2. In every other case a
		// four-byte int is read, which needs at least four bytes remaining.
		return (1 == remaining())
				? get()
				: (2 == remaining())
						? getShort()
						: getInt();
	}

	public AcsByteBuffer get(byte[] dst, int offset, int length)
	{
		m_buf.get(dst, offset, length);
		return this;
	}
	
	public final byte[] getBytes(int length)
	{
		// A length of -1 (THEREST) takes every remaining byte. Reading past the limit makes the
		// wrapped buffer throw BufferUnderflowException.
		if (-1 == length)
			length = remaining();
		byte[] bytes = new byte[length];
		get(bytes, 0, length);
		return bytes;
	}

	public final String getStringFromAscii(int length) {
		return AcsBaseUtilities.getStringFromAsciiBytes(getBytes(length));
	}
	public final String getStringFromEbcdic(int length) {
		return AcsBaseUtilities.getStringFromEbcdicBytes(getBytes(length));
	}

	public final String getStringFromBytelenEbcdic() {
		// The length prefix is an unsigned byte, so prefix values from 0 to 255 are valid
		// lengths.
		return getStringFromEbcdic(get() & 0xFF);
	}

	public final String getStringFromBytelenAscii() {
		// The mask turns a prefix byte such as 0xC8 into 200 instead of -56.
		return getStringFromAscii(get() & 0xFF);
	}

	//
	//
	// MUTATIONS on this buffer (state of underlying buffer affected)
	//
	//
	public final AcsByteBuffer clear()
	{
		m_buf.clear();
		return this; // for chaining
	}

	public final AcsByteBuffer compact()
	{
		// Moves the unread bytes to the start and sets position just after them, ready for more
		// writes before the next flip.
		m_buf.compact();
		return this; // for chaining
	}

	public final AcsByteBuffer position(int position)
	{
		m_buf.position(position);
		return this; // for chaining
	}

	public final AcsByteBuffer flip()
	{
		// Sets limit to the current position and position to 0, switching from writing to reading
		// back what was written.
		m_buf.flip();
		return this; // for chaining
	}
	public final AcsByteBuffer skip(int amount)
	{
		// This is a relative move, so a negative amount moves back. A result outside 0 to limit
		// makes ByteBuffer throw IllegalArgumentException.
		m_buf.position(m_buf.position()+amount);
		return this; // for chaining
	}

	public final AcsByteBuffer put(byte toPut)
	{
		m_buf.put(toPut);
		return this; // for chaining
	}
	
	public final AcsByteBuffer put(int index, byte toPut)
	{
		// An absolute write, so position does not change.
		m_buf.put(index, toPut);
		return this; // for chaining
	}
	
	public final AcsByteBuffer putChar(char toPut)
	{
		m_buf.putChar(toPut);
		return this; // for chaining
	}
	
	public final AcsByteBuffer putShort(short toPut)
	{
		m_buf.putShort(toPut);
		return this; // for chaining
	}
	
	public final AcsByteBuffer putInt(int toPut)
	{
		m_buf.putInt(toPut);
		return this; // for chaining
	}
	
	public final AcsByteBuffer putInt(int index, int toPut)
	{
		m_buf.putInt(index, toPut);
		return this; // for chaining
	}
	
	public final AcsByteBuffer putLong(long toPut)
	{
		m_buf.putLong(toPut);
		return this; // for chaining
	}

	
	public final AcsByteBuffer put(byte[] toPut)
	{
		m_buf.put(toPut);
		return this; // for chaining
	}

	public final AcsByteBuffer put(AcsByteBuffer toPut)
	{
		// Copies the whole backing array of toPut, whatever that buffer's position and limit are.
		m_buf.put(toPut.array());
		return this; // for chaining
	}
	public final AcsByteBuffer putDouble(double toPut)
    {
		m_buf.putDouble(toPut);
		return this; // for chaining
	}

	public final AcsByteBuffer setBigEndian(boolean yes)
	{
		// The order affects only multi-byte gets and puts. A new ByteBuffer starts big-endian.
		m_buf.order((yes) ? java.nio.ByteOrder.BIG_ENDIAN : java.nio.ByteOrder.LITTLE_ENDIAN);
		return this; // for chaining
	}

	public final AcsByteBuffer setLittleEndian(boolean yes)
	{
		m_buf.order((yes) ? java.nio.ByteOrder.LITTLE_ENDIAN : java.nio.ByteOrder.BIG_ENDIAN);
		return this; // for chaining
	}

	public final boolean isBigEndian()
	{
		return java.nio.ByteOrder.BIG_ENDIAN == m_buf.order();
	}

	public final boolean isLittleEndian()
	{
		return java.nio.ByteOrder.LITTLE_ENDIAN == m_buf.order();
	}

	public AcsByteBuffer put(byte[] toPut, int offset, int length)
	{
		m_buf.put(toPut, offset, length);
		return this;
	}
	
	public AcsByteBuffer putStringAsEbcdic(String thisIsA, int length) {
		m_buf.put(AcsBaseUtilities.getEbcdicBytesFromString(thisIsA, length));
		return this;
	}
	public AcsByteBuffer putStringAsAscii(String thisIsA) {
		m_buf.put(AcsBaseUtilities.getAsciiBytesFromString(thisIsA));
		return this;
	}
	public AcsByteBuffer putStringAsAscii(String thisIsA, int length) {
		m_buf.put(AcsBaseUtilities.getAsciiBytesFromString(thisIsA, length));
		return this;
	}
	public final AcsByteBuffer putStringAsBytelenAscii(String thisIsA) {
		final byte[] bytes = AcsBaseUtilities.getAsciiBytesFromString(thisIsA);
		final int length = bytes.length;
		return put((byte) length).put(bytes);
	}
	
	public AcsByteBuffer putOpLenArray (byte opcode, Object... so) {
	    // Writes a zero placeholder for the length byte. The index just before len is where the
	    // final absolute put stores the payload size.
	    put(opcode).put((byte) 0); // we'll come back later
	    // For example, starting at position 0, the opcode goes to index 0 and the placeholder to
	    // index 1, so len is 2. A Short and an Integer then move position to 8, and the final put
	    // stores 6 at index 1 without moving position.
	    int len = position();
	    for (Object o : so) {
	        // Objects of any other type are skipped without writing anything.
	        if (o instanceof byte[])
	            put((byte[]) o);
	        else if (o instanceof Byte)
	            put((byte) o);
	        else if (o instanceof Short)
	            putShort((Short) o);
	        else if (o instanceof Integer)
	            putInt((Integer) o);
	        else if (o instanceof CharSequence)
	            putStringAsAscii(o.toString());
	    }
	    // come back and update that length
	    return put (len-1, (byte) (position() - len));
	}
	
	public final AcsInetAddress dwordToAcsInetAddress () {
	    // Reads four bytes and returns the one address decoded from them.
	    return dwordsToAcsInetAddress(1)[0];
	}
	public final AcsInetAddress[] dwordsToAcsInetAddress() {
        // The address count comes from the next byte, which is read as a signed value.
        return dwordsToAcsInetAddress(get());
    }

	/**
	 * Consumes valuesBased0 times four bytes, so a count of 3 reads 12 bytes.
	 */
	public final AcsInetAddress[] dwordsToAcsInetAddress(int valuesBased0) {
	    // each IPv4 address occupies 4 bytes
	    return AcsInetAddress.getIPv4AddrsFromBytes(getBytes(valuesBased0*4));
	}
	
	@Override
	/** Default {@link java.lang.Object#toString()} is not very helpful for a buffer. */
	public String toString()
	{
	    return (null == m_buf)
				? super.toString() + " (buffer is null)"
				: m_buf.toString() + ": \n" + new AcsBaseUtilities.AcsFormatBytes(m_buf.array());
	}
}
