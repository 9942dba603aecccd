package com.ibm.eNetwork.ECL.tn5250.enptui;

import com.ibm.eNetwork.ECL.tn5250.Extension5250Exception;
import com.ibm.eNetwork.ECL.tn5250.PS5250;

public class ENPTUIChoiceSelectionField extends ENPTUISelectionField {
	private ENPTUIScrollBarField scrollbar = null;
	
	/* Symbolic State */
	protected static final short MultiSelected = 0x61;
	/**
	 * MultiSelected and SingleSelected share 0x61, so the state value alone does not tell multi
	 * from single choice; bMultiChoice does.
	 */
	protected static final short MultiUnselected = 0x40;		/* ' ' */

	protected static final short SingleSelected = 0x61;
	protected static final short SingleUnselected = 0x4B;

	/* Field Characteristics */
	private static final short fcMultiSelected = 0x1500;
	private static final short fcMultiUnselected = 0x1400;
	/**
	 * The characteristic fills the high byte and the state the low byte: 0x1500 | 0x61 = 0x1561,
	 * as written in draw.
	 */
	private static final short fcSingleSelected = 0x1700;
	private static final short fcSingleUnselected = 0x1600;

	/***************************************************************
		 * Constructor
		 *
		 * @param           startPos        position at which field starts
		 * @param           attr            field attribute byte (5250)
		 * @param           result          the actual structure field
		 * @param           dRows           number of rows to be displayed
		 * @param           scrOffset       the scroll offset
		 * @param           enptGraphics    the graphics package
		 ***************************************************************/
		public ENPTUIChoiceSelectionField(int startPos, int attr, 
			short[] result, int dRows,
			int scrOffset, ENPTUI5250 enptGraphics) 
			throws Extension5250Exception 
		{
				/* let the base selection field parse the structure field */
				super(startPos, attr, result,  
			 	      dRows, scrOffset,
				      enptGraphics);

				// A structure the base rejected returns here without the screen check or an
				// exception.
				if (!this.isValid()) {return;}

	    		// Upper nibble of the low byte: 0x0135 gives 0x30. Values 0x20 to 0x60 set the
	    		// device-char sense code, and 0x00 turns the indicator on.
	    		int c = ((guiDeviceChar & (short) 0xFF) & 0xF0);
				/* check button device characteristics are not valid for a choice field */
				if ((c != 0x20) && (c != 0x30) && 
					(c != 0x40) && (c != 0x50) &&
					(c != 0x60)) 
				{
					if (c == 0x00)
						bIndicator = true;
					
					if (selectionType == 18 || selectionType == 34
						|| selectionType == 50) bMultiChoice = true;

					type = 3;
				
					int currPos = startPos;
					int selectionWidth = 0;
				
					/* calculate the size of the field */
					int indicatorLen = 0;     /* length of the indicator */
					// The indicator takes the two cells left of the text; draw writes it at
					// choicePos-2.
					if (bIndicator) 
						indicatorLen = 2;
	
					int currValue;
					int currRow = 1;
					int currCol = 1;
					int totalSelWidthInBytes = 0;
					int selWidthInRow1 = 0;
				
					/* Loop the choices */
					if (choiceTextList.size() > 0) {
						for (int i=0; i <choiceTextList.size();i++) {
							ENPTUIChoiceText choice = (ENPTUIChoiceText)choiceTextList.elementAt(i);
						
							/* set the init position of the text field */
							choice.setStartPosition(currPos);
						
							/* calculate the curr selection width, and add the : + space padding  to the indicator */
							currValue = choice.getChoiceTextLength();
							// With more than one row, every choice takes textSize cells whatever
							// its own length.
							if (!bOneRow) {
								/* use the fixed text size */
								currValue = this.textSize;
							}
						
							// Example: text 10, indicator 2, nulls 1 gives 15 cells.
							selectionWidth = currValue + indicatorLen + 2 + this.numOfNulls;

							totalSelWidthInBytes += selectionWidth;
						
							/* go get the next start pos */

							if (currCol == this.numOfCols) {
								/* last column reached, continue on the next row */
								currCol = 1;
							
								// After numOfCols choices the next starts one screen row below the
								// field start: startPos 165 on 80 columns, row 1, gives 245.
								currPos = startPos + (screenCols * currRow);
								currRow++;
								if (selWidthInRow1 == 0)
									selWidthInRow1 = totalSelWidthInBytes; 
							}
							else {
								currCol ++;
								currPos += selectionWidth;
							}
						}		/* end of for loop */
					}
					// With no wrap, or no choices, the whole total is the first-row width; an
					// empty list gives 0.
					if (selWidthInRow1 == 0)
						selWidthInRow1 = totalSelWidthInBytes;

					// One set of padding, nulls and indicator is removed: two choices of 15 give
					// 30-2-1-2 = 25.
					int selWidth = selWidthInRow1 - 2 - this.numOfNulls - indicatorLen;
					int numOfRows = currRow - 1;
					this.setSize(selWidth, numOfRows);

					/**-- make sure that the the bounds are set right **/
					int newWidth = selWidthInRow1 - numOfNulls;
					// Bounds exclude the trailing nulls, and an attached scroll bar adds 2 cells.
					if (this.isScrollBarAttached())
						newWidth += 2;
					int posAdjust = startPos;
					if (bIndicator)
						posAdjust = startPos - 2;
			
					// A field crossing the row end is clipped: posAdjust 230 on 80 columns with
					// width 30 is column 70 and leaves 10 cells.
					int numCol = posAdjust%screenCols;
					int numRow = posAdjust/screenCols;
					// adjust if the field runs past the end of the row
					if ((posAdjust + newWidth) > ((posAdjust/screenCols + 1)*screenCols))
						newWidth = newWidth - ((posAdjust %screenCols) + (newWidth-screenCols));
					this.setBounds(numCol, numRow, newWidth, numOfRows);
					/*-- end of bounds *****/
				}
				else
					sense_code = 0x10050112;	// invalid device char

			// Also runs after an invalid device char; both cases set the same sense code.
			if (!this.isInScreen()) 
				this.sense_code = 0x10050112;		// has a field outside of the display screen
			else if (this.isScrollBarAttached()) {
					/* get the scrollbar up */
					scrollbar = new ENPTUIScrollBarField (
						startPos + this.getSize().width + 1,
						totalRows, sliderPos, numOfRows, scrOffset, enptGraphics);
				}
			// Any sense code left nonzero ends construction with an exception.
			if (this.sense_code != 0L) 
				throw new Extension5250Exception("ENPTUI ENPTUIWindow - DataStream Error", sense_code);
	}

	/**
	 * Object Display method
	 */
	@Override
	protected void draw(PS5250 ps) {
		if (choiceTextList.size() > 0) {
			for (int i=0; i <choiceTextList.size();i++) {
				ENPTUIChoiceText choice = (ENPTUIChoiceText)choiceTextList.elementAt(i);
				byte choiceState = choice.getChoiceState();	/* get the state */

				/** draw out the choices *********************/
				if (bIndicator && choiceState != -128) {
					if (!choice.isDummyChoiceText()) {
						int choicePos = choice.getStartPosition();
						short xShort = choiceAttrs[6];
						
						/* draw out the selection indicator */

						// draw out the choice state
						int newPos = choicePos - 2;
						// figure out which attribute to used
						xShort = choiceAttrs[6];
						if (choiceState == -128)
							xShort = choiceAttrs[7];
						ps.setAttributeToPlanes(xShort,newPos);

						// make shure to move this prefix 1 postion ahead
						newPos++;
	
						// draw out the prefix and postfix button things
						short[] xpostfix = new short[1];
						// Each code is the characteristic high byte with the state low byte,
						// matching the constants above.
						if (bMultiChoice) {
							if (choiceState == 0x40)
								xpostfix[0] = 0x1561;
							else
								xpostfix[0] = 0x1440;
						}
						else {
							if (choiceState == 0x40)
								xpostfix[0] = 0x1761;
							else
								xpostfix[0] = 0x164B;
						}
						// Type 0 keeps only the state byte, dropping the characteristic.
						if (type == 0) xpostfix[0] = (short)(xpostfix[0] & 0x00FF);
	
						// add the choice state
						ps.addChar(newPos, xpostfix,1);
					}
				}
				
				// draw out the choice text
				choice.draw(ps);

				// if we need to add a null field	
				if ((this.numOfNulls != 0) && !this.isChoiceTextLastInRow(choice) && !choice.isDummyChoiceText()) {
							/* create a null char array */
							short[] nullAttr = new short[this.numOfNulls];
						
							/* and set it to all null */	
							for (short ii = 0;ii < (short)this.numOfNulls; ii++) 
								nullAttr[ii] = 0x0000;
							
							/* add the null attr array */
							int currPos = choice.getStartPosition() + choice.getChoiceTextLength();
							// The null fill starts two cells past the choice text.
							currPos = currPos + 2;
							ps.addChar(currPos, nullAttr,nullAttr.length);
						}
			}	// end of For loop
		}	// end of If

		/* draw out any scrollbar */
		if (this.isScrollBarAttached())
			scrollbar.draw(ps);
	}
	
	/**
		 * set the selection cursor on a particular position
		 *
		 * @param           pos             position of the cursor
		 *
		 * @return          original position of the cursor
		 */
		@Override
		protected int setSelectionCursor( int pos, PS5250 ps ) {
			// The base call moves the cursor, and the scroll bar is redrawn so its cursor follows.
			int oldPos = super.setSelectionCursor(pos, ps);
				
			/* make shure to redraw the scrollbar cursor */
			if (this.isScrollBarAttached())
				scrollbar.draw(ps);

			return oldPos;
		}
	
		/* only single choice fields deselect the other choices */
		@Override
		protected void deselectOtherChoices(ENPTUIChoiceText userChoice) {
			// Multi-choice fields keep the other choices selected.
			if (!bMultiChoice) { 
			    super.deselectOtherChoices(userChoice);
			}
		}
		
		ENPTUIScrollBarField getScrollBarField() {return scrollbar;}
}
