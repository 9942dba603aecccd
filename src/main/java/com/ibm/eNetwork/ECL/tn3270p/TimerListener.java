package com.ibm.eNetwork.ECL.tn3270p;

/**
 * Called on the timer's thread when a countdown expires.
 */
public interface TimerListener {
	void pop(TimerEvent e);
}
