package com.ibm.webrunner.widget;

import java.awt.Image;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
A <code>MultiColumnListboxBeanInfo</code> instance
provides information about all of the public properties of the MultiColumnListbox
bean to the Java Beans container at design time.

@see MultiColumnListbox */
public class MultiColumnListboxBeanInfo extends SimpleBeanInfo
{
  /**
   * The resource bundle is located by this class's name plus "Resources".
   */
  private static final Class THIS = MultiColumnListboxBeanInfo.class;
  private static final Class BEAN = MultiColumnListbox.class;

  /**
   * Shared across all instances and reloaded, for the default locale, on each construction. It
   * stays null when no bundle is found, and then getString falls back to its defaults.
   */
  private static ResourceBundle RESOURCES;

  ////////////////////////////////////////////////////////////////////////////////
  //                 C O N S T R U C T O R    S E C T I O N                     //
  ////////////////////////////////////////////////////////////////////////////////

  public MultiColumnListboxBeanInfo() {

    loadResources();

    // Without resources no descriptors are built, so getPropertyDescriptors returns null and the
    // default index stays -1.
    if(RESOURCES == null)  return;

    Vector propVector = new Vector(10, 5);
    Hashtable editors = new Hashtable();

    // Loop through the resource strings and record editors and
    // bean property names.

    Enumeration keys = RESOURCES.getKeys();

    while (keys.hasMoreElements()) {

      String key = (String)keys.nextElement();

      //................................................
      // Detect properties from the resources :
      //................................................

      if (key.startsWith("prop.")) {

        // The prefix "prop." is 5 characters long. For example, "prop.font.display" gives
        // "font.display", which is cut to "font".
        String value = key.substring(5);
        // Keys such as "prop.$default" configure this class and are not bean properties.
        if (value.startsWith("$")) continue; // skip meta properties
        // Every property key needs a further dot. A key without one makes indexOf return -1 and
        // substring throw.
        value = value.substring(0, value.indexOf('.'));
        if (!propVector.contains(value)) propVector.addElement(value);

      }

      //................................................
      // Record property editors from the resources :
      //................................................

      else if (key.startsWith("editor.")) {
        // The prefix "editor." is 7 characters, so "editor.x" registers an editor class name for
        // property "x".
        editors.put(key.substring(7), RESOURCES.getString(key));
      }
    }

    //................................
    // Make property descriptors :
    //................................

    String defaultProp = getString("prop.$default", null);

    Vector propDescr = new Vector();

    int count = propVector.size();

    // With no properties found, fProperties stays null.
    if (count <= 0) return;

    propDescr.removeAllElements();
    String prop = null;
    PropertyDescriptor desc = null;

    for (int ii = 0; ii < count; ii++) {

      try {

        prop = (String)propVector.elementAt(ii);
        desc = new PropertyDescriptor(prop, BEAN);

        desc.setDisplayName(getString("prop." + prop + ".display", null));
        desc.setShortDescription(getString("prop." + prop + ".short", null));

        // Each flag is set simply by the presence of its key, whatever its value.
        desc.setBound(getString("prop." + prop + ".bound", null) != null);
        desc.setConstrained(getString("prop." + prop + ".constrained", null) != null);
        desc.setExpert(getString("prop." + prop + ".expert", null) != null);
        desc.setHidden(getString("prop." + prop + ".hidden", null) != null);

        if (editors.containsKey(prop)) {
          String editorClassName = (String)editors.get(prop);
          // A bad editor class is reported, but the descriptor is still kept.
          try {
            desc.setPropertyEditorClass(Class.forName(editorClassName));
          }
          catch (Exception e) { System.err.println("can't set editor " + editorClassName); }
        }

        if (defaultProp != null) {
          // The index is taken before adding, so it matches this descriptor's position even when
          // earlier properties failed and were skipped.
          if (defaultProp.equals(prop)) fDefaultProperty = propDescr.size();
        }

        propDescr.addElement(desc);

      }

      catch (Exception e) { System.err.println("failed to create \"" + prop + "\" property."); }

    }

    count = propDescr.size();
    if (count > 0) {
      fProperties = new PropertyDescriptor[count];
      propDescr.copyInto(fProperties);
    }

  }

  ////////////////////////////////////////////////////////////////////////////////
  //             R E S O U R C E   U T I L I T I E S   S E C T I O N            //
  ////////////////////////////////////////////////////////////////////////////////

  private static void loadResources() {
    loadResources(Locale.getDefault());
  }

  private static void loadResources(Locale locale) {
    try {
      // ResourceBundle looks up locale variants of this name, falling back to the base bundle.
      RESOURCES = ResourceBundle.getBundle(THIS.getName() + "Resources", locale);
    }
    catch (MissingResourceException e) {
      // The file is optional...
    }
  }

  protected static String getString(String key) {
    // Defaults to the key itself, so a missing icon entry yields the key as an image name.
    return getString(key, key);
  }

  protected static String getString(String key, String defaultVal) {
    if (RESOURCES != null) {
      try {
        return RESOURCES.getString(key);
      }
      catch (MissingResourceException e) {

      }
    }
    return defaultVal;
  }

  ////////////////////////////////////////////////////////////////////////////////
  //                        I N T E R F A C E   S E C T I O N                   //
  ////////////////////////////////////////////////////////////////////////////////

  // SimpleBeanInfo implementation.

  /** Returns an array of <code>PropertyDescriptor</code> objects defining the
  readable properties supported by MultiColumnListbox instances. */

  public PropertyDescriptor[] getPropertyDescriptors() {
    return fProperties;
  }

  /** Returns the index of the property in the result of
  <code>getPropertyDescriptors</code> which serves as the default property
  for the target bean. */

  public int getDefaultPropertyIndex() {
    return fDefaultProperty;
  }

  /** Returns an icon image for use in toolbars or menus within the container. */

  public Image getIcon(int type) {
    switch(type) {
      case ICON_MONO_16x16:   return loadImage(getString("icon.mono16x16"));
      case ICON_MONO_32x32:   return loadImage(getString("icon.mono32x32"));
      case ICON_COLOR_16x16:  return loadImage(getString("icon.color16x16"));
      case ICON_COLOR_32x32:  return loadImage(getString("icon.color32x32"));
    }
    return null;
  }

  ////////////////////////////////////////////////////////////////////////////////
  //                        I N S T A N C E   S E C T I O N                     //
  ////////////////////////////////////////////////////////////////////////////////

  private PropertyDescriptor[] fProperties = null;
  private int fDefaultProperty = -1;

}
