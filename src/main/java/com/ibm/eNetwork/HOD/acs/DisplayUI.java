/*
 * Shows a modal dialog for a terminal session's display settings and writes the chosen values back
 * to the session. A tree on the left lists four pages: cursor, rule line, sound and viewing.
 * Selecting a node makes the right pane show the panel registered under the same label. The static
 * update method constructs the dialog, which blocks while it is visible because it is modal. Once
 * it closes, update applies the settings only if OK set applyUpdates, reading each panel's values
 * back as strings into the session config, the terminal and the session manager config. The cursor
 * page borrows child components from the session's blink remap panel, and update's finally block
 * calls done() to give them back.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.awt.RestrictedHTextField;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODRightPane;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HScrollPane;
import com.ibm.eNetwork.HOD.common.gui.HSplitPane;
import com.ibm.eNetwork.HOD.common.gui.HTree;
import com.ibm.eNetwork.HOD.common.gui.HTreeListener;
import com.ibm.eNetwork.HOD.common.gui.HTreeNode;
import com.ibm.eNetwork.beans.HOD.BlinkRemap;
import com.ibm.eNetwork.beans.HOD.DataBoolean;
import com.ibm.eNetwork.beans.HOD.DataChoice;
import com.ibm.eNetwork.beans.HOD.DataPanel;
import com.ibm.eNetwork.beans.HOD.DataText;
import com.ibm.eNetwork.beans.HOD.Session;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DisplayUI extends HDialog implements HTreeListener, ActionListener
{
   /**
    * Session being configured; supplies the parent window, the session config, the terminal and
    * the blink remap panel.
    */
   private SessionUI session;
   private Environment env;
   /**
    * Set to true only by the OK branch of actionPerformed; update reads it after the modal dialog
    * closes to decide whether anything is written.
    */
   private boolean applyUpdates;
   
   /**
    * Holds the four page panels, each added under its node label and shown one at a time by name.
    */
   private HODRightPane rightPane;

   /**
    * The four node labels are localized messages used twice: as tree node text and as keys into
    * rightPane, so each must stay equal in both places.
    */
   private String nodeCursor;
   private String nodeRuleLine;
   private String nodeSound;
   private String nodeViewing;
   
   private HTree tree;
   /**
    * Maps each tree node to its label so nodeSelected can turn a clicked node into a rightPane
    * key.
    */
   private Hashtable<HTreeNode,String> panelTable;
   
   /**
    * The session panel's blink remap component; OK, Cancel and Defaults call accept, cancel and
    * reset on it, and the Cursor page borrows its children.
    */
   private BlinkRemap blinkRemap;
   
   /**
    * The inner Cursor panel defined below; update reads its shape and pointer values.
    */
   private Cursor cursor;
   
   private RuleLine ruleLine;

   private Sound sounds;

   private Viewing viewing;
   
   /**
    * Shows the dialog and applies the changes when OK is pressed.
    */
   protected static void update(SessionUI session)
   {
      // Stays null only if construction throws before assignment; the finally block checks for
      // that.
      DisplayUI tmp = null;  // instance of this object
      try
      {
         // The constructor returns only after the modal dialog has been hidden, so the lines below
         // run after the user has finished.
         tmp = new DisplayUI(session);
         
         // Cancel, Escape or closing the window leave applyUpdates false, so nothing below is
         // written.
         if(tmp.applyUpdates)
         {
            LogUtility.logConfig("Applying updates");
            // General cursor options
            boolean bVal = Boolean.parseBoolean(tmp.cursor.getBlockCursorValue());
            session.getTerminal().setBlockCursor(bVal);
            // The same string goes both to the live terminal above and to the Terminal section of
            // the stored config, so the change takes effect now and is kept.
            session.getSessionConfig().config.putProperty("Terminal", "blockCursor", tmp.cursor.getBlockCursorValue());

            bVal = Boolean.parseBoolean(tmp.cursor.getPointerValue());
            session.getScreenText().setPointerType(bVal);
            session.getSessionConfig().config.putProperty("Terminal", "pointerType", tmp.cursor.getPointerValue());
            
            // Rule line options
            Properties props = tmp.ruleLine.getProperties();
            boolean ruleLine = Boolean.parseBoolean(props.getProperty("ruleLine"));
            boolean followsCursor = Boolean.parseBoolean(props.getProperty("ruleLineFollows"));
            
            // The style is the stored choice value, such as "crosshair", not the localized label
            // shown in the dropdown.
            session.getSessionConfig().setRuleLineStyle(ruleLine,  followsCursor, props.getProperty("ruleLineStyle"));
            
            // Sound options
            Properties props2 = tmp.sounds.dataPanel.getProperties();
            session.getSessionConfig().setAlarmSoundOn(Boolean.parseBoolean(props2.getProperty("soundAlarm")));
            session.getSessionConfig().setClickerSound(props2.getProperty("soundClicker"));
            session.getSessionConfig().setSoundMuted(Boolean.parseBoolean(props2.getProperty("soundMute")));
            session.getSessionConfig().setUpdateAlarmOn(Boolean.parseBoolean(props2.getProperty("soundUpdateAlarm")));
            
            // The six sound files go to the manager config obtained from SessionManager's
            // instance, not to this session's config.
            SessionManagerConfig managerConfig = SessionManager.getInstance().getSessionManagerConfig();
            // Indices 0 to 5 must follow the order that initGlobalSettings uses: alarm, clicker
            // error, clicker normal, connect, disconnect, paste incomplete. getFullValueHandleNone
            // turns the localized none entry into "None" before it is stored.
            managerConfig.setSoundAlarm(tmp.sounds.globalSettings[0].getFullValueHandleNone());
            managerConfig.setSoundClickerError(tmp.sounds.globalSettings[1].getFullValueHandleNone());
            managerConfig.setSoundClickerNormal(tmp.sounds.globalSettings[2].getFullValueHandleNone());
            managerConfig.setSoundConnect(tmp.sounds.globalSettings[3].getFullValueHandleNone());
            managerConfig.setSoundDisconnect(tmp.sounds.globalSettings[4].getFullValueHandleNone());
            managerConfig.setSoundPasteIncomplete(tmp.sounds.globalSettings[5].getFullValueHandleNone());
            
            // Viewing options
            Properties props3 = tmp.viewing.getProperties();
            
            bVal = Boolean.parseBoolean(props3.getProperty("rowColumnIndicator"));
            session.getSessionConfig().setRowColumnIndicatorVisible(bVal);

            bVal = Boolean.parseBoolean(props3.getProperty("inputCharacterValidation"));
            session.getSessionConfig().setInputCharacterValidation(bVal);
            
            // The replacement is a one-character string, because ReplacementCharacter limits its
            // field to length 1.
            session.getSessionConfig().setInputCharacterReplacement(props3.getProperty("inputCharacterFailure"));
            
            session.getSessionConfig().setInputCharacterReplacementDBCS(props3.getProperty("inputCharacterFailureDBCS"));

            // Viewing adds only the field that matches the session type, so only that property is
            // read back here; other session types set neither.
            if(session.getSessionConfig().is5250DisplaySession())
            {
               session.getSessionConfig().setColumnSeparator(props3.getProperty("columnSeparator"));
            }
            else if(session.getSessionConfig().is3270DisplaySession())
            {
               bVal = Boolean.parseBoolean(props3.getProperty("numericFieldLock"));
               session.getSessionConfig().setNumericFieldLock(bVal);
            }
            
            // If this property is missing or not a number, parseInt throws, the two settings after
            // it are skipped, and the catch below logs the error.
            session.getSessionConfig().setDisplayComposedMode(Integer.parseInt(props3.getProperty("ThaiDisplayMode")));
            session.getSessionConfig().setAlwaysShowNonComposedCursor(Boolean.parseBoolean(props3.getProperty("showNonComposedCursor")));
            session.getSessionConfig().setKeyboardSequenceChecking(Boolean.parseBoolean(props3.getProperty("keyboardSequence")));
         }
      }
      catch(Throwable e)
      {
         // Settings written before a failure stay applied; the ones after it are not.
         LogUtility.logSevere(e);
      }
      finally
      {
         if(tmp != null)
         {
            tmp.cursor.done(); // restores the borrowed blink components
         }
      }
   }
   
   /**
    * Builds and shows the modal display dialog.
    * 
    * @param session the session to configure
    */
   private DisplayUI(SessionUI session)
   {
      // super runs outside the try, so a failure here reaches update's catch, where tmp is still
      // null; the title is taken from the blink remap dialog.
      super(session.getParent(), session.getSessionPanel().getBlinkRemapDialog().getTitle());

      try
      {
         this.session = session;
         this.env = SessionManager.getEnv();
         
         // Starts false so that every way of closing the dialog other than OK discards the edits.
         applyUpdates = false;
         
         // Closing the window disposes the dialog without calling escapeCancel, so
         // blinkRemap.cancel is not called on that path.
         setDefaultCloseOperation(DISPOSE_ON_CLOSE);
         setLayout(new BorderLayout());

         // Initializes the node names.
         nodeCursor = AcsHod.getMessage("KEY_CURSOR");
         nodeRuleLine = AcsHod.getMessage("KEY_RULE_LINE");
         nodeSound = AcsHod.getMessage("KEY_SOUND");
         nodeViewing = AcsHod.getMessage("KEY_VIEWING");

         add(createCenterPanel(), BorderLayout.CENTER);
         add(createSouthPanel(), BorderLayout.SOUTH);
         setSize(getPreferredSize());
         validate();
         setResizable(false);
         pack();
         // Because the dialog is modal, setVisible(true) below blocks until OK or Cancel hides it;
         // update depends on this to read results right after construction.
         setModal(true);
         // Centers the dialog over the session's parent window.
         AWTUtil.center(this, session.getParent());
         setVisible(true);
      }
      catch(Throwable e)
      {
         LogUtility.logSevere(e);
      }
   }
   
   /**
    * Creates the tree and the panels in the center.
    * 
    * @return Center panel.
    */
   private InsetPanel createCenterPanel()
   {
      // Creates a tree.
      tree = new HTree(this, "");
      panelTable = new Hashtable<HTreeNode,String>();

      // Nodes appear in the order they are added.
      addDisplayNode(nodeCursor);
      addDisplayNode(nodeRuleLine);
      addDisplayNode(nodeSound);
      addDisplayNode(nodeViewing);

      tree.done();
      tree.setRootVisible(false); // Does not show root.
      tree.setShowsRootHandles(true);  // Shows TreeRoot handle.
      tree.expandAll();
      tree.updateUI();  // Updates the UI.

      // Creates the right pane.
      rightPane = new HODRightPane();

      // Fetched before Cursor is built, because Cursor takes components from it and Cursor.done
      // later uses this field to return them.
      blinkRemap = session.getSessionPanel().getBlinkRemap();
      // Each page is registered under the same label as its tree node and is also stored in a
      // field so that update and the Defaults button can reach it.
      rightPane.add(nodeCursor, cursor = new Cursor(session.getSessionConfig(), blinkRemap));
      rightPane.add(nodeRuleLine, ruleLine = new RuleLine(env, session.getSessionConfig()));
      rightPane.add(nodeSound, sounds = new Sound(env, session.getSessionConfig()));
      rightPane.add(nodeViewing, viewing = new Viewing(env, session));

      // Selects the first node.
      tree.setSelectedNode(panelTable, nodeCursor);

      // Creates the split pane and scroll pane.
      HScrollPane scrollPane = new HScrollPane(tree,
                                                HScrollPane.SCROLLBARS_AS_NEEDED);
      // Keeps the scroll bars out of the keyboard focus order.
      scrollPane.getVerticalScrollBar().setFocusable(false);
      scrollPane.getHorizontalScrollBar().setFocusable(false);
      // Tree on the left and the selected page on the right.
      HSplitPane splitPane = new HSplitPane(
                                            JSplitPane.HORIZONTAL_SPLIT,
                                            scrollPane, rightPane);

      InsetPanel topPanel = new InsetPanel();
      topPanel.add(splitPane, BorderLayout.CENTER);
      return topPanel;
   }

   /**
    * Creates Buttons located on the SOUTH.
    *
    * @return Buttons panel.
    */
   private InsetPanel createSouthPanel()
   {
      // The 10-pixel bottom inset keeps the buttons off the dialog's edge.
      InsetPanel southPanel = new InsetPanel(0, 0, 10, 0);
      southPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));

      // OK, Cancel, Defaults and Help buttons
      addButton(southPanel,"KEY_OK", "KEY_OK");
      addButton(southPanel,"KEY_CANCEL", "KEY_CANCEL");
      addButton(southPanel,"KEY_DEFAULTS_CAP", "KEY_RESET_DESC");
      addButton(southPanel,"KEY_HELP", "KEY_HELP");
     
      return southPanel;
   }

   /**
    * Creates a button.
    * 
    * @param panel - container to hold this button
    * @param labelKey - Label key for the button.
    * @param descKey  - Description key for this button.
    */
   private HButton addButton(Container panel, String labelKey, String descKey)
   {
      // The command is the untranslated key, so button dispatch does not depend on the locale.
      HButton b = new HButton(AcsHod.getMessage(labelKey));
      b.setAccessDesc(AcsHod.getMessage(descKey));
      b.setActionCommand(labelKey);
      b.addActionListener(this);
      panel.add(b);
      return b;
   }

   /**
    * Adds a node to the tree.
    *
    * @param nodeLabel Panel label.
    */
   private void addDisplayNode(String nodeLabel)
   {
      // A null parent makes each node top-level; with the root hidden, the four pages look like a
      // flat list.
      HTreeNode node = new HTreeNode(nodeLabel);
      tree.addNode(null, node);
      // Two nodes with the same label would both map to the same page.
      panelTable.put(node, nodeLabel);
   }

   /* HTreeListener */
   public void nodeSelected(HTreeNode node)
   {
      // A null node, with nothing selected, leaves the current page showing.
      if(node == null)
      {
         return;
      }
      String nodeName = panelTable.get(node);
      // Shows the node.
      rightPane.show(nodeName);
   }
   
   /**
    * Shared by the Escape key path and the Cancel button; applyUpdates stays false, so update
    * writes nothing.
    */
   public void escapeCancel()
   {
      // Discards blink remap edits before the dialog hides.
      blinkRemap.cancel();
      
      // Hiding the modal dialog lets the constructor return to update.
      setVisible(false);
      // Gives keyboard focus back to the terminal.
      session.getTerminal().requestFocusInWindow();
   }

   /* ActionListener */
   public void actionPerformed(ActionEvent e)
   {
      // Commands are the label keys set in createSouthPanel.
      String cmd = e.getActionCommand();
      if(cmd.equals("KEY_OK"))
      {
         // Blink remap changes are committed by the remap component itself; the other pages are
         // applied by update.
         blinkRemap.accept();
         
         // Must be set before setVisible(false), because hiding unblocks the constructor and
         // update reads this flag straight away.
         applyUpdates = true;
         setVisible(false);
         session.getTerminal().requestFocusInWindow();
      }
      else if(cmd.equals("KEY_CANCEL"))
      {
         escapeCancel();
      }
      else if(cmd.equals("KEY_DEFAULTS_CAP"))
      {
         // Resets only what the controls show; nothing is saved unless OK is pressed afterwards.
         blinkRemap.reset();
         cursor.setDefaults();
         ruleLine.setDefaults();
         sounds.setDefaults();
         viewing.setDefaults();
      }
      else if(cmd.equals("KEY_HELP"))
      {
         // Opens help topic 7.
         AcsHelp.displayHelp(7);
      }
   }
   
   /**
    * Builds an on/off DataBoolean with "KEY_ON" and "KEY_OFF" as its value labels, resolves both
    * descriptions to messages, and adds it to the panel. It returns the field so callers can
    * enable it, disable it or link other fields to it.
    */
   public static DataBoolean addOnOffData(DataPanel dp, Environment env, String labelKey, String propertyName, String descOn, String descOff)
   {
      String descOnVal = AcsHod.getMessage(descOn);
      String descOffVal = AcsHod.getMessage(descOff);
      DataBoolean ret = new DataBoolean(AcsHod.getMessage(labelKey),
                                        propertyName,
                                        "KEY_ON",
                                        "KEY_OFF",
                                        env,
                                        descOnVal,
                                        descOffVal
                                       );
      dp.addData(ret);
      return ret;
   }

   /**
    * Cursor page: two on/off rows for cursor shape and pointer, with the blink controls taken from
    * the session's blink remap panel below them.
    */
   private class Cursor extends InsetPanel
   {
      private DataBoolean shape;
      private DataBoolean pointer;
      
      /**
       * Children moved out of the blink remap panel; non-null only when that move succeeded, and
       * done() puts them back.
       */
      private Component blink;
      private Component showBlink;
      
      public Cursor(SessionConfig config, BlinkRemap brr)
      {
         super(5, 5, 5, 5);
         
         // Creates the panel.
         setLayout(new BorderLayout(0, 5));

         // Creates the data fields.
         shape = new DataBoolean(AcsHod.getMessage("KEY_SHAPE"),
                                 "blockCursor",
                                 "KEY_UNDER_CURSOR",
                                 "KEY_BLOCK_CURSOR",
                                 true,
                                 env, 
                                 "KEY_UNDRLINE_CRSR_DESC",
                                 "KEY_BLK_CRSR_DESC");

         // Sets the current values.
         shape.setValue(config.config.getProperty("Terminal", "blockCursor"));
        
         /*
          * The on/off labels are also used as their descriptions.
          */
         
         String pointerOn = AcsHod.getMessage("KEY_POINTER_CROSSHAIR");
         String pointerOff = AcsHod.getMessage("KEY_POINTER_DEFAULT");

         pointer = new DataBoolean(AcsHod.getMessage("KEY_POINTER"),
                                   "pointerType",
                                   pointerOn,
                                   pointerOff,
                                   false,
                                   env,
                                   pointerOn,
                                   pointerOff);
         // Loads the stored Terminal/pointerType string as the starting value.
         pointer.setValue(config.config.getProperty("Terminal", "pointerType"));
         
         // Creates the panel.
         HLabel space1 = new HLabel("");
         HLabel space2 = new HLabel("");

         InsetPanel p1 = new InsetPanel(0, 0, 0, 0);
         p1.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
         p1.add(shape.getLabelField());
         p1.add(space1);
         p1.add(shape.getDataField());
         
         InsetPanel p2 = new InsetPanel(0, 0, 0, 0);
         p2.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
         p2.add(pointer.getLabelField());
         p2.add(space2);
         p2.add(pointer.getDataField());

         // Pads the space labels so both data fields line up.
         Dimension dim1 = shape.getLabelField().getPreferredSize();
         Dimension dim2 = pointer.getLabelField().getPreferredSize();
         // Minimum gap between the longer label and its data field.
         int spaceLength = 100;
         if(dim1.width > dim2.width)
         {
            dim2.width = spaceLength + (dim1.width - dim2.width);
            dim1.width = spaceLength;
         }
         else
         {
            dim1.width = spaceLength + (dim2.width - dim1.width);
            dim2.width = spaceLength;
         }
         
         // Both size and preferred size are set; FlowLayout sizes children by their preferred
         // size.
         space1.setSize(dim1);
         space1.setPreferredSize(dim1);
         space2.setSize(dim2);
         space2.setPreferredSize(dim2);

         InsetPanel panel = new InsetPanel(0,0,0,0);
         // Two rows with 5 pixels between them.
         panel.setLayout(new GridLayout(2,1,10,5));

         panel.add(p1);
         panel.add(p2);
         
         this.add(panel, BorderLayout.NORTH);
         
         try
         {
            // Adding a component to another container removes it from its old parent, so this
            // moves the blink control out of the remap panel. The cast assumes the remap panel's
            // first child is a LabelPanel; any mismatch falls into the catch.
            add((blink = ((LabelPanel)brr.getComponent(0)).getComponent(0)), BorderLayout.CENTER);
            add((showBlink = brr.getComponent(1)), BorderLayout.SOUTH);
         }
         catch(Throwable t1)
         {
            LogUtility.logSevere(t1);
            // Fallback shows the whole remap panel instead; blink stays null, so done() does
            // nothing.
            add(brr, BorderLayout.CENTER);
         }
      }
      
      /**
       * Sets both properties to "false"; the value is not written until OK.
       */
      public void setDefaults()
      {
         shape.setValue("false");
         pointer.setValue("false");
      }

      /**
       * Returns the raw "true" or "false" string; update parses it.
       */
      public String getBlockCursorValue()
      {
         return shape.getValue();
      }
      
      public String getPointerValue()
      {
         return pointer.getValue();
      }
      
      /**
       * Puts blink back into the remap panel's first LabelPanel and showBlink back into the remap
       * panel, using the outer blinkRemap field, which is the same object as brr. Errors are
       * ignored because this runs in update's finally block.
       */
      public void done()
      {
         try
         {
            if(blink != null)
            {
               LogUtility.logConfig("Restoring original HOD component");
               ((LabelPanel)blinkRemap.getComponent(0)).add(blink);
               blinkRemap.add(showBlink);
            }
         }
         catch(Throwable t)
         {
            // Ignored
         }
      }
   }
   
   /**
    * Rule line page: three fields keyed ruleLine, ruleLineFollows and ruleLineStyle, with values
    * exchanged as Properties of strings.
    */
   private class RuleLine extends DataPanel
   {
      public RuleLine(Environment env, SessionConfig config)
      {
         super(env, false);

         // Data fields
         DisplayUI.addOnOffData(this, env,
                                 "KEY_RULE_LINE",
                                 "ruleLine",
                                 "KEY_RULE_LINE_ON_HELP",
                                 "KEY_RULE_LINE_OFF_HELP");
         
         addData(new DataBoolean(AcsHod.getMessage("KEY_FOLLOW_CURSOR"),
                                 "ruleLineFollows",
                                 "KEY_YES",
                                 "KEY_NO",
                                 env,
                                 "KEY_FOLLOW_CURSOR_ON_HELP",
                                 "KEY_FOLLOW_CURSOR_OFF_HELP"));
         
         // Keys are localized labels and values are stored codes; two labels translating to the
         // same text would overwrite one entry.
         Properties choice = new Properties();
         choice.setProperty(AcsHod.getMessage("KEY_CROSSHAIR"), "crosshair");
         choice.setProperty(AcsHod.getMessage("KEY_HORIZONTAL"), "horizontal");
         choice.setProperty(AcsHod.getMessage("KEY_VERTICAL"), "vertical");

         addData(new DataChoice(AcsHod.getMessage("KEY_RULE_LINE_STYLE"),
                                "ruleLineStyle",
                                choice,
                                false,
                                false,
                                env),
                 AcsHod.getMessage("KEY_RULE_LINE_STYLE_HELP"));

         // Sets the current values.
         Properties p = new Properties();
         p.setProperty("ruleLineFollows", Boolean.toString(config.isRuleLineFollows()));
         p.setProperty("ruleLine", Boolean.toString(config.isRuleLineVisible()));
         p.setProperty("ruleLineStyle", config.getRuleLineStyle());
         
         setProperties(p);
      }
      
      /**
       * Defaults: follows the cursor, hidden, crosshair style.
       */
      public void setDefaults()
      {
         Properties p = new Properties();
         p.setProperty("ruleLineFollows", "true");
         p.setProperty("ruleLine", "false");
         p.setProperty("ruleLineStyle", "crosshair");
         setProperties(p);
      }
   }
   
   /**
    * Viewing page; its field set depends on the session type and the code page.
    */
   private class Viewing extends DataPanel
   {
      /**
       * Captured once so that setDefaults fills the same session-specific property the constructor
       * created.
       */
      private boolean is5250DisplaySession;
      private boolean is3270DisplaySession;
      
      public Viewing(Environment env, SessionUI session)
      {
         super(env, false);
         
         SessionConfig config = session.getSessionConfig();
         
         is5250DisplaySession = config.is5250DisplaySession();
         is3270DisplaySession = config.is3270DisplaySession();

         // 5250 sessions get a column separator choice and 3270 sessions a numeric field lock
         // switch; other types get neither.
         if(is5250DisplaySession)
         {
            // Column separator
            Properties choice = new Properties();
            // Localized label maps to the stored value: line, dot or off.
            choice.setProperty(AcsHod.getMessage("KEY_LINE"), "line");
            choice.setProperty(AcsHod.getMessage("KEY_DOT"), "dot");
            choice.setProperty(AcsHod.getMessage("KEY_OFF"), "off");

            addData(new DataChoice(AcsHod.getMessage("KEY_MACGUI_CK_COL_SEP"),
                                   "columnSeparator",
                                   choice,
                                   false,
                                   false,
                                   env),
                    AcsHod.getMessage("KEY_COLUMN_SEPARATOR_HELP"));
         }
         else if(is3270DisplaySession)
         {
            // One message key serves as the label and as both descriptions.
            DisplayUI.addOnOffData(this, env,
                                    "KEY_NUMFLD_HELP",
                                    "numericFieldLock",
                                    "KEY_NUMFLD_HELP",
                                    "KEY_NUMFLD_HELP");
         }
         
         // Data fields
         DisplayUI.addOnOffData(this, env,
                                 "KEY_ROW_COLUMN_INDICATOR",
                                 "rowColumnIndicator",
                                 "KEY_ROW_COLUMN_INDICATOR_ON_HELP",
                                 "KEY_ROW_COLUMN_INDICATOR_OFF_HELP");

         // The returned switch is kept so the two replacement fields can be linked to it below.
         DataBoolean inputCharValidation = DisplayUI.addOnOffData(this, env,
                                        "KEY_CHARACTER_VALIDATION",
                                        "inputCharacterValidation",
                                        "KEY_ON",
                                        "KEY_OFF");
         
         // Separate single-character fields for single-byte and double-byte replacement.
         ReplacementCharacter repChar = new ReplacementCharacter("KEY_CHARACTER_VALIDATION_FAILURE", "inputCharacterFailure", env);
         addData(repChar, AcsHod.getMessage("KEY_CHARACTER_VALIDATION_FAILURE"));
         
         ReplacementCharacter repCharDBCS = new ReplacementCharacter("KEY_CHARACTER_VALIDATION_DBCS", "inputCharacterFailureDBCS", env);
         addData(repCharDBCS, AcsHod.getMessage("KEY_CHARACTER_VALIDATION_DBCS"));

         // Maps the switch's string values "true" and "false" to "enable" and "disable"; addSlave
         // links both replacement fields to the validation switch through this table.
         Properties slaveProps = new Properties();
         slaveProps.put(String.valueOf(true), "enable");
         slaveProps.put(String.valueOf(false), "disable");
         
         inputCharValidation.addSlave(repChar, slaveProps, "enable");
         inputCharValidation.addSlave(repCharDBCS, slaveProps, "enable");

         String thaiDisplayModelLabel = AcsHod.getMessage("KEY_DISPLAY_COMPOSED_MODE");
         String thaiDisplayModeHelp = AcsHod.getMessage("KEY_DISPLAY_COMPOSED_MODE_HELP");
         
         DataChoice thaiDisplayMode = new DataChoice(thaiDisplayModelLabel,
                                                      "ThaiDisplayMode",
                                                      Session.ThaiDisplayModesMap(),
                                                      true,
                                                      false,
                                                      env);
         
         // The session's code page decides whether the three composed-display controls are
         // enabled; they are always added, and update writes their values either way.
         CodePage cp = session.getECLSession().GetPS().getCodePage();
         boolean showNonComposed = cp.IsTHAIsession() || cp.IsVietnamSession() || cp.IsLaoSession();
         
         thaiDisplayMode.setEnabled(showNonComposed);
         addData(thaiDisplayMode, thaiDisplayModeHelp);
         
         DataBoolean nonComposed = DisplayUI.addOnOffData(this, env,
                                 "KEY_DISPLAY_SHOW_NONCOMPOSED_CURSOR",
                                 "showNonComposedCursor",
                                 "KEY_ON",
                                 "KEY_OFF");
         
         nonComposed.setEnabled(showNonComposed);

         DataBoolean keyboardSequence = DisplayUI.addOnOffData(this, env,
                                 "KEY_KEYBOARD_SEQUENCE_CHECKING",
                                 "keyboardSequence",
                                 "KEY_ON",
                                 "KEY_OFF");
         
         keyboardSequence.setEnabled(showNonComposed);



         // Sets the current values.
         Properties p = new Properties();
         
         if(is5250DisplaySession)
         {
            p.setProperty("columnSeparator", config.getColumnSeparator());
         }
         else if(is3270DisplaySession)
         {
            p.setProperty("numericFieldLock", Boolean.toString(config.isNumericFieldLock()));
         }

         p.setProperty("rowColumnIndicator", Boolean.toString(config.isRowColumnIndicatorVisible()));
         p.setProperty("inputCharacterValidation", Boolean.toString(config.isInputCharacterValidation()));
         // The config's replacement chars become one-character strings.
         p.setProperty("inputCharacterFailure", Character.toString(config.getInputCharacterReplacement()));
         p.setProperty("inputCharacterFailureDBCS", Character.toString(config.getInputCharacterReplacementDBCS()));
         p.setProperty("ThaiDisplayMode", config.getDisplayComposedMode());
         p.setProperty("showNonComposedCursor", Boolean.toString(config.isAlwaysShowNonComposedCursor()));
         p.setProperty("keyboardSequence", Boolean.toString(config.isKeyboardSequenceChecking()));
         
         setProperties(p);
      }
      
      public void setDefaults()
      {
         Properties p = new Properties();

         // Mirrors the constructor's branch so that only the field that exists gets a default.
         if(is5250DisplaySession)
         {
            p.setProperty("columnSeparator", "dot");
         }
         else if(is3270DisplaySession)
         {
            p.setProperty("numericFieldLock", "false");
         }

         p.setProperty("rowColumnIndicator", "true");
         p.setProperty("inputCharacterValidation", "false");
         // Single-byte replacement defaults to "?".
         p.setProperty("inputCharacterFailure", "?");
         // The double-byte replacement default is the single character U+30FB.
         p.setProperty("inputCharacterFailureDBCS", Character.toString('\u30FB'));
         p.setProperty("ThaiDisplayMode", "2");
         p.setProperty("keyboardSequence", "true");
         
         setProperties(p);
      }
   }
   
   /**
    * Sound page. The upper part holds per-session options; the lower part edits six
    * application-wide sound files. A list picks the sound, a combo picks its file, Test and
    * double-click play it, Browse picks a file from disk, and Default restores the stock file.
    */
   private class Sound extends InsetPanel implements ListSelectionListener, ActionListener, MouseListener, ItemListener
   {
      /**
       * Localized "none" entry; always index 0 of every file list and stored as "None" by
       * getFullValueHandleNone.
       */
      private final String noSound;
      
      /**
       * Stock file list, filled once in getGlobalSoundsPanel and shared by every setting whose
       * value is a stock file.
       */
      private final Vector<String> defaultSoundFiles;
      /**
       * The list currently loaded in the combo; updateComboBox compares against it to skip
       * rebuilding.
       */
      private Vector<String> currentSoundFiles;
 
      /**
       * Read directly by update for the per-session sound options.
       */
      private DataPanel dataPanel;
      
      
      /**
       * Six settings in fixed order, matching update's setters and Sounds.WAV_FILES_BY_INDEX.
       */
      private GlobalSetting[] globalSettings;
      
      private JList soundMriNames;
      private DefaultComboBoxModel model;
      private JComboBox soundPaths;
      private HButton test;
      private HButton browse;
      private HButton setDefault;
      
      public Sound(Environment env, SessionConfig config)
      {
         super(5,5,5,5);
         setLayout(new BorderLayout());
         
         // noSound and defaultSoundFiles must be set before getGlobalSoundsPanel, which uses both.
         noSound = AcsHod.getMessage("KEY_NONE");
         currentSoundFiles = null;
         defaultSoundFiles = new Vector<String>();
         
         add(dataPanel = getDataPanel(env, config), BorderLayout.NORTH);
         add(getGlobalSoundsPanel(), BorderLayout.SOUTH);
      }
      
      public DataPanel getDataPanel(Environment env, SessionConfig config)
      {
         DataPanel dataPanel = new DataPanel(env, false);
         
         Properties choice = new Properties();
         // Maps each key to the stored clicker value: normal, error or off.
         choice.setProperty("KEY_NORMAL","normal" );
         choice.setProperty("KEY_MACGUI_ERR","error" );
         choice.setProperty("KEY_OFF","off" );
 
         dataPanel.addData(new DataChoice(
               AcsHod.getMessage("KEY_CLICKER"), "soundClicker", choice, false, false, env),
               AcsHod.getMessage("KEY_CLICKER_HELP"));
         
         DisplayUI.addOnOffData(dataPanel, env,
               "KEY_MUTE", "soundMute", "KEY_MUTE_ON_HELP", "KEY_MUTE_OFF_HELP");
         DisplayUI.addOnOffData(dataPanel, env,
               "KEY_ALARM", "soundAlarm", "KEY_ALARM_ON_HELP", "KEY_ALARM_OFF_HELP");

         // Starting values come from the session config under the same keys that update reads.
         Properties props = new Properties();
         props.setProperty("soundAlarm", Boolean.toString(config.isAlarmSoundOn()));
         props.setProperty("soundClicker", config.getClickerSound());
         props.setProperty("soundMute", Boolean.toString(config.isSoundMuted()));
         props.setProperty("soundUpdateAlarm", Boolean.toString(config.isUpdateAlarmOn()));
         
         dataPanel.setProperties(props);
         
         return dataPanel;
      }
      
      /**
       * Resets the per-session options, rebuilds all six global settings with stock file names and
       * their shared list, then refreshes the combo for the selected row.
       */
      public void setDefaults()
      {
         Properties props = new Properties();
         props.setProperty("soundAlarm", "true");
         props.setProperty("soundClicker", "error");
         props.setProperty("soundMute", "false");
         props.setProperty("soundUpdateAlarm", "false");
         
         dataPanel.setProperties(props);

         initGlobalSettings(0, "pcshost.wav");
         initGlobalSettings(1, "pcsclker.wav");
         initGlobalSettings(2, "pcsclick.wav");
         initGlobalSettings(3, "pcscon.wav");
         initGlobalSettings(4, "pcsdiscn.wav");
         initGlobalSettings(5, "pcspinc.wav");

         // Needed because the combo still shows the old list and selection; with no row selected
         // the index is -1 and the error is logged inside updateComboBox.
         updateComboBox(soundMriNames.getSelectedIndex());   
      }
      
      /**
       * Order matters here: defaultSoundFiles is filled before initGlobalSettings assigns it,
       * globalSettings exists before the JList is built from it, and the buttons exist before
       * selecting row 0 triggers checkButtonEnablement.
       */
      protected HPanel getGlobalSoundsPanel()
      {
         String lblGlobalSoundSettings = AcsHod.getMessage("KEY_GLOBAL_SOUND_SETTINGS");
         
         LabelPanel panel = new LabelPanel(lblGlobalSoundSettings);
         panel.setLayout(new BorderLayout());
         
         AccessibleContext ac = panel.getAccessibleContext();
         ac.setAccessibleName(lblGlobalSoundSettings);
         
         panel.add(new HPanel(), BorderLayout.EAST);
         panel.add(new HPanel(), BorderLayout.WEST);
         
         // Putting noSound first makes it combo index 0; the Test button treats index 0 as no
         // sound.
         defaultSoundFiles.add(noSound);
         for(String s : Sounds.WAV_FILES_ALPHABETICAL)
         {
            defaultSoundFiles.add(s);
         }

         soundPaths = new JComboBox();
         model = (DefaultComboBoxModel)soundPaths.getModel();
         soundPaths.setEditable(false);
         soundPaths.addItemListener(this);
         
         HLabel soundsLabel = new HLabel(AcsHod.getMessage("KEY_SOUNDS_DOT"));
         soundsLabel.setLabelFor(soundPaths);
         
         test = new HButton(AcsHod.getMessage("KEY_TEST"));
         test.addActionListener(this);
         test.setIcon(AcsOnly.getPlaySoundIcon16());
         
         browse = new HButton(AcsHod.getMessage("KEY_BROWSE"));
         browse.addActionListener(this);
         
         setDefault = new HButton(AcsHod.getMessage("KEY_DEFAULT_CAP"));
         setDefault.addActionListener(this);
         
         // Starting files come from the application-wide manager config, not the session.
         SessionManagerConfig manager = SessionManager.getInstance().getSessionManagerConfig();
         initGlobalSettings(0, manager.getSoundAlarm());
         initGlobalSettings(1, manager.getSoundClickerError());
         initGlobalSettings(2, manager.getSoundClickerNormal());
         initGlobalSettings(3, manager.getSoundConnect());
         initGlobalSettings(4, manager.getSoundDisconnect());
         initGlobalSettings(5, manager.getSoundPasteIncomplete());
         
         Vector<GlobalSetting> soundList = new Vector<GlobalSetting>();
         
         for(GlobalSetting gs : globalSettings)
         {
            soundList.add(gs);
         }
         
         // Each row shows GlobalSetting.toString, the localized name of the sound.
         soundMriNames = new JList(soundList);
         soundMriNames.setBorder(BorderFactory.createLoweredBevelBorder());
         soundMriNames.setLayoutOrientation(JList.VERTICAL);
         soundMriNames.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
         soundMriNames.addListSelectionListener(this);
         soundMriNames.addMouseListener(this);
         // Set after the listener is attached so valueChanged fills the combo for row 0.
         soundMriNames.setSelectedIndex(0);
         
         panel.add(soundMriNames, BorderLayout.CENTER);
         
         InsetPanel south = new InsetPanel(5,5,0,5);
         south.setLayout(new BorderLayout());
         
         InsetPanel upper = new InsetPanel(5,5,5,5);
         upper.setLayout(new BorderLayout(5,5));
         
         upper.add(soundsLabel, BorderLayout.BEFORE_LINE_BEGINS);
         upper.add(soundPaths, BorderLayout.CENTER);
         
         south.add(upper, BorderLayout.CENTER);

         InsetPanel lower = new InsetPanel(0,0,0,0);
         lower.setLayout(new FlowLayout(FlowLayout.LEADING, 5, 5));
         
         lower.add(test);
         lower.add(setDefault);
         lower.add(browse);
         
         south.add(lower, BorderLayout.SOUTH);
         
         panel.add(south, BorderLayout.SOUTH);
         
         return panel;
      }

      /**
       * Creates the array on first use and replaces the entry at idx; only 0 to 5 are valid, and
       * any other index creates nothing, so the array access below throws.
       */
      private void initGlobalSettings(int idx, String fileName)
      {
         if(globalSettings == null)
         {
            globalSettings = new GlobalSetting[6];
         }
         
         switch(idx)
         {
            case 0:
            {
               globalSettings[0] = new GlobalSetting("KEY_SOUND_ALARM", fileName);
               break;
            }
            case 1:
            {
               globalSettings[1] = new GlobalSetting("KEY_SOUND_CLICKER_ERROR", fileName);
               break;
            }
            case 2:
            {
               globalSettings[2] = new GlobalSetting("KEY_SOUND_CLICKER_NORMAL", fileName);
               break;
            }
            case 3:
            {
               globalSettings[3] = new GlobalSetting("KEY_SOUND_CONNECT", fileName);
               break;
            }
            case 4:
            {
               globalSettings[4] = new GlobalSetting("KEY_SOUND_DISCONNECT", fileName);
               break;
            }
            case 5:
            {
               globalSettings[5] = new GlobalSetting("KEY_SOUND_PASTE_INCOMPLETE", fileName);
               break;
            }
            default:
            {
               break;
            }
         }
         
         // Stock names share the stock list. Any other path gets a list built from its own folder:
         // for "/sounds/beep.wav" that is none plus each valid sound file in /sounds.
         if(Sounds.isStockWavFile(fileName))
         {
            globalSettings[idx].list = defaultSoundFiles;
         }
         else
         {
            globalSettings[idx].list = getSoundFilesFromDirectory(fileName);
         }
      }
      
      /**
       * Returns a new list starting with noSound. If the file is missing or unreadable, or
       * scanning fails and is logged, noSound is the only entry. Only bare file names are added,
       * and setShortValue joins them with the directory later.
       */
      private Vector<String> getSoundFilesFromDirectory(String path)
      {
         Vector<String> dynamicSoundFiles = new Vector<String>();
         
         dynamicSoundFiles.add(noSound);
         
         try
         {
            File file = new File(path);
            
            if(file.exists() && file.canRead())
            {
               File parent = file.getParentFile();
               
               // Lists the sound files next to the given file.
               for(File f : parent.listFiles())
               {
                  if(Sounds.isValidSoundFile(f.getName()))
                  {
                     dynamicSoundFiles.add(f.getName());
                  }
               }
            }
         }
         catch(Throwable t)
         {
            LogUtility.logSevere(t);
         }
         
         return dynamicSoundFiles;
      }
      
      /**
       * Loads the combo for row idx and selects that setting's file name. An index out of range is
       * caught and logged.
       */
      private void updateComboBox(int idx)
      {
         try
         {
            GlobalSetting gs = globalSettings[idx];
            
            // Vector.equals compares elements, so an equal list from another setting also skips
            // the rebuild.
            if(currentSoundFiles == null || !currentSoundFiles.equals(gs.list))
            {
               // The item listener is detached because addElement on an empty DefaultComboBoxModel
               // selects the first element; that event would otherwise write noSound into the
               // setting.
               soundPaths.removeItemListener(this);
               
               // Updates model that fills the jComboBox with data.
               model.removeAllElements();
               for(String s : gs.list)
               {
                  model.addElement(s);
               }
               
               soundPaths.addItemListener(this);
               
               currentSoundFiles = gs.list;
            }
            
            // Short value is the stock name or the file name without its folder; it must match a
            // list entry to be selected.
            String sound = gs.getShortValue();
            
            for(String s : gs.list)
            {
               if(s.equals(sound))
               {
                  // Selecting a new item fires itemStateChanged, which rechecks the buttons. When
                  // the item is already selected no event fires, so the else branch rechecks them
                  // directly.
                  if(model.getSelectedItem() == null || !model.getSelectedItem().equals(s))
                  {
                     model.setSelectedItem(s);
                  }
                  else
                  {
                     checkButtonEnablement(idx);
                  }
                  break;
               }
            }
         }
         catch(Throwable t)
         {
            LogUtility.logSevere(t);
         }
      }
      
      /**
       * Test is disabled for none. Default is enabled unless the value is this row's own stock
       * file; for example, row 3 holding WAV_FILES_BY_INDEX[3] disables it.
       */
      private void checkButtonEnablement(int idx)
      {
         test.setEnabled(!globalSettings[idx].getFullValue().equals(noSound));
         setDefault.setEnabled(!Sounds.isStockWavFile(globalSettings[idx].getFullValue()) || !Sounds.WAV_FILES_BY_INDEX[idx].equals(globalSettings[idx].getFullValue()));
      }
      
      /* ListSelectionListener */
      public void valueChanged(ListSelectionEvent event)
      {
         try
         {
            // Ignores intermediate events during a mouse drag so the combo is rebuilt only once
            // per selection.
            if(event.getValueIsAdjusting())
            {
               LogUtility.logFinest("Value is still adjusting: return");
               return;
            }
            
            updateComboBox(((JList)event.getSource()).getSelectedIndex());
         }
         catch(Throwable t)
         {
            LogUtility.logSevere(t);
         }
      }
      
      /* ActionListener */
      public void actionPerformed(ActionEvent ae)
      {
         try
         {
            if(ae.getSource().equals(test))
            {
               // Index 0 is the none entry and -1 means nothing selected, so only a real file is
               // played.
               if(model.getIndexOf(model.getSelectedItem()) > 0)
               {
                  int idx = soundMriNames.getSelectedIndex();
                  Sounds.playTest(globalSettings[idx].getFullValue());
               }
            }
            else if(ae.getSource().equals(browse))
            {
               int idx = soundMriNames.getSelectedIndex();
               File oldPath;
               // The file chooser opens at the current file when it is readable, otherwise at the
               // current directory.
               File existingFile = new File(globalSettings[idx].getFullValue());
               
               if(existingFile.exists() && existingFile.canRead())
               {
                  oldPath = existingFile;
               }
               else
               {   
                  oldPath = SessionManager.getCurrentDirectory(); 
               }
               
               File newFile = CommonDialogs.getSoundFile(this, oldPath);

               if(newFile != null)
               {
                  String newPath = newFile.getAbsolutePath();
                  LogUtility.logConfig(globalSettings[idx] + ": "
                        + globalSettings[idx].getFullValue() 
                        + " to " + newPath);
                  // The list is rebuilt from the new file's folder before the value is set, so
                  // updateComboBox finds the file name in it and selects it.
                  globalSettings[idx].list = getSoundFilesFromDirectory(newPath);
                  globalSettings[idx].setFullValue(newPath);
                  
                  updateComboBox(idx);
               }
            }
            else if(ae.getSource().equals(setDefault))
            {
               int idx = soundMriNames.getSelectedIndex();
               String factoryDefaultPath = Sounds.WAV_FILES_BY_INDEX[idx];

               LogUtility.logConfig(globalSettings[idx] + ": "
                     + globalSettings[idx].getFullValue() 
                     + " to " + factoryDefaultPath);
               
               // Switches back to the shared stock list and this row's stock file.
               globalSettings[idx].list = defaultSoundFiles;
               globalSettings[idx].setFullValue(factoryDefaultPath);
               
               updateComboBox(idx);
            }
         }
         catch(Throwable t)
         {
            LogUtility.logSevere(t);
         }
      }
      
      /* ItemListener */
      public void itemStateChanged(ItemEvent e)
      {
         try
         {
            // DESELECTED events, fired for the old item, are ignored; only the new choice is
            // stored.
            if(e.getStateChange() == ItemEvent.SELECTED)
            {
               // setShortValue joins the chosen name with the setting's folder unless the value is
               // stock or none.
               globalSettings[soundMriNames.getSelectedIndex()].setShortValue(e.getItem().toString());
               checkButtonEnablement(soundMriNames.getSelectedIndex());
            }
         }
         catch(Throwable t)
         {
            LogUtility.logSevere(t);
         }
      }
      
      /* MouseListener */
      public void mouseClicked(MouseEvent me)
      {
         try
         {
            JList source = (JList)me.getSource();
            
            // A double-click plays the row under the pointer; locationToIndex gives the nearest
            // row.
            if(me.getClickCount() >= 2)
            {
               int idx = source.locationToIndex(me.getPoint());
               Sounds.playTest(globalSettings[idx].getFullValue());
            }
         }
         catch(Throwable t)
         {
            LogUtility.logSevere(t);
         }
      }
      
      /**
       * Required by MouseListener; only clicks are handled.
       */
      public void mousePressed(MouseEvent me){}
      public void mouseReleased(MouseEvent me){}
      public void mouseEntered(MouseEvent me){}
      public void mouseExited(MouseEvent me){}
      
      /**
       * One global sound: localized display name, full value (a path, a stock name or noSound),
       * the choices for the combo, and the folder of the current value.
       */
      private class GlobalSetting
      {
         private String name;
         private String value;
         
         private Vector<String> list;
         
         private String directory;
         
         public GlobalSetting(String name, String value)
         {
            this.name = AcsHod.getMessage(name);
            this.value = value;
            // getParent returns null for a bare name such as a stock file, which setShortValue
            // checks.
            this.directory = new File(value).getParent();
         }
         
         /**
          * Example: "/sounds/beep.wav" gives "beep.wav"; stock names are returned unchanged.
          */
         public String getShortValue()
         {
            if(Sounds.isStockWavFile(value))
            {
               return value;
            }
            else
            {
               return new File(value).getName();
            }
         }
         
         public String getFullValue()
         {
            return value;
         }
         
         /**
          * Converts the localized none label to the fixed "None" string that update stores.
          */
         public String getFullValueHandleNone()
         {
            if(value.equals(noSound))
            {
               return "None";
            }
            else
            {
               return value;
            }
         }
         
         /**
          * Example: folder "/sounds" and "x.wav" give "/sounds/x.wav". A stock current value, a
          * none choice or a missing folder store newValue as it is. The folder is not recomputed
          * here, so later choices stay in the same folder.
          */
         public void setShortValue(String newValue)
         {
            if(Sounds.isStockWavFile(value) || newValue.equals(noSound) || directory == null)
            {
               value = newValue;
            }
            else
            {
               String parent = directory;
               value = parent + File.separator + newValue;
            }
         }
         
         /**
          * Recomputes the folder so later combo choices are joined with the new file's directory.
          */
         public void setFullValue(String value)
         {
            this.value = value;
            this.directory = new File(value).getParent();
         }
         
         public String toString()
         {
            return name;
         }
      }
   }
   
   /**
    * Text field for one replacement character, with a read-only field beside it showing the
    * character's Unicode code.
    */
   private class ReplacementCharacter extends DataText implements DocumentListener
   {
      private RestrictedHTextField textField;
      private RestrictedHTextField unicodeField;
      
      private HPanel panel;
      
      private ReplacementCharacter(String labelKey, String propertyName, Environment environment)
      {
         super(AcsHod.getMessage(labelKey), propertyName, environment);
         
         // Limits the replacement to a single character.
         setMaxLength(1);
         
         // The cast assumes DataText's field is a RestrictedHTextField; the listener keeps the
         // code display in step with typing.
         textField = (RestrictedHTextField)super.getDataField();
         textField.getDocument().addDocumentListener(this);
         
         panel = new HPanel(new BorderLayout(5,0));
         panel.add(textField, BorderLayout.CENTER);
         
         // Disabled so it only displays; eight characters fit "U+" and up to six hex digits.
         unicodeField = new RestrictedHTextField();
         unicodeField.setEnabled(false);
         unicodeField.setMaxLength(8);
         
         panel.add(unicodeField, BorderLayout.LINE_END);
      }

      /**
       * Example: "A" gives hex "41", padded to "0041", shown as "U+0041". Only the first UTF-16
       * char is read, so a supplementary character shows its high surrogate.
       */
      private void updateUnicodeField()
      {
         try
         {
            // Shows the Unicode hex value of the entered character.
            if(textField.getText().length() > 0)
            {
               char c = textField.getText().charAt(0);
               String s = Integer.toHexString((int)c).toUpperCase();
               
               // Pads with leading zeros to four digits.
               while(s.length() < 4)
               {
                  s = "0" + s;
               }
               
               unicodeField.setText("U+" + s);
            }
            else
            {
               // An empty field shows U+0000.
               unicodeField.setText("U+0000");
            }
         }
         catch(Throwable t)
         {
            // If an exception occurs then display the default value
            LogUtility.logWarning(t);
            unicodeField.setText("U+0000");
         }
      }
      
      /**
       * Returns the panel so the DataPanel lays out the text field together with the code display;
       * the constructor uses super.getDataField to reach the text field itself.
       */
      @Override
      public Component getDataField()
      {
         return panel;
      }
      
      /* DocumentListener */
      public void insertUpdate(DocumentEvent event)
      {
         updateUnicodeField();
      }
      public void removeUpdate(DocumentEvent event)
      {
         updateUnicodeField();
      }
      public void changedUpdate(DocumentEvent event)
      {
         updateUnicodeField();
      }
   }
}
