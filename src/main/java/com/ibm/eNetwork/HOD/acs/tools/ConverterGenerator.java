/*
 * Builds a two-level byte lookup table from a compressed char string and prints it to standard
 * output as Java array source. Separate routines run the Cp1130 converters over every byte or char
 * value and write the results to files. generate decompresses the string with decompressSB and
 * groups the 65536 resulting entries into 256-entry blocks keyed by the high byte of the index. It
 * then prints the used blocks back to back as index2, and each block's start offset as index1. Of
 * these methods, main reaches only generate.
 */
package com.ibm.eNetwork.HOD.acs.tools;

import com.ibm.eNetwork.HOD.acs.Copyright;
import com.ibm.eNetwork.HOD.converters.ByteToCharCp1130;
import com.ibm.eNetwork.HOD.converters.CharToByteCp1130;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;

@Copyright(
    "Licensed Materials - Property of IBM\n" +
    "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
)
public class ConverterGenerator {

    public static void main(String args[]) {
        new ConverterGenerator();
    }
    
    /**
     * All work happens in the constructor. Any exception or error from generate is printed and
     * swallowed, so main returns normally.
     */
    public ConverterGenerator() {
        try {
            generate();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    /**
     * Control values read by decompressSB: cic_ starts a repeat run, ric_ an ascending range, and
     * hbic_ a run sharing one high byte. Each is taken as a literal char when the next input char
     * is pad_. Because hbic_ and pad_ are both 0x00, two zero chars decode as one literal 0x0000.
     */
    static final char cic_ = 0xFFFF;
    static final char ric_ = 0xFFFE;
    static final char hbic_ = 0x00;
    static final char pad_ = 0x00;
    
    private static final String fromUnicode1130 = "";
    
    private static final String fromUnicode1132 = "";
            
    // Array of arrays of bytes - can check "nulls" with length
    private byte[][] arrays = new byte[256][];
    // Offset into arrays[][]
    private int[] index1 = new int[256];

    private void generate() {
        // Decompress the fromUnicode table
        byte table[] = decompressSB(fromUnicode1130.toCharArray(), (byte)'?');
        
        // empty arrays
        for (int i = 0; i < arrays.length; ++i) {
            arrays[i] = new byte[0];
        }
        // mark indexes unused
        for (int i = 0; i < index1.length; ++i) {
            index1[i] = -1;
        }
        // Turn fromUnicode data into arrays[][] and index1 
        for (int i = 0; i < table.length; ++i) {
            if (table[i] != (byte)'?') {
                // The high byte of the index picks the block and the low byte the slot; for
                // example, i = 0x0341 goes to arrays[0x03][0x41].
                int tableIndex = ((i & 0xff00) >> 8);
                // Does this array need to be initialized?
                if (arrays[tableIndex].length == 0) {
                    // Yes, initialize the array
                    arrays[tableIndex] = new byte[256];
                    // Unmapped entries are 0
                    for (int j = 0; j < 256; ++j) {
                        arrays[tableIndex][j] = 0x00;
                    }
                }
                arrays[tableIndex][i & 0xff] = table[i];   // Set this element
            }
        }
        
        // Arrays is set; now generate output
        int array1Index = 0; // Index into array1
        // line counts the values already printed on the current output line and wraps at five.
        int line = 0;
        System.out.println("    private static final byte index2[] = {");
        for(int i = 0; i < arrays.length; i++) {
            if (arrays[i].length > 0) {
                // Used blocks are laid out back to back in high-byte order, and index1 records
                // where each one starts in index2. For example, if only blocks 0x00 and 0x03 hold
                // mappings, they start at 0 and 256.
                index1[i] = array1Index;
                for (int j = 0; j < arrays[i].length; j++) {
                    switch(line) {
                        case 0:
                            if (array1Index > 0) {
                                // Case 0 begins a new output line: it first closes the previous
                                // line with a range comment, then falls through to print the value
                                // as cases 1 to 4 do.
                                System.out.println(" // "+String.format("",array1Index-5)+" - "+String.format("",array1Index-1));
                            }
                            System.out.print("       ");
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            System.out.print(" (byte) "+BH(arrays[i][j])+",");
                            break;
                    }
                    ++array1Index;
                    if (++line == 5) {
                        line = 0;
                    }
                }
            }
        }
        // One shared 256-entry zero block follows all used blocks. Every index1 slot still at -1
        // is pointed to it below, so lookups in unused blocks give 0.
        int zeroIndex = array1Index;
        for (int j = 0; j < 256; ++j) {
            switch(line) {
                case 0:
                    System.out.println(" // "+String.format("",array1Index-5)+" - "+String.format("",array1Index-1));
                    System.out.print("       ");
                case 1:
                case 2:
                case 3:
                case 4:
                    System.out.print(" (byte) 0x00,");
                    break;
            }
            ++array1Index;
            if (++line == 5) {
                line = 0;
            }
        }
        System.out.println("");
        System.out.println("    private static final short index1[] = {");
        int unicodeIndex = 0;
        line = 0;
        for (int i = 0; i < index1.length; i++) {
            int k = index1[i] < 0 ? zeroIndex : index1[i];
            if (line == 0) {
                if (unicodeIndex > 0) {
                    // Each index1 line holds eight blocks of 256 values, 0x0800 in all, so this
                    // comment labels the line just finished. After the first line, unicodeIndex is
                    // 0x0800 and the label reads 0000 - 07FF.
                    System.out.println("// "+toHex4(unicodeIndex - 0x0800)+" - "+toHex4(unicodeIndex - 1));
                }
                System.out.print("        ");
            }
            System.out.print(String.format("",k)+", ");
            unicodeIndex += 256;
            if (++line == 8) {
                line = 0;
            }
        }
        System.out.println("");
    }

    /**
     * Returns uppercase hex, with 0000 for zero, and pads only three-digit results with one
     * leading zero; for example, 0x7FF gives 07FF. The labels above pass only zero, multiples of
     * 0x0800, or values one below them.
     */
    private String toHex4(int in) {
        if (in == 0) {
            return "0000";
        } else {
            String hexString = Integer.toHexString(in).toUpperCase();
            return ((hexString.length() == 3) ? "0"+hexString : hexString);
        }
    }

    final protected static char[] hexArray = "0123456789ABCDEF".toCharArray();
    
    /**
     * Wraps a single byte for bytesToHex, which gives exactly two hex digits.
     */
    static public String BH(byte b) {
        byte bytes[] = new byte[1];
        bytes[0] = b;
        return bytesToHex(bytes);
    }
    
    static public String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking with 0xFF undoes sign extension, so bytes above 0x7F still index hexArray
            // within range. For example, (byte)0xA5 gives v = 165, which yields high digit A and
            // low digit 5.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return ""+new String(hexChars);
    }

    /**
     * Expands the compressed char stream into a fixed 65536-byte buffer, writing each decoded char
     * as two bytes, high byte first. Whatever is left is filled with undefinedCharacterCode. Each
     * control value takes its operands from the chars that follow it.
     */
    byte[] decompressSB(char inputChars[], byte undefinedCharacterCode) {
        byte[] outputBytes = new byte[65536];
        int from = 0, to = 0;
        for(from = 0; from < inputChars.length; from ++) {
            if (inputChars[from] == cic_) {    // CIC
                // A control value followed by pad_ is written as itself, and from++ skips the pad.
                if (inputChars.length > from+1 && inputChars[from+1] == pad_){
                    outputBytes[to++] = (byte)(inputChars[from] / 256);     // Change unprintable pad codes to unicode on the fly
                    outputBytes[to++] = (byte)(inputChars[from++] % 256);
                } else {
                    // The next char is the copy count and the one after it the value to repeat.
                    // repeatCount is the byte position where the run ends, at two bytes per copy.
                    // For example, FFFF 0003 0041 writes 00 41 three times and moves to ahead by
                    // 6.
                    long repeatCount = 0xFFFF & inputChars[from+1] * 2;
                    repeatCount += 0xFFFF & to;
                    char repeatedChar = inputChars[from+2];
                    while(to < repeatCount) {
                        outputBytes[to++] = (byte)(repeatedChar / 256);
                        outputBytes[to++] = (byte)(repeatedChar % 256);
                    }
                    from += 2;
                }
            } else if (inputChars[from] == ric_) {    // RIC
                if (inputChars.length > from+1 && inputChars[from+1] == pad_){
                    outputBytes[to++] = (byte)(inputChars[from] / 256);     // Change unprintable pad codes to unicode on the fly
                    outputBytes[to++] = (byte)(inputChars[from++] % 256);
                } else {
                    // The char after ric_ is the count and the one after that the first value, so
                    // FFFE 0003 0041 writes 0041, 0042 and 0043.
                    int startVal = 0xFFFF & inputChars[from+2];
                    int endVal = 0xFFFF & inputChars[from+1];
                    for (int i = startVal; i < endVal+startVal;  i++) {
                        outputBytes[to++] = (byte)(i / 256);
                        outputBytes[to++] = (byte)(i % 256);
                    }
                    from += 2;
                }
            } else if (inputChars[from] == hbic_) {    // HBIC
                if (inputChars.length > from+1 && inputChars[from+1] == pad_){
                    outputBytes[to++] = (byte)(inputChars[from] / 256);     // Change unprintable pad codes to unicode on the fly
                    outputBytes[to++] = (byte)(inputChars[from++] % 256);
                } else {
                    // The operands are a pair count and a first char. That char is written as it
                    // is, and its high byte is shared by the pair chars that follow, each of which
                    // carries two low bytes. For example, 0000 0002 0341 4243 4445 writes 0341,
                    // 0342, 0343, 0344 and 0345.
                    int mixedCount = inputChars[from+1] & 0xFFFF;
                    int highByte = inputChars[from+2] & 0xff00;
                    outputBytes[to++] = (byte)(inputChars[from+2] / 256);
                    outputBytes[to++] = (byte)(inputChars[from+2] % 256);
                    from += 3;
                    for (int i = 0; i < mixedCount; i++) {
                        char mixedPairs = inputChars[from+i];
                        char first = (char)(highByte + ((mixedPairs & 0xff00) >>> 8));
                        char second = (char)(highByte + (mixedPairs & 0xff));
                        outputBytes[to++] = (byte)(first / 256);
                        outputBytes[to++] = (byte)(first % 256);
                        outputBytes[to++] = (byte)(second / 256);
                        outputBytes[to++] = (byte)(second % 256);
                    }
                    // from is left on the last pair char, so the loop's increment moves to the
                    // first char after the run.
                    from = from + mixedCount - 1;
                }
            } else {
                // Any other char is a plain value, written high byte first.
                outputBytes[to++] = (byte)(inputChars[from] / 256);
                outputBytes[to++] = (byte)(inputChars[from] % 256);
            }
        }
        for (int i = to; i < outputBytes.length; i++) {
            outputBytes[i] = undefinedCharacterCode;
        }
        return outputBytes;
    }
    
    /**
     * Converts the 256 byte values in order with the Cp1130 byte-to-char converter. It writes the
     * result count, then one line per output char giving its position, the char itself and its
     * code as four hex digits, into a fixed file encoded as windows-1258.
     */
    public void verifyByteToChar() throws Exception {
        
        // Force all bytes into a stream:
        byte temp[] = new byte[256];
        for (int i = 0; i < 256; ++i) {
            temp[i] = (byte)i;
        }
 
        // Convert to Java string using converter:
        ByteToCharCp1130 atoc = new ByteToCharCp1130();
        char javaChars[] = atoc.convertAll(temp);
       
        PrintWriter out = new PrintWriter(
        new OutputStreamWriter(
            new FileOutputStream("C:\\temp\\src\\ByteToCharCp1130.doc"),
            Charset.forName("windows-1258")));
       
        String charset = "";
        out.println("Character count: "+javaChars.length);
        for (int i = 0; i < javaChars.length; ++i) {
            // OR-ing in 0x10000 forces five hex digits, so substring(1) keeps exactly four; for
            // example, 0x41 becomes 10041 and then 0041.
            out.println(""+Integer.toHexString(i)+" = "+javaChars[i]+" = "+charset+Integer.toHexString(javaChars[i] | 0x10000).substring(1));
        }
       
        out.flush();
        out.close();
    }
    
    public void verifyDiacriticCombinationsByteToChar() throws Exception{
        byte[] temp,a,b;
        a = new byte[]{};
        b = new byte[]{};
        // Each pair of b bytes yields the pair itself, then b0 a b1 a for every byte of a, which
        // is 2 + 4 × a.length bytes per pair. Summed over b.length / 2 pairs, that gives this
        // length; two b bytes and three a bytes give 2 + 12 = 14. The loop needs b to have an even
        // length.
        int len = b.length+(a.length*b.length*2);
        System.out.println("length=" + len);
        temp = new byte[len];

        // The body advances i with ++i and ends on the last byte it wrote, so the loop's own i++
        // moves to the first slot of the next pair.
        for(int it=0,i=0;i<len;i++){
            temp[i] = b[it++];
           temp[++i] = b[it++];
            for(int c=0;c<a.length;c++){
                temp[++i] = b[it-2];
                temp[++i] = a[c];
                temp[++i] = b[it-1];
                temp[++i] = a[c];
            }
        }

        ByteToCharCp1130 atoc = new ByteToCharCp1130();
        char chars[] = atoc.convertAll(temp);
       
        PrintWriter out = new PrintWriter(
        new OutputStreamWriter(
            new FileOutputStream("C:\\temp\\src\\ByteToCharCp1130DM.doc"),
            Charset.forName("windows-1258")));
       
        String charset = "";
        out.println("Character count: "+chars.length);
        for (int i = 0; i < chars.length; ++i) {
            out.println(""+Integer.toHexString(i)+" = "+chars[i]+" = "+charset+Integer.toHexString(chars[i] | 0x10000).substring(1));
        }
       
        out.flush();
        out.close();
    }
    
    public void verifyCharToByte() throws Exception {
        char chars[] = new char[65536];
        // Every char value from 0x0000 to 0xFFFF is converted in one call. Surrogate values are
        // replaced with 0x5000, so no unpaired surrogate reaches the converter.
        for (int i = 0, j = Character.MIN_VALUE; i<chars.length; ++j, ++i) {
            if (j >= Character.MIN_HIGH_SURROGATE && j <= Character.MAX_LOW_SURROGATE) {
                chars[i] = (char)0x5000;
            } else {
                chars[i] = (char)j;
            }
        }
        CharToByteCp1130 ctoa = new CharToByteCp1130();
        byte toMainframe[] = ctoa.convertAll(chars);
       
        int line = 0;
        int perLine = 6;
        StringBuffer lineBuffer = new StringBuffer();
        int mappedCount = 0;
        PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream("C:\\temp\\src\\CharToByteCp1130.doc")));
        for (int i = 0; i < toMainframe.length; ++i) {
            // Output bytes equal to 0x6F are left out of the listing and the count. Every other
            // byte is listed, six per line, with its position in the output and its hex value.
            if (toMainframe[i] != 0x6F) {
                // A full line is written only when the next entry arrives, so the last partial
                // line is left for the println after the loop.
                if (line >= perLine) {
                    out.println(lineBuffer.toString());
                    lineBuffer = new StringBuffer();
                    line = 0;
                }
                lineBuffer.append(String.format("",i)+"-"+BH(toMainframe[i])+"   ");
                ++line;
                ++mappedCount;
            }
        }
        out.println(lineBuffer.toString());
        out.println("Total count: "+mappedCount);
        out.flush();
        out.close();
    }
    
    /**
     * Converts each non-surrogate char on its own, so the length of each result can be checked. It
     * lists every result whose first byte is not 0x6F, with the value i, which moves in step with
     * j.
     */
    public void verifyDiacriticCombinationsCharToByte() throws Exception {
        char temp[] = new char[1];
       
        CharToByteCp1130 ctoa = new CharToByteCp1130();
       
        int line = 0;
        int perLine = 6;
        StringBuffer lineBuffer = new StringBuffer();
        int mappedCount = 0;
        PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream("C:\\temp\\src\\CharToByteCp1130DM.doc")));
        char j = Character.MIN_VALUE;
        for (int i=0; i<65536; ++j, ++i) {
            if (j >= Character.MIN_HIGH_SURROGATE && j <= Character.MAX_LOW_SURROGATE) {
                continue;
            }
            temp[0] = j;
            byte[] toMainframe = ctoa.convertAll(temp);
            if (toMainframe[0] != 0x6F) {
                if (line >= perLine) {
                    out.println(lineBuffer.toString());
                    lineBuffer = new StringBuffer();
                    line = 0;
                }
                lineBuffer.append(String.format("",i)+"-"+BH(toMainframe[0]));
                // A two-byte result is told apart by its array length, and a one-byte result gets
                // two spaces instead, before the separator.
                if (toMainframe.length == 2) {
                    lineBuffer.append(BH(toMainframe[1]).substring(2));
                } else {
                    lineBuffer.append("  ");
                }
                lineBuffer.append("  ");
                ++line;
                ++mappedCount;
            }
        }
        out.println(lineBuffer.toString());
        out.println("Total count: "+mappedCount);
        out.flush();
        out.close();
    }
}
