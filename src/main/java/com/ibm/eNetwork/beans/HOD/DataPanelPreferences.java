/*
 * Wraps a DataPanelPreferencesPane in a BorderLayout, fills the center with it, and overrides the
 * data methods and addKeyListener to call the pane. The outer panel has no fields of its own, so
 * all reads and writes go to the pane.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeListener;
import java.util.Properties;

/**
 * The preferences page of a session's settings: the preferences pane laid out full size, every
 * call passed on to it.
 */
public class DataPanelPreferences extends DataPanel
{
   /**
    * Final and set in both constructors, so the delegating methods never see null.
    */
   private final DataPanelPreferencesPane pane;

   public DataPanelPreferences(String sessionType, Environment env)
   {
      super(env);
      pane = new DataPanelPreferencesPane(sessionType, env);
      setLayout(new java.awt.BorderLayout());
      add("Center", pane);
   }

   public DataPanelPreferences(String sessionType, Environment env, Config config, DataPanel sessionPanel, boolean defaultDialog)
   {
      super(env);
      pane = new DataPanelPreferencesPane(sessionType, env, config, sessionPanel, defaultDialog);
      setLayout(new java.awt.BorderLayout());
      add("Center", pane);
   }

   /**
    * Overrides Component's method, so key listeners end up on the pane and not on this outer
    * container.
    */
   public void addKeyListener(java.awt.event.KeyListener l)
   {
      pane.addKeyListener(l);
   }

   /**
    * Returns the pane's field, so callers that search this panel by property still find the pane's
    * fields.
    */
   public Data getDataObject(String property)
   {
      return pane.getDataObject(property);
   }

   public void setObject(Object bean)
   {
      pane.setObject(bean);
   }

   /**
    * Any PropertyVetoException from the pane passes through unchanged.
    */
   public void setData() throws java.beans.PropertyVetoException
   {
      pane.setData();
   }

   public void setProperties(Properties p)
   {
      pane.setProperties(p);
   }

   public Properties getProperties()
   {
      return pane.getProperties();
   }
}
