package com.ralrotro.canvas.swing;

import com.ralrotro.util.option.a9;
import com.ralrotro.util.preference.TSPreferenceData;
import com.ralrotro.util.preference.TSPreferenceTailor;

/**
 * Preference tailor to tailor specifically for the {@link TSBaseSwingCanvas} class.
 */
public class TSBaseSwingCanvasPreferenceTailor extends TSPreferenceTailor {
   /**
    * Constructor for the TSBaseSwingCanvasPreferenceTailor
    * @param preferenceData The preference data for this tailor.
    */
   public TSBaseSwingCanvasPreferenceTailor(TSPreferenceData preferenceData) {
      super(preferenceData);
   }

   public void setAutoHideScrollBars(boolean value) {
      // Written under the same key that isAutoHideScrollBars reads back through the preference
      // helper.
      getPreferenceData().setOption(null, y.a, value);
   }

   public boolean isAutoHideScrollBars() {
      return ((a9)getPreferenceHelper()).a(getPreferenceData(), null, y.a);
   }

   public void setMaximumZoomLevel(double maximumZoomLevel) {
      // Stored as given; this tailor does not compare it with the minimum zoom level.
      getPreferenceData().setOption(null, y.c, maximumZoomLevel);
   }

   public double getMaximumZoomLevel() {
      return ((a9)getPreferenceHelper()).b(getPreferenceData(), null, y.c);
   }

   public void setMinimumZoomLevel(double minimumZoomLevel) {
      // Stored as given; this tailor does not compare it with the maximum zoom level.
      getPreferenceData().setOption(null, y.b, minimumZoomLevel);
   }

   public double getMinimumZoomLevel() {
      return ((a9)getPreferenceHelper()).b(getPreferenceData(), null, y.b);
   }

   /**
    * @inheritDoc
    */
   @Override
   protected String getDescriptionFilePath() {
      // Path of the description file for the options set above.
      return "/com/ralrotro/canvas/swing/preferences.xml";
   }
}
