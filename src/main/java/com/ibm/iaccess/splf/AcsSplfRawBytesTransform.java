/*
 * Copies a spooled file's raw bytes, unchanged, into a local file as a task in the task list. The
 * constructor captures the parent component used for messages, the spooled file, the task type and
 * a display string for the task list columns. Callers may set a destination and a done action
 * before run starts. run streams the spooled file's input byte by byte into the file, reports
 * progress, and runs the done action only if not cancelled. Any failure is logged and shown to the
 * user against the parent component. doCancel sets a flag that run checks.
 */
package com.ibm.iaccess.splf;

import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.PrintObjectInputStream;
import com.ibm.as400.access.SpooledFile;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@Copyright("Licensed Materials - Property of Sample Vendor\n" + //
"5733-XJ1\n" + //$NON-NLS-1$
"(C) Copyright Sample Vendor 2012, 2017.\n" + //$NON-NLS-1$
"All Rights Reserved.\n" + //$NON-NLS-1$
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n") //$NON-NLS-1$
public class AcsSplfRawBytesTransform extends AcsSplfTransformTask
{
    /**
     * Null until setDestinationFile is called or run creates a temp file; getFile returns
     * whichever was used.
     */
    private File m_dest;
    private final SpooledFile m_splf;
    private final AcsOutputQueueFrame.TaskType m_taskType;
    private final String m_splfStr;
    private Runnable m_doneAction = null;
    /**
     * Volatile because doCancel may be called on another thread while run is copying, and run must
     * see the change.
     */
    private volatile boolean m_isCancelled = false;
    private final Component m_parent;

    public static final String FILE_EXT = ".bin"; //$NON-NLS-1$
    public String getFileExtension() { return FILE_EXT; }

    public AcsSplfRawBytesTransform setDestinationFile(File a_file) { m_dest = a_file; return this; }

    /**
     * Without a destination, writes to a new temp file and keeps it as the destination, so
     * getFile returns its path. Cancel is checked between steps and on each byte, and a
     * cancelled run returns without the done action.
     */
    public void run()
    {
        try
        {
           File accessTarget = null == m_dest ? AcsFile.createTempFile("acssplf-", getFileExtension()) : m_dest; //$NON-NLS-1$
           m_dest = accessTarget;
           updateProgressStatus(5, 100);
           if (m_isCancelled) return;

           //
           // open the input data
           //
           PrintObjectInputStream rawBytesStream = m_splf.getInputStream();
           if (m_isCancelled) return;
           
           //
           // open the target
           //
           InputStream instream = null;
           OutputStream outstream = null;
           try
           {
               instream = new BufferedInputStream(rawBytesStream);
               outstream = new BufferedOutputStream(new FileOutputStream(accessTarget));
               if (m_isCancelled) return;

               // available() gives the bytes readable without blocking, which may be less than the
               // whole file; the +1 keeps the divisor at least 1.
               final int filesize = rawBytesStream.available() + 1;
               int done = 0;
               int by;
               while (-1 != (by = instream.read()))
               {
                   // A return here still runs the finally block, which closes the streams and
                   // reports 100%, leaving a partly written file on disk.
                   if (m_isCancelled) return;
                   ++done;
                   // With available() at 1999, filesize is 2000, so progress reads max(done, 100)
                   // of 2000; the bar starts near 5% and tracks done once it passes 100.
                   updateProgressStatus(Math.max(done, filesize/20), filesize);
                   outstream.write(by);
               }
           }
           finally
           {
               // close up
               if (null != outstream)
               {
                   // The output is flushed and closed on this thread before the done action runs,
                   // so the file is complete when that action sees it.
                   outstream.flush();
                   outstream.close();
               }

               // The input is closed on a daemon pool thread, so run does not wait for the close
               // of the spooled file stream.
               final InputStream toCloseAsync = instream;
               AcsThreadPool.runInGlobalDaemonPool(new Runnable()
               {
                   public void run()
                   {
                       try
                       {
                           if (null != toCloseAsync)
                           {
                               toCloseAsync.close();
                           }
                       }
                       catch (IOException e)
                       {
                           AcsLogUtil.logFine(e);
                       }
                   }
               });
               // Reported from the finally block, so the task shows 100% after a cancel or failure
               // as well.
               updateProgressStatus(100, 100);
           }
           // Checked again after the streams are closed, so a cancel that arrives during the last
           // bytes or the close still skips the done action.
           if (m_isCancelled) return;

           if (null != m_doneAction) { m_doneAction.run(); }
        }
        catch (Exception e)
        {
            AcsLogUtil.logWarning(e);
            if (e instanceof ErrorCompletingRequestException)
            {
                // The server return code is appended to the message, for example "... rc=8",
                // wrapped as an internal error message.
                int rc = ((ErrorCompletingRequestException)e).getReturnCode();
                AcsException ace = new AcsException(e, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_INTERNAL_ERROR).setExtraInfo(new String[] { e.getLocalizedMessage()+" rc="+rc})); //$NON-NLS-1$
                AcsMsgUtil.msg(m_parent, ace);
            }
            else
            {
                AcsMsgUtil.msg(m_parent, e);
            }
        }
    }

    public AcsSplfRawBytesTransform(Component a_parent, SpooledFile a_splf, AcsOutputQueueFrame.TaskType taskType)
    {
        m_parent = a_parent;
        m_splf = a_splf;
        m_taskType = taskType;
        m_dest = null;
        m_splfStr = AcsOutputQueueFrame.getSplfStr(m_splf);
    }

    public Object getColumnData(int column)
    {
        // Column 0 shows the spooled file string; any other column index shows the task type's
        // text.
        return 0 == column ? m_splfStr : m_taskType.getGuiText();
    }

    public File getFile() { return m_dest; }
    public SpooledFile getSpooledFile() { return m_splf; }
    public AcsOutputQueueFrame.TaskType getTaskType() { return m_taskType; }

    public void setDoneAction(Runnable a_doneAction)
    {
        m_doneAction = a_doneAction;
    }

    public void doCancel() throws UnsupportedOperationException
    {
        m_isCancelled = true;
    }
}
