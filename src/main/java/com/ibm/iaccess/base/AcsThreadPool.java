/*
 * Runs tasks on bounded ThreadPoolExecutor pools whose threads come from AcsThread or
 * AcsDaemonThread. Two shared global pools of up to 40 threads back the static run helpers, and
 * instances give callers a pool of their own. Once a pool and its 80-slot queue are full, the
 * rejection handler starts a separate unpooled thread instead of failing.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Copyright

public class AcsThreadPool {
  private static final int                    GLOBAL_POOL_SIZE            = 40;
  @Copyright
  private class RejectionHandler implements RejectedExecutionHandler {
    /** Runs a rejected task on a new overflow thread */
    @Override public void rejectedExecution(final Runnable r, final ThreadPoolExecutor executor) {
      // The AcsPoolOvf- name ends in a dash, so AcsThread appends a running counter to it.
      final AcsThread t = m_isDaemon ? new AcsDaemonThread(r, "AcsDaemonPoolOvf-") : new AcsThread(r, "AcsPoolOvf-"); //$NON-NLS-1$//$NON-NLS-2$
      t.start();
    }
  }
  private static final ThreadFactory          m_daemonFactory             = new ThreadFactory() { @Override public Thread newThread(final Runnable r) { return new AcsDaemonThread(r, "AcsDaemonPool-"); } };  //$NON-NLS-1$
  private static final ThreadFactory          m_nonDaemonFactory          = new ThreadFactory() { @Override public Thread newThread(final Runnable r) { return new AcsThread      (r, "AcsPool-"      ); } };  //$NON-NLS-1$
  private static final AcsThreadPool          m_globalDaemonPool          = new AcsThreadPool(true , GLOBAL_POOL_SIZE, 2, TimeUnit.MINUTES);
  private static final AcsThreadPool          m_globalNonDaemonPool       = new AcsThreadPool(false, GLOBAL_POOL_SIZE, 2, TimeUnit.SECONDS);
  private final boolean                       m_isDaemon;
  private final ThreadPoolExecutor            m_pool;
  public static void runInGlobalDaemonPool(final Runnable r) { m_globalDaemonPool.run(r); }
  public static void runInGlobalNonDaemonPool(final Runnable r) { m_globalNonDaemonPool.run(r); }
  public AcsThreadPool() { this(true); }
  public AcsThreadPool(boolean isDaemon) { this(isDaemon, 10, 2, isDaemon ? TimeUnit.MINUTES : TimeUnit.SECONDS); }
  public AcsThreadPool(boolean isDaemon, int maxPoolSize, long keepAliveTime, TimeUnit unit) {
    m_isDaemon = isDaemon;
    final ThreadFactory threadFactory = m_isDaemon ? m_daemonFactory : m_nonDaemonFactory;
    // Example: the global non-daemon pool has no core threads, so tasks queue on one worker until
    // 80 wait, then threads grow to 40, then overflow threads start.
    m_pool = new ThreadPoolExecutor(m_isDaemon ? maxPoolSize / 2 : 0, maxPoolSize, keepAliveTime, unit, new LinkedBlockingQueue<Runnable>(80), threadFactory, new RejectionHandler());
    // Even the daemon pools' core threads end after idling for the keep-alive time, so an idle
    // pool can shrink to none.
    m_pool.allowCoreThreadTimeOut(true);
  }
  public void run(final Runnable r) { m_pool.execute(r); }
  public void shutdown() { m_pool.shutdown(); }
}
