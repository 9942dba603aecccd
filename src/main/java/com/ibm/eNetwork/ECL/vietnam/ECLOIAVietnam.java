/*
 * Tracks one extra OIA state bit: mode 71 sets or clears bit 0x1000000 in the shared state word,
 * and every other mode goes to the base setMode. Only a real change of that bit stores the prior
 * state and dispatches a single ECLOIAEvent.
 */
package com.ibm.eNetwork.ECL.vietnam;

import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLOIAEvent;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.acs.Copyright;

/**
 * This class is for catching 3270 OIA state changes pertaining to 
 * Vietnam mode.
 * 
 */
@SuppressWarnings("serial")
@Copyright("Licensed Materials - Property of Example Vendor\n" +
    "(C) Copyright Example Vendor 2011, 2017. All Rights Reserved.\n" + 
    "US Government Users Restricted Rights - Use, duplication or disclosure " + 
    "restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class ECLOIAVietnam extends ECLOIA {

    public ECLOIAVietnam(ECLSession s) {
	super( s);
    }

    public synchronized void setVietnamMode(int mode, boolean state_value) {
	// mode 71 is the Vietnam state, kept in bit 0x1000000
	if (mode == 71)
	    setStateVietnam(0x1000000, state_value);
	else
	    super.setMode(mode,state_value);
    }

    private void setStateVietnam(int mask, boolean state_value) {
	boolean changed = false;

	// The bit changes only when its current value differs from the request; for example, state
	// 0x1000000 with state_value true leaves changed false and sends no event.
	if ((((this.state & mask) != mask) && state_value) ||
		(((this.state & mask) == mask) && !state_value))
	    changed = true;

	if (changed) {
	    previousState = this.state;
	    if (state_value)
		this.state = this.state | mask;
	    else this.state = this.state & (~mask);
	    // The event carries the whole new state, with the mask naming the one bit that changed.
	    dispatcher.dispatchEvent(new ECLOIAEvent(this, this.state, mask, null));
	}
    }
}
