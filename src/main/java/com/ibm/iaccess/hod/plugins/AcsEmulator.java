/*
 * Connects emulator sessions to ACS system configurations, deciding whether each display or print
 * session may run and getting or releasing its license. `requestLicense` sends a display terminal
 * either down the console path (`requestLicenseConsole`, which classifies it as a LAN console or
 * HMC from host and port) or down the regular path (`requestLicenseNonConsole`). The regular path
 * locks per host, checks the emulator permission through `isFunctionAllowed`, then asks a
 * per-panel cached `AcsSystemConfig` for a license. `getConsoleSessionFile` builds or refreshes
 * the .hod files that console sessions start from, writing the flags that the display path later
 * reads back. The remaining static methods, most marked as reflection targets, check whether other
 * ACS plugins are installed and launch them by reflection. The static state shared across calls is
 * the weak `m_sysConfigMap` cache and the `g_licLocks` table of per-host locks.
 */
package com.ibm.iaccess.hod.plugins;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.eNetwork.HOD.acs.SessionUI;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODVersionBase;
import com.ibm.eNetwork.beans.HOD.DataBoolean;
import com.ibm.eNetwork.beans.HOD.DataChoice;
import com.ibm.eNetwork.beans.HOD.DataGroup;
import com.ibm.eNetwork.beans.HOD.DataPanel;
import com.ibm.eNetwork.beans.HOD.DataText;
import com.ibm.eNetwork.beans.HOD.HODPanelBean;
import com.ibm.eNetwork.beans.HOD.HostPrintTerminal;
import com.ibm.eNetwork.beans.HOD.Terminal;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAppAdmin;
import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsCertificateException;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsDesktop;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsFSNameConverter;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsFileUtils;
import com.ibm.iaccess.base.AcsHmcUtils;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsNativeCodeLoader;
import com.ibm.iaccess.base.AcsPluginWrappers;
import com.ibm.iaccess.base.AcsPortMapper;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsSetting;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsUtilities;
import com.ibm.iaccess.base.AcsWindowsInstallInfo;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.exception.AcsSavableNotFoundException;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsHelpAboutDialog;
import com.ibm.iaccess.base.ini.AcsIniFile;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsSystemScopedPlugin;
import com.ibm.iaccess.launch.AcsDirectoryNames;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_connections;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_hod;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.WeakHashMap;

import org.ietf.jgss.GSSException;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsEmulator implements AcsConstants {
	/**
	 * The `SessionUI` started by `startConsole`; `stop` disconnects it and then hides it. It is
	 * set only through the private constructor.
	 */
	private final SessionUI session;


	/**
	 * Keyed weakly by panel, so an entry goes away once nothing else holds the panel and a closed
	 * session does not keep its config alive; lookups use the panel's own `equals` and `hashCode`.
	 */
	private static final Map<HODPanelBean, AcsSystemConfig> m_sysConfigMap = new WeakHashMap<HODPanelBean, AcsSystemConfig>();

	// System config lookup, cached per session panel.
	private static AcsSystemConfig getSystemConfigForSession(HODPanelBean panel, String serviceAddress) throws AcsSystemConfig.EmptySystemNameException {
		// With no panel there is no key to cache under, so a config is fetched on every call and
		// nothing is stored.
		if (null == panel) {
			AcsLogUtil.logWarning("session key is null");
			return AcsSystemConfig.getExistingOrNew(serviceAddress);
		}

		Class<? extends HODPanelBean> sesKeyClass = panel.getClass();
		// Built only for the log line below, in the class@hex-hash form.
		String sessionKey = sesKeyClass.getName() + "@" + Integer.toHexString(panel.hashCode());
		AcsLogUtil.logFine("Looking up system config '" + serviceAddress + "' for session '" + sessionKey + "'");

		AcsSystemConfig sysConf = m_sysConfigMap.get(panel);
		// The cached config is reused only when its unique key matches the requested address
		// ignoring case: a config cached for "SYSA" serves a request for "sysa", while a request
		// for "sysb" falls through and replaces it.
		if (sysConf != null && sysConf.getUniqueKey().equalsIgnoreCase(serviceAddress)) {
			AcsLogUtil.logFine("Using cached system config: " + sysConf);
			return sysConf;
		}

		// Overwrites any earlier entry for this panel, so a panel that moves to another host keeps
		// only its latest config.
		sysConf = AcsSystemConfig.getExistingOrNew(serviceAddress);
		m_sysConfigMap.put(panel, sysConf);

		AcsLogUtil.logFine("Using new system config: " + sysConf);
		return sysConf;
	}
	

	/////////// Class Instance Members /////////////////////////////


	private AcsEmulator(SessionUI session) {
		// Private, so the only instances come from `startConsole`.
		this.session = session;
	}
	


	/////////// Public Class Static Methods //////////////////////////


	public static void checkPrerequisites() throws AcsPrerequisiteException
	{
    	// Loading the emulator's `Config` class by name proves the emulator library is on the
    	// class path; if it is absent the `ClassNotFoundException` is wrapped as a prerequisite
    	// failure.
    	try {
    		Class.forName("com.ibm.eNetwork.HOD.Config");
    	} catch (ClassNotFoundException e) {
    		throw new AcsPrerequisiteException(e);
    	};
	}

    /**
     * Static and synchronized, so concurrent callers take turns on the class lock before the
     * session manager starts.
     */
    public static synchronized void showSessionManager() {
        SessionManager.start();
    }

    /**
     * Writes or refreshes the console .hod file first, then starts the session from its absolute
     * path; an `IOException` while writing the file propagates and no session is started.
     */
    public static AcsEmulator startConsole(AcsSystemConfig sysConf, int portNumber) throws IOException {
        File consoleSessionFile = getConsoleSessionFile(sysConf, portNumber);
        return new AcsEmulator(SessionManager.start(consoleSessionFile.getAbsolutePath()));
    }

    public static void popLanConsole(AcsSystemConfig sysConf) {
    	SessionManager.popAcsLanConsole(sysConf.getSystemServiceAddress());
    }

    /**
     * The session is disconnected before it is hidden, so no live connection stays open behind an
     * invisible window.
     */
    public void stop() {
        this.session.disconnect();
        this.session.setVisible(false);
    }

    /**
     * Decodes the stored `acsPasswordPrompt` choice, whose values are set in
     * `addPasswordPromptingPanel`, into a `PromptMode`. Null means keep the config's own prompt
     * mode and is returned both for "1_useAcsSetting" and for any unknown value, which is why
     * callers test for null before calling `setPromptMode`. The callers here read the property
     * with "1_useAcsSetting" as the default.
     */
    private static AcsSystemConfig.PromptMode getAcsPromptFromHodPrompt(String hodPrompt) {
    	if (hodPrompt.equals("1_useAcsSetting")) return null; 
    	if (hodPrompt.equals("2_shared")) return AcsSystemConfig.PromptMode.SHARED_CREDS; 
    	
    	if (hodPrompt.equals("5_kerberos")) return AcsSystemConfig.PromptMode.KERBEROS; 
    	
    	if (hodPrompt.equals("4_always")) return AcsSystemConfig.PromptMode.PROMPT_EVERY_TIME; 
    	if (hodPrompt.equals("3_session")) return AcsSystemConfig.PromptMode.SESSION_DURATION; 
    	
    	return null;
    }

    /**
     * Similar to requestLicense, but always requests a console license.
     * @param hostname String host name
     * @return SystemLicenseInstance, or null if some error occurred.
     */
    public static AcsSystemConfig.SystemLicenseInstance requestLicenseConsole(Component panel, String hostname, Terminal t) {
    	// `remoteHost` and `port` are where the terminal actually connects, while `hostname` is
    	// the console's system address. The two are compared below.
    	String remoteHost = t.getHost();
    	int port = t.getPort();
    	
    	// An empty or null system address or terminal host means no console type can be decided,
    	// so no license is issued.
    	if (!AcsStringUtil.isValidNonEmptyString(hostname)) return null;
    	if (!AcsStringUtil.isValidNonEmptyString(remoteHost)) return null;
    	
    	// `r` is the unsecured HMC well-known port and `s` the SSL one; together they tell HMC
    	// connections apart from LAN console ones.
    	int r = AcsPortMapper.AcsPort.HMC.getWellKnownPort(false);
    	int s = AcsPortMapper.AcsPort.HMC.getWellKnownPort(true);
    	
    	// `bool1` marks a LAN console: the terminal targets the loopback address on a port that is
    	// neither `r` nor `s`. `bool2` marks an HMC: it is not a LAN console, it uses `r` or `s`,
    	// and it connects straight to `hostname`. For example, a loopback terminal on some other
    	// port sets `bool1`; a terminal at `hostname` on `s` sets `bool2` and becomes `HMC_SSL`; a
    	// loopback terminal on `r` sets neither and ends with null.
    	boolean bool1 = remoteHost.equals(AcsBaseUtilities.getLoopbackAddress().getHostAddress()) && port != r && port != s;
    	boolean bool2 = !bool1 && (port == r || port == s) && hostname.equals(remoteHost);

    	// Identity hash so that the log line names this exact panel object; a null panel logs as 0
    	// and "<null>".
    	int hashcode = System.identityHashCode(panel);
    	String paneltypename = null == panel ? "<null>" : panel.getClass().getName();
    	
    	AcsLogUtil.logFine(String.format("requestConsoleLic(%s@%08x,%s,%s,%s) called. bool1=%s, bool2=%s", 
    			paneltypename, hashcode, ""+hostname, ""+remoteHost, ""+port, ""+bool1, ""+bool2));

    	try {
    		AcsSystemConfig sysConf = AcsSystemConfig.getExistingOrNewByServiceAddress(hostname);
    		if (bool1) {
    			sysConf.setSystemConsoleType(AcsSystemConfig.SystemConsoleType.LAN_CONSOLE);
    			// A LAN console gets a dummy license, so no real license is requested from the
    			// system.
    			return sysConf.dummyLicense();
    		} else if (bool2) {
    			sysConf.setSystemConsoleType(port == r ? AcsSystemConfig.SystemConsoleType.HMC_UNSECURED : AcsSystemConfig.SystemConsoleType.HMC_SSL);
    			// The HMC path succeeds only when the config confirms that this panel is an HMC
    			// console; otherwise the user is told the HMC could not be validated and null is
    			// returned.
    			if (sysConf.isHmcConsole(panel)) {
    				AcsSystemConfig.SystemLicenseInstance systemLicenseInstance = sysConf.dummyLicense();
    				// The fast path token is written into the ECL session properties under
    				// `hmc_fastpath`. When there is none, the key is removed, so a token from an
    				// earlier connection of the same session is not reused.
    				String hmcfastpathOrNull = getFastPathTokenOrNull(t);
    				if (null == hmcfastpathOrNull) {
    					t.getECLSession().getProperties().remove("hmc_fastpath");
    				} else {
        				t.getECLSession().getProperties().setProperty("hmc_fastpath", hmcfastpathOrNull);
    				}
    				return systemLicenseInstance;
    			} else {
    				AcsMessage m = new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_HMC_UNABLE_TO_VALIDATE);
    				if (waitUntilOKToPrompt(panel)) {
    					AcsMsgUtil.msg(panel, new AcsMessage[]{ m });
    				}
    				return null;
    			}
    		}
    	} catch (AcsException e) {
    		// Any `AcsException` is logged and shown to the user, then falls through to the final
    		// null return.
    		AcsLogUtil.logConfig(e);
        	if (waitUntilOKToPrompt(panel)) {
				AcsMsgUtil.msg(panel, e);
        	}
    	}
    	
    	// Reached when neither console test held or when an exception was caught; the caller gets
    	// null and the session has no license.
    	AcsLogUtil.logSevere("Unable to determine console type!! Run Away!!!");
    	return null;
    }


    /*
     * Get fast path token for specified emulator, or null if the target does not
     * support a credential-less remote fast path. Throws on validation or I/O errors.
     */
	public static String getFastPathToken(Terminal t) throws AcsHmcUtils.HmcValidationException, IOException, IllegalArgumentException {
		// The system config is rebuilt from the session's own properties. Validation throws
		// `HmcValidationException` when the fast path options are incomplete, so an unconfigured
		// session never reaches the capability query.
		AcsSystemConfig sysConf = new AcsHodSystemConfig(t.getSession().getProperties()).getAcsSystemConfig();
        AcsHmcUtils.validateHMCFastpathOpts(sysConf, false, false);
		Set<?> caps = AcsHmcUtils.getTargetCapabilities(sysConf);
		// credless fast path and remote session support are both required.
        if (caps.contains(AcsHmcUtils.TargetCapability.CREDLESSFASTPATH) 
        		&& caps.contains(AcsHmcUtils.TargetCapability.REMOTESESTOK)) {
			// A language is worked out only when the session has a code page and the target
			// accepts a language in the fast path. Otherwise `lang` stays null and an empty string
			// is sent.
			String codepage = t.getSession().getProperties().getProperty("codePage");
			String lang = null != codepage && caps.contains(AcsHmcUtils.TargetCapability.LANGINFASTPATH) 
					? getLocaleForCodepage(codepage, t.getSession().getProperties().getProperty("codePageKey")) 
						: null;
			AcsLogUtil.logFine("Best guess language is " + lang);
			String tok = AcsHmcUtils.fastpathForSystem(sysConf, null == lang ? "" : lang);
			AcsLogUtil.logFine("fastpath token " + tok);
			return tok;
        }
        return null;
	}
	

	/*
	 * Like getFastPathToken, only does not throw.
	 */
	public static String getFastPathTokenOrNull(Terminal t) {
		// Folds every exception into null after logging it. A caller therefore cannot tell an
		// unsupported target from a failed lookup; both mean "no token".
		try {
			return getFastPathToken(t);
		} catch (Exception e) {
			AcsLogUtil.logFine(e);
			return null;
		}
	}
	
	/*
	 * Given a codepage, return a best-guess HMC-supported lang.
	 */
	private static String getLocaleForCodepage(String codepage, String codepagekey) {
		// Maps the session's code page to an HMC language in two stages. First it collects the
		// emulator locales that use this code page. Then it turns their 3270 languages into HMC
		// names and ranks them as exact, close or other matches against `codepagekey`.
		try {
			AcsLogUtil.logFine("looking up locale for codepage " + codepage + " and key " + codepagekey);

			// Its entries map emulator locale names to code pages; only the entries whose code
			// page equals the session's are used.
			Properties cpMap = CodePage.codePagesMap("2", false, true);

			// Each matching locale goes to the front and its euro or non-euro twin to the back.
			// For example, a matching "de_DE" adds "de_DE" first and "de_DE_EURO" last, so the
			// real names are checked before the derived ones.
			LinkedList<String> hodLocs = new LinkedList<String>();
			Set<Map.Entry<Object, Object>> entrySet = cpMap.entrySet();
			for (Map.Entry<Object, Object> mapEntry : entrySet) {
				if (codepage.equals(mapEntry.getValue())) {
					String hodloc = mapEntry.getKey().toString();
					hodLocs.addFirst(hodloc);
					if (!hodloc.endsWith("_EURO")) {
						hodLocs.addLast(hodloc + "_EURO");
					} else {
						hodLocs.addLast(hodloc.replaceFirst("_EURO$", ""));
					}
				}
			}

			// The 3270 language map is read through reflection, with access checks switched off by
			// `setAccessible`; the null target means a static method is invoked.
			Method latlangmap = CodePage.class.getDeclaredMethod("get3270LocaleMap");
			latlangmap.setAccessible(true);
			Properties map3270 = (Properties) latlangmap.invoke(null);

			LinkedList<String> hmcexact = new LinkedList<String>();
			LinkedList<String> hmcclose = new LinkedList<String>();
			LinkedList<String> hmcopen = new LinkedList<String>();
			Set<Map.Entry<Object, Object>> hodlangentryset = map3270
					.entrySet();
			for (Map.Entry<Object, Object> mapEntry : hodlangentryset) {
				if (!hodLocs.contains(mapEntry.getValue())) continue;
				String hodlang = mapEntry.getKey().toString();
				// The plain HMC name is wanted, rather than its @preeuro variant, only when both
				// the map value and the code page key are euro locales; see `getHmcLangFromLang`.
				boolean valueIsEuro = mapEntry.getValue().toString().endsWith("_EURO");
				boolean keyIsEuro = codepagekey.endsWith("_EURO");
				String hmclang = getHmcLangFromLang(hodlang, valueIsEuro && keyIsEuro);
				if (null == hmclang) {
					// Languages the HMC list does not contain are skipped with a console message
					// and take no part in the ranking.
					System.out.println("HMC doesn't support lang " + hodlang);
					continue;
				}
				String mapval = mapEntry.getValue().toString();
				String mapkey = codepagekey;
				String valstripped = mapval.replaceFirst("_EURO$", "");
				String keystripped = mapkey.replaceFirst("_EURO$", "");
				// Exact means the code page key equals the map value. Close means they are equal
				// once a trailing _EURO is removed; for example, key "de_DE_EURO" and value
				// "de_DE" are close. Anything else is an open match. Exact and close matches use
				// `addFirst`, so the most recent one found comes first; open matches keep their
				// order.
				if (codepagekey.equals(mapval)) {
					hmcexact.addFirst(hmclang);
				} else if (keystripped.equals(valstripped)) {
					hmcclose.addFirst(hmclang);
				} else {
					hmcopen.addLast(hmclang);
				}
			}

			AcsLogUtil.logFine("Exactly-matching HMC langs=" + hmcexact);
			AcsLogUtil.logFine("Closely-matching HMC langs=" + hmcclose);
			AcsLogUtil.logFine("Other langs with compatible codepage=" + hmcopen);

			// Exact matches win over close ones. Within the chosen list, a language matching the
			// user's current locale is preferred; failing that, the first element is taken.
			if (!hmcexact.isEmpty()) {
				String matchingLangForCurrentLocale = getMatchingLangForCurrentLocale(hmcexact);
				return null == matchingLangForCurrentLocale ? hmcexact.remove(0) : matchingLangForCurrentLocale;
			} else if (!hmcclose.isEmpty()) {
				String matchingLangForCurrentLocale = getMatchingLangForCurrentLocale(hmcclose);
				return null == matchingLangForCurrentLocale ? hmcclose.remove(0) : matchingLangForCurrentLocale;
			} else {
				// Only reached with both exact and close lists empty, so this list holds just the
				// open matches. "en_US" is returned only if it is among them, otherwise null.
				List<String> allhmcopts = new LinkedList<String>();
				allhmcopts.addAll(hmcexact);
				allhmcopts.addAll(hmcclose);
				allhmcopts.addAll(hmcopen);
				AcsLogUtil.logFine("just guessing");
				return allhmcopts.contains("en_US") ? "en_US" : null;
			}
		} catch (Exception e) {
			AcsLogUtil.logWarning(e);
			return null;
		}
	}

	/*
	 * Return an HMC element in a list which matches another locale on this system.
	 */
	private static String getMatchingLangForCurrentLocale(List<String> hmcexact) {
		// Makes two passes. The first compares the whole current locale with each option after
		// dropping any "@" suffix. The second compares only the language part. With current locale
		// fr_CA, the list [fr_FR@preeuro, fr_CA] gives fr_CA on the first pass; the list
		// [fr_FR@preeuro] alone fails that pass and gives fr_FR@preeuro on the second, since both
		// start with "fr".
		String curlocex = AcsEnvironment.getEnvironment().getLocale().toString();
		for (String hmcopt : hmcexact) {
			if (curlocex.equals(hmcopt.replaceAll("\\@.*", ""))) return hmcopt;
		}
		String curlang = curlocex.replaceAll("_.*", "");
		for (String hmcopt : hmcexact) {
			if (curlang.equals(hmcopt.replaceAll("\\@.*", "").replaceAll("_.*", ""))) return hmcopt;
		}
		return null;
	}

	private static List<String> g_hmcLangs = Arrays.asList(
			"ca_ES:ca_ES@preeuro:ca_ES.UTF-8:cs_CZ:cs_CZ@euro:cs_CZ@preeuro:cs_CZ.UTF-8:de_AT:de_AT@preeuro:de_AT.UTF-8:de_CH:de_CH.UTF-8:de_DE:de_DE@preeuro:de_DE.UTF-8:de_LU:de_LU@preeuro:de_LU.UTF-8:en_AU:en_AU.UTF-8:en_BE:en_BE@preeuro:en_BE.UTF-8:en_CA:en_CA.UTF-8:en_GB:en_GB@euro:en_GB.UTF-8:en_HK:en_HK.UTF-8:en_IE:en_IE@preeuro:en_IE.UTF-8:en_IN:en_IN.UTF-8:en_NZ:en_NZ.UTF-8:en_PH:en_PH.UTF-8:en_PK:en_SG:en_SG.UTF-8:en_US:en_US.UTF-8:en_ZA:en_ZA.UTF-8:es_AR:es_AR.UTF-8:es_BO:es_BO.UTF-8:es_CL:es_CL.UTF-8:es_CO:es_CO.UTF-8:es_CR:es_CR.UTF-8:es_DO:es_DO.UTF-8:es_EC:es_EC.UTF-8:es_ES:es_ES@preeuro:es_ES.UTF-8:es_GT:es_GT.UTF-8:es_HN:es_HN.UTF-8:es_MX:es_MX.UTF-8:es_NI:es_NI.UTF-8:es_PA:es_PA.UTF-8:es_PE:es_PE.UTF-8:es_PR:es_PR.UTF-8:es_PY:es_PY.UTF-8:es_SV:es_SV.UTF-8:es_US:es_US.UTF-8:es_UY:es_UY.UTF-8:es_VE:es_VE.UTF-8:fr_BE:fr_BE@preeuro:fr_BE.UTF-8:fr_CA:fr_CA.UTF-8:fr_CH:fr_CH.UTF-8:fr_FR:fr_FR@preeuro:fr_FR.UTF-8:fr_LU:fr_LU@preeuro:fr_LU.UTF-8:hu_HU:hu_HU@euro:hu_HU@preeuro:hu_HU.UTF-8:it_CH:it_CH.UTF-8:it_IT:it_IT@preeuro:it_IT.UTF-8:ja_JP:ja_JP.UTF-8:ko_KR:ko_KR.UTF-8:nl_BE:nl_BE@preeuro:nl_BE.UTF-8:nl_NL:nl_NL@preeuro:nl_NL.UTF-8:pl_PL:pl_PL@euro:pl_PL@preeuro:pl_PL.UTF-8:pt_BR:pt_BR.UTF-8:pt_PT:pt_PT@preeuro:pt_PT.UTF-8:ru_RU:ru_RU.UTF-8:sk_SK:sk_SK@euro:sk_SK@preeuro:sk_SK.UTF-8:zh_CN:zh_CN.UTF-8:zh_HK:zh_HK.UTF-8:zh_SG:zh_SG.UTF-8:zh_TW:zh_TW.UTF-8".split(":"));
	private static String getHmcLangFromLang(String hodLang, boolean isEuro) {
		AcsLogUtil.logFine("looking up HoD language for " + hodLang + " (euro=" + isEuro + ")");
		String hodLangPreeuro = hodLang + "@preeuro";
		if (!isEuro && g_hmcLangs.contains(hodLangPreeuro)) return hodLangPreeuro;
		if (g_hmcLangs.contains(hodLang)) return hodLang;
		return null;
	}

	/**
     * Request a license from ACS.
     *
     * @param panel HODPanelBean
     * @return SystemLicenseInstance
     */
    @AcsReflectionTarget(value="com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
	public static AcsSystemConfig.SystemLicenseInstance requestLicense(HODPanelBean panel) {
    	// Dispatches by panel type; a panel that is neither a display nor a print terminal gets no
    	// license.
    	if (panel instanceof Terminal) return requestLicenseDisplay((Terminal)panel);
    	if (panel instanceof HostPrintTerminal) return requestLicensePrint((HostPrintTerminal)panel);
    	
		return null;
	}
    
    
    /**
     * Returns true for any component, including null, so every guard that calls it goes on to
     * prompt.
     */
    private static boolean waitUntilOKToPrompt(Component comp) {
    	return true;
	}
    /**
     * Request a license from ACS for a display session.
     *
     * @param t Terminal
     * @return SystemLicenseInstance
     */
	public static AcsSystemConfig.SystemLicenseInstance requestLicenseDisplay(Terminal t) {
		// A session already flagged as an HMC or ACS console (flags written into the .hod file by
		// `getConsoleSessionFile`, or set below after a probe) goes straight to console licensing
		// at its stored remote address. The terminal serves as both the panel and the terminal.
		String isConsole = t.getECLSession().getProperties().getProperty("isAcsConsole");
		if(Boolean.parseBoolean(t.getECLSession().getProperties().getProperty("isHmcConsole"))
			|| Boolean.parseBoolean(isConsole)) {
			return requestLicenseConsole(t, t.getECLSession().getProperties().getProperty("acsConsoleRemoteAddr"), t);
		}

		// An ordinary session on the HMC well-known port for its SSL mode may still be an HMC, so
		// it is probed before being treated as a regular session.
		boolean consoleport = t.getPort() == AcsPortMapper.AcsPort.HMC.getWellKnownPort(t.isSSL());
		if (consoleport) {
			if (!waitUntilOKToPrompt(t)) return null;
			AcsLogUtil.logFine("Looks like we're talking to an HMC port. Let's see if it's an HMC");
			try {
				AcsSystemConfig acsSystemConfig = new AcsHodSystemConfig(t.getSession().getProperties()).getAcsSystemConfig();
				// With no service address yet, the connection string becomes the console address
				// and the SSL flag sets the HMC type, so that `isItHmc` has a console to probe.
				if (null == acsSystemConfig.getSystemServiceAddress()) {
					acsSystemConfig.setSystemConsoleAddressNoThrow(acsSystemConfig.getConnectionString());
					acsSystemConfig.setSystemConsoleType(t.isSSL() ? AcsSystemConfig.SystemConsoleType.HMC_SSL : AcsSystemConfig.SystemConsoleType.HMC_UNSECURED);
				}

				// After a positive probe the console flags are written into the ECL session
				// properties, so later license requests for this terminal take the first branch
				// directly.
				if (AcsHmcUtils.isItHmc(acsSystemConfig)) {
					t.getECLSession().getProperties().setProperty("isAcsConsole", "false");
					t.getECLSession().getProperties().setProperty("isHmcConsole", "true");
					t.getECLSession().getProperties().setProperty("acsConsoleRemoteAddr", t.getHost());
					return requestLicenseConsole(t, t.getHost(), t);
				}
				
				// not an HMC: handled as a regular session below.
			} catch (IOException e) {
				// A certificate error found in the cause chain lets the user accept the server's
				// CAs. When at least one CA is added, the whole request is retried. The retry
				// recurses again only while each attempt adds a CA; when none is added, the code
				// falls through to the regular session path.
				AcsCertificateException dynacerterr = AcsCertificateException.getFromCauseChainOf(e);
				if (null == dynacerterr) {
					AcsLogUtil.logSevere(e);
				} else {
					int numCAsProcessed = 0;
					try {
						numCAsProcessed = dynacerterr.processCAs(t);
					} catch (Exception e1) {
						AcsLogUtil.logSevere(e1);
					}
					if (0 < numCAsProcessed) return requestLicenseDisplay(t);
				}
			}
		}
		// A session with no prompt setting uses "1_useAcsSetting", which
		// `getAcsPromptFromHodPrompt` maps to null, so the config's own prompt mode stays in
		// force.
		String passwordPrompt = t.getProperties().getProperty("acsPasswordPrompt", "1_useAcsSetting");
		String username = t.getProperties().getProperty("acsPasswordPromptUsername");
		return requestLicenseNonConsole(t, t.getECLSession().getProperties(), t, getAcsSystemNameFromTerminal(t), t.isSSL(), passwordPrompt, username);
	}

	/**
	 * Print sessions skip console detection and always take the regular per-host license path.
	 */
	public static AcsSystemConfig.SystemLicenseInstance requestLicensePrint(HostPrintTerminal hpt) {
		String passwordPrompt = hpt.getProperties().getProperty("acsPasswordPrompt", "1_useAcsSetting");
		String username = hpt.getProperties().getProperty("acsPasswordPromptUsername");
		return requestLicenseNonConsole(hpt, hpt.getECLSession().getProperties(), hpt, getAcsSystemNameFromTerminal(hpt), hpt.isSSL(), passwordPrompt, username);
	}

	
    /**
     * The configured ACS system name wins; when it is null or empty, the terminal's host property
     * names the system instead.
     */
    private static String getAcsSystemNameFromTerminal(HODPanelBean t) {
    	String acsSystemName = t.getProperties().getProperty("acsSystemName");
		AcsLogUtil.logFine("ACS system name is '" + acsSystemName + "'");
		return AcsStringUtil.isValidNonEmptyString(acsSystemName) ? acsSystemName : t.getProperties().getProperty("host");
	}

	// one lock object per host, so that license requests for the same host do not run simultaneously.
	private static HashMap<String,Object> g_licLocks = new HashMap<String,Object>();
	/**
	 * Counter used only to make each lock's name unique in log output; it increases by one per new
	 * host.
	 */
	private static long g_locLockID = 0;
	/**
	 * Synchronized, so two threads asking for the same new host get the same lock object. The map
	 * gains one entry per distinct host name, and no entry is ever removed. Each lock is a fresh
	 * string built at run time, so hosts never share one.
	 */
	private synchronized static Object getLockObjectForHost(String hostname) {
		Object ret = g_licLocks.get(hostname);
		if (null != ret) return ret;
		String lockname = "ACS license lock #" + ++g_locLockID + " (" + hostname + ")";
		g_licLocks.put(hostname, lockname);
		return lockname;
	}
	private static AcsSystemConfig.SystemLicenseInstance requestLicenseNonConsole(HODPanelBean hodbPanel, Properties termProps, Component parentComp, String hostname, boolean useSSL, String rptmode, String rptuser) {
		// Requests for the same host run one at a time, including any sign-on prompt shown while
		// the lock is held; requests for different hosts do not block each other.
		Object lo = getLockObjectForHost(hostname);
		AcsLogUtil.logFine("Acquiring license lock for host " + hostname+ "... ("+lo+")");
		synchronized (lo) {
			AcsLogUtil.logFine("Acquired license lock for host " + hostname);

			if (!waitUntilOKToPrompt(parentComp)) return null;

			try {
				AcsLogUtil.logConfig("acsPasswordPrompt=" + rptmode);

				AcsSystemConfig.PromptMode promptMode = getAcsPromptFromHodPrompt(rptmode);

				// 1 = emulator function
				if (!isFunctionAllowed(hodbPanel, parentComp, hostname, useSSL, promptMode, rptuser, 1))
				{
					AcsLogUtil.logSevere("The emulator function is not allowed for '" + hostname + "'.");
					return null;
				}

				AcsLogUtil.logConfig("Attempting to retrieve a XW1 license for " + hostname + ".");
				// Uses the same panel and host as `isFunctionAllowed` above, so the cache hands
				// back the config that passed the permission check.
				AcsSystemConfig sysConf = getSystemConfigForSession(hodbPanel, hostname);
				// Prompt mode and default user are overridden only for an explicit session choice;
				// otherwise the config keeps its stored settings.
				if (promptMode != null) {
					sysConf.setPromptMode(promptMode);
					sysConf.setDefaultCAUser(rptuser);
				}
				sysConf.setUseSSL(useSSL);
				// With encrypted sign-on bypass, the session's credentials are synced into the
				// config before the license request, so the request can use them instead of
				// prompting.
				if (termProps.getProperty("ssoType", "").equals("ssoBypassSignonEncrypted")) {
					AcsLogUtil.logConfig("bypassing signon with creds");
					sysConf.sync(parentComp, termProps);
				}

				AcsSystemConfig.SystemLicenseInstance lic = sysConf.requestLicense(parentComp);
				
				AcsLogUtil.logConfig("Successfully acquired XW1 license for " + hostname + ".");
				return lic; 
			} catch (AcsException e) {
				AcsLogUtil.logConfig("Failed to retrieve AcsSystemConfig instance or XW1 license for " + hostname + ".");

				// A user cancel is logged quietly with no message box. Other errors are logged as
				// severe and shown only when the parent window is visible, so hidden sessions do
				// not pop up dialogs.
				if (e instanceof AcsUserCanceledException) {
					AcsLogUtil.logConfig(e);
				} else {
					AcsLogUtil.logSevere(e);
					if(isContainedInVisibleParentWindow(parentComp)) {
						AcsMsgUtil.msg(parentComp, e.unwrap());
					}
				}

				return null;
			}
		}
	}

	/**
	 * True only when the component has a parent window that has been created but is not shown; a
	 * null component or a missing parent gives false.
	 */
	protected static boolean isContainedInNotVisibleButDisplayableParentWindow(Component comp) {
		if (null == comp) return false;
		Component pw = AcsGuiUtils.getParentWindow(comp);
		if (null != pw) 
			return !pw.isVisible() && pw.isDisplayable();
		AcsLogUtil.logWarning("no parent window. hrrm?");
		return false;
	}

	/**
	 * True when the parent window is displayable, whether or not it is visible; a null component
	 * or a missing parent gives false.
	 */
	protected static boolean isContainedInDisplayableParentWindow(Component comp) {
		if (null == comp) return false;
		Window pw = AcsGuiUtils.getParentWindow(comp);
		if (null != pw) 
			return pw.isDisplayable();
		AcsLogUtil.logWarning("no parent window. hrrm?");
		return false;
	}

	/**
	 * A null component or a missing parent window counts as not visible, so
	 * `requestLicenseNonConsole` shows no message in that case.
	 */
	protected static boolean isContainedInVisibleParentWindow(Component comp) {
		if (null == comp) return false;
		Component pw = AcsGuiUtils.getParentWindow(comp);
		if (null != pw) 
			return pw.isVisible();
		AcsLogUtil.logWarning("parent window invisible. hrrm?");
		return false;
	}

	/**
     * Release the license from ACS.
     *
     * @param license SystemLicenseInstance
     */
    @AcsReflectionTarget(value="com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
	public static void releaseLicense(Object license) {
		// Takes `Object` so that reflective callers need not know the license type. Null is a
		// no-op, and any other type is logged and ignored. A release failure is shown with no
		// parent window.
		try {
			if (license != null) {
				if (license instanceof AcsSystemConfig.SystemLicenseInstance) {
					AcsLogUtil.logConfig("Attempting to release a XW1 license for " + ((AcsSystemConfig.SystemLicenseInstance) license).getSystem() + ".");
					((AcsSystemConfig.SystemLicenseInstance) license).release();
					AcsLogUtil.logConfig("Released XW1 license for " + ((AcsSystemConfig.SystemLicenseInstance) license).getSystem() + ".");
				} else {
					AcsLogUtil.logConfig("Invalid object type: " + license.getClass());
				}
			} else {
				AcsLogUtil.logConfig("License is null; there is nothing to do.");
			}
		} catch (AcsException e) {
			AcsLogUtil.logSevere(e);
			AcsMsgUtil.msg(null, e.unwrap());
		}
	}

	/*
	 * function: 1 = emulator, 2 = display configuration, 3 = printer configuration.
	 */
    private static boolean isFunctionAllowed(HODPanelBean sesKey, Component parentComp, String systemName, boolean useSSL, AcsSystemConfig.PromptMode promptMode, String user, int function)
	{
		try
		{
			// SSL and any explicit prompt mode are applied to the cached config before
			// verification, so the permission check runs with the session's own connection
			// settings.
			AcsSystemConfig sysConf = getSystemConfigForSession(sesKey, systemName);
			sysConf.setUseSSL(useSSL);
			if (promptMode != null)
			{
				sysConf.setPromptMode(promptMode);
				sysConf.setDefaultCAUser(user);
			}

			switch (function)
			{
				case 1:
					AcsAppAdmin.verifyUserAllowed(parentComp, sysConf, AcsAppAdmin.AdPermissions.EMULATOR);
					break;
				case 2:
					AcsAppAdmin.verifyUserAllowed(parentComp, sysConf, AcsAppAdmin.AdCentralPermissions.EMULATOR_DSPCFG);
					break;
				case 3:
					AcsAppAdmin.verifyUserAllowed(parentComp, sysConf, AcsAppAdmin.AdCentralPermissions.EMULATOR_PRTCFG);
					break;
				// Unknown function codes run no check and so report the function as allowed.
				default:
					break;
			}

			return true;
		}
		catch (AcsException e)
		{
            // A cancelled sign-on is only logged, while any other failure is also shown to the
            // user. Both end in false, which makes the caller refuse the license.
            if (e instanceof AcsUserCanceledException)
            AcsLogUtil.logConfig(e.toString());
            else
            {
                AcsLogUtil.logSevere(e);

                AcsMsgUtil.msg(parentComp, e.unwrap());
            }
		}

		return false;
	}

	/**
     * Retrieve a Kerberos ticket from ACS.
     *
     * @param service service address of the remote system
     * @return byte[] A Kerberos ticket if successful, else empty byte array.
     * @throws GSSException
     */
    @AcsReflectionTarget(value="com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
	public static byte[] getKerberosTicket(String service) throws GSSException
	{
		// Looks the config up by service address first; if none exists, `getExistingOrNew` finds
		// or creates one for the same string, so a ticket can be requested for a system never seen
		// before.
		try
		{
			AcsLogUtil.logConfig("Retrieving Kerberos ticket for " + service + ".");

			AcsSystemConfig sysConf = null;
			try
			{
				sysConf = AcsSystemConfig.getExistingByServiceAddress(service);
			}
			catch (AcsSavableNotFoundException snf)
			{
			}
			if (sysConf == null) sysConf = AcsSystemConfig.getExistingOrNew(service);
			return sysConf.getKerberosServiceTicket();
		}
		catch (AcsException e)
		{
			AcsLogUtil.logConfig("Failed to retrieve Kerberos ticket for " + service + ".");

			AcsLogUtil.logSevere(e);
            AcsMsgUtil.msg(null, e);
		}

		// On failure the error is shown with no parent, and an empty array, never null, is
		// returned.
		return new byte[0];
	}

	/**
     * @return b true if acsPrompt == 5_kerberos.
     * @throws GSSException
     */
    @AcsReflectionTarget(value="com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
	public static boolean isKerberosPrompt(String service) throws GSSException
	{
		// True only when the config's prompt mode is `KERBEROS`. Lookup failures are logged and
		// leave the result false.
		boolean b = false;
		try
		{
			AcsLogUtil.logConfig("Checking for kerberos prompt for " + service + ".");

			AcsSystemConfig sysConf = null;
			try
			{
				sysConf = AcsSystemConfig.getExistingByServiceAddress(service);
			}
			catch (AcsSavableNotFoundException snf)
			{
			}
			if (sysConf == null) sysConf = AcsSystemConfig.getExistingOrNew(service);
			if (sysConf != null)
			{
				AcsLogUtil.logConfig("PromptMode=" + sysConf.getPromptMode().toString());
				b = sysConf.getPromptMode().equals(AcsSystemConfig.PromptMode.KERBEROS);
			}
		}
		catch (AcsException e)
		{
			AcsLogUtil.logSevere(e);
		}

		AcsLogUtil.logConfig("b=" + b);
		return b;
	}

	/**
     * @param service string for the service address of the remote system.
     * @return int 1 for SSL, 0 for non-SSL, -1 if no system configuration could be obtained.
     */
    @AcsReflectionTarget(value="com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
	public static int getAcsProtocol(String service)
	{
		// Only an `EmptySystemNameException` leaves `sysConf` null; that is the sole case that
		// returns -1.
		AcsLogUtil.logConfig("Retrieving protocol for " + service + ".");
		AcsSystemConfig sysConf = null;
		try
		{
			sysConf = AcsSystemConfig.getExistingOrNew(service);
		}
		catch (AcsSystemConfig.EmptySystemNameException snf)
		{
		}
		if (sysConf != null)
		{
			if (sysConf.getUseSSL())
			{
				AcsLogUtil.logConfig(service + " uses SSL.");
				return 1;
			}
			AcsLogUtil.logConfig(service + " does not use SSL.");
			return 0;
		}

		return -1;
	}

	/**
     * Show the ACS AboutDialog.
     *
     * @param owner Window
     * @param title String
     */
    @AcsReflectionTarget(value="com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
	public static void showAboutDialog(final Window owner, final String title)
	{
		// The about dialog shows the emulator version string without Java details, together with
		// the emulator plugin jar path.
		AcsHelpAboutDialog.view(owner, title, HODVersionBase.getVersionStringWithOutJava(), "plugins/emulator/acs5250.jar");
	}
	

	/* Exposed Methods */

    /**
     * Show Key Management.
     */
    @AcsReflectionTarget(value="com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
    public static void showKeyman() throws Exception {
        // Runs only when the keyman plugin is registered. The plugin is created reflectively and
        // started with no parent window. A missing class only logs a warning; any other reflection
        // exception propagates to the caller.
        if (isKeymanAvailable()) {
            try {
                AcsLogUtil.logConfig("Launching Key Management");
                Class<?> clazz = Class.forName("com.ibm.iaccess.keyman.AcsKeymanPlugin");
                Method m = clazz.getMethod("startFromGUI", Component.class);
                Object acsKeymanFrame = clazz.newInstance();
                m.invoke(acsKeymanFrame, (Component)null);
                AcsLogUtil.logConfig("Success");
            } catch (ClassNotFoundException e) {
                AcsLogUtil.logWarning("The keyman plugin was not found.");
            }
        }
    }

    /**
     * Is Key Management available?
     * @return boolean
     */
    @AcsReflectionTarget(value="com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
    public static boolean isKeymanAvailable()
	{
    	// Scans the registered global plugins for the keyman plugin class name. An exception at
    	// any element, such as from the cast, ends the scan with false.
    	try {
    		AcsGlobalScopedPlugin[] allGlobalScopedPlugins = AcsEnvironment.getEnvironment().getGlobalScopedPlugins();
    		for (int i = 0; i < allGlobalScopedPlugins.length; i++) {
    			AcsGlobalScopedPlugin splugin = allGlobalScopedPlugins[i];
    			Class<?> pluginClass = ((AcsPluginWrappers.Global)splugin).getPluginClass();
    			if (pluginClass.getName().equals("com.ibm.iaccess.keyman.AcsKeymanPlugin")) return true;
    		}
    	} catch (Exception e) {
    		// nothing.
    	}
    	return false;
	}

    /**
     * Is ACS Data Transfer available?
     * @return boolean
     */
    @AcsReflectionTarget(value="com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
    public static boolean isAcsDataTransferAvailable() {
    	// Same scan as `isKeymanAvailable`, here for the data transfer GUI plugin class.
    	try {
    		AcsGlobalScopedPlugin[] allGlobalScopedPlugins = AcsEnvironment.getEnvironment().getGlobalScopedPlugins();
    		for (int i = 0; i < allGlobalScopedPlugins.length; i++) {
    			AcsGlobalScopedPlugin splugin = allGlobalScopedPlugins[i];
    			Class<?> pluginClass = ((AcsPluginWrappers.Global)splugin).getPluginClass();
    			if (pluginClass.getName().equals("com.ibm.iaccess.dataxfer.plugins.DataxferGuiPlugin")) return true;
    		}
    	} catch (Exception e) {
    		// nothing.
    	}
    	return false;
	}

    @AcsReflectionTarget(value="com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
	public static void addPasswordPromptingPanel(DataPanel dp, 
			Environment env, boolean enableSsoBypass) {
		// Maps localized labels to the stored values. These values are exactly the strings
		// `getAcsPromptFromHodPrompt` decodes, so the two sets must change together.
		Properties p = new Properties();
		p.put(__(AcsMriKeys_dataxferswing.DT_USE_ACS_SETTING_TEXT),"1_useAcsSetting");
		p.put(__(AcsMriKeys_connections.KEY_PROMPT_SHARED),"2_shared");
		p.put(__(AcsMriKeys_connections.KEY_PROMPT_SESSION),"3_session");
		p.put(__(AcsMriKeys_connections.KEY_PROMPT_ALWAYS),"4_always");
		p.put(__(AcsMriKeys_connections.KEY_PROMPT_NONE),"5_kerberos");

		String grpTitle = __(AcsMriKeys_dataxferswing.DT_IBM_SIGNON_INFO);
		String tgtprompt = __(AcsMriKeys_connections.KEY_PASSWORD_PROMPT);
		DataChoice passwordPrompt = new DataChoice(tgtprompt, "acsPasswordPrompt", p, true, false, env);
		passwordPrompt.setAccessName(grpTitle.concat(" ").concat(tgtprompt));
		dp.addData(passwordPrompt,tgtprompt);
		String tgtuser = __(AcsMriKeys_dataxferswing.DT_USER_ID);
		DataText promptUsername = new DataText(tgtuser, "acsPasswordPromptUsername", env);
		promptUsername.setAccessName(grpTitle.concat(" ").concat(tgtuser));
		dp.addData(promptUsername);
		if (enableSsoBypass) {
			// add the bypass option here.
			DataBoolean ssobypass = new DataBoolean("KEY_SSO_BYPASS_SIGNON", "ssoEnabled", "KEY_YES", "KEY_NO", env);
			dp.addData(ssobypass);
		}
		Properties p2 = new Properties();
		p2.put("1_useAcsSetting","disable");
		p2.put("2_shared","disable");
		p2.put("3_session","enable");
		p2.put("4_always","disable");
		p2.put("5_kerberos","disable");
		// The user ID field is enabled only for "3_session"; every other choice, and any value not
		// listed, disables it.
		passwordPrompt.addSlave(promptUsername,p2,"disable");
		// One extra column makes room for the SSO bypass checkbox when it is shown.
		int cols = enableSsoBypass ? 3 : 2;
		DataGroup group = new DataGroup(grpTitle, "acsPasswordPrompt", cols);
		dp.addGroup(group);

		AcsLogUtil.logConfig("Success");
	}

    @AcsReflectionTarget(value="com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
	public static void browse(URI uri) {
		try {
			// URL and I/O failures are logged as warnings and not reported further, so the caller
			// gets no sign that the browser failed.
			AcsDesktop.getDesktop().browseCrippledIfNecessary(null, uri);
		} catch (MalformedURLException e) {
			AcsLogUtil.logWarning(e);
		} catch (IOException e) {
			AcsLogUtil.logWarning(e);
		}
	}

    @AcsReflectionTarget(value="com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
	public static void open(File file) throws AcsDesktop.CouldntFindBrowserException {
		// The file is wrapped as an `AcsFile` before opening; a missing browser is reported by
		// exception to the caller.
		AcsDesktop.getDesktop().open(new AcsFile(file));
	}
	
	static File getConsoleSessionFile(AcsSystemConfig sysConf, int portNumber) throws IOException {
    	// Creates or refreshes the console .hod file for a system and returns it. Type-specific
    	// fields are rewritten on every call, and cosmetic fields only when the file is new.
    	AcsSystemConfig.SystemConsoleType cnsltype = sysConf.getSystemConsoleType();

    	boolean isLan = AcsSystemConfig.SystemConsoleType.LAN_CONSOLE == cnsltype;
    	boolean isHmcSsl= AcsSystemConfig.SystemConsoleType.HMC_SSL == cnsltype;
    	
		String servAd = sysConf.getSystemServiceAddress();
		// A LAN console uses the caller's port. An HMC console ignores `portNumber` and uses the
		// well-known HMC port for its SSL mode.
		int tport = isLan ? portNumber : AcsPortMapper.AcsPort.HMC.getWellKnownPort(isHmcSsl);

		AcsFile sessionFile = new AcsFile(getConsoleSessionFilename(sysConf).toString()).getCanonicalFile();
		AcsLogUtil.logFine("Using .hod file " + sessionFile);
        // The parent directories are created so that profile creation and the later write have
        // somewhere to put the file.
        sessionFile.getParentFile().mkdirs();
        
        boolean newfile = false;
        // A missing file is created as a LAN profile on the loopback address, or for HMC from a
        // template or a plain profile. Either way it is marked new, so the cosmetic defaults below
        // are applied once.
        if (!sessionFile.exists()) {
        	if (isLan) {
        		SessionManager.createSavedProfile(AcsBaseUtilities.getLoopbackAddress().getHostAddress(), portNumber, sessionFile.getAbsolutePath(), true);
        	} else {
        		createNewHMCSessionFile(servAd, sessionFile.getAbsolutePath());
        	}
        	newfile = true;
        } else {
			// an existing .hod file without a host entry is unusable; recreate it.
			AcsIniFile ini = new AcsIniFile("UTF-8", "\n");
			ini.loadFromFile(sessionFile);
			if (null == ini.getKeyValue("Terminal", "host")) {
				AcsLogUtil.logSevere("Botched .hod file found at " + sessionFile);

				sessionFile.delete();

				// The damaged file is recreated as a loopback profile for either console type; the
				// puts below then overwrite its host and port with the right values.
				SessionManager.createSavedProfile(AcsBaseUtilities.getLoopbackAddress().getHostAddress(), portNumber, sessionFile.getAbsolutePath(), true);
				AcsLogUtil.logConfig(sessionFile.getAbsolutePath());
				newfile = true;
			}
		}

		// The file is reloaded after any creation, so the overrides below apply both to new files
		// and to existing ones.
		AcsIniFile ini = new AcsIniFile("UTF-8", "\n");
		ini.loadFromFile(sessionFile);
		ini.put("Terminal","port", "" + tport);
		ini.put("Terminal","host", isLan ? AcsBaseUtilities.getLoopbackAddress().getHostAddress() : servAd);
		ini.put("Terminal","SSL", isHmcSsl ? "true" : "false");
		if (isHmcSsl) {
			ini.put("Terminal","SecurityProtocol","SESSION_PROTOCOL_TLS");
		}
		ini.put("Terminal","isAcsProtocol","false");
		ini.put("Terminal","autoReconnect", "true");

		ini.put("Terminal","autoConnect", "true");
		ini.put("Icon","quickConnectVisible", "false");

		// Cleared on every call, so neither a copied template nor an older file can make the
		// console fall back to another host.
		ini.put("Terminal","workstationID", "");
		ini.put("Terminal","hostBackup1", "");
		ini.put("Terminal","hostBackup2", "");
		// These flags are read back by `requestLicenseDisplay` and `targetSupportsTelnetNoop` to
		// route the session as a console and to keep its remote address.
		ini.put("Terminal","isAcsConsole", isLan ? "true" : "false");
		ini.put("Terminal","isHmcConsole", isLan ? "false" : "true");
		ini.put("Terminal","isAConsole", "true");
		ini.put("Terminal","ssoEnabled", "false");
		ini.put("Terminal","acsConsoleRemoteAddr", servAd);
		ini.put("ssoType","ssoTypeNone", "");
		if (!isLan) {
			ini.put("Icon","OpConBarVisible", "false");
			// The code page is set only for new HMC files, so a user's later code page choice
			// survives refreshes.
			if (newfile) {
				String codepage = CodePage.getLocaleBasedCodePage("2");
				System.out.println("Setting codepage to " + codepage);
				ini.put("Terminal","codePage", codepage);
				String codepagekey = CodePage.getLocaleBasedCodePageKey("2");
				System.out.println("Codepage key is " + codepagekey);
				ini.put("Terminal","codePageKey", codepagekey);
			}
		}

        // Every config setting is copied with the config class's simple name as prefix; a setting
        // key "X" becomes the Terminal key "AcsSystemConfig_X". The bare "AcsSystemConfig" key is
        // set to true as a marker.
        for (Iterator<?> it = sysConf.getSettings().iterator(); it.hasNext(); )
        {
            AcsSetting setting = (AcsSetting) it.next();
            ini.put("Terminal", AcsSystemConfig.class.getSimpleName() + "_" + setting.getKey(), setting.getValue());
        }
		ini.put("Terminal",AcsSystemConfig.class.getSimpleName(), "true");

		// Watermark, names and screen size are written only into new files, so user edits to them
		// are kept.
		if (newfile) {
			AcsLogUtil.logFine("Setting new-file properties");
			ini.put("Terminal", "haveTextAsWatermark", "true");
			ini.put("Terminal", "haveImageAsWatermark", "false");
			ini.put("Terminal", "Watermark", "true");
			ini.put("Terminal", "WatermarkText",
					__(isLan ? AcsMriKeys_commonswing.KEY_CONSOLE : AcsMriKeys_commonswing.KEY_MANAGE_CONSOLE));
			ini.put("Terminal", "WatermarkFont", "Arial");
			ini.put("Terminal", "WatermarkOpacity", "0.1");
			
			// The name defaults to the service address. For an HMC with valid fast path options it
			// becomes the partition name followed by address/FSP/partition, for example "part1
			// (hmc1/fsp1/3)"; invalid options keep the default.
			String tooltip = String.format(__(AcsMriKeys_hod.CONSOLE_SESSION), servAd);
			if (!isLan) {
				try {
					AcsHmcUtils.validateHMCFastpathOpts(sysConf, false, false);
					String partname = sysConf.getHMCFastpathPartitionName() + " (" + sysConf.getSystemServiceAddress() + "/" + sysConf.getHMCFastpathFSP() + "/" + sysConf.getHMCFastpathPartition() + ")";
					tooltip = String.format(__(AcsMriKeys_hod.CONSOLE_SESSION), partname);
				} catch (AcsHmcUtils.HmcValidationException e) {
					// continue.
				}
			}
			
			ini.put("Icon", "name", tooltip);
			ini.put("Terminal", "sessionName", tooltip);
			ini.put("Terminal", "screenSize", "5");
		} else {
			AcsLogUtil.logFine("Not setting new-file properties");
		}
        // Written back in place, so the returned file always reflects the current config.
        ini.write(sessionFile);
        return sessionFile;
	}

	/*
	 * Creates a HoD session file for the HMC with the given service address, copying the
	 * most recently modified saved session for that HMC if there is one.
	 */
	private static void createNewHMCSessionFile(
			String servAd, String newfile) {
		// A template copy that fails is logged and treated as having no template, which falls
		// through to a plain profile.
		AcsFile previousFile = getTemplateHodFileForHMC(servAd);
		if (null != previousFile) {
			try {
				AcsLogUtil.logFine("Using as HMC template file: " + previousFile);
				AcsFileUtils.copyFile(previousFile, new AcsFile(newfile));
			} catch (IOException e) {
				AcsLogUtil.logWarning(e);
				previousFile = null;
			}
		}
		if (null == previousFile) {
			AcsLogUtil.logFine("Creating new vanilla session via HoD");
			// With no usable template, the emulator creates a plain profile for the HMC address on
			// port 2301.
			SessionManager.createSavedProfile(servAd, 2301, newfile, true);
		}
	}


	@SuppressWarnings("unchecked")
	private static AcsFile getTemplateHodFileForHMC(String servAd) {
		// Searches the HMC session directory for this address, lowercased and converted to a
		// file-system name, passing 5 and 100 as the listing limits. Session files for other
		// partitions on the same HMC can therefore serve as the template.
		AcsFile dirPath = new AcsFile(AcsDirectoryNames.HMC + File.separator + AcsFSNameConverter.realToFs(servAd.toLowerCase(Locale.ENGLISH)));
		List<AcsFile> listFilesRecursively = (List<AcsFile>) (List<?>) dirPath.listFilesRecursively(5, 100);
		AcsFile bestfile = null;
		// Keeps the most recently modified .hod file; on equal times the first one found stays.
		// Returns null if none is found.
		for (AcsFile f : listFilesRecursively) {
			if (f.isDirectory()) continue;
			if (f.getFileExtension().equalsIgnoreCase("hod")) {
				if (null == bestfile) bestfile = f;
				else if (bestfile.lastModified() < f.lastModified()) {
					bestfile = f;
				}
			}
		}
		return bestfile;
	}
	
	private static CharSequence getConsoleSessionFilename(AcsSystemConfig sysConf) {
		// LAN consoles map to one file per system under the operations console directory, for
		// example "<addr>.hod". HMC consoles map to "<addr>/s" or "<addr>/u" by SSL mode, then
		// "<fsp>.<partition>.hod", such as "hmc1/s/fsp1.3.hod". HMC configs without valid fast
		// path options use "default.hod" instead. Names are lowercased and converted for the file
		// system.
		AcsSystemConfig.SystemConsoleType cnsltype = sysConf.getSystemConsoleType();

		boolean isLan = AcsSystemConfig.SystemConsoleType.LAN_CONSOLE == cnsltype;
		boolean isHmcSsl = AcsSystemConfig.SystemConsoleType.HMC_SSL == cnsltype;

		String systemServiceAddress = AcsFSNameConverter.realToFs(sysConf.getSystemServiceAddress().toLowerCase(Locale.ENGLISH));
		StringBuilder sb = new StringBuilder(isLan ? AcsDirectoryNames.OPCON_SESSIONS : AcsDirectoryNames.HMC);
		sb.append(File.separator);
		
		if (isLan) {
			sb.append(systemServiceAddress).append(".hod");
			return sb;
		} else {
			sb.
			append(systemServiceAddress).
			append(File.separator).
			append(isHmcSsl ? "s" : "u").
			append(File.separator);
			try {
				AcsHmcUtils.validateHMCFastpathOpts(sysConf, false, false);
				String fsFsp = AcsFSNameConverter.realToFs(sysConf.getHMCFastpathFSP().toLowerCase(Locale.ENGLISH));
				int partition = sysConf.getHMCFastpathPartition();
				sb.append(fsFsp).append(".").append(partition).append(".hod");
			} catch (AcsHmcUtils.HmcValidationException e) {
				sb.append("default.hod");
			}
			return sb;
		}
	}

	/**
	 * Shorthand for localized message lookup by resource key.
	 */
	private static final String __(String s) { return AcsResourceUtil.__(s); }

	public static void startFromFile(File file) {
		SessionManager.start(file.getAbsolutePath());
	}

    /**
     * Optionally retrieve certificates from the server if the Throwable is a com.ibm.iaccess.base.AcsCertificateException.
     *
     * @param component AWT Container
     * @param throwable Throwable
     * @return true if the SSL connection can be retried, false if it cannot.
     */
    @AcsReflectionTarget(value="com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
	public static boolean isDynamicCertificateRetry(Throwable throwable, Component component)
	{
		try
		{
			// Only a certificate exception can lead to a retry. A retry is allowed only when at
			// least one CA was added, and any failure while adding them gives false.
			if (throwable == null) return false;
			if (!(throwable instanceof AcsCertificateException)) return false;
			int numCAsProcessed = ((AcsCertificateException)throwable).processCAs(component);
			AcsLogUtil.logConfig("Dynamically added certificates: " + numCAsProcessed);
			return numCAsProcessed > 0;
		}
		catch (Exception e)
		{
			AcsLogUtil.logWarning(e);
			return false;
		}
	}

	@AcsReflectionTarget(value="com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
	public static String getConnectionString(final String name)
	{
		try
		{
			// Returns a stored connection string only for an existing config whose IP lookup
			// frequency is not `ALWAYS`; otherwise, and on any error, it returns null.
			AcsSystemConfig ss = AcsSystemConfig.getExisting(name);
			if (ss==null) return null;
			
			AcsSystemConfig.IPAddressLookupFrequency f = ss.getIPAddrLookupFrequency();
			if (f == AcsSystemConfig.IPAddressLookupFrequency.ALWAYS)
				return null;
			return ss.getConnectionString();
		}
		catch(Exception e)
		{
			AcsLogUtil.logFine(e);
		}
		return null;
	}

    public static boolean isConsoleAlreadyStarted(String serviceAddress) {
        return SessionManager.isConsoleAlreadyStarted(serviceAddress);
    }

	@AcsReflectionTarget(value = "com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
	public static File getImportDirectory() throws Exception {
		return AcsWindowsInstallInfo.getPCOMMDirectory();
	}
	
	/**
	 * Before a session file is saved, makes its key remap file path relative to it where possible.
	 * @param config
	 * @param file
	 */
	@AcsReflectionTarget("com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
	public static void preSave(Config config, File file) {
		try 
		{
			// Reads the session's key remap file path under section KeyRemapFile, key Filename;
			// sessions without one are left untouched.
			String KEY_REMAPFILE_Key="KeyRemapFile", KEY_REMAPFILE_Value="Filename";
			
			String previousvalue = config.getProperty(KEY_REMAPFILE_Key, KEY_REMAPFILE_Value);
			if (null != previousvalue) {
				// The session file is created empty if absent, before the relative path is worked
				// out against it with 3 as the limit passed.
				if (!file.exists()) file.createNewFile();
				AcsFile newfile = AcsFile.fromFile(file).getRelativeFileIfPossible(new AcsFile(previousvalue), 3);
				String newvalue = newfile.getPath();
				// The property is rewritten only when the path actually changed; any failure is
				// printed and the config stays as it was.
				if (!(newvalue.equals(previousvalue))) {
					config.putProperty(KEY_REMAPFILE_Key, KEY_REMAPFILE_Value, newvalue);
				}
			}
		} catch(Exception e) 
		{
			e.printStackTrace();
		}
	}

	@AcsReflectionTarget("com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
	public static Enumeration<String> getNonWindowsPrinterNames() throws AcsException {
		// Wraps the printer name array in an enumeration for reflective callers.
		List<String> names = Arrays.asList(AcsUtilities.getPrinterNames());
		return Collections.enumeration(names);
	}
	
	@AcsReflectionTarget("com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
	public static boolean isAcsPrinterOutputAvailable() {
		try {
			// Scans the system-scoped plugins for the output queue plugin class; any exception is
			// logged and gives false.
			AcsSystemScopedPlugin[] allSystemScopedPlugins = AcsEnvironment.getEnvironment().getSystemScopedPlugins();
			for (int i = 0; i < allSystemScopedPlugins.length; i++) {
				AcsSystemScopedPlugin splugin = allSystemScopedPlugins[i];
				Class<?> theclass = ((AcsPluginWrappers.Sys)splugin).getPluginClass();
				if (theclass.getName().equals("com.ibm.iaccess.splf.AcsOutputQueuePlugin")) return true;
			}
		} catch (Exception e) {
			AcsLogUtil.logWarning(e);
		}
		return false;
	}

	@AcsReflectionTarget("com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
	public static void invokePrinterOutputACS(Component parent, String servAd) {
		// The output queue frame is built reflectively with the parent and the system's config;
		// failures are only logged.
		if (isAcsPrinterOutputAvailable()) {
			try {
				AcsSystemConfig sysConf = AcsSystemConfig.getExistingOrNew(servAd);
				Class<?> clazz = Class.forName("com.ibm.iaccess.splf.AcsOutputQueueFrame");
				Constructor<?> cons = clazz.getConstructor(Component.class, AcsSystemConfig.class);
				cons.newInstance(parent, sysConf);
			} catch (Exception e) {
				AcsLogUtil.logWarning(e);
			}
		}
	}
	
	@AcsReflectionTarget("com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
	public static boolean invokeAcsRunSQLScripts(boolean precheck, Component parent, String servAd) {
		try {
			boolean allowed = false;
			AcsGlobalScopedPlugin[] allGlobalScopedPlugins = AcsEnvironment.getEnvironment().getGlobalScopedPlugins();
			for (int i = 0; i < allGlobalScopedPlugins.length; i++) {
				AcsGlobalScopedPlugin splugin = allGlobalScopedPlugins[i];
				Class<?> theclass = ((AcsPluginWrappers.Global)splugin).getPluginClass();
				if (theclass.getName().equals("com.ibm.iaccess.plugins.db.runsql.RunSqlScriptsPlugin")) { 
					allowed = true;
					break;
				}
			}
			
			if (allowed) {
				if (precheck) return true;
				
				Class<?> clazz = Class.forName("com.ibm.iaccess.plugins.db.runsql.RunSqlScripts");
				Constructor<?> cons = clazz.getConstructor(Component.class);
				Object win = cons.newInstance(parent);
				AcsSystemConfig sysConf = AcsSystemConfig.getExistingOrNew(servAd);
				// The SQL script window is shown for the system with two null strings and false,
				// passed to its `show` method.
				Method meth = clazz.getMethod("show", AcsSystemConfig.class, String.class, String.class, boolean.class);
				meth.invoke(win, sysConf, null, null, false);
				return true;
			}
		} catch (Exception e) {
			AcsLogUtil.logWarning(e);
			e.printStackTrace();
		}
		return false;
	}
	
	@AcsReflectionTarget("com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
	public static boolean invokeAcsIntegratedFileSystem(boolean precheck, Component parent, String servAd) {
		try {
			boolean allowed = false;
			AcsSystemScopedPlugin[] allSystemScopedPlugins = AcsEnvironment.getEnvironment().getSystemScopedPlugins();
			for (int i = 0; i < allSystemScopedPlugins.length; i++) {
				AcsSystemScopedPlugin splugin = allSystemScopedPlugins[i];
				Class<?> theclass = ((AcsPluginWrappers.Sys)splugin).getPluginClass();
				if (theclass.getName().equals("com.ibm.iaccess.ifs.AcsIfsPlugin")) {
					allowed = true;
					break;
				}
			}

			if (allowed) {
				if (precheck) return true;
				
				Class<?> clazz = Class.forName("com.ibm.iaccess.ifs.AcsIfsFrame");
				AcsSystemConfig sysConf = AcsSystemConfig.getExistingOrNew(servAd);
				Constructor<?> cons = clazz.getConstructor(Component.class, AcsSystemConfig.class);
				cons.newInstance(parent, sysConf);
				return true;
			}
		} catch (Exception e) {
			AcsLogUtil.logWarning(e);
			e.printStackTrace();
		}
		return false;
	}
	
	@AcsReflectionTarget("com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
	public static boolean invokeNavigatorForI(boolean precheck, String servAd) {
		try {
			boolean allowed = false;
			AcsSystemScopedPlugin[] allSystemScopedPlugins = AcsEnvironment.getEnvironment().getSystemScopedPlugins();
			for (int i = 0; i < allSystemScopedPlugins.length; i++) {
				AcsSystemScopedPlugin splugin = allSystemScopedPlugins[i];
				Class<?> theclass = ((AcsPluginWrappers.Sys)splugin).getPluginClass();
				if (theclass.getName().equals("com.ibm.iaccess.l1c.plugins.L1CPlugin")) {
					allowed = true;
					break;
				}
			}

			if (allowed) {
				if (precheck) return true;
				
				Class<?> clazz = Class.forName("com.ibm.iaccess.l1c.plugins.L1CPlugin");
				Constructor<?> cons = clazz.getConstructor();
				Object l1cPlugin = cons.newInstance();
				AcsSystemConfig sysConf = AcsSystemConfig.getExistingOrNew(servAd);
				Method m = clazz.getMethod("startFromGUI", Component.class, AcsSystemConfig.class);
				m.invoke(l1cPlugin, (Component)null, sysConf);
				return true;
			}
		} catch (Exception e) {
			AcsLogUtil.logWarning(e);
			return false;
		}
		return false;
	}
	
	@AcsReflectionTarget("com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
	public static boolean invokeAcsPerformanceCenter(boolean precheck, Component parent, String servAd) {
		try {
			boolean allowed = false;
			AcsSystemScopedPlugin[] allSystemScopedPlugins = AcsEnvironment.getEnvironment().getSystemScopedPlugins();
			for (int i = 0; i < allSystemScopedPlugins.length; i++) {
				AcsSystemScopedPlugin splugin = allSystemScopedPlugins[i];
				Class<?> theclass = ((AcsPluginWrappers.Sys)splugin).getPluginClass();
				if (theclass.getName().equals("com.ibm.iaccess.plugins.db.sqlperformance.PerformanceCenterPlugin")) {
					allowed = true;
					break;
				}
			}
			
			if (allowed) {
				if (precheck) return true;
				
				Class<?> clazz = Class.forName("com.ibm.iaccess.plugins.db.sqlperformance.PerformanceCenterPlugin");
				Constructor<?> cons = clazz.getConstructor();
				Object pcc = cons.newInstance();
				AcsSystemConfig sysConf = AcsSystemConfig.getExistingOrNew(servAd);
				Method m = clazz.getMethod("startFromGUI", Component.class, AcsSystemConfig.class);
				m.invoke(pcc, parent, sysConf);
				return true;
			}
		} catch (Exception e) {
			AcsLogUtil.logWarning(e);
			return false;
		}
		return false;
	}
	
	@AcsReflectionTarget("com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
	public static boolean invokeAcsSchemas(boolean precheck, Component parent, String servAd) {
		try {
			boolean allowed = false;
			AcsSystemScopedPlugin[] allSystemScopedPlugins = AcsEnvironment.getEnvironment().getSystemScopedPlugins();
			for (int i = 0; i < allSystemScopedPlugins.length; i++) {
				AcsSystemScopedPlugin splugin = allSystemScopedPlugins[i];
				Class<?> theclass = ((AcsPluginWrappers.Sys)splugin).getPluginClass();
				if (theclass.getName().equals("com.ibm.iaccess.plugins.db.admin.DbAdminPlugin")) {
					allowed = true;
					break;
				}
			}
			
			if (allowed) {
				if (precheck) return true;
				
				Class<?> clazz = Class.forName("com.ibm.iaccess.plugins.db.admin.DbAdminPlugin");
				Constructor<?> cons = clazz.getConstructor();
				Object dbaplug = cons.newInstance();
				AcsSystemConfig sysConf = AcsSystemConfig.getExistingOrNew(servAd);
				Method m = clazz.getMethod("startFromGUI", Component.class, AcsSystemConfig.class);
				m.invoke(dbaplug, parent, sysConf);
				return true;
			}
		} catch (Exception e) {
			AcsLogUtil.logWarning(e);
			return false;
		}
		return false;
	}
	
	/**
	 * Native implementation provided by the "acspcoc" library loaded in the wrapper below.
	 */
	private native static boolean strpccmd(String serviceName, boolean bQuery, String title, String pauseText, String emptyPromptText, String errorFormat);

	@AcsReflectionTarget("com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
	public static boolean strpccmd(String serviceName, boolean precheck, String title) {
		boolean allowed = false;
		try {
			// The native library is loaded on every call before the native method runs. A load or
			// link failure is an `Error`, not an `Exception`, so it is caught separately; both
			// paths log and return false.
			new AcsNativeCodeLoader("acspcoc").load();
			// Localized title, pause, empty-prompt and error texts are passed through to the
			// native code; the title format is filled with the caller's title.
			allowed = strpccmd(serviceName, precheck, String.format(__(AcsMriKeys_hod.PCO_TITLEFMT), title), __(AcsMriKeys_hod.PCO_PAUSE), __(AcsMriKeys_hod.PCO_EMPTY_PROMPT), __(AcsMriKeys_hod.PCO_ERRORFMT));
		} catch (Exception e) {
			AcsLogUtil.logSevere(e);
		} catch (UnsatisfiedLinkError e) {
			AcsLogUtil.logSevere(e);
		}
		return allowed;
	}

	@AcsReflectionTarget("com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
	public static boolean targetSupportsTelnetNoop(Properties log) {
		// Setting the `DisableTelnetNoop` system property to true turns the feature off for every
		// session.
		if (Boolean.getBoolean("com.ibm.iaccess.DisableTelnetNoop")) {
			return false;
		}
		
		String isConsole = log.getProperty("isAcsConsole");
		// Non-console sessions are assumed to support NOOP. Console sessions ask the target's
		// capabilities, and any I/O failure during that query counts as unsupported.
		boolean retval = true;
		// For a console session, ask the target whether it supports TELNET NOOP.
		if (Boolean.parseBoolean(log.getProperty("isHmcConsole"))
				|| Boolean.parseBoolean(isConsole))
		{
			try {
				Set<?> tc = AcsHmcUtils.getTargetCapabilities(new AcsHodSystemConfig(log).getAcsSystemConfig());
				retval = tc.contains(AcsHmcUtils.TargetCapability.TELNETNOOP);
			} catch (IOException e) {
				AcsLogUtil.logWarning(e);
				retval = false;
			}
		}
		return retval;
	}
}
