/*
 * Current-context tracker for keyboard remap files; every instance shares one static
 * CurrentContextRemapKeys set.
 */
package com.ibm.eNetwork.HOD;

public class KeyRemapCurrentFile extends CurrentContextInfo
{
	private static final CurrentContextKeys keys = new CurrentContextRemapKeys();

	public KeyRemapCurrentFile(Config config)
  	{
   		super(config, KeyRemapCurrentFile.keys);
  	}
}
