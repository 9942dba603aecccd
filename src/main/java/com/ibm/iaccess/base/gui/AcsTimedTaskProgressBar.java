package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCancelableTask;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsTimeElapsedCalculator;

import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JProgressBar;

//This class displays a progress bar over a specified time interval.
//It is very crude. The idea is that it shows how much time
//remains of a fixed time interval.
//
//This behaviour is undesirable, since the work may not complete
//in the specified time, and there is no way to convey this.
//
//It also cannot respond dynamically to the progress of the task.
@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsTimedTaskProgressBar extends JProgressBar
implements AcsConstants
{
   private static final long serialVersionUID = 1L;
   //Status with which the task being tracked finished.
   @Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
   public static enum ProgressBarFinishStatus
   {
      CANCELED, COMPLETED, EXCEPTION, TIMED_OUT;
   }

   //Specify how this finished.
   @Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
   public static interface ProgressBarFinishListener
   {
      void finished(ProgressBarFinishStatus status, Exception exception);
   }

   //Display how much of the time has elapsed.
   @Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
   private class ProgressBarUpdater extends TimerTask
   {
      //Used to tell run().
      private final AcsTimeElapsedCalculator m_timeCalc =
         new AcsTimeElapsedCalculator();

      ProgressBarUpdater()
      {
      }

      @Override
      public void run()
      {
         if (m_isComplete)
         {
            m_timer.cancel();
            return;
         }
         // The elapsed time is counted from when this updater was created. The cast to int
         // overflows only for runs longer than about 24 days.
         int milliseconds = (int)m_timeCalc.timeSince().getTotalMillis();
         thisBar.setValue(Math.min(milliseconds, thisBar.getMaximum()));
         // Only time past the maximum counts as a timeout. A run that reaches exactly the maximum
         // still waits for the next tick, 40 ms later.
         if (milliseconds > thisBar.getMaximum())
         {
            taskComplete(ProgressBarFinishStatus.TIMED_OUT, null);
            // taskComplete() runs first, so TIMED_OUT is recorded before cancelling can produce
            // any other outcome.
            m_taskThread.cancel();
         }
      }
   }

   //Thread that carries out the task in question.
   @Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
   private class TaskThread extends AcsDaemonThread
   {
      //Used to tell cancel() and run().
      private final AcsCancelableTask<?> m_task;

      private TaskThread(final AcsCancelableTask<?> task)
      {
         super(AcsTimedTaskProgressBar.class.getSimpleName() + "-");
         m_task = task;
      }

      public void cancel()
      {
         m_task.cancel();
         // Interrupting the thread also wakes the task if it is blocked. The InterruptedException
         // that may follow is swallowed in run().
         this.interrupt();
      }

      @Override
      public void run()
      {
         try
         {
            m_task.run();
            // taskComplete() ignores every call after the first, so a cancel or timeout recorded
            // earlier keeps its status.
            taskComplete(ProgressBarFinishStatus.COMPLETED, null);
         }
         catch (Exception e)
         {
            if (! (e instanceof InterruptedException) )
            {
               AcsLogUtil.logWarning(e);
               taskComplete(ProgressBarFinishStatus.EXCEPTION, e);
            }
            //Swallow InterruptedExceptions.
         }
      }
   };

   //Receives callbacks when the task is finished.
   //Used to tell taskComplete().
   private final ProgressBarFinishListener m_listener;
   //Tells whether the task being tracked is finished.
   //Used to tell start(), taskComplete() and the progress bar updater.
   private volatile boolean m_isComplete;
   //Thread that carries out the task in question.
   //Used to tell start(), restart(), cancel() and the progress bar updater.
   //Used to get task out of in restart().
   private TaskThread m_taskThread;
   //Used to tell start(), restart() and the progress bar updater.
   private Timer m_timer;

   // Precondition: "listener" must not be null.
   public AcsTimedTaskProgressBar(final ProgressBarFinishListener listener,
                                  final AcsCancelableTask<?> task,
                                  final int secondsTimeout)
   {
      // Create a progress bar that displays between 0 and the specified
      // number of milliseconds.
      //
      super(0, secondsTimeout * 1000);
      this.setFocusable(true);
      m_listener = listener;
      m_taskThread = new TaskThread(task);
      m_timer = new Timer(true);
   }

   //Cancel the task this is currently tracking and show that it has finished.
   public void cancel()
   {
      // CANCELED is recorded first, so a task that finishes during cancellation is not reported as
      // COMPLETED.
      taskComplete(ProgressBarFinishStatus.CANCELED, null);
      m_taskThread.cancel();
   }

   //Start tracking the specified task.
   public synchronized void start()
   {
      // A bar can be started only once. After completion, only restart() can run the task again.
      if (m_taskThread.isAlive() || m_isComplete)
      {
         throw new IllegalStateException();
      }
      m_timer.schedule(new ProgressBarUpdater(), 0, 40);
      m_taskThread.start();
   }

   //Reset the task and start over.
   public synchronized void restart()
   {
      // The new TaskThread reuses the same task object. m_isComplete is reset, so the new
      // updater runs and the outcome of the restarted run is delivered.
      m_taskThread.cancel();
      m_taskThread = new TaskThread(m_taskThread.m_task);
      m_timer.cancel();
      m_timer = new Timer(true);
      m_isComplete = false;
      this.setValue(0);
      m_timer.schedule(new ProgressBarUpdater(), 0, 40);
      m_taskThread.start();
   }

   //Called when the process the progress bar is tracking finishes.
   //Cause the progress bar to draw itself in a completed state,
   //and inform the m_listener, passing the status and exception.
   private synchronized void taskComplete(ProgressBarFinishStatus status,
                                          Exception exception)
   {
      // Only the first outcome is reported, whether it comes from the task thread, the timer
      // thread or a caller of cancel().
      if (m_isComplete)
      {
         return;
      }
      m_isComplete = true;
      switch (status)
      {
         case COMPLETED:
         case EXCEPTION:
         case TIMED_OUT:
         case CANCELED:
            thisBar.setValue(thisBar.getMaximum());
            break;
      }
      // The listener is called while this object's lock is held, on whichever thread ended the
      // task, which is not necessarily the event dispatch thread.
      m_listener.finished(status, exception);
   }

   private final JProgressBar thisBar = this;
}
