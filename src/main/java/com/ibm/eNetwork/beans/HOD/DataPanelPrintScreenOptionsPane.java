/*
 * Builds a Java-mode switch and the Java printing options: color, background option, header and
 * footer text and place, several screens a page with a count, and hiding the dialog. showOptions
 * enables or disables the Java options as a group. The count is enabled only while several-a-page
 * is "true". An optional listener hears changes of the Java-mode and several-a-page switches.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeListener;
import java.util.Properties;

/**
 * The options of printing the screen: Java printing or the system's, color, background colors,
 * header and footer text and place, several screens a page, and whether the print dialog shows.
 * Without Java printing only the choice of printing kind applies.
 */
public class DataPanelPrintScreenOptionsPane extends DataPanel
{
   /**
    * Lists nine properties and leaves out PrtScrnJavaMode, so showOptions never disables the
    * switch that chooses the printing kind.
    */
   private static final String[] JAVA_OPTIONS = { "PrintScreenInColor", "PrintScreenBackgroundColorOption", "PrtScrnHeaderText",
      "PrtScrnHeaderPlace", "PrtScrnFooterText", "PrtScrnFooterPlace", "MultPrtScrnPerPage", "MultPrtScrnPerPageNumber",
      "PrtScrnNotShowDialog" };

   public DataPanelPrintScreenOptionsPane(Environment env)
   {
      // Passes no listener and Java mode "true".
      this(null, env, "true");
   }

   /** listener (the options dialog) is told when the printing kind or several-a-page change. */
   public DataPanelPrintScreenOptionsPane(PropertyChangeListener listener, Environment env, String javaMode)
   {
      super(env);
      addData(new DataBoolean("KEY_PRINT_SCREEN_JAVA_MODE", "PrtScrnJavaMode", "KEY_YES", "KEY_NO", env));
      addData(new DataBoolean("KEY_PRINT_SCREEN_IN_COLOR", "PrintScreenInColor", "KEY_YES", "KEY_NO", env));
      Properties bg = new Properties();
      bg.put("KEY_PRINT_SCREEN_BG_NONE", "PrintScreenBackgroundColorOptionNone");
      bg.put("KEY_PRINT_SCREEN_BG_SUBSET", "PrintScreenBackgroundColorOptionSubset");
      bg.put("KEY_PRINT_SCREEN_BG_ALL", "PrintScreenBackgroundColorOptionAll");
      addData(new DataChoice("KEY_PRINT_SCREEN_BG", "PrintScreenBackgroundColorOption", bg, false, false, env));
      Properties place = new Properties();
      place.put("KEY_LEFT", "PrtScrnPlaceLeft");
      place.put("KEY_CENTER", "PrtScrnPlaceCenter");
      place.put("KEY_RIGHT", "PrtScrnPlaceRight");
      addData(new DataText("KEY_PRT_SCRN_HEADER_TEXT", "PrtScrnHeaderText", false, env));
      // Header and footer each get their own clone of the place map, so the two choices never
      // share one Properties object.
      addData(new DataChoice("KEY_PRT_SCRN_HEADER_PLACE", "PrtScrnHeaderPlace", (Properties) place.clone(), false, false, env));
      addData(new DataText("KEY_PRT_SCRN_FOOTER_TEXT", "PrtScrnFooterText", false, env));
      addData(new DataChoice("KEY_PRT_SCRN_FOOTER_PLACE", "PrtScrnFooterPlace", (Properties) place.clone(), false, false, env));
      addData(new DataBoolean("KEY_MULT_PRT_SCRN_PER_PAGE", "MultPrtScrnPerPage", "KEY_YES", "KEY_NO", env));
      DataText number = new DataText("KEY_MULT_PRT_SCRN_PER_PAGE_NUMBER", "MultPrtScrnPerPageNumber", true, env);
      // The count is limited to 1 through 8 and starts at 1.
      number.setMin("1");
      number.setMax("8");
      number.setDefaultValue("1");
      addData(number);
      addData(new DataBoolean("KEY_PRT_SCRN_NOT_SHOW_DIALOG", "PrtScrnNotShowDialog", "KEY_YES", "KEY_NO", env));
      // The initial mode is set before the listener is attached, so the listener does not get an
      // event for this first value.
      setJavaMode(javaMode);
      if (listener != null) {
         getDataObject("PrtScrnJavaMode").addPropertyChangeListener(listener);
         getDataObject("MultPrtScrnPerPage").addPropertyChangeListener(listener);
      }
   }

   /** "true" for Java printing, "false" for the system's. */
   public void setJavaMode(String javaMode)
   {
      // A null javaMode is treated as "true".
      getDataObject("PrtScrnJavaMode").setValue(javaMode == null ? "true" : javaMode);
   }

   /** Enables the Java printing options (enable true) or disables them. */
   public void showOptions(boolean enable)
   {
      // The constructor does not call this, so the fields keep their default enabled state until a
      // caller does.
      for (int i = 0; i < JAVA_OPTIONS.length; i++) {
         Data d = getDataObject(JAVA_OPTIONS[i]);
         if (d != null)
            d.setEnabled(enable);
      }
      // When enabling, the count follows several-a-page: "false" leaves the count disabled even
      // though the loop enabled it.
      if (enable)
         getDataObject("MultPrtScrnPerPageNumber").setEnabled("true".equals(getDataObject("MultPrtScrnPerPage").getValue()));
   }
}
