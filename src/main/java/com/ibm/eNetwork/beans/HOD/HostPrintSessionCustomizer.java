/*
 * A bean customizer panel that lets the user choose between a 3270 and a 5250 print session and
 * shows the matching data panel in a card layout. Selecting a radio button runs itemStateChanged.
 * That method writes sessionType "5" or "6" either to the bound bean, through a reflective set
 * method, or into the Properties table when no bean is bound, and then flips the card. setObject
 * or setProperties must run first so that sessionType is set; setData and getProperties then act
 * on the panel that matches it. Enter pressed in a child component is raised again as a key event
 * on this customizer.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyVetoException;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Properties;

public class HostPrintSessionCustomizer extends HODCustomizer
                                        implements ItemListener,
                                                   KeyListener
{
  	/**
  	 * Supplies the localized labels and is handed to both data panels.
  	 */
  	protected Environment env = Environment.createEnvironment();
  	private CardLayout cardLayout = new CardLayout();
  	protected HPanel dataPanel = new HPanel();
  	protected HPanel checkboxPanel;
  	
  	private	HCheckboxGroup types = new HCheckboxGroup();
  	protected HRadioButton cb3270p = new HRadioButton( env.nls("KEY_3270_PRT"), types, false );	
  protected HRadioButton cb5250p;
  	protected DataPanelHPrintSession dp3270p;
  	protected DataPanelHPrintSession dp5250p;
  	protected String sessionType;
  	/**
  	 * The session type in force before the last switch, passed to invokeSetMethod as the old
  	 * value.
  	 */
  	private String previousSessionType;
  	/**
  	 * Set methods of the bound object's class, built in setObject and used by itemStateChanged.
  	 */
  	private Hashtable setMethods;
  	protected Object object;
  	protected Properties properties;
  	
  	public HostPrintSessionCustomizer()
  	{
    	super();
    	cb3270p.addKeyListener(this);
    	
    	cb5250p = new HRadioButton( env.nls("KEY_5250_PRT"), types, false );
    	cb5250p.addKeyListener(this);
    	
    	// The code "5" marks a 3270 print session and "6" a 5250 one, and sessionType is compared
    	// against these codes throughout.
    	dp3270p = new DataPanelHPrintSession(env.nls("KEY_3270_PRT"),"5", env, null, true);
    	dp3270p.addKeyListener(this);
    
    	dp5250p = new DataPanelHPrintSession(env.nls("KEY_5250_PRT"),"6", env, null, true);
    	dp5250p.addKeyListener(this);
        
    	cb3270p.addItemListener(this);
    	cb5250p.addItemListener(this);
    	
    	checkboxPanel = new HPanel();	
    	checkboxPanel.add(cb3270p);
    	checkboxPanel.add(cb5250p);

    	// The card names must match those passed to cardLayout.show; before any show, the first
    	// card added ("3270p") is visible.
    	dataPanel.setLayout(cardLayout);
    	dataPanel.add("3270p",dp3270p);
    	dataPanel.add("5250p",dp5250p);
    	
    	setLayout(new BorderLayout(0,0)); 
    	
    	add("North",checkboxPanel);
    	add("Center",dataPanel);
  	}
  	
  	public void setObject(Object obj)
  	{
  		object = obj;
    	setMethods=BeanUtil.getAllSetMethods(obj.getClass());
    	// HostPrintTerminal is tried first and HostPrintSession is the fallback; an object of any
    	// other class makes the second cast throw out of the catch block.
    	try
    	{
    		((HostPrintTerminal)obj).addPropertyChangeListener(this);
    		sessionType = ((HostPrintTerminal)obj).getSessionType();
    	}
    	catch(java.lang.ClassCastException cce)
    	{
    		((HostPrintSession)obj).addPropertyChangeListener(this);
    		sessionType = ((HostPrintSession)obj).getSessionType();
    	}
    	
    	previousSessionType = sessionType;
    	// Only the panel matching the type receives the object. A value other than "5" or "6"
    	// leaves no button selected.
    	if (sessionType.equals("5"))
    	{
    		dp3270p.setObject(obj);
    		cb3270p.setState(true);
    		cardLayout.show(dataPanel,"3270p");
    	}
    	if (sessionType.equals("6"))
    	{
    		dp5250p.setObject(obj);
    		cb5250p.setState(true);
    		cardLayout.show(dataPanel,"5250p");
    	}
  	}
  	
  	public void keyTyped(KeyEvent evt)
  	{
  	}
  	
  	public void keyPressed(KeyEvent evt)
  	{  	 
    	// Re-dispatch Enter from child components as a key press on this customizer
    	if ( evt.getKeyCode() == KeyEvent.VK_ENTER )
    	{
     		// The new event has this customizer as its source, so listeners on the customizer see
     		// Enter whichever child had focus.
     		processEvent(new KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER)); 
   		}
  	}
  	
  	public void keyReleased(KeyEvent evt)
  	{
  	}
  	
  	public void itemStateChanged(ItemEvent ie)
  	{
    	try
    	{
    		// Example from "5": choosing 5250 calls the set method with "6" and old value "5",
    		// binds dp5250p, shows "5250p", then sets previousSessionType to "5" and sessionType
    		// to "6". Without a bean, only properties is updated, so setProperties must have run.
    		if (ie.getSource() == cb3270p)
    		{
    			if (object != null)
    			{
    				BeanUtil.invokeSetMethod("sessionType","5",
    				  				 previousSessionType, object, setMethods);
    				dp3270p.setObject(object);
    			}
    			else
    				properties.put("sessionType","5");
    				
    			cardLayout.show(dataPanel,"3270p");
    			previousSessionType= sessionType;	
    			sessionType = "5";		
        	}
        	
        	if (ie.getSource() == cb5250p)
        	{
        		if (object != null)
        		{
        			BeanUtil.invokeSetMethod("sessionType","6",
        							 previousSessionType, object, setMethods);
        			dp5250p.setObject(object);  
    			}
    			else
    				properties.put("sessionType","6");
        		cardLayout.show(dataPanel,"5250p");
        		previousSessionType = sessionType;
        		sessionType = "6";
    		}
    	}
    	catch(NoSuchMethodException nsm)
    	{
    	}
    	catch(InvocationTargetException ite)
    	{
    	}
  	}
 
  	void addPreferences()
  	{
    	// Both panels are called whatever the current session type is.
    	dp3270p.addPreferences();
    	dp5250p.addPreferences();
  	}
  	
  	public void setData()
  		throws PropertyVetoException 
  	{
    	// sessionType must be non-null here; only the active panel's edits are applied.
    	if (sessionType.equals("5")) 
    		dp3270p.setData();
    	if (sessionType.equals("6")) 
    		dp5250p.setData();
  	}
  	
  	protected void setProperties(Properties p)
  	{
    	// Both panels get p, but only the type stored in p is selected; p must contain
    	// sessionType, or the equals call fails.
    	dp3270p.setProperties(p);
    	dp5250p.setProperties(p);
    	properties = p;
    	sessionType = p.getProperty("sessionType");
    	previousSessionType = sessionType;
    	if (sessionType.equals("5"))
    	{
    		cb3270p.setState(true);
    		cardLayout.show(dataPanel,"3270p");
    	}
    	if (sessionType.equals("6"))
    	{
    		cb5250p.setState(true);
    		cardLayout.show(dataPanel,"5250p");
    	}	
  	}

	protected Properties getProperties()
	{
		Properties	props = null;
	
		if (object != null )
		{
			if (object instanceof HODPanelBean)
				props = ((HODPanelBean)object).getProperties();
			else if (object instanceof HODBean)
				props = ((HODBean)object).getProperties();
		}
		else
		{
			props = properties;
		}
			
			// parseInt throws if sessionType is missing or not numeric; the result of the panel's
			// getProperties call is not used, and props is returned as read.
			switch ( Integer.parseInt(props.getProperty("sessionType")) )
			{
				case 5 :
					dp3270p.getProperties();
				break;
			
				case 6 :
					dp5250p.getProperties();
				break;
						
			}
		return props;

	}

}
