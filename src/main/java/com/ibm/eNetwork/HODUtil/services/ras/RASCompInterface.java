package com.ibm.eNetwork.HODUtil.services.ras;

/**
 * The RASCompInterface interface defines the methods that must be
 * supported by a managed object.
 */

public interface RASCompInterface
{
	/**
	 * Returns String of the data.
	 */
	String getName();

	/**
	 * Returns String of the data.
	 */
	String getFuncName();
	
	/**
	 * Returns RAS level (0-3).
	 */
	int getLevel();

	/**
	 * Set the RAS level (for trace).
	 */
	boolean setLevel(int settingFromSCP);

	/**
	 * Notify one component.  This is done when settings are changed and
	 * trace needs to get the new settings.
	 */
	void notifyComponent();
}
