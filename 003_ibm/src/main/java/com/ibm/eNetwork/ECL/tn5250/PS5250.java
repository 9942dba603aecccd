package com.ibm.eNetwork.ECL.tn5250;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.HOD.ScreenHistory;
import com.ibm.eNetwork.HOD.acs.Sounds;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import java.util.Hashtable;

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
         ** alternate view and key 63737
         */
        if (locked && ((keycode != 63740 || !error_mode)
                && keycode != 63736
                && keycode != 63735
                && keycode != 63666
                && keycode != 63665
                && keycode != 63737)) {
            if (DebugFlag.DEBUG && traceLevel >= 1) {
                logRASObj.traceEntry(className, "keyDown", "Keyboard is locked.");
            }
            return (false);
        }

        // if in error help mode, reset and cursor keys leave it
        if (isErrorHelpMode() &&
                (keycode == 63740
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
            // 63693 is the key that setErrorCode feeds back through processAID. It is exempt here
            // so that raising an error does not clear the error mode it has just set.
            if (keycode != 63693) {
                if (keycode == 8
                        || keycode == 63739
                        || keycode == 63738
                        || keycode == 63731
                        || keycode == 127
                        || keycode == 63697
                        || keycode == 63696
                        || keycode == 63695
                        || keycode == 63698
                        || keycode == 63699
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

        if (error_mode && !actualKey && keycode != 63693) {

            if (keycode == 63740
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
}
