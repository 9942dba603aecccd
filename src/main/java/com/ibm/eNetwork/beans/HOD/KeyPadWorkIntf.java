/*
 * Declares what KeyPad needs from its work object: hearing the pad's property changes, taking the
 * settings, choosing a font for a size or a given font, reporting the height needed for a width,
 * and keeping send key listeners.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import java.awt.Font;
import java.beans.PropertyChangeListener;

/**
 * The buttons of the key pad (keypad.KeyPadWork, loaded by name): it reads the pad settings
 * from the KeyPad and sends the key of a pressed button to its send key listeners.
 */
public interface KeyPadWorkIntf extends PropertyChangeListener
{
   void setSessionType(String type);
   void setCodePage(String codePage);
   void setShape(String shape);
   void setPad(String pad);
   void setRadioButtonsVisible(boolean flag);
   void setFont(int width, int height);
   void setFont(Font font);
   void resetFont();
   void sizeToFont();
   int getPreferredHeight(int width);
   void addSendKeyListener(SendKeyListener l);
   void removeSendKeyListener(SendKeyListener l);
}
