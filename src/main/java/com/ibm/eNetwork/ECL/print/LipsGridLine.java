/*
 * Collects per-column grid-line bits for the current print line and emits them as LIPS grid
 * start/stop commands through the printer's command table. setSAGridInfo is called as characters
 * are placed and ORs flags into SA_GridPosition at the current column, using state held by
 * GridLineHandler. drawSAGrid then runs makeGridAttr, which rewrites those raw flags into
 * start/end markers that join neighbouring segments. It sends an upper-row pass and a lower-row
 * pass over columns 1 to SA_grid_pointer, clears all grid state, and skips back to the left margin
 * in pels.
 */
package com.ibm.eNetwork.ECL.print;

import java.io.IOException;

public class LipsGridLine extends GridLineHandler {
  /**
   * Low bits mark which vertical segments a column draws and 0x10–0x80 mark starts, 0x100–0x800
   * ends; the value 0x08 has no name here but is set and tested next to DRAW_RIGHT_GRID.
   */
  static final short DRAW_LEFT_GRID = 0x01;
  static final short DRAW_CENTER_GRID = 0x02;
  static final short DRAW_RIGHT_GRID = 0x04;
  static final short START_UPPER_LEFT = 0x10;
  static final short START_UPPER_CENTER = 0x20;
  static final short START_LOWER_LEFT = 0x40;
  static final short START_LOWER_CENTER = 0x80;
  static final short END_UPPER_CENTER = 0x100;
  static final short END_UPPER_RIGHT = 0x200;
  static final short END_LOWER_CENTER = 0x400;
  static final short END_LOWER_RIGHT = 0x800;
  /**
   * ASCII digit bytes sent as the single argument of a grid start or stop; the upper pass uses 0,
   * 1 and 2 and the lower pass uses 6, 7 and 8.
   */
  final static byte ZERO = (byte)'0';
  final static byte ONE = (byte)'1';
  final static byte TWO = (byte)'2';
  final static byte SIX = (byte)'6';
  final static byte SEVEN = (byte)'7';
  final static byte EIGHT = (byte)'8';

  /**
   * Sent once after every column in both passes so the printer position moves one column per array
   * slot.
   */
  final static short BLANK = (short)  0x0040;

  /** grid position array. */
  short [] SA_GridPosition = new short[ 260 ];
  /**
   * Highest column touched since the last draw; the drawing loops run from 1 up to and including
   * it, so slot 0 is never emitted.
   */
  int SA_grid_pointer;
  short horizontalDPI;

  public LipsGridLine(STEDB stedb, PDT pdt, PrintHostData d) {
    super(stedb, pdt, d);
    // Pels per inch, used in drawSAGrid to turn the twips left offset into a horizontal skip.
    horizontalDPI = (short)pdt.getIntParameter("HORIZONTAL_PEL");
  }

  /**
   * Records the current column's grid bits; for a DBCS character it also writes column+1, so the
   * column must be below 259 or the array index fails.
   */
  public void setSAGridInfo() {
    short currentColumn = prtJob.getCurrentColumn();
    boolean dbcs = prtJob.isDBCSChar();
    bGridExist = true;

    // The pointer only grows, so columns recorded earlier on the line stay inside the drawing
    // loops.
    if(SA_grid_pointer < currentColumn)
        SA_grid_pointer = currentColumn;

    // in case endgrid is defined at first position of new line
    if (bSA_DrawLastGrid) {
      // A double-width character spreads the saved last-grid bits: the left bit becomes left plus
      // center, and the right bit becomes right plus 0x08.
      if(dbcs) {
        if ((SA_LastGrid & DRAW_LEFT_GRID) != 0) {
          SA_GridPosition[currentColumn] |= (DRAW_LEFT_GRID|DRAW_CENTER_GRID);
        }
        if ((SA_LastGrid & DRAW_RIGHT_GRID) != 0) {
          // 0x0C is DRAW_RIGHT_GRID (0x04) together with the unnamed 0x08.
          SA_GridPosition[currentColumn] |= 0x0C;
        }
        if ((SA_LastGrid & START_UPPER_LEFT) != 0) {
          SA_GridPosition[currentColumn] |= START_LOWER_LEFT;
        }
      } else {
        SA_GridPosition[currentColumn] |= SA_LastGrid;
      }

      bSA_DrawLastGrid = false;
      // Grid definition flags are reset only after the pending last grid has been merged, so an
      // end grid placed at the start of a new line still lands here.
      if (bSA_ClearGridInfo) {
        bSA_ClearGridInfo = false;
        bSA_GridDrawed = false;
        bSA_GridDefined = false;
     }
   }

   // in case endgrid and anotherstartgrid in same line.
   if (bSA_GridDrawed) {
     SA_GridPosition[currentColumn] |= SA_HorizontalGrid;
     if (dbcs) {
       // The second half of a DBCS character also needs the horizontal bits, otherwise the line
       // would break under it.
       SA_GridPosition[currentColumn + 1] |= SA_HorizontalGrid;
     }
   }else if (bSA_GridDefined) {
      if (dbcs) {
        if ((SA_LeftGrid & START_UPPER_LEFT) != 0) {
          SA_GridPosition[currentColumn] |= START_LOWER_LEFT;
        }
        SA_GridPosition[currentColumn + 1] |= SA_HorizontalGrid;
      } else {
        SA_GridPosition[currentColumn] |= SA_LeftGrid;
      }
      bSA_GridDrawed = true;
    }
    // Covers the DBCS second column even when the first column was already inside the range.
    if (dbcs && SA_grid_pointer < currentColumn+1) {
      SA_grid_pointer = currentColumn + 1;
    }
  }

  /**
   * Draws everything recorded since the last call and leaves the object empty, so the next line
   * starts with a zero pointer and zeroed positions.
   */
  public void drawSAGrid()
      throws IOException {
    int left_position = 0;

    // The carriage return puts the printer at the line start before the first pass, and KANJI_OFF
    // comes before the grid bytes.
    ste.sendTableEntry(PDTConstants.CARRIAGE_RETURN);
    ste.sendTableEntry(PDTConstants.KANJI_OFF);

    // create proper grid attributes
    makeGridAttr();

    // pile up grid data each line per data.
    // send lips grid data on +0 line of below grid.
    //  column        12345678
    //                testong
    //  line(+0)  0000 	#####   -+
    //  line(+1)  1111 	#####   -+
    //  line(+2)  2222  #####    +
    //  line(+3)  6666   ##       +
    //  line(+4)  7777   ##      -+
    for (int start_ptr = 1; start_ptr<=SA_grid_pointer; start_ptr++) {
      // send LIPS grid(0000)
      drawLeftGridLine(start_ptr);
      // From here the bits hold the makeGridAttr result, not the raw flags that setSAGridInfo
      // recorded.
      if ((SA_GridPosition[start_ptr] & START_UPPER_LEFT) != 0) {
         startLIPSGrid(ZERO);
      }
      if((SA_GridPosition[start_ptr] & END_UPPER_CENTER) != 0) {
        stopLIPSGrid(ONE);
      }

      // send LIPS grid(1111)
      drawCenterGridLine(start_ptr);
      if ((SA_GridPosition[start_ptr] & START_UPPER_CENTER) != 0) {
        startLIPSGrid(ONE);
      }
      if ((SA_GridPosition[start_ptr] & END_UPPER_RIGHT) != 0) {
        stopLIPSGrid(TWO);
      }

      // send LIPS grid(2222)
      drawRightGridLine(start_ptr);

      // send cursor relative move
      ste.sendTableEntry(BLANK);
    }

    // Second carriage return so the lower-row pass starts again from column 1.
    ste.sendTableEntry(PDTConstants.CARRIAGE_RETURN);
    // send LIPS grid(6666)
    for (int start_ptr = 1; start_ptr<=SA_grid_pointer; start_ptr++) {

      if ((SA_GridPosition[start_ptr] & START_LOWER_LEFT) != 0) {
        startLIPSGrid(SIX);
      }
      if ((SA_GridPosition[start_ptr] & END_LOWER_CENTER) != 0) {
        stopLIPSGrid(SEVEN);
      }

      // send LIPS grid(7777)
      if ((SA_GridPosition[start_ptr] & START_LOWER_CENTER) != 0) {
        startLIPSGrid(SEVEN);
      }
      if ((SA_GridPosition[start_ptr] & END_LOWER_RIGHT) != 0) {
        stopLIPSGrid(EIGHT);
      }

      // send cursor relative move
      ste.sendTableEntry(BLANK);
    }

    // clear grid positions
    for (int j=0; j<SA_GridPosition.length; j++) {
      // makeGridAttr replaced the array with one of the same length, so every slot up to 259 is
      // zeroed.
      SA_GridPosition[j] = 0;
    }
    bGridExist = false;
    SA_grid_pointer = 0;

    // reset cursor to left margin
    ste.sendTableEntry(PDTConstants.CARRIAGE_RETURN);
    // Twips are 1/1440 inch, so for example 720 twips at 300 dpi gives 720*300/1440 = 150 pels;
    // zero or less sends no skip.
    left_position = originalTwipsPos * horizontalDPI / 1440;
    if (left_position > 0) {
      ste.sendTableEntry(PDTConstants.START_HORIZONTAL_SKIP);
      // The pel count goes out as ASCII decimal digits, so 150 becomes the three bytes '1','5','0'
      // between the skip entries.
      String num_str = Integer.toString(left_position);
      byte[] num_pel = new byte[num_str.length()];
      for (int j = 0; j < num_str.length(); j++) {
        num_pel[j] = (byte) num_str.charAt(j);
      }
      ste.sendData(num_pel);
      ste.sendTableEntry(PDTConstants.END_HORIZONTAL_SKIP);

    }

  }

  /**
   * Builds a new array in which each column's drawn segments become start and end markers, moving
   * an end marker to the right when the next column continues the same segment.
   */
  private void makeGridAttr() {
    short[] temp_register = new short[SA_GridPosition.length];

    // Each step reads column start_ptr-1, so starting at 1 keeps the index at zero or more.
    for (int start_ptr = 1; start_ptr<=SA_grid_pointer; start_ptr++) {
      if ((SA_GridPosition[start_ptr] & START_UPPER_CENTER) != 0) {
        temp_register[start_ptr] |= DRAW_LEFT_GRID;
      }
      if ((SA_GridPosition[start_ptr] & START_UPPER_LEFT) != 0) {
        temp_register[start_ptr] |= DRAW_CENTER_GRID;
      }
      if ((SA_GridPosition[start_ptr] & START_LOWER_LEFT) != 0) {
        temp_register[start_ptr] |= DRAW_RIGHT_GRID;
      }

      // check attributes of left grid edge.
      if ((SA_GridPosition[start_ptr - 1] & DRAW_CENTER_GRID) != 0) {
        if ((SA_GridPosition[start_ptr - 1] & START_LOWER_LEFT) == 0 &&
            (SA_GridPosition[start_ptr] & START_UPPER_CENTER) == 0) {
          if ((SA_GridPosition[start_ptr] & DRAW_LEFT_GRID) != 0) {
            // XOR toggles the bit; the previous column's center check always set END_UPPER_RIGHT
            // when that column drew center, so here it clears it and the run continues.
            temp_register[start_ptr - 1] ^= END_UPPER_RIGHT; // clear bit
            temp_register[start_ptr]  |= END_UPPER_CENTER;   // set bit
          }
        } else if ((SA_GridPosition[start_ptr] & DRAW_LEFT_GRID) != 0) {
            // No joinable neighbour, so this column opens and closes its own segment.
            temp_register[start_ptr] |= START_UPPER_LEFT;
            temp_register[start_ptr] |= END_UPPER_CENTER;
        }
      } else if ((SA_GridPosition[start_ptr] & DRAW_LEFT_GRID) != 0) {
            temp_register[start_ptr] |= START_UPPER_LEFT;
            temp_register[start_ptr] |= END_UPPER_CENTER;
      }

      // Same join test as above for the lower row, pairing the unnamed 0x08 of the previous column
      // with DRAW_RIGHT_GRID here.
      if ((SA_GridPosition[start_ptr - 1] & 0x08) != 0) {
        if ((SA_GridPosition[start_ptr - 1] & START_LOWER_LEFT) == 0 &&
            (SA_GridPosition[start_ptr] & START_UPPER_CENTER) == 0) {
          if ((SA_GridPosition[start_ptr] & DRAW_RIGHT_GRID) != 0) {
            temp_register[start_ptr - 1] ^= END_LOWER_RIGHT;
            temp_register[start_ptr]  |= END_LOWER_CENTER;
          }
        } else if ((SA_GridPosition[start_ptr] & DRAW_RIGHT_GRID) != 0) {
            temp_register[start_ptr] |= START_LOWER_LEFT;
            temp_register[start_ptr] |= END_LOWER_CENTER;
        }
      } else if ((SA_GridPosition[start_ptr] & DRAW_RIGHT_GRID) != 0) {
            temp_register[start_ptr] |= START_LOWER_LEFT;
            temp_register[start_ptr] |= END_LOWER_CENTER;
      }

      // check attributes of left upper center grid edge.
      if ((SA_GridPosition[start_ptr] & DRAW_LEFT_GRID) != 0) {
        // Inside one column a left segment followed by a center segment is merged by moving its
        // end from center to right.
        if ((SA_GridPosition[start_ptr] & START_UPPER_LEFT) == 0) {
          if ((SA_GridPosition[start_ptr] & DRAW_CENTER_GRID) != 0) {
            temp_register[start_ptr]  ^= END_UPPER_CENTER;   // clear bit
            temp_register[start_ptr]  |= END_UPPER_RIGHT;   // set bit
          }
        } else if ((SA_GridPosition[start_ptr] & DRAW_CENTER_GRID) != 0) {
            temp_register[start_ptr] |= START_UPPER_CENTER;
            temp_register[start_ptr] |= END_UPPER_RIGHT;
        }
      } else if ((SA_GridPosition[start_ptr] & DRAW_CENTER_GRID) != 0) {
            temp_register[start_ptr] |= START_UPPER_CENTER;
            temp_register[start_ptr] |= END_UPPER_RIGHT;
      }
      // check attributes of right lower center grid edge.
      if ((SA_GridPosition[start_ptr] & DRAW_RIGHT_GRID) != 0) {
        if ((SA_GridPosition[start_ptr] & START_UPPER_LEFT) == 0) {
          if ((SA_GridPosition[start_ptr] & 0x08) != 0) {
            temp_register[start_ptr]  ^= END_LOWER_CENTER;   // clear bit
            temp_register[start_ptr]  |= END_LOWER_RIGHT;   // set bit
          }
        } else if ((SA_GridPosition[start_ptr] & 0x08) != 0) {
            temp_register[start_ptr] |= START_LOWER_CENTER;
            temp_register[start_ptr] |= END_LOWER_RIGHT;
        }
      } else if ((SA_GridPosition[start_ptr] & 0x08) != 0) {
            temp_register[start_ptr] |= START_LOWER_CENTER;
            temp_register[start_ptr] |= END_LOWER_RIGHT;
      }
    }
    // The raw flags are gone after this, so drawSAGrid must run it only once per draw, which it
    // does before clearing.
    SA_GridPosition = temp_register;
  }

  /**
   * Sends the upper-left and lower-left starts for one column, using the same codes as the inline
   * checks in drawSAGrid.
   */
  private void startLeft(int start_ptr) throws java.io.IOException{
    if ((SA_GridPosition[start_ptr] & START_UPPER_LEFT) != 0) {
      startLIPSGrid(ZERO);
    }
    if ((SA_GridPosition[start_ptr] & START_LOWER_LEFT) != 0) {
      startLIPSGrid(SIX);
    }
  }

  /**
   * Sends the center stops, lower row first and then upper.
   */
  private void stopCenter(int start_ptr) throws java.io.IOException{
    if ((SA_GridPosition[start_ptr] & END_LOWER_CENTER) != 0) {
      stopLIPSGrid(SEVEN);
    }
    if ((SA_GridPosition[start_ptr] & END_UPPER_CENTER) != 0) {
     stopLIPSGrid(ONE);
    }
  }

  /**
   * Sends the center starts, upper row first and then lower.
   */
  private void startCenter(int start_ptr) throws java.io.IOException{
    if ((SA_GridPosition[start_ptr] & START_UPPER_CENTER) != 0) {
      startLIPSGrid(ONE);
    }
    if ((SA_GridPosition[start_ptr] & START_LOWER_CENTER) != 0) {
      startLIPSGrid(SEVEN);
    }
  }
  /**
   * Sends the right stops, lower row first and then upper.
   */
  private void stopRight(int start_ptr) throws java.io.IOException{
    if ((SA_GridPosition[start_ptr] & END_LOWER_RIGHT) != 0) {
      stopLIPSGrid(EIGHT);
    }
    if ((SA_GridPosition[start_ptr] & END_UPPER_RIGHT) != 0) {
     stopLIPSGrid(TWO);
    }
  }

  /**
   * A full vertical segment goes out as one start and one stop, 0 to 6 here, 1 to 7 and 2 to 8 in
   * the next two helpers.
   */
  private void drawLeftGridLine(int start_ptr) throws java.io.IOException{
    if ((SA_GridPosition[start_ptr] & DRAW_LEFT_GRID) != 0) {
      startLIPSGrid(ZERO);
      stopLIPSGrid(SIX);
    }
  }
  private void drawCenterGridLine(int start_ptr) throws java.io.IOException{
    if ((SA_GridPosition[start_ptr] & DRAW_CENTER_GRID) != 0) {
      startLIPSGrid(ONE);
      stopLIPSGrid(SEVEN);
    }
  }
  private void drawRightGridLine(int start_ptr) throws java.io.IOException{
    if ((SA_GridPosition[start_ptr] & DRAW_RIGHT_GRID) != 0) {
      startLIPSGrid(TWO);
      stopLIPSGrid(EIGHT);
    }
  }
  /**
   * Each grid command is a single digit byte between two command table entries; stopLIPSGrid uses
   * the other pair the same way.
   */
  private void startLIPSGrid(byte char_code) throws java.io.IOException{
    ste.sendTableEntry(PDTConstants.START_START_LIPS_GRID);
    ste.sendData( char_code );
    ste.sendTableEntry(PDTConstants.END_START_LIPS_GRID);
  }

  private void stopLIPSGrid(byte char_code) throws java.io.IOException{
    ste.sendTableEntry(PDTConstants.START_END_LIPS_GRID);
    ste.sendData( char_code );
    ste.sendTableEntry(PDTConstants.END_END_LIPS_GRID);
  }
}
