/*
 * Callback that a HelpSource calls with each help request.
 */
package com.ibm.eNetwork.HOD.help;

import java.util.EventListener;

/**
 * Shows the help that a HelpEvent asks for.
 */
public interface HelpListener extends EventListener {

    void helpRequest(HelpEvent event);
}
