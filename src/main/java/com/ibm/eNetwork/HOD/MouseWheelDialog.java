/*
 * Builds a dialog that sets whether the mouse wheel is active for a host terminal and which key
 * token each wheel direction sends. The constructor picks a key list by session type in
 * initLabels, then lays out either one pair of up and down choices or, in the ACS package, three
 * pairs held in pageOptions for the plain, Shift and Control slots. labelToKey maps each shown
 * label to its token, and keyToLabel searches the other way. reset loads the terminal's settings
 * into the controls, and accept writes the choices into a Config and onto the terminal or its
 * screen.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.HostTerminal;
import com.ibm.eNetwork.beans.HOD.Terminal;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

public class MouseWheelDialog
   extends HDialog
   implements java.awt.event.ItemListener
{
   /**
    * Slot indexes into pageOptions and into the array from getMouseWheelOptions: even indexes are
    * wheel-up and odd ones wheel-down, in plain, Shift and Control pairs.
    */
   public static final int PAGE_UP_NONE = 0;
   public static final int PAGE_DOWN_NONE = 1;
   public static final int PAGE_UP_SHIFT = 2;
   public static final int PAGE_DOWN_SHIFT = 3;
   public static final int PAGE_UP_CTL = 4;
   public static final int PAGE_DOWN_CTL = 5;
   /**
    * Length of the six-slot arrays; setAllEnabled and accept loop over indexes 0 to 5.
    */
   private static final int PAGE_OPTION_COUNT = 6;

   /**
    * Token for a slot that does nothing; accept stores it as an empty string, and
    * getPageOptionValue turns an empty string back into it.
    */
   private static final String NO_ACTION = "[noaction]";
   /**
    * These two tokens are offered only in the ACS package, ahead of the key list.
    */
   public static final String NEXT_TAB = "[nexttab]";
   public static final String PREV_TAB = "[prevtab]";

   /**
    * Bundle name passed to env.getMessage to turn a token such as [pf7] into its display label.
    */
   private static final String MESSAGE_FILE = "keyremap";

   /**
    * Set only when the HostTerminal passed in is a Terminal; while null, reset and accept do
    * nothing.
    */
   private Terminal terminal;
   private Environment env;

   private java.awt.event.ActionListener actionListener;

   private HCheckbox enable;

   /**
    * Used only in the non-ACS layout; in the ACS layout both stay null.
    */
   private HChoice chPageUp;
   private HChoice chPageDown;
   /**
    * Display label to token, built by initLabels; if two tokens share a label, the later put
    * replaces the earlier.
    */
   private java.util.Hashtable labelToKey;
   /**
    * Tokens preselected in the non-ACS choices, chosen by session type in initLabels.
    */
   String keyPageUpDefault;
   String keyPageDownDefault;

   /**
    * Next GridBag row of the non-ACS main panel: the checkbox takes row 0 and the settings panel
    * row 1.
    */
   private int mainY;
   private LabelPanel lp;

   /**
    * One choice per slot in the ACS layout, filled by addSettingsPanel; the entries stay null in
    * the other layout.
    */
   private HChoice[] pageOptions = new HChoice[PAGE_OPTION_COUNT];
   /**
    * Token order for the drop-downs; the Hashtable keeps no order, so getHChoice walks this
    * Vector.
    */
   private java.util.Vector actions;

   //NOTE: these get translated with the key names below
   private final static String[] keys3270 = { "[pf1]", "[pf2]", "[pf3]", "[pf4]",
                                              "[pf5]", "[pf6]", "[pf7]", "[pf8]",
                                              "[pf9]", "[pf10]", "[pf11]", "[pf12]",
                                              "[pf13]", "[pf14]", "[pf15]", "[pf16]",
                                              "[pf17]", "[pf18]", "[pf19]", "[pf20]",
                                              "[pf21]", "[pf22]", "[pf23]", "[pf24]",
                                              "[pa1]", "[pa2]", "[pa3]",
                                              "[attn]", "[enter]" };

   /**
    * Key list for session type "2", with the paging tokens first.
    */
   private final static String[] keys5250 = { "[pagedn]", "[pageup]",
                                              "[pf1]", "[pf2]", "[pf3]", "[pf4]",
                                              "[pf5]", "[pf6]", "[pf7]", "[pf8]",
                                              "[pf9]", "[pf10]", "[pf11]", "[pf12]",
                                              "[pf13]", "[pf14]", "[pf15]", "[pf16]",
                                              "[pf17]", "[pf18]", "[pf19]", "[pf20]",
                                              "[pf21]", "[pf22]", "[pf23]", "[pf24]",
                                              "[pa1]", "[pa2]", "[pa3]", "[enter]" };

   /**
    * Key list for session type "3", holding only the two paging tokens.
    */
   private final static String[] keysVT = { "[pagedn]", "[pageup]" };

   // Accessors used by MouseWheelDialogClosure
   static HCheckbox access$000(MouseWheelDialog dialog)
   {
      return dialog.enable;
   }

   static HChoice access$100(MouseWheelDialog dialog)
   {
      return dialog.chPageUp;
   }

   static HChoice access$200(MouseWheelDialog dialog)
   {
      return dialog.chPageDown;
   }

   /**
    * Must run before any choice is built or keyToLabel is used. "3" selects keysVT, "2" keys5250,
    * and any other value, including null, selects keys3270 with [pf7] and [pf8] as defaults. In
    * ACS the order is no-action, next tab, previous tab, the keys, then [sysreq], so the 29 keys
    * of keys3270 give 33 entries.
    */
   private void initLabels(String sessionType)
   {
      labelToKey = new java.util.Hashtable();
      actions = new java.util.Vector();
      String[] keys;
      if("3".equals(sessionType)) {
         keys = keysVT;
         keyPageUpDefault = "[pageup]";
         keyPageDownDefault = "[pagedn]";
      }
      else if("2".equals(sessionType)) {
         keys = keys5250;
         keyPageUpDefault = "[pageup]";
         keyPageDownDefault = "[pagedn]";
      }
      else {
         keys = keys3270;
         keyPageUpDefault = "[pf7]";
         keyPageDownDefault = "[pf8]";
      }

      if (BaseEnvironment.isAcsPackage()) {
         labelToKey.put(AcsHod.getMessage("KEY_NO_ACTION"), NO_ACTION);
         actions.add(NO_ACTION);
         labelToKey.put(AcsHod.getMessage("KEY_TABS_NEXT"), NEXT_TAB);
         actions.add(NEXT_TAB);
         labelToKey.put(AcsHod.getMessage("KEY_TABS_PREVIOUS"), PREV_TAB);
         actions.add(PREV_TAB);
      }

      for (int i=0; i<keys.length; ++i)
      {
         String k = keys[i];
         // Labels come from the message bundle, so the choices show translated names while the
         // stored token stays fixed.
         String keyname = env.getMessage( MESSAGE_FILE, k);
         labelToKey.put(keyname, k);
         actions.add(k);
      }

      if (BaseEnvironment.isAcsPackage()) {
         String k = "[sysreq]";
         String keyname = env.getMessage( MESSAGE_FILE, k);
         labelToKey.put(keyname, k);
         actions.add(k);
      }
   }

   /**
    * Adds one label per entry of actions, in that order, so the choice lists match initLabels.
    * Outside ACS, it preselects the default by building its label with the same bundle lookup that
    * initLabels used.
    */
   private HChoice getHChoice(String sessionType,
                              boolean pageUp)
   {
     HChoice ch = new HChoice();
     for (int i=0; i<actions.size(); ++i)
     {
        String a = (String) actions.elementAt(i);
        String keyname = keyToLabel(a);
        ch.addItem(keyname);
     }

     // DON'T make a selection for the ACS product
     if (!BaseEnvironment.isAcsPackage())
       ch.select(env.getMessage(MESSAGE_FILE, pageUp ?
                                keyPageUpDefault : keyPageDownDefault));

     return ch;
   }

   /**
    * The order matters: env must exist before addButton, initLabels must fill the maps before any
    * choice is built, and reset runs once the controls exist, so the terminal's settings are shown
    * before sizing and centering.
    */
   public MouseWheelDialog(final HostTerminal term,
                           java.awt.Frame parent,
                           String title,
                           final java.awt.event.WindowAdapter listener,
                           java.awt.event.ActionListener actionListener)
   {
      super(parent, title);

      // A HostTerminal that is not a Terminal leaves terminal null; the dialog is still built but
      // loads and saves nothing.
      if (term instanceof Terminal)
        terminal = (Terminal) term;

      this.actionListener = actionListener;

      String sessionType = term.getSessionType();
      env = Environment.createEnvironment();

      InsetPanel buttons = new com.ibm.eNetwork.HOD.awt.InsetPanel();
      if (BaseEnvironment.isAcsPackage()) {
        buttons.setInsets(5, 10, 10, 10);
        buttons.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
      } else {
        buttons.setLayout(new java.awt.GridLayout(1, 5, 5, 5));
      }

      addButton(buttons, "KEY_OK", "KEY_OK_DESC", "wheelOK");
      addButton(buttons, "KEY_CANCEL", "KEY_CANCEL_DESC", "wheelCancel");
      if (PkgCapability.hasSupport(105))
        addButton(buttons, "KEY_HELP", "KEY_HOD_HELP_DESC", "wheelHelp");

      addWindowListener(listener);

      setBackground(com.ibm.eNetwork.HOD.common.gui.HSystemColor.control);

      initLabels(sessionType);

      enable = new HCheckbox(env.nls("KEY_ENABLE_MOUSE_WHEEL"));
      if (BaseEnvironment.isAcsPackage()) {
        InsetPanel main = new InsetPanel(5, 5, 5, 5);
        // One grid row for each of the three labelled pairs that addSettingsPanel adds.
        main.setLayout(new java.awt.GridLayout(3, 1, 5, 5));

        InsetPanel insetPanel = new InsetPanel(10, 5, 0, 5);
        insetPanel.setLayout(new BorderLayout(0,0));
        insetPanel.add(enable, BorderLayout.CENTER);
        add(insetPanel, BorderLayout.NORTH);

        // Each call stores its two choices at the given slot indexes; together the three calls
        // fill all six entries of pageOptions.
        addSettingsPanel(sessionType, main, "KEY_MOUSE_WHEEL_NONE", PAGE_UP_NONE, PAGE_DOWN_NONE);
        addSettingsPanel(sessionType, main, "KEY_MOUSE_WHEEL_SHIFT", PAGE_UP_SHIFT, PAGE_DOWN_SHIFT);
        addSettingsPanel(sessionType, main, "KEY_MOUSE_WHEEL_CONTROL", PAGE_UP_CTL, PAGE_DOWN_CTL);

        add(BorderLayout.CENTER, main);
      } else {
        HPanel main = new HPanel();
        main.setLayout(new java.awt.GridBagLayout());
        java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
        gbc.fill = gbc.BOTH;
        gbc.insets = new Insets(5, 5, 5, 5);
        gbc.weighty = 1;
        gbc.weightx = 1;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        mainY = 0;
        gbc.gridx = 0;
        gbc.gridy = mainY++;
        main.add(enable, gbc);

        lp = (new LabelPanel(env.nls("SETTINGS")));
        lp.setLayout(new GridBagLayout());
        gbc.gridx = 0;
        // The same gbc is reused; inside the label panel the grid restarts at row 0, with labels
        // in column 0 at weight 0 and stretching choices in column 1.
        gbc.gridy = 0;
        gbc.weightx = 0;
        lp.add(new HLabel(env.nls("KEY_PG_UP")), gbc);
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1;
        chPageUp = getHChoice(sessionType, true);
        // The choices start disabled; reset enables them when the terminal has the wheel enabled.
        chPageUp.setEnabled(false);
        lp.add(chPageUp, gbc);
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 0;
        lp.add(new HLabel(env.nls("KEY_PG_DOWN")), gbc);
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1;
        chPageDown = getHChoice(sessionType, false);
        chPageDown.setEnabled(false);
        lp.add(chPageDown, gbc);

        gbc.gridx = 0;
        gbc.gridy = mainY++;
        // The settings panel takes row 1 and spans two cells each way.
        gbc.gridheight = 2;
        gbc.gridwidth = 2;
        main.add(lp, gbc);

        add("Center", main);
      }

      enable.addItemListener(this);
      reset();

      add("South", buttons);

      setSize(getPreferredSize());
      this.validate();
      setResizable(false);

      pack();
      com.ibm.eNetwork.HOD.awt.AWTUtil.center(this);
   }

   /**
    * Every button sends its action command to the listener given to the constructor, so that
    * listener, not this class, receives wheelOK, wheelCancel and wheelHelp.
    */
   private void addButton(InsetPanel panel, String name, String desc, String actionCommand) {
     HButton btn = new HButton(env.nls(name));
     btn.setAccessDesc(env.nls(desc));
     btn.setActionCommand(actionCommand);
     btn.addActionListener(actionListener);
     panel.add(btn);
   }

   /**
    * Lays out a titled 2x2 grid of up label, up choice, down label and down choice, stores the
    * choices in pageOptions at up and down, and ties each label to its choice with setLabelFor.
    */
   private void addSettingsPanel(String sessionType, HPanel panel, String key, int up, int down) {
     LabelPanel lp2 = new LabelPanel(AcsHod.getMessage(key));
     lp2.setLayout(new BorderLayout(0, 0));
     InsetPanel mi = new InsetPanel(5, 5, 5, 5);
     mi.setLayout(new GridLayout(2, 2, 10, 10));
     HLabel tmp1 = new HLabel(AcsHod.getMessage("KEY_MOUSE_WHEEL_UP"));
     mi.add(tmp1);
     pageOptions[up] = getHChoice(sessionType, true);
     tmp1.setLabelFor(pageOptions[up]);
     mi.add(pageOptions[up]);
     HLabel tmp2 = new HLabel(AcsHod.getMessage("KEY_MOUSE_WHEEL_DOWN"));
     mi.add(tmp2);
     pageOptions[down] = getHChoice(sessionType, true);
     tmp2.setLabelFor(pageOptions[down]);
     mi.add(pageOptions[down]);
     lp2.add(mi, BorderLayout.CENTER);
     InsetPanel insetPanel = new InsetPanel(5, 5, 0, 5);
     insetPanel.setLayout(new BorderLayout(0,0));
     insetPanel.add(lp2, BorderLayout.CENTER);
     panel.add(insetPanel);
   }

  /**
   * In the ACS form all six slots are toggled, so every pageOptions entry must already be built.
   */
  private void setAllEnabled(boolean v)
   {
     if (BaseEnvironment.isAcsPackage()) {
       for (int i = 0; i < PAGE_OPTION_COUNT; i++) {
         pageOptions[i].setEnabled(v);
       }
     } else {
       chPageUp.setEnabled(v);
       chPageDown.setEnabled(v);
     }
   }


   /**
    * Reads the screen's setting for every slot into an array indexed by the slot constants,
    * passing 0 for the plain slots, 16 for Shift and 17 for Control, and applies the defaults in
    * getPageOptionValue. For example, a null plain wheel-down becomes [pagedn], and an empty Shift
    * wheel-up becomes [noaction].
    */
   public static String[] getMouseWheelOptions(com.ibm.eNetwork.beans.HOD.Screen s) {
     String[] options = new String[PAGE_OPTION_COUNT];
     setPageOption(options, PAGE_DOWN_NONE,  s.getMouseWheelDown(0));
     setPageOption(options, PAGE_UP_NONE,    s.getMouseWheelUp(0));
     setPageOption(options, PAGE_DOWN_SHIFT, s.getMouseWheelDown(16));
     setPageOption(options, PAGE_UP_SHIFT,   s.getMouseWheelUp(16));
     setPageOption(options, PAGE_DOWN_CTL,   s.getMouseWheelDown(17));
     setPageOption(options, PAGE_UP_CTL,     s.getMouseWheelUp(17));
     return options;
   }

  private static void setPageOption(String[] pageOptions, int option, String s) {
    pageOptions[option] = getPageOptionValue(option, s);
  }

  /**
   * Null means unset: the plain slots fall back to [pageup] or [pagedn], and the modifier slots
   * fall back to NO_ACTION. An empty string is how accept stores no action, so it maps back to
   * NO_ACTION. Any other value is returned unchanged.
   */
  private static String getPageOptionValue(int option, String s) {
    if (s == null) {
      if (option == PAGE_DOWN_NONE) {
        s = "[pagedn]";
      } else if (option == PAGE_UP_NONE) {
        s = "[pageup]";
      } else if (option == PAGE_DOWN_SHIFT) {
        s = NO_ACTION;
      } else if (option == PAGE_UP_SHIFT) {
        s = NO_ACTION;
      } else if (option == PAGE_DOWN_CTL) {
        s = NO_ACTION;
      } else if (option == PAGE_UP_CTL) {
        s = NO_ACTION;
      }
    } else if (s.length() == 0) {
      s = NO_ACTION;
    }
    return s;
  }

  /**
   * Selects the label whose token matches the slot's value, ignoring case; the defaults from
   * getPageOptionValue apply first.
   */
  private void setPageOption(int option, String s) {
    s = getPageOptionValue(option, s);
    pageOptions[option].select(keyToLabel(s));
  }

   /**
    * Reloads from the terminal on every display, so the controls show its current settings.
    */
   public void show()
   {
      reset();
      super.show();
   }

   /**
    * The ACS form reads all six slots, using 16 and 17 as getMouseWheelOptions does. The other
    * form changes a choice only when the terminal returns a non-null token, and it builds the
    * label through the message bundle rather than keyToLabel.
    */
   private void reset()
   {
      if (terminal != null) {
         boolean isMouseWheelEnabled = terminal.isMouseWheelEnabled();
         enable.setState(isMouseWheelEnabled);
         setAllEnabled(isMouseWheelEnabled);

         if (BaseEnvironment.isAcsPackage()) {
           setPageOption(PAGE_UP_NONE, terminal.getMouseWheelUp());
           setPageOption(PAGE_DOWN_NONE, terminal.getMouseWheelDown());
           setPageOption(PAGE_UP_SHIFT, terminal.getMouseWheelUp(16));
           setPageOption(PAGE_DOWN_SHIFT, terminal.getMouseWheelDown(16));
           setPageOption(PAGE_UP_CTL, terminal.getMouseWheelUp(17));
           setPageOption(PAGE_DOWN_CTL, terminal.getMouseWheelDown(17));
         } else {
           String keyPageUp = terminal.getMouseWheelUp();
           if (keyPageUp != null)
           {
             chPageUp.select(env.getMessage( MESSAGE_FILE, keyPageUp));
           }

           String keyPageDown = terminal.getMouseWheelDown();
           if (keyPageDown != null)
           {
              chPageDown.select(env.getMessage( MESSAGE_FILE, keyPageDown) );
           }
         }
      }
   }

   /**
    * Searches labelToKey in Hashtable order and compares tokens without regard to case; it returns
    * the first matching label, or null when none matches.
    */
   private String keyToLabel(String key) {
     for (java.util.Enumeration e = labelToKey.keys(); e.hasMoreElements(); ) {
       String s = (String) e.nextElement();
       String v = (String) labelToKey.get(s);
       if (v.equalsIgnoreCase(key)) {
         return s;
       }
     }
     return null;
   }

  /**
   * Maps the shown label back to its token and turns NO_ACTION into an empty string. It then
   * writes the token both to the slot's Terminal property and to the screen, with 0, 16 or 17 for
   * the modifier. Nothing is written if no item is selected or the label is unknown.
   */
  private void acceptPageOption(Config cfg, int option) throws java.beans.PropertyVetoException {
    String selected = pageOptions[option].getHSelectedItem();
    if (selected != null) {
      String key = (String)labelToKey.get(selected);
      if (key != null) {
        if (key.equalsIgnoreCase(NO_ACTION)) {
          key = "";
        }
        switch (option) {
         case(PAGE_DOWN_NONE):
          cfg.putProperty("Terminal", "mouseWheelDown", key);
          terminal.getScreen().setComboKeyMouseWheelDown(key, 0);
          break;
         case(PAGE_UP_NONE):
          cfg.putProperty("Terminal", "mouseWheelUp", key);
          terminal.getScreen().setComboKeyMouseWheelUp(key, 0);
          break;
         case(PAGE_DOWN_SHIFT):
          cfg.putProperty("Terminal", "mouseWheelDownShift", key);
          terminal.getScreen().setComboKeyMouseWheelDown(key, 16);
          break;
         case(PAGE_UP_SHIFT):
          cfg.putProperty("Terminal", "mouseWheelUpShift", key);
          terminal.getScreen().setComboKeyMouseWheelUp(key, 16);
          break;
         case(PAGE_UP_CTL):
          cfg.putProperty("Terminal", "mouseWheelUpControl", key);
          terminal.getScreen().setComboKeyMouseWheelUp(key, 17);
          break;
         case(PAGE_DOWN_CTL):
          cfg.putProperty("Terminal", "mouseWheelDownControl", key);
          terminal.getScreen().setComboKeyMouseWheelDown(key, 17);
          break;
        }
      }
    }
  }

   /**
    * The key slots are written first and the enable flag last. A PropertyVetoException from any
    * write is printed, and it skips every write after it, including the flag.
    */
   public void accept(Config cfg)
   {
      if (terminal != null)
      {
         try
         {
           if (BaseEnvironment.isAcsPackage()) {
             for (int i = 0; i < PAGE_OPTION_COUNT; i++) {
               acceptPageOption(cfg, i);
             }
           } else {

           String selected = chPageUp.getHSelectedItem();
           if (selected != null)
           {
              String key = (String)labelToKey.get(selected);
              if (key != null)
              {
                 cfg.putProperty("Terminal", "mouseWheelUp", key);
                 terminal.setMouseWheelUp(key);
              }
           }

           selected = chPageDown.getHSelectedItem();
           if (selected != null)
           {
              String key = (String)labelToKey.get(selected);
              if (key != null)
              {
                 cfg.putProperty("Terminal", "mouseWheelDown", key);
                 terminal.setMouseWheelDown(key);
              }
           }
           }
          boolean ma = enable.getState();
          terminal.setMouseWheelEnabled(ma);
          // Stored as the text "true" or "false".
          cfg.putProperty("Terminal", "mouseWheelEnabled", (new Boolean(ma)).toString());
         }
         catch (java.beans.PropertyVetoException pve)
         {
            pve.printStackTrace();
         }
      }
   }

   /**
    * Discards unsaved edits by reloading the controls from the terminal.
    */
   public void cancel()
   {
      reset();
   }

   /*
    * Implementation of ItemListener interface
    */
   public void itemStateChanged(java.awt.event.ItemEvent e)
   {
     // Only the enable checkbox is handled; the choices follow its new state.
     if( e.getSource() == enable )
        setAllEnabled(e.getStateChange() == java.awt.event.ItemEvent.SELECTED );
   }
}
