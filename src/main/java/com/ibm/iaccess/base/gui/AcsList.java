/*
 * A JList of displayable items, laid out in rows that wrap horizontally and kept sorted by each
 * item's list name. Additions are queued onto the Swing event thread, where the model merges them
 * with the existing elements by name. The model holds back every change event while it rebuilds
 * the list, then fires one removal over the old range and one addition over the new range.
 * Rendering shows each item's icon and name in a padded panel, or only the name when the simple
 * renderer is set.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * This class is a working extension of the quirky JList
 *  
 *
 */
@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsList<T extends AcsList.AcsListDisplayable> extends JList {

    private static final long serialVersionUID = 1L;
    
    @Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    public interface AcsListDisplayable {
        /**
         * The name is both the text shown in the cell and the key the model sorts and deduplicates
         * on.
         */
        public String getListGuiName();
        /**
         * Placed at the line start of the cell unless the simple renderer is on.
         */
        public Icon getIcon();
    }
    
    @Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    private class ARenderer implements ListCellRenderer {
        private final DefaultListCellRenderer m_defaultRenderer = new DefaultListCellRenderer();
        
        public Component getListCellRendererComponent(JList list, Object value,
                int index, boolean isSelected, boolean cellHasFocus) {
                 
            // A new panel pair is built on every call. The icon label sits at the line start with
            // the name text in the center, and the inner panel copies the renderer's background so
            // the selection color spans the whole cell. The outer panel is transparent and adds a
            // 5-pixel margin on each side. Its 1x1 grid stretches the inner panel to fill it.
            Component result = null;
            
            if (value instanceof AcsListDisplayable) {
                AcsListDisplayable displayable = (AcsListDisplayable)value;
                String str = displayable.getListGuiName();
                result = m_defaultRenderer.getListCellRendererComponent(list, str, index, isSelected, cellHasFocus);
                if (m_isSimpleRenderer) {
                    return result;
                }
                JPanel panel = new JPanel(new BorderLayout(5, 0));
                panel.add(new JLabel(displayable.getIcon()), BorderLayout.LINE_START);
                panel.add(result, BorderLayout.CENTER);
                panel.setBackground(result.getBackground());
                JPanel jp2 = new JPanel(new GridLayout(1, 1));
                jp2.add(panel);
                jp2.setOpaque(false);
                jp2.setBorder(new EmptyBorder(5, 5, 5, 5));
                result = jp2;
            }
            else if (value instanceof Component){
                // A value that is already a Component is shown as is.
                result = (Component)value;
            }
            else{
                // Any other value goes to a fresh default renderer, which shows its toString text.
                result = new DefaultListCellRenderer().getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            }
            
            return result;
        }
    }
    
    
    @Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    private class SDefaultListModel extends DefaultListModel {
        private static final long serialVersionUID = 1L;
        
        /**
         * set while insertAndSort rebuilds the list, so that the change
         * events are held back until the rebuild is done.
         */
        volatile private boolean m_isMidSortedInsert = false;
        
        @Override
        synchronized public Object getElementAt(int ii) {
            // Synchronized so that reads share the model lock with insertAndSort and never see a
            // half-rebuilt list.
            return super.getElementAt(ii);
        }
        
        /**
         * merges the given items with the current elements, ordered by their
         * list gui name, and fires the change events once at the end.
         */
        synchronized protected void insertAndSort(T...items) {
            // Elements are keyed by list name in a TreeMap, so the rebuilt list is in ascending
            // name order. An incoming item replaces any existing element with the same name. An
            // existing element that is not displayable is not put in the map, so the rebuild drops
            // it.
            m_isMidSortedInsert = true;
            int oldSize = super.size();
            SortedMap <String, AcsListDisplayable> sortedMap = new TreeMap <String, AcsListDisplayable>();

            //first get all the elements that are part of the list.
            List<?> l = Collections.synchronizedList(Collections.list(super.elements()));
            for (Object adisp : l) {
                if (adisp instanceof AcsListDisplayable) {
                    sortedMap.put(((AcsListDisplayable)adisp).getListGuiName(), (AcsListDisplayable) adisp);
                }
            }

            //then, get the incoming parameter element collection.
            for (AcsListDisplayable alsd : items) {
                String key = alsd.getListGuiName();
                sortedMap.put(key, alsd);    
            }
            //then, put them all back in the array in the sorted order.
            if (super.capacity() > sortedMap.size()) {
                super.ensureCapacity(sortedMap.size());
            }
            // The sorted entries are written over the list position by position, and a slot is
            // written only when it holds a different element. Example: the list holds [B, D] and A
            // and C are inserted, giving the order A, B, C, D. Slot 0 gets A and slot 1 gets B,
            // both overwriting. At slots 2 and 3 the list is too short, so setSize grows it by one
            // before each write of C and D.
            int ii = 0;
            Collection<Map.Entry<String, AcsListDisplayable>> coll = Collections.synchronizedCollection(sortedMap.entrySet());
            for (Iterator<Map.Entry<String, AcsListDisplayable>> it = coll.iterator(); it.hasNext(); ) {
                Map.Entry<String, AcsListDisplayable> entry = it.next();
                //do a quick check to see whether to add or update.
                Object currentItem = null;
                if (super.size() >= (1+ii)) {
                    currentItem = super.getElementAt(ii);
                }

                if ((null == currentItem) || (!currentItem.equals(entry.getValue()))) {
                    // Here > binds before ==, so the test reads as "size is at most ii+1". The
                    // list is grown only when slot ii does not exist yet.
                    if (false == super.getSize() > 1+ii) {
                        //new max
                        super.setSize(1+ii);
                    }
                    super.setElementAt(entry.getValue(), ii);
                }
                ii++;
            }
            //lastly, square away whatever elements were not update.
            for (int jj = -1 + super.size(); jj >= ii; jj--) {
                super.removeElementAt(jj);
            }
            AcsLogUtil.logFine("after re-adds, current capacity of table model is " + super.capacity() + " , size is " + super.getSize()); //$NON-NLS-1$ //$NON-NLS-2$
           // The flag is cleared before firing so that the two summary events pass the checks in
           // the overrides. In the B, D plus A, C example, they report removal of 0..1 and
           // addition of 0..3.
           m_isMidSortedInsert = false;
           this.fireIntervalRemoved(this, 0, Math.max(0, -1 + oldSize));
           this.fireIntervalAdded(this, 0, Math.max(0, -1 + super.size()));
        }
        
        @Override
        synchronized protected void fireContentsChanged(Object source, int index0, int index1){
            if (!m_isMidSortedInsert) {
                super.fireContentsChanged(source, index0, index1);
            }
        }

        
        @Override
        synchronized protected void fireIntervalAdded(Object source, int index0, int index1) {
            if (!m_isMidSortedInsert) {
                super.fireIntervalAdded(source, index0, index1);
            }
        }

        @Override
        synchronized protected void fireIntervalRemoved(Object source, int index0, int index1) {
            if (!m_isMidSortedInsert) {
                super.fireIntervalRemoved(source, index0, index1);
            }
        }
        
        @Override
        synchronized public int size() {
            return super.size();
        }
        
        /**
         * Every removal path clears the list's selection first, so no selected index is left
         * pointing past the shrunken model.
         */
        @Override
        synchronized public void removeAllElements() {
            m_listThis.clearSelection();
            super.removeAllElements();
        }

        @Override
        synchronized public void add(int index, Object element) {
            // A direct insert skips the sorted merge; the call is only logged at fine level and
            // then performed.
            AcsLogUtil.logFine("Called an EP that shouldn't be called");
            super.add(index, element);
        }
        
        @Override
        synchronized public void addElement(Object element) {
            AcsLogUtil.logFine("Called an EP that shouldn't be called");
            super.addElement(element);
        }
        
        @Override
        synchronized public void clear() {
            m_listThis.clearSelection();
            super.clear();
        }
        
        @Override
        synchronized public boolean removeElement(Object obj) {
            m_listThis.clearSelection();
            return super.removeElement(obj);
        }
    }
    
    /**
     * The only model this list uses. All sorting and event suppression happen inside it.
     */
    private final SDefaultListModel m_model;

    /**
     * Lets the inner model class reach the list to clear its selection.
     */
    private final JList m_listThis = this;

    /**
     * if you just need to display a quick, simple str component, then setting 
     * this to true here is a quick means of getting that.
     */
    private volatile boolean m_isSimpleRenderer = false;

    public AcsList() {
        super();
        m_model = new SDefaultListModel();
        this.setModel(m_model);
        setCellRenderer(new ARenderer());
        // A row count of -1 with HORIZONTAL_WRAP makes Swing wrap the items to fill the list's
        // available width.
        setVisibleRowCount(-1);
        setLayoutOrientation(JList.HORIZONTAL_WRAP);
        this.applyComponentOrientation(AcsGuiUtils.getComponentOrientation());
    }
    
    public void addItem(final T _sys) {
        // An item equal to one already in the model is ignored at once, on the calling thread. An
        // unequal item with the same name still replaces the stored one during the merge.
        if (m_model.contains(_sys)) {  
            return;
        }
        SwingUtilities.invokeLater(new Runnable(){
            public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n";

            public void run() {
                // Runs later on the event thread, so the item is not yet in the model when addItem
                // returns.
                m_model.insertAndSort(_sys);
                validate();
            }
        });
    }
    
    public void addItems(final T...__sys) {
        SwingUtilities.invokeLater(new Runnable(){
            public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n";

            public void run(){
                // The varargs array is merged in one rebuild, and items sharing a name collapse to
                // the last one.
                m_model.insertAndSort(__sys);
                AcsList.this.validate();
            }
        });
    }
    
    public void removeItem(T _sys) {
        // Unlike the add methods, this runs immediately on the calling thread.
        m_model.removeElement(_sys);
    }
    
    
    public List<?> enumerateItems() {
        // Collections.list copies the elements, so the returned list does not follow later changes
        // to the model.
        return Collections.synchronizedList(Collections.list(m_model.elements()));
    }
    
    public void clear() {
        m_model.removeAllElements();
    }
    
   

    /**
     * setting this to true switches to plain text rendering, without the icons.
     */
    public AcsList<T> setSimpleRenderer(final boolean isSimple) {
        // Read by the renderer on each cell render, so the change shows when cells are next drawn.
        m_isSimpleRenderer = isSimple;
        return this;
    }

    @SuppressWarnings("unchecked")
    public T getSelectedItem() {
        return (T) this.getSelectedValue();
    }

    @SuppressWarnings("unchecked")
    public List<T> getSelectedItems() {
        final List<T> finalResult = new LinkedList<T>();
        // JList returns the selected values in increasing index order, which is the order of the
        // result list.
        final Object[] arrayResult = this.getSelectedValues();
        for (Object obj : arrayResult) {
            finalResult.add((T)obj);
        }
        return finalResult;
    }
}
