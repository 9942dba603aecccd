package com.ibm.eNetwork.HOD.converters.ru;

import com.ibm.eNetwork.HOD.common.ConverterFT;

/**
 * ConverterFT1154 - This class is used to convert Unicode characters in PS to
 * single byte cp1154.
 */
public class ConverterFT1154 extends ConverterFT
{
  /**
   * Public constructor
   */
  public ConverterFT1154()
   {
      super(new String[]     {"", "", "", "", ""},
            new String[]     {"", "", "", "", ""});
   }
}
