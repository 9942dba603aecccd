package com.ibm.eNetwork.pdf;

class PDFDBCSTextStream extends PDFTextStream
{
  private static byte[] bitMasks;
  private static int[] clearMasks;

  static
  {
    // set pattern for bit mask from least significant bit
    bitMasks = new byte[8];
    for ( int i = 0; i < 8; ++i )
    {
      // bitMasks[j] selects bit j counting from the least significant bit.
      bitMasks[i] = (byte)(1<<i);
    }

    // set pattern-mask for clearing from most significant bit
    clearMasks = new int[24];
    for ( int i = 0; i < 24; ++i )
    {
      // Clears bit 23-i, so row 0 maps to the leftmost of the 24 bits.
      clearMasks[i] = ~(1<<(23-i));
    }
  }

  PDFDBCSTextStream( PDF pdf )
  {
    super( pdf );
  }

  String genText(String text, String fontName, int x, int y)
  {
    // Lowers the baseline by half the gap between line spacing and font size to center glyphs in
    // the cell.
    return super.genText(text, fontName, x, y - (pdf.getLineSpacing() - pdf.getFontSize()) / 2);
  }

  void appendTextData( String text, String fontName, int[] widths )
  {
    textData.append(genText(text, fontName, xPos, yPos));
  }

  boolean drawUDC( byte[] bitImage, int x, int y )
  {
    // Any other length draws nothing but still returns true.
    if (bitImage.length == 72)  // size is defined as 72 bytes, 24x24 bits
    {
      // The same half-gap offset as genText, so the image sits on the text cell.
      int bottomRow = y + (pdf.getLineSpacing() + pdf.getFontSize()) / 2;
                      
      StringBuffer imageData = new StringBuffer();
      imageData.append("q\r\n" +
                       pdf.getFontSize() + " 0 0 " + pdf.getFontSize() + " " + convX(x) + " " + convY(bottomRow) + " cm\r\n" +
                       "BI\r\n" +
                       " /W 24\r\n" +
                       " /H 24\r\n" +
                       " /CS /G\r\n" +
                       " /BPC 1\r\n" +
                       " /F [/AHx]\r\n" +
                       "ID\r\n");
      
      // set default image to all bits set (we'll clear bits for dots set in image)
      int[] lineBits = new int[24];
      for ( int i = 0; i < 24; ++i )
      {
        // A set bit is white in DeviceGray, so set dots are drawn by clearing bits.
        lineBits[i] = 0x00FFFFFF;
      }

      // process image data
      for ( int i = 0; i < 72; ++i )
      {
        if ( bitImage[i] != 0 )  // only process when at least one bit is on
        {
          int imageRow = i/3;
          // Three bytes per row, eight bits each, the leftmost byte first.
          int lineBitsIndex = (i%3)*8;  // each group of 3 represents one line
            
          // process each bit
          for ( int j = 7; j >= 0; --j )
          {
            if ( (bitImage[i] & bitMasks[j]) != 0 )
            {
              // clearMasks is indexed by row, so the grid is transposed: image row i becomes bit
              // column, byte bit becomes line index.
              lineBits[lineBitsIndex+7-j] &= clearMasks[imageRow];  // clear dot
            }
          }
        }
      }

      // append image data
      StringBuffer hexBuffer;
      for ( int i = 0; i < 24; ++i )
      {
        // output as hex, invert if needed
        if ( pdf.isReversed() )
        {
          // Inverting sets the top 8 bits; substring(2) drops them, leaving 6 hex digits.
          hexBuffer = new StringBuffer( Integer.toHexString( ~lineBits[i] ).substring(2) );
        }
        else
        {
          hexBuffer = new StringBuffer( "0000000" + Integer.toHexString(0x00FFFFFF & 0x00FFFFFF & lineBits[i]) );
          hexBuffer = new StringBuffer( hexBuffer.toString().substring(hexBuffer.length()-6) );
        }
        imageData.append(hexBuffer);

        if (i == 23)
        {
          // ">" ends the ASCIIHex data required by the /AHx filter.
          imageData.append(">\r\n");
        }
        else
        {
          imageData.append("\r\n");  // just some formatting
        }
      } // end for

      imageData.append("EI\r\n" +
                       "Q\r\n");

      textData.append(imageData.toString());
    }

    return true;
  } // drawUDC

  void sendGridData(byte[] t, int x, int y, int w, int h, int lenCount)
  {
    int xInit = x;
    int yInit = y;
    int halfw = w/2;
    int allBits = 0;

    // calculate allBits
    byte[] gridBytes = t;
    // Reads lenCount+1 bytes, so t must have at least that many.
    for (int i=0;i<(lenCount+1);i++) allBits = allBits | (gridBytes[i]);

    // end if none of grid lines is to be drawn
    if (allBits == 0) return;

    // initialize stroke
    boolean strokeDrawn = false;
    // One line-width operator per call, before any path segments.
    appendTextData(genLineWidth());

    // draw top lines
    if ( ( allBits & 0x03 ) != 0 )
    {

      x = xInit;
      y = yInit;
      for(int i=0;i<(lenCount+1);i++)
      {
        // top left
        if ((gridBytes[i] & 1) != 0)
        {
          if ( !strokeDrawn )
          {
            appendTextData(genMoveTo(x,y));
            strokeDrawn = true;
          }
        }
        else
        {
          if ( strokeDrawn )
          {
            appendTextData(genLineTo(x,y));
            strokeDrawn = false;
          }
        }

        // top right
        if ((gridBytes[i] & 2) != 0)
        {
          if ( !strokeDrawn )
          {
            appendTextData(genMoveTo(x+halfw,y));
            strokeDrawn = true;
          }
        }
        else
        {
          if ( strokeDrawn )
          {
            appendTextData(genLineTo(x+halfw,y));
            strokeDrawn = false;
          }
        }

        // strokeDrawn carries across cells so adjacent halves join into one segment; a run still
        // open at the row end is closed after the loop.
        x = x + w;
      }
      if ( strokeDrawn )
      {
        appendTextData(genLineTo(x,y));
        strokeDrawn = false;
      }
    }

    // draw bottom lines
    if ( ( allBits & 0x0c ) != 0 )
    {

      x = xInit;
      y = yInit + h;

      for(int i=0;i<(lenCount+1);i++)
      {
        // lower left
        if ((gridBytes[i] & 4) != 0)
        {
          if ( !strokeDrawn )
          {
            appendTextData(genMoveTo(x,y));
            strokeDrawn = true;
          }
        }
        else
        {
          if ( strokeDrawn )
          {
            appendTextData(genLineTo(x,y));
            strokeDrawn = false;
          }
        }

        // lower right
        if ((gridBytes[i] & 8) != 0)
        {
          if ( !strokeDrawn )
          {
            appendTextData(genMoveTo(x+halfw,y));
            strokeDrawn = true;
          }
        }
        else
        {
          if ( strokeDrawn )
          {
            appendTextData(genLineTo(x+halfw,y));
            strokeDrawn = false;
          }
        }

        x = x + w;
      }
      if ( strokeDrawn )
      {
        appendTextData(genLineTo(x,y));
        strokeDrawn = false;
      }
    }

    // draw vertical grid lines
    if ( ( allBits & 0x70 ) != 0 )
    {

      x  = xInit;
      y  = yInit + h;

      for(int i=0;i<(lenCount+1);i++)
      {
        // center line
        if ((gridBytes[i] & 16) != 0)
        {
          appendTextData(genMoveTo(x+halfw,yInit));
          appendTextData(genLineTo(x+halfw,y));
        }

        // left edge
        if ((gridBytes[i] & 32) != 0)
        {
          appendTextData(genMoveTo(x,yInit));
          appendTextData(genLineTo(x,y));
        }

        // right edge
        if ((gridBytes[i] & 64) != 0)
        {
          appendTextData(genMoveTo(x+w,yInit));
          appendTextData(genLineTo(x+w,y));
        }

        x = x + w;
      }
    }

    // draw grid
    appendTextData(genDrawLine());
  } // end sendGridData
}
