/*
 * Builds ten yes/no display switches for a session screen. setSlaves, which the constructor does
 * not call, makes fontSizeBounded enabled only while autoFontSize is "true". on builds the
 * true-enables map that DataPanelScreenPrint uses too.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

/** Display settings of a session's screen. */
public class DataPanelScreen extends DataPanel
{
   public DataPanelScreen(String sessionType, Environment env)
   {
      // Passes null config and sessionPanel, which the four-argument constructor does not read.
      this(sessionType, env, null, null);
   }

   public DataPanelScreen(String sessionType, Environment env, Config config, DataPanel sessionPanel)
   {
      super(env);
      addData(new DataBoolean("KEY_OIA_VISIBLE", "OIAVisible", "KEY_YES", "KEY_NO", env));
      addData(new DataBoolean("KEY_3D", "3D", "KEY_YES", "KEY_NO", env));
      addData(new DataBoolean("KEY_CENTERED", "centered", "KEY_YES", "KEY_NO", env));
      addData(new DataBoolean("KEY_RULE", "rule", "KEY_YES", "KEY_NO", env));
      addData(new DataBoolean("KEY_BLOCK_CURSOR", "blockCursor", "KEY_YES", "KEY_NO", env));
      addData(new DataBoolean("KEY_AUTO_FONT_SIZE", "autoFontSize", "KEY_YES", "KEY_NO", env));
      addData(new DataBoolean("KEY_FONT_SIZE_BOUNDED", "fontSizeBounded", "KEY_YES", "KEY_NO", env));
      addData(new DataBoolean("KEY_HIDDEN_FIELD_DISPLAY", "hiddenFieldDisplay", "KEY_YES", "KEY_NO", env));
      addData(new DataBoolean("KEY_LIGHT_PEN_MODE", "lightPenMode", "KEY_YES", "KEY_NO", env));
      addData(new DataBoolean("KEY_MOUSE_WHEEL_ENABLED", "mouseWheelEnabled", "KEY_YES", "KEY_NO", env));
   }

   /** The font size bounds apply only when the font size follows the window. */
   public void setSlaves()
   {
      // Has to be called after construction. Calling it again adds another link between the same
      // two fields.
      getDataObject("autoFontSize").addSlave(getDataObject("fontSizeBounded"), on(), Data.DISABLE);
   }

   /**
    * A new map with "true" mapped to Data.ENABLE on each call, the same content as
    * DataPanelHostGraphics.enabledWhenTrue.
    */
   static Properties on()
   {
      Properties p = new Properties();
      p.put("true", Data.ENABLE);
      return p;
   }
}
