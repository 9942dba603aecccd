/*
 * Shows advanced connection settings by placing an inner pane in the centre of a BorderLayout and
 * forwarding property reads, writes and change events to it. The pane holds a connection timeout,
 * a keep-alive toggle and, where the package supports it, a TCP/IP inactivity timeout in minutes.
 * In the ACS package, session type "2" also gets an ENPTUI toggle and password prompting fields.
 * Blank timeouts are saved as "0", and each inactivity edit also writes the timeout in
 * milliseconds under "timeout".
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

public class DataPanelAdvanced extends DataPanel
{
	/**
	 * Inner pane that holds all the fields; the outer panel only passes calls on to it.
	 */
	DataPanelAdvancedPane dpt;

	public DataPanelAdvanced(String sessionType, Environment env)
	{
		super(env);

		setLayout(new BorderLayout());

		dpt = new DataPanelAdvancedPane(sessionType, env);
		add("Center", dpt);

    
	}

        public Properties getProperties() {
            return dpt.getProperties ();
        }
        public void setProperties(Properties p) {
            dpt.setProperties (p);
       
        } 
        public void propertyChange(PropertyChangeEvent evt)
	{
            dpt.propertyChange (evt);
        }
	public class DataPanelAdvancedPane extends DataPanel implements PropertyChangeListener
	{
		// Constants
		private String TCPIP_INACTIVITY_TIMEOUT = "panelOnlyTCPIPInactivityTimeout";

		public DataPanelAdvancedPane(String sessionType, Environment env)
		{
			super(env);
	
			addConnectionTimeout();
			addInactivityTimeout();
			addKeepalive();
	   	   
			if (BaseEnvironment.isAcsPackage() &&
				sessionType.equals ("2")) {
				addData(new DataBoolean("KEY_ENPTUI", "ENPTUI", "KEY_YES", "KEY_NO", env, env.getMessage("hod", "KEY_ENPTUI_Y_DESC"), env.getMessage("hod", "KEY_ENPTUI_N_DESC")));
				AcsHod.addPasswordPromptingPanel(this,env,(sessionType.equals ("2")));
			}

		}

		private void addInactivityTimeout()
		{
			if (PkgCapability.hasSupport( 147 ))
			{
				DataText text = new DataText("KEY_SOCKET_TIMEOUT", TCPIP_INACTIVITY_TIMEOUT, true, env);
				// Five characters limit the entry to at most 99999.
				text.setMaxLength(5);

				addData(text, env.getMessage("hod", "KEY_SOCKET_TIMEOUT_DESC"));
				text.addPropertyChangeListener(this);
			}
		}

		private void addConnectionTimeout()
		{
			DataText text = new DataText("KEY_SOCKET_CONNECT_TIMEOUT", "connectionTimeout", true, env);
			text.setMaxLength(5);
			addData(text, env.getMessage("hod", "KEY_SOCKET_CONNECT_TIMEOUT_DESC"));
			text.addPropertyChangeListener(this);
		}
		
		private void addKeepalive()
		{
			DataBoolean db = new DataBoolean("KEY_KEEPALIVE", "keepAlive", "KEY_YES", "KEY_NO", env, env.getMessage("hod", "KEY_KEEPALIVE_Y_DESC"), env.getMessage("hod", "KEY_KEEPALIVE_N_DESC"));
			addData (db);
			db.setEnabled (true);
		}

		public Properties getProperties()
		{
			// The base call fills the inherited properties field, which is then adjusted before it
			// is returned.
			super.getProperties();

			// Blank timeouts are stored as "0"
			String timeoutStr = properties.getProperty(TCPIP_INACTIVITY_TIMEOUT);
			if (timeoutStr != null && timeoutStr.trim().equals("")) properties.put(TCPIP_INACTIVITY_TIMEOUT, "0");

			String sockTimeoutStr = properties.getProperty("connectionTimeout");
			if (sockTimeoutStr != null && sockTimeoutStr.trim().equals(""))
				properties.put("connectionTimeout", "0");

			return properties;
		}

		// override basic setProperties to keep the given properties
		public void setProperties(Properties props)
		{
			// Assigned before the base call so the inherited properties field is the caller's
			// object.
			properties = props;
			super.setProperties(props);
		}

		@Override
		public void propertyChange(PropertyChangeEvent eEvent)
		{

			super.propertyChange(eEvent);
			int timeoutToSet = 0;

			if(eEvent.getPropertyName().equals (TCPIP_INACTIVITY_TIMEOUT))
			{
				String timeoutString = (String) eEvent.getNewValue();

				// minutes are converted to milliseconds, capped at Integer.MAX_VALUE
				if(!timeoutString.trim().equals("") )
				{
					try
					{
						int min = new Integer(timeoutString).intValue();

						// 35791 is the largest minute count whose milliseconds fit in an int
						// (35791 × 60000 = 2,147,460,000); 35792 would overflow, so larger values
						// use Integer.MAX_VALUE. E.g. 10 minutes gives 600000.
						if(min > 35791)
						{
							timeoutToSet = Integer.MAX_VALUE;
						}
						else
						{
							timeoutToSet = min * 60 * 1000;
						}
					}
					catch (NumberFormatException err)
					{
					}
				}

				// Blank or non-numeric input leaves timeoutToSet at 0, which is written under
				// "timeout" along with the current field values.
				Properties p = getProperties();
				p.put("timeout", Integer.toString(timeoutToSet));
				setProperties(p);
			}
		}		
  }

}
