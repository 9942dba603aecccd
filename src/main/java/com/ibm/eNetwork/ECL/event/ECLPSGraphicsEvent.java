/*
 * Carries one graphics event id from the constants below. When an image is shown, it also carries
 * the image and the rectangle it covers.
 */
package com.ibm.eNetwork.ECL.event;

import java.awt.Image;
import java.awt.Rectangle;

/**
 * A host graphics change: GRAPHICS_CURSOR_ON (1), GRAPHICS_CURSOR_OFF (2), SHOW_IMAGE (3) with
 * the image and the area it covers, or CLEAR_IMAGE (4).
 */
public class ECLPSGraphicsEvent extends ECLEvent
{
  public static final int GRAPHICS_CURSOR_ON = 1;
  public static final int GRAPHICS_CURSOR_OFF = 2;
  public static final int SHOW_IMAGE = 3;
  public static final int CLEAR_IMAGE = 4;

  private int id;
  /**
   * The two-argument constructor leaves image and rectangle null, so getImage and getRectangle can
   * return null.
   */
  private Image image;
  private Rectangle rectangle;

  public ECLPSGraphicsEvent(Object source, int id)
  {
    this(source, id, null, null);
  }

  public ECLPSGraphicsEvent(Object source, int id, Image image, Rectangle rectangle)
  {
    super(source);
    this.id = id;
    this.image = image;
    this.rectangle = rectangle;
  }

  public int getID()
  {
    return id;
  }

  public Image getImage()
  {
    return image;
  }

  public Rectangle getRectangle()
  {
    return rectangle;
  }
}
