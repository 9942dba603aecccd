/*
 * Builds a host graphics switch and a graphics cell size choice of auto or fixed sizes. The choice
 * is enabled only while the switch is "true". It also supplies the small map builder other panels
 * use for the same true-enables link.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeListener;
import java.util.Properties;

/** Host graphics settings of a 3270 session. */
public class DataPanelHostGraphics extends DataPanel
{
   /**
    * config and sessionPanel are not read, so the same fields result for any values.
    */
   public DataPanelHostGraphics(Environment env, Config config, DataPanel sessionPanel)
   {
      super(env);
      addData(new DataBoolean("KEY_HOST_GRAPHICS", "hostGraphics", "KEY_YES", "KEY_NO", env));
      {
         Properties m = new Properties();
         m.put("KEY_GRAPHICS_CELL_AUTO", "auto");
         m.put("9x12", "9x12");
         m.put("9x16", "9x16");
         m.put("10x20", "10x20");
         addData(new DataChoice("KEY_GRAPHICS_CELL_SIZE", "graphicsCellSize", m, false, false, env));
      }
      getDataObject("hostGraphics").addSlave(getDataObject("graphicsCellSize"), enabledWhenTrue(), Data.DISABLE);
   }

   /**
    * A new Properties with the single entry "true" mapped to Data.ENABLE. Because a fresh one is
    * made per call, a caller that changes its map affects no other link.
    */
   static Properties enabledWhenTrue()
   {
      Properties p = new Properties();
      p.put("true", Data.ENABLE);
      return p;
   }
}
