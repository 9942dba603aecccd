/*
 * Supplies keyboard lookup tables: a key-code array, and one of two four-level character tables
 * picked by a keyboard-type string.
 */
package com.ibm.eNetwork.beans.HOD.BIDI;

class ArabicKeyboard {

    static final String copyright = "Copyright Acme Corporation 1996, 2001. All rights reserved.\n" +
	"U.S. Government Users Restricted Rights - Use, duplication\n" +
	"or disclosure restricted by GSA ADP Schedule Contract with\n" +
	"Acme Corp.\n\n";
	
     private static final int keyCodeTable[] =
        {
        };

     private static final char defaultChars[][][][] =
        { 
        };

     private static final char alternateChars[][][][] =
        { 
        };

     static int[] keyCodes()
        {
        return keyCodeTable;
        }

     /**
      * Only the exact string "3" selects the alternate table; any other value gets the default,
      * and a null kbtype throws NullPointerException.
      */
     static char[][][][] keyChars( String kbtype )
        {
        if( kbtype.equals("3") )
            return alternateChars;
        else

            return defaultChars;
        }
}
