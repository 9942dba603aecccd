/*
 * Supplies a Windows Swing look and feel whose component defaults follow the desktop's current
 * fonts and colours, with fonts swapped or enlarged for Hebrew, Japanese, Chinese and Korean
 * locales. initComponentDefaults first lets WindowsLookAndFeel fill the table. It then overwrites
 * fonts, colours and icons with values read through getSystemFont and getSystemColor, and finally
 * adds file chooser messages for the environment. getSystemFont passes every desktop font through
 * adjustFontForLocale. That method builds replacement fonts through getCachedFont, so each name,
 * style and size combination is created once and shared across calls.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

public class HODWinLookAndFeel extends WindowsLookAndFeel
{
  /**
   * Source of localised file chooser messages; the no-argument constructor leaves it null and
   * initComponentDefaults creates one on first use.
   */
  protected Environment env;
  /**
   * Static, so shared by every instance, and returned as-is by getCommonBackground; shadow2 below
   * is likewise returned by getShadow2.
   */
  protected static Color bg;
  protected static Color shadow2;
  /**
   * Country code of Locale.CHINA, compared without regard to case against the current locale's
   * country to choose the simplified Chinese branch.
   */
  private static final String COUNTRY_CHINA = Locale.CHINA.getCountry();
  /**
   * Replacement fonts keyed by name, style and size, filled lazily by getCachedFont and kept for
   * the life of the class.
   */
  private static Hashtable fontCache = null;

  public HODWinLookAndFeel(Environment e) {
	env = e;
  }

  public HODWinLookAndFeel() {
  }

  protected void initComponentDefaults(UIDefaults table)
  {
	super.initComponentDefaults(table);

	Object dialog, serif, sansserif, monospaced;
	Font menu, c_box, c_box2, table_head, tip;

	// first get the fonts supported on platforms
	Integer fontSize = new Integer(12);
	Integer timesSize = new Integer(8);
	Integer cbxSize = new Integer(10);
	Integer fontStyle = new Integer(Font.PLAIN);
	Integer udfontStyle = new Integer(Font.BOLD);
	
    // Lazy value: the FontUIResource, here plain 12-point Dialog, is built only when a component
    // first looks it up; the Serif, SansSerif and MonoSpaced entries follow the same pattern.
    dialog = new UIDefaults.ProxyLazyValue("javax.swing.plaf.FontUIResource", null,new Object[] {"Dialog", fontStyle, fontSize});
	serif = new UIDefaults.ProxyLazyValue("javax.swing.plaf.FontUIResource", null,new Object[] {"Serif", fontStyle, fontSize});
	sansserif = new UIDefaults.ProxyLazyValue("javax.swing.plaf.FontUIResource", null,new Object[] {"SansSerif", fontStyle, fontSize});
	monospaced = new UIDefaults.ProxyLazyValue("javax.swing.plaf.FontUIResource", null,new Object[] {"MonoSpaced", fontStyle, fontSize});
	// Menu and table header fonts both come from the desktop menu font, and the control fonts come
	// from the message box font; each goes through the locale adjustment, so under Hebrew a Segoe
	// UI 9 menu font becomes Tahoma 10.
	menu = getSystemFont("win.menu.font",dialog);
	table_head = getSystemFont("win.menu.font",dialog);
	c_box = getSystemFont("win.messagebox.font",dialog);
	c_box2 = getSystemFont("win.messagebox.font",dialog);
	tip = getSystemFont("win.tooltip.font",sansserif);

	// get the color specification

	Color frameFgColor = getSystemColor("win.frame.textColor");
	Color frameBgColor = getSystemColor("win.frame.backgroundColor");
	Color threeDFaceColor = getSystemColor("win.3d.backgroundColor");
	Color threeDShadowColor = getSystemColor("win.3d.shadowColor");
	Color threeDDarkShadowColor = getSystemColor("win.3d.darkShadowColor");
	Color threeDHighlightColor = getSystemColor("win.3d.highlightColor");
	Color hiliteColor = getSystemColor("win.item.highlightColor");
	Color hiliteFgColor = getSystemColor("win.item.highlightTextColor");
	Color grayedFgColor = getSystemColor("win.text.grayedTextColor");
	Color menuBgColor = getSystemColor("win.menu.backgroundColor");
	Color menuFgColor = getSystemColor("win.menu.textColor");
	Color buttonFgColor = getSystemColor("win.button.textColor");
	Color threeDLightColor = getSystemColor("win.3d.lightColor");

	// Flat alternating key/value array as putDefaults expects, so an odd entry would shift every
	// pairing after it. Icon entries use getClass().getSuperclass() as the resource base, which
	// for this class is WindowsLookAndFeel, so the icons/ paths resolve in that class's package.
	Object uiDefaults[] =
	  {

	    "Button.font", c_box,
	    "CheckBox.font", c_box,
	    "CheckBoxMenuItem.font", menu,
	    "ComboBox.font", c_box,
	    "ComboBox.foreground", frameFgColor,
	    "ComboBox.background", frameBgColor,
	    "ComboBox.buttonBackground", threeDFaceColor,
	    "ComboBox.buttonShadow", threeDShadowColor,
	    "ComboBox.buttonDarkShadow", threeDDarkShadowColor,
	    "ComboBox.buttonHighlight", threeDHighlightColor,
	    "ComboBox.selectionBackground", hiliteColor,
	    "ComboBox.selectionForeground", hiliteFgColor,
	    "ComboBox.disabledBackground", threeDFaceColor,
	    "ComboBox.disabledForeground", grayedFgColor,
	    "EditorPane.foreground", frameFgColor,
	    "EditorPane.caretForeground", frameFgColor,
	    "EditorPane.font", serif,

		"FileChooser.homeFolderIcon", LookAndFeel.
makeIcon(getClass().getSuperclass(), "icons/HomeFolder.gif"),
	    "FileChooser.listViewIcon", LookAndFeel.
makeIcon(getClass().getSuperclass(), "icons/ListView.gif"),
	    "FileChooser.detailsViewIcon", LookAndFeel.
makeIcon(getClass().getSuperclass(), "icons/DetailsView.gif"),
	    "FileChooser.upFolderIcon", LookAndFeel.
makeIcon(getClass().getSuperclass(), "icons/UpFolder.gif"),
	    "FileChooser.newFolderIcon", LookAndFeel.
makeIcon(getClass().getSuperclass(), "icons/NewFolder.gif"),
	    "FileView.directoryIcon", LookAndFeel.
makeIcon(getClass().getSuperclass(), "icons/Directory.gif"),
	    "FileView.fileIcon", LookAndFeel.
makeIcon(getClass().getSuperclass(), "icons/File.gif"),
	    "FileView.computerIcon", LookAndFeel.
makeIcon(getClass().getSuperclass(), "icons/Computer.gif"),
	    "FileView.hardDriveIcon", LookAndFeel.
makeIcon(getClass().getSuperclass(), "icons/HardDrive.gif"),
	    "FileView.floppyDriveIcon", LookAndFeel.
makeIcon(getClass().getSuperclass(), "icons/FloppyDrive.gif"),
	  	"InternalFrame.icon", LookAndFeel.
makeIcon(getClass().getSuperclass(), "icons/JavaCup.gif"),
	    "Label.font", c_box,

	    "List.foreground", frameFgColor,
	    "List.font", c_box,
	    "Menu.foreground", menuFgColor,
	    "Menu.background", menuBgColor,
	    "Menu.selectionForeground", hiliteFgColor,
	    "Menu.selectionBackground", hiliteColor,
	    "Menu.acceleratorForeground", menuFgColor,
	    "Menu.acceleratorSelectionForeground", hiliteFgColor,
	    "Menu.font", menu,

	    "MenuBar.background", menuBgColor,
	    "MenuBar.foreground", menuFgColor,
	    "MenuBar.shadow", threeDShadowColor,
	    "MenuBar.highlight", threeDHighlightColor,
	    "MenuBar.font", menu,
	    "MenuItem.selectionForeground", hiliteFgColor,
	    "MenuItem.selectionBackground", hiliteColor,
	    "MenuItem.disabledForeground", grayedFgColor,
	    "MenuItem.acceleratorForeground", menuFgColor,
	    "MenuItem.acceleratorSelectionForeground", hiliteFgColor,
	    "MenuItem.font", menu,

	    "OptionPane.errorIcon", LookAndFeel.
makeIcon(getClass().getSuperclass(), "icons/Error.gif"),
	    "OptionPane.informationIcon", LookAndFeel.
makeIcon(getClass().getSuperclass(), "icons/Inform.gif"),
	    "OptionPane.warningIcon", LookAndFeel.
makeIcon(getClass().getSuperclass(), "icons/Warn.gif"),
	    "OptionPane.questionIcon", LookAndFeel.
makeIcon(getClass().getSuperclass(), "icons/Question.gif"),
	    "OptionPane.font", c_box,

	    "PasswordField.foreground", frameFgColor,
	    "PasswordField.caretForeground", frameFgColor,
	    "Panel.foreground", frameFgColor,
        "Panel.font", c_box,
	    "PasswordField.font", monospaced,
	    "PopupMenu.background", menuBgColor,
	    "PopupMenu.foreground", menuFgColor,
	    "PopupMenu.font", menu,
	    "ProgressBar.font", dialog,
	    "RadioButton.interiorBackground", frameBgColor,
	    "RadioButton.background", threeDFaceColor,
	    "RadioButton.shadow", threeDShadowColor,
	    "RadioButton.darkShadow", threeDDarkShadowColor,
	    "RadioButton.light", threeDLightColor,
	    "RadioButton.highlight", threeDHighlightColor,
	    "RadioButton.font", c_box,
	    "RadioButtonMenuItem.foreground", menuFgColor,
	    "RadioButtonMenuItem.background", menuBgColor,
	    "RadioButtonMenuItem.selectionForeground", hiliteFgColor,
	    "RadioButtonMenuItem.selectionBackground", hiliteColor,
	    "RadioButtonMenuItem.disabledForeground", grayedFgColor,
	    "RadioButtonMenuItem.acceleratorForeground", menuFgColor,
	    "RadioButtonMenuItem.acceleratorSelectionForeground", hiliteFgColor,
	    "RadioButtonMenuItem.font", menu,
	    "ScrollPane.font", c_box,
	    "TabbedPane.font", c_box,
	    "Table.font", c_box,
	    "TableHeader.font", table_head,
	    "TableHeader.foreground", menuFgColor,
	    "TextArea.foreground", frameFgColor,
	    "TextArea.caretForeground", frameFgColor,
	    "TextArea.font", c_box,
	    "TextField.foreground", frameFgColor,
	    "TextField.caretForeground", frameFgColor,
	    "TextField.font", c_box2,
	    "TextPane.foreground", frameFgColor,
	    "TextPane.caretForeground", frameFgColor,
	    "TextPane.font", c_box,
	    "TitledBorder.font", c_box,
			   "ToggleButton.font", table_head,
               "ToolBar.font",table_head,
	    "ToolTip.font",tip,

		"Tree.openIcon", LookAndFeel.
makeIcon(getClass().getSuperclass(), "icons/TreeOpen.gif"),
	    "Tree.closedIcon", LookAndFeel.
makeIcon(getClass().getSuperclass(), "icons/TreeClosed.gif"),
	    "Tree.leafIcon", LookAndFeel.
makeIcon(getClass().getSuperclass(), "icons/TreeLeaf.gif"),
	    "Tree.foreground", frameFgColor,
	    "Tree.textForeground", frameFgColor,
	    "Tree.font", c_box,
		"Viewport.foreground",frameFgColor,
		"Viewport.font",c_box
	  };

	// Runs after super.initComponentDefaults, so these values replace the Windows ones for the
	// same keys while unlisted keys keep their Windows values.
	table.putDefaults(uiDefaults);

    // Created here rather than in the constructor so the no-argument form still gets messages; the
    // new environment is kept for later calls.
    if (env == null)
        env = Environment.createEnvironment ();

	table.putDefaults(HODCommonLookAndFeel.getBasicFileChooserMsgs(env));
  }

  /**
   * Returns the desktop property cast to Color, or null when the toolkit has no such property.
   */
  public static Color getSystemColor(String colorName)
  {
	return (Color)Toolkit.getDefaultToolkit().getDesktopProperty(colorName);
  }

  /**
   * Returns the desktop font after locale adjustment; defaultFont is returned only when the
   * adjusted result is null.
   */
  public static Font getSystemFont(String fontName, Object defaultFont)
  {
	boolean lazy = false;
	Toolkit kit = Toolkit.getDefaultToolkit();
	if ((defaultFont instanceof UIDefaults.LazyValue))
	  lazy = true;
	Font basic = adjustFontForLocale((Font)kit.getDesktopProperty(fontName));
	if (basic != null) {
	  return basic;
	}
	return (Font)defaultFont;
  }

  /**
   * Builds a key such as "Tahoma+0+9" from name, style and size, then returns the stored font for
   * it or creates and stores one; the table itself is created on the first call.
   */
  private static Font getCachedFont(String name, int style, int size) {
	if (fontCache == null)
	  fontCache = new Hashtable();
	Font result = null;
	StringBuffer k = new StringBuffer(name);
	k.append('+');
	k.append(style);
	k.append('+');
	k.append(size);
	String key = k.toString();
	result = (Font)fontCache.get(key);
	if (result == null) {
	  result = new Font(name, style, size);
	  fontCache.put(key, result);
	}
	return result;
  }

  /**
   * Reads "activeCaption" from the current UIManager defaults, so the colour follows whichever
   * look and feel is installed.
   */
  public static Color getFocusIndicationColor() {

	  return (Color)UIManager.get("activeCaption");
  }
  public static Color getCommonBackground() {

	  return bg;
  }
  public static Color getShadow2() {

	  return shadow2;
  }

  // Substitutes locale-appropriate Windows fonts for Hebrew and CJK locales.
  private static Font adjustFontForLocale(Font baseFont) {
	  
	  // The current HOD locale, not the JVM default locale, decides the substitution.
	  String language = HODLocaleInfo.getCurrentLocale().getLanguage();
	  String country  = HODLocaleInfo.getCurrentLocale().getCountry();

	  Font selected=null;
	  String family = baseFont.getName();
	  int style = baseFont.getStyle();
	  int size = baseFont.getSize();
	  // Every substituted font is one point larger than the desktop font; a font left unchanged
	  // keeps its original size.
	  size = size + 1;
	
	  // Hebrew is matched under both codes iw and he. A Segoe UI 9 font becomes Tahoma 10, and any
	  // other family is returned unchanged.
	  if ("iw".equalsIgnoreCase(language) ||
			 "he".equalsIgnoreCase(language)) {  //Hebrew
		if ("Segoe UI".equals(family))
		  selected = getCachedFont("Tahoma",style, size);
		else
		  selected = baseFont;
		return selected;
	  } else if (Locale.JAPANESE.getLanguage().equals(language)) {  //Japanese
		// Only these three families are replaced by MS UI Gothic; other Japanese fonts fall
		// through and are returned unchanged.
		if ("Lucida Sans Unicode".equals(family) ||
			"Microsoft Sans Serif".equals(family) ||
			"Tahoma".equals(family)){
		  selected = getCachedFont("MS UI Gothic", style, size);
		  return selected;
		}
	  } else  if (Locale.SIMPLIFIED_CHINESE.getLanguage().equals(language) &&
                (country.equalsIgnoreCase(COUNTRY_CHINA) || country.equalsIgnoreCase("SG"))) {
		// Simplified Chinese also needs country CN or SG, and other zh locales reach the
		// traditional branch below. Tahoma 8 becomes SimSun 10, two points up in total.
		if ("Microsoft Sans Serif".equals(family) ||
			"Tahoma".equals(family)) {
		  size++;
		  selected = getCachedFont("SimSun", style, size);
		  return selected;
		} else if (size <= 12) {
		  // Other families are raised to 12 points: a 9-point font becomes 10 and then 12, an
		  // 11-point one becomes 12, and a 12-point one (13 after the increment) falls through
		  // unchanged.
		  selected = getCachedFont(family, style, 12);
		  return selected;
		}
	  } else if (Locale.KOREAN.getLanguage().equals(language)) {
		if ("Microsoft Sans Serif".equals(family) ||
			"Tahoma".equals(family)) {
		  // Korean uses gulim at one point larger, for these two families only.
		  selected = getCachedFont("gulim", style, size);
		  return selected;
		}
	  } else if  (Locale.TRADITIONAL_CHINESE.getLanguage().equals(language)) {
                // Reached by any zh locale not caught above. The two system families become
                // PMingLiu of at least 13 points, so Tahoma 8 becomes PMingLiu 13 and Tahoma 13
                // becomes 14.
                if ("Microsoft Sans Serif".equals(family) ||
                        "Tahoma".equals(family)) {
                  if (size < 13)
                    size = 13;
                  selected = getCachedFont("PMingLiu", style, size);
                  return selected;
                } else if (size <= 13) {
                  // Other families are set to 13 when at most 13 after the increment; a 12-point
                  // base font ends at 13, and a 13-point one falls through unchanged.
                  selected = getCachedFont(family, style, 13);
                  return selected;
                }
          }


	  // default it

	  return baseFont;
	}

}
