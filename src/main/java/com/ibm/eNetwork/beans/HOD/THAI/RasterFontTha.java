package com.ibm.eNetwork.beans.HOD.THAI;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.RasterFont;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Hashtable;

/*
Raster font that draws Thai text, combining vowel and tone marks
with the character they belong to.
*/
public class RasterFontTha
   extends RasterFont
{
  /**
   * Reusable pixel buffer, sized width*height; it is reallocated only when the cell size changes.
   */
  private int     pixelCount = 0;
  private int[]   pixels     = null;

  // shifted tone mark glyphs, indexed by (tone mark - 0xe8)
  private char[] convertCharacters = {
    (char) 0xa0,
    (char) 0xdb,
    (char) 0xdc,
    (char) 0xdd,
    (char) 0xde
  };

  public RasterFontTha()
  {
    super();
  }

  /* Returns true if the input character is a Thai combining mark. */
  private boolean isCombining(char theChar)
  {
     return ( theChar == 0xd1 ||       // mai han-akat
              ( theChar >= 0xd4 && theChar <= 0xde ) ||
              ( theChar >= 0xe7 && theChar <= 0xee ) );

  }

  private boolean isToneMark( char theChar )
  {
      return ( (theChar >= 0xe8 ) && (theChar <= 0xec));
  }

    // This function is called to determine if the tone mark should overlap the
    // lower level diacritic
    private boolean isNoOverlapChar( char theChar )
    {
        return ( theChar == 0xd1 ||  // mai han-akat
                 (theChar >= 0xd4 && theChar <= 0xd7) ||
                 (theChar == 0xe7) ||  // maitaikhu
                 (theChar == 0xed ) ); // nikhahit

    }

  // override to map Thai and other characters to the font's code points
  //
  protected void convertCharacters(char[] cbuff, int start, int count)
  {
      char currentChar;

      for( int index = start ; index < (start + count); index++)
      {
              currentChar = cbuff[index];

              if( currentChar > 0xa0 )
              {
                      if( CodePage.isThaiUnicode( currentChar ))
                      {
                              cbuff[index] = (char) (currentChar - 0xd60);
                      }
                      else
                      {
                              switch( currentChar )
                              {
                                      case 0x20ac:  // euro
                                              cbuff[index] = (char) 0x80;
                                              break;

                                      case 0x160:  // latin capital letter s with caron
                                              cbuff[index] = (char) 0x8a;
                                              break;

                                      case 0x152:  // latin capital ligature oe
                                              cbuff[index] = (char) 0x8c;
                                              break;

                                      case 0x17d:  // latin capital letter z with caron
                                              cbuff[index] = (char) 0x8e;
                                              break;

                                      case 0x161:  // latin small letter s with caron
                                              cbuff[index] = (char) 0x9a;
                                              break;

                                      case 0x153:  // latin small ligature oe
                                              cbuff[index] = (char) 0x9c;
                                              break;

                                      case 0x17e:  // latin small letter z with caron
                                              cbuff[index] = (char) 0x9e;
                                              break;

                                      case 0x178:  // latin capital letter y with diaeresis
                                              cbuff[index] = (char) 0x9f;
                                              break;

                                      case 0xa2:  // cent sign
                                              cbuff[index] = (char) 0xfc;
                                              break;

                                      case 0xac:  // not sign
                                              cbuff[index] = (char) 0xfd;
                                              break;

                                      case 0xa6:  // broken bar
                                              cbuff[index] = (char) 0xfe;
                                              break;
                                      default :
                                              cbuff[index] = (char) 0x3f;



                              }

                      }

              }
      }

  }

  /**
   * Builds one cell image by ORing the glyphs of a base character and its marks. A pixel takes the
   * foreground colour if any glyph sets it.
   */
  private Image drawImage(char[] charArray, int pos, int length,
                          Color foreColor, Color backColor, boolean paintBkg, boolean needSpacer)
  {
     /* Get the RGB values */
     int     foreRGB = foreColor.getRGB();
     int     backRGB = 0;

     if ( paintBkg )
        backRGB = backColor.getRGB();

     if ( pixelCount != (width * height) || pixels == null )
     {
        pixelCount = width * height;
        pixels = new int[pixelCount];
     }

     // With needSpacer the nikhahit glyph is added to the combined
     // characters; otherwise tone marks that cannot overlap the previous
     // mark are replaced by their shifted glyphs.

     char[] combineChar = null;

     if( needSpacer )
     {
        combineChar = new char[length+1];
        for ( int i = 0; i < length; i++ )
            combineChar[i] = charArray[pos+i];
        // Adds nikhahit to the cell, which is why length grows by one.
        combineChar[length++] = (char) 0xed;  // add nikhahit
     }
    else
    {
        combineChar = new char[length];
        for ( int i = 0; i < length; i++ )
        {
            char currentChar = charArray[pos+i];
            if( (i > 0) &&              // not first char
                        isToneMark(currentChar) && // current is tonemark and
                        (!isNoOverlapChar(charArray[pos+i-1]))   //previous can't have overlapping of the tonemark

              ) // need to shift the diacritic
                    combineChar[i] =  convertCharacters[ (currentChar - 0xe8)];
            else
                combineChar[i] = currentChar;
        }

    }

     for ( int i = 0; i < pixels.length; i++ )
     {
        pixels[i] = backRGB;

        for ( int j = 0; j < length; j++ )
        {
           // imageData holds one glyph after another, each pixelCount long; -1 marks a set pixel.
           int index = combineChar[j] * pixelCount + i;
           if ( imageData[index] == -1 )
           {
              pixels[i] = foreRGB;
              break;
           }
        }
     }

     Image img = makeImage(pixels, width, height, paintBkg);
     return img;
  }

  /** Draw the input character. */
  public void drawChars(char[] charArray, int pos, int length,
      int x, int y, Color foreColor, Color backColor, boolean paintBkg,
      Graphics gc)
  {
     Image   image = null;
     Image   combImage = null;
     boolean needSpacer = false;
     int     compoundWidth = 0;


     if ( paintBkg || isUNIX )
     {
        //
        //  the hashtables have @ foreColor color [key] and backcolor[value]
        //
        Hashtable hashColor = (Hashtable) fontImages.get(foreColor);

        if ( hashColor != null )
            image = (Image) hashColor.get(backColor);
     }
     else
     {
        //
        //  the hashtables have backcolor [key] , so we get the background image
        //
        image = (Image) transImages.get(backColor);
     }

     if ( image == null )
        image = makeColorImage(backColor, foreColor, paintBkg);

     // The conversions below change the caller's array, so it is copied and restored at the end.
     char[] savedArray = new char[length];
     for (int i = pos; i < (pos + length); i++)
        savedArray[i - pos] = charArray[i];

     convertLineDrawCharacters(charArray, pos, length);
     convertCharacters(charArray, pos, length);

     if ( paintBkg )
        gc.setColor(foreColor);

     // prevChar is the character to draw next. It is read ahead so that a sara am split off by
     // needSpacer can be drawn as sara aa.
     char prevChar = charArray[pos];

     for (int i = pos; i < pos + length; i++)
     {
        //
        // Check for leading spaces.
        //
        needSpacer = false;
        char currentChar = prevChar;
        if ( currentChar == ' ' )
        {
          int next;

          for ( next = i+1; next < (pos + length) && charArray[next] == ' '; next++);
          int spaceWidth = (next - i) * width;
          if (paintBkg)
             gc.fillRect(x, y, spaceWidth, height);
          x += spaceWidth;
          i = next-1;
          if (next < (pos + length))
          {
            prevChar = charArray[next];
            currentChar = prevChar;
            if ( isCombining(currentChar) )
              x = x-width;
          }
        }
        else
        {
             if (i < (pos + length -1)  && isCombining(charArray[i+1]) ) // lookahead to next char
            {
               int end;
               boolean hasNoOverlapChar = false ;

               for (end = i + 1; end < (pos + length) && isCombining(charArray[end]); end++)
               {
                    // for tone mark, we need to know if there is no overlapping upper-level diacritic below
                    if( isNoOverlapChar(charArray[end]) )
                       hasNoOverlapChar = true;
                   // Each mark takes no cell of its own; compoundWidth adds up the cells it saved,
                   // and that area is cleared after the run.
                   compoundWidth += width;
               }

               // A tone mark directly before sara am (0xd3), with no mark
               // below it that it may overlap, gets the nikhahit of sara am
               // in this cell; sara am is then drawn as sara aa (0xd2).

               if( end < (pos + length) && charArray[end] == (char) 0xd3 )  // end is now sara am
               {
                      if(  isToneMark(charArray[end-1]) && // immediately after the tonemark
                           (!hasNoOverlapChar)
                        )
                           needSpacer = true;
               }

               // backColor and foreColor are passed swapped into drawImage's fore and back
               // parameters.
               combImage = drawImage(charArray, i, end - i, backColor, foreColor, paintBkg, needSpacer);

               // Bitblt image to handle a character composed of multiple characters.
               gc.drawImage(combImage, x, y, x + width, y + height, 0, 0,
                           width, height, null);

               // The marks are consumed; the loop goes on at the character after them.
               i = end - 1;
               combImage.flush();
               combImage = null;
            }
            else
            {
               int charIndex = currentChar * height;
               //Bitblt image to paint a single character.
               gc.drawImage(image, x, y, x + width, y + height,
                           0, charIndex, width, charIndex + height, null);
            }
           if (i < (pos + length -1))
               prevChar = needSpacer ? (char) 0xd2 : charArray[i+1];
           x = x + width;

        }

     }

     if ( paintBkg )
        gc.fillRect(x, y, compoundWidth, height);

     //Reset saved data for line characters.
     for (int i = 0; i < length; i++)
        charArray[i + pos] = savedArray[i];

     savedArray = null;
     combImage  = null;
  }

}
