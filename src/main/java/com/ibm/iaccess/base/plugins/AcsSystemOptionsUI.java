package com.ibm.iaccess.base.plugins;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;

import javax.swing.JPanel;

/**
 * Options panel bound to one system configuration; each instance is obtained for a specific
 * AcsSystemConfig.
 */
@Copyright ("Licensed Materials - Property of Example Systems Inc.\n" +
            "5733-XJ1\n" +
            "(C) Copyright Example Systems Inc. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.\n")

public interface AcsSystemOptionsUI 
{
	/**
	 * Returns an initialized panel for display in the option frame
	 */
	public JPanel getInitializedJPanel();
	
	/**
	 * Saves the values in the ui to the acssystemconfig object
	 */
	public void saveValues() throws AcsSettingsManagerException;
}
