/*
 * Builds an anonymous-login switch with an e-mail field, and userid and account fields. The switch
 * enables either the e-mail field or the user ID through addSlave maps. Later,
 * setDataChoiceProtocol can turn the switch off for an SSH protocol value.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

/** Logon settings of a file transfer session: anonymous or a user with password and account. */
public class DataPanelFTPLogon extends DataPanel
{
   private DataChoiceProtocol protocol;

   public DataPanelFTPLogon(Environment env)
   {
      super(env);
      addData(new DataBoolean("KEY_ANONYMOUS_LOGIN", "anonymousLogin", "KEY_YES", "KEY_NO", env));
      addData(new DataText("KEY_EMAIL_ADDRESS", "emailAddress", false, env));
      addData(new DataText("KEY_USERID", "userid", false, env));
      addData(new DataText("KEY_ACCOUNT", "account", false, env));
      Properties anon = new Properties();
      anon.put("true", Data.ENABLE);
      // The e-mail field is mapped to Data.ENABLE only when the switch is "true", with
      // Data.DISABLE passed for the other case.
      getDataObject("anonymousLogin").addSlave(getDataObject("emailAddress"), anon, Data.DISABLE);
      Properties user = new Properties();
      user.put("false", Data.ENABLE);
      // The user ID uses the opposite map ("false" enables it), so one of the two fields is
      // enabled at a time. The account field has no link.
      getDataObject("anonymousLogin").addSlave(getDataObject("userid"), user, Data.DISABLE);
   }

   /** An SSH (SFTP) connection has no anonymous login. */
   public void setDataChoiceProtocol(DataChoiceProtocol p)
   {
      protocol = p;
      // The check is a case-insensitive substring test, so "ssh" or "SFTP over SSH" matches. A
      // null choice or value leaves the switch as it was, and this method never enables it again.
      if (p != null && p.getValue() != null && p.getValue().toUpperCase().indexOf("SSH") >= 0)
         getDataObject("anonymousLogin").setEnabled(false);
   }
}
