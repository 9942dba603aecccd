/*
 * Keeps a process-wide record of packet activity. Each log call sends a FINEST event to AcsLogUtil
 * and also stores the event's text in a circular in-memory buffer, and write dumps that buffer to
 * any Writer. Both methods lock the same buffer, so a dump is not interleaved with concurrent log
 * calls.
 */
package com.ibm.iaccess.sts;

import com.ibm.iaccess.base.AcsCircularByteStringBuffer;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsLogEvent;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.launch.AcsStartupUtil;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.logging.Level;

public enum AcsStsPacketLogger implements AcsConstants
{
    /**
     * The single shared instance; all logging goes through L.
     */
    L;
    
    /**
     * Sized at 1<<20, that is 1,048,576, and shared by all callers through L.
     */
    private final AcsCircularByteStringBuffer m_buf = new AcsCircularByteStringBuffer(1<<20);
    
    public void log(String fmt, Object...args)
    {
        AcsLogEvent evt = new AcsLogEvent(AcsStartupUtil.getCallerFrame(), Level.FINEST, fmt, args);
        AcsLogUtil.log(evt, true);
        synchronized(m_buf)
        {
            m_buf.add(evt.toString());
        }
    }
    
    public void write(Writer w) throws IOException
    {
        synchronized(m_buf)
        {
            for(Iterator<String> iter = m_buf.iterator(); iter.hasNext(); )
            {
                String s = iter.next();
                // Each entry ends with a newline; the Writer is neither flushed nor closed here.
                w.write(s + "\n");
            }
        }
    }
}
