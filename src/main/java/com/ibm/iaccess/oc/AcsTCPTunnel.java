/*
 * Relays bytes between a client and a server through the proxy using two daemon threads. One
 * thread reads from the client and writes to the server, and the other does the reverse, each with
 * its own buffer. Subclasses supply the reads, writes, readiness check and connection teardown, so
 * this class only runs the loops. An I/O failure in either thread tears down both connections and
 * waits before it tries again. Status text is pushed to registered listeners only when it differs
 * from the last text sent.
 */
package com.ibm.iaccess.oc;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsByteBuffer;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.oc.plugins.AcsMriKeys_oc;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Relays TCP data between a client and a server through a proxy,
 * using one thread for each data direction.
 */
@Copyright(Copyright.COPYRIGHT_SHORT)
public abstract class AcsTCPTunnel extends AcsBaseUtilities
{
    /* proxy threads... one exists for each data path 
     * (client -> server & server -> client ) */
    private OcAsynchProxy m_pc2SrvThread = null;
    /**
     * Both threads stay null until start runs, which is why shutdown checks each one before using
     * it.
     */
    private OcAsynchProxy m_srv2pcThread = null; 
    /**
     * Set by shutdown and read only through isShutdown; the relay threads stop on their own flags,
     * not on this one.
     */
    private volatile boolean m_isShutdown = false;
    
    @Copyright(Copyright.COPYRIGHT_SHORT)
    protected enum Direction { SERVER_TO_CLIENT, CLIENT_TO_SERVER };
    @Copyright(Copyright.COPYRIGHT_SHORT)
    protected enum SourceAndTarget 
    { 
        /**
         * The labels are padded to equal width with c, p and s in fixed columns, so the strings
         * line up when printed one under another.
         */
        SERVER_TO_PROXY("   p<-s"), PROXY_TO_CLIENT("c<-p   "), 
        CLIENT_TO_PROXY("c->p   "), PROXY_TO_SERVER("   p->s");
        private SourceAndTarget(String str) { m_str = str; }
        @Override
        public String toString() { return m_str; } 
        private final String m_str;
    };
    
    /**
     * Kept in registration order and notified in that order; the same listener may appear more
     * than once.
     */
    private final List<Listener> m_listeners = new ArrayList<Listener>(); 
    
    @Copyright(Copyright.COPYRIGHT_SHORT)
    private class OcAsynchProxy extends AcsDaemonThread
    {
        private final Direction m_direction;
        /**
         * Volatile so that a shutdown call from another thread is seen at the next loop check; a
         * read already in progress is not interrupted by it.
         */
        private volatile boolean m_isShutdownThread = false;
        
        public OcAsynchProxy(Direction direction)
        { 
            // The name joins the subclass's hint and the direction, e.g. hint "abc" gives "abc:
            // CLIENT_TO_SERVER".
            super(AcsTCPTunnel.this.getNameHint() + ": " + direction); 
            m_direction = direction;
        }
        public void run()
        {
            int nbrOfBytesRead;
            // One 4 KB buffer per thread, reused for every chunk: it is flipped before the write
            // and cleared after it, so each pass starts empty.
            AcsByteBuffer byteBuffer = new AcsByteBuffer(4 * 1024);
            while (!m_isShutdownThread) 
            {
                try
                {
                    // If the subclass reports the connections are not ready, the loop breaks and
                    // this thread ends for good; only the IOException path leads to a retry.
                    if (areConnectionsReady())
                    {
                        nbrOfBytesRead = ((m_direction == Direction.CLIENT_TO_SERVER) 
                                ? readFromClient2proxy(byteBuffer) 
                                : readFromServer2proxy(byteBuffer));
                        
                        // A positive count is relayed in full, 0 means nothing arrived yet, and -1
                        // means the source stream ended.
                        if (0 < nbrOfBytesRead)
                        {
                            byteBuffer.flip();
                            if (m_direction == Direction.CLIENT_TO_SERVER)
                            {
                                writeFullyFromProxy2server(byteBuffer);
                            }
                            else 
                            { 
                                writeFullyFromProxy2client(byteBuffer); 
                            }
                            byteBuffer.clear();
                        }
                        else if (0 > nbrOfBytesRead)
                        {
                            // End of stream is turned into an IOException so the catch below
                            // resets both directions, not just this one.
                            throw new IOException(
                                    "EOF (-1) read from stream.... direction=" 
                                    + m_direction.name());
                        }
                        else
                        {
                            /* nothing has been received, so wait quietly */
                            tryToSleep(5);
                        }
                    }
                    else
                    {
                        break;
                    }
                }
                catch (IOException ioe)
                {
                    // cancel both connections
                    terminateConnections();
                    // Clearing drops any partly relayed chunk so it is not sent on the
                    // re-established connection; this path also catches exceptions thrown by
                    // areConnectionsReady.
                    byteBuffer.clear();
                    AcsLogUtil.logFine(ioe);
                    AcsLogUtil.logFine("Waiting to re-establish connections....");
                    // After the pause the loop checks the shutdown flag and readiness again, so a
                    // shutdown during the pause takes effect then.
                    tryToSleep(10 * 1000); // sleep for 10 seconds
                }
            }
        }
        
        public void shutdown() { m_isShutdownThread = true; }
    };
    
    /**
     * 
     * @return port number that is ready to be used
     */
    public abstract int getLocalPort();
    
    /**
     * Prepares the tunnel before it is started.
     */
    public abstract int prepare();
    protected abstract AcsTCPTunnel writeFullyFromProxy2server(AcsByteBuffer abb) throws IOException;
    protected abstract AcsTCPTunnel writeFullyFromProxy2client(AcsByteBuffer abb) throws IOException;
    protected abstract int readFromServer2proxy(AcsByteBuffer abb) throws IOException;
    protected abstract int readFromClient2proxy(AcsByteBuffer abb) throws IOException;
    /**
     * Returning false stops both relay threads permanently, while throwing IOException makes them
     * reset and retry.
     */
    protected abstract boolean areConnectionsReady() throws IOException;
    /**
     * Called from a relay thread after an I/O error, whereas terminateAllConnections is called
     * from shutdown.
     */
    protected abstract void terminateConnections();
    protected abstract void terminateAllConnections();
    public abstract void writeDumpData(Writer writer) throws IOException;
    /**
     * Starts the proxy threads for both directions
     */
    public void start()
    {
        // set up a communications channel (client->server proxy thread)
        m_pc2SrvThread = new OcAsynchProxy(Direction.CLIENT_TO_SERVER);
        // set up a communications channel (server->client proxy thread)
        m_srv2pcThread = new OcAsynchProxy(Direction.SERVER_TO_CLIENT);
        // The two threads then run independently and share no buffer.
        m_pc2SrvThread.start();
        m_srv2pcThread.start();
    }
    
    abstract protected String getNameHint();
    
    public void shutdown()
    {
        // Each relay thread's flag is set before the connections are closed; the threads see the
        // flags only at their next loop check.
        m_isShutdown = true;
        if (null != m_pc2SrvThread) { m_pc2SrvThread.shutdown(); }
        if (null != m_srv2pcThread) { m_srv2pcThread.shutdown(); }
        terminateAllConnections();
    }
    public boolean isShutdown() { return m_isShutdown; }

    /**
     * Starts as the inactive status text, so a first update with that same text notifies no one.
     */
    private String m_lastStatus = ___2(AcsMriKeys_oc.EMMA_INACTIVE);
    public AcsTCPTunnel updateStatus(String status)
    {
        // Only changes are passed on: two calls in a row with the same status notify and log once.
        if (!m_lastStatus.equals(status))
        {
            for(Listener listener : m_listeners) 
            {
                listener.updateStatus(status);
            }
            m_lastStatus = status;
            AcsLogUtil.logFine(this.toString() + ": " + status); 
        }
        return this;
    }
    
    public AcsTCPTunnel addListeners(Listener ... listeners)
    {
        // Adding a listener twice makes it receive each status twice.
        for(Listener listener : listeners) { m_listeners.add(listener); }
        return this;
    }
    public AcsTCPTunnel removeListeners(Listener ... listeners)
    {
        // Each argument removes one matching entry; an argument that is not registered is ignored.
        for(Listener listener : listeners) { m_listeners.remove(listener); }
        return this;
    }
    
    @Override
    public String toString() { return super.toString() + ": " + getNameHint(); }
    
    /**
     * Receives each changed status string on the thread that called updateStatus.
     */
    @Copyright(Copyright.COPYRIGHT_SHORT)
    public interface Listener { public void updateStatus(String status); }
}
