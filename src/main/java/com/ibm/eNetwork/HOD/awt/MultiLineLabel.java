package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.GridLayout;
import java.util.Vector;

/**
 * MultiLineLabel
 *
 * Purpose:    Provide a panel that displays multiple lines of text, with
 *             line breaks if necessary.
 *
 */
public class MultiLineLabel extends HPanel
{
   private String text;
   private int lineBreak;
   private boolean needsLayout;

   /**
    * Constructor:  Use default lineBreak size.
    * <br><b>
    * Parameters:</b><br>
    * &nbsp; s - String to use for the label
    */
   public MultiLineLabel(String s)
   {
      // Default break width is 600 pixels.
      this(s, 600);
   } // end public MultiLineLabel(String s)

   /**
    * Constructor:  Use the specified lineBreak size.
    * <br><b>
    * Parameters:</b><br>
    * &nbsp; s - String to use for the label
    * &nbsp; lineBreak - Pixel width at which to split lines
    */
   public MultiLineLabel(String s, int lineBreak)
   {
      this.text = s;
      this.lineBreak = lineBreak;
      needsLayout = true;
   } // end public MultiLineLabel(String s, int lineBreak)

   //************************************************************
   //                    COMMON PANEL METHODS
   
   /**
    * Called to layout the label and break it into lines.
    */
   public void addNotify()
   {
      // Font metrics are only reliable once the peer exists, so line breaking waits until
      // addNotify.
      super.addNotify();

      // Do layout if necessary
      if (needsLayout)
      {
         Vector info = AWTUtil.lineBreak(text, getFontMetrics(getFont()), lineBreak, lineBreak);
   
         // One row per broken line, all in a single column of equal-height cells.
         setLayout(new GridLayout(info.size(), 1));
         for (int i=0; i<info.size(); i++)
            add(new HLabel((String)info.elementAt(i),2));
            
         needsLayout = false;
      } // end if 

   } // end public void addNotify()

} // end public class MultiLineLabel extends HPanel
