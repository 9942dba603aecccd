/*
 * Gathers the session frame, terminal, key remap and file transfer objects handed to init, then
 * builds an HLLBridge over the terminal's session and hooks a SelfListener into the terminal's
 * comm events. The bridge is activated when communication is ready and deactivated otherwise.
 * reserve and release lock and unlock the keyboard by swapping the key remap for the consuming
 * listener on the terminal. Keystroke interception puts a caller's SendKeyListener in the
 * terminal's place behind the key remap. init must run first, because it creates the listener and
 * the bridge the other methods use.
 */
package com.ibm.eNetwork.hllbridge;

import com.ibm.eNetwork.HOD.ComponentInterface;
import com.ibm.eNetwork.HOD.RunnablePanel;
import com.ibm.eNetwork.HOD.RunnableSession;
import com.ibm.eNetwork.HOD.SessionFrame;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.beans.HOD.FileTransfer;
import com.ibm.eNetwork.beans.HOD.KeyRemap;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.Terminal;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Vector;

public class HLLAPIEnabler implements ComponentInterface {

	Terminal term;
	KeyRemap keyRemap = null;
	FileTransfer fileTransfer = null;
	SessionFrame frame = null;
	Session session = null;

	int iBase = 0;
	Object hostterm = null;
	RunnablePanel scpanel1 = null;
	Container scpanel2 = null;
	Frame scframe = null;
	/**
	 * Base-type codes compared with iBase, which starts at HOD, so the HOD branches are taken
	 * unless iBase is changed.
	 */
	static final int HOD = 0, SC1 = 1, SC2 = 2;
	HLLBridge bridge;

	boolean interceptKeys = false;
	boolean lockKeyboard = false;
	SendKeyListener keyInterceptor = null;

	boolean interceptClose = false;
	WindowListener closeInterceptor = null;
	boolean lockWindowServices = false;

	public static final String HLLAPI_ENABLER_CLASS_NAME = "com.ibm.eNetwork.hllbridge.HLLAPIEnabler";

	/**
	 * If the vector holds two objects of the same type, the later one wins. Any failure in the
	 * try, such as a missing Terminal, is logged or printed and not rethrown.
	 */
	@SuppressWarnings("unchecked")
	public void init(Vector objects) {

		// handle eclComponent objects
		Enumeration enumeration = objects.elements();

		while (enumeration.hasMoreElements()) {
			Object object = enumeration.nextElement();

			if (object instanceof SessionFrame) {
				frame = (SessionFrame) object;
			} else if (object instanceof Terminal) {
				term = (Terminal) object;
			} else if (object instanceof KeyRemap) {
				keyRemap = (KeyRemap) object;
			} else if (object instanceof FileTransfer) {
				fileTransfer = (FileTransfer) object;
			}
		}
		// The listener is created before the try, so reserve and release still have it even if the
		// bridge setup fails.
		listener = new SelfListener();

		try {
			if (iBase == HOD) {
				session = term.getSession();
				bridge = new HLLBridge(session);
				if (bridge != null) {
					bridge.setHLLAPIEnabler(this);
					bridge.setFileTransfer(fileTransfer);
				}
				// The comm listener is registered only after the bridge exists, because each
				// CommEvent calls activate or deactivate on it.
				term.addCommListener(listener);
			}
		} catch (Throwable e) {
			if (BaseEnvironment.isAcsPackage()) {
				LogUtility.logConfig("Failed: " + e.getMessage());
			} else {
				e.printStackTrace();
			}
		}
	}

	public void dispose() {

		if (bridge != null)
			bridge.deactivate();
	}

	public Session getSession() {

		return session;
	}

	public FileTransfer getFileTransfer() {

		return fileTransfer;
	}

	public Frame getFrame() {

		if (iBase == HOD)
			return frame;
		else
			return scframe;
	}

	/**
	 * After this call the consuming listener has replaced the key remap, so typed keys never reach
	 * the remap until release puts it back.
	 */
	public void reserve() {

		lockKeyboard = true;

		if (iBase == HOD) {
			term.removeKeyListener(keyRemap);
			term.addKeyListener(listener);
		}
	}

	public void release() {

		if (iBase == HOD) {
			term.removeKeyListener(listener);
			term.addKeyListener(keyRemap);
		}

		lockKeyboard = false;
	}

	public void startCloseIntercept(WindowListener closer) {

		if (iBase == HOD) {
			frame.setSoloWindowListener(closer);
		} else if (iBase == SC1)
		{
			((RunnableSession) hostterm).setSoloWindowListener(closer);
		} else
		{
			// Every iBase other than HOD and SC1 falls through to the session frame, the same
			// target HOD uses.
			frame.setSoloWindowListener(closer);
		}
	}

	public void stopCloseIntercept() {

		if (iBase == HOD) {
			frame.setSoloWindowListener(null);
		} else if (iBase == SC1)
		{
			((RunnableSession) hostterm).setSoloWindowListener(null);
		} else
		{
			frame.setSoloWindowListener(null);
		}
	}

	/**
	 * The interceptor takes the terminal's place among the remap's send-key listeners.
	 * stopKeystrokeIntercept must be called to reconnect the terminal.
	 */
	public void startKeystrokeIntercept(SendKeyListener listener) {

		interceptKeys = true;
		this.keyInterceptor = listener;

		if (iBase == HOD) {
			/*
			 * Disconnect term from remap and insert the keyListener between them
			 */
			keyRemap.removeSendKeyListener(term);
			keyRemap.addSendKeyListener(keyInterceptor);
		}
	}

	public void stopKeystrokeIntercept() {

		if (iBase == HOD) {
			keyRemap.removeSendKeyListener(keyInterceptor);
			keyRemap.addSendKeyListener(term);
		}
		this.keyInterceptor = null;
		interceptKeys = false;
	}

	/**
	 * Serves both as the comm listener that drives the bridge and as the key listener that
	 * swallows input while the keyboard is reserved.
	 */
	class SelfListener implements CommListener, KeyListener {

		public void CommEvent(CommEvent e) {

			if (e.isCommReady())
				bridge.activate();
			else
				bridge.deactivate();
		}

		public void keyPressed(KeyEvent e) {

			e.consume();
		}

		public void keyTyped(KeyEvent e) {

			e.consume();
		}

		public void keyReleased(KeyEvent e) {

			e.consume();
		}
	}

	SelfListener listener;

}
