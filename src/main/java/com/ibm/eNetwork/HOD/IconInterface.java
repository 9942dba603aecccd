/*
 * Contract for a pluggable icon type. It stores and reads a destination in a Config and names its
 * selected, unselected and default images. It drives a configuration dialog through open, validate
 * and update, initialises or converts a Config, and launches its function from the main GUI
 * through start, which may throw. As a HelpSource it also raises help events.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.help.HelpSource;

public interface IconInterface extends HelpSource 
{
	public void setDestination(Config cfgInfo, String d);
	/** Asks for the help of the icon's configuration dialog. */
	public void fireHelpEvent();
	public String getDestination(Config cfgInfo);

	public String getSelectedImageName ();
	public String getUnselectedImageName ();
	public String getDefaultIconName (Environment environment);

	public void nameChange (Icon hodIcon);
	public Object configDialogOpen (ConfigDialogIntf configDialog,
                                    Config config,
                                    Environment environment);

	/**
	 * The returned status and message tell the caller whether to accept the entered data.
	 */
	public IconInterfaceValidate validateData(Environment environment);

	public void configDialogUpdate (ConfigDialogIntf customDialog,
                                    Config config);
	public void initializeConfig (Config cfgInfo); 
	public void initializeConfig (Config cfgInfo, boolean defaults); 
	public void convertConfig (Config cfgInfo);

	public Object start (Icon hodIcon,
                         HODMainGUI hodMainGUI) throws Exception;
}
