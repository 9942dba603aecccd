package com.ibm.eNetwork.ECL.tn5250.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import java.util.StringTokenizer;

public class PS5250BIDI extends PSNVT5250
	implements ECLPSBIDIServices
{
protected int                   textType	= 63670;	// logical
protected int                   textOrientation = 
	63673;	// left to right
protected int                   numeralShape    = 63669;	// nominal
protected int					lamAlefString = 63621; // selects how Lam-Alef ligatures are expanded on copy
/**
 * 63619 clears the round-trip bit of the desired attributes in copying_reorder; any other value
 * sets it.
 */
private int                              roundTripFlag = 63619;
	

/**
 * Returns the current HODbidiAttribute object reflecting the current shape of
 * the Arabic session.
 * @return HODbidiAttribute object specifying the current text control info.
  */
public HODbidiAttribute getBidiAttr()
{
if (DebugFlag.DEBUG && traceLevel==3)
	traceEntry(className, "getBidiAttr", "");

long attr = 0;
// Any textType other than 63671 is treated as logical and sets 0x1000110.
if (textType == 63671)
	attr |= 0L;			// visual text
else
	attr |= 0x1000110L;	// logical text

// Apply text orientation specified by caller
if (textOrientation == 63673)
	attr |= 0L;			// left to right
else
	attr |= 0x10000L;	// right to left


// Apply numeral shape specified by caller
if (numeralShape == 63669)
	attr |= 0L;			// nominal numerals
else if (numeralShape == 63668)
	attr |= 0x2000L;
else
	attr |= 0x3000L;

HODbidiAttribute hodBidiAttr = new HODbidiAttribute(16987135L, attr);


if (DebugFlag.DEBUG && traceLevel>=2)
	{
	String s = className+".getBidiAttr(): ";
	
	// Simple text data type logical/visual specifier
	s += "TEXTTYPE = ";
	if (HODbidiAttribute.getAttribute(hodBidiAttr.formatedAttributes, 
				 16777216L) == 0L)
	s += "VISUAL ";	// visual text
	else
	s += "LOGICAL ";	// logical text
	
	
	s += " TEXT_ORIENTATION = ";

	// text direction attribute
	if (HODbidiAttribute.getAttribute(hodBidiAttr.formatedAttributes, 
196608L) == 0L)
		s += "LTR ";
	else
		s += "RTL ";
	
	s += " ROUND_TRIP = ";

	// on/off round trip
	if (HODbidiAttribute.getAttribute(hodBidiAttr.formatedAttributes, 
		     1048576L) == 0L)
		s += "ON ";
		else
		s += "OFF ";
	

	if (DebugFlag.DEBUG && traceLevel>=2)
	traceMessage(s);
	}
return hodBidiAttr;
}


/**
 * Reverses, in place, the characters of the line that starts at lineStart
 * and ends just before lineEnd.
 *
 * @param line character buffer
 * @param lineStart index of the first character of the line
 * @param lineEnd index just past the last character of the line
 */

private void invertLine(char line[], int lineStart, int lineEnd)
{
// m is the sum of the first and last index, so i swaps with m - i; for lineStart 2 and lineEnd 6,
// m is 7 and 2↔5, 3↔4 are swapped. An empty line (lineStart == lineEnd) swaps nothing.
int m = lineStart + lineEnd-1;
for (int i=lineStart; 2*i<m; ++i)
	{
	char temp = line[i];
	line[i] = line[m - i];
	line[m - i] = temp;
	}
}

public void invertBuffer(char[] buffer) {
	invertBuffer(buffer,buffer.length);
    }

// Reverses each line of the buffer; lines end at '\n' or at a NUL character.
public void invertBuffer(char[] buffer, int len) {
int lineStart = 0;
for(int p=0;;++p) {
    // p == len is tested first, so buffer[len] is never read. The separator keeps its position and
    // only the characters between separators are reversed.
    if (p==len || buffer[p]=='\n' || buffer[p]==0x0000 || buffer[p]==0x0000) {
	invertLine(buffer,lineStart,p);
	lineStart = p+1;
	}
    if (p==len) break;
    }
}

/**
 * Changes text ordering and shaping in a
 * character array, for text control info held in the specified
 * HODbidiAttributes objects. fromAttr and toAttr specify the
 * text-control info associated with the input and the output text.
 *
 * @param order HODbidiOrder object which should process the char data
 * @param fromAttr HODbidiAttribute object reflecting the current attributes
 * @param toAttr HODbidiAttribute object reflecting the desired attributes
 * @param buffer char[] input/output array
 */
public void orderBuffer(HODbidiOrder order, HODbidiAttribute fromAttr, HODbidiAttribute toAttr, char[] buffer)
	{
	if (DebugFlag.DEBUG && traceLevel>=2)
		traceEntry(className, "orderBuffer", order.toString()+" ,"+
				fromAttr.toString()+" ,"+toAttr.toString()+", "+String.valueOf(buffer));
		
orderBuffer(order, fromAttr, toAttr, buffer, buffer.length);
}

// Exchanges the numeral shape attributes of the two attribute objects.
void swapNumerals(HODbidiAttribute fromAttr, HODbidiAttribute toAttr) {
// 12288 is 0x3000, the numeral-shape bits. Swapping them lets orderBuffer(desired, hostattr)
// change direction from desired to host while changing numerals from the host shape to the desired
// one.
long temp = HODbidiAttribute.getAttribute(toAttr.formatedAttributes, 12288L);
toAttr.setAttribute(12288L, HODbidiAttribute.getAttribute(fromAttr.formatedAttributes, 12288L));
fromAttr.setAttribute(12288L, temp);
}

// Reorders the buffer line by line, up to buflen characters.
public void orderBuffer(HODbidiOrder order, HODbidiAttribute fromAttr, HODbidiAttribute toAttr, char[] buffer, int buflen) {
	if (DebugFlag.DEBUG && traceLevel>=2)
		traceEntry(className, "orderBuffer", order.toString()+" ,"+
				fromAttr.toString()+" ,"+toAttr.toString()+", "+String.valueOf(buffer)+", "+buflen);

	int lineStart = 0;
    for(int p=0;;++p) {
		// Each line is copied out without its newline before ordering, so the order call sees only
		// that line's characters. A segment of length zero is not passed to order.
		if (p==buflen || (buffer[p]=='\n') ) {
			if (p>lineStart) {
				char[] line = new char[p-lineStart];
				System.arraycopy(buffer,lineStart,line,0,p-lineStart);
				order.order(fromAttr,toAttr,line);
				System.arraycopy(line,0,buffer,lineStart,p-lineStart);

				lineStart = p+1;
				}
			}
		if (p==buflen)
			break;
		}
	if (DebugFlag.DEBUG && traceLevel>=2)
		traceMessage(className+".orderBuffer(..) before return buffer = "+ String.valueOf(buffer));
}

@Override
protected synchronized
int copyRect(char[] outputData, int mode, int srcTop, int srcLeft, int srcRight) {
return copyRect(outputData,mode,srcTop,srcLeft,srcRight,false);
}


/**
 * Overrides the base copyRect method of copying rows from the 
 * terminal to the initial clipboard buffer.
 * The method determines the current orientation and then 
 * sends the buffer to the BIDI reordering algorithm, then returns it.
 * @param outputData - initial clipboard buffer 
 * @param mode - copy mode
 * @return number of characters in the copy buffer	
 * 
 */
@Override
protected synchronized
int copyRect(char[] outputData, int mode, int srcTop, int srcLeft, int srcRight, boolean word) {
if (DebugFlag.DEBUG && traceLevel>=2)
	traceEntry(className, "copyRect", String.valueOf(outputData)+" ,"+
			mode+" ,"+srcTop+", "+srcLeft+", "+srcRight);

char[] cs = outputData; // outputData's first characters get filled by this now.
int  copyLen = 0;
// Unicode fields are copied directly; only a -1 result falls back to the base copy and the
// reordering below.
if (isCopyDataFromUnicodeFields(mode,srcTop,srcLeft,srcRight)) {
	copyLen = copyRectUNI(cs,mode,srcTop,srcLeft,srcRight);
	if (copyLen != -1)
		return copyLen;
}

copyLen = super.copyRect(cs,mode,srcTop,srcLeft,srcRight,word);

int length = copyLen;
if (!IsCopyAsTable()) {
if (textOrientation == 63667) {
	// Right to left: reorder every line separately
	StringTokenizer stok = new StringTokenizer(new String(cs,0,copyLen),"\n",true);
	StringBuffer sb = new StringBuffer("");
	length = 0;
	while(stok.hasMoreTokens()) {
		String s = stok.nextToken();
		int len = s.length();
		// Twice the length plus one leaves room for Lam-Alef expansion, which can grow the text,
		// and for the length+1 that copying_reorder passes to ExpandLamAlef.
		char[] buffer = new char[2*len+1];
		System.arraycopy(s.toCharArray(),0,buffer,0,len);
		int newlen = copying_reorder(buffer,len);
		length += newlen;
		sb.append(buffer,0,newlen);
		}
	if (length > cs.length)
		cs = new char[length];
	sb.getChars(0,length,cs,0);
	}
else { // LRO
	length = copying_reorder(cs,copyLen);
	}
}


if (DebugFlag.DEBUG && traceLevel>=2)
	traceExit(className, "copyRect",String.valueOf(length));

return length;
}

@Override
public int copying_reorder(char cs[],int length) {
	    if (DebugFlag.DEBUG && traceLevel>=2)
	    		traceEntry(className, "copying_reorder", String.valueOf(cs)+" ,"+length);

	HODbidiAttribute hostattr = getBidiAttr( isRTLScreen());
	HODbidiAttribute desired = getBidiAttr();
	if (textOrientation == 63667) {
		// Right to left: take the direction from the text itself
		desired.setAttribute(196608L, escapeContextual(cs) == 63673 ? 0L : 65536L);
		}

	// The host always has the 0x100000 bit set; the desired attribute has it cleared only when
	// roundTripFlag is 63619.
	if (roundTripFlag == 63619) {
		hostattr.setAttribute(1048576L, 1048576L);
		desired.setAttribute(1048576L, 0L);
		}
	else {
		hostattr.setAttribute(1048576L, 1048576L);
		desired.setAttribute(1048576L, 1048576L);
		}
	
	// Mirror brackets for logical text copied from an Arabic RTL screen
	if (codepage.IsArabic()) {
		if (isRTLScreen())  {
					// 16777216 is 0x1000000, the logical-text bit, so brackets are swapped only
					// when logical output is wanted from an RTL screen.
					if(HODbidiAttribute.getAttribute(desired.formatedAttributes, 16777216L) == 16777216L ) {
		    			for(int i=0; i<cs.length; i++) {
							switch(cs[i]) {
							case 0x0028:	/* 0028 -> 0029 */
	                			cs[i] = (char)0x0029;
	                			break;
							case 0x0029:	/* 0029 -> 0028 */
	                			cs[i] = (char)0x0028;
	                			break;
							case 0x003C:	/* 003C -> 003E */
	                			cs[i] = (char)0x003E;
	                			break;
							case 0x003E:	/* 003E -> 003C */
	                			cs[i] = (char)0x003C;
	                			break;
							default:
			                	break;
							}
						}
		    		}
				}
		    }

	if (HODbidiAttribute.getAttribute(desired.formatedAttributes, 16777216L) == 0L) {
		// Visual text
		if (codepage.IsArabic()) {
			for(int i=0; i<cs.length; i++) {
				if (numeralShape != 63669 && System.getProperty("os.name").compareTo("Windows 95") != 0
						&& System.getProperty("os.name").compareTo("Windows 98") != 0) {
					// ASCII digits to Arabic-Indic digits
					if (numeralShape == 63668 && cs[i] >= '0' && cs[i] <= '9')
						cs[i] += 0x0630;
				}
				else if ( (cs[i] >= 0x0660) &&  (cs[i] <= 0x0669) )
					cs[i] -= 0x0630;	// Arabic-Indic digits to ASCII digits
			}
		}
		if (codepage.IsArabic() && ((System.getProperty("os.name").compareTo("Windows 95") == 0)
				|| (System.getProperty("os.name").compareTo("Windows 98") == 0))) {
			char[] tmpBuff = new HODbidiShape().ExpandLamAlef(cs, length+1, !isRTLScreen());
			if (tmpBuff != cs) {
				// ExpandLamAlef was given length+1, so the new text length is one less than the
				// returned array. The copy back assumes cs has room for the expanded text.
				length = tmpBuff.length - 1;
				System.arraycopy(tmpBuff,0,cs,0,length);
			}
		}
		// Visual text is only reversed when the desired direction bits differ from the host's.
		if (HODbidiAttribute.getAttribute(desired.formatedAttributes, 196608L)
				!= HODbidiAttribute.getAttribute(hostattr.formatedAttributes, 196608L)) {
			invertBuffer(cs);
		}
	}
    else {// Logical text: order buffer
		if (codepage.IsArabic()) {
				if ((System.getProperty("os.name").compareTo("Windows 95") == 0) || (System.getProperty("os.name").compareTo("Windows 98") == 0)) {
					for(int i=0; i<cs.length; i++) {
						if ( (cs[i] >= 0x0660) &&  (cs[i] <= 0x0669) )
							cs[i] -= 0x0630;
					}
				}
				if (numeralShape == 63667) {
		            desired.setAttribute(12288L, 12288L);	// contextual numerals
		        }
		        else if (numeralShape == 63669) {
		            for(int i=0; i<cs.length; i++) {
		            	// convert Arabic-Indic digits to ASCII digits
		            	if ( (cs[i] >= 0x0660) &&  (cs[i] <= 0x0669) )
		            		cs[i] -= 0x0630;
		            }
		        }
		}
		
			// The host direction is cleared to left to right, matching the text once the buffer is
			// reversed below.
			if (isRTLScreen()) {
			// Screen data is held right to left: treat it as left to right
			// and reverse it before ordering.
			hostattr.setAttribute(196608L, 0L);

			invertBuffer(cs, length); 
			}

		HODbidiOrder order = new HODbidiOrder();
		swapNumerals(hostattr,desired);
			// Arabic-Indic digits are turned into ASCII before ordering, so the numeral bits
			// swapped above decide the output digit shape.
			for(int i=0; i<cs.length; i++) {
				if ( (cs[i] >= 0x0660) &&  (cs[i] <= 0x0669) ) {
					cs[i] -= 0x0630;
					}
			}

		orderBuffer(order,desired,hostattr,cs,length);
		if ((System.getProperty("os.name").compareTo("Windows 95") == 0) || (System.getProperty("os.name").compareTo("Windows 98") == 0)) {
			for(int i=0; i<cs.length; i++) {
				if ( (cs[i] >= 0x0660) &&  (cs[i] <= 0x0669) ) {
					cs[i] -= 0x0630;
					}
				}
			}
		    if (codepage.IsArabic()) {
				// Expand Lam-Alef ligatures and convert presentation forms to base letters
				HODbidiShape shaper = new HODbidiShape();

				char[] tmpBuff = null;
				if (lamAlefString==63621) {
					tmpBuff = shaper.ExpandLamAlef(cs, length+1, false,true);
				}
				else
					tmpBuff = shaper.ExpandLamAlef(cs, length+1);

				if (tmpBuff != cs) {
					length = tmpBuff.length - 1;
					System.arraycopy(tmpBuff,0,cs,0,length);
				}
		        order.ConvertFEto06(cs);
	
		        /* Replace zero width spaces with ordinary spaces */
		        for (int ii = 0; ii < cs.length; ++ii) {
		            if (cs[ii] == 0x200B) {
		                cs[ii] = 0x0020;
		            }
		        }
		    }
    }
	    UnicodeToLatin(cs, Environment.createEnvironment().getParameter("CopyPaste_Codepage"));

		if (DebugFlag.DEBUG && traceLevel>=2)
			traceExit(className, "copying_reorder",String.valueOf(length));


return length;
}


@Override
protected int pasteRect(String s, int absRow, int absCol, int absEndRow, int xOffset)
throws ECLErr
	{
	if (textOrientation == 63667) {
		// Right to left: paste every line separately
		StringTokenizer stok = new StringTokenizer(s,"\n",false);
		StringBuffer sb = new StringBuffer("");
		int length = 0;
		int offset = 0;
		while(stok.hasMoreTokens()) {
			String txt = stok.nextToken();
			length += pasteRect_work(txt,absRow+offset,absCol,absEndRow+offset,xOffset);
			++offset;
			}
		return length;
		}
	else {
		return pasteRect_work(s,absRow,absCol,absEndRow,xOffset);
		}
	}
}
