/*
 * Adds the shared keypad actions and special characters to a session type's function table, with
 * each new entry mapped to an empty string. An entry the table already has is left as it is.
 */
package com.ibm.eNetwork.beans.HOD.keyremap;

import java.util.Hashtable;

/**
 * Functions shared by the function lists of the session types: the actions the pop-up keypad
 * offers and the special characters a key may be mapped to. An entry a session type already has
 * keeps its own flags.
 */
public class Functions
{
   private static final String[] POPPAD = {
      "[copy]", "[cut]", "[paste]", "[pastenext]", "[print]", "[reset]", "[clear]", "[sysreq]", "[attn]",
      "[help]", "[erinp]", "[eraseeof]", "[fldext]", "[field+]", "[field-]", "[home]", "[tab]", "[backtab]",
      "[newline]", "[dup]", "[fieldmark]", "[pa1]", "[pa2]", "[pa3]"
   };

   /**
    * Written as Unicode escapes so that the source encoding cannot change which characters are
    * added.
    */
   private static final String[] CHARACTERS = {
      "\u00a2", "\u00a3", "\u00a5", "\u00ac", "\u00a6", "\u00a7", "\u00b0", "\u00b1", "\u00b5", "\u00b6",
      "\u00bc", "\u00bd", "\u00be", "\u00e0", "\u00e7", "\u00e8", "\u00e9", "\u00f1", "\u00fc", "\u20ac"
   };

   private Functions()
   {
   }

   public static void putPoppadFunctions(Hashtable list)
   {
      // Because containsKey is checked first, running either method twice, or after the session's
      // own entries were added, changes nothing.
      for (int i = 0; i < POPPAD.length; i++)
         if (!list.containsKey(POPPAD[i]))
            list.put(POPPAD[i], "");
   }

   public static void putCharacters(Hashtable list)
   {
      for (int i = 0; i < CHARACTERS.length; i++)
         if (!list.containsKey(CHARACTERS[i]))
            list.put(CHARACTERS[i], "");
   }
}
