/*
 * Gives a host's Kerberos ticket to a caller that supplies its own buffer. It uses C-style
 * results: a status code is returned and the length is passed back through a one-element array.
 */
package com.ibm.eNetwork.HOD.jni;

import com.ibm.eNetwork.HOD.acs.AcsHod;

/**
 * Kerberos service tickets (pass tickets) for signing on to a host without a password. The ticket
 * comes from the desktop's Kerberos support.
 */
public class HODKerberos {

    /**
     * Puts the ticket for the host into buffer and its length into length[0]; 0 when there is one,
     * -1 when none could be had, -2 when it does not fit.
     */
    public static int getPassticket(String host, byte[] buffer, int[] length) {
        byte[] ticket = AcsHod.getKerberosTicket(host);
        if (ticket == null) {
            length[0] = 0;
            return -1;
        }
        // A buffer exactly as long as the ticket is enough. For example, a 512-byte ticket fits a
        // 512-byte buffer but gives -2 with a 511-byte one.
        if (ticket.length > buffer.length) {
            length[0] = 0;
            return -2;
        }
        System.arraycopy(ticket, 0, buffer, 0, ticket.length);
        length[0] = ticket.length;
        return 0;
    }
}
