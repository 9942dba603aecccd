/*
 * Non-external device for showing transferred data on screen: always reports supported, takes its
 * label from a localized resource, and keeps the first non-null parent component it is given.
 */
package com.ibm.iaccess.dataxfer.device;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;

import java.awt.Component;

@Copyright(Copyright.FULL_copyright_text)
public class DataxferDisplayDevice extends DataxferDeviceBase {

	/**
	 * Separate from the external device's parent field, since this class extends the base
	 * directly.
	 */
	private Component m_parent = null;
	
	public DataxferDisplayDevice() {
		// this one exists to ensure the device type is -1
	}

	public DataxferDisplayDevice(String deviceType) {
		super(deviceType);
	}
	
	@Override
	public boolean isExternal() {
		return false;
	}

	@Override
	public boolean isSupported() {
		return true;
	}

	/**
	 * Once a parent is stored, later calls are ignored.
	 */
	@Override
	public void setParentComponent(Component parent) {
		if (null == m_parent) {
			m_parent = parent;
		}
	}
	
	@Override
	public String toString() {
		return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_DISPLAY);
	}

}
