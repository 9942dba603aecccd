package com.ibm.eNetwork.ECL.tn3270;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSGraphicsServices;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.HOD.ScreenHistory;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import java.lang.reflect.Constructor;
import java.util.StringTokenizer;
import java.util.Vector;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import java.lang.reflect.Method;

/**
 * Presentation space for 3270 sessions. It reads entry-assist and field options from the session
 * properties, tracks the SYSLOCK and TWAIT keyboard locks separately, and maps key ids either to
 * local edits or to AIDs sent to the host.
 */
public class PS3270 extends ECLPS
{

	/**
	 * AID byte values sent to the host. PF10 to PF12 and PF22 to PF24 break the runs of the other
	 * codes, so a PF code cannot be computed from its number.
	 */
	protected static final short AID_NONE		= 0x60;
	protected static final short AID_RP			= 0x61;
	protected static final short AID_CLEAR		= 0x6d;
	protected static final short AID_SYSREQ		= 0xf0;
	protected static final short AID_ENTER		= 0x7d;
	protected static final short AID_PA1		= 0x6c;
	protected static final short AID_PA2		= 0x6e;
	protected static final short AID_PA3		= 0x6b;
	protected static final short AID_PF1		= 0xf1;
	protected static final short AID_PF2		= 0xf2;
	protected static final short AID_PF3		= 0xf3;
	protected static final short AID_PF4		= 0xf4;
	protected static final short AID_PF5		= 0xf5;
	protected static final short AID_PF6		= 0xf6;
	protected static final short AID_PF7		= 0xf7;
	protected static final short AID_PF8		= 0xf8;
	protected static final short AID_PF9		= 0xf9;
	protected static final short AID_PF10		= 0x7a;
	protected static final short AID_PF11		= 0x7b;
	protected static final short AID_PF12		= 0x7c;
	protected static final short AID_PF13		= 0xc1;
	protected static final short AID_PF14		= 0xc2;
	protected static final short AID_PF15		= 0xc3;
	protected static final short AID_PF16		= 0xc4;
	protected static final short AID_PF17		= 0xc5;
	protected static final short AID_PF18		= 0xc6;
	protected static final short AID_PF19		= 0xc7;
	protected static final short AID_PF20		= 0xc8;
	protected static final short AID_PF21		= 0xc9;
	protected static final short AID_PF22		= 0x4a;
	protected static final short AID_PF23		= 0x4b;
	protected static final short AID_PF24		= 0x4c;
	protected static final short AID_CRSEL		= 0x7e;
	protected static final short AID_OICR		= 0xe6;
	protected static final short AID_MSR		= 0xe7;

	protected static final	int		CHAR_ALL		= 0x00;
	protected static final	int		F_ATTR			= 0xC0;
	protected static final	int		F_VALID			= 0xC1;
	protected static final	int		F_OUTL			= 0xC2;
	protected static final	int		HILITE			= 0x41;
	protected static final	int		FG				= 0x42;
	protected static final	int		CHARSET			= 0x43;
	protected static final	int		BG				= 0x45;
	protected static final	int		TRANS			= 0x46;
	protected static final	int		SOSICRT			= 0xFE;


	
	// attribute extensions
	protected static final	short	CHAR_MASK		= 0xC0;
	/**
	 * Values of the two bits selected by CHAR_MASK; compare them after masking.
	 */
	protected static final	short	CHAR_F1			= 0x80;
	protected static final	short	CHAR_F8			= 0x40;
	protected static final	short	CHAR_F0			= 0x00;
	
	/**
	 * Underscore is both highlight bits together, so test the masked value for equality rather
	 * than testing single bits.
	 */
	protected static final	short	HI_MASK			= 0x30;
	protected static final	short	HI_BLINK		= 0x10;
	protected static final	short	HI_REVERSE		= 0x20;
	protected static final	short	HI_UNDER		= 0x30;
	protected static final	short	HI_DEFAULT		= 0x00;

	protected static final	short	TRANS_MASK		= 0x08;
	protected static final	short	TRANS_OPAQUE	= 0x08;
	protected static final	short	TRANS_NOT_OPAQUE	= 0x00;
	
	/**
	 * EXT_MASK covers the low three bits and BACKCOLOUR_MASK covers bits 8 to 10, so the two masks
	 * do not overlap.
	 */
	protected static final	short	EXT_MASK		= 0x07; // extension mask
	protected static final	short	BACKCOLOUR_MASK=0x700; 
	
	// DS 3270 extended colour map

	public static final short[] dsColorMap =
	{
		240,
		241,
		244,
		245,
		242,
		243,
		0,
		247,
		0,
		0,
		0,
		0,
		0,
		0,
		246
	};

	private static final short[] CharKeyStrokes = { 13, 4, 7, 6, 5, 8, 10,9};
	private boolean DBCSCharKeyStrokes;

	private boolean  DeleteChar;

	/**
	 * DB_EXT and DB_ONLY are single bits, while DB_SOSI spans the two bits 0x10 and 0x20.
	 */
	static final short DB_EXT  = 0x0100;
	static final short DB_ONLY = 0x0200;
	static final short DB_SOSI = 0x0030;

	private boolean GetOIA;
	private boolean IsChina1388;
	private boolean IsDBCSChar;
	private boolean IsDBCSEBCDICChar = false;

	private char  IsDisplay;
	private StringBuffer IsInDBCSSubfield;
	
	private char IsJapan = 0;
	private char IsJapanUnicodePage = 0;
	private char IsKorea1364 = 0;
	private short IsLineProtected = 0;

	private boolean IsNumFieldCheckMode = false;

	private boolean IsNumeric = false;

	protected Object lockForadditionalHostUpdate	= new Object();

	private short IsNumericChar;
	private short[] IsNumericField;
	private char[] IsProtected;
	private char[] IsTaiwan1371;
	private char IsWrapped = 0;

	private boolean SetNumFieldCheckMode;
	

	protected boolean fieldAttributePresent;
	
	protected boolean fieldChanged;

	private boolean SetadditionalHostUpdate;

	int MAX_FIELD_NUM;

	private boolean TYPE = false;


	private boolean abs = false;
	private boolean addElement = false;
	private boolean append = false;
	private boolean booleanValue = false;
	private boolean charAt;
	ECLPSGraphicsServices psg;
	Class psgClass;
	private boolean checkGoElsewhere = false;
	private boolean clearDoNotEnter = false;
	private boolean clearScreen = false;
	private int createEnvironment = 0;
	private boolean customAIDHandlingList = false;
	/** 
	* variable db2uni will be set if the autoskip is set to true
	*/
	private boolean db2uni = false;
	/**
	 *  variable dispatchEvent will be true if four color override is set
	 */
	private boolean dispatchEvent = false;

	public boolean entryAssist_DOCmode;
	public boolean entryAssist_wordWrap;

	public boolean entryAssist_bellEnabled;

	public int entryAssist_startColumn;
	public int entryAssist_endColumn;
	public int entryAssist_bellColumn;
	public int entryAssist_tabstop;
	public String entryAssist_tabstops;
	public Vector tabstop = new Vector();
	public boolean stopPasting = false;
	/**
	 * PS internal flag for entry assist
	 */
	public boolean entryAssist_generatedCursorMove;
	public int entryAssist_generatedCursorLocation;
	public boolean entryAssist_generatedNewLine;
	public int entryAssist_generatedNewLineOriginalCursorLocation;
	public int entryAssist_generatedNewLineNewCursorLocation;
	public boolean entryAssist_generatedDBCSSOSI;
	public boolean entryAssist_remainSpotIncludeDBCS_SI;
	/** 
	 * PS internal storage for current input char
	 */
	public char currInputChar;

	/**
	 * Entry assist start and end columns as they were set at session initialization.
	 */
	public int entryAssist_originalStartColumn;
	public int entryAssist_originalEndColumn;

	private boolean ebc2ge = false;
	protected boolean protectedLineEncountered = false;
	/** 
	* variable ebc2geuni will be true if moving the cursor to an unprotected field is set to "true"
	*/
	private boolean ebc2geuni = false;
	protected boolean icOrderReceived = false;
	protected boolean eraseWriteCommandReceived = false;
	private ScreenHistory elementAt = null;
	private boolean endOfRecord = false;
	
	public PS3270( ECLSession session )
	{
		// aDS is created in initializeDataStream, so that call must run before setDS hands the
		// data stream to the session.
		super( session );
		initializeDataStream(session);
		this.session.setDS(aDS);

		// Boolean.valueOf treats a missing property as false, so these options stay off unless the
		// property is "true" in any case.
		if( Boolean.valueOf( this.session.getProperties().getProperty( "numericFieldLock" ) ).booleanValue() )
		   SetNumFieldCheckMode( true );
		if( Boolean.valueOf( this.session.getProperties().getProperty( "InsertOffOnAIDKEY" ) ).booleanValue() )
		   setInsertOffOnAIDKEY( true );

		String docMode = this.session.getProperties().getProperty("EntryAssist_DOCmode");
		if (docMode != null) entryAssist_DOCmode = Boolean.valueOf(docMode).booleanValue();
		else entryAssist_DOCmode = false;

		// Mode 23 is also flipped by key 63615 in keyDown, and mode 24 by key 63614, so both
		// places must use the same indexes.
		this.session.GetOIA().setMode(23, entryAssist_DOCmode);

		String wordWrap = this.session.getProperties().getProperty("EntryAssist_DOCwordWrap");
		if (wordWrap != null) entryAssist_wordWrap = Boolean.valueOf(wordWrap).booleanValue();
		else entryAssist_wordWrap = false;

		this.session.GetOIA().setMode(24, entryAssist_wordWrap);

		// Column properties must be decimal integers; any other text throws NumberFormatException
		// out of the constructor. The defaults are columns 1 to 80 and bell column 75.
		String startCol = this.session.getProperties().getProperty("EntryAssist_startCol");
		if (startCol != null) entryAssist_startColumn = Integer.valueOf(startCol).intValue();
		else entryAssist_startColumn = 1;
		
		// The configured margins are kept apart from the public working fields, which other code
		// may change.
		entryAssist_originalStartColumn = entryAssist_startColumn;

		String endCol = this.session.getProperties().getProperty("EntryAssist_endCol");
		if (endCol != null) entryAssist_endColumn = Integer.valueOf(endCol).intValue();
		else entryAssist_endColumn = 80;
		
		entryAssist_originalEndColumn = entryAssist_endColumn;
		
		String bell = this.session.getProperties().getProperty("EntryAssist_bell");
		if (bell != null) entryAssist_bellEnabled = Boolean.valueOf(bell).booleanValue();
		else entryAssist_bellEnabled = false;

		String bellCol = this.session.getProperties().getProperty("EntryAssist_bellCol");
		if (bellCol != null) entryAssist_bellColumn = Integer.valueOf(bellCol).intValue();
		else entryAssist_bellColumn = 75;

		String tabstops = this.session.getProperties().getProperty("EntryAssist_tabstops");
		if (tabstops != null)
		{
			entryAssist_tabstops = tabstops;
			// Replaces the empty default vector; when the property is absent, tabstop stays empty.
			tabstop = CharKeyStrokes(entryAssist_tabstops);
		}
		else entryAssist_tabstops = "";

		String autoSkip = this.session.getProperties().getProperty("SESSION_AUTO_SKIP");
		if(autoSkip != null && autoSkip.equalsIgnoreCase("true"))
		{
			db2uni = true;
		}

		String moveCursor = this.session.getProperties().getProperty("SESSION_MOVE_CURSOR_TO_UNPROTECTED_FIELD");
		if(moveCursor != null && moveCursor.equalsIgnoreCase("true"))
		{
			ebc2geuni = true; 
		}

		String fourColor = this.session.getProperties().getProperty("SESSION_FOUR_COLOR_OVERRIDE");
		if(fourColor != null && fourColor.equalsIgnoreCase("true"))
		{
			dispatchEvent = true; 
		
		}						

		/**
		 * initialize temp flags
		 */
		entryAssist_generatedCursorMove = false;
		entryAssist_generatedNewLine = false;



	}
	
	/**
		Creates the 3270 data stream for this session.
		@param session the session the data stream belongs to.
	*/
	protected void initializeDataStream(ECLSession session)
	{
		aDS = new DS3270(session,this);
	}

	/**
		Initializes the presentation space state.
	*/
	protected void init()
	{
		super.init();
		DBCSCharKeyStrokes = false;

		DeleteChar = false;

		GetOIA = false;
		IsChina1388 = false;

		bEBICDIC = new byte[2];
		// The per-position tables are sized to the whole presentation space, one slot per
		// position.
		MAX_FIELD_NUM = Size;
		IsNumericField = new short [MAX_FIELD_NUM]; 
		IsProtected = new char [MAX_FIELD_NUM];

		IsTaiwan1371 = new char [MAX_FIELD_NUM];
		IsNumericChar = -1;
		// Host Graphics Support
		charAt =  session.isHostGraphics() && PkgCapability.hasSupport(20);
		// The graphics services are built only once per instance. They are created by reflection,
		// so this class has no compile-time link to PS3179G. If loading fails, the trace is
		// printed and psg stays null.
		if(charAt && psg == null)
		{
			try
			{
				psgClass = Class.forName("com.ibm.eNetwork.ECL.hostgraphics.PS3179G");
				Class[] ctorArgTypes = { Class.forName("com.ibm.eNetwork.ECL.ECLSession")
				};
				Constructor ctor = psgClass.getConstructor(ctorArgTypes);
				Object[] args = { session };
				psg = (ECLPSGraphicsServices)ctor.newInstance(args);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	/**
	 * @return <code>true</code> if the graphics escape table is used.
	 */
	protected boolean isGraphicsEscapeTableUsed()
	{
		return customAIDHandlingList;
	}


	// parses a comma separated list of tab stop columns
	private Vector CharKeyStrokes(String tabstops) 
	{
		// Tokens are trimmed, "{}" is skipped, and non-numeric tokens are dropped silently; order
		// and duplicates are kept. "5, 10,x,{},10" gives [5, 10, 10], and null or empty text gives
		// an empty vector.
		Vector tabs = new Vector();
		String delimiter = ",";
		if(tabstops != null)
		{
			String input = tabstops;
			String delims = delimiter;
			String empty = "";
			StringTokenizer tokenizer = new StringTokenizer( input, delims );
			while(tokenizer.hasMoreTokens())
			{
				try
				{
					String token = tokenizer.nextToken().trim();
					if(!(token.equals("{}")))
					    tabs.addElement(Integer.valueOf(token));
				}
				catch(NumberFormatException e)
				{

				}
			}
		}
		return tabs;
	}

	/**
		Lock the keyboard for this session.
		Keeps track of the two locking states, SYSLOCK and TWAIT.
		@param lp the lock state to set.
	*/
	public void lockKeyboard(int lp)
	{
		super.lockKeyboard(lp);
		// Value 7 marks TWAIT; every other value is recorded as SYSLOCK.
		if (lp==7)
		{
			locked_TWAIT=true;
		}
		else
		{
			locked_SYSLOCK=true;
		}
	}


	/**
		unlockKeyboard for this session. 
	*/
	public void unlockKeyboard()
	{
		// Passes 8, which is not 7, so this clears only SYSLOCK; a keyboard held by TWAIT stays
		// locked.
		unlockKeyboard(8);
	}
	/**
		unlockKeyboard for this session.
		This allows setting and unsetting the
		lock flags separately.

		@param lp type of lock to remove.
	*/
	public void unlockKeyboard(int lp)
	{
		// Only the named lock is cleared. If the other lock is still held, its do-not-enter
		// indicator is set again, and the base unlock runs only once both flags are false.
		if (lp==7)
		{
			locked_TWAIT=false;	
			if (locked_SYSLOCK)
			{
				session.GetOIA().setDoNotEnter(8,0);
			}
		}
		else
		{
			locked_SYSLOCK=false;
			if (locked_TWAIT)
			{
				session.GetOIA().setDoNotEnter(7,0);
			}
		}
		// if none of the locks are active then unlock the keyboard buffer and state
		if (!locked_SYSLOCK && !locked_TWAIT)
		{
			super.unlockKeyboard();
		}
	}

	/**
	 * Handles one key id. oidChar true means kid is a character; otherwise kid is a function key
	 * code.
	 */
	protected boolean keyDown(int kid,boolean oidChar)
	{
		DS3270 aDS = (DS3270)this.aDS;
		int row= 0,col = 0;

		// while locked only a few keys are accepted
		if (locked && (kid != 63740) && (kid != 63737) && (kid != 63736) 
			&& (kid != 63735) && (kid != 63666) && (kid != 63665))
		{
			if (kid==27)
			{
				unlockKeyboard();
				return true;
			}
			else return false;
		}

		// Only the keys allowed through while locked skip this check.
		if (!locked) checkGoElsewhere();

		try 
		{
			// The helpers take and return one-based positions, so the cursor is shifted up before
			// the call and the result is shifted back to zero-based. On failure, row and col stay
			// 0.
			row = ConvertPosToRow(cursorSBA + 1) -1;
		}
		catch (Exception e) 
		{
		}; 

		try 
		{
			col = ConvertPosToCol(cursorSBA + 1) -1;
		}
		catch (Exception e) 
		{
		}; 

		// Actions for chars
		if (oidChar)
		{
			// Stored before either handler runs; an event is dispatched only when the handler
			// reports a change.
			currInputChar = (char)kid;
			if (DBCSsession)
			{	if (DBCSCharKeyStrokes(kid))
					dispatcher.dispatchEvent(new  ECLPSEvent( this ));
			}
			else
			{
				if (CharKeyStrokes(kid))
					dispatcher.dispatchEvent(new  ECLPSEvent( this ));
			}
		}
			// Actions for non-chars
		else
		{
			switch(kid)
			{
				case 1000:
				{
					if (processHOMEKey())
						dispatcher.dispatchEvent(new  ECLPSEvent( this ));
				}
				break;
				case 127:
				{
					if (DeleteChar(cursorSBA,row,col))
						dispatcher.dispatchEvent(new ECLPSEvent( this ));
				}
				break;
				case 8:
				{
					if (processBackspaceKey())
						dispatcher.dispatchEvent(new  ECLPSEvent( this ));
				}
				break;
				case 1004:
				case 1005:
				case 1006:
				case 1007:
				{
					if (moveCursor(kid))
						dispatcher.dispatchEvent(new  ECLPSEvent( this ));
				}
				break;
				case 9:
				{
					// In DOC mode the event is dispatched whatever processDocTab returns.
					if (entryAssist_DOCmode) {
						processDocTab();
						dispatcher.dispatchEvent(new  ECLPSEvent( this ));
					}
					else {
						if (processTabKey())
							dispatcher.dispatchEvent(new  ECLPSEvent( this ));
					}
				}	
				break;
				case 63734:
				{
					if (processBacktabKey())
						dispatcher.dispatchEvent(new  ECLPSEvent( this ));
				}
				break;
				case 10:
				{
					// Enter, PA and PF keys go through sendAid and dispatch no event here.
					sendAid(AID_ENTER,cursorSBA);
				}
				break;
				case 63740:
				{
					reset();
				}
				break;
				case 63736:
				{
					// System request goes straight to the data stream and, unlike the other AIDs,
					// dispatches an event at once.
					aDS.sendAid(AID_SYSREQ,cursorSBA);
					dispatcher.dispatchEvent(new ECLPSEvent( this ));
				}
				break;
				case 63737:
				{
					// Insert mode is turned off before attention is sent, and only when
					// InsertOffOnAIDKEY is set.
					if (isInsertOffOnAIDKEY()) {insertMode = false; session.GetOIA().setMode(18, insertMode);}
					aDS.sendAttn();
				}
				break;
				case 27:
				{
					// Screen history collection is called before clearScreen wipes the
					// presentation space, and endOfRecord is set only when a history object
					// exists.
					if(elementAt != null)
					{
						elementAt.runScreenCollection();
						endOfRecord = true;
					}
					clearScreen();
					sendAid(AID_CLEAR,cursorSBA);
					dispatcher.dispatchEvent(new ECLPSEvent( this ));
				}
				break;
				case 63743:
				{
					sendAid(AID_PA1,cursorSBA);
				}
				break;
				case 63742:
				{
					sendAid(AID_PA2,cursorSBA);
				}
				break;
				case 63741:
				{
					sendAid(AID_PA3,cursorSBA);
				}
				break;
				case 1008:
				{
					sendAid(AID_PF1,cursorSBA);
				}
				break;
				case 1009:
				{
					sendAid(AID_PF2,cursorSBA);
				}
				break;
				case 1010:
				{
					sendAid(AID_PF3,cursorSBA);
				}
				break;
				case 1011:
				{
					sendAid(AID_PF4,cursorSBA);
				}
				break;
				case 1012:
				{
					sendAid(AID_PF5,cursorSBA);
				}
				break;
				case 1013:
				{
					sendAid(AID_PF6,cursorSBA);
				}
				break;
				// Key codes 1002 and 1014 both send PF7, just as 1003 and 1015 both send PF8.
				case 1002:
				{
					sendAid(AID_PF7,cursorSBA);
				}
				break;
				case 1014:
				{
					sendAid(AID_PF7,cursorSBA);
				}
				break;
				case 1003:
				{
					sendAid(AID_PF8,cursorSBA);
				}
				break;
				case 1015:
				{
					sendAid(AID_PF8,cursorSBA);
				}
				break;
				case 1016:
				{
					sendAid(AID_PF9,cursorSBA);
				}
				break;
				case 1017:
				{
					sendAid(AID_PF10,cursorSBA);
				}
				break;
				case 1018:
				{
					sendAid(AID_PF11,cursorSBA);
				}
				break;
				case 1019:
				{
					sendAid(AID_PF12,cursorSBA);
				}
				break;
				case 63617:
				{
					sendAid(AID_OICR,cursorSBA);
				}
				break;
				case 63616:
				{
					sendAid(AID_MSR,cursorSBA);
				}
				break;
				case 1001:
				{
					if (processEndField(row, col))
						dispatcher.dispatchEvent(new ECLPSEvent( this ));
				}
				break;
				case 63731:
				{
					if (processEraseField(row, col))
						dispatcher.dispatchEvent(new ECLPSEvent( this ));
				}
				break;
				case 63735:
				{
					insertMode = !insertMode;
					session.GetOIA().setMode(18,insertMode);
				}
				break;
				case 63739:
				{
					if (processEraseToEof(row, col))
						dispatcher.dispatchEvent(new ECLPSEvent( this ));
				}
				break;
				case 63738:
				{
					if (processEraseInputFields())
						dispatcher.dispatchEvent(new ECLPSEvent( this ));
				}
				break;
				case 63604:
				{
					if (processSelFldKey()) 
					{
						dispatcher.dispatchEvent(new ECLPSEvent( this ));
						// Insert mode is turned off only after a selection succeeded and its event
						// went out.
						if (isInsertOffOnAIDKEY()) {insertMode = false; session.GetOIA().setMode(18, insertMode);}
					}
				}
				break;
				case 63605:
				{
					if (processDeSelFldKey()) 
					{
						dispatcher.dispatchEvent(new ECLPSEvent( this ));
						if (isInsertOffOnAIDKEY()) {insertMode = false; session.GetOIA().setMode(18, insertMode);}
					}
				}
				break;
				case 63603:
				{
					// Logical to physical
					setAutoRevOnRTL(true);
				}
				break;
				case 63602:
				{
					// Physical to Logical
					setAutoRevOnRTL(false);
				}
				break;
				
				case 63614:
				{
					// Word wrap can be toggled only while DOC mode is on.
					if (entryAssist_DOCmode) {
						entryAssist_wordWrap = !entryAssist_wordWrap;
						session.GetOIA().setMode(24, entryAssist_wordWrap);
					}
				}
				break;
				case 63615:
				{
					entryAssist_DOCmode = !entryAssist_DOCmode;
					session.GetOIA().setMode(23, entryAssist_DOCmode);
					// The generated-move flags are reset so that state from the previous mode does
					// not carry over.
					entryAssist_generatedCursorMove = false;
					entryAssist_generatedNewLine = false;
					entryAssist_generatedDBCSSOSI = false;
				}
				break;
				
				case 63622	:
				case 63661	:
				case 63662	:
				case 63663	:
				case 63664 	:
				{
					processHostPrintKeys(kid);
				}
				break;
				
				case 63623 :
				{
					if (processDeleteWord(cursorSBA,row,col))
						dispatcher.dispatchEvent(new ECLPSEvent( this ));
				}
				break;
		
				case 63624 :
				{

					if (processWordTabInField(true))
						dispatcher.dispatchEvent(new ECLPSEvent( this ));
				}
				break;
				case 63625 :
				{
					if (processWordTabInField(false))
						dispatcher.dispatchEvent(new ECLPSEvent( this ));
				}
				break;

				case 63659 : //SESSION_KEY_GRAPHICS_CURSOR
				{
					processGrCursor();
					break;
				}
				case 63665 : //SESSION_KEY_ALTERNATE_VIEW
				{
					processAltView();
					break;
				}
				case 63666 : //SESSION_KEY_DISP_SOSI
				{
					processDispSOSI();
					break;
				}
				case 63667 :
				case 63668 :
				case 63669 :
				{
					setNumeralShape(kid);
					break;
				}
				case 63670 :
				case 63671 :
				{
					setTextType(kid);
					break;
				}
				case 63672 :
				case 63673 :
				{
					setTextOrientation(kid);
					break;
				}
				case 63674 : //SESSION_KEY_FIELD_BASE
				{
					processFieldBase();
					break;
				}
				case 63675 : //SESSION_KEY_FIELD_SHAPE
				{
					processFieldShape();
					break;
				}
				case 63676 : //SESSION_KEY_ISOLATED
				{
					processIsolated();
					break;
				}
				case 63677 : //SESSION_KEY_MIDDLE
				{
					processMiddle();
					break;
				}
				case 63678 : //SESSION_KEY_INITIAL
				{
					processInitial();
					break;
				}
				case 63679 : //SESSION_KEY_FINAL
				{
					processFinal();
					break;
				}
				case 63680 :
				{
					processCsd();
					break;
				}
				case 63681 : //SESSION_KEY_AUTO_PUSH
				{
					processAutoPush();
					break;
				}
				case 63682 : //SESSION_KEY_END_PUSH
				{				
					processEndPush();
					break;
				}
				case 63683 : //SESSION_KEY_PUSH
				{	
					processPush();
					break;
				}

				case 63684 : //SESSION_KEY_AUTO_REV
				{
					processAutoReverse();
					break;
				}
				case 63685 : //SESSION_KEY_FLD_REV
				{
					processFieldReverse();
					break;
				}
				case 63689 : //SESSION_KEY_BIDI_LAYER_SWITCH
				{
					switchToBidiLayer();
					break;
				}
				case 63690 : //SESSION_KEY_LATIN_LAYER_SWITCH
				{
					switchToLatinLayer();
					break;
				}
				case 63691 : //SESSION_KEY_SCREEN_REV
				{
					screenReverse();
					break;
				}
				case 63692 : //SESSION_KEY_BEGIN_FIELD
				{
					if (processBeginField(row, col))
						dispatcher.dispatchEvent(new ECLPSEvent( this ));
					break;
				}
				case  63698 : //SESSION_KEY_DUP_FIELD
				case  63699 : //SESSION_KEY_FIELD_MARK
				{
					if (processDupFMKey(kid))
						dispatcher.dispatchEvent(new ECLPSEvent( this ));
					break;
				}

				case 63700: // SESSION_KEY_CSR_SEL
				{
					if (processCurSelKey())
					{
						dispatcher.dispatchEvent(new ECLPSEvent( this ));
						if (isInsertOffOnAIDKEY()) {insertMode = false; session.GetOIA().setMode(18, insertMode);}
					}
					break;
				}
				case 63715	: // SESSION_KEY_PF24
				{
					short kid1 = AID_PF24;
					sendAid(kid1,cursorSBA);
					break;
				}
				case 63716	: // SESSION_KEY_PF23
				{
					short kid1 = AID_PF23;
					sendAid(kid1,cursorSBA);
					break;
				}
				case 63717	: // SESSION_KEY_PF22
				{
					short kid1 = AID_PF22;
					sendAid(kid1,cursorSBA);
					break;
				}
				case 63718	: // SESSION_KEY_PF21
				{
					short kid1 = AID_PF21;
					sendAid(kid1,cursorSBA);
					break;
				}
				case 63719	: // SESSION_KEY_PF20
				{
					short kid1 = AID_PF20;
					sendAid(kid1,cursorSBA);
					break;
				}
				case 63720	: // SESSION_KEY_PF19
				{
					short kid1 = AID_PF19;
					sendAid(kid1,cursorSBA);
					break;
				}
				case 63721	: // SESSION_KEY_PF18
				{
					short kid1 = AID_PF18;
					sendAid(kid1,cursorSBA);
					break;
				}
				case 63722	: // SESSION_KEY_PF17
				{
					short kid1 = AID_PF17;
					sendAid(kid1,cursorSBA);
					break;
				}
				case 63723	: // SESSION_KEY_PF16
				{
					short kid1 = AID_PF16;
					sendAid(kid1,cursorSBA);
					break;
				}
				case 63724	: // SESSION_KEY_PF15
				{
					short kid1 = AID_PF15;
					sendAid(kid1,cursorSBA);
					break;
				}
				case 63725	: // SESSION_KEY_PF14
				{
					short kid1 = AID_PF14;
					sendAid(kid1,cursorSBA);
					break;
				}
				case 63726	: // SESSION_KEY_PF13
				{
					short kid1 = AID_PF13;
					sendAid(kid1,cursorSBA);
					break;
				}
				case 63727: //SESSION_KEY_WORD_BACK_TAB
				{
					if (processWordTab(false))
						dispatcher.dispatchEvent(new  ECLPSEvent( this ));
					break;
				}
				case 63728: //SESSION_KEY_WORD_TAB
				{
					if (processWordTab(true))
						dispatcher.dispatchEvent(new  ECLPSEvent( this ));
					break;
				}

				case 63729: // new line key
				{
					if (processNewlineKey(row, col))
					{
						// One-based column of the cursor after the new line moved it. With 80
						// columns and cursorSBA 165 this gives column 6.
						int column = (cursorSBA % Columns) + 1;
						// The order of these tests matters. processDocTab runs only in DOC mode
						// when the column lies outside the entry-assist margins, so column 6 with
						// a start column of 10 calls it.
						if (!entryAssist_DOCmode || 
						(entryAssist_DOCmode && (column >= entryAssist_startColumn) && (column <= entryAssist_endColumn) ) ||
								 processDocTab() )
						{
							dispatcher.dispatchEvent(new ECLPSEvent( this ));
						}
					}
					break;
				}
			
				// Unsupported keys are reported but still return true; keyDown returns false only
				// for keys refused while locked.
				default:
					 notSupported();
					break;
			}
		}
		return true;
	}




    /**
     * This method is to check if the specified character can be entered into
     * the session.  If the character is valid, then it is entered into the
     * session and returns the number of following characters which should be
     * skipped; 0 if the character was not entered.
     */
private int entryAssist_generatedNewLine(char OECLib_ch, int cursorLocation)  {

        int  FAIndex = -1;
        int  skipCount = 0;

        FAIndex = getFieldPos(cursorLocation);
        if (FAIndex!=-1) {
            // a space in a DBCS context becomes a DBCS space
            if (OECLib_ch == ' ') {
                if (getCharsToBeTreatedAsNumeric(FAIndex))
                     OECLib_ch = '\u3000';
                else {
                    if ((getCodePage(FAIndex) &&
                         IsInDBCSSubfield(cursorLocation)))
                         OECLib_ch = '\u3000';
                    else {
                        if (IsDBCS1stChar(cursorLocation))
                            OECLib_ch = '\u3000';
                    }
                }
            }
       }

       boolean inputDBCS = ((isAPLKeyboard() && (map_to_apl(OECLib_ch)!='o')) ? false : CodePage.IsDBCSChar(OECLib_ch, codePageString));
       boolean protectedNumeric = false;
       if( fieldAttributePresent == true)
          protectedNumeric = IsProtected(FAIndex);
       else
          FAIndex = 0;

       if ((protectedNumeric == false) &&
           !((fieldAttributePresent == true) &&
           (cursorLocation == FAIndex))) {

            if (IsNumFieldCheckMode() &&
                IsNumericField(cursorLocation)) {
                if (!IsNumericChar(OECLib_ch))
                    return 0;
            }

            if (!codepage.isValidChar(OECLib_ch))
                return 0;

            boolean beyondBoundary = false;
            int cursorShift = 0;
            int fillWithNulls = 0;

            if (entryAssist_DOCmode == true) {
                if (DBCSsession == true) {
                    entryAssist_startColumn = entryAssist_originalStartColumn;
                    entryAssist_endColumn = entryAssist_originalEndColumn;
                }
                int col = (cursorLocation % Columns) + 1;
                int row = (cursorLocation / Columns) + 1;
                // 1: beyond the entry boundary, 2: continue on a new line, 3: continue on this line
                int contProcRequired;

                if ((col < (entryAssist_startColumn-1)) ||
                    (entryAssist_endColumn < col)) {
                    beyondBoundary = true;
                    contProcRequired = 1;
                }
                else if ((inputDBCS == false) &&
                         ((col == entryAssist_endColumn) ||
                          (col == (entryAssist_endColumn-1) &&
                           IsSIChar(cursorLocation)))) {
                    contProcRequired = 2;
                }
                else if ((inputDBCS == true) &&
                         (col == entryAssist_endColumn)) {

                    cursorShift = (Columns - entryAssist_endColumn + entryAssist_startColumn);
                    cursorLocation = (cursorLocation+cursorShift);
                    fillWithNulls = 1;  // Filled SONULL

                    int fA2Index = FAIndex+Columns;
                    if ((IsFA(fA2Index) == true)  && (cursorLocation < fA2Index) && ((fA2Index-cursorLocation) < 4)) {
                      fillWithNulls += (fA2Index - cursorLocation); //Fill with Nulls Adjacent to FA
                      cursorShift += (fA2Index - cursorLocation);
                      cursorLocation = (fA2Index+1);
                    }
                    contProcRequired = 2;
                }
                else if ((inputDBCS == true) && (col == (entryAssist_endColumn-1)) ) {
                    cursorShift = (Columns - entryAssist_endColumn + entryAssist_startColumn + 1);
                    cursorLocation = (cursorLocation+cursorShift);
                    fillWithNulls = 2;  // Filled SONULL

                    int fA2Index = FAIndex+Columns;
                    if ((IsFA(fA2Index) == true)  && (cursorLocation < fA2Index) && ((fA2Index-cursorLocation) < 4)) {
                      fillWithNulls += (fA2Index - cursorLocation); //Fill with Nulls Adjacent to FA
                      cursorShift += (fA2Index - cursorLocation);
                      cursorLocation = (fA2Index+1);
                    }

                    contProcRequired = 2;

                }
                else if ((inputDBCS == true) &&
                         (col == (entryAssist_endColumn-2)) &&
                         (CodePage.IsDBCSChar(TextPlane[cursorLocation],codePageString) == false) && // no DBCS leaded char
                         (HostPlane[cursorLocation] != '\u000e') &&
                         (HostPlane[cursorLocation] != '\u000f')) {
                    if ((CodePage.IsDBCSChar(TextPlane[cursorLocation],codePageString) == false) &&
                        (HostPlane[cursorLocation] != '\u000e') &&
                        (HostPlane[cursorLocation] != '\u000f')) {
                        cursorShift = (Columns - entryAssist_endColumn + entryAssist_startColumn + 2);
                        cursorLocation = (cursorLocation+cursorShift);
                        fillWithNulls = 3;  // Filled SONULL

                        int fA2Index = FAIndex+Columns;
                        if ((IsFA(fA2Index) == true)  && (cursorLocation < fA2Index) && ((fA2Index-cursorLocation) < 4)) {
                           fillWithNulls += (fA2Index - cursorLocation); // Fill with Nulls Adjacent to FA
                           cursorShift += (fA2Index - cursorLocation);
                           cursorLocation = (fA2Index+1);
                         }

                        contProcRequired = 2;
                    }
                    else {
                        fillWithNulls = (Columns - entryAssist_endColumn);
                        entryAssist_generatedDBCSSOSI = true;
                        contProcRequired = 2;
                    }
                }
                else {
                    contProcRequired = 3;
                    // at the end of the field: wrap when the next unprotected field starts on a later line
                    if (getFieldEndPos(cursorLocation) == cursorLocation) {
                        int lineEnd = (row-1)*Columns + entryAssist_endColumn - 1;
                        int nextUnprotectedFieldPos = getNextUnprotectedFieldPos(cursorLocation);
                        if (++nextUnprotectedFieldPos >= lineEnd)
                            contProcRequired = 2;
                    }
                }

                switch (contProcRequired) {
                case 1:
                    entryAssist_generatedNewLine = false;
                    break;
                case 2:
                    if (!isInEntryField(cursorLocation)) {
                        entryAssist_generatedNewLine = true;
                        cursorShift -= cursorLocation; //adjust the cursor shift
                        cursorLocation = 0;
                    }
                    entryAssist_generatedNewLine = (inputDBCS ? false : true);
                    entryAssist_generatedNewLineOriginalCursorLocation = cursorLocation;
                    if (!inputDBCS && IsSIChar(cursorLocation))
                        entryAssist_generatedNewLineOriginalCursorLocation += 1;

                    break;
                case 3:
                    if (entryAssist_DOCmode == true &&
                        entryAssist_generatedNewLine == true &&
                        entryAssist_wordWrap == true &&
                        (cursorLocation == entryAssist_generatedNewLineNewCursorLocation))  // cursor is at end of previous string
                    {
                        if (OECLib_ch != ' ') {
                            int availableFieldLength = getAvailableFieldLengthRemaining(cursorLocation, ((row-1)*Columns + entryAssist_endColumn -1));
                            int prevCursorLocation = entryAssist_generatedNewLineOriginalCursorLocation;
                            int wordLen = getWordLengthFromEnd(prevCursorLocation);
                            boolean moreThanOneWordInPrevField = greaterThanOneWordInPrevField(prevCursorLocation);
                            int wordStart = prevCursorLocation-wordLen+1;
                            if ((wordLen+1 <= availableFieldLength) && (moreThanOneWordInPrevField == true)) {
                                getFieldPos(wordStart);
                                // just copy
                                cursorShift = wordLen;

                                for (int i=0; i<wordLen; i++) {
                                    if (CodePage.IsDBCSChar(TextPlane[wordStart+i],codePageString)) {
                                        fieldChanged(cursorLocation+i, TextPlane[wordStart+i]);    // Move previous word to current line
                                    }
                                    else {
                                        if (IsSOChar(cursorLocation+i)) {
                                            fieldAttributePresent(cursorLocation+i+1, TextPlane[wordStart+i]);    // Move previous word to current line
                                            fieldAttributePresent(cursorLocation+i+1, ' ');
                                            if ( (IsDBCSChar(cursorLocation+i+3)) || (IsSIChar(cursorLocation+i+3)) ) {
                                                forName(cursorLocation+i+2);
                                            }
                                        }
                                        else if (CodePage.IsDBCSChar(TextPlane[cursorLocation+i],codePageString)) {  // DBCS
                                            boolean isFirstHalf = (DBCSPlane[cursorLocation+i] == '\u00c0');

                                            if (isFirstHalf == false)
                                                cursorLocation--;
                                            getAvailableFieldLengthRemaining(cursorLocation+i);
                                            cursorLocation++;
                                            fieldAttributePresent(cursorLocation+i, TextPlane[wordStart+i]);    // Move previous word to current line
                                            fieldAttributePresent(cursorLocation+i+1, ' ');
                                            if ( (IsDBCSChar(cursorLocation+i+3)) || (IsSIChar(cursorLocation+i+3)) ) {
                                                forName(cursorLocation+i+2);
                                            }
                                        }
                                        else {
                                            fieldAttributePresent(cursorLocation+i, TextPlane[wordStart+i]);    // Move previous word to current line
                                        }
                                        fieldAttributePresent(cursorLocation+i, TextPlane[wordStart+i]);
                                    }
                                    // remove previous word
                                    fieldAttributePresent(wordStart+i, ' ');
                                }

                                entryAssist_generatedCursorMove = true;
                                entryAssist_generatedCursorLocation = cursorLocation+wordLen+1;
                                cursorLocation = cursorLocation+cursorShift;
                            }
                        }
                        else {
                            entryAssist_generatedCursorMove = true;
                            entryAssist_generatedCursorLocation = cursorLocation;
                        }
                    }
                    entryAssist_generatedNewLine = false;
                    break;
                }

                if (IsDBCSChar(cursorLocation) &&
                        (DBCSPlane[cursorLocation] != '\u00c0')) {
                    if (inputDBCS) {
                        cursorLocation++;
                        fillWithNulls++;
                    }
                    else {
                        getAvailableFieldLengthRemaining(cursorLocation-1);
                        if (IsDBCSChar(cursorLocation+1)) {
                            fieldAttributePresent(cursorLocation+1, ' ');
                            forName(cursorLocation+2);
                        }
                        else
                            fieldAttributePresent(cursorLocation+1, ' ');
                    }
                }
            }

        //Entry assist-end

        OECLib_ch = codepage.toUpper(OECLib_ch);

        if (getCharsToBeTreatedAsNumeric(FAIndex)) {
            if (inputDBCS) {
                if (getCharAttrBuffer(cursorLocation))
                    skipCount = -2;
                else {
                    fieldChanged(cursorLocation, OECLib_ch);
                    skipCount = 2;
                }
            }
            else if (getCharAttrBuffer(cursorLocation))
                skipCount = -2;
            else
                skipCount = 0;
        }
        else if (getCodePage(FAIndex)) {
            if (inputDBCS) {
                //if Current Digit is SBCS....
                if (IsSBCSChar(cursorLocation)) {
                    if (IsSBCSChar(cursorLocation+1)) {
                        if (IsSBCSChar(cursorLocation+2)) {
                            if (IsSBCSChar(cursorLocation+3)) {
                                forName(cursorLocation);
                                fieldChanged(cursorLocation+1,OECLib_ch);
                                getAvailableFieldLengthRemaining(cursorLocation+3);
                                skipCount = 3;
                            }
                            else if (getContentionResolution(cursorLocation+3)) {
                                forName(cursorLocation);
                                fieldChanged(cursorLocation+1,OECLib_ch);
                                getAvailableFieldLengthRemaining(cursorLocation+3);
                                fieldAttributePresent(cursorLocation+4,' ');
                                skipCount = 3;
                            }
                            else if (IsSOChar(cursorLocation+3)) {
                                if (IsSIChar(cursorLocation+4)) {
                                    forName(cursorLocation);
                                    fieldChanged(cursorLocation+1,OECLib_ch);
                                    getAvailableFieldLengthRemaining(cursorLocation+3);
                                    fieldAttributePresent(cursorLocation+4,' ');
                                    skipCount = 3;
                                }
                                else if (getConstructor(cursorLocation+4)) {
                                    forName(cursorLocation);
                                    fieldChanged(cursorLocation+1,OECLib_ch);
                                    getAvailableFieldLengthRemaining(cursorLocation+3);
                                    fieldAttributePresent(cursorLocation+4,' ');
                                    forName(cursorLocation+5);
                                    skipCount = 3;
                                }
                                else
                                    skipCount = 0;
                            }
                            else if (IsFA(cursorLocation+3))
                                skipCount = -1;
                            else
                                skipCount = 0;
                        }
                        else if (getContentionResolution(cursorLocation+2)) {
                            forName(cursorLocation);
                            fieldChanged(cursorLocation+1,OECLib_ch);
                            getAvailableFieldLengthRemaining(cursorLocation+3);
                            skipCount = 3;
                        }
                        else if (IsSOChar(cursorLocation+2)) {
                            forName(cursorLocation);
                            fieldChanged(cursorLocation+1,OECLib_ch);
                            skipCount = 3;
                        }
                        else if (IsFA(cursorLocation+2))
                            skipCount = -1;
                        else
                            skipCount = 0;
                    }
                    else if (getContentionResolution(cursorLocation+1)) {
                        if (IsSBCSChar(cursorLocation+3)) {
                            forName(cursorLocation);
                            fieldChanged(cursorLocation+1,OECLib_ch);
                            getAvailableFieldLengthRemaining(cursorLocation+3);
                            skipCount = 3;
                        }
                        else if (getContentionResolution(cursorLocation+3)) {
                            forName(cursorLocation);
                            fieldChanged(cursorLocation+1,OECLib_ch);
                            getAvailableFieldLengthRemaining(cursorLocation+3);
                            fieldAttributePresent(cursorLocation+4,' ');
                            skipCount = 3;
                        }
                        else if (IsSOChar(cursorLocation+3)) {
                            if (IsSIChar(cursorLocation+4)) {
                                forName(cursorLocation);
                                fieldChanged(cursorLocation+1,OECLib_ch);
                                getAvailableFieldLengthRemaining(cursorLocation+3);
                                fieldAttributePresent(cursorLocation+4,' ');
                                skipCount = 3;
                            }
                            else if (getConstructor(cursorLocation+4)) {
                                forName(cursorLocation);
                                fieldChanged(cursorLocation+1,OECLib_ch);
                                getAvailableFieldLengthRemaining(cursorLocation+3);
                                fieldAttributePresent(cursorLocation+4,' ');
                                forName(cursorLocation+5);
                                skipCount = 3;
                            }
                            else
                                skipCount = 0;
                        }
                        else if (IsFA(cursorLocation+3))
                            skipCount = -1;
                        else
                            skipCount = 0;
                    }
                    else if (IsSOChar(cursorLocation+1)) {
                        if (IsSIChar(cursorLocation+2)) {
                            if (IsSBCSChar(cursorLocation+3)) {
                                forName(cursorLocation);
                                fieldChanged(cursorLocation+1,OECLib_ch);
                                getAvailableFieldLengthRemaining(cursorLocation+3);
                                skipCount = 3;
                            }
                            else if (getContentionResolution(cursorLocation+3)) {
                                forName(cursorLocation);
                                fieldChanged(cursorLocation+1,OECLib_ch);
                                getAvailableFieldLengthRemaining(cursorLocation+3);
                                fieldAttributePresent(cursorLocation+4,' ');
                                skipCount = 3;
                            }
                            else if (IsSOChar(cursorLocation+3)) {
                                if (IsSIChar(cursorLocation+4)) {
                                    forName(cursorLocation);
                                    fieldChanged(cursorLocation+1,OECLib_ch);
                                    getAvailableFieldLengthRemaining(cursorLocation+3);
                                    fieldAttributePresent(cursorLocation+4,' ');
                                    skipCount = 3;
                                }
                                else if (getConstructor(cursorLocation+4)) {
                                    forName(cursorLocation);
                                    fieldChanged(cursorLocation+1,OECLib_ch);
                                    getAvailableFieldLengthRemaining(cursorLocation+3);
                                    fieldAttributePresent(cursorLocation+4,' ');
                                    forName(cursorLocation+5);
                                    skipCount = 3;
                                }
                                else
                                    skipCount = 0;
                            }
                            else if (IsFA(cursorLocation+3))
                                skipCount = -1;
                        }//if(IsSIChar(cursorLocation+2))-....-ends
                        else if (getConstructor(cursorLocation+2)) {
                            if (IsSIChar(cursorLocation+4)) {
                                forName(cursorLocation);
                                fieldChanged(cursorLocation+1,OECLib_ch);
                                getAvailableFieldLengthRemaining(cursorLocation+3);
                                fieldAttributePresent(cursorLocation+4,' ');
                                skipCount = 3;
                            }
                            else if (getConstructor(cursorLocation+4)) {
                                forName(cursorLocation);
                                fieldChanged(cursorLocation+1,OECLib_ch);
                                getAvailableFieldLengthRemaining(cursorLocation+3);
                                fieldAttributePresent(cursorLocation+4,' ');
                                forName(cursorLocation+5);
                                skipCount = 3;
                            }
                            else
                                skipCount = 0;
                        }
                        else
                            skipCount = 0;
                    }// ( IsSOChar(cursorLocation+1) )-ends
                    else if (IsFA(cursorLocation+1))
                        skipCount = -1;
                    else
                        skipCount = 0;
                }
                else if (getContentionResolution(cursorLocation)) {
                    if (IsSBCSChar(cursorLocation+2)) {
                        if (IsSBCSChar(cursorLocation+3)) {
                            forName(cursorLocation);
                            fieldChanged(cursorLocation+1,OECLib_ch);
                            getAvailableFieldLengthRemaining(cursorLocation+3);
                            skipCount = 3;
                        }
                        else if (getContentionResolution(cursorLocation+3)) {
                            forName(cursorLocation);
                            fieldChanged(cursorLocation+1,OECLib_ch);
                            getAvailableFieldLengthRemaining(cursorLocation+3);
                            fieldAttributePresent(cursorLocation+4,' ');
                            skipCount = 3;
                        }
                        else if (IsSOChar(cursorLocation+3)) {
                            if (IsSIChar(cursorLocation+4)) {
                                forName(cursorLocation);
                                fieldChanged(cursorLocation+1,OECLib_ch);
                                getAvailableFieldLengthRemaining(cursorLocation+3);
                                fieldAttributePresent(cursorLocation+4,' ');
                                skipCount = 3;
                            }
                            else if (getConstructor(cursorLocation+4)) {
                                forName(cursorLocation);
                                fieldChanged(cursorLocation+1,OECLib_ch);
                                getAvailableFieldLengthRemaining(cursorLocation+3);
                                fieldAttributePresent(cursorLocation+4,' ');
                                forName(cursorLocation+5);
                                skipCount = 3;
                            }
                            else
                                skipCount = 0;
                        }
                        else if (IsFA(cursorLocation+3))
                            skipCount = -1;
                        else
                            skipCount = 0;
                    }//  if(IsSBCSChar(cursorLocation+2))-ends
                    else if (getContentionResolution(cursorLocation+2)) {
                        forName(cursorLocation);
                        fieldChanged(cursorLocation+1,OECLib_ch);
                        getAvailableFieldLengthRemaining(cursorLocation+3);
                        skipCount = 3;
                    }
                    else if (IsSOChar(cursorLocation+2)) {
                        forName(cursorLocation);
                        fieldChanged(cursorLocation+1,OECLib_ch);
                        skipCount = 3;
                    }
                    else if (IsFA(cursorLocation+2))
                        skipCount = -1;
                    else
                        skipCount = 0;
                }
                else if (IsSOChar(cursorLocation)) {
                    if (IsSIChar(cursorLocation+1)) {
                        if (IsSBCSChar(cursorLocation+2)) {
                            if (IsSBCSChar(cursorLocation+3)) {
                                forName(cursorLocation);
                                fieldChanged(cursorLocation+1,OECLib_ch);
                                getAvailableFieldLengthRemaining(cursorLocation+3);
                                skipCount = 3;
                            }
                            else if (getContentionResolution(cursorLocation+3)) {
                                forName(cursorLocation);
                                fieldChanged(cursorLocation+1,OECLib_ch);
                                getAvailableFieldLengthRemaining(cursorLocation+3);
                                fieldAttributePresent(cursorLocation+4,' ');
                                skipCount = 3;
                            }
                            else if (IsSOChar(cursorLocation+3)) {
                                if (IsSIChar(cursorLocation+4)) {
                                    forName(cursorLocation);
                                    fieldChanged(cursorLocation+1,OECLib_ch);
                                    getAvailableFieldLengthRemaining(cursorLocation+3);
                                    fieldAttributePresent(cursorLocation+4,' ');
                                    skipCount = 3;
                                }
                                else if (getConstructor(cursorLocation+4)) {
                                    forName(cursorLocation);
                                    fieldChanged(cursorLocation+1,OECLib_ch);
                                    getAvailableFieldLengthRemaining(cursorLocation+3);
                                    fieldAttributePresent(cursorLocation+4,' ');
                                    forName(cursorLocation+5);
                                    skipCount = 3;
                                }
                                else
                                    skipCount = 0;
                            }
                            else if (IsFA(cursorLocation+3))
                                skipCount = -1;
                            else
                                skipCount = 0;
                        } //if(IsSBCSChar(cursorLocation+2))-ends
                        else if (getContentionResolution(cursorLocation+2)) {
                            forName(cursorLocation);
                            fieldChanged(cursorLocation+1,OECLib_ch);
                            getAvailableFieldLengthRemaining(cursorLocation+3);
                            skipCount = 3;
                        }
                        else if (IsSOChar(cursorLocation+2)) {
                            forName(cursorLocation);
                            fieldChanged(cursorLocation+1,OECLib_ch);
                            skipCount = 3;
                        }
                        else if (IsFA(cursorLocation+2))
                            skipCount = -1;
                        else
                            skipCount = 0;
                    } //if(IsSIChar(cursorLocation+1))-ends
                    else if (getConstructor(cursorLocation+1)) {
                        fieldChanged(cursorLocation+1,OECLib_ch);
                        skipCount = 3;
                    }
                    else
                        skipCount = 0;
                } //else if( IsSOChar(cursorLocation))-ends
                else if (IsSIChar(cursorLocation)) {
                    if (IsSBCSChar(cursorLocation+1)) {
                        if (IsSBCSChar(cursorLocation+2)) {
                            fieldChanged(cursorLocation,OECLib_ch);
                            getAvailableFieldLengthRemaining(cursorLocation+2);
                            skipCount = 2;
                        }
                        else if (getContentionResolution(cursorLocation+2)) {
                            fieldChanged(cursorLocation,OECLib_ch);
                            getAvailableFieldLengthRemaining(cursorLocation+2);
                            fieldAttributePresent(cursorLocation+3,' ');
                            skipCount = 2;
                        }
                        else if (IsSOChar(cursorLocation+2)) {
                            if (IsSIChar(cursorLocation+3)) {
                                fieldChanged(cursorLocation,OECLib_ch);
                                getAvailableFieldLengthRemaining(cursorLocation+2);
                                fieldAttributePresent(cursorLocation+3,' ');
                                skipCount = 2;
                            }
                            else if (getConstructor(cursorLocation+3)) {
                                fieldChanged(cursorLocation,OECLib_ch);
                                getAvailableFieldLengthRemaining(cursorLocation+2);
                                fieldAttributePresent(cursorLocation+3,' ');
                                forName(cursorLocation+4);
                                skipCount = 2;
                            }
                            else
                                skipCount = 0;
                        }
                        else if (IsFA(cursorLocation+2))
                            skipCount = -1;
                        else
                            skipCount = 0;
                    } //if(IsSBCSChar(cursorLocation+1))-ends
                    else if (getContentionResolution(cursorLocation+1)) {
                        fieldChanged(cursorLocation,OECLib_ch);
                        getAvailableFieldLengthRemaining(cursorLocation+2);
                        skipCount = 2;
                    }
                    else if (IsSOChar(cursorLocation+1)) {
                        fieldChanged(cursorLocation,OECLib_ch);
                        skipCount = 2;
                    }
                    else if (IsFA(cursorLocation+1))
                        skipCount = -1;
                    else
                        skipCount = 0;
                }
                else if (getConstructor(cursorLocation)) {
                    fieldChanged(cursorLocation,OECLib_ch);
                    skipCount = 2;
                }
                else
                    skipCount = 0;

            } //if(inputDBCS)-end....
            else if (IsSBCSChar(cursorLocation)) {
                fieldAttributePresent(cursorLocation,OECLib_ch);
                skipCount = 1;
            }
            else if (getContentionResolution(cursorLocation)) {
                fieldAttributePresent(cursorLocation,OECLib_ch);
                fieldAttributePresent(cursorLocation+1,' ');
                skipCount = 1;
            }
            else if (IsSOChar(cursorLocation)) {
                if (IsSIChar(cursorLocation+1)) {
                    fieldAttributePresent(cursorLocation,OECLib_ch);
                    fieldAttributePresent(cursorLocation+1,' ');
                    skipCount = 1;
                }
                else if (getConstructor(cursorLocation+1)) {
                    fieldAttributePresent(cursorLocation,OECLib_ch);
                    fieldAttributePresent(cursorLocation+1,' ');
                    forName(cursorLocation+2);
                    skipCount = 1;
                }
                else
                    skipCount = 0;
            }
            else if (IsSIChar(cursorLocation)) {
                if (IsSBCSChar(cursorLocation+1)) {
                    fieldAttributePresent(cursorLocation+1,OECLib_ch);
                    skipCount = 2;
                }
                else if (getContentionResolution(cursorLocation+1)) {
                    fieldAttributePresent(cursorLocation+1,OECLib_ch);
                    fieldAttributePresent(cursorLocation+2,' ');
                    skipCount = 2;
                }
                else if (IsSOChar(cursorLocation+1)) {
                    if (IsSIChar(cursorLocation+2)) {
                        fieldAttributePresent(cursorLocation+1,OECLib_ch);
                        fieldAttributePresent(cursorLocation+2,' ');
                        skipCount = 2;
                    }
                    else if (getConstructor(cursorLocation+2)) {
                        fieldAttributePresent(cursorLocation+1,OECLib_ch);
                        fieldAttributePresent(cursorLocation+2,' ');
                        forName(cursorLocation+3);
                        skipCount = 2;
                    }
                    else
                        skipCount = 0;
                }
                else if (IsFA(cursorLocation+1))
                    skipCount = -1;
                else
                    skipCount = 0;
            }
            else if (getConstructor(cursorLocation)) {
                if (IsSIChar(cursorLocation+2)) {
                    getAvailableFieldLengthRemaining(cursorLocation);
                    fieldAttributePresent(cursorLocation+1,OECLib_ch);
                    fieldAttributePresent(cursorLocation+2,' ');
                    skipCount = 2;
                }
                else if (getConstructor(cursorLocation+2)) {
                    getAvailableFieldLengthRemaining(cursorLocation);
                    fieldAttributePresent(cursorLocation+1,OECLib_ch);
                    fieldAttributePresent(cursorLocation+2,' ');
                    forName(cursorLocation+3);
                    skipCount = 2;
                }
                else
                    skipCount = 0;
            }//else if(getConstructor()..)-ends
            else
                skipCount = 0;
        }
        else if (inputDBCS) {
            if (IsSIChar(cursorLocation)) {
                if (IsSBCSChar(cursorLocation+1)) {
                    if (IsSBCSChar(cursorLocation+2)) {
                        fieldChanged(cursorLocation,OECLib_ch);
                        getAvailableFieldLengthRemaining(cursorLocation+2);
                        skipCount = 2;
                    }
                    else if (getContentionResolution(cursorLocation+2)) {
                        fieldChanged(cursorLocation,OECLib_ch);
                        getAvailableFieldLengthRemaining(cursorLocation+2);
                        fieldAttributePresent(cursorLocation+3,' ');
                        skipCount = 2;
                    }
                    else if (IsSOChar(cursorLocation+2)) {
                        if (IsSIChar(cursorLocation+3)) {
                            fieldChanged(cursorLocation,OECLib_ch);
                            getAvailableFieldLengthRemaining(cursorLocation+2);
                            fieldAttributePresent(cursorLocation+3,' ');
                            skipCount = 2;
                        }
                        else if (getConstructor(cursorLocation+3)) {
                            fieldChanged(cursorLocation,OECLib_ch);
                            getAvailableFieldLengthRemaining(cursorLocation+2);
                            fieldAttributePresent(cursorLocation+3,' ');
                            forName(cursorLocation+4);
                            skipCount = 2;
                        }
                        else
                            skipCount = 0;
                    }
                    else if (IsFA(cursorLocation+2))
                        skipCount = -1;
                    else
                        skipCount = 0;
                }
                else if (IsSOChar(cursorLocation+1)) {
                    fieldChanged(cursorLocation,OECLib_ch);
                    skipCount = 2;
                }
                else if (getContentionResolution(cursorLocation+1)) {
                    fieldChanged(cursorLocation,OECLib_ch);
                    getAvailableFieldLengthRemaining(cursorLocation+2);
                    skipCount = 2;
                }
                else {
                    if (!IsFA(cursorLocation+1))
                        return 0;
                    skipCount = -1;
                }
            }
            else if (getConstructor(cursorLocation)) {
                fieldChanged(cursorLocation,OECLib_ch);
                skipCount = 2;
            }
            else if (!IsSBCSChar(cursorLocation) &&
                     !IsSOChar(cursorLocation) &&
                     !getContentionResolution(cursorLocation))
                skipCount = 0;
            else
                skipCount = 0;
        }
        else if (IsSBCSChar(cursorLocation)) {
            fieldAttributePresent(cursorLocation,OECLib_ch);
            skipCount = 1;
        }
        else if (IsSOChar(cursorLocation) && IsSIChar(cursorLocation+1)) {
            fieldAttributePresent(cursorLocation,OECLib_ch);
            fieldAttributePresent(cursorLocation+1,' ');
            skipCount = 1;
        }
        else if (IsSOChar(cursorLocation) && getConstructor(cursorLocation+1)) {
            fieldAttributePresent(cursorLocation,OECLib_ch);
            fieldAttributePresent(cursorLocation+1,' ');
            forName(cursorLocation+2);
            skipCount = 1;
        }
        else if (getContentionResolution(cursorLocation)) {
            fieldAttributePresent(cursorLocation,OECLib_ch);
            fieldAttributePresent(cursorLocation+1,' ');
            skipCount = 1;
        }
        else if (IsSIChar(cursorLocation)) {
            if (IsSBCSChar(cursorLocation+1)) {
                fieldAttributePresent(cursorLocation+1,OECLib_ch);
                skipCount = 2;
            }
            else if (getContentionResolution(cursorLocation+1)) {
                fieldAttributePresent(cursorLocation+1,OECLib_ch);
                fieldAttributePresent(cursorLocation+2,' ');
                skipCount = 2;
            }
            else if (IsSOChar(cursorLocation+1)) {
                if (IsSIChar(cursorLocation+2)) {
                    fieldAttributePresent(cursorLocation+1,OECLib_ch);
                    fieldAttributePresent(cursorLocation+2,' ');
                    skipCount = 2;
                }
                else if (getConstructor(cursorLocation+2)) {
                    fieldAttributePresent(cursorLocation+1,OECLib_ch);
                    fieldAttributePresent(cursorLocation+2,' ');
                    forName(cursorLocation+3);
                    skipCount = 2;
                }
                else
                    skipCount = 0;
            }
            else if (IsFA(cursorLocation+1))
                skipCount = -1;
            else
                skipCount = 0;
        }
        else if (getConstructor(cursorLocation)) {
            if (IsSIChar(cursorLocation+2)) {
                getAvailableFieldLengthRemaining(cursorLocation);
                fieldAttributePresent(cursorLocation+1,OECLib_ch);
                fieldAttributePresent(cursorLocation+2,' ');
                skipCount = 2;
            }
            else if (getConstructor(cursorLocation+2)) {
                getAvailableFieldLengthRemaining(cursorLocation);
                fieldAttributePresent(cursorLocation+1,OECLib_ch);
                fieldAttributePresent(cursorLocation+2,' ');
                forName(cursorLocation+3);
                skipCount = 2;
            }
            else
                skipCount = 0;
        }
        else
            skipCount = 0;

         if ((FAIndex != -1) && (skipCount > 0))
             setMDT(FAIndex);

      if ((skipCount > 0) &&
           IsSIChar(cursorLocation + skipCount) &&
          (IsFA(cursorLocation + skipCount + 1) == true))
        skipCount++;

      int startCursorLocation = cursorLocation - cursorShift;

      int startColumn, endColumn;
      if (entryAssist_DOCmode == true) {
        startColumn = entryAssist_startColumn;
        endColumn = entryAssist_endColumn;
      }
      else {
        startColumn = 1;
        endColumn = getColumns();
      }
      if ((inputDBCS) && (entryAssist_DOCmode == true) &&
          (elementAt(startCursorLocation+(inputDBCS ? 2 : 1), startColumn, endColumn) < 2) &&
          (beyondBoundary == false))
        return 0;

      return skipCount + fillWithNulls;
     }

    // the information is not valid, so return 0
    return 0;
  }

	// Inserts a character at the cursor location and returns the number of cells used
	// (0 when the character is rejected, -1 when the field has no room).
    private int entryAssist_generatedNewLineNewCursorLocation(char char1ToBeInserted, int cursorLocation)
    {
        boolean isProtectedField = false;
        boolean isDBCSChar;
        boolean atFieldEnd = false;
        int fieldPos = getFieldPos(cursorLocation);
        int fieldEndPos = getFieldEndPos(cursorLocation);
        // A blank typed into a DBCS context becomes the ideographic space
        if (fieldPos != -1 && char1ToBeInserted == ' ') {
            if (getCharsToBeTreatedAsNumeric(fieldPos)) {
                char1ToBeInserted = '\u3000';
            } else if (getCodePage(fieldPos) && IsInDBCSSubfield(cursorLocation)) {
                char1ToBeInserted = '\u3000';
            } else if (IsDBCS1stChar(cursorLocation)) {
                char1ToBeInserted = '\u3000';
            }
        }
        isDBCSChar = CodePage.IsDBCSChar(char1ToBeInserted,codePageString);
        if (isAPLKeyboard() && map_to_apl(char1ToBeInserted) != 'o')
        	isDBCSChar = false;
        if (fieldAttributePresent) {
            isProtectedField = IsProtected(fieldPos);
        } else {
            fieldPos = 0;
            fieldEndPos = Size-1;
        }
        if ( (!isProtectedField) && ((!fieldAttributePresent) || (cursorLocation != (fieldPos))) ) {
	        if (this.IsNumFieldCheckMode())
	        {
	        	if (this.IsNumericField(cursorLocation))
	            {
	        		if (!this.IsNumericChar(char1ToBeInserted))
	        		{
	        			// Throw it away and return
	        			return 0;
	            	}
	            }
	        } // Numeric Field check
            if (!codepage.isValidChar(char1ToBeInserted)) {
                return 0;
            }
            int leftShift = 0;
            int extraLength = 0;
            int cursorRow,cursorCol;
            cursorCol = cursorLocation % Columns + 1;
            cursorRow = cursorLocation / Columns + 1;
            if (entryAssist_DOCmode)
            {
            	if (DBCSsession)
            	{
            		entryAssist_startColumn = equals(fieldPos) % Columns + 1;
            		entryAssist_endColumn = entryAssist_wordWrap(fieldPos) % Columns + 1;
            	}
            	if (isDBCSChar && IsSBCSChar(cursorLocation) && TextPlane[cursorLocation] != ' ')
            	{
            		for (int qq = 0; qq < 4; qq++)
            			entryAssist_generatedNewLineNewCursorLocation(' ', cursorLocation);
            		forName(cursorLocation);
            		getAvailableFieldLengthRemaining(cursorLocation+3);
                	fieldChanged(cursorLocation+1,char1ToBeInserted);
	    			entryAssist_generatedCursorMove = false;
	    			return 3;
	    		}
	    		int eaGap3 = cursorLocation / Columns * Columns + 5;
	    		// DBCS character typed near the start of a line that ends at a field attribute
	    		if (isDBCSChar && TextPlane[cursorLocation] != ' ' && cursorLocation%Columns + 1 < 5)
	    		{
	    			for (int j = 5; j > 0; j--)
	    			{
	    				if (IsFA(cursorLocation+j))
	    				{
	    					entryAssist_tabstop(eaGap3+1,j,entryAssist_startColumn,entryAssist_endColumn);
	    					if (IsSOChar(cursorLocation))
	    					{
	    						forName(eaGap3+1);
	    						fieldChanged(eaGap3+2, TextPlane[cursorLocation+2]);
	    						getAvailableFieldLengthRemaining(eaGap3+4);
	    						if (j == 5)
	    							fieldAttributePresent(eaGap3+5, TextPlane[cursorLocation+5]);
	    						for (int k = 0; k < j; k++)
	    						{
	    							fieldAttributePresent(cursorLocation+k, ' ');
	            				}
	    					}
	    					else if (IsDBCSChar(cursorLocation))
	    					{
	    						forName(eaGap3+1);
	    						fieldChanged(eaGap3+2, TextPlane[cursorLocation]);
	    						getAvailableFieldLengthRemaining(eaGap3+4);
	    						if (j == 5)
	    							fieldAttributePresent(eaGap3+5, TextPlane[cursorLocation+5]);
	    					}
	    					else
	    					{
	    						for (int k = 0; k < j; k++)
	    						{
	    							fieldAttributePresent(eaGap3+k+1, TextPlane[cursorLocation+k]);
	    							fieldAttributePresent(cursorLocation+k, ' ');
	    						}
	    					}
	    					if (IsSOChar(cursorLocation - 1)) //SO before cursor
	    						fieldAttributePresent(cursorLocation-1, ' ');
	    					forName(cursorLocation);
	    					getAvailableFieldLengthRemaining(cursorLocation+3);
	    	            	fieldChanged(cursorLocation+1,char1ToBeInserted);
	    					entryAssist_generatedCursorMove = false;
							return 5;
	    				}
	    			}//for j
	    		}
		        // SBCS character typed near the start of a line that ends at a field attribute
		        if (!isDBCSChar && IsFA(eaGap3) && cursorLocation %Columns + 1 <= 5)
		        {
	    			if (IsSIChar(eaGap3-1))
	    			{
	    				if (IsSOChar(cursorLocation))
	    				{
	    					entryAssist_tabstop(eaGap3+1,4,entryAssist_startColumn,entryAssist_endColumn);
	    					forName(eaGap3+1);
	    					fieldChanged(eaGap3+2, TextPlane[eaGap3-2]);
	    					getAvailableFieldLengthRemaining(eaGap3+4);
	    					for (int k=0; k<3; k++)
	    						fieldAttributePresent(cursorLocation+k+1,' ');
	    					fieldAttributePresent(cursorLocation, char1ToBeInserted);
	    					return 1;
	    				}
	    				else if (IsDBCSChar(cursorLocation) && IsSOChar(cursorLocation-1))
	    				{
	    					entryAssist_tabstop(eaGap3+1,4,entryAssist_startColumn,entryAssist_endColumn);
	    					forName(eaGap3+1);
	    					fieldChanged(eaGap3+2, TextPlane[eaGap3-2]);
	    					getAvailableFieldLengthRemaining(eaGap3+4);
	    					getAvailableFieldLengthRemaining(cursorLocation);
	    					fieldAttributePresent(cursorLocation+1, char1ToBeInserted);
	    					fieldAttributePresent(cursorLocation+2, ' ');
	    					return 2;
	    				}
	    				else if (IsSIChar(cursorLocation))
	    				{
	    					entryAssist_tabstop(eaGap3+1,1,entryAssist_startColumn,entryAssist_endColumn);
	    					fieldAttributePresent(eaGap3+1, char1ToBeInserted);
	    					return 1;
	    				}
	    				else
	    				{
	    					entryAssist_tabstop(eaGap3+1,4,entryAssist_startColumn,entryAssist_endColumn);
	    					forName(eaGap3+1);
	    					fieldChanged(eaGap3+2, TextPlane[eaGap3-2]);
	    					getAvailableFieldLengthRemaining(eaGap3+4);
	    					for (int k=0; k<3; k++)
	    						fieldAttributePresent(cursorLocation+k+2,' ');
	    					fieldAttributePresent(cursorLocation+1, TextPlane[cursorLocation]);
	    					fieldAttributePresent(cursorLocation, char1ToBeInserted);
	    					return 1;
	    				}
	    			} //IsSIChar(eaGap3-1)
	    			else if (IsSIChar(eaGap3-2))
	    			{
	    				if (IsDBCSChar(cursorLocation) && TextPlane[eaGap3-1] == ' ')
	    				{
	    					entryAssist_tabstop(eaGap3+1,4,entryAssist_startColumn,entryAssist_endColumn);
	    					forName(eaGap3+1);
	    					fieldChanged(eaGap3+2, TextPlane[eaGap3-3]);
	    					getAvailableFieldLengthRemaining(eaGap3+4);
	    					getAvailableFieldLengthRemaining(cursorLocation);
	    					fieldAttributePresent(cursorLocation+1, char1ToBeInserted);
	    					fieldAttributePresent(cursorLocation+2, ' ');
	    					return 2;
	    				} else if (IsDBCSChar(cursorLocation) && TextPlane[eaGap3-1] != ' ') {
	                		entryAssist_tabstop(eaGap3+1,5,entryAssist_startColumn,entryAssist_endColumn);
	                		forName(eaGap3+1);
	                		fieldChanged(eaGap3+2, TextPlane[eaGap3-3]);
	                		getAvailableFieldLengthRemaining(eaGap3+4);
	                		fieldAttributePresent(eaGap3+5, TextPlane[eaGap3-1]);
	                		getAvailableFieldLengthRemaining(cursorLocation);
	                		fieldAttributePresent(cursorLocation+1, char1ToBeInserted);
	                		fieldAttributePresent(cursorLocation+2, ' ');
	                		fieldAttributePresent(cursorLocation+3, ' ');
	                		return 2;
	    				}
					}
		        }
		        int wrapCase;
		        if ( (cursorCol > (entryAssist_startColumn - 1)) && (entryAssist_endColumn >= cursorCol) )
		        {
		        	// Field full condition
		        	if (!isDBCSChar && (cursorCol == entryAssist_endColumn || (cursorCol == entryAssist_endColumn-1 && IsSIChar(cursorLocation))))
		        	{
		        		wrapCase = 2;
		        	}
		        	else if (isDBCSChar && cursorCol == entryAssist_endColumn)
		        	{
		        		leftShift = Columns - entryAssist_endColumn + entryAssist_startColumn;
		        		cursorLocation += leftShift;
		        		extraLength = 1;
		        		wrapCase = 2;
		        	}
		        	else if (isDBCSChar && cursorCol == entryAssist_endColumn-1)
		        	{
		        		leftShift = Columns - entryAssist_endColumn + entryAssist_startColumn + 1;
		        		cursorLocation += leftShift;
		        		extraLength = 2;
		        		wrapCase = 2;
		        	}
		        	else if (isDBCSChar && cursorCol == entryAssist_endColumn-2 && !CodePage.IsDBCSChar(TextPlane[cursorLocation],codePageString) && (HostPlane[cursorLocation] != '\u000e' && HostPlane[cursorLocation] != '\u000f'))
		        	{
		        		if (!CodePage.IsDBCSChar(TextPlane[cursorLocation],codePageString) && (HostPlane[cursorLocation] != '\u000e' && HostPlane[cursorLocation] != '\u000f'))
		        		{
		        			leftShift = Columns - entryAssist_endColumn + entryAssist_startColumn + 2;
		        			cursorLocation += leftShift;
		        			extraLength = 3;
		        			wrapCase = 2;
		        		}
		        		else
		        		{
		        			extraLength = Columns - entryAssist_endColumn;
		        			entryAssist_generatedDBCSSOSI = true;
		        			wrapCase = 2;
		        		}
		        	}
		        	else if (isDBCSChar && cursorCol == entryAssist_endColumn-3)
		        	{
		        		leftShift = Columns - entryAssist_endColumn + entryAssist_startColumn + 3;
		        		cursorLocation += leftShift;
		        		extraLength = 4;
		        		wrapCase = 2;
		        	} else {
		        		if (cursorCol != entryAssist_startColumn)
		        			entryAssist_generatedNewLine=false;
		        		wrapCase = 3;
		        		if (getFieldEndPos(cursorLocation) == cursorLocation) {
		        			int endOfField = (cursorRow-1)*Columns + entryAssist_endColumn - 1;
		        			int nextFieldPos = getNextUnprotectedFieldPos(cursorLocation);
		        			// Current field can not hold it
		        			if (++nextFieldPos >= endOfField) {
		        				wrapCase = 2;
		        			}
		        		}
		        	}
			    } else {
			    	wrapCase = 1;
			    	atFieldEnd = true;
			    }

		        if (!isDBCSChar && IsDBCSChar(cursorLocation) && wrapCase != 2 && (wrapCase != 3 || !entryAssist_generatedNewLine || !entryAssist_DOCmode || !entryAssist_wordWrap)) {
		        	entryAssist_generatedNewLine=false;
		        	int eaTemp2genEndColumn=0;
		        	if (DBCSPlane[cursorLocation] != '\u00c0')
		        	{
		                cursorLocation++;
		                eaTemp2genEndColumn++;
		        	}
		        	int eaGap = (cursorLocation)/Columns*Columns+entryAssist_endColumn-1;
		        	if ((IsDBCSChar(eaGap) && DBCSPlane[eaGap] != '\u00c0') || IsSIChar(eaGap)){
		        		entryAssist_tabstop(cursorLocation,4,entryAssist_startColumn,entryAssist_endColumn);
		        		if (IsDBCSChar(cursorLocation-1) || IsSOChar(cursorLocation-1))
		        		{
		        			getAvailableFieldLengthRemaining(cursorLocation);
		        		}
		            	fieldAttributePresent(cursorLocation+1, char1ToBeInserted);
		            	fieldAttributePresent(cursorLocation+2, ' ');
		            	if (IsDBCSChar(cursorLocation+4))
		            	{
		            		forName(cursorLocation+3);
		    			}
		    		}
		    		else
		    		{
		    			entryAssist_tabstop(cursorLocation,3,entryAssist_startColumn,entryAssist_endColumn);
		    			if (IsDBCSChar(cursorLocation-1) || IsSOChar(cursorLocation-1))
		    			{
		    				getAvailableFieldLengthRemaining(cursorLocation);
		    			}
		    			fieldAttributePresent(cursorLocation+1, char1ToBeInserted);
			        	if (IsDBCSChar(cursorLocation+3))
			        	{
			        		forName(cursorLocation+2);
			    		}
		    		}
		        	return (2 + eaTemp2genEndColumn);
				}
		        if (isDBCSChar && IsDBCSChar(cursorLocation) && DBCSPlane[cursorLocation] != '\u00c0') {
		        	return entryAssist_generatedNewLineNewCursorLocation(char1ToBeInserted, cursorLocation+1) + extraLength + 1;
				}
		        boolean cursorAtSO = IsSOChar(cursorLocation);
		        switch (wrapCase) {
					case 1:
					{
						boolean eaTmp = this.entryAssist_DOCmode;
						this.entryAssist_DOCmode = false;
			            this.entryAssist_DOCmode = eaTmp;
						entryAssist_generatedNewLine=false;
						break;
					}
			        case 2:
			        {
			        	if (!isInEntryField(cursorLocation))
			        	{
			        		entryAssist_generatedNewLine = true;
			        		leftShift -= cursorLocation;
			        		cursorLocation = 0;
			        	}
			        	entryAssist_generatedNewLine=!isDBCSChar;
			        	entryAssist_generatedNewLineOriginalCursorLocation = cursorLocation;
			        	if (!isDBCSChar && IsSIChar(cursorLocation) && cursorLocation < entryAssist_wordWrap(cursorLocation))
			        		entryAssist_generatedNewLineOriginalCursorLocation++;
			        	if (entryAssist_DOCmode && entryAssist_wordWrap)
			        	{
			        		int savedEndColumn = entryAssist_endColumn;
			        		entryAssist_endColumn = entryAssist_wordWrap(cursorLocation) % Columns + 1;
			        		GetOIA(char1ToBeInserted,cursorLocation,entryAssist_endColumn);
			        		entryAssist_endColumn = savedEndColumn;
			        	}
			        	break;
			        }
					case 3:
					{
		                if (entryAssist_DOCmode && entryAssist_generatedNewLine && entryAssist_wordWrap)
		                {
		    				if (cursorLocation==entryAssist_generatedNewLineNewCursorLocation)
		    				{
		    					if (char1ToBeInserted!=' ')
		    					{
		    						int wrapStartColumn = equals(cursorLocation)%Columns + 1;
		    						int wrapEndColumn = entryAssist_wordWrap(cursorLocation)%Columns + 1;
		    						int freeSpace = elementAt(cursorLocation,wrapStartColumn,wrapEndColumn);
		    						int wordEnd = entryAssist_generatedNewLineOriginalCursorLocation;
		    						int wordLength = getWordLengthFromEnd(wordEnd);
		    						int wordStart = wordEnd - wordLength + 1;
		    						int extra = 0;
		    						if (TextPlane[cursorLocation] != ' ')
		    							extra++;
		    						int wrapLength = wordLength + extra;
		    						// Move the last word to the next line when it fits there
		    						if (wrapLength <= freeSpace && wrapLength < wrapEndColumn - wrapStartColumn + 1)
		    						{
		    							leftShift = wordLength;
		    							if (CodePage.IsDBCSChar(TextPlane[cursorLocation],codePageString))
		    							{
		    								wrapLength += 2;
		    								if (DBCSPlane[cursorLocation] != '\u00c0')
		    									cursorLocation++;
		    							}
		    							boolean cursorOnDBCS = CodePage.IsDBCSChar(TextPlane[cursorLocation],codePageString);
		    							int wrapPos = entryAssist_wordWrap(cursorLocation) - wrapLength + 1;
		    							if (IsDBCSChar(wrapPos)) {
		    								if (DBCSPlane[wrapPos] == '\u00c0') {
		    									if (!IsSOChar(wrapPos-1) && IsDBCSChar(wrapPos-1)) {
		    										if (IsDBCSChar(wrapPos-1))
		    											wrapLength += 3;
		    									} else {
		    										wrapLength += 2;
		    									}
		    								} else if (!IsSOChar(wrapPos-2) && IsDBCSChar(wrapPos-2)) {
		    									if (IsDBCSChar(wrapPos-2))
		    										wrapLength += 4;
		    								} else {
		    									wrapLength += 3;
		    								}
		    							}
		    							entryAssist_tabstop(cursorLocation, wrapLength, wrapStartColumn, wrapEndColumn);
		    							if (!CodePage.IsDBCSChar(TextPlane[wordStart],codePageString) && cursorOnDBCS)
		    							{
		    								getAvailableFieldLengthRemaining(cursorLocation);
		    								forName(cursorLocation+wrapLength-1);
		    								cursorLocation++;
		    							}
		    							int wordFieldPos = getFieldPos(wordStart);
		    							for (int wordOffset=0; wordOffset<wordLength; wordOffset++)
		    							{
		    								if (CodePage.IsDBCSChar(TextPlane[wordStart + wordOffset],codePageString))
		    								{
		    									entryAssist_generatedNewLine(TextPlane[wordStart + wordOffset-1],cursorLocation+wordOffset-1);
		    									wordOffset++;
		    								}
		    								else if (HostPlane[wordStart + wordOffset] == '\u000e')
		    								{
		    									forName(cursorLocation+wordOffset);
		    									fieldAttributePresent(wordStart+wordOffset, ' ');
		    								}
		    								else if (HostPlane[wordStart + wordOffset] == '\u000f')
		    								{
		    									getAvailableFieldLengthRemaining(cursorLocation+wordOffset);
		    									fieldAttributePresent(wordStart+wordOffset, ' ');
		    								}
		    								else
		    								{
		    									db2uni(TextPlane[wordStart+wordOffset],cursorLocation+wordOffset,wordFieldPos,false);
		    									db2uni(' ',wordStart+wordOffset,wordFieldPos,false);
		    								}
		    							}
		    							entryAssist_generatedCursorMove = true;
		    							entryAssist_generatedCursorLocation = cursorLocation + wordLength + 1;
		    							cursorLocation += wordLength;
		    						}
		    						else
		    						{
		    							GetOIA(char1ToBeInserted,cursorLocation,wrapEndColumn);
		    						}
		    					} else {
		    						if (TextPlane[cursorLocation] != ' ')
		    							GetOIA(char1ToBeInserted,cursorLocation,entryAssist_endColumn);
		    						entryAssist_generatedCursorMove = true;
		    						entryAssist_generatedCursorLocation = cursorLocation;
		    					}
		    				} else if (!GetOIA(char1ToBeInserted,cursorLocation,entryAssist_endColumn)) {
		    					return 0;
		    				}
		                } else if (!GetOIA(char1ToBeInserted,cursorLocation,entryAssist_endColumn)) {
		                	return 0;
		                }
		                entryAssist_generatedNewLine=false;
		                break;
					} //end case 3
					default:
						break;
		        }

	        	if (isDBCSChar && IsSBCSChar(cursorLocation) && !atFieldEnd)
	        	{
	            	fieldChanged(cursorLocation,char1ToBeInserted);
	        	}
	        	if (DBCSsession && insertMode && cursorAtSO && isDBCSChar && IsDBCSChar(cursorLocation+3))
	        		forName(cursorLocation);
            } //End DOC mode

            char toUpper = codepage.toUpper(char1ToBeInserted);
            // {return length, cells to shift, write actions...}
            int [] tempContainer;
			if (getCharsToBeTreatedAsNumeric(fieldPos))
    		{
    			if (isDBCSChar)
    			{
    				if(getCharAttrBuffer(cursorLocation))
                	{
    					tempContainer = new int [] { -2,  0 };
    				}
    				else
    				{
    					tempContainer = new int [] {  2,  2,  1};
    				}
    			}
    			else
        		{
            		if(getCharAttrBuffer(cursorLocation))
            		{
            			tempContainer = new int [] {  -2,  0};
           			}
        			else
        			{
            			tempContainer = new int [] {  0,  0};
        			} //End if
    			} //End if
    		}
    		else if (getCodePage(fieldPos))
    		{
    			if (isDBCSChar)
    			{
    				if (IsSBCSChar(cursorLocation) || getContentionResolution(cursorLocation))
    				{
    					tempContainer = new int [] {  3,  4,  5 , 1 , 4};
    				}
    				else if (IsSOChar(cursorLocation))
    				{
    					tempContainer = new int [] {  3,  2,  5 , 1};
    				}
        			else if (IsSIChar(cursorLocation))
    				{
    					tempContainer = new int [] {  2,  2,  1 , 4};
    				}
        			else if (getConstructor(cursorLocation))
        			{
        				tempContainer = new int [] {  2,  2,  1};
        			}
        			else
            		{
            			tempContainer = new int [] {  0,  0};
            		} //End if
    			}
        		else
        		{
        			if (IsSBCSChar(cursorLocation) || getContentionResolution(cursorLocation))
        			{
        				tempContainer = new int [] { 1,  1,  2 };
        			}
        			else if (IsSOChar(cursorLocation))
        			{
        				tempContainer = new int [] {  1,  1,  2 };
        			}
        			else if (IsSIChar(cursorLocation))
        			{
        				tempContainer = new int [] {  2,  1,  4 , 2};
        			}
        			else if (getConstructor(cursorLocation))
        			{
        				tempContainer = new int [] {  2,  3,  4 , 2 , 5};
        			}
        			else
        			{
        				tempContainer = new int [] {  0,  0};
        			} //End if
    			} //End if
    		}
			else if (isDBCSChar)
			{
				if (IsSBCSChar(cursorLocation))
				{
					tempContainer = new int [] {  0,  0};
				}
				else if (getContentionResolution(cursorLocation))
				{
					tempContainer = new int [] {  0,  0};
				}
				else if (IsSOChar(cursorLocation))
				{
					tempContainer = new int [] {  0,  0};
				}
				else if (IsSIChar(cursorLocation))
				{
					tempContainer = new int [] {  2,  2,  1};
				}
				else if (getConstructor(cursorLocation))
				{
					tempContainer = new int [] {  2,  2,  1};
				}
				else
				{
					tempContainer = new int [] {  0,  0};
				} //End if
			}
			else if (IsSBCSChar(cursorLocation))
			{
				tempContainer = new int [] {  1,  1,  2};
			}
			else if (getContentionResolution(cursorLocation))
			{
				tempContainer = new int [] {  1,  1,  2};
			}
			else if (IsSOChar(cursorLocation))
			{
				tempContainer = new int [] {  1,  1,  2};
			}
			else if (IsSIChar(cursorLocation))
			{
				tempContainer = new int [] {  0,  0};
			}
			else if (getConstructor(cursorLocation))
			{
				tempContainer = new int [] {  0,  0};
			}
			else
			{
				tempContainer = new int [] {  0,  0};
			} //End if

			if (tempContainer[0] <= 0) {
				return(tempContainer[0]);
			}

			int insertLength = tempContainer[0];
			int mode = tempContainer[1];
			if (!entryAssist_DOCmode || (entryAssist_DOCmode && atFieldEnd)) {
	        	int temp1 = 0;
	        	int temp2 = cursorLocation;
	        	int temp3 = fieldEndPos;
	        	if (cursorLocation > (fieldEndPos)) { temp3 = temp3 + Size; }
	        	// Count the null cells after the cursor up to the first data that follows them
	        	int scanPos;
	        	for (scanPos = cursorLocation; scanPos <= temp3; scanPos++) {
	        		temp2 = scanPos % Size;
	        		if (HostPlane[temp2] == 0)
	        		{
	        			temp1++;
	        		} else if (temp1 != 0) {
	        			break;
	        		}
	        	} //End for

	        	if (scanPos <= temp3)
	        		temp2 = ((temp2+(Size-1))%Size);

	        	// Count the trailing blanks of the field
	        	int temp4 = 0;
	        	int temp5 = fieldEndPos;
	        	int itemp6 = fieldEndPos;
	        	while (itemp6 != ((cursorLocation+Size-1)%Size)
	        			&& TextPlane[itemp6]==' ' && DBCSPlane[itemp6]!=(char)(32) && DBCSPlane[itemp6]!=(char)(16)) {
	        		temp4++;
	        		itemp6 = (itemp6+Size-1)%Size;
	        	}
	        	if (endOfRecord(cursorLocation,fieldEndPos) < mode)
	        		return -1;
	        	if (mode <= temp1)
	        	{
	        		int j1 = mode;
	        		for (itemp6 = temp2; itemp6 != cursorLocation; itemp6 = (itemp6+Size-1)%Size)
	        		{
	        			TextPlane[itemp6] = TextPlane[(itemp6+Size-j1)%Size];
	        			HostPlane[itemp6] = HostPlane[(itemp6+Size-j1)%Size];
	        			CharAttrHostPlane[itemp6] = CharAttrHostPlane[(itemp6+Size-j1)%Size];
	        			ColorPlane[itemp6] = ColorPlane[(itemp6+Size-j1)%Size];
	        			ColorAttributesPlane[itemp6] = ColorAttributesPlane[(itemp6+Size-j1)%Size];
	        			UpdatePlane[itemp6] = (UpdatePlane[(itemp6+Size-j1)%Size]);
	        			UpdatePlane[itemp6] |= 1;
	        			FieldPlane[itemp6] = (char)(0);
	        			ExfieldPlane[itemp6] = ExfieldPlane[(itemp6+Size-j1)%Size];
	        			DBCSPlane[itemp6] = DBCSPlane[(itemp6+Size-j1)%Size];
	        		}
	        	} else if (mode <= temp4)
	        	{
	        		int j1 = mode;
	        		for (itemp6 = temp5; itemp6 != cursorLocation; itemp6 = (itemp6+Size-1)%Size)
	        		{
	        			TextPlane[itemp6] = TextPlane[(itemp6+Size-j1)%Size];
	        			HostPlane[itemp6] = HostPlane[(itemp6+Size-j1)%Size];
	        			CharAttrHostPlane[itemp6] = CharAttrHostPlane[(itemp6+Size-j1)%Size];
	        			ColorPlane[itemp6] = ColorPlane[(itemp6+Size-j1)%Size];
	        			ColorAttributesPlane[itemp6] = ColorAttributesPlane[(itemp6+Size-j1)%Size];
	        			UpdatePlane[itemp6] = (UpdatePlane[(itemp6+Size-j1)%Size]);
	        			UpdatePlane[itemp6] |= 1;
	        			FieldPlane[itemp6] = (char)(0);
	        			ExfieldPlane[itemp6] = ExfieldPlane[(itemp6+Size-j1)%Size];
	        			DBCSPlane[itemp6] = DBCSPlane[(itemp6+Size-j1)%Size];
	        		}
	        	} else {
	        		int j1 = mode-temp1;
	        		for (itemp6 = temp5; itemp6 != cursorLocation; itemp6 = (itemp6+Size-1)%Size)
	        		{
	        			TextPlane[itemp6] = TextPlane[(itemp6+Size-j1)%Size];
	        			HostPlane[itemp6] = HostPlane[(itemp6+Size-j1)%Size];
	        			CharAttrHostPlane[itemp6] = CharAttrHostPlane[(itemp6+Size-j1)%Size];
	        			ColorPlane[itemp6] = ColorPlane[(itemp6+Size-j1)%Size];
	        			ColorAttributesPlane[itemp6] = ColorAttributesPlane[(itemp6+Size-j1)%Size];
	        			UpdatePlane[itemp6] = (UpdatePlane[(itemp6+Size-j1)%Size]);
	        			UpdatePlane[itemp6] |= 1;
	        			FieldPlane[itemp6] = (char)(0);
	        			ExfieldPlane[itemp6] = ExfieldPlane[(itemp6+Size-j1)%Size];
	        			DBCSPlane[itemp6] = DBCSPlane[(itemp6+Size-j1)%Size];
	        		}
	        	} //End if
	        } //End if

			int cursor = cursorLocation;
			for (int index = 2; index < tempContainer.length; index++)
			{
				switch (tempContainer[index])
				{
				case 1:
					{
						fieldChanged(cursor,toUpper);
						cursor += 2;
						break;
					}
				case 2:
					{
						fieldAttributePresent(cursor,toUpper);
						cursor++;
						break;
					}
				case 3:
					{
						fieldAttributePresent(cursor,' ');
						cursor++;
						break;
					}
				case 4:
					{
						if (!isDBCSChar || (isDBCSChar && IsSBCSChar(cursor)))
							getAvailableFieldLengthRemaining(cursor);
						cursor++;
						break;
					}
				case 5:
					{
						forName(cursor);
						cursor++;
						break;
					}
				default:
					break;
				} //End switch
			}//End for loop
			cursor = cursorLocation - leftShift;
			if (fieldPos!=-1 && insertLength > 0) setMDT(fieldPos);
			if (insertLength > 0 && IsSIChar(cursor + insertLength) && IsFA(cursor + insertLength + 1))
				insertLength = insertLength + 1;
			if (DBCSsession && entryAssist_DOCmode && (!atFieldEnd) && (cursor+insertLength >= entryAssist_wordWrap(cursor + insertLength)) && (IsSIChar(cursor+insertLength) || IsSIChar(cursor)) )
				extraLength++;
			if (isDBCSChar && elementAt(cursor + ((isDBCSChar) ? 2 : 1),entryAssist_startColumn,entryAssist_endColumn) < 2 && (!atFieldEnd))
			{
				// Field full
				return 0;
			}
			return(insertLength + extraLength);
        }
        return 0;
	}

    /**
     * Writes entryField from its last element to its first, skipping cells outside the entry
     * field. At endCol it wraps to startCol of the next row. Returns false when rows run out. Once
     * that happens, i stays past endPos, so the loop ends.
     */
    private boolean entryAssist_generatedNewLineOriginalCursorLocation(char[] entryField,
            int numBytesRead, int startPos, int startCol, int endCol) {
        int countJ = 0;
        boolean success = true;
        int row = startPos / Columns + 1;
        int i = startPos;
        // endCol is 1-based and inclusive. Example: Columns=80, startPos=85, endCol=70 gives row 2
        // and endPos=149.
        int endPos = (row - 1) * Columns + endCol - 1;

        // entryField is written from its last char backwards, continuing on the following rows
        while (countJ < numBytesRead && i <= endPos) {
            while (!isInEntryField(i) && i <= endPos)
                i++;
            if (i <= endPos) {
                if (CodePage.IsDBCSChar(entryField[numBytesRead - countJ - 1],
                        this.codePageString)) {
                    // A DBCS char takes two cells, plus one more before it when the previous cell
                    // is neither DBCS nor SO.
                    if (!IsDBCSChar((short) (i - 1)) && !IsSOChar((i - 1)))
                        forName(i++);
                    fieldChanged(i++, entryField[numBytesRead - countJ - 1]);
                    countJ++;
                    i++;
                } else {
                    if (IsDBCSChar((short) (i - 1)))
                        getAvailableFieldLengthRemaining(i++);
                    fieldAttributePresent(i, entryField[numBytesRead - countJ - 1]);
                    countJ++;
                    i++;
                }
            } else {
                row++;
                if (row <= Rows) {
                    i = (row - 1) * Columns + startCol - 1;
                    endPos = (row - 1) * Columns + endCol - 1;
                } else
                    success = false;
            }
        }

        return success;

    }

    /**
     * Moves cells right by numBytesRead, working from endPos backwards so no source is overwritten
     * before it is read. Example: startPos=100, endPos=109, numBytesRead=3 gives totalBytes=7, so
     * sources 106..100 go to 109..103.
     */
    private boolean entryAssist_originalEndColumn(int startPos, int endPos, int numBytesRead) {
        boolean success = true;
        if (numBytesRead == 0)
            return success;
        int i;
        int countJ = 0;
        int totalBytes = endPos - startPos - numBytesRead + 1;
        char ch;

        // shift the field content right by numBytesRead, starting from its end
        for (countJ = 0; countJ < totalBytes; countJ++) {
            i = endPos - countJ;
            if ((countJ == totalBytes - 1 && HostPlane[endPos - numBytesRead - countJ] == 0x0f))
                break;
            // A DBCS source covers two cells, so countJ takes an extra step at line 94.
            if (CodePage.IsDBCSChar(TextPlane[endPos - numBytesRead - countJ],
                    this.codePageString)) {
                if (!CodePage.IsDBCSChar(TextPlane[endPos - countJ + 1], this.codePageString)
                        && !(HostPlane[endPos - countJ + 1] == 0x0f)) {
                    char afterDBCStwoByte = TextPlane[endPos - numBytesRead - countJ - 1];
                    entryAssist_generatedNewLine(afterDBCStwoByte, i - 1);
                } else {
                    ch = TextPlane[endPos - numBytesRead - countJ - 1];
                    fieldAttributePresent(endPos - numBytesRead - countJ, ' ');
                    fieldAttributePresent(endPos - numBytesRead - countJ - 1, ' ');
                    fieldChanged(i - 1, ch);
                }
                countJ++;
            } else if (HostPlane[endPos - numBytesRead - countJ] == 0x0e) {
                forName(i);
                fieldAttributePresent(endPos - numBytesRead - countJ, ' ');
            } else if (HostPlane[endPos - numBytesRead - countJ] == 0x0f) {
                getAvailableFieldLengthRemaining(i);
                fieldAttributePresent(endPos - numBytesRead - countJ, ' ');
            } else {
                customAIDHandlingList(TextPlane[endPos - numBytesRead - countJ], i);
                if (endPos - numBytesRead - countJ <= startPos + numBytesRead)
                    customAIDHandlingList(' ', endPos - numBytesRead - countJ);
            }
        }

        return success;
    }

    /**
     * Shifts the field right only when it ends in at least numChars blanks or nulls. SO and SI
     * cells are not counted as blanks. Otherwise it returns false and changes nothing.
     */
    private boolean entryAssist_originalStartColumn(int startPos, int numChars, int endCol) {

        boolean success = true;
        if (numChars == 0) // end condition
            return true;

        int sPos = getFieldEndPos(startPos);
        int sCol = sPos % Columns + 1;
        int row = startPos / Columns + 1;
        int rowEndPos = row * Columns;

        // Clips the shift to endCol on this row. Example: Columns=80, startPos=100, endCol=60
        // gives sPos no later than 139.
        if (sCol > endCol || sPos > rowEndPos) // field ends beyond endCol or past this row
            sPos = (row - 1) * Columns + endCol - 1;

        if (numChars > sPos - startPos + 1)
            return false;

        int countBlank = 0;
        int endPos = sPos;
        int hPos = endPos;

        // count the trailing blanks that can be shifted out
        while (((TextPlane[hPos] == ' ' || TextPlane[hPos] == 0x00) && hPos >= startPos)
                && (HostPlane[hPos] != 0x0e) && (HostPlane[hPos] != 0x0f)) {
            hPos--;
            countBlank++;
        }

        if (numChars <= countBlank) {
            success = entryAssist_originalEndColumn(startPos, endPos, numChars);
        } else {
            success = false;
        }

        return success;
    }

    /**
     * Puts as many chars as the current field holds up to rowEndPos. The rest spill into the next
     * unprotected field on the same row, recursively.
     */
    private boolean entryAssist_remainSpotIncludeDBCS_SI(int startPos, int numChars, int startCol,
            int endCol) {
        boolean success = true;
        if (numChars == 0)
            return success; // end condition
        int row = startPos / Columns + 1;
        int rowEndPos = row * Columns;
        int i = startPos;
        int countJ = 0;

        int endPos = (row - 1) * Columns + endCol - 1;
        if (endPos < rowEndPos)
            rowEndPos = endPos;

        int tmpNumChars = 0;
        int lengthCanPut = getAvailableFieldLengthRemaining(i, rowEndPos);

        tmpNumChars = (numChars <= lengthCanPut) ? numChars : lengthCanPut;

        // reserve one more spot for the SI following a DBCS input char
        if (entryAssist_remainSpotIncludeDBCS_SI) {
            if (CodePage.IsDBCSChar(currInputChar, this.codePageString)) {
                if (numChars > lengthCanPut)
                    tmpNumChars = tmpNumChars + 1;
            }
        }

        success = entryAssist_originalStartColumn(i, tmpNumChars, endCol);
        countJ += tmpNumChars;

        if (countJ < numChars) { // not finished yet
            i = getNextUnprotectedFieldPos(i, true);
            i++;
            // Overflow is only placed when the next field starts before rowEndPos.
            if (i < rowEndPos) {
                int tmpNumChars2 = numChars - countJ;
                success = entryAssist_remainSpotIncludeDBCS_SI(i, tmpNumChars2, startCol, endCol);
                if (success) {
                    int hPos = getFieldEndPos(startPos);
                    int headLocation = getFieldPos(startPos) + 1;

                    // The head is the later of the field's first data cell and startCol on this
                    // row.
                    int ww = (row - 1) * Columns + startCol - 1;
                    if (ww > headLocation)
                        headLocation = ww;
                    // Example: hPos=120 and headLocation=115 give 6 cells. With tmpNumChars2=4,
                    // only 4 are taken, read from the field end backwards.
                    int bytesRead = hPos - headLocation + 1;
                    if (tmpNumChars2 < bytesRead)
                        bytesRead = tmpNumChars2; // in case left spots is short
                    char[] newChar = new char[tmpNumChars2];
                    for (int x = 0; x < bytesRead; x++) {
                        newChar[x] = TextPlane[hPos - x];
                        customAIDHandlingList(' ', hPos - x);
                    }
                    for (int x = bytesRead; x < tmpNumChars2; x++)
                        newChar[x] = ' ';

                    success = ebc2geuni(newChar, tmpNumChars2, i, startCol, endCol);
                    success = entryAssist_originalStartColumn(startPos, tmpNumChars2, endCol);
                }
            }
        }
        success = (numChars <= countJ) ? true : false;
        return success;
    }

    // true if a DBCS char or SI lies within the last five positions up to startPos
    private boolean entryAssist_startColumn(int startPos) {
        boolean success = false;
        int end = 5;
        int hPos = startPos;
        // Looks at startPos down to startPos-4 only. Blanks are passed over, and any other SBCS
        // char ends the search with false.
        while (startPos - hPos < end) {
            if (CodePage.IsDBCSChar(TextPlane[hPos], this.codePageString)
                    || HostPlane[hPos] == 0x0f) {
                success = true;
                break;
            } else if (TextPlane[hPos] != ' ')
                break;
            hPos--;
        }
        return success;
    }

    /**
     * Inserts numChars at startPos. What does not fit before rowEndPos moves, with the row's tail
     * text, to the next row between sCol and eCol, recursing as needed.
     */
    private boolean entryAssist_tabstop(int startPos, int numChars, int startCol, int endCol) {
        boolean success = false;
        if (numChars == 0)
            return true; // end condition

        int row = startPos / Columns + 1;
        int rowEndPos = row * Columns - 1;
        int endPos = entryAssist_wordWrap(startPos);
        if (endPos < rowEndPos)
            rowEndPos = endPos;

        int countJ = 0;
        int tmpNumChars = 0;
        int lengthCanPut = endOfRecord(startPos, rowEndPos);
        tmpNumChars = (numChars <= lengthCanPut) ? numChars : lengthCanPut;
        int leftOver = numChars - tmpNumChars;
        if (leftOver == 0) { // Buffer can hold the data, so normal case
            entryAssist_remainSpotIncludeDBCS_SI(startPos, tmpNumChars, startCol, endCol);
            countJ = tmpNumChars;
        } else {
            // one more spot for a possible SI after a DBCS input char
            if (entryAssist_remainSpotIncludeDBCS_SI)
                if (CodePage.IsDBCSChar(currInputChar, this.codePageString))
                    leftOver += 1;
            int tmpBuffLeft = 0;
            // leftOver is recomputed below from the extra chars. The unmodified count is still
            // needed for the dsColorMap and ebc2ge calls at lines 442 and 444.
            int leftOriginal = leftOver; // duplicate leftOver for possible extra case

            boolean headStartColumn = entryAssist_startColumn(rowEndPos);
            // Sized one row plus one, so a full row of overflow still fits.
            char[] extraChar = new char[Columns + 1]; // store the extra char

            // && binds tighter than ||, so this reads (DOC mode and word wrap) or headStartColumn.
            // The same test at line 441 must stay identical, or the text counted here and the text
            // moved there would differ.
            if (entryAssist_DOCmode && entryAssist_wordWrap || headStartColumn) {
                leftOver = entryAssist_tabstops(extraChar, dsColorMap(leftOriginal, startPos,
                        rowEndPos, tmpNumChars, false, extraChar));
            }

            // i is the 1-based next row. On the last row nothing is placed, so the method returns
            // false.
            int i = row + 1;

            if (i <= Rows) {
                int newStartPos = (i - 1) * Columns + startCol - 1;
                int fieldNextPos = getNextFieldPos(newStartPos, endCol);

                // If the next field starts past endCol, restart at startCol on that field's row.
                // Example: fieldNextPos=250 with Columns=80 gives row 4 and
                // newStartPos=240+startCol-1.
                if (fieldNextPos > (i - 1) * Columns + endCol - 1) {
                    int m = fieldNextPos / Columns + 1;
                    newStartPos = (m - 1) * Columns + startCol - 1;
                }

                int sCol = equals(newStartPos) % Columns + 1;
                int eCol = entryAssist_wordWrap(newStartPos) % Columns + 1;

                int hPos = fieldNextPos / Columns * Columns + sCol - 1; // Set hPos to
                                                                        // startCol

                int stopFlag = 0, stopPos = hPos;
                int countDBCS = 0, j = 0, distance = 0;
                boolean dbcsBuff = false;

                // Only searched when hPos lies in the first five columns of its row.
                for (j = 5; j > 0; j--) {
                    if ((IsFA(hPos + j)) && (stopFlag == 0) && (hPos % Columns + 1 <= 5)) {
                        stopPos = hPos + j; // Remember the nearest stop position
                        stopFlag = 1;
                        distance = j; // Set distance
                        break;
                    }
                }

                // With no stop position, the first check breaks at once. Otherwise it counts the
                // non-blank cells from hPos up to stopPos.
                for (j = 5; j > 0; j--) {
                    if (stopFlag != 0 && IsDBCSChar((short) (hPos + j))) {
                        countDBCS = 0;
                        int k = hPos;
                        while (k < stopPos) {
                            if (TextPlane[k] != ' ')
                                countDBCS++;
                            k++;
                        }
                        dbcsBuff = true;
                        break;
                    } else if (stopFlag == 0)
                        break;
                }

                if ((stopFlag != 0) && (dbcsBuff)) {
                    if (distance >= 4) {
                        if (IsSIChar(stopPos - 1)) {
                            success = entryAssist_tabstop(stopPos + 1, countDBCS, sCol, eCol);
                            fieldAttributePresent(stopPos + 1, TextPlane[hPos]);
                            forName(stopPos + 2);
                            fieldChanged(stopPos + 3, TextPlane[stopPos - 2]);
                            getAvailableFieldLengthRemaining(stopPos + 5);
                        } else {
                            int tmpCountDBCS = 0;
                            // check for the boundary just after stopPos
                            if (countDBCS < 5) {
                                if (IsDBCSChar((short) (stopPos + 1)) || IsSOChar((stopPos + 1)))
                                    tmpCountDBCS = -2;
                            }
                            success = entryAssist_tabstop(stopPos + 1, countDBCS + tmpCountDBCS,
                                    sCol, eCol);
                            forName(stopPos + 1);
                            fieldChanged(stopPos + 2, TextPlane[stopPos - 3]);
                            if (countDBCS == 5) {
                                getAvailableFieldLengthRemaining(stopPos + 4);
                                fieldAttributePresent(stopPos + 5, TextPlane[stopPos - 1]);
                            }
                        }
                        for (j = 0; j < stopPos - hPos; j++)
                            fieldAttributePresent(hPos + j, ' ');

                        if (leftOver + tmpBuffLeft - countDBCS > 0)
                            success = entryAssist_tabstop(stopPos + 1,
                                    leftOver + tmpBuffLeft - countDBCS, sCol, eCol);

                        // keep the extra chars to judge later whether they are DBCS chars
                        String newCharStr = new String(extraChar).trim();
                        StringBuffer sb1 = new StringBuffer();
                        StringBuffer sb2 = new StringBuffer();
                        if (leftOver > countDBCS) {
                            // split off the trailing DBCS char(s)
                            if (CodePage.IsDBCSChar(newCharStr.charAt(newCharStr.length() - 1),
                                    this.codePageString)) {
                                sb1.append(newCharStr.charAt(newCharStr.length() - 1));
                                sb2.append(newCharStr.substring(0, newCharStr.length() - 1));
                            } else if (CodePage.IsDBCSChar(
                                    newCharStr.charAt(newCharStr.length() - 2),
                                    this.codePageString)) {
                                sb1.append(newCharStr.substring(newCharStr.length() - 2,
                                        newCharStr.length()));
                                sb2.append(newCharStr.substring(0, newCharStr.length() - 2));
                            }

                            char[] tmpChars = sb1.toString().toCharArray();
                            int offset = 0;
                            // Each DBCS char here advances offset by 4 cells. An SBCS char
                            // advances it by 1.
                            for (j = 0; j < tmpChars.length; j++) {
                                if (CodePage.IsDBCSChar(tmpChars[j], this.codePageString)) {
                                    if (!IsSOChar((hPos - 1))) {
                                    }
                                    forName(hPos + offset++);
                                    fieldChanged(hPos + offset++, tmpChars[j]);
                                    offset++;
                                    getAvailableFieldLengthRemaining(hPos + offset++);
                                } else
                                    fieldAttributePresent(hPos + offset++, tmpChars[j]);
                            }

                            extraChar = sb2.toString().trim().toCharArray();
                            leftOver = entryAssist_tabstops(extraChar, extraChar.length);
                            hPos = stopPos + 1;
                        }
                    } else {
                        if (distance < 4)
                            hPos = stopPos + 1;
                    }
                }

                int formerBHasDBCS = 0;
                int formerEHasDBCS = 0;

                // Reuses an SO already at hPos when the extra text starts with a DBCS char.
                if (IsSOChar(hPos) && (extraChar.length > 0)
                        && CodePage.IsDBCSChar(extraChar[0], this.codePageString)) {
                    hPos++;
                    sCol++;
                }

                if (IsDBCSChar((short) hPos) && (DBCSPlane[hPos] == 0xC0))
                    formerEHasDBCS = 1;
                else
                    formerEHasDBCS = (IsSIChar(hPos)) ? 1 : 0;
                if (IsDBCSChar((short) (hPos - 1)) && (DBCSPlane[hPos - 1] != 0xC0))
                    formerBHasDBCS = 1;
                else
                    formerBHasDBCS = (IsSOChar((hPos - 1))) ? 1 : 0;

                int newCUnprocessedNumber = 0;
                int newCProcessedNumber2 = 0;

                String newCharStr = new String(extraChar).trim();
                int newCLength = newCharStr.length();

                // Each end of the extra text that is DBCS takes one cell off leftOver. The
                // boundary checks below add it back as needed.
                if (newCLength > 0) {
                    if (CodePage.IsDBCSChar(newCharStr.charAt(newCLength - 1),
                            this.codePageString)) {
                        leftOver--;
                        newCUnprocessedNumber++;
                    }
                    if (CodePage.IsDBCSChar(newCharStr.charAt(0), this.codePageString)) {
                        leftOver--;
                        newCProcessedNumber2++;
                    }
                }

                // a DBCS boundary that does not match the moved text needs one more spot
                if (formerBHasDBCS != 0) {
                    if (newCUnprocessedNumber == 0) {
                        tmpBuffLeft++;
                    }
                } else if (formerBHasDBCS == 0 && newCUnprocessedNumber != 0) {
                    tmpBuffLeft++;
                }

                if (formerEHasDBCS != 0) {
                    if (newCProcessedNumber2 == 0) {
                        tmpBuffLeft++;
                    }
                } else if (formerEHasDBCS == 0 && newCProcessedNumber2 != 0) {
                    tmpBuffLeft++;
                }

                // When the stop-position path ran, the shift was already done by the recursive
                // calls above.
                if (stopFlag == 0 || !dbcsBuff)
                    success = entryAssist_tabstop(hPos, leftOver + tmpBuffLeft, sCol, eCol);

                if (success) {

                    char[] newChar = new char[Columns + 1];

                    if (entryAssist_DOCmode && entryAssist_wordWrap || headStartColumn) {
                        dsColorMap(leftOriginal, startPos, rowEndPos, tmpNumChars, true, newChar);
                    } else {
                        ebc2ge(leftOriginal, startPos, rowEndPos - tmpNumChars, true, newChar);
                    }

                    if (formerBHasDBCS != 0) {
                        if (newCUnprocessedNumber == 0) {
                            getAvailableFieldLengthRemaining(hPos);
                            hPos++;
                            sCol++;
                        }
                    } else if (formerBHasDBCS == 0 && newCUnprocessedNumber != 0) {
                        forName(hPos);
                        hPos++;
                        sCol++;
                    }

                    if (formerEHasDBCS != 0) {
                        if (newCProcessedNumber2 == 0) {
                            forName(hPos + leftOver);
                        }
                    } else if (formerEHasDBCS == 0 && newCProcessedNumber2 != 0) {
                        getAvailableFieldLengthRemaining(hPos + leftOver);
                    }

                    // hPos and sCol already include any boundary cell added just above.
                    entryAssist_generatedNewLineOriginalCursorLocation(extraChar, newCLength, hPos,
                            sCol, eCol);

                    // The original chars go in only after the overflow is placed, so countJ is set
                    // only on this path.
                    entryAssist_remainSpotIncludeDBCS_SI(startPos, numChars, startCol, endCol);
                    countJ = numChars;
                }
            }
        }
        success = (numChars <= countJ) ? true : false;
        return success;
    }

    /**
     * Returns the number of screen cells the extra chars need, and compacts extraChar in place, so
     * callers see the shortened array. Example: "aXYb", where X and Y are DBCS, counts a=1,
     * SO+X=3, Y=2, SI+b=2, for 8 in all; a lone DBCS "X" counts 4.
     */
    private int entryAssist_tabstops(char[] extraChar, int numChars) {
        int width = 0;
        for (int ii = 0; ii < numChars; ii++) {
            // A DBCS char that is not last drops the char after it, and also a blank before it,
            // shifting the rest left. The guard on q+1 keeps the copy inside the array.
            if (ii + 1 < numChars && CodePage.IsDBCSChar(extraChar[ii], this.codePageString)) {
                // blank the char after the DBCS char and close the gap
                extraChar[ii + 1] = 0x20;
                for (int q = ii + 1; q < numChars; q++) {
                    if (q + 1 < extraChar.length)
                        extraChar[q] = extraChar[q + 1];
                }
                extraChar[numChars - 1] = 0x20;
                numChars--;

                if (ii > 0 && numChars > 0 && extraChar[ii - 1] == 0x20) {
                    // remove the blank before the DBCS char
                    for (int q = ii - 1; q < numChars; q++) {
                        extraChar[q] = extraChar[q + 1];
                    }
                    extraChar[numChars - 1] = 0x20;
                    numChars--;
                    ii--;
                }
            }

        }

        // trim() also strips the blanks left at the end by the shifting above, so n counts only
        // real chars.
        String newCharStr = new String(extraChar).trim();

        int n = newCharStr.length();

        // count positions, adding SO/SI around each DBCS run
        for (int i = 0; i < n; i++) {
            if (CodePage.IsDBCSChar(newCharStr.charAt(i), this.codePageString)) {
                if ((i == 0) || ((i > 0) && !CodePage.IsDBCSChar(newCharStr.charAt(i - 1),
                        this.codePageString))) {
                    width++;
                }

                width += 2;
            } else {
                if ((i > 0) && CodePage.IsDBCSChar(newCharStr.charAt(i - 1), this.codePageString))
                    width++;
                width++;
            }
        }

        // A run that ends the text still needs its closing SI cell.
        if ((n > 0) && CodePage.IsDBCSChar(newCharStr.charAt(n - 1), this.codePageString))
            width++;

        return width;

    }

    /**
     * Last cell of hPos's row at entryAssist_originalEndColumn. Example: Columns=80, hPos=170,
     * column 72 gives 231. In DBCS DOC insert mode it moves left, so an SO/DBCS/SI group is not
     * split.
     */
    private int entryAssist_wordWrap(int hPos) {
        int position = hPos / Columns * Columns + entryAssist_originalEndColumn - 1;

        if (DBCSsession && entryAssist_DOCmode && insertMode) {
            if (IsSOChar((position - 1)) && (IsDBCSChar((short) position) || IsSIChar(position)))
                position = position - 2;
            else if (IsSOChar((position))) // if does not has SI
                position = position - 1;
            else if (IsDBCSChar((short) position) && (DBCSPlane[position] == 0xC0)
                    && IsDBCSChar((short) (position - 1)))
                position = position - 1;
        }
        return position;
    }

    /**
     * First cell of hPos's row at entryAssist_originalStartColumn. Example: Columns=80, hPos=170,
     * column 5 gives 164. In DBCS DOC insert mode it moves right past a leading SI or DBCS pair.
     */
    private int equals(int hPos) {
        int position = hPos / Columns * Columns + entryAssist_originalStartColumn - 1;

        if (DBCSsession && entryAssist_DOCmode && insertMode) {
            if (IsSIChar((position + 1)) && (IsDBCSChar((short) position) || IsSOChar(position)))
                position = position + 2;
            else if ((IsSIChar(position)))
                position = position + 1;
            else if ((IsDBCSChar((short) position) && (DBCSPlane[position] != 0xC0))
                    && IsDBCSChar((short) (position + 1)))
                position = position + 1;
        }
        return position;
    }

    /**
     * True only in a DBCS DOC session, when hPos falls in the cells the end-column adjustment
     * steps over, position2 < hPos <= position.
     */
    private boolean equalsIgnoreCase(int hPos) {
        boolean dbcs_success = false;
        if (DBCSsession && entryAssist_DOCmode) {
            int position = hPos / Columns * Columns + entryAssist_originalEndColumn - 1;
            int position2 = position;
            if (IsSOChar(position)) {
                position2 = position - 1;
                dbcs_success = true;
            } else if (IsSOChar((position - 1))
                    && (IsDBCSChar((short) position) || IsSIChar(position))) {
                position2 = position - 2;
                dbcs_success = true;
            }

            if (dbcs_success && hPos > position2 && hPos <= position)
                return true;
        }
        return false;
    }

    /**
     * Outside a DBCS DOC session this is always false.
     */
    private boolean eraseWriteCommandReceived(int hPos) {
        boolean dbcs_success = false;
        if (DBCSsession && entryAssist_DOCmode) {
            int position = hPos / Columns * Columns + entryAssist_originalStartColumn - 1;
            int position2 = position;
            if (IsSIChar(position)) {
                position2 = position + 1;
                dbcs_success = true;
            } else if (IsSIChar((position + 1))
                    && (IsDBCSChar((short) position) || IsSOChar(position))) {
                position2 = position - 2;
                dbcs_success = true;
            }

            if (dbcs_success && hPos > position2 && hPos <= position)
                return true;
        }
        return false;
    }


	/****************************************************************************
	 Method:  fieldAttributePresent

					<P>
		Set value into the Host, Text Plane
		<P>@Parameter	int position - Position
		<P>@Parameter   char value - character to be placed into position
	****************************************************************************/
	private void fieldAttributePresent(int position, char value) {
		int mappedPos = position%Size;
		int fieldPos = 0;
		boolean isDisplayFieldAttribute = true;
		boolean isAPLChar = false;

		if(fieldAttributePresent) { //Valid Field ?
			fieldPos = getFieldPos(position);
			isDisplayFieldAttribute = IsDisplay(fieldPos);
		}

		char colorInfo = getColorInfo(fieldPos);
		TextPlane[mappedPos] = value;

		if (value != 0) {
			if (value == '\u000e') {
				HostPlane[mappedPos] = '\u000e';
				CharAttrHostPlane[mappedPos] = 0;
				TextPlane[position] = (char) codepage.sb2uni((short) value);
			} else if (value == '\u000f') {
				HostPlane[mappedPos] = '\u000f';
				CharAttrHostPlane[mappedPos] = 0;
				TextPlane[position] = (char) codepage.sb2uni((short) value);
			} else if (value == '\u001c') {
				HostPlane[mappedPos] = value;
				CharAttrHostPlane[mappedPos] = 0;
				TextPlane[position] = (char) Dup_Function_value;
			} else if (value == '\u001e') {
				HostPlane[mappedPos] = value;
				CharAttrHostPlane[mappedPos] = 0;
				TextPlane[position] = (char) FieldMark_Function_value;
			} else if ((isAPLKeyboard())
				&& ((HostPlane[mappedPos] = map_to_apl(value)) != 'o')) {
				isAPLChar = true;
			} else if (CodePage.IsDBCSChar(value, codepage.getCodePage())) {
				if (value == '\u271c') {
					HostPlane[mappedPos] = 0;
					CharAttrHostPlane[mappedPos] = 0;
					HostPlane[mappedPos + 1] = '\u001c';
					CharAttrHostPlane[fieldPos + 1] = 0;
					TextPlane[mappedPos] = '\uff0a';
					TextPlane[mappedPos + 1] = '\uff0a';
				} else if (value == '\u271e') {
					HostPlane[mappedPos] = 0;
					CharAttrHostPlane[mappedPos] = 0;
					HostPlane[mappedPos + 1] = '\u001e';
					CharAttrHostPlane[fieldPos + 1] = 0;
					TextPlane[mappedPos] = '\uff1b';
					TextPlane[mappedPos + 1] = '\uff1b';
				} else {
					byte[] dbBytes = new byte[2];
					if ((value == '\u20ac') && (codepage.IsTaiwan1371())) {
						dbBytes[0] = (byte) 0x47;
						dbBytes[1] = (byte) 0xA2;
					} else if (
						(value == '\u20ac')
							&& (codepage.IsJapanUnicodePage())) {
						dbBytes[0] = (byte) 0x42;
						dbBytes[1] = (byte) 0xE1;
					} else if ((value == '\u20ac') && (codepage.IsKorea1364())) {
						dbBytes[0] = (byte) 0x49;
						dbBytes[1] = (byte) 0x95;
					} else if ((value == '\u20ac') && (codepage.IsChina1388())) {
						dbBytes[0] = (byte) 0x45;
						dbBytes[1] = (byte) 0xeb;
					} else if (IsDBCSEBCDICChar) {
						TextPlane[mappedPos] = IsDisplay;
						dbBytes =
							codepage.uni2db((short) value, (short) IsDisplay);
						IsDBCSEBCDICChar = false;
					} else {
						dbBytes = codepage.uni2db((short) value);
					}

					HostPlane[mappedPos] = (char) (0xFF & dbBytes[0]);
					CharAttrHostPlane[mappedPos] = 0;
					TextPlane[mappedPos + 1] = value;
					HostPlane[mappedPos + 1] = (char) (0xFF & dbBytes[1]);
					CharAttrHostPlane[mappedPos] = 0;
				}

				ColorPlane[mappedPos + 1] = colorInfo;
				ColorAttributesPlane[mappedPos + 1] = IsWrapped;
				UpdatePlane[mappedPos + 1] = 1;
				FieldPlane[mappedPos + 1] = 0;

				if (isDisplayFieldAttribute)
					ExfieldPlane[mappedPos + 1] =
						(char) (ExfieldPlane[fieldPos] | 8);
				else
					ExfieldPlane[mappedPos + 1] = ExfieldPlane[fieldPos];
			} else {
				HostPlane[mappedPos] = (char) codepage.uni2sb((short) value);
			}
		} else {
			HostPlane[mappedPos] = 0;
		}

		CharAttrHostPlane[mappedPos] = 0;
		ColorPlane[mappedPos] = colorInfo;
		ColorAttributesPlane[mappedPos] = IsWrapped;
		UpdatePlane[mappedPos] = 1;
		setMDT(fieldPos); // Set the FA for this position
		FieldPlane[mappedPos] = 0;

		if (isDisplayFieldAttribute)
			ExfieldPlane[mappedPos] =
				(char) (ExfieldPlane[fieldPos] | 8);
		else
			ExfieldPlane[mappedPos] = ExfieldPlane[fieldPos];

		if (DBCSsession)
			DBCSPlane[mappedPos] = 0;
		if (isAPLChar) // APL bit 
			ExfieldPlane[mappedPos] |= 0x1;
	}

	// Places a value and marks it and the following cell in the DBCS plane
	private void fieldChanged(int position, char value) {
		fieldAttributePresent(position, value);
		DBCSPlane[position % Size] = '\u00c0';
		DBCSPlane[(position + 1) % Size] = '\u0080';
	}


	// Places a shift-out character
	private void forName(int position) {
		fieldAttributePresent(position, '\u000e');
		DBCSPlane[position % Size] = ' ';
	}


	// Places a shift-in character
	private void getAvailableFieldLengthRemaining(int position) {
		fieldAttributePresent(position, '\u000f');
		DBCSPlane[position % Size] = '\u0010';
	}

	private boolean getCharAttrBuffer(int position) {
		return (DBCSPlane[position % Size]
			== '\b');
	}

	/****************************************************************************
	 Method:  IsInDBCSSubfield

					<P>
		Check if Character is in a DBCS Sub-field
		<P>@return	boolean - True if in Sub-field
	****************************************************************************/
	@Override
	protected boolean IsInDBCSSubfield(int position) {
		if (!DBCSsession)
			return false;

		int newPosition = position % Size;
		int fieldPos, fieldEndPos;

		if (fieldAttributePresent) {
			fieldPos = getFieldPos(newPosition);
			fieldEndPos = getFieldEndPos(newPosition);
		} else {
			fieldPos = 0;
			fieldEndPos = Size - 1;
		}

		if ((IsWrapped(fieldPos, fieldEndPos))
			&& (newPosition <= fieldPos)
			&& (newPosition > fieldEndPos))
			return false;
		if ((!IsWrapped(fieldPos, fieldEndPos))
			&& !((newPosition > fieldPos) && (newPosition <= fieldEndPos)))
			return false;

		if (IsSOChar(newPosition) || IsSIChar(newPosition))
			return false;

		int fieldPos_plus1_mod = (newPosition + 1) % Size;
		int fieldEndPos_plus1_mod = (fieldEndPos + 1) % Size;

		for (int i = fieldPos_plus1_mod;
			i != fieldEndPos_plus1_mod;
			i = (i + 1) % Size) {
			if (DBCSPlane[i % Size] == ' ')
				return false;
			if (DBCSPlane[i % Size] == '\u0010')
				return true;
		}

		return false;
	}

	private boolean getCharsToBeTreatedAsNumeric(int position) {
		return ((DBCSPlane[position % Size] & 0x200)
			> 0);
	}

	private boolean getCodePage(int position) {
		return ((DBCSPlane[position % Size] & 4) > 0);
	}

	/****************************************************************************
	 Method:  getConstructor

					<P>
		Check to see if Character is a DBCS character in a DBCS Sub-field
		<P>@return	boolean - True if in Sub-field & is a DBCS character
	****************************************************************************/
	private boolean getConstructor(int position) {
		return (IsInDBCSSubfield(position) && IsDBCSChar(position));
	}

	/****************************************************************************
	 Method:  getContentionResolution

					<P>
		Check to see if Character is a DBCS character not in a DBCS Sub-field
		<P>@return	boolean - True when not in Sub-field & is a DBCS character
	****************************************************************************/
	private boolean getContentionResolution(int position) {
		return (!IsInDBCSSubfield(position) && IsDBCSChar(position));
	}

	/**
	 *  getEFA
	 * 
	 * @return	int - The field attribute position for position 0
	 */
	private final int getEFA() {
		return (getFieldPos(0));
	}

	private int getMethod(int position) {
		return (IsJapanUnicodePage(position, 0));
	}

	/*=======================================================*/
	/* Beginning of public methods				 */
	/*=======================================================*/
	@Override
	public int getFieldCurrentPosition(int position) {
		return getFieldPos(position);
	}

	@Override
	public boolean isFieldProtected(int position) {
		return IsProtected(position);
	}


	/**
	 *  isFieldAttributePresent
	 * 
	 * @return	boolean - True if a field attribute is present
	 */
	@Override
	public boolean isFieldAttributePresent() {
		return fieldAttributePresent;
	}

	/**
	 *  getFieldPos
	 * 
	 * @return	int - Position of the field attribute
	 */
	protected int getFieldPos(int position) {
		short fieldPos = -1;

		if (fieldAttributePresent) {
			if (fieldChanged) {
				IsNumericChar = -1;
				addElement = false;
				fieldChanged = false;
				for (int i = 0; i < Size; i++) {
					if (FieldPlane[i] != 0) { //Valid Field ?
						IsNumericChar++;
						IsNumericField[IsNumericChar] = (short) i;
						IsProtected[IsNumericChar] = ColorPlane[i];
						IsTaiwan1371[IsNumericChar] = ColorAttributesPlane[i];
						TextPlane[i] = 0;
						HostPlane[i] = 0;
						CharAttrHostPlane[i] = 0;
					}
					if (DBCSsession) {
						GridPlane[i] =
							(char) (GridPlane[i] & 0xf0);
						if ((GridPlane[i] & 0xf0) > 0)
							addElement = true;
					}
				}
			}

			if (IsNumericChar
				== 0) //IsNumericChar from 0 to N : N elements in the table
				fieldPos = IsNumericField[0]; // Get the first field
			else if (IsNumericChar > 0) {
				fieldPos = IsNumericField[IsNumericChar];
				for (int i = 0; i <= IsNumericChar; i++) {
					if (position < IsNumericField[i]) {
						fieldPos =
							IsNumericField[(i + IsNumericChar)
								% (IsNumericChar + 1)];
						break;
					}
				}
			}

			if ((IsNumericChar == -1)
				|| ((fieldPos != -1) && (FieldPlane[fieldPos] == 0))) {
				fieldPos = -1;
				for (int i = position; i >= 0; i--) {
					if (FieldPlane[i] != 0)
						return i;
				}
				for (int i = Size - 1; i >= position; i--) {
					if (FieldPlane[i] != 0)
						return i;
				}
			}
		}

		return fieldPos;
	}

	/**
	 *  setFieldList
	 * 
	 */
	@Override
	protected void setFieldList() {
		IsNumericChar = -1;
		addElement = false;
		fieldChanged = false;
		for (int j = 0; j < Size; j++) {
			if (FieldPlane[j] != 0) { //Valid Field ?
				IsNumericChar++;
				IsNumericField[IsNumericChar] = (short) j;
				IsProtected[IsNumericChar] = ColorPlane[j];
				IsTaiwan1371[IsNumericChar] = ColorAttributesPlane[j];
				TextPlane[j] = 0;
				HostPlane[j] = 0;
				CharAttrHostPlane[j] = 0;
			}
		}
	}

	/**********************************************************************************
	 * getFieldEndPos : Returns the position of the last character of the input field
	 *
	 * @param  position	position to start looking at	
	 *					
	 * note : this function does not refer to "GridPlane"				  
	 **********************************************************************************/
	protected int getFieldEndPos(int position) {
		int fieldEndPos = -1;

		if (fieldAttributePresent) {
			int nextFieldPos = getNextFieldPos(position);
			if (nextFieldPos == -1) {
				if (IsNumericChar == 0)
					nextFieldPos = getFieldPos(position);
				else if (FieldPlane[0] != 0)
					nextFieldPos = Size; // this means that end of next field = 0000H
				else
					nextFieldPos = getNextFieldPos(0);
			}

			fieldEndPos =
				((nextFieldPos) - 1 >= 0)
					? (nextFieldPos) - 1
					: Size + ((nextFieldPos) - 1);
		}

		return fieldEndPos;
	}

	/**
	 *  getNextFieldPos
	 * 
	 * @return	The position of the next field attribute for the given position.
	 * 
	 * @param	position The position to start looking at.
	 */
	@Override
	public int getNextFieldPos(int position) {
		short nextFieldPos = -1;

		if (fieldAttributePresent) {
			if (IsNumericChar
				== 0) { //IsNumericChar from 0 to N : N elements in the table

				if (position != IsNumericField[0])
					nextFieldPos = IsNumericField[0];

			} else if (IsNumericChar > 0) {
				for (int i = 0; i <= IsNumericChar; i++) {
					if (position < IsNumericField[i]) {
						nextFieldPos = IsNumericField[i];
						break;
					}
				}
			}

			if ((IsNumericChar == -1)
				|| ((nextFieldPos != -1) && (FieldPlane[nextFieldPos] == 0))) {
				nextFieldPos = -1;
				for (int i = position + 1; i < Size; i++)
					if (FieldPlane[i] != 0)
						return i;
				for (int i = 0; i < position; i++)
					if (FieldPlane[i] != 0)
						return i;
			}
		}

		return nextFieldPos;
	}

	/**
	 *	getNextUnprotectedFieldPos
	 * 
	 *	@return	Next unprotected field position
	 * 
	 * 	@param	position	The position to start looking at.
	 */
	public int getNextUnprotectedFieldPos(int position) {
		return getNextUnprotectedFieldPos(position, false);
	}

	public int getNextUnprotectedFieldPos(int position, boolean isOverlap) {
		if (!fieldAttributePresent)
			return -1;

		for (int i = position + 1; i < Size; i++) {
			if (FieldPlane[i] != 0)
				if (!IsProtected(i))
					return i;
		}

		if (!isOverlap) {
			for (int i = 0; i < position; i++) {
				if (FieldPlane[i] != 0)
					if (!IsProtected(i))
						return i;
			}
		}

		return -1;
	}

	// Returns the position after the next unprotected field attribute that is not
	// directly followed by another field attribute
	protected int getActualNextUnprotectedFieldPos(int position) {
		int curPos;

		if (fieldAttributePresent) {
			boolean first = true;
			curPos = position;
			int home = getFieldPos(position);
			int origin = nextUnprotectedField(curPos);

			if ((!IsFA(curPos)) || (IsProtected(curPos))) {
				do {
					curPos = nextUnprotectedField(curPos);

					if (curPos == -1) {
						curPos = home;
						break;
					}
					if (curPos == origin) {
						if (!first) {
							curPos = Size - 1;
							break;
						}
						first = false;
					}

				} while (IsFA((curPos + 1) % Size));
			}

			curPos++;
		} else {
			curPos = 0;
		}

		return curPos;
	}

	/**
	 *	getPreviousUnprotectedFieldPos
	 * 
	 *	@return	The position of the previous unprotected field
	 * 
	 * 	@param	position	 The position to start looking at.
	 */

	public int getPreviousUnprotectedFieldPos(int position) {
		if (!fieldAttributePresent) // No field attribute. Hence no next field
			return -1;

		for (int i = (position - 1); i >= 0; i--) {
			try {
				if (FieldPlane[i] != 0) {
					if (!IsProtected(i)) // Valid and unprotected field
						return i;
				}
			} catch (ArrayIndexOutOfBoundsException e) {
				// restart the search from the end of the plane
				i = FieldPlane.length;
				stopPasting = true;
			}
		}

		for (int i = (Size - 1); i > getnewX(position); i--) {
			if (FieldPlane[i] != 0) {
				if (!IsProtected(i)) // Valid and unprotected field
					return i;
			}
		}

		return -1;
	}

    private int getNextFieldPos(int row, int col) {

		int nextField;
		if(isInEntryField (row)) {
			nextField = row;
		} else {
			int iG = ( (row / Columns) + 1 ) - 1;
			int limit = iG * Columns + col - 1;
			nextField = getNextUnprotectedFieldPos (row, true);
			if (nextField == -1 ) 
			   	nextField = row;					
			else {
			    nextField++;
			    if (nextField > limit){
				    int tRow = row + Columns;
				    if(tRow < Columns*Rows)
				        nextField = getNextFieldPos (tRow, col);
				    else
					    nextField = row;
					
			     }
			
			    }
		}
	    
	    return (nextField);
	    
    }


	protected int getnewX(int position) {
		return position;
	}

	protected char getColorInfo(int position) {
		char colorInfo = '\u0002';
		IsWrapped = 0;

		if (fieldAttributePresent) {
			if (IsNumericChar == 0) {
				colorInfo = IsProtected[0];
				IsWrapped = IsTaiwan1371[0];
			} else if (IsNumericChar > 0) {
				for (int i = 0; i <= (IsNumericChar) + 1; i++) {

					if ((position < IsNumericField[i])
						|| (i == (IsNumericChar) + 1)) {
						colorInfo =
							IsProtected[(i + IsNumericChar)
								% (IsNumericChar + 1)];
						IsWrapped =
							IsTaiwan1371[(i + IsNumericChar)
								% (IsNumericChar + 1)];
						break;
					}
				}
			}
		} else {
			for (int i = position; i >= 0; i--) {
				if (FieldPlane[i] != 0) {
					colorInfo = ColorPlane[i];
					IsWrapped = ColorAttributesPlane[i];
					return colorInfo;
				}
			}

			for (int i = Size - 1; i >= position; i--) {
				if (FieldPlane[i] != 0) {
					colorInfo = ColorPlane[i];
					IsWrapped = ColorAttributesPlane[i];
					return colorInfo;
				}
			}
		}

		if (colorInfo == 0) {
			colorInfo = '\u0002';
			IsWrapped = 0;
		}

		return colorInfo;
	}

	private char getNextTabStop(int position) {
		int mofifiedD, charProtected, AlStatus;

		char atr = (char) getFieldAttribute(position);

		// 0x20 = protected; display bits 0x0C == 0x08 = intensified
		charProtected = (0x20 == (atr & 0x20)) ? 1 : 0;
		AlStatus = ((8 == (atr & 8)) && (4 != (atr & 4))) ? 1 : 0;

		if (SetNumFieldCheckMode && !dispatchEvent) {
			if (AlStatus == 0) {
				mofifiedD = 2;
				IsWrapped = (char) 12;
			} else {
				mofifiedD = 7;
				IsWrapped = (char) 11;
			}
		} else {
			if (AlStatus == 0) {
				if (charProtected != 0) {
					mofifiedD = 3;
					IsWrapped = (char) 2;
				} else {
					mofifiedD = 2;
					IsWrapped = (char) 0;
				}
			} else {

				if (charProtected != 0) {
					mofifiedD = 7;
					IsWrapped = (char) 3;
				} else {
					mofifiedD = 4;
					IsWrapped = (char) 1;
				}
			}
		}
		return ((char) mofifiedD);
	}

	private void getNextUnprotectedFieldPos(int position, short keyvalue) {
		int mofifiedD, charProtected, AlStatus, attribute;

		char keyEvent = (char) keyvalue;

		// 0x20 = protected; display bits 0x0C == 0x08 = intensified
		charProtected = ((0x20 == (keyEvent & 0x20)) ? 1 : 0);
		AlStatus = (((8 == (keyEvent & 8)) && (4 != (keyEvent & 4))) ? 1 : 0);

		if (AlStatus == 0) {
			if (charProtected != 0) {
				mofifiedD = 3;
				attribute = 2;
			} else {
				mofifiedD = 2;
				attribute = 0;
			}
		} else {

			if (charProtected != 0) {
				mofifiedD = 7;
				attribute = 3;
			} else {
				mofifiedD = 4;
				attribute = 1;
			}
		}

		ColorPlane[position] = (char) mofifiedD;
		ColorAttributesPlane[position] = (char) (attribute);
		return;
	}


	private void getParameter(int position, short parem) {
		char colorD = (char) colorArray[parem & 7];
		char keyStroke = (char) CharKeyStrokes[parem & 7];

		if (colorD != 0) {
			ColorPlane[position] = colorD;
			ColorAttributesPlane[position] = keyStroke;
		} else if (SetNumFieldCheckMode && !dispatchEvent) {
			if (!addElement(position)) {
				ColorPlane[position] = '\u0002';
				ColorAttributesPlane[position] = '\f';
			} else {
				ColorPlane[position] = '\u0007';
				ColorAttributesPlane[position] = '\u000b';
			}
		} else {
			if (!addElement(position)) {
				if (IsProtected(position)) {
					ColorPlane[position] = '\u0003';
					ColorAttributesPlane[position] = '\u0002';
				} else {
					ColorPlane[position] = '\u0002';
					ColorAttributesPlane[position] = '\0';
				}
			} else {
				if (IsProtected(position)) {
					ColorPlane[position] = '\u0007';
					ColorAttributesPlane[position] = '\u0003';
				} else {
					ColorPlane[position] = '\u0004';
					ColorAttributesPlane[position] = '\u0001';
				}
			}
		}
	}

	private void getPreviousUnprotectedFieldPos(
			int position,
			short storeColor,
			boolean fieldExist,
			boolean conversion) {
			
		char choice = ExfieldPlane[position];

		if (!fieldExist)
			fieldExist = 4 == (ExfieldPlane[position] & 7);

		if (conversion)
			ExfieldPlane[position] = 0;

		if ((storeColor & 0x30) != 0) {
			boolean usColor = (16 == (storeColor & 0x30)) ? true : false;
			boolean ukColor = (32 == (storeColor & 0x30)) ? true : false;
			boolean frColor = (48 == (storeColor & 0x30)) ? true : false;

			char color = 0;
			if (usColor)
				color |= 0x40;
			if (ukColor)
				color |= 0x80;
			if (frColor)
				color |= 0x20;

			ExfieldPlane[position] = color;
		}

		if (fieldExist)
			ExfieldPlane[position] |= 4;

		if (256 == ((short) (storeColor & 0x100)))
			ExfieldPlane[position] |= 0x100;

		if (512 == ((short) (storeColor & 0x200)))
			ExfieldPlane[position] |= 1;
		else
			ExfieldPlane[position] &= 0xfffe;
	}

	/**
	 *  setExtendedColorExist
	 * 
	 */
	protected void setExtendedColorExist() {
		if (!SetNumFieldCheckMode) {
			setExtendedDefaultColor();
		}
		SetNumFieldCheckMode = true;
	}


	/*************************************************************************
	* Method: setExtendedDefaultColor
	*************************************************************************/
	protected void setExtendedDefaultColor() {
		int defaultColor = 2;
		int defaultKeyStoke = 12;

		if (fieldAttributePresent) {
			int efa = getFieldPos(0);
			if ((efa != -1) && (addElement(efa))) {
				defaultColor = 7;
				defaultKeyStoke = 11;
			}
		}

		for (int i = 0; i < Size; i++) {
			if (FieldPlane[i] != 0) {
				if (!dispatchEvent) {
					if (addElement(i)) {
						defaultColor = 7;
						defaultKeyStoke = 11;
					} else {
						defaultColor = 2;
						defaultKeyStoke = 12;
					}
				} else {
					if (addElement(i)) {
						if (IsProtected(i)) {
							defaultColor = 7;
							defaultKeyStoke = 3;
						} else {
							defaultColor = 4;
							defaultKeyStoke = 1;
						}
					} else {
						if (IsProtected(i)) {
							defaultColor = 3;
							defaultKeyStoke = 2;
						} else {
							defaultColor = 2;
							defaultKeyStoke = 0;
						}
					}
				}

				ColorPlane[i] = (char) defaultColor;
				ColorAttributesPlane[i] = (char) defaultKeyStoke;
			} else {
				if (HostPlane[i] != 0) {
					if ((UpdatePlane[i] & 0x100) == 0) {
						ColorPlane[i] = (char) defaultColor;
						ColorAttributesPlane[i] = (char) defaultKeyStoke;
					}
					UpdatePlane[i] |= 1;
				}
			}
		}
	}
   
   
   /**
    * TranslateBuffer - Translate Screen Buffer from HostPlane to LocalPlane(TN3270 ONLY)
    **/
   protected synchronized void processTranslate()
   {
      int     i;
      
      // Reset before the scan so the first attribute found lands at index 0.
      IsNumericChar = -1;
      int lastField = -1;
      abs = false;
      addElement = false;
      fieldChanged = false;
      
      for(i=0;i<Size;i++) {
         if(FieldPlane[i] != 0) {
            IsNumericChar ++;
            IsNumericField[IsNumericChar] = (short) i;
            IsProtected[IsNumericChar] = ColorPlane[i];
            IsTaiwan1371[IsNumericChar] = ColorAttributesPlane[i];
            // The attribute cell itself shows nothing, so its text and host bytes are cleared.
            TextPlane[i] = 0;  
            HostPlane[i] = 0;
            CharAttrHostPlane[i] = 0;
         }
         if(DBCSsession == true) {
           // Only the upper four GridPlane bits survive. If any remain, IsNumericChar() is called
           // after translation.
           GridPlane[i] &= (char)0xf0;
           if((GridPlane[i] & 0xf0) > 0) {
              addElement = true;
           }
         } /* if(DBCSsession == true) */
      } /* for(i=0;i<Size;i++) */
      
      // A single attribute makes one field that wraps the whole screen back to itself.
      if(IsNumericChar == 0) {
          if(DBCSsession == true) {
             /****************************************/
             /* get Properties of the field          */
             /****************************************/
             getProperty((int)IsNumericField[0],true);
             /****************************************/
             /* get length of words in the host and  */
             /* local planes			     */
             /****************************************/							
             if(IsNumericField[0] == 0) {
                getWordLengthFromEnd(0,Size,true);
             } else {
                // (start+Size)%Size equals start, and the callee then adds Size. With Size 1920
                // and the attribute at 100, the field covers 101 through 2019, which is 101..1919
                // and then 0..99.
                getWordLengthFromEnd((int) IsNumericField[0],(IsNumericField[0]+Size)%Size,true);
             }
          } /* if(DBCSsession == true) */

          /****************************************/
          /* get Properties of the field          */
          /****************************************/
    	  if(IsNumericField[0] == 0) {
    		  getProperties(0, Size, true);
    	  } else {
    		  getProperties((int)IsNumericField[0],(IsNumericField[0] + Size)%Size,true);
    	  }
      } else if(IsNumericChar > 0) {
         // Each field ends at the next attribute, and the last one pairs with the first through
         // the modulo. With attributes at 0, 80 and 160, the fields are 1..79, 81..159 and
         // 161..1919.
         for(i=0;i<=IsNumericChar;i++) {
            if(DBCSsession==true) {
               /****************************************/
               /* get Properties of the field          */
               /****************************************/
               getProperty(IsNumericField[i],true);
               /****************************************/
               /* get length of words in the host and  */
               /* local planes			     */
               /****************************************/                          
               getWordLengthFromEnd(IsNumericField[i],                                 
         			(int) IsNumericField[(i+1)%(IsNumericChar+1)],true);               
            }
            /****************************************/
            /* get Properties of the field          */
            /****************************************/
            getProperties(                     
                     IsNumericField[i],   
                     (int) IsNumericField[(i+1)%(IsNumericChar+1)],true);
          }
      } else {
        // With no attributes the screen is unformatted and is translated as one field with default
        // attributes.
        fieldAttributePresent = false;
        if(DBCSsession == true) {  
        	  getProperty(0, false);
        	  getWordLengthFromEnd( 0, Size, false); 
        }
        getProperties( 0, Size, false);
      }

      // The cursor must not rest on the second byte of a DBCS pair. It moves back onto the first
      // byte, or forward when it is at 0 and cannot move back.
      if(DBCSsession == true) {
    	if (addElement) IsNumericChar(); 
         if((cursorSBA>0) && (IsDBCS2ndChar(cursorSBA)==true)) {
             cursorSBA--;
        }
        if((cursorSBA==0) && (IsDBCS2ndChar(cursorSBA)==true)) {
             cursorSBA++;
        }        
      } /* if(DBCSsession==true) */

      return;
   }
 /* processTranslate() */
   /**********************************************************************
    * Get properties of the Field
    **********************************************************************/
   private void getProperties(int sfaPos,int eoPosTmp,boolean isFA)
   {
      int  		j,k;
      char 		attr;
      char  	attrv;
      char  	exattr;
      boolean   hidden = true;
      int 		startPos = sfaPos;
      boolean   autofield=false;

      if(isFA) {
		 // An attribute in the last cell followed by one at 0 encloses no cells, so nothing is
		 // marked.
		 if(!(sfaPos == Size - 1 && eoPosTmp == 0)) {
        	 hidden = IsDisplay(sfaPos);
             attr=ColorPlane[sfaPos];
             attrv=ColorAttributesPlane[sfaPos];
             char fswap = FieldPlane[sfaPos];
             // Bit 0x001 is dropped from the attribute's bits, so each cell keeps only its own
             // swap flag.
             exattr = (char)((ExfieldPlane[sfaPos] & (~0x001)));
             autofield = ((char) 4 == 
             		(ExfieldPlane[sfaPos] & (char) 0x07)) ? true : false;
             UpdatePlane[sfaPos] |= 0x0001;
             sfaPos++;
             // A field that wraps past the end gets an end beyond Size; k below is taken modulo
             // Size.
             if(sfaPos>eoPosTmp) {
                eoPosTmp += Size;
             }
         } else {
        	 return;
        }
      } else {
          j=0;
          attr = (char) 2;
          attrv = (char) 12;
          exattr = (char)0x00;
      } /* if(isFA==true) */
                    
      for(j=sfaPos;j<eoPosTmp;j++) {
         k= j%Size;

         // A cell carrying bit 0x0100 keeps its own colors.
         if((UpdatePlane[k] & 0x0100)==0) {
            ColorPlane[k] = attr;
            ColorAttributesPlane[k] = attrv;
         }
         
         // The cell's swap flag is read before its extended bits are overwritten, so it can be
         // restored.
         boolean fieldswap = ((char) 0x01 ==
                     (ExfieldPlane[k] & (char) 0x07)) ? true : false;
         
         // A cell carrying bit 0x0200 keeps its own extended bits, and only the hidden bit 0x0008
         // follows the field.
         if((UpdatePlane[k] & 0x0200)==0) {
            
        	// 0x00f7 clears the hidden bit and every bit above 0xff.
        	if (hidden) ExfieldPlane[k] = (char)((exattr | 0x0008)); else ExfieldPlane[k] = (char) ((exattr & 0x00f7));
        	if (fieldswap) ExfieldPlane[k] |= (char)0x01;
    		if (autofield) ExfieldPlane[k] |= (char)0x04;
        } else {
        	
        	if (hidden) ExfieldPlane[k] |= 0x0008; else ExfieldPlane[k] &= 0x00f7;
        	if (fieldswap) ExfieldPlane[k] |= (char)0x01;
        	if (autofield) ExfieldPlane[k] |= (char)0x04;
    	}
        
    	UpdatePlane[k] |= 0x0001;
      } /* for(j…) */
      return;
   }
 /* getProperties() */
   
   /**
    * Sets the per-field decoding flags that getWordLengthFromEnd reads. It must run right before
    * that method for the same field.
    */
   private void getProperty(int sfaPos,boolean isSFA)
   {
      if(isSFA==false) {
    	  abs = true;
    	  GetOIA = false;
    	  DBCSCharKeyStrokes = false;
    	  IsDBCSChar = false;
    	  IsChina1388 = false;
      } else {
         // Double-byte fields, and fields whose characters count as numeric, are decoded as pairs
         // from their first cell. abs is false here, so invalid pairs are blanked and flagged.
         if((DBCSPlane[sfaPos] & 0x0200)>0 
        		 || getCharsToBeTreatedAsNumeric(sfaPos)) {             
                  /***************************************************
                   *  Mark the 1st position of the field and set 
                   *  the abs flag
                   ***************************************************/
                   ExfieldPlane[sfaPos] |= 0x0003;
                   abs = false; 
                   DBCSCharKeyStrokes = true;
                   GetOIA = false;
                   IsDBCSChar = false;
                   IsChina1388 = true;
         } else if((getCodePage(sfaPos)==true)
        		 	|| (DBCSPlane[sfaPos] & 0x0020)>0) {
             abs = true;
             GetOIA = true;
             DBCSCharKeyStrokes = false;
             IsDBCSChar = false;
             IsChina1388 = false;
        } else if(((DBCSPlane[sfaPos] & 0x0100)>0)
        		|| ((DBCSPlane[sfaPos] & 0x0002)>0)) {
        	/***************************************************
        	 * This is a user defined field that does not require 
        	 *      special translation. 
        	 ***************************************************/
        	DBCSPlane[sfaPos] |= 0x0002;
        	abs = true;
        	GetOIA = false;
        	DBCSCharKeyStrokes = false;
        	IsDBCSChar = false;
        	IsChina1388 = false;
        } else {
            abs = true;
            GetOIA = false;
            DBCSCharKeyStrokes = false;
            IsDBCSChar = false;
            IsChina1388 = false;
        }
      } /* if(isSFA==false) */
      
      return;
   }
 /* getProperty() */
   /**********************************************************************
    * Compute words length
    **********************************************************************/
   private void getWordLengthFromEnd(int sfaPos,int eoPosTmp,boolean isSFA)
   {
      char  ComputeAttrPlane;
      int  j,k;
      int	chtrim = 0;
      int	chnull = 0;
      int	errType = 0;
      
      // Nonzero means startPos holds a real attribute, so marks can be recorded on it.
      ComputeAttrPlane=FieldPlane[sfaPos];

      int startPos = sfaPos;
      
      if(isSFA == true) {
    	 // Same empty field as in getProperties: the attribute in the last cell with the next one
    	 // at 0.
    	 if(sfaPos == Size - 1 && eoPosTmp == 0) {
            return;
    	 } else {
            if(DBCSsession == true) { 
               /***********************************************
                *  Resetting the updates attribute to 
                *  character regeneration for characters in and
                *  out of fields.
                ***********************************************/
                DBCSPlane[sfaPos] &= ~0x0020;
                DBCSPlane[sfaPos] &= ~0x0002;
                DBCSPlane[sfaPos] &= ~0x00c0;
    	     }
            sfaPos++;                 
         }
         if(sfaPos>eoPosTmp) {
            eoPosTmp += Size;
       	 }
      }
      for(j=sfaPos;j<eoPosTmp;j++) {
         k= j%Size;
         if(((UpdatePlane[k] & 0x0001)>0) || (DBCSsession == true)) {
            /*************************************************
             *  Set the Update to ChLengh
             *************************************************/
            UpdatePlane[k] |= 0x0001;
            boolean fieldSwap = ((char) 1 == 
                                (ExfieldPlane[k] & (char)0x07)) ? true :false;
            // Cells flagged as swapped keep their existing text.
            if(fieldSwap==false) {
               if(DBCSsession==true) {  
                  // SO (0x0E) opens double-byte mode; the SO cell itself shows the code page's
                  // character for 0x0E.
                  if(HostPlane[k]==0xe) {
                     /*************************************************
                      *  DBCSPlane[k] holds the positional attribute and
                      *  TextPlane[k] holds the SO character
                      *************************************************/
                     TextPlane[k]=(char) codepage.sb2uni((short) 0xe);
                     IsDBCSChar = true;
                     IsChina1388 = true;
                     DBCSPlane[k]=0x20;
                     if(ComputeAttrPlane != (char) 0) {
                        DBCSPlane[startPos] |= 0x20;
                     }
                     // chtrim counts open SOs, so a second SO before an SI reaches 2 and is
                     // erased.
                     ++chtrim;
                     
                     if(chtrim != 1) {
                     	/***********************************************
                    	 *  SO is received out of order
                    	 ***********************************************/
                     	IsDBCSChar = false;
                     	IsChina1388 = false;
                		HostPlane[k] = 0x00;
                		CharAttrHostPlane[k] = 0x00;
                       	TextPlane[k]=(short)0;
                		DBCSPlane[k] = 0x00;
                		chnull = 1;
                    } else {
                       /******************************************************
                        * Mark the previous position on the DBCS plane
                        * if the previous position is a DBCS first byte
                        ******************************************************/
                       if(IsDBCS1stChar((k-1+Size)%Size)==true) {
                          DBCSPlane[(k-1+Size)%Size] = 0x08;
                          TextPlane[(k-1+Size)%Size] = 0;
                       }
                    }
                  } else if(HostPlane[k]==0xf) {   
                     /*************************************************
                      *  DBCSPlane[k] holds the positional attribute and
                      *  TextPlane[k] holds the SI character
                      *************************************************/
                     TextPlane[k]=(char) codepage.sb2uni((short) 0xf);	
                     IsDBCSChar = false;
                     IsChina1388 = false;
                     DBCSPlane[k]=0x10;
                     if(ComputeAttrPlane != (char) 0) {
                        DBCSPlane[startPos] |= 0x20;
                     }
                     --chtrim;
                     
                     /******************************************************
                      * If we go negative then SI shows up without an SO
                      ******************************************************/
                     if(chtrim<0) {
                     	/***********************************************
                    	 *  SI is received out of order
                    	 ***********************************************/
                		HostPlane[k] = 0x00;
                		CharAttrHostPlane[k] = 0x00;
                       	TextPlane[k]=(short)0;
                		DBCSPlane[k] = 0x00;
                		chnull = 1;
                    } else {
                       /******************************************************
                        * Mark the previous position on the DBCS plane
                        * if the previous position is a DBCS first byte
                        ******************************************************/
                       if(IsDBCS1stChar((k-1+Size)%Size)==true) {
                           DBCSPlane[(k-1+Size)%Size]=8;
                           TextPlane[(k-1+Size)%Size] = 0;
                       }
                    }
                  } else {
                      /*
                       * Clear the SO and SI positional attributes
                       */
                      DBCSPlane[k] &= ~0x30;
                      
                      // Inside SO/SI the bytes alternate: the first is buffered with mark 0xc0,
                      // and the second completes the pair with mark 0x80.
                      if(IsDBCSChar==true) {   
                         if(IsChina1388==true) {
                                    IsChina1388 = false;	
                                    bEBICDIC[0] = (byte)HostPlane[k];
                                    DBCSPlane[k]=0xc0;
                                    
                         } else {
                                    bEBICDIC[1] = (byte)HostPlane[k];
                                    
                                    // A valid pair puts the same character in both cells, so
                                    // either cell reads as the whole character.
                                    if(codepage.IsDBCSEBCDICChar(bEBICDIC) == true) {
                                        TextPlane[k]=(char)codepage.db2uni(bEBICDIC);
                                        TextPlane[(k-1+Size)%Size]=TextPlane[k];
                                        
                                        // A supplementary character is split into a surrogate
                                        // pair: the high half goes in the first cell and the low
                                        // half in the second.
                                        if (CodePage.isLowSurrogate(TextPlane[k])) {
                                        	char high = (char)codepage.db2uni(bEBICDIC,true);
                                        	if (CodePage.isHighSurrogate(high)) TextPlane[(k-1+Size)%Size] = high;
                                        }
                                        
                                   } else if(bEBICDIC[0]==0x00 && bEBICDIC[1]==0x00) { 
                                        /***********************************
                                         * Host sent bogus data
                                         ***********************************/
                                        TextPlane[k]=(char)0;
                                        TextPlane[(k-1+Size)%Size]=(char)0;
                                   } else if(bEBICDIC[0]==0x00 && bEBICDIC[1]==0x0c) { 
                                        /***********************************
                                         * Host sent bogus data
                                         ***********************************/
                                        TextPlane[k]=(char)0;
                                        TextPlane[(k-1+Size)%Size]=(char)0;
                                   } else if(bEBICDIC[0]==0x00 && bEBICDIC[1]==0x0d) { 
                                        /***********************************
                                         * Host sent bogus data
                                         ***********************************/
                                        TextPlane[k]=(char)0;
                                        TextPlane[(k-1+Size)%Size]=(char)0;
                                   } else if(bEBICDIC[0]==0x00 && bEBICDIC[1]==0x15) { 
                                        /***********************************
                                         * Host sent <NEL> (Next Line) character
                                         ***********************************/
                                        TextPlane[k]=(char)0;
                                        TextPlane[(k-1+Size)%Size]=(char)0;
                                   } else if(bEBICDIC[0]==0x00 && bEBICDIC[1]==0x19) { 
                                        /***********************************
                                         * Host sent <EM> (End of Medium) character
                                         ***********************************/
                                        TextPlane[k]=(char)0;
                                        TextPlane[(k-1+Size)%Size] = (char)0;
                                        
                                   } else if(bEBICDIC[0]==0x00 && bEBICDIC[1]==0x1c) { 
                                        /***********************************
                                         * Host sent <IFS> (File Separator) character
                                         ***********************************/
                                        TextPlane[k] = '\uff0a'; 
                                        TextPlane[(k-1+Size)%Size] = '\uff0a';
                                   } else if(bEBICDIC[0]==0x00 && bEBICDIC[1]==0x1e) { 
                                        /***********************************
                                         * Host sent <IRS> (Record Separator) character
                                         ***********************************/
                                        TextPlane[k] = '\uff1b'; 
                                        TextPlane[(k-1+Size)%Size] = '\uff1b';
                                        
                                   } else {
                                        TextPlane[(k-1+Size)%Size] = 0;        
                                        TextPlane[k] = 0;
                                        // flag an invalid double byte character
                                        short s0=(short)(0xff & bEBICDIC[0]);
                                        short s1=(short)(0xff & bEBICDIC[1]);
                                        // Only pairs where neither byte is 0x40 and at least one
                                        // is below 0x41 are flagged. 0x00 0x05 is flagged; 0x40
                                        // 0x05 and 0x42 0x50 are not.
                                        if(s0 != 0x40 && s1 != 0x40 && (s0 < 0x41 || s1 < 0x41)) {
                                            errType = 1;
                                        }
                                  }
                                 // The next byte starts a new pair.
                                 IsChina1388 = true;
                                 DBCSPlane[k]=0x80;
                          } /* if(IsChina1388==false) */
                          
                     } else if(DBCSCharKeyStrokes==true) {   
                         if(IsChina1388==true) {   
                                IsChina1388 = false;	
                                bEBICDIC[0] = (byte)HostPlane[k];
                                DBCSPlane[k]=0xc0;
                         } else {
                                IsChina1388 = true;
                                DBCSPlane[k]=0x80;
                                bEBICDIC[1] = (byte)HostPlane[k];
                                // Keeps the 0x0100 mark so the pair is decoded again on later
                                // passes.
                                if(abs == true) {
                                   DBCSPlane[k] |= 0x0100; 
                                }
                                if(codepage.IsDBCSEBCDICChar(bEBICDIC) == true) {
                                    TextPlane[k]=(char)codepage.db2uni(bEBICDIC);
                                    TextPlane[(k-1+Size)%Size]=TextPlane[k];
                                    
                                    if (CodePage.isLowSurrogate(TextPlane[k])) {
                                    	char high = (char)codepage.db2uni(bEBICDIC,true);
                                    	if (CodePage.isHighSurrogate(high)) TextPlane[(k-1+Size)%Size] = high;
                                    }
                                } else if(bEBICDIC[0]==0x00 && bEBICDIC[1]==0x00) { 
                                    /***********************************
                                     * Host sent bogus data
                                     ***********************************/
                                    TextPlane[k]=(char)0;
                                    TextPlane[(k-1+Size)%Size]=(char)0;
                                } else if(bEBICDIC[0]==0x00 && bEBICDIC[1]==0x0c) { 
                                    /***********************************
                                         * Host sent bogus data
                                     ***********************************/
                                    TextPlane[k]=(char)0;
                                    TextPlane[(k-1+Size)%Size]=(char)0;
                                } else if(bEBICDIC[0]==0x00 && bEBICDIC[1]==0x0d) { 
                                    /***********************************
                                         * Host sent bogus data
                                     ***********************************/
                                    TextPlane[k]=(char)0;
                                    TextPlane[(k-1+Size)%Size]=(char)0;
                                } else if(bEBICDIC[0]==0x00 && bEBICDIC[1]==0x15) { 
                                    /***********************************
                                         * Host sent <NL> (New Line) character
                                     ***********************************/
                                    TextPlane[k]=(char)0;
                                    TextPlane[(k-1+Size)%Size]=(char)0;
                                } else if(bEBICDIC[0]==0x00 && bEBICDIC[1]==0x19) { 
                                    /***********************************
                                         * Host sent <EM> (End of Medium) character
                                     ***********************************/
                                    TextPlane[k]=(char)0;
                                    TextPlane[(k-1+Size)%Size] = (char)0;
                                        
                                } else if(bEBICDIC[0]==0x00 && bEBICDIC[1]==0x1c) { 
                                    /***********************************
                                     * Host sent <IFS> (File Separator) character
                                     ***********************************/
                                    TextPlane[k] = '\uff0a'; 
                                    TextPlane[(k-1+Size)%Size] = '\uff0a';
                                } else if(bEBICDIC[0]==0x00 && bEBICDIC[1]==0x1e) { 
                                    /***********************************
                                     * Host sent <IRS> (Record Separator) character
                                     ***********************************/
                                    TextPlane[k] = '\uff1b'; 
                                    TextPlane[(k-1+Size)%Size] = '\uff1b';
                                        
                               } else {
                                    
                                    // With abs set, an invalid pair falls back to two single-byte
                                    // characters and pair mode ends.
                                    TextPlane[(k-1+Size)%Size] = 
                                                 (char) codepage.sb2uni( (short)(HostPlane[(k-1+Size)%Size]));
                                    TextPlane[k] = (char) codepage.sb2uni( (short) HostPlane[k]);
                                    if(abs == true) {
                                         DBCSCharKeyStrokes = false;        
                                         IsChina1388 = false;	
                                         DBCSPlane[k] = 0;	
                                         DBCSPlane[(k-1+Size)%Size] = 0;
                              		} else {
                                   		TextPlane[(k-1+Size)%Size] = 0;        
                                   		TextPlane[k] = 0;
                                   		// flag an invalid double byte character
                                   		short s0=(short)(0xff & bEBICDIC[0]);
                                   		short s1=(short)(0xff & bEBICDIC[1]);
                                   		if(s0 != 0x40 && s1 != 0x40 && (s0 < 0x41 || s1 < 0x41)) {
                                   			errType = 1;
                                   		}
                              		}
                                 }//IsDBCSEBCDICChar() 
                                 // With abs set, pair mode covers only one pair; the next cell
                                 // must carry 0x0100 to start another.
                                 if(abs == true) {
                                    DBCSCharKeyStrokes = false;
                                    IsChina1388 = false;
                                 }
                             }
                       } else if(abs == true) {	
                          /*********************************
                           * 	Mark the 1st position of the field and set 
                           *	the DBCS key stroke flag
                           **********************************/
                             if((DBCSPlane[k] & 0x0100)>0) {
                                DBCSPlane[startPos]|= 0x02;
                                DBCSCharKeyStrokes=true;
                                IsChina1388=false;
                                bEBICDIC[0] = (byte)HostPlane[k];
                                /*
                                 * For Double Byte Field
                                 */
                                DBCSPlane[k] |= 0xc0;
                                        
                             } else {
                                	
                                 // Host 0x1c and 0x1e show as the Dup and FieldMark characters
                                 // rather than their code page mapping.
                                 if(HostPlane[k]==0x1c) TextPlane[k] = (char)Dup_Function_value; 
                                 else 
                                 if(HostPlane[k]==0x1e) TextPlane[k] = (char)FieldMark_Function_value; 
                                 else TextPlane[k] = 
                                	(char) codepage.sb2uni((short)(HostPlane[k]));
                                 DBCSPlane[k] = 0;	
                             }
                       } else {
                          if(HostPlane[k]==0x1c) TextPlane[k] = (char)Dup_Function_value; 
                          else 
                          if(HostPlane[k]==0x1e) TextPlane[k] = (char)FieldMark_Function_value; 
                          else TextPlane[k] = 
                                       (char) codepage.sb2uni( (short) HostPlane[k]);
                          DBCSPlane[k]=0;
                       }
                    }
                 } else {
	           if(HostPlane[k]==0x1c) TextPlane[k] = (char)Dup_Function_value; 
        	   else if(HostPlane[k]==0x1e) TextPlane[k] = (char)FieldMark_Function_value; 
        	   else TextPlane[k] = (char) codepage.sb2uni( (short) HostPlane[k]);
                 }
          } else {
             if(DBCSsession==true) {
                DBCSPlane[k]=0;
                GridPlane[k]=0;
             }
          /*if(DBCSsession == true)*/
          }
         }
       } /*for(j=sfaPos;j<eoPosTmp;j++)*/
       
       // Unbalanced SO/SI or an erased SO/SI takes precedence over an invalid pair; only one code
       // is reported.
       if(DBCSsession == true) {
          if( (chtrim != 0) || chnull == 1) {
              session.GetOIA().setDoNotEnter(10, 797);
          } else if(errType == 1) {
              session.GetOIA().setDoNotEnter(10, 799);
          }
          // A double-byte field (0x0200) that contained SO or SI is reported separately.
          if((DBCSPlane[startPos] & 0x0200) >0) {
              if((DBCSPlane[startPos] & 0x0020)>0) {
                 session.GetOIA().setDoNotEnter(10, 798);
              }
              // The last cell of the field is (eoPosTmp-1)%Size. With eoPosTmp 2020 and Size 1920
              // that is 99. A first byte there has no second byte inside the field.
              if(IsDBCS1stChar((eoPosTmp-1+Size)%Size)) {
                DBCSPlane[(eoPosTmp-1+Size)%Size]=8;
                TextPlane[(eoPosTmp-1+Size)%Size] = 0;
              }
            } /* if((DBCSPlane[startPos] & 0x0200)>0) */
      	    // Such a trailing first byte is erased from every plane.
      	    if(IsDBCS1stChar((eoPosTmp-1+Size)%Size) ) {
              DBCSPlane[(eoPosTmp-1+Size)%Size] = 0;	
              TextPlane[(eoPosTmp-1+Size)%Size] = 0;
              HostPlane[(eoPosTmp-1+Size)%Size] = 0;
              CharAttrHostPlane[(eoPosTmp-1+Size)%Size] = 0;
            }  
        } /* if(DBCSsession==true) */
        
    return;
   }
 /* getWordLengthFromEnd() */
   
	protected void processFieldReverse( ) { 
	}
 // processFieldReverse
	
    protected void processAutoReverse( ) { 
    }
 /* processAutoReverse */
	   
    protected void     processPush()
    {
	}
 //  processPush

	protected void     processEndPush()
    {
    }
 //  processEndPush

    protected void     processAutoPush()
    {
    }
 //  processAutoPush
    
    
    protected void     processCsd() {}
    protected void     processFinal() {}
   protected void     processInitial() {}
    protected void     processMiddle() {}
    protected void     processIsolated() {}
    protected void     processFieldShape() {}
    protected void     processFieldBase() {}
     
  @Override
  protected void     processDispSOSI() {
    if (!DBCSsession)
      return;  
    super.processDispSOSI();
    if(IsNumericChar == 0) {
      getProperty((int)IsNumericField[0],true);
      if(IsNumericField[0] == 0) {
        getWordLengthFromEnd(0,Size,true);
      } else {
        // Here the end is the cell before the attribute. With Size 1920 and the attribute at 100,
        // the scan covers 101 through 2018, which is 101..1919 and then 0..98.
        getWordLengthFromEnd(
          (int)IsNumericField[0],(IsNumericField[0]-1+Size)%Size,true);
      }
    } else if(IsNumericChar > 0) {
      for(int i=0;i<=IsNumericChar;i++) {
        getProperty(IsNumericField[i],true);
        getWordLengthFromEnd(IsNumericField[i],              
					(int) IsNumericField[(i+1)%(IsNumericChar+1)],true);       
      }  
    } else {   
        getProperty(0,false);
        getWordLengthFromEnd( 0, Size, false);
    }
        // Listeners are told so they redraw the re-decoded text.
        dispatcher.dispatchEvent(new ECLPSEvent(this));
   }

  @Override
  protected void     processAltView() {
    if (!DBCSsession)
      return;  
    super.processAltView();
    if(IsNumericChar == 0) {
      getProperty((int)IsNumericField[0],true);
      if(IsNumericField[0] == 0) {
        getWordLengthFromEnd(0,Size,true);
      } else {
        getWordLengthFromEnd(
          (int)IsNumericField[0],(IsNumericField[0]-1+Size)%Size,true);
      }
    } else if(IsNumericChar > 0) {
      for(int i=0;i<=IsNumericChar;i++) {
        getProperty(IsNumericField[i],true);
        getWordLengthFromEnd(IsNumericField[i],              
					(int) IsNumericField[(i+1)%(IsNumericChar+1)],true);       
      }  
    } else {   
        getProperty(0,false);
        getWordLengthFromEnd( 0, Size, false);
    }
        dispatcher.dispatchEvent(new ECLPSEvent(this));
   }
    
    

    protected void processHostPrintKeys(int key) {
        return;
   }
        
    @Override
    public ECLPSGraphicsServices GetPSGraphicsServices() {
        return psg;        
    }
	
	  @Override
	  protected void     mousePressed(char[] data) 
    {  
		
    	// Mouse AIDs are sent only while clearDoNotEnter is false; this applies to presses and
    	// releases alike.
    	if (clearDoNotEnter == false) {
    		aDS.sendMouseAid(125, data, cursorSBA);
    	}
  }
 /* mousePressed() */
    
	  @Override
	  protected void      mouseReleased(char[] data) 
    {
    	
    	if (clearDoNotEnter == false) {
    		aDS.sendMouseAid(125, data, cursorSBA);
    	}
    }
	
	 @Override
	 protected void setCharacterSize(int width, int height) {
	   	// An unchanged size skips the superclass call and the graphics service, and only records
	   	// that a size is set.
	   	if ((this.sx == width) && (this.sy == height)) {
	   		ebc2ge = true;
	   		return;
	   	} else {
	   		super.setCharacterSize(width, height);
	   	}
	   	
		// The graphics service is called through reflection on psgClass; any failure is printed
		// and swallowed.
		if (charAt && psg != null) {
        	try {
				Class[] parms = new Class[2];
				parms[0] = Integer.TYPE;
				parms[1] = Integer.TYPE;
				Method render = psgClass.getMethod("setCharacterSize", parms);
				Object args[] = new Object[2];
				args[0] = new Integer(width);
				args[1] = new Integer(height);		
				render.invoke(psg, args);
				// ebc2ge is set only after the reflective call succeeds. After a real change with
				// charAt false or psg null, it keeps its previous value.
				ebc2ge = true;
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
		}
    }
    
    protected boolean isCharacterSizeSet() { return ebc2ge; }
	
	/**
	 * Returns {width, height}: from the graphics service when available, otherwise sx and sy, or a
	 * fixed default while sx is 0.
	 */
	protected int[] getQueryCharacterSize() {
        if (charAt && psg != null) {
        	try {
        		// If this call throws, execution falls through to the local values below.
        		Method m = psgClass.getMethod("getQueryCharacterSize", null);
        		int pa[] = (int[]) m.invoke(psg, null);
        		return pa;
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        } 
        int[] z = new int[2];
        // Before any size is set, defaults are 10x19 for DBCS sessions and 6x12 otherwise.
        if (sx==0) {
        	if (DBCSsession) {
         		z[0] = 10;
        		z[1] = 19;
        	} else {
        		z[0] = 6;
        		z[1] = 12;
        	}
        } else {
        	z[0] = sx;
        	z[1] = sy;
       	}
        return z;
 	}


/*
 * Sets the PS to support graphics cursor.
 */	
@Override
protected void setGraphicsCursor(boolean bGraphicsCursor, int createEnvironment) {
    this.bGraphicsCursor = bGraphicsCursor;
   this.createEnvironment = createEnvironment;
    if(bGraphicsCursor && createEnvironment == 1){
				session.GetOIA().setMode(49, true);
    }else{
				session.GetOIA().setMode(49, false);
	}

	if (bGraphicsCursor)
		clearScreen = false;
}

	void setStartDraw(boolean on) {
			clearDoNotEnter = on;
	}
 


	protected void setAttributeForDBCSWrite(){
		// Write needs default attributes
		currCA = 0;
		currCharSet = 0;         // SBCS
		SetadditionalHostUpdate=false;// DEFAULT
		IsDBCSEBCDICChar(currCA, true);

	}


	protected void initSFEAttribute()
	{
		currFA = 64;
		currEFA = 0;
		if (DBCSsession)
		{
			IsNumFieldCheckMode(currSBA,false); 
			DBCSCharKeyStrokes=false;
			IsDBCSChar = false;
			if( ( DBCSPlane[ currSBA % Size ] & 0x200 ) > 0 ){
				DBCSPlane[ currSBA % Size ] &= ~0x200;  // clear the 0x200 flag at this position
			}
		}
		else if( !SetadditionalHostUpdate )		// if not defaulting back because of DBCS host update
		{
			currCharSet = 0;
		}
		getPreviousUnprotectedFieldPos(currSBA, currEFA, false, true);
	}


	@Override
	protected boolean processWordTab(boolean wrap)    																          
	{																											  
		return super.processWordTab(wrap);                                                                      
	}

	/*
	** Method:  processWordTabInField
	** PS Spec:  This method repeats processWordTab until the cursor lands in an
	**           unprotected field.  If the starting field is unprotected, wrap is
	**           set and the cursor did not start on a space, a word tab that leaves
	**           the starting field moves the cursor to the position following the
	**           starting field instead, when that position is not protected.
	*/
	protected boolean processWordTabInField(boolean wrap)
	{
		boolean startUnprotected = false; 
		int startsOnSpace = 0;
		boolean firstPass = true;

		int pos = cursorSBA;	// original cursor position
		int field_pos=getFieldPos(pos);

		if ( !IsProtected( field_pos ) ) {
			startUnprotected = true;
		}
		if( isDisplayedAsSpace(cursorSBA) ) {
			startsOnSpace = 1;
		}

		int count = 0;
		while ( processWordTab(wrap) ) {

			int newFieldPos = getFieldPos( cursorSBA );

			if ( firstPass & wrap & startUnprotected )  {   // not protected and wrap is set
				if( startsOnSpace == 0 && ( IsProtected( newFieldPos ) || getFieldPos( cursorSBA ) != field_pos || cursorSBA < pos ) ) {  
					int cursorSBA_orig = cursorSBA;   // store this currentPos for testing
					cursorSBA = pos;                  // reset cursorSBA which was messed up by getFieldPos
					int nextPos = (SetNumFieldCheckMode(cursorSBA)+1)%Size;
					if ( !IsProtected(nextPos) ) {  // make sure next field not protected
						cursorSBA = nextPos;
						return true;
					}
					cursorSBA = cursorSBA_orig;
				} 
			}                             

			else {
				firstPass = false;
			}

			if ( !IsProtected(newFieldPos) ) {
				return true;
			}

			count++;
			if ( count > Size ) {
				break;
			}
		}

		cursorSBA = pos;
		return false;
	}
 



	/*
	**    Method:  processDeleteWord
	**    PS Spec:  Deletes the word at the given position; beeps when that
	**              is not possible.
	*/ 
	protected boolean processDeleteWord(int pos ,int unused1 ,int unused2)
	{
		boolean deleted = false;

		boolean done=entryAssist_generatedDBCSSOSI(pos,true);

		if ( done ) {
			deleted = true;
		}
		else {
			errorBeep();
		}

		return deleted;
	}


	public boolean isDBCSMixField(){
		int pos = getFieldPos(cursorSBA);
		if (pos == -1){
			return false;
		}
		return getCodePage(pos);
	}


	public int getFieldPosition(){
		return getFieldPos(cursorSBA);
	}
	public boolean isDBCSCA(int pos){
		short[] tempCA = new short[GetSize()];
		return getCharAttrBuffer()[(short)pos] == 64;
	}


// Maps a Unicode character to its APL code point; characters without
// a mapping give 0x6F.
protected char map_to_apl( int unicode )
	{

		int apl ;	 
				switch ( unicode )       // input unicode
		{
			
			case 0x005B: apl = 0xAD;  break;
			case 0x005D: apl = 0xBD;  break;
			case 0x005E: apl = 0x71;  break;
			case 0x007B: apl = 0xC0;  break;
			case 0x007C: apl = 0x85;  break;
			case 0x007D: apl = 0xD0;  break;
			case 0x00A7: apl = 0xC8;  break;
			case 0x00A8: apl = 0x72;  break;
			case 0x00AF: apl = 0xA0;  break;
			case 0x00B0: apl = 0xA1;  break;
			case 0x00B1: apl = 0x9E;  break;
			case 0x00B2: apl = 0xF2;  break;
			case 0x00B3: apl = 0xF3;  break;
			case 0x00B6: apl = 0xD8;  break;
			case 0x00B9: apl = 0xF1;  break;
			case 0x00D7: apl = 0xB6;  break;
			case 0x00F7: apl = 0xB8;  break;
			case 0x025B: apl = 0xB1;  break;
			case 0x2022: apl = 0xA3;  break;
			case 0x2070: apl = 0xF0;  break;
			case 0x2074: apl = 0xF4;  break;
			case 0x2075: apl = 0xF5;  break;
			case 0x2076: apl = 0xF6;  break;
			case 0x2077: apl = 0xF7;  break;
			case 0x2078: apl = 0xF8;  break;
			case 0x2079: apl = 0xF9;  break;
			case 0x207A: apl = 0xC2;  break;
			case 0x207B: apl = 0xD2;  break;
			case 0x207D: apl = 0xC1;  break;
			case 0x207E: apl = 0xD1;  break;
			case 0x2081: apl = 0xE1;  break;
			case 0x2082: apl = 0xE2;  break;
			case 0x2083: apl = 0xE3;  break;
			case 0x2206: apl = 0xBB;  break;
			case 0x2207: apl = 0xBA;  break;
			case 0x2218: apl = 0xAF;  break;
			case 0x2223: apl = 0xBF;  break;
			case 0x2228: apl = 0x78;  break;
			case 0x2229: apl = 0xAA;  break;
			case 0x222A: apl = 0xAB;  break;
			case 0x2235: apl = 0xEC;  break;
			case 0x2260: apl = 0xBE;  break;
			case 0x2261: apl = 0xE0;  break;
			case 0x2264: apl = 0x8C;  break;
			case 0x2265: apl = 0xAE;  break;
			case 0x2282: apl = 0x9B;  break;
			case 0x2283: apl = 0x9A;  break;
			case 0x2296: apl = 0xED;  break;
			case 0x22A2: apl = 0x76;  break;
			case 0x22A3: apl = 0x77;  break;
			case 0x22A4: apl = 0xBC;  break;
			case 0x22A5: apl = 0xAC;  break;
			case 0x2308: apl = 0x8D;  break;
			case 0x230A: apl = 0x8E;  break;
			case 0x2311: apl = 0x9C;  break;
			case 0x231C: apl = 0xC5;  break;
			case 0x231D: apl = 0xD5;  break;
			case 0x231E: apl = 0xC4;  break;
			case 0x231F: apl = 0xD4;  break;
			case 0x2336: apl = 0xDA;  break;
			case 0x2337: apl = 0xCC;  break;
			case 0x2339: apl = 0xEE;  break;
			case 0x233B: apl = 0x73;  break;
			case 0x233D: apl = 0xCD;  break;
			case 0x233F: apl = 0xEA;  break;
			case 0x2340: apl = 0xEB;  break;
			case 0x2342: apl = 0xCE;  break;
			case 0x2349: apl = 0xCF;  break;
			case 0x234B: apl = 0xDD;  break;
			case 0x234E: apl = 0xFE;  break;
			case 0x2352: apl = 0xDC;  break;
			case 0x2355: apl = 0xEF;  break;
			case 0x2359: apl = 0xFC;  break;
			case 0x235D: apl = 0xDF;  break;
			case 0x235E: apl = 0xDE;  break;
			case 0x235F: apl = 0xFD;  break;
			case 0x236B: apl = 0xFB;  break;
			case 0x2371: apl = 0xCB;  break;
			case 0x2372: apl = 0xCA;  break;
			case 0x2373: apl = 0xB2;  break;
			case 0x2374: apl = 0xB3;  break;
			case 0x2375: apl = 0xB4;  break;
			case 0x2377: apl = 0x75;  break;
			case 0x2378: apl = 0x74;  break;
			case 0x237A: apl = 0xB0;  break;
			case 0x2500: apl = 0xA2;  break;
			case 0x251C: apl = 0xC6;  break;
			case 0x2524: apl = 0xD6;  break;
			case 0x252C: apl = 0xD7;  break;
			case 0x2534: apl = 0xC7;  break;
			case 0x253C: apl = 0xD3;  break;
			case 0x2580: apl = 0x93;  break;
			case 0x2584: apl = 0x94;  break;
			case 0x2588: apl = 0x95;  break;
			case 0x258C: apl = 0x91;  break;
			case 0x2590: apl = 0x92;  break;
			case 0x25A0: apl = 0xC3;  break;
			case 0x25AF: apl = 0x90;  break;
			case 0x25CA: apl = 0x70;  break;
			case 0xF889: apl = 0xB7;  break;
			case 0xF88A: apl = 0x8B;  break;
			case 0xF88B: apl = 0x8A;  break;
			case 0xF88C: apl = 0x8F;  break;
			case 0xF88D: apl = 0x9F;  break;
			case 0xF88E: apl = 0xDB;  break;
			case 0xF88F: apl = 0x80;  break;
			case 0xF890: apl = 0x9D;  break;
			case 0xF8BF: apl = 0x69;  break;
			case 0xF8C1: apl = 0x68;  break;
			case 0xF8C3: apl = 0x67;  break;
			case 0xF8C5: apl = 0x66;  break;
			case 0xF8C7: apl = 0x65;  break;
			case 0xF8C9: apl = 0x64;  break;
			case 0xF8CB: apl = 0x63;  break;
			case 0xF8CD: apl = 0x62;  break;
			case 0xF8CF: apl = 0x59;  break;
			case 0xF8D1: apl = 0x58;  break;
			case 0xF8D4: apl = 0x57;  break;
			case 0xF8D5: apl = 0x56;  break;
			case 0xF8D7: apl = 0x55;  break;
			case 0xF8D9: apl = 0x54;  break;
			case 0xF8DB: apl = 0x53;  break;
			case 0xF8DD: apl = 0x52;  break;
			case 0xF8DF: apl = 0x51;  break;
			case 0xF8E1: apl = 0x49;  break;
			case 0xF8E3: apl = 0x48;  break;
			case 0xF8E5: apl = 0x47;  break;
			case 0xF8E7: apl = 0x46;  break;
			case 0xF8E9: apl = 0x45;  break;
			case 0xF8EB: apl = 0x44;  break;
			case 0xF8ED: apl = 0x43;  break;
			case 0xF8EF: apl = 0x42;  break;
			case 0xF8F1: apl = 0x41;  break;

		   default:		apl = 0x6f; break;
		}

		return ( ( char )apl );   		          

	}



	private boolean getnewX(char key)
	{
		boolean newX = false;
		Environment oAppEnv = Environment.createEnvironment();
		String newX_data = oAppEnv.getCharsToBeTreatedAsNumeric();
		if ( newX_data == null ) {
			return newX;
		}

		char[] new_array = newX_data.toCharArray();

		for (int i=0; i < new_array.length; i++) {
			if ( key == new_array[ i ] ) {
				newX = true;
				break;
			}
		} 

		return newX;
	}



	private String greaterThanOneWordInPrevField(String text)
	{
		StringBuffer result = new StringBuffer( );
		IsInDBCSSubfield = new StringBuffer( );
		for (int i=0;i < text.length();i++ ) {
			if ( ( i+1 < text.length() ) && CodePage.isSurrogate(text.charAt(i),text.charAt(i+1)))
			{
				IsInDBCSSubfield.append(text.charAt(i));
				i++;
				result.append(text.charAt(i));
			}
			else {
				IsInDBCSSubfield.append('\u0000');
				result.append(text.charAt(i));

			}

		}
		return new String (result);
	}

    @Override
    public void setScreenHistory(ScreenHistory in)
    {
        elementAt = in;
    }

    void sendAid(short charCode, int CursorPos)
    {
        try
        {
            // Screen history is collected before the AID leaves. A failure here is only printed,
            // so the AID is still sent.
            if (elementAt != null && endOfRecord == false)
                elementAt.runScreenCollection();
            endOfRecord = false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        DS3270 ads3270 = (DS3270) this.aDS;

        boolean bSupplementary = IsDBCSChar(charCode);

        if (isInsertOffOnAIDKEY())
        {
            insertMode = false;
            session.GetOIA().setMode(18, insertMode);
        }

        // The mouse AID carries graphics data, so it is used only for a non-DBCS code while a
        // graphics cursor is active or clearScreen has been latched by processGrCursor. If the
        // reflective call throws, nothing is sent for this key.
        if (charAt && (null != psg) && (bSupplementary == false) && (bGraphicsCursor || clearScreen))
        {
            try
            {
                Class[] BTypes = new Class[]
                { short.class };
                Method m = psgClass.getMethod("getInboundData", BTypes);
                Object[] ArgObject = new Object[]
                { new Short(charCode) };
                char[] psgArray = (char[]) m.invoke(psg, ArgObject);
                ads3270.sendMouseAid(charCode, psgArray, CursorPos);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
            ads3270.sendAid(charCode, CursorPos);
    }

    /**
     * Processes the key strokes for a character.
     */
    protected boolean CharKeyStrokes(int charCode)
    {
        boolean success = true;

        if (insertMode)
        {
            boolean result = inputCharInsert((char) charCode, cursorSBA);
            if (result)
            {
                // Code 28 leaves the cursor in place. Every other accepted code advances it.
                if (charCode != 28)
                    setCursorPosition(moveCursorDecision(cursorSBA));
            }
            else
            {
                errorBeep();
                ringBell(true);
                // Once locked, the overridden setCursorPosition ignores further moves until
                // something clears the lock.
                locked = true;

                success = false;
            }
        }
        else
        {
            boolean result = clearScreen((char) charCode, cursorSBA);
            if (result)
            {
                if (charCode != 28)
                    setCursorPosition(moveCursorDecision(cursorSBA));
            }
            else
            {
                errorBeep();
                ringBell(true);
                locked = true;

                success = false;
            }
        }

        return success;
    }

    /**
     * Processes the key strokes for a DBCS character.
     */
    protected boolean DBCSCharKeyStrokes(int charCode)
    {
        boolean success = true;

        // The upper 16 bits carry a separate value kept in IsDisplay. For example, 0x00410042
        // stores 0x0041 there and enters 0x0042. IsDBCSEBCDICChar is set here and never cleared in
        // this method.
        if ((charCode >> 16) != 0)
        {
            IsDisplay = (char) ((charCode >> 16) & 0xffff);
            charCode &= 0xffff;
            IsDBCSEBCDICChar = true;
        }

        if (codepage.IsJapan())
        {
            // On Japanese code pages 0x5C is entered as 0xA5.
            if (charCode == 0x5c)
            {
                charCode = 0xA5;
            }
        }

        if (insertMode)
        {
            if (DBCSsession && entryAssist_DOCmode)
            {
                // DOC-mode rejections only beep and do not lock the keyboard, unlike
                // CharKeyStrokes.
                if (eraseWriteCommandReceived(cursorSBA) || equalsIgnoreCase(cursorSBA))
                {
                    errorBeep();

                    return false;
                }
                else if ((cursorSBA == entryAssist_wordWrap(cursorSBA)) && IsSIChar(cursorSBA) && !CodePage.IsDBCSChar(currInputChar, codePageString))
                {
                    errorBeep();

                    return false;
                }
            }

            // check up to the 3rd position from the cursor.
            if (CodePage.IsDBCSChar((char) charCode, codePageString))
            {
                if (IsSIChar(cursorSBA) && IsFA(cursorSBA + 1))
                {
                    cursorSBA = moveCursorDecision(cursorSBA);
                }
                else
                {
                    // Probing from +3 downward means the farthest attribute within reach decides
                    // the padding. An attribute only at +2 inserts two blanks and moves the cursor
                    // twice, so the double-width character is not split by the field end.
                    for (int i = 3; i > 0; i--)
                    {
                        if (IsFA(cursorSBA + i))
                        {
                            for (int j = 0; j < i; j++)
                            {
                                entryAssist_generatedNewLineNewCursorLocation(' ', cursorSBA);
                                cursorSBA = moveCursorDecision(cursorSBA);
                            }
                            break;
                        }
                    }
                }
            }

            int entryAssist_bellEnabledResult;

            if ((entryAssist_bellEnabledResult = entryAssist_generatedNewLineNewCursorLocation((char) charCode, cursorSBA)) > 0)
            {
                if (entryAssist_bellEnabledResult < 1)
                    entryAssist_generatedDBCSSOSI = false;

                // Advance by the cell count the entry reported, for example 2 for a double-width
                // character.
                for (; entryAssist_bellEnabledResult-- > 0; cursorSBA = moveCursorDecision(cursorSBA));

                if (entryAssist_generatedDBCSSOSI)
                    DeleteChar(cursorSBA);
            }
            else
            {
                errorBeep();

                return false;
            }
        }
        else // over-write
        {
            int entryAssist_generatedNewLineResult;

            if ((entryAssist_generatedNewLineResult = entryAssist_generatedNewLine((char) charCode, cursorSBA)) > 0)
            {
                if (entryAssist_generatedNewLineResult < 1)
                    entryAssist_generatedDBCSSOSI = false;

                // Same advance as the insert path, but the character overwrites instead of
                // shifting the field.
                for (; entryAssist_generatedNewLineResult-- > 0; cursorSBA = moveCursorDecision(cursorSBA));

                if (entryAssist_generatedDBCSSOSI)
                    DeleteChar(cursorSBA);
            }
            else
            {
                errorBeep();

                return false;
            }
        }

        return success;
    }

    private void DeleteChar(int CursorPos)
    {
        // The generated SO/SI flag survives only if the cell is neither a DBCS character nor
        // already an SO (0x0E) or SI (0x0F) byte.
        entryAssist_generatedDBCSSOSI = entryAssist_generatedDBCSSOSI && !CodePage.IsDBCSChar(TextPlane[CursorPos], codePageString) && HostPlane[CursorPos] != 0x0e && HostPlane[CursorPos] != 0x0f;

        if (entryAssist_generatedDBCSSOSI)
        {
            // In insert mode two blanks are opened before the cell, making room for the shift pair
            // that follows.
            if (insertMode && IsSBCSChar(CursorPos - 1))
            {
                // add two blank chars
                for (int i = 0; i < 2; i++)
                {
                    entryAssist_generatedNewLineNewCursorLocation(' ', CursorPos - 1);
                }
            }

            forName(CursorPos - 1);
            getAvailableFieldLengthRemaining(CursorPos);
            // Cleared so that a single generated shift pair is handled only once.
            entryAssist_generatedDBCSSOSI = false;
        }
    }

    private boolean GetOIA(char charCode, int cursorPos, int ColIndex)
    {
        // Start of the cursor's row plus the 1-based ColIndex. For example, with Columns 80,
        // cursorPos 165 and ColIndex 5 this gives 160 + 4 = 164.
        int TempPos = (cursorPos / Columns) * Columns + ColIndex - 1;

        boolean entryAssist_bellEnabledRet;

        if (elementAt(cursorPos, entryAssist_startColumn, entryAssist_endColumn) >= 1)
        {
            // rc is the number of cells the entry needs: 2 for DBCS, otherwise 1.
            int rc = CodePage.IsDBCSChar(charCode, codePageString) ? 2 : 1;

            if (!entryAssist_DOCmode)
            {
                entryAssist_bellEnabledRet = entryAssist_bellEnabled(cursorPos, rc, Columns);
            }
            else // DOCmode
            {
                // A double-width character overwriting a single-byte cell also needs room for a
                // shift-out/shift-in pair.
                if (rc == 2 && !CodePage.IsDBCSChar(TextPlane[cursorPos], codePageString) && HostPlane[cursorPos] != 0x0e && HostPlane[cursorPos] != 0x0f)
                    rc += 2;
                if (!CodePage.IsDBCSChar(charCode, codePageString) && IsDBCSChar(TempPos) && DBCSPlane[TempPos] != 0xc0)
                    rc += 1;

                entryAssist_bellEnabledRet = entryAssist_tabstop(cursorPos, rc, entryAssist_startColumn, entryAssist_endColumn);
            }
        }
        else
            entryAssist_bellEnabledRet = false;

        return entryAssist_bellEnabledRet;
    }

    /**
     * Processes the code point for the TAB key.
     */
    protected boolean processTabKey()
    {
        boolean success = false;

        if (fieldAttributePresent)
        {
            int savedAddr = -1;
            int addr = -1;
            int moveTo = cursorSBA;
            boolean firstPass = true;

            savedAddr = getFieldPos(cursorSBA);
            // First candidate is remembered. Reaching it a second time means the search has
            // wrapped the whole screen.
            addr = nextUnprotectedField(moveTo);

            if (!IsFA(moveTo) || IsProtected(moveTo))
            {
                do
                {
                    moveTo = nextUnprotectedField(moveTo);

                    if (-1 == moveTo)
                    {
                        // With no unprotected field, the cursor stays just after the current
                        // field's attribute.
                        moveTo = savedAddr;

                        break;
                    }

                    if (moveTo == addr)
                    {
                        if (!firstPass)
                        {
                            // After a full wrap, Size - 1 makes the final +1 land on position 0.
                            moveTo = Size - 1;

                            break;
                        }
                        firstPass = false;
                    }
                }
                while (IsFA((moveTo + 1) % Size));
            }

            cursorSBA = moveTo;

            cursorSBA = (cursorSBA + 1) % Size;

            setCursorPosition(cursorSBA);

            success = true;
        }
        else
        {
            if (cursorSBA != 0)
            {
                // Without field attributes, TAB goes home. It reports false when the cursor is
                // already there.
                cursorSBA = 0;

                setCursorPosition(cursorSBA);

                success = true;
            }
        }

        return success;
    }

    public boolean processDocTab()
    {
        boolean entryAssist_bellEnabledResult = false;
        // Row and column here are 1-based.
        int row = cursorSBA / Columns + 1;
        int column = cursorSBA % Columns + 1;
        int nextTab, skip = 0;
        int lastColumn;
        boolean isInFA = false;
        boolean usePrevTab = false;

        if (!isInEntryField(cursorSBA))
            usePrevTab = true;
        else
        {
            nextTab = getNextTabStop(column, row);

            if (DBCSsession && column == nextTab - 1 && DBCSPlane[cursorSBA] == 0xC0) // if DBCS skip
            {
                cursorSBA++;
                row = cursorSBA / Columns + 1;
                column = cursorSBA % Columns + 1;

                nextTab = getNextTabStop(column, row);
            }

            if (nextTab == -1)
                usePrevTab = true;
            else
            {
                lastColumn = -1;

                // The tab wrapped to the start column, so the target is on the next row. With
                // Columns 80, row 3 and start column 5, this gives 3 * 80 + 4 = 244, which is row
                // 4, column 5.
                if (column >= entryAssist_startColumn && nextTab == entryAssist_startColumn)
                {
                    lastColumn = row * Columns + nextTab - 1;
                }
                else if (column < entryAssist_startColumn)
                {
                    lastColumn = (row - 1) * Columns + (entryAssist_startColumn - 1);
                    nextTab = entryAssist_startColumn;
                }
                else
                {
                    lastColumn = (row - 1) * Columns + (nextTab - 1);
                }

                if (!isInEntryField(lastColumn))
                {
                    usePrevTab = true;
                    isInFA = true;
                }

                // Walks to the target, typing spaces only into null cells so that existing data
                // and attributes are stepped over, not overwritten. It stops early if typing locks
                // the keyboard.
                while (!isInFA)
                {
                    if (locked)
                        break;
                    if (cursorSBA < lastColumn)
                    {
                        if (DBCSsession && (cursorSBA >= lastColumn || (cursorSBA == lastColumn - 1 && DBCSPlane[cursorSBA] == 0xC0))) // if DBCS skip
                            break;
                    }
                    else
                    {
                        isInFA = true;
                        break;
                    }

                    if (IsFA(cursorSBA) || HostPlane[cursorSBA] != 0)
                    {
                        cursorSBA = moveCursorDecision(cursorSBA);
                        entryAssist_bellEnabledResult = true;
                    }
                    else
                    {
                        entryAssist_bellEnabledResult = inputSpace();
                        entryAssist_generatedNewLine = false;
                    }

                    column = cursorSBA % Columns + 1;
                    row = cursorSBA / Columns + 1;
                }
            }
        }

        if (usePrevTab)
        {
            // A target outside an entry field falls back to ordinary field tabbing.
            entryAssist_bellEnabledResult = processTabKey();
        }

        return entryAssist_bellEnabledResult;
    }

    public int getNextTabStop(int column, int row)
    {
        int retOffset = -1;
        int tempColumn = column;
        int tempRow = row;
        int elementValue, counter = 0;

        final int vectorSize = tabstop.size();

        if (vectorSize == 0)
            return -1;

        while (counter < vectorSize)
        {
            // Returns the first entry, in vector order, that is greater than the column. With no
            // such entry it wraps to entryAssist_startColumn.
            if (column < (elementValue = (((Integer) tabstop.elementAt(counter)).intValue())))
            {
                retOffset = elementValue;
                break;
            }

            counter++;
        }

        if (retOffset == -1)
            retOffset = entryAssist_startColumn;

        return retOffset;
    }

    public boolean inputSpace()
    {
        char space = 0x20;
        boolean retVal;

        // Goes through normal keystroke handling, so insert mode, rejection and locking all apply.
        retVal = DBCSsession ? DBCSCharKeyStrokes(space) : CharKeyStrokes(space);

        return retVal;
    }

    /**
     * Processes the code point for the BACKSPACE key.
     */
    protected boolean processBackspaceKey()
    {
        int moveTo = cursorSBA;
        int row = 0;
        int ColIndex = 0;
        boolean success = false;

        if (DBCSsession)
        {
            if (cursorSBA > 0)
            {
                // An SO/SI pair at and before the cursor is backed over one cell at a time. A
                // double-width character is backed over as two cells.
                if (IsSOSIChar(cursorSBA) && IsSOSIChar(cursorSBA - 1))
                    moveTo = cursorSBA - 1;
                else if (IsDBCSChar(cursorSBA - 1))
                    moveTo = cursorSBA - 2;
                else if (IsSOSIChar(cursorSBA - 1))
                {
                    if (cursorSBA - 1 > 0 && IsSOSIChar(cursorSBA - 2))
                        moveTo = cursorSBA - 2;
                    else
                    {
                        // A lone shift byte before the cursor cannot be deleted; the key only
                        // beeps and the cursor does not move.
                        errorBeep();
                        return success;
                    }
                }
                else
                    moveTo = cursorSBA - 1;
            }
            else
            {
                // From position 0 the DBCS rules are applied to the last cells of the screen.
                if (IsDBCSChar(Size - 1))
                    moveTo = Size - 2;
                else if (IsSOSIChar(Size - 1))
                {
                    if (IsSOSIChar(Size - 2))
                        moveTo = Size - 2;
                    else
                    {
                        errorBeep();
                        return success;
                    }
                }
                else
                    moveTo = Size - 1;
            }
        }
        else
        {
            // Wraps around, so with Size 1920 a cursor at 0 moves to 1919.
            moveTo = (cursorSBA - 1 + Size) % Size;
        }

        try
        {
            // Conversion failures leave row or column at 0 and deletion is still attempted.
            row = ConvertPosToRow(moveTo + 1);
        }
        catch (Exception e)
        {}
        try
        {
            ColIndex = ConvertPosToCol(moveTo + 1);
        }
        catch (Exception e)
        {}
        if (DeleteChar(moveTo, row, ColIndex))
        {
            // The cursor moves only if the deletion succeeded.
            setCursorPosition(moveTo);
            success = true;
        }

        return success;
    }

    /**
     * Processes the code point for the HOME key.
     */
    protected boolean processHOMEKey()
    {
        boolean success = false;

        int savedAddr = getMethod(8192);
        if (savedAddr != -1)
        {
            // The cursor goes one past the returned address. When -1 comes back it goes to 0
            // instead.
            savedAddr++;
            setCursorPosition(savedAddr);
            success = true;
        }
        else
        {
            if (cursorSBA != 0)
            {
                cursorSBA = 0;

                setCursorPosition(cursorSBA);

                success = true;
            }
        }

        return success;
    }

    /**
     * Processes the code point for the BACKTAB key.
     */
    protected boolean processBacktabKey()
    {
        boolean success = false;

        if (fieldAttributePresent)
        {
            int faddr = getFieldPos(cursorSBA);

            int addrAfterField = getFieldEndPos(cursorSBA);

            // Inside an unprotected field but past its first position, BACKTAB goes to that
            // field's start.
            if (((faddr + 1) < cursorSBA) && (addrAfterField > cursorSBA) && !IsProtected(faddr))
            {
                cursorSBA = (faddr + 1) % Size;
            }
            else
            {
                cursorSBA--;
                cursorSBA = getPreviousUnprotectedFieldPos(cursorSBA);

                int savedAddr = (cursorSBA + 1) % Size;
                int addr = (cursorSBA + 1) % Size;

                // Exit loop when nullfield or next unprotected field found.
                while (FieldPlane[addr] != 0)
                {
                    cursorSBA--;

                    cursorSBA = getPreviousUnprotectedFieldPos(cursorSBA);

                    addr = (cursorSBA + 1) % Size;

                    if (addr == savedAddr)
                    {
                        addr = 0;

                        break;
                    }
                }

                cursorSBA = addr;
            }

            setCursorPosition(cursorSBA);

            success = true;
        }
        else
        {
            if (cursorSBA != 0)
            {
                cursorSBA = 0;

                setCursorPosition(cursorSBA);

                success = true;
            }
        }

        return success;
    }

    /**
     * Processes the code point for the New Line key.
     */
    protected boolean processNewlineKey(int currRow, int ColIndex)
    {
        boolean success = true;

        if (fieldAttributePresent)
        {
            // Start of the next row, wrapping after the last row. With Rows 24, row 23 goes to row
            // 0. Only cursorSBA is updated; nothing here calls setCursorPosition.
            cursorSBA = ((currRow + 1) % Rows) * Columns;

            int savedAddr = -1;
            int addr = -1;

            savedAddr = getFieldPos(cursorSBA);

            addr = savedAddr;

            boolean firstPass = true;
            int moveTo = nextUnprotectedField(addr);

            if (IsProtected(addr))
            {
                do
                {
                    addr = nextUnprotectedField(addr);

                    if (-1 == addr)
                    {
                        addr = savedAddr;

                        break;
                    }

                    if (addr == moveTo)
                    {
                        if (!firstPass)
                        {
                            addr = Size - 1;

                            break;
                        }
                        firstPass = false;
                    }
                }
                while (IsFA((addr + 1) % Size));

                cursorSBA = addr;
                cursorSBA = (cursorSBA + 1) % Size;
            }
            else if (cursorSBA == addr)
            {
                cursorSBA++;
            }
        }
        else
        {
            cursorSBA = ((currRow + 1) % Rows) * Columns;
        }

        // The cursor never rests on the second half of a double-width character.
        if (DBCSsession && IsDBCS2ndChar(cursorSBA))
            cursorSBA = (cursorSBA + 1) % Size;

        return success;
    }

    @Override
    protected void setCursorPosition(int moveCursor)
    {
        // Moves are ignored while locked, so a rejected keystroke keeps the cursor where the error
        // occurred.
        if (!locked)
            super.setCursorPosition(moveCursor);
    }

    /**
     * Select Field
     */
    protected boolean processSelFldKey()
    {
        DS3270 ads3270 = (DS3270) this.aDS;

        char Data;
        boolean retValue = false;
        boolean protect;

        try
        {
            int faddr = getFieldPos(cursorSBA);
            // The designator is the first character after the attribute. Both the half-width and
            // full-width forms are accepted.
            if (IsDisplay(faddr) && append(faddr))
            {
                int savedAddr = faddr + 1;
                savedAddr = savedAddr % Size;
                Data = TextPlane[savedAddr];
                switch (Data)
                {
                // A blank or null designator is ignored without a beep.
                case 0:
                case ' ':
                case 0x3000:
                    break;
                case '&':
                case '?':
                case '>':
                case 0xff06: // &
                case 0xff1f: // ?
                case 0xff1e: // >
                    protect = IsProtected(faddr);
                    // Protection is lifted only for the write and then restored to its previous
                    // state.
                    abs(faddr, false);
                    clearScreen('>', savedAddr);
                    abs(faddr, protect);
                    setMDT(faddr);
                    retValue = true;
                    break;

                default:
                    errorBeep();
                    break;
                }
            }
            else
            {
                errorBeep();
            }
        }
        catch (NullPointerException e)
        {}
        return retValue;
    }

    /**
     * Deselect Field
     */
    protected boolean processDeSelFldKey()
    {
        DS3270 ads3270 = (DS3270) this.aDS;

        char Data;
        boolean retValue = false;
        boolean protect;

        try
        {
            int faddr = getFieldPos(cursorSBA);

            if (IsDisplay(faddr) && append(faddr))
            {
                int savedAddr = faddr + 1;
                savedAddr = savedAddr % Size;
                Data = TextPlane[savedAddr];
                switch (Data)
                {
                case 0:
                case ' ':
                case 0x3000:
                    break;
                case '&':
                case '?':
                case '>':
                case 0xff06: // &
                case 0xff1f: // ?
                case 0xff1e: // >
                    protect = IsProtected(faddr);
                    abs(faddr, false);
                    clearScreen('?', savedAddr);
                    abs(faddr, protect);
                    // Mirror of select: writes '?' and calls clearDoNotEnter instead of setMDT.
                    clearDoNotEnter(faddr);
                    retValue = true;
                    break;
                default:
                    errorBeep();
                    break;
                }
            }
            else
            {
                errorBeep();
            }
        }
        catch (NullPointerException e)
        {}
        return retValue;
    }

    /**
     * Current Selected
     */
    protected boolean processCurSelKey()
    {
        DS3270 ads3270 = (DS3270) this.aDS;

        char Data;
        boolean retValue = false;
        boolean protect;

        try
        {
            int faddr = getFieldPos(cursorSBA);
            if (IsDisplay(faddr) && append(faddr))
            {
                int savedAddr = faddr + 1;
                savedAddr = savedAddr % Size;
                Data = TextPlane[savedAddr];
                switch (Data)
                {
                case 0:
                case ' ':
                case 0x3000:
                    setMDT(faddr);
                    // These AIDs go straight to DS3270, bypassing this class's sendAid, so no
                    // screen history is collected and no mouse AID is sent.
                    ads3270.sendAid((short) 0x7e, cursorSBA);
                    break;
                case '&':
                case 0xff06: // &
                    setMDT(faddr);
                    ads3270.sendAid((short) 0x7d, cursorSBA);
                    break;
                case '>':
                case 0xff1e: // >
                    protect = IsProtected(faddr);
                    abs(faddr, false);
                    // Half-width designators are written through clearScreen, full-width ones
                    // through entryAssist_generatedNewLine, keeping the original width.
                    if (Data == '>')
                        clearScreen('?', savedAddr);
                    else
                        entryAssist_generatedNewLine((char) 0xff1f, savedAddr); // full-width > to full-width ?
                    abs(faddr, protect);
                    clearDoNotEnter(faddr);
                    retValue = true;
                    break;
                case '?':
                case 0xff1f: // ?
                    protect = IsProtected(faddr);
                    abs(faddr, false);
                    if (Data == '?')
                        clearScreen('>', savedAddr);
                    else
                        entryAssist_generatedNewLine((char) 0xff1e, savedAddr); // full-width ? to full-width >
                    abs(faddr, protect);
                    setMDT(faddr);
                    retValue = true;
                    break;
                default:
                    errorBeep();
                    break;
                }
            }
            else
            {
                errorBeep();
            }
        }
        catch (NullPointerException e)
        {}

        return retValue;
    }

    protected void processGrCursor()
    {
        if ((null != psg) && charAt)
        {
            if (bGraphicsCursor)
                clearScreen = true;

            if (clearScreen)
            {
                try
                {
                    // Each branch sets the shape first and visibility second. Reflection errors
                    // are only printed.
                    if (bGraphicsCursor && createEnvironment == 1)
                    {
                        Class[] CTypes =
                        { int.class };
                        Method m = psgClass.getMethod("setGCursorShape", CTypes);
                        Object[] OSH =
                        { new Integer(2) };
                        m.invoke(psg, OSH);

                        Class[] CsTypes =
                        { boolean.class };
                        Method k = psgClass.getMethod("setGCursor", CsTypes);
                        Object[] OsSH =
                        { new Boolean(bGraphicsCursor) };
                        k.invoke(psg, OsSH);
                    }
                    else if (bGraphicsCursor && createEnvironment == 2)
                    {
                        {
                            Class[] CTypes =
                            { int.class };
                            Method m = psgClass.getMethod("setGCursorShape", CTypes);
                            Object[] OSH =
                            { new Integer(2) };
                            m.invoke(psg, OSH);
                        }

                        Class[] CsTypes =
                        { boolean.class };
                        Method k = psgClass.getMethod("setGCursor", CsTypes);
                        Object[] OsSH =
                        { new Boolean(false) };
                        k.invoke(psg, OsSH);
                    }
                    else
                    {
                        Class[] CTypes =
                        { int.class };
                        Method m = psgClass.getMethod("setGCursorShape", CTypes);
                        Object[] OSH =
                        { new Integer(1) };
                        m.invoke(psg, OSH);

                        Class[] CsTypes =
                        { boolean.class };
                        Method k = psgClass.getMethod("setGCursor", CsTypes);
                        Object[] OsSH =
                        { new Boolean(true) };
                        k.invoke(psg, OsSH);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

	/**
	* Pastes text into the rectangle from (startRow, startCol) to
	* (endRow, endCol), all 1-based.
	* 
	* @return the number of characters of the text that were consumed.
	*/
	@Override
	protected int pasteRect(String text, int startRow, int startCol, int endRow,
		int endCol) throws ECLErr
	{
		int charsPasted = 0;
		int iText = 0;
		int row = startRow - 1;
		int col = startCol - 1;
		int charsOverflow = 0;

		if (locked)
			return 0;

		String tbuffer = text;
		boolean stopLine = false;
		boolean fieldWrap = Boolean.valueOf(session.getProperties().getProperty("pasteFieldWrap"))
			.booleanValue();
		boolean lineWrap = Boolean.valueOf(session.getProperties().getProperty("pasteLineWrap"))
			.booleanValue();
		boolean pasteStopAtProtectedLine = Boolean.valueOf(
			session.getProperties().getProperty("pasteStopAtProtectedLine")).booleanValue();
		boolean pasteToTrimmedArea = Boolean.valueOf(
			session.getProperties().getProperty("pasteToTrimmedArea")).booleanValue();
		String tabOption = session.getProperties().getProperty("pasteTabOptions");

		protectedLineEncountered = false;
		int subfieldLength = 0;

		boolean pasteAsTable;
		if (!Boolean.valueOf(Environment.createEnvironment().getParameter("EnablePasteAsTable")).booleanValue()
			&& !tabOption.equalsIgnoreCase("3")) //Tab option
		{
			pasteAsTable = false;
		} else
			pasteAsTable = true;

		if ((tbuffer.indexOf('\u0009') == -1) || (fieldWrap != true)
			|| fieldAttributePresent != true) {
			pasteAsTable = false;
		}
		if (!pasteAsTable) {
			tbuffer = super.handleTabs(tbuffer, tabOption);
		}

		tbuffer = greaterThanOneWordInPrevField(tbuffer);
		int iScreen = row * Columns + col;
		if (IsDBCS2ndChar(iScreen))
			iScreen++;

		int cursorPos = GetCursorPos();
		int lastWordlen = -1;
		int lineNumber = startRow;
		boolean atBOL = true;
		int pasteStart = 0;
		String stmp = tbuffer;

		pasteLoop:
		while (iText < tbuffer.length() && !stopLine) {
			boolean checking = false;

			if (pasteAsTable) {
				if (iText != pasteStart)
					pasteStart = iText;

				int pastetabPos = tbuffer.indexOf('\u0009', pasteStart);
				if (pastetabPos == pasteStart) {
					// a tab moves the paste position to the next field
					cursorSBA = iScreen;
					processTabKey();
					iScreen = cursorSBA;

					pasteStart++;
					iText++;
					subfieldLength++;
					charsPasted++;
					checking = true;
				} else if (pastetabPos == -1) {
					stmp = tbuffer;
					subfieldLength = tbuffer.length();
				} else {
					stmp = tbuffer.substring(0, pastetabPos);
					pasteStart = pastetabPos;
					subfieldLength = stmp.length();
				}
			}

			if (checking) {
				continue;
			}

			if (iScreen <= (endRow - 1) * Columns + endCol - 1) {
				int fieldPos = fieldAttributePresent ? getFieldPos(iScreen)
					: (iScreen == 0 ? GetSize() - 1 : iScreen - 1);
				boolean newlineStop = false;

				// step over field attribute positions
				while (iScreen == fieldPos) {
					if (fieldWrap) {
						iScreen++;
						fieldPos = getFieldPos(iScreen);
						continue;
					}
					if (!lineWrap && stmp.charAt(iText) == '\n') {
						newlineStop = true;
						atBOL = true;
						break;
					}
					int currentPos = iScreen;
					if (col == 0)
						currentPos++;
					if (ConvertPosToCol(currentPos) != endCol) {
						iScreen++;
						fieldPos = getFieldPos(iScreen);
						iText++;
						if (lineWrap)
							charsPasted++;
					} else {
						if (pasteAsTable)
							stmp = tbuffer;
						if (!lineWrap && stmp.indexOf('\n', iText) + 1 > 0) {
							newlineStop = true;
							break;
						}
						iText = stmp.length();
					}
					if (iText == stmp.length())
						break;
				}
				if (iText == stmp.length())
					continue;

				boolean offscreen = false;

				if (((iScreen + 1) >= 1) && ((iScreen + 1) <= Size)) {
					offscreen = true;
				}

				if (!newlineStop && (!fieldWrap || !offscreen || ConvertPosToRow(iScreen + 1) != lineNumber + 1)
					&& offscreen) {
					if (fieldWrap && IsProtected(fieldPos)) {
						if (pasteStopAtProtectedLine && IsLineProtected(iScreen)) {
							protectedLineEncountered = true;
							break;
						}
						if (!lineWrap) {
							int newnextpos = nextUnprotectedField(iScreen, true);
							if (newnextpos == -1 || newnextpos > (endRow - 1) * Columns + endCol - 1)
								break;

							int currentRow = iScreen;
							if (col == 0)
								currentRow++;
							if ((newnextpos + 1) % Columns == 0)
								newnextpos++;
							if (ConvertPosToRow(currentRow) != ConvertPosToRow(newnextpos + 1)) {
								// the next unprotected field is on another row
								row = ConvertPosToRow(newnextpos + 1) - 1;
								iScreen = row * Columns + col;
								if (IsDBCS2ndChar(iScreen))
									iScreen++;
								lastWordlen = -1;
								if ((iText = stmp.indexOf('\n', iText) + 1) <= 0)
									break;
								charsPasted = iText;
								continue;
							}
							fieldPos = newnextpos;
							iScreen = fieldPos + 1;
							if (iScreen > (endRow - 1) * Columns + endCol - 1) {
								if ((iText = tbuffer.indexOf('\n', iText) + 1) <= 0) {
									iText = tbuffer.length();
								}
								charsPasted = iText;
								break;
							}
						} else if (lineWrap) {
							int newnextpos = nextUnprotectedField(iScreen);
							if (newnextpos == -1 || newnextpos > (endRow - 1) * Columns + endCol - 1)
								break;

							int currentRow = iScreen;
							if (col == 0)
								currentRow++;
							if ((newnextpos + 1) % Columns == 0)
								newnextpos++;
							if (ConvertPosToRow(currentRow) != ConvertPosToRow(newnextpos + 1)) {
								row++;
								iScreen = row * Columns + col;
								if (IsDBCS2ndChar(iScreen))
									iScreen++;
								if ((iText = tbuffer.indexOf('\n', iText) + 1) <= 0)
									iText = tbuffer.length();
								else
									charsPasted = iText;
								lastWordlen = -1;
								continue;
							}
							fieldPos = newnextpos;
							iScreen = fieldPos + 1;
							if (iScreen > (endRow - 1) * Columns + endCol - 1)
								break;
						}
					}

					// room left in the field, and what lies beyond the trimmed area
					int rem = 0;
					int fieldLength;
					if (pasteToTrimmedArea) {
						int trimEnd = row * Columns + endCol - 1;
						if (!fieldAttributePresent) {
							if (GetSize() < trimEnd)
								fieldLength = GetSize() - 1;
							else
								fieldLength = trimEnd - iScreen + 1;
						} else if (getFieldEndPos(fieldPos) < trimEnd) {
							fieldLength = getFieldEndPos(fieldPos) - iScreen + 1;
						} else {
							rem = getFieldEndPos(fieldPos) - trimEnd;
							fieldLength = trimEnd - iScreen + 1;
						}
					} else {
						fieldLength = !fieldAttributePresent ? GetSize() - 1
							: getFieldEndPos(fieldPos) - iScreen + 1;
					}

					stopLine = false;
					char previousChar = '\0';
					boolean fieldCleared = false;

					while (true) {
						if (fieldAttributePresent && IsChina1388(fieldPos, iScreen) || iText >= stmp.length())
							continue pasteLoop;

						if (pasteAsTable && fieldAttributePresent && !fieldCleared) {
							// blank the rest of the field before pasting a table cell
							fieldCleared = true;
							int fieldEnd = getFieldEndPos(fieldPos) + 1;
							for (int p = iScreen; p < fieldEnd; p++)
								fieldAttributePresent(p, ' ');
						}

						char ch = stmp.charAt(iText);

						if (CodePage.isSurrogate(IsInDBCSSubfield.charAt(iText), ch)) {
							IsDisplay = IsInDBCSSubfield.charAt(iText);
							IsDBCSEBCDICChar = true;
						}

						char nextChar = (iText + 1) < stmp.length() ? stmp.charAt(iText + 1) : '\0';

						if (atBOL) {
							atBOL = ch == ' ';
						}

						if (ch == '\n') { // skip newline
							iText++;
							charsPasted++;

							if (iText >= stmp.length())
								continue pasteLoop;

							row++;
							iScreen = row * Columns + col;
							if (IsDBCS2ndChar(iScreen))
								iScreen++;
							lastWordlen = -1;
							lineNumber++;
							if (fieldWrap && !lineWrap && iScreen > (endRow - 1) * Columns + endCol - 1)
								stopLine = true;
							continue pasteLoop;
						}

						// at the beginning of a word: find its length
						if ((lastWordlen == 0) && (ch != ' ')
							|| (CodePage.IsDBCSChar(previousChar, codePageString) || previousChar == ' ')
								&& !CodePage.IsDBCSChar(ch, codePageString) && ch != ' ') {
							int spacePos = stmp.indexOf(' ', iText);
							int newlinePos = stmp.indexOf('\n', iText);
							int mark = spacePos;
							if (spacePos == -1) {
								mark = newlinePos;
								if (mark == -1)
									mark = stmp.length();
							} else if (newlinePos != -1 && newlinePos < spacePos) {
								mark = newlinePos;
							}

							lastWordlen = mark - iText;

							if (CodePage.IsDBCSChar(previousChar, codePageString) || ch == ' ' || ch == '\n'
								|| !CodePage.IsDBCSChar(ch, codePageString) && ch != ' ') {
								char[] tbArray = stmp.toCharArray();
								int bowpos = iText;
								int eowpos = iText;
								for (int i = iText; i < stmp.length(); i++) {
									if (tbArray[i] == ' ' || CodePage.IsDBCSChar(tbArray[i], codePageString)
										|| tbArray[i] == '\n') {
										eowpos = i;
										break;
									}
									eowpos = stmp.length() - 1;
								}
								lastWordlen = eowpos - bowpos;
							} else if (CodePage.IsDBCSChar(ch, codePageString)) {
								lastWordlen = -1;
							}

							if (fieldAttributePresent) {
								int errorRow = ConvertPosToRow(getFieldEndPos(fieldPos));
								int errorCol = ConvertPosToCol(iScreen);

								if ((errorRow - 1) != row)
									fieldLength = endCol - (errorCol - 1);
							}

							// the word does not fit: blank the rest of the field and wrap
							if (fieldLength < lastWordlen && fieldWrap) {
								while (fieldLength-- > 0) {
									if (IsDBCSChar((short) (iScreen - 1))) {
										getAvailableFieldLengthRemaining(iScreen++);
										continue;
									}
									fieldAttributePresent(iScreen++, ' ');
								}
								if (pasteToTrimmedArea) {
									iScreen += rem;
								}
								lastWordlen = 0;
								continue pasteLoop;
							}
						}

						iText++;
						charsPasted++;
						int count;
						if (DBCSsession) {
							count = entryAssist_generatedNewLine(ch, iScreen);

							if (count <= 0) {
								if (Math.abs(ConvertPosToCol(iScreen) - 80) < 4) {
									if (lineWrap) {
										charsPasted--;
										stopLine = true;
									}
								} else if (fieldWrap) {
									charsPasted--;
									iText--;
								}

								count = CodePage.IsDBCSChar(ch, codePageString) ? 2 : 1;
							} else if (fieldWrap) {
								if (!CodePage.IsDBCSChar(ch, codePageString)) {
									if (lastWordlen > 0)
										lastWordlen--;

									fieldLength -= 1;
								} else {
									if (!CodePage.IsDBCSChar(previousChar, codePageString))
										fieldLength -= 3;
									else
										fieldLength -= 2;

									// account for SI len
									if (!CodePage.IsDBCSChar(nextChar, codePageString)
										&& IsSIChar(iScreen + count)) {
										fieldLength -= 1;
										iScreen++;
									}
								}
							}
						} else { // 3270
							boolean charWritten = createEnvironment(ch, iScreen, false);
							if (charWritten) {
								fieldLength -= 1;
								if (lastWordlen > 0)
									lastWordlen--;
							}

							if (!charWritten && pasteStopAtProtectedLine) {
								stopLine = true;
								protectedLineEncountered = true;
								iText--;
								charsPasted--;
								continue pasteLoop;
							}
							count = 1;
						}

						if (count <= 0) {
							charsOverflow++;
							iScreen++;

							if (IsDBCS2ndChar(iScreen)) {
								if (iText + 1 < stmp.length()) {
									ch = stmp.charAt(iText + 1);
									if (ch != '\n' && !CodePage.IsDBCSChar(ch, codePageString))
										iText++;
								}
								iScreen++;
							}
						} else {
							iScreen += count;
						}

						if (iScreen > row * Columns + endCol - 1
							|| iScreen == row * Columns + endCol - 1 && fieldAttributePresent
								&& fieldPos != getFieldPos(iScreen)) {
							break;
						}

						if (fieldWrap && (lastWordlen == -1) && !atBOL && (ch == ' ')) {
							lastWordlen = 0;
						}
						previousChar = ch;
					}

					// end of the row in the rectangle: go on with the next row
					row++;
					iScreen = row * Columns + col;
					if (IsDBCS2ndChar(iScreen))
						iScreen++;

					if (!lineWrap && !fieldWrap && charsPasted != 0) {
						int newlinePos = stmp.indexOf('\n', iText);
						if (newlinePos == -1) {
							iText = stmp.length();
							charsPasted = stmp.length();
						} else {
							iText = newlinePos;
							charsPasted = newlinePos + 1;
						}
					}

					if (lineWrap && !fieldWrap) {
						if (stmp.length() - 1 > 1 && iText != stmp.length())
							iText = stmp.length();
						else
							iText = stmp.length();
					} else if (fieldWrap && !lineWrap) {
						if ((iText = tbuffer.indexOf('\n', iText) + 1) <= 0) {
							stopLine = true;
							iText = tbuffer.length();
						}
						charsPasted = iText;
						if (iScreen > (endRow - 1) * Columns + endCol - 1)
							stopLine = true;
					} else if (!fieldWrap && !lineWrap) {
						if ((iText = stmp.indexOf('\n', iText) + 1) <= 0)
							iText = stmp.length();
						charsPasted = iText;
					} else if ((iText = tbuffer.indexOf('\n', iText) + 1) <= 0) {
						iText = tbuffer.length();
					}
					lineNumber++;
					lastWordlen = -1;
					continue;
				}

				if (lineWrap) {
					iText = tbuffer.length();
					continue;
				}

				row++;
				iScreen = row * Columns + col;
				atBOL = true;
				if (IsDBCS2ndChar(iScreen))
					iScreen++;
				if ((iText = tbuffer.indexOf('\n', iText) + 1) <= 0)
					iText = tbuffer.length();
				charsPasted = iText;
				lastWordlen = -1;
				lineNumber++;
				if (iScreen > (endRow - 1) * Columns + endCol - 1)
					stopLine = true;
				continue;
			}

			// past the end of the rectangle
			if (fieldWrap) {
				if (pasteAsTable)
					stmp = tbuffer;
				if (lineWrap) {
					if ((iText = stmp.indexOf('\n', iText) + 1) <= 0)
						iText = stmp.length();
				} else {
					if ((iText = stmp.indexOf('\n', iText) + 1) <= 0)
						iText = stmp.length();
					charsPasted = iText;
				}
			}
			break;
		}

		if (charsOverflow > 0)
			errorBeep();

		if (!isPasteInLineWrap()){
		  dispatcher.dispatchEvent(new ECLPSEvent(this));
		}	

		if (pasteAsTable) {
			SetCursorPos(cursorPos);
		}

		if ((!pasteStopAtProtectedLine && !pasteToTrimmedArea && !lineWrap)
			&& (iScreen <= (GetSizeRows() - 1) * Columns + GetSizeCols() - 1)) {

			charsPasted = iText;

		}
		return charsPasted;
	}

    public int pasteInDocMode(String buffer, int firstPosition, int lastPosition) throws ECLErr
    {
        int k, rowPos;
        char currentChar;
        int x, y;

        int pointerIn = 0;
        int originalFirstPosition = firstPosition - 1;
        int originalLastPosition = lastPosition - 1;

        x = 0;
        y = 0;

        boolean stopDOCMODEpaste = false;
        boolean movedCursor = false;

        if (locked)
            return 0;

        if (DBCSsession && entryAssist_DOCmode && (eraseWriteCommandReceived(cursorSBA) || equalsIgnoreCase(cursorSBA)))
        {
            errorBeep();
            return 0;
        }

        int fieldStartLocation = 0;
        int fieldEndLocation = 0;
        int columns = buffer.length();

        while (!stopDOCMODEpaste && pointerIn < buffer.length() && !stopPasting)
        {
            currentChar = buffer.charAt(pointerIn);
            rowPos = cursorSBA / Columns;
            rowPos += 1;

            if (currentChar == '\n')
            {
                if (!entryAssist_generatedNewLine)
                {
                    // go to the start column of the next row
                    cursorSBA = Columns * rowPos + (entryAssist_startColumn - 1);
                    if (IsFA(cursorSBA))
                        cursorSBA++;

                    pointerIn++;
                    currentChar = buffer.charAt(pointerIn);
                }
                else
                    currentChar = ' ';
            }

            if (DBCSsession)
            {
                boolean GeneralPaste = false;

                // while insert mode in DBCS
                if (insertMode)
                {
                    if (CodePage.IsDBCSChar(currentChar, codePageString))
                    {
                        if (IsSIChar(cursorSBA) && IsFA(cursorSBA + 1))
                        {
                            cursorSBA = moveCursorDecision(cursorSBA);
                            continue;
                        }

                        // look for field in next three positions.
                        for (k = 3; k > 0; k--)
                        {
                            if (IsFA(cursorSBA + k))
                            {
                                if (IsDBCSChar(cursorSBA))
                                {
                                    entryAssist_tabstop(cursorSBA, k, entryAssist_startColumn, entryAssist_endColumn);
                                    if (IsSOChar(cursorSBA - 1))
                                        fieldAttributePresent(cursorSBA - 1, ' ');
                                }
                                for (int j = 0; j < k; j++)
                                {
                                    if (IsSBCSChar(cursorSBA))
                                        entryAssist_generatedNewLineNewCursorLocation(' ', cursorSBA);
                                    cursorSBA = moveCursorDecision(cursorSBA);
                                }
                                break;
                            }
                        }
                    }

                    int FB = entryAssist_generatedNewLineNewCursorLocation(currentChar, cursorSBA);
                    if (FB > 0)
                    {
                        while (FB > 0)
                        {
                            cursorSBA = moveCursorDecision(cursorSBA);
                            FB--;
                        }
                        if (entryAssist_generatedDBCSSOSI)
                        {
                            DeleteChar(cursorSBA);
                        }
                        pointerIn++;
                        movedCursor = true;
                    }
                    else if (FB == 0)
                    {
                        entryAssist_generatedDBCSSOSI = false;
                        errorBeep();
                        ringBell(true);
                        locked = true;
                        stopDOCMODEpaste = true;
                    }
                    else
                        cursorSBA = moveCursorDecision(cursorSBA);
                }
                else
                {
                    x = entryAssist_generatedNewLine(currentChar, cursorSBA);
                    if (x > 0)
                    {
                        while (x > 0)
                        {
                            cursorSBA = moveCursorDecision(cursorSBA);
                            x--;
                        }
                        if (entryAssist_generatedDBCSSOSI)
                        {
                            DeleteChar(cursorSBA);
                        }
                        pointerIn++;
                        movedCursor = true;
                    }
                    else if (x == 0)
                    {
                        entryAssist_generatedDBCSSOSI = false;
                        errorBeep();
                        ringBell(true);
                        locked = true;
                        stopDOCMODEpaste = true;
                    }
                    else
                    {
                        cursorSBA = moveCursorDecision(cursorSBA);
                    }
                }
            }
            else
            {
                // while insert mode in single byte
                if (insertMode)
                {
                    boolean bSpare = inputCharInsert(currentChar, cursorSBA);
                    if (bSpare)
                    {
                        setCursorPosition(moveCursorDecision(cursorSBA));
                        movedCursor = true;
                        pointerIn++;
                        continue;
                    }
                    else
                    {
                        errorBeep();
                        ringBell(true);
                        locked = true;
                        stopDOCMODEpaste = true;
                    }
                }
                // while overwrite mode
                else
                {
                    boolean bSpare = clearScreen(currentChar, cursorSBA);
                    if (bSpare)
                    {
                        setCursorPosition(moveCursorDecision(cursorSBA));
                        movedCursor = true;
                        pointerIn++;
                        continue;
                    }
                    else
                    {
                        errorBeep();
                        ringBell(true);
                        locked = true;
                        stopDOCMODEpaste = true;
                    }
                }
            }
        }
        if (movedCursor)
            dispatcher.dispatchEvent(new ECLPSEvent(this));

        stopPasting = false;

        return (pointerIn);
    }

    protected boolean IsProtectedLineEncountered() {
        return protectedLineEncountered;
    }

    public void setProtectedLineEncountered(boolean b) {
        protectedLineEncountered = b;
    }

    protected boolean GetGraphicsOnPS() {
        return bGraphicsCursor;
    }

    protected boolean mousePressed(int x, int y, int Button) throws ECLErr
    {
        return true;
    }

    protected boolean mouseReleased(int x, int y, int Button) throws ECLErr
    {
        if (charAt && psg != null && (bGraphicsCursor || clearScreen))
        {
            try
            {
                Class[] argumentTypes =
                {
                        int.class, int.class, int.class
                };
                Method m = psgClass.getMethod("mouseReleased", argumentTypes);
                Object[] arguments =
                {
                        new Integer(x), new Integer(y), new Integer(Button)
                };
                m.invoke(psg, arguments);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    // True if CurAdr lies outside the field that starts at StartAdr.
    private boolean IsChina1388(int StartAdr, int CurAdr)
    {
        int m = getFieldEndPos(StartAdr);

        if (StartAdr == -1)
            return false;

        if (IsWrapped(StartAdr, m))
        {
            if (CurAdr < StartAdr && CurAdr > m)
                return true;
        }
        if (!IsWrapped(StartAdr, m))
        {
            if (CurAdr < StartAdr || CurAdr > m)
                return true;
        }
        return false;
    }

    // Places the characters of the converted text from the given address onward.
    protected void setTextDBCS(String txt, int address)
    {
        int i = 0;
        int recursive;
        char n;
        String buffer_sub;

        if (IsDBCS2ndChar(address))
            address++;

        buffer_sub = greaterThanOneWordInPrevField(txt);
        while (i < buffer_sub.length())
        {
            n = buffer_sub.charAt(i++);
            if (CodePage.isSurrogate(IsInDBCSSubfield.charAt(i - 1), n))
            {
                IsDisplay = IsInDBCSSubfield.charAt(i - 1);
                IsDBCSEBCDICChar = true;
            }
            recursive = entryAssist_generatedNewLine(n, address);
            if (recursive > 0)
            {
                address += recursive;
            }
            else
            {
                address++;
                if (CodePage.IsDBCSChar(n, codePageString))
                {
                    address++;
                }
            }
        }
    }

    protected void clearRect(int top, int left, int bottom, int right)
    {
        if (locked)
            return;

        int m = (top - 1) * Columns + (left - 1);
        int n = getFieldPos(m);

        for (int recursive = top - 1; recursive < bottom; recursive++)
        {
            for (int j = left - 1; j < right; j++)
            {
                m = recursive * Columns + j;

                // Look up the field again once the position has left the current one.
                if (IsChina1388(n, m))
                {
                    n = getFieldPos(m);
                }

                if (n == -1 || !IsProtected(n))
                {
                    char t = TextPlane[m];
                    char hp = HostPlane[m];

                    if (DBCSsession)
                    {
                        switch (hp)
                        {
                            case '\u0000':
                            case '\017':
                            case '\016':
                            case '@':
                                break;
                            default: // now check for DBCS char, if so stuff in
                                // an IDEO space (\u3000)
                                if (CodePage.IsDBCSChar(t, codePageString))
                                {
                                    if (!IsDBCS2ndChar(m))
                                    {
                                        if (j != right - 1)
                                        {
                                            fieldChanged(m, '\u3000');
                                        }
                                    }
                                    else
                                    {
                                        if (j != left - 1)
                                            fieldChanged(m, '\u3000');
                                    }
                                }
                                else
                                { // look for SBCS
                                    HostPlane[m] = '@';
                                    CharAttrHostPlane[m] = '\u0000'; // reset CA
                                    TextPlane[m] = ' ';
                                    UpdatePlane[m] = '\001'; // update screen
                                    if (n != -1)
                                        setMDT(n);
                                }
                                break;
                        }
                    }
                    else
                    {
                        switch (hp)
                        {
                            case '\u0000':
                            case '@':
                                break;
                            default:
                                HostPlane[m] = '@';
                                CharAttrHostPlane[m] = '\u0000'; // reset CA
                                TextPlane[m] = ' ';
                                UpdatePlane[m] = '\001';
                                if (n != -1)
                                    setMDT(n);
                                break;
                        }
                    }
                }
            }
        }

        dispatcher.dispatchEvent(new ECLPSEvent(this));
    }

    public void setPosition(int newPos)
    {
        super.setPosition(newPos);
        int cursorSBA_fieldPos = getFieldPos(newPos);

        if (cursorSBA_fieldPos != -1)
        {
            boolean AD = (1 == (ExfieldPlane[cursorSBA_fieldPos] & 7));
            if (SetadditionalHostUpdate || AD)
                currCharSet = (short) 241;
            else
                currCharSet = (short) 0;
        }
    }

    protected synchronized void setDefaultSBA()
    {
        currSBA = cursorSBA;
    }

    protected synchronized void writeAttribute(short newFA, short newEFA)
    {
        IsDisplay(currSBA, newFA, newEFA);
        if (DBCSsession)
        {
            IsLineProtected(currSBA, false, false);
            IsNumFieldCheckMode(currSBA, false);

            currCharSet = 0;
        }
        currSBA = (currSBA + 1) % Size;
    }

    protected synchronized void writeAttribute()
    {
        IsDisplay(currSBA, currFA, currEFA);
        currFA = (short) 0x0040;
        currEFA = 0;

        if (DBCSsession)
        {
            if (!DBCSCharKeyStrokes)
            {
                DBCSPlane[currSBA] &= 0xFDFF;
            }

            if (!GetOIA)
            {
                DBCSPlane[currSBA] &= 0xFFFB;
            }
        }

        currSBA = (currSBA + 1) % Size;
    }

    protected synchronized void writeAttribute(boolean fieldbit)
    {
        if (rejectModifiedField)
            return;

        if (fieldbit)
        {
            IsInDBCSSubfield(currSBA, currFA, currEFA, fieldbit);
        }
        // change to next position

        currSBA = (currSBA + 1) % Size;
        currFA = (short) 0x0040;
        currEFA = 0;
        workingModifiedField = false;
    }

    protected synchronized void writeString(short[] str, int n)
    {
        MAX_FIELD_NUM(currSBA, str, n);
        currSBA = (currSBA + n) % Size;
    }

    protected void checkGoElsewhere()
    {
        if (goElsewhere)
        {
            session.GetOIA().clearDoNotEnter();
            goElsewhere = false;
        }
    }

    /* RA Attribute Order */
    protected synchronized void repeatTo(byte[] bBuffer, short CharFAST, int to, boolean IsDBCS)
    {
        IsJapan(currSBA, to, bBuffer, CharFAST, IsDBCS);
        currSBA = to; // set SBA to the end of the repeat
    }

    protected synchronized void eraseUnprotectedTo(int adr)
    {
        int sba = currSBA;
        int to = adr;

        if (adr == 0) // set to end of screen address
        {
            to = Size;
        }

        if (fieldAttributePresent)
        {
            IsNumericChar = -1;
            // collect the addresses of all fields on the screen
            for (int index = 0; index < Size; index++)
            {
                if (FieldPlane[index] != '\u0000')
                {
                    IsNumericChar++;
                    IsNumericField[IsNumericChar] = (short) index;
                }
            }

            // process the unprotected fields
            for (int count = 0; count <= IsNumericChar; count++)
            {
                if (!IsProtected(IsNumericField[count]))
                {
                    if (sba < to)
                        charAt(IsNumericField[count], sba, to);
                    // wrap around situation
                    if (sba >= to)
                        checkGoElsewhere(IsNumericField[count], sba, to);

                    if (sba == to)
                        booleanValue(IsNumericField[count]);
                }
            }
            IsNumericChar = -1;
        }
        else
        {
            if (sba < to)
                charAt(currSBA, sba, to);
            // wrap around situation
            if (sba >= to)
                checkGoElsewhere(currSBA, sba, to);

            if (sba == to)
                booleanValue(currSBA);
        }
        currSBA = adr % Size;
    }

    /*
     * Program Tab - go to next unprotected attribute
     */
    /**
     * @param clearFirst
     *            Should we clear all text when going to the next field?
     * @return True if wrapping occurred
     */
    protected boolean programTab(boolean clearFirst)
    {
        boolean wrapped = false;
        int start;
        int end;
        if (fieldAttributePresent == true)
        {
            IsNumericChar = -1;
        }

        // get the start position of the current field, and the end of the field

        start = getFieldPos(currSBA);
        end = getFieldEndPos(currSBA);

        if (start == -1) // no field: use the end of the screen
            end = Size - 1;

        if (currSBA > end)
        {
            end = Size - 1;
            wrapped = true;
        }

        // clear the rest of the field
        if (clearFirst && currSBA != start)
        {
            setToNull(currSBA, end);
        }

        if ((start == currSBA) && !IsProtected(start))
        {
            currSBA = (currSBA + 1) % Size;
        }
        else
        {
            end = nextUnprotectedField(currSBA);
            if (end != -1 && (end + 1) % Size > currSBA)
            {
                currSBA = (end + 1) % Size;
            }
            else
            {
                // Wrap to the begin of the screen
                currSBA = 0;
                wrapped = true;
            }
        }
        return wrapped;
    }

    protected synchronized void setAttribute(short attrType, short attrValue)
    {
        boolean u = false;
        switch (attrType)
        {
            case 0: // reset all items
                currCA = 0;
                currCharSet = 0;
                u = true;
                if (DBCSsession)
                {
                    IsLineProtected(currSBA, false, false);
                    IsNumFieldCheckMode(currSBA, false);
                }
                else
                {
                    if (fieldAttributePresent && isAPL(getFieldPos(currSBA)))
                        currCharSet = (short) 241;
                }
                SetadditionalHostUpdate = false; // for additional host update.
                break;
            case 0x41:

                switch (attrValue)
                {
                    case 0xf1:
                        currCA &= 0xffffffcf;
                        currCA |= 0x10;
                        IsDBCSEBCDICChar(currCA, u);
                        return;
                    case 0xf2:
                        currCA &= 0xffffffcf;
                        currCA |= 0x20;
                        IsDBCSEBCDICChar(currCA, u);
                        return;

                    case 0xf4:
                        currCA &= 0xffffffcf;
                        currCA |= 0x30;
                        IsDBCSEBCDICChar(currCA, u);
                        return;

                    default:
                        currCA &= 0xffffffcf;
                        u = true;
                        IsDBCSEBCDICChar(currCA, u);
                        return;
                }

            case (byte) 0x42:
                currCA &= 0xfffffff8; // clear color bits
                currCA |= attrValue & 0x7; // set color bits
                setExtendedColorExist();
                break;

            case (byte) 0x43:
                if (DBCSsession)
                {
                    if (attrValue == 0xf8)
                    {
                        IsLineProtected(currSBA, true, true);
                        currCharSet = (short) 0xf8;
                        currCA &= 0xffffff3f; // clear CS bits
                        currCA |= (short) 0x40;
                        SetadditionalHostUpdate = false; // for additional host update.
                    }
                    else if (attrValue == 0xf1)
                    {
                        currCharSet = (short) 0xf1;
                        currCA &= 0xffffff3f; // clear CS bits
                        currCA |= (short) 0x80;
                        SetadditionalHostUpdate = true; // for additional host update.
                    }
                    else
                    {
                        IsLineProtected(currSBA, false, false);
                        currCharSet = (short) 0x00;
                        currCA &= 0xffffff3f; // clear CS bits
                        currCA |= (short) 0x00;
                        SetadditionalHostUpdate = false; // for additional host update.
                    }
                }
                else
                {
                    if (attrValue == 0xf1)
                    {
                        currCharSet = (short) 0xf1;
                        currCA &= 0xffffff3f; // clear CS bits
                        currCA |= (short) 0x80;
                        SetadditionalHostUpdate = true; // for additional host update.
                    }
                    else
                    {
                        currCharSet = (short) 0x00;
                        currCA &= 0xffffff3f; // clear CS bits
                        currCA |= (short) 0x00;

                        if (fieldAttributePresent)
                        {
                            int m = getFieldPos(currSBA);
                            if (m != -1)
                            {
                                if (isAPL(m))
                                    currCharSet = (short) 241;
                            }
                        }
                        SetadditionalHostUpdate = false; // for additional host update.
                    }
                }
                break;

            case (byte) 0x46:
                if (attrValue == 0xff)
                {
                    currCA &= 0xfffffff7;
                    currCA |= 0x8;
                    checkGoElsewhere = true;
                }
                else
                {
                    currCA &= 0xfffffff7;
                    checkGoElsewhere = false;
                }
                break;

            case 0xFE:
                if (DBCSsession)
                {
                    if (attrValue == 1)
                        IsNumFieldCheckMode(currSBA, true);
                    else
                        IsNumFieldCheckMode(currSBA, false);
                }
                break;

            default:
                break;
        }

        IsDBCSEBCDICChar(currCA, u);
    }

    protected synchronized void setExtendedAttribute(short type, short attrValue, boolean xfa)
    {
        int cursorStart_fieldPos;
        short cursorStart_fieldAttr;
        boolean cursorStart_isAbvPresent = false;
        boolean cursorEnd_isAbvPresent = false;

        cursorStart_fieldPos = getFieldPos(currSBA);
        if (cursorStart_fieldPos != -1)
        {
            if (isAPL(cursorStart_fieldPos))
                cursorStart_isAbvPresent = true;
            else
                cursorStart_isAbvPresent = false;
        }

        if (!workingModifiedField) // This should be really false when we haven't modified the field before.
        {
            workingModifiedField = true;
            cursorStart_fieldAttr = getFieldAttribute(currSBA);
            if (cursorStart_fieldAttr == 0)
            {
                rejectModifiedField = true;
                return;
            }
            else
            {
                if (type == 0xC0) // field attribute
                    currFA = attrValue;
                else
                    currFA = cursorStart_fieldAttr;

                currEFA = getEFA(currSBA);
                rejectModifiedField = false;
            }
        }

        if (!rejectModifiedField)
        {
            if (type == 0xC0) // field attribute
            {
                FieldPlane[currSBA] = (char) attrValue;
                currFA = attrValue;
                UpdatePlane[currSBA] = 0x01;
                FieldPlane[currSBA] = (char) (FieldPlane[currSBA] | 0x1000);
                if ((ExfieldPlane[currSBA] & 0x100) != 0x100)
                {
                    ColorPlane[currSBA] = getNextTabStop(currSBA);
                    ColorAttributesPlane[currSBA] = IsWrapped;
                }
            }
            else
                setExtendedAttribute(type, attrValue);
        }

        cursorEnd_isAbvPresent = isAPL(cursorStart_fieldPos);

        // the APL state of the field changed
        if (cursorEnd_isAbvPresent != cursorStart_isAbvPresent)
        {
            updateAPLcharset(cursorStart_fieldPos, cursorEnd_isAbvPresent);
        }

        if (xfa)
        {
            currSBA = (currSBA + 1) % Size;
            currFA = (short) 0x0040;
            currEFA = 0;
            workingModifiedField = false;
            rejectModifiedField = false;
        }
    }

    protected synchronized void setExtendedAttribute(short efaType, short efaValue) {
        boolean bl = false;
        boolean bl2 = false;
        switch (efaType) {
            case 192: {
                this.currFA = efaValue;
                break;
            }
            case 67: {
                if (this.DBCSsession) {
                    if (efaValue == 248) {
                        this.IsLineProtected(this.currSBA, true, false);
                        this.currCharSet = (short) 248;
                        break;
                    }
                    if (efaValue == 241) {
                        this.currCharSet = (short) 241;
                        break;
                    }
                    if (this.currCharSet == 0) {
                        this.IsLineProtected(this.currSBA, false, false);
                        break;
                    }
                    if (this.currCharSet == 241) {
                        this.currCharSet = (short) 0;
                        break;
                    }
                    if (this.DeleteChar) {
                        this.currCharSet = (short) 248;
                        break;
                    }
                    this.currCharSet = (short) 0;
                    break;
                }
                if (efaValue == 241) {
                    this.currCharSet = (short) 241;
                    this.currEFA = (short) (this.currEFA | 0x200);
                    break;
                }
                if (!this.SetadditionalHostUpdate) {
                    this.currCharSet = (short) 0;
                }
                this.currEFA = (short) (this.currEFA & 0xFFFFFDFF);
                break;
            }
            case 194: {
                if (this.DBCSsession) {
                    this.IsNumeric(this.currSBA, efaValue);
                }
                break;
            }
            case 254: {
                if (this.DBCSsession) {
                    if (efaValue == 1) {
                        this.IsNumFieldCheckMode(this.currSBA, true);
                    } else {
                        this.IsNumFieldCheckMode(this.currSBA, false);
                    }
                    if (this.currCharSet != 0) break;
                    this.IsLineProtected(this.currSBA, false, false);
                }
                break;
            }
            case 70: {
                if (efaValue != 255) break;
                bl2 = true;
                break;
            }
            case 0: {
                this.currEFA = 0;
                bl = true;
                if (this.DBCSsession) {
                    this.IsLineProtected(this.currSBA, false, false);
                    this.IsNumFieldCheckMode(this.currSBA, false);
                    if (this.SetadditionalHostUpdate) break;
                    this.currCharSet = (short) 0;
                    break;
                }
                if (this.SetadditionalHostUpdate) break;
                this.currCharSet = (short) 0;
                break;
            }
            case 66: {
                this.currEFA = (short) (this.currEFA & 0xFFFFFFF8 | efaValue & 7);
                if (efaValue != 0) {
                    this.currEFA = (short) (this.currEFA | 0x100);
                } else {
                    this.currEFA = (short) (this.currEFA & 0xFFFFFEFF);
                }
                this.setExtendedColorExist();
                this.getParameter(this.currSBA, this.currEFA);
                break;
            }
            case 65: {
                switch (efaValue) {
                    case 241: {
                        this.currEFA = (short) (this.currEFA & 0xFFFFFFCF | 0x10);
                        this.getPreviousUnprotectedFieldPos(this.currSBA, this.currEFA, bl2, bl);
                        return;
                    }
                    case 242: {
                        this.currEFA = (short) (this.currEFA & 0xFFFFFFCF | 0x20);
                        this.getPreviousUnprotectedFieldPos(this.currSBA, this.currEFA, bl2, bl);
                        return;
                    }
                    case 244: {
                        this.currEFA = (short) (this.currEFA & 0xFFFFFFCF | 0x30);
                        this.getPreviousUnprotectedFieldPos(this.currSBA, this.currEFA, bl2, bl);
                        return;
                    }
                }
                this.currEFA = (short) (this.currEFA & 0xFFFFFFCF);
                bl = true;
            }
        }
        this.getPreviousUnprotectedFieldPos(this.currSBA, this.currEFA, bl2, bl);
    }

    protected boolean hasUnformattedField() {
        return this.fieldAttributePresent;
    }

    protected boolean processEraseInputFields() {
        int n;
        boolean bl = true;
        if (this.fieldAttributePresent) {
            for (n = 0; n <= this.IsNumericChar; ++n) {
                if (this.eraseFld((this.IsNumericField[n] + 1) % this.Size) < 0) continue;
                bl = true;
            }
        } else {
            this.clearScreen();
        }
        n = this.nextUnprotectedField(this.Rows * this.Columns - 1);
        if (n == -1) {
            this.setCursorPosition(0);
        } else {
            this.setCursorPosition(n + 1);
        }
        return bl;
    }

    protected int nextField(int n) {
        return this.getNextFieldPos(n);
    }

    protected int nextUnprotectedField(int n) {
        return this.getNextUnprotectedFieldPos(n);
    }

    protected int nextUnprotectedField(int n, boolean bl) {
        return this.getNextUnprotectedFieldPos(n, bl);
    }

    protected int previousUnprotectedField(int n) {
        return this.getPreviousUnprotectedFieldPos(n);
    }

    protected short getFieldAttribute(int n) {
        if (this.fieldAttributePresent) {
            return (short) (this.FieldPlane[n] & 0xFF);
        }
        return 0;
    }

    short getEFA(int n) {
        short s = 0;
        if (128 == (this.ExfieldPlane[n] & 0x80)) {
            s = (short) (s & 0xFFFFFFCF | 0x20);
        }
        if (64 == (this.ExfieldPlane[n] & 0x40)) {
            s = (short) (s & 0xFFFFFFCF | 0x10);
        }
        if (32 == (this.ExfieldPlane[n] & 0x20)) {
            s = (short) (s & 0xFFFFFFCF | 0x30);
        }
        return s;
    }

    protected boolean DeleteChar(int n, int n2, int n3) {
        boolean bl = false;
        if (this.entryAssist_generatedCursorMove(n)) {
            bl = true;
        } else {
            this.errorBeep();
        }
        return bl;
    }

    protected boolean processEraseToEof(int n, int n2) {
        int n3;
        boolean bl = false;
        if (this.eraseToEOF(n3 = n * this.Columns + n2)) {
            bl = true;
        } else {
            this.errorBeep();
        }
        return bl;
    }

    protected boolean processEraseField(int n, int n2) {
        boolean bl = false;
        int n3 = this.getFieldPos(n * this.Columns + n2);
        int n4 = n3 == -1 ? 0 : (n3 + 1) % this.Size;
        int n5 = this.eraseFld(n4);
        if (n5 > 0) {
            this.setCursorPosition(n5);
            bl = true;
        } else {
            this.errorBeep();
        }
        return bl;
    }

    protected int eraseFld(int n) {
        if (this.eraseToEOF(n)) {
            return n;
        }
        return -1;
    }

    protected boolean processEndField(int n, int n2) {
        boolean bl = false;
        if (this.fieldAttributePresent) {
            int n3;
            n = this.SetNumFieldCheckMode(n3 = n * this.Columns + n2);
            this.setCursorPosition((n + 1) % this.Size);
            bl = true;
        }
        return bl;
    }

    protected boolean processBeginField(int n, int n2) {
        boolean bl = false;
        int n3 = n * this.Columns + n2;
        int n4 = this.getFieldPos(n3);
        if (n4 != -1) {
            this.setCursorPosition((n4 + 1) % this.Size);
            bl = true;
        }
        return bl;
    }

    protected boolean processDupFMKey(int n) {
        int n2;
        boolean bl = false;
        boolean bl2 = false;
        int n3 = this.getFieldPos(this.cursorSBA);
        if (!this.DBCSsession) {
            n2 = n == 63699 ? 28 : 30;
            if (this.CharKeyStrokes(n2)) {
                if (n2 == 28) {
                    this.processTabKey();
                }
                bl2 = true;
            }
        } else {
            if (n3 != -1) {
                if (this.getCharsToBeTreatedAsNumeric(n3)) {
                    bl = true;
                } else if (this.getCodePage(n3) && this.IsInDBCSSubfield(this.cursorSBA)) {
                    bl = true;
                } else if (this.IsDBCS1stChar(this.cursorSBA)) {
                    bl = true;
                }
            }
            if (bl) {
                n2 = n == 63699 ? 10012 : 10014;
            } else {
                n2 = n == 63699 ? 28 : 30;
            }
            if (this.DBCSCharKeyStrokes(n2)) {
                if (n2 == 28) {
                    this.processTabKey();
                }
                bl2 = true;
            }
        }
        return bl2;
    }

    @Override
    public boolean IsNumericField(int n) {
        boolean bl = false;
        int n2 = this.getFieldPos(n);
        if (n2 != -1) {
            bl = this.IsNumeric(n2);
        }
        return bl;
    }

    @Override // ECLPS
    protected boolean IsAlphanumericField(int n) {
        boolean bl = true;
        bl = !this.IsNumericField(n);
        return bl;
    }

    @Override
    public void SetNumFieldCheckMode(boolean bl) {
        this.bNumField = bl;
    }

    protected boolean IsNumFieldCheckMode() {
        return this.bNumField;
    }

    @Override
    public void setInsertOffOnAIDKEY(boolean bl) {
        this.bInsertOffOnAIDKEY = bl;
    }

    protected boolean isInsertOffOnAIDKEY() {
        return this.bInsertOffOnAIDKEY;
    }

    @Override
    public void setAPLKeyboard(boolean bl) {
        this.bAPLKeyboard = bl;
        this.session.GetOIA().setMode(19, this.bAPLKeyboard);
    }

    @Override
    public boolean isAPLKeyboard() {
        return this.bAPLKeyboard;
    }

    // Tells whether the AID code is in the session's custom AID handling list
    private boolean IsDBCSChar(short s) {
        boolean bl = false;
        String string = "[AID_NONE]";
        switch (s) {
            case 241: {
                string = "[PF1]";
                break;
            }
            case 242: {
                string = "[PF2]";
                break;
            }
            case 243: {
                string = "[PF3]";
                break;
            }
            case 244: {
                string = "[PF4]";
                break;
            }
            case 245: {
                string = "[PF5]";
                break;
            }
            case 246: {
                string = "[PF6]";
                break;
            }
            case 247: {
                string = "[PF7]";
                break;
            }
            case 248: {
                string = "[PF8]";
                break;
            }
            case 249: {
                string = "[PF9]";
                break;
            }
            case 122: {
                string = "[PF10]";
                break;
            }
            case 123: {
                string = "[PF11]";
                break;
            }
            case 124: {
                string = "[PF12]";
                break;
            }
            case 74: {
                string = "[PF22]";
                break;
            }
            case 75: {
                string = "[PF23]";
                break;
            }
            case 76: {
                string = "[PF24]";
                break;
            }
            case 193: {
                string = "[PF13]";
                break;
            }
            case 194: {
                string = "[PF14]";
                break;
            }
            case 195: {
                string = "[PF15]";
                break;
            }
            case 196: {
                string = "[PF16]";
                break;
            }
            case 197: {
                string = "[PF17]";
                break;
            }
            case 198: {
                string = "[PF18]";
                break;
            }
            case 199: {
                string = "[PF19]";
                break;
            }
            case 200: {
                string = "[PF20]";
                break;
            }
            case 201: {
                string = "[PF21]";
                break;
            }
            case 109: {
                string = "[CLEAR]";
                break;
            }
            case 125: {
                string = "[ENTER]";
                break;
            }
            case 108: {
                string = "[PA1]";
                break;
            }
            case 110: {
                string = "[PA2]";
                break;
            }
            case 107: {
                string = "[PA3]";
            }
        }
        String string2 = this.session.customAIDHandlingList();
        if (string2 == null) {
            return false;
        }
        if (string2.indexOf(string) == -1) {
            return false;
        }
        bl = true;
        return bl;
    }

    protected String ObtainListofUniqueAIDs() {
        return this.uniqueHandlingAidList;
    }

    protected synchronized void writeChar(short s, short s2) {
        this.IsWrapped(this.currSBA, s, s2);
        this.currSBA = (this.currSBA + 1) % this.Size;
        if (this.DBCSsession) {
            this.DBCSPlane[this.currSBA] = 0;
        }
    }

    protected synchronized void writeChar(short s, short s2, int n) {
        int n2;
        if (this.currSBA >= n) {
            n += this.Size;
        }
        for (n2 = this.currSBA; n2 < n; ++n2) {
            this.writeChar(s, s2);
        }
    }

    protected synchronized void reset_mdt() {
        if (this.fieldAttributePresent) {
            for (int i = 0; i <= this.IsNumericChar; ++i) {
                this.clearDoNotEnter(this.IsNumericField[i]);
            }
        }
    }

    @Override
    public synchronized void clearScreen() {
        super.clearScreen();
        this.IsJapan = (char) 0;
        this.IsJapanUnicodePage = (char) 0;
        this.IsKorea1364 = (char) 0;
        this.currFA = (short) 64;
        this.currEFA = 0;
        this.currCA = 0;
        this.fieldAttributePresent = false;
        this.fieldChanged = true;
        this.IsNumericChar = -1;
        this.SetNumFieldCheckMode = false;
        this.checkGoElsewhere = false;
        if (this.charAt && this.psg != null && !this.clearDoNotEnter) {
            try {
                Method method = this.psgClass.getMethod("clearGraphics", null);
                method.invoke(this.psg, null);
                if (this.bGraphicsCursor) {
                    Class[] arrclass = new Class[]{Boolean.TYPE};
                    Method method2 = this.psgClass.getMethod("setGCursor", arrclass);
                    Object[] arrobj = new Object[]{new Boolean(false)};
                    method2.invoke(this.psg, arrobj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.clearScreen = false;
        }
    }

    @Override
    public void endOfRecord() {
        if (this.ebc2geuni && this.eraseWriteCommandReceived && this.GetCursorPos() == 1 && !this.icOrderReceived) {
            int n = this.getMethod(8192);
            if (n != -1) {
                this.setPosition(++n);
                this.setCursor();
            }
        }
        this.icOrderReceived = false;
        this.eraseWriteCommandReceived = false;
        this.processTranslate();
        DS3270 dS3270 = (DS3270) this.aDS;
        if (dS3270.suppressClearEvent) {
            dS3270.suppressClearEvent = false;
        } else if (!this.session.getContentionResolution() || !this.session.is_LULU_Session()) {
            super.endOfRecord();
        }
        Thread.yield();
    }

    protected short[] getCharAttrBuffer() {
        short[] arrs = new short[this.Size];
        for (int i = 0; i < this.Size; ++i) {
            arrs[i] = (short) this.CharAttrHostPlane[i];
        }
        return arrs;
    }

    protected byte[] generateInboundSA(short s, short s2, boolean bl, boolean bl2) {
        short s3 = (short) (s & 0x30);
        short s4 = (short) (s2 & 0x30);
        short s5 = (short) (s & 7);
        short s6 = (short) (s2 & 7);
        int n = 0;
        if (bl2 && (s & 0x30) != (s2 & 0x30)) {
            n += 3;
        }
        if (bl && (s & 7) != (s2 & 7)) {
            n += 3;
        }
        byte[] arrby = new byte[n];
        int n2 = 0;
        if (bl2 && (s & 0x30) != (s2 & 0x30)) {
            arrby[n2++] = 40;
            arrby[n2++] = 65;
            if ((s2 & 0x30) == 16) {
                arrby[n2++] = -15;
            }
            if ((s2 & 0x30) == 32) {
                arrby[n2++] = -14;
            }
            if ((s2 & 0x30) == 48) {
                arrby[n2++] = -12;
            }
            if ((s2 & 0x30) == 0) {
                arrby[n2++] = 0;
            }
        }
        if (bl && (s & 7) != (s2 & 7)) {
            arrby[n2++] = 40;
            arrby[n2++] = 66;
            if ((s2 & 7) == 0) {
                arrby[n2++] = 0;
            } else {
                arrby[n2++] = (byte) (s2 & 7 | 240);
            }
        }
        return arrby;
    }

    @Override // ECLPS
    protected short[] getBuffer() {
        short[] arrs = new short[this.Size];
        for (int i = 0; i < this.Size; ++i) {
            arrs[i] = (short) this.HostPlane[i];
        }
        for (int j = 0; j <= this.IsNumericChar; ++j) {
            arrs[this.IsNumericField[j]] = (short) this.FieldPlane[this.IsNumericField[j]];
        }
        return arrs;
    }

    protected int firstField() {
        int n = -1;
        if (this.IsNumericChar >= 0) {
            n = this.IsNumericField[0];
        }
        return n;
    }

    protected int firstModifiedField() {
        int n = -1;
        for (int i = 0; i <= this.IsNumericChar; ++i) {
            if (!this.aDS(this.IsNumericField[i])) continue;
            n = this.IsNumericField[i];
            break;
        }
        return n;
    }

    protected int nextModifiedField(int n) {
        int n2 = -1;
        for (int i = 0; i <= this.IsNumericChar; ++i) {
            if (this.IsNumericField[i] <= n || !this.aDS(this.IsNumericField[i])) continue;
            n2 = this.IsNumericField[i];
            break;
        }
        return n2;
    }

    protected short[] getFieldContents(int n) {
        short[] arrs = null;
        int n2 = 1;
        int n3 = this.getFieldPos(n);
        int n4 = this.getFieldEndPos(n);
        if (n3 == -1) {
            n3 = n;
        }
        if (n4 == -1) {
            n4 = this.Size - 1;
        }
        if (n4 == n3) {
            return null;
        }
        int n5 = (n4 + this.Size - n3) % this.Size;
        arrs = new short[n5];
        if (n4 > n3) {
            for (int i = 0; i < n5; ++i) {
                arrs[i] = (short) this.HostPlane[n3 + n2 + i];
            }
        } else {
            // field wraps past the end of the buffer
            int n6 = (n3 + n2) % this.Size;
            for (int i = 0; i < n5; ++i) {
                arrs[i] = (short) this.HostPlane[n6];
                n6 = (n6 + 1) % this.Size;
            }
        }
        return arrs;
    }

    protected byte[] getExtFieldAttrs(int n) {
        byte[] arrby = new byte[17];
        int n2 = 0;
        int n3 = 1;
        byte by = (byte) this.getFieldAttribute(n);
        if ((byte) (by & 63) != 0) {
            arrby[n3++] = -64;
            arrby[n3++] = by;
            ++n2;
        }
        if ((by = (byte) this.getEFA(n)) != 0) {
            arrby[n3++] = 65;
            switch (by) {
                case 16: {
                    arrby[n3++] = -15;
                    break;
                }
                case 32: {
                    arrby[n3++] = -14;
                    break;
                }
                case 48: {
                    arrby[n3++] = -12;
                    break;
                }
                default: {
                    arrby[n3++] = 0;
                }
            }
            ++n2;
        }
        if (256 == (this.ExfieldPlane[n] & 0x100)) {
            by = (byte) this.ColorPlane[n];
            arrby[n3++] = 66;
            arrby[n3++] = (byte) dsColorMap[by];
            ++n2;
        }
        int n4 = 0;
        if (3 == (this.ExfieldPlane[n] & 3)) {
            n4 = 248;
        } else if (1 == (this.ExfieldPlane[n] & 1)) {
            n4 = 241;
        }
        if (n4 != 0) {
            arrby[n3++] = 67;
            arrby[n3++] = (byte) n4;
            ++n2;
        }
        if (this.DBCSsession && (n4 = this.GridPlane[n] & 240) != 0) {
            int n5 = n4 >> 4;
            arrby[n3++] = -62;
            arrby[n3++] = (byte) n5;
            ++n2;
        }
        if (4 == (this.ExfieldPlane[n] & 4)) {
            arrby[n3++] = 70;
            arrby[n3++] = -1;
            ++n2;
        }
        // first byte holds the number of attribute pairs
        arrby[0] = (byte) n2;
        return arrby;
    }

    protected boolean isAPL(int n) {
        boolean bl = false;
        bl = 1 == (this.ExfieldPlane[n] & 7);
        if (bl) {
            return true;
        }
        return false;
    }

    private void IsDBCSEBCDICChar(short s, boolean bl) {
        this.IsLineProtected = s;
        if (0 == (this.IsLineProtected & 7)) {
            this.IsJapan = (char) 0;
            this.IsJapanUnicodePage = (char) 0;
        } else {
            this.IsJapan = (char) (0 + this.colorArray[this.IsLineProtected & 7]);
            this.IsJapanUnicodePage = (char) CharKeyStrokes[this.IsLineProtected & 7];
        }
        this.IsKorea1364 = (char) 0;
        if (!bl) {
            if (16 == (this.IsLineProtected & 48)) {
                this.IsKorea1364 = (char) (this.IsKorea1364 + 64);
            }
            if (32 == (this.IsLineProtected & 48)) {
                this.IsKorea1364 = (char) (this.IsKorea1364 + 128);
            }
            if (48 == (this.IsLineProtected & 48)) {
                this.IsKorea1364 = (char) (this.IsKorea1364 + 32);
            }
        }
    }

    protected void startField(int n, short s) {
        this.FieldPlane[n] = (char) s;
        this.TextPlane[n] = 0;
        this.HostPlane[n] = 0;
        this.CharAttrHostPlane[n] = 0;
        this.ExfieldPlane[n] = 0;
        this.UpdatePlane[n] = 1;
        this.FieldPlane[n] = (char) (this.FieldPlane[n] | 0x1000);
        this.fieldAttributePresent = true;
        this.fieldChanged = true;
        if (!this.SetadditionalHostUpdate) {
            this.currCharSet = (short) 0;
        }
        this.getNextUnprotectedFieldPos(n, s);
        if (this.DBCSsession) {
            if (!this.append) {
                this.GridPlane[n] = 0;
            }
        }
    }

    private void IsDisplay(int n, short s, short s2) {
        this.FieldPlane[n] = (char) s;
        this.FieldPlane[n] = (char) (this.FieldPlane[n] | 0x1000);
        this.TextPlane[n] = 0;
        this.HostPlane[n] = 0;
        this.CharAttrHostPlane[n] = 0;
        if (s2 == 192) {
            this.ExfieldPlane[n] = 0;
            if (!this.SetadditionalHostUpdate) {
                this.currCharSet = (short) 0;
            }
        }
        this.fieldAttributePresent = true;
        this.fieldChanged = true;
        this.UpdatePlane[n] = 1;
        this.getPreviousUnprotectedFieldPos(n, s2, false, true);
        this.getParameter(n, s2);
        if (this.DBCSsession) {
            if (!this.append) {
                this.GridPlane[n] = 0;
            }
        }
    }

  // Private method for setting the contents of additional planes
  private void IsInDBCSSubfield(int position, short hostValue, short hostAttr, boolean typeFlag)
  {
    // Get the field attribute for this position.
    int fieldPos = getFieldPos(position);

    // If the position lies in a field
    if (fieldPos != -1) {
      // Put character in field plane
      FieldPlane[fieldPos] = (char)hostValue;

      // Indicate the position has been modified
      FieldPlane[position] |= 0x1000;

      getNextUnprotectedFieldPos(fieldPos, hostValue);

      // Mark the update plane
      UpdatePlane[fieldPos] = '\u0001';

      SetadditionalHostUpdate(fieldPos, hostValue, hostAttr);
    }
  }

  // Private method for setting the contents of additional planes
  private void IsJapan(int rangeStart, int rangeEnd, byte hostValue[], short hostAttr, boolean dbcsAware)
  {
    int position;
    boolean dbcsEnabled = false, geTable = false;
    char curColor, curColorAttr, localEx;

    if (DBCSsession && dbcsAware)
      dbcsEnabled = true;

    // Saves time in the loop.
    if (IsJapan == 0)
      curColor = curColorAttr = 0;
    else {
      curColor = IsJapan;
      curColorAttr = IsJapanUnicodePage;
    }

    // Saves time in the loop
    if (IsKorea1364 == 0)
      localEx = 0;
    else
      localEx = IsKorea1364;

    // Is the range to be filled across the wrapping location?
    if (rangeStart >= rangeEnd)
      rangeEnd += Size;

    // Character set 241 takes its text from the GE tables
    if (currCharSet == 241) {
      geTable = true;
      short geIndex = (short)(0x00FF & hostValue[0]);

      if (customAIDHandlingList)
        hostAttr = CodePage.ebc2geuni[geIndex];
      else
        hostAttr = CodePage.ebc2ge[geIndex];

      dbcsEnabled = false;
    }

    // Fill positions from rangeStart to rangeEnd
    for (int i = rangeStart; i < rangeEnd; i++) {
      position = i % Size;
      TextPlane[position] = (char)hostAttr;
      HostPlane[position] = (char)(0x00FF & hostValue[0]);

      // Field Planes
      CharAttrHostPlane[position] = (char)currCA;
      if (FieldPlane[position] != '\0')
        fieldChanged = true;
      FieldPlane[position] = '\0';
      ExfieldPlane[position] = localEx;
      ColorPlane[position] = curColor;
      ColorAttributesPlane[position] = curColorAttr;

      // Update Planes
      UpdatePlane[position] = '\u0001';
      if (curColor != '\0')
        UpdatePlane[position] |= 0x100;
      if (localEx != '\0')
        UpdatePlane[position] |= 0x200;
      if (geTable)
        ExfieldPlane[position] = (char)(localEx | 1);

      if (DBCSsession) {
        DBCSPlane[position] = '\0';
        GridPlane[position] = '\0';
      }
      if (DBCSsession) {
        if (dbcsEnabled) {
          // First byte

          if (DeleteChar) {
            DBCSPlane[position] = '\u0100';
            DBCSPlane[(position + 1) % Size] = '\u0100';
          }
          else {
            DBCSPlane[position] = 0;
            DBCSPlane[(position + 1) % Size] = 0;
          }

          // Second byte
          ++i;
          position = i % Size;
          TextPlane[position] = (char)hostAttr;
          HostPlane[position] = (char)(0x00FF & hostValue[1]);

          // Field Planes
          CharAttrHostPlane[position] = (char)currCA;
          if (FieldPlane[position] != '\0')
            fieldChanged = true;
          FieldPlane[position] = '\0';
          ExfieldPlane[position] = localEx;
          ColorPlane[position] = curColor;
          ColorAttributesPlane[position] = curColorAttr;
          GridPlane[position] = '\0';

          // Update Planes
          UpdatePlane[position] = '\u0001';
          if (curColor != '\0')
            UpdatePlane[position] |= 0x100;
          if (localEx != '\0')
            UpdatePlane[position] |= 0x200;
        } /* End of if DBCS session */
      }
    } // for each position
  }

  /* Moves the cursor depending on the location and field attribute */
  protected final int moveCursorDecision(int curpos)
  {
    int newpos = curpos;
    boolean moveCursor = false, justOnce = false;
    boolean isWithinEntryFieldWidth = false;

    if (!entryAssist_DOCmode)
      return moveCursorDecisionOld(curpos);
    else if (DBCSsession && entryAssist_DOCmode) {
      entryAssist_startColumn = equals(curpos) % Columns + 1;
      this.entryAssist_endColumn = entryAssist_wordWrap(curpos) % Columns + 1;
    }

    // try increasing by one position until we find a cursor spot
    // catch our exception incase our bounds are outside the PS
    try {
      if (entryAssist_generatedCursorMove) {
        newpos = entryAssist_generatedCursorLocation - 1;
        entryAssist_generatedCursorMove = false;
      }
      newpos++;
      int newRow = ConvertPosToRow(newpos);
      int newCol = ConvertPosToCol(newpos);

      if (entryAssist_DOCmode)
        isWithinEntryFieldWidth = !((entryAssist_startColumn > newCol) || (newCol > entryAssist_endColumn));

      int startCol, endCol;
      if (isWithinEntryFieldWidth) {
        startCol = entryAssist_startColumn - 1;
        endCol = entryAssist_endColumn;
      }
      else {
        startCol = 0;
        endCol = GetCols();
      }

      while (!moveCursor) {
        newCol++;
        if (newCol > endCol) {
          newRow++;
          newCol = 1 + startCol;
          if (newRow > GetRows()) {
            newRow = 1;
          }
        }
        newpos = ConvertRowColToPos(newRow, newCol);
        if (fieldAttributePresent) {
          int fieldloc = getFieldPos(newpos - 1);

          if (TYPE(fieldloc) || (IsProtected(fieldloc) && db2uni)) {
            justOnce = true;
            moveCursor = false;
          }
          else if (IsFA(newpos - 1)) {
            moveCursor = false;
          }
          else {
            if (justOnce && IsProtected(getFieldPos(newpos - 1)))
              moveCursor = false;
            else
              moveCursor = true;
          }
        }
        else
          moveCursor = true;

      }
      // if we got here we need to take our cursor off the
      // position newpos here because
      // our boolean has gone true at this time
      newpos--;
    }
    catch (ECLErr errr) {
    }
    if (entryAssist_generatedNewLine)
      entryAssist_generatedNewLineNewCursorLocation = newpos;
    if (entryAssist_DOCmode && entryAssist_bellEnabled && (((newpos % GetCols()) + 1) == entryAssist_bellColumn))
      ringBell(true);
    // flag a generated new line when the cursor passed the line end
    if (DBCSsession && entryAssist_DOCmode && newpos >= entryAssist_wordWrap(curpos) && newpos <= this.entryAssist_originalEndColumn)
      entryAssist_generatedNewLine = true;
    // return the new position
    return newpos;
  }

  /* Moves the cursor depending on the location and field attribute (OLD) */
  protected final int moveCursorDecisionOld(int curpos)
  {
    int newpos = curpos;

    // if a Field attribute is present then the cursor may have
    // to skip to the next unprotected field
    if (fieldAttributePresent) {

      int fieldEndPos = getFieldEndPos(curpos);

      // move right if necessary
      if (curpos < fieldEndPos)
        newpos = curpos + 1;
      else if (curpos > fieldEndPos)
        newpos = curpos + 1;
      else {
        boolean moveCursor = false;
        int loc = (fieldEndPos + 1) % Size;

        while (!moveCursor) {
          // This field is protected so we need to find an
          // unprotected field not followed by a field attribute
          if (TYPE(loc) || (IsProtected(loc) && db2uni)) {
            do {
              loc = nextUnprotectedField(loc);
            } while (loc != -1 && IsFA((loc + 1) % Size));
            moveCursor = true;
          }
          else if (IsFA((loc + 1) % Size)) {
            // field attribute was next
            // so we need to loop again
            loc = getNextFieldPos(loc);
            if (loc == -1)
              loc = getEFA();
          }
          else
            // loc has the correct field position
            moveCursor = true;
        } // end while not moveCursor

        newpos = loc + 1;
      } // end of "if on a FA"
    } // end of "if the Fields present yet"
    else {
      //
      // No Fields Present
      //

      // wrap if necessary
      newpos++;
    } // end of "if the Fields present yet else"

    // return new position
    return newpos % Size;
  }
 // end of moveCursorDecisionOld()

  /*
   * return true if the position on is in the
   * enty field
   */
  public boolean isInEntryField(int pos)
  {
    if (getFieldPos(pos) == getPreviousUnprotectedFieldPos(pos))
      return true;
    return false;
  }

  /* Finds the next field */
  private int IsJapanUnicodePage(int fieldType, int firstFieldPosition)
  {
    boolean foundField = false;
    int nextField = -1;
    int fieldLocation = -1;

    while (!foundField) {
      fieldLocation = getNextFieldPos(fieldLocation);

      if (fieldLocation == -1) /* No more fields */
      {
        nextField = fieldLocation;
        foundField = true;
      }
      else if (fieldLocation < firstFieldPosition) {
        nextField = fieldLocation;
        foundField = true;
      }
      else if (IsKorea1364(fieldLocation, fieldType)) /* satisfies criteria */
      {
        nextField = fieldLocation;
        foundField = true;
      }
    }
    return nextField;
  }

  /* Indicates if the field matches the current mask */
  private boolean IsKorea1364(int position, int field_type)
  {

    if (field_type == 0)
      return true;
    boolean fieldMatches = true;

    // Each low mask bit pairs with a high mask bit that selects the opposite test
    if ((field_type & 0x01) == 0x01)
      fieldMatches &= aDS(position);
    else if ((field_type & 0x0100) == 0x0100)
      fieldMatches &= !aDS(position);

    // Check the numeric attribute
    if ((field_type & 0x02) == 0x02)
      fieldMatches &= !IsNumeric(position);
    else if ((field_type & 0x0200) == 0x0200)
      fieldMatches &= IsNumeric(position);

    if ((field_type & 0x10) == 0x10)
      fieldMatches &= addElement(position);
    else if ((field_type & 0x1000) == 0x1000)
      fieldMatches &= !addElement(position);

    // Check for PROTECTED or UNPROTECTED field
    if ((field_type & 0x20) == 0x20)
      fieldMatches &= IsProtected(position);
    else if ((field_type & 0x2000) == 0x2000)
      fieldMatches &= !IsProtected(position);

    // Check for DISPLAY or non-display field
    if ((field_type & 0x40) == 0x40)
      fieldMatches &= IsDisplay(position);
    else if ((field_type & 0x4000) == 0x4000)
      fieldMatches &= !IsDisplay(position);

    if ((field_type & 0x80) == 0x80)
      fieldMatches &= append(position);
    else if ((field_type & 0x8000) == 0x8000)
      fieldMatches &= !append(position);

    return fieldMatches;
  }

  // Record the DBCS keystroke and delete flags and mark the position.
  private void IsLineProtected(int positionArg, boolean dbcsCharKeyStrokesArg, boolean deleteCharArg)
  {
    DBCSCharKeyStrokes = dbcsCharKeyStrokesArg;
    DeleteChar = deleteCharArg;
    IsDBCSChar = false;

    if (dbcsCharKeyStrokesArg) {
      if (!deleteCharArg)
        DBCSPlane[positionArg % Size] |= 0x200;
      else
        DBCSPlane[positionArg % Size] &= 0xfdff;
    }
    else {
      if ((DBCSPlane[positionArg % Size] & 0x200) > 0)
        DBCSPlane[positionArg % Size] &= ~0x200;
    }
  }

  // Set all the value for the contents of the numeric field check plane
  private void IsNumFieldCheckMode(int positionArg, boolean numericCheckArg)
  {

    GetOIA = numericCheckArg;
    IsDBCSChar = false;

    if (numericCheckArg) {
      DBCSPlane[positionArg % Size] |= 4;
    }
    else {
      if ((DBCSPlane[positionArg % Size] & 4) > 0)
        DBCSPlane[positionArg % Size] &= ~4;

      if ((DBCSPlane[positionArg % Size] & 0x20) > 0)
        DBCSPlane[positionArg % Size] &= ~0x20;
    }
  }

  // Set all the value for the contents of the grid plane
  private void IsNumeric(int position, short curGrid)
  {
    int location = position;

    // Clear the small grid bits of the field if this cell is already gridded
    if (GridPlane[location % Size] != 0) {
      int beginDelete = getFieldPos(location);
      int endDelete = getFieldEndPos(location);
      IsNumericField(beginDelete, endDelete + 1);
    }

    GridPlane[location % Size] = (char)(curGrid << 4);
    UpdatePlane[location % Size] |= 1;
    append = true;
  }

  // Undo a "start an extended grid"
  void resetGridAttr()
  {
    append = false;
  }

  // Apply all smaller grid attributes and overwrite extended attributes
  private void IsNumericChar()
  {
    short startExtent = 0, endExtent = 0;
    int currGrid;
    int vbGrid = 0, hbGrid = 0, vlGrid = 0, hlGrid = 0;

    for (int i = 0; i <= IsNumericChar; i++) {
      // get start and end extents of the extended grid
      startExtent = IsNumericField[i];
      endExtent = IsNumericField[(i + 1) % (IsNumericChar + 1)];
      currGrid = (short)GridPlane[startExtent];

      if ((currGrid & 0xF0) > 0) {
        // deal with the vertical-underline of the start cell
        if ((currGrid & 0x80) > 0) {
          // put a vertical line underneath this character
          GridPlane[startExtent] |= 0x08;
          UpdatePlane[startExtent] |= 1;
        }

        // deal with the vertical-underline of the end cell
        if ((currGrid & 0x20) > 0) {
          // put a vertical line underneath this character
          GridPlane[endExtent] |= 0x08;
          UpdatePlane[endExtent] |= 1;
        }

        // deal with horizontal-underlines of the block
        if ((currGrid & 0x40) > 0) {
          short biggerVal, smallerVal;
          if (startExtent >= endExtent) {
            biggerVal = startExtent;
            smallerVal = endExtent;
            IsProtected((short)4, 0, endExtent);
            IsProtected((short)4, biggerVal, Size - startExtent);
          }
          else
            IsProtected((short)4, biggerVal = startExtent, smallerVal = (short)(endExtent - startExtent));
        }

        // deal with vertical lines within the block
        if ((currGrid & 0x10) > 0) {
          short biggerVal, smallerVal;
          if (startExtent >= endExtent) {
            biggerVal = startExtent;
            smallerVal = endExtent;
            IsProtected((short)1, 0, smallerVal);
            IsProtected((short)1, biggerVal, Size - biggerVal);
          }
          else
            IsProtected((short)1, biggerVal = startExtent, smallerVal = (short)(endExtent - startExtent));
        }
      }
    }
  }

  // Clear the small grid bits of a range of the grid plane
  private void IsNumericField(int beginDelete, int endDelete)
  {
    // just clear the small grid bits
    if (beginDelete >= endDelete) {
      for (int i = 0; i <= endDelete; i++) {
        GridPlane[i % Size] &= (short)0x00F0;
        UpdatePlane[i % Size] |= 1;
      }
      for (int i = beginDelete + 1; i < Size; i++) {
        GridPlane[i % Size] &= (short)0x00F0;
        UpdatePlane[i % Size] |= 1;
      }
    }
    else {
      for (int i = beginDelete + 1; i <= endDelete; i++) {
        GridPlane[i % Size] &= (short)0x00F0;
        UpdatePlane[i % Size] |= 1;
      }
    }
  }

  // Set all the value for the contents of the grid plane
  private void IsProtected(short newGridBits, int valLoc, int fillNum)
  {
    int startExtent = valLoc;
    int totalExpand = fillNum, count = startExtent;

    while (startExtent + totalExpand > count) {
      GridPlane[count % Size] |= newGridBits;
      UpdatePlane[count % Size] |= 1;
      count++;
    }
  }

  // Determines if the current buffer address lies in a DBCS field.
  @Override
  protected boolean IsDBCSfield()
  {
    // Field position of the current buffer address.
    int fieldPos;

    fieldPos = getFieldPos(currSBA);

    // The DeleteChar flag is present
    if (DeleteChar)
      return true;

    // In Shift-Out Field it must be a character
    if (IsTaiwan1371(fieldPos, currSBA))
      return true;

    if (fieldPos != -1) {
      if (fieldPos == currSBA) {
        fieldPos = (fieldPos - 1 + Size) % Size;
        fieldPos = getFieldPos(fieldPos);
      }
    }
    else
      return false; // Field position not found.....

    if ((fieldPos != -1) && (DBCSPlane[fieldPos % Size] & 0x200) > 0)
      return true;
    return false;
  }

  /* Indicates of a position lies in a Shift Out Field */
  private boolean IsTaiwan1371(int startPos, int endPos)
  {
    int i = ((startPos == -1) ? 0 : (startPos + 1) % Size);
    boolean inShift = false;

    while (i != endPos) {
      if (HostPlane[i % Size] == (char)0x0E)
        inShift = !inShift;
      else if (HostPlane[i % Size] == (char)0x0F && inShift)
        inShift = false;
      i = ++i % Size;
    }
    return inShift;
  }

  protected void SetinitialUnlockDone(boolean flag)
  {
    IsNumeric = flag;
  }

  protected boolean GetinitialUnlockDone()
  {
    return IsNumeric;
  }

  /*
   * Set and query the flag marking a pending additional host update
   */
  protected void SetadditionalHostUpdate(boolean value)
  {
    IsNumFieldCheckMode = value;
  }

  protected boolean GetadditionalHostUpdate()
  {
    return IsNumFieldCheckMode;
  }

  /*
   * Returns 1 without sending when an additional host update is pending,
   * otherwise sends the keys and returns 0
   */
  @Override
  public synchronized int CheckBeforeSendKeys(String SendString) throws ECLErr {
    synchronized (lockForadditionalHostUpdate) {
      if (IsNumFieldCheckMode) {
        SetadditionalHostUpdate(false);
        return 1;
      }
    }

    SendKeys(SendString);
    return 0;
  }

  /*
   * Overload the Checkbefore sendkeys method
   */
  @Override
  public synchronized int CheckBeforeSendKeys(String SendString, int waitTime) throws ECLErr {
    synchronized (lockForadditionalHostUpdate) {
      if (IsNumFieldCheckMode) {
        SetadditionalHostUpdate(false);
        return 1;
      }
    }
    SendKeys(SendString, waitTime);
    return 0;
  }

  /*
   * Overload the Checkbefore sendkeys method
   */
  @Override
  public synchronized int CheckBeforeSendKeys(String SendString, int waitTime, int TimeOut) throws ECLErr {
    synchronized (lockForadditionalHostUpdate) {
      if (IsNumFieldCheckMode) {
        SetadditionalHostUpdate(false);
        return 1;
      }
    }

    SendKeys(SendString, waitTime, TimeOut);
    return 0;
  }

  // Private method for setting the contents of additional planes
  private void IsWrapped(int posit, short hostValue, short hostAttr)
  {
    getFieldPos(posit);

    // Field Planes
    if (FieldPlane[posit] != '\0')
      fieldChanged = true;
    FieldPlane[posit] = '\0';
    TextPlane[posit] = (char)hostAttr;
    HostPlane[posit] = (char)(0x00FF & hostValue);
    CharAttrHostPlane[posit] = (char)currCA;

    if (IsJapan == 0) {
      ColorPlane[posit] = (char)0;
      ColorAttributesPlane[posit] = (char)0;
    }
    else {
      ColorPlane[posit] = IsJapan;
      ColorAttributesPlane[posit] = IsJapanUnicodePage;
    }

    if (IsKorea1364 == 0)
      ExfieldPlane[posit] = 1;
    else
      ExfieldPlane[posit] = (char)(IsKorea1364 | 1);

    if (DBCSsession)
      DBCSPlane[posit] = '\0';

    // Update Planes
    UpdatePlane[posit] = '\u0001';
    if (ColorPlane[posit] != '\0') // if not default value
      UpdatePlane[posit] |= 0x100;
    if (ExfieldPlane[posit] != 1)
      UpdatePlane[posit] |= 0x200;
  }

  /*
   * Private method for setting the contents of additional planes for bytes of
   * character data
   */
  private synchronized void MAX_FIELD_NUM(int rangeStart, short hostValue[], int numTimes)
  {
    int hostShort = 0;
    char curColor, curColorAttr, localEx;
    int i;

    // Saves time in the loop.
    if (IsJapan == 0)
      curColor = curColorAttr = 0;
    else {
      curColor = IsJapan;
      curColorAttr = IsJapanUnicodePage;
    }

    // Saves time in the loop
    if (IsKorea1364 == 0)
      localEx = 0;
    else
      localEx = IsKorea1364;

    if (checkGoElsewhere)
      localEx |= 0x04;
    else
      localEx &= ~0x04;

    // Fill positions
    for (i = 0; i < numTimes; i++) {
      int position = (rangeStart + i) % Size;

      // Fill with data in shorts
      hostShort = 0x00FF & hostValue[i];
      HostPlane[position] = (char)hostShort;
      CharAttrHostPlane[position] = (char)currCA;
      TextPlane[position] = 0;
      UpdatePlane[position] = '\u0001';

      // Field Planes
      if (FieldPlane[position] != '\0')
        fieldChanged = true;
      FieldPlane[position] = '\0';
      ExfieldPlane[position] = localEx;
      ColorPlane[position] = curColor;
      ColorAttributesPlane[position] = curColorAttr;

      if (DBCSsession) {
        if (currCharSet == 241) {
          if (customAIDHandlingList)
            TextPlane[position] = (char)CodePage.ebc2geuni[hostShort];
          else
            TextPlane[position] = (char)CodePage.ebc2ge[hostShort];
          ExfieldPlane[position] = (char)(localEx | 1);
        }

        if (DeleteChar)
          DBCSPlane[position] |= 0x100;
        else
          DBCSPlane[position] &= 0xfeff;
      }
      else if (hostShort == 0x1C)
        TextPlane[position] = (char)Dup_Function_value;
      else if (hostShort == 0x1E)
        TextPlane[position] = (char)FieldMark_Function_value;
      else {
        if (currCharSet == 0x00) {
          TextPlane[position] = (char)codepage.sb2uni((short)hostShort);
        }
        else {
          if (customAIDHandlingList)
            TextPlane[position] = (char)CodePage.ebc2geuni[hostShort];
          else
            TextPlane[position] = (char)CodePage.ebc2ge[hostShort];
          ExfieldPlane[position] = (char)(localEx | 1);
        }
      }

      // Update Planes
      if (curColor != '\0') // if not default value
        UpdatePlane[position] |= 0x100;
      if (localEx != '\0')
        UpdatePlane[position] |= 0x200;
    }
  }

  /*
   * Private method for finding the last non space character in an entry field
   */
  private int SetNumFieldCheckMode(int posit)
  {
    int firstPos = getFieldPos(posit), lastPos = getFieldEndPos(posit);
    if (lastPos == firstPos)
      return (firstPos);
    else if (lastPos > firstPos) {
      for (int i = lastPos; i > firstPos; i--) {
        if (TextPlane[i] != (char)0x20 && TextPlane[i] != '\0')
          return (i);
      }
    }
    else {
      for (int i = lastPos; i >= 0; i--) {
        if (TextPlane[i] != (char)0x20 && TextPlane[i] != '\0')
          return (i);
      }
      for (int i = Size - 1; i > firstPos; i--) {
        if (TextPlane[i] != (char)0x20 && TextPlane[i] != '\0')
          return (i);
      }
    }
    return (firstPos);
  }
    
    /**
     * Clears bits of bmask1 according to the low three bits of the field's extended attribute,
     * then passes the adjusted mask on. Returns without change when the position has no field
     * attribute.
     */
    private void SetadditionalHostUpdate(int pos, short bmask, short bmask1) {

      boolean protection_blink=false,protection_reverse;
      boolean protection_underscore;

      //getting the position of FA
      int FAPosition = getFieldPos(pos);

      if(FAPosition == -1)
         return;

      // A low-three-bit value of 1 clears bit 0x01 of the mask.
      protection_blink= (( 1 == (ExfieldPlane[FAPosition] & 0x7))?true:false);
      if (protection_blink)
        bmask1 &= ~0x01;

      // The value 3 is tested only in DBCS sessions, and it clears both 0x01 and 0x02.
      if(DBCSsession)
      {
        protection_reverse= (( 3 == (ExfieldPlane[FAPosition] & 0x7))?true:false);
        if (protection_reverse) 
          bmask1 &= ~0x03;
      }

      // The value 4 clears bit 0x04 and is also passed on to the previous-field lookup.
      protection_underscore = ((4 == (ExfieldPlane[FAPosition] & 0x7))?true:false);
      if (protection_underscore)
        bmask1 &= ~0x04;

      getPreviousUnprotectedFieldPos(FAPosition,bmask1,protection_underscore,true);

      getParameter(FAPosition,bmask1);
    }
    /***************************************************************************/
    private final boolean TYPE(int rPos) {

      // True only when bit 0x20 (the bit IsProtected tests) and bit 0x10 (the bit IsNumeric tests)
      // are both set.
      int scratch_area1 = 32 == ( (int) FieldPlane[rPos] & 32) ? 1 : 0;
      int scratch_area2 = 16 == ( (int) FieldPlane[rPos] & 16) ? 1 : 0;

      return (scratch_area1 == 1 & scratch_area2 == 1);
    }
    /***************************************************************************/
    protected final boolean IsWrapped(int cursor, int ctype) {

      // A field wraps when its end lies below its start, that is, it runs past the last buffer
      // position back to 0. Example: start 1900, end 10 is wrapped.
      return (ctype < cursor);

    }

    /***************************************************************************/

    protected final boolean IsReverseVideo(int rPos) {

      return (128 == ( (int) ExfieldPlane[rPos] & 128));

    }

    protected final boolean IsUnderscore(int rPos) {

      return (32 == ( (int) ExfieldPlane[rPos] & 32));

    }
    /***************************************************************************/

    private final boolean aDS(int rPos) {

      // Bit 0x01 of the field attribute. setMDT sets it and clearDoNotEnter clears it.
      return (1 == ( (int) FieldPlane[rPos] & 1));

    }
    /***************************************************************************/

    protected final boolean IsProtected(int StartPos) {
      // When no field attributes are present, no position counts as protected.
      boolean bRet = false;

      if(fieldAttributePresent)
         bRet = (32 == ( (int) FieldPlane[StartPos] & 32));

      return bRet;
    }

  protected final boolean IsLineProtected(int StartPos) {
    // Starts as true whenever fields exist. A row made only of attribute positions, or a lookup
    // that throws, therefore reports the line as protected.
    boolean bRet=this.fieldAttributePresent;
    int loopEnd,pos,nextFieldPos;
    if (fieldAttributePresent) {
      try {

/****************************************************************************
       Get from the start of the line
       search for the first Field within this line
       if a field exists, check to see if it is protected
       if the field is protected, and the rest of the line is Null, then line
       is Line Protected
       else None
****************************************************************************/

      int currRow=ConvertPosToRow(StartPos);
      // Start of the row. With 80 columns, row 3 starts at 161.
      if(currRow <= 1)
        pos=1;
      else
        pos=(currRow-1)*(Columns)+1;

      loopEnd=pos+Columns-1;
      // Skips leading attribute positions. If the whole row is attributes, bRet is left unchanged.
      for(;(pos<=loopEnd)&&(IsFA(pos));pos++);

      if(pos>loopEnd)
      {
        //Line is not protected
      }
      else
      {
          nextFieldPos = getFieldPos(pos);
          if (IsProtected(nextFieldPos))
          {
            // After a protected field, the line stays protected only if nothing but attribute
            // positions remains before the row's last position.
            pos = getNextUnprotectedFieldPos(nextFieldPos);
            for(;(pos<loopEnd)&&(IsFA(pos));pos++);
            if(pos<loopEnd)
              	bRet = false;
          }
          else
              bRet = false;
       }
      }
      catch (Exception e) { // Ignore
      }
    }
    if (trace)
    {
      logRASObj.traceEntry(className,"IsLineProtected","");
      logRASObj.traceExit(className,"IsLineProtected", String.valueOf(bRet));
    }
    return bRet;
  }

    private final void abs(int rPos, boolean ctype) {

      if (ctype)
         FieldPlane[rPos] |= 0x20;
      else
         FieldPlane[rPos] &= ~0x20;

    }

    protected boolean IsNumeric(int rPos) {
      return (16 == ((int)FieldPlane[rPos] & 16));
    }

    private boolean addElement(int rPos) {

      // True when bit 0x08 is set and bit 0x04 is clear.
      int BinaryData = 8 == ( (int) FieldPlane[rPos] & 8) ? 1 : 0;
      int ENDOFFIELD = 4 == ( (int) FieldPlane[rPos] & 4) ? 1 : 0;
      if (BinaryData == 1 &
                    ENDOFFIELD == 0)
        return true;

      return false;

    }

    private  final  boolean append(int rPos) {

      boolean retvalue = true;

      int BinaryData = 8 == ( (int) FieldPlane[rPos] & 8) ? 1 : 0;
      int ENDOFFIELD = 4 == ( (int) FieldPlane[rPos] & 4) ? 1 : 0;

      // Exactly one of bits 0x08 and 0x04 must be set. The result is forced to false unless
      // sessiontype is 1.
      retvalue = (BinaryData ^ ENDOFFIELD) == 1;

      if (sessiontype != 1) {
        retvalue = false;
      }

      return retvalue;

    }

    protected final boolean IsDisplay(int rPos) {

      boolean retvalue;

      int BinaryData = 8 == ( (int) FieldPlane[rPos] & 8) ? 1 : 0;
      int ENDOFFIELD = 4 == ( (int) FieldPlane[rPos] & 4) ? 1 : 0;

      // Only bits 0x08 and 0x04 set together make the field non-display.
      retvalue = ! (BinaryData == 1 & ENDOFFIELD == 1);
      return retvalue;

    }
    /***************************************************************************/

    private void booleanValue(int origin) {

      /* Find the Field attribute */

      int startPOINTER = getFieldPos(origin);
      // Clears the data positions of the field holding origin and keeps its attribute byte.
      int endPOINTER = getFieldEndPos(origin);

      if (startPOINTER == endPOINTER) { // do nothing
        return;
      }

      // Starts one past the attribute. The modulo makes an attribute in the last position clear
      // from 0.
      setToNull( (startPOINTER + 1) % Size, endPOINTER);

    }

    /***************************************************************************/

    private boolean charAt(int cursor,int origin,int destination)
    {

      // Clears the part of the range origin..destination-1 that overlaps the field holding cursor.
      // Returns false when there is no overlap or the field has no data positions.
      int pos = getFieldPos(cursor);
      int ENDOFFIELDaddress = getFieldEndPos(cursor);
      int startPos = origin; /* starting col # of PDU */
      // Last position of the range, wrapping backward. Destination 0 gives Size-1.
      int endPos = (destination - 1 + Size) % Size;
      /**************************************/
      /*   Case for CLEAN slate             */
      /**************************************/

      if (pos == -1) { // case of clean slate

        // With no field attribute, the whole buffer is treated as one field.
        pos = 0;
        ENDOFFIELDaddress = Size - 1; // very end of edit buffer

      }

      /**************************************/
      /*  Error cases                       */
      /**************************************/

      if ( ( (IsWrapped(pos, ENDOFFIELDaddress)) &&
             (ENDOFFIELDaddress < startPos) &&
             (pos >= endPos)) ||
          (IsWrapped(pos, ENDOFFIELDaddress) == false &&
           ( (ENDOFFIELDaddress < startPos) || (pos >= endPos)))) {
        return false;
      }

      /**************************************/
      /*  Buffer is empty                   */
      /**************************************/

      if ( (pos == ENDOFFIELDaddress)) {
        return false;
      }

      int maxMin = 0;
      int intersectionStart = 0, intersectionEnd = 0;    /* how much is to be deleted */

      /**************************************/
      /*  BUFFER NOT WRAPPED                */
      /**************************************/

      if ( (IsWrapped(pos, ENDOFFIELDaddress) == false)) { // not wrapped

        // Skips the attribute byte itself when fields exist.
        if (fieldAttributePresent)
           maxMin = Math.max( (pos + 1) % Size, startPos);
        else
           maxMin = Math.max( (pos), startPos);

        intersectionEnd = Math.min(ENDOFFIELDaddress, endPos);
        if (maxMin > intersectionEnd) {
          return false;
        }

      } else { // Wrap

        /**************************************/
        /*  BUFFER WRAPPED                   */
        /**************************************/

        if ( (startPos <= ENDOFFIELDaddress)) {
          // In a wrapped field, a range that starts at or before the field end lies in the
          // wrapped-around part, so clearing starts at origin.
          maxMin = startPos;
        } else {
          if (fieldAttributePresent)
             maxMin = Math.max( (pos + 1) % Size, startPos);
          else
             maxMin = Math.max( (pos), startPos);
        }

        // setToNull continues past Size back to 0 only when the field holding the first position
        // wraps.
        if ( (pos < endPos)) {
          intersectionEnd = endPos;

        } else {
          intersectionEnd = Math.min(ENDOFFIELDaddress, endPos);

        }

      }

      setToNull(maxMin, intersectionEnd);

      return true;

    }

    /***************************************************************************/

    private boolean checkGoElsewhere(int cursor, int origin,int destination) {

      // Same overlap rule as charAt. For a wrapped field it also clears from just after the
      // attribute to destination-1. For a range inside the field it clears from the attribute to
      // the range end, then from origin to the field end.
      int pos = getFieldPos(cursor);
      int ENDOFFIELDaddress = getFieldEndPos(cursor);
      int startPOS = origin; /* starting col # of PDU */
      int ENDPOS = (destination - 1 + Size) % Size;

      /**************************************/
      /*   Case for CLEAN slate             */
      /**************************************/

      if (pos == -1) { // case of clean slate
        pos = 0;
        ENDOFFIELDaddress = Size - 1; // very end of edit buffer
      }

      /**************************************/
      /*  Buffer is empty                   */
      /**************************************/

      if ( (pos == ENDOFFIELDaddress))  {
        return false;
      }

      /**************************************/
      /*  Error cases                       */
      /**************************************/

      if ( ( (IsWrapped(pos, ENDOFFIELDaddress) == false) &&
            (ENDOFFIELDaddress < startPOS) &&
            (pos >= ENDPOS))) {
        return false;
      }

      /**************************************/
      /*  BUFFER WRAPPED                    */
      /**************************************/

      if ( (IsWrapped(pos, ENDOFFIELDaddress) == true)) { // WRAPPED

        setToNull(Math.max(startPOS, (pos + 1) % Size), Math.min(ENDOFFIELDaddress, ENDPOS));

        // The second pass runs only when destination lies past the attribute position.
        if (destination > pos)
          setToNull( (pos + 1) % Size, (destination - 1 + Size) % Size);

        return true;

      }

      /**************************************/
      /*  BUFFER WITHIN FIELD               */
      /**************************************/

      if ( ( (pos <= startPOS) && (ENDPOS <= ENDOFFIELDaddress))) {

    	  int from, to;

    	  if (fieldAttributePresent)
    		  from = (pos + 1) % Size;
    	  else
    		  from = pos;

    	  to = ENDPOS;
    	  // Skipped when the range ends before the first data position.
    	  if (from <= to) {
    		  setToNull(from, to);
    	  }
    	  
    	  setToNull( (startPOS), (ENDOFFIELDaddress));

        return true;
      }

      /**************************************/
      /*  Split Case                        */
      /**************************************/

      int from, to;

      // The range starts inside the field, so clearing runs from its start to the field end.
      // Otherwise clearing runs from just after the attribute to the nearer end.
      if ( (ENDOFFIELDaddress >= startPOS)) {
        from = Math.max( (pos + 1) % Size, startPOS);
        to = ENDOFFIELDaddress;

      } else {
        from = (pos + 1) % Size;
        to = Math.min(ENDOFFIELDaddress, ENDPOS);

      }

      if (from > to) {
        return false;

      }

      setToNull(from, to);

      return true;
    }

    /***************************************************************************/

    @Override
    protected void setToNull(int startPOINTS, int endPOINTS) {
      // Clears every plane from startPOINTS to endPOINTS inclusive and marks each position in
      // UpdatePlane. It wraps past Size to 0 only when the field holding startPOINTS wraps and
      // endPOINTS < startPOINTS. Otherwise an end below the start clears nothing.
      int startPOINTER = getFieldPos(startPOINTS);
      int endPOINTER = getFieldEndPos(startPOINTS);
      int counter = startPOINTS;

      if (startPOINTER == -1) {

        startPOINTER = 0;
        endPOINTER = Size - 1;

      }

      if ( (IsWrapped(startPOINTER, endPOINTER) && endPOINTS < startPOINTS)) {

        for (counter = startPOINTS; counter < Size; counter++) {
          TextPlane[counter] = 0X00;
          HostPlane[counter] = 0X00;
          CharAttrHostPlane[counter] = 0X00;
          ColorPlane[counter] = 0X00;
          ColorAttributesPlane[counter] = 0X00;
          UpdatePlane[counter] = 0X01;
          // Set whenever a field attribute is wiped, so callers can tell the field layout changed.
          if (FieldPlane[counter] != 0)
            fieldChanged = true;
          FieldPlane[counter] = 0X00;
          ExfieldPlane[counter] = 0X00;
          // DBCS and grid planes are cleared only in DBCS sessions.
          if (DBCSsession) {
            DBCSPlane[counter] = 0X00;
            GridPlane[counter] = 0X00;
          }
        }
        for (counter = 0; counter <= endPOINTS; counter++) {
          TextPlane[counter] = 0X00;
          HostPlane[counter] = 0X00;
          CharAttrHostPlane[counter] = 0X00;
          ColorPlane[counter] = 0X00;
          ColorAttributesPlane[counter] = 0X00;
          UpdatePlane[counter] = 0X01;
          if (FieldPlane[counter] != 0)
            fieldChanged = true;
          FieldPlane[counter] = 0X00;
          ExfieldPlane[counter] = 0X00;
          if (DBCSsession) {
            DBCSPlane[counter] = 0X00;
            GridPlane[counter] = 0X00;
          }
        }

      } else {

        for (counter = startPOINTS; counter <= endPOINTS; counter++) {
          TextPlane[counter] = 0X00;
          HostPlane[counter] = 0X00;
          CharAttrHostPlane[counter] = 0X00;
          ColorPlane[counter] = 0X00;
          ColorAttributesPlane[counter] = 0X00;
          UpdatePlane[counter] = 0X01;
          if (FieldPlane[counter] != 0)
            fieldChanged = true;
          FieldPlane[counter] = 0X00;
          ExfieldPlane[counter] = 0X00;
          if (DBCSsession) {
            DBCSPlane[counter] = 0X00;
            GridPlane[counter] = 0X00;
          }
        }
      }

    }

    protected void updateAPLcharset(int cursor_current_position, boolean led_boolean) {
      // Remaps the field's characters when their isAPL state differs from led_boolean. Turning APL
      // on uses the graphic table and sets ExfieldPlane bit 0x01. Turning it off goes back through
      // the code page and clears that bit. Null host positions are skipped, and there is nothing
      // to do without a field.
      int startPOINTER =  getFieldPos(cursor_current_position);
      int ENDOFFIELD =    getFieldEndPos(cursor_current_position);
      int startPOINTS =   startPOINTER + 1;

      if (startPOINTER == -1)
        return;
      if (IsWrapped(startPOINTER, ENDOFFIELD)) {
        for (int i = startPOINTS; i < Size; i++) {
          char ebcdicChar;

          if ( (ebcdicChar = HostPlane[i]) != 0) {
            if (isAPL(i) != led_boolean) {
              if (led_boolean) {
                // customAIDHandlingList selects which of the two graphic tables is used.
                if (customAIDHandlingList)
                  TextPlane[i] =  (char) CodePage.ebc2geuni[ebcdicChar];
                else
                  TextPlane[i] =  (char) CodePage.ebc2ge[ebcdicChar];
                ExfieldPlane[i] |= (char) 0x01;
              } else {
                // Only positions with no character attribute are returned to the code page
                // mapping.
                if (CharAttrHostPlane[i] == 0x00) {
                  TextPlane[i] = (char) codepage.sb2uni( (short) ebcdicChar);
                  ExfieldPlane[i] &= (char) ~0x01;
                }
              }
            }
          }
        }
        for (int i = 0; i <= ENDOFFIELD; i++) {
          char ebcdicChar;

          if ( (ebcdicChar = HostPlane[i]) != 0) {
            if (isAPL(i) != led_boolean) {
              if (led_boolean) {
                if (customAIDHandlingList)
                  TextPlane[i] =  (char) CodePage.ebc2geuni[ebcdicChar];
                else
                  TextPlane[i] =  (char) CodePage.ebc2ge[ebcdicChar];
                ExfieldPlane[i] |= (char) 0x01;
              } else {
                if (CharAttrHostPlane[i] == 0x00) {
                  TextPlane[i] = (char) codepage.sb2uni( (short) ebcdicChar);
                  ExfieldPlane[i] &= (char) ~0x01;
                }
              }
            }
          }
        }
      } else {
        for (int i = startPOINTS; i <= ENDOFFIELD; i++) {
          char ebcdicChar;

          if ( (ebcdicChar = HostPlane[i]) != 0) {
            if (isAPL(i) != led_boolean) {
              if (led_boolean) {
                if (customAIDHandlingList)
                  TextPlane[i] = (char) CodePage.ebc2geuni[ebcdicChar];
                else
                  TextPlane[i] = (char) CodePage.ebc2ge[ebcdicChar];
                ExfieldPlane[i] |= (char) 0x01;
              } else {
                if (CharAttrHostPlane[i] == 0x00) {
                  TextPlane[i] = (char) codepage.sb2uni( (short) ebcdicChar);
                  ExfieldPlane[i] &= (char) ~0x01;
                }
              }
            }
          }
        }
      }
    }


    private final void clearDoNotEnter(int rPos) {

      if (aDS(rPos) && fieldAttributePresent) {
        FieldPlane[rPos] &= ~0x01;
      }

    }

    protected final void setMDT(int rPos) {

      // The attribute bit is set only when fields exist, but the PS is marked modified in every
      // case.
      if (! (aDS(rPos)) && fieldAttributePresent) {
        FieldPlane[rPos] |= 0x01;
      }
      setModifyPS(true);
    }

    /***************************************************************************/

    public void setModifyPS(boolean val) {
      booleanValue = val;
    }

    public boolean isPSModified() {
      return booleanValue;
    }

    @Override
    public void setEntryAssistDOCmode(boolean val) {
      this.entryAssist_DOCmode = val;
	  // Changing DOC mode drops any pending generated cursor move, new line or DBCS SO/SI flag.
	  entryAssist_generatedCursorMove = false;
	  entryAssist_generatedNewLine = false;
	  entryAssist_generatedDBCSSOSI = false;
    }

    @Override
    public void setEntryAssistWordWrap(boolean val) {
      this.entryAssist_wordWrap = val;
    }

    @Override
    public void setEntryAssistStartColumn(int val) {
      this.entryAssist_startColumn = val;
      // The original value is kept separately from the working column.
      entryAssist_originalStartColumn = val;
    }

    @Override
    public void setEntryAssistEndColumn(int val) {
      this.entryAssist_endColumn = val;
      entryAssist_originalEndColumn = val;
    }

    @Override
    public void setEntryAssistBellEnabled(boolean val) {
      this.entryAssist_bellEnabled = val;
    }

    @Override
    public void setEntryAssistBellColumn(int val) {
      this.entryAssist_bellColumn = val;
    }

    @Override
    public void setEntryAssistTabStop(int val) {
      this.entryAssist_tabstop = val;
    }

    @Override
    public void setEntryAssistTabStops(String val) {
      entryAssist_tabstops = val;
      // The tabstop list is replaced, not merged, on every call.
      tabstop = CharKeyStrokes(entryAssist_tabstops);
    }


    private boolean clearScreen(char ch, int cursorSBA)
    {
      // Types ch at cursorSBA as a simulated keystroke.
      return(createEnvironment(ch, cursorSBA,true));
    }
    /*----------------------------------------------------------------------------*/

    private boolean createEnvironment(char ch, int cursorSBA,boolean simulatekeyStroke)
    {
      // Writes ch at cursorSBA and returns false when the write is refused. In DOC mode: action 1
      // is free running outside the column window, 2 is the end column, 3 is inside the window.
      // The window includes one column before the start column, so a start column of 10 accepts
      // column 9.
      int action = 1;
      // column and row come from the presentation space's own cursor
      int col = (this.cursorSBA % Columns) + 1;
      // Row and column come from the PS cursor, while every write goes to the cursorSBA parameter.
      int row = (this.cursorSBA / Columns) + 1;
      int pos = 0;
      boolean cursRetVal = true;
      boolean isProtected = false;

      if(fieldAttributePresent)
      {
        pos=getFieldPos(cursorSBA);
        isProtected = IsProtected(pos);
      }

      // Refused in a protected field or on the attribute position itself. Without fields pos stays
      // 0.
      if((isProtected)||((fieldAttributePresent) && (cursorSBA == pos)))
      {
        cursRetVal = false;
      }
      else
      {
        // In numeric check mode, a numeric field takes only characters accepted by IsNumericChar
        // or getnewX.
        if ((IsNumFieldCheckMode()) && (IsNumericField(cursorSBA)))
        {
            if ((!IsNumericChar(ch)) && (!getnewX(ch)))
                return false;
        }
        if(!entryAssist_DOCmode)
        {
          //simply write the char where cursor is
          cursRetVal = db2uni(ch, cursorSBA, pos,simulatekeyStroke);
        }
        else
        {
    	 //doc mode
          if((col >= (entryAssist_startColumn-1)) && (col <= entryAssist_endColumn))
          {
            if(col ==  entryAssist_endColumn)
              action = 2;
            else
            {
    	      action = 3;
    	      int posPostion = getFieldEndPos(cursorSBA);
              if(posPostion == cursorSBA)
              {
                //check to see if wrapping causes us to write chars over the end of the
                //field.  That is, the field is longer than the current number of columns allows.
                int lastPosOnLine = (((row-1) * Columns) + (entryAssist_endColumn-1));
                // When the field ends on or past the line's last position, this keystroke is
                // handled like the end column. Example: row 3, 80 columns, end column 72 gives 160
                // + 71 = 231.
                int endOfField = getNextUnprotectedFieldPos(cursorSBA);
                endOfField++;
                if(endOfField >= lastPosOnLine)
    	          action = 2;
    	      }
            }
    	  }
          else
    	      action = 1;

          switch (action)
          {
            case 1:    // free running
              cursRetVal = db2uni(ch, cursorSBA, pos,simulatekeyStroke);
    		  entryAssist_generatedNewLine = false;
              break;
            case 2:    // last column before word wrap
            // doc mode
              cursRetVal = db2uni(ch, cursorSBA, pos,simulatekeyStroke);
              // A new line is flagged only for displayable fields. The original cursor is saved
              // for the word move on the next keystroke.
              if(IsDisplay(pos))
              {
                entryAssist_generatedNewLine = true;
              }
              else
    		    entryAssist_generatedNewLine = false;
              entryAssist_generatedNewLineOriginalCursorLocation = cursorSBA;
              break;
            case 3:    // rest of chars before line wrap
    		  if(entryAssist_DOCmode)
              {
                if(entryAssist_generatedNewLine)
                {
                  if(entryAssist_wordWrap)
                  {
                    //check for word wrap
                    if(cursorSBA == entryAssist_generatedNewLineNewCursorLocation)
                    {
    		  	      //check for blank space
    		  	      if(ch != ' ')
    		  	      {
                        // if the rest of the field on this line can hold the last word
                        // of the previous line, move that word down here
                        int lastPosOnLine = (((row-1) * Columns) + (entryAssist_endColumn-1));
                        // Same last-position rule as above, measured on the new line.
                        int fieldRemaining = getAvailableFieldLengthRemaining(cursorSBA,lastPosOnLine);
                        int wCursorSBA = entryAssist_generatedNewLineOriginalCursorLocation;
                        int wordLength = getWordLengthFromEnd(wCursorSBA);
                        boolean moreThanOneWordInPrevField = greaterThanOneWordInPrevField(wCursorSBA);
                        // Example: original cursor 239, word length 5 gives a word at 235..239.
                        int wordStart = (wCursorSBA - wordLength) + 1;
                        // The +1 leaves room for the character being typed.
                        if((wordLength + 1) <= fieldRemaining)
                        {
                          // only if there is more than one word in the previous field
    	                  if(moreThanOneWordInPrevField)
    	                  {
                            int posOfWordStart =  getFieldPos(wordStart);
                            //write word there
                            int counter = 0;
                            // Each character is copied before its old spot is blanked. Reversing
                            // the two writes would copy blanks.
                            for(;counter < wordLength;counter++)
                            {
                              //move word over to next line
                              cursRetVal = db2uni(TextPlane[wordStart+counter],
    	                         cursorSBA+counter,pos,simulatekeyStroke);
                              //blank out the moved char
                              cursRetVal = db2uni(' ',wordStart+counter, posOfWordStart,simulatekeyStroke);
                            }
                            cursRetVal = db2uni(ch,(cursorSBA+wordLength),pos,simulatekeyStroke);
                            entryAssist_generatedCursorMove = true;
                            // The cursor goes after the moved word and the typed character: 241 +
                            // 5 + 1 = 247.
                            entryAssist_generatedCursorLocation = cursorSBA + wordLength + 1;
                          }
                          else
                            cursRetVal = db2uni(ch, cursorSBA, pos,simulatekeyStroke);
                        }
                        else
                          cursRetVal = db2uni(ch, cursorSBA, pos,simulatekeyStroke);
                      }  //blank
                      else
                      {
                        // A blank at the new line start writes nothing. Only a cursor move to the
                        // same spot is reported.
                        entryAssist_generatedCursorMove = true;
                        entryAssist_generatedCursorLocation = cursorSBA;
                      }
                    }
                    else
                      cursRetVal = db2uni(ch, cursorSBA, pos,simulatekeyStroke);
                  }
                  else
                    cursRetVal = db2uni(ch, cursorSBA, pos,simulatekeyStroke);
                }
                else
                  cursRetVal = db2uni(ch, cursorSBA, pos,simulatekeyStroke);
              }
              else
                cursRetVal = db2uni(ch, cursorSBA, pos,simulatekeyStroke);
              // Every keystroke in the window clears the pending new line, so the word move is
              // tried only on the keystroke right after the end column.
              entryAssist_generatedNewLine = false;
              break;
            default: break;
          }
        }
      }
      return cursRetVal;
    }

    public boolean inputCharInsert(char localChar, int prevCursorSBA) {
        int fSBA = 0;
        boolean bFieldProtected = false;
        if (fieldAttributePresent) {
            fSBA = getFieldPos(prevCursorSBA);
            bFieldProtected = IsProtected(fSBA);
        }
        if (bFieldProtected
            || (fieldAttributePresent && (prevCursorSBA == fSBA))) {
            return false;
        }
        int currRow;
        int col;
        if (this.IsNumFieldCheckMode() && this.IsNumericField(prevCursorSBA)) {
            if (!this.IsNumericChar(localChar))
                return false;
        }
        if (!this.entryAssist_DOCmode) { // EntryMode
            return this.entryAssist_generatedCursorLocation(localChar,
                                                            prevCursorSBA);
        }
        else { // DOCmode
            col = cursorSBA % this.Columns + 1;
            currRow = this.cursorSBA / this.Columns + 1;

            int execFlag;

            if (col >= this.entryAssist_startColumn - 1
                && this.entryAssist_endColumn >= col) {
                if (col == this.entryAssist_endColumn) {
                    execFlag = 2;
                }
                else {
                    execFlag = 3; // normal case
                    if (this.getFieldEndPos(prevCursorSBA) == prevCursorSBA) { // at end of field
                        int limColumn = (currRow - 1) * this.Columns
                            + this.entryAssist_endColumn - 1;
                        int nextPosition = this.getNextUnprotectedFieldPos(prevCursorSBA);
                        if ((nextPosition + 1) >= limColumn) {
                            execFlag = 2;
                        }
                    }
                }
            }
            else {
                execFlag = 1;
            }

            switch (execFlag) {
                case 1: { // Not within column range
                    boolean savedDOCmode = this.entryAssist_DOCmode;
                    this.entryAssist_DOCmode = false;
                    boolean retVal = this.currInputChar(localChar, prevCursorSBA, Columns);
                    this.entryAssist_DOCmode = savedDOCmode;
                    this.entryAssist_generatedNewLine = false;
                    return retVal;
                }
                case 2: // Just at the endColumn
                    if (this.currInputChar(localChar, prevCursorSBA,
                                           this.entryAssist_endColumn)) {
                        this.entryAssist_generatedNewLine = true;
                        this.entryAssist_generatedNewLineOriginalCursorLocation = prevCursorSBA;
                        return true;
                    }
                    else {
                        this.entryAssist_generatedNewLine = false;
                        return false;
                    }
                case 3: {
                    boolean retVal = true;
                    if (!this.entryAssist_DOCmode
                        || !this.entryAssist_generatedNewLine
                        || !this.entryAssist_wordWrap
                        || prevCursorSBA != this.entryAssist_generatedNewLineNewCursorLocation) {
                        retVal = this.currInputChar(localChar, prevCursorSBA,
                                                    this.entryAssist_endColumn);
                    }
                    else if (localChar != ' ') {
                        // Move the word from the end of the previous line down in front of the new character
                        int len = this.elementAt(prevCursorSBA,
                                                 this.entryAssist_startColumn,
                                                 this.entryAssist_endColumn);
                        int origCursor = this.entryAssist_generatedNewLineOriginalCursorLocation;
                        int wordLength = getWordLengthFromEnd(origCursor);
                        int localStart = origCursor - wordLength + 1;
                        int space = 1; // room for the new character
                        if (TextPlane[prevCursorSBA] != ' ') {
                            space++;
                        }
                        int retLength = wordLength + space;
                        int remainSpot = (this.entryAssist_endColumn
                                          - this.entryAssist_startColumn + 1);
                        if (retLength <= len && retLength < remainSpot) {
                            this.entryAssist_DOCmode(prevCursorSBA,
                                                     retLength,
                                                     this.entryAssist_startColumn,
                                                     this.entryAssist_endColumn);
                            int fieldPos = this.getFieldPos(localStart);
                            for (int i = 0; i < wordLength; i++) {
                                this.db2uni(TextPlane[localStart + i],
                                            prevCursorSBA + i, fieldPos,
                                            false);
                                this.db2uni(' ', localStart + i, fieldPos,
                                            false);
                            }
                            retVal = this.db2uni(localChar, prevCursorSBA
                                                 + wordLength, fieldPos, false);
                            this.entryAssist_generatedCursorMove = true;
                            this.entryAssist_generatedCursorLocation = prevCursorSBA
                                + wordLength + 1; // Position cursor to next letter
                        }
                        else {
                            retVal = this.currInputChar(localChar, prevCursorSBA,
                                                        this.entryAssist_endColumn);
                        }
                    }
                    else {
                        if (TextPlane[prevCursorSBA] != ' ') {
                            retVal = this.currInputChar(localChar, prevCursorSBA,
                                                        this.entryAssist_endColumn);
                        }
                        this.entryAssist_generatedCursorMove = true;
                        this.entryAssist_generatedCursorLocation = prevCursorSBA;
                    }
                    this.entryAssist_generatedNewLine = false;
                    return retVal;
                }
                default:
                    break;
            } // END of SWITCH
        }
        return true;
    }

    private boolean currInputChar(char localChar, int prevCursorSBA,
                                  int endColumn) {
        boolean retVal;

        int nohead = 1;

        int len;
        if (this.entryAssist_DOCmode) {
            len = this.elementAt(prevCursorSBA, this.entryAssist_startColumn,
                                 this.entryAssist_endColumn);
        }
        else {
            len = this.elementAt(prevCursorSBA, 1, endColumn);
        }

        if (len >= nohead) {
            if (this.entryAssist_DOCmode) {
                retVal = this.entryAssist_DOCmode(prevCursorSBA, 1,
                                                  this.entryAssist_startColumn,
                                                  this.entryAssist_endColumn);

                if (retVal) {
                    if (this.entryAssist_generatedCursorMove) {
                        retVal = this.customAIDHandlingList(localChar,
                                                            this.entryAssist_generatedCursorLocation - 1);
                    }
                    else {
                        retVal = this.customAIDHandlingList(localChar,
                                                            prevCursorSBA);
                    }
                }
            }
            else {
                retVal = this.entryAssist_bellEnabled(prevCursorSBA, 1,
                                                      this.Columns);
                if (retVal) {
                    retVal = this.customAIDHandlingList(localChar,
                                                        prevCursorSBA);
                }
            }
        }
        else {
            retVal = false;
        }
        return retVal;
    }

    private boolean customAIDHandlingList(char localChar, int prevCursorSBA) {
        boolean retVal;

        int startPosition = 0;
        if (fieldAttributePresent) {
            startPosition = getFieldPos(prevCursorSBA);
        }
        retVal = db2uni(localChar, prevCursorSBA, startPosition, true);
        return retVal;
    }

    private boolean db2uni(char sbchar, int ex, int attribindex, boolean hinum) {
        boolean sfield = false;
        boolean aplfield = false;

        sfield = (fieldAttributePresent) ? IsDisplay(attribindex) : true;

        char tempc = getColorInfo(attribindex);

        TextPlane[ex] = sbchar;

        // handle the DUP mask and Field Mark
        if (sbchar == '\u001c') {
            TextPlane[ex] = (char) Dup_Function_value;
        }
        if (sbchar == '\u001e') {
            TextPlane[ex] = (char) FieldMark_Function_value;
        }

        if ((sbchar == '\u0000') || (sbchar == '\u001c')
            || (sbchar == '\u001e')) {
            HostPlane[ex] = sbchar;
        }
        else {
            HostPlane[ex] = (char) codepage.uni2sb((short) sbchar);

            if (HostPlane[ex] == 'o') {
                HostPlane[ex] = map_to_apl((int) sbchar);
                if (HostPlane[ex] != 'o') {
                    aplfield = true;
                }
            }
            else {
                short scodepage = (short) sbchar;
                if (isAPLKeyboard()
                    && ((scodepage == (short) 168)
                        || (scodepage == (short) 175)
                        || (scodepage == (short) 94)
                        || (scodepage == (short) 247) || (scodepage == (short) 215))) {
                    HostPlane[ex] = map_to_apl((int) sbchar);
                    if (HostPlane[ex] != 'o') { // APL char found
                        aplfield = true;
                    }
                }

                if (APLBracket && ((sbchar == '[') || (sbchar == ']'))) {
                    HostPlane[ex] = map_to_apl((int) sbchar);
                    aplfield = true;
                }

            }
        }

        CharAttrHostPlane[ex] = 0;

        FieldPlane[ex] = 0;
        ColorPlane[ex] = tempc;

        if (hinum) {
            ColorAttributesPlane[ex] = IsWrapped; // default
        }

        if (sfield) {
            ExfieldPlane[ex] = (char) (ExfieldPlane[attribindex] | 0x08);
        }
        else {
            ExfieldPlane[ex] = ExfieldPlane[attribindex];
        }

        if (aplfield) {
            ExfieldPlane[ex] = (char) (ExfieldPlane[ex] | 0x01);
        }

        // Mark the position as updated
        UpdatePlane[ex] = 1;

        // Set MDT (0=not_changed, 1=changed)
        setMDT(attribindex);

        return true;

    }

    public int getWordLengthFromEnd(int arg) {
        int prevAttr = getPreviousUnprotectedFieldPos(arg) + 1; // FAPOS
        int localStart = arg; // save
        int searchDBCSSI = 0;

        while (((TextPlane[localStart] != ' ')
                || ((this.DBCSsession && (HostPlane[localStart] == 0x0f) && (localStart == arg))))
               && localStart >= prevAttr
               && (!this.DBCSsession || (HostPlane[localStart] != 0x0f) || (localStart == arg))) {
            if (this.DBCSsession && CodePage.IsDBCSChar(TextPlane[localStart], codePageString)) {
                localStart -= 2; //Back over 2 bytes
                break;
            }
            if (this.DBCSsession && (HostPlane[localStart] == 0x0f)) {
                searchDBCSSI = 1;
            } //Search for DBCS SI
            --localStart;
        }
        int retLength = arg - localStart;
        if (this.DBCSsession && (searchDBCSSI == 1)) {
            --retLength; // minus SI
        }
        return retLength;
    }

    // Returns true if there is more than one word in
    // the previous (wrapped over) field.
    public boolean greaterThanOneWordInPrevField(int arg) {
        int portionLength = getPreviousUnprotectedFieldPos(arg) + 1;
        int lp = arg;
        boolean morethanoneword = true;

        // Look for the first word
        // Look for the space or the beginning of the text
        while (((TextPlane[lp] != ' ') || IsDBCSChar(lp))
               && lp >= portionLength) {
            lp--;
        }
        // Find the next space that isn't adjacent to the first word
        // Look for the space or the beginning of the text
        while ((TextPlane[lp] == ' ') && lp >= portionLength) {
            lp--;
        }
        // Was there an earlier word
        if (lp < portionLength) {
            morethanoneword = false;
        }
        return morethanoneword;
    }

    private int dispatchEvent(int length, int startPosition, int column,
                              int take) {
        char[] copiedElements = new char[Columns + 1];
        return dsColorMap(length, startPosition, column, take, false,
                          copiedElements);
    }

    private int dsColorMap(int length, int startPosition, int column,
                           int take, boolean bCopy, char[] copiedElements) {
        int localColumn;
        int len = 0;
        int copiedElementsindex = 0;
        int count = column;
        int takeIndex = 0;
        int retlength = 0;
        boolean spaceRequired = (take == 0);

        do {
            int attrpreviousPosition = getPreviousUnprotectedFieldPos(count) + 1;
            // field length can't be more than current row
            int rowend = getFieldEndPos(attrpreviousPosition);
            if (count > rowend) {
                count = rowend;
            }
            if (count >= startPosition) {
                if (takeIndex < take) { // Need to skip this
                    takeIndex = takeIndex + 1;
                    len = 0;
                }
                else { // This word will be copied
                    spaceRequired = true;
                    if (this.DBCSsession) {
                        if (DBCSPlane[count] == 0xC0) { // DBCSSB
                            count = count + 1;
                        }
                    }

                    len = getWordLengthFromEnd(count);
                    retlength += len;

                    for (int k = 0; k < len && copiedElementsindex < copiedElements.length; k++) {
                        if (this.DBCSsession && HostPlane[count - k] == 0x0f) {
                            count--; // Back over the SI byte
                        }

                        copiedElements[copiedElementsindex++] = TextPlane[count
                            - k];

                        if (bCopy) {
                            if (this.DBCSsession
                                && HostPlane[count - k + 1] == 0x0f) {
                                if (IsSOChar(count - k - 1)) {
                                    fieldAttributePresent(count - k - 1, ' ');
                                    fieldAttributePresent(count - k, ' ');
                                }
                                else {
                                    getAvailableFieldLengthRemaining(count - k);
                                }
                                fieldAttributePresent(count - k + 1, ' ');
                            }
                            else {
                                customAIDHandlingList(' ', count - k);
                            }
                        }
                    }
                }
            }
            boolean flg = false;
            if (retlength > 0) {
                if (count != attrpreviousPosition) {
                    if (retlength + 1 >= length) {
                        flg = true;
                    }
                }
                else {
                    if (retlength >= length) {
                        flg = true;
                    }
                }
            }

            if (flg || count <= startPosition) {
                if (!flg) {
                    // pad with spaces up to the requested length
                    for (localColumn = retlength; localColumn < length; localColumn++) {
                        ++retlength;
                        if (copiedElementsindex < copiedElements.length) {
                            copiedElements[copiedElementsindex++] = ' ';
                        }
                    }
                }
                return retlength;
            }

            if (spaceRequired && count != attrpreviousPosition) {
                retlength = retlength + 1;
                if (copiedElementsindex < copiedElements.length
                    && (!this.DBCSsession || ((copiedElementsindex > 0) && this.DBCSsession && !CodePage.IsDBCSChar(copiedElements[copiedElementsindex - 1], codePageString)))) {
                    copiedElements[copiedElementsindex++] = ' ';
                }
            }
            count = count - (len + 1);

        } while (true);
    }

    /**
     * Copies characters backwards from startPosition down to take into
     * copiedElements, optionally clearing them, and pads with spaces up to sz.
     */
    private int ebc2ge(int sz, int take, int startPosition, boolean bCopy,
                       char[] copiedElements) {
        int localCount;
        int copiedElementsIndex = 0;
        int count = 0;
        int endPosition = 0;

        localCount = startPosition;
        do {
            int attrpreviousPosition = getPreviousUnprotectedFieldPos(localCount) + 1;

            endPosition = getFieldEndPos(attrpreviousPosition);
            if (localCount > endPosition) {
                localCount = endPosition;
            }

            if (localCount >= take) {
                copiedElements[copiedElementsIndex++] = TextPlane[localCount];

                if (bCopy) {
                    customAIDHandlingList(' ', localCount);
                }

            }

            if (copiedElementsIndex >= sz || localCount <= take) {
                break;
            }

            localCount--;

        } while (true);

        if (copiedElementsIndex < sz) {
            for (count = copiedElementsIndex; count < sz; count++) {
                if (copiedElementsIndex < copiedElements.length) {
                    copiedElements[copiedElementsIndex++] = ' ';
                }
            }
        }
        return (copiedElementsIndex);

    }

    /**
     * Writes the collected characters, in reversed order, into the entry
     * fields starting at cursorPos, continuing on following rows.
     *
     * @param cellContain
     *            collected characters, in reverse order
     * @param len
     *            number of characters to write
     * @param cursorPos
     *            position to start writing at
     */
    private boolean ebc2geuni(char[] cellContain, int len, int cursorPos,
                              int startColumn, int endColumn) {
        boolean retVal = true;

        int currRow;
        int endPos;

        currRow = cursorPos / Columns + 1;
        endPos = (currRow - 1) * Columns + endColumn - 1;

        int acquiredLen, idx;

        idx = cursorPos;
        acquiredLen = 0;

        while (acquiredLen < len && idx <= endPos) {

            while (!isInEntryField(idx) && idx <= endPos)
                idx++;

            // Make sure next one in the same line
            if (idx <= endPos) {
                retVal = customAIDHandlingList(cellContain[len - acquiredLen
                    - 1], // To make order reversed back
                                               idx);
                acquiredLen++;
                idx++;
                continue;
            }

            // Can't find room in this line anymore (reach endpos).
            // Should go to next line and adjust the endPos.
            if ((++currRow) <= this.Rows) {
                idx = (currRow - 1) * Columns + startColumn - 1;
                endPos = (currRow - 1) * Columns + endColumn - 1;
                continue;
            }

            retVal = false;
            break;
        }

        return retVal;
    }

    private int elementAt(int xpos, int startPosition, int column) {
        int row = xpos / Columns + 1; // current row
        int len = 0;
        int position = xpos;
        int limCol = 0;

        while (row <= this.Rows) {
            limCol = row * Columns - 1;
            int jColumn = (row - 1) * Columns + column - 1;
            if (jColumn < limCol) {
                limCol = jColumn;
            }
            len = len + endOfRecord(position, limCol);
            row++;
            position = (row - 1) * Columns + startPosition - 1;
        }
        return len;
    }

    private int endOfRecord(int position, int limCol) {
        int xpos = position;
        int len = 0;
        boolean flag = true;
        while (flag) {
            if (IsFA(position)) {
                xpos = xpos + 1;
            }
            if (isInEntryField(xpos)) {
                len += getAvailableFieldLengthRemaining(xpos, limCol);
            }
            xpos = getNextUnprotectedFieldPos(xpos, true);
            if (xpos < 0) {
                flag = false;
            }
            else {
                ++xpos;
                if (xpos >= limCol) {
                    flag = false;
                }
            }
        }

        if (DBCSsession && entryAssist_startColumn(limCol)) {
            return len;
        }
        else if (this.entryAssist_DOCmode && !this.entryAssist_wordWrap
                 && (len > 0) && (position / Columns + 1) < Rows) {
            --len;
        }
        return len;
    }

    public int getAvailableFieldLengthRemaining(int addr, int limCol) {
        int fieldLength = getFieldEndPos(addr);
        if (fieldLength > limCol)
            fieldLength = limCol;
        fieldLength = fieldLength - addr + 1;

        if (!insertMode)
            return fieldLength;

        int count = 0;
        int prev = addr + fieldLength - 1;

        entryAssist_remainSpotIncludeDBCS_SI = false;
        if (prev >= 0) {

            while (((TextPlane[prev] == ' ') || (TextPlane[prev] == '\0') || (TextPlane[prev] == '\u3000'))
                   && prev >= addr) {
                if (this.DBCSsession && (HostPlane[prev] == 0x0f)) {
                    entryAssist_remainSpotIncludeDBCS_SI = true;
                    break;
                }
                count++;
                prev--;
            }
        }
        return (count);
    }

    private boolean entryAssist_DOCmode(int appRow, int length, int startColumn,
                                        int endColumn) {
        int startPoint;
        if (length == 0)
            return true;

        int currRow = appRow / Columns + 1;
        int endPos = currRow * Columns - 1; // last column number
        int limColumn = (currRow - 1) * Columns + endColumn - 1;
        if (limColumn < endPos)
            endPos = limColumn;

        int length2;
        int appIx = 0;

        int take = endOfRecord(appRow, endPos);
        startPoint = (length <= take) ? length : take;
        length2 = length - startPoint;
        if (length2 == 0) {
            entryAssist_bellColumn(appRow, startPoint, startColumn,
                                   endColumn); // Single
            appIx = startPoint;
        }
        else {
            int sz = 0;
            int lengthO = length2;
            boolean WWFit = false;
            int offSet = 0;
            if (this.entryAssist_DOCmode && this.entryAssist_wordWrap) {
                // get the number of positions needed after folding
                length2 = dispatchEvent(length2, appRow, endPos, startPoint);
                if (length2 > endPos - appRow + 1) {
                    offSet = appRow - (endPos - length2 + 1);
                    WWFit = true;
                }
            }
            int nextRow = currRow + 1;
            if (nextRow <= Rows) {
                int nextCursor = (nextRow - 1) * Columns + startColumn - 1;
                if (IsFA(nextCursor)) {
                    nextCursor = nextCursor + 1; // skip the field attribute
                }
                int cursorLoc = getNextFieldPos(nextCursor, endColumn);
                if (cursorLoc > (nextRow - 1) * Columns + endColumn - 1) {
                    int jumpCursor = (cursorLoc / Columns + 1 - 1) * Columns + startColumn - 1;
                }
                if (this.entryAssist_DOCmode && this.entryAssist_wordWrap
                    && TextPlane[cursorLoc] != ' ') { // there already exist a letter for the position
                    ++sz;
                }
                if (entryAssist_DOCmode(cursorLoc, length2 + sz, startColumn,
                                        endColumn)) {
                    char[] copyInfo = new char[Columns + 1];
                    if (WWFit == false) {
                        if (this.entryAssist_DOCmode
                            && this.entryAssist_wordWrap) {
                            dsColorMap(lengthO, appRow, endPos, startPoint,
                                       true, copyInfo);
                        }
                        else {
                            ebc2ge(lengthO, appRow, endPos - startPoint,
                                   true, copyInfo);
                        }
                        ebc2geuni(copyInfo, length2, cursorLoc,
                                  startColumn, endColumn);
                        entryAssist_bellColumn(appRow, length,
                                               startColumn, endColumn);
                        appIx = length;
                    }
                    else { // the wrapped word goes to the next row
                        dsColorMap(length2, appRow - offSet, endPos, startPoint,
                                   true, copyInfo);
                        ebc2geuni(copyInfo, length2, cursorLoc, startColumn,
                                  endColumn);
                        entryAssist_bellColumn(cursorLoc + offSet,
                                               length, startColumn,
                                               endColumn);
                        appIx = length;
                        this.entryAssist_generatedCursorMove = true;
                        this.entryAssist_generatedCursorLocation = cursorLoc
                                                                   + offSet
                                                                   + 1;
                    }
                }
            }
        }
        return length <= appIx;
    }

    /**
     * EntryAssist
     */
    private boolean entryAssist_bellColumn(int pos, int bytes, int startColumn, int endColumn)
    {
       if(bytes == 0)
          return(true);

       // The fill is limited to this row and to endColumn. With Columns 80, pos 170 and endColumn
       // 72, row is 3, endLocation 240 and endCol 231, so 231 is used.
       int row = (pos/Columns) + 1;
       int endLocation = row * Columns;
       int endCol = ((row - 1) * Columns) + endColumn - 1;
       if(endCol < endLocation)
          endLocation = endCol;
       
       int pos2 = pos;
       int buffer_size = getAvailableFieldLengthRemaining( pos2, endLocation );
       
       buffer_size = (buffer_size < bytes) ? buffer_size : bytes;
       
       entryAssist_bellEnabled(pos2, buffer_size, endColumn);
       
       int added = buffer_size;
       
       if( added < bytes ) {
          
          int nextPos = getNextUnprotectedFieldPos( pos2, true );
          
          // nextPos is incremented before the comparison, so the bound check and the recursive
          // call both use the position after the one returned.
          if( ++nextPos < endLocation ) {
             
             int bytes2 = bytes - added;
             
             // place the rest into the next unprotected field first
             if( entryAssist_bellColumn(nextPos, bytes2, startColumn, endColumn) ) {
                
                // After the overflow has fitted into the next field, up to bytes2 characters are
                // taken back from this field's end. textData[0] holds the last one, and short
                // counts are padded with blanks.
                int endOfField = getFieldEndPos( pos );
                
                int start2 = getFieldPos( pos ) + 1;
                
                int startCol = ((row - 1) * Columns) + startColumn - 1;
                
                // Start is the later of the first data position after the attribute and
                // startColumn on this row.
                if( startCol > start2 )
                   
                   start2 = startCol;
                
                int bytesToMove = endOfField - start2 + 1;
                
                bytesToMove = (bytes2 < bytesToMove) ? bytes2 : bytesToMove;
                
                char textData[] = new char[bytes2];
                
                for( int k = 0; k < bytesToMove; k++ ) {
                   
                   textData[k] = TextPlane[endOfField - k];
                   
                   customAIDHandlingList(' ', endOfField - k );
                }
                
                for( int k = bytesToMove; k < bytes2; k++ )
                   
                   textData[k] = ' ';
                
                ebc2geuni(textData,bytes2,nextPos,startColumn,endColumn);

                entryAssist_bellEnabled(pos, bytes2, endColumn);
             }
          }
       }
       
       // True only when every byte fitted in this field; the spill into the next field does not
       // change the result.
       return(bytes <= added);
    }
    
    
   /**
     * EntryAssist
     */
     
    private boolean entryAssist_bellEnabled(int pos, int bytes, int endColumn)
    {
        if(bytes == 0)
            return(true);
        int fieldEnd = getFieldEndPos(pos);
        int endCol = (fieldEnd % Columns) + 1;
        int row = (pos / Columns) + 1;
        int endLocation = row * Columns;
        // In DOCmode the usable end is clamped to endColumn on pos's row when the field reaches
        // past that column or past the row.
        if(entryAssist_DOCmode && (endCol > endColumn || fieldEnd > endLocation))
            fieldEnd = ((row - 1) * Columns) + endColumn - 1;
        int posLength = (fieldEnd - pos) + 1;
        if(bytes > posLength)
            return(false);
        else
        {
            // Counts blanks and nulls back from the possibly clamped end. The shift happens only
            // if the last bytes positions are all blank or null.
            int blankCount = 0;
            int i = fieldEnd;
            int j = i;
            for(; j >= pos && (TextPlane[j] == ' ' || TextPlane[j] == '\0'); j--)
                blankCount++;

            boolean rc;
            if(bytes <= blankCount)
                rc = entryAssist_endColumn(pos, i, bytes);
            else
                rc = false;
            return(rc);
        }
    }
    /**
     * EntryAssist
     */
    private boolean entryAssist_endColumn(int pos, int fieldEnd, int bytes)
    {
       if(bytes == 0)
          return(true);
       
       // With pos 100, fieldEnd 109 and bytes 2, char_count is 8. k2 runs from 109 down to 102
       // while k runs from 107 down to 100, and k values 102..100 are also passed a blank.
       int char_count = (fieldEnd - pos) - bytes + 1;
       
       for(int j = 0; j < char_count; j++)
       {
          
          int k = ((fieldEnd - bytes) - j);
          int k2 = (fieldEnd - j);
          if(TextPlane[k] != TextPlane[k2])
             customAIDHandlingList(TextPlane[k], k2);
          
          if(k <= pos + bytes)
             customAIDHandlingList(' ', k);
       }
       
       return(true);
       
    }
    /**
     * EntryAssist
     */
    private boolean entryAssist_generatedCursorLocation(char ch, int position)
    {
	int	fieldHL;
	int	fieldEL;
    	boolean displayField = true;
    	boolean isProtected = false;

    	if (fieldAttributePresent) {
            fieldHL = getFieldPos( position );    //Returns where the field attribute byte begins.
            fieldEL = getFieldEndPos( position );
    	    displayField = IsDisplay(fieldHL);
    	    isProtected = IsProtected(fieldHL);
	}
    	else {
    		fieldHL = 0;
    		fieldEL = Size - 1;
    	}
       
       
       // Typing on the attribute byte or into a protected field is refused.
       if( isProtected || (fieldAttributePresent && position == fieldHL) )  //Do not allow typing..
       { 
          return(false);
       }
       
       if (IsNumFieldCheckMode() && IsNumericField(position)) {
          if (!IsNumericChar(ch)) return(false);
       }
       
       
       int null_count = 0;

	char fg = getColorInfo(fieldHL);
       
       int endOfField = fieldEL;
       
       // A field that wraps past the last buffer position has fieldEL before position. Adding Size
       // lets the scan run upward, e.g. Size 1920, position 1915 and fieldEL 10 scan to 1930.
       if( position > fieldEL )
          endOfField = endOfField + Size;
       
       //check for contiguity of positions:
       int j = 0;
       boolean endPosition = false;
       // Walks HostPlane from position to the field end, wrapping with % Size. j stops on the
       // first non-null that follows a run of nulls, and the step below moves it back onto the
       // last null of that run. If no such break occurs, j ends on the field end.
       for( int i = position; ( i <= endOfField ); i++ )
       {   //find where position required ends
          
          j = i % Size;
          if( HostPlane[j] == '\0' )
          {
             null_count++;
          }
          else if( null_count != 0 )
          {
             
             if( HostPlane[j] != '\0' )
             {
                endPosition = true;
                
                break;
                
             }
          }
       }
       
       if( endPosition == true )
          j = (j + Size - 1) % Size;
       
       int space_count = 0;
       
       //count the trailing spaces of the field
       
       for( int i = fieldEL; i != (position + Size - 1) % Size; i = (i + Size - 1) % Size )
       {
          
          if( TextPlane[i] != ' ' )
             
             break;
          
          space_count++;
          
       }
       
       // An insert needs at least one null or trailing blank to take the character pushed along;
       // otherwise the keystroke is refused.
       if( null_count + space_count < 1 )
          
          return(false);
       
       // With no nulls, everything from position to fieldEL shifts right and the blank at fieldEL
       // is dropped. With nulls, only the stretch up to j shifts, using up that null. Copying
       // downward from the high end reads each prev before it is overwritten.
       if( 1 > null_count )
       {
          
          for( int i = fieldEL; i != position; i = (i + Size - 1) % Size )
          {
             int prev = (i + Size - 1) % Size;
             
             TextPlane[i] = TextPlane[prev];
             
             HostPlane[i] = HostPlane[prev];
             CharAttrHostPlane[i] = CharAttrHostPlane[prev];
             
             ColorPlane[i] = ColorPlane[prev];
             ColorAttributesPlane[i] = ColorAttributesPlane[prev];
             
             UpdatePlane[i] = UpdatePlane[prev];
             UpdatePlane[i] |= 0x01;
             
             FieldPlane[i] = '\0';
             
             ExfieldPlane[i] = ExfieldPlane[prev];
          }
       }
       else
       {
          for( int i = j; i != position; i = (i + Size - 1) % Size )
          {
             //use null_count back location to place chars
             int prev = (i + Size - 1) % Size;
             
             TextPlane[i] = TextPlane[prev];
             
             HostPlane[i] = HostPlane[prev];
             CharAttrHostPlane[i] = CharAttrHostPlane[prev];
             
             ColorPlane[i] = ColorPlane[prev];
             ColorAttributesPlane[i] = ColorAttributesPlane[prev];
             
             UpdatePlane[i] = UpdatePlane[prev];
             UpdatePlane[i] |= 0x01;
             
             FieldPlane[i] = '\0';
             
             ExfieldPlane[i] = ExfieldPlane[prev];
          }
       }
       
	// For 0x1C and 0x1E TextPlane gets the Dup and Field Mark function values, while HostPlane
	// keeps the raw code.
	if (ch == '\u001c')
	    TextPlane[position] = (char)Dup_Function_value;
	else {if (ch == '\u001e')
	     TextPlane[position] = (char)FieldMark_Function_value;
	 else 
	  TextPlane[position] = ch;
   }
       boolean rtl_flag = false;
       if (ch != '\0' && ch != '\u001c' && ch != '\u001e') {
	   HostPlane[position] = (char) codepage.uni2sb((short)ch);
	   // A result of 'o' from uni2sb is taken as no single-byte mapping, so map_to_apl is tried.
	   // Bit 0x1 in ExfieldPlane is set only if that gives something other than 'o'.
	   if (HostPlane[position] == 'o') {
	       HostPlane[position] = map_to_apl(ch);
	       if (HostPlane[position] != 'o') rtl_flag = true;
	   }
	   else {
	       short tmp = (short) ch;
	       if (isAPLKeyboard()) {
		   switch (tmp) {
		     case 0xa8: case 0xaf: case 0x5e: case 0xf7:  case 0xd7:
			  HostPlane[position] = map_to_apl(ch);
			  if (HostPlane[position] != 'o')
			      rtl_flag = true;
			  break;
			default:
				break;
		   }	
	       }
               
                // The bracket path sets bit 0x1 without checking what map_to_apl returned.
                if (APLBracket == true  && ((int) ch == (int) '['  
                    || (int) ch == (int) ']'))  
                    {  
                    HostPlane[position] = map_to_apl(ch);  
                    rtl_flag = true;  
                    }  
	}
       }
       else {HostPlane[position] = ch;}
       
       CharAttrHostPlane[position] = 0;
       FieldPlane[position] = 0;
       ColorPlane[position] = fg;
       ColorAttributesPlane[position] = IsWrapped;
       UpdatePlane[position] = 0x01;
       
       setMDT( fieldHL ); //Flag field as changed

    // Display fields get bit 0x08 at the typed position; non-display fields copy the attribute's
    // bits unchanged.
    if (displayField) {
     ExfieldPlane[position] = (char) (ExfieldPlane[fieldHL] | 0x08);
    }
    else {
     ExfieldPlane[position] = ExfieldPlane[fieldHL];
    }
	if (rtl_flag) ExfieldPlane[position] = (char)(ExfieldPlane[position] | 0x1);

    return(true);
    
 }
    
   /**
     * EntryAssist
     */
    private boolean entryAssist_generatedCursorMove(int position)
    {
       // Deletes at position without the getDeleteCharacters recount.
       return(entryAssist_generatedDBCSSOSI(position, false));
    }
    
    /**
     * EntryAssist
     */
    private boolean entryAssist_generatedDBCSSOSI(int position, boolean needShift)
    {
       int deleteCount = 0;
       int insertCount = 0;
       
       // Validation of the operation:
       if( DBCSsession && IsDBCS2ndChar( position ) ) { return( false ); } // second DBCS character?

    int  startPos = getFieldPos(position);/*Returns where the field attribute byte begins.*/
    int  endPos = getFieldEndPos(position);
    boolean displayField = true;
    // -1 means no field attribute, so the whole buffer is handled as one unprotected field.
    if (startPos == -1) {
	startPos = 0;
	endPos = Size - 1;
	}  
	else {
		   if( IsProtected(startPos) || (position == startPos) ) return( false );
     	       if( (position > endPos) && (endPos > startPos) ) { return( false ); } // on a bad char?
		if( (position > endPos) && (position < startPos) ) { return( false ); } // on a bad char?
		displayField = IsDisplay(startPos);
	}
       
       char endOfDataAttr = getColorInfo(startPos);
       
       // Set length for shift based on character position.
       if( DBCSsession ) {
          // Width to remove: an SO directly followed by an SI, or an SI followed by an SO, goes as
          // a pair. An SBCS byte goes alone and a DBCS character takes 2. A lone SO or SI leaves
          // insertCount at 0 and the delete is refused.
          if( IsSOChar( position ) ) {
             if( (( position + 1 ) % Size <= endPos) && IsSIChar( (position + 1) % Size ) ) {
                insertCount = 2;                        //Count moves for DBCS complete character
             }
          }
	  else if( IsSIChar( position ) )
	  { // SI check:
	     if( (( position + 1 ) % Size <= endPos) && IsSOChar( (position + 1) % Size ) ) {
	        insertCount = 2;                        //Count moves for DBCS complete character
	     }
	}
	else if( !IsDBCSChar( position ) && !IsSOSIChar( position ) ) {
	   // SBCS check:
	   insertCount = 1;
	   deleteCount = 1;
	}
	else {
	   insertCount = 2;
	}
       }
       else {
          // SBCS screen.
          // Move back one byte.
            insertCount = 1;
            deleteCount = 1;
       }
       
       if( 0 == insertCount ) { return( false ); } // on a bad char?
       
       // Do deleteCount as well if required.
       if( needShift && (deleteCount != 0) ) {
          // Count remaining characters (which will be moved to new location):
          insertCount = getDeleteCharacters( position, endPos, insertCount );
       }
       
       // Shift/move currently existing characters.
       for( int current = position; current != endPos; current = (current + 1) % Size )
       {
          // Shifts left by insertCount. The loop stops before endPos, so endPos gets no copy and
          // is refilled by the clearing loop below.
          TextPlane[current] = TextPlane[(current + insertCount) % Size];
          HostPlane[current] = HostPlane[(current + insertCount) % Size];
          CharAttrHostPlane[current] = CharAttrHostPlane[(current + insertCount) % Size];
          ColorPlane[current] = ColorPlane[(current + insertCount) % Size];
          ColorAttributesPlane[current] = ColorAttributesPlane[(current + insertCount) % Size];
          
          UpdatePlane[current] = UpdatePlane[(current + insertCount) % Size];
          UpdatePlane[current] |= 0x01;
          FieldPlane[current] = '\0';
          ExfieldPlane[current] = ExfieldPlane[(current + insertCount) % Size];
          
          // DBCSPlane is moved only in DBCS sessions where the field is not treated as numeric.
          if( DBCSsession && !getCharsToBeTreatedAsNumeric(startPos) )   // DBCS screen?
          {
		DBCSPlane[current] = DBCSPlane[(current + insertCount) % Size];
          }
       }
       
       // Clear out the freed positions at the end of the field.
       for( int i = 0; i < insertCount; i++ )
       {
          // Freed slots are endPos, endPos-1 and so on for insertCount positions, filled with
          // nulls and the field's color.
          int current = endPos - i ;
          TextPlane[current] = '\0';
          HostPlane[current] = '\0';
          CharAttrHostPlane[current] = '\0';
          ColorPlane[current] = endOfDataAttr;
          ColorAttributesPlane[current] = IsWrapped;
          UpdatePlane[current] = 0x01;
          FieldPlane[current] = '\0';
          
          if (displayField) {
	        ExfieldPlane[current] = (char) (ExfieldPlane[startPos] | 0x08);
    	  }
    	  else {
    		ExfieldPlane[current] = ExfieldPlane[startPos];
    	  }
          
          if( DBCSsession && !getCharsToBeTreatedAsNumeric(startPos) )   // DBCS screen?
          {
             	DBCSPlane[current] = '\0';
          }
       }

	setMDT(startPos);
       
       return( true );
    }

    /**
     * Erases the field from the given position to the end of the field.
     * Returns false if the position is protected or outside the field.
     */
    protected boolean eraseToEOF(int position)
    {
	// Without field attributes, erasing runs from position to the last buffer position.
	if (!fieldAttributePresent) {
	    setToNull(position, Size - 1);
	    return( true );
	}

	int startPos = getFieldPos(position);
	int endPos = getFieldEndPos(position);
	if (IsProtected(startPos))
	    return( false );
	// In a wrapped field startPos lies after endPos, so the refused range runs from just after
	// endPos up to and including the attribute byte.
	if (IsWrapped(startPos, endPos) && position <= startPos && position > endPos)
	    return( false );
	if (!IsWrapped(startPos, endPos) && (position <= startPos || position > endPos))
	    return( false );

	// Wrapping endPos + 1 lets the loop include endPos and cross the buffer end. For example Size
	// 1920, position 1900 and endPos 15 clear 1900..1919 and then 0..15.
	int stopPos = (endPos + 1) % Size;
	if (DBCSsession && (IsSIChar(position) || IsInDBCSSubfield(position))) {
	    for (int current = position; current != stopPos; current = (current + 1) % Size) {
		TextPlane[current] = '\0';
		HostPlane[current] = '\0';
		CharAttrHostPlane[current] = '\0';
		ColorPlane[current] = ColorPlane[startPos];
		ColorAttributesPlane[current] = ColorAttributesPlane[startPos];
		UpdatePlane[current] = 0x01;
		FieldPlane[current] = '\0';
		ExfieldPlane[current] = (char) (ExfieldPlane[startPos] | 0x08);
		if (!getCharsToBeTreatedAsNumeric(startPos)) {
		    DBCSPlane[current] = '\0';
		}
	    }
	    getAvailableFieldLengthRemaining(position);
	}
	else {
	    for (int current = position; current != stopPos; current = (current + 1) % Size) {
		TextPlane[current] = '\0';
		HostPlane[current] = '\0';
		CharAttrHostPlane[current] = '\0';
		ColorPlane[current] = ColorPlane[startPos];
		ColorAttributesPlane[current] = ColorAttributesPlane[startPos];
		UpdatePlane[current] = 0x01;
		FieldPlane[current] = '\0';
		ExfieldPlane[current] = (char) (ExfieldPlane[startPos] | 0x08);
		if (DBCSsession && !getCharsToBeTreatedAsNumeric(startPos)) {
		    DBCSPlane[current] = '\0';
		}
	    }
	}
	setMDT(startPos);
	return( true );
    }

	protected boolean IsNumericChar(char NeonUE)
	{
	 boolean ret=false;
	   // Character.isDigit accepts any Unicode decimal digit, not only 0-9. Comma, minus, period
	   // and plus are also accepted.
	   if (Character.isDigit(NeonUE)){
	    	ret=true;
	   }else if ( (NeonUE == ',' ) || (NeonUE == '-') || (NeonUE == '.') || (NeonUE == '+') ) {
		   ret=true;
	   }
	   return ret;
	}
}
