package com.ibm.eNetwork.ECL.tn3270.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.bidi.ECLOIABIDI;
import com.ibm.eNetwork.ECL.bidi.PSUpdateBIDI;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.tn3270.PSNVT3270;
import com.ibm.eNetwork.HOD.common.Environment;

import java.util.Properties;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import java.awt.event.KeyEvent;
import java.util.StringTokenizer;

/**
 *
 *  Implementation of the BIDI Services on the PS
 *
 *  <hr>
 *
 *  @see PSNVT3270
 */

public class PS3270BIDI extends PSNVT3270 implements ECLPSBIDIServices
{

  /************************** Variables ************************************/

	public static final int   LATIN = 0;
	public static final int   NATIONAL = 1;

  public  static final int   SHAPE_CONTEXT = 0; 	//Modified by contextual rules
  public  static final int   SHAPE_BASE = 1; 		//No shaping
  public  static final int   SHAPE_ISOLATED = 2;
  public  static final int   SHAPE_INITIAL = 3;
  public  static final int   SHAPE_MIDDLE = 4;
  public  static final int   SHAPE_FINAL = 5;
  /**
   * Indexed by the SHAPE_ constants 0 to 5, so its order must follow them.
   */
  protected static final long shapeStatusToAttr[] = { 0x000000, 0x000014, 0x000014, 0x000011, 0x000012, 0x000013 };

 int Columns = super.Columns;

 public int layer = LATIN;  // Characters sent by keyboard come by default
                            // from the 0 layer (Latin)
 protected boolean isScreenReversed = false;
 protected boolean isLTRAutoReverse = false;
 protected boolean isRTLAutoReverse = true;
 protected boolean isLTRAutoPush, isRTLAutoPush;
 protected int shapeStatus = SHAPE_CONTEXT;
 protected boolean isNumericSwapping = true;
 protected boolean isDirectionalSwapping = true;
 protected boolean isAutoLevelOne = false;
 private boolean LatinToUnicode	 = false;
 protected int textType = 63670;
 protected int textOrientation = 63673;
 private int SearchString	 = 63619;
 private boolean SeenChar = false;
 private boolean SetBIDICursorPos = false;
 protected int numeralShape = 63669;
 private boolean SetNumeralShape ;

 public boolean pushflagebidi =false;

 private boolean SetString = false;
 private boolean SetText = false;
 private boolean	SetTextOrientation = false;
 private boolean SetTextType = false;
 private int TypeOfCopyPaste = 63673;
 private boolean UnicodeToLatin  = false;

 	// Push-mode boundary states
 	public static final int NO_BOUNDARY = 0;
 	public static final int ACTIVE_BOUNDARY = 1;
 	public static final int DOUBLE_BOUNDARY = 2;

  private PushModeLevels append = new PushModeLevels(this);

  private boolean arraycopy = false;

  /**
   *
   *  Abstract base class for encapsulation of the activation and termination properties of a given character set.
   *
   */
  abstract class AutoPushingChars	{
  	public abstract boolean isActivationChar(char aChar, int layer, boolean isRTL);
   	public abstract boolean isTerminationChar(char aChar, int layer, boolean isRTL);
  };

  private AutoPushingChars beginLevelOne = null;

  /**
   *
   *  Concrete class for auto-pushing characters in Hebrew text.
   *
   */
  class HebrewAutoPushingChars extends AutoPushingChars	{
  	/**
  	 * Layers other than LATIN and NATIONAL never activate or terminate a push.
  	 */
  	public boolean isActivationChar(char aChar, int layer, boolean isRTL)	{
  		switch ( layer )	{
  			case LATIN : // any character except space
  				return (isRTL && aChar!=' ');
  			case NATIONAL :	// 0 to 9, A to Z
  				return (isRTL ? (aChar >= '0' && aChar <= '9') ||
  						(aChar >= 'A' && aChar <= 'Z') :
  						aChar!=' ');
  		}
  		return false;
  	}

  	protected boolean isNumPunct(char aChar)	{
  		return aChar == '.' || aChar == '/' || aChar == '-' ||
  			aChar == '+' || aChar == '*';
  	}

  	public boolean isTerminationChar(char aChar, int layer, boolean isRTL)	{
  		switch ( layer )	{
  			case LATIN : // any character on an LTR field
  				return (!isRTL);
  			case NATIONAL : // anything except 0 to 9, A to Z and numeric punctuation
  				// In RTL the national layer keeps pushing through digits, A-Z and the characters
  				// of isNumPunct.
  				return (isRTL && (aChar < '0' || aChar > '9') &&
  						(aChar < 'A' || aChar > 'Z') && !isNumPunct(aChar));
  		}
  		return false;
  	}
  };

  private boolean beginLevelTwo = false;
  private int booleanValue;
  private int byteValue;

 boolean InField = false;
 boolean hacl_bidi = false;
 boolean noticeRTLScreen = false;
 private boolean charAt = true;
 private boolean clearRect = true;

  /**
  *
  * isInsert - query if we are in insert mode
  *
  * @return boolean  True --> insert mode.
  *
  */
  public boolean isInsert()
  {
    return insertMode;
  }

  public ECLOIABIDI OIA()
  {
    return ( (ECLOIABIDI) session.GetOIA());
  }

  // Constructor
  public PS3270BIDI(ECLSession s)
  {
    super(s);
    // An Arabic code page selects the Arabic auto-push rules and enables the numeral and swap
    // settings below.
    SetNumeralShape = s.getCodePage().IsArabic(); 
    isLTRAutoPush = isRTLAutoPush = false;	// push mode is off, initially.
    ((ECLOIABIDI)session.GetOIA()).setBIDIMode(75,isLTRAutoPush);

    if (SetNumeralShape) beginLevelOne = new ArabicAutoPushingChars();
    else beginLevelOne = new HebrewAutoPushingChars();

    // Read BIDI default settings from the properties file
    Properties props = session.getProperties();
    String textTypeParamValue = props.getProperty("textType", "VISUAL");
    String textOrientationParamValue = props.getProperty("textOrientation", "LEFTTORIGHT");
    // Boolean.valueOf on a missing property yields false.
    boolean fieldLockParamValue = Boolean.valueOf(props.getProperty("numericFieldLock")).booleanValue();

    // Each setting has its own try, so one bad value leaves only that field at its default.
    try
    {
      // Set text type and orientation
      // according to default in properties file
      this.SetTextType(textTypeParamValue);
    }
    catch (Exception e) {};
    try
    {
      this.SetTextOrientation(textOrientationParamValue);
    }
    catch (Exception e) {};
   
    try
    {
      SetNumFieldCheckMode(fieldLockParamValue);
    }
    catch (Exception e) {};
    if (SetNumeralShape)	{
    	String numeralShapeParamValue = props.getProperty("numeralShape", "NOMINAL");
    	 String symmetricSwapEnabledParamValue = props.getProperty("symmetricSwapEnabled", "true");
    	 String numericSwapEnabledParamValue = props.getProperty("numericSwapEnabled", "true");

       String beginLevel2ParamValue = Environment.createEnvironment().getParameter("CompleteSeenChar");
       if ( beginLevel2ParamValue!=null && beginLevel2ParamValue.equalsIgnoreCase("true") )
          	beginLevelTwo = true;
      	 // If SetNumeralShape throws, the swap settings below are skipped as well.
      	 try	{
  	  	this.SetNumeralShape(numeralShapeParamValue);
  	  	// Only the exact lowercase "true" enables swapping, unlike the case-insensitive
  	  	// environment checks.
  	  	this.setSymmetricSwap(symmetricSwapEnabledParamValue.equals("true"));
  	        this.setNumericSwap(numericSwapEnabledParamValue.equals("true"));
    	}
   	 catch (Exception e) {}
    }
       String beginLevel3ParamValue = Environment.createEnvironment().getParameter("AutoReverseOnRTLScreen");
        // Putting the constant first makes a null parameter count as not "false".
        if("false".equalsIgnoreCase(beginLevel3ParamValue))
        {
            isRTLAutoReverse = false;
            this.setAutoRevOnRTL(false);	
        }

  }

  /**
  * sessionReset
  *
  * Called by HostUpdate operation to complete any session reset processing
  * required by the PS.
  *
  */
  protected void sessionReset()
  {
   // This must run before isScreenReversed is cleared, because toggleAutoReverse picks the RTL or
   // LTR flag and OIA indicator from the current screen direction.
   if (isAutoReversed()) toggleAutoReverse();
   layer = LATIN;
   arraycopy=false;
   isScreenReversed = false;
   isLTRAutoReverse = false;
   isRTLAutoReverse = true;
   isLTRAutoPush = false;
   isRTLAutoPush = false;
       // Applied after the defaults above, so this parameter overrides the reset value of
       // isRTLAutoReverse.
       String beginLevel4ParamValue = Environment.createEnvironment().getParameter("AutoReverseOnRTLScreen_OFF");
        if("true".equalsIgnoreCase(beginLevel4ParamValue))
        {
            isRTLAutoReverse = false;
            this.setAutoRevOnRTL(false);	
        }
   if (SetNumeralShape)	{
   	processFieldBase();
     setShapeStatus(SHAPE_CONTEXT);
   }
   ((ECLOIABIDI)session.GetOIA()).setBIDIMode(74,false);
   ((ECLOIABIDI)session.GetOIA()).setBIDIMode(75,isLTRAutoPush);
   ((ECLOIABIDI)session.GetOIA()).setBIDIMode(70,isScreenReversed);
   append.resetAll();
   booleanValue();

   dispatcher.dispatchEvent(new ECLPSEvent(this));
  }

  /**
  * Checks whether to start or stop auto-pushing.
  *
  * @param aChar The newly typed character.
  */
  public void processAutoPushing(char aChar)	{
  	// Level 1 ends automatically only when it was entered by auto-push, which sets isAutoLevelOne;
  	// level 2 is never ended here.
  	switch ( append.getCursorLevel() )	{
  		case 0 :
  			if ( beginLevelOne.isActivationChar(aChar, getLayer(), (isRTLScreen() ^ isFieldReversed()) ) )
  				processPush(true);
  			break;
  		case 1 :
  			if ( isAutoLevelOne && beginLevelOne.isTerminationChar(aChar, getLayer(), (isRTLScreen() ^ isFieldReversed()) ) )
  				processEndPush(true);
  			break;
  	};
  }

  /**
  *
  * setShapeStatus - sets the shape status of the PS.
  *
  * @param shapeStatus The new shape status.
  */
  public void setShapeStatus(int shapeStatus)	{
  	this.shapeStatus = shapeStatus;
    ((ECLOIABIDI)session.GetOIA()).setBIDIShapeMode( shapeStatus );
  }

  /**
  *
  * getShapeStatus - retrieves the shape status of the PS.
  *
  * @return The current shape status.
  */
  public int getShapeStatus()	{
  	int shapeStatus = this.shapeStatus;
  	// The effective direction is screen XOR field reversal XOR being inside level 1. For example,
  	// an RTL screen with an unreversed field at level 1 gives true^false^true = false, so
  	// contextual shaping is reported as SHAPE_BASE unless SetTextOrientation is set.
  	if ( shapeStatus == SHAPE_CONTEXT && !(isRTLScreen() ^ isFieldReversed() ^(append.getCursorLevel()==1)) && !SetTextOrientation)
    	{
        shapeStatus = SHAPE_BASE;
      }
    return shapeStatus;
  }

  /**
  *
  * isBoundary - is a push-mode boundary active.
  *
  * @return boolean  True --> a boundary is set.
  *
  */
  public boolean isBoundary()
  {
    boolean result =  ! append.isNoBoundary();
    return result;
  }

  /**
  *
  * setLayer - sets the current keyboard typing mode layer
  *
  * @param layer The target OIA layer (BIDI.LATIN or BIDI.NATIONAL)
*
  */
  public void setLayer(int layer)
  {
    this.layer = layer;
    ((ECLOIABIDI)session.GetOIA()).setBIDIMode(71, this.layer == NATIONAL );
  }

  /**
  *
  * getLayer - returns the the current keyboard typing mode layer
  *
  * @return The current layer (BIDI.LATIN or BIDI.NATIONAL)
*
  */
  public int getLayer()
  {
    return layer;
  }

  /**
  * switchToLatinLayer
  *
  * switch keyboard type mode to latin layer.
  *
  */
  public void switchToLatinLayer()
  {
    setLayer(LATIN);
  }

  /**
  * switchToBidiLayer
  *
  * switch keyboard type mode to bidi layer.
  *
  */
  public void switchToBidiLayer()
  {
    setLayer(NATIONAL);
  }

  /**
  * screenReverse
  *
  * screen reverse logic.
  *
  */
  public void screenReverse()  	{

    boolean CopyPasteFlag = false;
   	boolean fieldNumericLock = false;
    int fieldStart = getFieldPos(cursorSBA);
    if(fieldStart== -1)
    {
    	// we are in unformatted field
    	fieldStart = 0;
	}

    if (fieldStart<0)
    {
      isScreenReversed = !isScreenReversed;
      ((ECLOIABIDI)session.GetOIA()).setBIDIMode(70, isScreenReversed ) ;
      ((ECLOIABIDI)session.GetOIA()).setBIDIMode(73, isAutoReversed());
      ((ECLOIABIDI)session.GetOIA()).setBIDIMode(75, isAutoPush());
      charAt();
      
      isAutoLevelOne = false;
	  ExpandLamAlef();
      dispatcher.dispatchEvent(new ECLPSEvent(this));     
      return;
    }

    boolean isNumericField = IsNumeric(fieldStart);
   	// && binds tighter than ||, so this is true for a numeric field on an RTL screen or a
   	// non-numeric field on an LTR screen. It uses the direction before the flip below.
   	if (isNumericField &&  isRTLScreen() || !isNumericField && !isRTLScreen())
    	fieldNumericLock = true;
    if (!IsProtected(fieldStart) && append.getCursorLevel()==0 && !isFieldReversed() && fieldNumericLock == isFieldReversed()
        && cursorSBA == TypeOfCopyPaste(cursorSBA))
    {
      CopyPasteFlag = true;
    }
    isScreenReversed = !isScreenReversed;
    ((ECLOIABIDI)session.GetOIA()).setBIDIMode(70, isScreenReversed ) ;
    ((ECLOIABIDI)session.GetOIA()).setBIDIMode( 74, IsNumericField(cursorSBA) && isAutoReversed() && isRTLScreen() ) ;
    ((ECLOIABIDI)session.GetOIA()).setBIDIMode(73, isAutoReversed());
    ((ECLOIABIDI)session.GetOIA()).setBIDIMode(75, isAutoPush());

    if (CopyPasteFlag)
    {
	SearchString();
    	cursorSBA = TypeOfCopyPaste(cursorSBA);
    	// Recomputed here because the screen direction has already flipped.
    	boolean fieldNumericLock1 = (isNumericField && isRTLScreen() || !isNumericField && !isRTLScreen());
		if (isAutoReversed() && fieldNumericLock1)
			processFieldReverse();
  	   	charAt();
    }
    else
    {
    	charAt();
    }

    // Flag every position as changed so the whole screen is repainted after reversal.
    for (int idx = 0;idx < UpdatePlane.length ;idx++ )
    	UpdatePlane[idx] = 0x01;
    
    isAutoLevelOne = false;
	ExpandLamAlef();
    dispatcher.dispatchEvent(new ECLPSEvent(this));
  }

  public boolean isRTLScreen()
  {
    return isScreenReversed;
  }
  public int TypeOfCopyPaste()
  {
    if (textType == 63670)
    {
      if (UnicodeToLatin)
        return 3;
      else
        return 2;
    }
    else if (textOrientation == 63672)
    {
      return 1;
    }
    else
    {
      if (UnicodeToLatin)
        return 3;
      else
        return 0;
    }
  }
   public void processFieldReverse()  	{

  	if (cursorSBA == TypeOfCopyPaste(cursorSBA) )
  	  cursorSBA = UnicodeToLatin(cursorSBA);
    // SetText makes the next processFirstNumericField call return once without reversing again.
    arraycopy=!arraycopy;
    SetText = true;
	if(append.resetAll())
	    ExpandLamAlef();
	charAt();
    dispatcher.dispatchEvent(new ECLPSEvent(this));
  }
  public void processFirstNumericField(int fieldStart)
  {
    int fdStart = TypeOfCopyPaste(fieldStart);
    int fdEnd = UnicodeToLatin(fieldStart);
    // Only an unprotected-preceded numeric field with auto-reverse on qualifies.
    if ( (fdStart >0 && IsProtected(fdStart-1)) || !IsNumericField(fdStart) || !isAutoReversed() ) return;
    if (SetText)
    {
      SetText=false;
      return;
    }

  	if(fdStart<fdEnd && cursorSBA==fdStart)
  	{
 	  cursorSBA=fdEnd;
  	  arraycopy=!arraycopy;
      append.resetAll();
  	  charAt();
      dispatcher.dispatchEvent(new ECLPSEvent(this));
  	}
  }
  public boolean isFieldReversed()
  {
    return arraycopy;
  }
  public void setFieldReverse(boolean reverse)
  {
  }
  protected void processAutoReverse()  	{
  	boolean fNum = IsNumericField(cursorSBA);
  	// fRev is true when the effective field direction matches the auto-reverse flag. For example,
  	// on an RTL screen with a numeric unreversed field and auto-reverse off, fRev is false, so the
  	// field is reversed before the toggle.
  	boolean fRev = (isFieldReversed() ^ isRTLScreen()) == isAutoReversed();
    if ( isRTLScreen() == fNum && (isRTLScreen() ? !fRev : fRev) )
    	processFieldReverse();
  	toggleAutoReverse();
  }
  public boolean isAutoReversed()  	{
    // Auto-reverse is kept separately per screen direction, and auto-push per effective direction.
    return (isRTLScreen() ? isRTLAutoReverse : isLTRAutoReverse);
  }
  public void toggleAutoReverse()  	{
	if(isRTLScreen())
	{
	  	isRTLAutoReverse = !isRTLAutoReverse;
	  	((ECLOIABIDI)session.GetOIA()).setBIDIMode(73, isRTLAutoReverse);
  	}
  	else
  	{
  		isLTRAutoReverse = !isLTRAutoReverse;
  		((ECLOIABIDI)session.GetOIA()).setBIDIMode(73, isLTRAutoReverse);
  	}
  }
  public boolean isAutoPush()  	{
    return ( isRTLScreen() ^ isFieldReversed() ? isRTLAutoPush : isLTRAutoPush);
  }
  public void toggleAutoPush()  	{
    if (isRTLScreen() ^ isFieldReversed())
    {
      isRTLAutoPush = !isRTLAutoPush;
      ((ECLOIABIDI)session.GetOIA()).setBIDIMode(75, isRTLAutoPush);
    }
    else
    {
      isLTRAutoPush = !isLTRAutoPush;
      ((ECLOIABIDI)session.GetOIA()).setBIDIMode(75, isLTRAutoPush);
    }
  }

  protected void processPush()
  {
  	processPush(false);
  }
  protected void processPush(boolean autoPush)	{
  	pushflagebidi=true;
  	int cursorLevel = append.getCursorLevel();

  	// Level is read before the increment, so an RTL context (screen XOR field reversed) already at
  	// level 1, or an LTR one at level 2, beeps and leaves all state unchanged.
  	if ( cursorLevel >= ( (isRTLScreen() ^ isFieldReversed()) ? 1 : 2) )	{	// RTL allows one push level, LTR two
      errorBeep();
      return;
  	}

  	int fdStart = 0;
    boolean protectedField = false;
    if (hasUnformattedField())
    {
      fdStart = getFieldPos(cursorSBA);
      protectedField = (IsProtected(fdStart));
    }
    // fdStart is only looked up when hasUnformattedField() is true, so both checks apply only
    // then.
    if (protectedField || (hasUnformattedField() && cursorSBA == fdStart) )
    {
      errorBeep();
      return;
    }

    // The level is stored already incremented; ExpandLamAlef runs only when setCursorLevel reports
    // true.
    if( append.setCursorLevel(++cursorLevel) )
    	ExpandLamAlef();
  	// A second push while a boundary is already active becomes a double boundary; processEndPush
  	// level 2 turns it back into an active one so level 1 stays marked.
  	if ( cursorLevel==2 && append.isActiveBoundary())
  		append.setDoubleBoundary();
  	else
  		append.setActiveBoundary();

  	if ( autoPush )	{
  		isAutoLevelOne = true;
  		byteValue(!autoPush);
  	}
  	else	{
	    charAt();
  		if ( cursorLevel == 1 )
  			isAutoLevelOne = false;
  	}

  	dispatcher.dispatchEvent(new ECLPSEvent(this));
  }

  protected void processEndPush()
  {
    processEndPush(false);
  }
  protected void processEndPush(boolean autoPush)	{
    pushflagebidi=false;
    // Without a formatted field the whole screen, 0 to Size-1, is treated as one field.
    int fieldStart = cursorSBA;
    int fieldEnd = cursorSBA;
    boolean protectedField = false;
    if (hasUnformattedField())
    {
      fieldStart = getFieldPos(cursorSBA);
      fieldEnd = getFieldEndPos(cursorSBA);
      protectedField  = IsProtected(fieldStart);
    }  else
    {
      fieldStart = 0;
      fieldEnd = Size - 1;
    }

    // Ending a push in a protected field or on the field start position tabs instead of moving
    // within the field.
    if (protectedField || (hasUnformattedField() && cursorSBA == fieldStart) )
    {
		 processTabKey();
      return;
    }
    boolean endOfLine = false;
    int pos = cursorSBA;
    int cursorLevel = append.getCursorLevel();
    switch ( cursorLevel )	{
      case 0 :
      {
        int lineStart = fieldStart + 1;
        // Clamp the scan to the cursor's row. With 80 columns, field start 150 and cursor 250,
        // lineStart becomes 240 and an end beyond row 3 becomes 319.
        if ((lineStart/Columns) != (cursorSBA/Columns)) // the field starts on an earlier line
        {
          lineStart = (cursorSBA/Columns) * Columns;
        }
        int lineEnd = fieldEnd;
        if ((lineEnd/Columns) != (cursorSBA/Columns))
        {
          lineEnd =  (cursorSBA/Columns) * Columns + Columns - 1;
        }

		if ( isFieldReversed() )	// cursor is at the begin of the string
		{
			pos = lineStart;
			while ((TextPlane[pos] == (char)0x00 || TextPlane[pos] == (char)0x20) && ++pos<=lineEnd);
		}
		else						// cursor is at the end of the string
		{
			pos = lineEnd;
			while ((TextPlane[pos] == (char)0x00 || TextPlane[pos] == (char)0x20) && --pos>=lineStart);
		}

		// The text reaches the edge of the line, so the cursor leaves the field
		if (pos==(isFieldReversed() ? lineStart : lineEnd))
		{
			if ((fieldEnd/Columns) != (cursorSBA/Columns)) // the field continues on the next line
			{
				try
				{
				  processNewlineKey( ConvertPosToRow(cursorSBA + 1) -1,
									 ConvertPosToCol(cursorSBA + 1) -1 );
				}
				catch (Exception e) {};
			}
			else processTabKey();
			// In the reversed case no event is dispatched from here.
			if (!isFieldReversed())
				dispatcher.dispatchEvent(new ECLPSEvent(this));
			return;
		}
		pos = ( isFieldReversed() ? pos-1 : pos+1 );
    break;
      }

  case 1:
    if ( isFieldReversed() )	{
    	if ( append.endLevelOne() > append.beginLevelOne() )
    		pos = (cursorSBA/Columns) * Columns + append.beginLevelOne() - 2;
    	else
    		pos = cursorSBA;

    	if ( (pos/Columns) != (cursorSBA/Columns) || pos==fieldStart )	{
    		if (((fieldEnd/Columns)) == (cursorSBA/Columns)) {
    			endOfLine = true;
    			pos = moveCursorDecision(fieldEnd);
    		}
    		else if ( ((fieldEnd/Columns) ==(cursorSBA/Columns +1) % Rows ))
	     			pos = fieldEnd;
	     		else
	     			pos = (cursorSBA/Columns +1) % Rows * Columns + Columns - 1;
	     	}
    }
    else	{
    	if ( append.endLevelOne() > append.beginLevelOne() )
    		pos = (cursorSBA/Columns) * Columns + append.endLevelOne() - 1;
    	else
    		pos = cursorSBA;

    	// pos wraps modulo Size. With Size 1920 and fieldEnd 1919, the cursor goes to
    	// (1919+2)%1920 = 1.
    	if ( pos==(fieldEnd+1)%Size || pos==Size )	{
    			endOfLine = true;
				pos = (fieldEnd + 2) % Size;
		}
    }

    if(append.resetAll())
        ExpandLamAlef();
    break;

  case 2:
    if ( isFieldReversed() )	{
    	if ( append.endLevelTwo() > append.beginLevelTwo() )	{	// The case with cursor shapes
    		pos = (cursorSBA/Columns) * Columns + append.endLevelTwo() - 1;
    	    	if (append.endLevelOne()==append.endLevelTwo())
    		    	pos--;
    	}
    	else
    		pos = cursorSBA;	// The case with cursor not shapes
    }
    else if ( append.endLevelTwo() > append.beginLevelTwo() )	{		// The case with cursor shapes
        	pos = (cursorSBA/Columns) * Columns + append.beginLevelTwo() - 1;
    	    	if (append.beginLevelOne()<append.beginLevelTwo())
    		    	pos--;
    }
    else
    	pos = cursorSBA;			// The case with cursor not shapes

  	// Only the level 2 marks are cleared; level 1 and its boundary survive, and the cursor level
  	// drops to 1.
  	if ( append.isDoubleBoundary() )
  		append.setActiveBoundary();
  	else
  		append.setNoBoundary();

  	append.resetLevelTwo();

  	if(append.setCursorLevel(1))
        ExpandLamAlef();

    break;
  };

  int oldCursor = cursorSBA;
  cursorSBA = pos;

  if ( endOfLine )
    compareTo(oldCursor);
  else
  	byteValue(!autoPush);

  dispatcher.dispatchEvent(new ECLPSEvent(this));
  }
  protected void processAutoPush()	{
    boolean protectedField = false;
    if(hasUnformattedField())
      protectedField = (IsProtected(getFieldPos(cursorSBA)))? true : false;
    	if (protectedField)
    	{
      		errorBeep();
      		return;
    	}
    	toggleAutoPush();
  }

  public synchronized ECLPSUpdate GetScreen(int position, int length,int options) throws ECLErr {
    // position is 1-based. Position 1 with length 80 gives lastpos 80; length 0 passes the checks
    // with lastpos = position - 1.
    int lastpos   = position + length - 1;

    if (position > GetSize() || position < 1)
      throw new ECLErr(className + ":GetScreen():1", "ECL0010",
                       String.valueOf("\'position\'"), String.valueOf(position));
    else if (lastpos  > GetSize() || length < 0)
      throw new ECLErr(className + ":GetScreen():2", "ECL0010",
                       String.valueOf("\'length\'"), String.valueOf(length));

    return (ECLPSUpdate) (new PSUpdateBIDI(position, lastpos,
                                           (short)options, this));
  }


	/*********************************************************************/
	/*
	 *
	 * Function Declaration
	 *
	 *********************************************************************/

	@Override
	public synchronized ECLPSUpdate GetScreen(int pos, int length, int planeType, boolean flag) throws ECLErr {
		int end = pos + length - 1;
		if (pos <= GetSize() && pos >= 1) {
			if (end <= GetSize() && length >= 0) {
				return new PSUpdateBIDI(pos, end, (short) planeType, this, flag);
			}
			throw new ECLErr(className + ":GetScreen():2", "ECL0010", String.valueOf("'length'"), String.valueOf(length));
		}
		throw new ECLErr(className + ":GetScreen():1", "ECL0010", String.valueOf("'position'"), String.valueOf(pos));
	}

	protected boolean moveCursor(int keyCode) {
		boolean success = true;
		switch (keyCode) {
			case 1006 :
				CompressLamAlef(true);
				break;
			case 1007 :
				CompressLamAlef(false);
				break;
			default :
				{
					int oldSBA = cursorSBA;
					success = super.moveCursor(keyCode);
					if (success)
						clearRect(oldSBA);
				}
		}
		return success;
	}

	private void CompressLamAlef(boolean left) {
		int cursorCurRow = cursorSBA % Columns + 1;
		int loc1 = left ^ (isRTLScreen()) ? -1 : 1;
		int c = cursorCurRow + loc1;
		int newSBA = (cursorSBA + loc1 + Size) % Size;
		int level = append.getCursorLevel();
		SetNumeralShape();
		if (!((newSBA >= booleanValue) && (newSBA <= byteValue))
				&& !(level == 1 && cursorCurRow == beginLevelOne(1)) && !(level == 2 && cursorCurRow == arraycopy(2)))
			{
			// plain move outside the push segments
			int oldSBA = cursorSBA;
			cursorSBA = newSBA;
			clearRect(oldSBA);
		} else {
			boolean reversedMove = isRTLScreen() ^ cursorMovingLeft();
			int levelOneFirst = arraycopy(1), levelOneLast = beginLevelOne(1), levelTwoFirst = arraycopy(2), levelTwoLast = beginLevelOne(2);
			if (append.getLevel(cursorCurRow) == append.getCursorLevel()) {
				if (append.isNoBoundary()) {
					if (((level == 1 && cursorCurRow == levelOneLast) || (level == 2 && cursorCurRow == levelTwoLast)) && (reversedMove == left)) {
						append.setBoundary(append.getCursorLevel(), cursorCurRow); /* caret stay */
						c = cursorCurRow;
						newSBA = cursorSBA;
					}
					if (((level == 1 && cursorCurRow == levelOneFirst) || (level == 2 && cursorCurRow == levelTwoFirst))) {
						if (level == 2 && arraycopy(2) == levelOneLast) { // merge with level 1
							LatinToUnicode(level, 1);
							append.resetLevelTwo();
							append.setActiveBoundary();
							c = cursorCurRow;
							newSBA = cursorSBA;
						} else if (reversedMove != left) {
							if (level == 2)
								append.resetLevelTwo();
							else {
								append.resetLevelOne();
							}
							LatinToUnicode(level, level - 1);
						}
					}
				} else if (append.getLevel(cursorCurRow) == append.getCursorLevel()) {
					append.resetBoundary();
					if (reversedMove == left) {
						LatinToUnicode(level, append.getLevel(c));
					} else {
						c = cursorCurRow;
						newSBA = cursorSBA;
					}
				}
			}

			else { // now in other level. 
				if (reversedMove == left) {
					if (append.isDoubleEmptySegment(cursorCurRow)) {
						c = cursorCurRow;
						newSBA = cursorSBA;
					}
					LatinToUnicode(level, append.getLevel(c));
					append.setNoBoundary();
				}

				else {
					c = cursorCurRow;
					newSBA = cursorSBA;
					LatinToUnicode(level, level - 1);
					if (append.isDoubleBoundary()) {
						append.setActiveBoundary();
					}

					else {
						append.setNoBoundary();
					}
				}
			}
			cursorSBA = newSBA;

			if (level != append.getCursorLevel())
				charAt();
		}
	}

	/*********************************************************************/
	/*
	 *
	 * processBackspaceKey()
	 *
	 *********************************************************************/
	protected boolean processBackspaceKey() {
		boolean ok = false;
		ConvertFEto06();
		if (!goElsewhere) {
			ok = ConvertLogicalToVisual(cursorSBA);
			if (!ok) {
				errorBeep();
			}
		}
		return ok;
	}

	/*********************************************************************/
	/*
	 *
	 * ConvertFEto06()
	 *
	 *********************************************************************/
	private boolean ConvertFEto06() {
		int pos = cursorSBA - 1;
		int fieldPos = getFieldPos(pos);
		if (IsProtected(fieldPos)) {
			errorBeep();
			return false;
		}

		int col = cursorSBA % Columns + 1;
		if (append.isNoBoundary()) {
			int level = append.getCursorLevel();
			if (level == 0 && col == arraycopy(level) && SetString(cursorSBA) != booleanValue) {
				cursorSBA = UnicodeToLatin(SetString(cursorSBA) - 1);
				return true;
			}
			if (col == arraycopy(level)) {
				errorBeep();
				return false;
			} else {
				cursorSBA += (cursorMovingLeft()) ? 1:-1;
			}
			return true;
		} else {
			if ( append.isEmptySegment(col)) {
				errorBeep();
			} else {
				append.setNoBoundary();
			}
			return false;
		}
		
	}

	/*********************************************************************/
	/* 
	/* processTabKey()
	/*  
	/*********************************************************************/
	protected boolean processTabKey() {
		int oldSBA = cursorSBA;
		boolean ok;
		ok = super.processTabKey();
		if (ok) {
			compareTo(oldSBA);
		}
		return ok;
	}

	/*********************************************************************/
	/* 
	/* processBacktabKey()
	/*  
	/*********************************************************************/
	protected boolean processBacktabKey() {
		int oldSBA = cursorSBA;
		boolean ok;
		if ((isAutoReversed() || isFieldReversed()) &&
			(cursorSBA == SetTextType(cursorSBA)) &&
			(append.getCursorLevel() == 0))
			cursorSBA = SetString(cursorSBA);

		if (((isAutoReversed() && isFieldReversed()) ||
			cursorSBA != SetString(cursorSBA)) 
			|| append.getCursorLevel() == 0) {
			ok = super.processBacktabKey();
		} else {
			ok = true;
		}
		
		if (ok) {
			compareTo(oldSBA);
		}
		return ok;
	}

	/*********************************************************************/
	/* 
	/* processNewlineKey(int, int)
	/*  
	/*********************************************************************/
	protected boolean processNewlineKey(int row, int col) {
		int oldSBA = cursorSBA;
		boolean ok;
		ok = super.processNewlineKey(row, col);
		if (ok) {
			compareTo(oldSBA);
		}
		return ok;
	}

	/*********************************************************************/
	/* 
	/* processHOMEKey()
	/*  
	/*********************************************************************/
	protected boolean processHOMEKey() {
		int oldSBA = cursorSBA;
		boolean ok;
		ok = super.processHOMEKey();
		if (ok) {
			compareTo(oldSBA);
		}
		return ok;
	}

	/*********************************************************************/
	/*
	 *
	 * DeleteChar(int pos, int row, int direction)
	 *
	 *********************************************************************/
	protected boolean DeleteChar(int pos, int row, int direction) {
		boolean success = false;
		if (ConvertLogicalToVisual(pos)) {
			success = true;
		} else {
			errorBeep();
		}
		return success;
	}

	/*********************************************************************/
	/*
	 *
	 * ConvertLogicalToVisual()
	 *
	 *********************************************************************/
	private boolean ConvertLogicalToVisual(int pos) {
		if (append.isNoBoundary()) {
			int fieldPos = getFieldPos(pos);
			int fieldEnd = getFieldEndPos(pos);
			boolean fieldDisplay = true;
			if (fieldPos == -1) {
				// default field beginning and end
				fieldPos = 0;
				fieldEnd = Size - 1;
			} else if (IsProtected(fieldPos) || pos == fieldPos || (pos > fieldEnd && fieldEnd > fieldPos) || (pos > fieldEnd && pos < fieldPos)) {
				errorBeep();
				return false;
			} else {
				fieldDisplay = IsDisplay(fieldPos);
			}

			/*********************************************************************
			 * 
			 * Save pertinent field information from the field start and
			 * shift the following characters over the one under the
			 * cursor.
			 * 
			 ********************************************************************/

			char fa = getColorInfo(fieldPos);

			int nVisualCells = fieldEnd - fieldPos;
			int nCurCol = pos % Columns + 1;
			int increment = 1;
			int startPlace = fieldPos + 1;
			int endPlace = fieldEnd;
			int limit = fieldEnd;
			if (isFieldReversed()) {
				limit = SetString(pos);
				increment = -1;
			}
			int offset;
			if (pushflagebidi && !isRTLScreen() && !isFieldReversed()) {
				offset = 2;
			} else {
				offset = 0;
			}
			boolean FEpushed = false;
			if (HODbidiShape.SeenChar(TextPlane[pos]) && (TextPlane[(pos + increment + Size - offset) % Size] == '\u200b')) {
				TextPlane[(pos + increment + Size - offset) % Size] = ' ';
				HostPlane[(pos + increment + Size - offset) % Size] = (char)codepage.uni2sb((short) '\u0020');
				CharAttrHostPlane[(pos + increment + Size - 1) % Size] = 0;
			}
			if (codepage.IsArabic() && beginLevelTwo && (TextPlane[pos] == '\u200b') && 
					HODbidiShape.SeenChar(TextPlane[(pos - increment + Size + offset) % Size])) {
				if (pushflagebidi) {
					int temp=pos;
					for (;pos!=limit;pos=(pos+increment+Size)%Size) {
						TextPlane[pos] = TextPlane[(pos + increment + Size) % Size];
						HostPlane[pos] = HostPlane[(pos + increment + Size) % Size];
						CharAttrHostPlane[pos] = CharAttrHostPlane[(pos + increment + Size) % Size];
						ColorPlane[pos] = ColorPlane[(pos + increment + Size) % Size];
						UpdatePlane[pos] = 1;
						FieldPlane[pos] = 0;
						ExfieldPlane[pos] = ExfieldPlane[(pos + increment + Size) % Size];
					}
					pos = temp;
					FEpushed = true;
				} else {
					TextPlane[(pos - increment + Size + offset) % Size] = (char)0;
					HostPlane[(pos - increment + Size + offset) % Size] = (char)codepage.uni2sb((short) '\u0000');
					CharAttrHostPlane[pos] = 0;
					setBIDICursorPosition((pos - increment + Size + offset) % Size);
				}
			}
			boolean FEretained = false;
			if (codepage.IsArabic() && beginLevelTwo && (TextPlane[pos] != '\u200b')
				&& (TextPlane[(pos - increment + Size + offset) % Size] >= '\ufeb1') 
				&& (TextPlane[(pos - increment + Size + offset) % Size] <= '\ufec1') 
				&& ((TextPlane[(pos + increment + Size - offset) % Size] == ' ') 
				|| (TextPlane[(pos + increment + Size - offset) % Size] == 0))) {
				FEretained = true;
			}
			for (int shift = pos; shift != limit; shift = (shift + increment + Size) % Size) {
				TextPlane[shift] = TextPlane[(shift + increment + Size) % Size];
				HostPlane[shift] = HostPlane[(shift + increment + Size) % Size];
				CharAttrHostPlane[shift] = CharAttrHostPlane[(shift + increment + Size) % Size];
				ColorPlane[shift] = ColorPlane[(shift + increment + Size) % Size];
				UpdatePlane[shift] = 1;
				FieldPlane[shift] = 0;
				ExfieldPlane[shift] = ExfieldPlane[(shift + increment + Size) % Size];
			}
			if (codepage.IsArabic() && beginLevelTwo && FEretained) {
				TextPlane[pos] = ' ';
				HostPlane[pos] = (char)codepage.uni2sb((short) '\u0020');
				CharAttrHostPlane[pos] = 0;
			}
			if (codepage.IsArabic() && beginLevelTwo && HODbidiShape.SeenChar(TextPlane[limit - 1])) {
				TextPlane[limit] = ' ';
				HostPlane[limit] = (char)codepage.uni2sb((short) '\u0020');
				CharAttrHostPlane[limit] = 0;
				if (getShapeStatus() == 0) GetScreen(SetString(limit - 1), SetTextType(limit - 1), limit - 1, limit - 1);
			} else {
				TextPlane[limit] = 0;
				HostPlane[limit] = 0;
				CharAttrHostPlane[limit] = 0;
				ColorPlane[limit] = fa;
				UpdatePlane[limit] = 1;
				FieldPlane[limit] = 0;

				if (fieldDisplay) {
					ExfieldPlane[limit] = (char)(ExfieldPlane[fieldPos] | 8);
				} else {
					ExfieldPlane[limit] = ExfieldPlane[fieldPos];
				}
			}
			setMDT(fieldPos);
			if (codepage.IsArabic() && getShapeStatus() == 0) {
				if (cursorSBA > fieldEnd) {
					int temp = cursorSBA;
					cursorSBA = pos;
					GetScreen(SetString(pos), SetTextType(pos), pos, pos);
					cursorSBA = temp;
				} else {
					GetScreen(SetString(pos), SetTextType(pos), pos, pos); // Reshape rest of field
				}
			}	

			/*********************************************************************
			 * 
			 * Shuffle the Column information relative to openMode then
			 * set cursor information
			 * 
			 ********************************************************************/

			if (append.getCursorLevel() == 1) {
				if (isFieldReversed())
					append.reduceLevelOneBegin();
				else
					append.reduceLevelOneEnd();
				if (FEpushed == true) {
					if (isFieldReversed())
						append.reduceLevelOneBegin();
					else
						append.reduceLevelOneEnd();
				}
				if (beginLevelOne(1) == nCurCol) {
					append.setActiveBoundary();
				} else {
					cursorSBA -= increment;
				}
			}

			else if (append.getCursorLevel() == 2) {
				if (beginLevelOne(2) == nCurCol) {
					if (append.isDoubleEmptySegment(nCurCol)) {
						append.setDoubleBoundary();
					}

					else if (nCurCol == arraycopy(2) && nCurCol == arraycopy(1)) {
						append.setDoubleBoundary();
					}

					else if (nCurCol == arraycopy(2) && nCurCol == beginLevelOne(1)) {
						append.setDoubleBoundary();
					}

					else if (nCurCol == arraycopy(2) && insertMode) {
						append.setDoubleBoundary();
					} else if (nCurCol == append.endLevelTwo() - 1 || (isScreenReversed && isFieldReversed())) {
						append.setDoubleBoundary();
						if (cursorSBA != TypeOfCopyPaste(cursorSBA) && (nCurCol != append.beginLevelTwo() || insertMode))
							cursorSBA -= increment;
					} else {
						append.setBoundary(2, nCurCol);
						if (cursorSBA != TypeOfCopyPaste(cursorSBA))
							cursorSBA -= increment;
					}
				}
				if (isFieldReversed())
					append.reduceLevelTwoBegin(true);
				else
					append.reduceLevelTwoEnd(true);
			}
		} else {
			errorBeep();
			return false;
		}
		return true;
	}
	
	protected char shapeChar(char valueChar, int index) {
		HODbidiShape        hodShape = new HODbidiShape();
		
		HODbidiAttribute    sourceStatus = new HODbidiAttribute(16987135L, 528L);
		HODbidiAttribute    targetStatus = new HODbidiAttribute(16987135L, 0x200L | shapeStatusToAttr[index]);
		char[]              shapedBuffer = { valueChar };
		
		hodShape.shape(sourceStatus, targetStatus, shapedBuffer);
		return shapedBuffer[0];
	}

	/*********************************************************************/
	/*
	 *
	 * CharKeyStrokes(int)
	 *
	 *********************************************************************/
	protected boolean CharKeyStrokes(int keyVal) {
		char valueChar = (char)keyVal;
		boolean success = true;
		if(isNumericSwapping && isRTLScreen() && codepage.IsArabic()){
			if(valueChar >= '\u0660' && valueChar <= '\u0669'){
				valueChar -= '\u0660' - '0';
			}
			else if(valueChar >= '0' && valueChar <= '9'){
				valueChar += '\u0660' - '0';
			}
		}
		if(isDirectionalSwapping && isRTLScreen() && codepage.IsArabic()){
			switch(valueChar){
				case '(' : valueChar = ')'; break;
				case ')' : valueChar = '('; break;
				case '<' : valueChar = '>'; break;
				case '>' : valueChar = '<'; break;
				default: break;
			}
		}
		if(isAutoPush()){
			processAutoPushing(valueChar); 
		}
		if (codepage.IsArabic() && getShapeStatus() != 0) {
			valueChar = shapeChar(valueChar, getShapeStatus());
		}
		if (insertMode) {
			boolean noRoom = true;
			int endPosition = (hasUnformattedField()) ? getFieldEndPos(cursorSBA) : Size - 1;
			if (arraycopy && (endPosition == TypeOfCopyPaste(cursorSBA))) {
				endPosition = UnicodeToLatin(cursorSBA);
			}
			if (HostPlane[endPosition] == 0 || TextPlane[endPosition] == ' ') {
				noRoom = false;
			}
			int cursorCurRow = cursorSBA % Columns + 1;
			boolean result = cursorCurRow < entryAssist_startColumn - 1 || entryAssist_endColumn < cursorCurRow;
			if (entryAssist_DOCmode && !result && !isFieldReversed() && !isPushMode()) {
				if (cursorSBA != entryAssist_generatedNewLineNewCursorLocation || cursorSBA % Columns == entryAssist_generatedNewLineOriginalCursorLocation % Columns)
					entryAssist_generatedNewLineNewCursorLocation = 0;

				result = inputCharInsert(valueChar, cursorSBA);
				if (codepage.IsArabic() && getShapeStatus() == 0) {
					GetScreen(SetString(cursorSBA), SetTextType(cursorSBA), cursorSBA, cursorSBA);
				}
				if (result) setCursorPosition(moveCursorDecision(cursorSBA));
			}

			else if (noRoom == false) {
				result = ConvertRTL_ML(cursorSBA, valueChar);
			}
			if ((noRoom || result == false) == true) {
				errorBeep();
				success = false;
			}
		} else {
			if (ConvertVisualToLogicalML(cursorSBA, valueChar) == false) {
				errorBeep();
				success = false;
			}
		}
		return success;
	}
	
	private int ConvertLogicalToVisualML(int location1, int location2, int limit) {
		int location3 = -1;
		int scan, stop;
		if (isFieldReversed()) {
			int independentLevel = location2, countFF = limit;
			if (location1 / Columns != independentLevel / Columns)
				independentLevel = location1 / Columns * Columns;

			if (location1 / Columns != countFF / Columns)
				countFF = location1 / Columns * Columns + Columns - 1;

			int dependentLevel = ((independentLevel + Size - 1) % Size);
			for (scan = location1; scan != dependentLevel; scan = ((scan + Size - 1) % Size)) {
				if (HostPlane[scan] == 0) {
					location3 = scan;
					break;
				} else
					continue;
			}
			if (location3 == -1) {
				for (scan = independentLevel; scan != (location1 + 1) % Size; scan = (scan + 1) % Size) {
					if (TextPlane[scan] == ' ')
						location3 = scan;
					else if (location3 != -1) {
						break;
					}
				}
			}
			if (location3 == -1) {
				dependentLevel = (countFF + 1) % Size;
				for (scan = (location1 + 1) % Size; scan != dependentLevel; scan = (scan + 1) % Size) {
					if (HostPlane[scan] == 0) {
						location3 = scan;
						break;
					}
				}
			}
		} else {
			for (scan = location1; scan != (limit + 1) % Size; scan = (scan + 1) % Size) {
				if (HostPlane[scan] == 0) {
					location3 = scan;
					break;
				}
			}
			if (location3 == -1) {
				stop = (location1 + Size - 1) % Size;
				for (scan = limit; scan != stop; scan = (scan + Size - 1) % Size) {
					if (TextPlane[scan] == ' ')
						location3 = scan;
					else if (location3 != -1) {
						break;
					}
				}
			}
		}
		return location3;
	}

    /**
     * This places a typed character for right-to-left entry, taking push levels and field reversal
     * into account. It returns false when the character is refused and true when it is accepted.
     */
    private boolean
    ConvertRTL_ML(int sba, char ch)
    {
        int fieldStart = 0;
        int fieldEnd = Size - 1;
        boolean display  = true;
        boolean protectedField = false;

        if (hasUnformattedField())
        {
            fieldStart = getFieldPos(sba);
            fieldEnd = getFieldEndPos(sba);
            display  = IsDisplay(fieldStart);
            protectedField = IsProtected(fieldStart);
        }

        boolean result = false;

        // The grouping is protectedField || (hasUnformattedField() && sba == fieldStart). Typing
        // is refused in a protected field or on the field's attribute cell. When
        // hasUnformattedField() is false, nothing here refuses it.
        if (protectedField || (hasUnformattedField()) && (sba == fieldStart))
        {
            return result;
        }

        if (IsNumFieldCheckMode() && IsNumericField(sba) &&
            !IsNumericChar(ch))
        {
            return result;
        }

        char colorInfo = getColorInfo(fieldStart);
        int  pos;

        // Within a push segment the character is placed beside the cursor cell
        if (((append.getCursorLevel() == 1) && (append.isNoBoundary())) || ((append.getCursorLevel() == 2) && (append.isActiveBoundary())) || ((append.getCursorLevel() == 2) && (append.isDoubleBoundary()) && (append.getLevel(sba % Columns + 1) == 2)))
        {
            if (!isFieldReversed())
            {
                pos = (sba + 1) % Size;
            }
            else
            {
                pos = (sba + Size - 1) % Size;
            }
        }
        else
        {
            pos = sba;
        }

        // The visual range starts one cell after the lower limit and ends at the upper limit. In
        // DOC push mode both limits are clipped to the margins of the cursor row. Example with
        // Columns 80, sba 165, startColumn 5, endColumn 70 and a field covering the row: the range
        // is 164 to 229, which is columns 5 to 70.
        int visualPos = ConvertLogicalToVisualML(pos, (entryAssist_DOCmode & isPushMode()?

            Math.max((sba / Columns) * Columns + entryAssist_startColumn - 2, fieldStart) :

            fieldStart) + 1, entryAssist_DOCmode & isPushMode()?

                Math.min((sba / Columns) * Columns + entryAssist_endColumn - 1, fieldEnd) :

                fieldEnd);

        if (visualPos < 0)
        {
            return result;
        }

        // A left-to-right push that would carry the visual position onto another row is refused
        // while the last column holds a push level.
        if (!isFieldReversed() && (visualPos / Columns) != (pos / Columns) && (append.getLevel(Columns) > 0))
        {
            return result;
        }

        // For a reversed field whose visual position lies right of pos, the range passed on starts
        // one cell further right.
        if (isFieldReversed() && visualPos > pos)
        {
            pos++;
        }

        // IsArabic and IsHebrew are always passed the lower position first.
        if (visualPos >= pos)
        {
            IsArabic(pos, visualPos);
        }
        else
        {
            IsHebrew(visualPos, pos);
        }

        GetStatusFlagsEx(pos, fieldStart, ch, colorInfo, display);

        switch (append.getCursorLevel())
        {
            case 0:
                if (entryAssist_DOCmode)
                {
                    cursorSBA = moveCursorDecisionBIDI(sba, fieldStart, fieldEnd);

                    if (codepage.IsArabic() && (getShapeStatus() == 0))
                    {
                        if (cursorSBA > fieldEnd)
                        {
                            // GetScreen runs with cursorSBA inside the field. The cursor that
                            // moveCursorDecisionBIDI produced is restored afterwards.
                            int savedCursor = cursorSBA;

                            cursorSBA = sba;
                            GetScreen(SetString(sba), SetTextType(sba), sba, sba);
                            cursorSBA = savedCursor;
                        }
                        else
                        {
                            GetScreen(SetString(sba), SetTextType(sba), sba, sba);
                        }
                    }

                    if (append.resetAll())
                    {
                        ExpandLamAlef();
                    }

                    // On a right-to-left screen, reversal follows the field alone. Otherwise it
                    // counts only when the field is reversed and not auto-reversed.
                    boolean reversed = isRTLScreen() ? isFieldReversed() : !isAutoReversed() & isFieldReversed();

                    // When the cursor has left the field, either beyond the cell after fieldEnd or
                    // before fieldStart, the cursor leaves the field.
                    if (reversed && ((cursorSBA > (fieldEnd + 1)) || (cursorSBA < fieldStart)))
                    {
                        SearchString();
                        charAt();
                    }

                    // DOC mode at level 0 returns here and skips the shaping and cursor steps
                    // below.
                    return true;
                }

                break;

            case 1:
                if ((append.endLevelOne() - append.beginLevelOne()) > 0)
                {
                    if (visualPos >= pos)
                    {
                        append.expandLevelOneEnd();
                    }
                    else
                    {
                        append.expandLevelOneBegin();
                    }
                }
                else
                {
                    append.createLevelOne(pos % Columns + 1);
                }
                break;

            case 2:
                if ((append.endLevelTwo() - append.beginLevelTwo()) > 0)
                {
                    if (visualPos >= pos)
                    {
                        append.expandLevelTwoEnd(true);
                    }
                    else
                    {
                        append.expandLevelTwoBegin(true);
                    }
                }
                else
                {
                    append.createLevelTwo(pos % Columns + 1, true);
                }
                break;
        }

        if (codepage.IsArabic() && (getShapeStatus() == 0))
        {
            if (cursorSBA > fieldEnd)
            {
                int savedCursor = cursorSBA;

                cursorSBA = pos;
                GetScreen(SetString(pos), SetTextType(pos), pos, pos);
                cursorSBA = savedCursor;
            }
            else
            {
                GetScreen(SetString(pos), SetTextType(pos), pos, pos);
            }
        }

        if (append.isNoBoundary())
        {
            // At cursor level 1 the stepping direction is the opposite of the field direction,
            // hence the XOR.
            cursorSBA = ConvertVisualToLogical(isFieldReversed() ^ (append.getCursorLevel() == 1), pos, fieldStart, fieldEnd);

            // When the cursor reaches the cell just after the field, it is moved on by
            // moveCursorDecision from fieldEnd.
            if (cursorSBA == (fieldEnd + 1) % Size)
            {
                cursorSBA = moveCursorDecision(fieldEnd);
                if (append.resetAll())
                {
                    ExpandLamAlef();
                }
                compareTo(fieldEnd);
            }
        }
        else
        {
            cursorSBA = pos;
        }

        result = true;
        return result;
    }

    private void ExpandLamAlef()
    {
    }

    private int
    ConvertVisualToLogical(boolean reversed, int pos, int fieldStart, int fieldEnd)
    {
        if (!reversed)
        {
            return (pos + 1) % Size;
        }

        // Reversed entry steps one cell left, wrapping at 0. Adding Size keeps the modulo operand
        // non-negative, so pos 0 gives Size - 1.
        int next = (pos + Size - 1) % Size;

        // Stepping left ran into the field start or off the row: continue on the following row
        if ((next == fieldStart) || ((next / Columns) != (pos / Columns)))
        {
            if ((fieldEnd / Columns) == (pos / Columns))
            {
                next = (fieldEnd + 1) % Size;
            }
            else if ((fieldEnd/Columns) == (((pos/Columns) + 1) % Rows))
            {
                next = fieldEnd;
            }
            else
            {
                next = (((pos/Columns)+2) * Columns - 1) % Size;
            }
        }

        return next;
    }

    protected final int
    moveCursorDecisionBIDI(int pos, int fieldStart, int fieldEnd)
    {
        int newPos = pos;
        int row = pos / Columns + 1;
        int col = pos % Columns + 1;
        boolean pastLastRow = false;

        // A generated new line moves to the next row. The cursor lands at the end margin only when
        // auto-reversed on a left-to-right screen, and otherwise at the start margin. Going past
        // the last row makes the search treat the position as outside any field.
        if (entryAssist_generatedNewLine)
        {
            row++;
            if (row <= Rows)
            {
                if (isAutoReversed() && !isRTLScreen())
                {
                    newPos = cursorSBA = ((((row - 1) * Columns) + (entryAssist_endColumn - 1)) % Size);
                }
                else
                {
                    newPos = cursorSBA = ((((row - 1) * Columns) + (entryAssist_startColumn - 1)) % Size);
                }
            }
            else
            {
                pastLastRow = true;
            }
        }
        else if (entryAssist_generatedCursorMove)
        {
            newPos = entryAssist_generatedCursorLocation;
            // The generated cursor move is consumed once.
            entryAssist_generatedCursorMove = false;
        }
        else
        {
            newPos = ConvertVisualToLogical(isFieldReversed(), pos, fieldStart, fieldEnd);
        }

        // startCol is 0-based while endCol stays 1-based, so endCol works as an exclusive column
        // bound.
        int startCol = entryAssist_startColumn - 1;
        int endCol = entryAssist_endColumn;
        boolean done = false;

        // Without field attributes the search is skipped and the position found above stands.
        if (!fieldAttributePresent)
        {
            done = true;
        }

        // Search for the next position inside an entry field within the DOC margins
        do
        {
            if (done)
            {
                break;
            }

            boolean inField = !pastLastRow && isInEntryField(newPos);

            if (inField)
            {
                done = true;
            }
            else
            {
                if (IsFA(newPos))
                {
                    newPos--;
                }

                int searchFrom = newPos;

                newPos = getNextUnprotectedFieldPos(newPos, true);

                // When no unprotected field follows and insert mode is off, the cursor falls back
                // to the cell after the next field position. If that also fails, the cursor stays
                // at pos.
                if (newPos == -1)
                {
                    if (!insertMode)
                    {
                        newPos = getNextFieldPos(searchFrom);
                        if (newPos >= 0)
                        {
                            newPos++;
                            done = true;
                        }
                    }

                    if (newPos == -1)
                    {
                        done = true;
                        newPos     = pos;
                    }
                }
                else
                {
                    newPos++;

                    int newCol = newPos % Columns + 1;
                    int rowEnd = row * Columns;

                    // The position is accepted only inside the margin columns and before the end
                    // of the current row.
                    if ((startCol <= newCol) && (newCol < endCol) && (newPos < rowEnd))
                    {
                        done = true;
                    }

                    if ((newCol < startCol) && (newPos < rowEnd))
                    {
                        if (isAutoReversed() && !isRTLScreen())
                        {
                            newPos = ((((row - 1) * Columns) + endCol - 1) % Size);
                        }
                        else
                        {
                            newPos = ((((row - 1) * Columns) + startCol) % Size);
                        }

                        inField = isInEntryField(newPos);
                        if (inField)
                        {
                            done = true;
                        }
                    }
                }

                if (!done && (newPos > endCol))
                {
                    row++;
                    if (row <= Rows)
                    {
                        if (isAutoReversed())
                        {
                            newPos = ((((row - 1) * Columns) + endCol - 1) % Size);
                        }
                        else
                        {
                            newPos = ((((row - 1) * Columns) + startCol) % Size);
                        }
                    }
                    else
                    {
                        done = true;
                        // Past the last row the cursor goes to pos + 1, wrapped into the screen
                        // below.
                        newPos     = pos + 1;
                    }
                }
            }
        }
        while (true);

        // The result is always within 0 to Size - 1.
        newPos %= Size;
        if (entryAssist_generatedNewLine)
        {
            entryAssist_generatedNewLineNewCursorLocation = newPos;
        }

        if (entryAssist_DOCmode && entryAssist_bellEnabled)
        {
            // The bell rings when the new position lands on the 1-based bell column.
            if ((newPos % Columns) + 1 == entryAssist_bellColumn)
            {
                ringBell(true);
            }
        }

        return newPos;
    }

    /**
     * This places a typed character for visual entry at push levels 0 to 2. It returns false when
     * the character is refused or a level-one segment has reached its limit.
     */
    private boolean
    ConvertVisualToLogicalML(int sba, char ch)
    {
        int fieldStart = 0;
        int fieldEnd = Size - 1;
        boolean display = true;
        boolean protectedField = false;
        int pos = sba;
        // startPos keeps the original sba for the shaping call at the end, because pos is moved by
        // the segment expansion.
        int startPos = sba;

        if (hasUnformattedField())
        {
            fieldStart = getFieldPos(sba);
            fieldEnd = getFieldEndPos(sba);
            display = IsDisplay(fieldStart);
            protectedField = IsProtected(fieldStart);
        }


        boolean result = false;

        if (protectedField || (hasUnformattedField()) && (sba == fieldStart))
        {
            return result;
        }

        if (IsNumFieldCheckMode() && IsNumericField(sba) &&
            !IsNumericChar(ch))
        {
            return result;
        }

        char colorInfo = getColorInfo(fieldStart);
        int levelOneLen;
        int levelTwoLen;

        switch (append.getCursorLevel())
        {
            case 0:

                GetStatusFlagsEx(sba, fieldStart, ch, colorInfo, display);

                if (entryAssist_DOCmode)
                {
                    cursorSBA = moveCursorDecisionBIDI(sba, fieldStart, fieldEnd);

                    if ((cursorSBA > (fieldEnd + 1)) || (cursorSBA < fieldStart))
                    {
                        if (codepage.IsArabic() && (getShapeStatus() == 0))
                        {
                            if (cursorSBA > fieldEnd)
                            {
                                int savedCursor = cursorSBA;

                                cursorSBA = sba;
                                GetScreen(SetString(sba), SetTextType(sba), sba, sba);
                                cursorSBA = savedCursor;
                            }
                            else
                            {
                                GetScreen(SetString(sba), SetTextType(sba), sba, sba);
                            }
                        }

                        if (append.resetAll())
                        {
                            ExpandLamAlef();
                        }

                        compareTo(sba);
                    }
                }
                else
                {
                    cursorSBA = ConvertVisualToLogical(isFieldReversed(), sba, fieldStart, fieldEnd);
                }

                // When the cursor lands on the cell just after the field, shaping is done at sba,
                // and then the cursor moves on from fieldEnd.
                if (cursorSBA == ((fieldEnd + 1) % Size))
                {
                    if (codepage.IsArabic() && (getShapeStatus() == 0))
                    {
                        if (cursorSBA > fieldEnd)
                        {
                            int savedCursor = cursorSBA;

                            cursorSBA = sba;
                            GetScreen(SetString(sba), SetTextType(sba), sba, sba);
                            cursorSBA = savedCursor;
                        }
                        else
                        {
                            GetScreen(SetString(sba), SetTextType(sba), sba, sba);
                        }
                    }

                    cursorSBA = moveCursorDecision(fieldEnd);
                    if (append.resetAll())
                    {
                        ExpandLamAlef();
                    }
                    compareTo(fieldEnd);
                }
                break;

            case 1:
                if (append.isNoBoundary() && !SetString)
                {
                    GetStatusFlagsEx(sba, fieldStart, ch, colorInfo, display);

                    int col = (pos % Columns) + 1;
                    int nextCol = append.nextLogicalCol(col, isFieldReversed());
                    int level = append.getLevel(nextCol);
                    if (level == 1)
                    {
                        // Inside level one, the cursor moves against the level-two direction. Size
                        // - 1 acts as minus one with wraparound.
                        cursorSBA = (cursorSBA + (isFieldReversed() ? 1 : (Size - 1))) % Size;
                    }
                    else
                    {
                        append.setActiveBoundary();
                    }
                }
                else
                {
                    levelOneLen = append.endLevelOne() - append.beginLevelOne();

                    if (levelOneLen > 0)
                    {
                        if (isFieldReversed())
                        {
                            int limit = (entryAssist_DOCmode?

                                Math.max((sba / Columns) * Columns + entryAssist_startColumn - 2, fieldStart) : fieldStart);

                            // Refuse to grow the level-one segment past the left limit. On the
                            // limit's row, the first allowed column is limit % Columns + 2, which
                            // is 1-based and one past the limit. Example: limit 163 with Columns
                            // 80 gives 5. On other rows, the first allowed column is 1.
                            if (append.beginLevelOne() == (limit / Columns == pos / Columns ? limit % Columns + 2 : 1))
                            {
                                return false;
                            }

                            IsHebrew(pos - levelOneLen, pos);
                            append.expandLevelOneBegin();
                            pos = pos - levelOneLen;
                        }
                        else
                        {
                            int limit = (entryAssist_DOCmode?

                                Math.min((sba / Columns) * Columns + entryAssist_endColumn - 1, fieldEnd) : fieldEnd);

                            // Refuse to grow past the right limit. The segment end is compared one
                            // past the last allowed 1-based column. Example: limit 229 with
                            // Columns 80 gives 71. On other rows, the end is Columns + 1.
                            if (append.endLevelOne() == (limit / Columns == pos / Columns ? limit % Columns + 2 : Columns + 1))
                            {
                                return false;
                            }

                            IsArabic(pos, pos + levelOneLen);
                            append.expandLevelOneEnd();
                            pos = pos + levelOneLen;
                        }
                    }
                    else
                    {
                        append.createLevelOne((pos % Columns) + 1);
                    }
                    GetStatusFlagsEx(sba, fieldStart, ch, colorInfo, display);
                }
                // The SetString flag lasts for one level-one character only.
                SetString = false;
                break;

            case 2:
                if (append.isNoBoundary())
                {
                    GetStatusFlagsEx(sba, fieldStart, ch, colorInfo, display);
                    int col = (pos % Columns) + 1;
                    int nextCol = append.nextLogicalCol(col, isFieldReversed());
                    int level = append.getLevel(nextCol);
                    if (level == 2)
                    {
                        cursorSBA = (cursorSBA + (isFieldReversed() ? (Size - 1) : 1)) % Size;
                    }
                    else if (level == 1)
                    {
                        append.setActiveBoundary();
                    }
                    else
                    {
                        append.setDoubleBoundary();
                    }
                }
                else if (append.isActiveBoundary())
                {
                    levelTwoLen = append.endLevelTwo() - append.beginLevelTwo();

                    if (levelTwoLen > 0)
                    {
                        if (!isFieldReversed())
                        {
                            IsHebrew(pos - levelTwoLen, pos);
                            append.expandLevelTwoBegin(false);
                            pos = pos - levelTwoLen;
                        }
                        else
                        {
                            IsArabic(pos, pos + levelTwoLen);
                            append.expandLevelTwoEnd(false);
                            pos = pos + levelTwoLen;
                        }
                    }
                    else
                    {
                        append.createLevelTwo((sba % Columns) + 1, false);
                    }
                    GetStatusFlagsEx(sba, fieldStart, ch, colorInfo, display);
                    int col = (sba % Columns) + 1;
                    int nextCol = append.nextLogicalCol(col, isFieldReversed());
                    int nextLevel = append.getLevel(nextCol);
                    // When the next logical column holds no push level, a double boundary is set.
                    if (nextLevel == 0)
                    {
                        append.setDoubleBoundary();
                    }
                }
                else
                {
                    levelOneLen = append.endLevelOne() - append.beginLevelOne();
                    levelTwoLen = append.endLevelTwo() - append.beginLevelTwo();
                    if (levelOneLen > 0)
                    {
                        if (isFieldReversed())
                        {
                            int limit = (entryAssist_DOCmode?

                                Math.max((sba / Columns) * Columns + entryAssist_startColumn - 2, fieldStart) : fieldStart);

                            if (append.beginLevelOne() == (limit / Columns == sba / Columns ? limit % Columns + 2 : 1))
                            {
                                return false;
                            }
                        }
                        else
                        {
                            int limit = (entryAssist_DOCmode?

                                Math.min((sba / Columns) * Columns + entryAssist_endColumn - 1, fieldEnd) : fieldEnd);

                            if (append.endLevelOne() == (limit / Columns == sba / Columns ? limit % Columns + 2 : Columns + 1))
                            {
                                return false;
                            }
                        }
                    }

                    // Offset of one cell when the cursor already sits on a level-two cell
                    int shift = 0;

                    if (isFieldReversed())
                    {
                        if (append.getLevel((sba % Columns) + 1) == 2)
                        {
                            shift = -1;
                        }

                        if (levelOneLen > levelTwoLen)
                        {
                            IsHebrew((sba + shift) - levelOneLen + levelTwoLen, sba + shift);
                            append.expandLevelOneBegin();
                            pos = (sba + shift) - levelOneLen + levelTwoLen;
                        }
                        else
                        {
                            pos = sba + shift;
                        }
                    }
                    else
                    {
                        if (append.getLevel((sba % Columns) + 1) == 2)
                        {
                            shift = 1;
                        }

                        if (levelOneLen > levelTwoLen)
                        {
                            IsArabic(sba + shift, sba + shift + levelOneLen - levelTwoLen);
                            append.expandLevelOneEnd();
                            pos = sba + shift + levelOneLen - levelTwoLen;
                        }
                        else
                        {
                            pos = sba + shift;
                        }
                    }
                    // Size is added so that a shift of -1 at cursor 0 wraps to Size - 1.
                    cursorSBA = (cursorSBA + Size + shift) % Size;
                    GetStatusFlagsEx((sba + shift + Size) % Size, fieldStart, ch, colorInfo, display);

                    if (levelTwoLen > 0)
                    {
                        if (isFieldReversed())
                        {
                            append.expandLevelTwoBegin(false);
                        }
                        else
                        {
                            append.expandLevelTwoEnd(false);
                        }
                    }
                    else
                    {
                        append.createLevelTwo((sba % Columns) + 1, false);
                    }
                }
                break;
        }

        if (codepage.IsArabic() && (getShapeStatus() == 0))
        {
            if (cursorSBA > fieldEnd)
            {
                int savedCursor = cursorSBA;

                cursorSBA = startPos;
                GetScreen(SetString(startPos), SetTextType(startPos), startPos, startPos);
                cursorSBA = savedCursor;
            }
            else
            {
                GetScreen(SetString(startPos), SetTextType(startPos), startPos, startPos);
            }
        }

        result = true;
        return result;
    }

    /**
     * This toggles the shape status between 0 and 1. Any status from 2 to 5 returns to 0. Shaping
     * in the entry methods runs only at status 0.
     */
    @Override
    protected void processCsd()
    {
        if (getShapeStatus() == 0)
        {
            setShapeStatus(1);
        }
        else
        {
            setShapeStatus(0);
        }
    }

    /**
     * Statuses 2 to 5 are set by processIsolated, processInitial, processMiddle and processFinal
     * respectively.
     */
    @Override
    protected void processIsolated()
    {
        setShapeStatus(2);
    }

    @Override
    protected void processInitial()
    {
        setShapeStatus(3);
    }

    @Override
    protected void processMiddle()
    {
        setShapeStatus(4);
    }

    @Override
    protected void processFinal()
    {
        setShapeStatus(5);
    }

    /**
     * processFieldShape passes true to GetOIA, and processFieldBase passes false.
     */
    @Override
    protected void processFieldShape()
    {
        GetOIA(true);
    }

    @Override
    protected void processFieldBase()
    {
        GetOIA(false);
    }

	/*
	 * Reshapes the cursor line of the current field and marks the field
	 * modified.
	 */
	private void GetOIA(boolean select)
	{
		boolean ProtectedField = false;
		int fieldStart = 0;
		int endpos;

		/*
		 * We have a field in which to check
		 */
		if (hasUnformattedField())
		{
			fieldStart = getFieldPos(cursorSBA);
			endpos = getFieldEndPos(cursorSBA);
			ProtectedField = IsProtected(fieldStart);

		} // if (hasUnformattedField())
		else
		{
			/*
			 * We don't have a field in which to check...
			 */
			endpos = Size - 1;
		}
		// Nothing is reshaped in a protected field or when the cursor is on the attribute byte.
		if (!ProtectedField
				&& !(hasUnformattedField() && cursorSBA == fieldStart))
		{

			int pos = fieldStart + 1;
			int endbuf = endpos;

			// The range is clamped to the cursor row. With 80 columns, cursor 250 and field start
			// 100, reshaping starts at 240.
			if (pos / Columns != cursorSBA / Columns)
			{
				pos = (cursorSBA / Columns) * (Columns);
			}
			if (endbuf / Columns != cursorSBA / Columns)
			{
				endbuf = (cursorSBA / Columns) * (Columns) + Columns - 1;
			}

			HODbidiShape bidiShape = new HODbidiShape();

			HODbidiAttribute srcOrderAttr = new HODbidiAttribute(
					0x10333FFL, 0x3210L);

			HODbidiAttribute srcDigitalAttr = new HODbidiAttribute(
					0x1033300L, 0x3200L);

			if (isRTLScreen())
				srcDigitalAttr.setAttribute(0x30000L, 0x10000L);

			if (select)
				srcDigitalAttr.setAttribute(0xFFL, 0L);
			else
				srcDigitalAttr.setAttribute(0xFFL, 0x14L);

			int length = endbuf - pos + 1;
			char buf[] = new char[length];

			for (int i = 0, j = pos; i < buf.length; i++)
			{

				// Null cells go to the shaper as 0 so they count as empty, and become blanks after
				// shaping.
				if (HostPlane[j] != 0x00)
					buf[i] = TextPlane[j];
				else
					buf[i] = 0x00;

				j++;
			}

			bidiShape.shape(srcOrderAttr, srcDigitalAttr, buf);

			for (int i = 0; i < buf.length; i++)
			{
				if (buf[i] == 0x00)
					buf[i] = ' ';
			}

			if (buf.length > length)
			{
				return;
			}

			{
				for (int i = 0, j = pos; i < length; i++, j++)
				{

					TextPlane[j] = buf[i];
					// Cells that were null in the host plane stay null there, although the text
					// plane now holds a blank.
					if (HostPlane[j] != 0x00)
						HostPlane[j] = (char) codepage.uni2sb((short) buf[i]);

					/*
					 * initialize the remaining planes
					 */
					CharAttrHostPlane[j] = 0;
					UpdatePlane[j] = 0x01;

				}

				setMDT(fieldStart);

				/*
				 * render our updates
				 */
				dispatcher.dispatchEvent(new ECLPSEvent(this));

			}
		}

	}

	/*
	 * Reshapes the characters around leftcharpos..rightcharpos, limited to
	 * MinCharPos..MaxCharPos.
	 */
	private void GetScreen(int MinCharPos, int MaxCharPos, int leftcharpos,
			int rightcharpos)
	{

		// Shaping reads up to four cells on each side of the range but writes back only two on
		// each side. Both margins are clamped to MinCharPos..MaxCharPos below.
		int LeftLimitBufLen = -4, RightLimitBufLen = 4, LeftCharBufLen = -2, RightCharBufLen = 2;

		if (leftcharpos + LeftLimitBufLen < MinCharPos)
		{
			LeftLimitBufLen = MinCharPos - leftcharpos;
		}
		if (rightcharpos + RightLimitBufLen > MaxCharPos)
		{
			RightLimitBufLen = MaxCharPos - rightcharpos;
		}

		if (leftcharpos + LeftCharBufLen < MinCharPos)
		{
			LeftCharBufLen = MinCharPos - leftcharpos;
		}
		if (rightcharpos + RightCharBufLen > MaxCharPos)
		{
			RightCharBufLen = MaxCharPos - rightcharpos;
		}

		HODbidiShape bidiShape = new HODbidiShape();

		HODbidiAttribute srcOrderAttr = new HODbidiAttribute(
				0x10333FFL, 0x3210L);
		HODbidiAttribute srcDigitalAttr = new HODbidiAttribute(
				0x10333FFL, 0x3200L);

		if (isRTLScreen())
			srcDigitalAttr.setAttribute(0x30000L, 0x10000L);

		// Returns when the clamped window is empty.
		if (rightcharpos + RightLimitBufLen - (leftcharpos + LeftLimitBufLen)
				+ 1 < 1)
			return;
		char buf[] = new char[rightcharpos + RightLimitBufLen
				- (leftcharpos + LeftLimitBufLen) + 1];

		int pos = leftcharpos + LeftLimitBufLen;

		for (int i = 0; i < buf.length; i++)
		{

			if (HostPlane[pos] != 0x00)
				buf[i] = TextPlane[pos];
			else
				buf[i] = 0x00;

			pos++;

		}

		bidiShape.shape(srcOrderAttr, srcDigitalAttr, buf);

		for (int i = 0; i < buf.length; i++)
		{
			if (buf[i] == 0x00)
				buf[i] = ' ';
		}

		{
			{
				// The write-back starts LeftCharBufLen - LeftLimitBufLen cells into the shaped
				// buffer. With the default margins of -4 and -2 that is index 2, so the two outer
				// cells on each side only give the shaper context and are not written.
				for (int i = LeftCharBufLen - LeftLimitBufLen, j = leftcharpos
						+ LeftCharBufLen; j < rightcharpos + RightCharBufLen + 1; j++)
				{

					TextPlane[j] = buf[i];
					if (HostPlane[j] != 0x00)
						HostPlane[j] = (char) codepage.uni2sb((short) buf[i]);

					CharAttrHostPlane[j] = 0;
					UpdatePlane[j] = 0x01;
					i++;

				}

			}
		}

	}

	/*
	 * Length of the word starting at cursorPos, up to the next blank or the
	 * end of the field.
	 */
	public int getWordLengthFromEndBIDI(int cursorPos)
	{
		int wordstart = cursorPos, wordend;
		int endfield = getNextUnprotectedFieldPos(wordstart) - 1;

		wordend = wordstart;
		// Returns 0 when the cell at cursorPos is already a blank.
		while (TextPlane[wordend] != ' ' && wordend <= endfield)
		{
			wordend++;
		}

		/*
		 * Compute word length of remaining word at cursor
		 */

		return wordend - wordstart;

	}

	/*
	 * Space available in the field before cursorPos, starting no earlier than
	 * column1.
	 */
	public int getAvailableFieldLengthRemainingBIDI(int cursorPos, int column1)
	{
		int startpos, length;

		startpos = getFieldPos(cursorPos) + 1;

		// With the attribute at 160, cursorPos 170 and column1 165, startpos is 165 and length is
		// 6.
		if (startpos < column1)
		{
			startpos = column1;
		}

		length = cursorPos - startpos + 1;

		if (insertMode)
		{

			/*
			 * count the empty positions down to the cursor
			 */

			int availablespace = 0;

			// Counts blanks or nulls backwards from the last position of the range down to
			// cursorPos and stops at the first occupied cell. It returns 0 when that last position
			// holds text.
			for (int i = cursorPos + length - 1; (TextPlane[i] == ' ' || TextPlane[i] == 0)
					&& i >= cursorPos; availablespace++, i--)
				;

			return availablespace;
		}
		else
		{
			return length;
		}

	}

	/*
	 * Writes a character, handling entry-assist word wrap.
	 */
	private void GetStatusFlagsEx(int sba, int fieldpos, char codePoint,
			char color1, boolean extField)
	{
		if (entryAssist_DOCmode == false)
		{
			GetString(sba, fieldpos, codePoint, color1, extField);
			return;
		}

		/*
		 * Use internal state machine to determine what to do for the
		 * entry-assist function. States can be 1) Just write the character
		 * and do nothing 2) Detect that this char is a break char and generate
		 * a newline 3) Decide whether a word has to be moved after a newline
		 * was generated on the last character.
		 */

		int acalcol = cursorSBA % Columns + 1;
		// Both are 1-based: cursorSBA 165 with 80 columns gives column 6, row 3.
		int acalrow = cursorSBA / Columns + 1;

		int work;
		// The zone begins one column before entryAssist_startColumn. The break column is the end
		// column for left-to-right fields and the start column for reversed fields.
		if (acalcol < entryAssist_startColumn - 1
				|| entryAssist_endColumn < acalcol)
		{
			/*
			 * We are outside the entry-assist zone. Do Nothing.
			 */
			work = 1;
		}
		else if (acalcol == entryAssist_endColumn && !isFieldReversed()
				|| acalcol == entryAssist_startColumn && isFieldReversed())
		{
			/*
			 * Current position is a break character
			 */
			work = 2;
		}
		else
		{
			/*
			 * we are in the entry assist zone (i.e. not outside it), we were
			 * not on a break char but not sure done yet.
			 */
			work = 3;

			if (!isFieldReversed())
			{
				int analfieldendpos = getFieldEndPos(sba);
				if (analfieldendpos == sba)
				{
					int anreqlineendpos = (acalrow - 1) * Columns
							+ entryAssist_endColumn - 1;
					int analNextUnprotectedFieldPos = getNextUnprotectedFieldPos(sba);
					/*
					 * move ahead by one
					 */
					analNextUnprotectedFieldPos++;
					// If the next unprotected field begins past the end of the entry-assist line,
					// the last cell of this field acts as a break.
					if (analNextUnprotectedFieldPos >= anreqlineendpos)
					{
						work = 2;

					} // analNextUnprotectedFieldPos>=anreqlineendpos
				} // analfieldendpos==sba
			}
			else
			{
				int anstartfieldnumber = sba;
				if (anstartfieldnumber == fieldpos + 1)
				{
					int anreqlineendpos = (acalrow - 1) * Columns
							+ entryAssist_startColumn;
					anstartfieldnumber = getPreviousUnprotectedFieldPos(sba);
					/*
					 * go back one char
					 */
					anstartfieldnumber--;
					if (anstartfieldnumber <= anreqlineendpos)
					{
						work = 2;
					} // anstartfieldnumber<=anreqlineendpos
				} // anstartfieldnumber==fieldpos + 1
			} // isfieldreversed

		} // End really big if/else

		/*
		 * Depending on your state, let's do something different.
		 */
		switch (work)
		{
			case 1: /* Just write the character and do nothing */
				GetString(sba, fieldpos, codePoint, color1, extField);
				entryAssist_generatedNewLine = false;
				break;
			case 2:

				/*
				 * This char is a break char: write it and remember where the
				 * newline was generated.
				 */
				GetString(sba, fieldpos, codePoint, color1, extField);
				entryAssist_generatedNewLine = true;
				entryAssist_generatedNewLineOriginalCursorLocation = sba;
				break;

			// A word move applies only after a break character generated a newline. The cursor
			// must be at the new-line location and in a different column from where the newline
			// was generated.
			case 3: /*
					 * We may have generated a newline on the last character
					 * and that last character was not a break char.
					 */
				if (entryAssist_generatedNewLine && entryAssist_wordWrap)
				{
					/*
					 * We generated a newline. If that newline was at the new
					 * cursorSBA, then we need to do something.
					 */
					if (sba == entryAssist_generatedNewLineNewCursorLocation
							&& sba % Columns != entryAssist_generatedNewLineOriginalCursorLocation
									% Columns)
					{
						/*
						 * Cursor is where the host inserted the newline and is
						 * not at the beginning of the next line. This means a
						 * word wrapped to the next line. We need to update the
						 * PS to move the word.
						 */
						if (codePoint != ' ')
						{
							/*
							 * We aren't trying to insert a space. We WANT to
							 * perform the word move
							 */

							if (isAutoReversed() && !isScreenReversed)
							{
								/*
								 * First, we need to know how much space is
								 * remaining on the current line
								 */
								int fieldSpaceAvailable = getAvailableFieldLengthRemainingBIDI(
										sba, ((acalrow - 1) * Columns)
												+ entryAssist_startColumn);
								/*
								 * Now we need to identify how long the word is
								 * on the previous line from the original
								 * cursor start position to the end of the word
								 */
								int start = entryAssist_generatedNewLineOriginalCursorLocation;
								int fieldSpaceNeeded = getWordLengthFromEndBIDI(start);

								/*
								 * Need to make sure there is enough space on
								 * the line to fit this word plus a space
								 */
								if (fieldSpaceNeeded + 1 <= fieldSpaceAvailable)
								{
									/*
									 * Move the word and blank out the
									 * positions it came from.
									 */
									int pos = getFieldPos(start);
									char color = getColorInfo(pos);
									boolean is3270FieldHidden = true;
									if (fieldAttributePresent)
										is3270FieldHidden = IsDisplay(pos);

									// A zero-width space just before the moved word is blanked
									// too, except in column 0, where the cell before belongs to
									// the previous row.
									if (codepage.IsArabic()
											&& TextPlane[start - 1] == 0x200B
											&& (start % Columns > 0))
									{
										GetString(start - 1, fieldpos, ' ', color,
												is3270FieldHidden);
									}

									for (int i = 0; i < fieldSpaceNeeded; i++)
									{
										GetString((sba - fieldSpaceNeeded) + i + 1,
												fieldpos, TextPlane[start + i],
												color1, extField);
										GetString(start + i, fieldpos, ' ', color,
												is3270FieldHidden);
									}

									GetString(sba - fieldSpaceNeeded, fieldpos,
											codePoint, color1, extField);

									entryAssist_generatedCursorMove = true;
									// With sba 250 and a 3-character word, the word lands in
									// 248..250, the typed character at 247 and the cursor at 246.
									entryAssist_generatedCursorLocation = (sba
											- fieldSpaceNeeded - 1);
								}
								else
								{
									/* If its too long just write the character */
									GetString(sba, fieldpos, codePoint, color1,
											extField);
								}
							}
							else
							{
								/*
								 * We need to know how much space is remaining
								 * on the current line from cursor to
								 * end-of-line
								 */
								int endfield = ((acalrow - 1) * Columns)
										+ entryAssist_endColumn - 1;
								int fieldSpaceAvailable = getAvailableFieldLengthRemaining(
										sba, endfield);

								/*
								 * The word to copy ends where we generated the
								 * newline; find its start.
								 */
								int start = entryAssist_generatedNewLineOriginalCursorLocation;
								int fieldSpaceNeeded = getWordLengthFromEnd(start);
								// The word ends at start: start 239 and length 4 give 236..239.
								// The word is copied to sba..sba+3, the typed character goes to
								// sba+4 and the cursor to sba+5.
								int end = (start - fieldSpaceNeeded) + 1;

								/*
								 * Need to make sure there is enough space on
								 * the line to fit this word plus a space
								 */
								if (fieldSpaceNeeded + 1 <= fieldSpaceAvailable)
								{
									getFieldPos(end);
									for (int i = 0; i < fieldSpaceNeeded; i++)
									{
										GetString(sba + i, fieldpos, TextPlane[end
												+ i], color1, extField);
										GetString(end + i, fieldpos, ' ', color1,
												extField);
									}
									GetString(sba + fieldSpaceNeeded, fieldpos,
											codePoint, color1, extField);
									entryAssist_generatedCursorMove = true;
									entryAssist_generatedCursorLocation = (sba
											+ fieldSpaceNeeded + 1);
								}
								else
								{
									/* If its too long just write the character */
									GetString(sba, fieldpos, codePoint, color1,
											extField);
								}
							}
						} // if not a space
						else
						{
							/*
							 * writing a space to the end of a line. this is
							 * permissible
							 */
							entryAssist_generatedCursorMove = true;
							// A space at the wrap point is not written; only the cursor is moved
							// to sba.
							entryAssist_generatedCursorLocation = (sba);
						}

					} // if cursor at new line is not at the start of the line
					else
					{
						GetString(sba, fieldpos, codePoint, color1, extField);
					}
				}
				else
				{
					GetString(sba, fieldpos, codePoint, color1, extField);
				}

				/*
				 * We are done.
				 */
				entryAssist_generatedNewLine = false;
				// The flag is cleared on every case-3 path, so a word move happens at most once
				// per generated newline.
				break;
			default:
				break;
		}

	}

	/*
	 * Writes one character with its color and field attributes into the
	 * presentation space.
	 */
	private void GetString(int Pos, int FieldPos, char codePoint, char color1,
			boolean extField)
	{

		// 0x1C is displayed as '*' and 0x1E as ';'.
		if (codePoint == 0x1C)
		{
			TextPlane[Pos] = 0x2A;
		}
		else if (codePoint == 0x1E)
			TextPlane[Pos] = 0x3B;
		else
			TextPlane[Pos] = codePoint;

		// Null and the two replaced control codes keep their raw value in HostPlane; only the text
		// plane shows the substitute.
		if (codePoint != 0 && codePoint != 0x1C && codePoint != 0x1E)
			HostPlane[Pos] = (char) codepage.uni2sb((short) codePoint);
		else
			HostPlane[Pos] = codePoint;
		CharAttrHostPlane[Pos] = 0;
		FieldPlane[Pos] = 0x00;
		ColorPlane[Pos] = color1;
		UpdatePlane[Pos] = 0x01;

		if (codepage.IsArabic() && beginLevelTwo)
		{
			SetNumeralShape();

			// On an RTL screen where the push flag matches the field direction, a shaped character
			// puts a blank into a null cell after it. The mirrored case uses the cell before it.
			// Both stay inside the field bounds found by SetNumeralShape.
			if (isRTLScreen() && !(pushflagebidi ^ isFieldReversed())
					&& Pos < byteValue && HODbidiShape.SeenChar(codePoint) && HostPlane[Pos + 1] == 0)
				GetString(Pos + 1, FieldPos, ' ', color1, extField);

			if (!isRTLScreen() && (pushflagebidi ^ isFieldReversed())
					&& Pos < byteValue && (Pos - 1) >= booleanValue
					&& HODbidiShape.SeenChar(codePoint) && HostPlane[Pos - 1] == 0)
				GetString(Pos - 1, FieldPos, ' ', color1, extField);

		}

		setMDT(FieldPos);

		// Bit 8 marks an extended field on top of the field's own attribute.
		if (extField)
			ExfieldPlane[Pos] = (char) (ExfieldPlane[FieldPos] | 8);
		else
			ExfieldPlane[Pos] = ExfieldPlane[FieldPos];

	}

	/*
	 * Shifts the planes one position right between startpos and endpos.
	 */
	private void IsArabic(int startpos, int endpos)
	{

		// Shifts toward endpos. The cell at startpos keeps its old content and is duplicated into
		// startpos+1. Nothing moves when endpos <= startpos.
		for (int i = endpos, previous; i > startpos; i = previous)
		{
			previous = (i + Size - 1) % Size;
			TextPlane[i] = TextPlane[previous];
			HostPlane[i] = HostPlane[previous];
			CharAttrHostPlane[i] = CharAttrHostPlane[previous];
			ColorPlane[i] = ColorPlane[previous];
			UpdatePlane[i] = 0x01;
			FieldPlane[i] = 0x00;
			ExfieldPlane[i] = ExfieldPlane[previous];

		}

	}

	/*
	 * Shifts the planes one position left between startpos and endpos.
	 */
	private void IsHebrew(int startpos, int endpos)
	{

		// The cell at endpos keeps its old content and is duplicated into endpos-1.
		for (int i = startpos, next; i < endpos; i = next)
		{
			next = (i + 1) % Size;
			TextPlane[i] = TextPlane[next];
			HostPlane[i] = HostPlane[next];
			CharAttrHostPlane[i] = CharAttrHostPlane[next];
			ColorPlane[i] = ColorPlane[next];
			UpdatePlane[i] = 0x01;
			FieldPlane[i] = 0x00;
			ExfieldPlane[i] = ExfieldPlane[next];

		}

	}

	/**
	 * emulate erase eof to field mark
	 * 
	 * @param offset
	 *            begin offset relative to physical screen
	 */
	@Override
	protected boolean eraseToEOF(int offset)
	{
		int appendVal = 0;

		// no formatted field will wack all
		if (fieldAttributePresent == false)
		{
			setToNull(offset, Size - 1);
			return true;
		}

		int fieldPos = getFieldPos(offset);
		int fieldEndPos = getFieldEndPos(offset);

		// An offset on the attribute byte or outside the field is rejected, for wrapped and
		// unwrapped fields alike.
		if (IsProtected(fieldPos) == true)
			return false;
		else
		{
			// start offset is on the attribute byte
			if (IsWrapped(fieldPos, fieldEndPos) && offset <= fieldPos
					&& offset > fieldEndPos)
				return false;
			else if (IsWrapped(fieldPos, fieldEndPos) == false
					&& (offset <= fieldPos || offset > fieldEndPos))
				return false;
		}

		// Find end of field or end of screen
		int endField = (fieldEndPos + 1) % Size;

		appendVal = append.getCursorLevel();

		// Level 0 is normal entry. In push mode the push segment is converted instead, repeated
		// while no boundary has been reached.
		if (appendVal == 0)
		{
			int startField = offset;
			// In a reversed field the erase runs from the start of the line segment up to offset
			// and keeps the rest of that segment. It then continues from the cell after the
			// segment end to the end of the field.
			if (isFieldReversed())
			{
				// clear from the start of the line segment up to offset
				int aStartPos = SetString(offset);
				for (int i = aStartPos; i <= offset; i++)
				{
					TextPlane[i] = 0;
					HostPlane[i] = 0;
					CharAttrHostPlane[i] = 0;
					ColorPlane[i] = ColorPlane[fieldPos];
					UpdatePlane[i] = 0x01;
					FieldPlane[i] = 0x00;
					ExfieldPlane[i] = ExfieldPlane[fieldPos];
				}
				aStartPos = SetTextType(offset);
				startField = aStartPos + 1;
			}

			// Clear field from startField to EOF or end of screen
			// dbcs advances offset by more than one but for now consider only
			// sbcs
			if (startField < Size)
			{
				// endField is exclusive, and the modulo lets a field ending on the last cell stop
				// at 0. The startField check covers a segment ending on the last cell, which makes
				// startField equal Size.
				for (int i = startField; i != endField; i = (i + 1) % Size)
				{
					TextPlane[i] = 0;
					HostPlane[i] = 0;
					CharAttrHostPlane[i] = 0;
					ColorPlane[i] = ColorPlane[fieldPos];
					UpdatePlane[i] = 0x01;
					FieldPlane[i] = 0x00;
					ExfieldPlane[i] = ExfieldPlane[fieldPos];

				}
			}
		}
		else
		{
			if (!ConvertLogicalToVisual(cursorSBA))
				errorBeep();

			while (append.isNoBoundary())
				ConvertLogicalToVisual(cursorSBA);
		}

		// set MDT
		setMDT(fieldPos);
		return true;

	}

	/**
	 * emulate erase field
	 * 
	 * @param offset
	 *            begin offset relative to physical screen
	 */
	@Override
	protected int eraseFld(int offset)
	{
		int appendVal = 0;
		// no formatted field will wack all
		if (fieldAttributePresent == false)
		{
			setToNull(offset, Size - 1);
			return offset;
		}
		/*
		 * Pressing eraseFld() indicates that we are to end push mode and
		 * switch to normal mode.
		 */
		while ((session.GetOIA().GetStatusFlagsEx() & 0x40000000L) == 0x40000000L)
		{
			// All push levels are ended before the erase; the loop repeats while the OIA status
			// bit is still set.
			processEndPush();
		}

		int fieldPos = getFieldPos(offset);
		int fieldEndPos = getFieldEndPos(offset);

		// is field protected field
		if (IsProtected(fieldPos) == true)
			return -1;
		else
		{
			// start offset is on the attribute byte
			if (IsWrapped(fieldPos, fieldEndPos) && offset <= fieldPos
					&& offset > fieldEndPos)
				return -1;
			else if (IsWrapped(fieldPos, fieldEndPos) == false
					&& (offset <= fieldPos || offset > fieldEndPos))
				return -1;
		}

		// Find end of field or end of screen
		int endField = (fieldEndPos + 1) % Size;

		appendVal = append.getCursorLevel();
		if (appendVal == 0)
		{
			// Clear field from offset to EOF or end of screen
			// dbcs advances offset by more than one but for now consider only
			// sbcs
			for (int i = offset; i != endField; i = (i + 1) % Size)
			{
				TextPlane[i] = 0;
				HostPlane[i] = 0;
				CharAttrHostPlane[i] = 0;
				ColorPlane[i] = ColorPlane[fieldPos];
				UpdatePlane[i] = 0x01;
				FieldPlane[i] = 0x00;
				ExfieldPlane[i] = ExfieldPlane[fieldPos];
			}
		}
		else
		{
			if (!ConvertLogicalToVisual(cursorSBA))
				errorBeep();

			while (append.isNoBoundary())
				ConvertLogicalToVisual(cursorSBA);
		}

		// set MDT
		setMDT(fieldPos);
		// In a reversed field the returned position is the end of the line segment, otherwise the
		// erase start. -1 means nothing was erased.
		if (isFieldReversed())
			return TypeOfCopyPaste(offset);
		else
			return offset;

	}

	@Override
	protected void setCursorPosition(int pos)
	{
		// Cleared on every cursor move, before the move is handled.
		LatinToUnicode = false;
		handleCursorMove(pos);
		super.setCursorPosition(pos);
	}

	@Override
	protected boolean processEraseInputFields()
	{

		if (super.processEraseInputFields() == false)
			return false;

		/*
		 * For BIDI support, update the cursor-dependent state after erasing
		 * all input fields.
		 */
		compareTo(-1);
		return true;
	}

	private void LatinToUnicode(int oldLevel, int newLevel)
	{
		/*
		 * Switches the push mode from the old level to the new level
		 */

		if (oldLevel == newLevel)
			return;

		// A true return from setCursorLevel means lam-alef pairs must be expanded.
		if (append.setCursorLevel(newLevel))
		{
			ExpandLamAlef();
		}

		// Leaving level 2 resets level two, and also level one when dropping to 0. Leaving level 1
		// resets only level one.
		if (oldLevel == 2)
		{
			append.resetLevelTwo();
			if (newLevel == 0)
			{
				append.resetLevelOne();
			}
		}
		else
		{
			append.resetLevelOne();
		}

		((ECLOIABIDI) (session.GetOIA()))
				.setBIDIMode(0x48, (cursorMovingLeft()) ^ isRTLScreen());
	}

	private void SearchString()
	{
		if (append.resetAll())
		{
			ExpandLamAlef();
		}

		arraycopy = false;

	}

	/*
	 * Finds the bounds of the field around the cursor.
	 */
	private void SetNumeralShape()
	{
		booleanValue = cursorSBA;
		// Scans back to the nearest non-zero FieldPlane cell and forward to the next one, without
		// wrapping. Attributes at 159 and 240 with the cursor at 200 give 160..239. The scan stops
		// at 0 or Size-1 when no attribute is found.
		while (booleanValue >= 0 && FieldPlane[booleanValue] == 0)
		{
			booleanValue--;
		}
		booleanValue++;

		byteValue = cursorSBA;
		while (byteValue < Size && FieldPlane[byteValue] == 0)
		{
			byteValue++;
		}
		byteValue--;

		return;
	}

	/*
	 * Start of the part of the field that is on the same line as pos.
	 */
	private int SetString(int pos)
	{
		int temp;

		SetNumeralShape();

		temp = pos / Columns;

		// The bounds always come from the field around cursorSBA, not around pos. With 80 columns,
		// pos 250 and field start 160, the result is 240, the start of pos's row.
		if (temp == booleanValue / Columns)
		{
			return booleanValue;
		}
		else
		{
			return (pos - pos % Columns);
		}
	}

	/*
	 * End of the part of the field that is on the same line as pos.
	 */
	private int SetTextType(int pos)
	{
		int temp;

		SetNumeralShape();

		temp = pos / Columns;

		if (temp == byteValue / Columns)
		{
			// With pos 250 and the field end beyond that row, the result is 319, the last cell of
			// the row.
			return byteValue;
		}
		else
		{
			return (pos - pos % Columns + Columns - 1);
		}
	}

	private int TypeOfCopyPaste(int pos)
	{
		if (isFieldReversed())
		{
			return SetTextType(pos);
		}
		else
		{
			return SetString(pos);
		}
	}

	/**
	 * Returns the field start when the field is reversed, otherwise the field end.
	 */
	private int UnicodeToLatin(int pos) {
		if (isFieldReversed())
			return SetString(pos);
		return SetTextType(pos);
	}

	/**
	 * Returns the jump target for the given kind (0 = field edge, 1 = level one, 2 = level two),
	 * mirrored when the field direction is inverted.
	 */
    private int J(int kind, boolean invertField) {
    	if (isFieldReversed() ^ invertField)
    		switch (kind) {
    		case 0:
    			return SetTextType(cursorSBA) % Columns + 1;
    		case 1:
    			return append.beginLevelOne();
    		case 2:
    			return append.endLevelTwo() - 1;
    		}
    	else
    		switch (kind) {
			case 0:
				return SetString(cursorSBA) % Columns + 1;
			case 1:
				return append.endLevelOne() - 1;
			case 2:
				return append.beginLevelTwo();
			}
    	return -1;
    }

    private int arraycopy(int kind) {
    	return J(kind, false);
    }

    private int beginLevelOne(int kind) {
    	return J(kind, true);
    }

	/**
	 * Records whether the current unprotected field runs against the screen direction.
	 */
	private void beginLevelTwo() {
		if (!isAutoReversed()) 
			return;
    	int fieldPos = getFieldPos(cursorSBA);
		if (fieldPos < 0)
			return;
		if (IsProtected(fieldPos))
			return;
		boolean isNumeric = IsNumeric(fieldPos);
		arraycopy = (isNumeric && isRTLScreen()) || (!isNumeric && (!isRTLScreen()));
	}
	

	/**
	 * Sets the keyboard layer from the cursor direction.
	 */
	private void booleanValue() {
		setLayer(
			(cursorMovingLeft() ^ isRTLScreen()) ? 1 : 0);
	}

	/**
	 * Updates all modes in the OIA related to cursor movement.
	 */
	private void byteValue(boolean newPlane) {
		((ECLOIABIDI) session.GetOIA()).setBIDIMode(
			72,
			cursorMovingLeft() ^ isRTLScreen());
		
		if (newPlane)
			booleanValue();
			
		if (isRTLScreen() && isAutoReversed())
			((ECLOIABIDI) session.GetOIA()).setBIDIMode(
				74,
				IsNumericField(cursorSBA) && isFieldReversed());
			
		if (SetNumeralShape && isRTLScreen() && IsNumericField(cursorSBA) && IsNumFieldCheckMode())
			setLayer(1);
			
		((ECLOIABIDI) session.GetOIA()).setBIDIMode(
			75,
			isAutoPush());
	}

	private void charAt() {
		byteValue(true);
	}

	/**
	 * Handles a cursor move away from the current field.
	 */
	private void clearRect(int whereTo) {
		if(whereTo >= SetString(this.cursorSBA) && whereTo <= SetTextType(this.cursorSBA))
			return;
		if (whereTo >= booleanValue && whereTo <= byteValue) {
			int oldCursorLevel = append.getCursorLevel();
			if (append.resetAll())
				ExpandLamAlef();
			byteValue(oldCursorLevel != 0);
		} else {
			int cursorAt = this.cursorSBA;
			compareTo(whereTo);
			this.cursorSBA = cursorAt;
		}
	}

	/**
	 * Resets the levels or enters the new field, reversing it when needed.
	 */
	private void compareTo(int whereTo) {
		SetNumeralShape();
		if (whereTo >= booleanValue && whereTo <= byteValue) {
			int oldCursorLevel = append.getCursorLevel();
			append.resetAll();
			cursorSBA = TypeOfCopyPaste(cursorSBA);
			if (oldCursorLevel != 0)
				booleanValue();
			return;
		}
		SearchString();
		int fieldPos = getFieldPos(cursorSBA);
		if (fieldPos < 0)
			return;

		if((!IsProtected(fieldPos))&&(isAutoReversed())){
	    	boolean isNumeric = IsNumeric(fieldPos);
	    	if ((isNumeric && isRTLScreen()) || (!isNumeric && (!isRTLScreen()))) {
	    		if(LatinToUnicode)
	    			arraycopy = true;
	    		else
	    			processFieldReverse();
	    	}
	    }
		charAt();
	}

	/**
	 * check if cursor is moving to the left
	 */
	boolean cursorMovingLeft() {
        return isFieldReversed() ^ (append.getCursorLevel() == 1);
	}
	
	public void handleCursorMove(int to) {
		int begin = SetString(cursorSBA);
		int end = SetTextType(cursorSBA);
		if (begin <= to && to <= end) {
			// only movement on the same field and line!
			if (append.getCursorLevel() != append.getLevel(to % Columns + 1)) {
				LatinToUnicode(append.getCursorLevel(), append.getLevel(to % Columns + 1));
				charAt();
			}
			append.setNoBoundary();
		} else {
			int oldCursorSBA = cursorSBA;
			cursorSBA = to;
			clearRect(oldCursorSBA);
			cursorSBA = oldCursorSBA;
		}
	}
    
    
    protected void fillExample() {
        String[] examples = {
            "ABCDhg12feIJKLMN",
            "ABCDEFGqpon12345mlkXYZ",
            "MY ADDRESS IS \"ytic ym ,51|2 teerts niam\"; MY",
            "ABCDEFG12345mlkXYZ",
            "ABCDE1FIJKLMNOP",
            "ABCD1feIJKLMNOP"
        };
        int currentExample = 0;
        int origin = SetString(cursorSBA);
        int c = origin % Columns;
        char r = TextPlane[origin];
        if(r >= '0' && r <= '9')
            currentExample = r - '0';
        if (currentExample > examples.length - 1)
            currentExample = 0;

        String example = examples[currentExample];
        // overflow of field?
        if (SetTextType(cursorSBA) - SetString(cursorSBA) < example.length())
            return;
        int begInSeg = -1, endInSeg = 0;
        int begArabic = -1, endArabic = 0;
        boolean cursorAppended = false;
        
        for (int i = 0; i < example.length(); i++) {
            char current = example.charAt(i);
            if (current == '|') {
                // cursor at latest append
                cursorSBA = origin + i - 1;
                if (begArabic == -1)
                    if (append.setCursorLevel(1))
                        ExpandLamAlef();
                    else if (append.setCursorLevel(2))
                        ExpandLamAlef();
                cursorAppended = true;
            }
            else
            {
                TextPlane[origin + i - (cursorAppended ? 1 : 0)] = current;
                UpdatePlane[origin + i - (cursorAppended ? 1 : 0)] = '\u0001';
                if ((current >= 'a' && current <= 'z') || (current >= '0' && current <= '9')) {
                    endInSeg = i - (cursorAppended ? 1 : 0);
                    if (begInSeg == -1)
                        begInSeg = i - (cursorAppended ? 1 : 0);
                }
                if (current >= '0' && current <= '9') {
                    endArabic = i - (cursorAppended ? 1 : 0);
                    if (begArabic == -1 && !cursorAppended)
                        begArabic = i - (cursorAppended ? 1 : 0);
                }
            }
        }

        // start level 1
        append.createLevelOne(begInSeg + c + 1);
        for (int i = 0; i < endInSeg - begInSeg; i++)
            append.expandLevelOneEnd();

        // start level 2
        if (begArabic != -1) {
            append.createLevelTwo(begArabic + c + 1, false);
            for (int i = 0; i < endArabic - begArabic; i++)
            	append.expandLevelTwoEnd(false);
        }

        // no cursor marker: place the cursor at the segment
        if (!cursorAppended) {
            if (begArabic == -1) {
                cursorSBA = origin + endInSeg;
                if (append.setCursorLevel(1))
                    ExpandLamAlef();
            } else {
                cursorSBA = origin + begArabic;
                if (append.setCursorLevel(2))
                    ExpandLamAlef();
            }
        }
        

        printLevelBuffer();
        dispatcher.dispatchEvent(new ECLPSEvent(this));
    }

    void printLevelBuffer() {
        char[] levels = new char[] { ' ', '-', '=' };
        int currentLocalCursor = cursorSBA % Columns + 1;
        if (append.isDoubleEmptySegment(currentLocalCursor))
            System.out.print("d");
        else if (append.isEmptySegment(currentLocalCursor))
            System.out.print("e");
        else
            System.out.print(" "); 
        for (int i = 1; i <= 75; i++)
            System.out.print(levels[append.getLevel(i)]);
        System.out.println();
        
        System.out.print(" ");
        int begField = cursorSBA - cursorSBA % Columns;
        for (int i = 0; i <= 75; i++)
            System.out.print(TextPlane[begField + i]);
        System.out.println();
        
        // line up stuff
    	for (int i = 0; i < currentLocalCursor - 1; i++)
        	System.out.print(" ");

        if (cursorMovingLeft())
        	switch (append.getBoundary()) {
            case 0:
            	System.out.print(" ");
                break;
            case 1:
            	System.out.print("|");
                break;
            case 2:
            	System.out.print("#");
                break;
            }
        else
        	System.out.print(levels[append.getCursorLevel()]);

        if (cursorMovingLeft())
			System.out.print("<");
        else
			System.out.print(">");
        if (!cursorMovingLeft())
        	switch (append.getBoundary()) {
            case 0:
            	System.out.print(" ");
                break;
            case 1:
            	System.out.print("|");
                break;
            case 2:
            	System.out.print("#");
                break;
            }
        else
        	System.out.print(levels[append.getCursorLevel()]);
        System.out.println();
    }

	@Override
	protected boolean keyDown(int keysym, boolean check) {		
        if (!check) {
			switch (keysym) {
			case 63618:
			case 63619:
				setRoundTrip(keysym);
				return true;
			case 63667:
			case 63668:
			case 63669:
				setNumeralShape(keysym);
				return true;
			case 63670:
			case 63671:
				setTextType(keysym);
				return true;
			case 63672:
			case 63673:
				setTextOrientation(keysym);
				return true;
			}
		}
		boolean coreCall = super.keyDown(keysym, check);
		if (NVTmode)
			return coreCall;
		
		if (!check) {
			switch (keysym) {
				case KeyEvent.VK_ESCAPE :
					beginLevelTwo();
					break;
				}
		}
		return coreCall;
	}

	public boolean getSymmetricSwap() {
		if (codepage.IsHebrew())
			isDirectionalSwapping = false;
		return isDirectionalSwapping;
	}

	public boolean getNumericSwap() {
		if (codepage.IsHebrew())
			isNumericSwapping = false;
		return isNumericSwapping;
	}

	public void setSymmetricSwap(boolean val) {
		isDirectionalSwapping = val;
		if (isRTLScreen()) {
			// mark the whole screen for redraw
			for(int i=0; i<UpdatePlane.length; i++)
	            UpdatePlane[i]='\u0001';    
			dispatcher.dispatchEvent(new ECLPSEvent(this));
		}
	}

	public void setNumericSwap(boolean val) {
		isNumericSwapping = val;
		if (isRTLScreen()) {
			// mark the whole screen for redraw
			for(int i=0; i<UpdatePlane.length; i++)
	            UpdatePlane[i]='\u0001';    
			dispatcher.dispatchEvent(new ECLPSEvent(this));
		}
	}
	

	@Override
	public void setTextOrientation(int val) {
		textOrientation = val;
	}

	@Override
	public void setRoundTrip(int val) {
		SearchString = val;
	}

	@Override
	public void setTextType(int val) {
		textType = val;
	}

	@Override
	public void setNumeralShape(int val) {
		numeralShape = val;
	}
	
	public HODbidiAttribute getBidiAttr(boolean origin) {
		return new HODbidiAttribute(
		16987135L,
		 (origin ? 65536L : 0L)
		 );
	}
	
	public HODbidiAttribute getBidiAttr() {
		return new HODbidiAttribute(
		16987135L,
		 (textType == 63671 ? 0L : 0x1000110L)
		| (textOrientation == 63673 ? 0L : 0x10000L)
		| (numeralShape == 63669 ? 0L 
					    : (numeralShape == 63668 ? 0x2000L : 0x3000L))
		);
	}

	/**
	 * Reverses the characters from begin up to end, skipping trailing blanks in DOC mode.
	 */
	private void copyRect(char[] current, int begin, int end) {
		int runner = begin + end - 1;

		if (entryAssist_DOCmode){
	    	for (int i = (end -1) ; i >= begin ; i--){
	    		if(current[i]!=' '){
	    			runner = i + begin;
	    			break;
	    		}
	    	}    	
	    }
	    
		for (int i = begin; i * 2 < runner; i++) {
			char swap = current[i];
			current[i] = current[runner - i];
			current[runner - i] = swap;
		}
	}
	
	/**
	 * Reverses each line of the buffer.
	 * 
	 * @param text Input buffer
	 */
	public void invertBuffer(char[] text) {
		invertBuffer(text, text.length);
	}

	/**
	 * Reverses each line of the buffer.
	 * 
	 * @param begin  Input buffer
	 * @param endIncl  Length of buffer to be inverted
	 */
	public void invertBuffer(char[] begin, int endIncl) {

		if (endIncl == 0)
			return;
		int lineStart = 0;
		int runner = 0;
		while (true) {
			boolean isDone = runner == endIncl;
			if (isDone
				|| begin[runner] == '\n'
				|| begin[runner] == '\0'
				|| begin[runner] == '\0') {
				copyRect(begin, lineStart, runner);
				lineStart = runner + 1;
			}
			if (isDone)
				break;
			runner++;
		}
	}
    
	/**
	 * Orders the buffer line by line with the given order class.
	 * 
	 * @param text Input buffer
	 * @param begin Source attribute
	 * @param test Target attribute
	 */
	public void orderBuffer(
		HODbidiOrder order,
		HODbidiAttribute begin,
		HODbidiAttribute test,
		char[] text) {
		orderBuffer(order, begin, test, text, text.length);
	}
	
	/**
	 * Orders the buffer line by line with the given order class.
	 * 
	 * @param buffer  Input buffer
	 * @param length  Length of buffer to be ordered
	 * @param begin Source attribute
	 * @param test Target attribute
	 */
	public void orderBuffer(
		HODbidiOrder order,
		HODbidiAttribute begin,
		HODbidiAttribute test,
		char[] buffer,
		int length) {
		int lineStart = 0;
		int runner = 0;
		do {
			boolean isDone = runner == length;
			if ((isDone || buffer[runner] == '\n') && runner > lineStart) {
				char[] line = new char[runner - lineStart];
				System.arraycopy(buffer, lineStart, line, 0, runner - lineStart);

				order.order(begin, test, line);
				System.arraycopy(line, 0, buffer, lineStart, runner - lineStart);
				lineStart = runner + 1;
			}
			if (isDone)
				break;
			runner++;
		} while (true);
	}
	
	/**
	 * Exchanges the numeral settings of the two attributes.
	 */
	void swapNumerals(HODbidiAttribute begin, HODbidiAttribute test) {
		long oldVal = HODbidiAttribute.getAttribute(test.formatedAttributes, 12288L);
		test.setAttribute(
			12288L,
			HODbidiAttribute.getAttribute(begin.formatedAttributes, 12288L));
		begin.setAttribute(12288L, oldVal);
	}
	
	
    @Override
    protected synchronized int copyRect(char[] alpha, int start, int length, int rows, int cols) {
        return copyRect(alpha, start, length, rows, cols, false);
    }

	@Override
	protected synchronized int copyRect(char[] alpha, int start, int length, int rows, int cols, boolean isTable) {
		int currentSize = super.copyRect(alpha, start, length, rows, cols, isTable);

		if (IsCopyAsTable())
			return currentSize;

		// reorder line by line for this text orientation
		if (textOrientation == 63667) {
			StringTokenizer tokenizer =
				new StringTokenizer(new String(alpha, 0, currentSize), "\n", true);
			StringBuffer outS = new StringBuffer("");
			int offset = 0, lineLength = 0;
			while (tokenizer.hasMoreTokens()) {
				String line = tokenizer.nextToken();
				lineLength = line.length();
				char[] lineChar = new char[lineLength * 2 + 1];
				System.arraycopy(line.toCharArray(), 0, lineChar, 0, lineLength);

				int newLineLength = copying_reorder(lineChar, lineLength);
				offset += newLineLength;
				outS.append(lineChar, 0, newLineLength);
			}
			if (offset > alpha.length)
				offset = alpha.length;
			outS.getChars(0, offset, alpha, 0);
			return offset;
		}
		currentSize = copying_reorder(alpha, currentSize);
		return currentSize;
	}

   /** Copying string for clipboard.
    * @param textoBuffer 3270 string.
    * @param length the length of the text in the buffer.
    * @return int the length of the text in the buffer, after text reordering.
    */
   public int copying_reorder(char textoBuffer[], int length)
   {
      // The orientation roles are the reverse of the String overload: here attrFormat follows the
      // screen and attrXPresent is the default attribute.
      HODbidiAttribute attrFormat = getBidiAttr(isRTLScreen());
      HODbidiAttribute attrXPresent = getBidiAttr();

      //contextual orientation: take the direction from the text itself.
      if ( textOrientation == 63667 )
      {
         if ( escapeContextual(textoBuffer) == TxtOrL2R_Key )
         {
            attrXPresent.setAttribute(0x30000L , 0x0L);
         }
         else
         {
            attrXPresent.setAttribute(0x30000L , 0x10000L);
         }
      }

      // Both branches set the same bit on attrFormat. Only attrXPresent depends on SearchString.
      if ( SearchString == 63619)
      {
         attrFormat.setAttribute( 0x100000L , 0x100000L );
         attrXPresent.setAttribute( 0x100000L , 0x0L );
      }
      else
      {
         attrFormat.setAttribute( 0x100000L , 0x100000L );
         attrXPresent.setAttribute( 0x100000L , 0x100000L );
      }

      // if in rtl mode, check numeric swapping and reverse direction swapping.
      if (isRTLScreen() && HODbidiAttribute.getAttribute(attrFormat.formatedAttributes , 0x1000000L) == 0x0L && codepage.IsArabic())
      {
         int i = 0;
         for ( i=0 ; i<textoBuffer.length ; i++)
         {
            // swap numerals
            if(isNumericSwapping == true)
            {
               if (textoBuffer[i]>=0x660 && textoBuffer[i]<=0x669)
               {
                  // Arabic-Indic digits U+0660..U+0669 sit 0x630 above ASCII '0'..'9'. For
                  // example, 0x665 minus 0x630 gives '5' (0x35), and adding reverses it. This loop
                  // and the later ones cover the whole array, including slots past length.
                  textoBuffer[i]-=0x630;
               }
               else if (textoBuffer[i]>='0'&& textoBuffer[i]<='9')
               {
                  textoBuffer[i]+=0x630;
               }
            }
            // swap directions
            if(isDirectionalSwapping == true)
            {
               // Only round brackets and angle brackets are mirrored. Other paired characters are
               // left as they are.
               switch (textoBuffer[i])
               {
                  case '(':
                     textoBuffer[i]=')';
                     break;
                  case ')':
                     textoBuffer[i]='(';
                     break;
                  case '<':
                     textoBuffer[i]='>';
                     break;
                  case '>':
                     textoBuffer[i]='<';
                     break;
                  default:
                     break;
               }
            }
         }
      }

      if ( HODbidiAttribute.getAttribute(attrXPresent.formatedAttributes , 0x1000000) == 0x0L )
         //Xpresent not selected and it IsArabic then replace with Latin digits
      {
         if ( codepage.IsArabic() )
         {
            //change the shape if required
            for (int i = 0; i < textoBuffer.length ; i++ )
            {
               // in this case format non contextual
               if(numeralShape != 63669 && ( System.getProperty("os.name").compareTo("Windows 95") != 0 && System.getProperty("os.name").compareTo("Windows 98") != 0))
               {
                  // Off Windows 95/98, only NATIONAL turns Latin digits into Arabic-Indic and
                  // CONTEXTUAL leaves them alone. Otherwise Arabic-Indic digits become Latin.
                  if (numeralShape == 63668 && textoBuffer[i]>='0'&& textoBuffer[i]<='9')
                     textoBuffer[i] += 0x630;
               }
               else
               {
               	if (textoBuffer[i]>=0x660 && textoBuffer[i]<=0x669)
                     textoBuffer[i] -= 0x630;
               }
            }
         }

         if ( codepage.IsArabic() && 
				( ( ( System.getProperty("os.name").compareTo("Windows 95") == 0 ) || ( System.getProperty("os.name").compareTo("Windows 98") == 0 ) ) ) )
         {
            // ExpandLamAlef gets length+1 characters, so the new length is the result size minus
            // one. The copy back into textoBuffer needs the caller's array to hold the expanded
            // text.
            char[] tmp = new HODbidiShape().ExpandLamAlef(textoBuffer , length+1, !isRTLScreen());
            if(tmp != textoBuffer)
            {
               length = tmp.length - 1;
               System.arraycopy(tmp, 0, textoBuffer, 0, length);
            }
         }

         // Set reverse text orientation attribute to current orientation.
         if ( HODbidiAttribute.getAttribute(attrXPresent.formatedAttributes , 0x30000) != HODbidiAttribute.getAttribute(attrFormat.formatedAttributes , 0x30000) )
         {
            // The buffer is reversed only when the two attributes disagree on orientation.
            invertBuffer(textoBuffer);
         }
      }
      else      //selected xpresent
      {
         // Let format use LTR or RTL attribute for the xpresent.
         if ( codepage.IsArabic() )
         {

            if ( ( System.getProperty("os.name").compareTo("Windows 95") == 0 ) || ( System.getProperty("os.name").compareTo("Windows 98") == 0) )
            {
               for ( int i = 0; i < textoBuffer.length ; i++ )
               {
                  if (textoBuffer[i]>=0x660 && textoBuffer[i]<=0x669)
                     textoBuffer[i] -= 0x630;
               }
            }

            if ( numeralShape == 63667)
               //input has proper shapes, so format must use contextual.
            {
               attrXPresent.setAttribute( 0x3000L, 0x3000L);
            }
            else if ( numeralShape == 63669)
               // input has nominal shapes, so let format use nominal.
            {
               for ( int i = 0 ; i < textoBuffer.length ; i++ )
               {
                  if (textoBuffer[i]>=0x660 && textoBuffer[i]<=0x669)
                     textoBuffer[i]-=0x630;
               }
            }
         }

         // Reversal happens before ordering, so orderBuffer sees the text in left-to-right
         // position order.
         if ( isRTLScreen() )
         {
            attrFormat.setAttribute( 0x30000L , 0x0L);
            // Convert the string to RTL
            invertBuffer ( textoBuffer , length);
         }

         //order buffer:
         HODbidiOrder order = new HODbidiOrder();

         //check numeric swapping
         swapNumerals(attrFormat, attrXPresent);

         // Numerals come from 3270 in shape required by HOD, so
         // change the shape of the numerals to Latin digits
         for ( int i = 0 ; i < textoBuffer.length ; i++ )
         {
            // Digits are forced to Latin before ordering. Any national shaping happens inside
            // orderBuffer via the attributes set by swapNumerals.
            if (textoBuffer[i]>=0x660 && textoBuffer[i]<=0x669)
               textoBuffer[i]-=0x630;
         }

         orderBuffer(order, attrXPresent, attrFormat, textoBuffer, length);

         //check on windows 9X
         if ( ( System.getProperty("os.name").compareTo("Windows 95") == 0 ) || ( System.getProperty("os.name").compareTo("Windows 98") == 0 ) )
         {
         	 for ( int i = 0 ; i < textoBuffer.length ; i++ )
         	 {
            	if (textoBuffer[i]>=0x660 && textoBuffer[i]<=0x669)
               	textoBuffer[i]-=0x630;
            }
         }


         if ( codepage.IsArabic() )
            {
            char[] tmp  = new HODbidiShape().ExpandLamAlef(textoBuffer , length+1);
            if(tmp != textoBuffer)
                  {
                  length = tmp.length - 1;
				  System.arraycopy(tmp, 0 , textoBuffer , 0 , length);
                  }
            // The Lam-Alef expansion must come before ConvertFEto06, which works on the expanded
            // buffer.
            order.ConvertFEto06(textoBuffer);

            for (int i = 0 ; i < textoBuffer.length ; i++ )
               // change zero width spaces to regular spaces
               if (textoBuffer[i] == 0x200b)
                  textoBuffer[i] = 0x20;
            }
      }

      //convert back from UNICODE
      UnicodeToLatin(textoBuffer, Environment.createEnvironment().getParameter("CopyPaste_Codepage"));
      return (length);
   }


   /** Paste string into a specified rectangle.
    * A rectangle with upper-left corner and lower-right corner, will be
    * read with an empty mask.
    * @param str A string (characters) to paste.
    * @param x1 The row number of the upper-left corner of the selected rectangle.
    * @param x2 The column number of the upper-left corner of the selected rectangle.
    * @param y1 The row number of the lower-right corner of the selected rectangle.
    * @param y2 The column number of the lower-right corner of the selected rectangle.
    * @return int Number of characters pasted.
    * @exception com.ibm.eNetwork.ECL.ECLErr
    * @see com.ibm.eNetwork.ECL.ECLPS
    */
   protected int pasteRect (String str , int x1, int x2, int y1, int y2) throws ECLErr
   {

      // Code page 803 text is upper-cased before any reordering.
      if (codePageString.equals("803") == true)
         str = str.toUpperCase();

      // Outside contextual orientation the whole string is reordered at once. In contextual mode
      // each line gets its own direction, checked per line.
      if ( textOrientation != 63667 )
         //call reorder on the entire string
         return copying_reorder(str, x1, x2, y1, y2);

      int totalLength = 0;
      int ind = 0;
      StringBuffer tempBuffer = new StringBuffer("");
      // StringTokenizer returns no empty tokens, so consecutive newlines do not advance ind and
      // blank lines take no row.
      StringTokenizer st = new StringTokenizer(str, "\n", false);
      while (st.hasMoreTokens())
      {
         // Line n of the text goes to row x1+n, keeping the caller's columns.
         totalLength += copying_reorder(st.nextToken(), x1+ind, x2, y1+ind, y2);
         ind++;
      }
      return (totalLength);
   }


   /** Paste a string into a specified rectangle.
    * A rectangle with upper-left corner and lower-right corner, will be
    * read with an empty mask
    * @param str A string to paste.
    * @param x1 The row number of the upper-left corner of the selected rectangle.
    * @param x2 The column number of the upper-left corner of the selected rectangle.
    * @param y1 The row number of the lower-right corner of the selected rectangle.
    * @param y2 The column number of the lower-right corner of the selected rectangle.
    * @return int Number of characters pasted.
    * @exception ECLErr
    */
   private int copying_reorder(String str, int x1, int x2, int y1, int y2) throws ECLErr
   {
      HODbidiAttribute attrFormat = getBidiAttr();
      HODbidiAttribute attrXPresent = getBidiAttr(isRTLScreen());

      //contextual orientation: take the direction from the text itself.
      if ( textOrientation == 63667 )
      {
         if ( escapeContextual(str.toCharArray()) == TxtOrL2R_Key )
         {
            attrFormat.setAttribute(0x30000L , 0x0L);
         }
         else
         {
            attrFormat.setAttribute(0x30000L , 0x10000L);
         }
      }

      // Handle tab records if need be.
      str = handleTabs(str, session.getProperties().getProperty("pasteTabOptions"));

      // Built after tab handling, so tab expansion counts toward the pasted length.
      char[] Buffer = new char[str.length()];

      str.getChars(0, str.length(), Buffer, 0);
      LatinToUnicode(Buffer, Environment.createEnvironment().getParameter("CopyPaste_Codepage"));

      byte[] test = new byte[Buffer.length];

      // Computed once. The Windows 95/98 check governs both the charset rebuild and the later
      // shaping step.
      boolean win95_98 =  (System.getProperty("os.name").compareTo("Windows 95") == 0 || System.getProperty("os.name").compareTo("Windows 98") == 0);

	  // Check if we are on the 1.4 version and win95_98
	  if (win95_98 && System.getProperty("java.version").charAt(2)=='4' )
	  {
		 	boolean bool = true ;
            for (int i = 0; i < Buffer.length ; i++)
            	{
            		if ( Buffer[i] > 0xFF )
            		{
            		    bool = false ;
            		    break;
            	 	}
            	}

            	if ( bool )
            	{
					for (int i = 0; i < Buffer.length ; i++)
            			{
            				test[i] = (byte) Buffer[i]; //test is a buffer of bytes to hold chars
            			}
            			try
            			{
            				// create new String from test
            				 if ( codepage.IsArabic() )
            				 	str = new String(test , "Cp1256");
            			   	 else
            				 	str = new String(test , "Cp1255");
							 //Afer its transformed to Arabic/Hebrew Unicode again, put it back in Buffer
            				 Buffer = new char[str.length()];
            				 str.getChars(0, str.length(), Buffer, 0);
            			}
            			catch(Exception e )
            			{
					    	System.out.println("Bad data for pasting");
							e.printStackTrace();
            			}
            	}
  		}

      //
      // Test for Line Wrap support.
      //
      boolean pasteLinewrap = Boolean.valueOf(session.getProperties().getProperty("pasteLineWrap")).booleanValue();
      // When isNumericSwapping is set it wins over numeralShape. Digits are then swapped in both
      // directions regardless of the configured shape.
      if ( isRTLScreen() && codepage.IsArabic() )
      {
         if ( HODbidiAttribute.getAttribute(attrFormat.formatedAttributes , 0x1000000) == 0x1000000 )
         {
            //check for numerals
            for ( int i = 0 ; i < Buffer.length ; i ++ )
            {
               if( isNumericSwapping == true )
               {
                  if (Buffer[i]>=0x660 && Buffer[i]<=0x669)
                     Buffer[i]-=0x630;
                  else if (Buffer[i]>='0'&& Buffer[i]<='9')
                     Buffer[i]+=0x630;
               }
               else if ( numeralShape == 63669)
               {
                  if (Buffer[i]>=0x660 && Buffer[i]<=0x669)
                     Buffer[i]-=0x630;
               }
               else if ( numeralShape == 63668)
               {
                  if (Buffer[i]>='0'&& Buffer[i]<='9')
                     Buffer[i]+=0x630;
               }
            }
         }
      }
      else if ( codepage.IsArabic() )
      {
         if ( HODbidiAttribute.getAttribute(attrFormat.formatedAttributes , 0x1000000) == 0x1000000 )
         {
            //check numeral shapes
            for ( int i = 0 ; i < Buffer.length ; i++ )
            {
               if ( numeralShape == 63669)
               {
                  if (Buffer[i]>=0x660 && Buffer[i]<=0x669)
                        Buffer[i]-=0x630;
               }
               else if ( numeralShape == 63668)
               {
                  if (Buffer[i]>='0'&& Buffer[i]<='9')
                        Buffer[i]+=0x630;
               }
            }
         }
      }
      if ( isRTLScreen() && HODbidiAttribute.getAttribute(attrFormat.formatedAttributes, 0x1000000)==0x0L && codepage.IsArabic() )
      {
         int i = 0;
         for ( i=0 ; i<Buffer.length ; i++)
         {
            // swap directions
            if(isDirectionalSwapping == true)
            {
               switch (Buffer[i])
               {
                  case '(':
                     Buffer[i] = ')';
                     break;
                  case ')':
                     Buffer[i] = '(';
                     break;
                  case '<':
                     Buffer[i] = '>';
                     break;
                  case '>':
                     Buffer[i] = '<';
                     break;
               }
            }
         }
      }
      //orientations of host and OIA differ: place the text so that it
      //ends at the given position, trimming it if it would start too early.
      int firstStrLen = str.length();
      ECLOIABIDI oiaTemp= (ECLOIABIDI)session.GetOIA();
      // True when the two OIA status bits disagree. The text is then right-aligned to end at
      // (x1,x2), and x1/x2 are recomputed from the start position.
      if (((oiaTemp.GetStatusFlags() & 0x2000000) == 0x2000000)
               != ((oiaTemp.GetStatusFlags() & 0x800000) == 0x800000))
      { //difference between host and OIA
         UnicodeToLatin = true;
         // Linear zero-based position of the paste end. With Columns=80, x1=2 and x2=5, endPos is
         // 84; a 10-character string then gives startPos 75, which maps back to row 1, column 76.
         int endPos = (x1 - 1) * Columns + x2 - 1;
         int startPos = endPos - str.length() + 1;
         // A start before booleanValue is clamped to it, and the string is cut to
         // endPos-booleanValue+1 characters. Which end is kept depends on the same OIA flag tested
         // above.
         if ( startPos < booleanValue )
         {
            startPos = booleanValue;
            if ( HODbidiAttribute.getAttribute(attrFormat.formatedAttributes , 0x1000000) == 0x1000000)
            {
               str = ConvertLogicalToVisual(str, true, true);
            }
            if ( (oiaTemp.GetStatusFlags() & 0x2000000) == 0x2000000 )
            {
                str = str.substring(str.length()-(endPos-booleanValue+1));
            }
            else
            {
                str = str.substring(0, endPos - booleanValue +1);
            }

            if ( HODbidiAttribute.getAttribute(attrFormat.formatedAttributes , 0x1000000) == 0x1000000)
            {
               str = ConvertVisualToLogical(str, true, true);
            }
             Buffer = new char[str.length()];
             System.arraycopy(str.toCharArray(), 0, Buffer, 0, endPos-booleanValue+1);
         }
         // Converts the zero-based start back to one-based row and column, so the paste begins
         // where the aligned text starts rather than at the caller's corner.
         x1 = (startPos / Columns) +1;
         x2 = (startPos % Columns) +1;
      }
      else
         UnicodeToLatin = false; //if it equals true, now it must change to false

      if ( HODbidiAttribute.getAttribute(attrFormat.formatedAttributes , 0x1000000) == 0x0 )
         //selected non-Xpresent
      {
         // reverse text orientation
         if ( HODbidiAttribute.getAttribute(attrXPresent.formatedAttributes, 0x30000L) != HODbidiAttribute.getAttribute(attrFormat.formatedAttributes, 0x30000L) )
         {
            // Orientation differs between the two attributes, so the logical buffer is reversed
            // before pasting.
            invertBuffer(Buffer);
         }

         if ( win95_98 )
         {

            //change numerals if neccessary
            swapNumerals(attrFormat, attrXPresent);

            //shape text.
            boolean RTLScreen = isRTLScreen();
            attrXPresent.setAttribute(0x30000L, 0x0L);
            attrFormat.setAttribute(0x30000L, 0x0L);
            // Shaping runs on reversed text for RTL screens. The buffer is reversed back
            // afterwards so the logical order goes down unchanged.
            if ( RTLScreen == true )
            {
               invertBuffer(Buffer);
            }

            if (codepage.IsArabic())
            {
               HODbidiShape shapeTemp = new HODbidiShape();
               shapeTemp.shape(attrFormat, attrXPresent, Buffer);
            }

            if ( RTLScreen == true )//still rev text..return it back to logical before sending this down
            {
               invertBuffer(Buffer);
            }
         }
         //if not in windows 9X don't do anything to the string =- able paste logical to
         //logical

         // unselected Xpresent, so put the data in the order it comes from the host.
         int totalLength = super.pasteRect(new String(Buffer), x1, x2, y1, y2);

         // For type 3 the caller gets the length before any alignment trimming, not the count
         // reported by the superclass.
         if ( TypeOfCopyPaste() == 3 )
         {
            return firstStrLen;
         }

         return totalLength;
      }
      //selected xpresent
      //order buffer:
      HODbidiOrder order = new HODbidiOrder();

      //check numeric swapping
      swapNumerals(attrFormat, attrXPresent);

      boolean RTLScreen = isRTLScreen();
      // Ordering always uses an LTR orientation on attrXPresent. RTL screens are handled by the
      // single reversal after shaping.
      attrXPresent.setAttribute(0x30000L, 0x0L);

      if ( SearchString == 63619)
      {
         attrFormat.setAttribute( 0x100000L , 0x100000L );
         attrXPresent.setAttribute( 0x100000L , 0x0L );
      }
      else
      {
         attrFormat.setAttribute( 0x100000L , 0x100000L );
         attrXPresent.setAttribute( 0x100000L , 0x100000L );
      }

      // Order the data that is to be put into the presentation space.
      if (!pasteLinewrap     ||
               entryAssist_DOCmode )
          orderBuffer(order, attrFormat, attrXPresent, Buffer);

      //shape on whatever is sent
      attrFormat.setAttribute(0x30000L, 0x0L);
      if (codepage.IsArabic())
      {
         HODbidiShape shapeTemp = new HODbidiShape();
         shapeTemp.shape(attrFormat, attrXPresent, Buffer);
      }

      // The reversal comes after shaping, so shaping sees the text in its ordered left-to-right
      // form.
      if ( RTLScreen == true )
      {
         invertBuffer(Buffer);
      }


      //return numeral shapes
      if ( RTLScreen == true && isNumericSwapping == true && codepage.IsArabic() )
      {
         // Restores the digit form that the earlier numeric swap changed, using the same 0x630
         // offset.
         for ( int i = 0 ; i < Buffer.length ; i ++ )
         {
            if (Buffer[i]>=0x660 && Buffer[i]<=0x669)
               Buffer[i]-=0x630;
            else if (Buffer[i]>='0'&& Buffer[i]<='9')
               Buffer[i]+=0x630;
         }
      }

      // Compress out all bidi markers before data is placed into the presentation space.
      Buffer = HODbidiOrder.deleteMarkers(Buffer).toCharArray();
      // The first GetPNI() characters are skipped. The value is then reset so the skip applies to
      // this paste only.
      int totalLength = super.pasteRect(new String(Buffer).substring(GetPNI()), x1, x2, y1, y2);
      SetPNI(0);

      return totalLength;
   }


   // Override the default implementation so that we can account for OIA
   // special cases
   protected void setTextBIDI (String data, int posiz) throws ECLErr
   {
      String  strRemaining;

      boolean posPale = true;

      int totalBidiLen;
      int startCol;
      int actRows;  // Number of rows in the presentation space.
      int actCols;  // Number of columns per row in the presentation space.
      int endCol;
      int dataLen;

      // Get the current size of the screen.
      actRows = GetRows();
      actCols = GetCols();

      // Despite its name, startCol holds the row and totalBidiLen the column of posiz. The loop
      // advances rows and resets the column to 1 after the first row.
      startCol = ConvertPosToRow(posiz);  // Convert the position to a row.
      totalBidiLen = ConvertPosToCol(posiz);  // Convert the position to a col.
      strRemaining = data;
      dataLen = data.length();

      // Text left over after the last row is never pasted.
      while ((startCol <= actRows) && (posPale == true))
      {
         ECLOIABIDI oiaTemp = (ECLOIABIDI)session.GetOIA();
         if (((oiaTemp.GetStatusFlags() & 0x2000000) == 0x2000000) != ((oiaTemp.GetStatusFlags() & 0x800000) == 0x800000))
         {
            endCol = totalBidiLen+1; //if different take cursor pos
         }
         else
         {
            // Characters that fit from the current column to the row end. With 80 columns and
            // column 75 that is 6. When host and OIA orientation differ, the column plus one is
            // used instead.
            endCol = actCols - totalBidiLen+1; // The last column to be written from
            //this line in this specific iteration.
         }

         if (dataLen > endCol)  //Pasting more than the free spaces on this line
         {
            posPale = true;
            String temp = strRemaining.substring(0,endCol);
            pasteRect(new String(temp), startCol, totalBidiLen, startCol, actCols);
            strRemaining = strRemaining.substring(endCol); // Trim the amount we just wrote from the start of string.
         }
         else
      // Data will fit on this line.
         {
            posPale = false;
            pasteRect(strRemaining, startCol, totalBidiLen, startCol,
                  (totalBidiLen+dataLen)-1);
            strRemaining = "";
         }
         totalBidiLen = 1;
         startCol++;
         dataLen = strRemaining.length();
      }
   }

   /** Order a String
    * @param line The string to be ordered.
    */
   public String orderString(String line)
   {
      // The same search-string attribute rules as pasting apply, with attrXPresent forced to LTR
      // before ordering in place.
      HODbidiAttribute attrFormat = getBidiAttr();
      HODbidiAttribute attrXPresent = getBidiAttr(isRTLScreen());

      if ( SearchString == 63619)
      {
         attrFormat.setAttribute( 0x100000L , 0x100000L );
         attrXPresent.setAttribute( 0x100000L , 0x0L );
      }
      else
      {
         attrFormat.setAttribute( 0x100000L , 0x100000L );
         attrXPresent.setAttribute( 0x100000L , 0x100000L );
      }
      char Buffer[] = new char[line.length()];
      line.getChars(0, line.length(), Buffer, 0);

      //order buffer:
      HODbidiOrder order = new HODbidiOrder();
      attrXPresent.setAttribute(0x30000L, 0x0L);
      orderBuffer(order, attrFormat, attrXPresent, Buffer);

      return new String(Buffer);
   }

   /** Reverse the given String.
    * @param currentLine The string to be reversed.
   */
  public String reverseString(String currentLine)
  {
      StringBuffer b = new StringBuffer(currentLine);
      return new String( b.reverse());
   }

   // Override the default implementation so that we can account for BIDI
   // special cases
   public int pasteLineWrap (String str, int x1, int x2, int y1, int y2)
   {
     // Reset so the per-rectangle paste does not keep the right-alignment state of an earlier
     // paste.
     UnicodeToLatin = false;
     HODbidiAttribute attrFormat = getBidiAttr();
     getBidiAttr(isRTLScreen());
     boolean RTLScreen = isRTLScreen();
     boolean isNumerals = (HODbidiAttribute.getAttribute(attrFormat.formatedAttributes , 0x1000000) == 0x1000000);
     boolean isRev = (HODbidiAttribute.getAttribute(attrFormat.formatedAttributes , 0x30000) != 0x0);

   	 int totalLength ;
   	 totalLength = -1;
   	 retchars = 0;

   	 setPasteInLineWrap(true);

   	 try
   	 {
   	 	String Buffer;
		// Handle tab records if need be.
		Buffer = str;
        Buffer = handleTabs(Buffer, session.getProperties().getProperty("pasteTabOptions"));
        int dataLen = Buffer.length();
        int totalBidiLen = 0;
        boolean more = false;

    	StringTokenizer st = new StringTokenizer(new String(Buffer),"\n");
        int charsOnline = 0;

    	while (!more && (st.hasMoreTokens()))
        {
   	 		totalLength++;
   	 		String currentLine;
   	 		// Reversed here and, when the screen is not RTL, reversed again below. For LTR screens
   	 		// the net effect is orderString on the original line. For RTL screens orderString gets
   	 		// the reversed line.
   	 		if ( isNumerals )
   	 		{
   	 			currentLine = reverseString(st.nextToken());
   	 		}
   	 		else
   	 			currentLine = st.nextToken();

   	 		// if in arabic, make sure data comes reversed of not selected
   	 		if ( RTLScreen )
   	 		{
   	 			//if isNumerals ==> reorder
   	 			if ( isNumerals )
   	 				currentLine = orderString(currentLine);
   	 			else  //not numerals, but rtl on screen and text reversed
   	 				currentLine = reverseString(currentLine);
   	 		}
   	 		else if ( isNumerals )  //not rtl on screen, but isnumerals
   	 		//put back into LTR format
   	 		{
   	 			currentLine = reverseString(currentLine);
   	 			currentLine = orderString(currentLine);
   	 		}

   	 		dataLen = currentLine.length();
   	 		while (true)
   	 		{
   	 			// Rows ran out. Setting more also ends the outer token loop, so any remaining
   	 			// lines are dropped.
   	 			if (x1 > GetSizeRows())
   	 			{
   	 				// no rows left: stop pasting altogether
   	 				more = true;
   	 				break;
   	 			}
                int numCharsPasted;
   	 			if (RTLScreen == true )
                {
                   // Type 3 is the char-based mode. The same substring choice decides which end of
                   // currentLine is trimmed after each pass.
                   if ( TypeOfCopyPaste() == 3 )
   	 		    		numCharsPasted = pasteRect(reverseString(currentLine.substring(0, currentLine.length()-charsOnline)), x1, x2, y1, y2);
                   else
                      numCharsPasted = pasteRect(reverseString(currentLine.substring(charsOnline, currentLine.length())), x1, x2, y1, y2);
   	 		    }
                else
                {
                   if ( TypeOfCopyPaste() == 3 ) // char based
   	 		    		numCharsPasted = pasteRect(currentLine.substring(0, currentLine.length()-charsOnline), x1, x2, y1, y2);
                   else
                      numCharsPasted = pasteRect(currentLine.substring(charsOnline, currentLine.length()), x1, x2, y1, y2);
                }
                retchars += numCharsPasted;
   	 			totalBidiLen += numCharsPasted;

                try
                {
                   // Reversed text without numerals is consumed from the end, and otherwise from
                   // the start. For char-based LTR pastes it is consumed from the end.
                   if ( isRev && !isNumerals ) //trim from end
   	 		       currentLine = currentLine.substring(0, currentLine.length()-numCharsPasted);
                   else
                   {
                      if ( TypeOfCopyPaste() == 3 )
                      {
                         if ( RTLScreen ) //char based, and took from start
                         {
                            currentLine = currentLine.substring(numCharsPasted, currentLine.length());
                         }
                         else //char based, and took from end
                         {
                            currentLine = currentLine.substring(0, currentLine.length()-numCharsPasted);
                         }
                      }
                      else //took from start
                      {
    		    	     currentLine = currentLine.substring(numCharsPasted, currentLine.length());
                      }
                   }
                }
                catch(Exception e)
                {
                	// nothing left to trim
                }
                charsOnline = 0;

                // The line is finished only when the pasted counts add up exactly to its length.
                // Otherwise the rest goes to the next row, bounded by the row check above.
                if ( totalBidiLen == dataLen )
                {
                // The whole line has been pasted.
                   break;
                }
                x1 += 1;
            } // end - while (rows)
   	 		// Each new line of the clipboard starts on the row after the last row written.
   	 		x1 += 1;
            totalBidiLen = 0;
         } // end - while (tokens)
        }	//end of try
        catch (ECLErr e)
        {
            e.printStackTrace();
        }
        // totalLength starts at -1 and rises once per line, so it ends as the number of line
        // breaks. With three pasted lines it is 2, and each break counts as one returned
        // character.
        if (totalLength > 0)
            retchars = retchars + totalLength;

         // Reached after an ECLErr too, because that error is caught inside the method.
         setPasteInLineWrap(false);

      //fire last PS event, so that position will be set correctly
         ECLPSEvent evt = new ECLPSEvent(this);
      dispatcher.dispatchEvent(evt);
        return (retchars);
    }




   protected void clearRect(int x1, int x2, int y1, int y2)
   {
      super.clearRect(x1, x2, y1, y2);
   }

   /** Set the numeral shape attribute. This can be either CONTEXTUAL, NATIONAL, NOMINAL.
    * <UL>
    * <LI>CONTEXTUAL - shape the numerals of the input stream; the input stream must already be shaped.</LI>
    * <LI>NATIONAL - Latin numerics converted to Arabic numerics; 
    * Latin numerics are then shaped to the specified national value.</LI>
    * <LI>NOMINAL - shape the Arabic numerics of the input stream to Latin numerics.</LI>
    * </UL>
    *
    * @param type The type of numerals for the OIA status to display.
    * @exception ECLErr
    */
   public void SetNumeralShape(String type) throws ECLErr
   {
      // Matching is exact and case-sensitive. Any other value throws ECLErr carrying the given
      // text, and a null type throws NullPointerException.
      if ( type.equals("NOMINAL"))
      {
         numeralShape = 63669;
      }
      else if ( type.equals("NATIONAL"))
      {
         numeralShape = 63668;
      }
      else if ( type.equals("CONTEXTUAL"))
      {
         numeralShape = 63667;
      }
      else
         throw new ECLErr(className+":0", "ECL0010", "1", String.valueOf(type));

   }

   /** Return the current Arabic numerals type.
    * @return The type of shape being used for numerals. Can be one of these values:
    * 	The current type of numerals, either NOMINAL, NATIONAL, or CONTEXTUAL.
    */
   public String GetNumeralShape()
   {
	   String Return_String;
	   
      // Any stored value other than the NOMINAL and NATIONAL ones reports CONTEXTUAL.
      if (numeralShape == 63669)
         Return_String = new String("NOMINAL");
      else if ( numeralShape == 63668)
         Return_String = new String("NATIONAL");
      else
         Return_String = new String("CONTEXTUAL");
         
      return Return_String;  
   }

	public void SetTextType(String type) throws ECLErr {
		// Matches are exact and case-sensitive. Any other value throws ECLErr, and null throws
		// NullPointerException.
		if (type.equals("LOGICAL"))
			textType = 63670;
		else if (type.equals("VISUAL"))
			textType = 63671;
		else
			throw new ECLErr(className + ":0", "ECL0010", "1", String.valueOf(type));
	}

	public String GetTextType() {
		String text;
		// Any value other than the logical one reports VISUAL.
		if (textType == 63670)
			text = new String("LOGICAL");
		else
			text = new String("VISUAL");
		return text;
	}

	public void SetTextOrientation(String orientation) throws ECLErr {
		// Same matching rules as SetTextType.
		if (orientation.equals("CONTEXTUAL"))
			textOrientation = 63667;
		else if (orientation.equals("LEFTTORIGHT"))
			textOrientation = 63673;
		else if (orientation.equals("RIGHTTOLEFT"))
			textOrientation = 63672;
		else
			throw new ECLErr(className + ":0", "ECL0010", "1", String.valueOf(orientation));
	}

	public String GetTextOrientation() {
		String text;
		// Any value that is neither contextual nor left-to-right reports RIGHTTOLEFT.
		if (textOrientation == 63667)
			text = new String("CONTEXTUAL");
		else if (textOrientation == 63673)
			text = new String("LEFTTORIGHT");
		else
			text = new String("RIGHTTOLEFT");
		return text;
	}

	public void SetLamAlef(String lamAlef) throws ECLErr {
	}

	public String GetLamAlef() {
		return "";
	}

	public void SetRoundTrip(String roundTrip) throws ECLErr {
		if (roundTrip.equals("ON"))
			SearchString = 63619;
		else if (roundTrip.equals("OFF"))
			SearchString = 63618;
		else
			throw new ECLErr(className + ":0", "ECL0010", "1", String.valueOf(roundTrip));
	}

	public String GetRoundTrip() {
		String roundTrip;
		if (SearchString == 63619)
			roundTrip = new String("ON");
		else
			roundTrip = new String("OFF");
		return roundTrip;
	}

	@Override
	public ECLPSBIDIServices GetPSBIDIServices() {
		return this;
	}

	@Override
	protected boolean processEndField(int attributePos, int column) {
		boolean processed = false;
		if (fieldAttributePresent) {
			// attributePos is used as the row. With 80 columns, row 2 column 5 gives 2 * 80 + 5 =
			// 165.
			int absoluteCursorPos = attributePos * Columns + column;
			int firstPos = this.getFieldPos(absoluteCursorPos);
			int endPos = this.getFieldEndPos(absoluteCursorPos);
			int newAbsoluteCursorPos = createEnvironment(absoluteCursorPos, isFieldReversed(), firstPos, endPos);
			setCursorPosition(ConvertVisualToLogical(isFieldReversed(), newAbsoluteCursorPos, firstPos, endPos));
			processed = true;
		}
		return processed;
	}

	/**
	 * Picks the cursor position that ends the text of a field, given its first and last absolute
	 * positions. A field whose ends are the same cell gives firstPos. A reversed field whose last
	 * row starts with text gives endPos + 2. Otherwise its rows are scanned upwards, and the first
	 * non-blank cell found, reading each row left to right, is returned. A forward field gives its
	 * last non-blank cell, or firstPos when it is all blank. Both space and NUL count as blank.
	 */
	private int createEnvironment(int cursorPositionLogical, boolean isReversed, int firstPos, int endPos) {
		if (endPos == firstPos)
			return firstPos;
		if (isReversed) {
			int currentRow = endPos / Columns;
			int rowStart = (currentRow == firstPos / Columns) ? firstPos : currentRow * Columns;
			if (TextPlane[rowStart] == ' ' || TextPlane[rowStart] == 0) {
				// Walk the field rows upwards looking for the first non-blank character
				while (true) {
					// The first and last rows are clipped to the field; rows between them use the
					// full screen width.
					int rowFirst = (currentRow == firstPos / Columns) ? firstPos : currentRow * Columns;
					int rowLast = (currentRow == endPos / Columns) ? endPos : currentRow * Columns + (Columns - 1);
					// Made exclusive so the inner loop stops one past the last cell.
					rowLast++;
					int ptrCurrRow = rowFirst;
					while (ptrCurrRow != rowLast) {
						if (TextPlane[ptrCurrRow] != ' ' && TextPlane[ptrCurrRow] != 0)
							return ptrCurrRow;
						ptrCurrRow++;
					}
					// Reached the field's first row with no text, so return the cell just past
					// that row's part of the field.
					if (currentRow == firstPos / Columns)
						return rowLast;
					// Row 0 wraps to the last screen row, for fields that run past the end of the
					// presentation space.
					currentRow = (currentRow == 0) ? Rows - 1 : currentRow - 1;
				}
			} else
				return endPos + 2;
		} else {
			// Scans backwards from endPos, wrapping from 0 to Size - 1; firstPos itself is never
			// examined.
			for (int ptr = endPos; ptr != firstPos; ptr = (ptr == 0) ? Size - 1 : ptr - 1) {
				if (TextPlane[ptr] != ' ' && TextPlane[ptr] != 0)
					return ptr;
			}
		}
		return firstPos;
	}

	public int visualFromLogical(int logicalPos) {
		return 0;
	}

	public boolean isField5250RTL(int pos) {
		return false;
	}

	public boolean IsBIDINumericField(int position) {
		return IsNumericField(position);
	}

	// Called to indicate an End Of Record event
	@Override
	public void endOfRecord() {
		compareTo(-1);
		super.endOfRecord();

	}

	public void SetBIDICursorPos(int pos, boolean logical) throws ECLErr {
		// pos is 1-based and must lie in 1..Size; it is then made 0-based.
		if (pos < 1 || pos > Size)
			throw new ECLErr(className + ":1", "ECL0010", "1", String.valueOf(pos));
		int newPos = pos - 1;
		if (DBCSsession) {
			// On a DBCS session the cursor never lands on the second half of a double-byte
			// character; it moves back one cell.
			if (IsDBCS2ndChar(newPos))
				newPos--;
		}
		prevcursorSBA = 0;

		this.setBIDICursorPosition(newPos);

		// Listeners are notified only after the cursor has moved.
		dispatcher.dispatchCursorEvent(new ECLPSEvent(this));
	}

	public void SetBIDICursorPos(int pos) throws ECLErr {
		SetBIDICursorPos(pos, true);
	}

	public void SetBIDICursorPos(int row, int col) throws ECLErr {
		SetBIDICursorPos(ConvertRowColToPos(row, col));
	}

	// Runs the bidi cursor handling before the base class moves the cursor.
	protected void setBIDICursorPosition(int absoluteCursorPos) {
		// Set before handleCursorMove so the handling sees it.
		LatinToUnicode = true;
		handleCursorMove(absoluteCursorPos);

		super.setCursorPosition(absoluteCursorPos);
	}

	public void setNumericFromSC() {
	}

	public boolean is5250AutoEnterField(int pos) {
		return false;
	}

	@Override
	protected boolean processWordTab(boolean back) {
		// On a right-to-left screen the direction is flipped, except when processWordTabInField
		// has already flipped it and set InField.
		if (!InField && isRTLScreen())
			back = !back;
		int oldFieldPos = this.getFieldPos(cursorSBA);
		boolean bldone = super.processWordTab(back);
		int newFieldPos = this.getFieldPos(cursorSBA);
		// Only reported when the tab leaves the field the cursor started in, passing the old
		// field's start.
		if (oldFieldPos != newFieldPos)
			compareTo(oldFieldPos);
		return bldone;
	}

	@Override
	protected boolean processWordTabInField(boolean back) {
		// InField keeps processWordTab from flipping the direction a second time.
		InField = true;
		if (isRTLScreen())
			back = !back;
		boolean bldone = super.processWordTabInField(back);
		InField = false;
		return bldone;
	}

	/**
	 * Handles bidi segment boundaries when moving to the first character of a word.
	 */
	@Override
	protected int get1stCharPosition(int cursorPos, boolean back) {
		// Read before the base class moves the cursor, so a change of push level across the move
		// can be detected.
		int oldLevel = append.getCursorLevel();
		int nextPos = super.get1stCharPosition(cursorPos, back);
		// Levels are kept per column, so only nextPos % Columns is looked up.
		int level = append.getLevel(nextPos % Columns);
		if (oldLevel != level) { // segment change
			if (oldLevel == 1) {
				if (back) {
					append.resetLevelOne();
					LatinToUnicode(oldLevel, level);
					nextPos--;
				} else {
					append.resetBoundary();
					LatinToUnicode(oldLevel, level);
					nextPos = super.get1stCharPosition(nextPos, !back);
				}
			} else {
				if (back) {
					append.resetLevelTwo();
					LatinToUnicode(oldLevel, level);
					nextPos = super.get1stCharPosition(nextPos, back);
				} else {
					append.resetBoundary();
					LatinToUnicode(oldLevel, level);
				}
			}
			// == binds tighter than ^, so this is isRTLScreen() ^ (level == 1). Layer 1 is chosen
			// when exactly one of "screen is right-to-left" and "cursor is at push level 1" holds.
			if (isRTLScreen() ^ level == 1) {
				setLayer(1);
			} else {
				setLayer(0);
			}
		}
		return nextPos;
	}

	@Override
	protected boolean is1stCharacter(int pos) {
		boolean is1st;

		// Check if space first
		if (isDisplayedAsSpace(pos))
			is1st = false;

		// Otherwise, if we're at the first position of the area, we're good to go
		else if (isFirstPositionInArea(pos))
			is1st = true;

		// Otherwise, if this is a segment boundary, we're good to go
		else if (append.isSegmentBound(pos % Columns) > 0)
			is1st = true;

		// Otherwise we depend on which cursor move we're evaluating
		else if (cursorMovingLeft())
			is1st = isDisplayedAsSpace(getNextPosition(pos));
		else
			is1st = isDisplayedAsSpace(getPreviousPosition(pos));

		return is1st;
	}

	@Override
	protected boolean processDeleteWord(int cursorPos, int firstPosInField, int lastPosInField) {

		boolean result = false;
		boolean keepGoing = true;

		// Do default for LTOR fields
		if (!isFieldReversed() && append.getCursorLevel() != 1) {
			return super.processDeleteWord(cursorPos, firstPosInField, lastPosInField);
		} else {
			// Caps both loops below at one pass per cell of the field, in case a blank is never
			// reached.
			int numChars = getFieldEndPos(cursorPos) - getFieldPos(cursorPos);

			boolean is1stCharacter = is1stCharacter(cursorPos);

			if (isDisplayedAsSpace(cursorPos)) {
				// Cursor on a blank: only that cell is handled, and the result is returned without
				// reaching the error beep below.
				return ConvertLogicalToVisual(cursorPos);

			} else {
				while (!isDisplayedAsSpace(cursorPos) && keepGoing) {
					keepGoing = ConvertLogicalToVisual(cursorPos);

					// Only at push level 1 does the position advance, rightwards in a reversed
					// field and leftwards otherwise. At other levels each pass handles the same
					// position.
					if (append.getCursorLevel() == 1) {
						if (isFieldReversed()) {
							cursorPos = cursorPos + 1;
						} else {
							cursorPos = cursorPos - 1;
						}
					}

					// decrement to determine when to exit the loop
					if (--numChars == 0) {
						keepGoing = false;
					}
					result = true;
				}

				// also delete the blanks that follow the word
				if (is1stCharacter) {
					while (isDisplayedAsSpace(cursorPos) && keepGoing) {
						keepGoing = ConvertLogicalToVisual(cursorPos);

						// decrement to determine when to exit the loop
						if (--numChars == 0) {
							keepGoing = false;
						}
						result = true;
					}
				}
			}
		} // endif
		// Synthesize an error condition if necessary.
		if (!result)
			errorBeep();
		return result;
	}

	public boolean isPushMode() {
		// Push mode is any cursor level above zero.
		return append.getCursorLevel() > 0;
	}

	public int getLevel() {
		return append.getCursorLevel();
	}

	@Override
	protected int getnewX(int x) {
		return x - 1;
	}

	/**
	 * true saves the current orientation and forces left-to-right; false restores the saved one.
	 * Two true calls in a row save the forced value, so a later false restores left-to-right.
	 */
	public void shapeMacro(boolean value) {
		SetTextOrientation = value;
		if (!SetTextType) {
			if (SetTextOrientation == true) {
				TypeOfCopyPaste = textOrientation;
				textOrientation = 63673;
			} else {
				textOrientation = TypeOfCopyPaste;
			}
		}
	}

	/**
	 * Each line is reordered on its own. A line ends at '\n', and a '\r' just before it is left
	 * out. With lamAlef false and LTOR true, every line is first reversed in place and then
	 * ordered with the left-to-right attributes.
	 */
	public String ConvertVisualToLogical(String text, boolean lamAlef, boolean LTOR) {

		char[] data = text.toCharArray();
		HODbidiShape s = new HODbidiShape();
		HODbidiOrder o = new HODbidiOrder();
		HODbidiAttribute lesb, cesb;

		if (lamAlef) {

			if (LTOR) {
				lesb = new HODbidiAttribute(18035711L, 17825808L);
				cesb = new HODbidiAttribute(18035711L, 17826064L);
			} else {
				lesb = new HODbidiAttribute(18035711L, 17891344L);
				cesb = new HODbidiAttribute(18035711L, 17826048L);
			}

			if (getHaclBidi()) {
				if (SearchString == 63619) {
					lesb.setAttribute(1048576L, 1048576L);
					cesb.setAttribute(1048576L, 0L);
				} else {
					lesb.setAttribute(1048576L, 1048576L);
					cesb.setAttribute(1048576L, 1048576L);
				}
			}
		} else if (LTOR) {
			// special case for LTOR,
			// 1. reverse the text first
			// 2. then apply the the real org and visual/logical

			int ptr = 0;
			int start = 0;
			String subStr = new String(data);
			int floc = subStr.indexOf('\n', ptr);
			while (floc != -1) {
				// leave out the carriage return before the line feed
				if (floc > 1 && subStr.charAt(floc - 1) == '\r') {
					floc--;
				}
				if (floc - start > 0) { // rev and copy the data
					StringBuffer reverse = new StringBuffer(subStr.substring(start, floc));
					reverse.reverse();
					reverse.getChars(0, floc - start, data, start);
				}

				// Steps past the line break. For "ab\r\ncd" the '\n' is at 3 and floc drops to 2,
				// so the line is "ab". Since data[3] is '\n', the next line starts at 4.
				if (floc + 1 < data.length && data[floc + 1] == '\n')
					start = floc + 2;
				else
					start = floc + 1;

				// Searches the unmodified copy. Reversing within lines keeps every line break at
				// the same index, so these positions stay valid while data is rewritten.
				if (start < data.length)
					floc = subStr.indexOf('\n', start);
				else
					floc = -1;
			}

			if (floc == -1 && start < data.length) {
				StringBuffer reverse = new StringBuffer(subStr.substring(start, data.length));
				reverse.reverse();
				reverse.getChars(0, data.length - start, data, start);
			}

			lesb = new HODbidiAttribute(18035711L, 17825808L);
			cesb = new HODbidiAttribute(18035711L, 17826064L); // LTR

		} else {
			lesb = new HODbidiAttribute(18035711L, 17891344L);
			cesb = new HODbidiAttribute(18035711L, 17891584L); // RTL
		}
		if (getHaclBidi()) {
			if (SearchString == 63619) {
				lesb.setAttribute(1048576L, 1048576L);
				cesb.setAttribute(1048576L, 0L);
			} else {
				lesb.setAttribute(1048576L, 1048576L);
				cesb.setAttribute(1048576L, 1048576L);
			}
		}

		int ptr = 0;
		int start = 0;
		// Taken after the optional reversal, so the ordering sees the reversed lines.
		String subStr = new String(data);
		int floc = subStr.indexOf('\n', ptr);
		char[] subData;
		while (floc != -1) {
			// leave out the carriage return before the line feed
			if (floc > 1 && subStr.charAt(floc - 1) == '\r') {
				floc--;
			}
			if (floc - start > 0) {
				subData = (subStr.substring(start, floc)).toCharArray();
				o.order(lesb, cesb, subData);
				System.arraycopy(subData, 0, data, start, floc - start);
			}

			if (floc + 1 < data.length && data[floc + 1] == '\n')
				start = floc + 2;
			else
				start = floc + 1;

			if (start < data.length)
				floc = subStr.indexOf('\n', start);
			else
				floc = -1;
		}

		if (floc == -1 && start < data.length) {
			subData = (subStr.substring(start, data.length)).toCharArray();
			o.order(lesb, cesb, subData);
			System.arraycopy(subData, 0, data, start, subData.length);
		}

		// LAM ALEF Expansion
		if (SetNumeralShape) {
			data = s.ExpandLamAlef(data, data.length, false, true);
			o.ConvertFEto06(data);
		}

		return new String(data);
	}

	public String ConvertLogicalToVisual(String text, boolean properVisual, boolean LTOR) {
		char[] data = text.toCharArray();
		HODbidiShape s = new HODbidiShape();
		HODbidiOrder o = new HODbidiOrder();

		// Runs before the early return below. That return hands back the original text, so the
		// compressed result is not used there.
		if (SetNumeralShape) {
			data = s.CompressLamAlef(data, data.length, false);
		}

		if (SetTextOrientation) {

			if (textType == 63670) {

				// Boolean.valueOf gives true only for "true" in any letter case. A missing
				// property gives false, so logical text is then returned unchanged.
				String strPasteLineWrap = session.getProperties().getProperty("pasteLineWrap");

				boolean fPasteLineWrap = Boolean.valueOf(strPasteLineWrap).booleanValue();

				if (!fPasteLineWrap) {
					// no conversion
					return text;
				}
			} else {
				// For visual text with right-to-left orientation, the caller's LTOR is overridden.
				if (textOrientation == 63672) {
					LTOR = false;
				}
			}
		}

		HODbidiAttribute lesb, cesb;

		if (LTOR) {
			if (properVisual) {
				lesb = new HODbidiAttribute(18035711L, 17826064L);
				cesb = new HODbidiAttribute(18035711L, 17825808L);
			} else {
				lesb = new HODbidiAttribute(18035711L, 17891344L);
				cesb = new HODbidiAttribute(18035711L, 17826048L);
			}
		} else {

			if (properVisual) {
				lesb = new HODbidiAttribute(18035711L, 17825808L);
				cesb = new HODbidiAttribute(18035711L, 17826064L);
			} else {
				lesb = new HODbidiAttribute(18035711L, 17891344L);
				cesb = new HODbidiAttribute(18035711L, 17891584L);
			}
		}
		if (getHaclBidi()) {
			if (SearchString == 63619) {
				lesb.setAttribute(1048576L, 1048576L);
				cesb.setAttribute(1048576L, 0L);
			} else {
				lesb.setAttribute(1048576L, 1048576L);
				cesb.setAttribute(1048576L, 1048576L);

			}
		}

		int ptr = 0;
		int start = 0;
		String subStr = new String(data);
		int floc = subStr.indexOf('\n', ptr);
		char[] subData;
		while (floc != -1) {
			// leave out the carriage return before the line feed
			if (floc > 1 && subStr.charAt(floc - 1) == '\r') {
				floc--;
			}
			if (floc - start > 0) {
				subData = (subStr.substring(start, floc)).toCharArray();
				o.order(lesb, cesb, subData);
				System.arraycopy(subData, 0, data, start, floc - start);
			}

			if (floc + 1 < data.length && data[floc + 1] == '\n')
				start = floc + 2;
			else
				start = floc + 1;

			if (start < data.length)
				floc = subStr.indexOf('\n', start);
			else
				floc = -1;
		}

		if (floc == -1 && start < data.length) {
			subData = (subStr.substring(start, data.length)).toCharArray();
			o.order(lesb, cesb, subData);
			System.arraycopy(subData, 0, data, start, subData.length);
		}

		// Proper visual right-to-left output has each line reversed after ordering, with lines
		// split the same way as above.
		if (properVisual && !LTOR) { // reverse each line
			int ptr1 = 0;
			int start1 = 0;
			String subStr1 = new String(data);
			int floc1 = subStr1.indexOf('\n', ptr1);
			while (floc1 != -1) {
				// leave out the carriage return before the line feed
				if (floc1 > 1 && subStr1.charAt(floc1 - 1) == '\r') {
					floc1--;
				}
				if (floc1 - start1 > 0) { // rev and copy the data
					StringBuffer reverse = new StringBuffer(subStr1.substring(start1, floc1));
					reverse.reverse();
					reverse.getChars(0, floc1 - start1, data, start1);
				}

				if (floc1 + 1 < data.length && data[floc1 + 1] == '\n')
					start1 = floc1 + 2;
				else
					start1 = floc1 + 1;

				if (start1 < data.length)
					floc1 = subStr1.indexOf('\n', start1);
				else
					floc1 = -1;
			}

			if (floc1 == -1 && start1 < data.length) {
				StringBuffer reverse = new StringBuffer(subStr1.substring(start1, data.length));
				reverse.reverse();
				reverse.getChars(0, data.length - start1, data, start1);
			}
		}

		// These attributes are used only for shaping, which runs only when SetNumeralShape is set.
		if (LTOR) {
			lesb = new HODbidiAttribute(16987135L, 16777232L);
			cesb = new HODbidiAttribute(16987135L, 16777232L);
		} else {
			lesb = new HODbidiAttribute(16987135L, 16777232L);
			cesb = new HODbidiAttribute(16987135L, 16855040L);
		}

		// shape the text
		if (SetNumeralShape)
			s.shape(lesb, cesb, data);
		return new String(data);

	}

	/**
	 * Splits data into screen-row pieces starting at the column of cpos and converts each piece on
	 * its own. With 80 columns, cpos in column 75 and 12 chars, the pieces are 5 and 7 chars. Text
	 * ending before the row end takes one call; text that exactly reaches the row end goes through
	 * the loop as one piece.
	 */
	public String ConvertVisualToLogicalML(char[] data, int cpos, boolean first, boolean third) {
		int col = cpos % Columns;
		int arrsize = data.length;
		int row_start = 0;
		int length_copied = 0;
		StringBuffer retval = new StringBuffer("");
		String s; // temp

		if (col + arrsize < Columns) {
			s = new String(data);
			return ConvertVisualToLogical(s, first, third);
		} else {
			length_copied = Columns - col;
			while (row_start < arrsize) {
				s = new String(data, row_start, length_copied);
				retval.append(ConvertVisualToLogical(s, first, third));
				row_start = row_start + length_copied;
				length_copied = Columns;
				if (row_start + length_copied > arrsize) {
					length_copied = arrsize - row_start;
				}
			}
		}
		return retval.toString();
	}

	/**
	 * Same row splitting as ConvertVisualToLogicalML, converting with ConvertLogicalToVisual.
	 */
	public String ConvertLogicalToVisualML(char[] data, int cpos, boolean first, boolean third) {
		int col = cpos % Columns;
		int arrsize = data.length;
		int row_start = 0;
		int length_copied = 0;
		StringBuffer retval = new StringBuffer("");
		String s; // temp

		if (col + arrsize < Columns) {
			s = new String(data);
			return ConvertLogicalToVisual(s, first, third);
		} else {
			length_copied = Columns - col;
			while (row_start < arrsize) {
				s = new String(data, row_start, length_copied);
				retval.append(ConvertLogicalToVisual(s, first, third));
				row_start = row_start + length_copied;
				length_copied = Columns;
				if (row_start + length_copied > arrsize) {
					length_copied = arrsize - row_start;
				}
			}
		}
		return retval.toString();
	}

	/**
	 * Same row splitting; each piece is only reversed.
	 */
	public String ConvertRTL_ML(char[] data, int cpos) {
		int col = cpos % Columns;
		int arrsize = data.length;
		int row_start = 0;
		int length_copied = 0;
		String retval = "";
		String s; // temp

		if (col + arrsize < Columns) {
			s = new String(data);
			return reverseString(s);
		} else {
			length_copied = Columns - col;
			while (row_start < arrsize) {
				s = new String(data, row_start, length_copied);
				retval = retval + reverseString(s);
				row_start = row_start + length_copied;
				length_copied = Columns;
				if (row_start + length_copied > arrsize) {
					length_copied = arrsize - row_start;
				}
			}
		}
		return retval;
	}

	/**
	 * String form of the method above, with the same splitting.
	 */
	public String ConvertRTL_ML(String s, int cpos) {
		int col = cpos % Columns;
		int arrsize = s.length();
		int row_start = 0;
		int length_copied = 0;
		String retval = "";

		if (col + arrsize < Columns) {
			retval = reverseString(s);
		} else {
			length_copied = Columns - col;
			while (row_start < arrsize) {
				retval = retval + reverseString(s.substring(row_start, row_start + length_copied));
				row_start = row_start + length_copied;
				length_copied = Columns;
				if (row_start + length_copied > arrsize) {
					length_copied = arrsize - row_start;
				}
			}
		}
		return retval;
	}

	public int GetString(char[] data, int cursor_pos, boolean simulate) throws ECLErr
	{
		return GetScreen(data, cursor_pos, 1, simulate);
	}

  /* GetString and GetScreen delegate to GetScreen which does the bidi work */

  public int GetString(char[] clp, int size, int rsba, int len, boolean rw) throws ECLErr {
    return GetScreen(clp, size, rsba, len, 1, rw);
  }

  public int GetString(char[] text, int size, int rsba, int col, int len, boolean rw) throws ECLErr {
    return GetScreen(text, size, rsba, col, len, 1, rw);
  }

  public int GetScreen(char[] clp, int size, int plane, boolean rw) throws ECLErr {
    return GetScreen(clp, size, 1, GetSize(), plane, rw);
  }

  public int GetScreen(char[] text, int size, int rsba, int col, int numrows, boolean rw)
      throws ECLErr {
    int copied = GetScreen(text, size, rsba, col, numrows);
    // The bidi conversion runs only for single-row reads. The GetString overloads always pass 1
    // for this reason.
    if (rw && numrows == 1) {
      if (noticeRTLScreen && isRTLScreen()) {
        // The last slot of text is left out here and set to 0 further down. The caller's array
        // must therefore be one char longer than the data.
        String s = ConvertRTL_ML(new String(text, 0, text.length - 1), rsba);
        char[] c = new char[s.length()];
        char[] d = s.toCharArray();
        if (getSymmetricSwap()) {
          if (SetNumeralShape)
            for (int i = 0; i < d.length; i++)
              d[i] = doSymSwap(d[i]);

        } // end if getSymmetricSwap

        System.arraycopy(d, 0, text, 0, d.length);
        text[text.length - 1] = (char) 0;
      } // end of if isRTL

      setHaclBidi(true);
      String logMsg = new String(text, 0, copied);
      if (textType == 63670) { // Have to convert the visual screen data to logical
        String nl = ConvertVisualToLogicalML(
            logMsg.toCharArray(),
            rsba,
            true,
            textOrientation == 63673);
        // copied is clamped to both size and text.length, so that getChars stays within the
        // caller's buffer. No terminator is written on this path.
        copied = nl.length();
        if (size < copied) copied = size;
        if (text.length < copied) copied = text.length;
        nl.getChars(0, copied, text, 0);
      } else if (textOrientation == 63672) { // Have to reverse the data before returning it
        String s = ConvertRTL_ML(new String(text, 0, copied), rsba);
        char[] c = new char[s.length()];
        char[] d = s.toCharArray();
        System.arraycopy(d, 0, text, 0, d.length);
        // This needs copied < text.length, i.e. one spare slot after the copied data.
        text[copied] = (char) 0;
      }
    }
    setHaclBidi(false);
    return copied;
  }

  public int GetScreen(char[] clp, int size, int rsba, int col, int len, int numrows, boolean rw)
      throws ECLErr {
    return GetScreen(clp, size, ConvertRowColToPos(rsba, col), len, numrows, rw);
  }

  @Override
  public void setHaclBidi(boolean s) {
    hacl_bidi = s;
  }

  @Override
  public boolean getHaclBidi() {
    return hacl_bidi;
  }

  public int SearchString(String str, int bidi, boolean rw) throws ECLErr {
    // With bidi equal to 2 the search starts at the last position, GetSize(); otherwise it starts
    // at position 1.
    if (bidi == 2) return SearchString(str, GetSize(), bidi, rw);
    else return SearchString(str, 1, bidi, rw);
  }

  public int SearchString(String str, int rsba, int bidi, boolean circular) throws ECLErr {
    int retval = 0;
    // The flag stays on while the base search runs. This lets the searchPlane override normalise
    // Arabic data only for rw searches.
    setHaclBidi(circular);
    if (!circular) retval = SearchString(str, rsba, bidi);
    else {
      // The search string is put into screen order before searching. With textType other than
      // 63670, orientation 63672 and an RTL screen, "AB" is reversed to "BA" and then back to
      // "AB".
      if (textType == 63670)
        str = ConvertLogicalToVisual(str, textOrientation == 63673, true);
      else if (textOrientation == 63672) {
        str = reverseString(str);
      }
      if (noticeRTLScreen && isRTLScreen()) {
        str = reverseString(str);
        if (getSymmetricSwap() && SetNumeralShape) {
          char[] c = new char[str.length()];
          char[] d = str.toCharArray();
          for (int i = 0; i < d.length; i++)
            d[i] = doSymSwap(d[i]);

          str = new String(d);
        } // end if getSymmetricSwap
      }
      retval = SearchString(str, rsba, bidi);
    } // end if bidi

    setHaclBidi(false);
    return retval;
  }

  public int SearchString(String str, int rsba, int col, int bidi, boolean rw) throws ECLErr {
    return SearchString(str, ConvertRowColToPos(rsba, col), bidi, rw);
  }

  public int SearchText(String str, int bidi, boolean rw) throws ECLErr {
    return SearchString(str, bidi, rw);
  }

  public int SearchText(String str, int size, int bidi, boolean rw) throws ECLErr {
    return SearchString(str, size, bidi, rw);
  }

  public int SearchText(String str, int size, int rsba, int bidi, boolean rw) throws ECLErr {
    return SearchString(str, size, rsba, bidi, rw);
  }

  public void SetString(String text, boolean rw) throws ECLErr {
    // cursorSBA is zero-based, as the +1 row and column arithmetic in processDocTab shows.
    // Positions passed on are one-based.
    SetString(text, cursorSBA + 1, rw);
  }

  // called by SetString always, may be called by others
  public void SetText(String text, int rsba, boolean rw) throws ECLErr {
    // These initial values only matter on the non-rw path. That path switches to 63671/63673 for
    // super.SetText and then restores the caller's settings.
    int old_t_type = 63671;
    int old_to = 63673;
    if (!rw) {
      old_t_type = textType;
      old_to = textOrientation;
      setTextType(63671);
      setTextOrientation(63673);
    }
    else {
      setHaclBidi(true);
      if (isRTLScreen() && noticeRTLScreen) text =
          ConvertRTL_ML(text.toCharArray(), rsba); // reverse this back.
    } // end if rw
    super.SetText(text, rsba);
    if (!rw) {
      setTextType(old_t_type);
      setTextOrientation(old_to);
    }
    setHaclBidi(false);
  }

  @Override
  public synchronized void SetString(String text, int rsba) throws ECLErr {
    SetString(text, rsba, false);
  }

  @Override
  public synchronized void SetText(String text, int rsba) throws ECLErr {
    SetText(text, rsba, false);
  }

  public void SetString(String text, int rsba, int col, boolean rw) throws ECLErr {
    SetString(text, ConvertRowColToPos(rsba, col), rw);
  }

  public void SetText(String text, boolean rw) throws ECLErr {
    SetString(text, rw);
  }

  /**
   * This delegates to SetText(text, rsba, rw). That method must not call back into a SetString
   * overload, or the chain recurses.
   */
  public void SetString(String text, int rsba, boolean rw) throws ECLErr {
    SetText(text, rsba, rw);
  }

  public void SetText(String text, int rsba, int col, boolean rw) throws ECLErr {
    SetString(text, rsba, col, rw);
  }

  /** Handle special case for Arabic */
  @Override
  protected int searchPlane(char[] t, String str, int bidi, int startpos, int plane, boolean wrap) {
    // Both the screen copy and the search string are normalised the same way, so presentation
    // forms match their base letters.
    if (getCodePage().IsArabic() && getHaclBidi()) return super.searchPlane(
        handleArabicData(new String(t)).toCharArray(),
        handleArabicData(str),
        bidi,
        startpos,
        plane,
        wrap);
    else return super.searchPlane(t, str, bidi, startpos, plane, wrap);
  }

  /**
   * Converts Arabic presentation forms back to their base Unicode letters and
   * turns zero-width spaces into blanks, so that search strings and screen
   * data can be compared.
   */
  public String handleArabicData(String t) {
    HODbidiShape tShape = new HODbidiShape();
    HODbidiOrder tOrd = new HODbidiOrder();
    char[] k = t.toCharArray();
    char j;
    tOrd.ConvertFEto06(k);
    /* now replace any zero-width spaces with blanks */
    for (int i = 0; i < k.length; i++) {
      j = k[i];
      // The replacement is one for one and in place. The array length is unchanged, so positions
      // found in the normalised text still match the screen.
      if (j == (char) 0x200B) k[i] = (char) 0x20;
    }
    return new String(k);
  }

  public String CompressLamAlef(String chars) {
    HODbidiShape myShape = new HODbidiShape();
    char[] c = chars.toCharArray();
    c = myShape.CompressLamAlef(c);
    return new String(c);
  }

  public String CompressLamAlef(String chars, int position, boolean d1) {
    HODbidiShape myShape = new HODbidiShape();
    char[] c = chars.toCharArray();
    c = myShape.CompressLamAlef(c, position, d1);
    return new String(c);
  }

  public String ExpandLamAlef(String chars) {
    HODbidiShape myShape = new HODbidiShape();
    char[] c = chars.toCharArray();
    c = myShape.ExpandLamAlef(c);
    return new String(c);
  }

  public String ExpandLamAlef(String chars, int position, boolean d1, boolean d2) {
    HODbidiShape myShape = new HODbidiShape();
    char[] c = chars.toCharArray();
    c = myShape.ExpandLamAlef(c, position, d1, d2);
    return new String(c);
  }

  public void noticeRTLScreen(boolean doit) {
    noticeRTLScreen = doit;
  }

  @Override
  public boolean processDocTab() {
    // The custom tab handling applies only when the screen or field is reversed.
    if (!isAutoReversed() && !isFieldReversed()) {
      return super.processDocTab();
    }

    boolean retval = false;
    // One-based cursor row and column. With Columns 80 and cursorSBA 165 this gives row 3, column
    // 6.
    int cRow = cursorSBA / Columns + 1;
    int cCol = (cursorSBA % Columns) + 1;
    boolean done = false;
    int tab = -1;
    boolean isTab = false;
    if (!isInEntryField(cursorSBA))
      isTab = true;
    else {
      tab = getNextTabStop(cCol, cRow);
      if (tab == -1)
        isTab = true;
      else {
        int oldRow = cRow;
        int toPos = -1;

        if (!isRTLScreen() && (cCol < entryAssist_endColumn) && (tab == entryAssist_endColumn))
          toPos = oldRow * Columns + tab;
        else if (isRTLScreen() && (cCol > entryAssist_startColumn) && (tab == entryAssist_startColumn))
          toPos = oldRow * Columns + tab;
        else if (!isRTLScreen() && (cCol > entryAssist_endColumn)) {
          cRow--;
          toPos = cRow * Columns + entryAssist_endColumn;
          tab = entryAssist_endColumn;
        }
        else if (isRTLScreen() && (cCol < entryAssist_startColumn)) {
          cRow--;
          toPos = cRow * Columns + entryAssist_startColumn;
          tab = entryAssist_startColumn;
        }
        else
          toPos = (cRow - 1) * Columns + (tab - 1);

        // If the destination lies outside an entry field, the normal tab key processing is used
        // instead.
        if (!isInEntryField(toPos)) {
          isTab = true;
          done = true;
        } // otherwise, type spaces until the destination column is reached

        // Spaces are typed one at a time while unlocked, and the cursor is re-read after each
        // pass. When tab is the entry end column (or the start column on an RTL screen), the loop
        // stops only when the column equals tab exactly.
        while (!done) {
          if (!locked) {
            if (!isRTLScreen()) {
              if ((cCol <= tab)
                  && ((tab != entryAssist_endColumn)
                  || (cCol >= tab)))
                done = true;
              else
                retval = inputSpace();

            } else // isRTL
            {
              if ((cCol >= tab)
                  && ((tab != entryAssist_startColumn)
                  || (cCol <= tab)))
                done = true;
              else
                retval = inputSpace();
            } // isRTL
          } // locked

          cCol = (cursorSBA % Columns) + 1;
          cRow = (cursorSBA / Columns) + 1;

        } // while

      } // else
    } // else !isTab
    if (isTab)
      retval = processTabKey();

    return retval;
  }

  @Override
  public int getNextTabStop(int col, int row) {
    int nextTab = -1;
    int tabs = tabstop.size();
    // -1 is returned only when no tab stops exist at all. Otherwise a miss falls back to an edge
    // of the entry area.
    if (tabs == 0)
      return -1;

    for (int i = 0; i < tabs; i++) {
      int t = ((Integer) tabstop.elementAt(i)).intValue();
      // In reversed, non-RTL mode the first stop in list order that lies left of col is taken.
      // Otherwise it is the first stop that lies right of col.
      if ((isAutoReversed() || isFieldReversed()) && !isRTLScreen())
        if (col > t) {
          nextTab = t;
          break;
        }
        else
          continue;

      if (col < t) {
        nextTab = t;
        break;
      } // if ( col < t)
    } // for

    if (nextTab == -1) // no tab stop found, wrap to the edge of the entry area
    {
      if ((isAutoReversed() || isFieldReversed()) && !isRTLScreen())
        nextTab = entryAssist_endColumn;
      else
        nextTab = entryAssist_startColumn;

    }

    return nextTab;
  }

  @Override
  public int pasteInDocMode(String data, int row, int col) throws ECLErr {
    int tempcursorSBA = cursorSBA;
    int upto0 = col;
    int rval = super.pasteInDocMode(data, row, col);
    if (rval > 0) {
      int r2, c2, end;
      int done = 1;
      r2 = (cursorSBA / Columns) + 1;
      c2 = (cursorSBA % Columns) + 1;
      // A cursor that ended above the start row is treated as ending on the last row at the entry
      // end column.
      if (r2 < row) {
        r2 = Rows;
        c2 = entryAssist_endColumn;
      }

      if (upto0 > entryAssist_endColumn) {
        if ((Columns - upto0) < data.length()) {
          done = 0;
          end = Columns - (upto0 - 1);
        } else
          end = data.length();
      } else if (c2 > entryAssist_endColumn || row != r2) end =
          entryAssist_endColumn - (upto0 - 1);
      else
        end = data.length();

      char[] r = new char[end + 1];
      for (int i = row; i <= r2; i++) {
        if (end > 0) {
          super.GetString(r, end, i, upto0, end);
          // Each pasted row is read back and pasted again as a rectangle, unless the field is
          // reversed.
          if (!isFieldReversed()) pasteRect(new String(r), i, upto0, Rows, Columns);
        }
        if (done == 0) {
          upto0 = 1;
          end = c2;
          done = (r2 == row + 1) ? 3 : 1;
        } else if (done == 3) end = c2 - upto0;
        else {
          upto0 = entryAssist_startColumn;
          end = entryAssist_endColumn - upto0 + 1;
        }

        r = new char[end + 1];
      }
    }
    // The cursor is put back where it was before the paste, whatever the rows above moved it to.
    cursorSBA = tempcursorSBA;
    return rval;
  }

  /**
   * This swaps the mirrored pairs < >, ( ), [ ] and { }. Any other char is returned unchanged.
   */
  char doSymSwap(char c) {
    switch(c) {
      case 0x3C:
        c = 0x3E;
        break;
      case 0x3E:
        c = 0x3C;
        break;
      case 0x28:
        c = 0x29;
        break;
      case 0x29:
        c = 0x28;
        break;
      case 0x5B:
        c = 0x5D;
        break;
      case 0x5D:
        c = 0x5B;
        break;
      case 0x7B:
        c = 0x7D;
        break;
      case 0x7D:
        c = 0x7B;
        break;
      default:
        break;
    }
    return c;
  }

  char doNumSwap(char c) {
    // This swaps Arabic-Indic and ASCII digits. For example 0x663 - 0x630 = 0x33 ('3'), and 0x37 +
    // 0x630 = 0x667. All other chars are unchanged.
    if (c >= 0x660 && c <= 0x669) c -= 0x630;
    else if (c >= 0x30 && c <= 0x39) c += 0x630;
    return c;
  }

  public void SetRTLUnicode(String name) throws ECLErr {
  }

  public String GetRTLUnicode() {
    return null;
  }

  protected void LatinToUnicode(char[] ca, String cpName) {
    if (cpName == null) return;
    byte[] ba = new byte[1];
    for (int i = 0; i < ca.length; i++) {
      // Only the low 8 bits are kept; 0x0141 becomes 0x41. If the charset is unsupported, the char
      // is left unchanged.
      ba[0] = (new Integer(ca[i])).byteValue();
      try {
        ca[i] = (new String(ba, 0, 1, cpName)).charAt(0);
      } catch (Exception e) {}
    }
  }

  protected void UnicodeToLatin(char[] ca, String cpName) {
    if (cpName == null) return;
    byte[] ba = new byte[ca.length];
    String str = new String(ca);
    try {
      ba = str.getBytes(cpName);
      for (int i = 0; i < ca.length; i++) {
        ca[i] = (char) (ba[i] & 0xFF);
      }
    } catch (Exception e) {}
  }

  @Override
  public void setMacroRoundTrip(boolean b) {
    SeenChar = b;
  }

  @Override
  public void setMacroNoticeDisplayStatus(boolean b) {
    SetBIDICursorPos = b;
  }

  @Override
  public synchronized int SearchStringBIDI(String c, int pos) {
    char[] visMsg;
    boolean prio = true;
    boolean oldSymSwap;
    boolean oldNumSwap;
    int oldSearchS = SearchString;
    setHaclBidi(true);
    if (SeenChar) {
      setRoundTrip(63619);
    } else {
      setRoundTrip(63618);
    }
    // prio is false only when SetBIDICursorPos is set and the screen is RTL.
    prio = !(SetBIDICursorPos && isRTLScreen());
    String logvis = new String(
        ConvertLogicalToVisualML(c.toCharArray(), 0, true, prio));
    setHaclBidi(false);
    setRoundTrip(oldSearchS);
    if (SetNumeralShape && SetBIDICursorPos && isRTLScreen()) {
      oldSymSwap = getSymmetricSwap();
      oldNumSwap = getNumericSwap();
      if (oldSymSwap || oldNumSwap) {
        visMsg = new char[logvis.length()];
        logvis.getChars(0, logvis.length(), visMsg, 0);
        for (int i = 0; i < logvis.length(); i++) {
          if (oldSymSwap) visMsg[i] = doSymSwap(visMsg[i]);
          if (oldNumSwap) visMsg[i] = doNumSwap(visMsg[i]);

        } // end for
        logvis = new String(visMsg);
      }
    }
    return super.SearchString(logvis, pos);
  }

  @Override
  public synchronized int GetStringBIDI(char[] clp, int size, int rsba, int col) throws ECLErr {
    // res has one slot more than size. Only the first size chars are converted.
    char[] tmp = new char[size];
    String logMsg;
    boolean prio = true;
    boolean oldSymSwap;
    boolean oldNumSwap;
    int retval;
    char[] res = new char[size + 1];
    retval = GetString(res, size, rsba, col, false);
    System.arraycopy(res, 0, tmp, 0, size);
    int oldSearchS = SearchString;
    setHaclBidi(true);
    if (SeenChar) {
      setRoundTrip(63619);
    } else {
      setRoundTrip(63618);
    }
    prio = !(SetBIDICursorPos && isRTLScreen());
    if (SetBIDICursorPos && isRTLScreen() && SetNumeralShape) {
      oldSymSwap = getSymmetricSwap();
      oldNumSwap = getNumericSwap();
      if (oldSymSwap || oldNumSwap) for (int i = 0; i < tmp.length; i++) {
        if (oldSymSwap) tmp[i] = doSymSwap(tmp[i]);
        if (oldNumSwap) tmp[i] = doNumSwap(tmp[i]);

      } // end for
    }
    logMsg = new String(ConvertVisualToLogicalML(tmp, 0, prio, true));
    setHaclBidi(false);
    setRoundTrip(oldSearchS);
    // clp must hold at least size chars, and the converted text must be at least size long.
    System.arraycopy(logMsg.toCharArray(), 0, clp, 0, size);
    if (SetBIDICursorPos && isRTLScreen()) {
      int i = 0;
      while (i < size && clp[i] == 0x20)
        i++;
      String right = (new String(clp)).trim();
      while (i > 0) {
        right += " ";
        i--;
      }
      right.toCharArray();
    }
    return retval;
  }

  public boolean isMacroBidiEnabled() {
    return SetTextType;
  }

  public void setMacroBidiEnabled(boolean s) {
    SetTextType = s;
  }

  @Override
  public void setAutoRevOnRTL(boolean onRTL) {
    // Calls that repeat the current value return early, so the saved value in clearRect is not
    // overwritten.
    if (charAt == onRTL) return;

    charAt = onRTL;
    // Turning the setting off saves isRTLAutoReverse in clearRect and forces it false. Turning it
    // back on restores the saved value.
    if (charAt) isRTLAutoReverse = clearRect;

    else {
      clearRect = isRTLAutoReverse;
      isRTLAutoReverse = false;
    }
  }

  @Override
  public boolean isAutoRevOnRTL() {
    return charAt;
  }

  public void SetAutoRevOnRTL(boolean onRTL) {
    setAutoRevOnRTL(onRTL);
  }

  public boolean GetAutoRevOnRTL() {
    return isAutoRevOnRTL();
  }

  class ArabicAutoPushingChars extends AutoPushingChars {
    @Override
    public boolean isActivationChar(char ch, int pos, boolean rtl) {
      switch(pos) {
        case 0:
          // In RTL mode, Latin letters and ASCII digits activate pushing at position 0.
          // Arabic-Indic digits also do when isNumericSwapping is set.
          return (rtl
              && (('0' <= ch
              && ch <= '9')
              || ('a' <= ch
              && ch <= 'z')
              || ('A' <= ch
              && ch <= 'Z') || (isNumericSwapping
              && '\u0660' <= ch
              && ch <= '\u0669')));

        case 1:
          return (rtl
              ? isArabicDigit(ch)
              : isArabicLetter(ch));
        default:
          return false;
      }
    }

    @Override
    public boolean isTerminationChar(char ch, int pos, boolean rtl) {
      switch(pos) {
        case 0:
          return (!rtl && (('0' <= ch
              && ch <= '9') || ('a' <= ch
              && ch <= 'z')
              || ('A' <= ch
              && ch <= 'Z')));

        case 1:
          // Pushing ends at the first char that is neither an Arabic digit nor numeric
          // punctuation.
          return (rtl
              && (!isArabicDigit(ch) && !isNumPunct(
                  ch)));
        default:
          return false;
      }
    }

    protected boolean isNumPunct(char ch) {
      // The non-short-circuit | gives the same result as || for these comparisons.
      return ch == '.' | ch == ',' | ch == '-' | ch == '+' | ch == ':';
    }

    private boolean isArabicDigit(char ch) {
      // When isNumericSwapping is set, ASCII digits count as Arabic digits as well.
      return ('\u0660' <= ch
          && ch <= '\u0669')
          || (isNumericSwapping
          && '0' <= ch
          && ch <= '9');
    }

    private boolean isArabicLetter(char ch) {
      return ('\uFE80' <= ch
          && ch <= '\uFEFC')
          || ('\u0621' <= ch
          && ch <= '\u0652')
          || ('\u066A' <= ch
          && ch <= '\u067F')
          || ch == '\u060C'
          || ch == '\u061B'
          || ch == '\u061F';
    }
  }
}
