/*
 * Builds a panel with a screen combo box, Apply and Remove buttons, and a text area holding the
 * chosen screen's XML from MacroScreen.format. Choosing a screen reloads the text, Apply parses it
 * with MacroXmlParser inside a generated HAScript wrapper and replaces or adds the screen, and
 * Remove deletes a screen after confirmation. The loading flag separates the code's own updates of
 * the combo box and text from the user's, so only user edits set changed. Host screen events feed
 * boxSelected and mouseEvent, and static layout and dialog helpers serve the other panels.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroIOProvider;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent;
import com.ibm.eNetwork.beans.HOD.macro.parser.MacroXmlParser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The Screens page of the macro editor: a screen is picked from the list and its definition
 * (description, actions, next screens) is edited as macro XML. Apply takes the edited text into
 * the macro (a screen of another name is added); a box selected on the host screen while this
 * page shows is added to the text as a string descriptor. Also holds the layout and message
 * helpers the other macro editor panels use.
 */
public class MacroScreensGUI extends HPanel implements ActionListener, DocumentListener, HelpSource
{
   /**
    * Spacing shared by every component placed through place.
    */
   private static final Insets INSETS = new Insets(2, 4, 2, 4);

   /** Set when the user changed something not yet saved. */
   public boolean changed;

   private final Frame frame;
   private final ECLSession session;
   private final MacroStatusBar statusBar;
   private final NCoDMsgLoader nls;
   private MacroIOProvider macroIO;
   private MacroScreens screens = new MacroScreens();
   private MacroVariables variables;
   private MacroVarsGUI varsGui;
   private MacroHeader headerGui;
   private final Vector helpListeners = new Vector();
   private int helpContext;

   private final JComboBox screenChoice = new JComboBox();
   private final JTextArea text = new JTextArea(16, 60);
   private final JButton apply;
   private final JButton remove;
   /**
    * True while the code itself rewrites the combo box or the text, so the events that follow
    * neither reload the text nor mark a change.
    */
   private boolean loading;

   public MacroScreensGUI(Frame frame, ECLSession session, MacroStatusBar statusBar, NCoDMsgLoader nls)
   {
      this(frame, session, statusBar, nls, null);
   }

   public MacroScreensGUI(Frame frame, ECLSession session, MacroStatusBar statusBar, NCoDMsgLoader nls, MacroIOProvider macroIO)
   {
      this.frame = frame;
      this.session = session;
      this.statusBar = statusBar;
      this.nls = nls;
      this.macroIO = macroIO;
      setLayout(new BorderLayout(4, 4));
      HPanel top = new HPanel();
      top.add(new HLabel(nls.get("KEY_MACGUI_LBL_SCREENNAME")));
      top.add(screenChoice);
      apply = new JButton(nls.get("KEY_APPLY"));
      remove = new JButton(nls.get("KEY_REMOVE"));
      top.add(apply);
      top.add(remove);
      add(top, BorderLayout.NORTH);
      add(new JScrollPane(text), BorderLayout.CENTER);
      screenChoice.addActionListener(this);
      apply.addActionListener(this);
      remove.addActionListener(this);
      text.getDocument().addDocumentListener(this);
   }

   // *** the macro

   public void setMacro(MacroScreens macroScreens)
   {
      // A null macro becomes an empty one, so later calls never see null screens.
      screens = macroScreens == null ? new MacroScreens() : macroScreens;
      variables = screens.getVariables();
      refreshChoice(null);
      changed = false;
   }

   public MacroScreens getMacroScreens()
   {
      return screens;
   }

   public void setMacroVariables(MacroVariables vars)
   {
      variables = vars;
      // Null variables are kept in this panel but not pushed to the screens.
      if (vars != null)
         screens.setVariables(vars);
   }

   public void setMacroIOProvider(MacroIOProvider io)
   {
      macroIO = io;
   }

   public void setVarsGui(MacroVarsGUI gui)
   {
      varsGui = gui;
   }

   public void setHeaderGui(MacroHeader gui)
   {
      headerGui = gui;
   }

   /** The name of the screen being edited, null when none. */
   public String getCurrentScreen()
   {
      Object o = screenChoice.getSelectedItem();
      return o == null ? null : o.toString();
   }

   /** The part of the screen being edited: 1 general, 2 description, 3 actions (by the caret's place). */
   public int getCurrTab()
   {
      String t = text.getText();
      int caret = text.getCaretPosition();
      // Only the first occurrence of each tag counts. For example, with description at 40, actions
      // at 300 and the caret at 100, the result is 2; without a description the result is always
      // 1.
      int d = t.indexOf("<description");
      int a = t.indexOf("<actions");
      if (d < 0 || caret < d)
         return 1;
      if (a < 0 || caret < a)
         return 2;
      return 3;
   }

   private void refreshChoice(String select)
   {
      loading = true;
      // Adding the first item to the emptied combo box selects it, so when no name is passed the
      // first screen is shown.
      screenChoice.removeAllItems();
      for (Enumeration e = screens.screens(); e.hasMoreElements();)
         screenChoice.addItem(((MacroScreen) e.nextElement()).getName());
      loading = false;
      // Selecting fires actionPerformed now that loading is off, which already shows the screen;
      // the showScreen below then repeats it.
      if (select != null)
         screenChoice.setSelectedItem(select);
      showScreen();
   }

   private void showScreen()
   {
      loading = true;
      MacroScreen s = getCurrentScreen() == null ? null : screens.getByName(getCurrentScreen());
      // With nothing selected, the text area is emptied.
      text.setText(s == null ? "" : s.format(0, false));
      text.setCaretPosition(0);
      loading = false;
   }

   /** Reads the edited text back into the macro; errors go to the status bar. */
   private void applyText()
   {
      // The text is wrapped in a root with a fixed name and the current usevars setting, so it
      // parses as a whole macro.
      StringBuilder xml = new StringBuilder("<HAScript name=\"x\" usevars=\"")
         .append(variables != null && variables.isUseVars()).append("\">")
         .append(text.getText()).append("</HAScript>");
      // Passing a null macro means the parser sets no owner on the parsed screen.
      MacroXmlParser p = new MacroXmlParser(null, xml.toString());
      // Any recorded problem, or any count other than exactly one screen, rejects the edit; text
      // with two screen elements, for example, is refused. Only the first parse message is shown.
      if (p.getError() != null || p.getScreens() == null || p.getScreens().size() != 1) {
         String msg = nls.get("KEY_ERROR");
         if (p.getError() != null) {
            Enumeration e = p.getError().parseStats();
            if (e.hasMoreElements())
               msg += ": " + ((com.ibm.eNetwork.beans.HOD.event.MacroParseStat) e.nextElement()).getStatMessage();
         }
         if (statusBar != null)
            statusBar.setSBMsg(msg);
         return;
      }
      MacroScreen edited = p.getScreens().get(0);
      MacroScreen old = screens.getByName(edited.getName());
      // next screens are kept by name: the parsed copies are replaced by the macro's own screens
      Vector nextNames = new Vector();
      for (Enumeration e = edited.getNextScreens().nextScreens(); e.hasMoreElements();)
         nextNames.addElement(((MacroScreen) e.nextElement()).getName());
      edited.getNextScreens().clear();
      if (old != null)
         screens.set(edited, screens.indexOf(old));
      else
         screens.add(edited);
      // Names with no matching screen in the macro are dropped silently.
      for (int i = 0; i < nextNames.size(); i++) {
         MacroScreen n = screens.getByName((String) nextNames.elementAt(i));
         if (n != null)
            edited.addNextScreen(n);
      }
      if (variables != null)
         edited.associateWithMacro(variables);
      changed = true;
      // Reselects the applied screen, which may now have a new name.
      refreshChoice(edited.getName());
      if (statusBar != null)
         statusBar.setSBMsg("");
   }

   public void actionPerformed(ActionEvent e)
   {
      if (e.getSource() == screenChoice) {
         if (!loading)
            showScreen();
      } else if (e.getSource() == apply) {
         applyText();
      } else if (e.getSource() == remove) {
         MacroScreen s = getCurrentScreen() == null ? null : screens.getByName(getCurrentScreen());
         // confirm returns 1 only for Yes.
         if (s != null && confirm(nls.get("KEY_WARNING"), nls.get("KEY_REMOVE") + " " + s.getName(), frame, true) == 1) {
            screens.remove(s);
            changed = true;
            refreshChoice(null);
         }
      }
   }

   public void insertUpdate(DocumentEvent e) { edited(); }
   public void removeUpdate(DocumentEvent e) { edited(); }
   public void changedUpdate(DocumentEvent e) { edited(); }

   private void edited()
   {
      // Text changes made by showScreen and refreshChoice run with loading set, so they do not
      // count.
      if (!loading)
         changed = true;
   }

   /** Edits not applied are dropped. */
   public void cancelButtonHit()
   {
      // Reloads the stored screen's XML over the text; changed keeps its current value.
      showScreen();
   }

   // *** marking on the host screen

   /** A box marked on the host screen becomes a string descriptor of the text in it. */
   public void boxSelected(ScreenEvent event)
   {
      // The Insets serves as a rectangle in host coordinates: top is the row, and left and right
      // are the first and last columns.
      Insets r = event.getArea();
      if (r == null || session == null || session.GetPS() == null)
         return;
      try {
         // Only the top row is read. With left 5 and right 14, cols is 10, and ten characters are
         // copied starting at row top, column left.
         int cols = r.right - r.left + 1;
         char[] buf = new char[cols + 1];
         session.GetPS().GetString(buf, 0, r.top, r.left, cols);
         String s = new String(buf, 0, cols).trim();
         // The trimmed text goes through MacroAction.escapeChars and is tagged with the box's
         // top-left position; every comparison flag is written as false.
         insertLine("<string value=\"" + com.ibm.eNetwork.beans.HOD.MacroAction.escapeChars(s) + "\" row=\"" + r.top
                    + "\" col=\"" + r.left + "\" casesense=\"false\" wrap=\"false\" optional=\"false\" invertmatch=\"false\" />");
      } catch (Exception e) {
         // Failures while reading the screen are shown in the status bar, not thrown.
         if (statusBar != null)
            statusBar.setSBMsg(e.getMessage());
      }
   }

   /** A click on the host screen shows its position in the status bar. */
   public void mouseEvent(ScreenMouseEvent event)
   {
      if (statusBar != null)
         statusBar.setSBMsg(nls.get("KEY_MACGUI_LBL_ROW") + " " + event.getRow() + ", " + nls.get("KEY_MACGUI_LBL_COL") + " " + event.getCol());
   }

   private void insertLine(String line)
   {
      String t = text.getText();
      // The line goes just before the first closing description tag so that it lands inside the
      // description; without such a tag it goes at the caret.
      int at = t.indexOf("</description>");
      if (at < 0)
         at = text.getCaretPosition();
      text.insert("            " + line + "\n", at);
   }

   // *** help

   public void addHelpListener(HelpListener l)
   {
      helpListeners.addElement(l);
   }

   public void removeHelpListener(HelpListener l)
   {
      helpListeners.removeElement(l);
   }

   public void setHelpContext(int context)
   {
      helpContext = context;
   }

   public int getHelpContext()
   {
      return helpContext;
   }

   public void fireHelpEvent()
   {
      // A copy is iterated so listeners may add or remove themselves during the call; they are
      // called last-added first.
      Vector v = (Vector) helpListeners.clone();
      HelpEvent he = new HelpEvent(this, helpContext);
      for (int i = v.size() - 1; i >= 0; i--)
         ((HelpListener) v.elementAt(i)).helpRequest(he);
   }

   // *** helpers of the macro editor panels

   private static void place(Container parent, GridBagLayout gbl, Component c, int x, int y, int w, int h, int fill, int anchor)
   {
      // Each call builds new constraints, so no settings carry over between components.
      GridBagConstraints gc = new GridBagConstraints();
      gc.gridx = x;
      gc.gridy = y;
      gc.gridwidth = w;
      gc.gridheight = h;
      gc.fill = fill;
      gc.anchor = anchor;
      gc.insets = INSETS;
      gbl.setConstraints(c, gc);
      parent.add(c);
   }

   /** Puts the component at column x, row y of the grid bag layout. */
   public static void addComponent(Container parent, GridBagLayout gbl, Component c, int x, int y, int anchor)
   {
      place(parent, gbl, c, x, y, 1, 1, GridBagConstraints.NONE, anchor);
   }

   /** The same, with the fill and the number of columns it spans. */
   public static void addComponent(Container parent, GridBagLayout gbl, Component c, int x, int y, int fill, int width, int anchor)
   {
      place(parent, gbl, c, x, y, width, 1, fill, anchor);
   }

   /** The same, with columns and rows spanned, fill and anchor. */
   public static void addComponent(Container parent, GridBagLayout gbl, Component c, int x, int y, int width, int height, int fill,
                                   byte anchor)
   {
      place(parent, gbl, c, x, y, width, height, fill, anchor);
   }

   public static void error(String title, String message)
   {
      error(title, message, null, true);
   }

   /** Shows the error; the modal flag is kept for the callers, the message always waits for OK. */
   public static void error(String title, String message, Frame frame, boolean modal)
   {
      // With a null frame, JOptionPane uses its default owner.
      JOptionPane.showMessageDialog(frame, message, title, JOptionPane.ERROR_MESSAGE);
   }

   /** Asks the question: 1 for yes, 2 for no. */
   public static int confirm(String title, String message, Frame frame, boolean modal)
   {
      // Closing the dialog without answering also yields 2.
      int r = JOptionPane.showConfirmDialog(frame, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
      return r == JOptionPane.YES_OPTION ? 1 : 2;
   }
}
