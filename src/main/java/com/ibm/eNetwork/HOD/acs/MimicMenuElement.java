package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.common.gui.HCheckboxMenuItem;
import com.ibm.eNetwork.HOD.common.gui.HMenu;
import com.ibm.eNetwork.HOD.common.gui.HMenuItem;
import com.ibm.eNetwork.HOD.common.gui.HPopupMenu;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class is used to mimic one JMenu to any other JMenu.
 * 
 * Important, constructing one of these objects will cause the objects to listen to
 * one another, so this object must explicitly be disposed to avoid memory leaks.
 * 
 * This is done by calling the static method disposeMenu(MimicMenuElement) on this
 * object.
 */
@Copyright("Licensed Materials - Property of ExampleCo\n" +
           "(C) Copyright ExampleCo Corp. 2011, 2017. All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure " +
           "restricted by GSA ADP Schedule Contract with ExampleCo Corp.\n")
public class MimicMenuElement implements ActionListener, ChangeListener
{

    /**
     * Everything goes under parent.
     */
    private MenuElement parent;

    /**
     * Create a JPopupMenu to mimic the source.
     * 
     * @param source  the source that is supposed to be mimiced
     * @return        the new popup menu that contains source, or an empty popup
     *                if there was an error
     */
    protected static HPopupMenu createPopupMimic (MenuElement source)
    {
        return createPopupMimic(source, true);
    }

    
    
    
    
    /**
     * Create a JPopupMenu to mimic the source.
     * 
     * @param source  the source that is supposed to be mimiced
     * @param keepTop true if the source itself is kept as the top level element,
     *                false if only the items of a source JMenu are copied
     * @return        the new popup menu that contains source, or an empty popup
     *                if there was an error
     */
    protected static HPopupMenu createPopupMimic (MenuElement source, boolean keepTop)
    {
        try
        {
            // The new popup is kept as parent, so the popup returned here is the root that
            // findMimic searches.
            return (HPopupMenu) new MimicMenuElement(new HPopupMenu(), source, keepTop).parent;
        }
        catch (Throwable t)
        {
            // Any failure while copying is logged and yields an empty popup, so callers never get
            // null.
            LogUtility.logSevere(t);
        }
        return new HPopupMenu();
    }
    
    
    /**
     * Create a mimic of source that stays in sync with source.
     * @param newparent the new parent
     * @param source    the source element
     */
    private MimicMenuElement(MenuElement newparent, MenuElement source, boolean keepTop)
    {
        parent = newparent;
        // With keepTop false, only the items of the source menu are copied and separateFirst is
        // false, so no separator goes in front of any item.
        if (keepTop == false && source instanceof JMenu)
        {
            JMenu sourceMenu = (JMenu) source;
            for (int i = 0; i < sourceMenu.getItemCount(); i++)
                recursive(newparent, sourceMenu.getItem(i), "", false);
        }
        else
            recursive(newparent, source, "");
    }
    
    
    /**
     * Special recursive used to aid in the copying.
     * 
     * @param newparent   the new parent to copy.
     * @param child       the child of this menu.
     * @param indent      amount of indention used when printing out the menu.
     */
    private void recursive(MenuElement newparent, MenuElement child, String indent)
    {
        recursive(newparent, child, indent, true);
    }
    
    
    
    
    /**
     * Special recursive used to aid in the copying.
     * 
     * @param newparent     the new parent to copy.
     * @param child         the child of this menu.
     * @param indent        amount of indention used when printing out the menu.
     * @param separateFirst true if there should be a separator before first element if needed, else false
     */
    private void recursive(MenuElement newparent, MenuElement child, String indent, boolean separateFirst)
    {
        // Separators come back from JMenu.getItem as null, so a null child is turned into a
        // separator rather than a copied item.
        if (child == null)
        {
            // A NULL indicates a separator.
            if (newparent instanceof JMenu)
            {
                JMenu mimic = ((JMenu)newparent);
                mimic.addSeparator();
                
                LogUtility.logFinest(indent + "---------------");
            }
            else if (newparent instanceof HPopupMenu)
            {
                HPopupMenu mimic = ((HPopupMenu)newparent);
                mimic.addSeparator();
                
                LogUtility.logFinest(indent + "---------------");
            }
            else
            {
                LogUtility.logSevere("Logic error!");
            }
            
            return;
        }
        
        JMenuItem mimicElement = null;
        
        if (child instanceof JMenuBar)
        {
            MenuElement children[] = child.getSubElements();
            
            for (int i = 0; i < children.length; i++)
                recursive(newparent, children[i], "");
            
            // the children of a JMenuBar are added directly to the new parent.
            return;
        }
        else if (child instanceof JMenu)
        {
            // Create the JMenu and add all the children.
            JMenu orig = (JMenu) child;
            mimicElement = new MimicJMenu(orig);
            debugPrint(indent, mimicElement);
            
            for (int i = 0; i < orig.getItemCount(); i++)
                recursive(mimicElement, orig.getItem(i), indent + "    ");
            
            // Only JMenu originals get a change listener here; refreshMenu is meant to rebuild the
            // mimic when items are added or removed.
            orig.addChangeListener(this);
        }
        else if (child instanceof JCheckBoxMenuItem)
        {
            mimicElement = new MimicCheckBoxMenuItem((JCheckBoxMenuItem) child);
            debugPrint(indent, mimicElement);
            
            ((JCheckBoxMenuItem) child).addActionListener(this);
        }
        else if (child instanceof JMenuItem)
        {
            mimicElement = new MimicJMenuItem((JMenuItem) child);
            debugPrint(indent, mimicElement);
            
            ((JMenuItem) child).addChangeListener(this);
        }
        else
        {
            LogUtility.logSevere("Logic error!");
            return;
        }
        
        // copy accessible description
        String accessibleDescription = ((JMenuItem)child).getAccessibleContext().getAccessibleDescription();
        mimicElement.getAccessibleContext().setAccessibleDescription(accessibleDescription);

        // Both listeners go on the mimic so that clicks and armed changes on it can be replayed on
        // the original.
        mimicElement.addActionListener(this);
        mimicElement.addChangeListener(this);
        
        
        if (newparent instanceof HPopupMenu)
        {
            HPopupMenu menu = (HPopupMenu) newparent;
            
            // separate a top level item from what the popup already contains
            if (separateFirst && indent.length() == 0 &&
                menu.getItemCount() > 0)
            {
                menu.addSeparator();
            }
            
            menu.add(mimicElement);
        }
        else
        {
            ((JMenu) newparent).add(mimicElement);
        }
        
    }
    
    
    /**
     * Explicitly disposes of the MimicMenuElement.
     * 
     * @param mimicMenu  the menu to dispose
     */
    public static void disposeMenu (MimicMenuElement mimicMenu)
    {
        // Disposing unhooks listeners from the mimic tree and clears parent, so the object can no
        // longer search for or rebuild mimics.
        disposeMenu(mimicMenu.parent);
        mimicMenu.parent = null;
    }
    
    
    /**
     * Explicitly dispose of the menu.
     * @param menu menu/menuitem to dispose
     */
    public static void disposeMenu(MenuElement menu)
    {
        try
        {
            if (menu instanceof JMenuBar ||
                menu instanceof JPopupMenu)
            {
                MenuElement children[] = menu.getSubElements();
                
                for (int i = 0; i < children.length; i++)
                    disposeMenu(children[i]);
                
                return;
            }
            
            
            if (menu instanceof JMenu)
            {
                JMenu mimic = (JMenu) menu;
                
                // Children are disposed before removeAll, since their listener hookups can only be
                // reached while they are still attached.
                for (int i = 0; i < mimic.getItemCount(); i++)
                    disposeMenu(mimic.getItem(i));
                
                mimic.removeAll();
            }
            
            
            if (menu instanceof JMenuItem)
            {
                JMenuItem item = (JMenuItem) menu;
                
                ChangeListener array[] = item.getChangeListeners();
                
                for (int i = 0; i < array.length; i++)
                {
                    if (array[i] instanceof MimicMenuElement)
                    {
                        MimicMenuElement owner = (MimicMenuElement) array[i];
                        JMenuItem orig = owner.getOriginal(item);
                        if (orig != null)
                        {
                            orig.removeChangeListener(owner);
                            if (orig instanceof JCheckBoxMenuItem)
                                orig.removeActionListener(owner);
                        }
                    }
                    item.removeChangeListener(array[i]);
                }
                
                // Only MimicJMenuItem clears its original; MimicJMenu and MimicCheckBoxMenuItem
                // keep theirs.
                if (menu instanceof MimicJMenuItem)
                    ((MimicJMenuItem)menu).original = null;
            }
            
            
            if (menu instanceof JCheckBoxMenuItem)
            {
                JCheckBoxMenuItem cb = (JCheckBoxMenuItem) menu;
                
                ActionListener array[] = cb.getActionListeners();
                
                for (int i = 0; i < array.length; i++)
                    cb.removeActionListener(array[i]);
            }
        }
        catch (Throwable t)
        {
            LogUtility.logWarning(t);
        }
    }
    
    
    

    /**
     * Debug printout.
     * @param indent    the indent
     * @param mimic     the mimiced object
     */
    private void debugPrint (String indent, JMenuItem mimic)
    {
        // The line is built only when logging level 5 is enabled.
        if (LogUtility.isLoggingEnabled(5) == false)
            return;
        
        StringBuffer str = new StringBuffer(indent);
        
        str.append(mimic.getText());
        
        int beginLen = str.length();
        
        // The text is padded to 40 characters before the class name; for example, a 12-character
        // label gets 28 spaces. Longer labels are not cut.
        int desiredLen = 40;
        
        for (int i = beginLen; i < desiredLen; i++)
            str.append(" ");
        
        str.append(getOriginal(mimic).getClass().getName());
        
        LogUtility.logFinest(str.toString());
    }
    

    /**
     * This should be called whenever something is added or removed
     * from the JMenu.
     * @param source source menu
     */
    protected void refreshMenu (JMenu source)
    {
        // A null menu argument starts the search at the popup root; if no MimicJMenu matches
        // source, nothing is rebuilt.
        JMenuItem mimic = findMimic(source, null);
        if (mimic != null && mimic instanceof MimicJMenu)
        {
            MimicJMenu sync = (MimicJMenu)mimic;
            // Old children are dropped before the items are copied again, so a refresh never
            // duplicates entries.
            sync.removeAll();
            for (int i =0; i < source.getItemCount(); i++)
                recursive(sync, source.getItem(i), "");
        }
    }    
    
    
    /**
     * Get the original JMenuItem from a mimiced item.
     * @param temp  mimiced item
     * @return the original
     */
    private JMenuItem getOriginal (Object temp)
    {
        if (temp instanceof MimicJMenu)
            return ((MimicJMenu) temp).original;
        
        if (temp instanceof MimicJMenuItem)
            return ((MimicJMenuItem) temp).original;
        
        if (temp instanceof MimicCheckBoxMenuItem)
            return ((MimicCheckBoxMenuItem) temp).original;
        
        return null;
    }
    
    
    /**
     * Get the MimicMenuElement from the menu if it exists.
     * @param menu  JMenu
     * @return MimicMenuElement instance
     */
    protected static MimicMenuElement getInstanceFromMenu(MenuElement menu)
    {
          
        if (menu instanceof Container)
        {
            Container container = (Container)menu;
            if (container.getComponentCount() > 0)
            {
                // Only the first child is checked; the instance is found because every mimic item
                // has this object as a change listener. A first child that is not a JMenuItem
                // makes the cast fail.
                Component comp = container.getComponent(0);
                ChangeListener[] listeners = ((JMenuItem)comp).getChangeListeners();
                for (ChangeListener listener: listeners)
                {
                    if (listener instanceof MimicMenuElement)
                        return ((MimicMenuElement)listener);
                }
            }
        }
        
        return null;
    }
    

    /**
     * Synchronize the Armed state to match the original.
     * @param menu      menu to arm
     * @param original  original menu item
     */
    private void syncArmedState(JMenuItem menu, Object original)
    {
        
        // Only the three mimic types carry an original; for any other source nothing is copied.
        if (original instanceof MimicJMenu)
            menu.getModel().setArmed(((MimicJMenu)original).getModel().isArmed());
        else if (original instanceof MimicJMenuItem)
            menu.getModel().setArmed(((MimicJMenuItem)original).getModel().isArmed());
        else if (original instanceof MimicCheckBoxMenuItem)
            menu.getModel().setArmed(((MimicCheckBoxMenuItem)original).getModel().isArmed());
        
    }
    
    
    /**
     * Synchronize the Check state to match the original.
     * @param menu      menu to select
     * @param original  original menu item
     */
    private void syncCheckBoxState (JMenuItem menu, Object original)
    {
        if (menu instanceof JCheckBoxMenuItem && 
                   original instanceof JCheckBoxMenuItem)
        {
            ((JCheckBoxMenuItem)menu).setSelected(((JCheckBoxMenuItem)original).isSelected());
        }
    }
    
    
    /**
     * Synchronize the Disabled state to match the original.
     * @param menu      menu to check
     * @param original  original menu item
     */
    private void syncEnabledState (JMenuItem menu, Object original)
    {
        if (menu instanceof JMenuItem && original instanceof JMenuItem)
        {
            menu.setEnabled(((JMenuItem)original).isEnabled());
        }
    }

    /**
     * Synchronize the Text state to match the original.
     * @param menu      menu to check
     * @param original  original menu item
     */
    private void syncText (JMenuItem menu, Object original)
    {
        // Text is set only when it differs, which avoids a new change event that would come back
        // into stateChanged.
        if (menu instanceof JMenuItem && original instanceof JMenuItem &&
            (!menu.getText().equals(((JMenuItem)original).getText())))
        {
            menu.setText(((JMenuItem)original).getText());
        }
    }
    
    /**
     * Find the mimic that mimics the original.
     * @param orig      original
     * @param menu      mimiced menu - null if top level
     * @return mimiced item corresponding to given original
     */
    private JMenuItem findMimic(Object orig, MenuElement menu)
    {
        
        // Searching from the top only works when parent is a popup; with a null menu and any other
        // parent, the lookups below see null and return null.
        if (menu == null && parent instanceof HPopupMenu)
        {
            MenuElement children[] = parent.getSubElements();
            
            for (int i = 0; i < children.length; i++)
            {
                JMenuItem mimic = findMimic(orig, children[i]);
                if (mimic != null)
                    return mimic;
            }
            
            return null;
        }
        
        JMenuItem temp = getOriginal(menu);
        // Matching uses equals against the stored original, so the first mimic found in
        // depth-first order wins when one original appears more than once.
        if (temp != null && orig.equals(temp))
            return (JMenuItem)menu;
        
        if (menu instanceof JMenu)
        {
            JMenu sub = (JMenu)menu;
            for (int i =0; i < sub.getItemCount(); i++)
            {
                // Null items are separators and are skipped.
                if (sub.getItem(i) != null)
                {
                    JMenuItem result = findMimic(orig, sub.getItem(i));
                    if (result != null)
                        return result;
                }
            }
        }
        
        return null;
        
    }

    /**
     * Simply attempt to mimic, as best as possible, actionPerformed.
     */
    public void actionPerformed(ActionEvent e)
    {
        
        
        Object item = e.getSource();
        // Check box mimics get this object as an action listener, and so do their originals, so
        // this method runs for clicks on either side; getOriginal tells the two apart.
        JMenuItem mimic = getOriginal(item);
        
        if (mimic != null)
        {
            // In the mimic JMenuItem, the selected and armed state are helpful.  
            // We need to update the original to the state of the mimic.
            syncCheckBoxState(mimic, item);
            
            // Removing this listener before replaying stops the replay from bouncing back into
            // this method; it is re-added after the loop, so the original always ends up with
            // exactly one registration of this object.
            mimic.removeActionListener(this);
            ActionListener array[] = mimic.getActionListeners();
            
            for (int i = 0; i < array.length; i++)
                array[i].actionPerformed(new ActionEvent(mimic, e.getID(), mimic.getActionCommand()));
            
            mimic.addActionListener(this);
        }
        else
        {
            mimic = findMimic(item, null);
            // In the original JMenuItem, the selected and armed state are helpful.  
            // We need to update the mimic from the state of the original menu option.
            if (mimic != null)
            {
                syncCheckBoxState (mimic, item);
            }
        }
        
    }

    /**
     * Attempt to keep enable/disable state the same.
     */
	public void stateChanged(ChangeEvent e)
	{
        Object item = e.getSource();
        // A non-null result means the event came from a mimic and must be pushed to the original;
        // null means the source is an original, so the matching mimic has to be found in the tree
        // instead.
        JMenuItem mimic = getOriginal(item);
        
        if (mimic != null)
        {
            syncArmedState(mimic, item);
            
            // Same guard as in actionPerformed: without it the replayed ChangeEvent would reach
            // this method with the original as source and trigger a lookup for every change on the
            // mimic.
            mimic.removeChangeListener(this);
            ChangeListener array[] = mimic.getChangeListeners();

            for (int i = 0; i < array.length; i++)
                array[i].stateChanged(new ChangeEvent(mimic));

            mimic.addChangeListener(this);
        }
        else
        {
            // Only enabled state and text flow from original to mimic; armed state only flows from
            // mimic to original, through syncArmedState.
            mimic = findMimic(item, null);
            
            if (mimic != null)
            {
                syncEnabledState(mimic, item);
                syncText(mimic, item);
            }
        }
	}

    
    
    /**
     * Simple container to mimic a JMenuItem.
     */
    @Copyright("Licensed Materials - Property of ExampleCo\n" +
               "(C) Copyright ExampleCo Corp. 2011, 2017. All Rights Reserved.\n" +
               "US Government Users Restricted Rights - Use, duplication or disclosure " +
               "restricted by GSA ADP Schedule Contract with ExampleCo Corp.\n")
     protected class MimicJMenuItem extends HMenuItem
     {
         private JMenuItem original;
         
         public MimicJMenuItem(JMenuItem menuItem)
         {
             super(menuItem.getText());
             this.original = menuItem;
             this.setEnabled(menuItem.isEnabled());
         }
     }    
    
    /**
     * Simple container to mimic a JMenu.
     */
     @Copyright("Licensed Materials - Property of ExampleCo\n" +
                "(C) Copyright ExampleCo Corp. 2011, 2017. All Rights Reserved.\n" +
                "US Government Users Restricted Rights - Use, duplication or disclosure " +
                "restricted by GSA ADP Schedule Contract with ExampleCo Corp.\n")
      protected class MimicJMenu extends HMenu
      {
          private JMenu original;
          
          public MimicJMenu(JMenu menuItem)
          {
              super(menuItem.getText());
              this.original = menuItem;
              this.setEnabled(menuItem.isEnabled());
          }
      }
    

      
      /**
       * Simple container to mimic a JCheckBoxMenuItem.
       */
       @Copyright("Licensed Materials - Property of ExampleCo\n" +
                  "(C) Copyright ExampleCo Corp. 2011, 2017. All Rights Reserved.\n" +
                  "US Government Users Restricted Rights - Use, duplication or disclosure " +
                  "restricted by GSA ADP Schedule Contract with ExampleCo Corp.\n")
        protected class MimicCheckBoxMenuItem extends HCheckboxMenuItem
        {
            private JCheckBoxMenuItem original;
            
            public MimicCheckBoxMenuItem(JCheckBoxMenuItem menuItem)
            {
                super(menuItem.getText());
                this.original = menuItem;
                // Only the check box mimic starts with the original's selected state; all three
                // mimics copy text and enabled state when they are created.
                this.setSelected(menuItem.isSelected());
                this.setEnabled(menuItem.isEnabled());
            }
        }
      
}
