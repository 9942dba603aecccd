/*
 * Builds and runs the SSL security page of a session configuration panel. The page holds
 * protocol-level switches (negotiated telnet, FIPS, server authentication, browser keyring) and a
 * client-certificate section that chooses between a keystore file or URL and a security device,
 * with a certificate-name list. The constructor creates every data widget, wires master/slave
 * enabling through addSlave maps, and adds the widgets in display order. propertyChange then
 * reacts to the protocol choice, the certificate-provided flag and the source choice by enabling
 * or disabling levels of widgets. The certificate list is filled lazily after focusGained sets
 * layoutDone: fillCertsChoice does it outside the ACS package, and updateCertificateInformation or
 * updateSecurityDeviceInformation do it inside it. setDataChoiceProtocol must be called before
 * focus arrives, because initialization reads dcProtocol.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.ConfigDialog;
import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.acs.AcsSSL;
import com.ibm.eNetwork.HOD.acs.CommonDialogs;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.acs.SecurityInformationUI;
import com.ibm.eNetwork.HOD.acs.smartcard.CardStateEvent;
import com.ibm.eNetwork.HOD.acs.smartcard.CardStateListener;
import com.ibm.eNetwork.HOD.acs.smartcard.CardStateThread;
import com.ibm.eNetwork.HOD.acs.smartcard.SmartCardIO;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.ssl.HODSSLPKCS11SetupDlgIntf;
import com.ibm.eNetwork.HOD.ssl.HODSSLReqTokenImplCCIntf;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.lang.reflect.Method;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

/**
 * Receives events from its own widgets, the protocol choice, focus, button clicks,
 * certificate-name item changes and smart card state. All these callbacks share the fields below,
 * so the order in which focus and property events arrive decides what the lists contain.
 */
public class DataPanelSecurity extends DataPanel implements
		PropertyChangeListener, FocusListener, ActionListener, ItemListener,
		CardStateListener {

	private DataButton dbSelectFile;

	private DataButton dbSetupPkcs11;

	private DataButton dbAddName;

	private DataText dtCertName;

	/**
	 * Certificate names read from the crypto provider; fillCertsChoice fetches them once and
	 * reuses them while non-null.
	 */
	private String[] certsInCSP;

	private DataButton dbViewCertificate;

	/**
	 * Device certificates keyed by display name; created empty only in the ACS package, replaced
	 * by each MSCAPI scan, and looked up by the selected certName value.
	 */
	private Hashtable<String, X509Certificate> x509certs;

	/**
	 * Names found by the last keystore file scan; enableCertSource enables certName only when this
	 * is non-empty, and the view button matches the selection against it.
	 */
	private Vector<String> names;

	private DataBoolean isSmartCardRemovalDisconnect;

	/**
	 * Loaded lazily by getHODSSLIntf and shared by the file dialog, the PKCS11 dialog and the
	 * provider certificate listing.
	 */
	private HODSSLIntf hodSSLIntf;

	/**
	 * Certificate name from the last setProperties call; fillCertsChoice forces it into the list
	 * and, when it is non-empty, treats layout as done. The PKCS11 dialog resets it to an empty
	 * string.
	 */
	private String orgCertNameConfig = null;

	/**
	 * Set on the first focus gain, or by fillCertsChoice when a configured name exists; until then
	 * certificate lookups wait, and certName changes reload a placeholder list.
	 */
	private boolean layoutDone = false;

	/**
	 * Guards fillCertsChoice so that its listing work runs at most once per panel.
	 */
	private boolean certsinited = false;

	/**
	 * Collects certificate-name list entries across fills, because fillCertsChoice writes into it
	 * through an alias; the constructor's local p1 is a separate object.
	 */
	private Properties p1 = new Properties();

	private DataChoiceProtocol dcProtocol;

	private DataPanelHeading dph;

	/**
	 * True when the environment's hide-cert-source setting equals "true", ignoring case; location
	 * is then masked and disabled, and the file dialog's URL is not copied into it.
	 */
	private boolean hideCertSource = false;

	/**
	 * Null when the two-argument constructor is used; the Linux crypto lookup and the ACS keystore
	 * and device paths read it.
	 */
	private Config config;

	private DataBoolean fipsmode;

	private DataBoolean negotiated;

	private DataBoolean authentication;

	private DataBoolean browserKeyring;

	private DataBoolean hasCertificate;

	private DataChoice certSource;

	private DataText location;

	private DataChoice certName;

	private DataChoice promptChoice;

	private DataBoolean promptBeforeConnect;

	/**
	 * Added last through addGroup; its label is translated text in the ACS package and a message
	 * key elsewhere.
	 */
	private DataGroup dgWhatToDo;

	public DataPanelSecurity(String protocol, Environment env) {

		this(protocol, env, null);
	}

	/**
	 * Creates every widget with its config key, links the enabling rules, registers listeners, and
	 * then adds the widgets in display order; protocol values "1" and "5" also show the negotiated
	 * telnet option.
	 */
	public DataPanelSecurity(String protocol, Environment env, Config config) {

		super(env);

		this.config = config;
		// The certificate map is needed only by the ACS package's device path.
		if (BaseEnvironment.isAcsPackage()) {
			x509certs = new Hashtable<String, X509Certificate>();
		}

		String cs = env.getHideCertSource();
		if (cs != null && cs.equalsIgnoreCase("true")) {
			hideCertSource = true;
		}

		dph = new DataPanelHeading(env.nls("KEY_ENABLE_VIA_PROTOCOL"), env);

		// Group size argument: 8 when isAdmin() is true and 7 otherwise; the ACS package always
		// passes 7.
		int temp = isAdmin() ? 8 : 7;

		if (BaseEnvironment.isAcsPackage()) {
			temp = 7;
		}

		// Maps source display keys to stored values; in the ACS package the device entry's key is
		// already translated text from AcsHod.
		Properties p1 = new Properties();
		if (BaseEnvironment.isAcsPackage()) {
			p1.put("KEY_SSH_KS_FILE_PATH", "SESSION_SSL_CERTIFICATE_IN_URL");
			p1.put(AcsHod.getMessage("KEY_SECURITY_DEVICE"),
					"SESSION_SSL_CERTIFICATE_IN_CSP");
		} else {
			p1.put("KEY_SSL_CERTIFICATE_IN_URL",
					"SESSION_SSL_CERTIFICATE_IN_URL");
			p1.put("KEY_SSL_CERTIFICATE_IN_CSP",
					"SESSION_SSL_CERTIFICATE_IN_CSP");
		}

		Properties p2 = new Properties();
		p2.put("KEY_SSL_ANY_CERT", "");

		Properties p3 = new Properties();
		p3.put("KEY_SSL_PROMPT_EACH_CONNECT",
				"SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT");
		p3.put("KEY_SSL_PROMPT_FIRST_CONNECT",
				"SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT");
		p3.put("KEY_SSL_PROMPT_ONLY_ONCE",
				"SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE");
		p3.put("KEY_SSL_PROMPT_FIRST_CERTIFICATE",
				"SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CERTIFICATE");

		// When nls gives back the key unchanged, the literal label is used instead of the raw key.
		if (!env.nls("KEY_FIPS_MODE").equalsIgnoreCase("KEY_FIPS_MODE")) {
			fipsmode = new DataBoolean(
					"KEY_FIPS_MODE",
					"FipsMode",
					"KEY_YES",
					"KEY_NO",
					env,
					env.getMessage("hod", "YES"),
					env.getMessage("hod", "NO"));
		}

		else {
			fipsmode = new DataBoolean("FIPS Mode",
					"FipsMode",
					"KEY_YES",
					"KEY_NO",
					env,
					env.getMessage("hod", "YES"),
					env.getMessage("hod", "NO"));
		}

		negotiated = new DataBoolean(
				"KEY_SSL_TELNET_NEGOTIATED",
				"SSLTelnetNegotiated",
				"KEY_YES",
				"KEY_NO",
				env,
				env.getMessage("hod", "KEY_TELNET_Y_DESC"),
				env.getMessage("hod", "KEY_TELNET_N_DESC"));

		authentication = new DataBoolean(
				"KEY_SSL_SERVER_AUTH",
				"SSLServerAuthentication",
				"KEY_YES",
				"KEY_NO",
				env,
				env.getMessage("hod", "KEY_SSL_Y_DESC"),
				env.getMessage("hod", "KEY_SSL_N_DESC"));

		browserKeyring = new DataBoolean(
				"KEY_SSL_BROWSER_KEYRING_ADDED",
				"SSLBrowserKeyringAdded",
				"KEY_YES",
				"KEY_NO",
				env,
				env.getMessage("hod", "KEY_KEYRING_Y_DESC"),
				env.getMessage("hod", "KEY_KEYRING_N_DESC"));

		String groupLabel = BaseEnvironment.isAcsPackage() ? AcsHod.getMessage("KEY_CLIENT_AUTHENTICATION") : "KEY_SSL_IF_SERVER_REQUESTS_CERT";

		dgWhatToDo = new DataGroup(groupLabel,
				"SSLCertificateProvided",
				temp);
		hasCertificate = new DataBoolean(
				env.getMessage("hod", "KEY_SSL_CERTIFICATE_PROVIDED"),
				"SSLCertificateProvided",
				"KEY_YES",
				"KEY_NO",
				env,
				env.getMessage("hod", "KEY_SEND_CERT_Y_DESC"),
				env.getMessage("hod", "KEY_SEND_CERT_N_DESC"));

		// this boolean is only visible in ACS
		String trueString = AcsHod.getMessage("KEY_SECURITY_DEVICE_REMOVAL");
		String yesText = AcsHod.getMessage("KEY_YES");
		String noText = AcsHod.getMessage("KEY_NO");
		isSmartCardRemovalDisconnect = new DataBoolean(trueString,
				"smartCardDisconnect", "KEY_YES", "KEY_NO", env, yesText,
				noText);

		// The removal option starts as true only in the ACS package with smart card IO available;
		// everywhere else it is forced to false and greyed out.
		if (!BaseEnvironment.isAcsPackage() ||
		    !SmartCardIO.isAvailable()) {
			isSmartCardRemovalDisconnect.setValue("false");
			isSmartCardRemovalDisconnect.setEnabled(false);
		} else {
			isSmartCardRemovalDisconnect.setValue("true");
		}

		certSource = new DataChoice("KEY_SSL_CERTIFICATE_SOURCE",
				"SSLCertificateSource",
				p1,
				true,
				false,
				env);

		if (!hideCertSource) {
			if (BaseEnvironment.isAcsPackage()) {
				location = new DataText(env.getMessage("hod",
						"KEY_SSH_KS_FILE_PATH"),
						"SSLCertificateURL",
						env);
				location.setAccessDesc(env.getMessage("hod",
						"KEY_SSH_KS_FILE_PATH_DESC"));
			}

			else {
				location = new DataText("KEY_SSL_DEFAULT_CERTIFICATE_URL",
						"SSLCertificateURL",
						env);
			}
		}

		else {
			// Hidden mode binds a separate config key and shows a fixed mask, so the real URL is
			// neither displayed nor editable.
			location = new DataText("KEY_SSL_DEFAULT_CERTIFICATE_URL",
					"SSLCertificateURLhide",
					env);
			location.setValue("*************");
			location.setEnabled(false);
		}

		dbSelectFile = new DataButton(
				env.getMessage("hod", "KEY_SSL_SELECT_FILE"),
				env);

		dbSelectFile.setAccessDesc(env.getMessage("hod",
				"KEY_SELECT_FILE_DESC"));

		dbSetupPkcs11 = new DataButton(
				env.getMessage("hod", "KEY_SSL_PKCS11_SETUP"),
				env);

		dbSetupPkcs11.setAccessDesc(env.getMessage("hod",
				"KEY_SSL_PKCS11_SETUP_DESC"));

		certName = new DataChoice("KEY_SSL_CERTIFICATE_NAME",
				"SSLCertificateName",
				p2,
				true,
				false,
				env);

		dbAddName = new DataButton(env.getMessage("hod",
				"KEY_SSL_ADD_CERT_NAME"),
				env);

		dbAddName.setAccessDesc(env.getMessage("hod", "KEY_ADD_NAME_DESC"));

		// Never added to the panel; it only carries the name typed in the add-name dialog back to
		// actionPerformed.
		dtCertName = new DataText("",
				"TEMP_ADDED_CERT_NAME",
				env);

		promptChoice = new DataChoice("KEY_SSL_HOW_OFTEN_TO_PROMPT",
				"SSLCertificatePromptHowOften",
				p3,
				false,
				false,
				env);

		promptBeforeConnect = new DataBoolean(
				"KEY_SSL_PROMPT_BEFORE_CONNECT",
				"SSLCertificatePromptBeforeConnect",
				"KEY_YES",
				"KEY_NO",
				env,
				env.getMessage("hod", "KEY_SSL_PROMPT_Y_DESC"),
				env.getMessage("hod", "KEY_SSL_PROMPT_N_DESC"));

		// Defaults the source to the file/URL form.
		certSource.setValue("SESSION_SSL_CERTIFICATE_IN_URL");

		// Slave maps, each mapping a master value to "enable" or "disable": with p5, a device
		// source disables location and a URL source enables it; p6 does the reverse for certName;
		// p4 follows a "true"/"false" master.
		Properties p4 = new Properties();
		p4.put(String.valueOf(true), "enable");
		p4.put(String.valueOf(false), "disable");

		Properties p5 = new Properties();
		p5.put("SESSION_SSL_CERTIFICATE_IN_CSP", "disable");
		p5.put("SESSION_SSL_CERTIFICATE_IN_URL", "enable");

		Properties p6 = new Properties();
		p6.put("SESSION_SSL_CERTIFICATE_IN_URL", "disable");
		p6.put("SESSION_SSL_CERTIFICATE_IN_CSP", "enable");

		// When the source is hidden, location is not slaved, so it stays disabled whatever source
		// is chosen.
		if (!hideCertSource) {
			certSource.addSlave(location, p5, "disable");
			if (BaseEnvironment.isAcsPackage()) {
				certSource.addSlave(dbSelectFile, p5, "disable");
			}
		}

		certSource.addSlave(certName, p6, "disable");
		hasCertificate.addSlave(certSource, p4, "disable");

		if (BaseEnvironment.isAcsPackage() &&
		    SmartCardIO.isAvailable()) {
			hasCertificate.addSlave(isSmartCardRemovalDisconnect,
						p4,
						"disable");
		}

		hasCertificate.addSlave(certName, p4, "disable");
		hasCertificate.addSlave(promptChoice, p4, "disable");
		hasCertificate.addSlave(promptBeforeConnect, p4, "disable");

		Dimension d = new Dimension(55, 1);
		certName.setPreferredSize(d);

		// The panel listens to the master widgets and to certName, and certName's item events also
		// drive the view-certificate button.
		hasCertificate.addPropertyChangeListener(this);
		certSource.addPropertyChangeListener(this);
		certName.addPropertyChangeListener(this);
		certName.getChoice().addItemListener(this);

		dbSelectFile.getButton().addActionListener(this);
		dbSetupPkcs11.getButton().addActionListener(this);
		dbAddName.getButton().addActionListener(this);

		// Widgets are added in display order; which of them appear depends on the protocol, the
		// ACS package and admin mode.
		addData(dph);
		if (protocol.equals("1") || protocol.equals("5")) {
			addData(negotiated);
		}

		if (!BaseEnvironment.isAcsPackage()) {
			addData(fipsmode);
		}

		addData(authentication);
		if (!BaseEnvironment.isAcsPackage()) {
			addData(browserKeyring);
		}

		addData(hasCertificate);
		addData(certSource, env.getMessage("hod", "KEY_CERT_SRC_DESC"));
		if (BaseEnvironment.isAcsPackage()) {
			addData(isSmartCardRemovalDisconnect);
		}

		addData(location, env.getMessage("hod", "KEY_CERT_LOC_DESC"));
		addData(dbSelectFile);
		// The PKCS11 setup button exists only outside the ACS package and starts disabled until a
		// device source is chosen.
		if (!BaseEnvironment.isAcsPackage()) {
			addData(dbSetupPkcs11);
			dbSetupPkcs11.setEnabled(false);
		}

		addData(certName, env.getMessage("hod", "KEY_CERT_NAME_DESC"));
		// The view button is created only in the ACS package, so dbViewCertificate stays null
		// elsewhere; it starts disabled until a certificate is selected.
		if (BaseEnvironment.isAcsPackage()) {
			dbViewCertificate = new DataButton(env.getMessage("hod",
					"KEY_SSL_VIEW_CERTIFICATE"),
					env);

			dbViewCertificate.setAccessDesc(env.getMessage("hod",
					"KEY_SSL_VIEW_CERTIFICATE"));
			dbViewCertificate.getButton().addActionListener(this);
			dbViewCertificate.setEnabled(false);
			addData(dbViewCertificate);
		}

		if (isAdmin()) {
			addData(dbAddName);
		}

		addData(promptChoice, env.getMessage("hod", "KEY_PROMPT_CHOICE_DESC"));
		if (!BaseEnvironment.isAcsPackage()) {
			addData(promptBeforeConnect);
		}

		addGroup(dgWhatToDo);

		// Certificate lists are loaded on the first focus gain, once the panel is laid out.
		addFocusListener(this);
	}

	/**
	 * Handles four kinds of event in order of precedence: any change from the protocol choice,
	 * then the certificate-provided flag, then the source choice, then the certificate name.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);

		String pn = event.getPropertyName();

		if (event.getSource() == dcProtocol) {
			// b is true for SSL protocols, and each protocol-level switch follows it unless it is
			// locked.
			boolean b = DataChoiceProtocol.isSSL((String) event.getNewValue());
			fipsmode.setEnabledIfNotLocked(b);
			negotiated.setEnabledIfNotLocked(b);
			authentication.setEnabledIfNotLocked(b);

			// The browser keyring option is also off when the environment reports a 64-bit
			// runtime, given as the string "true".
			boolean is64BitPlatformBool = false;
			String is64BitPlatformStr = env.isML64bit();
			if (is64BitPlatformStr != null) {
				is64BitPlatformBool = is64BitPlatformStr
						.equalsIgnoreCase("true");
			}

			browserKeyring.setEnabledIfNotLocked(b && !is64BitPlatformBool);
			hasCertificate.setEnabledIfNotLocked(b);

			if (b) {
				enableHasCertificate();
			} else {
				disableHasCertificate();
			}
		}

		else if (pn.equals("SSLCertificateProvided")) {
			String tf = (String) event.getNewValue();

			if (tf.equals("true")) {
				enableCertSource();
			} else {
				disableCertSource();
			}
		}

		else if (pn.equals("SSLCertificateSource")) {
			String cs = (String) event.getNewValue();

			// In the ACS package after layout, the lists are rebuilt from the device or the
			// keystore. Before layout, the generic branches below run instead, and fillCertsChoice
			// returns at once there.
			if (BaseEnvironment.isAcsPackage() && layoutDone) {
				boolean securityDevice = cs.equals("SESSION_SSL_CERTIFICATE_IN_CSP");
				if (SmartCardIO.isAvailable()) {
					isSmartCardRemovalDisconnect.setEnabled(securityDevice);
				}
				if (securityDevice) {
					updateSecurityDeviceInformation(false);
				} else {
					updateCertificateInformation(false);
				}
			}

			else if (cs.equals("SESSION_SSL_CERTIFICATE_IN_CSP")) {
				dbSelectFile.setEnabled(false);
				dbSetupPkcs11.setEnabled(true);

				if (dbAddName != null && certName.isEnabled()) {
					dbAddName.setEnabled(true);
				}

				// fillCertsChoice may reload the list, so the current name is kept and put back
				// afterwards.
				String oldName = certName.getValue();
				fillCertsChoice(null);

				certName.setValue(oldName);
			}

			else if (cs.equals("SESSION_SSL_CERTIFICATE_IN_URL")) {
				// File source: the PKCS11 and add-name buttons are off, and the file button
				// follows whether location is enabled.
				dbSetupPkcs11.setEnabled(false);

				if (location.isEnabled()) {
					dbSelectFile.setEnabled(true);
				}

				if (dbAddName != null) {
					dbAddName.setEnabled(false);
				}
			}
		}

		else if (pn.equals("SSLCertificateName")) {
			// Before layout, a name change reloads a placeholder list of the any and none-found
			// entries. The panel detaches first so that events raised by loadList do not re-enter
			// this method. After layout, it stops listening to name changes for good.
			if (!layoutDone) {
				((Data) event.getSource()).removePropertyChangeListener(this);

				Properties p = new Properties();
				p.put("KEY_SSL_ANY_CERT", "");
				p.put("KEY_SSL_NO_CERTS_FOUND", "");
				certName.loadList(p);

				((Data) event.getSource()).addPropertyChangeListener(this);
			}

			else {
				((Data) event.getSource()).removePropertyChangeListener(this);
			}
		}
	}

	// ---------
	// when hasCertificate slave is enabled
	// ---------

	private void enableHasCertificate() {
		// Enables the certificate-provided flag subject to locking. Then, following the flag's
		// value, it either opens the source level and the prompt widgets or closes them.
		checkForEnable(hasCertificate);

		// base on the checkbox value, enable the
		// cert source, name and location fields
		if (hasCertificate.getValue().equals("true")) {
			enableCertSource();

			// ----------
			// enable prompt buttons
			// ----------

			checkForEnable(promptChoice);
			checkForEnable(promptBeforeConnect);
		} else {
			disableCertSource();

			promptChoice.setEnabled(false);
			promptBeforeConnect.setEnabled(false);
		}
	}

	// ---------
	// when hasCertificate slave is disabled
	// ---------

	private void disableHasCertificate() {
		// ---------
		// disable "level1" components
		// ---------

		hasCertificate.setEnabled(false);
		// Turns off the flag and everything below it, unlike disableCertSource, which leaves the
		// flag and the prompt widgets alone.
		disableCertSource();

		// --------
		// disable "level 0" components
		// --------

		promptChoice.setEnabled(false);
		promptBeforeConnect.setEnabled(false);
	}

	/**
	 * Opens the source level by first turning off every dependent widget and then re-enabling only
	 * those for the current source. For a URL source that means location (unless hidden), the file
	 * button when location is enabled, and certName when the last keystore scan found names. For a
	 * device source it means certName, the add-name button if certName is enabled, and a list
	 * fill. The smart card option follows the source when card IO is available.
	 */
	private void enableCertSource() {
		checkForEnable(certSource);
		String source = certSource.getValue();

		location.setEnabled(false);
		dbSelectFile.setEnabled(false);
		certName.setEnabled(false);
		if (dbAddName != null) {
			dbAddName.setEnabled(false);
		}

		if ( SmartCardIO.isAvailable()) {
			isSmartCardRemovalDisconnect.setEnabled(source.equals("SESSION_SSL_CERTIFICATE_IN_CSP"));
		}

		if (source.equals("SESSION_SSL_CERTIFICATE_IN_URL")) {
			if (!hideCertSource) {
				checkForEnable(location);
			}

			if (location.isEnabled()) {
				dbSelectFile.setEnabled(true);
				if (names != null && names.size() > 0) {
					certName.setEnabled(true);
				}
			}
		}

		else if (source.equals("SESSION_SSL_CERTIFICATE_IN_CSP")) {
			checkForEnable(certName);

			if (dbAddName != null && certName.isEnabled()) {
				dbAddName.setEnabled(true);
			}

			fillCertsChoice(null);
		}

		refreshViewCertificateButton();
	}

	/**
	 * Disables the source choice and every widget that depends on it; the prompt widgets and the
	 * certificate-provided flag keep their state.
	 */
	private void disableCertSource() {
		// disable "level 2" components
		certSource.setEnabled(false);
		location.setEnabled(false);
		dbSelectFile.setEnabled(false);
		certName.setEnabled(false);
		dbAddName.setEnabled(false);
		isSmartCardRemovalDisconnect.setEnabled(false);

		// the view button only exists in ACS
		if (dbViewCertificate != null) {
			dbViewCertificate.setEnabledIfNotLocked(false);
		}

	}

	/**
	 * Administrators always get the widget enabled; for other users it is enabled only when its
	 * admin field's state is false.
	 */
	public void checkForEnable(Data w) {
		if (!DataPanel.isAdmin()) {
			w.setEnabled(!w.getAdminField().getState());
		} else {
			w.setEnabled(true);
		}
	}

	/**
	 * Loads the SSL implementation by class name on first use. Any failure is swallowed and the
	 * field stays null, so the next call tries again and callers must handle a null result.
	 */
	private HODSSLIntf getHODSSLIntf() {
		try {
			if (hodSSLIntf == null) {
				hodSSLIntf = (HODSSLIntf) Class.forName(
						"com.ibm.eNetwork.security.ssl.HODSSLImpl")
						.newInstance();
			}
		} catch (Exception e) {
		}

		return hodSSLIntf;
	}

	/**
	 * Walks up the parents to the nearest HFrame to own any dialog, falling back to a new HFrame.
	 * The file button runs the keystore browse in the ACS package and the certificate dialog
	 * elsewhere; the PKCS11 and add-name buttons are checked in a second, separate chain.
	 */
	public void actionPerformed(ActionEvent evt) {
		Container c = this;
		do {
			c = c.getParent();
		} while (c != null && (!(c instanceof HFrame)));
		if (c == null) {
			c = new HFrame();
		}
		Object o = evt.getSource();

		if (o == dbSelectFile.getButton()) {
			if (BaseEnvironment.isAcsPackage()) {
				updateCertificateInformation(true);
			} else {
				actionPerformed_1stIfClause(c);
			}
		} else if (dbViewCertificate != null && o == dbViewCertificate.getButton()) {
			viewCertificate();
		}

		if (o == dbSetupPkcs11.getButton()) {
			actionPerformed_pkcs11(c);
		}

		else if (o == dbAddName.getButton()) {
			// The add-name dialog writes into dtCertName; a non-empty result is added to the list,
			// selected, and then cleared so the next click starts empty.
			CertificateNameDialog dialog = new CertificateNameDialog(
					(HFrame) c,
					env,
					dtCertName);
			dialog.show();

			if (!dtCertName.getValue().equals("")) {
				fillCertsChoice(dtCertName.getValue());

				certName.setValue(dtCertName.getValue());
				dtCertName.setValue("");
			}
		}
	}

	/**
	 * Security manager mode "IE" gets its permission assertion; every other mode goes through the
	 * tail path, which acts only on "NS".
	 */
	private void actionPerformed_1stIfClause(Container c) {
		if (Environment.getUseSecurityManager().equals("IE")) {
			actionPerformed_1stIfClause_IE(c);
		} else {
			actionPerformed_1stIfClause_tail(c);
		}
	}

	/**
	 * Asserts UI permission through PolicyEngine; a failure is only printed, and the dialog opens
	 * either way.
	 */
	private void actionPerformed_1stIfClause_IE(Container c) {
		try {
			PolicyEngine
					.assertPermission(PermissionID.UI);
		} catch (Exception e) {
			e.printStackTrace();
		}

		actionPerformed_1stIfClause_work(c);
	}

	/**
	 * For mode "NS", enables the named privilege through a privilege manager class found by
	 * reflection; errors are printed and the dialog still opens.
	 */
	private void actionPerformed_1stIfClause_tail(Container c) {
		try {
			if (Environment.getUseSecurityManager().equals("NS")) {
				// the Netscape class is looked up via reflection
				// so it is not referenced directly

				String temp = "netscape.security.PrivilegeManager";
				Class clazz = Class.forName(temp);

				Method cmd = clazz.getMethod("enablePrivilege", new Class[] { "".getClass() });
				cmd.invoke(clazz, new Object[] { "UniversalSystemClipboardAccess" });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		actionPerformed_1stIfClause_work(c);
	}

	/**
	 * Creates the certificate dialog by reflection, passing the current location and name and an
	 * empty third string; the argument types must match the dialog's constructor exactly. When
	 * getAction() returns 1, a non-empty URL from the shared token is copied into location unless
	 * the source is hidden, and is then reset on the token. A device source also switches
	 * certSource and certName, while a URL source leaves certSource unchanged. Any Throwable is
	 * swallowed.
	 */
	private void actionPerformed_1stIfClause_work(Container c) {
		HODSSLReqTokenImplCCIntf hodCertDialog = null;

		HODSSLIntf hodsslIntf = getHODSSLIntf();
		try {
			Object[] arglist = {
					(Frame) c,
					hodsslIntf,
					"",
					env,
					location.getValue(),
					certName.getValue() };

			Class[] args = { Frame.class,
					HODSSLIntf.class,
					String.class,
					Environment.class,
					String.class,
					String.class };

			hodCertDialog = ((HODSSLReqTokenImplCCIntf) BeanUtil.createInstance(
					"com.ibm.eNetwork.HOD.ssl.HODSSLReqTokenImplCC",
					arglist,
					args));

			hodCertDialog.setConfig(config);

			centerDlgOnScreen(hodCertDialog.getDialog());

			hodCertDialog.show();

			int ans = hodCertDialog.getAction();

			if (ans == 1) {
				String loc = hodsslIntf.getHODSSLTokenIntf().getCertificateURL();
				if (loc != null && !loc.equals("")) {
					if (!hideCertSource) {
						location.setValue(hodsslIntf.getHODSSLTokenIntf().getCertificateURL());
					}

					hodsslIntf.getHODSSLTokenIntf().setCertificateURL(null);
				}

				String source = hodsslIntf.getHODSSLTokenIntf().getCertificateSource();

				if (source.equals("SESSION_SSL_CERTIFICATE_IN_CSP")) {
					certSource.setValue(hodsslIntf.getHODSSLTokenIntf().getCertificateSource());

					certName.setValue(hodsslIntf.getHODSSLTokenIntf().getCertificateName());

				}
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * Uses the same permission dispatch as the file dialog, ending in the PKCS11 setup dialog.
	 */
	private void actionPerformed_pkcs11(Container c) {
		if (Environment.getUseSecurityManager().equals("IE")) {
			actionPerformed_pkcs11_IE(c);
		} else {
			actionPerformed_pkcs11_tail(c);
		}
	}

	private void actionPerformed_pkcs11_IE(Container c) {
		try {
			PolicyEngine.assertPermission(PermissionID.UI);
		} catch (Exception e) {
			e.printStackTrace();
		}

		actionPerformed_pkcs11_work(c);
	}

	/**
	 * Mirrors the file-dialog tail: only mode "NS" requests a privilege before the setup dialog
	 * opens.
	 */
	private void actionPerformed_pkcs11_tail(Container c) {
		try {
			if (Environment.getUseSecurityManager().equals("NS")) {
				// the Netscape class is looked up via reflection
				// so it is not referenced directly

				String temp = "netscape.security.PrivilegeManager";
				Class clazz = Class.forName(temp);

				Method cmd = clazz.getMethod("enablePrivilege", new Class[] { "".getClass() });
				cmd.invoke(clazz, new Object[] { "UniversalSystemClipboardAccess" });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		actionPerformed_pkcs11_work(c);
	}

	/**
	 * Opens the PKCS11 setup dialog, built by reflection with the frame, the SSL interface, the
	 * environment and the config. The remembered configured name is reset to an empty string
	 * before showing, so a later fillCertsChoice neither forces the old name nor sets layoutDone
	 * from it. When getAction() returns 1 the certificate list is refilled; errors are swallowed.
	 */
	private void actionPerformed_pkcs11_work(Container c) {
		HODSSLPKCS11SetupDlgIntf dialog = null;

		HODSSLIntf hodsslIntf = getHODSSLIntf();
		try {
			Object[] arglist = {
					(Frame) c,
					hodsslIntf,
					env,
					config };

			Class[] args = { Frame.class,
					HODSSLIntf.class,
					Environment.class,
					Config.class };

			dialog = ((HODSSLPKCS11SetupDlgIntf) BeanUtil.createInstance(
					"com.ibm.eNetwork.HOD.ssl.HODSSLPKCS11SetupDialog",
					arglist,
					args));

			centerDlgOnScreen(dialog.getDialog());

			orgCertNameConfig = "";

			dialog.show();
			int ans = dialog.getAction();

			if (ans == 1) {
				fillCertsChoice(null);
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * Builds the certificate-name list from the crypto provider, only outside the ACS package, and
	 * runs its body at most once, after layout is done. The selection priority is a newly added
	 * name, then the configured name (added to the list if absent), then no selection. For
	 * example, provider names A and B with configured name C give the any entry plus A, B and C,
	 * with C selected. Entries go into p, which is the field p1, so names added here persist.
	 */
	private void fillCertsChoice(String newCertName) {

		if (BaseEnvironment.isAcsPackage()) {
			return;
		}

		if (orgCertNameConfig != null && !orgCertNameConfig.equals("")) {
			layoutDone = true;
		}

		if ((certsinited == false) && (layoutDone == true)) {
			certsinited = true;

			String forcename = orgCertNameConfig;
			boolean forceCertAdded = false;

			Properties p = new Properties();
			p = p1;
			getHODSSLIntf();
			if (hodSSLIntf != null) {
				if (BaseEnvironment.isLinux()) {
					String moduleName = config.getProperty("Terminal", "SSLCRYPTOMODULE");
					String label = config.getProperty("Terminal", "SSLCRYPTOLABEL");
					String password = config.getProperty("Terminal", "SSLCRYPTOPWD");

					// Linux needs the module name and the password from the Terminal section; when
					// either is empty, the setup dialog opens and the listing stops here.
					if (moduleName.equals("") || password.equals("")) {
						Container c = this;
						do {
							c = c.getParent();
						} while (c != null && (!(c instanceof HFrame)));
						if (c == null) {
							c = new HFrame();
						}

						actionPerformed_pkcs11(c);

						return;
					}

					hodSSLIntf.setConfiguredCryptoModule(moduleName);
					hodSSLIntf.setConfiguredCryptoLabel(label);
					hodSSLIntf.setConfiguredCryptoPwd(password);
				}

				if (certsInCSP == null) {
					certsInCSP = hodSSLIntf.getPrivateCertNames();
				}

				if ((certsInCSP != null) && (certsInCSP.length > 0)) {
					p.put("KEY_SSL_ANY_CERT", "");
					for (int i = 0; i < certsInCSP.length; i++) {
						p.put(certsInCSP[i], certsInCSP[i]);
						if (certsInCSP[i].equalsIgnoreCase(forcename)) {
							forceCertAdded = true;
						}
					}

					if (newCertName != null && !newCertName.equals("")) {
						p.put(newCertName, newCertName);
						p1.put(newCertName, newCertName);
						certName.loadList(p);
						certName.setValue(newCertName);
					} else if (forceCertAdded) {
						certName.loadList(p);
						certName.setValue(forcename);
					} else if (forcename != null && !forcename.equals("")) {
						p.put(forcename, forcename);
						p1.put(forcename, forcename);
						certName.loadList(p);
						certName.setValue(forcename);
					} else {
						certName.loadList(p);
					}
				} else if (newCertName != null && !newCertName.equals("")) {
					p.put(newCertName, newCertName);
					p1.put(newCertName, newCertName);
					certName.loadList(p);
					certName.setValue(newCertName);
				} else if (forcename != null && !forcename.equals("")) {
					p.put(forcename, forcename);
					p1.put(forcename, forcename);
					certName.loadList(p);
					certName.setValue(forcename);
				} else {
					// With no provider names and no name to force, administrators see the
					// any-certificate text and other users see the none-found text, both mapped to
					// an empty value.
					String text = null;
					if (isAdmin()) {
						text = env.getMessage("hod", "KEY_SSL_ANY_CERT");
					} else {
						text = env.getMessage("hod", "KEY_SSL_NO_CERTS_FOUND");
					}

					p.put(text, "");
					certName.loadList(p);
				}
			}
		}
	}

	/**
	 * Captures the configured certificate name before the base class applies the properties, so
	 * that fillCertsChoice and initSecurityPanel can force it into the list later.
	 */
	public void setProperties(Properties p) {

		orgCertNameConfig = p.getProperty("SSLCertificateName");

		super.setProperties(p);
	}

	/**
	 * Initialization runs once, because the panel removes itself as focus listener on the first
	 * gain.
	 */
	public void focusGained(FocusEvent evt) {
		removeFocusListener(this);
		initSecurityPanel();
	}

	/**
	 * Completes setup on the first focus gain. It marks layout done and loads the certificate
	 * list: the provider listing for an SSL device source, or otherwise, outside the ACS package,
	 * the any entry plus the configured name. It then sets enabling from the protocol and the
	 * flag, forces the certificate section off on a 64-bit runtime, and in the ACS package
	 * refreshes the device or keystore list. dcProtocol must already be set.
	 */
	private void initSecurityPanel() {

		layoutDone = true;

		if (dcProtocol.isSSL() &&
		    hasCertificate.getValue().equals("true") &&
		    certSource.getValue().equals("SESSION_SSL_CERTIFICATE_IN_CSP")) {
			fillCertsChoice(null);
		} else if (!BaseEnvironment.isAcsPackage()) {
			Properties pp = new Properties();
			pp.put("KEY_SSL_ANY_CERT", "");

			if (orgCertNameConfig != null && !orgCertNameConfig.equals("")) {
				pp.put(orgCertNameConfig, orgCertNameConfig);
				certName.loadList(pp);
				certName.setValue(orgCertNameConfig);
			} else {
				certName.loadList(pp);
			}
		}

		// --------
		// enabling buttons
		// --------

		if (dcProtocol.isSSL() && hasCertificate.getValue().equals("true")) {
			enableHasCertificate();
		} else {
			disableHasCertificate();
			if (dcProtocol.isSSL()) {
				checkForEnable(hasCertificate);
			}
		}

		boolean b = dcProtocol.isSSL() && true;
		authentication.setEnabledIfNotLocked(b);

		boolean is64BitPlatformBool = false;
		String is64BitPlatformStr = env.isML64bit();
		if (is64BitPlatformStr != null) {
			is64BitPlatformBool = is64BitPlatformStr.equalsIgnoreCase("true");
		}

		if (is64BitPlatformBool) {
			disableHasCertificate();
		}

		if (BaseEnvironment.isAcsPackage() && layoutDone) {
			if (certSource.getValue().equals("SESSION_SSL_CERTIFICATE_IN_CSP")) {
				updateSecurityDeviceInformation(false);
			} else {
				updateCertificateInformation(false);
			}
		}
	}

	public void focusLost(FocusEvent evt) {
		removeSmartCardListener();
	}

	/**
	 * Rebuilds the prompt-frequency choices for a source. Every source offers each-connect, and
	 * Linux with a device source offers nothing else. Otherwise first-connect is added, plus
	 * only-once and do-not-prompt for a device, only-once and first-certificate for a URL with
	 * local save, or first-certificate alone for a URL without it. The previous value is passed to
	 * loadList along with the new list.
	 */
	private void fillPromptChoice(String cs) {

		String oldName = promptChoice.getValue();

		Properties p = new Properties();
		p.put("KEY_SSL_PROMPT_EACH_CONNECT",
				"SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT");

		if (!BaseEnvironment.isLinux() ||
		    !cs.equals("SESSION_SSL_CERTIFICATE_IN_CSP")) {
			p.put("KEY_SSL_PROMPT_FIRST_CONNECT",
					"SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT");

			if (cs.equals("SESSION_SSL_CERTIFICATE_IN_CSP")) {
				p.put("KEY_SSL_PROMPT_ONLY_ONCE",
						"SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE");
				p.put("KEY_SSL_DO_NOT_PROMPT",
						"SESSION_SSL_CERTIFICATE_DO_NOT_PROMPT");
			}

			else if (cs.equals("SESSION_SSL_CERTIFICATE_IN_URL") &&
				 env.isLocalSave()) {
				p.put("KEY_SSL_PROMPT_ONLY_ONCE",
						"SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE");
				p.put("KEY_SSL_PROMPT_FIRST_CERTIFICATE",
						"SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CERTIFICATE");
			}

			else if (cs.equals("SESSION_SSL_CERTIFICATE_IN_URL")) {
				p.put("KEY_SSL_PROMPT_FIRST_CERTIFICATE",
						"SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CERTIFICATE");

			}
		}

		promptChoice.loadList(p, oldName);
	}

	/**
	 * Stores the protocol choice and listens to its changes.
	 */
	void setDataChoiceProtocol(DataChoiceProtocol dcprot) {
		// Must be set before the first focus gain, since initSecurityPanel calls
		// dcProtocol.isSSL(); propertyChange recognises protocol events by comparing the source
		// with this field.
		dcProtocol = dcprot;
		if (dcProtocol != null) {
			dcProtocol.addPropertyChangeListener(this);
		}
	}

	public DataChoiceProtocol getDataChoiceProtocol() {
		return dcProtocol;
	}

	public DataPanelHeading getdph() {

		return dph;
	}

	/**
	 * Centres a dialog from its preferred size; for example, a 1920x1080 screen and a 400x300
	 * dialog give (960-200, 540-150) = (760, 390). A dialog larger than the screen gets negative
	 * coordinates.
	 */
	private void centerDlgOnScreen(HDialog dlg) {

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dlgSize = dlg.getPreferredSize();
		dlg.setLocation(new Point((screenSize.width / 2) - (dlgSize.width / 2), (screenSize.height / 2) - (dlgSize.height / 2)));
	}

	/**
	 * ACS keystore path. With browse true, a file chooser starts in the configured file's folder,
	 * or at the configured path itself when that is not an existing file; cancelling changes
	 * nothing, and a chosen file's path goes into location. With browse false the configured path
	 * is used, and an empty or missing path yields the disabled none-found list. Names are read
	 * with the Terminal password, falling back to HostPrintTerminal, kept in names and listed
	 * after the any entry. The stored name, looked up the same way, is reselected, and errors are
	 * logged as severe.
	 */
	private void updateCertificateInformation(boolean browse) {

		try {
			ConfigDialog configDialog = getConfigDialog();
			File file = null;
			if (browse) {
				// show dialog to browse and select certificate file
				File currentFile = null;
				if (location.getValue().length() > 0) {
					currentFile = new File(location.getValue());
					if (currentFile.exists() && currentFile.isFile()) {
						currentFile = currentFile.getParentFile();
					}
				}
				file = CommonDialogs.selectCertificateFile(configDialog, currentFile);
				if (file == null) {
					return;
				}
				// store file path in certificate path text field
				location.setValue(file.getAbsolutePath());
			} else {
				// take certificate file path location as configured
				String fileName = location.getValue();
				file = new File(fileName);
				if ((fileName.length() <= 0) || !file.exists()) {
					LogUtility.logConfig("Invalid keystore file: " + fileName);
					Properties p = new Properties();
					p.put("KEY_SSL_NO_CERTS_FOUND",
							env.getMessage("hod", "KEY_SSL_NO_CERTS_FOUND"));
					certName.setEnabledIfNotLocked(false);
					certName.loadList(p);
					refreshViewCertificateButton();
					return;
				}
			}
			// determine certificates within the selected file
			String fileCertPass = config.getProperty("Terminal", "SSLCertificatePassword", "");
			if (fileCertPass.length() == 0) {
				fileCertPass = config.getProperty("HostPrintTerminal", "SSLCertificatePassword", "");
			}
			names = AcsSSL.getPrivateCertificateNames(configDialog, file, fileCertPass, config);
			if (names.size() > 0) {
				Properties p = new Properties();
				p.put("KEY_SSL_ANY_CERT", "");
				for (int i = 0; i < names.size(); i++) {
					String aName = names.elementAt(i);
					p.put(aName, aName);
				}
				certName.setEnabledIfNotLocked(true);
				certName.loadList(p);
				String storedName = config.getProperty("Terminal", "SSLCertificateName", "");
				if (storedName.length() == 0) {
					storedName = config.getProperty("HostPrintTerminal", "SSLCertificateName", "");
				}
				if (storedName.length() > 0) {
					certName.setValue(storedName);
				}
				refreshViewCertificateButton();
				LogUtility.logConfig("Success");
			} else {
				Properties p = new Properties();
				p.put("KEY_SSL_NO_CERTS_FOUND", env.getMessage("hod", "KEY_SSL_NO_CERTS_FOUND"));
				certName.setEnabledIfNotLocked(false);
				certName.loadList(p);
				refreshViewCertificateButton();
			}
		}
		catch (Throwable t) {
			LogUtility.logSevere(t);
		}

	}

	/**
	 * Returns the nearest enclosing ConfigDialog, or null when there is none; the ACS dialogs use
	 * it as their parent.
	 */
	private ConfigDialog getConfigDialog() {

		for (Container container = getParent(); container != null; container = container.getParent()) {
			if (container instanceof ConfigDialog) {
				return (ConfigDialog) container;
			}
		}

		return null;
	}

	/**
	 * Lists device certificates only when AcsSSL.useMSCAPI() is true and then subscribes to card
	 * events; otherwise the list shows none-found and certName is disabled.
	 */
	private void updateSecurityDeviceInformation(boolean retainName) {

		if (AcsSSL.useMSCAPI()) {
			updateSecurityDeviceMSCAPI(retainName);
			// add CardState Listener
			addSmartCardListener();
		} else {
			Properties p = new Properties();
			p.put("KEY_SSL_NO_CERTS_FOUND", env.getMessage("hod", "KEY_SSL_NO_CERTS_FOUND"));
			certName.setEnabledIfNotLocked(false);
			certName.loadList(p);
			refreshViewCertificateButton();
		}
	}

	/**
	 * Replaces x509certs with the MSCAPI certificates and lists their names after the any entry.
	 * retainName true keeps the current selection, as card events need; false takes the configured
	 * name from Terminal, then from HostPrintTerminal. An empty result gives the disabled
	 * none-found list, and errors are logged as warnings.
	 */
	private void updateSecurityDeviceMSCAPI(boolean retainName) {

		try {
			ConfigDialog configDialog = getConfigDialog();
			x509certs = AcsSSL.getPrivateCertificatesMSCAPI(configDialog);
			if (x509certs.size() > 0) {
				Properties p = new Properties();
				p.put("KEY_SSL_ANY_CERT", "");
				Enumeration keys = x509certs.keys();
				while (keys.hasMoreElements()) {
					String aName = keys.nextElement().toString();
					p.put(aName, aName);
				}
				String storedName = certName.getValue();
				if (!retainName) {
					storedName = config.getProperty("Terminal", "SSLCertificateName", "");
					if (storedName.length() == 0) {
						storedName = config.getProperty("HostPrintTerminal", "SSLCertificateName", "");
					}
				}
				certName.setEnabledIfNotLocked(true);
				certName.loadList(p);
				if (storedName.length() > 0) {
					certName.setValue(storedName);
				}
				refreshViewCertificateButton();
				LogUtility.logConfig("Success");
			} else {
				Properties p = new Properties();
				p.put("KEY_SSL_NO_CERTS_FOUND", env.getMessage("hod", "KEY_SSL_NO_CERTS_FOUND"));
				certName.setEnabledIfNotLocked(false);
				certName.loadList(p);
				refreshViewCertificateButton();
			}
		}
		catch (Throwable t) {
			LogUtility.logWarning(t);
		}
	}

	/**
	 * Returns the device certificate for the selected name, or null when the map is empty, nothing
	 * is selected or the name has no entry.
	 */
	private X509Certificate get509CertificateFromSelectedName() {

		try {
			if (x509certs.size() > 0) {
				String aName = certName.getValue();
				if (aName != null && aName.length() > 0) {
					X509Certificate cert = null;
					cert = x509certs.get(aName);
					return cert;
				}
			}
		}
		catch (Throwable t) {
			LogUtility.logWarning(t);
		}
		return null;
	}

	/**
	 * True only when the selected name exactly matches, case-sensitively, a name from the last
	 * keystore scan; errors are logged and give false.
	 */
	private boolean getFileCertificateFromSelectedName() {

		try {
			if (names.size() > 0) {
				String aName = certName.getValue();
				if (aName != null && aName.length() > 0) {
					Iterator iter = names.iterator();
					while (iter.hasNext()) {
						String storedName = (String) iter.next();
						if (storedName.equals(aName)) {
							return true;
						}
					}
				}
			}
		}
		catch (Throwable t) {
			LogUtility.logWarning(t);
		}

		return false;
	}

	/**
	 * Shows the selected certificate: for a file source through AcsSSL with the location file and
	 * the Terminal password, and for a device source from x509certs when the name is found.
	 */
	private void viewCertificate() {

		try {
			if (!isSecurityDeviceSource()) {
				String fileCertPass = config.getProperty("Terminal", "SSLCertificatePassword", "");
				AcsSSL.showCertificate(getConfigDialog(), certName.getValue(), new File(location.getValue()), fileCertPass);
			} else {
				X509Certificate cert = get509CertificateFromSelectedName();
				if (cert != null) {
					SecurityInformationUI.showCertificate(getConfigDialog(), cert);
				}
			}
		}
		catch (Throwable t) {
			LogUtility.logWarning(t);
		}
	}

	/**
	 * Enables the view button only when the selection resolves to a certificate in the current
	 * source's list; errors are logged and leave the button unchanged.
	 */
	private void refreshViewCertificateButton() {

		try {
			if (isSecurityDeviceSource()) {
				X509Certificate cert = get509CertificateFromSelectedName();
				dbViewCertificate.setEnabledIfNotLocked(cert != null);
			} else {
				dbViewCertificate.setEnabledIfNotLocked(getFileCertificateFromSelectedName());
			}
		}
		catch (Throwable t) {
			LogUtility.logWarning(t);
		}

	}

	/**
	 * Infers a device source from the file button being disabled, so it also returns true whenever
	 * that button is off for another reason, such as the certificate section being disabled.
	 */
	private boolean isSecurityDeviceSource() {

		return !dbSelectFile.isEnabled();
	}

	/**
	 * Method is called if the selected certificate name is changed.
	 */
	public void itemStateChanged(ItemEvent event) {

		refreshViewCertificateButton();
	}

	/**
	 * Subscribes to card state only in the ACS package, with a device source and after layout;
	 * otherwise it just logs.
	 */
	private void addSmartCardListener() {

		if (BaseEnvironment.isAcsPackage() && isSecurityDeviceSource() && layoutDone) {
			LogUtility.logInfo("Adding SmartCardListener");
			CardStateThread.addCardStateListener(this);
		} else {
			// CardState Listener is only relevant if ACS and Security device are
			// used.
			LogUtility.logInfo("Not adding SmartCardListener (wrong state)");
		}

	}

	private void removeSmartCardListener() {

		LogUtility.logInfo("Removing SmartCardListener");
		CardStateThread.removeCardStateListener(this);
	}

	/**
	 * Sent if a smart card removal or card added event has been received. If
	 * this event is received the information about the stored security device
	 * certificates are refreshed and updated appropriately
	 */
	public void cardStateChanged(CardStateEvent event) {

		// Reloads the device list but keeps the selected name, so inserting or removing a card
		// does not reset the choice to the configured one.
		updateSecurityDeviceInformation(true);
	}

}
