package com.ibm.iaccess.plugins.db.naming;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of Sample Vendor\n"
	+ "5733-XJ1\n"
	+ "(C) Copyright Sample Vendor 2012, 2017.\n"
	+ "All Rights Reserved.\n"
	+ "US Government Users Restricted Rights "
	+ "- Use, duplication or disclosure restricted by GSA ADP Schedule "
	+ "Contract with Sample Vendor.\n") //$NON-NLS-1$
public abstract class SQLIdentifier extends	AbstractIdentifier
{
	/**
	 * Returns the identifier in a format suitable for being an Cl string parameter
	 * value.
	 * 
	 * Doesn't make sense to have a ClStringParameterValue for wildcard names because 
	 * wildcards are not allowed for strings in CL.
	 */
	abstract public String toClStringParameterValue();
}
