package com.ibm.eNetwork.ECL.tn3270.bidi;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.ECLOIABIDI;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.tn3270.PSNVT3270;
import java.awt.event.KeyEvent;
import java.util.StringTokenizer;

public class PS3270BIDI extends PSNVT3270 implements ECLPSBIDIServices {

    int Columns = super.Columns;
    protected boolean isNumericSwapping = true;
    protected boolean isDirectionalSwapping = true;
	private boolean LatinToUnicode = false;
	protected int textType = 63670;
	protected int textOrientation = 63673;
	private int SearchString = 63619;
	protected int numeralShape = 63669;
	private boolean SetNumeralShape;
	private boolean SetString = false;
	private boolean SetTextType = false;
	private int TypeOfCopyPaste = 63673;
	private boolean UnicodeToLatin = false;
    private PushModeLevels append = new PushModeLevels(this);
    private boolean arraycopy = false;
    private AutoPushingChars beginLevelOne = null;
    private boolean beginLevelTwo = false;
	/** first position of the level-two range */
	private int booleanValue;
	/** last position of the level-two range */
	private int byteValue;
    private boolean charAt = true;
    private boolean clearRect = true;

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
				alpha = new char[offset];
			outS.getChars(0, offset, alpha, 0);
			return offset;
		}
		currentSize = copying_reorder(alpha, currentSize);
		return currentSize;
	}

}
