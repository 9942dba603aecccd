/*
 * Encodes chars to CP1156 bytes on top of the CP1112 encoder, adding the Euro sign U+20AC. A range
 * that is just one Euro yields byte 0x9f. In longer ranges each Euro is replaced by 0xA4 before
 * the inherited convert runs.
 */
package com.ibm.eNetwork.HOD.converters.ru;

import com.ibm.eNetwork.HOD.common.HODCharConversionException;

/**
 *  CharToByteCp1156 - Convert characters to single byte cp1156
 */
public class CharToByteCp1156 extends CharToByteCp1112 {
   
   public CharToByteCp1156() {
      super();
   }

   public String getCharacterEncoding() {
      return ("");
   }

   public int convert(char[] cin, int inStart, int inEnd, byte[]  bout, int outStart, int outEnd) throws HODCharConversionException {
       for (int i=inStart; i<inEnd; i++) {
            if (cin[i]==(char)0x20ac) {
                int count = inEnd-inStart;
                // Only a one-character range writes the Euro byte directly, at outStart, and
                // reports one byte written.
                if (count==1) {
                    bout[outStart] = (byte)0x9f;
                    return 1;
                }
                else {
                    // replace every Euro sign with a substitute before the base conversion
                    int inner = i - inStart;
                    char[] bufIn = new char[count];
                    System.arraycopy(cin,inStart, bufIn,0,count);
                    bufIn[inner] = (char)0xA4;
                    for (int j = inner+1; j < count; j++) {
                        if (bufIn[j]==(char)0x20ac)
                            bufIn[j] = (char)0xA4;
                    }

              // The copy is indexed from 0, so the inherited call covers 0 to count rather than
              // the caller's offsets.
              return super.convert(bufIn,0,count,bout,outStart,outEnd);
                }
            }
        }
    return super.convert(cin,inStart,inEnd,bout,outStart,outEnd);
    }
}
