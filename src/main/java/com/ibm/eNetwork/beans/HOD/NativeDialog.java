package com.ibm.eNetwork.beans.HOD;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;

/**
 * Subclasses supply showNativeDialog, which blocks while the platform dialog is open. An
 * off-screen modal dummy dialog blocks the application during that time.
 */
public abstract class NativeDialog extends Thread {
	private String className= getClass().getName();
	private Component c;
	
	private void trace(String aString)	{
		traceOut(2, className+":" + aString);
	}
	abstract void traceOut(int aLevel, String aMsg);

	private Dialog dlg;
	private boolean isFinished;
	
	/**
	 * Shows the native dialog, then closes the dummy dialog once it exists.
	 */
	public void run() {
		// Show the native dialog 
		trace("run() entry to start the native dialog showing thread");
		showNativeDialog();
	
		// dlg is assigned on the caller's thread after start(), so the native dialog can close
		// before dlg exists or is showing. This loop polls until it is shown.
		while (dlg == null || !dlg.isVisible()) {
			trace("dlg == null, not yet the dummy dialog is not created");
			try {
				synchronized (this) {
					wait(1000);
				}
				trace("wait(), wait for the dummy dialog is created");
			}
			catch (InterruptedException ee) {}
		}
		trace("kill the dummy dialog");
		// This must be set before dispose. That way show() knows not to display the dummy dialog a
		// second time.
		isFinished = true;	
		dlg.dispose();
		
		// reset the focus to the caller component
		if (c != null)
			c.requestFocus();
	}
	
	/**
	 * Show the dialog.
	 */
	public void show(Component c) {
		this.c = c;
		trace("show() entry ");
		isFinished = false;
		// Start the thread exec
		start();

		// Walk up the parent list until we find a frame
		Container parent = c.getParent();
		// If c does not sit inside a Frame, the walk ends at null and the dummy dialog has no owner.
		while (parent != null && !(parent instanceof Frame)) {
			parent = parent.getParent();
		}
		trace("the parent frame component is "+parent);
		dlg = new Dialog((Frame)parent);
		// set the dlg modal so that main application is blocked
		dlg.setModal(true);
	
		// The dummy dialog is placed off screen. Only its modality matters, not its contents.
		dlg.setLocation(-1000,-1000);
		trace("dlg.show() to show the dummy dialog");
		dlg.show();
		// The first modal show can return before the native dialog has ended, so the dummy is
		// shown again to keep the application blocked.
		if (!isFinished) { // The exec thread has not finished yet, so show the dummy dialog again
			trace("dlg.show() to show the dummy dialog again");
		    dlg.show();
		}
		trace("this.stop() to stop the thread");
		this.stop();
		trace("return from show()");
	}
	
	/**
	 * Abstract method to show platform specific dialog
	 *
	 */
	abstract void showNativeDialog();
}
