/*
 * Measures a span from a fixed millisecond starting point to now, to a deadline, or to another
 * calculator's starting point, and wraps the result in TimeElapsed, which splits it into days,
 * hours, minutes and seconds for display. The starting point never changes once set, so a
 * calculator can be read many times and passed between callers. A starting point of Long.MIN_VALUE
 * marks a time never taken; only toDateString checks for it, so other callers should test
 * isInvalidTimestamp before computing spans from such a value.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.util.Date;

/**
 * Measures the time since a starting point (by default, when it was made).
 */
@Copyright()
public class AcsTimeElapsedCalculator
{
  /** Marks a time that was never taken. */
  public static final AcsTimeElapsedCalculator INVALID_TIMESTAMP = new AcsTimeElapsedCalculator(Long.MIN_VALUE);

  private final long m_start;

  public AcsTimeElapsedCalculator()
  {
    this(System.currentTimeMillis());
  }

  /**
   * @param startMillis the starting point, in milliseconds since 1970
   */
  public AcsTimeElapsedCalculator(long startMillis)
  {
    m_start = startMillis;
  }

  public AcsTimeElapsedCalculator(Date start)
  {
    // A null date falls back to now, so the span starts at zero instead of throwing.
    this(null == start ? System.currentTimeMillis() : start.getTime());
  }

  public TimeElapsed timeSince()
  {
    return new TimeElapsed(System.currentTimeMillis() - m_start);
  }

  /**
   * The time from the other starting point to this one.
   */
  public TimeElapsed timeSince(AcsTimeElapsedCalculator earlier)
  {
    // Positive when this starting point is later than the earlier one's.
    return new TimeElapsed(m_start - earlier.m_start);
  }

  /**
   * The time left until millis after the starting point (negative once it has passed).
   */
  public TimeElapsed timeUntil(int millis)
  {
    // Example: start 1000, millis 500, now 1200 gives 300 left; now 1600 gives -100.
    return new TimeElapsed(m_start + millis - System.currentTimeMillis());
  }

  public boolean isInvalidTimestamp()
  {
    return Long.MIN_VALUE == m_start;
  }

  /**
   * The seconds since the starting point, with milliseconds, e.g. "12.034".
   */
  public String elapsedString()
  {
    final long ms = timeSince().getTotalMillis();
    // Example: 12034 ms gives "12.034"; the remainder is made positive so a negative span shows
    // its sign only once.
    return String.format("%d.%03d", ms / 1000, Math.abs(ms % 1000)); //$NON-NLS-1$
  }

  /**
   * The starting point as a date and time.
   */
  public String toDateString()
  {
    return isInvalidTimestamp() ? "-" : AcsBaseUtilities.toStringUS(new Date(m_start)); //$NON-NLS-1$
  }

  /**
   * Describes how far the starting point (a clock reading of the other side) is off from now (a
   * reading of our clock, named by label), e.g. "client clock is 2 minutes 3 seconds behind
   * host.example".
   */
  public String getClockSkewString(Date now, String label, String otherSide)
  {
    final long diff = now.getTime() - m_start;
    // The span is made positive for the text, and the sign of diff alone picks "ahead of" or
    // "behind"; equal readings count as ahead. Example: diff 123000 gives "2 minutes 3.000 seconds
    // ahead of".
    final TimeElapsed te = new TimeElapsed(Math.abs(diff));
    return String.format("%s clock is %s %s %s", label, te, diff >= 0 ? "ahead of" : "behind", otherSide); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  /**
   * A length of time.
   */
  @Copyright()
  public static class TimeElapsed
  {
    private final long m_millis;

    public TimeElapsed(long millis)
    {
      m_millis = millis;
    }

    public long getTotalMillis()
    {
      return m_millis;
    }

    /**
     * Each total truncates toward zero, so 59999 ms is 59 seconds and 0 minutes.
     */
    public long getTotalSeconds()
    {
      return m_millis / 1000L;
    }

    public long getTotalMinutes()
    {
      return m_millis / 60000L;
    }

    public long getTotalHours()
    {
      return m_millis / 3600000L;
    }

    public long getTotalDays()
    {
      return m_millis / 86400000L;
    }

    public boolean isElapsedTimeAtLeast(long millis)
    {
      return m_millis >= millis;
    }

    @Override
    public String toString()
    {
      final StringBuilder sb = new StringBuilder();
      // Days, hours and minutes are left out when zero, seconds always appear. Example: 90061001
      // ms gives "1 days 1 hours 1 minutes 1.001 seconds", and 2500 ms gives "2.500 seconds".
      if (0 != getTotalDays())
        sb.append(getTotalDays()).append(" days "); //$NON-NLS-1$
      if (0 != getTotalHours() % 24)
        sb.append(getTotalHours() % 24).append(" hours "); //$NON-NLS-1$
      if (0 != getTotalMinutes() % 60)
        sb.append(getTotalMinutes() % 60).append(" minutes "); //$NON-NLS-1$
      sb.append(getTotalSeconds() % 60).append('.').append(String.format("%03d", m_millis % 1000)).append(" seconds"); //$NON-NLS-1$ //$NON-NLS-2$
      return sb.toString();
    }
  }
}
