/*
 * Decides which FTP status events are shown. messageFilter returns false when the message starts
 * with "BUSY" or "NOT_BUSY", or when the ID matches an ignored ID regardless of case, and true
 * otherwise. A null message or ID skips its check.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.beans.HOD.event.FTPStatusEvent;

abstract class FTPStatusEventFilter {

    private static final String[] busyStates = {
        "BUSY",
        "NOT_BUSY"
    };

    private static final String[] ignoredIds = {
        "COMMAND_COMPLETE",
        "RMTI_FILE_PROGRESS",
        "FTPLOGIN",
        "BOGUS_ID",
        "PENDING",
        "READY",
        "NOT READY"
    };

    /**
     * Prefix match on the message, case-sensitive, but exact case-insensitive match on the ID. So
     * "BUSY 3" and an ID of "ready" are both rejected, while an ID of "READY_NOW" passes.
     */
    public static final boolean messageFilter(FTPStatusEvent evt) {
        String s;

        // Has busy.
        if ((s = evt.getMessage()) != null)
            for (int i = 0; i < busyStates.length; ++i)
                if (s.startsWith(busyStates[i]))
                    return false;

        // Has ignored ID.
        if ((s = evt.getID()) != null)
            for (int i = 0; i < ignoredIds.length; ++i)
                if (s.equalsIgnoreCase(ignoredIds[i]))
                    return false;
        return true;
    }

}
