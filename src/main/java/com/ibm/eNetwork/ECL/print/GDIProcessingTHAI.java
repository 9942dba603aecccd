package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.common.CodePage;

import java.io.IOException;
import java.util.Properties;

  /**
  * This class is responsible for processing all Thai language(unicode) output data stream destined for printers.
  */

public class GDIProcessingTHAI extends GDIProcessing
{
   /*
   * This TextBuffer is for use with Thai printing It will be used to store both SBCS or DBCS Thai
   */
   private byte ThaiTextBuffer[];
   /**
    * ThaiDx holds the column of each entry, counted from 1; it is a byte, so values above 127 are
    * read with & 0xFF.
    */
   private byte ThaiDx[];
   private int nThaiCount;

   private int ThaiDisplayMode;
   private String value;
   private final static int THAIBUFSIZE=512;
   private int nThaiLen; //store the last data # of bytes
   /**
   * GDIProcessingTHAI - defines a constructor of this class.
   * @param config the configuration file
   * @param pdt the printer description table
   */
   public GDIProcessingTHAI( Properties config, PDT pdt )
   {
     super( config, pdt );
     this.config = config;
     //This property is for Thai Display Mode
     value = this.config.getProperty("ThaiDisplayMode");
     // ThaiDisplayMode must be set to an integer, or construction throws.
     ThaiDisplayMode = Integer.valueOf(value).intValue();
     ThaiTextBuffer = new byte [THAIBUFSIZE];
     ThaiDx = new byte [THAIBUFSIZE];
   }

   /**
   * GDIProcessingTHAI - defines a constructor of this class.
   * @param config the configuration file
   * @param ToPrint the default printer
   * @exception IOException throws if there is an error
   */
   public GDIProcessingTHAI( Properties config, String ToPrint ) throws IOException
   {
     super( config, ToPrint );
     this.config = config;
     //This property is for Thai Display Mode
     value = this.config.getProperty("ThaiDisplayMode");
     ThaiDisplayMode = Integer.valueOf(value).intValue();
     ThaiTextBuffer = new byte [THAIBUFSIZE];
     ThaiDx = new byte [THAIBUFSIZE];
   }

   // count the entries starting at nCurrent that fit into nCut columns
   private int getnThaiCnt(int nCurrent, int nCut)
   {
         int     nThaiCnt = 0;
         // Counts entries while the column is below the start column plus nCut, and stops at
         // nThaiLen.
         int nPhysical = (ThaiDx[nCurrent] & 0xFF) + nCut;

         while ((ThaiDx[nCurrent] & 0xFF) < nPhysical && nCurrent < nThaiLen)
         {
             nCurrent++;
             nThaiCnt++;
         }

         return nThaiCnt;
   }


   /**
   * This method performs column alignement for line print or screen with nonproportional font
   * @param TextBuffer the text buffer
   * @param count the count
   */
   private int performColumnAlignment(byte[] TextBuffer, int count)
   {
        // Rebuilds count bytes with their column numbers and returns how many entries were
        // written. Characters of type 3 to 5 share the column of the previous character.
        int     nLength = 0;
        boolean bSpaceAlign = false;
        boolean bUppAlign = false;
        boolean ThaiUppBase=false;
        int     numShift = 0;

        int    i = 0;
        int    index=0;

        // display modes 3 and 5 pad after runs of blanks
        if (ThaiDisplayMode == 3 || ThaiDisplayMode == 5)
        {
          bSpaceAlign = true;
        }

        // display modes 4 and 5 align upper symbols
        if (ThaiDisplayMode == 4 || ThaiDisplayMode == 5) {
          bUppAlign = true;
        }

        byte tempDx = 0;
        byte localDx = 0;

        CodePage cp = new CodePage(Integer.parseInt(config.getProperty("SESSION_CODE_PAGE")),Integer.parseInt(config.getProperty("SESSION_TYPE")));

        while (i<count) //process string by string
        {
                short dataValue = (short) TextBuffer[i];
                if (dataValue < 0)
                    dataValue += 256;

                // The following code is to check if it is Thai texts
                // If it is Thai text , use its Unicode value to check its character type

                 char ch = (char) (cp.sb2uni (dataValue));
                 if (CodePage.isThaiUnicode(ch) == true) // Thai glyph
                 {
                        numShift = 0;
                        switch (CodePage.getThaiCharType(ch)) {
                        case 3:
                        case 4:
                        case 5:
                                {
                                    ThaiTextBuffer[nLength] = TextBuffer[i];
                                    ThaiDx[nLength++] = localDx;
                                    ThaiUppBase=false;
                                }
                                break;
                        case 8: // upper symbol
                                if(bUppAlign){
                                     if( ThaiUppBase == false ){
                                          // pad with blanks up to the current column and remember the position
                                          int nPad = i - (localDx & 0xFF) + 1;
                                          ThaiUppBase = true;
                                          index = nLength;
                                          tempDx = localDx;
                                          while (nPad-- > 0) {
                                              ThaiTextBuffer[nLength] = (byte)0x40;
                                              ThaiDx[nLength++] = ++localDx;
                                          }
                                     }
                                     else {
                                          ThaiUppBase = false;
                                          nLength = index;
                                          localDx = (byte) (tempDx + 1);

                                          ThaiTextBuffer[nLength] = TextBuffer[i];
                                          ThaiDx[nLength++] = localDx;
                                     }
                                }
                                else{
                                     ThaiTextBuffer[nLength] = TextBuffer[i];
                                     ThaiDx[nLength++] = ++localDx;
                                }
                                break;
                        default :
                                {
                                    ThaiTextBuffer[nLength] = TextBuffer[i];
                                    ThaiDx[nLength++] = ++localDx;
                                    ThaiUppBase=false;
                                }
                                break;
                       }
                 } //end of TIS-620 glyph
                 else { // Non Thai glyph
                    if ( ch ==' ')  //space
                          numShift++;
                     else
                          numShift=0;

                     ThaiUppBase=false;
                     ThaiTextBuffer[nLength] = TextBuffer[i];
                     ThaiDx[nLength++]=++localDx;
                     // After three blanks in a row in modes 3 and 5, the text is padded so the
                     // column catches up with the input position.
                     if(numShift == 3 && bSpaceAlign){
                            int nPad = i - (localDx & 0xFF) + 1;
                            while (nPad-- > 0){
                                ThaiTextBuffer[nLength] = TextBuffer[i];
                                ThaiDx[nLength++] = ++localDx;
                            }
                            numShift = 0;
                     }
                 }
                 i++;
        } // end of while
        return nLength;
   }

   protected void getdxBuffer( String string, int dx )
   {
       int length=string.length();
       int end=0;
       for(int i = 0; i<length; i++)
       {
         char tmp=string.charAt(i);
         if(i==0 && tmp=='\uFFFE')
            ;
         else if(CodePage.isThaiDiacritic(tmp))
            dxBuffer[end++]=0;
         else
            dxBuffer[end++]=dx;
       }
   }

   protected void printStoredTextData() throws GeneralWindowsPrintException
   {
       int nCnt = 0;
       // An empty buffer is handed to the superclass, which keeps ThaiDx[nThaiLen-1] from being
       // read at index -1.
       if (nCount == 0)
       {
          super.printStoredTextData();
          return;
       }
       nThaiLen = nThaiCount = performColumnAlignment(TextBuffer,nCount);

       // The width is the last column times dx, e.g. column 90 with dx 10 is 900, which is
       // compared with xSize.
       if (xPos+(ThaiDx[nThaiLen-1] & 0xFF)*dx > xSize)
       {
            int nCutCnt=getnThaiCnt(0, (xSize-xPos)/dx);
            convertAndSendData( ThaiTextBuffer, xPos, yPos, 0, nCutCnt);
            wrapLine();
            nThaiCount -= nCutCnt;
            nCnt = nCutCnt;

            // Each full continuation line holds xSize/dx columns starting from the left margin.
            int nLineCnt = xSize/dx;

            while ( ( ((ThaiDx[nThaiLen-1] & 0xFF) - (nCnt > 0 ? ThaiDx[nCnt-1] & 0xFF : 0))*dx) > xSize)
            {
                nCutCnt=getnThaiCnt(nCnt, nLineCnt);
                convertAndSendData( ThaiTextBuffer, getLeftMargin(), yPos, nCnt, nCutCnt);
                wrapLine();
                nThaiCount -= nCutCnt;
                nCnt += nCutCnt;
            }
            xPos = getLeftMargin();
       }


       if (nThaiCount > 0)
       {
           convertAndSendData( ThaiTextBuffer, xPos, yPos, nCnt, nThaiCount);
           getnThaiCnt(nCnt, nThaiCount);
           // get the total offset for the next line
           xPos += ((ThaiDx[nThaiLen-1] & 0xFF) - (nCnt > 0 ? ThaiDx[nCnt-1] & 0xFF : 0))*dx;

           nCount=0;
       }

       return;
   }

}
