/*
 * Builds an AWT logon panel with user ID and password fields, Logon and Help buttons, an optional
 * Guest button and, outside admin mode, a change-password checkbox. Pressing Logon, or Enter in
 * either field, runs actionPerformed. It validates a User against the configuration host and port
 * from the Environment and turns the numeric return code into a message dialog or, on 0 or 1, into
 * success handling. Success hands the User to the LogonInterface callback and may set up a
 * bookmark from a Properties of session parameters. Closing a message dialog returns focus to the
 * field held in focusTarget, and parentFrame, found in addNotify, anchors both dialogs and cursor
 * changes.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.BorderPanel;
import com.ibm.eNetwork.HOD.awt.CenterLayout;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HPasswordField;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.HODUtil.services.config.client.KeywordConstants;
import com.ibm.eNetwork.HODUtil.services.config.client.User;
import com.ibm.eNetwork.HODUtil.services.remote.RObject;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * Displays an AWT Panel that is used to logon a user.
 * 
 * @see com.ibm.eNetwork.HOD.LogonInterface
 * @see com.ibm.eNetwork.HODUtil.services.config.client.User
 */

public class Logon extends BorderPanel implements ActionListener, KeyListener, KeywordConstants, WindowListener,
        HelpSource {

    /**
     * Supplies localized messages, applet parameters and the configuration host and port; the
     * constructor also registers it as the single help listener.
     */
    private Environment environment;

    private HLabel titleLabel;

    private HTextField userField;

    private HPasswordField passwordField;

    private HButton okButton, logonButton, guestButton, helpButton;

    /**
     * When true, logon uses validateAdmin, a bad password shows an access-denied message, and no
     * change-password checkbox is built.
     */
    private boolean adminMode;

    /**
     * When true, a successful logon also asks the environment's bookmark support to record the
     * session parameters.
     */
    private boolean bookmarkEnabled;

    /**
     * Field to refocus when a message dialog closes; cleared at the start of each logon attempt
     * and left null when no field should take focus.
     */
    private Component focusTarget;

    /**
     * Notified through validUser only after a return code of 0 or 1.
     */
    private LogonInterface logonCallback;

    // parentFrame is set to the value returned from AWTUtil.findParentFrame(this)
    // when the Logon object is added to a Container. We need to keep
    // this reference in order to make sure we can get the Waitcursor and
    // ReadyCursor set correctly during the logon process
    private Frame parentFrame;

    /**
     * Stays null in admin mode, so every read of it is guarded by a check of adminMode.
     */
    private HCheckbox changePasswordCheckbox;

    // logonInProgress set to true when processing actionPerformed process
    // This is a synchronized lock for the switch to true
    private boolean logonInProgress = false;

    /**
     * Help ID for main Logon panel
     */
    public static final int HID_LOGON = 0;

    /**
     * Help ID for RAS Logon panel
     */
    public static final int HID_ADMIN_LOGON = 1;

    /**
     * Help ID for Datbase Logon Parameters Panel
     */
    public static final int HID_DBA_LOGON = 2;

    /**
     * Holds at most one listener; adding another replaces the previous one.
     */
    private HelpListener helpListener;

    /**
     * The HID value passed to the constructor, sent with every help event.
     */
    private int helpContext;

    /**
     * Constructs an instance of Logon
     */
    public Logon(Environment environment, String titleTxt, boolean adminMode, boolean guestEnabled,
            boolean bookmarkEnabled, int HID, LogonInterface logonCallback) {

        super(2);
        this.environment = environment;
        this.adminMode = adminMode;
        this.bookmarkEnabled = bookmarkEnabled;
        // Stored as given; nothing checks it against the HID_ constants.
        this.helpContext = HID;

        this.logonCallback = logonCallback;
        // We install the environment as a HelpListener
        addHelpListener(environment);

        // The title is replaced with the in-progress message after a successful logon or a Guest
        // press.
        titleLabel = new HLabel("", 0);
        titleLabel.setText(titleTxt);
        titleLabel.setAccessDesc(environment.getMessage("logon", "KEY_LOGON_PANEL_DESC"));

        HLabel userLabel = new HLabel(environment.getMessage("logon", "KEY_USERID").concat(" : "));
        HLabel passwordLabel = new HLabel(environment.getMessage("logon", "KEY_PASSWORD").concat(" : "));

        userField = new HTextField(15);
        // The key listener lets Enter in this field start a logon through keyPressed.
        userField.addKeyListener(this);

        userLabel.setAccessDesc(environment.getMessage("logon", "KEY_USERID_DESC"));
        userLabel.createAssociation(userField);
        // Focus is requested again at the end of construction and in addNotify.
        userField.requestFocus();

        passwordField = new HPasswordField(15);
        // Masks each typed character; getText still returns the real text used for the User.
        passwordField.setEchoChar('*');
        passwordField.addKeyListener(this);

        passwordLabel.setAccessDesc(environment.getMessage("logon", "KEY_PW_DESC"));
        passwordLabel.createAssociation(passwordField);

        // Labels sit in a two-row grid on the west while the fields are stacked north and south in
        // the center, so each label lines up with its own field.
        HPanel pLabels = new HPanel();
        pLabels.setLayout(new GridLayout(2, 1));
        pLabels.add(userLabel);
        userLabel.setAlignment(4);
        pLabels.add(passwordLabel);
        passwordLabel.setAlignment(4);

        HPanel pFields = new HPanel();
        pFields.setLayout(new BorderLayout());

        HPanel u = new HPanel();
        u.setLayout(new BorderLayout());
        u.add(userField, "Center");
        pFields.add(u, "North");

        HPanel p = new HPanel();
        p.setLayout(new BorderLayout());
        p.add(passwordField, "Center");
        pFields.add(p, "South");

        HPanel logonEntry = new HPanel();
        logonEntry.setLayout(new BorderLayout());
        logonEntry.add(pLabels, "West");
        logonEntry.add(pFields, "Center");

        HPanel panelCenter = new HPanel();
        // FlowLayout keeps the entry block at its preferred size, centered, with a 5-pixel gap.
        panelCenter.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
        panelCenter.add(logonEntry);

        okButton = new HButton(environment.getMessage("logon", "KEY_OK"));
        logonButton = new HButton(environment.getMessage("logon", "KEY_LOGON"));
        helpButton = new HButton(environment.getMessage("logon", "KEY_HELP"));

        okButton.setAccessDesc(environment.getMessage("logon", "KEY_OK_DESC"));
        logonButton.setAccessDesc(environment.getMessage("logon", "KEY_LOGON_DESC"));
        helpButton.setAccessDesc(environment.getMessage("logon", "KEY_HELP_DESC"));

        okButton.addActionListener(this);
        logonButton.addActionListener(this);
        helpButton.addActionListener(this);

        // The button row holds Logon and Help, plus Guest only when guestEnabled; otherwise
        // guestButton stays null.
        HPanel buttonPanel = new HPanel();
        buttonPanel.add(logonButton);
        buttonPanel.add(helpButton);

        if (guestEnabled) {
            guestButton = new HButton(environment.getMessage("logon", "KEY_GUEST"));
            guestButton.setAccessDesc(environment.getMessage("logon", "KEY_GUEST_DESC"));
            guestButton.addActionListener(this);
            buttonPanel.add(guestButton);
        }

        HPanel changePasswordPanel = null;

        // The change-password option exists only for end-user logon, never in admin mode.
        if (!adminMode) {
            changePasswordPanel = new HPanel();

            changePasswordCheckbox = new HCheckbox(environment.getMessage("logon", "KEY_CHANGE_PASSWORD"), false);
            changePasswordCheckbox.setAccessDesc(environment.getMessage("logon", "KEY_CH_PW_DESC"));

            changePasswordPanel.add(changePasswordCheckbox);
        }

        // Compose the final layout

        HPanel main = new BorderPanel(0);
        main.setAccessibleName(titleTxt);
        titleLabel.createAssociation(main);
        main.setLayout(new BorderLayout(10, 10));
        main.add("North", titleLabel);
        main.add("Center", panelCenter);
        // Outside admin mode the south area is a two-row grid: the checkbox row above the buttons.
        if (!adminMode) {
            HPanel pSouth = new HPanel();
            pSouth.setLayout(new GridLayout(2, 1));
            pSouth.add(changePasswordPanel);
            pSouth.add(buttonPanel);
            main.add("South", pSouth);
        } else {
            main.add("South", buttonPanel);
        }

        setBackground(HSystemColor.control);

        // CenterLayout keeps the composed panel centered inside this one.
        setLayout(new CenterLayout());
        add("Center", main);

        //
        // Get the current system user name and set it into the userField
        //
        if (!adminMode) {
            // Prefilling is skipped only when DoNotPrefillUser equals "true", ignoring case; a
            // missing parameter still prefills.
            String dnpu_str = environment.getParameter("DoNotPrefillUser");
            if ((dnpu_str == null) || (!(dnpu_str.equalsIgnoreCase("true")))) {
                // Under the "IE" security manager, property-read permission is asserted first;
                // other settings go straight to prefillUser.
                if (Environment.getUseSecurityManager().equals("IE")) {
                    prefillAdminUser();
                } else {
                    prefillUser();
                }
            }
        }
        // workaround for Focus Behavior in Java1.4.1
        if ((HODJVMProperties.getMajorVersion() == 14)
                && ((HODJVMProperties.getMinorVersion() == 1) || (HODJVMProperties.getMinorVersion() == 101))) {
            // Walks up the parent chain from the applet to the first Window; if none is found
            // cRoot ends as null and nothing is changed.
            Container cRoot = environment.getApplet();
            while (!(cRoot instanceof Window) && (cRoot != null)) {
                cRoot = cRoot.getParent();
            }
            if (cRoot != null) {
                try {
                    Class[] cArg = new Class[1];
                    Class ftp = Class.forName("java.awt.FocusTraversalPolicy");
                    Method setFTPMethod = null;
                    cArg[0] = ftp;
                    // Reflection lets this run on JVMs without FocusTraversalPolicy; a missing
                    // class or method throws and is swallowed by the empty catch.
                    setFTPMethod = cRoot.getClass().getMethod("setFocusTraversalPolicy", cArg);
                    if (setFTPMethod != null) {
                        setFTPMethod.invoke(cRoot, (Class.forName("javax.swing.LayoutFocusTraversalPolicy")
                                .newInstance()));
                    }
                } catch (Exception ignored) {
                }
            }
        }
        // Requests focus last, after the layout and any traversal-policy change.
        userField.requestFocus();

    }

    /**
     * Asserts the property permission, then sets the system user name as the default "user"
     */
    private void prefillAdminUser() {
        // Any failure, including a denied permission, is printed and the user field is left empty.
        try {
            // Asserts property permission through the Microsoft security PolicyEngine so the
            // system property can be read.
            PolicyEngine.assertPermission(PermissionID.PROPERTY);
            prefillUser();
        } catch (Exception pex) {
            System.out.println("adminLogon:" + pex);
        }
    }

    private void prefillUser() {
        try {
            // Under "NS", enables UniversalPropertyRead through Netscape's PrivilegeManager by
            // reflection, passing the class as the target because the method is static.
            if (Environment.getUseSecurityManager().equals("NS")) {
                Class pm_cls = Class.forName("netscape.security.PrivilegeManager");
                Method enablePriv_mtd;
                Class[] cArgs2 = new Class[1];
                cArgs2[0] = "".getClass();
                enablePriv_mtd = pm_cls.getMethod("enablePrivilege", cArgs2);
                Object[] oArgs2 = new Object[1];
                oArgs2[0] = "UniversalPropertyRead";
                enablePriv_mtd.invoke(pm_cls, oArgs2);

            }
            // The login name is lowercased to match the lowercasing of typed IDs at logon; a null
            // property throws and is caught, leaving the field unchanged.
            userField.setText(System.getProperty("user.name").toLowerCase());
            String su = environment.getParameter("SelectUser");
            // When SelectUser is "true", the prefilled name is selected so typing replaces it.
            if ((su != null) && (su.equalsIgnoreCase("true"))) {
                userField.selectAll();
            }
        } catch (Exception pex) {
            System.out.println("adminLogon:" + pex);
        }
    }

    /**
     * Sets the focus on the userId field
     */
    public void addNotify() {
        super.addNotify();
        userField.requestFocus();
        // The parent frame can only be found once the panel is in a container; until then it is
        // null for dialogs and cursor calls.
        parentFrame = AWTUtil.findParentFrame(this);
    }

    /**
     * Each call builds a new dialog with a single OK button, centered on screen.
     */
    private void showMessage(String s) {

        HODDialog dlg = new HODDialog(s, parentFrame);
        // Registering this panel lets windowClosed move focus to focusTarget once the user
        // dismisses the message.
        dlg.addWindowListener(this);
        HButton ok = new HButton(environment.getMessage("logon", "KEY_OK"));
        ok.setAccessDesc(environment.getMessage("logon", "KEY_OK_DESC"));
        dlg.addButton(ok);
        dlg.pack();
        AWTUtil.center(dlg);
        dlg.show();
    }

    /**
     * Process action events generated when a logon button is pressed.
     */

    public void actionPerformed(ActionEvent e) {

        // Set wait cursor at beginning of processing
        // and set back to ReadyCursor at end of processing

        User user;
        int logonRc;
        Object[] objRc;

        // The wait cursor is set for every event, including Help and Guest presses.
        AWTUtil.setWaitCursor(parentFrame);

        // Check if logonInProgress already set, that is we are already processing
        // a logonButton.actionPerformed event

        if (e.getSource() == logonButton) {
            // The flag is tested and set while holding logonButton's lock, so a second logon event
            // arriving while one is still handled returns at once.
            synchronized (logonButton) {
                if (logonInProgress == false) {
                    logonInProgress = true;
                } else {
                    return;
                }
            }
        }

        // If not already processing, check for logonButton event
        if (e.getSource() == logonButton && logonButton.isEnabled()) {

            // Cleared so a dialog from this attempt does not refocus a field chosen by an earlier
            // attempt.
            focusTarget = null;

            // Surrounding spaces are not treated as part of the user id or password
            user = new User(userField.getText().trim().toLowerCase(), passwordField.getText().trim());
            // Every branch below overwrites this value, or the catch sets -41.
            logonRc = 0;

            try {
                if (adminMode) {
                    // Admin logon validates only against the configuration host and port.
                    logonRc = user.validateAdmin(environment.getConfigHost(), environment.getConfigPort());
                } else {
                    // logonEndUser is used only when the applet's toString starts with the HOD
                    // package prefix and the DataB client is not running; otherwise validateUser
                    // is called.
                    if ((environment.getApplet().toString().startsWith("com.ibm.eNetwork.HOD") &&
                    // Do not log on as an end user while the DataB client is running.
                            (!environment.isDataBClientRunning()))) {
                        objRc = user.logonEndUser(environment.getConfigHost(), environment.getConfigPort());
                        // Element 0 holds the return code as an Integer, and element 1 may hold a
                        // replacement User.
                        logonRc = (((Integer) objRc[0]).intValue());

                        User tmpuser = (User) objRc[1];

                        if (tmpuser != null) {
                            // we need to set the newly created User object
                            // with the original user password
                            tmpuser.setPassword(user.getPassword());
                            user = tmpuser;
                        }

                    } else {
                        logonRc = user.validateUser(environment.getConfigHost(), environment.getConfigPort());
                    }
                }
            } catch (Exception ex) {
                // A failed request is reported like an unreachable server
                logonRc = -41;
            }

            // Check for the generic logon failure parameter. If the
            // parameter is set to true we don't acknowledge the failure. We
            // give a generic message, instead.

            String gLF = null;
            // The parameter is trimmed, so " true " still turns on the generic message below.
            if ((gLF = environment.getParameter("GenericLogonFailureMsg")) != null) {
                gLF = gLF.trim();
            }

            // Negative codes show a message and leave the Logon button enabled for another try; 0
            // and 1 mean success.
            switch (logonRc) {
            case -53:
                String temp_string1;
                temp_string1 = environment.getMessage("cfgdir", "EX_USER_AUTH_REJECT");
                showMessage(temp_string1);
                break;
            case -56: // password expired
                String temp_string2;
                temp_string2 = environment.getMessage("logon", "KEY_LOGON_PASSWORD_EXPIRED");
                if (temp_string2.equalsIgnoreCase("KEY_LOGON_PASSWORD_EXPIRED") || temp_string2.equalsIgnoreCase("")) {
                    // Falls back to fixed text when the lookup returns the key itself or an empty
                    // string.
                    temp_string2 = "Password Expired";
                }
                showMessage(temp_string2);
                break;
            case -52:
                showMessage(environment.getMessage("cfgdir", "LDAP0001"));
                break;
            case -49: // unknown user
                // Focus returns to the user ID field even when the generic message hides that the
                // user was unknown.
                focusTarget = userField;
                if ("true".equalsIgnoreCase(gLF)) {
                    // Show the message generically
                    String sgMsg = environment.getMessage("logon", "KEY_LOGON_FAILURE");
                    if ("KEY_LOGON_FAILURE".equals(sgMsg)) {
                        sgMsg = "Logon failed.  Please try again.";
                    }
                    showMessage(sgMsg);
                } else {
                    String s = environment.getMessage("logon", "KEY_UNKNOWN_USER");
                    showMessage(s);
                }
                break;
            case -43: // bad password
                if (true == adminMode) {
                    String s = environment.getMessage("logon", "KEY_ACCESS_DENIED");
                    showMessage(s);
                } else {
                    // The generic message hides whether the ID or the password was wrong;
                    // focusTarget stays null here, so focus is not moved.
                    if ("true".equalsIgnoreCase(gLF)) {
                        // Show the message generically
                        String sgMsg = environment.getMessage("logon", "KEY_LOGON_FAILURE");
                        if ("KEY_LOGON_FAILURE".equals(sgMsg)) {
                            sgMsg = "Logon failed.  Please try again.";
                        }
                        showMessage(sgMsg);
                    }

                    else {
                        focusTarget = passwordField;

                        String s = environment.getMessage("logon", "KEY_PASSWORD_INCORRECT");
                        showMessage(s);
                    }
                }
                break;
            case -55: // retry count exceeded
                String temp_string3 = environment.getMessage("logon", "KEY_USER_LOCKED");
                if ("KEY_USER_LOCKED".equals(temp_string3)) {
                    // Fixed text replaces the lookup when it returns the key itself.
                    temp_string3 = "Retry count exceeded.  Please contact your Administrator.";
                }
                showMessage(temp_string3);
                break;
            case 0:
            case 1:
                // Disabling the button makes later logon events skip the isEnabled check, so a
                // logged-on panel cannot log on again.
                logonButton.setEnabled(false);

                // Since the change password checkbox is not visible
                // in admin mode skip this processing for admin mode
                //
                if (!adminMode && changePasswordCheckbox.getState() == true) {

                    // Code 1 with the checkbox ticked shows a message with the user's name instead
                    // of opening the change-password dialog.
                    if (logonRc == 1) {

                        String temp_string = environment.getMessage("logon", "KEY_PASSWORD_CHANGE_NOT_ALLOWED",
                                user.getName());
                        showMessage(temp_string);
                    } else {
                        // Code 0 opens the change-password dialog on the parent frame, then
                        // processing continues to the callback below.
                        ChangePassword pwdchg = new ChangePassword(parentFrame, user, environment);

                        AWTUtil.center(pwdchg);
                        pwdchg.toFront();
                        pwdchg.setVisible(true);

                    }
                }

                titleLabel.setText(environment.getMessage("logon", "KEY_LOGON_IN_PROGRESS"));

                //
                // The following will be passed to the session started by the active panel.
                //
                Properties pgmParms = new Properties();
                // These values go to the session started by the active panel and to any bookmark.
                pgmParms.put("User", user.getName());
                pgmParms.put("Password", user.getPassword());
                // JavaType is passed only when set to something other than "detect".
                if ((environment.getJavaType() != null) && (!environment.getJavaType().equals("detect"))) {
                    pgmParms.put("JavaType", environment.getJavaType());
                }
                if (environment.getObplet() != null) {
                    pgmParms.put("Obplet", environment.getObplet());
                }
                if ("true".equals(environment.getParameter("legacy", true))) {
                    pgmParms.put("legacy", String.valueOf(true));
                }

                environment.getDocument();

                // If the hod lifecycle call param has not been set
                // then default to incrementing by 1
                String shodLC = environment.getParameter("legacy_lifecycle");
                // With legacy_lifecycle "true", hod_logon is the digit after "hod_logon=" in
                // RealDocumentBase plus one, or "1" when the base or the marker is missing.
                String sRealDB = environment.getParameter("RealDocumentBase");
                // Pick up the value of the real document base if it is there
                if ("true".equalsIgnoreCase(shodLC)) {
                    if (sRealDB != null) {
                        int ihod_logon = sRealDB.indexOf("hod_logon=");
                        if (ihod_logon == -1) {
                            pgmParms.put("hod_logon", "1");
                        } else {

                            try {
                                // Reads exactly one character: "...hod_logon=3&x" yields 3, stored
                                // as "4"; a non-digit or the end of the string throws and falls
                                // back to "1".
                                int ilc = Integer.parseInt(sRealDB.substring(
                                        ihod_logon + "hod_logon=".length(),
                                        ihod_logon + "hod_logon=".length() + 1));
                                ilc++;
                                pgmParms.put("hod_logon", String.valueOf(ilc));
                            } catch (Exception exd) {
                                // The problem occurred here, try defaulting to one
                                pgmParms.put("hod_logon", "1");
                                exd.printStackTrace();
                            }
                        }
                    } else {
                        pgmParms.put("hod_logon", "1");
                    }
                }

                try {
                    // Inform the active panel that the user is logged on.
                    logonCallback.validUser(user);

                    if (bookmarkEnabled) {
                        environment.getBookmarkSupport().setupBookmark(pgmParms, environment.getDocument(),
                                environment.getShowDocTarget());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case -41: // configuration server not reachable
                String temp_string5;
                // A default URL names that URL in LOG0002; otherwise LOG0001 shows the code
                // itself, "-41".
                if (RObject.isDefaultURL()) {
                    temp_string5 = environment.getMessageRAS("logon", "LOG0002", new String[] { RObject
                            .getDefaultURL().toString() });
                } else {
                    temp_string5 = environment.getMessageRAS("logon", "LOG0001", String.valueOf(logonRc));
                }
                showMessage(temp_string5);
                break;

            // Any other code, positive or negative, gets the generic system-problem message.
            default:
                String temp_string6 = environment.getMessage("logon", "KEY_SYSTEM_PROBLEM");
                showMessage(temp_string6);
            }
        } else {
            if (e.getSource() == guestButton) {
                // A Guest press only shows the in-progress title here; nothing else in this method
                // handles it.
                titleLabel.setText(environment.getMessage("logon", "KEY_LOGON_IN_PROGRESS"));
            }
        }
        // Reached by every event except a duplicate logon, clearing the flag under the same lock
        // that set it.
        synchronized (logonButton) {
            logonInProgress = false;
        }
        if (e.getSource() == helpButton) {
            // Help is sent after the logon handling, carrying helpContext.
            fireHelpEvent();
        }

        AWTUtil.setReadyCursor(parentFrame);
    }

    public void keyTyped(KeyEvent evt) {
    }

    public void keyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Enter in either field sends a synthetic Logon event, taking the same guarded path as
            // a button press.
            actionPerformed(new ActionEvent(logonButton, ActionEvent.ACTION_PERFORMED, ""));
        }
    }

    public void keyReleased(KeyEvent evt) {
    }

    public void windowOpened(WindowEvent evt) {
    }

    public void windowClosing(WindowEvent evt) {
    }

    public void windowClosed(WindowEvent evt) {
        // Message dialogs from showMessage report their closing here, so the chosen field regains
        // focus only after the message is dismissed.
        if (focusTarget != null) {
            focusTarget.requestFocus();
        }
    }

    public void windowIconified(WindowEvent evt) {
    }

    public void windowDeiconified(WindowEvent evt) {
    }

    public void windowActivated(WindowEvent evt) {
    }

    public void windowDeactivated(WindowEvent evt) {
    }

    // ----------------- HELP LISTENER SUPPORT ---------------------

    public void addHelpListener(HelpListener listener) {
        // Replaces any earlier listener rather than adding to a list.
        helpListener = listener;
    }

    public void removeHelpListener(HelpListener listener) {
        // Only the listener currently held is removed; any other argument is ignored.
        if (helpListener == listener) {
            helpListener = null;
        }
    }

    public void fireHelpEvent() {
        if (helpListener != null) {
            // Does nothing when no listener is held.
            helpListener.helpRequest(new HelpEvent(this, getHelpContext()));
        }
    }

    public int getHelpContext() {
        return helpContext;
    }
}
