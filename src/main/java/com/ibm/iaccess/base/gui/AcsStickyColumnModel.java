/*
 * Keeps a Swing table's columns, shown or hidden, as descriptors in one ordered master list and
 * rebuilds the superclass's visible column vector from the visible entries after each change. A
 * sticky ID selects saved per-column entries in AcsTableStickyColInfo. applyStickyId reorders,
 * resizes and shows or hides columns from those entries, and saveStickyData writes the master list
 * back. Moves, margin changes and window closing trigger saves. A window listener is registered
 * lazily on the first mutation that finds a parent window. Most list work is guarded by the master
 * list's monitor, while the overridden getters and a few mutators lock the model object instead.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * Column model that keeps hidden columns in a master list and persists column order, widths and
 * visibility under a sticky ID.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsStickyColumnModel extends DefaultTableColumnModel implements AcsConstants
{
   private static final long    serialVersionUID = 1L;
   /**
    * Owning table, used to find the parent window, to choose the header sort behavior, to repaint
    * and to forward margin changes.
    */
   private final AcsJTable      m_table;

   /**
    * Pairs one TableColumn with a visibility flag; the order of descriptors in the master list is
    * the display order, hidden columns included.
    */
   @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
   public class ColumnDescriptor
   {
      private boolean            m_isVisible;
      private final TableColumn  m_col;

      private ColumnDescriptor(boolean isVisible, TableColumn col)
      {
         m_isVisible = isVisible;
         m_col = col;
      }

      /*
       * (non-Javadoc)
       * 
       * @see java.lang.Object#hashCode()
       */
      @Override
      public int hashCode() {
        // Mixes the outer model, the column and the visibility flag, matching equals; the hash
        // therefore changes whenever setVisible flips the flag.
        final int prime = 31;
        int result = 1;
        result = prime * result + getOuterType().hashCode();
        result = prime * result + ((m_col==null) ? 0 : m_col.hashCode());
        result = prime * result + (m_isVisible ? 1231 : 1237);
        return result;
      }

      /*
       * (non-Javadoc)
       * 
       * @see java.lang.Object#equals(java.lang.Object)
       */
      @Override
      public boolean equals(Object obj) {
        if (this == obj)
          return true;
        if (obj == null)
          return false;
        if (getClass() != obj.getClass())
          return false;
        ColumnDescriptor other = (ColumnDescriptor) obj;
        // Descriptors belonging to different column models are never equal, even when they wrap
        // the same column.
        if (!getOuterType().equals(other.getOuterType()))
          return false;
        if (m_col == null) {
          if (other.m_col != null)
            return false;
        } else if (!m_col.equals(other.m_col))
          return false;
        if (m_isVisible != other.m_isVisible)
          return false;
        return true;
      }

      private AcsStickyColumnModel getOuterType() {
        return AcsStickyColumnModel.this;
      }

      public TableColumn getColumn()
      {
         return m_col;
      }

      public boolean isVisible()
      {
         return m_isVisible;
      }

      /**
       * Only changes the flag; the caller must run rebuildVisibleListFromMaster before the table
       * sees the change.
       */
      protected void setVisible(boolean isVisible)
      {
         m_isVisible = isVisible;
      }
   }

   /**
    * Every column in display order; tableColumns is always derived from it, and its monitor
    * serializes reordering, saving and rebuilding.
    */
   private final List<ColumnDescriptor>   m_masterList = new LinkedList<ColumnDescriptor>();
   /**
    * Becomes true only after a listener is actually attached, so calls made before the table has a
    * window keep retrying.
    */
   private boolean                        m_isWindowListenerAdded = false;
   private String                         m_stickyId = null;
   /**
    * Set once applyStickyId finishes; margin changes are persisted only after this, so widths
    * reported during initial layout are not saved over loaded data.
    */
   private boolean                        m_isStickyDataApplied = false;
   /**
    * Entries loaded by the last applyStickyId; saveStickyData compares the master list against
    * them to skip unchanged saves.
    */
   private List<AcsTableStickyColInfo.StickyColumnInfo> m_lastStickyApplied = null;
   /**
    * Volatile because it is written without a lock and read in fireColumnMarginChanged.
    */
   private volatile boolean               m_isMonitoringColumnMargin = false;
   
   public AcsStickyColumnModel(AcsJTable table)
   {
      m_table = table;
   }

   /**
    * Called from mutators rather than the constructor because the table may not be inside a window
    * yet; with no window it returns without setting the flag.
    */
   private synchronized void addWindowListenerIfNeeded()
   {
      if (m_isWindowListenerAdded)
      {
         return;
      }

      Window window = AcsGuiUtils.getParentWindow(m_table);         
      if (null == window)
         return;

      window.addWindowListener(new WindowAdapter() {         
         public final static String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

         /*
          * (non-Javadoc)
          * 
          * @see java.awt.event.WindowAdapter#windowClosing(java.awt.event.WindowEvent)
          */
         @Override
         public void windowClosing(WindowEvent e)
         {
            // The save is handed to the global pool so the closing event is not blocked; mustSave
            // false lets it skip when the layout equals the last applied entries.
            AcsBaseUtilities.runInGlobalPool(new Runnable()
            {
               public final static String  COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

               public void run()
               {
                  saveStickyData(true, false);
               }
            });
         }
      });
      m_isWindowListenerAdded = true;
   }

   /**
    * Returns a copy taken under the lock, so callers can iterate or change it without affecting
    * the model.
    */
   public List<ColumnDescriptor> getAllColumns()
   {
      synchronized (m_masterList)
      {
         return new LinkedList<ColumnDescriptor>(m_masterList);
      }
   }

   private void rebuildVisibleListFromMaster()
   {
      addWindowListenerIfNeeded();
      synchronized (m_masterList)
      {
         // tableColumns is the superclass's visible vector; it is refilled in master order, and
         // the -1 width makes getTotalColumnWidth recompute. No events are fired here, so callers
         // fire their own.
         tableColumns.clear();
         for (ColumnDescriptor colDesc:m_masterList)
         {
            if (colDesc.isVisible())
            {
               tableColumns.add(colDesc.getColumn());
            }
         }
         totalColumnWidth = -1; // invalidate cache
      }
   }

   /**
    * Linear scan of the master list for the first descriptor with this model index; returns null
    * when none matches, including when the descriptor was already removed from the list.
    */
   public ColumnDescriptor getColumnWithDataModelIndex(int dataModelIdx)
   {
      synchronized (m_masterList)
      {
         for (ColumnDescriptor colDesc:m_masterList)
         {
            if (dataModelIdx == colDesc.getColumn().getModelIndex())
            {
               return colDesc;
            }
         }
      }
      return null;
   }
   
   public void setStickyId(String stickyId)
   {
      m_stickyId = stickyId;
      applyStickyId();
   }

   /**
    * Saved entries, in their saved order, are pulled out of the master list, given their width and
    * visibility, and put back at the front. Any remaining column is hidden and queued behind them.
    * Example: master [0,1,2], saved [2 width 50 shown, 0 hidden] gives [2,0,1] with only 2
    * visible, and 1 forces a save.
    */
   public void applyStickyId()
   {
      synchronized (m_masterList)
      {
         if (AcsStringUtil.isNullOrEmptyString(m_stickyId) || m_masterList.isEmpty())
            return;               
   
         /*
          * send a dummy model change event
          */
         fireColumnAdded(new TableColumnModelEvent(this, -1,-1));
         boolean needToSave = false;
         
         List<ColumnDescriptor> savedColumns = new LinkedList<ColumnDescriptor>();
         // Entries whose model index matches no current column are skipped by the loop below.
         List<AcsTableStickyColInfo.StickyColumnInfo> stickyColInfo = AcsTableStickyColInfo.get().getStickyColumnInfo(m_stickyId);
         for (AcsTableStickyColInfo.StickyColumnInfo sci:stickyColInfo)
         {
            ColumnDescriptor cd = getColumnWithDataModelIndex(sci.getDataModelIndex());
            if (cd==null)
            {
               continue;
            }
            // Removing before setVisible matters because equals compares the flag; here remove
            // still finds the object first by identity.
            m_masterList.remove(cd);
            cd.getColumn().setWidth(sci.getPreferredSize());
            cd.getColumn().setPreferredWidth(sci.getPreferredSize());
            cd.setVisible(sci.isVisible());
            savedColumns.add(cd);
         }
         // With no usable saved entries, nothing is hidden and the existing order stays as it is.
         if (!m_masterList.isEmpty() && !savedColumns.isEmpty())
         {
            // hide the columns without sticky data and drop duplicates of saved columns
            List<ColumnDescriptor> dupesToRemove = new LinkedList<ColumnDescriptor>();
            // Any column still here has no saved entry and is hidden. One sharing a model index
            // with a saved column is dropped from the list entirely.
            for (ColumnDescriptor colDesc: m_masterList)
            {
               colDesc.setVisible(false);
               for (ColumnDescriptor c2: savedColumns)
               {
                  if (colDesc.getColumn().getModelIndex()==c2.getColumn().getModelIndex())
                  {
                     dupesToRemove.add(colDesc);
                     break;
                  }
               }
            }
            for (ColumnDescriptor dupe:dupesToRemove)
               m_masterList.remove(dupe);
            if (!m_masterList.isEmpty())
            {
               // columns missing from the sticky data: save the new layout right away
               needToSave = true;
            }
         }
         // Inserting at index 0 from last to first leaves the saved columns in their saved order.
         for (int i=savedColumns.size()-1; i>=0; i--)
         {
            // saved columns go to the front, in their saved order
            m_masterList.add(0, savedColumns.get(i));
         }
         rebuildVisibleListFromMaster();
         AcsGuiUtils.offThreadRepaint(m_table);
         m_isStickyDataApplied = true;
         m_lastStickyApplied = stickyColInfo;
         // Forced save, including the background write, so the newly found columns get entries.
         if (needToSave)
            saveStickyData(true, true);
      }
   }
   /**
    * Moves the listed model indexes to the front in the given order, keeping visibility, and
    * leaves the rest behind them in their previous relative order. Unknown indexes are ignored. A
    * repeated index finds its column already removed. Example: [0,1,2,3] with (2,0,9) becomes
    * [2,0,1,3]. Nothing is saved here.
    */
   public void setNewColumnOrder(int... dataModelOrdering)
   {
      synchronized (m_masterList)
      {
         if (m_masterList.isEmpty())
            return;
         /*
          * send a dummy model change event
          */
         fireColumnAdded(new TableColumnModelEvent(this, -1,-1));
         List<ColumnDescriptor> orderedColumns = new LinkedList<ColumnDescriptor>();
         for (int dataModelIndex:dataModelOrdering)
         {
            ColumnDescriptor cd = getColumnWithDataModelIndex(dataModelIndex);
            if (null!=cd)
            {
               m_masterList.remove(cd);
               orderedColumns.add(cd);
            }
         }
         for (int i=orderedColumns.size()-1; i>=0; i--)
         {
            // ordered columns go to the front, in the requested order
            m_masterList.add(0, orderedColumns.get(i));
         }
         rebuildVisibleListFromMaster();
         AcsGuiUtils.offThreadRepaint(m_table);
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see javax.swing.table.TableColumnModel#addColumn(javax.swing.table.TableColumn)
    */
   @Override
   public void addColumn(TableColumn col)
   {
      addWindowListenerIfNeeded();
      synchronized (m_masterList)
      {
         // New columns are appended visible, so the added event's index is the last visible
         // position.
         m_masterList.add(new ColumnDescriptor(true, col));
         rebuildVisibleListFromMaster();
         // Registers the model for column property changes; in DefaultTableColumnModel, width
         // changes arrive there and lead to fireColumnMarginChanged.
         col.addPropertyChangeListener(this);
         totalColumnWidth = -1; // invalidate cache
         // The header renderer's sort behavior follows whether the table expects sortable columns.
         col.setHeaderRenderer(new AcsSortColumnHeaderRenderer(
               m_table.isColumnsExpectedToBeSortable() ? AcsSortColumnHeaderRenderer.SortBehavior.SORT_UNSPECIFIED : AcsSortColumnHeaderRenderer.SortBehavior.SORT_NEVER));
         fireColumnAdded(new TableColumnModelEvent(this, 0, getColumnCount() - 1));
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see javax.swing.table.TableColumnModel#removeColumn(javax.swing.table.TableColumn)
    */
   @Override
   public void removeColumn(TableColumn col)
   {
      addWindowListenerIfNeeded();
      synchronized (m_masterList)
      {
         col.removePropertyChangeListener(this);
         // Matches are collected first, because removing from a LinkedList inside a for-each loop
         // would throw ConcurrentModificationException.
         List<ColumnDescriptor> toRemove = new LinkedList<ColumnDescriptor>();
         List<Integer> eventIndex = new LinkedList<Integer>();
         int idx=0;
         for (ColumnDescriptor descriptor: m_masterList)
         {
            if (descriptor.getColumn().equals(col))
            {
               toRemove.add(descriptor);
               // The recorded positions are master-list positions counted before any removal.
               eventIndex.add(idx);
            }
            ++idx;
         }
         for (ColumnDescriptor descriptor: toRemove)
         {
            m_masterList.remove(descriptor);
         }
         rebuildVisibleListFromMaster();
         for (Integer i: eventIndex)
         {
            super.fireColumnRemoved(new TableColumnModelEvent(this, i, 0));
         }
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see javax.swing.table.DefaultTableColumnModel#moveColumn(int, int)
    */
   @Override
   public void moveColumn(int columnIndex, int newIndex)
   {
      // Both indexes are positions among visible columns, while the move is done in the master
      // list so hidden columns keep their places.
      addWindowListenerIfNeeded();
      synchronized (m_masterList)
      {
         if (columnIndex == newIndex)
         {
            fireColumnMoved(new TableColumnModelEvent(this, columnIndex, newIndex));
            return;
         }

         // in event source's view, most references to column N refer the nth visible column. the
         // source column "column index" should refer to the indexth visible column, as an event
         // would only describe a column move at the time of the _visible_ columns.

         // pull out the visible col at column index
         ColumnDescriptor src = null;
         int visIdx = 0;
         for (ColumnDescriptor col: m_masterList)
         {
            if (!col.isVisible())
            {
               continue;
            }
            if (columnIndex == visIdx)
            {
               // The loop breaks right after the removal, so iteration never continues over the
               // changed list.
               m_masterList.remove(col);
               src = col;
               break;
            }
            ++visIdx;
         }

         if (null == src)
         {
            AcsLogUtil.logSevere("Unexpected condition. Move source column not in visible list");
            return;
         }
         
         // put it in its new visible position at newIndex
         boolean inserted = false;
         // Walks the master list counting visible columns and inserts before the first entry
         // reached once newIndex visible columns have been passed. Example: [A, B hidden, C, D]
         // moving 0 to 1 gives [B, C, A, D], visible [C, A, D].
         visIdx = 0;
         int masterIdx = 0;
         for (ColumnDescriptor col: m_masterList)
         {
            if (newIndex == visIdx)
            {
               m_masterList.add(masterIdx, src);
               inserted = true;
               break;
            }
            ++masterIdx;
            if (col.isVisible())
               ++visIdx;
         }
         
         if (!inserted)
            m_masterList.add(src);
         // Selection is read before the intervals shift, then removed at the old position and
         // re-added at the new one so it follows the column.
         boolean isSrcSelected = selectionModel.isSelectedIndex(columnIndex);
         selectionModel.removeIndexInterval(columnIndex, columnIndex);
         rebuildVisibleListFromMaster();
         selectionModel.insertIndexInterval(newIndex, 1, true);
         if (isSrcSelected)
            selectionModel.addSelectionInterval(newIndex, newIndex);
         else
            selectionModel.removeSelectionInterval(newIndex, newIndex);
         super.fireColumnMoved(new TableColumnModelEvent(this, columnIndex, newIndex));
         // runInBg false only updates the stored info through setStickyColumnInfo; save() is not
         // called on this path.
         saveStickyData(false, true);
      }
   }   
   
   /**
    * Does nothing without a sticky ID or columns. Unless mustSave is set, it returns when the
    * master list matches the last applied entries position by position. Otherwise it stores the
    * master list under the ID and, only when runInBg is true, writes it out on the global daemon
    * pool.
    */
   public void saveStickyData(boolean runInBg, boolean mustSave)
   {
      synchronized (m_masterList)
      {
         if (AcsStringUtil.isNullOrEmptyString(m_stickyId)||m_masterList.size()==0)
            return;
         try
         {
            if (!mustSave &&
                  (null!=m_lastStickyApplied &&
                        0<m_lastStickyApplied.size()))
            {
               // if no change to sticky col info, don't bother to save
               boolean theSame = (m_masterList.size()==m_lastStickyApplied.size());
               // Any size difference or any position failing matchesColumn counts as a change.
               for (int colNdx=0; colNdx < m_masterList.size()&&theSame; colNdx++)
               {
                  if (!m_lastStickyApplied.get(colNdx).matchesColumn(m_masterList.get(colNdx)))
                  {
                     theSame = false;
                  }
               }
               if (theSame)
                  return;
            }
            final AcsTableStickyColInfo info = AcsTableStickyColInfo.get();
            info.setStickyColumnInfo(m_stickyId, m_masterList);
            if (runInBg)
            {
               AcsThreadPool.runInGlobalDaemonPool(new Runnable(){
                  public final static String    COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                  public void run()
                  {
                     try
                     {
                        info.save();
                     }
                     catch (AcsSettingsManagerException e)
                     {
                        // A failed background write is logged and the in-memory info stays
                        // updated.
                        AcsLogUtil.logSevere(e);
                     }
                  }
               });
            }
         }
         catch (IndexOutOfBoundsException e)
         {
            // Index errors while comparing or storing are logged as warnings and not passed to the
            // caller.
            AcsLogUtil.logWarning(e);
         }
      }
   }
   public String getStickyId()
   {
      return m_stickyId;
   }

   /**
    * Locks the model object and then, through the lookup, the master list. The event for showing
    * carries the column's position in the rebuilt visible list. The change is not saved here.
    */
   public synchronized void setColumnVisibleByDataModelIndex(int dataModelIndex, boolean visible)
   {
      ColumnDescriptor desc = getColumnWithDataModelIndex(dataModelIndex);
      if (desc.isVisible()==visible )
      {
         return;
      }

      desc.setVisible(visible);
      rebuildVisibleListFromMaster();
      if (visible)
         fireColumnAdded(new TableColumnModelEvent(this, -1,tableColumns.indexOf(desc.getColumn())));
      else
         fireColumnRemoved(new TableColumnModelEvent(this, tableColumns.indexOf(desc.getColumn()),-1));
   }
   
   public boolean isStickyDataPresent()
   {
      // True when the store holds at least one entry for the current sticky ID.
      return AcsTableStickyColInfo.get().getStickyColumnInfo(m_stickyId).size()>0;
   }
   /**
    * Turns margin-driven saving on or off; fireColumnMarginChanged checks this on every call.
    */
   public void setMonitoringColumnMargin(boolean tf)
   {
      m_isMonitoringColumnMargin = tf;
      
   }
   /*
    * (non-Javadoc)
    * 
    * @see javax.swing.table.DefaultTableColumnModel#fireColumnMarginChanged()
    */
   @Override
   protected synchronized void fireColumnMarginChanged()
   {
      // Listeners and the table are notified before any checks, so notification never depends on
      // the sticky state.
      super.fireColumnMarginChanged();
      if (null != m_table)
      {
         m_table.fireColumnMarginChangedFromModel();
      }
      if (!m_isMonitoringColumnMargin)
      {
         return;
      }
      addWindowListenerIfNeeded();
      if (null == m_stickyId)
      {
         return;
      }
      if (m_isStickyDataApplied)
      {
         // Forced, in-memory-only save, so each width change is recorded without writing the
         // settings on the caller's thread.
         saveStickyData(false, true);
      }
   }
   
   // synchronized pass-throughs to DefaultTableColumnModel

   @Override
   public synchronized TableColumn getColumn(int columnIndex)
   {
      // These overrides lock the model object, which is a different monitor from the master
      // list's, and otherwise defer to DefaultTableColumnModel.
      return super.getColumn(columnIndex);
   }


   @Override
   public synchronized int getColumnCount()
   {
      return super.getColumnCount();
   }

   @Override
   public synchronized Enumeration<TableColumn> getColumns()
   {
      // Only creating the enumeration is locked; walking it happens after the lock is released.
      return super.getColumns();
   }

   @Override
   public synchronized int getColumnIndexAtX(int xPosition)
   {
      return super.getColumnIndexAtX(xPosition);
   }

   @Override
   public synchronized int getColumnIndex(Object identifier)
   {
      return super.getColumnIndex(identifier);
   }

   @Override
   public synchronized int getColumnMargin()
   {
      return super.getColumnMargin();
   }
   @Override   
   public synchronized TableColumnModelListener[] getColumnModelListeners()
   {
      return super.getColumnModelListeners();
   }
 
   @Override
   public synchronized boolean getColumnSelectionAllowed()
   {
      return super.getColumnSelectionAllowed();
   }

   @Override
   public synchronized int getSelectedColumnCount()
   {
      return super.getSelectedColumnCount();
   }

   @Override
   public synchronized int getTotalColumnWidth()
   {
      // Recomputed by the superclass whenever a rebuild or added column has reset the cached width
      // to -1.
      return super.getTotalColumnWidth();
   }


}
