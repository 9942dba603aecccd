/*
 * Runs a telnet session to a 5250 host on top of the inherited NVT handling. When the option
 * states show the 5250 stream is in use, host records go to the inherited handler. Otherwise each
 * record is wrapped between a cursor-address header and trailer, queued through SendToDS, and
 * handed to the data stream by flush as one length-prefixed record. Inbound suboptions pass
 * through process_SB; the NEW-ENVIRON SEND reply is built from a per-session variable table and
 * from values that getHostDeviceOptions reads from the session properties, in the constructor and,
 * in ACS mode, again on each request.
 */
package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.NVT;
import com.ibm.eNetwork.ECL.tn5250.utilities.PasswordSubstitute;
import com.ibm.eNetwork.HOD.acs.AcsOnly;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ibm.eNetwork.HOD.jni.HODKerberos;
import com.ibm.eNetwork.HOD.jni.JNILoader;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.security.SecureRandom;
import java.util.Properties;
import java.util.Vector;

/**
 *
 * Contains the code for NVT session that communicate with
 * a device that supports the 5250 protocol.
 * Implements the functions of the super(NVT)class.
 *
 */

public class NVT5250 extends NVT
{

	static final java.lang.String copyright =
		"Licensed Materials - Property of Acme Ltd\n5648-D70\n(C)Copyright Acme Ltd 1996, 2002 All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nAcme Ltd.\n\n";
	/**
	 * Pieces queued by SendToDS in arrival order; flush empties it.
	 */
	Vector aQueue = new Vector();
	/**
	 * Sum of the lengths of the queued pieces. flush adds its own 10-byte header to it, writes the
	 * result as the record length and then sets it back to 0.
	 */
	int total_length = 0;
	/**
	 * Size of the working variable list in Process_SB_NEW_ENVIRONMENT_SEND. The longest base table
	 * has 13 entries, and at most 5 more can be appended: two bypass-signon entries or one ticket,
	 * the send-confirmation entry once, the associated printer and fast path. So no more than 18
	 * slots are used.
	 */
	static final int MAX_USERVAR = 24;
	/**
	 * Each NE_ value is an index into userVarString; for example NE_IBMRSEED = 22 selects the 23rd
	 * name there. The constants and the name array must stay in the same order.
	 */
	static final int NE_DEVNAME = 0;
	static final int NE_KBDTYPE = 1;
	static final int NE_CODEPAGE = 2;
	static final int NE_CHARSET = 3;
	static final int NE_IBMMSGQNAME = 4;
	static final int NE_IBMMSGQLIB = 5;
	static final int NE_IBMFONT = 6;
	static final int NE_IBMFORMFEED = 7;
	static final int NE_IBMBUFFERSIZE = 8;
	static final int NE_IBMTRANSFORM = 9;
	static final int NE_IBMMFRTYPMDL = 10;
	static final int NE_IBMPPRSRC1 = 11;
	static final int NE_IBMPPRSRC2 = 12;
	static final int NE_IBMENVELOP = 13;
	static final int NE_IBMASCII899 = 14;
	static final int NE_IBMWSCSTNAME = 15;
        static final int NE_IBMWSCSTLIB = 16;
	static final int NE_IBMIGCFEAT = 17;
	static final int NE_IBMTICKET = 18;
	static final int NE_IBMASSOCPRT = 19;
	static final int NE_IBMSENDCONFREC = 20;
	static final int NE_IBMSUBSPW = 21;
	static final int NE_IBMRSEED = 22;
	static final int NE_FASTPATH = 23;

	// User/session variables table.
	static final int[] userVarDSPSB = { NE_DEVNAME, NE_KBDTYPE, NE_CODEPAGE, NE_CHARSET };
	/**
	 * Variables offered for each session group, in reply order. Display lists hold the only
	 * entries that read codePage, charSet and kbdType, which getHostDeviceOptions sets only for
	 * non-printer sessions.
	 */
	static final int[] userVarDSPDB = { NE_DEVNAME, NE_KBDTYPE, NE_CODEPAGE, NE_CHARSET };
	/**
	 * Printer lists; the host-transform variants below add model, paper sources, envelope and
	 * customizing names. The customizing library is written only when a customizing object is in
	 * use.
	 */
	static final int[] userVarPRTSB =
		{ NE_DEVNAME, NE_IBMMSGQNAME, NE_IBMMSGQLIB, NE_IBMFONT, NE_IBMFORMFEED, NE_IBMBUFFERSIZE, NE_IBMTRANSFORM };
	static final int[] userVarPRTDB =
		{ NE_DEVNAME, NE_IBMMSGQNAME, NE_IBMMSGQLIB, NE_IBMFORMFEED, NE_IBMIGCFEAT, NE_IBMTRANSFORM };
	static final int[] userVarPRTSBHPT =
		{
			NE_DEVNAME,
			NE_IBMMSGQNAME,
			NE_IBMMSGQLIB,
			NE_IBMFONT,
			NE_IBMBUFFERSIZE,
			NE_IBMTRANSFORM,
			NE_IBMMFRTYPMDL,
			NE_IBMPPRSRC1,
			NE_IBMPPRSRC2,
			NE_IBMENVELOP,
			NE_IBMASCII899,
			NE_IBMWSCSTNAME,
                        NE_IBMWSCSTLIB };
	static final int[] userVarPRTDBHPT =
		{
			NE_DEVNAME,
			NE_IBMMSGQNAME,
			NE_IBMMSGQLIB,
			NE_IBMFONT,
			NE_IBMBUFFERSIZE,
			NE_IBMTRANSFORM,
			NE_IBMMFRTYPMDL,
			NE_IBMPPRSRC1,
			NE_IBMPPRSRC2,
			NE_IBMENVELOP,
			NE_IBMWSCSTNAME,
                        NE_IBMWSCSTLIB };

	/**
	 * Names written after USERVAR and matched against host requests. The search compares each
	 * name, in this order, with the request bytes and stops at the first one whose characters all
	 * match.
	 */
	static final String[] userVarString =
		{
			"DEVNAME",
			"KBDTYPE",
			"CODEPAGE",
			"CHARSET",
			"IBMMSGQNAME",
			"IBMMSGQLIB",
			"IBMFONT",
			"IBMFORMFEED",
			"IBMBUFFERSIZE",
			"IBMTRANSFORM",
			"IBMMFRTYPMDL",
			"IBMPPRSRC1",
			"IBMPPRSRC2",
			"IBMENVELOPE",
			"IBMASCII899",
			"IBMWSCSTNAME",
                        "IBMWSCSTLIB",
			"IBMIGCFEAT",
			"IBMTICKET",
			"IBMASSOCPRT",
			"IBMSENDCONFREC",
			"IBMSUBSPW",
			"IBMRSEED",
			"FASTPATH" };

	/**
	 * Selects one of the userVar tables; getHostDeviceOptions assigns the SESS_ values as raw
	 * numbers 0 to 5, and any other value falls back to the single-byte display list.
	 */
	private int sessionGroup = 0;
	static final int SESS_DSPSB = 0;
	static final int SESS_DSPDB = 1;
	static final int SESS_PRTSB = 2;
	static final int SESS_PRTDB = 3;
	static final int SESS_PRTSBHPT = 4;
	static final int SESS_PRTDBHPT = 5;

        /**
         * A character set id equal to S390_CHRID_FOR_FFFF is reported to the host as
         * AS400_CHRID_INSTEAD_OF_FFFF.
         */
        public static final String S390_CHRID_FOR_FFFF = "65535";
        public static final String AS400_CHRID_INSTEAD_OF_FFFF = "32000";
    
	/* KERBEROS ERROR CONSTANTS */
	public static final int KERB_NOT_AVAILABLE = -1;
	/**
	 * The negated code indexes kerbErrorStrings; for example -3 gives entry 3,
	 * KERB_SERVICE_TICKET_NOT_FOUND, and 0 gives SSO_SUCCESS.
	 */
	public static final int KERB_CLIENT_CREDENTIALS_NOT_FOUND = -2;
	public static final int KERB_SERVICE_TICKET_NOT_FOUND = -3;
	public static final int KERB_SERVER_CANNOT_BE_CONTACTED = -4;
	public static final int KERB_BUFFER_OVERFLOW = -5;
	public static final int KERB_UNSUPPORTED_FUNCTION = -6;
	public static final int KERB_INVALID_HANDLE = -7;
	public static final int KERB_INTERNAL_ERROR = -8;
	public static final int KERB_COMMUNICATIONS_ERROR = -9;

	/* KERBEROS ERROR STRINGS */
	public static final String[] kerbErrorStrings =
		{
			"SSO_SUCCESS",
			"KERB_NOT_AVAILABLE",
			"KERB_CLIENT_CREDENTIALS_NOT_FOUND",
			"KERB_SERVICE_TICKET_NOT_FOUND",
			"KERB_SERVER_CANNOT_BE_CONTACTED",
			"KERB_BUFFER_OVERFLOW",
			"KERB_UNSUPPORTED_FUNCTION",
			"KERB_INVALID_HANDLE",
			"KERB_INTERNAL_ERROR",
			"KERB_COMMUNICATIONS_ERROR" };

	/* VARIABLES FOR BYPASS SIGNON */
	private static final int SSO_TYPE_NONE = 0;
	private static final int SSO_ACQUIRE_KERBEROS_TICKET = 1;
	private static final int SSO_USER_KERBEROS_TICKET = 2;
	private static final int SSO_BYPASS_SIGNON_CLEARTEXT = 3;
	private static final int SSO_BYPASS_SIGNON_ENCRYPTED = 4;

	/**
	 * Chosen by getHostDeviceOptions; decides which extra variables are offered and how the
	 * password value is produced.
	 */
	private int ssoType = SSO_TYPE_NONE;

	private String devName;
	private String queName;
	private String codePage;
	private String charSet;
	private String kbdType;
	private String libName;
	private String fontName;
	private boolean bHostTransform = false;
	private boolean bUseCustObj = false;
	private String prtModel;
	private byte drawer1;
	private byte drawer2;
	private byte envelope;
	private boolean bASCII899 = false;
	private String cobjName;
        private String clibName;
	private String IGCFeature;
	private String hostName;
	/**
	 * After getHostDeviceOptions, both values are non-empty whenever ssoType is one of the bypass
	 * types; otherwise ssoType is reset to SSO_TYPE_NONE.
	 */
	private String bypassSignonId;
	private String bypassSignonPw;

	private boolean bypassIsPassphrase;
	/**
	 * Eight-byte seeds for the encrypted password substitute. clientSeed is random; serverSeed
	 * holds the host's bytes, or zeros when all variables are requested before any seed was
	 * received.
	 */
	private byte[] serverSeed;
	private byte[] clientSeed;

	/**
	 * Cleared by the enableStartupResponseRecord property and for printer sessions; decides
	 * whether NE_IBMSENDCONFREC is offered.
	 */
	private boolean startupResponse = true;
	private String assocDeviceName;
	/**
	 * Set once a non-blank device name has been sent; gates displayWorkstationID.
	 */
	private boolean bDevNameSent = false;
	private AutoDeviceName5250 autoDeviceName5250 = null;
	/**
	 * Assigned last in the constructor, after getHostDeviceOptions has run.
	 */
	private ECLSession mysession;

	// trace indicators
	public static final short FUNCTION_TRACE = 1;
	public static final short DEBUG_TRACE = 2;

	/**
	 * Handles one record of host output: 5250 data goes to the inherited handler, and anything
	 * else is shown as text inside a record built here.
	 */
	protected void process_outbound(short[] s, int start, int length)
	{
		StatusDisplay(FUNCTION_TRACE, "process_outbound Entry");

		// When option slot 0 or 25 has state 9 the record is 5250 data; any other state sends it
		// down the NVT path below.
		if (optstate[0] == 9
			|| optstate[25] == 9
		) {
			// mark that the host has sent data
			mysession.set32705250DataCome(true);
			// 5250 data stream: keystrokes now go through 5250 field handling, not to the host as
			// NVT characters.
			if (aPS.isNVTmode())
				aPS.setNVTmode(false);

			// a signon record does not show the workstation id
			boolean signonFlag = false;

			// Example: a record of 10 or more bytes whose byte 9 is 0 and whose byte 4 has low
			// bits 0x80 or 0x90 counts as a signon record. The length test keeps s[start + 9]
			// inside the record.
			if ((length >= 10)
				&& (s[start + 9] == 0x0000)
				&& ((s[start + 4] & 0x00FF) == 0x0080 || (s[start + 4] & 0x00FF) == 0x0090))
			{
				signonFlag = true;
			}

			if (signonFlag)
			{
				// don't do any processing.
			}
			else
			{
				// Acts only after DEVNAME has been sent in a NEW-ENVIRON reply.
				displayWorkstationID();
			}

			super.process_outbound(s, start, length);
		}
		else
		{
			// The order matters. The header is queued with the cursor address at entry and the
			// trailer with the address after NVT_process_outbound. flush can only compute the
			// length once every piece is queued, and process_EOR ends the record.
			aPS.lockKeyboard(8);
			NVT_initialize_outbound();
			NVT_process_outbound(s, start, length);
			NVT_terminate_outbound();
			flush();
			process_EOR(true);
		}

		StatusDisplay(FUNCTION_TRACE, "process_outbound Exit");
	}

	/**
	 * Queues the leading header: five fixed bytes and the two address bytes, plus four more when
	 * the cursor is at 0, so it never needs more than the 11 slots allocated.
	 */
	protected void NVT_initialize_outbound()
	{
		StatusDisplay(FUNCTION_TRACE, "NVT_initialize_outbound Entry");

		int n = 0;
		short[] codearray = new short[11];

		// fixed header bytes followed by the current buffer address
		codearray[n++] = 0x04;
		codearray[n++] = 0x11;
		codearray[n++] = 0x00;
		codearray[n++] = 0x08;
		codearray[n++] = 0x11;
		codearray[n++] = address1st();
		codearray[n++] = address2nd();

		// At position 0 the address is repeated in a second group; for example an 80-column screen
		// gives row and column bytes 1 and 1.
		if (CursorPos == 0)
		{
			codearray[n++] = 0x40;
			codearray[n++] = 0x11;
			codearray[n++] = address1st();
			codearray[n++] = address2nd();
		}
		SendToDS(codearray, 0, n);

		StatusDisplay(FUNCTION_TRACE, "NVT_initialize_outbound Exit");
	}

	/**
	 * Queues the three-byte trailer holding the cursor address reached after the text was
	 * processed.
	 */
	protected void NVT_terminate_outbound()
	{
		StatusDisplay(FUNCTION_TRACE, "NVT_terminate_outbound Entry");

		int n = 0;
		short[] codearray = new short[3];
		codearray[n++] = 0x13;
		codearray[n++] = address1st();
		codearray[n++] = address2nd();
		SendToDS(codearray, 0, n);
		CursorPos %= base_rows * base_cols;

		StatusDisplay(DEBUG_TRACE, "CursorPos=" + CursorPos);

		StatusDisplay(FUNCTION_TRACE, "NVT_terminate_outbound Exit");
	}

	/**
	 * Only queues the piece and adds its length; nothing reaches aDS until flush.
	 */
	protected void SendToDS(short[] s, int start, int length)
	{
		StatusDisplay(FUNCTION_TRACE, "SendToDS Entry");

		total_length += length;
		aQueue.addElement(new aQueueElement(s, start, length));

		StatusDisplay(FUNCTION_TRACE, "SendToDS Exit");
	}

	/**
	 * Wraps CursorPos into the screen and returns the one-based row. Example with 24 rows of 80
	 * columns: CursorPos 85 gives row 2 and column 6, and CursorPos 1920 wraps to 0, giving 1 and
	 * 1.
	 */
	protected short address1st()
	{
		CursorPos %= base_rows * base_cols;
		return (short) (((CursorPos / base_cols) + 1) & 0xff);
	}

	/**
	 * Returns the one-based column; since rows times columns is a multiple of the column count,
	 * the column is the same whether or not CursorPos was wrapped first.
	 */
	protected short address2nd()
	{
		return (short) (((CursorPos % base_cols) + 1) & 0xff);
	}

	/**
	 * Sends the ten-byte record header and then every queued piece to the data stream in queue
	 * order.
	 */
	private void flush()
	{
		short[] codearray = new short[10];

		StatusDisplay(FUNCTION_TRACE, "flush Entry");

		total_length += 10;
		// Big-endian length that includes the header itself; for example 7 header bytes, 5 text
		// bytes and the 3-byte trailer give 15 + 10 = 25, written as 0x00 0x19. Only the low 16
		// bits of total_length are kept.
		codearray[0] = (short) ((total_length >> 8) & 0xff);
		codearray[1] = (short) (total_length & 0xff);
		codearray[2] = 0x12;
		codearray[3] = 0xa0;
		codearray[4] = 0x00;
		codearray[5] = 0x00;
		codearray[6] = 0x04;
		codearray[7] = 0x00;
		codearray[8] = 0x00;
		codearray[9] = 0x02;
		aDS.receive(codearray, 0, 10);
		// Removes from the front so pieces arrive in the order SendToDS queued them.
		while (aQueue.isEmpty() == false)
		{
			aQueueElement q = (aQueueElement) aQueue.firstElement();
			aQueue.removeElement(q);
			StatusDisplay(DEBUG_TRACE, "flush 0" + q.start + " " + q.length);
			aDS.receive(q.buffer, q.start, q.length);
			StatusDisplay(DEBUG_TRACE, "flush 1");
		}

		// Reset so the next record's length starts from zero.
		total_length = 0;

		StatusDisplay(FUNCTION_TRACE, "flush Exit");
	}

	/**
	 * Two-step state machine over suboption bytes. In state 0 the option byte picks state 1 for
	 * terminal type (24) or 9 for NEW-ENVIRON (39), and the next call in that state dispatches on
	 * IS (0) or SEND (1). Every handled or unknown case returns to state 0.
	 */
	protected short process_SB(
		short SB_state,
		short IACbuffer[],
		int SBstart,
		int SBend)
	{
		StatusDisplay(FUNCTION_TRACE, "process_SB in NVT5250");

		// The byte at SBstart is the option code in state 0 and the IS/SEND code in states 1 and
		// 9; handlers get the span from SBstart to SBend.
		short telquals = IACbuffer[SBstart];
		short return_state = 0;
		
		switch (SB_state)
		{
			case 0 : // start of suboption
				switch (telquals)
				{
					case 24 : // terminal type option
						return_state = 1;
						break;
					case 39 : // new environment option
						return_state = 9;
						break;
					default :
						return_state = 0;
						break;
				}
				break;

			case 1 : // terminal type
				switch (telquals)
				{
					case 0 : // IS
						Process_SB_TERMINAL_TYPE_IS(IACbuffer, SBstart, SBend - SBstart);
						return_state = 0;
						break;
					case 1 : // SEND
						Process_SB_TERMINAL_TYPE_SEND(IACbuffer, SBstart, SBend - SBstart);
						return_state = 0;
						break;
					default :
						return_state = 0;
						break;
				}
				break;

			case 9 : // new environment
				switch (telquals)
				{
					case 0 : // IS
						Process_SB_NEW_ENVIRONMENT_IS(IACbuffer, SBstart, SBend - SBstart);
						return_state = 0;
						break;
					case 1 : // SEND
						Process_SB_NEW_ENVIRONMENT_SEND(IACbuffer, SBstart, SBend - SBstart);
						return_state = 0;
						break;
					default :
						return_state = 0;
						break;
				}
				break;
			default :
				return_state = 0;
				break;
		}
		return return_state;
	}

	protected void Process_SB_NEW_ENVIRONMENT_SEND(
		short[] s,
		int start,
		int SBLength)
	{
		// In ACS mode the options are read again here so that property changes made after creation
		// are used in the reply.
		if (BaseEnvironment.isACS())
		{ // non-ACS sessions read the options only at creation time
			getHostDeviceOptions(session);
		}

		// Starting size; ensureRoom grows the buffer whenever a variable could overflow it.
		byte[] tosend = new byte[16390];

		//IAC SB NEW ENVIRONMENT IS VAR "USER"...VALUE...
		if (DebugFlag.DEBUG && trace)
			logRASObj.traceMessage("<--"
				+ tpN
				+ ": Response      IAC SB NEW ENVIRONMENT IS.... IAC SE ");

		int numofuservar = 0;
		int j = 0;

		tosend[j++] = (byte) 0xff; // IAC
		tosend[j++] = (byte) 0xfa; // SB
		tosend[j++] = 39; // NEW-ENVIRON
		tosend[j++] = 0; // IS

		int[] userVarTable = new int[MAX_USERVAR];

		// Copies the base list for this session group; entries are then appended after
		// numofuservar.
		switch (sessionGroup)
		{
			case SESS_DSPSB :
				System.arraycopy(userVarDSPSB, 0, userVarTable, 0, userVarDSPSB.length);
				numofuservar = userVarDSPSB.length;
				break;
			case SESS_DSPDB :
				System.arraycopy(userVarDSPDB, 0, userVarTable, 0, userVarDSPDB.length);
				numofuservar = userVarDSPDB.length;
				break;
			case SESS_PRTSB :
				System.arraycopy(userVarPRTSB, 0, userVarTable, 0, userVarPRTSB.length);
				numofuservar = userVarPRTSB.length;
				break;
			case SESS_PRTDB :
				System.arraycopy(userVarPRTDB, 0, userVarTable, 0, userVarPRTDB.length);
				numofuservar = userVarPRTDB.length;
				break;
			case SESS_PRTSBHPT :
				System.arraycopy(userVarPRTSBHPT, 0, userVarTable, 0, userVarPRTSBHPT.length);
				numofuservar = userVarPRTSBHPT.length;
				break;
			case SESS_PRTDBHPT :
				System.arraycopy(userVarPRTDBHPT, 0, userVarTable, 0, userVarPRTDBHPT.length);
				numofuservar = userVarPRTDBHPT.length;
				break;
			default :
				System.arraycopy(userVarDSPSB, 0, userVarTable, 0, userVarDSPSB.length);
				numofuservar = userVarDSPSB.length;
				break;
		}

		// Bypass signon offers the password value and the seed; the Kerberos types offer the
		// ticket instead. The two groups are exclusive.
		if (ssoType == SSO_BYPASS_SIGNON_CLEARTEXT
			|| ssoType == SSO_BYPASS_SIGNON_ENCRYPTED)
		{
			userVarTable[numofuservar++] = NE_IBMSUBSPW;
			userVarTable[numofuservar++] = NE_IBMRSEED;
		}

		else if (ssoType == SSO_ACQUIRE_KERBEROS_TICKET
			|| ssoType == SSO_USER_KERBEROS_TICKET)
		{
			userVarTable[numofuservar++] = NE_IBMTICKET;
		}

		if (startupResponse)
		{
			userVarTable[numofuservar++] = NE_IBMSENDCONFREC;
		}
		// The associated printer is offered only when both the stored name and the session's
		// current name are non-blank. The confirmation entry is added here only when
		// startupResponse did not already add it, so it appears at most once.
		if (assocDeviceName != null && !assocDeviceName.trim().equals(""))
		{
			if (session.getAssociatedDeviceName() != null
				&& !session.getAssociatedDeviceName().trim().equals(""))
			{
				userVarTable[numofuservar++] = NE_IBMASSOCPRT;
			}

			if (!startupResponse)
			{
				userVarTable[numofuservar++] = NE_IBMSENDCONFREC;
			}
		}

		// FASTPATH is offered only while the hmc_fastpath property exists; insertVariable removes
		// it, so it is offered at most once per property setting.
		if (BaseEnvironment.isAcsPackage())
		{ // FASTPATH property
			if (null != session.getProperties().getProperty("hmc_fastpath"))
			{
				userVarTable[numofuservar++] = NE_FASTPATH;
			}
		}

		StatusDisplay(DEBUG_TRACE, "userVarTable count=" + numofuservar);

		// Room for one variable: a value of up to 16384 bytes in which every byte is escaped to
		// two, plus 64 bytes for the name and markers.
		int end = start + SBLength;
		// room for one variable: name, VALUE and a value with every byte escaped
		int itemRoom = 2 * 16384 + 64;

		// Starts after the SEND code. Only VAR (0) and USERVAR (3) bytes start work; name bytes,
		// VALUE bytes and anything else fall through the switch and are skipped.
		for (int i = start + 1; i < end; i++)
		{
			// Keeps space for one full variable plus an echo of the rest of the request.
			tosend = ensureRoom(tosend, j, itemRoom + (end - i));
			switch (s[i])
			{
				case 0 : // VAR
					tosend[j++] = 0;
					i++;

					// An empty name is one followed directly by another code, IAC or the end.
					// Without bypass signon the reply then carries only the bare VAR byte.
					if (i >= end
						|| s[i] == 0
						|| s[i] == 3
						|| s[i] == 0xff)
					{
						// no name given: send the bypass signon user
						if (ssoType == SSO_BYPASS_SIGNON_CLEARTEXT
							|| ssoType == SSO_BYPASS_SIGNON_ENCRYPTED)
						{
							j = insertUser(tosend, j);
						}
					}
					else
					{
						boolean isUnsolicited = false;

						if (ssoType == SSO_BYPASS_SIGNON_CLEARTEXT
							|| ssoType == SSO_BYPASS_SIGNON_ENCRYPTED)
						{
							// A name starting with the four bytes USER is answered with the bypass
							// user id. The name bytes are left for the main loop to skip.
							java.lang.String uStr = "USER";
							isUnsolicited = true;
							for (int k = 0; k < uStr.length(); k++)
							{
								if (i + k >= end || uStr.getBytes()[k] != s[i + k])
								{
									isUnsolicited = false;
									break;
								}
							}
							if (isUnsolicited)
							{
								j = insertUser(tosend, j);
							}
						}

						if (!isUnsolicited)
						{
							// copy the name up to VALUE, VAR, USERVAR, IAC or end of buffer
							while ((i < end)
								&& (s[i] != 1)
								&& (s[i] != 0)
								&& (s[i] != 3)
								&& (s[i] != 0xff))
							{
								tosend[j++] = (byte) s[i++];
							}
						}
					}
					// Leaves i on the byte that ended the name, so the next pass examines it as a
					// possible VAR or USERVAR code.
					i--; // back up one byte (will be incremented in main loop)
					break;

				case 3 : // USERVAR
					i++;

					if (i >= end
						|| s[i] == 0
						|| s[i] == 3
						|| s[i] == 0xff)
					{
						// no name given: send all user variables of this session
						if (ssoType == SSO_BYPASS_SIGNON_ENCRYPTED && clientSeed == null)
						{
							// no host seed received yet: its bytes are taken as 0
							serverSeed = new byte[8];
							clientSeed = new byte[8];
							SecureRandom r = new SecureRandom();
							r.nextBytes(clientSeed);
						}
						// Each variable gets its own room check because the list can hold up to 18
						// entries.
						for (int k = 0; k < numofuservar; k++)
						{
							tosend = ensureRoom(tosend, j, itemRoom);
							j = insertVariable(userVarTable[k], tosend, j);
						}
					}
					else
					{
						boolean completed = false;

						// Finds the first known name that the request bytes start with; the table
						// order decides which name wins.
						for (int k = 0; k < MAX_USERVAR; k++)
						{
							byte[] data = userVarString[k].getBytes();
							int len = userVarString[k].length();

							boolean isSame = true;

							for (int l = 0; l < len; l++)
							{
								if (i + l >= end || data[l] != s[i + l])
								{
									isSame = false;
									break;
								}
							}

							if (!isSame)
							{
								continue;
							}

							// is in user selected list?
							for (int l = 0; l < numofuservar; l++)
							{
								if (userVarTable[l] == k)
								{
									// keep the host seed and create our own for the password substitute
									if (ssoType == SSO_BYPASS_SIGNON_ENCRYPTED && k == NE_IBMRSEED)
									{
										serverSeed = new byte[8];
										for (int a = 0; a < 8; a++)
											serverSeed[a] = (i + 8 + a < end) ? (byte) s[i + 8 + a] : 0;

										clientSeed = new byte[8];
										SecureRandom r = new SecureRandom();
										r.nextBytes(clientSeed);
									}

									j = insertVariable(k, tosend, j);
									completed = true;
									break;
								}
							}
							// The search ends at the first matching name even if that variable is
							// not offered. In that case completed stays false and the name is
							// echoed below.
							break;
						}

						// Names that are unknown or not offered are sent back with no VALUE part.
						if (!completed)
						{
							// echo the unknown name back without a value
							tosend[j++] = 3;
							while ((i < end)
								&& (s[i] != 1)
								&& (s[i] != 0)
								&& (s[i] != 3)
								&& (s[i] != 0xff))
							{
								tosend[j++] = (byte) s[i++];
							}
							i--; // back up one byte (will be incremented in main loop)
						}
					}
					break;
			} // switch(byte)
		} // for i in suboption

		// Room for IAC SE after the last variable.
		tosend = ensureRoom(tosend, j, 2);
		tosend[j++] = (byte) 0xff; // IAC
		tosend[j++] = (byte) 0xf0; // SE

		// send with binary mode switched off
		boolean tmp = binary;
		// The inherited send sees binary as false for this reply only; the previous setting is
		// restored right after.
		binary = false;
		super.send(tosend, j);
		binary = tmp;

	} /* End Process_SB_NEW_ENVIRONMENT_SEND */

	// returns a buffer holding the first used bytes of buf with at least room bytes free after them
	private static byte[] ensureRoom(byte[] buf, int used, int room)
	{
		if (buf.length - used >= room)
			return buf;
		byte[] larger = new byte[Math.max(buf.length * 2, used + room)];
		System.arraycopy(buf, 0, larger, 0, used);
		return larger;
	}

	// writes VAR name "USER" with the bypass signon user id as value
	private int insertUser(byte[] tosend, int index)
	{

		int j = index;

		java.lang.String uStr = "USER";
		for (int i = 0; i < uStr.length(); i++)
			tosend[j++] = (byte) uStr.charAt(i);

		tosend[j++] = 1; // VALUE

		for (int i = 0; i < bypassSignonId.length(); i++)
			tosend[j++] = (byte) bypassSignonId.charAt(i);

		return j;
	}

	// writes one user variable with its value
	private int insertVariable(int variable, byte[] tosend, int index)
	{
		byte tempByte;
		int j = index;

		// the customizing library is only sent together with a customizing object
		if (!bUseCustObj && variable == NE_IBMWSCSTLIB)
			return j;

		tosend[j++] = 3; // USERVAR
		for (int i = 0; i < userVarString[variable].length(); i++)
			tosend[j++] = (byte) userVarString[variable].charAt(i);

		tosend[j++] = 1; // VALUE
		switch (variable)
		{
			case NE_DEVNAME :
				// Logs the value from before the refresh below; the session's current workstation
				// id is read on every request.
				StatusDisplay(DEBUG_TRACE, "DEVNAME=" + devName);

				// Get workstation name from the session.
				devName = session.GetWorkstationID();
				if (BaseEnvironment.isAcsPackage())
				{
					devName = AcsOnly.getUserSpecifiedWorkstationID(session);
				}

				// If its null or blank then just leave it blank.
				if (devName != null && !devName.trim().equals(""))
				{
					// apply the automatic device name, then upper case it
					devName = autoDeviceName5250.getAutoDeviceName(devName);
					devName = devName.toUpperCase();

					// replace the Turkish dotted capital I
					devName = devName.replace('\u0130', 'I');

					int i = 0;
					while (i < devName.length())
					{
						tosend[j++] = (byte) devName.charAt(i);
						i++;
					}
					// Stays false when the name is blank, so the workstation id is not displayed
					// in that case.
					bDevNameSent = true;
				}
				break;

			case NE_KBDTYPE :
				// Printer sessions never set kbdType, but their tables do not offer it.
				if (kbdType == null)
					kbdType = "USB";

				StatusDisplay(DEBUG_TRACE, "KBDTYPE=" + kbdType);

				for (int i = 0; i < kbdType.length(); i++)
					tosend[j++] = (byte) kbdType.charAt(i);

				break;

			case NE_CODEPAGE :
				StatusDisplay(DEBUG_TRACE, "CODEPAGE=" + codePage);

				for (int i = 0; i < codePage.length(); i++)
					tosend[j++] = (byte) codePage.charAt(i);

				break;

			case NE_CHARSET :
				StatusDisplay(DEBUG_TRACE, "CHARSET=" + charSet);

				for (int i = 0; i < charSet.length(); i++)
					tosend[j++] = (byte) charSet.charAt(i);

				break;

			case NE_IBMMSGQNAME :
				StatusDisplay(DEBUG_TRACE, "IBMMSGQNAME=" + queName);

				if (queName != null)
					for (int i = 0; i < queName.length(); i++)
						tosend[j++] = (byte) queName.charAt(i);

				break;

			case NE_IBMMSGQLIB :
				StatusDisplay(DEBUG_TRACE, "IBMMSGQLIB=" + libName);

				if (libName != null)
					for (int i = 0; i < libName.length(); i++)
						tosend[j++] = (byte) libName.charAt(i);

				break;

			case NE_IBMFONT :
				StatusDisplay(DEBUG_TRACE, "IBMFONT=" + fontName);

				if (fontName != null)
					for (int i = 0; i < fontName.length(); i++)
						tosend[j++] = (byte) fontName.charAt(i);

				break;

			case NE_IBMFORMFEED :
				// Sent with an empty value.
				StatusDisplay(DEBUG_TRACE, "IBMFORMFEED");
				break;

			case NE_IBMBUFFERSIZE :
				java.lang.String value = "768";

				StatusDisplay(DEBUG_TRACE, "IBMBUFFERSIZE=" + value);

				for (int i = 0; i < value.length(); i++)
					tosend[j++] = (byte) value.charAt(i);

				break;

			case NE_IBMTRANSFORM :
				StatusDisplay(DEBUG_TRACE, "IBMTRANSFORM=" + bHostTransform);

				// Sent as the character 1 or 0.
				if (bHostTransform)
					tosend[j++] = (byte) (0x00000031);
				else
					tosend[j++] = (byte) (0x00000030);

				break;

			case NE_IBMMFRTYPMDL :
				StatusDisplay(DEBUG_TRACE, "IBMMFRYPMDL=" + prtModel);

				// Example: a model of ABC_DEF is sent as ABC.
				if (prtModel != null)
					for (int i = 0; i < prtModel.length(); i++)
					{
						// '_' to terminate model name
						if (prtModel.charAt(i) == '_')
							break;
						tosend[j++] = (byte) prtModel.charAt(i);
					}

				break;

			case NE_IBMPPRSRC1 :
				StatusDisplay(DEBUG_TRACE, "IBMPPRSRC1=" + drawer1);

				// Values 0 to 3 clash with the marker bytes and are preceded by the 0x02 escape,
				// for example drawer 1 is sent as 02 01. The value 0xFF (read as -1) is doubled to
				// FF FF.
				if (drawer1 >= 0 && drawer1 <= 3)
					tosend[j++] = (byte) 0x00000002;
				tosend[j++] = drawer1;
				if (drawer1 == (byte) 0x000000FF)
					tosend[j++] = drawer1;

				break;

			case NE_IBMPPRSRC2 :
				StatusDisplay(DEBUG_TRACE, "IBMPPRSRC2=" + drawer2);

				if (drawer2 >= 0 && drawer2 <= 3)
					tosend[j++] = (byte) 0x00000002;
				tosend[j++] = drawer2;
				if (drawer2 == (byte) 0x000000FF)
					tosend[j++] = drawer2;

				break;

			case NE_IBMENVELOP :
				StatusDisplay(DEBUG_TRACE, "IBMENVELOPE=" + envelope);

				if (envelope >= 0 && envelope <= 3)
					tosend[j++] = (byte) 0x00000002;
				tosend[j++] = envelope;
				if (envelope == (byte) 0x000000FF)
					tosend[j++] = envelope;

				break;

			case NE_IBMASCII899 :
				StatusDisplay(DEBUG_TRACE, "IBMASCII899=" + bASCII899);

				if (bASCII899)
					tosend[j++] = (byte) (0x00000031);
				else
					tosend[j++] = (byte) (0x00000030);

				break;

			case NE_IBMWSCSTNAME :
				StatusDisplay(DEBUG_TRACE, "IBMWSCSTNAME=" + cobjName);

				if (cobjName != null)
					for (int i = 0; i < cobjName.length(); i++)
						tosend[j++] = (byte) cobjName.charAt(i);

				break;

                        case NE_IBMWSCSTLIB :
				StatusDisplay(DEBUG_TRACE, "IBMWSCSTLIB=" + clibName);

				if (clibName != null)
					for (int i = 0; i < clibName.length(); i++)
						tosend[j++] = (byte) clibName.charAt(i);
   
				break;

			case NE_IBMIGCFEAT :
				StatusDisplay(DEBUG_TRACE, "IBMIGCFEAT=" + IGCFeature);

				for (int i = 0; i < IGCFeature.length(); i++)
					tosend[j++] = (byte) IGCFeature.charAt(i);

				break;

			case NE_IBMTICKET :

				int retval = 0;

				// If the native support cannot be loaded, the value is left empty and the stack
				// trace is printed.
				if (ssoType == SSO_ACQUIRE_KERBEROS_TICKET)
				{
					try
					{ // load the native Kerberos support
						new JNILoader(Environment.createEnvironment()).loadFiles(5);
					}
					catch (Exception e)
					{
						e.printStackTrace();
						break;
					}
				}

				// Fixed-size buffer that getPassticket fills, with the length returned in
				// tLength[0].
				byte[] tBuffer = new byte[16384];
				int[] tLength = new int[1];

				switch (ssoType)
				{
					case SSO_ACQUIRE_KERBEROS_TICKET :
						retval = HODKerberos.getPassticket(hostName, tBuffer, tLength);
						break;
					case SSO_USER_KERBEROS_TICKET :
						// In ACS mode a null ticket leaves tLength[0] at 0, so an empty value is
						// sent. A ticket longer than 16384 bytes is refused with the internal code
						// -99.
						if (BaseEnvironment.isACS())
						{ // get ticket
							tBuffer = mysession.getAcsKerberosTicket();
							if (tBuffer != null)
							{ //don't overflow
								tLength[0] = tBuffer.length;
								if (tLength[0] > 16384)
								{
									StatusDisplay(
										DEBUG_TRACE,
										"User Kerberos Ticket length too big");
									retval = -99;
									tBuffer = null;
								}
							}
						}
						else
						{
							// The length is checked before the ticket is fetched, so an oversized
							// ticket is never read.
							tLength[0] = mysession.getKerberosTicketLength();
							if (tLength[0] > 16384)
							{
								StatusDisplay(
									DEBUG_TRACE,
									"User Kerberos Ticket length too big");
								retval = -99;
								break;
							}
							tBuffer = mysession.getKerberosTicket();
						}
						break;
				}

				// Escaping at most doubles the length, so 16384 ticket bytes need at most 32768
				// bytes, within itemRoom.
				if (retval == 0)
				{
					StatusDisplay(DEBUG_TRACE, "IBMTICKET retrieved successfully");

					for (int i = 0; i < tLength[0]; i++)
					{
						tempByte = tBuffer[i];
						if ((tempByte & 0x00FF) == 0x00FF)
						{ //single FF
							tosend[j++] = tempByte;
							tosend[j++] = tempByte; //double it
						}
						else if (
							(tempByte & 0x00FF) == 0x0000
								|| (tempByte & 0x00FF) == 0x0001
								|| (tempByte & 0x00FF) == 0x0002
								|| (tempByte & 0x00FF) == 0x0003)
						{

							tosend[j++] = (byte) 0x0002; //escape it
							tosend[j++] = tempByte;
						}
						else
						{ //any other byte
							tosend[j++] = tempByte;
						} // dividing ifs
					} // for every byte in the ticket

				}
				else
				{ // not zero return code
					// don't display message for user kerb error
					if (retval != -99)
						System.out.println(
							"NVT5250 : IBMTICKET getPassticket() failed with error: "
								+ getKerberosErrorStringFromInt(retval));
				}

				// clear out local copy of ticket
				tBuffer = null;

				break;

			case NE_IBMASSOCPRT :
				StatusDisplay(DEBUG_TRACE, "IBMASSOCPRT=" + assocDeviceName);
				for (int i = 0; i < assocDeviceName.length(); i++)
					tosend[j++] = (byte) assocDeviceName.charAt(i);

				break;

			case NE_IBMSENDCONFREC :
				java.lang.String str = "YES";

				StatusDisplay(DEBUG_TRACE, "IBMSENDCONFREC=YES");

				for (int i = 0; i < str.length(); i++)
					tosend[j++] = (byte) str.charAt(i);

				break;

			case NE_IBMSUBSPW :

				byte[] pwsub = null;

				// Encrypted mode needs both seeds set earlier in the same reply; a failure prints
				// the trace and leaves the value empty.
				if (ssoType == SSO_BYPASS_SIGNON_ENCRYPTED)
				{ // get PW substitute
					try
					{
						pwsub =
							PasswordSubstitute.getPasswordSubstitute(
								bypassSignonId,
								bypassSignonPw,
								clientSeed,
								serverSeed,
								bypassIsPassphrase);
					}
					catch (Exception e)
					{
						e.printStackTrace();
						break;
					}
				}
				else
				{ // SSO_BYPASS_SIGNON_CLEARTEXT
					// Clear-text mode sends the password bytes in the platform default charset,
					// escaped like the ticket.
					pwsub = bypassSignonPw.getBytes();
				}

				if (pwsub != null)
				{
					for (int i = 0; i < pwsub.length; i++)
					{
						tempByte = pwsub[i];
						if ((tempByte & 0x00FF) == 0x00FF)
						{ //single FF
							tosend[j++] = tempByte;
							tosend[j++] = tempByte; //double it
						}
						else if (
							(tempByte & 0x00FF) == 0x0000
								|| (tempByte & 0x00FF) == 0x0001
								|| (tempByte & 0x00FF) == 0x0002
								|| (tempByte & 0x00FF) == 0x0003)
						{

							tosend[j++] = (byte) 0x0002; //escape it
							tosend[j++] = tempByte;
						}
						else
						{ //any other byte
							tosend[j++] = tempByte;
						} // dividing ifs
					} // for every byte in the substitute
				}
				break;

			case NE_IBMRSEED :

				// Clear-text bypass signon sends an empty seed value.
				if (ssoType == SSO_BYPASS_SIGNON_CLEARTEXT)
				{
					break;
				}

				// clientSeed must already exist; it is created when NE_IBMRSEED is named or when
				// all variables are requested.
				for (int i = 0; i < clientSeed.length; i++)
				{
					tempByte = clientSeed[i];
					if ((tempByte & 0x00FF) == 0x00FF)
					{ //single FF
						tosend[j++] = tempByte;
						tosend[j++] = tempByte; //double it
					}
					else if (
						(tempByte & 0x00FF) == 0x0000
							|| (tempByte & 0x00FF) == 0x0001
							|| (tempByte & 0x00FF) == 0x0002
							|| (tempByte & 0x00FF) == 0x0003)
					{

						tosend[j++] = (byte) 0x0002; //escape it
						tosend[j++] = tempByte;
					}
					else
					{ //any other byte
						tosend[j++] = tempByte;
					} // dividing ifs
				} // for every byte in the seed
				break;

			case NE_FASTPATH :
				Properties props = session.getProperties();
				java.lang.String value1 = props.getProperty("hmc_fastpath");
				// Removed after reading so later requests no longer offer FASTPATH.
				props.remove("hmc_fastpath");

				if (null != value1)
				{
					StatusDisplay(DEBUG_TRACE, "FASTPATH="+value1);

					for (int i = 0; i < value1.length(); i++)
						tosend[j++] = (byte) value1.charAt(i);
				}
				break;
		} // switch

		return j;
	} // method

	protected void Process_SB_NEW_ENVIRONMENT_IS(
		short[] s,
		int start,
		int SBLength)
	{
	}

	/**
	 * Parses two hex characters into one byte; null gives 0. Example: FF gives (6 + 9) << 4 | (6 +
	 * 9) = 0xFF, and 0A gives 0x0A. Lower-case letters work the same way because only the low four
	 * bits are used.
	 */
	private byte convertStringToByte(String str)
	{
		byte tempbte[] = new byte[2];

		if (str == null)
			return 0;

		for (int j = 0; j < 2; j++)
		{
			tempbte[j] = (byte) str.charAt(j);
			if (tempbte[j] >= (byte) 0x0030 && tempbte[j] <= (byte) 0x0039)
			{
				tempbte[j] &= 0x0f;
			}
			else
			{
				tempbte[j] = (byte) ((tempbte[j] & 0x0f) + 0x09);
			}
			if (j == 0)
				tempbte[j] <<= 4;
		}

		return (byte) (tempbte[0] | tempbte[1]);
	}

	private void displayWorkstationID()
	{
		// Shows the name that was sent, but only for sessionType 2 and a non-blank name.
		if (bDevNameSent)
		{
			// Request to present the workstation Id
			if (sessionType == 2
				&& devName != null
				&& !devName.equals(""))
			{

				boolean sameID = false;

				// In the ACS package, a name that differs from the session's id only in letter
				// case is not set again.
				if (BaseEnvironment.isAcsPackage())
				{ // if the device name is not different, it does not need to be displayed
					java.lang.String sessionDeviceName = session.GetWorkstationID();

					if (sessionDeviceName != null && sessionDeviceName.equalsIgnoreCase(devName))
						sameID = true; // comparison is not case sensitive

				} //ACS

				if (!sameID)
				{
					session.SetWorkstationID(devName);
					// Updates the session id and raises communication status 7 so the new id is
					// shown.
					session.SetCommStatus(7, true);
				}

			}
		}
	}


	protected void resetCollisionAvoidanceID()
	{
		// Delegates to the device-name helper built in the constructor.
		autoDeviceName5250.resetCollisionAvoidanceID();
	}

	/**
	 * displays protocol debug messages.  Level indicates the level of severity:
	 * 1 = function call trace, 2 = debug trace, 3 = error messages
	 * @param level int
	 * @param msg java.lang.String
	 */
	public void StatusDisplay(int level, java.lang.String msg)
	{
		// Only level 3 is printed; the level 1 and 2 calls throughout this class produce no
		// output.
		if (level == 3)
			System.out.println("NVT5250 : " + msg);
	}

	private java.lang.String getKerberosErrorStringFromInt(int error)
	{
		// Negative codes are flipped to index the table, and anything past the end uses entry 8.
		// The message text comes from the environment's hod message set.
		java.lang.String messageStr = "";
		java.lang.String errorID;
		if (error < 0)
			error *= -1;

		if (error < kerbErrorStrings.length)
			errorID = kerbErrorStrings[error];
		else
			errorID = kerbErrorStrings[8]; //default to KERB_INTERNAL_ERROR

		Environment env = Environment.createEnvironment();

		messageStr = env.getMessage("hod", errorID);

		return messageStr;

	}

	/**
	 Constructor

	 @param name   java.lang.String    Session Name
	 @param ecls   ECLSession          Session Interface
	 @param eclps  ECLPS               PS class
	 @param ds     DataStream          DS class
	 */
	public NVT5250(
		java.lang.String name,
		ECLSession ecls,
		ECLPS eclps,
		DataStream ds)
	{
		super(name, ecls, eclps, ds);

		// Built before the options are read; mysession is set only after getHostDeviceOptions.
		autoDeviceName5250 = new AutoDeviceName5250(ecls);
		getHostDeviceOptions(ecls);
		StatusDisplay(FUNCTION_TRACE, "NVT5250 Exit");
		mysession = ecls;
	}

	// method for retrieving our host and device options properties
	private void getHostDeviceOptions(ECLSession ecls)
	{

		// Fills the device fields used by insertVariable and chooses sessionGroup, ssoType and
		// startupResponse from the session properties and code page.
		CodePage codePage_Object = ecls.getCodePage();
		boolean dbcsSession = codePage_Object.IsDBCSsession();

		// check for any SSO related properties
		java.lang.String signonValue = ecls.getProperties().getProperty("ssoEnabled");
		if ("true".equals(signonValue))
		{
			//
			// Call to AcsOnly.initBypassSignon to do ACS related code
			//
			boolean pwInit = bypassSignonPw != null ? true : false;
			// pwInit tells the call whether a password was already stored by an earlier read.
			AcsOnly.initBypassSignon(ecls, ecls.getProperties(), pwInit);

			// An ssoType value that matches none of the four names leaves ssoType as it was.
			signonValue = ecls.getProperties().getProperty("ssoType");
			if (signonValue.equals("ssoAcquireKerberosTicket"))
			{
				StatusDisplay(DEBUG_TRACE, "Acquire Kerberos Ticket");
				hostName = ecls.getProperties().getProperty("SESSION_HOST");
				ssoType = SSO_ACQUIRE_KERBEROS_TICKET;
			}
			else if (signonValue.equals("ssoUserKerberosTicket"))
			{
				StatusDisplay(DEBUG_TRACE, "Use the Kerberos Ticket provided by user");
				ssoType = SSO_USER_KERBEROS_TICKET;
			}
			else if (signonValue.equals("ssoBypassSignonClearText"))
			{
				StatusDisplay(DEBUG_TRACE, "Use the ID and password provided by user.  Send password as clear text");
				ssoType = SSO_BYPASS_SIGNON_CLEARTEXT;
			}
			else if (signonValue.equals("ssoBypassSignonEncrypted"))
			{
				StatusDisplay(DEBUG_TRACE, "Use the ID and password provided by user.  Send password encrypted");
				ssoType = SSO_BYPASS_SIGNON_ENCRYPTED;
			}

			if (ssoType == SSO_BYPASS_SIGNON_CLEARTEXT
				|| ssoType == SSO_BYPASS_SIGNON_ENCRYPTED)
			{
				bypassSignonId = ecls.getProperties().getProperty("ssoBypassSignonUserid");

				if (bypassSignonId != null)
				{
					bypassSignonId = bypassSignonId.trim().toUpperCase();
				}

				bypassSignonPw = ecls.getProperties().getProperty("ssoBypassSignonPassword");

				if (bypassSignonPw != null)
				{
					// Only trailing blanks are removed: for example "  pw  " becomes "  pw", and
					// an all-blank password becomes empty.
					bypassSignonPw = PasswordCipher.decrypt(bypassSignonPw);
					java.lang.String trimPw = bypassSignonPw.trim();

					if (!trimPw.equals(""))
					{
						bypassSignonPw =
							bypassSignonPw.substring(0, bypassSignonPw.indexOf(trimPw) + trimPw.length());
					}
					else
					{
						bypassSignonPw = "";
					}
				}

				if (bypassSignonId == null
					|| bypassSignonId.equals("")
					|| bypassSignonPw == null
					|| bypassSignonPw.equals(""))
				{
					// missing required values
					if (!BaseEnvironment.isACS())
					{
						System.out.println("NVT5250 : User ID or password value not supplied for Bypass Signon");
					}
					else
					{
						/* don't print message, just set SSO type to none. */
					}
					ssoType = SSO_TYPE_NONE;
				}
				else
				{
					String trimID = bypassSignonId.trim();
					String trimPW = bypassSignonPw.trim();
					// A trimmed id over 10 characters or password over 128 turns bypass signon
					// off; hostName is stored only when both fit.
					if ( trimID.length() > 10 || trimPW.length() > 128 )
					{
						System.out.println(
							"NVT5250: User ID or password supplied for Bypass Signon is too long");
						ssoType = SSO_TYPE_NONE;
					}
					else
					{
						// store the host name
						hostName = ecls.getProperties().getProperty("SESSION_HOST");
					}

					signonValue = ecls.getProperties().getProperty("ssoBypassSignonIsPassphrase");

					// Read whenever both values are present, even if the length check turned
					// signon off.
					bypassIsPassphrase =
						Boolean.valueOf(signonValue).booleanValue();
				}
			}
		}

		signonValue = ecls.getProperties().getProperty("enableStartupResponseRecord");
		// Only the exact string false turns the startup response record off.
		if ("false".equals(signonValue))
		{
			startupResponse = false;
		}

		// check for printer session properties
		if (sessionType == 6)
		{
			// Printer sessions never offer the startup confirmation record.
			startupResponse = false;
			queName = ecls.getProperties().getProperty("messageQueue");
			libName = ecls.getProperties().getProperty("messageLibrary");

			sessionGroup = (dbcsSession ? 3 : 2);

			Properties props = ecls.getProperties();
			fontName = props.getProperty("hostFont"); // user specified value
			// Host transform is on unless the ACS package property says otherwise.
			bHostTransform = true; // ACS use property...
			if (BaseEnvironment.isAcsPackage())
			{
				java.lang.String value = props.getProperty("hostPrintTransform");
				bHostTransform = value.equals("true");
			}

			if (bHostTransform)
			{
				// Transform printing moves the session to the host-transform tables.
				sessionGroup = (dbcsSession ? 5 : 4);

				// get use customizing object setting
				signonValue = props.getProperty("useCustomizingObject");
				bUseCustObj = signonValue.equals("true");
				if (bUseCustObj)
				{ // if custom name specified
					// With a customizing object the model sent is *WSCST; without one the object
					// name sent is *NONE.
					prtModel = "*WSCST";
					// get customizing object name and library name
					cobjName = props.getProperty("customizingObject");
                                        clibName = props.getProperty("customizingLibrary");
				}
				else
				{
					prtModel = props.getProperty("printerModel");
					cobjName = "*NONE";
				}

				if (!dbcsSession)
				{ // not used for dbcs
					signonValue = props.getProperty("asciiCodePage899");
					bASCII899 = signonValue.equals("true");
				}

				// Each property is read as two hex characters by convertStringToByte.
				drawer1 = convertStringToByte(props.getProperty("drawer1"));
				drawer2 = convertStringToByte(props.getProperty("drawer2"));
				envelope = convertStringToByte(props.getProperty("envelopeHopper"));
			}
		}
		else
		{
			// The host code page array holds the character set id at index 0 and the code page at
			// index 1.
			java.lang.String[] hostCode_Charset = new java.lang.String[2];
			hostCode_Charset = ecls.getCodePage().getHostCodePage_CharSet(); // Get 5250 code page
			charSet = hostCode_Charset[0];
			codePage = hostCode_Charset[1];

            // replace the 65535 character set id
            if (charSet.equals(S390_CHRID_FOR_FFFF))
            {
                charSet = AS400_CHRID_INSTEAD_OF_FFFF;
            }

			String locale = ecls.getProperties().getProperty("codePageKey");
			CodePage codePage5250 = ecls.getCodePage(); // Get default code page
			kbdType = codePage5250.getKbdType(locale); // Based on LOCALE
			// Only in the ACS package, when the looked-up type is three blanks and the code page
			// is 1399.
			if (BaseEnvironment.isAcsPackage() && kbdType.equals("   ") && ecls.getCodePage().getCodePage().equals( "1399" ) )
			{
				kbdType = "JPE"; // use JPE for 1399
			}

			// Kept for the associated printer variable offered in the NEW-ENVIRON reply.
			assocDeviceName = ecls.getAssociatedDeviceName();

			if (dbcsSession)
				sessionGroup = 1; // SESS_DSPDB;
			else
				sessionGroup = 0; // SESS_DSPSB;
		}

		// Stays null for single-byte sessions and for any double-byte code page not matched below.
		if (dbcsSession)
		{
			if (codePage_Object.IsJapan())
				IGCFeature = "2424J0";
			else if (codePage_Object.IsKorea())
				IGCFeature = "2424K0";
			else if (codePage_Object.IsChina())
				IGCFeature = "2424S0";
			else if (codePage_Object.IsTaiwan())
				IGCFeature = "2424C0";
		}

		// Debug trace only; StatusDisplay discards this level.
		StatusDisplay(DEBUG_TRACE, "getHostDeviceOptions : sessionGroup="+sessionGroup+" devName="+devName+" codePage="+codePage+" charSet="+charSet
			+" queName="+queName+" libName="+libName+" fontName="+fontName+" bHostTransform="+bHostTransform+" prtModel="+prtModel+" drawer1="+drawer1+" drawer2="+drawer2+" envelope="+envelope+" bASCII899="+bASCII899+" cobjName="+cobjName+ " clibName="+clibName+" IGCFeature="+IGCFeature+" assocDeviceName="+assocDeviceName);

	}

} // End Class NVT5250
