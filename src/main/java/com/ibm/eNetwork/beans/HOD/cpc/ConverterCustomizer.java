/*
 * Customizer subclass whose setObject ignores its argument, so attaching a bean changes nothing.
 */
package com.ibm.eNetwork.beans.HOD.cpc;

import com.ibm.eNetwork.beans.HOD.HODCustomizer;

public class ConverterCustomizer extends HODCustomizer
{


   public ConverterCustomizer()
     {
     super();
     }



   public void setObject(Object toSet)
      {
      }

}
