/*
 * Passes the ConverterFT superclass two three-element string arrays, with every entry empty.
 */
package com.ibm.eNetwork.HOD.converters.ru;

import com.ibm.eNetwork.HOD.common.ConverterFT;

public class ConverterFT1158 extends ConverterFT
{
   public ConverterFT1158() {
      super(new String[]{"", "", ""},
            new String[]{"",
            "",
            ""});
   }
}
