/*
 * Carries one printer status code from the constants below and the printer name. The accessors use
 * the plain names status and name.
 */
package com.ibm.eNetwork.ECL.event;

/**
 * A status change of the printer a VT session prints to: STARTED (1), STOPPED (2),
 * COMPLETE (3) or ERROR (4), with the printer's name.
 */
public class VTPrinterEvent extends ECLEvent
{
  public static final int STARTED = 1;
  public static final int STOPPED = 2;
  public static final int COMPLETE = 3;
  public static final int ERROR = 4;

  private int status;
  private String name;

  public VTPrinterEvent(Object source, int status, String name)
  {
    super(source);
    this.status = status;
    this.name = name;
  }

  public int status()
  {
    return status;
  }

  public String name()
  {
    return name;
  }
}
