package com.ibm.eNetwork.HOD.converters.ru;

import com.ibm.eNetwork.HOD.common.ConverterFT;

/**
 *
 * ConverterFT1156 - This class is used to convert Unicode characters in PS to
 * single byte cp1156.
 */

public class ConverterFT1156 extends ConverterFT
{
   /**
    * Public constructor
    */
   public ConverterFT1156()
   {
      super(new String[] {"", ""},
            new String[] {"", ""});
   }
}
