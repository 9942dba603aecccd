package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsStringFormatException;

/**
 * This class helps by converting the real name of a file to a name usable in the filesystem.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public enum AcsFSNameConverter
{
	INSTANCE;
	
	/**
	 * Escaped names longer than this are replaced by a generated lookaside name.
	 */
	private static final int MAX_FSNAME_LEN=96;

	private static String charToHexString(char c)
	{
		return String.format("%04x", (int)c);
	}

	private static boolean isCharOkForFs(char c)
	{
		switch (c)
		{
			case ' ': // allow spaces
			case '.': // allow periods
			case '-': // allow hyphens
			case '_': // allow underscores
				return true;
			// 'x' is the escape marker, so a literal x is always escaped to keep decoding
			// unambiguous.
			case 'x': // always escape x's
				return false;
			default:
				// allow other lowercase letters
				if ('a' <= c && c <= 'z') return true;
				// allow digits
				if ('0' <= c && c <= '9') return true;

				// escape everything else
				return false;
		}
	}

	public static String realToFs(String real)
	{
		StringBuilder sb = new StringBuilder(real.length());
		for (int ii=0; ii<real.length(); ++ii)
		{
			char c = real.charAt(ii);
			if (isCharOkForFs(c))
			{
				char c2 = c;
				// A leading period is escaped so the file is not hidden; ".a" becomes "x002ea".
				if (0 == ii && '.' == c) c2='x'; // escape a starting .
				sb.append(c2);
				// An escaped character is 'x' followed by four hex digits, e.g. 'A' becomes
				// "x0041".
				if ('x' == c2) sb.append(charToHexString(c));
			}
			else
			{
				sb.append('x');
				sb.append(charToHexString(c));
			}
		}
		if (sb.length() <= MAX_FSNAME_LEN) return sb.toString();
		// the escaped name is too long
		return AcsFSNameLookasides.getInstance().generateLookaside(real);
	}

	/**
	  This code will lookup to see if there is an existing
	  forward lookaside.  If so, it will return that.  If not,
	  it just converts the string using the existing rules.
	*/
	public static String fsToReal(String fs) throws AcsStringFormatException
	{
		// A registered lookaside wins over decoding, since lookaside names are not escape-encoded.
		String realForLookaside = AcsFSNameLookasides.getInstance().getRealForLookasideOrNull(fs);
		if (null != realForLookaside) return realForLookaside;
		StringBuilder sb = new StringBuilder(fs.length());
		try
		{
			for (int ii=0; ii<fs.length(); )
			{
				char c = fs.charAt(ii);
				if ('x' == c)
				{
					// Expects exactly four hex digits after 'x'; a truncated escape raises
					// IndexOutOfBoundsException, which is rethrown as a format error.
					sb.append(hexStringToChar(fs.substring(ii+1, ii+5)));
					ii+=5;
				}
				else
				{
					sb.append(c);
					++ii;
				}
			}
		}
		catch (IndexOutOfBoundsException e) { throw new AcsStringFormatException(e); }
		return sb.toString();
	}

	private static char hexStringToChar(String s) throws AcsStringFormatException
	{
		try
		{
			// Four hex digits fit within a char, so the cast does not lose bits.
			return (char)Integer.parseInt(s, 16);
		}
		catch (NumberFormatException e)
		{
			AcsLogUtil.logSevere(e);
			throw new AcsStringFormatException(e, s);
		}
	}
}
