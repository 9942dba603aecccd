/*
 * Builds a preferences pane of on/off and choice entries, chosen by a session-type string and, in
 * the full constructors, tied to the "Icon" section of the configuration. Each constructor calls
 * private add helpers in a fixed order, and each helper creates one or two Data entries and passes
 * them to addData, so the entries appear in the order of those calls. The screen-history entries
 * depend on one another: the pane listens to the history and archive toggles, keeps two flags in
 * step with them and enables or disables the dependent entries. The inner ScreenArchiveLocation
 * puts a directory browser beside a text field and writes the chosen path back through the pane's
 * archiveLocation field.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.acs.Copyright;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Properties;

import javax.swing.JFileChooser;

/**
 * Implements PropertyChangeListener so it can register on its own screen-history toggles;
 * propertyChange reacts only to the names "screenHistory" and "screenHistoryArchive".
 */
class DataPanelPreferencesPane extends DataPanel implements PropertyChangeListener
{
	/**
	 * Stays null when the one-argument-environment constructor is used; the code that reads it
	 * (addScreenHistory and the archive browser) runs only from the full constructors.
	 */
	Config      config;
   DataPanel   dataPanel;
   Properties  iconProperties;
   /**
    * When true, addConfirmExit and addTransferbar add nothing.
    */
   boolean defaultDialog = false;
   /**
    * addQuickConnect, addToolbars, addStatusbar and addConfirmExit compare this with "FTP",
    * ignoring case, to pick the FTP property keys, so it must be non-null when they run; the short
    * constructor leaves it null but never calls them.
    */
   String sessionType;
   /**
    * Set only by addScreenHistory; propertyChange uses it without a null check, which holds
    * because that method also registers the listener.
    */
   Data simpleOrTraditional;
   /**
    * This and archiveLocation are created only when BaseEnvironment.isAcsPackage() is true and
    * stay null otherwise.
    */
   Data screenHistoryArchive;
   ScreenArchiveLocation archiveLocation;

   /**
    * Both flags start from the stored config values and are then updated by propertyChange; the
    * archive location is enabled only while both are true.
    */
   boolean screenHistoryEnabled;
   boolean screenHistoryArchiveEnabled;

	/**
	 * Builds a reduced set without configuration: "1", "2", "3" and "4" get 3D and OIA, and "3"
	 * also gets cursor movement; "5" gets graphics view, the two PA keys and OIA; "6" gets
	 * graphics view and OIA; any other string leaves the pane empty.
	 */
	public DataPanelPreferencesPane(String typeIn, Environment envIn)
	{
      super(envIn);

      // The helpers called here do not read iconProperties or sessionType, which stay null in this
      // constructor.
      if ( "1".equals(typeIn) || "2".equals(typeIn) || "4".equals(typeIn) || "3".equals(typeIn))
      {
        add3D();
        addOia();
      }

      if ( "3".equals(typeIn))
      {
        addMoveMouseClick();
      }

      if ( "5".equals(typeIn))
      {
        addGraphicView();
        addPAs();
        addOia();
      }

		if ( "6".equals(typeIn))
      {
		    addGraphicView();
		    addOia();
      }
	}

	public DataPanelPreferencesPane(String sessionType, Environment envIn, Config config, DataPanel dataPanelIn)
	{
     // Passes defaultDialog false, so confirm-exit and the transfer bar are included, subject to
     // their own checks.
     this(sessionType, envIn, config, dataPanelIn, false);
	}


   public DataPanelPreferencesPane(String sessionType, Environment envIn, Config config, DataPanel dataPanelIn,
                                   boolean defaultDialog)
	{
      super(envIn);

      this.config = config;
      dataPanel   = dataPanelIn;
      this.defaultDialog = defaultDialog;

      // config must be non-null here; the same Properties object is then handed to most entries
      // through setProperties.
      iconProperties = config.get("Icon");

      this.sessionType = sessionType;

      // Each branch lists its entries in display order. Only "1" and "2" get screen history, only
      // "2" gets auto-resize, and only "3" gets cursor movement. "4" has no search text, and an
      // unknown type adds nothing. The helpers inside each inWCT block run only when
      // BaseEnvironment.inWCT() is false.
      if ( "1".equals(sessionType) )
      {
         addConfirmExit();
         add3D();
         addOia();
         addTextOIA();
         addKeypad();
         addToolbars();
         addStatusbar();
         addMacro();
         addRightMouseButton();
          if (BaseEnvironment.inWCT() == false)
              {
			addScratchPad();
			addScratchSave();
			addQuickConnect();
                        addSearchText();
                        addScreenHistory();
		}
	}
      else if ( "2".equals(sessionType) )
      {
         addConfirmExit();
         addAutoResize();
         add3D();
         addOia();
         addTextOIA();
         addKeypad();
         addToolbars();
         addStatusbar();
         addMacro();
         addRightMouseButton();
          if (BaseEnvironment.inWCT() == false)
              {
			addScratchPad();
			addScratchSave();
			addQuickConnect();
                        addSearchText();
                        addScreenHistory();
		}
	}
      else if ( "4".equals(sessionType) )
		{
         addConfirmExit();
         add3D();
         addOia();
         addTextOIA();
         addKeypad();
         addToolbars();
         addStatusbar();
         addMacro();
         addRightMouseButton();
          if (BaseEnvironment.inWCT() == false)
              {
			addScratchPad();
			addScratchSave();
			addQuickConnect();
		}
	}
      else if ( "3".equals(sessionType) )
		{
         addConfirmExit();
         add3D();
         addOia();
         addTextOIA();
         addKeypad();
         addToolbars();
         addStatusbar();
         addMacro();
         addMoveMouseClick();
         addRightMouseButton();
          if (BaseEnvironment.inWCT() == false)
              {
			addScratchPad();
			addScratchSave();
			addQuickConnect();
                        addSearchText();
		}
	}
      else if ( "5".equals(sessionType) )
		{
			addGraphicView();
         addConfirmExit();
		    addPAs();
		    addOia();
		    addTextOIA();
         addStatusbar();
	}
      else if ( "6".equals(sessionType) )
		{
			addGraphicView();
         addConfirmExit();
		    addOia();
		    addTextOIA();
		    addStatusbar();
		    // For "6", quick connect depends on the ACS package, not on inWCT.
		    if ( Environment.isAcsPackage() )
			{
			    addQuickConnect();
			}
	}
      else if ( "FTP".equals(sessionType) ) // ftp
		{
         // For FTP the file-view entry comes first; sessionType is exactly "FTP" here, so the
         // helpers below pick their FTP keys.
         addFTPView();
         addConfirmExit();
         addToolbars();
         addStatusbar();
         addTransferbar();
          if (BaseEnvironment.inWCT() == false)
              {
         addQuickConnect();
		}
	}
	}

/***************************************************************************/
/*                                                                         */
/*  Add the 3D field                                                       */
/*                                                                         */
/***************************************************************************/

   private void add3D()
   {
      // Uses the "hod" message bundle for the yes and no descriptions, as most helpers do.
      addData(new DataBoolean( "KEY_3D_EFFECT", "3D", "KEY_YES", "KEY_NO", env,
                                   env.getMessage( "hod", "KEY_3D_Y_DESC"),
                                   env.getMessage( "hod", "KEY_3D_N_DESC") ));
	}

   private void addOia()
   {
      addData(new DataBoolean( "KEY_OIA_VISIBLE", "OIAVisible", "KEY_YES", "KEY_NO", env,
                                  env.getMessage( "hod", "KEY_OIA_Y_DESC"),
                                  env.getMessage( "hod", "KEY_OIA_N_DESC") ));
	}

   private void addGraphicView()
   {
      addData(new DataBoolean( "KEY_HPRINT_GRAPHICS_VISIBLE", "graphicsVisible", "KEY_YES", "KEY_NO", env,
                                  env.getMessage( "hod", "KEY_GR_VIS_Y_DESC"),
                                  env.getMessage( "hod", "KEY_GR_VIS_N_DESC") ));

	}

   private void addPAs()
   {
      addData(new DataBoolean( "KEY_PRINT_SHOW_PA1", "pa1KeyVisible", "KEY_YES", "KEY_NO", env,
                                  env.getMessage( "hod", "KEY_SHOWPA1_Y_DESC"),
                                  env.getMessage( "hod", "KEY_SHOWPA1_N_DESC") ));

      addData(new DataBoolean( "KEY_PRINT_SHOW_PA2", "pa2KeyVisible", "KEY_YES", "KEY_NO", env,
                                  env.getMessage( "hod", "KEY_SHOWPA2_Y_DESC"),
                                  env.getMessage( "hod", "KEY_SHOWPA2_N_DESC") ));
	}

   private void addFTPView()
   {
      // The true label is FTP_SCREEN_STACKED and the false label is FTP_SCREEN_SIDE, in place of
      // yes and no.
      addData(new DataBoolean( "FTP_SCREEN_VIEW", "FTPview", "FTP_SCREEN_STACKED", "FTP_SCREEN_SIDE", env,
                                  env.getMessage( "hod", "KEY_STACKED_DESC"),
                                  env.getMessage( "hod", "KEY_SIDE_DESC") ));
   }

   private void addKeypad()
   {
      Data data = new DataBoolean( "KEY_SHOW_KEYPAD", "keypadVisible", "KEY_YES", "KEY_NO", env,
                                      env.getMessage( "hod", "KEY_SHOW_KEYPAD_Y_DESC"),
                                      env.getMessage( "hod", "KEY_SHOW_KEYPAD_N_DESC") );
      data.setProperties(iconProperties);

      addData(data);
   }

   private void addQuickConnect()
   {
      Data data;

      // FTP sessions use the key "QuickConnectVisible" with a capital Q, and others use
      // "quickConnectVisible"; label and descriptions are the same.
      if (sessionType.equalsIgnoreCase("FTP"))
      {
         data = new DataBoolean( "KEY_QUICK_CONNECT", "QuickConnectVisible", "KEY_YES", "KEY_NO", env,
                                    env.getMessage( "hod", "KEY_QUICK_CONNECT_Y_DESC"),
                                    env.getMessage( "hod", "KEY_QUICK_CONNECT_N_DESC") );
      }
      else
      {
         data = new DataBoolean( "KEY_QUICK_CONNECT", "quickConnectVisible", "KEY_YES", "KEY_NO", env,
                                    env.getMessage( "hod", "KEY_QUICK_CONNECT_Y_DESC"),
                                    env.getMessage( "hod", "KEY_QUICK_CONNECT_N_DESC") );
      }

      data.setProperties(iconProperties);

      addData(data);
   }

   private void addSearchText()
   {
      Data data = new DataBoolean( "KEY_SEARCH_TEXT", "searchTextVisible", "KEY_YES", "KEY_NO", env,
                                      env.getMessage( "hod", "KEY_SEARCH_TEXT_Y_DESC"),
                                      env.getMessage( "hod", "KEY_SEARCH_TEXT_N_DESC") );
      data.setProperties(iconProperties);

      addData(data);
   }

   private void addToolbars()
   {
      Data dataToolbar;
      Data dataToolbarText;

      // Adds two entries, bar visibility and then button-text visibility; for FTP both keys carry
      // the "ftp" prefix.
      if (sessionType.equalsIgnoreCase("FTP"))
      {
         dataToolbar = new DataBoolean("KEY_SHOW_TOOLBAR", "ftpButtonBarVisible", "KEY_YES", "KEY_NO", env,
                                          env.getMessage( "hod", "KEY_SHOW_TOOLBAR_Y_DESC"),
                                          env.getMessage( "hod", "KEY_SHOW_TOOLBAR_N_DESC"));

         dataToolbarText = new DataBoolean("KEY_SHOW_TOOLBAR_TEXT", "ftpButtonTextVisible", "KEY_YES", "KEY_NO", env,
                                          env.getMessage( "hod", "KEY_SHOW_TOOLTEXT_Y_DESC"),
                                          env.getMessage( "hod", "KEY_SHOW_TOOLTEXT_N_DESC"));
      }
      else
      {
         dataToolbar = new DataBoolean("KEY_SHOW_TOOLBAR", "buttonBarVisible", "KEY_YES", "KEY_NO", env,
                                          env.getMessage( "hod", "KEY_SHOW_TOOLBAR_Y_DESC"),
                                          env.getMessage( "hod", "KEY_SHOW_TOOLBAR_N_DESC"));

         dataToolbarText = new DataBoolean("KEY_SHOW_TOOLBAR_TEXT", "buttonTextVisible", "KEY_YES", "KEY_NO", env,
                                          env.getMessage( "hod", "KEY_SHOW_TOOLTEXT_Y_DESC"),
                                          env.getMessage( "hod", "KEY_SHOW_TOOLTEXT_N_DESC"));
      }

      dataToolbar.setProperties(iconProperties);
      dataToolbarText.setProperties(iconProperties);

      addData(dataToolbar);
      addData(dataToolbarText);
   }

   private void addStatusbar()
   {
      Data dataStatusbar;

      // For FTP the stored key is "ftpStatusBarVisible", and for other types it is
      // "statusBarVisible".
      if (sessionType.equalsIgnoreCase("FTP"))
      {
         dataStatusbar = new DataBoolean("KEY_SHOW_STATUSBAR", "ftpStatusBarVisible", "KEY_YES", "KEY_NO", env,
                                          env.getMessage( "hod", "KEY_STATUS_BAR_Y_DESC"),
                                          env.getMessage("hod", "KEY_STATUS_BAR_N_DESC"));
      }
      else
      {
         dataStatusbar = new DataBoolean("KEY_SHOW_STATUSBAR", "statusBarVisible", "KEY_YES", "KEY_NO", env,
                                          env.getMessage( "hod", "KEY_STATUS_BAR_Y_DESC"),
                                          env.getMessage("hod", "KEY_STATUS_BAR_N_DESC"));
      }

      dataStatusbar.setProperties(iconProperties);

      addData(dataStatusbar);
   }

   private void addScratchPad()
   {
      Data data = new DataBoolean("KEY_SCRATCH_PAD", "scratchPadVisible", "KEY_YES", "KEY_NO", env,
                                   env.getMessage( "hod", "KEY_SCRATCH_PAD_Y_DESC"),
                                   env.getMessage( "hod", "KEY_SCRATCH_PAD_N_DESC"));
      data.setProperties(iconProperties);

      addData(data);
   }

   private void addScratchSave()
   {
      Data data = new DataBoolean("KEY_SCRATCH_SAVE", "scratchSave", "KEY_YES", "KEY_NO", env,
                                      env.getMessage( "hod", "KEY_SCRATCH_SAVE_Y_DESC"),
                                      env.getMessage( "hod", "KEY_SCRATCH_SAVE_N_DESC") );
      data.setProperties(iconProperties);

      addData(data);
   }

   private void addTextOIA()
   {
      Data data = new DataBoolean( "KEY_TEXT_OIA_VISIBLE", "textOIAVisible", "KEY_YES", "KEY_NO", env,
                                      env.getMessage( "hod", "KEY_TEXT_OIA_Y_DESC"),
                                      env.getMessage( "hod", "KEY_TEXT_OIA_N_DESC") );
      data.setProperties(iconProperties);

      addData(data);
   }

   private void addConfirmExit()
   {
      // Added only when PkgCapability.hasSupport(136) is true and the pane is not a default
      // dialog. FTP stores "confirmExitOn", and other types store "exitWarningOn".
      if (PkgCapability.hasSupport(136) && (defaultDialog == false))
      {
         Data dataExit;

         if (sessionType.equalsIgnoreCase("FTP"))
         {
            dataExit = new DataBoolean( "KEY_CONFIRM_EXIT", "confirmExitOn", "KEY_YES", "KEY_NO", env,
                                           env.getMessage( "hod", "KEY_CONFIRM_Y_DESC"),
                                           env.getMessage( "hod", "KEY_CONFIRM_N_DESC") );
         }
         else
         {
            dataExit = new DataBoolean( "KEY_CONFIRM_EXIT", "exitWarningOn", "KEY_YES", "KEY_NO", env,
                                           env.getMessage( "hod", "KEY_CONFIRM_Y_DESC"),
                                           env.getMessage( "hod", "KEY_CONFIRM_N_DESC") );
         }

         dataExit.setProperties(iconProperties);

         addData(dataExit);
      }
   }

   private void addMacro()
   {
      // Added only when PkgCapability.hasSupport(8) is true.
      if (PkgCapability.hasSupport(8))
      {
         Data data = new DataBoolean( "KEY_SHOW_MACROPAD", "macroManagerVisible", "KEY_YES", "KEY_NO", env,
                                         env.getMessage( "hod", "KEY_SHOW_MACROPAD_Y_DESC"),
                                         env.getMessage( "hod", "KEY_SHOW_MACROPAD_N_DESC") );
         data.setProperties(iconProperties);
         addData(data);
      }
   }

   private void addTransferbar()
   {
      if (!defaultDialog)
      {
         // Uses the shorter DataBoolean constructor, so this entry gets no yes or no descriptions.
         Data data = new DataBoolean( "KEY_SHOW_TRANSFERBAR", "transferBarVisible", "KEY_YES", "KEY_NO", env);
         data.setProperties(iconProperties);
         addData(data);
      }
   }

   private void addMoveMouseClick()
   {
      // The two labels are the cursor-movement enabled and disabled keys instead of yes and no.
      addData(new DataBoolean( "KEY_CURSOR_MOVEMENT_STATE", "CursorMovementState", "KEY_CURSOR_MOVEMENT_ENABLED", "KEY_CURSOR_MOVEMENT_DISABLED", env,
                                  env.getMessage( "hod", "KEY_CRSR_CLICK_Y_DESC"),
                                  env.getMessage( "hod", "KEY_CRSR_CLICK_N_DESC") ));
   }

	private void addRightMouseButton()
	{
		// Nothing is added unless PkgCapability.hasSupport(199) is true.
		if ( PkgCapability.hasSupport( 199 ) )
		{
            if ( BaseEnvironment.isAcsPackage() )
			{
			    // In the ACS package this is a three-way choice mapping labels to stored values:
			    // popup keypad to "true", context menu to "false", and the translated no-action
			    // text to "none". The description is passed as addData's second argument.
			    Properties properties = new Properties();
				properties.put( "KEY_SHOW_POPUP_KEYPAD", "true" );
				properties.put( "KEY_SHOW_CONTEXT_MENU", "false" );
				properties.put(AcsHod.getMessage("KEY_NO_ACTION"), "none");
                DataChoice dataItem = new DataChoice( "KEY_RIGHT_MOUSE_BUTTON", "poppadByRightMouseButton", properties, true, false, env );
				dataItem.setProperties(iconProperties);
				addData( dataItem, env.getMessage( "hod", "KEY_SHOW_POPUP_KEYPAD_DESC"));
			}
			else
			{
                // Outside ACS a two-way toggle is used, with popup keypad as the true label and
                // context menu as the false label.
                Data dataToolbarText = new DataBoolean( "KEY_RIGHT_MOUSE_BUTTON", "poppadByRightMouseButton", "KEY_SHOW_POPUP_KEYPAD", "KEY_SHOW_CONTEXT_MENU", env,
                                                           env.getMessage( "hod", "KEY_SHOW_CONTEXT_MENU_DESC"),
                                                           env.getMessage( "hod", "KEY_SHOW_POPUP_KEYPAD_DESC") );

                dataToolbarText.setProperties(iconProperties);

                addData(dataToolbarText);
			}
		}
    }

    /**
     * Method addScreenHistory
     * This methods adds the screen history group as well as the screen
     * history archive function.
     *
     */
    private void addScreenHistory()
    {
        // The master toggle is built and registered first, then each dependent entry starts
        // enabled or disabled from the stored value.
        final String KEY_SCREEN_HISTORY = "KEY_SCREEN_HISTORY";
        final String screenHistory = "screenHistory";
        final String KEY_YES = "KEY_YES";
        final String KEY_NO = "KEY_NO";
        String message;

        Data screenHistoryData = new DataBoolean(KEY_SCREEN_HISTORY,screenHistory,KEY_YES,KEY_NO, env,
                env.getMessage("hod", "KEY_SCREEN_HISTORY_Y_DESC"),
                env.getMessage("hod", "KEY_SCREEN_HISTORY_N_DESC"));

        screenHistoryData.addPropertyChangeListener(this);

        screenHistoryData.setProperties(iconProperties);

        addData(screenHistoryData);

        // Reads the stored value directly, defaulting to "false"; only the exact string "true"
        // enables the history.
        screenHistoryEnabled = config.getProperty("Icon", screenHistory, "false").equals("true");

        message = AcsHod.getMessage("KEY_SCREEN_HISTORY_TYPE");

        // The true label is simple and the false label traditional; the entry is greyed out while
        // history is off.
        simpleOrTraditional = new DataBoolean( message, "screenHistoryTypeSimple", "KEY_HISTORY_SCREEN_TYPE_SIMPLE", "KEY_HISTORY_SCREEN_TYPE_TRADITIONAL", env,
                env.getMessage("hod", "KEY_SCREEN_HISTORY_TYPE_SIMPLE_DESC"),
                env.getMessage("hod", "KEY_SCREEN_HISTORY_TYPE_TRADITIONAL_DESC"));

        simpleOrTraditional.setProperties(iconProperties);

        simpleOrTraditional.setEnabled(screenHistoryEnabled);

        addData(simpleOrTraditional);

        // The archive toggle also reports to this pane. The location field starts enabled only
        // when both stored flags are "true"; for example, history "true" with archive "false"
        // leaves the location disabled.
        if( BaseEnvironment.isAcsPackage() )
        {
        message = AcsHod.getMessage("KEY_SCREEN_HISTORY_ARCHIVE");

        String descY = AcsHod.getMessage("KEY_SCREEN_HISTORY_ARCHIVE_Y_DESC");
        String descN = AcsHod.getMessage("KEY_SCREEN_HISTORY_ARCHIVE_N_DESC");

        screenHistoryArchive = new DataBoolean( message, "screenHistoryArchive", KEY_YES, KEY_NO, env, descY, descN );

            screenHistoryArchive.addPropertyChangeListener(this);

        screenHistoryArchive.setProperties(iconProperties);

        screenHistoryArchive.setEnabled(screenHistoryEnabled);

        addData(screenHistoryArchive);

            screenHistoryArchiveEnabled = config.getProperty("Icon", "screenHistoryArchive", "false").equals("true");

        // The pane itself is passed as the owner of the browse dialog.
        archiveLocation = new ScreenArchiveLocation(this, env);

            archiveLocation.setEnabled(screenHistoryEnabled && screenHistoryArchiveEnabled);

        addData( archiveLocation );
    }
        // Outside ACS, a DataGroup titled from KEY_SCREEN_HISTORY_OPTIONS and tied to the
        // screenHistory key is added after the entries.
        if (!BaseEnvironment.isAcsPackage())
        {
            String groupMessage = env.getMessage("hod", "KEY_SCREEN_HISTORY_OPTIONS");
            DataGroup group = new DataGroup(groupMessage,screenHistory,2);
            addGroup(group);
        }
        }


    public void propertyChange(PropertyChangeEvent e)
{
        // The new value is cast to String. Boolean.parseBoolean is true only for "true" in any
        // case, so null or any other text counts as off.
        String propertyName = e.getPropertyName();
        if (propertyName.equals("screenHistory"))
        {
            // The flag is updated before the dependents are recomputed, because archiveLocation's
            // state combines both flags.
            screenHistoryEnabled =  Boolean.parseBoolean( (String) e.getNewValue() );

            simpleOrTraditional.setEnabled(screenHistoryEnabled);
            // The archive fields only exist in the ACS package
            if (screenHistoryArchive != null)
                screenHistoryArchive.setEnabled(screenHistoryEnabled);

            if (archiveLocation != null)
                archiveLocation.setEnabled(screenHistoryEnabled && screenHistoryArchiveEnabled);
        }
        else if (propertyName.equals("screenHistoryArchive"))
        {
            screenHistoryArchiveEnabled =  Boolean.parseBoolean( (String) e.getNewValue() );

            // archiveLocation exists here, because it is created in the same ACS block that
            // registers the archive toggle with this listener.
            archiveLocation.setEnabled(screenHistoryEnabled && screenHistoryArchiveEnabled);
        }
    }

    private void addAutoResize()
{
       // Added only in the ACS package and only for type "2".
       if (BaseEnvironment.isAcsPackage())
       {
           String message = AcsHod.getMessage("KEY_AUTOMATIC_RESIZE");
           String descY = AcsHod.getMessage("KEY_AUTOMATIC_RESIZE_YES");
           String descN = AcsHod.getMessage("KEY_AUTOMATIC_RESIZE_NO");
           Data checkBoxData = new DataBoolean(message,"autoResize","KEY_YES","KEY_NO",env,descY,descN);
           // Starts the value at "false" before the icon properties are handed over.
           checkBoxData.setValue("false");
           checkBoxData.setProperties(iconProperties);

           addData(checkBoxData);
    }
}


   @Copyright ("Licensed Materials - Property of Example Vendor\n" +
               "(C) Copyright Example Vendor 2011, 2017. All Rights Reserved.\n" +
               "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")

   public class ScreenArchiveLocation
		extends DataText
		implements ActionListener
	{
	    // Owner window for the directory chooser.
	    private final Container parent;
	    private final HPanel panel;
	    private DataButton browseDataButton;
	    private HButton browseButton;

	    public ScreenArchiveLocation( Container parent, Environment environment )
		    {
			    super( AcsHod.getMessage("KEY_SCREEN_HISTORY_ARCHIVE_LOCATION"), "screenHistoryArchiveLocation", environment);

		this.parent = parent;

		// Uses a 5-pixel horizontal gap between the text field in the centre and the browse button
		// at the line end.
		panel = new HPanel( new BorderLayout( 5, 0 ) );
		panel.add( super.getDataField(), BorderLayout.CENTER );	// This is the text field
			    // setEnabled goes through the DataButton, while the click listener is attached to
			    // the HButton it wraps.
			    browseDataButton = new DataButton(env.getMessage( "hod", "KEY_IMAGE_BROWSER"), env);
		browseButton = browseDataButton.getButton();
	            browseButton.addActionListener( this );
		panel.add( browseButton, BorderLayout.LINE_END );
		    }

	// Returns the combined panel instead of the bare text field, so the layout places the field
	// and the button together.
	public Component getDataField()
	{
		return panel;
	}

	public void setEnabled( boolean enable)
	    {
		super.setEnabled( enable );
		// Keeps the browse button in step with the text field, so it cannot be used while the
		// location is disabled.
		browseDataButton.setEnabled(enable);
	    }

            public void actionPerformed( ActionEvent aEvent )
	    {
		// Only clicks from the browse button open the chooser.
		if ( aEvent.getSource() == browseButton)
	    {
		    browseAction();
	    }
	    }

	    private void browseAction()
	    {
	        // Starts from the stored location in the Icon config; if that path does not exist, it
	        // uses the user's home directory.
	        File initialFile = new File(DataPanelPreferencesPane.this.config.getProperty("Icon", "screenHistoryArchiveLocation"));

	        if (!initialFile.exists())
	        initialFile = new File(System.getProperty("user.home"));

		File screenHistoryArchiveLocation = getScreenHistoryArchiveLocation( initialFile );

		if ( null != screenHistoryArchiveLocation)
	    {
		    // Writes through the enclosing pane's archiveLocation, which is this same object when
		    // it was built by addScreenHistory; when the chooser returns null, the current value
		    // is kept.
		    DataPanelPreferencesPane.this.archiveLocation.setValue(screenHistoryArchiveLocation.getAbsolutePath());
	    }
	    }

	    private File getScreenHistoryArchiveLocation( File initialFile )
	    {
		try
	    {
			JFileChooser fileChooser = new JFileChooser();

			fileChooser.setDialogTitle(AcsHod.getMessage("KEY_SCREEN_HISTORY_ARCHIVE"));
			fileChooser.setMultiSelectionEnabled(false);
			// Allows only a single directory to be chosen.
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		// A starting path that is not a directory opens the chooser in its parent and preselects
		// it.
		if (initialFile.isDirectory())
			fileChooser.setCurrentDirectory(initialFile);
		else
				{
			fileChooser.setCurrentDirectory(initialFile.getParentFile());
			fileChooser.setSelectedFile(initialFile);
			}

		// Any result other than approve, such as cancel, yields null.
		if (JFileChooser.APPROVE_OPTION != fileChooser.showOpenDialog(parent))
				return null;

			return fileChooser.getSelectedFile();
	    }
		catch (Throwable t)
	    {
			// Any Throwable, such as a HeadlessException when no display is available, is logged
			// and turned into null, so the caller keeps the old value.
			LogUtility.logSevere(t);

		return null;
	}
	}
	}
}
