/*
 * Builds a two-list chooser whose value is the contents of the left list (inList), filled from the
 * right list (outList). Selecting in one list clears the other list's selection and enables only
 * the matching button. The add button, or a double or triple click on outList, copies the selected
 * outList items into inList at their sorted position; the remove button, or such a click on
 * inList, deletes the selected inList items. getValue writes inList as a delimiter, the '#'
 * separator and the items joined by that delimiter, and setValue reads that same form back, so the
 * two must change together.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODStringTokenizer;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Properties;

/**
 * DataList - used if user wants two list boxes .. list1 for data and list2 for
 * add and remove options. This class extends Data to provide DataList
 * so that individual components can be coded, debugged, and individually maintained.
 * 
 * This class provides add/remove options for list1, list2 components.
 */
public class DataList extends Data implements ActionListener, MouseListener, ItemListener
{
  /**
   * panel holds the whole three-column layout and is what getDataField hands to the containing
   * panel; addRemoveButtons stacks the two buttons vertically.
   */
  private HPanel panel, addRemoveButtons;
  private Environment env;
  private HButton add_button, remove_button;
  private HList outList, inList;
  /**
   * Separates the generated delimiter from the item text in the stored value; setValue splits at
   * its first occurrence.
   */
  public static final String LIST_SEPARATOR = "#";
  /**
   * Starting delimiter; findDelimiter lengthens it with characters from startChar upward until no
   * item contains it.
   */
  private static final String delim = "[";
  /**
   * When charID reaches this character it wraps back to startChar, so only characters from '$' up
   * to '}' are ever appended. '#' sorts below '$', so a generated delimiter never contains
   * LIST_SEPARATOR.
   */
  private static final char endChar = '~';
  private static final char startChar = '$';
  /**
   * Next character findDelimiter appends. It is an instance field, so it keeps advancing across
   * calls instead of restarting at '$'.
   */
  private char charID = startChar;

  /**************************************************************/
  /** Constructor - creates a list and set the property name **/
  /**************************************************************/
  public DataList(String property, String text, Environment env, HList ilist, HList olist, HLabel inLabel, HLabel outLabel)
  {
    super(property, text, env);

    // The label is hidden because the two lists carry their own labels (inLabel and outLabel).
    getLabelField().setVisible(false);

    this.env = env;
    inList = ilist;
    // The same listeners go on both lists; itemStateChanged and mouseReleased use the event source
    // to tell them apart.
    inList.addItemListener(this);
    inList.addMouseListener(this);
    outList = olist;
    outList.addItemListener(this);
    outList.addMouseListener(this);

    inLabel.createAssociation(inList.getListObject());
    outLabel.createAssociation(outList.getListObject());

    panel = new HPanel();
    GridBagLayout bag = new GridBagLayout();
    GridBagConstraints con = new GridBagConstraints();
    panel.setLayout(bag);

    con.gridx = 0;
    con.gridy = 0;
    con.weightx = 1.00;
    con.weighty = 0.00;
    con.fill = GridBagConstraints.HORIZONTAL;

    add_button = new HButton(env.getMessage("hod", "KEY_ADD_BUTTON"));
    remove_button = new HButton(env.getMessage("hod", "KEY_REMOVE_BUTTON"));
    add_button.setAccessDesc(env.getMessage("hod", "KEY_ADD_BUTTON_DESC"));
    remove_button.setAccessDesc(env.getMessage("hod", "KEY_REMOVE_BUTTON_DESC"));
    add_button.addActionListener(this);
    remove_button.addActionListener(this);

    // Both buttons start disabled and are enabled only by a selection event in the matching list.
    add_button.setEnabled(false);
    remove_button.setEnabled(false);
    // Keyboard focus runs from inList through add and remove to outList, in screen order.
    inList.setNextFocusableComponent(add_button);
    add_button.setNextFocusableComponent(remove_button);
    remove_button.setNextFocusableComponent(outList.getListObject());
    
    addRemoveButtons = new HPanel();
    GridBagLayout buttonBag = new GridBagLayout();
    addRemoveButtons.setLayout(buttonBag);
    GridBagConstraints buttonCon = new GridBagConstraints();
    buttonCon.insets = new Insets(5, 10, 5, 10);
    buttonCon.gridx = 0;
    buttonCon.gridy = 0;
    buttonCon.weightx = 0.00;
    buttonCon.weighty = 0.00;
    buttonCon.fill = GridBagConstraints.HORIZONTAL;
    buttonBag.setConstraints(add_button, buttonCon);
    addRemoveButtons.add(add_button);

    // RELATIVE puts the remove button in the row just below the add button.
    buttonCon.gridy = GridBagConstraints.RELATIVE;
    buttonBag.setConstraints(remove_button, buttonCon);
    addRemoveButtons.add(remove_button);

    // Selected list on the left, buttons in the middle, available list on the right
    HPanel inpan = new HPanel(new BorderLayout());
    inpan.add(inLabel, BorderLayout.NORTH);
    inpan.add(inList, BorderLayout.CENTER);
	bag.setConstraints(inpan, con);
	panel.add(inpan);

	con.gridx = 1;
	HPanel buttons = new HPanel(new BorderLayout());
	// The blank label takes the same north slot as the list headings, so the buttons line up with
	// the lists rather than with the headings.
	buttons.add(new HLabel(" "), BorderLayout.NORTH);
	buttons.add(addRemoveButtons, BorderLayout.CENTER);
	bag.setConstraints(buttons, con);
	panel.add(buttons);	

	con.gridx = 2;
	HPanel outpan = new HPanel(new BorderLayout());
	outpan.add(outLabel, BorderLayout.NORTH);
    outpan.add(outList, BorderLayout.CENTER);
	bag.setConstraints(outpan, con);
	panel.add(outpan);	
  }

  /**************************************************************/
  /** Overloading the dataField component **/
  /**************************************************************/
  public Component getDataField()
  {
    return panel;
  }

  /**************************************************************/
  /** Overloading the getValue method for data **/
  /**************************************************************/
  public String getValue()
  {
    String delim;
    String value = "";
    int i = 0;

    // The delimiter is chosen from the current items before writing, so no item text can contain
    // it.
    int len = inList.getItemCount();

    delim = findDelimiter(len);

    // The capacity is only an estimate of about 15 characters per item; StringBuffer grows if more
    // is needed.
    StringBuffer temp = new StringBuffer((len * 15) + delim.length() + 1);
    temp.append(delim);
    temp.append(LIST_SEPARATOR);

    // With an empty list the value is just the delimiter and '#', for example "[#", and setValue
    // then adds nothing.
    if (len != 0)
    {
      while (i < len)
      {
        temp.append(inList.getItem(i));
        // The delimiter goes only between items, never after the last. For example, items "a[b"
        // and "c" give "[$#a[b[$c".
        if (i < (len - 1))
          temp.append(delim);
        i++;
      }
    }

    return temp.toString();
  }

  /**************************************************************/
  /** Generate delimiter for the list items **/
  /**************************************************************/
  private String findDelimiter(int len)
  {
    // For example, items "a[b" and "c": "[" occurs in "a[b", so '$' is appended and charID moves
    // on. On the next pass neither item contains "[$", so "[$" is returned.
    StringBuffer buff = new StringBuffer(delim);
    String delim1 = null;
    boolean done;
    // With no items the loop body never runs, and the bare "[" is returned.
    if(len == 0)
    {
      done = true;
    }
    else
    {
      done = false;
    }
    
   do
   {
     for (int i = 0; i <len; i++)
     {
      delim1 = buff.toString();
      String st = inList.getItem(i);
      // Any item containing the current delimiter stops this pass (i = len) and lengthens the
      // delimiter by one character. done stays true only when every item has been checked without
      // a match.
      if (st.indexOf(delim1) != -1)
      {
        done = false;
        i = len;
        // The character is captured before charID is advanced, so the current charID is the one
        // appended.
        Character chr = new Character(charID);
        charID++;
        if (charID == endChar)
          charID = startChar;
        buff.append(chr.toString());
      }
      else
      {
        done = true;
      } 
    } 
   }while (done == false);

   return buff.toString();
  } 
        
  
  /**************************************************************/
  /** 
   * Overloading the getPreviousValue method for data 
   **/
  /**************************************************************/
  public String getPreviousValue()
  {
    // DataPanel.setData passes this to the bean setter as the old value; this component always
    // reports it as empty.
    return ("");
  }

  /**************************************************************/
  /** Overloading method for visible flag **/
  /**************************************************************/
  public void setDataFieldEnabled(boolean enable)
  {
    // Only the disable case touches the lists; passing true leaves them as they are.
    if (enable == false)
    {
      inList.setEnabled(false);
      outList.setEnabled(false);
    }
  }

  /**************************************************************/
  /** Overloading the method to set properties of the data field **/
  /**************************************************************/
  public void setProperties(Properties properties)
  {
    // The list is filled before the superclass handles the properties. A missing property gives
    // null, which setValue ignores.
    setValue(properties.getProperty(getPropertyName()));
    super.setProperties(properties);
  }

  /**************************************************************/
  /** Overloading the method to get properties of this data component **/
  /**************************************************************/
  public Properties getProperties()
  {
    // The serialised list is stored under this component's property name in the inherited
    // properties before the superclass builds its result.
    properties.put(getPropertyName(), this.getValue());
    return (super.getProperties());
  }

  /**************************************************************/
  /** Overloading the method to set the value of this data component **/
  /**************************************************************/
  public void setValue(String value)
  {
    // Null input, or input without '#', leaves inList unchanged. Parsed items are appended to
    // whatever inList already holds.
    if (value != null)
    {
      int index = value.indexOf(LIST_SEPARATOR);

      if (index != -1)
      {
        // Everything before the first '#' is the delimiter written by getValue; this works because
        // generated delimiters never contain '#'.
        String delimiter = value.substring(0, index);

        HODStringTokenizer tokenizer = new HODStringTokenizer(value.substring(index + 1), delimiter);

        while (tokenizer.hasMoreTokens())
        {
          String token = tokenizer.nextToken();
          inList.add(token);
        }
      }
    }
  }

  /**************************************************************/
  /** 
   * from the Actionlistener interface   
   **/
  /**************************************************************/
  public void actionPerformed(ActionEvent event)
  {
    Object obj = event.getSource();
    if (obj == add_button)
      add_button_Action();
    else if (obj == remove_button)
      remove_button_Action();
  }

  /**************************************************************/
  /**  Do action for add button **/
  /**************************************************************/
  private void add_button_Action()
  {
    // Items are copied, not moved: outList keeps them, and an item already in inList is added
    // again.
    for (int i = 0; i < outList.getItemCount(); i++)
    {
      if (outList.isIndexSelected(i))
      {
        // k becomes the index of the first inList item that sorts after the new item, so equal
        // items go after existing ones. For example, adding "c" to [b, d] stops at k = 1 and gives
        // [b, c, d].
        int k = 0;
        // Find the sorted insert position in the selected list
        for (k = 0; k < inList.getItemCount() && outList.getItem(i).compareTo(inList.getItem(k)) >= 0; k++)
        {
        }
        inList.addItem(outList.getItem(i), k);
      }
    }
    // Clearing the outList selection and disabling add leaves nothing selected for a second add.
    for (int i = outList.getItemCount() - 1; i >= 0; i--)
    {
      outList.deselect(i);
    }
    add_button.setEnabled(false);
  }

  /**************************************************************/
  /** Do action for remove button **/
  /**************************************************************/
  private void remove_button_Action()
  {
    // Walking from the end means deleting index i does not shift the indexes of the items not yet
    // checked.
    for (int i = inList.getItemCount() - 1; i >= 0; i--)
    {
      if (inList.isIndexSelected(i))
      {
        inList.delItem(i);
      }
    }
    remove_button.setEnabled(false);
  }

  /**************************************************************/
  /** 
   * from the ItemListener interface   
   **/
  /**************************************************************/
  public void itemStateChanged(ItemEvent event)
  {
    Object obj = event.getSource();
    if (obj == inList)
      inList_ItemStateChanged(event);
    else if (obj == outList)
      outList_ItemStateChanged(event);
  }

  /**************************************************************/
  /** Get event out from the inList and decide add or remove button to be enabled **/
  /**************************************************************/
  private void inList_ItemStateChanged(ItemEvent event)
  {
    // Only SELECTED events act; deselecting an item leaves the buttons as they are. Clearing
    // outList's selection keeps only one list selected, so the enabled button always matches the
    // selected items.
    if (event.getStateChange() == ItemEvent.SELECTED)
    {
      add_button.setEnabled(false);
      remove_button.setEnabled(true);
      if (outList.getSelectedIndexes().length > 0)
      {
        for (int i = 0; i < outList.getItemCount(); i++)
        {
          if (outList.isIndexSelected(i))
            outList.deselect(i);
        }
      }
    }
  }

  /**************************************************************/
  /** Get event out from the outList and decide add or remove button to be enabled **/
  /**************************************************************/
  private void outList_ItemStateChanged(ItemEvent event)
  {
    // Mirrors inList_ItemStateChanged: a selection here enables add and clears inList's selection.
    if (event.getStateChange() == ItemEvent.SELECTED)
    {
      add_button.setEnabled(true);
      remove_button.setEnabled(false);
      if (inList.getSelectedIndexes().length > 0)
      {
        for (int i = 0; i < inList.getItemCount(); i++)
        {
          if (inList.isIndexSelected(i))
            inList.deselect(i);
        }
      }
    }
  }

  /**************************************************************/
  /** 
   * Access description is not used for this component
   **/
  /**************************************************************/
  public void setAccessDesc(String accessDesc)
  {
  }

  /**************************************************************/
  /* From the mouselistener interface */
  /**************************************************************/
  public void mousePressed(MouseEvent evt)
  {
  }

  public void mouseReleased(MouseEvent evt)
  {
    // A double or triple click runs the same action as the button for that list, using whatever
    // that list has selected.
    if (evt.getClickCount() == 3 || evt.getClickCount() == 2)
    {
      Object source = evt.getSource();
      if (source == outList)
      {
        add_button_Action();
      }
      else if (source == inList)
      {
        remove_button_Action();
      }
    }
  }

  public void mouseClicked(MouseEvent evt)
  {
  }

  public void mouseEntered(MouseEvent evt)
  {
  }

  public void mouseExited(MouseEvent evt)
  {
  }
}
