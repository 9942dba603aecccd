package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.gui.HImageButton;

/**
 * Keeps at most one selected button among buttons whose ibGroup is this group.
 */
public class ImageButtonGroup
{
   HImageButton selectedImageButton = null;

   public ImageButtonGroup()
   {}

   public HImageButton getSelectedImageButton()
   {
      return selectedImageButton;
   } // end public HImageButton getSelectedImageButton()

   public void setSelectedImageButton(HImageButton v)
   {
      /* If our button group has been set, the button to be added cannot be
         associated with a group other than "this" */
      if (v != null && v.ibGroup != this)
         return;

      // The old button is cleared only after the new selection is stored, and not at all when the
      // same button is selected again.
      HImageButton lastSelectedImageButton = selectedImageButton;

      selectedImageButton = v;

      if (lastSelectedImageButton != null && lastSelectedImageButton != v)
         lastSelectedImageButton.setInternalToggleState(false);

      if (v != null)
         v.setInternalToggleState(true);
   } // end public void setSelectedImageButton(HImageButton v)
} // end public class ImageButtonGroup
