package com.ibm.hod5sslight;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/*
 * Stand-in for the crypto primitives of the old SSLight toolkit that the key ring code calls:
 * RC4 (a CL3 object is an RC4 key schedule), MD5 and random bytes (through the JDK), and the
 * encoding of a private key for SSLCert.
 */
public final class CL3 {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final int[] s = new int[256];
    private int i;
    private int j;

    private CL3() {
    }

    /** An RC4 key schedule for key[off .. off+len). */
    public static CL3 rc4Key(byte[] key, int off, int len) {
        CL3 c = new CL3();
        for (int k = 0; k < 256; k++)
            c.s[k] = k;
        int jj = 0;
        for (int k = 0; k < 256; k++) {
            jj = (jj + c.s[k] + (key[off + (k % len)] & 0xff)) & 0xff;
            int t = c.s[k];
            c.s[k] = c.s[jj];
            c.s[jj] = t;
        }
        return c;
    }

    /** RC4 over in[inOff .. inOff+len) into out[outOff ...] (may be the same region); the key stream goes on. */
    public static void rc4(CL3 key, byte[] in, int inOff, byte[] out, int outOff, int len) {
        synchronized (key) {
            for (int k = 0; k < len; k++) {
                key.i = (key.i + 1) & 0xff;
                key.j = (key.j + key.s[key.i]) & 0xff;
                int t = key.s[key.i];
                key.s[key.i] = key.s[key.j];
                key.s[key.j] = t;
                out[outOff + k] = (byte) (in[inOff + k] ^ key.s[(key.s[key.i] + key.s[key.j]) & 0xff]);
            }
        }
    }

    /** The MD5 digest (16 bytes) of in[off .. off+len) into out[outOff ...]; context must be null. */
    public static void md5(Object context, byte[] in, int off, int len, byte[] out, int outOff) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(in, off, len);
            System.arraycopy(md.digest(), 0, out, outOff, 16);
        } catch (NoSuchAlgorithmException e) {
            throw new SSLRuntimeException(1);
        }
    }

    /** len random bytes into out[off ...]; generator must be null (the JDK's SecureRandom is used). */
    public static void rng(Object generator, byte[] out, int off, int len) {
        byte[] r = new byte[len];
        RANDOM.nextBytes(r);
        System.arraycopy(r, 0, out, off, len);
    }

    /**
     * The private key encoding SSLCert keeps (PKCS#8 PrivateKeyInfo, DER) of an RSA key given as
     * SSLight's number array {n, d, e, p, q [, dp, dq, qinv]}; missing CRT values are computed.
     */
    public static byte[] encodeKeyMaterial(BigInteger[] key) {
        if (key == null || key.length < 5)
            throw new SSLRuntimeException(2);
        BigInteger n = key[0], d = key[1], e = key[2], p = key[3], q = key[4];
        if (n == null || e == null || p == null || q == null)
            throw new SSLRuntimeException(2);
        BigInteger one = BigInteger.ONE;
        if (d == null)
            d = e.modInverse(p.subtract(one).multiply(q.subtract(one)));
        BigInteger dp = (key.length > 5 && key[5] != null) ? key[5] : d.mod(p.subtract(one));
        BigInteger dq = (key.length > 6 && key[6] != null) ? key[6] : d.mod(q.subtract(one));
        BigInteger qinv = (key.length > 7 && key[7] != null) ? key[7] : q.modInverse(p);
        byte[] rsa = ASN1.sequence(new byte[][] { ASN1.integer(BigInteger.ZERO), ASN1.integer(n), ASN1.integer(e),
                ASN1.integer(d), ASN1.integer(p), ASN1.integer(q), ASN1.integer(dp), ASN1.integer(dq),
                ASN1.integer(qinv) });
        // rsaEncryption 1.2.840.113549.1.1.1 with NULL parameters
        byte[] alg = ASN1.sequence(new byte[][] {
                { 0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x01, 0x01 },
                { 0x05, 0x00 } });
        return ASN1.sequence(new byte[][] { ASN1.integer(BigInteger.ZERO), alg, ASN1.element(0x04, rsa) });
    }
}
