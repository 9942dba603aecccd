/*
 * Adds static helpers for right-to-left display to the screen text renderer: reversing each row of
 * a cell buffer in a copy, reversing strings, and recognising web and mail addresses. The
 * constructors only pass their arguments on.
 */
package com.ibm.eNetwork.beans.HOD.BIDI;

import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenText;
import java.awt.Component;

/**
 * Screen text of sessions with bidirectional (Arabic, Hebrew) code pages, and the helpers for
 * text shown right to left: lines and strings reversed, URL and mail address tests.
 */
public class ScreenTextBIDI extends ScreenText
{
   public ScreenTextBIDI(Screen screen, Component component)
   {
      super(screen, component);
   }

   public ScreenTextBIDI(Screen screen, Component component, ColorRemapModel colorRemapModel, BlinkRemapModel blinkRemapModel)
   {
      super(screen, component, colorRemapModel, blinkRemapModel);
   }

   /** Each line of cols cells reversed, for rows lines. */
   public static int[] reverseLines(int[] buffer, int rows, int cols)
   {
      // Works on a copy, so the caller's buffer stays unchanged. The buffer must hold at least
      // rows*cols cells; cells beyond that are copied unchanged. Example with cols 5: cells 0..4
      // become 4,3,2,1,0, and the middle cell stays in place.
      int[] r = new int[buffer.length];
      System.arraycopy(buffer, 0, r, 0, buffer.length);
      for (int row = 0; row < rows; row++) {
         int base = row * cols;
         for (int c = 0; c < cols / 2; c++) {
            int t = r[base + c];
            r[base + c] = r[base + cols - 1 - c];
            r[base + cols - 1 - c] = t;
         }
      }
      return r;
   }

   public static char[] reverseLines(char[] buffer, int rows, int cols)
   {
      char[] r = new char[buffer.length];
      System.arraycopy(buffer, 0, r, 0, buffer.length);
      for (int row = 0; row < rows; row++) {
         int base = row * cols;
         for (int c = 0; c < cols / 2; c++) {
            char t = r[base + c];
            r[base + c] = r[base + cols - 1 - c];
            r[base + cols - 1 - c] = t;
         }
      }
      return r;
   }

   public static String reverseString(String s)
   {
      // StringBuilder.reverse keeps surrogate pairs in order, so characters outside the basic
      // plane survive reversal.
      return s == null ? null : new StringBuilder(s).reverse().toString();
   }

   /** A web address: starts with a scheme (http://, https://, ftp://) or www. */
   public static boolean isURL(String s)
   {
      if (s == null)
         return false;
      String t = s.trim().toLowerCase();
      return t.startsWith("http://") || t.startsWith("https://") || t.startsWith("ftp://") || t.startsWith("www.");
   }

   /** A mail address: name@domain.tld. */
   public static boolean isEmail(String s)
   {
      return s != null && s.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
   }
}
