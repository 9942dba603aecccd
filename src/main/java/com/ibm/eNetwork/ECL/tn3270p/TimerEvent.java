/*
 * Carries the source timer and its id to each listener.
 */
package com.ibm.eNetwork.ECL.tn3270p;

import java.util.EventObject;

public class TimerEvent extends EventObject {
int m_timer_id;

public TimerEvent(Object source, int timer_id) {
	super(source);
	m_timer_id = timer_id;
}

public int getTimerId() {
	return m_timer_id;
}
}
