package com.ibm.eNetwork.beans.HOD.macro.ui;

import java.util.EventListener;

/**
 * This interface defines the call used to notify listeners that data
 * for a particular field has been updated.
 */
public interface MacroGUIUpdateListener  extends EventListener
{
	/**
	 * fldId is the id the field was constructed with; called only after the field's content has
	 * passed validation.
	 */
	public void commitData(int fldId);
}
