/*
 * Exports a spooled file to a local text file as a background task, by one of two paths: a
 * host-side transform copied byte by byte, or a local exporter that writes UTF-8 text for a page
 * range. run picks the destination, defaulting to a new temp file that it keeps as the destination
 * so getFile returns its path. doCancel sets a volatile flag that run checks between steps and on
 * each copied byte, and a cancelled run returns without calling the done action. Failures are
 * logged and shown to the user over the parent component.
 */
package com.ibm.iaccess.splf;

import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.PrintObjectTransformedInputStream;
import com.ibm.as400.access.PrintParameterList;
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
import java.io.OutputStreamWriter;

@Copyright("Licensed Materials - Property of Sample Vendor\n" + //
"5733-XJ1\n" + //$NON-NLS-1$
"(C) Copyright Sample Vendor 2012, 2017.\n" + //$NON-NLS-1$
"All Rights Reserved.\n" + //$NON-NLS-1$
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n") //$NON-NLS-1$
public class AcsSplfTxtTransform extends AcsSplfTransformTask
{
    /**
     * Null until setDestinationFile or run assigns it, so getFile returns null before a run
     * without an explicit destination.
     */
    private File m_dest;
    private final SpooledFile m_splf;
    private final AcsOutputQueueFrame.TaskType m_taskType;
    private final String m_splfStr;
    private Runnable m_doneAction = null;
    private volatile boolean m_isCancelled = false;
    private final Component m_parent;
    /**
     * The page range is passed only to the local exporter; the host-side transform path does not
     * use it.
     */
    private final int m_startPage;
    private final int m_endPage;

    public static final String FILE_EXT = ".txt"; //$NON-NLS-1$
    public String getFileExtension() { return FILE_EXT; }

    public AcsSplfTxtTransform setDestinationFile(File a_file) { m_dest = a_file; return this; }

    /**
     * Forwards to the superclass progress update, reachable from this package.
     */
    void updateProgressStatusUnprotected(double a_progress, double a_total)
    {
        super.updateProgressStatus(a_progress, a_total);
    }

    public void run()
    {
        // A cancel before the run starts returns before any temp file is created.
        if (m_isCancelled) return;

        try
        {
           // The temp file suffix comes from getFileExtension, so an override of that method
           // changes it.
           File accessTarget = null == m_dest ? AcsFile.createTempFile("acssplf-", //$NON-NLS-1$
                                                   getFileExtension()) : m_dest;
           m_dest = accessTarget;

           // Host-side transform path, used only when this system property is "true"; otherwise
           // the local exporter runs.
           if (Boolean.getBoolean("com.ibm.iaccess.AlternativeTxtSplf")) //$NON-NLS-1$
           {
               // transform through the default workstation customizing object
               PrintParameterList params = new PrintParameterList();
               params.setParameter(88, "*JOB"); //$NON-NLS-1$
               params.setParameter(65, "*WSCST"); //$NON-NLS-1$
               params.setParameter(-8, "/QSYS.LIB/QWPDEFAULT.WSCST"); //$NON-NLS-1$
               // The bar starts at 5% once the parameters are built, before the host stream is
               // opened.
               updateProgressStatus(5, 100);
               if (m_isCancelled) return;

               //
               // open the input data
               //
               PrintObjectTransformedInputStream rawByteStream = m_splf.getTransformedInputStream(params);
               if (m_isCancelled) return;

               //
               // open the target
               //
               InputStream instream = null;
               OutputStream outstream = null;
               try
               {
                   instream = new BufferedInputStream(rawByteStream);
                   outstream = new BufferedOutputStream(new FileOutputStream(accessTarget));
                   if (m_isCancelled) return;

                   int by;
                   // Counts every byte read, including a skipped leading null, so progress tracks
                   // input rather than output.
                   long done = 0;
                   while (-1 != (by = instream.read()))
                   {
                       if (m_isCancelled) return;

                       // The remaining-bytes estimate is read again on each byte, because the
                       // transformed stream has no known size.
                       final int filesize = rawByteStream.available() + 1;
                       // Example: after the first byte with 999 bytes still available, filesize is
                       // 1000, so progress is max(1, 50) = 50 of max(2, 1001) = 1001, about 5%.
                       // When available reports 0, the total becomes done+1, so the bar nears but
                       // never reaches 100% until the final update.
                       ++done;

                       //
                       // here we set the progress to be done, or 1/20th of the size, which ever is greater
                       //
                       updateProgressStatus(Math.max(done, filesize/20), Math.max(done+1, done+filesize));

                       //
                       // we also suppress the very first character if it is a null
                       //
                       if (1 == done && 0 == by)
                       {
                           // Because done is already 1 here, only a null in the first position is
                           // dropped; later nulls are written.
                           continue;  //do not write out
                       }
                       outstream.write(by);
                   }
               }
               finally
               {
                   // close up
                   if (null != outstream)
                   {
                       // Flush and close run even on cancel or error, so a partial file can remain
                       // on disk.
                       outstream.flush();
                       outstream.close();
                   }

                   // The input is closed on a daemon pool thread, so run does not wait for the
                   // close of the remote stream.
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
                   // Reported as complete even after cancel or failure.
                   updateProgressStatus(100, 100);
               }
           }
           else
           {
               // Writes UTF-8 text for the page range given to the constructor and passes this
               // task along for progress.
               new AcsSPLFTextExporter(m_parent, m_splf)
                   .export(new OutputStreamWriter(new FileOutputStream(accessTarget), "UTF-8"), this, m_startPage, m_endPage); //$NON-NLS-1$
               // Reached only when export returns without throwing; on this path cancel is checked
               // only before and after the export call.
               updateProgressStatus(100, 100);
           }
           // A cancel that arrives after the copy finished still suppresses the done action.
           if (m_isCancelled) return;

           if (null != m_doneAction) { m_doneAction.run(); }
        }
        catch (Exception e)
        {
            AcsLogUtil.logWarning(e);
            // For this exception the host return code is appended to the message shown to the
            // user.
            if (e instanceof ErrorCompletingRequestException)
            {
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

    public AcsSplfTxtTransform(Component a_parent, SpooledFile a_splf, AcsOutputQueueFrame.TaskType taskType,
    int a_startPage, int a_endPage)
    {
        m_parent = a_parent;
        m_splf = a_splf;
        m_dest = null;
        m_taskType = taskType;
        // The spooled file description is computed once here and reused for every call to
        // getColumnData.
        m_splfStr = AcsOutputQueueFrame.getSplfStr(m_splf);
        m_startPage = a_startPage;
        m_endPage = a_endPage;
    }

    public Object getColumnData(int column)
    {
        // Column 0 shows the spooled file description; any other column index shows the task type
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
        // Only sets the flag; run stops at its next check, so a read or export already under way
        // finishes first.
        m_isCancelled = true;
    }
}
