package com.ibm.iaccess.gryphon;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.gui.AcsSystemComboBox;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.event.MouseInputListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

@Copyright(
  value =
  "Licensed Materials - Property of IBM\n" +
  "5733-XJ1\n" +
  "(C) Copyright IBM Corp. 2012, 2017.\n" +
  "All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure " +
  "restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class GrTaskTree extends JPanel implements
  TreeSelectionListener, ItemListener, MouseInputListener, KeyListener, FocusListener
{
  private static final long serialVersionUID = 535601277200218277L;

  /**
   * Row indices in the task panel grid, top to bottom; trees are stored in the trees array at the
   * same index, so the divider and system box slots always hold null there.
   */
  protected static final int TREE_WELCOME = 0; // First one is first visible in the UI.
  protected static final int TREE_DIVIDER1 = 1;
  protected static final int TREE_SYSTEMBOX = 2;
  protected static final int TREE_GENERAL = 3;
  protected static final int TREE_DATABASE = 4;
  protected static final int TREE_CONSOLE = 5;
  protected static final int TREE_DIVIDER2 = 6;
  protected static final int TREE_CONFIG = 7;
  /**
   * Count of grid rows used by trees and dividers; the filler panel goes in this row so it sits
   * below everything else.
   */
  protected static final int TREE_SIZE = 8;

  private final GrMain main;
  private AcsSystemComboBox sysComboBox;

  protected GrTree[] trees;   // List of plugin trees, organized by category.
  private TreePath selected = null;  // Mouse moved cares about the previous value to keep from continually reselecting the same node when you stay on the same spot.
  private JScrollPane scrollPane = null;
  private JPanel taskPanel = null;
  private JPanel filler = null;
  private JPanel selectSystem = null;
  private Vector<JPanel> dividers;  // These are dynamic because the dividers are colored based on the tree color.

  // Maintain reference to last tree that lost focus so that it get's the last selection again when focus is returned.
  private GrTree lastLostFocusTree = null;
  private TreePath lastLostFocusSelection = null;


  static {
    // Static so the hash line color is set once, before any GrTree is created and reads it.
    UIManager.put("Tree.hash", GrUtil.COLOR_LIGHT_BLUE); // Go thru UIManager instead of calling GrTree.putClientProperty().
  }

  // Mnemonic key code for the root node of the given tree.
  protected static int getRootTreeMnemonic(int index) {
    // Welcome and any unlisted index share VK_Z.
    switch (index) {
      case TREE_GENERAL   : return KeyEvent.VK_G;
      case TREE_DATABASE  : return KeyEvent.VK_B;
      case TREE_CONSOLE   : return KeyEvent.VK_C;
      case TREE_CONFIG    : return KeyEvent.VK_M;
      default             : return KeyEvent.VK_Z;
    }
  }

  /*-+
   |   This version is used to launch the GUI.
   +-*/
  protected GrTaskTree(GrMain _main, String systemName)
  {
    super(new BorderLayout());
    // track main
    this.main = _main;

    try
    {
      // One slot per grid row; a slot stays null until a plugin group is added for it, so every
      // loop over trees must check for null.
      trees = new GrTree[TREE_SIZE];
      for (int i = 0; i < TREE_SIZE; i++)
        trees[i] = null;

      taskPanel = new JPanel();
      taskPanel.setLayout(new GridBagLayout());
      taskPanel.setBorder(BorderFactory.createLineBorder(GrUtil.COLOR_GRAYISH_BLUE));

      // Setup Select sys:  [ combobox ]
      selectSystem = new JPanel();
      selectSystem.setLayout(new BorderLayout(5,0));
      JLabel selectLabel = new JLabel(GrUtil.nls(AcsMriKeys_commonswing.KEY_SYSTEM));
      selectSystem.add(selectLabel,  BorderLayout.BEFORE_LINE_BEGINS);
      sysComboBox = new AcsSystemComboBox(true, true, true);
      AcsLogUtil.logConfig("systemName = "+systemName);
      // If system was not obtained (including being a null system), default to first entry in combo box.
      // If system was obtained AND the system is in the persistent system list, select it. Otherwise still use the first entry.
      if ( (systemName != null) && (systemName.length() > 0) )
      {
        // The name is only selected when the persistent list holds it; otherwise the combo box
        // keeps its default first entry.
        if ( AcsSystemConfig.getPersistentSystemList().containsSystemWithKey(systemName) )
        {
          AcsLogUtil.logConfig("systemName is selected");
          sysComboBox.setSelectedItem(systemName);
        }
        else // systemName was non null, but was not in the persistent system list.
        {
          AcsLogUtil.logConfig("systemName was not found to be selected");
        }
      }
      else
      {
        AcsLogUtil.logConfig("systemName was null or zero length");
      }
      // Listeners are added after the initial selection so setting the start-up system does not
      // fire itemStateChanged.
      sysComboBox.addItemListener(this);
      sysComboBox.addKeyListener(this);
      selectSystem.add(sysComboBox, BorderLayout.CENTER);
      // Pinning the minimum to the preferred size keeps GridBagLayout from squeezing the label and
      // combo box.
      selectSystem.setMinimumSize(selectSystem.getPreferredSize());
      addToGrid(taskPanel,selectSystem, TREE_SYSTEMBOX,  0, false); // won't excess vspace
      
      // The welcome tree is created with an empty plugin list; setWelcomeLogic must follow because
      // it works on the tree just stored.
      addTree(TREE_WELCOME,   AcsMriKeys_commonswing.KEY_WELCOME,  new Vector<AcsPlugin>());
      trees[TREE_WELCOME].setWelcomeLogic();

      // divider between primary and secondary trees
      dividers = new Vector<JPanel>();
      dividers.add( addGridDivider(taskPanel, TREE_DIVIDER1) );
      dividers.add( addGridDivider(taskPanel, TREE_DIVIDER2) );

      // Plugin trees are added here through addTree, so the divider and filler rows must exist
      // before and after this call as placed.
      GrPluginControl.assignPlugins(_main, this);

      // This will keep things top justified to take up the slack space.
      filler = new JPanel();
      // The only row with weighty 1.0 and fill BOTH, so it soaks up spare height and keeps the
      // trees at the top.
      addToGrid(taskPanel, filler, TREE_SIZE, 1.0D, true);

      // Final configuration of the display.
      super.add(taskPanel, BorderLayout.CENTER);
      super.setMinimumSize(getPreferredSize());

      // Setup initial results of selecting the system in the combo box,
      // so I can have this logic called from two places.
      toggleSystemSelectLogic();
      // based on what plugins got loaded, enable and call
      // initDynamicActionMenu on GrMain. new menu binds to relevant trees for dynamic toggle
      // state. 
      main.initDynamicActionMenu(trees);
    }
    catch (Exception exc)
    {
      // Any failure leaves a partly built panel; later calls such as paint assume filler and
      // dividers exist.
      AcsLogUtil.logSevere(exc);
    }
  }

  /*-+
  |   Accessor for the scroll pane wrapping this panel, created on first use.
  +-*/
  protected JScrollPane getScrollPane()
  {
    if(scrollPane==null)
    {
      scrollPane=new JScrollPane(this);
      // The viewport is given the panel's background so the space around the panel matches it.
      scrollPane.getViewport().setBackground(this.getBackground());
    }
    return scrollPane;
  }


  // This Vector will replace any focus traversal library supplied.
  protected Vector<Component> getFocusTraversalOrder()
  {
    Vector<Component> order = new Vector<Component>();

    // Assumes the welcome tree was built; it is always created in the constructor unless
    // construction failed.
    if ( trees[TREE_WELCOME].isVisible() )
    {
      order.add(trees[TREE_WELCOME]);
    }
    order.add(sysComboBox);

    for (int i=TREE_GENERAL;i<TREE_SIZE;i++)
    {
      if ( trees[i]!=null ) order.add(trees[i]);
    }

    return order;
  }



  /*-+
  |   Creates the tree for a plugin group, registers this panel as its listener
  |   and places it in the grid at the row given by its index.
  +-*/
  protected void addTree(int treeIndex, String groupName, Vector<AcsPlugin> plugins)
  {
    // The leading spaces indent the root label text.
    trees[treeIndex] = new GrTree(main, "  " + GrUtil.nls(groupName), plugins);
    trees[treeIndex].addFocusListener(this);
    trees[treeIndex].addKeyListener(this);
    trees[treeIndex].addMouseListener(this);
    trees[treeIndex].addMouseMotionListener(this);
    trees[treeIndex].addTreeSelectionListener(this);
    // The tree index doubles as its grid row, so treeIndex must be one of the TREE_ row constants.
    addToGrid(taskPanel,(JComponent) trees[treeIndex], treeIndex,  0, false);
  }

  /*-+
  |   Helper method to introduce all of the standard configuration options to
  |   a GridBagLayout container.
  +-*/
  private void addToGrid(JPanel container, JComponent item, int y, double weight, boolean gobble)
  {
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = y;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weightx = 1.0;
    gbc.weighty = weight;
    gbc.ipadx = 0;
    gbc.ipady = 0;
    // 10 pixel top, left and right gap; no bottom gap, so the next row's top inset gives the
    // spacing.
    gbc.insets = new Insets(10, 10, 0, 10);
    gbc.anchor = GridBagConstraints.NORTH;
    gbc.fill = (gobble == true) ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;

    container.add(item, gbc);
  }

  // Only want to be inserting a tad of space between dividing trees.
  private JPanel addGridDivider(JPanel container, int y)
  {
    JPanel divider = new JPanel( new FlowLayout(
                                 FlowLayout.CENTER, 1/*hgap*/, 1/*vgap*/ ) );

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = y;
    gbc.gridwidth  = 1;
    gbc.gridheight = 1;
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    gbc.ipadx = 0;
    gbc.ipady = 0;
    // Only a 10 pixel top gap and no side insets, so the divider spans the full panel width,
    // unlike the trees.
    gbc.insets = new Insets(10, 0, 0, 0); // top, left, bottom, right
    gbc.anchor = GridBagConstraints.NORTH;
    gbc.fill = GridBagConstraints.HORIZONTAL;

    container.add(divider, gbc);

    return divider;
  }

  /*-+
   |    Returns the system chosen in the combobox.
   +-*/
  protected AcsSystemConfig getSelectedSystemInComboBox()
  {
    try
    {
      return sysComboBox.getSelectedSystem();
    }
    catch (Exception exc)
    {
      AcsLogUtil.logSevere(exc);
    }
    // On failure a new default config is returned rather than null, so callers testing for null
    // will not see the failure.
    return new AcsSystemConfig(); // fallback on failure
  }

  /*-+
  |    Sets the value to be displayed in the combo box.
  +-*/
  protected void setSelectedSystemInComboBox(AcsSystemConfig sysConfig)
  {
     sysComboBox.setSelectedItem(sysConfig);
  }

  /*-+
   |   Called when welcome page is displayed or a system is actually selected
   +-*/
  protected void toggleSystemSelectLogic()
  {
    // Passing false keeps the welcome description set just below from being cleared first.
    clearAllSelections(false);
    main.setDescription(GrUtil.nls(AcsMriKeys_commonswing.KEY_WELCOME_DESCRIPTION));
    if (trees[TREE_CONSOLE]!=null) {
      trees[TREE_CONSOLE].checkSystemPluginVisibility(getSelectedSystemInComboBox());
    } 
  }



  private void clearAllSelections(boolean clearDesc)
  {
    for (int i=0; i<TREE_SIZE; i++)
    {
      if (trees[i] != null)
      {
        // Detach the listener so clearing the selection does not update the description.
        trees[i].removeTreeSelectionListener(this);
        trees[i].clearSelection();
        trees[i].addTreeSelectionListener(this);
      }
    }
    if (clearDesc)
    {
      main.setDescription(" ");
    }
  }

  /*-+
  |   This take in mouse location coordinates, and returns whether or not this is a valid
  |   start for a particular task.
  +-*/
  private boolean isTaskMouseEvent(MouseEvent e)
  {
    boolean isTask = false;
    TreePath[] tp = null;

    // Stops at the first tree where the node under the mouse is both selected and a plugin node.
    for (int i=0; i<TREE_SIZE && (isTask==false); i++)
    {
      if ( (trees[i]!=null) && trees[i].isVisible() )
      {
        // A negative row means the point is not over any node of this tree.
        if (trees[i].getRowForLocation(e.getX(), e.getY()) >= 0)
        {
          TreePath foundNode = trees[i].getPathForLocation(e.getX(), e.getY());
          tp = trees[i].getSelectionPaths();
          if (tp != null)
          {
            for (int x = 0; x < tp.length && (isTask==false); x++)
            {
              // The clicked node must already be selected; mouseMoved normally selects it before a
              // click arrives.
              if (tp[x].equals(foundNode))
              {
                Object obj = tp[x].getLastPathComponent();
                if (obj instanceof GrPluginTreeNode)
                  isTask = true;
              }
            }
          }
        }
      }
    }
    return isTask;
  }

  /*-+
   |   Pass the buck to the selected tasks for execution.
   +-*/
  private synchronized void startSelectedTasks()
  {
    if ( main.isBusy() ) {
      // Try to protect from AWT Event Dispatch Thread double call.
      AcsLogUtil.logInfo("Ignoring multiple calls until the busy work is done");
    }
    else {
      for (int i=0; i<TREE_SIZE; i++) {
        if ( (trees[i]!=null) ) {
          TreePath[] tp = trees[i].getSelectionPaths();
          if (tp != null) {
            for (int x=0; x<tp.length; x++) {
              Object obj = tp[x].getLastPathComponent();
              if (obj instanceof GrSystemPluginTreeNode) {
                // getSelectedSystemInComboBox never returns null from its fallback path, so this
                // only triggers when the combo box itself returns null.
                if ( getSelectedSystemInComboBox() == null ) {
                  GrSystemPluginTreeNode n = (GrSystemPluginTreeNode)obj;
                  String caption = n.getPlugin().getGUIText();
                  String message = GrUtil.nls(AcsMriKeys_commonswing.KEY_SELECT_CREATE_SYSTEM, caption);
                  GrUtil.showInfoMessage(main, message);
                  // Returns for the whole call, so tasks not yet started in this pass are not
                  // started either.
                  return; // without doing anything
                }
              }             
              
              if (obj instanceof GrPluginTreeNode) {
                ((GrPluginTreeNode) obj).goForthAndDo();
              }
            }
          }
        }
      }
    }
  }

  // Invokes the plugin node whose text matches the given name.
  protected void invokeNodeByName(String plugin)
  {
    for (int i=0; i<trees.length;i++) {
      if ( (trees[i]!=null) ) {
        // Row 0 is the root, which is not a plugin node, so the scan starts at row 1; the cast
        // assumes every other visible row is a GrPluginTreeNode.
        for (int j=1; j<trees[i].getRowCount();j++) {
          GrPluginTreeNode child = (GrPluginTreeNode) trees[i].getPathForRow(j).getLastPathComponent();
          if ( (child.getUserObject().toString()).equals(plugin) ) {
            child.goForthAndDo();
            return;
          }
        }
      }
    }
  }

  /*-+
   |   Checks whether the object is the root category node of the given tree.
   +-*/
  private boolean isRootSelected(Object obj, GrTree tree)
  {
    boolean flagsAsRoot = false;
    if (tree != null)
      flagsAsRoot = (tree.getVisibleRoot()).equals(obj);
    return flagsAsRoot;
  }

  /*-+
   |   Spruce up the standard JTree behaviour by allowing it to expand/collapse on enter/return, 
   |   not just on space bar and double clicking.
   |   Return true means collapse/expand.
   |   False does not expand/collapse. It leaves that function to the JTree instead.
   |   This check will indicate if the root node was pressed on when the enter/return key was pressed.
  +-*/
  private boolean expandOrCollapseTreeRoot(GrTree tree)
  {
    int currSelectRow = tree.getLeadSelectionRow();
    boolean beenHandled = false;

    // Only the root at row 0 is handled here; other rows are left to JTree's own key handling.
    if (currSelectRow == 0) {
      TreePath foo = tree.getLeadSelectionPath();

      if (tree.isExpanded(foo))
        tree.collapsePath(foo);
      else
        tree.expandPath(foo);
      beenHandled = true;
    }
    return beenHandled;
  }
  
  
  /*-+
  |    This handles rolling over the most recent colors onto the panels and dividers.
  +-*/
  public void paint(Graphics g)
  {
    Color mainBG=GrUtil.getPanelBackground(Color.WHITE);
    filler.setBackground(mainBG);
    taskPanel.setBackground(mainBG);
    selectSystem.setBackground(mainBG);

    Color dividerColor=GrUtil.getTreeForeground(GrUtil.COLOR_DARK_BLUE);
    for(int i=0;i<dividers.size();i++)
    {
      JPanel divider=dividers.elementAt(i);
      divider.setBackground(dividerColor);
    }

    super.paint(g);
  }

  /*-+
  |   Called by the constituent trees to indicate that the selection has changed,
  |   so the description of the selected node is shown.
  +-*/
  public void valueChanged(TreeSelectionEvent event) // TreeSelectionListener
  {
    TreePath path = event.getPath();
    if (path != null) {
      Object selNode = path.getLastPathComponent();
      if (selNode != null) {
        if (selNode instanceof GrPluginTreeNode) { // NON-ROOT PLUGIN TREE NODE
          GrPluginTreeNode node = (GrPluginTreeNode) selNode;
          main.setDescription(node.getPlugin().getDescription());
          return;
        }
        else 
        // !(selNode is GrPluginTreeNode)
        {
          if (isRootSelected(selNode, trees[TREE_WELCOME])) {
            main.setDescription(GrUtil.nls(AcsMriKeys_commonswing.KEY_WELCOME_DESCRIPTION));
            return;
          } else if (isRootSelected(selNode, trees[TREE_GENERAL])) {
            main.setDescription(GrUtil.nls(AcsMriKeys_commonswing.KEY_GENERAL_HELP));
            return;
          } else if (isRootSelected(selNode, trees[TREE_DATABASE])) {
            main.setDescription(GrUtil.nls(AcsMriKeys_commonswing.KEY_DATABASE_HELP));
            return;
          } else if (isRootSelected(selNode, trees[TREE_CONFIG])) {
            main.setDescription(GrUtil.nls(AcsMriKeys_commonswing.KEY_MANAGEMENT_HELP));
            return;
          } else if (isRootSelected(selNode, trees[TREE_CONSOLE])) {
            main.setDescription(GrUtil.nls(AcsMriKeys_commonswing.KEY_CONSOLE_HELP));
            return;
          }
        }
      }
    }
    // Reached for a null path or a node that is neither a plugin node nor a known root, which
    // blanks the description.
    main.setDescription(" ");
  }


  /*-+
   |   called when combobox value changes
   +-*/
  public void itemStateChanged(ItemEvent e)
  {
   int state = e.getStateChange();
   // SELECTED is 1, so this tests only for the selection event and ignores deselection.
   if ((state & ItemEvent.SELECTED) == 1) {
     // Look for unwanted caller AcsEnvironment.alertListeners
     StackTraceElement[] stack = Thread.currentThread().getStackTrace();
     for (StackTraceElement frame : stack) {
       if (frame.toString().indexOf("AcsEnvironment.alertListeners")>=0) {
         AcsLogUtil.logFine("Ignoring itemStateChanged events from AcsEnvironment.alertListeners");
         return; // Because this routine can be called many times on combobox population caused by a normal config change.
       }
     }
     toggleSystemSelectLogic();
   }
  }


  public void keyTyped(KeyEvent e)
  {
  }

  /*-+
   |   We capture the select-all code so we can do it at the contents pane level.
   |   We also capture the enter command to double check for kicking off the
   |   action implicitly, if the upper level code didnt catch it.
   +-*/
  public void keyPressed(KeyEvent e)
  {
    // Exact match on the modifiers, so Ctrl with Shift or Alt plus A does not select all.
    if (e.getModifiers() == KeyEvent.CTRL_MASK && 
        e.getKeyCode() == KeyEvent.VK_A)
    {
      main.selectAllDescriptionText();
    }

    else if ( (e.getSource() instanceof GrTree) && (e.getKeyCode() == KeyEvent.VK_ENTER) )
    {
      // Enter on an expanded or collapsed root must not also start tasks.
      if(expandOrCollapseTreeRoot((GrTree) e.getSource()))
        return; // problems if you start a task AND toggle root.

      startSelectedTasks();
    }
  }

  public void keyReleased(KeyEvent e)
  {
  }

  public void focusGained(FocusEvent e) {
    // We go this rout due to the fact that the original source of the event
    // can tell us the originating context AND we can test that context easily.

    if (e.getSource() instanceof GrTree) {
      GrTree bpt = (GrTree)e.getSource();

      // If we have NO selections currently, lets determine if it is the first entrance
      // or subsequent one.
      if (bpt.isSelectionEmpty()) {

        // Check if we have a stored node and we are re-entering focus.
        // If so, reset the selection to that stored node.
        if ( (lastLostFocusTree != null) &&
             (lastLostFocusSelection != null) &&
              bpt.equals(lastLostFocusTree) )
        {
        // Either focus was lost from this tree, and it should still have the former selected item
        // Or, application focus was lost and will return.
          AcsLogUtil.logFine("Resetting the last selected TreePath.");
          // Restored only when focus returns to the same tree that last lost it.
          bpt.setSelectionPath(lastLostFocusSelection);
        }
        else {
          // Either the tab was just hit for the first time.
          // or the application was just regaining focus.
          bpt.setSelectionPath(bpt.getPathForRow(0) );
        }
      }
    } // focus is on one of our trees
  }

  /*-+
   |   When this tree loses focus, grab whatever was selected, and save it off.
   |   The next time this component gains focus, reset the row to the previously selected state
   |   This will help maintain selection when the app is transitioned.
   +-*/
  public void focusLost(FocusEvent e)
  {
    if (e.getSource() instanceof GrTree)
    {
      GrTree bpt = (GrTree) e.getSource();
      lastLostFocusTree = bpt;
      lastLostFocusSelection = bpt.getSelectionPath();
      // Clears the whole selection so only the focused tree ever shows a highlight; the path saved
      // above brings it back.
      bpt.removeSelectionInterval(0, bpt.getRowCount() - 1);
    }
    else
    {
      // Focus leaving a non-tree component drops the saved selection so it is not restored later.
      lastLostFocusTree = null;
      lastLostFocusSelection = null;
    }
  }

  public void mouseClicked(MouseEvent e) {
    // We go this rout due to the fact that the original source of the event
    // can tell us the originating context AND we can test that context easily.

    if ( (e.getSource() instanceof GrTree) && (1 == e.getButton()) && (isTaskMouseEvent(e)) ) {
      // Ignore multiple invocations for multiple clicks.
      if (e.getClickCount() == 1)
        startSelectedTasks();
      else {
        AcsLogUtil.logInfo("Ignoring multiple clicks: " + e.getClickCount());
      }
    }
  }

  public void mousePressed(MouseEvent event) {
  }

  public void mouseReleased(MouseEvent event) {
  }

  public void mouseEntered(MouseEvent event) {
  }

  public void mouseExited(MouseEvent event) {
  }

  public void mouseDragged(MouseEvent e) {
  }

  /*-+
   |   Have the trees track mouse movements, selecting the node under the mouse.
   +-*/
  public void mouseMoved(MouseEvent event)
  {
    // Without this check, moving the mouse over an unfocused window would move selection and take
    // focus.
    if (!main.isFocused()) return; // Do not switch selection unless main is focused.
    
    TreePath weGotago = null;

    if (event.getSource() instanceof GrTree)
    {
      final GrTree thisOne = (GrTree) event.getSource();
      Point loc = event.getPoint();
      weGotago = thisOne.getPathForLocation(loc.x, loc.y);

      if (weGotago != null)
      {
        // The last hovered path is kept in selected so resting on one node does not clear and
        // reselect on every move.
        if (weGotago.equals(selected) == false) {
          selected = weGotago;
          // Destruction of old selection means right pane description box text is out of synch,
          // so the description is cleared along with the selections.
          clearAllSelections(true);
          thisOne.setSelectionPath(selected);

          thisOne.requestFocusInWindow();
        }
      }
    }
  }

}
