/*
 * Builds a public key authentication switch and four key store fields. The four fields are enabled
 * through addSlave only while the switch is "true". The panel listens to a protocol choice and
 * enables the switch only while that protocol's value contains "SSH".
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeListener;
import java.util.Properties;

/**
 * Settings of a connection over SSH: whether public key authentication is used, and the key
 * store, its password, the key's alias and the alias's password. They apply only when the
 * protocol chosen is SSH.
 */
public class DataPanelSSH extends DataPanel implements PropertyChangeListener
{
   /**
    * The protocol field this panel is registered on. Null until setDataChoiceProtocol is called.
    */
   private DataChoiceProtocol protocol;

   public DataPanelSSH(String sessionType, Environment env, boolean ftp)
   {
      super(env);
      addData(new DataBoolean("KEY_SSH_USE_PKA", "useSSHPublicKeyAuthentication", "KEY_YES", "KEY_NO", env));
      addData(new DataText("KEY_SSH_KS_FILE_PATH", "keyStoreFilePath", false, env));
      addData(new DataText("KEY_SSH_KS_PASSWORD", "keyStorePassword", false, env));
      addData(new DataText("KEY_SSH_PK_ALIAS", "SSHPublicKeyAlias", false, env));
      addData(new DataText("KEY_SSH_PK_ALIAS_PASSWORD", "SSHPublicKeyAliasPassword", false, env));
      // One map is shared by all four links, so changing it would affect every one of them.
      Properties on = DataPanelHostGraphics.enabledWhenTrue();
      Data pka = getDataObject("useSSHPublicKeyAuthentication");
      pka.addSlave(getDataObject("keyStoreFilePath"), on, Data.DISABLE);
      pka.addSlave(getDataObject("keyStorePassword"), on, Data.DISABLE);
      pka.addSlave(getDataObject("SSHPublicKeyAlias"), on, Data.DISABLE);
      pka.addSlave(getDataObject("SSHPublicKeyAliasPassword"), on, Data.DISABLE);
   }

   /** The protocol field of the connection panel: the settings are enabled for SSH only. */
   public void setDataChoiceProtocol(DataChoiceProtocol p)
   {
      // Leaves the old protocol first, so events from a replaced protocol field no longer reach
      // this panel.
      if (protocol != null)
         protocol.removePropertyChangeListener(this);
      protocol = p;
      if (p != null) {
         p.addPropertyChangeListener(this);
         // Applies the current value at once instead of waiting for the first change event.
         enableFor(p.getValue());
      }
   }

   public void propertyChange(java.beans.PropertyChangeEvent evt)
   {
      // Events from the protocol field re-check it, and all other events go to DataPanel's own
      // handling.
      if (protocol != null && evt.getSource() == protocol)
         enableFor(protocol.getValue());
      else
         super.propertyChange(evt);
   }

   private void enableFor(String protocolValue)
   {
      // A case-insensitive substring test: "ssh" and "SFTP-SSH" enable the switch, while "telnet"
      // or null disable it. Only the switch is set here, and the four key fields are governed by
      // their addSlave links to it.
      boolean ssh = protocolValue != null && protocolValue.toUpperCase().indexOf("SSH") >= 0;
      getDataObject("useSSHPublicKeyAuthentication").setEnabled(ssh);
   }
}
