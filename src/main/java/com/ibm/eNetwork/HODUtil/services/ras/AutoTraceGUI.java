/*
 * Shows a non-modal dialog while an automatic trace runs, letting the user end or cancel it, and
 * then a second result dialog with a single OK button. The constructor builds both dialogs but
 * shows only the main one; actionPerformed and windowClosing move the user from one to the other.
 * Ending the trace turns tracing off on the shared HODRASContext and saves the log locally or on
 * the server, following its save-to-server flag, then reports success or failure. OK, or closing
 * the result dialog, disposes both dialogs.
 */
package com.ibm.eNetwork.HODUtil.services.ras;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

// Utility class used by the component using a RAS in AutoTrace Mode.
// Creates a dialog allowing the user to create the RAS log.
public class AutoTraceGUI extends HFrame implements WindowListener, ActionListener {
	/**
	 * Once either endTrace or cancel is handled, this listener is removed from both buttons, so
	 * further clicks on them are ignored.
	 */
	private HButton endTraceButton, cancelButton, okButton;
	private HODDialog mainDialog, resultDialog;
	// Save the current HODRASContext and NCoDRASAdmin
	protected HODRASContext currentLog;
	protected NCoDRASAdmin currentRASAdmin;
	private Frame parentFrame;

	/**
	 * Both arguments are typed Object and cast here, so passing anything other than an
	 * NCoDRASAdmin and an HODRASContext throws ClassCastException.
	 */
	public AutoTraceGUI(Object admin, Object context) {
		super();
		currentLog = (HODRASContext) context;
		currentRASAdmin = (NCoDRASAdmin) admin;

		// Find parent frame
		parentFrame = AWTUtil.findParentFrame((HFrame) this);

		// Create Dialog for End Automatic Trace GUI
		endTraceButton = new HButton(currentRASAdmin.env.getMessage("ras", "KEY_TRACE_AUTO_TRACE_END_TRACE"));
		cancelButton = new HButton(currentRASAdmin.env.getMessage("ras", "KEY_TRACE_AUTO_TRACE_CANCEL"));
		okButton = new HButton(currentRASAdmin.env.getMessage("ras", "KEY_TRACE_AUTO_TRACE_OK"));

		//The current object of this class will be hearing (actionPerformed) from 'button' defined in it's scope.
		endTraceButton.addActionListener(this);
		cancelButton.addActionListener(this);
		okButton.addActionListener(this);

		mainDialog = new HODDialog(currentRASAdmin.env.getMessage("ras", "KEY_TRACE_AUTO_TRACE_MSG"), parentFrame, true);
		mainDialog.addButton(endTraceButton);
		mainDialog.addButton(cancelButton);
		// The dialog is built modal and then switched to non-modal, so setVisible returns at once
		// and the constructor goes on to build the result dialog.
		mainDialog.setModal(false);
		mainDialog.setVisible(true);
		mainDialog.setTitle(currentRASAdmin.env.getMessage("ras", "KEY_TRACE_AUTO_TRACE_TITLE"));
		mainDialog.pack();
		mainDialog.addWindowListener(this);
		AWTUtil.center(mainDialog, parentFrame);

		// Create Dialog for Result GUI
		resultDialog = new HODDialog("", parentFrame, true);
		resultDialog.addButton(okButton);
		resultDialog.setTitle(currentRASAdmin.env.getMessage("ras", "KEY_TRACE_AUTO_TRACE_TITLE"));
		resultDialog.setModal(false);
		mainDialog.setVisible(true);
	}

	public void actionPerformed(ActionEvent ae) {
		Object src = ae.getSource();
		parentFrame.removeWindowListener(mainDialog);

		if (src == endTraceButton) {
			// Tracing is turned off before saving, and through setEnable the RAS GUI checkboxes
			// follow.
			currentLog.setEnable(false);
			endTraceButton.removeActionListener(this);
			cancelButton.removeActionListener(this);
			// The save target follows the Logger's save-to-server flag; either branch shows ENDED
			// on a true result and ABENDED on false.
			if (!currentLog.getSaveToServer()) {
				if (currentLog.saveAutoLogTraceOnLocal())
					resultDialog.setText(currentRASAdmin.env.getMessage("ras", "KEY_TRACE_AUTO_TRACE_ENDED"));
				else
					resultDialog.setText(currentRASAdmin.env.getMessage("ras", "KEY_TRACE_AUTO_TRACE_ABENDED"));
			}
			else {
				if (currentLog.saveAutoLogTraceOnServer())
					resultDialog.setText(currentRASAdmin.env.getMessage("ras", "KEY_TRACE_AUTO_TRACE_ENDED"));
				else
					resultDialog.setText(currentRASAdmin.env.getMessage("ras", "KEY_TRACE_AUTO_TRACE_ABENDED"));
			}
			resultDialog.pack();
			AWTUtil.center(resultDialog, parentFrame);
			// This frame also listens to the result dialog, so closing it reaches the else branch
			// of windowClosing and disposes both dialogs.
			resultDialog.addWindowListener(this);
			resultDialog.setVisible(true);
			return;
		}
		else if (src == cancelButton) {
			// Cancel leaves tracing enabled and saves nothing; it only reports the cancellation.
			endTraceButton.removeActionListener(this);
			cancelButton.removeActionListener(this);
			resultDialog.setText(currentRASAdmin.env.getMessage("ras", "KEY_TRACE_AUTO_TRACE_CANCELED_MSG"));
			resultDialog.pack();
			AWTUtil.center(resultDialog);
			resultDialog.addWindowListener(this);
			resultDialog.setVisible(true);
			return;
		}
		else if (src == okButton) {
			// The main dialog may still be visible here, because neither endTrace nor cancel hides
			// it, so both are disposed.
			resultDialog.dispose();
			mainDialog.dispose();
			return;
		}
	}

	public void windowClosing(WindowEvent we) {
		// Closing the main window acts like Cancel: it hides the window, detaches the buttons and
		// shows the cancellation result.
		if (we.getSource() == mainDialog) {
			mainDialog.setVisible(false);
			endTraceButton.removeActionListener(this);
			cancelButton.removeActionListener(this);
			resultDialog.setText(currentRASAdmin.env.getMessage("ras", "KEY_TRACE_AUTO_TRACE_CANCELED_MSG"));
			resultDialog.pack();
			AWTUtil.center(resultDialog);
			resultDialog.addWindowListener(this);
			resultDialog.setVisible(true);
			parentFrame.removeWindowListener(mainDialog);
		}
		else {
			// Any other source is the result dialog, because only the two dialogs carry this
			// listener.
			resultDialog.dispose();
			mainDialog.dispose();
		}
	}

	/**
	 * The remaining WindowListener callbacks are required by the interface and do nothing.
	 */
	public void windowClosed(WindowEvent we) {}

	public void windowOpened(WindowEvent we) {}

	public void windowIconified(WindowEvent we) {}

	public void windowDeiconified(WindowEvent we) {}

	public void windowActivated(WindowEvent we) {}

	public void windowDeactivated(WindowEvent we) {}
}
