/*
 * Builds an interactive flow diagram of icons (Final Select, Insert and other operation types)
 * from a consolidated result set, and keeps a two-column attribute table in step with the selected
 * icon. fetchConsolidatedData reads the rows once and creates one node per icon id, filling in its
 * children, attributes and arrow formats. It then nests subgraph descendants into collapsible
 * child graphs, draws child-to-parent links and applies the label settings. quickInitialize reads
 * the same row grammar to update existing nodes in place. Selection, search, highlighting and
 * orientation share m_node, the search-hit state and the cached per-node tables, and
 * setAppInstance must run before initialize or quickInitialize because both read m_ve.
 */
package com.ibm.iaccess.plugins.db.ve;

import com.ibm.as400.access.Trace;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.sqlperformance.AnalysisConstants;
import com.ibm.iaccess.plugins.db.utils.DbuEdge;
import com.ibm.iaccess.plugins.db.utils.DbuGraph;
import com.ibm.iaccess.plugins.db.utils.DbuGraphPanel;
import com.ibm.iaccess.plugins.db.utils.DbuGraphWindow;
import com.ibm.iaccess.plugins.db.utils.DbuGraphicObject;
import com.ibm.iaccess.plugins.db.utils.DbuImageNodeUI;
import com.ibm.iaccess.plugins.db.utils.DbuMultiLineToolTip;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graph.event.TSGraphChangeEvent;
import com.ralrotro.graphicaldrawing.TSEEdge;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.TSEObject;
import com.ralrotro.graphicaldrawing.TSESolidObject;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.graphicaldrawing.awt.TSEFont;
import com.ralrotro.graphicaldrawing.awt.TSEImage;
import com.ralrotro.graphicaldrawing.ui.TSEAnnotatedUI;
import com.ralrotro.graphicaldrawing.ui.TSEChildGraphUI;
import com.ralrotro.graphicaldrawing.ui.TSEDashedEdgeUI;
import com.ralrotro.graphicaldrawing.ui.TSEDefaultEdgeUI;
import com.ralrotro.graphicaldrawing.ui.TSEGraphUI;
import com.ralrotro.graphicaldrawing.ui.TSEImageNodeUI;
import com.ralrotro.graphicaldrawing.ui.TSERectangularUI;
import com.ralrotro.interactive.swing.TSEHitTesting;
import com.ralrotro.interactive.swing.editing.tool.TSEResizeGraphObjectTool;
import com.ralrotro.interactive.swing.editing.tool.TSEditingToolHelper;
import com.ralrotro.interactive.swing.tool.TSEWindowInputTool;
import com.ralrotro.interactive.swing.viewing.tool.TSESelectTool;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.TSServiceOutputData;
import com.ralrotro.service.layout.TSHierarchicalLayoutInputTailor;
import com.ralrotro.service.layout.TSLayoutInputTailor;
import com.ralrotro.service.layout.client.TSApplyLayoutResults;
import com.ralrotro.service.layout.client.TSLayoutProxy;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.MissingResourceException;
import java.util.Vector;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

@SuppressWarnings("unchecked")
public class VeDiagramPanel extends DbuGraphPanel implements AnalysisConstants
{
	static final long serialVersionUID = 6296009624712260925L;
	
	/**
	 * wireCtrFindBinding binds this keystroke so that it moves focus to the search field.
	 */
	private static final KeyStroke KEYSTROKE_CTRL_F = KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK);
	
	/**
	 * A row whose trimmed label name equals this marker carries no data. In fetchConsolidatedData
	 * it switches the rows that follow for the same icon from append to update. In quickInitialize
	 * it forces a fresh node lookup.
	 */
	private static final String CHANGED_ATTRIBUTES_INDICATOR = "BEGIN DELTA ATTRIBUTES"; 
	
	/**
	 * Default tool of the graph window; it handles selection, panning, resize start and the node
	 * context menu.
	 */
	private final DBVSelectState	m_selectState;
	private final DBEnvironment 	m_env;
	
	//Reference to selected icon node
	private VeIconNodeObjectExt m_node;	
	/**
	 * Owning application window. Both loaders and most UI methods dereference it, so it must be
	 * set through setAppInstance first.
	 */
	private VisualExplain m_ve;	
	
	// Final result icon node, and the indexes of its environment attributes
	private VeIconNodeObjectExt  m_finalSelectNode = null;
	/**
	 * Positions, in m_finalSelectNode's attribute pairs, of the attributes whose context is
	 * ENVIRONMENT, recorded in load order. displayEnvironment builds its table from exactly these
	 * positions.
	 */
	private Vector<Integer>		 m_environmentDataIndexes; 
	
	/**
	 * Selects which source-node text setArrowLabels puts on each edge: 1 rows, 2 time, 3 SMP, 4
	 * actual average rows, and any other value a blank.
	 */
	public int m_arrowLabelsMode = 1;
	/**
	 * Starts outside 0 to 3, so createNode uses file suffix 1 and the first setDiagramOrientation
	 * call is never skipped as unchanged.
	 */
	private int m_graphOrientation = 1000;
	
	/**
	 * One list for each top-graph node that has children in the top graph, holding those children
	 * in reverse order. setDiagramOrientation passes each list to changeSequence and
	 * changeAlignment.
	 */
	private final Vector<List<VeIconNodeObjectExt>> m_childLists = new Vector<List<VeIconNodeObjectExt>>();
	/**
	 * Side output of getHighlightColor: true when the node it last colored got the plain white
	 * background. highlightIcons and selectNode read it right after such a call.
	 */
	private boolean		m_slectedNodeBackgroundIsWhite = false;

    /**
     * Column 19 holds the double-byte text for Y and D rows and is read only when the result set
     * has at least this many columns; otherwise column 15 is used.
     */
    private static final int DOUBLE_BYTE_DATA_MIN_COLUMN_COUNT  = 19;

    JMenuItem m_itemTableProperties;
    JMenuItem m_itemTableDescription;
    JMenuItem m_itemIndexProperties;
    JMenuItem m_itemIndexDescription;
    JMenuItem m_itemCreateIndex;
    JMenuItem m_itemEnvironmentSettings;
    JMenuItem m_itemHelp;
    JMenuItem m_itemExplainSQL;
    JMenuItem m_itemProgramStatements;
    JMenuItem m_itemFunctionProperties;
    JMenuItem m_itemTableStatistics;
    JMenuItem m_itemShowRelated;
    JMenuItem m_itemShowIndexes;
    JMenuItem m_itemShowMQTs;
    
    /**
     * Shared table shown in the attributes scroller. updateAttributesTable creates it on first use
     * and gives it a new model for each selected node.
     */
    protected VeAttributesTable m_tableAttributes; 
    
    /*
     * Context menu for the node under the mouse
     */
    VeNodeMenu contextMenu;
    
    /*
     * Access to the current search word and search case sensitivity
     */
    String curSearchWord;
    boolean curIgnoreCase;
    
    /**
     * Nodes with at least one hit for the current search, in scan order; selectNextNode cycles
     * through them.
     */
    private Vector<VeIconNodeObjectExt> nodesWithSearchHit;
    /**
     * Sum of the hits over all nodes, used only to choose the status text.
     */
    private int searchHitsTotal = 0;
    /**
     * Index in nodesWithSearchHit of the node that search last selected, or -1 before the first
     * step.
     */
    private int borderedNodesCurIndex = -1;
    
    /*
     * Attribute tables cached by icon id
     */
    final Hashtable<Integer,VeAttributesTable> nodeToTableHash = new Hashtable<Integer,VeAttributesTable>();

	/**
	 * Last pressed or dragged mouse position; onMouseDragged pans by the difference from it.
	 */
	private Point previousMousePoint = new Point(0,0);
    
    public VeDiagramPanel(DBEnvironment env)
    {
        super(env);

		// Flow diagram oriented top to bottom
		m_env = env;
		setLayoutStyle(1);
		initHierarchicLayoutProperties(0, false);
		// The select tool becomes the window's default tool, so clicks, drags and popups all go
		// through DBVSelectState.
		m_selectState = new DBVSelectState();
		getGraphWindow().setDefaultTool(m_selectState);
        
		// Support zoom in/out with use of mouse scroll wheel
		this.wireZoomFunctionOnMouseWheel();
		
        // Registers the canvas with the shared tooltip manager, so node tooltips show in the
        // multi-line style.
        m_selectState.onShowTooltips();
    }
    
    private void wireZoomFunctionOnMouseWheel()
    {
        // Zooms once per wheel notch and then shifts the visible rectangle so that the world point
        // under the cursor stays in place.
        this.addMouseWheelListener(new MouseWheelListener()
        {
        	@Override
            public void mouseWheelMoved(MouseWheelEvent mouseWheelEvent)
            {
                // The world bounds are captured before zooming so that the size change can be
                // measured afterwards.
                double worldLeft = getGraphWindow().getWorldBounds().getLeft();
                double worldRight = getGraphWindow().getWorldBounds().getRight();
                double worldWidth = getGraphWindow().getWorldBounds().getWidth();
                double worldTop = getGraphWindow().getWorldBounds().getTop();
                double worldBottom = getGraphWindow().getWorldBounds().getBottom();
                double worldHeight = getGraphWindow().getWorldBounds().getHeight();
                
                boolean zoomIn = false;
                // Negative rotation zooms in. A rotation of 0 performs no zoom steps and refits
                // the same rectangle.
                int mouseWheelNotches = mouseWheelEvent.getWheelRotation();
                if(mouseWheelNotches < 0)
                {
                    zoomIn = true;
                    for(int ii = 0; ii < -1 * mouseWheelNotches; ii++)
                    {
                        zoomIn();
                    }
                }
                else
                {
                    for(int ii = 0; ii < mouseWheelNotches; ii++)
                    {
                        zoomOut();
                    }
                }
                
                // Only the size of the change is kept; the zoom direction chooses the sign when
                // the edges are moved below.
                double detlaWidth = getGraphWindow().getWorldBounds().getWidth() - worldWidth;
                if(detlaWidth < 0)
                    detlaWidth = detlaWidth * -1;
                    
                double detlaHeight = getGraphWindow().getWorldBounds().getHeight() - worldHeight;
                if(detlaHeight < 0)
                    detlaHeight = detlaHeight * -1;
                
                Point mousePoint = mouseWheelEvent.getPoint();

                // These are the cursor's fractions of the canvas from the left and top edges, and
                // the size change is split in these proportions. Example: on a canvas 800 wide, a
                // cursor at x 200 gives 0.25, so if the width shrinks by 100 the left edge moves
                // in 25 and the right edge 75.
                double xFactor = mousePoint.getX()/getGraphWindow().getInnerCanvas().getWidth();
                double oneMinusXFactor = 1 - xFactor;
                double yFactor = mousePoint.getY()/getGraphWindow().getInnerCanvas().getHeight();
                double oneMinusYFactor = 1 - yFactor;
                                
                double leftDetla = xFactor * detlaWidth;
                double rightDetla = oneMinusXFactor * detlaWidth;
                double topDetla = yFactor * detlaHeight;
                double bottomDetla = oneMinusYFactor * detlaHeight;
                
                // Zooming in pulls every edge toward the cursor and zooming out pushes them away.
                // Top and bottom use the opposite signs to left and right because world y grows
                // upward, so zooming in lowers top and raises bottom.
                double left = zoomIn ? worldLeft + leftDetla : worldLeft - leftDetla;
                double right = zoomIn ? worldRight - rightDetla : worldRight + rightDetla;
                double top = zoomIn ? worldTop - topDetla : worldTop + topDetla;
                double bottom = zoomIn ? worldBottom + bottomDetla : worldBottom - bottomDetla;
                
                TSConstPoint topLeftCorner = new TSConstPoint(left, top);
                TSConstPoint bottomRightCorner = new TSConstPoint(right, bottom);
                
                TSConstRect rect = new TSConstRect(topLeftCorner, bottomRightCorner);
                
                // Fitting the rectangle sets the final view; the zoom steps above only produced
                // the new size.
                getGraphWindow().fitRectInCanvas(rect, true);
                repaint();
            }
        });
    }

    /**
     * Builds the whole diagram. It blocks on the database call and then on m_ve.waitForWindow.
     */
    public void initialize() throws Exception
    {
        this.fetchConsolidatedData();
	}
	/*
 	* Construct the Visual Explain diagram from the ResultSet of consolidated data
 	*/
	private void fetchConsolidatedData() throws Exception
	{
		// Row grammar: the first row of each icon id creates the node; row id 11 gives the child
		// count, 12 to 99 give one child icon id each, and every other row id is an attribute row.
		// Attribute text that spans rows arrives as a run of X or Y rows. The run is closed by one
		// row of another type, whose text ends the value and which supplies the label.
		StringBuilder sb = new StringBuilder();
        // -1 means that no node exists yet. It stays -1 only if the result set has no data rows,
        // which is reported as an error after the loop.
        int lastIconId = -1;
                
        VeIconNodeObjectExt currentNode = null;
        
        VeStoredProcedureCaller consolidator = new VeStoredProcedureCaller(m_ve);
        // false requests the full load; quickInitialize passes true for a refresh.
        ResultSet rs = consolidator.callVEConsolidator(false);
		// True while the current node is a Final Select, Insert, Delete or Update node, so that
		// its environment attributes get indexed.
		boolean handleSpecialNode = false;
		StringBuilder localSB = new StringBuilder();
		boolean collectingDataForLabel = false;
		StringBuilder yLocalSB = new StringBuilder();
		boolean collectingYDataForLabel = false;
		// The marker row sets this and the next new icon id clears it, so only rows that follow
		// the marker within the same icon are applied as updates.
		boolean replaceModeIsOn = false;
        try
        {
            ResultSetMetaData metaData = rs.getMetaData();
            // The column count decides whether column 19 can be read.
            int colCount = metaData.getColumnCount();
            while(rs.next())
            {
                //Pull fields from current row
                int itemIconId = rs.getInt(1);
                int itemRowId = rs.getInt(2);
                String itemLabelName = rs.getString(11);

            	// The marker row leaves lastIconId unchanged, so the rows after it continue the
            	// current node.
            	if(itemLabelName.trim().equals(CHANGED_ATTRIBUTES_INDICATOR))
        		{	
            		AcsLogUtil.logFine("Begin delta attribute processing");
            		replaceModeIsOn = true;
            		continue;
        		}
            	
                if(itemIconId != lastIconId)
                {	// A new icon id starts a new node
                	
            		replaceModeIsOn = false;
                	
                    // A node is complete once the icon id changes. finishNode runs here for every
                    // node except the last, which is finished after the loop.
                    if(lastIconId != -1)
                    {	// current node was initialized on previous iteration.
						currentNode.finishNode();
						
						if(handleSpecialNode)
							handleSpecialNode = false;
                    }
                    		
                    // create a new node for this icon.
                    String iconType = rs.getString(15);

                    // Ensure the icon type is in the list of icons.
                    if(!VeConstants.gifFileNames.containsKey(iconType))
                    {	
                    	// Perform case insensitive search
                    	boolean bTypeFound = false;
                    	// The icon type falls back to a case-insensitive match against the known
                    	// keys, using the key's own spelling, and failing that to Unknown.
                    	Enumeration e = VeConstants.gifFileNames.keys();
                    	while(e.hasMoreElements())
                    	{
                    		String effType = (String)e.nextElement();
                    		if(effType.equalsIgnoreCase(iconType))
                    		{
                    			bTypeFound = true;
                    			iconType = effType;
                    			break;
                    		}
                    	}
                    	if(!bTypeFound)
                    		iconType = "Unknown";
                    }
                	
                	// the title should come from the HEADING fields
                	String title = itemLabelName;
                	// A null or empty heading still produces a titled node.
                	if(AcsStringUtil.isNullOrEmptyString(title))
                	{
                		title = "INVALID HEADING";
                	}
                	currentNode = createNode(iconType, title, itemIconId);
                	AcsLogUtil.logFine("New node translated subGraphID " + rs.getString(12) + " label " + title);
                	// Column 12 is the subgraph id; addChildGraphsToGraph later nests nodes by the
                	// values 1 and 101.
                	currentNode.setSubgraphID(rs.getString(12));
                	lastIconId = itemIconId;

	    			// Each matching node replaces m_finalSelectNode and restarts
	    			// m_environmentDataIndexes, so the last such icon in row order wins.
	    			if(iconType.equals("Final Select") || iconType.equals("FINAL SELECT") || 
	    			   iconType.equals("Insert") || iconType.equals("INSERT") || 
	    			   iconType.equals("Delete") || iconType.equals("DELETE") || 
	    			   iconType.equals("Update") || iconType.equals("UPDATE"))
	    			{	
	    				handleSpecialNode = true;
	    				m_environmentDataIndexes = new Vector<Integer>();
	    				m_finalSelectNode = currentNode;
	    			}
	    			
	    			// Column 8 supplies the node's icon properties, the same column that is passed
	    			// with each attribute row.
	    			if(!replaceModeIsOn)
	                    currentNode.setIconProperties(rs.getInt(8));
	    			else
	    				currentNode.updateIconProperties(rs.getInt(8));
	    			// The icon's first row carries only header data; its attributes start with the
	    			// next row.
	    			continue;
                }
                
                // Row 11 holds the number of children, rows 12 to 99 hold the children
                if(itemRowId == 11)
                {
					// The child count comes from the integer column 16; the child ids themselves
					// arrive in rows 12 to 99.
					currentNode.nbrOfChildren = rs.getInt(16);
                    if(AcsLogUtil.isInfoLoggable())
                    {
                	sb.setLength(0);
                    sb.append("Node iconId ");
                    sb.append(currentNode.iconId);
                    sb.append(" Num of Children = ");
                    sb.append(currentNode.nbrOfChildren);
                    AcsLogUtil.logFine(sb.toString());
                    }
                }
                else if(itemRowId > 11 && itemRowId < 100)
				{
					// Children are kept as icon ids. They are resolved to nodes later through
					// getNodeInGraph, once all nodes exist.
					currentNode.addChild(new Integer(rs.getInt(16)));
					if(AcsLogUtil.isInfoLoggable())
					{
						sb.setLength(0);
						sb.append("Node iconId ");
						sb.append(currentNode.iconId);
						sb.append(" children = ");
						sb.append(currentNode.getChildren());
						AcsLogUtil.logFine(sb.toString());
					}
				}                
				else
				{
					String pairData = null;
					String itemLabelType = rs.getString(10);
					// Y and D values use the double-byte column when it is present, X chunks keep
					// their spaces, and every other type is trimmed.
					if((itemLabelType.equals("Y") || itemLabelType.equals("D")) && colCount >= DOUBLE_BYTE_DATA_MIN_COLUMN_COUNT)
					{
					    pairData = rs.getString(19);
					}                    
					else if(itemLabelType.equals("X"))
					{
						// X chunks are not trimmed so that spaces between chunks are kept
					    pairData = rs.getString(15);
					}
					else					
					    pairData = rs.getString(15).trim();
									
					int iPairData = rs.getInt(16);
					
					// A Y row only accumulates text. The row that ends the run supplies the last
					// piece and the attribute's name, order and context.
					if(itemLabelType.equals("Y"))
					{
						// Values too long for one row arrive in chunks; collect them
						yLocalSB.append(pairData);

						collectingYDataForLabel = true;
						continue;
					}

					String context = null;

					// Pending Y text is checked before the X case, so a row of any other type, an
					// X row included, closes a Y run. Example: Y "ab", Y "cd", then D "ef" gives
					// the value abcdef under the D row's label.
					if(collectingYDataForLabel && !itemLabelType.equals("Y"))
					{
						//This is the last chunk
						collectingYDataForLabel = false;
						context = yLocalSB.append(pairData).toString();
						yLocalSB.setLength(0);
					}
					else if(itemLabelType.equals("X"))
					{
						// X chunks are not trimmed. With X "abc ", X "def" and a closing C row
						// "ghi", the value is "abc defghi".
						localSB.append(pairData);
						collectingDataForLabel = true;
						continue;
					}
					else if(collectingDataForLabel && !itemLabelType.equals("X"))
					{
						//This is the last chunk
						collectingDataForLabel = false;
						context = localSB.append(pairData).toString();
						localSB.setLength(0);
					}
					else if(itemLabelType.equals("D"))
					{						
						context = pairData;
					}
					else if(itemLabelType.equals("C") && !pairData.equals(" "))
						context = pairData;
					else if(itemLabelType.equals("N"))
					{
						// N rows show the integer column instead of the text column.
						context = Integer.toString(iPairData);
					}
					else
					{
						if(itemLabelType.equals("I") && !pairData.equals(" "))
						{
							if(AcsLogUtil.isInfoLoggable())
							{
							    sb.setLength(0);
							    sb.append("Invisible entry: ");
							    sb.append(" String=");
							    sb.append(pairData);
							    sb.append(" Int= ");
							    sb.append(iPairData);
							    sb.append(" Context type = ");
							    sb.append(rs.getInt(3));
							    sb.append(" Context Number = ");
							    sb.append(rs.getInt(4));
							    AcsLogUtil.logFine(sb.toString());
							}
							currentNode.addInvisibleData(pairData, iPairData, rs.getBytes(18), rs.getInt(3), rs.getInt(4));
							processPossibleArrowFormatValues(currentNode, rs, pairData);
						}
						continue;
					}

	                // Column 5 gives the attribute's order within the node.
	                int nodeAttributeOrder = rs.getInt(5);
				
					// Row id 111 with an empty label is skipped. With a label, it is preceded by
					// an attribute whose name and value are both empty.
					if(itemRowId == 111)
					{
						if(itemLabelName.equals(""))
							continue;
						else
						{						
							currentNode.addAttribute("", "", 0, 0);
						}
					}

					int iconProps = rs.getInt(8);
					// In delta mode the attribute is updated through updateAttribute, which also
					// receives m_ve, instead of being appended.
					if(!replaceModeIsOn)
						currentNode.addAttribute(itemLabelName, context, nodeAttributeOrder, iconProps);
					else
					{
						currentNode.updateAttribute(itemLabelName, context, nodeAttributeOrder, iconProps,m_ve);
					}
	                // Arrow format codes can also arrive on ordinary attribute rows, using the
	                // assembled value.
	                processPossibleArrowFormatValues(currentNode, rs, context);
				
					Integer iContext = new Integer(rs.getInt(3));
				
					// Context type 0 is not recorded; nonzero type and number pairs are added to
					// the node.
					if(iContext.intValue() != 0)
					{
						currentNode.addContextData(iContext, rs.getInt(4));
						if(AcsLogUtil.isInfoLoggable())
						{
							sb.setLength(0);
							sb.append("Context type = ");
							sb.append(iContext);
							sb.append("\tContext number = ");
							sb.append(rs.getInt(4));
							sb.append("\tString value = ");
							sb.append(context);
							AcsLogUtil.logFine(sb.toString());
						}
			
						// The recorded position is the last entry of the attribute pairs, which
						// after addAttribute is the attribute just added.
						if(handleSpecialNode && iContext.equals(VeIconNodeObjectExt.ENVIRONMENT))
							m_environmentDataIndexes.add(new Integer(currentNode.getAttributePairs().size() -1));
					}
				
					// Column 9 marks the rows whose text names the node's object: 2 sets its name
					// and 1 its library, both from this row's raw text.
					String itemComplexLevelType = rs.getString(9);
					if(itemComplexLevelType != null)
					{
						if(itemComplexLevelType.equals("2"))
							currentNode.setObjectLabelName(pairData);
						else if(itemComplexLevelType.equals("1"))
							currentNode.setObjectLabelLibrary(pairData);
					}
				}
			 }

			 Utils.closeRSandStmt(rs);

			 // A result set with no data rows raises an SQLException with the no-results message
			 // instead of producing an empty diagram.
			 if(lastIconId < 0)
	             throw new SQLException(Utils.mri(AcsMriKeys_db.VE_NO_CONSOLIDATOR_RESULTS));

			 // The last node never sees a following icon id, so it is finished here.
			 currentNode.finishNode();
		}
		catch(SQLException e)
        {
			// SQL failures pass through unchanged. Other failures are logged with the last icon id
			// and counts and then rethrown.
			throw e;
        }
		catch(Exception e1)
        {
			if(AcsLogUtil.isInfoLoggable())
			{
				sb.setLength(0);
				AcsLogUtil.logSevere(e1);
				sb.append("last icon ID retrieved:   "             + lastIconId + "\n");
				sb.append("number of last attribute retrieved:   " + (currentNode.getAttributePairs().size() -1) + "\n");
				sb.append("number of Final Result icon:   "        + m_finalSelectNode + "\n");
				sb.append("total number of icons retrieved:   "    + getGraph().numberOfNodes() + "\n");
				AcsLogUtil.logFine(sb.toString());
			}
			throw e1;
		}
		
		// Wait for the window thread to finish before building the graph
		m_ve.waitForWindow();
		
		try
		{		
		    // Nesting must come before linking, because addAllLinksForGraph connects only
		    // endpoints that are both in the graph it is given.
		    dupmParentChildInfo();
		    
		    //====================================================
		    // At this point, we need to add all links to the 
            // main graph since we broke them out to the subgraph
		    //====================================================
            
		    assignChildrenLists();
		    // Links the top graph; child graphs got their own links inside addChildGraphsToGraph.
		    addAllLinksForGraph(this.getGraph());
		    // Labels are applied last, so both top-level and nested nodes are sized to their final
		    // text.
		    applyIconLabelPreference();
		}
		catch(Exception e)
		{
			AcsLogUtil.logSevere(e);
			// Marks the data thread as failed on m_ve and shows the error, then rethrows so that
			// the caller still sees the exception.
			m_ve.m_bDataThreadFailed = true;	
			AcsMsgUtil.msg(m_ve, e);
			throw e;
		}
	}
	
	/**
	 * Refreshes the attribute values of a diagram that is already built, from a second
	 * consolidator call. No nodes, children or links are created, so every icon id in the result
	 * set must already exist in the top graph or in one of the child graphs.
	 */
	public void quickInitialize() throws Exception
	{
		StringBuilder sb = new StringBuilder();
        VeStoredProcedureCaller consolidator = new VeStoredProcedureCaller(m_ve);
        ResultSet rs = consolidator.callVEConsolidator(true);
        VeIconNodeObjectExt currentNode = null;

        int lastIconId = -1;
        StringBuilder localSB = new StringBuilder();
		boolean collectingDataForLabel = false;
		StringBuilder yLocalSB = new StringBuilder();
		boolean collectingYDataForLabel = false;
		
		// The refresh is counted on m_ve before any row is read.
		m_ve.incrementExplainWhileRunningRefreshCount();
		
        try
        {
            ResultSetMetaData metaData = rs.getMetaData();
            int colCount = metaData.getColumnCount();
            
            while(rs.next())
            {
                //Pull fields from current row
                int itemIconId         = rs.getInt(1);
                int itemRowId          = rs.getInt(2);
                String itemLabelName   = rs.getString(11);

                // Both the marker row and a new icon id switch to another node. There is no
                // separate delta mode here, because every attribute row is applied through
                // updateAttribute.
                if(itemLabelName.trim().equals(CHANGED_ATTRIBUTES_INDICATOR) || itemIconId != lastIconId)
                {	
                    // This is a refresh, so find the node in the existing graph
                	if(currentNode != null)
    				    currentNode.setToolTipText(true);

                    // The node is assumed to already exist in the top graph or a child graph from the initial load.
                    currentNode = (VeIconNodeObjectExt)getNodeInGraph(itemIconId, this.getGraph());
                    // Nodes moved into a child graph are no longer in the top graph, so the child
                    // graphs are searched next.
                    if(currentNode == null)
                        currentNode = findNodeInChildGraphs(itemIconId);
                    // Leaving a node rebuilds its tooltip from the updated values before the next
                    // node is looked up.
                    lastIconId = itemIconId;

					// Remove icon properties that can be updated on a refresh.
					currentNode.clearRefreshableIconProperties();
					// The switching row carries no attribute. The node's refreshable icon
					// properties were cleared just above, before its rows are reapplied.
					continue;
                }
                
                // Row 11 holds the number of children, rows 12 to 99 hold the children
			    if(itemRowId == 11)
                {
                    // In a refresh, the child rows are only logged; the child structure from the
                    // initial load is kept.
                    if(AcsLogUtil.isInfoLoggable())
                    {
                	sb.setLength(0);
                    sb.append("Node iconId ");
                    sb.append(currentNode.iconId);
                    sb.append(" Num of Children = ");
                    sb.append(currentNode.nbrOfChildren);
                    AcsLogUtil.logFine(sb.toString());
                    }
                }
                else if(itemRowId > 11 && itemRowId < 100)
				{
					if(AcsLogUtil.isInfoLoggable())
					{
						sb.setLength(0);
						sb.append("Node iconId ");
						sb.append(currentNode.iconId);
						sb.append(" children = ");
						sb.append(currentNode.getChildren());
						AcsLogUtil.logFine(sb.toString());
					}
				}                
				else
				{
					String itemLabelType = rs.getString(10);
					String pairData = null;
					// Text is assembled for Y, X, D, C and N rows in the same way as in
					// fetchConsolidatedData, so the same value reaches updateAttribute.
					if((itemLabelType.equals("Y") || itemLabelType.equals("D")) && colCount >= DOUBLE_BYTE_DATA_MIN_COLUMN_COUNT)
					{
					    pairData = rs.getString(19);
					}
					else if(itemLabelType.equals("X"))
					{
						// X chunks are not trimmed so that spaces between chunks are kept
					    pairData = rs.getString(15);
					}
					else					
					    pairData = rs.getString(15).trim();

					int iPairData = rs.getInt(16);
					
					if(itemLabelType.equals("Y"))
					{
						// Values too long for one row arrive in chunks; collect them
						yLocalSB.append(pairData);

						collectingYDataForLabel = true;
						continue;
					}

					String context = null;

					if(collectingYDataForLabel && !itemLabelType.equals("Y"))
					{
						//This is the last chunk
						collectingYDataForLabel = false;
						context = yLocalSB.append(pairData).toString();
						yLocalSB.setLength(0);
					}
					else if(itemLabelType.equals("X"))
					{
						localSB.append(pairData);

						collectingDataForLabel = true;
						continue;
					}
					else if(collectingDataForLabel && !itemLabelType.equals("X"))
					{
						//This is the last chunk
						collectingDataForLabel = false;
						context = localSB.append(pairData).toString();
						localSB.setLength(0);
					}
					else if(itemLabelType.equals("D"))
					{						
						context = pairData;
					}
					else if(itemLabelType.equals("C") && !pairData.equals(" "))
						context = pairData;
					else if(itemLabelType.equals("N"))
					{
						context = Integer.toString(iPairData);
					}
					else
					{
						if(itemLabelType.equals("I") && !pairData.equals(" "))
						{
							if(AcsLogUtil.isInfoLoggable())
							{
							    sb.setLength(0);
							    sb.append("Invisible entry: ");
							    sb.append(" String=");
							    sb.append(pairData);
							    sb.append(" Int= ");
							    sb.append(iPairData);
							    sb.append(" Context type = ");
							    sb.append(rs.getInt(3));
							    sb.append(" Context Number = ");
							    sb.append(rs.getInt(4));
							    AcsLogUtil.logFine(sb.toString());
							}
							processPossibleArrowFormatValues(currentNode, rs, pairData);
						}
						continue;
					}

					// Row 111 with an empty label is skipped as in the full load, but no empty
					// attribute is inserted.
					if(itemRowId == 111 && itemLabelName.equals(""))
						continue;

				    // Every visible attribute is applied through updateAttribute, which matches it
				    // against the node's existing attributes.
				    currentNode.updateAttribute(itemLabelName,context,rs.getInt(5),rs.getInt(8),m_ve);
						    
				    processPossibleArrowFormatValues(currentNode, rs, context);
				}
            }

			// The final node has no following icon id, so its tooltip is rebuilt here, as happens
			// for each earlier node when the next one starts.
			if(currentNode != null)
			    currentNode.setToolTipText(true);

			Utils.closeRSandStmt(rs);
        }
        catch(SQLException e)
        {
            throw e;
        }
		catch(Exception e1)
        {
			if(AcsLogUtil.isInfoLoggable())
			{
				sb.setLength(0);
				AcsLogUtil.logSevere(e1);
				sb.append("last icon ID retrieved:   "            + lastIconId + "\n");
				sb.append("number of last attribute retrieved:   " + (currentNode.getAttributePairs().size() -1) + "\n");
				sb.append("number of Final Result icon:   "        + m_finalSelectNode + "\n");
				sb.append("total number of icons retrieved:   "    + getGraph().numberOfNodes() + "\n");
				AcsLogUtil.logFine(sb.toString());
			}
			throw e1;
		}
	}
	
	/**
	 * Maps the arrow format code in column 7 to a node setter: 1 time, 2 rows, 3 SMP, 4 dashed, 5
	 * no head, 6 actual average rows. Code 0 and any other value change nothing.
	 */
	public void processPossibleArrowFormatValues(VeIconNodeObjectExt currentNode, ResultSet rs, String value) throws Exception
	{
		int iConProps = rs.getInt(7);
		if(iConProps != 0)
		{
			switch(iConProps)
			{
				case 1:
					currentNode.setArrowTimeLabel(value);
					break;
				case 2:
					currentNode.setArrowRowLabel(value);
					break;
				case 3:
					currentNode.setArrowSMPLabel(value);
					break;
				case 4:
					currentNode.setArrowDashed(value);
					break;
				case 5:
					currentNode.setArrowNoHead(value);
					break;
				case 6:
					currentNode.setArrowActualAverageRowsLabel(value);
					break;
			}
		}
	}

	/**
	 * Creates a node in the top graph with the image for the icon type and the current
	 * orientation, then records its type, title and icon id; the caller fills in the attributes.
	 */
	protected VeIconNodeObjectExt createNode(String attributeValue, String label, int iconId)
	{
		String iconName = attributeValue.trim();
	    DbuImageNodeUI nodeUI = new DbuImageNodeUI();
	    nodeUI.initialize(label);
	    
        ImageIcon newnodeicon = new ImageIcon();
            
        // Icon file suffix for the current orientation
        int URLOrientation = 1;
    	// Maps the orientation to a file suffix: 0 gives 3, 3 gives 4, 2 gives 1 and 1 gives 2,
    	// while any other value keeps 1.
    	if(m_graphOrientation == 0)
    		URLOrientation = 3;
    	else if(m_graphOrientation == 3)
    		URLOrientation = 4;
    	else if(m_graphOrientation == 2)
    		URLOrientation = 1;
    	else if(m_graphOrientation == 1)
    		URLOrientation = 2;
		
		// Look up the GIF image for the icon type, falling back to the file without
		// orientation suffix and then to the unknown icon.
		ImageIcon iconFromMrmResourcesIcons;
		
		// Lookup order: the base name plus the suffix, then the base name without a suffix, then
		// the Unknown base name plus the suffix. Example: base B at orientation 1 tries B2.gif,
		// then B.gif, then the Unknown base with 2.
		if(VeConstants.gifFileNames.containsKey(iconName))
		{
			String newNodeFileName = VeConstants.gifFileNames.get(iconName).baseFileName;
			String canvasOrientation = String.valueOf(URLOrientation);
			
			newNodeFileName = newNodeFileName+canvasOrientation+"" + ".gif";
			
			try 
			{
				iconFromMrmResourcesIcons = AcsJarAccessor.getIconFromMrmResourcesIcons(newNodeFileName);
				// A null result is turned into MissingResourceException, so a null icon and a
				// missing resource take the same fallback path.
				if(null == iconFromMrmResourcesIcons)
				{
					throw new MissingResourceException("Missing icon","VeDiagramPanel",newNodeFileName);
				}
			} catch (MissingResourceException mre) {
				String newNodeFileName2 = new StringBuilder().append(VeConstants.gifFileNames.get(iconName).baseFileName).append("").append(".gif").toString();
				try 
				{
					iconFromMrmResourcesIcons = AcsJarAccessor.getIconFromMrmResourcesIcons(newNodeFileName2);
					if(null == iconFromMrmResourcesIcons)
					{
						throw new MissingResourceException("Missing icon","VeDiagramPanel",newNodeFileName2);
					}
				} catch (MissingResourceException mre2) {
					newNodeFileName = new StringBuilder().append(VeConstants.gifFileNames.get("Unknown").baseFileName).append(canvasOrientation).append("").append(".gif").toString();
					iconFromMrmResourcesIcons = AcsJarAccessor.getIconFromMrmResourcesIcons(newNodeFileName);
				}
			} 
		}
		else 
		{
			String newNodeFileName = new StringBuilder().append(VeConstants.gifFileNames.get("Unknown").baseFileName).append(String.valueOf(URLOrientation)).append("").append(".gif").toString();
			iconFromMrmResourcesIcons = AcsJarAccessor.getIconFromMrmResourcesIcons(newNodeFileName);
		}
		

		Image newimg = iconFromMrmResourcesIcons.getImage();
		nodeUI.setImage(new TSEImage(newimg));
		
		// The node is created by the graph so that it belongs to it. addNode's result is cast to
		// VeIconNodeObjectExt, which depends on the create-node type set just before.
		getGraph().setCreateNodeType(3);
		 
	    VeIconNodeObjectExt newnode = (VeIconNodeObjectExt)getGraph().addNode();
		newnode.initialize(nodeUI);
		
		//====================================================
		// Use the current Panel context to init the Node
		//====================================================
		newnode.init(this);
		
		// Store the icon type
		newnode.setIconType(iconName);
		
		newnode.setTitle(label);
		 
		// iconId is the key for every later lookup: getNodeInGraph, the table cache and the
		// selection restore.
		newnode.iconId = iconId;
		 
		 // Return the icon node to be populated by the invoker
		 return newnode;
	}
	
	/**
	 * Re-orients the diagram: it swaps icon images, reorders the child lists, restores the
	 * selection and lays out again. Calling it with the current orientation does nothing.
	 */
	public void setDiagramOrientation(int orientation)
	{
		// Check for change in presentation
		if(orientation == m_graphOrientation)
			return;
		m_graphOrientation = orientation;
		
		// Preserve last selected node
		int iconId = 0;
		// If several nodes are selected, the last one iterated is kept. With none selected, 0 is
		// kept, and a node is reselected only if one has icon id 0.
		ListIterator listIterator;
		listIterator = getSelectedNodes();
		while(listIterator.hasNext())
		{
			VeIconNodeObjectExt currentNode = (VeIconNodeObjectExt)listIterator.next();
			iconId = currentNode.getIconId();
		}
		
		// 
		// Select the icon file suffix for the new orientation
		//
		int URLOrientation = 1;
		if(m_graphOrientation == 0)
			URLOrientation = 3;
		else if(m_graphOrientation == 3)
			URLOrientation = 4;
		else if(m_graphOrientation == 2)
			URLOrientation = 1;
		else if(m_graphOrientation == 1)
			URLOrientation = 2;
		
		// Ensure all icons are oriented correctly
		listIterator = super.getAllNodes();
		while(listIterator.hasNext())
		{
			VeIconNodeObjectExt currentNode = (VeIconNodeObjectExt)listIterator.next();
			AcsLogUtil.logFine("Node iconId = " + currentNode.iconId);
			AcsLogUtil.logFine("Node type = " + currentNode.getIconType() + "  isDirectional = " + VeConstants.gifFileNames.get(currentNode.getIconType()).isDirectional);
			try
			{
				// Only directional icon types have images per orientation; the others keep their
				// current image.
				if(VeConstants.gifFileNames.get(currentNode.getIconType()).isDirectional)
				{
					ImageIcon ii = AcsJarAccessor.getIconFromMrmResourcesIcons(VeConstants.gifFileNames.get(currentNode.getIconType()).baseFileName+URLOrientation+"" + ".gif");
					Image newimg = ii.getImage();

					// Save this UI if this is a child graph
					if(currentNode.getUI() instanceof TSEChildGraphUI)
					{
						// A node currently drawn with the child-graph UI holds its image UI as the
						// original UI, so the new image is set there.
						DbuImageNodeUI ui = (DbuImageNodeUI)currentNode.getOriginalUI();
						ui.setImage(new TSEImage(newimg));
						currentNode.setOriginalUI(ui);
					}
					else
					{
						DbuImageNodeUI ui = (DbuImageNodeUI)currentNode.getUI();
						ui.setImage(new TSEImage(newimg));
						currentNode.setUI(ui);
					}
				}
			}
			catch(java.lang.NullPointerException npe)
			{
				// Unknown icon type: use a generic image
				DbuImageNodeUI ui = (DbuImageNodeUI)currentNode.getUI();
				// Reached when gifFileNames has no entry for the type: get returns null and the
				// field access throws, so the node gets a generic image.
				ImageIcon ii = AcsJarAccessor.getIconFromMrmResourcesIcons("performancemonitor16.gif");
				Image newimg = ii.getImage();
				ui.setImage(new TSEImage(newimg));
				currentNode.setUI(ui);
			}

		}

		// Update node view
		this.setHierarchicOrientation(m_graphOrientation);
        // Constraints are removed and then rebuilt from m_childLists below for the new
        // orientation.
        this.removeAllConstraints();
		
        // Ensure all child lists are oriented correctly
        for(int i = 0; i < m_childLists.size(); ++i)
		{
        	List graphList = m_childLists.get(i);
			// Orientations 2 and 0 use each list in stored order with sequence 1, while 3 and 1
			// use it reversed with sequence 0. Example: children stored as [6, 5, 4] stay so for 2
			// and become [4, 5, 6] for 1.
			if((m_graphOrientation == 2) || (m_graphOrientation == 0))
			{
				changeSequence(graphList, 1);
				changeAlignment(graphList, m_graphOrientation);
			}
			else if((m_graphOrientation == 3) || (m_graphOrientation == 1))
			{
        		// Generate inverse graphList
        		List graphListInv = new ArrayList();
        		for(Object node : graphList)
        			graphListInv.add(0, node);
				
        		changeSequence(graphListInv, 0);
				changeAlignment(graphListInv, m_graphOrientation);
			}
		}
		
        // Ensure that the currently selected node is maintained
        listIterator = super.getAllNodes();
		while(listIterator.hasNext())
		{
			VeIconNodeObjectExt currentNode = (VeIconNodeObjectExt)listIterator.next();
			// The remembered node is reselected by icon id before the layout runs.
			if(currentNode.getIconId() == iconId)
			{
				currentNode.setSelected(true);
			}
		}
		// Through doGraphLayout, the layout also recenters the graph and reapplies the arrow
		// labels.
		doGraphLayout(false);
	}
	
	/**
	 * Under orientations 0 and 2 the spacing calls are swapped, so a vertical request changes the
	 * hierarchic horizontal spacing; under other orientations it changes the matching axis.
	 */
	public void verticalSpacingIncrease() 
	{
		if((m_graphOrientation == 0) || (m_graphOrientation == 2))
			increaseHierarchicHorizontalSpacing();
		else
			increaseHierarchicVerticalSpacing();
	}
	
	public void verticalSpacingDecrease() 
	{
		if((m_graphOrientation == 0) || (m_graphOrientation == 2))
			decreaseHierarchicHorizontalSpacing();
		else
			decreaseHierarchicVerticalSpacing();
	}
	
	/**
	 * Mirrors the vertical methods: under orientations 0 and 2, horizontal requests change the
	 * hierarchic vertical spacing.
	 */
	public void horizontalSpacingIncrease()
	{
		if((m_graphOrientation == 0) || (m_graphOrientation == 2))
			increaseHierarchicVerticalSpacing();
		else
			increaseHierarchicHorizontalSpacing();
	}
	
	public void horizontalSpacingDecrease()
	{
		if((m_graphOrientation == 0) || (m_graphOrientation == 2))
			decreaseHierarchicVerticalSpacing();
		else
			decreaseHierarchicHorizontalSpacing();
	}

	// Background color of an icon, based on its properties and the highlight settings
	private TSEColor getHighlightColor(VeIconNodeObjectExt vnode)
	{		
		// Resets the shared white flag. It ends up true only when neither a highlight rule nor the
		// refresh color applies.
		TSEColor aColor = new TSEColor();
		m_slectedNodeBackgroundIsWhite = false;
		
		// The refresh color is a base that the enabled highlight rules override, checked in the
		// order below with the first match winning. Example: a refreshed node with bit 3 set,
		// while index-advised highlighting is on, gets the index-advised color.
		if(m_ve.wasUpdatedByLastRefresh(vnode))
		{
			aColor.setColor(VeConstants.HIGHLIGHT_REFRESH_COLOR);
		}
		
		BitSet iconProperties = vnode.getIconProperties();
		
		if(m_ve.m_settings.isHighlightIndexAdvised() && iconProperties.get(3))
			aColor.setColor(VeConstants.HIGHLIGHT_INDEX_ADVISED_COLOR);
		else if(m_ve.m_settings.isHighlightIconsEstRows() && iconProperties.get(1))
			aColor.setColor(VeConstants.HIGHLIGHT_EST_EXPENSIVE_ROWS_COLOR);
		else if(m_ve.m_settings.isHighlightIconsProcessingTime() && iconProperties.get(2))
			aColor.setColor(VeConstants.HIGHLIGHT_EST_EXPENSIVE_TIME_COLOR);
		else if(m_ve.m_settings.isHighlightLPG() && iconProperties.get(5))
			aColor.setColor(VeConstants.HIGHLIGHT_LPG_COLOR);
		else if(m_ve.m_settings.isHighlightMQT() && iconProperties.get(6))
			aColor.setColor(VeConstants.HIGHLIGHT_MQT_COLOR);
		else if(m_ve.m_settings.isHighlightIconsActRows() && iconProperties.get(7))
			aColor.setColor(VeConstants.HIGHLIGHT_ACTUAL_EXPENSIVE_ROWS_COLOR);
		else if(!aColor.getColor().equals(VeConstants.HIGHLIGHT_REFRESH_COLOR))
		{	// Ensure that once refresh color has been set the logic does not override it
			// White is used only when the refresh color was not set; a refreshed node that matches
			// no rule keeps the refresh color and the flag stays false.
			aColor.setColor(Color.white);
			m_slectedNodeBackgroundIsWhite = true;
		}
		return aColor;
	}
	
	public void highlightIcons()
	{
		// Recolors every node from the current settings, then repaints and refreshes the legend
		// once at the end.
		ListIterator listIter = super.getAllNodes();
		while(listIter.hasNext())
		{
			VeIconNodeObjectExt currentNode = (VeIconNodeObjectExt)listIter.next();
			// getHighlightColor sets m_slectedNodeBackgroundIsWhite, so it must run before the
			// selected-node branch reads the flag.
			TSEColor fillStyle = getHighlightColor(currentNode);
			
			if(!currentNode.isSelected())
			{	// Set highlighting for nodes that are not selected
				// Nodes drawn with the child-graph UI are skipped, because their UI is not an
				// image node UI.
				if(!(currentNode.getUI() instanceof TSEChildGraphUI))
					((DbuImageNodeUI)currentNode.getUI()).setFillColor(fillStyle);
			} 
			else
			{
				if(!(currentNode.getUI() instanceof TSEChildGraphUI))
				{
					if (!this.m_slectedNodeBackgroundIsWhite)
						((DbuImageNodeUI)currentNode.getUI()).setFillColor(fillStyle);

					// A selected node with a white background is shown gray
					else
					{
						// A selected node that would be white is shown gray instead.
						fillStyle.setColor(TSEColor.gray);
						((DbuImageNodeUI)currentNode.getUI()).setFillColor(fillStyle);
					}
				}
			}
		}
		
		paintPanel();
		m_ve.refreshDiagramLegend();
	}
	
	/**
	 * Entry point for search, with three cases. An empty word clears the borders and the status; a
	 * new word or a changed case setting rescans all nodes; a repeated search steps to the next
	 * hit, first within the table and then to the next node. Does nothing while no node is
	 * selected.
	 */
	public void doSearch(String searchWord, boolean ignoreCase)
	{			
		try
		{
			if(m_node == null)
				return;
			
			if(null != searchWord)
				searchWord = searchWord.trim();
					
			// Clearing keeps the current node selected; it is unselected and selected again around
			// the border reset.
			if(AcsStringUtil.isNullOrEmptyString(searchWord))
			{
				nodesWithSearchHit = new Vector<VeIconNodeObjectExt>();
				searchHitsTotal = 0;
				borderedNodesCurIndex = -1;
				
				unselectNode(m_node);
				searchAndBorderIcons(null);
				curSearchWord = null;
				m_ve.changeSearchStatusTo(""); // Clear status
				selectNode(m_node);
				return;
			}
			else if((curSearchWord == null || !curSearchWord.equals(searchWord)) || curIgnoreCase != ignoreCase)
			{
				// curIgnoreCase only detects a change; the table renderer takes its case setting
				// from the check box.
				nodesWithSearchHit = new Vector<VeIconNodeObjectExt>();
				searchHitsTotal = 0;
				borderedNodesCurIndex = -1;
				
				unselectNode(m_node);
				// searchAndBorderIcons fills nodesWithSearchHit and searchHitsTotal, which were
				// reset just above.
				searchAndBorderIcons(searchWord);
				curSearchWord = searchWord;
				curIgnoreCase = ignoreCase;
				
				m_ve.changeSearchStatusTo(getNewSearchStatus(curSearchWord));
				
				if(searchHitsTotal > 0)
				{
					// The first step moves from index -1 to the first hit node.
					selectNextNode();
					m_tableAttributes.resetHighlightsCollection();
					m_tableAttributes.getDefaultRenderer().setPattern(curSearchWord, m_ve.m_ignoreCaseCheckBox.isSelected());
					m_tableAttributes.scrollToNextSearchHit();
					return;
				}
				else
				{	//No hits, reselect original node
					selectNode(m_node);
					return;
				}
			}
			else
			{
				//Same search word again: move to the next hit
				if(searchHitsTotal >= 1)
				{
					// Steps to the next hit inside the current table first; the search moves to
					// another node only when that table has no further hit.
					if(m_tableAttributes.scrollToNextSearchHit())
						return;

					// With a single hit node there is nowhere to move, so the same node is
					// reselected and its table starts again from the first hit.
					if(!selectNextNode())
					{
						selectNode(m_node);
						System.out.println("Only 1 node has hits, so iterate over hits");						
					} 
					m_tableAttributes.resetHighlightsCollection();
					m_tableAttributes.scrollToNextSearchHit();

					return;
				}
			}
		}
		catch(Exception E)
		{
			AcsLogUtil.logFine(E);
			// Errors become the status text instead of propagating to the caller.
			m_ve.changeSearchStatusTo(String.valueOf(new AcsException(E).unwrap()[0]));
			return;
		}
	}
	/**
	 * Advances cyclically to the next hit node and returns false when that would land on the
	 * current one. Example: with 3 hit nodes at index 2 the next index wraps to 0; with 1 hit node
	 * at index 0 the next index also wraps to 0, so the call returns false.
	 */
	private boolean selectNextNode()
	{
		//If hits for only 1 node, and it is already selected there is no point proceeding
		int nextIdx = borderedNodesCurIndex + 1;

		if(nextIdx >= nodesWithSearchHit.size())
			nextIdx = 0;

		if(nextIdx == borderedNodesCurIndex)
			return false;
		
		unselectNode(m_node);
				
		m_node = nodesWithSearchHit.get(nextIdx);
		borderedNodesCurIndex = nextIdx;
				
		selectNode(m_node);
		// Centers on the node but restores the zoom level, so the view only pans.
		double zoomLevel = getGraphWindow().getZoomLevel();
		this.zoomToSelectedObjects();
		getGraphWindow().setZoomLevel(zoomLevel, true);
		
		this.paintPanel();
		m_tableAttributes.repaint();
		return true;
	}
	/**
	 * Picks the status message by whether the total hits and the hit nodes are one or many.
	 */
	private String getNewSearchStatus(String searchWord)
	{
		int nodeHits = nodesWithSearchHit.size();
		int totalHits = searchHitsTotal;
		
		if(nodesWithSearchHit == null || nodesWithSearchHit.size() == 0)
			return Utils.mri(AcsMriKeys_db.NO_HITS_FOUND, searchWord);
		else if(totalHits == 1 && nodeHits == 1)
			return Utils.mri(AcsMriKeys_db.FOUND_HIT_OUT_OF_ONE, totalHits, nodeHits, searchWord);
		else if(totalHits > 1 && nodeHits == 1)
			return Utils.mri(AcsMriKeys_db.FOUND_HITS_OUT_OF_ONE, totalHits, nodeHits, searchWord);
		else if(totalHits == 1 && nodeHits > 1)
			return Utils.mri(AcsMriKeys_db.FOUND_HIT_OUT_OF_MANY, totalHits, nodeHits, searchWord);
		else if(totalHits > 1 && nodeHits > 1)
			return Utils.mri(AcsMriKeys_db.FOUND_HITS_OUT_OF_MANY, totalHits, nodeHits, searchWord);
		else
			return Utils.mri(AcsMriKeys_db.NO_HITS_FOUND, searchWord);
	}
	/**
	 * Borders the top-graph nodes and then the nodes of each child graph. The counters accumulate,
	 * so the caller must reset them first.
	 */
	private void searchAndBorderIcons(String searchString)
	{
		ListIterator listIter = null;
		
		//a) Top Graph
		listIter = getAllNodes();
		changeNodeBorders(listIter,searchString);
		
		//b) Child graphs
		listIter = super.getAllNodes();
		while(listIter.hasNext())
		{
			VeIconNodeObjectExt currentNode = (VeIconNodeObjectExt)listIter.next();
			DbuGraph childGraph = (DbuGraph)currentNode.getChildGraph();
			
			if(childGraph != null)
			{
				this.changeNodeBorders(childGraph.nodes().listIterator(0),searchString);
			}
		}
	}
	/**
	 * A null search string removes every border. Otherwise, nodes with hits get a blue border and
	 * are added once to nodesWithSearchHit, and their hits are added to the total.
	 */
	public void changeNodeBorders(ListIterator iter, String searchString)
	{		
		while(iter.hasNext())
		{
			VeIconNodeObjectExt currentNode = (VeIconNodeObjectExt)iter.next();
			DbuImageNodeUI ui = (DbuImageNodeUI)currentNode.getUI();
			
			if(searchString == null)
			{
				ui.setBorderDrawn(false);
			}
			else 
			{
				int hits = searchAndCountTableHits(currentNode, searchString);

				if(hits > 0)
				{
					searchHitsTotal += hits;
					ui.setBorderColor(TSEColor.blue);
					ui.setBorderDrawn(true);
					if(!nodesWithSearchHit.contains(currentNode))
						nodesWithSearchHit.add(currentNode);
				}
				else
				{
					ui.setBorderDrawn(false);
				}
			}
		}
	}
	
	/**
	 * Counts hits in the node's cached table, which need not be on screen; as a side effect, it
	 * sets the pattern on that table's renderer.
	 */
	public int searchAndCountTableHits(VeIconNodeObjectExt currentNode, String searchString)
	{
		VeAttributesTable table = getTableForNode(currentNode);
		table.getDefaultRenderer().setPattern(searchString, m_ve.m_ignoreCaseCheckBox.isSelected());
		return table.countSearchHits();		
	}
	
	/**
	 * Builds and caches one table per icon id on the first request. Later calls return the cached
	 * table until clearVariablesBeforeReload empties the cache.
	 */
	private VeAttributesTable getTableForNode(VeIconNodeObjectExt currentNode)
	{
		VeAttributesTable table = nodeToTableHash.get(currentNode.getIconId());
		if(table == null)
		{
			//Build the table
			String tableName = getTableName(currentNode);
			AttributesTableModel model = new AttributesTableModel(tableName,currentNode.getAttributeVector());
			
			table = new VeAttributesTable(m_ve);

			table.addMouseListener(new GridMouseHandler());
			table.setFillsViewportHeight(true);
			table.setRowSelectionAllowed(true);
			table.setColumnSelectionAllowed(false);
			table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
			new AttributeTableContextMenu(table);						

			// get any previous column widths saved for this column widths and apply them
			int[] colWidths = table.getColumnWidths();
			// A table with no stored widths falls back to the model's defaults of 200 and 200.
			table.setColumnWidths(colWidths.length == 0 ? model.getDefaultColumnWidths() : colWidths);

			// Turn off reordering
			table.getTableHeader().setReorderingAllowed(false);

			// only single selection
			table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			// set always on header rows
			table.setHeaderRows(model.getHeaderRows().toArray(new Integer[0]));

			// set the model
			table.setModel(model);
			
			nodeToTableHash.put(currentNode.getIconId(),table);
		}
		return table;
	}
	
	/**
	 * The table name is the icon type and the object label joined by |, or empty when there is no
	 * node.
	 */
	private String getTableName(VeIconNodeObjectExt currentNode)
	{
		if(currentNode == null)
			return "";
		else
			return currentNode.getIconType() + "|" + currentNode.getObjectLabel();
	}

	/**
	 * Relabels, lays out again and reruns the last search. Clearing curSearchWord first makes
	 * doSearch treat the same word as new, so the hit borders and counts are rebuilt.
	 */
	public void resetIconLabels()
	{
		this.applyIconLabelPreference();
		this.doGraphLayout(false);
		
		String resetString = curSearchWord;
		curSearchWord = null;
		doSearch(resetString,curIgnoreCase);
	}
	
	/**
	 * Applies the label settings to the top graph's nodes and then to the nodes inside each child
	 * graph.
	 */
	public void applyIconLabelPreference()
	{
		ListIterator listIter;
		
		//a) Top Graph
		listIter = getAllNodes();
		this.changeNodeLabels(listIter);
		
		//b) Child graphs
		listIter = super.getAllNodes();
		while(listIter.hasNext())
		{
			VeIconNodeObjectExt currentNode = (VeIconNodeObjectExt)listIter.next();
			DbuGraph childGraph = (DbuGraph)currentNode.getChildGraph();
			
			if(childGraph != null)
			{
				this.changeNodeLabels(childGraph.nodes().listIterator(0));
			}
		}
	}
	
	public void changeNodeLabels(ListIterator iter)
	{		
		String workingLabel = null;
		
		while(iter.hasNext())
		{
			VeIconNodeObjectExt currentNode = (VeIconNodeObjectExt)iter.next();
			
			workingLabel = " ";

			// The label is the title and the object label on two lines, one of them alone, or a
			// single space; an empty result also becomes a space.
			if(m_ve.m_settings.isShowIconObjectName() && m_ve.m_settings.isShowIconType())
			{
				workingLabel = currentNode.getTitle().trim() + "\n" + currentNode.getObjectLabel().trim();
			}				
			else if(m_ve.m_settings.isShowIconType())
			{
				workingLabel = currentNode.getTitle().trim();
			}
			else if(m_ve.m_settings.isShowIconObjectName())
			{
				workingLabel = currentNode.getObjectLabel().trim();
			}
			
			if(workingLabel.equals(""))
				workingLabel = " ";
			
			currentNode.setTag(workingLabel);
			if(!(currentNode.getUI() instanceof TSEChildGraphUI))
			{
				// Image nodes are resized to fit the new label; nodes drawn with the child-graph
				// UI keep their size.
				currentNode.setSize(((TSEImageNodeUI)currentNode.getUI()).getTightWidth(), ((TSEImageNodeUI)currentNode.getUI()).getTightHeight());
			}
			AcsLogUtil.logFine("Apply icon label pref =" + currentNode.getIconId() + " TAG " + workingLabel);
		}
	}
	
	/**
	 * Stores the mode and rewrites the first label of every link from its source node. Edges
	 * flagged as unlabeled, or with no text for the mode, get a single space. Each label is placed
	 * halfway along its edge.
	 */
	public void setArrowLabels(int labelMode) 
	{
		m_arrowLabelsMode = labelMode;

		ListIterator listIter = getAllLinks();
		while(listIter.hasNext())
		{
			String work = null;
			
			TSEEdge currentLink = (TSEEdge)listIter.next();
			if(((DbuEdge)currentLink).isLabelAvailableForThisEdge())
			{
				VeIconNodeObjectExt srcNode = (VeIconNodeObjectExt)currentLink.getSourceNode();
				if(m_arrowLabelsMode == 1)
					work = srcNode.getArrowRowLabel();
				else if(m_arrowLabelsMode == 2)
					work = srcNode.getArrowTimeLabel();
				else if(m_arrowLabelsMode == 3)
					work = srcNode.getArrowSMPLabel();
				else if(m_arrowLabelsMode == 4)
					work = srcNode.getArrowActualAverageRowsLabel();
				else
					work = " ";
			}
			if(work == null)
				work = " ";
			
			TSEdgeLabel workLabel = null;
			List list = currentLink.labels();
			// The first call adds a label to an edge that has none; later calls reuse it.
			if(list.isEmpty())
			{
				workLabel = currentLink.addLabel();
			}
			else
				workLabel = (TSEdgeLabel)list.listIterator(0).next();
				
			workLabel.setText(work);
			workLabel.setDistanceFromSource(0.5);
		}
		
		//force redraw
		this.paintPanel();
		m_ve.refreshDiagramLegend();
	}

	/**
	 * Adds one edge from source to target, styled by the source node's arrow flags in this order:
	 * SMP, dashed, no head, default. An SMP source also gets a second, unlabeled edge between the
	 * same nodes.
	 */
	private void createLinkForGraph(DbuGraphicObject sourceNode, DbuGraphicObject targetNode, DbuGraph m_workingGraph)
	{
		DbuEdge newEdge = new DbuEdge();
        newEdge.setSourceNode(sourceNode);
        newEdge.setTargetNode(targetNode);

        if(((VeIconNodeObjectExt)sourceNode).getArrowSMPLabel() != null)
        {
        	// SMP: a second, unlabeled edge between the same nodes
			TSEDefaultEdgeUI edgeStyle = new TSEDefaultEdgeUI();
			newEdge.setUI(edgeStyle);
            m_workingGraph.insert(newEdge);
            
            DbuEdge newEdge2 = new DbuEdge();
            newEdge2.setSourceNode(sourceNode);
            newEdge2.setTargetNode(targetNode);
            newEdge2.setUI(new TSEDefaultEdgeUI());
            // Only the first SMP edge carries the label that setArrowLabels writes.
            newEdge2.setEdgeShouldHaveLabel(false);
            m_workingGraph.insert(newEdge2);
        }
        else if(((VeIconNodeObjectExt)sourceNode).getArrowDashed() != null)
        {	
        	// Set edge link to be dashed and show no arrow head
			TSEDashedEdgeUI edgeStyle = new TSEDashedEdgeUI();
			// Line style 2 with arrow type 0 draws the dashed edge without an arrow head.
			edgeStyle.setLineStyle(2);
			edgeStyle.setArrowType(0);
			newEdge.setUI(edgeStyle);
        	m_workingGraph.insert(newEdge);
        }
        else if(((VeIconNodeObjectExt)sourceNode).getArrowNoHead() != null)
        {
        	// Show no arrow head
        	TSEDefaultEdgeUI edgeStyle = new TSEDefaultEdgeUI();
			edgeStyle.setArrowType(0);
			newEdge.setUI(edgeStyle);
			m_workingGraph.insert(newEdge);
        }
        else 
        {
			TSEDefaultEdgeUI edgeStyle = new TSEDefaultEdgeUI();
			newEdge.setUI(edgeStyle);
        	m_workingGraph.insert(newEdge);
        }
	}
	
	/**
	 * This node is shown in the attribute table and is the start point for search.
	 */
	public VeIconNodeObjectExt getSelectedNode()
	{
		return m_node;
	}
	
	public VisualExplain getAppInstance()
	{
		return m_ve;
	}
	
	/**
	 * Must be called before initialize or quickInitialize, both of which read the window through
	 * m_ve.
	 */
	public void setAppInstance(VisualExplain ve)
	{
		m_ve = ve;
	}
	
	/**
	 * Shows only the environment attributes of the final result node, picked by the positions
	 * recorded during the load; that node must exist.
	 */
	public void displayEnvironment()
	{
		 VeIconNodeObjectExt nodeToProcess = m_finalSelectNode;
		 Vector items = nodeToProcess.getAttributeVector();
		 
		 Vector newItems = new Vector(m_environmentDataIndexes.size());
		 for(int i = 0; i < m_environmentDataIndexes.size(); ++i)
			 newItems.addElement(items.get((int)m_environmentDataIndexes.get(i)));
		 
		 AttributesTableModel model = new AttributesTableModel(getTableName(nodeToProcess),newItems);
		 updateAttributesTable(model);
	}
  	
	/**
	 * Unselect the selected node of the owner graph and restore its border and fill color
	 * 
	 * @param toUnselect object whose owner graph's selected node is deselected
	 */
	public void unselectNode(TSEObject toUnselect)
	{		
		// Clears the first selected node of the given object's owner graph, which need not be the
		// object passed in.
		List selectedNodesList = ((DbuGraph)toUnselect.getOwnerGraph()).selectedNodes();
		
		if(selectedNodesList.size() == 0)
			return;
		
		VeIconNodeObjectExt oldSelNode = (VeIconNodeObjectExt)selectedNodesList.get(0);
		oldSelNode.setSelected(false);
		
		// A node drawn with the child-graph UI gets its border and fill reset to the default fill
		// color of a new child-graph UI and skips the search coloring.
		if(oldSelNode.getUI() instanceof TSEChildGraphUI)
		{
			AcsLogUtil.logFine("selected nodesowner was child graph ui");
			((TSERectangularUI)oldSelNode.getUI()).setBorderDrawn(true);
			((TSERectangularUI)oldSelNode.getUI()).setBorderColor(new TSEChildGraphUI().getFillColor());
			((TSERectangularUI)oldSelNode.getUI()).setFillColor(new TSEChildGraphUI().getFillColor());
            return;
		}

		// A search hit keeps its blue border after deselection, while any other node loses its
		// border; both get their highlight fill back.
		if(nodesWithSearchHit != null && nodesWithSearchHit.contains(oldSelNode))
		{
			// Keep the search hit border
			((TSERectangularUI)oldSelNode.getUI()).setBorderDrawn(true);
			((TSERectangularUI)oldSelNode.getUI()).setBorderColor(TSEColor.blue);
            ((DbuImageNodeUI)oldSelNode.getUI()).setFillColor(getHighlightColor(oldSelNode));
		}
		else
		{
			((TSERectangularUI)oldSelNode.getUI()).setBorderDrawn(false);
			((DbuImageNodeUI)oldSelNode.getUI()).setFillColor(getHighlightColor(oldSelNode));
		}

	}
	
	
	/**
	 * Select a node, show the border around it and display its attributes.
	 * 
	 * @param node The newly selected icon
	 */
	public void selectNode(VeIconNodeObjectExt node)
	{
	      // Sets the selection, enables the actions the node supports and shows its attributes.
	      // The model is built on the calling thread and applied to the table on the event thread.
	      m_node = node;
	      m_node.setSelected(true);
	      ((TSERectangularUI)m_node.getUI()).setBorderDrawn(true);
	      
	      m_ve.m_menu.veActionsMenu.showActions(
		      m_node.contextMenuItems.containsKey(VeIconNodeObjectExt.TABLE_PROPERTIES),
		      m_node.contextMenuItems.containsKey(VeIconNodeObjectExt.INDEX_PROPERTIES),
		      m_node.contextMenuItems.containsKey(VeIconNodeObjectExt.UDTF_PROPERTIES),
		      m_node.contextMenuItems.containsKey(VeIconNodeObjectExt.CREATE_INDEX));
	      
	      // Build the model here, apply it to the table on the event thread
	      final AttributesTableModel tableModel = new AttributesTableModel(getTableName(m_node),m_node.getAttributeVector());
 
	      AcsGuiUtils.runOnEDT(new Runnable() {
	
	    	  	@Override
	    	  	public void run() {
	    	  		updateAttributesTable(tableModel);
	    	  	}

	      });
	      
		 // Uses the white flag left by the most recent getHighlightColor call, so the fill is set
		 // here only when that call found a non-white color.
		 if(!(m_node.getUI() instanceof TSEChildGraphUI) && !m_slectedNodeBackgroundIsWhite)
		 	((DbuImageNodeUI)m_node.getUI()).setFillColor(getHighlightColor(m_node));
		 	
		this.paintPanel();

        // Reapplies the current search word to the shared table's renderer.
        this.fireTableSearchHighlightEvent();
	}
	
	/**
	 * Initially, the final result node is displayed as the selected node.
	 * Otherwise the first node is selected.
	 */
	public void displayInitialNodeData()
	{
		 // Selects the final result node, or the first node when there is none, after looking it
		 // up again in the top graph by icon id.
		 VeIconNodeObjectExt firstNode = m_finalSelectNode;
		 
		 if(firstNode == null)
		 {
			 AcsLogUtil.logFine("displayInitialNodeData firstNode was null");
			 ListIterator iterator = super.getAllNodes();
			 if(iterator.hasNext())
				 firstNode = (VeIconNodeObjectExt)iterator.next();
		 }
		 
		 firstNode = (VeIconNodeObjectExt)getNodeInGraph(firstNode.iconId, getGraph());
		 selectNode(firstNode);
	}
	
	/**
	 * Nests the child graphs first, then builds m_childLists for setDiagramOrientation. Children
	 * are looked up only in the top graph, so those moved into a child graph are left out.
	 * Example: children [4, 5, 6], all in the top graph, give the list [6, 5, 4].
	 */
	private void assignChildrenLists()
	{
		this.addChildGraphsToGraph();
		m_childLists.removeAllElements();
		ListIterator iterator = getAllNodes();
		while(iterator.hasNext())
		{
			VeIconNodeObjectExt currentNode = (VeIconNodeObjectExt)iterator.next();
			List childList = new ArrayList();
			for(int i = 0; i < currentNode.children.size(); i++)
			{
				int childId = currentNode.children.elementAt(i).intValue();
				VeIconNodeObjectExt tempVNO = (VeIconNodeObjectExt)getNodeInGraph(childId, getGraph());
				if(tempVNO != null)
					childList.add(0,tempVNO);
			}
			if(!childList.isEmpty())
				m_childLists.add(childList);
		}
	}
	/**
	 * Moves a node and all its descendants from the top graph into the given child graph, setting
	 * each one's font to plain style 6 points larger. Descendants are found by icon id in the top
	 * graph.
	 */
	public void iterateKids(DbuGraph grafik, VeIconNodeObjectExt covnode)
	{		
		Font orgFont = ((TSEAnnotatedUI)covnode.getUI()).getFont().getFont();
		((TSEAnnotatedUI)covnode.getUI()).setFont(new TSEFont(new Font(orgFont.getName(),java.awt.Font.PLAIN,orgFont.getSize() + 6)));
		((TSDGraph)this.getGraph()).remove(covnode);
		
		grafik.insert(covnode);
		int newone;
		for(int i = 0; i < covnode.children.size(); i++)
		{
			newone = covnode.children.elementAt(i).intValue();
			this.iterateKids(grafik, (VeIconNodeObjectExt)getNodeInGraph(newone, this.getGraph()));
		}
	}
	/**
	 * For each top-graph node with subgraph id 1, collects its descendants with subgraph id 101
	 * into a new child graph. It then links them, lays them out while the parent is expanded and
	 * collapses the parent behind the child-graph UI. Failures are logged as warnings and do not
	 * stop the load, and the disconnected edges are removed afterwards in every case.
	 */
	public void addChildGraphsToGraph()
	{
		try
		{
			if(AcsLogUtil.isInfoLoggable())
			{
				AcsLogUtil.logFine("Just Prior to addChildGraphsToGraphs...Dumping all Data");
				dumpAllNodes();
				dumpAllLinks();
				dumpAllDisconnectedEdges();
			}
			
			VeIconNodeObjectExt parentNode;
	
			List parentNodes = getGraph().nodes();
			for(int i = 0; i < parentNodes.size(); i++)
			{
				VeIconNodeObjectExt m_childND;
				parentNode = (VeIconNodeObjectExt)parentNodes.get(i);
				if(parentNode.getSubgraphID().equals("1"))
				{
					//BUILD THE NEW GRAPH HERE
					DbuGraph childGraph = new DbuGraph(m_env);
					((TSEGraphManager)getGraph().getOwnerGraphManager()).insert(childGraph);
					
					childGraph.setCreateNodeType(3);
					
					for(int j = 0; j < parentNode.children.size(); j++)
					{
						int newone = parentNode.children.get(j).intValue();
						m_childND = (VeIconNodeObjectExt)getNodeInGraph(newone, getGraph());
						// Only children with subgraph id 101 start a nested branch; iterateKids
						// then takes all their descendants, whatever their ids.
						if(m_childND.getSubgraphID().equals("101"))
						{//kid of a kid
							iterateKids(childGraph,m_childND);
						}
					}
					if(childGraph.nodes().size() > 0)
					{
						// The image UI is saved as the original UI before the child-graph UI
						// replaces it below; setDiagramOrientation and the context menu read it.
						parentNode.setOriginalUI(parentNode.getUI());
						TSNestingManager.getManager((TSEGraphManager)getGraph().getOwnerGraphManager());
						
						Object tag = parentNode.getTag();
						parentNode.setTag(tag);
						
						// set background color to white
						((TSEGraphUI)childGraph.getUI()).setBackgroundColor(new TSEColor(TSEColor.white));
						
						parentNode.setChildGraph(childGraph);
						addAllLinksForGraph(childGraph);
						
						// Runs a hierarchic layout on the child graph while the parent is
						// expanded, then applies the same results again after the collapse.
						TSServiceInputData inputData = new TSServiceInputData();
						TSLayoutInputTailor tailor = new TSLayoutInputTailor(inputData);
						tailor.setAsCurrentOperation();
						tailor.setGraphManager((TSEGraphManager)getGraph().getOwnerGraphManager());
						TSHierarchicalLayoutInputTailor hierarchicTailor = new TSHierarchicalLayoutInputTailor(inputData, (TSDGraph)childGraph);
						hierarchicTailor.setAsCurrentLayoutStyle();
						hierarchicTailor.setLevelDirection(1);
						TSServiceOutputData outputData = new TSServiceOutputData();
						
						TSNestingManager.expand(parentNode);
						
						new TSLayoutProxy().run(inputData, outputData);
						TSApplyLayoutResults results = new TSApplyLayoutResults();
						
						results.apply(inputData, outputData);
						
						parentNode.setUI(new TSEChildGraphUI());
						TSNestingManager.collapse(parentNode);
						results.apply(inputData, outputData);
					}
				}
			}
		}		
	    catch(Exception e)
	    {
	    	AcsLogUtil.logWarning(e);
	    }
	    AcsLogUtil.logFine("Just before FINAL LAYOUT and after addChildGraphsToGraphs...Dumping all Data");
	    // Removes every edge that the top graph reports as disconnected once nesting is done.
	    removeAllDisconnectedEdges();

	    dumpAllNodes();
	    dumpAllLinks();
	    dumpAllDisconnectedEdges();

	}
	/**
	 * For each node of the given graph, links each child to that node when both are found in the
	 * same graph. The edge runs from child to parent, so the child's arrow flags choose the style.
	 */
	private void addAllLinksForGraph(DbuGraph nestingGraph)
	{
		VeIconNodeObjectExt node = null;

		ListIterator listIter = nestingGraph.nodes().listIterator(0);
		int chnd;
		
		while(listIter.hasNext())
		{
			node = (VeIconNodeObjectExt)listIter.next();
			for(int k = 0; k < node.children.size(); k++)
			{
				chnd = node.children.elementAt(k).intValue();

				DbuGraphicObject sourceNode = getNodeInGraph(node.iconId, nestingGraph);
				DbuGraphicObject targetNode = getNodeInGraph(chnd, nestingGraph);

				// The link runs from the child to the parent
				if(sourceNode != null && targetNode != null)
				{
					createLinkForGraph(targetNode, sourceNode, nestingGraph);
				}
				else
					AcsLogUtil.logFine("When adding links the Parent or child nodes were null");
			}

		}
	}
	
	/**
	 * When information tracing is on, writes each node's icon id, type, child count, child ids and
	 * title to the trace.
	 */
	private void dupmParentChildInfo()
	{
		if(Trace.isTraceInformationOn())
		{
			StringBuilder values = new StringBuilder("\n\nVisual Explain:  icon tree info - \n");
			ListIterator listIter = super.getAllNodes();
			
			while(listIter.hasNext())
			{
				VeIconNodeObjectExt vnode = (VeIconNodeObjectExt)listIter.next();
				
				values.append("icon #" + vnode.iconId +"  "+ vnode.getIconType() + "  number of children = " + vnode.nbrOfChildren + "  chlidren: [");
				
				for(int i = 0; i < vnode.children.size(); i++)
				{
					values.append(vnode.children.elementAt(i).toString() + ", ");
				}
				values.append("] Node Title = " + vnode.getTitle() + "\n");
			}
				Trace.log(3, values.toString());
		}
	}
	
	/**
	 * Lays out, recenters the graph and reapplies the arrow labels after every layout.
	 */
	protected void doGraphLayout(boolean flag)
	{		
		super.doGraphLayout(flag, null);
		getGraphWindow().centerGraph(true);
		setArrowLabels(m_arrowLabelsMode);
	}
	/**
	 * Lays out keeping the given node in view, then centers the canvas on it.
	 */
	public void doGraphLayoutCenterOnNode(TSDNode node)
	{		
		super.doGraphLayout(false, node);
		getGraphWindow().getVisibleRect();
        
		TSConstPoint centerPoint = new TSConstPoint(node.getCenterX(),node.getCenterY());
		
		getGraphWindow().centerPointInCanvas(centerPoint, true);
		
		setArrowLabels(m_arrowLabelsMode);
	}
	
	/**
	 * Centers the view on the final result node; that node must exist.
	 */
	public void centerGraph()
	{
		 TSConstPoint centerPoint = new TSConstPoint(m_finalSelectNode.getCenterX(),m_finalSelectNode.getCenterY());	
		 getGraphWindow().centerPointInCanvas(centerPoint, true);
	}
		
	/**
	 * This and the dump methods below produce output only when info logging is on.
	 */
	private void dumpLabels(TSEEdge edge)
	{
		if(AcsLogUtil.isInfoLoggable())
		{
			ListIterator listIter = edge.labels().listIterator(0);
			TSEdgeLabel 	 nextLabel = null;
	
			while(listIter.hasNext())
			{		
				nextLabel   = (TSEdgeLabel)listIter.next();
				AcsLogUtil.logFine("Label " + nextLabel.getText() + " distance " + nextLabel.getDistanceFromSource());
			}	
		}
	}
	
	private void dumpAllNodes()
	{
		if(AcsLogUtil.isInfoLoggable())
		{
			ListIterator listIter = super.getAllNodes();
			while(listIter.hasNext())
			{
				((VeIconNodeObjectExt)listIter.next()).dump();
			}
		}
	}
	private void dumpAllLinks()
	{
		if(AcsLogUtil.isInfoLoggable())
		{
			int cnt = 1;
			ListIterator listIter = super.getAllLinks();
			while(listIter.hasNext())
			{
              TSEEdge someEdge = (TSEEdge)listIter.next();
              VeIconNodeObjectExt src = (VeIconNodeObjectExt)someEdge.getSourceNode();
              VeIconNodeObjectExt tgt = (VeIconNodeObjectExt)someEdge.getTargetNode();
              AcsLogUtil.logFine("Edge " + cnt++ + " source " + src.getTitle() + " target " + tgt.getTitle());
              this.dumpLabels(someEdge);
			}
		}
	}
	
	private void dumpAllDisconnectedEdges()
	{
		if(AcsLogUtil.isInfoLoggable())
		{
			int cnt = 1;
			ListIterator listIter = getGraph().disconnectedEdges().listIterator(0);
			while(listIter.hasNext())
			{
              TSEEdge someEdge = (TSEEdge)listIter.next();
              VeIconNodeObjectExt src = (VeIconNodeObjectExt)someEdge.getSourceNode();
              VeIconNodeObjectExt tgt = (VeIconNodeObjectExt)someEdge.getTargetNode();
              AcsLogUtil.logFine("Disconnected Edge " + cnt++ + " source " + src.getTitle() + " target " + tgt.getTitle());
              this.dumpLabels(someEdge);
			}
		}
	}
	
	private void removeAllDisconnectedEdges()
	{
		ListIterator dlistIter = getGraph().disconnectedEdges().listIterator(0);
		while(dlistIter.hasNext())
		{
			TSEEdge dedge = (TSEEdge)dlistIter.next();
			getGraph().remove(dedge);
		}
	}
	
	/**
	 * Searches the given graph's own nodes linearly by icon id. Nested graphs are not searched,
	 * and null is returned when nothing matches.
	 */
	protected DbuGraphicObject getNodeInGraph(int iconId, DbuGraph someGraph)
	{
		ListIterator iter = someGraph.nodes().listIterator(0);
		VeIconNodeObjectExt tempnode = null;
		while(iter.hasNext())
		{
			tempnode = (VeIconNodeObjectExt)iter.next();
			if(tempnode.iconId == iconId)
			{
				AcsLogUtil.logFine("Found node in graph " + tempnode.getTitle());
				return tempnode;
			}
		}
		AcsLogUtil.logFine("GET NODE FROM GRAPH will be returning null, node icon id =  " + iconId);

		return null;
	}
	
	/**
	 * Returns the first match among the child graphs of the top-level nodes, or null.
	 */
	private VeIconNodeObjectExt findNodeInChildGraphs(int iconId)
	{
		ListIterator listIter = super.getAllNodes();
		while(listIter.hasNext())
		{
			DbuGraph childGraph = (DbuGraph)((VeIconNodeObjectExt)listIter.next()).getChildGraph();
			if(childGraph != null)
			{
				DbuGraphicObject found = getNodeInGraph(iconId, childGraph);
				if(found != null)
					return (VeIconNodeObjectExt)found;
			}
		}
		return null;
	}
	
	public void graphChanged(TSGraphChangeEvent event)
	{
	}
	
	/**
	 * Empties the graph and drops the selection, the final node, the environment indexes and the
	 * cached tables before a reload. Orientation 99 matches none of 0 to 3, so the next
	 * setDiagramOrientation call is never skipped as unchanged.
	 */
	public void clearVariablesBeforeReload()
	{
		getGraph().deselectAll();
		getGraph().emptyTopology();
		getGraph().updateBounds();
		((TSEGraphManager)getGraph().getOwnerGraphManager()).updateBounds();	
		getGraphWindow().updateInvalidRegion();	
		
		m_node = null;  //selected node
		m_finalSelectNode = null;
		if(m_environmentDataIndexes != null)
			m_environmentDataIndexes.clear();
		nodeToTableHash.clear();
		
		m_graphOrientation = 99;
	}

	/*************************************************************
	 * 
	 * L O C A L   C L A S S E S
	 * 
	 *************************************************************/
	class DBVResizeState extends TSEResizeGraphObjectTool
	{
		/**
		 * The solid object whose grapple was hit at the start point; it is laid out and centered
		 * after release.
		 */
		private final TSESolidObject m_solid;

		public DBVResizeState(TSEWindowInputTool aWindowInputTool, TSConstPoint startWorldPoint, boolean adjustToGrid)
		{
			super();
	        setAdjustToGrid(adjustToGrid);
	        setStartPoint(startWorldPoint);
	        setParentTool(aWindowInputTool);      
	        TSEHitTesting aHitTester = new TSEHitTesting(aWindowInputTool.getSwingCanvas());
	        // The object being resized is taken from the grapple under the press point, searched
	        // in the canvas's own graph.
	        m_solid = aHitTester.getOwnerOfGrappleAt(startWorldPoint, aWindowInputTool.getSwingCanvas().getGraph(), true);
		}
		
		@Override
		public void onMouseReleased(MouseEvent e)
		{
			// After the library completes the resize, the diagram is laid out again, centered on
			// the resized object.
			super.onMouseReleased(e);
			doGraphLayoutCenterOnNode((TSDNode)m_solid);
		}
	}

	class DBVSelectState extends TSESelectTool
	{
		public DBVSelectState()
		{
			super();
		}
		
		/**
		 * Tooltips use the multi-line tooltip class and stay up for 4000 ms.
		 */
		public void onShowTooltips()
		{
			((DbuGraphWindow)getGraphWindow()).setCustomToolTipClass(new DbuMultiLineToolTip().getClass());
			ToolTipManager.sharedInstance().setEnabled(true);
			ToolTipManager.sharedInstance().registerComponent(getSwingCanvas());
			ToolTipManager.sharedInstance().setDismissDelay(4000);
		}
		
		/**
		 * The empty bodies here and below make moves, enters and exits do nothing.
		 */
		public void onMouseMoved(MouseEvent e)
		{
		}
		public void onMouseClicked(MouseEvent e)
		{
			// A click only takes focus; selection happens on press.
			VeDiagramPanel.this.requestFocusInWindow();
		}
		/**
		 * A drag pans by the movement since the last press or drag. Example: previous (100, 50)
		 * and current (90, 60) give moveBy(10, -10).
		 */
		public void onMouseDragged(MouseEvent event)
		{
			int x = event.getX();
			int y = event.getY();
			int deltaX = previousMousePoint.x - x;
			int deltaY = previousMousePoint.y - y;
			
			// Reset last point
			previousMousePoint = event.getPoint();
			VeDiagramPanel.this.moveBy(deltaX,deltaY);
        }
		public void onMouseEntered(MouseEvent e)
		{
		}
		public void onMouseExited(MouseEvent e)
		{
		}
		public void onMouseReleased(MouseEvent e)
		{
			// Resets the cursor after a press or a drag.
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		public void onMousePressed(MouseEvent e)
		{
			// Records the start of a possible drag and builds a fresh context menu, because an
			// earlier press removed items from the previous menu.
			previousMousePoint = e.getPoint();

			try
		    {
			    contextMenu = new VeNodeMenu(m_ve);
		    }
		    catch(Exception E)
	    	{
	    		AcsLogUtil.logSevere(E);
	    	}

			TSConstPoint actualPoint = getNonalignedWorldPoint(e);
			
			TSEHitTesting aHitTester = new TSEHitTesting(getSwingCanvas());

	        int aGrappleResult = aHitTester.getGrappleAt(actualPoint, getGraph(), true);
	        
	        // A press on a grapple switches to the resize tool, and processing still continues
	        // below.
	        if(aGrappleResult != 0)
	        {
	          DBVResizeState aCompletionObject = new DBVResizeState(this, actualPoint, true);
	          TSEditingToolHelper.registerResizeGraphObjectTool(getToolManager(), aCompletionObject);
	          setTool(aCompletionObject);
	        }

	        TSEEdge anEdge = aHitTester.getEdgeAt(actualPoint, getGraph(), true);
	        // A press on an edge changes nothing.
	        if(anEdge != null)
	        	return;
	        
			// Masks out one button and checks that no other modifier bit remains. A plain left or
			// right press selects, while any held key such as Ctrl fails both tests.
			if((e.getModifiers() & ~InputEvent.BUTTON1_MASK) == 0 || (e.getModifiers() & ~InputEvent.BUTTON3_MASK) == 0)
			{
	       		TSEObject someOwnerNode = aHitTester.getGraphObjectAt(actualPoint, getGraph(), true);
		        
	       		// Fall back to a node hit when no graph object is found
	       		if(someOwnerNode == null)
	       			someOwnerNode = aHitTester.getNodeAt(actualPoint, getGraph(), false);

	       		// Deselects the old node, selects the hit node and recolors all nodes.
	       		if((someOwnerNode != null) & someOwnerNode instanceof DbuGraphicObject)
		        {
		          unselectNode(someOwnerNode);
		          m_node = (VeIconNodeObjectExt)someOwnerNode;
		          selectNode(m_node);
		          highlightIcons();
		          paintPanel();
		        }
	        }
			// Only a plain right press shows the context menu, after removing the items the node
			// does not support.
			if((e.getModifiers() & ~InputEvent.BUTTON3_MASK) == 0)
			{
	       		TSEObject someOwnerNode = aHitTester.getGraphObjectAt(actualPoint, getGraph(), true);
		        
	       		// Fall back to a node hit when no graph object is found
	       		if(someOwnerNode == null)
	       			someOwnerNode = aHitTester.getNodeAt(actualPoint, getGraph(), false);
	       		
	       		if((someOwnerNode != null) & someOwnerNode instanceof DbuGraphicObject)
		        {
	       			VeIconNodeObjectExt inspector = (VeIconNodeObjectExt)someOwnerNode;
	       			
	       			// The expand and collapse items are removed according to the node's current
	       			// and original UI; a node whose current and original UI are both plain loses
	       			// all three.
	       			if(someOwnerNode.getUI() instanceof TSEChildGraphUI)
	       			{
	       				if(inspector.getUI() instanceof TSEChildGraphUI)
	       					contextMenu.removeMenuItem("Expand");
	       				else
	       				{
	       					contextMenu.removeMenuItem("Collapse");
	       					contextMenu.removeMenuItem("Expand");
	       					contextMenu.removeMenuItem("Expand_To_Window");
	       				}
	       			}
	       			else
	       			{	//NON-EXPANDABLE NODE
	       				if(inspector.getOriginalUI() instanceof TSEChildGraphUI)
	       				{
	       					contextMenu.removeMenuItem("Collapse");
	       				}
	       				else
	       				{
	       					contextMenu.removeMenuItem("Collapse");
	       					contextMenu.removeMenuItem("Expand");
	       					contextMenu.removeMenuItem("Expand_To_Window");
	       				}
 
	       			}

	       		  // Remove actions the node does not support
					setMousedClickedPoint(new Point((int)actualPoint.getX(),(int)actualPoint.getY()));
	       		   // Each action group is removed when the node's contextMenuItems lack the
	       		   // matching key.
	       		   if(!inspector.contextMenuItems.containsKey(VeIconNodeObjectExt.TABLE_PROPERTIES))
	       		   {
	       			  contextMenu.removeMenuItem("VE_MenuItem_Actions_TableProperties");
	       			  contextMenu.removeMenuItem("VE_MenuItem_Actions_TableDescription");
	       			  contextMenu.removeMenuItem("VE_MenuItem_Actions_TableStatistics");
	       			  contextMenu.removeMenuItem("VE_MenuItem_Actions_ShowRelated");
	       			  contextMenu.removeMenuItem("VE_MenuItem_Actions_ShowIndexes");
	       			  contextMenu.removeMenuItem("VE_MenuItem_Actions_ShowMQTs");
	       		   }
	       		   
	       		   if(!inspector.contextMenuItems.containsKey(VeIconNodeObjectExt.INDEX_PROPERTIES))
	       		   {
                        contextMenu.removeMenuItem("VE_MenuItem_Actions_IndexProperties");
                        contextMenu.removeMenuItem("VE_MenuItem_Actions_IndexDescription");
	       		   }
	       		   
	       		   if(!inspector.contextMenuItems.containsKey(VeIconNodeObjectExt.CREATE_INDEX))
	       		   {
	       			  contextMenu.removeMenuItem("VE_MenuItem_Actions_CreateIndex");
	       		   }
	       		   
	       		   if(!inspector.contextMenuItems.containsKey(VeIconNodeObjectExt.ENVIRONMENT))
	       		   {
	       			  contextMenu.removeMenuItem("VE_MenuItem_Actions_Environment");
	       		   }
	       		   
	       		   if(!inspector.contextMenuItems.containsKey(VeIconNodeObjectExt.UDTF_PROPERTIES))
	       		   {
	       			  contextMenu.removeMenuItem("VE_MenuItem_Actions_ExplainSQL");
	       			  contextMenu.removeMenuItem("VE_MenuItem_Actions_FunctionStatements");
	       			  contextMenu.removeMenuItem("VE_MenuItem_Actions_FunctionProperties");
	       		   }	       		   
	      
		          // The menu's actions act on m_node.
		          m_node = (VeIconNodeObjectExt)someOwnerNode;
		        
		          contextMenu.show(e.getComponent(),e.getX(),e.getY());
		        }
			}
		}
	}
	
	/**
	 * Puts a model into the shared attribute table, creating and wiring the table on first use;
	 * errors are logged and not rethrown.
	 */
	private void updateAttributesTable(AttributesTableModel model)
	{
	    try
	    {
            if(m_tableAttributes==null) 
            { // created on first use
                m_tableAttributes = new VeAttributesTable(m_ve);
                m_ve.m_attributesScroller.setViewportView(m_tableAttributes);
                m_tableAttributes.setFillsViewportHeight(true);
                m_tableAttributes.setRowSelectionAllowed(true);
                m_tableAttributes.setColumnSelectionAllowed(false);
                m_tableAttributes.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

                m_tableAttributes.getTableHeader().setReorderingAllowed(false);

                // only allow single selection
                m_tableAttributes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

                // add mouse listener
                m_tableAttributes.addMouseListener(new GridMouseHandler());
                
                // Set the context menus
                new AttributeTableContextMenu(m_tableAttributes);
                
                // add the key stroke for CTRL-F find
                wireCtrFindBinding(m_tableAttributes);
            }

            // get any previous column widths saved for this column widths and apply them
            int[] colWidths = m_tableAttributes.getColumnWidths();
            // The widths are read before setModel, so the widths used for the previous node carry
            // over; when there are none, the model's defaults apply.
            m_tableAttributes.setModel(model);
            m_tableAttributes.setColumnWidths(colWidths.length == 0 ? model.getDefaultColumnWidths() : colWidths);
	        
            // set always on header rows - has to be done after setting model which wipes out the
            // previous header rows
            List headerRows = model.getHeaderRows();
            // Header rows must be set after setModel, which clears them.
            m_tableAttributes.setHeaderRows((Integer[])headerRows.toArray(new Integer[0]));

	        // Clears the search pattern; selectNode reapplies the current word afterwards.
	        m_tableAttributes.getDefaultRenderer().setPattern("", m_ve.m_ignoreCaseCheckBox.isSelected());
	        
			for(int i = 0; i < model.getRowCount(); ++i)
			{
				// Each row's height is toggled for word wrap; a failure on one row is logged and
				// the remaining rows still run.
				try {m_tableAttributes.toggleRowHeightForWordWrap(i, Integer.MAX_VALUE);} catch(Exception ex) {AcsLogUtil.logFine(ex);}
			}
	    }
	    catch(Exception e)
	    {
	    	AcsLogUtil.logSevere(e);
	    	return;
	    }
	}
	
    /**
     * Reapplies the current search word and case setting to the shared table and repaints it; does
     * nothing before the table exists.
     */
    private void fireTableSearchHighlightEvent()
    {   
        if(m_tableAttributes != null)
        {   
            m_tableAttributes.getDefaultRenderer().setPattern(curSearchWord, m_ve.m_ignoreCaseCheckBox.isSelected());
            m_tableAttributes.repaint();
        }
    }
    
	/**
	 * Two-column model of a node's attributes, where rows whose attribute has properties but no
	 * value are listed as header rows.
	 */
	@SuppressWarnings("serial")
	protected class AttributesTableModel extends AbstractTableModel
	{
		private static final long serialVersionUID = 1L;
		
		private final
		String[] columnNames = new String[] { Utils.mri(AcsMriKeys_db.COLUMN_ATTRIBUTE), Utils.mri(AcsMriKeys_db.COLUMN_VALUE) };
		
		private final
		int[] columnWidths = new int[] { 200,200 };
		
		private final ArrayList<RowModel> data = new ArrayList<RowModel>();
		private List<Integer> headerRows;
		private ArrayList headerRowsArray;
		Vector<VeNodeAttribute> m_attributes;
		private final String m_tblName; 
		
		public AttributesTableModel(String tblName, Vector<VeNodeAttribute> attributes)
		{
			load(attributes);
			m_attributes = attributes;
			m_tblName = tblName;
		}
		
        public String getTablName()
        {
        	return m_tblName;
        }

		/**
		 * Example: attributes A (properties, empty value), B (no properties, value x) and C
		 * (properties, empty value) give header rows 0 and 2. rowNumber has already been
		 * incremented when the check runs, hence the minus one.
		 */
		private void load(Vector<VeNodeAttribute> vna)
        {
            headerRows = new ArrayList<Integer>();
			int rowNumber = 0;

        	try
            {
            	while(rowNumber < vna.size())
				{
					VeNodeAttribute vnae = vna.elementAt(rowNumber++);
					String currName = vnae.getName();
					String currVal = vnae.getValue();
					// Any attribute with properties is flagged as a header in its row, but only
					// those with a null or empty value are listed in headerRows.
					boolean isHeader = (vnae.getProperties() != null);
					boolean currValIsEmpty = vnae.getValue() == null || vnae.getValue().length() == 0;
					if(isHeader && currValIsEmpty)
						headerRows.add(rowNumber - 1);
					this.addRow(new RowModel(currName, currVal, isHeader, vnae));
				}
            }
            catch(Exception e)    
        	{
            	AcsLogUtil.logSevere(e);
            	AcsMsgUtil.msg(VeDiagramPanel.this, e);
        	}
        }

        public int[] getDefaultColumnWidths()
        {
        	return this.columnWidths;
        }
        
        public List<Integer> getHeaderRows()
        {
        	return this.headerRows;
        }
        
        public void addRow(RowModel row)
        {
        	data.add(row);
        	
        	fireTableRowsInserted(data.size(), data.size());
        }
        
        public int getColumnCount()
		{
			return columnNames.length;
		}

		public String getColumnName(int icol)
		{
			return columnNames[icol];
		}

		public int getRowCount()
		{
			return data.size();
		}

		public Class<?> getColumnClass(int columnIndex)
		{
			return String.class;
		}
		
		/**
		 * Column 0 gives the name, 1 the value and 2 the header flag; other columns and
		 * out-of-range rows give an empty string.
		 */
		public Object getValueAt(int row, int column)
		{
			RowModel model;
			
			try
			{
				model = data.get(row);
				
				switch(column)
				{
					case 0:
						return model.text;
						
					case 1:
						return model.value;

					case 2:
						return model._isHeader;
						
					default:
						return "";
				}
			}
			catch(Exception e)
			{
				return "";
			}
		}
		
		private class RowModel
		{
			String text; // this is the text in the first column
			String value; // this is the text in the 2nd (value) column
			Boolean _isHeader; // is this row a header
			VeNodeAttribute m_attribute; // the attribute for this row
			
			public RowModel(String text, String value, boolean isHeader, VeNodeAttribute m_attribute)
			{
	            this.text = text;
	            this.value = value;
	            this._isHeader = isHeader;
	            this.m_attribute = m_attribute;
			}
		}
		
		/**
		 * When the selection on the shared table settles on column 2, starts editing that cell and
		 * opens its combo box if the value is one.
		 */
		class SelectionListener implements ListSelectionListener 
		{  
			public void valueChanged(ListSelectionEvent e) 
			{  
				try
				{
					if(e.getValueIsAdjusting())
						return;
					
					int[] rows = m_tableAttributes.getSelectedRows();
					int[] cols = m_tableAttributes.getSelectedColumns();
					
					// Adjusting events and empty selections are ignored.
					if(rows.length <= 0 || cols.length <= 0)
						return;
					
					int row = rows[0];
					int col = cols[0];
					
					if(col == 2)
					{
						m_tableAttributes.editCellAt(row, col);
						Object comp = m_tableAttributes.getModel().getValueAt(row, col);
					    if(comp instanceof AcsJComboBox)
					    {
					    	((AcsJComboBox)comp).requestFocusInWindow();
					    	((AcsJComboBox)comp).showPopup();
					    }
						
						return;
						
					}
				}
				catch(Exception ex)
				{
					AcsLogUtil.logSevere(ex);
					return;
				}
			} 
		} 
		
		/**
		 * Looks up by row index in the attribute vector, which lines up with the rows because load
		 * adds one row per attribute.
		 */
		public VeNodeAttribute getVeTableItemDescriptor(int rowx)
		{
			return m_attributes.elementAt(rowx);
		}
		
		/**
		 * On first call, copies the header rows once into a cached list.
		 */
		public boolean isHeaderRow(int row)
		{
			if(headerRowsArray == null)
				headerRowsArray = new ArrayList(getHeaderRows());
			
			return headerRowsArray.contains(new Integer(row));
		}
	}

	/**
	 * Even click counts toggle the clicked row's height for word wrap in the shared table.
	 */
	public class GridMouseHandler extends MouseAdapter
    {
		@Override
		public void mouseClicked(MouseEvent e)
		{
			int hrLine = m_tableAttributes.rowAtPoint(e.getPoint());
			
			// toggle row height on double click
			if ((e.getClickCount() % 2) == 0)
				m_tableAttributes.toggleRowHeightForWordWrap(hrLine, Integer.MAX_VALUE);
		}
    }
	
	/**
	 * Popup menu with a print item, attached to a table and to its header.
	 */
	class AttributeTableContextMenu extends MouseAdapter implements ActionListener
	{
    	private static final String PRINT = "PRINT";
    	private JPopupMenu contextMenu = null;
    	private JMenuItem printMenuItem = null;
    	private JTable attributesTable = null;
    	
		public AttributeTableContextMenu(JTable table)
		{
			attributesTable = table;
			contextMenu = new JPopupMenu();
			
			// A null table still gets an empty menu but no listeners.
			if(attributesTable == null)
				return;
		
			// create the print item
			printMenuItem = new JMenuItem(Utils.mri(AcsMriKeys_db.PRINT_ATTRIBUTES));
			printMenuItem.setActionCommand(PRINT);
			printMenuItem.addActionListener(this);
			printMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK));
			printMenuItem.setMnemonic(KeyEvent.VK_P);
			
			contextMenu.add(printMenuItem);

			// Add listener
			attributesTable.addMouseListener(this);
			attributesTable.getTableHeader().addMouseListener(this);
		}
		
		/**
		 * Both press and release are checked, because platforms differ in which of them is the
		 * popup trigger.
		 */
		public void mousePressed(MouseEvent e)
		{
			showContextMenu(e);
		}

		/** 
		 * Listen for (and handle) mouse release events. 
		 */
		public void mouseReleased(MouseEvent e)
		{
			showContextMenu(e);
		}
		
		/**
		 * Show the menu if this is a popup trigger event
		 * 
		 * @param mouseEvent to be processed.
		 */
		private void showContextMenu(MouseEvent mouseEvent)
		{
			if(mouseEvent.isPopupTrigger())
				contextMenu.show(mouseEvent.getComponent(), mouseEvent.getX(), mouseEvent.getY());

		}
		
		/**
		 * Respond to the action events (menu items)
		 * 
		 * @param ae is the item the user selected.
		 */
		public void actionPerformed(ActionEvent ae) 
		{
		    // Prints the table fitted to width under a header made of the selected node's title
		    // and object label, or the title alone, with the print dialog shown. Errors are only
		    // logged.
		    if (ae.getActionCommand().equals(PRINT)) 
			{
		    	try
		    	{
		    		// make sure there are no selections
		    		attributesTable.clearSelection();
		    		
		    		// build the header from the node title and object label
		    		VeIconNodeObjectExt node = getSelectedNode();
		    		String objectLabel = node.getObjectLabel();
		    		String header = null;
		    		
		    		if(objectLabel != null && !objectLabel.trim().equals(""))
		    			header = MessageFormat.format(Utils.mri(AcsMriKeys_db.TITLE_GENERIC), node.getTitle(),objectLabel);
		    		else
		    			header = node.getTitle();

		    		// setup the print request attribute
		    		PrintRequestAttributeSet reqAttributesSet = new HashPrintRequestAttributeSet();
		    		reqAttributesSet.add(new JobName(Utils.mri(AcsMriKeys_db.CLIENT_APP_NAME_VE), AcsEnvironment.getEnvironment().getLocale()));
		    		
		    		// and print
		    		attributesTable.print(JTable.PrintMode.FIT_WIDTH, new MessageFormat(header), null, true, reqAttributesSet, true);
		    	} 
		    	catch(Exception e) 
		    	{
		    		AcsLogUtil.logSevere(e);
		    	}
		    }
		}
	}
	
	/**
	 * Binds CTRL-F on the component to focus the search text field.
	 * 
	 * @param component
	 */
    private void wireCtrFindBinding(JComponent component)
    {
		// The action moves focus to the search field and selects its text.
		AbstractAction action = new AbstractAction()
		{				
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				m_ve.m_searchField.requestFocusInWindow();
				m_ve.m_searchField.selectAll();
			}
		};
		// WHEN_IN_FOCUSED_WINDOW makes CTRL-F work anywhere in the window that holds the
		// component, not only when the table has focus.
		component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KEYSTROKE_CTRL_F, "focusInSearchField");
		component.getActionMap().put("focusInSearchField", action);
    }
}
