/*
 * Wraps a DataPanelPrintScreenOptionsPane, places it in the centre of a BorderLayout and forwards
 * showOptions, setJavaMode, getProperties and setProperties directly to it. The short constructors
 * build a new pane from their arguments; the longer ones take one already built.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.BorderLayout;
import java.util.Properties;

public class DataPanelPrintScreenOptions extends DataPanel
{
	/**
	 * Set by every constructor; the forwarding methods do not check for null, so a pane passed in
	 * must be non-null.
	 */
	private DataPanelPrintScreenOptionsPane dpPSOP;



	public DataPanelPrintScreenOptions( PrintScreenOptions pSOpIn, Environment envIn, String javaModeIn)
	{
    	this( pSOpIn, envIn, javaModeIn, new DataPanelPrintScreenOptionsPane( pSOpIn, envIn, javaModeIn) );
	}

	public DataPanelPrintScreenOptions( Environment envIn)
	{
    	this( envIn, new DataPanelPrintScreenOptionsPane( envIn) );
	}

	public DataPanelPrintScreenOptions( PrintScreenOptions pSOpIn, Environment envIn, String javaModeIn,
			                            DataPanelPrintScreenOptionsPane tmpDPPSOP)
	{
    	super(envIn);
    	dpPSOP = tmpDPPSOP;

		setLayout(new java.awt.BorderLayout());
		add("Center", dpPSOP );
	}


	public DataPanelPrintScreenOptions( Environment envIn, DataPanelPrintScreenOptionsPane tmpDPPSOP)
	{
    	super(envIn);
    	dpPSOP = tmpDPPSOP;

		setLayout(new java.awt.BorderLayout());
		add("Center", dpPSOP );
	}




	public void showOptions( boolean direction)
	{
		dpPSOP.showOptions( direction);
	}


	public void setJavaMode( String cURP)
	{
		dpPSOP.setJavaMode( cURP);
	}


   public Properties getProperties()
   {
   	return( dpPSOP.getProperties());
	}


   public void setProperties(Properties propertiesIn)
   {
   	dpPSOP.setProperties( propertiesIn);
	}

}
