package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.HOD.ScreenHistory;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import java.text.NumberFormat;
import java.util.Properties;
import java.util.Vector;

/*

This class encapsulates the 'transient' 
emulator data which should be kept together for any
instantiation of a host session.

*/


public class ECLPS implements ECLConstants
{
	protected DataStream aDS = null;
	protected boolean dataBuffered = false;			// is this session Buffering?

	protected String keyBuffer;       // for deferred keys
	public ECLSession session;
	public CodePage codepage;		   // holds host class converter
	protected PSEventDispatcher dispatcher;
	public int sessiontype = 0;
	protected static boolean trace = false;
	protected String className = getClass().getName(); // used in tracing

	public ECLLogInterface logRASObj = null;

	protected String codePageString = null;	   // host code page number

	private boolean isPasteLineWrap = false; // Flag for Paste In-Line Wrap

	// Host arrays
	public char[] HostPlane, CharAttrHostPlane;

	// Undo Host arrays
	protected char[] UndoHostPlane, UndoCharAttrHostPlane;

	public char[] TextPlane;		// Text arrays
	protected char[] UndoTextPlane;		// Undo Text arrays
	public char[] ColorPlane;		// Color arrays
	protected char[] UndoColorPlane;	// Undo Color arrays
	public char[] ColorAttributesPlane;	// Color Attributes arrays
	protected char[] UndoColorAttributesPlane; // UndoColor Attributes arrays
	public char[] DBCSPlane;             // DBCS array
  protected char[] UndoDBCSPlane;      // UndoDBCS array
	public char[] UpdatePlane;		// Update array

	public static final short colorArray[] = {0, 1, 4, 5, 2, 3, 14, 7};

	protected int sx;       // screen x
	protected int sy;       // screen y
	protected boolean isHexMode = false;
	protected int fsx=0, fsy=0;

	private static char[] UPDPLANE = new char[32768];
	static {
		/* cheap and fast */
		com.ibm.eNetwork.HOD.common.Tools.fill(UPDPLANE, '\u0001');
	}

	public boolean getClearMsgLine () {
  	boolean ret = bClearMsgLine;
	  return ret;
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
	private int undoStartAddress;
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
		// selects 63672, otherwise 63673 is returned

		for (int i=0;i<data.length;i++) {
			if (data[i] >= 0xFF)//need extended latin to be seen as non-break
				return 63672;

			if (Character.isLetter(data[i]) == true)
				return 63673;
		}

		return 63673;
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
     ((DataStream)aDS).session = session;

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
  private String keyText = null;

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

 private NumberFormat numberFormat = null;

  private static final Properties fKeyMap;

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
}
