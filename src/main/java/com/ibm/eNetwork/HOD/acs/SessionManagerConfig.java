package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;

import java.awt.Color;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.filechooser.FileSystemView;

@Copyright("Licensed Materials - Property of Example Vendor\n(C) Copyright Example Vendor Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n")
public class SessionManagerConfig { 

    public static final String CONFIG_FILE_NAME = "acssm.ini";
    protected static final String CONFIG_ALLOW_ATTACH = "allowAttach";
    protected static final String CONFIG_ALLOW_ENVVAR_IN_PATH = "allowEnvVarInPath";
    protected static final String CONFIG_ARRANGE = "arrangeIcons";
    protected static final String CONFIG_ARRANGE_NAME = "byName";
    protected static final String CONFIG_ARRANGE_TYPE = "byType";
    protected static final String CONFIG_ARRANGE_DATE =  "byDate";
    protected static final String CONFIG_COL_WIDTH = "columnWidth";
    protected static final String CONFIG_COL_WIDTH_DEFAULT = "default";
    protected static final String CONFIG_COL_WIDTH_AUTO_SIZE = "autoSize";
    protected static final String CONFIG_CONFIRM_ON_EXIT = "confirmOnExit";
    protected static final String CONFIG_CONFIRM_ON_EXIT_ALL = "confirmOnExitAll";
    protected static final String CONFIG_DATAXFER_LOCATION = "dataxferLocation";
    protected static final String CONFIG_DIRECTORY = "directory";
    protected static final String CONFIG_ENABLE_HOD_TRACING = "enableHodTracing";
    protected static final String CONFIG_EXIT_ON_START = "exitOnStart";
    protected static final String CONFIG_SCREEN_ARCHIVE_LOCATION = "screenArchiveLocation";
    protected static final String CONFIG_LOCALE = "acsHodLocale";
    protected static final String CONFIG_LOCATION = "location";
    protected static final String CONFIG_LOGGING = "acsHodLogging";
    protected static final String CONFIG_NEW_TAB = "newTabAction";
    protected static final String CONFIG_NEW_TAB_DISPLAY_5250 = "display";
    protected static final String CONFIG_NEW_TAB_DISPLAY_3270 = "display3270";
    protected static final String CONFIG_NEW_TAB_HIDE = "hide";
    protected static final String CONFIG_NEW_TAB_PRINTER_5250 = "printer";
    protected static final String CONFIG_NEW_TAB_PRINTER_3270 = "printer3270";
    protected static final String CONFIG_NEW_TAB_RUN_OTHER = "runOther";
    protected static final String CONFIG_NEW_TAB_RUN_SAME = "runSame";
    protected static final String CONFIG_NEW_TAB_SESSION = "session";
    protected static final String CONFIG_SHOW_ACTIVE = "showActiveSessions";
    protected static final String CONFIG_SHOW_ALL_FILES = "showAllFileExtensions";
    protected static final String CONFIG_SHOW_COMMANDS = "showCommandButtons";
    protected static final String CONFIG_SHOW_DISPLAY = "showDisplaySessions";
    protected static final String CONFIG_SHOW_HIDDEN = "showHidden";
    protected static final String CONFIG_SHOW_MENUBAR_CONFIG = "showMenuBarConfigTool";
    protected static final String CONFIG_SHOW_MULTIPLE = "showMultipleSessions";
    protected static final String CONFIG_SHOW_PRINTER = "showPrinterSessions";
    protected static final String CONFIG_SIZE = "preferredSize";
    protected static final int CONFIG_SIZE_DEFAULT_WIDTH = 585;
    protected static final int CONFIG_SIZE_DEFAULT_HEIGHT = 300;
    protected static final String CONFIG_SOCKET_TIMEOUT = "socketTimeout";
    protected static final String CONFIG_SOUND_ALARM = "soundAlarm";
    protected static final String CONFIG_SOUND_CLICKER = "soundClicker";
    protected static final String CONFIG_SOUND_CLICKER_ERROR =  "soundClickerError";
    protected static final String CONFIG_SOUND_CONNECT = "soundConnect";
    protected static final String CONFIG_SOUND_DISABLED = "soundDisabled";
    protected static final String CONFIG_SOUND_DISCONNECT = "soundDisconnect";
    protected static final String CONFIG_SOUND_PASTE_INCOMPLETE = "soundPasteIncomplete";
    protected static final String CONFIG_SM_VIEW = "smView";
    protected static final String CONFIG_SM_VIEW_DETAILS = "details";
    protected static final String CONFIG_SM_VIEW_LARGE = "largeIcons";
    protected static final String CONFIG_SM_VIEW_SMALL = "smallIcons";
    protected static final String CONFIG_TAB_ACTIVE_BG_COLOR = "activeTabBG";
    protected static final String CONFIG_TAB_ACTIVE_FG_COLOR = "activeTabFG";
    protected static final String CONFIG_TAB_ACTIVE_FONT_NAME = "activeFontName";
    protected static final String CONFIG_TAB_ACTIVE_FONT_SIZE = "activeFontSize";
    protected static final String CONFIG_TAB_ACTIVE_FONT_STYLE = "activeFontStyle";
    protected static final String CONFIG_TAB_PLACEMENT = "tabPlacement";
    protected static final String CONFIG_TAB_PLACEMENT_TOP = "top";
    protected static final String CONFIG_TAB_PLACEMENT_BOTTOM = "bottom";
    protected static final String CONFIG_TAB_PLACEMENT_LEFT = "left";
    protected static final String CONFIG_TAB_PLACEMENT_RIGHT = "right";
    protected static final String CONFIG_TAB_MAX_TITLE_LENGTH = "maxTabTitleChars";
    protected static final String CONFIG_TABS = "tabs";
    protected static final String CONFIG_WS_CONVERT = "bchwsConvert";
    protected static final String CONFIG_WS_CONVERT_NONE = "no";
    protected static final String CONFIG_WS_CONVERT_ORIGINAL = "original";
    protected static final String CONFIG_WS_CONVERT_SM = "sessionManager";
	protected static final String CONFIG_JPS_PRESERVE_ASPECT_RATIO = "jpsPreserveAspectRatio";
    
    // pc5250Compatibility property is intentionally read only from the
    // system property, not in the .ini file or other persistent property
    // storage
    private List<String> pc5250Compatibility = null;        // init on [first] use, null means nothing set yet
    private static final String ACS_CONFIG_PC5250_COMPATIBILITY = "com.ibm.iaccess.PC5250Compatibility";

    protected static final String CONFIG_ALLOW_HIGHLIGHT_BYPASS_FIELD = "allowHighlightBypassField";
    protected static final String CONFIG_ALLOW_TYPING_IN_SIGN_POSITION = "allowTypingInSignPosition";
    protected static final String CONFIG_ALLOW_NN_AS_FKEY_HOTSPOT = "allowNnAsFKeyHotspot";		// the NN in column 1
    protected static final String CONFIG_IGNORE_HELD_ALT_WHEN_FULLSCREEN = "ignoreHeldAltWhenFullscreen";


    protected static final int TABS_BITWISE_ALWAYS_DISPLAY =    0x00000001;
    protected static final int TABS_BITWISE_OPEN_IN_NEW_TAB =   0x00000002;  
    protected static final int TABS_BITWISE_SWITCH_TO_NEW_TABS = 0x00000004;  
    protected static final int TABS_BITWISE_CLOSE_WARNING =     0x00000008;
    protected static final int TABS_BITWISE_LOAD_ON_SELECTION = 0x00000010;
    
    protected static final int DEFAULT_TABS_BITS = 
        TABS_BITWISE_OPEN_IN_NEW_TAB |
        TABS_BITWISE_SWITCH_TO_NEW_TABS |
        TABS_BITWISE_CLOSE_WARNING;

    protected static final String CONFIG_FILE_TITLE = "[Session Manager]";
    protected static final String KEY_CONFIG = "[Configuration]";
    protected static final String KEY_LAST_EXIT_VIEW = "[LastExitView]";
    protected static final String KEY_VIEW_PREPEND = "[View";
    protected static final int MAX_SAVED_VIEWS = 8;

    private SessionManager sm;
    private Properties props;
    private Vector<SavedView> userViews;
    private SavedView lastExitView;

    /**
     * Builds a throwaway instance with no SessionManager just to get the file's properties merged
     * over the defaults.
     */
    protected static Properties getProperties()
    {
        SessionManagerConfig smc = new SessionManagerConfig(null);
        smc.readConfiguration();
        return smc.props;
    }
    
    /**
     * Reads the preferences file.
     * 
     * @param aSM
     *            the owning session manager, or null.
     */
    protected SessionManagerConfig(SessionManager aSM)
    {
        sm = aSM;
        userViews = new Vector<SavedView>();
        readConfiguration();
    }

	protected void readConfiguration() {
		// always initialize in case the file we read fails somewhere along the
		// way.
		props = new Properties();
		// Defaults are set before the file is read, so every key below has a value even if reading
		// fails partway. The boolean getters call equals on these values without a null check.
		props.setProperty(CONFIG_ALLOW_ATTACH, "true");
		props.setProperty(CONFIG_ALLOW_ENVVAR_IN_PATH, "true");
		props.setProperty(CONFIG_ARRANGE, CONFIG_ARRANGE_NAME);
		props.setProperty(CONFIG_COL_WIDTH, CONFIG_COL_WIDTH_DEFAULT);
		props.setProperty(CONFIG_CONFIRM_ON_EXIT, "false");
		props.setProperty(CONFIG_CONFIRM_ON_EXIT_ALL, "false");

		// add dataxfer as a sibling dir to session manager dir
		props.setProperty(CONFIG_DATAXFER_LOCATION, AcsHod.getDefaultDirectory().getParentFile().getAbsolutePath()
				+ File.separator + "DataTransfer");
		props.setProperty(CONFIG_DIRECTORY, AcsHod.getDefaultDirectory().getAbsolutePath());
		props.setProperty(CONFIG_ENABLE_HOD_TRACING, "false");
		props.setProperty(CONFIG_EXIT_ON_START, "false");
		props.setProperty(CONFIG_LOCATION, "");
		props.setProperty(CONFIG_NEW_TAB, CONFIG_NEW_TAB_RUN_SAME);
		props.setProperty(CONFIG_SCREEN_ARCHIVE_LOCATION, System.getProperty("user.home"));
		props.setProperty(CONFIG_SHOW_ACTIVE, "false");
		props.setProperty(CONFIG_SHOW_ALL_FILES, "false");
		props.setProperty(CONFIG_SHOW_COMMANDS, "true");
		props.setProperty(CONFIG_SHOW_DISPLAY, "true");
		props.setProperty(CONFIG_SHOW_HIDDEN, "false");
		props.setProperty(CONFIG_SHOW_MENUBAR_CONFIG, "true");
		props.setProperty(CONFIG_SHOW_MULTIPLE, "true");
		props.setProperty(CONFIG_SHOW_PRINTER, "true");
		props.setProperty(CONFIG_SIZE, CONFIG_SIZE_DEFAULT_WIDTH + "," + CONFIG_SIZE_DEFAULT_HEIGHT);
		props.setProperty(CONFIG_SM_VIEW, CONFIG_SM_VIEW_LARGE);
		props.setProperty(CONFIG_TAB_PLACEMENT, CONFIG_TAB_PLACEMENT_TOP);
		props.setProperty(CONFIG_WS_CONVERT, CONFIG_WS_CONVERT_SM);

		try { // start try for the read of the ini file, not sure it's a file as
				// opposed to dir if it exists
			File file = new File(AcsHod.getDefaultDirectory().getAbsolutePath() + File.separator + CONFIG_FILE_NAME);
			if (file.exists() && file.isFile()) {
				// turn on try/catches for the ini file. The start try could be
				// avoided by turning on the try/catch for each key but the
				// readability of the code would be compromised.
				BufferedReader is = new BufferedReader(new FileReader(file));
				String line = is.readLine();
				String key = "";
				String item_key = null;
				int viewCount = 0;

				boolean first = false;

				// The whole file is ignored unless its first line is exactly the title header. An
				// empty file makes line null, and the resulting exception is caught below, leaving
				// only the defaults.
				if (line.equals(CONFIG_FILE_TITLE)) {
					line = is.readLine();
					while (line != null) {
						// Each line is parsed in its own try so that a malformed entry is skipped
						// and reading goes on with the next line.
						try {
							if (line.startsWith("[")) {
								key = line;
								if (key.equals(KEY_LAST_EXIT_VIEW) || key.startsWith(KEY_VIEW_PREPEND)) {
									// the next entry starts a new view
									first = true;
									if (key.startsWith(KEY_VIEW_PREPEND))
										viewCount++;
								}
							}
							else if (key.equals(KEY_CONFIG))
							{
								int ndx = line.indexOf("=");
								// A line with no '=' gives -1 here and substring throws. The
								// per-line catch skips that line, so one bad entry does not abort
								// the rest of the file.
								item_key = line.substring(0, ndx);

								// skip a location that cannot be written and read
								if (item_key.equals(SessionManagerConfig.CONFIG_DATAXFER_LOCATION)
										|| item_key.equals(SessionManagerConfig.CONFIG_SCREEN_ARCHIVE_LOCATION)) {
									// A data transfer or screen archive path that no longer
									// exists, or cannot be both written and read, is dropped. The
									// default set above stays in effect instead.
									if (canWriteRead(line.substring(ndx + 1)) == false) {
										line = is.readLine();
										continue;
									}
								}

								props.setProperty(line.substring(0, ndx), line.substring(ndx + 1));
							} // KEY_CONFIG
							else if (key.equals(KEY_LAST_EXIT_VIEW) || key.startsWith(KEY_VIEW_PREPEND)) {
								// Views past MAX_SAVED_VIEWS are read over but dropped. viewCount
								// counts headers, so the ninth "[View" section and everything
								// after it is ignored.
								if (viewCount <= MAX_SAVED_VIEWS) {
									// first is true only on the first data line after a view
									// header, and that call creates the new SavedView. Later lines
									// of the same section append to it.
									readViewProperty(first, key.equals(KEY_LAST_EXIT_VIEW), line);
									first = false;
								}
							} else {
								LogUtility.logWarning("Unrecognized syntax: " + line);
							}
						} // end try for some sub part of the while loop
						catch (Throwable e) {
							// on error go on to next line
						} // end catch for some subpart of the while loop
						line = is.readLine();
					} // end while
				} // if we have the header for the file
				is.close();
			} // if file exists and is a file
			// Views are sorted by description after every load, so the on-disk "[ViewN]" numbering
			// is not kept. saveConfiguration renumbers them 1..n in sorted order.
			alphabetizeViews();

			// With no owning SessionManager, as in getProperties, only the properties are loaded
			// and no current directory is set.
			if (sm != null) {
				// Using environment variable, if any
				File dir = getFileWithEnvVarExpand(props, CONFIG_DIRECTORY);
				if (dir.exists()) {
					sm.setCurrentDirectory(dir);
				}
			}

		} // end try for the read of the ini file
		catch (Throwable e) {
			LogUtility.logWarning(e);
		} // end catch for the read of the ini file
	}

    private void readViewProperty(boolean currentlyInAView, boolean isLastExitView, String line)
    {
    	if( currentlyInAView)
		{
			if( isLastExitView) {
				lastExitView = new SavedView();
			} else {
				userViews.add(new SavedView());
			}
		}
		
		// If a data line comes with no SavedView created yet, lastElement throws or lastExitView
		// is null. The read loop's per-line catch then drops that line.
		SavedView saved_view = isLastExitView ? lastExitView : userViews.lastElement();
		saved_view.readValue(line);
    }

    protected Properties getConfig()
    {
        return this.props;
    }
    
    private void alphabetizeViews()
    {
        Collections.sort(userViews);
    }

    protected void saveConfiguration(Properties props) throws IOException
    {
        File file = new File(AcsHod.getDefaultDirectory().getAbsolutePath()
                + File.separator + CONFIG_FILE_NAME);
        
        if (file.exists() && file.isDirectory() == true) {
            LogUtility.logWarning("Unable to save session manager configuration. Directory exists.");            
        }
        // Writing still goes ahead after the warning above. PrintWriter then fails with
        // FileNotFoundException on the directory, which reaches the caller.
        PrintWriter pw = new PrintWriter(file);
        pw.println(CONFIG_FILE_TITLE);
        pw.println(KEY_CONFIG);
        // Keys are written in Properties enumeration order, which is unordered, so the line order
        // under "[Configuration]" can differ between saves.
        Enumeration en = props.propertyNames();
        while (en.hasMoreElements()) {
            String j = (String) en.nextElement();
            pw.println(j + "=" + props.getProperty(j));
        }      
        pw.flush();

        if (lastExitView != null) {       	
            pw.println(KEY_LAST_EXIT_VIEW);
            pw.println(lastExitView.getZOrderString());
            for(int j=0; j<lastExitView.views.size(); j++) {
                pw.println((lastExitView.views.elementAt(j)).getTokenizedViewString());            
            }        
            pw.flush();
       }
        
       if (userViews != null) {
            String tmp = "";
            for (int i=0; i<userViews.size();i++ ) {                
                SavedView view = userViews.elementAt(i); 
                // User views are renumbered from 1 in their current order, sorted by description,
                // and the old header numbers are lost.
                tmp = KEY_VIEW_PREPEND + (i+1) + "]";
                pw.println(tmp);
                pw.println(view.getDescriptionString());
                pw.println(view.getZOrderString());
                for(int j=0; j<view.views.size(); j++) {
                    pw.println((view.views.elementAt(j)).getTokenizedViewString());            
                }
                pw.flush();
            }
        }
       
        pw.close();
    }

    /**
     * Return a list of all of the saved views.
     * 
     * @return a list of saved view names.
     */
    protected String[] getSavedViewNames()
    {
        // Slot 0 always holds the localized last-exit view name, so user view i is at index i+1
        // here. showView instead takes a 0-based index into the user views alone.
        String[] names = new String[userViews.size() + 1];
        names[0] = AcsHod.getMessage("KEY_LAST_EXIT_VIEW");

        for (int i=1; i<=userViews.size();i++) {
            names[i] = (userViews.elementAt(i-1)).description;
        }

        return names;
    }

    /**
     * Delete this saved view from the configuration file
     * 
     * @param view
     *            the view to delete.
     */
    protected void deleteSavedView(String view)
    {
        for (int i=0; i<userViews.size();i++) {
            if (view.equals((userViews.elementAt(i)).description)) {
                userViews.remove(i);
                break;
            }
        }
    }
    
    /**
     * This allows the user to save different settings for the sessions. The
     * settings include all of the sessions (open, minimized, closed ...), along
     * with their respective position, style and size.
     * 
     * @param view_name
     *            the name of this saved view.
     */
    protected void saveView(String view_name)
    {
        LogUtility.logConfig("Updating the saved view list with: "
                + view_name);

        try {
            // if a saved view already exists with this name, delete it first.
            deleteSavedView(view_name);

            // no room for another user view
            if ((view_name.equals(KEY_LAST_EXIT_VIEW) == false) && userViews.size() >= MAX_SAVED_VIEWS) {
            	LogUtility.logWarning("Incorrect logic. Maximum saved views is not being handled properly.");
                return;
            }            
          
            StringBuffer sb = new StringBuffer();

            // get all active sessions (open, minimized only)
            Vector sessions = sm.getActiveSessions();

            // for the Z order string
            for (int i=0; i<sessions.size(); i++) {
                // Session IDs are appended with no separator. restoreView splits the string back
                // one character at a time, so this only works while each ID is a single character.
                sb.append(((SessionUI) sessions.elementAt(i)).getSessionID());
            }        	
            // create a new view object for the user view
            SavedView view = new SavedView(view_name, sb.toString());

            // add each session and getting its view info
            for (int i=0; i<sessions.size(); i++) {
                view.addSessionView(((SessionUI) sessions.elementAt(i)).getViewConfigurationSnapshot());
            }

            // add it to the user list
            if (view_name.equals(KEY_LAST_EXIT_VIEW) == false) {
                userViews.add(view);
            } else {
                lastExitView = view;
            }

            // put the views in alphabetical order
            alphabetizeViews();

            // Each saved view rewrites the whole configuration file with the current properties.
            saveConfiguration(getConfig());

        } catch (Throwable e) {
            LogUtility.logSevere(e);
        }
    
    }

    /**
     * @param index		index into the saved user views.
     */
    public void showView( int index )
    {
    	if( index >= 0 && index < userViews.size() ) {
    		LogUtility.logConfig(index+": "+userViews.elementAt(index).description);
    		restoreView( userViews.elementAt(index).description );
    	} else {
    		LogUtility.logConfig("There is no saved view at index "+index);
    	}
    }
    
    protected void restoreView( String view_name )
    {
        SavedView saved_view = null;
        // Here the last-exit view is picked by its localized display name, the one
        // getSavedViewNames puts at index 0.
        if (view_name.equals(AcsHod.getMessage("KEY_LAST_EXIT_VIEW")) == false) {
            for (int i=0; i<userViews.size();i++) {
                if (view_name.equals((userViews.elementAt(i)).description)) {
                    saved_view = userViews.elementAt(i);
                    break;
                }
            }
        } else {
            saved_view = lastExitView;
        }

        if (saved_view == null) {
            LogUtility.logSevere("Logic error");
            return;
        }

        // sanity check on the saved view we are about to restore
        if (saved_view.isValid() == false) {
            LogUtility.logWarning("Invalid saved view (syntax errors): "
                    + view_name);
            return;
        }
        
        // Maps session ID to the restored SessionUI, so the z-order pass below only brings forward
        // sessions that still exist.
        Hashtable table = new Hashtable();
        for (int i=0; i<saved_view.views.size();i++) {
            SavedViewInfo saved_info = saved_view.views.elementAt(i);
            SessionUI ui = sm.getSessionByID(saved_info.sessionID);
            if (ui == null) {
                // a session may have been deleted since the user's view
                // was saved. this may result in any number of broken references.
                continue;
            }
            table.put(saved_info.sessionID, ui);
            ui.restoreView(saved_info.frameState, saved_info.x, saved_info.y,
                    saved_info.width, saved_info.height, saved_info.bitwiseViews,
                    saved_info.codePage, saved_info.fontSize,
                    saved_info.fontStyle, saved_info.fontName);
        }
        
        // Walks the z-order from its last character to its first, calling toFront on each, so the
        // first ID in the string ends up on top. The one-character substring relies on z-order
        // holding one character per session.
        for (int j=saved_view.zorder.length()-1; j>=0;j--) {
            // sessions deleted since the view was saved are not in the table
            SessionUI ui = (SessionUI)table.get(saved_view.zorder.substring(j,(j+1)));
            if (ui != null) {
                ui.toFront();
            }
        }

    }

    /**
     * For active tab appearance.
     * @return the background appearance of the active tabs.
     */
    protected Color getActiveTabBackground()
    {
        String colortext = props.getProperty(CONFIG_TAB_ACTIVE_BG_COLOR, "");
        if (colortext.length() > 0) {
            return Watermark.getColorValue(colortext);
        } 
        return null;
    }

    /**
     * For active tab appearance.
     * @return the font name of the active tabs, or null if not set.
     */
    protected String getActiveTabFontName()
    {
        String fontname = props.getProperty(CONFIG_TAB_ACTIVE_FONT_NAME, "");
        if (fontname.length() > 0) {
            return fontname;
        } 
        return null;
    }

    /**
     * For active tab appearance.
     * @return the font size of the active tabs, or -1 if not set or out of range.
     */
    protected int getActiveTabFontSize()
    {
        int font_size = -1;
        try {
            String s = props.getProperty(CONFIG_TAB_ACTIVE_FONT_SIZE, "");
            font_size = Integer.parseInt(s);
            // Sizes outside 8..58 count as unset.
            if( font_size < 8 || font_size > 58) {
                return -1;
            }

        } catch( Throwable t) {
            font_size = -1;
        }
        return font_size;
    }

    /**
     * For active tab appearance.
     * @return the font style of the active tabs, or -1 if not set or out of range.
     */
    protected int getActiveTabFontStyle()
    {
        int font_style = -1;
        try {
            String s = props.getProperty(CONFIG_TAB_ACTIVE_FONT_STYLE, "");
            font_style = Integer.parseInt(s);
            // Accepts Font.PLAIN, BOLD and ITALIC, values 0..2. BOLD|ITALIC is 3 and gets
            // rejected.
            if( font_style < Font.PLAIN || font_style > Font.ITALIC) {
                return -1;
            }

        } catch( Throwable t) {
            font_style = -1;
        }
        return font_style;
    }

    /**
     * For active tab appearance.
     * @return the foreground appearance of the active tabs.
     */
    protected Color getActiveTabForeground() 
    {
        String colortext = props.getProperty(CONFIG_TAB_ACTIVE_FG_COLOR, "");
        if (colortext.length() > 0) {
            return Watermark.getColorValue(colortext);
        } else {
            return null;
        }    
    }

    /**
     * Designates the appearance of 5250 and 3270 files when opened
     * with the ws conversion utility (the bchws utility).
     * @return the option for opening 5250/5254 files.
     */
    protected String getBchWsConvertState()
    {
        return props.getProperty(CONFIG_WS_CONVERT,
                SessionManagerConfig.CONFIG_WS_CONVERT_SM);
    }

    /**
     * 
     * @return a string representing the directory to store configuration
     * files (for the session manager). For example, the string may be &quot;C:\\Temp&quot;.
     * A saved value with environment variables is kept if it still expands to the current directory.
     */
    protected String getConfigDirectoryAsPropertyValue()
    {
        if( isEnvVarInPathAllowed(props)) {
            try
            {
                String currDir = SessionManager.getCurrentDirectory().getAbsolutePath();
                String propDir = props.getProperty(SessionManagerConfig.CONFIG_DIRECTORY, "");
                // Keeps the saved value with its environment variables only when it expands to the
                // same current directory. Otherwise the literal absolute path is saved.
                if (currDir.equals(propDir) == false)
                {
                    // the saved value may hold environment variables
                    if( getFileWithEnvVarExpand(props,SessionManagerConfig.CONFIG_DIRECTORY).equals(SessionManager.getCurrentDirectory()))
                    {
                        LogUtility.logInfo("Saving directory path with environment variables intact");
                        return propDir;
                    }
                }
            }
            catch( Throwable t)
            {
                LogUtility.logInfo( t);
            }
        }
        return SessionManager.getCurrentDirectory().getAbsolutePath();
    }

    /**
     * 
     * @return an absolute path for the data transfer location, env vars expanded if enabled.
     */
    protected File getDataxferDirectory()
    {
        return getDataxferDirectory(props);
    }
    
    protected static File getDataxferDirectory( Properties props)
    {
        return getFileWithEnvVarExpand(props, CONFIG_DATAXFER_LOCATION);    
    }

    /**
     * @return the maximum number of characters allowed in the session tab titles.
     */
    protected int getMaxTabTitleLength()
    {
        int maxChars = 25;
        try   {
            // Any integer is accepted, including zero or negative values. Only non-numeric text
            // falls back to 25.
            maxChars = Integer.parseInt(
                    props.getProperty(CONFIG_TAB_MAX_TITLE_LENGTH, "25"));
               } catch(NumberFormatException e)
               { } // leave length = 25 on error.
               return maxChars;
                   }

    /**
     * @return the noise file for the alarm function. The default is pcshost.wav.
     */
    protected String getSoundAlarm()
    {
        return props.getProperty(CONFIG_SOUND_ALARM, "pcshost.wav");
    }

    /**
     * @return The file name for the normal operation of the clicker.
     * Return a default of pcsclick.wav.
     */
    protected String getSoundClickerNormal()
    {
        return props.getProperty(CONFIG_SOUND_CLICKER, "pcsclick.wav");
    }

    /**
     * @return The file name for the error operation of the clicker.
     * Return a default of pcsclker.wav.
     */
    protected String getSoundClickerError()
    {
        return props.getProperty(CONFIG_SOUND_CLICKER_ERROR,
                "pcsclker.wav");
    }
    
    /**
     * @return the noise file for a &quot;connect&quot; event. The 
     * default is pcscon.wav.
     */
    protected String getSoundConnect()
    {
        return props.getProperty(CONFIG_SOUND_CONNECT, "pcscon.wav");
    }

    /**
     * @return the noise file for a &quot;disconnect&quot; event. 
     * The default is pcsdiscn.wav.
     */
    protected String getSoundDisconnect()
    {
        return props.getProperty(CONFIG_SOUND_DISCONNECT, 
                "pcsdiscn.wav");
    }

    /**
     * @return the noise file for an incomplete paste. Set to pcspinc.wav (paste
     * incomplete) by default.
     */
    protected String getSoundPasteIncomplete()
    {
        return props.getProperty(CONFIG_SOUND_PASTE_INCOMPLETE,
                "pcspinc.wav");
    }

    /**
     * @return locale saved in config.
     */
    protected String getSavedLocale()
    {
        return props.getProperty(CONFIG_LOCALE, "en_US");
    }
    
    /**
     * @return log level saved in config.
     */
    protected String getSavedLogging()
    {
        return props.getProperty(CONFIG_LOGGING, "en");
    }

    /**
     * @return the socket timeout. If we fail to get a value, use 7 * 1000 milliseconds.
     */
    protected int getSocketTimeout()
    {
        int timeout = 7 * 1000;
        try
        {
            // A missing key passes null, and parseInt throws NumberFormatException, which keeps
            // the 7000 ms default.
            timeout = Integer.parseInt(props.getProperty(CONFIG_SOCKET_TIMEOUT));
        } catch( Throwable t) {
            // use default
        }
        return timeout;
    }

    /**
     * @return the tabs bitwise flags.
     */
    protected int getTabsFlags()
    {
        // DEFAULT_TABS_BITS is 0x2|0x4|0x8 = 14: open in new tab, switch to new tabs, and close
        // warning.
        return SessionConfig.getInt(props.getProperty(CONFIG_TABS,
                Integer.toString(DEFAULT_TABS_BITS)) , DEFAULT_TABS_BITS);
   }

    /**
     * Stores the active tab appearance defined in the Preferences configuration.
     * @param taui
     */
    protected void setActiveTabAppearance(TabAppearanceUI taui)
    {
        props.setProperty(CONFIG_TAB_ACTIVE_BG_COLOR,
                taui.getBackgroundColorAsString());
        props.setProperty(CONFIG_TAB_ACTIVE_FG_COLOR,
                taui.getForegroundColorAsString());
        props.setProperty(CONFIG_TAB_ACTIVE_FONT_NAME,
                taui.getFontName());
        props.setProperty(CONFIG_TAB_ACTIVE_FONT_SIZE,
                taui.getFontSize());
        props.setProperty(CONFIG_TAB_ACTIVE_FONT_STYLE,
                taui.getFontStyle());

    }
    
    /**
     * Sets the tabs bitwise flags.
     */
    protected void setTabsFlags( int flags)
    {
        props.setProperty(CONFIG_TABS, Integer.toString(flags));
    }

    /**
     * @return true if user has permission to attach, false otherwise.
     */
    protected boolean isAttachAllowed()
    {
        if (BaseEnvironment.isACS() == false) {
            // Always false when running as ACS, whatever the stored setting says.
            return (props.getProperty(CONFIG_ALLOW_ATTACH).equals("true"));
        } else {
            return false;
        }
    }
    
    protected boolean isConfirmOnExitAll()
    {
    	return (props.getProperty(CONFIG_CONFIRM_ON_EXIT_ALL).equals("true"));
    }

    protected boolean isConfirmOnExitSession()
    {
    	return (props.getProperty(CONFIG_CONFIRM_ON_EXIT).equals("true"));
    }

	protected static boolean isEnvVarInPathAllowed( Properties defaultProps)
	{
		return (defaultProps.getProperty(CONFIG_ALLOW_ENVVAR_IN_PATH).equals("true"));
	}

    /**
     * @return true if the user has configured ACS to enable HOD tracing,
     * false otherwise.
     */
    protected boolean isHodTracingEnabled()
    {
        return (props.getProperty(CONFIG_ENABLE_HOD_TRACING).equals("true"));
    }
    
    /**
     * @return true if the user has disabled sound, false by default.
     */
    protected boolean isSoundDisabled()
    {
        return Boolean.parseBoolean(props.getProperty(CONFIG_SOUND_DISABLED,
                "false"));
    }

    /**
	 * @return true if JPS should preserve the aspect ratio, true by default.
	 */
	protected boolean isJpsAspectRatioPreserved() {
		return Boolean.parseBoolean(props.getProperty(CONFIG_JPS_PRESERVE_ASPECT_RATIO, Boolean.toString(true)));
	}

    /**
     * Return whether the PC5250Compatibility list contains the argument.
     * 
     * PC5250Compatibility is read from SystemProperty, not from ini file, since
     * this property should be transitional in nature.
     * 
     * @param match
     */
    private boolean checkPC5250CompatibilityDefault(String match)
    {
        if (pc5250Compatibility == null)
        {
            // Read lazily and only once when the property is set. If it is unset or blank, the
            // list stays null and the property is read again on each call.
            String compats = System.getProperty(""+ACS_CONFIG_PC5250_COMPATIBILITY, null);
            if (compats != null && (compats.trim().isEmpty() == false))
            {
                // Splits on commas with any surrounding whitespace, so "a , b" gives ["a","b"].
                pc5250Compatibility = Arrays.asList(compats.trim().split("[\\s]*,[\\s]*"));
            }
        }
        
        if (pc5250Compatibility != null)
        {
            return pc5250Compatibility.contains(match);
        }
        else
        {
            return false;
        }
    }
    
    /**
     * @return whether to allow highlighting the field with cursor in K mode when MDTs are off and Auto Highlight Bypass Fields and etc options are not enabled
     */
    protected boolean isAllowHighlightBypassField()
    {
        // An explicit ini value wins. The PC5250 compatibility list only supplies the default when
        // the key is absent.
        return Boolean.parseBoolean(props.getProperty(CONFIG_ALLOW_HIGHLIGHT_BYPASS_FIELD
                , checkPC5250CompatibilityDefault(CONFIG_ALLOW_HIGHLIGHT_BYPASS_FIELD) 
                        ? "true" : "false"));
    }
    
    /**
     * @return whether to allow typing into sign display field at leftmost position on Signon screen  
     */
    protected boolean isAllowTypingInSignPosition()
    {
        return Boolean.parseBoolean(props.getProperty(CONFIG_ALLOW_TYPING_IN_SIGN_POSITION
                , checkPC5250CompatibilityDefault(CONFIG_ALLOW_TYPING_IN_SIGN_POSITION) 
                        ? "true" : "false"));
    }
    
    /**
     * @return whether to allow treating an NN in column 1 as a function key hotspot
     */
    protected boolean isAllowNnAsFKeyHotspot()
    {
        return Boolean.parseBoolean(props.getProperty(CONFIG_ALLOW_NN_AS_FKEY_HOTSPOT
                , checkPC5250CompatibilityDefault(CONFIG_ALLOW_NN_AS_FKEY_HOTSPOT) 
                        ? "true" : "false"));
    }
    
    /**
     * @return whether to ignore or not a held alt when entering fullscreen mode.
     */
    protected boolean isIgnoreHeldAltWhenFullscreen() {
    	return Boolean.parseBoolean(props.getProperty(CONFIG_IGNORE_HELD_ALT_WHEN_FULLSCREEN, "false"));
    }

    /**
     * Set the option for opening 5250 and 3270 files.
     * @param option the new option.
     */
    protected void setBchWsConvertState( String option)
    {
        // Values other than the three known options are silently ignored.
        if( option.equals(CONFIG_WS_CONVERT_NONE) ||
                option.equals(CONFIG_WS_CONVERT_ORIGINAL) ||
                option.equals(CONFIG_WS_CONVERT_SM) ) {
            props.setProperty(CONFIG_WS_CONVERT, option);
        }
    }

    /**
     * Sets the desired HOD tracing value.
     * @param enable If true, HOD tracing will be enabled.
     */
    protected void setHodTracingEnabled(boolean enable)
    {
        props.setProperty(CONFIG_ENABLE_HOD_TRACING, Boolean.toString(enable));
    }

    /**
     * Set the maximum number of characters to display for the tab titles.
     * @param length
     */
    protected void setMaxTabTitleLength( int length)
    {
        props.setProperty(CONFIG_TAB_MAX_TITLE_LENGTH,
                Integer.toString(length));
    }

    protected void setNewTabAction( String action)
    {
       props.setProperty(CONFIG_NEW_TAB, action);
    }

    protected void setSavedLocale( String lang)
    {
        props.setProperty(CONFIG_LOCALE, lang);
    }

    protected void setSavedLogging( String level)
    {
        props.setProperty(CONFIG_LOGGING, level);
    }

    protected void setSoundAlarm( String soundFile)
    {
        props.setProperty(CONFIG_SOUND_ALARM, soundFile);
        // Sound slot indexes 0..5 follow the order alarm, clicker error, clicker normal, connect,
        // disconnect, paste incomplete.
        Sounds.setUserChosenSound(0, soundFile);
    }

    protected void setSoundClickerError( String soundFile)
    {
        props.setProperty(CONFIG_SOUND_CLICKER_ERROR, soundFile);
        Sounds.setUserChosenSound(1, soundFile);
    }
    
    protected void setSoundClickerNormal( String soundFile)
    {
        props.setProperty(CONFIG_SOUND_CLICKER, soundFile);
        Sounds.setUserChosenSound(2, soundFile);
    }
    
    protected void setSoundConnect( String soundFile)
    {
        props.setProperty(CONFIG_SOUND_CONNECT, soundFile);
        Sounds.setUserChosenSound(3, soundFile);
    }
 
    protected void setSoundDisconnect( String soundFile)
    {
        props.setProperty(CONFIG_SOUND_DISCONNECT, soundFile);
        Sounds.setUserChosenSound(4, soundFile);
    }
 
    protected void setSoundPasteIncomplete( String soundFile)
    {
        props.setProperty(CONFIG_SOUND_PASTE_INCOMPLETE, soundFile);
        Sounds.setUserChosenSound(5, soundFile);
    }

    /**
     * Sets the preferred tab placement.
     * @param placement
     */
    protected void setTabPlacement(int placement)
    {
        // 2, 3 and 4 map to left, bottom and right. Any other value, including 1, is stored as
        // top.
        if (placement == 3) {
            props.setProperty(CONFIG_TAB_PLACEMENT, "bottom");
        } else if (placement == 2) {
            props.setProperty(CONFIG_TAB_PLACEMENT, "left");
        } else if (placement == 4) {
            props.setProperty(CONFIG_TAB_PLACEMENT, "right");
        } else {
            props.setProperty(CONFIG_TAB_PLACEMENT, "top");            
        }
    }
    
    /**
     * 
     * @return false only if the menubar configuration tool has been turned off.
     */
    protected boolean showMenuBarConfigTool()
    {
        // Anything except "false", in any case, counts as shown.
        return (!props.getProperty(CONFIG_SHOW_MENUBAR_CONFIG).equalsIgnoreCase("false"));
    }

 //**********************************************************************
    // Following are some low-level routines that read the global
    // configuration file directly rather than a cached copy.
    
    /**
     * @param key
     * @return property value from a global properties file, null if not found
     */
    private static String getGlobalProperty( String key)
    {
        File file;
        try {
            // Reads the file under the platform's default documents directory, which may not be
            // the directory readConfiguration uses.
            String userhome = FileSystemView.getFileSystemView().getDefaultDirectory().getAbsolutePath(); 
            file = new File(userhome + File.separator + "IBM" + File.separator
                    + "ACSHOD" + File.separator + CONFIG_FILE_NAME);
            
            if( file.exists() && file.isFile()) {
                BufferedReader is = new BufferedReader(new FileReader(file));
                String line = is.readLine();
                while(line != null) {
            	    // Matches by prefix on the raw line and takes the first hit in any section, so
            	    // a key that starts another key's name can match it.
            	    if(line.startsWith(key)) {
                        is.close();
                        return line.substring(line.indexOf("=") + 1).trim();
            	    }
            	    line = is.readLine();
                }
                is.close();
            }
        } catch(Throwable e) {
            return null;
        }
        
        return null;    // property not found / no global file
    }

    /**
     * the active locale, or null if failed to specify a legal value
     */
    protected static String getAcsHodLocale()
    {
        String acsHodLocale = getGlobalProperty(CONFIG_LOCALE);
        if( acsHodLocale != null) {
            Locale[] allLocales = GeneralUI.getLanguages();
            for( Locale locale : allLocales)
                if( locale.toString().equals(acsHodLocale)) {
                    return acsHodLocale; // valid data
                }
        }
        // Null is also returned when the stored value is not one of the supported language
        // locales.
        return null;        // err condition
    }

    /**
     * @return LogUtility.getLogLevelIndex of the global logging property
     */
    protected static int getAcsHodLogging()
    {
        return LogUtility.getLogLevelIndex(getGlobalProperty(CONFIG_LOGGING));
    }

	/**
	 * Returns a File that handles environment variables, if any, and is dependent on the preference settings stored in
	 * Properties object passed into the method.
	 */
	private static File getFileWithEnvVarExpand( Properties props, String key)
	{
	    String filename_value = props.getProperty( key);
        if( isEnvVarInPathAllowed(props)) {
            try {
                if( filename_value.length() > 0) {
                    File check = new File( filename_value);
                    if( check.exists()) {
                        // A path that exists as written is used as is, without trying expansion.
                        return check; // literally the dir, no env var work needed
                    }
                    
                    String expandedVar = AcsOnly.expandEnvironmentVariables( filename_value);
                    // Expansion is used only if it changed the text. Otherwise the literal path is
                    // returned below.
                    if( expandedVar.equalsIgnoreCase(filename_value) == false) {
                        return new File( expandedVar);
                    }
                }
            } catch( Throwable t) {
                LogUtility.logWarning( t);
            }
        }
        // if env var fails to expand, load orig (either env var or literal dir)
        return new File( filename_value);
	}

    /**
     * Returns whether we can write to or read from a file. Permissions are
     * much more complex on Microsoft Windows platforms and this check is 
     * required for the directories chosen for the &quot;Screen Archive Location&quot;
     * and &quot;Data Transfer Location&quot; settings.
     * @return true if permissions allows reading and writing from the file. 
     * False otherwise, including when the path does not exist.
     */
    public static boolean canWriteRead(String aFilePath)
    {
        File testFile = new File(aFilePath);
        if (testFile.exists() == false) {
            return false;
        } else if (testFile.canWrite() == false) {
            return false;
        } else if (testFile.canRead() == false) {
            return false;
        } 
        boolean accessBool = true;
        if (BaseEnvironment.isWindows()) {
            File ttFile;
            FileOutputStream fos;
            String tf = "_acshodcheck";
            int attemptNumber = 1;
            boolean bFree = false;
            String lastGuess = null;
            // Tries "_acshodcheck1.tmp", "_acshodcheck2.tmp" and so on until it finds a name that
            // does not yet exist, so no existing file is touched.
            while (bFree == false) {
                lastGuess = aFilePath + File.separator + tf
                        + attemptNumber + ".tmp";
                if (new File(lastGuess).exists() == false) {
                    bFree = true;
                }
                attemptNumber++;
            }
            ttFile = new File(lastGuess);
            try {
                // Creating and reopening a real file tests access directly, since canWrite and
                // canRead on Windows do not fully reflect the folder's permissions.
                fos = new FileOutputStream(ttFile, true);
                fos.close();
                FileInputStream fis = new FileInputStream(ttFile);
                fis.close();
            } catch (IOException e) {
                accessBool = false;
            }
            try {
                // The probe file is removed whether or not the access test passed.
                if (ttFile.exists()) {
                    ttFile.delete();
                }
            } catch (Exception e) {
                LogUtility
                        .logInfo("We may not have deleted temporary file: "
                                + lastGuess);
                LogUtility.logInfo(e);
            }
        }
        return accessBool;
    }
    
    @Copyright("Licensed Materials - Property of Example Vendor\n(C) Copyright Example Vendor Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n")
    class SavedView implements Comparable<SavedView>
    {
        public String description = "";
        public String zorder = "";
        public Vector<SavedViewInfo> views = new Vector<SavedViewInfo>();
    
        public SavedView() 
        {
            // there is nothing to do for the default constructor
        }

        public SavedView(String desc, String zOrderSessionIDs) 
        {
            this();
            description = desc;
            zorder = zOrderSessionIDs;
        }
        
        public void readValue( String data )
        {
            if (data.startsWith("Description=")) {
                description = data.substring("Description=".length());
            } else if (data.startsWith("Z-Order=")) {
                zorder = data.substring("Z-Order=".length());
            } else if (data.charAt(1) == '=' || data.charAt(2) == '=') {
                views.add( new SavedViewInfo(data));
            } else {
                LogUtility.logWarning("Invalid saved view entry: "
                        + data);
                }
            }

        public String getDescriptionString() {
            return "Description=" + description;
        }
        
        public String getZOrderString() {
            return  "Z-Order=" + zorder;
        }

        public void addSessionView( String data) {
            views.add( new SavedViewInfo(data));
        }

        public boolean isValid()
        {
            for( int i=0; i<views.size(); i++) {
                if( views.elementAt(i).isValid() == false ) {
                    LogUtility.logWarning("Invalid file format");
                    return false;
                }
            }
            
            // Z-order stores each session ID as one character with no separator, so its length
            // must equal the number of session entries. A view that lost or gained a line fails
            // here.
            if( zorder.length() != views.size()) {
                LogUtility.logWarning("Z-Order expected " + zorder.length()
                        + " session IDs but found " + views.size());
                return false;
                }
            
            return true;
            }

        @Override
        public int compareTo(SavedView view)
            {
            // Views are ordered by description, which is case-sensitive.
            return description.compareTo(view.description);
            }
    }

    @Copyright("Licensed Materials - Property of Example Vendor\n(C) Copyright Example Vendor Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n")
    class SavedViewInfo
    {
        public boolean valid = false;
        public String sessionID = "";
        public int frameState = -1; // state, open, minimized, closed
        public int x = -1;
        public int y = -1;
        public int width = -1;
        public int height = -1;
        public int fontSize = -1;
        public int fontStyle = -1;
        public int bitwiseViews = -1;
        public String codePage = "";
        public String fontName = "";
        
        /**
         * Parses "ID=state x y width height views codePage fontSize fontStyle fontName" as written
         * by getTokenizedViewString. Any missing or non-numeric token is caught and logged, and
         * valid stays false, so restoreView refuses the whole view.
         */
        public SavedViewInfo( String data)
            {
            try {
                sessionID = data.substring(0, data.indexOf('='));
                StringTokenizer st = new StringTokenizer(data.substring(
                        data.indexOf('=') + 1), " ", false);
                frameState = Integer.parseInt(st.nextToken());
                x = Integer.parseInt(st.nextToken());
                y = Integer.parseInt(st.nextToken());
                width = Integer.parseInt(st.nextToken());
                height = Integer.parseInt(st.nextToken());
                bitwiseViews = Integer.parseInt(st.nextToken());
                codePage = st.nextToken();
                fontSize = Integer.parseInt(st.nextToken());
                fontStyle = Integer.parseInt(st.nextToken());
                // the font name is the rest of the line after the ninth space
                int sdx = 0;
                // Finds the start of the font name by skipping nine spaces, because the name may
                // itself hold spaces and so cannot come from the tokenizer. For "A=1 10 20 300 200
                // 0 37 12 0 Courier New" the font name is "Courier New".
                for(int i=0; i<9; i++) {
                     sdx = data.indexOf(' ', sdx) + 1;
                }
                fontName = data.substring(sdx);
                valid = true;
                } catch( Throwable t) {
                LogUtility
                        .logWarning( t);
                }
            }
            
        public String getTokenizedViewString() {
            StringBuffer sb = new StringBuffer(sessionID + "=");
            sb.append(frameState + " ");
            sb.append(x + " ");
            sb.append(y + " ");
            sb.append(width + " ");
            sb.append(height + " ");
            sb.append(bitwiseViews + " ");
            sb.append(codePage + " ");
            sb.append(fontSize + " ");
            sb.append(fontStyle + " ");
            sb.append(fontName);            
            
            return sb.toString();
        }
        
        public boolean isValid()
        {
            return this.valid;
        }
    } 
}
