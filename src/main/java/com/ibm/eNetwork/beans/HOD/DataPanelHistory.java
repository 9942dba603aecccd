/*
 * Builds a history switch and a history size choice from Session.listHistorySizesMap, with the
 * values shown. The size is enabled through addSlave only while the switch is "true".
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeListener;
import java.util.Properties;

/** Whether the screens of a VT session are kept (history) and how many. */
public class DataPanelHistory extends DataPanel
{
   public DataPanelHistory(Environment env)
   {
      super(env);
      addData(new DataBoolean("KEY_HISTORY", "history", "KEY_YES", "KEY_NO", env));
      addData(new DataChoice("KEY_HISTORY_SIZE", "historySize", Session.listHistorySizesMap(), false, true, env));
      // enabledWhenTrue returns a new map for each call, so this link does not share its map with
      // other panels.
      getDataObject("history").addSlave(getDataObject("historySize"), DataPanelHostGraphics.enabledWhenTrue(), Data.DISABLE);
   }
}
