/*
 * Carries one print job event value, a detail code and optional text. The source is whatever
 * object raised the event.
 */
package com.ibm.eNetwork.ECL.event;

/**
 * A change in a host print job: the event bits (error, printer ready, busy, canceling), a code
 * that details it and any text that goes with it (a file name, a message).
 */
public class ECLPrintJobEvent extends ECLEvent
{
  /**
   * The event constants are distinct bits, so a getEvent value can hold several of them and is
   * tested with a mask.
   */
  public static final int EHPE_PRINT_JOB_ERROR = 0x04;
  public static final int EHPE_PRINT_JOB_PRINTER_READY = 0x08;
  public static final int EHPE_PRINT_JOB_PRINTER_BUSY = 0x10;
  public static final int EHPE_PRINT_JOB_PRINTER_CANCELING = 0x40;

  private int event;
  private int code;
  private String extraInformation;

  public ECLPrintJobEvent(Object source, int event)
  {
    // Without details, the code is 0 and the text is empty rather than null.
    this(source, event, 0, "");
  }

  public ECLPrintJobEvent(Object source, int event, int code, String extraInformation)
  {
    super(source);
    this.event = event;
    this.code = code;
    this.extraInformation = extraInformation;
  }

  public int getEvent()
  {
    return event;
  }

  public int getEventCode()
  {
    return code;
  }

  public String getEventExtraInformation()
  {
    return extraInformation;
  }
}
