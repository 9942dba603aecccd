package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Holds one child at its own location inside a null layout; the child's offset acts as a scroll
 * position, so currentX and currentY are zero or negative when aligned.
 */
public class HelperPanel extends HPanel
{
   protected Component c;
   protected int width=0;
   protected int height=0;
   protected int currentX =0;
   protected int currentY =0;
   protected boolean filler=false;

   public HelperPanel (Component aComponent)
   {
      super();

      // A null layout is needed so the child keeps the offset set by setStartX and setStartY
      // instead of being repositioned.
      setLayout(null);
      c=aComponent;
      add(c);
      aComponent.setLocation(0,0);
   } // end public HelperPanel (Component aComponent)

   /**
    * Filler panels have no child, so c stays null and preferred size is whatever size was last
    * set.
    */
   public HelperPanel()
   {
      super();
      filler=true;
   } // end public HelperPanel

   protected void setFiller(boolean aFiller)
   {
      filler=aFiller;
   } // end protected void setFiller(boolean aFiller)

   protected boolean isFiller()
   {
      return(filler);
   } // end protected boolean isFiller()

   public void setSize(int aWidth, int aHeight)
   {
      super.setSize(aWidth, aHeight);
      if ((filler)&&(c!=null))
        c.setSize(aWidth, aHeight);
   } // end public void setSize(int aWidth, int aHeight)

    public Dimension getMaximumSize()
   {
     return(getPreferredSize());
   } // end public Dimension getMaximumSize

   public Dimension getMinimumSize()
   {
     return(getPreferredSize());
   } // end public Dimension getMinimumSize

   public Dimension getPreferredSize()
   {
      // A filler reports its own current size; otherwise this needs a child and fails on a null c.
      if (filler)
        return(new Dimension(getSize().width,getSize().height));
      else
        return (c.getPreferredSize());
   } // end public Dimension getPreferredSize

   public void update(Graphics aGraphics)
   {
      paint(aGraphics);
   } // end public void update(Graphics aGraphics)

   public void setStartX(int aX)
   {
      // Moves only the horizontal offset and keeps the stored vertical one.
      c.setLocation(aX, currentY);
      currentX=aX;
      c.repaint();
   } // end public void setStartX(int aX)

   public int getStartX()
   {
     return currentX;
   } // end public int getStartX()

   public void setStartY(int aY)
   {
      c.setLocation(currentX, aY);
      currentY=aY;
      c.repaint();
   } // end public void setStartY(int aY)

   public int getStartY()
   {
     return currentY;
   } // end public int getStartY()

   /**
    * Pulls the child back so no gap shows past its right or bottom edge, but never past zero.
    * Example: panel width 300, child width 400, currentX -200 gives sizeX 200, so currentX becomes
    * -100.
    */
   protected void checkAlignment() // Check alignment X and y checks

   {
     int sizeX=currentX+c.getSize().width;
     int thisX=getSize().width;
     if (thisX>sizeX)
     {
        currentX+=thisX-sizeX;
        if (currentX>0)
          currentX=0;
        setStartX(currentX);
     } // end if
     int sizeY=currentY+c.getSize().height;
     int thisY=getSize().height;
     if (thisY>sizeY)
     {
        currentY+=thisY-sizeY;
        if (currentY>0)
          currentY=0;
        setStartY(currentY);
     }
   } // end protected void checkAlignment()

   public Rectangle getViewport()
   {
      Dimension d=getSize();
      // The visible part in child coordinates; a child offset of -50 means the view starts at x
      // 50.
      return(new Rectangle(-currentX,-currentY,d.width,d.height));
   } // end public Rectangle getViewport

   /**
    * Sums locations up the parent chain until a direct child of c; a component outside c ends at a
    * null parent and counts that top as origin 0,0.
    */
   public Point getRelativeLocation(Component aComponent)
   {
      if (aComponent.getParent()==c)
      {
         return(aComponent.getLocation());
      } // end if
      else
      {
        Point p;
        if (aComponent.getParent()==null)
         p=new Point(0,0);
        else
         p=getRelativeLocation(aComponent.getParent());
        Point p1=aComponent.getLocation();
        return(new Point(p.x+p1.x, p.y+p1.y));
      } // end else
   } // end public Point getRelativeLocation
} // end public class HelperPanel extends HPanel
