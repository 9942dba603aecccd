/*
 * Carries the text and title of a macro message action to runtime listeners. Both values are fixed
 * when the event is built.
 */
package com.ibm.eNetwork.beans.HOD.event;

/** A message action of a macro: text and title to show. */
public class MacroMessageEvent extends HODEvent
{
   private String message;
   private String title;

   public MacroMessageEvent(Object source, String message, String title)
   {
      super(source);
      this.message = message;
      this.title = title;
   }

   public String getMessage() { return message; }
   public String getTitle() { return title; }
}
