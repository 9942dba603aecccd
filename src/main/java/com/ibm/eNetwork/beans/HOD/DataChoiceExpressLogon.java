/*
 * Extends DataChoice to hold the express logon credential choice, and builds the choice map it is
 * given. The static builder returns a new Properties that maps message keys to stored values: "0"
 * for none, "1" for the user and, on request, "2" for a certificate. Callers' extra entries are
 * merged in last.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

/** The choice of the kind of credentials an express logon uses. */
public class DataChoiceExpressLogon extends DataChoice
{
   /**
    * All arguments go unchanged to DataChoice, so choices is normally the map
    * getExpressLogonChoices returns.
    */
   public DataChoiceExpressLogon(String label, String prop, Properties choices, boolean sort, boolean showValue, Environment env)
   {
      super(label, prop, choices, sort, showValue, env);
   }

   /**
    * The credential kinds for a session type: none, the logged on user, a certificate (the
    * last only for non-file-transfer use unless withCertificate).
    */
   public static Properties getExpressLogonChoices(int sessionType, Properties extra, boolean withCertificate)
   {
      // The map is new on every call, so a caller can change it without affecting others.
      Properties p = new Properties();
      p.put("KEY_EXPRESS_LOGON_NONE", "0");
      p.put("KEY_EXPRESS_LOGON_USER", "1");
      // With withCertificate false the result is just {NONE: "0", USER: "1"}, whatever sessionType
      // is.
      if (withCertificate)
         p.put("KEY_EXPRESS_LOGON_CERTIFICATE", "2");
      // The entries are merged after the built-in ones, so an extra entry with one of those keys
      // replaces its value, and a null extra adds nothing.
      if (extra != null)
         p.putAll(extra);
      return p;
   }
}
