/*
 * Hosts a graph inside a Swing panel and drives its automatic layout. The constructor builds the
 * graph, places it in a graph window at the panel's centre, and sets up one shared input-data
 * object that a general layout tailor and four style tailors (symmetric, hierarchical, orthogonal,
 * circular) all write to. setLayoutStyle picks which style tailor is current. The spacing
 * adjusters read a tailor's spacing, step it by a per-style factor and rerun layout through
 * doGraphLayout, which sends the input data to the layout proxy, applies the results to the graph
 * and repaints. Zoom, fit, overview-window and viewport-move helpers act on the graph window
 * directly.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ralrotro.application.swing.overview.TSEOverviewWindow;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.event.TSGraphChangeListener;
import com.ralrotro.graphicaldrawing.TSEEdge;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.interactive.swing.viewing.tool.TSESelectTool;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.TSServiceOutputData;
import com.ralrotro.service.layout.TSCircularLayoutInputTailor;
import com.ralrotro.service.layout.TSHierarchicalLayoutInputTailor;
import com.ralrotro.service.layout.TSLayoutInputTailor;
import com.ralrotro.service.layout.TSLayoutOutputTailor;
import com.ralrotro.service.layout.TSOrthogonalLayoutInputTailor;
import com.ralrotro.service.layout.TSSymmetricLayoutInputTailor;
import com.ralrotro.service.layout.client.TSApplyLayoutResults;
import com.ralrotro.service.layout.client.TSLayoutProxy;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.swing.JPanel;

/**
 * Abstract, so only subclasses are instantiated; they reach the layout proxy through
 * getLayoutServer and can trigger layout through doGraphLayout.
 */
@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
        + "(C) Copyright IBM Corp. 2012, 2017.\n"
        + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public abstract class DbuGraphPanel extends JPanel implements
		TSGraphChangeListener {

	private final DBEnvironment m_env;
	/**
	 * setGraph replaces only this reference, not the graph already inserted in the graph manager
	 * or shown by the window; the style tailors pick it up only when setLayoutStyle runs again.
	 */
	private DbuGraph m_graph;
	private DbuGraphWindow m_GraphWindow;
	/**
	 * Null until showOverviewWindow first creates it, and set back to null by WindowHandler when
	 * that window closes.
	 */
	private TSEOverviewWindow m_Overview = null;
	/**
	 * Replaced by a fresh result holder on every layout run.
	 */
	private TSServiceOutputData m_outputData;
	/**
	 * Null when the proxy constructor threw; a layout run then throws, and doGraphLayout logs it.
	 */
	private final TSLayoutProxy m_layoutServer;
	private Point m_ClickedPoint = new Point();
	/**
	 * Shared by the general tailor and all four style tailors, so each of them edits the same
	 * request that doLayout hands to the proxy.
	 */
	private TSServiceInputData m_inputData;
	private TSLayoutInputTailor m_layoutInputTailor;
	private TSSymmetricLayoutInputTailor m_symGraphTailor;
	private TSHierarchicalLayoutInputTailor m_hierGraphTailor;
	private TSOrthogonalLayoutInputTailor m_orthGraphTailor;
	private TSCircularLayoutInputTailor m_circGraphTailor; 
	/**
	 * This flag and the next mirror the values last passed to the hierarchical tailor, so the
	 * getters can report them.
	 */
	private boolean m_undirHier = false;
	private boolean m_orthogHier = false;
	/**
	 * Step added or subtracted per zoomIn or zoomOut call; with 0.05, a zoom level of 1.0 becomes
	 * 1.05.
	 */
	private double m_ZoomFactor = .05;
	/**
	 * This field and the five factors below are the amounts by which each increase or decrease
	 * method moves its spacing; restoreDefaultValues resets all six to 10.
	 */
	private int m_symmetricNodeSpacingFactor = 10;
	private int m_circularNodeSpacingFactor = 10;
	/**
	 * Last circular and symmetric node spacing set through this class; both stay 0 until the init
	 * methods or spacing adjusters assign them.
	 */
	private int m_circSpace = 0;
	private int m_symmSpace = 0;
	private int m_verticalHierNodeSpacingFactor = 10;
	private int m_horizontalHierNodeSpacingFactor = 10;
	private int m_horizontalOrthogonalNodeSpacingFactor = 10;  // ideally, two values but don't have to distinguish
	private int m_verticalOrthogonalNodeSpacingFactor = 10;  // ideally, two values but don't have to distinguish
	private TSEGraphManager m_graphManager;
	/**
	 * Style code last passed to setLayoutStyle, stored even when it matches none of the four
	 * handled codes.
	 */
	private int m_currentLayoutStyle;
	public static final int DEFAULT_OVERVIEW_HEIGHT = 200;
	public static final int DEFAULT_OVERVIEW_WIDTH = 200;

	public DbuGraphPanel(DBEnvironment dbEnv) {
		super();

		m_env = dbEnv;
		// The graph must exist before initGraphWindow, which inserts it into the graph manager and
		// hands it to the window.
		m_graph = new DbuGraph(m_env);

		initGraphWindow();
		m_layoutServer = initLayoutServer();
	}

	/**
	 * Runs one layout pass. With no expanded node, the current style tailor governs, and
	 * incremental mode is switched on only when requested. With an expanded node, a hierarchical
	 * tailor for that node's child graph is made the current style. The request then goes to the
	 * proxy, the results are written back into the graph, and the panel repaints.
	 */
	private void doLayout(boolean incremental, TSDNode expandedNode) {

		if (expandedNode == null) {
			if (!incremental) { // Full  Layout
				AcsLogUtil.logFine("Doing Full Layout");
			} else {
				AcsLogUtil.logFine("Doing Incremental Layout");
				m_layoutInputTailor.setIncrementalLayout(incremental);
			}

		} else {
			AcsLogUtil.logFine("Doing Full Layout of child graph");
			// Lay out the child graph of the expanded node hierarchically
			TSHierarchicalLayoutInputTailor chGraphTailor = new TSHierarchicalLayoutInputTailor(
					m_inputData, (TSDGraph) expandedNode.getChildGraph());
			chGraphTailor.setAsCurrentLayoutStyle();
			// Level direction 1 is fixed here, independent of setHierarchicOrientation.
			chGraphTailor.setLevelDirection(1);

		}

		//Create an output data object
		m_outputData = new TSServiceOutputData();
		
		// Throws a NullPointerException when the proxy could not be created; doGraphLayout catches
		// and logs that.
		m_layoutServer.run(m_inputData, m_outputData);
		TSLayoutOutputTailor outputTailor = new TSLayoutOutputTailor(
				m_outputData);
		
		//Set the data into the graph for display
		new TSApplyLayoutResults().apply(m_inputData, m_outputData);

		paintPanel();
	}

	/**
	 * Registers the graph with a new manager and puts a window for it in the centre of a
	 * BorderLayout. It then prepares the shared input data with a general tailor tied to the
	 * manager and one tailor per layout style.
	 */
	private void initGraphWindow() {

		m_graphManager = new TSEGraphManager();
		m_graphManager.insert(m_graph);
		//Create the graph window that will display the data
		m_GraphWindow = new DbuGraphWindow(m_graph, true);
		setLayout(new BorderLayout());
		add(m_GraphWindow, BorderLayout.CENTER);
		AcsLogUtil.logFine("Visible rectangle is "+getVisibleRect());
		m_GraphWindow.setDefaultTool(new TSESelectTool());

		m_GraphWindow.setGraph(m_graph, false);
		m_GraphWindow.setGrid(null);
		m_inputData = new TSServiceInputData();
		m_layoutInputTailor = new TSLayoutInputTailor(m_inputData);
		m_layoutInputTailor.setAsCurrentOperation();
		m_layoutInputTailor.setGraphManager(m_graphManager);
		// Create the tailors for the four layout styles
		m_symGraphTailor = new TSSymmetricLayoutInputTailor(m_inputData);
		m_hierGraphTailor = new TSHierarchicalLayoutInputTailor(m_inputData);
		m_orthGraphTailor = new TSOrthogonalLayoutInputTailor(m_inputData);
		m_circGraphTailor = new TSCircularLayoutInputTailor(m_inputData);

		m_GraphWindow.setInRunMode(true);
	}

	/**
	 * Any exception from the proxy constructor is logged and turned into a null result, so panel
	 * construction still completes.
	 */
	private TSLayoutProxy initLayoutServer() {
		try {

			//Create a layout server
			return new TSLayoutProxy();
		} catch (Exception exception) {
			AcsLogUtil.logFine("Layout server not instantiated.");
			return null;

		}
	}

    public DbuGraph getGraph() {
        return m_graph;
    }

    public void setGraph(DbuGraph dbuGraph) {
        m_graph = dbuGraph;
    }

    public DbuGraphWindow getGraphWindow() {
        return m_GraphWindow;
    }

    public TSEOverviewWindow getOverview() {
        return m_Overview;
    }

    public void setOverview(TSEOverviewWindow overview) {
        m_Overview = overview;
    }

    /**
     * Selections 0 and 2 pass 0 as the first constraint argument and every other selection passes
     * 1; the remaining arguments stay 0, 0 and 1. Nothing is laid out here.
     */
    public void changeAlignment(List allNodes, int alignSelection) {

        if (alignSelection != 0 && alignSelection != 2) {
            m_layoutInputTailor.addAlignmentConstraint(allNodes, 1, 0, 1);
        } else {
            m_layoutInputTailor.addAlignmentConstraint(allNodes, 0, 0, 1);
        }
    }

    /**
     * Passes the selection through unchanged, with fixed arguments 20 and 1, and does not rerun
     * layout.
     */
    public void changeSequence(List allNodes, int sequenceSelection) {
        m_layoutInputTailor.addSequenceConstraint(allNodes, sequenceSelection,
                20, 1);

    }

    public void removeAllConstraints() {

        m_layoutInputTailor.removeAllConstraints();

    }

    protected TSLayoutProxy getLayoutServer() {
    	return m_layoutServer;
    }

    public int getCurrentLayoutStyle() {
        return m_currentLayoutStyle;
    }

    /**
     * Codes 3, 1, 2 and 4 attach the current graph to the matching style tailor and make it
     * current; any other code is only recorded.
     */
    public void setLayoutStyle(int currentLayoutStyle) {
        if (currentLayoutStyle == 3) {
            // Symmetric layout
            m_symGraphTailor.setGraph(m_graph);
            m_symGraphTailor.setAsCurrentLayoutStyle();
            // Reapplies the last stored symmetric spacing, which is 0 if
            // initSymmetricLayoutProperties has not run.
            m_symGraphTailor.setNodeSpacing(m_symmSpace);
        } else if (currentLayoutStyle == 1) {
            // hierarchical layout
            m_hierGraphTailor.setGraph(m_graph);
            m_hierGraphTailor.setAsCurrentLayoutStyle();
        } else if (currentLayoutStyle == 2) {
            // orthogonal layout
            m_orthGraphTailor.setGraph(m_graph);
            m_orthGraphTailor.setAsCurrentLayoutStyle();
        } else if (currentLayoutStyle == 4) {
            // circular layout
            m_circGraphTailor.setGraph(m_graph);
            m_circGraphTailor.setAsCurrentLayoutStyle();
            m_symGraphTailor.setNodeSpacing(m_circSpace);
        }

        m_currentLayoutStyle = currentLayoutStyle;

    }

    /**
     * Sets fixed spacings of 20 horizontally and 24 vertically, quality 1, and non-orthogonal edge
     * routing. It goes through the setters so the mirrored flags stay in step.
     */
    protected void initHierarchicLayoutProperties(int direction, boolean undir) {

        setHierarchicUndirected(undir);
        m_hierGraphTailor.setConstantHorizontalSpacingBetweenNodes(20);
        m_hierGraphTailor.setConstantVerticalSpacingBetweenNodes(24);
        m_hierGraphTailor.setQuality(1);
        setHierarchicOrientation(direction);
        setHierarchicOrthogonalEdges(false);
    }

    /**
     * Keeps m_symmSpace equal to the spacing given to the tailor, so setLayoutStyle reapplies the
     * same value.
     */
    protected void initSymmetricLayoutProperties() {
        m_symGraphTailor.setNodeSpacing(5);
        m_symmSpace = 5;
        m_symGraphTailor.setQuality(1);
    }

    protected void initCircularLayoutProperties() {
        m_circGraphTailor.setNodeSpacing(20);
        m_circSpace = 20;
        m_circGraphTailor.setClusterSpacing(60);
        m_circGraphTailor.setQuality(1);
    }

    protected void initOrthogonalLayoutProperties() {
        m_orthGraphTailor.setHorizontalSpacingBetweenNodes(20);
        m_orthGraphTailor.setQuality(1);
        m_orthGraphTailor.setVerticalSpacingBetweenNodes(20);
        m_orthGraphTailor.setCompactComponentsInIncremental(true);
        m_orthGraphTailor.setUseCombLabeling(true);
    }

    public void setHierarchicUndirected(boolean undirected) {
        m_hierGraphTailor.setUndirected(undirected);
        m_undirHier = undirected;
    }

    public boolean getHierarchicUndirected() {
        return m_undirHier;
    }

    public void setHierarchicOrthogonalEdges(boolean orthog) {
        m_hierGraphTailor.setOrthogonalRouting(orthog);
        m_orthogHier = orthog;
    }

    public boolean getHierarchicOrthogonalEdges() {
        return m_orthogHier;
    }

    /**
     * Method to set the hierarchic layout orientation
     * 
     * @param orientation level direction of the hierarchic layout
     */
    protected void setHierarchicOrientation(int orientation) {
        m_hierGraphTailor.setLevelDirection(orientation);
    }

    /**
     * Changes the tailor without rerunning layout, unlike the increase and decrease methods below.
     */
    public void changeVerticalHierNodeSpacing(int vertSpacing) {
        m_hierGraphTailor.setConstantVerticalSpacingBetweenNodes(vertSpacing);
    }

    public void changeHorizontalHierNodeSpacing(int horSpacing) {
        m_hierGraphTailor.setConstantHorizontalSpacingBetweenNodes(horSpacing);
    }

    @Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
            + "(C) Copyright IBM Corp. 2012, 2017.\n"
            + "All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    class WindowHandler extends WindowAdapter {
        @Override
        public void windowClosing(WindowEvent event) {
            if (event.getSource() == m_Overview) {
                m_Overview = null;
            }
        }
    }

    /**
     * Returns a new handler on each call; nothing is stored.
     */
    public WindowHandler setWindowHandler() {
        return new WindowHandler();
    }

    /**
     * Creates the overview on first use or after it was closed, with a 200 by 200 size and a
     * localized default title when none is given. It then flips visibility, so a call while the
     * overview is shown hides it, and otherwise shows it.
     */
    public void showOverviewWindow(AcsJFrame iccJFrame, String title) {
        // This local shadows the field; the setOverview call below is what stores a newly made
        // window.
        TSEOverviewWindow m_Overview = getOverview();

        if (m_Overview == null) {
            if (title == null) {
                title = Utils.mri(AcsMriKeys_db.PANEL_TITLE_OVERVIEW);
            }
            m_Overview = new TSEOverviewWindow(iccJFrame, title,
                    m_GraphWindow);
            m_Overview.addWindowListener(setWindowHandler());
            m_Overview.setSize(DEFAULT_OVERVIEW_WIDTH, DEFAULT_OVERVIEW_HEIGHT);
            setOverview(m_Overview);

        }

        m_Overview.setVisible(!m_Overview.isVisible());

    }

    public void setZoomFactor(double zoomFactor) {

        m_ZoomFactor = zoomFactor;
    }

    public double getZoomFactor() {
        return m_ZoomFactor;
    }

    public void zoomIn() {

        double current = m_GraphWindow.getZoomLevel();

        m_GraphWindow.setZoomLevel(current + m_ZoomFactor, true);

    }

    /**
     * Does nothing once the zoom level is at or below 0.05; above that it subtracts the full
     * factor, so 0.08 with the default factor becomes 0.03.
     */
    public void zoomOut() {

        double current = m_GraphWindow.getZoomLevel();

        if (current > .05)
            m_GraphWindow.setZoomLevel(current - m_ZoomFactor, true);

    }

    public void zoomToFitWindow() {

        m_GraphWindow.fitInCanvas(true);

    }

    /**
     * Adds the symmetric factor to the tailor's current spacing, so 5 becomes 15, records the
     * result in m_symmSpace and relays out.
     */
    public void IncreaseSymmetricNodeSpacing() {
        double spacing = m_symGraphTailor.getNodeSpacing();

        AcsLogUtil.logFine("Size of spacing = " + spacing);

        spacing = spacing + m_symmetricNodeSpacingFactor;

        m_symGraphTailor.setNodeSpacing(spacing);
        m_symmSpace = (int) (spacing);

        AcsLogUtil.logFine("Size of spacing after increase = " + spacing);
        doGraphLayout(false, null);

    }

    /**
     * A spacing below the factor is first raised to factor plus one. With factor 10, a spacing of
     * 25 becomes 15, 5 becomes 1, and exactly 10 becomes 0.
     */
    public void decreaseSymmetricNodeSpacing() {
        double spacing = m_symGraphTailor.getNodeSpacing();

        AcsLogUtil.logFine("Size of spacing = " + spacing);

        if (spacing < m_symmetricNodeSpacingFactor)
            spacing = m_symmetricNodeSpacingFactor + 1;

        m_symGraphTailor.setNodeSpacing(spacing - m_symmetricNodeSpacingFactor);
        m_symmSpace = (int) (spacing - m_symmetricNodeSpacingFactor);

        AcsLogUtil.logFine("Size of spacing after increase = " + (spacing -
                m_symmetricNodeSpacingFactor));
        doGraphLayout(false, null);

    }
    
    /**
     * The orthogonal steps change only the tailor's spacing; no field of this class records
     * orthogonal spacing.
     */
    public void increaseOrthogonalHorizontalSpacing() {
        double spacing = m_orthGraphTailor.getHorizontalSpacingBetweenNodes();

        m_orthGraphTailor.setHorizontalSpacingBetweenNodes(spacing
                + m_horizontalOrthogonalNodeSpacingFactor);
        doGraphLayout(false, null);

    }

    /**
     * Uses the same clamp as the symmetric decrease: with factor 10, 20 becomes 10 and 5 becomes
     * 1.
     */
    public void decreaseOrthogonalHorizontalSpacing() {
        double spacing = m_orthGraphTailor.getHorizontalSpacingBetweenNodes();

        if (spacing < m_horizontalOrthogonalNodeSpacingFactor)
            spacing = m_horizontalOrthogonalNodeSpacingFactor + 1;

        m_orthGraphTailor.setHorizontalSpacingBetweenNodes(spacing
                - m_horizontalOrthogonalNodeSpacingFactor);
        doGraphLayout(false, null);

    }
    
    public void increaseOrthogonalVerticalSpacing() {
        double spacing = m_orthGraphTailor.getVerticalSpacingBetweenNodes();

        m_orthGraphTailor.setVerticalSpacingBetweenNodes(spacing
                + m_verticalOrthogonalNodeSpacingFactor);
        doGraphLayout(false, null);

    }

    public void decreaseOrthogonalVerticalSpacing() {
        double spacing = m_orthGraphTailor.getVerticalSpacingBetweenNodes();

        if (spacing < m_verticalOrthogonalNodeSpacingFactor)
            spacing = m_verticalOrthogonalNodeSpacingFactor + 1;

        m_orthGraphTailor.setVerticalSpacingBetweenNodes(spacing
                - m_verticalOrthogonalNodeSpacingFactor);
        doGraphLayout(false, null);

    }


    /**
     * A spacing at or below the factor is first reset to twice the factor. With factor 10, 30
     * becomes 20, 15 becomes 5, and 10 or 5 both become 10.
     */
    public void decreaseCircularSpacing() {
        double spacing = m_circGraphTailor.getNodeSpacing();
        AcsLogUtil.logFine("Current spacing =" + spacing);
        if (spacing <= m_circularNodeSpacingFactor)
            spacing = 2 * m_circularNodeSpacingFactor;

        // The int cast truncates a fractional spacing before subtracting, so 12.5 gives 2.
        m_circGraphTailor.setNodeSpacing((int) spacing
                - m_circularNodeSpacingFactor);
        m_circSpace = (int) (spacing - m_circularNodeSpacingFactor);
        AcsLogUtil.logFine("New spacing =" + m_circGraphTailor.getNodeSpacing());
        doGraphLayout(false, null);

    }

    public void increaseCircularSpacing() {
        double spacing = m_circGraphTailor.getNodeSpacing();
        AcsLogUtil.logFine("Current spacing =" + spacing);
        m_circGraphTailor.setNodeSpacing((int) (spacing
                + m_circularNodeSpacingFactor));
        m_circSpace = (int) (spacing + m_circularNodeSpacingFactor);
        AcsLogUtil.logFine("Current spacing =" + m_circGraphTailor.getNodeSpacing());

        doGraphLayout(false, null);
    }

    /**
     * From the default of 24, repeated calls give 14, then 4; from 4 the spacing is raised to 11
     * and becomes 1.
     */
    public void decreaseHierarchicVerticalSpacing() {
        double spacing = m_hierGraphTailor.getConstantVerticalSpacingBetweenNodes();

        if (spacing < m_verticalHierNodeSpacingFactor)
            spacing = m_verticalHierNodeSpacingFactor + 1;

        m_hierGraphTailor.setConstantVerticalSpacingBetweenNodes(spacing
                - m_verticalHierNodeSpacingFactor);
        doGraphLayout(false, null);
    }

    public void increaseHierarchicVerticalSpacing() {
        double spacing = m_hierGraphTailor.getConstantVerticalSpacingBetweenNodes();
        AcsLogUtil.logFine("Current Hier Vert Spcaing = " + spacing);
        m_hierGraphTailor.setConstantVerticalSpacingBetweenNodes(spacing
                + m_verticalHierNodeSpacingFactor);

        doGraphLayout(false, null);
    }

    public void decreaseHierarchicHorizontalSpacing() {
        double spacing = m_hierGraphTailor.getConstantHorizontalSpacingBetweenNodes();

        if (spacing < m_horizontalHierNodeSpacingFactor)
            spacing = m_horizontalHierNodeSpacingFactor + 1;

        m_hierGraphTailor.setConstantHorizontalSpacingBetweenNodes(spacing
                - m_horizontalHierNodeSpacingFactor);
        doGraphLayout(false, null);
    }

    public void increaseHierarchicHorizontalSpacing() {
        double spacing = m_hierGraphTailor.getConstantHorizontalSpacingBetweenNodes();

        AcsLogUtil.logFine("Current Hier Horz Spcaing = " + spacing);

        m_hierGraphTailor.setConstantHorizontalSpacingBetweenNodes(spacing
                + m_horizontalHierNodeSpacingFactor);

        doGraphLayout(false, null);
    }

    public ListIterator getAllLinks() {
        return getCopyListIterator(m_graph.edges());
    }
    
    /**
     * Copies the list, so callers walk a snapshot; removeAllEdges can therefore remove edges from
     * the graph while iterating.
     */
    private static ListIterator getCopyListIterator(List list) {
    	ArrayList al = new ArrayList(list.size());
    	al.addAll(list);
    	return al.listIterator();
    }

    public ListIterator getAllNodes() {
        return getCopyListIterator(m_graph.nodes());
    }

    public ListIterator getSelectedNodes() {


        return getCopyListIterator(m_graph.selectedNodes());
    }

    /**
     * Remove all links from the graph.
     */
    protected void removeAllEdges() {
        ListIterator links = getAllLinks();
        while (links.hasNext())
            m_graph.remove((TSEEdge) links.next());
    }

    /**
         * Unselect all nodes and links.
         */
    public void unselectAllNodesAndLinks() {

        // Every node must be a DbuGraphicObject, or the cast throws.
        ListIterator nodes = getAllNodes();
        while (nodes.hasNext())
            ((DbuGraphicObject) nodes.next()).setSelected(false);

        ListIterator links = getAllLinks();
        while (links.hasNext())
            ((TSEEdge) links.next()).setSelected(false);

        paintPanel();
    }

    /**
     * Redraws the graph into the window before requesting a Swing repaint.
     */
    public void paintPanel() {

        m_GraphWindow.drawGraph();
        m_GraphWindow.repaint();
    }

    public Point getMouseClickedPoint() {
        return m_ClickedPoint;
    }

    public void setMousedClickedPoint(Point clickedPoint) {
        m_ClickedPoint = clickedPoint;
    }

    /**
     * Wraps doLayout so that any exception, including one from a missing layout proxy, is logged
     * instead of reaching the caller.
     */
    protected void doGraphLayout(boolean incremental, TSDNode nodeToLayout) {
    	try {
    		doLayout(incremental, nodeToLayout);
    	} catch (Exception e) {
    		AcsLogUtil.logFine("DBU Layout failed  Reason = " + e.toString());
    	}

    }

    /**
     * Called whenever this component has been added.
     *
     * @param containerEvent java.awt.event.ContainerEvent
     */
    void DBUGraphPanel_componentAdded(
            ContainerEvent containerEvent) {

    }

    /**
     * Called whenever the component is resized.
     *
     * @param componentEvent java.awt.event.ComponentEvent
     */
    void DBUGraphPanel_componentResized(
            ComponentEvent componentEvent) {

    }

    /**
     * Resets the step factors and stored spacings, then reapplies the style defaults with
     * hierarchic level direction 3 and directed edges. It neither relays out nor changes the
     * current style.
     */
    public void restoreDefaultValues() {
        m_ZoomFactor = .05;
        m_symmetricNodeSpacingFactor = 10;
        m_circularNodeSpacingFactor = 10;
        m_verticalHierNodeSpacingFactor = 10;
        m_horizontalHierNodeSpacingFactor = 10;
        m_verticalOrthogonalNodeSpacingFactor = 10;
        m_horizontalOrthogonalNodeSpacingFactor = 10;

        m_circSpace = 0;
        m_symmSpace = 0;
        initSymmetricLayoutProperties();
        initHierarchicLayoutProperties(3, false);
        initCircularLayoutProperties();
        initOrthogonalLayoutProperties();
    }

    /**
     * Returns without change when nothing is selected; otherwise it fits the window to the box
     * around all selected nodes.
     */
    public void zoomToSelectedObjects() {

        AcsLogUtil.logFine("In DBU_GraphPanel.zoomToSelectedObjects");
        ListIterator nodes = getSelectedNodes();
        if (!nodes.hasNext())
            return;
        
        DbuGraphicObject n = (DbuGraphicObject) nodes.next();
              

        // Compute the bounding box around all selected nodes

        double left, right, up, down;
        left = right = up = down = 0;

        // The box starts as the first node's bounds, so a single selection fits exactly that node.
        up = n.getTop();
        down = n.getBottom();
        left = n.getLeft();
        right = n.getRight();

        while (nodes.hasNext()) {
            n = (DbuGraphicObject) nodes.next();

            // In this world space a larger top value is higher, so the maximum top and minimum
            // bottom make the box. This matches moveBy, where top lies above bottom.
            if (up < n.getTop())
                up = n.getTop();
            if (right < n.getRight())
                right = n.getRight();
            if (left > n.getLeft())
                left = n.getLeft();
            if (down > n.getBottom())
                down = n.getBottom();


        }

        TSConstPoint upperLeft,lowerRight;
		upperLeft = new TSConstPoint(left,up);
		lowerRight = new TSConstPoint(right,down);
		
		AcsLogUtil.logFine("upperLeft.getX() = "+upperLeft.getX()
				+ " y = " + upperLeft.getY());
		AcsLogUtil.logFine("lowerRight.getX()= "+lowerRight.getX()
				+ " y = " + lowerRight.getY());
		
		 TSConstRect r = new TSConstRect(upperLeft, lowerRight);
		 m_GraphWindow.fitRectInCanvas(r, true);
    }
    
    protected void zoomAndMoveBy(int x, int y) {
    }

    /**
     * Shifts the visible world rectangle x to the right and y downward, because y is subtracted
     * from top and bottom. The shift is clamped to the window's work bounds while keeping the
     * width and height of the window's world bounds.
     */
    protected void moveBy(int x, int y) {
    	getGraph().getBounds();
    	TSConstRect worldBounds = getGraphWindow().getTransform().getWorldBounds();
    	TSRect realCanvasWorld = getGraphWindow().getWorkBounds();
    	
    	int left = (int) worldBounds.getLeft();
    	int top = (int) worldBounds.getTop();
    	int right = (int) worldBounds.getRight();
    	int bottom = (int) worldBounds.getBottom();
    	
    	int attemptLeft = left + x;
    	int attemptRight = right + x;
    	int attemptTop = top - y;
    	int attemptBottom = bottom - y; 

    	int drawingWidth = (int) m_GraphWindow.getWorldBounds().getWidth();
    	int drawingHeight = (int) m_GraphWindow.getWorldBounds().getHeight();
    	
    	// Example: a view from left 0 to right 100, an x of -30 and a work left of -10 give
    	// attemptLeft -30. That is clamped to -10, and with a drawing width of 100 the view runs
    	// from -10 to 90.
    	if (attemptLeft < realCanvasWorld.getLeft()) {
    		attemptLeft = (int) realCanvasWorld.getLeft(); 
    		attemptRight = attemptLeft + drawingWidth; // ensures drawing doesn't shrink.
    	} else if (attemptRight > realCanvasWorld.getRight()) {
    		attemptRight = (int) realCanvasWorld.getRight(); 
    		attemptLeft = attemptRight - drawingWidth;
    	}
       	
    	if (attemptTop > realCanvasWorld.getTop()) {
    		attemptTop = (int) realCanvasWorld.getTop();
    		attemptBottom = attemptTop - drawingHeight;
    	}
    	// Checked after the top clamp, so when the view is taller than the work bounds the bottom
    	// edge wins.
    	if (attemptBottom < realCanvasWorld.getBottom()) {
    		attemptBottom = (int) realCanvasWorld.getBottom(); 
    		attemptTop = attemptBottom + drawingHeight;
    	}

    	if (attemptTop == top && attemptLeft == left) {
    		// wouldn't be a net progress
    		return;
    	}
    	    	
    	TSConstPoint upperLeft = new TSConstPoint(attemptLeft,attemptTop);
    	TSConstPoint lowerRight = new TSConstPoint(attemptRight,attemptBottom);
    	TSConstRect r = new TSConstRect(upperLeft,lowerRight);
    	m_GraphWindow.fitRectInCanvas(r,true);
    	repaint();
    }
}
