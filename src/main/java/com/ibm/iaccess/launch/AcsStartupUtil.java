/*
 * Holds a static buffer of early log events. addDelayedLog fills it, and the environment's logging
 * later copies it out through getDelayedLogs. After invalidateDelayedLogBuffer, further adds are
 * ignored. All three buffer methods synchronize on the class, so the list is only ever touched
 * under that lock. Caller frames are read from a fresh Throwable's stack trace by counting frames
 * upward.
 */
package com.ibm.iaccess.launch;

import com.ibm.iaccess.Copyright;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

/**
 * Start-up helpers that work before the environment and its logging exist: the caller frame of a
 * log call and the buffer of log events that arrive before logging is set up.
 */
@Copyright(Copyright.COPYRIGHT)
public class AcsStartupUtil
{
  /**
   * null after invalidateDelayedLogBuffer, and null means events are no longer collected.
   */
  private static List<Object> g_delayedLogs = new ArrayList<Object>();

  /**
   * A log event as the launcher knows it: where it came from, its level, its data and its time.
   */
  @Copyright(Copyright.COPYRIGHT)
  public static class AcsLaunchLogEvent
  {
    private final StackTraceElement m_frame;
    private final Level m_level;
    private final Object m_data;
    private final Date m_date;

    public AcsLaunchLogEvent(StackTraceElement callerStackElement, Level level, Object data)
    {
      m_frame = callerStackElement;
      m_level = level;
      m_data = data;
      // Stamps the time the event was created, not the time the buffer is read.
      m_date = new Date();
    }

    public AcsLaunchLogEvent(AcsLaunchLogEvent other)
    {
      // The copy keeps the original timestamp instead of taking a new one.
      m_frame = other.m_frame;
      m_level = other.m_level;
      m_data = other.m_data;
      m_date = other.m_date;
    }

    public StackTraceElement getStackFrame() { return m_frame; }
    public Level getLevel() { return m_level; }
    public Object getData() { return m_data; }
    public Date getDate() { return m_date; }

    @Override
    public String toString()
    {
      return m_level + " " + m_frame + " " + m_data; //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  /** The frame of the code that called the method which calls this. */
  public static StackTraceElement getCallerFrame()
  {
    return frameAbove(1);
  }

  /**
   * @param levelsUp 1 for the caller of the method which calls this, 2 for that caller's caller
   */
  public static StackTraceElement getCallerFrame(int levelsUp)
  {
    return frameAbove(levelsUp);
  }

  private static StackTraceElement frameAbove(int levelsUp)
  {
    // [0] this method, [1] getCallerFrame, [2] the method asking, [2 + n] n levels above it
    final StackTraceElement[] frames = new Throwable().getStackTrace();
    // For getCallerFrame(), levelsUp is 1, so the index is 3: the caller of whichever method
    // called getCallerFrame. If the stack is shorter, the result is null.
    final int i = 2 + levelsUp;
    return i < frames.length ? frames[i] : null;
  }

  /**
   * Keeps an event (or any object, logged at CONFIG level) until the environment's logging takes
   * the buffer through {@link #getDelayedLogs()}.
   */
  public static synchronized void addDelayedLog(Object event)
  {
    if (null == g_delayedLogs) {
      return;
    }
    // The frame comes from getCallerFrame inside this method, so it records the code that called
    // addDelayedLog, such as AcsLaunchPad.getPluginClassNames. A ready-made event is kept as it
    // is. A Throwable is wrapped at FINE and any other object at CONFIG.
    g_delayedLogs.add(event instanceof AcsLaunchLogEvent ? event
        : new AcsLaunchLogEvent(getCallerFrame(), event instanceof Throwable ? Level.FINE : Level.CONFIG, event));
  }

  public static synchronized List<Object> getDelayedLogs()
  {
    // Returns a copy, so callers can iterate without holding the class lock. After invalidation
    // the result is an empty list.
    return null == g_delayedLogs ? new ArrayList<Object>() : new ArrayList<Object>(g_delayedLogs);
  }

  /** Drops the buffer; later events are no longer kept. */
  public static synchronized void invalidateDelayedLogBuffer()
  {
    // Events added after this are dropped silently, and getDelayedLogs returns empty lists from
    // then on.
    g_delayedLogs = null;
  }
}
