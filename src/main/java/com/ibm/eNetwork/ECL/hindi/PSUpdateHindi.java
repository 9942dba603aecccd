/*
 * Builds a snapshot of a presentation space range for Hindi display. init widens the range to
 * whole rows and copies each plane whose bit is set in plane. computeHindi then blanks or keeps
 * text and numbers each position with a per-row counter. The counters are copied into the
 * presentation space's HindiPlane, and getUpdate clears bit 0 of UpdatePlane over the range.
 */
package com.ibm.eNetwork.ECL.hindi;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.PkgCapability;

public class PSUpdateHindi extends ECLPSUpdate
{
   /**
    * Position counter within the current row; it is reset to 0 at each row start and raised for
    * every position except the character types that share the previous position's number.
    */
   private int hindiCounter = 0;
   private ECLPS ps;

   /**
    * Rewrites TextUpdate[k] from the host-plane character only when capability 18 is supported,
    * text was requested, and the low three bits of exfield equal 1; session types other than 1, 2
    * and 4 leave the text as it is.
    */
   private void setHindiChar(char Char, char exfield, int k)
   {
      if (!PkgCapability.hasSupport(18) || (TextUpdate == null))
          return;

      if ((exfield & 7) == 1)
      {
         switch (sessiontype)
         {
            case 1:
            case 4:
               /* if we are hindi host and protected then space */
               if ((Char >= 0x6A && Char <= 0x6F) || /*  j-o */
                     (Char >= 0x79 && Char <= 0x7F) || /* 'y-0x7F' */
                     (Char == 0x86)) /* 0x86 */
                  TextUpdate[k] = ' ';
               else
                  TextUpdate[k] = Char;
               break;

            case 2:
               /* use the high byte only as there is realcode underneath */
               TextUpdate[k] = (char) (Char >> 8);
               break;
         }
      }
   }

   private void computeHindi(ECLPS ps, int columns, boolean hiddenField)
   {
      char tP[] = ps.TextPlane;
      char hP[] = ps.HostPlane;
      char eP[] = ps.ExfieldPlane;
      char fP[] = ps.FieldPlane;

      sessiontype = ps.getSessionType();
      int k, l;
      char Char;
      char exfield;

      HindiUpdate = new int[Length];
      // Because init aligns begin to a row start, this is always 1 and is reset to 0 at the first
      // position, so with cols=80 and begin=160 the first plain position gets counter 1.
      hindiCounter = (begin % columns) + 1;

      for (k = 0, l = begin; l <= end; l++, k++)
      {
         Char = getCharFromPlane(ps, hP, ps.historyHostPlane, l, false);
         getCharFromPlane(ps, tP, ps.historyTextPlane, l, false);
         exfield = getCharFromPlane(ps, eP, ps.historyExfieldPlane, l, false);

         if (l % columns == 0)
            hindiCounter = 0;

         // A nonzero field plane entry clears color and color attributes and keeps only the low
         // five bits of the extended field at that position.
         if (fP[l] != 0)
         {
            if (ColorUpdate != null)
               ColorUpdate[k] = 0x00;

            if (ColorAttributesUpdate != null)
               ColorAttributesUpdate[k] = 0x00;

            if (ExfieldUpdate != null)
               ExfieldUpdate[k] = (char) (ExfieldUpdate[k] & 0x1F);
         }

         // Text is kept only where extended-field mask 8 is set and the text plane holds a
         // character; otherwise a blank is shown and the position gets its own counter.
         if ((eP[l] & 8) != 0 && tP[l] != 0)
         {
            // TextUpdate is only written when the text plane was requested.
            if (TextUpdate != null)
               TextUpdate[k] = tP[l];

            // character types that share the position counter of the previous character
            switch (CodePage.getHindiCharType(tP[l]))
            {
               case 2:
               case 6:
               case 7:
               case 8:
               case 9:
                  HindiUpdate[k] = hindiCounter;
                  break;
               default:
                  HindiUpdate[k] = ++hindiCounter;
                  break;
            }
         }
         else
         {
            if (TextUpdate != null)
               TextUpdate[k] = ' ';
            HindiUpdate[k] = ++hindiCounter;
         }

         // Runs after the text choice above, so its replacement wins for matching fields.
         setHindiChar(Char, exfield, k);
      }
   }

   public PSUpdateHindi(short plane, boolean all, ECLPS ps)
   {
      super(plane, all, ps);
   }

   public PSUpdateHindi(int begin, int end, short plane, ECLPS ps)
   {
      this(begin, end, plane, ps, false);
   }

   public PSUpdateHindi(int begin, int end, short plane, ECLPS ps, boolean hiddenField)
   {
      super(begin, end, plane, ps, hiddenField);
   }

   public PSUpdateHindi(short plane, ECLPS ps)
   {
      super(plane, ps);
   }

   protected void init(short plane, boolean all, ECLPS ps, boolean getUpdate)
   {
      init(plane, all, ps, getUpdate, false);
   }

   protected void init(short plane, boolean all, ECLPS ps, boolean getUpdate, boolean hiddenField)
   {
      int l;
      char tP[] = ps.TextPlane, cP[] = ps.ColorPlane, fP[] = ps.ColorAttributesPlane;
      char gP[] = ps.FieldPlane, eP[] = ps.ExfieldPlane, dP[] = ps.DBCSPlane;
      char lP[] = ps.GridPlane, uP[] = ps.UpdatePlane;
      int hP[] = ps.HindiPlane;

      this.ps = ps;

      cursorRow = ps.GetCursorRow();
      cursorColumn = ps.GetCursorCol();
      cursorLinear = ps.GetCursorPos();
      int cols = ps.GetCols();

      if (all)
      {
         begin = 0;
         end = ps.GetSize() - 1;
      }
      else
      {
         // Widens a partial range to whole rows: with cols=80, begin=85 and end=100 become 80 and
         // 159, so Length is 80.
         begin = (begin / cols) * cols;
         end += (cols - (end % cols) - 1);
      }
      Length = end - begin + 1;

      // When Length is not positive, nothing is allocated and neither HindiPlane nor UpdatePlane
      // is touched.
      if (Length > 0)
      {
         // Unselected update arrays stay null, and computeHindi and setHindiChar check for null
         // before writing.
         if ((plane & 1) == 1)
         {
            TextUpdate = new char[Length];
            System.arraycopy(tP, begin, TextUpdate, 0, Length);
         }
         if ((plane & 2) == 2)
         {
            ColorUpdate = new char[Length];
            System.arraycopy(cP, begin, ColorUpdate, 0, Length);
         }
         if ((plane & 0x10) == 0x10)
         {
            FieldUpdate = new char[Length];
            System.arraycopy(gP, begin, FieldUpdate, 0, Length);
         }
         if ((plane & 0x200) == 0x200)
         {
            ColorAttributesUpdate = new char[Length];
            System.arraycopy(fP, begin, ColorAttributesUpdate, 0, Length);
         }
         if ((plane & 0x20) == 0x20)
         {
            ExfieldUpdate = new char[Length];
            System.arraycopy(eP, begin, ExfieldUpdate, 0, Length);
         }
         if ((plane & 4) == 4 && dP != null)
         {
            DBCSUpdate = new char[Length];
            System.arraycopy(dP, begin, DBCSUpdate, 0, Length);
         }
         if ((plane & 8) == 8 && lP != null)
         {
            GridUpdate = new char[Length];
            System.arraycopy(lP, begin, GridUpdate, 0, Length);
         }

         // Must follow the copies above, since it edits the text, color and extended-field update
         // arrays in place.
         computeHindi(ps, cols, hiddenField);

         if (hP != null)
         {
            System.arraycopy(HindiUpdate, 0, hP, begin, Length);
         }

         // Clears bit 0 of each UpdatePlane entry in the range and leaves the other bits as they
         // are.
         if (getUpdate)
         {
            for (l = begin; l <= end; l++)
               uP[l] = (char) (uP[l] & 0xFFFE);
         }
      }
   }
}
