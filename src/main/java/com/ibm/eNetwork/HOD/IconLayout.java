package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;

/**
 * Left-aligned flow layout whose size is based on 80-pixel cells, so icons wrap to the visible
 * width.
 */
class IconLayout extends FlowLayout 
{
  private IconPanel panel;

  IconLayout (IconPanel panel)
  {
    super(FlowLayout.LEFT);

    this.panel = panel;
  }

  public Dimension minimumLayoutSize (Container target)
  {
    // The minimum equals the preferred size, so the layout never shrinks below the computed grid.
    return preferredLayoutSize(target);
  }
    
  public Dimension preferredLayoutSize (Container target)
  {
    int i, w, h;
      
    // find out how many columns of icons can visibly fit on the screen
    w = AWTUtil.getViewportSize(panel).width / (80 + getVgap());
    if (w < 1)
      w = 1;
      
    // At least three columns are always used, so narrow viewports scroll horizontally; this makes
    // the check above redundant.
    if (w < 3)
      w = 3;
      
    // find out how many rows are needed
    h=0;
    // Ceiling division: 7 icons in 3 columns need 3 rows. With no icons, one row is still
    // reserved.
    for (i=target.getComponentCount(); i > 0; i-=w)
      h++;
    
    if (h < 1)
      h = 1;

    return new Dimension(w * (80 + getVgap()), 
			 h * (100 + getHgap()));
  }	
}
