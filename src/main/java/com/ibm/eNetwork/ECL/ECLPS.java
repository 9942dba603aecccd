package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.util.SendKeyTokenizer;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import java.awt.FontMetrics;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Properties;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.event.ECLPSListener;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.ECL.vt.PSVT;
import com.ibm.eNetwork.HOD.ScreenHistory;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.eNetwork.HOD.acs.Sounds;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.event.GUIEvent;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.Arrays;
import java.util.StringTokenizer;
import java.util.Vector;

public class ECLPS implements ECLConstants
{
  static final String copyright =
  "Copyright Sample Vendor 1996, 2004. All rights reserved.\n" +
  "U.S. Government Users Restricted Rights - Use, duplication\n" +
  "or disclosure restricted by GSA ADP Schedule Contract with\n" +
  "Sample Vendor.\n\n";

  public static final String MACRO_DONT_UPDATE_DIRTY_PLANE = "MACRO_DONT_UPDATE_DIRTY_PLANE";

  // this is used for zeroing and updating planes for performance, should really find another place for this ??
  private static char[] ZEROPLANE = new char[32768];
  /**
   * Like ZEROPLANE, this is static, so every instance shares the same 32768-char array.
   */
  private static char[] UPDPLANE = new char[32768];

  private String keyText = null;  // text of the key stroked

  protected static final short DEFAULT_FA  = 0x0040;
  protected static final short DEFAULT_CA  = 0x0000;
  protected static final short DEFAULT_EFA = 0x0000;
  protected static final short DEFAULT_CS  = 0x0000;

  public  int currSBA = 0x0000;
  protected  int saveSBA = 0x0000;
  public  int cursorSBA = 0x0000;
  protected  int savecursorSBA = 0x0000;
  protected  int saveHomePos = 0x0000;
  protected  int prevcursorSBA = 0x0000;
  protected  boolean showCursor = true;

  protected  short currCA = DEFAULT_CA;
  protected  short currFA = DEFAULT_FA;
  protected  short currEFA = DEFAULT_EFA;
  protected  short currCharSet = DEFAULT_CS;

  protected DataStream aDS = null; // current data stream

  public int Rows = 24;
  public int Columns = 80;
  /**
   * Size is Rows times Columns: 24 x 80 = 1920 for the default model 2.
   */
  public int Size = 1920;
  protected int Model = 2;

  protected boolean locked = false;      // keyboard locked status
  protected boolean locked_TWAIT = false; //  DT and DS2 asymmetrical handling (????)
  protected boolean locked_SYSLOCK = false; // keyboard locked status due to SYSLOCK
  public boolean goElsewhere = false;
  public boolean insertMode=false;
  protected  boolean saveinsertMode=false;
  protected boolean workingModifiedField = false;
  protected boolean rejectModifiedField = false;
  protected boolean dataBuffered   = false;
  protected boolean bNumField = false;
  protected boolean bInsertOffOnAIDKEY = false;
  protected boolean bAPLKeyboard = false;

  protected boolean APLBracket = false;

  protected String uniqueHandlingAidList = null;

  protected boolean readPending = false;
  protected boolean sysreq_mode = false;
  protected String keyBuffer = null;

  public ECLSession        session = null;                // ECLSession object
  public CodePage          codepage = null;               // CodePage Object
  protected PSEventDispatcher dispatcher = null;          // PSEvent Dispatcher object
  private SendKeyTokenizer tokenizer = null;              // sendkey tokenizer
  private static Hashtable keys= null;                    // associates our keys to ECLKeyEvent fields
  private static Hashtable guiEvents = null;              // associates our keys to ECLGUIEvent fields
  protected boolean NVTmode = true;

  PSDebug                  ps_debugger = null;            // use default access specifier for updating

  boolean                  firstLeftFieldExit = true;     // first left fieldexit

  private int    ringCounter = 0;
  private boolean startPrinter = false;
  boolean quietMode = false;

  public int  sessiontype = 0;

  protected static boolean trace = false;
  /**
   * getClass() returns the runtime class, so trace entries name the subclass rather than ECLPS.
   */
  protected String  className = this.getClass().getName();

  public ECLLogInterface logRASObj = null ;

  private boolean mNoClearEvent = false;

  private GUIListener guiListener = null;
  protected boolean bUseAccentedCharacters = false;
  protected String codePageString = null;     // Cache the CodePage String
  protected FontMetrics fm = null;                    // Used in accented code
  protected boolean bFullUnicodeDSEnabled = false;

  private boolean isPasteLineWrap=false;

  protected static final int SHIFT_MASK = 0x1;
  protected static final int CTRL_MASK = 0x2;
  protected static final int META_MASK = 0x4;

  protected static final int HOME = 1000;
  protected static final int END = 1001;
  protected static final int PGUP = 1002;
  protected static final int PGDN = 1003;
  protected static final int UP = 1004;
  protected static final int DOWN = 1005;
  protected static final int LEFT = 1006;
  protected static final int RIGHT = 1007;
  protected static final int F1 = 1008;
  protected static final int F2 = 1009;
  protected static final int F3 = 1010;
  protected static final int F4 = 1011;
  protected static final int F5 = 1012;
  protected static final int F6 = 1013;
  protected static final int F7 = 1014;
  protected static final int F8 = 1015;
  protected static final int F9 = 1016;
  protected static final int F10 = 1017;
  protected static final int F11 = 1018;
  protected static final int F12 = 1019;
  protected static final int Backspace_Key = 8;
  protected static final int Tab_Key = 9;
  protected static final int Enter_Key = 10;
  protected static final int Esc_Key = 27;
  protected static final int Delete_Key = 127;
  /**
   * The special keys count down from 0xF8FF, the top of the Unicode private use area, which keeps
   * them apart from ordinary characters. HOME through F12 use 1000 to 1019 instead. Backspace,
   * Tab, Enter, Esc and Delete use their ASCII values.
   */
  protected static final int PA1_Key = 63743;
  protected static final int PA2_Key = 63742;
  protected static final int PA3_Key = 63741;
  protected static final int Reset_Key = 63740;
  protected static final int ErEOF_Key = 63739;
  protected static final int ErInp_Key = 63738;
  protected static final int Attn_Key = 63737;
  protected static final int SysReq_Key = 63736;
  protected static final int Insert_Key = 63735;
  protected static final int Backtab_Key = 63734;
  protected static final int EndLine_Key = 63732;
  protected static final int EraseField_Key = 63731;
  protected static final int Newline_Key = 63729;
  protected static final int NextWord_Key = 63728;
  protected static final int PrevWord_Key = 63727;
  protected static final int F13 = 63726;
  protected static final int F14 = 63725;
  protected static final int F15 = 63724;
  protected static final int F16 = 63723;
  protected static final int F17 = 63722;
  protected static final int F18 = 63721;
  protected static final int F19 = 63720;
  protected static final int F20 = 63719;
  protected static final int F21 = 63718;
  protected static final int F22 = 63717;
  protected static final int F23 = 63716;
  protected static final int F24 = 63715;
  protected static final int Keypad0_Key = 63714;
  protected static final int Keypad1_Key = 63713;
  protected static final int Keypad2_Key = 63712;
  protected static final int Keypad3_Key = 63711;
  protected static final int Keypad4_Key = 63710;
  protected static final int Keypad5_Key = 63709;
  protected static final int Keypad6_Key = 63708;
  protected static final int Keypad7_Key = 63707;
  protected static final int Keypad8_Key = 63706;
  protected static final int Keypad9_Key = 63705;
  protected static final int KeypadDot_Key = 63704;
  protected static final int KeypadEnter_Key = 63703;
  protected static final int KeypadComma_Key = 63702;
  protected static final int KeypadMinus_Key = 63701;
  protected static final int CurSel_Key = 63700;
  protected static final int Dup_Key = 63699;
  protected static final int FldMark_Key = 63698; // Field Mark

  protected static final int FldExit_Key = 63697;
  protected static final int FldPlus_Key = 63696;
  protected static final int FldMinus_Key = 63695;
  protected static final int TestReq_Key = 63694;
  protected static final int Help_Key = 63693;
  protected static final int BeginFld_Key = 63692; // Begin Field

  // Host Attributes
  protected static final int ScreenRev_Key = 63691;
  protected static final int LatinLayer_Key = 63690;
  protected static final int BidiLayer_Key = 63689;
  protected static final int Base_Key = 63688;
  protected static final int Close_Key = 63686;
  protected static final int FldRev_Key = 63685;
  protected static final int AutoRev_Key = 63684;
  protected static final int Push_Key = 63683;
  protected static final int EndPush_Key = 63682;
  protected static final int AutoPush_Key = 63681;
  protected static final int Csd_Key = 63680;
  protected static final int Final_Key = 63679;
  protected static final int Initial_Key = 63678;
  protected static final int Middle_Key = 63677;
  protected static final int Isolated_Key = 63676;

  // FOR HODBidi
  protected static final int FldShape_Key = 63675;
  protected static final int FldBase_Key = 63674;
  protected static final int TxtOrL2R_Key = 63673;
  protected static final int TxtOrR2L_Key = 63672;
  protected static final int TxtVisual_Key = 63671;
  protected static final int TxtLogical_Key = 63670;
  protected static final int NumNominal_Key = 63669;
  protected static final int NumNational_Key = 63668;
  protected static final int NumContext_Key = 63667;

  // For Open Look
  protected static final int DispSOSI_Key = 63666;
  /**
   * Out of the countdown order: 63654 sits below the layer keys and is also CursorDirection_Key's
   * value.
   */
  protected static final int GenSOSI_Key = 63654;
  protected static final int AltView_Key = 63665;
  protected static final int PrTestPage_Key = 63664;
  protected static final int CancelPJob_Key = 63663;
  protected static final int FormFeed_Key = 63662;
  protected static final int RetryPrint_Key = 63661;
  protected static final int HostPrint_Key = 63660;
  protected static final int GrCursor_Key = 63659;

  // For Local Platform only
  protected static final int ThaiLayer_Key = 63658;
  protected static final int VietnamLayer_Key = 63656;
  protected static final int LaoLayer_Key = 63655;
  protected static final int HindiLayer_Key = 63657;

  // For VT Emulation
  protected static final int VTPrintConvert_Key = 63658;

  //For Host  Attributes on InEdit BIDI
  protected static final int NumNominalDisp_Key = 63657;
  /**
   * NumNationalDisp_Key and NumContextDisp_Key share values with VietnamLayer_Key and
   * LaoLayer_Key. CursorDirection_Key shares 63654 with GenSOSI_Key. Above, VTPrintConvert_Key
   * shares 63658 with ThaiLayer_Key, and NumNominalDisp_Key shares 63657 with HindiLayer_Key. A
   * switch or lookup by value cannot tell such pairs apart.
   */
  protected static final int NumNationalDisp_Key = 63656;
  protected static final int NumContextDisp_Key = 63655;
  protected static final int CursorDirection_Key = 63654;
  protected static final int TxtVisualDisp_Key = 63653;
  protected static final int TxtLogicalDisp_Key = 63652;
  protected static final int BIDIModeOn_Key = 63651;
  protected static final int BIDIModeOff_Key = 63650;
  protected static final int ToggleHeb_Key = 63649;
  protected static final int ColumnHead_Key = 63648;

  //PF Shift keys
  protected static final int Shift_F1_Key = 63647;
  protected static final int Shift_F2_Key = 63646;
  protected static final int Shift_F3_Key = 63645;
  protected static final int Shift_F4_Key = 63644;
  protected static final int Shift_F5_Key = 63643;
  protected static final int Shift_F6_Key = 63642;
  protected static final int Shift_F7_Key = 63641;
  protected static final int Shift_F8_Key = 63640;
  protected static final int Shift_F9_Key = 63639;
  protected static final int Shift_F10_Key = 63638;
  protected static final int Shift_F11_Key = 63637;
  protected static final int Shift_F12_Key = 63636;
  protected static final int Shift_F13_Key = 63635;
  protected static final int Shift_F14_Key = 63634;
  protected static final int Shift_F15_Key = 63633;
  protected static final int Shift_F16_Key = 63632;
  protected static final int Shift_F17_Key = 63631;
  protected static final int Shift_F18_Key = 63630;
  protected static final int Shift_F19_Key = 63629;
  protected static final int Shift_F20_Key = 63628;

  // Extended Layers etc
  protected static final int SmartOrderingOn_Key = 63627;
  protected static final int SmartOrderingOff_Key = 63626;
  protected static final int PrevWordInField_Key = 63625;
  protected static final int NextWordInField_Key = 63624;
  protected static final int DeleteWord_Key = 63623;
  protected static final int ContinuePJob_Key = 63622;
  protected static final int LamAlefOn_Key = 63621;
  protected static final int LamAlefOff_Key = 63620;
  protected static final int RoundTripON_Key = 63619;
  protected static final int RoundTripOFF_Key = 63618;
  protected static final int OICR_Function = 63617;
  protected static final int MSR_Function = 63616;
  protected static final int DocMode_Key = 63615;
  protected static final int WordWrap_Key = 63614;

  //For Unicode support
  protected static final int RTLUnicodeOn_Key = 63613;  //RTL Unicode support on
  protected static final int RTLUnicodeOff_Key = 63612;  //RTL Unicode support off

  protected static final int VT_Keypad_PF1_Key = 63611;  //VT220 PF1 on Keypad
  protected static final int VT_Keypad_PF2_Key = 63610;  //VT220 PF2 on Keypad
  protected static final int VT_Keypad_PF3_Key = 63609;  //VT220 PF3 on Keypad
  protected static final int VT_Keypad_PF4_Key = 63608;  //VT220 PF4 on Keypad

  //For Bidi festures toggle
  protected static final int Toggle7Heb_Key = 63607;
  protected static final int ToggleVTHebDispMode_Key = 63606;  //VT HebDualKBDmode
  protected static final int DeSelFld_Key = 63605;
  protected static final int SelFld_Key = 63604;

  //For AUTOREVERSE on RTL systems
  protected static final int AUTOREVRTL_ON_Key = 63603;
  protected static final int AUTOREVRTL_OFF_Key = 63602;

  // History related
  protected static final int HISTORY_MAX_COLUMNS = 134;

  /**
   * 0x2a is '*' in ASCII.
   */
  protected int Dup_Function_value = 0x002a;//42
  protected int FieldMark_Function_value = 0x003b;//59 (';')


  protected static final short UNI_SB = 0x90;
  protected static final short UNI_DBHIGH = 0x91;
  protected static final short UNI_DBLOW = 0x92;
  protected static final short UNI_INIT = 0x93;

  /**
   * In an attribute byte, the background takes bits 4 to 6 and the foreground bits 0 to 3. Bit 7
   * falls under neither mask.
   */
  private static final byte BG_MASK = 0x70;  // START WITH EXTENDED ATTRIBS.
  private static final byte FG_MASK = 0x0F;

  protected byte bEBICDIC[] = null;
  protected boolean DBCSsession  = false;
  protected boolean Thaisession  = false;
  protected boolean isVietnamSession = false;
  protected boolean isLaoSession = false;
  protected boolean Hindisession = false;

  // Plane Declarations
  public char[]     HostPlane;
  protected char[]  UndoHostPlane;
  public char[]     CharAttrHostPlane;  /* Host Attribute */
  protected char[]  UndoCharAttrHostPlane;
  public char[]     TextPlane; /* For Storing CharAttributes   */
  protected char[] UndoTextPlane;
  public char[]     ColorPlane;/* Color Information */
  protected char[] UndoColorPlane;
  public char[]     ColorAttributesPlane;
  protected char[] UndoColorAttributesPlane;
  public char[]     FieldPlane;/* For Field Bit Map   */
  public char[]     ExfieldPlane; /* For Extended Attributes plane */
  public char[]     DBCSPlane; /* For Storing DBCS   */
  protected char[]     UndoDBCSPlane;
  public char[]     NLSPlane;
  public char[]     UnicodePlane;
  public char[]     GridPlane;  //VT only plane
  public char[]     UpdatePlane;

  public int[]     ThaiPlane;
  public int[]     VietnamPlane;
  public int[]     LaoPlane;
  public int[]     HindiPlane;

  // **********  History Related  **********
  public int  historySize;
  public int  historyTop;
  public int  historyCurrent;
  public boolean historybWrap;
  public int  historyViewPos;
  // History Planes
  public char[]     historyHostPlane;
  public char[]     historyCharAttrHostPlane;
  public char[]     historyTextPlane;
  public char[]     historyColorPlane;
  public char[]     historyColorAttributesPlane;
  public char[]     historyFieldPlane;
  public char[]     historyExfieldPlane;
  public char[]     historyUpdatePlane;
  public char[]     historyDBCSPlane;
  public char[]     historyGridPlane;

  // Character Types
  protected static final int PUTDBCS = 1;
  protected static final int PUTSBCS = 2;
  protected static final int PUTSP  = 3;
  protected static final int PUTSI  = 4;
  protected static final int PUTSO  = 5;

  // Update array

	public static final short colorArray[] = {0, 1, 4, 5, 2, 3, 14, 7};

  public static final int USER_EVENTS = 0;
  public static final int HOST_EVENTS = 1;
  public static final int ALL_EVENTS = 2;

  protected boolean currentNotifyPSEventsOnOIAUnlockOnlySetting = false;

  protected int screenWidth;
  protected int screenHeight;
  protected int sx;
  protected int sy;

  protected boolean bGraphicsCursor = false;
  protected boolean bCursorVisible = true;

  protected Hashtable htmlDDS = null;

  private int undoStartAddress = 0;

  private boolean xlateaid = true;
  protected int cursorPosAtEndOfPaste = 0;
  protected boolean isInsertPaste = false;
  protected boolean isHexMode = false;
  protected int firstHexKey = 0;

  protected Object previousField = null;

  protected int fsx = 0;
  protected int fsy = 0;

  private NumberFormat numberFormat = null;
  public static final String COPY_APPEND_TABLE_STR = "[copyappendtable]";

  /**
   * Does nothing at this level; subclasses can override it.
   */
  protected void sessionReset() {
  }

  /**
   * This constructor sets nothing up. Session, dispatcher, tokenizer and all planes stay null, and
   * the key tables are not built.
   */
  public ECLPS() {
  }

  protected ECLPS(ECLSession session) {
    // The session is read before anything else, so a null session fails here with a
    // NullPointerException.
    sessiontype = session.GetConnType();

    if (DebugFlag.DEBUG) {
      // logRASObj is null at construction, and init_RAS runs before the trace call on the next
      // line uses it.
      init_RAS(session);
      if (traceLevel >= 2) logRASObj.traceEntry(className, "ECLPS", session.toString());
    }

    this.session = session;
    // Get an instance to the dispatcher
    dispatcher = new PSEventDispatcher(this,"ECLPSEvent", this.session);

    // Only the exact, case-sensitive string "true" turns dirty plane tracking off. Any other
    // value, or no value, leaves it on.
    String dontTrackMacroPlane = (session.getProperties()).getProperty(MACRO_DONT_UPDATE_DIRTY_PLANE);
    if (dontTrackMacroPlane != null && dontTrackMacroPlane.equals("true")) {
            dispatcher.trackDirtyPlane = false;
    }
    tokenizer = new SendKeyTokenizer();
    // The key tables are static and shared by every instance. Only the first instance built fills
    // them, and later ones reuse them.
    if (keys == null)
       InitializeHashTable();

    session.setPS(this);
    codepage = this.session.getCodePage();
    codePageString = codepage.getCodePage();
    bUseAccentedCharacters = codepage.getAccentedCharactersEnabled();
    bFullUnicodeDSEnabled = codepage.getFullUnicodeDSEnabled();
    fm = codepage.getFontMetrics();
    quietMode = this.session.isQuietMode();
    // setSize runs before initHistoryWindow and init, so both see the size for this model rather
    // than the 24 by 80 defaults.
    setSize(session.getModel());
    // Every session type except 2 starts with a read pending.
    if (sessiontype != 2) readPending = true;
    // These flags start false and are only switched on here, from the code page.
    if (codepage.IsDBCSsession()) DBCSsession = true;
    if (codepage.IsTHAIsession()) Thaisession = true;
    if (codepage.IsVietnamSession()) isVietnamSession = true;
    if (codepage.IsLaoSession()) isLaoSession = true;
    if (codepage.isHindisession()) Hindisession = true;

    initHistoryWindow();
    // call init to create and initialize the planes
    init();

    if (DebugFlag.DEBUG) {
      if (session.showPSDebugger())
      {
        session.ShowPSDebugger(true);
      }
    }

    if (DebugFlag.DEBUG) if (traceLevel >= 2) logRASObj.traceExit(className, "ECLPS", toString());
  }

  protected void init()
  {
    if (DebugFlag.DEBUG) if (trace) logRASObj.traceEntry(className, "init","");
    // initializePlanes works on what createPlanes has just set up, so this order must hold.
    createPlanes();
    initializePlanes();
    if (DebugFlag.DEBUG) if (trace) logRASObj.traceExit(className, "init","");
  }

  /**
   * Does nothing at this level; subclasses can override it.
   */
  protected void terminate()
  {
  }

  protected String handleTabs(String buffer,String pastePref) {
   // A null preference returns the buffer unchanged. Any value other than "1" or "2" also returns
   // it unchanged further down.
   if (pastePref==null)
      return buffer;

   String newString="";
   // Mode "2" swaps every tab for a fixed run of pasteTabSpaces spaces, wherever it falls. With 4
   // spaces, "a\tb" becomes "a    b".
   if (pastePref.equals("2")) {
      // Integer.parseInt throws NumberFormatException if the property is absent or not a number.
      // Mode "2" therefore needs pasteTabSpaces set, and mode "1" needs pasteTabColumns set.
      int noSpace= Integer.parseInt(session.getProperties().getProperty("pasteTabSpaces"));
      int k=buffer.length();
      for (int j=0;j<k;j++) {
         char ch=buffer.charAt(j);
         if (ch=='\t')
         {
            for (int f=0;f<noSpace;f++)
               newString=newString+" ";
         }
         else
            newString=newString+ch;
      }
   }
   else if (pastePref.equals("1")) {
      String clip="";
      int tabColumns= Integer.parseInt(session.getProperties().getProperty("pasteTabColumns"));
      int len = buffer.length();
      int curPos=0;

      for (int i=0;i<len;i++) {
         char ch=buffer.charAt(i);
         curPos++;
         // The tab itself is dropped and replaced by spaces up to the tab column. With
         // pasteTabColumns 8, "ab\tc" becomes "ab" plus six spaces, then "c", so "c" starts in
         // column 9.
         if (ch=='\t') {
            //insert an appropriate number of spaces
            while (curPos<tabColumns+1) {
               clip=clip+" ";
               curPos++;
            }
            curPos=0;
         }
         else if (ch=='\n') {
            // copy the newline, reset pos to zero
            clip=clip+ch;
            // A newline restarts the column count, so tab stops are measured per line.
            curPos=0;
         }
         else {
            clip=clip+ch;
            // After tabColumns characters with no tab, the count starts over, so the next tab pads
            // from that point. If the very next character is a tab, curPos stays at tabColumns.
            // That tab then pushes it to tabColumns+1, and the loop adds no spaces. At the end of
            // the buffer no reset is needed.
            if (curPos==tabColumns) {
               //checked if their is a tab on next position
               if ((i+1<len) && (buffer.charAt(i+1)!='\t'))
               {
                 curPos=0;
               }
            }
         }
      } //end for
      newString=clip;
    }
    else {
      newString=buffer;
    }
    return newString;
  }

  protected int retchars=0;
  private static final Properties fKeyMap;
  //Holds logging RAS trace level
  public static int traceLevel = 0;

  // **********************  Paste ******************************************
  // Pastes with line wrapping, industry mode off
  public int pasteLineWrap(String strBuf, int buffIndex,int space, int row, int col)
  {
  return pasteLineWrap(strBuf,buffIndex,space,row,col,false);
  }

	static {
		/* cheap and fast */
		com.ibm.eNetwork.HOD.common.Tools.fill(UPDPLANE, '\u0001');
	}

	public boolean getClearMsgLine () {
	  return bClearMsgLine;
	  }

	public void setClearMsgLine (boolean b) {bClearMsgLine = b;}
  public void setIgnoreRTLPasteFlag(boolean b) {}
	public boolean getIgnoreRTLPasteFlag() { return false; }
	private boolean bClearMsgLine = false;

	protected void dispose() {}

	protected void createUndoPlanes(int r1, int c1, int r2, int c2)
	{
		if ( sessiontype != 3 ) {
      if (DebugFlag.DEBUG && trace)
        logRASObj.traceEntry(className, "ECLPS.createUndoPlanes", r1+", "+c1+", "+r2+", "+c2);

      int len, pos;

		  len = (r2-r1) * this.GetCols() + (c2-c1+1);
      pos = (r1-1) * this.GetCols() + c1 - 1;
		
		  if(codepage.IsBIDIsession())
		  {
			  len = this.GetRows() * this.GetCols();
			  pos = 0;
		  }

		  UndoTextPlane = new char[len];
		  UndoHostPlane = new char[len];
		  UndoColorAttributesPlane = new char[len];
		  UndoColorPlane = new char[len];
		  undoStartAddress = pos;
		  System.arraycopy( TextPlane, pos, UndoTextPlane, 0, len );
		  System.arraycopy( HostPlane, pos, UndoHostPlane, 0, len );
		  System.arraycopy( ColorAttributesPlane, pos, UndoColorAttributesPlane, 0, len );
		  System.arraycopy( ColorPlane, pos, UndoColorPlane, 0, len );
      if(DBCSPlane != null) {
         UndoDBCSPlane = new char[len];
		     System.arraycopy( DBCSPlane, pos, UndoDBCSPlane, 0, len );
      }

      if ( sessiontype != 2) {
		     UndoCharAttrHostPlane = new char[len];
		     System.arraycopy( CharAttrHostPlane, pos, UndoCharAttrHostPlane, 0, len );
      }
		}
	}
	protected void doUndo()
	{
		if ( sessiontype != 3 ) {
		  if (DebugFlag.DEBUG && trace)
		    logRASObj.traceEntry(className, "ECLPS.doUndo", "");

      if(UndoTextPlane != null) {
		  	int len = UndoTextPlane.length;
		  	char[] temp = new char[len];
		  	char[] temp2 = new char[len];
		  	char[] temp3 = new char[len];
		  	char[] temp4 = new char[len];

		  	System.arraycopy( TextPlane, undoStartAddress, temp, 0, len );
		  	System.arraycopy( HostPlane, undoStartAddress, temp2, 0, len );
		  	System.arraycopy( ColorAttributesPlane, undoStartAddress, temp3, 0, len );
		  	System.arraycopy( ColorPlane, undoStartAddress, temp4, 0, len );

      	if (DBCSPlane != null) {
         	char[] temp5 = new char[len];
         	System.arraycopy( DBCSPlane, undoStartAddress, temp5, 0, len );
         	System.arraycopy( UndoDBCSPlane, 0, DBCSPlane, undoStartAddress, len );
         	UndoDBCSPlane = temp5;
      	}

		  	System.arraycopy( UndoTextPlane, 0, TextPlane, undoStartAddress, len );
		  	System.arraycopy( UndoHostPlane, 0, HostPlane, undoStartAddress, len );
		  	System.arraycopy( UndoColorAttributesPlane,0, ColorAttributesPlane, undoStartAddress, len );
		  	System.arraycopy( UndoColorPlane, 0, ColorPlane, undoStartAddress, len );

		  	// set update plane
		  	for(int i = undoStartAddress; i < undoStartAddress + len; i++)
		  		UpdatePlane[i] = '\u0001';
	
		  	UndoTextPlane = temp;
		  	UndoHostPlane = temp2;
		  	UndoColorAttributesPlane = temp3;
		  	UndoColorPlane = temp4;

      	if ( sessiontype != 2) {
		  		temp =  new char[len];
		  		System.arraycopy( CharAttrHostPlane, undoStartAddress, temp, 0, len );
		  		System.arraycopy( UndoCharAttrHostPlane, 0, CharAttrHostPlane, undoStartAddress, len );
		  		UndoCharAttrHostPlane = temp;
      	}

		  	ECLPSEvent e = new ECLPSEvent( this, 0);
		  	dispatcher.dispatchEvent(e);
      }
		}
	}

	/*----------------------------------------------*/
	protected boolean isPasteInLineWrap () { return isPasteLineWrap; }
	protected void setPasteInLineWrap (boolean bFlag) { isPasteLineWrap = bFlag; }

	public void clearBuffer() {
		dataBuffered = false;
		keyBuffer = "";
	}

	/****
	 *  This method should be implemented in derived subclasses
	 *  to support virtual field functions such as NextField,
	 *  isFieldAttributePresent().
	 *****/
	public int getNextFieldPos(int start) { return 0; }
	public int getFieldCurrentPosition(int index) { return 0; }
	public boolean isFieldProtected(int idx) { return false; }

	/**
	 * Determines whether there is a field attribute at the current position.
	 *
	 * @return true if there is a field attribute at the current position.
	 * @private
	 */
	public boolean isFieldAttributePresent() {
		return false;
	}

	protected int escapeContextual(char [] data) {
		// a character at or above 0xFF met before any letter
		// selects TxtOrR2L_Key, otherwise TxtOrL2R_Key is returned

		for (int i=0;i<data.length;i++) {
			if (data[i] >= 0xFF)//need extended latin to be seen as non-break
				return TxtOrR2L_Key;

			if (Character.isLetter(data[i]) == true)
				return TxtOrL2R_Key;
		}

		return TxtOrL2R_Key;
	}


	public void setScreenHistory(ScreenHistory sh) {}

	public void setHaclBidi(boolean flag) { }
	public boolean getHaclBidi() {
     return false;
	}

	public void updateCodePage(int sbcsID, int dbcsID, int fontID)
	{
     // save off the session codepage
     codepage = new CodePage( dbcsID, fontID );

     // update session with new code page
     codePageString = new String("" + dbcsID);
     session.updateCodePage(codepage);
     aDS.session = session;

     // recalculate the unicode code.
     byte[] bhost = new byte[GetSize()];
     try {
       StringBuffer buf = new StringBuffer("Cp");
       buf.append(dbcsID);

       com.ibm.eNetwork.HOD.common.HODByteToCharConverter cc =
           com.ibm.eNetwork.HOD.common.HODByteToCharConverter.getConverter(buf.toString());

			 for (int i = 0; i < bhost.length; i++) {
           bhost[i] = (byte)HostPlane[i]; // we know this is a byte
       }

		 char [] TextPlane1 = cc.convertAll(bhost);

		 TextPlane = TextPlane1;

     ECLPSEvent e = new ECLPSEvent( this, 0);
     dispatcher.dispatchEvent(e);

     }
     catch (com.ibm.eNetwork.HOD.common.HODUnsupportedCodepageException eu) {
         eu.printStackTrace();
     }
     catch (com.ibm.eNetwork.HOD.common.HODCharConversionException ed) {
         ed.printStackTrace();
     }

     System.gc();
  }

	/**
	 * Checks to see if the current codepage is one where
	 * we need to do additional checking for RTL Blank.
	 *
	 * @return true if we need to do special checks for RTLB
	 */
	public boolean isCHECKRLTB() {
		return false;
	}


// method to support auto reverse on rtol
	public void setAutoRevOnRTL(boolean b) { }
	public boolean isAutoRevOnRTL() {return true; }
	public String getToken() { return keyText; }

	public void setHexMode(boolean b) { isHexMode = b;}
	public void processCharacterAdvance() { }
	public void processCharacterBackspace() { }

	public void setFontScaling(int sclx, int scly) {
    fsx = sclx;
    fsy = scly;
	}

	public void removeFontScaling(int x, int y) {
    fsx = 0;
    fsy = 0;
    sx = x;
    sy = y;
	}

	public boolean isFontScalingActive() {
    return (fsx!=0 && fsy != 0);
	}

	public String getContinuousFieldUnicode(int index, boolean onlyTheFormattedPart){
    return "";
	}

	public Vector<int[]> getContinuousFieldOffsets(int position, boolean onlyTheFormattedFieldPart){
    return null;
	}

	public boolean isUnicodeFieldLengthEnforced(int index){
    return false;
	}

  protected void doFinalCursorMove(boolean ypCheck) {
  }

  public void switchKeyboardLayer() {}

	/**
	 * Apply signs near number. The logic is simple:
	 * if token contains sign and resolves into a number then apply sign
	 */
	private void doForceLeading(char[] buffer, int N) {
		try {
			if (!com.ibm.eNetwork.HOD.common.BaseEnvironment.isAcsPackage())
				return;

			if (!Boolean.parseBoolean(session.getProperties().getProperty("forceLeading", "false")))
				return;

			if (numberFormat == null)
				numberFormat = NumberFormat.getInstance(com.ibm.eNetwork.HOD.common.HODLocaleInfo.getCurrentLocale());

			for (int ix = 0; ix < N; ++ix) {
				if (buffer[ix] == '-' || buffer[ix] == '+') {
					char c = buffer[ix];

					if (ix + 1 == N || Character.isWhitespace(buffer[ix + 1])) {
						// almost simple check
						// lets try to parse field as is
						int b = ix - 1;
						boolean fb = false;
						for (; b >= 0; --b) {
							if (Character.isWhitespace(buffer[b]) || b == 0) {
								fb = true; // field begin is found
								break;
							}
						}

						if (fb) {
							int bb = b > 0 ? b + 1 : b;

							try {
								String s = new String(buffer, bb, ix - bb);
								numberFormat.parse(s);
							} catch (Throwable t) {
								fb = false;
							}

							if (fb) {
								// yes it contains only valid characters
								for (int k = ix; k > bb; --k)
									buffer[k] = buffer[k - 1];

								buffer[bb] = c;
							}
						}
					}
				}
			}
		} catch (Throwable t) {
			LogUtility.logWarning(t);
                }
	}

   static {
          fKeyMap = new Properties();

          fKeyMap.setProperty("[pf01]","[pf1]");
          fKeyMap.setProperty("[pf02]","[pf2]");
          fKeyMap.setProperty("[pf03]","[pf3]");
          fKeyMap.setProperty("[pf04]","[pf4]");
          fKeyMap.setProperty("[pf05]","[pf5]");
          fKeyMap.setProperty("[pf06]","[pf6]");
          fKeyMap.setProperty("[pf07]","[pf7]");
          fKeyMap.setProperty("[pf08]","[pf8]");
          fKeyMap.setProperty("[pf09]","[pf9]");

          fKeyMap.setProperty("[fp1]","[pf1]");
          fKeyMap.setProperty("[fp2]","[pf2]");
          fKeyMap.setProperty("[fp3]","[pf3]");
          fKeyMap.setProperty("[fp4]","[pf4]");
          fKeyMap.setProperty("[fp5]","[pf5]");
          fKeyMap.setProperty("[fp6]","[pf6]");
          fKeyMap.setProperty("[fp7]","[pf7]");
          fKeyMap.setProperty("[fp8]","[pf8]");
          fKeyMap.setProperty("[fp9]","[pf9]");

          fKeyMap.setProperty("[fp10]","[pf10]");
          fKeyMap.setProperty("[fp11]","[pf11]");
          fKeyMap.setProperty("[fp12]","[pf12]");
          fKeyMap.setProperty("[fp13]","[pf13]");
          fKeyMap.setProperty("[fp14]","[pf14]");
          fKeyMap.setProperty("[fp15]","[pf15]");
          fKeyMap.setProperty("[fp16]","[pf16]");
          fKeyMap.setProperty("[fp17]","[pf17]");
          fKeyMap.setProperty("[fp18]","[pf18]");
          fKeyMap.setProperty("[fp19]","[pf19]");
          fKeyMap.setProperty("[fp20]","[pf20]");
          fKeyMap.setProperty("[fp21]","[pf21]");
          fKeyMap.setProperty("[fp22]","[pf22]");
          fKeyMap.setProperty("[fp23]","[pf23]");
          fKeyMap.setProperty("[fp24]","[pf24]");

          // zero-padded single digit mnemonics
          fKeyMap.setProperty("[fp01]","[pf1]");
          fKeyMap.setProperty("[fp02]","[pf2]");
          fKeyMap.setProperty("[fp03]","[pf3]");
          fKeyMap.setProperty("[fp04]","[pf4]");
          fKeyMap.setProperty("[fp05]","[pf5]");
          fKeyMap.setProperty("[fp06]","[pf6]");
          fKeyMap.setProperty("[fp07]","[pf7]");
          fKeyMap.setProperty("[fp08]","[pf8]");
          fKeyMap.setProperty("[fp09]","[pf9]");
   }

   // mnemonic names, paired by index with keyValue
   private static final String[] keyData =
		{	"[attn]","[backspace]","[backtab]","[clear]","[down]","[left]","[right]","[up]",
			"[delete]","[enter]","[tab]","[eof]","[eraseeof]","[erasefld]","[erinp]","[pf1]","[pf2]",
			"[pf3]","[pf4]","[pf5]","[pf6]","[pf7]","[pf8]","[pf9]","[pf10]","[pf11]","[pf12]","[pf13]",
			"[pf14]","[pf15]","[pf16]","[pf17]","[pf18]","[pf19]","[pf20]","[pf21]","[pf22]","[pf23]",
			"[pf24]","[newline]","[pa1]","[pa2]","[pa3]","[pagedn]","[pageup]","[sysreq]","[wordleft]",
			"[wordright]","[backtabword]","[tabword]","[previousword]","[nextword]","[deleteword]","[insert]",
			"[home]","[keypad0]","[keypad1]","[keypad2]","[keypad3]","[keypad4]","[keypad5]","[keypad6]",
			"[keypad7]","[keypad8]","[keypad9]","[keypad.]","[keypadenter]","[keypad,]","[keypad-]",
			"[reset]","[dup]","[fieldmark]","[fldext]","[field+]","[field-]","[test]","[help]","[bof]",
			"[cursel]","[selfld]","[deselfld]","[+cr]","[dspsosi]","[gensosi]","[altview]","[prtestpage]",
			"[cancelpjob]","[formfeed]","[retryprint]","[continue]","[printhost]","[screenrev]",
			"[latinlayer]","[bidilayer]","[base]","[close]","[fldrev]","[autorev]","[push]","[endpush]",
			"[autopush]","[csd]","[final]","[initial]","[middle]","[isolated]","[fieldshape]","[fieldbase]",
			"[textl2r]","[textr2l]","[roundtripon]","[roundtripoff]","[textvisual]","[textlogical]",
			"[numnominal]","[numnational]","[numcontext]","[textvisualdisp]","[textlogicaldisp]",
			"[numnominaldisp]","[numnationaldisp]","[numcontextdisp]","[bidimodeon]","[bidimodeoff]",
			"[cursorrev]","[toggleheb]","[toggle7heb]","[columnhead]","[smartorderon]","[smartorderoff]",
			"[vtdispmode]","[thailayer]","[vietnamlayer]","[laolayer]","[hindilayer]","[vtprintconvert]",
			"[Spf1]","[Spf2]","[Spf3]","[Spf4]","[Spf5]","[Spf6]","[Spf7]","[Spf8]","[Spf9]","[Spf10]",
			"[Spf11]","[Spf12]","[Spf13]","[Spf14]","[Spf15]","[Spf16]","[Spf17]","[Spf18]","[Spf19]",
			"[Spf20]","[OICR]","[MSR]","[docmode]","[wordwrap]","[vt-pf1]","[vt-pf2]","[vt-pf3]","[vt-pf4]",
			"[telnetbreak]","[autorevrtl_on]","[autorevrtl_off]"
		};

   // key codes, paired by index with keyData
   private static final int[] keyValue =
		{	63737, 8, 63734, 27, 1005, 1006, 1007, 1004, 127, 10, 9, 1001, 63739, 63731, 63738, 1008,
			1009, 1010, 1011, 1012, 1013, 1014, 1015, 1016, 1017, 1018, 1019, 63726, 63725, 63724, 63723, 63722,
			63721, 63720, 63719, 63718, 63717, 63716, 63715, 63729, 63743, 63742, 63741, 1003, 1002, 63736, 63727,
			63728, 63727, 63728, 63625, 63624, 63623, 63735, 1000, 63714, 63713, 63712, 63711, 63710, 63709, 63708,
			63707, 63706, 63705, 63704, 63703, 63702, 63701, 63740, 63699, 63698, 63697, 63696, 63695, 63694, 63693,
			63692, 63700, 63604, 63605, 63659, 63666, 63654, 63665, 63664, 63663, 63662, 63661, 63622, 63660, 63691,
			63690, 63689, 63688, 63686, 63685, 63684, 63683, 63682, 63681, 63680, 63679, 63678, 63677, 63676, 63675,
			63674, 63673, 63672, 63619, 63618, 63671, 63670, 63669, 63668, 63667, 63653, 63652, 63657, 63656, 63655,
			63651, 63650, 63654, 63649, 63607, 63648, 63627, 63626, 63606, 63658, 63656, 63655, 63657, 63658, 63647,
			63646, 63645, 63644, 63643, 63642, 63641, 63640, 63639, 63638, 63637, 63636, 63635, 63634, 63633, 63632,
			63631, 63630, 63629, 63628, 63617, 63616, 63615, 63614, 63611, 63610, 63609, 63608, 1012, 63603, 63602
		};

   private static String[] mMnemonicsCommon =
		{	"[pf1]","[pf2]","[pf3]","[pf4]","[pf5]","[pf6]","[pf7]",
			"[pf8]","[pf9]","[pf10]","[pf11]","[pf12]","[pf13]",
			"[pf14]","[pf15]","[pf16]","[pf17]","[pf18]","[pf19]",
			"[pf20]","[pf21]","[pf22]","[pf23]","[pf24]",
			"[altcsr]"
			,"[backspace]"
			,"[clear]"
			,"[copy]","[down]","[left]","[right]","[up]"
			,"[delete]"
			,"[eof]"
			,"[enter]"
			,"[home]"
			,"[insert]"
			,"[jump]"
			,"[markdown]","[markleft]","[markright]","[markup]"
			,"[movedown]","[moveleft]","[moveright]","[moveup]"
			,"[pagedn]","[pageup]","[paste]","[print]"
			,"[reset]","[rule]","[tab]","[unmark]"
			,"[enterreset]"
		};

   private static String[] mMnemonicsCommon3270_5250_VT =
		{	"[newline]","[pa1]","[pa2]","[pa3]",
			"[sysreq]","[backtab]","[attn]",
            "[cut]","[dup]","[erasefld]","[eraseeof]","[erinp]",
             "[DisplayPoppad]", "[DisplayPoppad1]", "[DisplayPoppad2]",
             "[DisplayPoppad3]", "[DisplayPoppad4]", "[PoppadFocus]"
		};
   private static String[] mMnemonicsCommon3270_5250 =
		{
			"[fieldmark]","[field-]","[field+]"
		};
   private static String[] mMnemonicsCommon3270_VT =
		{
			"[bof]"
		};
   private static String[] mMnemonics3270 = { "[+cr]" };
   private static String[] mMnemonics5250 = { "[fldext]","[help]","[printhost]","[test]" };
   private static String[] mMnemonicsVT = {"[Spf1]","[Spf2]","[Spf3]","[Spf4]","[Spf5]","[Spf6]","[Spf7]","[Spf8]","[Spf9]","[Spf10]",
	   "[Spf11]","[Spf12]","[Spf13]","[Spf14]","[Spf15]","[Spf16]","[Spf17]","[Spf18]","[Spf19]","[Spf20]","[copyvthistory]","[startvthistorylog]","[stopvthistorylog]"};
   private static String[] mMnemonicsCommon3270_VT_Bidi  = {
			"[autopush]","[autorev]","[csd]",
			"[endpush]","[fieldbase]","[fieldshape]"
			,"[final]", "[initial]", "[isolated]",
			"[middle]", "[push]", "[fldrev]",
			"[bidilayer]","[screenrev]"
            ,"[autorevrtl_on]","[autorevrtl_off]","[latinlayer]"

		};

   private static String[] mMnemonics3270_5250_DBCS  = {
			"[altview]","[dspsosi]","[gensosi]",
		};
   private static String[] mMnemonics5250Bidi  = {
			"[close]","[base]"
		};
   private static String[] mMnemonicsThai	= {"[thailayer]","[latinlayer]"};
   private static String[] mMnemonicsVietnam	= {"[vietnamlayer]","[latinlayer]"};
   private static String[] mMnemonicsLao	= {"[laolayer]","[latinlayer]"};
   private static String[] mMnemonicsHindi	= {"[hindilayer]","[latinlayer]"};


   /***********************************************************************
    * This method pastes text into the presentation space between the given
    * start and end positions, wrapping the lines of the text as needed.
    *
    * @returns number of characters pasted
    */
    public int pasteLineWrap(String text, int startRow, int startCol, int endRow, int endCol, boolean pasteOption)
    {
        if (BaseEnvironment.isAcsPackage()) {
            LogUtility.logConfig("sRow=" + startRow + ", sCol=" + startCol + ", eRow=" + endRow + ", eCol=" + endCol);
            LogUtility.logConfig("text=" + text + "<");
        }
        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceEntry(className, "ECLPS.pasteLineWrap", text + ", " + startRow + ", " + startCol + ", " + endRow + ", " + endCol);
        }
        // isPasteLineWrap is true only for the length of this call. previousField is cleared on
        // entry and again on exit.
        isPasteLineWrap = true;
        previousField = null;
        int pasted = 0;        // characters pasted by the last paste call
        int consumed = 0;      // characters consumed of the current line
        int totalPasted = 0;
        int row = startRow;
        try
        {
            if (session.getProperties().getProperty("pasteTabOptions") != null)
            {
                text = handleTabs(text, session.getProperties().getProperty("pasteTabOptions"));
            }
            // A CRLF pair becomes a single "\n" so it counts as one break and does not produce an
            // extra blank row.
            text = text.replace("\r\n", "\n");
            int length = text.length();
            // For sessiontype 3 (VT), pasteRect is called row after row and each returned count is
            // dropped from the front of text. This stops once the counts add up to the original
            // length or the rows of the presentation space run out; endRow only bounds each single
            // call. pasted stays 0 here, so substring(pasted) is always the whole remaining text.
            if (sessiontype == 3)
            {
                // VT: paste row by row until all of the text is consumed
                for (; startRow <= GetSizeRows(); startRow++)
                {
                    int count;
                    if (pasteOption)
                        count = pasteRect(text.substring(pasted, text.length()), startRow, startCol, endRow, endCol, pasteOption);
                    else
                        count = pasteRect(text.substring(pasted, text.length()), startRow, startCol, endRow, endCol);
                    consumed += count;
                    text = text.substring(count, text.length());
                    pasted = 0;
                    if (consumed == length)
                        break;
                }
                totalPasted = consumed;
            }
            else
            {
                // Delimiters come back as tokens, so each text token is followed by its line
                // break, and an empty line shows up as a delimiter with no text before it. For
                // "ab\n\ncd" the tokens are "ab", "\n", "\n", "cd".
                StringTokenizer lineTokenizer = new StringTokenizer(text, "\r\n", true);
                int lineIndex = 0;
                setProtectedLineEncountered(false);
                // Word break and full wrap take effect only in the ACS package. Elsewhere both
                // stay false whatever the properties say.
                boolean wordBreak = BaseEnvironment.isAcsPackage()
                        && Boolean.parseBoolean(session.getProperties().getProperty("pasteWordBreak", ""));
                boolean wrapFully = BaseEnvironment.isAcsPackage()
                        && Boolean.parseBoolean(session.getProperties().getProperty("pasteWrapFully", ""));
                while (row <= endRow && lineTokenizer.hasMoreTokens())
                {
                    String line = lineTokenizer.nextToken();
                    if (BaseEnvironment.isAcsPackage())
                    {
                        LogUtility.logConfig("line=" + line + "<");
                    }
                    // A token that is itself a delimiter stands for an empty line. It consumes one
                    // character and leaves a blank row.
                    boolean isNewline = line.equals("\r") || line.equals("\n");
                    // skip the delimiter that ends this line
                    if (!isNewline && lineTokenizer.hasMoreTokens())
                    {
                        lineTokenizer.nextToken();
                    }
                    int lineLength = line.length();
                    consumed = 0;
                    boolean firstSegment = true;
                    while (consumed < lineLength && row <= endRow && !IsProtectedLineEncountered())
                    {
                        // With pasteWrapFully set, every row after the first starts at column 1
                        // instead of startCol.
                        if (wrapFully && row > startRow)
                        {
                            startCol = 1;
                        }
                        boolean handled = false;
                        try
                        {
                            if (!firstSegment && wordBreak)
                            {
                                // drop the leading spaces of a wrapped segment
                                int leadingSpaces = 0;
                                int pos = 0;
                                while (pos < line.length() && line.charAt(pos) == ' ')
                                {
                                    pos++;
                                    leadingSpaces++;
                                }
                                if (leadingSpaces > 0)
                                {
                                    line = line.substring(leadingSpaces);
                                    LogUtility.logInfo("Ignored " + leadingSpaces + " leading spaces");
                                    // Skipped spaces still count toward consumed so that consumed
                                    // can reach lineLength.
                                    consumed += leadingSpaces;
                                }
                            }
                            // Both columns are inclusive, so startCol 1 to endCol 80 gives 80
                            // characters.
                            int width = endCol - startCol + 1;
                            if (width < line.length())
                            {
                                if (wordBreak)
                                {
                                    // break the line at the last whitespace that fits
                                    int breakPos;
                                    // Scans back from index width, the first character that does
                                    // not fit, to the last whitespace at or before it. For width
                                    // 10 and "hello world again" it stops at index 5, so "hello "
                                    // goes on this row and "world again" wraps to the next.
                                    // Stopping at 0 counts as no break point, and the segment then
                                    // falls through to the plain paste below.
                                    for (breakPos = width; !Character.isWhitespace(line.charAt(breakPos)) && breakPos > 0; breakPos--) {}
                                    if (breakPos > 0)
                                    {
                                        // The row is cleared before the segment is written, so
                                        // earlier screen content is not left after a segment
                                        // shorter than the row.
                                        clearRect(row, startCol, row, endCol);
                                        pasted = pasteRect(line.substring(0, breakPos + 1), row, startCol, row, endCol, pasteOption);
                                        handled = true;
                                    }
                                }
                                else if (wrapFully && row == startRow)
                                {
                                    clearRect(row, startCol, row, endCol);
                                    pasted = pasteRect(line.substring(0, width), row, startCol, row, endCol, pasteOption);
                                    handled = true;
                                    // Later rows of this paste start at column 1.
                                    startCol = 1;
                                }
                                if (handled && pasted > 0)
                                {
                                    // if only spaces remain, the whole line counts as pasted
                                    boolean onlySpaces = true;
                                    for (int k = pasted; k < line.length(); k++)
                                    {
                                        if (line.charAt(k) != ' ')
                                        {
                                            onlySpaces = false;
                                            break;
                                        }
                                    }
                                    if (onlySpaces)
                                    {
                                        // Counting trailing blanks as pasted lets consumed reach
                                        // lineLength, so no extra row is used for them.
                                        pasted = line.length();
                                    }
                                }
                            }
                        }
                        catch (Throwable e)
                        {
                            // A failure in the word-break or full-wrap handling is only logged. If
                            // it happens before handled is set, the segment is pasted the plain
                            // way below.
                            if (BaseEnvironment.isAcsPackage())
                            {
                                LogUtility.logSevere(e);
                            }
                            else
                            {
                                e.printStackTrace();
                            }
                        }
                        if (!handled)
                        {
                            if (isNewline)
                            {
                                pasted = 1;
                            }
                            else if (pasteOption)
                            {
                                pasted = pasteRect(line, row, startCol, endRow, endCol, pasteOption);
                            }
                            else
                            {
                                pasted = pasteRect(line, row, startCol, endRow, endCol);
                            }
                        }
                        consumed += pasted;
                        try
                        {
                            line = line.substring(pasted);
                        }
                        catch (Exception e) {}
                        // The row advances only while part of the line is left. The move past a
                        // finished line happens at the end of the outer loop.
                        if (consumed < lineLength)
                        {
                            row++;
                            if (isInsertPaste && insertMode)
                            {
                                startCol = 1;
                            }
                        }
                        firstSegment = false;
                    }
                    // count the delimiter of a fully pasted line
                    if (!isNewline && consumed == lineLength)
                    {
                        consumed++;
                    }
                    // Every line, including an empty one, starts on a fresh row.
                    row++;
                    totalPasted += consumed;
                }
            }
        }
        catch (ECLErr err)
        {
            err.printStackTrace();
        }
        isPasteLineWrap = false;
        previousField = null;
        // In the ACS package, a paste that used fewer characters than text holds plays an audible
        // signal. The cursor is moved by doFinalCursorMove in either case.
        if (BaseEnvironment.isAcsPackage())
        {
            if (totalPasted < text.length())
            {
                Sounds.play(session, 5);
            }
            doFinalCursorMove(true);
        }
        // Non-VT sessions get a single PS event once the whole paste is done. VT sessions get none
        // from here.
        if (sessiontype != 3)
        {
            dispatcher.dispatchEvent(new ECLPSEvent(this));
        }
        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceExit(className, "ECLPS.pasteLineWrap", "ret = " + consumed);
        }
        // The total includes one character for each fully pasted line's delimiter as well as its
        // text.
        return totalPasted;
    }

   /***********************************************************************
    * Pastes text in document mode; this implementation does not support it.
    *
    * @returns -1
    */
    protected int pasteInDocMode(String text, int row, int col) throws ECLErr
    {
        return -1;
    }

   /***********************************************************************
    * This method brings up the ECLSession object that
    * contains this presentation space object.
    */
    public ECLSession GetParent()
    {
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "GetParent", "");
            logRASObj.traceExit(className, "GetParent", "");
        }
        return (session);
    }

   /***********************************************************************
    * This method gets the data stream for the presentation space.
    *
    * @returns DataStream object representing data stream for presentation space
    */
    public DataStream GetDS()
    {
        if (DebugFlag.DEBUG && traceLevel >= 2)
        {
            logRASObj.traceEntry(className, "GetDS", "");
            logRASObj.traceExit(className, "GetDS", aDS.toString());
        }
        return (aDS);
    }

   /***********************************************************************
    * This method returns the size of the buffer.
    *
    * The size of the presentation space in characters.
    *
    * @returns A integer denoting number of characters in the presentation space
    */
    public synchronized int GetSize()
    {
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "GetSize", "");
            logRASObj.traceExit(className, "GetSize", String.valueOf(Size));
        }
        return (Size);
    }
    /***********************************************************************
    * This method returns the value of the max number of Rows.
    *
    * The logical size of the presentation space in Rows.
    *
    * @returns A integer denoting the number of Rows of data that need to be displayed.
    */
    public synchronized int GetSizeRows()
    {
        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceEntry(className, "GetSizeRows", "");
            logRASObj.traceExit(className, "GetSizeRows", String.valueOf(Rows));
        }

        return (Rows);
  	}

    /***********************************************************************
    * This method returns the value of the max number of Rows.
    *
    * Same as GetSizeRows.
    */
   public synchronized int GetRows()
   {
   	return (this.GetSizeRows());
   }

    /***********************************************************************
    * This method returns the value of the max number of columns.
    *
    * The logical size of the presentation space in meaningful columns.
    *
    * @returns A integer denoting the number of columns across the virtual screen.
    */
    public synchronized int GetSizeCols()
    {
        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceEntry(className, "GetSizeCols", "");
            logRASObj.traceExit(className, "GetSizeCols", String.valueOf(Columns));
        }

        return (Columns);
    }

   /***********************************************************************
    * This method returns the max number of columns.
    *
    * Same as GetSizeCols.
    */
   public synchronized int GetCols()
   {
   	return (this.GetSizeCols());
   }

   /***********************************************************************
	*
	* @returns cursor position on the end of paste in the PS
	*/
	public synchronized int GetCursorPosEndOfPaste()
	{
		if (DebugFlag.DEBUG && trace) {
			logRASObj.traceEntry(className, "GetCursorPosEndOfPaste", "");
			logRASObj.traceExit(className, "GetCursorPosEndOfPaste", String.valueOf(cursorPosAtEndOfPaste + 1));
		}
		// Adds one to the cursorPos, since this is "1" based instead of "0" based
		return (cursorPosAtEndOfPaste + 1);
	}

   /***********************************************************************
    *
    * @returns cursor position in the PS
    */
    public synchronized int GetCursorPos()
    {
        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceEntry(className, "GetCursorPos", "");
            logRASObj.traceExit(className, "GetCursorPos", String.valueOf(cursorSBA + 1));
        }

        // Adds one to the cursorPos, since this is "1" based instead of "0" based
        return (cursorSBA + 1);
    }

   /***********************************************************************
    *
    * @return The current row
    */
    public synchronized int GetCursorRow()
    {
        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceEntry(className, "GetCursorRow", "");
            logRASObj.traceExit(className, "GetCursorRow", String.valueOf(cursorSBA / Columns + 1));
        }

        // Adds one to the cursor row, since this is "1" based instead of "0" based
        return (cursorSBA / Columns + 1);
    }

   /***********************************************************************
    *
    * @return The current column
    */
    public synchronized int GetCursorCol()
    {
        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceEntry(className, "GetCursorCol", "");
            logRASObj.traceExit(className, "GetCursorCol", String.valueOf(cursorSBA % Columns + 1));
        }

        // Adds one to the cursor column, since this is "1" based instead of "0" based
        return (cursorSBA % Columns + 1);
    }

   /***********************************************************************
    * This method sets the cursor position in the Presentation Space.
    *
    * This is the location using only one parameter, its position 1 to GetSize().
    *
    * @param newpos new cursor position 1 based
    *
    * @exception ECLErr   Position out of bounds
    */
    public synchronized void SetCursorPos(int newpos) throws ECLErr
    {
        // Position should be between 0 and PSIZE-1, but 1 to PSIZE are user values.
        // Decrement the parameter to use correct cursor position internally
        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceEntry(className, "SetCursorPos", String.valueOf(newpos));
        }

        // Accepts 1 to Size. With 24 rows by 80 columns that is 1 to 1920, stored internally as 0
        // to 1919.
        if ((newpos < 1) || (newpos > Size))
        {
            throw new ECLErr(className+":1","ECL0010","1", String.valueOf(newpos));
        }
        else
            newpos--;

        // Cursor position should always be on a double byte as the first character,
        // never on a double byte as the second character.
        if ((DBCSsession || bFullUnicodeDSEnabled) && IsDBCS2ndChar(newpos))
            newpos--;

        // prevcursorSBA is reset to 0 on every explicit cursor move.
        this.prevcursorSBA = 0;
        setCursorPosition(newpos);

        // Listeners are told of the move only after the new position is set.
        dispatcher.dispatchCursorEvent(new ECLPSEvent(this));
        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceExit(className, "SetCursorPos", "");
        }
    }

   /***********************************************************************
    *  This method sets the position in the Presentation Space from the Row and column.
    *  The location is specified by both a row and column.
    *
    *  @param row New row. Starts with 1 as the top of the PS (opposite of the
    *              internal representation: 0 as the top of the PS).
    *  @param column new column. Starts with 1 as the top of the PS.(opposite of
    *                the internal representation: 0 as the top of the PS).
    *
    * @exception ECLErr - Position specified is out bounds
    */
    public synchronized void SetCursorPos(int row, int column) throws ECLErr
    {
        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceEntry(className, "SetCursorPos", String.valueOf(row) + ", " + String.valueOf(column));
        }

        // Bounds are checked by SetCursorPos(int) on the converted position, so an out-of-range
        // error reports the linear position, not the row and column.
        SetCursorPos(ConvertRowColToPos(row, column));

        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceExit(className, "SetCursorPos", "");
        }
    }

   /***********************************************************************
    * This method gets a listing of valid send keys.
    *  
    * @return A array list of keywords (as Strings) corresponding to the
    *          valid special keys.
    */
    public String[] GetSendKeyMnemonics()
    {
        int ils, ils_index;
        int iConnectionType;

        iConnectionType = session.GetConnType();

        Vector tempList = null;
        tempList = new Vector(0);
        ils_index = 0;
	 
        for (ils = 0; ils < mMnemonicsCommon.length; ils++)
            tempList.addElement(mMnemonicsCommon[ils]);

        // Connection type 1 is 3270, 2 is 5250 and 3 is VT. Any other type gets only the common
        // list.
        switch (iConnectionType)
        {
             case 1:
                //  for 3270
                for (ils = 0; ils < mMnemonicsCommon3270_5250_VT.length; ils++)
                    tempList.addElement(mMnemonicsCommon3270_5250_VT[ils]);

                for (ils = 0; ils < mMnemonicsCommon3270_5250.length; ils++)
                    tempList.addElement(mMnemonicsCommon3270_5250[ils]);

                for (ils = 0; ils < mMnemonics3270.length; ils++)
                    tempList.addElement(mMnemonics3270[ils]);
                break;

            case 2:
                 //  for 5250
                for (ils = 0; ils < mMnemonicsCommon3270_5250_VT.length; ils++)
                    tempList.addElement(mMnemonicsCommon3270_5250_VT[ils]);

                for (ils = 0; ils < mMnemonicsCommon3270_5250.length; ils++)
                    tempList.addElement(mMnemonicsCommon3270_5250[ils]);

                for (ils = 0; ils < mMnemonics5250.length; ils++)
                    tempList.addElement(mMnemonics5250[ils]);
                break;

            case 3:
                //  for VT
                for (ils = 0; ils < mMnemonicsCommon3270_5250_VT.length; ils++)
                    tempList.addElement(mMnemonicsCommon3270_5250_VT[ils]);

                for (ils = 0; ils < mMnemonicsCommon3270_VT.length; ils++)
                    tempList.addElement(mMnemonicsCommon3270_VT[ils]);

                for (ils = 0; ils < mMnemonicsVT.length; ils++)
                    tempList.addElement(mMnemonicsVT[ils]);
                break;

             default:
                break;
        }

        // Common BIDI keyboards
         if (codepage.IsBIDIsession())
         {
             // Case 1 has no break, so 3270 and VT share the same Bidi list.
             switch (iConnectionType)
             {
                case 1:
                // 3270 specific
                case 3:
                    //  for  VT
                for (ils = 0; ils < mMnemonicsCommon3270_VT_Bidi.length; ils++)
                    tempList.addElement(mMnemonicsCommon3270_VT_Bidi[ils]);
                break;

                case 2:
                // 5250 specific
                for (ils = 0; ils < mMnemonics5250Bidi.length; ils++)
                    tempList.addElement(mMnemonics5250Bidi[ils]);
                break;

                default:
                    break;
            }
        }

        if (Thaisession)
        {
             // Thai keyboard
            for (ils = 0; ils < mMnemonicsThai.length; ils++)
                tempList.addElement(mMnemonicsThai[ils]);
        }

        if (isVietnamSession)
        {
             // Vietnamese keyboard
                for (ils = 0; ils < mMnemonicsVietnam.length; ils++)
                    tempList.addElement(mMnemonicsVietnam[ils]);
        }

        if (isLaoSession)
        {
             // Lao keyboard
            for (ils = 0; ils < mMnemonicsLao.length; ils++)
                tempList.addElement(mMnemonicsLao[ils]);
        }
         if (Hindisession)
         {
             // Hindi mnemonics are added only for 5250.
             switch (iConnectionType)
             {
                case 2:
                // 5250 specific
                    for (ils = 0; ils < mMnemonicsHindi.length; ils++)
                        tempList.addElement(mMnemonicsHindi[ils]);
                    break;

                default:
                    break;
             }
         }

         // DBCS keyboard: SBCS/DBCS toggle
         if (DBCSsession || this.bFullUnicodeDSEnabled)
         {
             // for 3270 and 5250
             switch (iConnectionType)
             {
                 case 1:
                 case     2:
                     for (ils = 0; ils < mMnemonics3270_5250_DBCS.length; ils++)
                        tempList.addElement(mMnemonics3270_5250_DBCS[ils]);
                     break;

                default:
                    break;
            }
        }

        // The result keeps the order in which the groups were added: common, connection type,
        // Bidi, Thai, Vietnamese, Lao, Hindi, then DBCS.
        String[] completeList = new String[tempList.size()];
		for (int i = 0; i < completeList.length; ++i)
			completeList[i] = (String) tempList.elementAt(i);

        return (completeList);
    }

   /***********************************************************************
    * This method checks whether any error condition is present that would prevent
    * input. This implementation reports none.
    *
    * @param sInput Data to be input into presentation space
    */
    public synchronized int CheckBeforeSendKeys(String sInput) throws ECLErr
    {
        return 0;
    }

   /***********************************************************************
    * This method checks whether any error condition is present that would prevent
    * input. This implementation reports none.
    *
    * @param sInput Data to be input into presentation space
    * @param pos    Position in presentation space to start accepting input
    */
    public synchronized int CheckBeforeSendKeys(String sInput, int pos) throws ECLErr
    {
        return 0;
    }

   /***********************************************************************
    * This method checks whether any error condition is present that would prevent input.
    * This implementation reports none.
    *
    * @param sInput     Data to be input into presentation space
    * @param startRow   The starting row to input data into presentation space
    * @param startCol   The starting col to input data into presentation space
    *
    */
    public synchronized int CheckBeforeSendKeys(String sInput, int startRow, int startCol) throws ECLErr
    {
        return 0;
    }

   /***********************************************************************
    * This method places a character string into the presentation space and
    * simulates keyboard input with the same constraints on cursor, protected fields,
    * unprotected text etc.
    *
    * @param s Data to be input into presentation space
    *
    * @exception ECLErr - if input was not allowed
    */
    public synchronized void SendKeys(String s) throws ECLErr
    {
        // In the ACS package, keys typed before communication is ready are dropped, not buffered.
        if (BaseEnvironment.isAcsPackage()
        		&& !session.IsCommReady()) {
        	LogUtility.logInfo("User started typing too fast; ignoring input");
        	return;
        }
        
        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceEntry(className, "SendKeys", String.valueOf(s));
        }

        boolean done = false; // no more tokens to process
        Environment env = null;

        // get environment

        env = Environment.createEnvironment();
        // Without an environment the input is dropped silently.
        if (env == null) {
        	return;
        }

        // Once the PS accepts input, anything buffered while it was locked is sent first, ahead of
        // s.
        if (!locked && (readPending || sysreq_mode || NVTmode)) {
			if (dataBuffered) {
				s = keyBuffer + s;
				dataBuffered = false;
				keyBuffer = "";
			}
		} else {
	        String isNotTypeAhead = env.getisNotTypeAhead();

	        // Type-ahead is on unless DISABLE_SESSION_TYPE_AHEAD is "true". In that case the
	        // environment's isNotTypeAhead value decides instead, when it is set, and any value
	        // other than "true" turns type-ahead back on.
	        boolean typeAhead =  !session.getProperties().getProperty("DISABLE_SESSION_TYPE_AHEAD", "false").equalsIgnoreCase("true"); 
	        if (typeAhead == false && isNotTypeAhead != null)
	        	typeAhead = !isNotTypeAhead.equalsIgnoreCase("true");

			if (typeAhead) { // Buffer the special key
				// These keys are never held. The buffer is cleared and they go on to be processed
				// now.
				if (s.equals("[reset]") ||
						s.equals("[sysreq]") ||
						s.equals("[help]") ||
						s.equals("[attn]")) {
					keyBuffer = "";
					dataBuffered = false;
				} else if (s.equals("[altcsr]") ||
						s.equals("[insert]") ||
						s.equals("[altview]") ||
						s.equals("[dbcsinp]") ||
						s.equals("[dspsosi]")) {
					// these keys leave the buffering state unchanged
				} else if (s.equals("[enterreset]") &&
						!locked_SYSLOCK) {
					// While there is no system lock, enterreset becomes a plain reset, the buffer
					// is cleared, and the key is processed now.
					s = "[reset]";
					keyBuffer = "";
					dataBuffered = false;
				} else {
					dataBuffered = true;
				}

				// Every key that reaches here is appended to keyBuffer, including those that go on
				// to be processed now; only dataBuffered decides whether the buffer is replayed.
				// Keys in the unchanged group are held only if earlier keys are already waiting,
				// so they keep their place in the order.
				if (this.keyBuffer == null) {
					this.keyBuffer = s;
				} else {
					this.keyBuffer = this.keyBuffer + s;
				}

				if (dataBuffered) {
					return;
				}
			}
		}

        // if this is a single char, then just do it
        if ((s.length() == 1) &&
                    ((!s.equals("[") && !s.equals("]")) ||
                    (bAPLKeyboard && (s.equals("[") || s.equals("]")))))
        {
            if ((s.equals("[") || s.equals("]")))
            {
                APLBracket = true;
            }
            // If keyDown refuses the character, it is held in keyBuffer for the next call.
            if (!keyDown(s.charAt(0), true))
            {
                this.keyBuffer = s;
                dataBuffered = true;
            }
        }
        else
        {  // parsing of commands
            tokenizer.setSendKeyString(s);
            while (!done)
            {
                if (tokenizer.hasMoreTokens() == false)
                {
                    done = true;
                }
                else
                {
                    String srch = "";

		     if(!xlateaid) //don't translate the aid key
			{
			srch = tokenizer.nextTokenNoAid();
			}
			else
			{
                    // next token
                    srch = tokenizer.nextToken();
			}

                    if (!done)
                    {
					/*
					* A digit sent as "[0]" to "[9]" is handled as the plain digit character.
					*/

                		if (srch.length() == 3 &&
                			srch.substring(0,1).equals("[") &&
                			srch.substring(2).equals("]"))
                		{
               				try
                			{
                			    String sZero = srch.substring(1, 2);
                				int iZero = (Integer.valueOf(sZero)).intValue();
                				if (iZero >= 0 && iZero <= 9)
                					srch = sZero;
                			}
                			catch (NumberFormatException nfe){}
                		}
                        int length = srch.length();

                        if (length == 1)
                        { // single char
                            APLBracket = false;
                            // blindly grab the key
                            int val = srch.charAt(0);
                            // check for surrogate pair
                            if (tokenizer.hasMoreTokens())
                            {
                            		// A high surrogate followed by its low surrogate is taken as
                            		// one key. Both halves are packed into val with the high half
                            		// in the upper 16 bits, so 0xD83D and 0xDE00 give 0xD83DDE00.
                            		if (CodePage.isSurrogate(srch.charAt(0),tokenizer.remainder().charAt(0)))
                                {
                                    srch = tokenizer.nextToken();
                                	// combine higher and lower surrogates
                                    if (srch != null)
                                        val = (val << 16) + srch.charAt(0);
                                }
                            }

                            if (val == '\\' && codePageString.equalsIgnoreCase("290"))
                            {   // we need unicode value because GetAtKP takes unicode
                                val = 0x00a5;			// yen symbol
                            }
                            if (!keyDown(val, true))
                            {
                                // parse failed, bail out and store buffer
                                this.keyBuffer = srch + tokenizer.remainder();
                                dataBuffered = true;
                                done = true;
                            }
                        }
                        else if (length > 1)
                        { // command

						//check if the enterreset key was sent
    						if(srch.equalsIgnoreCase("[enterreset]"))
						{
                                    // enterreset acts as reset while the PS is locked by anything
                                    // other than a system lock, and as enter otherwise.
                                    if(locked && !locked_SYSLOCK)
                                        srch = "[reset]";
                                    else
                                        srch = "[enter]";
						}

                            // keyText holds the command after enterreset has been resolved.
                            keyText = srch;
                            String key = mapFKeyValues(srch);

                            Integer k = (Integer)keys.get(key);

                            // An unknown mnemonic that names a GUI event raises GUIException
                            // carrying the rest of the input. Any other unknown mnemonic raises
                            // ECLErr with the whole input string. Keys before it in the string
                            // have already been sent.
                            if (k == null) {
                            	// unknown key: it might be a GUI event
                            	if(guiEvents.get(key) != null) {
                            		throw new GUIException(className + ":13","ECL0012", "1",
                            				tokenizer.remainder(), key);
                            	} else {
                            		ECLErr err = new ECLErr(className + ":12","ECL0012","1",String.valueOf(s));
                                    LogUtility.logWarning(err);
                                    throw err;
                            	}
                            }

                            if (!keyDown(k.intValue(), false)) {
                                // A held command is stored under its mapped name, ahead of the
                                // unread remainder.
                                this.keyBuffer = key + tokenizer.remainder();
                                dataBuffered = true;
                                done = true;
                            }

                        }
                        // If a key just sent locked the PS, the remaining tokens are held for a
                        // later call and nothing more is sent now.
                        if ((locked) && (!done))
                        {
                            this.keyBuffer = tokenizer.remainder();
                            if (this.keyBuffer != "")
                            {
                                dataBuffered = true;
                            }
                            done = true;
                        }
                    }
                }
            }
        }

        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceExit(className, "SendKeys", "");
        }
    }

   /***********************************************************************
    * This method places a character string into the presentation space and
    * simulates keyboard input with the same constraints on cursor, protected fields,
    * unprotected text etc.
    *
    * @param s Data to be input into presentation space
    * @param pos Position in presentation space to start accepting input (1 based)
    *
    * @exception ECLErr - if input was not allowed
    */
    public synchronized void SendKeys(String s, int pos) throws ECLErr
    {
        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceEntry(className, "SendKeys", String.valueOf(s) + ", " + pos);
        }

        if (pos < 1 || pos > Size) {
            throw (new ECLErr(className+":2","ECL0010","\"pos\"", String.valueOf(pos)));
        }

        // pos is checked and made 0-based here. The cursor is placed with setCursorPosition
        // directly, not through SetCursorPos(int), before the keys are sent.
        setCursorPosition(pos-1);

        SendKeys(s);

        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceExit(className, "SendKeys", "");
        }
    }


  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // public methods                                                           //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  /**
   * sends keyboard input at the given row and column
   *
   * @param keys  entered buffer
   * @param row  the row coordinate
   * @param col  the col coordinate
   * @exception ECLErr
   */
  public synchronized void SendKeys(String keys, int row, int col) throws ECLErr
  {
    if (DebugFlag.DEBUG && trace)
    {
      if (DebugFlag.DEBUG && trace)
      {
        logRASObj.traceExit(className, "SendKeys", keys+", "+row+", "+col); //$NON-NLS-1$
      }
    }
    // send BIDI cursor position first if present
    if(GetPSBIDIServices() != null) {
      GetPSBIDIServices().SetBIDICursorPos(ConvertRowColToPos(row, col), false);
    }
    setCursorPosition( ConvertRowColToPos( row, col )-1 );
    SendKeys( keys );

    if (DebugFlag.DEBUG && trace)
    {
      if (DebugFlag.DEBUG && trace)
      {
        logRASObj.traceExit(className, "SendKeys", ""); //$NON-NLS-1$
      }
    }
  }

  /**
   * sends keyboard input without triggering any key
   * @param keys  entered buffer
   * @param aid  if set to false, no key will be triggered
   * @exception ECLErr
   */
  public void SendKeysNoAid(String keys, boolean aid) throws ECLErr
  {
    xlateaid = aid;
    try
    {
      SendKeys(keys);
    }
    finally
    {
      xlateaid = true;
    }
  }

  /**
   * sends keyboard input at the given row and column without triggering any key
   * @param keys  entered buffer
   * @param row  the row coordinate
   * @param col  the col coordinate
   * @param aid  if set to false, no key will be triggered
   * @exception ECLErr
   */
  public void SendKeysNoAid(String keys, int row, int col, boolean aid) throws ECLErr
  {
    xlateaid = aid;
    try
    {
      SendKeys(keys, row, col);
    }
    finally
    {
      xlateaid = true;
    }
  }

  /**
   * Searches the text plane for the specified string, using the specified search direction.<br>
   * If the string is found, the return value is the one-based position of the start of the string in the buffer.
   * If it is not found, the return value is 0.
   *
   * @param searchString string to search for
   * @param direction  the search direction (1 searches down, 2 searches up)
   * @return an integer specifying the starting location of the searchString in the buffer
   */
  public synchronized int SearchText(String searchString, int direction)
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchText", searchString+", "+direction); //$NON-NLS-1$
    }
    int pos;

     if (direction == 2)  // Search UP
       pos = SearchText(searchString, GetSize(), direction);
     else
       pos = SearchText(searchString, 1, direction);

    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceExit(className, "SearchText", String.valueOf(pos)); //$NON-NLS-1$
    }
    return pos;
  }

  /**
   * Searches the text plane for the specified string, using the specified search direction.<br>
   * If successful, the return value is the one-based position of the string found.
   * If not successful, the return value is 0.
   *
   * @param searchString string to search for
   * @param direction  the search direction (1 searches down, 2 searches up)
   * @return an integer specifying the starting location of the searchString in the buffer
   */
  public synchronized int SearchString(String searchString, int direction)
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", searchString+", "+direction); //$NON-NLS-1$
    }
    int pos;
    if (direction == 2) // Search UP
      pos = SearchString(searchString, GetSize(), direction);
    else
      pos = SearchString(searchString, 1, direction);

    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", String.valueOf(pos)); //$NON-NLS-1$
    }
    return pos;
  }

  /**
   * @param s string to search for
   * @param row row to start search
   * @param col col to start search
   * @param direction search direction (1 searches down, 2 searches up)
   * @exception ECLErr
   * @return an integer specifying the starting location of the found string
   */
 public synchronized int SearchText(String s, int row, int col, int direction) throws ECLErr
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchText", s+", "+row+", "+col+", "+direction);
    }
    int pos;

    pos = SearchText( s, ConvertRowColToPos( row, col ), direction);
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceExit(className, "SearchText", String.valueOf(pos));
    }
    return pos;
  }

  /**
   * @param s string to search for
   * @param row  row to start search
   * @param col  col to start search
   * @param direction search direction (1 searches down, 2 searches up)
   * @exception ECLErr
   * @return an integer specifying the starting location of the found string
   */
  public synchronized int SearchString(String s, int row, int col, int direction) throws ECLErr
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", s+", "+row+", "+col+", "+direction); //$NON-NLS-1$
    }
    int pos;

    pos = SearchString(s, ConvertRowColToPos(row, col), direction);
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceExit(className, "SearchText", String.valueOf(pos));
    }
    return pos;
  }

  /**
   * @param s string to search for
   * @param startSearch  position to start the search at
   * @param direction search direction (1 searches down, 2 searches up)
   * @return an integer specifying the starting location of the found string
   */
  public synchronized int SearchText(String s, int startSearch, int direction)
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchText", s+", "+startSearch+", "+direction); //$NON-NLS-1$
    }
    if ( DBCSsession || bFullUnicodeDSEnabled ) {
      StringBuffer sb = new StringBuffer();
      int len = s.length();
      int i = 0;

      for (i = 0; i < len; i++) {
        sb.append(s.charAt(i));
        // keep surrogate pairs together
        if (((i+1) < len) && CodePage.isSurrogate( s.charAt(i), s.charAt(i+1)))
        {
          sb.append(s.charAt(i+1));
          i+=3;
          continue;
        }

      }

      s = new String( sb);
    }

    int pos;
    int sType = 0; // no length limit
    pos = searchPlane(TextPlane, s, startSearch, direction, sType, false);

    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceExit(className, "SearchText", String.valueOf(pos)); //$NON-NLS-1$
    }
    return pos;
  }

  /**
   * @param s string to search for
   * @param startSearch position to start the search at
   * @param direction search direction (1 searches down, 2 searches up)
   * @return an integer specifying the starting location of the found string
   */
  public synchronized int SearchString(String s, int startSearch, int direction)
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", s+", "+startSearch+", "+direction); //$NON-NLS-1$
    }

    int pos = 0;
    // double DBCS characters to match their two cells in the plane
    if (DBCSsession || bFullUnicodeDSEnabled == true)
    {
      int len = s.length();
      StringBuffer sb = new StringBuffer();

      for (int i = 0; i < len; i++)
      {
        sb.append(s.charAt(i));
        // PSVT IsDBCSChar() takes only one argument (session type 3 is VT)
        if (sessiontype == 3 ? ((PSVT)this).IsDBCSChar(s.charAt(i)) : ( CodePage.IsDBCSChar(s.charAt(i), fm, codePageString, isUnicodeField(startSearch), bUseAccentedCharacters) ))
        {
          // keep surrogate pairs together
          if (((i+1) < len) && CodePage.isSurrogate( s.charAt(i), s.charAt(i+1)))
          {
            sb.append(s.charAt(i+1));
            i += 1;
            continue;
          }

          sb.append(s.charAt(i));
        }
      }

      s = new String(sb);
    }

    pos = searchPlane(TextPlane, s, startSearch, direction, 0, false);
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", String.valueOf(pos)); //$NON-NLS-1$
    }
    return pos;
  }

  /**
   * @param s string to search for
   * @param row row to start search
   * @param col col to start search
   * @param direction search direction (1 searches down, 2 searches up)
   * @param ignoreCase whether to ignore case or not
   * @exception ECLErr
   * @return an integer specifying the starting location of the found string
   */
  public synchronized int SearchStringNew(String s, int row, int col, int direction, boolean ignoreCase) throws ECLErr
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", s+", "+row+", "+col+", "+direction); //$NON-NLS-1$
    }
    int pos;

    pos = SearchStringNew(s, ConvertRowColToPos(row, col), direction, ignoreCase);
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceExit(className, "SearchText", String.valueOf(pos));
    }
    return pos;
  }

  /**
   * @param s string to search for
   * @param direction  the search direction (1 searches down, 2 searches up)
   * @param ignoreCase whether to ignore case or not
   * @return an integer specifying the starting location of the found string
   */
  public synchronized int SearchStringVTHistory(String s, int direction, boolean ignoreCase )
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", s+", "+direction); //$NON-NLS-1$
    }

    int pos;

    if (direction == 2) // Search Up
      pos = SearchStringVTHistory(s, historySize, direction, ignoreCase);
    else
      pos = SearchStringVTHistory(s, 1, direction, ignoreCase);

    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", String.valueOf(pos)); //$NON-NLS-1$
    }

    return pos;
  }

  /**
   * @param s string to search for
   * @param direction  the search direction (1 searches down, 2 searches up)
   * @param ignoreCase whether to ignore case or not
   * @return an integer specifying the starting location of the found string
   */
  public synchronized int SearchStringNew(String s, int direction, boolean ignoreCase)
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", s+", "+direction); //$NON-NLS-1$
    }

    int pos;

    if (direction == 2) // Search Up
      pos = SearchStringNew(s, GetSize(), direction, ignoreCase);
    else
      pos = SearchStringNew(s, 1, direction, ignoreCase);

    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", String.valueOf(pos)); //$NON-NLS-1$
    }

    return pos;
  }

  /**
   * @param s string to search for
   * @param row  row to start search
   * @param col  col to start search
   * @param direction  the search direction (1 searches down, 2 searches up)
   * @param ignoreCase whether to ignore case or not
   * @return an integer specifying the starting location of the found string
   * @throws ECLErr
   */
  public synchronized int SearchStringVTHistory(String s, int row, int col, int direction, boolean ignoreCase) throws ECLErr
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", s+", "+row+", "+col+", "+direction); //$NON-NLS-1$
    }

    int pos;

    pos = SearchStringVTHistory(s, ConvertRowColToPosHistory(row, col), direction, ignoreCase);
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceExit(className, "SearchText", String.valueOf(pos));
    }

    return pos;
  }

  /**
   * @param s string to search for
   * @param startSearch  position to start the search at
   * @param direction  the search direction (1 searches down, 2 searches up)
   * @param ignoreCase whether to ignore case or not
   * @return  an integer specifying the starting location of the found string
   */
  public synchronized int SearchStringVTHistory(String s, int startSearch, int direction, boolean ignoreCase )
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", s+", "+startSearch+", "+direction); //$NON-NLS-1$
    }

    int pos = 0;
    // double DBCS characters to match their two cells in the plane
    if (DBCSsession || bFullUnicodeDSEnabled == true)
    {
      int len = s.length();
      StringBuffer sb = new StringBuffer();

      for (int i = 0; i < len; i++)
      {
        sb.append(s.charAt(i));
        // PSVT IsDBCSChar() takes only one argument (session type 3 is VT)
        if (sessiontype == 3 ? ((PSVT)this).IsDBCSChar(s.charAt(i)) : CodePage.IsDBCSChar(s.charAt(i), fm, codePageString, isUnicodeField(startSearch), bUseAccentedCharacters) ) sb.append(s.charAt(i));
      }
      s = new String(sb);
    }
    pos = searchPlane(historyTextPlane, s, startSearch, direction, 0, ignoreCase);

    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", String.valueOf(pos));  //$NON-NLS-1$
    }

    return pos;
  }

  /**
   * @param s string to search for
   * @param startSearch  position to start the search at
   * @param direction  the search direction (1 searches down, 2 searches up)
   * @param ignoreCase whether to ignore case or not
   * @return  an integer specifying the starting location of the found string
   */
  public synchronized int SearchStringNew(String s, int startSearch, int direction, boolean ignoreCase )
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", s+", "+startSearch+", "+direction); //$NON-NLS-1$
    }

    int pos = 0;
    // double DBCS characters to match their two cells in the plane
    if (DBCSsession || bFullUnicodeDSEnabled == true)
    {
      int len = s.length();
      StringBuffer sb = new StringBuffer();

      for (int i = 0; i < len; i++)
      {
        sb.append(s.charAt(i));
        // PSVT IsDBCSChar() takes only one argument (session type 3 is VT)
        if (sessiontype == 3 ? ((PSVT)this).IsDBCSChar(s.charAt(i)) : CodePage.IsDBCSChar(s.charAt(i), fm, codePageString, isUnicodeField(startSearch), bUseAccentedCharacters) ) sb.append(s.charAt(i));
      }
      s = new String(sb);
    }
    else{
        // set the HACL Bidi state to true while the TextPlane is searched
        boolean setBIDI = getHaclBidi();
        setHaclBidi(true);
         pos = searchPlane(TextPlane, s, startSearch, direction, 0, ignoreCase);
         //reset the setting of the HACL Bidi state
         setHaclBidi(setBIDI);
    }

    if (DBCSsession || bFullUnicodeDSEnabled == true) {
       pos = searchPlane(TextPlane, s, startSearch, direction, 0, ignoreCase);
    }
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", String.valueOf(pos));  //$NON-NLS-1$
    }

    return pos;
  }

  /**
   * converts an input position to a history row number
   * @param position position to convert
   * @return integer specifying the converted values
   */
  public synchronized int ConvertPosToRowHistory(int position) throws ECLErr
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "ConvertPosToRowHistory", String.valueOf(position)); //$NON-NLS-1$
    }

    int row = 0;

    if ((position < 1) || (position > (historyCurrent + Size)))
      throw new ECLErr(className+":7", "ECL0010", "1", String.valueOf(position) );  //$NON-NLS-1$
    else
      row = ((position-1)/Columns) + 1;

    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceExit(className, "ConvertPosToRowHistory", String.valueOf(row)); //$NON-NLS-1$
    }

    return row;
  }

  /**
   * converts an input position to a history column number
   * @param position position to convert
   * @return integer specifying the converted values
   */
  public synchronized int ConvertPosToColHistory(int position) throws ECLErr
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "ConvertPosToColHistory", String.valueOf(position)); //$NON-NLS-1$
    }

    int col = 0;

    if ((position < 1) || (position > (historyCurrent + Size)))
      throw new ECLErr(className+":8", "ECL0010", "1", String.valueOf(position) ); //$NON-NLS-1$
    else
      col = ((position-1)%Columns) + 1;

    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceExit(className, "ConvertPosToColHistory", String.valueOf(col)); //$NON-NLS-1$
    }

    return col;
  }

  /**
   * converts a position in the history buffer given a row and column
   * @param row the row coordinate
   * @param col the col coordinate
   * @exception ECLErr
   * @return an integer specifying the position in the buffer
   */
  public synchronized int ConvertRowColToPosHistory(int row, int col) throws ECLErr
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "ConvertRowColToPos", String.valueOf(row) + ", " + col); //$NON-NLS-1$
    }

    int position = 0;

    if ((row < 1) || (row > (GetSizeRows()+getHistoryRows())))
      throw new ECLErr(className+":9", "ECL0010", "\"row\"", String.valueOf(row) );
    else if ((col < 1) || (col > GetSizeCols()))
      throw new ECLErr(className+":10", "ECL0010", "\"col\"", String.valueOf(col) );
    else {
      position = rowColToPosHistory(row, col) +1;
      if (DebugFlag.DEBUG && trace)
      {
        logRASObj.traceExit(className, "ConvertRowColToPos", String.valueOf(position) );
      }
    }

    return position;
  }

 /**
  * converts a position in the history buffer, given a row and column
  *
  * @param	row 			the row coordinate
  * @param	col				the col coordinate
  * @return int	the position within the buffer
  */
  protected int rowColToPosHistory(int row, int col)
  {
    if (DebugFlag.DEBUG && traceLevel >= 3)
    {
      logRASObj.traceEntry(className, "rowColToPos", String.valueOf(row)+", "+col);  //$NON-NLS-1$
      logRASObj.traceExit(className, "rowColToPos", String.valueOf( ((row-1) * Columns) + (col-1)) );  //$NON-NLS-1$
    }

    // history rows are 134 characters wide
    return ((row-1) * (80 + 54)) + (col-1);
  }

  /**
  * Widens a matched range in the text plane to the complete space delimited word
  * around it. The offsets are adjusted in place.
  *
  * @param	offsetPos			the position index returned from  getOffset() in the callback object
  */
  public void getMatchedString(int [] offsetPos)
  {
    // We search for the start and end of the word that begins and ends with a null char or
    // space.

    // Start with the Highest Position of the Matched String
    if ( TextPlane[offsetPos[1]] == ' ' || TextPlane[offsetPos[1]] == '\u0000')
      // Decrement to proceed to the left of the the String
      offsetPos[1]--;
    // Start finding the right-most delimiter
    while ( offsetPos[0] <= (Size-1) && TextPlane[offsetPos[0]] != ' ' && TextPlane[offsetPos[0]] != '\u0000')
      // Increment to proceed to the right of the the String
      offsetPos[0]++;
    // Start finding the left-most delimiter
    while ( offsetPos[1] >= 0 && TextPlane[offsetPos[1]] != ' ' && TextPlane[offsetPos[1]] != '\u0000' )
      // Decrement to proceed to the left of the the String
      offsetPos[1]--;
    // A two character range position value is returned.
    // No delimiters on the left and right of the string requires a +2
    offsetPos[1]++;
    offsetPos[1]++;
    offsetPos[0]--;
  }

  /**
  * Widens a matched range in the history text plane to the complete space delimited word
  * around it. The offsets are adjusted in place.
  *
  * @param	offsetPos			the position index returned from  getOffset() in the callback object
  */
  public void getMatchedStringHistory(int [] offsetPos)
  {
    // We search for the start and end of the word that begins and ends with a null char or
    // space.

    // Start with the Highest Position of the Matched String
    if ( historyTextPlane[offsetPos[1]] == ' ' || historyTextPlane[offsetPos[1]] == '\u0000')
      // Decrement to proceed to the left of the the String
      offsetPos[1]--;
    // Start finding the right-most delimiter
    while ( historyTextPlane[offsetPos[0]] != ' ' && historyTextPlane[offsetPos[0]] != '\u0000' && offsetPos[0] <= (historyCurrent-1))
      // Increment to proceed to the right of the the String
      offsetPos[0]++;
    // Start finding the left-most delimiter
    while ( historyTextPlane[offsetPos[1]] != ' ' && historyTextPlane[offsetPos[1]] != '\u0000' && offsetPos[1] >= 1 )
      // Decrement to proceed to the left of the the String
      offsetPos[1]--;
    // A two character range position value is returned.
    // No delimiters on the left and right of the string requires a +2
    offsetPos[1]++;
    offsetPos[1]++;
    offsetPos[0]--;
  }

  public int getLogicalPosFromHistoryPos(int searchPos)
  {
    int row = 0;
    int col = 0;

    // We get the logical row by dividing the absolute
    // position by the history row width
    row = searchPos/(80+54);
    col = searchPos - ((searchPos/(80+54))*(80+54));

    // (ROW * DIM logical) + col
    return row * (Columns) + col;

  }
  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // private methods                                                          //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //

 /**
  * searches the given character array using the specified startSearch
  * position and direction. If the string is found, the return value is the one-based
  * position of the match within the array, otherwise 0.
  *
  * @param searchChars      the character array to search
  * @param s                the string to find
  * @param startSearch      the offset into the array to start the search
  * @param direction        the search direction (1 searches down, otherwise up)
  * @param sType            maximum length of the match area, 0 for no limit
  * @param ignoreCase       whether to ignore case or not
  * @return int             the position of the search string
  */
  protected int searchPlane(char[] searchChars, String s, int startSearch, int direction, int sType, boolean ignoreCase)
  {
    if (DebugFlag.DEBUG && traceLevel >= 2)
    {
      logRASObj.traceEntry(className, "searchPlane", String.valueOf(searchChars)+", "+s+", "+startSearch+", "+direction+", "+sType+", "+ignoreCase);  //$NON-NLS-1$ //$NON-NLS-2$
    }

    int i = 0;
    int len = searchChars.length;
    char[] tPlane = new char[len];
    System.arraycopy( searchChars, 0, tPlane, 0, len );

    if (sType < 0)
        throw new IllegalArgumentException(ECLSession.msgLoader.getRASMsg("ECL0010", "\"length\"", String.valueOf(sType))); //$NON-NLS-1$

    // remove nulls and double-byters for our inner comparison
    for (i = 0; i < len ; ++i )
    {
      // replace nulls with spaces
      if(tPlane[i] == '\u0000')
      {
        tPlane[i]=  ' ';
      }
      // check for 3000-spaces, SO and SI directly from the host plane
      else if ((DBCSsession || bFullUnicodeDSEnabled) && (tPlane[i] == '\u3000' ||
          HostPlane[i] == '\016' ||
          HostPlane[i] == '\017'))
      {
        tPlane[i] = ' ';
      }
    }

    String tBuf = new String(tPlane);
    if (ignoreCase)
      tBuf = tBuf.toUpperCase();

    if (ignoreCase)
       s = s.toUpperCase();

    int index = 0;

    if (direction == 1)  //Search down in the textplane
       index = tBuf.indexOf(s, startSearch-1);
    else
       //search up in the textplane
       index = tBuf.lastIndexOf(s, startSearch-1);

    if ((sType > 0) && (index != -1) && ((index + s.length() - 1) > startSearch+sType))
         index = -1;

    if (DebugFlag.DEBUG && traceLevel >= 2)
    {
      logRASObj.traceExit(className, "searchPlane", String.valueOf(index + 1) );  //$NON-NLS-1$
    }

    return index + 1;
  }

 /**
  * gets a screen update object
  * @param position position to start
  * @param length length of string
  * @param updateType type of update event
  * @exception ECLErr
  * @return a ECLPSUpdate
  */
  public synchronized ECLPSUpdate GetScreen(int position, int length, int updateType) throws ECLErr
  {
    return GetScreen(position, length, updateType, false);
  }

 /**
  * gets a screen update object
  * @param position position to start
  * @param length length of string
  * @param updateType type of update event
  * @param oiaUpdate flag marking if this is an oia callback
  * @exception ECLErr
  * @return a ECLPSUpdate
  */
  public synchronized ECLPSUpdate GetScreen(int position, int length, int updateType, boolean oiaUpdate) throws ECLErr
  {
    if (DebugFlag.DEBUG && traceLevel >= 2)
    {
      logRASObj.traceEntry(className, "GetScreen", position+", "+length+", 0x"+Integer.toHexString(updateType));  //$NON-NLS-1$ //$NON-NLS-2$
    }

    int endPosition = position + length - 1;
    ECLPSUpdate rc = null;

    if ( position > GetSize() || position < 1)
      throw new ECLErr(className+":GetScreen():1", "ECL0010", String.valueOf("'position'"), String.valueOf(position) );
    else if ( endPosition > GetSize() || length < 0 )
      throw new ECLErr(className+":GetScreen():2", "ECL0010", String.valueOf("'length'"), String.valueOf(length) );
    else
    {
      rc = new ECLPSUpdate(position, endPosition, (short)updateType, this, oiaUpdate);

      if (DebugFlag.DEBUG && traceLevel >= 2)
      {
        logRASObj.traceExit(className, "GetScreen", rc.toString() );  //$NON-NLS-1$
      }

      return rc;
    }
  }

 /**
  * gets the entire ps data array
  *
  * @param ps 	  input buffer
  * @return int, the number of characters read
  */
  public synchronized int GetScreen(char [] ps, int psPos, int aType) throws ECLErr
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "GetScreen", String.valueOf(ps)+", "+psPos+", "+aType);  //$NON-NLS-1$
    }

    int rc;

    rc = GetScreen(ps, psPos, 1, GetSize(), aType);

    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceExit(className, "GetScreen", String.valueOf(rc) );  //$NON-NLS-1$
    }

    return rc;
  }

 /**
  * gets a text screen string
  *
  * @param ps input buffer
  * @param psPos offset into the buffer
  * @return the value gotten
  */
  public synchronized int GetString(char [] ps , int psPos) throws ECLErr
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "GetString", String.valueOf(ps)+", "+psPos);  //$NON-NLS-1$
    }

    int rc;

    rc = GetString(ps, psPos, 1, GetSize());

    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceExit(className, "GetString", String.valueOf(rc) );  //$NON-NLS-1$
    }

    return rc;
  }

 /**
  * get a string of ecl screen data
  *
  * @param ps			      input buffer
  * @param row, col         the starting row and column of the string
  * @param length           the length of the string
  * @return int,            the number of characters read
  */
  public synchronized int GetScreen(char [] ps, int psPos, int row, int col, int length, int aType) throws ECLErr
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "GetScreen", String.valueOf(ps)+", "+psPos+", "+row+", "+col+", "+length+", "+aType);  //$NON-NLS-1$
    }

    int start = ConvertRowColToPos(row, col);

    int rc = GetScreen( ps, psPos, start, length, aType );

    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceExit(className, "GetScreen", String.valueOf(rc) );  //$NON-NLS-1$
    }

    return rc;
  }

  /**
  * gets a string of screen text from the specified position
  *
  * @param ps input buffer
  * @param psPos offset into output buffer
  * @param row starting row
  * @param col starting col
  * @param length length of the string
  * @return the number of characters read
  */
  public synchronized int GetString(char [] ps, int psPos, int row, int col, int length) throws ECLErr
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "GetString", String.valueOf(ps)+", "+psPos+", "+row+", "+col+", "+length);  //$NON-NLS-1$
    }

    int start = ECLPS.this.ConvertRowColToPos(row, col);

    int rc = GetString(ps, psPos, start, length);

    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceExit(className, "GetString", String.valueOf(rc) );  //$NON-NLS-1$
    }

    return rc;
  }
 

 /**
  * Get all or part of a presentation space plane. The plane is returned in
  * the specified char array. The function will optimize the move by
  * only transfering the lesser of the two length parameters. 
  * @param buffer the buffer to get the presentation plane to (initialized char array).
  * @param bufferLength the size of the buffer receiving data.
  * @param startPos the starting position in the presentation space - Unicode (inclusive).
  * @param length the length to move - Unicode.
  * @param planeType the plane to retrieve.
  * @return The number of bytes actually moved.
  * @see ECLConstants
  */
 public synchronized int GetScreen(char[] buffer, int bufferLength,
                      int startPos, int length, int planeType)
     throws com.ibm.eNetwork.ECL.ECLErr {
 
     if (DebugFlag.DEBUG) {
         if (trace) {
         logRASObj.traceEntry(className,
                              "GetScreen",
                              bufferLength +
                              ", " + startPos +
                              ", " + length + ", " + planeType);
        }
     }

     char[] plane = null;
     int lim = 0; // before it's set below

     if (buffer == null) {
         throw new ECLErr(className + ":3", "ECL0011", //$NON-NLS-1$ //$NON-NLS-2$
                 String.valueOf(1));
     }

     if (startPos <= 0 || startPos > Size) {
         throw new IllegalArgumentException(ECLSession.msgLoader.getRASMsg("ECL0010", //$NON-NLS-1$
                 "\"position\"", String.valueOf(startPos))); //$NON-NLS-1$
     }

     if (length <= 0) {
         throw new IllegalArgumentException(ECLSession.msgLoader.getRASMsg("ECL0010", //$NON-NLS-1$
                 "\"length\"", String.valueOf(length))); //$NON-NLS-1$
     }

     if (bufferLength <= 0) {
         throw new IllegalArgumentException(ECLSession.msgLoader.getRASMsg("ECL0010", //$NON-NLS-1$
                 "\"bufferLength\"", String.valueOf(bufferLength))); //$NON-NLS-1$
     }
     
     // limit to the user's buffer size
     lim = min(buffer.length, length, Size, bufferLength, (Size - startPos) + 1);

     if (lim == 0) {
       // nothing to copy
       if (DebugFlag.DEBUG) {
         if (traceLevel >= 2) {
           if (planeType == 1)
             logRASObj.traceMessage("GetScreen(): " + String.valueOf(buffer).substring(0, lim));
           logRASObj.traceMessage("GetScreen(): " + toHexString(buffer, 0, Math.min(buffer.length, lim+3)));
         }
         if (trace) {
           logRASObj.traceExit(className, "GetScreen", String.valueOf(lim));
         }
       }
       return lim;
     }
 
    switch (planeType) {
       case 16: // field plane
         plane = FieldPlane;
         break;
       case 8: // grid plane
         if (DBCSsession) {
           plane = GridPlane;
         } else {
           lim = 0;  // set to Zero if not DBCS
         }
         break;
       case 2: // colors
           if (Integer.parseInt("3")==sessiontype) {
                int rows = GetSizeRows();
                int cols = GetSizeCols();
                int i = 0;
                int j = 0;
                char attrib;
                int col = 0;
 
                for (i = 0; i < rows; i++) {
                   for (j = 0; j < cols; j++) {
                        attrib = ColorAttributesPlane[i*cols +j];
                        col = attrib /256;
                        if( (( col & 0x8) | (col &0X80) ) != 0) {
 
                           col = attrib/256;
                  
                           int foregroundColor;
                           int backgroundColor;
                           foregroundColor = (col & 0xF0) / 16;
                           backgroundColor = (col & 0x0F);
                           // remap the color codes 8 to 15
                           switch (foregroundColor) {
                              case 8:
                                 foregroundColor = 0;
                                 break;
                              case 9:
                                 foregroundColor = 4;
                                 break;
                              case 10:
                                 foregroundColor = 2;
                                 break;
                              case 11:
                                 foregroundColor = 6;
                                 break;
                              case 12:
                                 foregroundColor = 1;
                                 break;
                              case 13:
                                 foregroundColor = 5;
                                 break;
                              case 14:
                                 foregroundColor = 3;
                                 break;
                              case 15:
                                 foregroundColor = 7;
                                 break;
                           }
 
                           switch (backgroundColor) {
                              case 8:
                                 backgroundColor = 0;
                                 break;
                              case 9:
                                 backgroundColor = 4;
                                 break;
                              case 10:
                                 backgroundColor = 2;
                                 break;
                              case 11:
                                 backgroundColor = 6;
                                 break;
                              case 12:
                                 backgroundColor = 1;
                                 break;
                              case 13:
                                 backgroundColor = 5;
                                 break;
                              case 14:
                                 backgroundColor = 3;
                                 break;
                              case 15:
                                 backgroundColor = 7;
                                 break;
                           }
                     ColorPlane[i*cols + j] = (char) (foregroundColor * 16 + backgroundColor);
                        }
                   }
                 }
            }
         plane = ColorPlane;
         break;
        case 512: // color attributes
         plane = ColorAttributesPlane;
         break;        
       case 32: // extended fields, built below
         break;
       case 1: // text plane
         plane = TextPlane;
         break;       
       case 256:
         plane = TextPlane;
         break;
       case 4: // DBCS plane
         if (DBCSsession || bFullUnicodeDSEnabled) {
           plane = DBCSPlane;
         } else {
           lim = 0;
         }
         break;
       case 128: // host plane
         plane = HostPlane;
         break; 
      
       default: {
         throw new ECLErr(className + ":4", "ECL0010", //$NON-NLS-1$ //$NON-NLS-2$
                      String.valueOf("'plane'"), String.valueOf(planeType)); //$NON-NLS-1$
       }
    }
    
    if (plane != null && 
      // must match length supplied when using enhanced PS Unicode support
               !((DBCSsession || bFullUnicodeDSEnabled) && lim > plane.length))  {    
        System.arraycopy(plane, startPos - 1, buffer, 0, lim);
    } else if (plane != null) {
      System.arraycopy(plane, startPos - 1, buffer, 0, plane.length);
    }
     
    if (planeType == 1) {
         // map nulls to spaces and take field marks and shift characters from the host plane
        int start = startPos - 1;
         if ((DBCSsession || bFullUnicodeDSEnabled)) { 
           for (int i = 0; i < lim; i++) {
              if (buffer[i] == '\0') {
                   buffer[i] = ' ';
              }
              
              if ((DBCSPlane[start + i] & 0x80) == 0x80) {
              if (sessiontype == 1) {
                   if (HostPlane[start + i] == '\u001c') {
                              if (i > 0){
                             buffer[i-1] = '\0';
                               }
                            buffer[i] = '\u001c';
               }
                      else if (HostPlane[start + i] == '\u001e'){
                            if (i > 0){
                             buffer[i-1] = '\0';
                               }
                           buffer[i] = '\u001e';
               }
            
              }
              else if (sessiontype == 2) {
                  if (HostPlane[start + i] == '\u001c'){
                            if ((DBCSPlane[start + i] & 0x40) == 0x40){
                                      buffer[i] = '\0';
                            }
                  else{
                            buffer[i] = '\u001c';
                  }
                  }
                  else if (HostPlane[start + i] == '\u001e'){
                           if ((DBCSPlane[start + i] & 0x40) == 0x40){
                                     buffer[i] = '\0';
                           }
                  else{
                            buffer[i] = '\u001e';
                  }
                  }
           }
                  if (buffer[i] == ' '){
                       buffer[i] = '\u3000';
           }
           }
              else {
                 if (HostPlane[start + i] == '\u000e') {
                    buffer[i] = '\u000e';
                 } else if (HostPlane[start + i] == '\u000f') {
                    buffer[i] = '\u000f';
                 } else if (HostPlane[start + i] == '\u001c') {
                    buffer[i] = '\u001c';
                 } else if (HostPlane[start + i] == '\u001e') {
                    buffer[i] = '\u001e';
                 }
              }
           }
         } else {
           for (int i = 0; i < lim; i++, start++) {
             if (buffer[i] == '\0') {
                buffer[i] = ' ';
             }
             if (HostPlane[start] == '\u001c') {
                buffer[i] = '\u001c';
             } else if (HostPlane[start] == '\u001e') {
               if (Boolean.valueOf(session.getProperties().getProperty("ReturnFieldMark")).booleanValue()) { //$NON-NLS-1$
                  buffer[i] = ';';
               } else {
                  buffer[i] = '\u001e';
               }
             }
           }
         }
 
         // null terminate the buffer
         if (lim < buffer.length) {
             buffer[lim] = '\0';
         }
 
       } else if (planeType == 16) {
     int start = startPos - 1;
     if (sessiontype == 1) { 
           for (int i =0; i<lim; i++, start++) {
               if (FieldPlane[start] != '\0') {
                   buffer[i] = (char) (FieldPlane[start] & 0xFF);
                   buffer[i] |= 0xc0;
               }
           }
       }
     } else if (planeType == 256) {
     int start = startPos - 1;
 
     for (int i = 0; i < lim; i++, start++) {
       if (FieldPlane[start] != '\0') {
                   buffer[i] = ' ';
       }
       }
       } else if (planeType == 32) {
     int mask = 0xe0;
     int start = startPos - 1;
     for (int i = 0; i < lim; i++, start++) {
       // clear value
       buffer[i] = '\0';
       if (ExfieldPlane[start] != '\0') {
           if (sessiontype == 1) {
           if (0x80 == (ExfieldPlane[start] & 0x80))
               buffer[i] |= 0x80;
           if (0x40 == (ExfieldPlane[start] & 0x40))
               buffer[i] |= 0x40;
           if (0x20 == (ExfieldPlane[start] & 0x20))
               buffer[i] |= 0xc0;
           if (3 == (ExfieldPlane[start] & 3))
               buffer[i] |= 6;
         }
         else if (sessiontype == 2) {
           if (0x80 == (ExfieldPlane[start] & 0x80))
              buffer[i] |= 0x80;
           if (0x40 == (ExfieldPlane[start] & 0x40))
                  buffer[i] |= 0x20;
           if (0x20 == (ExfieldPlane[start] & 0x20))
                  buffer[i] |= 0x40;
           if (0x10 == (ExfieldPlane[start] & 0x10))
                  buffer[i] |= 0x10;
         }
         else if (sessiontype == 3) {
        buffer[i] = (char) (ExfieldPlane[start] & mask);
         }
       }
       }
       }
    
    if (DebugFlag.DEBUG) {
       if (traceLevel>=2) {
     if (planeType == 1)
            logRASObj.traceMessage("GetScreen(): " + String.valueOf(buffer).substring(0, lim));
             logRASObj.traceMessage("GetScreen(): " + toHexString(buffer, 0, Math.min(buffer.length, lim+3)));
             }
 
     if (trace) {
             logRASObj.traceExit(className, "GetScreen", String.valueOf(lim)); //$NON-NLS-1$
        }   
    }                     
         
 
     // return number of bytes copied
     return lim;
}
 
String toHexString(char[] ba, int first, int end) {
    String out = null;
 
     if (DebugFlag.DEBUG) {
        StringBuffer hexString = new StringBuffer();
        for (int i=first; i < end; i++) {
            if (ba[i] < 0x10)
                hexString.append("0x0"); //$NON-NLS-1$
            else
                hexString.append("0x"); //$NON-NLS-1$
            hexString.append(Integer.toHexString(ba[i]) + " "); //$NON-NLS-1$
        }
        out = hexString.toString();
     }
 
    return out;      
}
 

/**
  * Get a string of characters from the PS.
  * @param buffer the buffer to get the presentation plane to (initialized char array).
  * @param bufferLength the size of the buffer receiving data.
  * @param startPos the starting position in the presentation space (inclusive).
  * @param length the length to read.
  * @return The number of bytes actually moved.
  * @exception com.ibm.eNetwork.ECL.ECLErr
  * @see ECLConstants
  */
  public synchronized int GetString(char[] buffer, int bufferLength, 
                                    int startPos, int length)
      throws com.ibm.eNetwork.ECL.ECLErr {
  
     if (DebugFlag.DEBUG) {
         if (trace) {
             logRASObj.traceEntry(className, "GetString", String.valueOf(buffer) +  ", " + bufferLength + ", " + startPos + ", " + length); //$NON-NLS-1$ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
         }
     }
 
    int copied = 0;
 
   if (!(DBCSsession || bFullUnicodeDSEnabled)) {
         copied = GetScreen(buffer, bufferLength, startPos, length, 1);
   } else {
       char[] tmpBuffer = new char[buffer.length];
 
    // get more than we need, includes lead/trail bytes & attr positions
     int tmpLength = GetScreen(tmpBuffer, tmpBuffer.length, startPos, length, 1);
 
       for (int i=0; i < tmpLength; ++i) {
         boolean attribute = false;
 
         buffer[copied] = tmpBuffer[i];
 
          if (this.sessiontype == 3) {
       attribute = ((PSVT)this).IsDBCSChar(tmpBuffer[i]);
      } else {
       attribute = CodePage.IsDBCSChar(tmpBuffer[i], fm, codePageString, isUnicodeField(startPos), bUseAccentedCharacters);
      }
 
    if ( attribute ) {
            ++i;
            if (i < tmpLength &&
                         CodePage.isSurrogate(tmpBuffer[i-1], tmpBuffer[i])) { 
         ++copied;
                      buffer[copied] = tmpBuffer[i]; 
            }
       }
       ++copied;
         }
       // we must null terminate the buffer
         buffer[Math.min(buffer.length-1, copied)] = '\0';
     }
 
     if (DebugFlag.DEBUG) {
      if (trace) {
              logRASObj.traceExit(className, "GetString", String.valueOf(copied)); //$NON-NLS-1$
        }
     }
 
     return copied;
 }
 
    
/**
 * Return the minimum value of a list of integer arguments
 */ 
private static int min(int lim, int ... vals) {
    for (int val : vals) {
        lim = Math.min(lim, val);
    }
    return lim;
}

private char readTextPlane(int pos) {
   char ch = ('\0' == this.TextPlane[pos]) ? ' ' : this.TextPlane[pos];
 
   /* Not a DBCS session */
   if (!(DBCSsession || bFullUnicodeDSEnabled)) { 
      if (this.HostPlane[pos] == '\u001c') {
         ch = '\u001c';
      }
      else if (this.HostPlane[pos] == '\u001e') {
         if (Boolean.valueOf(session.getProperties().getProperty("ReturnFieldMark")).booleanValue()) { //$NON-NLS-1$
            ch = ';';
         } else {
            ch = '\u001e';
         }
      }
   }
   
   /* DBCS or Unicode bFullUnicodeDSEnabled session */
   else {
      if ((this.DBCSPlane[pos] & 0x80) == 0x80) {
         if (this.HostPlane[pos] == '\u001c') {
            ch = ((this.DBCSPlane[pos] & 0x40) == 0x40) ? '\0'
               : '\u001c';
         }
         else if (this.HostPlane[pos] == '\u001e') {
            ch = ((this.DBCSPlane[pos] & 0x40) == 0x40) ? '\0'
               : '\u001e';
         }
         
         if (ch == ' ') {
            ch = '\u3000';
         }
      }
      else if (this.HostPlane[pos] == '\u000e') {
         ch = '\u000e';
      }
      else if (this.HostPlane[pos] == '\u000f') {
         ch = '\u000f';
      }
      else if (this.HostPlane[pos] == '\u001c') {
         ch = '\u001c';
      }
      else if (this.HostPlane[pos] == '\u001e') {
         ch = '\u001e';
      }
   }
 
   return ch;
}
 
private byte readExFieldPlane(int pos) {
   byte intens = (byte)(0x80 == (ExfieldPlane[pos] & 0x80) ? 0x80 : 0);
 
   if (0x40 == (ExfieldPlane[pos] & 0x40))
      intens |= 0x20;
 
   if (0x20 == (ExfieldPlane[pos] & 0x20))
      intens |= 0x40;
 
   if (0x10 == (ExfieldPlane[pos] & 0x10))
      intens |= 0x10;
 
   return intens;
}
 
// map and return PC High Level API color attributes
private byte readColorPlane(int pos) {
 
   boolean tryBlue = SessionManager.getSessionUI(session).isUsePcommHllapiColors();
   byte tmp = (byte)ColorPlane[pos];
   byte fgc = (byte)(tmp & 0x0F);
   byte bkc = (byte)(tmp & 0x70);
 
   // with PC/Comm HLLAPI colors the foreground codes 2 and 10 are swapped
   if (tryBlue) {
      if (2 == fgc) {
         return (byte)(0xa|bkc);
      }
 
      if (10 == fgc) {
         return (byte)(2|bkc);
      }
   }
 
   return tmp;
}
 
 
/**
  * Get a string of characters from the PS as encoded bytes, skipping
  * shift characters and field marks.
  * 
  * <p>Characters outside displayed fields are returned as zero bytes
  * unless getAttribute is set.
  * 
  * @param pos The starting position in the presentation space
  *            (inclusive).
  * @param len The length to read.
  * @param fieldMark If 1, field attribute positions are returned as
  *            the raw field attribute.
  * @param getAttribute The flag indicating if non-displayed characters
  *            should be returned as well.
  * @param attMode 0 for no attribute bytes, 1 for extended field
  *            attributes, otherwise color attributes.
  * @return The buffer holding the data, positioned past its end.
   * @exception com.ibm.eNetwork.ECL.ECLErr
   * @see ECLConstants
  */
 public synchronized ByteBuffer GetStringHllapiUnicodePS(final int pos, final int len, 
              final int fieldMark, final boolean getAttribute, final int attMode) throws ECLErr {
     if (DebugFlag.DEBUG) {
         if (trace) {
             logRASObj.traceEntry(className, "GetStringHllapiUnicodePS", "" +pos+ ", " + len); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
         }
     }
 
     final boolean offField = GetFieldList().FindField(pos).IsDisplay();
 
     boolean inOff = offField;
     
     // buffer to return to the caller.
     final int codePage = session.GetCodePage();
     final boolean isUnicode = (1390 == codePage || 1399 == codePage);    
     final CharsetEncoder charEncoder = Charset.forName(
                 (isUnicode) ? "UTF-16LE" : System.getProperty("sun.jnu.encoding")).newEncoder();
     final CharBuffer charIn = CharBuffer.allocate(2);        
     final ByteBuffer out = ByteBuffer.wrap(new byte[(len+1) * (1 + ((0 < attMode) ? 1 : 0) + (isUnicode ? 1 : 0))]);
     final ByteBuffer charOut = ByteBuffer.allocate(4);
 
    // calc ending buffer position
     final int endPos = min(pos + len - 1, Size);
 
     int lim = len;
     for (int cIdx=pos-1; cIdx < endPos && out.position() < lim*(1 + ((0 < attMode) ? 1 : 0) + (isUnicode ? 1 : 0)); ++cIdx) {
           
        char tmp = readTextPlane(cIdx);

      if (('\u000e' == tmp) || ('\u000f' == tmp) ||
          ('\u001c' == tmp) || ('\u001e' == tmp)){
         --lim;
         continue;
      }
 
         boolean surrogatePair = IsDBCS1stChar(cIdx);    
 
         tmp = ((0 == cIdx) && IsDBCS2ndChar(cIdx)) ? ' ' : tmp;
           tmp = ((cIdx + 1 == endPos) && surrogatePair) ? ' ' : tmp;
 
         // clear unused bytes of each remaining char buffer 
         charOut.clear();
         charIn.clear();
         charEncoder.reset();
 
           char f_tmp = FieldPlane[cIdx];              
 
         // a field attribute with bit 0x40 turns output on
         if (0 != (f_tmp & 0x40))
             inOff = true;     
 
         final boolean unProtected =
                  (((1 == fieldMark) && ('\0' != f_tmp)) ? true : false);
 
         if (unProtected) {               
             charOut.put((byte)f_tmp);
             if (isUnicode) {
               charOut.put((byte)0x0);              
             }  
         } else {       
           charIn.put(tmp);
           
 
           if ((surrogatePair) && (cIdx+1 < endPos) && 
                   (CodePage.isSurrogate(tmp,TextPlane[cIdx+1]))) {          
                charIn.put(TextPlane[cIdx+1]);
           } 
           charIn.flip();        
           charEncoder.encode(charIn, charOut, true);   
           
           if (!(getAttribute || inOff)) {
               Arrays.fill(charOut.array(), (byte)0);
           }
          
         } 
         
         charOut.flip();          
         // write out the bytes and attribute for the current character
         for (int i=0; i<charOut.limit(); ++i) {
                 if (out.position() >= out.limit()) {
                 }
                 out.put(charOut.get());                                                 
                 if (0 != attMode) {
                     out.put((1 == attMode ?                                           
                                 ((0 != f_tmp) ? readExFieldPlane(cIdx) : 0) :
                                 readColorPlane(cIdx)));              
                 }
         } 
     
         cIdx += (surrogatePair) ? 1 : 0;
     
         // a field attribute without bit 0x40 turns output off
         if ((0 != f_tmp) && (0 == (f_tmp & 0x40)))
             inOff = false;          
     }
 
    // set the position to the end of the buffer
    if (isUnicode) {
       out.position(lim*2);
    }
 
     if (DebugFlag.DEBUG) {
         if (trace) {
             logRASObj.traceExit(className, "GetStringHllapiUnicodePS", String.valueOf(out.position())); //$NON-NLS-1$
        }
     }
 
     return out;
 }
 
 
/**
  * Get all or part of a presentation space plane. The plane is returned in the
  * specified char array. The function optimizes the move by
  * only transferring the min of the two lengths.
  * @param buffer the buffer to get the presentation plane.
  * into (initialized char array).
  * @param bufferLength the size of the buffer receiving data.
  * @param startPos the starting position in the presentation space - Unicode (inclusive).
  * @param endPos the ending position in the presentation space - Unicode (inclusive).
  * @param planeType the plane to retrieve.
  * @return the number of bytes actually moved.
  * @exception ECLErr thrown if the parameters are not correct.
  * @see ECLConstants
  */
 public synchronized int GetScreenRect(char[] buffer, int bufferLength,
                              int startPos, int endPos, int planeType)
       throws ECLErr {
 
     if (DebugFlag.DEBUG) {
         if (trace) {
         logRASObj.traceEntry(className,
                               "GetScreenRect", //$NON-NLS-1$
                               String.valueOf(buffer) +
                               ", " + bufferLength + //$NON-NLS-1$
                               ", " + startPos + ", " + endPos + //$NON-NLS-1$ //$NON-NLS-2$
                               ", " + planeType); //$NON-NLS-1$
        }
     }
 
     int copied = GetScreenRect(buffer, bufferLength,
               ConvertPosToRow(startPos), ConvertPosToCol(startPos),
               ConvertPosToRow(endPos), ConvertPosToCol(endPos), planeType);
 
     if (DebugFlag.DEBUG) {
         if (trace) {
             logRASObj.traceExit(className, "GetScreenRect", String.valueOf(copied)); //$NON-NLS-1$
         }
     }
 
     return copied;
}
 
 
/**
  * Get all or part of a presentation space plane. The plane is 
  * returned in the specified char array. The function optimizes the move.
  * @param buffer the buffer to get the presentation plane into
  * (initialized char array).
  * @param bufferLength the size of the buffer receiving data.
  * @param startRow the starting row in the presentation space.
  * @param startCol the starting Col in the presentation space.
  * @param endRow the ending row in the presentation space.
  * @param endCol the ending column in the presentation space.
  * @param planeType the plane to retrieve.
  * @return the number of bytes actually moved.
  * @exception ECLErr thrown if the parameters are not correct.
  * @see ECLConstants
  */
 public synchronized int GetScreenRect(char[] buffer, int bufferLength,
             int startRow, int startCol,
             int endRow, int endCol, int planeType)
     throws ECLErr {
 
     if (DebugFlag.DEBUG) {
         if (trace) {
             logRASObj.traceEntry(className,
                 "GetScreenRect", //$NON-NLS-1$
                 String.valueOf(buffer) +
                 ", " + bufferLength + //$NON-NLS-1$
                 ", " + startRow + ", " + startCol + //$NON-NLS-1$ //$NON-NLS-2$
                 ", " + endRow + ", " + endCol + //$NON-NLS-1$ //$NON-NLS-2$
                 ", " + planeType); //$NON-NLS-1$
        }
     }
 
     int copied = 0;
 
     if (buffer == null) {
         throw new ECLErr(className + ":1", "ECL0011", String.valueOf("\"buffer\""));  //$NON-NLS-1$//$NON-NLS-2$
     } 
 
     if (startRow > endRow) {
         int rowSwap = startRow;
         startRow = endRow;
         endRow = rowSwap;
     }
 
     if (startCol > endCol) {
         int colSwap = startCol;
         startCol = endCol;
         endCol = colSwap;
     }
 
     // calculate the length for a rect from row, col to row, col
     int rectSize = (((endCol - startCol) + 1) * ((endRow - startRow) + 1));
 
     if (rectSize <= bufferLength) {
         char[] rowBuffer;
         int offset = 0;
         int len = endCol - startCol + 1;
 
         // allocate the temporary buffer 1 greater than the line length
         // to leave room for the null terminator GetScreen may add.
         rowBuffer = new char[len+1];
 
         for (int i = startRow; i <= endRow; i++, offset += len) {
             // get a line of chars 
             int bytes = GetScreen(rowBuffer, rowBuffer.length, i, startCol,
                                   len, planeType);
 
             // copy data into buffer
             if (bytes != 0) {
                System.arraycopy(rowBuffer, 0, buffer, offset, len);
             }
         }
 
         // return the size of the rect 
         copied = len * (endRow - startRow + 1);  
     }
 
     if (DebugFlag.DEBUG) {
         if (trace) {
             logRASObj.traceExit(className, "GetScreenRect", String.valueOf(copied)); //$NON-NLS-1$
         }
     }
 
     return copied;   
}
 
 
/**
  * Paste a rectangle into the session at the current cursor position.
  * @param data the data for the rectangle.
  * @return number of character paste (0 if none).
  * @exception ECLErr general rect paste error.
  */
 protected int pasteRect(String data) throws ECLErr {
     return pasteRect(data, false);
 }
 
 
/**
  * Paste a rectangle into the session at the current cursor position.
  * @param data the data for the rectangle.
  * @param vtDest is the destination for this session VT?
  * @return number of character paste (0 if none).
  * @exception ECLErr general rect paste error.
  */
 protected int pasteRect(String data, boolean vtDest) throws ECLErr {
                
     int numCopied;
 
     if (DebugFlag.DEBUG) {
       if (trace)
         logRASObj.traceEntry(className, "pasteRect", data); //$NON-NLS-1$
     }
 
     if (vtDest) {
         numCopied = pasteRect(data, this.GetCursorRow(), this.GetCursorCol(),
                         this.GetSizeRows(), this.GetSizeCols(), vtDest);
     } else {
         numCopied = pasteRect(data, this.GetCursorRow(), this.GetCursorCol(),
                         this.GetSizeRows(), this.GetSizeCols());
     }  
      
     if (DebugFlag.DEBUG) {
       if (trace)
         logRASObj.traceExit(className, "pasteRect", ""); //$NON-NLS-1$ //$NON-NLS-2$
     }
 
     return numCopied;
 }
 
 
/**
  * Paste a rectangle into the session at the specified location.
  * @param data the data for the rectangle.
  * @param startPos the starting position in the presentation space (inclusive).
  * @param endPos the ending position in the presentation space (inclusive).
  * @return number of character paste (0 if none).
  * @exception ECLErr general rect paste error.
  */
 protected int pasteRect(String data, int startPos, int endPos)
     throws ECLErr {
     return pasteRect(data, startPos, endPos, false);
 }
 
 
/**
  * Paste a rectangle into the session at the specified location.
  * @param data the data for the rectangle.
  * @param startPos the starting position in the presentation space (inclusive).
  * @param endPos the ending position in the presentation space (inclusive).
  * @param vtDest is the destination for this session VT?
  * @return number of character paste (0 if none).
  * @exception ECLErr general rect paste error.
  */
 protected int pasteRect(String data, int startPos, int endPos, boolean vtDest)
     throws ECLErr {
 
     int startRow;
     int startCol;
     int endRow;
     int endCol;
     int numCopied;
 
     if (DebugFlag.DEBUG) {
      if (trace) {
         logRASObj.traceEntry(className,
             "pasteRect", //$NON-NLS-1$
             data + ", " + startPos + ", " + endPos); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
    }
 
     startRow = ConvertPosToRow(startPos);
     startCol = ConvertPosToCol(startPos);
     endRow   = ConvertPosToRow(endPos);
     endCol   = ConvertPosToCol(endPos);
 
     if (vtDest) {
         numCopied = pasteRect(data, startRow, startCol, endRow, endCol, vtDest);
     } else {
         numCopied = pasteRect(data, startRow, startCol, endRow, endCol);
     }
 
     if (DebugFlag.DEBUG) {
         if (trace) {
             logRASObj.traceExit(className, "pasteRect", ""); //$NON-NLS-1$ //$NON-NLS-2$
         }
     }
 
     return numCopied;
}
 
 
/**
 * Paste a rectangle into the session at the specified location.
 * @param data the data for the rectangle.
 * @param startRow the starting position row in the presentation space (inclusive).
 * @param startCol the starting position column in the presentation space (inclusive).
 * @param endRow the ending position row in the presentation space (inclusive).
 * @param endCol the ending position column in the presentation space (inclusive).
 * @return number of character paste (0 if none).
 * @exception ECLErr general rect paste error.
 */
 protected int pasteRect(String data, int startRow, int startCol,
                     int endRow, int endCol)
     throws ECLErr {
     return pasteRect(data, startRow, startCol, endRow, endCol, false);
 }
 
 
/**
 * Paste a rectangle into the session at the specified location.
 * This implementation does nothing and returns -1.
 * @param data the data for the rectangle.
 * @param startRow the starting position row in the presentation space (inclusive).
 * @param startCol the starting position column in the presentation space (inclusive).
 * @param endRow the ending position row in the presentation space (inclusive).
 * @param endCol the ending position column in the presentation space (inclusive).
 * @param vtDest is the destination for this session VT?
 * @return number of character paste.
 * @exception ECLErr general rect paste error.
 */
 protected int pasteRect(String data, int startRow, int startCol,
                       int endRow, int endCol, boolean vtDest)
     throws ECLErr {
     return -1;
}
 
 
/**
  * Copy a rectangle from the session at the specified location.
  * @param buffer the buffer to receive the rectangle data.
  * @param startRow the starting position row in the presentation space (inclusive).
  * @param startCol the starting position column in the presentation space (inclusive).
  * @param endRow the ending position row in the presentation space (inclusive).
  * @param endCol the ending position column in the presentation space (inclusive).
  * @return number of character copy.
  */
 protected synchronized int copyRect(char[] buffer, int startRow, int startCol,
                             int endRow, int endCol) {
     return this.copyRect(buffer, startRow, startCol, endRow, endCol, false);
 }

  /**
   * Converts a 1-based row and column to a 0-based position.
   */
  protected int rowColToPos(int row, int col) {
    if (DebugFlag.DEBUG && traceLevel >= 3) {
      logRASObj.traceEntry(className, "rowColToPos", String.valueOf(row) + ", " + col);
      logRASObj.traceExit(className, "rowColToPos", String.valueOf(((row - 1) * Columns) + col - 1));
    }
    return (((row - 1) * Columns) + col - 1);
  }

  protected synchronized int copyRect(char buffer[], int top, int left, int bottom, int right, boolean bConditionalTabSpc) {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "copyRect", String.valueOf(buffer) + ", " + buffer.length + ", " + top + ", "
          + left + ", " + bottom + ", " + right);
    }

    int i = 0;
    char c;
    int l;
    int tempTop, tempLeft, tRight, tBottom;
    tempTop = top;
    tBottom = bottom;
    tempLeft = left;
    tRight = right;
    if (tempTop > tBottom) {
      bottom = tempTop;
      top = tBottom;
    }
    if (tempLeft > tRight) {
      right = tempLeft;
      left = tRight;
    }

    int copyCursorWidth = right - left + 1;
    int copyCursorHeight = bottom - top + 1;

    if ((copyCursorWidth * copyCursorHeight) <= buffer.length) {
      for (int currentRow = top - 1; currentRow <= bottom - 1; currentRow++) {
        for (int currentCol = left - 1; currentCol <= right - 1; currentCol++) {
          l = currentRow * Columns + currentCol;

          c = getCharFromPlane(TextPlane, historyTextPlane, l);
          char hostChar = getCharFromPlane(HostPlane, historyHostPlane, l);
          if (sessiontype != 3) {
            /* If neither DBCS session nor full unicode support enabled */
            if (!DBCSsession && !bFullUnicodeDSEnabled) {
              if (c == 0) {
                // if EBCDIC-null
                c = 0x20; // use blank
              }
              else if (c == 28 && hostChar == 28)
              {
                c = '*';
              }
              else if (c == 30 && hostChar == 30)
              {
                c = ';';
              }
              if ((ExfieldPlane[l] & 8) != 8) {
                c = 0x20;
              }
              buffer[i++] = c;
            }
            else {
              switch (hostChar)
              {
                // if EBCDIC-null
                case 000:
                  // check if second byte
                  if (IsDBCS2ndChar(l) && (currentCol != 0))
                    continue;

                  c = 0x20;
                  break;
                case '\u000e':
                case '\u000f':

                  // SO/SI: blank or skip
                  if (bConditionalTabSpc) {
                    c = 0x20;
                    break;
                  }
                  else
                    continue;

                default:
                  /* if second byte, ignore it for now */
                  if (IsDBCS2ndChar(l)) {
                    // Do we have surrogate pair, so add the low surrogate
                    // to the returned text.
                    if (CodePage.isSurrogate(buffer[i - 1], c)) {
                      buffer[i++] = c;
                    }

                    /* skip to next */
                    continue;
                  }

                  /*
                   * if first byte and last col, skip it
                   */
                  if (IsDBCS1stChar(l) && (currentCol == right - 1)) {
                    continue;
                  }

                  if ((ExfieldPlane[l] & 8) != 8) {
                    c = 0x20;
                  }

                  break;
              }

              if (IsDBCS1stChar(l) && ((c == 0x20) || (c == 0))) {
                c = 0x3000; // UNICODE double byte space
              }

              buffer[i++] = c;
            }
          }
          else {
            if (c == 0) {
              // if EBCDIC-null
              c = 0x20; // use blank
            }
            if (DBCSsession || bFullUnicodeDSEnabled) {
              char cTmpDBCS = getCharFromPlane(DBCSPlane, historyDBCSPlane, l);
              if ((cTmpDBCS == 0x80)) // skip if second byte
              {
                continue;
              }
              else {
                // special case - 1st byte at end col of rect
                if ((cTmpDBCS == 0xc0) && (currentCol == right - 1)) {
                  continue;
                }
              }
            }
            buffer[i++] = c;
          }
        }

        if (currentRow < (bottom - 1))
          buffer[i++] = '\n';
      }

      buffer[i] = 0;
    }
    doForceLeading(buffer, i);

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "copyRect", String.valueOf(i));
    }
    return i;
  }

  protected void clearRect(int top, int left, int bottom, int right) {}

  public synchronized void SetText(String s) throws ECLErr {

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "SetText", s);
    }

    // cursor position is 0-based, text positions are 1-based
    SetText(s, cursorSBA + 1);

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "SetText", "");
    }
  }

  public synchronized void BadgeReader(String s) throws ECLErr {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "BadgeReader", s);
    }

    BadgeReader(s, cursorSBA + 1);

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "BadgeReader", "");
    }
  }

  public synchronized void MagStripeReader(String s) throws ECLErr {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "MagStripeReader", s);
    }

    MagStripeReader(s, cursorSBA + 1);

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "MagStripeReader", "");
    }
  }

  /*
   * Places the data at the cursor position and sends the [OICR] key. Only accepted with the
   * matching feature key.
   */
  public synchronized void asisBadgeReader(String s, String s2) throws ECLErr {
    int pos;
    pos = cursorSBA + 1;
    // validate feature key
    System.out.println("asisBadgeReader method has been invoked - featureKey =" + s2);
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "asisBadgeReader", s + ", " + s2);
    }
    if (!"78478".equals(s2)) {
      System.out.println("asisBadgeReader method has been invoked with invalid featureKey =");
      throw new ECLErr(className + ":6", "ECL0010", "\"pos\"", String.valueOf(pos));
    }

    // validate pos
    if (pos > Size || pos < 1) {
      throw new ECLErr(className + ":6", "ECL0010", "\"pos\"", String.valueOf(pos));
    }

    // validate attributes of the preceding field attribute position
    if (12 != (FieldPlane[pos - 2] & 12)) {
      throw new ECLErr(className + ":6", "ECL0010", "\"pos\"", String.valueOf(pos));
    }

    if (32 == (FieldPlane[pos - 2] & 32)) {
      throw new ECLErr(className + ":6", "ECL0010", "\"pos\"", String.valueOf(pos));
    }

    // set supplied data and send the key
    SetText(s, (pos % Size));
    SendKeys("[OICR]");

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "asisBadgeReader", "");
    }
    return;
  }

  public synchronized void SetString(String s) throws ECLErr {

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "SetString", s);
    }

    // use the cursor as first position
    SetString(s, cursorSBA + 1);

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "SetString", "");
    }
  }

  public synchronized void SetText(String s, int pos) throws ECLErr {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "SetText", s + ", " + pos);
    }

    if (pos > Size || pos < 1) {
      throw new ECLErr(className + ":6", "ECL0010", "\"pos\"", String.valueOf(pos));
    }

    if (DBCSsession || bFullUnicodeDSEnabled) {
      StringBuffer sb = new StringBuffer();
      int buflen;
      int k;
      buflen = s.length();

      for (k = 0; k < buflen; k++) {
        // code page 290 shows the backslash as a yen sign
        if ((s.charAt(k) == '\\') && (codePageString.equalsIgnoreCase("290"))) {
          sb.append('\u00a5');
        }
        else {
          sb.append(s.charAt(k));
        }

        if ((k + 1) < buflen && CodePage.isSurrogate(s.charAt(k), s.charAt(k + 1))) {
          sb.append(s.charAt(k + 1));
          if ((k + 3) < buflen && CodePage.isSurrogate(s.charAt(k + 2), s.charAt(k + 3))) {
            k = k + 3;
          }
          else {
            k = k + 2;
          }
        }
        else {
          if (sessiontype == 3) {
            if (((PSVT) this).IsDBCSChar(s.charAt(k))) {
              k++;
            }
          }
          else {
            if (CodePage.IsDBCSChar(s.charAt(k), fm, codePageString, isUnicodeField(k + pos),
                                    bUseAccentedCharacters)) {
              k++;
            }
          }
        }
      }

      // Set string in PS
      setTextDBCS(new String(sb), pos - 1);

    }
    else {
      if (codepage.IsBIDIsession()) {
        setTextBIDI(s, pos);
      }
      else // not BIDI
      {
        int buffPos;// remaining length of text
        int mRows;// number of max Rows
        int mColumns;// number of max Columns
        int premRows;// start row
        int premColumns;// start column
        int vSize;// room left on the row

        // convert int to row, col values
        mRows = GetRows();// number of rows from 1 base
        mColumns = GetCols();
        premRows = ConvertPosToRow(pos);
        premColumns = ConvertPosToCol(pos);

        String sn = s;
        int buffPos2 = sn.length();

        buffPos = buffPos2;
        vSize = mColumns - premColumns + 1;

        if (buffPos <= vSize) {
          pasteRect(sn, premRows, premColumns, premRows, (premColumns + buffPos - 1));
        }
        else {
          int i = premRows;
          while ((buffPos > 0) && i <= mRows) {
            vSize = mColumns - premColumns + 1;
            if (buffPos > vSize) {
              pasteRect(sn, i, premColumns, i, mColumns);
              sn = sn.substring(vSize);
            }
            else {
              pasteRect(sn, i, premColumns, i, premColumns + buffPos - 1);

              sn = "";

            }
            i++;
            premColumns = 1;
            buffPos2 = sn.length();
            buffPos = buffPos2;
          }
        }
      }
    }

    if ((session.GetOIA().GetStatusFlagsEx() & 0x200L) == 512L) {
      session.GetOIA().clearDoNotEnter();
    }

    dispatcher.dispatchEvent(new ECLPSEvent(this));

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "SetText", "");
    }

  }

  public synchronized void BadgeReader(String s, int sPos) throws ECLErr {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "BadgeReader", s + ", " + sPos);
    }

    if ((sPos > Size) || (sPos < 1)) {
      throw new ECLErr(className + ":6", "ECL0010", "\"pos\"", String.valueOf(sPos));
    }

    if (32 == (getFA(sPos) & 32)) {
      throw new ECLErr(className + ":6", "ECL0010", "\"pos\"", String.valueOf(sPos));
    }

    SetText("A", sPos);

    // mark as labeled field
    TextPlane[sPos - 1] = 0;
    FieldPlane[sPos - 1] = (char) 205;
    FieldPlane[sPos - 1] |= 0x1000;
    ExfieldPlane[sPos - 1] = 0;
    CharAttrHostPlane[sPos - 1] = 0;
    ColorPlane[sPos - 1] = 0;
    ColorAttributesPlane[sPos - 1] = 0;
    UpdatePlane[sPos - 1] = 0x01;
    setFieldList();

    SetText(s, ((sPos + 1) % Size));

    // reset the field attribute
    FieldPlane[sPos - 1] = (char) 237;
    setFieldList();

    // send key to update widget
    SendKeys("[OICR]");

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "BadgeReader", "");
    }
  }

  public synchronized void MagStripeReader(String s, int sPos) throws ECLErr {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "MagStripeReader", s + ", " + sPos);
    }

    if ((sPos > Size) || (sPos < 1)) {
      throw new ECLErr(className + ":6", "ECL0010", "\"pos\"", String.valueOf(sPos));
    }

    if (32 == (getFA(sPos) & 32)) {
      throw new ECLErr(className + ":6", "ECL0010", "\"pos\"", String.valueOf(sPos));
    }

    SetText("A", sPos);

    // mark as labeled field
    TextPlane[sPos - 1] = 0;
    FieldPlane[sPos - 1] = (char) 205;
    FieldPlane[sPos - 1] |= 0x1000;
    ExfieldPlane[sPos - 1] = 0;
    CharAttrHostPlane[sPos - 1] = 0;
    ColorPlane[sPos - 1] = 0;
    ColorAttributesPlane[sPos - 1] = 0;
    UpdatePlane[sPos - 1] = 0x01;
    setFieldList();
    SetText(s, ((sPos + 1) % Size));

    // reset the field attribute
    FieldPlane[sPos - 1] = (char) 237;
    setFieldList();

    // send key to update widget
    SendKeys("[MSR]");

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "MagStripeReader", "");
    }
  }

  protected void setFieldList() {

  }

  protected void setTextDBCS(String text, int pos) {
  }

  protected void setTextBIDI(String text, int pos) throws ECLErr {

  }

  public synchronized void SetString(String s, int pos) throws ECLErr {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "SetString", s + ", " + pos);
    }
    // duplicate double-width chars if DBCS session or full unicode data enabled
    if (!DBCSsession && !bFullUnicodeDSEnabled) {
      SetText(s, pos);
    }
    else {
      int a, b;

      a = 0;
      b = s.length();
      StringBuffer forSetText = new StringBuffer();

      while (a < b) {
        forSetText.append(s.charAt(a));

        if ((a + 1) < b && CodePage.isSurrogate(s.charAt(a), s.charAt(a + 1))) {
          forSetText.append(s.charAt(a + 1));
          forSetText.append(s.charAt(a));
          forSetText.append(s.charAt(a + 1));
          a = a + 1;
        }
        else {
          if (sessiontype == 3) {
            if (((PSVT) this).IsDBCSChar(s.charAt(a))) {
              forSetText.append(s.charAt(a));
            }
          }
          else {
            if (CodePage.IsDBCSChar(s.charAt(a), fm, codePageString, isUnicodeField(pos + a),
                                    bUseAccentedCharacters)) {
              forSetText.append(s.charAt(a));
            }
          }
        }
        a++;
      }
      // Duplicated o/p now set
      SetText(new String(forSetText), pos);
    }

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "SetString", "");
    }
  }

  public synchronized void SetText(String s, int row, int col) throws ECLErr {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "SetText", s + ", " + row + ", " + col);
    }

    SetText(s, ConvertRowColToPos(row, col));

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "SetText", "");
    }
  }

  public synchronized void BadgeReader(String s, int row, int col) throws ECLErr {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "BadgeReader", s + ", " + row + ", " + col);
    }

    BadgeReader(s, ConvertRowColToPos(row, col));

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "BadgeReader", "");
    }
  }

  public synchronized void MagStripeReader(String s, int row, int col) throws ECLErr {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "MagStripeReader", s + ", " + row + ", " + col);
    }

    MagStripeReader(s, ConvertRowColToPos(row, col));

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "MagStripeReader", "");
    }
  }

  public synchronized void SetString(String s, int row, int col) throws ECLErr {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "SetString", s + ", " + row + ", " + col);
    }

    SetString(s, ConvertRowColToPos(row, col));

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "SetString", "");
    }
  }

  public synchronized int ConvertPosToRow(int pos) throws ECLErr {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "ConvertPosToRow", String.valueOf(pos));
    }

    int r = 0;

    if (pos < 1 || pos > Size)
    {
      throw new ECLErr(className + ":7", "ECL0010", "1", String.valueOf(pos));
    }

    r = ((pos - 1) / Columns) + 1;

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "ConvertPosToRow", String.valueOf(r));
    }
    return r;
  }

  public synchronized int ConvertPosToCol(int pos) throws ECLErr {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "ConvertPosToCol", String.valueOf(pos));
    }

    int c = 0;

    if (pos < 1 || pos > Size) {
      throw new ECLErr(className + ":8", "ECL0010", "1", String.valueOf(pos));
    }

    c = ((pos - 1) % Columns) + 1;

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "ConvertPosToCol", String.valueOf(c));
    }
    return c;
  }

  public synchronized int ConvertRowColToPos(int arow, int acol) throws ECLErr {

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "ConvertRowColToPos", String.valueOf(arow) + ", " + acol);
    }

    int p = 0;

    if (arow < 1 || arow > GetSizeRows()) {
      throw new ECLErr(className + ":9", "ECL0010", "\"row\"", String.valueOf(arow));
    }

    if (acol < 1 || acol > GetSizeCols()) {
      throw new ECLErr(className + ":10", "ECL0010", "\"col\"", String.valueOf(acol));
    }

    p = rowColToPos(arow, acol) + 1;

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "ConvertRowColToPos", String.valueOf(p));
    }
    return p;
  }

  // used to run a macro
  void StartMacro(String s) throws ECLErr {

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "StartMacro", s);
    }

    if (guiListener == null) {
      throw new ECLErr(className + ":01", "ECL0001", "\"macro\"", s);
    }
    else {
      if ((s != "") && (s != null)) {
        try {
          guiListener.GUIEvent(new GUIEvent(this, "[startmacro]", s, true));
        }
        catch (Exception e) {
          throw new ECLErr(className + ":10", "ECL0010", "\"macro\"", s);
        }
      }
      else {
        throw new ECLErr(className + ":10", "ECL0010", "\"macro\"", s);
      }
    }

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "StartMacro", String.valueOf(0));
    }
  }

  public void RegisterPSEvent(ECLPSNotify obj) throws ECLErr {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "RegisterPSEvent", obj.toString());
    }

    if (obj != null) {
      dispatcher.addListener(obj);
    }
    else {
      throw new ECLErr(className + ":11", "ECL0011", "1");
    }

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "RegisterPSEvent", "");
    }
  }

  /**
   * Registers an ECLPSListener with the default event type.
   */
  public void RegisterPSEvent(ECLPSListener obj) {
    RegisterPSEvent(obj, 2);
  }

  /**
   * Registers an ECLPSListener to receive PS events of a given type.
   */
  public void RegisterPSEvent(ECLPSListener obj, int type) {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "RegisterPSEvent", obj.toString());
    }

    if (obj != null) {
      dispatcher.addListener(obj, type);
    }
    else {
      throw new IllegalArgumentException(ECLSession.msgLoader.getRASMsg("ECL0011", "\"listener\""));
    }

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "RegisterPSEvent", "");
    }
  }

  /**
   * UnregisterPSEvent for ECLPSNotify type.
   */
  public void UnregisterPSEvent(ECLPSNotify obj) {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "UnregisterPSEvent", obj.toString());
    }
    if (obj != null) {
      dispatcher.removeListener(obj);
    }

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "UnregisterPSEvent", "");
    }
  }

  /**
   * UnregisterPSEvent for ECLPSListener type with the default event type.
   */
  public void UnregisterPSEvent(ECLPSListener obj) {

    if (obj != null) {
      dispatcher.removeListener(obj, 2);
    }
  }

  /**
   * UnregisterPSEvent for ECLPSListener type with a specific event type.
   */
  public void UnregisterPSEvent(ECLPSListener obj, int type) {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "UnregisterPSEvent", obj.toString());
    }
    if (obj != null) {
      dispatcher.removeListener(obj, type);
    }

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "UnregisterPSEvent", "");
    }
  }

  /**
   * Sets flag to notify PS events only on OIA unlock; returns the previous setting.
   */
  public boolean setNotifyPSEventsOnOIAUnlockOnly(boolean shouldPSEventsBeNotifiedOnOIAUnlockOnly) {
    boolean prevSetting = this.currentNotifyPSEventsOnOIAUnlockOnlySetting;
    this.currentNotifyPSEventsOnOIAUnlockOnlySetting = shouldPSEventsBeNotifiedOnOIAUnlockOnly;
    dispatcher.setNotifyPSEventsOnOIAUnlockOnlySetting(shouldPSEventsBeNotifiedOnOIAUnlockOnly);
    return prevSetting;
  }

  /**
   * Accessor for notify on OIA unlock only flag.
   */
  public boolean isNotifyPSEventsOnOIAUnlockOnly() {
    return this.currentNotifyPSEventsOnOIAUnlockOnlySetting;
  }

  //
  // GUI Events
  //

  /**
   * register a GUI listener.
   * 
   */
  void addGUIListener(GUIListener l) {
    guiListener = l;
  }

  /**
   * unregister a GUI listener.
   * 
   */
  void removeGUIListener() {
    guiListener = null;
  }

	/**
	 * Waits until the screen has the specified character at the specified position and attribute.
	 * 
	 * @param row Row to start search
	 * @param col Column to start search
	 * @param ch Character to wait for
	 * @param attr Attribute to wait for
	 * @return <CODE>true</CODE> if screen found, <CODE>false</CODE> otherwise
	 * @exception ECLErr An exception has occurred
	 * @exception InterruptedException Thread has been interrupted
	 */
	public boolean WaitForAttrib(int row, int col, char ch, int attr) throws ECLErr, InterruptedException {

		// Both flags are tested before building the argument string, so the concatenation costs
		// nothing when tracing is off.
		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitForAttrib", String.valueOf(row) + ", " + String.valueOf(col) + ", "
					+ String.valueOf(ch) + ", " + String.valueOf(attr));
		}

		boolean t;
		// A timeout of -1 means no time limit, and the OIA is checked once the attribute appears.
		t = WaitForAttrib(row, col, ch, attr, -1, true);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitForAttrib", String.valueOf(t));

		return (t);
	}

	/**
	 * Waits until the screen has the specified character at the specified position and attribute.
	 * 
	 * @param row Row to start search
	 * @param col Column to start search
	 * @param ch Character to wait for
	 * @param attr Attribute to wait for
	 * @param timeout Wait time, in ms
	 * @param checkOIA Should OIA be checked?
	 * @return <CODE>true</CODE> if screen found, <CODE>false</CODE> otherwise
	 * @exception ECLErr An exception has occurred
	 * @exception InterruptedException Thread has been interrupted
	 */
	public boolean WaitForAttrib(int row, int col, char ch, int attr, long timeout, boolean checkOIA)
			throws ECLErr, InterruptedException {

		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitForAttrib", String.valueOf(row) + ", " + String.valueOf(col) + ", "
					+ String.valueOf(ch) + ", " + String.valueOf(attr) + ", " + String.valueOf(timeout) + ", "
					+ String.valueOf(checkOIA));
		}

		try {

			char[] buffer = new char[1];

			// Reads only the single cell at row/col with the requested attribute, so one char is
			// enough. If it already matches, the method returns here without registering a PS
			// wait.
			GetScreen(buffer, buffer.length, row, col, 1, attr);

			if (buffer[0] == ch) {
				return true;
			}
		} catch (ECLErr e) {
			throw e;
		}

		// The final true makes the notifier wait until the character appears. The WaitWhile
		// variants pass false to wait until it is gone.
		boolean t = waitOnPS(new InternalPSNotify(this, row, col, ch, attr, true), timeout, checkOIA);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitForAttrib", String.valueOf(t));

		return t;
	}

	public boolean WaitForCursor(int row, int col) throws InterruptedException {

		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitForCursor", String.valueOf(row) + ", " + String.valueOf(col));
		}

		boolean t;

		t = WaitForCursor(row, col, -1, true);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitForCursor", String.valueOf(t));

		return (t);
	}

	/**
	 * Polls the cursor every 200 ms instead of waiting on PS notifications. A timeout of -1 polls
	 * without limit, and a timeout of 0 returns false without checking. When checkOIA is set, the
	 * OIA wait gets only the time left over from the cursor wait.
	 */
	public boolean WaitForCursor(int row, int col, long timeout, boolean checkOIA) throws InterruptedException {
		// count adds up only the time spent sleeping, not the time taken by
		// GetCursorRow/GetCursorCol, so the real elapsed time can be longer than count.
		int wait = 200;
		int count = 0;
		boolean retcode = false;

		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitForCursor", String.valueOf(row) + ", " + String.valueOf(col) + ", "
					+ String.valueOf(timeout) + ", " + String.valueOf(checkOIA));
		}

		try {
			// wait for the cursor to be in the desired position
			if (timeout == -1) {
				// With no timeout, only a cursor match or an InterruptedException from the sleep
				// ends this loop.
				while (true) {
					if (row != GetCursorRow() || col != GetCursorCol())
						;
					else {
						retcode = true;
						break;
					}
					Thread.sleep(wait);
				}
			} else {
				// The check runs before each sleep, so the timeout is rounded up to the next 200
				// ms step. For example, timeout 500 checks at 0, 200, 400 and 600 ms of sleep,
				// then stops with count = 800.
				while (count < timeout) {
					if (row != GetCursorRow() || col != GetCursorCol())
						;
					else {
						retcode = true;
						break;
					}
					Thread.sleep(wait);
					count += wait;
				}
			}

			// additionaly, wait for OIA to be free

			if (checkOIA && retcode) {

				// but, first determine how much time we use for cursor and adjust for OIA
				if (timeout != -1) {
					// Example: timeout 1000 with the cursor found after two sleeps gives count
					// 400, so 600 ms are left for the OIA. The value is clamped at 0 because count
					// can pass the timeout. When the timeout is -1 it is passed on unchanged.
					timeout -= count;
					if (timeout < 0)
						timeout = 0;
				}

				// wait for the OIA
				retcode = waitOnOIA(this, timeout);
			}

		}

		catch (InterruptedException e) {
			throw e;
		}

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitForCursor", String.valueOf(retcode));

		return retcode;
	}

	/**
	 * Waits for a PS service notification of a screen update and then checks the emulator to determine if it matches the
	 * ECLScreenDesc.<br>
	 * Waits indefinitely for the screen to appear.
	 * 
	 * @param scrDesc A <CODE>ECLScreenDesc</CODE> object with description of screen to wait for
	 * @return <CODE>true</CODE> if screen found, <CODE>false</CODE> otherwise
	 * @exception ECLErr An exception has occurred
	 * @exception InterruptedException Thread has been interrupted
	 */
	public boolean WaitForScreen(ECLScreenDesc scrDesc) throws ECLErr, InterruptedException {

		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitForScreen", scrDesc.toString());
		}

		boolean t = WaitForScreen(scrDesc, -1L);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitForScreen", String.valueOf(t));

		return (t);
	}

	/**
	 * Waits for a PS service notification of a screen update and then checks the emulator to determine if it matches the
	 * ECLScreenDesc.
	 * 
	 * @param scrDesc A <CODE>ECLScreenDesc</CODE> object with description of screen to wait for
	 * @param timeout Wait time, in ms
	 * @return <CODE>true</CODE> if screen found, <CODE>false</CODE> otherwise
	 * @exception ECLErr An exception has occurred
	 * @exception InterruptedException Thread has been interrupted
	 */
	public boolean WaitForScreen(ECLScreenDesc scrDesc, long timeout) throws ECLErr, InterruptedException {
		boolean retcode = false;
		// The OIA is fetched before any matching because both the immediate-match path and the
		// notified path may wait on it.
		ECLOIA oia = session.GetOIA();

		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitForScreen", scrDesc.toString() + ", " + String.valueOf(timeout));
		}

		// see if screen already exists

		if (ECLScreenReco.IsMatch(this, scrDesc)) {

			if (scrDesc.useOIAInhibitStatus) {
				// Waits on the OIA with the full timeout, not the remainder, so the screen wait
				// plus the OIA wait can take up to twice the timeout in total.
				if (oia.WaitForInput(timeout) == false)
					return false;
			}

			retcode = true;
		}

		if (retcode == false) {

			// checkOIA is false here because the OIA wait below runs only when the screen
			// description asks for it via useOIAInhibitStatus.
			retcode = waitOnPS(new InternalPSNotify(this, scrDesc, true), timeout, false);

			// additionaly, wait for OIA to be free

			if (retcode && scrDesc.useOIAInhibitStatus)
				retcode = oia.WaitForInput(timeout);

		}

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitForScreen", String.valueOf(retcode));

		return retcode;
	}

	/**
	 * Wait for a string to appear on the PS.<br>
	 * This method will search the entire PS for the string before entering an event wait state for PS Notifications. This is
	 * useful when the wait to be done is on a common string such as YES/NO question, or a certain screen such as a main menu.
	 * 
	 * @param waitStr A String to wait for.
	 * @return <CODE>true</CODE> if string found, <CODE>false</CODE> otherwise
	 * @exception InterruptedException The wait was programmatically interrupted
	 */
	public boolean WaitForString(String waitStr) throws InterruptedException {
		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitForString", waitStr);
		}

		// Coordinates are 1-based, so (1, 1) to (rows, cols) covers the whole screen.
		boolean t = WaitForStringInRect(waitStr, 1, 1, GetSizeRows(), GetSizeCols(), -1L, true, true);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitForString", String.valueOf(t));

		return (t);
	}

	/**
	 * Wait for a string to appear on the PS.<br>
	 * This method will search the PS for the string at the specified position before entering an event wait state for
	 * PS Notifications.
	 * 
	 * @param waitStr A String to wait for.
	 * @param row Row to start search
	 * @param col Column to start search
	 * @return <CODE>true</CODE> if string found, <CODE>false</CODE> otherwise
	 * @exception InterruptedException The wait was programmatically interrupted
	 */
	public boolean WaitForString(String waitStr, int row, int col) throws InterruptedException {
		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitForString", waitStr + ", " + String.valueOf(row) + ", "
					+ String.valueOf(col));
		}

		// Defaults to no time limit, an OIA check and a case-insensitive compare.
		boolean t = WaitForString(waitStr, row, col, -1L, true, true);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitForString", String.valueOf(t));

		return (t);

	}

	/**
	 * Wait for a string to appear on the PS.<br>
	 * This method will search the PS for the string at the specified position before entering an event wait state for
	 * PS Notifications.
	 * 
	 * @param waitStr A String to wait for.
	 * @param row Row to start search
	 * @param col Column to start search
	 * @param timeout Wait time, in ms
	 * @param checkOIA Should OIA also be checked?
	 * @param ignoreCase Interpret <CODE>waitStr</CODE> and search string as lower case?
	 * @return <CODE>true</CODE> if string found, <CODE>false</CODE> otherwise
	 * @exception InterruptedException The wait was programmatically interrupted
	 */
	public boolean WaitForString(String waitStr, int row, int col, long timeout, boolean checkOIA, boolean ignoreCase)
			throws InterruptedException {

		boolean retcode = false;

		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitForString", waitStr + ", " + String.valueOf(row) + ", "
					+ String.valueOf(col) + ", " + String.valueOf(checkOIA) + ", "
					+ String.valueOf(ignoreCase));
		}

		// see if string already exists
		if (ECLScreenReco.compareTextAt(this, waitStr, row, col, ignoreCase))
			retcode = true;

		// Registers a PS wait only if the string is not already at row/col.
		if (retcode != true)
			retcode = waitOnPS(new InternalPSNotify(this, waitStr, row, col, ignoreCase, true), timeout, checkOIA);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitForString", String.valueOf(retcode));

		return retcode;
	}

	/**
	 * Wait for a string to appear in the specified area of the PS.
	 * 
	 * @param waitStr A String to wait for.
	 * @param startRow Row to start search
	 * @param startCol Column to start search
	 * @param finishRow Row to finish search
	 * @param finishCol Column to finish search
	 * @return <CODE>true</CODE> if string found, <CODE>false</CODE> otherwise
	 * @exception InterruptedException The wait was programmatically interrupted
	 */
	public boolean WaitForStringInRect(String waitStr, int startRow, int startCol, int finishRow, int finishCol)
			throws InterruptedException {

		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitForStringInRect", waitStr + ", " + String.valueOf(startRow) + ", "
					+ String.valueOf(startCol) + ", " + String.valueOf(finishRow) + ", " + String.valueOf(finishCol));
		}

		boolean t = WaitForStringInRect(waitStr, startRow, startCol, finishRow, finishCol, -1L, true, true);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitForStringInRect", String.valueOf(t));

		return (t);
	}

	/**
	 * Wait for a string to appear in the specified area of the PS.
	 * 
	 * @param waitStr A String to wait for.
	 * @param startRow Row to start search
	 * @param startCol Column to start search
	 * @param finishRow Row to finish search
	 * @param finishCol Column to finish search
	 * @param timeout Wait time, in ms
	 * @param checkOIA Should OIA also be checked?
	 * @param ignoreCase Interpret <CODE>waitStr</CODE> and search string as lower case?
	 * @return <CODE>true</CODE> if string found, <CODE>false</CODE> otherwise
	 * @exception InterruptedException The wait was programmatically interrupted
	 */
	public boolean WaitForStringInRect(String waitStr, int startRow, int startCol, int finishRow, int finishCol,
			long timeout, boolean checkOIA, boolean ignoreCase) throws InterruptedException {
		boolean retcode = false;

		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitForStringInRect", waitStr + ", " + String.valueOf(startRow) + ", "
					+ String.valueOf(startCol) + ", " + String.valueOf(finishRow) + ", " + String.valueOf(finishCol)
					+ ", " + String.valueOf(timeout) + ", " + String.valueOf(checkOIA) + ", "
					+ String.valueOf(ignoreCase));
		}

		// see if string already exists
		if (ECLScreenReco.compareTextInRect(this, waitStr, startRow, startCol, finishRow, finishCol, ignoreCase))
			retcode = true;

		// The rectangle search is repeated on every PS notification until it matches or the
		// timeout expires.
		if (retcode != true)
			retcode = waitOnPS(new InternalPSNotify(this, waitStr, startRow, startCol, finishRow, finishCol,
					ignoreCase, true), timeout, checkOIA);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitForStringInRect", String.valueOf(retcode));

		return retcode;
	}

	/**
	 * Waits while the screen has the specified character at the specified position and attribute.
	 * 
	 * @param row Row to start search
	 * @param col Column to start search
	 * @param ch Character to wait for
	 * @param attr Attribute to wait for
	 * @return <CODE>true</CODE> if the character is no longer there, <CODE>false</CODE> otherwise
	 * @exception ECLErr An exception has occurred
	 * @exception InterruptedException Thread has been interrupted
	 */
	public boolean WaitWhileAttrib(int row, int col, char ch, int attr) throws ECLErr, InterruptedException {

		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitWhileAttrib", String.valueOf(row) + ", " + String.valueOf(col) + ", "
					+ String.valueOf(ch) + ", " + String.valueOf(attr));
		}

		boolean t;
		t = WaitWhileAttrib(row, col, ch, attr, -1, true);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitWhileAttrib", String.valueOf(t));

		return (t);
	}

	/**
	 * Waits while the screen has the specified character at the specified position and attribute.
	 * 
	 * @param row Row to start search
	 * @param col Column to start search
	 * @param ch Character to wait for
	 * @param attr Attribute to wait for
	 * @param timeout Wait time, in ms
	 * @param checkOIA Should OIA be checked?
	 * @return <CODE>true</CODE> if the character is no longer there, <CODE>false</CODE> otherwise
	 * @exception ECLErr An exception has occurred
	 * @exception InterruptedException Thread has been interrupted
	 */
	public boolean WaitWhileAttrib(int row, int col, char ch, int attr, long timeout, boolean checkOIA)
			throws ECLErr, InterruptedException {
		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitWhileAttrib", String.valueOf(row) + ", " + String.valueOf(col) + ", "
					+ String.valueOf(ch) + ", " + String.valueOf(attr) + ", " + String.valueOf(timeout) + ", "
					+ String.valueOf(checkOIA));
		}

		boolean retcode = false;

		// see if screen has changed on first pass
		char[] buffer = new char[1];

		// Any ECLErr from the read passes straight to the caller. No wait is registered in that
		// case.
		GetScreen(buffer, buffer.length, row, col, 1, attr);
		// Here the wait is already satisfied if the cell holds any other character.
		if (buffer[0] != ch)
			retcode = true;

		if (retcode == false)
			retcode = waitOnPS(new InternalPSNotify(this, row, col, ch, attr, false), timeout, checkOIA);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitWhileAttrib", String.valueOf(retcode));

		return retcode;
	}

	/**
	 * Waits while the cursor is in the specified position.
	 * 
	 * @param row Row of the cursor position
	 * @param col Column of the cursor position
	 * @return <CODE>true</CODE> if cursor is not in desired position anymore <CODE>false</CODE> otherwise
	 * @exception InterruptedException The wait was programmatically interrupted
	 */
	public boolean WaitWhileCursor(int row, int col) throws InterruptedException {
		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitWhileCursor", String.valueOf(row) + ", " + String.valueOf(col));
		}

		boolean t;

		t = WaitWhileCursor(row, col, -1, true);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitWhileCursor", String.valueOf(t));

		return (t);
	}

	/**
	 * Waits while the cursor is in the specified position.
	 * 
	 * @param row Row of the cursor position
	 * @param col Column of the cursor position
	 * @param timeout Wait time, in ms
	 * @param checkOIA Should OIA be checked?
	 * @return <CODE>true</CODE> if condition has been met <CODE>false</CODE> otherwise
	 * @exception InterruptedException The wait was programmatically interrupted
	 */
	public boolean WaitWhileCursor(int row, int col, long timeout, boolean checkOIA) throws InterruptedException {
		int wait = 200;
		int count = 0;
		boolean retcode = false;

		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitWhileCursor", String.valueOf(row) + ", " + String.valueOf(col) + ", "
					+ String.valueOf(timeout) + ", " + String.valueOf(checkOIA));
		}

		// wait until the cursor is NOT the position
		if (timeout != -1) {
			// A timeout of 0 skips the loop, which leaves retcode false even if the cursor is
			// elsewhere. Like WaitForCursor, this rounds up to 200 ms steps.
			while (count < timeout) {
				if (row != GetCursorRow() || col != GetCursorCol()) {
					retcode = true;
					break;
				}
				Thread.sleep(wait);
				count += wait;
			}
		} else {
			// With no timeout, the method loops until the cursor leaves row/col, so retcode is
			// true whenever this branch returns normally.
			while (row == GetCursorRow() && col == GetCursorCol())
				Thread.sleep(wait);

			retcode = true;
		}

		// additionaly, wait for OIA to free if cursor moved.

		// use OIA to wait for input
		if (checkOIA && retcode) {

			// but, first determine how much time we use for cursor and adjust for OIA
			if (timeout != -1) {
				// The OIA gets the unused part of the timeout, clamped at 0. For example, timeout
				// 1000 with count 600 leaves 400.
				timeout -= count;
				if (timeout < 0)
					timeout = 0;
			}

			// wait for the OIA
			retcode = waitOnOIA(this, timeout);
		}

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitWhileCursor", String.valueOf(retcode));

		return retcode;
	}

	/**
	 * Waits for a PS service notification of a screen update and then checks the emulator to determine if it matches the
	 * ECLScreenDesc.<br>
	 * Waits indefinitely for the screen to disappear.
	 * 
	 * @param scrDesc A <CODE>ECLScreenDesc</CODE> object with description of screen to wait for
	 * @return <CODE>true</CODE> if screen no longer matches, <CODE>false</CODE> otherwise
	 * @exception ECLErr An exception has occurred
	 * @exception InterruptedException Thread has been interrupted
	 */
	public boolean WaitWhileScreen(ECLScreenDesc scrDesc) throws ECLErr, InterruptedException {
		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitWhileScreen", scrDesc.toString());
		}

		boolean t = WaitWhileScreen(scrDesc, -1L);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitWhileScreen", String.valueOf(t));

		return (t);
	}

	/**
	 * Waits for a PS service notification of a screen update and then checks the emulator to determine if it matches the
	 * ECLScreenDesc.
	 * 
	 * @param scrDesc A <CODE>ECLScreenDesc</CODE> object with description of screen to wait for
	 * @param timeout Wait time, in ms
	 * @return <CODE>true</CODE> if screen no longer matches, <CODE>false</CODE> otherwise
	 * @exception ECLErr An exception has occurred
	 * @exception InterruptedException Thread has been interrupted
	 */
	public boolean WaitWhileScreen(ECLScreenDesc scrDesc, long timeout) throws ECLErr, InterruptedException {
		boolean retcode = false;
		ECLOIA oia = session.GetOIA();

		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitWhileScreen", scrDesc.toString() + ", " + String.valueOf(timeout));
		}

		// look on first pass

		if (ECLScreenReco.IsMatch(this, scrDesc) == false) {

			// The screen already differs from the description, but the method can still fail if
			// the OIA stays inhibited past the timeout.
			if (scrDesc.useOIAInhibitStatus) {
				if (oia.WaitForInput(timeout) == false)
					return false;
			}

			retcode = true;
		}

		if (retcode == false) {

			// The false argument makes the notifier wait until the screen stops matching scrDesc.
			retcode = waitOnPS(new InternalPSNotify(this, scrDesc, false), timeout, false);

			// additionaly, wait for OIA to be free

			if (retcode && scrDesc.useOIAInhibitStatus)
				retcode = oia.WaitForInput(timeout);

		}

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitWhileScreen", String.valueOf(retcode));

		return retcode;
	}

	/**
	 * Wait while a string is on the PS.<br>
	 * This method will search the entire PS for the string before entering an event wait state for PS Notifications. This is
	 * useful when the wait to be done is on a common string such as YES/NO question, or a certain screen such as a main menu.
	 * 
	 * @param waitStr A String.
	 * @return <CODE>true</CODE> if string not found anymore, <CODE>false</CODE> otherwise
	 * @exception InterruptedException The wait was programmatically interrupted
	 */
	public boolean WaitWhileString(String waitStr) throws InterruptedException {
		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitWhileString", waitStr);
		}

		boolean t = WaitWhileStringInRect(waitStr, 1, 1, GetSizeRows(), GetSizeCols(), -1L, true, true);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitWhileString", String.valueOf(t));

		return (t);
	}

	/**
	 * Wait while a string is on the PS.<br>
	 * This method will search the PS for the string at the specified position before entering an event wait state for
	 * PS Notifications.
	 * 
	 * @param waitStr A String.
	 * @param row Row to start search
	 * @param col Column to start search
	 * @return <CODE>true</CODE> if string not found anymore, <CODE>false</CODE> otherwise
	 * @exception InterruptedException The wait was programmatically interrupted
	 */
	public boolean WaitWhileString(String waitStr, int row, int col) throws InterruptedException {
		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitWhileString", waitStr + ", " + String.valueOf(row) + ", "
					+ String.valueOf(col));
		}

		boolean t = WaitWhileString(waitStr, row, col, -1L, true, true);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitWhileString", String.valueOf(t));

		return (t);

	}

	/**
	 * Wait while a string is on the PS.<br>
	 * This method will search the PS for the string at the specified position before entering an event wait state for
	 * PS Notifications.
	 * 
	 * @param waitStr A String.
	 * @param row Row to start search
	 * @param col Column to start search
	 * @param timeout Wait time, in ms
	 * @param checkOIA Should OIA also be checked?
	 * @param ignoreCase Interpret <CODE>waitStr</CODE> and search string as lower case?
	 * @return <CODE>true</CODE> if string not found anymore, <CODE>false</CODE> otherwise
	 * @exception InterruptedException The wait was programmatically interrupted
	 */
	public boolean WaitWhileString(String waitStr, int row, int col, long timeout, boolean checkOIA, boolean ignoreCase)
			throws InterruptedException {

		boolean retcode = false;

		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitWhileString", waitStr + ", " + String.valueOf(row) + ", "
					+ String.valueOf(col) + ", " + String.valueOf(timeout) + ", " + String.valueOf(checkOIA) + ", "
					+ String.valueOf(ignoreCase));
		}

		// see if string has changed on first pass
		if (ECLScreenReco.compareTextAt(this, waitStr, row, col, ignoreCase) != true) {
			retcode = true;
		}

		if (retcode == false)
			retcode = waitOnPS(new InternalPSNotify(this, waitStr, row, col, ignoreCase, false), timeout, checkOIA);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitWhileString", String.valueOf(retcode));

		return retcode;
	}

	/**
	 * Waits while string is found in the specified area.
	 * 
	 * @param waitStr A String to search for
	 * @param startRow Row to start search
	 * @param startCol Column to start search
	 * @param finishRow Row to finish search
	 * @param finishCol Column to finish search
	 * @return <CODE>true</CODE> if string not found <CODE>false</CODE> otherwise
	 * @exception InterruptedException The wait was programmatically interrupted
	 */
	public boolean WaitWhileStringInRect(String waitStr, int startRow, int startCol, int finishRow, int finishCol)
			throws InterruptedException {

		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitWhileStringInRect", waitStr + ", " + String.valueOf(startRow) + ", "
					+ String.valueOf(startCol) + ", " + String.valueOf(finishRow) + ", " + String.valueOf(finishCol));
		}

		boolean t = WaitWhileStringInRect(waitStr, startRow, startCol, finishRow, finishCol, -1L, true, true);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitWhileString", String.valueOf(t));

		return (t);
	}

	/**
	 * Waits while string is found in the specified area.
	 * 
	 * @param waitStr A String to search for
	 * @param startRow Row to start search
	 * @param startCol Column to start search
	 * @param finishRow Row to finish search
	 * @param finishCol Column to finish search
	 * @param timeout Wait time, in ms
	 * @param checkOIA Should OIA also be checked?
	 * @param ignoreCase Interpret <CODE>waitStr</CODE> and search string as lower case?
	 * @return <CODE>true</CODE> if string not found <CODE>false</CODE> otherwise
	 * @exception InterruptedException The wait was programmatically interrupted
	 */
	public boolean WaitWhileStringInRect(String waitStr, int startRow, int startCol, int finishRow, int finishCol,
			long timeout, boolean checkOIA, boolean ignoreCase) throws InterruptedException {

		boolean retcode = false;

		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitWhileStringInRect", waitStr + ", " + String.valueOf(startRow) + ", "
					+ String.valueOf(startCol) + ", " + String.valueOf(finishRow) + ", " + String.valueOf(finishCol));
		}

		// see if string has changed on first pass
		if (ECLScreenReco.compareTextInRect(this, waitStr, startRow, startCol, finishRow, finishCol, ignoreCase) != true) {
			retcode = true;
		}

		if (retcode == false)
			retcode = waitOnPS(new InternalPSNotify(this, waitStr, startRow, startCol, finishRow, finishCol, ignoreCase,
					false), timeout, checkOIA);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitWhileString", String.valueOf(retcode));

		return retcode;
	}

	/**
	 * Retrieves a list of fields using list id 1.
	 * 
	 * @return An <CODE>ECLFieldList</CODE> object with a list of fields.
	 * @exception ECLErr An exception has occurred
	 */
	public ECLFieldList GetFieldList() throws ECLErr {

		// List id 1 is used unless the caller picks another.
		return GetFieldList(1);
	}

	/**
	 * Retrieves a list of fields, using the field location specified in <CODE>listId</CODE>.
	 * 
	 * @param listId A constant specifying the field location used to form the list.
	 * @return An <CODE>ECLFieldList</CODE> object with a list of fields.
	 * @exception ECLErr An exception has occurred
	 * @see ECLConstants
	 */
	public ECLFieldList GetFieldList(int listId) throws ECLErr {
		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "GetFieldList", "0x" + Integer.toHexString(listId));
		}

		ECLFieldList fieldListObj = null;
		// Accepts any nonzero value up to 319, so negative ids also pass this check. 0 and values
		// above 319 raise ECL0010.
		if ((listId != 0) && (listId <= 319)) {
			// The public overload always builds the list with mask 0.
			fieldListObj = new ECLFieldList(listId, session, 0);
		} else {
			throw new ECLErr(className + ":0", "ECL0010", "1", String.valueOf(listId));
		}

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "GetFieldList", fieldListObj.toString());

		return (fieldListObj);
	}

	/**
	 * Same range rule as the public overload, but the caller supplies the mask passed to
	 * ECLFieldList.
	 */
	protected ECLFieldList GetFieldList(int listId, int mask) throws ECLErr {
		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "GetFieldList", "0x" + Integer.toHexString(listId) + " , filter = "
					+ String.valueOf(mask));
		}

		ECLFieldList fieldListObj = null;

		if ((listId != 0) && (listId <= 319)) {
			fieldListObj = new ECLFieldList(listId, session, mask);
		} else {
			throw new ECLErr(className + ":0", "ECL0010", "1", String.valueOf(listId));
		}

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "GetFieldList", fieldListObj.toString());

		return (fieldListObj);
	}

	/**
	 * Sets the current buffer address without a range check. Callers must keep it within 0 to Size
	 * - 1 for the current geometry.
	 */
	public void setPosition(int Location) {

		if (DebugFlag.DEBUG && (traceLevel >= 2))
			logRASObj.traceEntry(className, "setPosition", String.valueOf(Location));

		currSBA = Location;

		if (DebugFlag.DEBUG && (traceLevel >= 2))
			logRASObj.traceExit(className, "setPosition", "");
	}

	/**
	 * The parameters shadow the fields, so the this. qualifier is required. Size follows the
	 * product, e.g. 27 * 132 = 3564. Model is left unchanged.
	 */
	public void setSize(int Rows, int Cols) {
		this.Rows = Rows;
		this.Columns = Cols;
		this.Size = this.Rows * this.Columns;
	}

	/**
	 * Maps a model number to fixed screen geometry, then recomputes Size and records the model.
	 * Example: model 4 gives 43 * 80 = 3440 cells.
	 */
	public void setSize(int modelNum) {
		String altRow, altCol;

		if (DebugFlag.DEBUG && (traceLevel >= 2))
			logRASObj.traceEntry(className, "setSize", String.valueOf(modelNum));

		switch (modelNum) {

			case 2:
				Rows = 24;
				Columns = 80;
				break;

			case 3:
				Rows = 32;
				Columns = 80;
				break;

			case 4:
				Rows = 43;
				Columns = 80;
				break;

			case 5:
				Rows = 27;
				Columns = 132;
				break;

			case 6:
				Rows = 24;
				Columns = 132;
				break;

			case 7:
				Rows = 36;
				Columns = 80;
				break;

			case 8:
				Rows = 36;
				Columns = 132;
				break;

			case 9:
				Rows = 48;
				Columns = 80;
				break;

			case 10:
				Rows = 48;
				Columns = 132;
				break;

			case 11:
				Rows = 72;
				Columns = 80;
				break;

			case 12:
				Rows = 72;
				Columns = 132;
				break;

			case 13:
				Rows = 144;
				Columns = 80;
				break;

			case 14:
				Rows = 144;
				Columns = 132;
				break;

			case 15:
				Rows = 25;
				Columns = 80;
				break;

			case 16:
				Rows = 25;
				Columns = 132;
				break;

			case 17: // big screen, size may be overridden by session properties
				Rows = 62;
				Columns = 160;
				// The presence of SESSION_ALTSCREEN_SIZE alone switches to the row and column
				// properties. If either of those is absent or not numeric, Integer.parseInt throws
				// NumberFormatException, and the method stops after Rows or Columns may already
				// have changed.
				if (session.getProperties().getProperty("SESSION_ALTSCREEN_SIZE") != null) {
					altRow = session.getProperties().getProperty("SESSION_ALTSCREENROW_SIZE");
					altCol = session.getProperties().getProperty("SESSION_ALTSCREENCOL_SIZE");
					Rows = Integer.parseInt(altRow);
					Columns = Integer.parseInt(altCol);
				}
				break;

			case 18:
				Rows = 26;
				Columns = 80;
				break;

			case 19:
				Rows = 26;
				Columns = 132;
				break;

			// For an unknown model, Rows and Columns keep their previous values. Size is still
			// recomputed and Model still takes the new number.
			default:
				break;
		}

		// Recomputed after the switch so that every case, including the property override, keeps
		// Size equal to Rows * Columns.
		Size = Rows * Columns;
		Model = modelNum;
		if (DebugFlag.DEBUG && (traceLevel >= 2))
			logRASObj.traceExit(className, "setSize", "");
	}

	/**
	 * Moves the cursor to the current buffer address and resets prevcursorSBA to 0.
	 */
	public void setCursor() {
		if (DebugFlag.DEBUG && (traceLevel >= 2))
			logRASObj.traceEntry(className, "setCursor", "");

		cursorSBA = currSBA;

		prevcursorSBA = 0;

		if (DebugFlag.DEBUG && (traceLevel >= 2))
			logRASObj.traceExit(className, "setCursor", String.valueOf(cursorSBA));
	}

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

	public void SetPNI (int index)
	{
		pasteNextIndex = index;
	}

	public int GetPNI ()
	{
		return pasteNextIndex;
	}

	/*************************************************************************/
	/*************************************************************************/
	/*********                                                       *********/
	/*********  Function  :  switchToLatinLayer                      *********/
	/*********                                                       *********/
	/*********  Purpose   :  Does nothing here                       *********/
	/*********                                                       *********/
	/*********                                                       *********/
	/*************************************************************************/
	/*************************************************************************/
	public void switchToLatinLayer()
	{
	}

	/*************************************************************************/
	/*************************************************************************/
	/*********                                                       *********/
	/*********  Function  :  switchToBidiLayer                      *********/
	/*********                                                       *********/
	/*********  Purpose   :  Does nothing here                       *********/
	/*********                                                       *********/
	/*********                                                       *********/
	/*************************************************************************/
	/*************************************************************************/
	public void switchToBidiLayer()
	{
	}

	/*************************************************************************/
	/*************************************************************************/
	/*********                                                       *********/
	/*********  Function  :  is NLS layer                            *********/
	/*********                                                       *********/
	/*********  Purpose   :  Always false here                       *********/
	/*********                                                       *********/
	/*********                                                       *********/
	/*************************************************************************/
	/*************************************************************************/
	protected boolean isNLSLayer()
	{
		return false;
	}
  /*************************************************************************/
  /*************************************************************************/
  /*********                                                       *********/
  /*********  Function  :  setTextOrientation                      *********/
  /*********                                                       *********/
  /*********  Purpose   :  Prints the text orientation key         *********/
  /*********                                                       *********/
  /*********                                                       *********/
  /*************************************************************************/
  protected void setTextOrientation(int key)
  {
    System.out.println("Text Orientaion key = "+key);
  }
  /*************************************************************************/
  /*************************************************************************/
  /*********                                                       *********/
  /*********  Function  :  setTextType                             *********/
  /*********                                                       *********/
  /*********  Purpose   :  Prints the text type key                *********/
  /*********                                                       *********/
  /*********                                                       *********/
  /*************************************************************************/
  protected void setTextType(int key)
  {
    System.out.println("Text Type key = "+key);
  }
  /*************************************************************************/
  /*************************************************************************/
  /*********                                                       *********/
  /*********  Function  :  setRoundTrip                            *********/
  /*********                                                       *********/
  /*********  Purpose   :  Prints the round trip key               *********/
  /*********                                                       *********/
  /*********                                                       *********/
  /*************************************************************************/
  protected void setRoundTrip(int key)
  {
    System.out.println(" setRoundTrip key = "+key);
  }
  /*************************************************************************/
  /*************************************************************************/
  /*********                                                       *********/
  /*********  Function  :  setLamAlef                              *********/
  /*********                                                       *********/
  /*********  Purpose   :  Prints the LamAlef key                  *********/
  /*********                                                       *********/
  /*********                                                       *********/
  /*************************************************************************/
  protected void setLamAlef(int key)
  {
    System.out.println("LamAlef key = "+key);
  }
  /*************************************************************************/
  /*************************************************************************/
  /*********                                                       *********/
  /*********  Function  :  setNumeralShape                         *********/
  /*********                                                       *********/
  /*********  Purpose   :  Prints the numeral shape key            *********/
  /*********                                                       *********/
  /*********                                                       *********/
  /*************************************************************************/
  protected void setNumeralShape(int key)
  {
    System.out.println("NumeralShape key = "+key);
  }
  
	protected void processDispSOSI()
	{
		// Only DBCS sessions toggle the SO/SI display. The whole update plane is then refilled,
		// because the toggle can change how any cell is shown.
		if (DBCSsession) {
			codepage.toggleSOSIDisp();
			fillUpdatePlane();
		}
	}

	protected void processAltView()
	{
		// Like the SO/SI toggle, the alternate view applies only to DBCS sessions and marks every
		// cell.
		if (DBCSsession) {
			codepage.toggleAltView();
			fillUpdatePlane();
		}
	}

	public boolean isVisualTextMode ()	{
		return false;
	}

	public boolean isSmartOrderingOn()	{
		return false;
	}
	/**
	 * These service getters return null in this class, so callers must check for null before use.
	 */
	public ECLPSBIDIServices GetPSBIDIServices()	{
		return null;
	}
	public PSVTBIDIServices GetPSVTBIDIServices()	{
		return null;
	}
	public ECLPSTHAIServices GetPSTHAIServices()	{
		return null;
	}
	protected void switchToThaiLayer ()
	{
	
	}
	public ECLPSVietnamServices GetPSVietnamServices()	{
		return null;
	}
	
	public ECLPSLaoServices GetPSLaoServices() {
		return null;
	}
	public ECLPSHindiServices GetPSHindiServices()	{
		return null;
	}
	public ECLPSGraphicsServices GetPSGraphicsServices()
	{
		return null;
	}
	public Vector GetECLInputFields()
	{
		return null;
	}

	protected static final int WORDRGT_IN_FLD_VAL   = 63624;
	protected static final int DELWORD_VAL   = 63623;
	protected static final int INSERT_VAL = 63735;
	protected static final int HOME_VAL   = 1000;

	protected static final int RESET_VAL  = 63740;
	protected static final int DUP_VAL    = 63699;
	protected static final int FLDMRK_VAL = 63698;
	protected static final int FLDEXT_VAL = 63697;
	protected static final int FLDPLUS_VAL= 63696;
	protected static final int FLDMINUS_VAL= 63695;

	protected static final int TEST_VAL    = 63694;
	protected static final int HELP_VAL    = 63693;
	protected static final int BEGINFLD_VAL = 63692;


	protected static final int CRSEL_VAL     = 63700;
	protected static final int SELFLD_VAL    = 63604;
	protected static final int DESELFLD_VAL  = 63605;
	protected static final int GRCURSOR_VAL	 = 63659;

	protected static final int KEYPAD0_VAL = 63714;
	protected static final int KEYPAD1_VAL = 63713;
	protected static final int KEYPAD2_VAL = 63712;
	protected static final int KEYPAD3_VAL = 63711;
	protected static final int KEYPAD4_VAL = 63710;
	protected static final int KEYPAD5_VAL = 63709;
	protected static final int KEYPAD6_VAL = 63708;
	protected static final int KEYPAD7_VAL = 63707;
	protected static final int KEYPAD8_VAL = 63706;
	protected static final int KEYPAD9_VAL = 63705;
	protected static final int KEYPADDOT_VAL = 63704;
	protected static final int KEYPADENTER_VAL = 63703;
	protected static final int KEYPADCOMMA_VAL = 63702;
	protected static final int KEYPADMINUS_VAL = 63701;

	protected static final int DSPSOSI_VAL = 63666;
	protected static final int GENSOSI_VAL = 63654;
	protected static final int ALTVIEW_VAL = 63665;
	protected static final int PRTESTPAGE_VAL = 63664;
	protected static final int CANCELPJOB_VAL = 63663;
	protected static final int FORMFEED_VAL = 63662;
	protected static final int RETRYPRINT_VAL = 63661;
	protected static final int CONTINUEPJOB_VAL = 63622;
	protected static final int HOSTPRINT_VAL = 63660;

	protected static final int SCREENREV_VAL = 63691;
	protected static final int LATINL_VAL    = 63690;
	protected static final int BIDIL_VAL     = 63689;

	protected static final int BASE_VAL      = 63688;
	protected static final int CLOSE_VAL 		 = 63686;

	
  	protected static final int FLDREV_VAL    = 63685;
	protected static final int AUTOREV_VAL   = 63684;
	protected static final int PUSH_VAL = 63683;
	protected static final int ENDPUSH_VAL = 63682;
	protected static final int AUTOPUSH_VAL = 63681;
	protected static final int CSD_VAL       = 63680;
	protected static final int FINAL_VAL     = 63679;
	protected static final int INITIAL_VAL   = 63678;
	protected static final int MIDDLE_VAL    = 63677;
	protected static final int ISOLATED_VAL  = 63676;
	protected static final int FLDSHAPE_VAL  = 63675;
	protected static final int FLDBASE_VAL   = 63674;
	protected static final int TXTORL2R_VAL  = 63673;
	protected static final int TXTORR2L_VAL  = 63672;

	protected static final int TXTTYPEV_VAL  = 63671;
	protected static final int TXTTYPEL_VAL  = 63670;
	protected static final int NUMNOMINAL_VAL =63669;
	protected static final int NUMNATIONAL_VAL=63668;
	protected static final int NUMCONTEXT_VAL = 63667;
	protected static final int ROUNDTRIPON_VAL = 63619;
	protected static final int ROUNDTRIPOFF_VAL = 63618;

	protected static final int NOMINAL_DISP_VAL = 63657;
	protected static final int NATIONAL_DISP_VAL = 63656;
	protected static final int CONTEXT_DISP_VAL = 63655;

	/**
	 * CURSOR_DIRECTION_VAL has the same value as GENSOSI_VAL. NATIONAL_DISP_VAL, CONTEXT_DISP_VAL
	 * and NOMINAL_DISP_VAL match VIETNAM_VAL, LAO_VAL and HINDIL_VAL, and THAIL_VAL matches
	 * VTPRINTCONVERT_VAL. Java rejects two equal constants as case labels in the same switch.
	 */
	protected static final int CURSOR_DIRECTION_VAL = 63654;
	protected static final int VISUAL_DISP_VAL = 63653;
	protected static final int LOGICAL_DISP_VAL = 63652;
	protected static final int BIDI_MODE_ON_VAL = 63651;
	protected static final int BIDI_MODE_OFF_VAL = 63650;
	protected static final int TOGGLEHEB_VAL = 63649;
	protected static final int TOGGLE7HEB_VAL = 63607;
	protected static final int COLUMNHEAD_VAL = 63648;
	protected static final int SMART_ORDERING_ON_VAL = 63627;
	protected static final int SMART_ORDERING_OFF_VAL = 63626;
	protected static final int TOGGLEVTHEBDISP_VAL = 63606;
	protected static final int THAIL_VAL = 63658;
	protected static final int VIETNAM_VAL = 63656;
	protected static final int LAO_VAL = 63655;
	protected static final int HINDIL_VAL = 63657;
	protected static final int VTPRINTCONVERT_VAL = 63658;

	protected static final int SHIFT_F1_VAL = 63647;
	protected static final int SHIFT_F2_VAL = 63646;
	protected static final int SHIFT_F3_VAL = 63645;
	protected static final int SHIFT_F4_VAL = 63644;
	protected static final int SHIFT_F5_VAL = 63643;
	protected static final int SHIFT_F6_VAL = 63642;
	protected static final int SHIFT_F7_VAL = 63641;
	protected static final int SHIFT_F8_VAL = 63640;
	protected static final int SHIFT_F9_VAL = 63639;
	protected static final int SHIFT_F10_VAL = 63638;
	protected static final int SHIFT_F11_VAL = 63637;
	protected static final int SHIFT_F12_VAL = 63636;
	protected static final int SHIFT_F13_VAL = 63635;
	protected static final int SHIFT_F14_VAL = 63634;
	protected static final int SHIFT_F15_VAL = 63633;
	protected static final int SHIFT_F16_VAL = 63632;
	protected static final int SHIFT_F17_VAL = 63631;
	protected static final int SHIFT_F18_VAL = 63630;
	protected static final int SHIFT_F19_VAL = 63629;
	protected static final int SHIFT_F20_VAL = 63628;

	protected static final int VT_KEYPAD_PF1_VAL = 63611;
	protected static final int VT_KEYPAD_PF2_VAL = 63610;
	protected static final int VT_KEYPAD_PF3_VAL = 63609;
	protected static final int VT_KEYPAD_PF4_VAL = 63608;
	protected static final int VT_BREAK_VAL = 1012;

	protected static final int OICR_VAL = 63617;
	protected static final int MSR_VAL = 63616;
	protected static final int DOCMODE_VAL = 63615;
	protected static final int WORDWRAP_VAL = 63614;

	protected static final int AUTOREVRTL_ON_VAL = 63603;
	protected static final int AUTOREVRTL_OFF_VAL = 63602;

  protected void mousePressed(char chs []) {}
  protected void mouseReleased(char chs []) {}
  protected void fillUpdatePlane()
  {
    // Every cell is reset to 1, and bit 0x200 is the only bit kept, giving 0x201. All other bits
    // are dropped. UpdatePlane must hold at least Size cells.
    for(int i = 0; i < Size; i++)
      if((UpdatePlane[i] & 0x200) == 0x200)
        UpdatePlane[i] = (char)0x201;
      else
        UpdatePlane[i] = (char)1;
  }
  public void setReadPend(boolean rp)
  {
    readPending = rp;
    // Buffered data goes out only once a read is pending. Sending an empty string pushes it, and
    // an ECLErr from that send is dropped here.
    if(dataBuffered && readPending)
    {
      try { SendKeys(""); }
      catch(ECLErr err) {}
    }
  }

  class InternalPSNotify implements ECLPSNotify
  {
    private final int WAIT_FOR_DESC         = 1;
    private final int WAIT_FOR_ATTRIB       = 2;
    private final int WAIT_FOR_STRING       = 3;
    private final int WAIT_FOR_STRING_INRECT= 4;
    private final int WAIT_FOR_CURSOR       = 5;

    private ECLPS myPS;
    private ECLScreenDesc myScreenDesc;
    private String myStr;
    private char myAttrib;
    private int myPlane, myCurRow, myCurCol, waitForWhat;
    private int mySRow, mySCol, myERow, myECol;
    private boolean myCaseSense, myWaitFor;
    public boolean waitCondMet = false, waitPSActive = false;
    private OIANotify oianotify;

    class OIANotify implements ECLOIANotifyEx
    {
      public void NotifyEvent(ECLOIA oia, long oldSystemStatus, long newSystemStatus, String par1) 
      {
        checkIt();
      }
      public void NotifyEvent(ECLOIA eclOIA, int oldSystemStatus, int newSystemStatus, String par1)
      {
        // The int form is widened to long, so both forms share one handler.
        NotifyEvent(eclOIA, (long)oldSystemStatus, (long)newSystemStatus, par1);
      }
      public void NotifyStop(ECLOIA eclOIA, int reason) {}
      public void NotifyError(ECLOIA eclOIA, ECLErr e)
      {
        e.printStackTrace();
      }
    }
    public InternalPSNotify(ECLPS ps, ECLScreenDesc screenDesc, boolean waitFor)
    {
      myPS = ps;
      myScreenDesc = screenDesc;
      myWaitFor = waitFor;
      waitForWhat = WAIT_FOR_DESC;
      // Only the screen-description kind listens to OIA changes too, because a match can depend on
      // OIA state as well as screen text.
      oianotify = new OIANotify(); 
      myPS.session.GetOIA().RegisterOIAEvent(oianotify);
    }
    public InternalPSNotify(ECLPS ps, int sRow, int sCol, char attrib, int plane, boolean waitFor)
    {
      myPS = ps;
      mySRow = sRow;
      mySCol = sCol;
      myAttrib = attrib;
      myPlane = plane;
      myWaitFor = waitFor;
      waitForWhat = WAIT_FOR_ATTRIB;
    }
    public InternalPSNotify(ECLPS ps, String str, int sRow, int sCol, int eRow, int eCol, boolean caseSense, boolean waitFor)
    {
      myPS = ps;
      myStr = str;
      mySRow = sRow;
      mySCol = sCol;
      myERow = eRow;
      myECol = eCol;
      myCaseSense = caseSense;
      myWaitFor = waitFor;
      waitForWhat = WAIT_FOR_STRING_INRECT;
    }
    public InternalPSNotify(ECLPS ps, String str, int sRow, int sCol, boolean caseSense, boolean waitFor)
    {
      myPS = ps;
      myStr = str;
      mySRow = sRow;
      mySCol = sCol;
      myCaseSense = caseSense;
      myWaitFor = waitFor;
      waitForWhat = WAIT_FOR_STRING;
    }
    public InternalPSNotify(ECLPS ps, int curRow, int curCol, boolean waitFor)
    {
      myPS = ps;
      myCurRow = curRow;
      myCurCol = curCol;
      myWaitFor = waitFor;
      waitForWhat = WAIT_FOR_CURSOR;
    }
    public void checkIt()
    {
      // Locks are taken in the order PS first, then notify object. waitOnPS already holds the PS
      // lock when it calls NotifyEvent, so re-entry there does not block.
      synchronized (myPS)
      {
        synchronized (this)
        {
          try
          {
            char [] chs;
            boolean b;
            switch (waitForWhat)
            {
              case WAIT_FOR_DESC:
                // With waitFor true the wait ends when the screen matches the description, and
                // with false it ends when the screen stops matching. Only this kind registered an
                // OIA listener, so only this kind removes it once met.
                if (myWaitFor && ECLScreenReco.IsMatch(myPS, myScreenDesc))
                { waitCondMet = true; waitPSActive = false; myPS.session.GetOIA().UnregisterOIAEvent(oianotify); }
                else if (!myWaitFor && !ECLScreenReco.IsMatch(myPS, myScreenDesc))
                { waitCondMet = true; waitPSActive = false; myPS.session.GetOIA().UnregisterOIAEvent(oianotify); }
                break;
              case WAIT_FOR_ATTRIB:
                // A one-cell read of the chosen plane at the start position is compared with the
                // expected attribute.
                chs = new char[1];
                myPS.GetScreen(chs, 1, mySRow, mySCol, 1, myPlane);
                if (myWaitFor && chs[0] == myAttrib)
                { waitCondMet = true; waitPSActive = false; }
                else if (!myWaitFor && chs[0] != myAttrib)
                { waitCondMet = true; waitPSActive = false; }
                break;
              case WAIT_FOR_STRING:
                b = ECLScreenReco.compareTextAt(myPS, myStr, mySRow, mySCol, myCaseSense);
                if (myWaitFor && b || !myWaitFor && !b)
                { waitCondMet = true; waitPSActive = false; }
                break;
              case WAIT_FOR_STRING_INRECT:
                b = ECLScreenReco.compareTextInRect(myPS, myStr, mySRow, mySCol, myERow, myECol, myCaseSense);
                if (myWaitFor && b || !myWaitFor && !b)
                { waitCondMet = true; waitPSActive = false; }
                break;
              case WAIT_FOR_CURSOR:
                // With waitFor false, moving in either the row or the column alone ends the wait.
                if (myWaitFor && myCurRow == myPS.GetCursorRow() && myCurCol == myPS.GetCursorCol())
                { waitCondMet = true; waitPSActive = false; }
                else if (!myWaitFor && (myCurRow != myPS.GetCursorRow() || myCurCol != myPS.GetCursorCol()))
                { waitCondMet = true; waitPSActive = false; }
                break;
            }
          }
          catch (Exception e) { e.printStackTrace(); }
        }
      }
    }
    public void NotifyEvent(ECLPS ps)
    {
      // Events from any other presentation space are ignored by identity. Once the condition is
      // met, later events skip the check.
      if (ps != myPS) return;
      if (!waitCondMet) checkIt();
    }
    public void NotifyStop(ECLPS ps, int reason)
    {
      if (ps != myPS) return;
    }
    public void NotifyError(ECLPS ps, ECLErr e)
    {
      if (ps != myPS) return;
      e.printStackTrace();
      // An error ends the wait without setting waitCondMet, so waitOnPS returns false.
      waitPSActive = false;
    }
    private void removeOIANotify()
    {
      if (oianotify != null && !waitCondMet)
      {
        try { myPS.session.GetOIA().UnregisterOIAEvent(oianotify); }
        catch (Exception e) { e.printStackTrace(); }
      }
    }
  }

  // Return true if input is available on the OIA
  private boolean waitOnOIA(ECLPS ps, long timeout)
  {
    int n = 0;
    boolean flag = false;
    ECLOIA oia = ps.session.GetOIA();
    // If input is not inhibited, this returns true at once with no wait. Otherwise -1 waits
    // without a limit, and any other value is passed on as the limit.
    if (oia.InputInhibited() == 0) flag = true;
    else 
      if (timeout == -1L)
      {
        flag = oia.WaitForInput();
      }
      else
      {
        flag = oia.WaitForInput(timeout);
      }
    return flag;
  }
  // Wait until the notify's condition is met or the timeout ends; return true if it was met
  private boolean waitOnPS(InternalPSNotify n, long timeout, boolean checkOIA) throws InterruptedException
  {
    // A condition that was never met returns false, whatever checkOIA says. The OIA is awaited
    // after the PS lock is given up, as the host data that lifts the inhibit takes that lock.
    if (!waitOnPS(n, timeout) || !checkOIA) return n.waitCondMet;
    // The OIA wait gets the timeout less 100 ms, clamped at 0. For example, 2500 becomes 2400
    // and 50 becomes 0. A value of -1 is passed on unchanged and means no limit.
    if (timeout != -1L)
    {
      timeout -= 100L;
      if (timeout < 0L) timeout = 0L;
    }
    return waitOnOIA(this, timeout);
  }
  private synchronized boolean waitOnPS(InternalPSNotify n, long timeout) throws InterruptedException
  {
    // Registering comes before the first check. The direct NotifyEvent call then catches a
    // condition that already holds, which would otherwise wait for the next screen change. If
    // registration fails, waitPSActive is cleared and the wait loop is skipped.
    int i = 0;
    n.waitPSActive = true;
    try
    {
      RegisterPSEvent(n);
      n.NotifyEvent(this);
    }
    catch (ECLErr e)
    {
      e.printStackTrace();
      n.waitPSActive = false;
    }
    try
    {
      // A timeout of -1 waits with no limit. The flag is rechecked at least once a second, so a
      // condition met without a notify is still seen within about a second.
      if (timeout == -1L)
        while (n.waitPSActive)
          wait(1000L);
      else
      {
        // A finite timeout is split into whole seconds plus a remainder. For example, 2500 ms
        // gives two 1000 ms waits and then one 500 ms wait, and the loop leaves early once
        // waitPSActive turns false.
        long t  = timeout/1000L;
        long t2 = timeout%1000L;
        for (long j = 0L; j < t && n.waitPSActive; j++) wait(1000L);
        if (n.waitPSActive && t2 > 0L) wait(t2);
      }
    }
    catch (InterruptedException e)
    {
      // On interrupt the listener is still unregistered, so it never outlives the wait, and the
      // exception is rethrown to the caller.
      n.waitPSActive = false;
      UnregisterPSEvent(n);
      n.removeOIANotify();
      throw e;
    }
    UnregisterPSEvent(n);
    n.removeOIANotify();
    n.waitPSActive = false;
    return n.waitCondMet;
  }

	/*************************************************************************/
	/*************************************************************************/
	/*********                                                       *********/
	/*********  Function  :  getFA                              *********/
	/*********                                                       *********/
	/*********  Purpose   :  Field attribute that governs Pos       *********/
	/*********                                                       *********/
	/*********                                                       *********/
	/*************************************************************************/
	/*************************************************************************/
	protected int getFA(int Pos){
		// Returns the attribute of the nearest nonzero FieldPlane cell at or before Pos. If none
		// is found, the search wraps to the end of the screen. Example with Size 1920: for Pos 5
		// and attribute cells only at 1900 and 1910, cells 5 down to 0 hold nothing, so the wrap
		// pass starts at 1919 and returns the attribute at 1910. If no cell is nonzero, 192 is
		// returned. Pos must lie in 0..Size-1.
		int retval = 192;
		int startPos = Pos;
		int i = Pos;
		for (i = startPos; i >= 0; i--)
			if (FieldPlane[i] != 0) {
				retval = FieldPlane[i];
				return retval;
				}
		// wrap around from the end of the screen
		startPos = Size - 1;
		while (true)
			{
			// The wrap pass stops before reaching Pos, so no cell at or before Pos is read twice.
			if (startPos <= Pos)
				break;
			if (FieldPlane[startPos] != 0)
				{
				retval = FieldPlane[startPos];
				break;
				}
			startPos--;
			}
		return retval;
	}

  protected void setCharacterSize(int sx, int sy)
  {
    // Pixel size is the cell size times the grid. For example, 8x16 cells on 80 columns by 24 rows
    // give 640x384. Rows and Columns must already hold the new geometry.
    screenWidth = sx * Columns;
    screenHeight = sy * Rows;
    this.sx = sx;
    this.sy = sy;
  }
  protected void setGraphicsCursor(boolean b, int cp) {}
  /**
   * Pixel offsets map to 1-based cells. For example, with sx 8, x 17 gives 17/8+1 = 3. With font
   * scaling active, fsx and fsy are used instead and must be nonzero.
   */
  protected int getColumn(int val) { return isFontScalingActive() ? val/fsx+1 : val/sx+1; }
  protected int getRow(int val) { return isFontScalingActive() ? val/fsy+1 : val/sy+1; }

	/**************************************************************************
	 * Get the session type.
	 * @return the session type
	 **************************************************************************/
	public int getSessionType()
	{
		return sessiontype;
	}

	/**************************************************************************
	 * Get the number of rows in the screen.
	 *
	 * @return the number of rows in the screen
	 **************************************************************************/
	public int getRows()
	{
		// Tracing runs only when both DebugFlag.DEBUG and trace are set, and logRASObj must be
		// non-null then.
		if (DebugFlag.DEBUG) {
			if (trace) {
				logRASObj.traceEntry(className,"getRows","");
				logRASObj.traceExit(className,"getRows",String.valueOf(Rows));
			}
		}
		return Rows;
	}

	/**************************************************************************
	 * Get the number of columns in the screen.
	 *
	 * @return the number of columns in the screen
	 **************************************************************************/
	public int getColumns()
	{
		if (DebugFlag.DEBUG) {
			if (trace) {
				logRASObj.traceEntry(className,"getColumns","");
				logRASObj.traceExit(className,"getColumns",String.valueOf(Columns));
			}
		}
		return Columns;
	}

	/**************************************************************************
	 * Get the screen contents as a String
	 * @return the screen contents as a String
	 **************************************************************************/
	public String getString()
	{
		char[] charArray = new char[Size+1];
		int length = 0;
		String screen = null;

		if (DebugFlag.DEBUG) {
			if (trace) {
				logRASObj.traceEntry(className,"getString","");
			}
		}

		try {
			// An ECLErr leaves length at 0, so the method then returns null rather than an empty
			// string.
			length = GetScreen(charArray, Size, 1);
		} catch (ECLErr e) {
			if (DebugFlag.DEBUG) {
				logRASObj.logException(className + ".getString()", e);
			}
		}

		// No string is built when nothing was read.
		if (length > 0) {
			char[] smallerCharArray = new char[Size];
			// Keep only the first Size characters.
			try {
				System.arraycopy(charArray,0,smallerCharArray,0,Size);
			} catch (ArrayIndexOutOfBoundsException ae) {
				System.arraycopy(charArray,0,smallerCharArray,0,length);
			}
			screen = new String(smallerCharArray);
		}

		if (DebugFlag.DEBUG) {
			if (trace) {
				logRASObj.traceExit(className,"getString",screen);
			}
		}

		return screen;
	}

	/**************************************************************************
	 * Set visibilty of the cursor.
	 * @param flag 'true' to make cursor visible.
	 **************************************************************************/
	public void SetCursorVisible (boolean flag)
	{
		bCursorVisible = flag;
	}

	/**************************************************************************
	 * Get the visibilty of the cursor.
	 * @return 'true' if cursor is visible.
	 **************************************************************************/
	public boolean GetCursorVisible ()
	{
		return bCursorVisible;
	}

	/**************************************************************************
	 * Return true if graphics on presentation space.
	 **************************************************************************/
	protected boolean GetGraphicsOnPS()
	{
	  return false;
	}

	/**************************************************************************
	 * Return true if programmable mouse button exists
	 **************************************************************************/
	protected boolean programmableMouseButtonExists()
	{
	  return false;
	}

	protected boolean mouseClicked(int mouseX, int mouseY, int mouseBtn, int numClicks) throws ECLErr
	{
		// A click only moves the cursor to the cell under the pointer, and it always reports the
		// click as handled.
		SetCursorPos(getRow(mouseY), getColumn(mouseX));
		return true;
	}

	protected boolean mousePressed(int mouseX, int mouseY, int mouseBtn) throws ECLErr { return false; }
	protected boolean mouseDragged(int mouseX, int mouseY, int mouseBtn, boolean fieldExit, boolean fieldRight) throws ECLErr { return false; }
	protected boolean mouseReleased(int mouseX, int mouseY, int mouseBtn) throws ECLErr { return false; }

	public boolean IsSuppressClearEvent()
	{
		return mNoClearEvent;
	}

	public void SetSuppressClearEvent(boolean value)
	{
		mNoClearEvent = value;
	}

	public boolean getShowCursor()
	{
		// With history on, the cursor shows only on the live screen (historyViewPos 0), only when
		// its page is visible, and only when showCursor is set.
		if(isHistoryEnabled())
			return (historyViewPos == 0 && showCursor && isCursorPageVisible());
		else
			return showCursor;
	}

	public void setShowCursor(boolean showCursor)
	{
		this.showCursor = showCursor;
	}

	public boolean isHistoryEnabled()
	{
		// History counts as enabled only for a positive size, so zero or a negative size disables
		// it.
		if(historySize > 0) return true;
		else return false;
	}

    /**
    * This method returns the number of rows held in the history buffer,
    * each history row being 134 positions long.
    * @return the number of history rows.
    */
    public int getHistoryRows()
    {
	// Before a wrap only the filled part counts; historyCurrent 402 gives 3 rows. After a wrap the
	// whole buffer counts.
	int noHistoryRows = (!historybWrap ? historyCurrent : historySize) / 134;

	return noHistoryRows;
    }

    /**
    * This method sets the offset of the shown screen in the history.
    * @param pos The offset (position) on history value:
    * offset == 0 --> Current/Bottom Screen
    * offset < 0 History Screen Access.
    */
    public void setHistoryViewPos(int pos)
    {
	historyViewPos = pos;
    }

    /**
    * This method returns the offset of the shown screen in the history.
    * 
    * @return the value of Current Offset on History screens
    */
    public int getHistoryViewPos()
    {
	return (historyViewPos);
    }

    /**
    * This method gets the position on the History Array from a logical Screen Position.
    * @param pos Index pointing to logical position.
    * 
    * @return Index pointing to History Array, or, when the position is on the
    *         logical screen, -(screen position) - 1.
    */
    public int getHistoryPosFromLogicalPos(int pos)
    {
	int historyRows = historySize / 134;

	// A negative historyViewPos moves the row above the visible screen and into history. With
	// Columns 80, pos 165 and historyViewPos -3, rows becomes -1, meaning one history row back.
	int rows = (pos / Columns) + historyViewPos;
	int col = pos - ((pos / Columns) * Columns);
	int position = 0;

	if (rows < 0) // We use history
	{
	    rows *= -1;
	    if (historybWrap)
	    {
		// After a wrap, only historyCurrent / 134 rows lie before historyCurrent. Going further
		// back counts from the end of the buffer. With historySize 1340, historyCurrent 268 and
		// rows 3, the index is 1340 - 134 + col.
		int history1stRows = historyCurrent / 134;
		position = history1stRows >= rows
		    ? historyCurrent - (rows * 134) + col
		    : (historyRows * 134) - ((rows - history1stRows) * 134) + col;
	    }
	    else
	    {
		// Without a wrap, history rows are counted back from historyCurrent. Each history row is
		// 134 positions wide, whatever Columns is.
		position = historyCurrent - (rows * 134) + col;
	    }
	}
	else
	{
	    // A position on the visible screen is returned as -(screenPos) - 1, so screen position 0
	    // becomes -1 and never collides with history index 0. With Columns 80, pos 165 and
	    // historyViewPos 0, rows is 2, col is 5 and the result is -166.
	    position = (((rows * Columns) + col) * -1) - 1;
	}

	return position;
    }

    /**
    * This method is used to decide which Plane to use: logical/history
    * @param plane the logical plane.
    * @param planeHistory the history plane.
    * @param pos the logical position.
    */
    protected char getCharFromPlane(char plane[], char planeHistory[], int pos)
    {
	char character = 0;

	if (isHistoryEnabled() && historyViewPos < 0)
	{
	    int position = getHistoryPosFromLogicalPos (pos);
	    if (position >= 0)
	    {
		character = planeHistory[position];
	    }
	    else
	    {
		// Reverses the -(screenPos) - 1 encoding from getHistoryPosFromLogicalPos; for example
		// -166 becomes screen position 165.
		position = (position + 1) * -1;
		character = plane[position];
	    }
	}
	else
	{
	    character = plane[pos];
	}
	return character;
    }

    /**
    * This method initialize to default the History Window parameters
    */
    public void initHistoryWindow()
    {
	historySize = 0;
	historyTop = 0;
	historyCurrent = 0;
	historyViewPos = 0;
	historybWrap = false;
    }

    public int getCurrentPage()
    {
	return (-1);
    }

    /**
    * This method creates the Planes.
    * This method should be called only when planes change sizes or when
    * it is initially created.
    */
    protected void createPlanes()
    {
	HostPlane = new char[Size];
	// CharAttrHostPlane exists only for session types 4, 1 and 5. Other planes are likewise
	// allocated only under their session flags, and initializePlanes clears them under matching
	// tests, so the two methods must stay in step.
	if (sessiontype == 4 || sessiontype == 1 || sessiontype == 5)
	{
	    CharAttrHostPlane = new char[Size];
	}

	TextPlane = new char[Size];
	ColorPlane = new char[Size];
	ColorAttributesPlane = new char[Size];
	FieldPlane = new char[Size];
	ExfieldPlane = new char[Size];
	UpdatePlane = new char[Size];

	if (DBCSsession)
	{
	    DBCSPlane = new char[Size];
	    GridPlane = new char[Size];
	    if (sessiontype == 2)
	    {
		NLSPlane = new char[Size];
	    }
	    else
	    {
		NLSPlane = null;
	    }
	}
	else if (sessiontype == 2 && bFullUnicodeDSEnabled)
	{
	    DBCSPlane = new char[Size];
	    GridPlane = null;
	    NLSPlane = new char[Size];
	}
	else
	{
	    DBCSPlane = null;
	    GridPlane = null;
	    NLSPlane = null;
	}

	if (sessiontype == 2)
	{
	    UnicodePlane = new char[Size];
	}

	if (Thaisession)
	{
	    ThaiPlane = new int[Size];
	}

	if (isVietnamSession)
	{
	    VietnamPlane = new int[Size];
	}
	if (isLaoSession)
	{
	    LaoPlane = new int[Size];
	}

	if (Hindisession)
	{
	    HindiPlane = new int[Size];
	}
    }

    /**
    * This method initializes the contents of the Buffer Planes to default
    * values.
    */
    protected void initializePlanes()
    {
	for (int i = 0; i < Size; i++)
	{
	    HostPlane[i] = 0;
	    if (sessiontype == 4 || sessiontype == 1 || sessiontype == 5)
	    {
		CharAttrHostPlane[i] = 0;
	    }
	    TextPlane[i] = 0;
	    ColorPlane[i] = 0;
	    ColorAttributesPlane[i] = 0;
	    FieldPlane[i] = 0;
	    ExfieldPlane[i] = 0;
	    UpdatePlane[i] = 0;
	    if (DBCSsession)
	    {
		DBCSPlane[i] = 0;
		GridPlane[i] = 0;

		if (sessiontype == 2)
		{
		    NLSPlane[i] = 0;
		}
	    }
	    else if (bFullUnicodeDSEnabled)
	    {
		DBCSPlane[i] = 0;
		NLSPlane[i] = 0;
	    }
	    if (sessiontype == 2)
	    {
		UnicodePlane[i] = 0;
	    }
	    if (Thaisession)
	    {
		// Holds i % GetCols() + 1; with GetCols() of 80, i 81 gives 2.
		ThaiPlane[i] = (i % (GetCols())) + 1;
	    }
	    if (isVietnamSession)
	    {
		VietnamPlane[i] = (i % (GetCols())) + 1;
	    }
	    if (isLaoSession)
	    {
		LaoPlane[i] = (i % (GetCols())) + 1;
	    }
	    if (Hindisession)
	    {
		HindiPlane[i] = (i % (GetCols())) + 1;
	    }
	}
    }

    protected boolean isCursorPageVisible()
    {
	return true;
    }

    protected boolean processWordTab(boolean isForward)
    { // Implemented for DBCS and
        // SBCS host
	int start = get1stCharPosition(cursorSBA, isForward);

	// On -1 the cursor stays where it is, but true is still returned.
	if (start >= 0)
	{
	    cursorSBA = start;
	}

	return true;
    }

    protected int get1stCharPosition(int old_pos, boolean isForward)
    { // Implemented for DBCS and SBCS host
	int pos = old_pos;

	// One pass over every position, so the search always ends even when no word start exists. In
	// that case the result is -1.
	for (int i = 0; i < (Rows * Columns); i++)
	{ // We need to
	    // check
	    // maximum
	    // ROWS*COLS
	    // next character in the conversion.
	    if (isForward)
	    {
		pos = getNextPosition(pos);
	    }
	    else
	    {
		pos = getPreviousPosition(pos);
	    }
	    if (is1stCharacter(pos))
	    {
		return pos;
	    }
	}
	return -1;
    }

    /**
     * A word start is never SO/SI. In DBCS it is a double-byte lead position. Otherwise it is a
     * non-blank at position 0 or one that follows a blank or an SI.
     */
    protected boolean is1stCharacter(int pos)
    { // Implemented for DBCS and
        // SBCS host
	if (IsSOSIChar(pos) == true) // Do not stop on SOSI of DBCS,
	// assuming SO and SI are single byte
	    return false;
	else if ((DBCSsession) & IsDBCSChar(pos) == true)
	{
	    if (IsDBCS1stChar(pos) == true)
		return true;
	    else
		return false;
	}
	else if (isDisplayedAsSpace(pos) == true)
	    return false;
	else if (isFirstPositionInArea(pos) == true)
	    return true;
	else if (isDisplayedAsSpace(getPreviousPosition(pos)) == true)
	    return true;
	else if (IsSIChar(getPreviousPosition(pos)) == true) // SBCS
	    return true;
	else
	    return false;
    }

    protected int getNextPosition(int pos)
    {
	// Navigation wraps at Rows * Columns, not at Size, so the two must agree for the planes to be
	// indexed in range.
	if (pos < (Rows * Columns) - 1)
	{
	    return (pos + 1);
	}
	else
	{
	    return 0;
	}
    }

    protected int getNextPositionInField(int pos)
    {
	return getNextPosition(pos);
    }

    public boolean islocked_TWAIT()
    {
	return locked_TWAIT;
    }

    public boolean islocked_SYSLOCK()
    {
	return locked_SYSLOCK;
    }

    protected int getPreviousPosition(int pos)
    {
	if (pos > 0)
	{
	    return (pos - 1);
	}
	else
	{
	    return (Rows * Columns) - 1;
	}
    }

    protected boolean isFirstPositionInArea(int pos)
    {
	if (pos == 0)
	    return true;
	else
	    return false;
    }

    protected boolean isDisplayedAsSpace(int pos)
    {
	// NUL and space both count as blank.
	if ((int) TextPlane[pos] == 0x00 || (int) TextPlane[pos] == 0x20)
	    return true;
	else
	    return false;
    }

    // This method returns the number of characters to delete
    protected int getDeleteCharacters(int current_colum, int delete_to_colum, int rest_of_row)
    {
	int ret_value = rest_of_row; // default value is deleted all characters
	int deleteColums = delete_to_colum - current_colum;

	// A target to the left of the start cannot be scanned, so the whole rest of the row is
	// deleted.
	if (deleteColums < 0)
	{
	    // illegal parameter
	    return ret_value;
	}
	// Starting on a blank also deletes the whole rest of the row.
	if (isDisplayedAsSpace(current_colum))
	{
	    // First character is space
	    return ret_value;
	}

	boolean check_ie_sign_of_space = false;
	// When the cursor starts a word, blanks after the word are counted and the scan runs on to the
	// next non-blank. Otherwise the first blank ends the scan and its count is returned.
	boolean check_ie_word_pos1st = is1stCharacter(cursorSBA);
	boolean isBlank = false;
	int pos = current_colum;
	int blankCount = 0;
	int i = 1;

	for (; i <= deleteColums; i++)
	{
	    pos = getNextPositionInField(pos);
	    // A position of -1 from getNextPositionInField ends the scan.
	    if (pos == -1)
	    {
		break;
	    }

	    // In DBCS sessions the scan stops before an SO/SI or a double-byte lead position, so a
	    // DBCS pair is never split.
	    if (DBCSsession
		&& (IsSOSIChar(pos) || IsDBCS1stChar(pos)))
	    {
		break;
	    }

	    if (isDisplayedAsSpace(pos))
	    {
		blankCount++;
		if (check_ie_word_pos1st)
		{
		    check_ie_sign_of_space = true;
		    if (check_ie_sign_of_space)
			isBlank = true; // Change flag to check if previous character is space.
		}
		else
		{
		    return i;
		}
	    }
	    else
	    {
		blankCount = 0;
	    }

	    if (check_ie_sign_of_space)
	    {
		// Once a blank has been seen, the first non-blank after it ends the scan.
		if (isBlank && !isDisplayedAsSpace(pos))
		{
		    break;
		}
	    }

	    // On reaching the target, trailing blanks are dropped from the count. With i 4 and
	    // blankCount 2, the result is 3.
	    if (pos == delete_to_colum)
	    {
		ret_value = i + 1;
		ret_value -= blankCount;

		// A negative count falls back to deleting the rest of the row.
		if (ret_value < 0)
		{
		    ret_value = rest_of_row;
		}
		return ret_value;
	    }
	}
	return i;
    }

    public void setIsScreenReversed()
    {
    }

    private boolean copyAsTable = false;

    public void SetCopyAsTable(boolean copyAsTable)
    {
	this.copyAsTable = copyAsTable;
    }

    public boolean IsCopyAsTable()
    {
	return copyAsTable;
    }

    public int copying_reorder(char charbuf[], int length)
    {

	return length;
    }

    public String copying_reorder(String str)
    {
	char charbuf[] = str.toCharArray();
	// Room for twice the input plus one. The char[] overload returns the used length, which is
	// returned unchanged by this class.
	char tmp[] = new char[str.length() * 2 + 1];
	System.arraycopy(charbuf, 0, tmp, 0, charbuf.length);
	int ret = copying_reorder(tmp, str.length());
	return new String(tmp, 0, ret);
    }

    private boolean reverseTableColumns = false;

    /* setter method - to specify whether to reverse the column
     * copying order in a table.
     */
    public void SetReverseTableColumns(boolean reverseTblColumns)
    {
	reverseTableColumns = reverseTblColumns;
    }

    /* getter method - whether to reverse the column
     * copying order in a table.
     */
    public boolean IsReverseTableColumns()
    {
	return reverseTableColumns;
    }

    /**
     * This method returns whether the column sequence of a copied
     * table should be reversed.
     *
     * The value returned depends upon whether this is a 
     * LTR or RTL session and the state of the current flag.
     */
    public boolean WhetherReverseTableColumns()
    {
	// For a right-to-left screen the flag's meaning is inverted.
	if (isRTLScreen())
	{
	    return (!reverseTableColumns);
	}
	else
	{
	    return reverseTableColumns;
	}
    }

    protected boolean canCursorMoveByMouse(int x, int y)
    {
	return true;
    }

    public void setPrivateUnicodes()
    {
	// Both replacements lie in the Unicode Private Use Area.
	Dup_Function_value = 63699; // 0xF8D3
	FieldMark_Function_value = 63698; // 0xF8D2
    }

    public boolean isUnicodeField()
    { // return true if field at
        // currSBA is Unicode field.
	if (sessiontype == 2)
	{
	    // Any value holding all bits of 0x90 passes, because each of the other three masks
	    // contains 0x90.
	    if (((UnicodePlane[currSBA] & 0x91) == 0x91)
		|| ((UnicodePlane[currSBA] & 0x92) == 0x92)
		|| ((UnicodePlane[currSBA] & 0x90) == 0x90)
		|| ((UnicodePlane[currSBA] & 0x93) == 0x93))
	    {
		return true;
	    }
	    else
	    {
		return false;
	    }
	}
	else
	{
	    return false;
	}

    }

    public boolean isUnicodeField(int pos)
    { // return true if field at
        // pos is Unicode field
	if (sessiontype == 2)
	{
	    // A position past the end of UnicodePlane is reported as not Unicode instead of being
	    // indexed.
	    if (pos >= UnicodePlane.length)
		return false;
	    if (((UnicodePlane[pos] & 0x91) == 0x91)
		|| ((UnicodePlane[pos] & 0x92) == 0x92)
		|| ((UnicodePlane[pos] & 0x90) == 0x90)
		|| ((UnicodePlane[pos] & 0x93) == 0x93))
	    {
		return true;
	    }
	    else
	    {
		return false;
	    }
	}
	else
	{
	    return false;
	}

    }

    public boolean isAwaitingFieldExitRequiredKey()
    {
	return false;
    }

    public void setAwaitingFieldExitRequiredKey(boolean enabled)
    {
	return;
    }

    public void setMacroRoundTrip(boolean flag)
    {
	return;
    }

    public void setMacroNoticeDisplayStatus(boolean flag)
    {
	return;
    }

    /**
    * Default implementation; copies nothing.
    * @param chars A buffer to receive output data
    * @param entry A buffer offset
    * @param length Number of chars to copy
    * @return number of char copied
    */
    public synchronized int GetStringBIDI(char chars[], int entry, int length, int attr) throws ECLErr 
    {

	return 0;
    }

    /**
    * Default implementation; always returns 0.
    * @param start 
    */
    public synchronized int SearchStringBIDI(String s, int start)
    {
	return 0;
    }

    public void setTTDisp(String disp)
    {
    }

    public boolean isLocalPrintFunctionDisabled()
    {
	return (false);
    }

    /**
     * Get the PS history window alphabetic content
     */
    public String getHistoryText()
    {
	return "";
    }
    
    /**
     * Get the PS text plane
     */
    public String getTextPlane()
    {
	return "";
    }
     
    /**
     * Set the name of the history log file
     */
    public void setHistoryLogFilename(String filename)
    {
    }

    /**
     * Set the flag indicating whether history screens are logged
     */
    public void setHistoryLoggingActive(boolean state)
    {
    }

    /**
     * Set the flag indicating whether history log is in overwrite state
     */
    public void setHistoryOverwriteState(boolean state)
    {
    }

    /**
     * Close history log file if open
     */
    public void closeHistoryLogFile()
    {
    }

    /**
     * Set the flag indicating whether history from current screen is to be logged
     */
    public void setHistoryFromCurrentScreen(boolean state)
    {
    }

    /**
     *  Open the Host History Log File
     */
    public void openHistoryLogFile()
    {
    }

    public boolean isHistoryLoggingActive()
    {
	return false;
    }

    public boolean GetENPTUIField()
    {
	return false;
    }

    public int GetENPTUIWindow()
    {
	return 0;
    }

    public Dimension GetENPTUIWindowSize(int index)
    {
	return new Dimension(0,0);
    }

    public int GetENPTUIWindowPosition(int index)
    {
	return -1;
    }

    public int GetENPTUIWindowTitlePosition(int index)
    {
	return -1;
    }

    public int GetENPTUIWindowFooterPosition(int index)
    {
	return -1;
    }

    public boolean IsENPTUIWindowPullDown(int index)
    {
	return false;
    }

    public String GetENPTUIWindowTitle(int index)
    {
	return null;
    }

    public String GetENPTUIWindowFooter(int index)
    {
	return null;
    }

    public int GetENPTUIWindowTitleSize(int index)
    {
	return 0;
    }

    public int GetENPTUIWindowFooterSize(int index)
    {
	return 0;
    }

    //CHECKSTYLE:OFF
    public void addHTMLDDS(int ddsID, String htmlData)
    {
    }

    public boolean containsHTMLDDS()
    {
	return false;
    }

    public Hashtable getHTMLDDS()
    {
    	return null;   	
    }

    public void clearHTMLDDS()
    {
    }
}
