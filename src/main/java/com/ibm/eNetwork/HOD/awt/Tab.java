/*
 * A plain label whose text also names its card in TabPanel.
 */
package com.ibm.eNetwork.HOD.awt;

import javax.swing.JLabel;

/**
 * The tab of a card of a TabPanel: its label.
 */
public class Tab extends JLabel {

   public Tab(String text) {
      super(text);
   }
}
