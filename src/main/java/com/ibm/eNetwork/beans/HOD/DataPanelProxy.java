/*
 * Builds a proxy type choice with six stored values, text fields for server, port, user and
 * password, an authentication choice, and a SOCKS v4 user ID. getProxyType gives other panels the
 * type field so they can listen to it. Subclasses pass their own session type.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeListener;
import java.util.Properties;

/**
 * Settings of the proxy server the session connects through: its type (none, the browser's,
 * HTTP, SOCKS 4 or 5), address, port, user and password, and the authentication used.
 */
public class DataPanelProxy extends DataPanel
{
   /**
    * Stored for subclasses, for example "FTP" from DataPanelFTPProxy, and not read in this class.
    */
   protected String sessionType;

   public DataPanelProxy(String sessionType, Environment env)
   {
      super(env);
      this.sessionType = sessionType;
      {
         Properties m = new Properties();
         m.put("KEY_PROXY_NONE", "SESSION_PROXY_NONE");
         m.put("KEY_PROXY_BROWSER_DEFAULT", "SESSION_PROXY_BROWSER_DEFAULT");
         m.put("KEY_PROXY_HTTP", "SESSION_PROXY_HTTP");
         m.put("KEY_PROXY_SOCKS_V4", "SESSION_PROXY_SOCKS_V4");
         m.put("KEY_PROXY_SOCKS_V5", "SESSION_PROXY_SOCKS_V5");
         m.put("KEY_PROXY_SOCKS_V5_THEN_V4", "SESSION_PROXY_SOCKS_V5_THEN_V4");
         addData(new DataChoice("KEY_PROXY_TYPE", "proxyType", m, false, false, env));
      }
      addData(new DataText("KEY_PROXY_SERVER_NAME", "proxyServerName", false, env));
      // After all fields are added, the port's bounds are set to 0 and 65535, the full TCP port
      // range.
      addData(new DataText("KEY_PROXY_SERVER_PORT", "proxyServerPort", true, env));
      addData(new DataText("KEY_PROXY_USER_ID", "proxyUserID", false, env));
      addData(new DataText("KEY_PROXY_USER_PASSWORD", "proxyUserPassword", false, env));
      {
         Properties m = new Properties();
         m.put("KEY_PROXY_AUTHEN_NONE", "SESSION_PROXY_AUTHEN_NONE");
         m.put("KEY_PROXY_AUTHEN_CLEAR_TEXT", "SESSION_PROXY_AUTHEN_CLEAR_TEXT");
         addData(new DataChoice("KEY_PROXY_AUTHEN_METHOD", "proxyAuthenMethod", m, false, false, env));
      }
      addData(new DataText("KEY_SOCKS_V4_USER_ID", "socksV4UserID", false, env));
      ((DataText) getDataObject("proxyServerPort")).setMin("0");
      ((DataText) getDataObject("proxyServerPort")).setMax("65535");
   }

   /** The proxy type field. */
   public Data getProxyType()
   {
      // DataPanelFTPProxy registers the connection panel as a listener on the field returned here.
      return getDataObject("proxyType");
   }
}
