/*
 * Converts one spooled file to PDF through a host-side transform and writes the bytes to a local
 * file, reporting progress as it goes. run copies the transformed stream one byte at a time into
 * m_dest, or into a new temporary file when no destination was set, and then runs the done action.
 * doCancel sets a volatile flag that run checks before each step and for every byte, so a cancel
 * from another thread stops the copy at the next check. Errors are logged and shown against
 * m_parent instead of being thrown.
 */
package com.ibm.iaccess.splf;

import com.ibm.as400.access.PrintObjectTransformedInputStream;
import com.ibm.as400.access.PrintParameterList;
import com.ibm.as400.access.SpooledFile;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsThreadPool;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AcsSplfPdfTransform extends AcsSplfTransformTask
{
    public static final String PDF_FILE_EXT = ".pdf"; //$NON-NLS-1$

    @Override
    public void run()
    {
        try 
        {
        	// Return if the task has already been cancelled
        	if(m_isCancelled) return;
        	
            File tmpFile = null;
            // The destination is read once here, so setDestinationFile only takes effect if it is
            // called before run.
            if(null == m_dest)
            {
                // With no destination, the PDF goes to a temporary file. That file is kept as the
                // destination so getFile returns its path.
                tmpFile = AcsFile.createTempFile("acssplf-", getFileExtension()); //$NON-NLS-1$
                m_dest = tmpFile;
            }
            else
            {
                tmpFile = m_dest;
            }

            // Set print parm options to send to host.
            PrintParameterList printParameterList = new PrintParameterList();
            
            printParameterList.setParameter(-8, "/QSYS.LIB/QCTXPDF.WSCST"); //$NON-NLS-1$
            printParameterList.setParameter(65, "*WSCST"); //$NON-NLS-1$
            printParameterList.setParameter(10, "*YES"); //$NON-NLS-1$
            printParameterList.setParameter(40, "*AFPDS"); //$NON-NLS-1$
            printParameterList.setParameter(88, "*JOB"); //$NON-NLS-1$
            
            // A 5% mark is shown before the host is asked for the transformed stream.
            updateProgressStatus(5.0, 100.0);
            
        	// Return if the task has already been cancelled
        	if(m_isCancelled) return;
            
            // Obtain transform input stream of spooled file data.
            PrintObjectTransformedInputStream transInput = null;
            transInput = m_splf.getTransformedInputStream(printParameterList);

            // Read spool data from host, and write to local file system.
            InputStream is = null;
            OutputStream os = null;
            // A return inside this try still runs the finally block, so on cancel the output file
            // is flushed and closed, keeping the bytes written so far, and progress is set to 100.
            try 
            {
            	// Return if the task has already been cancelled
            	if(m_isCancelled) return;
                is = new BufferedInputStream(transInput);
                os = new BufferedOutputStream(new FileOutputStream(tmpFile));
                int c;
                // available gives the bytes readable without blocking, which the code uses as the
                // total; one is added so the total is never zero.
                int total = transInput.available() + 1;
                int current = 0;

                while(-1 != (c = is.read()))
                {
                	// Return if the task has already been cancelled
                	if(m_isCancelled) return;
                	current++;
                    // Progress never drops below total/20, about 5%, so the bar does not fall back
                    // below the earlier 5% mark. With 1000 bytes available, total is 1001, so the
                    // value stays at 50 through the 50th byte and then follows the count from the
                    // 51st.
                    updateProgressStatus(Math.max(current,total/20), total);
                    os.write(c);
                }
            }
            finally 
            {
                if(null != os)
                {
                    os.flush();
                    os.close();
                }
                // Close the is in the background.
                final InputStream toClose = is;
                // The input stream is closed on a daemon pool thread, so run does not wait on that
                // close; a failure there is only logged at fine level.
                AcsThreadPool.runInGlobalDaemonPool(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try 
                        {
                            if(null != toClose)
                            {
                                toClose.close();
                            }
                        }
                        catch(IOException e) 
                        {
                            AcsLogUtil.logFine(e);
                        }
                    }
                });
                // Reached on success, on cancel and on a read or write error alike.
                updateProgressStatus(100.0, 100.0);
            }
        	if(m_isCancelled) return;
            // The done action runs only after a complete, uncancelled copy; any exception, such as
            // failing to create the temp file or open the host stream, skips it.
            if(null != m_doneAction)
            {
                m_doneAction.run();
            }
        }
        catch(Exception e)
        {
            AcsLogUtil.logWarning(e);
            AcsMsgUtil.msg(m_parent, e);
        }
    }
    
    @Override
    public String getFileExtension()
    {
        return PDF_FILE_EXT;
    }

    private       File                                m_dest;
    private final SpooledFile                         m_splf;
    private final AcsOutputQueueFrame.TaskType        m_taskType;
    private final String                              m_splfStr;
    private       Runnable                            m_doneAction = null;
    private final Component                           m_parent;
    /**
     * Written by doCancel and read by run on the task's thread; volatile so the change is seen.
     */
    private volatile boolean                          m_isCancelled = false;

    public AcsSplfPdfTransform(Component parent, SpooledFile splf, AcsOutputQueueFrame.TaskType taskType)
    {
    	m_parent   = parent;
        m_splf     = splf;
        m_dest     = null; // null means a temp file is created.
        m_taskType = taskType;
        m_splfStr   = AcsOutputQueueFrame.getSplfStr(m_splf);
    }
    
    /**
     * Column 0 gives the spooled-file text computed in the constructor, and every other column
     * gives the task type's text.
     */
    public Object getColumnData(int column)
    {
        Object obj;
        switch(column)
        {
            case 0: obj = m_splfStr; 
                    break;
            default: obj = m_taskType.getGuiText();
        }
        return obj;
    }

    @Override
    public File getFile()
    {
        return m_dest;
    }

    @Override
    public SpooledFile getSpooledFile()
    {
        return m_splf;
    }

    @Override
    public AcsOutputQueueFrame.TaskType getTaskType()
    {
        return m_taskType;
    }
    
    @Override
    public void setDoneAction(Runnable doneAction)
    {
        m_doneAction = doneAction;
    }
    
    /**
     * Returns this so the call can be chained after the constructor.
     */
    @Override
    public AcsSplfPdfTransform setDestinationFile(File dest)
    {
        m_dest = dest;
    	return this;
    }

	public void doCancel() throws UnsupportedOperationException {
		m_isCancelled = true;
	}
    
}
