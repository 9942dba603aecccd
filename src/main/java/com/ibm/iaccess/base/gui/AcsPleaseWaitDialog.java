package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsThread;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsPleaseWaitDialog extends AcsJDialog implements Runnable
{
    private static final long serialVersionUID = 1L;
    
    private final Runnable m_runnable;
    
    private final boolean m_waitForTask;
    
    public AcsPleaseWaitDialog(Component parent, boolean modal, Runnable runnable)
    {
        this(parent, modal, runnable, true);
    }
    
    public AcsPleaseWaitDialog(Component parent, boolean modal, Runnable runnable, boolean wait)
    {
        // The modality is always DOCUMENT_MODAL, whatever the modal argument says, so only windows
        // sharing the parent's document are blocked.
        super(AcsGuiUtils.getParentWindow(parent), Dialog.ModalityType.DOCUMENT_MODAL);
        setLocationRelativeTo(parent);    
        m_runnable = runnable;
        add(new JLabel(___2(AcsMriKeys_commonswing.PLEASE_WAIT), new AcsBusyIcon().startAnimation(), SwingConstants.LEADING));
        pack();
        // The packed size becomes the minimum, so the label and the busy icon are never cut off.
        setMinimumSize(getSize());

        // we have to assign this value before calling run() 
        // that way if the runnable completes before the dialog paints, everything will be good 
        m_waitForTask = wait;
    }
    
    public AcsPleaseWaitDialog(Component parent, boolean modal, boolean wait, String text, Runnable runnable)
    {
        super(AcsGuiUtils.getParentWindow(parent), Dialog.ModalityType.DOCUMENT_MODAL);
        setLocationRelativeTo(parent);
        m_runnable = runnable;
        JLabel label = new JLabel(text, new AcsBusyIcon().startAnimation(), SwingConstants.LEADING);
        label.setFont(new Font(null, Font.PLAIN, 18));
        add(label);
        pack();
        setMinimumSize(getSize());

        // we have to assign this value before calling run() 
        // that way if the runnable completes before the dialog paints, everything will be good 
        m_waitForTask = wait;
    }

    // This api can deadlock. Do not call if you have, nor will require, synchronized to enter ANY code that runs on the edt and is synchronized on any object
    public void run()
    {
        // With waiting on, the caller blocks in join(), so calling from the event thread would
        // freeze all painting and input until the task ends. That case throws instead.
        if (SwingUtilities.isEventDispatchThread() && m_waitForTask)
        {
            throw new RuntimeException("Deadlock-prone API call");
        }

        Thread thread = new AcsThread(AcsPleaseWaitDialog.class.getSimpleName()+"-")
        {
            public void run()
            {
                // Showing is queued before the task starts and closing is queued after it ends.
                // The event queue keeps this order, so the dialog is never closed before it is
                // shown, even for a very fast task.
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        setVisible(true);
                    }
                });
                
                try
                {
                    m_runnable.run();
                }
                finally
                {
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            close();
                        }
                    });
                }
            }
        };
        
        thread.start();
        
        if (m_waitForTask)
        {
            // keeps the calling thread from continuing until m_runnable has completed
            try
            {
                thread.join();
            }
            catch (InterruptedException e)
            {
                // clear the interrupted flag
                Thread.interrupted();
            }
            
            // This queues a second close after the worker's own one, so close() may run on a
            // dialog that is already closed.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    close();
                }
            });
        }            
    }
    
    /**
     * Builds the dialog on the event thread with waiting off, so run() returns at once and the
     * task runs on the worker thread.
     */
    public static void runTaskAsynchronously(final Component parent, final Runnable task)
    {
        AcsGuiUtils.runOnEDT(new Runnable()
        {
            public void run()
            {
                new AcsPleaseWaitDialog(parent, true, task, false).run();
            }
        });
    }

}
