package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.beans.HOD.TerminalCustomizer;

import java.util.Properties;

/**
 * This is the basic class to a "customizer" for the
 * <i>TerminalBean</i>.
 * <p>
 */
public class BasicTerminalCustomizer extends TerminalCustomizer
{
	Properties iconProps = null;


	/** Default constructor. */
	public BasicTerminalCustomizer()
	{
	}


	/**
	 * Stores the startup properties that can be developed by the generic iconBuilder
	 * function and used to initialize the type of object that this iconBuilder creates.
	 */
	public void setIconProperties( Properties props )
	{
		// The reference is stored as given, so later changes by the caller show up here.
		iconProps = props;
	}


	/**
	 * This method always returns the "guiEmulation" property
	 * set to "false".
	 *
	 * @return the stored icon properties.
	 */
	public Properties getIconProperties()
	{
		// This writes into the stored Properties, and a null iconProps throws
		// NullPointerException. Callers that hold the same object see "guiEmulation" forced to
		// "false".
		iconProps.put( "guiEmulation", "false" );
		return iconProps;
	}


	/**
	 * Sets the initial properties to be used by this object.
	 *
	 * @param	props	The properties used to initialize this object.
	 */
	public void setProperties(Properties props)
	{
		// Just call parent
		super.setProperties(props);
	}


	/**
	 * Fetch the current properties for this object.
	 *
	 * @return the current properties.
	 */
	public Properties getProperties()
	{
		// Just call parent
		return super.getProperties();
	}

}
