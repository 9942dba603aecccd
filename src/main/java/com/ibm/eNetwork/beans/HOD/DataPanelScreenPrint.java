/*
 * Builds screen printing switches, a count field, header and footer text, and header and footer
 * place choices. The count is enabled only while several-a-page is "true". No bounds are set on
 * the count here, unlike in DataPanelPrintScreenOptionsPane.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

/** Settings of printing the screen. */
public class DataPanelScreenPrint extends DataPanel
{
   public DataPanelScreenPrint(Environment env, Config config)
   {
      super(env);
      addData(new DataBoolean("KEY_PRINT_SCREEN_IN_COLOR", "PrintScreenInColor", "KEY_YES", "KEY_NO", env));
      addData(new DataBoolean("KEY_PRT_SCRN_NOT_SHOW_DIALOG", "PrtScrnNotShowDialog", "KEY_YES", "KEY_NO", env));
      addData(new DataBoolean("KEY_MULT_PRT_SCRN_PER_PAGE", "MultPrtScrnPerPage", "KEY_YES", "KEY_NO", env));
      addData(new DataText("KEY_MULT_PRT_SCRN_PER_PAGE_NUMBER", "MultPrtScrnPerPageNumber", true, env));
      addData(new DataText("KEY_PRT_SCRN_HEADER_TEXT", "PrtScrnHeaderText", false, env));
      {
         // Header and footer build separate maps with the same entries, so the two choices never
         // share a Properties object.
         Properties m = new Properties();
         m.put("KEY_LEFT", "PrtScrnPlaceLeft");
         m.put("KEY_CENTER", "PrtScrnPlaceCenter");
         m.put("KEY_RIGHT", "PrtScrnPlaceRight");
         addData(new DataChoice("KEY_PRT_SCRN_HEADER_PLACE", "PrtScrnHeaderPlace", m, false, false, env));
      }
      addData(new DataText("KEY_PRT_SCRN_FOOTER_TEXT", "PrtScrnFooterText", false, env));
      {
         Properties m = new Properties();
         m.put("KEY_LEFT", "PrtScrnPlaceLeft");
         m.put("KEY_CENTER", "PrtScrnPlaceCenter");
         m.put("KEY_RIGHT", "PrtScrnPlaceRight");
         addData(new DataChoice("KEY_PRT_SCRN_FOOTER_PLACE", "PrtScrnFooterPlace", m, false, false, env));
      }
      // The link is made after both fields exist, so that getDataObject finds them.
      getDataObject("MultPrtScrnPerPage").addSlave(getDataObject("MultPrtScrnPerPageNumber"), DataPanelScreen.on(), Data.DISABLE);
   }
}
