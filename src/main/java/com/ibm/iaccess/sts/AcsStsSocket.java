/*
 * Wraps one STS transport: either a blocking Socket, plain or SSL, opened by hostname, or a
 * SocketChannel supplied by the caller. Exactly one of m_socket and m_sc is non-null, and every
 * method branches on that. read, readln, write and setSocketLevelTimeout record any IOException
 * before rethrowing it, and isUsable then reports the object as unusable. A use count lets several
 * holders share one instance: each extra holder calls incrementUseCount, and only the close that
 * brings the count to zero closes the transport.
 */
package com.ibm.iaccess.sts;

import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsByteBuffer;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsPortMapper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.SocketChannel;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLSocketFactory;

public class AcsStsSocket
{
    private final Socket m_socket;
    private final SocketChannel m_sc;
    /**
     * Starts at 1 for the creator, so a single close with no increments closes the transport.
     */
    private final AtomicInteger m_useCount = new AtomicInteger(1); //this should hit zero on the last close
    /**
     * Volatile, so a failure recorded on one thread is seen by isUsable on another.
     */
    private volatile boolean m_ioExcHasHappened = false;
    
    public AcsStsSocket(String hostname, int port, boolean ssl) throws UnknownHostException, IOException
    { 
        // Looks up the STS port name for the chosen SSL or plain mode, with the passed port as
        // fallback. A result of -1 means no port was found, and the STS well-known port for that
        // mode is used instead.
        int mappedPort = AcsPortMapper.lookupPort(AcsPortMapper.LookupMode.REMOTE_LOCAL_FALLBACK,
                                                  hostname,
                                                  AcsPortMapper.AcsPort.STS.getPortName(ssl),
                                                  port);
        if(-1 == mappedPort)
        { 
            mappedPort = AcsPortMapper.AcsPort.STS.getWellKnownPort(ssl);
        }
        // The socket is created unconnected; bindIfNeededAndConnect then connects it to the mapped
        // port and also receives the originally requested port.
        m_socket = ssl ? (SSLSocketFactory.getDefault().createSocket()) : (new Socket());
        AcsBaseUtilities.bindIfNeededAndConnect(m_socket,hostname,mappedPort,port);
        m_sc = null;
    }

    public AcsStsSocket(SocketChannel socketChannel)
    {
        // A channel-based instance never opens anything itself; it only uses and later closes the
        // channel it was given.
        m_socket = null;
        m_sc = socketChannel;
    }

    public void setSocketLevelTimeout(int socketTimeout) throws IOException
    {
        try
        {
            // In channel mode the timeout goes on the channel's underlying socket, and only if
            // there is one.
            if(null == m_socket)
            {
                Socket sck = m_sc.socket();
                if(null != sck)
                {
                    sck.setSoTimeout(socketTimeout);
                }
            }
            else
            {
                m_socket.setSoTimeout(socketTimeout);
            }
        }
        catch(IOException ioe)
        {
            m_ioExcHasHappened = true;
            throw ioe;
        }
    }

    public byte[] read(int len) throws IOException
    {
        try
        {
            // Always returns an array of exactly len bytes. If the stream ends early, the loop
            // stops and the trailing bytes stay zero. A negative len throws
            // NegativeArraySizeException before any I/O.
            byte[] b = new byte[len];
            int bytesRead = 0, bytesToRead = len;
            if(0 == len)
            {
                return b;
            }
            if(null == m_socket)
            {
                AcsByteBuffer acbb = new AcsByteBuffer(b);
                ReadableByteChannel rbc = m_sc;
                int numSleeps = 0;
                while(bytesToRead > bytesRead)
                {
                    // The reads land in b through the buffer built over it. A non-blocking channel
                    // may return 0, and the loop then sleeps 5 ms and retries, counting the
                    // sleeps; -1 ends the loop.
                    int num = rbc.read(acbb.getByteBuffer());
                    if(num < 0)
                    {
                        break;
                    }
                    if(0 == num)
                    {
                        ++numSleeps;
                        try { Thread.sleep(5); } catch(InterruptedException ie) {}
                    }
                    else
                    {
                        bytesRead += num;
                    }
                }
                if(0 < numSleeps)
                {
                    // The sleep count is logged once per call, not once per sleep.
                    AcsLogUtil.logFine(String.format("%s spun %d\n", rbc.toString(), numSleeps));
                }
            }
            else
            {
                while(bytesToRead > bytesRead)
                {
                    // This read blocks subject to setSocketLevelTimeout; a timeout surfaces as an
                    // IOException and so marks the socket as failed.
                    int num = m_socket.getInputStream().read(b, bytesRead, bytesToRead - bytesRead);
                    if(num < 0)
                    {
                        break;
                    }
                    bytesRead += num;
                }
            }
            return b;
        }
        catch(IOException ioe)
        {
            m_ioExcHasHappened = true;
            throw ioe;
        }
    }

    public String readln() throws IOException
    {
        try
        {
            // Each byte is cast straight to char with no charset decoding. The newline is kept in
            // the result, and at end of stream whatever was gathered is returned, possibly an
            // empty string.
            StringBuilder s = new StringBuilder(36);
            if(null == m_socket)
            {
                AcsByteBuffer acbb = new AcsByteBuffer(1);
                ReadableByteChannel rbc = m_sc;
                int bytesRead = 0;
                int numSleeps = 0;
                while(-1 != (bytesRead = rbc.read(acbb.getByteBuffer())))
                {
                    if(0 == bytesRead)
                    {
                        ++numSleeps;
                        try { Thread.sleep(5); } catch(InterruptedException ie) {}
                        continue;
                    }
                    // flip makes the single read byte available, and the clear below resets the
                    // one-byte buffer for the next read.
                    byte b = acbb.flip().get();
                    s.append((char)b);
                    if('\n' == b)
                    {
                        break;
                    }
                    acbb.clear();
                }
                if(0 < numSleeps)
                {
                    AcsLogUtil.logFine(String.format("%s spun %d\n", rbc.toString(), numSleeps));
                }
            }
            else
            {
                int b;
                while(-1 != (b= m_socket.getInputStream().read()))
                {
                    s.append((char)b);
                    if('\n' == b)
                    {
                        break;
                    }
                }
            }
            return s.toString();
        }
        catch(IOException ioe)
        {
            m_ioExcHasHappened = true;
            throw ioe;
        }
    }

    public void write(AcsByteBuffer b) throws IOException
    {
        try
        {
            if(null == m_socket)
            {
                // The channel path makes one write call on the buffer; the stream path copies the
                // remaining bytes, writes them and flushes.
                m_sc.write(b.getByteBuffer());
            }
            else
            {
                byte[] bytes = b.getBytes(b.remaining());
                OutputStream os = m_socket.getOutputStream();
                os.write(bytes);
                os.flush();
            }
        }
        catch(IOException ioe)
        {
            m_ioExcHasHappened = true;
            throw ioe;
        }
    }    
    
    public synchronized void close() throws IOException
    {
        AcsLogUtil.logFine("use count is " + m_useCount);
        // Example: after two incrementUseCount calls the count is 3, so the first two closes only
        // decrement and the third closes the transport.
        if(m_useCount.decrementAndGet() > 0)
        {
            return;
        }
        if(null != m_socket)
        {
            m_socket.close();
        }
        if(null != m_sc)
        {
            m_sc.close();
        }
    }
    
    public InetAddress getRemoteAddress()
    {
        // Reads m_socket only, so this applies to socket-mode instances.
        return ((InetSocketAddress)m_socket.getRemoteSocketAddress()).getAddress();
    }

    @Override
    public String toString()
    {
        return (null == m_socket ? m_sc : m_socket).toString();
    }
    
    public synchronized boolean isUsable()
    {
        // A channel-based instance always reports false. A socket-based one must be connected, not
        // closed, and have no recorded I/O failure.
        return ((null == m_socket)      ||
                !m_socket.isConnected() ||
                m_socket.isClosed()     ||
                m_ioExcHasHappened)        ? false : true;
    }
    
    public AcsStsSocket incrementUseCount()
    {
        m_useCount.incrementAndGet();
        return this;
    }

    /**
     * Lets outside code mark the transport as failed so isUsable returns false; it returns this
     * for chaining.
     */
    public AcsStsSocket exceptionHappened()
    {
        m_ioExcHasHappened = true;
        return this;
    }
}
