package com.ibm.iaccess.plugins.db.ve;

import com.ibm.iaccess.Copyright;

/**
 * Class to hold information about the base file name for a Gif's
 * persistence to the disk cache
 */

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n")
public class  VeGifAttributes
{
  /**
   * The base name only; the extension or other variants are added elsewhere.
   */
  String baseFileName;
  boolean isDirectional = false;

  VeGifAttributes(String bfn, boolean isDirectional)
  {
    baseFileName = bfn;
    this.isDirectional = isDirectional;
  }

}
