package com.ibm.eNetwork.ECL.tn5250;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.HOD.ScreenHistory;
import com.ibm.eNetwork.HOD.acs.Sounds;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import java.util.Hashtable;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * Presentation space for a 5250 session: turns key presses into typed characters, editing actions
 * or AID codes sent to the host, and tracks error, error-help and sysreq modes.
 */
public class PS5250 extends ECLPS {

    protected static final short AID_NONE = (short) 0x60;
    protected static final short AID_RP = (short) 0x61;
    protected static final short AID_SYSREQ = (short) 0x04;
    protected static final short AID_PAGEUP = (short) 0xf4;
    protected static final short AID_PAGEDW = (short) 0xf5;
    protected static final short AID_HOME = (short) 0xf8;
    protected static final short AID_CLEAR = (short) 0xbd;
    public static final short AID_ENTER = (short) 0xf1;
    protected static final short AID_PA1 = (short) 0x6c;
    protected static final short AID_PA2 = (short) 0x6e;
    protected static final short AID_PA3 = (short) 0x6b;
    protected static final short AID_PF1 = (short) 0x31;
    protected static final short AID_PF2 = (short) 0x32;
    protected static final short AID_PF3 = (short) 0x33;
    protected static final short AID_PF4 = (short) 0x34;
    protected static final short AID_PF5 = (short) 0x35;
    protected static final short AID_PF6 = (short) 0x36;
    protected static final short AID_PF7 = (short) 0x37;
    protected static final short AID_PF8 = (short) 0x38;
    protected static final short AID_PF9 = (short) 0x39;
    protected static final short AID_PF10 = (short) 0x3a;
    protected static final short AID_PF11 = (short) 0x3b;
    protected static final short AID_PF12 = (short) 0x3c;
    protected static final short AID_PF13 = (short) 0xb1;
    protected static final short AID_PF14 = (short) 0xb2;
    protected static final short AID_PF15 = (short) 0xb3;
    protected static final short AID_PF16 = (short) 0xb4;
    protected static final short AID_PF17 = (short) 0xb5;
    protected static final short AID_PF18 = (short) 0xb6;
    protected static final short AID_PF19 = (short) 0xb7;
    protected static final short AID_PF20 = (short) 0xb8;
    protected static final short AID_PF21 = (short) 0xb9;
    protected static final short AID_PF22 = (short) 0xba;
    protected static final short AID_PF23 = (short) 0xbb;
    protected static final short AID_PF24 = (short) 0xbc;
    protected static final short AID_ATTN = (short) 0xf2;
    protected static final short AID_HELP = (short) 0xf3;
    protected static final short AID_ERRHLP = (short) 0xfb;
    protected static final short AID_TEST = (short) 0x3d;
    protected static final short AID_PRINT = (short) 0xf6;
    public static final short AID_PMBTWO = (short) 0x80;

    public static final int RC_POSITION_ERROR = -1;
    /*
     ** begin - 5250 error codes
     */
    protected static final short Err_5250_9 = (short) 0x09;
    protected static final short Err_5250_10 = (short) 0x10;
    protected static final short Err_5250_12 = (short) 0x12;
    protected static final short Err_5250_18 = (short) 0x18;
    protected static final short Err_5250_20 = (short) 0x20;
    protected static final short Err_5250_21 = (short) 0x21;
    protected static final short Err_5250_26 = (short) 0x26;
    protected static final short Err_5250_29 = (short) 0x29;
    protected static final short Err_5250_36 = (short) 0x36;
    protected static final short Err_5250_37 = (short) 0x37;
    protected static final short Err_5250_60 = (short) 0x60;
    protected static final short Err_5250_61 = (short) 0x61;
    protected static final short Err_5250_62 = (short) 0x62;
    protected static final short Err_5250_63 = (short) 0x63;
    protected static final short Err_5250_64 = (short) 0x64;
    protected static final short Err_5250_65 = (short) 0x65;
    public static final short Err_5250_82 = (short) 0x82;
    public static final short Err_5250_83 = (short) 0x83;
    public static final short Err_5250_84 = (short) 0x84;
    protected static final short Err_5250_91 = (short) 0x91;
    protected static final short Err_5250_92 = (short) 0x92;
    protected static final short Err_5250_3 = (short) 0x03;
    protected static final short Err_5250_4 = (short) 0x04;
    protected static final short Err_5250_5 = (short) 0x05;
    protected static final short Err_5250_6 = (short) 0x06; //sysreq not allowed
    protected static final short Err_5250_7 = (short) 0x07; //mandatory enter field left
    protected static final short Err_5250_8 = (short) 0x08;
    protected static final short Err_5250_11 = (short) 0x11;
    protected static final short Err_5250_14 = (short) 0x14; //mandatory fill field not filled
    protected static final short Err_5250_15 = (short) 0x15; //modulus check failed
    protected static final short Err_5250_16 = (short) 0x16;
    protected static final short Err_5250_17 = (short) 0x17;
    protected static final short Err_5250_19 = (short) 0x19;
    protected static final short Err_5250_23 = (short) 0x23;
    protected static final short Err_5250_24 = (short) 0x24;
    protected static final short Err_5250_27 = (short) 0x27;
    protected static final short Err_5250_38 = (short) 0x38;
    protected static final short Err_5250_70 = (short) 0x70;
    protected static final short Err_5250_71 = (short) 0x71;
    protected static final short Err_5250_72 = (short) 0x72;
    protected static final short Err_5250_73 = (short) 0x73;
    protected static final short Err_5250_74 = (short) 0x74;
    protected static final short Err_5250_75 = (short) 0x75;
    protected static final short Err_5250_76 = (short) 0x76;
    protected static final short Err_5250_77 = (short) 0x77;
    protected static final short Err_5250_78 = (short) 0x78;
    /*
     ** end - 5250 error codes
     */
    protected static final int KEY_ERR_MASK = 0x80000000;
    private static final int UNI_MICRO_SYMBOL = 0x00B5;
    private static final int UNI_LOWER_MU = 0x03BC;

    /*
     * Grid definitions and codes
     */
    static final short DS_GRID_ID = (short) 0x2f;
    static final short DS_GRID_END1 = (short) 0x20;
    static final short DS_GRID_END2 = (short) 0x3f;
    static final short DS_GRID_WRT = (short) 0x27;
    static final short DS_GRID_MRG = (short) 0x28;
    static final short DS_GRID_CAN = (short) 0x29;
    static final short DS_GRID_FGB = (short) 0xc6;
    static final short DS_GRID_BGB = (short) 0xc2;
    static final int DS_GRID_CLEN = 4;
    static final int DS_GRID_DLEN = 647;
    /*
     * Grid line types and widths
     */
    static final short UPPER_HORIZONTAL = 0;
    static final short LOWER_HORIZONTAL = 1;
    static final short LEFT_VERTICAL = 2;
    static final short RIGHT_VERTICAL = 3;
    static final short PLAIN_BOX = 4;
    static final short H_RULED_BOX = 5;
    static final short V_RULED_BOX = 6;
    static final short HV_RULED_BOX = 7;
    static final short SOLID_LINE = 0;
    static final short BOLD_LINE = 1;
    static final short DOUBLE_LINE = 2;
    static final short DOTTED_LINE = 3;
    static final short DASHED_LINE = 8;
    static final short BOLD_DASHED_LINE = 9;
    static final short DOUBLE_DASHED_LINE = 10;
    static final short VERTICAL_GRID = 64;
    static final short HORIZONTAL_GRID = (short) 128;
    static final int GRID_BUF_LEN = 640;
    static final int GRID_CTR_LEN = 4;
    /**
     * 640 + 4 + 3 = 647, the same value as DS_GRID_DLEN; change the two together.
     */
    static final int GRID_DAT_LEN = GRID_BUF_LEN + GRID_CTR_LEN + 3;

    static final short LOWEST_ERROR = (short) 0x100;

    // ******** Scrolling
    static final short ROLL_DOWN = (short) 0x80;
    static final short ROLL_DIST = (short) 0x1f;

    // ******** Enter attributes
    static final short EA_DSP_ATTR = 0x00;

    static final short EA_ALL_ATTR = (short) 0xff;

    //ECB5 Extension
    static final short ECB5 = (short) 0x05;  // Hex FE 05
    static final short NULENLS = 0x00;
    static final short RSTENLS = (short) 0x80;
    static final short SETENLS = (short) 0x81;

    //for unicode startup: 144, 145, 146, 147
    protected static final short UNI_SB = (short) 0x90; //singlebyte
    protected static final short UNI_DBHIGH = (short) 0x91; //double byte - high
    protected static final short UNI_DBLOW = (short) 0x92; //double byte - low
    protected static final short UNI_INIT = (short) 0x93; //init to idle state

    //Intensity choice
    static final short HI_INTENSITY = 0x02;
    /**
     * Size of saveScreen; the constructor and sessionReset clear slots 0 to MAXSAVE - 1.
     */
    static final int MAXSAVE = 10;
    public final static int RC_CURSOR_NOT_MOVED = -2;

    /**
     * Save type
     */
    static final int SAVE_TYPE = 1;
    /**
     * Error type
     */
    static final int ERROR_TYPE = 2;
    /**
     * Save Sysrq type
     */
    static final int SYSREQ_TYPE = 3;

    protected boolean error_help_mode = false;
    protected boolean error_mode = false;
    protected boolean error_during_sysreq_mode = false;
    private boolean SaveErrorDuringSysreqKeyboardLocked = false;
    /**
     * True only while sendAid runs for a sysreq, attention or error-help AID; cleared right after
     * the send returns.
     */
    private boolean hiaid_outstanding = false;
    /**
     * Holds a value only during setErrorCode, which sets it back to 0 once the error AID has been
     * handled.
     */
    protected short error_code = 0;
    private boolean masterMDT = false;
    private int MsgLinePos = -1;
    private int saveMsgLineIndex = -1;

    /**
     ** attribute for row=1 & col=0
     */
    private char row1col0color = 0x02;
    private char row1col0attrcolor = 0x00;
    private char row1col0ext = 0x08;
    private boolean isSurrogateChar = false;
    private char highSurrogateChar;
    private StringBuffer highSurrogateBuff;

    /**
     * Saved screens
     */
    private Save5250 saveScreen[] = new Save5250[MAXSAVE];
    protected int homePos = 0;
    protected boolean fieldExited = false;
    protected boolean DBCSsession = false;
    protected boolean keyProcessed = false;
    protected boolean screenRLTopBottom = false;
    private short byGridMerged = 0;
    short[] GridForeBuf = new short[GRID_BUF_LEN];
    short[] GridBackBuf = new short[GRID_BUF_LEN];
    protected Hashtable AIDKeyTBL = new Hashtable<>(50);    // Create a TBL for the AIDKey Stuff
    protected FFT5250 fft;
    private int upDBStart = -1;
    private int upDBEnd = 0;
    private boolean bENPTUI = false;
    private Extension5250Interface ex5250 = null;
    protected String className = getClass().getName();
    public boolean[] PushButtonGridPlane;
    private Field5250 lastField5250Used = null;
    private boolean isUnicodeFieldResult = false;
    protected boolean protectedLineEncountered = false;

    private Hashtable htmlDDSTemp = null;
    protected ScreenHistory screenHistory;
    private boolean propagateAttributePending;
    private boolean isInExtNLSSegment = false;

    /**
     * Order matters: the data stream is created and handed to the session before the AID table and
     * the field table are built.
     */
    public PS5250(ECLSession session) {
        super(session);
        if (DebugFlag.DEBUG && traceLevel >= 1)
            logRASObj.traceEntry(className, "PS5250", session.toString());
        // create data stream for this host system
        initializeDataStream(session);
        this.session.setDS(aDS);
        // create key table
        initAIDKeyTBL();
        if (codepage.IsDBCSsession()) {
            DBCSsession = true;
        }
        // create field/format table
        fft = new FFT5250(this);
        for (int i = 0; i < MAXSAVE; i++) {
            saveScreen[i] = null;
        }
        bUseAccentedCharacters = codepage.getAccentedCharactersEnabled();
        if (DebugFlag.DEBUG && traceLevel >= 1) {
            logRASObj.traceExit(className, "PS5250", toString());
        }
    }

    /**
     * Create a 5250 Data Stream
     */
    protected void initializeDataStream(ECLSession session) {
        aDS = new DS5250(session, this);
    }

    @Override
    protected void sessionReset() {
        // Drops every saved screen; the array length stays MAXSAVE.
        for (int i = 0; i < MAXSAVE; i++) {
            saveScreen[i] = null;
        }
    }

    /*
     ** Handles a key press: character keys are typed into the
     ** presentation space, function keys are dispatched to their handlers.
     */
    @Override
    protected boolean keyDown(int keycode, boolean actualKey) {
        // The cursor position on entry is kept so that the post-processing below can tell whether
        // the cursor moved.
        int row = 0, col = 0, prevLocation = cursorSBA;
        Field5250 fieldAtCursor = null;
        boolean actionTaken = false;

        if (DebugFlag.DEBUG && traceLevel >= 1) {
            logRASObj.traceEntry(className, "keyDown", "key=" + Integer.toHexString(keycode) + " characterKey=" + actualKey);
        }

        // Reset on every call, because the ENPTUI path and the character path both report success
        // through this field.
        keyProcessed = false;
        error_code = 0;
        codepage = session.getCodePage();

        /*
         ** If the keyboard is locked, ignore all key presses except
         ** reset (only in error mode), sysreq, insert, SO/SI display,
         ** alternate view and attention (Attn_Key)
         */
        if (locked && ((keycode != Reset_Key || !error_mode)
                && keycode != SysReq_Key
                && keycode != Insert_Key
                && keycode != DispSOSI_Key
                && keycode != AltView_Key
                && keycode != Attn_Key)) {
            if (DebugFlag.DEBUG && traceLevel >= 1) {
                logRASObj.traceEntry(className, "keyDown", "Keyboard is locked.");
            }
            return (false);
        }

        // if in error help mode, reset and cursor keys leave it
        if (isErrorHelpMode() &&
                (keycode == Reset_Key
                        || keycode == 1006
                        || keycode == 1007
                        || keycode == 1004
                        || keycode == 1005)) {
            setErrorHelpMode(false);
            restoreMsgLinePosition(false);
            session.GetOIA().clearDoNotEnter();
        }

        // Any key that did not leave error help mode above is consumed here with no action.
        if (error_help_mode) {
            return true;
        }

        if ((session.GetOIA().GetStatusFlagsEx() & 0x400L) == 0x400L) {
            session.GetOIA().clearDoNotEnter();
        }

        /*
         ** error mode
         */
        if (error_mode) {
            // Help_Key is the key that setErrorCode feeds back through processAID. It is exempt here
            // so that raising an error does not clear the error mode it has just set.
            if (keycode != Help_Key) {
                if (keycode == 8
                        || keycode == ErEOF_Key
                        || keycode == ErInp_Key
                        || keycode == EraseField_Key
                        || keycode == 127
                        || keycode == FldExit_Key
                        || keycode == FldPlus_Key
                        || keycode == FldMinus_Key
                        || keycode == FldMark_Key
                        || keycode == Dup_Key
                        || actualKey
                ) {
                    // These keys are rejected while in error mode:
                    // no action is taken, only the "not accepted" sound is played.
                    if (BaseEnvironment.isAcsPackage())
                        Sounds.play(session, 1);
                    return (true);
                }
                // Any other non-character key clears error mode first and then goes on to its
                // normal handling.
                setClearMsgLine(true);
                clearErrorMode();
            }
        }

        if (error_mode && !actualKey && keycode != Help_Key) {

            if (keycode == Reset_Key
                    || keycode == 1006
                    || keycode == 1007
                    || keycode == 1004
                    || keycode == 1005) {
                this.clearErrorMode();
            }
        }

        try {
            // Both conversions take 1-based positions and return 1-based values, so row and col
            // come out 0-based. If a conversion throws, the value stays 0.
            row = ConvertPosToRow(cursorSBA + 1) - 1;
        } catch (Exception e) {
        }

        try {
            col = ConvertPosToCol(cursorSBA + 1) - 1;
        } catch (Exception e) {
        }

        resetSlider();

        // check if cursor is in a field
        fieldAtCursor = fft.getField(cursorSBA);

        // ENPTUI selection fields and windows get first claim on the key. If either handles it,
        // keyProcessed is set and the normal dispatch below is skipped.
        if (bENPTUI && fft.isENPTUIConstructOnPS()) {
            if (fieldAtCursor != null && fieldAtCursor.isENPTUISelectionField()) {
                int newLocation = processKeysInSelectionField(keycode, actualKey, cursorSBA, fieldAtCursor);

                if (newLocation != RC_POSITION_ERROR) {
                    cursorSBA = newLocation;

                    keyProcessed = true;
                }
            }

            if (fft.isENPTUIWindowOnPS() && (keycode == 1006 || keycode == 1007 || keycode == 1005 || keycode == 1004)) {
                int newLocation = processCursorMoveInWindow(keycode, cursorSBA, keyProcessed);

                if (newLocation != RC_POSITION_ERROR) {
                    cursorSBA = newLocation;

                    keyProcessed = true;
                }
            }
        }

        if (!keyProcessed) {
            if (actualKey) {
                if (processCharKeyStroke(keycode)) {
                    keyProcessed = true;
                }
            } else {
                switch (keycode) {
                    case 8:
                        processBackspace();
                        break;

                    case 9:
                        processTab();
                        break;

                    // AID keys
                    case 10:
                    case 27:
                    case 1002:
                    case 1003:
                    case 1008:
                    case 1009:
                    case 1010:
                    case 1011:
                    case 1012:
                    case 1013:
                    case 1014:
                    case 1015:
                    case 1016:
                    case 1017:
                    case 1018:
                    case 1019:
                    case 63660:
                    case 63693:
                    case 63694:
                    case 63715:
                    case 63716:
                    case 63717:
                    case 63718:
                    case 63719:
                    case 63720:
                    case 63721:
                    case 63722:
                    case 63723:
                    case 63724:
                    case 63725:
                    case 63726:
                    case 63737:
                    case 63741:
                    case 63742:
                    case 63743:
                        // actionTaken only affects the sound played below. Every code listed here
                        // must have an entry in AIDKeyTBL, or processAID fails.
                        actionTaken = true;
                        processAID(keycode);
                        break;

                    case 127:
                        processDeleteChar(cursorSBA, row, col);
                        break;

                    case 1000:
                        processHome();
                        break;

                    case 1001:
                        processEndField(row);
                        break;

                    // cursor movement keys
                    case 1004:
                    case 1005:
                    case 1006:
                    case 1007:
                        processCursorMove(keycode);
                        break;

                    case 63618:
                    case 63619:
                        setRoundTrip(keycode);
                        break;
                    case 63620:
                    case 63621:
                        setLamAlef(keycode);
                        break;

                    case 63623:
                        processDeleteWord(cursorSBA, row, col);
                        break;

                    case 63654:
                        processGenSOSI();
                        break;

                    case 63661:
                    case 63662:
                    case 63663:
                    case 63664:
                        processHostPrintKeys(keycode);
                        break;

                    case 63665:
                        processAltView();
                        break;
                    case 63666:
                        processDispSOSI();
                        break;

                    case 63667:
                    case 63668:
                    case 63669:
                        setNumeralShape(keycode);
                        break;
                    case 63670:
                    case 63671:
                        setTextType(keycode);
                        break;
                    case 63672:
                    case 63673:
                        setTextOrientation(keycode);
                        break;

                    case 63685:
                        processFieldReverse();
                        break;
                    case 63686:
                        processClose();
                        break;
                    case 63688:
                        processBase();
                        break;
                    case 63689:
                        switchToBidiLayer();
                        break;
                    case 63690:
                        switchToLatinLayer();
                        break;
                    case 63691:
                        screenReverse();
                        break;

                    case 63695:
                    case 63696:
                    case 63697:
                        processFieldPlusMinusAndExit(keycode);
                        break;

                    case 63698:
                    case 63699:
                        processDupFM(keycode);
                        break;

                    case 63727:
                        processWordTab(false);
                        break;
                    case 63728:
                        processWordTab(true);
                        break;

                    case 63729:
                        processNewline(row);
                        break;

                    case 63731:
                        processEraseField(row, col);
                        break;

                    case 63734:
                        processBacktab();
                        break;

                    case 63735:
                        actionTaken = true;
                        insertMode = !insertMode;
                        session.GetOIA().setMode(18, insertMode);
                        break;

                    case 63736:
                        processSysreq();
                        break;

                    case 63738:
                        processEraseInput();
                        break;

                    case 63739:
                        processEraseEOF();
                        break;

                    case 63740:
                        processReset();
                        break;

                    default:
                        notSupported();
                        break;
                }
                // Cleared after every non-character key that reaches this switch.
                fieldExited = false;
            }
        }

        // Cursor fix-ups and the screen-change event happen only when keyProcessed was set.
        if (keyProcessed) {
            if (fft.isCursorMoveToInput()) {
                // prevcursorSBA is zeroed before the cursor is moved to an input position.
                prevcursorSBA = 0;
                this.cursorSBA = fft.moveCursorToInput(keycode, prevLocation, cursorSBA);
            }

            if (bENPTUI && fft.isENPTUIConstructOnPS() && prevLocation != cursorSBA) {
                SetCursorVisible(true);
                this.cursorSBA = processENPTUISelectionCursor(cursorSBA, fft, keycode);
            }

            dispatcher.dispatchEvent(new ECLPSEvent(this));
        }

        // play sound: 2 when the key was accepted, 1 when it was not
        if (BaseEnvironment.isAcsPackage()) {
            // An AID key counts as accepted only if it did not leave the session in error mode. A
            // rejected field check sets error mode through setErrorCode.
            boolean accepted = keyProcessed || (actionTaken && !error_mode);

            Sounds.play(session, accepted ? 2 : 1);
        }

        if (DebugFlag.DEBUG && traceLevel >= 1){
            logRASObj.traceExit(className, "keyDown", "keyProcessed=" + keyProcessed);
        }

        return (true);
    }

    /**
     * Process all AID keys
     */
    protected void processAID(int key) {
        //1. Determine AID to send to host based on key that was pressed

        if (DebugFlag.DEBUG && traceLevel >= 1) {
            logRASObj.traceEntry(className, "processAID", "key=" + Integer.toHexString(key));
        }

        // Precondition: key must be a key of AIDKeyTBL. A missing entry gives null, and unboxing
        // it throws NullPointerException.
        short aidcode = (short) ((Integer) AIDKeyTBL.get(new Integer(key))).intValue();
        processAIDCode(aidcode);

        if (DebugFlag.DEBUG && traceLevel >= 1) {
            logRASObj.traceExit(className, "processAID",
                    "aidcode=" + Integer.toHexString(aidcode));
        }
    }

    public void waitForScreenHistorySnapshot() {
        if (null != screenHistory) {
            screenHistory.waitForScreenHistorySnapshot();
        }
    }

    @Override
    public void setScreenHistory(ScreenHistory screenHistory) {
        this.screenHistory = screenHistory;
    }

    /**
     * Sends an AID to the host after the mode and field checks. A failed check raises an error
     * code instead, and nothing is sent for the original AID.
     */
    public void processAIDCode(short aidcode) {
        try {
            // Screen collection runs before any check. A failure there is printed and does not
            // stop the AID.
            if (screenHistory != null) {
                screenHistory.runScreenCollection();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        DS5250 ds5250 = ((DS5250) aDS);

        // Enter in sysreq mode is sent as sysreq
        if (sysreq_mode && aidcode == AID_ENTER) {
            aidcode = AID_SYSREQ;
        }

        if (error_help_mode) {
            return;
        }
        // In error mode, Help is turned into error help. Sysreq and error mode are both cleared
        // before the AID is sent.
        if (aidcode == AID_HELP && error_mode)   // Help in error mode becomes error help
        {
            aidcode = AID_ERRHLP;

            if (sysreq_mode) {
                clearSysreqMode();
            }

            clearErrorMode();
        }

        // In sysreq mode, any other AID ends sysreq mode and raises error 0x06. The keyboard-lock
        // state is saved first, before setErrorCode runs.
        if (sysreq_mode && aidcode != AID_SYSREQ && aidcode != AID_ERRHLP)  /* Not sysreq and not err hlp */ {
            error_during_sysreq_mode = true;
            clearSysreqMode();
            SaveErrorDuringSysreqKeyboardLocked = isKeyboardLocked();
            setErrorCode(Err_5250_6);
            return;
        }

        // Sysreq, attention and error-help AIDs skip every field check and go straight to the
        // host.
        if (aidcode != AID_SYSREQ && aidcode != AID_ATTN
                && aidcode != AID_ERRHLP)
        {
            // test, home, help and clear skip the field checks
            if (aidcode != AID_TEST
                    && aidcode != AID_HOME
                    && aidcode != AID_HELP
                    && aidcode != AID_CLEAR) {
                Field5250 currentfield = fft.getField(cursorSBA);

                if (currentfield != null) {
                    // The checks run in a fixed order: mandatory fill, then field exit required,
                    // then modulus. Only the first failure is reported.
                    if (!currentfield.checkMandatoryFillField(cursorSBA)) {
                        // back cursor up to beginning of field.
                        this.cursorSBA = currentfield.getStartPos();
                        setErrorCode(Err_5250_14);
                        return;
                    }

                    /*
                     ** Signed numeric and right adjust fields that were
                     ** modified must be left with a field exit key.
                     */
                    if ((currentfield.isSignedNumericField()
                            || currentfield.isRightAdjustZeroFillField()
                            || currentfield.isRightAdjustBlankFillField())
                            && currentfield.isMDTField()
                            && !(currentfield.isFieldExitReqFlag())
                            && !fieldExited && !currentfield.isAutoEnterField()) {
                        setErrorCode(Err_5250_20);
                        return;
                    }

                    // check for Module 10 and Module 11 's
                    if (!currentfield.checkModulusField(TextPlane)) {
                        setErrorCode(Err_5250_15);
                        // move the cursor to the beginning of the
                        // field.

                        this.cursorSBA = currentfield.getStartPos();
                        return;
                    }
                }

                // Runs even when the cursor is in no field. Some SOH PF AIDs are allowed past an
                // unmet mandatory-enter check.
                if (!performMandatoryEnterFieldCheck() && !ds5250.isSOH_PF(aidcode)) {
                    // a mandatory enter field has been left
                    setErrorCode(Err_5250_7);
                    return;
                }
            }
        } else {
            // The first test is always true when the second one is, so error_help_mode is set
            // exactly when aidcode is AID_ERRHLP.
            if (aidcode != AID_SYSREQ && aidcode == AID_ERRHLP) {
                error_help_mode = true;
            }
            hiaid_outstanding = true;
        }


        ds5250.sendAid(aidcode, cursorSBA);
        hiaid_outstanding = false;

        // The marker box is reset only after an AID is actually sent. Every early return above
        // leaves it as it is.
        resetMarkerBox();

    }

    protected boolean getHiaid_outstanding() {
        return hiaid_outstanding;
    }

    /**
     * Raises a host-side error. The code is visible through getErrorCode only while the 63693 AID
     * is being processed, and it reads 0 again once this method returns.
     */
    public void setErrorCode(short errorCode) {
        error_code = errorCode;
        error_mode = true;
        processAID(63693);
        error_code = 0;
    }


    short getErrorCode() {
        return error_code;
    }

 // allow extensions to change some default tn5250 actions

   protected boolean IsAlphanumericField(int pos)
   {
       return (((getFA(pos) & 0x000E) == 0x0000) ? true : false);
   }

   protected void processHostPrintKeys(int nKey) {}


   // In a DBCS field, substitute the SBCS space by the ideographic space x'3000'
   private int convertSBCSCharToDBCS(Field5250 f, int pos, int ch)
   {
      int substTable = 0;

      if (f.isDBCSOnlyField() || f.isEitherFieldDBCSOn() || f.isDBCSPureField())
      {
         if ( ch == 0x0020 ) // space
            ch = 0x3000;
      }
      return ch;
   }

   void set5250Extension(Extension5250Interface e5250) {
      ex5250 = e5250;
      fft.set5250Extension(ex5250);
      bENPTUI = true;
   }

   void restore5250Extension(Extension5250Interface e5250) {
      ex5250 = e5250;
      bENPTUI = true;
      fft.restore5250Extension(ex5250);
      ex5250.restorePS( this );
      ex5250.clearProgrammableMouseButton();
   }

   void clear5250Extension() {
      ex5250 = null;
      fft.clear5250Extension();
      bENPTUI = false;
   }

   /**
     * reserveRoomForInsert 'inserts' room at the given buffer position 'from' by
     * taking all the characters beyond length - 1 and relocating them
     * by length characters.  This operation is done in a window [from, to]
     * i.e. as an insert not as a global buffer shift.
     *
     * @param f the field to insert into
     * @param from position in the buffer where insert starts
     * @param length amount of characters to insert
     * @param to the last position in the buffer that would need to be moved.
     *
     * @return true if reserveRoomForInsert has operated successfully, false otherwise.
     * */
    private boolean reserveRoomForInsert(Field5250 f, int from, int length, int to)
    {
       /****************************************************************************/
       /* Ensure room for the string of length characters starting at position     */
       /* 'from'.                                                                  */
       /* How do we do that?                                                       */
       /* 1. Find if we have room in the field - if not, give up - insert fails    */
       /* 2. Ensure room for 'length' chars - i.e. i == to...                      */
       /* 3. Do the shift...                                                       */
       /****************************************************************************/

       if (f.isContField())
          return reserveRoomForContField(f, from, length, to);

       int available = 0; // says how much room is available

       // The insert fails outright when the last position to move is already the field's last
       // position, before any scan.
       if (to == f.getEndPos())
         return false;

       // The scan walks backwards from 'from' down to 'to', counting consecutive free cells; a
       // cell is free when its text is null, a space or the ideographic space and, in a DBCS
       // session, its DBCS plane is not 0x20 or 0x10.
       for (int i = from; i != (to - 1); available++, i--)
         if ((TextPlane[i] == 0x00 || TextPlane[i] == 0x20 || TextPlane[i] == 0x3000) &&
             (!(DBCSsession == true) || (DBCSPlane[i] != 0x20 && DBCSPlane[i] != 0x10)))
               continue; // found free room
         else // position i is not free
           break;

      // In a Unicode field with enforced length, one free cell for a two-cell insert is treated as
      // enough and 'from' moves one right, so the shift below starts one cell further along.
      boolean unicodeFieldReversed = f.isUnicodeField() && isUnicodeFieldLengthEnforced();
       if (unicodeFieldReversed && length == 2 && available == 1) {
         available = 2;
         from += 1;
       }

       // The copy runs from high to low index so each source cell is read before it is
       // overwritten; with length 2, cell 'from' takes 'from - 2', and so on down to 'to + length
       // - 1'.
       if (available >= length) // room is enough, RELOCATE BUFFER
       {
         for (int i = from; (i - length) > (to - 1); i--)
         {
           TextPlane[i] = TextPlane[i - length];
           HostPlane[i] = HostPlane[i - length];
           ColorPlane[i] = ColorPlane[i - length];
           ColorAttributesPlane[i] = ColorAttributesPlane[i - length];
           UpdatePlane[i] = 1; // some char has changed
           // The DBCS plane is copied only for DBCS sessions or the reversed Unicode case;
           // otherwise it stays as it was.
           if (DBCSsession || unicodeFieldReversed)
           {
             DBCSPlane[i] = DBCSPlane[i - length];
           }
         }
         return true; // room was found
       }
       else
         return false; // not enough room
    }

    /**
     *
     * @see reserveRoomForInsert(Field5250, int, int, int);
     */
    private boolean reserveRoomForContField(Field5250 f, int from, int length, int to)
    {
       Vector f_v = null; // cont field vector
       int available = 0; // says how much room is available

       f_v = fft.getContFieldChain(f);

       // The insert fails when 'to' is the last position of the last segment in the chain, since
       // nothing beyond it can absorb the shift.
       if (to == ((Field5250)f_v.lastElement()).getEndPos())
         return false;

       // Free room is counted from the end of the last segment backwards, segment by segment, and
       // stops at the first non-blank cell or on reaching 'to'.
       for (int i = f_v.size(); i != 0; i--)
       { // go through fields in descending order
         Field5250 f_b = (Field5250)f_v.elementAt(i-1);
         int start = f_b.getStartPos(), end = f_b.getEndPos();
         boolean empty_flag = false; // reached 'to' on free room only
         boolean break_flag = false; // no free space

         // In a DBCS session, DBCS segments lose their first and last cell from the scan because
         // those hold the SO and SI.
         if (DBCSsession)
            if ((f_b.isDBCSEitherField() && f_b.isEitherFieldDBCSOn()) || f_b.isDBCSOnlyField())
            {
               start++;
               end--;
            }

         for (int j = end; j != (start - 1); j--)
         {
            if (TextPlane[j] != 0x00 && TextPlane[j] != 0x20 && TextPlane[j] != 0x3000)
            { // there is a char that is not space
              break_flag = true;
              break;
            }
            available++; // found free room
            if (j == to)
            {
              empty_flag = true;
              break;
            }
         }

         if (empty_flag == true || break_flag == true)
           break;
       }

       if (available < length) // not enough room
         return false;
       else
       {
         boolean back = false;

         for (int i = f_v.size(); i != 0; i--)
         { // go through fields in descending order
           int idx = i - 1;
           Field5250 f_b = (Field5250)f_v.elementAt(idx);
           int start = f_b.getStartPos(), end = f_b.getEndPos();
           int newFrom = -1;

           if (DBCSsession)
           {
              if ((f_b.isDBCSEitherField() && f_b.isEitherFieldDBCSOn()) || f_b.isDBCSOnlyField())
              {
                 start++;
                 end--;
              }
           }

           // Each segment is shifted right by 'length' within its own bounds; the move stops once
           // the source index would fall before 'to', and that ends the whole insert.
           for (int j = end; (j - length) > (start - 1); j--)
           {
             if ((j - length) < to) // do not copy anything behind 'to' index
             {
               back = true;
               break;
             }
             TextPlane[j] = TextPlane[j - length];
             HostPlane[j] = HostPlane[j - length];
             ColorPlane[j] = ColorPlane[j - length];
             ColorAttributesPlane[j] = ColorAttributesPlane[j - length];
             UpdatePlane[j] = 1; // some char has changed
             if (DBCSsession)
               DBCSPlane[j] = DBCSPlane[j - length];
           }

           if (back == true)
             return true;

           // When 'to' lies in an earlier segment, the last 'length' cells of the previous segment
           // are carried into the start of this one, so text flows across the segment boundary.
           if (idx > 0 && fft.getField(to) != (Field5250)f_v.elementAt(idx))
           {
             Field5250 f_b_prev = (Field5250)f_v.elementAt(idx-1);
             int end_prev = f_b_prev.getEndPos();

             // The SI check uses the current segment's DBCS flags, not those of the previous
             // segment, to decide whether end_prev skips the SI cell.
             if (DBCSsession)
               if ((f_b.isDBCSEitherField() && f_b.isEitherFieldDBCSOn()) || f_b.isDBCSOnlyField())
                 end_prev--;

           /*** copy end chars of previous field into current field ***/
             for(int i1 = 0; i1 < length; i1++)
             {
	       TextPlane[start + i1 ] = TextPlane[end_prev - (length - (i1 + 1))];
	       HostPlane[start + i1 ] = HostPlane[end_prev - (length - (i1 + 1))];
	       ColorPlane[start + i1 ] = ColorPlane[end_prev - (length - (i1 + 1))];
	       ColorAttributesPlane[start + i1 ] = ColorAttributesPlane[end_prev - (length - (i1 + 1))];
	       UpdatePlane[start + i1] = 1; // some char has changed
	       if (DBCSsession)
	       {
		  DBCSPlane[start + i1] = DBCSPlane[end_prev - (length - (i1 + 1))];
	       }
             }
           }
         }
         return true;
       }
    }

    /*
     * This method works for DBCS too, as we move only DBCS characters within the field,
     * shift-out and shift-in characters remain where they are.
     * Ergo, the only thing that should be passed as 'start' is the position of
     * the appropriate SO, it is NOT a problem if fld is not DBCS, pt(), delete()
     * follow only plane and position.
     *
     * The absolute assumption here is that DBCS fields are preceded by a SO character
     * and are followed by a following SI character, until the end of the field or an inserted
     * SI that is met - that does stop the DBCS field.
     *
     * @param f the field to delete characters from
     * @param pos initial position from which to delete
     * @param end final position to which the deletion could be performed
     * @param count amount of characters to delete
     * @return void
     */
    private void deleteCharInContField(Field5250 f, int pos, int end, int count, boolean dbcs)
    {
      // The chain is walked forward from f; each pass shifts one segment left by 'count' and then
      // pulls the first 'count' cells of the next segment into its tail.
      Vector f_v = fft.getContFieldChain(f);
      int current = f_v.indexOf(f), max = f_v.size(), from;

      while (true) {
         // first shift chars to 'count' positons backwards
         if (DBCSsession)
            if ((f.isDBCSEitherField() && f.isEitherFieldDBCSOn()) || f.isDBCSOnlyField())
               end--; // do not delete f_b.getEndPos() if field is DBCS, it is occupied by an SI


         // Cells from pos up to end - 1 are overwritten from pos + count, so the read index runs
         // ahead of the write index and the data moves left without loss.
         for (int idx = pos; idx != end; idx++) {
            TextPlane[idx] = TextPlane[idx + count];
            HostPlane[idx] = HostPlane[idx + count];
            ColorPlane[idx] = ColorPlane[idx + count];
            ColorAttributesPlane[idx] = ColorAttributesPlane[idx + count];
            UpdatePlane[idx] = 1; // some char has changed.
            if (dbcs)
               DBCSPlane[idx] = DBCSPlane[idx + count];
         }

         // At the last segment the trailing 'count' cells, ending at 'end', are nulled and marked
         // updated; colour planes are left as they are.
         if (++current == max) {
           for (int i1 = 0; i1 < count; i1++) {
             TextPlane[end - i1] = 0x00;
             HostPlane[end - i1] = 0x00;
             UpdatePlane[end - i1] = 0x01;
             if (dbcs)
               DBCSPlane[end - i1] = 0x00;
           }
           return;
         }

         // 'from' holds the previous segment's end, possibly already lowered by one for an SI, so
         // the pulled cells fill its tail just before that point.
         from = end;
         f = (Field5250)f_v.elementAt(current);
         pos = f.getStartPos();
         end = f.getEndPos();
         if (DBCSsession)
           if ((f.isDBCSEitherField() && f.isEitherFieldDBCSOn()) || f.isDBCSOnlyField())
           { // do not touch f_b.getStartPos() if field is DBCS, it is occupied by an SO.
             pos = pos + 1;
           }

         for (int idx = 0; idx < count; idx++) // take first 'count' chars from f_b1 and copy them into end of f_b
         {
           TextPlane[from - (count - (idx + 1))] = TextPlane[pos + idx];
           HostPlane[from - (count - (idx + 1))] = HostPlane[pos + idx];
           ColorPlane[from - (count - (idx + 1))] = ColorPlane[pos + idx];
           ColorAttributesPlane[from - (count - (idx + 1))] = ColorAttributesPlane[pos + idx];
           UpdatePlane[from - (count - (idx + 1))] = 1; // some char has changed.
           if (DBCSsession)
             DBCSPlane[from - (count - (idx + 1))] = DBCSPlane[pos + idx];
         }
      }
    }


    /*
     * This method is specifically to perform delete_word operation on cont field
     *
     * @param f the field to delete characters from
     * @param pos initial position from which to delete
     * @param end final position to which the deletion could be performed
     * @param count amount of characters to delete
     * @return void
     */
    private void deleteWordInContField(Field5250 f, int pos, int end, int count, boolean dbcs)
    {
      Vector f_v = fft.getContFieldChain(f);
      int current = f_v.indexOf(f), max = f_v.size();

      while (true) {
         if (DBCSsession)
            if ((f.isDBCSEitherField() && f.isEitherFieldDBCSOn()) || f.isDBCSOnlyField())
               end--; // do not delete f_b.getEndPos() if field is DBCS, it is occupied by an SI


         for (int idx = pos; idx <= end; idx++) {
            // Each cell takes the value 'count' steps later along the continued field; when none
            // exists (-1) the cell is nulled, so the last segment is padded without a separate
            // step.
            int offset = getNextStepsPositionInContinuedField(idx, count);
            if(offset != -1) {
               TextPlane[idx] = TextPlane[offset];
               HostPlane[idx] = HostPlane[offset];
               ColorPlane[idx] = ColorPlane[offset];
               ColorAttributesPlane[idx] = ColorAttributesPlane[offset];
               UpdatePlane[idx] = 1; // some char has changed.
               if (dbcs)
                  DBCSPlane[idx] = DBCSPlane[offset];
            } else {
               TextPlane[idx] = 0x00;
               HostPlane[idx] = 0x00;
               UpdatePlane[idx] = 0x01;
               if (dbcs)
                 DBCSPlane[idx] = 0x00;
            }
         }

         // Unlike the character delete, nothing is copied between segments here; the lookup
         // crosses segment boundaries by itself.
         if (++current == max) {
           return;
         }

         f = (Field5250)f_v.elementAt(current);
         pos = f.getStartPos();
         end = f.getEndPos();
         if (DBCSsession)
           if ((f.isDBCSEitherField() && f.isEitherFieldDBCSOn()) || f.isDBCSOnlyField())
           { // do not touch f_b.getStartPos() if field is DBCS, it is occupied by an SO.
             pos = pos + 1;
           }
      }
    }

  //
  // Definition: returns true if current position is a space or null
  //
  private boolean isSpaceOrNull(short character){
     // 0x0040 is the EBCDIC space as held in the host plane; the wrap code reads HostPlane, not
     // TextPlane.
     return character == 0x0040 || character == 0x0000;
  }


  /**
   * Word Wrap operation.  This method assumes cursorSBA is after the new input.
   * If dbcs, just don't do it - can't handle it yet.
   *
   * @param currentField the field being wrapped
   * @param fPos buffer position used to locate the cursor in the field contents
   */
  public void processWordWrap(Field5250 currentField, int fPos){

     // don't handle dbcs yet
     if (DBCSsession && (currentField.isDBCSEitherField() || currentField.isDBCSOnlyField() || currentField.isDBCSPureField()))
        return;

     Vector contFFTFields = null;
     int cursorBufPos = 0;

     boolean isContField = currentField.isContField();

     // copy conent into temp array and find position of cursor in it
     ArrayList copy = new ArrayList();
     if (isContField) {
          contFFTFields = fft.getContFieldChain(currentField);
          // For a continued field the cursor offset counts the chain cells before fPos across all
          // segments, not only within the current one.
          cursorBufPos = getFieldContents(copy, contFFTFields, fPos);
     } else
          cursorBufPos = getFieldContents(copy, currentField, fPos);

     // now perf word wrap on temp arrray
     int startInsWrap = 0;
     startInsWrap = determineWrapStart(copy, cursorBufPos);

     ArrayList clean = cleanCopyOfNulls(copy, startInsWrap);

     int cursorChange = 0;
     if (isContField)
          cursorChange = performWrapOnCopy(clean, startInsWrap, contFFTFields);
     else
          cursorChange = performWrapOnCopy(clean, startInsWrap, currentField);

     // now ensure room was added.  If it was copy it.
     if (doesWrapFit(clean, currentField))
     {
          // we may have to clear some room for change in length to fit
          int realStartPos = getStartPos(currentField);
          // Erasing with or without MDT follows the field's current MDT state, so the erase itself
          // does not set a modified flag that was not already set.
          if (currentField.isMDTField())
             eraseToEOF(realStartPos);
         else
            eraseToEOFNoMdt(realStartPos);

         if (isContField) {
             int cloneStart = 0;
             for (Iterator iter=contFFTFields.iterator(); iter.hasNext(); ){
                // Segments are filled in chain order with at most their own length each; once the
                // wrapped text runs out, the remaining segments stay erased.
                if (cloneStart >= clean.size())
                   break;
                Field5250 currField = (Field5250) iter.next();
                short[] ia_shortInput = convert(clean, cloneStart, currField.getLength());
                addChar(currField.getStartPos(), ia_shortInput, ia_shortInput.length);
                cloneStart += ia_shortInput.length;
             }
         }else {
            // insert clean changes into buff
            addChar(realStartPos, convert(clean), clean.size());
         }

         if (isContField) {
            Field5250 realField = getContFieldSegmentFromSBA(contFFTFields, cursorSBA);
            // if cursorSBA is one passed end of field it isn't intersected by getContFieldSegentFromSBA
            while (realField == null) {
               realField = getContFieldSegmentFromSBA(contFFTFields, --cursorSBA);
               cursorChange++;
            }
            for (; cursorChange > 0; cursorChange --) {
               // At a segment's end the cursor jumps to the next segment's start, so a move of N
               // cells in the buffer may cross a screen gap between segments.
               if (realField.getEndPos() == cursorSBA) {
                  Field5250 nextField = fft.getNextContFieldSegment(realField);
                  if (nextField != null) {
                     cursorSBA += nextField.getStartPos() - realField.getEndPos();
                     realField = nextField;
                  }
               } else
                  cursorSBA += 1;
            }
         } else
            cursorSBA += cursorChange;
     }
  }


  // this just goes through a cont field and picks the one intersected
   private Field5250 getContFieldSegmentFromSBA(Vector contFFTFields, int cursorPos){
     for (Iterator iter=contFFTFields.iterator(); iter.hasNext();){
        Field5250 field = (Field5250) iter.next();
        if (field.getStartPos() <= cursorPos && field.getEndPos() >= cursorPos){
           return field;
        }
     }
     return null;
   }

   private int getFieldContents(ArrayList<Short> copy, Field5250 currentField, int cursorPos){
      for (int i = currentField.getStartPos(); i <= currentField.getEndPos(); i++)
         copy.add(new Short((short) HostPlane[i]));
      // cursor position in current field
      return cursorPos - currentField.getStartPos();
   }


   // this one add up length and sees if cursorPos is in it
   private int getFieldContents(ArrayList<Short> copy, Vector contFFTFields, int cursorPos){
      int length = 0;
      for (Iterator iter=contFFTFields.iterator(); iter.hasNext();){
         Field5250 currentField = (Field5250) iter.next();
         for (int i = currentField.getStartPos(); i <= currentField.getEndPos(); i++){
            copy.add(new Short((short) HostPlane[i] ));
            if (i < cursorPos)
               length ++;
         }
      }
      return length;
   }

   // convert from arraylist of shorts to simple array of primitve shorts
  private static short[] convert(ArrayList<Short> shorts){
   short[] shortArray = new short[shorts.size()];
   for( int i = 0; i < shortArray.length; i++ )
       shortArray[i] = shorts.get( i ).shortValue();
   return shortArray;
  }


  // convert from arraylist of shorts to simple array of primitve shorts
  private static short[] convert(ArrayList<Short> shorts, int offset, int maxLength){
   // Copies at most maxLength elements from offset; an offset at or past the end gives an empty
   // array.
   int length = shorts.size() - offset;
   if (length > maxLength)
      length = maxLength;
   short[] shortArray = new short[length];
   for (int i = 0; i < shortArray.length; i++)
       shortArray[i] = shorts.get(offset + i).shortValue();
   return shortArray;
  }


  // startpos is sometimes end of string so decrement by one
   private int determineWrapStart(ArrayList<Short> al, int fPos){
      int startPos = fPos;
      for (; startPos > 0; startPos--) {
         if (isSpaceOrNull(al.get(startPos-1).shortValue()))
            break;
      }
      // When the cursor index equals the content size, it is pulled back one so later get calls
      // stay in range.
      if (startPos == al.size())
        startPos--;
      return startPos;
   }


  private ArrayList<Short> cleanCopyOfNulls(ArrayList<Short> copy, int startInsWrap){
     ArrayList<Short> clean = new ArrayList<Short>(copy);
     // Only the part from startInsWrap onward is cleaned; earlier text keeps its nulls.
     int startPos = copy.size() - 1;
     boolean inDBCSLoop = false;
     boolean hitText = false;
     boolean hitSpace = false;

     // remove any trailing nulls
     while ( startPos >= startInsWrap &&
             clean.get(startPos).shortValue() == 0x0000
           )
         clean.remove(startPos--);

       // remove the other nulls; a run of nulls between two non-space chars is kept as a single null
       while ( startPos >= startInsWrap) {
          Short aChar = clean.get(startPos);
          if (!inDBCSLoop) {             // we keep SO..char..SI strings together and leave them be
             // The scan runs backwards: a null removed after text and before any space sets
             // hitText, and the next text char adds one null back after itself, so a run of nulls
             // between words becomes one null.
             if ( aChar.shortValue() == 0x0040 ) {// space
                hitSpace = true;
                hitText = false;
             } else if (aChar.shortValue() == 0x0000 ){
                // null, remove from array
                clean.remove(startPos);
                if (!hitSpace)
                   hitText = true;
             } else {
                if (hitText) {
                   clean.add(startPos + 1, new Short((short) 0x0000));
                }
                hitText = false;
                hitSpace = false;
                // Going backwards an SI (0x0F) opens an SO..SI string and an SO (0x0E) closes it;
                // nulls inside it are left alone.
                if (DBCSsession)
                  if (aChar.shortValue() == 0x000F)
                     inDBCSLoop = true;
             }
          } else { // inDBCSLoop
             if ( aChar.shortValue() == 0x000E )
                inDBCSLoop = false;
          }
          startPos --;
      }
      return clean;
   }


   // returns true if the line end lies inside an SO..SI string or on an SO/SI char
   private boolean isLineBreakInDBCS(ArrayList<Short> clean, int lineEnd){
      if (!DBCSsession)
         return false;

      // An SO or SI at the line end counts as inside DBCS; otherwise the nearest earlier SO means
      // inside and an SI means outside.
      short currentPos = clean.get(lineEnd--).shortValue();
      if (currentPos == 0x000E || currentPos == 0x000F)
           return true;
      while (lineEnd >= 0) {
         currentPos = clean.get(lineEnd--).shortValue();
         if (currentPos == 0x000F) {
           return false;
         } else if (currentPos == 0x000E) {
           return true;
         }
      }
      return false;
   }


    /**
    * When a non-contfield is changed
    *
    * addChar() method will work fine, it is important just to change the cursor position.
    * However cursor positon for cursor touched during add chars will be inserted before
    * the char that the cursor is touching. Thus cursorSBA() has to be incremented.
    */
   private int performWrapOnCopy(ArrayList<Short> copy, int startInsWrap, Field5250 currentField){
      int spaceShift = 0;

      // set char coordinates
      int cursorBufPos = cursorSBA - currentField.getStartPos();
      int sbaOffset = currentField.getStartPos();
      short fieldLength = currentField.getLength();

      idxCopy: for (int idxCopy = startInsWrap; idxCopy < fieldLength; idxCopy++){
         // Each pass handles one screen line: the line end is the end of the screen row, capped by
         // the field end; a line ending on the field's last cell is not wrapped.
         int lineEndSBA = getLineEnd(currentField, idxCopy + sbaOffset);
         // make position simple index in buffer
         int lineEnd = lineEndSBA - sbaOffset;
         // if buffer not long enough for this, escape at end
         if (lineEnd > (copy.size() - 1) || lineEnd == (fieldLength - 1)){
            break idxCopy;
         }
         // get start of line and normalize for index in buffer
         int lineStart = lineEnd - Columns + 1;
         if (lineStart < 0)
            lineStart = 0;

         // The loop increment then moves idxCopy to the first cell of the next line.
         idxCopy = lineEnd;
         // we might be splitting DBCS split line percent
         if (isLineBreakInDBCS(copy, lineEnd))
            continue;

         // idxCopy backtracks to the space or null before the last word of the line
         for (; !isSpaceOrNull(copy.get(idxCopy).shortValue()); idxCopy --)
            if (idxCopy == lineStart || idxCopy == 0) {
               idxCopy = lineEnd; // the word fills the whole line, no wrap
               break;
            }

         // pad with nulls so the last word starts on the next line
         while (idxCopy < lineEnd){
            idxCopy = idxCopy + 1;
            copy.add(idxCopy, new Short((short) 0x0000));
            // Each null added before the cursor counts as one cursor move to the right; the return
            // value is that count.
            if (idxCopy < cursorBufPos + spaceShift)
               spaceShift ++;
         }
      }
      return spaceShift;
   }



    /**
    * When a cont field is changed
    *
    * 1. Change will affect several fields so addChar() method will not work,
    * you have to change the association between array and chars 'manually.'
    *
    * Assumption: DBCS is not handled yet.
    */
   private int performWrapOnCopy(ArrayList<Short> copy, int startInsWrap, Vector contFFTFields){
      int spaceShift = 0;

      // set char coordinates
      int fieldLength = getContFieldChainLength(contFFTFields);
      // Positions here are indexes in the joined contents of the chain; each segment acts as one
      // line.
      int cursorBufPos = getPosInBuf(contFFTFields, cursorSBA);

      idxCopy: for (int idxCopy = startInsWrap; idxCopy < fieldLength; idxCopy++){
         // this is the end of line we are interested in - in by buffer indexes  -- get next contField
         Field5250 currentField = getContFieldSegmentFromBufPos(contFFTFields, idxCopy);
         int lineEndSBA = getPosInBuf(contFFTFields, currentField.getEndPos());
         // if FFP is not long enough for this, escape at end
         if (lineEndSBA > (copy.size() - 1) || lineEndSBA == (fieldLength - 1)){
            break idxCopy;
         }

         // get start of line and normalize for index in buffer
         int lineStart = getPosInBuf(contFFTFields, currentField.getStartPos());

         idxCopy = lineEndSBA;
         // we might be splitting DBCS split line percent
         if (isLineBreakInDBCS(copy, lineEndSBA))
            continue;

         // idxCopy backtracks to the space or null before the last word of the line
         for (; !isSpaceOrNull(copy.get(idxCopy).shortValue()); idxCopy --)
            if (idxCopy == lineStart || idxCopy == 0) {
               idxCopy = lineEndSBA; // the word fills the whole line, no wrap
               break;
            }

         // pad with nulls so the last word starts on the next line
         while (idxCopy < lineEndSBA){
            int copySBA = getBufSBA(contFFTFields, idxCopy);
            int cursorAdj = 0;

            idxCopy = idxCopy + 1;
            copy.add(idxCopy, new Short((short) 0x0000));
            // Cursor moves are measured in screen positions, so a null crossing into the next
            // segment adds the gap between the two segments' addresses.
            if (idxCopy < cursorBufPos + spaceShift){
               cursorAdj = getBufSBA(contFFTFields, idxCopy) - copySBA;
               spaceShift = spaceShift + cursorAdj;
            }
         }

      }
      return spaceShift;
   }


   private int getContFieldChainLength(Vector contFFTFields){
      int length = 0;
      for (Iterator iter=contFFTFields.iterator(); iter.hasNext();){
         length += ((Field5250) iter.next()).getLength();
      }
      return length;
   }


   private int getPosInBuf(Vector contFFTFields, int sba){
      // Starts at -1 so the result is a zero-based index; e.g. segments of length 5 and 5 with sba
      // at the second segment's start gives 5.
      int count = -1;
      for (Iterator iter=contFFTFields.iterator(); iter.hasNext();){
         Field5250 currentField = (Field5250) iter.next();
         if (currentField.isInField(sba)) {
            count += sba - currentField.getStartPos() + 1;
            break;
         }
         // Segments before the one holding sba add their full length; if no segment holds sba the
         // result is total length - 1.
         count += currentField.getLength();
      }
      return count;
   }


   private Field5250 getContFieldSegmentFromBufPos(Vector contFFTFields, int pos){
      int count = 0;
      for (Iterator iter=contFFTFields.iterator(); iter.hasNext();){
         Field5250 currentField = (Field5250) iter.next();
         count += currentField.getLength();
         // Returns the segment holding joined index pos, or null when pos is at or past the
         // chain's total length.
         if (count > pos){
            return currentField;
         }
      }
      return null;
   }


   /**
    * Inverse of getPosInBuf: maps a joined index back to a screen address, or -1 past the end.
    */
   private int getBufSBA(Vector contFFTFields, int i_bufPosition){
      int count = i_bufPosition;
      for (Iterator iter=contFFTFields.iterator(); iter.hasNext();){
         Field5250 currentField = (Field5250) iter.next();
         int length = currentField.getLength();
         if (count >= length) {
            count = count - length;
         } else {
            return currentField.getStartPos() + count;

         }
      }
      return -1;
   }


   private int getStartPos(Field5250 currentField){
      if (currentField.isContField()){
         // Continued fields are erased and rewritten from the first segment of the chain.
         return currentField.get1stContField().getStartPos();
      } else {
         return currentField.getStartPos();
      }
   }


   private boolean doesWrapFit(ArrayList<Short> clean, Field5250 currentField){
      int availableSpace = 0;
      if (currentField.isContField()){
         availableSpace = getContFieldChainLength(fft.getContFieldChain(currentField));
      } else {
         availableSpace = currentField.getLength();
      }
      if (clean.size() <= availableSpace)
         return true;
      return false;
   }

   /**
    * If f is a contfield the end position of f,
    * o/w the end of the screen line holding pos, limited by the end of f.
    */
   private int getLineEnd(Field5250 f, int pos){
      int lineEnd = f.getEndPos();
      if (!f.isContField()){
         // Gives the last column of the row holding pos; e.g. with 80 columns, pos 85 gives 159,
         // then capped at the field end.
         int nextLineStart = ((pos / Columns) + 1) * Columns;
         int nextLineEnd = nextLineStart - 1;
         if (nextLineEnd < lineEnd)
            lineEnd = nextLineEnd;
      }
     return lineEnd;
   }

  public int processENPTUISelectionCursor(int position, FFT5250 fft,int adminBuild) {
    position = this.processSelectionCursorInHiLightField(position, fft, fft.getField(position));
    if ( ex5250 != null ) {
       position = ex5250.processENPTUISelectionCursor(position, fft, adminBuild);
    }
    return position;
  }

  /**
   * Makes the Highlight Field under the cursor the active one: restores the previous one's saved
   * attributes, saves and replaces the new field's attribute (and those of its continued
   * segments), and may hide the cursor. Returns the cursor position, which can move to the field
   * start.
   */
  private int processSelectionCursorInHiLightField(int curSBA, FFT5250 fft, Field5250 field) {
    Field5250 tmpField = null;
    Field5250 activeField = fft.getActiveHiLightField();
    if (field == null) {
      // no field at this position: check the previous field, then the next one,
      // for a Selection Field that hides the cursor
      if (curSBA > 0) tmpField = fft.getField(curSBA-1);
      if (tmpField == null) tmpField = fft.getField(curSBA+1);
      if (tmpField != null && tmpField.isHiLightField() && tmpField.isCursorInvisibleForHiLight()) {
        field = tmpField;
      }
    }
    if (field == null || !field.isHiLightField()) {
      if (activeField != null) {  // restore active Highlight Field attr
        restoreAttributesForHiLight(fft, activeField);
        fft.setActiveHiLightField(null);
        propagateAttribute();
      }
    } else if (activeField == null || activeField != field) {
      if (activeField != null) {
        restoreAttributesForHiLight(fft, activeField);
      }
      Vector contFieldChain = null;
      // Continued fields are always highlighted from their first segment so every segment is saved
      // and later restored together.
      if (field.isContField()) {
        field = field.get1stContField();
        contFieldChain = fft.getContFieldChain(field);
      }
      Field5250 newHLField = field;
      fft.setActiveHiLightField(newHLField);
      // change attribute for Highlight Field

      int startPos = field.getStartPos()-1;
      int attr = HostPlane[startPos];
      field.saveAttributeForHiLight( (short) attr);
      setAttributeToPlanes(field.getAttributeForHiLight(), startPos, field.isByPassField());

      // Index 0 of the chain is the first segment, already handled above; the later segments take
      // the first segment's highlight attribute.
      for (int i = 1; field.isContField() && i < contFieldChain.size(); i++) {
        Field5250 tmpf = (Field5250) contFieldChain.elementAt(i);
        startPos = tmpf.getStartPos()-1;
        attr = HostPlane[startPos];
        tmpf.saveAttributeForHiLight( (short) attr);
        setAttributeToPlanes(newHLField.getAttributeForHiLight(), startPos);
      }

      // if HiLightField has CURSOR_INVIS_FOR_HILIGHT attribute,
      // the cursor is hidden, its position saved, and it moves to the field start

      if (newHLField.isCursorInvisibleForHiLight()) {
        this.SetCursorVisible(false);
        // The cursor position is saved before moving to the field start so it can be put back
        // later.
        newHLField.saveCursorPosForHiLight(curSBA);
        curSBA = newHLField.getStartPos();
      }
      propagateAttribute();
    }
    return curSBA;
  }

  /**
   * Restores attributes in the same order they were saved, first segment then the rest of the
   * chain.
   */
  private void restoreAttributesForHiLight(FFT5250 fft, Field5250 activeField) {
    int startPos = activeField.getStartPos()-1;
    setAttributeToPlanes(activeField.restoreAttributeForHiLight(), startPos);

    if (activeField.isContField()) {
      Vector tmpContFieldChain = fft.getContFieldChain(activeField);
      for (int i = 1; i < tmpContFieldChain.size(); i++) {
        Field5250 tmpf = (Field5250) tmpContFieldChain.elementAt(i);
        startPos = tmpf.getStartPos()-1;
        setAttributeToPlanes(tmpf.restoreAttributeForHiLight(), startPos);
      }
    }
  }

  public void resetSlider() {
    if (ex5250 != null)
    {
      ex5250.resetSlider();
    }
  }

  @Override
  public boolean programmableMouseButtonExists() {
    if (ex5250 != null)
    {
      return ex5250.programmableMouseButtonExists();
    }
    else
    {
       return false;
    }
  }

  public void resetMarkerBox() {
    if (ex5250 != null)
    {
      ex5250.resetMarkerBox();
    }
  }

  public void sendQueuedProgrammableMouseAID() {
     if (ex5250 != null)
     {
        ex5250.sendQueuedProgrammableMouseAID();
     }
  }

// --- Mouse Event Methods ---
  public boolean processMouseClicked(int row, int col,int modifiers,int clickCount) throws ECLErr {
    boolean doneWithEvent = false;
    if (ex5250 != null) {
      doneWithEvent = ex5250.processMouseClicked(row,col,modifiers,clickCount);
    }
    return doneWithEvent;
  }


  public boolean processMousePressed(int row, int col,int modifiers) throws ECLErr{
    boolean doneWithEvent = false;

    if (ex5250 != null) {
        doneWithEvent = ex5250.processMousePressed(row,col,modifiers);
    }

    return doneWithEvent;
  }
  public boolean processMouseDragged(int row, int col,int modifiers,boolean firstDrag,boolean withinDragBox) throws ECLErr{
    boolean doneWithEvent = false;
    if (ex5250 != null) {
        doneWithEvent = ex5250.processMouseDragged(row,col,modifiers,firstDrag,withinDragBox);
    }
    return doneWithEvent;
  }
  public boolean processMouseReleased(int row, int col,int modifiers) throws ECLErr{
    boolean doneWithEvent = false;
    if (ex5250 != null) {
        doneWithEvent = ex5250.processMouseReleased(row,col,modifiers);
    }
    return doneWithEvent;
  }

  private int processKeysInSelectionField(int keylockStatus,boolean isTranslate, int position, Field5250 field) {
    if (ex5250 != null)
    {
      position = ex5250.processKeysInSelectionField(keylockStatus, isTranslate, position, field);
    }
    return position;
  }

  private int processCursorMoveInWindow(int curSBA, int keyID, boolean shiftDown) {
     if (ex5250 != null)
     {
        keyID = ex5250.processCursorMoveInWindow(curSBA, keyID, shiftDown, this);
     }
     return keyID;
  }

  public boolean isPositionAtBorderAttributes(int position) {
    boolean isAttr = false;
    isAttr = fft.isPositionAtBorderAttributes(position);
    return isAttr;
  }

//-------- Grid Plane  Methods  --------
  public void discardGridPlane() {
    // ACS sizes the planes from UpdatePlane, others from Size; the two planes must match in length
    // since they are indexed with the same positions.
    if(BaseEnvironment.isAcsPackage())
    {
      GridPlane = new char[UpdatePlane.length];
      PushButtonGridPlane = new boolean[UpdatePlane.length];
    }
    else
    {
      GridPlane = new char[Size];
      PushButtonGridPlane = new boolean[Size];
    }
    byGridMerged = 0;
  }


  public void setGridLine(short lines, int position) {
    if (GridPlane == null) {
      if(BaseEnvironment.isAcsPackage())
      {
        GridPlane = new char[UpdatePlane.length];
      }
      else
      {
        GridPlane = new char[Size];
      }
    }


    // A normal grid line drawn over a cell already holding grid bits stops that cell counting as a
    // push button line, so clearPushButtonGridLines will keep it.
    if (PushButtonGridPlane != null && PushButtonGridPlane[position] && (GridPlane != null)
       && (GridPlane[position] != '\0'))
    {
       PushButtonGridPlane[position]=false;
    }


    GridPlane[position] = (char) lines;
    UpdatePlane[position] = (char) (UpdatePlane[position] | 1);

    // Also mark the line above the current one for update.
    if (position >= Columns) {
      UpdatePlane[position - Columns] = (char) (UpdatePlane[position -
                                                Columns] | 1);
    }
  }

  public void setPushButtonGridLine(short lines, int position) {
    if (PushButtonGridPlane == null) {
      if(BaseEnvironment.isAcsPackage())
      {
        PushButtonGridPlane = new boolean[UpdatePlane.length];
      }
      else
      {
        PushButtonGridPlane = new boolean[Size];
      }
    }


    // A cell is marked as a push button line only when no other grid line was there, so clearing
    // the button never erases a host-drawn line.
    if ((GridPlane==null) || (GridPlane[position]=='\0'))
    {
       PushButtonGridPlane[position]=true;
    }


    if (GridPlane == null) {
      if(BaseEnvironment.isAcsPackage())
      {
        GridPlane = new char[UpdatePlane.length];
      }
      else
      {
        GridPlane = new char[Size];
      }
    }

    GridPlane[position] = (char) lines;
    UpdatePlane[position] = (char) (UpdatePlane[position] | 1);

    // Also mark the line above the current one for update.
    if (position >= Columns) {
      UpdatePlane[position - Columns] = (char) (UpdatePlane[position -
                                                Columns] | 1);
    }
  }

  public void clearGridLines(int startPos, int textWidth, int textHeight) {
    // Remove the grid line attr.
    if (GridPlane != null) {
      for (int y = 0; y < textHeight; y++) {
        for (int x = 0; x < textWidth; x++) {
          GridPlane[startPos + (y * Columns) + x] = (char) 0;
          if(PushButtonGridPlane != null) {
                  PushButtonGridPlane[startPos + (y * Columns) + x] = false;
          }
          UpdatePlane[startPos + (y * Columns) + x] = (char) (UpdatePlane[startPos +
              (y * Columns) + x] | 1);
        }
      }
    }
  }

  public void clearPushButtonGridLines(int startPos, int textWidth, int textHeight) {
    // Remove the push button grid line attr.
    if (PushButtonGridPlane != null && GridPlane != null) {
      for (int y = 0; y < textHeight; y++) {
        for (int x = 0; x < textWidth; x++) {
          if (PushButtonGridPlane[startPos + (y * Columns) + x])
          {
             GridPlane[startPos + (y * Columns) + x] =(char) 0;
             PushButtonGridPlane[startPos + (y * Columns) + x] = false;
             UpdatePlane[startPos + (y * Columns) + x] = (char) (UpdatePlane[startPos +(y * Columns) + x] | 1);

             //if last char of pushbutton, clear the underline bit of the next position
             if ((x+1 == textWidth) && ((startPos + (y * Columns) + x+1) < Size))
             {
                GridPlane[startPos + (y * Columns) + x+1] &= (char) 0xFFF7;
                UpdatePlane[startPos + (y * Columns) + x+1] = (char) (UpdatePlane[startPos + (y * Columns) + x+1] | 1);
             }
          }
        }
      }
    }
  }




  public void setUnderline(int position)
  {
    ExfieldPlane[position] = (char)(ExfieldPlane[position] | 0x20);
    UpdatePlane[position] = (char) 0x201;
  }

  @Override
  public void unlockKeyboard()
  {
      // With a DBCS update still pending, translation must run before the keyboard unlocks so the
      // screen is consistent when input resumes.
      if (DBCSsession && upDBStart != -1)
      {
         if (DebugFlag.DEBUG)
         {
             if (traceLevel >= 1)
                 logRASObj.traceMessage("unlockKeyboard() needs to call processTranslate()");
         }
         processTranslate();
      }

      super.unlockKeyboard();

      // Queued mouse AID keys are sent only after unlock, when the host can accept them.
      sendQueuedProgrammableMouseAID();
  }

  public boolean isMenuBarLineDrawn(int sbaPosition)
  {
    boolean bMenuBarLineDrawn = false;

    // A high byte of 0x11 in the host plane marks a menu bar line cell.
    if(( HostPlane[sbaPosition] & 0xff00) == 0x1100 )
    {
      bMenuBarLineDrawn = true;
    }
    else
    {
      bMenuBarLineDrawn = false;
    }

    return bMenuBarLineDrawn;
  }

  /**
   * Returns the attribute of the field containing the position, found by scanning back to the
   * nearest field start; 0x20 is returned when the position is out of range or no field start
   * precedes it.
   */
  public short getFieldAttributeAt(int sbaPosition)
  {
    short attr = 0x20; //default
    int startPosition = -1;
    if(sbaPosition >= 0 && sbaPosition < Size)
    {
      if (sbaPosition == 0 && FieldPlane[0] == '\0')
      {
        startPosition = 0;
      }
      else
      {
        //From current position to 0 th position
        for(int i= sbaPosition; i < Size && i >= 0; i--)
        {
          //Traversing backward, the first non-nil field defining position
          if(FieldPlane[i] != '\0')
          {
            startPosition = i;
            break;
          }
        }
      }
    }

    if(startPosition != -1)
    {
      attr = (short)HostPlane[startPosition];
    }

    return attr;
  }

  @Override
  protected boolean GetGraphicsOnPS()
  {
    return fft.isENPTUIConstructOnPS();
  }


  @Override
  protected boolean mouseClicked(int xPosition, int yPosition, int modifiers, int clickCount) throws ECLErr
  {

    boolean returnCode = false; //Provide the default return value
    if (DebugFlag.DEBUG && (traceLevel >= 1)) {
      logRASObj.traceEntry(className, "mouseClicked", "xPos=" + Integer.toHexString(xPosition) +
                         " yPos=" +
                         Integer.toHexString(yPosition)
                         + " Modifiers=" + Integer.toHexString(modifiers)
                         + " Click Count=" +
                         Integer.toHexString(clickCount));
    }

    //Compute row, col from top
    int row = getRow(yPosition);
    int col = getColumn(xPosition);

    //In ACS, use the font scaling sizes when they differ from the cell sizes
    if(BaseEnvironment.isAcsPackage())
    {
      if (ex5250 != null)
      {
         // Font scaling sizes replace cell sizes only when set and different, e.g. x 95 with fsx
         // 10 gives column 10.
         if ((fsx > 0) && (fsx != sx))
         {
            col = (xPosition / fsx) + 1;
            LogUtility.logInfo("Used "+fsx +" instead of "+sx +" for font scaling");
         }
         if ((fsy > 0) && (fsy != sy))
         {
            row = (yPosition / fsy) + 1;
            LogUtility.logInfo("Used "+fsy +" instead of "+sy +" for font scaling");
         }
      }

      //Start position checking in case of DBCS
      //If the double byte character was the second character, then decrement one
      //character from current col value.
      int startPos = ConvertRowColToPos(row, col);

      //Check for DBCS session or fullUnicode enabled
      //if length enforcement enabled, adjust col number accordingly
      if (isUnicodeFieldLengthEnforced(startPos-1))
      {
         if (IsDBCS2ndChar(startPos-1))
         {
            col--;
         }
      }
      else
      {
         if (DBCSsession || bFullUnicodeDSEnabled)
         {
            if (IsDBCS2ndChar(startPos-1))
            {
               col--;
            }
         }
      }
    }

    boolean doneWithEvent = processMouseClicked(row, col, modifiers, clickCount);
    // An ECLPSEvent is dispatched only when the handler consumed the click; the same pattern is
    // used for press, drag and release.
    if (!doneWithEvent) {
      returnCode = false;
    } else {
      returnCode = true;
      dispatcher.dispatchEvent(new ECLPSEvent(this));
    }

    if (DebugFlag.DEBUG && (traceLevel >= 1)) {
      logRASObj.traceExit(className, "mouseClicked",
                         "returnCode=" + returnCode);
    }
    return returnCode;
  }

  @Override
  protected boolean mousePressed(int xPosition, int yPosition, int modifiers)throws ECLErr{
    boolean returnCode = false; //Provide the default return value
    if (DebugFlag.DEBUG && (traceLevel >= 1)) {
      logRASObj.traceEntry(className, "mousePressed",
                         "xPos=" + Integer.toHexString(xPosition) +
                         " yPos=" +
                         Integer.toHexString(yPosition)
                         + " Modifiers=" + Integer.toHexString(modifiers));

    }
    boolean doneWithEvent = processMousePressed(getRow(yPosition), getColumn(xPosition),modifiers);
    if (!doneWithEvent) {
      returnCode = false;
    } else {
      returnCode = true;
      dispatcher.dispatchEvent(new ECLPSEvent(this));
    }

    if (DebugFlag.DEBUG && (traceLevel >= 1)) {
      logRASObj.traceExit(className, "mousePressed",
                         "returnCode=" + returnCode);
    }
    return returnCode;
  }

  @Override
  protected boolean mouseDragged(int xPosition, int yPosition,int modifiers,boolean firstDragEvent,boolean withinDragBox)throws ECLErr{
    boolean returnCode = false; //Provide the default return value
    if (DebugFlag.DEBUG && (traceLevel >= 1)) {
      logRASObj.traceEntry(className, "mouseDragged",
                         "xPos=" + Integer.toHexString(xPosition) +
                         " yPos=" +
                         Integer.toHexString(yPosition)
                         + " Modifiers=" + Integer.toHexString(modifiers)
                         + " First Drag Event=" + firstDragEvent + " Within Drag box="+ withinDragBox);

    }

    boolean doneWithEvent = processMouseDragged(getRow(yPosition), getColumn(xPosition), modifiers, firstDragEvent, withinDragBox);
    if (!doneWithEvent) {
      returnCode = false;
    } else {
      returnCode = true;
      dispatcher.dispatchEvent(new ECLPSEvent(this));
    }

    if (DebugFlag.DEBUG && (traceLevel >= 1)) {
      logRASObj.traceExit(className, "mouseDragged",
                         "returnCode=" + returnCode);
    }
    return returnCode;
  }
  @Override
  protected boolean mouseReleased(int xPosition, int yPosition,int modifiers)throws ECLErr{
    boolean returnCode = false; //Provide the default return value
    if (DebugFlag.DEBUG && (traceLevel >= 1)) {
      logRASObj.traceEntry(className, "mouseReleased",
                         "xPos=" + Integer.toHexString(xPosition) +
                         " yPos=" +
                         Integer.toHexString(yPosition)
                         + " Modifiers=" + Integer.toHexString(modifiers));
    }

    boolean doneWithEvent = processMouseReleased(getRow(yPosition), getColumn(xPosition), modifiers);
    if (!doneWithEvent) {
      returnCode = false;
    } else {
      returnCode = true;
      dispatcher.dispatchEvent(new ECLPSEvent(this));
    }

    if (DebugFlag.DEBUG && (traceLevel >= 1)) {
      logRASObj.traceExit(className, "mouseReleased",
                         "returnCode=" + returnCode);
    }
    return returnCode;

  }

  // merge all continued fields and start at the earliest continued field position
  // in order to refill the spanned segments
  private boolean processCharWithDBCSOpenContField(Field5250 field) {
     int startPos = 0;
     int sumLen = 0;
     short len = 0;
     FFT5250 tfft = getFieldFormatTable();
     Vector chain = tfft.getContFieldChain(field);
     for (int k = 0; k < chain.size(); k++)
        sumLen += ((Field5250)chain.elementAt(k)).getLength();
     short [] orign = new short[sumLen];
     int oPos = 0;
     int cursorAt = -1;
     for (int k = 0; k < chain.size(); k++) {
        Field5250 f = (Field5250)chain.elementAt(k);
        len = f.getLength();
        startPos = f.getStartPos();
        for (int s = 0; s < len; s++) {
        orign[oPos + s] = (short)HostPlane[startPos + s];
             // Records the cursor's index in the merged buffer; stays -1 if the cursor is outside
             // the chain.
             if (startPos + s == cursorSBA)
                cursorAt = oPos + s;
        }
        oPos += len;
     }

     // SI/SO pairs between adjacent DBCS runs are merged; move the cursor back accordingly
     int r1 = mergeDBCSString(orign, cursorAt);
     // The cursor is walked back one position per removed byte, hopping from a segment's start to
     // the end of the previous segment so it never lands in the gap between continued segments.
     Field5250 lF = getContFieldSegmentFromSBA(chain, cursorSBA);
     for (; r1 > 0 && lF != null; r1--) {
        if (lF.getStartPos() == cursorSBA) {
           lF = tfft.getPreviousContFieldSegment(lF);
           if (lF != null)
              cursorSBA = lF.getEndPos();
        } else
           cursorSBA--;
     }

     // Finds the length of the meaningful data by dropping trailing zero cells, which include the
     // slots freed by the merge; an all-zero buffer gives origLen 0.
     int i = 0;
     for (i = orign.length - 1; i >= 0; i--)
        if (orign[i] != 0 )
           break;
     i++;
     int origLen = i;

     Field5250 f0 = (Field5250)chain.elementAt(0);
     startPos = f0.getStartPos();

     // fill the field segments so that none of them ends with hanging SO, if viable
     boolean bCheckCursor = checkWordsFitDBCSOpenContField(f0, orign, origLen, false);
     if (bCheckCursor) {
        eraseToEOF(startPos);
        checkWordsFitDBCSOpenContField(field, orign, origLen, true);
     }
     return bCheckCursor;
  }

  // Removes every SI directly followed by SO, joining adjacent DBCS runs.
  // Returns the number of positions removed before the cursor.
  int mergeDBCSString(short [] buff, int cursorAt) {
     int origLen = buff.length;
     int i, j;
     int rest = 0;
     boolean changed = true;
     while (changed) {
        changed = false;
        int so1 = -1;
        int si1 = -1;
        for (i = 0; i + 1 < origLen; i++) {
           // Scans for an SI (15) directly followed by SO (14); only the first pair is taken per
           // pass, and the outer loop repeats until a pass finds none, so pairs exposed by an
           // earlier shift are merged too.
           if (buff[i] == 15 && buff[i + 1] == 14) {
              changed = true;
              si1 = i;
              so1 = i + 1;
              break;
           }
        }
        if (si1 <= so1 && si1 != -1 && so1 != -1) {
           int DBCEnds = so1 - si1 + 1;
           // Only pairs lying wholly before the cursor shift it left; each merged pair counts two
           // positions toward the returned total, e.g. two pairs before the cursor return 4.
           if (so1 < cursorAt) {
              cursorAt -= DBCEnds;
              rest += DBCEnds;
           }
           // 1. remove the SI/SO pair
           for (j = si1; j < origLen - DBCEnds; j++)
              buff[j] = buff[j + DBCEnds];
           // 2. clear the freed positions at the end
           for (j = 0; j < DBCEnds; j++)
              buff[origLen - 1 - j] = 0;
        }
     }
     return rest;
  }

  private boolean checkWordsFitDBCSOpenContField(Field5250 field, short [] buff, int origLen, boolean bFill) {
     int sumL = 0;
     Vector chain = fft.getContFieldChain(field);
     for (int k = 0; k < chain.size(); k++)
        sumL += ((Field5250)chain.elementAt(k)).getLength();
     // If the segments together are shorter than the data, nothing is attempted and false is
     // returned.
     if (sumL >= origLen) {
        boolean bSOtoCont = false;
        int bPos = 0;
        for (int k = 0; k < chain.size(); k++) {
           Field5250 f = (Field5250)chain.elementAt(k);
           short len = f.getLength();
           int part = origLen > len ? (int) len : origLen;
           short [] a = new short[part];
           int oPos = f.getStartPos();
           int movedLen = 0;
           boolean anP = false;
           int s = 0;
           int fillLen = part;
           int sp = 0;
           // A segment that follows one closed early with SI must reopen the DBCS run with SO,
           // which takes one cell; when the data is shorter than the segment the buffer grows by
           // one instead of dropping a data cell.
           if (bSOtoCont) {
              // previous segment ended inside a DBCS run: start this one with SO
              anP = true;
              bSOtoCont = false;
              if (origLen >= len)
                 part--;
              else {
                 a = new short[part + 1];
                 fillLen++;
              }
              a[0] = 14; // init to SO
              sp = 1;
              if (oPos <= cursorSBA)
                 movedLen++;
           }
           for (int p = 0; p < part; p++) {
              if (buff[bPos + p] == 14) {
                 anP = true;
                 // An SO with three or fewer cells left cannot hold SO, one double-byte character
                 // and SI, so the segment is cut before the SO and it moves to the next segment.
                 if (part - p <= 3) {
                    part = p;
                    break;
                 }
                 a[p + sp] = buff[bPos + p];
              } else if (buff[bPos + p] == 15) {
                 anP = false;
                 bSOtoCont = false;
                 a[p + sp] = buff[bPos + p];
              } else if (anP) {
                 // s toggles on each byte inside a DBCS run, so s == 0 marks the second byte of a
                 // character, the only place a run may be closed without splitting a character.
                 s = (s == 0 ? 1 : 0);
                 a[p + sp] = buff[bPos + p];
                 if (s == 0) {
                    // With exactly three cells left after a full character, SI is written and a
                    // blank follows, and the run continues in the next segment; the cursor moves
                    // two if it lies past this point.
                    if (part - p == 3) {
                       if (buff[bPos + p + 1] != 15) {
                          a[p + 1 + sp] = 15;
                          a[p + 2 + sp] = 0;
                          part -= 2;
                          bSOtoCont = true;
                          if (oPos + p + 1 + sp <= cursorSBA)
                             movedLen += 2;
                          break;
                       }
                    } else if (part - p == 2 && buff[bPos + p + 1] != 15) {
                       a[p + 1 + sp] = 15;
                       part -= 1;
                       bSOtoCont = true;
                       if (oPos + p + 1 + sp <= cursorSBA)
                          movedLen += 1;
                       break;
                    }
                 }
              } else {
                 a[p + sp] = buff[bPos + p];
              }
           }
           // origLen and bPos track the unconsumed data; anything left after the last segment
           // means the text does not fit and false is returned.
           origLen -= part;
           bPos += part;
           if (bFill) {
              addChar(f.getStartPos(), a, fillLen);
              processTranslate();
              Field5250 tF = f;
              // After refill the cursor is advanced by the SO/SI cells inserted before it, jumping
              // from a segment's end to the next segment's start.
              for (; movedLen > 0; movedLen--) {
                 if (tF.getEndPos() == cursorSBA) {
                    Field5250 nextF = fft.getNextContFieldSegment(tF);
                    if (nextF != null) {
                       cursorSBA = nextF.getStartPos();
                       tF = nextF;
                    }
                 } else
                    cursorSBA++;
              }
           }
        }
        // Leftover data after all segments means the words did not fit.
        if (origLen > 0) {
           return false;
        }
        return true;
     }
     return false;
  }


   public void clearPlane(int startInd, int length)
   {

      // Clear our NLS planes.
      if (length == 0)
         return;

      int bound = startInd+length;
      for (int i = startInd; i < bound; i++)
      {
         NLSPlane[i] = 0;
         DBCSPlane[i] = 0;
      }
   }

   public void adjustSOSI(int start, int length)
   {
      // catch lengths of 0; shouldn't get this.
      if (length == 0)
         return;

      // the end is at start + length
      adjustSO(start + length - 1);
      adjustSI(start);
   }

   private void adjustSO(int position)
   {
      int CharPos = position;
      boolean DBCSAttributesFound = false;

      if (DBCSPlane[position] == 0 || DBCSPlane[position] == 0x10)
         return;

      // check for dbcs session on 250/5250 and dbcs charset
      // are we within a DBCS field

      if (DBCSsession)
      // are we within a DBCS field?
         while (position >= 0 && DBCSPlane[position] != ' ')
         {
            if (NLSPlane[position] == '\u0081')
            {
               DBCSAttributesFound = true;
               break;
            }

            position--;
         }

      if (DBCSAttributesFound)
         // handle case of having a CJK blank on the left boundary
         if (DBCSPlane[CharPos] == 0xC0)
         {
            if (NLSPlane[CharPos+2] != '\u0080')
               NLSPlane[CharPos+2] = '\u0081';
            else
               NLSPlane[CharPos+2] = 0;

            // replace last half of CJK blank with a SBCS space
            putSBChar(CharPos+1,' ');
         }
         else
         {
            // update our NLS planes
            if (NLSPlane[CharPos+1] != '\u0080')
               NLSPlane[CharPos+1] = '\u0081';
            else // create a blank
               NLSPlane[CharPos+1] = 0;

            NLSPlane[CharPos] = 0;
         }

      else

         if (DBCSPlane[CharPos+1] == 0x10)
         {
            // overwrite with a SBCS space
            putSBChar(CharPos+1,' ');
         }
         else if (DBCSPlane[CharPos+1] == 0xC0)
         {
            // overwrite with a SBCS space
            putSBChar(CharPos+1,' ');

            // add SO after SBCS blank(s)
            putSO(CharPos+2);
         }
         else
         {
            // add the SO before the DBCS char
            putSO(CharPos+1);
         }
   }


   /*
    * The position should be the last position of the DBCS char
    */
   private void adjustSI(int Position)
   {
      int CharPos = Position;
      boolean DBCSAttributesFound = false;

      if (DBCSPlane[Position] == 0 ||
          DBCSPlane[Position] == ' ' ||
          DBCSPlane[Position] == '\t')
         return;

      // check for dbcs session on 250/5250 and dbcs charset
      // are we within a DBCS field

      if (DBCSsession)
      {
         // are we within a DBCS field?
         while (Position >= 0 && DBCSPlane[Position] != ' ')
         {
            if (NLSPlane[Position] == '\u0081')
            {
               DBCSAttributesFound = true;
               break;
            }

            Position--;
         }
      }

      // is DBCSAttributesFound (set above) true?
      if (DBCSAttributesFound)
         if (DBCSPlane[CharPos] == 0xC0)
         {
            if (NLSPlane[CharPos] != '\u0081')
               NLSPlane[CharPos] = '\u0080';
            else // remove DBCS attribute
               NLSPlane[CharPos] = 0;
         }
         else
         {
            if (NLSPlane[CharPos-1] != '\u0081')
            {
               // update our NLS planes
               putSBChar(CharPos-1,' ');
               NLSPlane[CharPos-1] = '\u0080';
            }
            else // remove all DBCS attributes and insert a space
            {
               putSBChar(CharPos-1,' ');
               NLSPlane[CharPos-1] = 0;
            }

            NLSPlane[CharPos] = 0;
         }

      else // not a dbcs field

         if (DBCSPlane[CharPos-1] == ' ')
            putSBChar(CharPos-1,' ');
         else if (DBCSPlane[CharPos-1] == 0xC0)
            putSI(CharPos-1);
         else
         {
            putSBChar(CharPos-1,' ');
            putSI(CharPos-2);
         }
   }

// Methods for Automatic Screen Reverse
   public void AutomaticScreenReverse ()
   {
   }

    public void RestoreBeforeAutoRev ()
   {
   }



   /*
    * 5250 related methods
    */
   @Override
   protected boolean processWordTab(boolean backTab)
   {
       if (super.processWordTab(backTab))
         keyProcessed = true;

       return keyProcessed;
   }

   // delete word needs to be same routine as ctl del
   protected boolean processDeleteWord(int pos, int hLimit, int vLimit)
   {
      return (processDeleteChar(pos,true));
   }

   @Override
   protected int getNextPositionInField(int position)
   {
     Field5250 oneField = fft.getField(position);

     // if not within a field, return
     if (oneField == null)
       return super.getNextPositionInField(position);
     // if field is not a continued field, return
     else if (!oneField.isContField())
       return super.getNextPositionInField(position);
     // find the next position within the continued field
     else
     {
       int newposition = getNextPositionInContinuedField(position);
       if ( newposition == -1)
         return super.getNextPositionInField(position);
       else
         return newposition;
     }
   }

   protected int getNextPositionInContinuedField(int position)
   {
     Field5250 oneField = fft.getField(position);

     Vector segments = fft.getContFieldChain(oneField);
     int indx = segments.indexOf(oneField);
     int last = segments.size();

     if ( oneField.getEndPos() == position )
     {
       if ( last == indx + 1)
         // we are at the end of the last field
         return -1;
       else
       {
         // we are at the end of a segment other than the last one
         oneField = fft.getNextContFieldSegment(oneField);
         return oneField.getStartPos();
       }
     }
     else
     {
       // we are not at the end of the field, return one forward
       return position + 1;
     }
   }


   private int getNextStepsPositionInContinuedField(int siteOfIntersection, int steps)
   {
     int position = siteOfIntersection;

     for (int i=0; i< steps; i++)
     {
       position = getNextPositionInContinuedField(position);
       if ( position == -1)
         return position;
     }
     return position;
   }

   @Override
   protected int getDeleteCharacters(int siteOfIntersection, int endPosition, int horzLimit)
   {
      Field5250 oneField = fft.getField(siteOfIntersection);

      // handle i/o fields first
      if (oneField.isContField() == false)
         return super.getDeleteCharacters(siteOfIntersection, endPosition, horzLimit);

      // handle continued fields - get the last segment
      Vector segments = fft.getContFieldChain(oneField);
      oneField = (Field5250)segments.lastElement();

      // if within the boundaries of a cont field,
      // use stop point of the last segment of the
      // continued field as the end position

      // recycle original method of determining how many fillers to add
      return super.getDeleteCharacters( siteOfIntersection, oneField.getEndPos(), horzLimit);
   }

   /*
    * 5250 should have an extensive list of special field attributes
    * that need to be tracked and acted upon based on input.
    * These represent several of those methods...
    */
   public boolean isSBCSKanaField()
   {
      Field5250 oneField= fft.getField(cursorSBA);

      if (oneField == null)
         return false;

      return oneField.isKanaShiftField();
   }

   public boolean isDBCSOpenField()
   {
      Field5250 oneField= fft.getField(cursorSBA);

      if (oneField == null)
         return false;

      return oneField.isDBCSOpenField();
   }

   public boolean isDBCSEitherField()
   {
      Field5250 oneField= fft.getField(cursorSBA);

      if (oneField == null)
         return false;

      return oneField.isDBCSEitherField();
   }

   public Field5250 getField()
   {
       return fft.getField(cursorSBA);
   }


   @Override
   public boolean isUnicodeField()
   {
      Field5250 oneField= fft.getField(cursorSBA);

      if (oneField == null)
         return false;

      return oneField.isUnicodeField();
   }

  @Override
  public boolean isUnicodeField(int pos)
  {
      if (pos >= UnicodePlane.length) {
		return false;
      }

     // these placeholder characters always mark a unicode field
     char unicodeChar = UnicodePlane[pos];
     if (unicodeChar == '\u0090' ||
         unicodeChar == '\u0091' ||
         unicodeChar == '\u0092' ||
         unicodeChar == '\u0093')
       return true;

     // reuse the cached result while still inside the last looked-up field
     if (lastField5250Used != null)
       if (lastField5250Used.isInField(pos))
         return isUnicodeFieldResult;

     lastField5250Used = fft.getField(pos);

     if (lastField5250Used == null)
       isUnicodeFieldResult = false;
     else
       isUnicodeFieldResult = lastField5250Used.isUnicodeField();

     return isUnicodeFieldResult;
   }

   @Override
   protected boolean canCursorMoveByMouse(int xPos, int yPos)
   {
      int position;
      boolean okToMove;

      try {
         position = ConvertRowColToPos(xPos, yPos);
      } catch (Exception e) {
         return false;
      }


      if (position > 0) {

         position--;
         int savedCursor = cursorSBA;
         okToMove = moveCursorWithMandFillCheck(cursorSBA, position, true);

         // reset the cursor just in case we
         // are inside a DBCS character
         if (okToMove)
             cursorSBA = savedCursor;

         return okToMove;
      }

      return false;
   }

  /**
    * Method to get a notification of whether the HPS
    * is awaiting a field exit required key.
    *
    * @return boolean If the HPS is awaiting field
    *                 exit required key, return true.
    */
   @Override
   public boolean isAwaitingFieldExitRequiredKey()
   {
     return fieldExited;
   }

   /**
    * Method to set the field exit required semaphore.
    *
    * @param aFieldIsExited Set to true if HPS is awaiting a
    *                field exit, else false.
    */
   @Override
   public void setAwaitingFieldExitRequiredKey(boolean aFieldIsExited)
   {
     fieldExited = aFieldIsExited;
   }


/* ENPTUI support */
   @Override
   public boolean     GetENPTUIField ()
   {
     boolean result = false;
     if (ex5250 != null)
       result = ex5250.isENPTUIFieldOnPS();
     return result;
   }

   @Override
   public int         GetENPTUIWindow ()
   {
     int result = 0;
     if (ex5250 != null)
       result = ex5250.getNumberOfENPTUIWindow();
     return result;
   }

   @Override
   public int         GetENPTUIWindowPosition (int win)
   {
     int result = -1;
     if (ex5250 != null)
       result = ex5250.getENPTUIWindowPosition(win);
     return result;
   }

   @Override
   public Dimension   GetENPTUIWindowSize (int win)
   {
     Dimension result = new Dimension (0, 0);
     if (ex5250 != null)
       result = (ex5250.getENPTUIWindowSize(win));
     return result;
   }

   @Override
   public int         GetENPTUIWindowTitlePosition (int win)
   {
     int result = -1;
     if (ex5250 != null)
       result = ex5250.getENPTUIWindowTitlePosition(win);
     return result;
   }

   @Override
   public int         GetENPTUIWindowFooterPosition (int win)
   {
     int result = -1;
     if (ex5250 != null)
       result = ex5250.getENPTUIWindowFooterPosition(win);
     return result;
   }

   @Override
   public boolean     IsENPTUIWindowPullDown (int win)
   {
     boolean result = false;
     if (ex5250 != null)
       result = ex5250.isENPTUIWindowPullDown(win);
     return result;
   }

   @Override
   public String      GetENPTUIWindowTitle (int win)
   {
     String result = null;
     if (ex5250 != null)
       result = ex5250.getENPTUIWindowTitle(win);
     return result;
   }

   @Override
   public String      GetENPTUIWindowFooter (int win)
   {
     String result = null;
     if (ex5250 != null)
       result = ex5250.getENPTUIWindowFooter(win);
     return result;
   }

   @Override
   public int         GetENPTUIWindowTitleSize (int win)
   {
     int result = 0;
     if (ex5250 != null)
       result = ex5250.getENPTUIWindowTitleSize(win);
     return result;
   }

   @Override
   public int         GetENPTUIWindowFooterSize (int win)
   {
     int result = 0;
     if (ex5250 != null)
       result = ex5250.getENPTUIWindowFooterSize(win);
     return result;
   }

   @Override
   public void addHTMLDDS (int pos, String htmlDDS)
   {
      if (htmlDDSTemp == null)
         htmlDDSTemp = new Hashtable();
      if (htmlDDS != null)
      {
         Integer key = new Integer(pos);
         if (htmlDDSTemp.containsKey(key))
         {
            String t = (String) htmlDDSTemp.get(key);
            htmlDDS = t + htmlDDS;
         }
         htmlDDSTemp.put(key,htmlDDS);
      }
   }

   @Override
   public boolean containsHTMLDDS()
   {
      boolean bFound = false;
      if (htmlDDS != null && !htmlDDS.isEmpty())
         bFound = true;
      return (bFound);
   }

   @Override
   public Hashtable getHTMLDDS()
   {
      return (htmlDDS);
   }

   @Override
   public void clearHTMLDDS()
   {
      htmlDDS = null;
      htmlDDSTemp = null;
   }

   private void processHTMLDDS()
   {
      if (htmlDDSTemp != null)
      {
         if (htmlDDS == null)
             htmlDDS = new Hashtable();
         Enumeration e = htmlDDSTemp.keys();
         while (e.hasMoreElements())
         {
            Integer key = (Integer) e.nextElement();
            htmlDDS.put(key,(String) htmlDDSTemp.get(key));
         }
         htmlDDSTemp = null;
      }
   }

   // with accented characters enabled, U+0178 is sent as a question mark
   private char processCharacterOfInvalidHostCode(char characterToTest)
   {
      if (codepage.getAccentedCharactersEnabled())
	if (characterToTest == 0x178)
 		return 0x3F;

      return characterToTest;
   }

   private String extractHighSurrogate(String remainingPart)
   {
     StringBuffer one = new StringBuffer();
     highSurrogateBuff = new StringBuffer();
     for (int i=0; i<remainingPart.length(); i++)
     {
       // we are not looking at the last char, and the "next" char is a surrogate
       if ( (i+1 < remainingPart.length()) && CodePage.isSurrogate(remainingPart.charAt(i), remainingPart.charAt(i+1)))
       {
         highSurrogateBuff.append(remainingPart.charAt(i));
         one.append(remainingPart.charAt(++i));
       }
       else
       {
         highSurrogateBuff.append('\0');
         one.append(remainingPart.charAt(i));
       }
     }
     return new String(one);
   }

   private boolean isValidHexModeKey(int key, boolean shift)
   {
     if (shift)
     {
        if (key >= 52 && key <= 57)  // a number between 4 and 9
          return true;
        if (key >= 65 && key <= 70)  // and uppercase A, B, C, D, E or F
          return true;
        if (key >= 97 && key <= 102) // and lowercase a, b, c, d, e or f
          return true;
     }
     else
     {
        if (key >= 48 && key <= 57)  // a number between 0 and 9
          return true;
        if (key >= 65 && key <= 69)  // or uppercase A, B, C, D or E
          return true;
        if (key >= 97 && key <= 101) // or lowercase a, b, c, d or e
          return true;
     }
     return false;
   }

   private boolean isAPLFunction = false;

   public void putAPLCharacter(int key)
   {
      isAPLFunction = true;
      if (processCharKeyStroke(key))
         dispatcher.dispatchEvent(new ECLPSEvent(this));
      isAPLFunction = false;
   }

   /**
    * @return if user Session props for "pasteMoveCursor" = "true", then return true
    */
   private boolean isMoveCursorAfterPaste()
   {
      try
      {
         if (!BaseEnvironment.isAcsPackage())
            return false;

         String result = session.getProperties().getProperty("pasteMoveCursor");
         if (result == null)
            return false; // The initial default setting
         else
            return Boolean.parseBoolean(result);
      }
      catch (Exception e)
      {
         LogUtility.logWarning(e);
      }

      return false;
   }

   private boolean isValidCharacter(char key)
   {
     // SO, SI, 0x1C and 0x1E are accepted although they are control characters
     if ( key == '\u000e' || key == '\u000f' || key == 0x1C || key == 0x1E || (key > 0xFFFF) || !Character.isISOControl(key) )
     {
           if (isSurrogateChar)
           {
              if ( key == '\u000e' )
                 return true;
              else
                 return codepage.canConvertCharToByte(highSurrogateChar, key);
           }
           else
              return codepage.canConvertCharToByte(key);
     }
     return false;
   }

   // Unicode contents of a continued field
   @Override
   public String getContinuousFieldUnicode(int caret, boolean isCaretOnStartSegment)
   {
     try{
       if(fft == null){
         LogUtility.logInfo("Logic error: FFT was null");
         return "";
       }
       Field5250 idx = fft.getField(caret);
       if(idx == null || !idx.isContField())
         return "";
       Vector segments = fft.getContFieldChain(idx);
       if(segments == null){
         return "";
       }

       Vector segmentDatas = new Vector();
       int startIdx = 0;
       if(!isCaretOnStartSegment){
         startIdx = segments.indexOf(idx);
       }

       for (int i = startIdx; i < segments.size(); ++i){
         idx = (Field5250)segments.elementAt(i);
         char[] unicodeData = idx.getFieldContentsByUnicode();
         if(unicodeData != null)
           segmentDatas.add(unicodeData);
       }
       int totalSize = 0;
       for (int i = 0; i < segmentDatas.size(); ++i){
         totalSize += ((char[])segmentDatas.elementAt(i)).length;
       }
       char[] result = new char[totalSize];
       int idx2 = 0;
       for (int i = 0; i < segmentDatas.size(); ++i){
         char[] segmentData = (char[])segmentDatas.elementAt(i);
         System.arraycopy(segmentData, 0, result, idx2, segmentData.length);
         idx2 += segmentData.length;
       }
       return new String(result);
     }catch(Throwable e){
       LogUtility.logWarning(e);
     }
     return "";
   }

   //==================================================
   @Override
   public Vector<int[]> getContinuousFieldOffsets(int caret, boolean isCaretOnStartSegment)
   {
     try{
       if(fft == null){
         LogUtility.logInfo("Logic error: FFT was null");
         return null;
       }
       Field5250 idx = fft.getField(caret);
       if(idx == null || !idx.isContField())
         return null;

       Vector segments = fft.getContFieldChain(idx);
       if(segments == null){
         return null;
       }

       Vector result = new Vector();
       int startIdx = 0;
       
       if(!isCaretOnStartSegment){
         startIdx = segments.indexOf(idx);
       }
       
       for (int i = startIdx; i < segments.size(); ++i){
         idx = (Field5250)segments.elementAt(i);
         int[] offsets = new int[2];
         offsets[0] = idx.getStartPos();
         offsets[1] = idx.getEndPos();
         result.add(offsets);
       }

       return result;

     }catch(Throwable e){
       LogUtility.logWarning(e);
     }
     return null;
   }

   protected void doDisplayAttributePropagation()
   {
      if (propagateAttributePending)
      {
         propagateAttribute();
         propagateAttributePending = false;
      }
   }

   protected boolean isUnicodeFieldLengthEnforced()
   {
      if (BaseEnvironment.isAcsPackage() && (bFullUnicodeDSEnabled || DBCSsession))
      {
         String unicodeFieldEnforce = session.getProperties().getProperty("unicodeEnforceLength", "true");
         return Boolean.valueOf(unicodeFieldEnforce);
      }
      return false;
   }

   @Override
   public boolean isUnicodeFieldLengthEnforced(int position)
   {
      if (isUnicodeField(position))
         return isUnicodeFieldLengthEnforced();

      return false;
   }

   /**
    * When "pasteMoveCursor" is set, moves the cursor to the next non-bypass
    * input field if it ended up outside a field, or past the end of a field
    * whose unicode length is enforced.
    */
   @Override
   protected void doFinalCursorMove(boolean isParsing)
   {
      try
      {
         if (isMoveCursorAfterPaste())
         {
            if (!Boolean.valueOf(session.getProperties().getProperty("pasteLineWrap")) || isParsing)
            {
               // Set to true if the cursor needs to move to the next input field
               boolean divertCursor = false;

               Field5250 f = fft.getField(cursorSBA);
               if (f == null)
               {
                  divertCursor = true;
               }
               else if (isUnicodeFieldLengthEnforced(cursorSBA))
               {
                  if (cursorSBA > f.getEndPos())
                  {
                     divertCursor = true;
                  }
               }
               
               if (divertCursor)
               {
                  int old = cursorSBA - 1;
                  int end = fft.nextNonByPassInputFieldPos(old);
                  moveCursorWithMandFillCheck(cursorSBA, end, true);
                  LogUtility.logInfo("old=" + old + " (row=" + ConvertPosToRow(old+1) + ", col=" + ConvertPosToCol(old+1) + ")");
                  LogUtility.logInfo("new=" + end + " (row=" + ConvertPosToRow(end+1) + ", col=" + ConvertPosToCol(end+1) + ")");
               }
            }
         }
      }
      catch (Throwable t)
      {
         LogUtility.logWarning(t);
      }
   }

   /**
    * @return The character before the cursor
    */
   public char getPreviousCharacter()
   {
      char retVal = 0;

      if (fft != null)
      {
         Field5250 f = fft.getField(cursorSBA);

         if (f != null)
         {
            if (f.isContField())
            {
               if (((Field5250)fft.getContFieldChain(f).firstElement()).getStartPos() != cursorSBA)
               {
                  if (f.getStartPos() == cursorSBA)
                  {
                     // It is in a continued slot and is the first location, so reference last location of last segment
                     Field5250 last = fft.getPreviousContFieldSegment(f);
                     retVal = TextPlane[last.getEndPos()];
                  }
                  else
                  {
                     retVal = TextPlane[cursorSBA-1];
                  }
               }
            }
            else if (f.getStartPos() != cursorSBA)
            {
               retVal = TextPlane[cursorSBA-1];
            }
         }
      }

      return retVal;
   }

	private void initAIDKeyTBL()
	{
		// function keys F1 - F12
		AIDKeyTBL.put(new Integer(1008), new Integer('1'));
		AIDKeyTBL.put(new Integer(1009), new Integer('2'));
		AIDKeyTBL.put(new Integer(1010), new Integer('3'));
		AIDKeyTBL.put(new Integer(1011), new Integer('4'));
		AIDKeyTBL.put(new Integer(1012), new Integer('5'));
		AIDKeyTBL.put(new Integer(1013), new Integer('6'));
		AIDKeyTBL.put(new Integer(1014), new Integer('7'));
		AIDKeyTBL.put(new Integer(1015), new Integer('8'));
		AIDKeyTBL.put(new Integer(1016), new Integer('9'));
		AIDKeyTBL.put(new Integer(1017), new Integer(':'));
		AIDKeyTBL.put(new Integer(1018), new Integer(';'));
		AIDKeyTBL.put(new Integer(1019), new Integer('<'));

		// function keys F13 - F24
		AIDKeyTBL.put(new Integer(63726), new Integer(0xB1));
		AIDKeyTBL.put(new Integer(63725), new Integer(0xB2));
		AIDKeyTBL.put(new Integer(63724), new Integer(0xB3));
		AIDKeyTBL.put(new Integer(63723), new Integer(0xB4));
		AIDKeyTBL.put(new Integer(63722), new Integer(0xB5));
		AIDKeyTBL.put(new Integer(63721), new Integer(0xB6));
		AIDKeyTBL.put(new Integer(63720), new Integer(0xB7));
		AIDKeyTBL.put(new Integer(63719), new Integer(0xB8));
		AIDKeyTBL.put(new Integer(63718), new Integer(0xB9));
		AIDKeyTBL.put(new Integer(63717), new Integer(0xBA));
		AIDKeyTBL.put(new Integer(63716), new Integer(0xBB));
		AIDKeyTBL.put(new Integer(63715), new Integer(0xBC));
		AIDKeyTBL.put(new Integer(63743), new Integer('l'));
		AIDKeyTBL.put(new Integer(63742), new Integer('n'));
		AIDKeyTBL.put(new Integer(63741), new Integer('k'));
		AIDKeyTBL.put(new Integer(1002), new Integer(0xF4));
		AIDKeyTBL.put(new Integer(1003), new Integer(0xF5));
		AIDKeyTBL.put(new Integer(10), new Integer(0xF1));
		AIDKeyTBL.put(new Integer(27), new Integer(0xBD));
		AIDKeyTBL.put(new Integer(63737), new Integer(0xF2));
		AIDKeyTBL.put(new Integer(63736), new Integer('\004'));
		AIDKeyTBL.put(new Integer(63694), new Integer('='));
		AIDKeyTBL.put(new Integer(63693), new Integer(0xF3));
		AIDKeyTBL.put(new Integer(1000), new Integer(0xF8));
		AIDKeyTBL.put(new Integer(63660), new Integer(0xF6));
	}

	protected boolean processCharKeyStroke(int ch)
	{
		int startSBA, endPos;
		boolean rc = true;
		Field5250 fld;
		int errorCode = 0x80000005; // reported when there is no field at the cursor

		boolean skippedBypass = false;

		startSBA = cursorSBA;

		fld = fft.getField(cursorSBA);

		// On Japanese code pages a backslash keystroke is entered as the Yen sign.
		if (ch == 0x5C && codepage.IsJapan())
		{
			// 0x5c: BackSlash
			// 0xa5: Yen
			ch = 0xA5;
		}

		if (isHexMode)
		{
			// firstHexKey of zero marks that no hex digit is pending, so the next valid key is
			// taken as the first of the pair.
			boolean first = (firstHexKey == 0) ? true : false;

			// In hex-mode, we can only accept hex chars(native: SBCS)
			if (!isValidHexModeKey(ch, first))
			{
				// error at the 1st or 2nd key hit, reset and exit
				firstHexKey = 0;
				isHexMode = false;
				setErrorCode(Err_5250_23);
				return false;
			}

			if (first)
			{
				// just valid 1st key, save it and waits for 2nd key;
				firstHexKey = ch;
				return true;
			}
			else
			{
				// Got both keys: Convert(SBCS-native) to
				// unicode
				isHexMode = false;
				try
				{
					String sb2str =
						Character.toString((char) firstHexKey)
							+ Character.toString((char) ch);
					LogUtility.logInfo("ebcdic = 0x" + sb2str);

					// Two hex digits form one SBCS code, e.g. '4' then '1' gives 0x41, which is
					// then mapped to Unicode through the session code page.
					ch = Integer.parseInt(sb2str, 16);
					firstHexKey = 0;

					ch = getCodePage().sb2uni((short) ch);
					LogUtility.logInfo("unicode = " + ch);
				}
				catch (Throwable e)
				{
					LogUtility.logSevere(e);
					rc = false;
					firstHexKey = 0;
					return rc;
				}
			}
		}

		// With no field at the cursor the keystroke is rejected and the default error code set
		// above is reported.
		if (fld == null)
			rc = false;
		else
		{
			// Values above 0xFFFF carry the high surrogate in the upper 16 bits; it is stored
			// separately and only the low half is passed on as the character.
			if ((ch >> 16) != 0)
			{
				// it's a surrogate pair: keep the high surrogate apart
				highSurrogateChar = (char) ((ch >> 16) & 0xFFFF);
				ch &= 0xFFFF;
				isSurrogateChar = true;
			}

			endPos = fld.getEndPos();
			if (fld.isSignedNumericField())
				endPos = endPos - 1;
			else if (fld.isContField())
			{
				Vector fields = fft.getContFieldChain(fld);
				Field5250 lastFld = (Field5250) fields.lastElement();
				endPos = lastFld.getEndPos();
			}

			// When the field-length check applies, the cursor is not allowed past the computed
			// end, which for a signed numeric field excludes the last (sign) position and for a
			// continued field is the end of the final segment in the chain.
			if (isUnicodeFieldLengthEnforced(cursorSBA) && cursorSBA > endPos)
			{
				// cursor is past the end of the field
				setErrorCode(Err_5250_5);
				return false;
			}

			// check db compatibility for space char
			if (DBCSsession)
				if (ch == 0x20)
					ch = convertSBCSCharToDBCS(fld, cursorSBA, ch);

			if (insertMode)
			{
				// Once a field-exit-required field has been exited at its last position, further
				// input there is refused until the flag is cleared.
				if (cursorSBA == endPos && fld.isFieldExitRequired() && fieldExited)
					setErrorCode(Err_5250_18);
				else if ((errorCode = insertChar(fld, (char) ch)) >= 0)
				{
					if (isUnicodeFieldLengthEnforced(cursorSBA))
						endPos = fld.getEndPos();

					// The count returned by insertChar is the number of positions to advance; each
					// pass moves the cursor one cell, jumping to the start of the next segment at
					// a continued field's segment end instead of incrementing.
					while (errorCode-- > 0)
					{
						// Auto-enter fires the Enter AID as soon as the last position is filled,
						// returning before the cursor move and word-wrap steps below.
						if (cursorSBA == endPos
							&& fld.isAutoEnterField()
							&& !fld.isFieldExitRequired() && !fieldExited)
						{
							fld.setFieldExitReqFlag(true);
							processAID(10);
							return true;
						}
						if (cursorSBA == endPos && fld.isFieldExitRequired())
						{
							fld.setFieldExitReqFlag(true);
							fieldExited = true;
						}
						if (fld.isContField()
							&& cursorSBA == fld.getEndPos())
						{
							cursorSBA =
								fft.getNextContFieldSegment(fld).getStartPos();
							continue;
						}
						cursorSBA++;
					}
				}
				else
					rc = false;
			}
			else
			{
				if (cursorSBA == endPos && fld.isFieldExitRequired() && fieldExited)
					setErrorCode(Err_5250_18);
				else if ((errorCode = inputChar(fld, (char) ch)) >= 0)
				{
					if (isUnicodeFieldLengthEnforced(cursorSBA))
						endPos = fld.getEndPos();

					while (errorCode-- > 0)
					{
						// check if autoEnter and fieldExitRequired flags need to be
						// processed
						if (cursorSBA == endPos
							&& fld.isAutoEnterField()
							&& !fld.isFieldExitRequired())
						{
							processAID(10);
							return true;
						}
						else if (cursorSBA == endPos && fld.isFieldExitRequired())
						{
							fld.setFieldExitReqFlag(true);
							fieldExited = true;
						}
						else if (cursorSBA == endPos)
						{
							// not autoEnter/fieldExitRequired, go to next field
							if (fld.isContField())
							{
								// go to 1st segment of continued field
								cursorSBA = fld.get1stContField().getStartPos();
							}
							cursorSBA =
								fft.nextNonByPassInputFieldPos(cursorSBA);
							// Word wrap is skipped after jumping to another field, since the
							// cursor no longer lies in the field that received the character.
							skippedBypass = true;
						}
						else if (fld.isContField()
							&& cursorSBA == fld.getEndPos())
						{
							cursorSBA =
								fft.getNextContFieldSegment(fld).getStartPos();
						}
						else
							cursorSBA++;
					}
				}
				else
					rc = false;
			}
		}

		if (rc)
		{
			// The move may be refused by a mandatory-fill check, in which case the keystroke is
			// reported as failed.
			if (!moveCursorWithMandFillCheck(startSBA, cursorSBA, true))
				rc = false;
			else if (fld.isWordWrapField() && !skippedBypass)
			{
				processWordWrap(fld, startSBA); // Process word wrap
				processTranslate(); // Process translate
			}
		}

		else
			setErrorCode((short) errorCode);

		return rc;
	}

	void setInsertCursor(int sba)
	{
		homePos = sba;
	}

	protected void setDefaultInsertCursor()
	{
		Field5250 fld;

		// The home position is the start of the first non-bypass field in table order, or 0 when
		// every field is bypass or the table is empty.
		for (int i = 0; i < fft.size(); i++)
		{
			fld = (Field5250) fft.elementAt(i);
			if (fld != null && !fld.isByPassField())
			{
				homePos = fld.getStartPos();
				return;
			}
		}
		homePos = 0;
	}

	int getHomePos()
	{
		return homePos;
	}

	void resetInsertMode()
	{
		insertMode = false;
		session.GetOIA().setMode(18, insertMode);
	}

	boolean getInsertMode()
	{
		return insertMode;
	}

	void setErrorMode(boolean mode)
	{
		error_mode = mode;
	}

	public boolean isErrorMode()
	{
		return error_mode;
	}

	void setSysreqMode(boolean mode)
	{
		sysreq_mode = mode;
	}

	protected void setErrorHelpMode(boolean mode)
	{
		error_help_mode = mode;
	}

	public boolean isErrorHelpMode()
	{
		return error_help_mode;
	}

	protected boolean isSysreqMode()
	{
		return sysreq_mode;
	}

	void clearSysreqMode()
	{
		if (sysreq_mode)
		{
			sysreq_mode = false;
			restoreMsgLinePosition(true);
		}
	}

	public void clearErrorMode()
	{
		if (error_mode)
		{
			error_mode = false;
			restoreMsgLinePosition(false);
			session.GetOIA().clearDoNotEnter();
		}
	}

	public void clearErrorDuringSysreqMode()
	{
		if (error_during_sysreq_mode)
		{
			// Leaving error-during-sysreq state restores the earlier keyboard lock if one was
			// saved, otherwise unlocks the keyboard.
			if (SaveErrorDuringSysreqKeyboardLocked)
			{
				lockKeyboard(8);
				SaveErrorDuringSysreqKeyboardLocked = false;
			}
			else
			{
				unlockKeyboard();
			}
			error_during_sysreq_mode = false;
		}
	}

	public int getCursorPosition()
	{
		return cursorSBA;
	}

	void saveCurrentSBA()
	{
		saveSBA = currSBA;
	}

	void restoreCurrentSBA()
	{
		currSBA = saveSBA;
	}

	@Override
	protected int pasteRect(String s, int row, int col, int num_rows, int flags)
		throws ECLErr
	{
		// Delegates with the extra flag false.
		return pasteRect(s, row, col, num_rows, flags, false);
	}

	/**********************************************************
	Paste data into the rectangle between from_row/from_col
	and to_row/to_col.
	*/
	@Override
	protected int pasteRect(String data,
			int from_row,
			int from_col,
			int to_row,
			int to_col,
			boolean fillFlag) throws ECLErr
	{

	if (DebugFlag.DEBUG && trace)
		logRASObj.traceEntry(className, "PS5250.pasteRect", data+ ", " + from_row + ", " + from_col + ", " + to_row + ", " + to_col);

	int pasteDataPtr = 0;
	int row = from_row - 1;
	int col = from_col - 1;
	char c = '\0';
	int pastedLength = 0;   // Track bytes pasted so we can decide if the paste was successful
	int surrogatePairCount = 0;
	boolean surrogateExtracted = false;
	int charsInLine = 0;    // Track the characters in the line to make logical decisions
	int charsOnLine = 0;    // Track the character on the line that can be entered input fields.
	boolean stopPasting = false;

	boolean fieldWrap = Boolean.valueOf(session.getProperties().getProperty("pasteFieldWrap")).booleanValue();
	boolean stopAtprotectedLine = Boolean.valueOf(session.getProperties().getProperty("pasteStopAtProtectedLine")).booleanValue();
	boolean lineWrap = Boolean.valueOf(session.getProperties().getProperty("pasteLineWrap")).booleanValue();
	isInsertPaste = Boolean.valueOf(session.getProperties().getProperty("EnableInsertPaste")).booleanValue();
	String tabOptions = session.getProperties().getProperty("pasteTabOptions");
	boolean workBreak = BaseEnvironment.isAcsPackage() && Boolean.parseBoolean(session.getProperties().getProperty("pasteWordBreak", ""));
	boolean tabsAsFields = ((tabOptions != null) && (tabOptions.equals("3")));

	if (stopAtprotectedLine) {
		this.protectedLineEncountered = true;
	}

	String pasteData = super.handleTabs(data, tabOptions);

	// Screen offsets are zero-based row * Columns + col, while from_row/from_col are one-based;
	// e.g. row 2, col 5 on an 80-column screen gives offset 84.
	int i = row * Columns + col;
	int ip = i;			// save starting position

	// If the start lands on the second byte of a double-byte character, the paste begins one
	// position later so it never writes half of that character.
	if (IsDBCS2ndChar(i))
		i++;        // so we don't run off the beginning of the RG when pasting DBCS

	// Starts one position before the first cell so that a paste that enters nothing leaves the end
	// position just ahead of the start.
	cursorPosAtEndOfPaste = i-1;

	int fill = 0;
	int totalFill = 0;
	String savedData=pasteData;
	int dsLength = 0;
	boolean protectedLineHit = false;

	try {

	// The loop ends when the data is used up, a stop is requested, or the offset passes the last
	// cell of the rectangle, (to_row-1)*Columns + to_col - 1.
	while ((pasteDataPtr < pasteData.length()) && !stopPasting
					&& i <= (to_row -1) * Columns + to_col -1)
	{
		// Accumulate the padding added for the previous field
		totalFill += fill;
		fill = 0;

		Field5250 field = fft.getField(i);
		if (field != null
				&& BaseEnvironment.isAcsPackage() && bENPTUI && field.isENPTUIScrollBarField()) {
			i++;
			LogUtility.logInfo("Skipping ENPTUI scroll bar field @ " + i);
			continue;
		}

		if ((field != null) && (fieldWrap) && (field.isByPassField())) {
			LogUtility.logInfo("Skipping bypass field @ " + i);
			i = field.getEndPos() + 1;
			continue;
		}

		if (field != null && (!bENPTUI || !field.isENPTUISelectionField())) {
			if (BaseEnvironment.isAcsPackage() && fieldWrap && isPasteInLineWrap()) {
				// Word-break padding is applied only on the first field, before any data is
				// consumed, because it rewrites pasteData from the start.
				if (pasteDataPtr == 0)
				{
					if (workBreak) {

						// Offset in the paste data that falls on the last cell of the field; a
						// word crossing this point would be split between fields.
						int breakPosition = field.getEndPos()- i;

						if (breakPosition + 1 < pasteData.length()
										&& !Character.isWhitespace(pasteData.charAt(breakPosition))
										&& !Character.isWhitespace(pasteData.charAt(breakPosition + 1))) {

							// Need to add space so forced word break does not occur ..
							int leftStopAt = -1;
							for (int si = breakPosition; si >= 0; si--) {
								if (pasteData.charAt(si) == ' ') {
									leftStopAt = si; break;
								}
							}

							if (leftStopAt >= 0) {
								String sChar = "";
								int j;
								// Pads with spaces from the last space up to the field end, so the
								// broken word starts in the next field instead of being split.
								for (j = leftStopAt; j < breakPosition; j++) {
									sChar = sChar.concat(" ");
								}
								String temp1 = pasteData.substring(0, leftStopAt + 1);
								String temp2 = sChar + pasteData.substring(leftStopAt+1);
								pasteData = temp1 + temp2;
								LogUtility.logInfo("Added " + sChar.length() + " spaces to handle Work Break: Yes");

								// The added spaces are not part of the returned paste length.
								totalFill += sChar.length();
							}
						}
					}
					this.previousField = field;
				}
				else {

					// When moving into a different field, leading spaces are consumed but still
					// counted as pasted, so they are not typed at the start of the new field.
					if (this.previousField != null && !(field.equals(this.previousField))) {
						int removed = 0;
						while ((pasteDataPtr < pasteData.length()) &&
									(pasteData.charAt(pasteDataPtr) == ' ')) {
							pasteDataPtr++;
							pastedLength++;
							charsInLine++;
							removed++;
						}
						LogUtility.logInfo("Ignored " + removed + " leading spaces");
					}
					this.previousField = field;
				}
			}

			String ds;
			if (!fieldWrap && (!lineWrap || !workBreak)) {
				// Plain paste
				ds = savedData;
			}
			else {

				// Check to see if Copy paste is in regenerate mode.
				// If it is then we check the end position to see
				// how much data we can paste.

				int fieldSpace = 0;
				// In copy-paste mode 3 the space depends on whether the remaining data runs past
				// the field end; otherwise it depends on whether the paste starts inside the
				// field.
				if (TypeOfCopyPaste() == 3) {
					if (((i + pasteData.length()) > field.getEndPos() + 1))
						fieldSpace = field.getEndPos() - i + 1;
					else
						fieldSpace = field.getLength();
				} else {
					if (i > field.getStartPos()) {
						fieldSpace = field.getEndPos() - i + 1;
					} else {
						fieldSpace = field.getLength();
					}
				}

				ds = pasteData.substring(pasteDataPtr);

				// The search starts at pasteDataPtr within ds, which is already offset by
				// pasteDataPtr, so pos is measured from the start of ds.
				int pos = ds.indexOf('\n', pasteDataPtr);
				// the remaining pasted data has no end of line character
				if (pos == -1)
				{
					pos = ds.length();
				}
				// A value of -1 makes fieldSpace <= pos always true, so a full enforced field
				// still goes through the splitting logic.
				if (fieldSpace == 0 && isUnicodeFieldLengthEnforced(i) )
				{
					fieldSpace = -1;
				}

				if (fieldSpace <= pos) {
					if (!lineWrap) {
						if (fieldSpace < (pasteData.length() - pasteDataPtr)
										&& fieldSpace <= pasteData.length()) {
							// Takes one character more than the field holds; dsLength leaves it
							// out and is the length used later for padding.
							ds = pasteData.substring(pasteDataPtr,
										pasteDataPtr + fieldSpace + 1);
							dsLength = ds.length() - 1;
						}
						else
							ds = pasteData.substring(pasteDataPtr);
					}
					else
					{
						ds = pasteData.substring(pasteDataPtr,
										pasteDataPtr + fieldSpace);
						dsLength = ds.length();
						if (BaseEnvironment.isAcsPackage()) {
							// For multiple spaces
							if (ds.indexOf(' ') < 0) {
								int iPos = pasteDataPtr + fieldSpace;

								// Counts the spaces that follow an unspaced chunk as negative
								// fill, so they are added back to the returned length instead of
								// being subtracted.
								while (pasteData.length() > iPos
												&& pasteData.charAt(iPos) == ' ') {
									iPos += 1;
									fill--;
								}
							}
						}
					}

					// Outside the ACS package word wrap is always attempted; inside it, only with
					// word break on and only when the chunk is longer than the field.
					boolean doWordWrap = BaseEnvironment.isAcsPackage()?workBreak:true;
					// For single unspaced data items.
					if (BaseEnvironment.isAcsPackage() && field != null) {
						if (doWordWrap)
							doWordWrap = (field.getLength() < ds.length()) ? true
										: false;
					}

					if (ds.lastIndexOf(' ') > 0 && doWordWrap) {
						// IF the paste is in regenerate mode we look for
						// the first space otherwise we look for the last
						// space
						int spacePos = -1;
						if (TypeOfCopyPaste() == 3) {
							spacePos = ds.indexOf(' ');
						} else
							spacePos = ds.lastIndexOf(' ');

						int crPos = ds.lastIndexOf('\n');
						if (crPos != -1) {
							if (crPos > spacePos) {
								ds = ds.substring(0, crPos);
								// A line break after the last space ends the chunk there, and the
								// rest of the field is padded with spaces.
								fill = (dsLength - crPos);
							}
						} else {
							if (TypeOfCopyPaste() == 3) {
								// In mode 3 the chunk keeps the text from the first space onward
								// and is padded with spaces on the left; otherwise it keeps the
								// text up to the last space and is padded on the right.
								ds = ds.substring(spacePos);
								fill = spacePos;
							} else {
								if (BaseEnvironment.isAcsPackage())
									spacePos++;
								ds = ds.substring(0, spacePos);
								fill = (dsLength - spacePos);
							}
						}
						int dsLen = ds.length();
						for (int correctedLen = 0; correctedLen < fill; correctedLen++) {
							if (TypeOfCopyPaste() == 3) {
								ds = " " + ds;
							} else
								ds = ds + " ";
						}

						// Splices the padded chunk back into pasteData in place of its first dsLen
						// characters, so the input loop below types the padding too.
						if (pasteDataPtr > 0) {
							String s1 = pasteData.substring(0, pasteDataPtr);
							String s2 = ds
										+ pasteData
														.substring(pasteDataPtr
																		+ dsLen);
							pasteData = s1 + s2;
						} else {
							pasteData = ds + pasteData.substring(dsLen);
						}
					}
				}
			}

			// For a DBCS, i will only be on first byte
			int saveI = i;
			int dsIndex = 0;
			isSurrogateChar = false;

			// The high surrogate characters are extracted from pasteData only once.
			if(!surrogateExtracted){
				pasteData = extractHighSurrogate(pasteData);
				surrogateExtracted = true;
			}
			while (!field.isOutOfField(i) &&
						 (pasteDataPtr < pasteData.length()) && (dsIndex < ds.length()) && !stopPasting)
			{

				c = pasteData.charAt(pasteDataPtr);
				// A surrogate pair counts as two pasted characters in the ACS package, so the
				// returned length stays in step with the original string.
				if(CodePage.isSurrogate(highSurrogateBuff.charAt(pasteDataPtr), c)){
					highSurrogateChar = highSurrogateBuff.charAt(pasteDataPtr);
					isSurrogateChar = true;
					if (BaseEnvironment.isAcsPackage()) {
						pastedLength++;
						surrogatePairCount++;
					}
				}
				pastedLength++;
				charsInLine++;

				// Only process tabs looking for input fields if we have Tab Options
				// set to Tabs As Fields.
				if ((tabOptions != null) && (tabOptions.equals("3"))) {
					while (c == '\t') {
						if (BaseEnvironment.isAcsPackage() && lineWrap && field.getStartPos() == i) {
							// A tab as the first character, at the start of a field, moves to the
							// next input field instead of consuming the tab.
							if (pastedLength<=1) {
								if ((pasteDataPtr + 1) < pasteData.length()) {
									saveI = i;
									// We have to ignore the tab because we are entering the field from the top ..
									i = fft.nextNonByPassInputFieldPos(i, false);
									LogUtility.logInfo("Skipped first field because of tab");
									break;
								}
							}
							// All other occurrences of the tab we ignore
							else if ((pasteDataPtr+1) < pasteData.length()) {
								pasteDataPtr++;
								c = pasteData.charAt(pasteDataPtr);
								pastedLength++;
								charsInLine++;
								LogUtility.logInfo("Ignored first tab");

								if (c != '\t' )
									break;
							}
						}
						boolean tabWrap = false;
						int prevNextPos = saveI;
						saveI = i;

						// Use the Field 5250's function to get to the next input field
						i = fft.nextNonByPassInputFieldPos(i, false);
						if (i == -1)
							break;

						// If the next input field is the one just left, the tab wrapped around the
						// screen, so pasting stops.
						if (BaseEnvironment.isAcsPackage() && prevNextPos == i && ! lineWrap) {
							stopPasting = true;
							// If we have more data, stop the paste
							if ((pasteDataPtr+1) < pasteData.length()) {
								LogUtility.logInfo("Ignoring the remaining characters: " + pasteData.substring(pasteDataPtr+1));
								break;
							}
							LogUtility.logInfo("Ignored remaining tab");
							break;
						}

						if (field.isOutOfField(i)) {
							field = fft.getField(i);
						}

						// A tab that reaches a field on another row ends this row; if saveI > i
						// the search has wrapped back toward the top and pasting stops.
						if ((ConvertPosToRow(i+1) - 1) != row) {
							// If line wrap is off, skip the rest of the current line.
							if (!lineWrap && pastedLength != 0) {
								int next = pasteData.indexOf('\n', pasteDataPtr);
								if (next == -1) {
									pasteDataPtr = pasteData.length();
									charsInLine += pasteData.length() - pastedLength;
									// Just eat up the remaining characters
									pastedLength = pasteData.length();
									stopPasting = true;
									break;
								}
								pasteDataPtr = next;
								c = pasteData.charAt(pasteDataPtr);
								charsInLine += (next - pastedLength);
								pastedLength = next + 1;
							}

							if (saveI > i) {
								stopPasting = true;
								break;
							}
							if (lineWrap && c == '\t') {
								stopPasting=true;
								pasteDataPtr += 1;
								c = pasteData.charAt(pasteDataPtr);
								pastedLength++;
								charsInLine++;
							}
							tabWrap = true;
							break;
						}

						if (((pasteDataPtr + 1) < pasteData.length()) && !tabWrap) {
							pasteDataPtr++;
							c = pasteData.charAt(pasteDataPtr);
							pastedLength++;
							charsInLine++;
						}
					}
				}

				// End Tabs as Fields

				if (c == '\n' && !lineWrap)
				{
					// If line wrap is not set, then we have to proceed to the next
					// row!
					if (pasteDataPtr < pasteData.length())
					{
						row = row + 1;
						i = row * Columns + col;
						if (IsDBCS2ndChar(i))
							i = i + 1;
						// On a protected-line stop with nothing entered on the current line, the
						// newline is not consumed and the paste is marked as hitting the protected
						// line.
						if (stopAtprotectedLine && charsOnLine == 0)
						{
							protectedLineHit = true;
						}
						else
						{
							charsOnLine = 0;
							charsInLine = 0;
							// Should point the data ptr to one place after the line break.
							pasteDataPtr += 1;
							dsIndex++;
						}
					}
					break;
				}

				// If there is still more data, lets proceed.
				if (pasteDataPtr < pasteData.length() && !stopPasting)
				{
					int oldI = 0;
					oldI = cursorSBA;
					cursorSBA = i;

					// lets figure out if true insert is set
					int result = 0;
					if (isInsertPaste && insertMode)
						result = insertChar(field, c);
					else
						result = inputChar(field, c, true);

					cursorSBA = oldI;

					if (result < 0)
					{
						if (isInsertPaste && insertMode)
						{
							if (BaseEnvironment.isAcsPackage())
							{
								// XORing with 0x80000000 clears the sign bit of the negative
								// result, and the low 16 bits become the error code.
								this.setErrorCode((short) (result ^ 0x80000000));
								// Send a last cursor move command to reposition the terminal cursor
								// correctly:
								if ((i > saveI) && !moveCursorWithMandFillCheck(saveI, i, true)) {
									LogUtility.logWarning("Logic error. This should not fail. prevSba=" + saveI + ", sba=" + i);
								}
								return pastedLength - totalFill;
							}
							this.setErrorCode(Err_5250_18);
							return pastedLength - totalFill;
						}
						short return_code = (short) result;
						// A rejected character still moves one cell on; when that cell is the
						// second half of a double-byte character, the next single-byte character
						// is skipped along with it.
						i++; // for DBCS, this moved i to at least the 2nd byte
						if (return_code == 5 && field.isByPassField())
						{
							pasteDataPtr += 1;
							dsIndex++;
						}
						else
						{
							if (IsDBCS2ndChar(i))
							{
								if ((pasteDataPtr + 1) < pasteData.length())
								{
									c = pasteData.charAt(pasteDataPtr + 1);
									if (c != '\n' &&
											!CodePage.IsDBCSChar(c, fm, codePageString, isUnicodeField(), bUseAccentedCharacters))
									{
										pasteDataPtr += 1;
										dsIndex++;
									}
								}
								i++;
							}
							// With line wrap, a rejected character is not counted, so it is
							// retried at the next position.
							if (lineWrap) {
								--pastedLength;
								--charsInLine;
							}
						}
					}
					else
					{
						// Typing the last cell of a field that requires field exit sets the exit
						// flag on both the field and this screen.
						if (i == field.getEndPos() && field.isFieldExitRequired()) {
							field.setFieldExitReqFlag(true);
							this.fieldExited = true;
						}
						// If we have DBCS, this will advance us by at least 2 places
						i += result;
						pasteDataPtr += 1;
						dsIndex++;
						charsOnLine++;
						// For DBCS, i has to be at first byte for this statement:
						cursorPosAtEndOfPaste = i-1;
						this.protectedLineEncountered = false;
					}
				}

				// If the i is still on our row, lets process the next data entry if
				// any
				if (i <= row * Columns + to_col - 1)
					continue;

				// Insert paste and word-wrap fields continue at column 0 of the next row; others
				// go back to the starting column.
				if ((isInsertPaste && insertMode) || field.isWordWrapField()) {
					row = row + 1;
					i = row * Columns;
				} else {
					row = row + 1;
					i = row * Columns + col;
				}
				if (IsDBCS2ndChar(i))
					i++;

				if (stopAtprotectedLine && charsOnLine == 0)
				{
					protectedLineHit = true;
				}
				else
				{
					charsOnLine = 0;
					charsInLine = 0;
					// Skip to the start of the next line of the paste data.
					if (!lineWrap) {
						pasteDataPtr = pasteData.indexOf('\n', pasteDataPtr) + 1;
						if (pasteDataPtr <= 0)
							pasteDataPtr = pasteData.length();
					}
					// The length is set again from the data pointer; surrogatePairCount is added
					// back because each pair was counted twice.
					pastedLength = pasteDataPtr + surrogatePairCount;
				}
				break;
			}

			// If the cursor cannot move from the field start saveI to i because a mandatory-fill
			// field is incomplete, pasting ends and the cursor goes back to the field start.
			if (!moveCursorWithMandFillCheck(saveI, i,
					(isMoveCursorAfterPaste() ||
							 field.isWordWrapField()) ? true : false))
			{
				// restore the cursor since the user really didn't manually move to the new field.
				cursorSBA = field.getStartPos();
				break;
			}

			if (field.isWordWrapField())
			{
				int fieldEndPos = field.getEndPos();
				if(field.isContField()){
					Vector contFields = fft.getContFieldChain(field);
					// For a continued field, the end position is the end of its last segment in
					// the chain.
					fieldEndPos = ((Field5250) contFields.get(contFields.size()-1)).getEndPos();
				}
				// Consider the length of all the field segments.
				if(i > fieldEndPos)
				{
					stopPasting = true;
				}
				processWordWrap(field, saveI);
				// Get the word-wrap-adjusted values of i and row:
				i = cursorSBA;
				row = ConvertPosToRow(i+1) - 1;
				if (!(isMoveCursorAfterPaste())){
					cursorSBA = ip;
				}
				processTranslate();
			}
			continue;
		}

		// No usable input field at this position
		if (c != '\t') {
			// Outside an input field, the character is consumed only when field wrap is off, or
			// when it lies in the gap between two segments of a continued field on the same row.
			boolean consumeChar = fieldWrap;
			if (BaseEnvironment.isAcsPackage() && (c == '\0' || c == ' ') && pasteDataPtr < pasteData.length()
					&& pasteData.charAt(pasteDataPtr) == ' ') {
				LogUtility.logInfo("Ignored the space at offset " + pasteDataPtr);
				consumeChar = false;
			}
			if (!consumeChar) {
				c = pasteData.charAt(pasteDataPtr++);
				pastedLength++;
				charsInLine++;
			} else if (fieldWrap && field == null && pasteDataPtr != 0 && fft != null) {
				// Between two segments of a continued field on the same row
				Field5250 prevField = fft.getPreviousField(i);
				if (prevField != null && prevField.isContField()) {
					Field5250 nextContFieldSegment = fft.getNextContFieldSegment(prevField);
					if (nextContFieldSegment != null && prevField.getEndPos() / Columns
							== nextContFieldSegment.getStartPos() / Columns) {
						c = pasteData.charAt(pasteDataPtr++);
						pastedLength++;
						charsInLine++;
					}
				}
			}
		}
		i++;
		if (c == '\n') {
			if (pasteDataPtr >= pasteData.length()) {
				break;
			}
			if (!fieldWrap && (tabOptions == null || !tabOptions.equals("3"))) {
				row = row + 1;
				i = row * Columns + col;
				if (IsDBCS2ndChar(i))
					i++;
				if (stopAtprotectedLine && charsOnLine == 0) {
					protectedLineHit = true;
					break;
				}
				charsOnLine = 0;
				charsInLine = 0;
			} else {
				int prevPos = i;
				// Searches from i - 1 because i was already advanced; a next field on a different
				// row, or none (-1), moves on to the next row.
				i = fft.nextNonByPassInputFieldPos(i - 1, false);
				if ((ConvertPosToRow(i+1) - 1) != row) {
					i = prevPos;
					row = row + 1;
					i = row * Columns + col;
					if (IsDBCS2ndChar(i))
						i++;
					if (stopAtprotectedLine && charsOnLine == 0) {
						protectedLineHit = true;
						break;
					}
					charsOnLine = 0;
					charsInLine = 0;
				} else if (i == -1 && i <= (GetSizeRows() - 1) * Columns + GetSizeCols() - 1) {
					row = row + 1;
					i = row * Columns + col;
					if (IsDBCS2ndChar(i))
						i++;
					if (stopAtprotectedLine && charsOnLine == 0) {
						protectedLineHit = true;
						break;
					}
					charsOnLine = 0;
					charsInLine = 0;
				}
			}
		}

		if (i <= row * Columns + to_col - 1)
			continue;

		if (stopAtprotectedLine) {
			if (charsOnLine == 0) {
				protectedLineHit = true;
				break;
			}
		} else if (BaseEnvironment.isAcsPackage() && charsOnLine == 0) {
			// Paste data consisting only of spaces counts as fully pasted
			boolean onlySpaces = true;
			// In the ACS package, a line with nothing entered whose data is all spaces counts as
			// fully pasted.
			for (int k = 0; k < pasteData.length(); k++) {
				if (pasteData.charAt(k) != ' ') {
					onlySpaces = false;
					break;
				}
			}
			if (onlySpaces) {
				pastedLength = charsOnLine = pasteData.length();
			}
		}
		fft.getField(i);
		if (!lineWrap && pastedLength != 0) {
			int next = pasteData.indexOf('\n', pasteDataPtr);
			if (next == -1) {
				pasteDataPtr = pasteData.length();
				charsInLine += pasteData.length() - pastedLength;
				pastedLength = pasteData.length();
			} else {
				pasteDataPtr = next;
				c = pasteData.charAt(pasteDataPtr);
				charsInLine += next + 1 - pastedLength;
				pastedLength = next + 1;
			}
		}
		if (BaseEnvironment.isAcsPackage() && lineWrap && pastedLength != 0) {
			// Only spaces remain: treat them as pasted and stop
			boolean onlySpaces = true;
			for (int k = pasteDataPtr; k < pasteData.length(); k++) {
				if (pasteData.charAt(k) != ' ') {
					onlySpaces = false;
					break;
				}
			}
			if (onlySpaces) {
				charsInLine += pasteData.length() - pastedLength;
				pastedLength = pasteData.length();
				break;
			}
		}
		row = row + 1;
		i = row * Columns + col;
		if (stopAtprotectedLine && charsOnLine == 0) {
			protectedLineHit = true;
			break;
		}
		charsOnLine = 0;
		charsInLine = 0;
		if (IsDBCS2ndChar(i))
			i++;
		if (!BaseEnvironment.isAcsPackage() || !tabsAsFields || !lineWrap) {
			pasteDataPtr = pasteData.indexOf('\n', pasteDataPtr) + 1;
			if (pasteDataPtr <= 0)
				pasteDataPtr = pasteData.length();
		}
		if (BaseEnvironment.isAcsPackage() && fieldWrap) {
			// Skip leading spaces of the next line
			int k;
			for (k = pasteDataPtr; k < pasteData.length() && pasteData.charAt(k) == ' '; k++) {}
			if (k < pasteData.length()) {
				pasteDataPtr = k;
			}
		}
		// With no input field left after i, the remaining characters count as pasted and are
		// logged as ignored.
		if (BaseEnvironment.isAcsPackage() && lineWrap && tabsAsFields && fft.nextInputField(i) == null) {
			int remaining = pasteData.length() - pastedLength;
			if (remaining > 0) {
				LogUtility.logInfo("Ignored " + remaining + " characters: " + pasteData.substring(pastedLength));
				pastedLength += remaining;
				charsInLine += remaining;
			}
		}
	}

	// When the paste ended at a protected line, characters read on that line are taken back out of
	// the returned count.
	if (protectedLineHit && charsOnLine==0)
	{
		pastedLength -= charsInLine;
	}

	doFinalCursorMove(false);
	if(!isPasteInLineWrap()){
		dispatcher.dispatchEvent(new ECLPSEvent(this));
	}

	if (BaseEnvironment.isAcsPackage())
	{
		boolean playPasteErrorSound = false;
		// The error sound plays when data existed but nothing was pasted, or when field wrap is
		// off and nothing was entered on the last line.
		if (!lineWrap && ((pastedLength - totalFill) == 0))
		{
			if (pasteData.length() > 0 )
				playPasteErrorSound = true;
		}
		else if (!fieldWrap && (charsOnLine == 0) && (pasteData.length() > 0))
			playPasteErrorSound = true;

		if (playPasteErrorSound)
			Sounds.play(session, 5);

	}

	} catch (StringIndexOutOfBoundsException f) {
		if (!isUnicodeFieldLengthEnforced(i)){
			LogUtility.logWarning(f);
		}
		if (BaseEnvironment.isAcsPackage() && (! lineWrap)) {
			Sounds.play(session, 5);
		}
	}

	if (DebugFlag.DEBUG && trace)
		logRASObj.traceExit(className, "PS5250.pasteRect","");
	return pastedLength - totalFill;

	}
    
    /**
    * Returns whether a protected line was encountered.
    * @return A boolean value indicating protected line encountered or not.
    */
    protected boolean IsProtectedLineEncountered()
    {
        return this.protectedLineEncountered;
    }
    
    public void setProtectedLineEncountered(boolean flag)
    {
        this.protectedLineEncountered = flag;
    }
    
    /** 
    * This method is used to clear the rectangular portion of Richtext Planes
    * before writing the new rectangular data.
    *
    * @param start_row starting row position from where to clear the plane
    * @param start_col the starting col position from where to clear the plane.
    * @param end_row ending rowpostion till where to clear the plane.
    * @param end_col ending col position till where to clear the plane.
    */
    protected void clearRect(int start_row, int start_col, int end_row, int end_col)
    {
        if (DebugFlag.DEBUG && trace)
            logRASObj.traceEntry(className, "PS5250.clearRect", "");
        int i = 0, j = 0;
        Field5250 textField = null;
        boolean isUnicodeField = false;
        String s = null;
                              

        boolean IFWcorrectingFormat = false;
	    if ( BaseEnvironment.isAcsPackage() )
	    {
            s = session.getProperties().getProperty("trimLineWrapStyle", "");
	        if ( (s != null) && (s.equalsIgnoreCase("true")) )
		        IFWcorrectingFormat = true;
	    }
        // Rows and columns arrive 1-based and are turned into 0-based indexes. When
        // trimLineWrapStyle is set and the rectangle spans several rows, it is cleared as a
        // stream: the first row runs to the line end, middle rows are full, and the last row
        // starts at column 0.
        for ( i = start_row - 1; i <= (end_row - 1); i++)
        {
	        int lminx = start_col-1;
	        int lmaxx = end_col-1;
	        if ( IFWcorrectingFormat && ((end_row-start_row) > 0) )
	        {
		        if ( i == (start_row-1) )
			        lmaxx = Columns;
		        else if ( i == (end_row-1) )
			        lminx = 0;
		        else
		        {
			        lminx = 0;
			        lmaxx = Columns;
		        }
	        }
	        int lCurpos = (i * Columns ) + lminx;
	        textField = fft.getField(lCurpos);
	        isUnicodeField = isUnicodeField(lCurpos);


            for ( j = lminx; j <= lmaxx; j++)
            {
                if ( textField == null)
                {
                    // Outside a field, the next cell is probed (j+1) because a field's first data
                    // position follows its attribute byte.
                    textField = fft.getField(i*Columns + j+1);
                    if (textField != null)
                        isUnicodeField = isUnicodeField(i*Columns + j+1);
                }
                else
                {
                    // the position handled last is checked before leaving the field
                    int prevpos = lCurpos;
                    lCurpos = i * Columns + j;
                    int currpos = lCurpos;
                    // Leaving a field triggers the mandatory fill and modulus checks on the field
                    // just left; if either fails, the cursor goes to that field's start, error 20
                    // is set, and the rest of the rectangle is left uncleared.
                    if ( textField.isOutOfField(currpos) )
                    {
                        if ( moveCursorWithMandFillCheck(prevpos, currpos, false))
                        {
                            textField = fft.getField(currpos + 1);
                            if ( textField == null )
                                continue;
                            isUnicodeField = isUnicodeField(currpos + 1);
                        }
                        else
                        {
                            this.cursorSBA = textField.getStartPos();
                            setErrorCode(Err_5250_14);
                            return;
                        }
                    }
                    if (!(textField.isByPassField()))
                    {
                        int lInputChar=0;

			            // Numeric fields are cleared with nulls and other fields with blanks.
			            if (textField.isDigitsOnlyField() || textField.isSignedNumericField())
			            {
                            lInputChar = (int)'\0';
				        }
			            else
			            {
                            lInputChar = (int)' ';
				        }

        		        char textchar = TextPlane[currpos];
		                char hostchar = HostPlane[currpos];
                        boolean doInput = true;

                        // Cells whose host byte is null, a shift-out/shift-in control or an EBCDIC
                        // blank are left alone in non-Unicode fields, so shift controls and empty
                        // cells are not overwritten.
                        switch(hostchar)	// NULL char in Host Plane?
		                {
			    			case (char)0:
			    			case 0x0E:
			    			case 0x0F:
			    			case (char)0x40: // yes
                            {
                                if (!isUnicodeField)
                                    doInput = false;
                            } break;
			                default: break;	 // no
		                }
                       
                        if (doInput)
                        {                        
                            if (CodePage.IsDBCSChar(textchar,fm,codePageString,isUnicodeField, bUseAccentedCharacters))
                            {
                                boolean doinput = true;
                                boolean db2ndbyte = IsDBCS2ndChar(currpos);
                               
                                // A double-byte character is cleared only when both of its halves
                                // lie inside the range; a second half at the left edge or a first
                                // half at the right edge is kept, so no DBCS character is split.
                                if (db2ndbyte)
                                {
                                    if ( j == lminx )       // end point of clear string
                                        doinput = false;
                                }
                                else    // dbcs 1st byte
                                {
                                    if ( j == lmaxx )   // overflow of last DB char
                                        doinput = false;
                                }

                                if (doinput)
                                {   
                                    // inputChar writes at cursorSBA, so the cursor is moved to the
                                    // target cell and then restored; the user's cursor does not
                                    // move while the area is cleared.
                                    int savedSBA = this.cursorSBA;
                                    this.cursorSBA = currpos;
			                        lInputChar = inputChar(textField, (char) 0x3000);
                                    this.cursorSBA = savedSBA;
                                }
                            }
                            else 
                            {
                                int savedSBA = this.cursorSBA;
                                this.cursorSBA = currpos;
			                    lInputChar = inputChar(textField, (char)lInputChar);
                                this.cursorSBA = savedSBA;
                            }
                        } // doInput
                    }
                }
            }
        }
        // A single screen event is sent after the whole rectangle, not one per cell; it is skipped
        // on the early return for a failed field check.
        dispatcher.dispatchEvent(new ECLPSEvent(this));
        if (DebugFlag.DEBUG && trace)
            logRASObj.traceExit(className, "PS5250.clearRect", "");
    }
    

    /** 
    * This method is used to input the text into the fields starting at the
    * given index.
    * @param  textStr text to fill in the field.
    * @param  curr_sba point where to start writing of data.
    */
    protected void setTextDBCS(String textStr, int curr_sba)
    {
        Object pecsfields = null;
        int  lcurr_sba = curr_sba;
        int  textStrPtr = 0;
        Field5250 textField=null;
        int  sbchar_pos = 0;
	
	    // If the start position falls on the second half of a double-byte character, writing
	    // begins one position further on.
	    if (IsDBCS2ndChar(lcurr_sba))   // 2nd byte of DB char?
	    {
	        lcurr_sba += 1;             // go to first byte.
	    }

		// highSurrogateBuff is filled by extractHighSurrogate and indexed in step with sbatext, so
		// the character at textStrPtr-1 is checked together with the current one to detect a
		// surrogate pair.
		String sbatext = extractHighSurrogate(textStr);
		
        while (textStrPtr < sbatext.length())   // is there anything left to input?
	    {                               // yes
			textField = fft.getField(lcurr_sba);

	        // Text aimed at a position outside any field is consumed and dropped one character per
	        // position.
	        if (textField == null)
		    {
		        lcurr_sba++;
			    char textchar = sbatext.charAt(textStrPtr++);
		        continue;
		    }

		    while ( !(textField.isOutOfField(lcurr_sba)) &&
					 textStrPtr < sbatext.length() )
		    {
		        char textchar = sbatext.charAt(textStrPtr++);
				if (CodePage.isSurrogate(highSurrogateBuff.charAt(textStrPtr-1), textchar)) 
				{
					highSurrogateChar = highSurrogateBuff.charAt(textStrPtr-1);
		  			isSurrogateChar = true;
				}

				int savedSBA = this.cursorSBA;
				this.cursorSBA = lcurr_sba;
				sbchar_pos = inputChar(textField, textchar);
				this.cursorSBA = savedSBA;

			    // This particular negative result from inputChar stops all further input; other
			    // negative results only skip the position.
			    if (sbchar_pos == -2147483643)
			    {   
		       		return;
			    }
			    if (sbchar_pos < 0)
			    {
			        // After a rejected character, the position still advances by its width (two
			        // for DBCS) so the following text stays aligned.
			        lcurr_sba++;              // skip a byte for a curation mode error.
				    if (CodePage.IsDBCSChar(textchar,fm,codePageString,isUnicodeField(), bUseAccentedCharacters))
					    lcurr_sba++;            // skip another byte for DBCS type.
			    }
	            else  {
				   // On success inputChar returns how many positions the character used.
				   lcurr_sba = lcurr_sba + sbchar_pos;	     
				}
		    }			    

			// Input stops at the end of the first field that gets filled; leftover text does not
			// flow into the next field.
			if (textField.isOutOfField(lcurr_sba))
				  break;
        }
    }


    /** 
    * This method is used to move the cursor with mandatory fill check,
    * modulus checks performed for the fields.
    *
    * @param cursorFldpos the cursor position in the field.
    * @param cursor_pos cursor postion where it should move.
    * @param settingStatus whether to set the cursor and the error code.
    *
    * @return false if a check of the field failed, true otherwise.
    */
    public boolean moveCursorWithMandFillCheck(int  cursorFldpos, int cursor_pos, boolean settingStatus)
    {
	    Field5250 cursorField = fft.getField(cursorFldpos);
	    // No checks are made when the start position has no field or both positions share a field;
	    // with settingStatus the cursor simply moves.
	    if ( (cursorField == null) || (cursorField == fft.getField(cursor_pos)) )
	    {
	        // do nothing
	    }
	    else 
	    {
		      // Mandatory fill is checked before modulus; the first failure sets error 20 or 21
		      // and puts the cursor on the field start.
		      if (!(cursorField.checkMandatoryFillField(cursorFldpos)))
		      {
                if (settingStatus)
                {
		            this.cursorSBA = cursorField.getStartPos();
			        setErrorCode(Err_5250_14);
                }
		        return false;
		     }
		     else if (!(cursorField.checkModulusField(TextPlane)))
		     {
                if (settingStatus)
                {
		            setErrorCode(Err_5250_15);
		            this.cursorSBA =  cursorField.getStartPos();
                }
		        return false;
		     }
	    }
        if (settingStatus)
            this.cursorSBA = cursor_pos;
	    return true;
    }


    void setInsertCursor(int rowNumber, int colNumber)
    {
    	homePos = (rowNumber * Columns) + colNumber;
    }

    /******************************************************************
    *  Right Adjustment of field when the field is exited, that is when
    *  the cursor leaves the field.
    ******************************************************************/
    protected void performRightAdjustFill(int cursor_pos)
    {
	    Field5250 fiter = fft.getField(cursor_pos);
	    int fillchar = 0,numspaces=0;
	    int startPos = fiter.getStartPos();
	    int endPos = fiter.getEndPos();

         // For signed numeric fields the last position, kept for the sign, is not shifted. Blank
         // fill here is then overridden if a right-adjust attribute applies, and with no
         // right-adjust attribute the method returns.
         if ( fiter.isSignedNumericField() )
         {
             fillchar = (int)' ';
             endPos = endPos - 1;
         }

	    if ( fiter.isRightAdjustBlankFillField() )
	        fillchar = (int)' ';
	    else if ( fiter.isRightAdjustZeroFillField() )
	        fillchar = (int)'0';
        if (fillchar == 0)
            return;

	    if ( DBCSsession )
	    {
	        // In DBCS sessions, open fields are never adjusted. Pure, only, and DBCS-mode either
	        // fields pad with the ideographic space 0x3000, and only/either fields also shrink by
	        // one at each end, skipping their shift control positions.
	        if ( fiter.isDBCSOpenField() )
                return;
	        if ( fiter.isDBCSPureField() )
	        {
		        fillchar = 0x3000;
	        }
	        else if ( (fiter.isDBCSOnlyField()) || 
		          (fiter.isDBCSEitherField() && fiter.isEitherFieldDBCSOn()))
	        {
		        fillchar = 0x3000;
		        startPos = startPos + 1;
		        endPos = endPos - 1;
	        }
	    }

	    int i = endPos;
	    // Counts the null cells at the right end of the field; e.g. a field 10..19 with nulls at
	    // 17..19 gives numspaces=3.
	    while (i!= startPos-1 && TextPlane[i] == '\0')
	    {
	        numspaces++;
	        i--;
	    }
	    if  ( numspaces == 0) 
	        return;
	   
	    // Shifts the text right by numspaces, copying from the high end so no source cell is
	    // overwritten before it is read.
	    for ( int k = endPos ; k-numspaces >= startPos; k--)
	    {
	        TextPlane[k] = TextPlane[k-numspaces];
	        HostPlane[k] = HostPlane[k-numspaces];
	        UpdatePlane[k] = (char)1;
	        if ( DBCSsession )
	            DBCSPlane[k] = DBCSPlane[k-numspaces];
	    }

	    int cursor = startPos;
	    
        if (fillchar != 0x3000)
        {
	        while ( numspaces > 0)
	        {
	            putSBChar(cursor, (char) fillchar);
	            cursor++;
	            numspaces--;
	        }
        }
        else
        {
	        // Double-byte fill advances two positions per character; an odd numspaces drives the
	        // counter to -1 and ends the loop.
	        while ( numspaces > 0)
	        {
                putDBChar(cursor, (char) fillchar);
                cursor += 2;
                numspaces -= 2;
	        }
        }
    }
    
    /** 
    * This method is used to specify which grid is currently mergerd,
    * if the grid in use is something else than the grid registered
    * here, then the grid has to be turned off.
    * @param sba the grid that is currently merged
    */
public void setByGridMerged( short sba )
   {
   byGridMerged = sba;
   }

    /** 
    * Check whether the user has scrolled off to a place where there is no 
    * grid data and make sure that the grid goes off if there is none.
    */
public void gridMergeCheck()
   {
   // Check that ORDER is still in TextPlane, else discard graphics.

      if (    HostPlane[0] != '('  ||  HostPlane[1] != '/' ||
             (HostPlane[2] != '\u00C6' &&  HostPlane[2] != '\u00C2') ||
             (HostPlane[3]  < ' ' || HostPlane[3] > '?')  )
         {
         discardGridPlane();
         byGridMerged = 0;           // no active merged grid.
         return;                     // done.
         }

   // What grid to merge in now?

   short byMergeThisGrid = (short)HostPlane[2];
   // A merge runs only when the wanted buffer differs from the merged one; for example with 0xC2
   // merged and 0xC6 requested, the merge call passes the current id 0xC2, so the switch target
   // comes from byGridMerged rather than byMergeThisGrid.
   switch (byGridMerged)
      {
      case 0x00c2:
         {
         if (byMergeThisGrid == 0x00c6)
            {
            processGridMerge((short) 0x00c2);
            }
         break;
         }
      case 0x00c6:
         {
         if (byMergeThisGrid == 0x00c2)
            {
            processGridMerge((short) 0x00c6);
            }
         break;
         }
      default:
         {
         processGridMerge(byMergeThisGrid);
         break;
         }
      }
   }

    /** 
    * This method is used to set the grid data into the grid foreground
    * or background buffers depending upon the grid number specified (F or B),
    * and the offset from where the grid starts.
    * @param iBufferID the buffer id specifies whether F or B
    * @param grid_data grid data to be copied to the corresponding buffers.
    * @param offset offset from where the grid data starts.
    */
    void processGridWrite(int iBufferID, short grid_data[], int offset)
    {
      int currPos = offset;

      if (DebugFlag.DEBUG && traceLevel >= 2)
         logRASObj.traceEntry(className,"processGridWrite","current="+offset+" iBufferID="+iBufferID );
      // Any value other than 0xC6 is treated as the background buffer. Writing into the buffer
      // that is currently merged clears byGridMerged, so the next gridMergeCheck redraws from the
      // new data.
      if (iBufferID == 0x00c6)                          // graphics data go into F plane?
         {
         if (byGridMerged == (short) 0x00c6)     // Cancel F
            byGridMerged = 0;
         // Reads exactly 640 shorts starting at offset; grid_data must hold at least offset+640
         // entries or an ArrayIndexOutOfBoundsException is thrown.
         for (int i = 0; i < 640; i++)
            GridForeBuf[i] = grid_data[currPos++];
         
         }
      else	// to back buf
         {
         if (byGridMerged == (short) 0x00c2)
            byGridMerged = 0;
         for (int i = 0; i < 640; i++)
            GridBackBuf[i] = grid_data[currPos++];
         }

      if (DebugFlag.DEBUG && traceLevel >= 2)
         logRASObj.traceExit(className,"processGridWrite"," ");
    }


    /** 
    * This method is used to set the grid plane with the grid data.
    * @param iBufferID the buffer id specifies whether F or B
    */
    void processGridMerge(short iBufferID)
    {
	
      if (DebugFlag.DEBUG && traceLevel >= 2)
         logRASObj.traceEntry(className,"processGridMerge","iBuffer_id="+iBufferID );

      // Each of the 640 buffer entries spreads its low six bits over three consecutive grid plane
      // cells, so one merge rewrites GridPlane[0..1919]; two bits per cell land at bit positions 2
      // and 3, e.g. p[i]=0x30 gives cell q the value 0x04|0x08=0x0C.
      short[] p = iBufferID == 0x00c6 ? GridForeBuf : GridBackBuf;
      int q = 0;

      // each buffer entry fills three grid plane positions, two bits each
      for (int i = 0; i < 640; i++)
      {
         // Every touched cell is flagged in UpdatePlane so the whole merged region is redrawn, not
         // only cells whose grid bits changed.
         UpdatePlane[q] = (char)1;
         GridPlane[q] = (char) ((p[i] & 0x0020) >> 3);
         GridPlane[q] |= (char) ((p[i] & 0x0010) >> 1);
         ++q;
         UpdatePlane[q] = (char)1;
         GridPlane[q] = (char) ((p[i] & 0x0008) >> 1);
         GridPlane[q] |= (char) ((p[i] & 0x0004) << 1);
         ++q;
         UpdatePlane[q] = (char)1;
         GridPlane[q] = (char) ((p[i] & 0x0002) << 1);
         GridPlane[q] |= (char) ((p[i] & 0x0001) << 3);
         ++q;
      }

      // Recording the merged buffer here is what lets gridMergeCheck skip a re-merge when the same
      // grid is still wanted.
      byGridMerged = iBufferID;


      if (DebugFlag.DEBUG && traceLevel >= 2)
         logRASObj.traceExit(className,"processGridMerge"," ");

   }

    /** 
    * This method is used to cancel the grid buffer.
    * @param iBufferID the buffer id specifies whether F or B
    */
    void processGridCancel(int iBufferID)
    {
	
      if (DebugFlag.DEBUG && traceLevel >= 2)
         logRASObj.traceEntry(className,"processGridCancel","iBufferID="+iBufferID );
   
      if (iBufferID == 0x00c6)	// cancel foreground?
      {
         for (int i = 0; i < 640; i++)
         {
            GridForeBuf[i] = 0;
         }
      }
      else	// background
      {
         for (int i = 0; i < 640; i++)
         {
            GridBackBuf[i] = 0;
         }
      }
      // Cancelling either buffer clears the merged marker, even if the other buffer was the one
      // merged.
      byGridMerged = 0;

      if (DebugFlag.DEBUG && traceLevel >= 2)
         logRASObj.traceExit(className,"processGridCancel"," ");
    }
    


/*******************************************************************************
**The getNLSbyte() method will be used to return the value stored in the NLS	 **
** plane at the specified position within the plane.                           **	
** 							   				      **
**		Input parameter		- pos						      **
** 							   				      **
**		Output parameter	- (short) NLSPlane[pos]				      **
** 							   				      **
**	1. If neither DBCS nor full Unicode	- 	0			      **
** 							   				      **
**	2. Otherwise	-  	return (short)NLSPlane[pos]		    	      **
** 							   				      **
*******************************************************************************/
    short getNLSbyte(int pos)
    {
	// NLS data is read only in DBCS or full Unicode sessions; otherwise the result is always 0.
	if (DBCSsession == true || bFullUnicodeDSEnabled)
	    return (short)NLSPlane[pos];
	else
	    return (short)0;
    }
    
    
    /*
    * Fill out an attribute 
    */
    void writeAttribute(short attribute)
    {
       if (DebugFlag.DEBUG && traceLevel >= 2)
           logRASObj.traceEntry(className,"writeAttribute","0x"+Integer.toHexString(attribute) );

    setAttributeToPlanes(attribute, currSBA);
    currSBA++;

       if (DebugFlag.DEBUG && traceLevel >= 2)
           logRASObj.traceExit(className,"writeAttribute", "");

    }

 
   /******************************************************************************
    ** writeExtAttribute handles all of the Start of Field Extended Attribute      *
    ** values.  Return value of 0 means success.                                  *
    ** Return values > 0 indicate an error.						                    *
    ******************************************************************************/
    int writeExtAttribute(int attr_type, int attr)
    {
	int rc = 0;

    if (DebugFlag.DEBUG && traceLevel >= 1)
       logRASObj.traceEntry(className,"writeExtAttribute", "currSBA="+this.currSBA+" attr_type="+Integer.toHexString(attr_type)+" attr="+Integer.toHexString(attr) );

	// Return codes are 2 for a bad attribute value, 3 for currSBA past the buffer end, and 1 for
	// an unsupported type or a non-DBCS session.
	if (attr >= 256)   /* validate attr value */
	    return 2;

	if (currSBA >= Size)  /* Check against end of buffer. */
	    return 3;
	switch (attr_type)
	{
	  case 0x05:
	    if (!DBCSsession)
		return 1;			// invalid type
	    switch (attr)			//NLS Attr Value
	    {
			case 0x00: 		/* Start NLS Shift state */
			    NLSPlane[currSBA] = 0x00;
			break;
		    case 0x80:  		/* Stop  NLS Shift state */
			    // The stop marker goes on the position before currSBA, so a stop at currSBA 0
			    // would index -1.
			    NLSPlane[currSBA-1] = (char) 0x80;
			isInExtNLSSegment = false;
		    break;
		    case 0x81:			/* Start NLS segment */
			    NLSPlane[currSBA] = (char) 0x81;
			isInExtNLSSegment = true;
		    break;			    
		    default:
			    return 2;
	    }
	    // Changing NLS shift state can affect every later cell, so everything from currSBA to the
	    // buffer end is flagged for redraw.
	    trackDBCSUpdatePos(currSBA, (Size - currSBA));
	    for (int i = currSBA; i < Size; i++)
		UpdatePlane[i] |= 0x01;
	break;

	default: return 1;
	}
	
        if (DebugFlag.DEBUG && traceLevel >= 1)
           logRASObj.traceExit(className, "writeExtAttribute", "rc="+Integer.toHexString(rc) );

	return rc;
    }

	/*
    * Set Attribute to Planes at pos
    */
    public void setAttributeToPlanes(short attribute, int pos)
    {
      setAttributeToPlanes( attribute, pos, false );
    }

    public void setAttributeToPlanes(short attribute, int pos, boolean stripBypassBit)
    {
	char fieldAttribute = 0xE0;
	int fieldPlaneValue = 0x00, colorPlaneValue = 0x00;
    int colorAttributePlaneValue = 0x00;
	boolean homeSlot = false;
	
	// A position of -1 is the home slot: no screen cell is changed, but the extended and color
	// values are kept in the row1col0 fields and also stored at position 0 of the extended and
	// color planes.
	if(pos == -1)
	{
	    homeSlot = true;
	    pos = 0;
	}

    if (DebugFlag.DEBUG && traceLevel >= 3)
       logRASObj.traceEntry(className,"setAttributeToPlanes", String.valueOf(attribute) );

	// Attribute bit 0x02 sets 0x10 in the field plane byte; codes 0x27/0x2F and 0x37/0x3F then
	// clear bits 0x40 and 0x10 with the 0xFFAF mask.
	if ((attribute & 0x02) == 0x02)
	    fieldAttribute |= 0x10; 
	switch(attribute)
	{
		case 0x20:
		    fieldPlaneValue= 0x08; colorPlaneValue = 0x02; colorAttributePlaneValue = 0x00;
		break;
		case 0x21:
		    fieldPlaneValue= 0x88; colorPlaneValue = 0x02; colorAttributePlaneValue = 0x00;
		break;
		case 0x22:
		    fieldPlaneValue= 0x08; colorPlaneValue = 0x07; colorAttributePlaneValue = 0x01;
		break;
		case 0x23:
		    fieldPlaneValue= 0x88; colorPlaneValue = 0x07; colorAttributePlaneValue = 0x01;
		break;
		case 0x24:
		    fieldPlaneValue= 0x28; colorPlaneValue = 0x02; colorAttributePlaneValue = 0x00;
		break;
		case 0x25:
		    fieldPlaneValue= 0xA8; colorPlaneValue = 0x02; colorAttributePlaneValue = 0x00;
		break;
		case 0x26:
		    fieldPlaneValue= 0x28; colorPlaneValue = 0x07; colorAttributePlaneValue = 0x01;
		break;
		case 0x27:
		case 0x2F:
		    fieldAttribute &= 0xFFAF;
 		    fieldPlaneValue= 0x00; colorPlaneValue = 0x02; colorAttributePlaneValue = 0x00;
		break;
		case 0x28:
		    fieldPlaneValue= 0x08; colorPlaneValue = 0x04; colorAttributePlaneValue = 0x02;
		break;
		case 0x29:
		    fieldPlaneValue= 0x88; colorPlaneValue = 0x04; colorAttributePlaneValue = 0x02;
		break;
		case 0x2A:
		    fieldPlaneValue= 0x48; colorPlaneValue = 0x04; colorAttributePlaneValue = 0x02;
		break;
		case 0x2B:
		    fieldPlaneValue= 0xC8; colorPlaneValue = 0x04; colorAttributePlaneValue = 0x02;
		break;
		case 0x2C:
		    fieldPlaneValue= 0x28; colorPlaneValue = 0x04; colorAttributePlaneValue = 0x02;
		break;
		case 0x2D:
		    fieldPlaneValue= 0xA8; colorPlaneValue = 0x04; colorAttributePlaneValue = 0x02;
		break;
		case 0x2E:
		    fieldPlaneValue= 0x68; colorPlaneValue = 0x04; colorAttributePlaneValue = 0x02;
		break;
		case 0x30:
		    fieldPlaneValue= 0x18; colorPlaneValue = 0x03; colorAttributePlaneValue = 0x03;
		break;
		case 0x31:
		    fieldPlaneValue= 0x98; colorPlaneValue = 0x03; colorAttributePlaneValue = 0x03;
		break;
		case 0x32:
		    fieldPlaneValue= 0x18; colorPlaneValue = 0x06; colorAttributePlaneValue = 0x04;
		break;
		case 0x33:
		    fieldPlaneValue= 0x98; colorPlaneValue = 0x06; colorAttributePlaneValue = 0x04;
		break;
		case 0x34:
		    fieldPlaneValue= 0x38; colorPlaneValue = 0x03; colorAttributePlaneValue = 0x03;
		break;
		case 0x35:
		    fieldPlaneValue= 0xB8; colorPlaneValue = 0x03; colorAttributePlaneValue = 0x03;
		break;
		case 0x36:
		    fieldPlaneValue= 0x38; colorPlaneValue = 0x06; colorAttributePlaneValue = 0x04;
		break;
		case 0x37:
		case 0x3F:
		    fieldAttribute &= 0xFFAF;
		    fieldPlaneValue= 0x10; colorPlaneValue = 0x02; colorAttributePlaneValue = 0x00;
		break;
		case 0x38:
		    fieldPlaneValue= 0x08; colorPlaneValue = 0x05; colorAttributePlaneValue = 0x05;
		break;
		case 0x39:
		    fieldPlaneValue= 0x88; colorPlaneValue = 0x05; colorAttributePlaneValue = 0x05;
		break;
		case 0x3A:
		    fieldPlaneValue= 0x08; colorPlaneValue = 0x01; colorAttributePlaneValue = 0x06;
		break;
		case 0x3B:
		    fieldPlaneValue= 0x88; colorPlaneValue = 0x01; colorAttributePlaneValue = 0x06;
		break;
		case 0x3C:
		    fieldPlaneValue= 0x28; colorPlaneValue = 0x05; colorAttributePlaneValue = 0x05;
		break;
		case 0x3D:
		    fieldPlaneValue= 0xA8; colorPlaneValue = 0x05; colorAttributePlaneValue = 0x05;
		break;
		case 0x3E:
		    fieldPlaneValue= 0x28; colorPlaneValue = 0x01; colorAttributePlaneValue = 0x06;
		break;
		default:
		break;
	}

        // With stripBypassBit set, bit 0x10 is removed from the extended field value.
        if( stripBypassBit )
           fieldPlaneValue &= 0xFFEF;
/*
*		If there is MGF character already present in any position
*		On the screen, then first force the draw of same through
*		the field plane and the Replace the value in the Field 
*		Plane for all subsequent  pos's.
*/
	if ((DBCSsession || bFullUnicodeDSEnabled) && DBCSPlane[pos] != 0)	/* is MGF at pos? */
	{
	    UpdatePlane[0] = 1;
	    UpdatePlane[Size-1] = 1;
	    trackDBCSUpdatePos(0, Size-1);
	}
/*
*		Now store the color attribute in the Row Color Plane at
*		the Cursor occupied position.
*/
    if (homeSlot == false)
	{
	    HostPlane[pos] = (char)attribute;
	    TextPlane[pos] = ' ';
	    boolean nextpos = false;
	    if(fft != null && fft.getField(pos+1) != null)
		    nextpos=true;

	    // When a field already starts after this position, its low four field plane bits are kept,
	    // and bit 0x20 is cleared when an existing non-zero value lacked it.
	    if (nextpos)
	    {
		if((FieldPlane[pos] & 0x20) != 0x20 && FieldPlane[pos] != 0x00)
		     fieldAttribute &= 0xFFDF;
		FieldPlane[pos] = (char)(FieldPlane[pos] & 0x000F);
		FieldPlane[pos] |= fieldAttribute;
	    }
	    else
		FieldPlane[pos] = fieldAttribute;

        }
        else
        {
           row1col0ext  = (char) fieldPlaneValue;
           row1col0color = (char) colorPlaneValue;
           row1col0attrcolor = (char) colorAttributePlaneValue;
	    }
        ExfieldPlane[pos] = (char)fieldPlaneValue;
	ColorPlane[pos] = (char)colorPlaneValue;
    ColorAttributesPlane[pos] = (char)colorAttributePlaneValue;
	UpdatePlane[pos] = (char)1;

	// Once a position is an attribute (bit 0x20), it holds no DBCS data.
	if ((DBCSsession || bFullUnicodeDSEnabled) && (FieldPlane[pos] & 0x20) == 0x20)
	    DBCSPlane[pos] = 0;

	// Marks that the new attribute still has to be propagated to the cells that follow.
	propagateAttributePending = true;

    if (DebugFlag.DEBUG && traceLevel >= 3)
    {
       logRASObj.traceMessage("setAttributeToPlanes exit  ************************ ");
       logRASObj.traceMessage("current SBA     -> "+pos);
       logRASObj.traceMessage("fieldAttribute  -> "+Integer.toHexString(fieldAttribute));
       logRASObj.traceMessage("fieldPlaneValue -> "+Integer.toHexString(fieldPlaneValue));
       logRASObj.traceMessage("colorPlaneValue -> "+Integer.toHexString(colorPlaneValue));
       logRASObj.traceExit(className,"setAttributeToPlanes", "");
    }

	return;
    }

    /*
     * Propagate attribute is called when applications that do not understand
     * attributes try to write data into the presentation space.
     */
    public void propagateAttribute()
    {
        int startPos = 0;
        int end_pos = 0;
        int pos;

        // Each field spans from its attribute position up to, but not including, the next
        // attribute position. The attribute itself is the source for the copies.
        while ((startPos = this.getFieldIndex(startPos)) != -1)
        {
            pos = startPos;
            end_pos = this.getFieldIndex(pos + 1);

            if (end_pos == -1)
                end_pos = this.Size;

            if (DebugFlag.DEBUG && traceLevel >= 3)
            {
                logRASObj.traceMessage(
                    className
                        + '.'
                        + "progagateAttributeOnPlanes  "
                        + "--- Field:  Start is "
                        + startPos
                        + ", End is "
                        + (end_pos - 1));
            }

            if (startPos < end_pos - 1)
            {
                for (int i = startPos + 1; i <= end_pos - 1; i++)
                {
                    char saveExField = ExfieldPlane[i];
                    char saveColor = ColorPlane[i];
                    char saveColorAttr = ColorAttributesPlane[i];
                    ExfieldPlane[i] = ExfieldPlane[startPos];
                    ColorPlane[i] = ColorPlane[startPos];
                    ColorAttributesPlane[i] = ColorAttributesPlane[startPos];

                    // UpdatePlane bit 0x200 is set by addChar only for host chars above 0xFF. Such
                    // positions keep their own bypass and blink bits even after the field start's
                    // attributes are copied over them.
                    if (((saveExField & 1) == 1) // Bypass exfield
                    && ((UpdatePlane[i] & 0x200) == 0x200))
                    {
                        ExfieldPlane[i] = (char) (ExfieldPlane[i] | 1);
                    }

                    if (((saveExField & 0x20) == 0x20) // blink
                    && ((UpdatePlane[i] & 0x200) == 0x200))
                    {
                        ExfieldPlane[i] = (char) (ExfieldPlane[i] | 0x20);
                    }

                    // A position is only marked for repaint when one of the three copied
                    // attributes actually changed.
                    if ((saveExField != ExfieldPlane[i])
                        || (saveColor != ColorPlane[i])
                        || (saveColorAttr != ColorAttributesPlane[i]))
                        UpdatePlane[i] = (char) (UpdatePlane[i] | 1);

                    // GridPlane might be null, so check for it!
                    if ((!this.DBCSsession
                        || (this.DBCSsession && end_pos <= this.GridPlane.length))
                        && this.GridPlane != null
                        && this.GridPlane[i] != (char) 0)
                    {
                        UpdatePlane[i] = (char) (UpdatePlane[i] | 1);
                    }
                } // for-loop
            }

            // The next search starts at the attribute that ended this field. When no further field
            // exists, end_pos is Size and getFieldIndex returns -1, which ends the loop.
            startPos = end_pos;

            if (com.ibm.eNetwork.HOD.common.BaseEnvironment.isAcsPackage() && (fft != null))
            {
                Field5250 tmpField = fft.getField(startPos);
                if (tmpField != null
                    && tmpField.isENPTUIScrollBarAttached()
                    && tmpField.isENPTUIScrollBarVertical())
                {
                    // For a field with a vertical scroll bar attached, the colour attribute moves
                    // one position right. Two positions are then skipped so the search resumes
                    // after the moved attribute.
                    ColorAttributesPlane[startPos + 1] =
                        ColorAttributesPlane[startPos];
                    ColorAttributesPlane[startPos] = 0;
                    startPos += 2;
                }
            }
        } // while-loop

        // Cleared only after every field has been walked.
        propagateAttributePending = false;        
    }

    /*---------------------------------------------------
     * writeStringByUnicode
     *
     *--------------------------------------------------*/
    public int writeStringByUnicode(char[] character, int len)
    {
        int length = 0;

        length = addUnicodeChar(currSBA, character, len);

        return length;
    }

    /*---------------------------------------------------
     * addUnicodeChar()
     *
     *--------------------------------------------------*/
    public int addUnicodeChar(int currentSBA, char[] character, int len)
    {
        int pos = currentSBA;
        int return_code = 0;
        boolean bUnicodeField = false;

        // Return if beyond Presentation Space
        if (pos < 0 || pos >= this.Size)
        {
            return_code = 1;
            return return_code;
        }

        bUnicodeField = isUnicodeField(pos);

        // Cycle through the unicode data write characters
        // to the presentation space planes.
        for (int i = 0; (i < len) && (pos < this.Size)
            && (!Environment.createEnvironment().isUseCSSIDMinValue() || !bUnicodeField || i <= 1
                || (this.FieldPlane[pos] != (char) 0xC0 && this.FieldPlane[pos] != (char) 0xE0))
            ;i++)
        {
			short bytes[] = new short[2];
        
			// Surrogate halves are not converted on their own. They take the 0x6F path below and
			// end up as two 0x40 bytes, while the raw char is still stored in TextPlane.
			if (character[i] >= 0xD800 && character[i] <= 0xDFFF)
			{
				bytes[0] = 0x6F;
			}
			else if (character[i] == 0x0E)
			{
				bytes[0] = 0x0E;
				bytes[1] = 0;
			}
			else
			{
				//---------------------------------------------------
				// Convert from Unicode to host code page
				//---------------------------------------------------
				byte[] host_bytes = new byte[2];
				byte leftByte;
				byte rightByte;
				
				host_bytes = codepage.uni2db((short)character[i]);
			
				leftByte = host_bytes[0];
				rightByte = host_bytes[1];

				bytes[0] = (short) ((short) leftByte & 0xFF);
				bytes[1] = (short) ((short) rightByte & 0xFF);
			}
			
			/*
			 * A Unicode char that got mapped into 0x6F would map into '?' on the
			 * host, however, we want to see the original character in the PS even
			 * though it is not mappable into the host codepage.
			 */
			if (bytes[0] == 0x6F)
			{
				bytes[0] = 0x40;
				bytes[1] = 0x40;
			}
			
			// use local method to check for dbcs data.
			if (!CodePage.IsDBCSChar(
				character[i],
				this.fm,
				this.codePageString,
				true,
				this.bUseAccentedCharacters))
			{
				//---------------------------------------------------
				// SINGLE BYTE Character
				//---------------------------------------------------
				this.HostPlane[pos] = (char) bytes[0];
	
				// Store raw character into Text Plane
				this.TextPlane[pos] = character[i];
	
				this.FieldPlane[pos] = (char) 0;
				this.UnicodePlane[pos] = 0x90;
				this.UpdatePlane[pos] = 0x01;
				pos++;
			}
			else if (this.DBCSsession || bFullUnicodeDSEnabled)
			{
				//---------------------------------------------------
				// DOUBLE BYTE Character
				//---------------------------------------------------
				if (pos + 1 >= this.Size)
				{
					break;
				}
				this.HostPlane[pos] = (char) bytes[0];
				this.TextPlane[pos] = character[i];
				this.FieldPlane[pos] = (char) 0;
				// The lead half is marked 0xC0 and UnicodePlane 0x91, and the trail half 0x80 and
				// 0x92. Code scanning DBCSPlane relies on this pairing.
				this.DBCSPlane[pos] = (char) 0xC0;
	
				this.UnicodePlane[pos] = 0x91;
				this.UpdatePlane[pos] = 0x01;
	
				pos++;
				this.HostPlane[pos] = (char) bytes[1];
				this.TextPlane[pos] = character[i];
				this.FieldPlane[pos] = (char) 0;
				this.DBCSPlane[pos] = (char) 0x80;
	
				this.UnicodePlane[pos] = 0x92;
				this.UpdatePlane[pos] = 0x01;
				pos++;
			}
			else
			{
				//---------------------------------------------------
				// Host code page is NOT DBCS but
				// Character returned by server is ?
				// => Set to 0
				//---------------------------------------------------
				this.HostPlane[pos] = (char) 0x0;
				this.TextPlane[pos] = (char) 0x0;
				this.FieldPlane[pos] = (char) 0;
				this.UnicodePlane[pos] = 0x90;
				this.UpdatePlane[pos] = 0x01;
				pos++;
			}
        } // end for-loop

		int newpos = pos;
        int tempPos;
        boolean bDBCSPieceFound =  false;
       
        //
        // track down where the update started and ended.
        // check the dbcs plane and the field plane.
        //
        for (tempPos = currentSBA; tempPos < newpos; tempPos++)
        {
            if (this.DBCSsession)
            {
                if (this.DBCSPlane[tempPos] != 0)
                {
                    bDBCSPieceFound = true;
                }
                
                if (this.FieldPlane[tempPos] != 0)
                {
                    bDBCSPieceFound = true;
                }
            }
        }

		// Any DBCS mark or field attribute in the written range makes the whole screen a DBCS
		// update range. The first and last positions are forced dirty.
		if (this.DBCSsession && bDBCSPieceFound)
		{
			trackDBCSUpdatePos(0, this.Size - 1);
			this.UpdatePlane[0] = 0x01;
			this.UpdatePlane[this.Size - 1] = 0x01;
		}

        //
        // Position 0 without a field attribute gets the
        // default row 1 column 0 attributes.
        //
        if (currentSBA == 0 && this.FieldPlane[currentSBA] == 0)
        {
            this.ColorPlane[currentSBA] = row1col0color;
            this.ColorAttributesPlane[currentSBA] = row1col0attrcolor;
            this.ExfieldPlane[currentSBA] = row1col0ext;
        }

        // Wraps at the end of the screen. For example, on 24x80 a write ending at 1920 leaves
        // currSBA at 0.
        currSBA = newpos % (Rows * Columns);

        return return_code;
    }

    /*---------------------------------------------------
     * writeString
     *
     *--------------------------------------------------*/
    public int writeString(short[] hostchar, int len)
    {

        if (DebugFlag.DEBUG && traceLevel >= 2)
            logRASObj.traceEntry(
                className,
                "writeString",
                hostchar + ", " + len);

        int return_code = 0;
        StringBuffer sb = new StringBuffer();

        if (DebugFlag.DEBUG && traceLevel >= 3)
        {
            logRASObj.traceMessage(
                className
                    + ".writeString(): "
                    + "Write character string for len = "
                    + len
                    + " at "
                    + currSBA);

            int index = 0;

            while (index < len)
            {
                sb.append('<');
                for (int i = 0; index < len && i < 80; i++, index++)
                {
                    // Only 0x20..0x7C are printed as chars in the trace, and anything else shows
                    // as '.'. Lines are cut at 80 chars.
                    if ((hostchar[index] >= (short) 0x20)
                        && (hostchar[index] <= (short) 0x7C))
                        sb.append(String.valueOf((char) hostchar[index]));
                    else
                        sb.append(String.valueOf('.'));
                }
                sb.append('>');

                logRASObj.traceMessage("-->PS5250: " + sb.toString());

                sb.setLength(0);
            }
        } // DEBUG

        return_code = addChar(currSBA, hostchar, len);

        // Advances by the requested len even when addChar clipped it at the end of the screen,
        // then wraps modulo Rows*Columns.
        currSBA = (currSBA + len) % (Rows * Columns);

        if (DebugFlag.DEBUG && traceLevel >= 2)
            logRASObj.traceExit(
                className,
                "writeString",
                String.valueOf(return_code));

        return return_code;
    }

    /*---------------------------------------------------
     * inputChar
     *
     *--------------------------------------------------*/
    protected int inputChar(Field5250 fe, char character)
    {
        return inputChar(fe, character, false);
    }

    /*---------------------------------------------------
     * endOfRecord
     *
     *--------------------------------------------------*/
    @Override
    public void endOfRecord()
    {
		if (DebugFlag.DEBUG && traceLevel >= 2)
            logRASObj.traceEntry(className, "endOfRecord", "");

        // Translation and HTML DDS processing must run before the base class finishes the record.
        processTranslate();
        
	    processHTMLDDS();    

	    // ENPTUI text in DBCS sessions is only processed under HOD when an extension is present.
	    if (com.ibm.eNetwork.HOD.common.Environment.isHOD() && 
			    ex5250 != null &&
			    DBCSsession)
	    {
	    	ex5250.processENPTUITextForDBCSSession();
	    }

        super.endOfRecord();

        if (DebugFlag.DEBUG && traceLevel >= 2)
            logRASObj.traceExit(className, "endOfRecord", "");        
    }

    boolean processRoll(short upDownFlag, short start, short end)
    {
        // 1 is true if scrolled up
        // 0 is true if scrolled down
        short countUpDown = (short) (upDownFlag & 0x80);

        // if it is not from 0 to 32, then no roll
        short noLineRoll = (short) (upDownFlag & 0x1F);

        // number of positions in one row
        int maxPos = Columns;

        // variables reusable
        int reserve = 0;

        boolean ret = true;

        if (end >= 256)
        {
            ret = false;
        }
        else if (start == 0 ||
        // the top row is less than the minimum
            end > Rows ||
            // the bottom row is more than the maximum
            end <= start ||
            // the bottom row is less than or equal to the top row
            noLineRoll > end - start) // invalid noLinePlaceRoll value
        {
            ret = false;
        }
        else
        {
            if (noLineRoll <= 0)
            {
                // not doing any roll, exit
                return ret;
            }

            // where to the begin in the planes for the SCROLL
            short copyBegin = (short) ((start - 1) * maxPos);
            // last of the range to copy in the planes if we were scrolling
            // down
            short copyEnd = (short) ((start + noLineRoll - 1) * maxPos);

            // Bit 0x80 of the flag selects scrolling up. The low five bits give the line count, so
            // 0x83 scrolls up three lines.
            if (countUpDown == 0x80)
            {
                // for scrolling up:
                int i = 0;
                int j = 0;
                // Example with Columns 80, start 2, end 5 and one line: copyBegin is 80, copyEnd
                // is 160 and reserve is (5-2+1-1)*80 = 240. Indexes 80..319 are copied to
                // 160..399.
                reserve = (short) ((end - start + 1 - noLineRoll) * maxPos);

                // Scrolling up copies from the last index backwards. Source and target overlap, so
                // a forward copy would overwrite rows before they were read.
                i = copyEnd + reserve - 1;
                j = copyBegin + reserve - 1;

                while (i >= copyEnd)
                {
                    this.HostPlane[i] = this.HostPlane[j];
                    this.TextPlane[i] = this.TextPlane[j];
                    this.ColorPlane[i] = this.ColorPlane[j];
                    this.ColorAttributesPlane[i] =
                        this.ColorAttributesPlane[j];
                    this.FieldPlane[i] = this.FieldPlane[j];
                    this.ExfieldPlane[i] = this.ExfieldPlane[j];
                    this.UpdatePlane[i] = 0x01;

                    if (DBCSsession)
                    {
                        this.DBCSPlane[i] = this.DBCSPlane[j];
                        this.NLSPlane[i] = this.NLSPlane[j];
                    }

                    i--;
                    j--;
                }
            }
            else
            {
                // for scrolling down:
                short reserve_len =
                    (short) ((end - start + 1 - noLineRoll) * maxPos);

                // Scrolling down the target lies below the source, so a forward copy reads each
                // index before it is overwritten.
                int i = copyBegin;
                int j = copyEnd;
                while (i < copyBegin + reserve_len)
                {
                    this.HostPlane[i] = this.HostPlane[j];
                    this.TextPlane[i] = this.TextPlane[j];
                    this.ColorPlane[i] = this.ColorPlane[j];
                    this.ColorAttributesPlane[i] =
                        this.ColorAttributesPlane[j];
                    this.FieldPlane[i] = this.FieldPlane[j];
                    this.ExfieldPlane[i] = this.ExfieldPlane[j];
                    this.UpdatePlane[i] = 0x01;

                    if (DBCSsession)
                    {
                        this.DBCSPlane[i] = this.DBCSPlane[j];
                        this.NLSPlane[i] = this.NLSPlane[j];
                    }

                    i++;
                    j++;
                }
            }
        }
        return ret;
    }

    int eraseToAddress(int eraseToAddressSBA, short mode)
    {
        int i;

        int return_code = 0;

        // if EraseToAddress mode pointer is less than current pointer
        // then Host position error
        if (eraseToAddressSBA < currSBA || eraseToAddressSBA >= this.Size)
        {
            return_code = 1;
            return return_code;
        }

        switch (mode)
        {
            case 0 : // erase mode for attribute (regular mode)
            case 0xFF : // erase mode for attribute (regular mode)
                for (i = currSBA; i <= eraseToAddressSBA; i++)
                {
                    this.HostPlane[i] = 0x00;
                    // clear all the planes, otherwise junk characters may
                    // be displayed
                    this.TextPlane[i] = 0x00;
                    this.FieldPlane[i] = 0x00;
                    this.ExfieldPlane[i] = 0x00;
                    this.ColorPlane[i] = 0x00;
                    this.ColorAttributesPlane[i] = 0x00;
                    this.UpdatePlane[i] = 0x01;
                }

                // mode 0xFF also clears the NLS plane in a dbcs session
                if (mode == 0 || !DBCSsession)
                    break;

            case 0x05 : // DBCS only
            // if not dbcs session, go into default case below
            if (DBCSsession)
                {
                    // It will erase to address for the NLS Plane only
                    for (i = currSBA; i <= eraseToAddressSBA; i++)
                    {
                        this.NLSPlane[i] = 0x00;
                        this.UpdatePlane[i] = 0x01;
                    }

                    break;
                }
            // Mode 0x05 outside a DBCS session falls into this case and returns 2. On any nonzero
            // return, currSBA is not moved.
            default :
                // Undefined mode for EraseToAddress command.
                return_code = 2;
                break;

        }

        if (return_code == 0)
        {
            // point to new cursor position
            currSBA = eraseToAddressSBA + 1;
        }

        return return_code;

    }

    /**
     * Turn off all the MDTs. Save the master MDT status;
     * Resets MDT bits in the field plane.
     */
    void resetMDTFields(boolean isResetFull)
    {
        int pos = 0;

        if (!this.fft.isEmpty())
        {
            // We will need to update the master MDT bit.
            this.masterMDT = false;

            for (int i = 0; i < this.fft.size(); i++)
            {
                Field5250 fe = (Field5250) (this.fft.elementAt(i));

                // when the flag is set, bypass fields keep their MDT
                if (!isResetFull
                    || (isResetFull && !fe.isByPassField()))
                {
                    pos = fe.getStartPos();

                    // The MDT bit is kept at the attribute byte in front
                    // of the field, which is at pos - 1 unless the field
                    // starts at position 0.
                    if (pos != 0)
                    {
                        pos = pos - 1;
                    }

                    if ((this.FieldPlane[pos] & 0x01) == 0x01)
                    {
                        this.FieldPlane[pos] = (char) (FieldPlane[pos]
                            & (~0x01));
                        fe.resetMDT();
                    }
                } 
                
                if (fe.isMDTField())
                {
                    this.masterMDT = true;
                } // isMDT
            } // for each field.
        } // fft is not empty.
    }

    /*
     * Clear every non_bypass field that is MDT. Update the planes.
     */
    void clearNonbypassFields(boolean mdtFlag)
    {
        Field5250 fe = null;
        int i = 0;

        if (!this.fft.isEmpty())
        {
            for (i = 0; i < this.fft.size(); i++)
            {
                fe = (Field5250) (this.fft.elementAt(i));
                // Don't try to erase selection fields or 
                // continued field subfields
                if ((!mdtFlag || (mdtFlag && fe.isMDTField())) && 
                   (!fe.isContField() || (fe == fe.get1stContField())) && 
                   (!fe.isENPTUISelectionField()) && 
                   (!fe.isENPTUIScrollBarField())) 
                {
                    this.eraseField(fe);
                }
            }
        }
    }
    

    /*
     * Erase a given field on planes, set the MDT bit and NOT Reset FFT
     * For continued fields, also erase all the subfield data.
     */
    public boolean eraseField(Field5250 fieldEntry)
    {
    	return eraseField_Work(fieldEntry,true);
    }
    
    public boolean eraseFieldNoMdt(Field5250 fieldEntry)
    {
    	return eraseField_Work(fieldEntry,false);
    }

    /*
     * Erase a given field on planes, optionally set the MDT bit, and NOT Reset FFT
     * For continued fields, also erase all the subfield data.
     */
    private boolean eraseField_Work(Field5250 fieldEntry, boolean setMdt)
    {
        int startPos = fieldEntry.getStartPos();
        int endPos = fieldEntry.getEndPos();
        
        int end = 0;
        int fix = 0;
        boolean doDBCS = true;
        
        // bypass fields are not erased
        if (fieldEntry.isByPassField())
        	return false;

        // For DBCS-only fields, and either fields with DBCS on, fix=1 leaves the first and last
        // position untouched and DBCSPlane is kept. Pure DBCS fields keep DBCSPlane but are erased
        // end to end.
        if (fieldEntry.isDBCSOnlyField())
        {
            doDBCS = false;
            fix = 1;
        }
        else if (fieldEntry.isDBCSEitherField())
        {
            if (fieldEntry.isEitherFieldDBCSOn())
            {
                doDBCS = false;
                fix = 1;
            }
        }
        else if (fieldEntry.isDBCSPureField())
        {
            doDBCS = false;
        }
        
        startPos = startPos + fix;
        // endPos is inclusive, so end is one past the last position to erase.
        end = endPos + 1;
        
        for (int i = startPos; i < end - fix; i++)
        {
            this.TextPlane[i] = 0x00; 
            this.HostPlane[i] = 0x00; 
            this.FieldPlane[i] = 0x00;
            this.UpdatePlane[i] = 0x01;
            if (doDBCS && (DBCSsession || bFullUnicodeDSEnabled))
            {
                this.DBCSPlane[i] = 0x00;
            }
        }
        
        // do it for the continued field parts, if necessary.
        if (fieldEntry.isContField())
        {
            Field5250 tf = fieldEntry;
            while (tf != null)
            {
                // The loop starts from the given field and moves to the next segment first, so the
                // first segment is not erased twice. A null segment ends the loop through the
                // while test.
                tf = this.fft.getNextContFieldSegment(tf);
                if (tf == null)
                    continue;
                int tfStartPos = tf.getStartPos();
                int tfEndPos = tf.getEndPos();
                for (int i = tfStartPos + fix; i <= tfEndPos - fix; i++)
                {
                    this.TextPlane[i] = 0x00;
	                this.HostPlane[i] = 0x00;
                    this.UpdatePlane[i] = 0x01;
                    if (doDBCS && DBCSsession)
                    {
                        this.DBCSPlane[i] = 0x00;
                    }
                }
            }
        }
        
        if (setMdt)
        {
	        // set the MDT bit for the field
	    	this.setMDT(fieldEntry);
        }
        
        return true;
    }

    /**
     * Check for an empty mandatory field. If one is found, the cursor is
     * moved to it and false is returned.
     */
    protected boolean performMandatoryEnterFieldCheck()
    {
        int checkMandatoryFieldCheck;

        // Check if there is any empty mandatory field at all.
        // If there is any, the cursor will stay at that field.
        if ((checkMandatoryFieldCheck = this.fft.checkMandatoryFieldCheck()) != 0)
        {
            this.cursorSBA = checkMandatoryFieldCheck;
            this.keyProcessed = true;
            return false;
        }
        else
        {
            return true;
        }
    }

    // Masterful Accessors
    void setMasterMDT(boolean b)
    {
        masterMDT = b;
    }

    boolean getMasterMDT()
    {
        return masterMDT;
    }

    public int getCurrentSBA()
    {
        return currSBA;
    }

    public void setCurrentSBA(int csba)
    {
        setPosition(csba);
    }

    /**
     * Return the field plane index which has a non-zero value from the given
     * position.
     */
    private int getFieldIndex(int s)
    {
        int return_code = -1;

        if ((s < 0) || (s >= this.Size))
        {
            return return_code;
        }

        // The first position in the presentation space counts as a
        // field start when it holds no field attribute.

        if (s == 0 && this.FieldPlane[0] == (char) 0)
        {
            return_code = 0;
            return return_code;
        }
        else
        {
            for (int i = s; i < this.Size; i++)
            {

                // Only positions holding a field attribute whose host byte lies in the attribute
                // range 0x20..0x3F count as field starts.
                if (this.FieldPlane[i] != (char) 0 && // field attribute
                    this.HostPlane[i] >= (short) 0x20 // attribute byte range
                    && this.HostPlane[i] <= (short) 0x3f)

                {
                    return_code = i;
                    break;
                }
            }
        }

        return return_code;
    }
 // getFieldIndex()

    /*---------------------------------------------------
     * addChar
     *
     * length is length of hostchar[]
     * @returns: (int 1) position causes an overflow in the Presentation Space
     *           (int 0) operation successfully
     *--------------------------------------------------*/
    public int addChar(int currentSBA, short[] hostchar, int len)
    {
        return addChar(currentSBA, hostchar, len, true);
    }

    public int addChar(
        int currentSBA,
        short[] hostchar,
        int len,
        boolean checkPushButtons)
    {
        // ENPTUI push-button grid lines under the written range are cleared before the data is
        // placed.
        if (bENPTUI && checkPushButtons)
        {
            clearPushButtonGridLines(currentSBA, len, 1) ;
        }

        boolean bdbcs = false;
        if (DebugFlag.DEBUG && traceLevel >= 2)
            logRASObj.traceEntry(
                className,
                "addChar",
                currentSBA + ", " + hostchar + ", " + len);

        int return_code = 0;
        
        // Return if beyond Presentation Space
        if (currentSBA < 0 || currentSBA >= this.Size)
        {
            return_code = 1;
            return return_code;
        }

        // Keep the data inside the Presentation Space
        if (len > this.Size - currentSBA)
        {
            len = this.Size - currentSBA;
        }

        if (this.DBCSsession || bFullUnicodeDSEnabled)
        {
            trackDBCSUpdatePos(currentSBA, len);
        }

        // Cycle through the host data
        for (int i = 0; i < len; i++)
        {
            if (this.DBCSsession)
            {
                // 0x0E/0x0F (so/si) dbcs toggle
                if (hostchar[i] == 0x0e || hostchar[i] == 0x0f)
                {
                    bdbcs = true;
                    Field5250 tmpField;
                    // getting position for later scans. 
                    tmpField = fft.getField(currentSBA + i) ;
                    // if we directly have a field 
                    if (tmpField != null &&
                        // that is at the current position  
                        tmpField.getStartPos() == currentSBA + i  &&
                        // and is a either DBCS field
                        tmpField.isDBCSEitherField()) 
                    {
                        tmpField.setEitherFieldDBCSOn(true);
                    }
                }

                if (this.DBCSPlane[currentSBA + i] != 0)
                {
                    // found SO/SI or DBCS character somewhere inside
                    // the string; set bdbcs switch on
                    bdbcs = true;
                }

                if (this.FieldPlane[currentSBA + i] != 0)
                {
                    // found field plane; Terminal spec says if you have
                    // field plane between dbcs, use computer's default host
                    // code page
                    bdbcs = true;
                }

                //----------------------------------------------------
                // AddChar changes the semantic of the NLS plane
                // to mark double byte characters.
                //----------------------------------------------------
                Field5250 nlsField = fft.getField(currentSBA);
                // NLS mark 0x81 is cleared unless an extended NLS segment is active or the field
                // at currentSBA is pure DBCS.
                if ((this.NLSPlane[currentSBA + i] == 0x81)
                    && !this.isInExtNLSSegment
                    && (nlsField == null || !nlsField.isDBCSPureField()))
                {
                    // this is single byte; reset it
                    this.NLSPlane[currentSBA + i] = 0x00;
                }
            }

            // Host bytes 0x20..0x3F are attributes. They set the planes and are replaced by 0x20
            // in the caller's array, so the text pass below and the caller see a space.
            if ((hostchar[i] >= 0x20) && (hostchar[i] <= 0x3F))
            //---------------------------------------------------
            // attribute byte
            //---------------------------------------------------
            {
                // Attributes at ENPTUI border positions are kept.
                if (bENPTUI &&
	                FieldPlane[currentSBA+i] != 0 &&
	                isPositionAtBorderAttributes(currentSBA+i))
	            {
	                hostchar[i] = 0x20;
	            	continue ;
	            }
                
                setAttributeToPlanes(hostchar[i], currentSBA + i);

                int newPos = currentSBA + i;

                // Copy the field format word bits of the field at this
                // position into the field plane, and set the MDT and
                // bypass bits.
                if (
                    newPos != -1
                        && !bENPTUI  
						&& fft != null
                        ) 
                {
                    Field5250 tempFieldEntry = this.fft.getField(newPos);
                    if (tempFieldEntry != null)
                    {
                        // Bits 8..10 of the FFW are shifted into bits 1..3 of the field plane. For
                        // example, FFW 0x0700 gives 0xE.
                        short fieldOutlll =
                            (short) ((tempFieldEntry.getFFW() >> 7)
                                & 0xE);

                        this.FieldPlane[newPos] |= fieldOutlll;

                        // reset the bypass bit
                        this.FieldPlane[newPos] &= 0xdf;

                        if (tempFieldEntry.isMDTField())
                        {
                            // Update MDT byte flag
                            if (tempFieldEntry.isFieldExitRequired())
                                tempFieldEntry.setFieldExitReqFlag(true);
                                
                            this.setMasterMDT(true);
                            this.FieldPlane[newPos] |= 0x01;
                        }

                        if (tempFieldEntry.isByPassField())
                        {
                            this.FieldPlane[newPos] |= 0x20;
                        }
                    }
                } // sanity checks.

                hostchar[i] = 0x20;
            }
            else
            {
                // want to put the bytes from host into the HostPlane
                this.HostPlane[currentSBA + i] =
                    (char) (hostchar[i]);

                // if the HostPlane was 0x7, reset it to 0x20 space
                if (this.HostPlane[0] == 0x07)
                    this.HostPlane[0] = 0x20;

                // reset all the attribute bytes
                this.FieldPlane[currentSBA + i] = 0;

                // Whether a position is Unicode (0x93) depends on the field at currentSBA, not on
                // the field at each written position.
                Field5250 fieldEntry = this.fft.getField(currentSBA);
                if (bFullUnicodeDSEnabled
                    && fieldEntry != null
                    && fieldEntry.isUnicodeField())
                {
                    this.UnicodePlane[currentSBA + i] = 0x93;
                }
                else
                {
                    this.UnicodePlane[currentSBA + i] = 0;
                }
                
                /*------------------------------------------------
                 Set the extended field plane bit for this position
                 if the host char >= 0x100
                 ------------------------------------------------*/
                if ((hostchar[i] & ~0xFF) == 0)
                {
                    this.ExfieldPlane[currentSBA + i] = 0x00;

                    this.UpdatePlane[currentSBA + i] = 0x01;
                }
                else
                {
                    this.ExfieldPlane[currentSBA + i] = 0x01;
                    // 0x0201 marks a char above 0xFF. propagateAttribute checks bit 0x200 to keep
                    // this position's own bypass and blink bits.
                    this.UpdatePlane[currentSBA + i] = 0x0201;
                }
            } // END else ... not an attribute byte
        }

        if (this.DBCSsession)
        {
            if (bdbcs)
            {
                trackDBCSUpdatePos(0, Size - 1);
                // We change the entire first and last to be dirty to break boxes.
                this.UpdatePlane[0] = 0x01;
                this.UpdatePlane[this.Size - 1] = 0x01;
            }
            
            // Outside HOD, DBCS text is translated right after each write. Otherwise it is
            // translated at end of record.
            if (!Environment.isHOD())
                processTranslate();
        }
        else // not DBCSsession
        {
            for (int i = 0; i < len; i++)
            {
            	// Host chars 28 and 30 are shown as '*' and ';' instead of being converted through
            	// the code page.
            	if (hostchar[i] == 28)
            	{
            		TextPlane[currentSBA+i] = '*';	
            	} else if (hostchar[i] == 30)
            	{
            		TextPlane[currentSBA+i] = ';';
            	} else 
            	{
            		// only the low 8 bits of the host char are used
            		TextPlane[currentSBA+i] = (char)codepage.sb2uni((short) (hostchar[i]&0xff));
            	}
            }
        }

        // An example of setting the field attribute plane without an SFA
        if (currentSBA == 0 && this.FieldPlane[currentSBA] == 0)
        {
            this.ColorPlane[currentSBA] = row1col0color;
            this.ColorAttributesPlane[currentSBA] = row1col0attrcolor;
            this.ExfieldPlane[currentSBA] = row1col0ext;
        }

        if (DebugFlag.DEBUG && traceLevel >= 2)
            logRASObj.traceExit(
                className,
                "addChar",
                String.valueOf(return_code));

        return return_code;
    }

    protected int inputChar(Field5250 field, char newChar, boolean checkOnly)
    {
        int bColumn = field.getStartPos();
        int eColumn = field.getEndPos();

        int cursorAdv = 0;
        int shiftAdv = 0;
	int rc = 0;

	int unpadChar = 0;
        int contFieldEndPos = 0;

        if (DebugFlag.DEBUG && traceLevel >= 2)
            logRASObj.traceEntry(className, "InputChar", "newChar="+newChar);

        boolean isDBC = (DBCSsession || bFullUnicodeDSEnabled)  && CodePage.IsDBCSChar(newChar, fm, codepage.getCodePage(), isUnicodeField(), bUseAccentedCharacters);


        // For DBCS field or if we are in either DBCS or Unicode DBCS mode, validate character

        if (DBCSsession || bFullUnicodeDSEnabled) {

            // Check validity of DBCS field, which can be the same char set (i.e. 949) as the session char set or Unicode
            // Return if an exception needs to be reported or thrown

            rc = checkDBCSField(field, bColumn, eColumn, isDBC);
            if (rc != 0) return rc;

            // Check if the current character is valid in the host code page we're using
            // If it is not, return with an error

            if (codepage.isValidChar(newChar) == false) {
                setErrorCode(Err_5250_27);
                return (0);
            }

            // Get the upper case equivalent, if it exists

            newChar = codepage.toUpper(newChar);
        }

        // Check for SBCS specific modifications/requirements to input character

        rc = checkSBCSField(field, newChar, checkOnly);
        if (rc != 0) {
	   if (checkOnly && ((rc & 0x3d) != 0))
		return 1;
	   else
		return rc;
	}

        // Greek small mu is entered as the micro sign when the code page has one
        if (newChar == '\u03bc' && codepage.hasMicroSymbol())
              newChar = '\u00b5';

        // If the field is a monocase field, uppercase the input

        if (field.isMonocaseField() && !isDBC && newChar != '\u00b5')
            newChar = Character.toUpperCase(newChar);

        // If we are in SBCS mode, take the character from the Unicode char and display it

        if (!DBCSsession && !bFullUnicodeDSEnabled ) {
            putSBChar(cursorSBA, newChar);
            cursorAdv = 1;
        } else {

            // We are in either DBCS or Unicode DBCS mode.  This character may be usable in the current host code page. If it is not,
            // either substitute a suitable equivalent, or replace it entirely

            char asciiUnicodeofUnicodeHostCode = processCharacterOfInvalidHostCode(newChar);

            // Save updated bufPlanes information depending on which session type we are using

            if (isDBC) {

                if (field.isContField()) {
                    Field5250 contField = (Field5250)fft.getContFieldChain(field).lastElement();
                    contFieldEndPos  = contField.getEndPos();
		}

                // With field contains only DBCS characters, there is no need to program SO-SI and
                // the DBC will occupy 2 consecutive positions.

                if (field.isDBCSPureField()) {

                    putDBChar(cursorSBA, asciiUnicodeofUnicodeHostCode);
                    cursorAdv = 2;
                }
                // Unicode Representation of DBCS Character Set
                else if ( isUnicodeFieldLengthEnforced(cursorSBA) ) {

                    if ( IsSBCSChar(cursorSBA) ) {

                        // Shift the contents of the UpdatePlane, TextPlane, HostPlane, DBCSPlane, and UnicodePlane right by one
                        // position, and mark the shifted positions as changed

                        for (int i = eColumn + 1; i > cursorSBA; i--) {
                            TextPlane[i] = TextPlane[i-1];
                            HostPlane[i] = HostPlane[i-1];
                            DBCSPlane[i] = DBCSPlane[i-1];
                            UnicodePlane[i] = UnicodePlane[i-1];
                            UpdatePlane[i] = '\u0001';
                        }

                        putDBChar(cursorSBA, asciiUnicodeofUnicodeHostCode);
                        cursorAdv = 2;
                    }

                    else if ( IsDBCS2ndChar(cursorSBA) ) {

                        putDBChar((cursorSBA-1), asciiUnicodeofUnicodeHostCode);
                        cursorAdv = 1;
                    }

                    else {
                        putDBChar(cursorSBA, asciiUnicodeofUnicodeHostCode);
                        cursorAdv = 2;
                    }
                }

                // Unicode DBCS Representation of DBCS
                else if (field.isUnicodeField()) {


                    if (cursorSBA == eColumn)   // Ensure we are not in the last position
                        return (-2147483643);

                    // In this case, replace the old DBCS char with the new one, and update the update plane

                    if (IsSBCSChar(cursorSBA) && IsDBCS1stChar(cursorSBA + 1)) {
                        putDBChar(cursorSBA, asciiUnicodeofUnicodeHostCode);
                        putSBChar((cursorSBA+2), ' ');
                        cursorAdv = 2;

                    }

                    // In this case, put the DBC at the last position (first byte of DBCS)
                    // put a blank at (cursorSBA-1), and make the update plane reflect this change

                    else if (IsDBCS2ndChar(cursorSBA)) {
                        putSBChar((cursorSBA-1), ' ');
                        putDBChar(cursorSBA, asciiUnicodeofUnicodeHostCode);

                        // Make sure we aren't at the end of a DBCS character anymore

                        if ( IsDBCS1stChar(cursorSBA + 1) )
                            putSBChar((cursorSBA+2), ' ');
                    }


                    else {   // In this case, we have good DBCS chars on either side to insert into, we can just replace the
                             // old char with the new one

                        putDBChar(cursorSBA, asciiUnicodeofUnicodeHostCode);
                        cursorAdv = 2;
                    }

                }

                //No Unicode DBCS Representation of DBCS
                else {
                    if (IsSBCSChar(cursorSBA)) {
                        if (IsSBCSChar(cursorSBA+1)) {              // SC SC, insert by moving the two
                                                                    // chars forward and programming SO-SI
                            if (IsSBCSChar(cursorSBA+2)) {          //SC SC SC

                                if (IsSBCSChar(cursorSBA + 3)) {    //SC SC SC SC

                                    // Program the SO-SI in their
                                    // new positions and move the SBC
                                    // chars over 2 positions in
                                    // order to make room for the
                                    // DBCS that was inserted

                                    putSO(cursorSBA);
                                    putDBChar(cursorSBA+1,asciiUnicodeofUnicodeHostCode);
                                    putSI(cursorSBA+3);

                                    cursorAdv = 3;
                                }

                                else if (IsSOChar(cursorSBA + 3)) {    //SC SC SC SO

                                    if (IsSIChar(cursorSBA + 4)) {    //SC SC SC SO SI

                                        // Program the SO-SI in their
                                        // new positions and move the SBC
                                        // chars over 2 positions in
                                        // order to make room for the
                                        // DBCS that was inserted

                                        putSO(cursorSBA);
                                        putDBChar(cursorSBA+1,asciiUnicodeofUnicodeHostCode);
                                        putSI(cursorSBA+3);
                                        putSBChar((cursorSBA+4),' ');   // put a SB char to take the place of the SI that used to be there,

                                        cursorAdv = 3;
                                    }

                                    else if (IsDBC00(field,cursorSBA + 4)) {    //SC SC SC SO DBblank

                                        // Program the SO-SI in
                                        // their new positions,
                                        // place a SB char in the
                                        // position that used to
                                        // contain the DBC, and
                                        // move the SBC chars over
                                        // 2 positions in order to
                                        // make room for the DBCS
                                        // that was inserted

                                        putSO(cursorSBA);
                                        putDBChar(cursorSBA+1,asciiUnicodeofUnicodeHostCode);
                                        putSI(cursorSBA+3);
                                        putSBChar((cursorSBA+4),' ');   // put a SB char to take the place of the double byte blank that used to be there

                                        putSO((cursorSBA+5));
                                        cursorAdv = 3;
                                    }
                                }

                                // must be the last FFT position.

                                else if (eColumn+1 == cursorSBA + 3) {

                                    if (contFieldEndPos <= eColumn)
                                        return (-2147483643);

                                    Field5250 nextSegment = fft.getNextContFieldSegment(field);

                                    cursorSBA = nextSegment.getStartPos();

                                    cursorAdv = inputChar(nextSegment, asciiUnicodeofUnicodeHostCode);
                                }
                            }

                            else if (IsSOChar(cursorSBA + 2)) {    //SC SC SO
                                // Program the SO-SI in their
                                // new positions and move the SBC
                                // chars over 2 positions in
                                // order to make room for the
                                // DBCS that was inserted

                                putSO(cursorSBA);
                                putDBChar(cursorSBA+1,asciiUnicodeofUnicodeHostCode);
                                cursorAdv = 3;
                            }

                            // Move to the next segment of the continued field

                            else if (eColumn+1 == cursorSBA + 2) {

                                if (contFieldEndPos <= eColumn)
                                    return (-2147483643);

                                Field5250 nextSegment = fft.getNextContFieldSegment(field);

                                cursorSBA = nextSegment.getStartPos();

                                cursorAdv = inputChar(nextSegment, asciiUnicodeofUnicodeHostCode);
                            }
                        }
                        else if (IsSOChar(cursorSBA+1)) {    // SC SO

                            if (IsSIChar(cursorSBA + 2)) {    //SC SO SI

                                if (IsSBCSChar(cursorSBA + 3)) {    //SC SO SI SC

                                    // Program the SO-SI in their new positions and move the SBC chars over 2 positions
                                    // in order to make room for the DBCS that was inserted

                                    putSO(cursorSBA);
                                    putDBChar(cursorSBA+1,asciiUnicodeofUnicodeHostCode);
                                    putSI(cursorSBA+3);
                                    cursorAdv = 3;
                                }

                                else if (IsSOChar(cursorSBA + 3)) {    //SC SO SI SO

                                    if (IsSIChar(cursorSBA + 4)) {    //SC SO SI SO SI

                                        // Program the SO-SI in their new positions and move the SBC chars over 2 positions
                                        // in order to make room for the DBCS that was inserted

                                        putSO(cursorSBA);
                                        putDBChar(cursorSBA+1,asciiUnicodeofUnicodeHostCode);
                                        putSI(cursorSBA+3);

                                        putSBChar((cursorSBA+4),' ');    // put a SB char to take the place of the SI that used to be there

                                        cursorAdv = 3;
                                    }

                                    else if (IsDBC00(field,cursorSBA + 4)) {    //SC SO SI SO DBblank

                                        // Program the SO-SI in their new positions, place a SB char in the position that
                                        // used to contain the DBC, and move the SBC chars over 2 positions in order to make room
                                        // for the DBCS that was inserted

                                        putSO(cursorSBA);
                                        putDBChar(cursorSBA+1,asciiUnicodeofUnicodeHostCode);
                                        putSI(cursorSBA+3);
                                        putSBChar((cursorSBA+4),' ');    // put a SB char to take the place of the DBC that used to be there

                                        putSO((cursorSBA+5));
                                        cursorAdv = 3;
                                    }
                                }

                                else if (eColumn+1 == cursorSBA + 3) {

                                    if (contFieldEndPos <= eColumn)
                                        return (-2147483643);

                                    Field5250 nextSegment = fft.getNextContFieldSegment(field);

                                    cursorSBA = nextSegment.getStartPos();

                                    cursorAdv = inputChar(nextSegment, asciiUnicodeofUnicodeHostCode);
                                }
                            }

                            else if (IsDBC00(field,cursorSBA + 2)) {    //SC SO DB

                                if (IsSIChar(cursorSBA + 4)) { //SC SO DB SI
                                    // Program the SO-SI in their new positions, place a SB char to take the place of the first double byte char,
                                    // and move the first SB char over 2 positions in order to make room for the DBC that was inserted

                                    putSO(cursorSBA);
                                    putDBChar(cursorSBA+1,asciiUnicodeofUnicodeHostCode);
                                    putSI(cursorSBA+3);

                                    putSBChar((cursorSBA+4),' ');    // put a SB char to take the place of the SI that used to be there

                                    cursorAdv = 3;
                                }

                                else if (IsDBC00(field,cursorSBA + 4)) {    //SC SO DB DB
                                    // Program the SO-SI in their new positions, place a SB char to take the place of the first double byte char,
                                    // and move the first SB char over 2 positions in order to make room for the DBC that was inserted

                                    putSO(cursorSBA);
                                    putDBChar(cursorSBA+1,asciiUnicodeofUnicodeHostCode);
                                    putSI(cursorSBA+3);

                                    putSBChar((cursorSBA+4),' ');    // put a SB char to take the place of the first double byte char

                                    putSO((cursorSBA+5));
                                    cursorAdv = 3;
                                }
                            }
                        }
                        else if (eColumn+1 == cursorSBA + 1) {

                            if (contFieldEndPos <= eColumn)
                                return (-2147483643);

                            Field5250 nextSegment = fft.getNextContFieldSegment(field);

                            cursorSBA = nextSegment.getStartPos();

                            cursorAdv = inputChar(nextSegment, asciiUnicodeofUnicodeHostCode);
                        }
                    }
                    else if (IsSOChar(cursorSBA)) {    // SO

                        if (IsSIChar(cursorSBA + 1)) {    //SO SI

                            if (IsSBCSChar(cursorSBA + 2)) {    //SO SI SC

                                if (IsSBCSChar(cursorSBA + 3)) {    //SO SI SC SC

                                    // Program the SO-SI in their
                                    // new positions and move the SBC
                                    // chars over 2 positions in
                                    // order to make room for the
                                    // DBCS that was inserted

                                    putSO(cursorSBA);
                                    putDBChar(cursorSBA+1,asciiUnicodeofUnicodeHostCode);
                                    putSI(cursorSBA+3);
                                    cursorAdv = 3;
                                }

                                else if (IsSOChar(cursorSBA + 3)) {    //SO SI SC SO

                                    if (IsSIChar(cursorSBA + 4)) {    //SO SI SC SO SI

                                        // Program the SO-SI in their
                                        // new positions and move the SBC
                                        // chars over 2 positions in
                                        // order to make room for the
                                        // DBCS that was inserted

                                        putSO(cursorSBA);
                                        putDBChar(cursorSBA+1,asciiUnicodeofUnicodeHostCode);
                                        putSI(cursorSBA+3);
                                        putSBChar((cursorSBA+4),' ');   // put a SB char to take the place of the SI that used to be there
                                        cursorAdv = 3;
                                    }

                                    else if (IsDBC00(field,cursorSBA + 4)) {    //SO SI SC SO DBblank

                                        // Program the SO-SI in
                                        // their new positions,
                                        // place a SB char in the
                                        // position that used to
                                        // contain the DBC, and
                                        // move the SBC chars over
                                        // 2 positions in order to
                                        // make room for the DBCS
                                        // that was inserted

                                        putSO(cursorSBA);
                                        putDBChar(cursorSBA+1,asciiUnicodeofUnicodeHostCode);
                                        putSI(cursorSBA+3);
                                        putSBChar((cursorSBA+4),' ');   // put a SB char to take the place of the double byte blank that used to be there
                                        putSO((cursorSBA+5));
                                        cursorAdv = 3;
                                    }
                                }

                                else if (eColumn+1 == cursorSBA + 3) {

                                    if (contFieldEndPos <= eColumn)
                                        return (-2147483643);

                                    Field5250 nextSegment = fft.getNextContFieldSegment(field);

                                    cursorSBA = nextSegment.getStartPos();

                                    cursorAdv = inputChar(nextSegment, asciiUnicodeofUnicodeHostCode);
                                }
                            }

                            else if (IsSOChar(cursorSBA + 2)) {    //SO SI SO
                                // Program the SO-SI in their new positions and move the SBC chars over 2 positions in
                                // order to make room for the DBCS that was inserted

                                putSO(cursorSBA);
                                putDBChar(cursorSBA+1, asciiUnicodeofUnicodeHostCode);
                                cursorAdv = 3;
                            }

                            else if (eColumn+1 == cursorSBA + 2) {

                                if (contFieldEndPos <= eColumn)
                                    return (-2147483643);

                                Field5250 nextSegment = fft.getNextContFieldSegment(field);

                                cursorSBA = nextSegment.getStartPos();

                                cursorAdv = inputChar(nextSegment, asciiUnicodeofUnicodeHostCode);
                            }
                        }
                        else if (IsDBC00(field,cursorSBA + 1)) {    //SO DB

                            //Program the SO-SI in new the positions(SO-SI in their new positions)
                            //leaving the DBC in the original position.

                            putSO(cursorSBA);
                            putDBChar(cursorSBA+1,asciiUnicodeofUnicodeHostCode);
                            cursorAdv = 3;
                        }
                    }
                    else if (IsSIChar(cursorSBA)) {    // SI

                        if (IsSBCSChar(cursorSBA + 1)) {    // SI SC

                            if (IsSBCSChar(cursorSBA + 2)) {    //SI SC SC
                                //Overlay the DBC at this location
                                // and move the SBC chars over 2
                                // positions to make room for the DBCS
                                // that was inserted

                                putDBChar(cursorSBA,asciiUnicodeofUnicodeHostCode);
                                putSI(cursorSBA+2);
                                cursorAdv = 2;
                            }

                            else if (IsSOChar(cursorSBA + 2)) {    // SI SC SO

                                if (IsSIChar(cursorSBA + 3)) {    //SI SC SO SI
                                    // Overlay the DBC at this location, move the single byte chars over 2 positions,
                                    // and put a single byte char in the location for the SI that existed there

                                    putDBChar(cursorSBA,asciiUnicodeofUnicodeHostCode);
                                    putSI(cursorSBA+2);

                                    putSBChar((cursorSBA+3),' ');
                                    cursorAdv = 2;
                                }

                                else if (IsDBC00(field,cursorSBA + 3)) {    //SI SC SO DB
                                    // Overlay the DBC at this location, move the single byte chars over 2 positions,
                                    // and put a single byte char in the location where the original DBC
                                    // was located

                                    putDBChar(cursorSBA,asciiUnicodeofUnicodeHostCode);
                                    putSI(cursorSBA+2);

                                    putSBChar((cursorSBA+3),' ');

                                    putSO((cursorSBA+4));
                                    cursorAdv = 2;
                                }
                            }
                            else if (eColumn+1 == cursorSBA + 2) {

                                if (contFieldEndPos <= eColumn)
                                    return (-2147483643);

                                Field5250 nextSegment = fft.getNextContFieldSegment(field);

                                cursorSBA = nextSegment.getStartPos();

                                cursorAdv = inputChar(nextSegment, asciiUnicodeofUnicodeHostCode);
                            }
                        }

                        else if (IsSOChar(cursorSBA + 1)) {    // SI SO
                            // Overlay the SI with the
                            // DBC, only two positions
                            // are used

                            putDBChar(cursorSBA,asciiUnicodeofUnicodeHostCode);
                            cursorAdv = 2;
                        }

                        else if (eColumn+1 == cursorSBA + 1) {

                            if (contFieldEndPos <= eColumn)
                                return (-2147483643);

                            Field5250 nextSegment = fft.getNextContFieldSegment(field);

                            cursorSBA = nextSegment.getStartPos();

                            cursorAdv = inputChar(nextSegment, asciiUnicodeofUnicodeHostCode);
                        }
                    }

                    else if (IsDBC00(field,cursorSBA))  {    // DB

                        // Overlay the double byte char
                        // with the DBC that was just
                        // input, only two positions are used

                        putDBChar(cursorSBA,asciiUnicodeofUnicodeHostCode);
                        cursorAdv = 2;
                    }
                }
            }
            else {
                // SBCS character (not in a DB field)... may overwrite host character

                if (IsSBCSChar(cursorSBA)) {    // SC
                    putSBChar(cursorSBA, asciiUnicodeofUnicodeHostCode);
                    cursorAdv = 1;
                }
                else if (IsDBCS2ndChar(cursorSBA)) {
                    putSBChar(cursorSBA, asciiUnicodeofUnicodeHostCode);
                    putSBChar((cursorSBA-1), ' ');
                    cursorAdv = 1;
                }
                else if (IsSOChar(cursorSBA)) {    // SO

                    if (IsSIChar(cursorSBA + 1)) {    // SO SI
                        putSBChar(cursorSBA, asciiUnicodeofUnicodeHostCode);
                        putSBChar((cursorSBA+1), ' ');
                        cursorAdv = 1;
                    }
                    else if (IsDBC00(field,cursorSBA + 1)) {    // SO DB
                        putSBChar(cursorSBA, asciiUnicodeofUnicodeHostCode);
                        putSBChar((cursorSBA+1), ' ');
                        putSO((cursorSBA+2));
                        cursorAdv = 1;
                    }
                }
                else if (IsSIChar(cursorSBA)) {    // SI

                    if (IsSBCSChar(cursorSBA + 1)) {    // SI SC
                        putSI(cursorSBA);
                        putSBChar((cursorSBA+1), asciiUnicodeofUnicodeHostCode);
                        cursorAdv = 2;
                    }
                    else if (IsSOChar(cursorSBA + 1)) {    // SI SO

                        if (IsSIChar(cursorSBA + 2)) {    // SI SO SI
                            putSI(cursorSBA);
                            putSBChar((cursorSBA+1), asciiUnicodeofUnicodeHostCode);
                            putSBChar((cursorSBA+2), ' ');
                            cursorAdv = 2;
                        }
                        else if (IsDBC00(field,cursorSBA + 2)) {    // SI SO DB
                            putSI(cursorSBA);
                            putSBChar((cursorSBA+1), asciiUnicodeofUnicodeHostCode);
                            putSBChar((cursorSBA+2), ' ');
                            putSO((cursorSBA+3));
                            cursorAdv = 2;
                        }
                    }
                    else if (eColumn+1 == cursorSBA + 1) {

                        if (contFieldEndPos <= eColumn)
                            return (-2147483547);

                        Field5250 nextSegment = fft.getNextContFieldSegment(field);

                        cursorSBA = nextSegment.getStartPos();

                        cursorAdv = inputChar(nextSegment, asciiUnicodeofUnicodeHostCode);
                    }
                }
                else if (IsDBC00(field,cursorSBA)) {    // DB

                    if (IsSIChar(cursorSBA + 2)) {    // DB SI
                        putSI(cursorSBA);
                        putSBChar((cursorSBA+1), asciiUnicodeofUnicodeHostCode);
                        putSBChar((cursorSBA+2), ' ');
                        cursorAdv = 2;
                    }
                    else if (IsDBC00(field,cursorSBA + 2)) {    // DB DB
                        putSI(cursorSBA);
                        putSBChar((cursorSBA+1), asciiUnicodeofUnicodeHostCode);
                        putSBChar((cursorSBA+2), ' ');
                        putSO((cursorSBA+3));
                        cursorAdv = 2;
                    }
                }
                else if (isUnicodeFieldLengthEnforced(cursorSBA)) {
                    int startIFFY = -1;
                    if (IsDBCS1stChar(cursorSBA)) {
                        putSBChar(cursorSBA, asciiUnicodeofUnicodeHostCode);
                        cursorAdv = 1;
                        startIFFY = cursorSBA+1;
                    }
                    else if (IsDBCS2ndChar(cursorSBA)) {
                        putSBChar((cursorSBA-1), asciiUnicodeofUnicodeHostCode);
                        cursorAdv = 0;
                        startIFFY = cursorSBA;
                    }
                    if (startIFFY >= 0) {
                        for (int i = startIFFY; i <= eColumn; i++) {
                            TextPlane[i] = TextPlane[i+1];
                            HostPlane[i] = HostPlane[i+1];
                            DBCSPlane[i] = DBCSPlane[i+1];
                            UnicodePlane[i] = UnicodePlane[i+1];
                            UpdatePlane[i] = '\u0001';
                        }
                    }
                    // Note that TextPlane[eColumn] can be non-space at this point
                    TextPlane[eColumn] = 0;
                    HostPlane[eColumn] = 0;
                    DBCSPlane[eColumn] = 0;
                    UnicodePlane[eColumn] = 0;
                    UpdatePlane[eColumn] = '\u0001';
                }
                else if (isUnicodeField()) {
                    if (IsDBCS1stChar(cursorSBA)) {
                        putSBChar(cursorSBA, asciiUnicodeofUnicodeHostCode);
                        putSBChar((cursorSBA+1), ' ');
                        cursorAdv = 1;
                    }
                    else if (IsDBCS2ndChar(cursorSBA)) {
                        putSBChar(cursorSBA, asciiUnicodeofUnicodeHostCode);
                        putSBChar((cursorSBA-1), ' ');
                        cursorAdv = 1;
                    }
                }
                else {
                    // Only allow characters to be input at a field position

                    if (FieldPlane[cursorSBA] != '\0') {
                        putSBChar(cursorSBA, asciiUnicodeofUnicodeHostCode);
                        cursorAdv = 1;
                    }
                }
            }

        }

        if (cursorAdv > 0)
            setMDT(field);

        // Skip over an SI that sits right before a field attribute
        if (cursorAdv > 0 && IsSIChar(cursorSBA+cursorAdv) && IsFA(cursorSBA+cursorAdv+1)) {
            cursorAdv++;
        }

        if (cursorAdv > 0)
            cursorAdv += shiftAdv;

        if (DebugFlag.DEBUG && traceLevel >= 2)
            logRASObj.traceExit(className, "InputChar", "cursorAdv="+Integer.toHexString(cursorAdv));

        return (cursorAdv);
    }


	protected int insertChar(Field5250 field, char newChar) {
	  int rc = -2147483630;  // insert

		int startPos = field.getStartPos();
		int endPos = field.getEndPos();
		int[] plan = { 0, 0 };
		int fp = 0;
    int calc_string = 0;
    int calc_byte = 0;
    int total_spare = 0;
    Vector oldFFTFields = null;

		if (DebugFlag.DEBUG && traceLevel >= 2) {
			logRASObj.traceEntry(className, "InsertChar", "newChar=" + newChar);
		}

		/* Is the character an MBCS character. */
		boolean isDBCS = CodePage.IsDBCSChar(newChar, fm, this.codePageString, isUnicodeField(),bUseAccentedCharacters);


		if (DBCSsession == true) { /* SI/SO are used */
			fp = checkDBCSField(field,startPos,endPos,isDBCS);
			if (fp != 0)
				return fp;

			if (!codepage.isValidChar(newChar)) {
				setErrorCode(Err_5250_27); /* data error */
				return 0; /* ignore the change */

			} else
				newChar = codepage.toUpper(newChar);
		}

    fp = checkSBCSField(field,newChar);
    if (fp != 0)
      return fp;

    /* How many cursor advance and bytes added to the presentation space */

		/* the last position of a signed numeric field holds the sign */
		if (field.isSignedNumericField() == true)
			endPos--;

		/* monocase field: translate lower case to upper case */
		if (field.isMonocaseField() == true && !isDBCS)
			newChar = Character.toUpperCase(newChar);

		if (!DBCSsession && !bFullUnicodeDSEnabled) {
			plan = new int[] { 1, 1, 2 }; /* Adv, CharPos, CharNum */
		} // end if (!DBCSsession && !bFullUnicodeDSEnabled)
		else {
			// Check for invalide Host Codes
			newChar = processCharacterOfInvalidHostCode(newChar);
            // A DBCS-only field, or an either field in DBCS mode, ends with a SI, so the last
            // usable position moves back by one.
            if (field.isDBCSOnlyField() || (field.isDBCSEitherField() && field.isEitherFieldDBCSOn()))
				endPos--;

			if (isDBCS) {

				/*
				 * Check if it is a SBCS field. If the character is MBCS, reject it.
				 */

				if (field.isDBCSPureField()) { /* If it is DBCS field */

					if (IsDBCSChar(cursorSBA))
						plan = new int[] { 2, 2, 1 };
            		/* Adv, CharPos, CharNum */
				} // end if (field.isDBCSPureField())
        else if (field.isUnicodeField()) {
					plan = new int[] { 2, 2, 1 };
            /* Adv, CharPos, CharNum */
				} // else if (field.isUnicodeField())
      	else if (IsSBCSChar(cursorSBA)) {
					// Typing a double-byte char over a single-byte position needs SO, the two-byte
					// char and SI, so four positions are reserved while the cursor moves three
					// (past SO and the char), leaving it on SI.
					plan = new int[] { 3, 4, 5, 1, 4 };
              /* Adv, CharPos, SO+, CharNum, SI+ */
				} //else if (IsSBCSChar(cursorSBA))
				else if (IsSOChar(cursorSBA))
					plan = new int[] { 3, 2, 5, 1 };
        /* Adv, CharPos, SO+, CharNum */
				else if (IsSIChar(cursorSBA))
					plan = new int[] { 2, 2, 1 };
        /* Adv, CharPos, */
				else if (IsDBC00(field, cursorSBA)) {
					plan = new int[] { 2, 2, 1 };
            /* Adv, CharPos, CharNum */
        }
			} // end if (isDBCS)
			else {
				if (IsSBCSChar(cursorSBA))
					plan = new int[] { 1, 1, 2 };
            /* Adv, CharPos, CharNum */
				else if (IsSOChar(cursorSBA))
					plan = new int[] { 1, 1, 2 };
            /* Adv, CharPos, CharNum */
				else if (IsSIChar(cursorSBA))
					plan = new int[] { 2, 1, 4, 2 };
            /* Adv, CharPos, SI, CharNum */
				else if (IsDBC00(field, cursorSBA)) {
					// Typing a single-byte char inside a double-byte subfield splits it: SI closes
					// the left part, the char follows, and SO reopens the right part, so four
					// positions are reserved with two writes plus the split shift codes.
					plan = new int[] { 2, 3, 4, 2, 5 };
            /* Adv, CharPos, SI-, CharNum, InsSO */
        }
				else if (isUnicodeField() == true) {
					if (IsDBCSChar(cursorSBA))
						plan = new int[] { 1, 1, 2 };
            /* Adv, CharPos, CharNum */
        }
			}
		} /* DBCS facilities are bound */

		/* no room to hold new character */
		if (plan[0] <= 0)
			return -2147483630;

		// The guard above rejected any plan with no advance, so cursorAdv is at least 1 from here
		// on.
		final int cursorAdv = plan[0];

		int spaceAdj = plan[1];

		
		/* save the data of the continued field chain */
		if (DBCSsession && field.isContField() && field.isDBCSOpenField()) {

			// The continued field chain is copied before the insert so that it can be written back
			// unchanged if the DBCS-open check below rejects the result.
			oldFFTFields = new Vector(20);
			Vector contFFTFields = fft.getContFieldChain(field);

			for (int i = 0; i < contFFTFields.size(); i++) {
				Field5250 f = (Field5250) contFFTFields.elementAt(i);
				short length = f.getLength();
				short[] oldFieldData = new short[length];
				int fStartPos = f.getStartPos();
				for (int j = 0; j < length; j++) {
					// HostPlane holds host codes, so the copy keeps host bytes and not display
					// text; addChar below writes these bytes back.
					oldFieldData[j] = (short) HostPlane[fStartPos + j];
				}
				oldFFTFields.addElement(oldFieldData);
			}
		}

		/* Is there enough room to insert the character? */
		if (reserveRoomForInsert(field, endPos, spaceAdj, cursorSBA) == false)
			return -2147483630;

		/* Write the added character and attribute place holders. */ calc_string = cursorSBA;
		// plan[0] is the cursor advance and plan[1] the number of positions to reserve; entries
		// from index 2 on are write steps: 1 writes a double-byte char (two positions), 2 writes a
		// single-byte char, 3 writes a blank, 4 writes SI, 5 writes SO. Each step moves
		// calc_string past what it wrote.
		for (int i = 2; i < plan.length; i++) {
			switch (plan[i]) {
			case 1:
				putDBChar(calc_string, newChar);
				calc_string += 2;
				break;

			case 2:
				putSBChar(calc_string, newChar);
				calc_string++;
				break;

			case 3:
				putSBChar(calc_string, ' ');
				calc_string++;
				break;

			case 4:
				putSI(calc_string);
				calc_string++;
				break;

			case 5:
				putSO(calc_string);
				calc_string++;
				break;
			}
		}

		/* Check DBCSopen Field */
		if (DBCSsession && field.isContField() && field.isDBCSOpenField()) {
			// On rejection each field of the chain gets its saved bytes back, matched by index, so
			// this relies on the chain having the same order and length as when it was copied.
			if (processCharWithDBCSOpenContField(field) == false) {
				Vector fechain = getFieldFormatTable().getContFieldChain(field);
				for (int i = 0; i < fechain.size(); i++) {
					Field5250 f = (Field5250) fechain.elementAt(i);
					short length = f.getLength();
					short[] oldFieldData = (short[]) oldFFTFields.elementAt(i);
					addChar(f.getStartPos(), oldFieldData, length);
				} // end for loop
				processTranslate();
				// The same result value as the other insert failures, returned after the planes
				// are restored.
				return -2147483630;
			}
		} // end if ((DBCSsession) && (field.isContField()) &&

		setMDT(field);

		/* the cursor moves over a SI and an attribute place holder */

		// If the next char is a SI directly followed by an FA,
		// advance the cursor one more position.
	    if (cursorAdv > 0) {
			// When the new character lands just before a SI that is itself followed by a field
			// attribute, the cursor also skips the SI so it does not stop on a shift code at the
			// end of the field.
			if (IsSIChar(cursorSBA + cursorAdv) && IsFA(cursorSBA + cursorAdv + 1)) {
				fp = cursorAdv + 1;
			} // end if
  			else {
				fp = cursorAdv;
			} // end else
		}// end if (cursorAdv > 0)

		// total_spare is never changed in this method, so the result equals fp, the cursor
		// advance.
		calc_byte = fp + total_spare;
		
		if (DebugFlag.DEBUG && traceLevel >= 2) {
			logRASObj.traceExit(className, "InputChar", "cursorAdv=" + Integer.toHexString(calc_byte));
		}
		return calc_byte;
	}
	
	private int checkDBCSField(Field5250 field, int startPos, int endPos, boolean isDBCS) {
    if (field.isDBCSOnlyField()) {
      if (!isDBCS)
        return -2147483552; /* data error, do field advance */

    } // end if (field.isDBCSOnlyField())
    else {
      if (field.isDBCSPureField()) {
        if (!isDBCS)
          return -2147483552; /* data error, do field advance */
      } // end if (field.isDBCSPureField())
      else {
        if (field.isDBCSOpenField()) {
        } else {
          // Test for Data Either mode
          if (field.isDBCSEitherField()) {
            if (field.isEitherFieldDBCSOn()) {
              if (!isDBCS) {
                // In an either field that is in DBCS mode, a single-byte char is only accepted at
                // the first position after the SO; the field is then cleared to 0x00 from startPos
                // through endPos and switched to single-byte mode, with the cursor moved back onto
                // startPos.
                if (cursorSBA != startPos + 1) {
                  return -2147483552; /* data error */
                } else {
                  int temp = 0;
                  for (temp = startPos; temp != endPos + 1; temp++)
                    putSBChar(temp, (char) 0x00);

                  cursorSBA = startPos;
                  field.setEitherFieldDBCSOn(false);
                  setMDT(field);
                } // end if else cursorSBA != startPos + 1
              } // end if (!isDBCS)
            } // end if (field.isEitherFieldDBCSOn())
            else {
              if (isDBCS) {
                // The reverse switch: a double-byte char is only accepted at the first position of
                // an empty single-byte either field; the field becomes SO, double-byte null pairs,
                // then SI at endPos.
                if (cursorSBA != startPos) {
                  return -2147483551; /* data error */
                } else {
                  putSO(startPos);
                  int temp = 0;
                  // The loop steps by two and stops only on equality, so it assumes endPos -
                  // startPos - 1 is even; otherwise temp steps past endPos.
                  for (temp = startPos + 1; temp != endPos; temp += 2)
                    putDBChar(temp, (char) 0x00);

                  putSI(endPos);

                  cursorSBA = startPos;
                  field.setEitherFieldDBCSOn(true);
                  setMDT(field);
                } // end if else cursorSBA != startPos
              } // end if (isDBCS)
            } // end else

          } // end if (field.isDBCSEitherField())
          else {
            if (field.isUnicodeField()) {
              // do nothing here
            } // enf if (field.isUnicodeField())
            else {
              if (isDBCS) {
                return -2147483551; /* data error */
              }
            } // end else
          } // end else
        } // end else
      } // end else
    } // end else
    return 0;  
  }

  /**
   * Returns 0 when the char is accepted, otherwise a negative result code that the caller passes
   * back unchanged.
   */
  protected int checkSBCSField(Field5250 field, char newChar) {
    return checkSBCSField(field, newChar, false);
  }

  protected int checkSBCSField(Field5250 field, char newChar, boolean calledFromUS) {
		if (field.isByPassField())
		return -2147483643; /* data error and not moving */
    else {
      if (field.isAlphaOnlyField()) {
        if (!field.checkAlphaOnlyChar(newChar))
        return -2147483640; /* data error */
      }
      else {
				if (field.isIOFieldField()) {
					return -2147483644;
				}
        else {
          if (field.isKanaShiftField()) {
            if (!field.checkKanaShiftChar(newChar))
            return -2147483643; /* data error and not moving */
          }
        else {
          if (field.isDigitsOnlyField()) {
            if (!field.checkDigitsOnlyChar(newChar))
            return -2147483612; /* data error */
          } // end if (field.isDigitsOnlyField())
        else {
          if (field.isNumericOnlyField()) {
            if (!field.checkNumericOnlyChar(newChar)) {
              return -2147483639; /* data error */
            }
          } // end if (field.isNumericOnlyField())
          else {
            if (field.isSignedNumericField()) {

              int sbaAt = field.getEndPos();

							/* Typing into the last position of SignedNumeric */
							if (calledFromUS || SessionManager.isAllowTypingInSignPosition()) {
								// The sign position is the field's last position; with sign typing
								// allowed, only a blank, '-' or 0x00 may go there, and only digits
								// or 0x00 may go anywhere else.
								if (cursorSBA != sbaAt && !Character.isDigit(newChar) && newChar != 0x0) {
									return -2147483632; /* data error */

								} // end if
                else if (cursorSBA == sbaAt && newChar != ' ' && newChar != '-' && newChar != 0x0) {
									return -2147483631; /* delete not allowed */

								} // end else if
                else if (cursorSBA == sbaAt) {
									// Insert mode would shift an existing '+' or '-' out of the
									// sign position, so it is refused there.
									if ((TextPlane[cursorSBA] == '+' || TextPlane[cursorSBA] == '-') && insertMode ) {
										return -2147483630; /* insert not allowed */
									} // end if
								} // end else if

              } // end if (calledFromUS || SessionManager.isAllowTypingInSignPosition())
              else {  //When the user types in an SBCS key, value characters set to 0x00
								// Without sign typing, only 0x00 may be written at the sign
								// position.
								if ((cursorSBA == sbaAt) && (newChar != 0x0)) {
                  return -2147483631; /* delete not allowed */
								} // end if ((cursorSBA == sbaAt) && (newChar != 0x0))
                else {
									if (!Character.isDigit(newChar) && (newChar != 0x0) ) {
										return -2147483632; /* data error */
									}  // end if (!Charcter.isDigit(newChar))
                else {
									if ((cursorSBA == sbaAt) && 	((TextPlane[cursorSBA] == '+' || TextPlane[cursorSBA] == '-')&& insertMode) ) {
									return -2147483630; /* insert not allowed */
									} // end if
	              } // end else
	            } // end else
							} // end else

            } // end if (field.isSignedNumericField())
          } // end else
        } // end else
      } // end else

							 } // end else
						  } // end else
						} // end else
  return 0;
	}

	protected void putSBChar(int pos, char sbChar) {
		boolean cur = false; /* set for a double byte character */

		// Enforce Host Code Page Character Filtering
		if (!isUnicodeField(pos) && session.isInputCharacterValidation()) {
			if (!isValidCharacter(sbChar)) {
				sbChar = session.getInputCharacterReplacement();
			}
		}

		// UpdatePlane marks the position as changed; the other planes are then set to match
		// TextPlane.
		TextPlane[pos] = sbChar;
		UpdatePlane[pos] = 0x01;
		if (isUnicodeField(pos)) {
			UnicodePlane[pos] = 0x90;
		}

		if (DBCSsession || bFullUnicodeDSEnabled)
			DBCSPlane[pos] = 0x00;

		// A 0x00 char always stores host 0x00, so deleting a position never looks up the code
		// page.
		if (sbChar != 0x00) { /* When delete the SBChar, the HostChar already is 0x00 */
			if (DBCSsession || bFullUnicodeDSEnabled) {
				if (sbChar == 0xe) { /* SO Character */
					HostPlane[pos] = sbChar;
					TextPlane[pos] = (char) codepage.sb2uni((short) sbChar);
				} else if (sbChar == 0xF) { /* SI Character */
					HostPlane[pos] = sbChar;
					TextPlane[pos] = (char) codepage.sb2uni((short) sbChar);
				} else if (sbChar == 0x1c) { /* DUP Character */
					HostPlane[pos] = sbChar;
					TextPlane[pos] = '*';
				} else if (sbChar == 0x1e) { /* FM Character */
					HostPlane[pos] = sbChar;
					TextPlane[pos] = ';';
				} else {
					boolean twoByteChar = CodePage.IsDBCSChar(sbChar, fm,
							codepage.getCodePage(), isUnicodeField(pos),bUseAccentedCharacters);
					if (twoByteChar == true) {
						cur = true;
						// DUP and FM have double-byte forms; both host bytes carry the single-byte
						// control code and the display shows full-width '*' or ';'.
						if (sbChar == '\u271c') { /* DUP Character */
							HostPlane[pos] = 0x1c;
							HostPlane[pos + 1] = 0x1c;
							TextPlane[pos] = '\uff0a';
							TextPlane[pos + 1] = '\uff0a';
						} else if (sbChar == '\u271e') { /* FM Character */
							HostPlane[pos] = 0x1e;
							HostPlane[pos + 1] = 0x1e;
							TextPlane[pos] = '\uff1b';
							TextPlane[pos + 1] = '\uff1b';
						} else {
							byte[] dbPair = new byte[2];

							// Support for Euro Character for Taiwan 1371 Mixed
							if ((sbChar == '\u20AC') && codepage.IsTaiwan1371() ) {
				              dbPair[0] = (byte)0x47;
				              dbPair[1] = (byte)0xA2;
							}// end if ((char)sbChar == '\u20AC')... ) )
							else if ((sbChar == '\u20AC') && codepage.IsJapanUnicodePage()) {
				              dbPair[0] = (byte)0x42;
				              dbPair[1] = (byte)0xE1;
							}// end else if ((char)sbChar == '\u20AC')... ) )
							else if ((sbChar == '\u20AC') && codepage.IsKorea1364() ) {
				              dbPair[0] = (byte)0x49;
				              dbPair[1] = (byte)0x95;
							}// end else if ((char)sbChar == '\u20AC')... ) )
							else if ((sbChar == '\u20AC') && codepage.IsChina1388()) {
				              dbPair[0] = (byte)0x45;
				              dbPair[1] = (byte)0xEB;
							}// end else if ((char)sbChar == '\u20AC')... ) )
							else if (this.isSurrogateChar == true) {
								// Set the textplane char based on the high
								// surrogate character
								TextPlane[pos] = this.highSurrogateChar;
								// If the character is a surrogate pair use the correct
								// uni2db method to send data
								dbPair = codepage.uni2db((short) sbChar, (short) this.highSurrogateChar);
	            				// Once this character has been used as a surrogate pair
								// change the state of the isSurrogateChar flag to false
								// so that it is not used again.
								this.isSurrogateChar = false;
							}// end else
							else {
								dbPair = codepage.uni2db((short) sbChar);
							}
							// A double-byte char takes pos and pos + 1; the caller must leave room
							// for the second position.
							HostPlane[pos] = (char) (dbPair[0] & 0xff);
							TextPlane[pos + 1] = sbChar;
							HostPlane[pos + 1] = (char) (dbPair[1] & 0xff);
						}
						UpdatePlane[pos + 1] = 0x01;
					} else {
						HostPlane[pos] = (char) codepage.uni2sb((short) sbChar);
					}
				} // else
			} // if (DBCSsession)
			else {
				HostPlane[pos] = (char) codepage.uni2sb((short) sbChar);
			}
		} // else if (char != 0x00)
		else {
			HostPlane[pos] = (char) 0x00;
		}
        /* This is to handle the special case where we get an APL function
         * character in a field. These should be sent as is but, the alpha
         * SBCS codepage maps this to a proper uropean character
         * So, here a check is made this  condition is true is set the
         * host plane character for APL characters to the character sent
         */
        if (this.isAPLFunction == true)
        {
          this.isAPLFunction = false;
          // Only chars from 0x20 to 0x3F are written to the host plane unchanged; the flag is
          // cleared before the range check, so it applies to a single call.
          if ((sbChar >= (char)0x20) && sbChar <= (char)0x3F)
          {
            HostPlane[pos] = sbChar;
            TextPlane[pos] = (char) codepage.sb2uni((short) sbChar);
          }
        }


		// Writing over a field attribute removes it, and for a double-byte char the second
		// position too; attributes are then propagated again and both ends of the buffer are
		// marked for redraw.
		if (FieldPlane[pos] != 0x0) { /*
						 * propagate ExtendedAttribute, type and NumericOnly
						 */
			FieldPlane[pos] = 0x0;
			if (cur == true && FieldPlane[pos + 1] != 0x0)
				FieldPlane[pos + 1] = (char) 0x0;
			propagateAttribute();
			UpdatePlane[0] = 0x01;
			UpdatePlane[GetSize() - 1] = 0x01;
		}
		if (DebugFlag.DEBUG && traceLevel >= 3) {
			int tmpPos = pos;
			logRASObj.traceMessage("putSBChar KeyIn POS=>" + tmpPos +
					" T1=" + Integer.toHexString(TextPlane[tmpPos]) +
					" H1=" + Integer.toHexString(HostPlane[tmpPos])
					);
		}
	}

  protected void putDBChar(int pos, char dbChar) {
    if (!isUnicodeField(pos)) {
			if (session.isInputCharacterValidation()) {
				if (!isValidCharacter(dbChar)) {
				dbChar = session.getInputCharacterReplacementDBCS();
				isSurrogateChar = false;
				}
			}
		}

    putSBChar(pos, dbChar);
    // putSBChar set DBCSPlane to 0x00, so the double-byte marks 0xC0 (first byte) and 0x80 (second
    // byte) must be written after it.
    DBCSPlane[pos] = (char) 0xC0;
    if (dbChar == 0x0) {
      // A double-byte null is not stored by putSBChar as two bytes, so the second position is
      // cleared on its own.
      putSBChar(pos + 1, dbChar);
    }
    DBCSPlane[pos + 1] = (char) 0x80;
    if (isUnicodeField(pos)) {
      UnicodePlane[pos] = (char) 0x91;
      UnicodePlane[pos + 1] = (char) 0x92;
    }

    if((DebugFlag.DEBUG && traceLevel >= 3)) {
      int tmpPos = pos;
      
      logRASObj.traceMessage
        ("putDBChar KeyIn POS=>" + tmpPos +
          " T1=" + Integer.toHexString(TextPlane[tmpPos]) +
          " T2=" + Integer.toHexString(TextPlane[tmpPos + 1]) +
          " H1=" + Integer.toHexString(HostPlane[tmpPos]) +
          " H2=" + Integer.toHexString(HostPlane[tmpPos + 1]) +
          " H+=" + Integer.toHexString(HostPlane[tmpPos + 2]) +
          " D1=" + Integer.toHexString(DBCSPlane[tmpPos]) +
          " D2=" + Integer.toHexString(DBCSPlane[tmpPos + 1]));
    }
  }

  // for SO
  protected void putSO(int pos) {
    putSBChar(pos, (char) 0xe);
    DBCSPlane[pos] = 0x20;
  }

	// for SI
	protected void putSI(int pos) {
		putSBChar(pos, (char) 0xf);
		DBCSPlane[pos] = 0x10;
	}

	// Is this DBC00 position
	private boolean IsDBC00(Field5250 field, int pos) {

		// A position counts as inside a DBCS subfield when scanning forward to the field end finds
		// a SI (0x10) before any SO (0x20).
		return IsInDBCSSubfield(field, pos) && IsDBCSChar(pos);
	}

	private boolean IsInDBCSSubfield(Field5250 field, int pos) {

		if (DBCSsession == false)
			return false;

		final int endp = field.getEndPos();

		if (IsSOChar(pos) || IsSIChar(pos))
			return false;

		for (int p = pos; p <= endp; p++) {
			if (DBCSPlane[p] == 0x20)
				return false;
			if (DBCSPlane[p] == 0x10)
				return true;
		}
		return false;

	}

	/**
	 * Sets the master and field MDT; the field's attribute sits at startPos - 1, so a field
	 * starting at 0 has no attribute position to flag.
	 */
	public void setMDT(Field5250 field) {

		masterMDT = true;
		int fp = field.getStartPos();
		if (fp != 0) {
			fp--;
			if (field.isMDTField() == false) {
				FieldPlane[fp] |= 0x1;
				field.setMDT();
			}
		} else
    	field.setMDT();

		if (field.isFieldExitRequired() && field.isFieldExitReqFlag())
    	field.setFieldExitReqFlag(false);

    	// Set MDT for all in cont field chain.

		if (field.isContField()) {
			Vector v = fft.getContFieldChain(field);
			// get list
			for (int i = 0; i < v.size(); i++) {
				Field5250 tmpf = (Field5250) v.elementAt(i);
				if (tmpf != field) {
					tmpf.setMDT();
					// Only the first field of a continued chain has its attribute byte flagged;
					// the others get only the Field5250 flag.
					if (i == 0)
						FieldPlane[tmpf.getStartPos() - 1] |= 0x1;
				} // end if
			} // end for loop
		} // end if
	}

	@Override
	protected short[] getBuffer() {
		if (DebugFlag.DEBUG && traceLevel >= 2)
			logRASObj.traceEntry(className, "getBuffer", "");
		short[] buf = new short[Size];
		for (int i = 0; i < Size; i++) {
			buf[i] = (short) (HostPlane[i]);
		}
		if (DebugFlag.DEBUG && traceLevel >= 2)
			logRASObj.traceExit(className, "getBuffer", String.valueOf(buf));
		return buf;
	}

	/*
	 * Adds a field to FieldFormat Table.
	 * 
	 * Returns boolean indicating success (created?)
	 */
	boolean addFieldToFFT(short FFW, short[] FFC, int numBytes, short attr, short bypassAdv) {
		boolean rc = false;
		if (DebugFlag.DEBUG && traceLevel >= 1) {
			logRASObj.traceEntry(className, "addFieldToFFT", "FFW="
					+ Integer.toHexString(FFW) + " numOfFWCs=" + numBytes
					+ " attr=" + Integer.toHexString(attr));
		}
		Field5250 fld = fft.addFieldToFFT(currSBA, FFW, FFC, numBytes, bypassAdv);
		if (BaseEnvironment.isAcsPackage()) {
			if (fld != null && fld.isHiLightField() && (ex5250 == null)) {
				if (aDS instanceof DS5250) {
					((DS5250) aDS).init5250Extension();
				}
			} // end if (fld != null && fld.isHiLightField())
		} // end if (isAcsPackage())
		if (fld != null) { /* Field is Added Successfully. */
			setAttributeToPlanes(attr, currSBA);

			// currSBA of -1 means the attribute sits before position 0, so no plane position holds
			// it.
			if (currSBA != -1) {
				// Bits of the FFW are moved into the attribute byte after the bypass bit (0x20) is
				// cleared; the bypass bit is set again below only for bypass fields.
				FieldPlane[currSBA] |= (char) ((fld.getFFW() >> 7) & 0xE);
				FieldPlane[currSBA] &= 0xDF; // clear the bypass bit.
				if (fld.isMDTField() == true) {
					if (fld.isFieldExitRequired()) {
						fld.setFieldExitReqFlag(true);
					} // end if (fld.isFieldExitRequired())

					setMasterMDT(true);
					FieldPlane[currSBA] |= 0x1;
				} // end if (fld.isMDTField() == true)

        // set Extended Attribute byPass field
        if (fld.isByPassField()) {
          FieldPlane[currSBA] |= (char) 0x20;
        }
      } // if (currSBA != -1)
      else {
        if (IsFA(currSBA + 1) == true)
        {
          FieldPlane[0] = 0x00;
        }//end if FA is at position 0
      }

			// addition for DBCS
			if (DBCSsession) {
				int sp = fld.getStartPos();
				int ep = fld.getEndPos();
				if (fld.isDBCSOnlyField()) {
					/*
           * set DBCS extend attribute if(currSBA != -1) then FA is not at
           * position 0
           */
          if (currSBA != -1) {
					DBCSPlane[currSBA] |= (char) 0x08;
				}
          // put SO,SI in the planes
					putSO(sp);
					putSI(ep);
					// mark the DBCS byte pairs in the remaining positions
					sp++;
					ep--;
					// With SO at the start and SI at the end, the positions between are marked as
					// double-byte pairs.
					setDBCS12(sp, ep);

				}/* end if field.isDBCSOnlyField() */
        else if (fld.isDBCSPureField()) {
          /*
           * set DBCS extend attribute if(currSBA != -1) then FA is not at
           * position 0
           */
          if (currSBA != -1) {
            DBCSPlane[currSBA] |= (char) 0x09;
				}
          // set IS
					NLSPlane[sp] = (char) 0x81;
					// set IR
					NLSPlane[ep] = (char) 0x80;
					// mark the DBCS byte pairs in the remaining positions
          setDBCS12(sp, ep);

        }/* end if field.isDBCSPureField() */
        else {
          // DBCS Either
					if (fld.isDBCSEitherField()) {
            /*
             * set DBCS extend attribute if(currSBA != -1) then FA is not at
             * position 0
             */
            if (currSBA != -1) {
            DBCSPlane[currSBA] |= (char) 0x10;
          }
					} // end if (fld.isDBCSEitherField())
          else {
            // DBCS Open
						if (fld.isDBCSOpenField()) {
              /*
               * set DBCS extend attribute if(currSBA != -1) then FA is not at
               * position 0
               */
              if (currSBA != -1) {
							DBCSPlane[currSBA] |= (char) 0x18;
              }
						} // end if (fld.isDBCSOpenField())
					} // end else
				}
			}
			// end addition for DBCS

			currSBA++;
			// ep is the first position after the field; if no attribute is there yet, a default
			// 0x20 attribute ends the field.
			final int ep = currSBA + fld.getDisplayLength();
			if (ep < Size)
			{
				if (FieldPlane[ep] == (char) 0x0) {
					if (!isPositionAtBorderAttributes(ep)) {
						setAttributeToPlanes((short) 0x20, ep);
					}
				} // end if (FieldPlane[ep] == (char) 0x0)
			} // end if (ep < size)

			rc = true;
		} // end if (fld != null)

		if (DebugFlag.DEBUG && traceLevel >= 1) {
			logRASObj.traceEntry(className, "addFieldToFFT", "rc=" + rc);
		}
		return rc;
	}
 // end addFieldToFFT()

	/**
	 * Marks positions beg..end alternately as first (0xC0) and second (0x80) byte; for an odd
	 * count the last, unpaired position is set to 0x08. For beg=1, end=5: 1 is 0xC0, 2 is 0x80, 3
	 * is 0xC0, 4 is 0x80, 5 is 0x08.
	 */
	void setDBCS12(int beg, int end) {
		boolean pattern = true;
		int i = 0;
		for (i = beg; i <= end; i++) {
			if (pattern) {
				DBCSPlane[i] = 0xc0;
				pattern = false;
			} else {
				DBCSPlane[i] = 0x80;
				pattern = true;
			}
		} // end for loop
		if (pattern == false)
			DBCSPlane[i - 1] = 0x08;
	}

	public FFT5250 getFieldFormatTable() {
		return fft;
	}

	@Override
	public Vector getFieldFormatTableforCopyPaste() {
		return (Vector) fft;
	}

	@Override
	public Vector GetECLInputFields() {
		return (Vector) fft;
	}

	int saveCurrentScreen(short operation, short dialog) {
		return saveScreenInfo(operation, dialog, 1);
	}

	void saveMsgLinePosition(int bufferPos, int size, boolean saveNow) {
		saveMsgLinePosition(bufferPos, size, saveNow, (short) 0);
	}
  
  void saveMsgLinePosition(int msgLinePos0, int msgLinePosn, boolean sys_mode, short type)
  {
    this.MsgLinePos = msgLinePos0;
    this.currSBA = this.MsgLinePos;
    int startPos = this.currSBA;
    // The slot index is kept so restoreMsgLinePosition can find this save again; sysreq mode uses
    // type 3 and other callers use type 2, and both save only the message line.
    this.saveMsgLineIndex = saveScreenInfo(type, (short)0, sys_mode ? 3 : 2);
    // Blanks every plane across the message line and sets UpdatePlane to 1, so the cleared cells
    // are redrawn even though their content is now zero.
    for (int i = startPos; i < msgLinePosn; i++)
    {
      this.HostPlane[i] = 0;
      this.TextPlane[i] = 0;
      this.FieldPlane[i] = 0;
      this.ExfieldPlane[i] = 0;
      this.ColorPlane[i] = 0;
      this.ColorAttributesPlane[i] = 0;
      this.UpdatePlane[i] = 1;
      // DBCS and NLS planes are used only in DBCS or full-Unicode sessions, and the grid plane may
      // be absent, so each one is cleared only when present.
      if ((this.DBCSsession) || (this.bFullUnicodeDSEnabled))
      {
        this.DBCSPlane[i] = 0;
        this.NLSPlane[i] = 0;
      }
      if (this.GridPlane != null) {
        this.GridPlane[i] = 0;
      }
    }
  }
  
  // Types 1 and 3 save the whole screen state including the field table; other types save only the message line.
  int saveScreenInfo(short pendingRead, short pendingAID, int type)
  {
    int idx = 0;
    if ((DebugFlag.DEBUG) && (this.traceLevel >= 1)) {
      this.logRASObj.traceEntry(this.className, "saveScreenInfo", "type =" + type);
    }
    // Finds the first free slot; at most 10 saves can be outstanding, and a full table returns -1
    // instead of overwriting an existing entry.
    while ((idx < 10) && (this.saveScreen[idx] != null)) {
      idx++;
    }
    if (idx < 10) {
      if ((type != 1) && (type != 3)) {
        this.saveScreen[idx] = new Save5250(this, this.homePos, this.MsgLinePos, this.Columns, pendingRead);
      } else {
        this.saveScreen[idx] = new Save5250(this, this.fft, this.cursorSBA, this.homePos, this.insertMode, isKeyboardLocked(), pendingRead, pendingAID);
        // A full save hands the current field table to the saved entry, so a fresh, empty table is
        // started for the screen that follows; restore puts the saved table back.
        this.fft = new FFT5250(this);
      }
    } else {
      idx = -1;
    }
    if ((DebugFlag.DEBUG) && (this.traceLevel >= 1)) {
      this.logRASObj.traceExit(this.className, "saveScreenInfo", "index=" + idx + " " + (idx >= 0 ? this.saveScreen[idx].toString() : ""));
    }
    return idx;
  }
  
  void restoreSavedScreen(int index)
  {
    restoreScreenInfo(index, 1);
  }
  
  void restoreMsgLinePosition(boolean sys_mode)
  {
    if (this.MsgLinePos != -1)
    {
      restoreScreenInfo(this.saveMsgLineIndex, sys_mode ? 3 : 2);
      
      // Resetting both markers to -1 makes a second call a no-op, so the same slot is never
      // restored twice.
      this.MsgLinePos = -1;
      this.saveMsgLineIndex = -1;
      ((DS5250)this.aDS).clearContention();
    }
  }
  
  void restoreScreenInfo(int index, int type)
  {
    int arrayStart = 0;
    int arrayEnd = this.Size;
    DS5250 lDS = (DS5250)this.aDS;
    if ((DebugFlag.DEBUG) && (this.traceLevel >= 1)) {
      this.logRASObj.traceEntry(this.className, "restoreScreenInfo", "index=" + index + " type =" + type);
    }
    // An index of -1 comes from a failed save when all 10 slots were full.
    if ((index < 10) && (index != -1))
    {
      // Type 2 restores only the planes starting at the message line, passing Columns as the end
      // of the range.
      if (type == 2)
      {
        arrayStart = this.MsgLinePos;
        arrayEnd = this.Columns;
      }
      this.saveScreen[index].restoreSavedPlanes(this, arrayStart, arrayEnd);
      
      this.homePos = this.saveScreen[index].restoreSavedHomePos();
      // Only types 1 and 3 saved the field table, cursor, insert mode and keyboard state, so only
      // they restore them; type 2 keeps whatever is current.
      if ((type == 1) || (type == 3))
      {
        this.fft = this.saveScreen[index].restoreSavedFFT();
        this.cursorSBA = this.saveScreen[index].restoreSavedCursorSBA();
        this.insertMode = this.saveScreen[index].restoreSavedInsertMode();
        if (this.saveScreen[index].restoreSavedKeyboardLocked()) {
          lockKeyboard(8);
        } else {
          unlockKeyboard();
        }
        this.session.GetOIA().setMode(18, this.insertMode);
        // Pending read and AID come back only for a full type 1 restore; a type 3 sysreq restore
        // leaves them as they are.
        if (type == 1)
        {
          int lpendAid = this.saveScreen[index].restoreSavedPendingAID();
          int lpendRead = this.saveScreen[index].restoreSavedPendingRead();
          
          lDS.setPendingReadAndAID((short)lpendRead, (short)lpendAid);
        }
      }
      if (type == 2)
      {
        int lpendRead = this.saveScreen[index].restoreSavedPendingRead();
        // A pending read is restored only when the saved value is 66; any other saved value leaves
        // the current data stream state untouched.
        if (lpendRead == 66)
        {
          LogUtility.logInfo("Restoring pendingRead to true");
          lDS.setPendingReadAndAID((short)lpendRead, (short)0);
        }
        else
        {
          LogUtility.logInfo("Leaving pendingRead alone");
        }
      }
      // Releasing the slot lets saveScreenInfo hand it out again.
      this.saveScreen[index] = null;
    }
    else
    {
      System.out.println("restoreMsgLinePosition : fatal error");
    }
    if ((DebugFlag.DEBUG) && (this.traceLevel >= 1)) {
      this.logRASObj.traceExit(this.className, "restoreScreenInfo", " ");
    }
  }
  
  public int getMsgLinePos()
  {
    return this.MsgLinePos;
  }
  
  public int processCursorMoveEx(int aid)
  {
    processCursorMove(aid);
    return this.cursorSBA;
  }
  
  protected void processCursorMove(int aid)
  {
    int orig_cursorSBA = this.cursorSBA;
    Field5250 origfld = this.fft.getField(this.cursorSBA);
    // Cursor-left after a field exit inside a field only clears the field-exit flag and does not
    // move the cursor.
    if ((aid == 1006) && (origfld != null) && (this.fieldExited))
    {
      this.fieldExited = false;
    }
    else
    {
      // While a highlighted field hides the cursor, left and right jump two positions past the
      // field bounds and wrap around the screen. For example, with Size 1920 and a field starting
      // at 1, left gives 1 - 2 = -1, which becomes 1920 - 1 - 1 = 1918.
      Field5250 hiLightField = this.fft.getActiveHiLightField();
      if ((hiLightField != null) && (hiLightField.isCursorInvisibleForHiLight()))
      {
        if (aid == 1006)
        {
          this.cursorSBA = (hiLightField.getStartPos() - 2);
          if (this.cursorSBA < 0) {
            this.cursorSBA = (this.Size - 1 + this.cursorSBA);
          }
        }
        else if (aid == 1007)
        {
          this.cursorSBA = (hiLightField.getEndPos() + 2);
          if (this.cursorSBA > this.Size - 1) {
            this.cursorSBA -= this.Size - 1;
          }
        }
        else
        {
          // For up and down keys, the cursor moves one row from the last visible position that was
          // recorded before highlighting.
          int visiblePos = hiLightField.restoreCursorPosForHiLight();
          if (aid == 1004) {
            visiblePos -= this.Columns;
          } else {
            visiblePos += this.Columns;
          }
          this.cursorSBA = visiblePos;
        }
        this.keyProcessed = true;
      }
      else if (moveCursor(aid))
      {
        // Leaving a field by up or down, or by left from its first cell or right from its last
        // cell, marks that field as needing field-exit handling.
        if ((origfld != null) && ((aid == 1004) || (aid == 1005)))
        {
          origfld.setFieldExitReqFlag(true);
        }
        else if ((origfld != null) && (aid == 1006) && (orig_cursorSBA == origfld.getStartPos()))
        {
          origfld.setFieldExitReqFlag(true);
        }
        else if ((origfld != null) && (aid == 1007) && (orig_cursorSBA == origfld.getEndPos()))
        {
          origfld.setFieldExitReqFlag(true);
        }
        if (moveCursorWithMandFillCheck(orig_cursorSBA, this.cursorSBA, true)) {
          this.keyProcessed = true;
        }
      }
    }
  }
  
  public int processTabEx()
  {
    processTab();
    return this.cursorSBA;
  }
  
  protected void processTab()
  {
    int orig_cursorSBA = this.cursorSBA;
    
    int nTempSBA = this.cursorSBA;
    Field5250 origfld = this.fft.getField(this.cursorSBA);
    int nextPos = this.fft.nextNonByPassInputFieldPos(nTempSBA);
    if (nextPos != -1) {
      this.cursorSBA = nextPos;
    } else {
      this.cursorSBA = getHomePos();
    }
    Field5250 dstfld = this.fft.getField(this.cursorSBA);
    // When the target is an ENPTUI selection field, the extension places the cursor on the choice
    // text rather than the field start.
    if ((dstfld != null) && (dstfld.isENPTUISelectionField()) && (this.ex5250 != null)) {
      this.cursorSBA = this.ex5250.tabToChoiceText(dstfld, this.cursorSBA);
    }
    moveCursorWithMandFillCheck(orig_cursorSBA, this.cursorSBA, true);
    this.keyProcessed = true;
    if (origfld != null) {
      origfld.setFieldExitReqFlag(true);
    }
  }
  
  protected void processBackspace()
  {
    int tmpSBApos = this.cursorSBA;
    int row = 0;int col = 0;
    boolean invalid = false;
    if (tmpSBApos > 0) {
      // Backspace steps back two cells over the second half of a double-byte character, so the
      // cursor never lands inside one.
      if (isUnicodeFieldLengthEnforced(tmpSBApos))
      {
        if (IsDBCS2ndChar(tmpSBApos - 1)) {
          tmpSBApos -= 2;
        } else {
          tmpSBApos--;
        }
      }
      else if (this.DBCSsession) {
        if ((IsSOSIChar(tmpSBApos)) && (IsSOSIChar(tmpSBApos - 1))) {
          tmpSBApos--;
        } else if (IsDBCSChar(tmpSBApos - 1)) {
          tmpSBApos -= 2;
        } else if (IsSOSIChar(tmpSBApos - 1)) {
          // A lone shift character before the cursor with no partner cannot be backspaced over;
          // error 101 is raised instead.
          if ((tmpSBApos - 1 > 0) && (IsSOSIChar(tmpSBApos - 2))) {
            tmpSBApos -= 2;
          } else {
            invalid = true;
            setErrorCode(Err_5250_65);
          }
        } else {
          tmpSBApos--;
        }
      } else {
        tmpSBApos--;
      }
    } else {
      invalid = true;
      setErrorCode(Err_5250_5);
    }
    if (!invalid)
    {
      Field5250 backspfld = this.fft.getField(this.cursorSBA);
      // At the start of a continued-field segment, backspace moves to the end of the previous
      // segment in the chain.
      if ((backspfld != null) && (backspfld.isContField()) && (backspfld.getStartPos() == this.cursorSBA))
      {
        backspfld = this.fft.getPreviousContFieldSegment(backspfld);
        if (backspfld != null) {
          tmpSBApos = backspfld.getEndPos();
        }
      }
      // Row and column are computed from the position after the target; a conversion failure
      // leaves 0.
      try
      {
        row = ConvertPosToRow(tmpSBApos + 1);
      }
      catch (Exception e) {}
      try
      {
        col = ConvertPosToCol(tmpSBApos + 1);
      }
      catch (Exception e) {}
      int oldSBA = this.cursorSBA;
      this.cursorSBA = tmpSBApos;
      // If the delete is refused, the cursor goes back to where it was.
      if (processDeleteChar(this.cursorSBA, row, col)) {
        this.keyProcessed = true;
      } else {
        this.cursorSBA = oldSBA;
      }
    }
  }
  
  protected void processSysreq()
  {
    short[] too_long = new short[1];
    too_long[0] = 0;
    // Entering sysreq saves the message line, then adds one input field on that line with Columns
    // - 2 as its length, and makes its first input position the home position.
    if (!this.sysreq_mode)
    {
      this.sysreq_mode = true;
      saveCurrentSBA();
      int status_line_row = ((DS5250)this.aDS).getMsgLineNumber();
      int firstPos = (status_line_row - 1) * this.Columns;
      int lastPos = firstPos + this.Columns;
      saveMsgLinePosition(firstPos, lastPos, true);
      addFieldToFFT((short)16384, too_long, 0, (short)52, (short)(this.Columns - 2));
      propagateAttribute();
      unlockKeyboard();
      this.cursorSBA = this.fft.nextNonByPassInputFieldPos(0);
      this.homePos = this.cursorSBA;
      restoreCurrentSBA();
      this.keyProcessed = true;
    }
  }
  
  protected void processHome()
  {
    int tmpSBA = this.cursorSBA;
    Field5250 cursorfld = this.fft.getField(this.cursorSBA);
    // Pressing Home when the cursor is already at home is sent as an AID instead of moving the
    // cursor.
    if (this.cursorSBA == getHomePos()) {
      processAID(1000);
    } else {
      this.cursorSBA = getHomePos();
      // In DBCS sessions the cursor steps past a shift-out character so it lands on data.
      if ((this.DBCSsession) && (IsSOChar(this.cursorSBA))) {
        this.cursorSBA += 1;
      }
      moveCursorWithMandFillCheck(tmpSBA, this.cursorSBA, true);
      this.keyProcessed = true;
      if (cursorfld != null) {
        cursorfld.setFieldExitReqFlag(true);
      }
    }
  }
  
  protected void processEraseInput()
  {
    clearNonbypassFields(true);
    if ((this.bENPTUI) && (this.fft.isENPTUIConstructOnPS()) && (this.ex5250 != null)) {
      this.ex5250.processEraseInputKey(this, this.cursorSBA);
    }
    this.cursorSBA = getHomePos();
    if ((this.DBCSsession) && (IsSOChar(this.cursorSBA))) {
      this.cursorSBA += 1;
    }
    this.keyProcessed = true;
  }
  
  public int processBacktabEx()
  {
    processBacktab();
    return this.cursorSBA;
  }
  
  protected void processBacktab()
  {
    int prevPos = 0;
    int orig_cursorSBA = this.cursorSBA;
    int tmpSBA = this.cursorSBA;
    if ((this.DBCSsession) && (IsSOChar(tmpSBA - 1))) {
      tmpSBA--;
    }
    prevPos = this.fft.previousNonByPassInputFieldPos(tmpSBA - 1);
    if (prevPos != -1) {
      this.cursorSBA = prevPos;
    }
    Field5250 dstfld = this.fft.getField(this.cursorSBA);
    if ((dstfld != null) && (dstfld.isENPTUISelectionField())) {
      if (this.ex5250 != null) {
        this.cursorSBA = this.ex5250.backtabToChoiceText(dstfld, this.cursorSBA);
      }
    }
    moveCursorWithMandFillCheck(orig_cursorSBA, this.cursorSBA, true);
    this.keyProcessed = true;
    if (dstfld != null) {
      dstfld.setFieldExitReqFlag(true);
    }
  }
  
  @Override
  public void processCharacterAdvance()
  {
    this.keyProcessed = false;
    Field5250 origfld = this.fft.getField(this.cursorSBA);
    if ((origfld != null) && (origfld.getEndPos() != this.cursorSBA))
    {
      processCursorMove(1007);
    }
    else
    {
      int dstPos = this.fft.nextNonByPassInputFieldPos(this.cursorSBA);
      // Only a non-negative position counts, because -1 means there is no next input field.
      boolean sfiCondition = dstPos >= 0;
      if (sfiCondition)
      {
        Field5250 dstfld = this.fft.getField(dstPos);
        if (dstfld != null)
        {
          this.cursorSBA = dstfld.getStartPos();
          // The start position + 1 is passed as the origin so the mandatory-fill check sees a move
          // into the field.
          if (moveCursorWithMandFillCheck(this.cursorSBA + 1, this.cursorSBA, true))
          {
            this.keyProcessed = true;
            dstfld.setFieldExitReqFlag(true);
          }
        }
      }
    }
    if (this.keyProcessed) {
      this.dispatcher.dispatchEvent(new ECLPSEvent(this));
    }
  }
  
  @Override
  public void processCharacterBackspace()
  {
    this.keyProcessed = false;
    Field5250 origfld = this.fft.getField(this.cursorSBA);
    if ((origfld != null) && (origfld.getStartPos() != this.cursorSBA))
    {
      processCursorMove(1006);
    }
    else
    {
      int dstPos = this.fft.previousNonByPassInputFieldPos(this.cursorSBA - 1);
      boolean sfiCondition = dstPos >= 0;
      if (sfiCondition)
      {
        Field5250 dstfld = this.fft.getField(dstPos);
        if (dstfld != null)
        {
          this.cursorSBA = dstfld.getEndPos();
          if (moveCursorWithMandFillCheck(this.cursorSBA + 1, this.cursorSBA, true))
          {
            this.keyProcessed = true;
            dstfld.setFieldExitReqFlag(true);
          }
        }
      }
    }
    if (this.keyProcessed) {
      this.dispatcher.dispatchEvent(new ECLPSEvent(this));
    }
  }
  
  protected void processNewline(int load)
  {
    Field5250 dstfld = null;
    int dst_line = load + 1;
    int dstp = dst_line * this.Columns;
    int orig_cursorSBA = this.cursorSBA;
    // Scans forward from the first cell of the row after load for an input field whose cell there
    // is usable; if none is found the cursor stays where it is.
    for (;;)
    {
      if ((IsDBCS2ndChar(dstp)) || (IsSOChar(dstp))) {
        dstp++;
      }
      dstfld = this.fft.getField(dstp);
      // A field's last cell is rejected when it holds a shift-in character or a DBCS character.
      if ((dstfld != null) && (!dstfld.isByPassField()) && ((dstp != dstfld.getEndPos()) || ((!IsSIChar(dstp)) && (!IsDBCSChar(dstp))))) {
        break;
      }
      dstp = this.fft.nextNonByPassInputFieldPos(dstp, true);
      if (dstp < 0)
      {
        dstp = this.cursorSBA;
        break;
      }
    }
    this.cursorSBA = dstp;
    dstfld = this.fft.getField(this.cursorSBA);
    if (dstfld.isENPTUISelectionField()) {
      if (this.ex5250 != null) {
        this.cursorSBA = this.ex5250.newlineToChoiceText(dstfld, this.cursorSBA);
      }
    }
    moveCursorWithMandFillCheck(orig_cursorSBA, this.cursorSBA, true);
    this.keyProcessed = true;
    dstfld.setFieldExitReqFlag(true);
  }
  
  protected void processReset()
  {
    super.reset();
    clearErrorMode();
    clearSysreqMode();
    clearErrorDuringSysreqMode();
    this.keyProcessed = true;
  }
  
  protected void processDupFM(int aid)
  {
    int tmpSBApos = this.cursorSBA;
    boolean AttenKey = false;
    
    Field5250 keyfld = this.fft.getField(this.cursorSBA);
    int startPos = this.cursorSBA;
    if (keyfld != null)
    {
      int fldStart = keyfld.getStartPos();
      int fldEnd = keyfld.getEndPos();
      if (keyfld.isDBCSOpenField())
      {
        startPos = fldStart;
        if (IsSOChar(fldStart)) {
          fldStart++;
        }
      }
      // Error 25 is raised when the field does not allow dup or field mark, or when the cursor is
      // not at the data start of a DBCS open field.
      if (!keyfld.isDupFieldMarkEnableField()) {
        setErrorCode(Err_5250_19);
      } else if ((keyfld.isDBCSOpenField()) && (tmpSBApos != fldStart)) {
        setErrorCode(Err_5250_19);
      } else {
        if ((!keyfld.isDBCSOnlyField()) && (!keyfld.isDBCSPureField()) && (!keyfld.isEitherFieldDBCSOn()))
        {
          // A field mark writes one character and advances; going past the field end triggers
          // auto-advance like a field exit.
          if (aid == 63698)
          {
            putSBChar(startPos, '\036');
            this.cursorSBA += 1;
            if (this.cursorSBA > fldEnd) {
              AttenKey = true;
            }
          }
          else
          {
            // Dup fills every remaining cell, following the whole continued-field chain when there
            // is one.
            if (keyfld.isContField())
            {
              int spos = startPos;
              int epos = keyfld.getEndPos();
              Vector contFields = this.fft.getContFieldChain(keyfld);
              int fldidx = contFields.indexOf(keyfld);
              for (;;)
              {
                for (int i = spos; i < epos + 1; i++) {
                  putSBChar(i, '\034');
                }
                fldidx++;
                if (fldidx == contFields.size()) {
                  break;
                }
                Field5250 contfld = (Field5250)contFields.elementAt(fldidx);
                spos = contfld.getStartPos();
                epos = contfld.getEndPos();
              }
            }
            else
            {
              while (!keyfld.isOutOfField(startPos))
              {
                putSBChar(startPos, '\034');
                startPos++;
              }
            }
            AttenKey = true;
          }
        }
        else
        {
          // DBCS-capable fields go through inputChar, which returns how many cells the character
          // took, so the cursor advances by that count.
          int eUDF1Code;
          if (aid == 63698)
          {
            eUDF1Code = inputChar(keyfld, '✞');
            this.cursorSBA += eUDF1Code;
            if (this.cursorSBA > fldEnd) {
              AttenKey = true;
            }
          }
          else
          {
            if (keyfld.isContField())
            {
              int fldidx = 0;
              Vector contFields = this.fft.getContFieldChain(keyfld);
              fldidx = contFields.indexOf(keyfld);
              Field5250 contfld = keyfld;
              for (;;)
              {
                if (!contfld.isOutOfField(this.cursorSBA))
                {
                  eUDF1Code = inputChar(keyfld, '✜');
                  this.cursorSBA += eUDF1Code;
                }
                else
                {
                  fldidx++;
                  if (fldidx == contFields.size()) {
                    break;
                  }
                  contfld = (Field5250)contFields.elementAt(fldidx);
                }
              }
            }
            else
            {
              while (!keyfld.isOutOfField(this.cursorSBA))
              {
                eUDF1Code = inputChar(keyfld, '✜');
                this.cursorSBA += eUDF1Code;
              }
            }
            AttenKey = true;
          }
        }
        setMDT(keyfld);
        if (AttenKey)
        {
          this.cursorSBA = this.fft.nextNonByPassInputFieldPos(this.cursorSBA);
          keyfld.setFieldExitReqFlag(true);
        }
        // If the cursor did not move after the dup or field mark and the field is auto-enter, the
        // screen is submitted.
        if ((moveCursorWithMandFillCheck(tmpSBApos, this.cursorSBA, true) == false) && (keyfld.isAutoEnterField()))
        {
          processAID(10);
        }
        this.keyProcessed = true;
      }
    }
    else
    {
      setErrorCode(Err_5250_5);
    }
  }

  /**
   * Common method for Plus, Minus and Field Exit (bracket)
   * processing
   * @param key - key value for the key
   */
  protected void processFieldPlusMinusAndExit(int key)
    {
        boolean      error = false;
        int                  start;
        Field5250            field;

        // get the currently selected field
        field = fft.getField(cursorSBA);
        if (field == null)
        {
            setErrorCode(Err_5250_5);
            error = true;
        }

        // Error: a Mandatory Entry field with the cursor at the
        // first position or not yet modified
        else if ( (field.isMandatoryEntryField() && (cursorSBA == field.getStartPos())) ||
        			(field.isMandatoryEntryField() && !field.isMDTField()) )
        {
            setErrorCode(Err_5250_21);
            error = true;
        }

        // If this is Mandatory Fill field, check it
        else if (!field.checkMandatoryFillField(cursorSBA, true))
        {
            cursorSBA = field.getStartPos();
            if (DBCSsession && DBCSPlane[cursorSBA] == ' ')
                cursorSBA++;
            setErrorCode(Err_5250_14); // data fill error
            error = true;
        }
        // Field Minus is only allowed in signed numeric or numeric only
        // fields that are not continued fields
        else if (key == FldMinus_Key && (!field.isSignedNumericField()
				&& !field.isNumericOnlyField() || field.isContField()))
        {
            setErrorCode(Err_5250_16);
            error = true;
        }

        if (!error)
		{
            // Reject the key in a DBCS field when the cursor is on an SO/SI character
			if(BaseEnvironment.isAcsPackage() && key == FldExit_Key &&
				(field.isDBCSOnlyField() ||
				 (isDBCSEitherField() && IsSOChar(field.getStartPos()) )) && 
				IsSOSIChar(cursorSBA)) 
			{
				setErrorCode(Err_5250_65);
				return;
			}
                
            // erase field to end
            int endPos = field.getEndPos();
            if (!fieldExited && !eraseToEOF(cursorSBA))
            {
                setErrorCode(Err_5250_5);
                error = true;
            }
            else
            {
                if (!field.isFieldExitReqFlag())
                {
                    // perform right-adjust and zero-fill (if field is
                    // defined this way)
                    performRightAdjustFill(cursorSBA);

                    if (field.isFieldExitRequired())
                        field.setFieldExitReqFlag(true);
                    fieldExited = true;
                }
                if (field.isSignedNumericField() && key == FldMinus_Key)
                {
                    putSBChar(endPos, '-');
                }
				// numeric only field: set the negative zone on the last digit
				else if (field.isNumericOnlyField() && key == FldMinus_Key)
                {                                
                    short tempByte = (short)(0xD0 | 
                                             (((short)HostPlane[endPos] & 0x0F)));
				    if (!Boolean.valueOf(Boolean.valueOf(session.getProperties().
                                    getProperty("EnableFieldMinus")).booleanValue()) )
				    	TextPlane[endPos] = (char)codepage.sb2uni(tempByte );

                    HostPlane[endPos] = (char)tempByte;
                    // set update plane
                    UpdatePlane[endPos] = '\u0001';
                }
            }
            if (!error)
			{
                if (field.isAutoEnterField())
                    processAID(10);
                else
                {
                    // move to the next input field
					start = cursorSBA;
					start = fft.nextNonByPassInputFieldPos(start);
                    if (start != -1)
                        cursorSBA = start;
                }
            }
        }
        if (!error)
            keyProcessed = true;
    }

	protected boolean processDeleteChar(int cursorSBA, int deleteSBA, int numChars)
	{
		return processDeleteChar(cursorSBA, false);
	}

    /**
     * Deletes a character at cursorSBA and makes appropriate changes
	 * when wordDelete is set to true, it deletes a word at cursorSBA
	 * and makes appropriate changes in the field
	 * 
	 * @param cursorSBA cursor position
	 * @param wordDelete boolean indicating whether delete the character or word at the cursor position
     */
    protected boolean processDeleteChar(int cursorSBA, boolean wordDelete)
    {
        boolean rc = false;
        boolean clearOutDBCS = true;
        int errorCode = -2147483643;
		boolean sbData = false;
		int deleteSBA = -1;
        int startPos = 0;
        int endPos = 0;
        int numChars = 0;

        Field5250 field = fft.getField(cursorSBA);

        if (field != null)
        {
            int i;
            errorCode = 0;
            startPos = field.getStartPos();
            endPos = field.getEndPos();
            // Error: deleting a null at the end position or
            // if byPassfield then do nothing
            if (field.isByPassField()) // do nothing
                errorCode = -2147483643;
            else if (isUnicodeFieldLengthEnforced(cursorSBA))
            {
                if (IsDBCS1stChar(cursorSBA))
                    numChars = 2;
                else if (IsDBCS2ndChar(cursorSBA))
                {
                    numChars = 2;
                    deleteSBA = cursorSBA;
                    cursorSBA--;
                }
                else
                    numChars = 1;
            }
            else if (DBCSsession)
            {
                if (field.isDBCSOnlyField())
                {
                    startPos++; // skip SO character
                    endPos--; // skip SI character
                    clearOutDBCS = false;
                }
                else if (field.isDBCSEitherField() )
                {
                    if(field.isEitherFieldDBCSOn())
                    {
                        startPos++; // skip SO character
                        endPos--; // skip SI character
                        clearOutDBCS = false;
                    }
                }
                else if(field.isDBCSPureField())
				{
					clearOutDBCS = false;
				}
		    
                if (cursorSBA < startPos && cursorSBA > endPos)
                    errorCode = -2147483547; // end of field has been exceeded
                else if (DBCSPlane[cursorSBA] == ' ' )
                {
                    if (DBCSPlane[cursorSBA+1] == '\u0010')
                        numChars = 2;
                }
                else if (DBCSPlane[cursorSBA] == '\u0010')
                {
                    if ( DBCSPlane[cursorSBA+1] == ' ')
                        numChars = 2;
                }
                // DO NOT USE TextPlane[col] != ZERO
                else if (DBCSPlane[cursorSBA] > 0)
                    numChars = 2;
                else
				{
					sbData = true;
                    numChars = 1;
				}
            }
            else
			{
                sbData = true;
                numChars = 1;
				clearOutDBCS = false;
			}
            if (numChars == 0)
                errorCode = -2147483547; // end of field has been exceeded

            if (errorCode == 0)
			{
                // delete character from field
				// If it is word delete and cursor is at non-DBCS char
				// get the number of characters to be deleted
				if( wordDelete && sbData )
					numChars = getDeleteCharacters( cursorSBA, endPos, numChars);

                if (field.isContField())
				{
					// call contfield delete word
					if( wordDelete && sbData )
						deleteWordInContField( field, cursorSBA, endPos, numChars, clearOutDBCS);
					else // call deletecharcontfield
						deleteCharInContField(field, cursorSBA, endPos, numChars, clearOutDBCS);
				}
				else
                {
                    // shift the rest of the field left
                    for (i = cursorSBA; i != endPos; i++)
                    {
                        // erase character from packed plane
                        TextPlane[i] = TextPlane[i+numChars];
                        // erase character from host plane
                        HostPlane[i] = HostPlane[i+numChars];
                        // erase character from update plane
                        UpdatePlane[i] = '\u0001';
                        if (clearOutDBCS)
                            DBCSPlane[i] = DBCSPlane[i+numChars];
                    }
                    // clear out the end of field
                    for (i = 0; i < numChars; i++)
                    {
                        // erase character from packed plane
                        TextPlane[endPos-i] = '\000';
                        // erase character from host plane
                        HostPlane[endPos-i] = '\000';
                        // erase character from update plane
                        UpdatePlane[endPos-i] = '\u0001';
                        if (clearOutDBCS)
                            DBCSPlane[endPos-i] = '\000';
                    }
                }

                setMDT(field);
                keyProcessed = true;
                rc = true;
            }
			else // process error code
				rc = false;
            if (DBCSsession)
            {
                if (field.isContField() && field.isDBCSOpenField())
                    processCharWithDBCSOpenContField(field);
            }
        }

        if (errorCode != 0)
            setErrorCode((short)errorCode);

		else if (field.isWordWrapField())
        {
            processWordWrap(field, cursorSBA);
			processTranslate();
        }
        if(deleteSBA >= 0)
            moveCursorWithMandFillCheck(deleteSBA,cursorSBA,true);
        return(rc);
    }

    /**
     * Deletes all characters from cursorSBA
     * to the first occurrence of an unmodifiable attribute
     * NO SOSI should be allowed to be erased.
     */
    protected void processEraseEOF()
    {
        Field5250 field = fft.getField(cursorSBA);
        if (field == null)
        {
            setErrorCode(Err_5250_5);
            return;
        }
        // do not erase from an SO/SI character of a DBCS field
		if( (field.isDBCSOnlyField() || (isDBCSEitherField() && IsSOChar(field.getStartPos()) ) ) &&
			IsSOSIChar( cursorSBA ) )
		{
			setErrorCode(Err_5250_65);
			return;
		}
        if (!eraseToEOF(cursorSBA))
        {
            // There is nothing that can be done except to flag an error.
            setErrorCode(Err_5250_5);
            return;
        }
        keyProcessed = true;
    }

    /**
     * Erases chars up to the end of a field starting at
     * position pos.
     * <P>
     * @param     pos  the position in the plane
     * <P>
     * @return false if the field cannot be erased
     * <P>
     */
    protected boolean eraseToEOF(int pos) {
		return eraseToEOF_Work(pos, true);
    }

    public boolean eraseToEOFNoMdt(int pos) {
		return eraseToEOF_Work(pos, false);
    }

	protected boolean eraseToEOF_Work(int pos, boolean SetMdt) {
        boolean rc = true;
        Field5250 field = fft.getField(pos);
        int startPos = field.getStartPos();
        int endPos = field.getEndPos();
        int adjust;
        boolean clearOutDBCS = true;

        if (field.isByPassField() && !field.isWordWrapField())
        {
            rc = false;
        }
        else {
            // adjust skips the SO/SI characters of DBCS fields
            adjust = 0;
            if (DBCSsession)
            {
                if (field.isDBCSOnlyField())
                {
                    adjust = 1;
                    clearOutDBCS = false;
                }
                else if (field.isDBCSEitherField() )
                {
                    if(field.isEitherFieldDBCSOn())
                    {
                        adjust = 1;
                        clearOutDBCS = false;
                    }
                }
                else if(field.isDBCSPureField())
                {
                    clearOutDBCS = false;
                }
            }
            else
            {
              clearOutDBCS = false;
            }

            endPos -= adjust;
            boolean getUnicodeCharLen = false;
            // an SI has to be put back when erasing from inside a DBCS subfield
            if (clearOutDBCS && (IsSIChar(pos) || IsInDBCSSubfield(field, pos)))
               getUnicodeCharLen = true;
            for (int i = pos; i != endPos + 1; i++)
            {
                // erase character from packed plane
                TextPlane[i] = '\0';

                // erase character from host plane
                HostPlane[i] = '\0';

                // set update plane
                UpdatePlane[i] = '\u0001';

                if (clearOutDBCS)
                    DBCSPlane[i] = '\0';
            }

            if (field.isContField())
            {
                Field5250 nextContField = field;

                while(nextContField != null)
                {
                    nextContField =
                        fft.getNextContFieldSegment(nextContField);

                    if(nextContField != null)
                    {
                        startPos = nextContField.getStartPos();
                        endPos = nextContField.getEndPos();

                        for(int i = startPos + adjust;
                        i <= endPos - adjust;
                        i++)
                        {
                            // erase character from packed plane
                            TextPlane[i] = '\0';

                            // erase character from host plane
                            HostPlane[i] = '\0';

                            // set update plane
                            UpdatePlane[i] = '\u0001';

                            if (clearOutDBCS)
                                DBCSPlane[i] = '\0';
                        }
                    }
                } // end inner loop
            } // end if to check if field is continuous

            if (getUnicodeCharLen)
                putSI(pos);

            if(SetMdt)
                setMDT(field);
        }

        return rc;
    }

    /**
     * Erases the field at the given row and column
     * <P>
     * @param     top     the row
     * @param     startX  the column
     * <P>
     * @return none
     * <P>
     */
    protected void processEraseField(int top,int startX)
    {
        int            pos = top * Columns + startX;
        Field5250      field;
        boolean        error = false;

        field = fft.getField(pos);
        if (field == null)
            error = true;
        else if (!eraseField(field))
            error = true;

        if (error)
        {
            setErrorCode(Err_5250_5);
        }
        keyProcessed = true;
    }

    /**
     * Positions cursor at the end of the data of the current field
     * on the given row, or of the following input field.
     * <P>
     * @param     cursorPosY  row
     * <P>
     * @return none
     * <P>
     */
    protected void processEndField(int cursorPosY)
    {
        int             newSBA, endPos;
        Field5250       field;


        field = fft.getField(cursorSBA);
        if (field == null || (cursorSBA == 0 && IsSIChar(cursorSBA) &&
            (field.isDBCSOnlyField() || field.isDBCSEitherField())))
        {
            int index = fft.nextNonByPassInputFieldPos(cursorSBA);

            if (index < 0) 
                return;
            else
                field = fft.getField(index);
            cursorPosY = index / Columns;
        } 

        if (field.isContField())
			endPos = fft.getEndPositionOfContField((cursorPosY) * Columns, field);
        else
          endPos = field.getEndPosition( (cursorPosY) *
                                         Columns, (cursorPosY+1) * Columns - 1 );

        // If this is a DBCS session, move past a trailing SI
        // or back onto the first byte of a DBCS pair
        if (DBCSsession)
        {
            if (IsSIChar(endPos) && endPos != field.getEndPos() && endPos % Columns != Columns-1)
                endPos += 1;
            else if ( IsDBCS2ndChar(endPos) )
                endPos = endPos - 1;
        }
        newSBA = endPos;
        cursorSBA = newSBA;
        keyProcessed = true;
    }

    /**
     * Translates the pending DBCS update range and propagates
     * the attributes.
     */
    protected void processTranslate()
    {
		if(DBCSsession || bFullUnicodeDSEnabled)
		{
			translatePlane(upDBStart, upDBEnd);
			upDBStart = -1;
			upDBEnd = 0;
		}
        propagateAttribute();
    }
    
    /**
     * Translates the host plane into the text plane between the
     * start and end elements, handling DBCS pairs inside SO/SI
     * and modify-DBCS ranges.
     */
    protected void translatePlane(int start, int end)
    {
        boolean modifyDBCS = false;
        boolean soDBCS = false;
        // true when the next DBCS byte starts a new pair
        boolean pairComplete = false;
        boolean endModifyPending = false;
        byte dbcsbuffer[] = new byte[2];
        
        if (DebugFlag.DEBUG && 	traceLevel >= 1) 
        	logRASObj.traceEntry(className,"translatePlane", "start="+Integer.toHexString(start)+" end="+
				Integer.toHexString(end));
        if(start != -1 && start <= end)
		{
            for (int k = start; k < end; k++)
            {
                if (NLSPlane[k] != '\u0081' && UnicodePlane[k] != '\u0091')
                {
                    if (NLSPlane[k] == '\u0080' || UnicodePlane[k] == '\u0092')
                    {
                        modifyDBCS = false;
                        // keep DBCS mode until the pending second byte is done
                        if (DBCSPlane[k-1] == '\u00c0')
                        {
                            modifyDBCS = true;
                            endModifyPending = true;
                        }
                    }
                }
                else
                {
                    if (!soDBCS && !modifyDBCS)
                        pairComplete = true;
                    modifyDBCS = true;
                }
                if (FieldPlane[k] != '\0')
                {
                    // a single pending DBCS byte is shown as SBCS
                    if (!pairComplete && (soDBCS || modifyDBCS))
                    {
                        try
                        {
                            TextPlane[k-1] = (char)codepage.sb2uni((short)dbcsbuffer[0]);
                        }
                        catch (Exception e)
                        {
                        }
                        DBCSPlane[k-1] = '\b';
                    }
                    soDBCS = false;
                    pairComplete = true;
                }
                else
                {
                    switch (HostPlane[k])
                    {
                        case '\u000e':
                            if (!pairComplete && (soDBCS || modifyDBCS))
                            {
                                short sbChar = (short)((short)dbcsbuffer[0] & 0xff);
                                TextPlane[k-1] = (char)codepage.sb2uni(sbChar);
                                DBCSPlane[k-1] = '\b';
                            }
                            pairComplete = true;
                            soDBCS = true;
                            TextPlane[k] = (char)codepage.sb2uni((short)14);
                            DBCSPlane[k] = ' ';
                            break;
                        case '\u000f':
                            if (!pairComplete && (soDBCS || modifyDBCS))
                            {
                                short sbChar = (short)((short)dbcsbuffer[0] & 0xff);
                                TextPlane[k-1] = (char)codepage.sb2uni(sbChar);
                                DBCSPlane[k-1] = '\b';
                            }
                            pairComplete = true;
                            soDBCS = false;
                            TextPlane[k] = (char)codepage.sb2uni((short)15);
                            DBCSPlane[k] = '\u0010';
                            break;
                        default:
                            // first byte of a DBCS pair
                            if (pairComplete && (modifyDBCS || soDBCS))
                            {
                                pairComplete = false;
                                dbcsbuffer[0] = (byte)HostPlane[k];
                                DBCSPlane[k] = '\u00c0';
                                break;
                            }
                            // second byte of a DBCS pair
                            if (!pairComplete && (modifyDBCS || soDBCS))
                            {
                                pairComplete = true;
                                dbcsbuffer[1] = (byte)HostPlane[k];
                                if (dbcsbuffer[0] == 0x1c && dbcsbuffer[1] == 0x1c)
                                {
                                    TextPlane[k-1] = '\uff0a';
                                    TextPlane[k] = TextPlane[k-1];
                                }
                                else if (dbcsbuffer[0] == 0x1e && dbcsbuffer[1] == 0x1e)
                                {
                                    TextPlane[k-1] = '\uff1b';
                                    TextPlane[k] = TextPlane[k-1];
                                }
                                else if (UnicodePlane[k-1] != '\u0091' && UnicodePlane[k] != '\u0092')
                                {
                                    TextPlane[k-1] = (char)codepage.db2uni(dbcsbuffer);
                                    TextPlane[k] = TextPlane[k-1];
                                    if (CodePage.isLowSurrogate(TextPlane[k]))
                                    {
                                        char highSurrogate = (char)codepage.db2uni(dbcsbuffer, true);
                                        if (CodePage.isSurrogate(highSurrogate, TextPlane[k]))
                                            TextPlane[k-1] = highSurrogate;
                                    }
                                }
                                DBCSPlane[k] = '\u0080';
                                break;
                            }
                            // SBCS character
                            if (HostPlane[k] == '\u001c')
                                TextPlane[k] = '*';
                            else if (HostPlane[k] == '\u001e')
                                TextPlane[k] = ';';
                            else if (UnicodePlane[k] != '\u0090')
                                TextPlane[k] = (char)codepage.sb2uni((short)((short)HostPlane[k] & 0xff));
                            DBCSPlane[k] = '\0';
                            break;
                    }
                    if (endModifyPending)
                    {
                        endModifyPending = false;
                        modifyDBCS = false;
                    }
                }
            }
            if (DebugFlag.DEBUG && 	traceLevel >= 1) 
            	logRASObj.traceExit(className,"translatePlane", " ");
            return;
        }       
    }

	private void trackDBCSUpdatePos(int start,int len)
	{
		if(upDBStart == -1)
			upDBStart = start;
		else if (upDBStart > start)
			upDBStart = start;
		if(upDBEnd < (start + len))
			upDBEnd = start + len;
	}

    /**
     * Sets the right to left top/bottom screen flag.
     */
    protected void setBidiRLTopBottom(boolean val)
    {
        screenRLTopBottom = val;
    }


    protected void processBase()
    {
    }

    protected void processFieldReverse()
    {
    }

    public int bdGetInsertCursor(int numInserted)
    {
        return numInserted;
    }


    protected void processClose()
    {
    }

    @Override
    protected void processDispSOSI()
    {
        if (!DBCSsession)
            return;
        super.processDispSOSI();
    
        translatePlane(0, Size);
        keyProcessed = true;
    
    }

    protected void processGenSOSI()
    {
        try
        {
            if (!DBCSsession)
                return;
    
            Field5250      field;
     
            if (isDBCSEitherField())
            {
                field = fft.getField(cursorSBA);
                boolean hasError = false;
                
                int tmpcurSBA = field.getStartPos();
                boolean isDBCSChar = false;
                if(DBCSPlane[tmpcurSBA] != ' ')
                    isDBCSChar = true;
                
                if(isDBCSChar)
                {
                    int tmpCur = field.getEndPos();        
                    isDBCSChar=(DBCSPlane[tmpCur] != '\u0010')&&isDBCSChar;        
                }
                
                if (isDBCSChar)
                {
                    if (field.getStartPos() != cursorSBA)
                        hasError=true;
                    else
                    {
                        inputChar(field, '\u3000'); //filling
                        // put the cursor on the first char of a pair,
                        // adding one will move it to the next pair
                        moveCursorWithMandFillCheck(cursorSBA, field.getStartPos() + 1, true);
                    }
                }
                else
                {
                    if( field.getStartPos() + 1 != cursorSBA )
                        hasError=true;
                    else
                    {
                        inputChar(field, ' '); //filling
                        moveCursorWithMandFillCheck(cursorSBA, field.getStartPos(), true);
                    }
                }   
                if(hasError)
                {
                    setErrorCode(Err_5250_72);
                    keyProcessed = false;
                    return;
                }
            }
            else
            {
				field = fft.getField( cursorSBA );
				 if( field != null )
                {
                    boolean allow = field.isDBCSOpenField() || field.isUnicodeField();
					if(!allow)
					{
					   setErrorCode(Err_5250_72);
					   keyProcessed = false;
					   return;
					}
                    int numCharsLeft = field.getEndPos();
                    if (field.isSignedNumericField())
                        --numCharsLeft;
                    // adjust for trailing SI
                    if (field.isDBCSOnlyField() || (field.isDBCSEitherField() && field.isEitherFieldDBCSOn()))
                        --numCharsLeft;
    
                    // make room for the two SO/SI bytes
                    if (!reserveRoomForInsert(field, numCharsLeft, 2, cursorSBA))
                    {
                        setErrorCode(Err_5250_12);
                        keyProcessed = false;
                        return;
                    }                    
                    
                    int cur = cursorSBA + 1;

                    // if the cursor is on an SI char, 
                    // put the cursor on the next char
                    if (IsSIChar(cursorSBA))
                        moveCursorWithMandFillCheck(cursorSBA, cur, true);

                    int pos = cursorSBA;
                    if (IsDBCSChar(pos))
                    {
                        putSI(pos);
                        putSO(pos+1);
                    }
                    else  
                    {
                        putSO(pos);
                       
                        putSI(pos+1);
                    }
                    
                    moveCursorWithMandFillCheck(cursorSBA, cur, true);
                }
            }
            
            keyProcessed = true;      
        }
        catch(Throwable t)
	 	{
         LogUtility.logWarning(t);
		}
    }

    @Override
    protected void processAltView()
    {
        if (!DBCSsession)
            return;
    
        super.processAltView();
        
        translatePlane(0, Size);
        keyProcessed = true;
    }

   /**
    * resetRow1Col0Attr resets row1col0color, row1col0attrcolor and row1col0ext
    */
    protected void resetRow1Col0Attr()
    {
      // restore original attribute
      row1col0color = 0x2;
      row1col0attrcolor = 0x0;
      row1col0ext = 0x8;
    }

	/**
	* setCursorPosition positions cursor to the pos type of integer,
	* skipping the SO character of a DBCS field
	*/
	@Override
	public void setCursorPosition(int pos)
	{
		if(DBCSsession)
		{
			Field5250 fld = fft.getField(pos);
			if(fld != null &&
				(fld.isDBCSOnlyField() || (fld.isDBCSEitherField() && fld.isEitherFieldDBCSOn()))
				)
			{
				if(IsSOChar(pos)){
					pos++;
				}
			}
		}
		super.setCursorPosition(pos);
	}

    static void out(String s) {
        System.out.println(s);
    }

	protected void setHiaid_outstanding(boolean val)
	{
	  hiaid_outstanding = val;
	}

	protected boolean getErrorHelpMode()
	{ 
	  return error_help_mode;
	}

    @Override
    protected boolean IsNumericField(int SBA)
    {
        // go back to the FA
        int attr = getFA(SBA)& 0xE;

        if((attr == 0x4) || (attr == 0x6) || (attr == 0xA) || (attr == 0x0E))
            return true;
        else 
            return false;
    }
}
