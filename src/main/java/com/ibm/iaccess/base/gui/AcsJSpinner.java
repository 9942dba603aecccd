package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * 
 * AcsJSpinner has convenience methods added to the JSpinner class and a few enhancements for RTL languages.
 *
 */
@Copyright("Licensed Materials - Property of Example Corp\n" 
		+"5733-XJ1\n"
		+"(C) Copyright Example Corp. 2012, 2017.\n"
		+"All Rights Reserved.\n"
		+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsJSpinner extends JSpinner implements AcsConstants
{

	private static final long serialVersionUID = 1L;
	private final NumberEditor m_numEdt;
	private String m_lastKnownGoodVal = "";
	private long m_max;

    
	/**
	 * Constructor
	 */
	public AcsJSpinner(
    )
	{
		this(new SpinnerNumberModel());
    }
	
	public AcsJSpinner(SpinnerNumberModel model, boolean validateOnType)
	{
		this(model);
		
		// The model's maximum must parse as a whole number, or the constructor throws
		// NumberFormatException.
		m_max = Long.valueOf(model.getMaximum().toString());
		
		if (validateOnType)
		{
			// validate the text field's number when it is typed in
			m_numEdt.getTextField().getDocument().addDocumentListener(new DocumentListener()
			{
				public static final String	COPYRIGHT	= "Licensed Materials - Property of Example Corp\n" 
					+"5733-XJ1\n"
					+"(C) Copyright Example Corp. 2012, 2017.\n"
					+"All Rights Reserved.\n"
					+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n"; 

				public void changedUpdate(DocumentEvent arg0)
				{
					doValidate(false);
				}

				public void insertUpdate(DocumentEvent arg0)
				{
					doValidate(false);
				}

				public void removeUpdate(DocumentEvent arg0)
				{
					doValidate(true);
				}
				
				private void doValidate(final boolean _isDeleteEvent)
				{
					// Changing the text inside a document listener is not allowed, so the check
					// runs later on the event thread.
					SwingUtilities.invokeLater(new Runnable() {
						public static final String	COPYRIGHT	= "Licensed Materials - Property of Example Corp\n" 
							+"5733-XJ1\n"
							+"(C) Copyright Example Corp. 2012, 2017.\n"
							+"All Rights Reserved.\n"
							+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n"; 

						public void run()
						{
							stripInvalidCharsAndUpdate(_isDeleteEvent);
						}
					});
				}
			});
		}
				
	}
	
	/**
	 * Constructor
	 * 
	 * @param _model SpinnerModel
	 */
	public AcsJSpinner(SpinnerModel _model)
	{
		super(_model instanceof SpinnerNumberModel ? _model : new SpinnerNumberModel());
		
		m_numEdt = new JSpinner.NumberEditor(this);
		
		// use the zero digit of the default locale for number formatting
		DecimalFormatSymbols sym = m_numEdt.getFormat().getDecimalFormatSymbols();
		// The locale's zero digit is used so that native digits display and parse in the spinner.
		sym.setZeroDigit(AcsGuiUtils.getZeroDigitForLocale(Locale.getDefault()));
	    
		// make sure we don't have pretty separators, as they confuse validating the value parsed
	    m_numEdt.getFormat().setGroupingUsed(false);
	    m_numEdt.getFormat().setDecimalFormatSymbols(sym);
	    
	    setEditor(m_numEdt);
		super.setModel(_model);
    }

	/**
	 * Set spinner value; if not already set, will set the spinner editor's value as well. 
	 */
	public void setValue(Object value)
	{
		super.getModel().setValue(value);
		// The text field is only reset when its value differs, which avoids a redundant update.
		if (!m_numEdt.getTextField().getValue().equals(value))
			m_numEdt.getTextField().setValue(value);
	}
	
	// for delete events, deal with the non-digit chars but don't worry about moving the
	//  caret - if the user hits delete and chars are removed, an exception is thrown
	//  if you decrement the caret position
	private void stripInvalidCharsAndUpdate(boolean _isDeleteEvent)
	{
		JFormattedTextField ftf = m_numEdt.getTextField();
		int oldCaretPos = ftf.getCaretPosition();
		String origStr = ftf.getText();
		String adjStr = stripInvalidCharsFromString(origStr);
		if (!adjStr.equals(origStr))
		{
			ftf.setText(adjStr);
			if (!_isDeleteEvent)
			{
				try
				{
					// After an insert is reverted, the caret moves back one place to where it was
					// before the typed character.
					ftf.setCaretPosition(oldCaretPos - 1);  
				}
				catch (IllegalArgumentException iae)
				{ /* ignore, caret is somewhere outside the string's span */ }
			}
		}
	}
	
	private String stripInvalidCharsFromString(String _origStr)
	{
		String parseStr = _origStr;
		// Empty text is accepted as is, so the field can be cleared; any other invalid text
		// reverts to the last good value.
		if (isStringValidForSpinner(parseStr) || parseStr.isEmpty()) // if _origStr is empty, don't attempt to do anything with min/max!
			m_lastKnownGoodVal = _origStr;
		else
			return m_lastKnownGoodVal;
		return _origStr;
	}
	
	// is the string in range, and does it parse as a numeric with nothing left over?
	private boolean isStringValidForSpinner(String _val)
	{
		boolean retval = false;
		try
		{
			long lval = Long.parseLong(_val);
			// Only values from 1 to m_max pass; for example, with a maximum of 99, "0" and "100"
			// are both rejected.
			retval =  lval >0 && lval <= m_max;
		}
		catch (NumberFormatException nfe)
		{
			// parse failed, e.g. the user entered an empty string or non-digits
			retval = false;
		}
		return retval;
	}
}
