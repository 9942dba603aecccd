package com.ibm.iaccess.oc;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.help.AcsHelpEngine;

import java.net.URI;
import java.util.Locale;

/**
 * Creates help icons pointing into the operations console help jar.
 */
@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
public final class AcsOpconHelpIcon {

	private AcsOpconHelpIcon() {}

	public static AcsHelpIcon getIcon(String prefix) {

		try {
			// the given text is appended to the location of the initialized help
			return new AcsHelpIcon(
					new URI(AcsHelpEngine.initializeHelp("/plugins/opconsole/acsopconhelp.jar", "OpCon", Locale.getDefault()).toURI().toString() + prefix));
		}
		catch (Exception e) {
			AcsLogUtil.logInfo(e);
		}

		// Any failure while setting up help is logged and the fallback icon is returned, so
		// callers never get null.
		return AcsHelpIcon.getFallbackHelpIcon();
	}
}
