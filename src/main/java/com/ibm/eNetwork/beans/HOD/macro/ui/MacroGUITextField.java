package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.RestrictedHPasswordField;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;

/**
 * This is a data entry field for the macro GUI.
 * When the field is exited (with Enter or on focus loss) its content is
 * validated. If it is valid, the registered MacroGUIUpdateListeners are
 * notified; otherwise an error is shown and the field grabs focus back.
 * Integer-only input and range checking for integers are optional.
 */

public class MacroGUITextField extends RestrictedHPasswordField
{
    protected String strDfltVal;
    protected Vector GUI_UpdateListeners;

    protected boolean bInteger, bReq;
    protected int nFieldId;
    protected int minVal, maxVal;
    /**
     * The minus sign is allowed so negatives can be typed. The filter checks characters only, not
     * position, so "1-2" gets through here and fails later in validate.
     */
    private String digits = new String("-0123456789");

    // Local data
    protected NCoDMsgLoader nls;       // used for getting strings

    /**
     * Starts at -1 so the first required-field error is never suppressed.
     */
    protected long lastValidated = -1;

    // ------------------------------------------------------------------------
    public boolean isIntOnly()
    {
        return bInteger;
    }

    // ------------------------------------------------------------------------
    public boolean isRequired()
    {
        return bReq;
    }

    // ------------------------------------------------------------------------
    public void setRequired(boolean req)
    {
        bReq = req;
    }

    // ------------------------------------------------------------------------
    public int getInt()
    {
        // Returns -1 for empty or non-numeric text, which a typed -1 cannot be told apart from.
        int val = -1;
        try
        {
            val = Integer.parseInt(getText());
        } catch (NumberFormatException e)
        {
            val = -1;
        }
        return val;
    }

    // ------------------------------------------------------------------------
    public boolean isInRange(int min, int max)
    {
        int nVal = -1;
        try
        {
            nVal = Integer.parseInt(getText());
            if (nVal < min || nVal > max)
                return false;
        } catch (NumberFormatException e)
        {
            return false;
        }
        return true;
    }

    // ------------------------------------------------------------------------
    protected void fireUpdateEvent()
    {
        // Listeners are copied under the lock so they can add or remove listeners during
        // notification without affecting this pass. The last one added is notified first, and an
        // exception from one silently skips the rest.
        try
        {
            Vector tempUpdateListeners;
            synchronized (this)
            {
                tempUpdateListeners = (Vector) GUI_UpdateListeners.clone();
            }
            for (int i = tempUpdateListeners.size() - 1; i >= 0; i--)
            {
                ((MacroGUIUpdateListener) tempUpdateListeners.elementAt(i)).commitData(nFieldId);
            }
        } catch (Exception ie1)
        {
        }
    } // end fireUpdateEvent


    public MacroGUITextField(        String dfltVal,
        int fldWidth,
        int fldId,
        boolean bNumInputOnly,
        boolean IsReq,
        NCoDMsgLoader nls)
    {
        super(fldWidth);
        // Echo character 0 shows typed text as-is, although the base class is a password field.
        this.setEchoChar((char)0);
        strDfltVal = new String(dfltVal);
        // The input is limited to fldWidth characters as well as being displayed at that width.
        setMaxLength(fldWidth);
        nFieldId = fldId;
        this.nls = nls;
        bInteger = bNumInputOnly;    // TRUE means we restrict the user to ints
        if (bInteger)
            allow(digits.toCharArray());
        bReq = IsReq;
        // min and max both 0 turn the range check off.
        minVal = maxVal = 0;    // no range
        this.enableInputMethods(true);
        GUI_UpdateListeners = new Vector(0);
        // Both Enter (action) and focus loss run the same validation.
        this.addActionListener(validator);
        this.addFocusListener(validator);
    } // end constructor

    // ************************************************************************
    // We use this for int fields only, to disallow all non-ints as input.
    // The value must lie between min and max; min and max both 0 means no
    // range check.
    // ************************************************************************
    public MacroGUITextField(String dfltVal,
        int fldWidth,
        int fldId,
        boolean IsReq,
        NCoDMsgLoader nls,
        int min, int max)
    {
        super(fldWidth);
        this.setEchoChar((char) 0);
        strDfltVal = new String(dfltVal);
        setMaxLength(fldWidth);
        nFieldId = fldId;
        this.nls = nls;
        bInteger = true;    // TRUE means we restrict the user to ints
        allow(digits.toCharArray());
        bReq = IsReq;
        minVal = min;
        maxVal = max;
        this.enableInputMethods(true);
        GUI_UpdateListeners = new Vector(0);
        addActionListener(validator);
        addFocusListener(validator);
    } // end constructor for IntFields

    // ************************************************************************
    // Called when this field is being removed. Clears the listener vector
    // ************************************************************************
    public void dispose()
    {
        try
        {
            // Once cleared, a later valid exit notifies nobody.
            GUI_UpdateListeners.removeAllElements();
        } catch (Exception e)
        {
        }
    } // end dispose()

    // ************************************************************************
    // Add the listener to the list of listeners.
    // ************************************************************************

    public synchronized void addMacroGUIUpdateListener(
        MacroGUIUpdateListener l)
    {
        GUI_UpdateListeners.addElement(l);
    } // end  addMacroGUIUpdateListener

    // ************************************************************************
    // Remove the listener to the list of listeners.
    // ************************************************************************
    public synchronized void removeMacroGUIUpdateListener(
        MacroGUIUpdateListener l)
    {
        GUI_UpdateListeners.removeElement(l);
    } // end removeMacroGUIUpdateListener


    class ExitValidator extends FocusAdapter implements ActionListener
    {
        public void actionPerformed(ActionEvent ae)
        {
            validate((RestrictedHPasswordField) ae.getSource());
        } // end actionPerformed()

        public void focusLost(FocusEvent fe)
        {
            validate((RestrictedHPasswordField) fe.getSource());
        } // end focusLost

        // ********************************************************************
        // Checks required, integer format and range; notifies the listeners
        // when the content is valid.
        // ********************************************************************
        private void validate(RestrictedHPasswordField tf)
        {
            int nStart = -1;
            // Empty required field: report it, take focus back and restore the default text.
            if (bReq == true && tf.getText().length() == 0)
            {
                long now = System.currentTimeMillis();
                // A second exit within 200 ms of the last report is ignored, so the error shows
                // once for a single exit that raises both an action and a focus loss.
                if ((now - lastValidated) < 200)
                    return; // ignore repeated validation within 200 ms
                lastValidated = now;

                MacroScreensGUI.error(nls.get("KEY_ERROR"),
                    nls.get("KEY_MACGUI_ERR_REQ_FIELD"));
                tf.requestFocus();

                // Restore default value to this field.
                tf.setText(strDfltVal);

                return;
            }
            try
            {
                if (((MacroGUITextField)tf).isIntOnly())
                {
                    String temp = new String(tf.getText());
                    // Empty text passes the integer check; only bReq rejects it.
                    if (!temp.equals(""))
                        Integer.parseInt(temp);
                }
            } catch (NumberFormatException e)
            {
                MacroScreensGUI.error(nls.get("KEY_ERROR"),
                    nls.get("KEY_MACGUI_ERR_NUM_FMT_ERROR"));

                tf.requestFocus();        // Transfer focus to this field

                // Restore default value to this field.
                tf.setText(strDfltVal);

                return;
            }
            // && binds tighter than ||, so 0/0 skips the range check. Otherwise empty text fails
            // isInRange and gets the range error.
            if (minVal == 0 && maxVal == 0 || ((MacroGUITextField)tf).isInRange(minVal, maxVal))
            {
                fireUpdateEvent(); // Go get the data
                return;
            }

            // If we get here, then we have an error - not within range
            String szmsg = new String(nls.get("KEY_MACGUI_ERR_RANGE_ERROR"));
            szmsg += Integer.toString(minVal);
            szmsg += ",";
            szmsg += Integer.toString(maxVal);

            MacroScreensGUI.error(nls.get("KEY_ERROR"), szmsg);
            tf.requestFocus();
        } // end validate
    } // end ExitValidator

    /**
     * Field initializers run before the constructor body, so validator is already set when the
     * constructors register it.
     */
    private ExitValidator validator = new ExitValidator();

} // end MacroGUITextField
