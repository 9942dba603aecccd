/*
 * Builds the console-configuration wizard for one system. Its three panels are each given the same
 * AcsOpconSystem, so they share that object's state while the wizard runs.
 */
package com.ibm.iaccess.oc.discovery.createwiz;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.gui.AcsWizard;
import com.ibm.iaccess.oc.discovery.AcsOpconSystem;
import com.ibm.iaccess.oc.plugins.AcsMriKeys_oc;

/**
 * The wizard that gives a console asking by old-style BOOTP its service address: the service data
 * panel, the wait for the console's request and the answer, then the save panel.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public final class AcsOldStyleBootpWizard
{
  /**
   * The class is only a holder for the static factory and is never instantiated.
   */
  private AcsOldStyleBootpWizard()
  {
  }

  /**
   * Returns a new wizard with new panel objects on every call; nothing is cached between calls.
   */
  public static AcsWizard create(AcsOpconSystem sys)
  {
    // The title is looked up from its resource key through AcsResourceUtil.___2. The two null
    // arguments are passed to AcsWizard unchanged.
    return new AcsWizard(AcsResourceUtil.___2(AcsMriKeys_oc.CONFIGURECONSOLE_TITLE), null, null,
        new PanelSpecifics(sys), new PanelWaitingForOldStyleBootp(sys), new PanelSuccessfulOldStyleBootp(sys));
  }
}
