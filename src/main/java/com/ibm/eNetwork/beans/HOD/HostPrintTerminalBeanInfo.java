/*
 * A JavaBeans descriptor for the print terminal bean that reuses a separate
 * HostPrintSessionBeanInfo instance for everything except four extra on/off properties.
 * getPropertyDescriptors joins those four to the delegate's list, and method and event descriptors
 * come straight from the delegate. setClass keeps this object and the delegate aimed at the same
 * class, so the delegate's descriptors describe HostPrintTerminal rather than its default class.
 */
package com.ibm.eNetwork.beans.HOD;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;

public class HostPrintTerminalBeanInfo extends HostPrintSessionBeanInfo
{
	HostPrintSessionBeanInfo	hostPrintSessionBeanInfo;
  
  	public HostPrintTerminalBeanInfo()
	{
    	// The delegate is built with its no-argument constructor, so setClass must follow to point
    	// it at HostPrintTerminal.
    	super(HostPrintTerminal.class, HostPrintTerminalCustomizer.class);
    	hostPrintSessionBeanInfo = new HostPrintSessionBeanInfo();
    	setClass(HostPrintTerminal.class);
  	}
  
  	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
	  		// Each entry takes a property name from HostPrintSessionProperties at indices 45
	  		// through 48, plus a localized display label, and is edited with OnOffEditor.
	  		PropertyDescriptor printTerminalProperties[] = 
	   		{
	      		property(HostPrintSession.HostPrintSessionProperties[45],
	               			env.getMessage("hod","KEY_PRINT_SHOW_PA1"),
	               			com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class), 
	      
	      		property(HostPrintSession.HostPrintSessionProperties[46],
	               			env.getMessage("hod","KEY_PRINT_SHOW_PA2"),
	               			com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),
                     	 
             	property(HostPrintSession.HostPrintSessionProperties[47],
                        	env.getMessage("hod","KEY_HPRINT_GRAPHICS_VISIBLE"),
                        	com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),

             	property(HostPrintSession.HostPrintSessionProperties[48],
                    	    env.getMessage("hod","KEY_OIA_VISIBLE"),
                        	com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class)      
                       
	   		};
			// The result holds the delegate's session properties together with the four terminal
			// properties above.
			return (PropertyDescriptor [])arrayJoin(hostPrintSessionBeanInfo.getPropertyDescriptors(), printTerminalProperties);
		}
		catch (IntrospectionException ie)
		{
	  		System.out.println("getPrinterPropertyDescriptors EXCEPTION");
	  		ie.printStackTrace();
		}
	// Null is reached only after an IntrospectionException; for java.beans introspection, null
	// means the properties are found by automatic analysis instead.
	return null;
	}
  
  	public MethodDescriptor[] getMethodDescriptors()
	{
  		return hostPrintSessionBeanInfo.getMethodDescriptors();
  	}
  		
  	public EventSetDescriptor[] getEventSetDescriptors()
  	{
  		return hostPrintSessionBeanInfo.getEventSetDescriptors();
    }  
  
  	public String getImage16()
	{
		return "prterminal16.gif";
	}

  	public String getImage32()
	{ 
  		return "prterminal32.gif";
  	}
  	
  	public void setClass(Class c)
  	{
  		// Both objects must be updated, because the delegate answers the property, method and
  		// event queries.
  		super.setClass(c);
    	hostPrintSessionBeanInfo.setClass(c);
  	}
}
