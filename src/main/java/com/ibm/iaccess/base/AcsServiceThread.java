/*
 * A singleton daemon thread wakes every ten seconds to watch the JVM and write diagnostic dumps
 * through AcsDumpManager. When running internally, it counts threads whose names start with
 * "AWT-EventQueue-" and dumps when two or more exist and the count has changed. It then asks the
 * platform ThreadMXBean for deadlocked threads and dumps their ids. After one deadlock report, an
 * unsupported check, or a check slower than ten seconds, it stops testing. Last, it polls the
 * backing store for a dump request id and dumps once for each new nonzero id.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.util.Date;

@Copyright(
   "Licensed Materials - Property of IBM\n5733-XJ1\n"
+   "(C) Copyright IBM Corp. 2012, 2017.\n"
+   "All Rights Reserved.\n"
+   "US Government Users Restricted Rights - Use, duplication or disclosure "
+   "restricted by GSA ADP Schedule Contract with IBM Corp.\n"
)
final class AcsServiceThread extends AcsDaemonThread {
    /** number of EDTs at one point in time. */
    private int m_numEDTs = 0;
    private final ThreadMXBean m_threadMxBean;
    /**
     * Created eagerly when the class loads, so the constructor's backing-store read happens then.
     */
    private static final AcsServiceThread m_instance = new AcsServiceThread();
    public static AcsServiceThread getInstance() {
        return m_instance;
    }
    private int m_timesComplainedAboutBackingStore = 0;
    private long m_currentDumpRequestId = 0L;
    /** Even if the deadlock test throws an UnsupportedOperationException, make sure not to retry */
    private boolean m_shouldSkipDeadLockTest = false;
    /**
     * Volatile so a value written through setLastDumpRequestId from another thread is seen by the
     * loop.
     */
    private volatile long m_lastDumpRequestId;
    void setLastDumpRequestId(long lastDumpRequestId) {
        m_lastDumpRequestId = lastDumpRequestId;
    }
    private AcsServiceThread() {
        super("Service Thread");
        // Starting from the stored id means a request already present at startup does not cause a
        // dump on the first pass.
        m_lastDumpRequestId = AcsDumpManager.getCurrentRequestIdFromBackingStore(false);
        m_threadMxBean = ManagementFactory.getThreadMXBean();
    }
    @Override
    public void run() {
        while (true) {
            tryToSleep(10000L);
            if (AcsBaseUtilities.isRunningInternal()) {
                int numEDTs = getNumberOfEDTs();
                // With counts 1, 2, 2, 3 over four passes, only the 2 and the 3 dump. If the count
                // falls to 1 and returns to 2, m_numEDTs is still 2, so no dump follows.
                if (numEDTs >= 2 && m_numEDTs != numEDTs) {
                    m_numEDTs = numEDTs;
                    try {
                        AcsDumpManager.dumpImmed("edt", "Another EDT has been created!", false);
                    } catch (IOException e) {
                        AcsLogUtil.logSevere(e);
                    }
                }
            }
            AcsTimeElapsedCalculator timeElapsedCalculator = new AcsTimeElapsedCalculator();
            long[] ids = null;
            try {
                // findDeadlockedThreads returns null when no thread is deadlocked, so a null here
                // means nothing to report.
                ids = m_shouldSkipDeadLockTest ? null : m_threadMxBean.findDeadlockedThreads();
                
                //fail safe: stop running the test if it takes too long
                if (10 < timeElapsedCalculator.timeSince().getTotalSeconds()) {
                    // Only later passes are skipped; an id array from this slow call is still
                    // reported below.
                    m_shouldSkipDeadLockTest = true;
                }
            } catch (UnsupportedOperationException e) {
                AcsLogUtil.logConfig(e);
                m_shouldSkipDeadLockTest = true;
            }
            if (null != ids) {
                StringBuilder sb = new StringBuilder();
                sb.append("The following threads seem to be deadlocked: "); //$NON-NLS-1$
                for (long id : ids) {
                    sb.append(Long.toString(id)).append(", "); //$NON-NLS-1$
                }
                try {
                    AcsDumpManager.dumpImmed("deadlock", sb.toString(), false); //$NON-NLS-1$
                } catch (IOException e) {
                    AcsLogUtil.logSevere(e);
                }
                // Set so the same deadlock is not dumped again every ten seconds.
                m_shouldSkipDeadLockTest = true;
                System.err.println("Deadlock!");
            }
            
            m_currentDumpRequestId = AcsDumpManager.getCurrentRequestIdFromBackingStore(true);
            // A nonzero last id followed by a zero read suggests the store could not be read. The
            // counter check allows the warning 21 times, for counts 0 through 20.
            if (0 != m_lastDumpRequestId && 0 == m_currentDumpRequestId) {
                if (m_timesComplainedAboutBackingStore <= 20) {
                    AcsLogUtil.logWarning("Issue with backing store! (BackingStoreException likely)"); //$NON-NLS-1$
                    m_timesComplainedAboutBackingStore++;
                }
            }
            // With last 5 and current 6, a dump is written and last becomes 6. On IOException last
            // is unchanged, so the next pass tries again.
            if (0 != m_currentDumpRequestId && m_currentDumpRequestId != m_lastDumpRequestId) {
                try {
                    AcsDumpManager.dumpImmed("user_req", AcsBaseUtilities.toStringUS(new Date()) //$NON-NLS-1$
                            + " User has requested a dump " //$NON-NLS-1$
                            + m_currentDumpRequestId
                            + ":"
                            + m_lastDumpRequestId,
                            0 == m_currentDumpRequestId % 10
                            );
                    m_lastDumpRequestId = m_currentDumpRequestId;
                } catch (IOException e) {
                    AcsLogUtil.logSevere(e);
                }
            }
        }
    }
    private int getNumberOfEDTs() {
        // activeCount is only an estimate. enumerate fills at most ts.length slots and returns the
        // real fill count n, so threads started in between can be missed.
        Thread[] ts = new Thread[Thread.activeCount()];
        int n = Thread.enumerate(ts);
        int numEDTs = 0;
        for (int i = 0; i < n; i++) {
            if (ts[i].getName().startsWith("AWT-EventQueue-")) { //$NON-NLS-1$
                numEDTs++;
            }
        }
        return numEDTs;
    }

}
