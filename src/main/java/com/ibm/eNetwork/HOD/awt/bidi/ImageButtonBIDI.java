/*
 * Paints an image button whose label is converted from logical to visual bidi order and shaped
 * before drawing. myPaint first refreshes layout if needed, then fills the background, draws a
 * bevelled border, draws the converted label, draws the image, and finally draws a dotted focus
 * box. The label, style bits, pressed state and image fields all come from the superclass.
 */
package com.ibm.eNetwork.HOD.awt.bidi;

import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.HOD.awt.BorderPanel;
import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.common.gui.HImageButton;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.FilteredImageSource;

public class ImageButtonBIDI extends ImageButton {

   public ImageButtonBIDI(Image image, String preText, String altText, String postText,
                          Font isFont, int style) {
      this(image, preText, altText, postText, isFont, style, false);
   }

   public ImageButtonBIDI(Image image, String preText, String altText, String postText,
                          Font isFont, int style, boolean transparency) {
      super(image, preText, altText, postText, isFont, style, transparency);
   }


   /**
    * Reorders and then shapes one char array in place, using freshly built default attributes on
    * each call. Shaping therefore sees the characters already in visual order.
    */
   public String convertImplicitToVisual(String s) {
      HODbidiOrder bidiOrder = new HODbidiOrder();
      HODbidiShape bidiShape = new HODbidiShape();
      HODbidiAttribute processAttribute = new HODbidiAttribute();
      HODbidiAttribute oiaAttribute = new HODbidiAttribute();
      char char_array[] = s.toCharArray();

      // Reorder
      bidiOrder.order(processAttribute, oiaAttribute, char_array);

      // Reshape
      bidiShape.shape(processAttribute, oiaAttribute, char_array);

      // Create a string
      return new String(char_array);
   }

   /******************************************************************************
   * Our usual paint call -- always of the form myPaint(Graphics)
   ******************************************************************************/
   protected void myPaint(Graphics g) {
      // While pressed, text and image shift one pixel right and down, so the content looks pushed
      // in.
      int xoff, yoff;
      String bt = buttonText;

      // Positions must be recalculated before textX, textY, imageX and imageY are read below.
      if(calcRequired) calcPositions();

      Dimension d = getSize();

      // if the button is down then +1,+1

      if(pressed) xoff=yoff=1;
      else xoff = yoff = 0;

      g.setColor(HSystemColor.control);
      g.fillRect(0,0,d.width,d.height);

      // Style bit 0 suppresses the bevel entirely; for example, a style of 9 draws the text but no
      // border.
      if((style & 1) == 0) {
      if(pressed){
         // A sticky button that is held down is first filled with the light highlight colour
         // before its sunken edges are drawn.
         if(stickyDown){
            g.setColor(HSystemColor.controlLtHighlight);
            g.fillRect(0,0,d.width,d.height); }
         // In the sunken look, the top and left edges are dark and the bottom and right edges are
         // light; the raised branch reverses these colours.
         g.setColor(HSystemColor.controlDkShadow);
         g.drawLine(0,0,0,d.height-1);
         g.drawLine(0,0,d.width-1,0);
         g.setColor(HSystemColor.controlShadow);
         g.drawLine(1,1,1,d.height-2);
         g.drawLine(1,1,d.width-2,1);
         g.setColor(HSystemColor.controlHighlight);
         g.drawLine(1,d.height-2,d.width-2,d.height-2);
         g.drawLine(d.width-2,d.height-2,d.width-2,1);
         g.setColor(HSystemColor.controlLtHighlight);
         g.drawLine(0,d.height-1,d.width-1,d.height-1);
         g.drawLine(d.width-1,d.height-1,d.width-1,0);
      }else{
         g.setColor(HSystemColor.controlLtHighlight);
         g.drawLine(0,0,0,d.height-1);
         g.drawLine(0,0,d.width-1,0);
         g.setColor(HSystemColor.controlHighlight);
         g.drawLine(1,1,1,d.height-2);
         g.drawLine(1,1,d.width-2,1);
         g.setColor(HSystemColor.controlShadow);
         g.drawLine(1,d.height-2,d.width-2,d.height-2);
         g.drawLine(d.width-2,d.height-2,d.width-2,1);
         g.setColor(HSystemColor.controlDkShadow);
         g.drawLine(0,d.height-1,d.width-1,d.height-1);
         g.drawLine(d.width-1,d.height-1,d.width-1,0);
      }}

      // Style bit 3 turns on the label. Each drawString call converts buttonText again.
      if((style & 8) != 0) {
      if(isEnabled()){
         g.setColor(HSystemColor.controlText);
         g.drawString(convertImplicitToVisual(this.buttonText), textX+1+xoff, textY+yoff);
      }else{
         // The disabled label is drawn twice, first in highlight one pixel lower and to the right,
         // then in shadow at the normal spot, giving an engraved look.
         g.setColor(HSystemColor.controlLtHighlight);
	 g.drawString(convertImplicitToVisual(this.buttonText), textX+2+xoff, textY+1+yoff);
         g.setColor(HSystemColor.controlShadow);
	 g.drawString(convertImplicitToVisual(this.buttonText), textX+1+xoff, textY+yoff); }}  

      // draw the image

      if(image != null && imgBitsReady){
         if(isEnabled()){
	    g.drawImage(image, imageX+1+xoff, imageY+yoff, getImageWidth(), getImageHeight(), this);
	 }else{
	    // set up gray image
	    if(imageGray == null) {
	       // The white and gray copies are built together only while imageGray is null, then
	       // reused on later paints.
	       HImageButton.GrayImageFilter grayFilter = new HImageButton.GrayImageFilter();
	       HImageButton.WhiteImageFilter whiteFilter = new HImageButton.WhiteImageFilter();
	       imageGray = createImage(new FilteredImageSource(image.getSource(), grayFilter));
	       imageWhite = createImage(new FilteredImageSource(image.getSource(), whiteFilter)); }
	    g.drawImage(imageWhite, imageX+2+xoff, imageY+yoff+1, getImageWidth(), getImageHeight(), this);
	    g.drawImage(imageGray, imageX+1+xoff, imageY+yoff, getImageWidth(), getImageHeight(), this); }}

      if(isFocusTraversable && haveFocus){
         // The focus box is inset by 2 pixels, and its width and height are reduced by 6, so it
         // sits inside the bevel.
         Rectangle r = new Rectangle(2, 2, getSize().width-6, getSize().height-6); // small offsets for box
         g.setColor(Color.black);
         BorderPanel.drawDottedBox(g,r); }
   }
}
