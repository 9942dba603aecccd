package com.ibm.eNetwork.ECL;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.vt.PSVT;
import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import java.awt.FontMetrics;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.Arrays;

public class ECLPS implements ECLConstants {

 // 24 x 80 presentation space
 public int Size = 1920;

 // the owning session
 public ECLSession session;

 // Is this a PS, PSVT, or OIA?
 public int sessiontype = 0;

 protected static boolean trace;

 protected String className = this.getClass().getName();

 public ECLLogInterface logRASObj = null;
              
 public char [] HostPlane;
 public char[] TextPlane;
 /**
   * The color buffers.
   */

 public char[] ColorPlane;
  /**
   * The color attributes buffers.
   */
 public char[] ColorAttributesPlane;
 
 public static int traceLevel;

 /*
  * Flag passed to CodePage.IsDBCSChar when testing for DBCS characters.
  * default value is false.
  */
  protected boolean bUseAccentedCharacters = false;  
 
 /*
  * The code page string used to retrieve this session's code page information
  */
  protected String codePageString = null;

 /**
  * The FontMetrics passed to CodePage.IsDBCSChar when testing for DBCS characters.
  */
 protected FontMetrics fm = null;
 
/*
  * A flag which specifies whether or not the enhanced PS Unicode support is being used.
  * <br>default value: <i>false</i>
  */
  protected boolean bFullUnicodeDSEnabled = false;
 
 
 /*
  A flag which specifies whether or not this is a DBCS session.
  */
  protected boolean DBCSsession = false;
 /**
   * The extended field buffers.
   */

 public char[] ExfieldPlane; 

 /**
  * The double byte character set buffer.
  */
 public char[] DBCSPlane;
 
 /**
   * The DBCS Grid plane buffers.
   */

 public char[] GridPlane;
 /**
   * The field buffers.
   */
 public char[] FieldPlane;
 

 /**
  * Get all or part of a presentation space plane. The plane is returned in
  * the specified char array. The function will optimize the move by
  * only transfering the lesser of the two length parameters. 
  * @param buffer the buffer to get the presentation plane to (initialized char array).
  * @param bufferLength the size of the buffer receiving data.
  * @param startPos the starting position in the presentation space - Unicode (inclusive).
  * @param length the length to move - Unicode.
  * @param planeType the plane to retrieve.
  * @return The number of bytes actually moved.
  * @see ECLConstants
  */
 public synchronized int GetScreen(char[] buffer, int bufferLength,
                      int startPos, int length, int planeType)
     throws com.ibm.eNetwork.ECL.ECLErr {
 
     if (DebugFlag.DEBUG) {
         if (trace) {
         logRASObj.traceEntry(className,
                              "GetScreen",
                              bufferLength +
                              ", " + startPos +
                              ", " + length + ", " + planeType);
        }
     }

     char[] plane = null;
     int lim = 0; // before it's set below

     if (buffer == null) {
         throw new ECLErr(className + ":3", "ECL0011", //$NON-NLS-1$ //$NON-NLS-2$
                 String.valueOf(1));
     }

     if (startPos <= 0 || startPos > Size) {
         throw new IllegalArgumentException(ECLSession.msgLoader.getRASMsg("ECL0010", //$NON-NLS-1$
                 "\"position\"", String.valueOf(startPos))); //$NON-NLS-1$
     }

     if (length <= 0) {
         throw new IllegalArgumentException(ECLSession.msgLoader.getRASMsg("ECL0010", //$NON-NLS-1$
                 "\"length\"", String.valueOf(length))); //$NON-NLS-1$
     }

     if (bufferLength <= 0) {
         throw new IllegalArgumentException(ECLSession.msgLoader.getRASMsg("ECL0010", //$NON-NLS-1$
                 "\"bufferLength\"", String.valueOf(bufferLength))); //$NON-NLS-1$
     }
     
     // limit to the user's buffer size
     lim = min(buffer.length, length, Size, bufferLength, (Size - startPos) + 1);

     if (lim == 0) {
       // nothing to copy
       if (DebugFlag.DEBUG) {
         if (traceLevel >= 2) {
           if (planeType == 1)
             logRASObj.traceMessage("GetScreen(): " + String.valueOf(buffer).substring(0, lim));
           logRASObj.traceMessage("GetScreen(): " + toHexString(buffer, 0, Math.min(buffer.length, lim+3)));
         }
         if (trace) {
           logRASObj.traceExit(className, "GetScreen", String.valueOf(lim));
         }
       }
       return lim;
     }
 
    switch (planeType) {
       case 16: // field plane
         plane = FieldPlane;
         break;
       case 8: // grid plane
         if (DBCSsession) {
           plane = GridPlane;
         } else {
           lim = 0;  // set to Zero if not DBCS
         }
         break;
       case 2: // colors
           if (Integer.parseInt("3")==sessiontype) {
                int rows = GetSizeRows();
                int cols = GetSizeCols();
                int i = 0;
                int j = 0;
                char attrib;
                int col = 0;
 
                for (i = 0; i < rows; i++) {
                   for (j = 0; j < cols; j++) {
                        attrib = ColorAttributesPlane[i*cols +j];
                        col = attrib /256;
                        if( (( col & 0x8) | (col &0X80) ) != 0) {
 
                           col = attrib/256;
                  
                           int foregroundColor;
                           int backgroundColor;
                           foregroundColor = (col & 0xF0) / 16;
                           backgroundColor = (col & 0x0F);
                           // remap the color codes 8 to 15
                           switch (foregroundColor) {
                              case 8:
                                 foregroundColor = 0;
                                 break;
                              case 9:
                                 foregroundColor = 4;
                                 break;
                              case 10:
                                 foregroundColor = 2;
                                 break;
                              case 11:
                                 foregroundColor = 6;
                                 break;
                              case 12:
                                 foregroundColor = 1;
                                 break;
                              case 13:
                                 foregroundColor = 5;
                                 break;
                              case 14:
                                 foregroundColor = 3;
                                 break;
                              case 15:
                                 foregroundColor = 7;
                                 break;
                           }
 
                           switch (backgroundColor) {
                              case 8:
                                 backgroundColor = 0;
                                 break;
                              case 9:
                                 backgroundColor = 4;
                                 break;
                              case 10:
                                 backgroundColor = 2;
                                 break;
                              case 11:
                                 backgroundColor = 6;
                                 break;
                              case 12:
                                 backgroundColor = 1;
                                 break;
                              case 13:
                                 backgroundColor = 5;
                                 break;
                              case 14:
                                 backgroundColor = 3;
                                 break;
                              case 15:
                                 backgroundColor = 7;
                                 break;
                           }
                     ColorPlane[i*cols + j] = (char) (foregroundColor * 16 + backgroundColor);
                        }
                   }
                 }
            }
         plane = ColorPlane;
         break;
        case 512: // color attributes
         plane = ColorAttributesPlane;
         break;        
       case 32: // extended fields, built below
         break;
       case 1: // text plane
         plane = TextPlane;
         break;       
       case 256:
         plane = TextPlane;
         break;
       case 4: // DBCS plane
         if (DBCSsession || bFullUnicodeDSEnabled) {
           plane = DBCSPlane;
         } else {
           lim = 0;
         }
         break;
       case 128: // host plane
         plane = HostPlane;
         break; 
      
       default: {
         throw new ECLErr(className + ":4", "ECL0010", //$NON-NLS-1$ //$NON-NLS-2$
                      String.valueOf("'plane'"), String.valueOf(planeType)); //$NON-NLS-1$
       }
    }
    
    if (plane != null && 
      // must match length supplied when using enhanced PS Unicode support
               !((DBCSsession || bFullUnicodeDSEnabled) && lim > plane.length))  {    
        System.arraycopy(plane, startPos - 1, buffer, 0, lim);
    } else if (plane != null) {
      System.arraycopy(plane, startPos - 1, buffer, 0, plane.length);
    }
     
    if (planeType == 1) {
         // map nulls to spaces and take field marks and shift characters from the host plane
        int start = startPos - 1;
         if ((DBCSsession || bFullUnicodeDSEnabled)) { 
           for (int i = 0; i < lim; i++) {
              if (buffer[i] == '\0') {
                   buffer[i] = ' ';
              }
              
              if ((DBCSPlane[start + i] & 0x80) == 0x80) {
              if (sessiontype == 1) {
                   if (HostPlane[start + i] == '\u001c') {
                              if (i > 0){
                             buffer[i-1] = '\0';
                               }
                            buffer[i] = '\u001c';
               }
                      else if (HostPlane[start + i] == '\u001e'){
                            if (i > 0){
                             buffer[i-1] = '\0';
                               }
                           buffer[i] = '\u001e';
               }
            
              }
              else if (sessiontype == 2) {
                  if (HostPlane[start + i] == '\u001c'){
                            if ((DBCSPlane[start + i] & 0x40) == 0x40){
                                      buffer[i] = '\0';
                            }
                  else{
                            buffer[i] = '\u001c';
                  }
                  }
                  else if (HostPlane[start + i] == '\u001e'){
                           if ((DBCSPlane[start + i] & 0x40) == 0x40){
                                     buffer[i] = '\0';
                           }
                  else{
                            buffer[i] = '\u001e';
                  }
                  }
           }
                  if (buffer[i] == ' '){
                       buffer[i] = '\u3000';
           }
           }
              else {
                 if (HostPlane[start + i] == '\u000e') {
                    buffer[i] = '\u000e';
                 } else if (HostPlane[start + i] == '\u000f') {
                    buffer[i] = '\u000f';
                 } else if (HostPlane[start + i] == '\u001c') {
                    buffer[i] = '\u001c';
                 } else if (HostPlane[start + i] == '\u001e') {
                    buffer[i] = '\u001e';
                 }
              }
           }
         } else {
           for (int i = 0; i < lim; i++, start++) {
             if (buffer[i] == '\0') {
                buffer[i] = ' ';
             }
             if (HostPlane[start] == '\u001c') {
                buffer[i] = '\u001c';
             } else if (HostPlane[start] == '\u001e') {
               if (Boolean.valueOf(session.getProperties().getProperty("ReturnFieldMark")).booleanValue()) { //$NON-NLS-1$
                  buffer[i] = ';';
               } else {
                  buffer[i] = '\u001e';
               }
             }
           }
         }
 
         // null terminate the buffer
         lim = min(buffer.length-1, lim);
         buffer[lim] = '\0';
 
       } else if (planeType == 16) {
     int start = startPos - 1;
     if (sessiontype == 1) { 
           for (int i =0; i<lim; i++, start++) {
               if (FieldPlane[start] != '\0') {
                   buffer[i] = (char) (FieldPlane[start] & 0xFF);
                   buffer[i] |= 0xc0;
               }
           }
       }
     } else if (planeType == 256) {
     int start = startPos - 1;
 
     for (int i = 0; i < lim; i++, start++) {
       if (FieldPlane[start] != '\0') {
                   buffer[i] = ' ';
       }
       }
       } else if (planeType == 32) {
     int mask = 0xe0;
     int start = startPos - 1;
     for (int i = 0; i < lim; i++, start++) {
       // clear value
       buffer[i] = '\0';
       if (ExfieldPlane[start] != '\0') {
           if (sessiontype == 1) {
           if (0x80 == (ExfieldPlane[start] & 0x80))
               buffer[i] |= 0x80;
           if (0x40 == (ExfieldPlane[start] & 0x40))
               buffer[i] |= 0x40;
           if (0x20 == (ExfieldPlane[start] & 0x20))
               buffer[i] |= 0xc0;
           if (3 == (ExfieldPlane[start] & 3))
               buffer[i] |= 6;
         }
         else if (sessiontype == 2) {
           if (0x80 == (ExfieldPlane[start] & 0x80))
              buffer[i] |= 0x80;
           if (0x40 == (ExfieldPlane[start] & 0x40))
                  buffer[i] |= 0x20;
           if (0x20 == (ExfieldPlane[start] & 0x20))
                  buffer[i] |= 0x40;
           if (0x10 == (ExfieldPlane[start] & 0x10))
                  buffer[i] |= 0x10;
         }
         else if (sessiontype == 3) {
        buffer[i] = (char) (ExfieldPlane[start] & mask);
         }
       }
       }
       }
    
    if (DebugFlag.DEBUG) {
       if (traceLevel>=2) {
     if (planeType == 1)
            logRASObj.traceMessage("GetScreen(): " + String.valueOf(buffer).substring(0, lim));
             logRASObj.traceMessage("GetScreen(): " + toHexString(buffer, 0, Math.min(buffer.length, lim+3)));
             }
 
     if (trace) {
             logRASObj.traceExit(className, "GetScreen", String.valueOf(lim)); //$NON-NLS-1$
        }   
    }                     
         
 
     // return number of bytes copied
     return lim;
}
 
String toHexString(char[] ba, int first, int end) {
    String out = null;
 
     if (DebugFlag.DEBUG) {
        StringBuffer hexString = new StringBuffer();
        for (int i=first; i < end; i++) {
            if (ba[i] < 0x10)
                hexString.append("0x0"); //$NON-NLS-1$
            else
                hexString.append("0x"); //$NON-NLS-1$
            hexString.append(Integer.toHexString(ba[i]) + " "); //$NON-NLS-1$
        }
        out = hexString.toString();
     }
 
    return out;      
}
 

/**
  * Get a string of characters from the PS.
  * @param buffer the buffer to get the presentation plane to (initialized char array).
  * @param bufferLength the size of the buffer receiving data.
  * @param startPos the starting position in the presentation space (inclusive).
  * @param length the length to read.
  * @return The number of bytes actually moved.
  * @exception com.ibm.eNetwork.ECL.ECLErr
  * @see ECLConstants
  */
  public synchronized int GetString(char[] buffer, int bufferLength, 
                                    int startPos, int length)
      throws com.ibm.eNetwork.ECL.ECLErr {
  
     if (DebugFlag.DEBUG) {
         if (trace) {
             logRASObj.traceEntry(className, "GetString", String.valueOf(buffer) +  ", " + bufferLength + ", " + startPos + ", " + length); //$NON-NLS-1$ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
         }
     }
 
    int copied = 0;
 
   if (!(DBCSsession || bFullUnicodeDSEnabled)) {
         copied = GetScreen(buffer, bufferLength, startPos, length, 1);
   } else {
       char[] tmpBuffer = new char[buffer.length];
 
    // get more than we need, includes lead/trail bytes & attr positions
     int tmpLength = GetScreen(tmpBuffer, tmpBuffer.length, startPos, length, 1);
 
       for (int i=0; i < tmpLength; ++i) {
         boolean attribute = false;
 
         buffer[copied] = tmpBuffer[i];
 
          if (this.sessiontype == 3) {
       attribute = ((PSVT)this).IsDBCSChar(tmpBuffer[i]);
      } else {
       attribute = CodePage.IsDBCSChar(tmpBuffer[i], fm, codePageString, isUnicodeField(startPos), bUseAccentedCharacters);
      }
 
    if ( attribute ) {
            ++i;
            if (i < tmpLength &&
                         CodePage.isSurrogate(tmpBuffer[i-1], (char) tmpBuffer[i])) { 
         ++copied;
                      buffer[copied] = tmpBuffer[i]; 
            }
       }
       ++copied;
         }
       // we must null terminate the buffer
         buffer[Math.min(buffer.length-1, copied)] = '\0';
     }
 
     if (DebugFlag.DEBUG) {
      if (trace) {
              logRASObj.traceExit(className, "GetString", String.valueOf(copied)); //$NON-NLS-1$
        }
     }
 
     return copied;
 }
 
    
/**
 * Return the minimum value of a list of integer arguments
 */ 
private static int min(int lim, int ... vals) {
    for (int val : vals) {
        lim = Math.min(lim, val);
    }
    return lim;
}

private char readTextPlane(int pos) {
   char ch = ('\0' == this.TextPlane[pos]) ? ' ' : this.TextPlane[pos];
 
   /* Not a DBCS session */
   if (!(DBCSsession || bFullUnicodeDSEnabled)) { 
      if (this.HostPlane[pos] == '\u001c') {
         ch = '\u001c';
      }
      else if (this.HostPlane[pos] == '\u001e') {
         if (Boolean.valueOf(session.getProperties().getProperty("ReturnFieldMark")).booleanValue()) { //$NON-NLS-1$
            ch = ';';
         } else {
            ch = '\u001e';
         }
      }
   }
   
   /* DBCS or Unicode bFullUnicodeDSEnabled session */
   else {
      if ((this.DBCSPlane[pos] & 0x80) == 0x80) {
         if (this.HostPlane[pos] == '\u001c') {
            ch = ((this.DBCSPlane[pos] & 0x40) == 0x40) ? '\0'
               : '\u001c';
         }
         else if (this.HostPlane[pos] == '\u001e') {
            ch = ((this.DBCSPlane[pos] & 0x40) == 0x40) ? '\0'
               : '\u001e';
         }
         
         if (ch == ' ') {
            ch = (char) '\u3000';
         }
      }
      else if (this.HostPlane[pos] == '\u000e') {
         ch = '\u000e';
      }
      else if (this.HostPlane[pos] == '\u000f') {
         ch = '\u000f';
      }
      else if (this.HostPlane[pos] == '\u001c') {
         ch = '\u001c';
      }
      else if (this.HostPlane[pos] == '\u001e') {
         ch = '\u001e';
      }
   }
 
   return ch;
}
 
private byte readExFieldPlane(int pos) {
   byte intens = (byte)(0x80 == (ExfieldPlane[pos] & 0x80) ? 0x80 : 0);
 
   if (0x40 == (ExfieldPlane[pos] & 0x40))
      intens |= 0x20;
 
   if (0x20 == (ExfieldPlane[pos] & 0x20))
      intens |= 0x40;
 
   if (0x10 == (ExfieldPlane[pos] & 0x10))
      intens |= 0x10;
 
   return intens;
}
 
// map and return PC High Level API color attributes
private byte readColorPlane(int pos) {
 
   boolean tryBlue = SessionManager.getSessionUI(session).isUsePcommHllapiColors();
   byte tmp = (byte)ColorPlane[pos];
   byte fgc = (byte)(tmp & 0x0F);
   byte bkc = (byte)(tmp & 0x70);
 
   // with PC/Comm HLLAPI colors the foreground codes 2 and 10 are swapped
   if (tryBlue) {
      if (2 == fgc) {
         return (byte)(0xa|bkc);
      }
 
      if (10 == fgc) {
         return (byte)(2|bkc);
      }
   }
 
   return (byte)tmp;
}
 
 
/**
  * Get a string of characters from the PS as encoded bytes, skipping
  * shift characters and field marks.
  * 
  * <p>Characters outside displayed fields are returned as zero bytes
  * unless getAttribute is set.
  * 
  * @param pos The starting position in the presentation space
  *            (inclusive).
  * @param len The length to read.
  * @param fieldMark If 1, field attribute positions are returned as
  *            the raw field attribute.
  * @param getAttribute The flag indicating if non-displayed characters
  *            should be returned as well.
  * @param attMode 0 for no attribute bytes, 1 for extended field
  *            attributes, otherwise color attributes.
  * @return The buffer holding the data, positioned past its end.
   * @exception com.ibm.eNetwork.ECL.ECLErr
   * @see ECLConstants
  */
 public synchronized ByteBuffer GetStringHllapiUnicodePS(final int pos, final int len, 
              final int fieldMark, final boolean getAttribute, final int attMode) throws ECLErr {
     if (DebugFlag.DEBUG) {
         if (trace) {
             logRASObj.traceEntry(className, "GetStringHllapiUnicodePS", "" +pos+ ", " + len); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
         }
     }
 
     final boolean offField = GetFieldList().FindField(pos).IsDisplay();
 
     boolean inOff = offField;
     
     // buffer to return to the caller.
     final int codePage = session.GetCodePage();
     final boolean isUnicode = (1390 == codePage || 1399 == codePage);    
     final CharsetEncoder charEncoder = Charset.forName(
                 (isUnicode) ? "UTF-16LE" : System.getProperty("sun.jnu.encoding")).newEncoder();
     final CharBuffer charIn = CharBuffer.allocate(2);        
     final ByteBuffer out = ByteBuffer.wrap(new byte[(len+1) * (1 + ((0 < attMode) ? 1 : 0) + (isUnicode ? 1 : 0))]);
     final ByteBuffer charOut = ByteBuffer.allocate(4);
 
    // calc ending buffer position
     final int endPos = min(pos + len - 1, Size);
 
     int lim = len;
     for (int cIdx=pos-1; cIdx < endPos && out.position() < lim*(1 + ((0 < attMode) ? 1 : 0) + (isUnicode ? 1 : 0)); ++cIdx) {
           
        char tmp = readTextPlane(cIdx);

      if (('\u000e' == tmp) || ('\u000f' == tmp) ||
          ('\u001c' == tmp) || ('\u001e' == tmp)){
         --lim;
         continue;
      }
 
         boolean surrogatePair = IsDBCS1stChar(cIdx);    
 
         tmp = ((0 == cIdx) && IsDBCS2ndChar(cIdx)) ? ' ' : tmp;
           tmp = ((cIdx + 1 == endPos) && surrogatePair) ? ' ' : tmp;
 
         // clear unused bytes of each remaining char buffer 
         charOut.clear();
         charIn.clear();
         charEncoder.reset();
 
           char f_tmp = FieldPlane[cIdx];              
 
         // a field attribute with bit 0x40 turns output on
         if (0 != (f_tmp & 0x40))
             inOff = true;     
 
         final boolean unProtected =
                  (((1 == fieldMark) && ('\0' != f_tmp)) ? true : false);
 
         if (unProtected) {               
             charOut.put((byte)f_tmp);
             if (isUnicode) {
               charOut.put((byte)0x0);              
             }  
         } else {       
           charIn.put(tmp);
           
 
           if ((surrogatePair) && (cIdx+1 < endPos) && 
                   (CodePage.isSurrogate(tmp,TextPlane[cIdx+1]))) {          
                charIn.put(TextPlane[cIdx+1]);
           } 
           charIn.flip();        
           charEncoder.encode(charIn, charOut, true);   
           
           if (!(getAttribute || inOff)) {
               Arrays.fill(charOut.array(), (byte)0);
           }
          
         } 
         
         charOut.flip();          
         // write out the bytes and attribute for the current character
         for (int i=0; i<charOut.limit(); ++i) {
                 if (out.position() >= out.limit()) {
                 }
                 out.put(charOut.get());                                                 
                 if (0 != attMode) {
                     out.put((byte) (1 == attMode ?                                           
                                 ((0 != f_tmp) ? readExFieldPlane(cIdx) : 0) :
                                 readColorPlane(cIdx)));              
                 }
         } 
     
         cIdx += (surrogatePair) ? 1 : 0;
     
         // a field attribute without bit 0x40 turns output off
         if ((0 != f_tmp) && (0 == (f_tmp & 0x40)))
             inOff = false;          
     }
 
    // set the position to the end of the buffer
    if (isUnicode) {
       out.position(lim*2);
    }
 
     if (DebugFlag.DEBUG) {
         if (trace) {
             logRASObj.traceExit(className, "GetStringHllapiUnicodePS", String.valueOf(out.position())); //$NON-NLS-1$
        }
     }
 
     return out;
 }
 
 
/**
  * Get all or part of a presentation space plane. The plane is returned in the
  * specified char array. The function optimizes the move by
  * only transferring the min of the two lengths.
  * @param buffer the buffer to get the presentation plane.
  * into (initialized char array).
  * @param bufferLength the size of the buffer receiving data.
  * @param startPos the starting position in the presentation space - Unicode (inclusive).
  * @param endPos the ending position in the presentation space - Unicode (inclusive).
  * @param planeType the plane to retrieve.
  * @return the number of bytes actually moved.
  * @exception ECLErr thrown if the parameters are not correct.
  * @see ECLConstants
  */
 public synchronized int GetScreenRect(char[] buffer, int bufferLength,
                              int startPos, int endPos, int planeType)
       throws ECLErr {
 
     if (DebugFlag.DEBUG) {
         if (trace) {
         logRASObj.traceEntry(className,
                               "GetScreenRect", //$NON-NLS-1$
                               String.valueOf(buffer) +
                               ", " + bufferLength + //$NON-NLS-1$
                               ", " + startPos + ", " + endPos + //$NON-NLS-1$ //$NON-NLS-2$
                               ", " + planeType); //$NON-NLS-1$
        }
     }
 
     int copied = GetScreenRect(buffer, bufferLength,
               ConvertPosToRow(startPos), ConvertPosToCol(startPos),
               ConvertPosToRow(endPos), ConvertPosToCol(endPos), planeType);
 
     if (DebugFlag.DEBUG) {
         if (trace) {
             logRASObj.traceExit(className, "GetScreenRect", String.valueOf(copied)); //$NON-NLS-1$
         }
     }
 
     return copied;
}
 
 
/**
  * Get all or part of a presentation space plane. The plane is 
  * returned in the specified char array. The function optimizes the move.
  * @param buffer the buffer to get the presentation plane into
  * (initialized char array).
  * @param bufferLength the size of the buffer receiving data.
  * @param startRow the starting row in the presentation space.
  * @param startCol the starting Col in the presentation space.
  * @param endRow the ending row in the presentation space.
  * @param endCol the ending column in the presentation space.
  * @param planeType the plane to retrieve.
  * @return the number of bytes actually moved.
  * @exception ECLErr thrown if the parameters are not correct.
  * @see ECLConstants
  */
 public synchronized int GetScreenRect(char[] buffer, int bufferLength,
             int startRow, int startCol,
             int endRow, int endCol, int planeType)
     throws ECLErr {
 
     if (DebugFlag.DEBUG) {
         if (trace) {
             logRASObj.traceEntry(className,
                 "GetScreenRect", //$NON-NLS-1$
                 String.valueOf(buffer) +
                 ", " + bufferLength + //$NON-NLS-1$
                 ", " + startRow + ", " + startCol + //$NON-NLS-1$ //$NON-NLS-2$
                 ", " + endRow + ", " + endCol + //$NON-NLS-1$ //$NON-NLS-2$
                 ", " + planeType); //$NON-NLS-1$
        }
     }
 
     int copied = 0;
 
     if (buffer == null) {
         throw new ECLErr(className + ":1", "ECL0011", String.valueOf("\"buffer\""));  //$NON-NLS-1$//$NON-NLS-2$
     } 
 
     if (startRow > endRow) {
         int rowSwap = startRow;
         startRow = endRow;
         endRow = rowSwap;
     }
 
     if (startCol > endCol) {
         int colSwap = startCol;
         startCol = endCol;
         endCol = colSwap;
     }
 
     // calculate the length for a rect from row, col to row, col
     int rectSize = (((endCol - startCol) + 1) * ((endRow - startRow) + 1));
 
     if (rectSize <= bufferLength) {
         char[] rowBuffer;
         int offset = 0;
         int len = endCol - startCol + 1;
 
         // allocate the temporary buffer 1 greater than the line length
         // to leave room for the null terminator GetScreen may add.
         rowBuffer = new char[len+1];
 
         for (int i = startRow; i <= endRow; i++, offset += len) {
             // get a line of chars 
             int bytes = GetScreen(rowBuffer, rowBuffer.length, i, startCol,
                                   len, planeType);
 
             // copy data into buffer
             if (bytes != 0) {
                System.arraycopy(rowBuffer, 0, buffer, offset, len);
             }
         }
 
         // return the size of the rect 
         copied = len * (endRow - startRow + 1);  
     }
 
     if (DebugFlag.DEBUG) {
         if (trace) {
             logRASObj.traceExit(className, "GetScreenRect", String.valueOf(copied)); //$NON-NLS-1$
         }
     }
 
     return copied;   
}
 
 
/**
  * Paste a rectangle into the session at the current cursor position.
  * @param data the data for the rectangle.
  * @return number of character paste (0 if none).
  * @exception ECLErr general rect paste error.
  */
 protected int pasteRect(String data) throws ECLErr {
     return pasteRect(data, false);
 }
 
 
/**
  * Paste a rectangle into the session at the current cursor position.
  * @param data the data for the rectangle.
  * @param vtDest is the destination for this session VT?
  * @return number of character paste (0 if none).
  * @exception ECLErr general rect paste error.
  */
 protected int pasteRect(String data, boolean vtDest) throws ECLErr {
                
     int numCopied;
 
     if (DebugFlag.DEBUG) {
       if (trace)
         logRASObj.traceEntry(className, "pasteRect", data); //$NON-NLS-1$
     }
 
     if (vtDest) {
         numCopied = pasteRect(data, this.GetCursorRow(), this.GetCursorCol(),
                         this.GetSizeRows(), this.GetSizeCols(), vtDest);
     } else {
         numCopied = pasteRect(data, this.GetCursorRow(), this.GetCursorCol(),
                         this.GetSizeRows(), this.GetSizeCols());
     }  
      
     if (DebugFlag.DEBUG) {
       if (trace)
         logRASObj.traceExit(className, "pasteRect", ""); //$NON-NLS-1$ //$NON-NLS-2$
     }
 
     return numCopied;
 }
 
 
/**
  * Paste a rectangle into the session at the specified location.
  * @param data the data for the rectangle.
  * @param startPos the starting position in the presentation space (inclusive).
  * @param endPos the ending position in the presentation space (inclusive).
  * @return number of character paste (0 if none).
  * @exception ECLErr general rect paste error.
  */
 protected int pasteRect(String data, int startPos, int endPos)
     throws ECLErr {
     return pasteRect(data, startPos, endPos, false);
 }
 
 
/**
  * Paste a rectangle into the session at the specified location.
  * @param data the data for the rectangle.
  * @param startPos the starting position in the presentation space (inclusive).
  * @param endPos the ending position in the presentation space (inclusive).
  * @param vtDest is the destination for this session VT?
  * @return number of character paste (0 if none).
  * @exception ECLErr general rect paste error.
  */
 protected int pasteRect(String data, int startPos, int endPos, boolean vtDest)
     throws ECLErr {
 
     int startRow;
     int startCol;
     int endRow;
     int endCol;
     int numCopied;
 
     if (DebugFlag.DEBUG) {
      if (trace) {
         logRASObj.traceEntry(className,
             "pasteRect", //$NON-NLS-1$
             data + ", " + startPos + ", " + endPos); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
    }
 
     startRow = ConvertPosToRow(startPos);
     startCol = ConvertPosToCol(startPos);
     endRow   = ConvertPosToRow(endPos);
     endCol   = ConvertPosToCol(endPos);
 
     if (vtDest) {
         numCopied = pasteRect(data, startRow, startCol, endRow, endCol, vtDest);
     } else {
         numCopied = pasteRect(data, startRow, startCol, endRow, endCol);
     }
 
     if (DebugFlag.DEBUG) {
         if (trace) {
             logRASObj.traceExit(className, "pasteRect", ""); //$NON-NLS-1$ //$NON-NLS-2$
         }
     }
 
     return numCopied;
}
 
 
/**
 * Paste a rectangle into the session at the specified location.
 * @param data the data for the rectangle.
 * @param startRow the starting position row in the presentation space (inclusive).
 * @param startCol the starting position column in the presentation space (inclusive).
 * @param endRow the ending position row in the presentation space (inclusive).
 * @param endCol the ending position column in the presentation space (inclusive).
 * @return number of character paste (0 if none).
 * @exception ECLErr general rect paste error.
 */
 protected int pasteRect(String data, int startRow, int startCol,
                     int endRow, int endCol)
     throws ECLErr {
     return pasteRect(data, startRow, startCol, endRow, endCol, false);
 }
 
 
/**
 * Paste a rectangle into the session at the specified location.
 * This implementation does nothing and returns -1.
 * @param data the data for the rectangle.
 * @param startRow the starting position row in the presentation space (inclusive).
 * @param startCol the starting position column in the presentation space (inclusive).
 * @param endRow the ending position row in the presentation space (inclusive).
 * @param endCol the ending position column in the presentation space (inclusive).
 * @param vtDest is the destination for this session VT?
 * @return number of character paste.
 * @exception ECLErr general rect paste error.
 */
 protected int pasteRect(String data, int startRow, int startCol,
                       int endRow, int endCol, boolean vtDest)
     throws ECLErr {
     return -1;
}
 
 
/**
  * Copy a rectangle from the session at the specified location.
  * @param buffer the buffer to receive the rectangle data.
  * @param startRow the starting position row in the presentation space (inclusive).
  * @param startCol the starting position column in the presentation space (inclusive).
  * @param endRow the ending position row in the presentation space (inclusive).
  * @param endCol the ending position column in the presentation space (inclusive).
  * @return number of character copy.
  */
 protected synchronized int copyRect(char[] buffer, int startRow, int startCol,
                             int endRow, int endCol) {
     return this.copyRect(buffer, startRow, startCol, endRow, endCol, false);
 }
 
}
