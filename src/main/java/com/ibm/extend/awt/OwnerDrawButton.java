package com.ibm.extend.awt;

import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;

/**
 *   The OwnerDrawButton is an implementation of a button that lets the
 *   programmer draw the button label and any other things they wish as
 *   they desire.
 *   <p>
 *   It draws a push button with raised and sunken borders and a dotted
 *   focus rectangle.  It responds and changes to keyboard,
 *   enable/disable, and focus events.
 *   <p>
 *   The push button is drawn with a number of parameters sent to the
 *   ownerDraw method.  These include the button style number and the graphics
 *   context to be drawn on.
 *   <p>
 *   The ownerDraw(..) method also receives the current OwnerDrawButton
 *   that is being used.  This allows the implementation of the ownerDraw(..)
 *   method to access useful information (preferred size of this button,
 *   invoke repaint(), etc.,).
 */
public class OwnerDrawButton extends HCanvas
    implements
            MouseListener, 
            MouseMotionListener, 
            FocusListener,
            Serializable,
	        KeyListener
{
private static String copyright =
"\r\n\r\n" +
"Licensed Materials - Property of Acme Vendor.\r\n" +
"(C) Copyright Acme Vendor 1998.\r\n" +
"All Rights Reserved US Government Users Restricted Rights -\r\n" +
"Use, duplication or disclosure\r\n" +
"restricted by GSA ADP Schedule Contract\r\n" +
"with Acme Vendor.\r\n\r\n";

    private boolean down = false;
    private boolean selected = false;

    private boolean enabled = true;
    private boolean focus = false;
    private boolean clickFocus = true;
    private Graphics viewedGraphics;
    private Graphics offG = null;
    private Dimension offSize = null;
    private Image offImg = null;
    private ActionListener actionListener;
    private KeyListener keyListener = null;
    private OwnerDrawable ownerDrawer = null;
    private Rectangle ourRect = null;

    /**
     *   Styles are an enumerated type that depend on the contextual
     *   state of the button.
     */
    public static final int Button_Enabled_Up = 1;

    /**
     *   Styles are an enumerated type that depend on the contextual
     *   state of the button.
     */
    public static final int Button_Enabled_Down = 2;

    /**
     *   Styles are an enumerated type that depend on the contextual
     *   state of the button.
     */
    public static final int Button_Disabled = 3;

public OwnerDrawButton() {
    this(null);
}

	/**
	 * Constructor takes an OwnerDraw implementation.
	 */
public OwnerDrawButton(OwnerDrawable drawer) {
        
    ownerDrawer = drawer;

	// we'll be getting mouse and focus events
    addFocusListener(this);
    addMouseListener(this);
    addMouseMotionListener(this);
	super.addKeyListener(this);
	// silly initialization
	offSize = new Dimension(0,0);
    
}

    /**
     *   Hook to set the ownerDraw delegate.
     */
public void setOwnerDrawer(OwnerDrawable drawer) {
    ownerDrawer = drawer;
}

    /**
     *   Hook to get the ownerDraw delegate.
     */
public OwnerDrawable getOwnerDrawer() {
    return ownerDrawer;
}

public void focusGained(FocusEvent e) {
    focus = true;
    repaint();
}

public void focusLost(FocusEvent e) {
    focus = false;
    repaint();
}

public boolean isFocusTraversable() {
    return clickFocus;
}

protected void myPaint(Graphics g) {

    Dimension currentSize = this.getSize();
    int w = currentSize.width;
    int h = currentSize.height;
    int stateIndex=0;

	// (re)create the offscreen buffer when missing or resized
	if((offG == null) || (w != offSize.width) || (h != offSize.height)) 
	{
		offSize = currentSize;
		// createImage can return null before the peer exists, so painting needs the component to
		// be displayed first.
		offImg = createImage(w,h);
		offG = offImg.getGraphics();
	}


    // gray background on all possibilities
    if(!enabled) {
		offG.setColor(HSystemColor.control);
		offG.fillRect(0, 0, w, h);

        drawRaisedBorder(offG, currentSize);
        if (ownerDrawer != null) {
            // The inset rectangle keeps owner drawing inside the two-pixel border and the focus
            // dots. For a 50x25 button it is x 4, y 3, 41 wide and 18 high.
            ownerDrawer.ownerDraw(offG, Button_Disabled, this, 
                                  new Rectangle(4, 3, w-9, h-7));
        }
		// Drawing the finished image in one call keeps the border and owner drawing from
		// flickering.
		g.drawImage(offImg,0,0,null);

    } else if (down) {

		offG.setColor(HSystemColor.control);
		offG.fillRect(0, 0, w, h);

        drawSunkenBorder(offG, currentSize);
        if (ownerDrawer != null) {
            ownerDrawer.ownerDraw(offG, Button_Enabled_Down, this, 
                                  new Rectangle(4, 3, w-9, h-7));
        }
        // A disabled button never shows the focus rectangle; both enabled states draw it after the
        // owner drawing so it stays on top.
        if (focus) {
            drawFocusRect(offG, currentSize);
		}
		g.drawImage(offImg,0,0,null);


    } else {
 		offG.setColor(HSystemColor.control);
		offG.fillRect(0, 0, w, h);
	    drawRaisedBorder(offG, currentSize);
        if (ownerDrawer != null) {
            ownerDrawer.ownerDraw(offG, Button_Enabled_Up, this, 
                                  new Rectangle(4, 3, w-9, h-7));
        }
        if (focus) {
            drawFocusRect(offG, currentSize);

        }
		g.drawImage(offImg,0,0,null);
    }

}

/**
 * Outer ring light on the top and left, dark on the bottom and right; the inner ring repeats this
 * in softer shades. drawSunkenBorder swaps the colors.
 */
private void drawRaisedBorder(Graphics offG, Dimension dim) {

    offG.setColor(HSystemColor.controlLtHighlight);
    offG.drawLine(0, 0, dim.width-2, 0);
    offG.drawLine(0, 1, 0, dim.height-2);

    offG.setColor(HSystemColor.controlHighlight);
    offG.drawLine(1, 1, dim.width-3, 1);
    offG.drawLine(1, 2, 1, dim.height-3);

    offG.setColor(HSystemColor.controlDkShadow);
    offG.drawLine(0, dim.height-1, dim.width-1, dim.height-1);
    offG.drawLine(dim.width-1, 0, dim.width-1, dim.height-2);

    offG.setColor(HSystemColor.controlShadow);
    offG.drawLine(1, dim.height-2, dim.width-2, dim.height-2);
    offG.drawLine(dim.width-2, 1, dim.width-2, dim.height-3);
}


private void drawSunkenBorder(Graphics offG, Dimension dim) {

    offG.setColor(HSystemColor.controlShadow);
    offG.drawLine(0, 0, dim.width-2, 0);
    offG.drawLine(0, 1, 0, dim.height-2);

    offG.setColor(HSystemColor.controlDkShadow);
    offG.drawLine(1, 1, dim.width-3, 1);
    offG.drawLine(1, 2, 1, dim.height-3);

    offG.setColor(HSystemColor.controlLtHighlight);
    offG.drawLine(0, dim.height-1, dim.width-1, dim.height-1);
    offG.drawLine(dim.width-1, 0, dim.width-1, dim.height-2);

    offG.setColor(HSystemColor.controlHighlight);
    offG.drawLine(1, dim.height-2, dim.width-2, dim.height-2);
    offG.drawLine(dim.width-2, 1, dim.width-2, dim.height-3);

}

/**
 * The dots sit on the same inset as the owner-draw rectangle, so drawing within that rectangle can
 * be overwritten by them.
 */
private void drawFocusRect(Graphics g, Dimension size) {
    g.setColor(Color.black);
    drawHorizontalDots(g, 4, 3, size.width-5);
    drawHorizontalDots(g, 4, size.height-4, size.width-5);
    drawVerticalDots(g, 3, 4, size.height-5);
    drawVerticalDots(g, size.width-4, 4, size.height-5);
}


private void drawHorizontalDots(Graphics offG, int x0, int y, int x1) {
    // Marks every second pixel from x0 to x1 inclusive. From 4 to 45 that is 42 pixels, so dots
    // land at 4, 6, ..., 44.
    for (int x = 0, length = x1-x0+1; x < length; x+=2) {
        offG.drawLine(x0+x, y, x0+x, y);
    }
}


private void drawVerticalDots(Graphics offG, int x, int y0, int y1) {
    for (int y = 0, length = y1-y0+1; y < length; y+=2) {
        offG.drawLine(x, y0+y, x, y0+y);
    }
}


public void mousePressed(MouseEvent e) {

    if (enabled) {
        down = true;
        if (clickFocus) {
            requestFocus();
        }
        // Paints directly with the Graphics taken in addNotify so the pressed look shows before
        // the action fires. This needs addNotify to have run first.
        myPaint(viewedGraphics);
    }
}

public void mouseReleased(MouseEvent e) {
    // Fires only if the press began on this button and the pointer is still over it; dragging out
    // clears down and cancels the click.
    if (enabled && down) {
        down = false;
        myPaint(viewedGraphics);
        processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                                           "ButtonClicked"));
    }
}

public void mouseClicked(MouseEvent e) {}

public void mouseEntered(MouseEvent e) {}

public void mouseExited(MouseEvent e) {}
/**
 Handle case where they have dragged in/out of the button...
 */
public void mouseDragged(MouseEvent e) {
    Point pt = e.getPoint();

    if (enabled) {
        // Outside the bounds the button pops up; coming back in presses it again, so a release
        // only fires while the pointer is inside.
        if (pt.x < 0 || pt.x >= this.getSize().width || 
                pt.y < 0 || pt.y >= this.getSize().height) {
            if (down) {
                down = false;
                myPaint(viewedGraphics);
            }
        } else {
            if (!down) {
                down = true;
                myPaint(viewedGraphics);
            }
        }
    }
}

public void mouseMoved(MouseEvent e) {}

/**
 * Keeps its own enabled flag and does not call the superclass, so AWT's own enabled state is left
 * as it was.
 */
public void setEnabled(boolean b) {
    if (enabled != b) {
        enabled = b;
        repaint();
    }
}

public boolean isEnabled() {
    return enabled;
}

public void setClickFocus(boolean b) {
    clickFocus = b;
}

public boolean isClickFocus() {
    return clickFocus;
}


	/**
	 *   Hook to add an action listener for this button.
	 */
public void addActionListener(ActionListener l) {
	actionListener = AWTEventMulticaster.add(actionListener, l);
}

	/**
	 *   Hook to remove an action listener for this button.
	 */
public void removeActionListener(ActionListener l) {
	actionListener = AWTEventMulticaster.remove(actionListener, l);
}

protected void processActionEvent(ActionEvent e) {
	if (actionListener != null) {
		actionListener.actionPerformed(e);
	}
}


/**
 *   Return the minimum dimensions for the button.
 */
public Dimension getMinimumSize() {
    return new Dimension(10, 8);
}

/**
 *   Return the preferred dimensions for the button: the last bounds set,
 *   or a default size.
 */
public Dimension getPreferredSize() {
	Dimension d;
	// After setBounds the preferred size follows the last bounds, so a layout manager keeps that
	// size instead of 50x25.
	if(ourRect != null)
		d = new Dimension(ourRect.width, ourRect.height);
	else 
		d = new Dimension(50, 25);

	return d;
}
//From KeyListener
public void keyTyped(KeyEvent e) {
	dispatchKey(e);
}

public void keyPressed(KeyEvent e) {
	/*
	 * Pass along the args that we receive
	 */
	if(e.getKeyCode() == KeyEvent.VK_SPACE) {
		// Space acts like a mouse press, giving the same pressed look and focus request; the
		// release in keyReleased fires the action.
		mousePressed( new MouseEvent(this, MouseEvent.MOUSE_PRESSED,
						0L /*timestamp*/, 
						e.getModifiers(),
						0 /*x location don't care*/, 0,/*y*/ 
						1 /*clickCount*/,
						false /*popuptrigger */ ));
	}
	dispatchKey(e);
}
/*
 * If the width and height have been reset, we want to know about that
 */
public void addNotify() {
	super.addNotify();
	// Keeps one Graphics for direct repaints in mouse handling. It is taken only here, so it does
	// not follow later resizes.
	viewedGraphics = getGraphics();
	if(ourRect != null)
		setSize(ourRect.width, ourRect.height);
}
public void setBounds(int x, int y, int width, int height) {
	super.setBounds(x,y,width, height);
	ourRect = new Rectangle(x,y,width,height);
}
public void setBounds(Rectangle r) {
	super.setBounds(r);
	// Stores the caller's Rectangle without copying, so changing it later changes the preferred
	// size.
	ourRect = r;
}
public void keyReleased(KeyEvent e) {
	if(e.getKeyCode() == KeyEvent.VK_SPACE) {
		mouseReleased( new MouseEvent(this, MouseEvent.MOUSE_RELEASED,
						0L /*timestamp*/, 
						e.getModifiers(),
						0 /*x location don't care*/, 0,/*y*/ 
						1 /*clickCount*/,
						false /*popuptrigger */ ));
	}
	dispatchKey(e);
}

/*
 * Handles key events generically for all instances of <code>
 * OwnerDrawButton</code>.
 */
private void dispatchKey( KeyEvent ke) {
	/*
     * Dispatch these to any listeners we have so that the application can 
	 * process them.
     */
	if(keyListener != null) {
        switch(ke.getID()) {
            case KeyEvent.KEY_TYPED:
                keyListener.keyTyped(ke);
                break;
            case KeyEvent.KEY_PRESSED:
                keyListener.keyPressed(ke);
                break;
            case KeyEvent.KEY_RELEASED:
                keyListener.keyReleased(ke);
                break;
        }
    }

    /*
     * If the event wasn't used (consumed), then bubble it up to the first
     * ancestor that is not an HPanel.  Arrow keys are not passed on.
     */
    if(!ke.isConsumed()) {

		/*
		 * Skip past the enclosing HPanel containers
		 */
        Container c = this.getParent();
        while ((c != null) && (c instanceof HPanel)) {
            c = c.getParent();
        }

		// make sure we have a parent for our widget
		if(c != null) {
			// decide what to do with keys
			switch(ke.getKeyCode()) {
				// Arrow keys are never passed up, so they cannot move focus or scroll in an outer
				// container.
				case KeyEvent.VK_DOWN:
				case KeyEvent.VK_UP:
				case KeyEvent.VK_LEFT:
				case KeyEvent.VK_RIGHT:
					/* do nothing */
					break;

				default:
					c.dispatchEvent(ke);
					break;
			}
		}
	}
}
/**
 * Replaces Component's key listener list. Listeners added here are called only through
 * dispatchKey, which the constructor's own listener starts.
 */
public void addKeyListener(KeyListener listener) {
        keyListener = AWTEventMulticaster.add(keyListener, listener);
}
public void removeKeyListener(KeyListener listener) {
        keyListener = AWTEventMulticaster.remove(keyListener, listener);
}
}
