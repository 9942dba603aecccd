/*
 * Models one choice of a selection field read from a 5250 data stream. The main constructor reads
 * three flag bytes, optional mnemonic and AID bytes, and skips optional numeric bytes before
 * copying the text, padding it with 0x40. The owning field sets the start position and display
 * attribute and may call padBlanksForPushButtons before draw puts the choice on the presentation
 * space. The flag getters read the cursor and scroll bits back out of the flag bytes, and debug
 * text goes through the parent selection field. A dummy choice built from a size alone is never
 * drawn.
 */
package com.ibm.eNetwork.ECL.tn5250.enptui;

import com.ibm.eNetwork.ECL.tn5250.Extension5250Exception;
import com.ibm.eNetwork.ECL.tn5250.PS5250;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.io.Serializable;

public class ENPTUIChoiceText implements Serializable {
    private byte flagByte1 = 0;
    private byte flagByte2 = 0;
    private byte flagByte3 = 0;
    /**
     * -1 means no mnemonic; draw and getMnemonicChar only use values from 0 to the text length
     * minus 1.
     */
    private byte mnemonicOffset = -1;
    private byte aidCode = 0;
    private short[] choiceText = null;
    private byte choiceState = 0;
    /**
     * Default display attribute written one cell before the text; setAttribute replaces it.
     */
    private short dspattr = 0x20;
    private int startpos = 0;
    private int originalSize = 0;
    private ENPTUISelectionField parentSelectionField;
    private boolean dummy = false;

    public final static byte ChoiceState = (byte)0xc0;
    public final static byte Available = (byte)0x00;
    public final static byte Default = (byte)0x40;
    public final static byte Unavailable = (byte)0x80;

    private final static byte NewRow = (byte)0x20;
    private final static byte MnemonicInc = (byte)0x08;
    private final static byte AIDInc = (byte)0x04;
    private final static byte NumericSel = (byte)0x03; 
    private final static byte NumericNone = (byte)0x00;
    private final static byte NumericSingle = (byte)0x01;
    private final static byte NumericDouble = (byte)0x02;

    private final static byte NonCursorable = (byte)0x80; 
    private final static byte TopChoice = (byte)0x40;
    private final static byte BottomChoice = (byte)0x20;
    private final static byte LeftChoice = (byte)0x10;
    private final static byte RightChoice = (byte)0x08;
    private final static byte NoPushBox = (byte)0x04;

    private final static byte Right2Left = (byte)0x04;

    private final static byte ForGUIDevice = (byte)0x80;

    public ENPTUIChoiceText(int current, short[] buffer, int len, int textsize,
                     boolean onerow, ENPTUISelectionField esf)
                     throws Extension5250Exception {

        // Remembers where the structure started so the debug trace can read the flag bytes again
        // on its own cursor.
        int offset = current;
        parentSelectionField = esf;

        // current begins on the byte before flag byte 1, and len counts the bytes left, so every
        // step moves both together.
        current++;len--;
        flagByte1 = (byte)buffer[current];
        choiceState = (byte) (flagByte1 & ChoiceState);
        current++;len--;
        flagByte2 = (byte)buffer[current];
        current++;len--;
        flagByte3 = (byte)buffer[current];
        // flagByte3 widens with sign extension, so masking with ~0x7f gives 0xffffff80 exactly
        // when its top bit is set, which equals ForGUIDevice widened; any other value throws
        // below.
        if ((flagByte3 & (~0x7f)) == ForGUIDevice) {
            if ((flagByte1 & MnemonicInc) == MnemonicInc) {
                current++;len--;
                mnemonicOffset = (byte)buffer[current];
            }
            if ((flagByte1 & AIDInc) == AIDInc) {
                current++;len--;
                aidCode = (byte)buffer[current];
            }
            // The numeric selection bytes are skipped, not stored: one byte for NumericSingle, two
            // for NumericDouble. If both bits are set, the single branch wins.
            if ((flagByte1 & NumericSingle) == NumericSingle) {
                current++;len--;
            }
            else if ((flagByte1 & NumericDouble) == NumericDouble) {
                current++;len--;
                current++;len--;
            }
            // Moves onto the first text byte; whatever is left in len is text.
            current++;
            len--;
            if (len==0) // no text left: mark as non-cursorable
                flagByte2 |= 0xffffff80;
            originalSize = textsize;
            // Copies at most the bytes present. With textsize 10 and len 6, six bytes are copied
            // and four 0x40 blanks follow, unless onerow, which cuts the array to six.
            int copyLength = (textsize < len) ? textsize : len;
            if (onerow)
                textsize = (textsize > len) ? len : textsize;
            choiceText = new short[textsize];
            int i=0;
            for (;i<copyLength;i++) {
                choiceText[i] = buffer[current+i];
            }
            for (;i<textsize;i++) {
                choiceText[i] = 0x40;
            }

            if (DebugFlag.DEBUG) {
              out(".....Flag byte 1  = " + Integer.toHexString(buffer[++offset]));
              out(".....Flag byte 2  = " + Integer.toHexString(buffer[++offset]));
              out(".....Flag byte 3 = " + Integer.toHexString(buffer[++offset]));
              if ((flagByte1 & MnemonicInc) == MnemonicInc)
                out(".....Mnemonic Offset = " + Integer.toHexString(buffer[++offset]));
              if ((flagByte1 & AIDInc) == AIDInc)
                out(".....AID code = " + Integer.toHexString(buffer[++offset]));

              out(".......Choice Text");
              out2("......>");
              for (i=0;i<choiceText.length;i++) {
                out2(Integer.toHexString((int)(choiceText[i]))+",");
              }
              out(" ");
            }
        }
        else
            throw new Extension5250Exception("ENPTUI ENPTUIChoiceText - not for GUI device", 0L);

    }

    public ENPTUIChoiceText(int textsize) throws Extension5250Exception {
      // Sets the same non-cursorable bit as an empty choice, so isCursorable reports false for a
      // dummy.
      flagByte2 |= 0xffffff80;
      choiceText = new short[textsize];
      int i = textsize;
      for (;i<textsize;i++) {
          choiceText[i] = 0x40;
      }
      dummy = true;
    }

    int getChoiceTextLength() {
        return choiceText.length;
    }

    byte getChoiceState() {
        return choiceState;
    }

    void setChoiceState(byte cstate) {
        choiceState = cstate; // no pre-cond or post-cond checks
    }

    void setAttribute(short attr) {
        dspattr = attr;
    }

    void setStartPosition(int pos) {
        startpos = pos;
    }

    int getStartPosition() {
        return startpos;
    }

    boolean isNewRow() {
        boolean bNewRow = false;
        if ((flagByte1 & NewRow) == NewRow)
            bNewRow = true;
        return bNewRow;
    }

    /**
     * If the stream gave more text than was kept, the array grows by two with a 0x40 at each end.
     * Otherwise its length stays the same: both ends become 0x40 and the first length-2 characters
     * move right by one. The mnemonic offset moves by one so it still points at the same
     * character.
     */
    void padBlanksForPushButtons() {
        int len = choiceText.length;
        if (originalSize > len) len+=2;
        short[] temptext = new short[len];
        temptext[0] = 0x40;
        temptext[len-1] = 0x40;
        for (int i=0;i<len-2;i++) {
            temptext[i+1] = choiceText[i];
        }
        choiceText = temptext;
        if (mnemonicOffset != -1)
            mnemonicOffset++;
    }

    /**
     * Layout is the attribute at startpos, the text from startpos+1, then a closing 0x20 attribute
     * unless that cell is a border attribute, so each choice takes its text length plus two cells.
     */
    protected void draw(PS5250 ps) {
        if (dummy) return;
        int pos = startpos;
        ps.setAttributeToPlanes(dspattr,pos);pos++;
        ps.addChar(pos,choiceText,choiceText.length, false);
        pos += choiceText.length;
        if (ps.isPositionAtBorderAttributes(pos) != true)
            ps.setAttributeToPlanes((short)0x20,pos);
        if (mnemonicOffset >= 0 && mnemonicOffset < choiceText.length) {
            ps.setUnderline(startpos+1+mnemonicOffset);
        }
    }

    boolean isCursorable() {
        boolean bCursorable = true;
        // Same sign-extension test as flag byte 3: true only when the top bit of flagByte2 is
        // clear.
        if ((flagByte2 & (~0x7f)) == NonCursorable)
            bCursorable = false;
        return bCursorable;
    }

    short getAIDCode() {
        return (short)aidCode;
    }

    byte getMnemonicChar() {
        byte cbyte = -1;

        // Returns the low byte of the text cell under the mnemonic, or -1 when there is no
        // mnemonic or the offset is out of range.
        if (mnemonicOffset >= 0 && mnemonicOffset < choiceText.length) {
            cbyte = (byte)choiceText[mnemonicOffset];
        }
        return cbyte;
    }

    boolean isNoPushButtonBox() {
        boolean bBox = false;
        if ((byte)(flagByte2 & NoPushBox) == NoPushBox)
            bBox = true;
        return bBox;
    }

    boolean isLeftChoiceScroll() {
        boolean bScroll = false;
        if ((byte)(flagByte2 & LeftChoice) == LeftChoice)
            bScroll = true;
        return bScroll;
    }

    boolean isRightChoiceScroll() {
        boolean bScroll = false;
        if ((byte)(flagByte2 & RightChoice) == RightChoice)
            bScroll = true;
        return bScroll;
    }

    boolean isTopChoiceScroll() {
        boolean bScroll = false;
        if ((byte)(flagByte2 & TopChoice) == TopChoice)
            bScroll = true;
        return bScroll;
    }

    boolean isBottomChoiceScroll() {
        boolean bScroll = false;
        if ((byte)(flagByte2 & BottomChoice) == BottomChoice)
            bScroll = true;
        return bScroll;
    }

    boolean isDummyChoiceText() {
        return dummy;
    }

    private void out(String message)
    {
        parentSelectionField.out(message);
    }

    private void out2(String message)
    {
        parentSelectionField.out2(message);
    }
}
