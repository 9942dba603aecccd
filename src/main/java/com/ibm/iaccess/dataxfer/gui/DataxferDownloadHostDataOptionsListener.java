/*
 * Callback for when the host data options in the attrs change.
 */
package com.ibm.iaccess.dataxfer.gui;

import java.util.EventListener;

public interface DataxferDownloadHostDataOptionsListener extends EventListener {

	public void notifyHostDataOptionsChanged();
}
