package com.ibm.hod5sslight;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/*
 * Stand-in for the certificate class of an old SSL toolkit that the emulator's certificate code
 * calls: an X.509 certificate (parsed with the JDK's CertificateFactory) or a bare key pair, with
 * a label. Only the members the callers use.
 */
public class SSLCert
{
    /** key algorithms (the key ring code treats 1 as RSA and 0 as DSA) */
    public static final int DSA = 0;
    public static final int RSA = 1;

    private X509Certificate cert;
    private byte[] publicKey;
    private byte[] privateKey;
    private String label;
    private SSLCert signer;

    /** a DER encoded X.509 certificate */
    public SSLCert(byte[] der, String label)
    {
        this.label = label;
        try {
            cert = (X509Certificate)CertificateFactory.getInstance("X.509")
                                                    .generateCertificate(new ByteArrayInputStream(der));
            publicKey = cert.getPublicKey().getEncoded();
        } catch (CertificateException e) {
            throw new SSLRuntimeException(1);
        }
    }

    /** a key pair without a certificate */
    public SSLCert(byte[] publicKey, byte[] privateKey, String label)
    {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
        this.label = label;
    }

    public X509Certificate getX509Certificate()
    {
        return cert;
    }

    public byte[] encode()
    {
        try {
            return cert == null ? null : cert.getEncoded();
        } catch (java.security.cert.CertificateEncodingException e) {
            return null;
        }
    }

    public byte[] encodePublicKey()
    {
        return publicKey;
    }

    public byte[] encodePrivateKey()
    {
        return privateKey;
    }

    public int keyAlgorithm()
    {
        String alg = "RSA";
        if (cert != null) {
            alg = cert.getPublicKey().getAlgorithm();
        } else if (publicKey != null) {
            try {
                java.security.KeyFactory.getInstance("DSA").generatePublic(new java.security.spec.X509EncodedKeySpec(publicKey));
                alg = "DSA";
            } catch (Exception e) {
                // not a DSA key: RSA
            }
        }
        return "DSA".equalsIgnoreCase(alg) ? DSA : RSA;
    }

    /** The private key (PKCS#8) of a certificate read with its key, e.g. from a PKCS#12 file. */
    void setPrivateKey(byte[] pkcs8)
    {
        privateKey = pkcs8;
    }

    /** The next certificate of the chain, when the key store gave one. */
    void setSigner(SSLCert signer)
    {
        this.signer = signer;
    }

    public String label()
    {
        return label;
    }

    /** the certificate that signed this one: itself when self-signed, else not known here */
    public SSLCert signerCertificate()
    {
        if (cert != null && cert.getSubjectX500Principal().equals(cert.getIssuerX500Principal()))
            return this;
        return signer;
    }

    /** whether the certificate is within its validity period now */
    public boolean valid(boolean checkDates)
    {
        if (cert == null)
            return false;
        if (!checkDates)
            return true;
        try {
            cert.checkValidity();
            return true;
        } catch (CertificateException e) {
            return false;
        }
    }

    /** the key usage bits of the certificate (digitalSignature first), null when it has none */
    public boolean[] keyUsage()
    {
        return cert == null ? null : cert.getKeyUsage();
    }
}
