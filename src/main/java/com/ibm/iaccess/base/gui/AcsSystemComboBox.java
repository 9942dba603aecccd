package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsPersistentSystemList;
import com.ibm.iaccess.base.AcsPersistentSystemListListener;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsUtilities;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.accessibility.Accessible;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.text.JTextComponent;

/*
 * Used in places where users can select from the list of systems in system
 * list or in system tree.
 ***/
@Copyright("Licensed Materials - Property of IBM\n" +
        "5733-XJ1\n" +
        "(C) Copyright IBM Corp. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsSystemComboBox extends AcsJComboBox implements PopupMenuListener
{
  private static final long serialVersionUID = 1L;
  private final static String SELECT_ITEM = __.___2(AcsMriKeys_acsmsg.IDS_COMBOBOX_SELECT_A_SYSTEM);

  @Copyright("Licensed Materials - Property of IBM\n" +
          "5733-XJ1\n" +
          "(C) Copyright IBM Corp. 2012, 2017.\n" +
          "All Rights Reserved.\n" +
          "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  protected static class ToolTipRenderer extends DefaultListCellRenderer
  {
    private static final long serialVersionUID = 1L;
    private final AcsSystemComboBox parent;
    public ToolTipRenderer(AcsSystemComboBox parent)
    {
      this.parent = parent;
    }
    
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
      Component rendererComponent = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      // The renderer looks up notes by the displayed string, so only entries whose text matches a
      // map key exactly get a tooltip. An empty notes string is turned into null so the empty
      // tooltip is not shown.
      AcsSystemConfig config = (null == value ? null : parent.m_items.get(value.toString()));
      if (config != null)
      {
        String notes = config.getNotes();
        if ( notes != null && notes.length() == 0 )
          notes = null;
        list.setToolTipText( notes );
      }
      return rendererComponent;
    }
  }

  @Copyright("Licensed Materials - Property of IBM\n" +
          "5733-XJ1\n" +
          "(C) Copyright IBM Corp. 2012, 2017.\n" +
          "All Rights Reserved.\n" +
          "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  private class PersistentListener implements AcsPersistentSystemListListener
  {
    /**
     * The selection is read before the model is rebuilt, because resetModelFromInternalMap
     * replaces the model and discards the current selection.
     */
    public synchronized void persistentListChanged(AcsPersistentSystemListChangedEvent event)
    {
      // determine which system is selected
      Object selected = AcsSystemComboBox.this.getSelectedItem();

      AcsLogUtil.logFine("Updating " + AcsSystemComboBox.class.getSimpleName() +
          " (old selected item ='" + selected + "') from event: " + event); 

      populateInternalMapFromPersistentSystems(event.getNew());
      resetModelFromInternalMap();
      
      // now try to select the system that was selected previously
      if (null != selected)
      {
        // special case: if SELECT_ITEM was selected, select the first
        // newly added persistent system
        if (selected.equals(SELECT_ITEM) && 1 <= event.getNew().size())
        {
          List<AcsSystemConfig> diffs = event.getNew().getAdditionsSince(event.getOld());
          
          if (diffs.size() >= 1)
          {
            AcsSystemComboBox.this.setSelectedItem(diffs.get(0));
            return;
          }
        }
        
        // on an editable combobox, keep a value that was not in the old list;
        // otherwise reselect the previous system if it still exists.
        if (AcsSystemComboBox.this.isEditable() && 
            !event.getOld().containsSystemWithKey(selected.toString()))
        {
          AcsSystemComboBox.this.setSelectedItem(selected);
        }
        else
        {
          // now try to select the system that was selected before the change
          if (event.getNew().containsSystemWithKey(selected.toString()))
            AcsSystemComboBox.this.setSelectedItem(selected);
          else
          {
            // If the previous system is gone, the selection falls back to the placeholder item
            // when it is shown, or to the first row when the model is not empty.
            if (AcsSystemComboBox.this.m_includeSelectItem)
            {
              AcsSystemComboBox.this.setSelectedItem(SELECT_ITEM);
            }
            else if (0 != AcsSystemComboBox.this.getModel().getSize())
            {
              AcsSystemComboBox.this.setSelectedIndex(0);
            }
          }
        }
      }
    }
  }
  
  final private boolean                            m_includeSelectItem;
  final private boolean                            m_includeSST;
  final private boolean                            m_addListener;
  /**
   * The key is each system's unique key, which is also the text shown in the list; the renderer
   * and setSelectedItem look entries up by that text.
   */
  final private Map<String, AcsSystemConfig>       m_items = new ConcurrentHashMap<String, AcsSystemConfig>();
  final private AcsPersistentSystemListListener    m_persistentListListener = new PersistentListener();

  /**
     @param includeSST  if set, include SST records too
     @param includeSelectItem  if set, we include the "select a system" item as the first
                               element in the combobox and make it the selected item
     @param addListener if set, we listen for changes in the persistent store.
                        persistent changes trigger changes to the combobox (like adds/removes)
  **/
  public AcsSystemComboBox(boolean includeSST, boolean includeSelectItem, boolean addListener)
  {
    super();
    m_includeSST = includeSST;
    m_includeSelectItem = includeSelectItem;
    m_addListener = addListener;
    
    // load up the map with systems from persistent store, based on
    // the selection criteria at construction
    populateInternalMapFromPersistentSystems(AcsSystemConfig.getPersistentSystemList());

    // register for live updates as systems are added/updated in the
    // persistent store
    if (addListener)
    {
      AcsSystemConfig.addPersistentSystemListListener(m_persistentListListener);
    }
    
    // build the combobox model from the internal map
    resetModelFromInternalMap();
    
    // this will give the user a "select a system" option, and need
    // to be selected explicitly by the user.
    if (m_includeSelectItem)
      setSelectedItem(SELECT_ITEM);

    setRenderer( new ToolTipRenderer( this ) );
    // This call must come after the model is built, because the row count is computed only when
    // items exist.
    setMaximumRowCount();
  }
  
  /** Listens for live updates again when shown again after removeNotify. */
  public void addNotify()
  {
    super.addNotify();
    if (m_addListener)
      AcsSystemConfig.addPersistentSystemListListener(m_persistentListListener);
  }

  /** Leaves the shared listener list, so a closed dialog's combobox is no longer held or updated. */
  public void removeNotify()
  {
    AcsSystemConfig.removePersistentSystemListListener(m_persistentListListener);
    super.removeNotify();
  }

  /** 
   * Adds the system unless a key that differs only by case is already present.
   */
  private synchronized void addInternal(AcsSystemConfig config)
  {
    // Keys are compared ignoring case, so the first config loaded wins and later ones that differ
    // only by case are dropped.
    for (String key : m_items.keySet())
    {
      if (key.equalsIgnoreCase(config.getUniqueKey()))
        return;
    }
    m_items.put(config.getUniqueKey(), config);
  }

  /**
   * Adds a system, optionally selecting it; otherwise the previous
   * selection is restored.
   * 
   * @param config the system to add
   * @param selectItem whether to select the added system
   */
  public synchronized void add(AcsSystemConfig config, boolean selectItem)
  {
    // The selection is read before the model is replaced, because the replacement loses it.
    Object selected = getSelectedItem();
    addInternal(config);
    resetModelFromInternalMap();
    
    if (selectItem)
    {
      setSelectedItem(config.getUniqueKey());
    }
    else if (null != selected)
    {
      setSelectedItem(selected);
    }
  }
  
  /*
   * Returns the text of the editor when available, rather than the
   * matching entry from the list.
   */
  public Object getSelectedItem()
  {
    // With a text editor the typed text is returned even when it names no stored system, so
    // callers can receive any string, including an empty one.
    Component editorComp = this.getEditor().getEditorComponent();
    if (editorComp instanceof JTextComponent)
      return ((JTextComponent)editorComp).getText();

    Object value = super.getSelectedItem();
    Object editedItem = this.getEditor().getItem();
    return AcsStringUtil.isNullOrEmptyString( editedItem.toString() ) ? value : editedItem.toString();
  }
  
  public AcsSystemConfig getSelectedSystem() throws AcsSystemConfig.EmptySystemNameException
  {
    // The placeholder item maps to null; any other text is resolved to an existing or new
    // configuration, which can throw on an empty name.
    return (SELECT_ITEM.equals(getSelectedItem()) ? null : AcsSystemConfig.getExistingOrNew(getSelectedItem().toString()));
  }
  
  /**
   * Take the systems passed into this method, filter them
   * according to the conditions we were constructed with, and load up the
   * internal hash map collection with them.
   * 
   * @param systems the persistent systems to load
   */
  private void populateInternalMapFromPersistentSystems(AcsPersistentSystemList systems)
  {
    m_items.clear();
    for (AcsSystemConfig sysConfig : systems)
    {
      if (!m_includeSST && !sysConfig.hasHostName())
        continue;
      addInternal(sysConfig);
    }
  }
  
  /**
   * loop through the internal hash map collection of system objects,
   * and recreate the elements of this combo box so that what is shown
   * in the popup list is in sync with what we have internally.
   */
  private synchronized void resetModelFromInternalMap()
  {
    List<String> elements = new ArrayList<String>();
    for (Map.Entry<String, AcsSystemConfig> entry : m_items.entrySet())
    {
      // This repeats the SST filter from populateInternalMapFromPersistentSystems, so entries
      // added directly through add are filtered too.
      if (!m_includeSST && !entry.getValue().hasHostName())
        continue;

      elements.add(entry.getKey());
    }
    
    // Entries are sorted ignoring case. The placeholder text is then taken out of wherever the
    // sort put it and put first, so it appears at most once, and only when enabled.
    Collections.sort(elements, String.CASE_INSENSITIVE_ORDER);
    
    elements.remove(SELECT_ITEM);
    if (m_includeSelectItem)
      elements.add(0, SELECT_ITEM);
    setModel(new DefaultComboBoxModel(elements.toArray(new String[0])));
  }
  
  
  /**
     rules for this method:
     If the SelectionItem you want to select matches a system in our internal list:
         select it by stuffing that value into the combobox text field, and notes text field (if applicable)
     else:
         select it by stuffing the literal of the item param into the combobox text field
  **/
  public void setSelectedItem(Object item)
  {
    if (null == item)
      return;
    
    // A config is matched by exact key; other text is shown as it is, with no tooltip.
    AcsSystemConfig sysConfig = (item instanceof AcsSystemConfig) ? (AcsSystemConfig)item : m_items.get(item.toString());
    
    String systemName = (null == sysConfig) ? item.toString() : sysConfig.getUniqueKey();
    getEditor().setItem(systemName);
    setToolTipText(null == sysConfig ? null : sysConfig.getNotes());
    super.setSelectedItem(systemName);
  }

  /**
   * Check to see if aName is available in our collection. If it is, then set
   * the selection to that item and return true. If not, return false.
   * 
   * @param aName the system name to look for, ignoring case
   * @return whether a matching system was selected
   */
  public boolean suggestSelection(String aName)
  {
    for (Map.Entry<String, AcsSystemConfig> entry : m_items.entrySet())
    {
      // The match ignores case, but the stored key's own spelling is what gets selected.
      if (entry.getValue().getUniqueKey().equalsIgnoreCase(aName))
      {
        setSelectedItem(entry.getValue().getUniqueKey());
        return true;
      }
    }
    return false;
  }

  
  
  /*
   * Make sure long list of systems fit within screen.
   */
  private void setMaximumRowCount() {
    int maxRowCount = 30;

    if (getItemCount()>0) {
      // The 2 pixels per row allow for cell padding. For example, a 900-pixel screen with 16-pixel
      // font height gives 900/18 = 50 rows.
      int rowHeight = getFontMetrics(getFont()).getHeight() + 2;
      maxRowCount = getSmallestScreenHeightAcrossMultipleDisplays()/rowHeight;
      if (AcsUtilities.isMac()) {
        maxRowCount = maxRowCount - 1; // pull back on row count on Mac
      }
    }
    this.setMaximumRowCount(maxRowCount);
 
    
    // The popup is repositioned only on Mac or with more than one screen; in other cases the
    // default placement is left alone.
    if ((getBasicComboPopup() != null) && (AcsUtilities.isMac() ||
        GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices().length > 1)) {
      AcsLogUtil.logInfo("Handling location of popup menu");
      getBasicComboPopup().addPopupMenuListener(this);
    }
  }
  
  

  private int getSmallestScreenHeightAcrossMultipleDisplays() {
    int smallestScreen = 0;
    
    try {
      GraphicsDevice[] screenDevices =
        GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    
      for ( int i = 0; i < screenDevices.length; i++ ) {
      GraphicsConfiguration[] configs =
          screenDevices[i].getConfigurations();
          for ( int j = 0; j < configs.length; j++ ) {
            // Takes the smallest height over every configuration of every device, so the list fits
            // on whichever screen shows it. A result of 0 falls back to the toolkit's primary
            // screen size.
            if ((smallestScreen == 0) || (configs[j].getBounds().height < smallestScreen))
            smallestScreen=configs[j].getBounds().height;
            }
          }
      if (smallestScreen > 0) {
        return smallestScreen; // otherwise fall back to the toolkit screen size
      }
    } catch (Exception e) {
      AcsLogUtil.logInfo(e);
    }
    
    return Toolkit.getDefaultToolkit().getScreenSize().height;
  }


  private BasicComboPopup getBasicComboPopup() {
    if ((this.getUI() != null) && (this.getUI().getAccessibleChildrenCount(this) > 0)) {
      Accessible bcp = this.getUI().getAccessibleChild(this, 0); 
      if (bcp != null)
        if (bcp instanceof BasicComboPopup)
          return (BasicComboPopup)bcp;
    }
    return null;
  }


  /**
   * This simply checks the device(s) display bounds and combines the values
   * to give the overall display bounds of all displays combined.
   * 
   * Note: 0,0 starting values are NOT necessarily what is returned for
   * the overall display bounds.
   * 
   * 
   * @return the combined bounds of all displays
   */
  private Rectangle getMultipleDisplayBounds(){
    Rectangle ret=null;
 
    try {
      GraphicsDevice[] gs = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
  
      for (GraphicsDevice gd : gs) {
        
        // Rectangle.add grows the first device's bounds in place to the union of all screens, so
        // the origin can be negative.
        Rectangle gc = gd.getDefaultConfiguration().getBounds();
        if (ret==null) {
          ret = gc;
        } else
          ret.add(gc);
      }
    } catch (Exception e) {
      AcsLogUtil.logSevere(e);
      return GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
    }
    return ret;
  }
  

  public void popupMenuWillBecomeInvisible(PopupMenuEvent arg0) {
  }

  public void popupMenuCanceled(PopupMenuEvent arg0) {
  }

  public void popupMenuWillBecomeVisible(PopupMenuEvent arg0) {
    try {
      BasicComboPopup cbp = getBasicComboPopup();
      if (cbp != null) {
        
        Point p=null;
        
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int phRequired = cbp.getPreferredSize().height;
        if (phRequired > 0) {
          p = getLocationOnScreen();
          p.y+=getBounds().height;
          // otherwise keep the default location below the combobox
          if (screenSize.height - p.y < phRequired) {
            // p is the object getLocationOnScreen returned, so the y coordinate is read again
            // instead of reusing p.
            int yBackup = getLocationOnScreen().y; // don't trust p here... will impact internal component location!
            if (yBackup >= phRequired) {
              p.y = yBackup - phRequired;
            } else {
              p.y = 0;
            }
          }
        }

        if (p != null) {
          Rectangle multiDisplayBounds = getMultipleDisplayBounds();
          if (p.x < multiDisplayBounds.x)
            p.x = multiDisplayBounds.x;
          // The right-hand check uses the union's width as if it were its right edge; the
          // subtraction sets p.x equal to that width.
          if (p.x > multiDisplayBounds.width)
            p.x -= p.x - multiDisplayBounds.width;
                          
          cbp.setLocation(p);
        }
      
      }
    } catch (Exception e) {
      AcsLogUtil.logInfo(e);
    }
  }

}
