package com.ibm.eNetwork.ECL.tn5250.enptui;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.tn5250.Extension5250Exception;
import com.ibm.eNetwork.ECL.tn5250.PS5250;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.lang.reflect.InvocationTargetException;

/**
 * Window construct of the 5250 enhanced user interface: it parses the window major order and draws
 * the border, title and footer into the presentation space. Its bounds are the inner size plus 6
 * columns and 2 rows.
 */
public class ENPTUIWindow
    extends ENPTUIConstruct {
    
    /*
     * Data members
     */
    private byte flag1 = 0; 

    //Window layout attributes

    /**
     *
     * Array being used for the window borders
     */ 
    protected short borders[] = new short[10];
    // Border Array indices
    protected static final int iBorderAttr = 0;
    /**
     * The positions of these indices follow the order of the border presentation minor order, so
     * processBorderPresentation can copy the stream bytes straight into borders[].
     */
    private static final int iTopleftChar = 1;
    private static final int iTopChar = 2;
    private static final int iToprightChar = 3;
    private static final int iLeftChar = 4;
    private static final int iRightChar = 5;
    private static final int iBotleftChar = 6;
    private static final int iBotChar = 7;
    private static final int iBotrightChar = 8;
    private static final int iBorderAttr2 = 9;

    /**
     *
     * Orientation attribute
     */
    protected int textAlign = 0;
    /**
     * Holds one of Centered, Rightadj or Leftadj for the footer; textAlign holds the same for the
     * title.
     */
    protected int textAlign2 = 0;  // bottomAlign

    private short titleAttribute = 0;
    /**
     *
     * Title character array to be displayed
     */
    private short title[] = null; 

    /**
     *
     * Position in the 5250 data stream where the title should be displayed
     */
    private int titleposition = 0;

    /**
     *
     * Title string
     */
    private String titlestring;

    /**
     *
     * Size of the title
     */
    private int titlesize;

    private short footerAttribute = 0;
    
    /**
     *
     * footer to be displayed in the window border
     */ 
    private short footer[] = null; // footer to be displayed in the window border

    /**
     *
     * Position in the 5250 data stream where the footer should be displayed
     */
    private int footerposition = 0;

 /**
     *
     * footer string
     */
    private String footerstring;

  /**
     *
     * Size of the footer
     */
    private int footersize;

    /**
     * pos is the window's start position as it was passed in. top and last are the first and last
     * positions inside the border, and cursor moves and hit tests use them.
     */
    private int pos = 0;
    private int top = 0;
    private int last = 0;

    /**
     * Stores the original field attributes along the window's right edge.
     */
    private short orgAttrs[] = null; 

    // ---- Window flag1 byte modifier bits ----

    /**
     * Bit mask to decide if the cursor is confined to the Window
     */

    private static final byte RstCursor    = (byte)0x80; // set through flag byte
    /**
     *
     * To decide whether the window is a menu pull down include
     */
    private static final byte MenuPullDown = (byte)0x40; // set through flag byte

    // ---- Window flag2 byte modifier bits ----

    /**
     *
     * To decide whether borders are present in the window
     */
    private static final int BorderPresent = 0x01; // set in MinorType
    /**
     *
     * If the Title/footer Presentation is present
     */
    private static final int TitleFooter = 0x10;   // set in MinorType

    // ---- Window Presentation Border Minor Type flag bytes ----
    private static final byte UseBorder = (byte)128; // mask to see if the border presentation data is used

    // default border attributes
    /**
     * Default border attribute
     */
    private static final short BorderAttr = 0x3A; // default border characteristics
    /**
     * Character to be displayed at the upper left corner of the Window Border
     */
    private static final short TopleftChar = 0x4B; // ACS upperleftcorner
    /**
     *Character to be displayed at the top border
     */
    private static final short TopChar = 0x4B;  // ACS topline
    /**
     * To Store Character which will be displayed at the upper right corner
     */
    private static final short ToprightChar = 0x4B; // ACS uppercornerline
    /**
     * To Store Character to be displayed at the left border
     */
    private static final short LeftChar = 0x7A; // ACS vertical line
    /**
     * to Store Character to be displayed at the right border
     */
    private static final short RightChar = 0x7A; // ACS vertical line
    /**
     * to store Character to be displayed at the lower left corner
     */
    private static final short BotleftChar = 0x7A; // ACS vertical line
    /**
     * To store Character to be displayed at the bottom of the border
     */
    private static final short BotChar = 0x4B; // ACS top line
    /**
     * To store Character to be displayed at the right bottom side
     */
    private static final short BotrightChar = 0x7A; // ACS vertical line
    /**
     *
     * Secondary border attribute
     */
    private static final short BorderAttr2 = 0x20;

    /**
     *
     * To decide on the DBCS capability of the session
     */
    private boolean DBCSsession = false;

    /**
     * To store the Bitmask Value for the AttributePlane
     */
    private static final short FontCodeMask = (short)0xFF00;

    /**
     * Column offset of the left outer attribute from the window's left edge
     */
    private  static final int OFFSET_LEFT_OUTER_ATTR = 0;

    /**
     * Column offset of the left corner from the window's left edge
     */
    private static final int OFFSET_LEFT_CORNER = 1;

    /**
     * Column offset of the left inner attribute from the window's left edge
     */
    private static final int OFFSET_LEFT_INNER_ATTR = 2;

    /**
     * Column offset of the right outer attribute beyond the window's inner width
     */
    private static final int OFFSET_RIGHT_OUTER_ATTR = 5;

    /**
     * Column offset of the right corner beyond the window's inner width
     */
    private static final int OFFSET_RIGHT_CORNER = 4;

    /**
     * Column offset of the right inner attribute beyond the window's inner width
     */
    private static final int OFFSET_RIGHT_INNER_ATTR = 3;

    // -- Bitmap values for SO/SI --

    // Character code for the Top Left Corner
    private static final short fcTopleftChar  = (short) 0xC00;

    // Character code for the Top of the Border
    private static final short fcTopChar  = (short) 0x1300;

    // Character code for the Top Right corner of the Border
    private static final short fcToprightChar = (short) 0xB00;

    // Character code for the left border
    private static final short fcLeftChar = (short) 0x1200;

    // Character code for the Right border
    private static final short fcRightChar = (short) 0x1000;

    // Character code for the Bottom Left Corner
    private static final short fcBotleftChar = (short) 0xA00;

    // Character code for the Bottom of the Border
    private static final short fcBotChar = (short) 0x1100;

    // Character code for the Bottom Right Corner
    private static final short fcBotrightChar = (short) 0xD00;

    // Character code for the Top Left Corner
    private static final short fcTopleftChar2  = (short) 0x800;

    // Character code for the Top Right corner of the Border

    private static final short fcToprightChar2 = (short) 0x700;

    /**
     * Alignment values for the title/footer text
     */
    
    protected static final int Centered =  0x00;
    /**
     * These values are the same bits tested in the title/footer flag byte: 0x40 means
     * right-aligned and 0x80 means left-aligned. If neither is set, the text is centered.
     */
    protected static final int Rightadj = 0x40;
    protected static final int Leftadj =  0x80;

    /***************************************************************************
     * ENPTUIWindow object factory - returns locale specific ENPTUIWindow
     * instance.
     *
     * @param pos           an int containing the position of the window in
     *                      display memory
     * @param offset        an int containing the offset of the order in
     *                      the data stream's passed byte array parameter.
     * @param data          a short array containing the data stream
     * @param length        an int containing the length
     *                      of the remainder of the data stream from and
     *                      including parameter offset
     * @param major_opt     an int whether the order has major options
     * @param enptui        an ENPTUI5250 containing the parent ENPTUI instance
     * @param env           CodePage environment instance
     * @return              an ENPTUIWindow instance
     * @exception           Extension5250Exception
     ***************************************************************************/
    public static ENPTUIWindow createInstance(int pos, int offset, short[] data, int length, int major_opt, ENPTUI5250 enptui, CodePage env)
	throws Extension5250Exception {
	// Stays null when reflection fails for any reason other than an Extension5250Exception, so
	// callers must allow for a null result.
	ENPTUIWindow enptuiWindow = null;

	StringBuffer className = new StringBuffer("com.ibm.eNetwork.ECL.tn5250.enptui.");

	// create ENPTUIFactory object
	Class paramTypeArray[] = new Class[] { Integer.TYPE,
					       Integer.TYPE,
					       data.getClass(),
					       Integer.TYPE,
					       Integer.TYPE,
					       ENPTUI5250.class };

	// Boxed arguments in the same order as paramTypeArray. Every subclass must declare a public
	// constructor with exactly this signature.
	Object args[] = new Object[]{ new Integer(pos), new Integer(offset), data, new Integer(length), new Integer(major_opt), enptui };

	// get locale specific ENPTUIWindow class name
	if (env.IsTHAIsession())
            className.append("thai.ENPTUIWindowTHAI");
	else if (env.isHindisession())
            className.append("hindi.ENPTUIWindowHindi");
	else if (env.IsVietnamSession())
	    className.append("ENPTUIWindowVietnam");
	else if (env.IsLaoSession())
	    className.append("ENPTUIWindowLao");
	else
            className.append("ENPTUIWindow"); // default class name

	// call ENPTUIWindow constructor
	try {
	    // The subclass for each locale is looked up by name at run time, so renaming or moving any
	    // of these classes breaks only here, and only when the program runs.
	    enptuiWindow = (ENPTUIWindow)Class.forName(className.toString()).getConstructor(paramTypeArray).newInstance(args);
	}
	catch (InvocationTargetException e) {
	    // A data stream error raised inside the constructor is thrown again unwrapped, so the
	    // caller's sense code handling still sees it.
	    if (e.getTargetException() instanceof Extension5250Exception)
		throw (Extension5250Exception) e.getTargetException();
	    e.printStackTrace();
	}
	catch (Exception e) {
	    e.printStackTrace();
	}

        return enptuiWindow;
    }

    /***************************************************************************
     * Constuctor for type WINDOW
     *
     * @param pos           an int containing the position of the window in
     *                      display memory
     * @param offset        an int containing the offset of the order in
     *                      the data stream's passed byte array parameter.
     * @param data          a short array containing the data stream
     * @param length        an int containing the length
     *                      of the remainder of the data stream from and
     *                      including parameter offset
     * @param major_opt     an int whether the order has major options
     * @param enptui        an ENPTUI5250 containing the parent ENPTUI instance
     * @exception           Extension5250Exception
     ***************************************************************************/
    public ENPTUIWindow( int pos, int offset, short data[], int length, int major_opt, ENPTUI5250 enptui ) throws Extension5250Exception {

	// Each border entry holds a font code in the high byte and a character in the low byte. For
	// example, 0xC4B is font code 0xC00 plus character 0x4B.
	super (pos, offset, data, length, major_opt, enptui);
	// default values
	// ASCII orientation
	borders[iBorderAttr]   = 0x3A; // default border characteristics
	borders[iBorderAttr2]   = 0x20; // default border characteristics

	// ACS border values
	borders[iTopleftChar]  = 0xC4B;
	borders[iTopChar]      = 0x134B;
	borders[iToprightChar] = 0xB4B;
	borders[iLeftChar]     = 0x127A;
	borders[iRightChar]    = 0x107A;
	borders[iBotleftChar]  = 0xA7A;
	borders[iBotChar]      = 0x114B;
	borders[iBotrightChar] = 0xD7A;
	int offsetsave = offset;

	this.pos = pos;

	// The major order must be longer than 5 bytes: the type byte, flag1, flag2, a reserved byte,
	// depth and width.
	if ( checkMajorLength( length ) ) {

	    // Flag Byte 1
	    type = 1;
	    offset += 1;
	    length -= 1;

	    // Only flag1 is kept. Flag2 and the reserved byte are skipped together with it.
	    flag1  = (byte)data[offset];
	    offset += 3; // flag1, flag2, resrvd
	    length -= 3;

	    // Window size
	    short size_x  = 0;
	    short size_y = 0;

	    size_y  = data[offset];
	    offset += 1;
	    length -= 1;

	    size_x  = data[offset];

	    // The depth comes before the width in the stream.
	    setSize( size_x, size_y );
	    // bounds include borders
	    setBounds( (pos % screenCols), (pos / screenCols), ((int)size_x) + 6, ((int)size_y) + 2);

	    // top, last
	    top =  getTopPosition();
	    last = getLastPosition();
	    // Moves past the top border row and the three left columns (outer attribute, corner, inner
	    // attribute) to reach the first inner cell. last moves back by the same amount.
	    top += screenCols + 3;
	    last -= screenCols + 3;

	    if (DebugFlag.DEBUG) {
		offsetsave++;
		out("...Flag byte 1  = "+Integer.toHexString(data[offsetsave]));
		offsetsave++;
		out("...Flag byte 2  = "+Integer.toHexString(data[offsetsave]));
		offsetsave++;
		out("...Reserved     = "+Integer.toHexString(data[offsetsave]));
		offsetsave++;
		out("...Window Depth = "+Integer.toHexString(data[offsetsave]));
		offsetsave++;
		out("...Window Width = "+Integer.toHexString(data[offsetsave]));
	    }

	    // A window that does not fit on the screen is rejected with its own sense code before any
	    // minor order is read.
	    if ( !isInScreen() )
		sense_code = 0x10050112L;
	    else {
		offset += 1;
		length -= 1;

		int localMajorLength = length;

                // Process minor orders until all bytes of the major order are
                // used up
		while ((localMajorLength > 0) && (sense_code == 0)) {
		    // Each minor order must start and end inside the array. Otherwise parsing stops with a
		    // data stream error rather than reading out of bounds.
		    if (offset < 0 || offset >= data.length) {
			sense_code = 0x10050113L;
			break;
		    }
		    if (DebugFlag.DEBUG) {
			out(".....Minor Length = "+Integer.toHexString(data[offset]));
		    }
		    short minorOrderLength = data[offset];
		    offset += 1;
		    localMajorLength -= 1;

		    // The minor order has to lie within the data stream
		    if ((minorOrderLength < 0) ||
			(offset >= data.length) ||
			(offset + minorOrderLength - 1 > data.length)) {
			sense_code = 0x10050113L;
			break;
		    }

		    // Minor Type
		    switch( data[offset] ) {

			// A border minor order may be 4 to 13 bytes long. With length L, up to L-4 border
			// values are copied, so 13 fills all 9 of the first slots.
			case BorderPresent:
			    if ((minorOrderLength >= 4)  &&
				(minorOrderLength <= 13))  {

				processBorderPresentation(offset, data, (minorOrderLength - 1));
			    }
			    else
				sense_code = 0x10050113L;


			    // The minor order length counts its own length byte. Only the rest is added here
			    // because that byte was already consumed above.
			    offset += (minorOrderLength - 1);
			    localMajorLength -= minorOrderLength;
			    break;

			// A title/footer minor order must be longer than 6 bytes, so at least one text
			// character remains after its 5 header bytes.
			case TitleFooter:
			    if (minorOrderLength > 6) {
				processTitleFooter( offset, data, (minorOrderLength - 1) );
			    }
			    else
				sense_code = 0x10050113L;

			    offset += (minorOrderLength - 1);
			    localMajorLength -= minorOrderLength;
			    break;

			// An unknown minor type is skipped, and localMajorLength drops by the minor order
			// length in the same way as for the known types.
			default:
			    offset += (minorOrderLength - 1);
			    localMajorLength -= minorOrderLength;
			    break;

		    } // end of switch

		} // while
	    }// end of else
	} // if
	else  {
	    // If Window length <= 5
	    sense_code = 0x10050113L;
	}


	if (sense_code != 0) {
	    throw new Extension5250Exception( "ENPTUI ENPTUIWindow - DataStream Error", sense_code );
        }

    } // ENPTUIWindow

    /*
     * Process Border Presentaion Minor Orders
     */

    private void processBorderPresentation(int offset, short[] data, int length) {
	// The minor type, flags, length and data offset bytes are skipped in turn. Everything after
	// them is border data in index order.
	int beginOffset = offset;

	offset += 1;
	length -= 1;

	// Make sure we should use the Minor Order data.
	byte flags = (byte)data[offset];
	if ((flags & UseBorder) == UseBorder) {
	    // Minor Order length.
	    offset += 1;
	    length -= 1;

	    // Data Offset;
	    // WE DO NOT care about the data offset
	    offset += 1;
	    length -= 1;

	    // A zero value keeps the default in that slot, so a stream can override single border
	    // characters on their own.
	    for (int i = 0; i < length; i++) {
		//Don't zero out if the data stream contains X'0000'
		if (data[offset + i] != 0x0)
		    borders[i] = data[offset + i];
	    }

	}

	if (DebugFlag.DEBUG) {
	    out(".....Minor Type : Border Presentation  = "+Integer.toHexString(data[beginOffset]));
	    beginOffset++;
	    out(".......Flags = "+Integer.toHexString(data[beginOffset]));

	    if ((flags & UseBorder) == UseBorder) {
		for (int i = 0; i < borders.length; i++) {
		    out2(Integer.toHexString(borders[i])+",");
		}
		out(" ");
	    }
	}

    }

    /*
     * process title/Footer Minor Orders
     */
    private void processTitleFooter(int offset,
                                            short[] data,
                                            int length){
	// The flag byte sets both the alignment and whether the text is a title or a footer. Bit 0x20
	// marks a footer.
	int beginOffset = offset;
	boolean isTitle = true;

	offset += 1;
	length -= 1;

	int alignment = Centered;

	// Right alignment is tested first, so if both the 0x40 and 0x80 bits are set, the text is
	// right-aligned.
	if ((data[offset] & 0x40) == 0x40) {
	    alignment = Rightadj;
        }
	else if ((data[offset] & 0x80) == 0x80) {
	    alignment = Leftadj;
        }

	// If this bit is on the text is a footer
	if ((data[offset] & 0x20) == 0x20)
	    isTitle = false;

	if (isTitle)
	    textAlign = alignment;
	else
	    textAlign2 = alignment;

	offset += 1;
	length -= 1;

	// reserved
	offset += 1;
	length -= 1;

	// attribute
	if (isTitle)
	    titleAttribute = data[offset];
	else
	    footerAttribute = data[offset];

	offset += 1;
	length -= 1;

	// This byte after the attribute is skipped and is not read.
	offset += 1;
	length -= 1;

	// The text length is the minor order length minus its 5 header bytes. For example, a 12-byte
	// order leaves 6 bytes, minus the 5 header bytes gives 7 characters.
	short textBuffer[] = new short[length];
	for (int i = 0; i < length; i++)
	    textBuffer[i] = data[offset + i];

	if (isTitle)
	    title = textBuffer;
	else
	    footer = textBuffer;

	if (DebugFlag.DEBUG) {
	    out(".....Minor Type : Window Title/Footer  = "+Integer.toHexString(data[beginOffset]));
	    beginOffset++;
	    out(".......Flags = "+Integer.toHexString(data[beginOffset]));
	    beginOffset++;
	    beginOffset++;

	    out(".......Text Attribute = "+Integer.toHexString(data[beginOffset]));

	    out( ".......Title/Text Characters");
	    out2( "......>");

	    for (int i = 0; i < textBuffer.length; i++) {
		out2(Integer.toHexString(textBuffer[i])+",");
	    }
	    out(" ");
	}
    }

    /*
     * Check the ram length of window so far.
     *
     * @param  an int containing the major order's length.
     * @return a boolean determining if there is enough
     *         length in the major order's length.
     */
    @Override
    protected boolean checkMajorLength( int length )  {
        boolean retval = true;
        // A length of 5 or less cannot hold the fixed header fields that the constructor reads.
        if (length <= 5) // this includes orientation value
	    retval = false;

        return retval;
    }

    /*
     * Draws the window borders, title and footer.
     */
    @Override
    protected void draw(PS5250 ps5250)  {

	if (ps5250.getCodePage().IsDBCSsession() == true)
	    DBCSsession = true;
	
	// The original attributes must be captured before any border attribute is written, because the
	// right outer column writes them back from orgAttrs.
	saveOriginalAttributes(ps5250);

	int position = getTopPosition();
	int off = 0;

	// A pull-down menu's top row overlaps the menu bar, so the attribute columns start one row
	// lower and cover one row fewer.
	if (isMenuPullDown()) {
	    position += screenCols;
	    off++;
	}

        int attrPosition = position;

	//Side 1
	setBorderAttributes(ps5250, attrPosition, iBorderAttr, getBounds().height - off, false);
	// The right outer column restores the original field attributes and leaves alone any position
	// that already holds a border attribute.
	setBorderAttributes(ps5250, (attrPosition + getSize().width + OFFSET_RIGHT_OUTER_ATTR), iBorderAttr2, getBounds().height - off, true);

	position = getTopPosition() + screenCols;
	// Type 0 skips the inner left attribute and the clear of the interior. Type is set to 1 only
	// when the major order is parsed.
	if (type != 0) {
	    setBorderAttributes(ps5250, position+OFFSET_LEFT_INNER_ATTR, iBorderAttr2, getSize().height, false);
	}

	setBorderAttributes(ps5250, (position+getSize().width+OFFSET_RIGHT_INNER_ATTR), iBorderAttr, getSize().height, false);

	//Top left corner

	attrPosition = position - screenCols;
	// The border is drawn in this order: corners, lines, then title and footer. The title and
	// footer are drawn last so they overwrite the top and bottom border lines.
	setCorner(ps5250, attrPosition+OFFSET_LEFT_CORNER, iTopleftChar);

	//Top line
	position = position - screenCols;
	// On a pull-down menu the top line is drawn only where the menu bar line is drawn
	if (!(isMenuPullDown()) || (ps5250.isMenuBarLineDrawn(position+OFFSET_LEFT_INNER_ATTR))) {
	    setHorizontalBorder(ps5250, position + OFFSET_LEFT_INNER_ATTR, iTopChar, (getSize().width+2));
	}

	//Top right corner
	attrPosition = position + getSize().width+2;
	setCorner(ps5250, attrPosition+OFFSET_LEFT_INNER_ATTR ,iToprightChar);

	//Side 2
	position = position+screenCols;
	//Left line
	setVerticalBorder(ps5250, position+OFFSET_LEFT_CORNER, iLeftChar, getSize().height);

	//Right line
	setVerticalBorder(ps5250, position + getSize().width+OFFSET_RIGHT_CORNER, iRightChar, getSize().height);

	//Bottom left corner
	position = position + screenCols * getSize().height;
	setCorner(ps5250, position+OFFSET_LEFT_CORNER, iBotleftChar);

	//Bottom line
	setHorizontalBorder(ps5250, position+OFFSET_LEFT_INNER_ATTR, iBotChar, (getSize().width+2));

	//Bottom right corner
	setCorner(ps5250, position + getSize().width+OFFSET_RIGHT_CORNER, iBotrightChar);

	// Draw the title and/or footer.
	setTitleFooter(ps5250, title, titleAttribute, true);
	setTitleFooter(ps5250, footer, footerAttribute, false);

	if (type != 0)
	    clear(ps5250);
    }

    /**
     * Writes the border attribute at start and in each of the max rows below it. The index names a
     * slot in borders[].
     */
    private void setBorderAttributes(PS5250 ps5250, int start, int offset, int max, boolean setRight) {
	int tlf = (isMenuPullDown())? 1 : 0;	// add one row off if MenuPullDown
	short attr = borders[offset];
	for (int i=0; i < max; i++) {
	    boolean setAttr = true;
	    if(setRight)  {
		if(ps5250.isPositionAtBorderAttributes(start + (i*screenCols)) ) {
		    setAttr = false;
		}
	    }

	    if (setAttr) {
		if(setRight)
		    attr = orgAttrs[i+tlf];  //Get the right side values from orgattr
		if(DBCSsession) {
		    int offsetTomove = 4;

		    if (BaseEnvironment.isAcsPackage()) {
			offsetTomove = 5;
		    }

		    // On DBCS sessions, the outer attribute columns keep shift-out/shift-in consistency
		    // and the other columns are just cleared. Under the ACS package the right outer column
		    // sits one column further right.
		    if(start == getTopPosition() || start == (getTopPosition() + getSize().width + offsetTomove))
			ps5250.adjustSOSI(start + (i*screenCols), 1);
		    else
			ps5250.clearPlane(start + (i*screenCols), 1);
		}
		ps5250.setAttributeToPlanes(attr, start + (i*screenCols));
	    }
	}
    }

    private void setCorner(PS5250 ps5250, int position, int offset) {
	short cbuffer[] = new short[1];
	boolean hasAttributes = true; // give attributes priority

	// A value with no high byte has no font code, so the pull-down adjustment does not apply to
	// it.
	if ((borders[offset] & 0xFFFFFF00) == 0) // no attributes
	    hasAttributes = false;
	if (hasAttributes && isMenuPullDown()) {
	    // Some code to make sure the windows composit correctly on a menu bar.
	    if (offset == iTopleftChar) {
		// On a pull-down with font codes, the top corners switch to their 0x800/0x700 forms so
		// they join the menu bar line. This permanently changes borders[] for later draws.
		borders[offset] &= 0x00FF; // clear left
		borders[offset] |= 0x00000800; // seperator and font
	    }
	    else if (offset == iToprightChar) {
		borders[offset] &= 0x00FF; // clear left
		borders[offset] |= 0x00000700; // seperator and font
	    }
	}

	cbuffer[0] = borders[offset];
	// With type 0, the font code is removed and only the character byte is written.
	if (type == 0) // patch
	    cbuffer[0] &= 0xFF;
	if(DBCSsession) {
	    ps5250.clearPlane(position, 1);
	}
	ps5250.addChar(position, cbuffer, 1);
    }

    private void setHorizontalBorder(PS5250 ps5250, int position, int offset, int count) {
	short cbuffer[] = new short[count];
	short border = borders[offset];

	for (int i=0; i < count; i++) {
	    cbuffer[i] = border;
	    if (type == 0) // patch
		cbuffer[i] &= 0xFF;
	}
	if(DBCSsession) {
	    ps5250.clearPlane(position, count);
	}
	ps5250.addChar(position, cbuffer, count);
    }

    private void setVerticalBorder(PS5250 ps5250, int position, int offset, int count) {
	short cbuffer[] = new short[1];
	cbuffer[0] = borders[offset];
	if (type == 0) // patch
	    cbuffer[0] &= 0xFF;

	for (int i=0; i < count; i++) {
	    if(DBCSsession) {
		ps5250.clearPlane(position + (i*screenCols), 1);
	    }
	    ps5250.addChar(position + (i*screenCols), cbuffer, 1);
	}
    }

    /*
     * composit title or footer's string into attribute table.
     *
     * @param  PS5250 Screen Presentation Space object.
     * @param  a short array containing the string to display.
     * @param  a short representing the attribute of the text.
     * @param  a boolean denoting if this is a title or a footer.
     */
    protected void setTitleFooter(PS5250 ps5250, short title[], short titleAttr, boolean isTitle) {
	// The title can span the inner width. When there is no leading attribute it gets the two inner
	// attribute columns as well, for example width 20 gives 22.
	int tlen = dimn.width;
	int toff = 0;
	int insert = getTopPosition();
	int length;
	boolean noFirstAttr = false;

	int alignIt = Centered;

	if (isTitle)  {
	    alignIt = textAlign;
        }
	else  {
	    alignIt = textAlign2;
        }
	if (title != null) {
	    length = title.length;
	    if (titleAttr == 0) {
		noFirstAttr = true;
		tlen += 2;
	    }
	    if (length > tlen)
		length = tlen; // cut off size if > window width

	    // The footer goes on the bottom border row, which is height-1 rows below the top.
	    if (!isTitle)
		insert += (screenCols * (rect.height - 1));

	    insert += (2 + toff);


	    if (length < tlen) {
		int offset = 0;
		// For example, with width 20, an attribute and a 6-character title, the text moves 7
		// columns right of the inner edge.
		if (alignIt == Centered)
		    offset = (tlen - length)/2;
		else if (alignIt == Rightadj)
                    offset = tlen - length;
		else  // LeftEdge
                    offset = 0;

		insert += offset;
	    }

	    // If there is a title attribute, it takes one cell before the text, and the border
	    // attribute is restored after the text so the rest of the line keeps the border look.
	    if (noFirstAttr == false)  {
		ps5250.setAttributeToPlanes(titleAttr, insert);
		insert++;
	    }

	    ps5250.addChar(insert, title, length);
	    if (isTitle) {
		titleposition = insert;
		titlesize = length;
		// The title/footer position, size and text are saved only when text is drawn, so they keep
		// older values or defaults when there is no title.
		titlestring = getStringFromPS(ps5250, insert, length);
	    }
	    else {
		footerposition = insert;
		footersize = length;
		footerstring = getStringFromPS(ps5250, insert, length);
	    }

	    insert += length;

	    if (noFirstAttr == false)
		ps5250.setAttributeToPlanes(borders[0], insert);
	} // if

    }  // setTitleFooter

    private String getStringFromPS(PS5250 ps, int insert, int length){
	String msg = null;
	if(DBCSsession){
	    char cbuf[] = new char[length+1];
	    try {
		// start index needs to be 1 here, only 1 byte length off which will get removed
		int len = ps.GetString(cbuf,cbuf.length,insert + 1, length);
		msg = new String(cbuf,0,len);
	    }
	    catch (ECLErr err){
		err.printStackTrace();
	    }
	}
	else{
	    // On single-byte sessions the text is read directly from the text plane at the same
	    // positions.
	    msg = new String(ps.TextPlane, insert, length);
	}
	return msg;
    }    // getStringFromPS


    /*
     * Is the Cursor Confined to the Window?
     * @return a boolean denoting if the Cursor is confined to the Window
     */
    boolean isCursorRestricted()  {
    	boolean retval = false;
    	// cursor restricted
    	if ((flag1 & RstCursor) == RstCursor)  {
            retval = true;
    	}
    	return retval;
    }

    void setCursorRestricted( boolean restrict )  {
    	// flag1 is a byte, so these masks act only on bit 0x80 and set or clear cursor confinement
    	// without touching the other bits.
    	if ( restrict )
            flag1 |= 0xffffff80;
    	else
            flag1 &= 0x0000007f;
    }

    /*
     * Is the Window a PullDown Menu?
     * @return a boolean denoting if the window is a PullDown Menu
     */
    boolean isMenuPullDown()  {
    	boolean retval = false;
    	// menu pull-down
    	if ((flag1 & MenuPullDown) == MenuPullDown)  {
    	    retval = true;
    	}
    	return retval;
    }

    /**
     * Checks both the row range between top and last and the column range across the inner width.
     * Corners of the bounding range that fall outside the border therefore count as outside.
     */
    boolean isPositionWithinWindow( int position )  {
        boolean retval = false;
        int clm = top%screenCols;
        if (position >= top && position <= last) {
            int cl = position%screenCols;
            if (cl >= clm && cl <= clm + dimn.width - 1) {
                retval = true;
            }
        }

        return retval;
    }

    /**
     * Key codes 1004 to 1007 move within the inner area and wrap between the first and last rows.
     * Any other key returns -1.
     */
    int processCursorMove( int key, int position )  {
    	int py = position / screenCols;
    	int px = position % screenCols;
    	int retval = -1;

    	switch (key)  {
            case 1007:
                if (position >= last) {
                    retval = top;
                }
                else retval = (py + 1) * screenCols + top % screenCols;
                break;

            case 1006:
                if (position <= top) {
                    retval = last;
                }
                else retval = (py - 1) * screenCols + last % screenCols;
                break;

            case 1005:
                retval = (top / screenCols) * screenCols + px;
                break;

            case 1004:
                retval = (last / screenCols) * screenCols + px;
                break;
    	}
    	return retval;
    }

    /**
     * Saves one field attribute per row of the full bounds, taken from the rightmost bounds
     * column.
     */
    private void saveOriginalAttributes(PS5250 ps) {
        int begin, height, width, i, j = 0;
        begin = this.getTopPosition();
        width = this.getBounds().width; // to get the real width
        height = this.getBounds().height;
        i = begin + width - 1;
        orgAttrs = new short[height];
        for (j = 0; j < height; j++) {
            orgAttrs[j] = ps.getFieldAttributeAt(i);
            i = i + screenCols;
        }
    }

    /**
     * To get the Title String position
     * @return an int containing the title string position
     */
    public int getTitlePosition() {
	return titleposition;
    }

    /**
     * To get the Footer String Position
     * @return an int containing the Footer String position
     */
    public int getFooterPosition() {
	return footerposition;
    }

    /**
     * To get the Title Size
     * @return an int containing the size of the Title
     */
    public int getTitleSize() {
	return titlesize;
    }

    /**
     * To get the Size of the Footer
     * @return an int containing the size of the Footer
     */
    public int getFooterSize() {
	return footersize;
    }
    /**
     * To get the TitleString
     * @return a String containing the title string
     */

    public String getTitleString() {
	return titlestring;
    }

    /**
     * To set the Title String
     */
    public void setTitleString(String str) {
	titlestring = str;
    }

    /**
     * To get the FooterString
     * @return a String containing the footer string
     */
    public String getFooterString() {
	return footerstring;
    }

    /**
     * To set the FooterString
     */
    public void setFooterString(String str) {
	footerstring = str;
    }

    /**
     * To get the Window Position
     */
    public int getWindowPosition() {
	return pos;
    }

} // class ENPTUIWindow
