package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCancelableTask;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * AcsWaitCancelDialogDisplayer -- displays "Please wait" dialog and Cancel button
 * for potentially lengthy processing.<br>
 * The dialog itself is built and shown on the Event Dispatch Thread.
 * 
 */
@Copyright("Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
           "5733-XJ1\n" + //$NON-NLS-1$
           "(C) Copyright IBM Corp. 2012, 2017.\n" + //$NON-NLS-1$
           "All Rights Reserved.\n" + //$NON-NLS-1$
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //$NON-NLS-1$
           "GSA ADP Schedule Contract with IBM Corp.\n") //$NON-NLS-1$
public final class AcsWaitCancelDialogDisplayer<T extends Exception>
{
  static protected String localize(String key)
  {
    return AcsResourceUtil.___2(key);
  }

  private volatile boolean m_isCancelled = false;
  private final JButton m_buttonCancel = new JButton(localize(AcsMriKeys_commonswing.BUTTON_CANCEL));
  private final Timer m_timer;
  private AcsBusyIcon m_acsBusy;
  private final AcsCancelableTask<T> m_task;
  final private String m_title;
  private JDialog m_dialog;
  private volatile boolean m_isUserCancelled = false;
  private final int m_delay;
  private final Object m_message;
  private final Component m_parent;

  /**
   * Constructor
   * 
   * @param parent
   *        The component to use as the frame of reference
   * @param delay
   *        number of seconds to delay between task execution and display of
   *        dialog
   * @param task
   *        The task to execute. Option dialog displayed when task becomes
   *        active.
   * @param title
   *        The title of the dialog
   * @param message
   *        The message of the dialog
   */
  public AcsWaitCancelDialogDisplayer(Component parent,
                                      int delay,
                                      AcsCancelableTask<T> task,
                                      String title,
                                      String message)
  {
    m_parent = parent;
    m_title = title;
    m_message = message;
    m_delay = delay;
    m_task = task;
    m_timer = new Timer(true); // as daemon
  }

  /**
   * Starts the timer, runs the task and sets the dialog visible w/a delay
   * 
   * @throws T
   */
  public void startTaskAndSetVisibleAfterDelay() throws T
  {
    // A negative delay never schedules the timer, so the dialog is never shown and the task simply
    // runs on the calling thread.
    if (0 <= m_delay)
    {
      m_timer.schedule(new TimerTask()
      {
        public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
                                               "5733-XJ1\n" + //$NON-NLS-1$
                                               "(C) Copyright IBM Corp. 2012, 2017.\n" + //$NON-NLS-1$
                                               "All Rights Reserved.\n" + //$NON-NLS-1$
                                               "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //$NON-NLS-1$
                                               "GSA ADP Schedule Contract with IBM Corp.\n"; //$NON-NLS-1$

        @Override
        public void run()
        {
          showIfNotCanceled();
        }
      }, m_delay * 1000);
    }
    try
    {
      // The task runs on the caller's thread, while the timer's daemon thread only decides whether
      // to show the dialog.
      m_task.run();
    }
    finally
    {
      // This runs whether the task returns or throws, so the dialog is always closed and the timer
      // is always stopped. Passing false leaves the finished task alone.
      cancel(false);
    }
  }

  /**
   * This is synchronized with cancel, so a cancel that has already happened is seen here before
   * anything is queued for the Event Dispatch Thread.
   */
  private synchronized void showIfNotCanceled()
  {
    if (m_isCancelled)
    {
      cancel(false); // Just to be sure
      return;
    }
    SwingUtilities.invokeLater(new Runnable()
    {
      public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
                                             "5733-XJ1\n" + //$NON-NLS-1$
                                             "(C) Copyright IBM Corp. 2012, 2017.\n" + //$NON-NLS-1$
                                             "All Rights Reserved.\n" + //$NON-NLS-1$
                                             "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //$NON-NLS-1$
                                             "GSA ADP Schedule Contract with IBM Corp.\n"; //$NON-NLS-1$

      public void run()
      {
        initDialogIfNeeded();
        m_acsBusy.startAnimation();
        // The flag is checked again on the Event Dispatch Thread, because cancel may have run
        // after this runnable was queued but before it ran.
        if (m_isCancelled)
        {
          cancel(false); // Just to be extra sure
        }
        else
        {
          // The dialog is document modal, so this call blocks the Event Dispatch Thread until a
          // closeDialog runnable or the Cancel button hides it.
          m_dialog.setVisible(true);
        }
      }
    });
  }

  /**
   * This must run on the Event Dispatch Thread. It creates m_acsBusy as well, and later steps call
   * m_acsBusy without a null check, so it has to run before them.
   */
  protected void initDialogIfNeeded()
  {
    if (null != m_dialog)
    {
      return;
    }
    JOptionPane optionPane = new JOptionPane(m_message,
                                             JOptionPane.INFORMATION_MESSAGE,
                                             JOptionPane.DEFAULT_OPTION,
                                             m_acsBusy = new AcsBusyIcon(),
                                             new Object[] { m_buttonCancel });
    m_dialog = optionPane.createDialog(m_parent,
                                       m_title);
    m_dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    m_dialog.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
    AcsWindowManager.add(m_dialog);
    
    this.m_buttonCancel.addActionListener(new ActionListener()
    {
      public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
                                             "5733-XJ1\n" + //$NON-NLS-1$
                                             "(C) Copyright IBM Corp. 2012, 2017.\n" + //$NON-NLS-1$
                                             "All Rights Reserved.\n" + //$NON-NLS-1$
                                             "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //$NON-NLS-1$
                                             "GSA ADP Schedule Contract with IBM Corp.\n"; //$NON-NLS-1$

      public void actionPerformed(ActionEvent e)
      {
        // The user flag is set before cancel, so isUserCancelled is already true once the task is
        // interrupted.
        m_isUserCancelled = true;
        cancel(true);
      }
    });
    this.m_dialog.pack();
    AcsContainerMnemonicAssigner.addAllMnemonics(m_dialog);
  }

  /**
   * This can be called from the task thread, the timer thread and the Event Dispatch Thread. Only
   * the first call cancels the task and the timer, but every call still queues a close of the
   * dialog.
   */
  public synchronized void cancel(boolean interruptTask)
  {
    closeDialog();
    if (this.m_isCancelled)
    {
      return; // Only cancel once
    }
    m_isCancelled = true; // more than one path thru here
    if (interruptTask)
    {
      this.m_task.cancel(); // Kill the task.
    }
    m_timer.cancel();
    closeDialog(); // Go again - just to be sure
  }

  public synchronized boolean isCancelled()
  {
    return m_isCancelled;
  }

  public synchronized boolean isUserCancelled()
  {
    return m_isUserCancelled;
  }

  /*
   * Close the "Wait" dialog and cancel the 
   * m_acsBusy AcsBusyIcon animation
   */
  private void closeDialog()
  {
    // The close is always queued on the Event Dispatch Thread. That is why initDialogIfNeeded may
    // build a dialog that is never shown, just so it can be hidden and disposed.
    SwingUtilities.invokeLater(new Runnable()
    {
      public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
      "5733-XJ1\n" + //$NON-NLS-1$
      "(C) Copyright IBM Corp. 2012, 2017.\n" + //$NON-NLS-1$
      "All Rights Reserved.\n" + //$NON-NLS-1$
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //$NON-NLS-1$
      "GSA ADP Schedule Contract with IBM Corp.\n"; //$NON-NLS-1$

      public void run()
      {
        initDialogIfNeeded();

        m_dialog.setVisible(false);
        m_dialog.dispose();
        m_acsBusy.stopAnimation(); // Just to be sure
      }
    });
  }
}
