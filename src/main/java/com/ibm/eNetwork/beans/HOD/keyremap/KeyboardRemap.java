/*
 * Builds and owns the filter chain and routes the functions the key map reports. Key events enter
 * at the first filter, travel along the chain and, if no filter takes them, reach the output
 * listeners through the private tail. The key map reports mapped functions back here, where each
 * goes first to the all-function listeners and then to one group. Every change to the filter list
 * unlinks the whole chain, edits the list and relinks it, all under this object's lock.
 */
package com.ibm.eNetwork.beans.HOD.keyremap;

import com.ibm.eNetwork.beans.HOD.HODPanelBean;
import java.awt.AWTEventMulticaster;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The keyboard remap: key events go through a chain of filters (modifier fix, typematic,
 * the key map, and what a subclass adds). The key map turns a mapped key into an action whose
 * command is the function (for example "[enter]"); the action goes to the action listeners of
 * the function's group (host, char, custom ...). Keys not mapped come out of the chain to the
 * key listeners.
 */
public class KeyboardRemap implements KeyListener, ActionListener
{
   /**
    * Holds the chain in order. Change it only through insertFilter and removeFilter, which keep
    * the links in step with the list.
    */
   protected Data data;
   protected KeyMap keyMap;
   protected Vector filters = new Vector();
   protected HODPanelBean bean;

   /**
    * The listeners for keys that no filter took, combined in a multicaster; null when there are
    * none.
    */
   private KeyListener output;
   /**
    * Maps each group name to the multicaster of that group's listeners. A group with no listeners
    * has no entry.
    */
   private final Hashtable groupListeners = new Hashtable();
   private ActionListener allListeners;
   /**
    * The fixed end of the chain, which the last filter always forwards to. It delivers to output
    * rather than to its own listener field, so output can change without relinking the chain.
    */
   private final KeyFilter tail = new KeyFilter()
   {
      protected void fireKeyEvent(KeyEvent e)
      {
         KeyListener l = output;
         if (l == null)
            return;
         switch (e.getID()) {
            case KeyEvent.KEY_PRESSED: l.keyPressed(e); break;
            case KeyEvent.KEY_RELEASED: l.keyReleased(e); break;
            case KeyEvent.KEY_TYPED: l.keyTyped(e); break;
            default: break;
         }
      }
   };

   public KeyboardRemap(Data data, HODPanelBean bean)
   {
      this.data = data;
      this.bean = bean;
      keyMap = new KeyMap(data, bean);
      // The remap listens to its own key map so that actionPerformed can route the map's
      // functions.
      keyMap.addActionListener(this);
      // List order is chain order: the modifier fix sees keys first and the key map sees them
      // last, just before the tail.
      filters.addElement(new ModifierFixFilter());
      filters.addElement(new TypematicFilter(data));
      filters.addElement(keyMap);
      linkFilters();
   }

   public Data getData()
   {
      return data;
   }

   /** Takes the filters out of the chain, before the filter list is changed. */
   protected synchronized void unlinkFilters()
   {
      for (int i = 0; i < filters.size(); i++) {
         KeyFilter f = (KeyFilter) filters.elementAt(i);
         // Each filter's successor is the next one in the list, or the tail for the last. This
         // mirrors linkFilters exactly, so only the links it made are removed.
         KeyFilter next = i + 1 < filters.size() ? (KeyFilter) filters.elementAt(i + 1) : tail;
         f.removeKeyListener(next);
      }
   }

   /** Chains the filters in list order, the last one to the key listeners of the remap. */
   protected synchronized void linkFilters()
   {
      for (int i = 0; i < filters.size(); i++) {
         KeyFilter f = (KeyFilter) filters.elementAt(i);
         KeyFilter next = i + 1 < filters.size() ? (KeyFilter) filters.elementAt(i + 1) : tail;
         f.addKeyListener(next);
      }
   }

   /** Puts a filter into the chain at the index (0 = first to see the keys). */
   public synchronized void insertFilter(KeyFilter f, int index)
   {
      // Unlinking must happen while the list still shows the old neighbours. Otherwise a filter
      // would keep its old successor as well as its new one and pass each event on twice.
      unlinkFilters();
      // The index is clamped to 0..size, so -1 puts the filter first and a large value puts it
      // last, just before the tail.
      filters.insertElementAt(f, Math.max(0, Math.min(index, filters.size())));
      linkFilters();
   }

   public synchronized void removeFilter(KeyFilter f)
   {
      unlinkFilters();
      filters.removeElement(f);
      f.removeKeyListener(tail);
      linkFilters();
   }

   private KeyFilter head()
   {
      // With no filters left, keys go straight to the tail and so to the output listeners.
      return filters.isEmpty() ? tail : (KeyFilter) filters.elementAt(0);
   }

   public void keyPressed(KeyEvent e)
   {
      // The whole chain runs synchronously on the caller's thread, starting from the head.
      head().keyPressed(e);
   }

   public void keyReleased(KeyEvent e)
   {
      head().keyReleased(e);
   }

   public void keyTyped(KeyEvent e)
   {
      head().keyTyped(e);
   }

   /** Receives the keys that no filter took. */
   public synchronized void addKeyListener(KeyListener l)
   {
      output = AWTEventMulticaster.add(output, l);
   }

   public synchronized void removeKeyListener(KeyListener l)
   {
      output = AWTEventMulticaster.remove(output, l);
   }

   /** Receives the mapped functions of the group (Data.HOST, Data.CHAR, Data.CUSTOM ...). */
   public synchronized void addActionListener(String group, ActionListener l)
   {
      // For a new group, get returns null, which AWTEventMulticaster.add accepts, so the first
      // listener is stored on its own.
      groupListeners.put(group, AWTEventMulticaster.add((ActionListener) groupListeners.get(group), l));
   }

   public synchronized void removeActionListener(String group, ActionListener l)
   {
      ActionListener a = AWTEventMulticaster.remove((ActionListener) groupListeners.get(group), l);
      // Removing the last listener gives null, and since a Hashtable cannot store a null value,
      // the entry is dropped instead.
      if (a == null)
         groupListeners.remove(group);
      else
         groupListeners.put(group, a);
   }

   /** Receives every mapped function, whatever its group. */
   public synchronized void addActionListener(ActionListener l)
   {
      allListeners = AWTEventMulticaster.add(allListeners, l);
   }

   public synchronized void removeActionListener(ActionListener l)
   {
      allListeners = AWTEventMulticaster.remove(allListeners, l);
   }

   /** A function from the key map, handed to the listeners of its group. */
   public void actionPerformed(ActionEvent e)
   {
      // The all-function listeners see every action first, before any group routing.
      ActionListener all = allListeners;
      if (all != null)
         all.actionPerformed(e);
      // A command Data gives no group falls back to CHAR when it is one character long, for
      // example "a", and to HOST otherwise, for example "[enter]".
      String group = data.getGroup(e.getActionCommand());
      if (group == null)
         group = e.getActionCommand().length() == 1 ? Data.CHAR : Data.HOST;
      ActionListener l = (ActionListener) groupListeners.get(group);
      // A group other than host or char that has no listeners falls back to CUSTOM. Host and char
      // actions with no listener reach no one.
      if (l == null && !Data.HOST.equals(group) && !Data.CHAR.equals(group))
         l = (ActionListener) groupListeners.get(Data.CUSTOM);
      if (l != null)
         l.actionPerformed(e);
   }

   public void dispose()
   {
      // Cuts every chain link and drops all listeners. After this, key events stop at the first
      // filter and the key map's actions reach no one.
      unlinkFilters();
      output = null;
      allListeners = null;
      groupListeners.clear();
   }
}
