package com.ibm.eNetwork.HOD.common.gui;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;

import java.awt.event.ItemEvent;
import java.text.Collator;
import java.util.Locale;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box whose add, remove and select calls fire no item events. The WithFireEvents methods do
 * fire them. When useBIDILRM is set, RTL strings are stored with a leading LRM mark.
 */
public class HChoice extends JComboBox {

	boolean fire = false;
	boolean updatingUI = false;
	Collator collator = null;
	
	/**
	 * The BIDILRM private attributes, this flag is required to ensure
	 * that we always give the JVM a Directionality to work with. If the
	 * text is of Hebrew or Arabic language, we will set the flag to true,
	 * which will result in inserting special Unicode LRM charcater that is
	 * invisible but ensures that the text follows a LTR Directionality
	 */	
	private boolean useBIDILRM = false;
	private static final String BIDILRM = "\u200E";	

	public HChoice() {
	   super(new DefaultComboBoxModel());
	   String lang = Locale.getDefault().getLanguage();
	   // indexOf matches the code anywhere in the language string, not only an exact "ar", "iw" or
	   // "he".
	   if ((-1 != lang.indexOf("ar")) ||
        (-1 != lang.indexOf("iw")) ||
        //Java sees 'iw' and 'he' as the same locale, but one can
        //set the locale to "he" in the Java Control Panel
        (-1 != lang.indexOf("he")))
       useBIDILRM = true;
	} // Constructor

	/**
	 * The stored item then differs from s. getItem and getHSelectedItem strip the mark again, and
	 * select, insert and remove add it, so lookups still match.
	 */
	public void addItem(String s) {
	    if(useBIDILRM)
	       if (isRTLString(s))
	           s = BIDILRM + s;
	    fire = false;
	    ((DefaultComboBoxModel)super.getModel()).addElement(s);
	    fire = true;
	}

  public void addItemAlpha(String s) {
      if (useBIDILRM)
          if (isRTLString(s))
              s = BIDILRM + s;


      fire = false;
      ((DefaultComboBoxModel)super.getModel()).insertElementAt(s, findIndex(s));
	    fire = true;
	}

	public void add(String s) { addItem(s); }

	public void addAlpha(String s) { addItemAlpha(s); }

  /**
   * Returns the first index whose item sorts at or after s, so s goes before equal items. Returns
   * count when no item qualifies. The result is alphabetical only if the list is already sorted.
   * The Collator uses the default locale and is created on first use.
   */
  private int findIndex(String s) {
      if (collator == null)
          collator = Collator.getInstance();
      int count = getItemCount();
      // Collator compare method expects first argument greater than second
      // to return a value greater than 0. In our case we want first argument
      // to be "less than" second argument for alphabetical sort to proceed.
      for (int i = 0; i < count; i++) {
          if (collator.compare(s, getItem(i)) <= 0)
              return i;
      }
      return count;
	}

	// the old look and feel takes its own parts out with removeAll; the items stay
	public void updateUI() { updatingUI = true; super.updateUI(); updatingUI = false; }

	public void removeAll() {
	  if (updatingUI) { super.removeAll(); return; }
	  fire = false;
	  ((DefaultComboBoxModel)super.getModel()).removeAllElements();
	  fire = true;
	}

	public int getItemCount() { return(((DefaultComboBoxModel)super.getModel()).getSize()); }

	public void select(int n) { fire = false; super.setSelectedIndex(n); fire = true; }

  /**
   * This sets the selection on the model, not through setSelectedIndex.
   */
  public void selectOnModel(int n) {
      fire = false;
      ((DefaultComboBoxModel)super.getModel()).setSelectedItem(((DefaultComboBoxModel)super.getModel()).getElementAt(n));
      fire = true;
	}

	public void select(String s) {
	   if (useBIDILRM)
	       if (isRTLString(s))
	           s = BIDILRM + s;
	   fire = false;
	   super.setSelectedItem(s);
	   fire = true;
	}

	public void insert(String s, int index) {
            if (useBIDILRM)
                if (isRTLString(s))
                    s = BIDILRM + s;
	    fire = false;
	    super.insertItemAt(s, index);
	    fire = true;
	}

	/**
	 * The mark is stripped only when the string has more than one char, so an item that is just
	 * the mark comes back unchanged.
	 */
	public String getItem(int index) {
	   String retStr = (String)super.getItemAt(index);
	   if (useBIDILRM)
	       if (retStr != null)
	           if (retStr.length()>1)
	               if (retStr.charAt(0)== BIDILRM.charAt(0))
	                   retStr = retStr.substring(1); //skip the BIDILRM char
	   return retStr;
	}

	public String getHSelectedItem() {
	   String retStr = (String)super.getSelectedItem();
	   if (useBIDILRM)
	       if (retStr != null)
	           if (retStr.length()>1)
	               if (retStr.charAt(0)== BIDILRM.charAt(0))
	                   retStr = retStr.substring(1);
	   return(retStr);
	}

	public void remove(String s) {
	   if (useBIDILRM)
	       if (isRTLString(s))
	           s = BIDILRM + s;
           fire = false;
            super.removeItem(s);
            fire = true;
            return;
        }

	public void remove(int i) {
	  fire = false;
	  ((DefaultComboBoxModel)super.getModel()).removeElementAt(i);
	  fire = true;
	}

	public void fireItemStateChanged(ItemEvent e) {
	    if (fire) super.fireItemStateChanged(e);
	}

    public void setAccessName(String s) {
	   super.getAccessibleContext().setAccessibleName(s);
     }
     
    public void setAccessDesc(String s) {
	   super.getAccessibleContext().setAccessibleDescription(s);
    }

  public void selectWithFireEvents(int n) { super.setSelectedIndex(n); }

  public void selectOnModelWithFireEvents(int n) {
      ((DefaultComboBoxModel)super.getModel()).setSelectedItem(((DefaultComboBoxModel)super.getModel()).getElementAt(n));
	}

  public void selectWithFireEvents(String s) {
      if (useBIDILRM)
          if (isRTLString(s))
              s = BIDILRM + s;
      super.setSelectedItem(s);
  }
  
	/**
	 * Sets the flag that allows adding Directionality to ensure that
	 * Java draws Hebrew/Arabic text in the right direction
	 *
	 * @param use boolean to set / unset Directionality
	 * 
	 */	  
	public void setUseBIDILRM(boolean use){
	   // Changing the flag does not touch existing items. Once it is off, prefixed items are
	   // returned with their mark.
	   useBIDILRM = use;
	}
    
	/**
	 * Checks the flag that allows adding Directionality to ensure that
	 * Java draws Hebrew/Arabic text in the right direction
	 *
	 * @return boolean to determine whether Directionality is set or not
	 * 
	 */
	public boolean isUseBIDILRM() {
	   return useBIDILRM;
	}

    /**
     * Checks to see if the input String is RTL (English vs. Hebrew / Arabic)
     * 
     * @param str The String whose directionality needs to be checked
     * 
     * @return true if the String is RTL Directionality(Arabic / Hebrew)
     */
    private boolean isRTLString(String str) {
        // Any single char in these ranges makes the string RTL: Arabic 0600–067F, Arabic
        // presentation forms FE70–FEFF, Hebrew 0590–05FF. Null or empty strings give false.
        if (str == null)
            return false;
        char chars[] = new char[str.length()];
        str.getChars(0, str.length(), chars, 0);
        for (int i=0; i<chars.length; i++) {
            //Arabic text range
            if (chars[i] >= 0x0600 && chars[i] <= 0x067F) {
                return true;
            }
            //Arabic presentation forms
            else if (chars[i] >= 0xFE70 && chars[i] <= 0xFEFF) {
                    return true;
            }
            //Hebrew text range
            else if (chars[i] >= 0x0590 && chars[i] <= 0x05FF) {
                    return true;
            }
         }
        return false;
    } 

	public void requestFocus() {
		BaseEnvironment.requestFocus(this);
	}
	}
