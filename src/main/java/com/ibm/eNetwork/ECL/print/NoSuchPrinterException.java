/*
 * Signals an I/O failure for a named printer, keeping that name public.
 */
package com.ibm.eNetwork.ECL.print;

import java.io.IOException;

public class NoSuchPrinterException extends IOException {
	public String printerName;

    public NoSuchPrinterException(String s)
    {
       printerName = s;
    }
}
