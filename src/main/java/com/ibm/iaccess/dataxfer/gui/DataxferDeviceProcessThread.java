/*
 * Runs on a daemon thread to switch from one device to another. It first deactivates the previous
 * device and removes it from the shared activation list if it stopped. It then gives the new
 * device its parent frame, activates it, and adds it to the list if it is now active. m_fileName
 * must not be null, because isEmpty is called on it.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.dataxfer.device.DataxferDevice;
import com.ibm.iaccess.dataxfer.device.DataxferDeviceExternal;

import java.util.List;

@Copyright("Licensed Materials - Property of Examplesoft\n5733-XJ1\n(C) Copyright Examplesoft Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.\n")
final class DataxferDeviceProcessThread extends AcsDaemonThread {

    private final DataxferDevice m_previousDev;
    private final DataxferDevice m_device;
    private final AcsJFrame m_parent;
    private final List<DataxferDevice> m_activationList;
    private final String m_fileName;

    DataxferDeviceProcessThread(String name, AcsJFrame parentComponent, DataxferDevice previousDevice, DataxferDevice device, List<DataxferDevice> activationList, String fileName){
        super(name);
        m_previousDev = previousDevice;
        m_device = device;
        m_parent = parentComponent;
        m_fileName = fileName;
        m_activationList = activationList;
    }

    @Override
    public void run() {
        if (null != m_previousDev){
            m_previousDev.deactivate();
            if (!m_previousDev.isActivated()){
                m_activationList.remove(m_previousDev);
            }
        }

        // The file name is passed only to an external device that is not yet active, and only when
        // a name is given; an empty name leaves the device's own setting alone.
        if (m_device.isExternal() && !m_device.isActivated() && !m_fileName.isEmpty()){
            ((DataxferDeviceExternal)m_device).setFileName(m_fileName);
        }

        m_device.setParentComponent(m_parent);

        m_device.activate();

        if (m_device.isActivated()){
            m_activationList.add(m_device);
        }
        // if it is the CalcDevice, wait for it to stop
        if (m_device.getClass().getSimpleName().endsWith("CalcDevice")){
            // The thread stays alive while a device whose class name ends in CalcDevice remains
            // active, checking every 12288 ms. An interrupt ends the wait early and is logged.
            while (m_device.isActivated()){
                try {
                    Thread.sleep(1024*12);
                } catch (InterruptedException e) {
                    AcsLogUtil.logWarning(e);
                    break;
                }
            }
        }
    }
}
