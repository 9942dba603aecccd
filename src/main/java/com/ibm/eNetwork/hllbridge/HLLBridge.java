/*
 * Holds one Session together with an optional HLLAPIEnabler, a FileTransfer bean and an active
 * flag. The session is fixed at construction, while the others are set later through their
 * setters. Only the flag is volatile, so activate or deactivate can change it on one thread while
 * isActive reads it on another.
 */
package com.ibm.eNetwork.hllbridge;

import com.ibm.eNetwork.beans.HOD.FileTransfer;
import com.ibm.eNetwork.beans.HOD.Session;

/**
 * Link between one emulator session and the HLLAPI programs of the desktop.
 * <p>
 * The original bridge handed the session to a native Windows HLLAPI library. That library is
 * not part of this rebuild, so this class only keeps the session, the file transfer bean and
 * the active state; no outside program can reach the session through it.
 */
public class HLLBridge {

	private final Session session;
	/**
	 * Null until setHLLAPIEnabler is called; unlike active, it is not volatile.
	 */
	private HLLAPIEnabler enabler;
	private FileTransfer fileTransfer;
	private volatile boolean active;

	public HLLBridge(Session session) {
		this.session = session;
	}

	public void setHLLAPIEnabler(HLLAPIEnabler enabler) {
		this.enabler = enabler;
	}

	public HLLAPIEnabler getHLLAPIEnabler() {
		return enabler;
	}

	public void setFileTransfer(FileTransfer fileTransfer) {
		this.fileTransfer = fileTransfer;
	}

	public FileTransfer getFileTransfer() {
		return fileTransfer;
	}

	public Session getSession() {
		return session;
	}

	/** Marks the bridge active; called when the session connects. */
	public void activate() {
		active = true;
	}

	/** Marks the bridge inactive; called when the session disconnects or the enabler closes. */
	public void deactivate() {
		active = false;
	}

	public boolean isActive() {
		return active;
	}
}
