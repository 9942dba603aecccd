/*
 * Wraps a DataPanelLanguage in the center of a border layout and forwards bean, data, properties,
 * focus, key-listener and property-change calls to it, so the wrapper acts as that inner panel
 * wherever a DataPanel is expected.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.BorderLayout;
import java.awt.event.FocusEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Properties;

public class DataPanelLanguageJava2 extends DataPanel
{
    DataPanelLanguage dpl;

    public DataPanelLanguageJava2(String sessionType, Environment env, Config cfg, DataPanel panel)
    {
        super(env);
        setLayout(new BorderLayout());

        dpl = new DataPanelLanguage(sessionType, env, cfg, panel);
        add("Center", dpl);

        // When hosted by DataPanelHPrintSession, that session's connection panel must already
        // exist; host code page changes then arrive in propertyChange and go on to the inner
        // panel.
        if (panel instanceof DataPanelHPrintSession)
        {
            DataPanelConnection panelConn = ((DataPanelHPrintSession) panel).getDataPanelConnection();
            // Register for Host Code Page changes
            panelConn.addHostCodePagesListener(this);
        }
    }

    public void setSlaves()
    {
        dpl.setSlaves();
    }

    public synchronized void addKeyListener(KeyListener listen)
    {
        // Listeners attach to the inner panel only, so key events from its fields reach, for
        // example, DataPanelHPrintSession.keyPressed.
        dpl.addKeyListener(listen);
    }

    public Data getDataObject(String key)
    {
        return dpl.getDataObject(key);
    }

    public void setObject(Object bean)
    {
        dpl.setObject(bean);
    }

    public void setData() throws PropertyVetoException
    {
        dpl.setData();
    }

    public Properties getProperties()
    {
        return dpl.getProperties();
    }

    /**
     * Respond to HostCodePages changes
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        dpl.propertyChange(evt);
    }

    public void focusGained(FocusEvent event)
    {
        dpl.focusGained(event);
    }

    public void focusLost(FocusEvent event)
    {
        dpl.focusLost(event);
    }

    public void setProperties(Properties p)
    {
        dpl.setProperties(p);
    }

    protected void setBean(Object obj)
    {
        // Sets the inner panel's bean field, not the wrapper's own.
        dpl.bean = obj;
    }

}
