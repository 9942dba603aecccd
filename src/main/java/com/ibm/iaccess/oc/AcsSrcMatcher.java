/*
 * Turns a reference code into a pattern and text pair. It loads the properties file once, lazily,
 * then tests the trimmed code against every key. A key matches when it has the same length as the
 * code and each position is either '*' or the same letter, ignoring case. If no key matches, the
 * pair is the code paired with itself.
 */
package com.ibm.iaccess.oc;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsPair;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

/**
 * Finds the description of a system reference code. The descriptions are read from
 * AcsSrcMatcher.properties beside this class: each key is a code, where '*' stands for any one
 * character (for example A900*500=...). A code without a description gets its own text back.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public final class AcsSrcMatcher
{
   private static Properties g_texts;

   private AcsSrcMatcher()
   {
   }

   /**
    * Synchronized, so threads that call it at the same time on first use load the file only once.
    * If the load fails, the empty or partly filled Properties stays cached and the file is never
    * read again.
    */
   private static synchronized Properties getTexts()
   {
      if (null == g_texts)
      {
         g_texts = new Properties();
         try (InputStream in = AcsSrcMatcher.class.getResourceAsStream("AcsSrcMatcher.properties")) //$NON-NLS-1$
         {
            if (null != in) g_texts.load(in);
         }
         catch (IOException e)
         {
            // no descriptions; codes are shown as they are
         }
      }
      return g_texts;
   }

   /** The pattern that matched and the description, or the code and itself. */
   public static AcsPair<String, String> getSrcText(String src)
   {
      // A null code becomes the empty string, which can only match an empty key.
      final String code = null == src ? "" : src.trim(); //$NON-NLS-1$
      // Properties iterates in hash order. When several keys match one code, whichever comes first
      // wins, and that order is not defined.
      for (Map.Entry<Object, Object> e : getTexts().entrySet())
      {
         final String pattern = (String) e.getKey();
         if (pattern.length() != code.length()) continue;
         boolean match = true;
         // Example: pattern A900*500 and code a9001500 both have length 8. Position 4 is '*', and
         // every other position is equal once upper-cased, so the pair is (A900*500, its text).
         for (int i = 0; match && i < code.length(); ++i)
            match = '*' == pattern.charAt(i) || Character.toUpperCase(pattern.charAt(i)) == Character.toUpperCase(code.charAt(i));
         if (match) return new AcsPair<String, String>(pattern, (String) e.getValue());
      }
      // Example: " B1234567 " with no matching key gives ("B1234567", "B1234567"), with the spaces
      // trimmed.
      return new AcsPair<String, String>(code, code);
   }
}
