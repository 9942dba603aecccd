/*
 * Parses a selection-field major structure from a stream of byte values held in shorts, then
 * drives the field's keyboard behaviour. The constructor reads fixed flag, geometry and optional
 * scroll-bar bytes, hands the rest to processMinorStructures to collect choice texts and display
 * attributes, and pads the choice list into a full grid of rows and columns. All navigation
 * (getChoiceTextAt and the left/right/up/down lookups) relies on that padded, row-major list and
 * on numOfCols. The key handlers change choice states, pick attributes from choiceAttrs, mark the
 * field modified and may send an AID. Parse errors are collected in sense_code and thrown as one
 * Extension5250Exception when the constructor ends.
 */
package com.ibm.eNetwork.ECL.tn5250.enptui;

import com.ibm.eNetwork.ECL.tn5250.Extension5250Exception;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PS5250;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.util.Vector;

/**
 * Subclasses share the parsing below; an ENPTUIMenuBar instance is laid out from the choices'
 * new-row marks, and every other instance as a grid of numOfCols columns.
 */
public class ENPTUISelectionField extends ENPTUIConstruct {
    /**
     * Mask 1 sets fieldMDT, mask 2 is auto select, mask 4 auto enter on selection, mask 8 auto
     * enter on selection and deselection; the top two bits must be 00, or the top bit set, for the
     * structure to be parsed.
     */
    protected byte flag1 = 0;
    /**
     * Top bit means a scroll bar adds eight bytes to the fixed part; mask 16 is tested by
     * isCursorMoveToInput, 8 by isTabKeyChanged, 2 by isCursorNot2MoveByPtrDevice, and 4 keeps the
     * cursor in the field and turns on wrapping in the navigation methods.
     */
    protected byte flag2 = 0;
    /**
     * Only the top bit is tested, by isDeselectAllWithUnlock.
     */
    protected byte flag3 = 0;
    /**
     * Type 1 forces a single row in processChoiceText, types 1, 17, 18, 65 and 81 reject a scroll
     * bar, and 49, 50 and 81 count as pull-down fields.
     */
    protected byte selectionType = 0;
    /**
     * When the high nibble is zero the constructor makes the selected attributes equal to the
     * available ones.
     */
    protected byte guiDeviceChar = 0;
    protected short textSize = 0;
    protected byte numOfRows = 0;
    protected byte numOfCols = 0;
    /**
     * Padding positions after each choice text; getChoiceTextAt adds them to a choice's hit width
     * except for the last choice in a row.
     */
    protected byte numOfNulls = 0;
    private byte selectChar = 0;
    private byte cancelAID = 0;
    /**
     * Read as big-endian 32-bit values only when the scroll bar flag is set; both stay zero
     * otherwise.
     */
    protected int totalRows = 0;
    protected int sliderPos = 0;
    protected short[] choiceAttrs = new short[8];
    /**
     * Holds ENPTUIChoiceText entries, dummies included, in row-major order, so once padded the
     * column of an entry is its index modulo numOfCols.
     */
    protected Vector choiceTextList = new Vector(10);
    /**
     * The choice currently drawn with a cursor attribute; set by setSelectionCursor and cleared by
     * resetSelectionCursor.
     */
    protected ENPTUIChoiceText activeChoice = null;
    /**
     * When true, getChoiceTextAt accepts positions up to two columns left of a choice's start.
     */
    protected boolean bIndicator = false;
    /**
     * Chooses between the per-choice and the single-number result of getSelectedChoices.
     */
    protected boolean bMultiChoice = false;
    /**
     * Set by processChoiceText and kept for the rest of the field; it skips grid padding in the
     * constructor.
     */
    protected boolean bOneRow = false;
    /**
     * Bit masks for the three flag bytes; most methods test the literal values instead, so only
     * isCursorMoveToInput and isCursorNot2MoveByPtrDevice follow these constants.
     */
    private static final byte PtrDeviceMask = -64;
    private static final byte PtrDeviceAll = 0;
    private static final byte PtrDeviceOnly = -128;
    private static final byte AutoEnter = 4;
    private static final byte AutoEnterDesel = 8;
    private static final byte AutoEnter2 = 12;
    private static final byte AutoSelect = 2;
    private static final byte FieldMDT = 1;
    private static final byte ScrollBar = -128;
    private static final byte Cursor2Input = 16;
    private static final byte FieldAdvance = 8;
    private static final byte CursorNot2Move = 4;
    private static final byte Not2MoveByPtr = 2;
    private static final byte DeselectAll = -128;
    protected static final byte Indicators = -16;
    protected static final byte NoIndicator = -16;
    protected static final byte IndicatorLeft = 0;
    protected static final byte PBAndPad = 32;
    protected static final byte PBAndPad2 = 48;
    protected static final byte PBAndPadOver = 64;
    protected static final byte PBAndPad2Over = 80;
    protected static final byte PBAndNoPad = 96;
    /**
     * Minor structure type codes; processMinorStructures switches on the literals 1 and 16, which
     * match ChoiceAttr and ChoiceText.
     */
    protected static final int ChoiceText = 16;
    protected static final int DrawMenuBar = 9;
    protected static final int ChoiceAttr = 1;
    protected static final int ChoiceInd = 2;
    protected static final int ScrollInd = 3;
    private static final byte ForGUIDevice = -128;
    /**
     * Indices into choiceAttrs, in the slot order described on that field.
     */
    protected static final int iCurAvailable = 0;
    protected static final int iCurSelected = 1;
    protected static final int iCurUnavailable = 2;
    protected static final int iAvailable = 3;
    protected static final int iSelected = 4;
    protected static final int iUnavailable = 5;
    protected static final int iIndAvailable = 6;
    protected static final int iIndUnavailable = 7;

    /**
     * On entry offset points one byte before flag1: flags and type sit at +1 to +5, five bytes are
     * skipped, text size, rows, columns and nulls sit at +10 to +13, one byte is skipped, and
     * selection char and cancel AID sit at +15 and +16, followed by two 4-byte scroll values when
     * flag2 asks for them.
     */
    public ENPTUISelectionField(int constructType, int offset, short[] data, int length, int position, ENPTUI5250 enptui) throws Extension5250Exception {
        super(constructType, offset, data, length, position, enptui);
        // Default attributes, kept unless the guiDeviceChar test or a choice-attribute minor
        // structure replaces them.
        this.choiceAttrs[0] = 33;
        this.choiceAttrs[1] = 35;
        this.choiceAttrs[2] = 59;
        this.choiceAttrs[3] = 32;
        this.choiceAttrs[4] = 34;
        this.choiceAttrs[5] = 58;
        this.choiceAttrs[6] = 32;
        this.choiceAttrs[7] = 32;
        // Keeps the start offset so the debug trace can re-read the same bytes after parsing has
        // moved on.
        int debugOffset = offset;
        // Runs before flag2 is read, so flag2 is still zero here and the check uses the
        // no-scroll-bar minimum.
        if (this.checkMajorLength(length)) {
            ++offset;
            --length;
            this.flag1 = (byte)data[offset];
            // With the top two bits 01 nothing more is read, sense_code is not set here, and the
            // field keeps its default values.
            if ((this.flag1 & -64) == 0 || (this.flag1 & -128) == -128) {
                ++offset;
                --length;
                this.flag2 = (byte)data[offset];
                ++offset;
                --length;
                this.flag3 = (byte)data[offset];
                ++offset;
                --length;
                this.selectionType = (byte)data[offset];
                ++offset;
                --length;
                this.guiDeviceChar = (byte)data[offset];
                // With the high nibble zero, selected choices get the same attributes as available
                // ones, with and without the cursor.
                if ((byte)(this.guiDeviceChar & -16) == 0) {
                    this.choiceAttrs[1] = 33;
                    this.choiceAttrs[4] = 32;
                }

                // These five bytes are skipped and not stored.
                offset += 5;
                length -= 5;
                this.textSize = data[offset];
                ++offset;
                --length;
                this.numOfRows = (byte)data[offset];
                ++offset;
                --length;
                this.numOfCols = (byte)data[offset];
                // Zero columns records a sense code; processMinorStructures then reads no choices,
                // the padding step sees an empty list, and the exception is thrown at the end.
                if (this.numOfCols == 0) {
                    this.sense_code = 268763410L;
                }

                ++offset;
                --length;
                this.numOfNulls = (byte)data[offset];
                // A single column has no gap between columns, so any padding count is ignored.
                if (this.numOfCols == 1) {
                    this.numOfNulls = 0;
                }

                // Skips one byte before the selection character.
                offset += 2;
                length -= 2;
                this.selectChar = (byte)data[offset];
                ++offset;
                --length;
                this.cancelAID = (byte)data[offset];
                if (this.isScrollBarAttached()) {
                    // these selection types may not carry a scroll bar
                    if (this.selectionType == 1 || this.selectionType == 17 || this.selectionType == 18 || this.selectionType == 65 || this.selectionType == 81) {
                        this.sense_code = 268763410L;
                    } else {
                        ++offset;
                        --length;
                        // Each short holds one byte; for example 00 00 01 2C gives 300.
                        this.totalRows = data[offset] << 24 | data[offset + 1] << 16 | data[offset + 2] << 8 | data[offset + 3];
                        offset += 4;
                        length -= 4;
                        this.sliderPos = data[offset] << 24 | data[offset + 1] << 16 | data[offset + 2] << 8 | data[offset + 3];
                        // Advancing by three, not four, leaves offset on the last byte read,
                        // matching the non-scroll path where it rests on cancelAID, because
                        // processMinorStructures increments once before reading.
                        offset += 3;
                        length -= 3;
                    }
                }

                if ((this.flag1 & 1) == 1) {
                    this.fieldMDT = true;
                }

                // Reprints the raw fixed bytes at the same offsets used above; the scroll values
                // are printed only when they were actually read.
                if (DebugFlag.DEBUG) {
                    ++debugOffset;
                    this.out("...Flag byte 1  = " + Integer.toHexString(data[debugOffset]));
                    ++debugOffset;
                    this.out("...Flag byte 2  = " + Integer.toHexString(data[debugOffset]));
                    ++debugOffset;
                    this.out("...Flag byte 3  = " + Integer.toHexString(data[debugOffset]));
                    ++debugOffset;
                    this.out("...Selection Type = " + Integer.toHexString(data[debugOffset]));
                    ++debugOffset;
                    this.out("...GUI Device Characteristics = " + Integer.toHexString(data[debugOffset]));
                    debugOffset += 5;
                    this.out("...Text Size = " + Integer.toHexString(data[debugOffset]));
                    ++debugOffset;
                    this.out("...Rows = " + Integer.toHexString(data[debugOffset]));
                    ++debugOffset;
                    this.out("...Columns = " + Integer.toHexString(data[debugOffset]));
                    ++debugOffset;
                    this.out("...Number of Padding nulls = " + Integer.toHexString(data[debugOffset]));
                    debugOffset += 2;
                    this.out("...Selection Char = " + Integer.toHexString(data[debugOffset]));
                    ++debugOffset;
                    this.out("...Cancel AID = " + Integer.toHexString(data[debugOffset]));
                    if (this.isScrollBarAttached() && this.sense_code == 0L) {
                        this.out("...Total Scrollable Rows = " + this.totalRows);
                        this.out("...Scrollable Slider Position = " + this.sliderPos);
                    }
                }

                // Minor structures follow directly after the last fixed byte.
                this.processMinorStructures(offset, data, length);
                if (this instanceof ENPTUIMenuBar) {
                    // a menu bar spread over several rows is padded with dummy choices so that every row is equally wide
                    int rowItems = 0;
                    int maxRowItems = 0;
                    int count = this.choiceTextList.size();
                    int multiRow = 0;

                    int index;
                    ENPTUIChoiceText choiceText;
                    boolean newRow;
                    // First pass finds the widest row; the row count in progress resets whenever a
                    // choice carries the new-row mark.
                    for(index = 0; index < count; ++index) {
                        choiceText = (ENPTUIChoiceText)this.choiceTextList.elementAt(index);
                        newRow = choiceText.isNewRow();
                        if (newRow) {
                            if (rowItems > maxRowItems) {
                                maxRowItems = rowItems;
                            }

                            multiRow = 1;
                            rowItems = 0;
                        }

                        ++rowItems;
                    }

                    if (maxRowItems < rowItems) {
                        maxRowItems = rowItems;
                    }

                    // Without any new-row mark the stream's column count and the list stay as they
                    // are.
                    if (multiRow != 0) {
                        // Every row is then padded to this width so index arithmetic with
                        // numOfCols works as for a grid; for A B | C the width is 2.
                        this.numOfCols = (byte)maxRowItems;
                        rowItems = 0;

                        for(index = 0; index < count; ++index) {
                            choiceText = (ENPTUIChoiceText)this.choiceTextList.elementAt(index);
                            // Compared by identity with the list's last element; dummies are
                            // inserted only at or before index, so the last element never changes
                            // during this loop.
                            boolean isLast = choiceText == (ENPTUIChoiceText)this.choiceTextList.lastElement();
                            newRow = choiceText.isNewRow();
                            if (newRow || isLast) {
                                if (newRow) {
                                    // Dummies go in front of the new-row choice, and index is
                                    // moved past them so it lands on that choice again.
                                    int padCount = maxRowItems - rowItems;

                                    for(int pad = 0; pad < padCount; ++pad) {
                                        ENPTUIChoiceText dummy = new ENPTUIChoiceText(this.textSize);
                                        this.choiceTextList.insertElementAt(dummy, index + pad);
                                    }

                                    count += padCount;
                                    index += padCount;
                                    rowItems = 0;
                                }

                                if (isLast) {
                                    // The last choice is itself counted, hence the added one; for
                                    // A B | C this gives 2 - 1 = 1 dummy after C.
                                    int padCount = maxRowItems - (rowItems + 1);

                                    for(int pad = 0; pad < padCount; ++pad) {
                                        ENPTUIChoiceText dummy = new ENPTUIChoiceText(this.textSize);
                                        this.choiceTextList.insertElementAt(dummy, index + pad + 1);
                                    }
                                    break;
                                }
                            }

                            ++rowItems;
                        }
                    }
                } else {
                    // fill up the last row to the full column count
                    int count = this.choiceTextList.size();
                    // Non-menu fields pad only the final row; for example 7 choices in 3 columns
                    // get 2 dummies, making 9.
                    if (count > 0 && !this.bOneRow) {
                        int remainder = count % this.numOfCols;
                        if (remainder > 0) {
                            int padCount = this.numOfCols - remainder;

                            for(int pad = 0; pad < padCount; ++pad) {
                                ENPTUIChoiceText dummy = new ENPTUIChoiceText(this.textSize);
                                this.choiceTextList.addElement(dummy);
                            }
                        }
                    }
                }
            }
        } else {
            // Too short for the fixed part, so nothing is parsed.
            this.sense_code = 268763411L;
        }

        // Any sense code recorded anywhere during parsing ends construction here.
        if (this.sense_code != 0L) {
            throw new Extension5250Exception("ENPTUI ENPTUISelectionField - DataStream Error", this.sense_code);
        }
    }

    /**
     * Tested by the length check, by parsing, and by equals when comparing two fields.
     */
    boolean isScrollBarAttached() {
        boolean attached = false;
        if ((this.flag2 & -128) == -128) {
            attached = true;
        }

        return attached;
    }

    /**
     * Each minor structure is a length byte that counts itself, a type byte and a body; entry
     * offset rests on the last fixed byte, unknown types are skipped by their length, and the loop
     * stops at the first sense code.
     */
    protected void processMinorStructures(int offset, short[] data, int length) throws Extension5250Exception {
        ++offset;
        --length;

        while(length > 0 && this.sense_code == 0L) {
            if (DebugFlag.DEBUG) {
                this.out(".....Minor Length = " + Integer.toHexString(data[offset]));
            }

            // After the increment offset is on the type byte, so adding minorLength - 1 reaches
            // the next structure's length byte.
            short minorLength = data[offset];
            ++offset;
            --length;
            switch (data[offset]) {
                case 1:
                    // Accepted lengths are 4 to 19; the handler receives offset at the type byte
                    // and minorLength - 1 bytes.
                    if (minorLength > 3 && minorLength < 20) {
                        this.processChoiceAttributes(offset, data, minorLength - 1);
                    } else {
                        this.sense_code = 268763411L;
                    }

                    offset += minorLength - 1;
                    length -= minorLength;
                    continue;
                case 16:
                    // A choice text needs at least 4 bytes including the length byte.
                    if (minorLength >= 4) {
                        this.processChoiceText(offset, data, minorLength - 1);
                    } else {
                        this.sense_code = 268763411L;
                    }

                    offset += minorLength - 1;
                    length -= minorLength - 1;
                    continue;
            }

            // Structures of any other type are stepped over unread.
            offset += minorLength - 1;
            length -= minorLength - 1;
        }

    }

    @Override
    protected boolean checkMajorLength(int length) {
        boolean valid = true;
        if (length <= (this.isScrollBarAttached() ? 28 : 20) - 3) {
            valid = false;
        }

        return valid;
    }

    /**
     * Builds one choice from a minor structure, starting at its type byte, and appends it with the
     * non-cursor attribute for its state.
     */
    protected void processChoiceText(int offset, short[] data, int length) throws Extension5250Exception {
        if (DebugFlag.DEBUG) {
            this.out(".....Minor Type : Choice Text  = " + Integer.toHexString(data[offset]));
        }

        try {
            // Once either condition holds, bOneRow stays true for all later choices as well.
            if (this.selectionType == 1 || this.numOfRows == 1) {
                this.bOneRow = true;
            }

            ENPTUIChoiceText choiceText = new ENPTUIChoiceText(offset, data, length, this.textSize, this.bOneRow, this);
            byte choiceState = choiceText.getChoiceState();
            short attribute;
            if (choiceState == 64) {
                attribute = this.choiceAttrs[4];
            } else if (choiceState == -128) {
                attribute = this.choiceAttrs[5];
            } else {
                attribute = this.choiceAttrs[3];
            }

            choiceText.setAttribute(attribute);
            this.choiceTextList.addElement(choiceText);
        } catch (Extension5250Exception e) {
            // An exception carrying sense code zero is swallowed, and that choice is then not
            // added.
            this.sense_code = e.getSenseCode();
            if (this.sense_code != 0L) {
                throw e;
            }
        }

    }

    /**
     * Offset is at the type byte and the flags byte follows; only when its top bit is set, one
     * more byte is skipped and every second byte after it is read into successive slots.
     */
    protected void processChoiceAttributes(int offset, short[] data, int length) throws Extension5250Exception {
        int debugOffset = offset;
        ++offset;
        --length;
        if (((byte)data[offset] & -128) == -128) {
            ++offset;
            --length;
            ++offset;
            --length;

            // a zero entry keeps the default attribute
            for(int index = 0; index * 2 < length; ++index) {
                if (data[offset + index * 2] != 0) {
                    this.choiceAttrs[index] = data[offset + index * 2];
                }
            }

            if (DebugFlag.DEBUG) {
                this.out(".....Minor Type : Choice Display Attribute " + Integer.toHexString(data[debugOffset]));
                ++debugOffset;
                this.out(".....Flags = " + Integer.toHexString(data[debugOffset]));
                this.out(".......Choice Attrs");
                this.out2("......>");

                for(int index = 0; index < this.choiceAttrs.length; ++index) {
                    this.out2(Integer.toHexString(this.choiceAttrs[index]) + ",");
                }

                this.out(" ");
            }
        }

    }

    @Override
    protected void draw(PS5250 ps) {
    }

    /**
     * Moves the selection cursor to the choice at position and returns that choice's start plus
     * one, or -1 when the list is empty or no choice covers position.
     */
    protected int setSelectionCursor(int position, PS5250 ps) {
        int cursorPosition = -1;
        if (this.choiceTextList.size() > 0) {
            ENPTUIChoiceText choiceText = this.getChoiceTextAt(position);
            if (choiceText != null) {
                byte choiceState;
                short attribute;
                // The previous cursor choice goes back to its non-cursor attribute first so only
                // one choice shows the cursor.
                if (this.activeChoice != null && this.activeChoice != choiceText) {
                    choiceState = this.activeChoice.getChoiceState();
                    if (choiceState == 64) {
                        attribute = this.choiceAttrs[4];
                    } else if (choiceState == -128) {
                        attribute = this.choiceAttrs[5];
                    } else {
                        attribute = this.choiceAttrs[3];
                    }

                    this.activeChoice.setAttribute(attribute);
                    this.activeChoice.draw(ps);
                }

                this.activeChoice = choiceText;
                choiceState = this.activeChoice.getChoiceState();
                if (choiceState == 64) {
                    attribute = this.choiceAttrs[1];
                } else if (choiceState == -128) {
                    attribute = this.choiceAttrs[2];
                } else {
                    attribute = this.choiceAttrs[0];
                }

                this.activeChoice.setAttribute(attribute);
                this.activeChoice.draw(ps);
                ps.propagateAttribute();
                ps.SetCursorVisible(false);
                // The hardware cursor is hidden, and the returned position is one past the
                // choice's start.
                cursorPosition = this.activeChoice.getStartPosition() + 1;
            }
        }

        return cursorPosition;
    }

    /**
     * Undoes setSelectionCursor: the cursor choice gets its plain attribute back and activeChoice
     * becomes null.
     */
    protected void resetSelectionCursor(PS5250 ps) {
        if (this.choiceTextList.size() > 0 && this.activeChoice != null) {
            byte choiceState = this.activeChoice.getChoiceState();
            short attribute;
            if (choiceState == 64) {
                attribute = this.choiceAttrs[4];
            } else if (choiceState == -128) {
                attribute = this.choiceAttrs[5];
            } else {
                attribute = this.choiceAttrs[3];
            }

            this.activeChoice.setAttribute(attribute);
            this.activeChoice.draw(ps);
            ps.propagateAttribute();
            this.activeChoice = null;
        }

    }

    /**
     * Linear search returning the first choice whose hit range covers position, or null; with
     * start 100, text length 10 and 2 nulls the range is 100 to 113, widened to 98 with
     * indicators.
     */
    ENPTUIChoiceText getChoiceTextAt(int position) {
        ENPTUIChoiceText choiceText = null;
        int indicatorWidth = 0;
        if (this.bIndicator) {
            indicatorWidth = 2;
        }

        for(int index = 0; index < this.choiceTextList.size(); ++index) {
            choiceText = (ENPTUIChoiceText)this.choiceTextList.elementAt(index);
            byte nulls = this.numOfNulls;
            if (this.isChoiceTextLastInRow(index)) {
                nulls = 0;
            }

            if (position > choiceText.getStartPosition() + choiceText.getChoiceTextLength() + 1 + nulls || position + indicatorWidth < choiceText.getStartPosition()) {
                choiceText = null;
            } else {
                // The first choice also requires position to be inside the field, since the
                // indicator widening could reach before it.
                if (index == 0 && position < this.getTopPosition()) {
                    choiceText = null;
                }
                break;
            }
        }

        return choiceText;
    }

    /**
     * With cursorableOnly, a hit on a non-cursorable choice moves forward to the next cursorable
     * one, then wraps to the first cursorable in the list; if none exists the original hit is
     * returned.
     */
    ENPTUIChoiceText getChoiceTextAt(int position, boolean cursorableOnly) {
        ENPTUIChoiceText choiceText = this.getChoiceTextAt(position);
        ENPTUIChoiceText cursorable = null;
        if (choiceText != null && cursorableOnly) {
            int start = this.choiceTextList.indexOf(choiceText);

            int index;
            for(index = start; index < this.choiceTextList.size(); ++index) {
                cursorable = (ENPTUIChoiceText)this.choiceTextList.elementAt(index);
                if (cursorable.isCursorable()) {
                    break;
                }

                cursorable = null;
            }

            if (cursorable == null) {
                for(index = 0; index < this.choiceTextList.size(); ++index) {
                    cursorable = (ENPTUIChoiceText)this.choiceTextList.elementAt(index);
                    if (cursorable.isCursorable()) {
                        break;
                    }

                    cursorable = null;
                }
            }
        }

        if (cursorable != null) {
            choiceText = cursorable;
        }

        return choiceText;
    }

    /**
     * Returns the cursorable choice left of position; at a row's first choice it returns null
     * unless wrap is set (or flag2 mask 4 keeps the cursor in the field), and it returns the
     * current choice when nothing cursorable lies before it.
     */
    ENPTUIChoiceText getChoiceTextLeft(int position, boolean wrap) {
        boolean stop = false;
        ENPTUIChoiceText choiceText = null;
        choiceText = this.getChoiceTextAt(position);
        if (choiceText != null) {
            int index = this.choiceTextList.indexOf(choiceText);
            // At the start of a row the choice is cleared; without wrap, or at index 0, the method
            // gives up with null.
            if (this.isChoiceTextFirstInRow(index) && ((this.flag2 & 4) != 4 || wrap)) {
                choiceText = null;
                if (!wrap || 0 > index - 1) {
                    stop = true;
                }
            }

            if (stop) {
                return null;
            }

            // Only reachable without clearing, i.e. when flag2 mask 4 is set and wrap is off;
            // searching from the end wraps to the last cursorable choice.
            if (index == 0) {
                index = this.choiceTextList.size();
            }

            for(int previous = index - 1; previous >= 0; --previous) {
                ENPTUIChoiceText candidate = (ENPTUIChoiceText)this.choiceTextList.elementAt(previous);
                if (candidate.isCursorable()) {
                    return candidate;
                }
            }
        } else {
            // A position not on any choice is reported and null is returned.
            System.out.println("ENPTUISelectionField.getChioiceTextLeft - Fatal Error");
        }

        return choiceText;
    }

    /**
     * Mirror of getChoiceTextLeft for the next cursorable choice to the right.
     */
    ENPTUIChoiceText getChoiceTextRight(int position, boolean wrap) {
        boolean stop = false;
        ENPTUIChoiceText choiceText = null;
        choiceText = this.getChoiceTextAt(position);
        if (choiceText != null) {
            int index = this.choiceTextList.indexOf(choiceText);
            if (this.isChoiceTextLastInRow(index) && ((this.flag2 & 4) != 4 || wrap)) {
                choiceText = null;
                if (!wrap || this.choiceTextList.size() <= index + 1) {
                    stop = true;
                }
            }

            if (stop) {
                return null;
            }

            int next;
            for(next = index + 1; next < this.choiceTextList.size(); ++next) {
                choiceText = (ENPTUIChoiceText)this.choiceTextList.elementAt(next);
                if (choiceText.isCursorable()) {
                    break;
                }
            }

            // past the end: wrap to the first choice only when the cursor may not leave the field
            if (next == this.choiceTextList.size()) {
                // Running past the end returns the first element when flag2 mask 4 is set, without
                // checking that it is cursorable, and null otherwise.
                if ((this.flag2 & 4) == 4) {
                    choiceText = (ENPTUIChoiceText)this.choiceTextList.firstElement();
                } else {
                    choiceText = null;
                }
            }
        } else {
            System.out.println("ENPTUISelectionField.getChioiceTextRight - Fatal Error");
        }

        return choiceText;
    }

    /**
     * Finds the cursorable choice above position in the same column; if nothing lies above,
     * wrapping depends on flag2 mask 4.
     */
    ENPTUIChoiceText getChoiceTextUp(int position) {
        ENPTUIChoiceText choiceText = null;
        // One screen row up.
        int target = position - this.screenCols;
        choiceText = this.getChoiceTextAt(target);
        if (choiceText != null) {
            // Steps back a whole row at a time so the column stays the same.
            for(int index = this.choiceTextList.indexOf(choiceText); index >= 0; index -= this.numOfCols) {
                choiceText = (ENPTUIChoiceText)this.choiceTextList.elementAt(index);
                if (choiceText.isCursorable()) {
                    return choiceText;
                }

                choiceText = null;
            }
        } else {
            // top row reached: wrap to the bottom of the previous column
            if ((this.flag2 & 4) == 4) {
                ENPTUIChoiceText current = this.getChoiceTextAt(position);
                int index = this.choiceTextList.indexOf(current);
                if (index != 0) {
                    index = index - 1;
                    ENPTUIChoiceText previous = (ENPTUIChoiceText)this.choiceTextList.elementAt(index);
                    // Bottom row of the previous column; with 80 screen columns, 3 rows and a
                    // previous start of 410 the target is 570.
                    target = previous.getStartPosition() + (this.numOfRows - 1) * this.screenCols;
                    ENPTUIChoiceText bottom = this.getChoiceTextAt(target);

                    for(int row = this.choiceTextList.indexOf(bottom); row >= 0; row -= this.numOfCols) {
                        ENPTUIChoiceText candidate = (ENPTUIChoiceText)this.choiceTextList.elementAt(row);
                        if (candidate.isCursorable()) {
                            return candidate;
                        }
                    }
                } else {
                    // From the very first choice the wrap goes to the last element.
                    choiceText = (ENPTUIChoiceText)this.choiceTextList.lastElement();
                }
            }

            // Null when flag2 mask 4 is clear or no cursorable choice was found.
            return choiceText;
        }

        return choiceText;
    }

    /**
     * Mirror of getChoiceTextUp; noWrap suppresses the move to the top of the next column.
     */
    ENPTUIChoiceText getChoiceTextDown(int position, boolean noWrap) {
        ENPTUIChoiceText choiceText = null;
        int target = position + this.screenCols;
        choiceText = this.getChoiceTextAt(target);
        if (choiceText != null) {
            for(int index = this.choiceTextList.indexOf(choiceText); index < this.choiceTextList.size(); index += this.numOfCols) {
                choiceText = (ENPTUIChoiceText)this.choiceTextList.elementAt(index);
                if (choiceText.isCursorable()) {
                    return choiceText;
                }

                choiceText = null;
            }
        } else if (!noWrap && (this.flag2 & 4) == 4) {
            // bottom row reached: wrap to the top of the next column
            ENPTUIChoiceText current = this.getChoiceTextAt(position);
            int index = this.choiceTextList.indexOf(current);
            if (index != this.choiceTextList.size() - 1) {
                index = index + 1;
                ENPTUIChoiceText next = (ENPTUIChoiceText)this.choiceTextList.elementAt(index);
                // Top row of the next column, the reverse of the arithmetic in getChoiceTextUp.
                target = next.getStartPosition() - (this.numOfRows - 1) * this.screenCols;
                ENPTUIChoiceText top = this.getChoiceTextAt(target);

                for(int row = this.choiceTextList.indexOf(top); row > 0 && row < this.choiceTextList.size(); row += this.numOfCols) {
                    ENPTUIChoiceText candidate = (ENPTUIChoiceText)this.choiceTextList.elementAt(row);
                    if (candidate.isCursorable()) {
                        return candidate;
                    }
                }
            } else {
                // From the very last choice the wrap goes to the first element.
                choiceText = (ENPTUIChoiceText)this.choiceTextList.firstElement();
            }

            return choiceText;
        }

        return choiceText;
    }

    /**
     * Last cursorable choice; if none is cursorable the first element is returned, and null for an
     * empty list.
     */
    ENPTUIChoiceText getLastChoiceText() {
        ENPTUIChoiceText choiceText = null;

        for(int index = this.choiceTextList.size() - 1; 0 <= index; --index) {
            choiceText = (ENPTUIChoiceText)this.choiceTextList.elementAt(index);
            if (choiceText.isCursorable()) {
                break;
            }
        }

        return choiceText;
    }

    /**
     * First cursorable choice; if none is cursorable the last element is returned, and null for an
     * empty list.
     */
    ENPTUIChoiceText getFirstChoiceText() {
        ENPTUIChoiceText choiceText = null;

        for(int index = 0; index < this.choiceTextList.size(); ++index) {
            choiceText = (ENPTUIChoiceText)this.choiceTextList.elementAt(index);
            if (choiceText.isCursorable()) {
                break;
            }
        }

        return choiceText;
    }

    boolean isChoiceTextLastInRow(ENPTUIChoiceText choiceText) {
        int index = this.choiceTextList.indexOf(choiceText);
        return this.isChoiceTextLastInRow(index);
    }

    /**
     * A choice in the final grid column is always last; otherwise the following choices are
     * scanned, one at a time for type 2 and a row apart for other types, and reaching the final
     * column before any cursorable choice marks it last.
     */
    private boolean isChoiceTextLastInRow(int index) {
        boolean last = false;
        if (index % this.numOfCols != this.numOfCols - 1) {
            byte step = this.numOfCols;
            if (this.type == 2) {
                step = 1;
            }

            // last in row when no cursorable choice follows before the row ends
            for(int next = index + 1; next < this.choiceTextList.size(); next += step) {
                if (((ENPTUIChoiceText)this.choiceTextList.elementAt(next)).isCursorable()) {
                    break;
                }

                if (next % this.numOfCols == this.numOfCols - 1) {
                    last = true;
                    break;
                }
            }
        } else {
            last = true;
        }

        return last;
    }

    boolean isChoiceTextFirstInRow(ENPTUIChoiceText choiceText) {
        int index = this.choiceTextList.indexOf(choiceText);
        return this.isChoiceTextFirstInRow(index);
    }

    /**
     * Mirror of isChoiceTextLastInRow: column zero is always first, otherwise earlier choices are
     * scanned back towards column zero.
     */
    private boolean isChoiceTextFirstInRow(int index) {
        boolean first = false;
        if (index % this.numOfCols != 0) {
            byte step = this.numOfCols;
            if (this.type == 2) {
                step = 1;
            }

            // first in row when no cursorable choice precedes it within the row
            for(int previous = index - 1; previous >= 0; previous -= step) {
                if (((ENPTUIChoiceText)this.choiceTextList.elementAt(previous)).isCursorable()) {
                    break;
                }

                if (previous % this.numOfCols == 0) {
                    first = true;
                    break;
                }
            }
        } else {
            first = true;
        }

        return first;
    }

    /**
     * Position must be on a choice, since the result is dereferenced without a check; other
     * selected choices are cleared even when this choice does not change.
     */
    boolean processSpaceKey(PS5250 ps, Field5250 field, int position, boolean selectOnly) {
        boolean changed = true;
        ENPTUIChoiceText choiceText = this.getChoiceTextAt(position);
        byte choiceState = choiceText.getChoiceState();
        short attribute = this.choiceAttrs[3];
        boolean selected = true;
        this.deselectOtherChoices(choiceText);
        if (selectOnly) {
            // Select-only never deselects: available or selected becomes selected, and an
            // unavailable choice reports no change.
            if (choiceState == 0 || choiceState == 64) {
                choiceState = 64;
                // In the ACS package the cursor-available attribute is used instead of
                // cursor-selected.
                if (BaseEnvironment.isAcsPackage()) {
                    attribute = this.choiceAttrs[0];
                } else {
                    attribute = this.choiceAttrs[1];
                }
            } else {
                changed = false;
            }
        } else if (choiceState == 0) {
            choiceState = 64;
            attribute = this.choiceAttrs[1];
        } else if (choiceState == 64) {
            choiceState = 0;
            attribute = this.choiceAttrs[0];
            selected = false;
        } else {
            changed = false;
        }

        // Applies the new state and attribute, repaints, marks the host field modified and checks
        // auto enter.
        if (changed) {
            choiceText.setChoiceState(choiceState);
            choiceText.setAttribute(attribute);
            this.draw(ps);
            ps.propagateAttribute();
            ps.setMDT(field);
            this.processAutoEnter(ps, choiceText, selected);
        }

        return changed;
    }

    /**
     * Selects any choice that is not unavailable, clearing the others; auto enter runs only when
     * the caller asks for it.
     */
    boolean processSlashKey(PS5250 ps, Field5250 field, int position, boolean autoEnter) {
        boolean changed = true;
        ENPTUIChoiceText choiceText = this.getChoiceTextAt(position);
        byte choiceState = choiceText.getChoiceState();
        short attribute = this.choiceAttrs[3];
        this.deselectOtherChoices(choiceText);
        if (choiceState != -128) {
            choiceState = 64;
            attribute = this.choiceAttrs[1];
        } else {
            changed = false;
        }

        if (changed) {
            choiceText.setChoiceState(choiceState);
            choiceText.setAttribute(attribute);
            this.draw(ps);
            ps.propagateAttribute();
            ps.setMDT(field);
            if (autoEnter) {
                this.processAutoEnter(ps, choiceText, true);
            }
        }

        return changed;
    }

    /**
     * Deselects only the choice at position and leaves the other choices untouched; anything not
     * selected reports no change.
     */
    boolean processDeleteKey(PS5250 ps, Field5250 field, int position) {
        boolean changed = true;
        ENPTUIChoiceText choiceText = this.getChoiceTextAt(position);
        byte choiceState = choiceText.getChoiceState();
        short attribute = this.choiceAttrs[3];
        if (choiceState == 64) {
            choiceState = 0;
            attribute = this.choiceAttrs[0];
        } else {
            changed = false;
        }

        if (changed) {
            choiceText.setChoiceState(choiceState);
            choiceText.setAttribute(attribute);
            this.draw(ps);
            ps.propagateAttribute();
            ps.setMDT(field);
            this.processAutoEnter(ps, choiceText, false);
        }

        return changed;
    }

    /**
     * Clears every selection; the choice at position supplies the AID code if auto enter on
     * deselection fires.
     */
    void processEraseInputKey(PS5250 ps, Field5250 field, int position) {
        this.deselectAllChoices();
        this.draw(ps);
        ps.propagateAttribute();
        ENPTUIChoiceText choiceText = this.getChoiceTextAt(position);
        this.processAutoEnter(ps, choiceText, false);
    }

    /**
     * Targets the next screen row at the field's left column; with 80 columns, top position 165
     * and position 250 the target is 4*80+5 = 325, and the nearest cursorable choice's start or -1
     * is returned.
     */
    int processNewlineKey(PS5250 ps, Field5250 field, int position) {
        int target = this.getTopPosition();
        int column = target % this.screenCols;
        target = (position / this.screenCols + 1) * this.screenCols + column;
        ENPTUIChoiceText choiceText = this.getChoiceTextAt(target, true);
        return choiceText != null ? choiceText.getStartPosition() : -1;
    }

    /**
     * Mask 4 sends an AID only on selection, mask 8 on both selection and deselection.
     */
    void processAutoEnter(PS5250 ps, ENPTUIChoiceText choiceText, boolean selected) {
        boolean enter = false;
        if (((this.flag1 & 4) == 4 || (this.flag1 & 8) == 8 || (this.flag1 & 12) == 12) && selected) {
            enter = true;
        } else if ((this.flag1 & 8) == 8 && !selected) {
            enter = true;
        }

        if (enter) {
            short aidCode = choiceText.getAIDCode();
            // A choice without its own AID code falls back to 241.
            if (aidCode == 0) {
                aidCode = 241;
            }

            ps.processAIDCode(aidCode);
        }

    }

    /**
     * Only cursorable choices in state 64 are reset, to state 0 with the plain available
     * attribute; unavailable and dummy entries keep their state.
     */
    protected void deselectOtherChoices(ENPTUIChoiceText choiceText) {
        for(int index = 0; index < this.choiceTextList.size(); ++index) {
            ENPTUIChoiceText other = (ENPTUIChoiceText)this.choiceTextList.elementAt(index);
            if (other != choiceText && other.isCursorable() && other.getChoiceState() == 64) {
                other.setChoiceState((byte)0);
                other.setAttribute(this.choiceAttrs[3]);
            }
        }

    }

    void deselectAllChoices() {
        for(int index = 0; index < this.choiceTextList.size(); ++index) {
            ENPTUIChoiceText choiceText = (ENPTUIChoiceText)this.choiceTextList.elementAt(index);
            if (choiceText.isCursorable() && choiceText.getChoiceState() == 64) {
                choiceText.setChoiceState((byte)0);
                choiceText.setAttribute(this.choiceAttrs[3]);
            }
        }

    }

    /**
     * True when the top bit of flag3 is set.
     */
    boolean isDeselectAllWithUnlock() {
        boolean deselect = false;
        if ((this.flag3 & -128) == -128) {
            deselect = true;
        }

        return deselect;
    }

    /**
     * True when flag1 mask 2 is set.
     */
    boolean isAutoSelect() {
        boolean autoSelect = false;
        if ((this.flag1 & 2) == 2) {
            autoSelect = true;
        }

        return autoSelect;
    }

    /**
     * Multi-choice fields get one entry per list slot, dummies included, 241 for selected and 0
     * otherwise.
     */
    short[] getSelectedChoices() {
        int count = this.choiceTextList.size();
        short[] selection = new short[count];
        int selectedNumber = 0;

        for(int index = 0; index < count; ++index) {
            if (((ENPTUIChoiceText)this.choiceTextList.elementAt(index)).getChoiceState() == 64) {
                selection[index] = 241;
                if (selectedNumber == 0 && !this.bMultiChoice) {
                    selectedNumber = index + 1;
                }
            } else {
                selection[index] = 0;
            }
        }

        // a single-choice field only reports the number of its first selected choice
        if (!this.bMultiChoice) {
            selection = new short[2];
            selection[0] = 0;
            selection[1] = 0;
            if (selectedNumber != 0) {
                // Single-choice fields report the 1-based index of the first selected choice plus
                // 31; a third choice gives 34, and no selection leaves both entries zero.
                selection[1] = (short)(selectedNumber + 31);
            }
        }

        return selection;
    }

    /**
     * True when flag2 mask 16 is set.
     */
    boolean isCursorMoveToInput() {
        boolean moveToInput = false;
        if ((byte)(this.flag2 & Cursor2Input) == 16) {
            moveToInput = true;
        }

        return moveToInput;
    }

    /**
     * True when flag2 mask 8 is set.
     */
    boolean isTabKeyChanged() {
        boolean changed = false;
        if ((byte)(this.flag2 & 8) == 8) {
            changed = true;
        }

        return changed;
    }

    /**
     * True when flag2 mask 2 is set.
     */
    boolean isCursorNot2MoveByPtrDevice() {
        boolean notMove = false;
        if ((byte)(this.flag2 & Not2MoveByPtr) == 2) {
            notMove = true;
        }

        return notMove;
    }

    /**
     * Types 49, 50 and 81 count as fields in a pull-down.
     */
    boolean isSelectionFieldInPullDown() {
        return this.selectionType == 49 || this.selectionType == 50 || this.selectionType == 81;
    }

    byte getSelectionChar() {
        return this.selectChar;
    }

    byte getCancelAID() {
        return this.cancelAID;
    }

    /**
     * The choice's mnemonic byte is masked to 0 to 255, mapped through the code page and
     * upper-cased, so the caller must pass an upper-case character; only cursorable choices match,
     * and null means no match.
     */
    ENPTUIChoiceText getChoiceTextWithMnemonicMatched(PS5250 ps, char mnemonic) {
        boolean found = false;
        ENPTUIChoiceText choiceText = null;

        for(int index = 0; index < this.choiceTextList.size(); ++index) {
            choiceText = (ENPTUIChoiceText)this.choiceTextList.elementAt(index);
            short mnemonicChar = (short)((short)choiceText.getMnemonicChar() & 255);
            char unicodeChar = (char)ps.getCodePage().sb2uni(mnemonicChar);
            if (mnemonic == Character.toUpperCase(unicodeChar) && choiceText.isCursorable()) {
                found = true;
                break;
            }
        }

        if (!found) {
            choiceText = null;
        }

        return choiceText;
    }

    @Override
    protected void clear(PS5250 ps) {
        short[] blanks = new short[this.rect.width];

        for(int index = 0; index < this.rect.width; ++index) {
            blanks[index] = 0;
        }

        int topPosition = this.getTopPosition();

        for(int row = 0; row < this.rect.height; ++row) {
            ps.addChar(topPosition + this.screenCols * row, blanks, this.rect.width);
        }

    }

    /**
     * The same flag2 mask 4 that blocks leaving the field turns on wrapping in the navigation
     * methods.
     */
    boolean isCursorExitable() {
        boolean exitable = true;
        if ((this.flag2 & 4) == 4) {
            exitable = false;
        }

        return exitable;
    }

    /**
     * Same flag1 test the constructor uses to decide whether to parse.
     */
    boolean isValid() {
        boolean valid = false;
        if ((this.flag1 & -64) == 0 || (this.flag1 & -128) == -128) {
            valid = true;
        }

        return valid;
    }

    @Override
    boolean equals(ENPTUIConstruct construct) {
        boolean same = false;
        ENPTUISelectionField field = (ENPTUISelectionField)construct;
        if (this.sba == field.getSBA() && this.textSize == field.getTextSize() && this.numOfRows == field.getNumberOfRows() && this.numOfCols == field.getNumberOfCols() && this.numOfNulls == field.getNumberOfNulls() && this.isScrollBarAttached() == field.isScrollBarAttached()) {
            same = true;
        }

        return same;
    }

    short getTextSize() {
        return this.textSize;
    }

    byte getNumberOfRows() {
        return this.numOfRows;
    }

    byte getNumberOfCols() {
        return this.numOfCols;
    }

    byte getNumberOfNulls() {
        return this.numOfNulls;
    }

    /**
     * Dummy padding entries are skipped; every real choice is redrawn with its current attribute.
     */
    void redrawChoiceTexts(PS5250 ps) {
        for(int index = 0; index < this.choiceTextList.size(); ++index) {
            ENPTUIChoiceText choiceText = (ENPTUIChoiceText)this.choiceTextList.elementAt(index);
            if (choiceText.isDummyChoiceText()) {
                continue;
            }

            choiceText.draw(ps);
        }

    }

    /**
     * Reports whether choice indicators widen the hit area.
     */
    boolean isIndicatorExist() {
        return this.bIndicator;
    }

    /**
     * Same flag1 test as processAutoEnter, without regard to whether the choice was selected.
     */
    boolean isAutoEnterEnabled() {
        boolean enabled = false;
        if ((this.flag1 & 4) == 4 || (this.flag1 & 8) == 8 || (this.flag1 & 12) == 12) {
            enabled = true;
        }

        return enabled;
    }
}
