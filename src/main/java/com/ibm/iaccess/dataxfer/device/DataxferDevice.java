/*
 * Contract for a data transfer target: whether it is external and supported, its activation state,
 * a parent UI component, a display name and its device type string.
 */
package com.ibm.iaccess.dataxfer.device;

import com.ibm.iaccess.Copyright;

import java.awt.Component;

@Copyright(Copyright.FULL_copyright_text)
public interface DataxferDevice {

	public abstract boolean isExternal();

	public abstract boolean isSupported();

	public abstract void setParentComponent(Component parent);

	public abstract void activate();

	public abstract void deactivate();

	public abstract boolean isActivated();

	public abstract String toString();

	public abstract String getDeviceType();

}
