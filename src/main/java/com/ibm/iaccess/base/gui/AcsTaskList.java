package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsWeakHashSet;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.JProgressBar;

@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsTaskList<T extends AcsTaskList.AcsTask> extends AcsTable<AcsTable.AcsTableDisplayable>
{
   private static final long serialVersionUID = 1L;
   
   /**
    * These self-references let the inner classes reach the outer list and table from anonymous
    * Runnables.
    */
   private final AcsTable<?> m_tableRef = this;

   // This is the interface by which a task can keep AcsTaskList informed
   // about its progress
   @Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
   public interface AcsTaskProgressListener
   {
      /**
       * workDone >= totalWork means the task is finished. A totalWork of 0 counts as done as soon
       * as workDone is 0 or more.
       */
      void updateProgress(double workDone, double totalWork);
   }

   // Implement AcsConstants so tasks can use its constants
   // without qualification.
   @Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
   public static abstract class AcsTask implements Runnable, AcsConstants
   {
      // Listeners are held weakly, so they can be garbage collected.
      protected Set<AcsTaskProgressListener> m_listeners = new AcsWeakHashSet<AcsTaskProgressListener>();
      /**
       * This is volatile so that waitUntilDone() sees the update without holding the lock on every
       * pass of the loop.
       */
      public volatile boolean m_isDone = false;
      /**
       * A new String instance is used so the lock object is private to this task and never shared,
       * as an interned literal would be.
       */
      private final Object m_completionLock = new String("Task Completion Lock");

      public void addListener(AcsTaskProgressListener listener)
      {
         m_listeners.add(listener);
      }

      // Returns the data to show in the specified column.
      public abstract Object getColumnData(int col);

      // Derived classes implement cancellation here.
      public abstract void doCancel() throws UnsupportedOperationException;

      public void cancel()
      {
         doCancel();
      }
      
      public void removeListener(AcsTaskProgressListener listener)
      {
         m_listeners.remove(listener);
      }

      protected void updateProgressStatus(double workDone, double totalWork)
      {
         // Collections.synchronizedSet wraps the set on each call and is iterated here without
         // holding its lock. Listeners are called on the thread that reports progress.
         for (AcsTaskProgressListener listener : Collections.synchronizedSet(m_listeners))
         {
            listener.updateProgress(workDone, totalWork);
         }
         // The done flag follows the latest report, so a later report with workDone below
         // totalWork clears it again.
         m_isDone = workDone >= totalWork;
         if (m_isDone)
         {
            synchronized(m_completionLock )
            {
               m_completionLock.notifyAll();
            }
         }
      }

      public void waitUntilDone()
      {
         // The flag is checked again under the lock before wait(), so a notifyAll() that comes
         // after the loop's check is not missed.
         while (! m_isDone)
         {
            synchronized(m_completionLock)
            {
               try
               {
                  if (! m_isDone)
                  {
                     m_completionLock.wait();
                  }
                  // After each wake-up the thread pauses 10 ms before checking the flag again. An
                  // interrupt is logged and the thread keeps waiting.
                  Thread.sleep(10);
               }
               catch (InterruptedException e)
               {
                  AcsLogUtil.logWarning(e);
               }
            }
         }
      }
   };

   private final AcsTaskList<T> m_listRef = this;
   private final String[] m_columnNames;

   @Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
   class AcsTask4Gui implements AcsTableDisplayable, AcsTaskProgressListener, Runnable
   {
      private final JProgressBar m_progressBar;
      private final T m_task;
      private volatile boolean m_taskIsDone = false;
      private int m_lastKnownPercent;
      private volatile boolean m_isCancelled = false;

      private AcsTask4Gui(T task)
      {
         m_task = task;
         // The bar runs from 0 to 100, so values are percentages.
         m_progressBar = new JProgressBar(0, 100);
         m_task.addListener(this);
      }

      // Return our task's data for the specified column, unless our
      // column description has more entries than our task returns data,
      // in which case we ourselves supply the data: a progress bar.
      @Override
      public Object getItemToRenderForColumn(int col)
      {
         // Columns at or past the caller's column count go to the progress column added by the
         // constructor. For example, with 2 caller columns, column 2 is the progress bar.
         return col >= m_columnNames.length ? m_progressBar : m_task.getColumnData(col);
      }

      /**
       * This is synchronized and guarded by the flag, so completion work runs only once. Both
       * updateProgress() and run() can reach it.
       */
      private synchronized void taskIsDone()
      {
         if (m_taskIsDone)
         {
            return;
         }
         m_taskIsDone = true;
         m_progressBar.setValue(100);
         if (isRemoveWhenDone())
         {
            // The removal runs on the event dispatch thread, because changing the table model off
            // that thread is not allowed in Swing.
            AcsGuiUtils.runSynchronouslyOnEDTAndEatExceptions(new Runnable()
            {
               @Override
               public void run()
               {
                  // Go ahead and remove yourself
                  m_listRef.remove(AcsTask4Gui.this);
                  // Repaint our table
                  m_tableRef.validate();
               }
            }, false);
         }
      }

      @Override
      public void updateProgress(double workDone, double totalWork)
      {
         // If we have already done our completion work,
         // don't bother with off-thread calls.
         if (m_taskIsDone)
         {
            return;
         }

         if (workDone >= totalWork)
         {
            taskIsDone();
         }
         else
         {
            // Example: 37 of 120 units gives 30 percent. The table is repainted only when the
            // whole percent changes, which limits how often it fires.
            int percent = (int)(100.0 * workDone / totalWork);
            if (percent != m_lastKnownPercent)
            {
               m_progressBar.setValue(percent);
               m_lastKnownPercent = percent;
               // Repaint our table
               m_tableRef.m_tableModel.fireTableDataChanged();
            }
         }
      }

      @Override
      public void run()
      {
         m_task.run();
         // A cancelled task is not marked done here. It has already been taken out of the model by
         // cancelAllTasks().
         if (!m_isCancelled)
         {
            taskIsDone();
         }
      }

      public void cancel()
      {
         m_task.cancel();
         m_isCancelled = true;
      }
   }

   private boolean m_removeWhenDone = true;

   private static final int THREAD_POOL_CORE_SIZE = 12;

   /**
    * This returns a new array of length baseArray.length + 1 and leaves the caller's array
    * unchanged.
    */
   private static String[] appendToStringArray(String[] baseArray, String toAppend)
   {
      List<String> result = new ArrayList<String>(Arrays.asList(baseArray));
      result.add(toAppend);
      return result.toArray(new String[0]);
   }

   // Here we append a name of the progress column to the list of
   // column names, because the super's constructor gets it.
   public AcsTaskList(String... columnNames)
   {
      // The progress column has to be added in the argument to super(), because the super
      // constructor reads the column names before this body runs.
      super(appendToStringArray(columnNames, AcsTableTaskRow.translate(AcsMriKeys_acsmsg.IDS_PROGRESS)));
      m_columnNames = columnNames;
      // Core threads time out, so an idle list keeps no pool threads alive. Core and max sizes are
      // both 12, and the keep-alive is also 12 seconds.
      m_threadPool.allowCoreThreadTimeOut(true);
   }

   private final ThreadPoolExecutor m_threadPool = new ThreadPoolExecutor(THREAD_POOL_CORE_SIZE, 
                                                       THREAD_POOL_CORE_SIZE, THREAD_POOL_CORE_SIZE, 
                                                       TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), 
                                                       new ThreadFactory()
                                                       {
                                                          @Override
                                                          public Thread newThread(
                                                             Runnable task)
                                                          {
                                                             // Pool threads are daemon threads, so pending tasks
                                                             // do not keep the JVM running.
                                                             return new AcsDaemonThread(task, AcsTaskList.class.getSimpleName() + "-");
                                                          }
                                                       });

   public void addTask(T task)
   {
      AcsTask4Gui task4Gui = new AcsTask4Gui(task);
      // The row is added to the table before the task is submitted, so progress callbacks always
      // find it there.
      super.add(task4Gui);
      validate();
      m_threadPool.execute(task4Gui);
   }

   public boolean isRemoveWhenDone()
   {
      return m_removeWhenDone;
   }

   // Tell us to clean up our own mess
   public void setRemoveWhenDone(boolean removeWhenDone)
   {
      m_removeWhenDone = removeWhenDone;
   }

   // Removes and cancels the task at index=0 in the model,
   // repeatedly, until there are no more tasks.
   public void cancelAllTasks()
   {
      
      while (true)
      {
         try
         {
            // Rows are cancelled only after they leave the model. The loop ends on null or when
            // the model is empty, which raises IndexOutOfBoundsException.
            AcsTask4Gui tobeCanceledTask = (AcsTask4Gui)m_tableModel.remove(0);
            if (null == tobeCanceledTask)
            {
               return;
            }
            tobeCanceledTask.cancel();
         }
         catch (IndexOutOfBoundsException e)
         {
            return;
         }
      }
   }
}
