/*
 * Builds an SSO switch and three free-text fields for the SSO type, user identity type and server.
 * No field is linked to any other.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeListener;
import java.util.Properties;

/** Single sign-on settings of the session. */
public class DataPanelSSO extends DataPanel
{
   /**
    * sessionType is not read, so every session type gets the same four fields.
    */
   public DataPanelSSO(String sessionType, Environment env)
   {
      super(env);
      addData(new DataBoolean("KEY_SSO_ENABLED", "SSOEnabled", "KEY_YES", "KEY_NO", env));
      addData(new DataText("KEY_SSO_TYPE", "SSOType", false, env));
      addData(new DataText("KEY_SSO_USER_IDENTITY_TYPE", "SSOUserIdentityType", false, env));
      addData(new DataText("KEY_SSO_CMSERVER", "SSOCMServer", false, env));
   }
}
