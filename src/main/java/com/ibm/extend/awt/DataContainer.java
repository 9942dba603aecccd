package com.ibm.extend.awt;

import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HScrollbar;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.extend.awt.support.DetailsCanvas;
import com.ibm.extend.awt.support.IconCanvas;
import com.ibm.extend.awt.support.ListCanvas;
import com.ibm.extend.awt.support.TreeCanvas;
import com.ibm.extend.awt.support.Utilities;
import com.ibm.extend.awt.support.ViewCanvas;
import com.ibm.extend.util.Item;
import com.ibm.extend.util.ItemProcessor;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * A container that shows a hierarchy of {@link ContainerItem} objects in a
 * details, list, tree or icon view. The items hang from the {@code root}
 * attribute.
 * <p>
 * In details view the columns are defined with {@link #setColumnData}. A split
 * bar set with {@link #setSplitBar} divides the columns into two panes, each
 * with its own horizontal scrollbar. A vertical scrollbar scrolls the lines of
 * all views.
 * <p>
 * Items can be selected in {@link #Single_Selection Single_Selection},
 * {@link #Forced_Single_Selection Forced_Single_Selection},
 * {@link #Multiple_Selection Multiple_Selection} or
 * {@link #Extended_Selection Extended_Selection} mode. In extended selection a
 * plain click replaces the selection, Shift selects the range from the anchor
 * item to the clicked item and Ctrl toggles the clicked item. Tree views only
 * allow forced single selection.
 * <p>
 * <b>Keyboard Interface</b>
 * <p>
 * Up, down, page up, page down, home and end move the cursor; Ctrl with page
 * up or page down scrolls the current details pane horizontally instead.
 * Enter fires the default action for the cursored item, space toggles its
 * selection, F6 switches the details pane used for horizontal scrolling and
 * Shift F10 fires a popup event. In tree views left and minus collapse, right
 * and plus expand the cursored item. Key events are also forwarded to the
 * registered key listeners and, unless consumed and except for the arrow keys,
 * to the first parent that is not an HPanel.
 */
public class DataContainer extends HPanel implements ItemProcessor,
						     Serializable,
						     ItemSelectable,
						     AdjustmentListener,
						     MouseListener,
						     MouseMotionListener,
						     KeyListener,
						     FocusListener
{
	/**
	 * Carried as a constant string in the class; nothing in this class reads it.
	 */
	private static String LICENSE =
		"\r\n\r\n" + 
		"Licensed Materials - Property of Sample Vendor.\r\n" + 
		"(C) Copyright Sample Vendor 1997.\r\n" + 
		"All Rights Reserved US Government Users Restricted Rights -\r\n" + 
		"Use, duplication or disclosure\r\n" + 
		"restricted by GSA ADP Schedule Contract\r\n" + 
		"with Sample Vendor.\r\n\r\n";

	/** Root of all the visible items in the container. */
	private ContainerItem root;

	/** Horizontal scrollbar for the left pane in the details view. */
	private HScrollbar hScrollLeft;

	/** Horizontal scrollbar for the right pane in the details view. */
	private HScrollbar hScrollRight;

	/** Horizontal scrollbar in tree view. */
	private HScrollbar hScrollTree;

	/** Horizontal scrollbar in list view. */
	private HScrollbar hScrollList;

	/** Scrollbar for vertical scrolling. */
	private HScrollbar vScroll;

	/** Current active canvas. */
	private ViewCanvas currentCanvas;

	/** Icon view. */
	private IconCanvas iconView;

	/** List view. */
	private ListCanvas listView;

	/** Tree view. */
	private TreeCanvas treeView;

	/** Left details view. */
	private DetailsCanvas detailsLeftView;

	/** Right details view. */
	private DetailsCanvas detailsRightView;

	/** The split bar for details view. */
	private HCanvas splitBar;

	/** The array of colors used for drawing. */
	private Color[]  colors;

	/** The array of column titles. */
	private Object[] titles = null;

	/** The array of attributes for each column. */
	private int[] attributes = null;

	/** The title of the container, or {@code null} if none. */
	private Object title;

	/** The view type. Valid values are Details_View, List_View, Tree_View,
	Icon_View, List_View_With_Icons, and Tree_View_With_Icons. */
	private int view;

	/** The zero-based index in the container of the first visible item. */
	private int first = 0;

	/** The top of the items area in pixel coordinates. */
	private int top;

	/** The hot spot used when the user clicks on the split bar. */
	private HotSpot splitBarSpot = null;

	/** The first hot spot used to detect mouse actions. */
	private HotSpot firstHotSpot = null;

	/** The hot spots used to determine column number. */
	private HotSpot columnSpots = null;

	/** The selection type. Valid values are Single_Selection,
	Forced_Single_Selection, Multiple_Selection, and Extended_Selection. */
	private int selectionType;

	/** The array of selected items. */
	private ContainerItem[] selected;

	/** The state used for setting the selected state of items. */
	private boolean newSelectionState;

	/** The column the split bar is to follow,
	or No_Split_Bar for no split bar. */
	private int splitBarColumn = -1;

	/** The position of the split bar in percent of the available width. */
	private int splitBarPosition;

	/** The thickness of the split bar. */
	private int splitWidth = 4;

	/** The action listener. */
	private ActionListener actionListener;

	/** The item listener. */
	private ItemListener itemListener;

	/** The width and height of the scrollbar gutters. */
	private Dimension gutter;

	/** The width of the 3-dimensional border. */
	private int threeD = 2;

	/** The item being searched to scroll to. */
	private ContainerItem search;

	/** Set when the split bar is pressed. */
	private int ignoreClick;

	/** The number of lines that can be displayed at one time. */
	private int visibleLines = 0;

	/** The item that has the cursor. */
	private ContainerItem cursor = null;

	/** The item used as an anchor. */
	private ContainerItem anchor = null;

	/** We have the focus. */
	private boolean haveFocus = false;

	/** Space has been pressed. */
	private boolean space = false;

	/** 0 if the left side details view is to be scrolled,
	1 to scroll the right side. */
	private int whichPane = 0;

	/** The starting values for each line in icon view. */
	private int[] starts;

	/** Key listener used to forward key events to the targets. */
	private KeyListener keyListener = null;

	/** Boolean to determine whether the panel shows horizontal scroll bar. */
	private boolean haveHScroll = false;

	/** Set to indicate a pressed cell is a tree button. */
	public static final int Tree_Button = 1;

	/** Set to indicate that the cell can be selected. */
	public static final int Selectable = 2;

	/** Set to indicate that the cell is the split bar. */
	public static final int Split_Bar = 3;

	/** Set to indicate that the cell is a column title. */
	public static final int Column_Title = 4;

	/** Mask for the details view. */
	public static final int Details_View = 1;

	/** Mask for the list view. */
	public static final int List_View = 2;

	/** Mask for the tree view. */
	public static final int Tree_View = 4;

	/** Mask for the icon view. */
	public static final int Icon_View = 8;

	/** Mask for the list view with icons. */
	public static final int List_View_With_Icons = List_View | Icon_View;

	/** Mask for the tree view with icons. */
	public static final int Tree_View_With_Icons = Tree_View | Icon_View;

	/** Mask to left justify a column. */
	public static final int Left_Justify = 0;

	/** Mask to center justify a column. */
	public static final int Center_Justify  = 1;

	/** Mask to right justify a column. */
	public static final int Right_Justify = 2;

	/** Mask indicating no vertical line for a column. */
	public static final int No_Vertical_Line = 0;

	/** Mask indicating a vertical line for a column. */
	public static final int Vertical_Line = 4;

	/** Mask indicating tree lines for tree view. */
	public static final int Tree_Lines = 0;

	/** Mask indicating no tree lines for tree view. */
	public static final int No_Tree_Lines = 1;

	/** The single selection type. */
	public static final int Single_Selection = 0;

	/** The forced single selection type. */
	public static final int Forced_Single_Selection = 1;

	/** The multiple selection type. */
	public static final int Multiple_Selection = 2;

	/** The extended selection type. */
	public static final int Extended_Selection = 3;

	/** There is no split bar. */
	public static final int No_Split_Bar = -1;

	/** The background color index. */
	public static final int Background_Color = 0;

	/** The foreground color index. */
	public static final int Foreground_Color = 1;

	/** The selected background color index. */
	public static final int Selected_Background_Color = 2;

	/** The selected foreground color index. */
	public static final int Selected_Foreground_Color = 3;

	/** The vertical line color index. */
	public static final int Vertical_Line_Color = 4;

	/**
	 * Create a data container with the default view.
	 */
	public DataContainer()
	{
		// Details view is the default, so a container built this way starts with a left details
		// pane and no split bar.
		this(Details_View);
	}

	/**
	 * Create a data container with the indicated view.
	 * @param view The view mask.
	 */
	public DataContainer(int view)
	{
		// Starts with no items, so every method that walks items first checks root for null.
		root = null;

		// No layout manager is used. doLayout places every child by hand from the current size,
		// and setBounds calls doLayout for that reason.
		setLayout(null);
		setBackground(HSystemColor.control);

		// Fixed 15 pixel scrollbar gutters. Every bound in doLayout subtracts these from the panel
		// size.
		gutter          = new Dimension(15, 15);
		hScrollLeft     = new HScrollbar(Scrollbar.HORIZONTAL);
		hScrollRight    = new HScrollbar(Scrollbar.HORIZONTAL);
		vScroll         = new HScrollbar(Scrollbar.VERTICAL);
		
		// Keep the vertical scroll bar from taking the focus where setFocusable exists
		if (HODJVMProperties.getMajorVersion() >= 14) {
			try {
				Class[] classArray = { Boolean.TYPE };
				Method getMethod = vScroll.getClass().getMethod("setFocusable", classArray);
				if (getMethod != null) {
					Object[] arglist = { new Boolean(false) };
					getMethod.invoke(vScroll, arglist);
				}
			} catch(Exception e) {e.printStackTrace();}
		}
		hScrollTree     = new HScrollbar(Scrollbar.HORIZONTAL);
		hScrollList     = new HScrollbar(Scrollbar.HORIZONTAL);
		// Each canvas gets this container as its owner. The scrolling canvases also get the
		// horizontal scrollbar they drive.
		iconView        = new IconCanvas(this);
		listView        = new ListCanvas(this, hScrollList);
		treeView        = new TreeCanvas(this, hScrollTree);
		detailsLeftView = new DetailsCanvas(this, hScrollLeft);
		detailsRightView= new DetailsCanvas(this, hScrollRight);
		splitBar        = new HCanvas();

		splitBar.setBackground(Color.darkGray);

		// All views and scrollbars are added once and then only shown or hidden. Switching views
		// never adds or removes children.
		add(splitBar);
		add(hScrollLeft);
		add(hScrollRight);
		add(hScrollTree);
		add(hScrollList);
		add(vScroll);
		add(iconView);
		add(listView);
		add(treeView);
		add(detailsLeftView);
		add(detailsRightView);

		title = null;
		titles = null;
		attributes = null;
		first = 0;
		firstHotSpot = null;
		columnSpots = null;
		// Single_Selection is set directly, without setSelectionType, because no view has been set
		// yet and the tree view check could not apply.
		selectionType = Single_Selection;
		splitBarColumn = No_Split_Bar;

		ignoreClick = 0;

		// The array must exist before the setColor calls below, because setColor writes into it.
		colors = new Color[5];

		// A null color selects the system default for each slot, so every slot holds a color from
		// here on.
		setColor(Background_Color, null);
		setColor(Foreground_Color, null);
		setColor(Selected_Background_Color, null);
		setColor(Selected_Foreground_Color, null);
		setColor(Vertical_Line_Color, null);

		treeView.setTreeLines(Tree_Lines);
  
		// One listener, this container, serves all five scrollbars. adjustmentValueChanged tells
		// them apart by identity.
		vScroll.addAdjustmentListener(this);
		hScrollLeft.addAdjustmentListener(this);
		hScrollRight.addAdjustmentListener(this);
		hScrollTree.addAdjustmentListener(this);
		hScrollList.addAdjustmentListener(this);
		addMouseListener(this);
		addMouseMotionListener(this);
		addFocusListener(this);
		// super is called on purpose. The overridden addKeyListener only fills the forwarding
		// list, and registering this container there would make forwardKeyEvent call keyPressed on
		// itself again.
		super.addKeyListener(this);
		// The canvases cover most of the panel, so clicks on them must reach this listener too.
		// translateToComponent then maps their coordinates into the panel's space.
		iconView.addMouseListener(this);
		listView.addMouseListener(this);
		treeView.addMouseListener(this);
		detailsLeftView.addMouseListener(this);
		// Only the details canvases and the split bar get motion events, because dragging and the
		// resize cursor only matter for the split bar in details view.
		detailsLeftView.addMouseMotionListener(this);
		detailsRightView.addMouseListener(this);
		detailsRightView.addMouseMotionListener(this);
		splitBar.addMouseListener(this);
		splitBar.addMouseMotionListener(this);

		// Called last because showDetailsView reads splitBarColumn and doLayout needs the
		// scrollbars and canvases to exist.
		setView(view);
	}

	/**
	 * Set the current display view for this container.
	 * @param view One of
	 * {@link #Details_View Details_View},
	 * {@link #List_View List_View},
	 * {@link #List_View_With_Icons List_View_With_Icons},
	 * {@link #Tree_View Tree_View},
	 * {@link #Tree_View_With_Icons Tree_View_With_Icons},
	 * {@link #Icon_View Icon_View}
	 * @see #getView
	 * @throws IllegalArgumentException if the view is not one of the
	 * constants specified above.
	 */
	public void setView(int view)
	{
		// An invalid view throws before any canvas is hidden, so the previous view stays intact.
		switch (view)
		{
		case Details_View:

			showDetailsView();

			break;

		case List_View:
		case List_View_With_Icons:

			showListView();

			break;

		case Tree_View:
		case Tree_View_With_Icons:

			// Showing a tree view forces Forced_Single_Selection before this.view changes. The
			// tree check in setSelectionType therefore still sees the old view and does not throw.
			showTreeView();

			break;

		case Icon_View:

			showIconView();

			break;

		default:

			throw new IllegalArgumentException("Invalid view selection");
		}

		// Stored only after the show method succeeds, so getView never reports a view that was
		// rejected.
		this.view = view;

		doLayout();
	}
	
	/**
	 * Only affects layout. When set, tree and list views reserve a bottom gutter for their
	 * horizontal scrollbar. It takes effect on the next doLayout.
	 */
	public boolean getHScroll(){
		return haveHScroll;
	}
	
	public void setHScroll(boolean hScroll){
		haveHScroll = hScroll;
	}

	/**
	 * Get the current display view for this container.
	 * @return The view mask.
	 * @see #setView
	 */
	public int getView()
	{
		return view;
	}

	/**
	 * Set the visibility to false on all the canvases.
	 */
	private void hideAllViews()
	{
		// Every view and horizontal scrollbar is hidden, so each show method only has to turn on
		// its own parts. The vertical scrollbar is shared by all views and is never hidden.
		iconView.setVisible(false);
		listView.setVisible(false);
		treeView.setVisible(false);
		detailsLeftView.setVisible(false);
		detailsRightView.setVisible(false);
		splitBar.setVisible(false);
		hScrollLeft.setVisible(false);
		hScrollRight.setVisible(false);
		hScrollTree.setVisible(false);
		hScrollList.setVisible(false);
	}

	/**
	 * Show the icon view.
	 */
	private void showIconView()
	{
		hideAllViews();

		iconView.setVisible(true);

		currentCanvas = iconView;
	}

	/**
	 * Show the list view.
	 */
	private void showListView()
	{
		hideAllViews();

		listView.setVisible(true);
		hScrollList.setVisible(true);

		currentCanvas = listView;
	}

	/**
	 * Show the tree view.
	 */
	private void showTreeView()
	{
		hideAllViews();

		treeView.setVisible(true);
		hScrollTree.setVisible(true);

		currentCanvas = treeView;

		// Tree views only allow forced single selection, and this also trims any extra selected
		// items.
		setSelectionType(Forced_Single_Selection);
	}

	/**
	 * Show the details view.
	 */
	private void showDetailsView()
	{
		hideAllViews();

		detailsLeftView.setVisible(true);
		hScrollLeft.setVisible(true);

		currentCanvas = detailsLeftView;

		// With no split bar the left pane shows every column. The -1 end column means through the
		// last column.
		if (splitBarColumn == No_Split_Bar)
		{
			detailsLeftView.setColumns(0, -1);
		}
		else
		{
			detailsRightView.setVisible(true);
			hScrollRight.setVisible(true);

			// The split column is the last column of the left pane. For example, a split at column
			// 1 shows columns 0 and 1 on the left and columns 2 to the end on the right.
			detailsLeftView.setColumns(0, splitBarColumn);
			detailsRightView.setColumns(splitBarColumn + 1, -1);
		}
	}

	/**
	 * Set the tree lines attribute for the tree view.
	 * @param treeLines The tree lines attribute. See
	 * {@link #Tree_Lines Tree_Lines}
	 * and {@link #No_Tree_Lines No_Tree_Lines}.
	 * @see #getTreeLines
	 */
	public void setTreeLines(int treeLines)
	{
		treeView.setTreeLines(treeLines);
	}

	/**
	 * Get the tree lines attribute for the tree view.
	 * @see #setTreeLines
	 */
	public int getTreeLines()
	{
		return treeView.getTreeLines();
	}

	/**
	 * Set the root of the items in the container. The item returned by
	 * {@code getFirst()} of the given item is kept as root.
	 * @param root The root item.
	 * @see #getRoot
	 */
	public void setRoot(ContainerItem root)
	{
		// A null root clears the container, but first, cursor and the selection fields keep their
		// old values.
		this.root = root;

		if (this.root != null)
		{
			// The first sibling of the given item becomes the root, so traversals and the
			// visible-item walks start at the head of the chain.
			this.root = (ContainerItem) this.root.getFirst();

			first = 0;

			// The old cursor may belong to the previous tree. It is dropped so that
			// updateSelection picks the first visible item of the new one.
			cursor = null;
			anchor = null;

			updateSelection();
		}
	}

	/**
	 * Update the containers item or cursor selection. If no items are
	 * selected and the selection type is {@link #Forced_Single_Selection
	 * Forced_Single_Selection} the first visible item is selected and gets
	 * the cursor; otherwise, if there is no cursor, the first visible item
	 * gets the cursor. If more than one item is selected in one of the single
	 * selection modes, the first selected item stays selected and the rest
	 * are deselected.
	 */
	private void updateSelection()
	{
		// Tree mode makes the visible-item walks honour collapsed children. List and details views
		// treat every item as visible in order.
		boolean treeMode = false;

		if (root != null)
		{
			if (view == Tree_View || view == Tree_View_With_Icons)
			{
				treeMode = true;
			}

			ContainerItem[] objects =
				(ContainerItem[]) getSelectedObjects();

			if (objects == null)
			{
				if (selectionType == Forced_Single_Selection)
				{
					// With nothing selected, forced single selection must still select something.
					// It takes the first visible item, or the root if no item is visible.
					ContainerItem visible = root.getFirstVisible(treeMode);

					if (visible == null)
					{
						visible = root;
					}

					visible.setSelected(true);

					// The cursor is only drawn while the container has focus. focusGained draws it
					// later otherwise.
					if (haveFocus)
					{
						visible.setCursored(true);
					}

					// Only one item may show the cursor, so the old cursor is cleared when it is a
					// different item.
					if (cursor != null && cursor != visible)
					{
						cursor.setCursored(false);
					}
					
					cursor = visible;
					// The anchor follows the cursor so that a following Shift selection ranges
					// from this item.
					anchor = cursor;
				}
				else if (cursor == null)
				{
					ContainerItem visible = root.getFirstVisible(treeMode);

					if (visible == null)
					{
						visible = root;
					}

					if (haveFocus)
					{
						visible.setCursored(true);
					}

					cursor = visible;
					anchor = cursor;
				}
			}

			// In the single selection modes only the first selected item, in traversal order, is
			// kept. For example, with three selected items the second and third are deselected and
			// lose the cursor mark.
			if (objects != null &&
			    (selectionType == Forced_Single_Selection ||
			     selectionType == Single_Selection) &&
			    objects.length > 1)
			{
				for (int i = 1; i < objects.length; i++)
				{
					objects[i].setSelected(false);
					objects[i].setCursored(false);
				}
			}
		}
	}

	/**
	 * Get the root of the items in the container.
	 * @see #setRoot
	 */
	public ContainerItem getRoot()
	{
		return root;
	}

	/**
	 * Set the title of the container. The title's string form is drawn
	 * centered in the title area.
	 * @param title The title of the container.
	 * @see #getTitle
	 */
	public void setTitle(Object title)
	{
		this.title = title;
	}

	/**
	 * Get the title of the container.
	 * @see #setTitle
	 */
	public Object getTitle()
	{
		return title;
	}

	/**
	 * Set the selection type. Valid values are
	 * {@link #Single_Selection Single_Selection},
	 * {@link #Forced_Single_Selection Forced_Single_Selection},
	 * {@link #Multiple_Selection Multiple_Selection},
	 * {@link #Extended_Selection Extended_Selection}.
	 * @param selectionType The selection type.
	 * @see #getSelectionType
	 * @throws IllegalArgumentException if the value is not one of the four
	 *							specified above, or if the view is 
	 *							Tree_View or Tree_View_With_Icons and
	 *							selectionType is not 
	 *							Forced_Single_Selection.
	 */
	public void setSelectionType(int selectionType)
	{
		if (selectionType != Single_Selection &&
		    selectionType != Forced_Single_Selection &&
		    selectionType != Multiple_Selection &&
		    selectionType != Extended_Selection)
		{
			throw new IllegalArgumentException("Invalid selection type");
		}
		else if ((view == Tree_View  || view == Tree_View_With_Icons) &&
			 selectionType != Forced_Single_Selection)
		{
			throw new IllegalArgumentException("Invalid selection type");
		}

		this.selectionType = selectionType;

		updateSelection();
	}

	/**
	 * Get the selection type.
	 *
	 * @see #setSelectionType
	 */
	public int getSelectionType()
	{
		return selectionType;
	}

	/**
	 * Add a column with its title and justification.
	 * Details view only.
	 * @param title The segment title object.
	 * @param justify The justification. One of {@link #Left_Justify
	 * Left_Justify}, {@link #Right_Justify Right_Justify} or
	 * {@link #Center_Justify Center_Justify}.
	 * @param verticalLine No_Vertical_Line or Vertical_Line.
	 * @exception IllegalArgumentException Invalid column attribute
	 */
	public void setColumnData(Object title, int justify, int verticalLine)
	{
		// Justification and vertical line are packed into one int, so each part is checked against
		// its own allowed values before packing.
		if (((justify != Left_Justify) && (justify != Center_Justify)
		   && (justify != Right_Justify)) ||
		   ((verticalLine != Vertical_Line) && (verticalLine != No_Vertical_Line)))
		{
			throw new IllegalArgumentException("Invalid column attribute");
		}

		// The arrays grow by one per call, so columns are numbered in the order they are added,
		// starting at 0.
		Object[] newTitles = new Object[titles == null ? 1 : titles.length + 1];
		int[] newAttributes = new int[newTitles.length];

		if (titles != null)
		{
			System.arraycopy(titles, 0, newTitles, 0, titles.length);
			System.arraycopy(attributes, 0, newAttributes, 0, titles.length);
		}

		titles = newTitles;
		attributes = newAttributes;
		titles[titles.length - 1] = title;
		// Justification uses the low two bits and Vertical_Line is bit 2, so the sum is a bitwise
		// OR. For example, Right_Justify with Vertical_Line stores 2 + 4 = 6.
		attributes[titles.length - 1] = justify + verticalLine;
	}

	/**
	 * Set the split bar column and the percent location.
	 * @param splitBarColumn The column the split bar follows,
	 *                       or No_Split_Bar for no split bar.
	 * @param splitBarPosition The percent location of the split bar.
	 * @exception IllegalArgumentException Columns do not exist
	 * @exception IllegalArgumentException Column number out of range
	 * @exception IllegalArgumentException Split bar position out of range
	 */
	public void setSplitBar(int splitBarColumn, int splitBarPosition)
	{
		// Columns must be defined before a split bar can be set. Removing the split bar with
		// No_Split_Bar is always allowed.
		if (titles == null && splitBarColumn != No_Split_Bar)
		{
			throw new IllegalArgumentException("No columns in container");
		}
		else if (splitBarColumn < -1 || (titles != null && splitBarColumn >= titles.length))
		{
			throw new IllegalArgumentException("Column out of range");
		}
		else if (splitBarPosition < 10 || splitBarPosition > 90)
		{
			throw new IllegalArgumentException("Split bar position out of range");
		}

		this.splitBarColumn = splitBarColumn;
		this.splitBarPosition = splitBarPosition;

		// In the other views the new split only takes effect when details view is shown again.
		if (view == Details_View)
		{
			showDetailsView();
			doLayout();
		}
	}

	/**
	 * Get the split bar column.
	 * @see #setSplitBar
	 */
	public int getSplitBarColumn()
	{
		return splitBarColumn;
	}

	/**
	 * Get the split bar position.
	 * @see #setSplitBar
	 */
	public int getSplitBarPosition()
	{
		return splitBarPosition;
	}

	/**
	 * Set a color for generic indexed purposes. Valid values are
	 * {@link #Background_Color Background_Color},
	 * {@link #Foreground_Color Foreground_Color},
	 * {@link #Selected_Background_Color Selected_Background_Color},
	 * {@link #Selected_Foreground_Color Selected_Foreground_Color},
	 * {@link #Vertical_Line_Color Vertical_Line_Color}.
	 * A null color selects the default system color.
	 * @param index A constant color index.
	 * @param color The color.
	 * @see #getColor
	 */
	public void setColor(int index, Color color)
	{
		// Each case falls back to its own system color on null. An unknown index throws and
		// changes nothing.
		switch (index)
		{
		case Background_Color:

			if (color == null)
			{
				colors[Background_Color] = HSystemColor.window;
			}
			else
			{
				colors[index] = color;
			}

			break;

		case Foreground_Color:

			if (color == null)
			{
				colors[Foreground_Color] = HSystemColor.windowText;
			}
			else
			{
				colors[index] = color;
			}

			break;

		case Selected_Background_Color:

			if (color == null)
			{
				colors[Selected_Background_Color] = HSystemColor.activeCaption;
			}
			else
			{
				colors[index] = color;
			}

			break;

		case Selected_Foreground_Color:

			if (color == null)
			{
				colors[Selected_Foreground_Color] = HSystemColor.textHighlightText;
			}
			else
			{
				colors[index] = color;
			}

			break;

		case Vertical_Line_Color:

			if (color == null)
			{
				colors[Vertical_Line_Color] = HSystemColor.windowText;
			}
			else
			{
				colors[index] = color;
			}

			break;

		default:

			throw new IllegalArgumentException("Invalid color entry specified");
		}
	}

	/**
	 * Get the color for one of the color indexes.
	 * @param index
	 * @see #setColor
	 */
	public Color getColor(int index)
	{
		// The allowed range is the five color index constants, 0 to 4.
		if ((index != 0) && (index != 1)
				&& (index != 2) && (index != 3) && (index != 4))
		{
			throw new IllegalArgumentException("Invalid color entry specified");
		}

		return colors[index];
	}

	/**
	 * Update the selection and repaint the container.
	 * @see #doLayout
	 * @see #setBounds
	 */
	public void refresh()
	{
		// Selection is repaired before the repaint, so the forced single selection rules hold when
		// the canvases draw.
		updateSelection();
		repaint();
	}

	/**
	 * Size and position the component.
	 * @see #setBounds
	 */
	public void doLayout()
	{
		Dimension size = getSize();
		Font font = getFont();
		// Without a font no title height can be measured, and top falls back to 0.
		FontMetrics fm = font == null ? null : getFontMetrics(font);
		int three3D = 2 * threeD;
		int scrollBars = 0;

		if (title != null && fm != null)
		{
			// The title strip is one text line plus 6 pixels. myPaint uses the same height to
			// centre the title.
			top = fm.getHeight() + 6;
		}
		else
		{
			top = 0;
		}

		// The split bar hot spot is rebuilt below only when details view has a split bar.
		// Otherwise it stays null.
		splitBarSpot = null;

		// Details view always reserves a bottom gutter. Tree and list views reserve one only when
		// haveHScroll is set, and icon view never does.
		if (haveHScroll)
		{
			if (view == Details_View || view == Tree_View_With_Icons ||
				view == Tree_View || view == List_View_With_Icons || view == List_View)
				scrollBars = 1;
		} else
		{
			if (view == Details_View)
				scrollBars = 1;
		}

		// The vertical scrollbar sits right of the items and stops above the bottom gutter when a
		// horizontal scrollbar is shown.
		vScroll.setBounds(size.width - gutter.width - threeD, top + threeD,
			gutter.width, size.height - top - 2 - threeD 
			- (scrollBars == 1 ? gutter.height : 0));

		if (view == Details_View)
		{
			// Width left for the panes after the vertical gutter and both 3D borders. For example,
			// 415 wide: 415 - 15 - 4 = 396.
			int w = (size.width - gutter.width - three3D);

			if (splitBarColumn != No_Split_Bar)
			{
				// The left pane gets the given percent of that width. For example, 50% of 396 is
				// 198, and the right pane starts at 198 + 4 + 2 = 204 with width 415 - 198 - 15 -
				// 4 - 4 = 194.
				w = splitBarPosition * w / 100;

				detailsRightView.setBounds(w + splitWidth + threeD, top
							   + threeD, size.width
							   - w - gutter.width
							   - splitWidth - three3D,
							   size.height - top
							   - gutter.height
							   - three3D);

				hScrollRight.setBounds(w + splitWidth + threeD,
							   size.height
								 - gutter.height
								 - threeD, 
							   size.width - w
								 - gutter.width
								 - splitWidth
								 - three3D, 
							   gutter.height);

				// Same rectangle as the split bar canvas, in panel coordinates. myPaint puts it at
				// the head of the hot spot chain, and mouseMoved tests it for the resize cursor.
				splitBarSpot = new HotSpot(new Rectangle(w + threeD,
									 top + threeD,
									 splitWidth,
									 size.height - top
									     - three3D),
									 null,
									 Split_Bar);

				splitBar.setBounds(w + threeD,
						   top + threeD,
						   splitWidth,
						   size.height - top - three3D);
			}

			// Without a split bar w is still the full width, so the left pane spans all of it.
			detailsLeftView.setBounds(threeD,
						      top + threeD,
						      w,
						      size.height
							- top
							- gutter.height
							- three3D);

			hScrollLeft.setBounds(threeD,
						  size.height - gutter.height - threeD, 
						  w, 
						  gutter.height);
		}
		else if ((view == Tree_View || view == Tree_View_With_Icons)
				&& haveHScroll)
		{
			int w = size.width - gutter.width - three3D;

			currentCanvas.setBounds(threeD, top + threeD,
						w, size.height - top - gutter.height - three3D);

			hScrollTree.setBounds(threeD, size.height - gutter.height - threeD,
						  w, gutter.height);
		}
		else if ((view == List_View || view == List_View_With_Icons) && haveHScroll)
		{
			int w = size.width - gutter.width - three3D;

			currentCanvas.setBounds(threeD, top + threeD,
						w, size.height - top - gutter.height - three3D);

			hScrollList.setBounds(threeD, size.height - gutter.height - threeD,
						  w, gutter.height);
		}
		else
		{
			// Icon view, and tree or list view without haveHScroll, use the full height with no
			// bottom gutter.
			currentCanvas.setBounds(threeD, top + threeD,
						size.width - gutter.width - three3D,
						size.height - top - three3D);
		}
	}

	/**
	 * Invoked when information about an image has been updated.
	 * Repaints the container when the image is complete.
	 * @param img The image being observed.
	 * @param flags The bitwise inclusive OR of the following flags:
	 * ERROR, FRAMEBITS, SOMEBITS, HEIGHT, PROPERTIES, WIDTH, ALLBITS.
	 * @param x The x coordinate of the upper-left corner of the area of
	 * the image to be drawn.
	 * @param y The y coordinate of the upper-left corner of the area of
	 * the image to be drawn.
	 * @param w The width of the area of the image to be drawn.
	 * @param h The height of the area of the image to be drawn.
	 */
	public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h)
	{
		boolean b = super.imageUpdate(img, flags, x, y, w, h);

		// Repaints only once the image is complete, not for each partial update.
		if ((flags & ALLBITS) != 0)
		{
			repaint();
		}

		return b;
	}

	/**
	 * Set the bounds of the container.
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 * @see #doLayout
	 * @see #getBounds
	 * @see #setBounds(Rectangle)
	 * @see #setLocation
	 * @see #setSize
	 * @see #validate
	 */
	public void setBounds(int x, int y, int w, int h)
	{
		super.setBounds(x, y, w, h);
		// With no layout manager the children must be placed again whenever the panel bounds
		// change.
		doLayout();
	}

	/**
	 * Set the bounds of the container.
	 * @param r the new bounding rectangle for this container
	 * @see #doLayout
	 * @see #getBounds
	 * @see #setBounds(int, int, int, int)
	 * @see #setLocation
	 * @see #setSize
	 * @see #validate
	 */
	public void setBounds(Rectangle r)
	{
		super.setBounds(r);
		doLayout();
	}

	/**
	 * Paint the container.
	 * @param g
	 * @see #repaint
	 */
	protected void myPaint(Graphics g)
	{
		FontMetrics fm = getFontMetrics(getFont());
		Dimension size = getSize();
		int titleHeight = 0;

		// The hot spot chain is rebuilt on every paint. It starts with the split bar spot, and the
		// canvases then append their item, title and column spots as they draw. Spots from the
		// previous paint are cut off by remove.
		firstHotSpot = splitBarSpot;

		if (firstHotSpot != null)
		{
			firstHotSpot.remove();
		}

		// Column spots are rebuilt the same way during the canvas paints.
		columnSpots = null;

		// Two dark lines on the top and left and two light lines on the bottom and right give a
		// sunken 2 pixel border. That is the threeD inset used in doLayout.
		g.setColor(HSystemColor.controlShadow);
		g.drawLine(0,0, size.width-2,0);
		g.drawLine(0,1, 0,size.height-2);
		g.setColor(HSystemColor.controlDkShadow);
		g.drawLine(1,1, size.width-3,1);
		g.drawLine(1,2, 1,size.height-3);

		g.setColor(HSystemColor.controlLtHighlight);
		g.drawLine(0,size.height-1, size.width-1,size.height-1);
		g.drawLine(size.width-1,0, size.width-1,size.height-2);
		g.setColor(HSystemColor.control);
		g.drawLine(1,size.height-2, size.width-3,size.height-2);
		g.drawLine(size.width-2,1, size.width-2,size.height-3);

		if (title != null)
		{
			titleHeight = fm.getHeight() + 6;

			// Centred horizontally within the same fm.getHeight() + 6 strip that doLayout reserves
			// as top.
			g.drawString(title.toString(),
				     (size.width - fm.stringWidth(title.toString())) / 2,
				     Utilities.baseLineFromTop(fm, 0, titleHeight));
		}

		if (view == Details_View && splitBarColumn != No_Split_Bar) 
		{
			paintSplitBar(g, size, titleHeight);
		}

		// The canvases are repainted after the hot spot chain is reset, so their paints refill it.
		currentCanvas.repaint();

		if (view == Details_View && splitBarColumn != No_Split_Bar) 
		{
			detailsRightView.repaint();
		}
	}

	/**
	 * Paint the split bar.
	 * @param g
	 * @param size
	 * @param yTitle
	 * @see #myPaint
	 */
	private void paintSplitBar(Graphics g, Dimension size, int yTitle)
	{
		// Same split as doLayout, plus the border. For example, 50% with a 415 wide panel gives
		// 198 + 2 = 200.
		int w = splitBarPosition * (size.width - gutter.width - (2 * threeD)) / 100 + threeD;

		// The four lines fill the 4 pixel splitWidth. The outer two use the line color and the
		// inner two use the background.
		g.setColor(colors[Vertical_Line_Color]);
		g.drawLine(w, yTitle + threeD,
			w, size.height - threeD - 1);
		g.drawLine(w + 3, yTitle + threeD,
			   w + 3, size.height - threeD - 1);
		g.setColor(colors[Background_Color]);
		g.drawLine(w + 1, yTitle + threeD,
			w + 1, size.height - threeD - 1);
		g.drawLine(w + 2, yTitle + threeD,
			w + 2, size.height - threeD - 1);
	}

	/**
	 * Set the number of rows visible and update the vertical scrollbar.
	 * @param visibleLines The number of visible rows.
	 * @see #getVisibleLines
	 */
	public void setLines(int visibleLines)
	{
		// Called by the canvases after measuring. The item row count against visibleLines decides
		// whether vertical scrolling is possible.
		int size = currentCanvas.getItemRows();

		this.visibleLines = visibleLines;

		// When everything fits, scrolling is reset to the top and the scrollbar is disabled, so
		// callers guard setValue with isEnabled.
		if (size <= visibleLines)
		{
			first = 0;

			vScroll.setEnabled(false);
		}
		else
		{
			vScroll.setEnabled(true);
			// The visible amount equals visibleLines, so the largest value is size - visibleLines.
			// For example, 50 rows with 10 visible scroll from 0 to 40.
			vScroll.setValues(first, visibleLines, 0, size);
		}
	}

	/**
	 * Set the icon view icon start positions.
	 * @param starts
	 */
	public void setIconStarts(int[] starts)
	{
		this.starts = starts;
	}

	/**
	 * Get the number of rows visible.
	 * @see #setLines
	 */
	public int getVisibleLines()
	{
		return visibleLines;
	}

	/**
	 * Add a hot spot to the chain used to find the item under the mouse.
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 * @param item
	 * @param type 
	 * @param parent The parent of this hot spot. This can be null
	 * if the parent is this container.
	 */
	public void addHotSpot(int x, int y, int w, int h, ContainerItem item, 
			       int type, Component parent)
	{
		// Spot coordinates are converted from the canvas to the panel by adding the canvas
		// location. translateToComponent does the same for mouse points, so both match.
		Point point = parent == null ? new Point(0,0) : parent.getLocation();

		x += point.x;
		y += point.y;

		HotSpot hotSpot = new HotSpot(new Rectangle(x, y, w, h), item, type);

		if (firstHotSpot == null)
		{
			firstHotSpot = hotSpot;
		}
		else
		{
			// New spots go at the end of the chain. The split bar spot stays first and wins where
			// spots overlap.
			hotSpot.addLast(firstHotSpot);
		}
	}

	/**
	 * Add a column hot spot used to find the column under the mouse.
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 * @param column
	 */
	public void addColumnSpot(int x, int y, int w, int h, int column,
				  Component parent)
	{
		Point point = parent == null ? new Point(0,0) : parent.getLocation();

		x += point.x;
		y += point.y;

		// A column spot stores the column number in its type field. setFocusColumnAt reads it back
		// from there.
		HotSpot hotSpot = new HotSpot(new Rectangle(x, y, w, h), null, column);

		if (columnSpots == null)
		{
			columnSpots = hotSpot;
		}
		else
		{
			hotSpot.addLast(columnSpots);
		}
	}

	/**
	 * Add a column title hot spot to the chain.
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 * @param column
	 */
	public void addTitleSpot(int x, int y, int w, int h, int column,
				 Component parent)
	{
		Point point = parent == null ? new Point(0,0) : parent.getLocation();

		x += point.x;
		y += point.y;

		// The column number travels as an Integer in the spot data. fireColumnTitle sends it out
		// in the event.
		HotSpot hotSpot = new HotSpot(new Rectangle(x, y, w, h), new Integer(column), Column_Title);

		if (firstHotSpot == null)
		{
			firstHotSpot = hotSpot;
		}
		else
		{
			hotSpot.addLast(firstHotSpot);
		}
	}

	/**
	 * Return the array of title objects.
	 */
	public Object[] getTitles()
	{
		return titles;
	}

	/**
	 * Return the array of column attributes.
	 */
	public int[] getAttributes()
	{
		return attributes;
	}

	/**
	 * Scroll to the indicated item.
	 * @param item The item to scroll to.
	 * @see #getFirstVisibleItem
	 */
	public void scrollTo(ContainerItem item)
	{
		if (item == null)
		{
			throw new IllegalArgumentException("Cannot scroll to a null item.");
		}
		else if (root != null)
		{
			if (view == Tree_View || view == Tree_View_With_Icons)
			{
				// In tree views the position is counted by traversal, because collapsed items must
				// be skipped. processItem counts down from 0 and turns the count into a zero-based
				// position when the item is found.
				first = 0;
				search = item;

				// reason 3: count the position of the searched item
				root.traverse(this, new Integer(3), false);
			}
			else
			{
				// In the other views the item position is used directly. Any position past the
				// last visible item is marked as -1, so it is rejected below.
				first = item.getVisibleItemPosition(false);

				if (first > root.getVisibleItemCount(false) - 1)
				{
					first = -1;
				}
			}

			// Also catches a tree search that never reached the item, because first is still
			// negative in that case.
			if (first < 0)
			{
				throw new IllegalArgumentException("Specified item cannot be scrolled to.");
			}

			// The scrollbar is disabled when all lines fit, and its value is then left alone.
			if (vScroll.isEnabled())
			{
				vScroll.setValue(first);
			}

			refresh();
		}
	}

	/**
	 * Get the position of first visible item.
	 * @see #scrollTo
	 */
	public int getFirstVisibleItem()
	{
		return first;
	}

	/**
	 * Set the object that has the cursor.
	 * @param object the new selection cursor object
	 */
	public void setCursoredObject(Object object)
	{
		// Only the field changes. The old cursor item keeps its cursored mark, and no item gets a
		// new one.
		cursor = (ContainerItem) object;
	}

	/**
	 * Return the object that has the cursor.
	 * @return The object that has the cursor.
	 * @see #setCursoredObject(Object)
	 */
	public Object getCursoredObject()
	{
		return cursor;
	}

	/**
	 * Return an array of all the selected visible objects, or 
	 * null if no objects are selected.
	 * @return The selected container objects
	 * @see #setAllSelection(boolean)
	 */
	public Object[] getSelectedObjects()
	{
		// Reset first because processItem reason 1 appends to this field. It stays null when
		// nothing qualifies, so callers get null rather than an empty array.
		selected = null;

		if (root != null)
		{
			// reason 1: collect the selected items
			root.traverse(this, new Integer(1));
		}

		return selected;
	}

	/**
	 * Set all the items to the given selection state. A state of
	 * true can be used with {@link #Multiple_Selection
	 * multiple selection} or
	 * {@link #Extended_Selection extended selection} mode.
	 * @param selected true or false
	 * @exception IllegalArgumentException if selected is true and the
	 * selection type is not Multiple_Selection or Extended_Selection.
	 * @see #getSelectedObjects
	 */
	public void setAllSelection(boolean selected)
	{
		// Clearing the selection is allowed in any mode, but selecting everything is allowed only
		// where several items may be selected.
		if (selected &&
		    selectionType != Multiple_Selection &&
		    selectionType != Extended_Selection)
		{
			throw new IllegalArgumentException("Cannot set all items to selected.");
		}

		newSelectionState = selected;

		if (root != null)
		{
			// reason 2: set the selection state
			root.traverse(this, new Integer(2));
		}

		repaint();
	}

	/**
	 * Implementation of ItemProcessor for Item.traverse.
	 * Reason 1 collects the selected visible items, reason 2 sets the
	 * selection state of each item and reason 3 counts the position of the
	 * searched item.
	 * @param item The item being processed.
	 * @param reason The integer indicator of the action.
	 * @return True for continue.
	 */
	public boolean processItem(Item item, Object reason)
	{
		switch (((Integer) reason).intValue())
		{
		case 1:

			if (((ContainerItem) item).isSelected() && ((ContainerItem) item).isVisible())
			{
				// The array grows by one per match, so the result keeps traversal order.
				ContainerItem[] objects = new ContainerItem[selected == null ? 1 : selected.length + 1];

				if (selected != null)
				{
					System.arraycopy(selected, 0, objects, 0, selected.length);
				}

				selected = objects;
				selected[selected.length - 1] = (ContainerItem) item;
			}

			break;

		case 2:

			((ContainerItem) item).setSelected(newSelectionState);

			break;

		case 3:

			// Counts down once per visited item. For example, if the searched item is the third
			// visited, first reaches -3 and becomes 2 below.
			first -= 1;
	
			if (item == search)
			{
				first = -first - 1;

				// Returning false stops the traversal at the found item, so later items do not
				// change the count.
				return false;
			}

			break;
		}

		return true;
	}

	/**
	 * Implementation of ItemProcessor for Item.traverse.
	 * This method is not used.
	 * @see com.ibm.extend.util.Item
	 * @see com.ibm.extend.util.ItemProcessor
	 */
	public int compareItems(Item left, Item right)
	{
		// Always reports items as equal; no code in this class orders items by it.
		return 0;
	}

	/**
	 * Invoked when the value of the adjustment is changed.
	 * @param evt
	 */
	public void adjustmentValueChanged(AdjustmentEvent evt)
	{
		HScrollbar b = (HScrollbar) evt.getAdjustable();

		if (b == vScroll)
		{
			// The vertical value is the index of the first visible line. The canvases use it on
			// the repaint below.
			first = evt.getValue();
		}

		if (b == hScrollLeft)
		{
			detailsLeftView.horizontalScroll();
		}

		if (b == hScrollRight)
		{
			detailsRightView.horizontalScroll();
		}

		if (b == hScrollTree)
		{
			treeView.horizontalScroll();
		}

		if (b == hScrollList)
		{
			listView.horizontalScroll();
		}

		repaint();
	}

	/**
	 * Translate the mouse point to the coordinates of the container.
	 * @param evt
	 */
	private void translateToComponent(MouseEvent evt)
	{
		// Events from the canvases and the split bar are in their own coordinates. Adding the
		// component location maps them to this panel's space, where the hot spots live. Events on
		// the panel itself are already in that space.
		Component comp = evt.getComponent();
		Point point = comp.getLocation();

		if (!(comp instanceof DataContainer))
		{
			evt.translatePoint(point.x, point.y);
		}
	}

	/**
	 * Invoked when the mouse button has been clicked 
	 * (pressed and released) on a component.
	 * @param evt 
	 */
	public void mouseClicked(MouseEvent evt)
	{
	}

	/**
	 * Fire a context menu popup.
	 * Set the column that the pointer is in.
	 * @param element The container item
	 * @param point The popup location
	 */
	private void fireItemPopup(ContainerItem element, Point point)
	{
		// event type 3: popup
		ContainerItemActionEvent action = 
			new ContainerItemActionEvent(this, 3, element);

		action.setPopupLocation(point);
		// The focus column is set before listeners run, so they can read which details column was
		// under the pointer.
		setFocusColumnAt(element, point);
		processActionEvent(action);
	}

	/**
	 * Fire a context menu popup.
	 * @param element The container item
	 * @param mouseEvent The mouse event
	 */
	private void firePopup(ContainerItem element, MouseEvent mouseEvent)
	{
		// event type 3: popup
		ContainerItemActionEvent action = 
			new ContainerItemActionEvent(this, 3, element, mouseEvent.getModifiers());

		action.setPopupLocation(mouseEvent.getPoint());
		setFocusColumnAt(element, mouseEvent.getPoint());
		processActionEvent(action);
	}

	/**
	 * Set the focus column from the given point.
	 */
	private void setFocusColumnAt(ContainerItem element, Point point)
	{
		int newColumn = -1;

		if (view == Details_View && columnSpots != null)
		{
			// Column spots exist only after a details paint. Outside them, or in other views, the
			// focus column becomes -1.
			HotSpot spot = columnSpots.getTarget(point);

			if (spot != null)
			{
				newColumn = spot.getType();
			}
		}

		if (element != null)
		{
			element.setFocusColumn(newColumn);
		}

	}

	/**
	 * Toggle the children visibility of an item and fire a container action
	 * event about the change.
	 * @param element The container item
	 */
	private void toggleChildren(ContainerItem element)
	{
		// event type 1: collapsed, 2: expanded
		int type = element.isChildrenVisible() ? 1 : 2;

		element.setChildrenVisible(!element.isChildrenVisible());
		// Expand and collapse events are not tied to a column.
		element.setFocusColumn(-1);
		processActionEvent(new ContainerItemActionEvent(this, type, element));
	}

	/**
	 * Update the selection and the cursor for a click or key on the given
	 * item, and fire the item or default action event.
	 * @param element The container item that is of interest
	 * @param evt The mouse event
	 */
	private void selectItem(ContainerItem element, MouseEvent evt)
	{
		boolean changed = false;
		boolean appending = false;
		boolean inclusive = false;
		boolean treeMode = false;
		ContainerItem nextBack = null;
		ContainerItem forward = null;

		// Shift means range selection from the anchor and Ctrl means toggling the item. Only
		// extended selection uses these flags.
		if (evt.isShiftDown())
		{
			appending = true;
		}
		if (evt.isControlDown())
		{
			inclusive = true;
		}

		if (element != null) 
		{
			if (view == Tree_View || view == Tree_View_With_Icons)
			{
				treeMode = true;
			}

			if (selectionType == Single_Selection
					|| selectionType == Forced_Single_Selection)
			{
				ContainerItem[] objects =
						(ContainerItem[]) getSelectedObjects();

				// In the single modes the previously selected item is remembered. A single click
				// deselects it first, except that in forced mode clicking that same item keeps it
				// selected.
				forward = (objects == null ? null : objects[0]);

				// in forced single selection a click on the selected item keeps it selected
				if (forward != null &&
					evt.getClickCount() == 1 &&
					(selectionType == Single_Selection ||
					forward != element))
				{
					forward.setSelected(false);
					processItemEvent(new ItemEvent(this,
								       ItemEvent.ITEM_STATE_CHANGED,
								       forward,
								       ItemEvent.DESELECTED));
				}
			}

			// A single click on the item that was already selected in the single modes does
			// nothing further. A double click always goes on to fire the default action.
			if (forward != element || evt.getClickCount() > 1)
			{
				// A double click on a selected item leaves the selection as it is and only fires
				// the action below.
				if (element.isSelected() == false || evt.getClickCount() == 1)
				{
					if (selectionType == Extended_Selection)
					{
						boolean selected = element.isSelected();

						// The clicked item is selected first, so the branches below either clear
						// the others, build the range, or toggle against the saved state.
						element.setSelected(true);
	
						// A plain click clears every other selected item.
						if (appending == false && inclusive == false)
						{
							changed = false;
							ContainerItem[] objects =
							                (ContainerItem[]) getSelectedObjects();
	
							if (objects != null && objects.length > 1)
							{
								for (int i = 0; i < objects.length; i++)
								{
									if (objects[i] != element)
									{
										objects[i].setSelected(false);
										changed = true;
									}
								}
							}
	
							// Space comes through here as a plain click. It toggles the item
							// against its state from before the click instead of always selecting
							// it.
							if (space)
							{
								if (selected)
								{
									element.setSelected(false);
								}
								else
								{
									element.setSelected(true);
								}
							}
						}
						else if (appending == true)
						{
							if (anchor == null)
							{
								anchor = element;
							}
							nextBack = anchor;
							// The anchor must not be null here. Order is compared by item position
							// to decide whether the range runs down or up from the anchor.
							int startitem = anchor.getItemPosition();

							/* All objects between the anchor position and
							 * new cursor position are selected, objects
							 * outside of this range are deselected.
							 */
	
							if (element.getItemPosition() > startitem)
							{
								// Every item from the anchor up to but not including the clicked
								// item is selected. The clicked item was selected above. Items
								// beyond the clicked item and before the anchor are then
								// deselected, so the selection is exactly that range.
								while (nextBack != element)
								{
									nextBack.setSelected(true);
									nextBack = nextBack.getNextVisible(treeMode);
								}
								forward = nextBack.getNextVisible(treeMode);

								while (forward != null)
								{
									forward.setSelected(false);
									forward = forward.getNextVisible(treeMode);
								}
								forward = anchor.getPreviousVisible(treeMode);

								while (forward != null)
								{
									forward.setSelected(false);
									forward = forward.getPreviousVisible(treeMode);
								}
							}
							else
							{
								// The same as above, walking upward from the anchor to the clicked
								// item.
								while (nextBack != element)
								{
									nextBack.setSelected(true);
									nextBack = nextBack.getPreviousVisible(treeMode);
								}
								forward = nextBack.getPreviousVisible(treeMode);

								while (forward != null)
								{
									forward.setSelected(false);
									forward = forward.getPreviousVisible(treeMode);
								}
								forward = anchor.getNextVisible(treeMode);

								while (forward != null)
								{
									forward.setSelected(false);
									forward = forward.getNextVisible(treeMode);
								}
							}
						}
						else if (inclusive == true)
						{
							if (selected)
							{
								element.setSelected(false);
							}
							else
							{
								element.setSelected(true);
							}
						}
					}
					else
					{
						// Single and multiple selection toggle the clicked item. In the single
						// modes the other item was already deselected above.
						element.setSelected(!element.isSelected());
					}
	
					if (element != cursor)
					{
						// A click moves keyboard focus to the current canvas, so the following
						// keys reach the container.
						currentCanvas.requestFocus();

						if (cursor != null)
						{
							cursor.setCursored(false);
						}

						if (haveFocus)
						{
							element.setCursored(true);
						}

						cursor = element;
					}

					// With Shift in extended selection the anchor stays put, so further Shift
					// clicks still range from the same item.
					if (selectionType == Multiple_Selection)
					{
						anchor = cursor;
					}
					else if (selectionType == Extended_Selection && appending == false)
					{
						anchor = cursor;
					}
				}

				setFocusColumnAt(element, evt.getPoint());

				// A single click reports the new selection state. Two or more clicks fire the
				// default action instead. Enter uses this path by passing a click count of 2.
				if (evt.getClickCount() == 1)
				{
					int type = element.isSelected() ? ItemEvent.SELECTED :
									   ItemEvent.DESELECTED;

					processItemEvent(new ItemEvent(this,
								       ItemEvent.ITEM_STATE_CHANGED,
								       element,
								       type));
				}
				else
				{
					// event type 4: default action
					processActionEvent(new ContainerItemActionEvent(this,
											4,
											element));
				}
			}
		}

		// Always cleared, so a space toggle never carries over to a later mouse click.
		space = false;
	}

	/**
	 * Fire the column title event.
	 * @param index The column index as an Integer
	 */
	private void fireColumnTitle(Integer index)
	{
		if (index != null)
		{
			// event type 5: column title
			processActionEvent(new ContainerItemActionEvent(this, 
				5,
				index));
		}
	}

	/**
	 * Invoked when a mouse button is pressed on a component.
	 * @param evt 
	 * @see #mouseClicked
	 * @see #mouseReleased
	 */
	public void mousePressed(MouseEvent evt)
	{
		evt.consume();
		translateToComponent(evt);

		// ignoreClick is set to 1 below when the split bar is pressed.
		ignoreClick = 0;

		HotSpot spot = firstHotSpot == null ? null : firstHotSpot.getTarget(evt.getPoint());

		if (evt.isPopupTrigger())
		{
			// The popup trigger fires whether or not a spot was hit. A null item means the click
			// was on empty area.
			firePopup(spot != null ? (ContainerItem) spot.getData() : null, evt);
		}
		else
		{
			int modifiers = evt.getModifiers();
			// Only the primary button selects, expands or hits column titles. Meta or Alt marks
			// another button in AWT.
			boolean primaryButton = !(evt.isMetaDown() | evt.isAltDown());

			if (spot == null) return;

			requestFocus();

			if (spot.getType() == Split_Bar)
			{
				// The split bar canvas is only visible while it is being dragged. mouseReleased
				// and mouseDragged use its visibility to tell that a drag is in progress.
				splitBar.setVisible(true);

				ignoreClick = 1;
			}
			else if (primaryButton)
			{
				switch (spot.getType())
				{
				case Tree_Button:

					toggleChildren((ContainerItem) spot.getData());
					// toggleChildren only changes the tree. refresh then fixes the selection in
					// case the selected item was hidden.
					refresh();

					break;

				case Selectable:

					selectItem((ContainerItem) spot.getData(),
						evt);
					
		                        refresh();
					
					break;

				case Column_Title:

					fireColumnTitle((Integer) spot.getData());

					break;

				default:

					break;
				}
			}
		}
	}

	/**
	 * Invoked when a mouse button has been released on a component.
	 * @param evt 
	 * @see #mouseClicked
	 * @see #mousePressed
	 */
	public void mouseReleased(MouseEvent evt)
	{
		evt.consume();
		translateToComponent(evt);
	
		HotSpot spot = firstHotSpot == null ? null : firstHotSpot.getTarget(evt.getPoint());

		if (evt.isPopupTrigger())
		{
			// On platforms where the popup trigger arrives on release, the item under the pointer
			// is selected before the popup, so listeners see it as the target.
			selectItem(spot == null ? null : (ContainerItem) spot.getData(),
				evt);

			refresh();
			firePopup(spot == null ? null : (ContainerItem) spot.getData(), evt);
		}
		else
		{
			if (splitBar.isVisible())
			{
				// The new position is the pointer as a percent of the panel width, plus 1. For
				// example, x = 200 on a 400 wide panel gives 51. Values outside 10 to 90 are
				// dropped and the split stays where it was.
				int percent = 1 + evt.getX() * 100 / getSize().width;

				// The drag bar is hidden whether or not the new position is accepted.
				splitBar.setVisible(false);

				if (percent >= 10 && percent <= 90)
				{
					splitBarPosition = percent;

					doLayout();
				}
			}
		}
	}

	/**
	 * Invoked when the mouse enters a component.
	 * @param evt
	 * @see #mouseExited
	 */
	public void mouseEntered(MouseEvent evt)
	{
	}

	/**
	 * Invoked when the mouse exits a component.
	 * @param evt
	 * @see #mouseEntered
	 */
	public void mouseExited(MouseEvent evt)
	{
	}

	/**
	 * Invoked when the mouse is dragged; moves the split bar while it is
	 * being dragged.
	 * @param evt
	 * @see #mouseMoved(MouseEvent)
	 */
	public void mouseDragged(MouseEvent evt)
	{
		translateToComponent(evt);

		if (splitBar.isVisible())
		{
			// Uses the same percent rule as mouseReleased. The bar only moves while the release
			// would be accepted.
			int percent = 1 + evt.getX() * 100 / getSize().width;

			if (percent >= 10 && percent <= 90)
			{
				splitBar.setLocation(evt.getX(), splitBar.getLocation().y);
			}
		}
	}

	/**
	 * Invoked when the mouse is moved; shows the resize cursor over the
	 * split bar.
	 * @param evt
	 * @see #mouseDragged
	 */
	public void mouseMoved(MouseEvent evt)
	{
		translateToComponent(evt);

		int type = 0;

		// A plain move means no button is held, so any drag bar left visible is hidden.
		if (splitBar.isVisible())
		{
			splitBar.setVisible(false);
		}

		if (splitBarSpot != null && splitBarSpot.contains(evt.getPoint()))
		{
			type = Cursor.E_RESIZE_CURSOR;
		}

		// Type 0 is the default cursor. The cursor is replaced only when it differs, to avoid
		// setting it on every move.
		Cursor  cursor = new Cursor(type);
		
		if (getCursor() != null && getCursor().equals(cursor) == false)
		{
			setCursor(cursor);
		}
	}

	/**
	 * Expand the indicated item when in one of the tree views.
	 * @param item the item to be expanded
	 * @see #collapseItem
	 * @see #expandAll
	 * @see #collapseAll
	 * @see ContainerItem#isChildrenVisible
	 * @see ContainerItem#setChildrenVisible
	 */
	public void expandItem(ContainerItem item)
	{
		if (item != null)
		{
			// Only acts in tree views on an item with hidden children. Otherwise nothing happens
			// and no event is fired.
			if ((view == Tree_View || view == Tree_View_With_Icons) && 
					item.getChildCount() > 0 && item.isChildrenVisible() == false)
			{
				toggleChildren(item);
				refresh();
			}
		}
	}

	/**
	 * Collapse the indicated item when in one of the tree views.
	 * @param item the item to be collapsed
	 * @see #expandItem
	 * @see #expandAll
	 * @see #collapseAll
	 * @see ContainerItem#isChildrenVisible
	 * @see ContainerItem#setChildrenVisible
	 */
	public void collapseItem(ContainerItem item)
	{
		if (item != null)
		{
			if ((view == Tree_View || view == Tree_View_With_Icons) && 
					item.getChildCount() > 0 && item.isChildrenVisible() == true)
			{
				toggleChildren(item);
				refresh();
			}
		}
	}

	/**
	 * Expand all the items that can be expanded from root.
	 * @see #collapseAll
	 * @see #expandItem
	 * @see #collapseItem
	 * @see ContainerItem#isChildrenVisible
	 * @see ContainerItem#setChildrenVisible
	 */
	public void expandAll()
	{
		boolean changed = false;
		ContainerItem object;

		if (root != null && (view == Tree_View || view == Tree_View_With_Icons))
		{
			object = root;

			// Walks in tree mode, so items inside a branch expanded just now are visited next and
			// their own children are expanded too.
			while (object != null)
			{
				if (object.getChildCount() > 0 && object.isChildrenVisible() == false)
				{
					changed = true;

					object.setChildrenVisible(true);
				}

				object = object.getNextVisible(true);
			}

			if (changed)
			{
				// One event with root as the item is fired for the whole expansion, instead of one
				// per item.
				root.setFocusColumn(-1);
				// event type 2: expanded
				processActionEvent(new ContainerItemActionEvent(this, 
					2, root));

				refresh();
			}
		}
	}

	/**
	 * Collapse all the items that can be collapsed from root.
	 * @see #expandAll
	 * @see #expandItem
	 * @see #collapseItem
	 * @see ContainerItem#isChildrenVisible
	 * @see ContainerItem#setChildrenVisible
	 */
	public void collapseAll()
	{
		boolean changed = false;
		ContainerItem object;

		if (root != null && (view == Tree_View || view == Tree_View_With_Icons))
		{
			// Walks backward from the last visible item, so inner branches close before their
			// parents hide them.
			object = root.getLastVisible(true);

			while (object != null)
			{
				if (object.getChildCount() > 0 && object.isChildrenVisible() == true)
				{
					changed = true;

					object.setChildrenVisible(false);
				}

				object = object.getPreviousVisible(true);
			}

			if (changed)
			{
				root.setFocusColumn(-1);
				// event type 1: collapsed
				processActionEvent(new ContainerItemActionEvent(this, 
					1, root));

				refresh();
			}
		}
	}

	/**
	 * Invoked when a key has been pressed.
	 * @param evt 
	 * @see #keyReleased
	 * @see #keyTyped
	 */
	public void keyPressed(KeyEvent evt)
	{
		ContainerItem start;
		ContainerItem back;
 		ContainerItem forward;
		boolean treeMode = false;
		int mask = 0;
		int shift = 0;
		int code  = evt.getKeyCode();

		// Shift only matters for F10 here. Ctrl, in mask, turns page up and page down into
		// horizontal scrolling and stops arrow moves from selecting in extended selection.
		if (evt.isShiftDown()) shift = 1;
		if (evt.isControlDown()) mask = 1;
	
		if (view == Tree_View || view == Tree_View_With_Icons)
		{
			treeMode = true;
		}

		switch(code)
		{
			case KeyEvent.VK_PAGE_UP:

				if (view != Icon_View) {
					back = null;
				
					if (cursor != null) {
						back = cursor.getPreviousVisible(treeMode);
						// Steps back visibleLines items in all. The first step is taken above and
						// the loop takes the rest. Running off the top lands on the root.
						int cnt = visibleLines - 1;
						while ((back != null) && (cnt > 0)) {
							back = back.getPreviousVisible(treeMode);
							cnt--;
						}
						if(back == null)
							back = root;
					} else {
						back = root;
					}
					if (mask == 0) {
						if ((back != null) && (back != cursor)) {
							currentCanvas.requestFocus();
							if (cursor != null) 
								cursor.setCursored(false);
							back.setCursored(true);
							cursor = back;
							// The view scrolls by a whole page, and the top line is held at 0.
							first -= visibleLines;

							if (first < 0) first = 0;

							if (vScroll.isEnabled())
								vScroll.setValue(first);

							// In multiple selection the cursor moves without changing the
							// selection. The other modes select the new item through a synthetic
							// single click that carries the key modifiers, so Shift still extends
							// from the anchor.
							if ((selectionType == Single_Selection)
							|| (selectionType == Forced_Single_Selection)
							|| ((selectionType == Extended_Selection) && (mask == 0))) {
								selectItem(cursor, new MouseEvent(this, 
										MouseEvent.MOUSE_PRESSED, 0, evt.getModifiers(), 0, 0, 1, false));
							}
						}
					}
					else {
						// F6 chooses the pane. The pane scrolls one block and the value is held at
						// 0.
						if (whichPane == 0) {
							int v = hScrollLeft.getValue() - hScrollLeft.getBlockIncrement();
							if (v < 0) v = 0;
							hScrollLeft.setValue(v);
							detailsLeftView.horizontalScroll();
						} else {
							int v = hScrollRight.getValue() - hScrollRight.getBlockIncrement();
							if (v < 0) v = 0;
							hScrollRight.setValue(v);
							detailsRightView.horizontalScroll();
						}
					}
					refresh();
				}
				break;

			case KeyEvent.VK_PAGE_DOWN:
				if (view != Icon_View) {
					forward = null;

					if (cursor != null)
					{
						forward = cursor.getNextVisible(treeMode);
						int cnt = visibleLines - 1;
						while ((forward != null) && (cnt > 0))
						{
							forward = forward.getNextVisible(treeMode);
							cnt--;
						}
						// Running off the end lands on the last visible item.
						if (forward == null)
							forward = root.getLastVisible(treeMode);
					}
					else
					{
						forward = root;
					}

					if (mask == 0)
					{
						if (forward != null && forward != cursor)
						{
							currentCanvas.requestFocus();

							if (cursor != null)
							{
								cursor.setCursored(false);
							}

							forward.setCursored(true);
							cursor = forward;
							first += visibleLines;

							int max = root.getVisibleItemCount(treeMode);

							// The top line is held so that the last page stays full. For example,
							// 50 items with 10 visible cap first at 40.
							if (first > max - visibleLines)
							{
								first = max - visibleLines;
							}

							if (vScroll.isEnabled())
							{
								vScroll.setValue(first);
							}

							if (selectionType == Single_Selection
									|| selectionType == Forced_Single_Selection
									|| (selectionType == Extended_Selection && mask == 0))
							{
								selectItem(cursor,
										new MouseEvent(this,
												MouseEvent.MOUSE_PRESSED,
												0, evt.getModifiers(),
												0, 0, 1, false));
							}
						}
					}
					else
					{
						if(whichPane == 0)
						{
							int v = hScrollLeft.getValue() + hScrollLeft.getBlockIncrement();
							int m = hScrollLeft.getMaximum();
							// The value is held at the scrollbar maximum.
							if (v > m) v = m;
							hScrollLeft.setValue(v);
							detailsLeftView.horizontalScroll();
						}
						else
						{
							int v = hScrollRight.getValue() + hScrollRight.getBlockIncrement();
							int m = hScrollRight.getMaximum();
							if (v > m) v = m;
							hScrollRight.setValue(v);
							detailsRightView.horizontalScroll();
						}
					}

					refresh();
				}
				break;

			case KeyEvent.VK_UP:

				if (view == Icon_View)
					break;

				back = null;

				if (cursor != null)
				{
					back = cursor.getPreviousVisible(treeMode);
				}
				else
				{
					back = root;
				}

				if (back != null && back != cursor)
				{
					currentCanvas.requestFocus();

					if (cursor != null)
					{
						cursor.setCursored(false);
					}

					back.setCursored(true);
					cursor = back;

					// The view scrolls up one line only when the cursor has moved above the first
					// visible line.
					if (cursor.getVisibleItemPosition(treeMode) - first < 0)
					{
						first -= 1;
					}

					if (vScroll.isEnabled())
					{
						vScroll.setValue(first);
					}

					if (selectionType == Single_Selection
					|| selectionType == Forced_Single_Selection
					|| (selectionType == Extended_Selection && mask == 0))
					{
						selectItem(cursor,
							   new MouseEvent(this,
							               MouseEvent.MOUSE_PRESSED,
							               0, evt.getModifiers(),
								       0, 0, 1, false));
					}

					refresh();
				}

				break;
            
			case KeyEvent.VK_DOWN:

				if (view == Icon_View)
					break;

				forward = null;

				if (cursor != null)
				{
					forward = cursor.getNextVisible(treeMode);
				}
				else
				{
					forward = root;
				}

				if (forward != null && forward != cursor)
				{
					currentCanvas.requestFocus();

					if (cursor != null)
					{
						cursor.setCursored(false);
					}

					forward.setCursored(true);
					cursor = forward;

					// The view scrolls down one line only when the cursor has moved below the last
					// visible line. For example, with first 0 and 10 lines, reaching position 10
					// makes first 1.
					if (cursor.getVisibleItemPosition(treeMode) - first + 1 > visibleLines)
					{
						first += 1;
					}

					if (vScroll.isEnabled())
					{
						vScroll.setValue(first);
					}

					if (selectionType == Single_Selection
							|| selectionType == Forced_Single_Selection
							|| (selectionType == Extended_Selection && mask == 0))
					{
						selectItem(cursor,
								new MouseEvent(this,
										MouseEvent.MOUSE_PRESSED,
										0, evt.getModifiers(),
										0, 0, 1, false));
					}

					refresh();
				}

				break;
			 
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_SUBTRACT:

				// Left and minus only collapse in tree views, and only an item whose children are
				// shown.
				if (treeMode && view != Icon_View)
				{
					if (cursor != null)
					{
						start = cursor;
					}
					else
					{
						start = root;
					}

					if (start.getChildCount() > 0 && start.isChildrenVisible())
					{
						toggleChildren(start);
						refresh();
					}
				}

				break;

			case KeyEvent.VK_HOME:

				if (view == Icon_View || root == null)
					break;

				// root must not be null here.
				forward = root.getFirstVisible(treeMode);

				if (forward != null && forward != cursor)
				{
					currentCanvas.requestFocus();

					if (cursor != null)
					{
						cursor.setCursored(false);
					}

					forward.setCursored(true);
					cursor = forward;
					first = 0;

					if (vScroll.isEnabled())
					{
						vScroll.setValue(first);
					}

					if (selectionType == Single_Selection
							|| selectionType == Forced_Single_Selection
							|| (selectionType == Extended_Selection && mask == 0))
					{
						selectItem(cursor,
								new MouseEvent(this,
										MouseEvent.MOUSE_PRESSED,
										0, evt.getModifiers(),
										0, 0, 1, false));
					}

					refresh();
				}

				break;
            
			case KeyEvent.VK_END:

				if (view == Icon_View || root == null)
					break;

				forward = root.getLastVisible(treeMode);

				if (forward != null && forward != cursor)
				{
					currentCanvas.requestFocus();

					if (cursor != null)
					{
						cursor.setCursored(false);
					}

					forward.setCursored(true);
					cursor = forward;
					// The view is scrolled so that the last item sits at the bottom of the page.
					first = cursor.getVisibleItemPosition(treeMode) - visibleLines + 1;

					if (vScroll.isEnabled())
					{
						vScroll.setValue(first);
					}

					if (selectionType == Single_Selection
							|| selectionType == Forced_Single_Selection
							|| (selectionType == Extended_Selection && mask == 0))
					{
						selectItem(cursor,
								new MouseEvent(this,
										MouseEvent.MOUSE_PRESSED,
										0, evt.getModifiers(),
										0, 0, 1, false));
					}

					refresh();
				}

				break;
            
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_ADD:

				if (treeMode && view != Icon_View)
				{
					if (cursor != null)
					{
						start = cursor;
					}
					else
					{
						start = root;
					}

					if (start.getChildCount() > 0 && start.isChildrenVisible() == false)
					{
						toggleChildren(start);
						refresh();
					}
				}

				break;

			case KeyEvent.VK_F10:

				if (shift != 0)
				{
					if (cursor != null)
					{
						start = cursor;
					}
					else
					{
						start = root;
					}

					int idx = hScrollLeft.getValue();
					int y = start.getVisibleItemPosition(treeMode) - first;

					
					fireItemPopup(start, new Point(y, idx));
					evt.consume();
				}
				break;

			case KeyEvent.VK_F6:

				// Only switches while a right pane exists. Without a split bar Ctrl paging always
				// scrolls the left pane.
				if(splitBarColumn != No_Split_Bar) {
					if (whichPane == 0) whichPane = 1;
					else whichPane = 0;
				}
				break;
	
			case KeyEvent.VK_SPACE:
				if (view != Icon_View) {
					if (cursor != null) {
						start = cursor;
					}
					else {
						start = root;
					}
					// The flag makes selectItem toggle the item in extended selection. selectItem
					// clears it again.
					space = true; 
                    MouseEvent mouseEvent = new MouseEvent(this, MouseEvent.MOUSE_PRESSED, 0, evt.getModifiers(),
                                             		0, 0, 1, false);
					selectItem(start, mouseEvent);
					refresh();
				}
				break;

			case KeyEvent.VK_ENTER:
				if (view != Icon_View) {
					if (cursor != null) {
						start = cursor;
					} else {
						start = root;
					}
                    // A click count of 2 makes selectItem fire the default action, event type 4,
                    // instead of a selection event.
                    MouseEvent mouseEvent = new MouseEvent(this, MouseEvent.MOUSE_PRESSED, 0, evt.getModifiers(),
                                             		0, 0, 2, false);
					selectItem(start, mouseEvent);
					refresh();
				}
		}

		// Every key press is forwarded after local handling, including keys handled above.
		forwardKeyEvent(evt);
	}

	/**
	 * Forward this event to key listeners and the parent container.
	 * @param e the event
	 * @see AWTEventMulticaster
	 */
	private void forwardKeyEvent(KeyEvent e)
   	{
	   	if (keyListener != null)
		{
			switch(e.getID())
			{
			case KeyEvent.KEY_TYPED:

				keyListener.keyTyped(e);

				break;

			case KeyEvent.KEY_PRESSED:

				keyListener.keyPressed(e);

				break;


			case KeyEvent.KEY_RELEASED:

				keyListener.keyReleased(e);

				break;
			}
		}

		if (e.isConsumed() == false)
		{
			// Skips the enclosing HPanel parents, so the event reaches the first outer container
			// that is not part of this widget family.
			Container parent = getParent();

			while (parent != null && parent instanceof HPanel)
			{
				parent = parent.getParent();
			}

			if (parent != null)
			{
				switch(e.getKeyCode())
				{
				// Arrow keys are never passed to the parent, whether handled here or not.
				case KeyEvent.VK_UP:
				case KeyEvent.VK_RIGHT:
				case KeyEvent.VK_DOWN:
				case KeyEvent.VK_LEFT:

					break;

				default:

					parent.dispatchEvent(e);

					break;
				}
			}
	   }
   }

	/**
	 * Invoked when a key has been released.
	 * @param evt 
	 * @see #keyPressed
	 * @see #keyTyped
	 */
	public void keyReleased(KeyEvent evt)
	{
		forwardKeyEvent(evt);
	}

	/**
	 * Invoked when a key has been typed.
	 * @param evt 
	 * @see #keyReleased
	 * @see #keyPressed
	 */
	public void keyTyped(KeyEvent evt)
	{
		forwardKeyEvent(evt);
	}

	/**
	 * Indicates whether or not this component can receive focus.
	 * @see #addFocusListener
	 * @see #requestFocus
	 */
	public boolean isFocusTraversable()
	{
		return true;
	}

	/**
	 * Invoked when the component gains the keyboard focus.
	 * @param evt 
	 * @see #focusLost
	 */
	public void focusGained(FocusEvent evt)
	{
		// Gaining focus selects and marks the cursor item. With no cursor it takes the first
		// visible item in list order.
		if (root != null)
		{
			if (cursor == null)
			{
				cursor = root.getFirstVisible(false);
			}

			// The cursor must not be null here, so the root must have a visible item.
			cursor.setSelected(true);
			cursor.setCursored(true);
			repaint();
		}

		haveFocus = true;
	}

	/**
	 * Invoked when the component loses the keyboard focus.
	 * @param evt 
	 * @see #focusGained
	 */
	public void focusLost(FocusEvent evt)
	{
		// If the focus goes to a canvas of the current view's class, keep the cursor shown
		if (HODJVMProperties.getMajorVersion() >= 14) {
			try {
				// getOppositeComponent exists only from Java 1.4 on, so it is called by
				// reflection. A failure is printed and the normal focus loss below runs.
				Class[] cl = {};
				Method getMethod = evt.getClass().getMethod("getOppositeComponent", cl);
				if (getMethod != null) {
					Object opposite = getMethod.invoke(evt);
					Component c = (Component)opposite;
			
					// Focus moving to a canvas of the same class as the current view, usually the
					// canvas that was clicked, keeps the cursor drawn and leaves haveFocus set.
					if (c != null && c.getClass().equals(currentCanvas.getClass()))
						return;
				}
			} catch(Exception e) {e.printStackTrace();}
		}
		
		if (root != null)
		{
			if (cursor == null)
			{
				cursor = root.getFirstVisible(false);
			}

			cursor.setCursored(false);
		
			repaint();
		}

		haveFocus = false;
	}

	/**
	 * Adds the specified action listener to receive action 
	 * events from this component. 
	 * @param l the action listener 
	 * @see #removeActionListener
	 * @see com.ibm.extend.awt.ContainerItemActionEvent
	 */
	public void addActionListener(ActionListener l)
	{
		// The multicaster chains listeners. Adding null leaves the chain unchanged.
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	/**
	 * Removes the specified action listener so that it no 
	 * longer receives action events from this component. 
	 * This call is harmless if there is no such action listener.
	 * @param l
	 * @see #addActionListener
	 * @see com.ibm.extend.awt.ContainerItemActionEvent
	 */
	public void removeActionListener(ActionListener l)
	{
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	/**
	 * Process action events occurring on this container by
	 * passing them to the registered action listeners.
	 * @param evt
	 * @see #addActionListener
	 * @see com.ibm.extend.awt.ContainerItemActionEvent
	 */
	protected void processActionEvent(ActionEvent evt)
	{
		if (actionListener != null)
		{
			// Listeners run on the calling thread, synchronously, before the caller goes on to
			// refresh.
			actionListener.actionPerformed(evt);
		}
	}

	/**
	 * Adds the specified item listener to receive item events
	 * from this component.  
	 * @param l the item listener
	 * @see #removeItemListener
	 */
	public void addItemListener(ItemListener l)
	{
		itemListener = AWTEventMulticaster.add(itemListener, l);
	}

	/**
	 * Removes the specified item listener so that it no longer
	 * receives item events from this component.
	 * @param l the item listener
	 * @see #addItemListener
	 */
	public void removeItemListener(ItemListener l)
	{
		itemListener = AWTEventMulticaster.remove(itemListener, l);
	}

	/**
	 * Process item events occurring on this component by 
	 * dispatching them to any registered 
	 * <code>ItemListener</code> objects.
	 * @param e the item event
	 */
	protected void processItemEvent(ItemEvent e)
	{
		if (itemListener != null)
		{
			itemListener.itemStateChanged(e);
		}
	}

	/**
	 * Adds the specified key listener to receive the key events
	 * forwarded by this component.
	 * @param l the key listener.
	 * @see KeyEvent
	 * @see #removeKeyListener
	 */
	public void addKeyListener(KeyListener l)
	{
		// Stores the forwarding targets used by forwardKeyEvent. This container's own handling was
		// registered through super in the constructor.
		keyListener = AWTEventMulticaster.add(keyListener, l);
	}

	/**
	 * Removes the specified key listener so that it no longer
	 * receives key events from this component.
	 * @param l the key listener
	 * @see KeyEvent
	 * @see #addKeyListener
	 */
	public void removeKeyListener(KeyListener l)
	{
		keyListener = AWTEventMulticaster.remove(keyListener, l);
	}
}
