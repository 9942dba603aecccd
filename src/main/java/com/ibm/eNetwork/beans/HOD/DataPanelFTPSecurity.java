/*
 * Builds the session configuration panel that collects SSL client settings: server authentication,
 * browser keyring, whether a client certificate is sent, where it comes from (a file/URL or the
 * CSP), its name and how often to prompt. Enabling of the dependent fields is driven two ways: by
 * master/slave links set up in the constructor, and by propertyChange, which reacts to the
 * protocol choice, the certificate-provided flag and the certificate source. Button actions open
 * the token, PKCS11 and name dialogs and copy their results back into the fields. The
 * certificate-name list is filled lazily: nothing is loaded until the first focus event sets
 * layoutDone and runs initSecurityPanel. setDataChoiceProtocol must be called before that focus
 * event, because initSecurityPanel reads dcProtocol without a null check.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.ConfigDialog;
import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.acs.AcsSSL;
import com.ibm.eNetwork.HOD.acs.CommonDialogs;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.ssl.HODSSLPKCS11SetupDialog;
import com.ibm.eNetwork.HOD.ssl.HODSSLReqTokenImplCC;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.Vector;

/**
   Data panel to facilitate collection of configuration information for
   the SSL support.
*/

public class DataPanelFTPSecurity extends DataPanel
  implements java.beans.PropertyChangeListener,FocusListener,
  ActionListener
{
   // Properties
   private DataBoolean negotiated;
   /**
    * Enabled only while the selected protocol is SSL.
    */
   private DataBoolean authentication;
   /**
    * Besides requiring SSL, also disabled when the environment reports the 64-bit flag.
    */
   private DataBoolean browserKeyring;
   /**
    * Master of certSource, certName, promptChoice and promptBeforeConnect: a value of "true"
    * enables them and "false" disables them.
    */
   private DataBoolean hasCertificate;
   /**
    * Holds either SESSION_SSL_CERTIFICATE_IN_URL or SESSION_SSL_CERTIFICATE_IN_CSP; it is master
    * of location (unless hidden) and of certName.
    */
   private DataChoice certSource;
   /**
    * When the certificate source is hidden, this is bound to the separate key
    * SSLCertificateURLhide, so the masked text is never stored as the real URL.
    */
   private DataText location;
   private DataChoice certName;
   private DataChoice promptChoice;
   private DataBoolean promptBeforeConnect;
   /**
    * Slot count is 8 for admins, 7 for users and 5 under the ACS package, whatever the admin
    * state.
    */
   private DataGroup dgWhatToDo;
   private DataButton dbSelectFile;
   private DataButton dbSetupPkcs11;
   private DataButton dbAddName;
   /**
    * Scratch field that CertificateNameDialog writes into; actionPerformed empties it again after
    * copying the name out.
    */
   private DataText dtCertName;
   /**
    * Created lazily by getHODSSLIntf; it stays null if the implementation class cannot be loaded.
    */
   private HODSSLIntf hodSSLIntf;
   /**
    * Cache of the provider's private certificate names; null means the provider must be asked
    * again on the next fill.
    */
   private String[] certsInCSP;

   /**
    * Supplied through setDataChoiceProtocol; its SSL state gates almost every other field.
    */
   private DataChoiceProtocol dcProtocol;
   /**
    * Visible only while the protocol is not SSL, to explain why the section is disabled.
    */
   private DataPanelHeading dph;

   // Miscellaneous
   private Config config;
   /**
    * Stays false until the first focus event; until then fillCertsChoice does nothing and certName
    * only gets a placeholder list.
    */
   private boolean layoutDone = false;
   /**
    * True only when the environment value equals "true", ignoring case.
    */
   private boolean hideCertSource = false;
   /**
    * Certificate name from the loaded properties, kept so later list fills can re-add it even if
    * the provider does not report it.
    */
   private String orgCertNameConfig = null;
   /**
    * Accumulates names added by the user or taken from the configuration; fillCertsChoice writes
    * into it directly, so entries survive later refills.
    */
   private Properties certNameList = new Properties();



   /**
    * Builds the panel with no Config, so the token dialog and the ACS keystore lookup get no
    * configuration to read.
    */
   public DataPanelFTPSecurity (Environment envi)
   {
       this(envi, null);
   }


   public DataPanelFTPSecurity (Environment envi, Config c)
   {
      super(envi);
      config = c;

      // A null value leaves hideCertSource false.
      String temp = envi.getHideCertSource();
      if (temp!= null)
      {
	if(temp.equalsIgnoreCase("true"))
		hideCertSource=true;
      }

      // a heading panel to display why the SSL section might be disabled
      dph = new DataPanelHeading(envi.nls("KEY_ENABLE_VIA_PROTOCOL"), envi);

      int whatToDoSlotCount;
      if (isAdmin())
         whatToDoSlotCount = 8;
      else
         whatToDoSlotCount = 7;

      // The ACS package overrides both admin and user slot counts.
      if (BaseEnvironment.isAcsPackage())
         whatToDoSlotCount = 5;

      // Construct the properties
      Properties locations = new Properties();
      // Each key is the display label and each value is the string stored as SSLCertificateSource.
      locations.put("KEY_SSL_CERTIFICATE_IN_URL", "SESSION_SSL_CERTIFICATE_IN_URL");
      locations.put("KEY_SSL_CERTIFICATE_IN_CSP", "SESSION_SSL_CERTIFICATE_IN_CSP");

      Properties certNames = new Properties();
      // Starts with only the "any certificate" entry; real names are loaded after layout.
      certNames.put("KEY_SSL_ANY_CERT", "");

      Properties promptOptions = new Properties();
      // The full set of five prompt options; fillPromptChoice later cuts it down to what the
      // current source allows.
      promptOptions.put("KEY_SSL_PROMPT_EACH_CONNECT", "SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT");
      promptOptions.put("KEY_SSL_PROMPT_FIRST_CONNECT", "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT");
      promptOptions.put("KEY_SSL_PROMPT_ONLY_ONCE", "SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE");
      promptOptions.put("KEY_SSL_DO_NOT_PROMPT", "SESSION_SSL_CERTIFICATE_DO_NOT_PROMPT");
      promptOptions.put("KEY_SSL_PROMPT_FIRST_CERTIFICATE", "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CERTIFICATE");

      // Construct the components
      negotiated = new DataBoolean("KEY_SSL_TELNET_NEGOTIATED", "SSLTelnetNegotiated", "KEY_YES", "KEY_NO", envi,
				   envi.getMessage("hod", "KEY_TELNET_Y_DESC"), envi.getMessage("hod","KEY_TELNET_N_DESC"));
      authentication = new DataBoolean("KEY_SSL_SERVER_AUTH", "SSLServerAuthentication", "KEY_YES", "KEY_NO", envi,
				       envi.getMessage("hod","KEY_SSL_Y_DESC"), envi.getMessage("hod", "KEY_SSL_N_DESC"));
      browserKeyring = new DataBoolean("KEY_SSL_BROWSER_KEYRING_ADDED", "SSLBrowserKeyringAdded", "KEY_YES", "KEY_NO", envi,
				       envi.getMessage("hod", "KEY_KEYRING_Y_DESC"), envi.getMessage("hod","KEY_KEYRING_N_DESC"));

      // Master/slaves relationships
      String whatToDoTag = "KEY_SSL_IF_SERVER_REQUESTS_CERT";
      if (BaseEnvironment.isAcsPackage())
         whatToDoTag = AcsHod.getMessage("KEY_CLIENT_AUTHENTICATION");

      // Uses the same property name as hasCertificate, so the group belongs to the
      // certificate-provided setting.
      dgWhatToDo = new DataGroup(whatToDoTag, "SSLCertificateProvided", whatToDoSlotCount);
      hasCertificate = new DataBoolean("KEY_SSL_CERTIFICATE_PROVIDED", "SSLCertificateProvided", "KEY_YES", "KEY_NO", envi,
				       envi.getMessage("hod", "KEY_SEND_CERT_Y_DESC"), envi.getMessage("hod","KEY_SEND_CERT_N_DESC"));

      certSource = new DataChoice("KEY_SSL_CERTIFICATE_SOURCE", "SSLCertificateSource", locations, true, false, envi);

      if (!hideCertSource)
      {
         if (BaseEnvironment.isAcsPackage())
         {
            location = new DataText(envi.getMessage("hod", "KEY_SSH_KS_FILE_PATH"),
                                    "SSLCertificateURL",
                                    envi);
            location.setAccessDesc(envi.getMessage("hod", "KEY_SSH_KS_FILE_PATH_DESC"));
         }
         else
         {
            location = new DataText("KEY_SSL_DEFAULT_CERTIFICATE_URL", "SSLCertificateURL", envi);
         }
      }
      else
      {
        // With a hidden source, the location shows a fixed mask and stays disabled, and it is not
        // made a slave of certSource.
        location = new DataText("KEY_SSL_DEFAULT_CERTIFICATE_URL", "SSLCertificateURLhide", envi);
        location.setValue("*************");
        location.setEnabled(false);
      }

      dbSelectFile = new DataButton(envi.getMessage("hod","KEY_SSL_SELECT_FILE"), envi);
      dbSelectFile.setAccessDesc(envi.getMessage("hod", "KEY_SELECT_FILE_DESC"));
      dbSetupPkcs11 = new DataButton(envi.getMessage("hod","KEY_SSL_PKCS11_SETUP"), envi);
      dbSetupPkcs11.setAccessDesc(envi.getMessage("hod","KEY_SSL_PKCS11_SETUP_DESC"));
      certName = new DataChoice("KEY_SSL_CERTIFICATE_NAME", "SSLCertificateName", certNames, true, false, envi);
      dbAddName = new DataButton(envi.getMessage("hod","KEY_SSL_ADD_CERT_NAME"), envi);
      dbAddName.setAccessDesc(envi.getMessage("hod", "KEY_ADD_NAME_DESC"));
      // Has no visible label; it only carries the dialog result.
      dtCertName = new DataText("", "TEMP_ADDED_CERT_NAME", envi);//no labels
      promptChoice =
        new DataChoice("KEY_SSL_HOW_OFTEN_TO_PROMPT", "SSLCertificatePromptHowOften",
                       promptOptions, false, false, envi);

      promptBeforeConnect =
        new DataBoolean("KEY_SSL_PROMPT_BEFORE_CONNECT",
                        "SSLCertificatePromptBeforeConnect",
                        "KEY_YES", "KEY_NO", envi, envi.getMessage("hod","KEY_SSL_PROMPT_Y_DESC"),
			envi.getMessage("hod", "KEY_SSL_PROMPT_N_DESC"));

      // Defaults the source to URL before any saved properties are applied.
      certSource.setValue("SESSION_SSL_CERTIFICATE_IN_URL");

      // Set up slaves behavior
      Properties providedProperties = new Properties();
      // Keys are the string forms "true" and "false", matching the values DataBoolean reports.
      providedProperties.put(String.valueOf(true), "enable");
      providedProperties.put(String.valueOf(false), "disable");

      Properties sourceProperties = new Properties();
      sourceProperties.put("SESSION_SSL_CERTIFICATE_IN_CSP", "disable");
      sourceProperties.put("SESSION_SSL_CERTIFICATE_IN_URL", "enable");

      // if we want to hide the location, then dont add it as a slave ...
      if (!hideCertSource)
	certSource.addSlave(location, sourceProperties, "disable");

      // The opposite mapping to sourceProperties: certName is usable only for the CSP source.
      Properties sourceProperties1 = new Properties();
      sourceProperties1.put("SESSION_SSL_CERTIFICATE_IN_URL", "disable");
      sourceProperties1.put("SESSION_SSL_CERTIFICATE_IN_CSP", "enable");

      certSource.addSlave(certName, sourceProperties1, "disable");

      // Turning the certificate flag off disables the whole chain below it, including certName,
      // which also has certSource as a master.
      hasCertificate.addSlave(certSource, providedProperties, "disable");
      hasCertificate.addSlave(certName, providedProperties, "disable");
      hasCertificate.addSlave(promptChoice, providedProperties, "disable");
      hasCertificate.addSlave(promptBeforeConnect, providedProperties, "disable");

      Dimension d = new Dimension(55, 1);
      certName.setPreferredSize(d);

      // Add listeners
      hasCertificate.addPropertyChangeListener(this);
      certSource.addPropertyChangeListener(this);
      certName.addPropertyChangeListener(this);
      dbSelectFile.getButton().addActionListener(this);
      dbSetupPkcs11.getButton().addActionListener(this);
      dbAddName.getButton().addActionListener(this);

      // Add data fields
      addData(dph);
      addData(authentication);

      // Under the ACS package the browser keyring, the certificate source, the PKCS11 button and
      // prompt-before-connect are never added to the panel.
      if (!BaseEnvironment.isAcsPackage())
         addData(browserKeyring);

      addData(hasCertificate);
      if (!BaseEnvironment.isAcsPackage())
         addData(certSource, envi.getMessage("hod","KEY_CERT_SRC_DESC"));
      addData(location, envi.getMessage("hod","KEY_CERT_LOC_DESC"));
      addData(dbSelectFile);
      if (!BaseEnvironment.isAcsPackage())
      {
         addData(dbSetupPkcs11);
         // Starts disabled; it is enabled only when the source changes to CSP.
         dbSetupPkcs11.setEnabled(false);
      }
      addData(certName, envi.getMessage("hod", "KEY_CERT_NAME_DESC"));
      // The add-name button is built for every user but placed only for admins, so the null checks
      // on dbAddName never skip.
      if (isAdmin())
         addData(dbAddName);
      addData(promptChoice, envi.getMessage("hod", "KEY_PROMPT_CHOICE_DESC"));

      if (!BaseEnvironment.isAcsPackage())
         addData(promptBeforeConnect);

      // Add data slot
      addGroup(dgWhatToDo);

      // Add focus listener for initial setup
      addFocusListener(this);
   }

    	/**
    	 * Calls the base handler first, then dispatches on the event: a protocol change first,
    	 * then a certificate-provided change, a source change or a name change.
    	 */
    	@Override
   public void propertyChange(PropertyChangeEvent evt)
   {
      super.propertyChange(evt);

      // Get the particulars of this event
      String propertyName = evt.getPropertyName();
      Object source = evt.getSource();
      Object obj = evt.getNewValue();

      // Is this a change in the combo box
      if (source == dcProtocol)
      {
         // Get the state at which this should be set
         boolean dasher = DataChoiceProtocol.isSSL((String)obj);
         // dasher is true when the new protocol value is an SSL protocol; every SSL field follows
         // it unless locked.
         negotiated.setEnabledIfNotLocked(dasher);
         authentication.setEnabledIfNotLocked(dasher);

         // A missing 64-bit value counts as false.
         String ml64  = env.isML64bit();
         boolean isML64 = ml64 != null ? ml64.equalsIgnoreCase("true") : false;

         browserKeyring.setEnabledIfNotLocked(dasher && !isML64);
         hasCertificate.setEnabledIfNotLocked(dasher);

         // Handle the updates
         if (dasher)
         {
            // These delegate the deeper enabling, so the certificate fields respect both the flag
            // value and the admin locks.
            enableHasCertificate();
         }
         else
         {
            disableHasCertificate();
         }

         // Set the header visibility
         dph.setVisible(!dasher);
      }

      else if (propertyName.equals("SSLCertificateProvided"))
      {
         // The new value arrives as the string "true" or "false" from the DataBoolean.
         if (((String)obj).equals("true"))
            enableCertSource();
         else
            disableCertSource();
      }

      else if (propertyName.equals("SSLCertificateSource"))
      {
         // Switching to CSP disables file selection, enables the PKCS11 setup, and enables
         // add-name only if certName is usable.
         String strObj = (String)obj;
         if (strObj.equals("SESSION_SSL_CERTIFICATE_IN_CSP"))
         {
            dbSelectFile.setEnabled(false);
            dbSetupPkcs11.setEnabled(true);

            if (dbAddName != null)
            {
               if (certName.isEnabled())
                  dbAddName.setEnabled(true);
            }

            // fillCertsChoice reloads the list, which can reset the selection, so the current name
            // is saved first and restored afterwards.
            fillPromptChoice("SESSION_SSL_CERTIFICATE_IN_CSP");
            String saveCertName = certName.getValue();
            fillCertsChoice(null);
            certName.setValue(saveCertName);
         }
         else if (strObj.equals("SESSION_SSL_CERTIFICATE_IN_URL"))
         {
            // With a hidden source, location stays disabled, so the buttons are left as they were.
            if (location.isEnabled())
            {
               dbSelectFile.setEnabled(true);
               dbSetupPkcs11.setEnabled(false);
            }

            if (dbAddName != null)
               dbAddName.setEnabled(false);

            // Reloads the prompt options for the URL source, which never offers "do not prompt".
            fillPromptChoice("SESSION_SSL_CERTIFICATE_IN_URL");
         }
      }
      else if (propertyName.equals("SSLCertificateName"))
      {
         // disconnect this ptr until the layout is complete ....
         if (!layoutDone)
         {
            ((Data) evt.getSource()).removePropertyChangeListener(this);

            // setup safe fabricated list with single word .. to disallow layout measurement/
            // getLayout exceptions
            Properties fakeList = new Properties();
            // Before layout, the listener is detached while a two-entry placeholder list is
            // loaded, so loadList cannot re-enter this handler; it is then reattached.
            fakeList.put("KEY_SSL_ANY_CERT", "");
            fakeList.put("KEY_SSL_NO_CERTS_FOUND", "");
            certName.loadList(fakeList);

            ((Data) evt.getSource()).addPropertyChangeListener(this);
         }
         else
         {
            ((Data) evt.getSource()).removePropertyChangeListener(this);
         }
      }
   }

   /**
    * Applies admin locks to the flag, then either opens the source chain and prompt fields or
    * closes them according to its value.
    */
   private void enableHasCertificate()
   {
      checkForEnable(hasCertificate);
      if (hasCertificate.getValue().equals("true"))
      {
         enableCertSource();
         checkForEnable(promptChoice);
         checkForEnable(promptBeforeConnect);
      }
      else
      {
         disableCertSource();
         promptChoice.setEnabled(false);
         promptBeforeConnect.setEnabled(false);
      }
   }

   /**
    * Disables the flag and everything that depends on it, with no admin check, because nothing
    * here is usable without SSL.
    */
   private void disableHasCertificate()
   {
      hasCertificate.setEnabled(false);
      disableCertSource();
      promptChoice.setEnabled(false);
      promptBeforeConnect.setEnabled(false);
   }

   /**
    * Disables all source-dependent fields first, then re-enables only those that the current
    * source allows. For example, with IN_URL and a visible location, location and Select File
    * become active; under ACS, certName does too.
    */
   private void enableCertSource()
   {
      checkForEnable(certSource);
      String val = certSource.getValue();
      location.setEnabled(false);
      dbSelectFile.setEnabled(false);
      certName.setEnabled(false);
      if (dbAddName != null)
         dbAddName.setEnabled(false);

      if (val.equals("SESSION_SSL_CERTIFICATE_IN_URL"))
      {
	if (!hideCertSource)
    		checkForEnable(location);
         if (location.isEnabled())
         {
            dbSelectFile.setEnabled(true);

            if (BaseEnvironment.isAcsPackage())
               certName.setEnabled(true);
         }
      }
      else if (val.equals("SESSION_SSL_CERTIFICATE_IN_CSP"))
      {
         // With IN_CSP, certName follows its admin lock, add-name follows certName, and the name
         // list is refreshed from the provider.
         checkForEnable(certName);
         if (dbAddName != null)
         {
            if (certName.isEnabled())
               dbAddName.setEnabled(true);
         }
         fillCertsChoice(null);
      }
   }

   /**
    * Unlike enableCertSource, this leaves the PKCS11 button as it is.
    */
   private void disableCertSource()
   {
      certSource.setEnabled(false);
      location.setEnabled(false);
      dbSelectFile.setEnabled(false);
      certName.setEnabled(false);
      dbAddName.setEnabled(false);
   }

   /**
    * Admins always get the field enabled; for other users the field is enabled unless its admin
    * checkbox state marks it as forced off.
    */
   public void checkForEnable(Data d)
   {
     if (!DataPanel.isAdmin())
     {
        boolean disableForced = d.getAdminField().getState();
        d.setEnabled(!disableForced);
     }
     else
        d.setEnabled(true);
   }

   /**
    * Loads the SSL implementation by reflection on first use; any failure is swallowed, so callers
    * may get null and the load is retried on the next call.
    */
   private HODSSLIntf getHODSSLIntf()
   {
     try
     {
        if (hodSSLIntf == null)
           hodSSLIntf = (HODSSLIntf)Class.forName("com.ibm.eNetwork.security.ssl.HODSSLImpl").newInstance();
     }
     catch(Exception ee) {}

     return hodSSLIntf;
   }

	/**
	 * Walks up the container tree to the nearest HFrame to own the dialogs, creating a fresh
	 * HFrame if there is none, then dispatches on the button that fired.
	 */
	@Override
   public void actionPerformed(ActionEvent ev)
   {
     // Find a parent to base a request token on later.
     Container _parent = this;
     do  // scan upwards parents until you find a non null parent .. and get it to work with
     {
        _parent = _parent.getParent();
     }
     while (_parent != null && !(_parent instanceof HFrame));

     // failing to find one .. what to do?
     if (_parent == null)
        _parent = new HFrame();

     // Now actually check the event to if it pertains to us. if so then deal with it locally
     Object source = ev.getSource();
     // Under ACS, Select File browses for a keystore locally; otherwise it opens the SSL token
     // dialog behind a browser privilege request.
     if (source == dbSelectFile.getButton())
     {
       if (BaseEnvironment.isAcsPackage())
       {
           updateCertificateInformation(true);
       }
       else
	   actionPerformed_1stIfClause(_parent);
     }

     // This chain is separate from the Select File check, but a single event source matches only
     // one button.
     if (source == dbSetupPkcs11.getButton())
     {
        actionPerformed_pkcs11 (_parent);
     }
     else if (source == dbAddName.getButton())
     {
       // After show returns, a non-empty name in dtCertName is added to the list, selected, and
       // then cleared so the next dialog starts empty.
       new CertificateNameDialog((HFrame)_parent, env, dtCertName).show();

       if (!dtCertName.getValue().equals(""))
       {
         fillCertsChoice(dtCertName.getValue());
         certName.setValue(dtCertName.getValue());
         dtCertName.setValue("");
       }
     }
   }

  /**
   * Chooses the privilege path from the security manager setting: "IE" asserts a UI permission,
   * and any other value goes to the tail path.
   */
  private void actionPerformed_1stIfClause(Container _parent)
  {
    if (Environment.getUseSecurityManager().equals("IE"))
       actionPerformed_1stIfClause_IE(_parent);
    else
       actionPerformed_1stIfClause_tail(_parent);
  }

  /**
   * A failed permission assertion is only printed; the dialog is still opened.
   */
  private void actionPerformed_1stIfClause_IE(Container _parent)
  {
    try {PolicyEngine.assertPermission(PermissionID.UI);}
              catch (Exception ex) { ex.printStackTrace(); }

    actionPerformed_1stIfClause_work(_parent);
  }

  /**
   * Only the "NS" setting requests a privilege, through reflection so the Netscape class is needed
   * only at runtime; any failure is printed and the work still runs.
   */
  private void actionPerformed_1stIfClause_tail(Container _parent)
  {
    // Obtain needed privilege to do what we want
    try
    {
        if (Environment.getUseSecurityManager().equals("NS"))
        {
          Class pm = Class.forName ("netscape.security.PrivilegeManager");
          Class args [] = new Class [1];
          args [0]= "".getClass();
          Method meth = pm.getMethod ("enablePrivilege", args);
          Object nsargs [] = new Object [1];
          nsargs [0] = "UniversalSystemClipboardAccess";
          meth.invoke (pm, nsargs);
        }
    }
    catch (Exception e) { e.printStackTrace(); }

    actionPerformed_1stIfClause_work(_parent);
  }

  /**
   * Opens the token dialog seeded with the current location and certificate name; action code 1
   * copies its results back into the panel.
   */
  private void actionPerformed_1stIfClause_work(Container _parent)
  {
     // Instanciate the requisite code
     HODSSLIntf intf = getHODSSLIntf();
     HODSSLReqTokenImplCC req = new HODSSLReqTokenImplCC((HFrame) _parent,
       intf, "", env, location.getValue(), certName.getValue());
     req.setConfig(config);
     req.show();

     // Interrogate any results coming back
     if (req.getAction() == 1)
     {
       // Landing zone for URL
       if (intf.getHODSSLTokenIntf().getCertificateURL() != null &&
           !intf.getHODSSLTokenIntf().getCertificateURL().equals(""))
       {
         // A returned URL is shown only when the source is visible, and it is cleared from the
         // token in every case.
         if (!hideCertSource)
       	 	location.setValue ( intf.getHODSSLTokenIntf().getCertificateURL());

         // And don't put it in the token otherwise
         intf.getHODSSLTokenIntf().setCertificateURL(null);
       }

       // Landing zone for CSP
       if (intf.getHODSSLTokenIntf().getCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_CSP"))
       {
         // A CSP result switches the source, which fires propertyChange and reloads the prompt and
         // name lists, and then sets the chosen name.
         certSource.setValue (intf.getHODSSLTokenIntf().getCertificateSource());
         certName.setValue (intf.getHODSSLTokenIntf().getCertificateName());
       }
    }
  }

  /**
   * Same privilege dispatch as Select File, leading to the PKCS11 setup dialog.
   */
  private void actionPerformed_pkcs11(Container _parent)
  {
    if (Environment.getUseSecurityManager().equals("IE"))
       actionPerformed_pkcs11_IE(_parent);
    else
       actionPerformed_pkcs11_tail(_parent);
  }

  private void actionPerformed_pkcs11_IE(Container _parent)
  {
    try {PolicyEngine.assertPermission(PermissionID.UI);}
              catch (Exception ex) { ex.printStackTrace(); }

    actionPerformed_pkcs11_work (_parent);
  }

  private void actionPerformed_pkcs11_tail(Container _parent)
  {
    try
    {
        if (Environment.getUseSecurityManager().equals("NS"))
        {
          Class pm = Class.forName ("netscape.security.PrivilegeManager");
          Class args [] = new Class [1];
          args [0]= "".getClass();
          Method meth = pm.getMethod ("enablePrivilege", args);
          Object nsargs [] = new Object [1];
          nsargs [0] = "UniversalSystemClipboardAccess";
          meth.invoke (pm, nsargs);
        }
    }
    catch (Exception e) { e.printStackTrace(); }

    actionPerformed_pkcs11_work (_parent);
  }

  /**
   * Centers the PKCS11 dialog, shows it, and on action code 1 drops the cached names so the next
   * fill queries the provider again.
   */
  private void actionPerformed_pkcs11_work(Container _parent)
  {
     // Trigger the PKCS11 Setup Dialog
     HODSSLIntf intf = getHODSSLIntf();

     HODSSLPKCS11SetupDialog pkcs11 = new HODSSLPKCS11SetupDialog((HFrame)_parent, intf, env, config);
     centerDlgOnScreen(pkcs11);
     pkcs11.show();  // modal

     // The certificate list is refilled only when the dialog is confirmed; the cached names are
     // cleared so the provider is asked again.
     if (pkcs11.getAction() == 1)
     {
        certsInCSP = null;
        fillCertsChoice( null );
     }
  }

  /**
   * Rebuilds the certificate-name choice from the provider's names plus saved names; it does
   * nothing before layout or without a provider. currentList is the same object as certNameList,
   * so every put also persists there.
   */
  private void fillCertsChoice(String addName)
  {
    if (layoutDone)
    {
       String currentCert = orgCertNameConfig;
       Properties currentList = new Properties();
       currentList = certNameList;
       boolean inCSP = false;

        getHODSSLIntf();
        if (hodSSLIntf != null)
        {
           // The provider is asked for its private certificate names only once; later calls reuse
           // certsInCSP until the PKCS11 dialog reports a change.
           if (certsInCSP == null)
           {
             certsInCSP = hodSSLIntf.getPrivateCertNames();
           }

           // Fill in the list with possibilities
           if (certsInCSP != null && certsInCSP.length > 0)
           {
              // Filter our special entry
              currentList.put("KEY_SSL_ANY_CERT", "");

              for (int i=0; i<certsInCSP.length; i++)
              {
                // store it for later checking against current cert name ...
                if (certsInCSP[i].equalsIgnoreCase(currentCert))
                   inCSP = true;

                // store name
                currentList.put(certsInCSP[i],certsInCSP[i]);
              }

              if (addName != null && !addName.equals(""))//if user entered this
              {
                currentList.put(addName,addName);  // store it too

                certNameList.put(addName,addName);  // store it too

                certName.loadList(currentList);  // stuff listbox with names
                certName.setValue(addName); // set this as current cert name
              }
              else  if (inCSP)
              {
                 certName.loadList(currentList);  // stuff listbox with names
                 certName.setValue(currentCert);
              }
              else if (currentCert != null && !currentCert.equals(""))
              {
		currentList.put(currentCert,currentCert);  // store it too

                certNameList.put(currentCert,currentCert);  // store it too

                certName.loadList(currentList);  // stuff listbox with names
                certName.setValue(currentCert); // set this as current cert name
              }
              else
              {
                 certName.loadList(currentList);  // stuff listbox with names
              }
           }
           else // no current certs .. set to defined value
           {
              if (addName != null && !addName.equals(""))//if user entered this
              {
                currentList.put(addName,addName);

                certNameList.put(addName,addName);  // store it too

                certName.loadList(currentList);
                certName.setValue(addName);
              }
              else if (currentCert != null && !currentCert.equals(""))//if currentcert from ini file
              {
                currentList.put(currentCert,currentCert);

                certNameList.put(currentCert,currentCert);  // store it too

                certName.loadList(currentList);
                certName.setValue(currentCert);
              }
              else  // user only, nothing from ini file
              {
                String str = null;
                if (isAdmin() )  // admin
                {
		 	// Here the placeholder key is the translated message itself, not a message key as in
		 	// the other lists; admins see "any certificate" and users see "no certificates found".
		 	str=env.getMessage("hod", "KEY_SSL_ANY_CERT");
		}
                else  // user
                {
		  	str=env.getMessage("hod", "KEY_SSL_NO_CERTS_FOUND");
                }
                 currentList.put(str, "");

                 certName.loadList(currentList);
              }
           }
        }
    }
  }

  /**
   * Captures the configured certificate name before the base class applies the properties, so
   * later list fills can restore it.
   */
  @Override
  public void setProperties(Properties propertyList)
  {
      orgCertNameConfig = propertyList.getProperty("SSLCertificateName");
      super.setProperties(propertyList);
  }

	/**
	 * One-shot: the listener removes itself so the panel is set up only on the first focus.
	 */
	@Override
  public void focusGained(FocusEvent ev)
  {
     removeFocusListener(this);
     initSecurityPanel();
  }

  /**
   * Marks layout done, loads the prompt and name lists for the current state, then re-applies
   * every enable rule from scratch.
   */
  private void initSecurityPanel()
  {
    // Indicate layout done
    layoutDone = true;
    fillPromptChoice(certSource.getValue());

    // The provider is queried only when SSL is on, a certificate is sent and the source is CSP;
    // otherwise, outside ACS, a local list holds "any certificate" plus any configured name.
    if (dcProtocol.isSSL() && hasCertificate.getValue().equals("true") &&
        certSource.getValue().equals("SESSION_SSL_CERTIFICATE_IN_CSP"))
    {
       fillCertsChoice(null);
    }
    else if (!BaseEnvironment.isAcsPackage())
    {
      // never connected before .. no certs to give
      Properties czech = new Properties();
      czech.put("KEY_SSL_ANY_CERT","");

      // but we loaded some via ini file .. so keep them
      if (orgCertNameConfig!= null && !orgCertNameConfig.equals(""))
      {
        czech.put(orgCertNameConfig,orgCertNameConfig);
        certName.loadList(czech);
        certName.setValue(orgCertNameConfig);
      }
      else
        certName.loadList(czech);
    }

    // Force rationalization
    if (dcProtocol.isSSL() &&
        hasCertificate.getValue().equals("true"))
    {
      enableHasCertificate();
    }
    else
    {
      disableHasCertificate();

      // With SSL but no certificate, the flag itself is left editable subject to admin locks,
      // while its dependents stay disabled.
      if (dcProtocol.isSSL())
         checkForEnable(hasCertificate);
    }

    // Authentication is only available with SSL
    authentication.setEnabledIfNotLocked(dcProtocol.isSSL());

    // Disable certificate settings when running 64-bit
    String ml64  = env.isML64bit();
    boolean isML64 = ml64 != null ? ml64.equalsIgnoreCase("true") : false;

    // The 64-bit flag disables the certificate chain after every other rule has run, so it always
    // wins.
    if (isML64)
    {
      disableHasCertificate();
    }

    // Under ACS, the names are read from the keystore file already in location, without opening a
    // file chooser.
    if (BaseEnvironment.isAcsPackage())
       updateCertificateInformation(false);
  }

  /**
     Sets up the relationship between the passed in datachoice and
     ourselves and listens for its changes.
     @param dcProtocol The protocol choice instance used by this
     panel.
  */
  void setDataChoiceProtocol (DataChoiceProtocol dcProtocol)
  {
    this.dcProtocol = dcProtocol;

    // Add the listener
    if (dcProtocol != null)
    {
      // Protocol changes then arrive in the first branch of propertyChange.
      dcProtocol.addPropertyChangeListener(this);
    }
  }

	@Override
  public void focusLost(FocusEvent ev)
  {
  }

	/**
	* Method fillPromptChoice
	* Based on the certSource up front; let's spice up the list
 	*/
	private void fillPromptChoice(String cs)
	{
	      // Saves the current prompt value, rebuilds the options for source cs, and then restores
	      // the value.
	      String saveval = promptChoice.getValue();
	      Properties promptOptions = new Properties();
	      promptOptions.put("KEY_SSL_PROMPT_EACH_CONNECT", "SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT");
	      promptOptions.put("KEY_SSL_PROMPT_FIRST_CONNECT", "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT");

      	// Two options are always present. CSP adds "only once" and "do not prompt". URL with local
      	// save adds "only once" and "first certificate". URL without local save adds only "first
      	// certificate". Any other value keeps just the two.
      	if (cs.equals("SESSION_SSL_CERTIFICATE_IN_CSP"))
      	{
			promptOptions.put("KEY_SSL_PROMPT_ONLY_ONCE", "SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE");
			promptOptions.put("KEY_SSL_DO_NOT_PROMPT", "SESSION_SSL_CERTIFICATE_DO_NOT_PROMPT");
      	}
		else if (cs.equals("SESSION_SSL_CERTIFICATE_IN_URL") && env.isLocalSave())
		{
			promptOptions.put("KEY_SSL_PROMPT_ONLY_ONCE", "SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE");
			promptOptions.put("KEY_SSL_PROMPT_FIRST_CERTIFICATE", "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CERTIFICATE");
		}
		else if (cs.equals("SESSION_SSL_CERTIFICATE_IN_URL"))
		{
			promptOptions.put("KEY_SSL_PROMPT_FIRST_CERTIFICATE", "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CERTIFICATE");
		}

	      promptChoice.loadList(promptOptions);
	      promptChoice.setValue(saveval);
	}

   /**
    * Places the dialog's preferred size at screen center; for example, a 1920x1080 screen and a
    * 400x300 dialog give the location (760, 390).
    */
   private void centerDlgOnScreen(HDialog d)
   {
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension wdim = d.getPreferredSize();
        Point p = new Point(dim.width/2 - wdim.width/2, dim.height/2 - wdim.height/2);
        d.setLocation(p);
   }

   /**
    * ACS path: finds the config dialog ancestor as the owner, picks or validates the keystore
    * file, and reloads certName with the private certificate names the file yields. All errors are
    * logged, not thrown.
    */
   private void updateCertificateInformation(boolean selectedFile)
   {
       try
       {
          // If no ConfigDialog ancestor exists, the loop ends with ptr null, and null is passed as
          // the owner.
          Container ptr = getParent();
          while (ptr != null)
          {
             if (ptr instanceof ConfigDialog)
             {
                LogUtility.logConfig("Found ConfigDialog parent");
                break;
             }

             ptr = ptr.getParent();
          }

          File file = null;
          if (selectedFile)
          {
            File def = null;
            String value = location.getValue();
            // An empty location gives the chooser no start folder; an existing file path such as
            // certs/client.p12 starts it in certs.
            if (value.length() > 0)
            {
                def = new File(value);
                if (def.exists() && def.isFile())
	       	    	def = def.getParentFile();
            }
            file = CommonDialogs.selectCertificateFile(ptr, def);
            if (file != null)
               location.setValue(file.getAbsolutePath());
          }
          else
          {
            String value = location.getValue();
            file = new File(value);
            // Without a chooser, an empty or nonexistent location stops the update and leaves the
            // list unchanged.
            if (value.length()<=0 || !file.exists())
            {
               LogUtility.logConfig("Invalid keystore file: "+value);
               return;
            }
          }

          // The password is taken from the Terminal section, falling back to HostPrintTerminal
          // when that one is empty; the certificate name below uses the same order.
          String password = config.getProperty("Terminal", "SSLCertificatePassword", "");
          if (password.length() == 0)
          {
              password = config.getProperty("HostPrintTerminal", "SSLCertificatePassword", "");
          }

          Vector names = AcsSSL.getPrivateCertificateNames(ptr, file, password, config);
          // With names found, the list is "any certificate" plus each name and certName is enabled
          // unless locked; otherwise it shows only "no certificates found" and is disabled.
          if (names.size() > 0)
          {
              Properties temp = new Properties();
              temp.put("KEY_SSL_ANY_CERT", "");
              for (int i=0; i<names.size(); i++)
              {
                 String name = (String)names.elementAt(i);
                 temp.put(name, name);
              }

              certName.setEnabledIfNotLocked(true);
              certName.loadList(temp);

              // Get the current name
              String current = config.getProperty("Terminal", "SSLCertificateName", "");
              if (current.length() == 0)
                 current = config.getProperty("HostPrintTerminal", "SSLCertificateName", "");

              if (current.length() > 0)
                 certName.setValue(current);

              LogUtility.logConfig("Success");
              return;
          }
          else
          {
              Properties temp = new Properties();
              temp.put("KEY_SSL_NO_CERTS_FOUND", env.getMessage("hod", "KEY_SSL_NO_CERTS_FOUND"));
              certName.setEnabledIfNotLocked(false);
              certName.loadList(temp);
              return;
          }
       }
       catch(Throwable t)
       {
          LogUtility.logSevere(t);
       }
   }
}
