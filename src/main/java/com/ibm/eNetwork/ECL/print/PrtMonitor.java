/*
 * Arms a one-shot timer around a port write, so a write still running after the timeout logs a
 * warning and may show a dialog. start and stop must bracket each write. dispose ends the timer
 * thread, and a later start makes a new one. All three methods share the timer and the pending
 * task under the object's lock.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.GraphicsEnvironment;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Watches writes to a printer port: {@link #start()} before a write that may block,
 * {@link #stop()} after it. When a write takes longer than the timeout, the printer is reported
 * as not responding (in the log, and in a message window when asked for and a display is
 * available).
 */
public class PrtMonitor {

	private final int timeoutMillis;
	private final boolean showMessage;
	private final Environment env;
	private final String portName;
	private Timer timer;
	private TimerTask pending;

	/**
	 * @param timeoutMillis how long a write may take
	 * @param showMessage   also show a message window on a timeout
	 * @param env           the environment (kept for the message texts of the caller)
	 * @param portName      the printer port, e.g. {@code LPT1}
	 */
	public PrtMonitor(int timeoutMillis, boolean showMessage, Environment env, String portName) {
		this.timeoutMillis = timeoutMillis;
		this.showMessage = showMessage;
		this.env = env;
		this.portName = portName;
	}

	/** Starts timing a write. */
	public synchronized void start() {
		// A timeout of zero or less turns monitoring off: no timer is ever made.
		if (timeoutMillis <= 0)
			return;
		if (timer == null)
			timer = new Timer("PrtMonitor " + portName, true);
		// Only one deadline runs at a time; a new start replaces the old one instead of adding a
		// second report.
		if (pending != null)
			pending.cancel();
		pending = new TimerTask() {
			public void run() {
				timedOut();
			}
		};
		timer.schedule(pending, timeoutMillis);
	}

	/** The write finished. */
	public synchronized void stop() {
		if (pending != null) {
			pending.cancel();
			pending = null;
		}
	}

	public synchronized void dispose() {
		stop();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	private void timedOut() {
		// Whole seconds only: 1500 ms reads as 1 second, and anything below 1000 ms reads as 0.
		final String msg = "Printer " + portName + " is not responding (no progress for "
				+ (timeoutMillis / 1000) + " seconds)";
		LogUtility.logWarning(msg);
		if (showMessage && !GraphicsEnvironment.isHeadless()) {
			// This runs on the timer thread, so the dialog is handed to the Swing event thread.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					JOptionPane.showMessageDialog(null, msg, portName, JOptionPane.WARNING_MESSAGE);
				}
			});
		}
	}

	Environment getEnvironment() {
		return env;
	}
}
