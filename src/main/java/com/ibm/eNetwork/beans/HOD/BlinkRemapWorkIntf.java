/*
 * Gives back the three values BlinkRemapModel holds: the blink state, the packed color and the
 * cursor flag.
 */
package com.ibm.eNetwork.beans.HOD;

import java.awt.Frame;

/** The editor of the blink remapping, loaded by name by BlinkRemap. */
public interface BlinkRemapWorkIntf
{
   void myInit();
   void setFrame(Frame parentFrame);
   int getBlinkState();
   long getBlinkColor();
   boolean getCursorState();
   void accept();
   void cancel();
   void reset();
   void resetFocus();
}
