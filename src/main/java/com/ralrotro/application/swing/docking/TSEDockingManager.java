package com.ralrotro.application.swing.docking;

import com.ralrotro.canvas.swing.TSBaseSwingCanvas;
import com.ralrotro.util.TSSystem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JRootPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.plaf.basic.BasicInternalFrameTitlePane;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * This manager manages docking and undocking of frames
 * and dialogs.
 */
public class TSEDockingManager
	extends ComponentAdapter 
	implements MouseListener
{
	Container mainWindow;
	JRootPane rootPane;
	int mainDockingIndex;
	boolean enabled;
	int oldX = 0, oldY = 0;	
	int dockingDistance;
	int snapDistance = 20;
	int undockPositionX, undockPositionY;
	boolean resized = false;
	int portionOfSide;
	Vector dockedWindows, undockedWindows;
	ImageIcon icon;
	
	public final static int LEFT_SIDE = 1;
	public final static int TOP_SIDE = 2;
	public final static int RIGHT_SIDE = 3;
	public final static int BOTTOM_SIDE = 4;
	
	/**
	 * Constructs a new TSEDockingManager object for managing 
	 * docking/undocking. 
	 * @param container the parent container.
	 */
	public TSEDockingManager(Container container) 
	{
		this(container, null);
	}
	
	/**
	 * Constructs a new TSEDockingManager object for managing 
	 * docking/undocking. 
	 * @param container the parent container.
	 * @param icon the icon to set to the internal frames to which 
	 * you can dock.
	 */
	public TSEDockingManager(Container container, ImageIcon icon) 
	{
		this.icon = icon;
		enabled = true;
		
		mainWindow = container;
		// Assumes the container is the content pane, whose parent is the layered pane and
		// grandparent the root pane; any other nesting fails this cast.
		rootPane = (JRootPane)mainWindow.getParent().getParent();

		// search for a tabbed pane, a desktop pane or a canvas
		for (int i=0; i<mainWindow.getComponents().length; i++)
		{ 
			if (mainWindow.getComponents()[i] instanceof JTabbedPane ||
				mainWindow.getComponents()[i] instanceof JDesktopPane ||
				mainWindow.getComponents()[i] instanceof TSBaseSwingCanvas)
			{
				mainDockingIndex = i;
				break;
			}
		}    
		setDockingDistance(3);
	}
	
	/*
	* Replaces the double-clicked internal frame with its underlying dialog.
	* @param e a MouseEvent that contains information of the double click event.
	*/
	public void mouseClicked(MouseEvent e)
	{
		// Only a double click undocks; single clicks just record a position in mousePressed.
		if (e.getClickCount()>=2 && TSSystem.isJVM13orAbove())
		{
			try
			{
				// Only works when the listener sits on a basic internal frame title pane; any
				// other source throws and the click is ignored.
				JInternalFrame frame = (JInternalFrame)((BasicInternalFrameTitlePane)e.getSource()).getParent();
				// The dialog reappears at the pointer, shifted 50 pixels left so the pointer lands
				// on its title bar, not its corner.
				undockPositionX = e.getPoint().x+frame.getLocationOnScreen().x-50;
				undockPositionY = e.getPoint().y+frame.getLocationOnScreen().y;
				replaceInternalFrame(frame);
				showUndockedWindow(frame);
			}
			catch (Exception ex) {}
		}
	}
	
	/**
	 * Invoked when the mouse enters a component.
	 */
	public void mouseEntered(MouseEvent e){}
	
	/**
	 * Invoked when the mouse exits a component.
	 */
	public void mouseExited(MouseEvent e){}
	
	/**
	 * Invoked when a mouse button has been pressed on a component. Simply resets the undocking position.
	 * @param e a MouseEvent that contains information of the undocking event.
	 */
	public void mousePressed(MouseEvent e)
	{
		if (TSSystem.isJVM13orAbove())
		{
			try
			{
				JInternalFrame frame = (JInternalFrame)((BasicInternalFrameTitlePane)e.getSource()).getParent();
				undockPositionX = e.getPoint().x+frame.getLocationOnScreen().x-50;
				undockPositionY = e.getPoint().y+frame.getLocationOnScreen().y;
			}
			catch (Exception ex) {}
		}
	}
	
	/**
	 * Invoked when a mouse button has been released on a component.
	 */
	public void mouseReleased(MouseEvent e){}
	
	/**
	 * Invoked when the component's size changes. Sets a resized flag.
	 * @param e a ComponentEvent that contains information of the resize event.
	 */
	public void componentResized(ComponentEvent e) 
	{
		resized = true;
	}
	
	/**
	 * Invoked when the component's position changes. Inserts 
	 * this dialog into the dockable containers if it is close 
	 * enough to one of its borders.
	 * @param e a ComponentEvent that contains information of the move event.
	 */
	public void componentMoved(ComponentEvent e) 
	{
		if (!enabled) return; 
		if (e.getSource() instanceof TSEDockableDialog)
		{
			TSEDockableDialog dialog = (TSEDockableDialog)e.getSource();
			int pos = findPosition(dialog);
			if (pos>0 && dialog.isVisible()) insertComponent(dialog,pos);
		}
		else if (e.getSource() instanceof JInternalFrame)	
		{
			// undock this frame
			JInternalFrame frame = (JInternalFrame)e.getSource();
			// Any move away from the position recorded at docking undocks the frame, unless the
			// move came from a resize; a resize consumes the flag so the next real move undocks.
			if ((Math.abs(frame.getLocation().x-oldX)>0 || Math.abs(frame.getLocation().y-oldY)>0)
				&& !resized)
			{
				replaceInternalFrame(frame);
				showUndockedWindow(frame);
			}
			else
			{
				resized = false;
			}
		}
	}
	
	/**
	 * Finds out if there are any docked windows.
	 * @return true if there are docked windows, false otherwise.
	 */
	public boolean hasDockedWindows() 
	{
		// Counts the dialog side of the pairing; both lists always change together, so either size
		// would do.
		int n = 0;
		if (undockedWindows!=null) n = undockedWindows.size();
		return (n>0);
	}
	
	/**
	 * Shows the undocked window, that underlies the internal frame.
	 * @param frame the internal frame to be undocked.
	 */
	public void showUndockedWindow(JInternalFrame frame)
	{
		// Returns null for a frame that was never docked, which makes the next line throw.
		TSEDockableDialog dialog = findDockableDialog(frame);
		dialog.setDocked(false);
		dialog.setLocation(undockPositionX, undockPositionY);
		// The content pane moves back from the frame to the dialog, so the same components appear
		// in only one window at a time.
		dialog.setContentPane(frame.getContentPane());
		dialog.setVisible(true);
		// Removing both sides keeps the two lists index-aligned.
		dockedWindows.remove(frame);
		undockedWindows.remove(dialog);
	}
	
	/**
	 * Replaces, in the view, the undocked dialog with the corresponding internal frame.
	 * @param dialog the dialog to be replaced.
	 */
	public void replaceInternalFrame(TSEDockableDialog dialog)
	{
		JInternalFrame frame = findInternalFrame(dialog);
		dialog.setContentPane(frame.getContentPane());
		replaceInternalFrame(frame);
		dockedWindows.remove(frame);
		undockedWindows.remove(dialog);
	}
	
	/**
	 * Removes the internal frame from its split pane, which is
	 * replaced, in the view, by the remaining component.
	 * @param frame the frame to be replaced.
	 */
	public void replaceInternalFrame(JInternalFrame frame)
	{
		// A docked frame always sits directly inside a split pane made by insertComponent; its
		// sibling takes the split pane's place.
		JSplitPane pane = (JSplitPane)frame.getParent();
		if (pane.getLeftComponent()==frame)
		{
			if (pane.getParent() instanceof JSplitPane)
			{
				if (((JSplitPane)pane.getParent()).getLeftComponent()==pane)
				{
					((JSplitPane)pane.getParent()).setLeftComponent(pane.getRightComponent());
				}
				else
				{
					((JSplitPane)pane.getParent()).setRightComponent(pane.getRightComponent());
				}
			}
			else
			{
				// When the split pane is top-level, the sibling goes back into the main container
				// at the docking slot, before the pane is removed, so the slot index stays right.
				pane.getParent().add(pane.getRightComponent(),BorderLayout.CENTER,mainDockingIndex);
				pane.getParent().remove(pane);
			}
		}
		else
		{
			if (pane.getParent() instanceof JSplitPane)
			{
				if (((JSplitPane)pane.getParent()).getLeftComponent()==pane)
				{
					((JSplitPane)pane.getParent()).setLeftComponent(pane.getLeftComponent());
				}
				else
				{
					((JSplitPane)pane.getParent()).setRightComponent(pane.getLeftComponent());
				}
			}
			else
			{
				pane.getParent().add(pane.getLeftComponent(),BorderLayout.CENTER,mainDockingIndex);
				pane.getParent().remove(pane);
			}
		}    
		if (mainWindow.getComponent(mainDockingIndex) instanceof JSplitPane)
		{
			checkDividerLocation((JSplitPane)mainWindow.getComponent(mainDockingIndex));
		}
		// Forces an immediate full repaint so the rearranged layout shows without waiting for the
		// repaint queue.
		rootPane.paintAll(rootPane.getGraphics());
	}
	
	/**
	 * Associates a dockable dialog with a corresponding internal frame.
	 * @param dialog the dockable dialog to be associated.
	 * @param frame the internal frame to be associated.
	 */
	private void associateWindows(TSEDockableDialog dialog, JInternalFrame frame)
	{
		// The two lists are parallel: index i of dockedWindows is the frame for the dialog at
		// index i of undockedWindows.
		if (dockedWindows==null) dockedWindows = new Vector();
		if (undockedWindows==null) undockedWindows = new Vector();
		if (dockedWindows.contains(frame))
		{
			// A frame already known is re-paired with the new dialog in place rather than added
			// twice.
			undockedWindows.setElementAt(dialog,dockedWindows.indexOf(frame));
		}
		else if (undockedWindows.contains(dialog))
		{
				dockedWindows.setElementAt(frame,undockedWindows.indexOf(dialog));    
		}
		else
		{
			dockedWindows.addElement(frame);
			undockedWindows.addElement(dialog);
		}
	}
	
	/**
	 * Finds the internal frame associated with the given dialog.
	 * @param dialog the dockable dialog.
	 * @return associated internal frame.
	 */
	public JInternalFrame findInternalFrame(TSEDockableDialog dialog)
	{
		try
		{
			// An unknown dialog gives index -1 and Vector.get throws, which turns into null here.
			return (JInternalFrame)dockedWindows.get(undockedWindows.indexOf(dialog));
		}
		catch (Exception ex)
		{
			return null;
		}
	}

	/** 
	 * Finds the dockable dialog associated with the given frame.
	 * @param frame the internal frame.
	 * @return associated dialog.
	 */
	public TSEDockableDialog findDockableDialog(JInternalFrame frame)
	{
		try
		{
			return (TSEDockableDialog)undockedWindows.get(dockedWindows.indexOf(frame));
		}
		catch (Exception ex)
		{
			return null;
		}
	}

	/**
	 * Finds, recursively, the right component, to which 
	 * to add the new dialog.
	 * @param dialog the new dialog.
	 * @param portionOfSide the side the dialog is closer to.
	 * This can be LEFT_SIDE, TOP_SIDE, RIGHT_SIDE 
	 * or BOTTOM_SIDE.
	 * @param pane the main split pane. It is subdivided and parsed recursively.
	 * @return component the right component for adding the docked internal frame.
	 */
	private Component findInsertPlace(TSEDockableDialog dialog,int portionOfSide, JSplitPane pane)
	{
		Component component = null;
		
		// In a vertical split the left component is the top one and the right component the bottom
		// one.
		if (pane.getOrientation()==JSplitPane.VERTICAL_SPLIT) 
		{
			switch (portionOfSide)
			{
				case 1: // LEFT_SIDE
					// fall through
				case 3: // RIGHT_SIDE
					// Compares the dialog's screen y with the divider's screen y, so a dialog
					// above the divider goes to the top half.
					if (dialog.getLocation().y<pane.getDividerLocation()+mainWindow.getLocationOnScreen().y)
					{
						component = pane.getLeftComponent();
					}
					else
					{
						component = pane.getRightComponent();
					}
					break;
				case 2: // TOP_SIDE
					component = pane.getLeftComponent();
					break;
				case 4: // BOTTOM_SIDE
					component = pane.getRightComponent();
					break;
			}
			// remember which half of the main component the dialog is in
			if (dialog.getLocation().x < mainWindow.getLocationOnScreen().x+mainWindow.getComponent(mainDockingIndex).getSize().width/2)
			{
				this.portionOfSide = 1;
			}
			else
			{
				this.portionOfSide = 2;                    }
		}
		else
		{
			switch (portionOfSide)
			{
				case 1: // LEFT_SIDE
					component = pane.getLeftComponent();
					break;
				case 2: // TOP_SIDE
					// fall through
				case 4: // BOTTOM_SIDE
					// The 100-pixel offset measures from a point to the right of the dialog's left
					// edge; for example with the divider at screen x 400, a dialog at x 310 goes
					// left, but one at x 300 is also left while 301 would not be since 401 is not
					// less than 400.
					if (dialog.getLocation().x+100<pane.getDividerLocation()+mainWindow.getLocationOnScreen().x)
					{
						component = pane.getLeftComponent();
					}
					else
					{
						component = pane.getRightComponent();
					}
					break;
				case 3: // RIGHT_SIDE
					component = pane.getRightComponent();
					break;
			}
			if (dialog.getLocation().y < mainWindow.getLocationOnScreen().y+mainWindow.getComponent(mainDockingIndex).getSize().height/2)
			{
				this.portionOfSide = 1;
			}
			else
			{
				this.portionOfSide = 2;             
			}
		}
		if (component instanceof JSplitPane)
		{
			// Descends until it reaches a leaf, which is a docked frame or the main component.
			component = findInsertPlace(dialog,portionOfSide,(JSplitPane)component);
		}
		return component;
	}    
	
	/**
	 * Inserts the component representing the dialog in the 
	 * right component that is found to be the closes one to 
	 * the edge of dialog being dragged.
	 * @param dialog a docking dialog to be inserted.
	 * @param pos the position that the closest dialog 
	 * is closer to. This can be LEFT_SIDE, TOP_SIDE, RIGHT_SIDE or BOTTOM_SIDE.
	 */
	public void insertComponent(TSEDockableDialog dialog, int pos)
	{
		JSplitPane splitPane = null;
		Component component = null;
		int index=-1;
		// search for a tabbed pane, a desktop pane or a canvas
		for (int i=0; i<mainWindow.getComponents().length; i++)
		{ 
			if (mainWindow.getComponents()[i] instanceof JTabbedPane ||
				mainWindow.getComponents()[i] instanceof JDesktopPane ||
				mainWindow.getComponents()[i] instanceof TSBaseSwingCanvas)
			{
				mainDockingIndex = i;
				break;
			}
		}
		
		component = mainWindow.getComponent(mainDockingIndex);
		
		// create a docked frame
		JInternalFrame frame = new JInternalFrame();
		frame.addComponentListener(this);    
		// Internal frames are invisible by default, unlike most Swing components.
		frame.setVisible(true);
		frame.setPreferredSize(dialog.getDockedSize());
		
		// The dialog's own content pane is moved into the frame; it is handed back on undock.
		frame.setContentPane(dialog.getContentPane());
		
		JComponent northPane =
		((BasicInternalFrameUI)frame.getUI()).getNorthPane();
		if (northPane!=null)
		{
			// add double-click listener
			northPane.addMouseListener(this);
		}
		if (icon!=null && icon.getImage()!=null)
		{
			frame.setFrameIcon(icon);
		}
		try
		{
			dialog.setDocked(true);
			frame.setTitle(dialog.getTitle());
		}
		catch (Exception ex) {}
		
		if (component instanceof JSplitPane)
		{
			component = findInsertPlace(dialog,pos,(JSplitPane)component);
		}
		
		if (component instanceof JInternalFrame)
		{
			Container cpane = component.getParent();
			if (((JSplitPane)cpane).getLeftComponent()==component)
			{
				index = 0;
			}
			else if (((JSplitPane)cpane).getRightComponent()==component)
			{
				index = 1;
			} 
			
			if (((JSplitPane)cpane).getOrientation()==JSplitPane.HORIZONTAL_SPLIT)
			{
				if ((pos==TSEDockingManager.LEFT_SIDE || pos==TSEDockingManager.RIGHT_SIDE) && portionOfSide==1 ||
					pos==TSEDockingManager.TOP_SIDE)
				{
					splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,frame,component);
				}
				else if (((pos==TSEDockingManager.LEFT_SIDE || pos==TSEDockingManager.RIGHT_SIDE) && portionOfSide==2) ||
						pos==TSEDockingManager.BOTTOM_SIDE)
				{
					splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,component,frame);
				}
				// When the sibling is also a docked frame, the new split turns to the other
				// orientation so frames stay side by side.
				if ((index==0 && ((JSplitPane)cpane).getRightComponent() instanceof JInternalFrame) ||
					(index==1 && ((JSplitPane)cpane).getLeftComponent() instanceof JInternalFrame) )
				{
					splitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
				}
			}
			else
			{
				if ((pos==TSEDockingManager.TOP_SIDE || pos==TSEDockingManager.BOTTOM_SIDE) && portionOfSide==1 ||
					pos==TSEDockingManager.LEFT_SIDE)
				{
					splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,frame,component);
				}
				else if (((pos==TSEDockingManager.TOP_SIDE || pos==TSEDockingManager.BOTTOM_SIDE) && portionOfSide==2) ||
					pos==TSEDockingManager.RIGHT_SIDE)
				{
					splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,component,frame);
				}
				if ((index==0 && ((JSplitPane)cpane).getBottomComponent() instanceof JInternalFrame) ||
					(index==1 && ((JSplitPane)cpane).getTopComponent() instanceof JInternalFrame) )
				{
					splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);        
				}
			}
			if (index==0)
			{
				((JSplitPane)cpane).setLeftComponent(splitPane);
			}
			else if (index==1)
			{
				((JSplitPane)cpane).setRightComponent(splitPane);
			}
			else
			{ 
				// Reached only if the found frame is neither child of its parent split pane.
				TSSystem.tsAssert(false); 
			}
		}
		else
		{
			Container cpane = component.getParent();
			switch (pos)
			{
				case 1: // LEFT_SIDE
					splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, frame, component);
					break;
				case 2: // TOP_SIDE
					splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, frame, component);
					break;
				case 3: // RIGHT_SIDE
					splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, component, frame);
					break;
				case 4: // BOTTOM_SIDE
					splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, component, frame);
					break;
			}     
			// replace the component with the new split pane
			cpane.remove(component);
			cpane.add(splitPane,mainDockingIndex);
		}

		if (mainWindow.getComponent(mainDockingIndex) instanceof JSplitPane)
		{
			checkDividerLocation((JSplitPane)mainWindow.getComponent(mainDockingIndex));
		}
		// The dialog is hidden, not disposed, so it can be shown again on undock.
		dialog.setVisible(false);
		rootPane.paintAll(rootPane.getGraphics());
		// Baseline for componentMoved: later moves away from this point mean the user dragged the
		// frame out.
		oldX = frame.getLocation().x;
		oldY = frame.getLocation().y;
		associateWindows(dialog,frame);
	}
	
	/**
	 * Finds and returns the side of the dockable dialog that 
	 * dialog is closer to. This can be LEFT_SIDE, TOP_SIDE, 
	 * RIGHT_SIDE or BOTTOM_SIDE.
	 * @param dialog a dockable dialog.
	 */
	public int findPosition(TSEDockableDialog dialog)
	{
		boolean attached = false;
		int posX = dialog.getLocation().x;
		int posY = dialog.getLocation().y;
		double leftX, leftWidth, topY, bottomY, topHeight, 		   				
	   		   leftY;
	    Component mainComponent = mainWindow.getComponent(mainDockingIndex);
		try
		{
			leftX = mainComponent.getLocationOnScreen().x;
			leftY = mainComponent.getLocationOnScreen().y;
			// Despite the names, topY and bottomY hold the main window's screen x and y; only topY
			// is used, as the window's left edge.
			topY = mainWindow.getLocationOnScreen().x;
			bottomY = mainWindow.getLocationOnScreen().y;
		}
		catch (Exception e)
		{
			// A main component not yet on screen yields LEFT_SIDE, so a dialog moved before the
			// window shows docks on the left.
			return 1;
		}
		leftWidth = mainComponent.getSize().width;
		topHeight = mainComponent.getSize().height;
		
		int position = -1;
		
		// try to snap to the desktopPane
		if ( (posX>leftX && posX<leftX+getDockingDistance()) && 
			(posY>leftY && posY+dialog.getSize().height<leftY+topHeight) )
		{
			position = TSEDockingManager.LEFT_SIDE;
		}
		else if ( (posY>leftY && posY<leftY+getDockingDistance()) && 
				  (posX>leftX && posX+dialog.getSize().width<leftX+leftWidth) )
		{
			position = TSEDockingManager.TOP_SIDE;
		}
       	else if ( (posX+dialog.getSize().width<leftX+leftWidth && posX+dialog.getSize().width>leftX+leftWidth-getDockingDistance()) && 
		  		  (posY>leftY && posY+dialog.getSize().height<leftY+topHeight) )
		{
			position = TSEDockingManager.RIGHT_SIDE;
		}
		else if ( (posY+dialog.getSize().height<leftY+topHeight && posY+dialog.getSize().height>leftY+topHeight-getDockingDistance()) && 
		  		  (posX>leftX && posX+dialog.getSize().width<leftX+leftWidth) )
		{
			position = TSEDockingManager.BOTTOM_SIDE;
		}
		
		// Separately from docking, a dialog whose right edge is near the window's left edge snaps
		// just outside it with a 4-pixel gap; with snapDistance 20 the edge must be between 20
		// pixels left and 10 pixels right of the border.
		if (posX + dialog.getSize().width < topY + getSnapDistance()/2 && 
			posX + dialog.getSize().width > topY - getSnapDistance())
		{
			dialog.setLocation(((int)topY)-dialog.getSize().width-4, posY);
			attached = true;
		}
		else if (posX > topY + leftWidth-getSnapDistance()/2 &&  
				 posX < topY + leftWidth + getSnapDistance())
		{
			dialog.setLocation(((int)topY)+(int)leftWidth+4, posY);
			attached = true;
		}
		dialog.setAttached(attached);
		return position;
	}
	
	/**
	 * Finds out if the new added dialog was intended to be 
	 * part of a group of dialogs and sets the original location 
	 * for this dialog.
	 * This is used for positioning the divider.
	 * @param mainC the JSplitPane that to be evaluated.
	 * @return 1 if the split panel contains a dialog, 0 otherwise.
	 */
    public int checkDividerLocation(JSplitPane mainC) 
	{
		int result = 0;
		Component rightC = mainC.getRightComponent();
		Component leftC = mainC.getLeftComponent();
		// Validation first so split-pane sizes are current before dividers are computed from them.
		mainWindow.validate();
		int divLoc = -1;
		if (leftC instanceof JInternalFrame || rightC instanceof JTabbedPane ||
			rightC instanceof JDesktopPane || rightC instanceof TSBaseSwingCanvas)
		{
			if (mainC.getOrientation()==JSplitPane.HORIZONTAL_SPLIT)
			{
				divLoc = (int)leftC.getPreferredSize().getWidth();
			}
			else
			{
				divLoc = (int)leftC.getPreferredSize().getHeight();
			}
			result = 1;
		}
		if (rightC instanceof JInternalFrame || leftC instanceof JTabbedPane ||
			leftC instanceof JDesktopPane || leftC instanceof TSBaseSwingCanvas)
		{
			if (mainC.getOrientation()==JSplitPane.VERTICAL_SPLIT)
			{
				// Leaves the right or bottom frame its preferred size plus 10 pixels for the
				// divider, clamped at 0 when the pane is smaller than that.
				divLoc = mainC.getSize().height-10-(int)rightC.getPreferredSize().getHeight();
				if (divLoc<0) divLoc = 0; 
			}
			else
			{
				divLoc = mainC.getSize().width-10-(int)rightC.getPreferredSize().getWidth();
				if (divLoc<0) divLoc = 0;
			}
			result = 1;
		}

		// Two frames side by side share the pane equally, overriding the earlier placements.
		if (leftC instanceof JInternalFrame && rightC instanceof JInternalFrame)
		{
			if (mainC.getOrientation()==JSplitPane.VERTICAL_SPLIT)
			{
				divLoc = mainC.getSize().height/2;
			}
			else
			{
				divLoc = mainC.getSize().width/2;
			}
			result = 0;
		}
		if (divLoc>-1) mainC.setDividerLocation(divLoc);

		// Recurses into children; the result is the last child checked, not a combination.
		if (leftC instanceof JSplitPane)
		{
			result = checkDividerLocation((JSplitPane)leftC);
		}
		if (rightC instanceof JSplitPane)
		{
			result = checkDividerLocation((JSplitPane)rightC);
		}
		return result;
	}

	/**
	 * Updates the TSBaseSwingCanvas, so that when a new dialog is docked,
	 * the graph can be displayed within it. 
	 * @param tsCanvas the new canvas to be updated.
	 */
	public  void updateGraphWindow(TSBaseSwingCanvas tsCanvas)
	{
		updateCanvas(tsCanvas);
	}
	
	/**
	 * Updates the TSBaseSwingCanvas, so that when a new dialog is docked,
	 * the graph can be displayed within it. 
	 * @param tsCanvas the new canvas to be updated.
	 */
	public void updateCanvas(TSBaseSwingCanvas tsCanvas)
	{
		// Looks at the docking slot, like the rest of the class.
		if (mainWindow.getComponent(mainDockingIndex) instanceof JSplitPane)
		{
			JSplitPane mainSplitPane = (JSplitPane)mainWindow.getComponent(mainDockingIndex);
			updateCanvas(mainSplitPane,tsCanvas);
			checkDividerLocation(mainSplitPane);
			mainSplitPane.validate();
			tsCanvas.fitInCanvas(true);
		}
	}
	
	/**
	 * Updates the TSBaseSwingCanvas, so that when a new dialog is docked,
	 * the graph can be displayed within it. 
	 * @param splitPane the main split pane, in which the canvas is set.
	 * @param tsCanvas the canvas to be set.
	 */
	private void updateCanvas(JSplitPane splitPane, TSBaseSwingCanvas tsCanvas)
	{
		// Replaces only the first canvas found, searching left before right.
		if (splitPane.getLeftComponent() instanceof TSBaseSwingCanvas)
		{
			splitPane.setLeftComponent(tsCanvas);
			return;
		}
		if (splitPane.getRightComponent() instanceof TSBaseSwingCanvas)
		{
			splitPane.setRightComponent(tsCanvas);
			return;
		}
		if (splitPane.getLeftComponent() instanceof JSplitPane)
		{        
			updateCanvas((JSplitPane)splitPane.getLeftComponent(),tsCanvas);    
		}
		if (splitPane.getRightComponent() instanceof JSplitPane)
		{        
			updateCanvas((JSplitPane)splitPane.getRightComponent(),tsCanvas);    
		}
	}
	
	/**
	 * Finds out whether the manager for docking is currently suspended 
	 * or enabled.
	 * @return true when the manager is enabled, false otherwise.
	 */
	public boolean isEnabled()
	{
		return enabled;
	}
	
	/**
	 * Suspends/enables the internal frames and dialogs 
	 * docking/undocking.
	 * @param isEnabled true when the docking/undocking is 
	 * supposed to be enabled, false otherwise.
	 */
	public void setEnabled(boolean isEnabled)
	{
		this.enabled = isEnabled;
	}
	
	/**
	 * Sets the maximum distance from one of the borders 
	 * in which the 'docking' appears.
	 * @param newDistance the maximum distance in pixels for docking.
	 */
	public void setDockingDistance(int newDistance) 
	{
		this.dockingDistance = newDistance;
	}
	
	/**
	 * Gets the maximum distance from one of the borders 
	 * in which the 'docking' appears.
	 * @return the maximum distance in pixels for docking.
	 */
	public int getDockingDistance() 
	{
		return dockingDistance;
	}
	
	/**
	 * Sets the maximum distance from 'closed ends', in which the 
	 * dialog snaps to the 'closed end'.
	 * @param newDistance the maximum distance in pixels for undocking.
	 */
	public void setSnapDistance(int newDistance) 
	{
		this.snapDistance = newDistance;
	}
	
	/**
	 * Gets the maximum distance from 'closed ends', in which the 
	 * dialog snaps to the 'closed end'.   
	 * @return the maximum distance in pixels for undocking.
	 */
	public int getSnapDistance() 
	{
		return snapDistance;
	}
}
