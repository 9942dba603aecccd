/*
 * Paints a component filled with copies of an icon, tiled outward from the chosen horizontal and
 * vertical edge. The constructor renders the icon once into an RGB buffer that customGraphicsPaint
 * uses as the tile. paint keeps a second icon-sized buffer, rebuilt only when the component size
 * changes, stretches it over the whole area and then tiles directly on the screen graphics. The
 * preferred size is one icon, so the tiling shows only when layout gives more room.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.launch.AcsLaunchPad;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

/**
 * AcsIconPanel is a component that draws an icon repeatedly
 * across its area, anchored by the given alignment
 */
@Copyright

("Licensed Materials - Property of IBM\n"

 +"5733-XJ1\n"

 +"(C) Copyright IBM Corp. 2012, 2017.\n"

 +"All Rights Reserved.\n"

 +"US Government Users Restricted Rights"

     +" - Use, duplication or disclosure restricted"

     +" by GSA ADP Schedule Contract with IBM Corp.\n"

  )

public class

AcsIconPanel extends Component

{

 @Copyright(

 "Licensed Materials - Property of IBM\n" +

 "5733-XJ1\n" +

 "(C) Copyright IBM Corp. 2012, 2017.\n" +

 "All Rights Reserved.\n" +

 "US Government Users Restricted Rights" +

 " - Use, duplication or disclosure restricted" +

 " by GSA ADP Schedule Contract with IBM Corp.\n")

  private class

 NoopImageObserver implements ImageObserver

{

  /**
   * Returns true while the icon's load status is not COMPLETE, which asks for more updates, and
   * false once it has finished loading.
   */
  public boolean

  imageUpdate(Image img, int a, int b, int c, int d, int e)

  {

    return MediaTracker.COMPLETE != m_icon.getImageLoadStatus();

  }

}



 @Copyright(

 "Licensed Materials - Property of IBM\n" +

 "5733-XJ1\n" +

 "(C) Copyright IBM Corp. 2012, 2017.\n" +

 "All Rights Reserved.\n" +

 "US Government Users Restricted Rights" +

 " - Use, duplication or disclosure restricted" +

 " by GSA ADP Schedule Contract with IBM Corp.\n")

 public enum VALIGN {TOP, BOTTOM}

 @Copyright(

 "Licensed Materials - Property of IBM\n" +

 "5733-XJ1\n" +

 "(C) Copyright IBM Corp. 2012, 2017.\n" +

 "All Rights Reserved.\n" +

 "US Government Users Restricted Rights" +

 " - Use, duplication or disclosure restricted" +

 " by GSA ADP Schedule Contract with IBM Corp.\n")

 public enum HALIGN {LEFT, RIGHT}



 public

 AcsIconPanel(ImageIcon icon)

 {

   this(icon, HALIGN.LEFT, VALIGN.TOP);

 }



 // The icon must be non-null and already have a positive width and height, since both size the RGB
 // buffer; BufferedImage rejects zero or negative sizes.
 public

 AcsIconPanel(ImageIcon icon, HALIGN h, VALIGN v)

 {

   m_icon = icon;

   m_valign = v;

   m_halign = h;

   m_bufferedImg = new BufferedImage(m_icon.getIconWidth(),

                                     m_icon.getIconHeight(),

                                     BufferedImage.TYPE_INT_RGB);

   m_icon.paintIcon(null, m_bufferedImg.getGraphics(), 0, 0);

 }



 private void

 customGraphicsPaint(Graphics g)

 {

   int iconWidth  = m_icon.getIconWidth();

   int iconHeight = m_icon.getIconHeight();



   // Raising the area to at least one icon means at least one tile is drawn even on a component
   // smaller than the icon.
   int panelWidth = Math.max(getSize().width,  iconWidth);

   int panelHeight= Math.max(getSize().height, iconHeight);



   BufferedImage bimg = m_bufferedImg;



   boolean done = false;

   // The icon is tiled in icon-sized steps starting from the aligned edge, so the tile at that
   // edge is whole and tiles at the opposite edge may be clipped.
   for (int y = (m_valign == VALIGN.BOTTOM) ? panelHeight - iconHeight : 0;

        (m_valign == VALIGN.BOTTOM) ? y > -iconHeight : y < panelHeight;

        y += (m_valign == VALIGN.BOTTOM) ? -iconHeight : iconHeight) {

     // With RIGHT alignment on a 100-wide area and a 30-wide icon, x runs 70, 40, 10, -20 and
     // stops at -50, so the leftmost tile is cut off by 20 pixels; with LEFT it runs 0, 30, 60, 90
     // and the last tile is clipped.
     for (int x = (m_halign == HALIGN.RIGHT) ? panelWidth - iconWidth : 0;

          (m_halign == HALIGN.RIGHT) ? x > -iconWidth : x < panelWidth;

          x += (m_halign == HALIGN.RIGHT) ? -iconWidth : iconWidth) {

       g.drawImage(bimg, x, y, iconWidth, iconHeight, new NoopImageObserver());

       done = true;

     }

   }



   // If no tile was drawn, the icon's original image is drawn once at the origin instead.
   if (!done) {

     g.drawImage(m_icon.getImage(),

                 0, 0,

                 iconWidth,

                 iconHeight,

                 new NoopImageObserver());

   }



 }



 @Override

 public void

 paint(Graphics graphics)

 {

   Dimension panelSize = getSize();

   // always paint at least once, possibly twice

   if ((null==m_lastKnownDimension)

       || !m_lastKnownDimension.equals(panelSize)) {

     // The rebuilt cache is only icon-sized, but customGraphicsPaint still tiles against the
     // component size, so only the tiles that reach that small area land in it.
     m_lastKnownBufferedImg = new BufferedImage(m_icon.getIconWidth(),

                                                m_icon.getIconHeight(),

                                                BufferedImage.TYPE_INT_RGB);

     customGraphicsPaint(m_lastKnownBufferedImg.getGraphics());

   }

   graphics.drawImage(m_lastKnownBufferedImg,

                      0, 0, panelSize.width, panelSize.height,

                      new NoopImageObserver());

   customGraphicsPaint(graphics);

   // Recording the size after painting means the next paint at the same size reuses the cached
   // buffer.
   m_lastKnownDimension = panelSize;

 }



 public Dimension

 getPreferredSize()

  {

    return new Dimension(m_icon.getIconWidth(), m_icon.getIconHeight());

  }



 private final ImageIcon m_icon;

 private final HALIGN m_halign;

 private final VALIGN m_valign;

 private final BufferedImage m_bufferedImg;

 private Dimension m_lastKnownDimension; // to test for re-sizing

 private BufferedImage m_lastKnownBufferedImg;



 public static

 void

 main(String[] args)

 {

   // Sets up the test environment before any icon is loaded, then shows a dialog whose single-cell
   // grid lets the panel fill whatever size the dialog is given.
   AcsLaunchPad.initAcsEnvironmentForTesting(args);

   final JDialog f = new AcsJDialog();

   f.setTitle("AcsLabelWithHelpIcon demo");

   f.setLayout(new GridLayout(1,1));

   f.add(new AcsIconPanel(AcsJarAccessor.getServerIcon1(),

                          AcsIconPanel.HALIGN.RIGHT,

                          AcsIconPanel.VALIGN.TOP));

   f.pack();

   f.setMinimumSize(new Dimension(1,1));

   f.setVisible(true);

 }



 private static final long serialVersionUID = 1L;



}
