package com.ibm.hod5sslight;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Enumeration;

/*
 * Stand-in for the PKCS#12 key ring of the old SSLight toolkit, read and written with the JDK's
 * PKCS12 KeyStore: each key entry becomes a private certificate (flags 4) with its chain, each
 * certificate entry a certificate (flags 1).
 */
public class SSLPKCS12Token extends SSLToken {

    /** Encryption strength of the private keys when written (the toolkit's codes; kept, not used). */
    public int privEnc = 2;
    /** Iteration count of the password based encryption when written (kept, not used by the JDK). */
    public int iterCnt = 2000;

    public SSLPKCS12Token() {
    }

    /** Reads a PKCS#12 file's bytes with its password; throws SSLRuntimeException(3) for a wrong password. */
    public void open(byte[] data, String password) {
        char[] pw = (password == null) ? new char[0] : password.toCharArray();
        KeyStore ks;
        try {
            ks = KeyStore.getInstance("PKCS12");
            ks.load(new ByteArrayInputStream(data), pw);
        } catch (java.io.IOException e) {
            throw new SSLRuntimeException(3);
        } catch (Exception e) {
            throw new SSLRuntimeException(2);
        }
        try {
            for (Enumeration e = ks.aliases(); e.hasMoreElements();) {
                String alias = (String) e.nextElement();
                if (ks.isKeyEntry(alias)) {
                    Key key = ks.getKey(alias, pw);
                    Certificate[] chain = ks.getCertificateChain(alias);
                    if (chain == null || chain.length == 0 || !(key instanceof PrivateKey))
                        continue;
                    SSLCert first = null, prev = null;
                    for (int i = 0; i < chain.length; i++) {
                        SSLCert c = new SSLCert(chain[i].getEncoded(), (i == 0) ? alias : null);
                        if (i == 0)
                            first = c;
                        else
                            prev.setSigner(c);
                        prev = c;
                    }
                    first.setPrivateKey(key.getEncoded());
                    setFlags(add(first, alias), 4);
                } else if (ks.isCertificateEntry(alias)) {
                    SSLCert c = new SSLCert(ks.getCertificate(alias).getEncoded(), alias);
                    setFlags(add(c, alias), 1);
                }
            }
        } catch (SSLRuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new SSLRuntimeException(2);
        }
    }

    /** The key ring as PKCS#12 bytes protected by password; null if it cannot be written. */
    public synchronized byte[] encode(String password) {
        char[] pw = (password == null) ? new char[0] : password.toCharArray();
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(null, pw);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            SSLCert[] all = getKeyRing(-1);
            for (int i = 0; i < all.length; i++) {
                SSLCert c = all[i];
                String alias = (c.label() != null) ? c.label() : ("cert" + i);
                if (c.encode() == null)
                    continue;
                if (c.encodePrivateKey() != null) {
                    java.util.Vector chain = new java.util.Vector();
                    for (SSLCert s = c; s != null && s.encode() != null && chain.size() < 10; s = (s.signerCertificate() == s) ? null : s.signerCertificate())
                        chain.addElement(cf.generateCertificate(new ByteArrayInputStream(s.encode())));
                    Certificate[] ch = new Certificate[chain.size()];
                    chain.copyInto(ch);
                    String alg = ch[0].getPublicKey().getAlgorithm();
                    PrivateKey pk = KeyFactory.getInstance(alg).generatePrivate(new PKCS8EncodedKeySpec(c.encodePrivateKey()));
                    ks.setKeyEntry(alias, pk, pw, ch);
                } else {
                    ks.setCertificateEntry(alias, cf.generateCertificate(new ByteArrayInputStream(c.encode())));
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ks.store(out, pw);
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}
