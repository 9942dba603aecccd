/*
 * Builds a push-button selection field from host data and draws its buttons. The superclass parses
 * the common selection-field data and the choice list. This constructor then checks the high
 * nibble of guiDeviceChar, gives each choice a start position with numOfCols choices per row, and
 * sets the size and bounds so that isInScreen can reject a field that does not fit. Any nonzero
 * sense_code makes construction throw Extension5250Exception. draw later walks the same choices
 * and writes each choice's text, the null gap after it and its grid line characters.
 */
package com.ibm.eNetwork.ECL.tn5250.enptui;

import com.ibm.eNetwork.ECL.tn5250.Extension5250Exception;
import com.ibm.eNetwork.ECL.tn5250.PS5250;

/*
   class: ENPTUIPushButtons

   Description: A selection field whose choices are shown as push buttons.
*/
public class ENPTUIPushButtons extends ENPTUISelectionField {
  /**
   * Both flags are set once in the constructor from the attribute and are read again in draw.
   */
  private boolean
    bPadBlanks = false,             // set if pad the blanks in translation of choice text
    bAttrOverlap = false;           // This means that attribute overlaps Push Button
  
  public ENPTUIPushButtons(int p, int n, short[] s, int c, int ds, ENPTUI5250 enpbase)
                                    throws Extension5250Exception {
    super(p, n, s, c, ds, enpbase);
    // When the superclass marks the data invalid, the constructor returns here without setting
    // type or throwing.
    if (!isValid()) return;

    type = 4;

    // check the attribute
    byte attr = (byte)(guiDeviceChar&(~0x0f));
    // Only the high nibble is tested. A zero nibble sets an error sense code, which is thrown at
    // the end of the constructor.
    if (attr==0x00) sense_code = 268763410L;
    else {
      // Every attribute except 0x60 pads the choice text. Attributes 0x40 and 0x50 also mark
      // overlap, so each choice reserves 1 separator position instead of 2.
      if (attr!=0x60) bPadBlanks = true;
      if (attr==0x40 || attr==0x50) bAttrOverlap = true;
      int offset = p, r = 1, col = 1, chSize = 0, totalLen = 0, lastLen = 0;
      int chlen = (bAttrOverlap? 1 : 2);        // not choice text len
      if (choiceTextList.size() > 0) {
        for (int i=0; i<choiceTextList.size(); i++) {
          ENPTUIChoiceText t = (ENPTUIChoiceText)choiceTextList.elementAt(i);
          t.setStartPosition(offset);
          if (bPadBlanks) t.padBlanksForPushButtons();
          chSize = t.getChoiceTextLength();
          // With more than one row, every choice takes textSize positions instead of its own
          // length, which keeps the columns aligned.
          if (!bOneRow) chSize = textSize;
          chSize = chSize + chlen + numOfNulls;
          totalLen = totalLen + chSize;
          // For example, with numOfCols 2, p 100, screenCols 80 and choices 10 wide, the choices
          // start at 100, 110 and then 180 on the next row. lastLen holds the total width of the
          // first row.
          if (col == numOfCols) {                   // need to wrap row and reset offset
            offset = p + (screenCols * r);
            ++r;
            col = 1;
            if (lastLen == 0) lastLen = totalLen;
          } else {
            offset = offset + chSize;             // offset incremented by bytes used in CU
            ++col;
          }
        }
      }
      // A field that never wraps takes the total width of all its choices.
      if (lastLen==0) lastLen = totalLen;
      // The logical size leaves out the last choice's separator and null gap. The bounds below
      // keep the separator, plus one more position in overlap mode.
      int width = lastLen - chlen - numOfNulls;
      setSize(width, numOfRows);
      // set the bounds inorder to be able to determine if field fits on screen
      width = lastLen - numOfNulls;
      if (bAttrOverlap) width++;
      setBounds(p%screenCols, p/screenCols, width, numOfRows);
    }

    if (!isInScreen()) sense_code = 268763410L;
    if (sense_code!=0) {
      throw new Extension5250Exception("ENPTUI ENPTUIWindow - DataStream Error", sense_code);
    };
  }

  protected void draw(PS5250 ps) {
    if (choiceTextList.size()>0) {
      for (int i=0; i<choiceTextList.size(); i++) {
        ENPTUIChoiceText t = (ENPTUIChoiceText)choiceTextList.elementAt(i);
        // The constructor sets type to 4, so text is skipped only if type is later changed to 0.
        if (type!=0) t.draw(ps); // if null type, no characters should be sent. Thus,
                                 // the device driver uses the default set characters
                                 // for the grid lines specified in the Field Validation Attribute
        int pos = t.getStartPosition();
        int len = t.getChoiceTextLength();

        // Put the nulls in the gap between the choice texts
        if (!bAttrOverlap && numOfNulls != 0 && !isChoiceTextLastInRow(t)) {
          short[] nulls = new short[numOfNulls];
          for (short l=0; l<numOfNulls; l++) nulls[l] = 0;
          int tmppos = pos + len;
          if (! bAttrOverlap) tmppos = tmppos + 2;

          ps.addChar(tmppos,nulls,nulls.length);
        }

        // Draw the grid lines
        short chars[] = new short[3];
        // chars stays all zero when type is 0 or the choice has no box, so zero characters are
        // written.
        if (type!=0 && !t.isNoPushButtonBox()) {
          chars[0] = 0x0d; // Upper left corner
          chars[1] = 0x05; // horizontal
          chars[2] = 0x08; // the right corner
        }
        // For a choice starting at 100 with length 5, the left corner goes at 101, the horizontal
        // lines at 102-105 and the right corner at 106.
        ps.setPushButtonGridLine(chars[0], ++pos);

        // Draw across the line
        int across_pos = pos + 1;
        for (; (across_pos-pos)<len; ++across_pos)
          ps.setPushButtonGridLine(chars[1], across_pos);

        // Draw the right corner
        ps.setPushButtonGridLine(chars[2], across_pos);
      }
    }
  }

} // ENPTUIPushButtons
