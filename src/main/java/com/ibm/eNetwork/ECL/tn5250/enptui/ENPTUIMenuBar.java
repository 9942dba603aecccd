/*
 * Lays out and draws a menu bar, a selection field whose choices run across one or more rows. The
 * constructor relies on the superclass having filled choiceTextList and numOfNulls, and on
 * processMinorStructures, which handles the choice attribute, draw-menu-bar and choice text minor
 * structures. It then gives each choice a start position, wrapping to the next screen row on
 * new-row choices, and sets size and bounds. The draw-menu-bar structure adds a separator line
 * under the choices, with an attribute, a character and a column span. draw writes the choices,
 * their trailing nulls and that line.
 */
package com.ibm.eNetwork.ECL.tn5250.enptui;

import com.ibm.eNetwork.ECL.tn5250.Extension5250Exception;
import com.ibm.eNetwork.ECL.tn5250.PS5250;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

public class ENPTUIMenuBar extends ENPTUISelectionField {
    private byte flags;
    private short startCol;
    private short endCol;
    private short[] attrchar;
    private boolean bDrawLine;
    /**
     * Rows taken by choices, counted up at each new-row choice; the separator line goes on the row
     * after them.
     */
    private int menuRows = 1;

    private static final byte UseSepChar = (byte)0x80;
    private static final byte SuppressAttr = (byte)0x40;
    private static final int iAttribute = 0;
    private static final int iCharacter = 1;
    private static final short fcBotChar = 0x1100;
    private static final short FontCodeMask = (short)0xff00;

    public ENPTUIMenuBar(int topsba, int numofcolumns, short[] buffer,
                    int bufferlength, int screensize, ENPTUI5250 enptui)
                                             throws Extension5250Exception {
        super(topsba, numofcolumns, buffer, bufferlength, screensize, enptui);

        // Nothing more is laid out or checked when the superclass marks the field invalid.
        if (!isValid()) return;

        int pos=topsba;
        type = 2;

        int no_mnemonics=0;
        int textsize = 0;
        int textwidth = 0;
        int maxtextwidth = 0;

        if (choiceTextList.size()>0) {

            for (int i=0;i<choiceTextList.size(); i++) {

                ENPTUIChoiceText etext = (ENPTUIChoiceText)choiceTextList.elementAt(i);
                // Each choice takes its text, the two attribute cells that ENPTUIChoiceText.draw
                // writes around it, and the nulls that follow it.
                textsize = etext.getChoiceTextLength() + 2 + numOfNulls;

                // A new-row choice restarts at the bar's column on the next screen row and closes
                // the row before it, keeping the widest finished row and the largest count of
                // choices per row.
                if (etext.isNewRow()) {
                    pos = topsba + (menuRows * screenCols);
                    if (numOfCols < (byte)no_mnemonics)
                        numOfCols = (byte)no_mnemonics;
                    no_mnemonics = 0;
                    menuRows++;
                    if ( maxtextwidth < textwidth )
                        maxtextwidth = textwidth;
                    textwidth = 0;
                }

                textwidth += textsize;
                etext.setStartPosition(pos);
                pos+=textsize;
                no_mnemonics++;
            }

        }

        // The last row is never closed in the loop, so it is compared here with the widest earlier
        // row.
        if ( maxtextwidth > 0 ) {
            if ( textwidth < maxtextwidth )
                textwidth = maxtextwidth;
        }

        // Example: two choices of length 4 and 6 with no nulls take 6 and 8 cells, so they start
        // at topsba and topsba+6 and textwidth is 14. The inner size becomes 12 by 1, and the
        // bounds are 14 wide, or the separator span wide with one more row when a line is drawn.
        textwidth -= 2;
        int rowswidth = textwidth-numOfNulls;
        int rows = menuRows;
        setSize(rowswidth, rows);
        if (bDrawLine) {
        	rows++;
        	rowswidth = (endCol-startCol+1);
        }
        else
        	rowswidth += 2;
        setBounds(topsba%screenCols, topsba/screenCols, rowswidth, rows);

        // A sense code set here or while the minor structures were parsed ends construction with
        // an exception.
        if (!isInScreen())
            sense_code = 0x10050112;
        if (sense_code != 0)
            throw new Extension5250Exception("ENPTUI ENPTUIWindow - DataStream Error", sense_code);
    }

    protected void processMinorStructures(int trunklength, short[] buffer, int structlength)
                                               throws Extension5250Exception {

        // Each minor structure starts with a length byte that counts itself; once it is read,
        // offset is on the type byte, which is why each handler moves on by minorlength-1.
        int offset = trunklength + 1;
        int len = structlength - 1;
        
        while ((len>0) && (sense_code==0)) {
            int minorlength = 0;
            int minortype = 0;

            if (DebugFlag.DEBUG) out(".....Minor Length = " + Integer.toHexString(buffer[offset]));
            minorlength = buffer[offset];
            offset++; len--;

            // A length below 1 would stop offset from moving forward. With sense_code set, the
            // loop condition ends parsing.
            if (minorlength < 1 || offset >= buffer.length) {
                sense_code = 0x10050113;
                continue;
            }

            minortype = buffer[offset];

            switch (minortype) {
                case (short)0x0001:
                     // Accepted sizes: choice attributes 4 to 19 bytes, draw menu bar 5 to 8,
                     // choice text at least 4. A size outside these sets a sense code; unknown
                     // types are skipped.
                     if (minorlength > 3 && minorlength < 20) {
                         processChoiceAttributes(offset, buffer, minorlength - 1);
                     }
                     else
                         sense_code = 0x10050113;
                     offset += minorlength - 1;
                     len -= minorlength - 1;
                     break;
                case (short)0x0009:
                     if (minorlength > 4  && minorlength < 9) {
                         processDrawMenuBar(offset, buffer, minorlength - 1);
                     }
                     else
                         sense_code = 0x10050113;
                     offset += minorlength - 1;
                     len -= minorlength - 1;
                     break;
                case (short)0x0010:
                     if (minorlength >= 4) {
                         processChoiceText(offset, buffer, minorlength - 1);
                     }
                     else
                         sense_code = 0x10050113;
                     offset += minorlength - 1;
                     len -= minorlength - 1;
                     break;
                default:
                     offset += minorlength - 1;
                     len -= minorlength - 1;
            }
        }
    }

    /**
     * offset starts on the type byte. The bytes after it are flags, start column and end column,
     * both 1-based and turned to zero based here, and one more byte that is skipped. Whatever is
     * left in len is the optional attribute byte and then character byte.
     */
    private void processDrawMenuBar(int trunklength, short[] buffer, int structlength) {
        bDrawLine = true;
        int offset = trunklength;
        int len = structlength;

        offset++; len--;
        flags = (byte)buffer[offset];
        offset++; len--;
        startCol = buffer[offset];
        startCol--;
        offset++; len--;
        endCol = buffer[offset];
        endCol--;
        offset++; len--;
        offset++; len--;        

        // Defaults are attribute 0x3A and character 'K' carrying the 0x1100 font code. A zero byte
        // in the stream keeps the default, and the character is replaced only when the flags ask
        // for a separator character. With a length of 5 no bytes are left, so both defaults stay.
        attrchar = new short[2];
        attrchar[iAttribute] = 0x3A;
        attrchar[iCharacter] = (short)'K';
        attrchar[iCharacter] |= 0x1100;
        for (int i=0; i<len; i++) {
            if (buffer[offset+i] != 0x0) {
                if (i==1) {
                    if ((flags & UseSepChar) == UseSepChar) {
                            attrchar[i] = buffer[offset+i];
                    }
                }
                else
                    attrchar[i] = buffer[offset+i];
            }
        }

        if (DebugFlag.DEBUG) {
            out(".....Minor Type : Draw Menu Bar " + Integer.toHexString(buffer[trunklength]));
            out(".......Flags = "+Integer.toHexString(buffer[++trunklength]));
            out(".......Start Column = "+Integer.toHexString(buffer[++trunklength]));
            out(".......End Column = "+Integer.toHexString(buffer[++trunklength]));
            out(".......Menu Bar Attr/Char");
            out2("......>");
            for (int i=0;i<attrchar.length;i++) {
                out2(Integer.toHexString((int)(attrchar[i]))+",");
            }
            out(" ");
        }
    }

    protected void draw(PS5250 ps) {
        short[] blanks;

        if (choiceTextList.size()>0) {
            for (int i=0;i<choiceTextList.size(); i++) {
        		ENPTUIChoiceText etext = (ENPTUIChoiceText)choiceTextList.elementAt(i);
                etext.draw(ps);

                // The nulls go after each choice's closing attribute, at its start plus text
                // length plus 2, the same spacing the constructor used.
                if (numOfNulls != 0) {
                    blanks = new short[numOfNulls];
                    for (int j=0; j<(short)numOfNulls; j++)
                            blanks[j] = 0x00;
                    int pos = etext.getStartPosition() + etext.getChoiceTextLength();
		    pos += 2;
                    ps.addChar(pos, blanks, blanks.length);
                }
            }
        }
        if (bDrawLine) {
            // The line starts at startCol on the row just below the last choice row.
            int start = startCol + ((getTopPosition()/screenCols + menuRows) * screenCols);
	        int end = (endCol-startCol+1);
            // Unless attributes are suppressed, the first and last cells of the span hold the
            // attribute and a closing 0x20, leaving end-2 characters. For columns 1 to 80, that is
            // 78 characters from column 1.
            if ((flags & SuppressAttr) != SuppressAttr) {
                ps.setAttributeToPlanes(attrchar[iAttribute], start);
                ps.setAttributeToPlanes((short)0x20, start + (end-1));
                start++;
                end -= 2;
            }
            boolean bUseSepChar = true;
            if ((attrchar[iCharacter] & FontCodeMask) == 0)
                bUseSepChar = false;
            short[] separatorChars = new short[end];
            for(int i=0; i<end; i++) {
                separatorChars[i] = attrchar[iCharacter];
                // An inactivated bar (type 0) keeps only the low byte of the character, dropping
                // the font code.
                if (type == 0)
                    separatorChars[i] &= 0x0Ff;
            }
            ps.addChar(start, separatorChars, separatorChars.length);
        }
    }

    boolean checkInBounds(int pos) {
        boolean inBounds = false;
        int topPos = getTopPosition();
        // Ends on the last choice row, getSize().width+1 cells from the top position's column, so
        // the separator row is not included; the column check still uses rect.
        int lastPos = topPos+(menuRows-1)*screenCols+getSize().width+1;
        if (pos >= topPos && pos <= lastPos) {
            int col = pos%screenCols;
            if (col >= rect.x && col <= (rect.x+rect.width-1)) // to account for zero based col
                inBounds = true;
        }
        return inBounds;
    }

    boolean equals(ENPTUIConstruct construct) {
        boolean isEqual = false;
        isEqual = super.equals(construct);
        // When the superclass reports a match, the other bar's separator settings are taken over;
        // it is cast to ENPTUIMenuBar, so it must be one.
        if (isEqual) {
            ENPTUIMenuBar mbar = (ENPTUIMenuBar)construct;
            if (bDrawLine = mbar.isSeparatorLineDrawn()) {
                attrchar = mbar.getSeparatorAttrChar();
                startCol = mbar.getSeparatorStartCol();
                endCol = mbar.getSeparatorEndCol();
            }
        }
        return isEqual;
    }

    boolean isSeparatorLineDrawn() {
        return bDrawLine;
    }

    short[] getSeparatorAttrChar() {
        return attrchar;
    }

    short getSeparatorStartCol() {
        return startCol;
    }

    short getSeparatorEndCol() {
        return endCol;
    }
}
