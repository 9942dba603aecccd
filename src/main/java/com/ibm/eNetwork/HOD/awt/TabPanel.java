/*
 * Keeps cards in one of two containers: a tabbed pane while tabs are shown, or a card-layout panel
 * keyed by tab text while they are hidden. The parallel vectors tabList and cards give a tab and
 * its card the same index in both modes, and every lookup by name goes through them. hideTabs and
 * showTabs move all cards between the containers and carry the selection across. Listeners hear
 * each selection change of the tabbed pane as an action whose command is the selected tab's text;
 * selecting while hidden fires nothing.
 */
package com.ibm.eNetwork.HOD.awt;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import com.ibm.eNetwork.HOD.common.gui.HPanel;

/**
 * Cards chosen by tabs. The tabs can be hidden, leaving the selected card alone. Choosing a tab
 * fires an action event whose source is this panel (getSelectedTab tells which).
 */
public class TabPanel extends HPanel implements TabPanelInterface {

   private JTabbedPane tabs = new JTabbedPane();
   private Vector tabList = new Vector();
   private Vector cards = new Vector();
   private boolean tabsShown = true;
   private Image backgroundImage;
   private ActionListener actionListener;
   /**
    * Used only while tabs are hidden; its CardLayout names each card by its tab's text.
    */
   private HPanel plain = new HPanel(new CardLayout());

   public TabPanel() {
      super(new BorderLayout());
      add(tabs, BorderLayout.CENTER);
      tabs.addChangeListener(new ChangeListener() {
         public void stateChanged(ChangeEvent e) {
            // Read once into a local, so the null check and the call use the same multicaster
            // chain even if a listener is added or removed meanwhile.
            ActionListener l = actionListener;
            Tab t = getSelectedTab();
            if (l != null && t != null)
               l.actionPerformed(new ActionEvent(TabPanel.this, ActionEvent.ACTION_PERFORMED, t.getText()));
         }
      });
   }

   public synchronized void addActionListener(ActionListener l) {
      actionListener = AWTEventMulticaster.add(actionListener, l);
   }

   public synchronized void removeActionListener(ActionListener l) {
      actionListener = AWTEventMulticaster.remove(actionListener, l);
   }

   public void addCard(Tab tab, Component card) {
      tabList.addElement(tab);
      cards.addElement(card);
      if (tabsShown) {
         tabs.addTab(tab.getText(), card);
         // The Tab object itself becomes the tab's component, so the label shown on the tab is
         // that Tab.
         tabs.setTabComponentAt(tabs.getTabCount() - 1, tab);
      } else {
         plain.add(card, tab.getText());
      }
   }

   /**
    * The first match by text wins, so of two tabs with the same text the later one cannot be
    * reached by name.
    */
   private int indexOf(String name) {
      for (int i = 0; i < tabList.size(); i++)
         if (((Tab) tabList.elementAt(i)).getText().equals(name))
            return i;
      return -1;
   }

   public void removeCard(String name) {
      int i = indexOf(name);
      if (i < 0)
         return;
      Component card = (Component) cards.elementAt(i);
      tabList.removeElementAt(i);
      cards.removeElementAt(i);
      if (tabsShown)
         tabs.remove(card);
      else
         plain.remove(card);
   }

   public void setSelectedTab(String name) {
      int i = indexOf(name);
      if (i < 0)
         return;
      if (tabsShown)
         tabs.setSelectedIndex(i);
      else
         ((CardLayout) plain.getLayout()).show(plain, name);
   }

   public void setTabFocus(Tab tab) {
      int i = tabList.indexOf(tab);
      if (i >= 0 && tabsShown) {
         tabs.setSelectedIndex(i);
         tabs.requestFocus();
      }
   }

   public Tab getSelectedTab() {
      // While hidden, the selection is taken as the last visible card, which is the one the card
      // layout shows; an index outside tabList gives null.
      int i = tabsShown ? tabs.getSelectedIndex() : -1;
      if (!tabsShown) {
         for (int k = 0; k < cards.size(); k++)
            if (((Component) cards.elementAt(k)).isVisible())
               i = k;
      }
      return (i < 0 || i >= tabList.size()) ? null : (Tab) tabList.elementAt(i);
   }

   public int getSelectedIndex() {
      Tab t = getSelectedTab();
      return (t == null) ? -1 : tabList.indexOf(t);
   }

   public int getTabCount() {
      return tabList.size();
   }

   /** Shows the selected card alone, without the tabs. */
   public void hideTabs() {
      if (!tabsShown)
         return;
      // Taken before the tabs are removed, because removeAll clears the pane's selection.
      Tab sel = getSelectedTab();
      tabs.removeAll();
      remove(tabs);
      // Each card is re-added under its tab's text so that show calls can find it by name.
      for (int i = 0; i < cards.size(); i++)
         plain.add((Component) cards.elementAt(i), ((Tab) tabList.elementAt(i)).getText());
      add(plain, BorderLayout.CENTER);
      // Set before the card is shown, so calls from here on take the hidden-mode paths.
      tabsShown = false;
      if (sel != null)
         ((CardLayout) plain.getLayout()).show(plain, sel.getText());
      revalidate();
   }

   public void showTabs() {
      if (tabsShown)
         return;
      Tab sel = getSelectedTab();
      plain.removeAll();
      remove(plain);
      for (int i = 0; i < cards.size(); i++) {
         Tab t = (Tab) tabList.elementAt(i);
         tabs.addTab(t.getText(), (Component) cards.elementAt(i));
         // Index i matches because hideTabs emptied the pane and tabs are added back in list
         // order.
         tabs.setTabComponentAt(i, t);
      }
      add(tabs, BorderLayout.CENTER);
      tabsShown = true;
      // Runs after tabsShown is set, so setSelectedTab selects through the tabbed pane.
      if (sel != null)
         setSelectedTab(sel.getText());
      revalidate();
   }

   public void setAccessName(String s) {
      getAccessibleContext().setAccessibleName(s);
   }

   public void setBackgroundImage(Image image) {
      backgroundImage = image;
      repaint();
   }

   public Image getBackgroundImage() {
      return backgroundImage;
   }

   protected void paintComponent(Graphics g) {
      super.paintComponent(g);
      // Drawn after the panel's own background and stretched to the panel's current size.
      if (backgroundImage != null)
         g.drawImage(backgroundImage, 0, 0, getWidth(), getHeight(), this);
   }
}
