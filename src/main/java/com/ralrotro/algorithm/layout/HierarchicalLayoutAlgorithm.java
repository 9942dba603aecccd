package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.circular.CircularLayoutAlgorithm;
import com.ralrotro.algorithm.layout.circular.CircularLayoutBuilder;
import com.ralrotro.algorithm.layout.circular.NodeRingMap;
import com.ralrotro.algorithm.layout.grid.GridLayout;
import com.ralrotro.algorithm.layout.grid.GridLayoutOptions;
import com.ralrotro.algorithm.layout.hierarchical.HierarchicalLayoutFactory;
import com.ralrotro.algorithm.layout.hierarchical.NodeLayerMap;
import com.ralrotro.algorithm.layout.labeling.LabelingOptionsBuilder;
import com.ralrotro.algorithm.layout.symmetric.SymmetricGraphOptions;
import com.ralrotro.algorithm.layout.symmetric.SymmetricLayoutAlgorithm;
import com.ralrotro.algorithm.layout.symmetric.SymmetricLayoutFactory;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.service.layout.ConstraintEventDispatcher;
import com.ralrotro.service.layout.TSGeneralLayoutInputTailor;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.event.TSBaseEventManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Applies a layout algorithm chosen by the layout style of the graph
 * and collects its output. Currently knows about symmetric,
 * hierarchical, grid and circular algorithms.
 */
public class HierarchicalLayoutAlgorithm extends OrthogonalEdgeRouter
{   
    private HierarchicalNodeInput layoutInput = null;
    private HierarchicalLayoutResult layoutResult = null;

    //A set of connectors that need to be laid out.
    private Set movableConnectors = Collections.EMPTY_SET;
    
    /**
     * Run the layout
     */
    protected void execute(){
        // Throws ClassCastException if the input is not a HierarchicalNodeInput.
        layoutInput = (HierarchicalNodeInput)getInput();

        //Construct new output given by this algorithm.
        layoutResult = new HierarchicalLayoutResult();
        // The result is registered before any layout runs, so it stays the output even when a
        // branch throws or no branch matches.
        setOutput(layoutResult);

        // These are defaults taken from the input: bottom nodes become clusters, top nodes labels,
        // left nodes nodes and right nodes edges. The symmetric and grid branches keep them, while
        // the circular and hierarchical branches replace them.
        layoutResult.setClusters(layoutInput.getBottomNodes());
        layoutResult.setLabels(layoutInput.getTopNodes());
        layoutResult.setNodes(layoutInput.getLeftNodes());
        layoutResult.setEdges(layoutInput.getRightNodes());

        // Must run after layoutInput is set, because it reads the input data. Only the grid layout
        // uses the collected set.
        collectMovableConnectors();

        int style = layoutInput.getLayoutStyle();

        //sanity assertions
        TSSystem.tsAssert( !((TSBaseEventManager)getGraph().getOwnerGraphManager().getEventManager()).isFiringEvents() );
        TSSystem.tsAssert( !getGraph().isGeometryChangeNotified() );

        // 3 is symmetric, 1 hierarchical, 6 grid, 4 circular and 2 throws. Any other value runs no
        // layout and leaves the default output.
        if( style == 3 ){
            //symmetric
            spreadNodeConnectors();
        } else if( style == 1 ){
            //hierarchical
            layoutHierarchical();
        } else if (style == 6){
            //grid
            layoutGrid();
        } else if( style == 2 ){
            //orthogonal
            throw new TSServiceException( "TSGeneralLayout doesn't support orthogonal style" );
        } else if( style == 4 ){
            //circular
            layoutCircular();
        }
    }


    
    /**
     * Runs the symmetric layout.
     */
    private void spreadNodeConnectors(){
        //node sizes might be readjusted in case of node pair attachements
        //so restore the original sizes.
        GraphUtils.restoreOriginalNodeSizes(getGraph());
        
        // With no service, a fresh ConstraintEventDispatcher is used so the factory never gets a
        // null manager. The other branches do the same.
        AbstractConstraintEventHandler serv = getService();
        if(serv == null){
            serv = new ConstraintEventDispatcher();
        }

        LayoutAlgorithm algorithm = new SymmetricLayoutAlgorithm();
                                                      
        SymmetricGraphOptions context = (SymmetricGraphOptions) SymmetricLayoutFactory.createLayout(
            layoutInput.getInputData(), getGraph(), serv);

        // Settings are copied after the factory builds the context, so for the copied fields the
        // values from this algorithm's input win.
        copyLayoutSettings((LayoutContext2)getInput(), context);
        algorithm.setInput(context);
        algorithm.run();
    }


    /*
      Helper method to copy layout settings from one input to another.
      @param from the layout context
      @param to the layout context
     */
    private void copyLayoutSettings( LayoutContext2 from, LayoutContext2 to )
    {
        
        // Only the fields listed here are copied. Anything else on the target, such as the
        // labeler, keeps what its factory gave it.
        to.setStable( from.isStable() );
        to.setDirty( from.isDirty() );
        to.setLeftNodes( from.getLeftNodes() );
        to.setRightNodes( from.getRightNodes() );
        to.setBottomNodes( from.getBottomNodes() );
        to.setTopNodes( from.getTopNodes() );
        to.setMinNodeGapY( from.getMinNodeGapY() );
        to.setMinNodeGapX( from.getMinNodeGapX() );
        to.setLeftMargin( from.getLeftMargin() );
        to.setRightMargin( from.getRightMargin() );
        to.setTopMargin( from.getTopMargin() );
        to.setBottomMargin( from.getBottomMargin() );
        to.setConnectorList( from.getConnectorList() );       
    }


    /**
     * Runs the circular layout.
     */
    private void layoutCircular(){
        //node sizes might be readjusted in case of node pair attachements
        //so restore the original sizes.
        GraphUtils.restoreOriginalNodeSizes(getGraph());
        AbstractConstraintEventHandler serv = getService();
        if( serv == null ){
            serv = new ConstraintEventDispatcher();
        }

        LayoutAlgorithm algorithm = new CircularLayoutAlgorithm();
        
        LayoutContext2 context = CircularLayoutBuilder.createLayoutData(
            layoutInput.getInputData(), getGraph(), serv );

        //Copy the variables from the current context to the new context.
        copyLayoutSettings((LayoutContext2)getInput(), context);

        algorithm.setInput(context);
        algorithm.run();

        // Circular output fills the edge map from the ring orders. The node map stays null and the
        // ports keep their empty default.
        NodeRingMap map = (NodeRingMap)algorithm.getOutput();
        layoutResult.setEdgeMap( map.getOrders() );
        layoutResult.setClusters( map.getClusters() );
        layoutResult.setLabels( map.getLabels() );
        layoutResult.setNodes( map.getNodes() );
        layoutResult.setEdges( map.getEdges() );     
    }
   

    /**
     * Runs the hierarchical layout.
     */
    private void layoutHierarchical(){
        //node sizes might be readjusted in case of node pair attachements
        //so restore the original sizes.
        GraphUtils.restoreOriginalNodeSizes(getGraph());
        AbstractConstraintEventHandler serv = getService();
        if( serv == null ){
            serv = new ConstraintEventDispatcher();
        }
      
        LayoutContext2 context = HierarchicalLayoutFactory.createLayout(
            layoutInput.getInputData(), getGraph(), serv);
        // The copy happens before the labeler is set. The copy does not touch the labeler, so the
        // order of these two steps does not matter.
        copyLayoutSettings((LayoutContext2)getInput(), context);

        //Labeling options
        context.setLabeler( LabelingOptionsBuilder.createOptions( layoutInput.getInputData(),
                                                                  getGraph()));

        // Fully qualified because it has the same simple name as this class.
        LayoutAlgorithm algorithm = new com.ralrotro.algorithm.layout.hierarchical.HierarchicalLayoutAlgorithm();
        algorithm.setInput(context);
        algorithm.run();

        NodeLayerMap map = (NodeLayerMap)algorithm.getOutput();
        // Only this branch sets the node map and the ports. The edge map stays null.
        layoutResult.setNodeMap( map.getLayers() );
        layoutResult.setClusters( map.getClusters() );
        layoutResult.setLabels( map.getLabels() );
        layoutResult.setNodes( map.getNodes() );
        layoutResult.setEdges( map.getEdges() );
        layoutResult.setPorts( map.getPorts() );
    }

    /**
     * Runs the grid layout.
     */
    private void layoutGrid(){

        //node sizes might be readjusted in case of node pair attachements
        //so restore the original sizes.
        GraphUtils.restoreOriginalNodeSizes(getGraph());

        AbstractConstraintEventHandler serv = getService();
        if( serv == null ){
            serv = new ConstraintEventDispatcher();
        }

        LayoutAlgorithm algorithm = new GridLayout();
        // Grid gets its own options instead of a factory context. copyLayoutSettings is not
        // applied, and the grid's output is never read back, so the defaults from doLayout remain.
        GridLayoutOptions options = new GridLayoutOptions(getGraph(), serv);

        options.setSolveConstraints(true);
        // The set built by collectMovableConnectors in doLayout.
        options.setMovableConnectors( movableConnectors );
        options.setSymmetric(false);
        
        options.setGroupRows(true);

        algorithm.setInput( options );
        algorithm.run();
    }


    /**
     * Collect the movable connectors.
     */
    private void collectMovableConnectors(){
        // A new set on each run, so connectors from an earlier run do not carry over.
        movableConnectors = new HashSet();
        TSGeneralLayoutInputTailor tailor =
            new TSGeneralLayoutInputTailor( layoutInput.getInputData(), getGraph() ) ;
        
        for( Iterator it = ((TSGraph)getGraph()).nodes().iterator(); it.hasNext(); ){
            TSDNode node = (TSDNode)it.next();
            for( Iterator it2 = node.connectors().iterator();
                 it2.hasNext(); ){
                TSConnector connector = (TSConnector)it2.next();
                // Only connectors the tailor reports as movable are added. Nodes without
                // connectors add nothing.
                if( tailor.getMovable( connector ) ){
                    movableConnectors.add( connector );
                }
            }
        }
    }  
}
