package com.ralrotro.licensing;

import com.ralrotro.licensing.util.NamedKey;

/**
 * TSSessionID represents a license session.
 */
public class TSSessionID extends NamedKey{
	
	/**
	 * Identifies a license session by name, through NamedKey.
	 */
	public TSSessionID(String name){
		super(name);
	}
}
