/*
 * Reuses the printer session customizer unchanged for the printer terminal bean.
 */
package com.ibm.eNetwork.beans.HOD;

/**
 * Customizer of the printer terminal bean: the printer session settings.
 */
public class HostPrintTerminalCustomizer extends HostPrintSessionCustomizer
{
   public HostPrintTerminalCustomizer()
   {
      super();
   }
}
