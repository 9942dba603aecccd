/*
 * Immutable holder of an AS400 connection with a target release string and two pattern strings;
 * each getter returns the value passed to the constructor.
 */
package com.ibm.iaccess.ifs;

import com.ibm.as400.access.AS400;
import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of Example Vendor\n" +
           "5733-XJ1\n" +
           "(C) Copyright Example Vendor 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsIfsTgtSystem
{
	final private AS400  m_as400;
	final private String m_tgtRls;
	final private String m_piecePattern;
	final private String m_allPattern;
	
	/**
	 * No argument is checked, so null values are stored and returned as given.
	 */
	public AcsIfsTgtSystem(AS400 as400, String tgtRls, String piecePattern, String allPattern)
	{
		m_as400        = as400;
		m_tgtRls       = tgtRls;
		m_piecePattern = piecePattern;
		m_allPattern   = allPattern;
	}
	
	public String getPiecePattern() { return m_piecePattern; }
	public String getTgtRls()       { return m_tgtRls; }
	public AS400  getAS400()        { return m_as400; }
	public String getAllPattern()   { return m_allPattern; }
}
