package com.ralrotro.licensing;

import com.ralrotro.licensing.util.NamedKey;

/**
 * HostID identifies a host.
 */
public class HostID extends NamedKey{
	
	
	/**
	 * Constructs a host identifier from its name.
	 */
	public HostID(String name){
		super(name);
	}
}
