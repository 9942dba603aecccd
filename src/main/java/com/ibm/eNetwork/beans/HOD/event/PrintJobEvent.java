/*
 * Holds the print job event, its detail code and its extra text, all fixed at construction. The
 * numbers are stored without any range check.
 */
package com.ibm.eNetwork.beans.HOD.event;

/**
 * State of a host print job: the event, a code that details it and extra text.
 */
public class PrintJobEvent extends HODEvent
{
   private int event;
   private int eventCode;
   private String extra;

   public PrintJobEvent(Object source, int event, int eventCode, String extra)
   {
      super(source);
      this.event = event;
      this.eventCode = eventCode;
      this.extra = extra;
   }

   public int getEvent() { return event; }
   public int getEventCode() { return eventCode; }
   public String getEventExtraInformation() { return extra; }
}
