package com.ibm.eNetwork.ECL.event;

/**
 * Indicates objects that report their progress in some operation (e.g.
 * a file transfer).
 *
 * @see ECLXferEvent
 * @see ECLProgressListener
 *
 */
public class ECLProgressEvent extends ECLEvent
{
  /**
   * This constant indicates the event will be the start of a progress
   * event's "event stream"
   */
  public static final int START    = 0;

  /**
   * This constant indicates the event will be the progress of a progress
   * event's "event stream"
   */
  public static final int PROGRESS = 1;

  /**
   * This constant indicates the event will be the end of a progress
   * event's "event stream"
   */
  public static final int END      = 2;

  /**
   * This constant indicates the progress event is a cancel event
   */
  public static final int CANCEL   = 3;

  private int           type;
  private long          unitsDone;
  private long          unitsToDo;

/**
 * This constructs the proper event type based on comparision of the
 * the unitsDone and unitsToDo params.
 *
 * This does NOT set the type to CANCEL, use the constructor
 * which takes specific event type.
 *
 * @param src The source object for this event.
 * @param unitsDone Number of data units completed so far
 * @param unitsToDo Total number of data units to do
 */
public ECLProgressEvent(Object src, long unitsDone, long unitsToDo)
{
  super(src);

  this.unitsDone = unitsDone;
  this.unitsToDo = unitsToDo;

  // Equality is tested before zero, so a 0-of-0 stream (nothing to transfer) is reported as END,
  // not START.
  if (unitsDone == unitsToDo)
    type = END;
  else if (unitsDone == 0)
    type = START;
  else
    type = PROGRESS;
}

/**
 * This constructs an event with an explicitly set event type.
 *
 * @param src the Source object for this event.
 * @param unitsDone Number of data units completed so far
 * @param unitsToDo Total number of data units to do.
 * @param type The event type to construct, one of <br>
 *     START <br>
 *     PROGRESS <br>
 *     END <br>
 *     CANCEL <br>
 *    See the constants for more information.
 */
public ECLProgressEvent(Object src, long unitsDone, long unitsToDo, int type)
{
  // The derived type is computed first and then overwritten, so the caller's type always wins,
  // even when it disagrees with the unit counts.
  this(src, unitsDone, unitsToDo);
  this.type = type;
}
/**
 * get the event type
 * @return the event type
 * @see #START
 * @see #PROGRESS
 * @see #END
 * @see #CANCEL
 */
public int GetType()
{
  return type;
}

/**
 * get the units done
 * @return number of data units completed so far
 */
public long GetUnitsDone()
{
  return unitsDone;
}

/**
 * get the units todo
 * @return number of data units to do in total
 */
public long GetUnitsToDo()
{
  return unitsToDo;
}
}
