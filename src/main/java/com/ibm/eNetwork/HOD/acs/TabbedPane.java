package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.ScratchPad;
import com.ibm.eNetwork.HOD.SearchTextPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.ActionMap;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

@Copyright("Licensed Materials - Property of Sample Vendor\n(C) Copyright Sample Vendor 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor\n")
public class TabbedPane extends JTabbedPane implements ChangeListener, PropertyChangeListener, MouseMotionListener, MouseListener, DragGestureListener, DragSourceListener
{
   private TabGroup tabGroup;
   private DropTargetListener dropTargetListener;
   private JButton scrollForwardButton = null;
   private JButton scrollBackwardButton = null;
   private Rectangle dropListArea;
   private boolean isDropListAreaHighlighted = false;
   private int obscuredTabCount;
   private DropTarget dropTarget;
   private DragGestureRecognizer dragGestureRecognizer;
   private int lastIndex = -1;
   private Component lastTargetTab = null;
   private Point lastTargetPoint = new Point(0, 0);
   private boolean increaseIndex = false;

   private static final TabDragPane DRAG_PANE;
   private static final TabShadowPane SHADOW_PANE;
   private static final DataFlavor TAB_FLAVOR;

   public TabbedPane(SessionManager sessionManager, TabGroup tabGroup)
   {
      super(sessionManager.getTabManager().getTabPlacement(), JTabbedPane.SCROLL_TAB_LAYOUT);
      this.tabGroup = tabGroup;
      dropListArea = new Rectangle(0, 0, 0, 0);
      obscuredTabCount = 0;
      setFocusable(false);
      addChangeListener(this);
      addMouseMotionListener(this);
      addMouseListener(this);
      // This listener is registered on the process-wide focus manager, so cleanup must remove it.
      // Otherwise this pane stays reachable and keeps reacting to focus changes.
      KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener(this);

      checkLAF();
      checkForScrollButtons();

      // Register drag-and-drop
      dropTargetListener = new TabTransferHandler();

      // Now, register this component as a source (drag) and a target (drop)
      this.registerDragAndDropSource(this);
      this.registerDragAndDropTarget(this);
   }

    /**
        Checks the tabbed pane UI of the active LAF.  If it isn't based on
        BasicTabbedPaneUI, installs a BasicTabbedPaneUI and uses reflection
        to copy its key mappings so that hotkeys work.
    */
    private void checkLAF()
    {
        try
        {
            // If the active look and feel's tabbed pane UI does not extend BasicTabbedPaneUI, this
            // pane falls back to the basic UI. The code below relies on that UI's methods, such as
            // getTabBounds and indexAtLocation.
            Class laf = Class.forName(UIManager.get("TabbedPaneUI").toString());
            if (!BasicTabbedPaneUI.class.isAssignableFrom(laf))
            {
                setUI(new BasicTabbedPaneUI());

                // Use reflection to get to the LazyActionMap class associated with the new UI
                Class lazyAM = Class.forName("javax.swing.plaf.basic.LazyActionMap");
                // LazyActionMap and loadActionMap are not public, so they are reached by
                // reflection with access checks turned off. Any failure lands in the catch below,
                // and the UI is left as set so far.
                Constructor lam_c = lazyAM.getDeclaredConstructor(Class.class);
                lam_c.setAccessible(true);
                Object lam = lam_c.newInstance(BasicTabbedPaneUI.class);

                // Load the actionMap (used to load keystroke stuff for hotkeys)
                // and copy it into a plain ActionMap object
                Method loadActionMap = BasicTabbedPaneUI.class.getDeclaredMethod("loadActionMap", lazyAM);
                loadActionMap.setAccessible(true);
                loadActionMap.invoke(null, lam);
                // The lazy map is copied entry by entry into a plain ActionMap. The pane then
                // holds concrete actions, not a map that fills itself on demand.
                ActionMap am = (ActionMap)lam;
                ActionMap realAm = new ActionMap();
                Object[] keys = am.allKeys();
                for (int i = 0; i < keys.length; i++)
                    realAm.put(keys[i], am.get(keys[i]));
                setActionMap(realAm);
            }
        }
        catch(Throwable t)
        {
            LogUtility.logWarning(t);
        }

        LogUtility.logInfo("TabbedPaneUI=" + getUI().getClass().getName());
        if (getActionMap() != null)
        {
            Object[] keys = getActionMap().allKeys();
            if (keys != null && keys.length > 0 && getActionMap().get(keys[0]) != null)
                LogUtility.logInfo("Action[0]=" + getActionMap().get(keys[0]).getClass().getName());
        }
    }

 /**
  * This method registers a component as a drag source.
  */
 protected void registerDragAndDropSource(Component component)
 {

    // Any component can define it's own drag gesture recognizer
    // here we are using the default recognizer.
    dragGestureRecognizer = new DragSource().createDefaultDragGestureRecognizer(
                                             component,               // component to monitor
                                             DnDConstants.ACTION_COPY_OR_MOVE, // action integer
                                             this                     // drag gesture listener
                                             );
 }

 /**
  * This method registers a component as a drop target.
  */
 protected void registerDragAndDropTarget(Component component)
 {

    /*
     * Instantiate a drop target.
     */
    dropTarget = new DropTarget(component, DnDConstants.ACTION_COPY_OR_MOVE, dropTargetListener, true);
 }

 /**
  * Removes all tabs, listeners and drag-and-drop registrations and detaches from the parent.
  */
 protected void cleanup()
 {
	// Listeners and drag-and-drop registrations are removed as well as the tabs, so a discarded
	// pane gets no further events.
	removeAll();  // remove all components
	KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener(this);
	removeChangeListener(this);
	removeMouseMotionListener(this);
	removeMouseListener(this);
    // tabGroup is nulled here. Any listener callback that arrives after cleanup and uses it will
    // throw.
    tabGroup = null;
    dropTarget.removeDropTargetListener(dropTargetListener);
    setDropTarget(null);
    dropTargetListener = null;
    dragGestureRecognizer.removeDragGestureListener(this);
    dragGestureRecognizer.setComponent(null);
	if (getParent() != null)
		getParent().remove(this);
 }

 public TabGroup getTabGroup()
 {
    return tabGroup;
 }

 protected boolean isDragging()
 {
    return SHADOW_PANE.isDragging();
 }

public void setSelectedIndex(int index)
{
    try
    {
        int selIndex = getSelectedIndex();

        // Don't allow switching to the "+" tab; use the pane beside or go to a non-special tab
        if (this.indexOfTabComponent(tabGroup.getNewTab()) == index)
        {
            // Open a new tab if the selection comes from a mouse press within the top few stack frames
            StackTraceElement[] traces = Thread.currentThread().getStackTrace();
            // Only the first six stack frames (i from 0 to 5) are examined. A mousePressed deeper
            // in the call chain is treated as a programmatic selection, not a click on the "+"
            // tab.
            int i = 0;
            for (StackTraceElement trace : traces)
            {
                if (i > 5)
                    break;
                if (trace.getMethodName().equalsIgnoreCase("mousePressed"))
                {
                    tabGroup.getTabManager().openNewTab();
                    return;
                }
                i++;
            }

            // Otherwise act as if the user is pressing Ctl+Shift+Tab if we're on 0 or Ctl+Tab otherwise
            if (selIndex == 0)
            {
                index--;
                LogUtility.logInfo("New Tab: Moving to previous tab");
            }
            else
            {
                index = 0;
                LogUtility.logInfo("New Tab: Moving to next tab");
            }

            // If the redirect lands on the tab already selected, nothing changes and no listeners
            // are notified.
            if (selIndex == index)
            {
                LogUtility.logInfo("New Tab: Nothing to do: tabCount=" + getTabCount() + ", index=" + index);
                return;
            }
        }

        // The tab group is told about the new index before the Swing selection changes, so it sees
        // the change first.
        tabGroup.currentTabChanged(index);
        super.setSelectedIndex(index);
        // The window is brought to the front only when the index refers to an actual tab content
        // component.
        if (getComponentAt(index) != null)
            tabGroup.toFrontInvokedLater();
    }
    catch (Throwable t)
    {
        LogUtility.logWarning(t);
    }
}

	public void stateChanged(ChangeEvent e)
	{
        // Don't allow switching to the "+" tab; use the last pane instead
        if (this.indexOfTabComponent(tabGroup.getNewTab()) == this.getSelectedIndex() && getTabCount() > 1)
        {
            setSelectedIndex(getTabCount() - 2);
            return;
        }

        int index = getSelectedIndex();
        // lastIndex can be stale after tabs are removed, so it is bounds-checked before its
        // appearance is reset.
        if (lastIndex != index && lastIndex >= 0 && lastIndex < getTabCount())
            setTabAppearance(lastIndex, false);
        if (index >= 0 && index < getTabCount())
        {
            setTabAppearance(index, true);
            // lastIndex is updated only for an index in range. A cleared selection (-1) keeps the
            // previous value.
            lastIndex = index;
        }
	}

    protected void setTabAppearance(int index, boolean active)
    {
        if (index >= 0)
        {
            TabComponent tabComp = (TabComponent)getTabComponentAt(index);
            if (tabComp != null)
                tabComp.setTabAppearance(active);
        }
    }

	private void propertyChangeDebug(PropertyChangeEvent e)
	{
	    System.out.println(e.getPropertyName());
	    if (e.getOldValue() != null)
	        System.out.println("    Old: " + e.getOldValue().getClass().getName());
	    else
	        System.out.println("    Old: NULL");
	    if (e.getNewValue() != null)
	        System.out.println("    New: " + e.getNewValue().getClass().getName());
	    else
	        System.out.println("    New: NULL");
	}

	public void propertyChange(PropertyChangeEvent e)
	{
	    try
	    {
            if ("permanentFocusOwner".equals(e.getPropertyName()))
            {
    		    Object obj = e.getNewValue();
    		    // Focus that moves into one of these panels, at any depth of nesting, is left
    		    // alone. Otherwise the selected session tab would take focus back.
    		    if (obj != null && obj instanceof Component)
    		    {
    		        // Ignore focus shifts into the search panel, the quick connect bar or the scratch pad
    		        Component ptr = ((Component)obj).getParent();
                    while (ptr != null)
                    {
                        if (ptr instanceof SearchTextPanel)
                            return;
                        else if (ptr instanceof QuickConnectBar)
                            return;
                        else if (ptr instanceof ScratchPad)
                            return;
                        ptr = ptr.getParent();
                    }

    		        // Only focus owners inside this pane are routed to the tab group, since this
    		        // listener sees focus changes everywhere.
    		        if (this.isAncestorOf((Component)obj))
    			        tabGroup.requestTabFocus(getSelectedIndex(), obj);
    		    }
    		}
        }
        catch (Throwable t)
        {
            LogUtility.logWarning(t);
        }
    }


	public void paintChildren(Graphics g)
	{
	    try
	    {
	        super.paintChildren(g);
	    }
	    catch (ArrayIndexOutOfBoundsException e)
	    {
	        // Only ArrayIndexOutOfBoundsException is swallowed. Other exceptions from painting
	        // children still propagate.
	        LogUtility.logFinest("Rare error on Unix systems; intentionally ignoring as it seems to be a JDK bug");
	        LogUtility.logFinest(e);
	    }

		// Handle hiding tab on initialization
		DRAG_PANE.hideTabBeingDragged(g);
	}

	/**
	 * This method gets called when a drag gesture has been initiated.
	 */
	public void dragGestureRecognized(DragGestureEvent e)
	{
	    try
	    {
    	    // Don't allow "drag" gestures if there's already a drag in progress
    		if (SHADOW_PANE.isDragging())
    		    return;

    		Point location = e.getDragOrigin();
    		// A gesture that starts on a tab component reports its origin in that component's
    		// coordinates. It is converted so that indexAtLocation sees pane coordinates.
    		if (e.getComponent() instanceof TabComponent)
                location = SwingUtilities.convertPoint(e.getComponent(), location, this);

    		int index = this.indexAtLocation(location.x, location.y);
    	    if (index < 0)
    	        return;         // Mouse is outside of the component boundaries
    		else if (isActivelyScrolling() && !getBounds().contains(this.getBoundsAt(index)))
    		{
    		    // While scrolling, only a tab that is entirely visible can be dragged
                LogUtility.logInfo("Not eligible:\n" + this.getBounds() + "\n" + this.getBoundsAt(index));
    			return;
    		}

            // The shared drag pane is installed as this window's glass pane before the shadow and
            // drag images are built for the given index.
            getRootPane().setGlassPane(DRAG_PANE);
            SHADOW_PANE.generateShadow(this, location, index);
    		DRAG_PANE.generateDrag(this, location, index);

            // On Mac, start the drag with a dummy 1x1 image
            if (Environment.isMac())
            {
                // On Mac the drag gets an explicit 1x1 image; on other platforms it starts without
                // one.
                BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
                e.startDrag(DragSource.DefaultMoveDrop, image, new Point(), new TabTransferable(index), this);
            }
            else
                e.startDrag(DragSource.DefaultMoveDrop, new TabTransferable(index), this);
	    }
	    catch (Throwable t)
	    {
	        LogUtility.logWarning(t);
	    }
	}


	public void dragEnter(DragSourceDragEvent e)
	{
		LogUtility.logInfo("dragEnter()");

		// Outside every tab group window, don't show a move cursor if the source group has only one tab
        TabGroup tg = getTabGroupAt(e.getLocation());
		TabTransferData ttd = getTabTransferData(e);
		// With no tab group window under the cursor and only one session tab in the source group,
		// the move cursor is not set, since detaching the only tab is not offered.
		if (tg == null && ttd.getTabbedPane().getTabGroup().getSessionTabCount() <= 1)
		    return;

        // Otherwise, show a move cursor
		e.getDragSourceContext().setCursor(DragSource.DefaultMoveDrop);
	}

	public void dragOver(DragSourceDragEvent e)
	{
	    try
	    {
    		TabTransferData ttd = getTabTransferData(e);
    		if (ttd == null || !ttd.isValid())
    			return;

            // Repeated events at the same screen location are skipped, which avoids moving the
            // shadow again.
            if (SHADOW_PANE.getLastDragLocation().equals(e.getLocation()))
                return;

            // Don't update the shadow pane if there is only one tab in the entire tab group; otherwise
            // show it only when outside every tab group window
            if (ttd.getTabbedPane().getTabGroup().getSessionTabCount() <= 1)
                return;
            if (getTabGroupAt(e.getLocation()) == null && ttd.getTabbedPane().getTabGroup().getSessionTabCount() > 1)
                SHADOW_PANE.setShadowLocation(e.getLocation(), true);
        }
		catch (Throwable t)
		{
		    LogUtility.logSevere(t);
		}

        // The cursor is set even after an exception above. If the transfer data is null, this call
        // throws from inside the listener.
        e.getDragSourceContext().setCursor(getTabTransferData(e).isValid() ? DragSource.DefaultMoveDrop : DragSource.DefaultMoveNoDrop);
	}

	public void dropActionChanged(DragSourceDragEvent e)
	{
		LogUtility.logInfo("dropActionChanged()");
	}

	public void dragExit(DragSourceEvent e)
	{
		LogUtility.logInfo("dragExit()");
		e.getDragSourceContext().setCursor(DragSource.DefaultMoveNoDrop);
		DRAG_PANE.setVisible(false);
    	SHADOW_PANE.setVisible(false);
	}

	// Called when the drag ends, whether or not the drop was accepted; detaches the tab
	// if it was dropped outside every tab group window and cleans up the drag state.
	public void dragDropEnd(DragSourceDropEvent e)
	{
	    try
	    {
    		LogUtility.logInfo("dragDropEnd()");
    		// On Linux the detach check runs even when the shadow is hidden; on other platforms it
    		// needs a visible shadow.
    		if (SHADOW_PANE.isVisible() || BaseEnvironment.isLinux())
    		{
                TabTransferData ttd = getTabTransferData(e);
                // A valid tab dropped where no visible tab group frame contains the point is
                // detached into its own window at the drop location.
                if (ttd != null && ttd.isValid() && getTabGroupAt(e.getLocation()) == null)
                {
                    LogUtility.logInfo("Detaching tab as a window");
                    ttd.tabs.getTabGroup().restoreWindow(ttd.getTab(), e.getLocation());
                }
            }
    		// Both shared panes are cleared on every drag end, accepted or not, so the next drag
    		// starts from a clean state.
    		DRAG_PANE.clear();
        	SHADOW_PANE.clear();

            // After any drag/drop has completed, check if the tab group is still visible; if not,
            // remove the TabGroup
            if (!tabGroup.isVisible())
            {
                LogUtility.logInfo("Closed empty tab group #" + tabGroup.getNumber());
                SessionManager.getInstance().getTabManager().removeTabGroup(tabGroup);
            }
            else
                tabGroup.updateAcsZOrder(true);
        }
		catch (NullPointerException ne)
		{
            // Log the message and carry on
            LogUtility.logInfo(ne.getMessage());
        }
	}

    private TabGroup getTabGroupAt(Point pt)
    {
        try
        {
            Vector sessions = SessionManager.getInstance().getActiveSessions();
            for (int i = 0; i < sessions.size(); i++)
            {
                // Frames are checked in active-session order, and the first visible frame whose
                // bounds contain the screen point wins.
                JFrame f = ((SessionUI)sessions.elementAt(i)).getParent();
                if (f.isVisible() && f.getBounds().contains(pt))
                    return (((SessionUI)sessions.elementAt(i)).getTabGroup());
            }
        }
        catch (Throwable t)
        {
            LogUtility.logWarning(t);
        }

        return (null);
    }

	/**
	 * Moves the dragged tab to the target index.  If the tab already belongs to this
	 * TabbedPane it is moved locally; otherwise it is moved over from its source tab group.
	 */
	private void moveTabViaDrag(TabTransferData ttd)
	{
		// A negative index means there is no target yet, or the drag has not crossed the recorded
		// target point (see getTargetTabIndexImmediate).
		int index = getTargetTabIndex(this);
		if (index < 0)
			return;     // No target tab yet

        // If the target is the tab being dragged, don't move yet
		if (DRAG_PANE.getDragTab().equals(this.getComponentAt(index)))
		    return;

		// If we're moving within the same TabbedPane, handle the move locally
		if (this.equals(ttd.getTabbedPane()))
		{
		    int oldIndex = ttd.getTabIndex();
		    // No move is made while the tab is already at the target index. This avoids
		    // remove/insert churn on every drag event.
		    if (oldIndex == index)
		        return;         // No need to move this tab yet
            int oldCount = this.getTabCount();
			move(ttd, index);
			// A local move removes one tab and inserts one, so the count must come out the same.
			if (oldCount != this.getTabCount())
			    LogUtility.logWarning("Logic error: the tab count should be identical!");
            LogUtility.logInfo("TG#" + tabGroup.getNumber() + ": Local move from index " + oldIndex + " to " + index);
		}
		// Otherwise, remove the tab from the source and add it to the target
		else
		{
		    ttd.getTabbedPane().getTabGroup().moveTab(ttd.getTabComponent(), ttd.getTabTitle(), tabGroup, index);
		    // After a cross-group move, the transfer data must point at the new pane. Otherwise
		    // getTabIndex keeps searching the old pane and isValid becomes false.
		    ttd.tabs = tabGroup.getTabbedPane();
            DRAG_PANE.setTabbedPane(this);
            // The shared drag pane moves with the tab and is installed as this window's glass
            // pane.
            getRootPane().setGlassPane(DRAG_PANE);
        }
	}

	/**
	 * Handles a drop: if the tab bar isn't always displayed and this pane has no tabs,
	 * the dropped session is moved into this tab group.
	 */
	private void moveTabViaDrop(DropTargetDropEvent e)
	{
		TabTransferData ttd = getTabTransferData(e);
		if (ttd == null || !ttd.isValid())
			return;

        // This path applies only when the tab bar may be hidden and this pane is still empty.
        // Otherwise the tab was already moved during dragOver.
        if (!SessionManager.getInstance().getTabManager().isAlwaysDisplayTabBar() && getTabCount() == 0)
        {
            // Move the tab from the current tab group to this tab group
            com.ibm.eNetwork.HOD.acs.SessionUI ui = ttd.getSession();
            ttd.getTabbedPane().getTabGroup().removeTab(ui);
            tabGroup.addSessionTab(ui.getRunnableSession(), ui, true);
            ui.setTabGroup(tabGroup);

            // Select the second tab
            setSelectedIndex(1);
            return;
        }
	}

	private void move(TabTransferData ttd, int index)
	{
		// Remove this tab from its current location (clears the tab component, too)
	    ttd.getTabbedPane().remove(ttd.getTabIndex());

		// Insert the tab and set the tab component back in
		tabGroup.insertAcsTab(ttd.getTabTitle(), ttd.getTab(), index);
		// Inserting a tab drops any custom tab component, so it is put back explicitly.
		setTabComponentAt(index, ttd.getTabComponent());

	    // Set the tab group and make sure the tab is visible
	    ttd.getSession().setTabGroup(tabGroup);
        setSelectedIndex(index);
	}

	/**
	 * To determine whether we want to move the tab, we compare the view drawn
	 * for the Tab being dragged against each Tab that is part of the current TabbedPane.  If any
	 * view overlap is found and the current Tab overlaps it more than
	 * the existing Tab already being considered, then make it the "current" one.
	 */
	protected static int getTargetTabIndex(TabbedPane tabs)
	{
        // An empty pane has no target. The caller treats -1 as "don't move".
        if (tabs.getTabCount() == 0)
            return -1;              // No tabs to move around

        // Scrolled layouts use plain maximum overlap plus scroll-button edge handling. Unscrolled
        // layouts add the 50% rule and the direction check below.
        if (tabs.isActivelyScrolling())
            return getTargetTabIndexDelayed(tabs);

	    return getTargetTabIndexImmediate(tabs);
	}

	private static int getTargetTabIndexImmediate(TabbedPane tabs)
	{
		int newIdx = -1;
        double maxAreaOverlap = 0;

		// Compute the overlap for each Tab and keep track of the largest value
        Rectangle rect = DRAG_PANE.getDragBounds();
	    // For example, a dragged tab of 100x20 has area 2000. An 80x20 neighbour (1600) covered by
	    // 900 is 56% covered, so it is taken at once.
	    double areaTabBeingDragged = rect.width * rect.height;
		// Only indices below the session tab count are considered. Tabs past that count are never
		// a target.
		for (int index = 0; index < tabs.getTabGroup().getSessionTabCount(); index++)
		{
            // Compute the intersection between the area being dragged and the area
            // of the tab being interrogated
            Rectangle tabElementBounds = tabs.getBoundsAt(index);
            double areaTabElement = tabElementBounds.width * tabElementBounds.height;

            Rectangle res = SwingUtilities.computeIntersection(rect.x, rect.y, rect.width, rect.height, tabElementBounds);
            double intersectedArea = (double) res.width * res.height;

            // If this tab is smaller than the tab being dragged and at least 50% of it is
            // covered by the tab being dragged, accept it as the new target
            if (areaTabElement < areaTabBeingDragged && intersectedArea / areaTabElement >= 0.50)
            {
                newIdx = index;
                break;
            }

			// Track the largest overlapping area we've found so far, regardless of size
            if (intersectedArea > maxAreaOverlap)
            {
                maxAreaOverlap = intersectedArea;
                newIdx = index;
            }
		}

        if (newIdx >= 0)
        {
            // If the target is still the last target tab (and not the tab being dragged), only allow
            // the change when the drag keeps moving in the direction recorded for that target
            if (tabs.indexOfTabComponent(DRAG_PANE.getDragTab()) != newIdx && tabs.getTabComponentAt(newIdx).equals(tabs.lastTargetTab))
            {
                if (tabs.isHorizontalTabPlacement())
                {
                    if (tabs.increaseIndex)
                    {
                        if (DRAG_PANE.getLastDragLocation().x > tabs.lastTargetPoint.x)
                            return (-1);
                    }
                    else if (DRAG_PANE.getLastDragLocation().x < tabs.lastTargetPoint.x)
                        return (-1);
                }
                else
                {
                    if (tabs.increaseIndex)
                    {
                        if (DRAG_PANE.getLastDragLocation().y > tabs.lastTargetPoint.y)
                            return (-1);
                    }
                    else if (DRAG_PANE.getLastDragLocation().y < tabs.lastTargetPoint.y)
                        return (-1);
                }
            }

            // Record the direction we are moving in and the location for a new target tab
            Component tabComp = tabs.getTabComponentAt(newIdx);
            // The direction and point are recorded only when the target changes, so the hysteresis
            // reference stays fixed while one tab is targeted.
            if (!tabComp.equals(tabs.lastTargetTab))
            {
                tabs.increaseIndex = (tabs.indexOfTabComponent(DRAG_PANE.getDragTab()) < newIdx);
                tabs.lastTargetPoint.setLocation(DRAG_PANE.getLastDragLocation());
                tabs.lastTargetTab = tabComp;
    	    }

		    return(newIdx);                 // Found a tab so return it
        }

        // No overlapping tab was found, so jump past the last element
        return (tabs.getTabGroup().getSessionTabCount());
	}

	private static int getTargetTabIndexDelayed(TabbedPane tabs)
	{
		int newIdx = -1;
        double maxAreaOverlap = 0;

		// Compute the overlap for each Tab and keep track of the largest value
        Rectangle rect = DRAG_PANE.getDragBounds();
        for (int index = 0; index < tabs.getTabGroup().getSessionTabCount(); index++)
        {
            // Compute the intersection between the area being dragged and the area
            // of the tab being interrogated
            Rectangle tabElementBounds = tabs.getBoundsAt(index);
            Rectangle res = SwingUtilities.computeIntersection(rect.x, rect.y, rect.width, rect.height, tabElementBounds);
            double intersectedArea = (double) res.width * res.height;
            if (intersectedArea > maxAreaOverlap)
            {
                maxAreaOverlap = intersectedArea;
                newIdx = index;
            }
        }

        // Make sure to cover the cases where we've reached the leftmost or rightmost tab
        // and that additional tabs can still be scrolled about.  If we try to drag beyond
        // the bounds, use the bounds' extreme index.
        if (newIdx >= 0)
        {
            if (tabs.isActivelyScrolling())
            {
                // Touching the forward scroll button moves the target one step forward. The step
                // can reach the session tab count, which means past the end.
                if (rect.intersects(tabs.scrollForwardButton.getBounds()))
                {
                    // If there are more tabs to the right, jump immediately to the next (+1) index
                    if (newIdx + 1 <= tabs.getTabGroup().getSessionTabCount())
                        newIdx++;
                }
                else if (rect.x < 5)
                {
                    // If there are more tabs to the left, jump immediately to the next (-1) index
                    if (newIdx - 1 >= 0)
                        newIdx--;
                }
            }

            // If the new tab is visible and we're attempting to go beyond it, move to the tab before it
            if (tabs.getTabGroup().isNewTabVisible())
            {
                int index = tabs.indexOfTabComponent(tabs.getTabGroup().getNewTab());
                if (index <= newIdx)
                    newIdx = index - 1;
        	}

            return(newIdx);                 // Found a tab so return it
        }
        else if (tabs.getTabGroup().getSessionTabCount() > 0)
        {
            // If there are actually tab components present, then jump to the last element
            return(tabs.getTabGroup().getSessionTabCount() - 1);
        }

        // If there are no tab components present, the new tab index would be 0
        return(0);
    }

	protected boolean isHorizontalTabPlacement()
	{
		return (this.getTabPlacement() == JTabbedPane.TOP || this.getTabPlacement() == JTabbedPane.BOTTOM);
	}

	protected Rectangle getEntireTabAreaBounds()
	{
		Rectangle bounds = new Rectangle(0, 0, 0, 0);
		try
		{
			// Normalize the location
			int x = 0, y = 0;
			for (int i = 0; i < getTabCount(); i++)
			{
				Rectangle r = this.getBoundsAt(i);
				if (i == 0)
				{
					x = r.x;
					y = r.y;
				}
				else
				{
					if (r.x < x)
						x = r.x;
					if (r.y < y)
						y = r.y;
				}
			}

			for (int i = 0; i < getTabCount(); i++)
			{
				Rectangle r = this.getBoundsAt(i);
				bounds = SwingUtilities
						.computeUnion(r.x, r.y, r.width, r.height, bounds);
			}

			// For example, tabs spanning x 10..110 give a union of 0..110. That becomes x=10 and
			// width=100.
			if (x > 0)
			{
				bounds.width -= x;
				bounds.x = x;
			}
			if (y > 0)
			{
				bounds.height -= y;
				bounds.y = y;
			}
		}
		catch (Throwable t)
		{
			LogUtility.logWarning(t);
		}

		return (bounds);
	}

	protected void showTabList()
	{
		if (isActivelyScrolling())
		{
			Rectangle rect = new Rectangle(dropListArea);
			Point location = rect.getLocation();
			SwingUtilities.convertPointToScreen(location, this);
			rect.setLocation(location);
			TabsDropList.show(this, rect);
		}
	}

	protected boolean isActivelyScrolling()
	{
	    if (scrollForwardButton != null && scrollBackwardButton != null)
		    return(scrollForwardButton.isVisible() && scrollBackwardButton.isVisible());
		return(false);
	}


    private void checkForScrollButtons()
    {
       	// A scroll-layout pane holds its two scroll buttons as child JButtons. The first one found
       	// is taken as forward and the second as backward. Both start hidden, and
       	// isActivelyScrolling reports true only after the UI shows both.
       	if (this.getComponentCount() > 2)
       	{
    		boolean first = true;
    		Component[] components = this.getComponents();
    		for (Component component : components)
    		{
    		    if (component != null && component instanceof JButton)
    		    {
    		        if (!first)
    		        {
    		            scrollBackwardButton = (JButton)component;
    		            scrollBackwardButton.setVisible(false);
    		            break;
    		        }
    		        first = false;
    		        scrollForwardButton = (JButton)component;
    		        scrollForwardButton.setVisible(false);
    		    }
     	    }
    	}
    	else
    	    scrollForwardButton = scrollBackwardButton = null;
    }


	private void initDropListArea()
	{
		// A width of 0 means the area has not been computed yet. setTabPlacement resets it to 0 to
		// force a recompute.
		if (dropListArea.width == 0 && isActivelyScrolling())
		{
		    // Build a bounds area that covers the scroll buttons; for left/right tab placements
		    // the width becomes the height plus 6 and the height is reduced by 2
			scrollForwardButton.getBounds(dropListArea);
			Rectangle rect = scrollBackwardButton.getBounds();
			SwingUtilities.computeUnion(rect.x, rect.y, rect.width, rect.height, dropListArea);
			if (!isHorizontalTabPlacement())
			{
			    // For example, a union 40 high becomes 46 wide and 38 high for left or right
			    // placements.
			    dropListArea.width = dropListArea.height + 6;
			    dropListArea.height = dropListArea.height - 2;
			}

            if (LogUtility.isLoggingEnabled(3))
            {
                LogUtility.logInfo("Backward: " + rect);
                LogUtility.logInfo("Forward: " + scrollForwardButton.getBounds());
                LogUtility.logInfo("Drop List Area: " + dropListArea);
            }
		}
	}

	private void calculateDropListAreaLocation()
	{
		if (isActivelyScrolling())
		{
			switch (getTabPlacement())
			{
				// The area sits just beside the backward button: above it for TOP, below for
				// BOTTOM, to the left for LEFT, and to the right of its right edge for RIGHT.
				case JTabbedPane.TOP:
					dropListArea.x = scrollBackwardButton.getLocation().x;
					dropListArea.y = scrollBackwardButton.getLocation().y - dropListArea.height;
					if (!Environment.isWindows())
					    dropListArea.y++;				// One pixel lower on non-Windows platforms
					break;
				case JTabbedPane.BOTTOM:
					dropListArea.x = scrollBackwardButton.getLocation().x;
					dropListArea.y = scrollBackwardButton.getLocation().y + dropListArea.height - 1;
					if (!Environment.isWindows())
					    dropListArea.y--;				// One pixel higher on non-Windows platforms
					break;
				case JTabbedPane.LEFT:
					dropListArea.x = scrollBackwardButton.getLocation().x - dropListArea.width;
					dropListArea.y = scrollBackwardButton.getLocation().y + 1;
					break;
				case JTabbedPane.RIGHT:
					dropListArea.x = scrollBackwardButton.getLocation().x + scrollBackwardButton.getBounds().width;
					dropListArea.y = scrollBackwardButton.getLocation().y + 1;
					break;
			}
		}
	}

	private void drawDropListArea(Graphics g)
	{
		Color formerColor = g.getColor();
		Font formerFont = g.getFont();

		// Fill the background when highlighted
		int padding = 2;
		if (isDropListAreaHighlighted)
		{
			g.setColor(SystemColor.info);
			g.fillRoundRect(dropListArea.x + padding, dropListArea.y + padding, dropListArea.width - (padding * 2), dropListArea.height - (padding * 2), 6, 6);
		}

		// Draw a border around the box when highlighted
		g.setColor(isDropListAreaHighlighted ? SystemColor.controlShadow : SystemColor.activeCaptionText);
		if (isDropListAreaHighlighted)
		{
		    g.drawRoundRect(dropListArea.x + padding, dropListArea.y + padding, dropListArea.width - (padding * 2), dropListArea.height - (padding * 2), 6, 6);

            // Only set the ToolTip if it isn't already set
            if (getToolTipText() == null)
                setToolTipText(AcsHod.getMessage("KEY_SHOW_TAB_LIST"));
		}
		else
		    setToolTipText(null);

		// Draw the count of obscured tabs followed by the arrows
		g.setFont(g.getFont().deriveFont(11.0f));
		// The count is recomputed on each paint, so it follows scrolling and resizing.
		updateObscuredTabCount();
		String str = Integer.toString(obscuredTabCount);
		int strLeftIndent = 5, strTopIndent = isHorizontalTabPlacement() ? 13 : 20;

		// Center the text horizontally if this is a tall bar
		if (!isHorizontalTabPlacement())
		{
		    // For example, an area 46 wide with text 7 wide gives 46-7-11=28. The indent becomes
		    // 5+(23/2)=16.
		    int width = dropListArea.width - g.getFontMetrics().stringWidth(str) - 11;
		    if (width - strLeftIndent > 0)
		        strLeftIndent += ((width - strLeftIndent) / 2);
		}
		g.drawString(str, dropListArea.x + strLeftIndent, dropListArea.y + strTopIndent);

		// Draw the arrows that will point to the open tab list
		int x = strLeftIndent + g.getFontMetrics().stringWidth(str) + 2;
		if (isHorizontalTabPlacement())
		{
			drawDropListArrow(g, x, 6);
			drawDropListArrow(g, x + 4, 6);
		}
		else
		{
			drawDropListArrow(g, x, 12);
			drawDropListArrow(g, x, 16);
		}

		// The caller's color and font are restored, so later painting with this Graphics is not
		// affected.
		g.setColor(formerColor);
		g.setFont (formerFont);
	}

    /**
     * Updates the count of obscured tabs without collecting the per-tab states.
     */
	private boolean[] updateObscuredTabCount()
	{
	    return(updateObscuredTabCount(false));
	}

	/**
	 * Updates the number of tabs that are not visible because they are past the scroll buttons.
	 * @return If fVisible is true, the state (true if obscured) of each tab in parallel indexed order; otherwise null.
	 */
	protected boolean[] updateObscuredTabCount(boolean fVisible)
	{
    Rectangle tabsRect = getBounds();
    if (isHorizontalTabPlacement())
				tabsRect.width = scrollBackwardButton.getLocation().x - tabsRect.x + 15;
    else
				tabsRect.height = scrollBackwardButton.getLocation().y - tabsRect.y + 5;
		obscuredTabCount = 0;
        boolean visibleTabs[] = (fVisible) ? new boolean[getTabCount()] : null;

		for (int i = 0; i < getTabCount(); i++)
		{
            Component tabComponent = this.getTabComponentAt(i);
            // The "+" tab and tabs without a tab component are never counted. Their slots in the
            // returned array stay false.
            if (tabComponent != null && !tabComponent.equals(tabGroup.getNewTab()))
            {
    		  Rectangle tabRect = this.getUI().getTabBounds(this, i);

    		  // Shrink the tab size by its inset padding so that the ui tab can be fully contained
    		  // within its visible boundaries as specified by the tabbed pane's bounds rectangle
    		  if (tabRect.width > 2)
    		  {
    		    tabRect.width -= 2;
    		    tabRect.x += 2;
    		  }
    		  if (tabRect.height > 2)
    		  {
    		    tabRect.height -= 2;
    		    tabRect.y += 2;
    		  }

    		  boolean obscured;
    		  // The assignment in the condition records the per-tab result and counts it at the
    		  // same time.
    		  if (obscured = !tabsRect.contains(tabRect))
    				obscuredTabCount++;
              if (visibleTabs != null)
                visibleTabs[i] = obscured;
            }
		}
		return visibleTabs;
	}

	/**
	 * Draws one arrow at the given offset within the drop list area; pointing right for
	 * horizontal tab placements and down otherwise.
	 */
	private void drawDropListArrow(Graphics g, int x, int y)
	{
		if (isHorizontalTabPlacement())
		{
			// Draw the arrow to the right
			g.drawLine(dropListArea.x + x, dropListArea.y + y, dropListArea.x + x + 2, dropListArea.y + y + 2);
			g.drawLine(dropListArea.x + x + 1, dropListArea.y + y, dropListArea.x + x + 3, dropListArea.y + y + 2);
			g.drawLine(dropListArea.x + x, dropListArea.y + y + 4, dropListArea.x + x + 2, dropListArea.y + y + 2);
			g.drawLine(dropListArea.x + x + 1, dropListArea.y + y + 4, dropListArea.x + x + 3, dropListArea.y + y + 2);
		}
		else
		{
			// Draw the arrow to the down
			g.drawLine(dropListArea.x + x, dropListArea.y + y, dropListArea.x + x + 2, dropListArea.y + y + 2);
			g.drawLine(dropListArea.x + x, dropListArea.y + y + 1, dropListArea.x + x + 2, dropListArea.y + y + 3);
			g.drawLine(dropListArea.x + x + 2, dropListArea.y + y + 2, dropListArea.x + x + 4, dropListArea.y + y);
			g.drawLine(dropListArea.x + x + 2, dropListArea.y + y + 3, dropListArea.x + x + 4, dropListArea.y + y + 1);
		}
	}

	public void paintComponent(Graphics g)
	{
	    // The superclass paints first, so the drop-list box is drawn on top of the tabs.
	    super.paintComponent(g);

		try
		{
			if (isActivelyScrolling())
			{
				initDropListArea();
				calculateDropListAreaLocation();
				drawDropListArea(g);
			}
		}
		catch (Throwable t)
		{
			LogUtility.logWarning(t);
		}
	}


	//  To detect mouse motion, button press and release for the drop list.
    //
    public void mouseDragged(MouseEvent me)
   {
   }
    public void mouseMoved(MouseEvent me)
   {
      // Motion events are acted on only when this pane is the source.
      if (me.getSource().equals(this))
      {
         if (isActivelyScrolling() &&
             dropListArea.contains(me.getPoint()))
         {
            // Repainting happens only when the highlight state changes, not on every move.
            if (!isDropListAreaHighlighted)
            {
               isDropListAreaHighlighted = true;
               paintImmediately(dropListArea);
            }
         }
         else if (isDropListAreaHighlighted)
         {
            isDropListAreaHighlighted = false;
            paintImmediately(dropListArea);
         }
      }
   }
    public void mousePressed(MouseEvent me){}
    public void mouseReleased(MouseEvent me){}
    public void mouseEntered(MouseEvent me){}
    public void mouseExited(MouseEvent me)
   {
      if (isDropListAreaHighlighted)
      {
         isDropListAreaHighlighted = false;
         paintImmediately(dropListArea);
      }
   }
    public void mouseClicked(MouseEvent me)
   {
      if (isActivelyScrolling() &&
          dropListArea.contains(me.getPoint()))
      {
         // Mouse was clicked inside drop-list area; show the list
         showTabList();
      }
   }


	/**
	 * Rechecks the scroll buttons and resets the drop list area, since the placement
	 * affects its drawing coordinates.
	 */
	public void setTabPlacement(int tabPlacement)
	{
        // Changing placement can rebuild the UI's child buttons, so the button references are
        // looked up again.
        super.setTabPlacement(tabPlacement);
		checkForScrollButtons();

		// Reset the width so that the buttons can recalculate their location
		if (dropListArea != null)
			dropListArea.width = 0;
	}

	protected JButton getScrollButton()
	{
		return(scrollForwardButton);
	}

	/**
	 * The drag and shadow panes are static, so every TabbedPane in the process shares them.
	 * isDragging on them therefore reports a drag from any tab group, and only one tab drag can
	 * run at a time.
	 */
	static
	{
		// Create a Data Flavor
		TAB_FLAVOR = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType, TabTransferData.class.getName());

		// Create the drag manager (TabDragPane) and drag-shadow manager (TabShadowPane)
		DRAG_PANE = new TabDragPane();
        SHADOW_PANE = new TabShadowPane();
	}

   public static boolean isDragActive()
   {
      return(DRAG_PANE.isDragging());
   }

    /**
     * Handles a drag moving over this pane.
     */
    private void doDragOver(DropTargetDragEvent e)
    {
        try
        {
            TabTransferData ttd = getTabTransferData(e);
            if (ttd == null || !ttd.isValid())
                return;

            // An empty pane with a hideable tab bar has no tabs to reorder. It shows the detach
            // shadow at the screen location, and the drop is handled by moveTabViaDrop.
            if (!SessionManager.getInstance().getTabManager().isAlwaysDisplayTabBar() && getTabCount() == 0)
            {
                // If this pane has no tabs, keep sending the shadow pane the location updates
                DRAG_PANE.setVisible(false);
                Point location = e.getLocation();
                SwingUtilities.convertPointToScreen(location, ((DropTarget)e.getSource()).getComponent());
                if (!SHADOW_PANE.getLastDragLocation().equals(location))
                    SHADOW_PANE.setShadowLocation(location, true);
                return;
            }

    	    // Otherwise, show drag/insert marker
    	    SHADOW_PANE.setVisible(false);
            // Identical locations are skipped, so reordering and repainting happen only when the
            // cursor actually moves.
            if (DRAG_PANE.getLastDragLocation().equals(e.getLocation()))
                return;
            DRAG_PANE.setDragLocation(e.getLocation());
            moveTabViaDrag(ttd);
            repaint();
            DRAG_PANE.repaint();
        }
        catch (Throwable t)
        {
	        LogUtility.logSevere(t);
        }
    }

    private static TabTransferData getTabTransferData(DropTargetDragEvent e)
    {
        return(getTabTransferData(e.getTransferable()));
    }

    private static TabTransferData getTabTransferData(DropTargetDropEvent e)
    {
        return(getTabTransferData(e.getTransferable()));
    }

    private static TabTransferData getTabTransferData(DragSourceDragEvent e)
    {
        return(getTabTransferData(e.getDragSourceContext().getTransferable()));
    }

    private static TabTransferData getTabTransferData(DragSourceDropEvent e)
    {
        return(getTabTransferData(e.getDragSourceContext().getTransferable()));
    }

    private static TabTransferData getTabTransferData(Transferable t)
    {
        try
        {
            // A null transferable gives null, as does a flavor mismatch or cast failure. Callers
            // check for null, not for exceptions.
            if (t == null)
                return(null);
            return((TabTransferData)t.getTransferData(TAB_FLAVOR));
        }
        catch (UnsupportedFlavorException ufe)
        {
            // Ignore; may get spammed
        }
        catch (ClassCastException cce)
        {
            // Ignore; may get spammed
        }
        catch (Throwable t2)
        {
            LogUtility.logWarning(t2);
        }
        return(null);
    }

    // Drop target listener for this pane
	@Copyright("Licensed Materials - Property of Sample Vendor\n(C) Copyright Sample Vendor 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor\n")
	public class TabTransferHandler implements DropTargetListener
	{
		private boolean isDragAcceptable(DropTargetDragEvent e)
		{
			try
			{
				Transferable t = e.getTransferable();
				// Only the first offered flavor is checked. A transferable whose first flavor
				// differs is rejected.
				if (t == null || !t.isDataFlavorSupported(e.getCurrentDataFlavors()[0]))
					return false;

				TabTransferData ttd = getTabTransferData(e);
				if (ttd == null)
				    return(false);
				return(ttd.isValid());
			}
			catch (Throwable t)
			{
				LogUtility.logSevere(t);
			}
			return(false);
		}

		private boolean isDropAcceptable(DropTargetDropEvent e)
		{
			try
			{
				Transferable t = e.getTransferable();
				if (t == null || !t.isDataFlavorSupported(e.getCurrentDataFlavors()[0]))
					return false;

				TabTransferData ttd = getTabTransferData(e);
                if (ttd == null)
                    return(false);
                return(ttd.isValid());
			}
			catch (Throwable t)
			{
				LogUtility.logSevere(t);
			}
			return(false);
		}

	    public void dragEnter( DropTargetDragEvent e )
	    {
	    	if (isDragAcceptable(e))
	    	{
	    		e.acceptDrag(e.getDropAction());
	    		LogUtility.logInfo("acceptDrag()");
	    	}
	    	else
	    	{
	    		e.rejectDrag();
	    		LogUtility.logInfo("rejectDrag()");
	    	}
	    }

	    public void dragOver(DropTargetDragEvent e)
	    {
	        doDragOver(e);
	    }

	    public void dropActionChanged( DropTargetDragEvent e )
	    {
	    }

	    public void dragExit( DropTargetEvent e )
	    {
	    	LogUtility.logInfo("dragExit()");
	    }

	    public void drop(DropTargetDropEvent e)
	    {
	        try
	        {
    		    if (isDropAcceptable(e))
    		    {
    			    moveTabViaDrop(e);
    			    // The drop is marked complete before the window is raised. dragDropEnd then
    			    // sees success.
    			    e.dropComplete(true);
    			    tabGroup.toFrontInvokedLater();     // Move this window to front and set focus
    			    LogUtility.logInfo("dropComplete(true)");
    		    }
    		    else
    		    {
                    e.dropComplete(false);
        			LogUtility.logInfo("dropComplete(false)");
    		    }
    		}
    		catch(Throwable t)
    		{
    		    LogUtility.logWarning(t);
    		}
    	    // The repaint runs whether the drop succeeded, failed or threw, so any drag marker is
    	    // cleared.
    	    TabbedPane.this.repaint();
	    }
	}

/* Transferable object used for updating tabs when moving them between windows or
 * when changing order on the same window.
 */
@Copyright("Licensed Materials - Property of Sample Vendor\n(C) Copyright Sample Vendor 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor\n")
	private class TabTransferable implements Transferable
	{
		private final TabTransferData ttd;

		public TabTransferable(int tabIndex)
		{
			// The transfer data is captured once, when the drag starts. The tab's position is not
			// stored; it is looked up again each time through the tab component.
			ttd = new TabTransferData(TabbedPane.this, tabIndex);
		}

		public Object getTransferData(DataFlavor arg0)
		{
			return ttd;
		}

		public DataFlavor[] getTransferDataFlavors()
		{
			return new DataFlavor[]
			{ TAB_FLAVOR };
		}

		public boolean isDataFlavorSupported(DataFlavor flavor)
		{
			// This matches on the human-presentable name. TAB_FLAVOR is created with
			// TabTransferData's class name as that name, so TAB_FLAVOR and any flavor built the
			// same way both match.
			return flavor.getHumanPresentableName().equals(
					TabTransferData.class.getName());
		}
	}

	@Copyright("Licensed Materials - Property of Sample Vendor\n(C) Copyright Sample Vendor 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor\n")
    private class TabTransferData
	{
		private final JPanel tab;
		private final TabComponent tabComponent;
		private final String tabTitle;
		private final SessionUI session;
		/**
		 * This field is not final, because moveTabViaDrag repoints it when the tab crosses into
		 * another tab group.
		 */
		private TabbedPane tabs;

		public TabTransferData(TabbedPane tabs, int tabIndex)
		{
			this.tabs = tabs;
			// A null pane or negative index gives empty data, and isValid then rejects it.
			if (tabs == null || tabIndex < 0)
			{
				this.tab = null;
				this.tabComponent = null;
				this.tabTitle = null;
				this.session = null;
			}
			else
			{
				this.tab = (JPanel)tabs.getComponentAt(tabIndex);
				this.tabComponent = (TabComponent)tabs.getTabComponentAt(tabIndex);
				this.tabTitle = tabs.getTitleAt(tabIndex);
				this.session = tabs.getTabGroup().getSession(tab);
			}
		}

		public SessionUI getSession()
		{
		    return(session);
		}

		public TabbedPane getTabbedPane()
		{
			return tabs;
		}

		public TabComponent getTabComponent()
		{
			return tabComponent;
		}

		/**
		 * The index is recomputed from the tab component on every call, so it stays correct after
		 * moveTabViaDrag reorders tabs. It returns -1 once the component is no longer in the
		 * tabbed pane that tabs currently refers to.
		 */
		public int getTabIndex()
		{
			return tabs.indexOfTabComponent(tabComponent);
		}

		public JPanel getTab()
		{
			return tab;
		}

		public String getTabTitle()
		{
			return tabTitle;
		}

		/**
		 * The data is valid only while its tab component is still in the tabbed pane it points at.
		 * A drag whose tab was closed or moved elsewhere therefore stops being acted on.
		 */
		public boolean isValid()
		{
			return tabs != null && getTabIndex() >= 0;
		}
	}
}
