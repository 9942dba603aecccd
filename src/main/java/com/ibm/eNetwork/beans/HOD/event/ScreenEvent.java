/*
 * Reports box and URL selection on the screen. Each constructor stores only the payload its type
 * needs, so the other payload stays null; nothing checks that the type matches the payload that
 * was given.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.awt.Insets;
import java.net.URL;

/**
 * Screen selection event: type 0 = box selected (with the selected area), 1 = box unselected,
 * 2 = URL selected.
 */
public class ScreenEvent extends HODEvent
{
   public static final int BOX_SELECTED = 0;
   public static final int BOX_UNSELECTED = 1;
   public static final int URL_SELECTED = 2;

   private int type;
   private Insets area;
   private URL url;
   /**
    * Stays -1 until setUnselectedFor is called, so a value of -1 means none was set.
    */
   private int unselectedFor = -1;

   public ScreenEvent(Object source, int type)
   {
      super(source);
      this.type = type;
   }

   public ScreenEvent(Object source, int type, Insets area)
   {
      this(source, type);
      this.area = area;
   }

   public ScreenEvent(Object source, int type, URL url)
   {
      this(source, type);
      this.url = url;
   }

   public int getType() { return type; }
   public Insets getArea() { return area; }
   public URL getURL() { return url; }
   public int getUnselectedFor() { return unselectedFor; }
   public void setUnselectedFor(int v) { unselectedFor = v; }
}
