package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p>Wraps a provided {@link java.io.InputStream InputStream} counting up the number
 * of bytes read.  The number of bytes read may be accessed through the
 * {@link #getBytesRead() getBytesRead} method.</p>
 */

@Copyright("Licensed Materials - Property of Exampleware\n5733-XJ1\n(C) Copyright Exampleware 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exampleware.\n")
public class AcsInputStream extends InputStream
{
    private final InputStream m_stream;

    /**
     * Constructor takes a reference to an {@link java.io.InputStream InputStream}
     * object to wrap around to count the bytes read from it.
     * 
     * @param in The input stream to {@link #read() read} from.
     */

    public AcsInputStream(InputStream in)
    {
        m_stream = in;
    }

    /**
     * Counts only bytes actually returned, so end of stream (-1) adds nothing.
     */
    private final AtomicInteger m_bytesRead = new AtomicInteger(0);
    /**
     * The count at the last mark; reset restores it so re-read bytes are not counted twice.
     */
    private int m_mark;

    /**
     * Reads the next byte of data.  Returns -1 to indicate end of stream.
     * 
     * @return The next byte of data, or -1 to indicate end of stream.
     * @throws IOException If an I/O error occurs.
     */

    @Override
    public int read()
        throws IOException
    {
        int rtn = m_stream.read();
        if ( -1 != rtn ) { m_bytesRead.incrementAndGet(); }
        return rtn;
    }

    /**
     * Calls the underlying {@link InputStream#read(byte[]) InputStream.read(byte[])} and
     * adds the number of bytes read to the running count.
     */

    @Override
    public int read(byte[] b)
        throws IOException
    {
        int rtn = m_stream.read(b);
        // A zero-byte read adds 0; only -1 is skipped.
        if ( -1 != rtn ) { m_bytesRead.addAndGet(rtn); }
        return rtn;
    }

    /**
     * Calls the underlying {@link InputStream#read(byte[], int, int) InputStream.read} and
     * adds the number of bytes read to the running count.
     */

    @Override
    public int read(byte[] b,
		    int off,
		    int len)
        throws IOException
    {
        int rtn = m_stream.read(b,off,len);
        if ( -1 != rtn ) { m_bytesRead.addAndGet(rtn); }
        return rtn;
    }

    /**
     * Get the number of bytes read from the underlying stream.
     * @return The number of bytes read.
     */

    public int getBytesRead()
    {
        return m_bytesRead.get();
    }

    /**
     * Calls {@link #markSupported() markSupported()} on the underlying stream.
     * @return true if this stream supports mark/reset.
     * @see java.io.InputStream#markSupported() InputStream.markSupported
     */

    @Override
    public boolean markSupported()
    {
        return m_stream.markSupported();
    }

    /**
     * Calls {@link #mark(int) mark(int readlimit)} on the underlying stream.
     * @param readlimit The number of bytes beyond the mark point that can be
     * read before the mark is invalidated.
     * @see java.io.InputStream#mark(int) InputStream.mark
     */

    @Override
    public synchronized void mark(int readlimit)
    {
        m_mark = getBytesRead();
        // The count is taken before marking the wrapped stream so both refer to the same position.
        m_stream.mark(readlimit);
    }

    /**
     * Calls {@link #reset() reset()} on the underlying stream and restores the
     * byte count to its value at the mark.
     * @throws IOException If an I/O error occurs.
     * @see java.io.InputStream#reset() InputStream.reset
     */

    @Override
    public synchronized void reset()
        throws IOException
    {
        m_stream.reset();
        // Restored only after the wrapped reset succeeds; when it throws, the count is left
        // unchanged.
        m_bytesRead.set(m_mark);
    }

    /**
     * Calls {@link #close() close()} on the underlying stream.
     * @throws IOException If an I/O error occurs.
     * @see java.io.InputStream#close() InputStream.close
     */

    @Override
    public void close()
        throws IOException
    {
        m_stream.close();
    }


}
