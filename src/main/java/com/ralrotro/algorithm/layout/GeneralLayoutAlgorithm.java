package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.AlgorithmRunner;
import com.ralrotro.algorithm.layout.circular.CircularLayoutAlgorithm;
import com.ralrotro.algorithm.layout.circular.CircularLayoutFactory;
import com.ralrotro.algorithm.layout.circular.CircularLayoutResult;
import com.ralrotro.algorithm.layout.grid.GridLayoutAlgorithm;
import com.ralrotro.algorithm.layout.grid.GridLayoutGraph;
import com.ralrotro.algorithm.layout.hierarchical.HierarchicalLayoutFactory;
import com.ralrotro.algorithm.layout.hierarchical.HierarchicalLayoutAlgorithm;
import com.ralrotro.algorithm.layout.HierarchicalLayoutResult;
import com.ralrotro.algorithm.layout.labeling.LabelingFactory;
import com.ralrotro.algorithm.layout.symmetric.SymmetricLayoutGraph;
import com.ralrotro.algorithm.layout.symmetric.SymmetricLayoutFactory;
import com.ralrotro.algorithm.layout.symmetric.SymmetricLayoutAlgorithm;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.service.ServiceContext;
import com.ralrotro.service.layout.TSGeneralLayoutInputTailor;
import com.ralrotro.service.layout.DefaultServiceContext;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The layout module for the <tt>TSGeneralLayout</tt> layout service. It runs
 * the symmetric, hierarchical, circular or grid layout algorithm, selected by
 * the layout style of the settings provided at runtime. The orthogonal style
 * is not supported.
 * <p>
 * The input settings for this algorithm must be provided as an instance of
 * {@link com.ralrotro.algorithm.layout.GeneralLayoutSettings GeneralLayoutSettings}.
 * The result is provided as an instance of
 * {@link com.ralrotro.algorithm.layout.LayoutResult LayoutResult}, holding the
 * node and edge mappings and the gaps of the layout.
 */
public class GeneralLayoutAlgorithm extends AbstractLayoutAlgorithm
{

    private GeneralLayoutSettings settings = null;
    private LayoutResult result = null;
    private Set movableConnectors = Collections.EMPTY_SET;

    /**
     * Sets up the result from the settings, collects movable connectors, then runs the algorithm
     * chosen by the settings' style. The result is created and registered before any style is
     * dispatched, so it already holds the settings' gaps and mappings even when a style branch
     * throws.
     */
    protected void doLayout() throws CloneNotSupportedException
    {
        // The settings must be a GeneralLayoutSettings, or this cast throws ClassCastException.
        // The later casts of getSettings() to LayoutGraph need the same object to be a LayoutGraph
        // too.
        settings = (GeneralLayoutSettings) getSettings();

        result = new LayoutResult();
        setResult(result);

        result.setGapX(settings.getGapX());
        result.setGapY(settings.getGapY());
        result.setNodeMap(settings.getNodeMapping());
        result.setEdgeMap(settings.getEdgeMapping());

        // Runs for every style, after settings is assigned, because it reads
        // settings.getDrawing(). Among the layouts here, only layoutGrid reads the collected set.
        collectMovableConnectors();

        // A style other than 1, 2, 3, 4 or 6 matches no branch, so no algorithm runs and the
        // result keeps the values copied from the settings.
        int style = settings.getStyle();

        // symmetric
        if (style == 3)
        {
            layoutSymmetric();
        }
        // hierarchical
        else if (style == 1)
        {
            layoutHierarchical();
        }
        // grid
        else if (style == 6)
        {
            layoutGrid();
        }
        // orthogonal
        else if (style == 2)
        {
            throw new TSServiceException("TSGeneralLayout doesn't support orthogonal style");
        }
        // circular
        else if (style == 4)
        {
            layoutCircular();
        }
    }

    /**
     * Unlike the circular and hierarchical paths, this one does not read the runner's result, so
     * the result keeps the gaps and mappings taken from the settings.
     */
    private void layoutSymmetric() throws CloneNotSupportedException
    {
        LayoutUtils.validateGraph(getGraph());

        ServiceContext context = getServiceContext();

        // Use the default context for tailors in case it hasn't been set
        if (context == null)
        {
            context = new DefaultServiceContext();
        }

        AlgorithmRunner runner = new SymmetricLayoutAlgorithm();
        SymmetricLayoutGraph graph = (SymmetricLayoutGraph) SymmetricLayoutFactory
            .createGraph(settings.getDrawing(), getGraph(), context);
        // This runs after the factory has built the graph, so the settings' values are the last
        // ones set on it.
        copyGraphAttributes((LayoutGraph) getSettings(), graph);
        runner.setInput(graph);
        runner.execute();
    }

    /**
     * Copies the layout attributes of one layout input to another.
     *
     * @param source the input whose attributes are read
     * @param target the input whose attributes are set
     */
    private void copyGraphAttributes(LayoutGraph source, LayoutGraph target)
    {
        // Callers run this after the factory builds the target. The fields listed here are the
        // only ones carried over.
        target.setMinX(source.getMinX());
        target.setMinY(source.getMinY());
        target.setNodeMapping(source.getNodeMapping());
        target.setEdgeMapping(source.getEdgeMapping());
        target.setGapX(source.getGapX());
        target.setGapY(source.getGapY());
        target.setRowGap(source.getRowGap());
        target.setColumnGap(source.getColumnGap());
        target.setNodeGap(source.getNodeGap());
        target.setLabelGap(source.getLabelGap());
        target.setPadding(source.getPadding());
        target.setFlags(source.getFlags());
        target.setTolerance(source.getTolerance());
    }

    private void layoutCircular() throws CloneNotSupportedException
    {
        LayoutUtils.validateGraph(getGraph());

        ServiceContext context = getServiceContext();

        // Use the default context for tailors in case it hasn't been set
        if (context == null)
        {
            context = new DefaultServiceContext();
        }

        AlgorithmRunner runner = new CircularLayoutAlgorithm();
        LayoutGraph graph = CircularLayoutFactory.createGraph(
            settings.getDrawing(), getGraph(), context);
        copyGraphAttributes((LayoutGraph) getSettings(), graph);
        runner.setInput(graph);
        runner.execute();

        CircularLayoutResult circularResult = (CircularLayoutResult) runner
            .getResult();

        // These overwrite the values doLayout copied from the settings.
        result.setEdgeMap(circularResult.getEdgeMap());
        result.setGapX(circularResult.getGapX());
        result.setGapY(circularResult.getGapY());

        result.setNodeMap(circularResult.getNodeMap());

        // This replaces the edge map set a few lines above, so the result keeps the one from
        // getEdgeMapAlt.
        result.setEdgeMap(circularResult.getEdgeMapAlt());

    }

    private void layoutHierarchical() throws CloneNotSupportedException
    {
        LayoutUtils.validateGraph(getGraph());

        ServiceContext context = getServiceContext();

        // Use the default context for tailors in case it hasn't been set
        if (context == null)
        {
            context = new DefaultServiceContext();
        }

        // Create the graph model for hierarchical layout
        LayoutGraph graph = HierarchicalLayoutFactory.createGraph(settings
            .getDrawing(), getGraph(), context);
        copyGraphAttributes((LayoutGraph) getSettings(), graph);
        // Only the hierarchical path attaches a labeling. It is set after copyGraphAttributes,
        // which does not touch labeling.
        graph.setLabeling(LabelingFactory.createLabeling(settings.getDrawing(),
            getGraph(), false));

        AlgorithmRunner runner = new HierarchicalLayoutAlgorithm();
        runner.setInput(graph);
        runner.execute();

        HierarchicalLayoutResult hierarchicalResult = (HierarchicalLayoutResult) runner
            .getResult();

        result.setNodeMap(hierarchicalResult.getNodeMap());
        result.setGapX(hierarchicalResult.getGapX());
        result.setGapY(hierarchicalResult.getGapY());

        // This replaces the node map set a few lines above, so the result keeps the one from
        // getNodeMapAlt.
        result.setNodeMap(hierarchicalResult.getNodeMapAlt());
        result.setEdgeMap(hierarchicalResult.getEdgeMap());
        // Layer gap is set only by this style.
        result.setLayerGap(hierarchicalResult.getLayerGap());
    }

    /**
     * The grid graph is built directly rather than by a factory, and it gets no
     * copyGraphAttributes call. The result therefore keeps the values taken from the settings.
     */
    private void layoutGrid() throws CloneNotSupportedException
    {
        LayoutUtils.validateGraph(getGraph());

        ServiceContext context = getServiceContext();

        // Use the default context for tailors in case it hasn't been set
        if (context == null)
        {
            context = new DefaultServiceContext();
        }

        AlgorithmRunner runner = new GridLayoutAlgorithm();
        GridLayoutGraph graph = new GridLayoutGraph(getGraph(), context);
        graph.setUseFixedCells(true);
        // This is the set filled by collectMovableConnectors earlier in the same doLayout call.
        graph.setMovableConnectors(movableConnectors);
        graph.setShowLabels(false);
        graph.setPreserveAspect(true);

        runner.setInput(graph);
        runner.execute();
    }

    /**
     * Replaces the set with a new one on each call. Nodes without connectors add nothing, and the
     * HashSet keeps each connector at most once.
     */
    private void collectMovableConnectors()
    {
        movableConnectors = new HashSet();
        TSGeneralLayoutInputTailor tailor = new TSGeneralLayoutInputTailor(
            settings.getDrawing(), getGraph());
        for (Iterator i = getGraph().nodes().iterator(); i.hasNext();)
        {
            TSDNode node = (TSDNode) i.next();

            for (Iterator j = node.connectors().iterator(); j.hasNext();)
            {
                TSConnector conn = (TSConnector) j.next();

                if (tailor.getMovable(conn))
                {
                    movableConnectors.add(conn);
                }
            }
        }
    }

}
