package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.common.gui.HScrollbar;
import com.ibm.eNetwork.beans.HOD.Screen;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * SessionAutoResize is used to automatically adjust the size of a HOD session
 * window after it has been resized, so that it matches the size of the screen
 * contents.
 */
@Copyright("Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class SessionAutoResize implements AWTEventListener, ActionListener {

	/**
	 * This listener receives component events from every window in the application, so
	 * eventDispatched must filter by source. It returns null if registration fails.
	 */
	protected static SessionAutoResize addResizeListener(SessionUI sessionUI) {
		try {
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			if (toolkit != null) {
				SessionAutoResize listener = new SessionAutoResize(sessionUI);
				toolkit.addAWTEventListener(listener, AWTEvent.COMPONENT_EVENT_MASK);
				return listener;
			} else {
				LogUtility.logWarning("There is no toolkit available for autoResize");
			}
		} catch (Throwable t) {
			LogUtility.logWarning(t);
		}
		return null;
	}

	private SessionUI sessionUI;
	private Timer timer;

	private SessionAutoResize(SessionUI sessionUI) {
		this.sessionUI = sessionUI;
		// This is a one-shot, one-second timer. Each restart pushes the resize back, so it runs
		// one second after the last drag event.
		timer = new Timer(1000, this);
		timer.setRepeats(false);
	}

	protected void removeResizeListener() {
		try {
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			if (toolkit != null) {
				toolkit.removeAWTEventListener(this);
			}
		} catch (Throwable t) {
			LogUtility.logWarning(t);
		}
	}

	/**
	 * Get the size difference between the screen and the screenText. Used for
	 * auto-adjusting session window size
	 *
	 * @return the height of changes (eg button bar and possibly a scroll bar)
	 */
	private int getBorderHeightChange() {
		Screen screen = sessionUI.getTerminal().getScreen();
	    // The height of the screen minus all children except horizontal scroll bars gives the
	    // space not used by the screen text, such as the button bar.
	    int heightScreenText = screen.getSize().height;
	    int nbHScrollbar = 0;
	    for (Component child : screen.getComponents()) {
	      if (child != null) {
	        if (child instanceof HScrollbar) {
	          nbHScrollbar++;
	        } else {
	          heightScreenText -= child.getSize().height;
	        }
	      }
	    }
	    // A negative value is only expected when a horizontal scroll bar is shown
	    if (heightScreenText < 0 && nbHScrollbar == 0) {
	    	LogUtility.logWarning("Logic error: borderHeight=" + heightScreenText);
	    }

	    return heightScreenText;
	}

	/**
	 * Get the horizontal range for auto resize, ie the number of pixels that should not be
	 * captured by the screen
	 *
	 * @return the horizontal range
	 */
	private int getBorderWidthChange() {
		Screen screen = sessionUI.getTerminal().getScreen();
		Dimension actualScreenSize = screen.getScreenText().getActualScreenSize();
		Dimension screenTextSize = screen.getScreenText().getSize();
		// When lines are wider than the visible text, the result is negative, so the frame grows.
		// For example, 900 pixels of content shown in 800 gives -100, and the frame widens by 100.
		if (actualScreenSize.width > screenTextSize.width) {
			// we are in the case with a horizontal scroll bar
			// and the line size is larger than the visible screen
			return screenTextSize.width - actualScreenSize.width;
		} else {
			// this is the normal case, the screen text has at least the size of the
			// real screen content (which may be smaller)
			return screen.getSize().width - screenTextSize.width;
		}
	}

	/**
	 * Perform the auto resize.
	 */
	protected void doAutoResize() {
		// check we have something to auto resize
		final int wChange = getBorderWidthChange();
		final int hChange = getBorderHeightChange();
		LogUtility.logConfig("Checking auto resize w=" + wChange + ", h=" + hChange);
		// A zero change does nothing. This stops the loop, because the frame's own setSize raises
		// another resize event.
		if (wChange != 0 || hChange != 0) {
			// Schedule a job for the event-dispatching thread
			// adjusting the size of the parent
			final Frame frame = sessionUI.getParent();
			final Dimension d = new Dimension(frame.getSize().width - wChange, frame.getSize().height - hChange);
			// The new size is computed now but applied later on the event dispatch thread.
			SwingUtilities.invokeLater(new Runnable() {
				public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n"
						+ "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n"
						+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

				public void run() {
					LogUtility.logConfig("Auto resize from " + frame.getSize() + " to " + d.getSize());
					frame.setSize(d);
				}
			});
		}
	}

	private synchronized void checkResize(JFrame frame) {
        if (frame != null) {
            Rectangle bounds = frame.getBounds();
            // The pointer inside the frame but outside its content area means
            // the window border is being dragged
            Point p = MouseInfo.getPointerInfo().getLocation();
                // The timer is restarted only while the pointer is on the frame's border, that is
                // inside its bounds but outside its insets.
                if(bounds.contains(p))
                {
                    Insets insets = frame.getInsets();
                    bounds.x += insets.left;
                    bounds.width -= insets.left + insets.right;
                    bounds.y += insets.top;
                    bounds.height -= insets.top + insets.bottom;
                    if(!bounds.contains(p))
                    {
                        timer.restart();
                    }
                }
            }
    }

	public static void changeScreenSize(ECLSession eclSession, boolean increaseSize, int numColumns, int numRows)
	{
		try
		{
			SessionUI sessionUI = SessionManager.getSessionUI(eclSession);
			if (sessionUI !=null)
			{
				int screenWidthAdjuster = 0;
				int screenHeightAdjuster = 0;
				// Each column changes the width by 52 pixels and each row changes the height by 3.
				// For example, increasing by 2 columns and 4 rows adds 104 to the width and 12 to
				// the height.
				if (!increaseSize) //screen width and height are decreased
				{
						screenWidthAdjuster = -52 * numColumns;
						screenHeightAdjuster = -3 * numRows;
				}
				else
				{
						screenWidthAdjuster = 52 * numColumns;
						screenHeightAdjuster = 3 * numRows;
				}
				Dimension frameSize = sessionUI.getParent().getSize();
				sessionUI.getParent().setSize(frameSize.width + screenWidthAdjuster, frameSize.height + screenHeightAdjuster);
				// The size is read again after setSize so the log shows the size that actually
				// took effect.
				if (LogUtility.isLoggingEnabled(3))
				{
					StringBuffer st = new StringBuffer("Screen Size change - FROM: ");
					st.append(frameSize.width + "/" + frameSize.height);
					//Get current frame size
					Dimension currentFrameSize = sessionUI.getParent().getSize();
					st.append(" > TO: " + currentFrameSize.width + "/" + currentFrameSize.height);
					LogUtility.logInfo(st.toString());
				}
			}
		}
		catch (Throwable t)
		{
			LogUtility.logWarning(t);
		}
	}

	// AWT Event listener interface
	public void eventDispatched(AWTEvent event) {
		try {
			Object src = event.getSource();
			// Events from all other components are ignored.
			if (src.equals(sessionUI.getParent()))
			{
				if (event instanceof ComponentEvent) {
					if (((ComponentEvent)event).getID() == ComponentEvent.COMPONENT_RESIZED) {
						// The auto-resize behaves in a different way on older Java versions
						if (HODJVMProperties.getMajorVersion() >= 17)
						{
							checkResize(sessionUI.getParent());
						}
						else
						{
							doAutoResize();
						}
					}
				}
			}
		} catch (Throwable t) {
			LogUtility.logWarning(t);
		}
	}

	// ActionListener interface (the timer)
	public void actionPerformed(ActionEvent event) {
		try {
			doAutoResize();
		} catch (Throwable t) {
			LogUtility.logWarning(t);
		}
	}

}
