/*
 * Carries a string of key mnemonics to be sent. The two-argument constructor stores no key event,
 * so getKeyEvent can return null and callers must check for it.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.awt.event.KeyEvent;

/**
 * Keys to send to the host, in the mnemonic form (for example "[enter]"), with the key event
 * that caused them if any.
 */
public class SendKeyEvent extends HODEvent
{
   private String keys;
   private KeyEvent keyEvent;

   public SendKeyEvent(Object source, String keys, KeyEvent keyEvent)
   {
      super(source);
      this.keys = keys;
      this.keyEvent = keyEvent;
   }

   public SendKeyEvent(Object source, String keys)
   {
      this(source, keys, null);
   }

   public String getKeys() { return keys; }
   public KeyEvent getKeyEvent() { return keyEvent; }
}
