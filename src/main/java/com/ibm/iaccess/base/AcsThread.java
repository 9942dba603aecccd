package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.util.concurrent.atomic.AtomicLong;

@Copyright

public class AcsThread extends Thread implements AcsConstants {
    /**
     * Shared by all AcsThread names across the process; starts at 1 and never resets, so suffixes
     * stay unique until the long wraps.
     */
    private static AtomicLong m_tidCounter = new AtomicLong(1L);
    private static String maybeAppendTid(String name) {
      // A number is appended only when the name ends with '-'. For example, "AcsPool-" becomes
      // "AcsPool-7". Other names are kept as given, and an empty name is left alone rather than
      // indexed.
      if (0 < name.length() && '-' == name.charAt(name.length()-1)) {
        final long val = m_tidCounter.getAndIncrement();
        name += val;
      }
      return name;
    }
    protected static String getDefaultThreadName(boolean isDaemon) {
      return maybeAppendTid(isDaemon ? "AcsDaemon-" : "AcsThread-"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Allocate a new <code>AcsThread</code> with a default name.
     * 
     * @see java.lang.Thread#Thread()
     */
    public AcsThread() {
      this(getDefaultThreadName(false));
    }

    /**
     * Allocate a new <code>AcsThread</code> with a default name.
     * 
     * @param target the object whose <code>run</code> method is called.
     * @see java.lang.Thread#Thread(Runnable)
     */
    public AcsThread(Runnable target) {
      this(target, getDefaultThreadName(false));
    }

    /**
     * Allocate a new <code>AcsThread</code>.
     * 
     * @param name the name of the new thread.
     * @see java.lang.Thread#Thread(String)
     */
    public AcsThread(String name) {
      super(maybeAppendTid(name));
    }

    /**
     * Allocate a new <code>AcsThread</code> with a default name that belongs to the specified thread group.
     * 
     * @param group the thread group (may be <code>null</code>)
     * @param target the object whose <code>run</code> method is called.
     * @see java.lang.Thread#Thread(ThreadGroup, Runnable)
     */
    public AcsThread(ThreadGroup group, Runnable target) {
      this(group, target, getDefaultThreadName(false));
    }

    /**
     * Allocate a new <code>AcsThread</code> that belongs to the specified thread group.
     * 
     * @param group the thread group (may be <code>null</code>)
     * @param name the name of the new thread.
     * @see java.lang.Thread#Thread(ThreadGroup, String)
     */
    public AcsThread(ThreadGroup group, String name) {
      super(group, maybeAppendTid(name));
    }

    /**
     * Allocate a new <code>AcsThread</code> object.
     * 
     * @param target the object whose <code>run</code> method is called.
     * @param name the name of the new thread.
     * @see java.lang.Thread#Thread(Runnable, String)
     */
    public AcsThread(Runnable target, String name) {
      super(target, maybeAppendTid(name));
    }
    
    /**
     * Allocate a new <code>AcsThread</code> object that belongs to the specified thread group.
     * 
     * @param group   the thread group (may be <code>null</code>)
     * @param target  the object whose <code>run</code> method is called.
     * @param name    the name of the new thread.
     * @see java.lang.Thread#Thread(ThreadGroup, Runnable, String)
     */
    public AcsThread(ThreadGroup group, Runnable target, String name) {
        super(group, target, maybeAppendTid(name));
    }

    /**
     * Allocate a new <code>AcsThread</code> object that belongs to the specified thread group.
     * 
     * @param group  the thread group (may be <code>null</code>)
     * @param target the object whose <code>run</code> method is called.
     * @param name   the name of the new thread.
     * @param stackSize the desired stack size, or zero to use the platform default size
     * @see java.lang.Thread#Thread(ThreadGroup, Runnable, String, long)
     */
    public AcsThread(ThreadGroup group, Runnable target, String name, long stackSize) {
      super(group, target, maybeAppendTid(name), stackSize);
    }

    /**
     * Override to do trace.
     */    
    @Override public synchronized void start() {
      AcsLogUtil.logFine("Thread starting: "+getName()+" as "+getId()+"#"); //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
      super.start();
    }
    /**
     * Sleep for the indicated number of milliseconds.  Eat and ignore
     * interruptions.
     * IMPORTANT! The elapsed time may be much less that the time specified in milliseconds. This is because
     * of the AcsTimeElapsedCalculator.
     */
    protected void tryToSleep(long milliseconds) {
        AcsTimeElapsedCalculator tec = new AcsTimeElapsedCalculator();
        for (long millis = milliseconds; ;) { 
            // Sleep only breaks out of the loop when it completes without interruption; an
            // interrupt falls through to recompute the time still owed.
            try { sleep(millis); break; } catch (java.lang.InterruptedException ie) { /*deliberately ignored */ } //repeat sleep only if interrupted after full sleep time has not elapsed
            // timeSince is subtracted from the remaining time on every pass. If it measures from
            // when the calculator was created, the elapsed time is counted more than once, which
            // is why the total sleep can be shorter than requested.
            millis -= tec.timeSince().getTotalMillis();
            if (0L >= millis) break;
        }
    }
    
    /**
     * Override to do extra trace.
     */    
    @Override public void interrupt() {
      AcsLogUtil.logFine("Thread '" + this + "' being interrupted by thread '" + Thread.currentThread() + "'");
      // The exception is created only so its stack trace records who called interrupt; it is never
      // thrown.
      AcsLogUtil.logFine(new RuntimeException("Logging interrupting thread stack trace"));
      super.interrupt();
    }
}
