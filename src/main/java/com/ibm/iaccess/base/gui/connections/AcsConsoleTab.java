/*
 * Builds and runs the Console tab of a system's connection settings. It offers two mutually
 * exclusive radio choices: a LAN console with a service name, or a management console with a host
 * name, an SSL checkbox and an advanced dialog. Below these are two HMI host and description
 * pairs. setTabInformation copies an AcsSystemConfig into the fields and disables the panel of the
 * unselected choice. saveTabChanges writes the fields back, stopping early if systemUI rejects the
 * name. Item and focus events keep the panels' enabled state, the Apply button and the radio
 * buttons' focus borders in step, and m_hmcInfo carries the advanced settings between loading, the
 * dialog and saving.
 */
package com.ibm.iaccess.base.gui.connections;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsGlobalConfig;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.gui.AcsDashedBorder;
import com.ibm.iaccess.base.gui.AcsInputEntryPanel;
import com.ibm.iaccess.base.gui.AcsInsetPanel;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_connections;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ehnsomri;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;

@Copyright(
"Licensed Materials - Property of IBM\n" +
"5733-XJ1\n" +
"(C) Copyright IBM Corp. 2012, 2017.\n" +
"All Rights Reserved.\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
)

public class AcsConsoleTab extends AcsTab implements ItemListener, FocusListener
{
   private static final long serialVersionUID = 1L;

   /**
    * Used as all four insets of each titled panel built by getRadioTitledPanel and getTitledPanel.
    */
   private static final int titledSpacer = 15;

   /**
    * Gets key events from every text field and the SSL checkbox, enables Apply, checks that names
    * are unique and owns the tabbed pane that holds this tab.
    */
   private final AcsSystemUI systemUI;

   private final JTextField serviceName;

   private final JTextField hmcHostName;
   private final JCheckBox hmcSSL;

   private final JTextField hmiHostName1;
   private final JTextField hmiDescription1;
   private final JTextField hmiHostName2;
   private final JTextField hmiDescription2;

   private final JRadioButton lanConsoleButton;
   private final JRadioButton mcConsoleButton;
   /**
    * Makes the two console radio buttons mutually exclusive; each button joins it in
    * getRadioTitledPanel.
    */
   private final ButtonGroup group;

   /**
    * The two radio-headed panels whose child components enableAllComponents switches on or off as
    * the selection changes.
    */
   private final AcsInsetPanel lanConsole;
   private final AcsInsetPanel mcConsole;

   /**
    * Both borders are created once, on the first call to getRadioTitledPanel, and both radio
    * buttons share them; the focus handlers compare a button's border against these exact objects.
    */
   private Border emptyBorder;
   private Border dashedBorder;

   private final JButton m_buttonHmcAdv;
   /**
    * Advanced HMC settings: passed to the advanced dialog, replaced on every setTabInformation
    * call and written out by saveTabChanges.
    */
   private AcsHmcAdvancedDialog.HmcInfo m_hmcInfo = new AcsHmcAdvancedDialog.HmcInfo();

   /**
    *  A constructor for the <code>AcsConsoleTab</code> object.
    ***/
   public AcsConsoleTab(AcsSystemUI sysUI)
   {
      super(5, 10, -10, 10);
      setName(___2(AcsMriKeys_commonswing.KEY_CONSOLE));
      setLayout (new GridBagLayout());
      systemUI = sysUI;

      group = new ButtonGroup();

      AcsInsetPanel leftPanel = new AcsInsetPanel();
      leftPanel.setLayout(new BorderLayout(10, 0));
      leftPanel.setTitledBorder (___2(AcsMriKeys_connections.KEY_SYSTEM_CONSOLE));

      serviceName = new JTextField();
      AcsInsetPanel leftFieldPanel = getFieldEntry (serviceName, AcsMriKeys_connections.KEY_SERVICE_NAME_COLON, AcsMriKeys_connections.KEY_SERVICE_NAME_TOOLTIP);
      lanConsoleButton = new JRadioButton();
      // The LAN panel holds only its service-name row, in the center slot; mc=false gives it a
      // 5-pixel vertical gap.
      lanConsole = getRadioTitledPanel (null, leftFieldPanel, null, lanConsoleButton, AcsMriKeys_commonswing.KEY_LAN_CONSOLE, false);
      leftPanel.add(lanConsole, BorderLayout.CENTER);

      hmcHostName             = new JTextField();
      AcsInsetPanel hmcFieldPanel = getFieldEntry (hmcHostName, AcsMriKeys_connections.KEY_HOSTNAME_IP_ADDRESS, AcsMriKeys_connections.KEY_MANAGE_CONSOLE_TOOLTIP);

      mcConsoleButton = new JRadioButton();
      // Its item listener sends SSL toggles to the last branch of itemStateChanged, which enables
      // Apply.
      hmcSSL = new AcsInputEntryPanel().addJCheckBoxRow (AcsMriKeys_connections.KEY_USE_SSL_CONNECTION);
      hmcSSL.addItemListener(this);

// Button opening the advanced HMC settings dialog
m_buttonHmcAdv = new JButton(___2(CwbMriKeys_ehnsomri.IDC_ADVANCED));
// The dialog receives the host name text as it stands at click time, and Apply is enabled only
// when wasOKButtonPressed reports true after setVisible returns.
m_buttonHmcAdv.addActionListener
 (new ActionListener()
   {
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
    public void actionPerformed (ActionEvent e)
    {
       AcsHmcAdvancedDialog dlg = new AcsHmcAdvancedDialog(m_buttonHmcAdv,
                                                           hmcHostName.getText(),
                                                           m_hmcInfo);
       dlg.setVisible(true);
       if (dlg.wasOKButtonPressed())
          sysUI.enableApplyButton();
    }
   }
 );
JPanel hmiRhs = new JPanel(new FlowLayout(FlowLayout.LEADING));
hmiRhs.add(m_buttonHmcAdv);

      // Stacks the host-name row at the top, the SSL checkbox in the center and the Advanced
      // button at the bottom; mc=true removes the vertical gap.
      mcConsole = getRadioTitledPanel (hmcFieldPanel, hmcSSL, hmiRhs, mcConsoleButton, AcsMriKeys_commonswing.KEY_MANAGE_CONSOLE, true);
      leftPanel.add(mcConsole, BorderLayout.SOUTH);

      // HMI section
      AcsInsetPanel rightPanel = new AcsInsetPanel();
      rightPanel.setLayout(new BorderLayout(0, 0));
      rightPanel.setTitledBorder (___2(AcsMriKeys_commonswing.KEY_HMI));

      hmiHostName1 = new JTextField();
      hmiDescription1 = new JTextField();
      AcsInsetPanel hmiPanel1 = getFieldEntry    (hmiHostName1, AcsMriKeys_connections.KEY_HOSTNAME_IP_ADDRESS, AcsMriKeys_connections.KEY_HMI_1_TOOLTIP);
      AcsInsetPanel hmiPanel2 = getFieldEntry  (hmiDescription1, AcsMriKeys_connections.KEY_DESCRIPTION_COLON,  AcsMriKeys_connections.KEY_DESCRIPTION_TOOLTIP);
      // Each HMI block pairs a host row with a description row under its own title.
      AcsInsetPanel hmiPanel3 = getTitledPanel (hmiPanel1, hmiPanel2, AcsMriKeys_commonswing.KEY_HMI_1);

      rightPanel.add (hmiPanel3, BorderLayout.CENTER);

      hmiHostName2 = new JTextField();
      hmiDescription2 = new JTextField();
      AcsInsetPanel hmiPanel4 = getFieldEntry    (hmiHostName2, AcsMriKeys_connections.KEY_HOSTNAME_IP_ADDRESS, AcsMriKeys_connections.KEY_HMI_2_TOOLTIP);
      AcsInsetPanel hmiPanel5 = getFieldEntry  (hmiDescription2, AcsMriKeys_connections.KEY_DESCRIPTION_COLON,  AcsMriKeys_connections.KEY_DESCRIPTION_TOOLTIP);
      AcsInsetPanel hmiPanel6 = getTitledPanel (hmiPanel4, hmiPanel5, AcsMriKeys_commonswing.KEY_HMI_2);

      rightPanel.add (hmiPanel6, BorderLayout.SOUTH);

      // Uniform width
      setUniformWidth(leftFieldPanel, hmcFieldPanel);
      // Labels are widened in two separate groups, the console rows and the four HMI rows, so the
      // fields line up within each section.
      setUniformWidth(hmiPanel1, hmiPanel2, hmiPanel4, hmiPanel5);

      // Add listeners...
      serviceName.addKeyListener(systemUI);
      // Typing in any field, or a key press on the SSL checkbox, is reported to systemUI as a key
      // event.
      hmcHostName.addKeyListener(systemUI);
      hmcSSL.addKeyListener(systemUI);
      hmiHostName1.addKeyListener(systemUI);
      hmiDescription1.addKeyListener(systemUI);
      hmiHostName2.addKeyListener(systemUI);
      hmiDescription2.addKeyListener(systemUI);

      // Layout
      AcsInsetPanel dummy = new AcsInsetPanel(0,0,0,0);
      // The left and right sections take rows 0 and 1. The dummy panel goes in row 2 with weight
      // 100.0 and fill BOTH, so it soaks up the extra space below them.
      add (leftPanel,           AcsMainUI.getConstraints (0, 0,   0.0, GridBagConstraints.HORIZONTAL));
      add (rightPanel,          AcsMainUI.getConstraints (0, 1,   0.0, GridBagConstraints.HORIZONTAL));
      add (dummy,               AcsMainUI.getConstraints (0, 2, 100.0, GridBagConstraints.BOTH)); // remaining



   }

   /***
    * Utility method to give the first component (the label) of each panel
    * the same preferred width
    ***/
    private void setUniformWidth(AcsInsetPanel... panels)
    {
       // Makes two passes over the panels. The first finds the widest preferred width of component
       // 0, the label that getFieldEntry adds first. The second sets that width on every label and
       // keeps each label's own height. For example, labels 80 and 120 wide both become 120. Every
       // panel needs at least one component, and an empty argument list changes nothing.
       int width = 0;
       for(AcsInsetPanel panel : panels)
       {
          Dimension s = panel.getComponent(0).getPreferredSize();
          if (s.width > width)
          {
             width = s.width;
          }
       }

       for(AcsInsetPanel panel : panels)
       {
          Dimension s = panel.getComponent(0).getPreferredSize();
          panel.getComponent(0).setPreferredSize(new Dimension(width, s.height));
        }
    }

   /***
    * Utility method to get a label with a tooltip
    ***/
   private JLabel getLabel(String str, String tip)
   {
      // Both the label text and its tooltip are looked up through ___2 from the given keys.
      JLabel label = new JLabel(___2(str));
      label.setToolTipText(___2(tip));
      return label;
   }

   /***
    * Utility method that takes a group of components and makes a consistent
    * look out of them, headed by a radio button
    ***/
   private AcsInsetPanel getRadioTitledPanel(JComponent top, JComponent center, JComponent bottom,
      JRadioButton radioButton, String title, boolean mc)
   {
      // Inner most panel
      AcsInsetPanel radioDetailsPanel = new AcsInsetPanel(0, 10, 0, 0);
      // The management panel (mc true) uses no vertical gap; the LAN panel uses 5 pixels.
      radioDetailsPanel.setLayout(new BorderLayout(0, mc ? 0 : 5));
      // A null part is simply left out, so its BorderLayout slot stays empty.
      if (null != top)
         radioDetailsPanel.add(top, BorderLayout.NORTH);
      if (null != center)
         radioDetailsPanel.add(center, BorderLayout.CENTER);
      if (null != bottom)
         radioDetailsPanel.add(bottom, BorderLayout.SOUTH);

      String titleStr = ___2(title);

      AcsInsetPanel radioPanel = new AcsInsetPanel(titledSpacer, titledSpacer, titledSpacer, titledSpacer);
      radioPanel.setLayout(new BorderLayout(0,0));
      radioPanel.setTitledBorder(titleStr);

      // Registering here ties the button into the shared group and into this tab's item and focus
      // handlers.
      group.add(radioButton);
      radioButton.getAccessibleContext().setAccessibleDescription(titleStr);
      radioButton.addItemListener(this);
      radioButton.addFocusListener(this);
      radioButton.setBorderPainted(true);
      // The dashed border wraps the first button's default border. The empty border copies its
      // insets, so swapping one for the other on focus does not shift the layout. Later buttons
      // reuse both borders.
      if (emptyBorder == null)
      {
         dashedBorder = new AcsDashedBorder(radioButton.getBorder());
         Insets insets = dashedBorder.getBorderInsets(radioButton);
         emptyBorder = BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right);
      }
      // Buttons start unfocused-looking; focusGained swaps in the dashed border.
      radioButton.setBorder(emptyBorder);
      radioPanel.add(radioButton, BorderLayout.LINE_START);
      radioPanel.add(radioDetailsPanel, BorderLayout.CENTER);

      return radioPanel;
   }

   /***
    * Utility method that takes a group of components and makes a consistent
    * look out of them for use in the HMI section
    ***/
   private AcsInsetPanel getTitledPanel(JComponent mid, JComponent bot, String title)
   {
      // mid is required; bot goes into the south slot only when it is not null.
      AcsInsetPanel radioPanel = new AcsInsetPanel(titledSpacer, titledSpacer, titledSpacer, titledSpacer);
      radioPanel.setTitledBorder(___2(title));
      radioPanel.setLayout(new BorderLayout(0, 10));

      radioPanel.add(mid, BorderLayout.CENTER);
      if (bot != null)
         radioPanel.add(bot, BorderLayout.SOUTH);
      return radioPanel;
   }

   /***
    * Utility Method to put Label and Entry Field together in one horizontal border
    * group
    ***/
   private AcsInsetPanel getFieldEntry (JTextField field, String labelStr, String labelTip)
   {
      AcsInsetPanel genericPanel = new AcsInsetPanel(0,0,0,0);
      genericPanel.setLayout(new BorderLayout(10, 0));
      JLabel label = getLabel(labelStr, labelTip);
      // Links the label to its field for accessibility.
      label.setLabelFor(field);
      genericPanel.add(label, BorderLayout.LINE_START);
      // The field shows the same tooltip as its label.
      field.setToolTipText(___2(labelTip));
      genericPanel.add(field, BorderLayout.CENTER);
      return genericPanel;
   }

   protected String getServiceName()
   {
      // Returns the address field of whichever console type is selected, so with the management
      // console chosen it returns the HMC host name.
      return lanConsoleButton.isSelected() ? serviceName.getText() : hmcHostName.getText();
   }

   protected boolean validateTabFields ()
   {
      // Always returns false.
      return false;
   }

   // Methods used when 'radio' state changed...
   private void enableAllComponents(JComponent parent, boolean enable)
   {
      // Recurses into every JComponent child first, then sets the enabled state. Inset panels and
      // radio buttons keep their state, so the panel's own radio button stays clickable and the
      // user can switch back.
      Component[] children = parent.getComponents();
      for (Component child : children)
      {
         if (child instanceof JComponent)
         {
            enableAllComponents((JComponent)child, enable);
         }
         if (!(child instanceof AcsInsetPanel) && !(child instanceof JRadioButton))
         {
            child.setEnabled(enable);
         }
      }
   }

   /***
    * Present the configuration to the GUI
    ***/
   protected void setTabInformation(AcsSystemConfig config)
   {
      // With no config, every field is reset, LAN is selected, the management panel is disabled
      // and the advanced settings start fresh.
      if (null == config)
      {
         serviceName.setText("");
         hmcHostName.setText("");
         // SSL default comes from the global configuration
         hmcSSL.setSelected(AcsGlobalConfig.getGlobalConfig().isSSLDefaultedOnForAll());
         hmiHostName1.setText("");
         hmiDescription1.setText("");
         hmiHostName2.setText("");
         hmiDescription2.setText("");
         lanConsoleButton.setSelected(true);
         // If LAN was already selected, setSelected fires no item event, so the management panel
         // is disabled here directly.
         enableAllComponents(mcConsole, false);
         
         m_hmcInfo = new AcsHmcAdvancedDialog.HmcInfo();
      }
      else
      {
         AcsSystemConfig.SystemConsoleType type = config.getSystemConsoleType();
         // Any console type other than LAN_CONSOLE is shown as a management console, with SSL
         // checked only for HMC_SSL.
         if (type.equals(AcsSystemConfig.SystemConsoleType.LAN_CONSOLE))
         {
            lanConsoleButton.setSelected(true);
            serviceName.setText(config.getSystemServiceAddress());
            hmcHostName.setText("");
            hmcSSL.setSelected(false);
            enableAllComponents(mcConsole, false);
         }
         else
         {
            mcConsoleButton.setSelected(true);
            serviceName.setText("");
            hmcHostName.setText(config.getSystemServiceAddress());
            hmcSSL.setSelected(type.equals(AcsSystemConfig.SystemConsoleType.HMC_SSL));
            enableAllComponents(lanConsole, false);
         }
         hmiHostName1.setText(config.getHMI1Address());
         hmiDescription1.setText(config.getHMI1Desc());
         hmiHostName2.setText(config.getHMI2Address());
         hmiDescription2.setText(config.getHMI2Desc());
         
         // Rebuilt from the config, which drops any advanced edits that were not saved.
         m_hmcInfo = new AcsHmcAdvancedDialog.HmcInfo(config);
      }
   }


   /***
    * Store the updates
    ***/
   protected boolean saveTabChanges (AcsSystemConfig config)
   {
      try
      {
         if (lanConsoleButton.isSelected())
         {
            // The uniqueness check runs before any setter, so a rejected name returns false and
            // leaves the config untouched.
            if(!systemUI.verifySystemAndConsoleNameAreUnique(serviceName.getText()))
               return false;
            config.setSystemConsoleType(AcsSystemConfig.SystemConsoleType.LAN_CONSOLE);
            config.setSystemConsoleAddress(serviceName.getText());
         }
         else
         {
            if(!systemUI.verifySystemAndConsoleNameAreUnique(hmcHostName.getText()))
               return false;
            // The SSL checkbox chooses between HMC_SSL and HMC_UNSECURED, and the HMC host name is
            // stored as the console address.
            if(hmcSSL.isSelected())
               config.setSystemConsoleType(AcsSystemConfig.SystemConsoleType.HMC_SSL);
            else
               config.setSystemConsoleType(AcsSystemConfig.SystemConsoleType.HMC_UNSECURED);
            config.setSystemConsoleAddress(hmcHostName.getText());
         }
         config.setHMI1Address(hmiHostName1.getText());
         config.setHMI1Desc(hmiDescription1.getText());
         config.setHMI2Address(hmiHostName2.getText());
         config.setHMI2Desc(hmiDescription2.getText());
         // The advanced settings are written last, after the console and HMI values.
         m_hmcInfo.writeToSystemConfig(config);
      }
      catch (Exception e)
      {
         // Any exception from the setters is logged and reported as a failed save.
         AcsLogUtil.logConfig(e);

         return false;
      }
      return true;
   }

   /***
    * Request that this tab be selected in the main UI
    ***/
   protected void requestTabFocus()
   {
      // Brings this tab to the front of the tabbed pane that systemUI owns.
      systemUI.getTabbedPane().setSelectedComponent(this);
   }

   public void itemStateChanged(ItemEvent ie)
   {
      // A radio switch fires DESELECTED on one button and SELECTED on the other, so one panel is
      // disabled and the other enabled. These events do not enable Apply themselves.
      if (ie.getSource().equals(lanConsoleButton))
      {
         enableAllComponents(lanConsole, ie.getStateChange() == ItemEvent.SELECTED);
      }
      else if (ie.getSource().equals(mcConsoleButton))
      {
         enableAllComponents(mcConsole, ie.getStateChange() == ItemEvent.SELECTED);
      }
      else
      {
         // The only other source registered here is the SSL checkbox, so toggling it enables
         // Apply.
         systemUI.enableApplyButton();
      }
   }

   /***
    * Show JRadioButton as having focus with dashed border
    ***/
   @Override
   public void focusGained(FocusEvent ev)
   {
      Object obj = ev.getSource();
      if (lanConsoleButton.equals(obj) || mcConsoleButton.equals(obj))
      {
         JRadioButton jrb = (JRadioButton) obj;
         // The border is swapped only if it is exactly the shared empty border, so any other
         // border is left in place.
         if (jrb.getBorder().equals(emptyBorder))
         {
            AcsLogUtil.logFine("Set dashed border");
            jrb.setBorder(dashedBorder);
            jrb.repaint();
         }
      }
      else
      {
         // Only the two radio buttons register this listener, so any other source is logged as
         // severe.
         AcsLogUtil.logSevere("Logic error - Unrecognized object: " + ev.getSource().getClass().getName());
      }
   }

   /***
    * Show JRadioButton as not-focused by clearing the dashed border added in focusGained
    ***/
   @Override
   public void focusLost(FocusEvent ev)
   {
      Object obj = ev.getSource();
      if (lanConsoleButton.equals(obj) || mcConsoleButton.equals(obj))
      {
         JRadioButton jrb = (JRadioButton) obj;
         // The empty border is restored only if the dashed one set by focusGained is still in
         // place.
         if (jrb.getBorder().equals(dashedBorder))
         {
            AcsLogUtil.logFine("Set empty border");
            jrb.setBorder(emptyBorder);
            jrb.repaint();
         }
      }
      else
      {
         AcsLogUtil.logSevere("Logic error - Unrecognized object: " + ev.getSource().getClass().getName());
      }
   }

}
