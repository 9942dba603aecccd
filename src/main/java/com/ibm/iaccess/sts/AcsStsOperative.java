package com.ibm.iaccess.sts;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsByteBuffer;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsDblKeyHashMap;
import com.ibm.iaccess.base.AcsInetAddress;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsTimeElapsedCalculator;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbscsr;
import com.ibm.iaccess.oc.plugins.AcsMriKeys_oc;

import java.awt.Component;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.channels.SocketChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Sends operative requests to the server over a shared socket.
 * 
 * Each request type is a nested class that performs its request-reply
 * exchange when it is constructed.
 */
@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
		+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsStsOperative extends AcsBaseUtilities implements AcsOperative {
	private static String __(String key) { return AcsResourceUtil.__(key); }

	/** Parses a date given as MMddyyHHmmss (trailing characters ignored); null if unreadable. */
	static Date dateFromMMddyyHHmmss(String s) { return parseDate("MMddyyHHmmss", s); } //$NON-NLS-1$

	/** Parses a date given as yyyyMMddHHmmssSSS; null if unreadable. */
	static Date dateFromyyyyMMddHHmmssSSS(String s) { return parseDate("yyyyMMddHHmmssSSS", s); } //$NON-NLS-1$

	private static Date parseDate(String fmt, String s) {
		try {
			return new java.text.SimpleDateFormat(fmt, java.util.Locale.US).parse(s.trim());
		} catch (java.text.ParseException e) {
			AcsLogUtil.logFine(e);
			return null;
		}
	}

	// Get Basic System Information
	private static final int BSI = 0x00000008;
	// Get Date Time
	private static final int DATETIME = 0x0000000d;
	// Start Piranha
	private static final int STRPIR = 0x00000010;
	// Get Paging State
	private static final int PAGEST = 0x00000019;
	// Get IPL Mode
	private static final int IPLMODE = 0x0000002f;
	// Keep Alive
	private static final int KEEPALIVE = 0x00000100;
	// Authenticate User
	private static final int AUTHUSER = 0x80000031;
	// Change Password
	private static final int CHGPWD = 0x80000032;
	// Exchange Seeds
	private static final int EXCHSEED = 0x80000034;
	// Get Password Rules
	private static final int PWDRUL = 0x80000035;
	// Get Stack Information
	private static final int STKINF = 0x80000036;
	// Virtual Control Panel Function
	private static final int VCPFUNC = 0x80000037;
	// Get Console Card Identification
	private static final int CONCARD = 0x80000038;
	// Set an IP
	private static final int SETIP = 0x8000003e;
	// Get SRC History
	private static final int SRCHST = 0x8000003a;
	// Get Hypervisor Information
	private static final int HVINF = 0x8000003b;
	// Get Console Information
	private static final int CONINF = 0x8000003c;

	/**
	 * Size of an old-format request header.
	 */
	private final static int OLDRQHDRLEN = 8;

	/**
	 * Size of a new-format request header.
	 */
	private final static int NEWRQHDRLEN = 12;

	/**
	 * Size of an old-format reply header.
	 */
	private final static int OLDRPHDRLEN = 8;

	/**
	 * Size of a new-format reply header.
	 */
	private final static int NEWRPHDRLEN = 18;

	/**
	 * Length meaning "the rest of the buffer".
	 */
	private final static int THEREST = -1;

	/**
	 * Maximum number of partitions.
	 */
	private final static int SQUADS_MAX_PARTITIONS = 0x100;

	/**
	 * Bit set in operatives that use the new request and reply format.
	 */
	private final static int NEWFMTOP = 0x80000000;

	/**
	 * Thumbs down rc value from a reply.
	 */
	private final static int THUMBSDOWN = 2;

	/**
	 * Request Length too small.
	 */
	private final static int TOOSHORT = 3;

	/**
	 * Bad request.
	 */
	private final static int BADREQUEST = 4;

	/**
	 * Data format written into new-format request headers.
	 */
	private final static short DATAFORMAT = 1;

	/**
	 * Value of the two trailing bytes of a new-format request header.
	 */
	private final static byte MTLEN = (byte) 0;

	/**
	 * Initial sequence number for the change password.
	 */
	private static final long INITIAL_SEQ = 1;

	/**
	 * Ten blanks used to pad user IDs.
	 */
	private static final String TEN_BLANKS = "          ";

	/**
	 * Exception indicating an empty reply.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public static class ReplyTooShortException extends AcsException {
		private static final long serialVersionUID = 1L;

		public ReplyTooShortException() {
			super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE,
					AcsMriKeys_acsmsg.MSG_CO_ERR_SERVER_RPY_INVALID));
		}
	}

	/**
	 * Exception indicating an empty reply to a request where that is not fatal.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public static class ReplyTooShortButNotFatalException extends AcsException {
		private static final long serialVersionUID = 1L;

		public ReplyTooShortButNotFatalException() {
			super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE,
					AcsMriKeys_acsmsg.MSG_CO_ERR_SERVER_RPY_INVALID));
		}
	}

	/**
	 * Exception indicating LooksLikeBso.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public static class LooksLikeBsoException extends AcsException {
		private static final long serialVersionUID = 1L;

		public LooksLikeBsoException(String whatitlookslike) {
			super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, whatitlookslike));
		}
	}

	/**
	 * Exception indicating Invalid User.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public static class InvalidUserException extends UserException {
		private static final long serialVersionUID = 1L;

		public InvalidUserException(String uid) {
			super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_oc.MSG_INVALID_USER, new String[] { uid }));
		}
	}

	/**
	 * Exception indicating Thumbs Down.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public static class ThumbsDownException extends UserException {
		private static final long serialVersionUID = 1L;

		public ThumbsDownException(String uid) {
			super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_oc.MSG_USER_NOT_AUTHORIZED,
					new String[] { uid }));
		}
	}

	/**
	 * Exception indicating the server found the request too short.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public static class RequestTooShortException extends AcsException {
		private static final long serialVersionUID = 1L;

		public RequestTooShortException() {
			super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_INTERNAL_ERROR));
		}
	}

	/**
	 * Exception indicating a reply longer than allowed for its request.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public static class ReplyTooLongException extends AcsException {
		private static final long serialVersionUID = 1L;

		public ReplyTooLongException() {
			super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_INTERNAL_ERROR));
		}
	}

	/**
	 * Exception indicating the server reported a bad request.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public static class IllformedRequestException extends AcsException {
		private static final long serialVersionUID = 1L;

		public IllformedRequestException() {
			super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_INTERNAL_ERROR));
		}
	}

	/**
	 * Exception indicating the server reported a SLIC error (rc 0x88).
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public static class SlicErrorException extends AcsException {
		private static final long serialVersionUID = 1L;

		public SlicErrorException() {
			super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_CO_ERR_SERVER_RPY_INVALID));
		}
	}

	/**
	 * Exception indicating an unknown return code.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public static class UnknownException extends AcsException {
		private static final long serialVersionUID = 1L;

		public UnknownException() {
			super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_CO_ERR_SERVER_RPY_INVALID));
		}
	}

	private static final AcsDblKeyHashMap<String, Boolean, AcsStsSocket> m_cachedSockets = new AcsDblKeyHashMap<String, Boolean, AcsStsSocket>();

	/**
	 * One socket is cached per host and SSL flag. A cached socket that is still usable gets its
	 * use count raised; otherwise a new one is opened and replaces the cache entry.
	 */
	private static synchronized AcsStsSocket getStsSocket(String host, int timeoutms, boolean usessl)
			throws UnknownHostException, IOException {
		AcsStsSocket s = m_cachedSockets.get(host, usessl);
		if (null != s) {
			// cache hit
			synchronized (s) {
				if (s.isUsable()) {
					// count another user of the cached socket
					return s.incrementUseCount();
				}
			}
		}
		// cache miss or unusable socket
		s = new AcsStsSocket(host, timeoutms, usessl);
		m_cachedSockets.put(host, usessl, s);
		return s;
	}

	// socket timer stuff
	private static final Timer m_closeTimer = new Timer("STS Socket Closes", true);

	private final AcsStsSocket m_sock;

	private final String m_host;

	// system down timeout for socket
	public static final int SYSTEM_DOWN_TIMEOUT = 90000; // 1.50 min

	// daemon starup timeout for socket
	public static final int CON_DAEMON_READY = 5000; // 5 seconds

	/**
	 * Constructor with hostname to connect to.
	 * 
	 * @param hostname
	 * @param usessl
	 * @param timeoutms
	 * @throws AcsException
	 */
	public AcsStsOperative(String hostname, boolean usessl, int timeoutms) throws AcsException {
		m_host = hostname;
		AcsLogUtil.logInfo("%s ssl: %s ms: %d", hostname, usessl, timeoutms);
		try {
			m_sock = getStsSocket(hostname, timeoutms, usessl);
			m_isSocketChannel = false;
			// timeout used when checking if the system is down
			m_sock.setSocketLevelTimeout(AcsStsOperative.SYSTEM_DOWN_TIMEOUT);
		} catch (IOException e) {
			throw new AcsException(e);
		}
	}

	/**
	 * True if we were constructed with a socket channel, false if we had to do
	 * the open.
	 */
	private final boolean m_isSocketChannel;

	/**
	 * Constructor with socket to use.
	 * 
	 * @param socket
	 *            to use for connection.
	 */
	public AcsStsOperative(SocketChannel socket) {
		AcsLogUtil.logInfo("%s", socket.toString());
		m_sock = new AcsStsSocket(socket);
		m_isSocketChannel = true;
		String hostToMessAround = null;
		Socket s = socket.socket();
		if (null != s && s.isConnected()) {
			// The host is only used in log lines, so an unconnected channel leaves it empty rather
			// than null.
			hostToMessAround = AcsInetAddress.getFromInetAddress(s.getInetAddress()).getMostUserFriendlyAddress();
		}
		m_host = (null == hostToMessAround) ? "" : hostToMessAround;
	}

	/**
	 * Change the timeout of the underlying socket.
	 * 
	 * @param timeout
	 *            set timeout to this value in millseconds.
	 * 
	 * @throws IOException
	 */
	public void setSocketLevelTimeout(int timeout) throws IOException {
		m_sock.setSocketLevelTimeout(timeout);
	}

	/**
	 * Close the operative by closing the socket.
	 */
	@Override
	public void close() {
		// A socket channel passed in belongs to this operative alone, so it is closed immediately.
		if (m_isSocketChannel) {
			// we own the socket, so close it now
			try {
				m_sock.close();
			} catch (IOException e) {
				AcsLogUtil.logWarning(e);
			}
		} else {
			// the socket may be shared; close it after a delay
			TimerTask closeOnExpiration = new TimerTask() {
				public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
						+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
						+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

				@Override
				public void run() {
					try {
						m_sock.close();
						
					} catch (IOException e) {
						AcsLogUtil.logWarning(e);
					}
				}
			};
			// Sockets opened here come from the shared cache, so closing is deferred a minute on a
			// daemon timer rather than done at once.
			m_closeTimer.schedule(closeOnExpiration, 60 * 1000); // one minute
		}
	}

	private int partid() throws AcsException {
		return this.gethvinfo().getpartid();
	}

	/**
	 * Base class for one request-reply exchange with the server.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	private class ReplyBase {
		/** Request type. */
		protected final int m_operative;
		/**
		 * The return code that appears in the new-format reply headers.
		 */
		private long m_replyrc = 0;
		/**
		 * UID for this replybase, if there is one.
		 */
		protected String m_uid = "";

		protected ReplyBase(int operative) {
			m_operative = operative;
		}

		/** Return true if this request uses new-format headers. */
		protected final boolean isNewFormat() {
			// Only the top bit of the operative code marks the new header format.
			return NEWFMTOP == (m_operative & NEWFMTOP);
		}

		/**
		 * An empty reply is an error for all requests except VCP functions and
		 * password changes.
		 * 
		 * @return True if an empty reply is an error.
		 */
		protected final boolean isEmptyAnError() {
			return VCPFUNC != m_operative && CHGPWD != m_operative;
		}

		/**
		 * Check the reply length against the maximum allowed for each request
		 * type.
		 * 
		 * @param replylength
		 *            Length of the reply, in bytes.
		 * 
		 * @return True if the length is too long.
		 */
		protected final boolean isReplyTooLong(int replylength) {
			switch (m_operative) {
			case BSI:
				return 256 < replylength;
			case DATETIME:
				return 256 < replylength;
			case STRPIR:
				return 256 < replylength;
			case PAGEST:
				return 256 < replylength;
			case IPLMODE:
				return 256 < replylength;
			case KEEPALIVE:
				return 256 < replylength;
			case AUTHUSER:
				return 256 < replylength;
			case CHGPWD:
				return 256 < replylength;
			case EXCHSEED:
				return 256 < replylength;
			case PWDRUL:
				return 256 < replylength;
			case STKINF:
				return 1024 + 2 < replylength;
			case VCPFUNC:
				return 256 < replylength;
			case CONCARD:
				return 256 < replylength;
			case SRCHST:
				return 256 * 256 < replylength; // 64K
			case HVINF:
				return 256 < replylength;
			case CONINF:
				return 2048 < replylength;
			case SETIP:
				return 256 < replylength;
			default:
				return false;
			}
		}

		/** Create a new request buffer from this command. */
		protected final AcsByteBuffer getRequestBuffer(int bodylength) {
			int totalsize = bodylength + (isNewFormat() ? NEWRQHDRLEN : OLDRQHDRLEN);
			AcsByteBuffer rqb = new AcsByteBuffer(totalsize);
			// The length written here is provisional; sendrecv rewrites it with the bytes actually
			// filled.
			rqb.putInt(m_operative).putInt(rqb.capacity());
			if (isNewFormat()) {
				byte ipaddrlen = MTLEN;
				// The new-format header adds a two-byte data format and two zero bytes, making 12
				// bytes.
				rqb.putShort(DATAFORMAT).put(ipaddrlen).put(MTLEN);
			}
			return rqb;
		}

		/**
		 * Send a request, get back a reply, and analyze the response.
		 * Synchronized on the socket because multiple operatives may share it.
		 * 
		 * @param outb
		 *            Request buffer to send.
		 * 
		 * @return Reply bytes.
		 * 
		 * @throws AcsException
		 */
		protected final synchronized AcsByteBuffer sendrecv(AcsByteBuffer outb) throws AcsException {
			// Several operatives may share one cached socket, so the whole write-read exchange is
			// held under the socket's lock to keep requests and replies from interleaving.
			synchronized (m_sock) {
				// store the total length in the header and prepare for writing
				outb.putInt(4, outb.position()).flip();
				String sockname = m_sock.toString() + "(" + getClass().getSimpleName() + ")";
				try {
					AcsStsPacketLogger.L.log("[%s] %s --> %d\n%s", m_host, sockname, outb.limit(), new AcsFormatBytes(outb.array()));
					m_sock.write(outb);
					int headerlen = isNewFormat() ? NEWRPHDRLEN : OLDRPHDRLEN;
					AcsByteBuffer inb = new AcsByteBuffer(headerlen);
					inb.put(m_sock.read(inb.capacity())).flip();
					AcsStsPacketLogger.L.log("[%s] %s <-- %d\n%s", m_host, sockname, inb.capacity(), new AcsFormatBytes(inb.array()));
					// The first eight header bytes are read as one long; the reply length is taken
					// as the whole header plus body, so the body length is replylen minus the
					// header size. For example, a new-format reply of 18 + 40 bytes gives
					// oldbodylen 40.
					long replylen = inb.getLong();
					int oldbodylen = (int) (replylen - inb.capacity());
					// The reply return code is only read in new format when the length is not
					// negative; old-format replies leave m_replyrc at 0.
					if (isNewFormat() && 0 <= oldbodylen) {
						inb.skip(2); // skip the dataformat
						m_replyrc = inb.getLong();
						if (0 != m_replyrc) {
							AcsStsPacketLogger.L.log("*** [%s] %08x: %08x", m_host, m_operative, m_replyrc);
						}
					}
					// An empty or negative body is rejected before any body read; only VCP
					// functions and password changes get the non-fatal variant.
					if (0 >= oldbodylen) {
						throw isEmptyAnError() ? new ReplyTooShortException() : new ReplyTooShortButNotFatalException();
					}
					if (isReplyTooLong(oldbodylen)) {
						// The eight length bytes are re-read as ASCII text: a text error line
						// arriving in place of a binary header would decode to an absurd length,
						// so the rest of the line is read and the socket is marked as having
						// failed.
						String mightbebso = new AcsByteBuffer(8).putLong(replylen).flip().getStringFromAscii(8);
						if ("\n\nError:".equals(mightbebso)) {
							String morethebso = m_sock.readln();
							m_sock.exceptionHappened();
							throw new LooksLikeBsoException("BSO " + (mightbebso + morethebso).trim());
						} else {
							throw new ReplyTooLongException();
						}
					}
					AcsByteBuffer replytext = new AcsByteBuffer(oldbodylen);
					replytext.put(m_sock.read(replytext.capacity())).flip();
					AcsStsPacketLogger.L.log("[%s] %s <-- %d\n%s", m_host, sockname, replytext.capacity(), new AcsFormatBytes(replytext.array()));
					// The body is always read off the socket before the return code is checked, so
					// the stream stays aligned for the next request even when this one throws.
					switch ((int) m_replyrc) {
					case 0:
						break;
					case 1:
						throw new InvalidUserException(null == m_uid ? "***" : m_uid);
					case THUMBSDOWN:
						throw new ThumbsDownException(null == m_uid ? "***" : m_uid);
					case TOOSHORT:
						throw new RequestTooShortException();
					case BADREQUEST:
						throw new IllformedRequestException();
					case 0x88:
						throw new SlicErrorException();
					default:
						throw new UnknownException();
					}
					return replytext;
				} catch (IOException e) {
					throw new AcsException(e);
				}
			}
		}

		protected long getReplyrc() {
			return m_replyrc;
		}
	}

	/**
	 * Basic System Information reply.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public class BasicSysInfoImpl extends ReplyBase implements BasicSysInfo {
		/**
		 * Whole reply text.
		 */
		private final String m_all;

		BasicSysInfoImpl() throws AcsException {
			super(BSI);
			AcsByteBuffer reply = this.sendrecv(this.getRequestBuffer(0));
			m_all = reply.getStringFromEbcdic(THEREST);
		}

		@Override
		public String getEye() {
			return m_all.substring(0, 5);
		}

		@Override
		public String getType() {
			return m_all.substring(5, 9);
		}

		@Override
		public String getModel() {
			return m_all.substring(9, 12);
		}

		@Override
		public String getSerial() {
			// The serial skips the character at index 14 of the reply text.
			return m_all.substring(12, 14) + m_all.substring(15, 20);
		}

		@Override
		public String getSerialRaw() {
			return m_all.substring(12, 22).trim();
		}

		@Override
		public String getVrm() {
			return m_all.substring(22, 30).trim();
		}

		@Override
		public String getPersonality() {
			return m_all.substring(30, 32);
		}

		@Override
		public String getOplevel() {
			return m_all.substring(32, 35);
		}

		@Override
		public String getFeatcode() {
			return m_all.substring(35, 39);
		}

		@Override
		public String getVrml() {
			return m_all.substring(39, 51).trim();
		}

		@Override
		public String toString() {
			return m_all;
		}
	}

	private BasicSysInfo m_bsi = null;

	@Override
	public BasicSysInfo getbsi(Component component) throws AcsException {
		// Cached per operative; the exchange happens once and later calls reuse the reply.
		if (null == m_bsi) {
			m_bsi = new BasicSysInfoImpl();
		}
		return m_bsi;
	}

	/**
	 * Get System Date and Time.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public class SystemDateTime extends ReplyBase {
		private final String m_rawDateTime;
		private final Date m_date;

		SystemDateTime() throws AcsException {
			super(DATETIME);
			AcsByteBuffer reply = this.sendrecv(this.getRequestBuffer(0));
			m_rawDateTime = reply.getStringFromEbcdic(16);
			m_date = dateFromMMddyyHHmmss(m_rawDateTime);
		}

		/** Return the exact raw response. */
		public String getRawDateTime() {
			return m_rawDateTime;
		}

		/** Return the parsed response. */
		public Date getDate() {
			return m_date;
		}
	}

	/**
	 * Get System Date and Time.
	 */
	public SystemDateTime getsysdatetime() throws AcsException {
		return new SystemDateTime();
	}

	/**
	 * Get Paging State.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public class PagingState extends ReplyBase {
		/** State text, such as "SYSUP" or "NOTUP". */
		private final String m_state;

		PagingState() throws AcsException {
			super(PAGEST);
			AcsByteBuffer reply = this.sendrecv(this.getRequestBuffer(0));
			m_state = reply.getStringFromEbcdic(THEREST);
		}

		/**
		 * True if the state is SYSUP.
		 */
		public boolean isFullPaging() {
			return "SYSUP".equals(m_state);
		}

		/**
		 * True if the state is NOTUP.
		 */
		public boolean isLimitedPaging() {
			return "NOTUP".equals(m_state);
		}

		@Override
		public String toString() {
			return m_state;
		}
	}

	/** Get Paging State. */
	public PagingState getpagingstate() throws AcsException {
		return new PagingState();
	}

	/**
	 * Get IPL Mode.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public class IplModeImpl extends ReplyBase implements IplMode {
		private final char m_mode;

		/** IPL Mode, a single ebcdic character. */
		IplModeImpl() throws AcsException {
			super(IPLMODE);
			AcsByteBuffer reply = this.sendrecv(this.getRequestBuffer(0));
			// An empty reply reaches here only as a thrown exception, since an empty body is an
			// error for this request.
			m_mode = reply.getStringFromEbcdic(THEREST).charAt(0);
		}

		/**
		 * Return the raw mode character.
		 */
		@Override
		public char getMode() {
			return m_mode;
		}
		
		/** Return true for IPL mode A or B. */
		@Override
		public boolean isAllowedSsl() {
			return 'A' == m_mode || 'B' == m_mode;
		}

		@Override
		public String toString() {
			return Character.toString(m_mode);
		}
	}

	private IplMode m_ipl = null;

	/**
	 * Get IPL Mode.
	 */
	@Override
	public IplMode getiplmode(Component component) throws AcsException {
		if (null == m_ipl) {
			m_ipl = new IplModeImpl();
		}
		return m_ipl;
	}

	/**
	 * Get Stack Information.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public class StackInfo extends ReplyBase {
		private final AcsInetAddress[] m_iplanr;
		private final AcsInetAddress[] m_iptall;

		StackInfo() throws AcsException {
			super(STKINF);
			AcsByteBuffer reply = this.sendrecv(this.getRequestBuffer(0));
			m_iplanr = reply.dwordsToAcsInetAddress();
			m_iptall = reply.dwordsToAcsInetAddress();
		}

		public final AcsInetAddress[] getiplanr() {
			return m_iplanr;
		}

		public final AcsInetAddress[] getiptall() {
			return m_iptall;
		}
	}

	/**
	 * Get Stack Information.
	 */
	public StackInfo getstackinfo() throws AcsException {
		return new StackInfo();
	}

	/*
	 * Get Console Card Identification.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public class ConsoleCard extends ReplyBase {
		private final String m_card;

		ConsoleCard() throws AcsException {
			super(CONCARD);
			AcsByteBuffer reply = this.sendrecv(this.getRequestBuffer(0));
			m_card = reply.getStringFromEbcdic(THEREST);
		}

		@Override
		public String toString() {
			return m_card;
		}
	}

	/**
	 * Get Console Card Identification.
	 */
	public ConsoleCard getconsolecard() throws AcsException {
		return new ConsoleCard();
	}

	/**
	 * Enum for the console connection type.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public enum CONTYPE {
		NOTSET, TWINAX, DIRECT, LANCON, HMCCON;
		/**
		 * Asks if a connection check is needed.
		 * 
		 * @return true or false if a check is needed to connect.
		 */
		public final boolean isConCheckNeeded()
		{
			return (CONTYPE.TWINAX != this) && (CONTYPE.HMCCON != this);
		}
	}

	/**
	 * Get Console Information.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public class ConsoleInformation extends ReplyBase {
		/** Console connection type. */
		private final byte m_type;
		/** Availability, "OK" if the console is available. */
		private final String m_avail;
		/** Rest of the reply. */
		private final byte[] m_bytes;

		ConsoleInformation() throws AcsException {
			super(CONINF);
			AcsByteBuffer reply = this.sendrecv(this.getRequestBuffer(0));
			m_type = reply.get();
			m_avail = reply.getStringFromEbcdic(2);
			m_bytes = reply.getBytes(THEREST);
		}

		/** Asks if the console is available. */
		public final boolean isConsoleAvailable() {
			return "OK".equals(m_avail);
		}

		public final CONTYPE gettype() {
			// The type byte indexes the enum directly; a value outside 0 to 4, or a negative byte,
			// throws.
			return CONTYPE.values()[m_type];
		}

		public final String getavail() {
			return m_avail;
		}

		public final byte[] getbytes() {
			return m_bytes;
		}

		/**
		 * Guesses the system name from a fixed offset in the rest of the
		 * reply.
		 * 
		 * @return System name, or an empty string if the reply is too short.
		 */
		public final String guessSystemName() {
			// The system name is 12 EBCDIC bytes at offset 597 of the remaining bytes, so at least
			// 609 bytes are needed.
			if (m_bytes.length < 597 + 12) {
				return "";
			}
			return new AcsByteBuffer(m_bytes).skip(597).getStringFromEbcdic(12).trim();
		}
	}

	/**
	 * Get Console Information.
	 */
	public ConsoleInformation getconsoleinfo() throws AcsException {
		return new ConsoleInformation();
	}

	/**
	 * Get Hypervisor Information.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public class HypervisorInformation extends ReplyBase {
		private final byte m_ocver;
		private final byte m_hvtype;
		private final byte m_isprimary;
		private final byte m_isservice;
		private final byte m_isparted;
		private final byte m_islpard;
		private final int m_partid;
		private final byte[] m_hvvrmtok;
		private final byte m_ishmcmgd;

		HypervisorInformation() throws AcsException {
			super(HVINF);
			AcsByteBuffer reply = this.sendrecv(this.getRequestBuffer(0));
			m_ocver = reply.get();
			m_hvtype = reply.get();
			m_isprimary = reply.get();
			m_isservice = reply.get();
			m_isparted = reply.get();
			m_islpard = reply.get();
			m_partid = reply.getShort();
			m_hvvrmtok = reply.getBytes(8);
			m_ishmcmgd = reply.get();
		}

		public byte getocver() {
			return m_ocver;
		}

		public byte gethvtype() {
			return m_hvtype;
		}

		public boolean isprimary() {
			return (0 != m_isprimary);
		}

		public boolean isservice() {
			return (0 != m_isservice);
		}

		public boolean isparted() {
			return (0 != m_isparted);
		}

		public boolean islpard() {
			return (0 != m_islpard);
		}

		public int getpartid() {
			return m_partid;
		}

		public byte[] gethvvrmtok() {
			return m_hvvrmtok;
		}

		public boolean ishmcmgd() {
			return (0 != m_ishmcmgd);
		}
	}

	private HypervisorInformation m_hvinfo = null;

	/**
	 * Gets and caches hypervisor information.
	 * 
	 * @return Hypervisor information.
	 */
	public HypervisorInformation gethvinfo() throws AcsException {
		// Cached on first use; partid() depends on this, so VCP and SRC requests reuse a single
		// hypervisor exchange.
		if (null == m_hvinfo) {
			m_hvinfo = new HypervisorInformation();
		}
		return m_hvinfo;
	}

	/**
	 * Check Keep Alive. Performs a simple keep alive test
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public class KeepAlive extends ReplyBase {
		private final String m_reply;

		KeepAlive() throws AcsException {
			super(KEEPALIVE);
			AcsByteBuffer request = getRequestBuffer("TEST".length());
			request.putStringAsAscii("TEST");
			AcsByteBuffer reply = sendrecv(request);
			m_reply = reply.getStringFromAscii(THEREST);
		}

		@Override
		public String toString() {
			return m_reply;
		}
	}

	/**
	 * Check Keep Alive. Performs a simple keep alive test
	 */
	public KeepAlive getkeepalive() throws AcsException {
		return new KeepAlive();
	}

	/**
	 * Get Encryption Type. Returns DES or SHA as a string.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public class EncryptionType extends ReplyBase {
		private final String m_dessha;

		EncryptionType(String uid) throws AcsException {
			super(PWDRUL);
			m_uid = uid;
			AcsByteBuffer request = getRequestBuffer(10);
			// The user ID is trimmed and upper-cased with the US locale before being written into
			// its fixed 10-byte field.
			request.putStringAsEbcdic(uid.trim().toUpperCase(AcsConstants.LOC_US), 10);
			AcsByteBuffer reply = sendrecv(request);
			m_dessha = reply.getStringFromEbcdic(THEREST);
			AcsLogUtil.logFine("DES/SHA reply for uid '" + uid + "' is '" + m_dessha + "'");
		}

		@Override
		public String toString() {
			return m_dessha;
		}

		/**
		 * Asks if encrypted using DES.
		 * 
		 * @return True if DES.
		 */
		public boolean isEncryptedDES() {
			return "DES".equals(m_dessha);
		}

		/**
		 * Asks if encrypted using SHA.
		 * 
		 * @return True if SHA.
		 */
		public boolean isEncryptedSHA() {
			return "SHA".equals(m_dessha);
		}
	}

	/**
	 * Get Encryption Type. Returns DES or SHA as a string.
	 */
	public EncryptionType getencryptiontype(String uid) throws AcsException {
		return new EncryptionType(uid);
	}

	/**
	 * Exchange Seeds. Performs a seed exchange
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public class ExchangeSeeds extends ReplyBase {
		private final AcsClientServerSeeds m_seeds;

		ExchangeSeeds() throws AcsException, AcsException {
			super(EXCHSEED);
			AcsByteBuffer request = getRequestBuffer(8);
			m_seeds = new AcsClientServerSeeds();
			// The client seed is generated fresh for each exchange, but getseeds keeps the first
			// result for the life of the operative.
			m_seeds.m_clntseed = AcsBaseUtilities.generateRandomSeed();
			request.put(m_seeds.m_clntseed);
			AcsByteBuffer reply = sendrecv(request);
			m_seeds.m_srvrseed = reply.getBytes(THEREST);
		}

		public final byte[] clntseed() {
			return m_seeds.m_clntseed;
		}

		public final byte[] srvrseed() {
			return m_seeds.m_srvrseed;
		}

		public final AcsClientServerSeeds seeds() {
			return m_seeds;
		}
	}

	/**
	 * Exchange Seeds. Performs a seed exchange and caches the result.
	 * 
	 * @return Seeds.
	 * 
	 * @throws AcsException
	 */
	protected ExchangeSeeds getseeds() throws AcsException {
		if (null == m_rpyseeds) {
			m_rpyseeds = new ExchangeSeeds();
		}
		return m_rpyseeds;
	}

	/**
	 * Cached Exchange Seeds reply.
	 */
	private ExchangeSeeds m_rpyseeds = null;

	/**
	 * Authenticate User. Authenticate a users password.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public class AuthenticateUser extends ReplyBase {
		private final String m_prirc;
		private final String m_secrc;
		private final Date m_currdt;
		private final Date m_lastdt;
		private final Date m_exprdt;
		private final Date m_now;
		private final AUTHSTATUS m_authstatus;

		AuthenticateUser(String user, String password) throws AcsException {
			super(AUTHUSER);
			this.m_uid = user;
			AcsByteBuffer request = getRequestBuffer(30);
			String trimmed = user.trim().toUpperCase(LOC_US);
			request.putStringAsEbcdic(trimmed, 10);
			// The token type follows the server's password rules for this user: DES, otherwise
			// SHA. Both extra exchanges happen before this request is sent, and the seeds are
			// exchanged once per operative and reused.
			request.put(genSubst(getencryptiontype(trimmed).isEncryptedDES() ? genDESTok(password)
					: genSHATok(trimmed, password), getseeds().seeds(), trimmed, 1));
			AcsByteBuffer reply = sendrecv(request);
			m_prirc = reply.getStringFromEbcdic(4);
			m_secrc = reply.getStringFromEbcdic(4);
			// The client time is taken as soon as the reply arrives, so the clock skew compares it
			// with the server's current time.
			m_now = new Date();
			m_currdt = dateFromyyyyMMddHHmmss(reply.getStringFromEbcdic(14));
			m_lastdt = dateFromyyyyMMddHHmmss(reply.getStringFromEbcdic(14));
			m_exprdt = dateFromyyyyMMddHHmmss(reply.getStringFromEbcdic(14));
			// Status is derived from the primary and secondary return codes read above.
			m_authstatus = AUTHSTATUS.flattenprisec(getprirc(), getsecrc());
		}

		public final String getClockSkewString() {
			return new AcsTimeElapsedCalculator(m_currdt).getClockSkewString(m_now, "client", m_sock.getRemoteAddress()
					.getHostAddress());
		}

		public final AUTHSTATUS getauthstatus() {
			return m_authstatus;
		}

		public final String getprirc() {
			return m_prirc;
		}

		public final String getsecrc() {
			return m_secrc;
		}

		public final Date getcurrdt() {
			return m_currdt;
		}

		public final Date getlastdt() {
			return m_lastdt;
		}

		public final Date getexprdt() {
			return m_exprdt;
		}
	}

	/**
	 * Authenticate User.
	 * 
	 * @param uid
	 *            User ID.
	 * @param password
	 *            Password.
	 */
	public AuthenticateUser getauthuser(String uid, String password) throws AcsException {
		return new AuthenticateUser(uid, password);
	}

	/**
	 * Change Password. Change an existing password.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public class ChangePassword extends ReplyBase {
		private final String m_prirc;
		private final String m_secrc;
		private final AUTHSTATUS m_authstatus;
		private long m_seq = INITIAL_SEQ;

		ChangePassword(String user, String oldpassword, String newpassword) throws AcsException {
			super(CHGPWD);
			// 542 = 10 (user ID) + 260 (new substitute) + 4 + 4 + 260 (old substitute) + 4,
			// matching the puts below.
			AcsByteBuffer request = getRequestBuffer(542);
			this.m_uid = user;
			String trimmed = user.trim().toUpperCase(LOC_US);
			final boolean encrypteddes = getencryptiontype(trimmed).isEncryptedDES();
			byte[] oldtok = encrypteddes ? genDESTok(oldpassword) : genSHATok(trimmed, oldpassword);
			byte[] newtok = encrypteddes ? genDESTok(newpassword) : genSHATok(trimmed, newpassword);
			// The new password is protected with the old password's token and the old password
			// with the new token; both substitutes share m_seq, so the new password's blocks take
			// the lower sequence numbers and the order of these two lines changes the bytes sent.
			GeneratePwdSubst newpassEncomp = new GeneratePwdSubst(trimmed, newpassword, oldtok, getseeds().seeds());
			GeneratePwdSubst oldpassEncomp = new GeneratePwdSubst(trimmed, oldpassword, newtok, getseeds().seeds());
			int newpwdunibytelen = newpassEncomp.getPwdUnicodeByteLen();
			int oldpwdunibytelen = oldpassEncomp.getPwdUnicodeByteLen();
			request.putStringAsEbcdic(trimmed, 10);
			request.put(newpassEncomp.getPwdSubst());
			// The padded length is sent as well as the real one. For example, 26 bytes is sent as
			// 40 and then 26.
			request.putInt(nextlargermultipleof20(newpwdunibytelen));
			request.putInt(newpwdunibytelen);
			request.put(oldpassEncomp.getPwdSubst());
			request.putInt(oldpwdunibytelen);
			AcsByteBuffer reply = sendrecv(request);
			m_prirc = reply.getStringFromEbcdic(4);
			m_secrc = reply.getStringFromEbcdic(4);
			m_authstatus = AUTHSTATUS.flattenprisec(getprirc(), getsecrc());
		}

		/**
		 * Generate Password Substitute. Encode the password
		 */
		@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
				+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
				+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
		private class GeneratePwdSubst {
			/** Encoded 20 byte blocks that represent the password. */
			private final byte m_protpwd[];
			/**
			 * Length of the password in unicode bytes.
			 */
			private final int m_pwdunibytelen;

			/**
			 * Generate Password Substitution for blocks of the password, each
			 * one 20 bytes long. May throw if the encryption generation fails.
			 * 
			 * @param uid
			 * @param newpw
			 * @param tok
			 * @param seeds
			 * @throws AcsException
			 */
			GeneratePwdSubst(String uid, String newpw, byte[] tok, AcsClientServerSeeds seeds) throws AcsException {
				byte[] unicodeBytes = getUnicodeBytesFromString(newpw, -1);
				m_pwdunibytelen = unicodeBytes.length;
				// Fixed at 260 bytes, which is thirteen 20-byte blocks; a password longer than 130
				// UTF-16 characters would index past the end of this array.
				m_protpwd = new byte[260];
				int currentstart = 0;
				int remainingpwdlen = unicodeBytes.length;
				while (20 <= remainingpwdlen) {
					// Each full 20-byte block of the UTF-16 password is XORed with a fresh SHA-1
					// substitute; the shared m_seq is pre-incremented, so the first block of the
					// first substitute built uses sequence 2 (INITIAL_SEQ is 1).
					byte[] pwdSub = genSubst(tok, seeds, uid, ++m_seq);
					for (int i = 0; i < 20; ++i) {
						m_protpwd[currentstart + i] = (byte) (pwdSub[i] ^ unicodeBytes[currentstart + i]);
					}
					currentstart += 20;
					remainingpwdlen -= 20;
				}
				// A trailing partial block is copied over a 20-byte buffer of blanks, so the last
				// block always carries 20 bytes. For example, a 13-character password is 26
				// Unicode bytes: one full block plus 6 bytes padded with 14 blank bytes.
				if (0 < remainingpwdlen) {
					// pad the last partial block with blanks
					byte[] zerofill = getUnicodeBytesFromString(TEN_BLANKS, 20);
					System.arraycopy(unicodeBytes, unicodeBytes.length - remainingpwdlen, zerofill, 0, remainingpwdlen);
					byte[] pwdSub = genSubst(tok, seeds, uid, ++m_seq);
					for (int i = 0; i < 20; ++i) {
						m_protpwd[currentstart + i] = (byte) (pwdSub[i] ^ zerofill[i]);
					}
				}
			}

			public final byte[] getPwdSubst() {
				return m_protpwd;
			}

			public final int getPwdUnicodeByteLen() {
				return m_pwdunibytelen;
			}
		}

		/**
		 * Round the given length up to a multiple of 20.
		 * 
		 * @param currentlen
		 *            Start with this length.
		 * 
		 * @return Smallest multiple of 20 not less than the length.
		 */
		private int nextlargermultipleof20(int currentlen) {
			// Integer rounding up: 0 gives 0, 1 to 20 give 20, 21 gives 40.
			return 20 * ((currentlen + 19) / 20);
		}

		public final AUTHSTATUS getauthstatus() {
			return m_authstatus;
		}

		public final String getprirc() {
			return m_prirc;
		}

		public final String getsecrc() {
			return m_secrc;
		}
	}

	/**
	 * Change Password.
	 */
	public ChangePassword getchgpwd(String uid, String oldpassword, String newpassword) throws AcsException {
		return new ChangePassword(uid, oldpassword, newpassword);
	}

	/**
	 * Return the five EBCDIC command bytes for a VCP command.
	 * 
	 * @return Bytes for that command.
	 */
	private static byte[] getVcpCommandBytes(VCPCOMMAND cmd) {
		switch (cmd) {
		case POWEROFF:
			return new byte[] { (byte) 0xd7, (byte) 0xe6, (byte) 0xd6, (byte) 0xc6, 0 };
		case POLL:
			return new byte[] { (byte) 0xd7, (byte) 0xd6, (byte) 0xd3, (byte) 0xd3, 0 };
		case IPLMODEA:
			return new byte[] { (byte) 0xe2, (byte) 0xc9, (byte) 0xd7, (byte) 0xe2, (byte) 0xc1 };
		case IPLMODEB:
			return new byte[] { (byte) 0xe2, (byte) 0xc9, (byte) 0xd7, (byte) 0xe2, (byte) 0xc2 };
		case IPLMODEC:
			return new byte[] { (byte) 0xe2, (byte) 0xc9, (byte) 0xd7, (byte) 0xe2, (byte) 0xc3 };
		case IPLMODED:
			return new byte[] { (byte) 0xe2, (byte) 0xc9, (byte) 0xd7, (byte) 0xe2, (byte) 0xc4 };
		case SETIPLKEYNORMAL:
			return new byte[] { (byte) 0xe2, (byte) 0xc9, (byte) 0xd7, (byte) 0xd2, 9 };
		case SETIPLKEYMANUAL:
			return new byte[] { (byte) 0xe2, (byte) 0xc9, (byte) 0xd7, (byte) 0xd2, 10 };
		case IPLRESTART:
			return new byte[] { (byte) 0xc6, (byte) 0xf0, (byte) 0xf0, (byte) 0xf3, 0 };
		case POWERDOWNIMMED:
			return new byte[] { (byte) 0xc6, (byte) 0xf0, (byte) 0xf0, (byte) 0xf8, 0 };
		case GETTYPEMODEL:
			return new byte[] { (byte) 0xc6, (byte) 0xf0, (byte) 0xf2, (byte) 0xf0, 0 };
		case FORCEDST:
			return new byte[] { (byte) 0xc6, (byte) 0xf0, (byte) 0xf2, (byte) 0xf1, 0 };
		case FORCEMSD:
			return new byte[] { (byte) 0xc6, (byte) 0xf0, (byte) 0xf2, (byte) 0xf2, 0 };
		case RETRYMSDIPL:
			return new byte[] { (byte) 0xc6, (byte) 0xf0, (byte) 0xf3, (byte) 0xf4, 0 };
		case DISABLEREMSUPT:
			return new byte[] { (byte) 0xc6, (byte) 0xf0, (byte) 0xf6, (byte) 0xf5, 0 };
		case ENABLEREMSUPT:
			return new byte[] { (byte) 0xc6, (byte) 0xf0, (byte) 0xf6, (byte) 0xf6, 0 };
		case IOPRESTART:
			return new byte[] { (byte) 0xc6, (byte) 0xf0, (byte) 0xf6, (byte) 0xf7, 0 };
		case POWEROFFDOMAIN:
			return new byte[] { (byte) 0xc6, (byte) 0xf0, (byte) 0xf6, (byte) 0xf8, 0 };
		case POWERONDOMAIN:
			return new byte[] { (byte) 0xc6, (byte) 0xf0, (byte) 0xf6, (byte) 0xf9, 0 };
		default:
			break;
		}
		// An unlisted command gets five zero bytes.
		return new byte[5];
	}

	/**
	 * Build the command bytes for a numbered function.
	 * 
	 * @param number
	 *            The function number. Will be encoded as Fxxx.
	 * @return Array of EBCDIC bytes corresponding to the function
	 *         <code>number</code>.
	 */
	public static byte[] getCustomVCPCommandBytes(int number) {
		// For example, 21 becomes "F021" followed by a NUL, five bytes in all, matching the shape
		// of the fixed command arrays.
		return getEbcdicBytesFromString(String.format("F%03d\0", number));
	}

	/**
	 * Virtual Control Panel Function reply.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public class VcpCommand extends ReplyBase implements AcsOperative.PollInfo {
		private final String m_cmdrsp;
		private final byte[] m_bytes;
		private final String m_display;
		private final String[] m_SRCs;

		VcpCommand(VCPCOMMAND cmd) throws AcsException {
			this(getVcpCommandBytes(cmd));
		}

		VcpCommand(byte[] cmd) throws AcsException {
			super(VCPFUNC);
			AcsByteBuffer request = getRequestBuffer(9);
			// Only the first four command bytes go here; the fifth is sent after the partition
			// byte and the constant 3. cmd must therefore hold at least five bytes.
			request.put(cmd, 0, 4);
			// The one-byte partition field is capped at 255; the full id also goes into the
			// two-byte field below. Each partid() call uses the cached hypervisor information
			// after the first exchange.
			request.put((byte) (255 > partid() ? partid() : 255));
			request.put((byte) 3);
			request.put(cmd[4]);
			request.putShort((short) partid());
			AcsByteBuffer reply = sendrecv(request);
			m_cmdrsp = reply.getStringFromEbcdic(4);
			m_bytes = reply.getBytes(39);
			m_display = reply.getStringFromBytelenEbcdic();
			// skip a byte-counted block plus four more bytes
			reply.skip(4 + (reply.get() & 0xFF));
			m_SRCs = lenString2Array(reply, 9);
		}

		public String getCmdRsp() {
			return m_cmdrsp;
		}

		/** Returns true if the poll flag is set. */
		public boolean ispoll() {
			return 0 != m_bytes[1];
		}

		/** Returns true if the part is powered on. */
		public boolean ispower() {
			return 0 != m_bytes[3];
		}
		
		@Override
		public String lparStateForUI() {
			return __(ispower() ? CwbMriKeys_cwbscsr.IDS_On : CwbMriKeys_cwbscsr.IDS_Off);
		}

		/** Returns true if the attention flag is set. */
		@Override
		public boolean isattn() {
			return 0 != m_bytes[5];
		}

		/** Returns true if the IPL is manual. */
		@Override
		public boolean isManual() {
			return 2 == iplMode();
		}

		/** Returns true if the IPL is normal. */
		@Override
		public boolean isNormal() {
			return 3 == iplMode();
		}

		/** Returns the IPL mode. */
		@Override
		public int iplMode() {
			return m_bytes[21];
		}

		@Override
		public char iplType() {
			// The type byte counts from 1, so 1 gives 'A' and 2 gives 'B'.
			return (char) ('A' + m_bytes[23] - 1);
		}

		public int maxSRC() {
			return m_bytes[27];
		}

		/** Returns the subfunction. */
		public int subFunction() {
			return m_bytes[33];
		}

		/** Returns the substatus. */
		public int subStatus() {
			return m_bytes[35];
		}

		/** Return the display message. */
		public String getDisplay() {
			return m_display;
		}

		/** Return all 9 SRCs as an array. */
		@Override
		public String[] getSRCs() {
			return m_SRCs;
		}
	}

	/**
	 * Virtual Control Panel Function. Performs Virtual Control Panel Function
	 * on the stored socket.
	 * 
	 * @param cmd
	 *            is the command to execute.
	 * 
	 * @return Parts of the reply.
	 * @throws AcsException
	 */
	public VcpCommand getVcpFunction(VCPCOMMAND cmd) throws AcsException {
		return new VcpCommand(cmd);
	}

	/**
	 * Virtual Control Panel Function. Performs Virtual Control Panel Function
	 * on the stored socket.
	 * 
	 * @param cmd
	 *            is the cmd to execute
	 */
	public VcpCommand getVcpFunction(byte[] cmd) throws AcsException {
		return new VcpCommand(cmd);
	}

	/**
	 * Set an IP.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public class SetIP extends ReplyBase {
		private final String m_answer;

		/**
		 * Constructor.
		 * 
		 * @throws AcsException
		 */
		public SetIP(String iftok, Inet4Address clientip, Inet4Address servip, Inet4Address mask, Inet4Address gateway)
				throws AcsException {
			super(SETIP);
			AcsByteBuffer request = getRequestBuffer(64);
			request.putStringAsEbcdic("IPV4", 4);
			request.put(clientip.getAddress());
			request.put(servip.getAddress());
			request.put(mask.getAddress());
			request.put(gateway.getAddress());
			request.putStringAsEbcdic(iftok, 12);
			AcsByteBuffer reply = sendrecv(request);
			m_answer = reply.getStringFromEbcdic(THEREST);
		}

		/**
		 * Ipv6 version of constructor.
		 * 
		 * @param iftok
		 * @param clientip
		 * @throws AcsException
		 */
		public SetIP(String iftok, Inet6Address clientip) throws AcsException {
			super(SETIP);
			AcsByteBuffer request = getRequestBuffer(64);
			request.putStringAsEbcdic("IPV6", 4);
			// The 16 bytes left by the IPv4 address fields are left unwritten in the IPv6 form, so
			// the interface token sits at the same offset in both.
			request.skip(16);
			request.putStringAsEbcdic(iftok, 12);
			request.put(clientip.getAddress());
			AcsByteBuffer reply = sendrecv(request);
			m_answer = reply.getStringFromEbcdic(THEREST);
		}

		/**
		 * Asks if the set was OK.
		 * 
		 * @return True if the server answered IPV4SET or IPV6SET.
		 */
		public boolean isSetOk() {
			return "IPV4SET".equals(m_answer) || "IPV6SET".equals(m_answer);
		}
	}

	/**
	 * SRC history. Return an array of lines of SRCs.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public class SrcHistoryImpl extends ReplyBase implements SrcHistory {
		private final short m_rc;
		private final SrcHistoryLine[] m_srcLines;
		private long m_lastCookie;

		/**
		 * Constructor: request the SRC history after the given cookie.
		 * 
		 * @param lastCookie
		 *            of last reply.
		 * 
		 * @throws AcsException
		 */
		SrcHistoryImpl(long lastCookie) throws AcsException {
			super(SRCHST);
			m_lastCookie = lastCookie;
			AcsByteBuffer request = getRequestBuffer(8 + 16);
			request.putShort((short) 1); // version
			request.putShort((short) partid());
			request.putShort((short) 0);
			request.putShort((short) 0);
			request.putLong(lastCookie); // last cookie
			request.putLong(0);
			AcsByteBuffer reply = sendrecv(request);
			m_rc = reply.getShort();
			SrcHistoryLine[] srcLines = byteBuffer2SrcArray(reply);
			// an unchanged cookie means nothing new
			m_srcLines = lastCookie == this.m_lastCookie ? new SrcHistoryLine[0] : srcLines;
		}

		/**
		 * Impl for a single displayable SRC line.
		 */
		@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
				+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
				+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
		public class SrcHistoryLineImpl extends SrcHistoryLine {
			private final Date m_date;
			private final String[] m_srcs;

			/**
			 * Construct a line from a buffer.
			 * 
			 * @param reply
			 *            Getting reply from this buffer.
			 */
			SrcHistoryLineImpl(AcsByteBuffer reply) {
				// Each line's cookie replaces the outer one, so after parsing m_lastCookie holds
				// the last line's cookie.
				SrcHistoryImpl.this.m_lastCookie = reply.getLong();
				short mark = reply.getShort();
				reply.skip(5);
				m_date = dateFromyyyyMMddHHmmssSSS(reply.getStringFromEbcdic(17));
				m_srcs = new String[9];
				for (int i = 0; i < 9; ++i) {
					// Only the first mark SRCs are present in the reply; the rest of the nine are
					// empty strings.
					m_srcs[i] = i < mark ? reply.getStringFromEbcdic(8) : "";
				}
			}

			/** Return the date. */
			public Date getDate() {
				return m_date;
			}

			/** Return the SRCs. */
			public String[] getSrcs() {
				return m_srcs;
			}
		}

		/**
		 * Read the SRC lines from the reply.
		 * 
		 * @param reply
		 *            Reply bytes.
		 * 
		 * @return Lines of SRC history.
		 */
		private SrcHistoryLine[] byteBuffer2SrcArray(AcsByteBuffer reply) {
			short numberOfInvItems = reply.getShort();
			reply.skip(4);
			SrcHistoryLine[] lines = new SrcHistoryLine[numberOfInvItems];
			for (int i = 0; i < lines.length; ++i) {
				lines[i] = new SrcHistoryLineImpl(reply);
			}
			return lines;
		}

		/** Return raw RC. */
		public short getRc() {
			return m_rc;
		}

		/** Return raw cookie. */
		public Long getLastCookie() {
			return m_lastCookie;
		}

		/** Return array of SRC lines. */
		public SrcHistoryLine[] getSrcLines() {
			return m_srcLines;
		}

		/** Return last line or null. */
		public SrcHistoryLine getLastLine() {
			return 0 < m_srcLines.length ? m_srcLines[m_srcLines.length - 1] : null;
		}

		/** Return iterator for SRC history. */
		public Iterator<SrcHistoryLine> iterator() {
			return Arrays.asList(getSrcLines()).iterator();
		}

		/** Return true if there are no contents. */
		public boolean isEmpty() {
			return 0 == getSrcLines().length;
		}
	}

	/**
	 * Get SRC history.
	 * 
	 * @param component
	 *            not used.
	 * @param lastcookie
	 *            contains last fetched cookie; anything that is not a Long
	 *            counts as 0.
	 */
	@Override
	public SrcHistory getSrcHistory(Component component, Object lastcookie) throws AcsException {
		long xeloc = 0;
		try {
			// A null or non-Long cookie throws during unboxing or the cast, is caught, and leaves
			// the cookie at 0.
			xeloc = (Long) lastcookie;
		} catch (RuntimeException ignored) {
			;
		}
		return new SrcHistoryImpl(xeloc);
	}

	/**
	 * Start Piranha.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public class StartPiranha extends ReplyBase {
		private final char m_started; // '1' if just started
		
		StartPiranha() throws AcsException {
			super(STRPIR);
			AcsByteBuffer reply = sendrecv(getRequestBuffer(0));
			m_started = reply.getStringFromEbcdic(THEREST).charAt(0);
		}
		
		/** Return true if piranha just started. */
		public boolean justStarted() {
			return '1' == m_started;
		}
	}

	/**
	 * Start Piranha.
	 */
	public StartPiranha startpiranha() throws AcsException {
		return new StartPiranha();
	}

	/*
	 * Read several successive byte-length-prefixed EBCDIC strings.
	 */
	private static String[] lenString2Array(AcsByteBuffer reply, int howmany) {
		String[] results = new String[howmany];
		for (int i = 0; i < howmany; ++i) {
			results[i] = reply.getStringFromBytelenEbcdic();
		}
		return results;
	}

	/*
	 * Authentication
	 */

	/**
	 * Generate Password Substitute. Encode the password
	 * 
	 * @param upperuid
	 * @param password
	 * @param seeds
	 * @param useDES
	 * @return Password substitute.
	 */
	public static byte[] generatePasswordSubstitute(String upperuid, String password, AcsClientServerSeeds seeds,
			boolean useDES) throws AcsException {
		String trimmed = upperuid.trim().toUpperCase(LOC_US);
		byte[] pwdtok = useDES ? AcsStsOperative.genDESTok(password) : genSHATok(trimmed, password);
		return genSubst(pwdtok, seeds, trimmed, 1);
	}

	/**
	 * Return DES token for the password.
	 * 
	 * @param password
	 * @return Token.
	 */
	private static byte[] genDESTok(String password) throws AcsException {
		return AcsStsDES.encrypt(password);
	}

	/**
	 * Gen SHA token from the blank-padded user ID and the password.
	 * 
	 * @param upperuid
	 * @param password
	 * @return SHA Token.
	 */
	private static byte[] genSHATok(String upperuid, String password) throws AcsException {
		try {
			MessageDigest m_sha = MessageDigest.getInstance("SHA");
			// The user ID is padded with blanks to ten characters and encoded as 20 Unicode bytes;
			// a user ID over ten characters makes substring throw.
			m_sha.update(getUnicodeBytesFromString(upperuid + TEN_BLANKS.substring(upperuid.length()), 20));
			m_sha.update(getUnicodeBytesFromString(password, -1));
			return m_sha.digest();
		} catch (NoSuchAlgorithmException e) {
			throw new AcsException(e);
		}
	}

	/**
	 * Gen SHA-1 substitute from token, seeds, user ID and sequence number.
	 * 
	 * @param tok
	 * @param seeds
	 * @param upperuid
	 * @param seq
	 * @return SHA subsititution.
	 */
	private static byte[] genSubst(byte[] tok, AcsClientServerSeeds seeds, String upperuid, long seq)
			throws AcsException {
		try {
			MessageDigest shaone = MessageDigest.getInstance("SHA-1");
			shaone.update(tok);
			shaone.update(seeds.m_srvrseed);
			shaone.update(seeds.m_clntseed);
			// The same ten-character padded user ID is mixed in here, after the token and both
			// seeds and before the sequence number; the order of these updates decides the digest.
			shaone.update(getUnicodeBytesFromString(upperuid + TEN_BLANKS.substring(upperuid.length()), 20));
			shaone.update(longToBytes(seq));
			return shaone.digest();
		} catch (NoSuchAlgorithmException e) {
			throw new AcsException(e);
		}
	}

	/*
	 * Thin hooks for the AcsOperative interface.
	 */

	@Override
	public PollInfo getPollInfo(Component component) throws AcsException {
		return new VcpCommand(VCPCOMMAND.POLL);
	}

	@Override
	public int getHvInfoPartId(Component component) throws AcsException {
		return this.gethvinfo().getpartid();
	}

	@Override
	public void sendKeepAlive() throws AcsException {
		this.getkeepalive();
	}

	@Override
	public boolean supportsCommand(VCPCOMMAND cmd) {
		// Support is decided by name: any command whose name starts with "HMC" is refused.
		return !cmd.name().startsWith("HMC"); // all cmds except HMC are
												// supported
	}

	@Override
	public boolean supportsCommand(VCPCOMPOUNDCOMMAND cmd) {
		return true; // all compound cmds are supported
	}

	/**
	 * Run a VCP command.
	 * 
	 * @param component
	 *            not used.
	 * @param cmdcode
	 *            Command code.
	 */
	@Override
	public void doCommand(Component component, VCPCOMMAND cmdcode) throws AcsException {
		this.getVcpFunction(cmdcode);
	}
}
