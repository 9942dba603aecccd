/*
 * Date whose toString gives the long localized date and time. The text is built once from the
 * copied timestamp using the ICU4J DateFormat.
 */
package com.ibm.iaccess.ifs;

import com.ibm.iaccess.Copyright;
import com.ibm.icu.text.DateFormat;

import java.util.Date;

@Copyright("Licensed Materials - Property of Example Vendor\n" +
           "5733-XJ1\n" +
           "(C) Copyright Example Vendor 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class IfsLongDateTime
extends Date
{
	private static final long serialVersionUID = 1L;
	final private String m_toString;

	public IfsLongDateTime(Date nativeDate)
	{
		// Copies only the millisecond value; nativeDate must be non-null.
		super(nativeDate.getTime());
		DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
		// Formatted here, so later setTime calls on this Date do not change what toString returns.
		m_toString = fmt.format(this);
	}

	@Override
	public String toString()
	{
		return m_toString;
	}
}
