/*
 * Keeps a row of components and, beside them in items, what each one stands for, so the bar can be
 * read back by index. Items and panel children are inserted at the same index, which keeps item i
 * describing the i-th child as long as every component goes in through this class; removeAll
 * clears both. Image buttons get the bar as their action listener, and the bar passes their
 * actions on to its own listeners unchanged. Every change to the buttons or the look ends in
 * updateSize, which lays the bar out again.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * The tool bar: a row of buttons and other components, each with a key (the function it stands
 * for). A button the user added holds what it runs: the name of a program, a macro or an
 * applet, its parameters, the macro's location (library) and the picture file. The actions of
 * the buttons go to the action listeners of the bar.
 */
public class ButtonBar extends HPanel implements ActionListener
{
   /** What the bar knows of one component. */
   private static class Item
   {
      Component comp;
      Integer key;
      String name;
      String param;
      String location;
      String imagePath;
   }

   private final Environment env;
   private final Vector items = new Vector();
   /**
    * A multicaster chain of the registered listeners; it is null while none is registered.
    */
   private ActionListener listeners;
   private boolean stripes;
   private boolean packSmall = true;
   private boolean showText = true;

   public ButtonBar(Environment env)
   {
      this.env = env;
      setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
   }

   public void addActionListener(ActionListener l)
   {
      listeners = java.awt.AWTEventMulticaster.add(listeners, l);
   }

   public void removeActionListener(ActionListener l)
   {
      listeners = java.awt.AWTEventMulticaster.remove(listeners, l);
   }

   /** Removes the buttons together with the items they were made from. */
   @Override
   public void removeAll()
   {
      items.removeAllElements();
      super.removeAll();
   }

   /** An action of one of the buttons, passed on with the button as source. */
   public void actionPerformed(ActionEvent e)
   {
      // The chain is read once into a local, so a removal on another thread between the test and
      // the call cannot leave a null to call.
      ActionListener l = listeners;
      if (l != null)
         l.actionPerformed(e);
   }

   public void addComponent(Component c)
   {
      // Components added without a key get -1.
      addComponent(c, -1);
   }

   public void addComponent(Component c, int key)
   {
      insertComponent(c, key, items.size());
   }

   private void insertComponent(Component c, int key, int index)
   {
      Item it = new Item();
      it.comp = c;
      it.key = Integer.valueOf(key);
      // An index below zero or past the end appends the component. With three items, index 7 puts
      // the new one at 3.
      if (index < 0 || index > items.size())
         index = items.size();
      items.insertElementAt(it, index);
      add(c, index);
      // Only image buttons are wired to the bar, follow the text setting and take the key as their
      // theme ID, cast to short.
      if (c instanceof ImageButton) {
         ((ImageButton) c).addActionListener(this);
         ((ImageButton) c).showText(showText);
         ((ImageButton) c).setThemeID((short) key);
      }
      updateSize();
   }

   /** Enables or disables the components of the key. */
   public void enableComponent(short key, boolean enabled)
   {
      // Every item with the key is changed, so several components may share one key.
      for (int i = 0; i < items.size(); i++) {
         Item it = (Item) items.elementAt(i);
         if (it.key.intValue() == key)
            it.comp.setEnabled(enabled);
      }
   }

   public int getIndexByComp(Component c)
   {
      for (int i = 0; i < items.size(); i++)
         if (((Item) items.elementAt(i)).comp == c)
            return i;
      return -1;
   }

   private Item item(int index)
   {
      // An index out of range gives null instead of an exception, and the getters below pass that
      // null on.
      return index >= 0 && index < items.size() ? (Item) items.elementAt(index) : null;
   }

   public Integer getKey(int index)
   {
      Item it = item(index);
      return it == null ? null : it.key;
   }

   public String getName(int index)
   {
      Item it = item(index);
      return it == null ? null : it.name;
   }

   public String getParam(int index)
   {
      Item it = item(index);
      return it == null ? null : it.param;
   }

   public String getMacroLocation(int index)
   {
      Item it = item(index);
      return it == null ? null : it.location;
   }

   public String getImagePath(int index)
   {
      Item it = item(index);
      return it == null ? null : it.imagePath;
   }

   public Component getComponentAtIndex(int index)
   {
      Item it = item(index);
      return it == null ? null : it.comp;
   }

   // *** buttons the user adds

   public void insertItem(short key, String text, String desc, String name, String imagePath, int index)
   {
      insertItem(key, text, desc, name, null, null, imagePath, index);
   }

   public void insertItem(short key, String text, String desc, String name, String param, String imagePath, int index)
   {
      insertItem(key, text, desc, name, null, param, imagePath, index);
   }

   /**
    * The int location is kept as its decimal string, so 3 is stored as "3"; the other forms store
    * no location.
    */
   public void insertItem(short key, String text, String desc, String name, int location, String param, String imagePath, int index)
   {
      insertItem(key, text, desc, name, String.valueOf(location), param, imagePath, index);
   }

   private void insertItem(short key, String text, String desc, String name, String location, String param, String imagePath,
                           int index)
   {
      // The button's action command is the program or macro name, so the events passed on carry
      // that name.
      ImageButton b = new ImageButton(loadImage(imagePath), text, desc, desc, getFont(), 0);
      b.setActionCommand(name);
      insertComponent(b, key, index);
      // The item is found again through the button because insertComponent may have moved the
      // index to the end.
      Item it = item(getIndexByComp(b));
      it.name = name;
      it.param = param;
      it.location = location;
      it.imagePath = imagePath;
      validate();
   }

   public void setButtonInfo(Component c, String text, String desc, String name, String imagePath)
   {
      setButtonInfo(c, text, desc, name, null, null, imagePath);
   }

   public void setButtonInfo(Component c, String text, String desc, String name, String param, String imagePath)
   {
      setButtonInfo(c, text, desc, name, null, param, imagePath);
   }

   public void setButtonInfo(Component c, String text, String desc, String name, int location, String param, String imagePath)
   {
      setButtonInfo(c, text, desc, name, String.valueOf(location), param, imagePath);
   }

   private void setButtonInfo(Component c, String text, String desc, String name, String location, String param,
                              String imagePath)
   {
      // A component the bar does not hold is ignored.
      Item it = item(getIndexByComp(c));
      if (it == null)
         return;
      it.name = name;
      it.param = param;
      it.location = location;
      it.imagePath = imagePath;
      if (c instanceof ImageButton) {
         ImageButton b = (ImageButton) c;
         b.setLabel(text);
         b.setActionCommand(name);
         b.setAccessDesc(desc);
         Image img = loadImage(imagePath);
         // A null or empty path loads nothing, so the button keeps its old picture.
         if (img != null)
            b.changeImage(img);
      }
      updateSize();
   }

   private Image loadImage(String path)
   {
      if (path == null || path.length() == 0)
         return null;
      // A path is first looked up on the class path with a leading slash added, so images/a.gif is
      // found as /images/a.gif. If that fails, it is read as a file name.
      java.net.URL u = getClass().getResource(path.startsWith("/") ? path : "/" + path);
      return u != null ? Toolkit.getDefaultToolkit().getImage(u) : Toolkit.getDefaultToolkit().getImage(path);
   }

   // *** look

   /** Whether the buttons show their text under the picture. */
   public void showText(boolean show)
   {
      showText = show;
      // The setting is kept so that buttons inserted later follow it too.
      for (int i = 0; i < items.size(); i++) {
         Component c = ((Item) items.elementAt(i)).comp;
         if (c instanceof ImageButton)
            ((ImageButton) c).showText(show);
      }
      updateSize();
   }

   /** Lines drawn across the bar's background. */
   public void setStripes(boolean b)
   {
      stripes = b;
      repaint();
   }

   /** Packed small, the buttons are only as wide as they need; otherwise all as wide as the widest. */
   public void setPackSmall(boolean b)
   {
      packSmall = b;
      updateSize();
   }

   /** Lays the bar out again after its buttons changed. */
   public void updateSize()
   {
      // With packing off, every image button gets the widest preferred width among all components,
      // while heights stay as they were. Widths of 40, 55 and 48 all become 55.
      if (!packSmall) {
         int w = 0;
         for (int i = 0; i < items.size(); i++)
            w = Math.max(w, ((Item) items.elementAt(i)).comp.getPreferredSize().width);
         for (int i = 0; i < items.size(); i++) {
            Component c = ((Item) items.elementAt(i)).comp;
            if (c instanceof ImageButton)
               c.setPreferredSize(new Dimension(w, c.getPreferredSize().height));
         }
      }
      // Invalidating the bar and validating the parent makes the flow layout place the buttons
      // again with their new sizes.
      invalidate();
      if (getParent() != null)
         getParent().validate();
      repaint();
   }

   public void paintComponent(Graphics g)
   {
      super.paintComponent(g);
      if (stripes) {
         g.setColor(getBackground().darker());
         // Draws a line every four pixels from y = 2, in a darker shade of the background. A bar
         // 10 pixels high gets lines at 2 and 6.
         for (int y = 2; y < getHeight(); y += 4)
            g.drawLine(0, y, getWidth(), y);
      }
   }
}
