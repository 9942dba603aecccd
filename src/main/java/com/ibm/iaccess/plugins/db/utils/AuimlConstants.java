/*
 * Collects the resource bundle names that task managers are built from, such as DBU_AUIML_FILE,
 * which the column chooser passes to UserTaskManager. It also holds a string table bundle name and
 * an icon folder path, and it inherits everything in Constants.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.plugins.db.Constants;

@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public interface AuimlConstants extends Constants
{
	public final static String DBF_AUIML_FILE = "com.ibm.iaccess.mri.reused.bundles.DBFMRI";
	public final static String DBF2_AUIML_FILE = "com.ibm.iaccess.mri.reused.bundles.DBFMRI2";
	public final static String DBG_AUIML_FILE = "com.ibm.iaccess.mri.reused.bundles.DBGMRI";
	public final static String DBP_AUIML_FILE = "com.ibm.iaccess.mri.reused.bundles.DBPMRI";
	public final static String DBU_AUIML_FILE = "com.ibm.iaccess.mri.reused.bundles.DBUMRI";
	public final static String DBX_AUIML_FILE = "com.ibm.iaccess.mri.reused.bundles.DBXMRI";
	public final static String STRING_TABLE = "com.ibm.iaccess.mri.reused.bundles.STRING_TABLE";
	
	/**
	 * Relative folder ending in a slash, so an icon file name can be appended directly.
	 */
	public final static String GIF_PATH = "mrm_resources/icons/";

}
