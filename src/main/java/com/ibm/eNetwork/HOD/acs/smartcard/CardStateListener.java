/*
 * Callback registered with CardStateThread, which calls it on its own polling thread.
 */
package com.ibm.eNetwork.HOD.acs.smartcard;

import java.util.EventListener;

/**
 * Hears smart cards being put into or taken out of readers.
 */
public interface CardStateListener extends EventListener {

    void cardStateChanged(CardStateEvent event);
}
