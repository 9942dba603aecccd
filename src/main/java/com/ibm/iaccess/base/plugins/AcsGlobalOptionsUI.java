package com.ibm.iaccess.base.plugins;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;

import java.net.URI;

import javax.swing.JPanel;

/**
 * Options panel for settings that do not belong to a single system configuration.
 */
@Copyright ("Licensed Materials - Property of Example Systems Inc.\n" +
            "5733-XJ1\n" +
            "(C) Copyright Example Systems Inc. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.\n")

/**
 * Client option UI for a system independent plugin
 * or for cross-plugin options
 */
public interface AcsGlobalOptionsUI
{
	/**
	 * Return a JPanel with the global options for the plugin.
	 */
	public JPanel getInitializedJPanel();

	/**
	 * Save option data from panel.  
	 * @return true if required listeners need to be notified of value change
	 */
	public boolean saveValues() throws AcsSettingsManagerException;
	
	/**
	 * Return the help URI for the list of options for this plugin.
	 */
	public URI getHelpURI();
}
