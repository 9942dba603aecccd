package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.launch.AcsProperties;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

import javax.crypto.Cipher;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * A security provider that wraps the TLS SSLContext implementations of an underlying provider.
 * 
 */
@Copyright("Licensed Materials - Property of Example Vendor\n" + "5733-XJ1\n"
    + "(C) Copyright Example Vendor 2012, 2017.\n" + "All Rights Reserved.\n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsSSLSecurityProvider extends Provider implements AcsConstants {

    @Copyright("Licensed Materials - Property of Example Vendor\n" + "5733-XJ1\n"
        + "(C) Copyright Example Vendor 2012, 2017.\n" + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
    static class DummySSLContext extends SSLContext {

        public DummySSLContext(SSLContextSpi spi, Provider p, String protocol) {
            super(spi, p, protocol);
        }

    }

    private static final long serialVersionUID = 1L;

    /** 
     * True if the VM vendor name contains "ibm".
     */
    private static final boolean m_isIbmVm = ManagementFactory.getRuntimeMXBean().getVmVendor().toLowerCase(LOC_US).contains("ibm");

    /**
     * What we really are. Used to delegate calls.
     */
    private static Provider m_wrappedTLSProvider;

    /**
     * Trust manager of the JRE.  Used for a "fallback" if our own check fails.
     */
    private static X509TrustManager m_jreTrustMgr;
    
    /**
     * Was a FIPS provider set up during class initialization?
     */
    public static boolean m_isFIPSProviderExplicitlyInitialized = false;

    /**
     * Whether FIPS mode is on.
     */
    public static AcsBoolean m_isFIPSOn = AcsBoolean.MAYBE;

    /**
     * Is FIPS something that we _could_ get?
     */
    public static AcsBoolean m_isFIPSCapable = AcsBoolean.MAYBE;

// ---for debugging purposes
    private static String g_lastTLSAlg = null;
    private static List<String> g_lastTLSAlgSearchList = null;
    private static String [] g_lastEnabledSocketProtos = null;
    private static String [] g_lastEnabledSocketCiphers = null;
// ---for debugging purposes

    private static void addPackageForReflection(Package fipsPackage) {
        // no-op hook
    }
    
    /**
     * Try to enable a FIPS provider.
     * 
     * @return Provider if FIPS can be enabled, else null.
     */
    private static Provider getFIPSProvider() {
        Provider protoFIPSProvider = null;
        AcsLogUtil.logFine("Trying to init FIPs provider");
        try {
            // On a VM whose vendor matches, install the vendor FIPS JCE provider first.
            if (m_isIbmVm) {
                // The property is set before the FIPS JCE provider is put at position 1, ahead of
                // all others. The wrapped TLS provider is still the one used for contexts.
                System.setProperty("com.ibm.jsse2.JSSEFIPS", "true");
                Security.insertProviderAt((Provider) Class.forName("com.ibm.crypto.fips.provider.IBMJCEFIPS").newInstance(), 1);
                protoFIPSProvider = m_wrappedTLSProvider;
            }
        } catch (Exception e) {
            AcsLogUtil.logSevere(e);
        }
        // This is the second route: the wrapped provider counts as FIPS only if the reflective
        // FIPS check passes and the provider is the SunJSSE class or a superclass of it.
        if(null == protoFIPSProvider && (isProviderSunJSSEWithFIPS(m_wrappedTLSProvider))) {
            protoFIPSProvider = m_wrappedTLSProvider;
        }
        AcsLogUtil.logFine("FIPS provider found: " + protoFIPSProvider);
        return protoFIPSProvider;
    }

    private static boolean isProviderSunJSSEWithFIPS(Provider protoFIPSProvider) {
        if(!callMagicFIPSCheckMethod()) return false;
        try {
            return Class.forName("sun.security.ssl.SunJSSE").isAssignableFrom(protoFIPSProvider.getClass());
        } catch (Exception e) {
            AcsLogUtil.logFine(e);
            return false;
        }
    }

    private static boolean callMagicFIPSCheckMethod() {
        try{
            addPackageForReflection(AcsSSLSecurityProvider.class.getPackage());
            // The class and its isFIPS method are looked up by reflection, so a JRE without them
            // simply yields false through the catch.
            Class<?> tryIsFIPSClazz = Class.forName("com.sun.net.ssl.internal.ssl.Provider");
            Method isFIPSCapable = tryIsFIPSClazz.getMethod("isFIPS");
            // This is a static method, so it is invoked with a null target.
            boolean isFIPS = (Boolean)isFIPSCapable.invoke(null);
            AcsLogUtil.logFine("fips check complete. Result=" + isFIPS);
            return isFIPS;
        }catch(Exception e){
            AcsLogUtil.logFine(e);
            return false;
        }        
    }

    static {
        // discover our wrapped provider.
        try {
            // Whichever provider serves "TLS" at class load becomes the delegate. This must run
            // before the FIPS lookup, which reads m_wrappedTLSProvider. If it fails, the field
            // stays null and later use of it fails.
            SSLContext tlsContext = SSLContext.getInstance("TLS");
            m_wrappedTLSProvider = tlsContext.getProvider();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            AcsLogUtil.logSevere(e);
        }
        
        // Should we be FIPS?
        Provider protoFIPSProvider = null;
        // The FIPS provider is searched for only when the global configuration requests it.
        // Otherwise FIPS stays off for the life of the class.
        if(AcsGlobalConfig.getGlobalConfig().isFIPSRequested()) {
            protoFIPSProvider = getFIPSProvider();
        }

        // Handle fips (or not)
        if(null == protoFIPSProvider) {
            // No FIPS provider found, or we don't request it anyway
            AcsLogUtil.logFine("FIPs provider not found or not used. Using " + m_wrappedTLSProvider);
            m_isFIPSProviderExplicitlyInitialized = false;
        }else {
            AcsLogUtil.logFine("Using FIPs provider: " + protoFIPSProvider);
            // Registering the provider makes it reachable through the standard Security lookups,
            // and the wrapper then delegates to it.
            Security.addProvider(protoFIPSProvider);
            m_wrappedTLSProvider = protoFIPSProvider;
            m_isFIPSProviderExplicitlyInitialized = true;
        }

        // Discover the standard trust manager here and cache it.
        X509TrustManager jreTM = null;
        try {
            TrustManagerFactory defaultTMF = TrustManagerFactory.getInstance(getTrustManagerAlgorithm());
            // A null keystore makes the factory use the JRE's default trust store. The first
            // manager is taken as the X509 one. Any failure leaves the fallback null, and
            // checkJRETrust then always throws.
            defaultTMF.init((KeyStore) null);
            jreTM = (X509TrustManager)defaultTMF.getTrustManagers()[0];
        }catch (Exception e)
        {
            AcsLogUtil.logFine(e);
        }
        m_jreTrustMgr = jreTM;
    }

    /**
     * @return the last TLS alg that was used
     */
    public static String getLastTLSAlg() { return g_lastTLSAlg; }
    public static String [] getLastTLSSocketCiphers() { return g_lastEnabledSocketCiphers; }
    public static String [] getLastTLSSocketProtos() { return g_lastEnabledSocketProtos; }

    /**
     * Special for debugging protocols/ciphers/algorithms!
     * @return Return the search list used to find the TLS Alg that was used
     */
    public static List<String> getLastTLSAlgSearchList() {
        return g_lastTLSAlgSearchList;
    }

    /**
     * @return true if FIPS mode is on
     */
    protected static boolean isFIPS() {
        if(m_isFIPSOn == AcsBoolean.MAYBE) {
            // The value is computed once from the class-initialization result and then cached.
            // This method is not synchronized, so concurrent first calls may both compute it, with
            // the same result.
            m_isFIPSOn = AcsBoolean.valueOf(m_isFIPSProviderExplicitlyInitialized);
        }
        return m_isFIPSOn.toBool();
    }

    /**
     * @return true if FIPS is capable. Not just if we are *using* it.
     */
    protected static synchronized boolean isFIPSCapable() {
        if(m_isFIPSCapable == AcsBoolean.MAYBE) {
            if(m_isFIPSProviderExplicitlyInitialized) {
                m_isFIPSCapable = AcsBoolean.TRUE;
            }else {
                // Without an explicit FIPS setup, capability is probed by calling getFIPSProvider.
                // On a VM whose vendor matches, that also inserts the FIPS JCE provider and sets
                // the JSSE system property.
                m_isFIPSCapable = AcsBoolean.valueOf(null != getFIPSProvider());
            }
        }
        return m_isFIPSCapable.toBool();
    }

    /**
     * @return A new instance of an X509TrustManager.
     */
    protected static X509TrustManager getNewX509TrustManager() {
        X509TrustManager tm = new X509TrustManager() {
            public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n" + "5733-XJ1\n"
                + "(C) Copyright Example Vendor 2012, 2017.\n" + "All Rights Reserved.\n"
                + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                // An empty issuer list means no certificate authorities are advertised to the
                // peer.
                return new X509Certificate[0];
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                checkTrust(chain, authType, true);
            }

            @Override
            @SuppressWarnings("null")
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                checkTrust(chain, authType, false);
            }

            private void checkTrust(X509Certificate[] chain, String authType, boolean isServer) throws CertificateException {
                // Check validity and key lengths
                for(X509Certificate cert : chain) {
                    // Every certificate in the chain must be within its validity period. This
                    // throws before any trust manager runs.
                    cert.checkValidity();
                    try {
                        int jceMaxKeySize = Cipher.getMaxAllowedKeyLength(cert.getPublicKey().getAlgorithm());
                        int certKeySize = AcsSSLUtils.getKeyLength(cert);
                        // A key longer than the JCE policy allows could not be used anyway, so the
                        // chain is rejected up front with a message giving both sizes.
                        if(certKeySize > jceMaxKeySize) {
                            AcsMessage msg = new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_SSL_KEYLEN_DISALLOWED, ""+certKeySize, ""+jceMaxKeySize);
                            throw new CertificateException(new AcsException(msg));
                        }
					} catch (NoSuchAlgorithmException e) {
						// silently log. NoSuchAlgorithm is not an extraordinary
						// enough exception to whole-sale fail the certificate
						// at this point.
						AcsLogUtil.logWarning(e);
					}
                }

                // Now check the certificate.
                TrustManagerFactory defaultTMF;
                // The factory is built from the CA keystore on every check, so changes to that
                // keystore take effect on the next handshake without a restart.
                try {
                    defaultTMF = TrustManagerFactory.getInstance(getTrustManagerAlgorithm());
                    KeyStore ks = AcsSSLUtils.getCaKeyStoreInstance();
                    defaultTMF.init(ks);
                } catch (Exception e) {
                    // failure prior to trust check = certificate exception
                    throw new AcsCertificateException(chain, authType, e);
                }
                Exception stashedException = null;
                for (TrustManager tm : defaultTMF.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        try {
                            if(isServer) {
                                ((X509TrustManager) tm).checkServerTrusted(chain, authType);
                            }else {
                                ((X509TrustManager) tm).checkClientTrusted(chain, authType);
                            }
                            // The first X509 trust manager that accepts the chain ends the check.
                            // Later managers are tried only after a failure, and only the last
                            // failure is kept.
                            return;
                        } catch (Exception e) {//catch all, including runtime like NullPointerException
                            AcsLogUtil.logFine(e);
                            stashedException = e;
                        }
                    }
                }
                // Reaching here means no factory trust manager accepted the chain. When none was
                // an X509TrustManager nothing was stashed, so a bare RuntimeException is passed,
                // which makes checkJRETrust report the JRE's own failure instead.
                checkJRETrust(chain, authType, isServer, (null == stashedException) ? new RuntimeException() : stashedException);
            }
        };

        return tm;
    }


    /**
     * Attempts to use the trust manager of the JRE, if it exists.
     * @param chain X509 certificate data
     * @param authType Presumably taken from data passed to {@link X509TrustManager}
     * @param isServer is this a server trust check?
     * @param cause Used as the cause if the JRE trust check fails.
     * @throws AcsCertificateException If the JRE trust check fails, the following happens:
     * <li> If the trust manager (of the JRE) could not be initialized for any reason, then <i>cause</i> is used.
     * <li> If the trust check fails, and the <i>cause</i> given is <i>not</i> a runtime exception, then <i>cause</i> is used.
     * <li>  If the trust check fails, and the <i>cause</i> given <i>is</i> a runtime exception, then the trust check result is used.
     */
    protected static void checkJRETrust(X509Certificate[] chain, String authType, boolean isServer, /*not null*/Exception cause ) throws AcsCertificateException{
        if(null == m_jreTrustMgr) {
            // we were unable to get the jre tm.
            throw new AcsCertificateException(chain, authType, cause);
        }
        try{
            if(isServer) {
                m_jreTrustMgr.checkServerTrusted(chain, authType);
            }else {
                m_jreTrustMgr.checkClientTrusted(chain, authType);
            }
            AcsLogUtil.logFine("JRE-delegated trust check says 'OK'");
        }catch (Exception e){
            // ignore explicitly checked exception, choose what to throw
            AcsLogUtil.logFine(e);
            // A RuntimeException cause is only a placeholder or an unexpected error, so the JRE's
            // rejection is more informative and is reported. A checked cause from the CA keystore
            // check is kept in preference.
            Exception exceptionToThrow = ((cause instanceof RuntimeException)) ? e : cause;
            throw new AcsCertificateException(chain, authType, exceptionToThrow);
        }
    }

    /**
     * @return the trust manager factory algorithm to use
     */
    protected static String getTrustManagerAlgorithm() {
        String defaultTrustManagerAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        // On a VM whose vendor matches, FIPS mode always uses that algorithm name without checking
        // that it exists.
        if (m_isIbmVm && isFIPS()) { return "IbmX509"; }
        if (isFIPS()) {

            String[] ALGS_TO_TRY_WITH_FIPS = new String[] {
                "SunX509",
                "X509",
                "PKIX"
            };
            // The first algorithm the platform supports is returned. If none is supported, the
            // default algorithm is used.
            for (String tryFIPSAlg : ALGS_TO_TRY_WITH_FIPS) {
                try {
                    TrustManagerFactory.getInstance(tryFIPSAlg);
                    return tryFIPSAlg;
                } catch (NoSuchAlgorithmException e) {
                    // swallow, try to find another that works for FIPS
                }
            }
            // fall out - may fail later on
        }
        return defaultTrustManagerAlgorithm;
    }

    /**
     * Places names starting with "SSL_" first, the rest in descending order.
     */
    @Copyright("Licensed Materials - Property of Example Vendor\n" + "5733-XJ1\n"
        + "(C) Copyright Example Vendor 2012, 2017.\n" + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
    private static class TlsAlgComparator implements Comparator<String> {
        private static final String SSL = "SSL_";
        @Override
        public int compare(String o1, String o2) {
            boolean o1_is_ssl = o1.startsWith(SSL);
            boolean o2_is_ssl = o2.startsWith(SSL);
            // Names starting with "SSL_" sort ahead of all others.
            if (o1_is_ssl && !o2_is_ssl) return -1;
            if (!o1_is_ssl && o2_is_ssl) return 1;
            int comp = o1.compareTo(o2);
            if (comp == 0) return 0;
            // The reversed string order puts higher versions first. For example, "TLSv1.2" comes
            // before "TLSv1.1", which comes before "TLS".
            return comp < 0 ? 1 : -1;
        }
    }
    /**
     * @return the list of TLS protocol algorithms in this providers, in order of *most advanced first*
     */
    public static List<String> getAutoDetectedTLSAlgs() {
        List<String> autoDetectedTLS = new LinkedList<>();
        for (Service service : m_wrappedTLSProvider.getServices()) {
            String type = service.getType();
            String alg = service.getAlgorithm();

            // Only SSLContext services whose algorithm name contains "TLS" are collected, so plain
            // "SSL" or "Default" contexts are left out.
            if (!type.equals(SSLContext.class.getSimpleName())) continue;
            if (!alg.contains("TLS")) continue;
            autoDetectedTLS.add(alg);
        }
        // When the property asks for provider order, the provider's own listing order is kept.
        // Otherwise names are sorted.
        if (!AcsProperties.getProperties().isTLSProviderOrder()) { 
            Collections.sort(autoDetectedTLS, new TlsAlgComparator());
        }
        return autoDetectedTLS;
    }
    
    /**
     * SSL context SPI that we *also* delegate to a wrapped SSL context
     */
    @Copyright("Licensed Materials - Property of Example Vendor\n" + "5733-XJ1\n"
        + "(C) Copyright Example Vendor 2012, 2017.\n" + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
    public class TLSContextS extends SSLContextSpi {
        private final SSLContext m_wrappedTLS;
        /**
         * This field is computed per instance from the wrapped provider's services, so it follows
         * the provider chosen during class initialization.
         */
        private final String[] m_algsToTryWithV2 = getAutoDetectedTLSAlgs().toArray(new String[0]);
        private final String[] m_algsToTryWithoutV2 = { "TLS" };

        private volatile boolean m_hasBeenInitted = false;

        public TLSContextS() throws NoSuchAlgorithmException {
            m_wrappedTLS = getTlsContext();
        }

        private SSLContext getTlsContext() throws NoSuchAlgorithmException {
            SSLContextSpi contextSpi = null;
            DummySSLContext context = null;
            // In FIPS mode only the plain "TLS" algorithm is tried. Otherwise every detected TLS
            // algorithm is tried, most advanced first.
            final String [] algsToTry = AcsSSLSecurityProvider.isFIPS() ? m_algsToTryWithoutV2 : m_algsToTryWithV2;
            LinkedList<String> algSearchList = new LinkedList<String>();
            algSearchList.addAll(Arrays.asList(algsToTry));
            String tlsAlgList = AcsProperties.getProperties().getTLSAlgList();
            if (AcsStringUtil.isValidNonEmptyString(tlsAlgList)) {
                // The property is split on commas followed by optional whitespace, so "TLSv1.2,
                // TLSv1.1" gives two entries. An entry "-" discards the auto-detected list,
                // leaving only the listed names.
                List<String> specialList = Arrays.asList(tlsAlgList.split(",[\\s]*")); // matcher should follow standard: '[algorithm_1], [algorithm_2]'
                if (specialList.contains("-")) algSearchList.clear(); // '-' means ignore auto-search
                // Reverse the special list, then put each item at the front of the master algorithm list
                Collections.reverse(specialList);
                for (String specialAlg : specialList)
                    algSearchList.addFirst(specialAlg.trim());
            }
            g_lastTLSAlgSearchList = algSearchList; // save for debugging purposes
            AcsLogUtil.logFine("Searching for one of these protocols: " + algSearchList);
            for (final String required : algSearchList) {
                try {
                    final Service sslContextService = m_wrappedTLSProvider.getService(SSLContext.class.getSimpleName(), required);
                    // An algorithm the wrapped provider lacks is skipped quietly. The first one
                    // that builds a context wins.
                    if (null == sslContextService) { continue; }
                    final Object o = sslContextService.newInstance(null);
                    contextSpi = (SSLContextSpi) o;
                    // SSLContext's constructor is protected, so this subclass is the way to wrap a
                    // raw SPI in a usable context.
                    context = new DummySSLContext(contextSpi, m_wrappedTLSProvider, required);
                    g_lastTLSAlg = required; // for debugging purposes
                    AcsLogUtil.logFine("Constructed TLS context with protocol: " + required);
                    break;
                } catch (NoSuchAlgorithmException e) {
                    // this error is OK
                }
            }
            // This is reached when the list is empty or nothing in it matched.
            if (null == context) {
                // no usable protocol was found
                throw new NoSuchAlgorithmException("TLS");
            }
            return context;
        }

        @Override
        protected synchronized SSLEngine engineCreateSSLEngine() {
            initIfNeeded();
            return m_wrappedTLS.createSSLEngine();
        }

        @Override
        protected synchronized SSLEngine engineCreateSSLEngine(String host, int port) {
            initIfNeeded();
            return m_wrappedTLS.createSSLEngine(host, port);
        }

        @Override
        protected synchronized SSLSessionContext engineGetClientSessionContext() {
            initIfNeeded();
            return m_wrappedTLS.getClientSessionContext();
        }

        @Override
        protected synchronized SSLSessionContext engineGetServerSessionContext()  {
            initIfNeeded();
            return m_wrappedTLS.getServerSessionContext();
        }

        @Override
        protected synchronized SSLServerSocketFactory engineGetServerSocketFactory() {
            initIfNeeded();
            return m_wrappedTLS.getServerSocketFactory();
        }

        @Override
        protected synchronized SSLSocketFactory engineGetSocketFactory() {
            initIfNeeded();
            SSLSocketFactory factory = m_wrappedTLS.getSocketFactory();
            // Every socket factory handed out is wrapped, so each socket created re-checks FIPS
            // and applies the configured ciphers and protocols.
            return new FIPSVerifyingSSLSocketFactory(factory);
        }
        
        private synchronized void initIfNeeded() {
            if(!m_hasBeenInitted) {
                AcsLogUtil.logFine("Implicitly initializing TLS context");
                try {
                    // Passing nulls gives the wrapped context default key managers and randomness,
                    // while engineInit still installs our trust manager. A KeyManagementException
                    // is only logged, so the flag stays false and the next call retries.
                    engineInit(null, null, null);
                } catch (KeyManagementException e) {
                    AcsLogUtil.logSevere(e);
                }
            }
        }

        @Override
        protected synchronized void engineInit(KeyManager[] km, TrustManager[] tm, SecureRandom sr) throws KeyManagementException {
            // ignore whatever trust managers were given because we have our own smarts.
            // unless one of them is ours *already*
            TrustManager[] ourTM = (isLegitTrustManagerArray(tm)) ? tm : new X509TrustManager[] { getNewX509TrustManager() };
            m_wrappedTLS.init(km, ourTM, sr);
            // This is set only after the wrapped init succeeds. The flag is volatile so an
            // unsynchronized read of it sees the update.
            m_hasBeenInitted = true; 
        }
    }

    private static boolean isLegitTrustManagerArray(TrustManager[] tm) {
        if(null == tm) return false;
        if(0 >= tm.length) return false;
        return tm[0] instanceof AcsSslNoAuthSocketFactory.AcsNoAuthTrustManager;
    }

    /**
     * Constructs an instance.
     */
    public AcsSSLSecurityProvider() {
        // invoke the superclass constructor
        super("ACS SSL Provider", 1.0, "ACS SSL Provider");
        // "Default" is registered once up front and then skipped in the loop, so the wrapped
        // providers' own Default contexts are never copied in.
        String wildcard = "Default";
        super.putService(new ProviderServiceTLS(this, wildcard));

        // Every SSLContext algorithm from every installed provider is mirrored here, so a lookup
        // by any of those names reaches this wrapper.
        for(Provider wrappedProvider : Security.getProviders()) {
            for (Service wrappedService : wrappedProvider.getServices()) {
                if(!wrappedService.getType().equalsIgnoreCase("SSLContext")) continue;
                String algorithm = wrappedService.getAlgorithm();
                if(wildcard.equals(algorithm)) continue;
                ProviderServiceTLS providerService = new ProviderServiceTLS(this, algorithm);
                super.putService(providerService);
                // find all aliases - This is excellent if we don't *know* the algorithm ahead of time.
                try {
                    addPackageForReflection(AcsSSLSecurityProvider.class.getPackage());
                    // Aliases are read from a private field of the platform Service class by
                    // reflection. If the field is missing or inaccessible, only the main names are
                    // registered.
                    Field aliasesField = wrappedService.getClass().getDeclaredField("aliases");
                    aliasesField.setAccessible(true);
                    @SuppressWarnings("unchecked")
                    List<String> aliases = (List<String>) aliasesField.get(wrappedService);
                    for(String alias : aliases) {
                        super.putService(new ProviderServiceTLS(this, alias));
                    }
                } catch (Exception e) {
                    AcsLogUtil.logFine(e);
                }
            }
        }
    }
    
    /**
     * Synchronized service lookup.
     */
    @Override
    public synchronized Service getService(String type, String algorithm) {
        // Lookups are synchronized on the provider instance.
        return super.getService(type, algorithm);
    }

    /**
     * Service provider for the TLS stuff
     */
    @Copyright("Licensed Materials - Property of Example Vendor\n" + "5733-XJ1\n"
        + "(C) Copyright Example Vendor 2012, 2017.\n" + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
    public class ProviderServiceTLS extends Service {

        public ProviderServiceTLS(Provider provider, String algorithm) {
            super(provider, "SSLContext", algorithm, TLSContextS.class.getName(),
                    new LinkedList<String>(), new Hashtable<String, String>(0));
        }

        /**
         * Return a new instance of the *implementation* (not the class, not "this").
         */
        @Override
        public Object newInstance(Object object) throws NoSuchAlgorithmException {
            // Every lookup builds a fresh context that chooses its own wrapped protocol, whatever
            // algorithm name was requested.
            return new TLSContextS();
        }
        
    }

    /**
     * If FIPS is not available for some reason.
     */
    @Copyright("Licensed Materials - Property of Example Vendor\n" + "5733-XJ1\n"
        + "(C) Copyright Example Vendor 2012, 2017.\n" + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
    private static class AcsFIPSNotAvailableException extends AcsException {
        private static final long serialVersionUID = 1L;
        public AcsFIPSNotAvailableException() {
            super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_SSL_FIPS_NOT_AVAILABLE));
        }
    }
    
    /**
     * Throw an IOE if fips mode is requested but this device doesn't support FIPS.
     * @throws IOException
     */
    private static void verifyFIPS() throws IOException{
        boolean isFIPSRequested = AcsGlobalConfig.getGlobalConfig().isFIPSRequested();
        // Requested but unavailable FIPS fails socket creation with an IOException, not silently
        // falling back to plain TLS.
        if(isFIPSRequested && !isFIPS()) {
            throw new IOException(new AcsFIPSNotAvailableException());
        }
    }

    /**
     * An SSL socket factory that makes sure that FIPS is supported if needed.
     */
    @SuppressWarnings("synthetic-access")
    @Copyright("Licensed Materials - Property of Example Vendor\n" + "5733-XJ1\n"
        + "(C) Copyright Example Vendor 2012, 2017.\n" + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
    private static class FIPSVerifyingSSLSocketFactory extends SSLSocketFactory {

        private final SSLSocketFactory m_wrapped;
        private final String m_userSpecifiedCiphers;
        private final String m_userSpecifiedProtocols;

        private FIPSVerifyingSSLSocketFactory(SSLSocketFactory socketFactory){
            m_wrapped = socketFactory;
            // The system properties are read once, when the factory is built. A change later
            // affects only factories built after it.
            m_userSpecifiedCiphers = System.getProperty("com.ibm.iaccess.TLSCiphers");
            m_userSpecifiedProtocols = System.getProperty("com.ibm.iaccess.TLSProtos");
        }

        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose)
        throws IOException{
            verifyFIPS();
            AcsLogUtil.logFine("Creating layered SSL socket.");
            SSLSocket sslSocket = (SSLSocket) m_wrapped.createSocket(s, host, port, autoClose);
            return setCiphersAndProtocols(sslSocket);
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return m_wrapped.getDefaultCipherSuites();
        }
        @Override
        public String[] getSupportedCipherSuites() {
            return m_wrapped.getSupportedCipherSuites();
        }
        @Override
        public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
            verifyFIPS();
            // createSocket() has already applied the ciphers and protocols, so the socket is
            // configured before it connects.
            SSLSocket sock = createSocket();
            InetSocketAddress sockAddr = new InetSocketAddress(host, port);
            sock.connect(sockAddr);
            return sock;
        }
        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            verifyFIPS();
            SSLSocket sock = createSocket();
            InetSocketAddress sockAddr = new InetSocketAddress(host, port);
            sock.connect(sockAddr);
            return sock;
        }
        @Override
        public Socket createSocket(String host, int port, InetAddress localHost,
                int localPort) throws IOException, UnknownHostException {
            verifyFIPS();
            SSLSocket sock = createSocket();
            // The socket binds to the local address first, then connects to the remote one.
            InetSocketAddress sockAddr = new InetSocketAddress(localHost, localPort);
            sock.bind(sockAddr);
            sockAddr = new InetSocketAddress(host, port);
            sock.connect(sockAddr);
            return sock;
        }
        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress,
                int localPort) throws IOException {
            verifyFIPS();
            SSLSocket sock = createSocket();
            InetSocketAddress sockAddr = new InetSocketAddress(localAddress, localPort);
            sock.bind(sockAddr);
            sockAddr = new InetSocketAddress(address, port);
            sock.connect(sockAddr);
            return sock;
        }

        @Override
        public SSLSocket createSocket() throws IOException {
            verifyFIPS();
            SSLSocket socket = (SSLSocket) m_wrapped.createSocket();
            socket = setCiphersAndProtocols(socket);
            return socket;
        }

        /**
         * Enables the user-specified ciphers and protocols, or by default all supported non-SSL protocols.
         * @param socket the socket to configure
         * @throws IOException if none of the requested ciphers or protocols can be enabled
         */
        private SSLSocket setCiphersAndProtocols(SSLSocket socket) throws IOException {
            // Cipher suites
            List<String> supportedCiphersList = Arrays.asList(socket.getSupportedCipherSuites());
            String[] cipherSuiteArray;
            if (AcsStringUtil.isValidNonEmptyString(m_userSpecifiedCiphers)) {
                List<String> passedCiphersList = new ArrayList<String>();
                // Entries are trimmed, and unsupported ones are dropped with a warning. Only an
                // entirely unsupported list fails.
                for (String currCipher : Arrays.asList(m_userSpecifiedCiphers.split(",")))
                {
                    currCipher = currCipher.trim();
                    if (supportedCiphersList.contains(currCipher)) passedCiphersList.add(currCipher);
                    else AcsLogUtil.logWarning("User-specified cipher is not supported: " + currCipher);
                }
                if (passedCiphersList.isEmpty())
                    throw new IOException(__.___2(AcsMriKeys_acsmsg.MSG_USERCIPHERS_UNSUPP));
                cipherSuiteArray = passedCiphersList.toArray(new String[0]);
                // The chosen array is both applied and saved for the debugging getters in one
                // step. The saved values are shared statics, so they reflect the most recent
                // socket.
                socket.setEnabledCipherSuites(g_lastEnabledSocketCiphers = cipherSuiteArray);
            }
            else {
                // With no user ciphers, the socket's defaults stay and are only recorded.
                cipherSuiteArray = socket.getEnabledCipherSuites();
                g_lastEnabledSocketCiphers = cipherSuiteArray; // for debugging purposes
            }

            // Protocols
            List<String> supportedProtocolsList = Arrays.asList(socket.getSupportedProtocols());
            String[] protocolsArray;
            if (AcsStringUtil.isValidNonEmptyString(m_userSpecifiedProtocols)) {
                List<String> passedProtocolsList = new ArrayList<String>();
                for (String currProtocol : Arrays.asList(m_userSpecifiedProtocols.split(",")))
                {
                    currProtocol = currProtocol.trim();
                    if (supportedProtocolsList.contains(currProtocol)) passedProtocolsList.add(currProtocol);
                    else AcsLogUtil.logWarning("User-specified protocol is not supported: " + currProtocol);
                }
                if (passedProtocolsList.isEmpty())
                    throw new IOException(__.___2(AcsMriKeys_acsmsg.MSG_USERPROTOS_UNSUPP));
                protocolsArray = passedProtocolsList.toArray(new String[0]);
                socket.setEnabledProtocols(g_lastEnabledSocketProtos = protocolsArray);
            }
            else {
                // leave out all SSL protocols, so only TLS can be negotiated
                List<String> enabledProtocolsList = new ArrayList<String>();
                // Matching is case-insensitive, so "SSLv3" and "SSLv2Hello" are both excluded. If
                // every supported protocol is SSL, socket creation fails.
                for(String proto : supportedProtocolsList)
                    if(!proto.toUpperCase(LOC_US).startsWith("SSL"))
                        enabledProtocolsList.add(proto);
                if (enabledProtocolsList.isEmpty())
                    throw new IOException(__.___2(AcsMriKeys_acsmsg.MSG_PROTOS_NOTLS));
                protocolsArray = enabledProtocolsList.toArray(new String[0]);
                socket.setEnabledProtocols(g_lastEnabledSocketProtos = protocolsArray);
            }
            return socket;
        }
    }

}
