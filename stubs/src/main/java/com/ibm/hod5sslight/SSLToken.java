package com.ibm.hod5sslight;

import java.security.SecureRandom;
import java.util.Hashtable;
import java.util.Vector;

/*
 * Stand-in for the key ring ("token") of the old SSLight toolkit: certificates in order, each
 * with the toolkit's flags (the key ring code uses 1 and 2 for certificates alone, 4 and 8 for
 * certificates with their private key). The private certificates are those that carry a private
 * key.
 */
public class SSLToken {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Vector certs = new Vector();
    private final Hashtable flags = new Hashtable();

    public SSLToken() {
    }

    /** n random bytes. */
    public static byte[] getRandom(int n) {
        byte[] r = new byte[n];
        RANDOM.nextBytes(r);
        return r;
    }

    /** Adds the certificate (once) under its label; returns the certificate kept. */
    public synchronized SSLCert add(SSLCert cert, String label) {
        if (cert == null)
            return null;
        if (!certs.contains(cert))
            certs.addElement(cert);
        return cert;
    }

    public synchronized void remove(SSLCert cert) {
        certs.removeElement(cert);
        if (cert != null)
            flags.remove(cert);
    }

    public synchronized int getFlags(SSLCert cert) {
        Integer f = (cert == null) ? null : (Integer) flags.get(cert);
        return (f == null) ? 0 : f.intValue();
    }

    public synchronized void setFlags(SSLCert cert, int value) {
        if (cert != null)
            flags.put(cert, Integer.valueOf(value));
    }

    /** The certificates whose flags share a bit with mask, in order; -1: all of them. */
    public synchronized SSLCert[] getKeyRing(int mask) {
        Vector v = new Vector();
        for (int i = 0; i < certs.size(); i++) {
            SSLCert c = (SSLCert) certs.elementAt(i);
            if (mask == -1 || (getFlags(c) & mask) != 0)
                v.addElement(c);
        }
        SSLCert[] r = new SSLCert[v.size()];
        v.copyInto(r);
        return r;
    }

    /**
     * The private certificates (those with a private key), in order; with a name only those
     * labelled so; with validOnly only those within their validity dates. The int arguments of the
     * toolkit (key usage and type filters) are accepted and not used.
     */
    public synchronized SSLCert[] getPrivateCertificates(String name, int usage, int type, int count, boolean validOnly) {
        Vector v = new Vector();
        for (int i = 0; i < certs.size(); i++) {
            SSLCert c = (SSLCert) certs.elementAt(i);
            if (c.encodePrivateKey() == null)
                continue;
            if (name != null && !name.equals(c.label()))
                continue;
            if (validOnly && !c.valid(true))
                continue;
            v.addElement(c);
        }
        SSLCert[] r = new SSLCert[v.size()];
        v.copyInto(r);
        return r;
    }

    /** The first private certificate (see getPrivateCertificates), or null. */
    public synchronized SSLCert getPrivateCertificate(int usage, boolean validOnly, boolean anyType) {
        SSLCert[] r = getPrivateCertificates(null, usage, 0, 1, validOnly);
        return (r.length > 0) ? r[0] : null;
    }
}
