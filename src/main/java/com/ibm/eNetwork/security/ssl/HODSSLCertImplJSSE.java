/*
 * Presents one X.509 certificate, optionally taken from a peer chain array at a given offset,
 * through the HODSSLCertIntf accessors. setCert stores the certificate and splits its subject DN
 * into the CN, OU, O, L, ST and C fields that the simple getters return. Most other accessors read
 * the stored certificate directly, so they need setCert to have received an X509Certificate first.
 * The chain array and offset are kept so getIssuerCertificate can wrap the next entry, and toHex
 * formats both serial numbers and fingerprints.
 */
package com.ibm.eNetwork.security.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.security.intf.HODSSLCertIntf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.text.DateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public class HODSSLCertImplJSSE implements HODSSLCertIntf {


    /**
     * Stays null until setCert receives an X509Certificate; getVersion, getSerialNumber,
     * getValidity and the other direct readers dereference it without a null check.
     */
    private X509Certificate cert = null;

    /**
     * The chain and this certificate's index in it; the issuer is taken to sit at peerOffset + 1.
     */
    private Certificate peers[] = null;
    private int peerOffset = 0;

    private String ST, // State
    	  L,  // Location
      	  O,  // Organization
          OU, // Organizational Unit
          CN; // Common Name

    /**
     * C is initialised here while the others are set in the default constructor, so every DN part
     * starts as "" rather than null.
     */
    private String C = ""; // Country

    //Default constructor
    public HODSSLCertImplJSSE() {
        // Empty defaults mean a DN lacking an attribute yields "" from its getter.
        this.ST = this.L = this.O = this.OU = this.CN = "";
    }

    // Constructor to take java.security.cert.Certificate details
    HODSSLCertImplJSSE(Certificate [] peers, int peerOffset) {

    	// Must run first so the DN fields are non-null before setCert fills only the parts it
    	// finds.
    	this();

        // Save the certificates for later use
    	this.peers = peers;
    	this.peerOffset = peerOffset;

        // An offset at or past the end of the chain leaves cert null.
        if (peers != null && peerOffset < peers.length) {
            // Hand off to setCert
        	Certificate cert = peers[this.peerOffset];
            setCert(cert);
        }
    }

    /**
     * Tokens are split on every comma, and each token is matched by its prefix. For example,
     * "CN=host, O=Org, C=US" gives CN "host", O "Org" and C "US". Unknown attribute types are
     * ignored, and a repeated type keeps its last value. Fields are never reset, so a second call
     * keeps old values for parts missing from the new DN.
     */
    public void setCert(Object pCert) {
        if (pCert instanceof X509Certificate) {
            // save this for later use
            cert = (X509Certificate)pCert;

            String subjDN = cert.getSubjectDN().getName();
           
    		if (subjDN != null) {

    		    // Split the whole name into pieces
    		    StringTokenizer st = new StringTokenizer(subjDN, ",");

    		    // Process each piece, strip off the type recognize, store off the value
    		    while (st.hasMoreTokens()) {
    			String part = st.nextToken();
    			if (part != null) {
    			    part = part.trim();
    			    // Common Name
    			    if (part.startsWith("CN="))
    				CN = part.substring(3);
    			    // Org Unit
    			    else if (part.startsWith("OU="))
    				OU = part.substring(3);
    			    // Organization
    			    else if (part.startsWith("O="))
    				O = part.substring(2);
    			    // Location (City)
    			    else if (part.startsWith("L="))
    				L = part.substring(2);
    			    // State
    			    else if (part.startsWith("ST="))
    				ST = part.substring(3);
    			    // Country
    			    else if (part.startsWith("C="))
    				C = part.substring(2);

    			}
    		    }

    		}
    		
        } else {
            // Input that is not X509 leaves any stored certificate unchanged and is logged only
            // inside the ACS package.
            if (BaseEnvironment.isAcsPackage()) {
                LogUtility.logSevere("Unrecognized certificate: " + pCert.getClass().getName());
            }
        }
    }

    public String getName() {

        return CN;

    }

    public String getOrganization() {

        return O;

    }

    public String getOrganizationalUnit() {

        return OU;

    }

    public String getLocation() {

        return L;
    }
    
    public String getState() {

        return ST;

    }
    
    public String getCountry() {
      
      return C;

    }
    
    /**
     * A type of 1 returns armored text from HODSSLX509Util; any other type returns the raw DER
     * bytes. The result is null when no certificate is set or encoding fails.
     */
    public byte [] getBytes(int type) {
    	
    	// Default return value
    	byte [] bytes = null;

    	// Nothing to encode without a certificate
        if (cert != null) {
            try {
            	// Get the DER encoding of the cert
            	bytes = cert.getEncoded();

            } catch (java.security.cert.CertificateEncodingException ce) {
                LogUtility.logWarning(ce);
            }

            // Type 1 wraps the encoding in a transport armor
            if ((bytes != null) && (type == 1)) {
            	String cookedCert = HODSSLX509Util.addTransportArmor("CERTIFICATE", bytes);
            	// Converts the armored string using the platform default charset.
            	bytes = cookedCert.getBytes();
            }
        }

    	return bytes;
    }
    
    /**
     * Always reports no match, whatever the URL.
     */
    public boolean matches(String pFileUrl) {
        return false;
    }
    
    /**
     * Returns false for a blank URL, missing bytes, an I/O failure or a malformed URL. It throws
     * ECLErr for a non-file protocol, or for an existing file that may not be overwritten or is
     * not writable.
     */
    public boolean write(String pFileUrl, int contentType, boolean overwrite) throws com.ibm.eNetwork.ECL.ECLErr {

        URL url;
        if (pFileUrl == null || pFileUrl.trim().length() <= 0) {
            return false;
        }

        try {

            url = new URL(pFileUrl);

            // If the URL is a FILE, write the certificate to disk, else throw error
            if (!url.getProtocol().equalsIgnoreCase("file")) {
                throw new ECLErr("HODSSLImpl::write:1", "ECL0038", pFileUrl);
            }

            // If the file exists and overwrite is off, or it is not writable, throw error
            File f = new File(url.getFile());

            // ECLErr is not caught by the MalformedURLException handler below, so these errors
            // reach the caller.
            if (f.exists() && !overwrite) {
                // Check overwrite
                throw new ECLErr("HODSSLImpl::write:1", "ECL0039", pFileUrl);
            } else if (f.exists() && !f.canWrite()) {
                throw new ECLErr("HODSSLImpl::write:2", "ECL0038", pFileUrl);
            }

            // Go get the bytes that make up the certificate
        	byte [] out = getBytes(contentType);
        	if (out == null) {
        		return false;
        	}
        	
            //Delete file...
            if (f.exists()) f.delete();

            FileOutputStream fos = null;

            try {
                // A failure to open, write or close falls into the handler, which tries one more
                // close and reports false.
                fos = new FileOutputStream(f);
                fos.write(out);
                fos.close();

                return true;

            } catch (IOException io) {
                if (fos != null) {
                    try {
                        fos.close();
                        return false;
                    } catch (IOException ioo) {
                        return false;
                    }
                }
                return false;
            }
        } catch (MalformedURLException url2) {
            LogUtility.logWarning(url2);
        }
        return false;
    }
    
    public String getVersion() {

        int version = cert.getVersion();
        // The version number comes straight from the certificate, so X.509 v3 shows as "3".
        if (version >= 0)
            return Integer.toString(version);
        else
            return "";
    }

    public String getSerialNumber() {

        String result = "";

        BigInteger serialByteInt = cert.getSerialNumber();
        if (serialByteInt != null) {
            // toByteArray is two's complement, so a positive serial whose top bit is set gains a
            // leading zero byte; 255 becomes {0x00, 0xFF} and prints as "00:FF".
            byte [] serialNumBytes = serialByteInt.toByteArray();

            result = toHex(serialNumBytes);
        }

        return result;
    }

    public String getSignatureAlgorithm() {

        String result = "";

        String alg = cert.getSigAlgName();

        if (alg != null) {
            result = alg;
        }

        return result;
    }

    public String getIssuer() {

        String result = "";

        if ((cert.getIssuerX500Principal() != null) && (cert.getIssuerX500Principal().getName() != null)) {

            // X500Principal.getName() returns the RFC 2253 string form.
            result = cert.getIssuerX500Principal().getName();

        }

        return result;
    }
    
    public HODSSLCertIntf getIssuerCertificate() {
    	
    	// Check validity of the peer chain
    	int issuerOffset = peerOffset + 1;
    	// Returns null at the last chain entry, or when the object was built without a chain.
    	if (peers != null &&
    	    issuerOffset < peers.length) {
    		return new HODSSLCertImplJSSE(peers, issuerOffset);
    	} else {
    		return null;
    	}
    }
    
    public Date[] getValidity() {

        // Index 0 holds notBefore and index 1 holds notAfter.
        Date[] validity = new Date[2];

        validity[0] = cert.getNotBefore();
        validity[1] = cert.getNotAfter();

        return validity;
    }

    public String getValidFrom() {
        String result = "";

        Date fromDate = cert.getNotBefore();
        if (fromDate != null) {
            // Full date and time in the default locale, so the text varies by locale.
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL);
            result = df.format(fromDate);
        }

        return result;
    }

    public String getValidTo() {
        String result = "";

        Date fromDate = cert.getNotAfter();
        if (fromDate != null) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL);
            result = df.format(fromDate);
        }

        return result;
    }
    
    public String getSubject() {

        return getFullName();
    }


    public String getFullName() {

        return getFullName(cert);
    }
    
    /**
     * Reads the subject through X500Principal in RFC 2253 form, unlike setCert, which parses
     * getSubjectDN. Null or non-X509 input yields "".
     */
    public String getFullName(Object sub) {

        String result = "";
        
    	//Will support only X.509 certificates
    	if(sub instanceof X509Certificate){
            X509Certificate subject = (X509Certificate)sub;
            
          String subjDN = null;
          if ((subject.getSubjectX500Principal() != null) && (subject.getSubjectX500Principal().getName() != null)) {
        	  subjDN = subject.getSubjectX500Principal().getName(); 
          }
          
      	if (subjDN != null) {
      		result = subjDN; 
          }
      }
        
        return result;
    }
    
    public String getKeyInfo() {

        String result = "";

        if (cert.getPublicKey() != null) {
            String keyAlg = cert.getPublicKey().getAlgorithm();
            int keySize = -1;

            // Only RSA keys report a size. A 2048-bit RSA key gives "RSA (2048 Bits)", and other
            // key types give just the algorithm name.
            if (cert.getPublicKey() instanceof RSAPublicKey) {
                //If we know the key size the set keySize to the number of bits
                keySize = ((RSAPublicKey) cert.getPublicKey()).getModulus().bitLength();
            }

            StringBuffer keyInfo = new StringBuffer();
            if (keyAlg != null) {
                keyInfo.append(keyAlg);
            }

            if (keySize > 0) {
                keyInfo.append(" (");
                keyInfo.append(Integer.toString(keySize));
                keyInfo.append(" Bits)");
            }

            result = keyInfo.toString();
        }

        return result;
    }
    
    public String getFingerPrint() {

        return getFingerPrint("MD5", cert);
    }
    
    public String getSHAFingerPrint() {

        return getFingerPrint("SHA-1", cert);

    }

    /**
     * Digests the DER encoding with the named algorithm. An unavailable algorithm or an encoding
     * failure is swallowed and yields "".
     */
    private String getFingerPrint(String dig, X509Certificate cx) {

    	String result = "";

        try {
            MessageDigest digest = MessageDigest.getInstance(dig);
            digest.update(cx.getEncoded());
            byte[] fingerPrint = digest.digest();

            result = toHex(fingerPrint);
        } catch (NoSuchAlgorithmException e) {
        } catch (CertificateEncodingException e) {

        }

        return result;

    }
    
    /**
     * Each byte becomes two uppercase hex digits, with a colon between bytes, so {0x0A, 0xFF}
     * gives "0A:FF" and an empty array gives "".
     */
    private String toHex(byte[] fingerPrint) {

        char[] HEX = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'A', 'B', 'C', 'D', 'E', 'F' };

            StringBuffer hexBuffer = new StringBuffer(fingerPrint.length * 2);

        for (int i = 0; i < fingerPrint.length; i++) {
            if (i > 0) hexBuffer.append(":");
            // Masking with 0xF0 before shifting keeps the index in 0 to 15 for negative bytes; for
            // example (byte)0xFF yields 15, not -1.
            hexBuffer.append(HEX[(fingerPrint[i] & 0xF0) >> 4]);
            hexBuffer.append(HEX[fingerPrint[i] & 0x0F]);
        }

        // Flip this into a String and return
        return hexBuffer.toString();
    }
}
