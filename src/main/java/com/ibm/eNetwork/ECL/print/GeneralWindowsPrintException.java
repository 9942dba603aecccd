package com.ibm.eNetwork.ECL.print;

import java.io.IOException;

/**
 * This class is used as a general information passing class of this print job.
 * This class extends the IOExcpetion class.
 */

public class GeneralWindowsPrintException extends IOException
{
  /**
   * Constructs an GeneralWindowsPrintException with specified detail message.
   * @param s the detail message.
   */
  public GeneralWindowsPrintException(String s)
  {
    super(s);
  }
}
