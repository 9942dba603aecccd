/*
 * Tracks an FTP control connection as a finite-state machine built on the shared FSM base, moving
 * from inactive through connecting and login to active use and disconnect. The constructor
 * registers the state and input names with the base class and then declares transitions as
 * (current state, input, next state, action name) entries. Inputs are standard FTP server reply
 * codes plus internal 6xx codes. A new machine starts in INACTIVE and keeps its FTPSession, and
 * getCommStatus collapses the current state into three numeric statuses.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.FSM;

class FTPFSM extends FSM
{
	private static final String CONNECT_LOGIN = "CONNECTION_FSM";

	/**
	 * The inactive communications status
	 */
	public static final int CONNECTION_INACTIVE = 2;

	/**
	 * The pending communications status
	 */
	public static final int CONNECTION_PENDING = 3;

	/**
	 * The active communications status
	 */
	public static final int CONNECTION_ACTIVE = 5;

	private static final String S_INACTIVE = "INACTIVE";

	private static final String S_PENDING_CON = "PENDINGCON";

	private static final String S_PENDING_LOG = "PENDINGLOG";

	/**
	 * Entered only through the DISCONNECT transitions; getCommStatus reports it as inactive.
	 */
	private static final String S_DISCONNCTNG = "DISCONNCTNG";

	private static final String S_ACTIVE = "ACTIVE";

	/**
	* Internal Actions:
	*/
	public static final String I_RESET = "600";

	/**
	 * Internal inputs use 6xx values, outside the 1xx to 5xx range of FTP server replies, so both
	 * kinds share one input space without clashing.
	 */
	public static final String I_CONNECT = "601";

	public static final String I_DISCONNECT = "602";

	public static final String I_ERROR = "603";

	public static final String I_COMMAND_COMPLETE = "604";

	public static final String I_RECONNECT = "605";

	public static final String I_LOGIN_COMPLETED = "606";

	public static final String I_SSL_CLIENT_AUTH = "607";

	public static final String I_PROXY_AUTH = "608";

	/**
	* Command response returned by the Server
	*/
	public static final String I_COMMAND_OK = "200";

	public static final String I_COMMAND_NOT_IMPLEMENTED = "202";

	public static final String I_CONNECTION_READY = "220";

	public static final String I_CONNECTION_CLOSING = "221";

	public static final String I_CONNECTION_OPEN = "225";

	public static final String I_CONNECTION_CLOSING_SUCCESS = "226";

	public static final String I_ENTERING_PASV = "227";

	public static final String I_LOGIN_READY = "230";

	public static final String I_USER_AUTH_LOGIN_OK = "232";

	public static final String I_AUTH_COMMAND_OK = "234";

	public static final String I_ACTION_COMPLETE_OK = "250";

	public static final String I_PATHNAME_CREATED = "257";

	public static final String I_NEED_PASSWORD = "331";

	public static final String I_NEED_ACCOUNT_LOGIN = "332";

	public static final String I_ACTION_PENDING = "350";

	public static final String I_CONNECTION_CLOSED = "421";

	public static final String I_CONNECTION_NOT_OPEN = "425";

	public static final String I_CONNECT_CLOSED_ABORTED = "426";

	public static final String I_FILE_BUSY = "450";

	public static final String I_LOCAL_ERROR_ABORT = "451";

	public static final String I_DISK_FULL_ABORT = "452";

	public static final String I_COMMAND_NOT_RECOGNIZED = "500";

	public static final String I_COMMAND_WRONG_PARAMETERS = "501";

	public static final String I_COMMAND_NOT_IMPLEMENT_502 = "502";

	public static final String I_COMMAND_BAD_SEQUENCE = "503";

	public static final String I_COMMAND_NOT_PARAMETER = "504";

	public static final String I_LOGIN_FAILED = "530";

	public static final String I_NEED_ACCOUNT_STORE = "532";

	public static final String I_PAGE_TYPE_ABORT = "551";

	public static final String I_FILE_NAME_ABORT = "553";

	public static final String I_FILE_UNAVAILABLE = "550";

	/**
	 * Its value lies in the internal 6xx range, not among the server reply codes.
	 */
	public static final String I_CONNECTION_LOST = "626";

	// Actions:
	public static final String A_INVALID = "INVALID";

	public static final String A_CONNECT = "CONNECT";

	public static final String A_DISCONNECT = "DISCONNECT";

	public static final String A_CONNECTED = "CONNECTED";

	public static final String A_DISCONNECTED = "DISCONNECTED";

	public static final String A_READY = "READY";

	public static final String A_LOGINFAILED = "LOGINFAIL";

	public static final String A_NOOP = "NOOP";

	public static final String A_CONNECTFAILED = "CONNECTFAILED";

	public static final String A_COMPLETE = "COMPLETE";

	public static final String A_ERROR = "ERROR";

	public static final String A_ERROR_WHILE_PENDING = "ERRORPENDING";

	public static final String A_CONNECTIONCLOSED = "CONNCLOSE";

	public static final String A_RECONNECT = "RECONNECT";

	public static final String A_POST606 = "POST606";

	public static final String A_SSL_CLIENT_AUTH_PENDING = "CLIENTAUTHPEND";

	public static final String A_PROXY_AUTH_PENDING = "PROXYAUTHPEND";

	private static final String[] STATES =
		{
			S_INACTIVE,
			S_PENDING_CON,
			S_PENDING_LOG,
			S_ACTIVE };

	private static final String[]	INPUTS =
		{
			I_RESET,
			I_CONNECT,
			I_DISCONNECT,
			I_ERROR,
			I_COMMAND_OK,
			I_COMMAND_NOT_IMPLEMENTED,
			I_CONNECTION_READY,
			I_CONNECTION_CLOSING,
			I_CONNECTION_OPEN,
			I_CONNECTION_CLOSING_SUCCESS,
			I_ENTERING_PASV,
			I_LOGIN_READY,
			I_ACTION_COMPLETE_OK,
			I_PATHNAME_CREATED,
			I_NEED_PASSWORD,
			I_NEED_ACCOUNT_LOGIN,
			I_ACTION_PENDING,
			I_CONNECTION_CLOSED,
			I_CONNECTION_NOT_OPEN,
			I_CONNECT_CLOSED_ABORTED,
			I_FILE_BUSY,
			I_LOCAL_ERROR_ABORT,
			I_DISK_FULL_ABORT,
			I_COMMAND_NOT_RECOGNIZED,
			I_COMMAND_WRONG_PARAMETERS,
			I_COMMAND_NOT_IMPLEMENT_502,
			I_COMMAND_BAD_SEQUENCE,
			I_COMMAND_NOT_PARAMETER,
			I_LOGIN_FAILED,
			I_NEED_ACCOUNT_STORE,
			I_PAGE_TYPE_ABORT,
			I_FILE_NAME_ABORT,
			I_FILE_UNAVAILABLE,
			I_COMMAND_COMPLETE,
			I_CONNECTION_LOST,
			I_LOGIN_COMPLETED,
			I_SSL_CLIENT_AUTH,
			I_PROXY_AUTH};

	/** The session whose connection this machine tracks. */
	FTPSession ftpSession;

	public FTPFSM(FTPSession s)
	{
		// setState runs after the private constructor has built the transition table, so the
		// machine starts in INACTIVE.
		this(CONNECT_LOGIN, STATES, INPUTS);
		setState(S_INACTIVE);
		ftpSession = s;
	}

	private FTPFSM(String name, String[] states, String[] inputs)
	{
		super(name, states, inputs);
		
		// Reset from every state other than INACTIVE returns there with no action.
		addTransition(S_PENDING_CON, I_RESET, S_INACTIVE, A_NOOP);
		addTransition(S_PENDING_LOG, I_RESET, S_INACTIVE, A_NOOP);
		addTransition(S_ACTIVE, I_RESET, S_INACTIVE, A_NOOP);
		addTransition(S_DISCONNCTNG, I_RESET, S_INACTIVE, A_NOOP);

		// Connect starts from INACTIVE or restarts from PENDINGLOG or DISCONNCTNG; no connect
		// transition is declared from PENDINGCON or ACTIVE.
		addTransition(S_INACTIVE, I_CONNECT, S_PENDING_CON, A_CONNECT);
		addTransition(S_PENDING_LOG, I_CONNECT, S_PENDING_CON, A_CONNECT);
		addTransition(S_DISCONNCTNG, I_CONNECT, S_PENDING_CON, A_CONNECT);

		// Disconnect in INACTIVE is a no-op; from every other state it goes to DISCONNCTNG with
		// DISCONNECT, so a repeated request while disconnecting issues the action again.
		addTransition(S_INACTIVE, I_DISCONNECT, S_INACTIVE, A_NOOP);
		addTransition(S_PENDING_CON, I_DISCONNECT, S_DISCONNCTNG, A_DISCONNECT);
		addTransition(S_PENDING_LOG, I_DISCONNECT, S_DISCONNCTNG, A_DISCONNECT);
		addTransition(S_ACTIVE, I_DISCONNECT, S_DISCONNCTNG, A_DISCONNECT);
		addTransition(S_DISCONNCTNG, I_DISCONNECT, S_DISCONNCTNG, A_DISCONNECT);

		// A generic error while connecting drops to INACTIVE with ERRORPENDING, but in ACTIVE the
		// state is kept and only ERROR is reported.
		addTransition(S_PENDING_CON, I_ERROR, S_INACTIVE, A_ERROR_WHILE_PENDING);
		addTransition(S_ACTIVE, I_ERROR, S_ACTIVE, A_ERROR);

		addTransition(S_ACTIVE, I_COMMAND_COMPLETE, S_ACTIVE, A_COMPLETE);

		addTransition(S_INACTIVE, I_RECONNECT, S_PENDING_CON, A_RECONNECT);

		// Internal code 606 completes login, moving PENDINGLOG to ACTIVE with POST606.
		addTransition(S_PENDING_LOG, I_LOGIN_COMPLETED, S_ACTIVE, A_POST606);

		// SSL client or proxy authentication requests while connecting drop to INACTIVE with a
		// pending-authentication action; the same inputs in ACTIVE keep the state and report
		// ERROR.
		addTransition(S_PENDING_CON, I_SSL_CLIENT_AUTH, S_INACTIVE, A_SSL_CLIENT_AUTH_PENDING);
		addTransition(S_ACTIVE, I_SSL_CLIENT_AUTH, S_ACTIVE, A_ERROR);

		addTransition(S_PENDING_CON, I_PROXY_AUTH, S_INACTIVE, A_PROXY_AUTH_PENDING);
		addTransition(S_ACTIVE, I_PROXY_AUTH, S_ACTIVE, A_ERROR);

		// The 220 greeting puts the machine in PENDINGCON with CONNECTED, whether it arrives while
		// connecting or while inactive.
		addTransition(S_PENDING_CON, I_CONNECTION_READY, S_PENDING_CON, A_CONNECTED);
		addTransition(S_INACTIVE, I_CONNECTION_READY, S_PENDING_CON, A_CONNECTED);

		// 221 from any of the five states ends in INACTIVE with DISCONNECTED.
		addTransition(S_INACTIVE, I_CONNECTION_CLOSING, S_INACTIVE, A_DISCONNECTED);
		addTransition(S_PENDING_CON, I_CONNECTION_CLOSING, S_INACTIVE, A_DISCONNECTED);
		addTransition(S_PENDING_LOG, I_CONNECTION_CLOSING, S_INACTIVE, A_DISCONNECTED);
		addTransition(S_ACTIVE, I_CONNECTION_CLOSING, S_INACTIVE, A_DISCONNECTED);
		addTransition(S_DISCONNCTNG, I_CONNECTION_CLOSING, S_INACTIVE, A_DISCONNECTED);

		// A normal login runs INACTIVE with 601 to PENDINGCON (CONNECT), 220 stays in PENDINGCON
		// (CONNECTED), 230 or 232 to PENDINGLOG (READY), then 606 to ACTIVE (POST606).
		addTransition(S_PENDING_CON, I_LOGIN_READY, S_PENDING_LOG, A_READY);
		addTransition(S_PENDING_CON, I_USER_AUTH_LOGIN_OK, S_PENDING_LOG, A_READY);

		// 332 sends every pending, active or disconnecting state into DISCONNCTNG with DISCONNECT.
		addTransition(S_PENDING_CON, I_NEED_ACCOUNT_LOGIN, S_DISCONNCTNG, A_DISCONNECT);
		addTransition(S_PENDING_LOG, I_NEED_ACCOUNT_LOGIN, S_DISCONNCTNG, A_DISCONNECT);
		addTransition(S_ACTIVE, I_NEED_ACCOUNT_LOGIN, S_DISCONNCTNG, A_DISCONNECT);

		// 421 while connecting or logging in is reported as CONNECTFAILED, and in ACTIVE or
		// DISCONNCTNG as CONNECTIONCLOSED; all four end in INACTIVE.
		addTransition(S_PENDING_CON, I_CONNECTION_CLOSED, S_INACTIVE, A_CONNECTFAILED);
		addTransition(S_PENDING_LOG, I_CONNECTION_CLOSED, S_INACTIVE, A_CONNECTFAILED);
		addTransition(S_ACTIVE, I_CONNECTION_CLOSED, S_INACTIVE, A_CONNECTIONCLOSED);
		addTransition(S_DISCONNCTNG, I_CONNECTION_CLOSED, S_INACTIVE, A_CONNECTIONCLOSED);

		// 425 follows the same split, except that PENDINGLOG declares no transition for it.
		addTransition(S_PENDING_CON, I_CONNECTION_NOT_OPEN, S_INACTIVE, A_CONNECTFAILED);
		addTransition(S_ACTIVE, I_CONNECTION_NOT_OPEN, S_INACTIVE, A_CONNECTFAILED);
		addTransition(S_DISCONNCTNG, I_CONNECTION_NOT_OPEN, S_INACTIVE, A_CONNECTIONCLOSED);

		// Connection loss gives CONNECTFAILED only from PENDINGCON; from PENDINGLOG, ACTIVE or
		// DISCONNCTNG it gives CONNECTIONCLOSED.
		addTransition(S_PENDING_CON, I_CONNECTION_LOST, S_INACTIVE, A_CONNECTFAILED);
		addTransition(S_PENDING_LOG, I_CONNECTION_LOST, S_INACTIVE, A_CONNECTIONCLOSED);
		addTransition(S_ACTIVE, I_CONNECTION_LOST, S_INACTIVE, A_CONNECTIONCLOSED);
		addTransition(S_DISCONNCTNG, I_CONNECTION_LOST, S_INACTIVE, A_CONNECTIONCLOSED);

		// 530 ends in INACTIVE from every state; it is reported as LOGINFAIL except in
		// DISCONNCTNG, where it counts as CONNCLOSE.
		addTransition(S_INACTIVE, I_LOGIN_FAILED, S_INACTIVE, A_LOGINFAILED);
		addTransition(S_PENDING_CON, I_LOGIN_FAILED, S_INACTIVE, A_LOGINFAILED);
		addTransition(S_PENDING_LOG, I_LOGIN_FAILED, S_INACTIVE, A_LOGINFAILED);
		addTransition(S_ACTIVE, I_LOGIN_FAILED, S_INACTIVE, A_LOGINFAILED);
		addTransition(S_DISCONNCTNG, I_LOGIN_FAILED, S_INACTIVE, A_CONNECTIONCLOSED);
	}

	/**
	 * ACTIVE maps to CONNECTION_ACTIVE, PENDINGCON and PENDINGLOG map to CONNECTION_PENDING, and
	 * INACTIVE or DISCONNCTNG keep the default CONNECTION_INACTIVE. The two checks can never both
	 * match, so their order does not matter.
	 */
	int getCommStatus()
	{
		String fsm_state = getState();
		int out = CONNECTION_INACTIVE;

		if( fsm_state.compareTo(S_ACTIVE) == 0)
		{
			out = CONNECTION_ACTIVE;
		}
		if(fsm_state.equals(S_PENDING_CON) || fsm_state.equals(S_PENDING_LOG))
		{
			out = CONNECTION_PENDING;
		}
		return out;
	}
}
