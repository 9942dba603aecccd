package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.natives.AcsRegistrySnapshot;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.launch.AcsProperties;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;

/**
 * Provides methods to help init Kerberos. (JAAS / Krb5LoginModule.)
 * These are only relevant to JGSS mode. 
 *
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public final class AcsKerberosUtils implements AcsConstants
{
    // prevent instantiation
    private AcsKerberosUtils()
    {
    }
    
    /**
     * Set only after the whole setup completes; an early return or an exception leaves it false,
     * so a later call runs the setup again.
     */
    private static volatile boolean m_isPrepared = false;
    
    private static String m_winGssName = null;
    
    private static AcsBoolean m_isAutoSetup = AcsBoolean.MAYBE;
    
    /**
     *  <b>Must be called before using any GSS APIs!!</b>
     * @throws IOException 
     *
     */
    public static synchronized void prepareForKerberos() 
    throws IOException
    {
        if (m_isPrepared) 
        {
            return;
        }

        System.setProperty("javax.security.auth.useSubjectCredsOnly", "false");    
        System.setProperty("sun.security.jgss.native", "true");
        
        // Use the -Djava.security.auth.login.config property if specified. 
        if (null != System.getProperty("java.security.auth.login.config"))
        {
            // An externally supplied login configuration takes precedence, and returning here also
            // skips the automatic realm/KDC setup.
            return;
        }
        
        URL konf = AcsJarAccessor.getSunKerbLoginConfFile();
        if (null == konf)
        {
            throw new FileNotFoundException("krb.conf"); 
        }
        // The configuration is copied out of the jar into a temp file because the login.config
        // property needs a filesystem path.
        AcsFile dkonf = AcsFile.createTempFile("acs_krblogin", ".conf");
        AcsFileUtils.copyFile(konf, dkonf);
        System.setProperty("java.security.auth.login.config", dkonf.getAbsolutePath());
        
        /*
         * If running on an AD domain and windows auth has been selected, automatic
         * Kerberos setup is needed.
         */
        if (isKerberosAutoSetupNeeded())
        {
            try 
            {
                // Needed by JGSS Krb5LM
                System.setProperty("java.security.krb5.realm", getWindowsAutoDecidedGSSName().replaceAll(".*@", "")); //$NON-NLS-1$ 
                System.setProperty("java.security.krb5.kdc", getWindowsKDC()); //$NON-NLS-1$
                System.setProperty("java.security.krb5.principal", getWindowsAutoDecidedGSSName()); //$NON-NLS-1$                
            } 
            catch (Exception e)
            {
                // A failure here is only logged; preparation still counts as done and later calls
                // will not retry the auto setup.
                AcsLogUtil.logWarning(e);
            }
        }
        
        m_isPrepared = true;
    }

    
    /**
     * @return whether the Kerberos realm, KDC and principal should be determined automatically; the result is cached.
     */
    public static boolean isKerberosAutoSetupNeeded()
    {
        // The answer is computed once; later changes to properties or the environment do not
        // affect it.
        if (AcsBoolean.MAYBE != m_isAutoSetup) { return m_isAutoSetup.toBool(); }
        
        if (!AcsUtilities.isWindows())
        {
            AcsLogUtil.logFine("Not doing auto Kerberos setup. Reason: not Windows");
            return (m_isAutoSetup = AcsBoolean.valueOf(false)).toBool(); 
        }
        
        if (!AcsProperties.getProperties().isKerberosWindowsJGSSMode())
        {
            AcsLogUtil.logFine("Not doing auto Kerberos setup. Reason: not running JGSS mode");
            return (m_isAutoSetup = AcsBoolean.valueOf(false)).toBool();
        }
        
        if (!AcsProperties.getProperties().isKerberosAutoConfig())
        {
            AcsLogUtil.logFine("Not doing auto Kerberos setup. Reason: disabled by property");
            return (m_isAutoSetup = AcsBoolean.valueOf(false)).toBool();
        }
        
        // Any explicit realm, KDC or krb5.conf setting turns the automatic setup off so it cannot
        // override it.
        if (!(null == System.getProperty("java.security.krb5.realm"))) //$NON-NLS-1$
        {
            AcsLogUtil.logFine("Not doing auto Kerberos setup. Reason: 'java.security.krb5.realm' already set");
            return (m_isAutoSetup = AcsBoolean.valueOf(false)).toBool();
        }
        
        if (!(null == System.getProperty("java.security.krb5.kdc"))) //$NON-NLS-1$
        {
            AcsLogUtil.logFine("Not doing auto Kerberos setup. Reason: 'java.security.krb5.kdc' already set");
            return (m_isAutoSetup = AcsBoolean.valueOf(false)).toBool();
        }

        if (!(null == System.getProperty("java.security.krb5.conf"))) //$NON-NLS-1$
        {
            AcsLogUtil.logFine("Not doing auto Kerberos setup. Reason: 'java.security.krb5.conf' already set");
            return (m_isAutoSetup = AcsBoolean.valueOf(false)).toBool();
        }
        
        // if krb5.ini exists in %SystemRoot% then don't do anything
        String sysRoot = System.getenv("SystemRoot"); //$NON-NLS-1$
        if (!AcsStringUtil.isValidNonEmptyString(sysRoot))
        {
            // Used only when SystemRoot is unset or empty.
            sysRoot = "C:\\WINDOWS";
        }
        
        if (new AcsFile(sysRoot + "\\krb5.ini").canRead())
        {
            AcsLogUtil.logFine("Not doing auto Kerberos setup. Reason: krb5.ini exists in %SystemRoot%");
            return (m_isAutoSetup = AcsBoolean.valueOf(false)).toBool();
        }
        
        AcsLogUtil.logFine("Doing auto Kerberos setup!");
        return (m_isAutoSetup = AcsBoolean.valueOf(true)).toBool();
    }
    
    
    /**
     * @return the KDC, taken from the LOGONSERVER environment variable
     * @throws IOException 
     * @throws NullPointerException 
     */
    private static String getWindowsKDC()
    throws IOException, NullPointerException
    {
        String result = System.getenv("LOGONSERVER");
        // strip the leading backslashes
        result = result.replaceFirst("^\\\\\\\\", "");
        AcsLogUtil.logFine("KDC determined to be "+result); //$NON-NLS-1$
        return result;
    }
    
    /**
     *  <b>Must be called before using any GSS APIs!!</b> Exits the JVM on error!
     *
     */
    public static synchronized void prepareForKerberosOrDie()
    {
        try { prepareForKerberos(); }
        catch (Exception e) 
        { 
            AcsMsgUtil.msg(null, e);
            AcsLogUtil.logSevere(e);
            // Ends the JVM with status -87 after the user has been shown the error.
            System.exit(-87); 
        }
    }
    
    /**
     *  <b>Must be called before using any GSS APIs!!</b> Does nothing on error.
     *
     */
    public static synchronized void prepareForKerberosOrDoNothingOnFailure()
    {
        try { prepareForKerberos(); } catch (Exception e) { AcsLogUtil.logSevere(e); }
    }
    
    
    /**
     * @return if <code>user.name</code> userid is logged onto a Windows domain, then returns a Kerberos-format string of the following format:
     * <em>(user_id)@(kerberos_realm_in_upper_case)</em> (e.g., xyz@CORP.EXAMPLE); otherwise <code>null</code>.  The reason is that it's common to be unable to
     * connect when using <em>(user_id)@(dns_domain)</em> (e.g., xyz@corp.example) even when the <code>USERDOMAIN</code> agrees with the <code>USERDNSDOMAIN</code>.
     */
    public static synchronized String getWindowsAutoDecidedGSSName() 
    {    
        String winGssNameOverride = System.getProperty("com.ibm.iaccess.GSSName"); //$NON-NLS-1$
        
        // allow the user to override our
        // automatic choice for the gssname      
        if(AcsStringUtil.isValidNonEmptyString(winGssNameOverride) )
        {
            // A non-empty override wins even on non-Windows systems and is never cached.
            return winGssNameOverride;
        }
        
        if (!AcsUtilities.isWindows()) { return null; }
        
        // an empty cached name means an earlier attempt failed
        if (null != m_winGssName) { return m_winGssName.isEmpty() ? null : m_winGssName; }
        
        try 
        {
            String userid = System.getProperty("user.name");
            String realm = getWindowsRealm();
            m_winGssName = userid + "@" + realm;
            AcsLogUtil.logFine("GSS name determined to be "+m_winGssName); //$NON-NLS-1$
            return m_winGssName;
        } 
        catch (Exception e1) 
        {
            AcsLogUtil.logWarning(e1);
            m_winGssName = "";
            return null;
        }
    }  
    
    /**
     * @return the windows realm.
     * @throws IOException 
     * @throws NullPointerException 
     */
    private static String getWindowsRealm()
    throws IOException
    {
        String result = System.getenv("USERDOMAIN"); //$NON-NLS-1$ 
        AcsLogUtil.logFine("User domain determined to be "+result); //$NON-NLS-1$
        
        // The Registry is the best way to determine the Kerberos realm
        try 
        {
            AcsRegistrySnapshot regstry = new AcsRegistrySnapshot("HKLM\\SOFTWARE\\MICROSOFT\\Windows NT\\CurrentVersion\\Winlogon\\DomainCache");
            // The DomainCache value named by USERDOMAIN is read; a null USERDOMAIN ends up in the
            // catch below.
            Object value = regstry.getValue("HKLM\\SOFTWARE\\MICROSOFT\\Windows NT\\CurrentVersion\\Winlogon\\DomainCache", result);

            if (null != value)
            {
                String realm = value.toString().toUpperCase(LOC_US).trim();
                if (AcsStringUtil.isValidNonEmptyString(realm))
                {
                    AcsLogUtil.logFine("Windows realm determined to be "+realm); //$NON-NLS-1$
                    return realm;
                }
            }
        } catch (Exception e) { AcsLogUtil.logFine(e); }
        
        // If reading the Registry did not result in a realm name, fallback to this
        if (result.contains(".")) { //$NON-NLS-1$
            AcsLogUtil.logFine("Windows realm determined to be "+result.toUpperCase(LOC_US));             //$NON-NLS-1$ 
            return result.toUpperCase(LOC_US);
        }
        
        String dnsDomain = System.getenv("USERDNSDOMAIN"); //$NON-NLS-1$ 
        if (AcsStringUtil.isValidNonEmptyString(dnsDomain)) {
            dnsDomain = dnsDomain.toUpperCase(LOC_US);
            AcsLogUtil.logFine("Windows realm determined to be "+dnsDomain); //$NON-NLS-1$
            return dnsDomain;
        }
        
        // Last resort: with USERDOMAIN "CORP" and local domain "example.com" this gives
        // "CORP.EXAMPLE.COM".
        result = result + "." + AcsInetAddress.getMyDomain(); //$NON-NLS-1$
        result = result.toUpperCase(LOC_US);
        AcsLogUtil.logFine("Windows realm determined to be "+result); //$NON-NLS-1$
        return result;
    }  
    
    /**
     * @param args passed to the test environment initialization
     */
    public static void main(String[] args)
    {
        AcsLaunchPad.initAcsEnvironmentForTesting(args);

        // Repeated calls exercise the cached path after the first lookup.
        getWindowsAutoDecidedGSSName();
        getWindowsAutoDecidedGSSName();
        getWindowsAutoDecidedGSSName();
        
        prepareForKerberosOrDie();
    }
}
