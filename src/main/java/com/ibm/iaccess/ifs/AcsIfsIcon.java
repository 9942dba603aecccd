/*
 * Wraps an image with a tool tip text. The text is stored as the ImageIcon description and
 * toString returns it, so a renderer that displays a cell value's string shows the tool tip
 * instead of an object name.
 */
package com.ibm.iaccess.ifs;

import com.ibm.iaccess.Copyright;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * The icon of a file in the file table. Its text is the tool tip the table shows for the icon
 * column (AcsIfsTable shows the cell value's toString()).
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsIfsIcon extends ImageIcon
{
   private static final long serialVersionUID = 1L;

   public AcsIfsIcon(Image image, String toolTip)
   {
      super(image, toolTip);
   }

   @Override
   public String toString()
   {
      return getDescription();
   }
}
