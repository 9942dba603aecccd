/*
 * Builds a Swing look and feel on top of HODWinLookAndFeel that takes its colors from the web page
 * hosting the applet. While component defaults are set up, retrieveStyleColors asks the browser
 * window to evaluate retrieveStyles(). It splits the reply into five hex color strings and stores
 * them in the color fields. If any step of that fails, fixed white and gray defaults are used
 * instead. The five colors then override the superclass entries for backgrounds, menus, text and
 * selection, along with file chooser, option pane and tree icons, and getDefaults passes the
 * finished table to HSystemColor.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Color;
import java.util.StringTokenizer;

import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;

import netscape.javascript.JSObject;

/*
** HODPortalLookAndFeel implements a Look and Feel whose colors are taken
** from the styles of the hosting page.
*/
public class HODPortalLookAndFeel 
                      extends HODWinLookAndFeel
{
    /**
     * The five colors stay null until retrieveStyleColors runs from initComponentDefaults; each
     * one is then shared by many keys in the defaults table.
     */
    private Color backgroundColor;
    private Color menuColor;
    private Color textColor;
    private Color selectionColor;
    private Color selectionTextColor;
    

    /*
     * Constructor for L&F
     */
    public HODPortalLookAndFeel(Environment env) {
        super(env);
    }

    protected void initSystemColorDefaults(UIDefaults table) {
        super.initSystemColorDefaults(table);
    }
    protected void loadSystemColors(UIDefaults table, String[] sc, boolean useNative){
        super.loadSystemColors(table, sc,useNative);
    }
    /**
     * The superclass runs first so that the page-derived entries written by putDefaults afterwards
     * replace its matching entries.
     */
    protected void initComponentDefaults(UIDefaults table) {
        super.initComponentDefaults(table);
        // Icon paths below are resolved as resources relative to this class, so the GIF files come
        // from the Windows look and feel package.
        Class cls = WindowsLookAndFeel.class;
        // This must run before the array is built, because the array captures the field values at
        // that moment; a later call would leave null colors in the table.
        retrieveStyleColors();

        Object[] uiDefaults = 
	    {
	       "Button.background", backgroundColor,
		"CheckBox.background", backgroundColor,
		"CheckBoxMenuItem.background", menuColor,
		"CheckBoxMenuItem.foreground", textColor,
		"CheckBoxMenuItem.selectionBackground", selectionColor,
		"CheckBoxMenuItem.selectionForeground", selectionTextColor,
		"ColorChooser.background", backgroundColor,
		"ComboBox.background", backgroundColor,
		"Desktop.background", backgroundColor,
		"DesktopIcon.background", backgroundColor,
		"EditorPane.background", backgroundColor,
		"Menu.background", menuColor,
		"Menu.foreground", textColor,
		"Menu.selectionBackground", selectionColor,
		"Menu.selectionForeground", selectionTextColor,
		"MenuBar.background", menuColor,
		"MenuBar.foreground", textColor,
		"MenuItem.background", menuColor,
		"MenuItem.foreground", textColor,
		"MenuItem.selectionBackground", selectionColor,
		"MenuItem.selectionForeground", selectionTextColor,
		"OptionPane.background", backgroundColor,
		"Panel.background", backgroundColor,
		"PopupMenu.background", backgroundColor,
		"ProgressBar.background", backgroundColor,
		"RadioButton.background", backgroundColor,
		"RadioButtonMenuItem.background", backgroundColor,
		"ScrollBar.background", backgroundColor,
		"ScrollPane.background", backgroundColor,
		"TabbedPane.background", backgroundColor,
		"Table.background", backgroundColor,
		"Table.focusCellBackground", backgroundColor,
		"TableHeader.background", backgroundColor,
		"TextPane.background", backgroundColor,
		"ToggleButton.background", backgroundColor,
		"ToolBar.background", backgroundColor,
		"ToolTip.background", backgroundColor,
		"Tree.background", backgroundColor,
		"Tree.textBackground", backgroundColor,
		"Viewport.background", backgroundColor,
		"control", backgroundColor,
		"menu", menuColor,
		"menuText", textColor,
		"FileChooser.homeFolderIcon",
		    LookAndFeel.makeIcon(cls, "icons/HomeFolder.gif"),
		"FileChooser.listViewIcon",
		    LookAndFeel.makeIcon(cls, "icons/ListView.gif"),
		"FileChooser.detailsViewIcon",
		    LookAndFeel.makeIcon(cls, "icons/DetailsView.gif"),
		"FileChooser.upFolderIcon",
		    LookAndFeel.makeIcon(cls, "icons/UpFolder.gif"),
		"FileChooser.newFolderIcon",
		    LookAndFeel.makeIcon(cls, "icons/NewFolder.gif"),
		"FileView.directoryIcon",
		    LookAndFeel.makeIcon(cls, "icons/Directory.gif"),
		"FileView.fileIcon",
		    LookAndFeel.makeIcon(cls, "icons/File.gif"),
		"FileView.computerIcon",
		    LookAndFeel.makeIcon(cls, "icons/Computer.gif"),
		"FileView.hardDriveIcon",
		    LookAndFeel.makeIcon(cls, "icons/HardDrive.gif"),
		"FileView.floppyDriveIcon",
		    LookAndFeel.makeIcon(cls, "icons/FloppyDrive.gif"),

		"InternalFrame.icon",
		    LookAndFeel.makeIcon(cls, "icons/JavaCup.gif"),
		"OptionPane.errorIcon",
		    LookAndFeel.makeIcon(cls, "icons/Error.gif"),
		"OptionPane.informationIcon",
		    LookAndFeel.makeIcon(cls, "icons/Inform.gif"),
		"OptionPane.warningIcon",
		    LookAndFeel.makeIcon(cls, "icons/Warn.gif"),
		"OptionPane.questionIcon",
		    LookAndFeel.makeIcon(cls, "icons/Question.gif"),
		"Tree.openIcon",
		    LookAndFeel.makeIcon(cls, "icons/TreeOpen.gif"),
		"Tree.closedIcon",
		    LookAndFeel.makeIcon(cls, "icons/TreeClosed.gif"),
		"Tree.leafIcon",
		    LookAndFeel.makeIcon(cls, "icons/TreeLeaf.gif"),
	    };
        table.putDefaults(uiDefaults);
    }

    public UIDefaults getDefaults() 
    {
	// HSystemColor receives the completed table before it goes back to the caller.
	UIDefaults table = super.getDefaults();

        HSystemColor.retrieveColorsFromUIDefaults(table);

        return table;
    }

    /**
     * Always reports this look and feel as native.
     */
    public boolean isNativeLookAndFeel()
    {
        return true;
    }

    /**
     * Reads the string as a base-16 RGB value with no '#' and no alpha; for example "eeeeee"
     * becomes 0xEEEEEE, a light gray. A non-hex string throws NumberFormatException, which the
     * caller's catch turns into the default colors.
     */
    private Color parseColor(String colorString) {
        return new Color(Integer.valueOf(colorString, 16).intValue());
    }

    /*
     * This routine retrieves the predominant HTML/script style colors
     */
    private void retrieveStyleColors()
    {
        try {
            
            String testTemp;
            // Gets the JavaScript window of the page hosting the applet; outside a browser this
            // call or the eval fails, and control goes to the catch.
            JSObject win = com.ibm.eNetwork.HOD.common.BrowserWindow.getWindow(env.getApplet());
           testTemp = (String)win.eval("retrieveStyles()");
            // Space, '|' and '#' all act as separators, so a reply such as
            // "#ffffff|#eeeeee|#333333|#aaaaaa|#333333" yields five bare hex tokens in the order
            // background, menu, text, selection, selection text.
            StringTokenizer st = new StringTokenizer(testTemp," |#");
            
            // A reply with fewer than five tokens makes nextToken throw NoSuchElementException,
            // which falls through to the defaults.
            String backgroundStr = st.nextToken();
            String menuStr = st.nextToken();
            String textStr = st.nextToken();
            String selectionStr = st.nextToken();
            String selectionTextStr = st.nextToken();
            
            backgroundColor = parseColor(backgroundStr);
            menuColor = parseColor(menuStr);
            textColor = parseColor(textStr);
            selectionColor = parseColor(selectionStr);
            selectionTextColor = parseColor(selectionTextStr);

        } catch ( Exception e) {
	    // All five fields are reset here, so a failure after some colors were already parsed never
	    // leaves a mix of page and default colors.
	    backgroundColor = new Color(0xffffff);
	    menuColor = new Color(0xeeeeee);
	    textColor = new Color(0x333333);
	    selectionColor = new Color(0xaaaaaa);
	    selectionTextColor = new Color(0x333333);

            /*
             * Probably  not running in a browser
             */
        }
    }
}
