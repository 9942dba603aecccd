package com.ibm.eNetwork.slp;

/**
 * This class contains information about a URL usually used in returning the
 * results of a service location request.
 * 
 */

public class URLInfo
{
  /**
   * The URL is held as an opaque length and value pair.
   */
  SL_Opaque url = new SL_Opaque();
}
