/*
 * Builds the single sign-on switch and the server text field. The panel also listens to a
 * blank-address switch owned elsewhere, and its propertyChange disables the SSO switch whenever
 * that switch is "true". Events from any other source go to DataPanel's own handling.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

/** Single sign-on settings of a file transfer session. */
public class DataPanelFTPSSO extends DataPanel implements PropertyChangeListener
{
   private DataBoolean blankAddress;

   public DataPanelFTPSSO(Environment env)
   {
      super(env);
      addData(new DataBoolean("KEY_SSO_ENABLED", "SSOEnabled", "KEY_YES", "KEY_NO", env));
      addData(new DataText("KEY_SSO_CMSERVER", "SSOCMServer", false, env));
   }

   /** The field that says the destination address is left blank: single sign-on needs an address. */
   public void addDataBooleanBlankAddress(DataBoolean b)
   {
      // b must be non-null, because the next line registers on it directly.
      blankAddress = b;
      b.addPropertyChangeListener(this);
   }

   public void propertyChange(PropertyChangeEvent evt)
   {
      // Only events from the registered blank-address field are handled here. With no field
      // registered, every event falls through to super.
      if (blankAddress != null && evt.getSource() == blankAddress)
         getDataObject("SSOEnabled").setEnabled(!"true".equals(blankAddress.getValue()));
      else
         super.propertyChange(evt);
   }
}
