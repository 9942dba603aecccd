/*
 * Paints bidirectional-text indicators into the operator information area by writing short glyph
 * strings into fixed column ranges with insertString and then draw. Which indicator is painted
 * depends on the single bit carried by the update mask. init and init_current_state seed the
 * indicators by calling update with value and mask pairs, and init_current_state reads the current
 * state from the session presentation space. When the area is owned by the host, the host text
 * goes through BIDI_process for reordering, shaping or conversion before it is drawn. In the
 * locked path, colors are refreshed from the remap model through setColorArrayBIDI before
 * painting.
 */
package com.ibm.eNetwork.beans.HOD.BIDI;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.tn5250.bidi.PS5250BIDI;
import com.ibm.eNetwork.ECL.vt.bidi.PSVTBIDI;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenOIA;

import java.awt.Color;
import java.awt.FontMetrics;

public
class ScreenOIABIDI extends ScreenOIA
{
  /**
   * These defaults hold only until setColorArrayBIDI runs, which sets them from oiaColor0,
   * oiaColor4 and oiaColor1.
   */
  private  Color foregroundColor = customBlue;
  private  Color backgroundColor = Color.black;
  private  Color lrmColor = Color.white;
  private  Color appendColor = Color.white;

  /**
   * Holds five OIA colors, indexed 0 to 4; they are replaced from the remap model when one is
   * present.
   */
  private  Color oiaColor0 = Color.blue;   // Text processing indicators
  private  Color oiaColor1 = Color.white;
  private  Color oiaColor2 = Color.yellow;
  private  Color oiaColor3 = Color.red;
  private  Color oiaColor4 = Color.black;  // Background

  /**
   * Set in the constructor when the font has no arrow glyphs; it switches the 67108864 indicator
   * to an ASCII fallback and moves the 134217728 indicator one column right.
   */
  boolean badFont = false;
  /**
   * These attribute pairs are passed unchanged to bidiOrder.order and bidiShape.shape in
   * BIDI_process.
   */
  private transient HODbidiAttribute convAttribute = new HODbidiAttribute(16987135L,
		  													12288L);
  private transient HODbidiAttribute shapeAttribute= new HODbidiAttribute(16987135L,
		  													16789504L);

  private transient HODbidiOrder bidiOrder = new HODbidiOrder();
  private transient HODbidiShape bidiShape = new HODbidiShape();

  public ScreenOIABIDI(Screen theScreen, String theScreenName, String theCodePage)
    {
      this(theScreen,theScreenName,theCodePage,null);
    }

  public ScreenOIABIDI(Screen theScreen, String theScreenName, String theCodePage,
		       ColorRemapModel remapModel)
    {
      super(theScreen,theScreenName,theCodePage,remapModel);
      FontMetrics fm=theScreen.getFontMetrics(theScreen.getFont());
      // If both arrows report zero width, the font cannot show them, so the indicators use plain
      // characters instead.
      if (fm.charWidth('\u2190')+fm.charWidth('\u2192') == 0) badFont=true;

    }

  @Override
  public void init(Screen owner)
    {
      // On a secondary call, the superclass setup is skipped, but the indicator updates below run
      // on every call.
      if (!owner.secondaryCall) super.init(owner);

      if (!owner.getSessionType().equals("3")) {
	update(0,8388608L,null);
	update(0,33554432L,null);
      }
      // The 16777216 indicator starts cleared and the 536870912 indicator starts set, so the
      // Arabic glyph path at column 65 is taken without reading a tag.
      update(0,16777216L,null);
      update(536870912L,536870912L,null) ;

      // Only the secondary call for session type "3" reads the owner's display and cursor
      // settings; the first call leaves both button bars off.
      if ("3".equals(sessType) && CodePage.isBIDICodePage(codePage)){
		if (owner.secondaryCall)
        {
          String disptype=owner.getOneValue("textTypeDisp");
   		  String cursorDirection = owner.getOneValue("cursorDirection");

          // Visual display
          if (disptype.equals("VISUAL_DISP"))
			  update(0,1073741824L,null);
		  else
			{
			  update(1073741824L, 1073741824L,null);
			  update(0,8388608L,null);  // Logical turns off r2l

			}

		  // In visual mode, reflect the cursor direction
		  if (disptype.equals("VISUAL_DISP"))
          {
			if (cursorDirection.equals("CURSOR_RIGHTTOLEFT"))
			  update(33554432L,33554432L, null);
			else
			  update(0,33554432L,null);
		  }

		  // Arabic code pages we will force to see left to right
		  if (CodePage.isARABICCodePage(codePage))
			update(0,33554432L, null);
        }
      else
        {
	// Set OIA Button bars to off upon initialization
          update(0,1073741824L,null);
	  update(0,33554432L,null);
        }
    }
  }
// Send the information to the BIDIOIA panel.

  @Override
  public void update(long value, long mask, String tag)
  {
	//	OIA owned by the host: reprocess its text on a text type change, then pass through
	if (oiaOwner == 65536L)
	  {
		// Only a text-type change rewrites the host text. For example, a processed tag "ABC" gives
		// mid 2, so it fills columns 0 to 2 inclusive.
		if (mask == 1073741824L)
		  {
			tag = BIDI_process(HWOIAData);
			int mid = tag.length()-1;
			insertString(tag,0,mid);
			draw(0,mid,foregroundColor,backgroundColor);
		  }
		super.update(value,mask,tag);
		return;
	}
	// Takes the tree lock first and then this object, so painting cannot interleave with layout or
	// with another update.
	synchronized(getTreeLock()) {
	synchronized(this) {

	  boolean taggedField = false;
	  // If session is 5250, find out if Tagged Field is CCSID

	  if (sessType.equals("2"))
		{
		  // A 5250 session's presentation space is cast to PS5250BIDI; a null space counts as not
		  // a tagged field.
		  ECLPS ps = screen.getScreenText().ps;
		  if (ps != null && ((PS5250BIDI)ps).isTaggedCCSIDFld())
			taggedField = true;
		}


	  // The left test is true when the mask has any bit in 0x7fe0. For example, mask 0x20 goes
	  // straight to the superclass, while mask 8388608 has none of these bits and is handled here.
	  if (!taggedField && ((mask & ~0x7fe0L) != mask))
		super.update(value,mask,tag);
	  else
		{
		  // If Tagged CCSID field, paint the U indicator and pass through
		  if (taggedField)
			{
			  // In a tagged CCSID field, only the 8388608 indicator is repainted. After that,
			  // every update writes "U" over columns 34 to 41 and is still passed to the
			  // superclass.
			  if ((int)mask == 8388608)
				{
				  if ((value & 8388608L) == 8388608L)
					insertString("<S",63,64);
				  else
					insertString("S>",63,64);
				  draw(63,64,foregroundColor,backgroundColor);
				}

			 // Show the U and clear the rest of the region
			 insertString("U       ",34,41);
			 setColorArrayBIDI();
			 this.setBackground(backgroundColor);
	 		 setForeground(foregroundColor);
			 draw(34,41,foregroundColor,backgroundColor);
			 super.update(value,mask,tag);
			}
		  else
			{
			  // Colors are reread before each paint so that changes in the remap model take
			  // effect.
			  setColorArrayBIDI();

			  this.setBackground(backgroundColor);
	 		  setForeground(foregroundColor);

			  // The mask is matched as a single bit; a combined mask falls through to the default
			  // case.
			  switch ((int)mask)
				{
				case 8388608:
				  {
					if ((value & 8388608L) == 8388608L)
					  insertString("<S",63,64);
					else
					  insertString("S>",63,64);
				    draw(63,64,foregroundColor,backgroundColor);
					break;
				  }

				case 16777216:
				  {
					if ((value & 16777216L) == 16777216L)
					  {
						if (CodePage.isARABICCodePage(codePage))
				      insertString("\uFEC9",34,34);
						else
				      insertString("H",34,34);
					  }
					else
					  insertString("E",34,34);
				    draw(34,34,foregroundColor,backgroundColor);
						break;
				  }

				// For type "3" with an Arabic code page, this indicator uses columns 49 to 50
				// instead.
				case 33554432:
				  {
					if (CodePage.isARABICCodePage(codePage) &&
					    ("3".equals(sessType)))
					  {
						if (( value & 33554432L) == 33554432L)
						  insertString("CH",49,50);
						else
						  insertString("  ",49,50);
				        draw(49,50,foregroundColor,backgroundColor);
						break;
					  }

		      String icon;
		      // The icon depends on the 1073741824 bit in the same value. For example, value
		      // 0x42000000 on a non-"3" session paints "<▬".
		      if (("3".equals(sessType) == false) && (value & 1073741824L) == 1073741824L)
		        icon = "▬";
		      else
			  	icon = "=";
					if ((value & 33554432L) == 33554432L)
					  insertString("<"+icon,35,36);
					else
					  insertString(icon+">",35,36);
				  draw(35,36,foregroundColor,backgroundColor);
					break;
				  }

				case 67108864:
				  {
					// Use the arrow glyphs unless the font lacks them.
					if (badFont)
					  {
						if ((value & 67108864L) == 67108864L)
				      insertString("<"+"->",38,40);
				    else
				      insertString("   ",38,40);
				  // The fallback "<->" fills columns 38 to 40, and column 41 is redrawn as well.
				  draw(38,41,foregroundColor,backgroundColor);
						break;
					  }
				  else
					{
				 	 if ((value & 67108864L) == 67108864L)
					  {
					    insertString("\u2190",38,38);
					    insertString("\u2192",39,39);
					  }
					 else
					  {
					    insertString(" ",38,38);
					    insertString(" ",39,39);
					  }
				  draw(38,39,foregroundColor,backgroundColor);
					break;
				  }
				}

				case 134217728:
				  {
					// With the fallback arrows occupying column 40, the N moves to column 41.
					if (badFont)
					  {
				    if ((value & 134217728L) == 134217728L)
				      insertString("N",41,41);
				    else
				      insertString(" ",41,41);
				  draw(41,41,foregroundColor,backgroundColor);
						break;
					  }
					else
					  {
					    if ((value & 134217728L) == 134217728L)
					      insertString("N",40,40);
					    else
					      insertString(" ",40,40);
					    draw(40,40,foregroundColor,backgroundColor);

					    break;
					  }
				  }

				case 268435456:
				  {
					if ((value & 268435456L) == 268435456L)
				      insertString("P",37,37);
				    else
				      insertString(" ",37,37);
				  draw(37,37,foregroundColor,backgroundColor);
					break;
				  }

				case 536870912:
				  {
					// Only shown for non-VT sessions with an Arabic code page
					if (screen.getSessionType().equals("3") ||
					    CodePage.isARABICCodePage(codePage) == false)
					  {
					    break;
					  }
					// When the bit is clear, the tag must be non-null. Its first character selects
					// the glyph: 3, 4 or 5 each pick their own form, and any other value uses the
					// default form, as does an empty tag.
					char shape = 1;
					String s;
					if ((value & 536870912L ) == 536870912L)
					  s = "\uFE81";
					else
					  {
					    if (tag.length() > 0)
					      shape = tag.charAt(0);
					    // Pick the glyph form from the shape code in the tag
					    switch (shape)
					      {
					      case 3:
						s = "\uFECF";
						break;
					      case 4:
						s = "\uFED0";
						break;
					      case 5:
						s = "\uFECE";
						break;
					      case 1:
					      default:
						s = "\uFECD";
						break;
					      }
					  }
					if (screen.getSessionType().equals("3"))
					  s = " ";
					insertString(s,65,65);
					draw(65,65,foregroundColor,backgroundColor);
					break;
				  }

				case 1073741824:
				  {
					// Non-"3" sessions redraw the icon pair at columns 35 to 36 with the same rule
					// as the 33554432 case, so a mode change updates that icon.
					if ("3".equals(sessType) == false)
					  {
						String icon;
						if ((value & 1073741824L) == 1073741824L)
	                		icon ="▬";
		 			  else icon = "=";

					if ((value & 33554432L) == 33554432L)
					  insertString("<"+icon,35,36);
					else
					  insertString(icon+">",35,36);
				      draw(35,36,foregroundColor,backgroundColor);
					  break;
					}

					if ((value & 1073741824L) == 1073741824L)
					  {
					    if (!CodePage.isARABICCodePage(codePage))
					      {
					        insertString("I",46,46);
						insertString("  ",35,36); // clear the R2L icon
				          	draw(35,36,foregroundColor,backgroundColor);
					      }
					    insertString("S>",63,64);  // Turn on S when visual turned on
				      	draw(63,64,foregroundColor,backgroundColor);

					  }
					else
					  {

					    if (!CodePage.isARABICCodePage(codePage))
					      {
						insertString("V",46,46);
						insertString("=>",35,36);
						      draw(35,36,foregroundColor,backgroundColor);
						insertString("  ",63,64);// Clear the S when visual off
				          	draw(63,64,foregroundColor,backgroundColor);
					      }
					    else
					      {
					        insertString("S>",63,64);
				      		draw(63,64,foregroundColor,backgroundColor);
					      }
					  }

					// Column 46 is drawn only when it was written above, which happens only for
					// non-Arabic code pages.
					if (!CodePage.isARABICCodePage(codePage))
					  draw(46,46,foregroundColor,backgroundColor);

				      break;
				  }

				default: super.update(value,mask,tag);
				}
		    }
        }
	}
    }
  }

 public void setColorArrayBIDI()
    {
      		// Without a model, the current oiaColor values are kept, so the defaults apply.
      		if (model != null) {
			oiaColor0 = model.getOIAColor(0);
			oiaColor1 = model.getOIAColor(1);
			oiaColor2 = model.getOIAColor(2);
			oiaColor3 = model.getOIAColor(3);
			oiaColor4 = model.getOIAColor(4);
		}
	  	foregroundColor = oiaColor0;
		backgroundColor = oiaColor4;
		lrmColor = oiaColor1;
		appendColor = oiaColor1;
    }

  @Override
  public String BIDI_process(String s)
    {
      // A null input yields a single space rather than an empty string.
      if (s == null) return " ";
      PSVTBIDI ps = (PSVTBIDI)screen.getScreenText().ps;
      char arCh[] = new char[s.length()];
      char screenBuffer[] = s.toCharArray();
	  
//		Check if we are in Visual text mode. If so, do not order
		if (!ps.isVisualTextMode())  
		  bidiOrder.order(convAttribute,shapeAttribute,screenBuffer);

		// Arabic text is shaped. Other text is converted to or from Hebrew 7-bit form according to
		// the layer, and is reversed in place when the cursor runs right to left.
		if (CodePage.isARABICCodePage(codePage)) {
			bidiShape.shape(convAttribute,shapeAttribute,screenBuffer);
		} else {
	    if (ps.get78bitMode() == 7) {
			if (ps.getLayer() == 1) {
		    	for (int i = 0; i < screenBuffer.length; i++) {
	    			screenBuffer[i] = (char)(ps.convScreenToHebrew7Bit((short)screenBuffer[i]));
    			}
			} else {
	    		for (int i = 0; i < screenBuffer.length; i++) {
			    	screenBuffer[i] = (char)(ps.convScreenFromHebrew7Bit((short)screenBuffer[i]));
				}
			}
	    }
	    if (ps.isRTLCursor()) {
			// Swaps are done from both ends; for example, "abcd" becomes "dcba" in two swaps, and
			// an odd middle character stays in place.
			for (int i = 0; i < screenBuffer.length/2; i++) {
	    			char temp = screenBuffer[i];
	    			screenBuffer[i] = screenBuffer[screenBuffer.length-i-1];
   		   			screenBuffer[screenBuffer.length-i-1] = temp;
			}
	    }
	}
      // LRM marks are added only when the font gives U+200E no width and the font is not a raster
      // font. Both result paths trim surrounding spaces.
      if (offOIA.getFontMetrics(getFont()).charWidth('\u200E') <= 0 &&
		!screen.getScreenText().isRasterFont()) {
		return (new String(bidiOrder.addLRMs(screenBuffer, 0, screenBuffer.length,
						CodePage.isARABICCodePage(codePage)))).trim();
      } else {
      	return (new String(screenBuffer)).trim();
      }
    }

	@Override
	public void init_current_state() {
		// Only type "3" sessions are read here, because their presentation space is cast to
		// PSVTBIDI.
		if (!screen.getSessionType().equals("3"))
            return;

		PSVTBIDI ps = (PSVTBIDI)screen.getScreenText().ps;

		if (ps.getLayer() == 1)
			update(16777216L, 16777216L,null);
		else
			update(0,16777216L,null);

		// In logical mode, the 1073741824 indicator is set and 8388608 follows the screen
		// direction. In visual mode, 1073741824 is cleared and 8388608 is left unchanged.
		if (ps.isVisualTextMode()) {
			update(0,1073741824L,null);
		} else {
			update(1073741824L,1073741824L,null);
			if (ps.isRTLScreen()) {
				update(8388608L,8388608L,null);
			} else {
				update(0,8388608L,null);
			}
		}

		// Cursor direction is reflected only for non-Arabic code pages in visual mode; Arabic code
		// pages always clear it.
		if (!CodePage.isARABICCodePage(codePage)) {
			if (ps.isVisualTextMode()) {
				if (ps.isRTLCursor()) {
					update(33554432L,33554432L,null);
				} else {
					update(0,33554432L,null);
				}
			}
		} else {
			update(0,33554432L,null);
		}
	}



}
