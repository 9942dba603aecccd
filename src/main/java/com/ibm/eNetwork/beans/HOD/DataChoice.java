package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.awt.ChoiceSelector;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.IntegerComparator;
import com.ibm.eNetwork.HOD.common.QuickSorter;
import com.ibm.eNetwork.HOD.common.gui.HChoice;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
* This is a SelectableData bean which encapsulates the Choice object.  On Unix the
* Choice can be presented through a ChoiceSelector instead. This is a direct
* extension of the <A HREF="Data.html">Data</A> class.
**/
public class DataChoice extends Data implements ItemListener
  {

  /**
   * Used only when isUnix is set; it wraps the same HChoice, so listeners and selection on choice
   * still apply underneath.
   */
  private ChoiceSelector choiceSelector;
  protected HChoice choice;
  /**
   * Parallel lists: index i of values, nlsStrings and the HChoice items always describe the same
   * entry, so every insertion must go through addItem or keep all three in step.
   */
  protected Vector values, nlsStrings;
  private String previousValue, previousKeyValue;
  /**
   * Once set by addItem it is never cleared, even by loadList, so a later reload without
   * duplicates still saves the extra "Key" property.
   */
  private boolean hasRepeatedValues;
  private boolean sort;
  protected boolean showValue, translate;
  private boolean isUnix;
  private String MRIFile;
  /**
   * Only honoured when translate is also true; sorting then follows the translated labels instead
   * of the values.
   */
  private boolean nlsSort = false;

  /**
  * Constructor.  The values are neither shown nor translated.
  */
  public DataChoice(String name, String desc, Enumeration e, boolean sort, Environment env)
    {
    super(name, desc, env);
    // Must run before loadList, because init creates the HChoice that loadList clears and fills.
    init(sort, false, false, "hod");
    // Strings from the enumeration serve as both value and key, untranslated and without the value
    // prefix.
    loadList(e);
    // Reset after loadList, whose selectItem(0) already fired an item event and recorded the first
    // entry as the previous value.
    previousValue = "";
    previousKeyValue = "";
  }

  /**
  * Constructor
  */
  public DataChoice(String name, String desc, Properties props, boolean sort, boolean showValue, Environment env)
    {
    this(name, desc, props, sort, showValue, true, env);
  }

  /**
  * Constructor
  */
  public DataChoice(String name, String desc, Properties props, boolean sort, boolean showValue, boolean translate, Environment env)
    {
    this(name, desc, props, sort, showValue, translate, env, "hod");
  }

  /**
  * Constructor that passes an extra parameter not previously available in the other constructors
  */
  public DataChoice(String name,
          String propName,
          Properties props,
          boolean sort,
          boolean showValue,
          boolean translate,
          Environment env,
          String messageSrc) {
    super(name, propName, env, messageSrc);
    init(sort, showValue, translate, messageSrc);
    loadList(props);
    previousValue = "";
    previousKeyValue = "";
  }

  /**
  * Constructor that passes an extra parameter
  */
  public DataChoice(String name,
    String desc,
    Properties props,
    boolean sort,
    boolean showValue,
    boolean translate,
    Environment env,
    String messageSrc,
    boolean nlsSort) {
    super(name, desc, env, messageSrc);
    // Set before init and loadList so the sort done while loading already sees it.
    this.nlsSort = nlsSort;
    init(sort, showValue, translate, messageSrc);
    loadList(props);
    previousValue = "";
    previousKeyValue = "";
  }

  /**
  * Return the list of values.
  *
  * @return a vector containing the current list of values
  */
  public Vector getValues()
    {
    if (values == null) {
      values = new Vector();
    }
    return values;
  }

  /**
  * Return the list of NLS string.
  *
  * @return a vector containing the current list of NLS strings
  */
  protected Vector getNLSStrings()
    {
    if (nlsStrings == null) {
      nlsStrings = new Vector();
    }
    return nlsStrings;
  }

  /**
  *  Sets OS type to UNIX or not
  */
  public void setUnix(boolean v)
    {
    isUnix = v;
    return;
  }

  /**
  * Load the list of values.  This is normally called during construction, but can be
  * called at any later time to reset the choice component.
  *
  * @param props the values to load
  */
  public void loadList(Properties props)
    {
    // On Unix the current selection is moved to the first entry before the items are removed.
    if (Environment.isUnix()) {
      selectItem(0);
    }
    // The three lists are rebuilt together so indexes stay aligned; duplicate keys cannot occur
    // because Properties keys are unique.
    choice.removeAll();
    values = new Vector();
    nlsStrings = new Vector();
    if (sort) {
      // Keys are the display or message keys and property values are the stored values, so a
      // Properties maps label to value, not value to label.
      Enumeration enum1 = props.propertyNames();
      String name;
      while (enum1.hasMoreElements()) {
        name = (String)enum1.nextElement();
        nlsStrings.addElement(name);
        values.addElement(props.getProperty(name));
      }
      // sort() itself adds the items, so nothing is added to the HChoice on this branch.
      sort();
    } else {
      Enumeration enum1 = props.propertyNames();
      String name;
      while (enum1.hasMoreElements()) {
        name = (String)enum1.nextElement();
        addItem(name, props.getProperty(name), showValue, translate);
      }
    }
    // Fires itemStateChanged for entry 0; with an empty list nothing is selected and no event
    // fires.
    selectItem(0);
  }

  /**
  * Load the list of values.  This is normally called during construction, but can be
  * called at any later time to reset the choice component.  The added value to this
  * method is the ability to keep the currently selected item after the load is done.
  *
  * @param props the values to load
  * @param selectedItem is the item to be selected after the load
  */
  public void loadList(Properties props, String selectedItem)
    {
    if (Environment.isUnix()) {
      selectItem(0);
    }
    choice.removeAll();
    values = new Vector();
    nlsStrings = new Vector();
    if (sort) {
      Enumeration keys = props.propertyNames();
      String name;
      while (keys.hasMoreElements()) {
        name = (String)keys.nextElement();
        nlsStrings.addElement(name);
        values.addElement(props.getProperty(name));
      }
      sort();
    } else {
      // put display strings in the first vector, and values in the second
      Enumeration keys = props.propertyNames();
      String name;
      while (keys.hasMoreElements()) {
        name = (String)keys.nextElement();
        addItem(name, props.getProperty(name), showValue, translate);
      }
    }
    // If selectedItem is null or absent the first entry is selected, as in setValue(String).
    setValue(selectedItem);
  }

  /**
  * Load the list of values.  This is normally called during construction, but can be
  * called at any later time to reset the choice component.
  *
  * @param e enumeration over a group of Strings
  */
  public void loadList(Enumeration e)
    {
    if (Environment.isUnix()) {
      selectItem(0);
    }
    choice.removeAll();
    values = new Vector();
    nlsStrings = new Vector();
    if (sort) {
      String name;
      while (e.hasMoreElements()) {
        name = (String)e.nextElement();
        nlsStrings.addElement(name);
        values.addElement(name);
      }
      sort();
    } else {
      // put display strings in the first vector, and values in the second
      String name;
      while (e.hasMoreElements()) {
        name = (String)e.nextElement();
        // Reusing the name as the value means hasRepeatedValues is set only by duplicate strings
        // in the enumeration.
        addItem(name, name, false, false);
      }
    }
    selectItem(0);
  }

  /**
  * initialize values
  */
  private void init(boolean sort, boolean showValue, boolean translate, String messageSrc)
    {
    this.sort = sort;
    this.showValue = showValue;
    this.translate = translate;
    MRIFile = messageSrc;
    // Each call builds a new HChoice, so init must run only once per object or the old widget
    // would be orphaned.
    choice = new HChoice();
    choiceSelector = new ChoiceSelector(this, choice);
    // Selection by the user comes back through itemStateChanged, which records the previous value.
    choice.addItemListener(this);
    previousValue = "";
    previousKeyValue = "";
  }

  /**
  * Overrides Component.setPreferredSize(), setting the preferred size of the
  * actual choice field.
  *
  * @param size new preferred size
  */
  public void setPreferredSize(Dimension size)
    {
    choice.setPreferredSize(size);
  }

  /**
  * Overrides Component.getPreferredSize(), getting the preferred size of the
  * actual choice field.
  *
  * @return preferred size
  */
  public Dimension getPreferredSize()
    {
    return choice.getPreferredSize();
  }

  /**
  * Retrieve the SelectableField Component for this Data object.  This should only be
  * called by proxy objects such as <A HREF="SelectableField.html">SelectableField</A>.
  *
  * @return Returns either the Choice or ChoiceSelector object
  */
  public Component getDataField()
    {
    // isUnix is set only by setUnix, not from Environment.isUnix(), so callers must set it before
    // the field is placed.
    if (isUnix) {
      return choiceSelector;
    } else {
      return choice;
    }
  }

  /**
  * Retrieve the proxy Component for this Data object.  This should only be called by
  * *CellRenderer objects.
  *
  * @return Proxy choice object (could be Choice or ChoiceSelector)
  */
  public HChoice getChoice()
    {
    if (isUnix) {
      return choiceSelector.getChoice();
    } else {
      return choice;
    }
  }

  /**
  * Enable or disable the widget.  Reimplemented here only for ChoiceSelector when running on Unix.
  *
  * @param newEnabled what to set the state to
  */
  public void setDataFieldEnabled(boolean newEnabled)
    {
    if (isUnix) {
      choiceSelector.setEnabled(newEnabled);
    } else {
      choice.setEnabled(newEnabled);
    }
  }

  /**
  * Add component listener
  *
  * @param l KeyListener to add
  */
  public void addKeyListener(KeyListener l)
    {
    super.addKeyListener(l);
    // The listener is added both to this component and to the inner choice so keys are seen
    // whichever has focus.
    choice.addKeyListener(l);
  }

  /**
  * Remove component listener
  *
  * @param l KeyListener to remove
  */
  public void removeKeyListener(KeyListener l)
    {
    super.removeKeyListener(l);
    choice.removeKeyListener(l);
  }

  /**
  * Add an ItemListener.  The listener will receive an ItemEvent when the state of the item changes.
  *
  * @param l the ItemListener
  */
  public void addItemListener(ItemListener l)
    {
    if (isUnix) {
      // With isUnix the listener goes on the ChoiceSelector's choice, not on the inner choice this
      // class listens to.
      choiceSelector.getChoice().addItemListener(l);
    } else {
      choice.addItemListener(l);
    }
  }

  /**
  * Add a choice to the list.
  */
  protected void addItem(String Name, String Item, boolean showValue, boolean translate)
    {
    nlsStrings.addElement(Name);
    // Only the first repeat is detected; after that the flag stays true and the check is skipped.
    if (!hasRepeatedValues && values.indexOf(Item) != -1) {
      // the list contains the same value more than once
      hasRepeatedValues = true;
    }
    values.addElement(Item);
    String choiceLabel;
    if (translate) {
      // A label equal to the key is taken as an untranslated key and looked up in the ACS messages
      // below.
      choiceLabel = this.env.getMessage(MRIFile, Name);
      // These three labels are replaced by fixed text when the message lookup returns them.
      if (choiceLabel.equals("KEY_GBK")) { // exceptions that won't be in the Properties file
        choiceLabel = new String("PRC GBK");
      }
      if (choiceLabel.equals("KEY_JAPAN_KATAKANA_EX_EURO_JIS2004")) {
        choiceLabel = new String("Japanese (Katakana Unicode Extended; JIS2004)");
      }
      if (choiceLabel.equals("KEY_JAPAN_ENGLISH_EX_EURO_JIS2004")) {
        choiceLabel = new String("Japanese (Latin Unicode Extened; JIS2004)");
      }
      if (choiceLabel.equals(Name)) { // if still == Name, then could be an ACS key
        choiceLabel = AcsHod.getMessage(Name);
      }
    } else {
      choiceLabel = Name;
    }
    if (showValue) {
      // Example: value "37" and label "US" give the item "37 US".
      choice.addItem(Item + " " + choiceLabel);
    } else {
      choice.addItem(choiceLabel);
    }
  }

  /**
  * Set the properties of this Data object.
  * <B>NOTE:</B> Setting properties
  * automatically causes an event to fire, and an ItemStateChanged event to be passed to
  * all ItemListeners.
  *
  * @param props the new properties
  */
  public void setProperties(Properties props)
    {
    // A missing property leaves the selection unchanged; the base class still receives props.
    if (props.getProperty(getPropertyName()) != null) {
      if (hasRepeatedValues) {
        // With duplicate values the stored key picks the exact entry; if the pair is not found
        // setValue(first) takes the first match.
        setValue(props.getProperty(getPropertyName()), props.getProperty(getPropertyName() + "Key"));
      } else {
        setValue(props.getProperty(getPropertyName()));
      }
    }
    super.setProperties(props);
  }

  /**
  * <B>This must be reimplemented to return the correct properties</B>
  *
  * @return the properties object, to allow access to additional fields not in this object
  */
  public Properties getProperties()
    {
    // Writes into the inherited properties object before the base class returns it.
    properties.put(getPropertyName(), getValue());
    if (hasRepeatedValues) {
      properties.put(getPropertyName() + "Key", getKeyValue());
    }
    return super.getProperties();
  }

  /**
  * Set the value of the Choice component.  The Choice will move to the specified value
  * if it exists in the list, otherwise the Choice will move to the top item.
  *
  * @param v the value
  */
  public void setValue(String v)
    {
    String useV = null;
    boolean found = false;
    if (v == null) {
      v = "";
      // Selecting item 0 fires an event that sets previousValue to the first entry; the ""
      // assigned to v is not used after this.
      selectItem(0);
    } else {
      for (int i = 0; i < values.size(); i++) {
        if (v.equals((String)values.elementAt(i))) {
          selectItem(i);
          useV = v;
          found = true;
          break;
        }
      }
      if (!found) {
        // The value v was not in the list, so select item 0
        selectItem(0);
      }
    }
    // On a match the event from selectItem has already updated previousValue; here the key value
    // is cleared.
    if (found) {
      previousValue = useV;
      previousKeyValue = "";
    }
  }

  /**
  * Get the value of the Choice component
  *
  * @return the current value (as a String)
  */
  public String getValue()
    {
    // Throws if the list is empty, because getSelectedIndex returns 0 even when nothing is
    // selected.
    return (String)values.elementAt(getSelectedIndex());
  }

  /**
  * Retrieve the previous value of the Data component object.  (We know this is useful for
  * DataForm type Properties-based Data objects, since the Properties object loses the old
  * value as soon as the new one is set.)
  *
  * @return previous value for property
  */
  public String getPreviousValue()
    {
    return previousValue;
  }

  /**
  *
  * @return the space separated configfile value
  */
  public String getPreviousKeyValue()
    {
    return previousKeyValue;
  }

  /**
   * Selects the entry whose value is first and whose key is second; needed when several entries
   * share a value.
   */
  public void setValue(String first, String second)
    {
    boolean found = false;
    if (first != null && second != null) {
      for (int i = 0; i < nlsStrings.size(); i++) {
        if (second.equals((String)nlsStrings.elementAt(i)) && first.equals((String)values.elementAt(i))) {
          selectItem(i);
          previousValue = first;
          previousKeyValue = second;
          found = true;
          break;
        }
      }
    }
    if (!found) {
      setValue(first);
    }
  }

  private void sort()
    {
    int count = values.size();
    String[] temp = new String[count];
    // Values are copied out and the old key list kept as backup, since addItem below appends to
    // fresh vectors.
    values.copyInto(temp);
    Vector backup = nlsStrings;
    this.values = new Vector(count);
    this.nlsStrings = new Vector(count);
    int intKey = 0;
    boolean numeric = true;
    try {
      // The list is numeric only if every value parses as an int; one failure switches to the
      // default comparison. Example: "37","1140" sort as 37 before 1140, not as strings.
      for (int i = 0; i < count; i++) {
        intKey = Integer.valueOf(temp[i]).intValue();
      }
    } catch (NumberFormatException exc) {
      numeric = false;
    }
    QuickSorter qs = new QuickSorter();
    if (numeric && !(nlsSort && translate)) {
      qs.setComparator(new IntegerComparator());
    }
    if (nlsSort && translate) {
      String[] temp1 = new String[count];
      for (int i = 0; i < count; i++) {
        temp1[i] = this.env.getMessage(MRIFile, (String)backup.elementAt(i));
      }
      // qs.sort returns the permutation as indexes into the unsorted arrays, so backup and temp
      // are read through index.
      int[] index = qs.sort(temp1);
      for (int i = 0; i < count; i++) {
        addItem((String)backup.elementAt(index[i]), temp[index[i]], showValue, translate);
      }
    } else {
      int[] index = qs.sort(temp);
      for (int i = 0; i < count; i++) {
        // list the JIS2004 variant of 1390 after the plain one
        if ("1390".equals(temp[i])
                &&
                "KEY_JAPAN_KATAKANA_EX_EURO_JIS2004".equals(backup.elementAt(index[i]))
                &&
                "KEY_JAPAN_KATAKANA_EX_EURO".equals(backup.elementAt(index[i + 1]))
                ) {
          addItem((String)backup.elementAt(index[i + 1]), temp[i + 1], showValue, translate);
          addItem((String)backup.elementAt(index[i]), temp[i], showValue, translate);
          // Skips the entry already added out of order.
          i++;
        } else {
          addItem((String)backup.elementAt(index[i]), temp[i], showValue, translate);
        }
      }
    }
    return;
  }

  /**
  *
  * @return the space separated configfile value
  */
  public String getKeyValue()
    {
    // Same as getValue but returns the key of the selected entry.
    return (String)nlsStrings.elementAt(getSelectedIndex());
  }

  /**
  * Select an item in the list of values.  The parameter is the index of the item
  * (not value) to select.
  *
  * @param v selected item index
  */
  public void selectItem(int v)
    {
    // Out-of-range indexes, including any index on an empty list, are ignored without an event.
    if ((choice.getItemCount() > v) && (v >= 0)) {
      choice.select(v);
      // Calls the listener directly so programmatic selection reports a change the same way a user
      // selection does.
      itemStateChanged(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, values.elementAt(v), ItemEvent.SELECTED));
    }
  }

  /**
  * Get the index of the currently selected item.
  *
  * @return the current selection
  */
  public int getSelectedIndex()
    {
    int index = choice.getSelectedIndex();
    // If we don't have anything selected, return 0.
    return (index == -1) ? 0 : index;
  }

  /**
  * This callback is called when a selection is made in the Choice list.
  * This fires a PropertyChange event to all PropertyChangeListeners.
  * Calls to {@link DataChoice#setValue DataChoice.setValue()} will also invoke this method.
  *
  * @param e the event object
  */
  public void itemStateChanged(ItemEvent e)
    {
    // Old value comes from previousValue, so it must be updated after firing, as the next lines
    // do.
    changes.firePropertyChange(getPropertyName(), previousValue, getValue());
    previousValue = getValue();
    previousKeyValue = getKeyValue();
    return;
  }

  /**
  * Set the accessible description
  *
  * @param newAccDesc New description of this component
  */
  public void setAccessDesc(String newAccDesc)
    {
    if (choice != null) {
      choice.setAccessDesc(newAccDesc);
    }
    // Both widgets get the description since either may be the visible field.
    if (choiceSelector != null) {
      choiceSelector.setAccessDesc(newAccDesc);
    }
  }

  public void setAccessName(String newAccName) {
      if(choice != null) {
          choice.setAccessName(newAccName);
      }
      if(choiceSelector != null) {
          choiceSelector.setAccessibleName(newAccName);
      }
  }
}
