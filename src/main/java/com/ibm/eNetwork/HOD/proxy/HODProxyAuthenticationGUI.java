package com.ibm.eNetwork.HOD.proxy;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HPasswordField;
import com.ibm.eNetwork.HOD.common.gui.HTextField;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is the HOD Proxy Authentication GUI class
 */
class HODProxyAuthenticationGUI extends HDialog implements ActionListener {

	/**
	 * Stays false unless the OK button closes the dialog; closing the window any other way leaves
	 * it false, which callers read as a cancel.
	 */
	boolean accepted = false;
	HButton okButton, cancelButton;
	HLabel socksUseridLabel, socksPWLabel;
	HTextField userid;
	HPasswordField pw;
	HPanel guiLayout, buttonPanel, labelPanel, textFieldPanel;

	/**
	 * This is the HODProxyAuthenticationGUI constructor
	 * 
	 * @param environment
	 *            Environment
	 * @param parent
	 *            Frame
	 * @param configuredProxyUserID
	 *            String
	 * @param configuredProxyUserPassword
	 *            String
	 */
	HODProxyAuthenticationGUI(Environment environment, Frame parent, String configuredProxyUserID, String configuredProxyUserPassword) {

		// The final argument makes the dialog modal, so show() below blocks the calling thread
		// until the dialog is disposed.
		super(parent, environment.nls("KEY_PROXY_AUTH_PROMPT_TITLE"), true);

		BorderLayout layout = new BorderLayout();
		setLayout(layout);

		buttonPanel = new HPanel(new FlowLayout());
		labelPanel = new HPanel(new GridLayout(2, 1));
		textFieldPanel = new HPanel(new GridLayout(2, 1));

		// Add button
		okButton = new HButton(environment.nls("KEY_OK"));
		// Both buttons report to this dialog; actionPerformed tells them apart by event source.
		okButton.addActionListener(this);
		cancelButton = new HButton(environment.nls("KEY_CANCEL"));
		cancelButton.addActionListener(this);
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		add(buttonPanel, BorderLayout.SOUTH);

		// Add labels
		socksUseridLabel = new HLabel(environment.nls("KEY_PROXY_USERSID"));
		socksPWLabel = new HLabel(environment.nls("KEY_PROXY_PASSWORD"));
		labelPanel.add(socksUseridLabel);
		labelPanel.add(socksPWLabel);
		add(labelPanel, BorderLayout.WEST);

		// Add text entry fields
		userid = new HTextField(configuredProxyUserID, 20);
		pw = new HPasswordField(configuredProxyUserPassword, 20);
		// Masks the typed password; the text is still read back in clear by getUserPW.
		pw.setEchoChar('*');
		textFieldPanel.add(userid);
		textFieldPanel.add(pw);
		add(textFieldPanel, BorderLayout.EAST);

		// Centring, packing and showing must stay last, because show() blocks and code placed
		// after it runs only once the dialog has closed.
		AWTUtil.center(this, parent);
		setResizable(false);
		this.pack();
		this.show();
	}

	/**
	 * This is the handler for action listener
	 * 
	 * @param ae
	 *            ActionEvent
	 */
	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == okButton) {
			accepted = true;
			this.dispose();
		} else if (ae.getSource() == cancelButton) {
			accepted = false;
			this.dispose();
		}
	}

	/**
	 * This is the method for retrieving the user ID
	 * 
	 * @return String
	 */
	public String getUserID() {
		return userid.getText();
	}

	/**
	 * This is the method for retrieving the user password
	 * 
	 * @return String
	 */
	public String getUserPW() {
		// Returns the password as typed, unencrypted; the caller encrypts it before storing.
		return pw.getText();
	}
}
