/*
 * Builds the panel for an FTP connection: name, server, port, prompt-for-server, protocol, auto
 * connect and reconnect, timeout, delay, retries, host type, quote and data connection mode. The
 * panel listens to useBlank, protocol and reconnect, and every event reruns updateOptions. Once
 * setProperties has run, a protocol change also moves the port between the defaults 21 and 22 if
 * the user left it at the old default. A proxy panel linked through setDataPanelProxy can then
 * decide whether the data connection mode is editable. getProperties fills blank numeric fields
 * with defaults.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

// DataPanel for a new FTP Connection

public class DataPanelFTPConnection extends DataPanel implements PropertyChangeListener
{
   private DataBoolean reconnect;
   private DataBoolean useBlank;
   private DataText    delay;
   private DataText    retries;
   private DataChoice  pasv;
   private DataChoiceProtocol protocol;
   /**
    * False until setProperties finishes; while false, protocol changes leave the port and data
    * connection mode alone.
    */
   private boolean     isPropertiesSet= false;


	private DataText hostPort;
	private DataText hostServer;
	private boolean hideDestAddress = false;

	public DataPanelFTPConnection(Environment environment)
   {
      super(environment);

		// Only a case-insensitive "true" hides the address; null or any other value shows it.
		String strHideDestAddress = environment.getHideDestAddress();
		if (strHideDestAddress!=null && strHideDestAddress.equalsIgnoreCase("true"))
		{
			hideDestAddress = true;
		}

      DataText name =
         new DataText("FTP_CONN_NAME", "sessionName", environment);

		if (hideDestAddress==false)
		{
			hostServer = new DataText("FTP_CONN_SERVER", "host", environment);
			hostPort   =  new DataText("FTP_CONN_PORT", "port", true, environment);
		}
		else
		{
			// In hidden mode the fields are bound to "hosthide" and "porthide" instead of "host"
			// and "port", and show fixed masks with editing disabled.
			hostServer = new DataText("FTP_CONN_SERVER", "hosthide", environment);
			hostServer.setValue("******");
			hostServer.setEnabled(false);
			hostPort = new DataText("FTP_CONN_PORT", "porthide", environment);
			hostPort.setValue("***");
			hostPort.setEnabled(false);
		}

      useBlank = new DataBoolean("FTP_CONN_PROMPT_SERVER", "promptForFTPServer", "KEY_YES", "KEY_NO", environment);

      useBlank.addPropertyChangeListener(this);
      useBlank.setValue(String.valueOf(false));

      addData(name, environment.getMessage("hod", "KEY_SESS_NAME_DESC"));
      addData(hostServer, environment.getMessage("hod", "KEY_DEST_ADDR_DESC"));
      addData(hostPort, environment.getMessage("hod", "KEY_DEST_PORT_DESC"));
      addData(useBlank, environment.getMessage("hod", "KEY_DEST_ADDR_PROMPT_DESC"));

			protocol = new DataChoiceProtocol("7",
				environment.getMessage("hod", "KEY_PROTOCOL"), 
				environment);

			addData(protocol, environment.getMessage("hod","KEY_PROTOCOL_DESC"));
      protocol.addPropertyChangeListener(this);


      // updateOptions reads reconnect, delay, retries, pasv and protocol, so all must exist before
      // any property change reaches it; these helpers create them.
      addAutoConnectReconnect();
      addTODelayRetry();

      DataText quote = new DataText("FTP_ADVCONT_QUOTE", "quote", environment);
  		addData(new DataChoice("FTP_ADVCONT_HOST", "hostType", FTPSessionValues.hostTypes(), true, false, true, environment), environment.getMessage("hod", "KEY_HOSTTYPE_DESC"));
   	addData(quote, environment.getMessage("hod", "KEY_QUOTE_DESC"));

      addPASV();
   }

   private void addAutoConnectReconnect()
   {
      DataBoolean conn =
         new DataBoolean("KEY_AUTO_CONNECT", "autoConnect", "KEY_YES", "KEY_NO", env,
            env.getMessage("hod", "KEY_AUTO_CONN_Y_DESC"),
            env.getMessage("hod", "KEY_AUTO_CONN_N_DESC") );

      reconnect = new DataBoolean("KEY_AUTO_RECONNECT", "autoReconnect", "KEY_YES", "KEY_NO", env,
            env.getMessage("hod", "KEY_AUTO_RECONN_Y_DESC"),
            env.getMessage("hod", "KEY_AUTO_RECONN_N_DESC") );

      reconnect.addPropertyChangeListener(this);

      addData(conn);
      addData(reconnect);
   }

   private void addTODelayRetry()
   {
      DataText timeout = new DataText("FTP_ADV_TIMEOUT", "timeout", true, env);
      delay    = new DataText("FTP_ADV_DELAY", "delay", true, env);
      retries  = new DataText("FTP_ADV_RETRIES", "retries", true, env);

      addData(timeout, env.getMessage("hod", "KEY_FTP_TIMEOUT_DESC"));
      addData(delay, env.getMessage("hod", "KEY_FTP_DELAY_DESC"));
      addData(retries, env.getMessage("hod", "KEY_FTP_RETRIES_DESC"));
   }

   private void addPASV()
   {
      Properties props = new Properties();
		// The stored value "AUTOMOTIC" must match the string enableDataConnectionMode sets when it
		// forces the automatic mode.
		props.put("FTP_DATACONN_AUTO", "AUTOMOTIC");
      props.put("FTP_DATACONN_ACTIVE", "ACTIVE");
      props.put("FTP_DATACONN_PASSIVE", "PASSIVE");
			props.put("FTP_DATACONN_EPASSIVE", "EPASSIVE");
      pasv = new DataChoice("FTP_ADVCONT_DATACONN", "dataConnectionMode", props, true, false, true, env);

      addData(pasv);
   }


   /**
    * Every event reruns updateOptions, then protocol changes after loading adjust the port and
    * data connection mode.
    */
   public void propertyChange(PropertyChangeEvent properties)
   {
      super.propertyChange(properties);

      updateOptions();

			// add proper default per protocol

			if ( isPropertiesSet  && properties.getSource() == protocol  )
			{			  
			  String oldprot = (String) properties.getOldValue();
			  String newprot = (String) properties.getNewValue();
			  // Old protocol "0", "1" or "2" means default port 21, "3" means 22, and any other
			  // value leaves "", which matches only an empty port field.
			  String oldp = "";
			  if ("0".equals(oldprot))
			    {
			      oldp = "21"; 
			    }
			  else if ("2".equals(oldprot) )
			    {
			      oldp = "21";
			    }
			  else if ("1".equals(oldprot) )
			    {
			      oldp = "21";
			    }
			  else if ("3".equals(oldprot) ) // SFTP 
			    {
			      oldp = "22";
			    }

			  // Example: switching from "0" to "3" with port "21" sets "22", while a port of
			  // "2121" is left untouched.
			  if ( oldp.equals( hostPort.getValue()) ) // if user didn't change it...
			    {
			      // set default based on protocol
			      
			      
			      if ("0".equals(newprot) )
				{
				  hostPort.setValue("21");
				}
			      else if ("2".equals(newprot) )
				{
				  hostPort.setValue("21");
				}
			      else if ("1".equals(newprot) )
				{
				  hostPort.setValue("21");
				}
			      else if ("3".equals(newprot) ) // SFTP
				{
				  hostPort.setValue("22");
				}
			    }
			  
			  boolean isSFTP = "3".equals( newprot );
			  // For non-SFTP with a linked proxy panel, the mode is editable only with the browser
			  // default proxy type, otherwise it is forced to AUTOMOTIC. With no proxy panel, or
			  // with SFTP, it is enabled exactly when the protocol is not SFTP.
			  if ( isSFTP == false && getDataPanelProxy() != null ) {			   
			    enableDataConnectionMode("SESSION_PROXY_BROWSER_DEFAULT".equals( getDataPanelProxy().getProxyType().getValue() ));
			  }
			  else {
			    pasv.setEnabled( isSFTP == false ); 	  
			  }        
			    }
    }


	public DataChoiceProtocol getDataChoiceProtocol()
	{
		return protocol;
	}

   public DataBoolean getDataBooleanBlankAddress()
   {
      return useBlank;
   }

	/**
	 * isPropertiesSet is set only after loading, so protocol change events raised while values are
	 * applied don't rewrite the port.
	 */
	public void setProperties(Properties properties)
	{
		super.setProperties(properties);

		updateOptions();

		isPropertiesSet = true;
	}

   /**
    * Ignores the object super returns and fills blank or whitespace-only values in the inherited
    * properties field: port 21, timeout 60000, delay 1000, retries 5.
    */
   public Properties getProperties()
{
	super.getProperties();

	if (properties.getProperty("port").trim().equals(""))
            properties.put("port", Integer.toString(21));
	if(( properties.getProperty("timeout")).trim().equals(""))
	{
		properties.put("timeout", Integer.toString(60000));
	}
	if(( properties.getProperty("delay")).trim().equals(""))
	{
		properties.put("delay", Integer.toString(1000));
	}
	if(( properties.getProperty("retries")).trim().equals(""))
	{
		properties.put("retries", Integer.toString(5));
	}
	return properties;
}

	private void updateOptions()
	{
		// Boolean.valueOf yields true only for "true", ignoring case.
		boolean auto = (Boolean.valueOf(reconnect.getValue())).booleanValue();

		// While reconnect itself is disabled, delay and retries keep whatever enabled state they
		// had.
		if (reconnect.isEnabled())
		{
			delay.setEnabled(auto);
			retries.setEnabled(auto);
		}

        // Data connection mode is disabled for SFTP
        pasv.setEnabled( "3".equals( protocol.getValue() ) == false );
	}


  /**
   * Disabling first resets the choice to AUTOMOTIC, so a disabled field never keeps active or
   * passive mode.
   */
  public void enableDataConnectionMode(boolean isEnabled)
  {
    if (isEnabled == false) {
      pasv.setValue("AUTOMOTIC");
    }

    pasv.setEnabled(isEnabled);  // data connection mode
  }

   // Access for DataPanelFTPProxy object...

	private DataPanelFTPProxy dpProxy;
	/**
	 * Package-private link to the proxy panel; null until set, which propertyChange checks for.
	 */
	void setDataPanelProxy(DataPanelFTPProxy dp)
	{
		dpProxy = dp;
	}

	DataPanelFTPProxy getDataPanelProxy()
	{
		return dpProxy;
	}

}
