package com.ibm.eNetwork.HOD;

/**
 * Provides keys to get & put current Color Remap file info in the
 * Cadfile.
 */
public class ColorRemapCurrentFile extends CurrentContextInfo
{
  private final static CurrentContextKeys
    KEYS = new CurrentContextColorRemapKeys();


  /*
   * Create new instance of ColorRemapCurrentFile.
   */
  public ColorRemapCurrentFile(Config cadFile)
  {
    // All instances share one static key set.
    super(cadFile, KEYS);
  }  


}
