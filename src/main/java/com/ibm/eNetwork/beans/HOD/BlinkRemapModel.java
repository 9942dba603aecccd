/*
 * Keeps the current blink settings and tells its listeners of every remap. remap copies a
 * BlinkRemapData in only when its state is valid, but it sends the event every time, so listeners
 * also hear of data that carries only the mapped type. Colors are packed and unpacked in
 * ColorRemapModel's format, with foreground and background held in one long.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.beans.HOD.event.BlinkRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapListener;
import java.awt.Color;
import java.util.Vector;

/**
 * How blinking text is shown: state 0 = it blinks, 1 = it does not blink, 2 = it is shown in the
 * blink color instead; and whether the cursor blinks. A remap is told to the listeners (the
 * screens showing the text).
 */
public class BlinkRemapModel
{
   public static final int BLINK = 0;
   public static final int NO_BLINK = 1;
   public static final int MAP_TO_COLOR = 2;

   public static final Color DEFAULT_BLINK_COLOR = Color.white;

   private int state = BLINK;
   /**
    * The starting color packs a white foreground with a black background by OR-ing the two halves
    * that toRGB makes.
    */
   private long color = toRGB(true, DEFAULT_BLINK_COLOR.getRed(), DEFAULT_BLINK_COLOR.getGreen(), DEFAULT_BLINK_COLOR.getBlue())
                        | toRGB(false, 0, 0, 0);
   private boolean cursorState = true;
   private final Vector listeners = new Vector();

   public BlinkRemapModel()
   {
   }

   public int getState() { return state; }
   public long getColorValue() { return color; }
   public boolean getCursorState() { return cursorState; }

   /** The blink color's foreground (fg) or background part. */
   public Color getColor(boolean fg)
   {
      // fromRGB gives the red, green and blue parts of the chosen half, in that order.
      int[] c = fromRGB(fg, color);
      return new Color(c[0], c[1], c[2]);
   }

   /** Takes the valid values of the data (a state of -1 marks data that carries only the mapped type). */
   public void remap(BlinkRemapData data)
   {
      if (data.getState() >= 0) {
         state = data.getState();
         color = data.getColor();
         cursorState = data.getCursorState();
      }
      BlinkRemapEvent e = new BlinkRemapEvent(this, data);
      Object[] a;
      // Listeners are copied under the lock and called outside it, so a listener that adds or
      // removes listeners while it handles the event does not disturb the loop.
      synchronized (listeners) {
         a = listeners.toArray();
      }
      for (int i = 0; i < a.length; i++)
         ((BlinkRemapListener) a[i]).remapBlink(e);
   }

   public void addBlinkRemapListener(BlinkRemapListener l)
   {
      // A listener already present is not added twice, so it is told of each remap only once.
      if (!listeners.contains(l))
         listeners.addElement(l);
   }

   public void removeBlinkRemapListener(BlinkRemapListener l)
   {
      listeners.removeElement(l);
   }

   public static long toRGB(boolean fg, int r, int g, int b)
   {
      return ColorRemapModel.toRGB(fg, r, g, b);
   }

   public static int[] fromRGB(boolean fg, long value)
   {
      return ColorRemapModel.fromRGB(fg, value);
   }

   public void dispose()
   {
      listeners.removeAllElements();
   }
}
