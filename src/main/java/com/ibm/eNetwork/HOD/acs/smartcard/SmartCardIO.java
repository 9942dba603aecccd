/*
 * Thin wrapper over javax.smartcardio that asks the default TerminalFactory afresh on each call.
 * Any failure, including a missing provider or class, gives an empty answer instead of an
 * exception.
 */
package com.ibm.eNetwork.HOD.acs.smartcard;

import java.util.List;

/**
 * Smart card readers of the system, through the JDK's javax.smartcardio.
 */
public class SmartCardIO {

    /** True when the system has at least one smart card reader Java can use. */
    public static boolean isAvailable() {
        try {
            List terminals = javax.smartcardio.TerminalFactory.getDefault().terminals().list();
            return !terminals.isEmpty();
        } catch (Throwable t) {
            // Catching Throwable also covers errors, such as a smartcardio class that can't be
            // loaded, and reports no reader.
            return false;
        }
    }

    /** The readers that hold a card now. */
    static java.util.Set cardsPresent() {
        // Holds the reader names from CardTerminal.getName; if listing fails part way, the names
        // found so far are kept.
        java.util.Set s = new java.util.HashSet();
        try {
            List terminals = javax.smartcardio.TerminalFactory.getDefault().terminals().list();
            for (int i = 0; i < terminals.size(); i++) {
                javax.smartcardio.CardTerminal t = (javax.smartcardio.CardTerminal) terminals.get(i);
                if (t.isCardPresent())
                    s.add(t.getName());
            }
        } catch (Throwable t) {
        }
        return s;
    }
}
