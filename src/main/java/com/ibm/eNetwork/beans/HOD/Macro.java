/*
 * Records and replays host-screen macros for a terminal session. While recording, it listens to
 * keystrokes, mouse clicks and selection events. Keys build up in sendKeyLine, and wrapUpKeys
 * turns them into input or password-prompt actions on currMacScrn. processScreenBoundary,
 * endScreen and beginScreen split the recording into MacroScreen objects with screen descriptors,
 * all kept in macScreens. For playback, playThis starts a PlayThread over macScreens; the macro's
 * state is an integer bean property, and runtime listeners are told of each change, with
 * MacroContextManager routing play, pause and stop to whichever macro of a chain is playing.
 * setMacro parses text through MacroParser and loads chained macros through a MacroIOProvider,
 * while getMacro formats macScreens back into text. A session must be attached through a connect
 * CommEvent or setSession before recording or playing, because eclPS and eclSess are used
 * throughout.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.MacroTracerListener;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDOIA;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoListener;
import com.ibm.eNetwork.HOD.SessionPanel;
import com.ibm.eNetwork.HOD.ShowURLOptions;
import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.GUIEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionListener;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugActionEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugListener;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugStartEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugStopEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroErrorEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractCoordListener;
import com.ibm.eNetwork.beans.HOD.event.MacroLoopListener;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseListener;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;
import com.ibm.eNetwork.beans.HOD.event.MacroRecoDebugEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;
import com.ibm.eNetwork.beans.HOD.event.MacroStateEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTickTockListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.beans.HOD.macro.parser.MacroParser;

import java.awt.Insets;
import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

/**
 * The bean is its own SendKeyListener, CommListener and ScreenMouseListener, so one instance sees
 * the keystrokes, connection changes and mouse clicks of the terminal it is wired to. Recording
 * only reacts to them while getState() reports STATE_RECORDING.
 */
public class Macro extends HODBean implements SendKeyListener, CommListener, ECLConstants, HODConstants, ScreenMouseListener
{
    /**
     * Class-wide counter shared by every Macro instance. getNextID hands out its values one at a
     * time, and each constructor stores the value it gets in id.
     */
    static int gID = 0;
    /**
     * Session property key read in initECL. macroMode becomes true only when the session's value
     * equals "true" ignoring case; any other non-null value sets it false, and a missing key
     * leaves it unchanged.
     */
    public static final String MACROMODE = "MACROMODE";
boolean macroMode = false;


/**
 * Synchronized on the class, so two macros built on different threads cannot read the same counter
 * value. The post-increment returns the old value: the first macro gets 0, the next 1.
 */
static synchronized int getNextID() {
    return gID++;
}


/**
 * The id is the number this macro uses in macro tracer messages, and initECL hands it to the
 * session while the tracer is on.
 */
public int getMacroID() {
    return id;
}


final static String copyright = "Copyright Example Corporation 1996, 2001. All rights reserved.\nU.S. Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

    static final long serialVersionUID = 1373121132736506901L;

	/**
	 * Keys of the bean properties kept by HODBean. Several setters below write both the property
	 * and the matching field of macScreens, and the getters read macScreens back, so a model
	 * swapped in by setParsedMacro or parseIt supplies those values.
	 */
	public static final String NAME = "macroName";
	public static final String MACRO_FILE_NAME = "macroFilename";
	public static final String DESCRIPTION = "macroDescription";
	public static final String AUTHOR= "macroAuthor";
	public static final String DATE = "macroDate";
	public static final String STANDARD_TIMEOUT = "standardTimeout";
	public static final String PAUSE_TIME  = "pauseTime";
	public static final String INITIAL_PROMPT = "initialPrompt";
	public static final String BLOCK_INPUT = "blockTerminalInput";
	public static final String RECORD_UI = "recordUI";
	public static final String STATE = "state";
	public static final String CODE = "code";
	public static final String INITIAL_SCREEN_BOUNDARY  = "initialScreenBoundary";
	public static final String FINAL_SCREEN_BOUNDARY  = "finalScreenBoundary";
	public static final String EMPTY  = "empty";
	public static final String APPLICATION_ID = "Application_ID";
public static final String CERTIFICATE = "Certificate";
public static final String ELFUSERID = ")USR.ID(";
public static final String ELFPASSWORD = ")PSS.WD(";
	public static final String CONVERTED = "hasBeenConverted";
	/**
	 * State codes held in the STATE integer property. The appending codes 12 to 16 are recorded in
	 * prevState and sent to listeners by setState, but are never written to the property.
	 */
	public static final int STATE_STOPPED = 1;
	public static final int STATE_PLAYING = 2;
	public static final int STATE_RECORDING = 3;
	public static final int STATE_PLAY_PAUSED = 4;
	public static final int STATE_RECORD_PAUSED = 5;
	public static final int STATE_EMPTY = 6;
	public static final int STATE_DISCONNECTED = 7;
	public static final int STATE_PLAY_ERROR = 8;
	public static final int STATE_RECORD_ERROR = 9;
	public static final int STATE_INTERNAL_ERROR = 10;
	public static final int STATE_USER_ERROR = 11;
	public static final int STATE_APPENDING = 12;
	public static final int STATE_APPENDING_SOURCE = 13;
	public static final int STATE_APPENDING_SOURCE_OWN = 14;
	public static final int STATE_APPENDING_PAUSE = 15;
	public static final int STATE_APPENDING_PAUSE_SOURCE = 16;
	/**
	 * Bit flags tested with a bitwise AND in grabScreenDesc, so passing 3 (both bits) captures
	 * rows from the top and from the bottom of the screen.
	 */
	final static public int CAPTURE_TOP = 1;
	final static public int CAPTURE_BOTTOM = 2;

	private static final String TRACE_NAME = "Macro";
	protected static final String XFER = "xfer.";
	/**
	 * Keystrokes typed during recording since the last flush. wrapUpKeys and endScreen move the
	 * text into currMacInp and then empty this string.
	 */
	private String sendKeyLine = new String("");     
	/**
	 * Last connection status received in CommEvent; only values 1, 2 and 5 lead to any action
	 * there.
	 */
	private int commStatus;
	/**
	 * Set by wrapUpKeys(true) after an aid key. The next recording call then runs
	 * processScreenBoundary, which closes the current screen and opens a new one linked after it.
	 */
	private boolean cursorLocPending = false;
	/**
	 * True from beginScreen until endScreen has added currMacScrn to macScreens, so a screen is
	 * added once even if endScreen runs twice.
	 */
	private boolean screenBegun = false;
	/**
	 * Raised while setUnrecordedText sends keys to the host. Every recording handler returns at
	 * once while it is set.
	 */
	private boolean ignoreKeys = false;
	private MacroParser macParser;
	/**
	 * Reentrancy guard for toString: while getMacro runs on behalf of toString, a nested toString
	 * returns the trace name instead of formatting again.
	 */
	private boolean inTrace = false;
	/**
	 * Listener lists. They are created empty in initMacro, may be swapped for another macro's
	 * lists by setListeners, and are cloned before events are fired, so a listener can add or
	 * remove itself during dispatch.
	 */
	protected Vector tickTockListeners;
	protected Vector loopListeners;
	protected Vector extractCoordListeners;
	protected Vector runtimeListeners;
	protected Vector debugListeners;  
	protected Vector custActListeners;
	protected Vector parseListeners;
	/**
	 * The macro model: screens, variables, and the name, timeout and prompt settings that the bean
	 * getters read.
	 */
	protected MacroScreens macScreens;  
	/**
	 * Screen being built while recording. It is not part of macScreens until endScreen adds it.
	 */
	protected MacroScreen currMacScrn;  
	/**
	 * Input action that collects typed text for the current screen. It is replaced with a fresh
	 * empty action after each flush in wrapUpKeys.
	 */
	protected MacroActionInput currMacInp;  
	/**
	 * Thread replaying macScreens. It is null when not playing, and is cleared by cleanup and
	 * killPlayThread.
	 */
	protected PlayThread playThread;  
	/**
	 * One timer shared by all macros, started once in the static initializer. Each teardown clears
	 * only the entries of its own play thread.
	 */
	protected static MacroTimer timer = new MacroTimer();

	protected MacroDebugReporter mDebugReporter;     
	/**
	 * Reason text of the last fireErrorEvent call. setState attaches it to STATE_PLAY_ERROR
	 * events.
	 */
	protected String errLine;  
	/**
	 * Prompt handler created in initMacro. setPrompts can replace it, but only while playing.
	 */
	protected MacroPrompts macPrompts;     
	public NCoDMsgLoader nls;  
	/**
	 * Platform line separator. setMacroArray joins lines with it before parsing.
	 */
	protected String NL;
	/**
	 * Screen handed to every MacroStateEvent built by setState.
	 */
	protected MacroScreen mCurrPlayScreen;
	public Terminal mTerm;
	protected boolean mSkipNulls;
	/**
	 * Screen and optional action to start the next playback at, set by play(String) and
	 * play(String,int). stop, cleanup and resetStartWiths clear them.
	 */
	protected MacroScreen mStartWithScreen;  
	protected MacroAction mStartWithAction;
	/**
	 * Session and presentation space in use. initECL sets both; recording and coordinate
	 * arithmetic read eclPS.
	 */
	public ECLSession eclSess;   
	public ECLPS eclPS;
	/**
	 * ECLErr from the last logged failure, or null when that failure was another exception type.
	 * setState attaches it to STATE_PLAY_ERROR events.
	 */
	private ECLErr callHACLErr;  
	/**
	 * Presentation-space event type, starting at 1; only stored and returned here.
	 */
	int mPSEventType;
	int id;

	/**
	 * Variables of macScreens. It must be refreshed whenever macScreens is replaced, which clear,
	 * setParsedMacro and parseIt do.
	 */
	protected MacroVariables macVars;

	/**
	 * Chain id to Macro map for macros started by play-macro actions. parseIt fills it and
	 * addChainedMacros loads missing entries.
	 */
	private Hashtable chainedMacros;  
	/**
	 * Macros earlier in the chain that led to this one. containsIDnName searches it so an already
	 * loaded macro is reused instead of being read again.
	 */
	private Vector parseHistory;    
	/**
	 * Variable sets of calling macros, newest first. The parser receives it when useVarHistory is
	 * on, so values can pass down a chain.
	 */
	private Vector varHistory;     
	private boolean useVarHistory;  
	private MacroIOProvider macroIO;
	private String chainID;

/**
 * Copied into clones; no other code here reads it.
 */
protected boolean checkPromptCancelled = false;
/**
 * Whether the field under the cursor at the last keystroke is a display field. wrapUpKeys records
 * plain text for display fields and a password prompt otherwise.
 */
private boolean isDisplay = false;
/**
 * Field under the cursor now and at the previous keystroke. wrapUpKeys sizes a password prompt
 * from the field the hidden text was typed in.
 */
private ECLField currField;
private ECLField prevField = null;
/**
 * Number of password prompts generated in this recording, used to number their labels. It is reset
 * when recording stops.
 */
int pwCount = 0;
boolean isVT = false;
/**
 * Private copy of the variable parameters, handed to initializeVariables at play time.
 */
private Properties paramP = null;

/**
 * Host id when the session was first attached, and the host id in use now. Recorded actions carry
 * ACTIVE_HOSTID only when the two differ ignoring case, and an empty host id otherwise.
 */
protected String ORIGINAL_HOSTID = "";
protected String ACTIVE_HOSTID = "";
/**
 * Last state passed to setState or setStateForChain, including appending states. -1 means no call
 * has been made yet.
 */
protected int prevState = -1;

protected long lastMouseClicked = -1L;
/**
 * True when record() turned off hotspots. stopThis turns them back on when recording ends.
 */
private boolean disabledHotspots = false;

/**
 * Set by play(boolean) so that playThis skips the screen-history check and its message box.
 */
private boolean disableScrnHistroryMacroMsg = false;


/**
 * Class loader given to variable initialization at play time, set through setCustomClassLoader.
 */
protected ClassLoader classLoader;


  /**
   * Variable type names. getPrimitiveMacroVariables keeps only the string, integer, double and
   * boolean types.
   */
  public static final String VAR_DOUBLE = "double";
  public static final String VAR_INTEGER = "integer";
  public static final String VAR_FIELD = "field";
  public static final String VAR_BOOLEAN = "boolean";
  public static final String VAR_STRING = "string";

  /**
   * Error ids carried in MacroErrorEvent. Argument checks use EID_INVALID_PARM, and
   * logExceptionEntry always reports EID_M_INTERNAL_ERR.
   */
  public static final int EID_M_INTERNAL_ERR = 1;
  public static final int EID_INVALID_PARM = 2;
  public static final int EID_M_MISSING_SD = 3;
  public static final int EID_M_INVALID_NS = 4;
  public static final int EID_M_TIMED_OUT = 5;
  public static final int EID_M_RECO_LIMIT_NOGOTO = 6;
  public static final int EID_M_RECO_LIMIT_GOTO_NOTFOUND = 7;
  public static final int EID_MACRO_COMMWAIT_FALSE = 8;
  public static final int EID_MACRO_PROMPT_ERR = 9;
  public static final int EID_M_CONNECTION_DOWN = 10;


/**
 * Printer driver kept by createMacroPrinterDriver(Properties), or set directly.
 */
private MacroPrinterDriver macroPrinterDriver = null;




static {
  // The shared timer thread starts when the class is loaded, before any macro exists.
  timer.start();
}






  
  /**
   * Default macro: empty texts, 60000 ms screen timeout, 300 ms pause, initial prompt on, terminal
   * input not blocked. The setters create macScreens lazily because initMacro has not run yet.
   */
  public Macro()
  {

    try
    {
      id = getNextID();
      setMacroName("");
      setMacroDescription("");
      setMacroAuthor("");
      setMacroDate("");
      setStandardTimeout(60000);
      setPauseTime(300);
      setInitialPrompt(true);
      setBlockTerminalInput(false);
      setState(STATE_DISCONNECTED);
      setInitialScreenBoundary(false);
      setFinalScreenBoundary(false);
      setMacroConverted(false);

      // Runs after the setters, so initMacro keeps the macScreens they created and takes its
      // variables from that model.
      initMacro();
    }
    catch (Exception e)
    {
      logExceptionEntry("Macro.Macro(): " + nls.get("KEY_M_INTERAL_ERR"), e, STATE_INTERNAL_ERROR);
    }
  }

  
  /**
   * HODBean applies the given properties first; initMacro then builds the listener lists, parser
   * and helpers.
   */
  public Macro(Properties params) throws PropertyVetoException
  {
    super(params);

    initMacro();
  }

  
  public void init() { 
	  }

  
  /**
   * Builds the runtime helpers. It keeps an existing macScreens and chainedMacros, so values set
   * before it runs are not lost.
   */
  private void initMacro()
  {

      
    try
    {
      // Initial values of the recording flags and playback options.
      mPSEventType = 1;
      mSkipNulls = false;
      ignoreKeys = false;
      NL = System.getProperty("line.separator");

      // Empty lists; the add and remove methods below are the only way listeners enter them.
      tickTockListeners = new Vector(0);
      loopListeners = new Vector(0);
      extractCoordListeners = new Vector(0);
      runtimeListeners = new Vector(0);
      debugListeners = new Vector(0);
      custActListeners = new Vector(0);
      parseListeners = new Vector(0);

      macPrompts = new MacroPrompts(this);

            if (macScreens == null) {
        macScreens = new MacroScreens();
      }


            // macVars aliases the model's variable set, so variable edits go straight into
            // macScreens.
            macVars = macScreens.getVariables();

      // The parser keeps a reference back to this bean.
      macParser = new MacroParser();
      macParser.setMacroBean(this);

      nls = new NCoDMsgLoader("hod");

      screenBegun = false;

      mDebugReporter = new MacroDebugReporter(this);
      // Every macro starts with one custom action listener registered, the application-id handler.
      addMacroCustomActionListener(new MacroActionCustomApplicationID());


      if (chainedMacros == null) {
        chainedMacros = new Hashtable(5);
      }

      // The chain id follows the macro name until setChainID gives it another value.
      setChainID(getMacroName());
      // Parsing starts without variables from a caller; a chained macro turns this on through
      // useVarHistory.
      useVarHistory = false;
    }
    catch (Exception e)
    {
      logExceptionEntry("Macro.initMacro(): " + nls.get("KEY_M_INTERAL_ERR"), e, STATE_INTERNAL_ERROR);
    }
  }

  
  /**
   * Also sets MacroVariables' trace level through a static call, so the level applies there across
   * all macros, not just this one.
   */
  public void setTraceLevel(int level)
	throws PropertyVetoException {
  	super.setTraceLevel(level);
    com.ibm.eNetwork.ECL.macrovariable.MacroVariables.setTraceLevel(new Integer(level));
  }

  
  /**
   * After the bean teardown, empties every listener list and removes this macro from the context
   * manager, so a later getState or stop is no longer routed through a chain.
   */
  public void dispose()
  {
    try
    {
      super.dispose();
      tickTockListeners.removeAllElements();
      loopListeners.removeAllElements();
      extractCoordListeners.removeAllElements();
      runtimeListeners.removeAllElements();
      debugListeners.removeAllElements();
      custActListeners.removeAllElements();
      parseListeners.removeAllElements();

      
      MacroContextManager.removeMacroContext(this);
    }
    catch (Exception e)
    {
      logExceptionEntry("Macro.dispose(): " + nls.get("KEY_M_INTERAL_ERR"), e, STATE_INTERNAL_ERROR);
    }
  }

  
  /**
   * First attach: the session's host id becomes ORIGINAL_HOSTID too.
   */
  protected boolean initECL(ECLSession s) {
    return initECL(s, true);
  }

  
  /**
   * Attaches a session. It returns false for null, and false when any step throws; in that case
   * the error is logged and the state is set to internal error. Passing setOriginalID false keeps
   * the earlier ORIGINAL_HOSTID, so actions recorded afterwards carry the new host id.
   */
  protected boolean initECL(ECLSession s, boolean setOriginalID) {
    boolean result = false;
  
    try
      {
      if (s == null) { return false; }
      eclSess = s;
      
      if (setOriginalID) {
        ORIGINAL_HOSTID = eclSess.GetHostid();
      }
      
      ACTIVE_HOSTID = eclSess.GetHostid();
      // Field tracking in sendKeys and the field split in wrapUpKeys are skipped when isVT is set.
      isVT = (eclSess.GetConnType() == 3);
			
	      	      
      // The session is tagged with this macro's id only while the global tracer is on.
      if (ECLSession.macroTracer.isMacroTracerOn())
      {
        eclSess.setMacroID(id);
      }
	      
	String propMacroMode = eclSess.getProperties().getProperty(MACROMODE);
	if(propMacroMode != null) {
		macroMode = (propMacroMode.toLowerCase().equals("true"))?true:false;
	}

      // eclPS is taken last, and result becomes true only after every earlier step succeeded.
      eclPS = eclSess.GetPS();
      result = true;
    } catch (Exception e)      {
      logExceptionEntry("Macro.initECL(): " + nls.get("KEY_M_INTERAL_ERR"), e, STATE_INTERNAL_ERROR);
    }
  
    return result;
  }
 
  
  /**
   * Reacts to connection changes. Statuses 1 and 2 abort a running play or record, status 5
   * attaches the session that fired the event, and every other status is ignored.
   */
  public void CommEvent(CommEvent e)
  {
    commStatus = e.getCommStatus();

    int tbkState = getState();
    
    switch (commStatus)
    {
      case 1:
      case 2:
        // Only an active play or record, whether running or paused, with a live play thread is
        // torn down.
        if ((tbkState == STATE_PLAYING || tbkState == STATE_PLAY_PAUSED
          || tbkState == STATE_RECORDING || tbkState == STATE_RECORD_PAUSED)
          && playThread != null)
        {
          // cleanup sets playThread to null, so a local copy is kept to fire the connection-down
          // error afterwards.
          PlayThread tempPlayThread = playThread;
          // Clears the timer and disposes the thread first, so the error event and stop() meet an
          // idle macro.
          cleanup(true);
          if (tempPlayThread != null) {
            tempPlayThread.fireErrorEvent
              (nls.get("KEY_M_CONNECTION_DOWN"), EID_M_CONNECTION_DOWN);
          }
		  // With playThread already null, killPlayThread inside stopThis has nothing to dispose;
		  // stop still removes contexts, unblocks the terminal and sets STOPPED.
		  stop();
        }
      break;

      case 5:
        Object source = e.getSource();
        boolean initOK = false;
        
        // The session fields are swapped under the bean's lock, the same lock the recording
        // methods hold.
        synchronized(this)
        {
          if (source instanceof Session)
          {
            initOK = initECL(((Session)source).getECLSession());
          }
          else if (source instanceof SessionInterface) {
            initOK = initECL(((SessionInterface)source).getECLSession());
            if (source instanceof Terminal) {
              mTerm = ((Terminal)source);
            }
          }
        }

        // Leaves DISCONNECTED only when the attach worked. The EMPTY property decides between
        // EMPTY and STOPPED; any other current state is left as it is.
        if (initOK && getState() == STATE_DISCONNECTED)
        {
          if (getBooleanProperty(EMPTY)) {
            setState(STATE_EMPTY);
          }
          else {
            setState(STATE_STOPPED);
          }
        }
      break;

      default:
        return;
    } 
  } 

  
  /**
   * Records one keystroke event while recording. It opens an input action if none exists, starts a
   * new screen when one is pending, flushes the buffer when the cursor enters a different kind of
   * field, appends the key, and flushes with a screen break after an aid key.
   */
  public void sendKeys(SendKeyEvent e)
  {
    // Keys sent by setUnrecordedText come back here and are dropped because ignoreKeys is set.
    if (getState() != STATE_RECORDING || ignoreKeys) { return; }
    String key = e.getKeys();

    try
    {
      synchronized(this)
      {
        // The input action is created lazily and holds a host id only when the active host differs
        // from the original.
        if (currMacInp == null) {
                  if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
              currMacInp = new MacroActionInput("", true, true, eclPS);
            } else {
              currMacInp = new MacroActionInput(ACTIVE_HOSTID, "", true, true, eclPS);
            }
        }

        // Runs before the key is added, so keys typed after an aid key belong to the new screen.
        processScreenBoundary();
		
		if (!isVT) {
        ECLFieldList pss = eclPS.GetFieldList(16);
        
        // prevField keeps the field the cursor just left; wrapUpKeys(false) uses it for the
        // password prompt covering text typed there.
        prevField = currField;
        currField = pss.FindField(eclPS.GetCursorPos());
        
        // Moving between two different hidden input fields also ends the pending input
        boolean passesField = (!PkgCapability.hasSupport(159) && !currField.IsDisplay() && !isDisplay && (prevField != null && currField.GetStart() != prevField.GetStart()));

        // When the cursor moves between a display field and a hidden field, or between two hidden
        // fields as checked above, the keys so far are flushed without a screen break, and
        // isDisplay then takes on the new field's kind.
        if (isDisplay != currField.IsDisplay() || passesField) {
          wrapUpKeys(false);
          isDisplay = currField.IsDisplay();
        }
		}
        // Appended after any flush, so the new key starts the next group.
        sendKeyLine += key;

        
        // An aid key closes the group with cursorLocPending set. For example "abc[enter]" is
        // flushed whole, and the next recorded event opens a new screen.
        if (isAidKey(key)) {
          wrapUpKeys(true);
        }
      } 
    }
    catch (Exception ex)
    {
      logExceptionEntry("Macro.sendKeys(SendKeyEvent): " + nls.get("KEY_M_INTERAL_ERR"), ex, STATE_RECORD_ERROR);
    }
  }   

  
  /**
   * Records a single click as a mouse-click action, but only when UI recording is on.
   */
  public void mouseEvent(ScreenMouseEvent e)
  {
    if (!isRecordUI() || getState() != STATE_RECORDING || ignoreKeys) { return; }

    // single left click on the terminal area
    if (e.getComponent() == 3 && e.getType() == 1 &&
          e.getClickCount() == 1 && e.getMouseEvent().getID() == 500) {
        try {
          synchronized (this) {
            // Pending screen changes and typed keys are settled first, so the click lands after
            // them in the action list.
            lastMouseClicked = System.currentTimeMillis();
            processScreenBoundary();
            wrapUpKeys(false);
            
            if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
                currMacScrn.getActions().add(new MacroActionMouseClick(e.getRow(), e.getCol()));
            } else {
              currMacScrn.getActions().add(new MacroActionMouseClick(ACTIVE_HOSTID, e.getRow(), e.getCol()));
            }
          }
        } catch (Exception ex) {
          logExceptionEntry("Macro.mouseEvent(ScreenMouseEvent): " + nls.get("KEY_M_INTERAL_ERR"), ex, STATE_RECORD_ERROR);
        }
    }
  }

  /**
   * Records a finished box selection as a type-1 box-select action. The Insets fields hold the
   * selection's top row, left column, bottom row and right column, and a source that is neither
   * Terminal nor Screen records nothing.
   */
  public void boxSelected (ScreenEvent e)
  {
    if (!isRecordUI() || getState() != STATE_RECORDING || ignoreKeys) { return; }

    try
    {
      processScreenBoundary();
      wrapUpKeys(false);
      Object source = e.getSource();
      
      Insets rect = null;
      
      if (source instanceof Terminal) {
        rect = ((Terminal)source).getSelected(false);
      }
      else if (source instanceof Screen) {
        rect = ((Screen)source).getSelected(false);
      }

      if (rect != null) {
                    if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
          currMacScrn.getActions().add(
            new MacroActionBoxSelect(rect.top, rect.left, rect.bottom, rect.right, 1));
        } else {
          currMacScrn.getActions().add(
            new MacroActionBoxSelect(ACTIVE_HOSTID, rect.top, rect.left, rect.bottom, rect.right, 1));
        }

      }
    }
    catch (Exception ex)
    {
      logExceptionEntry("Macro.boxSelected(ScreenEvent): " + nls.get("KEY_M_INTERAL_ERR"), ex, STATE_RECORD_ERROR);
    }
  }

  /**
   * Records the end of a selection: first the copy, copy-append or cut that caused it, then a
   * type-2 box select. Nothing is added when the screen has no actions yet, or when the last
   * action was a click or already a type-2 box select.
   */
  public void boxUnSelected (ScreenEvent e)
  {
    if (!isRecordUI() || getState() != STATE_RECORDING || ignoreKeys) { return; }

    try
    {
      processScreenBoundary();
      wrapUpKeys(false);

      MacroActions actions = currMacScrn.getActions();

      // Without a previous action there is no selection to close, so nothing is recorded.
      if (actions.size() < 1) { return; }

                  MacroAction lastAction = actions.get(actions.size() - 1);
      boolean shouldCapture = true;

      
      // After a click or an earlier unselect there is no live selection, so recording another
      // would duplicate it.
      if (lastAction instanceof MacroActionMouseClick) {
        shouldCapture = false;
      } else if (lastAction instanceof MacroActionBoxSelect) {
                  if (((MacroActionBoxSelect)lastAction).getType() == 2) {
          shouldCapture = false;
        }
      }
      
      if (shouldCapture) {
        // The reason the selection ended: 0 copy, 1 copy-append, 2 cut, -1 none. The edit command
        // is recorded as input text at row 0, column 0.
        int type = e.getUnselectedFor();

        if (type != -1) {
            String macVal = "";

            switch (type) {
              case 0:
                macVal = GUIEvent.COPY;
                break;

              case 1:
                macVal = GUIEvent.COPYAPPEND;
                break;

              case 2:
                macVal = GUIEvent.CUT;
                break;
            }
          
                  if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
            currMacScrn.getActions().add(new MacroActionInput(macVal, 0, 0, true, true, eclPS));
          } else {
            currMacScrn.getActions().add(new MacroActionInput(ACTIVE_HOSTID, macVal, 0, 0, true, true, eclPS));
          }
          
        }
      
                  if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
          // The type-2 action is what the check above looks for before recording another unselect.
          currMacScrn.getActions().add(new MacroActionBoxSelect(1, 1, -1, -1, 2));
        } else {
          currMacScrn.getActions().add(new MacroActionBoxSelect(ACTIVE_HOSTID, 1, 1, -1, -1, 2));
        }
      }
    }
    catch (Exception ex)
    {
      logExceptionEntry("Macro.boxSelected(ScreenEvent): " + nls.get("KEY_M_INTERAL_ERR"), ex, STATE_RECORD_ERROR);
    }
  }

  
  /**
   * Records the paste command as an input action at row 0, column 0, after pending keys are
   * flushed.
   */
  public void paste () {
    if (!isRecordUI() || getState() != STATE_RECORDING || ignoreKeys) { return; }

    try {
      processScreenBoundary();
      wrapUpKeys(false);

              if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
        currMacScrn.getActions().add(new MacroActionInput(GUIEvent.PASTE, 0, 0, true, true, eclPS));
      } else {
        currMacScrn.getActions().add(new MacroActionInput(ACTIVE_HOSTID, GUIEvent.PASTE, 0, 0, true, true, eclPS));
      }
    } catch (Exception ex) {
      logExceptionEntry("Macro.paste(ScreenEvent): " + nls.get("KEY_M_INTERAL_ERR"), ex, STATE_RECORD_ERROR);
    }
  }
  
  
  /**
   * Same pattern as paste(), with the paste-next command.
   */
  public void pasteNext () {
    if (!isRecordUI() || getState() != STATE_RECORDING || ignoreKeys) { return; }

    try {
      processScreenBoundary();
      wrapUpKeys(false);
      
              if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
        currMacScrn.getActions().add(new MacroActionInput(GUIEvent.PASTENEXT, 0, 0, true, true, eclPS));
      } else {
        currMacScrn.getActions().add(new MacroActionInput(ACTIVE_HOSTID, GUIEvent.PASTENEXT, 0, 0, true, true, eclPS));
      }
    } catch (Exception ex) {
      logExceptionEntry("Macro.pasteNext(ScreenEvent): " + nls.get("KEY_M_INTERAL_ERR"), ex, STATE_RECORD_ERROR);
    }
  }

  
  /**
   * Records the print-screen key as an input action at row 0, column 0.
   */
  public void printScreen () {
    if (!isRecordUI() || getState() != STATE_RECORDING || ignoreKeys) { return; }
    
    try {
      processScreenBoundary();
      wrapUpKeys(false);
      
              if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
        currMacScrn.getActions().add(new MacroActionInput("[print]", 0, 0, true, true, eclPS));
      } else {
        currMacScrn.getActions().add(new MacroActionInput(ACTIVE_HOSTID, "[print]", 0, 0, true, true, eclPS));
      }
    } catch (Exception ex) {
      logExceptionEntry("Macro.printScreen(ScreenEvent): " + nls.get("KEY_M_INTERAL_ERR"), ex, STATE_RECORD_ERROR);
    }
  }

  /**
   * URL selections are not recorded.
   */
  public void URLSelected(ScreenEvent e) {
  }

  
  /**
   * Types text on the host without adding it to the recording. The argument checks run before the
   * state check, so a null text or a zero row or column throws even when not recording; outside
   * recording a valid call does nothing.
   */
  public synchronized void setUnrecordedText(String str, int row,  int col)
    throws MacroException
  {
    if (str == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.setUnrecordedText(String,int,int)) text = " + str,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (row == 0) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.setUnrecordedText(String,int,int)) row = " + row,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (col == 0) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.setUnrecordedText(String,int,int)) col = " + col,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (getState() != STATE_RECORDING) { return; }

    try
    {
      // negative coordinates count back from the last row / column
      if (row < 0 || col < 0) {
        int mRows = eclPS.GetSizeRows();
        int mCols = eclPS.GetSizeCols();

        if (row < 0) {
          // Negative values count back from the end. On a 24-row screen, row -1 becomes 24 + (-1)
          // + 1 = 24 and row -24 becomes 1; columns work the same way with the column count.
          row = mRows + row + 1;
        }

        if (col < 0) {
          col = mCols + col + 1;
        }
      }


      // ignoreKeys is raised for the duration of the send, so the SendKeyEvent echoed back is
      // dropped by sendKeys. The flag is lowered again even if SendKeys throws an ECLErr.
      ignoreKeys = true;
      try {
        eclPS.SendKeys(str, row, col);
      } finally {
        ignoreKeys = false;
      }

    } catch (ECLErr e) {
      // A failed send is logged and puts the macro into the record-error state instead of throwing
      // to the caller.
      logExceptionEntry("Macro.setUnrecordedText(String,int,int): " + nls.get("KEY_M_INTERAL_ERR"), e, STATE_RECORD_ERROR);
    }
  }

  
  /**
   * Types text at the cursor without recording it. The state is checked before the null check
   * here, so a null text outside recording returns quietly.
   */
  public synchronized void setUnrecordedText(String str)
    throws MacroException
  {
    if (getState() != STATE_RECORDING) { return; }

    if (str == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.setUnrecordedText(String)) text = " + str,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    try
    {
      ignoreKeys = true;
      try {
        eclPS.SendKeys(str);
      } finally {
        ignoreKeys = false;
      }
    }
    catch (Exception e) {
      logExceptionEntry("Macro.setUnrecordedText(String): " + nls.get("KEY_M_INTERAL_ERR"), e, STATE_RECORD_ERROR);
    }
  }

  /**
   * Sets up the macro variables from paramP and the custom class loader before playback. When the
   * variables report a parameter error, throwException sets the user-error state and throws, which
   * stops playThis before the thread starts.
   */
  private void initializeVariables() throws MacroException {
    if (macVars == null) { return; }

    macVars.initializeVariables(eclSess, paramP, classLoader);

    if (macVars.getParameterErrorStat()) {
      throwException(nls.get("KEY_INVALID_PARM") + ":  " + nls.get("KEY_MACRO_PARAM_ERR2"), EID_INVALID_PARM, STATE_USER_ERROR);
    }
  }

  
  /**
   * Puts the custom recognition listener on every screen description now in the macro. Screens
   * added afterwards do not get it from this call.
   */
  public void setCustomRecoListener(ECLCustomRecoListener listener, String id)
    throws MacroException
  {
    if (listener == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.setCustomRecoListener(ECLCustomRecoListener,String)) listener = " + listener,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (id == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.setCustomRecoListener(ECLCustomRecoListener,String)) id = " + id,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    for ( int index=0; index< macScreens.size(); index++)
    {
      (macScreens.get(index)).getDescription().SetCustomListener(listener, id);
    }
  }

  
  /**
   * The tracer belongs to ECLSession as a static, so turning it on or off affects every macro and
   * session in the JVM.
   */
  public static void setMacroTracer(boolean on)
  {
    ECLSession.macroTracer.setMacroTracer(on);
  }
  
  
  public static boolean getMacroTracer()
  {
    return com.ibm.eNetwork.ECL.MacroTracer.macroTracerOn;
  }
  
  
  public static void setMacroTracerLevel(int levenum)
  {
    ECLSession.macroTracer.setMacroTracerLevel(levenum);
  }
  
  
  public static int getMacroTracerLevel()
  {
    return com.ibm.eNetwork.ECL.MacroTracer.macroTracerLevel;
  }

  
  /**
   * Static, so a null listener cannot raise a macro error event; a plain MacroException is thrown
   * instead.
   */
  public static void addMacroTracerListener(MacroTracerListener l) throws MacroException
  {
        if (l == null) {
      throw new MacroException(
        "Null listener: (Macro.addMacroTracerListener(MacroTracerListener))" );
    }
 
    ECLSession.macroTracer.addMacroTracerListener(l);    
  }
  

  public static void removeMacroTracerListener(MacroTracerListener l) throws MacroException
  {
        if (l == null) {
      throw new MacroException(
        "Null listener: (Macro.addMacroTracerListener(MacroTracerListener))" );
    }
 
    ECLSession.macroTracer.removeMacroTracerListener(l);    
  }
  
  
  /**
   * A null listener fires an error event, sets the user-error state and then throws. Vector does
   * not reject duplicates, so a listener added twice receives each event twice.
   */
  public synchronized void addMacroRuntimeListener(MacroRuntimeListener l) throws MacroException
  {
    if (l == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.addMacroRuntimeListener(MacroRuntimeListener)) listener = " + l, EID_INVALID_PARM, STATE_USER_ERROR);
    }
 
    runtimeListeners.addElement(l);
  }

  
  /**
   * removeElement drops only the first matching entry, and a listener that was never added is
   * ignored.
   */
  public synchronized void removeMacroRuntimeListener(MacroRuntimeListener l) throws MacroException
  {
    if (l == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.removeMacroRuntimeListener(MacroRuntimeListener)) listener = " + l, EID_INVALID_PARM, STATE_USER_ERROR);
    }

    runtimeListeners.removeElement(l);
  }

  
  public synchronized void addMacroTickTockListener(MacroTickTockListener l)
    throws MacroException
  {
    if (l == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.addMacroTickTockListener(MacroTickTockListener)) listener = " + l, EID_INVALID_PARM, STATE_USER_ERROR);
    }

    tickTockListeners.addElement(l);
  }

  
  public synchronized void removeMacroTickTockListener(MacroTickTockListener l)
    throws MacroException
  {
    if (l == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.removeMacroTickTockListener(MacroTickTockListener)) listener = " + l,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    tickTockListeners.removeElement(l);
  }

  
  public synchronized void addMacroExtractCoordListener(MacroExtractCoordListener l)
    throws MacroException
  {
    if (l == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.addMacroExtractCoordListener(MacroExtractCoordListener)) listener = " + l,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    extractCoordListeners.addElement(l);
  }

  
  public synchronized void removeMacroExtractCoordListener(MacroExtractCoordListener l)
    throws MacroException
  {
    if (l == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.removeMacroExtractCoordListener(MacroExtractCoordListener)) listener = " + l,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    extractCoordListeners.removeElement(l);
  }

  
  public synchronized void addMacroLoopListener(MacroLoopListener l)
    throws MacroException
  {
    if (l == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.addMacroLoopListener(MacroLoopListener)) listener = " + l,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    loopListeners.addElement(l);
  }

  
  public synchronized void removeMacroLoopListener(MacroLoopListener l)
    throws MacroException
  {
    if (l == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.removeMacroLoopListener(MacroLoopListener)) listener = " + l,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    loopListeners.removeElement(l);
  }

  
  public synchronized void addMacroParseListener(MacroParseListener l)
    throws MacroException
  {
    if (l == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.addMacroParseListener(MacroParseListener)) listener = " + l,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    parseListeners.addElement(l);
  }

  
  public synchronized void removeMacroParseListener(MacroParseListener l)
    throws MacroException
  {
    if (l == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.removeMacroParseListener(MacroParseListener)) listener = " + l,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    parseListeners.removeElement(l);
  }

  
  public synchronized void addMacroCustomActionListener(MacroCustomActionListener l)
    throws MacroException
  {
    if (l == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.addMacroCustomActionListener(MacroCustomActionListener)) listener = " + l,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    custActListeners.addElement(l);
  }

  
  public synchronized void removeMacroCustomActionListener(MacroCustomActionListener l)
    throws MacroException
  {
    if (l == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.removeMacroCustomActionListener(MacroCustomActionListener)) listener = " + l,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    custActListeners.removeElement(l);
  }

  
  public synchronized void addMacroDebugListener(MacroDebugListener l)
    throws MacroException
  {
    if (l == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.addMacroDebugListener(MacroDebugListener)) listener = " + l,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    debugListeners.addElement(l);
  }

  
  public synchronized void removeMacroDebugListener(MacroDebugListener l)
    throws MacroException
  {
    if (l == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.removeMacroDebugListener(MacroDebugListener)) listener = " + l,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    debugListeners.removeElement(l);
  }



  
  /**
   * Writes the bean property and the model. getMacroName reads the model, so after setParsedMacro
   * or a parse the name comes from the new screens.
   */
  public void setMacroName(String s) throws PropertyVetoException
  {
    setProperty(NAME, s);

    if (macScreens == null) { macScreens = new MacroScreens(); }
    macScreens.setName(s);
  }

  
  public String getMacroName()
  {
    return macScreens.getName();
  }

  
  public void setMacroDescription(String s) throws PropertyVetoException
  {
    setProperty(DESCRIPTION, s);

    if (macScreens == null) { macScreens = new MacroScreens(); }
    macScreens.setDescription(s);
  }

  
  public String getMacroDescription()
  {
    return macScreens.getDescription();
  }

  
  public void setMacroAuthor(String s) throws PropertyVetoException
  {
    setProperty(AUTHOR, s);

    if (macScreens == null) { macScreens = new MacroScreens(); }
    macScreens.setAuthor(s);
  }

  
  public String getMacroAuthor()
  {
    return macScreens.getAuthor();
  }

  
  public void setMacroDate(String s) throws PropertyVetoException
  {
    setProperty(DATE, s);

    if (macScreens == null) { macScreens = new MacroScreens(); }
    macScreens.setDate(s);
  }

  
  public String getMacroDate()
  {
    return macScreens.getDate();
  }

  
  /**
   * Stored both as a property and in macScreens; isInitialPrompt reads the model.
   */
  public void setInitialPrompt(boolean initialPrompt) throws PropertyVetoException
  {
    setBooleanProperty(INITIAL_PROMPT, initialPrompt);

    if (macScreens == null) {
      macScreens = new MacroScreens();
    }

    macScreens.setInitialPrompt(initialPrompt);
  }

  
  public boolean isInitialPrompt()
  {
    return macScreens.isInitialPrompt();
  }

  
  /**
   * blockTerminal and unblockTerminal read this through isBlockTerminalInput when play starts,
   * pauses and stops.
   */
  public void setBlockTerminalInput(boolean block) throws PropertyVetoException
  {
    setBooleanProperty(BLOCK_INPUT, block);

    if (macScreens == null) { macScreens = new MacroScreens(); }
    macScreens.setBlockTerminalInput(block);
  }

  
  public boolean isBlockTerminalInput()
  {
    return macScreens.isBlockTerminalInput();
  }

  
  /**
   * Only stored and returned here.
   */
  public void setSkipNullPrompts (boolean skipNull) {
    mSkipNulls = skipNull;
  }

  
  public boolean isSkipNullPrompts () {
    return mSkipNulls;
  }

  
  public void setPSEventType (int type) {
      mPSEventType = type;
  }

  
  public int getPSEventType () {
    return mPSEventType;
  }

  
  /**
   * Controls whether clicks, selections, paste and print are recorded, and whether a cursor
   * descriptor is captured at each screen break made by processScreenBoundary (only when this is
   * off).
   */
  public void setRecordUI (boolean doUI) throws PropertyVetoException {
    setBooleanProperty(RECORD_UI, doUI);
  }

  
  public boolean isRecordUI () {
    return getBooleanProperty(RECORD_UI);
  }

  
  /**
   * Reads the EMPTY property, which is set by clear, defaults and successful loads.
   */
  public boolean isEmpty()
  {
    return getBooleanProperty(EMPTY);
  }

  
  /**
   * Default screen timeout in milliseconds, kept in macScreens; the constructor and clear set
   * 60000.
   */
  public void setStandardTimeout(int milliseconds) throws PropertyVetoException
  {
    setIntegerProperty(STANDARD_TIMEOUT, milliseconds);

    if (macScreens == null) { macScreens = new MacroScreens(); }
    macScreens.setTimeout(milliseconds);
  }

  
  public int getStandardTimeout()
  {
    return macScreens.getTimeout();
  }

  
  /**
   * Pause between actions in milliseconds, kept in macScreens; 300 by default.
   */
  public void setPauseTime(int milliseconds) throws PropertyVetoException
  {
    setIntegerProperty(PAUSE_TIME, milliseconds);

    if (macScreens == null) { macScreens = new MacroScreens(); }
    macScreens.setPauseTime(milliseconds);
  }

  
  public int getPauseTime()
  {
    return macScreens.getPauseTime();
  }

  
  /**
   * Changes the state and tells runtime listeners. A call with the stored state is ignored unless
   * the previous call set an appending state: with STATE STOPPED and prevState STOPPED,
   * setState(STOPPED) returns silently, but after setState(STATE_APPENDING) the same call fires
   * again. Appending states reach listeners without being stored.
   */
  public void setState(int state)
  {
    MacroStateEvent sEvent = null;
    Vector listeners = null;

    synchronized(this)
    {

      if (prevState != STATE_APPENDING &&
          prevState != STATE_APPENDING_SOURCE &&
          prevState != STATE_APPENDING_SOURCE_OWN &&
          prevState != STATE_APPENDING_PAUSE &&
          prevState != STATE_APPENDING_PAUSE_SOURCE &&
          getIntegerProperty(STATE) == state) return;
      
      // prevState changes before the property write, so even a state whose write fails is
      // remembered as the last one set.
      prevState = state;       
      
      try
      {
        if (state != STATE_APPENDING &&
            state != STATE_APPENDING_SOURCE &&
            state != STATE_APPENDING_SOURCE_OWN &&
            state != STATE_APPENDING_PAUSE &&
            state != STATE_APPENDING_PAUSE_SOURCE)
          setIntegerProperty(STATE, state);
      }
      catch (Exception e)
      {
        logExceptionEntry("Macro.setState(int): " + nls.get("KEY_M_INTERAL_ERR"), e, STATE_INTERNAL_ERROR);
        return;
      }

      // A snapshot of the listeners and the event are built under the lock, but listeners run
      // after it is released, so a listener may call back into the bean.
      listeners = (Vector)runtimeListeners.clone();
      sEvent = new MacroStateEvent(this, state);
      sEvent.setMacroScreen(mCurrPlayScreen);
      

      // fireErrorEvent sets errLine and logExceptionEntry sets callHACLErr before they call
      // setState, so a play-error event carries both.
      if (state == STATE_PLAY_ERROR) 
      {
        sEvent.setLine(errLine);
              sEvent.setECLErr(callHACLErr);
      }
    }

    // Listeners are called from the last registered to the first.
    for (int k = listeners.size() - 1; k >= 0; --k)
    {
      MacroRuntimeListener listener = (MacroRuntimeListener)listeners.elementAt(k);
      listener.macroStateEvent(sEvent);
    }
  }

  
  /**
   * Same bookkeeping as setState, but no event is fired; stopThisForChain uses it to stop a
   * chained macro without telling listeners.
   */
  public void setStateForChain(int state)
  {
    synchronized(this)
    {
      if (prevState != STATE_APPENDING &&
          prevState != STATE_APPENDING_SOURCE &&
          prevState != STATE_APPENDING_SOURCE_OWN &&
          prevState != STATE_APPENDING_PAUSE &&
          prevState != STATE_APPENDING_PAUSE_SOURCE &&
          getIntegerProperty(STATE) == state) return;
      
      prevState = state;    
      
      try
      {
        if (state != STATE_APPENDING &&
            state != STATE_APPENDING_SOURCE &&
            state != STATE_APPENDING_SOURCE_OWN &&
            state != STATE_APPENDING_PAUSE &&
            state != STATE_APPENDING_PAUSE_SOURCE)
          setIntegerProperty(STATE, state);
      }
      catch (Exception e)
      {
        logExceptionEntry("Macro.setStateForChain(int): " + nls.get("KEY_M_INTERAL_ERR"), e, STATE_INTERNAL_ERROR);
      }
    }
  }

  
  /**
   * When the context manager knows this macro and another macro of its chain is the one playing,
   * that macro's state is reported, so callers see the state of the chain as a whole.
   */
  public int getState() 
  { 
                  if (MacroContextManager.containsKeyMacro(this)) {
      if (MacroContextManager.getMyPlayingMacro(this) != this) {
        return MacroContextManager.getMyPlayingMacro(this).getThisState();
      }
    }
    return getThisState();
  }

  
  /**
   * This macro's own stored state, with no chain routing.
   */
  public int getThisState() 
  {
      return getIntegerProperty(STATE);
  }

  
  protected int getPreviousState() {
      return prevState;
  }

  /**
   * A null or blank chain id falls back to the current macro name, and that name is stored.
   */
  public String getChainID() {
    if (chainID == null || chainID.trim().equals("")) {
      chainID = getMacroName();
    }
    
    return chainID;
  }
  
  public void setChainID(String value) {
    if (value == null || value.trim().equals("")) {
      chainID = getMacroName();
    } else {
      chainID = value;
    }
  }
  
  
  /**
   * Returns the position in parseHistory of the macro whose name and chain id both match ignoring
   * case, or -1 when there is no history or no match.
   */
  public int containsIDnName(String chainID, String macName) {
    if (parseHistory == null || parseHistory.isEmpty()) { return -1; }
    
    for (int i=0; i<parseHistory.size(); i++) {
      if (((Macro)parseHistory.elementAt(i)).getMacroName().equalsIgnoreCase(macName) &&
          ((Macro)parseHistory.elementAt(i)).getChainID().equalsIgnoreCase(chainID)) {
        return i;
      }
    }
    
    return -1;
  }
  
  /**
   * Does nothing when there is no model.
   */
  public void defineVariableType(String type, String name)
  {
    if (macScreens != null) {
      macScreens.defineVariableType(type, name);
    }
  }

  
  public void createVariableCustom(String name, String value, String type)
  {
    if (macScreens != null) {
      macScreens.createVariableCustom(name, value, type);
    }
  }

  
  public boolean isInitialScreenBoundary ()
  {
    return getBooleanProperty(INITIAL_SCREEN_BOUNDARY);
  }

  
  public void setInitialScreenBoundary(boolean b) throws PropertyVetoException
  {
    setBooleanProperty(INITIAL_SCREEN_BOUNDARY, b);
  }

  
  public boolean isFinalScreenBoundary ()
  {
    return getBooleanProperty(FINAL_SCREEN_BOUNDARY);
  }

  
  public void setFinalScreenBoundary(boolean b) throws PropertyVetoException
  {
    setBooleanProperty(FINAL_SCREEN_BOUNDARY, b);
  }

  
  public void setMacroConverted(boolean b) throws PropertyVetoException
  {
    setBooleanProperty(CONVERTED, b);

    if (macScreens == null) { macScreens = new MacroScreens(); }
    macScreens.setConvertedForVariables(b);
  }

  
  public boolean isMacroConverted()
  {
    return macScreens.isConvertedForVariables();
  }

  
  public void convertForVariables() {
    if (macScreens == null) { macScreens = new MacroScreens(); }
    macScreens.convertForVariables();
  }

  
  /**
   * Keeps a copy of the table, so later puts on the caller's Properties do not reach the next
   * playback; null clears the parameters.
   */
  public void setVariableParameters(Properties p) {
    if(p == null) {
      paramP = null;
    }
    else {
      paramP = (Properties)p.clone();
    }
  }

  
  /**
   * Lists the variables of primitive type, mapping each name to its type. A stored name must have
   * more than two characters after trimming and not start with "$HML". Its first and last
   * characters are cut off, so a five-character stored name yields its middle three.
   */
  public Properties getPrimitiveMacroVariables() {

    Properties primitiveMacVars = new Properties();

    if (macVars != null) {
      Vector macVarIDs = macVars.getVarNames();

      if (macVarIDs != null && !macVarIDs.isEmpty()) {
        String macVar = "",
               macVarName = "",
               varType = "";

        for (int i=0; i < macVarIDs.size(); i++) {
          macVar = (String)macVarIDs.elementAt(i);

          if (macVar != null && macVar.trim().length() > 2 && !macVar.startsWith("$HML")) {
        	  varType = macVars.getVariableType(macVar);
            if (varType.equals(VAR_STRING) || varType.equals(VAR_INTEGER) ||
                varType.equals(VAR_DOUBLE) || varType.equals(VAR_BOOLEAN)) {
              macVarName = macVar.substring(1, macVar.length() - 1);
              primitiveMacVars.put(macVarName, varType);
            }
          }
        }
      }
    }

    return primitiveMacVars;
  }

  
  /**
   * Returns the formatted macro text, which can be null in states where getMacro returns null.
   */
  public String toString()
  {
  	String s = null;
  	
    if (!inTrace)
    {
      inTrace = true;
      s = getMacro();
      inTrace = false;
    }
    else
    {
      s = getTraceName();
    }

    return s;
  }

  
  /**
   * Copies the macro by formatting it to text and parsing that into a new bean, then copying the
   * settings. Outside the stopped, disconnected and error states getMacro gives null or "", so the
   * copy has no screens. The chain map, variable history and parse history are shared by
   * reference, not copied.
   */
  public Object clone()
  {
    try
    {
      String str = getMacro();
      if(str == null) {
    	  str = "";
      }
      
      Macro c = new Macro();   
    
    
    // An empty string passes setMacro's checks but skips the parse, leaving the copy's screens
    // empty.
    c.setMacro(str);
      c.setMacroName(getMacroName());
      c.setMacroDescription(getMacroDescription());
      c.setMacroAuthor(getMacroAuthor());
      c.setMacroDate(getMacroDate());
      c.setStandardTimeout(getStandardTimeout());
      c.setPauseTime(getPauseTime());
      c.setInitialPrompt(isInitialPrompt());
      c.setBlockTerminalInput(isBlockTerminalInput());
      c.setInitialScreenBoundary(isInitialScreenBoundary());
      c.setFinalScreenBoundary(isFinalScreenBoundary());

      c.setChainedMacros(getChainedMacros());
      c.setVarHistory(getVarHistory());
      c.setChainID(getChainID());
      c.setParseHistory(getParseHistory());
      c.setMacroIOProvider(macroIO);
      c.setMacroConverted(isMacroConverted());
      
      c.setCheckPromptCancelled(checkPromptCancelled);

      return c;
    }
    catch (Exception e)
    {
      logExceptionEntry("Macro.clone(): " + nls.get("KEY_M_INTERAL_ERR"), e, STATE_INTERNAL_ERROR);
      return null;
    }
  }

  
  /**
   * Empties the macro and resets every setting to its default. It only acts in the stopped,
   * disconnected and error states listed; while empty, playing, recording or after a user error it
   * does nothing.
   */
  public void clear()
  {
    switch (getState())
    {
      case STATE_STOPPED:
      case STATE_DISCONNECTED:
      case STATE_PLAY_ERROR:
      case STATE_RECORD_ERROR:
      case STATE_INTERNAL_ERROR:
        try
        {
          synchronized(this)
          {
            macScreens.clear();

                      // The old variable reference would point at the cleared model's former set,
                      // so it is taken again.
                      macVars = macScreens.getVariables();
          
            setMacroName("");
            setMacroDescription("");
            setMacroDate("");
            setMacroAuthor("");
            setInitialPrompt(true);
            setBlockTerminalInput(false);
            setStandardTimeout(60000);
            setPauseTime(300);
            setBooleanProperty(EMPTY, true);
            setBooleanProperty(INITIAL_SCREEN_BOUNDARY, false);
            setBooleanProperty(FINAL_SCREEN_BOUNDARY, false);
            // A disconnected macro stays disconnected; the connect handler later moves it to EMPTY
            // because the property is now true.
            if (getState() != STATE_DISCONNECTED) { setState(STATE_EMPTY); }
          }
        }
        catch (Exception e)
        {
          logExceptionEntry("Macro.clear(): " + nls.get("KEY_M_INTERAL_ERR"), e, STATE_INTERNAL_ERROR);
        }
    }
  }


  
  /**
   * Stops the chained macro that is actually playing when it is not this one; otherwise stops this
   * macro.
   */
  public void stop()
  {
      if (MacroContextManager.getMyPlayingMacro(this) != null) {
      if (MacroContextManager.getMyPlayingMacro(this) != this) {
        MacroContextManager.getMyPlayingMacro(this).stopThis();
      } else {
        stopThis();
      }
    } else {
      stopThis();
    }
  }



  /**
   * Ends play or record. Playing tears down the thread and drops the chain contexts. Recording
   * flushes the typed keys, marks the last screen as a stop screen, stores it and re-enables
   * hotspots. Every branch then unblocks the terminal and sets STOPPED, which fires a state event.
   */
  protected void stopThis() {
	  
    switch (getState())
    {
      case STATE_PLAYING:
      case STATE_PLAY_PAUSED:
        synchronized(this)
        {
          killPlayThread();

          
                      mStartWithScreen = null;
                      mStartWithAction = null;

                  
          // The macro that started the chain loses its context as well as this one, so later calls
          // on either are no longer routed.
          Macro tempMac = MacroContextManager.getMyOriginalMacro(this);
                      if (tempMac != null && tempMac != this) {
            MacroContextManager.removeMacroContext(tempMac);
          }

                      MacroContextManager.removeMacroContext(this);
        }
        break;
      case STATE_RECORDING:
      case STATE_RECORD_PAUSED:
        try
        {
          synchronized(this)
          {
            // Flushing first puts the keys typed in the last field into the screen before
            // endScreen adds it.
            wrapUpKeys(false);
            currMacScrn.setStopScreen(true);
            endScreen();
            setBooleanProperty(EMPTY, false);
            // Password prompts in the next recording are numbered from the start again.
            pwCount = 0;

            if (disabledHotspots) {
              if (Environment.isHOD() && mTerm != null && mTerm.getParent() instanceof SessionPanel) {
                 if (((SessionPanel)mTerm.getParent()).getPreferencesURLs(isVT) !=  null) {
                   ((ShowURLOptions)((SessionPanel)mTerm.getParent()).getPreferencesURLs(isVT)).enablePreviousHotspots();
                 }
              }
            }
          }
        }
        catch (Exception e)
        {
          logExceptionEntry("Macro.stopThis() [recording state]: " + nls.get("KEY_M_INTERAL_ERR"), e, STATE_INTERNAL_ERROR);
        }
        break;
			default:
				Macro tempMac = MacroContextManager.getMyOriginalMacro(this);
				if (tempMac != null && tempMac != this) {
					MacroContextManager.removeMacroContext(tempMac);
				}
				MacroContextManager.removeMacroContext(this);
    }

    unblockTerminal();
    setState(STATE_STOPPED);
  }

  /**
   * Stops a chained macro without removing contexts, unblocking the terminal or firing a state
   * event, so the chain can go on with another macro.
   */
  protected void stopThisForChain() {
    switch (getState()) {
      case STATE_PLAYING:
      case STATE_PLAY_PAUSED:
        synchronized(this) {
          killPlayThread();
          
                      mStartWithScreen = null;
          mStartWithAction = null;
        }
        break;        
    }
    setStateForChain(STATE_STOPPED);
  }
  


  
	/**
	 * Tears down the play thread under the lock. The timer entry is cleared only when asked, and
	 * the start screen and action are forgotten either way.
	 */
	protected void cleanup(boolean clearTimer) {
		synchronized(this) {
			if (playThread != null) {
				if(clearTimer) {
					timer.clearTimer(playThread);
			}
			playThread.dispose();
		  }
		  playThread = null;
	  
		  mStartWithScreen = null;
		  mStartWithAction = null;
		}
	}

  
  /**
   * Records by appending to the existing screens.
   */
  public void record()
  {
    record(true);
  }

  
  /**
   * Starts recording. With anObject false the screens are cleared first; with true and existing
   * screens, the new recording is linked after the last screen. From RECORD_PAUSED it only
   * resumes; from any other state not listed it does nothing.
   */
  public void record(boolean anObject)
  {
    switch (getState())
    {
      case STATE_STOPPED:
      case STATE_EMPTY:
      case STATE_PLAY_ERROR:
      case STATE_RECORD_ERROR:
      case STATE_INTERNAL_ERROR:
        try
        {
          if (!anObject) { macScreens.clear(); }

          // The state must be RECORDING before beginScreen and grabScreenDesc below, because
          // beginScreen returns without creating a screen in any other state.
          setState(STATE_RECORDING);
          
          if (Environment.isHOD() && mTerm != null && mTerm.getParent() instanceof SessionPanel) {
            if (((SessionPanel)mTerm.getParent()).getPreferencesURLs(isVT) !=  null) {
              disabledHotspots = ((ShowURLOptions)((SessionPanel)mTerm.getParent()).getPreferencesURLs(isVT)).disableHotspots();

              if (disabledHotspots) {
                MacroManager m = new MacroManager();
                  // When the message loader returns the key name unchanged, the built-in English
                  // text is shown instead.
                  if (nls.get("KEY_HOTSPOTS_MACRO_MSG").equalsIgnoreCase("KEY_HOTSPOTS_MACRO_MSG")) {
                    m.showMessageBox(nls.get("KEY_INFORMATION"), "Hotspots will be disabled while recording a macro. Once the recording stops, hotspots will be enabled automatically.");
                  } else {
                    m.showMessageBox(nls.get("KEY_INFORMATION"), nls.get("KEY_HOTSPOTS_MACRO_MSG"));
                  }
                
              }
            }
          }
          
          // Clears anything left from an earlier recording, so the first key does not start a new
          // screen.
          cursorLocPending = false;
          sendKeyLine = "";

          beginScreen(macScreens.getUniqueName(), -1, true, false);
          
          currMacScrn.setStartScreen(true);
          
          // Appending captures a full descriptor (OIA, cursor, fields, input fields) because the
          // new screen must be told apart from the old ones. The old last screen stops being a
          // stop screen and gets the new screen as a successor.
          if (anObject && macScreens.size() > 0)
          {
            grabScreenDesc(true, true, true, true, false, 0, 0);

                     currMacScrn.setStartScreen(false);
     
            MacroScreen temp = macScreens.get(macScreens.size() - 1);
            if (temp != null)
            {
             temp.setStopScreen(false);
     
              temp.getNextScreens().put(currMacScrn);
            }
          }
          else
          {
            // A fresh recording describes its first screen by the OIA alone.
            grabScreenDesc(true, false, false, false, false, 0, 0);
          }
        }
          catch (Exception e)
        {
          logExceptionEntry("Macro.record(boolean): " + nls.get("KEY_M_INTERAL_ERR"), e, STATE_RECORD_ERROR);
        }
        break;

      case STATE_RECORD_PAUSED:
        setState(STATE_RECORDING);
    }
  }

  
  /**
   * Pauses the macro of the chain that is playing, or this macro.
   */
  public void pause() {
    if (MacroContextManager.getMyPlayingMacro(this) != null) {
      MacroContextManager.getMyPlayingMacro(this).pauseThis();
    } else {
      pauseThis();
    }
  }
    
  
  /**
   * Playing: the thread is paused before the terminal is unblocked and the state becomes
   * PLAY_PAUSED. Recording: only the state changes, which makes the key and mouse handlers ignore
   * input. Other states are left alone.
   */
  protected void pauseThis()
  {
    switch (getState())
    {
      case STATE_PLAYING:
        synchronized(this)
        {
          playThread.pause();
        }

        unblockTerminal();
        setState(STATE_PLAY_PAUSED);
        break;
      case STATE_RECORDING:
        setState(STATE_RECORD_PAUSED);
    }
  }

  
  /**
   * Routes to the macro of the chain that is playing, starting at the named screen.
   */
  public void play(String aMacroScreenName) throws MacroException {
  	if (MacroContextManager.getMyPlayingMacro(this) != null) {
      MacroContextManager.getMyPlayingMacro(this).playThis(aMacroScreenName);
    } else {
      playThis(aMacroScreenName);
    }
  }
  
  
  /**
   * A null or unknown screen name throws and sets the user-error state before any start point is
   * set.
   */
  protected void playThis(String aMacroScreenName)
    throws MacroException
  {
    mStartWithScreen = null;
    
    if (aMacroScreenName == null || !macScreens.contains(aMacroScreenName)) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.playThis(String)) screenName " + aMacroScreenName,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    
    mStartWithScreen = macScreens.getByName(aMacroScreenName);
    mStartWithAction = null;

    playThis();
  }

 
  /**
   * Starts at a given action of a named screen, routed like play(String).
   */
  public void play(String aMacroScreenName, int aMacroActionIndex) throws MacroException {
  	if (MacroContextManager.getMyPlayingMacro(this) != null) {
      MacroContextManager.getMyPlayingMacro(this).playThis(aMacroScreenName, aMacroActionIndex);
    } else {
      playThis(aMacroScreenName, aMacroActionIndex);
    }
  }



  
  /**
   * The index must address an existing action. With 3 actions on the screen, 0 to 2 are accepted
   * and 3 throws.
   */
  protected void playThis(String aMacroScreenName, int aMacroActionIndex)
    throws MacroException
  {
    mStartWithScreen = null;
    mStartWithAction = null;

    if (aMacroScreenName == null || !macScreens.contains(aMacroScreenName)) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.play(String, int)) screenName " + aMacroScreenName,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    
    mStartWithScreen = macScreens.getByName(aMacroScreenName);        
    
    if (aMacroActionIndex < 0 || mStartWithScreen.getActions().size() <= aMacroActionIndex) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.play(String, int)) actionIndex " + aMacroActionIndex,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    mStartWithAction = mStartWithScreen.getActions().get(aMacroActionIndex);

    
    playThis();
  }

  
  /**
   * Plays without the screen-history check; the flag stays set for later plays of this bean.
   */
  public void play(boolean q)  {
    disableScrnHistroryMacroMsg = true;
    play();
  }

  
  /**
   * Routes to the macro of the chain that is playing, or plays this one from its start.
   */
  public void play() {
    if (MacroContextManager.getMyPlayingMacro(this) != null) {
      MacroContextManager.getMyPlayingMacro(this).playThis();
    } else {
      playThis();
    }
  }

    
  /**
   * Starts or resumes playback. From a stopped or error state it sets PLAYING, initializes
   * variables, blocks the terminal and starts a new PlayThread, in that order. From PLAY_PAUSED it
   * resumes the existing thread. Recording, empty or disconnected macros are not played.
   */
  protected void playThis() {

	try {
		// Asks the browser security manager for thread access by reflection only in that
		// environment; any failure is swallowed so playback goes on.
		if (Environment.getUseSecurityManager().equals("NS")) {
	      Class privilegeManager = Class.forName("netscape.security.PrivilegeManager");
	      Class[] m_arguments = new Class[1];
	      m_arguments[0] = "".getClass();
	      Method method = privilegeManager.getMethod("enablePrivilege", m_arguments);
	      Object[] m_objectArray = { "UniversalThreadAccess" };

	          method.invoke(privilegeManager, m_objectArray); 
	    }
	} catch (Exception e) {
		;
	}

    // While the session's screen history is running and its macro override is off, a message is
    // shown and play returns without changing state.
    if (!disableScrnHistroryMacroMsg &&  Environment.isHOD() && mTerm != null && mTerm.getParent() instanceof SessionPanel) {
      if (((SessionPanel)mTerm.getParent()).screenHistory != null && 
              !((SessionPanel)mTerm.getParent()).screenHistory.getScreenHistoryPaused()) {
            if (!((SessionPanel)mTerm.getParent()).isScreenHistoryMacroOverrideEnabled()) {
              MacroManager mgr = new MacroManager();
                mgr.showMessageBox(nls.get("KEY_INFORMATION"), AcsHod.getMessage("KEY_SCREEN_HISTORY_MACRO_MSG"));
          return;
            }
      }
      
    }

    try
    {
      switch (getState()) {
        case STATE_STOPPED:
        case STATE_PLAY_ERROR:
        case STATE_RECORD_ERROR:
        case STATE_INTERNAL_ERROR:
          // An empty macro is traced and the state stays as it was.
          if (macScreens.size() == 0) {
            traceMessage("Macro.playThis() was called, but macro was empty.");
            return;
          }
          
          // PLAYING is set before variables are prepared. A parameter error thrown next ends in
          // the catch below, which sets PLAY_ERROR without starting a thread.
          setState(STATE_PLAYING);

          initializeVariables();

          blockTerminal();

          playThread = new PlayThread(this);
          playThread.start();
          break;
        // Resume reuses the paused thread instead of building a new one.
        case STATE_PLAY_PAUSED:
          setState(STATE_PLAYING);
          blockTerminal();
          playThread.play();
      }
    }
    catch (VariableException ve) {
      logExceptionEntry("Macro.playThis(): " + ve.getMessage(), ve, STATE_PLAY_ERROR);
    }
    catch (MacroException me) {
      logExceptionEntry("Macro.playThis(): " + me.getMessage(), me, STATE_PLAY_ERROR);
    }
    catch (Exception e) {
      logExceptionEntry("Macro.playThis(): " + nls.get("KEY_M_INTERAL_ERR"), e, STATE_PLAY_ERROR);
    }
  }
  
	protected String getOriginalHostid(){
		return ORIGINAL_HOSTID;
	}

	protected void setActiveHostid(String hostid){
		ACTIVE_HOSTID = hostid;
	}
	
	protected String getActiveHostid(){
  		return ACTIVE_HOSTID;
	}
	
  
  /**
   * Rebuilds the current screen's descriptor with OIA and the chosen cursor and field descriptors,
   * then adds the prompt text as a string descriptor over the whole screen. A null prompt throws
   * before the state check, so it throws even when not recording.
   */
  public synchronized void insertScreenDesc(boolean insertCursor, boolean insertFields, String prompt, String cursorLabel)
    throws MacroException
  {
    if (prompt == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertScreenDesc(boolean,boolean,String,String)) keyword = " + prompt,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    ECLScreenDesc desc = currMacScrn.getDescription();

    ECLSDCursor cDesc = desc.GetSDCursor();
    if (cDesc != null) { desc.RemoveDescriptor(cDesc); }

    grabScreenDesc(true, false, insertCursor, insertFields, false, 0, 0);

    if (prompt != null && prompt.length() != 0) 
    {
      ECLSDString promptDesc = new ECLSDString(prompt, 1, 1, -1, -1, true, false);
      desc.AddDescriptor(promptDesc);
    }
  }

  
  public synchronized void insertOIAWait() { }

  
  public synchronized void insertConnectionWait(int commstat, int timeout) { }

  
  /**
   * Opens a new screen with empty actions and successors. It is not added to macScreens until
   * endScreen, and outside recording nothing is created.
   */
  public synchronized void beginScreen(String aMacroScreenName, int anObject, boolean isStartScreen, boolean isStopScreen)
    throws MacroException
  {
    if (aMacroScreenName == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.beginScreen(String,int)) name = " + aMacroScreenName,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (getState() != STATE_RECORDING) { return; }

    ECLScreenDesc desc = new ECLScreenDesc();
    desc.SetName(aMacroScreenName);

    currMacScrn = new MacroScreen(aMacroScreenName, desc, new MacroActions(),
      new MacroNextScreens(), anObject);

    currMacScrn.setStartScreen(isStartScreen);
    currMacScrn.setStopScreen(isStopScreen);

    screenBegun = true;
  }

  
  /**
   * Uses a name that no screen in the macro has yet.
   */
  public synchronized void beginUniqueScreen(int anObject, boolean start, boolean stop)
    throws MacroException
  {
    beginScreen(macScreens.getUniqueName(), anObject, start, stop);
  }

  
  /**
   * Only the screen under construction is changed, and only while recording.
   */
  public synchronized void setCurrentScreenTransient(boolean bool)
    throws MacroException
  {
    if (getState() != STATE_RECORDING) { return; }
    currMacScrn.setTransient(bool);
  }

  
  public synchronized void setCurrentStartScreen(boolean startScreen)
    throws MacroException
  {
    if (getState() != STATE_RECORDING) { return; }
    currMacScrn.setStartScreen(startScreen);
  }

  
  public synchronized void setCurrentStopScreen(boolean stopScreen)
    throws MacroException
  {
    if (getState() != STATE_RECORDING) { return; }
    currMacScrn.setStopScreen(stopScreen);
  }

  
  public synchronized void setCurrentScreenName(String name)
    throws MacroException
  {
    if (getState() != STATE_RECORDING) { return; }

    if (name == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.setCurrentScreenName(String)) name = " + name,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    currMacScrn.setName(name);
  }

  
  /**
   * Closes the current screen. Any text left in sendKeyLine goes into currMacInp as plain input,
   * with no display or hidden split, and the screen is added to macScreens if beginScreen opened
   * it.
   */
  public synchronized void endScreen()
  {
    if (getState() != STATE_RECORDING) { return; }

    if (currMacScrn != null)
    {
      if (currMacInp != null && 
          sendKeyLine != null && sendKeyLine.length() > 0)
      {

                    // With variables in use, typed text is converted into the form the variable
                    // syntax expects before it is stored.
                    if (macScreens.isUseVars()) {
          sendKeyLine = MacroVariables.doConvertForVars(sendKeyLine);
        }

        currMacInp.setText(sendKeyLine);

                    if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
          currMacInp.setHostid("");
        } else {
          currMacInp.setHostid(ACTIVE_HOSTID);
        }
        
        currMacScrn.addAction(currMacInp);
      }
  
      sendKeyLine = "";

      if (screenBegun) { macScreens.add(currMacScrn); screenBegun = false; }
    }
  }

  /**
   * Replaces the current screen's descriptor with the chosen OIA, cursor and field descriptors.
   */
  public synchronized void insertScreenDesc(boolean insertOIA, boolean insertCursor,
                                   boolean insertFields, boolean insertInputFields)
  {
    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    grabScreenDesc(insertOIA, insertCursor, insertFields, insertInputFields, false, 0, 0);
  }


  
  /**
   * Adds whole-row string descriptors from the top and/or bottom of the screen; where is a
   * CAPTURE_TOP/CAPTURE_BOTTOM mask and rows counts rows per side.
   */
  public synchronized void insertScreenDesc(int where, int rows)
  {
    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    grabScreenDesc(false, false, false, false, true, where, rows);
  }

  
  /**
   * Adds one string descriptor per row of the rectangle, holding the text now on the screen.
   * Negative coordinates count back from the last row or column.
   */
  public synchronized void insertScreenDesc(int srow, int scol, int erow, int ecol)
    throws MacroException
  {
    if (getState() != STATE_RECORDING) { return; }

    
    if (srow < 0 || scol < 0 || erow < 0 || ecol < 0) {
      int mRows = eclPS.GetSizeRows();
      int mCols = eclPS.GetSizeCols();

      if (srow < 0) {
        srow = mRows + srow + 1;
      }

      if (scol < 0) {
        scol = mCols + scol + 1;
      }

      if (erow < 0) {
        erow = mRows + erow + 1;
      }

      if (ecol < 0) {
        ecol = mCols + ecol + 1;
      }
    }

    // Checked after negative values are converted: on 24 rows, srow 20 and erow -1 (24) passes,
    // while srow 20 and erow -10 (15) throws.
    if (erow < srow) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertScreenDesc(String,int,int,int,int,boolean,boolean, boolean)) erow = " + erow,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (ecol < scol) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertScreenDesc(String,int,int,int,int,boolean,boolean, boolean)) ecol = " + ecol,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    processScreenBoundary();

    try
    {
      ECLScreenDesc desc = currMacScrn.getDescription();

      // For srow 2, erow 4, scol 10, ecol 19 the loop reads rows 2, 3 and 4, making three strings
      // of 10 characters each.
      for (int aRow = 0; aRow < (erow - srow + 1); ++aRow)
      {
        int rowLen = ecol - scol + 1;
        // One extra char is allocated for the terminator GetScreenRect writes; only the first
        // rowLen characters become the string.
        char[] rowStr = new char[rowLen + 1];

        eclPS.GetScreenRect(rowStr, rowLen + 1, srow + aRow, scol,
          srow + aRow, ecol, 1);
        ECLSDString sDesc = new ECLSDString(new String(rowStr, 0, rowLen),
          srow + aRow, scol, srow + aRow, ecol, true, false);
          desc.AddDescriptor(sDesc);
      }
    }
    catch (Exception e) {
      logExceptionEntry("Macro.insertScreenDesc(int,int,int,int): " + nls.get("KEY_M_INTERAL_ERR"), e, STATE_RECORD_ERROR);
    }
  }

  
  /**
   * Adds a string descriptor at a single position. A null string throws even when not recording.
   */
  public synchronized void insertSDString(String s, int row, int col, boolean maskFlags, boolean dontCare, boolean invertReco)
    throws MacroException
  {
    if (s == null)
      throwException(
      nls.get("KEY_INVALID_PARM") + ": (Macro.insertSDString(String,int,int,boolean,boolean,boolean)) text = " + s,
      EID_INVALID_PARM, STATE_USER_ERROR);
    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();
    
    ECLScreenDesc desc = currMacScrn.getDescription();
    
    ECLSDString strDesc = new ECLSDString(s, row, col, maskFlags, dontCare);
    strDesc.SetInvertMatch(invertReco);

    desc.AddDescriptor(strDesc);
    
    ECLSession.macroTracer.macroTracerMessage(2, id, (new java.util.Date()).toString(), " Macro.insertSDString", "Inserting string: " + s + " location " + row + "," + col + ",casesensitive:" + maskFlags);
  }
    
    /**
     * Rectangular string descriptor. Coordinates go through the same negative-to-absolute
     * conversion and order checks as insertScreenDesc, and the text is converted for variables
     * when the model uses them.
     */
    public synchronized void insertSDString(String s, int srow, int scol, int erow, int ecol, boolean maskFlags, boolean dontCare, boolean invertReco)
    throws MacroException
  {
    if (s == null)
      throwException(
      nls.get("KEY_INVALID_PARM") + ": (Macro.insertSDString(String,int,int,int,int,boolean,boolean, boolean)) text = " + s,
      EID_INVALID_PARM, STATE_USER_ERROR);

    
    if (srow < 0 || scol < 0 || erow < 0 || ecol < 0) {
      int mRows = eclPS.GetSizeRows();
      int mCols = eclPS.GetSizeCols();

      if (srow < 0) {
        srow = mRows + srow + 1;
      }

      if (scol < 0) {
        scol = mCols + scol + 1;
      }

      if (erow < 0) {
        erow = mRows + erow + 1;
      }

      if (ecol < 0) {
        ecol = mCols + ecol + 1;
      }
    }

    if (erow < srow) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertSDString(String,int,int,int,int,boolean,boolean, boolean)) erow = " + erow,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (ecol < scol) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertSDString(String,int,int,int,int,boolean,boolean, boolean)) ecol = " + ecol,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    ECLScreenDesc desc = currMacScrn.getDescription();
    
            String text = "";
    if (macScreens.isUseVars()) {
      text = MacroVariables.doConvertForVars(s);
    } else {
      text = s;
    }
    
    ECLSDString strDesc = new ECLSDString(text, srow, scol, erow, ecol, maskFlags, dontCare);
    strDesc.SetInvertMatch(invertReco);

    desc.AddDescriptor(strDesc);

    ECLSession.macroTracer.macroTracerMessage(2, id, (new java.util.Date()).toString(), " Macro.insertSDString", "Inserting String: " + text + " location " + srow + "," + scol + ",casesensitive:" + maskFlags);
  }

  
  /**
   * Block descriptor placed at a row and column. The trace text is built only when the tracer is
   * on at level 2, since building it costs a pass over every string.
   */
  public synchronized void insertSDBlock(String[] s, int row, int col, boolean maskFlags, boolean dontCare, boolean invertReco)
    throws MacroException
  {
    if (s == null)
      throwException(
      nls.get("KEY_INVALID_PARM") + ": (Macro.insertSDBlock(String[],int,int,boolean,boolean,boolean)) text = " + s,
      EID_INVALID_PARM, STATE_USER_ERROR);

    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    ECLScreenDesc desc = currMacScrn.getDescription();
    
    ECLSDBlock blockDesc = new ECLSDBlock(row, col, maskFlags, dontCare);
    blockDesc.SetStrings(s);
    blockDesc.SetInvertMatch(invertReco);

    desc.AddDescriptor(blockDesc);

    if (!ECLSession.macroTracer.isMacroTracerOn() || ECLSession.macroTracer.getMacroTracerLevel() !=
        2) { return; }

    StringBuffer textBuf = new StringBuffer();

    for (int aRow = 0; aRow < s.length; ++aRow) {
      textBuf = textBuf.append(s[aRow] + "\n");
    }

    ECLSession.macroTracer.macroTracerMessage(2, id, (new java.util.Date()).toString(), " Macro.insertSDBlock", " inserting string: " + new String(textBuf) + " location " + row + "," + col + ",casesensitive:" + maskFlags);
  }
/**
 * Block descriptor over a rectangle, with the same coordinate conversion and checks as the other
 * rectangle methods.
 */
public synchronized void insertSDBlock(String[] s, int srow, int scol, int erow, int ecol, boolean maskFlags, boolean dontCare, boolean invertReco)
    throws MacroException
  {
    if (s == null)
      throwException(
      nls.get("KEY_INVALID_PARM") + ": (Macro.insertSDBlock(String[],int,int,int,int,boolean,boolean, boolean)) text = " + s,
      EID_INVALID_PARM, STATE_USER_ERROR);

    
    if (srow < 0 || scol < 0 || erow < 0 || ecol < 0) {
      int mRows = eclPS.GetSizeRows();
      int mCols = eclPS.GetSizeCols();

      if (srow < 0) {
        srow = mRows + srow + 1;
      }

      if (scol < 0) {
        scol = mCols + scol + 1;
      }

      if (erow < 0) {
        erow = mRows + erow + 1;
      }

      if (ecol < 0) {
        ecol = mCols + ecol + 1;
      }
    }

    if (erow < srow) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertSDBlock(String[],int,int,int,int,boolean,boolean, boolean)) erow = " + erow,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (ecol < scol) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertSDBlock(String[],int,int,int,int,boolean,boolean, boolean)) ecol = " + ecol,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    ECLScreenDesc desc = currMacScrn.getDescription();
    
    ECLSDBlock blockDesc = new ECLSDBlock(srow, scol, erow, ecol, maskFlags, dontCare);
    blockDesc.SetStrings(s);
    blockDesc.SetInvertMatch(invertReco);

    desc.AddDescriptor(blockDesc);

    if (!ECLSession.macroTracer.isMacroTracerOn() || ECLSession.macroTracer.getMacroTracerLevel() !=
        2) { return; }

    StringBuffer textBuf = new StringBuffer();

    for (int aRow = 0; aRow < s.length; ++aRow) {
      textBuf = textBuf.append(s[aRow] + "\n");
    }

    ECLSession.macroTracer.macroTracerMessage(2, id, (new java.util.Date()).toString(), " Macro.insertSDBlock", "Inserting block string: " + new String(textBuf) + " location " + srow + "," + scol + ",casesensitive:" + maskFlags);
  }

  
  /**
   * Only OIA types 0 and 1 are accepted; any other type throws even when not recording.
   */
  public synchronized void insertSDOIA(int type, boolean dontCare, boolean invertReco)
    throws MacroException
  {
    if (type != 1 && type != 0)
    {
      throwException(
      nls.get("KEY_INVALID_PARM") + ": (Macro.insertSDOIA(int,boolean,boolean)) oiatype = " + type,
      EID_INVALID_PARM, STATE_USER_ERROR);
    }
    
    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    ECLScreenDesc desc = currMacScrn.getDescription();

    ECLSDOIA oiaDesc = new ECLSDOIA(type, dontCare);
    oiaDesc.SetInvertMatch(invertReco);

    desc.AddDescriptor(oiaDesc);

    ECLSession.macroTracer.macroTracerMessage(2, id, (new java.util.Date()).toString(), " Macro.insertSDOIA", "Inserting oia-oiatype: " + type + ",opt: " + dontCare + ",invertReco: " + invertReco);
  }

  
  /**
   * Adds a cursor-position descriptor to the current screen.
   */
  public synchronized void insertSDCursor (int row, int col, boolean dontCare, boolean invertReco)
  {
    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    ECLScreenDesc desc = currMacScrn.getDescription();

    ECLSDCursor cursorDesc = new ECLSDCursor(row, col, dontCare);
    cursorDesc.SetInvertMatch(invertReco);

    desc.AddDescriptor(cursorDesc);

    ECLSession.macroTracer.macroTracerMessage(2, id, (new java.util.Date()).toString(), " Macro.insertSDCursor", "Inserting cursor- row: " + row + ",col: " + col + ",opt: " + dontCare + ",invertReco: " + invertReco);
  }

  
  /**
   * The state is checked before the plane, so outside recording an invalid plane returns quietly.
   * While recording, a plane other than 16, 32 or 2 throws.
   */
  public synchronized void insertSDAttrib(char attrib, int row, int col, int plane, boolean dontCare, boolean invertReco)
    throws MacroException
  {
    if (getState() != STATE_RECORDING) { return; }

    if ((plane != 16) && (plane != 32) &&
        (plane != 2))
    {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertSDAttrib(char,int,int,int,boolean,boolean)) plane = " + plane,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    processScreenBoundary();

    ECLScreenDesc desc = currMacScrn.getDescription();

    ECLSDAttrib attribDesc = new ECLSDAttrib(attrib, row, col, plane, dontCare);
    attribDesc.SetInvertMatch(invertReco);
    
    desc.AddDescriptor(attribDesc);

    ECLSession.macroTracer.macroTracerMessage(2, id, (new java.util.Date()).toString(), " Macro.insertSDAttrib", "Inserting attrib: " + attrib + ",row: " + row + ",col: " + col + ",plane:" + plane + ",opt: " + dontCare + ",invertReco: " + invertReco);
  }

  
  /**
   * Adds a descriptor for the number of fields on the screen.
   */
  public synchronized void insertSDFields(int num, boolean dontCare, boolean invertReco)
  {
    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    ECLScreenDesc desc = currMacScrn.getDescription();

    ECLSDFields fieldsDesc = new ECLSDFields(num, dontCare);
    fieldsDesc.SetInvertMatch(invertReco);

    desc.AddDescriptor(fieldsDesc);

    ECLSession.macroTracer.macroTracerMessage(2, id, (new java.util.Date()).toString(), " Macro.insertSDFields", "Insert fields-num: " + num + ",opt: " + dontCare + ",invertReco: " + invertReco);
  }

  
  /**
   * Adds a descriptor for the number of input fields on the screen.
   */
  public synchronized void insertSDInputFields(int num, boolean dontCare, boolean invertReco)
  {
    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    ECLScreenDesc desc = currMacScrn.getDescription();

    ECLSDInputFields fieldsDesc = new ECLSDInputFields(num, dontCare);
    fieldsDesc.SetInvertMatch(invertReco);

    desc.AddDescriptor(fieldsDesc);

    ECLSession.macroTracer.macroTracerMessage(2, id, (new java.util.Date()).toString(), " Macro.insertSDInputFields", "Inserting input fields-num: " + num + ",opt: " + dontCare + ",invertReco: " + invertReco);
  }

  
  /**
   * Adds a descriptor whose match is decided by the given listener under customId. A null listener
   * or id throws even when not recording.
   */
  public synchronized void insertSDCustom(ECLCustomRecoListener listener,
                                          String customId, boolean dontCare)
    throws MacroException
  {
    if (listener == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertSDCustom(ECLCustomRecoListener,String,boolean)) listener = " + listener,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (customId == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertSDCustom(ECLCustomRecoListener,String,boolean)) id = " + customId,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    currMacScrn.getDescription().AddDescriptor(new ECLSDCustom(listener, customId, dontCare));

    ECLSession.macroTracer.macroTracerMessage(2, id, (new java.util.Date()).toString(), " Macro.insertSDCustom", "Inserting custom descriptor-id: " + customId + ",opt: " + dontCare);
  }

    
  /**
   * Adds an input action at row 0, column 0. Typed keys are flushed first so they keep their place
   * before this action.
   */
  public synchronized void insertInput (String action, boolean wrap, boolean readParity)
    throws MacroException
  {
    if (action == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertInput(String,boolean,boolean)) text = " + action,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    wrapUpKeys(false);

    MacroActions mActions = currMacScrn.getActions();

          if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
      mActions.add(new MacroActionInput(action, 0, 0, wrap, readParity, eclPS));
    } else {
      mActions.add(new MacroActionInput(ACTIVE_HOSTID, action, 0, 0, wrap, readParity, eclPS));
    }

    ECLSession.macroTracer.macroTracerMessage(1, id, (new java.util.Date()).toString(), " Macro.insertInput", "HOD_MACRO_TRACER_INSERTING_TEXT", new Object[] {action});
  }

  
  /**
   * Same as the overload above, but at the given row and column.
   */
  public synchronized void insertInput(String action, int row, int col, boolean wrap, boolean readParity)
    throws MacroException
  {

    if (action == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertInput(String,int,int,boolean,boolean)) text = " + action,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    wrapUpKeys(false);

    MacroActions mActions = currMacScrn.getActions();
    if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
      mActions.add(new MacroActionInput(action, row, col, wrap, readParity, eclPS));
    } else {
      mActions.add(new MacroActionInput(ACTIVE_HOSTID, action, row, col, wrap, readParity, eclPS));
    }

    ECLSession.macroTracer.macroTracerMessage(1, id, (new java.util.Date()).toString(), " Macro.insertInput", "HOD_MACRO_TRACER_INSERTING_TEXT", new Object[] {action});
  }

  
  /**
   * Adds a message action with a title; both texts are required.
   */
  public synchronized void insertMessage (String msg, String title)
    throws MacroException
  {
    if (msg == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertMessage(String,String)) msg = " + msg,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (title == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertMessage(String,String)) title = " + title,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    wrapUpKeys(false);

    MacroActions mActions = currMacScrn.getActions();
    mActions.add(new MacroActionMessage(msg, title));

    ECLSession.macroTracer.macroTracerMessage(1, id, (new java.util.Date()).toString(), " Macro.insertMessage", "HOD_MACRO_TRACER_INSERTING_MESSAGE", new Object[] {msg, title});
  }

  
  /**
   * Adds a trace action carrying the text and level.
   */
  public synchronized void insertTrace (String text, int level)
    throws MacroException
  {
    if (text == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertTrace(String,int)) data = " + text,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    wrapUpKeys(false);

    MacroActions mActions = currMacScrn.getActions();
    mActions.add(new MacroActionTrace(text, level));

    ECLSession.macroTracer.macroTracerMessage(1, id, (new java.util.Date()).toString(), " Macro.insertTrace", "HOD_MACRO_TRACER_INSERTING_TRACE", new Object[] {text, new Integer(level)});
  }

  
  /**
   * Adds a custom action whose arguments are passed as one string; both id and arguments are
   * required.
   */
  public synchronized void insertCustomAction(String actionId, String args)
    throws MacroException
  {
    if (actionId == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertCustomAction(String,String)) argID = " + actionId,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (args == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertTrace(String,String)) argsArgs = " + args,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    wrapUpKeys(false);

    MacroActions mActions = currMacScrn.getActions();
    mActions.add(new MacroActionCustom(actionId, args));

    ECLSession.macroTracer.macroTracerMessage(1, id, (new java.util.Date()).toString(), " insertCustomAction", "HOD_MACRO_TRACER_INSERTING_CUSTOM_ACTION", new Object[] {actionId, args});
  }


  
  /**
   * Adds a prompt action from string coordinates. Integer.parseInt throws NumberFormatException
   * for text that is not a number, after the screen break and key flush have already run.
   */
  public synchronized void insertPrompt(String row, String col, String len, String prompt, String def, boolean pw)
    throws MacroException
  {
    if (row == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,boolean)) row = " + row,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (col == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,boolean)) col = " + col,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (len == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,boolean)) len = " + len,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (prompt == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,boolean)) name = " + prompt,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (def == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,boolean)) value = " + def,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    wrapUpKeys(false);

    MacroActions mActions = currMacScrn.getActions();
    // The action list is told its owning macro before a prompt is added to it.
    if (mActions != null) {
      mActions.setOwner(this);
    }

                  // Only the prompt name and default are converted for variables; row, column and
                  // length stay literal.
                  if (macScreens.isUseVars()) {
      prompt = MacroVariables.doConvertForVars(prompt);
      def = MacroVariables.doConvertForVars(def);
    }

          if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
      mActions.add(new MacroActionPrompt(Integer.parseInt(row), Integer.parseInt(col), Integer.parseInt(len), prompt, "", def, pw, false, true, true));
    } else {
      mActions.add(new MacroActionPrompt(ACTIVE_HOSTID, Integer.parseInt(row), Integer.parseInt(col), Integer.parseInt(len), prompt, "", def, pw, false, true, true));
    }

    ECLSession.macroTracer.macroTracerMessage(1, id, (new java.util.Date()).toString(), " insertPromptAction", "HOD_MACRO_TRACER_INSERTING_PROMPT", new Object[] {row, col, len, prompt, def, new Boolean(pw)});
  }
  
  /**
   * Same as the first string-coordinate prompt, with the debug option passed to the action.
   */
  public synchronized void insertPrompt(String row, String col, String len, String prompt, String def, boolean pw, boolean debugOption)
    throws MacroException
  {
    if (row == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,boolean)) row = " + row,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (col == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,boolean)) col = " + col,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (len == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,boolean)) len = " + len,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (prompt == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,boolean)) name = " + prompt,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (def == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,boolean)) value = " + def,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    wrapUpKeys(false);

    MacroActions mActions = currMacScrn.getActions();
    if (mActions != null) {
      mActions.setOwner(this);
    }

    if (macScreens.isUseVars()) {
      prompt = MacroVariables.doConvertForVars(prompt);
      def = MacroVariables.doConvertForVars(def);
    }
    
    if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
      mActions.add(new MacroActionPrompt(Integer.parseInt(row), Integer.parseInt(col), Integer.parseInt(len), prompt, "", def, pw, false, true, true, debugOption));
    } else {
      mActions.add(new MacroActionPrompt(ACTIVE_HOSTID, Integer.parseInt(row), Integer.parseInt(col), Integer.parseInt(len), prompt, "", def, pw, false, true, true, debugOption));
    }

    ECLSession.macroTracer.macroTracerMessage(1, id, (new java.util.Date()).toString(), " insertPromptAction", "HOD_MACRO_TRACER_INSERTING_PROMPT", new Object[] {row, col, len, prompt, def, new Boolean(pw), new Boolean(debugOption)});
  }

  /**
   * Echo-character variant. pwChar must not be null, but only its presence changes the action: the
   * flag after pw is true here instead of false.
   */
  public synchronized void insertPrompt(String row, String col, String len, String prompt, String def, boolean pw, String pwChar)
    throws MacroException
  {
    if (row == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,boolean,String)) row = " + row,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (col == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,boolean,String)) col = " + col,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (len == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,boolean,String)) len = " + len,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (prompt == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,boolean,String)) name = " + prompt,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (def == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,boolean,String)) value = " + def,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (pwChar == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,boolean,String)) echoChar = " + pwChar,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    wrapUpKeys(false);

    MacroActions mActions = currMacScrn.getActions();
    if (mActions != null) {
      mActions.setOwner(this);
    }

    if (macScreens.isUseVars()) {
      prompt = MacroVariables.doConvertForVars(prompt);
      def = MacroVariables.doConvertForVars(def);
    }
    
    if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
      mActions.add(new MacroActionPrompt(Integer.parseInt(row), Integer.parseInt(col), Integer.parseInt(len), prompt, "", def, pw, true, true, true));
    } else {
      mActions.add(new MacroActionPrompt(ACTIVE_HOSTID, Integer.parseInt(row), Integer.parseInt(col), Integer.parseInt(len), prompt, "", def, pw, true, true, true));
    }

    ECLSession.macroTracer.macroTracerMessage(1, id, (new java.util.Date()).toString(), " insertPromptAction", "HOD_MACRO_TRACER_INSERTING_PROMPT_1", new Object[] {row, col, len, prompt, def, new Boolean(pw), pwChar});
  }

  /**
   * Echo-character variant with the debug option.
   */
  public synchronized void insertPrompt(String row, String col, String len, String prompt, String def, boolean pw, String pwChar, boolean debugOption)
    throws MacroException
  {
    if (row == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,boolean,String)) row = " + row,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (col == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,boolean,String)) col = " + col,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (len == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,boolean,String)) len = " + len,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (prompt == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,boolean,String)) name = " + prompt,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (def == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,boolean,String)) value = " + def,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (pwChar == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,boolean,String)) echoChar = " + pwChar,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    wrapUpKeys(false);

    MacroActions mActions = currMacScrn.getActions();
    if (mActions != null) {
      mActions.setOwner(this);
    }

    if (macScreens.isUseVars()) {
      prompt = MacroVariables.doConvertForVars(prompt);
      def = MacroVariables.doConvertForVars(def);
    }
    
    if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
      mActions.add(new MacroActionPrompt(Integer.parseInt(row), Integer.parseInt(col), Integer.parseInt(len), prompt, "", def, pw, true, true, true, debugOption));
    } else {
      mActions.add(new MacroActionPrompt(ACTIVE_HOSTID, Integer.parseInt(row), Integer.parseInt(col), Integer.parseInt(len), prompt, "", def, pw, true, true, true, debugOption));
    }

    ECLSession.macroTracer.macroTracerMessage(1, id, (new java.util.Date()).toString(), " insertPromptAction", "HOD_MACRO_TRACER_INSERTING_PROMPT_1", new Object[] {row, col, len, prompt, def, new Boolean(pw), pwChar, new Boolean(debugOption)});
  }

  /**
   * Prompt with numeric coordinates; the texts are not converted for variables in this overload.
   */
  public synchronized void insertPrompt(int row, int col, int len, String prompt, String def, boolean pw)
    throws MacroException
  {
    if (prompt == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(int,int,int,String,String,String,boolean)) name = " + prompt,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (def == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(int,int,int,String,String,String,boolean)) value = " + def,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    wrapUpKeys(false);

    MacroActions mActions = currMacScrn.getActions();
    if (mActions != null) {
      mActions.setOwner(this);
    }

          if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
      mActions.add(new MacroActionPrompt(row, col, len, prompt, "", def, pw, false, true, true));
    } else {
      mActions.add(new MacroActionPrompt(ACTIVE_HOSTID, row, col, len, prompt, "", def, pw, false, true, true));
    }
    ECLSession.macroTracer.macroTracerMessage(1, id, (new java.util.Date()).toString(), " insertPromptAction", "HOD_MACRO_TRACER_INSERTING_PROMPT", new Object[] {new Integer(row), new Integer(col), new Integer(len), prompt, def, new Boolean(pw)});
  }
  
  /**
   * Numeric prompt whose direct flag is chosen by the caller. With puc set, the default value is
   * also typed on the host through setUnrecordedText, so it is not recorded a second time.
   */
  public synchronized void insertPrompt(int row, int col, int len, String prompt, String def, boolean pw, boolean direct, boolean puc)
    throws MacroException
  {
    if (prompt == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(int,int,int,String,String,String,boolean,boolean,boolean)) name = " + prompt,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (def == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(int,int,int,String,String,String,boolean,boolean,boolean)) value = " + def,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    wrapUpKeys(false);

    MacroActions mActions = currMacScrn.getActions();
    if (mActions != null) {
      mActions.setOwner(this);
    }

          if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
      mActions.add(new MacroActionPrompt(row, col, len, prompt, "", def, pw, direct, true, true));
    } else {
      mActions.add(new MacroActionPrompt(ACTIVE_HOSTID, row, col, len, prompt, "", def, pw, direct, true, true));
    }
    
    if (puc)
    {
      setUnrecordedText(def);
    }
    
    ECLSession.macroTracer.macroTracerMessage(1, id, (new java.util.Date()).toString(), " insertPromptAction", "HOD_MACRO_TRACER_INSERTING_PROMPT_2", new Object[] {new Integer(row), new Integer(col), new Integer(len), prompt, def, new Boolean(pw), new Boolean(direct), new Boolean(puc)});
  }

  /**
   * Prompt with a title; name and value are converted for variables, the title is not.
   */
  public synchronized void insertPrompt(String row, String col, String len, String name, String value, String title, boolean pw, boolean debugOption)
    throws MacroException
  {
    if (row == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,String,String,boolean,boolean)) row = " + row,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (col == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,String,String,boolean,boolean)) col = " + col,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (len == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,String,String,boolean,boolean)) len = " + len,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (name == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,String,String,boolean,boolean)) name = " + name,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (value == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,String,String,boolean,boolean)) value = " + value,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (title == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,String,String,boolean,boolean)) title = " + title,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    wrapUpKeys(false);

    MacroActions mActions = currMacScrn.getActions();
    if (mActions != null) {
      mActions.setOwner(this);
    }

    
                  if (macScreens.isUseVars()) {
      name = MacroVariables.doConvertForVars(name);
      value = MacroVariables.doConvertForVars(value);
    }

          if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
      mActions.add(new MacroActionPrompt(Integer.parseInt(row), Integer.parseInt(col), Integer.parseInt(len), name, "", value, title, pw, false, true, true, debugOption));
    } else {
      mActions.add(new MacroActionPrompt(ACTIVE_HOSTID, Integer.parseInt(row), Integer.parseInt(col), Integer.parseInt(len), name, "", value, title, pw, false, true, true, debugOption));
    }

    ECLSession.macroTracer.macroTracerMessage(1, id, (new java.util.Date()).toString(), " insertPromptAction", "HOD_MACRO_TRACER_INSERTING_PROMPT", new Object[] {row, col, len, name, value, new Boolean(pw), new Boolean(debugOption)});
  }

  /**
   * Titled prompt with an echo character; the title is converted for variables as well.
   */
  public synchronized void insertPrompt(String row, String col, String len, String name, String value, String title, boolean pw, String pwChar, boolean debugOption)
    throws MacroException
  {
    if (row == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,String,String,boolean,String,boolean)) row = " + row,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (col == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,String,String,boolean,String,boolean)) col = " + col,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (len == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,String,String,boolean,String,boolean)) len = " + len,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (name == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,String,String,boolean,String,boolean)) name = " + name,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (value == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,String,String,boolean,String,boolean)) value = " + value,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (pwChar == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,String,String,boolean,String,boolean)) echoChar = " + pwChar,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (title == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrompt(String,String,String,String,String,String,boolean,String,boolean)) title = " + title,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    wrapUpKeys(false);

    MacroActions mActions = currMacScrn.getActions();
    if (mActions != null) {
      mActions.setOwner(this);
    }

    if (macScreens.isUseVars()) {
      name = MacroVariables.doConvertForVars(name);
      value = MacroVariables.doConvertForVars(value);
      title = MacroVariables.doConvertForVars(title);
    }
    
    if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
      mActions.add(new MacroActionPrompt(Integer.parseInt(row), Integer.parseInt(col), Integer.parseInt(len), name, "", value, title, pw, true, true, true, debugOption));
    } else {
      mActions.add(new MacroActionPrompt(ACTIVE_HOSTID, Integer.parseInt(row), Integer.parseInt(col), Integer.parseInt(len), name, "", value, title, pw, true, true, true, debugOption));
    }

    ECLSession.macroTracer.macroTracerMessage(1, id, (new java.util.Date()).toString(), " insertPromptAction", "HOD_MACRO_TRACER_INSERTING_PROMPT_1", new Object[] {row, col, len, name, value, new Boolean(pw), pwChar, new Boolean(debugOption)});
  }

  
  /**
   * Replaces the prompt handler only while playing; in any other state the call is ignored after
   * the null check.
   */
  public synchronized void setPrompts(MacroPrompts p)
    throws MacroException
  {
    if (p == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.setPrompts(MacroPrompts)) p = " + p,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (getState() != STATE_PLAYING) { return; }

    macPrompts = p;
  }

  
  /**
   * Adds an action that runs a program with arguments, optionally waiting for it.
   */
  public void insertRunProgram(String cmd, String args, boolean waitFor)
    throws MacroException
  {
    if (cmd == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertRunProgram(String,String,boolean)) exe = " + cmd,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    wrapUpKeys(false);

    currMacScrn.getActions().add(new MacroActionRunProgram(cmd, args, waitFor));

    ECLSession.macroTracer.macroTracerMessage(1, id, (new java.util.Date()).toString(), " insertRunProgram", "HOD_MACRO_TRACER_INSERTING_RUNPROGRAM", new Object[] {cmd, args, new Boolean(waitFor)});
  }

  
  /**
   * Adds a pause of the given length to the current screen.
   */
  public void insertPause(long time)
  {
    if (getState() != STATE_RECORDING) { return; }
    
    processScreenBoundary();
    
    wrapUpKeys(false);

    currMacScrn.getActions().add(new MacroActionPause(time));

    ECLSession.macroTracer.macroTracerMessage(1, id, (new java.util.Date()).toString(), " insertPause", "HOD_MACRO_TRACER_INSERTING_PAUSE", new Object[] {new Long(time)});
  }

  
  /**
   * Adds a perform action naming the method to invoke.
   */
  public synchronized void insertPerform(String method)
    throws MacroException
  {
    if (method == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPerform(String)) method = " + method,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    wrapUpKeys(false);

    currMacScrn.getActions().add(new MacroActionPerform(method));

    ECLSession.macroTracer.macroTracerMessage(1, id, (new java.util.Date()).toString(), " insertPerform", "HOD_MACRO_TRACER_INSERTING_PERFORM", new Object[] {method});
  }

  
  /**
   * Adds the start of a print job with default printer settings.
   */
  public synchronized void insertPrintStart()
    throws MacroException
  {
    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    wrapUpKeys(false);

    currMacScrn.getActions().add(new MacroActionPrintStart());
  }

  
  public synchronized void insertPrintStart(Properties printerProps)
    throws MacroException
  {
    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    wrapUpKeys(false);

    currMacScrn.getActions().add(new MacroActionPrintStart(printerProps));
  }

  
  /**
   * Adds a print extract over a rectangle, with the same negative-coordinate conversion and checks
   * as the descriptor methods.
   */
  public synchronized void insertPrintExtract(int srow, int scol, int erow, int ecol)
    throws MacroException
  {

        if (srow < 0 || scol < 0 || erow < 0 || ecol < 0) {
      int mRows = eclPS.GetSizeRows();
      int mCols = eclPS.GetSizeCols();

      if (srow < 0) {
        srow = mRows + srow + 1;
      }

      if (scol < 0) {
        scol = mCols + scol + 1;
      }

      if (erow < 0) {
        erow = mRows + erow + 1;
      }

      if (ecol < 0) {
        ecol = mCols + ecol + 1;
      }
    }

    if (erow < srow) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrintExtract(int,int,int,int)) erow = " + erow,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (ecol < scol) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPrintExtract(int,int,int,int)) ecol = " + ecol,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    wrapUpKeys(false);

    currMacScrn.getActions().add(new MacroActionPrintExtract(srow, scol, erow, ecol));
  }

  
  /**
   * Adds the end of a print job after settling pending keys.
   */
  public synchronized void insertPrintEnd()
    throws MacroException
  {
    processScreenBoundary();

    wrapUpKeys(false);

    currMacScrn.getActions().add(new MacroActionPrintEnd());
  }
  
  
  /**
   * The index doubles as the chain id; insertPlayMacro falls back to the target name when it is
   * blank.
   */
  public void insertPlayMacro(String trgt, String index, String transfer) throws MacroException {
    if (trgt == null || trgt.trim().equals("")) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPlayMacro(String,String,String)) macName == null ",
          EID_INVALID_PARM, STATE_USER_ERROR);
      }
    
    insertPlayMacro(trgt, index, transfer, index);
  }

  /**
   * Adds an action that plays another macro. A blank chain id is replaced by the target name, so
   * two plays of one target without ids share one chain entry.
   */
  public void insertPlayMacro(String trgt, String index, String transfer, String chainId) throws MacroException {
    if (trgt == null || trgt.trim().equals("")) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertPlayMacro(String,String,String,String)) macName == null ",
          EID_INVALID_PARM, STATE_USER_ERROR);
      }
      
      if (getState() != STATE_RECORDING) { return; }

    if (chainId == null || chainId.trim().equals("")) {
      chainId = trgt;
    }
    

      processScreenBoundary();

      wrapUpKeys(false);

      currMacScrn.getActions().add(new MacroActionPlayMacro(trgt, index, transfer, chainId));
    
      ECLSession.macroTracer.macroTracerMessage(1, id, (new java.util.Date()).toString(), " insertPlayMacro", "HOD_MACRO_TRACER_INSERTING_PLAYMACRO", new Object[] {""});
  }

  
  /**
   * File-transfer overload without append mode or credentials; those go on as null.
   */
  public void insertXfer(int type,
                         String host, String pc, String options,
                         boolean setTransferStatus, int prompt, 
                         String statusVar_ReturnCodeVar,String lrecl,
                         String recfm, String allocation,
                         String space, String data)
    throws MacroException
  {
    insertXfer (type, host, pc, options, 
              setTransferStatus, prompt, 
              statusVar_ReturnCodeVar, lrecl, 
              recfm, allocation, 
              space, data, null, null, null);        
  }

  
  /**
   * Passes -1 as the cancel flag.
   */
  public void insertXfer(int type,
                         String host, String pc, String options,
                         boolean setTransferStatus, int prompt, 
                         String statusVar_ReturnCodeVar,String lrecl,
                         String recfm, String allocation,
                         String space, String data, String appendOrReplace, 
                         String uid, String pwd)
    throws MacroException
  {
    insertXfer (type, host, pc, options, 
              setTransferStatus, prompt, 
              statusVar_ReturnCodeVar, lrecl, 
              recfm, allocation, 
              space, data, appendOrReplace, uid, pwd, -1);         
  }
  /**
   * Adds a file-transfer action. Host file, PC file and options are required, even outside
   * recording; the other values go to MacroActionXfer unchecked.
   */
  public void insertXfer(int argTransferType,
                         String argHostFile, String argPCFile, String argOptions,
                         boolean argSetTransferStatusVariable, int argTransferWindowType, 
                         String argStatusVar_ReturnCodeVar,String argLrecl, String argRecfm, 
                         String argAllocation, String argSpace, String argData, String addOrReplace, 
                         String uid, String pwd, int cancelFlag)

    throws MacroException
  {
    if (argHostFile == null) {
      throwException(nls.get("KEY_INVALID_PARM") + ": (Macro.insertXfer(int,String,String,String,boolean,int,String,String,String)) argHostFile = " + argHostFile, EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (argPCFile == null) {
      throwException(nls.get("KEY_INVALID_PARM") + ": (Macro.insertXfer(int,String,String,String,boolean,int,String,String,String)) argPCFile = " + argPCFile, EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (argOptions == null) {
      throwException(nls.get("KEY_INVALID_PARM") + ": (Macro.insertXfer(int,String,String,String,boolean,int,String,String,String)) argOptions = " + argOptions, EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (getState() != STATE_RECORDING) { return; }
    
    processScreenBoundary();
    
    wrapUpKeys(false);
    
    currMacScrn.getActions().add(new MacroActionXfer(argTransferType, argHostFile, argPCFile, argOptions, 
                         argSetTransferStatusVariable, argTransferWindowType,  
                         argStatusVar_ReturnCodeVar, argLrecl, 
                         argRecfm, argAllocation, 
                         argSpace, argData, 
                         addOrReplace, uid, 
                         pwd,cancelFlag ));
    
  }
  
  
  /**
   * Uses the planes value from the message key KEY_MP_TP.
   */
  public synchronized void insertDataExtract(String name, int srow, int scol, int erow, int ecol)
    throws MacroException
  {
    insertDataExtract( name,
            srow,
            scol,
            erow,
            ecol,
            nls.get("KEY_MP_TP") );
  }       

  
  /**
   * Adds a data extract into the named variable over a rectangle. Nulls are traced and throw;
   * negative coordinates are converted as in the other rectangle methods, and the name is
   * converted for variables when the model uses them.
   */
  public synchronized void insertDataExtract(String name, int srow, int scol, int erow, int ecol, String planes)
    throws MacroException
  {

    if (name == null) {
      ECLSession.macroTracer.macroTracerMessage(2, id, (new java.util.Date()).toString(), " Macro.insertDataExtract", " ERROR-Inserting data extract: name = null");
    
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertDataExtract(String,int,int,int,int, String)) name = " + name,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (planes == null) {
      ECLSession.macroTracer.macroTracerMessage(2, id, (new java.util.Date()).toString(), " Macro.insertDataExtract", " ERROR-Inserting data extract: planes = null");
    
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertDataExtract(String,int,int,int,int,String)) planes = " + planes,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (srow < 0 || scol < 0 || erow < 0 || ecol < 0) {
      int mRows = eclPS.GetSizeRows();
      int mCols = eclPS.GetSizeCols();

      if (srow < 0) {
        srow = mRows + srow + 1;
      }

      if (scol < 0) {
        scol = mCols + scol + 1;
      }

      if (erow < 0) {
        erow = mRows + erow + 1;
      }

      if (ecol < 0) {
        ecol = mCols + ecol + 1;
      }
    }

    if (erow < srow) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertDataExtract(String,int,int,int,int)) erow = " + erow,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (ecol < scol) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.insertSDString(String,int,int,int,int,boolean,boolean, boolean)) ecol = " + ecol,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (getState() != STATE_RECORDING) { return; }

    processScreenBoundary();

    wrapUpKeys(false);

    MacroActions mActions = currMacScrn.getActions();
    if (mActions != null) {
      mActions.setOwner(this);
    }

          if (macScreens.isUseVars()) {
      name = MacroVariables.doConvertForVars(name);
    }

          if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
      mActions.add(
        new MacroActionExtract(srow, scol, erow, ecol, name, planes));
    } else {
      mActions.add(
        new MacroActionExtract(ACTIVE_HOSTID, srow, scol, erow, ecol, name, planes));
    }

    ECLSession.macroTracer.macroTracerMessage(2, id, (new java.util.Date()).toString(), " Macro.insertDataExtract", "Inserting data extract-name:" + name + ",srow:" + srow + ",scol:" + scol + ",erow:" + erow + ",ecol:" + ecol);
  }

  
  /**
   * Links with no timeout change.
   */
  public synchronized void linkScreens(String screenFrom, String screenTo)
    throws MacroException
  {
    linkScreens(screenFrom, screenTo, 0);
  }

  
  /**
   * Makes screenTo a successor of screenFrom. Both must already be in macScreens, so the current
   * screen cannot be linked before endScreen adds it. A timeout of 0 leaves the successor timeout
   * as it is.
   */
  public synchronized void linkScreens(String screenFrom, String screenTo, int timeout)
    throws MacroException
  {
    if (screenFrom == null) {
      ECLSession.macroTracer.macroTracerMessage(2, id, (new java.util.Date()).toString(), " Macro.linkScreens", " ERROR-Linking Screens: screen name = null");
    
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.linkScreens(String,String,int)) screenName = " + screenFrom,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (screenTo == null) {
      ECLSession.macroTracer.macroTracerMessage(2, id, (new java.util.Date()).toString(), " Macro.linkScreens", " ERROR-Linking Screens: next screen name = null");
    
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.linkScreens(String,String,int)) nextScreenName = " + screenTo,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (getState() != STATE_RECORDING) { return; }

    ECLSession.macroTracer.macroTracerMessage(2, id, (new java.util.Date()).toString(), " Macro.linkScreens", " Linking screens: playing screen: " + screenFrom + " next screen: " + screenTo);
    
    if (macScreens.contains(screenFrom) && macScreens.contains(screenTo))
    {
      MacroNextScreens mNScreens = macScreens.getByName(screenFrom).getNextScreens();

      mNScreens.put( macScreens.getByName(screenTo) );
      
      if (timeout != 0) { mNScreens.setTimeout(timeout); }
    }
    else
    {
      ECLSession.macroTracer.macroTracerMessage(2, id, (new java.util.Date()).toString(), " Macro.linkScreens", "ERROR-Macro screens must be present in current macro to link");
    
      throwException(
        "(insertCustomAction(String,String): Macro screens must be present in current macro to link.",
        EID_INVALID_PARM, STATE_USER_ERROR);
    }
  }

  
  /**
   * Sets the successor timeout of the last stored screen; nothing happens when there are no
   * screens.
   */
  public synchronized void setPrevScreenTimeout(int milliseconds)
  {
    if (getState() != STATE_RECORDING) { return; }
    int size = macScreens.size();
    if (size == 0) { return; }
    macScreens.get(size - 1).getNextScreens().setTimeout(milliseconds);
  }

  
  /**
   * An unknown name throws through throwException and sets the user-error state.
   */
  public synchronized void setScreenTimeout(String name, int milliseconds)
    throws MacroException
  {
    if (getState() != STATE_RECORDING) { return; }

    MacroScreen mScr = macScreens.getByName(name);
    if (mScr == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.setScreenTimeout(String,int)) name = " + name,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }
    mScr.getNextScreens().setTimeout(milliseconds);
  }

  
  /**
   * Sets the successor timeout of the screen under construction.
   */
  public synchronized void setScreenTimeout(int milliseconds)
  {
    if (getState() != STATE_RECORDING) { return; }
    currMacScrn.getNextScreens().setTimeout(milliseconds);
  }

  public void setTerminal(Terminal mTerm) 
  {
    this.mTerm = mTerm;
  }
  public synchronized void setEncoding(String encoding) {
    if (macScreens == null) {
      macScreens = new MacroScreens();
    }
    macScreens.setEncoding(encoding);
  }
  public synchronized String getEncoding() {
    return (macScreens == null) ? null : macScreens.getEncoding();
  }

  
  /**
   * True only when no chained macros are loaded, since replacing the model would leave those
   * entries behind.
   */
  public boolean canUseSetParsedMacro() {
    if (chainedMacros == null || chainedMacros.isEmpty()) {
      return true;
    } else {
      return false;
    }
  }


  /**
   * Returns a copy, so edits by the caller do not change this macro.
   */
  public MacroScreens getParsedMacro()
  {
    return (MacroScreens)macScreens.clone();
  }

  
  /**
   * Installs the given model itself, not a copy, in the stopped, empty, disconnected and error
   * states; otherwise the call is ignored. The macro becomes non-empty and, unless disconnected,
   * stopped.
   */
  public void setParsedMacro(MacroScreens argMS)
    throws MacroException
  {
    if (argMS == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.setParsedMacro(MacroScreens)) argMS = " + argMS,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    switch (getState()) {
      case STATE_STOPPED:
      case STATE_EMPTY:
      case STATE_DISCONNECTED:
      case STATE_PLAY_ERROR:
      case STATE_RECORD_ERROR:
      case STATE_INTERNAL_ERROR:
        macScreens     = argMS;
                  macVars = macScreens.getVariables();
        
        try
        {
          setBooleanProperty(EMPTY, false);
        }
        catch (PropertyVetoException pve) { }
        if (getState() != STATE_DISCONNECTED) setState(STATE_STOPPED);
    }
  }


  /**
   * Formats the macro as text. A disconnected macro that is empty gives null; one that is not
   * empty falls through to formatting like stopped and error states. EMPTY gives "", and playing,
   * paused, recording or user-error states give null.
   */
  public String getMacro() {
    switch (getState()) {
      case STATE_DISCONNECTED:
        if (getBooleanProperty(EMPTY)) { return null; }

      case STATE_STOPPED:
      case STATE_RECORD_ERROR:
      case STATE_PLAY_ERROR:
      case STATE_INTERNAL_ERROR:
        String result = null;

        try
        {
          synchronized(this)
          {
            result = macScreens.format(12, true);
          }

          if (result == null) { result = ""; }

          // Arabic locales get the shaping and digit conversion of doBidiWork.
          result = convert4Locale(result);

          if (traceLevel == 3)
          {
            traceMessage("getMacro() -->");
            traceMessage(result);
          }
        }
        catch (Exception e)
        {
          logExceptionEntry("Macro.getMacro(OutputStream): " + nls.get("KEY_M_INTERAL_ERR"), e, STATE_INTERNAL_ERROR);
        }
        return result;
      case STATE_EMPTY:
        return "";
    }

    return null;
  }

  
  /**
   * Writes the text in the platform default charset. If getMacro gives null, the exception is
   * logged and the state becomes internal error.
   */
  public void getMacro(OutputStream output) throws MacroException
  {
    if (output == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.getMacro(OutputStream)) strm = " + output,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    try
    {
      output.write(getMacro().getBytes());
    }
    catch (Exception e)
    {
      logExceptionEntry("Macro.getMacro(OutputStream): " + nls.get("KEY_M_INTERAL_ERR"), e, STATE_INTERNAL_ERROR);
    }
  }

  
  /**
   * A null encoding uses the platform default; an unknown encoding name is logged the same way as
   * other failures.
   */
  public void getMacro(OutputStream output, String enc) throws MacroException
  {
    if (output == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.getMacro(OutputStream,String)) strm = " + output + ",encoding = " + enc,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    try
    {
      String result = getMacro();
      
      if (enc == null)
        output.write(result.getBytes());
      else
        output.write(result.getBytes(enc));
    }
    catch (Exception e)
    {
      logExceptionEntry("Macro.getMacro(OutputStream): " + nls.get("KEY_M_INTERAL_ERR"), e, STATE_INTERNAL_ERROR);
    }
  }
  
  
  /**
   * Splits the formatted text on "\n" into lines without the separator. Only newline-terminated
   * lines are returned, so "a\nb\n" gives two elements. The same states as getMacro give null.
   */
  public String[] getMacroArray()
  {
    switch (getState())
    {
      case STATE_DISCONNECTED:
        if (getBooleanProperty(EMPTY)) { return null; }

      case STATE_STOPPED:
      case STATE_RECORD_ERROR:
      case STATE_PLAY_ERROR:
      case STATE_INTERNAL_ERROR:
        break;
      default:
        return null;
    }

    String[] macAr = null;
    String tempMac = getMacro();

    if (tempMac != null) {
      Vector v = new Vector(0);
      int from = 0;
      int to = tempMac.indexOf("\n");

      while (to != -1) {
        v.addElement(new String(tempMac.substring(from, to)));
        from = to + 1;
        to = tempMac.indexOf("\n", from);
      }

      macAr = new String[v.size()];

      for (int k = 0; k < macAr.length; ++k) {
        macAr[k] = (String)v.elementAt(k);
      }
    }

    return macAr;
  }

  
  /**
   * Prints the text as it is; print writes "null" when getMacro gives null.
   */
  public void getMacro(PrintWriter output) throws MacroException
  {
    if (output == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.getMacro(PrintWriter)) wrtr = " + output,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    output.print(getMacro());
  }

  
  /**
   * Parses the text, throwing on errors.
   */
  public void setMacro(String str) throws MacroException {
    setMacro(str, false);
  }

  
  /**
   * Parses macro text into the model in the stopped, empty, disconnected and error states. A
   * failed parse throws unless ignoreErrors is set, in which case it returns with the state
   * unchanged. An empty string skips parsing but still moves the macro to STOPPED.
   */
  public void setMacro(String str, boolean ignoreErrors) throws MacroException {
    if (str == null && !ignoreErrors) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.setMacro(String,boolean)) str = " + str,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    switch (getState()) {
      case STATE_STOPPED:
      case STATE_EMPTY:
      case STATE_DISCONNECTED:
      case STATE_PLAY_ERROR:
      case STATE_RECORD_ERROR:
      case STATE_INTERNAL_ERROR:
        if (str.length() != 0)
        {
          synchronized(this)
          {
            // Parsing runs under the bean's lock, the same lock the recording methods take, so the
            // model is not replaced in the middle of a recording step.
            boolean result = parseIt(str);

            if (result == false) {
              if (!ignoreErrors) {
                throwException(
                  nls.get("KEY_M_INTERAL_ERR") + ": (Macro.setMacro(String)) str = " + str,
                  EID_M_INTERNAL_ERR, STATE_INTERNAL_ERROR);
              }
              else {
                return;
              }
            }
          }

          try
          {
            setBooleanProperty(EMPTY, false);
          }
          catch (PropertyVetoException pve) { }
        }

        if (getState() != STATE_DISCONNECTED) { setState(STATE_STOPPED); }
        break;
    }
  }

  
  /**
   * Joins the lines with the platform separator and parses them. Parse errors throw from setMacro.
   */
  public void setMacroArray(String[] strArray)
    throws MacroException
  {
    if (strArray == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.setMacroArray(String[],boolean)) strArray = " + strArray,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    switch (getState())
    {
      case STATE_STOPPED:
      case STATE_EMPTY:
      case STATE_DISCONNECTED:
      case STATE_PLAY_ERROR:
      case STATE_RECORD_ERROR:
      case STATE_INTERNAL_ERROR:
        String tempMac = new String("");

        for (int aRow = 0; aRow < strArray.length; ++aRow) {
          tempMac += strArray[aRow] + NL;
        }

        setMacro(tempMac);

        try
        {
          setBooleanProperty(EMPTY, false);
        }
        catch (PropertyVetoException pve) { }
        if (getState() != STATE_DISCONNECTED) { setState(STATE_STOPPED); }
        break;
    }
  }

  /**
   * Reads the stream in the platform default charset.
   */
  public void setMacro(InputStream stream) throws MacroException {
    setMacro(stream, null);
  }

  /**
   * Reads the whole stream and parses it. block1 holds the data; when a chunk does not fit, block1
   * grows by one 4096-byte chunk, which is always enough because one read is at most 4096 bytes.
   * With offset 4000 and a read of 200, 4200 exceeds 4096, so block1 becomes 8192 bytes.
   */
  public void setMacro(InputStream stream, String enc) throws MacroException {
    if (stream == null) {
      throwException(
          nls.get("KEY_INVALID_PARM") + ": (Macro.setMacro(InputStream,String)) strm = " + stream + ",encoding = " + enc,
          EID_INVALID_PARM, STATE_USER_ERROR);
    }

    try {
      byte[] block1 = new byte[4096];
      byte[] block2 = new byte[block1.length];
      int read = 0;
      int offset = 0;

      while ((read = stream.read(block2, 0, block2.length)) > 0) {
        if (offset + read > block1.length) {
          byte[] array = new byte[block1.length + block2.length];
          System.arraycopy(block1, 0, array, 0, offset);
          block1 = array;
        }
          
        System.arraycopy(block2, 0, block1, offset, read);
        offset += read;
      }

      // An empty stream leaves the macro unchanged.
      if (offset > 0) {
        String str = (enc == null) ? new String(block1, 0, offset) : new String(block1, 0, offset, enc);
        setMacro(str);
      }
    }
    catch (Exception e) {
      logExceptionEntry("Macro.setMacro(InputStream,boolean): " + nls.get("KEY_M_INTERAL_ERR"), e, STATE_INTERNAL_ERROR);
    }
  }

  
  /**
   * Reads every line and parses the result; when nothing is read, the macro is left unchanged.
   */
  public void setMacro(BufferedReader reader) throws MacroException
  {
    if (reader == null) {
      throwException(
        nls.get("KEY_INVALID_PARM") + ": (Macro.setMacro(BufferedReader,boolean)) macReader = " + reader,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    String content = new String("");

    try
    {
      for (String temp = reader.readLine(); temp != null; temp = reader.readLine()) {
        content += temp;
      }
    }
    catch (Exception e)
    {
      logExceptionEntry("Macro.setMacro(BufferedReader,boolean): " + nls.get("KEY_M_INTERAL_ERR"), e, STATE_INTERNAL_ERROR);
    }

    if (content.length() != 0) { setMacro(content); }
  }

  
  public String getTraceName() {
    return TRACE_NAME;
  }

  
  
  /**
   * Links the last stored screen to the screen just opened. processScreenBoundary calls this after
   * endScreen has stored the previous screen, so that screen is the last one.
   */
  private void grabNextScreen()
  {
    MacroScreen mScr = macScreens.get(macScreens.size() - 1);
    mScr.getNextScreens().put(currMacScrn);
  }

  
  /**
   * Builds a new descriptor for the current screen from the live presentation space and installs
   * it. Anything already on the description is lost, and if reading the screen fails, the new
   * descriptor is not installed.
   */
  private void grabScreenDesc(boolean insertOIA, boolean insertCursor,
                              boolean insertFields, boolean insertInputFields,
                              boolean insertPrompt, int where, int rows)
  {
    ECLScreenDesc desc = new ECLScreenDesc();
    desc.SetName(currMacScrn.getName());

    desc.SetTransient(currMacScrn.isTransient());

    // Without OIA matching, the description's OIA descriptor is set to type 0.
    if (!insertOIA) { desc.GetSDOIA().SetOIAType(0); }

    if (insertCursor)
    {
      Vector v = desc.GetSDCursors();

      // A cursor descriptor is added only when the new description has none.
      if (v == null || v.size() == 0)
      {
        ECLSDCursor sdCursor = null;

                    if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
          sdCursor = new ECLSDCursor(eclPS.GetCursorRow(), eclPS.GetCursorCol(), false);
        } else {
          sdCursor = new ECLSDCursor(ACTIVE_HOSTID, eclPS.GetCursorRow(), eclPS.GetCursorCol(), false);
        }

        desc.AddDescriptor(sdCursor);
      }
    }

    try
    {
      ECLSDFields sdFields = null;
      ECLSDInputFields sdiFields = null;

      if (insertFields || insertInputFields)
      {
        // One field list serves both the field count and the input-field count.
        ECLFieldList pss = eclPS.GetFieldList(319);

        if (insertFields)
        {
          Vector v = desc.GetSDFieldsVec();

          if (v == null || v.size() == 0)
          {
          	boolean  acsPack = BaseEnvironment.isAcsPackage() ;
          	sdFields = null;
          	if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
              sdFields = new ECLSDFields(pss.GetFieldCount(), acsPack);
            } else {
              sdFields = new ECLSDFields(ACTIVE_HOSTID, pss.GetFieldCount(), acsPack);
          	}

          	desc.AddDescriptor(sdFields);
          }
        }

        if (insertInputFields)
        {
          Vector v = desc.GetSDInputFieldsVec();

          if (v == null || v.size() == 0)
          {
            boolean acsPack = BaseEnvironment.isAcsPackage();
          	sdiFields = null;

          	if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
              sdiFields = new ECLSDInputFields(getNumInpFields(pss), acsPack);
            } else {
              sdiFields = new ECLSDInputFields(ACTIVE_HOSTID, getNumInpFields(pss), acsPack);
          	}

          	desc.AddDescriptor(sdiFields);
          }
        }
      }

      if (insertPrompt)
      {
        int mCols = eclPS.GetSizeCols();
        String hostid = null;

        if (!ACTIVE_HOSTID.equals(ORIGINAL_HOSTID)) {
          hostid = ACTIVE_HOSTID;
        }

        // Top capture example: where 1 and rows 2 on an 80-column screen give strings for rows 1
        // and 2, columns 1 to 80.
        int mode = where & CAPTURE_TOP;

        if (mode == CAPTURE_TOP)
        {
          for (int aRow = 0; aRow < rows; ++aRow)
          {
            char[] rowStr = new char[mCols + 1];
            eclPS.GetScreenRect(rowStr, mCols + 1, 1 + aRow, 1, 
                +1 + aRow, mCols, 1);

            if (hostid !=null) {
              desc.AddDescriptor(
                new ECLSDString(hostid, new String(rowStr, 0, mCols), 1 + aRow, 1, 
                    +1 + aRow, mCols, true, false));	
            } else {
              desc.AddDescriptor(
                new ECLSDString(new String(rowStr, 0, mCols), 1 + aRow, 1, 
                    +1 + aRow, mCols, true, false));
            }	
          }
        }

        mode = where & CAPTURE_BOTTOM;

        if (mode == CAPTURE_BOTTOM)
        {
          int mRows = eclPS.GetSizeRows();
          // Bottom capture starts rows - 1 rows above the last: with 24 rows and rows 2, sRow = 24
          // - 1 = 23, so rows 23 and 24 are captured.
          int sRow = mRows - (rows -1);
          for (int aRow = 0; aRow < rows; ++aRow)
          {
        	 
            char[] rowStr = new char[mCols + 1];
            eclPS.GetScreenRect(rowStr, mCols + 1,  sRow + aRow, 1, sRow + aRow, mCols, 1);

            if (hostid != null) {
              desc.AddDescriptor(
                new ECLSDString(hostid, new String(rowStr, 0,  mCols), sRow + aRow, 1, sRow + aRow, mCols, true, false));
            } else {
              desc.AddDescriptor(
                new ECLSDString(new String(rowStr, 0,  mCols), sRow + aRow, 1, sRow + aRow, mCols, true, false));
            }
          }
        }
      } 
      currMacScrn.setDescription(desc);
    }
    catch (Exception e) {
      logExceptionEntry("Macro.grabScreenDesc(boolean,boolean,boolean,boolean,boolean,int,int): " + nls.get("KEY_M_INTERAL_ERR"), e, STATE_RECORD_ERROR);
    }
  }

  
  /**
   * Moves the typed keys into actions. Text from a display field, a VT session, or with the
   * capability enabled becomes one input action. Text typed in a hidden field is replaced by a
   * numbered password prompt, with only a trailing bracketed key kept as input. flagPending marks
   * that the next recording call starts a new screen.
   */
  protected void wrapUpKeys(boolean flagPending)
  {
    // The flag is set before the early return, so an aid key still breaks the screen even with
    // nothing to flush.
    cursorLocPending = flagPending;

    if (currMacInp == null || sendKeyLine == null || sendKeyLine.length() <= 0) {
        sendKeyLine = "";
        return;
    }


    if (PkgCapability.hasSupport(159) || isDisplay || isVT) {

      if (macScreens.isUseVars()) {
        sendKeyLine = MacroVariables.doConvertForVars(sendKeyLine);
      }
      
      currMacInp.setText(sendKeyLine);

      if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
        currMacInp.setHostid("");
      } else {
        currMacInp.setHostid(ACTIVE_HOSTID);
      }

      currMacScrn.addAction(currMacInp);

      if (!isVT) {
          // Text typed outside a display field is marked as encrypted.
          currMacInp.setEncrypted(!isDisplay);
      }
      
      // For hidden-field input, the screen also gets field and input-field count descriptors if it
      // lacks them, so playback recognizes this screen more strictly. A failure reading the field
      // list is ignored.
      if (!isDisplay) {
      try {
          
          ECLScreenDesc mDesc = currMacScrn.getDescription();
          
          if (mDesc.GetSDFields() == null) {
              ECLFieldList pss = eclPS.GetFieldList(319);
              ECLSDFields sdFields = null;
              boolean  acsPack = BaseEnvironment.isAcsPackage() ;
              sdFields = null;
              
              if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
                  sdFields = new ECLSDFields(pss.GetFieldCount(), acsPack);
              } else {
                  sdFields = new ECLSDFields(ACTIVE_HOSTID, pss.GetFieldCount(), acsPack);
              }
              mDesc.AddDescriptor(sdFields);
          }
          if (mDesc.GetSDInputFields() == null) {
              ECLFieldList pss = eclPS.GetFieldList(319);
              ECLSDInputFields sdiFields = null;
              boolean  acsPack = BaseEnvironment.isAcsPackage() ;
              sdiFields = null;
              
              if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
                  sdiFields = new ECLSDInputFields(getNumInpFields(pss), acsPack);
              } else {
                  sdiFields = new ECLSDInputFields(ACTIVE_HOSTID, getNumInpFields(pss), acsPack);
              }
              mDesc.AddDescriptor(sdiFields);
          }
      } catch (ECLErr e) {
      }
      }
      
      // A fresh empty input action collects the next keys.
      if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
        currMacInp = new MacroActionInput("", true, true, eclPS);
      } else {
        currMacInp = new MacroActionInput(ACTIVE_HOSTID, "", true, true, eclPS);
      }

    } else {
      // Text typed into a hidden field is not recorded; a password prompt is inserted instead
      // and only the trailing aid key (if any) is kept as input.
      String convertedSendKeyLine = null;
      int offset = -1;

      // Keeps the trailing bracketed key. For "secret[enter]" the last "[" gives "[enter]". A line
      // ending in "]]" is not treated as ending in a key, and without an aid key or trailing key
      // the converted string stays null.
      if (flagPending || (sendKeyLine.endsWith("]") && !sendKeyLine.endsWith("]]"))) {
        offset = sendKeyLine.lastIndexOf("[");
        convertedSendKeyLine = sendKeyLine.substring(offset, sendKeyLine.length());
      }
      
      // Compared by reference: a null or newly cut string means hidden text was typed, so a
      // password prompt stands in for it.
      if (convertedSendKeyLine != sendKeyLine) {
        pwCount++;
        String prompt = nls.get("KEY_MACRO_PASSWORD");  

        // The first prompt uses the plain label; the second becomes the label plus " 2", and so
        // on.
        if (pwCount > 1) {
          prompt = prompt + " " + pwCount;
        }

        if (macScreens.isUseVars()) {
          // In variable mode the label is quoted so it stays a literal string.
          prompt = "'" + prompt + "'";
        }

        // After an aid key the text belongs to the field under the cursor; otherwise it belongs to
        // the field just left. The prompt length spans that field: start 100 and end 107 give 8.
        if (flagPending) {
                    MacroActionPrompt pwAction = null;

                    if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
            pwAction = new MacroActionPrompt(currField.GetStartRow(), currField.GetStartCol(),
                    currField.GetEnd() - currField.GetStart() + 1, prompt, "", null, false, true, true, true);
          } else {
            pwAction = new MacroActionPrompt(ACTIVE_HOSTID, currField.GetStartRow(), currField.GetStartCol(),
                    currField.GetEnd() - currField.GetStart() + 1, prompt, "", null, false, true, true, true);
          }
          
          currMacScrn.addAction(pwAction);
        } else {
                    MacroActionPrompt pwAction = null;
          
                    if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
            pwAction = new MacroActionPrompt(prevField.GetStartRow(), prevField.GetStartCol(),
                    prevField.GetEnd() - prevField.GetStart() + 1, prompt, "", null, false, true, true, true);
          } else {
            pwAction = new MacroActionPrompt(ACTIVE_HOSTID, prevField.GetStartRow(), prevField.GetStartCol(),
                    prevField.GetEnd() - prevField.GetStart() + 1, prompt, "", null, false, true, true, true);
          }

          currMacScrn.addAction(pwAction);
        }
      }
      
      // The trailing key becomes its own input action after the prompt, so playback presses it
      // once the prompt value is typed.
      if (convertedSendKeyLine != null) {
        if (macScreens.isUseVars()) {
          convertedSendKeyLine = MacroVariables.doConvertForVars(convertedSendKeyLine);
        }
        
        currMacInp.setText(convertedSendKeyLine);

        if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
          currMacInp.setHostid("");
        } else {
          currMacInp.setHostid(ACTIVE_HOSTID);
        }

        currMacScrn.addAction(currMacInp);
        
        if (ORIGINAL_HOSTID.equalsIgnoreCase(ACTIVE_HOSTID)) {
          currMacInp = new MacroActionInput("", true, true, eclPS);
        } else {
          currMacInp = new MacroActionInput(ACTIVE_HOSTID, "", true, true, eclPS);
        }
      }
    }

    sendKeyLine = "";
  }

  /**
   * Counts unprotected fields, stopping early if the list runs out before GetFieldCount fields.
   */
  private int getNumInpFields(ECLFieldList pss) {
        int count = 0;
    ECLField temp = pss.GetFirstField(0);

    for (int aField = 0; aField < pss.GetFieldCount(); ++aField) {
        if (temp == null) { break; }

        if (!temp.IsProtected()) { ++count; }

        temp = pss.GetNextField(temp, 0);
    }

    return count;
  }

  
/**
 * Tells whether the typed text contains an aid key, checking for each bracketed name anywhere in
 * the string. On the connection type that sets isVT, any text containing "[clear]" returns false,
 * even "[clear][enter]".
 */
private boolean isAidKey(String key) {
boolean result = false;
if (eclSess.GetConnType() == 3) {
if (key.indexOf("[clear]") != -1) {
return result;
}
}
// The closing bracket keeps "[pf1]" from matching inside "[pf10]", so each function key is checked
// on its own.
if (    key.indexOf("[sysreq]") != -1 ||
key.indexOf("[attn]") != -1 ||
key.indexOf("[clear]") != -1 ||
key.indexOf("[enter]") != -1 ||
key.indexOf("[enterreset]") != -1 ||
key.indexOf("[pa1]") != -1 ||
key.indexOf("[pa2]") != -1 ||
key.indexOf("[pa3]") != -1 ||
key.indexOf("[pf1]") != -1 ||
key.indexOf("[pf2]") != -1 ||
key.indexOf("[pf3]") != -1 ||
key.indexOf("[pf4]") != -1 ||
key.indexOf("[pf5]") != -1 ||
key.indexOf("[pf6]") != -1 ||
key.indexOf("[pf7]") != -1 ||
key.indexOf("[pf8]") != -1 ||
key.indexOf("[pf9]") != -1 ||
key.indexOf("[pf10]") != -1 ||
key.indexOf("[pf11]") != -1 ||
key.indexOf("[pf12]") != -1 ||
key.indexOf("[pf13]") != -1 ||
key.indexOf("[pf14]") != -1 ||
key.indexOf("[pf15]") != -1 ||
key.indexOf("[pf16]") != -1 ||
key.indexOf("[pf17]") != -1 ||
key.indexOf("[pf18]") != -1 ||
key.indexOf("[pf19]") != -1 ||
key.indexOf("[pf20]") != -1 ||
key.indexOf("[pf21]") != -1 ||
key.indexOf("[pf22]") != -1 ||
key.indexOf("[pf23]") != -1 ||
key.indexOf("[pf24]") != -1   ) {
result = true;
}

return result;
}
  
  
  /**
   * Resets the model's settings to the same defaults the constructor uses, then returns the
   * default property table.
   */
  protected Properties initDefaults()
  {
    try
    {
            if (macScreens == null) { macScreens = new MacroScreens(); }
    
      macScreens.setName("");
      macScreens.setDescription("");
      macScreens.setAuthor("");
      macScreens.setDate("");
      macScreens.setTimeout(60000);
      macScreens.setPauseTime(300);
      macScreens.setInitialPrompt(true);
      macScreens.setBlockTerminalInput(false);
    }
    catch (Exception e) {
      logExceptionEntry("Macro.initDefaults(): " + nls.get("KEY_M_INTERAL_ERR"), e, STATE_RECORD_ERROR);
    }

    return defaults();
  }

  
  /**
   * Default bean properties as strings: STATE starts as the disconnected code and the macro as
   * empty, so a new bean is treated as having no content.
   */
  public static Properties defaults()
  { 
          Properties d = new Properties();
    d.put(NAME, "");
    d.put(DESCRIPTION, "");
    d.put(AUTHOR, "");
    d.put(DATE, "");
    d.put(STANDARD_TIMEOUT, "60000");
    d.put(PAUSE_TIME, "300");
    d.put(INITIAL_PROMPT, "true");
    d.put(BLOCK_INPUT, "false");
    d.put(STATE, String.valueOf(STATE_DISCONNECTED));
    d.put(INITIAL_SCREEN_BOUNDARY, "false");
    d.put(EMPTY, "true");
    d.put(RECORD_UI, "false");
    return d;
  }

  
  /**
   * Same teardown as cleanup(true) but without taking the lock or clearing the start point;
   * callers hold the lock already.
   */
  protected void killPlayThread()
  {
    if (playThread != null) {
          timer.clearTimer(playThread);
      playThread.dispose();
    }

    playThread = null;
  }

  
  /**
   * Blocks terminal input only when a terminal is attached and the block option is on;
   * unblockTerminal checks the same two conditions, so the two calls pair up.
   */
  private void blockTerminal()
  {
    if (mTerm != null && isBlockTerminalInput()) {
      mTerm.blockTerminalInput();
    }
  }

  
  private void unblockTerminal()
  {
    if (mTerm != null &&  isBlockTerminalInput()) {
      mTerm.unblockTerminalInput();
    }
  }

  
  /**
   * Central failure report. It stores the ECLErr (or null), fires an error event that also moves
   * to the given state, and traces the reason. It dumps the stack except for transfer failures and
   * invalid-parameter reports, and at trace level 3 also traces the whole macro text.
   */
  public void logExceptionEntry(String reason, Exception theError, int states)
  {
    if (theError instanceof ECLErr) {
      callHACLErr = (ECLErr)theError;
    } else {
      callHACLErr = null;
    }

    if (reason != null) { fireErrorEvent(reason, EID_M_INTERNAL_ERR, states); }
    if (reason != null) { traceMessage(reason); }

    boolean dumpError = true;

    if (reason != null &&
        (reason.indexOf("MacroActionXfer.execute(): ") == 0 ||
         reason.indexOf(nls.get("KEY_INVALID_PARM")) != -1))
    {
      dumpError = false;
    }

    if (theError != null && dumpError)
    {
      traceMessage("Exception dump: ");
      logException(TRACE_NAME, theError);      
      theError.printStackTrace();
    }

    if (traceLevel == 3)
    {
      traceMessage("Macro Contents:");
      traceMessage(getMacro());
    }
  }

  
  /**
   * Reports the error and throws. Listeners see the error event and the new state before the
   * exception reaches the caller. Invalid-parameter messages are logged in the shorter form; a
   * null message does nothing and throws nothing.
   */
  public void throwException(String message, int eid, int states)
    throws MacroException
  {
    if (message != null) {
      fireErrorEvent(message, eid, states);
      MacroException e = new MacroException(message);
      traceMessage("MacroException thrown:");

      if (message.indexOf(nls.get("KEY_INVALID_PARM")) != -1) {
        logException(TRACE_NAME, e, false);
      }
      else {
        logException(TRACE_NAME, e);
      }

      throw e;
    }
  }


  /**
   * Listeners receive the error before the state changes. errLine is stored first so a play-error
   * state event carries this reason. A failure here is logged through logExceptionEntry, which
   * calls back into this method.
   */
  public void fireErrorEvent(String reason, int eid, int state) {
    try
      {
      Vector listeners = (Vector)runtimeListeners.clone();

      MacroErrorEvent eEvent = new MacroErrorEvent(this, reason, eid);

      for (int k=listeners.size() - 1; k >= 0; --k) {
        MacroRuntimeListener listener = (MacroRuntimeListener)listeners.elementAt(k);
        listener.macroErrorEvent(eEvent);
      }

      errLine = reason;
      setState(state);
    } catch (Exception e) {
      logExceptionEntry("Macro.fireErrorEvent(String): " + nls.get("KEY_M_INTERAL_ERR"), e, STATE_INTERNAL_ERROR);
    }
  }

  
  /**
   * Parses text into a new model. On errors the parse listeners are told and false is returned
   * with the old model intact. On success the model and variables are replaced and each chain id
   * found in the text is resolved: to this macro, to a macro already in the parse history, or to
   * one loaded through addChainedMacros.
   */
  private boolean parseIt(String str)
  {
    boolean result = false;

    if (traceLevel == 3)
      {
      traceMessage("setMacro input:");
      traceMessage(str);
    }

    // A chained macro that takes variables from its callers parses with their variable history.
    if (useVarHistory)
    {
      macParser.setMacro(str, true, varHistory);
    }
    else {
      macParser.setMacro(str, true);
    }

    if (macParser.isError()) { fireParseError(macParser.getError()); }
    else
    {
      // The old model is cleared before being dropped, so objects still holding it see it empty.
      macScreens.clear();

      macScreens = macParser.getParsedMacro();

      macVars = macScreens.getVariables();

      Hashtable tempList = macParser.getChainedMacroIDs();


      if (tempList != null && tempList.size() > 0)
      {

        // The chain map is rebuilt only when the parsed text names chained macros; otherwise the
        // previous map stays.
        chainedMacros = new Hashtable(tempList.size());

        Enumeration e = tempList.keys();

        while (e.hasMoreElements()) {
          boolean passThru = false;
          String id = new String((String)e.nextElement());
          String name = new String((String)tempList.get(id));

          // a leading tab on the chain id marks that variables are passed through
          if (id.startsWith("\t")) { 
            passThru = true; 
          }

          // A chain entry that names this macro with its own chain id points back to this bean
          // instead of loading a copy.
          if (id.equalsIgnoreCase(getChainID()) &&
              name.equalsIgnoreCase(getMacroName()))
          {
            chainedMacros.put(id, this);
          } else {
            
            int index = containsIDnName(id, name);
            
            // An ancestor already in the chain is reused: it gets this macro as its history, the
            // variable history with this macro's variables in front, and the pass-through setting
            // of this entry.
            if (index != -1){
              ((Macro)parseHistory.elementAt(index)).setParseHistory(this);
              ((Macro)parseHistory.elementAt(index)).setVarHistory(varHistory, macVars);

              if (passThru) {
                ((Macro)parseHistory.elementAt(index)).useVarHistory(true);
              } else {
                ((Macro)parseHistory.elementAt(index)).useVarHistory(false);
              }

              chainedMacros.put(id, (Macro)parseHistory.elementAt(index));
            } else {
              addChainedMacros(id, name, passThru);
            }
          }
        }
      }
      result = true;
      fireParseSuccess();
    }

    return result;
  }

  
  /**
   * Listeners are told in reverse registration order, from a snapshot.
   */
  private void fireParseSuccess()
  {
    try
      {
      Vector listeners = (Vector)parseListeners.clone();

      for (int k=listeners.size() - 1; k >= 0; --k) {
        MacroParseListener listener = (MacroParseListener)listeners.elementAt(k);
        listener.parsePassed();
      }
    } catch (Exception e) {
      logExceptionEntry("Macro.fireParseSuccess(): " + nls.get("KEY_M_INTERAL_ERR"), e, STATE_INTERNAL_ERROR);
    }
  }

  
  /**
   * Tells parse listeners of the failure, then at trace level 2 or more traces each parse message
   * with the macro name, line number and line text.
   */
  private void fireParseError(MacroParseEvent e)
  {
    try
      {
      Vector listeners = (Vector)parseListeners.clone();

      for (int k=listeners.size() - 1; k >= 0; --k) {
        MacroParseListener listener = (MacroParseListener)listeners.elementAt(k);
        listener.parseFailed(e);
      }

      if (traceLevel >= 2)
      {
        traceMessage("Macro parse failed:");
        Enumeration enum1 = e.parseStats();

        while (enum1.hasMoreElements()) {
          MacroParseStat stat = (MacroParseStat)enum1.nextElement();
          traceMessage(stat.getStatMessage() + ": " + getMacroName() +
            "(" + stat.getLineNum() + "): " + stat.getLineText());
        }
      }
    } catch (Exception e1) {
      logExceptionEntry("Macro.fireParseError(MacroParseEvent): " + nls.get("KEY_M_INTERAL_ERR"), e1, STATE_INTERNAL_ERROR);
    }
  }

  
  /**
   * When an aid key has marked a screen break, it stores the current screen, opens a uniquely
   * named successor, captures its OIA and fields (and the cursor unless UI recording is on), and
   * links it after the stored screen. Every recording method calls this before adding anything.
   */
  private void processScreenBoundary()
  {
    try
    {
      if (cursorLocPending)
      {
        endScreen();
        beginScreen(macScreens.getUniqueName(), -1, false, false);
        
        grabScreenDesc(true, !isRecordUI(), true, true, false, 0, 0);
        
        grabNextScreen();
        cursorLocPending = false;
      }
    }
    catch (MacroException e) {
      logExceptionEntry("Macro.processScreenBoundary(): " + nls.get("KEY_M_INTERAL_ERR"), e, STATE_RECORD_ERROR);
    }
  }

  /**
   * Attaches a session directly, as a connect event would. Anything that is not a SessionInterface
   * throws, and on success the state becomes EMPTY or STOPPED from the EMPTY property, whatever it
   * was.
   */
  public void setSession(Object s) throws MacroException
  {
    if (s == null) {
      throwException(nls.get("KEY_INVALID_PARM") +
        ": (Macro.setSession(Object)) source = " + s,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (!(s instanceof SessionInterface)) {
      throwException(nls.get("KEY_INVALID_PARM") +
        ": (Macro.setSession(Object)) source = " + s,
        EID_INVALID_PARM, STATE_USER_ERROR);
    }

    if (initECL(((SessionInterface)s).getECLSession()))
    {
      if (getBooleanProperty(EMPTY)) {
        setState(STATE_EMPTY);
      }
      else {
        setState(STATE_STOPPED);
      }
    }
  }

  /**
   * Only the Arabic default locale changes the text.
   */
  private String convert4Locale (String val) {
    String ds = val;
    if (Locale.getDefault().getLanguage().equalsIgnoreCase("ar")) 
    {
      ds = doBidiWork(val);
    }
    return ds;
  }

  /**
   * Reshapes the text with the bidi helpers, then maps digits.
   */
  private String doBidiWork (String val) {
    if (DebugFlag.DEBUG && traceLevel >= 2) {
      traceMessage(HODbidiOrder.traceMessageBIDI("Macro.doBidiWork()-> Input String value " + val));
    }

    String ds = val;

    int sLen = val.length();
    char sBuf[] = new char[sLen];
    
    val.getChars(0, sLen, sBuf, 0);
    
    HODbidiShape bidiShape = new HODbidiShape();
    HODbidiOrder bidiOrder = new HODbidiOrder();
    
    char oBuf[] = bidiShape.ExpandLamAlef(sBuf);
    bidiOrder.ConvertFEto06(oBuf);

    // map Arabic-Indic digits to ASCII digits
    for (int k=0; k < oBuf.length; k++) {
                  // 0x663 - 0x630 = 0x33, so that digit becomes '3'; characters outside 0x660 to
                  // 0x669 are kept.
                  if (oBuf[k] >= 0x660 && oBuf[k] <= 0x669) {
        oBuf[k] = (char)(oBuf[k] - 0x630);
      }
    }

    ds = new String(oBuf);

    if (DebugFlag.DEBUG && traceLevel >= 2) {
      traceMessage(HODbidiOrder.traceMessageBIDI("Macro.doBidiWork()-> output String value " + ds));
    }

    return ds;
  }

  
  /**
   * Forgets the start screen and action so the next play starts at the beginning.
   */
  protected void resetStartWiths() {
      mStartWithScreen = null;
      mStartWithAction = null;
  }

  
  /**
   * Source of macro text for chained macros; without it, chained macros are not loaded.
   */
  public void setMacroIOProvider(MacroIOProvider provider) {
    macroIO = provider;
  }

  
  public MacroIOProvider getMacroIOProvider() {
    return macroIO;
  }
  

  
  /**
   * Makes this macro use the given lists by reference, so listeners added to either macro
   * afterwards reach both.
   */
  protected void setListeners(Vector tickTock, Vector loop, Vector extractCoord, Vector runtime, Vector debug, Vector custAct, Vector parse) {
    tickTockListeners = tickTock;
    loopListeners = loop;
    extractCoordListeners = extractCoord;
    runtimeListeners = runtime;
    debugListeners = debug;
    custActListeners = custAct;
    parseListeners = parse;
  }
  
  protected Vector getTickTockListeners() {
    return tickTockListeners;
  }
  
  protected Vector getLoopListeners() {
    return loopListeners;
  }
  
  protected Vector getExtractCoordListeners() {
    return extractCoordListeners;
  }
  
  protected Vector getRuntimeListeners() {
    return runtimeListeners;
  }
  
  protected Vector getDebugListeners() {
    return debugListeners;
  }
  
  protected Vector getCustActListeners() {
    return custActListeners;
  }
  
  protected Vector getParseListeners() {
    return parseListeners;
  }
  
  
  /**
   * Loads a chained macro and stores it under its chain id. A known id or a missing IO provider
   * does nothing. The history and variable settings are applied before setMacro, because parseIt
   * reads them while parsing. A missing macro is reported as a play error, and other exceptions
   * are only printed.
   */
  protected void addChainedMacros(final String theID, final String theName, final boolean passThruVars) {
    try {
      if (chainedMacros.containsKey(theID)) {
        return;
      }
      
      if (macroIO == null) {
        return;
      }
      
      Properties properties = macroIO.getMacro(theName);
      if (properties != null) {
      Macro newMac = new Macro();
      newMac.setMacroName(theName);
      newMac.setChainID(theID);
      newMac.setMacroIOProvider(macroIO);
      newMac.setParseHistory(this);

      // The loaded macro sees this macro's variables first, followed by the variable history this
      // macro received.
      newMac.setVarHistory(varHistory, macScreens.getVariables());

      newMac.useVarHistory(passThruVars);
      newMac.setMacro(properties.getProperty(CODE));

      chainedMacros.put(theID, newMac);
      } else {
        logExceptionEntry(nls.get("KEY_MP_MISSING_MACRO", getMacroName()), null, STATE_PLAY_ERROR);
      }
    } catch (Exception ex) {
      System.out.println("Macro.addChainedMacros(ID, name, pass):  Exception e = " + ex);
    }
  }
  
  /**
   * Returns the chained macro for an id, or null when it is not loaded.
   */
  protected Macro getChainedMacro(final String id) {
    if (chainedMacros.containsKey(id)) {
      return (Macro)chainedMacros.get(id);
    } else {
      return null;
    }
  }
  
  /**
   * Returns the map itself; changes by the caller affect this macro.
   */
  public Hashtable getChainedMacros() {
    return chainedMacros;
  }

  public void setChainedMacros(Hashtable macs) {
    chainedMacros = macs;
  }
  
  public boolean hasChainedMacros() {
    boolean value = true;
    
    if (chainedMacros == null || chainedMacros.isEmpty()) {
      value = false;
    }
    
    return value;
  }
  
  public Vector getParseHistory() {
    return parseHistory;
  }
  
  public void setParseHistory(final Vector h) {
    parseHistory = h;
  }
  
  public void addParseHistory(final Vector h) {
    if (h != null && !h.isEmpty()) {
      for (int k=0; k < h.size(); k++) {
        parseHistory.addElement((Macro)h.elementAt(k));
      }
    }
  }
  
  /**
   * Starts a new history with m first, then appends m's own history. When m was called from X, the
   * result is [m, X, ...].
   */
  public void setParseHistory(final Macro m) {
    if (m == null) {
      return;
    }
    
    parseHistory = new Vector(5);
    parseHistory.addElement(m);

    addParseHistory(m.getParseHistory());
  }
  
  /**
   * Appends m and then its history to the existing list, which must not be null.
   */
  public void addParseHistory(final Macro m) {
    if (m == null) {
      return;
    }
    
    parseHistory.addElement(m);

    addParseHistory(m.getParseHistory());
  }
  
  private void printParseHistoryInfo() {
    if (parseHistory == null || parseHistory.isEmpty()) {
      System.out.println("printParseHistoryInfo():  parseHistory == empty");
      return;
    }
    
    for (int index=0; index < parseHistory.size(); index++) {
      System.out.println("parseHistory index/ChainID/MacroName = " + index + "/" + ((Macro)parseHistory.elementAt(index)).getChainID() + "/" + ((Macro)parseHistory.elementAt(index)).getMacroName());
    }
  }
  
  /**
   * Puts vars in front of the current history in their own order, then currVars in front of all.
   * With history [C], vars [A,B] and currVars D, inserting B then A gives [A,B,C], and D makes
   * [D,A,B,C].
   */
  public void setVarHistory(final Vector vars, final MacroVariables currVars) {
    if (varHistory == null) {
      varHistory = new Vector();
    }
    
    if (vars != null && !vars.isEmpty()) {
      for (int k=vars.size()-1; k >= 0; k--) {
        varHistory.insertElementAt((MacroVariables)vars.elementAt(k), 0);
      }
    }
    
    if (currVars != null) {
      varHistory.insertElementAt(currVars, 0);
    }
  }
  
  /**
   * Replaces the history with the given vector itself.
   */
  public void setVarHistory(final Vector h) {
    varHistory = h;
  }
  
  public Vector getVarHistory() {
    return varHistory;
  }
  
  public boolean useVarHistory() {
    return useVarHistory;
  }
  
  public void useVarHistory(final boolean option) {
    useVarHistory = option;
  }
  
  /**
   * Accepts the labels used for the play-macro transfer option: blank, "No Transfer", the
   * localized "none" label or "false" turn it off; "Transfer", the localized "by value" label or
   * "true" turn it on. Any other value leaves the setting as it was.
   */
  public void useVarHistory(final String value) {
    if (value == null || value.trim().equals("") || value.equalsIgnoreCase("No Transfer") ||
        value.equalsIgnoreCase(nls.get("KEY_MACGUI_CHC_PLAYMAC_BY_NONE")) || value.equalsIgnoreCase("false")) {
      useVarHistory = false;
    } else if (value.equalsIgnoreCase("Transfer") ||
         value.equalsIgnoreCase(nls.get("KEY_MACGUI_CHC_PLAYMAC_BY_VAL")) || value.equalsIgnoreCase("true")) {
      useVarHistory = true;
    }
  }
  
  public void setCheckPromptCancelled (boolean value) {
    checkPromptCancelled = value;
  }

  /**
   * The driver built here is returned but not stored in macroPrinterDriver, unlike the overload
   * with printer properties. Without a session it returns null.
   */
  protected MacroPrinterDriver createMacroPrinterDriver(){
    MacroPrinterDriver printerDriver = null;
    if (eclSess == null)
      return printerDriver;
    try {
      printerDriver = new MacroPrinterDriver(eclSess);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return printerDriver;
  }

  /**
   * Builds a driver with the given printer settings, stores it as macroPrinterDriver and returns
   * it. Without a session, or when construction fails, it returns null.
   */
  protected MacroPrinterDriver createMacroPrinterDriver(Properties printerProps){
    MacroPrinterDriver printerDriver = null;
    if (eclSess == null)
      return printerDriver;
    try {
      printerDriver = new MacroPrinterDriver(eclSess, printerProps);
      macroPrinterDriver = printerDriver;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return printerDriver;
  }

  public MacroPrinterDriver getMacroPrinterDriver(){
    return macroPrinterDriver ;
  }
  public void setMacroPrinterDriver(MacroPrinterDriver pDriver){
    macroPrinterDriver = pDriver;
  }
  
  public void setCustomClassLoader(ClassLoader cLoader) {
    classLoader = cLoader;
  }


  /**
   * Debug listener that writes play progress to the macro trace when the trace level is 2 or more.
   * A mutex keeps one screen's block of lines together, and mActive, set by start and cleared by
   * stop, limits mismatch reports to the time debugging is running.
   */
  class MacroDebugReporter implements MacroDebugListener
  {
    Macro mMacro;
    SimpleMutex mReportMutex;
    boolean mActive;
    boolean mHeld;

    
    MacroDebugReporter(Macro macro1)
    {
      mMacro = macro1;
      mReportMutex = new SimpleMutex();
    }

    
    /**
     * Marks debugging inactive so later failed comparisons are not written.
     */
    public void macroDebugStop(MacroDebugStopEvent event)
    {
      try
        {
        if (mMacro.traceLevel < 2) { return; }
        mReportMutex.acquire();

        mActive = false;

        mMacro.traceMessage("----------------------------------------------------------------------");
        mMacro.traceMessage("Macro debug stopping.");
        mMacro.traceMessage("----------------------------------------------------------------------");
        mMacro.traceMessage("");

        mReportMutex.release();
      }
      catch (Exception e) {
        mMacro.logExceptionEntry("Macro.MacroDebugReporter.macroDebugStop(MacroDebugStopEvent): " + nls.get("KEY_M_INTERAL_ERR"), e, STATE_PLAY_ERROR);
      }
    }

    
    /**
     * Marks debugging active and writes a header warning that the traced screen may differ from
     * the one compared.
     */
    public void macroDebugStart(MacroDebugStartEvent event)
    {
      try
        {
        if (mMacro.traceLevel < 2) { return; }
        mReportMutex.acquire();

        mActive = true;

        mMacro.traceMessage("");
        mMacro.traceMessage("----------------------------------------------------------------------");
        mMacro.traceMessage("Macro debug starting.");
        mMacro.traceMessage("----------------------------------------------------------------------");
        mMacro.traceMessage("Warning, the screen could have been updated between the screen ");
        mMacro.traceMessage("comparison and the trace log addition. For this reason, the actual ");
        mMacro.traceMessage("contents of this trace will be slightly out of sync and could      ");
        mMacro.traceMessage("indicate a PASS or a FAIL when the opposite is shown in the trace. ");
        mMacro.traceMessage("This occurs particulary often with strings. ");
        mMacro.traceMessage("----------------------------------------------------------------------");

        mReportMutex.release();
      }
      catch (Exception e) {
        mMacro.logExceptionEntry("Macro.MacroDebugReporter.macroDebugStart(MacroDebugStartEvent): " + nls.get("KEY_M_INTERAL_ERR"), e, STATE_PLAY_ERROR);
      }
    }

    
    /**
     * Traces each executed action, framing the actions of one screen between a header at index 0
     * and a closing line at the last index.
     */
    public void executeAction(MacroDebugActionEvent event)
    {
      try
        {
        if (mMacro.traceLevel < 2) { return; }

        // The lock is taken at the first action of a screen and released after its last action. A
        // screen with no actions leaves it held; an exception in between releases it.
        if (event.getActionIndex() == 0) {
          mReportMutex.acquire();
          mHeld = true;
          mMacro.traceMessage("");
          mMacro.traceMessage("----------------------------------------------------------------------");
          mMacro.traceMessage(event.getScreen().getName() + ", matched = true");
          mMacro.traceMessage("----------------------------------------------------------------------");
        }

        mMacro.traceMessage("Macro action executing:");
        mMacro.traceMessage("  Screen Name = " + event.getScreen().getName());
        mMacro.traceMessage("  Action Index = " + event.getActionIndex());
        mMacro.traceMessage("  Action Info = " + event.getAction().format(0, false));

        if (event.getActionIndex() == event.getActions().size() - 1) {
          mMacro.traceMessage("----------------------------------------------------------------------");
          mMacro.traceMessage("");
          if (mHeld) {
            mHeld = false;
            mReportMutex.release();
          }
        }
      }
      catch (Exception e) {
        if (mHeld) {
          mHeld = false;
          mReportMutex.release();
        }
        mMacro.logExceptionEntry("Macro.MacroDebugReporter.executeAction(MacroDebugActionEvent): " + nls.get("KEY_M_INTERAL_ERR"), e, STATE_PLAY_ERROR);
      }
    }

    
    /**
     * Traces a failed screen comparison descriptor by descriptor: PASS or FAIL, and for each
     * failure the actual value. String values are written line by line.
     */
    public void screensCompared(MacroRecoDebugEvent event)
    {
      try
        {
        if (mMacro.traceLevel < 2) { return; }
        // At level 2 a non-matching event returns here, and a matching one prints nothing below,
        // so details appear only above level 2.
        if (mMacro.traceLevel == 2 && !event.isMatch()) { return; }

        mReportMutex.acquire();

        // Matches print nothing, and mismatches print only between debug start and stop.
        if (!event.isMatch() && mActive) {
          mMacro.traceMessage("");
          mMacro.traceMessage("----------------------------------------------------------------------");
          mMacro.traceMessage(event.getScreen().getName() + ", matched = false");
          mMacro.traceMessage("----------------------------------------------------------------------");

          Vector v = event.getDescription().GetDescriptors();

          ECLScreenDescriptor scrDesc = null;
          ECLScreenDescriptor actDesc = null;

          mMacro.traceMessage("  Screen Descriptor Details:");

          for (int index = 0; index < v.size(); ++index) {
            scrDesc = (ECLScreenDescriptor)v.elementAt(index);

            if (scrDesc.IsMatch()) {
              mMacro.traceMessage("    PASS: " + scrDesc.Format(0, false));
            }
            else {
              mMacro.traceMessage("    FAIL: " + scrDesc.Format(0, false));
              // The actual value may be missing for a descriptor; then only the FAIL line is
              // written.
              actDesc = event.getActual(scrDesc);

              if (actDesc != null) {
                if (actDesc instanceof ECLSDString) {
                  String temp = event.formatSDString((ECLSDString)actDesc);
                  BufferedReader buffer = new BufferedReader(new StringReader(temp));

                  String oneLine = buffer.readLine();
                  mMacro.traceMessage("      ACTUAL: ");

                  while (oneLine != null) {
                    mMacro.traceMessage("      " + oneLine);
                    oneLine = buffer.readLine();
                  }

                }
                else {
                  mMacro.traceMessage("      ACTUAL: " + actDesc.Format(0, true));
                }
              }
            }
          }

          mMacro.traceMessage("----------------------------------------------------------------------");
          mMacro.traceMessage("");
        }

        mReportMutex.release();
      }
      catch (Exception e) {
        mMacro.logExceptionEntry("Macro.MacroDebugReporter.screensCompared(ECLRecoDebugEvent): " + nls.get("KEY_M_INTERAL_ERR"), e, STATE_PLAY_ERROR);
      }
    }
  }
}
