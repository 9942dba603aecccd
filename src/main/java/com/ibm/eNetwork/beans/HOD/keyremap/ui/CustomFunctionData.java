/*
 * Builds a working copy that holds only the functions of a source Data in the "custom" group, so
 * they can be edited without touching the source. The constructor first takes the source's code
 * page flags and turns them into the language booleans, then re-adds each custom function under
 * those flags.
 */
package com.ibm.eNetwork.beans.HOD.keyremap.ui;

import com.ibm.eNetwork.beans.HOD.keyremap.Data;

import java.util.Enumeration;

/**
 * Working copy of the custom functions of a <code>Data</code> instance.
 *
 */
public class CustomFunctionData extends Data
{

	private Data source;
	private String codePageFlags = null;

	public CustomFunctionData(Data src)
	{
		source = src;
		codePageFlags = src.getCodePageFlags();
		applyCodePageFlags();

		for (Enumeration en = src.functions(); en.hasMoreElements(); )
		{
			String fname = (String)en.nextElement();
			String group = src.getGroup(fname);

			// Functions in other groups are skipped; a function the source reports as default gets
			// type 2, any other gets type 1.
			if( group.equals("custom") )
			{
				int    type = 1;
				if( src.isDefaultFunction(fname) )
				{
					type = 2;
				}
				String mriKey = src.getFunctionMRIKey(fname);
				addFunction(fname, getCodePageFlags(), group, mriKey, type);
			}
		}
	}

	/**
	  * Apply the session's code page flags.
	  * This should only get called from the constructor!
		*/
	private void applyCodePageFlags()
	{
		// Empty or missing flags leave every language boolean as inherited; otherwise each letter
		// found switches one on, e.g. "DE" sets isDBCS and isEuro.
		if ((codePageFlags == "") || (codePageFlags == null))
			return;

			if (codePageFlags.indexOf( "B" ) != -1)
	      isBIDI = true;

	   if (codePageFlags.indexOf( "D" ) != -1)
	      isDBCS = true;

	   if (codePageFlags.indexOf( "E" ) != -1)
	      isEuro = true;

	   if (codePageFlags.indexOf( "H" ) != -1)
	      isHindi = true;

	   if (codePageFlags.indexOf( "T" ) != -1)
	      isThai = true;

	   if (codePageFlags.indexOf( "J" ) != -1)
	      isJapan = true;

	   if (codePageFlags.indexOf( "K" ) != -1)
	      isKorea= true;
	}
}
