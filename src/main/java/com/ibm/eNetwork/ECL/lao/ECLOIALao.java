package com.ibm.eNetwork.ECL.lao;

import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLOIAEvent;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.acs.Copyright;

/**
 * ECLOIA manages the Operator Information Area for ECLPS. This object holds the
 * unsolicited OIA Events, such as the user changing the input inhibit indicator.
 *
 * This class is only supported for displays.
 *
 */
@Copyright(value = "Licensed Materials - Property of Acme Systems\n" + "(C) Copyright Acme Systems Corp. 2011, 2017. All Rights Reserved.\n"
         + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems Corp.\n")
public class ECLOIALao extends ECLOIA
{
  /**
   * Constructor for ECLOIALao
   *
   * @param session the session this OIA belongs to
   */
  public ECLOIALao(ECLSession session)
  {
    super(session);
  }

  /**
   * Set a Lao Mode to on/off
   *
   * @param mode
   *           The mode to set; 71 is the Lao indicator, any other
   *           mode is handled by ECLOIA
   * @param on
   *           <li>true turns the mode on <li>false turns the mode off
   */
  public synchronized void setLaoMode(final int mode, final boolean on)
  {
    switch (mode)
    {
    case 71:
      // Lao uses bit 0x1000000 of the shared OIA state.
      setStateLao(0x1000000, on);
      break;
    default:
      super.setMode(mode, on);
      break;

    }
  }

  /**
   * Set the state of a flag and notify listeners
   *
   * @param flag
   *           the state flag to change
   * @param enabled
   *           the new state
   */
  private void setStateLao(final int flag, final boolean enabled)
  {
    // Notifies only on a real transition, so repeated calls with the same value are silent.
    boolean isChange = false;

    if ((state & flag) != flag && enabled)
      isChange = true;
    if ((state & flag) == flag && !enabled)
      isChange = true;

    if (isChange)
    {
      // Saved before modification so listeners can see the previous state.
      previousState = state;
      if (enabled)
        state |= flag;
      else
        state &= ~flag;
      // Dispatched while holding this object's lock through setLaoMode.
      dispatcher.dispatchEvent(new ECLOIAEvent(this, state, flag, null));
    }

  }

}
