package com.ibm.iaccess.base.gui.connections;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.plugins.AcsSystemOptionsUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;

@Copyright(
"Licensed Materials - Property of IBM\n" +
"5733-XJ1\n" +
"(C) Copyright IBM Corp. 2012, 2017.\n" +
"All Rights Reserved.\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
)

public class AcsDynamicTab extends AcsTab implements ItemListener
{
   private static final long serialVersionUID = 1L;

   private final AcsSystemUI systemUI;
   private AcsSystemOptionsUI option;

   /**
    *  A constructor for the <code>AcsDynamicTab</code> object.
    ***/
   public AcsDynamicTab (AcsSystemUI sysUI, AcsSystemOptionsUI optUI)
   {
      super(5, 5, 5, 5);
      // The tab title comes from the plug-in panel's own name.
      setName(optUI.getInitializedJPanel().getName());
      setLayout (new BorderLayout() );
      systemUI = sysUI;
      setOptionPanel(optUI);
   }

   /***
    * Install the panel of the specified options UI
    ***/
   private final void setOptionPanel(AcsSystemOptionsUI ui)
   {
      option = ui;
      // Old content is cleared first, so installing a panel twice never leaves two panels on the
      // tab.
      removeAll();
      JPanel jp = option.getInitializedJPanel();
      // recursive addKeyListener...
      recursive(jp);
      add(jp, BorderLayout.CENTER);
   }

   /***
    * Recursively add listeners to every component in the options panel:
    * item listeners for combo boxes, key listeners for everything else.
    ***/
   private void recursive (Container parent)
   {
      Component[] comp = parent.getComponents();
      if (comp != null)
      {
         for ( int i = 0; i < comp.length; i++)
         {
            if (comp[i] != null)
            {
               // Combo boxes register this tab, whose item handler does nothing; all other
               // components report key events to the system UI.
               if (comp[i]  instanceof JComboBox)
               {
                  JComboBox jcb = (JComboBox) comp[i];
                  jcb.addItemListener(this);
               }
               else
                  comp[i].addKeyListener(systemUI);
               // Every container is walked, including combo boxes, so nested children are also
               // reached.
               if (comp[i] instanceof Container)
                  recursive ((Container) comp[i]);
            }
         }
      }
   }

   protected boolean validateTabFields ()
   {
      return false;
   }

    /***
    * Present the configuration to the GUI
    ***/
   protected void setTabInformation(AcsSystemConfig cfg)
   {
      // Nothing to do
   }

   /***
    * Make changes based on individual dynamic UI panels
    ***/
   protected boolean saveTabChanges (AcsSystemConfig config)
   {
      try
      {
         // The plug-in keeps its own values; the config passed in is not used. Any exception is
         // logged and reported as a failed save.
         option.saveValues();
      }
      catch (Exception e)
      {
         AcsLogUtil.logConfig(e);

         return false;
      }
      return true;
   }

   /***
    * Request that the main UI show this tab
    ***/
   protected void requestTabFocus()
   {
      systemUI.getTabbedPane().setSelectedComponent(this);
   }

   public void itemStateChanged(ItemEvent ie)
   {
      // Nothing to do
   }

}
