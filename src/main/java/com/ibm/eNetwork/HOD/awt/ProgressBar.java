/*
 * Keeps a 0 to 100 bar with its percentage text painted; both setPercent forms clamp into that
 * range, the double one rounding first (e.g. 99.6 gives 100 and -3 gives 0).
 */
package com.ibm.eNetwork.HOD.awt;

import javax.swing.JProgressBar;

/**
 * Progress bar showing a percentage.
 */
public class ProgressBar extends JProgressBar {

   public ProgressBar() {
      super(0, 100);
      setStringPainted(true);
   }

   public void setPercent(int percent) {
      setValue(Math.max(0, Math.min(100, percent)));
   }

   public void setPercent(double percent) {
      setPercent((int) Math.round(percent));
   }

   public void reset() {
      setValue(0);
   }
}
