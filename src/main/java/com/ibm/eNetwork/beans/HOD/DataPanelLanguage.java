/*
 * Builds ten choice fields for bidirectional text and one Thai display mode choice, then sets
 * every field to its default. The fields are enabled or disabled as a group only through
 * setBidiEnable and setBidiDisable. The link from text type to display text type is not made by
 * the constructor, so a caller has to invoke setSlaves for it.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

/**
 * Language settings of a session: for bidirectional (Arabic, Hebrew) code pages the text type
 * and orientation, numeral shapes, round trip, cursor direction and Lam-Alef handling; for Thai
 * the display mode. The bidirectional fields are enabled only for such code pages.
 */
public class DataPanelLanguage extends DataPanel
{
   /**
    * Lists ten fields and leaves out ThaiDisplayMode, so the enable and disable methods never
    * change the Thai field.
    */
   private static final String[] BIDI_FIELDS = { "textType", "textTypeDisp", "textOrientation", "numeralShape",
      "numeralShapeDisp", "roundTrip", "cursorDirection", "BIDIMode", "AllocateSpaceForLamAlef", "RTLUnicodeOverride" };

   /**
    * Stored for subclasses and never read in this class.
    */
   protected final String sessionType;

   public DataPanelLanguage(String sessionType, Environment env)
   {
      // Passes null config and sessionPanel, which this class does not read.
      this(sessionType, env, null, null);
   }

   public DataPanelLanguage(String sessionType, Environment env, Config config, DataPanel sessionPanel)
   {
      super(env);
      this.sessionType = sessionType;
      {
         Properties m = new Properties();
         m.put("KEY_VISUAL", "VISUAL");
         m.put("KEY_LOGICAL", "LOGICAL");
         addData(new DataChoice("KEY_TEXT_TYPE", "textType", m, false, false, env));
      }
      {
         Properties m = new Properties();
         // The display variants share the labels of their plain fields but store values ending in
         // _DISP, so each pair saves distinct strings under its own property.
         m.put("KEY_VISUAL", "VISUAL_DISP");
         m.put("KEY_LOGICAL", "LOGICAL_DISP");
         addData(new DataChoice("KEY_TEXT_TYPE_DISP", "textTypeDisp", m, false, false, env));
      }
      {
         Properties m = new Properties();
         m.put("KEY_LEFT_TO_RIGHT", "LEFTTORIGHT");
         m.put("KEY_RIGHT_TO_LEFT", "RIGHTTOLEFT");
         addData(new DataChoice("KEY_TEXT_ORIENTATION", "textOrientation", m, false, false, env));
      }
      {
         Properties m = new Properties();
         m.put("KEY_NOMINAL", "NOMINAL");
         m.put("KEY_NATIONAL", "NATIONAL");
         m.put("KEY_CONTEXTUAL", "CONTEXTUAL");
         addData(new DataChoice("KEY_NUMERAL_SHAPE", "numeralShape", m, false, false, env));
      }
      {
         Properties m = new Properties();
         m.put("KEY_NOMINAL", "NOMINAL_DISP");
         m.put("KEY_NATIONAL", "NATIONAL_DISP");
         m.put("KEY_CONTEXTUAL", "CONTEXTUAL_DISP");
         addData(new DataChoice("KEY_NUMERAL_SHAPE_DISP", "numeralShapeDisp", m, false, false, env));
      }
      {
         Properties m = new Properties();
         m.put("KEY_ON", "ON");
         m.put("KEY_OFF", "OFF");
         addData(new DataChoice("KEY_ROUNDTRIP", "roundTrip", m, false, false, env));
      }
      {
         Properties m = new Properties();
         m.put("KEY_LEFT_TO_RIGHT", "LEFTTORIGHT");
         m.put("KEY_RIGHT_TO_LEFT", "RIGHTTOLEFT");
         addData(new DataChoice("KEY_CURSOR_DIRECTION", "cursorDirection", m, false, false, env));
      }
      {
         Properties m = new Properties();
         m.put("KEY_ON", "ON");
         m.put("KEY_OFF", "OFF");
         addData(new DataChoice("KEY_BIDI_MODE", "BIDIMode", m, false, false, env));
      }
      {
         Properties m = new Properties();
         m.put("KEY_ON", "ON");
         m.put("KEY_OFF", "OFF");
         addData(new DataChoice("KEY_LAMALEF", "AllocateSpaceForLamAlef", m, false, false, env));
      }
      {
         Properties m = new Properties();
         m.put("KEY_ON", "ON");
         m.put("KEY_OFF", "OFF");
         addData(new DataChoice("KEY_RTL_UNICODE_OVERRIDE", "RTLUnicodeOverride", m, false, false, env));
      }
      // The Thai modes come from Session.ThaiDisplayModesMap, unlike the literal maps above.
      addData(new DataChoice("KEY_THAI_DISPLAY_MODE", "ThaiDisplayMode", Session.ThaiDisplayModesMap(), false, false, env));
      // Defaults are set last, after all eleven fields exist, so the null check in set never skips
      // a field created by this constructor.
      setDefaultOptions();
   }

   /** The values a session has when nothing was set. */
   public void setDefaultOptions()
   {
      set("textType", "VISUAL");
      set("textTypeDisp", "VISUAL_DISP");
      set("textOrientation", "LEFTTORIGHT");
      set("numeralShape", "NOMINAL");
      set("numeralShapeDisp", "NOMINAL_DISP");
      set("roundTrip", "ON");
      set("cursorDirection", "LEFTTORIGHT");
      set("BIDIMode", "ON");
      set("AllocateSpaceForLamAlef", "OFF");
      set("RTLUnicodeOverride", "OFF");
      set("ThaiDisplayMode", "1");
   }

   /**
    * Skips a property with no field instead of failing.
    */
   private void set(String prop, String value)
   {
      Data d = getDataObject(prop);
      if (d != null)
         d.setValue(value);
   }

   /** The bidirectional fields are enabled for an Arabic code page (arabic true) or any bidirectional one. */
   public void setBidiEnable(boolean arabic)
   {
      // With arabic false, nine fields are enabled and AllocateSpaceForLamAlef is disabled. With
      // arabic true, all ten are enabled.
      for (int i = 0; i < BIDI_FIELDS.length; i++) {
         Data d = getDataObject(BIDI_FIELDS[i]);
         if (d != null)
            d.setEnabled(arabic || !BIDI_FIELDS[i].equals("AllocateSpaceForLamAlef"));
      }
   }

   /**
    * Disables all ten bidirectional fields. ThaiDisplayMode keeps whatever state it had.
    */
   public void setBidiDisable()
   {
      for (int i = 0; i < BIDI_FIELDS.length; i++) {
         Data d = getDataObject(BIDI_FIELDS[i]);
         if (d != null)
            d.setEnabled(false);
      }
   }

   /** The display text type follows the text type. */
   public void setSlaves()
   {
      // Maps each text type value to its _DISP counterpart. VISUAL_DISP is passed as the fallback
      // for other values, so LOGICAL gives LOGICAL_DISP and anything else gives VISUAL_DISP.
      Properties p = new Properties();
      p.put("VISUAL", "VISUAL_DISP");
      p.put("LOGICAL", "LOGICAL_DISP");
      getDataObject("textType").addSlave(getDataObject("textTypeDisp"), p, "VISUAL_DISP");
   }
}
