package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCancelableTask;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsThrowingTask;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.awt.Component;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;

//This class contains all the UI information for an item in a 
//JTable that displays progress toward a task.
//
//It has a dynamic status in the form of an icon (First column)
//and a name with status text (Second column).
@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsTableTaskRow implements AcsTable.AcsTableDisplayable
{
   //Translation function.
   protected static String translate(String header)
   {
      // AcsResourceUtil is called with the key as given. The enum constants below call this during
      // class initialization, so their text is fixed once, when Status is first loaded.
      return AcsResourceUtil.___2(header);
   }
   
   //Value for the first column of a task row.
   @Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
   public enum Status
   {
      // translated
      NOT_STARTED(translate(AcsMriKeys_acsmsg.NOT_STARTED), AcsJarAccessor.getIconFromMrmResourcesIcons("ping_notstarted.gif")), 
      TRYING(translate(AcsMriKeys_acsmsg.TRYING), AcsJarAccessor.getIconFromMrmResourcesIcons("ping_trying.gif")), 
      CANCELED(translate(AcsMriKeys_acsmsg.CANCELED), AcsJarAccessor.getIconFromMrmResourcesIcons("ping_canceled.gif")), 
      FAILED(translate(AcsMriKeys_acsmsg.FAILED), AcsJarAccessor.getIconFromMrmResourcesIcons("ping_error.gif")), 
      // translated
      SUCCEEDED(translate(AcsMriKeys_acsmsg.SUCCESS) + "!", AcsJarAccessor.getIconFromMrmResourcesIcons("ping_success.gif"));

      /**
       * Both fields are set once in the constructor and then only read. Every row with the same
       * status shares one string and one icon.
       */
      private String m_mriStr;
      private Icon m_statusIcon;

      Status(String mriStr, Icon icon)
      {
         m_mriStr = mriStr;
         // The icon is wrapped in AcsNoToStringIcon before it is stored, so getIcon() returns the
         // wrapper and never the raw icon from the jar.
         m_statusIcon = new AcsNoToStringIcon(icon);
      }

      @Override
      // use translations
      public String toString()
      {
         // The table shows this text in column 1 right after the display name. It is the
         // translated status text, not the constant's name.
         return m_mriStr;
      }

      public Icon getIcon()
      {
         return m_statusIcon;
      }
   };

   //Current status of the task.
   private Status m_status = Status.NOT_STARTED;
   //Why it failed if it did.
   private Exception m_failureReason = null;
   //The thread currently running the task.
   //Used to tell cancel().
   private Thread m_connecterThread = null;
   //The name shown in this row.
   //Used to tell getItemToRenderForColumn().
   private final String m_displayName;
   //Progress text for this row.
   private final List<String> m_detailText = new LinkedList<String>();
   //A component to cause to repaint when halting.
   private final Component m_toRepaint;
   //The task associated with this row.
   private AcsThrowingTask<?> m_task;
   //The thread in which execute() was called.
   //Used to tell cancel()
   private volatile Thread m_waitingThread = null;

   public AcsTableTaskRow(final String displayName, final Component toRepaint)
   {
      m_displayName = displayName;
      m_toRepaint = toRepaint;
   }

   //Cancel the progress of the task associated with this row.
   public void cancel()
   {
      // The status is set before anything is interrupted. ConnectorThread checks for CANCELED
      // around task.run(), so it returns without overwriting the status with SUCCEEDED. Its catch
      // block also keeps CANCELED instead of replacing it with FAILED.
      m_status = Status.CANCELED;
      m_detailText.add(/*tab*/"\t" +translate(AcsMriKeys_acsmsg.CANCELED));
      // Repaint our table to show cancellation
      repaintComponent();
      // Cancelling the task only does anything when the task implements AcsCancelableTask. Any
      // other task keeps running until it finishes, and the interrupts below are the only signal
      // it gets.
      if (null != m_task)
      {
         if (m_task instanceof AcsCancelableTask)
         {
            ((AcsCancelableTask<?>)m_task).cancel();
         }
      }
      // This interrupt ends the join() in execute(), so the caller returns without waiting for the
      // worker thread to finish.
      if (m_waitingThread != null)
      {
         m_waitingThread.interrupt();
      }
      if (m_connecterThread != null)
      {
         m_connecterThread.interrupt();
      }
   }

   @Override
   public Object getItemToRenderForColumn(final int column)
   {
      switch (column)
      {
         case 0:
            return m_status.getIcon();
         case 1:
            // The status text is appended straight after the name, with no separator. The failure
            // text is added only when the status is FAILED and a reason has been recorded.
            return m_displayName + m_status
               + ((Status.FAILED == m_status) && (null != m_failureReason) ? 
                     ": " + getFailureString(m_failureReason) : "");
         default:
            return "";
      }
   }

   //Get a string representation of the specified exception.
   public static String getFailureString(final Exception failureReason)
   {
      //Wrap the exception in an ACS exception to get its AcsMessages.
      //Separate them with spaces.
      StringBuilder sb = new StringBuilder(256);
      // Each AcsMessage is followed by one space, so a non-empty result always ends with a
      // trailing space.
      for (AcsMessage msg : new AcsException(failureReason).unwrap())
      {
         sb.append(msg.toString()).append(' ');
      }
      return sb.toString();
   }

   //Get the detailed information about the task's progress.
   public List<String> getDetailText()
   {
      // This returns the list itself, not a copy. The worker thread, cancel() and execute() all
      // append to it while other code may be reading it.
      return m_detailText;
   }

   //If m_toRepaint isn't null, repaint it.
   private void repaintComponent()
   {
      if (null != m_toRepaint)
      {
         AcsGuiUtils.offThreadRepaint(m_toRepaint);
      }
   }

   //Run the task.
   //This method starts another thread to run the task,
   //but does not return until that thread is finished.
   public void execute(final AcsThrowingTask<? extends Exception> task)
   {
      //Setup the task for this run.

      m_task = task;

      // Runs the task and keeps track of its status and failure reason.
      @Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
      class ConnectorThread extends AcsDaemonThread
      {
         ConnectorThread()
         {
            super(ConnectorThread.class.getSimpleName() + "-");
         }

         public void run()
         {
            // cancel() may run before this thread is scheduled. In that case the task is never
            // started.
            if (m_status == Status.CANCELED)
            {
               return;
            }
            m_status = Status.TRYING;
            repaintComponent();
            try
            {
               // Status is checked again here because cancel() may have run between the TRYING
               // assignment and task.run().
               if (m_status == Status.CANCELED)
               {
                  return;
               }
               task.run();
               // A cancel that arrives while the task is running wins over a normal return. The
               // row stays CANCELED and no success text is added.
               if (m_status == Status.CANCELED)
               {
                  return;
               }
               m_status = Status.SUCCEEDED;
               m_detailText.add(/*tab*/"\t" + translate(AcsMriKeys_acsmsg.SUCCESS));
            }
            catch (Exception e)
            {
               // Now we've got a failure reason.
               if (Status.CANCELED != m_status)
               {
                  m_status = Status.FAILED;
               }
               m_failureReason = e;
               m_detailText.add(/*tab*/"\t" + getFailureString(e));
               // Since we're not setting an off-thread exception
               // handler, this will not automatically get logged.
               AcsLogUtil.logConfig(e);
            }
            finally
            {
               // The finally block runs on every path through the try, including the early returns
               // when the row was cancelled.
               AcsLogUtil.logFine(m_detailText);
               // Repaint our table to show the result
               repaintComponent();
            }
         }
      }
      // This stray semicolon after the local class declaration has no effect.
      ;
      m_connecterThread = new ConnectorThread();
      m_connecterThread.start();

      // Wait for the thread to finish
      try
      {
         // This is set only after the worker thread has started. A cancel() that comes before this
         // line interrupts only the worker thread, not the caller.
         m_waitingThread = Thread.currentThread();
         m_connecterThread.join();
      }
      catch (InterruptedException e)
      {
         AcsLogUtil.logFine(e);
         m_detailText.add(/*tab*/"\t" + getFailureString(e));
         // An interrupted join means the row was cancelled, so CANCELED is set even if the worker
         // thread later finishes.
         m_status = Status.CANCELED;
         //Intentionally swallowed.
      }
      //If we've been cancelled, we may not return to the 
      //connectorThread.run() loop, so repaint here too :(
      repaintComponent();
   }

   public void addDetailText(final String msg)
   {
      m_detailText.add(msg);
   }

   public Status getStatus()
   {
      // This field is written from several threads without synchronization or volatile. A reader
      // on another thread may see an earlier value.
      return m_status;
   }

   public Exception getFailureReason()
   {
      return m_failureReason;
   }

}
