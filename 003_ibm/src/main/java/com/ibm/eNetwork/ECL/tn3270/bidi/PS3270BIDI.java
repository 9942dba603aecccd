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
    return (ECLOIABIDI) ( (ECLOIABIDI) session.GetOIA());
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
}
