/*
 * Exception type that SQLDelimitedIdentifier's validation throws when a delimited name also parses
 * as an ordinary SQL identifier, so the caller can recover the ordinary form.
 */
package com.ibm.iaccess.plugins.db.naming;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of Sample Vendor\n"
	+ "5733-XJ1\n"
	+ "(C) Copyright Sample Vendor 2012, 2017.\n"
	+ "All Rights Reserved.\n"
	+ "US Government Users Restricted Rights "
	+ "- Use, duplication or disclosure restricted by GSA ADP Schedule "
	+ "Contract with Sample Vendor.\n") //$NON-NLS-1$
public class OrdinaryIdentifierException extends InternalNameException
{
	private static final long serialVersionUID = 1L;
	private final AbstractIdentifier m_ordinaryName;
	protected OrdinaryIdentifierException(AbstractIdentifier ordinaryName)
	{
		// The ordinary name's SQL object reference becomes the reported name; ordinaryName must
		// not be null.
		super(null, ordinaryName.toSqlObjectReference());
        m_ordinaryName = ordinaryName;
	}
	protected AbstractIdentifier getNameObject()
	{
		return m_ordinaryName;
	}
}
