/*
 * Keeps a Swing text field limited to a bounded non-negative whole number. The inner document
 * filters each insertion, keeping only digits and commas that leave the text parseable and no
 * larger than its own copy of the maximum. The field keeps the last accepted text; on focus loss,
 * Enter, a range change or any getText call it re-checks the text against minimum and maximum and
 * restores that remembered value, clamped, when the check fails. An optional NumberFormat given
 * through setText is used for every later parse until a plain setText clears it.
 */
package com.ralrotro.application.swing.dialog;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.NumberFormat;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 *
 * This IntegerField classes conform to the java.text.format.
 *
 * When constructed with a format object,
 * this field ensures that a correctly formatted integer can be entered.
 * It makes sure that the document can be parsed with a number format,
 * and it also validates that...
 *
 * <p>
 * ...all characters are digits or a comma.<br>
 * ...no number will exceed the given range.
 * </p>
 *
 * <p>
 * When losing the focus the field checks for a valid number and
 * resets to a default string if it is not valid.
 * </p>
 *
 */


public class TSUnsignedIntegerField extends JTextField implements FocusListener, KeyListener {
    /**
     * Last text that passed validation; ensureValidValue restores it when the current text fails.
     */
    protected String defaultString = "";
    protected int minimum;
    protected boolean hasMin = false;
    protected int maximum;
    NumberFormat format;

    public TSUnsignedIntegerField(int columns, int maximumIntegralDigits) {
        this(null, columns, maximumIntegralDigits); 
    }

    public TSUnsignedIntegerField(String text, int columns, int maximumIntegralDigits) {
        super(text, columns);

        // A limit of n digits gives a maximum of 10^n - 1, for example 3 digits gives 999.
        this.setDocument(new UnsignedIntegerDocument((int) Math.pow(10.0, (double) maximumIntegralDigits) - 1));
        this.maximum = (int) Math.pow(10.0, (double) maximumIntegralDigits) - 1;
        this.minimum = 0;
        // The text passed to super went into the document that setDocument just replaced, so it is
        // set again here to pass through the digit filter and range check.
        if (text != null) setText(text);
        this.addKeyListener(this);
        this.addFocusListener(this);
    }

    public TSUnsignedIntegerField(int columns, int min, int max) {
        this(null, columns, min, max);
    }

    public TSUnsignedIntegerField(String text, int columns, int min, int max) {
        super(text, columns);

        this.setDocument(new UnsignedIntegerDocument(max));
        // A zero or negative min leaves minimum at its default of 0.
        if (min > 0){
            this.minimum = min;
        } else {
            hasMin = false;
        }

        this.maximum = max;
        if (text != null) setText(text);
        this.addKeyListener(this);
        this.addFocusListener(this);
    }

    public int getMinimum() {
        return minimum;
    }

    public int getMaximum() {
        return maximum;
    }

    /**
     * The document reads this minimum directly, so no copy needs updating, unlike the maximum.
     */
    public void setMinimum(int min) {
        minimum = min;
        ensureValidValue();
    }

    public void setMinimum(int min, boolean update) {
        minimum = min;
        if (update) ensureValidValue();
    }

    /**
     * The document holds its own maximum, so both are updated to make typing respect the new
     * limit.
     */
    public void setMaximum(int max) {
        maximum = max;
        ((UnsignedIntegerDocument)this.getDocument()).maximum = max;
        ensureValidValue();
    }

    public void setMaximum(int max, boolean update) {
        maximum = max;
        ((UnsignedIntegerDocument)this.getDocument()).maximum = max;
        if (update) ensureValidValue();
    }

    public String getOldValue() {
        return defaultString;
    }

    public void setOldValue(String defaultString) {
        this.defaultString = defaultString;
    }

    /**
     * Invalid text is clamped rather than rejected: with minimum 10 and maximum 99, "150" becomes
     * "99" and unparseable "abc" becomes "10".
     */
    public void setText(String text, NumberFormat format) {
        // set format for subsequent ensureValidValue calls
        this.format = format;
        if (isValueValid(text)) {
            super.setText(text);
            setOldValue(text);
        } else {
            String newText = String.valueOf(findClosestValue(text));
            super.setText(newText);
            setOldValue(newText);
        }
    }

    /**
     * Passing null clears any format set earlier, so later parses fall back to Integer.parseInt.
     */
    public void setText(String text) {
        setText(text, null);
    }

    int findClosestValue(String text) {
        int value = 0;
        int closestVal = 0;
        try {
    	    value = parse(text);
        }
        catch (Exception e) {
            value = minimum;
        }
        if (value < minimum) {
            closestVal = minimum;
        }
        else if (value > maximum) {
            closestVal = maximum;
        }
        else closestVal = value;
        return closestVal;
    }

    public void focusGained(FocusEvent e) {

    }

    public void focusLost(FocusEvent e) {
        ensureValidValue();
    }

    /**
     * Runs from keyPressed, since key-typed events carry no key code; up and down step the value
     * by one, and setText clamps the result to the range.
     */
    public void keyTyped(KeyEvent e) {
        try {
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                ensureValidValue();
            }
            if (e.getKeyCode() == KeyEvent.VK_UP) {
                setText(String.valueOf(parse(getText()) + 1));
                selectAll();
            }
            if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                setText(String.valueOf(parse(getText()) - 1));
                selectAll();
            }
        } catch (Exception e1) {
        }
    }

    public void keyPressed(KeyEvent e) {
        keyTyped(e);
    }

    public void keyReleased(KeyEvent e) {

    }

    boolean isValueValid (String string) {
        int value = 0;
        boolean valid = true;
        // Empty or null text counts as valid so the field can be cleared.
        if (string == null || string.equals("")) {
            return true;
        }
        else {
            try {
                value = parse(string);
            } catch (Exception exc) {
                valid = false;
            }

            if (valid && (value < getMinimum() || value > getMaximum())) {
                valid = false;
            }
            return valid;
        }
    }

    public void ensureValidValue() {
        String value = super.getText();
        String defaultString = getOldValue();
        if (isValueValid(value)) {
            setOldValue(value);
        } else {
            // The remembered value is passed through setText again, so it is clamped if the range
            // changed since it was stored.
            setText(defaultString, format);
        }
    }

    /**
     * Reading the text validates it first, so a call here can change what the field shows.
     */
    public String getText() {
        ensureValidValue();
        return super.getText();
    }

    /**
     * Without a format, commas make Integer.parseInt throw, so "1,000" is only valid when a format
     * accepts it.
     */
    private int parse(String text) throws Exception {
    	try {
            if (format != null)
      	    return format.parse(text).intValue();
            else return Integer.parseInt(text);
        }
        catch (Exception e) {
      	    throw e;
        }
    }

    /**
     *  UnsignedIntegerDocument helper class.
     */
    class UnsignedIntegerDocument extends PlainDocument {
        int maximum;

        public UnsignedIntegerDocument(int max) {
            super();
            maximum = max;
        }

        public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
            if (str == null) return;
            char[] val = str.toCharArray();
            char[] acceptedChars = new char[val.length];
            int charCount = 0;

            // Each character is checked against the existing text followed by the characters
            // accepted so far, whatever the insertion offset: with maximum 999 and text "99",
            // typing "9" gives "999" and is kept, and another "9" gives "9999" and is dropped.
            for (int i = 0; i < acceptedChars.length; i++) {

                boolean valid = Character.isDigit(val[i]) || val[i] == ',';
                if (valid) {
                    char[] newVal = new char[charCount + 1];
                    for (int j = 0; j < charCount; j++){
                        newVal[j] = acceptedChars[j];
                    }

                    newVal[charCount] = val[i];
                    String newNumString = getText(0, getLength()) + String.copyValueOf(newVal);
                    boolean exceedsMax = false;
                    // Starts one above maximum so that, for a bounded maximum, a failed parse
                    // rejects the character.
                    int newNum = maximum + 1; // for exception case
                    // With a positive minimum, text starting with "0" is refused, so no leading
                    // zero can be typed.
                    if (minimum > 0){
                        if (newNumString.startsWith("0")){
                            exceedsMax = true;
                        }
                    }

                    if (!exceedsMax){
                        try {
                            newNum = parse(newNumString);
                        }
                        catch (Exception ex){
                        }
                        if (newNum > maximum) {
                            exceedsMax = true;
                        }
                    }

                    if (!exceedsMax) {
                        acceptedChars[charCount++] = val[i];
                    }
                }
            }
            super.insertString(offset, new String(acceptedChars, 0, charCount), attr);
        }
    }
}
