package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsStringUtil;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

/**
 * AcsJPanel is a JPanel that can follow the component orientation of a parent component
 * and exposes the title of its border as its accessible name.
 */
@Copyright("Licensed Materials - Property of Example Corp\n" 
		+"5733-XJ1\n"
		+"(C) Copyright Example Corp. 2012, 2017.\n"
		+"All Rights Reserved.\n"
		+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsJPanel extends JPanel implements AcsConstants
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Fixed when the panel is built; null means the orientation is left as it is.
	 */
	private final Component m_parent; //be sure to use parent c/tor when using a real parent; null when none was given, cannot be set later
	
	public AcsJPanel(){
		super();
		m_parent = null;
	}
	
	public AcsJPanel(Component p)
	{
		super();
		m_parent = p;
	}

	public AcsJPanel(Component p, boolean b)
	{
		super(b);
		m_parent = p;
	}
	
	public AcsJPanel(Component p, LayoutManager layout)
	{
		super(layout);
		m_parent = p;
	}
	
	public AcsJPanel(Component p, LayoutManager layout, boolean b)
	{
		super(layout, b);
		m_parent = p;
	}
	
	public AcsJPanel(LayoutManager layout)
	{
		super(layout);
		m_parent = null;
	}
	
	/**
	 * Be sure to use parent c/tor if you plan to use a real parent
	 */
	@Override
	public void setVisible(boolean value)
	{
		if(null!=m_parent)
		{
			// The parent's orientation is copied each time visibility is set, so changes to the
			// parent are picked up.
			setComponentOrientation(m_parent.getComponentOrientation());
			applyComponentOrientation(m_parent.getComponentOrientation());
		}
		super.setVisible(value);
	}

	public void setBorder(Border border)
	{
		super.setBorder(border);
		
		String s = getTextFromBorder(border);
		
		if (AcsStringUtil.isValidNonEmptyString(s))
		{
			// Only a non-empty title sets the accessible name and makes the panel focusable, so a
			// screen reader can reach it.
			getAccessibleContext().setAccessibleName(s); // allow screenreader to get this info
			setFocusable(true);
		}
	}
	
	private static String getTextFromBorder(Border border)
	{
		if (null == border)
			return "";
		
		if (border instanceof TitledBorder)
		{
			return ((TitledBorder)border).getTitle();
		}
		else if (border instanceof CompoundBorder)
		{
			// Titles from both sides of a compound border are joined with a space and trimmed, so
			// one empty side leaves no stray space.
			return (getTextFromBorder(((CompoundBorder)border).getOutsideBorder()) + " " + getTextFromBorder(((CompoundBorder)border).getInsideBorder())).trim(); 
		}
		else
			return "";
	}
    
    protected final static String ___2(String key){
    	return AcsResourceUtil.___2(key);
   }
	
}
