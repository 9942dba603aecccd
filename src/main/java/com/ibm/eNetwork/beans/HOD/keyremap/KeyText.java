/*
 * Thin wrappers that return the platform KeyEvent text for a key code or a modifier mask,
 * unchanged and without caching.
 */
package com.ibm.eNetwork.beans.HOD.keyremap;

import java.awt.event.KeyEvent;

/** Names of keys and modifier combinations as the platform shows them. */
public class KeyText
{
   private KeyText()
   {
   }

   public static String getKeyText(int keyCode)
   {
      return KeyEvent.getKeyText(keyCode);
   }

   public static String getKeyModifiersText(int modifiers)
   {
      return KeyEvent.getKeyModifiersText(modifiers);
   }
}
