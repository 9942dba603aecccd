/*
 * Builds a dialog where the user chooses the client certificate for SSL. The certificate is either
 * a file located by URL or path and opened with a password, or a certificate picked by name from a
 * crypto store whose module and label are set in a separate setup dialog. init reads the current
 * settings from the issuer, builds the form and a panel describing the certificate last sent, and
 * registers listeners only at the end. Item and text events re-enable controls through
 * updateControls, hasCertificateInput and isCertificateSelected. OK, or Enter in a text field,
 * writes the choices back through saveSettings; Cancel or closing the window only hides the
 * dialog, and callers then read the outcome with getAction.
 */
package com.ibm.eNetwork.HOD.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HPasswordField;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.security.intf.HODSSLCertIntf;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ibm.eNetwork.security.intf.HODSSLTokenIntf;
import com.ibm.eNetwork.security.ssl.HODSSLImpl;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;

/**
 * Serves as its own listener for buttons, checkboxes, text fields, keys and window events; every
 * handler dispatches on the event source, so adding a control means registering it in init and
 * adding a branch to the matching handler.
 */
public class HODSSLReqTokenImplCC
    extends HDialog
    implements WindowListener, ActionListener, KeyListener,
	       TextListener, HODSSLReqTokenSCLIntf, ItemListener,
               HelpSource, HODSSLReqTokenImplCCIntf
{
    // Instance data
    private Frame parentFrame;
    /**
     * Held as the concrete implementation: both constructors cast the passed interface, so an
     * issuer of any other class fails there.
     */
    private HODSSLImpl issuer;
    /**
     * Taken from the issuer in init and may be null; saveSettings then updates only the issuer,
     * and viewCertificate falls back to config properties for crypto settings.
     */
    private HODSSLTokenIntf tokenIntf;
    private Environment environment;
    private LabelPanel    configPanel;
    private HPanel        buttonPanel;
    private LabelPanel    sentPanel;
    private HButton       okButton;
    private HButton       cancelButton;
    private HButton       helpButton;

    private GridBagLayout gridBagLayout;
    private GridBagConstraints constraints;
    private HLabel sourceLabel;
    private HCheckboxGroup sourceGroup;
    private HCheckbox sessionUrlCheckbox;
    private HLabel urlLabel;
    private HTextField urlField;
    private HButton browseButton;
    private HLabel passwordLabel;
    private HPasswordField passwordField;
    private HButton viewUrlButton;
    private HButton viewChoiceButton;
    private HCheckbox cspCheckbox;
    private HLabel nameLabel;
    private HChoice certChoice;
    private Insets noInsets;
    private HFileDialog fileDialog;
    private HLabel spacerLabel1;
    private HLabel spacerLabel2;
    /**
     * Set only when the user changes certChoice; saveSettings writes the certificate name only
     * when this is true, so an untouched list leaves the configured name unchanged.
     */
    private boolean b_nameChanged = false;

/*
 * Outer certificate panel
 */
    private HLabel 	 fieldLabel;
    private HLabel 	 valueLabel;
    private HChoice 	 certInfoChoice;
    private HTextField 	 valueField;
    private HButton      pkcs11Button;
    /**
     * Values for valueField, indexed in the same order as the entries of certInfoChoice; only the
     * first eleven slots are filled.
     */
    private String []	 certInfoValues;

    /**
     * When non-null (second constructor) shown in urlField instead of the issuer's configured URL.
     */
    private String configuredUrl = null;
    private String enabledText = null;
    private String preselectedName = null;
    /**
     * True when the environment's hide-certificate-source setting equals "true" in any letter
     * case; urlField then masks its text and is locked.
     */
    private boolean certSourceHidden = false;
    /**
     * Source of the crypto module, label and password in the "Terminal" section when no token
     * exists, and passed on to the PKCS#11 setup dialog; stays null unless setConfig is called.
     */
    private Config config = null;

    /**
     * Values that buttonAction takes and getAction returns.
     */
    public final static int NONE_PRESSED     = 0;
    public final static int OK_PRESSED       = 1;
    public final static int CANCEL_PRESSED   = 2;

    private boolean onLinux = false;

    //Crypto module locals
    private String placeholderText = "";
    private String cryptoModule = "";
    private String cryptoLabel  = "";
    private String extraText    = "";
			
    /**
     * Starts at NONE_PRESSED and is set by OK, Cancel, Enter in a text field or closing the
     * window.
     */
    protected int buttonAction = NONE_PRESSED;

    /**
     * Only one listener is kept; addHelpListener replaces an earlier one.
     */
    private HelpListener helpListener;
    /**
     * The constructor
     */
    public HODSSLReqTokenImplCC(Frame parentFrame, HODSSLIntf issuer,
				String title, 
				Environment environment)
    {
	super(parentFrame, true);
	
	// Shift from interfaces to implementations
	this.parentFrame = parentFrame;
	this.issuer = (HODSSLImpl) issuer;
	this.environment = environment;
        this.addHelpListener(environment);
	// init dereferences issuer and environment, so both must be assigned before it runs.
	init();
    }

    /**
     * The constructor
     */
    public HODSSLReqTokenImplCC(Frame parentFrame, HODSSLIntf issuer,
				String title,
				Environment environment,
				String newUrl,
                                String newCertName)
    {
	super(parentFrame, true);

	// Shift from interfaces to implementations
	this.parentFrame = parentFrame;
	this.issuer = (HODSSLImpl) issuer;
	this.environment = environment;
        this.addHelpListener(environment);

	// Overrides applied in init: the URL replaces the issuer's configured URL in urlField, and the
	// name is passed to certChoice.select.
	configuredUrl = newUrl;
        preselectedName = newCertName;
	
	init();
    }

    /**
     * Builds the dialog in a fixed order: read settings, lay out the configuration rows, the
     * buttons and the sent-certificate panel, pack, then add listeners. Listeners come last so the
     * setText and select calls made while filling in values fire no handlers; for example the
     * preselection cannot set b_nameChanged.
     */
    public void init()
    {
        String hideSrc = environment.getHideCertSource();
        if ((hideSrc != null) && hideSrc.equalsIgnoreCase("true")) {
            certSourceHidden = true;
        }

        if (BaseEnvironment.isLinux()) {
            onLinux = true;
        }

        // Certificate last sent to the server; when it is null the sent panel holds only a "no
        // certificate" label.
        HODSSLCertIntf sentCert = null;
	tokenIntf = null;
	if (issuer != null)
	{
	    tokenIntf = issuer.getHODSSLTokenIntf();
	    sentCert = issuer.getLastCertificateSent();
	}
	
        setVisible(false); // Prevent show() or pack() from showing dialog

        // Set window properties
        setTitle(environment.getMessage("hod", "KEY_SSL_CHOOSE_CLIENT_CERTIFICATE"));
        setSize(512, 256);
        // Instantiate the components for this panel
        setLayout(new BorderLayout(10, 10));

        // Layout the dialog panel
        // Layout the configuration panel

        configPanel = new LabelPanel(environment.getMessage("hod","KEY_SSL_CERTIFICATE_CONFIG"));
        add("Center", configPanel);
        // Layout the button panel
        buttonPanel = new HPanel();
        add("South", buttonPanel);
	gridBagLayout = new GridBagLayout();
        constraints = new GridBagConstraints();
        noInsets = new Insets(0,0,0,0);

        // set panel layout
        configPanel.setLayout(gridBagLayout);
        // layout of sourceLabel
        sourceLabel = new HLabel();
        // Grid of configPanel: row 0 heading, row 1 file option, rows 2 and 3 URL and password
        // with browse and view buttons in column 5, row 4 store option with the setup button, row
        // 5 certificate name with its view button.
        constraints.ipady = 8;
	constraints.gridx = 0;
	constraints.gridy = 0;
	constraints.gridwidth = 6;
	constraints.anchor = GridBagConstraints.WEST;
        gridBagLayout.setConstraints(sourceLabel, constraints);
        sourceLabel.setText(environment.getMessage("hod", "KEY_SSL_CERTIFICATE_SOURCE"));
        configPanel.add(sourceLabel);
        // layout of sessionUrlCheckbox
        sourceGroup = new HCheckboxGroup();
        // Both source checkboxes share sourceGroup, so at most one is checked; each starts checked
        // only if the issuer's configured source equals its own source string.
        sessionUrlCheckbox = new HCheckbox (environment.getMessage("hod", "KEY_SSL_PKCS12_OR_PFX_FILE"), sourceGroup, issuer.getConfiguredCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_URL"));
        // A fresh constraints object per component keeps values such as ipady from carrying over
        // to the next component.
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 1;
	constraints.gridwidth = 5;
	constraints.anchor = GridBagConstraints.WEST;
        gridBagLayout.setConstraints(sessionUrlCheckbox, constraints);
        sessionUrlCheckbox.setEnabled(issuer.getAllowCertificateSourceModify());
        configPanel.add(sessionUrlCheckbox);
        // layout of urlLabel
        urlLabel = new HLabel();
        constraints = new GridBagConstraints();
        constraints.ipadx = 10;
	constraints.gridx = 2;
	constraints.gridy = 2;
	constraints.anchor = GridBagConstraints.WEST;
        gridBagLayout.setConstraints(urlLabel, constraints);
        urlLabel.setText(environment.getMessage("hod", "KEY_SSL_CERTIFICATE_URL"));
        urlLabel.setAccessDesc(environment.getMessage("hod", "KEY_SSL_CERTIFICATE_URL_DESC"));
        configPanel.add(urlLabel);
        // layout of urlField
        if (!certSourceHidden)
        {
           urlField = new HTextField();
        }
        else
        {
           // Masking variant: setText keeps the real value in actualText and displays asterisks,
           // while getText returns the real value, so saving, browsing and viewing still use the
           // true path the user cannot see.
           urlField = new HTextField() 
           {
                private String actualText;
                private boolean settingText = false;

                public String getText()
                {
                    if (settingText)
                        return super.getText();
                    else
                        return actualText;
                }

                public void setText(String text)
                {
                    actualText = text;
                    super.setText("*********");
                }

                // While addNotify runs, getText returns the displayed mask, so anything reading
                // the text during peer creation gets the asterisks rather than the stored value.
                public void addNotify()
                {
                    settingText = true;
                    super.addNotify();
                    settingText = false;
                }
           };
        }
        constraints = new GridBagConstraints();
        constraints.gridx = 3;
        constraints.gridy = 2;
	constraints.gridwidth = 2;
	constraints.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(urlField, constraints);
        if (configuredUrl != null) {
            urlField.setText(configuredUrl);
        } else {
            urlField.setText(issuer.getConfiguredCertificateURL());
        }
        // Editable only when the issuer allows URL changes and the file option is checked.
        urlField.setEnabled(issuer.getAllowCertificateURLModify() && sessionUrlCheckbox.getState());
        urlField.addKeyListener(this);
        configPanel.add(urlField);
        // layout of urlLabel association
        urlLabel.createAssociation(urlField);
        // layout of browseButton
        browseButton = new HButton();
        constraints = new GridBagConstraints();
        constraints.insets.left = 5;
        constraints.gridx = 5;
        constraints.gridy = 2;
	constraints.anchor = GridBagConstraints.EAST;
        constraints.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(browseButton, constraints);
        browseButton.setLabel(environment.getMessage("hod", "KEY_SSL_BROWSE"));
        configPanel.add(browseButton);
        // layout of passwordLabel
        passwordLabel = new HLabel();
        constraints = new GridBagConstraints();
        constraints.ipadx = 10;
	constraints.gridx = 2;
	constraints.gridy = 3;
	constraints.anchor = GridBagConstraints.WEST;
        gridBagLayout.setConstraints(passwordLabel, constraints);
        passwordLabel.setText(environment.getMessage("hod", "KEY_SSL_CERTIFICATE_PASSWORD"));
        passwordLabel.setAccessDesc(environment.getMessage("hod", "KEY_SSL_CERTIFICATE_PASSWORD_DESC"));
        configPanel.add(passwordLabel);
        // layout of passwordField
        passwordField = new HPasswordField();
        constraints = new GridBagConstraints();
        constraints.gridx = 3;
        constraints.gridy = 3;
	constraints.gridwidth = 2;
        constraints.ipadx = 50;
	constraints.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(passwordField, constraints);
        passwordField.setEchoChar('*');
        passwordField.setText(issuer.getConfiguredCertificatePassword());
        // Password input belongs to the file source only.
        passwordField.setEnabled(sessionUrlCheckbox.getState());
        passwordField.addKeyListener(this);
        configPanel.add(passwordField);
        // layout of passwordLabel association
        passwordLabel.createAssociation(passwordField);
        // layout of viewUrlButton
        viewUrlButton = new HButton();
        constraints = new GridBagConstraints();
        constraints.insets.left = 5;
        constraints.gridx = 5;
        constraints.gridy = 3;
	constraints.anchor = GridBagConstraints.EAST;
        constraints.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(viewUrlButton, constraints);
        viewUrlButton.setLabel(environment.getMessage("hod", "KEY_SSL_VIEW_CERTIFICATE"));
        // Enabled only when both URL and password hold text; textValueChanged keeps it in step
        // afterward.
        viewUrlButton.setEnabled(hasCertificateInput());
        configPanel.add(viewUrlButton);
        // layout of cspCheckbox
        cspCheckbox = new HCheckbox (environment.getMessage("hod", "KEY_SSL_CERTIFICATE_IN_CSP"), sourceGroup, issuer.getConfiguredCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_CSP")); 

        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 4;
	constraints.gridwidth = 5;
	constraints.anchor = GridBagConstraints.WEST;
        gridBagLayout.setConstraints(cspCheckbox, constraints);
        cspCheckbox.setEnabled(issuer.getAllowCertificateSourceModify());
        configPanel.add(cspCheckbox);
        // layout of pkcs11 button
        pkcs11Button = new HButton();
        constraints = new GridBagConstraints();
        constraints.insets.left = 5;
        constraints.gridx = 5;
        constraints.gridy = 4;
	constraints.gridwidth = 1;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.ipadx = 25;
        gridBagLayout.setConstraints(pkcs11Button, constraints);
        pkcs11Button.setLabel(environment.getMessage("hod", "KEY_SSL_PKCS11_SETUP"));
        pkcs11Button.setAccessDesc(environment.getMessage("hod", "KEY_SSL_PKCS11_SETUP_DESC"));
        // The setup button is usable only while the store source is selected.
        if (!cspCheckbox.getState())
        {
            pkcs11Button.setEnabled(false);
        }
        configPanel.add(pkcs11Button);
        // layout of nameLabel
        nameLabel = new HLabel();
        constraints = new GridBagConstraints();
        constraints.ipadx = 10;
	constraints.gridx = 2;
	constraints.gridy = 5;
	constraints.gridwidth = 1;
        constraints.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(nameLabel, constraints);
        nameLabel.setText(environment.getMessage("hod", "KEY_SSL_CERTIFICATE_NAME"));
        nameLabel.setAccessDesc(environment.getMessage("hod", "KEY_SSL_CERTIFICATE_NAME"));
        configPanel.add(nameLabel);
        // layout of certChoice
        certChoice = new HChoice();
        nameLabel.createAssociation(certChoice);
        constraints = new GridBagConstraints();
        constraints.gridx = 3;
        constraints.gridy = 5;
	constraints.gridwidth = 2;
	constraints.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(certChoice, constraints);
        // Editable only when the issuer allows name changes and the store option is checked.
        certChoice.setEnabled(issuer.getAllowCertificateNameModify() && cspCheckbox.getState());
        // Two placeholder entries, index 0 for any certificate and index 1 for none found;
        // loadCertificateNames later replaces the whole list.
        certChoice.addItem(environment.getMessage("hod", "KEY_SSL_ANY_CERT"));  // 0
        certChoice.addItem(environment.getMessage("hod", "KEY_SSL_NO_CERTS_FOUND")); // 1
        // At this point the name is matched against the two placeholder entries only.
        if (preselectedName != null) {
            certChoice.select(preselectedName);
        }
	certChoice.setPreferredSize(new Dimension(250,15));
	configPanel.add(certChoice);
	// layout of viewChoiceButton
        viewChoiceButton = new HButton();
        constraints = new GridBagConstraints();
        constraints.insets.left = 5;
        constraints.gridx = 5;
        constraints.gridy = 5;
	constraints.gridwidth = 1;
	constraints.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(viewChoiceButton, constraints);
        viewChoiceButton.setLabel(environment.getMessage("hod", "KEY_SSL_VIEW_CERTIFICATE"));
        viewChoiceButton.setEnabled(isCertificateSelected());
        configPanel.add(viewChoiceButton);

        // Spacer labels occupy columns 0 and 1 so the rows below the heading keep their indent.
        spacerLabel1 = new HLabel();
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        gridBagLayout.setConstraints(spacerLabel1, constraints);
        spacerLabel1.setText(" ");
        configPanel.add(spacerLabel1);

        spacerLabel2 = new HLabel();
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 2;
        gridBagLayout.setConstraints(spacerLabel2, constraints);
        spacerLabel2.setText(" ");
        configPanel.add(spacerLabel2);

        // With a hidden source the URL field and browse button are disabled, so the masked path
        // cannot be edited or replaced.
        if (certSourceHidden && !urlField.getText().trim().equals(" ") ) {
           urlField.setEnabled(false);
           browseButton.setEnabled(false);
        } 

        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
        okButton = new HButton(environment.getMessage("hod", "KEY_OK"));
        okButton.setAccessDesc(environment.getMessage("hod", "KEY_OK_DESC"));
        buttonPanel.add(okButton);
        cancelButton = new HButton(environment.getMessage("hod", "KEY_CANCEL"));
        cancelButton.setAccessDesc(environment.getMessage("hod", "KEY_CANCEL_DESC"));
        buttonPanel.add(cancelButton);
        helpButton = new HButton(environment.getMessage("hod", "KEY_HELP"));
        helpButton.setAccessDesc(environment.getMessage("hod", "KEY_HOD_HELP_DESC"));
        buttonPanel.add(helpButton);
        
        // Layout the sent certificate panel
        sentPanel = new LabelPanel(environment.getMessage("hod", "KEY_SSL_CERT_SENT_TO_SERVER"));
        // The same GridBagLayout instance serves both panels; it stores constraints per component.
        sentPanel.setLayout(gridBagLayout);
        add("North", sentPanel);
	
        if (sentCert != null)
        {
	    // Layout the label Field: on cell (0,0)
            fieldLabel = new HLabel(environment.getMessage("hod","KEY_SSL_FIELD"), 2);
	    // The sent panel is a two-by-two grid: captions in row 0, the field chooser and its value
	    // below.
	    layoutComponent(fieldLabel, sentPanel, 0,0,1,1,10.0,10.0,'C','H');
	    
	    // Layout the label Value: on cell (1,0)
	    valueLabel = new HLabel(environment.getMessage("hod","KEY_SSL_VALUE"), 2);
	    layoutComponent(valueLabel, sentPanel, 1,0,1,1,30.0,0.0,'C','H');

	    // Layout the certInfoChoice: on cell (0,1)
	    certInfoChoice = new HChoice();

            // Place info into certInfoValues array and remember the first field that is not null
            certInfoValues = new String[20];
            // certInfoIndex is the next slot to fill; certInfoAdded records the first of the six
            // name fields, name through issuer, whose value is non-null, and stays -1 otherwise.
            int certInfoIndex = 0;
            String tmp;
            int certInfoAdded = -1;

            certInfoChoice.addItem(environment.getMessage("hod", "KEY_SSL_NAME"));
            certInfoValues[certInfoIndex] = sentCert.getName();
            if ((certInfoValues[certInfoIndex]) != null && (certInfoAdded == -1))
                certInfoAdded = certInfoIndex;
            certInfoIndex++;

	    certInfoChoice.addItem(environment.getMessage("hod", "KEY_SSL_ORGAN_UNIT"));
            certInfoValues[certInfoIndex] = sentCert.getOrganizationalUnit ();
            if ((certInfoValues[certInfoIndex]) != null && (certInfoAdded == -1))
                certInfoAdded = certInfoIndex;
            certInfoIndex++;

	    certInfoChoice.addItem(environment.getMessage("hod", "KEY_SSL_ORGAN"));
            certInfoValues[certInfoIndex] = sentCert.getOrganization();
            if ((certInfoValues[certInfoIndex]) != null && (certInfoAdded == -1))
                certInfoAdded = certInfoIndex;
            certInfoIndex++;

	    certInfoChoice.addItem(environment.getMessage("hod", "KEY_SSL_LOCATION"));
            certInfoValues[certInfoIndex] = sentCert.getLocation();
            if ((certInfoValues[certInfoIndex]) != null && (certInfoAdded == -1))
                certInfoAdded = certInfoIndex;
            certInfoIndex++;

	    certInfoChoice.addItem(environment.getMessage("hod", "KEY_SSL_COUNTRY"));
            certInfoValues[certInfoIndex] = sentCert.getCountry();
            if ((certInfoValues[certInfoIndex]) != null && (certInfoAdded == -1))
                certInfoAdded = certInfoIndex;
            certInfoIndex++;

	    certInfoChoice.addItem(environment.getMessage("hod", "KEY_SSL_ISSUER"));
            certInfoValues[certInfoIndex] = sentCert.getIssuer();
            if ((certInfoValues[certInfoIndex]) != null && (certInfoAdded == -1))
                certInfoAdded = certInfoIndex;
            certInfoIndex++;

	    certInfoChoice.addItem(environment.getMessage("hod", "KEY_SSL_FINGER_PRINT"));
            // Fingerprints, key info, validity and serial number are stored but do not count when
            // choosing the initial selection.
            certInfoValues[certInfoIndex++] = sentCert.getFingerPrint();

            certInfoChoice.addItem(environment.getMessage("hod", "KEY_SSL_SHA_FINGER_PRINT"));
            certInfoValues[certInfoIndex++] = sentCert.getSHAFingerPrint();

            certInfoChoice.addItem(environment.getMessage("hod", "KEY_SSL_KEY_INFO"));
            certInfoValues[certInfoIndex++] = sentCert.getKeyInfo ();

	    certInfoChoice.addItem(environment.getMessage("hod", "KEY_SSL_VALIDITY"));
            Date [] dateInit = sentCert.getValidity ();
            DateFormat cDate = DateFormat.getDateInstance();
            // Validity is the formatted first date, plus " - " and the second date when at least
            // two exist; with no dates the value is an empty string.
            tmp = "";
            if (dateInit != null) {
            	tmp = cDate.format(dateInit[0]);
	    	if (dateInit.length >= 2) 
            		tmp = tmp + " - " + cDate.format(dateInit[1]);
            }
            certInfoValues[certInfoIndex++] = tmp;

	    certInfoChoice.addItem(environment.getMessage("hod", "KEY_SSL_SERIAL_NUM"));
            certInfoValues[certInfoIndex++] = sentCert.getSerialNumber();

            // Falls back to the first entry when all six are null; for example a null name with an
            // organizational unit present selects index 1.
            if (certInfoAdded == -1)
                certInfoAdded = 0;
            try {
            	certInfoChoice.select(certInfoAdded);  // Select the first field that has a value
            } catch (IllegalArgumentException myIllegal) 
            {
            }
	    layoutComponent(certInfoChoice, sentPanel, 0,1,1,1,0.0,10.0,'D','H');
	    
	    // Layout the valueField: on cell (1,1)
	    valueField = new HTextField(28);
	    layoutComponent(valueField, sentPanel, 1,1,1,1,0.0,0.0,'D','H');
        }
        else
        {
            // Without a sent certificate, certInfoChoice and valueField stay null; show and the
            // listener registration below check certInfoChoice for this reason.
            layoutComponent(new HLabel(environment.getMessage("hod", "KEY_SSL_NO_CERT_SENT_TO_SERVER")), 
                            sentPanel, 
                            1, 
                            1, 
                            1, 
                            1, 
                            0.0, 
                            0.0, 
                            'C',
                            'H');
        }

        // Sizes the dialog to its content, replacing the provisional 512 by 256 size set earlier.
        pack();
	setSize(getPreferredSize());

        // Register listeners
        browseButton.addActionListener(this);
        viewUrlButton.addActionListener(this);
        viewChoiceButton.addActionListener(this);
        pkcs11Button.addActionListener(this);
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);
        sessionUrlCheckbox.addItemListener(this);
        cspCheckbox.addItemListener(this);
        certChoice.addItemListener(this);
        // Registered only when the sent-certificate chooser exists.
        if (certInfoChoice != null)
            certInfoChoice.addItemListener(this);
        urlField.addTextListener(this);
        passwordField.addTextListener(this);
        addWindowListener(this);
    }

    /**
     * Set up the dialog size and position
     */
    public void show() {
        // Refreshes valueField from the current selection each time the dialog is shown.
        if (certInfoChoice != null) 
            updateInsetsFromChoice();
        // Centres over the parent's bounds and clamps to non-negative coordinates; a parent at x
        // 100 and 800 wide with a dialog 512 wide gives x = 100 + 144 = 244.
        Rectangle bounds = getParent().getBounds();
        Dimension size = this.getSize();
        // Locate the dialog within the frame
        int x = bounds.x + (bounds.width - size.width) / 2;
        int y = bounds.y + (bounds.height - size.height) / 2;
        // Make sure the dialog is not outside the screen's bounds
        if (x < 0) {
            x = 0;
        }
        if (y < 0) {
            y = 0;
        }
        setLocation(x, y);
        super.show();
    }

    
    /**
     * setter for config
     */
    public void setConfig(Config config)
    {
	this.config = config;
    }

    /**
     * The two view buttons share one handler because viewCertificate reads the checked source
     * itself.
     */
    public void actionPerformed(ActionEvent evt) {
        Object object = evt.getSource();
        if (object == okButton)
        {
            buttonAction = OK_PRESSED;
            saveSettings();
        }
        else if (object == cancelButton)
        {
            buttonAction = CANCEL_PRESSED;
            hideDialog();
        }
        else if (object == helpButton)
            requestHelp();
        else if (object == browseButton)
            browseForCertificate();
        else if (object == viewUrlButton)
        {
            viewCertificate();
        }
        else if (object == viewChoiceButton)
        {   
            viewCertificate();
        }
        else if (object == pkcs11Button)
        {
	        chooseCryptoToken();
        }
        else
        {
            // if object is a textField then save the data entered 
            // in the same way as the okButton
            buttonAction = OK_PRESSED;
            saveSettings();
        }
    }

    /**
     * Returns the last value stored in buttonAction, to be read once the dialog is hidden.
     */
    public int getAction()
    {
        return buttonAction;
    }

    public void itemStateChanged(ItemEvent itemEvent)
    {
        Object source = itemEvent.getSource();
        // Either source checkbox switches the controls between file and store mode; only the
        // checkbox that raised the event decides the mode passed on.
        if (source == sessionUrlCheckbox)
            updateControls(true);
        else if (source == cspCheckbox)
            updateControls(false);
        else if (source == certChoice)
        {
            // Marks the name as user-chosen so saveSettings writes it.
            b_nameChanged = true;
            viewChoiceButton.setEnabled(isCertificateSelected());
        }
        else if (source == certInfoChoice)
            updateInsetsFromChoice();
    }
    
    /**
     * Copies the value for the chosen field into valueField; the range check skips a negative
     * index when nothing is selected.
     */
    private void updateInsetsFromChoice() {
        int i = certInfoChoice.getSelectedIndex();
        if ( i >= 0 && (i < certInfoValues.length)){
            valueField.setText (certInfoValues[i]); 
            valueField.invalidate();
            valueField.validate();
        }
    }
    
    /**
     * Reads and trims URL, password and selected name, and maps the "any certificate" entry to an
     * empty name. Source, URL and password go to the token, if one exists, and to the issuer; the
     * name goes only when the user changed the list. The store source always closes the dialog,
     * while the file source closes it only when toUrl accepts the path and password.
     */
    private void saveSettings()
    {
        boolean isFile = sessionUrlCheckbox.getState();
        String isFileString = isFile ? "SESSION_SSL_CERTIFICATE_IN_URL" : "SESSION_SSL_CERTIFICATE_IN_CSP";
        String _certURL = urlField.getText();
        String _certPassword = passwordField.getText();
        String _selectedItem = certChoice.getHSelectedItem();
	String _certName;
	if (_selectedItem != null) 
	    _certName = _selectedItem.trim(); 
	else _certName = "";

        if (_certURL != null) _certURL=_certURL.trim();
        if (_certPassword != null) _certPassword=_certPassword.trim();
	if (_certName.equals(environment.getMessage("hod", "KEY_SSL_ANY_CERT"))) // see if any cert is select for cert list
	    _certName = "";
	
        if (issuer != null) {
	    if (tokenIntf != null) {
		tokenIntf.setCertificateSource(isFileString);
		tokenIntf.setCertificateURL(_certURL);
		tokenIntf.setCertificatePassword(_certPassword);
                if (b_nameChanged)
                    tokenIntf.setCertificateName(_certName);
            }
            issuer.setConfiguredCertificateSource(isFileString);
            issuer.setConfiguredCertificateURL(_certURL);
            issuer.setConfiguredCertificatePassword(_certPassword);
            if (b_nameChanged)
                issuer.setConfiguredCertificateName(_certName);
        }
        // For the file source a rejected path or password leaves the dialog open; toUrl has
        // already shown the message.
        if (isFile) {
// Check to see if the new url is correct: if not exit
	    if ((toUrl(_certURL,_certPassword)) != null)
            	setVisible(false);
        } else {
	    setVisible(false);
	}
    }

    private void hideDialog()
    {
        setVisible(false);
    }

    private void requestHelp() {
        fireHelpEvent();
    }
    
    /**
     * Displays a file dialog used to browse for the certificate file.
     *
     */
    private void browseForCertificate() {
        // Create dialog
        fileDialog = new HFileDialog(parentFrame);
        fileDialog.setMode(FileDialog.LOAD);
        fileDialog.setTitle(environment.getMessage("filex", "KEY_FILE_OPEN"));
        // Display dialog

        File hf = new File (urlField.getText());
        // Starts the file dialog on the current field value split into directory and file name;
        // "/certs/me.p12" gives "/certs" and "me.p12".
        String showFile = hf.getName();
        String showDir = hf.getParent();

        fileDialog.setFile(showFile);
        fileDialog.setDirectory(showDir);
	fileDialog.show();
	    
        String dirName = fileDialog.getDirectory();
        String fileName = fileDialog.getFile();
        
        // A cancelled dialog yields null names; the field is replaced only when a file name came
        // back, joining directory and file name as returned.
        if (dirName == null) {
            dirName = "";
        }
        if (fileName == null) {
            fileName = "";
        }
        if (!fileName.equals("")) {
	    urlField.setText(dirName + fileName);
            viewUrlButton.setEnabled(hasCertificateInput());
        }
    }

    /**
     * Shows the SSL Certificate dialog box from where we can view certificate information
     *
     */
    private void viewCertificate() {
        boolean isFile = sessionUrlCheckbox.getState();
        String isFileString = isFile ? "SESSION_SSL_CERTIFICATE_IN_URL" : "SESSION_SSL_CERTIFICATE_IN_CSP";
        String _certURL = urlField.getText();
        String _certPassword = passwordField.getText();
        String _selectedItem = certChoice.getHSelectedItem();
        String certModule = "", certLabel = "", certPwd = "";

        // URL and password are trimmed the same way saveSettings does, so viewing uses the values
        // that saving would store.
        if (_certURL != null) _certURL=_certURL.trim();
        if (_certPassword != null) _certPassword=_certPassword.trim();
        
        String _certName;
	if (_selectedItem != null) 
	    _certName = _selectedItem.trim(); 
	else _certName = "";

	if (_certName.equals(environment.getMessage("hod", "KEY_SSL_ANY_CERT"))) // see if any cert is select for cert list
	    _certName = "";

        HODSSLTokenIntf viewToken;
	try {  // Attempt to create special instance of HODSSLTokenImpl
	    // Creates a separate token through reflection and fills it from the form, so viewing does
	    // not change the issuer's token; when the class cannot be instantiated a message box
	    // reports it and nothing more happens.
	    viewToken = (HODSSLTokenIntf)(Class.forName("com.ibm.eNetwork.security.ssl.HODSSLTokenImpl").newInstance());
	} catch (Exception myException)    // Not created so no view
	{
	    System.out.println("com.ibm.eNetwork.security.ssl.HODSSLTokenImpl not created," + myException.toString());
	    new  HODSSLReqTokenImplMB("com.ibm.eNetwork.security.ssl.HODSSLTokenImpl instance not created.", parentFrame, environment).show();
	    return;
	}
            
	viewToken.setCertificateProvided(true);
	viewToken.setCertificateSource(isFileString);
        viewToken.setCertificateURL(_certURL);
        viewToken.setCertificatePassword(_certPassword);
	viewToken.setCertificateName(_certName);
        
        // Crypto module, label and password come from the issuer's token, otherwise from the
        // "Terminal" section of config; with neither they stay empty strings.
        if (tokenIntf != null) {
	    certModule = tokenIntf.getCryptoModule();
	    certLabel = tokenIntf.getCryptoLabel();
	    certPwd = tokenIntf.getCryptoPwd();
        } else {
            if (config != null) {
                certModule = config.getProperty("Terminal", "SSLCRYPTOMODULE");
                certLabel = config.getProperty("Terminal", "SSLCRYPTOLABEL");
                certPwd   = config.getProperty("Terminal", "SSLCRYPTOPWD");
            } 
        }

	    viewToken.setCryptoModule(certModule);
	    viewToken.setCryptoLabel(certLabel);
	    viewToken.setCryptoPwd(certPwd);


	try {
	    // Loading the private certificate runs under a wait cursor; each exit path restores the
	    // normal cursor before showing any message.
	    AWTUtil.setWaitCursor(this);
	    viewToken.getPrivateCertificate();
	    AWTUtil.setReadyCursor(this);
	}
        catch (ECLErr eclErr)
        {
	    AWTUtil.setReadyCursor(this);
	    String msg = eclErr.GetMsgText();
	    // Without message text a code is built from the error number padded to four digits: 7
	    // gives "ECL0007", 42 gives "ECL0042", 350 gives "ECL0350".
	    if (msg == null || msg.equals("")) {
	    	if ((eclErr.GetMsgNumber() < 10))
                    msg = "ECL000" + eclErr.GetMsgNumber();
	    	else {
                   if ((eclErr.GetMsgNumber() < 100))
                    	msg = "ECL00" + eclErr.GetMsgNumber();
		   else {
                        if ((eclErr.GetMsgNumber() < 1000))
		    		msg = "ECL0" + eclErr.GetMsgNumber();
			else 
		    		msg = "ECL00" + eclErr.GetMsgNumber();
		   }
	    	}
	    }
	    new  HODSSLReqTokenImplMB(msg, parentFrame, environment).show();
	    return;
	}
        catch (java.lang.Throwable th)
        {
	    AWTUtil.setReadyCursor(this);
            // Any other failure is reported through message ECL0036 with the throwable's text.
            String str = environment.getMessage("hod", "ECL0036", th.toString(), "-1");
	    new  HODSSLReqTokenImplMB(str, parentFrame, environment).show();
	    return;
	}
        
	// The details dialog gets the loaded token and this dialog as settings listener, so
	// tokenSettingsChanged can refill URL and password; afterward both view buttons are
	// re-evaluated.
	HODSSLReqTokenImplSI myTokenDialog = new HODSSLReqTokenImplSI(5, 
                                                                      0, 
                                                                      parentFrame, 
                                                                      null,
                                                                      viewToken,
                                                                      environment);
        myTokenDialog.addSettingsChangeListeners(this);
        myTokenDialog.show();
        viewUrlButton.setEnabled(hasCertificateInput());
        viewChoiceButton.setEnabled(isCertificateSelected());
    }
	

    /**
     * Gives the configuration dialog to user to give the cryptoModule and cryptoLabel 
     * to query pkcs II device interface
     */
    private void chooseCryptoToken()
    {
        // Prefills the setup dialog with the module and label of the issuer's token when they are
        // non-empty; only when the dialog reports action 1 are the new values kept and the
        // certificate list reloaded.
        HODSSLPKCS11SetupDialog m = new HODSSLPKCS11SetupDialog(parentFrame, issuer, environment, config);
        cryptoModule =  issuer.getHODSSLTokenIntf().getCryptoModule();
        cryptoLabel =  issuer.getHODSSLTokenIntf().getCryptoLabel();

        if ((cryptoModule != null) && !cryptoModule.equals(""))
        	m.setModule(cryptoModule);
        if ((cryptoLabel != null) && !cryptoLabel.equals(""))
        	m.setLabel(cryptoLabel);
        centerDialog(m);
        m.show();
        if (m.getAction() == 1)
        {
            cryptoModule = m.getModule();
            cryptoLabel = m.getLabel();
        
            loadCertificateNames();
        }
    }

    /**
     * 
     * @return a URL if <code>path</code> is sensible.
     */
    private URL toUrl(String path, String passwd) {
        Object myObject = null;
        URL url = null;

        // An empty path or password shows a message and returns null, which keeps the dialog open
        // in saveSettings.
        if (path.equals("") || passwd.equals("")) 	// Both path and password are needed
        {
            new HODSSLReqTokenImplMB (
                    environment.getMessage("hod", 
                    "KEY_SSL_NEED_BOTH_LOC_N_PWD"), 
                    parentFrame, 
                    environment).show ();
            return null;
        }

        // A string without a known protocol, such as "/home/u/me.p12" or "C:\certs\me.p12", fails
        // as a URL and is retried as a file URL with the whole string as its file part.
        try {
            url = new URL(path);
        }
        catch (MalformedURLException malform) {
            try {
            	url = new URL("file", "", path);
            }
            catch (MalformedURLException filurl) 
            {
                new HODSSLReqTokenImplMB (
                        environment.getMessage("hod", 
			"KEY_SSL_CERTIFICATE_NOT_FOUND"), 
                        parentFrame,
                        environment).show();
                return null;
            }
        }
        return url;
    }

    /**
     * @return true if there is some text in <code>urlField</code> and password
     * text in <code>passwordField</code>.
     */
    private boolean hasCertificateInput() 
    {
	// Needs text in both fields; a URL containing an asterisk counts as no input.
	String ufield = urlField.getText().trim();
        return (ufield != null) && !ufield.equals("") && (ufield.indexOf("*") == -1) && (passwordField.getText() != null) && !passwordField.getText().equals("");
    }

    /**
     * A valid certificate is selected in <code>certChoice</code> list.
     */
    private boolean isCertificateSelected()
    {
        // True only for a real certificate name; a null selection and either placeholder entry
        // give false, which keeps the view button disabled.
        String selection = certChoice.getHSelectedItem();
        String noCerts = environment.getMessage("hod", "KEY_SSL_NO_CERTS_FOUND");
        String anyCert = environment.getMessage("hod", "KEY_SSL_ANY_CERT");
	
        if (selection == null) selection = "";
        
        return !selection.equals(anyCert) && !selection.equals(noCerts);
    }

    /**
     * Updates the final status of all controls on this dialog.
     * @param useCertificateFile (<code>boolean</code>), true if the certificate is
     * file based, false if the certificate is from the PKCS
     */
    private void updateControls(boolean useCertificateFile) {
        
        // Unless the source is hidden, the URL field and browse button follow the file option and
        // the issuer's URL modify permission.
        if (!certSourceHidden || (urlField.getText().trim() == null) || 
                                 (urlField.getText().trim() == " ")) {
            urlField.setEnabled(useCertificateFile && issuer.getAllowCertificateURLModify());
            browseButton.setEnabled(useCertificateFile && issuer.getAllowCertificateURLModify());
        }
        sourceLabel.setEnabled(true);
        sessionUrlCheckbox.setEnabled(issuer.getAllowCertificateSourceModify());
        urlLabel.setEnabled(useCertificateFile);
        passwordLabel.setEnabled(useCertificateFile);
        passwordField.setEnabled(useCertificateFile);
        viewUrlButton.setEnabled(hasCertificateInput());

	// The store option is enabled exactly when the file option is, both following the issuer's
	// source modify permission.
	cspCheckbox.setEnabled(sessionUrlCheckbox.isEnabled());
        nameLabel.setEnabled(!useCertificateFile);
        certChoice.setEnabled(!useCertificateFile && issuer.getAllowCertificateNameModify());
        pkcs11Button.setEnabled(!useCertificateFile);
	// When the store becomes active: on Linux names load only if a crypto module and password are
	// configured, otherwise the setup dialog opens first; on Windows names load directly; on other
	// platforms the list stays as it is.
	if (certChoice.isEnabled() && cspCheckbox.getState()) {
            if (BaseEnvironment.isLinux()){
		if (!(issuer.getConfiguredCryptoModule().equals("")) && !(issuer.getConfiguredCryptoPwd().equals("")))
		    loadCertificateNames();
		else chooseCryptoToken();
	    }
            if (BaseEnvironment.isWindows())
            	loadCertificateNames();
	}
        // The name view button works only in store mode with a real name selected.
        viewChoiceButton.setEnabled(!useCertificateFile && isCertificateSelected());
    }

    
    /**
     * On opening, Windows with the store source loads names, then the controls are set from the
     * checked source.
     */
    public void windowOpened(WindowEvent evt) {
        boolean useCertificateFile = sessionUrlCheckbox.getState();
        if (BaseEnvironment.isWindows() && !useCertificateFile) {   
            loadCertificateNames();
        }
        updateControls(sessionUrlCheckbox.getState());
    }

    /**
     * Closing the window counts as Cancel.
     */
    public void windowClosing(WindowEvent evt) {
        buttonAction = CANCEL_PRESSED;
        hideDialog();
    }

    public void windowClosed(WindowEvent evt) {
    }

    public void windowIconified(WindowEvent evt) {
    }

    public void windowDeiconified(WindowEvent evt) {
    }

    public void windowActivated(WindowEvent evt) {
    }

    public void windowDeactivated(WindowEvent evt) {
    }
    
    public void keyTyped(KeyEvent evt) {
    }
    
    /**
     * Enter in the URL or password field becomes an action event from that field, which
     * actionPerformed treats as OK.
     */
    public void keyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            actionPerformed(new ActionEvent(evt.getSource(), ActionEvent.ACTION_PERFORMED, ""));
        }
    }
    
    public void keyReleased(KeyEvent evt) {
    }

    public void addHelpListener(HelpListener listener)
    {
        helpListener = listener;
    }

    public void removeHelpListener(HelpListener listener)
    {
        // Clears the listener only when the same one is passed; any other listener leaves it in
        // place.
        if( helpListener == listener )
            helpListener = null;
    }

    /**
     * Sends help context 0 to the registered listener, if any.
     */
    public void fireHelpEvent()
    {
        if( helpListener != null ) {
            helpListener.helpRequest(new HelpEvent(this, this.getHelpContext()));
        }
        else
            return;
    }

    public int getHelpContext()
    {
        return 0;
    }

    /**
     * Re-evaluated on every edit of the URL or password so the view button follows the input.
     */
    public void textValueChanged(TextEvent evt) {
        viewUrlButton.setEnabled(hasCertificateInput());
    }

    /**
     * Called by the details dialog; in hidden mode setText stores the new URL and still shows only
     * the mask.
     */
    public void tokenSettingsChanged(HODSSLTokenIntf newTokenInfo) {
        urlField.setText(newTokenInfo.getCertificateURL());
        urlField.invalidate();
        urlField.validate();
        passwordField.setText(newTokenInfo.getCertificatePassword());
        passwordField.invalidate();
        passwordField.validate();
    }

    /**
     * Rebuilds certChoice from the issuer's private certificate names. With names, index 0 is "any
     * certificate" and names follow; the first name matching the configured certificate is listed
     * under the configured name and selected. Names A, B, C with configured X matching B give Any,
     * A, X, C with index 2 selected; with no match X is appended and index 4 selected, or index 0
     * when no name is configured.
     */
    private void loadCertificateNames()
    {
	int currentIndex = -1;
	String issuerName = issuer.getConfiguredCertificateName();
        HODSSLCertIntf myCertificate = null;
	String names [] = issuer.getPrivateCertNames();
        int counter = 0;
        int found = 0;
        certChoice.removeAll();
        
        if ((names != null) && (names.length > 0))
        {
            if ((issuerName != null && !issuerName.equals("")) && (myCertificate == null)) {
                try {	// Place issuerName first if we can find it
                    // A lookup error leaves myCertificate null, so no entry is replaced and the
                    // configured name is appended instead.
                    myCertificate = issuer.getNamedCertificate(issuerName);
                }
                catch (ECLErr ecle) {
                }
            }
                
            // put first item no matter what
            certChoice.addItem(environment.getMessage("hod", "KEY_SSL_ANY_CERT"));
            for (counter = 0; counter < names.length; counter++)
            {
                if (myCertificate != null) {
		    if (found == 0 && myCertificate.matches(names[counter])) {
                    	found = 1;
                    	currentIndex = counter + 1;
		    	if ((issuerName != null) && !issuerName.equals(""))
		    		certChoice.addItem(issuerName);
		    	else certChoice.addItem(names[counter]);
		    }else {
               	    	certChoice.addItem(names[counter]);
		    }
		} else {
               	    certChoice.addItem(names[counter]);
		}
            }
            // If no match found by now, add a new item if not null
            if (currentIndex == -1) {
		if ((issuerName != null) && !issuerName.equals("")) {
           	    certChoice.addItem(issuerName);
		    currentIndex = names.length + 1;
		} else currentIndex = 0;
	    }
        }
        else
        {
            // With no names, index 0 is the "none found" entry; a configured name follows at index
            // 1 and is selected.
            certChoice.addItem(environment.getMessage("hod", "KEY_SSL_NO_CERTS_FOUND"));        
	    if ((issuerName != null) && !issuerName.equals("")) {
           	certChoice.addItem(issuerName);
		currentIndex = 1;
	    } else currentIndex = 0;
        }
	// An IllegalArgumentException from select is ignored, leaving the list's own selection.
	try {
            certChoice.select(currentIndex);  // Select the configured certificate, if any
	} catch (IllegalArgumentException eIAE) 
	{
	}
	viewChoiceButton.setEnabled(isCertificateSelected());
    }

    /**
     *  This method will display the label in the correct location within the panel using the
     *  current grid bag constraints.
     */
    private void layoutComponent( 
                                  Component  component, 
                                  Container  container, 
                                  int        gridx, 
                                  int        gridy, 
                                  int        gridwidth, 
                                  int        gridheight, 
                                  double     weightx, 
                                  double     weighty, 
                                  char       anchorind, 
                                  char       fillind)
    {
        // Writes into the shared constraints field and hands it to the layout, which keeps a copy
        // per component; each call sets position, span, weights, anchor, fill and insets, and
        // other fields keep their last values.
        constraints.gridx = gridx;
        constraints.gridy = gridy;
        constraints.gridwidth = gridwidth;
        constraints.gridheight = gridheight;
        constraints.weightx = weightx;
        constraints.weighty = weighty;
        // Convert the anchor from char to GridBagConstraints static
    
        if ( anchorind == 'W' ) 
        {
            constraints.anchor = GridBagConstraints.WEST;
        } else if ( anchorind == 'E' ) {
            constraints.anchor = GridBagConstraints.EAST;
        } else if ( anchorind == 'C' ) {
            constraints.anchor = GridBagConstraints.SOUTHWEST;
        } else if ( anchorind == 'D' ) {
            constraints.anchor = GridBagConstraints.NORTHWEST;
        } else {
            constraints.anchor = GridBagConstraints.WEST;
        }
        // Convert the fill indicator from a char to the GridBagConstraints static
        if ( fillind == 'N' ) {
            constraints.fill = GridBagConstraints.NONE;
        } else if (fillind == 'H' ) {
            constraints.fill = GridBagConstraints.HORIZONTAL;
        } else {
            constraints.fill = GridBagConstraints.HORIZONTAL;
            // Default to horizontal fill
        }
        constraints.insets = noInsets;
        gridBagLayout.setConstraints(component, constraints);
        container.add(component);
    }

    private void centerDialog(HDialog dialog) {
        // Center the dialog on the screen.
        Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dlgSize = dialog.getPreferredSize();
        dialog.setLocation(new Point(scrSize.width/2-dlgSize.width/2,
                            scrSize.height/2-dlgSize.height/2));
    }

    /*
     * Returns the HDialogClass
     */
    public HDialog getDialog()
    {
        // Returns this dialog itself for callers that hold it through its interface types.
        return (HDialog)this;
    }

}
