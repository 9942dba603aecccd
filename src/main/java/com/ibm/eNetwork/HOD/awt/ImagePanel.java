package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.Graphics;
import java.awt.Image;

/**
 * ImagePanel - A panel that is meant to display images
 */
public class ImagePanel extends HPanel
{
  transient Image image;

  /**
   * Constructor
   */
  public ImagePanel(Image _image)
  {
    // Size is taken only when the image is non-null; the size may be -1 if the image has not
    // loaded yet.
    if (_image != null) setSize(_image.getWidth(null),_image.getHeight(null));
    image = _image;
  } // end public ImagePanel(Image _image)

  /**
   * Real method to do the painting
   */
  protected void myPaint(Graphics g)
  {
    if (image != null)
    {
      // Centres the image; an image larger than the panel gets a negative offset and is clipped
      // evenly on both sides.
      g.drawImage(image,(getSize().width-image.getWidth(null))/2,(getSize().height-image.getHeight(null))/2,this);
    } // end if
    super.awtPaint(g);
  } // end protected void myPaint(Graphics g)

  public boolean isFocusTraversable()
  {
    return true;
  } // end public boolean isFocusTraversable()
} // end public class ImagePanel extends HPanel
