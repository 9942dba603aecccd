/*
 * Models one input field of a 5250 screen. The constructor takes the attribute cell position, the
 * field format word and a list of extended control words, and decodes those words into flags:
 * resequencing, self-check, DBCS kinds, continued and word-wrap segments, cursor progression,
 * highlighting, pointer, CCSID and maximum return length. The field does not own any screen data;
 * it indexes into the emulator's host and text buffers from startPos to endPos inclusive.
 * Predicates over FFW bits answer shift, fill, bypass and modified-data queries, and
 * checkFieldLength, checkFieldValidity, checkModulusField and checkMandatoryFillField validate the
 * field and its contents. Continued segments copy their attributes from the first segment through
 * set1stContField, and selection and scroll-bar constructs route content and bounds questions to
 * an attached extension object.
 */
package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.ECLInputFieldAttribute;
import com.ibm.eNetwork.ECL.Field5250Intf;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.Serializable;
import java.util.Vector;

/**
 * Title : Field5250.java
 * 
 * A 5250 input field of the session model.
 */

public class Field5250 implements Serializable, ECLInputFieldAttribute,
        Field5250Intf {
    static final String copyright = "Licensed Materials - Property of Acme\n5648-D70\n(C)Copyright Acme Ltd. 1996, 2002.  All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nAcme Ltd.\n\n";

    /**
     * Buffer index of the field's first cell, one past the attribute position given to the
     * constructor.
     */
    private int startPos = 0;

    /**
     * Inclusive buffer index of the last cell. setENPTUIInfo may replace it, so it is not always
     * startPos + length - 1.
     */
    private int endPos = 0;

    /**
     * Cell count given by the host. getLength may report a different value when a maximum return
     * data length is set, while getDisplayLength always returns this raw count.
     */
    private short length = 0;

    /**
     * Both buffers are shared with the emulator, not copied, so every read sees its current
     * screen. Because they are transient, both are null after deserialization until the field is
     * rebound to its buffers.
     */
    private transient char[] bHost;

    private transient char[] bText;

    private boolean fieldExitReqFlag = false;

    /*
     * The FFW (Field format word) determines the field's attributes
     */
    private short ffw = 0;

    /**
     * Set from the self-check control word. checkFieldLength caps such fields at 33 cells when
     * they are longer than one cell, and checkModulusField runs its test only when one of the two
     * flags is set.
     */
    private boolean Modulus10Field = false;

    private boolean Modulus11Field = false;

    private boolean transparentField = false;

    /**
     * Low byte of the resequence control word, where zero means none. A nonzero value makes a
     * continued field invalid in checkFieldValidity.
     */
    private short nextResequence = 0;

    /**
     * The DBCS flags are set only when the constructor's checkDbcs is true, one for each matching
     * DBCS control word.
     */
    private boolean DBCSOnlyField = false;

    private boolean DBCSPureField = false;

    private boolean DBCSEitherField = false;

    private boolean DBCSOpenField = false;

    /**
     * Changed through setEitherFieldDBCSOn. When it is true on an either field, getEndPosition
     * trims the first and last cells in the same way as for a DBCS-only field.
     */
    private boolean EitherFieldDBCSOn = false;

    private boolean ContField = false; // Continued field

    // or not

    private int ContFieldSegment = 0;

    /**
     * First segment of a continued field. isHiLightField defers to it, and it may be this field
     * itself, which that method checks so it does not recurse on itself.
     */
    private Field5250 ContField1st = null;

    /**
     * checkFieldValidity clears this flag again when the field fits on its starting row.
     */
    private boolean WrapField = false; // Wordwrap field or

    // not

    private boolean CursorProgField = false; // Cursor progress field

    // or not

    private boolean HiLightField = false; // Highlighted field or

    // not

    private boolean PointerField = false; // Pointer device field

    // or not

    private int nextField2Progress = 0;

    /**
     * Always the low five bits of the highlight control word with 0x20 set, so it lies between
     * 0x20 and 0x3F. The default value is 0x20.
     */
    private short attr4HiLight = 0x20; // The attribute at which

    // the characters are to be
    // accessed when
    // highlighting

    private short orgAttr4Hi = 0x20; // The original attribute

    // A copy of an attr of the
    // original screen for
    // highlighting

    private int orgCursorPos = 0; // The original cursor

    // position

    private boolean cursorInvisible = false; // Cursor invisible or

    // not for
    // highlighting

    private short aidForPointer = 0;

    /**
     * Each byte holds the low byte of its control word. getCCSID joins them high then low, and
     * isUnicodeField treats any nonzero pair as Unicode.
     */
    private short ccsid_1stByte = 0;

    private short ccsid_2ndByte = 0;
    
    /**
     * Joined by getMaxReturnDataLength. A nonzero result replaces length in getLength.
     */
    private short maxReturnDataLength_1stByte = 0;
    
    private short maxReturnDataLength_2ndByte = 0;

    /**
     * checkFieldValidity overwrites this from screenSize before each row test.
     */
    private int cols = 80; // Default column length

    /**
     * Each call of setENPTUIInfo sets one of these three flags from its field type. All three stay
     * false for a plain field.
     */
    private boolean EnptuiSelectionField = false;

    private boolean EnptuiScrollBarField = false;

    private boolean EnptuiInactive = false;

    /*
     * -1 when the field has no associated selection construct.
     */
    private int enptuiindex = -1;

    private int enptuiSelType = 0;

    private short enptuiTextSize = 0;

    private byte enptuiRow = 0;

    private byte enptuiCol = 0;

    private short enptuiMenuSeparatorStartCol = 0;

    private short enptuiMenuSeparatorEndCol = 0;

    private boolean enptuiScrollBarAttached = false;

    private boolean enptuiChoiceIndicatorExist = false;

    private boolean enptuiAutoEnterEnabled = false;

    private boolean enptuiScrollBarVertical = false;

    private int enptuiScrollBarSize = 0;

    private int enptuiScrollBarTotalRowCol = 0;

    private int enptuiScrollBarSliderPosition = 0;

    /**
     * Parallel lists with one entry per choice, appended in call order by the set...Info methods.
     * Each clear method empties only its own list, so callers must clear every list before
     * refilling to keep entries at matching indexes.
     */
    private Vector enptuiChoiceTextPositions = new Vector();

    private Vector enptuiChoiceTextSizes = new Vector();

    private Vector enptuiChoiceTexts = new Vector();

    private Vector enptuiChoiceState = new Vector();

    private Vector enptuiChoiceCursorable = new Vector();

    /**
     * Transient, so it is null after deserialization until restore5250Extension is called. Every
     * method that uses it checks for null first.
     */
    private transient Extension5250Interface ex5250 = null;

    // The Following are FCW ECL-Specs bits
    static final short FCW_DBCS_FIELD = (short) 0x8200;

    /**
     * FCW_DBCS_ONLY equals FCW_DBCS_FIELD. The constructor first matches the high byte against the
     * FIELD value and then the full word, where a low byte of zero means DBCS-only.
     */
    static final short FCW_DBCS_ONLY = (short) 0x8200;

    static final short FCW_DBCS_PURE = (short) 0x8220;

    static final short FCW_DBCS_EITHER = (short) 0x8240;

    static final short FCW_DBCS_OPEN = (short) 0x8280;

    /**
     * These constants are shorts with the top bit set, so they are negative. The constructor's
     * masked shorts are sign-extended in the same way, which keeps the switch cases matching.
     */
    static final short FCW_RESEQUENCE = (short) 0x8000;

    static final short FCW_SELF_CHECK = (short) 0xB100;

    static final short FCW_SELF_CHECK_MODULUS_11 = (short) 0xB140;

    static final short FCW_SELF_CHECK_MODULUS_10 = (short) 0xB1A0;

    static final short FCW_TRANSPARENT = (short) 0x8400;

    static final short FCW_CONTINUED_FIELD = (short) 0x8600;

    /**
     * A continued control word keeps its low byte in ContFieldSegment, which is 1, 2 or 3 per
     * these constants. checkFieldValidity rejects any other value.
     */
    static final short FCW_CONTINUED_1ST = (short) 0x8601;

    static final short FCW_CONTINUED_LAST = (short) 0x8602;

    static final short FCW_CONTINUED_MID = (short) 0x8603;

    /**
     * Shares its high byte with FCW_CONTINUED_FIELD. The constructor tells the two apart by a low
     * byte of exactly 0x80.
     */
    static final short FCW_WORDWRAP_FIELD = (short) 0x8680;

    static final short FCW_CURPROG_FIELD = (short) 0x8800;

    static final short FCW_HILIGHT_FIELD = (short) 0x8900;

    static final short FCW_POINTER_FIELD = (short) 0x8A00;
    
    static final short FCW_CCSID_1stByte = (short) 0x9000;
    
    static final short FCW_CCSID_2ndByte = (short) 0x9100;

    static final short FCW_MaxReturnDataLength_1stByte = (short) 0x9200;

    static final short FCW_MaxReturnDataLength_2ndByte = (short) 0x9300;



    /**
     * BIT_0_MASK is the most significant of the 16 bits, and the numbering runs down to
     * BIT_15_MASK at the least significant bit.
     */
    static final short BIT_0_MASK = (short) 0x8000;

    static final short BIT_1_MASK = (short) 0x4000;

    static final short BIT_2_MASK = (short) 0x2000;

    static final short BIT_3_MASK = (short) 0x1000;

    static final short BIT_4_MASK = (short) 0x0800;

    static final short BIT_5_MASK = (short) 0x0400;

    static final short BIT_6_MASK = (short) 0x0200;

    static final short BIT_7_MASK = (short) 0x0100;

    static final short BIT_8_MASK = (short) 0x0080;

    static final short BIT_9_MASK = (short) 0x0040;

    static final short BIT_10_MASK = (short) 0x0020;

    static final short BIT_11_MASK = (short) 0x0010;

    static final short BIT_12_MASK = (short) 0x0008;

    static final short BIT_13_MASK = (short) 0x0004;

    static final short BIT_14_MASK = (short) 0x0002;

    static final short BIT_15_MASK = (short) 0x0001;

    static final short NULC = (short) 0x0000;
    
    /**
     * Total cell count. checkFieldValidity treats 1920 as an 80-column screen and any other value
     * as 132 columns.
     */
    protected int screenSize = 24 * 80;
    
    /**
     * Refreshed by getLength when no maximum return length is set. getFieldContentsByUnicode reads
     * it right after its own call to getLength.
     */
    private boolean useCCSIDMin = false;
        
    /**
     * When this is true on a Unicode field, getEndPos, isOutOfField and getFieldContentsByUnicode
     * work from character widths in bText instead of the raw cell range.
     */
    private boolean isUnicodeFieldLengthEnforced = false;
    
    /**
     * Create a 5250 field.
     * 
     * @param pos
     *            int the position of the field attribute; the field starts
     *            at the next position.
     * @param attr
     *            short the field's FFW bits.
     * @param extendedAttrBuffer
     *            short[] the field's extended attributes (FCWs).
     * @param extAttrLength
     *            int the number of extended attributes.
     * @param length
     *            short the length of the field.
     * @param bHost
     *            char[] the emulator's host buffer.
     * @param bText
     *            char[] the emulator's text buffer.
     * @param checkDbcs
     *            boolean true if the field may be a DBCS field, false
     *            otherwise.
     */
    protected Field5250(int pos, short attr, short[] extendedAttrBuffer,
            int extAttrLength, short length, char[] bHost, char[] bText,
            boolean checkDbcs) {
        int index = 0;
        // The field's cells follow its attribute cell. For example, pos 9 with length 10 makes
        // cells 10 to 19 the field.
        this.startPos = pos + 1; // first position of the field
        this.endPos = startPos + length - 1; // last

        // position of the field
        this.length = length;
        this.ffw = attr;
        this.bHost = bHost;
        this.bText = bText;

        // Only the first extAttrLength entries are read. A repeated control word of the same kind
        // overwrites or re-sets the value from the earlier one.
        for (index = 0; index < extAttrLength; index++) {
            // Pull out extended attributes and distribute
            switch (extendedAttrBuffer[index] & ~0x00FF) {
            // The switch selects on the high byte, and for most kinds the low byte carries the
            // value.
            case Field5250.FCW_RESEQUENCE:
                nextResequence = (short) (extendedAttrBuffer[index] & 0x00FF);
                break;
            case Field5250.FCW_CONTINUED_FIELD: // Continued field
                // A low byte of exactly 0x80 marks word wrap. Any other low byte, including 0 or
                // an out-of-range value, makes a continued segment, which checkFieldValidity
                // validates later.
                int bits = extendedAttrBuffer[index] & 0x00FF;
                if (bits == 0x0080) {
                    WrapField = true; // word wrap by default
                } else {
                    ContField = true;
                    ContFieldSegment = bits;
                }
                break;
            case Field5250.FCW_TRANSPARENT:
                transparentField = true;
                break;
            // The low byte names the field to progress to and is stored unchanged. A zero low byte
            // still sets the flag.
            case Field5250.FCW_CURPROG_FIELD: // Cursor progress
                // field
                nextField2Progress = extendedAttrBuffer[index] & 0x00FF;
                CursorProgField = true;
                break;
            case Field5250.FCW_HILIGHT_FIELD: // Highlighted field
                int a = extendedAttrBuffer[index] & 0x00FF;
                // In the ACS package extended attribute highlighting is
                // accepted as base highlighting.
                boolean acsHiLight = false;
                // tempName is the low five bits with 0x20 set, so it always falls between 0x20 and
                // 0x3F and this test passes for every low byte. In the ACS package, any highlight
                // value is therefore accepted.
                if ( BaseEnvironment.isAcsPackage()) {
                	short tempName = (short)(a & 0x001F);
                		tempName |= 0x0020;
                	if ( tempName >= 0x20 && tempName <= 0x3F ) {
                           acsHiLight = true;
                	}
                }    
                // Outside the ACS package, acceptance depends on the top two bits of the low byte
                // being clear. Example: low byte 0x25 gives cursorInvisible true and attr4HiLight
                // 0x25. Low byte 0x45 is dropped outside the ACS package and gives attr4HiLight
                // 0x25 with a visible cursor inside it.
                if ((a & 0x00C0) == 0x0000 || (a & 0x00C0) == 0x0020 || acsHiLight) {
                    if ((a & 0x0020) == 0x0020) {
                        this.cursorInvisible = true;
                    }
                    a &= 0x001F;
                    this.attr4HiLight = (short) a;
                    this.attr4HiLight |= 0x0020;
                    HiLightField = true;
                }
                break;
            case Field5250.FCW_POINTER_FIELD: // Pointer device field
                // A zero AID byte leaves the field an ordinary one.
                int aid = extendedAttrBuffer[index] & 0x00FF;
                if (aid != 0) {
                    PointerField = true;
                    aidForPointer = (short) aid;
                }
                break;
            case Field5250.FCW_DBCS_FIELD:
                // When checkDbcs is false, DBCS control words are skipped entirely, so none of the
                // four DBCS kind flags can be set.
                if (checkDbcs) {
                    switch (extendedAttrBuffer[index]) {
                    case Field5250.FCW_DBCS_ONLY:
                        DBCSOnlyField = true;
                        break;
                    case Field5250.FCW_DBCS_PURE:
                        DBCSPureField = true;
                        break;
                    case Field5250.FCW_DBCS_EITHER:
                        DBCSEitherField = true;
                        break;
                    case Field5250.FCW_DBCS_OPEN:
                        DBCSOpenField = true;
                        break;
                    default:
                        break;
                    }
                }
                break;
            // The self-check high byte alone sets nothing. Only the two exact full words select
            // modulus 10 or modulus 11.
            case Field5250.FCW_SELF_CHECK:
                switch (extendedAttrBuffer[index]) {
                case Field5250.FCW_SELF_CHECK_MODULUS_10:
                    Modulus10Field = true;
                    break;
                case Field5250.FCW_SELF_CHECK_MODULUS_11:
                    Modulus11Field = true;
                    break;
                default:
                    break;
                }
                break;
            case Field5250.FCW_CCSID_1stByte:
                ccsid_1stByte= (short)(extendedAttrBuffer[index] & 0x00FF);
                break;
            case Field5250.FCW_CCSID_2ndByte:
                ccsid_2ndByte= (short)(extendedAttrBuffer[index] & 0x00FF);
                break;
            case Field5250.FCW_MaxReturnDataLength_1stByte:
                maxReturnDataLength_1stByte= (short)(extendedAttrBuffer[index] & 0x00FF);
                break;
            case Field5250.FCW_MaxReturnDataLength_2ndByte:
                maxReturnDataLength_2ndByte= (short)(extendedAttrBuffer[index] & 0x00FF);
                break;                
            default:
                break;
            }
        }// end of for loop
    }// end of the Constructor

    /**
     * Marks the field as a scroll-bar, selection or inactive construct and binds it to the
     * extension and its construct index. endPos is replaced by pos, or by pos minus one for type
     * 5. Example: type 5 with pos 100 ends the field at 99, and type 2 with pos 100 ends it at
     * 100. Any nonzero type other than 5 means a selection field.
     */
    public void setENPTUIInfo(int ftype, int findex, int pos,
            Extension5250Interface ex5250) {
        this.endPos = pos;
        this.enptuiindex = findex;
        if (ftype == 5) { // scroll bar
            this.EnptuiScrollBarField = true;
            this.endPos -= 1;
        } else {
            if (ftype != 0) {
                this.EnptuiSelectionField = true;
            } else {
                this.EnptuiInactive = true;
            }
        }
        this.ex5250 = ex5250;
    }

    public void setENPTUISelectionFieldType(int selType) {
        this.enptuiSelType = selType;
    }

    public int getENPTUISelectionFieldType() {
        return this.enptuiSelType;
    }

    /**
     * Decides whether the length suits the field's kind. DBCS-only and either fields need an even
     * length of at least 4, pure fields an even length, and self-check fields longer than one cell
     * at most 33 cells. Example: a pure field of 6 passes and one of 5 fails. A zero length always
     * fails.
     */
    boolean checkFieldLength() {
        boolean result = false;
        if (this.length > 1) {
            if (!DBCSOnlyField && !DBCSEitherField) {
                if (DBCSPureField) {
                    if (this.length >= 2 && (this.length % 2) == 0) {
                        result = true;
                    }
                } else {
                    if (!Modulus10Field && !Modulus11Field) {
                        result = true;
                    } else {
                        if (this.length <= 33) {
                            result = true;
                        } else {
                            result = false;
                        }
                    }
                }
            } else { // DBCSFields
                if (this.length >= 4 && (this.length % 2) == 0) {
                    result = true;
                }
            }
        } else {
            // A one-cell signed numeric field leaves no data cell once the sign cell is set aside,
            // and a DBCS character needs two cells. Single cells of those kinds therefore fail.
            if (this.length == 0 || this.isSignedNumericField() || DBCSOnlyField
                    || DBCSEitherField || DBCSPureField) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    /*
     * Implementation of ECL interfaces. Refer to ECLField.java and
     * ECLInputFieldAttribute.java public interfaces.
     */
    // implementing ECLField.getStartPosition()
    public int getStartPos() {
        return this.startPos;
    }

    // implementing ECLField.getEndPosition()
    public int getEndPos() {
    	// Under enforcement on a Unicode field, the end comes from getUnicodeEndPos and can be
    	// earlier than endPos.
    	if ( isUnicodeFieldLengthEnforced && isUnicodeField() ) {
    		return getUnicodeEndPos();
    	}    	
        return this.endPos;
    }

    // implementing ECLField.getLength()
    public short getLength() {
    	
    	// A nonzero maximum return data length takes priority over the cell count and is narrowed
    	// to short. Only the fallback path refreshes useCCSIDMin from the environment, and
    	// getFieldContentsByUnicode relies on this call to choose its halving rule.
    	int maxLength = this.getMaxReturnDataLength();    	    			
    	if ( maxLength != 0x0000 ) {
    		return (short)maxLength;
    	} else {
    		if (Environment.createEnvironment().isUseCSSIDMinValue()) {
    			useCCSIDMin = true;
    		} else {
    			useCCSIDMin = false;
    		}
    		return this.length;
    	}
    	
    }

    /**
     * Always the raw cell count, unaffected by the maximum return data length.
     */
    public short getDisplayLength() {
    	return this.length;
    }
    
    // implementing ECLField.getCellCharacters()
    public char[] getFieldContentsByUnicode() {
        char c;
        // The character count is half of getLength unless useCCSIDMin is on and enforcement is not
        // active for this field. Example: a length of 20 without the CCSID minimum yields 10
        // characters.
        int length = this.getLength();
        if (useCCSIDMin == false) {
        	length = length/2;
        }	else if ( isUnicodeFieldLengthEnforced && isUnicodeField() ) {
        	length = length/2;
        }
        char[] text = new char[length];
        // 0xFFFF cells are skipped; a DBCS character occupies two cells
        for (int i = 0, k = 0; i < length; i++, k++) {
        	// i counts characters written and k counts cells read. A filler cell undoes the i step
        	// so it produces nothing, and a DBCS character skips its second cell. Example: cells
        	// A, a DBCS character D, its second cell, then B give the text A, D, B.
        	c = bText[this.startPos + k];
        	if (c != 0xFFFF ) {
        	    text[i] = c;
                if (CodePage.IsDBCSChar(c, true)) {
                    k = k + 1;
                }        		
        	} else {
        		i--;
        	}
        }
        return text;
    }

    /**
     * Plain fields copy length host cells from startPos as shorts. Selection and scroll-bar fields
     * return whatever the extension reports for enptuiindex, or null when no extension is attached
     * or the index is -1.
     */
    public short[] getFieldContents() {
        short[] i = new short[this.length];
        if (this.EnptuiSelectionField || this.EnptuiScrollBarField) {
            short[] selected = null;
            if (this.ex5250 != null && this.enptuiindex != -1) {
                selected = this.ex5250.getENPTUIFieldContents(this.enptuiindex);
            }
            return selected;
        } else {
            for (int j = 0; j < i.length; j++) {
                i[j] = (short) this.bHost[this.startPos + j];
            }
        }

        return i;
    }

    /**
     * Get the tail end position of the field text. The field is scanned
     * backwards from its end towards the given starting position, skipping
     * "@" and null characters.
     * 
     * @param startPos
     *            int the starting position.
     * @param offset
     *            int not used.
     * @return int the position after the last written character, the field
     *         end if that character is the last one, or the starting position
     *         if nothing was written.
     */
    public int getEndPosition(int startPos, int offset) {
        int endPos;
        endPos = this.endPos;
        // In case of DBCS field, we should get rid of the SO-SI
        // characters, which surround the DBCS characters.
        int start = 0;
        int end = 0;
        if (this.isDBCSOnlyField()
                || (this.isDBCSEitherField() && this.isEitherFieldDBCSOn())) {
            start = this.startPos + 1;
            end = this.endPos - 1;
        } else {
            start = this.startPos;
            end = this.endPos;
        }
        if (start > end) {
            if ((endPos < start) && (endPos > end)) {
                endPos = end;
            }
        } else {
            // An endPos outside the range is pulled to the range's end. Example: a field from 10
            // to 19 called with startPos 5 scans from 19 down to 10.
            if ((endPos < start) || (endPos > end)) {
                endPos = end;
            }
        }
        // The startPos parameter shadows the field, so from here on startPos means the caller's
        // value, clamped to the range.
        if (start > end) {
            if ((startPos < start) && (startPos > end)) {
                startPos = start;
            }
        } else {
            if ((startPos < start) || (startPos > end)) {
                startPos = start;
            }
        }

        int j;
        // The loop stops on reaching startPos without testing that cell, so an empty field and one
        // whose only text sits at startPos both return startPos. Example: text ending at 15 in a
        // field ending at 19 returns 16.
        for (j = endPos; j != startPos; j--) {
            if (this.bHost[j] != '@' && this.bHost[j] != 0) {
                return (j != endPos) ? j + 1 : j;
            }
        }
        return j;
    }

    void setFFW(short attr) {
        this.ffw = attr;
    }
    
    /*
     * Implementation of Field5250 attributes getters and setters. Refer to the
     * ECLInputFieldAttribute.java public interface.
     */
    short getFFW() {
        return this.ffw;
    }

    short getNextResequence() {
        return this.nextResequence;
    }

    /**
     * Set the modified data tag.
     */
    public void setMDT() {
        // 0x0800 is the bit that isMDTField tests. Setting it leaves every other FFW bit
        // unchanged.
        this.ffw |= 0x0800;
    }

    /**
     * Reset the modified data tag.
     */
    void resetMDT() {
        // The compound assignment narrows the result back to short and keeps every other bit,
        // including the sign bit.
        if (this.isMDTField()) {
            this.ffw &= 0xF7FF;
        }
    }

    /**
     * Check whether a position is out of bounds of the field.
     * 
     * @param pos
     *            int the position.
     * @return boolean true if the position is out of field bounds, false
     *         otherwise.
     */
    // implementing ECLInputFieldAttribute.isOutOfField(pos)
    public boolean isOutOfField(int pos) {
    	// Enforcement adds a tighter upper bound from getUnicodeEndPos. The lower bound and the
    	// raw endPos check still apply afterwards.
    	if ( isUnicodeFieldLengthEnforced && isUnicodeField() ) {
    		if ( pos > getUnicodeEndPos() ) {
    			return true;
    		}
    	} 
        boolean result = false;
        if ((pos < this.startPos) || (pos > this.endPos)) {
            result = true;
        }
        return result;
    }

    // implementing ECLInputFieldAttribute.isByPassField()
    public boolean isByPassField() {
        boolean result = false;
        if ((this.ffw & 0x2000) == 0x2000) {
            result = true;
        }
        // Scroll-bar constructs count as bypass fields whatever their FFW says.
        if (this.EnptuiScrollBarField) {
            result = true;
        }
        return result;
    }

    // implementing ECLInputFieldAttribute.isDupFieldMarkEnableField()
    public boolean isDupFieldMarkEnableField() {
        boolean result = false;
        if ((this.ffw & 0x1000) == 0x1000) {
            result = true;
        }
        return result;
    }

    // implementing ECLInputFieldAttribute.isMDTField()
    public boolean isMDTField() {
        boolean result = false;
        if ((this.ffw & 0x0800) == 0x0800) {
            result = true;
        }
        return result;
    }

    // implementing ECLInputFieldAttribute.isAlphaShiftField()
    public boolean isAlphaShiftField() {
        boolean result = false;
        // Bits 0x0400, 0x0200 and 0x0100 form a three-bit shift code: 000 alpha shift, 001 alpha
        // only, 010 numeric shift, 011 numeric only, 100 kana shift, 101 digits only, 110 I/O, 111
        // signed numeric. Code 100 also satisfies isBidiRightToLeftField.
        if (((this.ffw & 0x0400) == 0x0000)
                && ((this.ffw & 0x0200) == 0x0000)
                && ((this.ffw & 0x0100) == 0x0000)) {
            result = true;
        }
        return result;
    }

    // implementing ECLInputFieldAttribute.isAlphaOnlyField()
    public boolean isAlphaOnlyField() {
        boolean result = false;
        if (((this.ffw & 0x0400) == 0x0000)
                && ((this.ffw & 0x0200) == 0x0000)
                && ((this.ffw & 0x0100) == 0x0100)) {
            result = true;
        }
        return result;
    }

    // implementing ECLInputFieldAttribute.isNumericShiftField()
    public boolean isNumericShiftField() {
        boolean result = false;
        if (((this.ffw & 0x0400) == 0x0000)
                && ((this.ffw & 0x0200) == 0x0200)
                && ((this.ffw & 0x0100) == 0x0000)) {
            result = true;
        }
        return result;
    }

    // implementing ECLInputFieldAttribute.isNumericOnlyField()
    public boolean isNumericOnlyField() {
        boolean result = false;
        if (((this.ffw & 0x0400) == 0x0000)
                && ((this.ffw & 0x0200) == 0x0200)
                && ((this.ffw & 0x0100) == 0x0100)) {
            result = true;
        }
        return result;
    }

    // implementing ECLInputFieldAttribute.isKanaShiftField()
    public boolean isKanaShiftField() {
        boolean result = false;
        if (((this.ffw & 0x0400) == 0x0400)
                && ((this.ffw & 0x0200) == 0x0000)
                && ((this.ffw & 0x0100) == 0x0000)) {
            result = true;
        }
        return result;
    }

    public boolean isBidiRightToLeftField() {
        boolean result = false;
        // Tests the same bit pattern as isKanaShiftField, so the two always give the same answer.
        if (((this.ffw & 0x0400) == 0x0400)
                && ((this.ffw & 0x0200) == 0x0000)
                && ((this.ffw & 0x0100) == 0x0000)) {
            result = true;
        }

        return result;
    }

    // implementing ECLInputFieldAttribute.isDigitsOnlyField()
    public boolean isDigitsOnlyField() {
        boolean result = false;
        if (((this.ffw & 0x0400) == 0x0400)
                && ((this.ffw & 0x0200) == 0x0000)
                && ((this.ffw & 0x0100) == 0x0100)) {
            result = true;
        }
        return result;
    }

    // implementing ECLInputFieldAttribute.isIOFieldField()
    public boolean isIOFieldField() {
        boolean result = false;
        if (((this.ffw & 0x0400) == 0x0400)
                && ((this.ffw & 0x0200) == 0x0200)
                && ((this.ffw & 0x0100) == 0x0000)) {
            result = true;
        }
        return result;
    }

    // implementing ECLInputFieldAttribute.isSignedNumericField()
    public boolean isSignedNumericField() {
        boolean result = false;
        // Signed numeric fields set aside their last cell for the sign, as isAllNulls, isFieldFull
        // and checkModulusField show by leaving it out.
        if (((this.ffw & 0x0400) == 0x0400)
                && ((this.ffw & 0x0200) == 0x0200)
                && ((this.ffw & 0x0100) == 0x0100)) {
            result = true;
        }
        return result;
    }

    // implementing ECLInputFieldAttribute.isAutoEnterField()
    public boolean isAutoEnterField() {
        boolean result = false;
        if ((this.ffw & 0x0080) == 0x0080) {
            result = true;
        }
        return result;
    }

    // implementing ECLInputFieldAttribute.isFieldExitRequiredField()
    public boolean isFieldExitRequiredField() {
        boolean result = false;
        if ((this.ffw & 0x0040) == 0x0040) {
            result = true;
        }
        return result;
    }
    
    public boolean isFieldExitRequired() {
        boolean result = false;
        // Broader than isFieldExitRequiredField: right-adjust zero fill, right-adjust blank fill
        // and signed numeric also demand an exit, but mandatory fill does not.
        if ( isFieldExitRequiredField() || isRightAdjustBlankFillField()
        	 || isRightAdjustZeroFillField() || isSignedNumericField() ) {
                result = true;
        }
        return result;
    }

    // implementing ECLInputFieldAttribute.isMonocaseField()
    public boolean isMonocaseField() {
        boolean result = false;
        if ((this.ffw & 0x0020) == 0x0020) {
            result = true;
        }
        return result;
    }

    // implementing ECLInputFieldAttribute.isMandatoryEntryField()
    public boolean isMandatoryEntryField() {
        boolean result = false;
        if ((this.ffw & 0x0008) == 0x0008) {
            result = true;
        }
        return result;
    }

    // implementing ECLInputFieldAttribute.isRightAdjustZeroFillField()
    public boolean isRightAdjustZeroFillField() {
        boolean result = false;
        // Bits 0x0004, 0x0002 and 0x0001 form a fill code: 101 is right-adjust zero fill, 110
        // right-adjust blank fill and 111 mandatory fill. Other codes match none of these three.
        if (((this.ffw & 0x0004) == 0x0004)
                && ((this.ffw & 0x0002) == 0x0000)
                && ((this.ffw & 0x0001) == 0x0001)) {
            result = true;
        }
        return result;
    }

    // implementing ECLInputFieldAttribute.isRightAdjustBlankFillField()
    public boolean isRightAdjustBlankFillField() {
        boolean result = false;
        if (((this.ffw & 0x0004) == 0x0004)
                && ((this.ffw & 0x0002) == 0x0002)
                && ((this.ffw & 0x0001) == 0x0000)) {
            result = true;
        }
        return result;
    }

    // implementing ECLInputFieldAttribute.isMandatoryFillField()
    public boolean isMandatoryFillField() {
        boolean result = false;
        if (((this.ffw & 0x0004) == 0x0004)
                && ((this.ffw & 0x0002) == 0x0002)
                && ((this.ffw & 0x0001) == 0x0001)) {
            result = true;
        }
        return result;
    }

    // implementing ECLInputFieldAttribute.isModulus10Field()
    public boolean isModulus10Field() {
        return this.Modulus10Field;
    }

    // implementing ECLInputFieldAttribute.isModulus11Field()
    public boolean isModulus11Field() {
        return this.Modulus11Field;
    }

    // implementing ECLInputFieldAttribute.isDBCSOnlyField()
    public boolean isDBCSOnlyField() {
        return this.DBCSOnlyField;
    }

    // implementing ECLInputFieldAttribute.isDBCSEitherField()
    public boolean isDBCSEitherField() {
        return this.DBCSEitherField;
    }

    // Set the EitherFieldDBCSOn flag
    void setEitherFieldDBCSOn(boolean eitherOn) {
        this.EitherFieldDBCSOn = eitherOn;
    }

    // implementing ECLInputFieldAttribute.isDBCSOpenField()
    public boolean isDBCSOpenField() {
        return this.DBCSOpenField;
    }

    // implementing ECLInputFieldAttribute.isDBCSPureField()
    public boolean isDBCSPureField() {
        return this.DBCSPureField;
    }

    // Get the EitherFieldDBCSOn flag
    public boolean isEitherFieldDBCSOn() {
        return this.EitherFieldDBCSOn;
    }

    // implementing ECLInputFieldAttribute.isTransparentField()
    public boolean isTransparentField() {
        return this.transparentField;
    }

    public boolean checkMandatoryFillField(int pos) {
        // Same as the two-argument form with addZeroFlag false, so pos has no effect on the
        // result.
        return checkMandatoryFillField(pos, false);
    }

    public boolean checkMandatoryFillField(int pos, boolean addZeroFlag) {
        boolean result = true;
        // Fails only for a modified mandatory-fill field that is partly filled, with some data
        // cells null and some not. An all-null field or a full field passes. With addZeroFlag set,
        // the test is skipped when pos is the field start; with it clear, pos is ignored.
        if (isMandatoryFillField() && this.isMDTField()
                && ((this.startPos != pos) && addZeroFlag || !addZeroFlag)
                && !isFieldFull()) {
            if (isAllNulls()) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    boolean isAllNulls() {
        // True when every data cell is 0x0000, leaving out the sign cell of a signed numeric
        // field. Example: a signed field from 10 to 15 checks cells 10 to 14.
        int start = this.startPos;
        int end = this.endPos;
        if (isSignedNumericField()) {
            end--;
        }
        int i = 0;
        for (i = start; i <= end && this.bHost[i] == 0x0000; i++)
            ;
        if (i > end)
            return true;
        else
            return false;
    }

    boolean isFieldFull() {
        // True when no data cell is 0x0000, over the same range as isAllNulls. A field for which
        // both methods return false is partly filled.
        int start = this.startPos;
        int end = this.endPos;
        if (isSignedNumericField()) {
            end--;
        }
        int i = 0;
        for (i = start; i <= end && this.bHost[i] != 0x0000; i++)
            ;
        if (i > end)
            return true;
        else
            return false;
    }

    public boolean isFieldExitReqFlag() {
        return this.fieldExitReqFlag;
    }

    // Letters, space and the special characters ,-.
    public boolean checkAlphaOnlyChar(char c) {
        boolean ret = true;
        // Letters are tested through their case, so characters with no case, such as ideographs,
        // are rejected.
        if (!Character.isUpperCase(c) && !Character.isLowerCase(c) && c != ' '
                && c != ',' && c != '-' && c != '.') {
            ret = false;
        }
        return ret;
    }

    // Signs: + or -
    public boolean checkNumericOnlyChar(char c) {
        boolean ret = true;
        // Character.isDigit accepts any Unicode decimal digit, not only 0 to 9.
        if (!Character.isDigit(c) && c != ' ' && c != ',' && c != '-'
                && c != '.' && c != '+') {
            ret = false;
        }
        return ret;
    }

    public boolean checkKanaShiftChar(char c) {
        // Accepts every character, so kana shift fields place no limit on input here.
        return true;
    }

    public boolean checkDigitsOnlyChar(char c) {
        boolean ret = true;
        // The null character passes, so an emptied cell counts as valid.
        if (!Character.isDigit(c) && c != 0x0000) {
            ret = false;
        }
        return ret;
    }

    public boolean checkBidiChar(char c) {
        // A character passes if it falls in any of the listed ranges or is the single comma code
        // point. Digits, spaces and Latin letters fail.
        boolean ret = true;
        // Arabic letters, Arabic presentation forms, Arabic comma and Hebrew letters
        if (((c < 0x0621) || (c > 0x0652))
                && ((c < 0xFE70) || (c > 0xFEFC))
                && (c != 0x060C) && ((c<0x05D0) || (c>0x05EA)))
        {
            ret = false;
        }
        return ret;
    }

    public boolean checkArabicNum(char c) {
        boolean ret = true;
        // Accepts only U+0660 to U+0669, the Arabic-Indic digits.
        if ((c < 0x0660) || (c > 0x0669)) {
            ret = false;
        }
        return ret;
    }

    public boolean checkModulusField(char[] hostBuffer) {
        boolean result = true;
        if (!Modulus10Field && !Modulus11Field) {
            result = true;
        } else {
            // The check digit is the last data cell, taken before the sign cell on signed numeric
            // fields, using its low four bits; a value above 9 is read as 0. The cells before it
            // are then verified by modulusCheck. A one-cell data range has no digits to verify and
            // passes.
            int len = this.length;
            if (this.isSignedNumericField()) {
                len -= 1;
            }
            char check = hostBuffer[this.startPos + len - 1];
            if (len > 1) {
                char checkNumber = (char) (check & 0x000F);
                if (checkNumber > 9)
                    checkNumber = 0;
                len = len - 1;;
                result = modulusCheck(hostBuffer, len, checkNumber);
            }
        }
        return result;
    }

    boolean modulusCheck(char[] hostBuffer, int len, char checkNumber) {
        // Walks the len data cells right to left, taking each digit from the low four bits and
        // reading values above 9 as 0. Modulus 10 weights alternate 2, 1, 2 from the rightmost
        // cell, and modulus 11 weights cycle through 2 to 7. The field passes when the remainder
        // is 0 and the check digit is 0, or when remainder plus check digit equals the base.
        boolean result = true;
        int sum = 0;
        short multiple = 1;
        int base = 0;
        if (this.Modulus10Field) {
            base = 10;
        } else
            base = 11;

        // number collects the OR of the check digit and every data cell. If its low four bits are
        // zero, the test is skipped and the field passes.
        char number = checkNumber;
        for (; len != 0; len--) {
            number |= hostBuffer[this.startPos + len - 1];
            char tmpHostNum = (char) (hostBuffer[this.startPos + len - 1] & 0x000F);
            if (tmpHostNum > 9)
                tmpHostNum = 0;
            if (this.Modulus10Field) {
                if (multiple == 1) {
                    multiple = 2;
                    // Taking 9 off a doubled digit above 4 adds that product's digit sum instead
                    // of the product. Example: 7 doubled is 14, and minus 9 gives 5, which is 1
                    // plus 4.
                    if (tmpHostNum > 4) {
                        sum = sum - 9;
                    }
                } else {
                    multiple = 1;
                }
            } else { // Must be Modulus11
                if (multiple == 7) {
                    multiple = 2;
                } else {
                    multiple++;
                }
            }
            // Example for modulus 10 with data 1 2: the 2 gets weight 2 for 4 and the 1 weight 1,
            // giving sum 5 and remainder 5, so the check digit must be 5. Modulus 11 on the same
            // data gives 2 times 2 plus 1 times 3, which is 7, so the check digit must be 4.
            sum = sum + multiple * tmpHostNum;
        }
        if ((number & 0x000F) == 0)
            ; // Empty
        else {
            int checkAgainst = sum % base;
            if (checkAgainst == 0) {
                if (checkNumber == 0) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                // Under modulus 11, a remainder of 1 would need a check value of 10, which one
                // digit cannot give, so such data always fails.
                if (checkAgainst + checkNumber != base) {
                    result = false;
                }
            }
        }
        return result;
    }

    void setbHost(char[] a) {
        // Rebinds the host buffer, for example after deserialization left it null. bText is not
        // changed.
        this.bHost = a;
    }

    // implementing ECLInputFieldAttribute.setFieldExitReqFlag(boolean)
    public void setFieldExitReqFlag(boolean set) {
        this.fieldExitReqFlag = set;
    }

    boolean checkFieldValidity() {
        boolean result = true;
        // Validates continued and word-wrap segments and trims the highlight flag. Only one branch
        // runs, in that order, so a continued or word-wrap field never has its highlight checked
        // here. Besides returning a result, the method may change cols, WrapField and
        // HiLightField.
        if (this.ContField) {
            if (this.ContFieldSegment < 0x01 || this.ContFieldSegment > 0x03) {
                result = false;
            } else if (this.isMandatoryFillField()
                    || this.Modulus10Field
                    || this.Modulus11Field
                    || this.isSignedNumericField()
                    || this.isRightAdjustBlankFillField()
                    || this.isRightAdjustZeroFillField()
                    || this.nextResequence != 0) {
                result = false;
            } else {
                if (screenSize == 1920) {
                	cols = 80;
                } else {
                	cols = 132;
                }
                // Each continued segment must stay within one row. Example: startPos 75 and endPos
                // 84 on an 80-column screen span rows 0 and 1, so the segment fails.
                if (this.startPos / cols < this.endPos / cols) {
                    result = false;
                }
            }
        } else if (this.WrapField) {
            if (this.isMandatoryFillField() || this.Modulus10Field
                    || this.Modulus11Field || this.isSignedNumericField()
                    || this.isRightAdjustBlankFillField()
                    || this.isRightAdjustZeroFillField() || this.isIOFieldField()
                    || this.isNumericOnlyField() || this.isDigitsOnlyField()
                    || this.isDupFieldMarkEnableField()) {

                result = false;
            } else {
                if (screenSize == 1920) {
                	cols = 80;
                } else {
                	cols = 132;
                }
                // Word wrap is dropped when the field fits on its starting row. Example: column 10
                // plus length 20 reaches 30 of 80 columns, so no wrap is needed.
                if ((this.startPos % cols) + this.length <= cols) {
                    this.WrapField = false;
                }
            }
        } else if (this.HiLightField) {
        	boolean isByPassField = this.isByPassField();
        	// In the ACS package with the session manager's allowance on, bypass fields may keep
        	// their highlighting.
        	if ( BaseEnvironment.isAcsPackage() && 
        			 SessionManager.isAllowHighlightBypassField() ) {
        		isByPassField = false;
             }
            // An invisible-cursor highlight stays only on I/O fields, and a field whose first cell
            // is buffer position 0 never keeps its highlight.
            if ((this.cursorInvisible && !this.isIOFieldField())
                    || isByPassField) {
                this.HiLightField = false;
            }
            if (this.startPos == 0) {
                this.HiLightField = false;
            }
        }
        return result;
    }

    public boolean isContField() {
        return this.ContField;
    }

    public boolean isWordWrapField() {
        return this.WrapField;
    }

    boolean isCursorProgressField() {
        return this.CursorProgField;
    }

    boolean isHiLightField() {
        boolean result = false;
        // A segment without its own flag reports the first segment's highlighting. The
        // ContField1st != this test stops a first segment from recursing into itself.
        if (this.HiLightField) {
            result = true;
        } else if (ContField1st != null && ContField1st != this) {
            if (this.ContField1st.isHiLightField()) {
                result = true;
            }
        }
        return result;
    }

    public boolean isPointerDeviceField() {
        return this.PointerField;
    }

    boolean isCursorInvisibleForHiLight() {
        return this.cursorInvisible;
    }

    void saveCursorPosForHiLight(int pos) {
        // The saved cursor position is kept until overwritten; restoreCursorPosForHiLight only
        // reads it and does not clear it.
        this.orgCursorPos = pos;
    }

    int restoreCursorPosForHiLight() {
        return this.orgCursorPos;
    }

    // implementing ECLInputFieldAttribute.getAttributeForHiLight()
    public short getAttributeForHiLight() {
        return this.attr4HiLight;
    }

    public void saveAttributeForHiLight(short attr) {
        this.orgAttr4Hi = attr;
    }

    public short restoreAttributeForHiLight() {
        return this.orgAttr4Hi;
    }

    public short getAIDCodeForPointer() {
        return this.aidForPointer;
    }

    public int getNextFieldToProgress() {
        return this.nextField2Progress;
    }
    
    int getContFieldSegment() {
        return this.ContFieldSegment;
    }
    
    // Set the first field in a continued field
    void set1stContField(Field5250 ContField1st) {
        // Copies the first segment's FFW and display flags, including its current modified tag, so
        // all segments behave alike. Segment number, position, length, resequence, self-check and
        // CCSID values stay this field's own. Call this after the first segment's flags are final,
        // because later changes to that segment are not copied again.
        this.ContField1st = ContField1st;
        this.ffw = ContField1st.getFFW();
        this.transparentField=ContField1st.isTransparentField();
        this.DBCSOnlyField = ContField1st.isDBCSOnlyField();
        this.DBCSPureField = ContField1st.isDBCSPureField();
        this.DBCSEitherField = ContField1st.isDBCSEitherField();
        this.DBCSOpenField = ContField1st.isDBCSOpenField();
        this.EitherFieldDBCSOn = ContField1st.isEitherFieldDBCSOn();
        this.WrapField = ContField1st.isWordWrapField();
        this.CursorProgField = ContField1st.isCursorProgressField();
        // isHiLightField may itself defer further up the chain, so the copied flag reflects the
        // first segment's effective state.
        this.HiLightField = ContField1st.isHiLightField();
        this.PointerField = ContField1st.isPointerDeviceField();
        this.nextField2Progress = ContField1st.getNextFieldToProgress();
        this.attr4HiLight = ContField1st.getAttributeForHiLight();
        this.orgAttr4Hi = ContField1st.restoreAttributeForHiLight();
        this.orgCursorPos = ContField1st.restoreCursorPosForHiLight();
        this.cursorInvisible = ContField1st.isCursorInvisibleForHiLight();
        this.aidForPointer = ContField1st.getAIDCodeForPointer();
    }

    // Get the first field in a continued field
    public Field5250 get1stContField() {
        return this.ContField1st;
    }

    public int getENPTUIConstructIndex() {
        return this.enptuiindex;
    }

    public void setENPTUIConstructIndex(int index) {
        this.enptuiindex = index;
    }

    public boolean isENPTUISelectionField() {
        return this.EnptuiSelectionField;
    }

    public boolean isENPTUIScrollBarField() {
        return this.EnptuiScrollBarField;
    }

    public boolean isENPTUIField() {
        // Inactive constructs count here, but isInField treats them as plain fields and uses the
        // cell range for them.
        return (this.EnptuiSelectionField || this.EnptuiScrollBarField || this.EnptuiInactive);
    }

    boolean isInField(int pos) {
        boolean result = false;
        // Selection and scroll-bar fields ask the extension and are never in the field when no
        // extension is attached. Other fields use the startPos to endPos range inclusive, ignoring
        // Unicode enforcement.
        if (this.EnptuiScrollBarField || this.EnptuiSelectionField) {
            if (this.ex5250 != null && this.enptuiindex != -1) {
                result = this.ex5250.checkInBounds(this.enptuiindex, pos);
            }
        } else if (pos >= startPos && pos <= endPos) {
            result = true;
        }
        return result;
    }

    void restore5250Extension(Extension5250Interface ex5250) {
        this.ex5250 = ex5250;
    }
    
    // If isUnicodeField is true, clients know that the cell characters
    // will be Unicode
    public boolean isUnicodeField() {
    	if ( ccsid_1stByte == 0x0000 && ccsid_2ndByte == 0x0000 ) {
    		return false;
    	} else {
    		return true;
    	}
    }

    public int getCCSID() {
    	// Example: bytes 0x12 and 0x34 give 0x1234.
    	int i = (ccsid_1stByte << 8) | ccsid_2ndByte;
    	return i;
    }
    
    public int getMaxReturnDataLength() {
    	// Joined the same way as in getCCSID. Zero means no maximum, and getLength then falls back
    	// to the cell count.
    	int i = (maxReturnDataLength_1stByte << 8) | maxReturnDataLength_2ndByte;
    	return i;
    }
    
    public void setENPTUITextSize(short textSize) {
        this.enptuiTextSize = textSize;
    }

    public short getENPTUITextSize() {
        return this.enptuiTextSize;
    }

    public void setENPTUIRow(byte row) {
        this.enptuiRow = row;
    }

    public byte getENPTUIRow() {
        return this.enptuiRow;
    }

    public void setENPTUICol(byte col) {
        this.enptuiCol = col;
    }

    public byte getENPTUICol() {
        return this.enptuiCol;
    }

    public void setENPTUIScrollBarInfo(boolean attached) {
        this.enptuiScrollBarAttached = attached;
    }

    public boolean isENPTUIScrollBarAttached() {
        return this.enptuiScrollBarAttached;
    }

    public void setENPTUIChoiceIndicatorInfo(boolean exist) {
        this.enptuiChoiceIndicatorExist = exist;
    }

    public boolean isENPTUIChoiceIndicatorExist() {
        return this.enptuiChoiceIndicatorExist;
    }

    public void setENPTUIAutoEnterInfo(boolean enabled) {
        this.enptuiAutoEnterEnabled = enabled;
    }

    public boolean isENPTUIAutoEnterEnabled() {
        return this.enptuiAutoEnterEnabled;
    }

    public void setENPTUIMenuSeparatorStartCol(short col) {
        this.enptuiMenuSeparatorStartCol = col;
    }

    public short getENPTUIMenuSeparatorStartCol() {
        return this.enptuiMenuSeparatorStartCol;
    }

    public void setENPTUIMenuSeparatorEndCol(short col) {
        this.enptuiMenuSeparatorEndCol = col;
    }

    public short getENPTUIMenuSeparatorEndCol() {
        return this.enptuiMenuSeparatorEndCol;
    }

    public void clearENPTUIChoiceTextPositions() {
        this.enptuiChoiceTextPositions.removeAllElements();
    }

    public void setENPTUIChoiceTextPositionInfo(int pos) {
        this.enptuiChoiceTextPositions.addElement(new Integer(pos));
    }

    /**
     * Returns the live Vector, not a copy, so a caller's changes to it show up in this field. The
     * same holds for the other choice getters.
     */
    public Vector getENPTUIChoiceTextPositions() {
        return this.enptuiChoiceTextPositions;
    }

    public void clearENPTUIChoiceTextSizes() {
        this.enptuiChoiceTextSizes.removeAllElements();
    }

    public void setENPTUIChoiceTextSizeInfo(int size) {
        this.enptuiChoiceTextSizes.addElement(new Integer(size));
    }

    public Vector getENPTUIChoiceTextSizes() {
        return this.enptuiChoiceTextSizes;
    }

    public void clearENPTUIChoiceTexts() {
        this.enptuiChoiceTexts.removeAllElements();
    }

    public void setENPTUIChoiceTextInfo(String text) {
        this.enptuiChoiceTexts.addElement(text);
    }

    public Vector getENPTUIChoiceTexts() {
        return this.enptuiChoiceTexts;
    }

    public void clearENPTUIChoiceState() {
        this.enptuiChoiceState.removeAllElements();
    }

    public void setENPTUIChoiceStateInfo(boolean state) {
        this.enptuiChoiceState.addElement(new Boolean(state));
    }

    public Vector getENPTUIChoiceState() {
        return this.enptuiChoiceState;
    }

    public void clearENPTUIChoiceCursorable() {
        this.enptuiChoiceCursorable.removeAllElements();
    }

    public void setENPTUIChoiceCursorableInfo(boolean cursorable) {
        this.enptuiChoiceCursorable.addElement(new Boolean(cursorable));
    }

    public Vector getENPTUIChoiceCursorable() {
        return this.enptuiChoiceCursorable;
    }

    public short[] getENPTUISelections() {
        // Uses the same extension lookup as getFieldContents, but for any field type. It returns
        // null when no extension is attached or the index is -1.
        short[] selected = null;
        if (this.ex5250 != null && this.enptuiindex != -1) {
            selected = this.ex5250.getENPTUIFieldContents(this.enptuiindex);
        }
        return selected;
    }

    public void setENPTUISelection() {
        // Hands this whole field to the extension. Without an extension, nothing happens.
        if (this.ex5250 != null) {
            this.ex5250.setENPTUIFieldContent(this);
        }
    }

    public void setENPTUIScrollBarType(boolean vertical) {
        this.enptuiScrollBarVertical = vertical;
    }

    public boolean isENPTUIScrollBarVertical() {
        return this.enptuiScrollBarVertical;
    }

    public void setENPTUIScrollBarSize(int size) {
        this.enptuiScrollBarSize = size;
    }

    public int getENPTUIScrollBarSize() {
        return this.enptuiScrollBarSize;
    }

    public void setENPTUIScrollBarTotalRowCol(int totalRowCol) {
        this.enptuiScrollBarTotalRowCol = totalRowCol;
    }

    public int getENPTUIScrollBarTotalRowCol() {
        return this.enptuiScrollBarTotalRowCol;
    }

    public void setENPTUIScrollBarSliderPosition(int pos) {
        this.enptuiScrollBarSliderPosition = pos;
    }

    public int getENPTUIScrollBarSliderPosition() {
        return this.enptuiScrollBarSliderPosition;
    }

    public boolean setENPTUIScrollBarIncrements(int increment) {
        // Returns false when no extension is attached; otherwise it returns the extension's
        // answer.
        boolean result = false;
        if (this.ex5250 != null) {
            result = this.ex5250.setENPTUIScrollBarIncrements(increment, this);
        }
        return result;
    }
    
    public int getUnicodeEndPos() {
    	// Treats half the cell range as the character budget and moves the end back one cell for
    	// every single-width character found, since each takes one cell where two were counted.
    	// Example: a field from 10 to 19 holding five single-width characters gives 19 minus 5,
    	// which is 14, while five DBCS characters give 19. A 0xFFFF cell uses up a character slot
    	// without moving the end.
    	try {
    	int countOfMissingDBCS = 0;
    	int len = (this.endPos - this.startPos + 1)/2;
    	
    	char c;
    	for (int i = 0, k = 0; i < len ; i++, k++) {
    		c = bText[this.startPos + k];
    		if (c != 0xFFFF) {
    			if (CodePage.IsDBCSChar(c, true)) {
    				k = k + 1;
    			} else {
    				countOfMissingDBCS--;
    			}
    		}
    	}
    	
    	return this.endPos + countOfMissingDBCS;
    	} catch (Throwable e) {
    		// Any failure, such as an index past the end of the text buffer, is logged and the raw
    		// endPos is returned.
    		LogUtility.logWarning(e);
    		return this.endPos;
    	}
    }
    
    public void setUnicodeFieldLengthEnforced(boolean flag) {
    	// Switches on the Unicode-aware end position, bounds check and content count. The flag has
    	// an effect only while isUnicodeField is true.
    	this.isUnicodeFieldLengthEnforced= flag;
    }

}
