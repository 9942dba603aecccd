/*
 * Base for description results whose subclasses answer per-attribute queries keyed by the info
 * mask bit IDs of their matching input class.
 */
package com.ibm.as400.access;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;

/**
 *  Abstract class for Output data returned from AS400DatabaseDescriptionManager methods.
 * 
**/

@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n")
public abstract class AS400Output implements AcsConstants

{

	 /**
	  * Shown subclasses switch on those bit IDs and return null for an unknown ID.
	  */
	 abstract public Object getFieldValueByBit(int infoMaskBit);   

	 /**
	  * Returns a display label, e.g. "Record Length" for BIT_RCD_INFO_LENGTH in
	  * AS400RecordAttributes.
	  */
	 abstract public Object getAttributeNameByBit(int infoMaskBit); 
	
	 /**
	  * Redeclared abstract so each concrete subclass must supply its own text instead of
	  * inheriting Object's.
	  */
	 abstract public String toString();
}
