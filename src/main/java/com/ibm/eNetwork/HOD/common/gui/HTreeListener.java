/*
 * Callback that HTree calls with the node of each new selection.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.util.EventListener;

/**
 * Hears which node of an HTree the user selects.
 */
public interface HTreeListener extends EventListener {

	void nodeSelected(HTreeNode node);
}
