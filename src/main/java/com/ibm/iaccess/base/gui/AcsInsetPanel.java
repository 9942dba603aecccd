/*
 * Panel whose insets come from four stored values instead of its border, with an optional etched
 * titled border, an optional top-to-bottom gradient background, and a title that switches to the
 * inactive text colour when the panel is disabled. The title colours are looked up once and shared
 * by all instances through static fields.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsBoolean;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsInsetPanel extends AcsJPanel
{
    private static final long serialVersionUID = 1L;
  public static final int SPACER = 10;
  public static final int HALF_SPACER = 5;
  public static final int BUTTON_PADDING = 7;
  /**
   * Shared by all instances; filled on the first setEnabled call made on any panel that has a
   * titled border.
   */
  private static Color activeTitle = null;
  private static Color inactiveTitle = null;
  /**
   * MAYBE means the colours have not been looked up yet; after one attempt it becomes TRUE or
   * FALSE and the lookup is not retried.
   */
  private static AcsBoolean isTitleColorLoaded = AcsBoolean.MAYBE;
  private int top, left, bottom, right;
  private Color northGradient;
  private Color southGradient;
  private TitledBorder titledBorder; 
  
  public AcsInsetPanel()
  {  
    this(SPACER, SPACER, SPACER, SPACER);
  }
  
  public AcsInsetPanel(int top, int left, int bottom, int right)
  {
    super();
    AcsCommon.setBackground(this);
    setInsets(top, left, bottom, right);
    northGradient = null;
    southGradient = null;
    titledBorder= null;
  }

  /**
   * Being final, this cannot be overridden, so subclasses cannot change what the constructor runs
   * here. Calling it after setTitledBorder discards the extra top space added for the title.
   */
  public final void setInsets(int newTop, int newLeft, int newBottom, int newRight)
  {
    top = newTop;
    left = newLeft;
    bottom = newBottom;
    right = newRight;
  }

  /**
   * Only the first call adds title space to the top inset, a third of the border's minimum height,
   * e.g. 10 + 18/3 = 16; later calls just change the title text.
   */
  public void setTitledBorder(String str)
  {
    if (null == titledBorder)
    { titledBorder = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), ___2(str));
      // make room above the content for the title text
      top = top + titledBorder.getMinimumSize(this).height / 3;

      setBorder( titledBorder );
    }
    else
    { titledBorder.setTitle( ___2(str) );
      setBorder( titledBorder );
      repaint();
    }
  }

  public void setGradientColors( Color north, Color south )
  {
    northGradient = north;
    southGradient = south;
  }
  
  /**
   * Both colours must be set; the gradient then replaces the normal background fill over the whole
   * panel.
   */
  protected void paintComponent(Graphics g)
  {
    if ( ( northGradient != null ) && ( southGradient != null ) )
    {
      int w = getWidth(), h = getHeight();
      Graphics2D g2d = (Graphics2D) g;
      g2d.setPaint( new GradientPaint( 0, 0, northGradient, 0, h, southGradient ) );
      g2d.fillRect( 0, 0, w, h );
    }
    else
      super.paintComponent(g);
  }
  
  /**
   * Returns only the stored values, so the border's own insets are not added; a new object is
   * returned on each call.
   */
  public Insets getInsets()
  {
    return new Insets(top, left, bottom, right);
  }
  
  // also greys out the border title when disabled
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    if ( null != titledBorder )
    { if ( AcsBoolean.MAYBE == isTitleColorLoaded )
      { try
        { activeTitle = titledBorder.getTitleColor();
          inactiveTitle = UIManager.getDefaults().getColor("textInactiveText"); 
          isTitleColorLoaded = (null != activeTitle && null != inactiveTitle) ? AcsBoolean.TRUE : AcsBoolean.FALSE;
        }
        catch(Exception e)
        { isTitleColorLoaded = AcsBoolean.FALSE;  // essentially, set a flag to don't try again
        }
      }
      if (isTitleColorLoaded.toBool())
        titledBorder.setTitleColor( enabled ? activeTitle : inactiveTitle );
    }
  }
}
