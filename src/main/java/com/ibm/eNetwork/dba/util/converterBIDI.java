/*
 * Reorders bidirectional strings between host and PC layouts with java.text.Bidi. The constructor
 * reads the four layout settings once into final flags. Each conversion passes through logical
 * order: visual input is first reordered to logical, then reordered again if the target is visual.
 * When both text type and orientation already agree, the string comes back unchanged.
 */
package com.ibm.eNetwork.dba.util;

import java.text.Bidi;
import java.util.Properties;

/**
 * Converts bidirectional text between the host's layout and the PC's. The host keeps visual
 * (display order) text unless its text type is LOGICAL; the PC keeps logical (reading order)
 * text unless its type is VISUAL. Properties: hostTextType / pcTextType (VISUAL or LOGICAL),
 * hostOrientation / pcOrientation (LEFTTORIGHT or RIGHTTOLEFT).
 */
public class converterBIDI
{
   private final boolean hostVisual;
   private final boolean pcVisual;
   private final boolean hostRTL;
   private final boolean pcRTL;

   public converterBIDI(Properties p)
   {
      // The host defaults to visual: any value other than LOGICAL, including none, sets
      // hostVisual. The host keys fall back to textType and textOrientation. The PC keys have no
      // fallback and default to logical and left to right.
      hostVisual = !"LOGICAL".equalsIgnoreCase(value(p, "hostTextType", "textType"));
      pcVisual = "VISUAL".equalsIgnoreCase(value(p, "pcTextType", null));
      hostRTL = "RIGHTTOLEFT".equalsIgnoreCase(value(p, "hostOrientation", "textOrientation"));
      pcRTL = "RIGHTTOLEFT".equalsIgnoreCase(value(p, "pcOrientation", null));
   }

   /**
    * Looks up key, then otherKey when key is absent; a null Properties gives null for every key.
    */
   private static String value(Properties p, String key, String otherKey)
   {
      String v = p == null ? null : p.getProperty(key);
      if (v == null && otherKey != null && p != null)
         v = p.getProperty(otherKey);
      return v;
   }

   /** Host layout to PC layout. */
   public String convert_LayoutH2P(String s)
   {
      return convert(s, hostVisual, hostRTL, pcVisual, pcRTL);
   }

   /** PC layout to host layout. */
   public String convert_LayoutP2H(String s)
   {
      return convert(s, pcVisual, pcRTL, hostVisual, hostRTL);
   }

   private static String convert(String s, boolean fromVisual, boolean fromRTL, boolean toVisual, boolean toRTL)
   {
      // Null, empty or same-layout input is returned as it is, which skips the Bidi analysis.
      if (s == null || s.length() == 0 || fromVisual == toVisual && fromRTL == toRTL)
         return s;
      String logical = fromVisual ? reorder(s, fromRTL) : s;
      return toVisual ? reorder(logical, toRTL) : logical;
   }

   /** Logical to visual order; the reordering is its own inverse for text without mixed runs. */
   private static String reorder(String s, boolean rtl)
   {
      Bidi bidi = new Bidi(s, rtl ? Bidi.DIRECTION_RIGHT_TO_LEFT : Bidi.DIRECTION_LEFT_TO_RIGHT);
      // Text that has no right-to-left run under the chosen base direction needs no reordering.
      if (bidi.isLeftToRight())
         return s;
      int runs = bidi.getRunCount();
      byte[] levels = new byte[runs];
      Integer[] objs = new Integer[runs];
      for (int i = 0; i < runs; i++) {
         levels[i] = (byte) bidi.getRunLevel(i);
         objs[i] = Integer.valueOf(i);
      }
      // reorderVisually permutes the run indices into display order according to their levels.
      Bidi.reorderVisually(levels, 0, objs, 0, runs);
      StringBuilder sb = new StringBuilder(s.length());
      for (int i = 0; i < runs; i++) {
         int r = objs[i].intValue();
         String run = s.substring(bidi.getRunStart(r), bidi.getRunLimit(r));
         // Odd levels are right to left, so such runs are also reversed character by character; a
         // single Hebrew word at level 1 is written back to front.
         if ((bidi.getRunLevel(r) & 1) != 0)
            run = new StringBuilder(run).reverse().toString();
         sb.append(run);
      }
      return sb.toString();
   }
}
