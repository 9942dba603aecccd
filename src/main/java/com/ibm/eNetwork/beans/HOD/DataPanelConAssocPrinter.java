package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

/**
 * This class holds the DataPanel for the ConnectAssociatedPrinter
 * configuration property.
 *
 */
public class DataPanelConAssocPrinter extends DataPanel implements
		PropertyChangeListener

{
	/**
	 * Property key for the selected associated printer session; it is also passed to DataChoice.
	 */
	public static final String ASSOCIATED_PRINTER_SESSION = "associatedPrinterSession";
	public static final String TERM_ASSOCIATED_PRINTER = "termAssociatedPrinter";

	private DataBoolean termAssocPrinter;
	private DataChoice associatedPrinter;

	private boolean prtAssocCheck = false;
	private boolean associateEnable = true;

	/**
	 * Adds the printer fields only when capability 6 is supported; otherwise the panel stays empty
	 * and the getters return null.
	 */
	public DataPanelConAssocPrinter(Environment env, Config config, DataPanel dp)
	{
		super(env);

		/**
		 * This checks if the product supports association with Terminal and
		 * associated printer session.
		 *  constant 6 is associated printer support
		 */
		if (PkgCapability.hasSupport(6) )
		{
			Vector list = new Vector();

			if(BaseEnvironment.isAcsPackage())  //only for acs
			{
				String name = "";
				// The empty first entry means "none", and propertyChange treats index 0 as no
				// printer selected.
				list.add(name);  //add a empty for NO selection

				Vector iconVector = SessionManager.getAllPrinters(false);

				for(int i = 0; i< iconVector.size(); i++)
				{
					 Config cfg = ((Icon)iconVector.elementAt(i)).getConfig();
					 list.addElement(cfg.getProperty("Icon", "name"));
				}
			}
			else //for hod
			{
				// Outside the ACS package, only 5250 host-print icons are offered, with no empty
				// "none" entry.
				Vector configList = env.getConfigurations();
				Config c;
				String character;
				for(int i = 0; i< configList.size(); i++)
				{
				   c = (Config)configList.elementAt(i);
				   character = c.getProperty("Icon", "interface");

				   if(character != null 
            			&& character.equals("com.ibm.eNetwork.HOD.icons.HostPrintIcon5250") )
				   {
						list.addElement(c.getProperty("Icon", "name"));
					}
				}
			}

			 associatedPrinter = new DataChoice("KEY_ASSOCIATED_PRINTER_SESSION",
										ASSOCIATED_PRINTER_SESSION,
										list.elements(),
										false, env);

			 this.addData(associatedPrinter,
                      env.getMessage("hod", "KEY_ASSOC_PRT_DESC"));

			 // The current Icon settings are loaded before the listener is added, so loading them
			 // does not fire propertyChange.
			 associatedPrinter.setProperties(config.get("Icon"));

			 associatedPrinter.addPropertyChangeListener(this);

			termAssocPrinter =
										new DataBoolean("KEY_ASSOCIATED_PRINTER_QUESTION", 
											TERM_ASSOCIATED_PRINTER,
											"KEY_YES", "KEY_NO", env,
                                 env.getMessage("hod", "KEY_ASSOC_PRT_Y_DESC"),
                                 env.getMessage("hod", "KEY_ASSOC_PRT_N_DESC"));

			  termAssocPrinter.setProperties(config.get("Icon"));
			  addData(termAssocPrinter);

			  //if a printer session selected as first focus, then only set first focus.
			  if(prtAssocCheckRequired())
			  {
      			 ((DataPanelSession)dp).setFirstFocus(associatedPrinter);
			   enablePrtAssocCheck(false);
			  }
		}

	}

	/** When a printer session is selected, the check and the
	 * terminate-printer option are enabled.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Index 0 is the "none" entry in the ACS list. In the HOD list it is a real printer, so
		// only a missing selection counts as none there.
		boolean selected = associatedPrinter.getSelectedIndex() != (BaseEnvironment.isAcsPackage() ? 0 : -1);
		enablePrtAssocCheck(selected);
		if(termAssocPrinter != null)
			termAssocPrinter.setEnabled(selected);
	}

	public void enablePrtAssocCheck(boolean enabled)
	{
		this.prtAssocCheck = enabled;
	}

	public boolean prtAssocCheckRequired()
	{
		return prtAssocCheck;
	}

	public boolean isAssocPrtEnabled()
	{
		return associateEnable;
	}

	public void setAssocPrtEnabled(boolean enabled)
	{
		this.associateEnable = enabled;
	}

   public DataChoice getAssocPrt()
	{
		return associatedPrinter;
	}

	public DataBoolean getTermAssocPrt()
	{
		return termAssocPrinter;
	}
}
