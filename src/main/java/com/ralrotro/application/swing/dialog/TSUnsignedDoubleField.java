package com.ralrotro.application.swing.dialog;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.DecimalFormat;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A TSUnsignedDoubleField conforms to the java.text.format.
 *
 * When constructed with a format object,
 * this field ensures that a correctly formatted double can be entered.
 * It makes sure that the document can be parsed with a number format,
 * and it also validates that...
 *
 * <p>
 * ...all characters are digits a comma, a period, or e.<br>
 * ...no number will exceed the given range.
 * </p>
 *
 * <p>
 * When losing the focus the field checks for a valid number and
 * resets to a default string if it is not valid.
 * </p>
 *
 */
public class TSUnsignedDoubleField extends JTextField implements FocusListener, KeyListener {

    String defaultString = "";
    double minimum;
    double maximum;
    DecimalFormat format;

    /**
     * When numColumns is provided, this field will just allow
     * non negative digit characters (plus commas, e and a single decimal point)
     *
     * @param numColumns
     */
    public TSUnsignedDoubleField(int numColumns) {
        this(null, numColumns);
    }

    /**
     * When default String and numColumns is provided, this field will just allow
     * non negative digit characters (plus commas, e and a single decimal point)
     *
     * @param defaultVal
     * @param numColumns
     */
    public TSUnsignedDoubleField(String defaultVal, int numColumns) {
        super(numColumns);
        // The document filters keystrokes against its own maximum, kept separately from the
        // field's maximum; setMaximum updates both.
        this.setDocument(new UnsignedDoubleDocument(Double.POSITIVE_INFINITY));
        this.minimum = 0;
        this.maximum = Double.POSITIVE_INFINITY;
        // The document must be installed first so the initial text passes through its character
        // filter; setText also records it as the old value used to restore on invalid input.
        this.setText(defaultVal);   // make sure to set after setting the document!
        this.addKeyListener(this);
        this.addFocusListener(this);
    }

    public TSUnsignedDoubleField(int numColumns, double minimum, double maximum) {
        this(null, numColumns, minimum, maximum);
    }

    public TSUnsignedDoubleField(String defaultValue, int numColumns, double minimum, double maximum) {
        // Integer.MAX_VALUE as the digit limit means the document never rejects input for having
        // too many digits after the point.
        this (defaultValue, numColumns, minimum, maximum, Integer.MAX_VALUE);
    }

    public TSUnsignedDoubleField(String defaultValue, int numColumns, double minimum, double maximum,
                                 int maxDigitsAfterDecimal) {
        super(numColumns);
        this.setDocument(new UnsignedDoubleDocument(maximum));
        // Negative minimums are clamped to 0, so the field never accepts a value below zero.
        if (minimum >= 0){
            this.minimum = minimum;
        } else {
            this.minimum = 0;
        }
        this.maximum = maximum;
        this.setText(defaultValue);	// make sure to set after setting the document!
        this.setMaxAfterDecimal(maxDigitsAfterDecimal);
        this.addKeyListener(this);
        this.addFocusListener(this);
    }

    public double getMaximum() {
        return maximum;
    }

    public double getMinimum() {
        return minimum;
    }

    public void setMaximum(double max) {
        maximum = max;
        ((UnsignedDoubleDocument)this.getDocument()).maximum = max;
        ensureValidValue();
    }

    public void setMaximum(double max, boolean update) {
        maximum = max;
        ((UnsignedDoubleDocument)this.getDocument()).maximum = max;
        if (update) ensureValidValue();
    }

    /**
     * The limit applies only to later typing; ensureValidValue checks range, not the number of
     * decimals, so existing text with more digits is kept.
     */
    public void setMaxAfterDecimal (int maxDigitsAfterDecimal) {
        ((UnsignedDoubleDocument)this.getDocument()).maxAfterDecimal = maxDigitsAfterDecimal;
        ensureValidValue();
    }

    public void setMinimum(double min) {
        minimum = min;
        ensureValidValue();
    }

    public void setMinimum(double min, boolean update) {
        minimum = min;
        if (update) ensureValidValue();
    }

    public String getOldValue() {
        return defaultString;
    }

    public void setOldValue(String defaultString) {
        this.defaultString = defaultString;
    }

    public void setText(String text) {
        setText(text, null);
    }

    /**
     * The format is stored even when null, so a plain setText clears any earlier format and later
     * checks use Double.parseDouble.
     */
    public void setText(String text, DecimalFormat format) {
        // set format for subsequent ensureValidValue calls
        this.format = format;
        if (isValueValid(text)) {
            super.setText(text);
            setOldValue(text);
        } else {
            // Out-of-range text is clamped, e.g. with range 0..10, "15" becomes "10.0"; unparsable
            // text becomes the minimum.
            String newText = String.valueOf(findClosestValue(text));
            super.setText(newText);
            setOldValue(newText);
        }
    }

    double findClosestValue(String text) {
        double value = 0;
        double closestVal = 0;
        try {
    	    // Parsing here ignores the stored format, so a formatted string such as "1,000" fails
    	    // and falls back to the minimum.
    	    value = Double.valueOf(text).doubleValue();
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

    public void keyTyped(KeyEvent e) {
        // keyPressed forwards here; in a real keyTyped event the key code is VK_UNDEFINED, so only
        // the pressed path reacts to Enter.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            ensureValidValue();
        }
    }

    public void keyPressed(KeyEvent e) {
        keyTyped(e);
    }

    public void keyReleased(KeyEvent e) {

    }

    boolean isValueValid (String string) {
        double value = 0;
        boolean valid = true;
        // Empty or null text counts as valid, so the field may be left blank.
        if (string == null || string.equals("")) {
            return true;
        }
        else {
            try {
                if (format == null) {
                    value = Double.parseDouble(string);
                }
                else {
                    value = format.parse(string).doubleValue();
                }
            } catch (Exception exc) {
                valid = false;
            }

        if (valid && (value < getMinimum() || value > getMaximum())) {
            valid = false;
        }
        return valid;
        }
    }

    /**
     * Restores the last accepted text when the current text is unparsable or out of range;
     * otherwise the current text becomes the new restore point.
     */
    public void ensureValidValue() {
        String value = super.getText();
        String defaultString = getOldValue();
        if (isValueValid(value)) {
            setOldValue(value);
        } else {
            setText(defaultString, format);
        }
    }

    /**
     * Every read validates first, so callers may see the text change as a side effect of getText.
     */
    public String getText() {
        ensureValidValue();
        return super.getText();
    }

    /**
     *  UnsignedDoubleDocument helper class.
     */
    class UnsignedDoubleDocument extends PlainDocument {

        double maximum;
        boolean decimalAllowed = true;
        int maxAfterDecimal = Integer.MAX_VALUE;

        public UnsignedDoubleDocument(double max) {
            super();
            maximum = max;
        }

        /**
         * Filters each inserted character: allowed characters are kept only if the text so far,
         * plus the accepted prefix, stays under the maximum and the decimal limit.
         */
        public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
            if (str == null) return;
            char[] val = str.toCharArray();
            char[] acceptedChars = new char[val.length];
            int charCount = 0;
            for (int i = 0; i < acceptedChars.length; i++) {
                boolean valid = isAllowedChar(val[i]);
                if (valid){
                    acceptedChars[charCount++] = val[i];
                    // A period alone is not checked against the maximum because "5." cannot be
                    // parsed as a larger number than "5".
                    if (val[i] != '.'){
                        char[] newVal = new char[charCount];
                        for (int j = 0; j < charCount; j++){
                            newVal[j] = acceptedChars[j];
                        }
                        // The candidate appends to the end of the document regardless of offset,
                        // so insertions in the middle are checked as if typed at the end.
                        String newNumString = getText(0, getLength()) + String.copyValueOf(newVal);
                        boolean exceedsMax = false;
                        double newNum = 0;
                        // we've entered a decimal point
                        int index = newNumString.indexOf('.');
                        if (index != -1){
                            String afterDecimal = newNumString.substring(index + 1);
                            if (afterDecimal.length() > maxAfterDecimal){
                                exceedsMax = true;
                            }
                        }
                        // A trailing 'e' is completed with "0" so that "2e" parses as 2.0 and
                        // stays accepted while the exponent is being typed.
                        if (newNumString.endsWith("e")){
                            newNumString = newNumString + "0";
                        }
                        try {
                            newNum = Double.valueOf(newNumString).doubleValue();
                        }
                        catch (Exception ex){
                            exceedsMax = true;
                        }
                        if (exceedsMax || newNum > maximum) {
                            // Rejecting drops the character again by stepping charCount back; the
                            // blank is overwritten or cut off by the final length.
                            charCount--;
                            acceptedChars[charCount] = ' ';
                        }
                    }
                }
            }
            super.insertString(offset, new String(acceptedChars, 0, charCount), attr);
        }

        /**
         * Verifies that a character is an integer digit,
         * a comma, a period, or an e. It makes sure a period
         * is accepted only once.
         *
         * @param c the character to be verified.
         * @return <code>true</code> if it is an integer digit etc.
         */
        private boolean isAllowedChar(char c) {
            boolean valid = false;
            // reset decimalAllowed
            if (getLength() == 0){
                decimalAllowed = true;
            }
            // Commas pass this filter but make Double.valueOf fail, so insertString rejects them
            // once checked against the text.
            if ((Character.isDigit(c)) || c == ',') {
                valid = true;
            }
            else if (c == 'e'){
                valid = true;
            }
            else if (decimalAllowed && c == '.'){
                decimalAllowed = false;
                valid = true;
            }
            return valid;
        }
    }

}
