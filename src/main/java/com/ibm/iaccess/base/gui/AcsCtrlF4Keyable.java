package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;

/**
 * Implemented by components that can close a tab in response to Ctrl+F4.
 */
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public interface AcsCtrlF4Keyable {

    /**
     * Called to close the current tab.
     * @param component the source of the close request
     */
    public void executeCloseTabKeyEvent(Object component);
}
