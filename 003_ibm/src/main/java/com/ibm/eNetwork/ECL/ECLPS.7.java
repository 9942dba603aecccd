package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.acs.Sounds;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import java.awt.Toolkit;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class ECLPS implements ECLConstants {
    // Attributes
    public int currSBA = 0;
    public int cursorSBA = 0;
    protected int prevcursorSBA = 0;
    public int Rows = 24;    // number of rows
    public int Columns = 80; // number of columns
    public int Size = 1920;
    protected int Model = 2;
    protected boolean locked = false;
    protected boolean locked_TWAIT = false;
    public boolean goElsewhere = false;
    public boolean insertMode = false;
    protected boolean dataBuffered = false;
    protected boolean bAPLKeyboard = false;
    protected String keyBuffer;
    public ECLSession session;
    public CodePage codepage;
    protected PSEventDispatcher dispatcher;
    private static Hashtable keys;
    private static Hashtable guiEvents;
    protected boolean NVTmode = true;
    private int ringCounter = 0;
    private boolean     startPrinter = false ;
    boolean     quietMode = false;
    public int sessiontype = 0;

    /**
     * Method clearScreen. Clears all the planes and resets the
     * current buffer address and the cursor.
     */
    public synchronized void clearScreen() {
        if(DebugFlag.DEBUG && traceLevel >=2)  
            logRASObj.traceEntry(className, "clearScreen", "");

        System.arraycopy(ZEROPLANE, 0, HostPlane, 0, Size);
        if(sessiontype == 4 || sessiontype == 1 ||
        		sessiontype == 5){
        	System.arraycopy(ZEROPLANE, 0, CharAttrHostPlane, 0, Size);
        }
        System.arraycopy(ZEROPLANE, 0, TextPlane, 0, Size);
        System.arraycopy(ZEROPLANE, 0, ColorPlane, 0, Size);
        System.arraycopy(ZEROPLANE, 0, ColorAttributesPlane, 0, Size);
        System.arraycopy(ZEROPLANE, 0, FieldPlane, 0, Size);
        System.arraycopy(ZEROPLANE, 0, ExfieldPlane, 0, Size);
        System.arraycopy(UPDPLANE, 0, UpdatePlane, 0, Size);
        if (DBCSsession) {
            System.arraycopy(ZEROPLANE, 0, DBCSPlane, 0, Size);
            System.arraycopy(ZEROPLANE, 0, GridPlane, 0, Size);
            if (sessiontype == 2) {
                System.arraycopy(ZEROPLANE, 0, NLSPlane, 0, Size);
            }
        }
        else{
            GridPlane = null;
        }        
        if (sessiontype == 2) {
            System.arraycopy(ZEROPLANE, 0, UnicodePlane, 0, Size);
            if (bFullUnicodeDSEnabled) {
                System.arraycopy(ZEROPLANE, 0, DBCSPlane, 0, Size);
                System.arraycopy(ZEROPLANE, 0, NLSPlane, 0, Size);
            }
        }
        if (Thaisession || Hindisession ) {
            // Each position holds its column number, starting at 1
            int posIndex;
            for (posIndex = 0; posIndex < Size; posIndex++) {
                if (Thaisession) 
                    ThaiPlane[posIndex] = posIndex % this.GetCols() + 1;
                if (Hindisession)
                    HindiPlane[posIndex] = posIndex % this.GetCols() + 1;
            }
        }
        if (isVietnamSession) {
            // Each position holds its column number, starting at 1
            int posIndex;
            for (posIndex = 0; posIndex < Size; posIndex++) {
                VietnamPlane[posIndex] = posIndex % this.GetCols() + 1;
            }
        }
        if (isLaoSession) {
            // Each position holds its column number, starting at 1
            int posIndex;
            for (posIndex = 0; posIndex < Size; posIndex++)
                    LaoPlane[posIndex] = posIndex % this.GetCols() + 1;
         }
        currSBA = 0;
        setCursor();
        if(DebugFlag.DEBUG && traceLevel >=2)  
            logRASObj.traceExit(className, "clearScreen", "");
    }

    public void ringBell(boolean soundAudible) {
        ringBell(soundAudible, false);
    }

    public void ringBell(boolean soundAudible, boolean incrementRingCounter) {
        if(DebugFlag.DEBUG) {
            if(traceLevel >=2)  
                logRASObj.traceEntry(className, "ringBell", String.valueOf(soundAudible));
            if(traceLevel >=2)  
                logRASObj.traceEntry(className, "ringBell", "");
        }
        if (BaseEnvironment.isAcsPackage()) {
            Sounds.play(session, 0);
        }
        
        if (soundAudible) {
            if (!quietMode && !BaseEnvironment.isAcsPackage())
                Toolkit.getDefaultToolkit().beep();
                
            if (incrementRingCounter) {
            	incrementRingCounter();
            }
        }
    }


    /**
     * Increments ringCounter synchronously
     */
    private synchronized void incrementRingCounter() {
    	ringCounter++;
    }

    /**
     * Gets the ring count and resets counter to 0
     *
     * @return ring count
     */
    public synchronized int getAndResetRingCounter() {
    	int ringCount = ringCounter;
    	ringCounter = 0;
    	return ringCount;
    }
    
    /**
     * Returns the state of the startPrinter flag
     *
     * @return The startPrinter value
     */

    public synchronized boolean isStartPrinter() {
        return startPrinter;
    }
    

    /**
     * Sets startPrinter True if its needed and False otherwise.
     * @param value startPrinter value
     */
    public synchronized void setStartPrinter (boolean value)  {
        startPrinter = value;
    }

    /**
     * Get the current screen update
     * @return ECLPSUpdate
     */
    public synchronized ECLPSUpdate getECLPSUpdate() {
        ECLPSUpdate ecups = null;
        try {
            ecups = GetScreen(1, GetSize(), 703);
        } catch(Exception e){
            System.out.println("ECLPSUpdate exception " + e);
        }
        return ecups;
    }
    /**
     * Method errorBeep.
     */
    protected void errorBeep() {
        if(DebugFlag.DEBUG && traceLevel >=2)   logRASObj.traceEntry(className, "errorBeep", "");
        session.GetOIA().setDoNotEnter(13, 0);
        goElsewhere = true;
        if(DebugFlag.DEBUG && traceLevel >=2)   logRASObj.traceExit(className, "errorBeep", "");
    }
    
    protected void notSupported() {
        if(DebugFlag.DEBUG && traceLevel >=2)   logRASObj.traceEntry(className, "notSupported", "");
        goElsewhere = true;
        session.GetOIA().setDoNotEnter(12, 0);
        if(DebugFlag.DEBUG && traceLevel >=2)   logRASObj.traceExit(className, "notSupported", "");
    }

    // ============================================================
    // KEYBOARD LOCKING METHODS
    // ============================================================
    public void lockKeyboard(int code) {
        if(DebugFlag.DEBUG && traceLevel >=2)   logRASObj.traceEntry(className, "lockKeyboard", "0x"+Integer.toHexString(code));
        locked = true;
        if (!locked_TWAIT) {
            session.GetOIA().setDoNotEnter(code, 0);
        }
        if(DebugFlag.DEBUG && traceLevel >=2)   logRASObj.traceExit(className, "lockKeyboard", "");
    }

    public void unlockKeyboard() {
        if(DebugFlag.DEBUG && traceLevel >=2)   logRASObj.traceEntry(className, "unlockKeyboard", "");
        locked = false;
        session.GetOIA().clearDoNotEnter();
        if (dataBuffered) {
            try {
                SendKeys("");
            } catch (ECLErr e) {
                // ignored
            }
        }
        if(DebugFlag.DEBUG && traceLevel >=2)   logRASObj.traceExit(className, "unlockKeyboard", "");
    }


    public boolean isKeyboardLocked() {
        if(DebugFlag.DEBUG) {
            if(traceLevel >=2)  logRASObj.traceEntry(className, "unlockKeyboard", "");
            if(traceLevel >=2)  logRASObj.traceExit(className, "unlockKeyboard", String.valueOf(locked));
        }
        
        return locked;
    }

    protected void reset() {
        if(insertMode) {
            insertMode = false;
            session.GetOIA().setMode(18, insertMode);
        }
        if(!isKeyboardLocked()) {
            return;
        }
        if(dataBuffered) {
            dataBuffered = false;
            keyBuffer = "";
        }
        unlockKeyboard();
    }


    /**
     * This procedure handles the dispatching of an End of Record Event.
     */
    public void endOfRecord() {
        if(DebugFlag.DEBUG && traceLevel >=2)   logRASObj.traceEntry(className, "endOfRecord", "");
        dispatcher.dispatchEvent(new ECLPSEvent(this ,1));
        if(DebugFlag.DEBUG && traceLevel >=2)   logRASObj.traceExit(className, "endOfRecord", "");
    }


    protected short[] getBuffer() {
        return new short[1];
    }

    /**
     * Procedure called when the user presses a key
     * @param keyCode It is a code that indicates what key has
     *                been pressed
     */
    protected boolean keyDown(int keyCode, boolean mustBeDispatch) {
        return false;
    }


    /**
     * Method setToNull. Clears all planes from start to end, inclusive.
     * @param start     Value to start from
     * @param end       Value to end on
     */
    protected void setToNull(int start, int end) {
        for (int i = start; i <= end; i++) {
            TextPlane[i]       = (char) 0;
            HostPlane[i]       = (char) 0;
            if(sessiontype == 4 || sessiontype == 1 ||
            		sessiontype == 5){
            	CharAttrHostPlane[i]       = (char) 0;
            }
            UpdatePlane[i]     = '\u0001';
            FieldPlane[i]      = (char) 0;
            if (sessiontype != 2) {
                ColorPlane[i]      = (char) 0;
                ColorAttributesPlane[i] = (char) 0;
                ExfieldPlane[i]    = (char) 0;
            }
            if (DBCSsession || (bFullUnicodeDSEnabled)) {
                DBCSPlane[i] = (char) 0;
            }
            if ( GridPlane != null )
                    GridPlane[i] = (char) 0;
            if (sessiontype == 2) {
                UnicodePlane[i] = (char) 0;            
            }
        }
    }

    public int GetModel() {
        if(DebugFlag.DEBUG && traceLevel >=2)  {
            logRASObj.traceEntry(className, "GetModel", "");
            logRASObj.traceExit(className, "GetModel", String.valueOf(Model));
        }
        return Model;
    }


    /**
     * Flag for the DOC mode
     */ 
    public void setEntryAssistDOCmode(boolean isDOCmode) {
    }

    /**
     * Flag for the word wrap
     * @param enabled  value to set
     */ 
    public void setEntryAssistWordWrap(boolean enabled) {
    }	


    /**
     * Start column for Entry Assist
     */ 
    public void setEntryAssistStartColumn(int val) {
    }	

    
    /**
     * End Column for the entry assist
     */ 
    public void setEntryAssistEndColumn(int val) {
    }    


    /**
     * Bell flag for the entry assist
     */ 
    public void setEntryAssistBellEnabled(boolean enabled) {
    }	


    /**
     * Bell Column Value for entry assist
     */ 
    public void setEntryAssistBellColumn(int val) {
    }	


    /**
     * Tab stops for the entry assist
     */ 
    public void setEntryAssistTabStops(String val) {
    }


    /**     
     * Tab stop value for the entry assist
     */ 
    public void setEntryAssistTabStop(int val) {
    }

     /**
     * Method moveCursor.
     * Moves the cursor using arrow keys
     * @param key
     * @return boolean - always true
     */
    protected boolean moveCursor(int key) {
        if(DebugFlag.DEBUG && traceLevel >=2)   logRASObj.traceEntry(className, "moveCursor", String.valueOf(key));
        boolean moved = true;

        if (DBCSsession || isUnicodeFieldLengthEnforced(cursorSBA)) {
            switch (key) {
            case CURUP_VAL:
                if (prevcursorSBA != 0) {
                    if (cursorSBA != prevcursorSBA)
                        cursorSBA = prevcursorSBA;
                }
                if (cursorSBA > Columns - 1)
                    cursorSBA -= Columns;
                else {
                    cursorSBA = (Rows - 1) * Columns + cursorSBA % Columns;
                }
                if ( IsDBCS2ndChar(cursorSBA) ) {
                    prevcursorSBA = cursorSBA;
                    cursorSBA--;
                }
                else {
                    prevcursorSBA = 0;
                }
                break;
            case CURRIGHT_VAL:
                if ( IsDBCSChar(cursorSBA) ) {
                    if (cursorSBA < Size-1) {
                        cursorSBA = (cursorSBA+2) % Size;
                    } else {
                        cursorSBA = 1;
                    }
                } else {
                    if (cursorSBA < Size-1) {
                        cursorSBA++;
                    } else {
                        cursorSBA = 0;
                    }
                }
                prevcursorSBA = 0;
                break;
            case CURDOWN_VAL:
                if (prevcursorSBA != 0) {
                    if (cursorSBA != prevcursorSBA)
                        cursorSBA = prevcursorSBA;
                }
                if (cursorSBA < (Rows - 1) * Columns)
                    cursorSBA += Columns;
                else
                    cursorSBA %= Columns;
                if ( IsDBCS2ndChar(cursorSBA) ) {
                    prevcursorSBA = cursorSBA;
                    cursorSBA--;
                }
                else {
                    prevcursorSBA = 0;
                }
                break;
            case CURLEFT_VAL:
                if (cursorSBA > 0) {
                    if (IsDBCSChar(cursorSBA-1)) {
                        cursorSBA = (cursorSBA - 2 + Size) % Size;
                    } else {
                        cursorSBA--;
                    }
                } else {        // If cursorSBA is at 0, wrap to the end of the screen.
                    if (IsDBCSChar(Size-1)) {
                        cursorSBA = (cursorSBA - 2 + Size) % Size;
                    } else {
                        cursorSBA = Rows*Columns - 1;
                    }
                }
                prevcursorSBA = 0;
                break;
            default:
                break;
            }
        }
        else {
            switch (key) {
            case CURUP_VAL:
                if (cursorSBA > Columns - 1)
                    cursorSBA -= Columns;
                else
                    cursorSBA = (Rows - 1) * Columns + cursorSBA % Columns;
                break;
            case CURDOWN_VAL:
                if (cursorSBA < (Rows - 1) * Columns)
                    cursorSBA += Columns;
                else
                    cursorSBA %= Columns;
                break;
            case CURLEFT_VAL:
                if (cursorSBA > 0)
                    cursorSBA--;
                else
                    cursorSBA = Rows * Columns - 1;
                break;
            case CURRIGHT_VAL:
                if (cursorSBA < Rows * Columns - 1) {
                    cursorSBA++;
                }
                else
                    cursorSBA = 0;
                break;
            default:
                break;
            }
        }

        if(DebugFlag.DEBUG && traceLevel >=2)   logRASObj.traceExit(className, "moveCursor", String.valueOf(moved));
        return moved;
    }

    /**
     * Method setCursorPosition.
     * @param sba
     */
    protected void setCursorPosition(int sba) {
        if(DebugFlag.DEBUG && traceLevel >=2)   
        logRASObj.traceEntry(className, "setCursorPos", String.valueOf(sba));
        if (sba < 0) {
            cursorSBA = Size - 1;
        }
        else if (sba >= Size) {
            cursorSBA = 0;
        }
        else {
            cursorSBA = sba;
        }
        if(DebugFlag.DEBUG && traceLevel >=2)   
        logRASObj.traceExit(className, "setCursorPos", "");
    }


    public Vector getFieldFormatTableforCopyPaste() {
        return null;
    }


    /**
    	* Method InitializeHashTable.
    	*/
    private void InitializeHashTable() {
        if(DebugFlag.DEBUG && traceLevel >=2)   logRASObj.traceEntry(className, "InitializeHashTable", "");
        // Create the hashtable for keys
        int initsize = keyData.length ;
        
        keys = new Hashtable(initsize * 2 + 1);
        
        for (int i = 0;i < initsize;++i) {
            keys.put(keyData[i], new Integer(keyValue[i]));
        }
        
        
        // Create the hashtable for guievents
        //
        guiEvents = new Hashtable(25);
        Object dummy = new Object();

        guiEvents.put("[altcsr]", dummy);
        guiEvents.put("[copy]", dummy);
        guiEvents.put("[copyappend]", dummy);
        guiEvents.put("[copytable]",dummy);
        guiEvents.put("[copyappendtable]",dummy);
        guiEvents.put("[copyfieldsastable]",dummy);
        guiEvents.put("[clearrect]", dummy);
        guiEvents.put("[cut]", dummy);
        guiEvents.put("[undo]", dummy);
        guiEvents.put("[jump]", dummy);
        guiEvents.put("[unmark]", dummy);
        guiEvents.put("[markup]", dummy);
        guiEvents.put("[markdown]", dummy);
        guiEvents.put("[markleft]", dummy);
        guiEvents.put("[markright]", dummy);
        guiEvents.put("[moveup]", dummy);
        guiEvents.put("[movedown]", dummy);
        guiEvents.put("[moveleft]", dummy);
        guiEvents.put("[moveright]", dummy);
        guiEvents.put("[paste]", dummy);
        guiEvents.put("[pastenext]", dummy);
        guiEvents.put("[pastefromexcel]", dummy);   // Export to Excel Support
        guiEvents.put("[rule]", dummy);
        guiEvents.put("[print]", dummy);
        guiEvents.put("[dbcsinp]", dummy);
        guiEvents.put("[DisplayPoppad]", dummy);
        guiEvents.put("[DisplayPoppad1]", dummy);
        guiEvents.put("[DisplayPoppad2]", dummy);
        guiEvents.put("[DisplayPoppad3]", dummy);
        guiEvents.put("[DisplayPoppad4]", dummy);
        guiEvents.put("[PoppadFocus]", dummy);
        if(DebugFlag.DEBUG && traceLevel >=2)   logRASObj.traceExit(className, "InitializeHashTable", "");
    }


    private static final Properties fKeyMap ;

    private String mapFKeyValues( String key )
    {
        return fKeyMap.getProperty( key, key ) ;
    }

    /**
     * Method getCodePage.
     * @return CodePage
     */
    public CodePage getCodePage() {
        if(DebugFlag.DEBUG && traceLevel >=2)  {
            logRASObj.traceEntry(className, "getCodePage", "");
            logRASObj.traceEntry(className, "getCodePage", codepage.toString()  );
        }
        return codepage;
    }

    // ============================================================
    // RAS
    // ============================================================

    private void init_RAS(ECLSession session) {
        if (DebugFlag.DEBUG) {
            logRASObj = ECLTrace.CreateLog("Host Access Class Library", ECLSession.SESSION_TRACE_PS, session.GetName());
        }
    }

    /** 
     * Specify the trace level.
     * @param level - trace level specified by user (not necessarily valid value)
     */
    public static void setTraceLevel(int level) {
        if (DebugFlag.DEBUG) {
            traceLevel = level;
            trace = traceLevel>=1;
        }
    }

    /** 
     * return the current trace level
     */
    public static int getTraceLevel() {
        return traceLevel;
    }

    public void SetNumFieldCheckMode(boolean enabled) {
    }

    public void setInsertOffOnAIDKEY(boolean enabled) {
    }

    public void setAPLKeyboard(boolean enabled) {
    }

    public void setProtectedLineEncountered(boolean encountered) {
    }

    public boolean isAPLKeyboard() {
        return bAPLKeyboard;
    }

    protected boolean IsNumericField(int pos) {
        return false;
    }

    protected boolean IsProtectedLineEncountered() {
        return false;
    }

    protected boolean IsAlphanumericField(int pos) {
        return true;
    }

    /**
     * Checks whether the position holds either byte of a DBCS character
     * (0xC0 marks the first byte, 0x80 the second).
     */
    public boolean IsDBCSChar(int pos) {
        if (!DBCSsession && !bFullUnicodeDSEnabled) {
            return false;
        }
        char dbcsAttr = (char) (DBCSPlane[pos % Size] & 0xc0);
        if (dbcsAttr != '\u00c0' && dbcsAttr != '\u0080') {
            return false;
        }
        return true;
    }

    protected boolean IsDBCS1stChar(int pos) {
        if (!DBCSsession && !bFullUnicodeDSEnabled) {
            return false;
        }
        if ((char) (DBCSPlane[pos % Size] & 0xc0) == '\u00c0') {
            return true;
        }
        return false;
    }

    public boolean IsDBCS2ndChar(int pos) {
        if (!DBCSsession && !bFullUnicodeDSEnabled) {
            return false;
        }
        if ((char) (DBCSPlane[pos % Size] & 0xc0) == '\u0080') {
            return true;
        }
        return false;
    }

    protected boolean IsSOSIChar(int pos) {
        return IsSOChar(pos) || IsSIChar(pos);
    }

    /**
     * Shift-out control character (0x0E)
     */
    public boolean IsSOChar(int pos) {
        return HostPlane[pos % Size] == '\u000e';
    }

    /**
     * Shift-in control character (0x0F)
     */
    public boolean IsSIChar(int pos) {
        return HostPlane[pos % Size] == '\u000f';
    }

    public boolean IsFA(int pos) {
        return FieldPlane[pos % Size] != '\0';
    }

    public boolean IsSBCSChar(int pos) {
        return !IsFA(pos) && !IsDBCSChar(pos) && !IsSIChar(pos) && !IsSOChar(pos);
    }

    protected boolean IsBlankChar(int pos) {
        return !IsFA(pos) && TextPlane[pos % Size] == ' ';
    }

    protected boolean IsDBCSfield() {
        return false;
    }

    protected boolean IsInDBCSSubfield(int pos) {
        return false;
    }

    private static char[] ZEROPLANE  = new char[32768] ;      // temp plane to fill others planes
    private static char[] UPDPLANE  = new char[32768];
    public static int traceLevel;  

    protected static final int ATTN_VAL = 63737;
    protected static final int BACKSP_VAL = 8;
    protected static final int BACKTAB_VAL = 63734;
    protected static final int CLEAR_VAL = 27;
    protected static final int CURDOWN_VAL = 1005;
    protected static final int CURLEFT_VAL = 1006;
    protected static final int CURRIGHT_VAL = 1007;
    protected static final int CURUP_VAL = 1004;
    protected static final int DELCHAR_VAL = 127;
    protected static final int ENTER_VAL = 10;
    protected static final int FWDTAB_VAL = 9;
    protected static final int ENDLINE_VAL = 1001;
    protected static final int ERASEEOF_VAL = 63739;
    protected static final int ERASEFLD_VAL = 63731;
    protected static final int ERASEINPUT_VAL = 63738;
    protected static final int F1_VAL = 1008;
    protected static final int F2_VAL = 1009;
    protected static final int F3_VAL = 1010;
    protected static final int F4_VAL = 1011;
    protected static final int F5_VAL = 1012;
    protected static final int F6_VAL = 1013;
    protected static final int F7_VAL = 1014;
    protected static final int F8_VAL = 1015;
    protected static final int F9_VAL = 1016;
    protected static final int F10_VAL = 1017;
    protected static final int F11_VAL = 1018;
    protected static final int F12_VAL = 1019;

    protected static final int F13_VAL = 63726;
    protected static final int F14_VAL = 63725;
    protected static final int F15_VAL = 63724;
    protected static final int F16_VAL = 63723;
    protected static final int F17_VAL = 63722;
    protected static final int F18_VAL = 63721;
    protected static final int F19_VAL = 63720;
    protected static final int F20_VAL = 63719;
    protected static final int F21_VAL = 63718;
    protected static final int F22_VAL = 63717;
    protected static final int F23_VAL = 63716;
    protected static final int F24_VAL = 63715;

    protected static final int NEWLINE_VAL = 63729;
    protected static final int PA1_VAL = 63743;
    protected static final int PA2_VAL = 63742;
    protected static final int PA3_VAL = 63741;
    protected static final int PAGEDWN_VAL = 1003;
    protected static final int PAGEUP_VAL = 1002;

    protected static final int SYSREQ_VAL = 63736;

    protected static final int WORDLFT_VAL = 63727;
    protected static final int WORDRGT_VAL = 63728;
    protected static final int WORDLFT_IN_FLD_VAL = 63625;

    private final static String[] keyData;

    private final static int[] keyValue;

    /**
     * Session language flags
     */ 
    protected boolean bFullUnicodeDSEnabled = false;
    protected boolean DBCSsession = false;
    protected boolean Thaisession = false;
    protected boolean isVietnamSession = false;
    protected boolean isLaoSession = false;
    protected boolean Hindisession = false;

    /**
     * Host Plane
     */ 
    public char[] HostPlane ;      // Plane 1

    /**
     * Character Attribute Host Plane
     */ 
    public char[] CharAttrHostPlane ;   // Character Attributes Plane

    /**
     * Text Plane
     */ 
    public char[] TextPlane ;      // Plane 2
    /**
     * Color Plane
     */ 
    public char[] ColorPlane ;     // Plane 3
    /**
     * Color Attributes Plane
     */ 
    public char[] ColorAttributesPlane ;    // Plane 3 color atriibutes
    /**
     * Field Plane
     */ 
    public char[] FieldPlane ;     // Plane 4
    /**
     * Exfield Plane
     */ 
    public char[] ExfieldPlane ;   // Plane 5
    /**
     * DBCS Plane
     */ 
    public char[] DBCSPlane ;   // Plane 6
    /**
     * NLS Plane
     */ 
    public char[] NLSPlane ;   // Plane 6A
    /**
     * Unicode Plane
     */ 
    // Plane 6B
    public char[] UnicodePlane ;   
    /**
     * Grid Plane
     */ 
    public char[] GridPlane;   // Grid Plane
    /**
     * Update Plane
     */ 
    public char[] UpdatePlane ;    // Plane 7
    
    /**
     * ThaiPlane 
     */
    public int[] ThaiPlane ;

    /**
     * Vietname Plane
     */ 
    public int[] VietnamPlane ;

    /**
     * Lao Plane
     */ 
    public int[] LaoPlane ;

    /**
     * Hindi Plane
     */     
    public int[] HindiPlane ;

    protected static boolean trace;
    protected String className  = getClass().getName() ;
    public ECLLogInterface logRASObj = null;

    public void setNVTmode(boolean mode) {
        NVTmode = mode;
    }

    /**
     * Method isNVTmode.
     * @return boolean
     */
    public boolean isNVTmode() {
        return NVTmode;
    }

    /**
     * Procedure called when reversing the screen.
     * The default implementation does nothing.
     */
    protected void screenReverse() {
    }

    /**
     * Restore the colors to the original column colors
     * if screen is reversed
     */
    protected void applyColumnHead() {
    }

    /*
     * Check if the screen is reversed; always false here
     */
    public boolean isScreenReversed() {
        return false;
    }

    public boolean isRTLScreen() {
        return false;
    }

    /**
    * Returns the current type of copy paste operation; 0 here.
    * return type int
    */
    public int TypeOfCopyPaste() {
        return 0;
    }
    
    protected int pasteNextIndex = 0;
}
