/*
 * Decides from the JVM's default locale alone, through one static method on a class that cannot be
 * instantiated.
 */
package com.ibm.eNetwork.dba;

import java.util.Locale;

/** Whether the system's language is written right to left (Arabic, Hebrew). */
public class BIDIoption
{
   private BIDIoption()
   {
   }

   public static boolean isBIDISystem()
   {
      // Hebrew is tested both as iw, the code older Java returns, and as he.
      String language = Locale.getDefault().getLanguage();
      return "ar".equals(language) || "iw".equals(language) || "he".equals(language);
   }
}
