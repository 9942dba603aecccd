package com.ibm.iaccess.base.gui.va;

import com.ibm.iaccess.Copyright;

import java.util.EventListener;

@Copyright("Licensed Materials - Property of Example Vendor\n" +
			"5733-XJ1\n" +
			"(C) Copyright Example Vendor 2012, 2017.\n" +
			"All Rights Reserved.\n" +
						"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with Example Vendor.\n")
 public interface VaWorkingListener extends EventListener {

  /**
   * Called when the event source starts working.
   */
  public void startWorking(VaWorkingEvent event);

  /**
   * Called when the event source stops working.
   */
  public void stopWorking(VaWorkingEvent event);

}
