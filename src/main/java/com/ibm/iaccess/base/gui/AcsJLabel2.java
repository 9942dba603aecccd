/*
 * Shows a string as read-only HTML inside a panel. A single-cell GridLayout holds one non-editable
 * JEditorPane that borrows a plain JLabel's colors and font.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;

import java.awt.GridLayout;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A Component used to display information.
 *  This variant renders its text as HTML in a non-editable editor pane.
 *
 */

@Copyright("Licensed Materials - Property of Example Corp\n" 
		+"5733-XJ1\n"
		+"(C) Copyright Example Corp. 2012, 2017.\n"
		+"All Rights Reserved.\n"
		+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsJLabel2 extends JPanel implements AcsConstants
{
	private static final long 	serialVersionUID 	= 1L;
	private String 				m_data;
	private final JEditorPane	m_comp;
	
	public AcsJLabel2()
	{
		this("");
	}
	public AcsJLabel2(String data)
	{
		super();
		/**
		 * simulate the look and feel of a jlabel within jcomponent
		 */
		m_data = data;
		removeAll();
		setLayout(new GridLayout(1, 1));

		// The "text/html" content type makes the pane render its text as HTML.
		m_comp = new JEditorPane("text/html",m_data);
		m_comp.setBorder(null);
		// The JLabel is never added; it only supplies the look-and-feel foreground, background and
		// font.
		JLabel v = new JLabel(m_data);
		m_comp.setForeground(v.getForeground());
		m_comp.setBackground(v.getBackground());
		m_comp.setFont(v.getFont());
		
		m_comp.setEditable(false);
		m_comp.setText(m_data);
		
		this.add(m_comp);
		validate();
	}

	public AcsJLabel2 setText(String data)
	{
		m_data = data;
		m_comp.setText(m_data);
		return this;
	}
	
	public String getText()
	{
		// For HTML content the pane returns its document markup, which can differ from the string
		// last passed in.
		return m_comp.getText();
	}
	
	public void setPreferredWidth(int width)
	{
		// A fixed width with an unbounded height lets the pane lay out its text against that
		// width.
		m_comp.setSize(width, Integer.MAX_VALUE);
		m_comp.setEditable(false);
		m_comp.validate();
		validate();
	}
}
