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

  // assigned in the static initializer
  public static final short colorArray[];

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
  public static int traceLevel;

  // **********************  Paste ******************************************
  // Pastes with line wrapping, industry mode off
  public int pasteLineWrap(String strBuf, int buffIndex,int space, int row, int col)
  {
  return pasteLineWrap(strBuf,buffIndex,space,row,col,false);
  }
}
