/*
 * Uses the proxy fields of DataPanelProxy under the session type "FTP". It connects the proxy type
 * field to the connection panel so the connection panel hears of type changes.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeListener;
import java.util.Properties;

/**
 * Proxy settings of a file transfer session; the connection panel is told when the proxy type
 * changes (some types allow passive data connections only).
 */
public class DataPanelFTPProxy extends DataPanelProxy
{
   private DataPanelFTPConnection connection;

   public DataPanelFTPProxy(Environment env)
   {
      super("FTP", env);
   }

   /**
    * A null c stores null and registers nothing. Each call with a non-null panel adds another
    * listener registration on the proxy type field.
    */
   public void setDataPanelConnection(DataPanelFTPConnection c)
   {
      connection = c;
      if (c != null)
         getProxyType().addPropertyChangeListener(c);
   }
}
