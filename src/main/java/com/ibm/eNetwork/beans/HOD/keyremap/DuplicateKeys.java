/*
 * Answers which key codes have a twin on the keyboard and builds the separate code used for the
 * left or pad copy. One shared instance serves every query; key strings are split with Data's
 * helpers.
 */
package com.ibm.eNetwork.beans.HOD.keyremap;

import java.awt.event.KeyEvent;

/**
 * Keys that are on the keyboard twice with the same key code: the left and right modifiers,
 * and the keys of the numeric pad that are also on the main keyboard. The left or numeric pad
 * copy gets a key code of its own (the code plus 0x01000000 for a left modifier, plus
 * 0x02000000 for a pad key) so that it can be mapped apart.
 */
public class DuplicateKeys
{
   public static final int JAVA_LOCATION_LEFT = KeyEvent.KEY_LOCATION_LEFT;
   public static final int JAVA_LOCATION_NUMPAD = KeyEvent.KEY_LOCATION_NUMPAD;

   /**
    * A worked example: VK_SHIFT (16) plus LEFT_OFFSET (16777216) gives 16777232, and VK_ENTER (10)
    * plus NUMPAD_OFFSET (33554432) gives 33554442.
    */
   public static final int LEFT_OFFSET = 0x01000000;
   public static final int NUMPAD_OFFSET = 0x02000000;

   public static final int[] modifierDupKeys = { KeyEvent.VK_SHIFT, KeyEvent.VK_CONTROL, KeyEvent.VK_ALT };

   public static final int[] mainNumpadDupKeys = {
      KeyEvent.VK_ENTER, KeyEvent.VK_HOME, KeyEvent.VK_END, KeyEvent.VK_PAGE_UP, KeyEvent.VK_PAGE_DOWN,
      KeyEvent.VK_UP, KeyEvent.VK_DOWN, KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT, KeyEvent.VK_INSERT, KeyEvent.VK_DELETE
   };

   /**
    * Created once when the class loads. The class holds no state beyond its constants, so this
    * single instance is always the one returned.
    */
   private static final DuplicateKeys instance = new DuplicateKeys();

   private DuplicateKeys()
   {
   }

   public static DuplicateKeys getInstance()
   {
      return instance;
   }

   private static boolean in(int[] a, int code)
   {
      for (int i = 0; i < a.length; i++)
         if (a[i] == code)
            return true;
      return false;
   }

   public boolean isDuplicateKey(int keyCode)
   {
      // True for shift, control and alt, and for the eleven keys found on both the pad and the
      // main keyboard. For example, 10 (VK_ENTER) is a duplicate and 65 (VK_A) is not.
      return in(modifierDupKeys, keyCode) || in(mainNumpadDupKeys, keyCode);
   }

   /**
    * The key code in a key code string ("10", as Data.parseMapFile passes it) or in a key name
    * with its modifier prefix ("B10"); -1 when there is none.
    */
   private static int keyCodeOf(String s)
   {
      if (s == null || s.length() == 0)
         return -1;
      try {
         // A leading digit means a plain code string; anything else has its code part taken by
         // Data.getKeyCodeStr. Any runtime failure, such as "10x" or a null returned from Data,
         // becomes -1.
         return Character.isDigit(s.charAt(0)) ? Integer.parseInt(s) : Integer.parseInt(Data.getKeyCodeStr(s));
      } catch (RuntimeException e) {
         return -1;
      }
   }

   /** For a key code string ("10") or a key name with its prefix ("B10"). */
   public boolean isDuplicateKey(String keyCodeStr)
   {
      int code = keyCodeOf(keyCodeStr);
      // The -1 from an unparsable string fails the first test, so bad input is never treated as a
      // duplicate.
      return code >= 0 && isDuplicateKey(code);
   }

   /** The key code of the left / numeric pad copy of the key. */
   public String getDuplicateKeyCodeStr(int keyCode)
   {
      // Any code outside the modifier list gets the pad offset. For example, VK_CONTROL (17) gives
      // "16777233" and VK_ENTER (10) gives "33554442".
      return String.valueOf((in(modifierDupKeys, keyCode) ? LEFT_OFFSET : NUMPAD_OFFSET) + keyCode);
   }

   /** The key name of the other copy: same modifier prefix, the copy's key code. */
   public String getDuplicateHashKey(String hashKey)
   {
      // The code part must be numeric, or Integer.parseInt throws NumberFormatException. The
      // prefix is kept, so "B10" becomes "B33554442".
      return Data.getHashKeyPrefix(hashKey) + getDuplicateKeyCodeStr(Integer.parseInt(Data.getKeyCodeStr(hashKey)));
   }

   /**
    * True when the pad copy of the key has a function of its own in sessions of the given type:
    * a VT (type 3) keypad sends its own codes for the pad keys. Takes a key code string or a key
    * name.
    */
   public boolean hasUniqueDuplicate(String hashKey, int sessionType)
   {
      // Every other session type returns false at once. For type 3, the -1 from an unparsable key
      // is in no list, so the result is false.
      if (sessionType != 3)
         return false;
      return in(mainNumpadDupKeys, keyCodeOf(hashKey));
   }
}
