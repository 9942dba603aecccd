package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsGlobalConfig;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.accessibility.AccessibleContext;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * A Component used to display information.
 */

@Copyright("Licensed Materials - Property of Example Corp\n" 
		+"5733-XJ1\n"
		+"(C) Copyright Example Corp. 2012, 2017.\n"
		+"All Rights Reserved.\n"
		+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsJLabel extends JPanel implements AcsConstants
{
	private static final long 	serialVersionUID 	= 1L;
	private String 				m_data;
	private final AcsJTextArea 	m_comp;
	private 	boolean  m_isTextAreaStyleBorder = false;
	
	/**
	 * Discover if we are wrapping text in a JLabel
	 * @return true if wrapping
	 */
	public boolean isWrap()
	{
		return m_comp.getLineWrap();
	}
	
	/**
	 * Line wrap is always turned on here; the value only chooses word wrap or character wrap.
	 */
	public AcsJLabel setWrap(boolean value)
	{
		m_comp.setLineWrap(true);
		m_comp.setWrapStyleWord(value);
		return this;
	}
	
	public AcsJLabel()
	{
		this("");
		// Only the no-argument constructor applies the global component orientation.
		applyComponentOrientation(AcsGuiUtils.getComponentOrientation());
	}
	public AcsJLabel(String text)
	{
		this(text,false /* isTextAreaStyleBorder */);
	}
	
	
	/**
	 * Create a label with boxed decoration similar to JTextField, but this box
	 * can dash when focus traversal lands on the component
	 * @param data
	 * @param _isTextAreaStyle  true to put a box around the editor area like any other text area  
	 */
	public AcsJLabel(String data, boolean _isTextAreaStyle)
	{
		super();

		m_isTextAreaStyleBorder = _isTextAreaStyle;
		m_data = data;

		// The panel holds a single text area in a one-by-one grid, so the area fills the whole
		// label.
		removeAll();
		setLayout(new GridLayout(1, 1));

		m_comp = new AcsJTextArea();
		if(!m_isTextAreaStyleBorder){
			m_comp.setBorder(null);
		}
		// A throwaway JLabel supplies the look-and-feel colours and font, so the text area looks
		// like a plain label.
		JLabel v = new JLabel(m_data);
		m_comp.setForeground(v.getForeground());
		m_comp.setBackground(v.getBackground());
		setForeground(v.getForeground());
		setBackground(v.getBackground());
		m_comp.setFont(v.getFont());
		m_comp.setOpaque(false);
		setOpaque(false);
		
		m_comp.setEditable(false);
		m_comp.setText(m_data);
		// Both the area and the panel get a focus listener, so the border changes whichever of
		// them takes focus.
		m_comp.addFocusListener(new FListener()); //make sure we always lose the border...
		this.addFocusListener(new FListener());
		
		/**
		 * Decide whether or not to show a dotted line border around the
		 * data.  This is needed if you tab from one field to another and want
		 * to see where you are landing
		 */
		boolean isAccModeOn=AcsGlobalConfig.getGlobalConfig().isAccessibleModeOn();
		// Only in accessible mode can the label take focus, so tabbing skips it otherwise.
		m_comp.setFocusable(isAccModeOn);
		setFocusable(isAccModeOn);
		
		this.add(m_comp);
		// Draws the starting border at once, because no focus event has happened yet.
		this.setTextAreaStyleBorderDrawn(m_isTextAreaStyleBorder);
		
		validate();
	}
	
	/**
	 * Draw a text area Style box when true, or leave it undecorated when false
	  * 
	 * @param _isTextAreaStyleBorder
	 * @return  returns itself allowing you to chain method calls, for example:<br>
	 * 		AcsJLabel myLabel = new AcsJLabel("myData").setWrap(true).setTextAreaStyleBorderDrawn(true);
	 */
	public final AcsJLabel setTextAreaStyleBorderDrawn(boolean _isTextAreaStyleBorder)
	{  
		m_isTextAreaStyleBorder = _isTextAreaStyleBorder;
		
		/**
		 * we must simulate the focus events to make the borders change
		 */
		if(this.hasFocus()){
			(new FListener()).focusGained(new FocusEvent(m_comp, FocusEvent.FOCUS_GAINED));
		}else{
			(new FListener()).focusLost(new FocusEvent(m_comp, FocusEvent.FOCUS_LOST));
		}
		return this;
	}
	
	public AcsJLabel(int columns)
	{
		this(columns,false/*isTextAreaStyleBorder*/);
	}

	public AcsJLabel(boolean _isTextAreaStyleBorder)
	{
		this("",_isTextAreaStyleBorder);
	}
	
	public AcsJLabel(int columns, boolean _isTextAreaStyleBorder)
	{
		// The columns are set after the delegated constructor has built the text area.
		this(_isTextAreaStyleBorder);
		m_comp.setColumns(columns);
	}
	
	/*
	 * Give us something similar to the border that JTextField has when focused, or no border when not focused.
	 */
	@Copyright("Licensed Materials - Property of Example Corp\n" 
			+"5733-XJ1\n"
			+"(C) Copyright Example Corp. 2012, 2017.\n"
			+"All Rights Reserved.\n"
			+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
	private class FListener implements FocusListener
	{
		/**
		 * In text area style the border is the same whether or not the label has focus. Otherwise
		 * a dashed box shows focus and an empty one-pixel border of the same size replaces it, so
		 * the text does not shift.
		 */
		public void focusGained(FocusEvent e)
		{
			m_comp.setBorder(m_isTextAreaStyleBorder?
					(new JTextField().getBorder()):
						(new AcsDashedBorder(new Insets(1, 1, 1, 1))) 
			);
		}
		public void focusLost(FocusEvent e)
		{
			m_comp.setBorder(m_isTextAreaStyleBorder? 
					(new JTextField().getBorder()):
						(new EmptyBorder(1, 1, 1, 1))
			);
		}
	}

	public AcsJLabel setText(String data)
	{
		m_data = data;
		m_comp.setText(m_data);
		return this;
	}
	 
	public String getText()	{
		return m_comp.getText();
	}
	
	/**
	 * Make all characters entered in this field uppercase
	 */
	
	@Copyright("Licensed Materials - Property of Example Corp\n" 
			+"5733-XJ1\n"
			+"(C) Copyright Example Corp. 2012, 2017.\n"
			+"All Rights Reserved.\n"
			+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
	public static class AcsUpperCaseField extends JTextField
	{
		private static final long serialVersionUID = 1L;

		public AcsUpperCaseField(int columns)
		{
			super(columns);
		}

		@Override
		protected Document createDefaultModel()
		{
			return new UpperCaseDocument();
		}

		@Copyright("Licensed Materials - Property of Example Corp\n" 
				+"5733-XJ1\n"
				+"(C) Copyright Example Corp. 2012, 2017.\n"
				+"All Rights Reserved.\n"
				+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
		static class UpperCaseDocument extends PlainDocument
		{
			private static final long serialVersionUID = 1L;

			public void insertString(int offset, String str, AttributeSet attr)
					throws BadLocationException
			{

				// A null insert is dropped rather than passed on.
				if (str == null) {
					return;
				}
				super.insertString(offset, str.toUpperCase(), attr);
			}
		}
	}
	
    public void setLabelFor(Component c)
    {
    	/**
    	 * Since we have nested components but we want this label to be the label for our parent
    	 * component, we must assign the label for the parent to be the text
    	 */
    	JLabel toCall = new JLabel(m_data);
    	toCall.setLabelFor(c);
    	m_comp.setFocusable(false);
    }
    
	public void setEditable(boolean value)
	{
		m_comp.setEditable(value); 
	}
	
	public AccessibleContext getAccessibleContext()
	{
		// Screen readers see the inner text area rather than the panel.
		return m_comp.getAccessibleContext();
	}

	public void setFocusable(boolean value)
	{
		super.setFocusable(value);
		m_comp.setFocusable(value);
	}
	
}
