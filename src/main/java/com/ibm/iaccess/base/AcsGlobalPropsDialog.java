package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;
import com.ibm.iaccess.base.gui.AcsCheckForUpdates;
import com.ibm.iaccess.base.gui.AcsCommon;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsInputEntryPanel;
import com.ibm.iaccess.base.gui.AcsInsetPanel;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsJSpinner;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.launch.AcsDirectoryNames;
import com.ibm.iaccess.launch.AcsProperties;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.lang.reflect.Method;
import java.net.URI;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
* Create dialog for plugins that have additional global options panels
* defined.
*/
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - " +
           "Use, duplication or disclosure restricted by GSA ADP Schedule " +
           "Contract with IBM Corp.\n")
final public class AcsGlobalPropsDialog
extends AcsJDialog
implements ActionListener, ChangeListener
{
  private static final long serialVersionUID = 1L;

  private final List<AcsGlobalOptionsUI> globalOptions;

  private JButton ok, cancel, apply;

  private final AcsGeneralTab generalTab;

  private final JTabbedPane tabs = new JTabbedPane();

  private static URI uriHelpGeneral       = AcsCommon.getHelpURI("PreferencesGeneral.html"); //$NON-NLS-1$
  private static URI uriHelpLocalSettings = AcsCommon.getHelpURI("LocalSettings.html"); //$NON-NLS-1$
  private              AcsHelpIcon  windowHelp;


  /**
  * constructor for AcsGlobalPropsDialog
  * @param  parent owner window
  */
  @SuppressWarnings("nls")
public AcsGlobalPropsDialog(Window parent)
  {
    super(parent);
    setTitle(AcsResourceUtil.___2(AcsMriKeys_acsclhelp.ACSPROPS_NAME/*Preferences*/));
    setLayout(new BorderLayout());
    // Make the dialog document modal when it has an owner.
    if (parent != null)
    {
      setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
    }
    setResizable(false);

    globalOptions = new ArrayList<AcsGlobalOptionsUI>();

    /**
     * Add the general tab.
     */
    globalOptions.add(generalTab = new AcsGeneralTab(this));

    /**
     * Add the local settings tab.
     */
    globalOptions.add(new AcsLocalSettingsTab());

    /**
     * Add component UI options from the various plugins.
     */
    AcsPlugin[] plugins = AcsEnvironment.getEnvironment().getAllPlugins();
    for (AcsPlugin plugin : plugins)
    {
      AcsGlobalOptionsUI[] ui = plugin.getGlobalOptionUI();      
      if (ui != null)
      {
        for (AcsGlobalOptionsUI tab : ui)
        {
          globalOptions.add(tab);
        }
      }
    }

    // add the button panel at the bottom of the dialog
    add(createSouthPanel(), BorderLayout.SOUTH);

    // Each panel must be initialized before its children are scanned, because the general tab
    // fills its fields there. The listeners are attached after those initial values are set, so
    // initializing does not enable Apply.
    for (AcsGlobalOptionsUI tab : globalOptions)
    {
      JPanel textPanel = tab.getInitializedJPanel();
      tabs.add(textPanel);

      Component[] allSubComponents = AcsGuiUtils.getAllChildComponents(textPanel).toArray(new Component[0]);
      for (Component component : allSubComponents)
      {
        // Check for checkbox/radiobutton and handle them...
        if ( component instanceof JCheckBox ||
             component instanceof JRadioButton
           )
        {
          ((AbstractButton)component).addActionListener(new ActionListener()
          {
            public static final String COPYRIGHT =
              "Licensed Materials - Property of IBM\n" +
              "5733-XJ1\n" +
              "(C) Copyright IBM Corp. 2012, 2017.\n" +
              "All Rights Reserved.\n" +
              "US Government Users Restricted Rights - " +
              "Use, duplication or disclosure restricted by GSA ADP Schedule " +
              "Contract with IBM Corp.\n";

            @Override
           public void actionPerformed(ActionEvent e)
            {
              // Any toggle on any tab enables Apply. The general tab's own listeners may then turn
              // it back off when nothing differs.
              apply.setEnabled(true);
            }
          });
        }
        // else if it's a JTextComponent then check the document and handle it...
        else if (component instanceof JTextComponent)
        {
          ((JTextComponent)component).getDocument().addDocumentListener(new DocumentListener()
          {
            public static final String COPYRIGHT =
              "Licensed Materials - Property of IBM\n" +
              "5733-XJ1\n" +
              "(C) Copyright IBM Corp. 2012, 2017.\n" +
              "All Rights Reserved.\n" +
              "US Government Users Restricted Rights - " +
              "Use, duplication or disclosure restricted by GSA ADP Schedule " +
              "Contract with IBM Corp.\n";

            @Override
            public void removeUpdate(DocumentEvent e)
            {
              apply.setEnabled(true);
            }

            @Override
            public void insertUpdate(DocumentEvent e)
            {
              apply.setEnabled(true);
            }

            @Override
            public void changedUpdate(DocumentEvent e)
            {
              apply.setEnabled(true);
            }
          });
        }
      }
    }

    // add the tab event listener
    tabs.addChangeListener(this);

    AcsInsetPanel mainPanel = new AcsInsetPanel();
    mainPanel.setLayout(new BorderLayout());
    mainPanel.add(tabs, BorderLayout.CENTER);

    add(mainPanel, BorderLayout.CENTER);

    pack();

    /**
     * Center the dialog on the main frame.
     */
    AcsCommon.center(this, parent);
  }

  /***************************************************************************
   * Format and populate the SOUTH panel on the dialog.
   * @return JPanel
  ***************************************************************************/
  private JPanel createSouthPanel()
  {
    AcsInsetPanel southPanel = new AcsInsetPanel(0, 0, 10, 0);
    southPanel.setLayout(new BorderLayout());

    AcsInsetPanel beforePanel = new AcsInsetPanel(0, 0, 0, 0);
    beforePanel.setLayout(new FlowLayout(FlowLayout.LEADING, 10, 0));
    southPanel.add(beforePanel, BorderLayout.BEFORE_LINE_BEGINS);

    /**
     * Add the ok, apply and cancel buttons
     */
    ok     = addPrimaryButton(beforePanel, AcsMriKeys_commonswing.BUTTON_OK);
    apply  = addPrimaryButton(beforePanel, AcsMriKeys_commonswing.BUTTON_APPLY);
    cancel = addPrimaryButton(beforePanel, AcsMriKeys_commonswing.BUTTON_CANCEL);

    AcsInsetPanel afterPanel = new AcsInsetPanel(0, 0, 0, 0);
    afterPanel.setLayout(new FlowLayout(FlowLayout.TRAILING, 10, 0));
    southPanel.add(afterPanel, BorderLayout.AFTER_LINE_ENDS);

    windowHelp = AcsCommon.getHelpIcon("PreferencesGeneral.html"); //$NON-NLS-1$
    afterPanel.add(windowHelp);

    apply.setEnabled(false);

    return southPanel;
  }

  /***************************************************************************
   * Add a button and format
   * @param panel - The container to which this button will be added
   * @param mriString - The mri key for the button.
   * @return The button added
  ***************************************************************************/
  private JButton addPrimaryButton(Container panel, String mriString)
  {
    String string = AcsResourceUtil.___2(mriString);
    JButton rc = new JButton(string);
    rc.getAccessibleContext().setAccessibleDescription(string);
    rc.setActionCommand(mriString);

    Dimension size = rc.getPreferredSize();
    // Buttons are made 7 pixels taller than their preferred height.
    size.setSize(size.width, size.height+7);
    rc.setPreferredSize(size);

    rc.addActionListener(this);
    panel.add(rc);
    return rc;
  }

  /***************************************************************************
   * Save current settings in the tabbed pane.
  ***************************************************************************/
  private void save()
  {
    boolean restartNeeded = false;

    for (AcsGlobalOptionsUI tab : globalOptions)
    {
      try
      {
        // saveValues is called first so every tab saves even after one has asked for a restart. A
        // tab that throws is logged and skipped.
        restartNeeded = tab.saveValues() || restartNeeded;
      }
      catch (AcsSettingsManagerException e)
      {
        AcsLogUtil.logConfig(e);
      }
    }

    if (restartNeeded)
    {
      AcsMsgUtil.msg(this, new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsmsg.MSG_RESTART_NEEDED_FOR_CHANGES));
    }
  }

  /***************************************************************************
   * Create GridBagConstraints
   * @param x  - The x of cell.
   * @param y  - The y of cell.
   * @param weightx - The weightx of cell.
   * @param fill - The fill of cell.
  ***************************************************************************/
  protected static GridBagConstraints getConstraints(int x, int y, double weightx, int fill)
  {
    GridBagConstraints rc = new GridBagConstraints();

    rc.gridx = x;
    rc.gridy = y;
    rc.gridwidth = 1;
    rc.gridheight = 1;
    rc.weightx = weightx;
    // weighty is taken from weightx, so a filler given 100.0 grows in both directions while rows
    // given 0.0 stay fixed.
    rc.weighty = weightx;

    rc.insets = new Insets(5, 0, 0, 0);
    rc.anchor = GridBagConstraints.NORTH;

    rc.fill = fill;

    return rc;
  }

  /***************************************************************************
   * Actionlistener method
   * @param e  - The ActionEvent.
  ***************************************************************************/
  @Override
  public void actionPerformed(ActionEvent e)
  {
    Object src = e.getSource();

    // OK closes even if the general tab failed validation. That tab's changes are then lost.
    if (src.equals(ok))
    {
      save();
      setVisible(false);
    }
    else if (src.equals(apply))
    {
      save();
      // Apply stays enabled if the general tab rejected its refresh interval, so the user can
      // retry.
      if(generalTab.valid)
      {
        apply.setEnabled(false);
      }
    }
    else if (src.equals(cancel))
    {
      setVisible(false);
    }

    // If visibility has changed..destroy the dialog.
    if (isVisible() == false)
    {
      dispose();
    }
  }

  /***************************************************************************
   * Method to handle the tab change event.
   * @param arg0 - The ChangeEvent.
  ***************************************************************************/
  @Override
  public void stateChanged(ChangeEvent arg0)
  {
    // When switching away from the general tab, the help icon changes only if the refresh interval
    // validates. An invalid value pulls the user back to the general tab and shows an error.
    if( tabs.getSelectedComponent().equals(generalTab) ||
        generalTab.validateLicenseRefreshInterval() )
    {
      Component component = tabs.getSelectedComponent();
      if (component instanceof AcsGlobalOptionsUI)
      {
        windowHelp.setHelpURI(((AcsGlobalOptionsUI)component).getHelpURI());
      }
      else
      {
        AcsLogUtil.logWarning("Unexpected condition occurred. Selected tab is not a " + AcsGlobalOptionsUI.class.getSimpleName()); //$NON-NLS-1$
        // Set a default in case one of the tabs isn't an AcsGlobalOptionsUI.
        windowHelp.setHelpURI(uriHelpGeneral);
      }
    }
  }

  /*
   * General tab panel on the global options dialog.
   */
  @Copyright("Licensed Materials - Property of IBM\n" +
             "5733-XJ1\n" +
             "(C) Copyright IBM Corp. 2012, 2017.\n" +
             "All Rights Reserved.\n" +
             "US Government Users Restricted Rights - " +
             "Use, duplication or disclosure restricted by GSA ADP Schedule " +
             "Contract with IBM Corp.\n")
  public static class AcsGeneralTab
  extends AcsInsetPanel
  implements AcsGlobalOptionsUI, ActionListener, ChangeListener, DocumentListener
  {
    private static final long serialVersionUID = 1L;

    private static final int CACHE_TIME_MIN = 1;
    private static final int CACHE_TIME_MAX = 1000;

    private final AcsGlobalConfig globalConfig;
    private final AcsJComboBox    language, logging;
    private final AcsJSpinner     lmCacheTime;

    private final JCheckBox       sslDefault4All, tooltip, descriptionPanel;
    private final JCheckBox       accessibility, fips, netrc, autoCheckUpdate;
    private final Locale[]        locales;
    private final AcsGlobalPropsDialog parent;
    private       boolean         valid;


    public AcsGeneralTab(AcsGlobalPropsDialog parent)
    {
      super(5, 5, 5, 5);
      setName(AcsResourceUtil.___2(AcsMriKeys_commonswing.KEY_GENERAL/* General */));
      setLayout(new GridBagLayout());

      this.parent = parent;

      this.globalConfig = AcsGlobalConfig.getGlobalConfig();
      AcsInputEntryPanel input = new AcsInputEntryPanel();

      locales  = getLanguages();
      language = input.addJComboBoxRow(AcsMriKeys_commonswing.KEY_LOCALE, AcsStringUtil.objectsToStrings(locales));

      logging = input.addJComboBoxRow(AcsMriKeys_commonswing.KEY_LOGGING_LEVEL, AcsStringUtil.objectsToStrings(AcsLogUtil.getLogLevels()));

      // The default is 10 minutes, allowed in steps of 1 from CACHE_TIME_MIN to CACHE_TIME_MAX.
      // The field holds minutes while the config stores seconds.
      SpinnerNumberModel snm = new SpinnerNumberModel(10,CACHE_TIME_MIN,CACHE_TIME_MAX,1);
      lmCacheTime = new AcsJSpinner(snm);
      input.addJComponentRow(AcsMriKeys_commonswing.KEY_HOLD_LICENSE_TIME, lmCacheTime);

      sslDefault4All   = input.addJCheckBoxRow(AcsMriKeys_commonswing.KEY_SSL_DEFAULT_FOR_ALL);
      tooltip          = input.addJCheckBoxRow(AcsMriKeys_commonswing.KEY_ENABLE_TOOLTIP_MSGS);
      descriptionPanel = input.addJCheckBoxRow(AcsMriKeys_commonswing.KEY_ENABLE_DESCRIPTIONS);
      accessibility    = input.addJCheckBoxRow(AcsMriKeys_commonswing.KEY_ENABLE_ACCESS_MODE);
      fips             = input.addJCheckBoxRow(AcsMriKeys_commonswing.KEY_ENABLE_SSL_FIPS_MODE);
      netrc            = input.addJCheckBoxRow(AcsMriKeys_commonswing.KEY_ENABLE_NETRC_READING);
      autoCheckUpdate  = input.addJCheckBoxRow(AcsMriKeys_commonswing.KEY_NOTIFY_UPDATE_AVAILABLE);

      // add placeholder panel
      AcsInsetPanel temp = new AcsInsetPanel(0,0,0,0);

      add(input.getPanel(), getConstraints(0, 0, 0.0, GridBagConstraints.HORIZONTAL));
      // The filler row takes all extra space, keeping the input rows at the top.
      add(temp,             getConstraints(0, 1, 100.0, GridBagConstraints.BOTH));

      fips.addItemListener
      ( new ItemListener()
        {
          public static final String COPYRIGHT =
            "Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with IBM Corp.\n";

          /*****************************************************************
          * Check if the SSL FIPS 140-2 mode is supported.
          *****************************************************************/
          @Override
          public void itemStateChanged(ItemEvent arg0)
          {
            // Only turning FIPS on is checked. If the JVM cannot support it, the box is unchecked
            // again with an error.
            if(! fips.isSelected())
            {
              return;
            }
            if(! AcsSSLUtils.isFIPSCapable())
            {
              AcsMsgUtil.msg(fips, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP,
                                                  AcsMriKeys_acsmsg.MSG_SSL_FIPS_NOT_AVAILABLE2));
              fips.setSelected(false);
            }
          }
        }
      );
    }

    /***************************************************************************
     * Get all languages supported.
    ***************************************************************************/
    private static Locale[] getLanguages()
    {
      List<Locale> langArray = new ArrayList<Locale>();

      Locale[] list = Locale.getAvailableLocales();

      for (Locale locale : list)
      {
        langArray.add(locale);
      }

      // The configured locale is added if the JVM does not list it, so it can still be selected.
      Locale current = AcsGlobalConfig.getGlobalConfig().getLocale();
      if(! langArray.contains(current))
      {
        langArray.add(current);
      }
      
      // Sorted by toString, for example "de_DE" before "en"; the combo shows these same strings.
      Collections.sort(langArray,
      new Comparator<Locale>()
      {
        public static final String COPYRIGHT =
          "Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with IBM Corp.\n";

        public int compare(Locale o1, Locale o2)
        {
          return o1.toString().compareTo(o2.toString());
        }
      }
      );

      Locale[] rc = new Locale[langArray.size()];
      return langArray.toArray(rc);
    }

    /***************************************************************************
     * Compare the input value to that currently on the GUI to see if they have changed.
    ***************************************************************************/
    private boolean isChangePending()
    {
      // Apply counts as pending whenever any field differs from the stored config. The spinner
      // text is compared as a string against the stored seconds divided by 60, so 600 seconds
      // gives "10". A reformatted number such as "1,000" never matches and always reads as a
      // change.
      if (logging.getSelectedItem().equals(globalConfig.getLogLevelString(Level.OFF.getName())) &&
          language.getSelectedItem().equals(AcsGlobalConfig.getGlobalConfig().getLocale().toString()) &&
          getCurrentLicenseRefreshInterval().equalsIgnoreCase(Integer.toString(globalConfig.getLmCacheTime(600)/60)) &&
          tooltip.isSelected() ==(globalConfig.isToolTipEnabled()) &&
          sslDefault4All.isSelected() == (globalConfig.isSSLDefaultedOnForAll()) &&
          descriptionPanel.isSelected() == (globalConfig.isDescriptionPanelEnabled()) &&
          accessibility.isSelected() == (globalConfig.isAccessibleModeOn()) &&
          fips.isSelected() == (globalConfig.isFIPSRequested()) &&
          netrc.isSelected() == (globalConfig.isNetrcSnoopingAllowed()) &&
          autoCheckUpdate.isSelected() == (globalConfig.isAutoCheckUpdateEnabled()))
      {
        return false;
      }
      return true;
    }
    
    /***************************************************************************
     * Initialize the Refresh Interval field in minutes
    ***************************************************************************/
    private void initRefreshInterval()
    {
      // This converts stored seconds to minutes, defaulting to 600 s (10 min), and clamps to
      // 1..1000. For example, 30 s gives 0, which is raised to 1.
      int lmCacheTimeValue = globalConfig.getLmCacheTime(600) / 60;
      
      if(lmCacheTimeValue < CACHE_TIME_MIN)
      {
        lmCacheTimeValue = CACHE_TIME_MIN;
      }
      
      if(lmCacheTimeValue > CACHE_TIME_MAX)
      {
        lmCacheTimeValue = CACHE_TIME_MAX;
      }
      
      // set value on spinner GUI
      setCurrentLicenseRefreshInterval(lmCacheTimeValue);
    }

    /***************************************************************************
     * Set up panel with current settings, return the panel
     * @return   JPanel that we will be adding to the tabbed pane.
    ***************************************************************************/
    @Override
    public JPanel getInitializedJPanel()
    {
      logging.setSelectedItem(globalConfig.getLogLevelString(Level.OFF.getName()));
      String localeString = AcsGlobalConfig.getGlobalConfig().getLocale().toString();
      language.setSelectedItem(localeString);
      initRefreshInterval(); // set refresh interval
      sslDefault4All.setSelected(globalConfig.isSSLDefaultedOnForAll());
      tooltip.setSelected(globalConfig.isToolTipEnabled());
      descriptionPanel.setSelected(globalConfig.isDescriptionPanelEnabled());
      accessibility.setSelected(globalConfig.isAccessibleModeOn());
      fips.setSelected(globalConfig.isFIPSRequested());
      netrc.setSelected(globalConfig.isNetrcSnoopingAllowed());

      // If the plugin to check for updates is not available, uncheck and disable the checkbox option.
      if(AcsCheckForUpdates.isPluginExists())
      {
        autoCheckUpdate.setSelected(globalConfig.isAutoCheckUpdateEnabled());
        autoCheckUpdate.addActionListener(this);
      }
      else
      {
        autoCheckUpdate.setSelected(false);
        autoCheckUpdate.setEnabled(false);
      }

      // Add enable/disable event listeners.
      language.addActionListener(this);
      logging.addActionListener(this);
      lmCacheTime.addChangeListener(this);
      //listen for events when values in the Refresh Interval field are changed
      ((JSpinner.NumberEditor) lmCacheTime.getEditor()).
      getTextField().getDocument().addDocumentListener(this);
      sslDefault4All.addActionListener(this);

      tooltip.addActionListener(this);

      descriptionPanel.addActionListener(this);

      accessibility.addActionListener(this);

      fips.addActionListener(this);

      netrc.addActionListener(this);

      return this;
    }

    /***************************************************************************
     * Refresh all panels if this option has changed.
    ***************************************************************************/
    private void refreshDescriptionPanelVisibility()
    {
      try
      {
        // This is looked up by reflection so this dialog does not link against that class. Any
        // failure, including a missing class, is logged and ignored.
        Method mVisible = Class.forName("com.ibm.iaccess.gryphon.GrMain").getMethod("refreshDescriptionPanelVisibility"); //$NON-NLS-1$ //$NON-NLS-2$
        Frame frame = AcsCommon.getGryphonFrame();
        if (frame != null)
        {
          mVisible.invoke(frame);
        }
      }
      catch (Exception e)
      {
        AcsLogUtil.logWarning(e);
      }
    }
    
    /***************************************************************************
    * Return the current value of the license refresh interval GUI field
    ***************************************************************************/
    private String getCurrentLicenseRefreshInterval()
    {
      return ((JSpinner.DefaultEditor) lmCacheTime.getEditor()).
              getTextField().getText();
    }

    /*************************************************************************
     * Set the GUI field value for the license refresh interval
    *************************************************************************/
    private void setCurrentLicenseRefreshInterval(int value)
    {
      // The value is formatted with the editor's own format so the text matches what the spinner
      // displays.
      String lmCacheTimeValue = ((JSpinner.NumberEditor)lmCacheTime.getEditor()).
                                  getFormat().format(value);
      ((JSpinner.NumberEditor)lmCacheTime.getEditor()).getTextField().setText(lmCacheTimeValue);
    }
    
    /*************************************************************************
    * Checks for a valid Refresh Interval field value
    *
    * @return boolean - true if value is between 1 and 1000 minutes; otherwise False
    *************************************************************************/
    private boolean validateLicenseRefreshInterval()
    {
      valid = true;
      int min = -1;
      String lmCacheTimeValue = getCurrentLicenseRefreshInterval();
      try
      {
        // A value like "1,000" from a grouping number format fails parseInt and is treated as
        // invalid.
        min = Integer.parseInt(lmCacheTimeValue);
      }
      catch (NumberFormatException e) {
        // On unparsable text, the spinner is reset from the stored config before the error is
        // shown. The message still quotes the text the user typed.
        initRefreshInterval();
        valid = false;
      }

      // if invalid, don't save
      // just set focus back into input field
      if(! valid || min < CACHE_TIME_MIN || min > CACHE_TIME_MAX)
      {
        // Reselecting this tab fires the dialog's stateChanged, where the selected component
        // equals this tab, so validation is not re-entered.
        parent.tabs.setSelectedComponent(this);
        ((JSpinner.DefaultEditor) lmCacheTime.getEditor()).
            getTextField().requestFocusInWindow();
        String msgProto = AcsResourceUtil.___2(AcsMriKeys_acsmsg.MSG_CL_BAD_VALUE);
        String msgParm1 = AcsResourceUtil.___2(AcsMriKeys_commonswing.KEY_HOLD_LICENSE_TIME); //$NON-NLS-1$
        String msg = String.format(msgProto,msgParm1,lmCacheTimeValue);
        AcsMsgUtil.errorMsg(parent, msg);
        AcsLogUtil.logWarning("lmCacheTimeValue=" + lmCacheTimeValue);
        valid = false;
      }
      return valid;
    }

    /***************************************************************************
     * Save all values currently on the general tab.
     *
     * @return Boolean to indicate if a restart is needed.
    ***************************************************************************/
    @Override
    public boolean saveValues() throws AcsSettingsManagerException
    {
    	boolean rc = false;

      // An invalid interval aborts the whole save of this tab, and false is returned (no restart).
      // The other tabs in the dialog loop are still saved.
      if (!validateLicenseRefreshInterval())
      {
        return rc;
      }
      
      // The combo entries were built from locales in the same order, so the selected index maps
      // straight back into the array.
      Locale locale = locales[language.getSelectedIndex()];
        // Checked if locale has changed.
        if((!globalConfig.getLocaleCountry(locale.getCountry()).equals(locale.getCountry()) ||
          !globalConfig.getLocaleVariant(locale.getVariant()).equals(locale.getVariant()) ||
          !globalConfig.getLocaleLanguage(locale.getLanguage()).equals(locale.getLanguage())))
        {
              rc = true;
        }

        // Check if the SSL/TLS required FIPS settings is changing
        if(AcsSSLUtils.isFIPS()!=fips.isSelected())
        {
           rc=true;
        }

        // If netrc-related settings have changed, set restart required
        if(globalConfig.isNetrcSnoopingAllowed() != netrc.isSelected())
        {
        	rc=true;
        }

        // Turning update checks on starts the checker thread right away, at most once per
        // environment. Turning them off only takes effect after a restart.
        if (globalConfig.isAutoCheckUpdateEnabled () != autoCheckUpdate.isSelected())
        {
          if (autoCheckUpdate.isSelected())
          {
            if (AcsEnvironment.getEnvironment().isAutoCheckUpdateThreadRunning() == false)
            {
              AcsCheckForUpdates.autoRequestThread(null); // Start a thread to check for updates
              AcsEnvironment.getEnvironment().setAutoCheckUpdateThreadRunning();
            }
          }
          else
          {
            rc = true;
          }
        }
        
        globalConfig.setLocaleCountry(locale.getCountry());
        globalConfig.setLocaleLanguage(locale.getLanguage());
        globalConfig.setLocaleVariant(locale.getVariant());

        try
        {
          globalConfig.setLogLevelString(logging.getSelectedItem().toString());
        }
        catch (Exception e) { AcsLogUtil.logConfig(e); }

        // save the license refresh interval, converted to seconds
        int min = Integer.parseInt(getCurrentLicenseRefreshInterval());
        int sec = min * 60;
        globalConfig.setLmCacheTime(sec);

        globalConfig.setSSLDefaultedOnForAll(sslDefault4All.isSelected());

        globalConfig.setToolTipEnabled(tooltip.isSelected());

        globalConfig.setDescriptionPanelEnabled(descriptionPanel.isSelected());

        globalConfig.setAccessibleModeOn(accessibility.isSelected());

        globalConfig.setFIPSRequested(fips.isSelected());

        globalConfig.setNetrcSnoopingAllowed(netrc.isSelected());

        globalConfig.setAutoCheckUpdateEnabled(autoCheckUpdate.isSelected());

        // The config is written once after all setters, and the refresh runs only after it is
        // saved.
        globalConfig.save();

        refreshDescriptionPanelVisibility();

      return rc;
    }

    /***************************************************************************
     * actionListener method to handle actions.
     * @param e  The actionEvent.
    ***************************************************************************/
    @Override
    public void actionPerformed(ActionEvent e)
    {
      parent.apply.setEnabled(isChangePending());
    }
    
    /***************************************************************************
     * ChangeListener method to handle change events
     * NOTE: This gets called whenever the JSpinner field value changes
     * @param arg0  The ChangeEvent.
    ***************************************************************************/
    @Override
    public void stateChanged(ChangeEvent arg0)
    {
      parent.apply.setEnabled(isChangePending());
    }

    /***************************************************************************
     * Get HelpURI
    ***************************************************************************/
    @Override
    public URI getHelpURI()
    {
      return uriHelpGeneral;
    }

    /***************************************************************************
     * DocumentListener() method to handle document attribute change; ignored
     * @param e DocumentEvent
    ***************************************************************************/
    @Override
    public void changedUpdate(DocumentEvent e)
    {
    }

    /***************************************************************************
     * DocumentListener() method to handle document insert
     * @param e DocumentEvent
    ***************************************************************************/
    @Override
    public void insertUpdate(DocumentEvent e)
    {
      parent.apply.setEnabled(isChangePending());
    }
    
    /***************************************************************************
     * DocumentListener() method to handle document remove
     * @param e DocumentEvent
    ***************************************************************************/
    @Override
    public void removeUpdate(DocumentEvent e)
    {
      parent.apply.setEnabled(isChangePending());
    }

  } // AcsGeneralTab

  /*
   * Local settings tab panel on the global options dialog.
   */
  @Copyright("Licensed Materials - Property of IBM\n" +
             "5733-XJ1\n" +
             "(C) Copyright IBM Corp. 2012, 2017.\n" +
             "All Rights Reserved.\n" +
             "US Government Users Restricted Rights - " +
             "Use, duplication or disclosure restricted by GSA ADP Schedule " +
             "Contract with IBM Corp.\n")
  public static class AcsLocalSettingsTab
  extends AcsInsetPanel
  implements AcsGlobalOptionsUI, ActionListener
  {
    private static final long serialVersionUID = 1L;

    private final List<JComponent> pathFields  = new ArrayList<JComponent>();
    private final List<JComponent> fileSizeLabels = new ArrayList<JComponent>();
    private final List<JButton   > clearButtons   = new ArrayList<JButton>();
    private final List<JLabel[]  > countAndSizeLabels = new ArrayList<JLabel[]>();

    /***************************************************************************
     * local settings tab constructor.
    ***************************************************************************/
    public AcsLocalSettingsTab()
    {
      super(0, 10, 0, 10);
      setName(AcsResourceUtil.___2(AcsMriKeys_commonswing.KEY_LOCAL_SETTINGS));
      setLayout(new GridBagLayout());

      try
      {
        String configdir = getProductDirectory();

        String logsdir  = (new File(AcsDirectoryNames.LOGS)).getCanonicalPath();
        String dumpsdir = (new File(AcsDirectoryNames.DUMPS)).getCanonicalPath();
        String servicedir = (new File(AcsDirectoryNames.SERVICE_DIR)).getAbsolutePath();
                
        int row = 0;
    
        List<AcsInsetPanel> panels = new ArrayList<AcsInsetPanel>();
        panels.add(addTitledPanel(++row,AcsMriKeys_commonswing.KEY_CONFIGURATION_ROOT,configdir));
        panels.add(addTitledPanel(++row,AcsMriKeys_commonswing.KEY_LOGS_DIRECTORY,logsdir));
        panels.add(addTitledPanel(++row,AcsMriKeys_commonswing.KEY_DUMPS_DIRECTORY,dumpsdir));
        panels.add(addTitledPanel(++row,AcsMriKeys_commonswing.KEY_SERVICE_DIRECTORY,servicedir));
        
        // The path fields share one width so the titled panels line up.
        setUniformWidth(pathFields);
            
        // now that all the panels are created (count/size labels hidden) start a thread to fill them in
        AcsLocalSettingsThread thread = new AcsLocalSettingsThread(this);
        // File counting runs off the UI thread; the labels stay hidden until it finishes.
        thread.start();    
      }
      catch (Exception e) { AcsLogUtil.logConfig(e); }
      // add the invisible panel that always grows, pushing everything else
      // to the top.
      add(new AcsInsetPanel(0, 0, 0, 0), AcsGlobalPropsDialog.getConstraints(0, 5, 100.0, GridBagConstraints.BOTH));
    }

    /***************************************************************************
    // Titled panel for specific local settings area.
    ***************************************************************************/
    private AcsInsetPanel addTitledPanel(int pos,String mriString, String path)
    {
      AcsInsetPanel rc = null;
      try
      {
        /*****************************************************************************
        // add the top level panel with the tiled border.
        *****************************************************************************/
        rc = new AcsInsetPanel();
        rc.setTitledBorder(mriString);
        rc.setLayout(new BorderLayout());

        /*****************************************************************************
        // Add the path panel
        *****************************************************************************/
        AcsInsetPanel pathPanel = new AcsInsetPanel(5, -5, 0, -5);
        pathPanel.setLayout(new FlowLayout(FlowLayout.LEADING, 10, 0));
        String fullPath = path;
        JLabel pathLabel = (JLabel) pathPanel.add(getLabel(AcsMriKeys_commonswing.KEY_PATH_COLON));
        JTextField focusableLabel = getFocusableLabel(fullPath);
        pathLabel.setLabelFor(focusableLabel);
        pathPanel.add(focusableLabel);
        pathFields.add(focusableLabel);
        rc.add(pathPanel,BorderLayout.CENTER);

        /*****************************************************************************
        //open/clear buttons.
        *****************************************************************************/
        AcsInsetPanel buttonPanel = new AcsInsetPanel(10, -5, 5, -5);
        buttonPanel.setLayout(new BorderLayout());

        AcsInsetPanel buttonPanelBefore = new AcsInsetPanel(0, 0, 0, 0);
        buttonPanelBefore.setLayout(new FlowLayout(FlowLayout.LEADING, 10, 0));
        buttonPanelBefore.add(getOpenButton(fullPath));

        JButton clearButton = getClearButton(fullPath);
        // Clear is enabled only when the directory holds at least one regular file.
        clearButton.setEnabled(!isEmptyOfFiles(fullPath));
        clearButtons.add(clearButton); // used to find the labels to refresh after a clear
        buttonPanelBefore.add(clearButton);

        buttonPanel.add(buttonPanelBefore, BorderLayout.BEFORE_LINE_BEGINS);
        AcsInsetPanel buttonPanelAfter = new AcsInsetPanel(5, 0, 0, 0);
        buttonPanelAfter.setLayout(new FlowLayout(FlowLayout.TRAILING, 10, 0));

        /***************************************************************************
        // text labels to the right, show the count of files and the size
        // default the display to not visible
        ***************************************************************************/
        JLabel[] labels = new JLabel[2];
        labels[0] = new JLabel(" ",JLabel.TRAILING);
        labels[1] = new JLabel(" ",JLabel.TRAILING);
        labels[0].setVisible(false);
        labels[1].setVisible(false);

        countAndSizeLabels.add(labels); // updated later by the background thread

        buttonPanelAfter.add(labels[0]);
        buttonPanelAfter.add(labels[1]);
        fileSizeLabels.add(labels[1]); // these are given a uniform width later

        buttonPanel.add(buttonPanelAfter, BorderLayout.AFTER_LINE_ENDS);
        rc.add(buttonPanel,BorderLayout.PAGE_END);

        add(rc, AcsGlobalPropsDialog.getConstraints(0, pos, 0.0, GridBagConstraints.HORIZONTAL));

      }
      catch (Exception e)
      {
        AcsLogUtil.logSevere(e);
        return null;
      }

      return rc;
    }

    /***************************************************************************
    * Determine the largest preferred width of the components and assign it,
    * plus one pixel, to all of them.
    * @param components
    ***************************************************************************/
    private void setUniformWidth(List<JComponent> components)
    {
      // This takes the height of the widest component and adds one pixel to the width. An empty
      // list, or one where all widths are 0, leaves the sizes unchanged.
      Dimension fixedSize = new Dimension(0,0);
      for (int i=0;i<components.size();i++)
      {
        int w = components.get(i).getPreferredSize().width;
        if (w > fixedSize.width)
        {
          fixedSize.width = w;
          fixedSize.height = components.get(i).getPreferredSize().height;
        }
      }
      if (fixedSize.width > 0)
      {
        fixedSize.width++;
        AcsLogUtil.logConfig("Assigning uniform preferred size of " + fixedSize.toString()); //$NON-NLS-1$
        for (int i=0;i<components.size();i++)
        {
          components.get(i).setPreferredSize(fixedSize);
        }
      }
    }

    /*************************************************************************
    * Detect if the particular directory is empty of files.
    * @param path to be tested
    * @return true if no files(directories are ignored).
    **************************************************************************/
    private boolean isEmptyOfFiles(String path)
    {
      try
      {
        File dir = new File(path);
        File files[] = dir.listFiles();
        // A directory that cannot be listed counts as not empty, which leaves Clear enabled.
        if ( null == files ) {
            return false;
        }
        for (File file : files)
        {
          if (file.isFile())
          {
            // A file was found, we are done...
            return false;
          }
        }
        return true;
      }
      catch (Exception e)
      {
        AcsLogUtil.logSevere(e);
      }
      return false;
    }

    /***************************************************************************
    // Get the JLabel for the title.
    ***************************************************************************/
    private JLabel getLabel(String mriString)
    {
      JLabel rc = new JLabel(AcsResourceUtil.___2(mriString));

      return rc;
    }

    /*************************************************************************
    // Make a field that is read only but allows for focus for the directions.
    *************************************************************************/
    private JTextField getFocusableLabel(String text)
    {
      JTextField rc = new JTextField(text);
      rc.setEditable(false);
      // The whole path is preselected so focusing the read-only field allows copying it at once.
      rc.setSelectionStart(0);
      rc.setSelectionEnd(text.length());
      return rc;
    }

    /*******************************************************************************
    // Get the JButton for open.
    ***************************************************************************/
    private JButton getOpenButton(String path)
    {
      return getButton(AcsMriKeys_commonswing.BUTTON_OPEN,"open",path); //$NON-NLS-1$
    }

    /*******************************************************************************
    // Get the JButton for clear.
    ***************************************************************************/
    private JButton getClearButton(String path)
    {
      return getButton(AcsMriKeys_commonswing.KEY_CLEAR,"clear",path); //$NON-NLS-1$
    }

    /*******************************************************************************
    // generate a button for open/clear; the name tells the action handler which
    // one was pressed and the action command holds the path
    ***************************************************************************/
    private JButton getButton(String mriString, String name, String path)
    {
      JButton rc = new JButton(AcsResourceUtil.___2(mriString));
      // The action command carries the path and the name tells open from clear. Every button
      // without the name "open" acts as clear.
      rc.setActionCommand(path);
      rc.setName(name);


      rc.addActionListener(this);

      return rc;
    }

    /*******************************************************************************
    * obtain the number of files and total size for specified directory, store the
    * values in the label. This method may take some time so only call from backgound threads.
    * @param path to get the info for.
    *******************************************************************************/
    private static JLabel[] getFileCountAndSizeLabels(String path)
    {
      try
      {
        int fileCount = 0;
        double totalSize = 0;  //in bytes
        // Initialized for the case where listFiles returns null (unreadable or missing directory);
        // then the labels show 0 files and 0 MB.
        double megs = totalSize/1000000; // convert to megabytes
        File dir   = new File(path);
        File files[] = dir.listFiles();
        if ( null != files )
            {
              // The count includes subdirectories, but only regular files add to the size total.
              fileCount = files.length;
              for (int i = 0; i < files.length; i++)
              {
                if (files[i].isFile())
                {
                  totalSize += (double)files[i].length();
                }
              }


              // Decimal megabytes: 2,500,000 bytes gives 2.5, shown with at most one fraction
              // digit.
              megs = totalSize/1000000; // convert to megabytes
            }


        JLabel[] labels = new JLabel[2];
        NumberFormat nf = NumberFormat.getNumberInstance();

        // use the zero digit chosen for the default locale
                if (nf instanceof DecimalFormat) {
                        DecimalFormat df = (DecimalFormat) nf; 
                        DecimalFormatSymbols dfs = df.getDecimalFormatSymbols();
                        // Digits are rendered with the locale's zero digit so the count and size
                        // match the rest of the localized UI.
                        dfs.setZeroDigit(AcsGuiUtils.getZeroDigitForLocale(Locale.getDefault()));
                        df.setDecimalFormatSymbols(dfs); 
                }
                
        String countstr = nf.format(fileCount);
        String label1pattern = AcsResourceUtil.___2(AcsMriKeys_commonswing.KEY_OBJECT_COUNT);
        String label1str = String.format(label1pattern,countstr);

        labels[0] = new JLabel(label1str,JLabel.LEADING);
        // This is set after the count is formatted, so the integer count is unaffected by it.
        nf.setMaximumFractionDigits(1);
        String sizestr = nf.format(megs);
        String label2pattern = AcsResourceUtil.___2(AcsMriKeys_commonswing.KEY_MB_SIZE);
        String label2str = String.format(label2pattern,sizestr);
        labels[1] = new JLabel(label2str,JLabel.TRAILING);

        return labels;
      }
      catch (Exception e)
      {
        AcsLogUtil.logSevere(e);
      }
      return null;
    }

    /**
     * Get the main product directory.
     * @return the product directory.
     */
    private String getProductDirectory()
    {
      try
      {
        return AcsProperties.getProperties().getProductDirectory().getAbsolutePath();
      }
      catch (Exception e)
      {
        AcsLogUtil.logConfig(e);
      }
      // An empty path is returned when the product directory cannot be resolved; the panel still
      // shows it.
      return ""; //$NON-NLS-1$
    }

    /*****************************************************************************
    * Clear out all the files in the specified directory.
    * @param path directory to clear files in.
    ****************************************************************************/
    private void clearDirectoryContents(String path)
    {
      try
      {
        File dir   = new AcsFile(path);
        File files[] = dir.listFiles();
        if ( null != files )
        {
          for (int i = 0; i < files.length; i++)
          {
            if (files[i].isFile())
            {
              try
              {
                // Only regular files are deleted and subdirectories are left alone. A failed
                // delete does not stop the rest.
                files[i].delete();
              }
              catch (Exception e)
              {
                // Ignore it and continue with the remaining files.
              }
            }
          }
        }
      }
      catch (Exception e)
      {
        AcsLogUtil.logSevere(e);
      }
    }

    /*****************************************************************************
     * obtain the new status on the files in the specific directory.
     * @param button is the clear button of the panel to refresh.
     * @param path to check for files.
     ****************************************************************************/
     private void refreshSinglePanel(JButton button, String path)
     {
       try
       {
         // The clear buttons and the label pairs were added in the same order, so the index links
         // them.
         int refreshIndex = clearButtons.indexOf(button);
         if (refreshIndex >= 0)
         {
           JLabel[] newlabels = getFileCountAndSizeLabels(path);
           if ( null != newlabels )
           {
             countAndSizeLabels.get(refreshIndex)[0].setText(newlabels[0].getText());
             countAndSizeLabels.get(refreshIndex)[1].setText(newlabels[1].getText());
           }
         }
         // This runs even when the labels could not be rebuilt, so Clear still reflects the
         // directory's current contents.
         button.setEnabled(!isEmptyOfFiles(path));
       }
       catch (Exception e)
       {
         AcsLogUtil.logSevere(e);
       }
     }

    /***************************************************************************
    *  Handle button presses
    * @param ActionEvent
    ***************************************************************************/
    @Override
    public void actionPerformed(ActionEvent arg0)
    {
      if (arg0.getSource() instanceof JButton)
      {
        try
        {
          JButton button = (JButton)arg0.getSource();
          String path = arg0.getActionCommand();
          if (button.getName().equals("open")) //$NON-NLS-1$
          {
            AcsLogUtil.logConfig("Open " + path); //$NON-NLS-1$
            AcsDesktop.getDesktop().open(new AcsFile(path));
          }
          else
          {
            AcsLogUtil.logConfig("Clear " + path); //$NON-NLS-1$
            clearDirectoryContents(path);
            refreshSinglePanel(button,path);
          }
        }
        catch (Exception e)
        {
          AcsLogUtil.logSevere(e);
        }
      }
    }
    
    @Override
    public JPanel getInitializedJPanel()
    {
      return this;
    }

    @Override
    public boolean saveValues() throws AcsSettingsManagerException
    {
      // no save values for local configuration files
      return false;
    }
    
    /***************************************************************************
     * Get HelpURI
     * @return the URI for help
    ***************************************************************************/
    @Override
    public URI getHelpURI()
    {
      return uriHelpLocalSettings;
    }
  } // AcsLocalSettingsTab
  
  /***************************************************************************
   * Get the size of the files in the local directories. This may take a while
   * so do it in a background thread. As they are done, update the GUI widget values.
  ***************************************************************************/
  @Copyright("Licensed Materials - Property of IBM\n" +
             "5733-XJ1\n" +
             "(C) Copyright IBM Corp. 2012, 2017.\n" +
             "All Rights Reserved.\n" +
             "US Government Users Restricted Rights - " +
             "Use, duplication or disclosure restricted by GSA ADP Schedule " +
             "Contract with IBM Corp.\n")
  private static class AcsLocalSettingsThread
  extends AcsThread
  {
    private final AcsLocalSettingsTab tab;

    public AcsLocalSettingsThread(AcsLocalSettingsTab tab)
    {
      this.tab = tab;
    }

    /*****************************************************************************
     * The body of the thread that is running to display the local files take up on disk
     ****************************************************************************/
    @Override
    public void run()
    {
      // The path fields and the label pairs share one index per directory. These Swing updates are
      // made from this background thread.
      for(int i=0;i<tab.pathFields.size();i++)
      {
        String path = ((JTextField)tab.pathFields.get(i)).getText();
        JLabel[] newlabels = AcsLocalSettingsTab.getFileCountAndSizeLabels(path);
        if ( null != newlabels )
        {
          tab.countAndSizeLabels.get(i)[0].setText(newlabels[0].getText());
          tab.countAndSizeLabels.get(i)[1].setText(newlabels[1].getText());
        }
      }
      // Widths are made uniform only after every size text is set, then all labels are shown
      // together.
      tab.setUniformWidth(tab.fileSizeLabels);

      for(int i=0;i<tab.pathFields.size();i++)
      {
        tab.countAndSizeLabels.get(i)[0].setVisible(true);
        tab.countAndSizeLabels.get(i)[1].setVisible(true);
      }
    }
  }

} // AcsGlobalPropsDialog
