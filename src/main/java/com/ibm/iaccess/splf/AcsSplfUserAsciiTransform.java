/*
 * Copies a spooled file's bytes unchanged into a local file, for spooled files whose data is
 * already in *USERASCII form. The caller builds the task, may set a destination with
 * setDestinationFile and a done action, then calls run. run picks a temporary file when no
 * destination was set, streams the spooled file byte by byte, reports progress through
 * updateProgressStatus and runs the done action on success. doCancel sets a volatile flag that run
 * checks between steps and on every byte, so another thread can stop the copy, and a cancelled run
 * skips the done action. getFile reports the destination that run chose.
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

/**
   This class copies the content of a spooled file that is already in *USERASCII format
   and writes it directly to a file.
**/
@Copyright ("Licensed Materials - Property of Example Vendor\n"
        + "5733-XJ1\n"
        + "(C) Copyright Example Vendor 2012, 2017.\n"
        + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")

public class AcsSplfUserAsciiTransform extends AcsSplfTransformTask
{
    //--------------------------------------------------------------------------
    // CONSTANTS
    //--------------------------------------------------------------------------

    /**
       The default file extension
    **/
    public static final String FILE_EXT = ".userascii"; //$NON-NLS-1$

    //--------------------------------------------------------------------------
    // METHODS
    //--------------------------------------------------------------------------

    @Override
    public String getFileExtension()
    {
        return FILE_EXT;
    }

    //--------------------------------------------------------------------------
    // MEMBER VARIABLES
    //--------------------------------------------------------------------------

    private File m_dest; // Destination for the output
    // Spooled file handle read by run; fixed at construction.
    private final SpooledFile m_splf;
    private final AcsOutputQueueFrame.TaskType m_taskType;
    // Optional callback, run on the worker thread only after a copy that ended without cancel or
    // exception; null means nothing is run.
    private Runnable m_doneAction = null;
    // Volatile so that a doCancel call from another thread is seen by the copy loop in run.
    private volatile boolean m_isCancelled = false;
    private final Component m_parent;
    /** The *SPLF string. **/
    private final String m_splfStr;

    //--------------------------------------------------------------------------
    // IMPLEMENTATION
    //--------------------------------------------------------------------------

    /**
       The constructor. If no destination file is set via
       {@link #setDestinationFile setDestinationFile()}, a temporary
       file is used.

       @param parent
              A parent component to serve as owner of any dialogs
              that might be needed.

       @param splf The spooled file to transform.
    **/
    public AcsSplfUserAsciiTransform(Component parent, SpooledFile splf, AcsOutputQueueFrame.TaskType taskType)
    {
        m_parent = parent;
        m_splf = splf;
        m_dest = null;
        m_taskType = taskType;
        // Built once here so getColumnData does not rebuild the string for column 0 on each call.
        m_splfStr = AcsOutputQueueFrame.getSplfStr(m_splf);
    }

    /**
       Returns the data to display for the specified table column.
       @param columnNumber The column number.
       @return The data to display.
    **/
    public Object getColumnData(
         int columnNumber)
        {
        // Column 0 shows the spooled file string; any other number, including a negative one,
        // shows the task type text.
        switch (columnNumber)
        {
        // Spooled file name:
        case (0):
            return m_splfStr;

        // Task type:
        default:
            return m_taskType.getGuiText();
        }
        }

    @Override
    public File getFile()
    {
        // Null until run has chosen a destination, unless setDestinationFile was called first.
        return m_dest;
    }

	@Override
    public SpooledFile getSpooledFile()
    {
        return m_splf;
    }

	@Override
	public AcsOutputQueueFrame.TaskType getTaskType() {
		return m_taskType;
	}

    @Override
    public void setDoneAction(Runnable doneAction)
    {
        m_doneAction = doneAction;
    }

    @Override
    public AcsSplfUserAsciiTransform setDestinationFile(File toFile)
    {
        m_dest = toFile;
        return this;
    }

	public void doCancel() throws UnsupportedOperationException
	{
		m_isCancelled = true;
	}

    @Override
    public void run()
    {
        try
        {
            // Choose a destination for the output
            File dest =
                (null == m_dest)
                    ? AcsFile.createTempFile(
                        "acssplf-", getFileExtension()) //$NON-NLS-1$
                    : m_dest;
            // Stored back so getFile also returns a temporary file that the caller did not pick.
            m_dest = dest;

            try {
                String data = m_splf.getMessage().toString();
                System.out.println(data);
            } catch (Exception e) {
                // Ignore
            }
            updateProgressStatus(5.0, 100.0);
            if (m_isCancelled) {
                return;
            }
            PrintObjectInputStream in = m_splf.getInputStream();
            if (m_isCancelled) {
                return;
            }
            // Copy the raw bytes
            InputStream is = null;
            OutputStream os = null;
            try
            {
                is = new BufferedInputStream(in);
                os = new BufferedOutputStream(new FileOutputStream(dest));

                if (m_isCancelled) {
                    return;
                }
                // Adding 1 keeps the total above zero. available is only what the stream reports
                // as readable without blocking, so it may be smaller than the real size.
                int available = in.available() + 1; // just in case it's zero
                int progress = 0;
                int c;
                // Reads through the buffered wrapper one byte at a time. A cancel returns at once
                // and leaves the partly written file in place, while the finally block still
                // closes the streams.
                while (-1 != (c = is.read())) {
                    if (m_isCancelled) {
                        return;
                    }
                    progress++;
                    // Progress is the larger of the bytes written and one twentieth of the
                    // estimate, so the bar starts near 5%. With available 1000, bytes 1 to 50 all
                    // report 50 of 1000, then 51, 52 and so on.
                    updateProgressStatus(Math.max(progress, available / 20), available);
                    os.write(c);
                }
            }
            finally
            {
            	// os stays null if opening the destination failed, and then nothing was written.
            	if (null != os) {
					os.flush();
					os.close();
                }
            	// The input is closed on a daemon pool thread so run does not wait for that close;
            	// a failed close is only logged at fine level.
            	final InputStream toCloseAsync = is;
                AcsThreadPool.runInGlobalDaemonPool( new Runnable() {
                        @Override
                        public void run() {
                            try { if (null != toCloseAsync) toCloseAsync.close(); } catch (IOException x) { AcsLogUtil.logFine(x); }
                        }
                    } );
                // Runs on every exit from the try, including cancel and exceptions, so the bar
                // always ends at 100.
                updateProgressStatus(100.0, 100.0);
            }
            if (m_isCancelled) {
                return;
            }
            if (null != m_doneAction)
            {
                m_doneAction.run();
            }
        }
        catch (Exception x)
        {
            x.printStackTrace();
            AcsLogUtil.logWarning(x);
            if (x instanceof ErrorCompletingRequestException)
            {
                // The return code of the failed request is appended as rc=N to the text in the
                // extra info of an internal-error message.
                int rc = ((ErrorCompletingRequestException) x).getReturnCode();
                AcsException x2 = new AcsException(x,
                                                   new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE,
                                                                  AcsMriKeys_acsmsg.MSG_INTERNAL_ERROR)
                                                           .setExtraInfo(new String[] { x.getLocalizedMessage() + " rc=" + rc })); //$NON-NLS-1$
                AcsMsgUtil.msg(m_parent, x2);
            }
            else
            {
                // Other exceptions, including I/O failures on the destination, are shown to the
                // user with m_parent as the dialog owner.
                AcsMsgUtil.msg(m_parent, x);
            }
        }
    }
}
