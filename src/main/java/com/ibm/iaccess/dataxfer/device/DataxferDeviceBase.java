/*
 * Shared base for devices: stores the device type passed at construction, or "-1" from the
 * no-argument constructor, and an activation flag read and written only through synchronized
 * methods; subclasses supply the external, supported and parent-component behaviour.
 */
package com.ibm.iaccess.dataxfer.device;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;

import java.awt.Component;

@Copyright(Copyright.FULL_copyright_text)
public abstract class DataxferDeviceBase extends AcsLogUtil implements DataxferDevice {

	/**
	 * Type recorded when no type is given, used by the no-argument constructors of the subclasses.
	 */
	private final static String EXTERNAL_TYPE = "-1"; //$NON-NLS-1$
	
	/**
	 * Guarded by this object's monitor through the synchronized accessors below.
	 */
	private boolean m_isActivated = false;

	private final String m_deviceType;

	public DataxferDeviceBase(String deviceType) {
		m_deviceType = deviceType;
	}

	public DataxferDeviceBase() {
		m_deviceType = EXTERNAL_TYPE;
	}

	@Override
	public synchronized void activate() {
		m_isActivated = true;
	}

	@Override
	public synchronized void deactivate() {
		m_isActivated = false;
	}

	@Override
	public synchronized boolean isActivated() {
		return m_isActivated;
	}

	@Override
	public String getDeviceType() {
		return m_deviceType;
	}


	@Override
	public abstract void setParentComponent(Component parent);


	@Override
	public abstract boolean isExternal();

	@Override
	public abstract boolean isSupported();
}
