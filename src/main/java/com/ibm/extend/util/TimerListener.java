package com.ibm.extend.util;

import java.util.EventListener;

/**
 * Listener for processing time expired events.
 */

public interface TimerListener extends EventListener {

/**
 * Invoked when a timer event has expired.
 */

void timerExpired();

}
