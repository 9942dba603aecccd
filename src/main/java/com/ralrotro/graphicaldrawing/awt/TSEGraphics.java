package com.ralrotro.graphicaldrawing.awt;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.graphicaldrawing.TSBaseTransform;
import com.ralrotro.graphicaldrawing.TSTransform;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;
import java.awt.image.ImageObserver;
import java.io.Serializable;

/**
 * This is an abstract base class for platform specific graphic objects.
 * 
 */
public abstract class TSEGraphics
  extends Graphics2D
  implements Serializable
  {
  /**
   * Initializes a <code>TSEGraphics</code>.
   */
  public TSEGraphics()
    {
    super();
    }


  /**
   * Returns a copy of this graphics context whose transform has been modified
   * by the specified <code>TSTransform</code> instance.
   * 
   * @param gt the <code>TSTransform</code> that is concatenated
   * with the transform of this graphics context to get a new transform
   * for the returned graphics context.
   */
  public abstract TSEGraphics deriveGraphics(TSTransform gt);


  /**
   * Returns the graph window associated with this <code>TSEGraphics</code>.
   * 
   * @return the graph window associated with this <code>TSEGraphics</code>.
   */
  public Object getGraphWindow()
    {
    // Alias kept for callers that ask for the graph window; it returns whatever the subclass gives
    // from getCanvas.
    return getCanvas(); 
    }


  /**
   * Returns the graph window associated with this <code>TSEGraphics</code>.
   * 
   * @return the graph window associated with this <code>TSEGraphics</code>.
   */
  public abstract Object getCanvas();


  /**
   * Returns a reference of type <code>Graphics2D</code>.
   * 
   * @return a reference of type <code>Graphics2D</code>.
   */
  public abstract Graphics2D getGraphics();


  /**
   * Returns the current <code>TSTransform</code> instance.
   * 
   * @return the current <code>TSTransform</code> instance.
   */
  public abstract TSTransform getTSTransform();


  /**
   * Sets the current <code>TSTransform</code> instance.
   * 
   * @param transform The new <code>TSTransform</code> instance.
   */
  public abstract void setTSTransform(TSTransform transform);


  /*
   * Draw specified graph rectangle.
   */
  public void drawRect(TSConstRect rect)
    {
    // All TSConst helpers in this class map world coordinates to device pixels through the current
    // TSTransform before calling the int overloads of Graphics2D.
    TSBaseTransform
      transform = getTSTransform();

    // Top-left is used as the device origin, so getTSTransform must be set before any of these
    // helpers run or a NullPointerException follows.
    drawRect(
      transform.xToDevice(rect.getLeft()), 
      transform.yToDevice(rect.getTop()), 
      transform.widthToDevice(rect.getWidth()), 
      transform.heightToDevice(rect.getHeight())
    );
    } 


  /*
   * Fill specified graph rectangle.
   */
  public void fillRect(TSConstRect rect)
    {
    TSBaseTransform
      transform = getTSTransform();

    fillRect(
      transform.xToDevice(rect.getLeft()), 
      transform.yToDevice(rect.getTop()), 
      transform.widthToDevice(rect.getWidth()), 
      transform.heightToDevice(rect.getHeight())
    );
    }


  /*
   * Draw specified round rectangle.
   */
  public void drawRoundRect(TSConstRect rect, TSConstSize arc)
    {
    TSBaseTransform
      transform = getTSTransform();

    // Arc width and height are scaled like the rectangle size so the corner rounding zooms with
    // the shape.
    drawRoundRect(
      transform.xToDevice(rect.getLeft()), 
      transform.yToDevice(rect.getTop()), 
      transform.widthToDevice(rect.getWidth()), 
      transform.heightToDevice(rect.getHeight()),
      transform.widthToDevice(arc.getWidth()), 
      transform.heightToDevice(arc.getHeight())
    );
    }


  /*
   * Fill specified round rectangle.
   */
  public void fillRoundRect(TSConstRect rect, TSConstSize arc)
    {
    TSBaseTransform
      transform = getTSTransform();

    fillRoundRect(
      transform.xToDevice(rect.getLeft()),
      transform.yToDevice(rect.getTop()), 
      transform.widthToDevice(rect.getWidth()), 
      transform.heightToDevice(rect.getHeight()),
      transform.widthToDevice(arc.getWidth()), 
      transform.heightToDevice(arc.getHeight())
    );
    }


  /*
   * Draw specified graph oval.
   */
  public void drawOval(TSConstRect rect)
    {
    TSBaseTransform
      transform = getTSTransform();

    drawOval(
      transform.xToDevice(rect.getLeft()), 
      transform.yToDevice(rect.getTop()), 
      transform.widthToDevice(rect.getWidth()), 
      transform.heightToDevice(rect.getHeight())
    );
    }


  /*
   * Fill specified graph oval.
   */
  public void fillOval(TSConstRect rect)
    {
    TSBaseTransform
      transform = getTSTransform();

    fillOval(
      transform.xToDevice(rect.getLeft()), 
      transform.yToDevice(rect.getTop()), 
      transform.widthToDevice(rect.getWidth()), 
      transform.heightToDevice(rect.getHeight())
    );
    }


  /**
   * Draw line from <code>point1</code> to <code>point2</code>.
   */
  public void drawLine(TSConstPoint point1, TSConstPoint point2)
    {
    TSBaseTransform
      transform = getTSTransform();

    drawLine(
      transform.xToDevice(point1.getX()), 
      transform.yToDevice(point1.getY()), 
      transform.xToDevice(point2.getX()), 
      transform.yToDevice(point2.getY())
    );
    }


  /*
   * Draw an arc corresponding to specified rectangle coordinates.
   */
  public void drawArc(
    TSConstRect rect, 
    int angleStart, 
    int angleArc)
    {
    TSBaseTransform
      transform = getTSTransform();

    // Angles are passed through unscaled, in degrees as Graphics2D expects.
    drawArc(
      transform.xToDevice(rect.getLeft()), 
      transform.yToDevice(rect.getTop()), 
      transform.widthToDevice(rect.getWidth()), 
      transform.heightToDevice(rect.getHeight()), 
      angleStart, 
      angleArc
    );
    }


  /*
   * Fill an arc corresponding to specified rectangle coordinates.
   */
  public void fillArc(
    TSConstRect rect, 
    int angleStart, 
    int angleArc)
    {
    TSBaseTransform
      transform = getTSTransform();

    fillArc(
      transform.xToDevice(rect.getLeft()), 
      transform.yToDevice(rect.getTop()), 
      transform.widthToDevice(rect.getWidth()), 
      transform.heightToDevice(rect.getHeight()),
      angleStart, 
      angleArc
    );
    } 


  /**
   * Clear the specified rectangle area by filling it with the background color.
   */
  public void clearRect(TSConstRect Trect)
    {
    TSBaseTransform
      transform = getTSTransform();

    clearRect(
      transform.xToDevice(Trect.getLeft()), 
      transform.yToDevice(Trect.getTop()), 
      transform.widthToDevice(Trect.getWidth()), 
      transform.heightToDevice(Trect.getHeight()));
    }


  /*
   * Clip drawing paths to the specified rectangle..
   */
  public void clipRect(TSConstRect rect)
    {
    // A null rectangle removes the clip through clip(null) instead of intersecting with an empty
    // area.
    if (rect != null)
      {
      TSBaseTransform
      transform = getTSTransform();

      clipRect(
        transform.xToDevice(rect.getLeft()), 
        transform.yToDevice(rect.getTop()), 
        transform.widthToDevice(rect.getWidth()), 
        transform.heightToDevice(rect.getHeight()));
      }
    else clip(null);
    }


  /*
   * Set the current clip to the specified shape.
   */
  public void setClip(TSConstRect rect)
    {
    if (rect != null)
      {
      // Uses the transform's full bounds conversion instead of separate x, y, width and height
      // calls.
      setClip(getTSTransform().boundsToDevice(rect));
      }
    else setClip((Shape)null);
    }


  /**
   * Draw the specified image.
   */
  public boolean drawImage(
    Image image, 
    TSConstRect rect, 
    TSEColor bgcolor,
    ImageObserver observer)
    {
    TSBaseTransform
      transform = getTSTransform();

    // Throws NullPointerException when bgcolor is null; use the overload without a color for no
    // background fill.
    return drawImage(
      image, 
      transform.xToDevice(rect.getLeft()), 
      transform.yToDevice(rect.getTop()), 
      transform.widthToDevice(rect.getWidth()), 
      transform.heightToDevice(rect.getHeight()), 
      bgcolor.getColor(),
      observer);
    }


  /**
   * Draw the specified image.
   */
  public boolean drawImage(Image image, 
    TSConstRect rect, 
    ImageObserver observer)
    {
    TSBaseTransform
      transform = getTSTransform();

    return drawImage(
      image, 
      transform.xToDevice(rect.getLeft()), 
      transform.yToDevice(rect.getTop()), 
      transform.widthToDevice(rect.getWidth()), 
      transform.heightToDevice(rect.getHeight()),
      observer);
    }


  /**
   * Draw the specified image.
   */
  public boolean drawImage(
    Image image, 
    TSConstRect rect, 
    int x1, 
    int y1, 
    int x2, 
    int y2, 
    TSEColor bgcolor,
    ImageObserver observer)
    {
    TSBaseTransform
      transform = getTSTransform();

    // Only the destination rectangle is converted; x1, y1, x2 and y2 are source-image pixel
    // coordinates and stay as given.
    return drawImage(
      image, 
      transform.xToDevice(rect.getLeft()), 
      transform.yToDevice(rect.getTop()), 
      transform.xToDevice(rect.getLeft()) + transform.widthToDevice(rect.getWidth()), 
      transform.yToDevice(rect.getTop()) + transform.heightToDevice(rect.getHeight()), 
      x1, 
      y1, 
      x2, 
      y2, 
      bgcolor.getColor(),
      observer);
    }


  /**
   * Draw the specified image.
   */
  public boolean drawImage(
    Image image, 
    TSConstRect rect, 
    int x1, 
    int y1, 
    int x2, 
    int y2, 
    ImageObserver observer)
    {
    TSBaseTransform
      transform = getTSTransform();

    return drawImage(
      image, 
      transform.xToDevice(rect.getLeft()), 
      transform.yToDevice(rect.getTop()), 
      transform.xToDevice(rect.getLeft()) + transform.widthToDevice(rect.getWidth()), 
      transform.yToDevice(rect.getTop()) + transform.heightToDevice(rect.getHeight()), 
      x1, 
      y1, 
      x2, 
      y2, 
      observer);
    }


  /**
   * Draw the specified String.
   */
  public void drawString(String s, TSConstPoint point)
    {
    TSBaseTransform
      transform = getTSTransform();

    // The point is the text baseline start in world coordinates.
    drawString(
      s, 
      transform.xToDevice(point.getX()), 
      transform.yToDevice(point.getY()));
    }


  /**
   * Return the requested Font's FontMetrics.
   */
  public FontMetrics getFontMetrics(TSEFont ttl_font)
    {
    // Delegates to the AWT overload with the wrapped native font.
    return getFontMetrics(ttl_font.getFont()); 
    }


  /**
   * Set the specified font as the current font.
   */
  public void setFont(TSEFont ttl_font)
    {
    setFont(ttl_font.getFont()); 
    }


  /** 
   * Set the current color to the specified color.
   */
  public void setColor(TSEColor ttl_color)
    {
    // A null argument throws NullPointerException; a TSEColor holding null passes null to the AWT
    // setColor.
    setColor(ttl_color.getColor()); 
    }


  /** 
   * Translate the origin of the graphics context to specified point.
   */
  public void translate(TSConstPoint point)
    {
    TSBaseTransform
      transform = getTSTransform();

    // Translation is given in device pixels after conversion, so it accumulates on top of the
    // current device transform.
    translate(
      transform.xToDevice(point.getX()), 
      transform.yToDevice(point.getY()));
    }

  } // end of class TSEGraphics
