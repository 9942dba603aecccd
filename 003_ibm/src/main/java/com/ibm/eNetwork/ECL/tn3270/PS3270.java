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
	private ScreenHistory elementAt;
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
			row = (int) ConvertPosToRow(cursorSBA + 1) -1;
		}
		catch (Exception e) 
		{
		}; 

		try 
		{
			col = (int) ConvertPosToCol(cursorSBA + 1) -1;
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

}
