/*
 * A Metal look and feel whose component defaults also carry the file-chooser messages supplied by
 * HODCommonLookAndFeel for the environment given at construction.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import javax.swing.UIDefaults;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class HODMetalLookAndFeel extends MetalLookAndFeel {

	protected Environment env;
	/**
	 * Constructor
	 */
	public HODMetalLookAndFeel(Environment env) {
		super();
		this.env = env;
	}

	/* (non-Javadoc)
	 * @see javax.swing.plaf.basic.BasicLookAndFeel#initComponentDefaults(javax.swing.UIDefaults)
	 */
	protected void initComponentDefaults(UIDefaults table) {
	    // The base defaults are filled first, so the added message entries replace any with the
	    // same keys.
	    super.initComponentDefaults(table);
	    table.putDefaults(HODCommonLookAndFeel.getBasicFileChooserMsgs(env));
	}


}
