package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.BeanUtil;

// *************************************************************
// OIA Interface
// *************************************************************
public class ECLOIA {

    private ECLSession session;
    protected EventDispatcher dispatcher;
    protected long state;
    protected long previousState;
    private String stateData;

    protected String className = getClass().getName();
    protected static boolean registered = false;
    protected static boolean trace = false;
    protected ECLLogInterface logRASObj = null;
    private long delayIfNotInContentionResolutionMode = 0L;

    // possible values for InputInhibited()
    public static final int INHIBIT_NOTINHIBITED = 0;
    public static final int INHIBIT_SYSTEMWAIT = 1;
    public static final int INHIBIT_COMMCHECK = 2;
    public static final int INHIBIT_PROGCHECK = 3;
    public static final int INHIBIT_MACHCHECK = 4;
    public static final int INHIBIT_OTHERINHIBIT = 5;

    // OIA state flags

    final public static int STATE_NO_CHANGE = 0x0000000;
    final public static int STATE_CONTROLLER_READY = 0x0000001; /* controller is ready */
    final public static int STATE_ONLINE = 0x0000002; /* controller is online */
    final public static int STATE_A_ONLINE = 0x0000002; /* same as STATE_ONLINE but for TN3270 */
    final public static int STATE_MY_JOB = 0x0000004; /* asleep or CNOS */
    final public static int STATE_OP_SYS = 0x0000008; /* operating system not available */
    final public static int STATE_UNOWNED = 0x0000010; /* session unowned or owned by other job */
    final public static int STATE_TIME = 0x0000020; /* in system wait  or protect for host or pgm window */
    final public static int STATE_SYS_LOCK = 0x0000040; /* host lock cursor in host input inhibit */
    final public static int STATE_COMM_CHECK = 0x0000080; /* host communications check */
    final public static int STATE_PROG_CHECK = 0x0000100; /* application program check */
    final public static int STATE_ELSEWHERE = 0x0000200; /* keyboard locked waiting for reentry */
    final public static int STATE_FN_MINUS = 0x0000400; /* keyboard is in function mode */
    final public static int STATE_WHAT_KEY = 0x0000800; /* unrecognizable keystroke */
    final public static int STATE_MORE_THAN = 0x0001000; /* entry is not acceptable to field */
    final public static int STATE_SYM_MINUS = 0x0002000; /* key cannot be used in field */
    final public static int STATE_INPUT_ERROR = 0x0004000; /* something is wrong with host */
    final public static int STATE_OIA_SUPPRESS = 0x0008000; /* OIA indicators are hidden if true */
    final public static int STATE_HOST_CONTROL = 0x0010000; /* host is controlling OIA keys */
    final public static int STATE_HOST_WRITE = 0x0020000; /* host is writing on OIA */
    final public static int STATE_HOD_CONTROL = 0x0040000; /* HOD is controlling OIA keys */

    // Composite state
    public static final int STATE_DO_NOT_ENTER = (STATE_SYS_LOCK | STATE_TIME | STATE_COMM_CHECK
            | STATE_PROG_CHECK | STATE_ELSEWHERE
            | STATE_FN_MINUS | STATE_WHAT_KEY | STATE_MORE_THAN | STATE_SYM_MINUS | STATE_INPUT_ERROR);

    // remove all Do Not Enter conditions
    final public static int STATE_CLEAR_DO_NOT_ENTER = ~STATE_DO_NOT_ENTER;
    // remove all connection-related OIA conditions
    final static int STATE_CLEAR_CONNECTION = ~(STATE_MY_JOB | STATE_OP_SYS | STATE_UNOWNED);

    // possible flags from GetStatusFlags()
    // turn on or off, or check state of all of the above conditions
    final public static int STATE_INSERT = 0x00008000;
    protected final static int STATE_UPSHIFT = 0x00010000;
    final public static int STATE_APL = 0x00020000;
    final public static int STATE_GR_CURSOR = 0x00040000;
    final public static int STATE_CAPSLOCK = 0x00080000;
    final public static int STATE_NUMLOCK = 0x00100000;
    final public static int STATE_COMM_ERR_REM = 0x00200000;
    final public static int STATE_MSG_WAITING = 0x00400000;
    public final static int STATE_SCREEN_REVERSE = 0x00800000;  // SCREEN_REVERSE (for Display Type OIA)
    public final static int STATE_LANGUAGE_LAYER = 0x01000000;  // Language Layer (for National  Language OIA)
    public final static int STATE_CURSOR_DIRECTION = 0x02000000;
    public final static int STATE_AUTOREVERSE = 0x04000000;
    public final static int STATE_NUMFIELD = 0x08000000;
    public final static int STATE_AUTOPUSH = 0x10000000;
    public final static int STATE_AUTOSHAPE = 0x20000000;
    public final static int STATE_PUSH = 0x40000000;
    /**
     * STATE_PUSH, STATE_TEXT_MODE and STATE_B_ONLINE share one value, and STATE_COLUMNHEAD shares
     * its value with STATE_CURSOR_DIRECTION. They cannot be told apart in state.
     */
    public final static int STATE_TEXT_MODE = 0x40000000;
    public final static int STATE_COLUMNHEAD = 0x02000000;
    public final static int STATE_B_ONLINE = 0x40000000;  // Controller is online (pacing on)
    public final static int STATE_ENCRYPT = 0x80000000;  // encryption
    /**
     * These flags are above bit 31, so they are only kept in the long state.
     */
    public final static long STATE_DOC_MODE = 0x100000000L;
    public final static long STATE_WORDWRAP = 0x200000000L;

    final static int REM_COMM = 0x0010;      /* host system     not available */
    final static int KYBD = 0x0017;	     /* not per compound arch */
    final static int BUG = 0x0018;         /* Host system     not available */
    final static int MACH = 0x0019;	     /* Host system     not available */
    final static int CHK_COMM_H = 0x001A;	 /* Host system     not available */
    final static int REM_COMM_H = 0x001B;    /* Host system     not available */
    final static int LESS_THAN = 0x001C;     /* Minus function  key */
    final static int OPER_UNAUTH = 0x001D;	 /* Not per compound arch */
    final static int INV_DEAD = 0x001E;	     /* Not per compound arch */
    final static int PRT_BROKE = 0x001F;     /* Printer broken */
    final static int PRT_BUSY = 0x0020;	     /* Printer busy */
    final static int PRT_ASSIGN = 0x0021;	 /* Printer not assigned */
    final static int PRT_PRTING = 0x0022;	 /* Printer not printing/printnow complete */
    final static int PRT_NOTFUN = 0x0023;    /* Printer not functioning */
    final static int X25_REM_COMM = 0x0024;	 /* Host system     not available */
    final static int RTM = 0x0025;           /* System reset */
    final static int NUM_ONLY = 0x0026;      /* Numeric field */
    final static int HILITE_OPER = 0x0028;	 /* Not per compound arch */
    final static int HILITE_NOPER = 0x0029;	 /* Not per compound arch */
    final static int HILITE_HOST = 0x002A;	 /* Not per compound arch */
    final static int COLOR_OPER = 0x002B;	 /* Not per compound arch */
    final static int COLOR_NOPER = 0x002C;	 /* Not per compound arch */
    final static int COLOR_HOST = 0x002D;	 /* Not per compound arch */
    final static int DOCMODE = 0x002E;
    final static int WORDWRAP = 0x002F;
    final static int EXSEL = 0x0030;       /* Not per compound arch */
    final static int GRCR = 0x0031;
    final static int RECORD = 0x0032;
    final static int PLAY = 0x0033;
    final static int PAUSE = 0x0034;
    final static int INB_WAIT = 0x003C;
    final static int OP_SEL = 0x003D;	     /* Not per compound arch */
    final static int FLD_INHERIT = 0x003E;	 /* Not per compound arch */
    final static int TRANSPARENT = 0x003F;	 /* Not per compound arch */
    final static int OPAQUE = 0x0040;	     /* Not per compound arch */
    final static int CHAR_PS = 0x0041;       /* Proportional spacing  not on */
    final static int CHAR_DEF = 0x0042;      /* Character definition  error */
    final static int TN_NVT = 0x0043;        /* No pending TN_NVT
					    changes */

    final static int POWER_PAGE = 0x0044;

    final static int NO_SESSION = 0x007D;	 /* No such session */
    final static int LT_NAME = 0x007E;	 /* Invalid local terminal name */
    final static int ID_STR = 0x007F;        /* Duplicate ID string */
    final static int LT_ADDR = 0x0080;	     /* Duplicate local terminal
					    address */
    final static int NOATTR_PROG = 0x0259;	 /* No attribute byte before
					    start of field */
    final static int ORD_TABLE_PROG = 0x025C;	 /* Invalid ordering table */
    final static int NOPMSG_PROG = 0x025E;	 /* No pending messages */
    final static int INV_GENERAL_QRY = 0x025F;	 /* Invalid General Query
					    Request */
    final static int CNOS_FAILURE_MCH = 0x0262;	 /* Link procedure error */
    final static int DDM_FAILURE_PROG = 0x0263;	 /* Not per compound arch */
    final static int LU_INTRL_MCH = 0x0264;	 /* LU error */
    final static int ASCN_INITRSP_MCH = 0x0267;	 /* Link configuration error */
    final static int RUNKNOWN_PROG = 0x026C;	 /* Unknown OIS command */
    final static int ROIA_UNKNOWN_PROG = 0x026D; /* Read OIA unknown OIS
					    command */
    final static int NEW_CHAIN_PROG = 0x0277;	 /* Improper new chain */
    final static int NEW_CMD_PROG = 0x0278;	 /* Improper new command */
    final static int NO_MORE_PROG = 0x0279;	 /* Improper no more data */
    final static int MOR_DATA_PROG = 0x027A;	 /* Improper more data */
    final static int HIPRI_PROG = 0x027B;	 /* Improper high priority data */
    final static int NEW_SF_PROG = 0x027C;	 /* Improper new structured
					    field */
    final static int SEND_PROG = 0x0280;	 /* Error occurred during send */
    final static int MALLOC_PROG = 0x0281;	 /* Memory allocation failure */
    final static int QUEUE_PROG = 0x0282;	 /* Internal error occurred
					    during queue handling */

    // NW errors
    final static int NW_SAP_ERROR = 0x0285;	 /* Association failed */
    final static int NW_SPX_ERROR = 0x0286;  /* SPX/IPX connection refused */
    final static int NW_NO_SERVER = 0x0287;	 /* No server available */
    final static int NW_INV_PASSWORD = 0x0288; /* Password failed */
    final static int NW_PARM_ERROR = 0x0289; /* Invalid server/user */
    final static int NW_CS_ERROR = 0x028A;   /* Config string error */

    // Notes errors
    final static int NT_INIT_FMI = 0x028B;

    final static int NT_PATH_ERROR = 0x028C;	/* executable not found */

    final static int TN_SOCKINI_INPROCESS = 0x0290; /* Socket initialization in progress */

    // LANA errors
    final static int LANA_OFFLINE = 0x02A8;	 /* LAN adapter     not DHB capable */
    final static int LANA_INIT_FAILURE = 0x02A9; /* Host system     not available */
    final static int LANA_OPEN_FAILURE = 0x02AA; /* Host system     not available */
    final static int LANA_DHB_FAILURE = 0x02AB;	 /* No DHB response for link */
    final static int LANA_SAP_FAILURE = 0x02AC;	 /* No SAP response for link */
    final static int LANA_CONN_FAILURE = 0x02AD; /* No connection to LAN destination */
    final static int LANA_NO_GATEWAY = 0x02AE;	 /* Gateway not available */
    final static int LANA_LINK_ERROR = 0x02AF;	 /* Host system     not available */
    final static int LANA_DISCONNECT = 0x02B0;	 /* Host system     not available */
    final static int LANA_XR_ERROR = 0x02B1;	 /* Transmit/receive error */
    final static int CU_NOT_RESPONDING = 0x02B2;
    final static int ADAPTER_BROKEN = 0x02B3;	 /* Host system     not available */
    final static int CU_NOT_DFT = 0x02B4;
    final static int CU_NOT_SNA = 0x02B5;
    final static int CU_NOT_NONSNA = 0x02B6;
    final static int TERMINAL_OFFLINE = 0x02B7;
    final static int SNA_LOAD_FAILED = 0x02B8;
    final static int NO_EXT_AEDV = 0x02B9;	/* Not per compound arch */
    final static int FULL_OIA_PROG = 0x02BA;    /* Update screen shape size */
    final static int INV_OIA_PROG = 0x02BB;
    final static int SERVER_FAILURE = 0x02A8;
    final static int UNAUTH_ACCESS = 0x02A9;
    final static int NO_SERVER_ACTIVE = 0x02AA;
    final static int AGENT_STARTING = 0x0290;
    final static int AGENT_FAILURE = 0x0286;
    final static int INTERNAL_ERROR_ALLOC = 0x02BD; /* Unable to allocate Dispatcher */
    final static int CHAIN_ERR_PROG = 0x02C2;	 /* Chain error */
    final static int DIRECTION_PROG = 0x030C;	 /* Direction error */
    final static int COMMAND_PROG = 0x02EE;	 /* Invalid command sequence */
    final static int EDS_INV_CHARSET_PROG = 0x02EF; /* Invalid character set */
    final static int ADDRESS_PROG = 0x02F0;	 /* Address or spacing error */
    final static int EXTRA_DATA_PROG = 0x02F1;	 /* Extra data error */
    final static int INV_GE_RA_DATA_PROG = 0x02F1; /* Data error on invalid
					      replace */
    final static int INV_ATTR_VAL_PROG = 0x02F1; /* Invalid attribute value
					    error */
    final static int INV_ATTR_TYPE_PROG = 0x02F1; /* Invalid attribute type */
    final static int NOT_ENUF_DATA_PROG = 0x02F2; /* Not enough data error */
    final static int CODE_INV_PROG = 0x02F3;	/* I/O order not valid for
					    terminal */
    final static int SF_RPNRETRY = 0x02D9;
    final static int INV_SF_TYPE = 0x02F4;	/* Invalid structured field */
    final static int INV_LOADPS_TYPE = 0x02F5;	/* Invalid load PS type */
    final static int INV_SRM_MODE = 0x02F6;	/* Invalid SRM mode */
    final static int SF_LENG_PROG = 0x02F7;	/* Structured field length */
    final static int SF_RSRV_NOT_0 = 0x02F8;	/* Structured field  reserved
					    bit */
    final static int SF_PID_PROG = 0x02F9;	/* Invalid structured field
					    PID */
    final static int INV_CP_PARM = 0x02FA;	/* Invalid color parameter */
    final static int INV_LOADPS_SLOT = 0x02FC;	/* Invalid loadPS  slot */
    final static int INV_LOADPS_POINTS = 0x02FD; /* Invalid cpi,pts */
    final static int INV_LOADPS_CELL_DATA = 0x02FE; /* Invalid cell data */
    final static int INV_CP_AMOD = 0x02FF;	/* Invalid color parameter */
    final static int INV_LOADPS_EXT = 0x0300;	/* Invalid extension length */
    final static int INV_LOADPS_RES = 0x0301;
    final static int INV_SF_CMD = 0x0303;	/* Invalid structured field */
    final static int SC_REQUEST_ERROR = 0x02BF;
    final static int DFC_REQUEST_ERROR = 0x02BF;
    final static int NC_REQUEST_ERROR = 0x02BF;
    final static int SEQUENCE_NUMBER_ERROR = 0x02C1;
    final static int BRACKET_STATE_ERROR = 0x02C3;
    final static int DATA_TRAFFIC_ERROR = 0x02C4;
    final static int HALF_DUPLEX_ERROR = 0x02C5;
    final static int SESSION_LIMIT_ERROR = 0x02C7;
    final static int SESSION_BOUND_ERROR = 0x02C9;
    final static int NO_SESSION_ERROR = 0x02CA;
    final static int NO_LU_ERROR = 0x02CB;
    final static int BIND_LENGTH_ERROR = 0x02CC;
    final static int BIND_LEVEL_ERROR = 0x02CD;
    final static int BIND_PLU_PROTOCOL_ERROR = 0x02CE;
    final static int BIND_SLU_PROTOCOL_ERROR = 0x02CF;
    final static int BIND_PROTOCOL_ERROR = 0x02D0;
    final static int BIND_TYPE_ERROR = 0x02D3;
    final static int BIND_SCREEN_SIZE_ERROR = 0x02D4;
    final static int BIND_CRYPTO_ERROR = 0x02D5;
    final static int NEGATIVE_RESPONSE_ERROR = 0x02D6; /* -ve rsp */
    final static int EXCEPTION_REQUEST_ERROR = 0x02D7;
    final static int READ_CMD_ERROR = 0x02D8;	 /* Read command not supported */
    final static int BIND_INB_BUFFER_SIZE_ERROR = 0x02DB;
    final static int BIND_OUTB_BUFFER_SIZE_ERROR = 0x02DC;
    final static int PRSCR_RACE = 0x02DD;	/* Host has done presenta- */
    /* tion space reset */
    final static int INV_WCC_PRINT = 0x02DE;	/* Init. print while in the middle of printing */
    final static int INV_COMPRESSION = 0x02DF;
    final static int INV_RU_LENGTH = 0x02DF;  /* RU length is invalid */
    final static int INV_LZ_CONTROL = 0x02DF;	/* Improper use of L or Z */
    final static int INV_ALGORITHM = 0x02DF;
    final static int INV_GR_SF = 0x0316;
    final static int INV_GDP = 0x0317;
    final static int INV_GPP = 0x0318;
    final static int NO_PROG_CHECK = 0x02BC;	/* no prog chk */

    // *****************************************************
    // OIA Event classes
    // *****************************************************

    class InternalOIANotify implements ECLOIANotifyEx {

        private int myWaitType;
        private ECLOIA myOIA;
        public boolean waitCondMet = false;

        // true while a wait on the OIA is in progress
        boolean waitOIAActive;

        public InternalOIANotify(ECLOIA oia, int type) {
            myOIA = oia;
            myWaitType = type;
            waitOIAActive = true;
        }

        public void setWaitOIAActive(boolean val) {
            waitOIAActive = val;
        }

        // Sets waitCondMet and wakes the waiter once the awaited condition is met
        public void checkIt() {
            try {
                switch (myWaitType) {
                    case WAIT_FOR_INPUT:
                        if (myOIA.InputInhibited() == INHIBIT_NOTINHIBITED) {
                            waitCondMet = true;
                            waitOIAActive = false;
                            // The caller of checkIt may not hold this object's monitor. wakeUp is
                            // synchronized, so calling notify() inside it does not throw.
                            myOIA.wakeUp();  // tell wait to wakeup.
                        }
                        break;
                    case WAIT_FOR_SYS_AVAIL:
                    case WAIT_FOR_APP_AVAIL:
                    case WAIT_FOR_TRANSITION:
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void NotifyEvent(ECLOIA oia, long state, long delta, String data) {
            // The same listener type may be registered with other OIA objects. Events from those
            // objects are ignored.
            if (oia != myOIA) {
                return;
            }
            checkIt();
        }

        @Override
        public void NotifyEvent(ECLOIA oia, int state, int delta, String data) {
            NotifyEvent(oia, (long) state, (long) delta, data);
        }

        @Override
        public void NotifyStop(ECLOIA oia, int reason_code) {
            if (oia != myOIA) {
                return;
            }
        }

        @Override
        public void NotifyError(ECLOIA oia, ECLErr err) {
            if (oia != myOIA) {
                return;
            }
            // Wakes the waiter without setting waitCondMet or clearing waitOIAActive. A timed wait
            // loop keeps waiting after this wake-up.
            err.printStackTrace();
            myOIA.wakeUp();
        }
    }  // END class InternalOIANotify

    /**
     * Picks the OIA class from the session code page. BIDI is checked first, then Thai,
     * Vietnamese, Lao and Hindi, and the plain ECLOIA is the fallback. The subclasses are loaded
     * by name and must have a constructor that takes one ECLSession.
     */
    static ECLOIA createInstance(ECLSession session) {

        ECLOIA oia = null;

        if (CodePage.isBIDICodePage(String.valueOf(session.GetCodePage()))) {
            String className = "com.ibm.eNetwork.ECL.bidi.ECLOIABIDI";
            oia = (ECLOIA) BeanUtil.createInstance(className, new Object[]{session}, new Class[]{ECLSession.class});
        } else if (CodePage.isTHAICodePage(String.valueOf(session.GetCodePage()))) {
            String className = "com.ibm.eNetwork.ECL.thai.ECLOIATHAI";
            oia = (ECLOIA) BeanUtil.createInstance(className, new Object[]{session}, new Class[]{ECLSession.class});
        } else if (CodePage.isVietnamCodePage(String.valueOf(session.GetCodePage()))) {
            String className = "com.ibm.eNetwork.ECL.vietnam.ECLOIAVietnam";
            oia = (ECLOIA) BeanUtil.createInstance(className, new Object[]{session}, new Class[]{ECLSession.class});
        } else if (CodePage.isLaoCodePage(String.valueOf(session.GetCodePage()))) {
            String className = "com.ibm.eNetwork.ECL.lao.ECLOIALao";
            oia = (ECLOIA) BeanUtil.createInstance(className, new Object[]{session}, new Class[]{ECLSession.class});
        } else if (CodePage.isHindiCodePage(String.valueOf(session.GetCodePage()))) {
            String className = "com.ibm.eNetwork.ECL.hindi.ECLOIAHindi";
            oia = (ECLOIA) BeanUtil.createInstance(className, new Object[]{session}, new Class[]{ECLSession.class});
        } else {
            oia = new ECLOIA(session);
        }

        return oia;
    }  // END method createInstance

    // *****************************************************
    // ECLOIA constructor
    // *****************************************************
    protected ECLOIA(ECLSession parent) {
        if (DebugFlag.DEBUG) {
            // turn on tracing
            init_RAS(parent);
        }
        this.session = parent;
        dispatcher = new EventDispatcher(this, "ECLOIAEvent", this.session);

        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceExit(className, "ECLOIA", this.toString());
            }
        }
    }

    private void init_RAS(ECLSession parent) {
        if (DebugFlag.DEBUG) {
            logRASObj = ECLTrace.CreateLog("Host Access Class Library",
                    ECLSession.SESSION_TRACE_OIA,
                    (parent).GetName());
        }
    }

    public boolean IsAlphanumeric() {
        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceEntry(className, "IsAlphanumeric", "");
            }
        }

        ECLPS ps = this.session.GetPS();
        // Looks at the position just before the cursor. GetCursorPos is taken as 1-based here.
        boolean bResult = ps.IsAlphanumericField(ps.GetCursorPos() - 1);


        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceExit(className, "IsAlphanumeric", String.valueOf(bResult));
            }
        }

        return bResult;
    }

    public boolean IsDBCS() {
        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceEntry(className, "IsDBCS", "");
            }
        }

        ECLPS ps = this.session.GetPS();
        boolean bResult = ps.IsDBCSChar(ps.GetCursorPos() - 1);

        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceExit(className, "IsDBCS", String.valueOf(bResult));
            }
        }

        return bResult;
    }

    public boolean IsNumeric() {
        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceEntry(className, "IsNumeric", "");
            }
        }

        ECLPS ps = this.session.GetPS();
        boolean bResult = ps.IsNumericField(ps.GetCursorPos() - 1);

        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceExit(className, "IsNumeric", String.valueOf(bResult));
            }
        }
        return bResult;
    }

    public boolean IsInsertMode() {
        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceEntry(className, "IsInsertMode", "");
                logRASObj.traceEntry(className, "IsInsertMode", String.valueOf((state & STATE_INSERT) == STATE_INSERT));
            }
        }

        return (state & STATE_INSERT) == STATE_INSERT;
    }

    // *****************************************************
    // Communication error reminder
    // *****************************************************

    public boolean IsCommErrorReminder() {

        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceEntry(className, "IsCommErrorReminder", "");
                logRASObj.traceEntry(className, "IsCommErrorReminder", String.valueOf(false));
            }
        }

        return (state & STATE_COMM_ERR_REM) == STATE_COMM_ERR_REM;
    }

    // *****************************************************
    // Message Waiting
    // *****************************************************

    public boolean IsMessageWaiting() {

        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceEntry(className, "IsMessageWaiting", "");
                logRASObj.traceEntry(className, "IsMessageWaiting", String.valueOf((state & STATE_MSG_WAITING) == STATE_MSG_WAITING));
            }
        }

        return (state & STATE_MSG_WAITING) == STATE_MSG_WAITING;

    }

    // *****************************************************
    // National Language Layer
    // *****************************************************

    public boolean isNationalLayer() {

        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceEntry(className, "isNationalLayer", "");
                logRASObj.traceEntry(className, "isNationalLayer", String.valueOf((state & STATE_LANGUAGE_LAYER) == STATE_LANGUAGE_LAYER));
            }
        }

        return (state & STATE_LANGUAGE_LAYER) == STATE_LANGUAGE_LAYER;
    }


    // *****************************************************
    // Input Ready
    // *****************************************************

    // returns INHIBIT_NOTINHIBITED if input is allowed, or the
    // INHIBIT_ value describing why it's inhibited
    public int InputInhibited() {

        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceEntry(className, "InputInhibited", "");
            }
        }

        int iReturnCode = INHIBIT_NOTINHIBITED;

        // Checks run in priority order, so a system wait is reported before a comm check or a prog
        // check. Any other Do-Not-Enter bit gives INHIBIT_OTHERINHIBIT.
        if ((state & STATE_SYS_LOCK) == STATE_SYS_LOCK
                || (state & STATE_TIME) == STATE_TIME) {
            iReturnCode = INHIBIT_SYSTEMWAIT;
        } else if ((state & STATE_COMM_CHECK) == STATE_COMM_CHECK) {
            iReturnCode = INHIBIT_COMMCHECK;
        } else if ((state & STATE_PROG_CHECK) == STATE_PROG_CHECK) {
            iReturnCode = INHIBIT_PROGCHECK;
        } else if ((state & STATE_DO_NOT_ENTER) != 0) {
            iReturnCode = INHIBIT_OTHERINHIBIT;
        }

        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceExit(className, "InputInhibited", String.valueOf(iReturnCode));
            }
        }
        return iReturnCode;
    }

    // *****************************************************
    // Get OIA's status flags in their original form (32 bit, or 64 bit)
    public int GetStatusFlags() {
        // Keeps only the low 32 bits. STATE_DOC_MODE and STATE_WORDWRAP are lost, so use
        // GetStatusFlagsEx to see them.
        return new Long(state).intValue();
    }

    public long GetStatusFlagsEx() {
        return state;
    }

    // *****************************************************
    // Wait for Input Ready
    // *****************************************************

    public boolean WaitForInput() {
        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceEntry(className, "WaitForInput", "");
            }
        }

        boolean returnCode = WaitForInput(-1);

        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceExit(className, "WaitForInput", String.valueOf(returnCode));
            }
        }

        return returnCode;
    }

    public boolean WaitForInput(long tms) {
        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceEntry(className, "WaitForInput", String.valueOf(tms));
            }
        }

        // Returns at once if input is already allowed, without registering a listener.
        if (InputInhibited() == INHIBIT_NOTINHIBITED) {
            return true;
        }

        InternalOIANotify notify = new InternalOIANotify(this, WAIT_FOR_INPUT);

        boolean returnCode = waitOnOIA(notify, tms);

        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceExit(className, "WaitForInput", String.valueOf(returnCode));
            }
        }

        return returnCode;
    }

    // *****************************************************
    // Wait for System Available
    // *****************************************************
    public boolean WaitForSysAvailable() {
        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceEntry(className, "WaitForSysAvailable", "");
            }
        }

        boolean returnCode = WaitForSysAvailable(-1);

        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceExit(className, "WaitForSysAvailable", String.valueOf(returnCode));
            }
        }

        return returnCode;
    }

    public boolean WaitForSysAvailable(long tms) {
        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceEntry(className, "WaitForSysAvailable", String.valueOf(tms));
            }
        }

        InternalOIANotify notify = new InternalOIANotify(this, WAIT_FOR_SYS_AVAIL);

        boolean returnCode = waitOnOIA(notify, tms);

        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceExit(className, "WaitForSysAvailable", String.valueOf(returnCode));
            }
        }

        return returnCode;
    }

    // *****************************************************
    // Wait for Application Available
    // *****************************************************
    public boolean WaitForAppAvailable() {
        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceEntry(className, "WaitForAppAvailable", "");
            }
        }

        boolean returnCode = WaitForAppAvailable(-1);

        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceExit(className, "WaitForAppAvailable", String.valueOf(returnCode));
            }
        }

        return returnCode;
    }

    public boolean WaitForAppAvailable(long tms) {
        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceEntry(className, "WaitForAppAvailable", String.valueOf(tms));
            }
        }

        InternalOIANotify notify = new InternalOIANotify(this, WAIT_FOR_APP_AVAIL);

        boolean returnCode = waitOnOIA(notify, tms);

        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceExit(className, "WaitForAppAvailable", String.valueOf(returnCode));
            }
        }

        return returnCode;
    }

    // *****************************************************
    // Wait for Transition
    // *****************************************************
    public boolean WaitForTransition() {
        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceEntry(className, "WaitForTransition", "");
            }
        }

        boolean returnCode = WaitForTransition(-1);

        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceExit(className, "WaitForTransition", String.valueOf(returnCode));
            }
        }

        return returnCode;
    }

    public boolean WaitForTransition(long tms) {
        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceEntry(className, "WaitForTransition", String.valueOf(tms));
            }
        }

        InternalOIANotify notify = new InternalOIANotify(this, WAIT_FOR_TRANSITION);

        boolean returnCode = waitOnOIA(notify, tms);

        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceExit(className, "WaitForTransition", String.valueOf(returnCode));
            }
        }

        return returnCode;
    }

    // *****************************************************
    // Register an OIA event
    // *****************************************************
    public void RegisterOIAEvent(ECLOIANotify pmcb) {
        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceEntry(className, "RegisterOIAEvent", pmcb.toString());
            }
        }

        // Add the event to the dispatcher.
        dispatcher.addListener(pmcb);

        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceExit(className, "RegisterOIAEvent", "");
            }
        }
    }

    // *****************************************************
    // UnRegister an OIA event
    // *****************************************************
    public void UnregisterOIAEvent(ECLOIANotify pmcb) {
        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceEntry(className, "UnregisterOIAEvent", pmcb.toString());
            }
        }

        // Remove the event from the dispatcher.
        dispatcher.removeListener(pmcb);

        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceExit(className, "UnregisterOIAEvent", "");
            }
        }
    }

    // *****************************************************
    // Ready Connect and Write Status Windows
    // *****************************************************
    public synchronized void setReadyConnect(int ID, String data) {
        boolean turnOff = false;
        boolean suppress = false;
        if ((DebugFlag.DEBUG) && (traceLevel >= 2)) {
            logRASObj.traceEntry(className, "setReadyConnect", String.valueOf(ID) + ", " + data);
        }

        long bit = 0L;
        switch (ID) {
            case 1:
                bit = STATE_CONTROLLER_READY;
                break;
            case 2:
                bit = STATE_A_ONLINE;
                break;
            case 3:
                // STATE_B_ONLINE has the same value as STATE_PUSH and STATE_TEXT_MODE, so setting
                // it also shows as those flags.
                bit = STATE_B_ONLINE;
                break;
            case 4:
                bit = STATE_MY_JOB;
                break;
            case 5:
                bit = STATE_OP_SYS;
                break;
            case 6:
                bit = STATE_UNOWNED;
                break;

            case 69:
                // This bit is the same value as STATE_ENCRYPT. A data value of one blank means
                // off, and any other value sets the bit.
                bit = 0x80000000L;
                // a blank turns the indicator off if it is on, otherwise leaves it off
                if (data.equals(" ")) {
                    if ((state & bit) == bit) {
                        turnOff = true;
                    } else {
                        suppress = true;
                    }
                }
                break;

            default:
                break;
        }

        // Any non-zero bit first clears the connection indicators (MY_JOB, OP_SYS, UNOWNED), so at
        // most one of them is on after this. The event is sent even when the state did not change.
        if (bit != 0) {  // put in update dispatch
            previousState = state;
            state &= ~(STATE_MY_JOB | STATE_OP_SYS | STATE_UNOWNED);
            if (!turnOff && !suppress) {
                state |= bit;   // store the state
            }
            if (turnOff) {
                state &= ~bit;   // store the state
            }
            stateData = data;
            dispatcher.dispatchEvent(new ECLOIAEvent(this, state, bit, stateData));
        }

        if (DebugFlag.DEBUG && traceLevel >= 2) {
            logRASObj.traceExit(className, "setReadyConnect", "");
        }
    }

    // Do-Not-Enter (and error messages if applicable)
    // *****************************************************
    public synchronized void setDoNotEnter(int ID, int errcode) {
        if ((DebugFlag.DEBUG) && (traceLevel >= 2)) {
            logRASObj.traceEntry(className, "setDoNotEnter", String.valueOf(ID) + ", " + errcode);
        }

        long bit = 0L;
        switch (ID) {
            case 7:
                bit = STATE_TIME;
                break;
            case 8:
                bit = STATE_SYS_LOCK;
                break;
            case 9:
                bit = STATE_COMM_ERR_REM | STATE_COMM_CHECK;
                break;
            case 10:
                bit = STATE_PROG_CHECK;
                break;
            case 11:
                bit = STATE_WHAT_KEY;
                break;
            case 12:
                bit = STATE_FN_MINUS;
                break;
            case 13:
                bit = STATE_ELSEWHERE;
                break;
            case 14:
                bit = STATE_MORE_THAN;
                break;
            case 15:
                bit = STATE_SYM_MINUS;
                break;
            case 55:
                bit = STATE_INPUT_ERROR;
                break;
            default:
                break;
        }

        if (bit != 0) {  // put in update dispatch
            previousState = state;
            // Only one Do-Not-Enter reason is kept at a time: earlier reasons are cleared before
            // the new bit is set. Case 9 also sets STATE_COMM_ERR_REM, and that bit lies outside
            // this mask, so it stays set until clearDoNotEnter.
            state &= ~STATE_DO_NOT_ENTER;
            state |= bit;   // store the state
            stateData = String.valueOf(errcode);
            dispatcher.dispatchEvent(new ECLOIAEvent(this, state, bit, stateData));
        }

        if ((DebugFlag.DEBUG)
                && (traceLevel >= 2)) {
            logRASObj.traceExit(className, "setDoNotEnter", "");
        }
    }

    // *****************************************************
    // Clear status windows, including Do-Not-Enter
    // *****************************************************
    public synchronized void clearDoNotEnter() {
        if ((DebugFlag.DEBUG)
                && (traceLevel >= 2)) {
            logRASObj.traceEntry(className, "clearDoNotEnter", "");
        }


        // True only if at least one Do-Not-Enter bit is set. In that case one event is sent,
        // carrying all of the cleared bits as the delta.
        if ((state & ~STATE_DO_NOT_ENTER) != state) {
            previousState = state;
            long bit = state & STATE_DO_NOT_ENTER;
            state &= ~bit;
            stateData = null;
            dispatcher.dispatchEvent(new ECLOIAEvent(this, state, bit, stateData));
        }

        // Runs even when no Do-Not-Enter bit was set. setState sends an event only if the reminder
        // bit was actually on.
        setState(STATE_COMM_ERR_REM, false); // comm error cleared

        if ((DebugFlag.DEBUG)
                && (traceLevel >= 2)) {
            logRASObj.traceExit(className, "clearDoNotEnter", "");
        }
    }

    // *****************************************************
    // Set or clear MessageWaiting.
    // Rings the bell when turned on.
    // *****************************************************
    public synchronized void setMsgWaiting(boolean on) {
        if ((DebugFlag.DEBUG)
                && (traceLevel >= 2)) {
            logRASObj.traceEntry(className, "setMsgWaiting", String.valueOf(on));
        }

        setState(STATE_MSG_WAITING, on);

        if (on) {
            if (session != null) {
                if (session.GetPS() != null) {
                    session.GetPS().ringBell(true);
                }
            }
        }
        if ((DebugFlag.DEBUG)
                && (traceLevel >= 2)) {
            logRASObj.traceExit(className, "setMsgWaiting", "");
        }
    }

    // *****************************************************
    // Set or clear mode indicators
    // *****************************************************
    public synchronized void setMode(int ID, boolean on) {
        if ((DebugFlag.DEBUG)
                && (traceLevel >= 2)) {
            logRASObj.traceEntry(className, "setMode", String.valueOf(ID) + ", " + on);
        }

        long bit = 0L;
        switch (ID) {
            case 17:
                bit = STATE_UPSHIFT;
                break;
            case 18:
                bit = STATE_INSERT;
                break;
            case 19:
                bit = STATE_APL;
                break;
            case 21:
                bit = STATE_CAPSLOCK;
                break;
            case 22:
                bit = STATE_NUMLOCK;
                break;
            case 23:
                bit = STATE_DOC_MODE;
                break;
            case 24:
                bit = STATE_WORDWRAP;
                break;
            case 49:
                bit = STATE_GR_CURSOR;
                break;
            default:
                break;
        }

        if (bit != 0L) {
            setState(bit, on);
        }

        if ((DebugFlag.DEBUG) && (traceLevel >= 2)) {
            logRASObj.traceExit(className, "setMode", "");
        }
    }

    protected final void setState(long bit, boolean on) {
        setState(bit, on, null);
    }

    private void setState(long bit, boolean on, String data) {
        if ((DebugFlag.DEBUG) && (traceLevel >= 2)) {
            logRASObj.traceEntry(className, "setState", String.valueOf(bit) + ", " + on + ", " + data);
        }

        boolean stateChanged = false;

        // Sends an event only on a real change. For a mask of several bits, "on" counts as a
        // change unless every bit is already set, and "off" counts only if every bit is set.
        if (((state & bit) != bit && on)
                || (((state & bit) == bit) && !on)) {
            stateChanged = true;
        }

        if (stateChanged) {
            previousState = state;
            if (on) {
                state |= bit;   // store the state
            } else {
                state &= ~bit;  // clear bit
            }
            stateData = data;

            dispatcher.dispatchEvent(new ECLOIAEvent(this, state, bit, stateData));
        }

        if ((DebugFlag.DEBUG) && (traceLevel >= 2)) {
            logRASObj.traceExit(className, "setState", "");
        }
    }

    // *****************************************************
    // Set or get the trace level.
    // *****************************************************
    static protected int traceLevel = 0;

    static public void setTraceLevel(int i) {
        if (DebugFlag.DEBUG) {
            // The level can change only in debug builds. Level 1 or higher turns on entry/exit
            // tracing, and level 2 or higher also traces the state setters.
            traceLevel = i;
            trace = traceLevel >= 1;
        }
    }

    static public int getTraceLevel() {
        return traceLevel;
    }

    // *****************************************************
    // Return a Reference to the ECLSession
    // *****************************************************
    public ECLSession GetParent() {
        if (DebugFlag.DEBUG) {
            if (trace) {
                logRASObj.traceEntry(className, "GetParent", "");
                logRASObj.traceExit(className, "GetParent", "");
            }
        }

        return session;
    }

    /**
     * *************************************************
     * Set the delay interval in milliseconds between the occurrence of the  *
     * OIA event and the actual notification of listeners *
     * *************************************************
     */
    public void setOIAEventDelay(long delay) {
        // In contention-resolution mode the delay is forced to 0, whatever value was passed in.
        // The getter returns the stored value, so it reads 0 in that mode.
        if (session.getContentionResolution()) {
            delayIfNotInContentionResolutionMode = 0L;
        } else {
            delayIfNotInContentionResolutionMode = delay;
        }
        dispatcher.setOIAEventDelay(delayIfNotInContentionResolutionMode);
    }

    /**
     * *************************************************
     * Get the delay interval in milliseconds between the occurrence of the
     * *
     * OIA event and the actual notification of listeners *
     * *************************************************
     */
    public long getOIAEventDelay() {
        return delayIfNotInContentionResolutionMode;
    }

    protected synchronized void wakeUp() {
        notify();
    }

    /**
     * Blocks the caller on this object's monitor until the notifier clears waitOIAActive or the
     * timeout runs out; returns true only if the notifier set waitCondMet. A tms of -1 waits with
     * no limit. Any other value is split into whole seconds plus a remainder, e.g. 2500 gives two
     * 1000 ms waits and one 500 ms wait.
     */
    protected synchronized boolean waitOnOIA(InternalOIANotify wn, long tms) {
        int timerID = 0;
        try {
            wn.setWaitOIAActive(true);

            RegisterOIAEvent(wn);

            // Checks the condition once right away, before any wait. If it is already met,
            // waitOIAActive is false on return and the wait loops below are skipped.
            wn.NotifyEvent(this, 0L, 0L, "");

            if (tms == -1) {
                // Waits in 1 second slices so the flag is re-read even if a notify() is missed.
                // The wait ends only when the notifier clears the flag.
                while (wn.waitOIAActive == true) {
                    wait(1000L);
                }
            } else {
                long total = tms / 1000;
                long extra = tms % 1000;
                // wait() may return early on notify, so each pass re-checks the flag. A wake-up
                // from NotifyError leaves the flag set, and the loop keeps waiting until the time
                // runs out.
                for (long i = 0; i < total && wn.waitOIAActive == true; i++) {
                    wait(1000L);
                }
                if (wn.waitOIAActive == true && extra > 0) {
                    wait(extra);
                }
            }
        } catch (Exception e) {
            // Sets the flag false here because waitCondMet stays false, so the call returns false.
            wn.waitOIAActive = false;
            e.printStackTrace();
        }

        // Unregisters on every path, including after an exception, so listeners from finished
        // waits do not build up in the dispatcher.
        UnregisterOIAEvent(wn);

        boolean returnCode = true;
        if (wn.waitCondMet == false) {
            returnCode = false;
        }

        return returnCode;
    }

    public synchronized void setOiaInvisible() {
        // These send events directly, with no delta and no change to state. Listeners tell these
        // events apart by the state value alone.
        dispatcher.dispatchEvent(new ECLOIAEvent(this, STATE_OIA_SUPPRESS, 0L, null));
    }

    public synchronized void setOiaHODControl() {
        dispatcher.dispatchEvent(new ECLOIAEvent(this, STATE_HOD_CONTROL, 0L, null));
    }

    public synchronized void setOiaHostControl() {
        dispatcher.dispatchEvent(new ECLOIAEvent(this, STATE_HOST_CONTROL, 0L, null));
    }

    public synchronized void writeToOIA(String textToWrite) {
        dispatcher.dispatchEvent(new ECLOIAEvent(this, STATE_HOST_WRITE, 0L, textToWrite));
    }

    // *****************************************************
    // Wait types
    // *****************************************************
    final static int WAIT_FOR_INPUT = 0x001;	// wait type for actual input
    final static int WAIT_FOR_SYS_AVAIL = 0x002;	// wait type for sys avail
    final static int WAIT_FOR_APP_AVAIL = 0x003;	// application avail
    final static int WAIT_FOR_TRANSITION = 0x004;	// wait for transition
}
