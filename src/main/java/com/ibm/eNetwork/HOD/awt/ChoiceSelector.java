/*
 * Wraps one HChoice in a BorderLayout panel that it fills, and forwards enabling and accessibility
 * settings to the choice so callers can treat the panel like the choice.
 */
package com.ibm.eNetwork.HOD.awt;

import java.awt.BorderLayout;

import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.DataChoice;

/**
 * Panel that holds the choice of a DataChoice where the choice must sit in a container of its own
 * (on Unix).
 */
public class ChoiceSelector extends HPanel {

   private DataChoice owner;
   private HChoice choice;

   public ChoiceSelector(DataChoice owner, HChoice choice) {
      super(new BorderLayout());
      this.owner = owner;
      this.choice = choice;
      add(choice, BorderLayout.CENTER);
   }

   public HChoice getChoice() {
      return choice;
   }

   /**
    * The panel and the choice are enabled together, because the choice covers the whole panel.
    */
   public void setEnabled(boolean b) {
      super.setEnabled(b);
      choice.setEnabled(b);
   }

   /**
    * Accessible name and description go to the choice, not the panel.
    */
   public void setAccessDesc(String s) {
      choice.getAccessibleContext().setAccessibleDescription(s);
   }

   public void setAccessibleName(String s) {
      choice.getAccessibleContext().setAccessibleName(s);
   }
}
