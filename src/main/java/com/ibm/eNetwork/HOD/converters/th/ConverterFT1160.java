/*
 * Passes the ConverterFT superclass two two-element string arrays, with every entry empty.
 */
package com.ibm.eNetwork.HOD.converters.th;

import com.ibm.eNetwork.HOD.common.ConverterFT;

   public class ConverterFT1160 extends ConverterFT
   {
      public ConverterFT1160() {
         super(new String[]{"", ""},
               new String[]{"",
               ""});
      }
   }
