/*
 * Loads SSL tokens from a classpath resource, a URL, a local file, a class that supplies an
 * SSLight key ring string, or the browser's certificate store, and remembers each under an entity
 * name. Every loader first asks findToken, so a name already cached returns the earlier token
 * whatever its source or password. Tokens go into one static list shared by all instances, and
 * only when the environment reports an applet. Read failures are logged or return null, while
 * errors from opening PKCS12 data propagate.
 */
package com.ibm.eNetwork.security.ssl;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CachedClassLoader;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.hod5sslight.SSLCert;
import com.ibm.hod5sslight.SSLPKCS12Token;
import com.ibm.hod5sslight.SSLRuntimeException;
import com.ibm.hod5sslight.SSLToken;
import com.ibm.sslight.SSLightKeyRing;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Vector;

class TokenCache {
	/**
	 * Shared list of Token pairs; only addElement is used here, so entries are never removed.
	 */
	private static Vector tokens = new Vector(3, 2);
	static TokenCache singletonCache = new TokenCache();
	private static String PATH_SEPARATOR = ";";

	/**
	 * Linear search by exact, case-sensitive name; returns the first match or null.
	 */
	private SSLToken findToken(String entityName) {
		Token token = null;
		Enumeration tokenList = tokens.elements();
		while (tokenList.hasMoreElements()) {
			token = (Token) tokenList.nextElement();
			if (token.entityName.equals(entityName)) return token.tokenSSL;
		}
		return null;
	}

	static TokenCache getSingleton() {
		return singletonCache;
	}

	private void cacheToken(String entityName, SSLToken sslToken) {
		Environment temp = Environment.createEnvironment();
		// Without an applet nothing is cached, so every lookup by this name misses and loads
		// again.
		if (temp.getApplet() != null) {
			Token token = new Token(entityName, sslToken);
			tokens.addElement(token);
		}
	}

	/*
	 * to support SSLPKCS12Token
	 */
	SSLPKCS12Token getTokenFromLocalP12(String entityName, String path, String passwd) throws Exception {
		SSLPKCS12Token token = null;
		token = (SSLPKCS12Token) findToken(entityName);
		if (token != null) return token;
		// The leading slash makes path relative to the classpath root rather than to the
		// HODSSLContext package.
		URL u = HODSSLContext.class.getResource("/" + path);
		int length;
		byte[] tokenData;
		SSLPKCS12Token cached;
		if (u != null) {
			try {
				URLConnection uc;
				uc = u.openConnection();
				// The content length sizes the buffer; an unknown (-1) or zero length is logged
				// and returns null.
				length = uc.getContentLength();
				InputStream is = u.openStream();
				if ((is != null) && (length > 0)) {
					DataInputStream pkcsStream = new DataInputStream(is);
					tokenData = new byte[length];
					pkcsStream.readFully(tokenData);
					pkcsStream.close();
				} else {
					System.out.println("Input Stream or  ContentLength is NULL,\n InputStream : " + is + "ContentLenght: " + length);
					return null;
				}
			} catch (Throwable t) {
				// Read failures return null, whereas errors from opening the PKCS12 data below
				// propagate.
				return null;
			}
		} else {
			System.out.println("File : " + path + "Not Found");
			return null;
		}
		cached = new SSLPKCS12Token();
		cached.open(tokenData, passwd);
		cacheToken(entityName, cached);
		return cached;
	}

	SSLPKCS12Token getTokenFromURL(String entityName, URL baseURL, String path, String passwd) throws Exception {
		SSLPKCS12Token token = null;
		token = (SSLPKCS12Token) findToken(entityName);
		if (token != null) return token;
		byte[] tokenData;
		SSLPKCS12Token cached;
		try {
			URL u;
			// path is resolved against baseURL before going through
			// Environment.UrlForOfflineSupport.
			u = Environment.UrlForOfflineSupport(new URL(baseURL, path));
			URLConnection uc = null;
			uc = u.openConnection();
			// An unknown content length of -1 throws NegativeArraySizeException, which the catch
			// below turns into null.
			tokenData = new byte[uc.getContentLength()];
			InputStream is = uc.getInputStream();
			DataInputStream pkcsStream = new DataInputStream(is);
			pkcsStream.readFully(tokenData);
			pkcsStream.close();
		} catch (Exception e) {
			return null;
		}
		cached = new SSLPKCS12Token();
		cached.open(tokenData, passwd);
		cacheToken(entityName, cached);
		return cached;
	}

	SSLPKCS12Token getTokenFromClass(String entityName, String className, ClassLoader loader) throws Exception {
		SSLPKCS12Token token = null;
		// Key rings from a class are always opened with an empty password.
		String passwd = "";
		token = (SSLPKCS12Token) findToken(entityName);
		if (token != null) return token;
		Class clazz = null;
		byte[] tokenData;
		SSLightToken cached;
		try {
			if (loader == null) clazz = Class.forName(className);
			else {
				// With a loader, the three-argument Class.forName is called reflectively with
				// initialization on; any failure falls back to CachedClassLoader with the current
				// applet.
				Class cls = Class.forName("java.lang.Class");
				Class[] forNameParams = new Class[]{String.class, boolean.class, ClassLoader.class};
				Object[] forNameArgs = new Object[]{className, new Boolean(true), loader};
				Method forNameMethod = cls.getMethod("forName", forNameParams);
				clazz = (Class) forNameMethod.invoke(cls, forNameArgs);
			}
		} catch (Throwable e) {
			try {
				clazz = CachedClassLoader.newForName(Environment.createEnvironment().getApplet(), className);
			} catch (Throwable t) {
				clazz = null;
			}
		}
		if (clazz == null) {
			cached = null;
		} else {
			// The class must implement SSLightKeyRing; its string is unpacked by getBytes and
			// parsed by openSSLight.
			tokenData = getBytes(((SSLightKeyRing) clazz.newInstance()).getKeyRingData());
			cached = new SSLightToken();
			cached.openSSLight(tokenData, passwd);
			cacheToken(entityName, cached);
		}
		return cached;
	}

	/**
	 * Unpacks text carrying 7 bits per character into length*7/8 bytes, so 8 characters give 7
	 * bytes. Text shorter than two characters gives an empty array, and the first store throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static final byte[] getBytes(String text) {
		int pos = 0;
		byte[] result = new byte[(text.length() * 7) / 8];
		do {
			result[pos] = getBits(text, pos * 8, 8);
		} while (++pos < result.length);
		return result;
	}

	static final byte getBits(String text, int pos, int count) {
		int xpos = (pos / 7);
		int bpos = (pos % 7);
		byte result = (byte) text.charAt(xpos++);
		result = (byte) (result & (127 >>> bpos));
		count -= 7 - bpos;
		if (count > 0) result = (byte) (result << count);
		else if (count < 0) return (byte) (result >>> (-count));
		else return result;
		return (byte) (result | (((byte) text.charAt(xpos)) >>> (7 - count)));
	}

	SSLPKCS12Token getTokenFromFile(String entityName, String path, String passwd) throws Exception {
		SSLPKCS12Token token = null;
		token = (SSLPKCS12Token) findToken(entityName);
		if (token != null) return token;
		byte[] tokenData;
		SSLPKCS12Token cached;
		try {
			File tokenFile = new File(path);
			FileInputStream fis = null;
			// A missing file has length 0, and the FileInputStream constructor then throws, so the
			// method returns null.
			tokenData = new byte[(int) tokenFile.length()];
			fis = new FileInputStream(tokenFile);
			fis.read(tokenData);
			fis.close();
		} catch (Exception e) {
			return null;
		}
		cached = new SSLPKCS12Token();
		cached.open(tokenData, passwd);
		cacheToken(entityName, cached);
		return cached;
	}

	/*
	 * to support MSCAPIToken
	 */

	SSLToken getTokenFromBrowser(String entityName) {
		SSLToken token = null;
		token = findToken(entityName);
		if (token != null) return token;

		// The string "IE" selects the path that first asserts PolicyEngine network permission.
		if (Environment.getUseSecurityManager().equals("IE")) token = loadTokenFromBrowser_IE(entityName);
		else token = loadTokenFromBrowser_other(entityName);
		return token;
	}

	SSLToken loadTokenFromBrowser_IE(String entityName) {
		try {
			// get PermissionID.NETIO
			PolicyEngine.assertPermission(PermissionID.NETIO);
		} catch (Exception e) {
			// The failure is only logged; loading is still attempted.
			System.out.println("TokenCache::addBrowserKeyring_IE() could not get privilege to open the browser's keyring.");
		}
		return loadTokenFromBrowser(entityName);
	}

	SSLToken loadTokenFromBrowser_other(String entityName) {
		return loadTokenFromBrowser(entityName);
	}

	SSLToken loadTokenFromBrowser(String entityName) {
		SSLToken result = null;
		try {
			if (BaseEnvironment.inWCT()) {
				String mypath = System.getProperty("java.library.path");
				System.setProperty("java.library.path", mypath + PATH_SEPARATOR + Environment.createEnvironment().getIOTmpDir());
			}
			HODSSLMSCAPIToken mscapitoken = new HODSSLMSCAPIToken("");
			SSLToken cached = new SSLToken();
			SSLCert[] browserCerts;
			SSLCert[] browserCASignerCerts;
			byte[] certData;
			SSLCert runtimeCert;
			SSLCert encodedCert;
			String passwd = null;
			mscapitoken.open();

			// Certificates from getKeyRing(1) are re-created from their encoding without labels
			// and flagged 1; those from getKeyRing(2) are flagged 2.
			browserCerts = mscapitoken.getKeyRing(1);

			if (browserCerts != null) {
				for (int i = 0; i < browserCerts.length; i++) {
					certData = browserCerts[i].encode();
					runtimeCert = new SSLCert(certData, null);
					cached.setFlags(cached.add(runtimeCert, passwd), 1);
				}
			}
			browserCASignerCerts = mscapitoken.getKeyRing(2);

			if (browserCASignerCerts != null) {
				for (int i = 0; i < browserCASignerCerts.length; i++) {
					certData = browserCASignerCerts[i].encode();
					encodedCert = new SSLCert(certData, null);
					cached.setFlags(cached.add(encodedCert, passwd), 2);
				}
			}
			// Cached only after both lists load; any failure leaves result null.
			result = cached;
			cacheToken(entityName, cached);
		} catch (SSLRuntimeException sslre) {
			System.out.println("TokenCache.getTokenFromBrowser() could not load MSCAPI Token, SSLRuntimeException->" + sslre + ", message-> " + sslre.getMessage());
		} catch (Exception e) {
			System.out.println("TokenCache.getTokenFromBrowser() could not load MSCAPI Token, exception->" + e);
		} catch (NoClassDefFoundError e) {
			System.out.println("TokenCache.getTokenFromBrowser() No Class Definition found error->" + e);
		}
		return result;
	}

}
