package com.ibm.eNetwork.ECL;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import java.util.Vector;

public class ECLPS implements ECLConstants
{
	protected boolean showCursor = true;

  public int Rows = 24;
  public int Columns = 80;
  /**
   * Size is kept at Rows times Columns, for example 24 x 80 = 1920. The plane arrays and screen
   * reads are sized from it.
   */
  public int Size = 1920;
  protected boolean dataBuffered = false;
  protected boolean readPending = false;
  public ECLSession session;
  public CodePage codepage;
  /** Session type of this terminal instance. */
  public int sessiontype = 0;

	/** 'true' to trace method entry and exit. */
	protected static boolean trace;

	/** Name of running class. */
	protected String className = getClass().getName();

	public ECLLogInterface logRASObj = null;

  protected boolean DBCSsession = false;

  public char[] FieldPlane ;
  public char[] UpdatePlane;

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

	private static String [] mMnemonicsCommon;
	private static String [] mMnemonicsCommon3270_5250_VT;
	private static String [] mMnemonicsCommon3270_5250;
	private static String [] mMnemonicsCommon3270_VT;
	private static String [] mMnemonics3270;
	private static String [] mMnemonics5250;
	private static String [] mMnemonicsVT;
	private static String [] mMnemonicsCommon3270_VT_Bidi;
	private static String [] mMnemonics3270_5250_DBCS;
	private static String [] mMnemonics5250Bidi;
	private static String [] mMnemonicsThai;
	private static String [] mMnemonicsVietnam;
	private static String [] mMnemonicsLao;
	private static String [] mMnemonicsHindi;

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


	private static final String [] keyData;

  private static final int keyValue [];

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
  private synchronized boolean waitOnPS(InternalPSNotify n, long timeout, boolean checkOIA) throws InterruptedException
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
      throw e;
    }
    UnregisterPSEvent(n);
    boolean b;
    // A condition that was never met returns false, whatever checkOIA says.
    if (!n.waitCondMet) b = false;
    else if (checkOIA && n.waitPSActive)
    {
      // The OIA wait gets the timeout less 100 ms, clamped at 0. For example, 2500 becomes 2400
      // and 50 becomes 0. A value of -1 is passed on unchanged and means no limit.
      if (timeout != -1L)
      {
        timeout -= 100L;
        if (timeout < 0L) timeout = 0L;
      }
      b = waitOnOIA(this, timeout);
    }
    else b = true;
    n.waitPSActive = false;
    return b;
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

  protected int screenWidth, screenHeight, sx, sy;
  protected boolean bCursorVisible = true;
  protected int fsx = 0, fsy = 0;	// font-scaled character sizes
  public int historySize;
  public int historyViewPos;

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


	private boolean mNoClearEvent = false;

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
}
