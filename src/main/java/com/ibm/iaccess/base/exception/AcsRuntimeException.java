/*
 * Turns a checked AcsException into an unchecked one so it can pass through code that cannot
 * declare checked exceptions. The wrapped exception stays reachable with its specific type.
 */
package com.ibm.iaccess.base.exception;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsRuntimeException extends RuntimeException
{
	public AcsRuntimeException(AcsException exception)
	{
		super(exception);
		m_cause = exception;
	}

    /**
     * A covariant override, so callers get an AcsException without casting; it returns the field,
     * which holds the same object handed to super.
     */
    @Override
	public AcsException getCause()
	{
		return m_cause;
	}

	private final AcsException m_cause;

	private static final long serialVersionUID = 1;
}
