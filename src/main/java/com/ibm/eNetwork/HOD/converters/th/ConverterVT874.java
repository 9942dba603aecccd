package com.ibm.eNetwork.HOD.converters.th;

import com.ibm.eNetwork.HOD.common.ConverterBase;

/**
 * This class provides the parms needed to support VT874 and makes use of the Fake parm.
 */
public class ConverterVT874 extends ConverterBase
{
    static final String copyright =
    "Licensed Materials - Property of Sample Vendor\n" +
    "5648-D70\n" +
    "(C)Copyright Sample Vendor 1996, 2001 All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication\n" +
    "or disclosure restricted by GSA ADP Schedule Contract with\n" +
    "Sample Vendor.\n\n";

	public void fakeConstructor(String pathName)
	{
		super.fakeConstructor(pathName);
	}


	// Superclass method overrides
	public short convSB2UNI (short s)
	{
		short i = (short)'?';
		if (s >= 0 && s <= 127)
			i = s;
		else if (s >= 160 && s <= 255)
			i = (short)(s + 3424);
		return i;
	}

	public short convUNI2SB (short u)
	{
		short i = u;
		if (u >= 0x0e00 && u <= 0x0e5f)
			i -= 3424;
		return i;
	}

}
