/*
 * Keeps the pad settings as bean properties and leaves the buttons to a work object. The work
 * object is created by class name with this pad as its constructor argument and registered as a
 * property change listener. Each setter stores its property and passes the value on to the work
 * object only when setProperty returns true and the work object exists. If creating the work
 * object fails, the pad stays empty, and every forwarding method quietly does nothing because it
 * checks work for null. setSize asks the work object to choose a font for the new size before
 * resizing, while superSetSize resizes without that step.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.beans.PropertyVetoException;
import java.util.Properties;

/**
 * The key pad bean: buttons for host keys (PF keys, PA keys, Enter, Clear ...) that send their
 * key to the send key listeners (the terminal). Properties: sessionType and codePage (which
 * keys there are), pad ("1" or "2", which of the two pads shows), shape ("2x11" wide or "11x2"
 * tall), radioButtonsVisible (the buttons that switch pads).
 */
public class KeyPad extends HODPanelBean
{
   private static final String WORK_CLASS = "com.ibm.eNetwork.beans.HOD.keypad.KeyPadWork";

   /**
    * Null when creation failed in init and after dispose. Every use checks for null first.
    */
   private KeyPadWorkIntf work;

   public KeyPad()
   {
      super();
   }

   public KeyPad(Properties props) throws PropertyVetoException
   {
      super(props);
   }

   protected void init()
   {
      setLayout(new BorderLayout());
      try {
         // Any failure is caught here, such as a missing class, no matching constructor, or a
         // ClassCastException when the object is not a KeyPadWorkIntf. The failure is logged, work
         // stays null, and no listener is added.
         work = (KeyPadWorkIntf) BeanUtil.createInstance(WORK_CLASS, new Object[] { this }, new Class[] { KeyPad.class });
      } catch (Exception e) {
         logException("KeyPad", e);
         return;
      }
      addPropertyChangeListener(work);
      // The work object receives the starting pad once here. After that only setPad updates it.
      work.setPad(getPad());
      // The radio button visibility is passed on only when it is true. When it is false, the work
      // object's own starting state stands.
      if (isRadioButtonsVisible())
         work.setRadioButtonsVisible(true);
   }

   protected Properties initDefaults()
   {
      // With these defaults, pad 1 shows in the wide "2x11" shape with the pad switching buttons
      // visible.
      Properties p = new Properties();
      p.put("sessionType", "2");
      p.put("codePage", "037");
      p.put("pad", "1");
      p.put("shape", "2x11");
      p.put("radioButtonsVisible", "true");
      return p;
   }

   public String getTraceName()
   {
      return "KeyPad";
   }

   public String getSessionType() { return getProperty("sessionType"); }

   public void setSessionType(String type) throws PropertyVetoException
   {
      setProperty("sessionType", type);
   }

   public String getCodePage() { return getProperty("codePage"); }

   public void setCodePage(String codePage) throws PropertyVetoException
   {
      setProperty("codePage", codePage);
   }

   public String getPad() { return getProperty("pad"); }

   public void setPad(String pad) throws PropertyVetoException
   {
      // Only "1" and "2" are accepted. "1".equals(null) is false, so null is refused too, and the
      // veto event carries the old and the refused value.
      if (!"1".equals(pad) && !"2".equals(pad))
         throw new PropertyVetoException("pad " + pad, new java.beans.PropertyChangeEvent(this, "pad", getPad(), pad));
      // The work object is told only when setProperty returns true, so setting the same pad again
      // does not redraw it.
      if (setProperty("pad", pad) && work != null)
         work.setPad(pad);
   }

   public String getShape() { return getProperty("shape"); }

   public void setShape(String shape) throws PropertyVetoException
   {
      // Only "2x11" and "11x2" pass, null included in the refusal, in the same way as setPad.
      if (!"2x11".equals(shape) && !"11x2".equals(shape))
         throw new PropertyVetoException("shape " + shape, new java.beans.PropertyChangeEvent(this, "shape", getShape(), shape));
      if (setProperty("shape", shape) && work != null)
         work.setShape(shape);
   }

   public boolean isRadioButtonsVisible() { return getBooleanProperty("radioButtonsVisible"); }

   public void setRadioButtonsVisible(boolean b) throws PropertyVetoException
   {
      // As with setPad, the work object hears of the change only when setBooleanProperty returns
      // true.
      if (setBooleanProperty("radioButtonsVisible", b) && work != null)
         work.setRadioButtonsVisible(b);
   }

   public void addSendKeyListener(SendKeyListener l)
   {
      // Listeners added before the work object exists, or after dispose, are dropped without
      // notice.
      if (work != null)
         work.addSendKeyListener(l);
   }

   public void removeSendKeyListener(SendKeyListener l)
   {
      if (work != null)
         work.removeSendKeyListener(l);
   }

   public void setFont(Font f)
   {
      super.setFont(f);
      // The component font is set even when the work object is missing or f is null, and only a
      // non-null font is passed on.
      if (work != null && f != null)
         work.setFont(f);
   }

   /** Resizing picks the button font that fits the new size. */
   public void setSize(int w, int h)
   {
      // The font is chosen for the new size before the size is applied.
      if (work != null)
         work.setFont(w, h);
      super.setSize(w, h);
   }

   /** Sets the size without choosing a font again (for the work object, which chose it). */
   public void superSetSize(int w, int h)
   {
      super.setSize(w, h);
   }

   public Dimension getPreferredSize()
   {
      Dimension d = super.getPreferredSize();
      // The preferred height grows to what the work object needs at the current width. Before the
      // first layout the width is 0 and the base size stands. For example, a base height of 40 and
      // a work height of 60 at width 300 gives 60.
      if (work != null && getWidth() > 0)
         d.height = Math.max(d.height, work.getPreferredHeight(getWidth()));
      return d;
   }

   /** Lets the work object give the focus back to the pad after a button press. */
   public void processFocusEvent(FocusEvent e)
   {
      // The method is widened from the protected Component method to public without changing its
      // behaviour.
      super.processFocusEvent(e);
   }

   public synchronized void dispose()
   {
      // The listener is removed before the reference is dropped. After dispose, all forwarding
      // methods do nothing.
      if (work != null)
         removePropertyChangeListener(work);
      work = null;
      super.dispose();
   }
}
