package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODVersion;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.ColorRemap;
import com.ibm.eNetwork.beans.HOD.ColorRemapAttribute;
import com.ibm.eNetwork.beans.HOD.ColorRemapCategory;
import com.ibm.eNetwork.beans.HOD.ColorRemapData;
import com.ibm.eNetwork.beans.HOD.ColorRemapMapping;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel3270;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel5250;
import com.ibm.eNetwork.beans.HOD.ColorRemapModelVT;
import com.ibm.eNetwork.beans.HOD.ColorRemapWorkIntf;
import com.ibm.eNetwork.beans.HOD.DataBoolean;
import com.ibm.eNetwork.beans.HOD.event.ColorBarListener;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class ColorRemapWork implements ColorBarListener, ActionListener, ColorRemapWorkIntf {

  private ColorRemap colorRemap;
  private java.util.Properties curProperties;

  public final static java.lang.String MAPPED_TYPE = "mappedType";

  // Constants to indicate to which colors we apply changes made via ColorBars
  static final int SET_COLOR_FOREGROUND = 0;
  static final int SET_COLOR_BACKGROUND = 1;
  static final int SET_COLOR_ALL = 2;

  // layout constants
  static final short BOARDER_MARGIN = 10;
  static final short TOP_MARGIN = 2;
  static final short COMP_MARGIN = 5;
  static final short VIEW_WIDTH = 175;
  static final short TOTAL_WIDTH = VIEW_WIDTH + 2*COMP_MARGIN + 10;
  static final short TOTAL_HEIGHT = 224;
  static final short PREFERRED_WIDTH = 414;
  static final short PREFERRED_HEIGHT = 262;
  static final Dimension SCREEN_SIZE = Toolkit.getDefaultToolkit().getScreenSize();

  private Frame frame = null;
  private HDialog parentDialog = null;
  Environment env = null;

  // data structures
  private java.util.Properties oldProperties = null;

  // the data structure used for updates (undo)
  Updates remapUpdates = null;

  // holding the model
  ColorRemapModel model = null;

  private boolean listenerAdded = true;

  private int addElementIndex = 0;

  private boolean mappingAdded = false;
  private Vector appendList;

  private boolean blackEnabled = false;

  private Vector listeners = new Vector();

  // for migrating older properties
  private ColorRemapMigrator migrator = new ColorRemapMigrator();

  private int centerIndex = 0;

  private DataPanelColorRemap dataPanel;

  // constructor

  /**
   * this constructor creates the ColorRemapWork object,
   * sets the session type, migrates the properties if needed
   * and keeps a copy of them as the old properties
   * @param remap
   * @param prp
   * @param model
   */
  public ColorRemapWork(ColorRemap remap, java.util.Properties prp, ColorRemapModel model) {

    this.colorRemap = remap;
    this.curProperties = prp;
    this.model = model;

    // Compares exact classes, so a subclass of a model gets no sessionType.
    if (model.getClass() == ColorRemapModel3270.class)
      prp.put("sessionType", "1");
    else if (model.getClass() == ColorRemapModel5250.class)
      prp.put("sessionType", "2");
    else if (model.getClass() == ColorRemapModelVT.class)
      prp.put("sessionType", "3");

    // test migration
    if (migrator.migrate(prp)) {
      remap.setMigrated(true);
    }

    // This snapshot is the baseline that cancel restores. It is taken after sessionType and
    // migration, so both survive a cancel.
    oldProperties = (java.util.Properties) prp.clone();

  }

  /**
   * buildPanel builds up the panel
   */
  public void buildPanel() {

    String strMsg1 = env.getMessage("clrmp", "KEY_DIRECTIONS1");
    String strMsg2 = env.getMessage("clrmp", "KEY_DIRECTIONS2");

    String s = strMsg1 + " " + strMsg2;

    HLabel msgLabel = new HLabel(s);


    HPanel p0 = new HPanel();

    p0.add(msgLabel);

    BorderLayout bl = new BorderLayout();

    colorRemap.setLayout(bl);
    colorRemap.add(p0, "North");


    dataPanel = new DataPanelColorRemap(this, model, env);

    colorRemap.add(dataPanel, "Center");
    dataPanel.setObject(colorRemap);


    colorRemap.validate();

    remapUpdates = new Updates();

    appendList = new Vector(0);
  }


  public void myInit() {

    env = Environment.createEnvironment();

    applyInitialSettings();

   if (!Environment.isHOD())
      buildPanel();

   // If no mapped type can be read yet, set the initial one.
    try {
      // getMappedType throws when no mapped type has been stored yet. That exception is the signal
      // to write the initial value.
      getMappedType();
    } catch (Exception ev) {
      try {
        setMappedType(-1152921504606846976L);
      } catch (PropertyVetoException pve) {
        pve.printStackTrace();
      }
    }

  }


  public void changeModel(ColorRemapModel model) {

    // Before switching models, the current properties are rolled back to the last accepted
    // snapshot, which discards unaccepted edits. The new sessionType, already stored by the bean,
    // is kept. A fresh copy then becomes the new baseline.
    String sessionType = curProperties.getProperty("sessionType");
    clearProperties();
    setCurProperties(oldProperties);
    if (sessionType != null)
      curProperties.put("sessionType", sessionType);
    oldProperties = (java.util.Properties) curProperties.clone();

    this.model = model;

    env = Environment.createEnvironment();

    // Listeners registered through this object are kept in the listeners list so that they can be
    // attached again to the new model.
    for (int i = 0; i < listeners.size(); i++)
      this.model.addColorRemapListener((ColorRemapListener) listeners.elementAt(i));

    // myInit reloads the settings for the new model and, outside HOD, rebuilds the panel. This
    // also creates a new Updates history.
    myInit();

  }


  /**
   * Go through all mapped items and apply the setting from the properties file
   */
  private void applyInitialSettings() {

    ColorRemapCategory[] categories;
    categories = model.getCategories();

    // Every attribute whose property exists and parses is added. Parse failures or missing
    // properties are skipped silently, so those nodes keep the model's own value.
    ColorRemapData data = new ColorRemapData(model, -1008806316530991104L);

    // scan all categories
    for (int i = 0; i < categories.length; i++) {
      // scan all attributes of this category
      ColorRemapAttribute[] attributes = model.getCategories()[i].getAttributes();
      for (int j = 0; j < attributes.length; j++) {
        // test if the property associated with this attribute is stored in
        // the properties file. If so, apply it
        String propName = attributes[j].getPropertyName();
        try {
          data.addMapping(i, j, colorRemap.getLongProperty(propName));
        } catch (Exception e) {
        }
      }
    }

    model.remap(data);

    // set up whether or not to highlight the active field
    try {

      boolean hiliteEnabled = false;
      // Highlighting is enabled only for the exact string "true". A missing or other value leaves
      // it off.
      String actFieldProp = colorRemap.getProp("actFieldHilite");
      if (actFieldProp != null)
        if (actFieldProp.equals("true"))
          hiliteEnabled = true;

      model.setHiliteEnabled(hiliteEnabled);


    }
    catch (Exception e) {

      System.out.println("Exception getting initial active field highlight setting: " + e);
      e.printStackTrace();
    }



  }


  /**
   * get the foreground and background colors of a category and attribute
   * from the properties if they exist, otherwise from the defaults
   * @param category
   * @param attribute
   */
  public Color[] getColors(int category, int attribute) {
    Color[] colors = new Color[2];
    colors[0] = null;
    colors[1] = null;

    try {
      // Stays 0 when the stored value cannot be read. The returned colors are then whatever
      // fromRGB derives from 0.
      long curColor = 0L;
      try {
        curColor = getElementValue(category, attribute);
      } catch (Exception e) {
      }

      try {
        int[] fgRGB = fromRGB(true, curColor);
        colors[0] = new Color(fgRGB[0], fgRGB[1], fgRGB[2]);
        int[] bgRGB = fromRGB(false, curColor);
        colors[1] = new Color(bgRGB[0], bgRGB[1], bgRGB[2]);
      } catch (Exception e) {}
    } catch (Exception e) {}
    return colors;
  }

  /**
   * return the background color of the screen
   */
  public Color getScreenBgColor() {
    Color[] screenColor = new Color[2];

    int[] maps = model.getCategoryAndAttribute("sBG");
    screenColor = getColors(maps[0], maps[1]);

    return screenColor[1];
  }


  /**
   * Get the correct background color.
   * @param category
   * @param attribute
   * @return
   */
  public Color getBGColor(int category, int attribute) {

    Color[] bgColor = getColors(category, attribute);

    int[] maps = model.getCategoryAndAttribute("sBG");

    // Black is used as the cue to inherit the screen background. Nodes listed in usesScreenBgColor
    // keep their own black.
    if (bgColor[1].equals(Color.black)) {
      if (usesScreenBgColor(category, attribute)) {
        bgColor[1] = getScreenBgColor();
      }
    }
    return bgColor[1];
  }


  /**
  * Check if this category and attribute is a category and attribute that
  * should have its background color determined by the screen background
  * color.
  */
  public boolean usesScreenBgColor(int category, int attribute) {

    int[] maps;

    // OOB 
    maps = model.getCategoryAndAttribute("oOB");
    if (category == maps[0])
      return false;

    //screen background
    maps = model.getCategoryAndAttribute("sBG");
    if (category == maps[0] && attribute == maps[1])
      return false;

    // active field
    maps = model.getCategoryAndAttribute("actF");
    if (category == maps[0] && attribute == maps[1])
      return false;

    // Special cases for 3270 and VT
    if (model instanceof ColorRemapModel3270 && category == 2) 
      return false;

    if (model instanceof ColorRemapModelVT && category == 2) 
         return false;

    // VT attributes 16 and 17
    if (model instanceof ColorRemapModelVT && 
       (attribute == 16 || attribute == 17))
       return false;


    // everything else has a background color supplied by the user.
    else 
    {
	return true;
    }

  }

  /**
   * This method sets the parent frame used to open any dialogs.
   * @param frame
   */
  public void setFrame(Frame frame) {
    this.frame = frame;
  }

  /**
   * This method set the dialog variable in this class in order to get the parent dialog
   * to pass to any conflict dialogs.
   */
  public void setDialog(HDialog dialog) {
    this.parentDialog = dialog;
  }

  /**
   * Add a new ColorRemapListener to the model connected to this work
   * @param listener
   */
  public void addColorRemapListener(ColorRemapListener listener) {
    model.addColorRemapListener(listener);
    /* keep track of each added listener so it can be added to a new model */
    listeners.addElement(listener);

  }

  /**
   * Remove a previously added ColorRemapListener from the model
   *
   * @param listener
   */
  public void removeColorRemapListener(ColorRemapListener listener) {
    model.removeColorRemapListener(listener);
    /* remove from list of retained listeners */
    listeners.removeElement(listener);
  }


  /*
   * *************actions****************
   */

  /**
   *
   * @param obj either a DataBoolean for the active field highlight or a ColorBar
   */
  public void update(Object obj) {

    // check for an update of the actField highlight radio button
    if (obj instanceof DataBoolean) {

      // The active-field update records a change for the node currently selected in the data
      // panel.
      int categoryID = dataPanel.getCurrentCat();
      int attributeID = dataPanel.getCurrentAttr();

      long curColor = getElementValue(categoryID, attributeID);

      DataBoolean hiliteValue = (DataBoolean) obj;

      // This is the flag for highlighting off. It is replaced just below when the checkbox value
      // is "true".
      long actFieldHilitesetting = 0xFE00;

      boolean isChecked = false;
      if (hiliteValue.getValue().equals("true")) {
        isChecked = true;
        actFieldHilitesetting = 0xFC00;
      }
      // Shifting the 16-bit flag left by 16 puts it in bits 24-31, the foreground index byte:
      // 0xFE00 << 16 = 0xFE000000 (off) and 0xFC00 << 16 = 0xFC000000 (on). These are the same
      // markers that undo and colorimport test for.
      curColor = curColor | (actFieldHilitesetting << 16);

      model.setHiliteEnabled(isChecked);

      try {

        // save the current setting in the properties so that it is
        // stored in the document
        colorRemap.setProp("actFieldHilite", hiliteValue.getValue());

        setMappedType(-1080863910568919040L);

        // Returns early when the value equals the last recorded value for this same history
        // element, so no duplicate undo step or remap is produced.
        if (!remapUpdates.update(true, categoryID, attributeID, curColor))
          return;

        ColorRemapData dataBuf = new ColorRemapData(model, -1080863910568919040L);
        dataBuf.addMapping(categoryID, attributeID, curColor);
        model.remap(dataBuf);

      }
      catch (Exception e) {
        System.out.println("Exception processing active field update: " + e);
        e.printStackTrace();
      }


    }

    // A DataBoolean update falls through to this check and stops here. Only ColorBar updates go on
    // to change colors.
    if (!(obj instanceof ColorBar))
      return;

    int categoryID =  dataPanel.getCurrentCat();
    int attributeID = dataPanel.getCurrentAttr();

    // A category of -1 means no node is selected in the data panel, so there is nothing to
    // recolor.
    if (categoryID == -1)
      return;

    ColorBar colorBar = (ColorBar) obj;

    int[] rgbPart;
    long newAttributes;
    int boardNum = 0;

    if (colorBar.isFgBar()) {
      rgbPart = colorBar.getRGB();
      newAttributes = toRGB(true, colorBar.getCurIndex(), rgbPart[0], rgbPart[1], rgbPart[2]);
      boardNum = SET_COLOR_FOREGROUND;
    }
    else {
      rgbPart = colorBar.getRGB();
      newAttributes = toRGB(false, colorBar.getCurIndex(), rgbPart[0], rgbPart[1], rgbPart[2]);
      boardNum = SET_COLOR_BACKGROUND;
    }

    try {

      setMappedType(-1080863910568919040L);
      // The stored value merges the bar's half with the existing other half of the attribute.
      newAttributes = setAttributeColor(boardNum, categoryID, attributeID, newAttributes);

      // Re-add the on/off flag if the current attribute we're changing
      // is the Active Field attribute
      int[] actFieldMaps = model.getCategoryAndAttribute("actF");
      // Both the history entry and the remap need the highlight flag for the active-field node.
      // Without it, undo could not restore the on/off state.
      if (categoryID == actFieldMaps[0] && actFieldMaps[1] == attributeID) {
        // The flags are ORed into bits 24-31 of the foreground half: 0xFC000000 means highlighting
        // is on and 0xFE000000 means it is off.
        newAttributes = (model.isHiliteEnabled()) ? (newAttributes | 0xFC000000L) : (newAttributes | 0xFE000000L);
      }

      // The history is keyed by foreground/background, category and attribute, so fg and bg edits
      // of one node undo separately.
      if (!remapUpdates.update(boardNum == SET_COLOR_FOREGROUND, categoryID, attributeID, newAttributes))
        return;

      ColorRemapData dataBuf = new ColorRemapData(model, -1080863910568919040L);
      dataBuf.addMapping(categoryID, attributeID, newAttributes);
      model.remap(dataBuf);

    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public void actionPerformed(ActionEvent e) {
  }

  /**
   * This method return the Frame that is the parent frame of the current component name parameter
   * The return Frame parameter may be null. Check for null before calling methods on this class
   * @param curComponent
   * @return parentFrame of the current curComponent
   */
  private static Frame getParentFrame(java.awt.Component curComponent) {


    if (curComponent == null)
      return null;

    Component parentFrame = curComponent.getParent();

    while (parentFrame != null) {

      if (parentFrame instanceof Frame)
        return  (Frame) parentFrame;

      else {
        parentFrame = parentFrame.getParent();
      }

    }
    return null;

  }

  /**
   * This method return the HDialog that is the parent dialog of the current component name parameter
   * The return HDialog parameter may be null. Check for null before calling methods on this class
   * @param curComponent
   * @return parentDialog of the current curComponent
   */
  private static HDialog getParentDialog(java.awt.Component curComponent) {

    if (curComponent == null)
      return null;

    Component parentDialog = curComponent.getParent();

    while (parentDialog != null) {

      if (parentDialog instanceof HDialog)
        return  (HDialog) parentDialog;

      else {
        parentDialog = parentDialog.getParent();
      }

    }
    return null;

  }

  /**
   * Set the color attributes of a category and attribute. The param newAttributes
   * contains the color value to be set for the foreground, the background or both.
   * @param foregroundOrBackground SET_COLOR_FOREGROUND, SET_COLOR_BACKGROUND or SET_COLOR_ALL
   * @param categoryID category number
   * @param attributeID attribute number
   * @param newAttributes the new value of the color attributes
   * @return The value the attribute was set to
   * @exception PropertyVetoException if the property change is vetoed
   */
  public long setAttributeColor(int foregroundOrBackground, int categoryID, int attributeID, long newAttributes) throws PropertyVetoException {

    return applyAttributeColor(foregroundOrBackground, categoryID, attributeID, newAttributes, true);

  }

  /**
   * The method that does the work of setting the attribute color, optionally
   * updating the data panel
   */
  private long applyAttributeColor(int foregroundOrBackground, int categoryID, int attributeID, long newAttributes, boolean isSetAttr) throws PropertyVetoException {

    // a -1 attributeID is treated as the first attribute of the category
    if (attributeID == -1)
      attributeID = 0;

    // get the current color properties...or default ones if not found
    long curColor = 0L;
    int[][] rgb = new int[2][3];

    // get the default color
    long defColor = model.getCategories()[categoryID].getAttributes()[attributeID].getDefaultColor();

    // This sentinel requests the attribute's default color. The default is returned without
    // writing any property, and the panel is only updated when isSetAttr is true.
    if (newAttributes == -1152921504606846976L) {

      rgb[0] = fromRGB(true, defColor);
      rgb[1] = fromRGB(false, defColor);

      // if we are actually setting this and not polling set up the colorbars and the controlled color field
      if (isSetAttr) {
        // set up colorbars and reset the controlled color attributes
        dataPanel.setCurrentCat(categoryID);

        dataPanel.setCurrentAttr(attributeID);

        dataPanel.setColors(rgb[0], rgb[1]);

        dataPanel.setActFieldAttr();

      }
      // let's go home
      return (defColor);
    }

    try {
      curColor = getElementValue(categoryID, attributeID);
    } catch (Exception e) {

      // the mapping isn't in defaults yet or mapping has been set to default
      // get the default mapping color and apply that
      curColor = model.getCategories()[categoryID].getAttributes()[attributeID].getDefaultColor();

    }
    // Splits the current value into its low-32 foreground half and high-32 background half. A half
    // that is being replaced is zeroed below, so the OR at fullAttrs keeps only the untouched half
    // from the old value.
    long curForegroundColor = curColor & 0xFFFFFFFFL;
    long curBackgroundColor = curColor & 0xFFFFFFFF00000000L;
    long newRGB = 0;

    if (foregroundOrBackground == SET_COLOR_FOREGROUND ||
      foregroundOrBackground == SET_COLOR_ALL) {

      // The new value may carry a palette index instead of RGB bytes. If so, the palette color is
      // expanded into explicit RGB before storing.
      int checkFGIndex = (int) getIndex(true, newAttributes);
      if (ColorBar.isValidIndex(checkFGIndex)) {
        rgb[0] = ColorBar.getColor(checkFGIndex);
      } else {
        rgb[0] = fromRGB(true, newAttributes);
      }

      // Combine the foreground colors into one number
      newRGB = ColorRemapModel.toRGB(true, rgb[0][0], rgb[0][1],
              rgb[0][2]);

      // Set the foreground color to zero because we've taken care of it
      curForegroundColor = 0;
    }

    if (foregroundOrBackground == SET_COLOR_BACKGROUND ||
      foregroundOrBackground == SET_COLOR_ALL) {

      int checkBGIndex = (int) getIndex(false, newAttributes);
      if (ColorBar.isValidIndex(checkBGIndex)) {
        rgb[1] = ColorBar.getColor(checkBGIndex);
      } else {
        rgb[1] = fromRGB(false, newAttributes);
      }

      // Combine the background colors into one number
      newRGB = newRGB | ColorRemapModel.toRGB(false, rgb[1][0],
              rgb[1][1], rgb[1][2]);

      curBackgroundColor = 0;

    }

    // Either get rid of the foreground color and indeces from the new
    // attributes or get rid of the background color and indeces from the
    // attributes - depending on what we want to set.
    ColorRemapAttribute attr = model.getCategories()[categoryID].getAttributes()[attributeID];

    // Exactly one source supplies each half, so the OR never mixes bits. Example: with
    // SET_COLOR_FOREGROUND, the old high 32 bits are kept and the low 32 come from newRGB.
    long fullAttrMask = curForegroundColor | curBackgroundColor | newRGB;
    // The property is written even when isSetAttr is false. buildDefaultData relies on this to
    // store every default.
    colorRemap.setLongProperty(attr.getPropertyName(), fullAttrMask);

    // set up the colors if we are actually setting the attributes
    // and not just getting them
    if (isSetAttr) {

      // keep the existing color of the part that was not set
      if (foregroundOrBackground == SET_COLOR_FOREGROUND) {
        int[] temp = fromRGB(false,curBackgroundColor);
        rgb[1][0] = temp[0];
        rgb[1][1] = temp[1];
        rgb[1][2] = temp[2];
      }
      else if (foregroundOrBackground == SET_COLOR_BACKGROUND) {
        int[] temp = fromRGB(true,curForegroundColor);
        rgb[0][0] = temp[0];
        rgb[0][1] = temp[1];
        rgb[0][2] = temp[2];
      }



      // If the node's background is black use the "oOB" color for the OOB category,
      // otherwise use the "sBG" attribute color
      int[] oobAttr = model.getCategoryAndAttribute("oOB");
      if (new Color(rgb[1][0], rgb[1][0], rgb[1][0]).getRGB() == Color.black.getRGB()) {
        int[] bgRef;
        int[] bgForRef = model.getCategoryAndAttribute("sBG");

        if (categoryID == oobAttr[0])
          bgRef = fromRGB(false, getElementValue(oobAttr[0], oobAttr[1]));
        else
          bgRef = fromRGB(false, getElementValue(bgForRef[0], bgForRef[1]));

        rgb[1][0] = bgRef[0];
        rgb[1][1] = bgRef[1];
        rgb[1][2] = bgRef[2];
      }

    }

    return fullAttrMask;
  }


  public void propertyChange(PropertyChangeEvent evt) {
  }

  /*
   * public functions
   */

  Properties getOldProperties() {
    return oldProperties;
  }

  public Properties getCurProperties() {
    return curProperties;
  }

  void resetOldProperties() {
    oldProperties = (Properties) curProperties.clone();
  }

  /**
   * get value of category and attribute name passed in
   * @param categoryID
   * @param attributeID
   * @return value of the attribute specified.
   */
  public long getElementValue(int categoryID, int attributeID) {
    String name;
    long value;

    // get the name of the attribute and the value of this attribute
    name = model.getCategories()[categoryID].getAttributes()[attributeID].getPropertyName();

    // Only a NumberFormatException falls back to the default color. Other exceptions from
    // getLongProperty reach the caller.
    try {
      value = colorRemap.getLongProperty(name);
    } catch (NumberFormatException e) {
      // perhaps remapping to default has been done. in this case, we can't find anything in properties.
      // Hence, return default color as its value
      value = model.getCategories()[categoryID].getAttributes()[attributeID].getDefaultColor();
    }

    return value;
  }

  /**
   * @param category
   * @param attr
   * @param fgColor   stored in the low 32 bits
   * @param bgColor   stored in the high 32 bits
   */
  void setElementProperty( int category, short attr, long fgColor, long bgColor ) throws PropertyVetoException {
      // Foreground occupies the low 32 bits and background is shifted into the high 32. Example:
      // fg 0x10, bg 0x20 gives 0x0000002000000010.
      long both2ByteValue = fgColor;
      both2ByteValue +=  (bgColor << 32);
      setAttributeColor( SET_COLOR_ALL, category, attr, both2ByteValue );
  }

  /**
   * gets mapping mode
   */
  public long getMappedType() {
    return colorRemap.getLongProperty(MAPPED_TYPE);
  }

  /**
  * @param mappedType the mode that we are setting into the properties
  */
  void setMappedType(long mappedType) throws PropertyVetoException {
    colorRemap.setLongProperty(MAPPED_TYPE, mappedType);
  }

  /**
   * this method clear all the properties stored currently
   */
  private void clearProperties() {
    // remember the version
    boolean hadVersion = false;
    // The migrator version is saved across the clear, so cleared properties are still recognised
    // as already migrated.
    if (curProperties != null) {

      if (migrator.getVersion(curProperties) != -1)
        hadVersion = true;

      curProperties.clear();
       colorRemap.clearAllProperties();

      // reset the version
      if (hadVersion)
        migrator.setVersion(curProperties);
    }
  }

  /**
   * this method clear all the properties stored currently in OldColor properties
   */
  private void clearOldProperties() {
    // remember the version
    boolean hadVersion = false;
    if (oldProperties != null) {

      if (migrator.getVersion(curProperties) != -1)
        hadVersion = true;

      oldProperties.clear();

      // reset the version 
      if (hadVersion)
        migrator.setVersion(oldProperties);
    }
  }

  /**
   * this method sets the current properties to a copy of the given ones
   * @param prp
   */
  private void setCurProperties(java.util.Properties prp) {
    // The current properties become a copy, so later edits do not change the caller's object,
    // including oldProperties.
    curProperties = (Properties) prp.clone();
    colorRemap.setCurProperties(curProperties);
  }

  /**
   * @param event   Information on the event from the screen being investigated
   */
  public void mouseEvent(ScreenMouseEvent event) {

    MouseEvent inputEvent = event.getMouseEvent();
    // we only process mouse RELEASED events
	if (inputEvent.getID() != MouseEvent.MOUSE_RELEASED)
	     return;

    int row = event.getRow();
    int col = event.getCol();

    int screenType = -1;
    // get the panel that the row/col is based on
    switch (event.getComponent()) {
        case 3:
            screenType = 0;
            break;
        case 4:
            screenType = 1;
            break;
        default:
            break;
    }

    ColorRemapMapping data = model.getDataAtScreenPosition(event.getPS(), screenType, row, col);

    // Null means the click hit no mapped screen position.
    if (data == null)
      return;

    // grab the category and attribute from the data
    int category = data.getCategory();
    int attribute = data.getAttribute();

    // grab the default attributes for this category and attribute
    long defaultAttribute = model.getCategories()[category].getAttributes()[attribute].getDefaultColor();

    int[] bgForRef = model.getCategoryAndAttribute("sBG");
    int[] fgRGB = null;

    try {
      fgRGB = fromRGB(true, getElementValue(category, attribute));
    } catch (Exception e) {
      fgRGB = fromRGB(true, defaultAttribute);
    }

    int[] bgRGB = null;
    // If the node's background is black use the "oOB" color for the OOB category,
    // otherwise use the "sBG" attribute color
    try {
      bgRGB = fromRGB(false, getElementValue(category, attribute));

      int[] oobAttr = model.getCategoryAndAttribute("oOB");
      if (new Color(bgRGB[0], bgRGB[1], bgRGB[2]).getRGB() == Color.black.getRGB()) {
        if (category == oobAttr[0])
          bgRGB = fromRGB(false, getElementValue(oobAttr[0], oobAttr[1]));
        else
          bgRGB = fromRGB(false, getElementValue(bgForRef[0], bgForRef[1]));
      }

    } catch (Exception e) {
      // Use the default of the current selection
      bgRGB = fromRGB(false, defaultAttribute);

      int[] oobAttr = model.getCategoryAndAttribute("oOB");
      if (new Color(bgRGB[0], bgRGB[1], bgRGB[2]).getRGB() == Color.black.getRGB()) {
        if (category == oobAttr[0])
          bgRGB = fromRGB(false, getElementValue(oobAttr[0], oobAttr[1]));
        else
          bgRGB = fromRGB(false, getElementValue(bgForRef[0], bgForRef[1]));
      }

    }

    // tell the connected data panel to display the node (category, attribute) with the (fg, bg)
    // colors
    if (dataPanel != null) {
      dataPanel.setCurrentCat(category);
      dataPanel.setCurrentAttr(attribute);
      dataPanel.setColors(fgRGB, bgRGB);
    }

  }

  public boolean isModified() {
    return remapUpdates.hasHistory();
  }

  public void accept() {

    // Nothing is recorded in the history, so there is nothing to accept.
    if (!isModified()) return;

    try {
    	if (getMappedType() != -936748722493063168L)
    		setMappedType(-936748722493063168L);
    }
    catch (Exception ex) { ex.printStackTrace(); }
 
    // accept the updates
    clearOldProperties();
    resetOldProperties();

    remapUpdates.accept();

    // reset the node selection
    dataPanel.resetNodeSelection();

    ColorRemapData dataBuf = new ColorRemapData(model, -864691128455135232L);
    model.remap(dataBuf);

  }

  public void undo() {

    try {
      ColorRemapData dataBuf = new ColorRemapData(model, -1080863910568919040L);

      // Returns false when there is no history, and leaves the mapped type unchanged in that case.
      if (!remapUpdates.undo(dataBuf))
        return;

      setMappedType(-1080863910568919040L);

      Vector entries = dataBuf.getMappings();
      ColorRemapMapping mappings = null;

      for (int i = 0; i < entries.size(); i++) {

        ColorRemapMapping curMapping = (ColorRemapMapping) entries.elementAt(i);

        // remember the last mapping for the node selection
        if (i == entries.size() - 1)
          mappings = curMapping;

        long fullAttrs = curMapping.getColor();

        // handle the extended attributes (e.g. active field)
        long xattrs = fullAttrs & 0xFF000000L;
        if (xattrs == 0xFE000000L || xattrs == 0xFC000000L) {

          // turn is on or off
          boolean isChecked = false;
          if (xattrs == 0xFC000000L)
            isChecked = true;

          model.setHiliteEnabled(isChecked);

          colorRemap.setProp("actFieldHilite", String.valueOf(isChecked));

          fullAttrs = fullAttrs & ~0xFF000000L;
        }

        setAttributeColor(SET_COLOR_ALL, curMapping.getCategory(),
          curMapping.getAttribute(), fullAttrs);

      }

      // The history was not empty, so undo added at least one mapping and mappings is set here.
      int categoryID = mappings.getCategory();
      int attributeID = mappings.getAttribute();

      // select the node of the last mapping
      dataPanel.setNodeSelection(categoryID, attributeID);

      model.remap(dataBuf);

    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public void cancel() {

    if (!isModified()) {
      // if the data hasn't been modified make sure the node selection is removed
      dataPanel.resetNodeSelection();
      return;
    }

    try {
      java.util.Properties oldProperties = getOldProperties();

      if (oldProperties == null)
        return;

      // Both the working properties and the ColorRemap bean are cleared before the copy of the
      // baseline is installed. Keys added since the last accept therefore disappear.
      clearProperties();
      setCurProperties(oldProperties);

      boolean hiliteEnabled = false;
      String actFieldProp = colorRemap.getProp("actFieldHilite");
      if (actFieldProp != null)
        if (actFieldProp.equals("true"))
          hiliteEnabled = true;

      model.setHiliteEnabled(hiliteEnabled);

      ColorRemapData dataBuf = new ColorRemapData(model, -936748722493063168L);

      if (!remapUpdates.cancel(dataBuf))
        return;

      setMappedType(-936748722493063168L);

      Vector entries = dataBuf.getMappings();

      for (int i = 0; i < entries.size(); i++) {

        ColorRemapMapping curMapping = (ColorRemapMapping) entries.elementAt(i);

        // Only the last mapping is written back as a property. The rest come from the restored
        // baseline, and all mappings are passed to the remap.
        if (i == entries.size() - 1) {
          long fullAttrs = curMapping.getColor();
          setAttributeColor(SET_COLOR_ALL, curMapping.getCategory(), curMapping.getAttribute(), fullAttrs);
        }

      }

      // reset the node selection
      dataPanel.resetNodeSelection();

      model.remap(dataBuf);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  public boolean CheckcolorChanged() {

    java.util.Properties properties = getCurProperties();

    boolean colorChanged = false;
    boolean isHighlightedChanged = false;

    // go through all current properties
    for (Enumeration propItems = properties.keys(); propItems.hasMoreElements(); ) {
      String key = (String) propItems.nextElement();

      // check for highlight property
      if (key.equals("actFieldHilite"))
        isHighlightedChanged = true;

      // use this function to get the category and attribute
      int[] maps = model.getCategoryAndAttribute(key);
      int categoryID = maps[0];
      int attributeID = maps[1];

      // skip the keys without a mapping
      if (categoryID == -1 && attributeID == -1)
        continue;

      long defaultColor = model.getCategories()[categoryID].getAttributes()[attributeID].getDefaultColor();
      // Every mapped key must hold a decimal long. A non-numeric value throws
      // NumberFormatException out of this method.
      long curValue = Long.parseLong((String) properties.get(key));

      if (curValue != defaultColor)
        colorChanged = true;

    }

    if (isHighlightedChanged)
      colorChanged = isHighlightedChanged;

    return colorChanged;

  }

  public void export() {

    Properties properties = getCurProperties();
    java.util.Properties curProperties = new java.util.Properties();

    // go through all current properties
    for (Enumeration propItems = properties.keys(); propItems.hasMoreElements(); ) {
      String key = (String) propItems.nextElement();

      // use this function to get the category and attribute
      int[] maps = model.getCategoryAndAttribute(key);
      int categoryID = maps[0];
      int attributeID = maps[1];

      // Keys without a mapping are always kept. Mapped keys are kept only when their value differs
      // from the default, so the exported set stays minimal.
      if (categoryID == -1 && attributeID == -1) {
        curProperties.put(key, properties.get(key));
        continue;
      }

      long defaultColor = model.getCategories()[categoryID].getAttributes()[attributeID].getDefaultColor();

      long curValue = Long.parseLong((String) properties.get(key));

      if (curValue != defaultColor)
        curProperties.put(key, properties.get(key));

    }

    // end go through all properties

    setCurProperties(curProperties);

  }

  public void cancelimport() {

    try {
    	ColorRemapData dataBuf = new ColorRemapData(model, -1152921504606846976L);

    	// reset hilite enabled
    	model.setHiliteEnabled(false);

    	try {
      	setMappedType(-1080863910568919040L);
    	} catch (PropertyVetoException pveax) {
      	System.out.println("can not set default properties");
    	}

		int categoryID = dataPanel.getCurrentCat();
		int attributeID = dataPanel.getCurrentAttr();
		// no current node, use the first one
		if (categoryID == -1 || attributeID == -1) {
			categoryID = 0;
			attributeID = 0;
			}
		// set the current node to its default color
		setAttributeColor(SET_COLOR_ALL, categoryID, attributeID, -1152921504606846976L);
		model.remap(dataBuf);

 	} catch (PropertyVetoException pve) {
      System.out.println("can not set default properties");
    }
}


  public void colorimport(java.util.Properties properties) {

    ColorRemapData dataBuf = new ColorRemapData(model, -1080863910568919040L);

    // reset hilite enabled
    model.setHiliteEnabled(false);

    try {
      setMappedType(-1080863910568919040L);
    } catch (PropertyVetoException pveax) {
      System.out.println("can not set default properties");
    }

    int categoryID = 0;
    int attributeID = 0;
    boolean hiliteEnabled = false;
    long activeAttribute=0;
    long extAttrs = 0x00000000;

    // go through all current properties
    for (Enumeration propItems = properties.keys(); propItems.hasMoreElements(); ) {

      String key = (String) propItems.nextElement();

	  // use this function to get the category and attribute
  	  int[] maps = model.getCategoryAndAttribute(key);

   	  // check for highlight property
  	  if (key.equals("actFieldHilite")) {

  	    String highLightVal = (String) properties.get(key);

  	    if (highLightVal != null && highLightVal.equalsIgnoreCase("true"))
  	    	hiliteEnabled = true;

  	    model.setHiliteEnabled(hiliteEnabled);

		// update the active field attribute to reflect the
		// new highlight setting
        if (hiliteEnabled)
		    extAttrs =  0xFC000000L;
		else
		    extAttrs =  0xFE000000L;

		activeAttribute |=  extAttrs;

		int[] actFieldMaps = model.getCategoryAndAttribute("actF");
		try {
			setAttributeColor(SET_COLOR_ALL, actFieldMaps[0], actFieldMaps[1], activeAttribute );
		} catch (PropertyVetoException e) { e.printStackTrace(); }

		// save in the properties
		try {
      		colorRemap.setProp("actFieldHilite", String.valueOf(hiliteEnabled));
		} catch (PropertyVetoException e) { e.printStackTrace(); }

    }

	 if (!(maps[0] == -1 && maps[1] == -1)) {
         categoryID = maps[0];
         attributeID = maps[1];
         long curValue = Long.parseLong((String) properties.get(key));

        try {

          setMappedType(-1080863910568919040L);

          // The active-field value is written here and also kept in activeAttribute, so the
          // highlight branch can merge its flags into it.
          if (key.equals("actF")) {
	      	activeAttribute = curValue;
	      	setAttributeColor(SET_COLOR_ALL, categoryID, attributeID, curValue);
	      }
	      else
          	setAttributeColor(SET_COLOR_ALL, categoryID, attributeID,  curValue);

  		  // Every mapped key, the active field included, is added to the remap buffer with its raw
  		  // imported value.
  		  dataBuf.addMapping(categoryID, attributeID, curValue);

        } catch (Exception e) {
          System.out.println("Exception processing active field update: " + e);
          e.printStackTrace();
        }

      } // end if
    } // end go through all properties

    model.remap(dataBuf);

    // select the current node again
    categoryID = dataPanel.getCurrentCat();
    attributeID = dataPanel.getCurrentAttr();

    dataPanel.setNodeSelection(categoryID, attributeID);

  }

  private ColorRemapData buildDefaultData() {

    ColorRemapCategory[] categories;
    categories = model.getCategories();

    ColorRemapData dataBuf = new ColorRemapData(model, -1080863910568919040L);

    long fullAttrs;

    for (int i = 0; i < categories.length; i++) {
      ColorRemapAttribute[] attributes = model.getCategories()[i].getAttributes();
      for (int j = 0; j < attributes.length; j++) {
        fullAttrs = attributes[j].getDefaultColor();

        try {
          // Passing false writes each default into the properties without touching the data panel.
          applyAttributeColor(SET_COLOR_ALL, i, j, fullAttrs, false);
        } catch (Exception e) {
          e.printStackTrace();
        }

        dataBuf.addMapping(i, j, fullAttrs);
      }
    }

    return dataBuf;
  }

  public java.util.Properties getChangedColors() {

    java.util.Properties properties = getCurProperties();
    java.util.Properties changedProperties = new java.util.Properties();

    // go through all current properties
    for (Enumeration propItems = properties.keys(); propItems.hasMoreElements(); ) {
      String key = (String) propItems.nextElement();

      // use this function to get the category and attribute
      int[] maps = model.getCategoryAndAttribute(key);
      int categoryID = maps[0];
      int attributeID = maps[1];

      // Keys without a mapping are left out, so the result holds only colors that differ from
      // their defaults.
      if (categoryID == -1 && attributeID == -1)
        continue;

      long defaultColor = model.getCategories()[categoryID].getAttributes()[attributeID].getDefaultColor();
      long curValue = Long.parseLong((String) properties.get(key));

      if (curValue != defaultColor)
        changedProperties.put(key, properties.get(key));

    }

    return changedProperties;

  }

  public void resetColors() {

    ColorRemapData dataBuf = buildDefaultData();
    model.remap(dataBuf);

  }

  public void reset() {

    try {

      // do this only if the frame is null
      if (frame == null)
        frame = getParentFrame(colorRemap);

      if (parentDialog == null)
        parentDialog = getParentDialog(colorRemap);

      // bring up the accept default dialog here.
      AcceptDefault acceptDefaultDialog_ = new AcceptDefault(env, frame, parentDialog);

      // The user declined the reset, so nothing changes.
      if (!acceptDefaultDialog_.accepted)
        return;

      ColorRemapData dataBuf = buildDefaultData();

      // reset hilite enabled
      model.setHiliteEnabled(false);

      try {
	      setMappedType(-1080863910568919040L);
      } catch (PropertyVetoException pve) {

      }

      int categoryID = dataPanel.getCurrentCat();
      int attributeID = dataPanel.getCurrentAttr();

      if (categoryID == -1 || attributeID == -1) {
        categoryID = 0;
        attributeID = 0;
      }

      setAttributeColor(SET_COLOR_ALL, categoryID, attributeID, -1152921504606846976L);

      // Adds a history entry with category -1, which lets one undo restore every node at once.
      remapUpdates.reset();

      // remap the model tree
      model.remap(dataBuf);
    } catch (PropertyVetoException e) {
    }

  }

  /**
   * Helper function to convert the colormap to .property file format.
   * @param isForeground true for the foreground part, false for the background part
   * @param index color index
   * @param red red value
   * @param green green value
   * @param blue blue value
   */
  static long toRGB(boolean isForeground, int index, int red, int green, int blue) {

    long findex = (long) index;
    long fred = (long) red;
    long fgreen = (long) green;
    long fblue = (long) blue;

    int back = 0;
    if (!isForeground)
      back = 32;
    // Because + binds tighter than <<, each shift is by 24+back, 16+back, 8+back and back.
    // Foreground uses the low 32 bits and background the high 32, each laid out as
    // index:red:green:blue. Example: background, index 5, RGB (1,2,3) gives 5<<56 + 1<<48 + 2<<40
    // + 3<<32.
    return (findex << 24 + back) + (fred << 16 + back) + (fgreen << 8 + back) + (fblue << back);
  }

  /**
   * Get the index color
   */
  static long getIndex(boolean fBack, long attr) {
    // The foreground index sits in bits 24-31 and the background index in bits 56-63. The
    // background mask is applied before the shift, so a set top bit makes >> sign-extend the
    // result to a negative value.
    return (fBack) ? ((0xff000000L & attr) >> 24) : ((0xff00000000000000L & attr) >> 56);
  }


  /**
   * Get the RGB value
   */
  static int[] fromRGB(boolean isFore, long attr) {
    int[] value = new int[3];
    int colorIndex = (int) getIndex(isFore, attr);
    // A value that ColorBar accepts as an index takes its RGB from the ColorBar palette. Anything
    // else falls back to the RGB bytes stored in the attribute.
    if (ColorBar.isValidIndex(colorIndex)) {
      value = ColorBar.getColor(colorIndex);
    } else {
      value = ColorRemapModel.fromRGB(isFore, attr);
    }
    return value;
  }

  public void resetFocus() {
    if (dataPanel != null)
      dataPanel.resetFocus();
  }

  public int checkColorConflict() {

    int colorChoice = 1;
    boolean conflict = false;
    ColorRemapCategory[] categories;
    categories = model.getCategories();

    Color[] colorMap = model.getColorMapArray(false);
    Color currentColor = null;
    int sBG = Color.black.getRGB();
    int[] maps = model.getCategoryAndAttribute("sBG");

    StringBuffer conflictNodeList = new StringBuffer(100);
    boolean versionisHOD8 = false;
    String version = null;
    version = HODVersion.getHODVersion();
    // Determine what HOD version of code we're running on top of
    if (version.indexOf("8.") >= 0)
       versionisHOD8 = true;

    conflictNodeList.append("\n");
    if (versionisHOD8) {
		conflictNodeList.append("The following foreground colors match the screen background, and this may prevent you from seeing some data on the screen:");
    } else {
		conflictNodeList.append(env.getMessage("clrmp", "KEY_CLR_CFLT1"));
    }
	conflictNodeList.append("\n\n");

    // the second color map array to compare with
    Color[] tmpCARemap = model.getColorMapArray(true);

    // OOB category
    int[] oob = model.getCategoryAndAttribute("oOB");

    int offset = 0;
    for (int i = 0; i < categories.length; i++) {
      // offset is the flat index of the category's first attribute in the color map arrays,
      // counting skipped categories too. Example: with categories of 3 and 5 attributes, category
      // 2 starts at 8.
      if (i > 0)
        offset += categories[i - 1].getAttributes().length;
		// skip the OOB category and category 2 for VT and 3270
		if (i != oob[0] && !(model instanceof ColorRemapModelVT && i == 2) &&
			!(model instanceof ColorRemapModel3270 && i == 2) ) {

			ColorRemapAttribute[] attributes = model.getCategories()[i].getAttributes();
			for (int j = 0; j < attributes.length; j++) {
				// skip the screen background
				if ( !(i == maps[0] && j == maps[1]) )  {
				  long elem = attributes[j].getDefaultColor();
				  int[] rgb = fromRGB(false, elem);
	              currentColor = new Color(rgb[0],rgb[1],rgb[2]);
				  // Reports a node when its default background equals black and both color map
				  // arrays agree at that slot. VT attributes 16 and 17 are excluded.
				  if (currentColor.getRGB() == sBG && !(model instanceof ColorRemapModelVT && (j == 16 || j == 17))  &&
                      colorMap[j + offset].getRGB() == tmpCARemap[j + offset].getRGB()) {
                     conflict = true;
					 if (versionisHOD8)
						conflictNodeList.append(".   " + categories[i].getName() + ", " + attributes[j].getName());
					 else
                     	conflictNodeList.append(env.getMessage("clrmp", "KEY_CLR_CFLT2", categories[i].getName(), attributes[j].getName()));

                     conflictNodeList.append("\n");
                  }
               }
			 }
		}
	}


    // Handle the conflict warning
    if (conflict) {

      // do this only if the dialog is null
      if (parentDialog == null)
        parentDialog = getParentDialog(colorRemap);

       HButton buttonA = null;
       HButton buttonB = null;
       if (versionisHOD8) {
		  buttonA = new HButton("Accept");
		  buttonB = new HButton("Return");
       } else {
		  buttonA = new HButton(env.getMessage("clrmp", "KEY_CLR_ACCEPT"));
		  buttonB = new HButton(env.getMessage("clrmp", "KEY_CLR_RETURN"));
       }

       conflictNodeList.append("\n");
       if (versionisHOD8)
       		conflictNodeList.append("Click Accept to continue despite the conflicts or Return to return to the Color Remap window.");
       else
       		conflictNodeList.append(env.getMessage("clrmp", "KEY_CLR_CFLT3"));

       conflictNodeList.append("\n");
       HODDialog dialogp = new HODDialog(conflictNodeList.toString(), parentDialog);
       dialogp.addButton(buttonA, 1);
       dialogp.addButton(buttonB, 2);
       if (versionisHOD8)
       		dialogp.setTitle("Warning - Color conflict");
       else
       		dialogp.setTitle(env.getMessage("clrmp", "KEY_CLR_CFLT4"));

       dialogp.pack();
       AWTUtil.center(dialogp);
       dialogp.show();

       // Returns 1 when there is no conflict. Otherwise it returns the code of the button pressed:
       // 1 for Accept and 2 for Return.
       colorChoice = dialogp.getExitCode();
    }

    return colorChoice;

  }
  /*
   * Updates class
   * This class is used to save any updates (in color attributes)
   * for supporting undo and cancel operations
   */

  class Updates {
    UpdateInformation updateInfo = null;
    Vector updateHistory = new Vector();

    Updates() {
      updateInfo = new UpdateInformation();
    }

    boolean hasHistory() {
      return updateHistory.size() > 0;
    }

    /**
     * Add a new update value to the update information
     * @param isForeground
     * @param category
     * @param attribute
     * @param newValue
     * @return false means nothing changed
     */
    boolean update(boolean isForeground, int category, int attribute, long newValue) {
        
      HistoryElement e = new HistoryElement(isForeground, category, attribute);

      // indexOf uses HistoryElement.equals, which compares the fg flag, category and attribute.
      // The value comparison uses that node's stack, which is shared by fg and bg edits.
      if (updateHistory.size() > 0 && updateHistory.indexOf(e) != -1) {
        long lastVal = updateInfo.getLastValueOfItem(category, attribute);
        if (lastVal == newValue)
          return false;
      }
      updateInfo.addUpdateItem(category, attribute, newValue);
      updateHistory.addElement(e);
      return true;
    }

    boolean undo(ColorRemapData dataBuf) {
      if (updateHistory.size() == 0) return false;

      HistoryElement e = (HistoryElement) updateHistory.lastElement();
      // Category -1 marks a reset entry. Undoing it pops one value from every node, and nodes
      // whose stack becomes empty fall back to their initial value.
      if (e.category == -1) {
        int catSize = updateInfo.getCategoriesSize();
        long lastValue;
        for (int i = 0; i < catSize; i++) {
          int attrSize = updateInfo.getAttributesSize(i);
          for (int j = 0; j < attrSize; j++) {
            lastValue = updateInfo.removeLastValueOfItem(i, j);
            // -1 is the empty-stack marker from lastValue. A stored value of -1 would be treated
            // as empty too.
            if (lastValue == -1)
              lastValue = updateInfo.getItemInitialValue(i, j);
            dataBuf.addMapping(i, j, lastValue);
          }
        }
      } else {
        long lastValue = updateInfo.removeLastValueOfItem(e.category, e.attribute);
        if (lastValue == -1)
          lastValue = updateInfo.getItemInitialValue(e.category, e.attribute);
        dataBuf.addMapping(e.category, e.attribute, lastValue);
      }
      // The last history element, the one just undone, is removed.
      updateHistory.removeElementAt(updateHistory.size() - 1);
      return true;
    }

    boolean cancel(ColorRemapData dataBuf) {
      if (updateHistory.size() == 0) return false;

      int catSize = updateInfo.getCategoriesSize();
      long lastValue;
      for (int i = 0; i < catSize; i++) {
        int attrSize = updateInfo.getAttributesSize(i);
        for (int j = 0; j < attrSize; j++) {
          lastValue = updateInfo.getLastValueOfItem(i, j);
          // Only nodes that were edited are sent back to their initial value. All stacks and the
          // history are then emptied.
          if (lastValue != -1)
            dataBuf.addMapping(i, j, updateInfo.getItemInitialValue(i, j));
        }
      }
      updateInfo.removeAll();
      updateHistory.removeAllElements();

      return true;
    }

    boolean reset() {
      if (updateHistory.size() != 0) {
        HistoryElement pe = (HistoryElement) updateHistory.lastElement();
        // A reset directly after another reset is ignored, so a second reset entry is not added.
        if (pe.category == -1) return false;
      }

      int catSize = updateInfo.getCategoriesSize();
      // get the active field attr so we can make sure we
      // don't loose on/off state
      long fullAttrs;

      int[] maps = model.getCategoryAndAttribute("actF");

      for (int i = 0; i < catSize; i++) {
        int attrSize = updateInfo.getAttributesSize(i);
        for (int j = 0; j < attrSize; j++) {
           fullAttrs = updateInfo.getItemDefaultValue(i,j);
          // the active field is reset with highlighting turned off
          if (i == maps[0] && maps[1] == j)
              fullAttrs = fullAttrs | 0xFE000000L;

          updateInfo.addUpdateItem(i, j, fullAttrs);
        }
      }
      updateHistory.addElement(new HistoryElement(true, -1, -1));
      return true;
    }

    void accept() {
      if (updateHistory.size() == 0) return;

      int catSize = updateInfo.getCategoriesSize();
      long lastValue;
      for (int i = 0; i < catSize; i++) {
        int attrSize = updateInfo.getAttributesSize(i);
        for (int j = 0; j < attrSize; j++) {
          lastValue = updateInfo.getLastValueOfItem(i, j);
          // The top of each stack becomes the node's new initial value, so a later cancel returns
          // to the accepted state.
          if (lastValue != -1)
            updateInfo.setItemInitialValue(i, j, lastValue);
        }
      }
      updateInfo.removeAll();
      updateHistory.removeAllElements();
    }

    class HistoryElement {
      boolean foreground;
      int category;
      int attribute;

      HistoryElement(boolean isf, int cat, int att) {
        foreground = isf;
        category = cat;
        attribute = att;
      }

      /**
       * There is no matching hashCode, so only Vector lookups by equals are supported.
       */
      public boolean equals(Object other) {

        try {
          HistoryElement h = (HistoryElement) other;
          return (h.foreground == foreground && h.category == category && h.attribute == attribute);
        }
        catch (Exception e) {
          return false;
        }

      }

    }

    class UpdateInformation {
      Vector attrsUpdateInfo[] = null;

      UpdateInformation() {
        ColorRemapCategory[] categories;
        categories = model.getCategories();

        attrsUpdateInfo = new Vector[categories.length];
        long fullAttrs;

        int[] maps = model.getCategoryAndAttribute("actF");

        for (int i = 0; i < categories.length; i++) {
          ColorRemapAttribute[] attrs = categories[i].getAttributes();
          attrsUpdateInfo[i] = new Vector(attrs.length);
          for (int j = 0; j < attrs.length; j++) {
            // Initial values are read from the stored properties when this object is built. The
            // active field also gets the current highlight flag in bits 24-31.
            fullAttrs = getElementValue(i, j);
            attrsUpdateInfo[i].addElement(new UpdateItem());

            if (i == maps[0] && maps[1] == j)
              if (model.isHiliteEnabled())
                fullAttrs = fullAttrs | 0xFC000000L;
              else
                fullAttrs = fullAttrs | 0xFE000000L;

            setItemInitialValue(i, j, fullAttrs);
            setItemDefaultValue(i, j, attrs[j].getDefaultColor());
          }
        }
      }

      int getCategoriesSize() {
        return attrsUpdateInfo.length;
      }

      int getAttributesSize(int category) {
        return attrsUpdateInfo[category].size();
      }

      void addUpdateItem(int category, int attribute, long newValue) {
        ((UpdateItem) attrsUpdateInfo[category].elementAt(attribute)).add(newValue);
      }

      void removeUpdateItem(int category, int attribute, long newValue) {
        ((UpdateItem) attrsUpdateInfo[category].elementAt(attribute)).remove(newValue);
      }

      boolean isItemUpdated(int category, int attribute) {
        return ((UpdateItem) attrsUpdateInfo[category].elementAt(attribute)).hasHistory();
      }

      long getItemInitialValue(int category, int attribute) {
        return ((UpdateItem) attrsUpdateInfo[category].elementAt(attribute)).getInitialValue();
      }

      void setItemInitialValue(int category, int attribute, long value) {
        ((UpdateItem) attrsUpdateInfo[category].elementAt(attribute)).setInitialValue(value);
      }

      long getItemDefaultValue(int category, int attribute) {
        return ((UpdateItem) attrsUpdateInfo[category].elementAt(attribute)).getDefaultValue();
      }

      void setItemDefaultValue(int category, int attribute, long value) {
        ((UpdateItem) attrsUpdateInfo[category].elementAt(attribute)).setDefaultValue(value);
      }

      long removeLastValueOfItem(int category, int attribute) {
        ((UpdateItem) attrsUpdateInfo[category].elementAt(attribute)).removeLast();
        return ((UpdateItem) attrsUpdateInfo[category].elementAt(attribute)).lastValue();
      }

      long getLastValueOfItem(int category, int attribute) {
        return ((UpdateItem) attrsUpdateInfo[category].elementAt(attribute)).lastValue();
      }

      void removeAll() {
        for (int i = 0; i < attrsUpdateInfo.length; i++)
          for (int j = 0; j < attrsUpdateInfo[i].size(); j++)
            ((UpdateItem) attrsUpdateInfo[i].elementAt(j)).removeAll();
      }

    }

    class UpdateItem {
      /**
       * -1 means not set. lastValue also returns -1 for an empty stack.
       */
      long initialValue = -1L;
      long defaultValue = -1L;
      Vector updates = new Vector();

      void setInitialValue(long lv) { initialValue = lv; }

      long getInitialValue() { return initialValue; }

      void setDefaultValue(long lv) { defaultValue = lv; }

      long getDefaultValue() { return defaultValue; }

      void add(long value) { updates.addElement(new Long(value)); }

      void remove(long value) { updates.removeElement(new Long(value)); }

      long lastValue() {
        if (updates.size() == 0)   // return an invalid value
          return -1L;
        return ((Long) updates.lastElement()).longValue();
      }

      void removeLast() {
        int size = 0;
        if ((size = updates.size()) != 0)
          updates.removeElementAt(size - 1);
      }

      void removeAll() {
        updates.removeAllElements();
      }

      boolean isInHistory(long value) {
        return updates.indexOf(new Long(value)) != -1;
      }

      boolean hasHistory() {
        return updates.size() > 0;
      }
    }

  }

}
