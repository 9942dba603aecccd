/*
 * The event number tells what happened, and the label tells which running session it concerns.
 */
package com.ibm.eNetwork.HOD;

import java.util.EventListener;

/**
 * Hears what happens to a session label (the desktop's entry of a running session).
 */
public interface SessionLabelListener extends EventListener {

    void sessionLabelEvent(SessionLabel label, int event);
}
