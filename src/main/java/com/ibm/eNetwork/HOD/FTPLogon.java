/*
 * Shows an FTP logon window that collects either a user ID and password (plain logon), a user ID
 * alone (SSH), or an e-mail address (anonymous), plus host and port. The dialog is not modal, so
 * the parent frame is disabled by hand instead. Fields the administrator locked in the frame's
 * config are greyed out. A background Login thread sleeps on a shared lock until OK, Cancel or a
 * window close wakes it. It then hands the result string to each registered FTPLogonListener and
 * clears the list.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HPasswordField;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Vector;

public class FTPLogon extends HDialog
	implements ActionListener, WindowListener, FocusListener
{

	///////////////////////////////////////////////////////////////////////////
	// Constants
	///////////////////////////////////////////////////////////////////////////

    public static final int FTP_DEFAULT_PORT = 21;

	///////////////////////////////////////////////////////////////////////////
	// Instance Fields
	///////////////////////////////////////////////////////////////////////////
    private HButton okButton;
    private HButton cancelButton;
	private HButton helpButton;	
	private HelpListener helpListener;
	/**
	 * Never reassigned here, so help events carry context 0.
	 */
	private int helpContextId = 0;	
	
	private HDialog dialog;
	private HFrame frame;
	private Environment environment;

	private HTextField userIdField;
	private HPasswordField passwordField;
	private HTextField emailField;
	private HTextField hostField;
	private HTextField portField;

	/**
	 * Cleared by the first focusGained so that focus is redirected only once, to the first empty
	 * field.
	 */
	private boolean initialFocusPending = true;
    private Vector logonListeners = null;
	/**
	 * Written on the AWT thread by actionPerformed or windowClosing and read by the Login thread
	 * after it wakes on lock.
	 */
	private String result;

	private Thread loginThread;
	/**
	 * Monitor shared by the Login thread's wait and the notify calls in actionPerformed and
	 * windowClosing.
	 */
	private String lock;

	private HLabel userIdLabel;
	private HLabel passwordLabel;
	private HLabel hostLabel;
	private HLabel portLabel;
	private HLabel emailLabel;

	private boolean hideHostAndPort = false;
	private boolean anonymous, ssh;
	
	private boolean canceled;
	private boolean ok;
	
	///////////////////////////////////////////////////////////////////////////
	// Constructors
	///////////////////////////////////////////////////////////////////////////

    public FTPLogon(Environment env, HFrame frame)
	{
		// Non-modal, so initialize disables the parent frame to block input until OK, Cancel or
		// close re-enables it.
		super(frame, false);
        setTitle(env.getMessage("ftp", "LOGON_Title"));
        this.initialize(env, frame, false, false);
	}

    public FTPLogon(Environment env, HFrame frame, boolean anonymous, boolean ssh)
	{
		super(frame, false);
        setTitle(env.getMessage("ftp", "LOGON_Title"));
        this.initialize(env, frame, anonymous, ssh);
    }
    
    private void initialize(Environment env, HFrame frame, boolean anon, boolean secure) {
		this.frame = frame;
		this.environment = env;
        this.dialog = this;
		// A case-insensitive "true" from getHideDestAddress keeps the host and port rows off the
		// panel, though both fields are still created and readable.
		String str = env.getHideDestAddress();
        this.anonymous = anon;
        this.ssh = secure;
		if (str != null && str.equalsIgnoreCase("true") == true)
		{
			hideHostAndPort = true;
		}

        logonListeners = new Vector(1);

        // On this one environment the frame is left enabled, so the user can still act on it while
        // the logon is open.
        if (!Environment.isIBM15OnLinux()) {
    		frame.setEnabled(false);
    	}

		// The Environment itself becomes the single help listener that fireHelpEvent calls.
		addHelpListener(env);
		
        okButton = new HButton(env.nls("KEY_OK"));
        okButton.addActionListener(this);

        cancelButton = new HButton(env.nls("KEY_CANCEL"));
        cancelButton.addActionListener(this);

		helpButton = new HButton(env.nls("KEY_HELP"));
		helpButton.addActionListener(this);
		
		HPanel topPanel = new HPanel(new FlowLayout());
        if (this.ssh) {
            topPanel.add(new HLabel(env.getMessage("ftp", "LOGON_Directions_SSH")));
        } else if (this.anonymous) {
            topPanel.add(new HLabel(env.getMessage("ftp", "LOGON_Directions_Anon")));
        } else {
		    topPanel.add(new HLabel(env.getMessage("ftp", "LOGON_Directions")));
        }

		// Five rows for a plain logon (user ID, password, blank, host, port) and four when
		// anonymous or SSH, which show only one credential row.
		HPanel fieldsPanel = new HPanel(new GridLayout(!anon && !ssh ? 5 : 4, 2));

        // Anonymous mode creates only emailField, leaving userIdField and passwordField null. SSH
        // creates userIdField but no passwordField. The getters and setters for absent fields must
        // not be called.
        if (!this.anonymous) {
			userIdField = new HTextField(15);
			userIdField.addActionListener(this);
			userIdField.addFocusListener(this);
            if (!this.ssh) {
				passwordField = new HPasswordField(15);
				passwordField.addActionListener(this);
				passwordField.addFocusListener(this);
	
				passwordField.setEchoChar('*');
	
                passwordLabel = new HLabel(env.nls("FTP_CONN_PASSWORD"));
                passwordLabel.setAccessDesc(env.nls("FTP_CONN_PASSWORD_DESC"));
			}

            userIdLabel = new HLabel(env.nls("FTP_CONN_USERID"));
            userIdLabel.setAccessDesc(env.nls("FTP_CONN_USERID_DESC"));
			fieldsPanel.add(userIdLabel);
			userIdLabel.createAssociation(userIdField);
			fieldsPanel.add(userIdField);

            if (!this.ssh) {
				fieldsPanel.add(passwordLabel);
				passwordLabel.createAssociation(passwordField);
				fieldsPanel.add(passwordField);
			}
		} else {
			emailField = new HTextField(15);
			emailField.addActionListener(this);
			emailField.addFocusListener(this);
            emailLabel = new HLabel(env.nls("FTP_CONN_EMAIL"));
            emailLabel.setAccessDesc(env.nls("FTP_CONN_EMAIL_DESC"));
			emailLabel.createAssociation(emailField);
			fieldsPanel.add(emailLabel);
			fieldsPanel.add(emailField);
		}

		hostField = new HTextField(15);
		hostField.addActionListener(this);
		hostField.addFocusListener(this);

		portField = new HTextField(3);
		portField.addActionListener(this);
		portField.addFocusListener(this);

		// An empty label pair makes a spacer row between the credential rows and the host/port
		// rows.
		fieldsPanel.add(new HLabel(""));
		fieldsPanel.add(new HLabel(""));

        hostLabel = new HLabel(env.nls("KEY_HOST_SERVER"));
        hostLabel.setAccessDesc(env.nls("KEY_HOST_SERVER_DESC"));
		if (!hideHostAndPort)
		{
			fieldsPanel.add(hostLabel);
			hostLabel.createAssociation(hostField);
			fieldsPanel.add(hostField);
		}

        portLabel = new HLabel(env.nls("KEY_HOST_PORT_NUMBER"));
        portLabel.setAccessDesc(env.nls("KEY_HOST_PORT_NUMBER_DESC"));
		if (!hideHostAndPort)
		{
			fieldsPanel.add(portLabel);
			portLabel.createAssociation(portField);
			fieldsPanel.add(portField);
		}

		HPanel buttonPanel = new HPanel();
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        // The Help button appears only when capability 105 is supported and the environment runs
        // as an applet.
        if( PkgCapability.hasSupport(105) && env != null && env.getApplet() != null )
			buttonPanel.add(helpButton);

        dialog.setBackground(HSystemColor.control);
        dialog.setLayout(new BorderLayout(0, 0));
        dialog.addWindowListener(this);
        dialog.add("North",topPanel);
        dialog.add("Center",fieldsPanel);
        dialog.add("South",buttonPanel);
        dialog.pack();
		AWTUtil.center(dialog);

		/////////////////////////////////////////////////////////////////////
		//   Initialize a few things

		this.ok = false;
		this.canceled = false;

		/////////////////////////////////////////////////////////////////////
		//   Disable the fields locked by the administrator in the config

		Config cfg = ((FTPFrame)(this.frame)).config;
		if ("true".equalsIgnoreCase(cfg.getProperty("FTPTerminal", "hostAdmin")))
		{
			hostField.disable();
		}
		if ("true".equalsIgnoreCase(cfg.getProperty("FTPTerminal", "portAdmin")))
		{
			portField.disable();
		}
		// userIdField is null in anonymous mode, so the useridAdmin setting does not apply to an
		// anonymous logon.
		if ("true".equalsIgnoreCase(cfg.getProperty("FTPTerminal", "useridAdmin")) && userIdField != null)
		{
			this.userIdField.disable();
		}
		if ("true".equalsIgnoreCase(cfg.getProperty("FTPTerminal", "passwordAdmin")) && passwordField != null)
		{
			this.passwordField.disable();
		}
		if (emailField != null && "true".equalsIgnoreCase(cfg.getProperty("FTPTerminal", "emailAddressAdmin")))
		{
			this.emailField.disable();
		}

		// The Login thread starts last and blocks on lock until a completing action or a window
		// close calls notify.
		lock = new String();
        Login login = new Login();
		loginThread = new Thread(login);
		loginThread.start();
	}

	///////////////////////////////////////////////////////////////////////////
	// Public Instance Methods
	///////////////////////////////////////////////////////////////////////////

    public void setUserId(String s)
	{
        userIdField.setText(s);
    }

    public String getUserId()
	{
        return userIdField.getText();
    }

    public void setPassword(String s)
	{
        if (!this.ssh)
            passwordField.setText(s);
    }

    public String getPassword()
    {
        // Returns an empty string in SSH or anonymous mode, where no password field exists.
        return passwordField != null ? passwordField.getText() : "";
    }

	public void setEmailAddress(String s)
	{
		emailField.setText(s);
	}

	public String getEmailAddress()
	{
		return emailField.getText();
	}

    public void setHost(String s)
	{
        hostField.setText(s);
    }

    public String getHost()
	{
        return hostField.getText();
    }

    public void setPort(int i)
	{
        portField.setText(Integer.toString(i));
    }

    /**
     * Text that does not parse, including empty text, makes parseInt throw, which leaves ret at
     * 21. For example "2121" gives 2121, and "" or "ftp" gives 21.
     */
    public int getPort()
	{
		String str = portField.getText();

		int ret = FTP_DEFAULT_PORT;
		if (str.length() >= 0) {
			try {
				ret = Integer.parseInt(str);
			}
			catch(NumberFormatException nfe) {}
		}
        return (ret);
    }

	public void enableUserId(boolean flag)
	{
		if (flag == true)
			userIdField.enable();
		else
			userIdField.disable();
	}

	public void enablePassword(boolean flag)
	{
		if (flag == true)
			passwordField.enable();
		else
			passwordField.disable();
	}

	/**
	 * A window close leaves both isCanceled and isOK false; only Cancel sets canceled.
	 */
	public boolean isCanceled()
	{
		return canceled;
	}
	
	public boolean isOK()
	{
		return ok;
	}
	
	public void addHelpListener(HelpListener newListener) {
		helpListener = newListener;
	}

	public void removeHelpListener(HelpListener target) {
		if( helpListener == target )
			helpListener = null;
	}

	/**
	 * Does nothing when no help listener is set, for example after removeHelpListener was called
	 * with the current listener.
	 */
	public void fireHelpEvent() {
		if( helpListener != null ) {
			HelpEvent he =
				new HelpEvent(this, getHelpContext() );
			helpListener.helpRequest(he) ;
		}
	}
	
	public int getHelpContext()
	{
		return helpContextId;
	}

	///////////////////////////////////////////////////////////////////////////
	// Interface Implementations
	///////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	// ActionListener

  	public void actionPerformed(ActionEvent e)
	{
		// OK, or Enter in the user ID, password, host or port field, counts as OK; Enter in the
		// e-mail field is not among these sources. Help leaves complete false, so the dialog stays
		// open and result stays null.
		boolean complete = false;
  		result = null;
		if (( e.getSource() == okButton) || (e.getSource() == userIdField) ||
				   (e.getSource() == passwordField) || (e.getSource() == hostField) ||
				   (e.getSource() == portField)) {
			this.ok = true;
			this.canceled = false;
			result = "OK";
			complete = true;
		}
  		else if (e.getSource() == cancelButton)
		{
			this.ok = false;
			this.canceled = true;
			complete = true;
			result = "CANCEL";
		}
		else if( e.getSource() == helpButton ) {
			fireHelpEvent();
		}

		// Re-enables the frame before hiding the dialog, so input returns to it. The notify then
		// wakes Login to deliver result.
		if (complete)
		{
			frame.setEnabled(true);
            dialog.setVisible(false);
			synchronized (lock)
			{
				lock.notify();
			}
		}
  	}

  	/**
	* Passes the logon result to every registered FTPLogonListener.
	**/

	private void notifyLogonListeners(String event)
	{
    	// Runs on the Login thread, not the AWT event thread, so listeners that touch the GUI run
    	// off that thread.
    	Enumeration e = logonListeners.elements();
    	while (e.hasMoreElements())
    	{
        	FTPLogonListener l = (FTPLogonListener)e.nextElement();
        	l.ftpLogonAction(event);
    	}
	}

    /**
     * Listeners must be added before the dialog completes, because Login empties the list right
     * after delivering the one result.
     */
    public void addFTPLogonListener(FTPLogonListener l)
	{
        logonListeners.addElement(l);
	}

    public void removeFTPLogonListener(FTPLogonListener l)
	{
        logonListeners.removeElement(l);
	}

	// End ActionListener
	///////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	// WindowListener

  	public void windowOpened(WindowEvent evt)
	{
	 	// Starts focus in the e-mail field when anonymous, otherwise in the user ID field.
	 	if (anonymous) {
			emailField.requestFocus();
        } else {
			userIdField.requestFocus();
        }
	}
	/**
	 * Only a close of this dialog sets "CLOSE" and wakes Login. Any window that sends this event
	 * is disposed either way.
	 */
	public void windowClosing(WindowEvent evt)
	{
		if (evt.getSource() == dialog)
		{
		    if (frame != null) {
		    	frame.setEnabled(true);
		    }
            dialog.setVisible(false);
			result = "CLOSE";
			synchronized (lock)
			{
				lock.notify();
			}
		}
		// get rid of the window and release resources back to the system
		((Window)evt.getSource()).dispose();
	}
    public void windowClosed(WindowEvent evt) {}
    public void windowIconified(WindowEvent evt) {}
    public void windowDeiconified(WindowEvent evt) {}
    public void windowActivated(WindowEvent evt) {}
    public void windowDeactivated(WindowEvent evt) {}

	// End WindowListener
	///////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	// FocusListener

    public void focusGained(FocusEvent evt)
	{
		// On the first focus event only, focus moves to the first empty field, checked in this
		// order: user ID, password, e-mail, host, port. If all are filled, focus stays put.
		if (initialFocusPending)
		{
			initialFocusPending = false;
            if (userIdField != null && userIdField.getText().length() == 0) {
				userIdField.requestFocus();
            } else if (passwordField != null && passwordField.getText().length() == 0) {
				passwordField.requestFocus();
            } else if (emailField != null && emailField.getText().length() == 0) {
				emailField.requestFocus();
			} else if (hostField.getText().length() == 0) {
				hostField.requestFocus();
			} else if (portField.getText().length() == 0) {
				portField.requestFocus();
			}
		}
	}

	public void focusLost(FocusEvent evt)
	{
	}
	// End FocusListener
	///////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	// Inner Classes
	///////////////////////////////////////////////////////////////////////////

	// Waits until the dialog is completed, then notifies the logon listeners
	private class Login implements Runnable
	{
		/**
		 * If the wait throws, the result is forced to "CLOSE" so listeners still get a value.
		 * After one delivery the listener list is emptied, so each listener is told at most once.
		 */
		public void run()
		{
			try
			{
				synchronized (lock)
				{
					lock.wait();
				}
			}
			catch (Exception e)
			{
				result = "CLOSE";
				System.out.println("FTPLogon$Login.run(): Exception = " + e);
			}
			notifyLogonListeners(result);
			logonListeners.removeAllElements();
		}
	}
}
