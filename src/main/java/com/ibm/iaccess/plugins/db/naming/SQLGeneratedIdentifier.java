/*
 * Stands in for an SQL name the system will generate later. It displays a translated "system
 * generated" text, and its SQL and CL conversions return null or throw instead of producing text.
 */
package com.ibm.iaccess.plugins.db.naming;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Utils;

@Copyright("Licensed Materials - Property of Sample Vendor\n"
	+ "5733-XJ1\n"
	+ "(C) Copyright Sample Vendor 2012, 2017.\n"
	+ "All Rights Reserved.\n"
	+ "US Government Users Restricted Rights "
	+ "- Use, duplication or disclosure restricted by GSA ADP Schedule "
	+ "Contract with Sample Vendor.\n") //$NON-NLS-1$
public class SQLGeneratedIdentifier extends SQLIdentifier
{
	public SQLGeneratedIdentifier()
	{
		super();
		// The name is set directly and never validated, so every instance holds the same fixed
		// string.
		m_internalName = "zzzz System-Generated zzzzz";		 //$NON-NLS-1$
	}

	public SQLIdentifier appendToName(String s) 
	{
		return null;
	}

	public SQLIdentifier prependToName(String s) 
	{
		return null;
	}

	protected int getMaximumLength() 
	{
		// Both length limits are 0 because no validation ever runs on this name.
		return 0;
	}

	protected int getMinimumLength() 
	{
		return 0;
	}

	public String toSqlLiteralData(String[] nameContainer)
			throws NameException
	{
		// Throws so that the placeholder cannot be written into a statement as a literal.
		throw new InternalNameException(getClass().getCanonicalName() + " is a place holder and cannot be used in an SQL statement"); //$NON-NLS-1$
	}

	public String toSqlLiteralWithWildCard(String[] nameContainer)
	throws NameException
	{
		throw new InternalNameException(getClass().getCanonicalName() + " is a place holder and cannot be used in an SQL statement"); //$NON-NLS-1$
	}

	public String toSqlObjectReference() 
	{
		// A null reference makes NameTools.formatObjectNameForSQL leave the object name out,
		// producing only the schema and separator.
		return null;
	}

	public String toDisplay() 
	{
		return Utils.mri(AcsMriKeys_db.SYSTEM_GENERATED);
	}

	public String toDisplay(int format) 
	{
		return toDisplay();
	}

	public String toStoredProcedureParameterWithWildCard() 
	{
		return null;
	}
	
	public String toClStringParameterValue()
	{
		return null;
	}
	
	public String toContainer(String nameContainer[]) 
	{
		return null;
	}

	public boolean equals(Object otherObject)
	{
		// Any two generated identifiers compare equal, whatever their state.
		if (otherObject instanceof SQLGeneratedIdentifier)
			return true;
		else
			return false;
	}
}
