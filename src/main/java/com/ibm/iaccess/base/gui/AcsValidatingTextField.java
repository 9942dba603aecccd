package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsInetAddress;
import com.ibm.iaccess.base.AcsLogUtil;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * A JTextField which confirms the text is valid as it is changed, by setting back whatever the text was last
 * known to be valid.  For example, if you created an AcsValidatingTextField which was only supposed to
 * have numeric entries, and someone attempted to type "1a", only "1" would be kept, and the "a" would be dropped.
 *
 * Use the builtin TextFieldValidator classes, or a custom TextFieldValidator, to decide which text is valid.
 **/
@Copyright("Licensed Materials - Property of Example\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsValidatingTextField<T> extends JTextField implements AcsConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Allows positive values as long as they parse. You can specify a limit value as the maximum.
     **/
    @Copyright("Licensed Materials - Property of Example\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    public static class LimitedPositiveNumericValidator implements TextFieldValidator<Long>
    {
        private final long m_maxValue;
        /** @param maxValue The maximum of positive value to accept */
        public LimitedPositiveNumericValidator(long maxValue) { m_maxValue = maxValue; }
        /**
         * Only values from 1 to the maximum pass; zero, negatives, blank text and values beyond
         * the long range fail to validate.
         */
        public boolean isStringValidForTextField(String s) { try { long l = Long.parseLong(s); return l>0 && l<=m_maxValue; } catch (NumberFormatException e) { return false; } } 
        /**
         * Blank text gives 0 even though 0 is not accepted during typing; surrounding spaces are
         * trimmed before parsing.
         */
        public Long getValidatedObjectFromText(String s) throws UnsupportedOperationException { return s.trim().isEmpty() ? 0l : Long.parseLong(s.trim()); }
    }
    
    /**
     * Allows values which parse as a Java double
     **/
    @Copyright("Licensed Materials - Property of Example\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    public static class DoubleValidator implements TextFieldValidator<Double>
    {
        public boolean isStringValidForTextField(String s) { try { Double.parseDouble(s); return true; } catch (NumberFormatException e) { return false; } } 
        public Double getValidatedObjectFromText(String s) throws UnsupportedOperationException { return Double.parseDouble(s); }
    }
    
    /**
     * Allows values which parse as a Java int
     **/
    @Copyright("Licensed Materials - Property of Example\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    public static class IntValidator implements TextFieldValidator<Integer>
    {
        public boolean isStringValidForTextField(String s) { try { Integer.parseInt(s); return true; } catch (NumberFormatException e) { return false; } } 
        public Integer getValidatedObjectFromText(String s) throws UnsupportedOperationException { return Integer.parseInt(s); }
    }
    
    /**
     * Allows values that are file paths and exist
     **/
    @Copyright("Licensed Materials - Property of Example\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    public static class ExistingFileValidator implements TextFieldValidator<File>
    {
    	public boolean isStringValidForTextField(String s) { return true; } 
    	/**
    	 * Any text is allowed while typing; the path is checked only on read, giving null when
    	 * nothing exists there.
    	 */
    	public File getValidatedObjectFromText(String s) throws UnsupportedOperationException { File f = new AcsFile(s); return f.exists() ? f : null; }
    }
    
    /**
     * Allows values that are file paths and match existing files
     **/
    @Copyright("Licensed Materials - Property of Example\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    public static class FileValidator implements TextFieldValidator<File>
    {
    	public boolean isStringValidForTextField(String s) { return true; } 
    	/**
    	 * Like the existing-file check but directories also give null, since only a regular file
    	 * passes.
    	 */
    	public File getValidatedObjectFromText(String s) throws UnsupportedOperationException { File f = new AcsFile(s); return f.isFile() ? f : null; }
    }
    
    /**
     * Allows text that could be an IP address while it is being typed.  Only hex digits, dots and colons are
     * allowed, with at most four hex digits in a row.  Text with dots but no colon may not contain letters
     * or more than three decimal digits in a row.  The text does not need to be a complete address yet.
     **/
    @Copyright("Licensed Materials - Property of Example\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    public static class InetAddrValidator implements TextFieldValidator<InetAddress>
    {
    	
    	/**
    	 * Checks for the following invalid situations: Non basic characters, too many data characters in a row, and
    	 * letters or four digits in a row in a dotted address without a colon.
    	 **/
        public boolean isStringValidForTextField(String s)
        {
        	String test = s.trim();
        	if (!test.matches("[:.0-9a-fA-F]*"))
        		return false;
        	// Five hex digits in a row can never be part of an IPv4 or IPv6 group, so such text is
        	// refused at once.
        	if (test.matches(".*[0-9a-fA-F]{5}.*"))
        		return false;
        	if (!test.contains(":"))
        	{
        		if (test.contains("."))
        		{
        			// Without a colon the dotted form is IPv4, whose parts have at most three
        			// digits; "1234.5" is refused, "123.4" passes.
        			if (test.matches(".*[0-9]{4}.*"))
        				return false;
        			if (test.matches(".*[a-zA-Z]+.*"))
        				return false;
        		}
        	}
        	return true;
        } 
    	
        public InetAddress getValidatedObjectFromText(String text)
        {
            try 
            {
                // Returns null when the parsed text is not a complete, valid address.
                return InetAddress.getByAddress(AcsInetAddress.parseAddress(text));
            }
            catch (UnknownHostException e) { return null; } 
            catch (AcsInetAddress.BadIPAddressException e) { return null; } 
        }
    }
    
    /**
     * Allows values which match any of a set of regular expressions
     **/
    @Copyright("Licensed Materials - Property of Example\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    public static class RegexValidator implements TextFieldValidator<String>
    {
        private final String[] m_regexMatchers;
        /** @param regexMatchers A set of regular expressions to match. */
        public RegexValidator(String...regexMatchers) { m_regexMatchers = regexMatchers; }
        public boolean isStringValidForTextField(String s) 
        {
            for (String test : m_regexMatchers)
            {
                // Each pattern must match the whole string, as String.matches does; with no
                // patterns nothing but empty text is accepted.
                if (s.matches(test))
                {
                    return true;
                }
            }
            return false;
        } 
        public String getValidatedObjectFromText(String s) { return s; }
    }

    /**
     * Whatever was last typed, if that was valid
     **/
    private String m_lastKnownGoodVal = "";

    /**
     * The way in which we are testing validity of the text in the textfield
     **/
    private TextFieldValidator<T> m_validator;
    
    /**
     * @param str The string to strip any invalid characters from.
     * @return The string if valid or empty, otherwise the last known good value
     **/
    protected final String stripInvalidCharsFromString(String str)
    {
        String test = str;
        // Empty text is always accepted so the user can clear the field even when the validator
        // rejects it.
        if (m_validator == null || m_validator.isStringValidForTextField(test) || test.isEmpty())
        {
            // Remembering the last good text lets each rejected edit be undone back to it rather
            // than cleared.
            m_lastKnownGoodVal = test;
            return test;
        }
        return m_lastKnownGoodVal;
    }

    /**
     * Create a JTextField without a validator.
     **/
    public AcsValidatingTextField()
    {
        // Without a validator, any text is accepted and getDataOrNull returns null.
        init();
    }

    /**
     * Create a JTextField with the given document, initial text and columns, without a validator.
     *
     * @param doc The JTextField document to use.
     * @param ignored The initial text, passed on to JTextField.
     * @param columns See AWT documentation of constructor
     **/
    public AcsValidatingTextField(Document doc, String ignored, int columns)
    {
        super(doc, ignored, columns);
        init();
    }

    /**
     * Create a JTextField which will use the passed in validator to fix invalid field entries up based on
     * the last thing they were known to be valid.
     * 
     * @param validator The TextFieldValidator to use to constrain entries to what it validates.
     **/
    public AcsValidatingTextField(TextFieldValidator<T> validator)
    {   
        m_validator = validator;
        init();
    }
    
    /**
     * @param validator The TextFieldValidator to use to constrain entries to what it validates.
     * @param columns Number of columns.
     **/
    public AcsValidatingTextField(TextFieldValidator<T> validator, int columns)
    {
        super(columns);
        m_validator = validator;
        init();
    }

    @Override
    public String getText()
    {
        // Reading the text also updates the last known good value, so a read counts as a
        // validation step.
        return stripInvalidCharsFromString(super.getText());
    }

    private final void init()
    {
        this.getDocument().addDocumentListener
        (
            new DocumentListener()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of Example\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n"; 
                
                public void changedUpdate(DocumentEvent dev) { doValidate(false); };
                private void doValidate(final boolean isDeleteEvent)
                {
                    // Runs later because the document may not be changed from inside its own
                    // listener.
                    SwingUtilities.invokeLater(new Runnable() { public static final String COPYRIGHT = "Licensed Materials - Property of Example\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n"; public void run() { stripInvalidCharsAndUpdate(isDeleteEvent); }});
                }
                public void insertUpdate(DocumentEvent dev) { doValidate(false); };
                public void removeUpdate(DocumentEvent dev) { doValidate(true); };
            }
        );
    }

    private final void stripInvalidCharsAndUpdate(boolean isDeleteEvent)
    {
        // The caret is saved first because replacing the text moves it.
        int caretPos = this.getCaretPosition();
        String temp = super.getText();
        String strippedTemp = stripInvalidCharsFromString(temp);
        
        if (!strippedTemp.equals(temp))
        {
            super.setText(strippedTemp);
            // After a rejected insert the caret goes back one place, to where the refused
            // character was typed; after a delete it is left where setText puts it.
            if (!isDeleteEvent)
                try { this.setCaretPosition(caretPos-1); } catch (IllegalArgumentException e) { /* position may be out of range */ }            
        }
    }

    /**
     * @return The data in the field when to be treated as data, or null if it can't be parsed/validated.
     **/
    public T getDataOrNull() 
    { 
        try
        {
            String dataString = getText();
            // Validator exceptions become null; UnsupportedOperationException is expected and not
            // logged, anything else is logged as a warning.
            return m_validator.getValidatedObjectFromText(dataString);
        }
        catch (UnsupportedOperationException e) { return null; }
        catch (Exception e) { AcsLogUtil.logWarning(e);  return null; }
    }
    
    /**
     * Decides which text is allowed in an AcsValidatingTextField and converts it to data.
     **/
    @Copyright("Licensed Materials - Property of Example\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    public interface TextFieldValidator<T> 
    {
        /**
         * @param str The entered string.
         * @return true iff the text is allowed while being entered.
         **/
        public boolean isStringValidForTextField(String str);

        /**
         * @param text The entered string.
         * @return T The Object representation of the data, or null if it can't be validated.
         * @throws UnsupportedOperationException If the text can't be represented as the type T
         **/
        public T getValidatedObjectFromText(String text) throws UnsupportedOperationException;
    }  
}
