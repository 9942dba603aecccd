/*
 * Pairs a fixed snapshot of a host screen, its image, the area and the screen size with two flags
 * that the list changes: checked and selected. Each flag has a previous value, and setChecked
 * records the old value itself. getPS builds a new ECLPS from the snapshot's planes each time it
 * is called.
 */
package com.ibm.eNetwork.beans.HOD.ZipPrint;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.HOD.common.CodePage;
import java.awt.Image;

/**
 * A screen kept in the print screen collection: the snapshot of the presentation space, its
 * picture, the area to print (-1 for the whole screen) and whether it is checked for printing
 * and selected in the list.
 */
public class CollectedScreen
{
   private final ECLPSUpdate update;
   private final Image image;
   /**
    * Corners of the area to print, as columns and rows.
    */
   private final int sCol, sRow, eCol, eRow;
   private final int psRows, psCols;
   private final CodePage codePage;
   /**
    * New screens start checked, and prevChecked starts true as well, matching checked.
    */
   private boolean checked = true;
   private boolean selected;
   private boolean prevChecked = true;
   private boolean prevSelected;

   public CollectedScreen(ECLPSUpdate update, Image image, int sCol, int sRow, int eCol, int eRow, int psRows, int psCols,
                          CodePage codePage)
   {
      this.update = update;
      this.image = image;
      this.sCol = sCol;
      this.sRow = sRow;
      this.eCol = eCol;
      this.eRow = eRow;
      this.psRows = psRows;
      this.psCols = psCols;
      this.codePage = codePage;
   }

   public ECLPSUpdate getECLPSUpdate() { return update; }
   public Image getImage() { return image; }
   public int getSCol() { return sCol; }
   public int getSRow() { return sRow; }
   public int getECol() { return eCol; }
   public int getERow() { return eRow; }
   public int getPsRows() { return psRows; }
   public int getPsColss() { return psCols; }

   /** A presentation space holding the snapshot, for the printer driver. */
   public ECLPS getPS()
   {
      ECLPS ps = new ECLPS();
      ps.HostPlane = update.GetHost();
      ps.FieldPlane = update.GetField();
      ps.ColorPlane = update.GetColor();
      ps.ExfieldPlane = update.GetExfield();
      ps.DBCSPlane = update.GetDBCS();
      ps.GridPlane = update.GetGrid();
      // The size is the one saved with the snapshot, not that of any live screen.
      ps.setSize(psRows, psCols);
      ps.codepage = codePage;
      return ps;
   }

   public boolean isChecked() { return checked; }
   public void setChecked(boolean b) { prevChecked = checked; checked = b; }
   /**
    * On a new screen, invertChecked leaves prevChecked true and checked false; a second call makes
    * prevChecked false and checked true.
    */
   public void invertChecked() { setChecked(!checked); }
   public boolean isPrevChecked() { return prevChecked; }
   public void setPrevChecked(boolean b) { prevChecked = b; }
   public boolean isSelected() { return selected; }
   public void setSelected(boolean b) { selected = b; }
   public boolean isPrevSelected() { return prevSelected; }
   public void setPrevSelected(boolean b) { prevSelected = b; }
}
