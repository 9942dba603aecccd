/*
 * Declares four named int constants that implementing classes can use without qualification.
 */
package com.ibm.eNetwork.pdf;

// Interface to define MS Windows specific data items
interface PDFWindowsDefs
{
  int HORZRES    = 8;
  int VERTRES    = 10;
  int LOGPIXELSX = 88;
  int LOGPIXELSY = 90;
}
