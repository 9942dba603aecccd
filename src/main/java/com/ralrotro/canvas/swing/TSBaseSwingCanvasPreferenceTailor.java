/*
 * Exposes the canvas options for auto-hiding scroll bars and the maximum and minimum zoom levels
 * as typed setters and getters; each setter stores its value in the tailor's preference data under
 * a fixed key, and each getter reads that key back through the preference helper.
 */
package com.ralrotro.canvas.swing;

import com.ralrotro.util.preference.PreferenceKeys;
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
      // The null first argument matches the read in isAutoHideScrollBars, so both calls address
      // the same entry.
      getPreferenceData().setOption(null, PreferenceKeys.BASE_SWING_CANVAS_AUTO_HIDE_SCROLL_BARS, value);
   }

   public boolean isAutoHideScrollBars() {
      return getPreferenceHelper().readBoolean(getPreferenceData(), null, PreferenceKeys.BASE_SWING_CANVAS_AUTO_HIDE_SCROLL_BARS);
   }

   public void setMaximumZoomLevel(double maximumZoomLevel) {
      // The value is stored as given, with no check against the minimum zoom level.
      getPreferenceData().setOption(null, PreferenceKeys.BASE_SWING_CANVAS_MAXIMUM_ZOOM_LEVEL, maximumZoomLevel);
   }

   public double getMaximumZoomLevel() {
      return getPreferenceHelper().readDouble(getPreferenceData(), null, PreferenceKeys.BASE_SWING_CANVAS_MAXIMUM_ZOOM_LEVEL);
   }

   public void setMinimumZoomLevel(double minimumZoomLevel) {
      getPreferenceData().setOption(null, PreferenceKeys.BASE_SWING_CANVAS_MINIMUM_ZOOM_LEVEL, minimumZoomLevel);
   }

   public double getMinimumZoomLevel() {
      return getPreferenceHelper().readDouble(getPreferenceData(), null, PreferenceKeys.BASE_SWING_CANVAS_MINIMUM_ZOOM_LEVEL);
   }

   /**
    * @inheritDoc
    */
   @Override
   protected String getDescriptionFilePath() {
      // Absolute classpath-style path, starting with a slash, to the description file for these
      // preferences.
      return "/com/ralrotro/canvas/swing/preferences.xml";
   }
}
