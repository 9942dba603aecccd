/*
 * Line terminators whose toString gives the literal separator text, so a constant can be
 * concatenated directly; DEFAULT uses AcsFile.lineSeparator and NONE gives an empty string.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public enum AcsLineSeparator implements AcsConstants
{
	DEFAULT(AcsFile.lineSeparator),
	CRLF("\r\n"),
	LF("\n"),
	CR("\r"),
	NONE("");

	private final String m_str;

	AcsLineSeparator(String str)
	{
		m_str = str;
	}

	@Override
	public String toString()
	{
		return m_str;
	}
}
