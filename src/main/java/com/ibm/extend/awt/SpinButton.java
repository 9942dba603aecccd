package com.ibm.extend.awt;

import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.extend.util.Timer;
import com.ibm.extend.util.TimerListener;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;

/* Class:   com.ibm.extend.awt.SpinButton

   provides a gui component used by a user to select a numeric or predefined string value */

public class SpinButton extends HPanel implements KeyListener, FocusListener, java.io.Serializable, OwnerDrawable, TimerListener, MouseListener
{
   private static String copyrightNotice = "\r\n\r\nLicensed Materials - " +
                                 "Property of Acme Widgets.\r\n" +
                               "(C) Copyright Acme Widgets 1997, 1998.\r\n" +
                              "All Rights Reserved US Government Users Restricted Rights -\r\n" +
                                       "Use, duplication or disclosure\r\n" +
                             "restricted by GSA ADP Schedule Contract\r\n" +
                              "with Acme Widgets.\r\n\r\n";

    /** a setInputType constant, specifying that the SpinButton will accept numeric values only */
    public static final int SB_NUMERIC_ONLY = 1;

    /** a setInputType constant, specifying that the SpinButton will accept alphanumeric values */
    public static final int SB_ALPHANUMERIC = 2;

    private HTextField editArea;
    private int inputType;
    private int intValue;
    private String stringValue;
    private int minInt;
    private int maxInt;
    private boolean editable;
    private String validNumeric = "-0123456789";
    private int keyPress = 0;
    private String[] list;
    private ActionListener actionListener;   // hold actionListeners
    private KeyListener keyListener = null;   // hold keyListeners
    private boolean consumeEvents;
    private int maxChars = 0;
    private OwnerDrawButton upButn;
    private OwnerDrawButton downButn;
    private boolean enabled = true;
    private boolean downPressed = false;
    private boolean upPressed = false;
    private boolean mouseDown = false;
    private Timer timer;
    private int count = 0;
    private boolean fastSpin = false;

    /* method:  SpinButton
       params:   
       returns: 
       creates a SpinButton with the default input type (numeric) */

    public SpinButton()
    {
        inputType = SB_NUMERIC_ONLY;
        initialize(null);
    }


    /* method:  SpinButton
       params:  int type - SB_NUMERIC_ONLY or SB_ALPHANUMERIC 
       returns: 
       creates a SpinButton with the specified input type */

    public SpinButton(int type)
    {
        setInputType(type);
        initialize(null);
    }


    /* method:  SpinButton 
       params:  String[] values - an array of String values 
       returns: 
       creates a SpinButton with user selected String values */

    public SpinButton(String[] values)
    {
        setInputType(SB_ALPHANUMERIC);
        initialize(values);
    }

    /* method:  initialize 
       params:  String values[] 
       returns: 
       private method that does the initial setting up of the SpinButton object */

    private void initialize(String[] values)
    {
        list = values;
        maxChars = computeMaxLength();

        if (inputType == SB_ALPHANUMERIC)
            editable = false;
        else
            editable = true;
        intValue = 0;
        // For a list, the first entry is shown. An empty array throws
        // ArrayIndexOutOfBoundsException here.
        if (list != null)
            stringValue = list[intValue];
        minInt = Integer.MIN_VALUE;
        maxInt = Integer.MAX_VALUE;
        editArea = new HTextField();

        upButn = new OwnerDrawButton(this);
        upButn.addMouseListener(this);
        upButn.setClickFocus(false);
        downButn = new OwnerDrawButton(this);
        downButn.addMouseListener(this);
        downButn.setClickFocus(false);
        setLayout(null);
        add(editArea);
        add(upButn);
        add(downButn);
        editArea.addKeyListener(this);
        editArea.setEditable(editable);
        this.addFocusListener(this);
        timer = new Timer(100);
        timer.addTimerListener(this);
        timer.start();
        updateDisplay(false);
        setVisible(true);
    }


    /* method:  addNotify
       params:  
       returns: 
       starts the repeat timer again when the SpinButton is shown again after removeNotify */

    public void addNotify()
    {
        super.addNotify();
        if (timer == null)
        {
            timer = new Timer(100);
            timer.addTimerListener(this);
            timer.start();
        }
    }


    /* method:  removeNotify
       params:  
       returns: 
       stops the repeat timer so that neither it nor the SpinButton is kept once removed */

    public void removeNotify()
    {
        timer.interrupt();
        timer = null;
        super.removeNotify();
    }


    /* method:  computeMaxLength 
       params:   
       returns: 
       private method that computes the maximum length of the string passed in an array */

    private int computeMaxLength()
    {
        int maxLen = 0;
        int valLen;

        if (list != null) 
        {
            int size = list.length;
            for (int i=0 ; i<size ; i++)
            {
                // A null entry in the list throws NullPointerException.
                valLen = list[i].length();
                if (valLen > maxLen) 
                    maxLen = valLen;
            }
        }
        return maxLen;
    }


    /* method:  setInputType
       params:  int type - SB_NUMERIC_ONLY or SB_ALPHANUMERIC 
       returns: 
       specifies the type of input accepted */

    public void setInputType(int type)
    {
        if ( type == SB_NUMERIC_ONLY || type == SB_ALPHANUMERIC )
            inputType = type;
        else
            throw new IllegalArgumentException("Invalid SpinButton input type");
    }


    /* method:  getInputType
       params:  
       returns: int - SB_NUMERIC_ONLY or SB_ALPHANUMERIC 
       returns the input type */

    public int getInputType()
    {
        return inputType;
    }

    /* method:  setEditable
       params:  boolean - true to make it editable otherwise false
       returns: 
       used to set up the spin button to be editable. If set
       as so the user will be able to directly edit the spin button.
       This method only applies if the SpinButton has been set up for SB_NUMERIC_ONLY */

    public void setEditable(boolean editable)
    {
        // Alphanumeric buttons are always read-only; only numeric ones can be made editable.
        if (inputType != SB_NUMERIC_ONLY)
            throw new RuntimeException("Cannot set SpinButton editable if not numeric");
        this.editable = editable;
        editArea.setEditable(this.editable);
    }


    /* method:  isEditable
       params:  
       returns: boolean - true if it is editable else false
       returns a boolean value stating whether or not the spin button
       is editable */

    public boolean isEditable()
    {
        return editable;
    }

    /* method:  setRange
       params:  int lo - lower bound
                int hi - upper bound
       returns: 
       specifies the upper and lower limits for numeric input.  It throws
       a RuntimeException if the SpinButton is not numeric */

    public void setRange(int lo, int hi)
    {
        if ( inputType != SB_NUMERIC_ONLY )
            throw new RuntimeException("Cannot set SpinButton range if not numeric");
        // lo and hi are not checked against each other or against the current value.
        minInt = lo;
        maxInt = hi;
    }


    /* method:  getLower
       params:  
       returns: lower bound of the range */

    public int getLower()
    {
        if ( inputType != SB_NUMERIC_ONLY )
            throw new RuntimeException("Cannot get SpinButton range if not numeric");
        return minInt;
    }


    /* method:  getUpper
       params:  
       returns: upper bound of the range */

    public int getUpper()
    {
        if ( inputType != SB_NUMERIC_ONLY )
            throw new RuntimeException("Cannot get SpinButton range if not numeric");
        return maxInt;
    }


    /* method:  spinUp
       params:  int step - numerical value added to the current integer value 
       returns: 
       the step value is added to the current value, stopping at the upper bound.
       For alphanumeric SpinButtons it moves forward through the list, stopping at the last entry. */

    public void spinUp(int step)
    {
        if (step > 0)
        {
            if (inputType == SB_NUMERIC_ONLY)
            {
                // Typed text is parsed before adding the step. Non-numeric text throws
                // NumberFormatException to the caller.
                if (keyPress == 1)
                {
                    intValue = new Integer(editArea.getText()).intValue();
                    keyPress = 0;
                }
                // Clamps at maxInt instead of wrapping. The sum can overflow for large steps
                // before the test.
                intValue = intValue + step;
                if (intValue > maxInt)
                    intValue = maxInt;
                updateDisplay(true);
            }
            else
            {
                // For a list, intValue is the index into list, clamped to the last entry. The list
                // must be non-null.
                intValue = intValue + step;
                if (intValue > list.length-1)
                    intValue = list.length-1;
                stringValue = list[intValue];
                updateDisplay(true);
            }
        }
    }


    /* method:  spinDown
       params:  int step - numerical value subtracted from the the current integer value 
       returns: 
       the step value is substracted from the current value, stopping at the lower bound.
       For alphanumeric SpinButtons it moves backward through the list, stopping at the first entry. */

    public void spinDown(int step)
    {
        if (step > 0)
        {
            if (inputType == SB_NUMERIC_ONLY)
            {
                if (keyPress == 1)
                {
                    intValue = new Integer(editArea.getText()).intValue();
                    keyPress = 0;
                }
                // Clamps at minInt. The difference can overflow for large steps.
                intValue = intValue - step;
                if (intValue < minInt)
                    intValue = minInt;
                updateDisplay(true);
            }
            else
            {
                // Clamped to index 0.
                intValue = intValue - step;
                if (intValue < 0)
                    intValue = 0;
                stringValue = list[intValue];
                updateDisplay(true);
            }
        }
    }


    /* method:  setEnabled
       params:  boolean flag - true to enable component false to disable
       returns: 
       method used to enable or disable the spin button */

    public void setEnabled(boolean flag)
    {
        editArea.setEnabled(flag);
        upButn.setEnabled(flag);
        downButn.setEnabled(flag);
        // Mouse handling checks this flag, so a disabled button ignores presses.
        enabled = flag;
    }

    /* method:  isEnabled
       params:  
       returns: boolean - if true then spin button is enabled otherwise if false
       returns a boolean value stating whether or not the spin button
       is enabled */

    public boolean isEnabled()
    {
        return enabled;
    }

   /* method:  setFastSpin
      params:  boolean fastFlag - true sets the flag that raises the spin increment
               once a button has been held for a while
      returns: 
      if flag set then the spin increment grows from 1 to 5 causing the spin value to change rapidly */

    public void setFastSpin(boolean fastFlag)
    {
       fastSpin = fastFlag;
    }

   /* method:  isFastSpin
      params:  
      returns: boolean - true if fast spin is enabled else false 
      used to determine whether the spin button is set to spin faster while held */

    public boolean isFastSpin()
    {
       return fastSpin;
    }

    /* method:  doLayout
       params:  
       returns: 
       used to layout the spin button components relative to the size of the
       spin button */

    public void doLayout()
    {
        Dimension size = getSize();
        // The buttons are 15 pixels wide on the right edge. For an odd height such as 21, each
        // button is 10 high and the down button starts at 11, leaving a one-pixel gap.
        int h = size.height / 2;
        editArea.setBounds(0, 0, size.width-15, size.height);
        upButn.setBounds(size.width-15, 0, 15, h);
        downButn.setBounds(size.width-15, size.height-h, 15, h);
    }


    /* method:  getMinumumSize
       params:  
       returns: Dimension - mimimum size of the SpinButton */

    public Dimension getMinimumSize()
    {
        return new Dimension(30, 20);
    }


    /* method:  getPreferredSize
       params:  
       returns: Dimension - preferred size to use for this SpinButton */

    public Dimension getPreferredSize()
    {
        int maxLen = 0;
        int offset = 3;

        if (inputType == SB_NUMERIC_ONLY)
        {
            // Uses the magnitude of the larger bound. For example, -500..99 gives 500, which is 3
            // digits plus 1 for a sign, so 4 columns. For Integer.MIN_VALUE the negation stays
            // negative, so the default range counts only MAX_VALUE's 10 digits, giving 11 columns.
            int lo = (minInt < 0) ? -minInt : minInt;
            int hi = (maxInt < 0) ? -maxInt : maxInt;
            maxLen = Math.max(lo, hi);
            int digits = 0;
            while ( maxLen > 0 ) 
            {
                maxLen /= 10;
                digits++;
            }

            maxLen = digits + 1;  // to account for possible negative numbers
        }
        else
            maxLen = maxChars;

        // This sets the column count on the text area as a side effect of asking for the size.
        editArea.setColumns(maxLen);
        Dimension  editSize = editArea.getPreferredSize();
        return new Dimension(editSize.width+15, editSize.height);
    }


   /* method:  setBounds
      params:  int x - x location
               int y - y location
               int width - width
               int height - height 
      returns: 
      specifies the bounds of this component */

    public void setBounds(int x, int y, int width, int height)
    {
        super.setBounds(x,y,width,height);
        doLayout();
    }


   /* method:  setBounds 
      params:  Rectangle r - bounds of SpinButton 
      returns: 
      specifies the bounds of this component */

    public void setBounds(Rectangle r)
    {
        setBounds(r.x,r.y,r.width,r.height);
    }


   /* method:  setValue 
      params:  int value - value to be displayed
      returns: 
      sets the value to the input value */

    public void setValue(int value)
    {
        // The value is not clamped to the range. Pending typed text is discarded.
        intValue = value;
        keyPress = 0;
        updateDisplay(true);
    }


   /* method:  setValue 
      params:  String value - value to be displayed
      returns: 
      sets the value to the input value */

    public void setValue(String value)
    {
        // Shown as given even if it is not in the list. The list index is left unchanged.
        stringValue = value;
        keyPress = 0;
        updateDisplay(true);
    }


    /* method:  intValue
       params:  
       returns: int - integer value of the spin input */

    public int intValue()
    {
        if ( inputType != SB_NUMERIC_ONLY )
            throw new RuntimeException("Cannot get SpinButton integer value if not numeric");
        // Typed text is parsed on read. Text that is not a number throws NumberFormatException.
        if (keyPress == 1)
        {
            intValue = new Integer(editArea.getText()).intValue();
            keyPress = 0;
        }
        return intValue;
    }

    /* method:  stringValue 
       params:
       returns: String - string value of the spin input */

    public String stringValue()
    {
        if ( inputType != SB_ALPHANUMERIC )
            throw new RuntimeException("Cannot get SpinButton string value if not alphanumeric");
        return stringValue;
    }


    /* method:  spinUpStep
       params:  
       returns: 
       adds one spin step (5 when fast spin is active) to the existing value,
       wrapping around past the upper end */

    private void spinUpStep()
    {
        boolean sendEvent = false;
        int step = 1;  // default spin increment

        if (fastSpin)   // if fast spin enabled then use a larger increment once held long enough
           if (count > 20)
              step = 5;

        if (inputType == SB_NUMERIC_ONLY) 
        {
            // Takes over typed text before stepping so the spin starts from what the user sees. A
            // text that is not a number throws NumberFormatException out of this method. sendEvent
            // is true only when typed text was taken over; otherwise no action event fires per
            // step, and mouseReleased fires one at the end.
            if (keyPress == 1)
            {
                intValue = new Integer(editArea.getText()).intValue();
                keyPress = 0;
                sendEvent = true;
            }
            // Unlike spinUp, stepping past maxInt wraps to minInt. With the default range,
            // MAX_VALUE + 1 overflows to MIN_VALUE and is not caught by this test.
            intValue += step;
            if (intValue > maxInt)
                intValue = minInt;
            updateDisplay(sendEvent);
        }
        else
        {
           // Wraps to the first entry. A fast step of 5 from near the end also lands on index 0
           // rather than carrying the remainder. The list must be non-null here.
           intValue += step;
           if (intValue > list.length-1)
              intValue = 0;
           stringValue = list[intValue];
           updateDisplay(sendEvent);
        }
    }


    /* method:  spinDownStep
       params:  
       returns: 
       substracts one spin step (5 when fast spin is active) from the existing value,
       wrapping around past the lower end */

    private void spinDownStep()
    {
        boolean sendEvent = false;
        int step = 1;  // default spin increment

        if (fastSpin)     // if fast spin enabled then use a larger increment once held long enough
           if (count > 20)
              step = 5;

        if (inputType == SB_NUMERIC_ONLY)  
        {
            if (keyPress == 1)
            {
                intValue = new Integer(editArea.getText()).intValue();
                keyPress = 0;
                sendEvent = true;
            }
            // Past minInt wraps to maxInt. With the default range, MIN_VALUE - 1 overflows to
            // MAX_VALUE and is not caught.
            intValue -= step;
            if (intValue < minInt)
                intValue = maxInt;
            updateDisplay(sendEvent);
        }
        else
        {
           // Wraps to the last entry whenever the index goes below zero.
           intValue -= step;
           if (intValue < 0)
              intValue = list.length-1;
           stringValue = list[intValue];
           updateDisplay(sendEvent);
        }
    }


    /* method:  keyTyped
       params:  KeyEvent e - the key that was typed
       returns: 
       listens for key events from the internal text area and passes them on
       to any registered key listener */

    public void keyTyped(KeyEvent e)
    {
        // Listeners see the event before it is consumed, so they also receive rejected keys.
        dispatchKeyEvent(e);
        if ( consumeEvents ) {
            e.consume();
        }
    }


    /* method:  keyPressed
       params:  KeyEvent e - the key that was pressed
       returns: 
       listens for key events from the internal text area.  Up and down arrows spin
       the value; only digits and the minus sign are accepted as typed input. */

    public void keyPressed(KeyEvent evt)
    {
        char keyChar = evt.getKeyChar();
        int keyCode  = evt.getKeyCode();

        // Key code 189 is handled as the minus key so that keyChar is '-' for the checks below.
        if ( 189 == keyCode ) // treat key code 189 as the minus key
        {
            keyCode = KeyEvent.VK_SUBTRACT;
            keyChar = '-';
        }
        
        consumeEvents = false;

        if (inputType == SB_NUMERIC_ONLY || inputType == SB_ALPHANUMERIC )
        {
           if (evt.getKeyCode() == KeyEvent.VK_UP) 
           {
               keyPress = 1;
                spinUpStep();
            }
           else if (keyCode == KeyEvent.VK_DOWN) 
           {
                keyPress = 1;
                spinDownStep();
            }
           else if (evt.getKeyCode() == KeyEvent.VK_BACK_SPACE || evt.getKeyCode() == KeyEvent.VK_DELETE)
           {
              keyPress = 1;
      }
           else if ( keyCode != KeyEvent.VK_BACK_SPACE && 
                     keyCode != KeyEvent.VK_DELETE && 
                     keyCode != KeyEvent.VK_TAB && 
                     keyChar != evt.CHAR_UNDEFINED)
           {
              // Non-numeric characters are consumed in both input types. For alphanumeric buttons
              // the text area is not editable anyway.
              if (validNumeric.indexOf(keyChar) == -1 )
              {
                  consumeEvents = true;
              }
              else if (keyChar == '-')
              {
                 // reject a minus sign typed past the first position when one is already present
                if (editArea.getCaretPosition() > 0 && editArea.getText().indexOf('-') != -1 )
                  consumeEvents = true;
                else
                  keyPress = 1;
              }
              else
                 keyPress = 1;
           }
        }       
        dispatchKeyEvent(evt);
        if ( consumeEvents ) {
            evt.consume();
        }
    }


    /* method:  keyReleased
       params:  KeyEvent e - the key that was released
       returns: 
       listens for key events from the internal text area.  Takes over a typed
       number and fires an action event when it parses. */

    public void keyReleased(KeyEvent evt)
    {
        if (keyPress == 1)
        {
            try
            {
                // Text that does not parse, such as empty or just "-", leaves keyPress at 1 and
                // keeps the last good intValue. An action event fires only on a successful parse,
                // which is after every accepted key.
                intValue = new Integer(editArea.getText()).intValue();
                keyPress = 0;
                processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "SpinChanged"));
            }
            catch(NumberFormatException ne)
            {
               ;
            }
        }
        dispatchKeyEvent(evt);
        if ( consumeEvents )
        {
            evt.consume();
        }
    }


    /* method:  dispatchKeyEvent
       params:  java.awt.event.KeyEvent evt - the key event to be dispatched.
       returns: 
       passes key events on to any registered key listener. */

    private void dispatchKeyEvent(KeyEvent evt)
    {

        // dispatch key event to any keyListener
        if (keyListener != null)
        {
            switch (evt.getID())
            {
                case KeyEvent.KEY_PRESSED:
                    keyListener.keyPressed(evt);
                    break;

                case KeyEvent.KEY_RELEASED:
                    keyListener.keyReleased(evt);
                    break;

                case KeyEvent.KEY_TYPED:
                    keyListener.keyTyped(evt);
                    break;

                default:
                    break;
            }

        }

        //  find outermost non-HPanel container; no key codes are forwarded to it
        if (!evt.isConsumed())
        {
            Container parent = this.getParent();

            while (parent != null && parent instanceof HPanel)
            {
                parent = parent.getParent();
            }

            if (parent != null)
            {
                switch (evt.getKeyCode())
                {
                    case KeyEvent.VK_TAB:
                        break;

                    default:
                        break;
                }
            }
        }
    }


    /* method:  isFocusTraversible
       params:  
       returns: boolean - true to accept focus
       accepts focus */

    public boolean isFocusTraversable()
    {
        return true;
    }


    /* method:  focusGained
       params:  
       returns: 
       passes the focus on to the internal text area */

    public void focusGained(FocusEvent fe)
    {
        editArea.requestFocus();
    }


    /* method:  focusLost
       params:  
       returns: 
       Method that must be instanciated as a result of implementing FocusListener */

    public void focusLost(FocusEvent fe)
    {
    }


    /* method:  ownerDraw
       params:   Graphics g
                 int state - state of the component 
                 OwnerDrawButton source - component to be drawn 
                 Rectangle r - area to be drawn in
       returns: 
       Draws the arrows for the component depending on the state */

    public void ownerDraw( Graphics g, int state, OwnerDrawButton source, Rectangle r )
    {
        if (source == upButn)
            paintUpButton(g, state, r);
        else
            paintDownButton(g, state, r);
    }


    /* method:  paintUpButton
       params:  Graphics g  - the graphics context of the Spin Button
                int nState - state of the button ( pressed, etc )
                Rectangle r - rectangle to use for drawing location
       returns: 
       Paints the spin button control */

    private void paintUpButton( Graphics g, int nState, Rectangle r )
    {
        Color fore = HSystemColor.controlText;
        int nXOffset = 0;
        int nYOffset = 0;

        switch ( nState )
        {
            case 1: // normal
                fore = HSystemColor.controlText;
                nXOffset = 0;
                nYOffset = 0;
                if (upPressed)
                  upPressed = false;
                break;
            case 2: // pressed
                fore = HSystemColor.controlText;
                nXOffset = 1;
                nYOffset = 1;
                // The paint in the pressed state is what starts auto-repeat. It sets upPressed and
                // resets count so timerExpired starts counting from zero. Repainting in the normal
                // state clears the flag and stops the repeat.
                if (!upPressed)
                {
                   upPressed = true;
                   count = 0;
                }
                break;

            case 3: // embossed look
                fore = HSystemColor.controlLtHighlight;
                nXOffset = 1;
                nYOffset = 1;
                break;
        }

        // The arrow is sized from the button width. For a width of 15, h is 14, and there are 8
        // rows, from 1 pixel wide at the tip down to 15 at the base.
        int h = (r.width-1);
        int y = r.y + (r.height/2 - h/4);
        y += nYOffset;
        int x = r.x + nXOffset;
        int i;
        g.setColor(fore);

        for (i=(h/2) ; i>=0 ; i--)
        {
            g.drawLine((x + h/2 - i), (y + i), (x + (h+1)/2 + i), (y + i));
        }

        // The embossed look draws the highlight offset by one pixel, then the shadow arrow
        // unoffset on top of it.
        if (nState == 3)
        {
            x = r.x;
            y = (r.y + (r.height/2 - h/4));
            for (g.setColor(HSystemColor.controlShadow),i=(h/2) ; i>=0 ; i--)
                g.drawLine((x + h/2 - i), (y + i), (x + (h+1)/2 + i), (y + i));

        }
    }


    /* method:  paintDownButton
       params:  Graphics g  - the graphics context of the Spin Button
                int nState - state of the button ( pressed, etc )
                Rectangle r - rectangle to use for drawing location
       returns: 
       Paints the spin button control */

    private void paintDownButton( Graphics g, int nState, Rectangle r)
    {
        Color fore = HSystemColor.controlText;
        int nXOffset = 0;
        int nYOffset = 0;

        switch ( nState )
        {
            case 1: // normal
            fore = HSystemColor.controlText;
            nXOffset = 0;
            nYOffset = 0;
            if (downPressed)
               downPressed = false;
            break;

            case 2: // pressed
            fore = HSystemColor.controlText;
            nXOffset = 1;
            nYOffset = 1;
            // Same as the up button: the pressed paint arms auto-repeat and resets count, and the
            // normal paint disarms it.
            if (!downPressed)
            {
               downPressed = true;
               count = 0;
            }
            break;
            case 3: // embossed look
            fore = HSystemColor.controlLtHighlight;
            nXOffset = 1;
            nYOffset = 1;
            break;
        }

        int h = (r.width-1);
        int y = r.y + (r.height/2 - h/4);
        y += nYOffset;
        int x = r.x + nXOffset;
        int i;
        g.setColor(fore);

        // Rows run from full width at the top down to the tip, a mirror of the up arrow.
        for (i=0 ; i<=(h/2) ; i++)
            g.drawLine( (x + i), (y + i), (x + h - i), (y + i) );

        if (nState == 3)
        {
            x = r.x;
            y = (r.y + (r.height/2 - h/4));
            for (g.setColor(HSystemColor.controlShadow),i=0 ; i<=(h/2) ; i++)
                g.drawLine( (x + i), (y + i), (x + h - i), (y + i) );
        }
    
    }


    /* method:  timerExpired
       params:  
       returns: 
       implements TimerListener to keep spinning while a button is held down */

    public void timerExpired()
    {
       if (upPressed || downPressed)
       {
          // The timer fires every 100 ms, so a held button begins repeating after the fifth tick,
          // about half a second, at one step per tick. With fast spin the step becomes 5 once
          // count passes 20, about two seconds after the press.
          count++;
          if (count > 4)
          {
             if (upPressed)
                spinUpStep();
             else
                spinDownStep();
          }
       }
    }


    /* method:  mousePressed 
       params:   MouseEvent m
       returns: 
       Handle MousePressed event */

    public void mousePressed(MouseEvent m)
    {
        // mouseDown guards against a second press before release. One step is taken right away,
        // and the timer repeats it while the button is held.
        if (enabled && !mouseDown)
        {
            mouseDown = true;
            if (m.getSource() == upButn)
                spinUpStep();
            else
                spinDownStep();
        }
    }


    /* method:  mouseReleased 
       params:   MouseEvent m
       returns: 
       Handle MouseReleased event */

    public void mouseReleased(MouseEvent me)
    {
        if (enabled && mouseDown)
        {
            mouseDown = false;
            // One action event is fired per press-and-release, after all the silent timer steps.
            processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "SpinChanged"));
        }
    }


    /* method:  mouseClicked
       params:   MouseEvent m
       returns: 
       Handle MouseClicked event */

    public void mouseClicked(MouseEvent me)
    {
    }


    /* method:  mouseEntered
       params:   MouseEvent m
       returns: 
       Handle MouseEntered event */

    public void mouseEntered(MouseEvent me)
    {
    }


    /* method:  mouseExited
       params:   MouseEvent m
       returns: 
       Handle MouseExited event */

    public void mouseExited(MouseEvent me)
    {
    }


    /* method:  updateDisplay
       params:  boolean sendEvent - true to fire an action event afterwards
       returns: 
       shows the current value in the text area */

    private void updateDisplay(boolean sendEvent)
    {
        if ( inputType == SB_NUMERIC_ONLY )
        {
            // The local variable shadows the field, so the numeric display never changes
            // stringValue.
            String stringValue = Integer.toString(intValue);
            editArea.setText(stringValue);
        }
        else
            editArea.setText(stringValue);
        if (sendEvent)
            processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "SpinChanged"));

    }

    /* method:  addActionListener
       params:  ActionListener l - the action listener to be added
       returns: 
       adds the specified action listener to receive action events from this button */

    public void addActionListener(ActionListener l)
    {
        actionListener = AWTEventMulticaster.add(actionListener, l);
    }


    /* method:  removeActionListener
       params:  ActionListener l - the action listener to be removed
       returns: 
       removes the specified action listener from receiving action events from this button */

    public void removeActionListener(ActionListener l)
    {
        actionListener = AWTEventMulticaster.remove(actionListener, l);
    }

    /* method:  processActionEvent
       params:  ActionEvent e - the action event to be processed
       returns: 
       processes action events occurring on this button by dispatching them to any registered ActionListener objects */

    protected void processActionEvent(ActionEvent e)
    {
        if (actionListener != null)
            actionListener.actionPerformed(e);
    }

    /* method:  addKeyListener
       params:  KeyListener l - the Key listener to be added
       returns: 
       adds the specified key listener to receive key events from this button */

    public void addKeyListener(KeyListener l)
    {
       // This overrides Component.addKeyListener. Listeners are kept here and fed from the text
       // area's events, not from this panel.
       keyListener = AWTEventMulticaster.add(keyListener, l);
    }


    /* method:  getEditArea 
       params:  
       returns: the SpinButton's text area */

    public HTextField getEditArea()
    {
        return editArea;
    }


   /* method:  setAccessDesc
      params:  String s - accessbility description
      returns: 
      sets the accessibility description */

    public void setAccessDesc(String s)
    {
      editArea.setAccessDesc(s);
    }


   /* method:  setAccessName 
      params:  String s - name of the accessibility object 
      returns: 
      sets the accessibility name */

    public void setAccessName( String s ) 
    {
       editArea.setAccessName( s );
    }


    /* method:  removeKeyListener
       params:  KeyListener l - the key listener to be removed
       returns: 
       removes the specified key listener from receiving key events from this button */

    public void removeKeyListener(KeyListener l)
    {
       keyListener = AWTEventMulticaster.remove(keyListener, l);
    }
}
