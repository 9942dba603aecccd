/*
 * Defines what a pop-up keypad component must offer. Callers show it with a pad type and screen
 * position, where -1 keeps the current value, and dispose of it. They can also customize it from a
 * help file, switch its display and focus behaviour, and apply key remapping. Listeners can be
 * registered for the keys it sends and the functions it fires, and its layout can be loaded or
 * saved.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;

public interface HODPoppadIntf
{
	public final static String POPPAD_MSG_PREFIX = "POPPAD_";

    	public static final int CURRENT_PAD = -1;				// pass to show() to indicate current pad
    	public static final int CURRENT_XPOS = -1;				// pass to show() to indicate current xpos
    	public static final int CURRENT_YPOS = -1;				// pass to show() to indicate current ypos

    	public static final int GENERAL_HELP = 0;
					
	public void show(int padType, int xLoc, int yLoc, String helpFile);

	public void dispose();

	public void customize(String helpFile);

	public void addSendKeyListener(SendKeyListener x);

	public void removeSendKeyListener(SendKeyListener x);

	public void setSticky(boolean x);

	public boolean isSticky();

	public void setFocusBackToTerminal(boolean x);

	public boolean isFocusBackToTerminal();
	
	public void setScrollBar(boolean x);

	public boolean isScrollBar();

   	public void setKeyRemap(KeyPanel keyPanel);

    public void load();

    public void saveAs();
    
    public void	addFunctionListener(FunctionListener x);
    
    public void	removeFunctionListener(FunctionListener x);

}
