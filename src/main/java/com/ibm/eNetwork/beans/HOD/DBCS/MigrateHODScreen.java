/*
 * Reads the migration file once, on first use, into a shared Properties object and answers every
 * query from it. A missing or unreadable file leaves that object empty, so the flag is false and
 * the font lookup falls back to derived sizes. Values are lists of integers separated by commas or
 * spaces, which ints turns into arrays.
 */
package com.ibm.eNetwork.beans.HOD.DBCS;

import com.ibm.eNetwork.HOD.common.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Screen font metrics carried over from an earlier emulator installation, for double byte
 * screens that must keep their old cell sizes. They are read from MigrateHODScreen.properties in
 * the user's configuration folder: "font.<point size>=width,height,ascent,descent,leading" and
 * "widths=..." / "heights=..." (the size tables, as the screen text keeps them). Without that
 * file no migration applies.
 */
public class MigrateHODScreen
{
   private static final String FILE = "MigrateHODScreen.properties";
   private static Properties settings;

   private MigrateHODScreen()
   {
   }

   private static synchronized Properties settings()
   {
      // The method is synchronized so that two first callers cannot both load the file; the result
      // stays cached for the life of the class.
      if (settings == null) {
         settings = new Properties();
         File f = new File(Environment.createEnvironment().getConfigObjectDir(), FILE);
         if (f.isFile()) {
            try (InputStream in = new FileInputStream(f)) {
               settings.load(in);
            } catch (IOException e) {
               // A failed read drops whatever was partly loaded, leaving no migration instead of
               // half of one.
               settings.clear();
            }
         }
      }
      return settings;
   }

   private static int[] ints(String s)
   {
      if (s == null)
         return null;
      // Commas and spaces both separate values: "8, 16,12" gives {8, 16, 12}.
      StringTokenizer st = new StringTokenizer(s, ", ");
      int[] r = new int[st.countTokens()];
      for (int i = 0; i < r.length; i++)
         r[i] = Integer.parseInt(st.nextToken());
      return r;
   }

   /** True when migrated metrics are there. */
   public static boolean getModifyHODSctreen()
   {
      Properties p = settings();
      return p.getProperty("widths") != null && p.getProperty("heights") != null;
   }

   /** Width, height, ascent, descent and leading of the cell for the point size. */
   public static int[] getModifyHODScreenFonts(int pointSize)
   {
      int[] m = ints(settings().getProperty("font." + pointSize));
      // An exact entry is used only if it holds all five values.
      if (m != null && m.length >= 5)
         return m;
      // the nearest size given
      int best = -1;
      for (java.util.Enumeration e = settings().propertyNames(); e.hasMoreElements();) {
         String k = (String) e.nextElement();
         if (k.startsWith("font.")) {
            int s = Integer.parseInt(k.substring(5));
            // The nearest size wins, and a tie keeps the one met first in the table's own order.
            // Asking for 12 with entries 10 and 16 picks 10.
            if (best < 0 || Math.abs(s - pointSize) < Math.abs(best - pointSize))
               best = s;
         }
      }
      // With no font entries at all, the cell is derived from the point size: 12 gives width 6,
      // height 14, ascent 12, descent 2 and leading 0.
      return best < 0 ? new int[] { pointSize / 2, pointSize + 2, pointSize, 2, 0 } : ints(settings().getProperty("font." + best));
   }

   public static int[] getModifyHODScreenWidth()
   {
      return ints(settings().getProperty("widths"));
   }

   public static int[] getModifyHODScreenHeight()
   {
      return ints(settings().getProperty("heights"));
   }
}
