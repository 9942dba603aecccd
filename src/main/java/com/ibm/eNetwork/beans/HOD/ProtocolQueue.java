/*
 * Turns events delivered through FTPEventQueue into calls on the owning FTPSession. Status events
 * with known ids are handled directly: disconnect ids send code 626, COMMAND_COMPLETE sends 604,
 * progress ids become file progress events, and listed ids are dropped. Remote and local file
 * lists become FTPFileListEvent objects built from ViewerEntry arrays. Any other status event has
 * its reply code parsed from the message text and remapped for errors; the code goes to
 * processInput and a status event is fired. Other object types end in a ClassCastException that is
 * swallowed, so they are ignored.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.FTPEventQueue;
import com.ibm.eNetwork.beans.HOD.event.FTPFileListEvent;
import com.ibm.eNetwork.beans.HOD.event.FTPFileProgressEvent;
import com.ibm.eNetwork.beans.HOD.event.FTPStatusEvent;
import com.ibm.network.ftp.event.LocalFileListEvent;
import com.ibm.network.ftp.event.RemoteFileListEvent;
import com.ibm.network.ftp.event.StatusEvent;

import java.util.EventObject;
import java.util.Vector;

class ProtocolQueue extends FTPEventQueue {

	/**
	 * parseStatus returns this very constant when no code is found, which is what the check before
	 * processInput tests.
	 */
	static final String NO_STATUS = "-1";

	FTPSession session;

	/**
	 * The -101 to -505 codes come from messages that begin with them, or from parseStatus mapping
	 * the ERROR, SSLERROR and PROXYERROR prefixes.
	 */
	private static final String ERROR1 = "-101";
	private static final String ERROR2 = "-202";
	private static final String ERROR3 = "-303";
	private static final String ERROR4 = "-404";
	private static final String ERROR5 = "-505";
	/**
	 * ignore searches for a substring, so any id contained in this text counts as listed.
	 */
	private static final String IGNORE_LIST = "RMTE_CANT_NLST|RMTE_NLST";

	public ProtocolQueue() {
		this(null);
	}

	public ProtocolQueue(FTPSession session) {
		this.session = session;
	}

	public ProtocolQueue(int size, FTPSession session) {
		super(size);
		this.session = session;
	}

	public void dispatchFTPEvent(Object evtobj) {
		try {
			EventObject evt = (EventObject) evtobj;

			if (evt == null)
				return;
			else if (evt instanceof StatusEvent) {
				StatusEvent statusEvent = (StatusEvent) evt;
				String id = statusEvent.getEvent_id();
				if (id != null) {
					if (isServerDisconnected(id)) {
						session.processInput("626");
						return;
					} else if (id.equalsIgnoreCase("COMMAND_COMPLETE")) {
						session.processInput("604");
						return;
					} else if (id.equalsIgnoreCase("RMTI_RECV_PROGRESS")) {
						// info holds source file, target file, bytes done and total bytes as
						// Longs; the final true marks a receive, and false below a send.
						Vector info = statusEvent.getInfo();
						if (info != null) {
							String fromFile = (String) info.elementAt(0);
							String toFile = (String) info.elementAt(1);
							long totalSizeReceived = ((Long) info.elementAt(2)).longValue();
							long totalSize = ((Long) info.elementAt(3)).longValue();

							FTPFileProgressEvent fpevt = new FTPFileProgressEvent(session, totalSizeReceived, totalSize,
									fromFile, toFile, true);
							session.fireFileProgressEvent(fpevt);
						}
						return;
					} else if (id.equalsIgnoreCase("RMTI_SEND_PROGRESS")) {
						Vector info = statusEvent.getInfo();
						if (info != null) {
							String fromFile = (String) info.elementAt(0);
							String toFile = (String) info.elementAt(1);
							long totalSizeReceived = ((Long) info.elementAt(2)).longValue();
							long totalSize = ((Long) info.elementAt(3)).longValue();

							FTPFileProgressEvent fpevt = new FTPFileProgressEvent(session, totalSizeReceived, totalSize,
									fromFile, toFile, false);
							session.fireFileProgressEvent(fpevt);
						}
						return;
					} else if (ignore(id))
						return;
				}
			} else if (evt instanceof RemoteFileListEvent) {
				RemoteFileListEvent event = (RemoteFileListEvent) evt;
				ViewerEntry[] vet = ViewerEntry.promote_FI_to_VE(event.getRemoteFileInfo());
				FTPFileListEvent flevt = new FTPFileListEvent(this, false, vet, event.getRemoteDir(),
						event.getRemoteFileList());
				session.fireFileListEvent(flevt);
				return;
			} else if (evt instanceof LocalFileListEvent) {
				LocalFileListEvent event = (LocalFileListEvent) evt;
				ViewerEntry[] vet = ViewerEntry.promote_FI_to_VE(event.getLocalFileInfo());
				FTPFileListEvent flevt = new FTPFileListEvent(this, true, vet, event.getLocalDir());
				session.fireFileListEvent(flevt);
				return;
			}
			// Reached by status events whose id is null or matched nothing above.
			StatusEvent evt1 = (StatusEvent) evt;
			String event_id = evt1.getEvent_id();
			String message = evt1.getMessage();
			String[] info = new String[3];
			info[0] = evt1.getArg(0);
			info[1] = evt1.getArg(1);
			info[2] = evt1.getArg(2);
			String msgCode = parseStatus(message);

			FTPStatusEvent statusEvent = null;
			// -101, -202 and -303 become 603 with error types 1, 2 and 3; -404 becomes 607 and
			// -505 becomes 608, both with type 0; other codes pass through with type 0.
			if (msgCode.equalsIgnoreCase(ERROR1)) {
				statusEvent = new FTPStatusEvent(this, event_id, message, info, 1);
				msgCode = "603";
			} else if (msgCode.equalsIgnoreCase(ERROR2)) {
				statusEvent = new FTPStatusEvent(this, event_id, message, info, 2);
				msgCode = "603";
			} else if (msgCode.equalsIgnoreCase(ERROR3)) {
				statusEvent = new FTPStatusEvent(this, event_id, message, info, 3);
				msgCode = "603";
			} else if (msgCode.equalsIgnoreCase(ERROR4)) {
				statusEvent = new FTPStatusEvent(this, event_id, message, info, 0);
				msgCode = "607";
			} else if (msgCode.equalsIgnoreCase(ERROR5)) {
				statusEvent = new FTPStatusEvent(this, event_id, message, info, 0);
				msgCode = "608";
			} else {
				statusEvent = new FTPStatusEvent(this, event_id, message, info, 0);
			}
			// 221 and 230 still reach processInput for SSH sessions, but no status event is fired
			// for them.
			if (msgCode != NO_STATUS)
				session.processInput(msgCode);
			// SSH sessions do not report the 221 and 230 replies as status events
			if (session.isSSH() && ((msgCode.equalsIgnoreCase("221")
					|| msgCode.equalsIgnoreCase("230"))))

			{

			} else
				session.fireStatusEvent(statusEvent);
		} catch (java.lang.ClassCastException err) {
		}
	}

	private static boolean ignore(String op) {
		return IGNORE_LIST.indexOf(op) >= 0;
	}

	/**
	 * Takes the first three characters, or four when the message starts with '-', trims them and
	 * keeps them if they parse as an integer: "226 Transfer complete" gives "226" and "-101 x"
	 * gives "-101". Non-numeric ERROR, SSLERROR and PROXYERROR prefixes map to -202, -404 and
	 * -505. Messages under three characters give NO_STATUS.
	 */
	private static String parseStatus(String msg) {

		String status = NO_STATUS;

		if (msg != null && msg.length() >= 3) {
			int i = msg.charAt(0) == '-' ? 4 : 3;
			// For a short message the cut is reduced to the message length, so "226" alone yields
			// "226".
			if (i > msg.length())
				i = msg.length();
			String code = msg.substring(0, i).trim();

			try {
				Integer.parseInt(code);
				status = code;
			} catch (NumberFormatException err) {
				if (msg.startsWith("ERROR"))
					status = ERROR2;
				else if (msg.startsWith("SSLERROR"))
					status = ERROR4;
				else if (msg.startsWith("PROXYERROR"))
					status = ERROR5;
			}
		}
		return status;
	}

	/**
	 * These ids are treated as loss of the server connection.
	 */
	private static boolean isServerDisconnected(String id) {
		if (id.equalsIgnoreCase("RMTE_READ_CTRL"))
			return true;

		if (id.equalsIgnoreCase("RMTE_NO_FTP_SVR"))
			return true;

		if (id.equalsIgnoreCase("RMTE_BROKEN_PIPE"))
			return true;

		return false; 
	}
}
