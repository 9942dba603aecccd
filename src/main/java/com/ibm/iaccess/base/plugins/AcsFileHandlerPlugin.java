package com.ibm.iaccess.base.plugins;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsFile;

/**
 * Contract for plugins that open files by extension; the extensions it reports decide which files
 * are passed to handleFile.
 */
@Copyright ("Licensed Materials - Property of Example Systems Inc.\n" +
            "5733-XJ1\n" +
            "(C) Copyright Example Systems Inc. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.\n")

public interface AcsFileHandlerPlugin extends AcsPlugin
{
	/**
	 * Returns extensions without the dot.  For instance, "properties" should 
	 * be returned instead of ".properties"
	 */
	String[] getFileExtensions();
	// Called with a file whose extension matches one returned by getFileExtensions.
	void handleFile(AcsFile file);
}
    // Native support for opening redirected (or associated) files that can be handled by this plugin
