package com.ralrotro.service.layout.server;

import com.ralrotro.algorithm.layout.LayoutContext;
import com.ralrotro.algorithm.layout.NestedLayoutAlgorithm;
import com.ralrotro.algorithm.layout.PositionMappings;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSGraphManagerCopy;
import com.ralrotro.service.ConstraintManager;
import com.ralrotro.service.ServiceDefinition;
import com.ralrotro.service.ServiceOptionHandler;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSHasEdgeListConstraint;
import com.ralrotro.service.TSHasNodeListConstraint;
import com.ralrotro.service.TSHasSingleNodeConstraint;
import com.ralrotro.service.TSHasTwoNodeListsConstraint;
import com.ralrotro.service.TSService;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.TSServiceOutputData;
import com.ralrotro.service.layout.TSCircularLayoutOutputTailor;
import com.ralrotro.service.layout.TSGeneralLayoutInputTailor;
import com.ralrotro.service.layout.TSHierarchicalLayoutOutputTailor;
import com.ralrotro.service.layout.TSLayoutInputTailor;
import com.ralrotro.service.layout.TSLayoutOutputTailor;
import com.ralrotro.service.layout.TSNodeViaConstraint;
import com.ralrotro.service.layout.TSSymmetricLayoutInputTailor;
import com.ralrotro.service.layout.LayoutConstraintManager;
import com.ralrotro.service.layout.LayoutErrorMapper;
import com.ralrotro.util.LicenseLimits;
import com.ralrotro.util.TSLicenseManager;
import com.ralrotro.util.TSRuntimeException;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.option.LayoutOptionHelper;
import com.ralrotro.util.option.OptionDescription;
import com.ralrotro.util.option.OptionValue;
import com.ralrotro.util.xml.TSObjectTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LayoutService implements TSService {

    /**
     * Maps the original constraints to their copies in the cloned graph.
     */
    private Map constraintCopies;

    /**
     * Position information generated as the result of applying the layout.
     */
    private PositionMappings layoutInfo;

    /**
     * A mapping from objects in the uncopied original graph manager to their
     * copies.
     */
    private TSGraphManagerCopy graphManagerCopy;

    /**
     * The input data.
     */
    private TSServiceInputData inputData;

    /**
     * The output data.
     */
    private TSServiceOutputData outputData;

    /**
     * The service information.
     */
    private ServiceDefinition serviceInfo;

    /**
     * This handles the options in the input.
     */
    private ServiceOptionHandler optionManager;

    /**
     * Create a new layout service object, using the default layout service
     * information.
     */
    public LayoutService() {
        this(com.ralrotro.service.layout.LayoutService.instance);
    }

    /**
     * Create a new layout service object.
     */
    public LayoutService(ServiceDefinition serviceInfo) {
        this.serviceInfo = serviceInfo;
        optionManager = new ServiceOptionHandler(this.serviceInfo);
    }

    public String getTextDescription() {
        return getServiceInfo().getLayout().getTextDescription();
    }

    public OptionDescription getInputDescription() {
        return getServiceInfo().getLayout().getInputDescription();
    }

    public OptionDescription getOutputDescription() {
        return getServiceInfo().getLayout().getOutputDescription();
    }

    /**
     * Run this service, and report the results in an output data object.
     *
     * @param inputData  The data that this service can use.
     * @param outputData Where the output from running this service is to be
     *                   put.
     */
    public void run(TSServiceInputData inputData,
                    TSServiceOutputData outputData) {
        // Check the licensed limits before running the layout.
        TSGraphManager graphManager = (TSGraphManager)
                inputData.getValue(null, "all:all:none:graphManager");
        
        ConstraintManager constraintManager = null;
        if (graphManager != null) {
            LayoutErrorMapper errorMapper = new LayoutErrorMapper();
            int operation = 
                errorMapper.getIntegerValue(inputData, null, "all:all:none:operation");
            int errorCode = 0;
            
            // The license and node checks below run only for operation 1000. Operations 1002 and
            // 1001 each check a single limit. Any other operation value skips every check and goes
            // straight to runService.
            if (operation == 1000) {
               
                if (inputData.getValueAsBoolean(
                    graphManager, "layout:all:graphManager:incrementalLayout")) {
                    if (LicenseLimits.checkLimit(
                        LicenseLimits.INCREMENTAL_LAYOUT) != 0) {
                        errorCode = 4;
                    }
                } else {
                    if (LicenseLimits.checkLimit(
                        LicenseLimits.LAYOUT) != 0) {
                        errorCode = 4;
                    }
                } 
                // loop through all the graphs and check the number of nodes
                // in each
                for (Iterator iter = graphManager.graphs().iterator();
                     errorCode == 0 && iter.hasNext(); ) {
                    TSDGraph graph = (TSDGraph) iter.next();
                    
                    //Overall nodes limit
                    if (graph.nodes().size() > LicenseLimits.MAX_LAYOUT_NODES &&
                        LicenseLimits.checkLimit(
                            LicenseLimits.NODE_LIMIT) != 0) {
                        errorCode = 4;
                    }
                    else {      // this graph has a reasonable number of nodes, check the other limits
                      
                        TSGeneralLayoutInputTailor layoutTailor =
                            new TSGeneralLayoutInputTailor(inputData, graph);
                        switch (layoutTailor.getLayoutStyle()) {
                        case 1 :
                            // Style 1 passes if either the primary or the secondary hierarchical
                            // check returns 0. It fails only when both of them fail.
                            if (LicenseLimits.checkLimit(
                                LicenseLimits.HIERARCHICAL_LAYOUT_PRIMARY) != 0 && LicenseLimits.checkLimit(
                                LicenseLimits.HIERARCHICAL_LAYOUT_SECONDARY) != 0) {
                                errorCode = 4;
                            }
                            break;
                        case 2 :
                            if (LicenseLimits.checkLimit(
                                LicenseLimits.ORTHOGONAL_LAYOUT) != 0) {
                                errorCode = 4;
                            }
                            break;
                        case 3 :
                            if (LicenseLimits.checkLimit(
                                LicenseLimits.SYMMETRIC_LAYOUT) != 0) {
                                errorCode = 4;
                            }
                            break;
                        case 4 :
                            if (LicenseLimits.checkLimit(
                                LicenseLimits.CIRCULAR_LAYOUT) != 0) {
                                errorCode = 4;
                            }
                            break;
                        // Style values other than 1 to 4 have no license check of their own.
                        default :
                        }
                    }
                }
                
                // When constraints are not licensed, the run goes ahead without them. The
                // constraint manager is taken out of the input for the duration of the run and
                // held in constraintManager so it can be put back.
                if (LicenseLimits.checkLimit(
                    LicenseLimits.CONSTRAINTS) != 0) {
                    // Constraints limit
                    // If there are constraints, remove them from the input
                    // while the service runs
                    Object next = inputData.getValue(
                        graphManager, "all:all:graphManager:constraintManager");
    
                    // Only a LayoutConstraintManager is removed here. Any other value stored under
                    // this key stays in the input.
                    if (next != null && next instanceof LayoutConstraintManager) {
                        constraintManager = (LayoutConstraintManager) next;
                        inputData.remove(
                            graphManager, "all:all:graphManager:constraintManager");
                    }
                }
            } else if (operation == 1002) {
                if (LicenseLimits.checkLimit(
                    LicenseLimits.LABELING) != 0) {
                    errorCode = 4;
                }
            } else if (operation == 1001) {
                if (LicenseLimits.checkLimit(
                    LicenseLimits.ROUTING) != 0) {
                    errorCode = 4;
                }
            }
            
            // Set the error if needed
            if (errorCode != 0) {
                outputData.setValue(null, "errorCode", errorCode);
            } else {
                runService(inputData, outputData);
            }
            
            /* Put back the constraint manager removed above */
            if (constraintManager != null) {
                inputData.setOption(
                    graphManager, "all:all:graphManager:constraintManager", constraintManager);
                    
                // This reads the error code that runService or the license check stored. It is
                // written again only when it is 0.
                int oldError = outputData.getValueAsInteger(null,
                        "errorCode");
                
                if (oldError == 0) {
                    outputData.setValue(null, "errorCode", oldError);
                }
            }
        }
    }

    /**
     * Run the layout.
     *
     * @param inputData  The input data object, containing the variables that will be
     *                   used to calculate the layout.
     * @param outputData The output data object, where the results of the layout
     *                   are to be placed.
     */
    private void runService(TSServiceInputData inputData,
                            TSServiceOutputData outputData) {
        // Licensing is set up before any layout work, including on the direct run path that does
        // not go through runRemote.
        TSLicenseManager.initTSSLicensing();
        // These fields are held only for the length of the run and are cleared at the end. The
        // helper methods read them through getInputData and getOutputData, so those helpers are
        // only valid inside runService.
        this.inputData = inputData;
        this.outputData = outputData;

        TSSystem.println("TSLayoutService.run debug: About to call internalRun.",
                         3);

        // The output is reset first, so results from an earlier run on the same output object do
        // not mix with this one.
        this.outputData.reset();

        int errorCode = 0;

        try {
            internalRun();
        } catch (TSServiceException error) {
            TSSystem.printException(error);
            errorCode = ((TSRuntimeException) error).getErrorCode();
        } catch (Exception except) {
            TSSystem.printException(except);
            errorCode = 99;
        }

        // The error code is written after the try block, so it is always present. It is 0 when
        // internalRun returned normally.
        this.outputData.setValue(null, "errorCode", errorCode);

        TSSystem.println("TSLayoutService.run debug: Back from internalRun with outputData " +
                             outputData,
                         3);

        this.inputData = null;
        this.outputData = null;
    }

    /**
     * Internal layout-specific run method. This can throw TSServiceException types
     * in case of error, which will be caught and handled above.
     */
    protected void internalRun() {
        // Get the graph manager from the input.
        TSDGraphManager originalGraphManager = getGraphManager();

        // A manager with no graphs produces no output values here, and no copy or layout is made;
        // runService still resets the output data and then sets an error code of 0.
        if (originalGraphManager.numberOfGraphs() <= 0) {
            return;
        }

        // Set up and run the graph manager copier.
        TSDGraphManager mainGraphManager = new TSDGraphManager();
        graphManagerCopy = new TSGraphManagerCopy(originalGraphManager,
                                                  mainGraphManager);
        // The copy must be made before buildCopiedInputData and the constraint copying, which both
        // look up copies through graphManagerCopy.
        graphManagerCopy.run();

        // Build the input data to use on the copied graph manager.
        TSServiceInputData newInputData =
                buildCopiedInputData(mainGraphManager);

        // Fix up symmetric layout node locations to match the original.
        fixSymmetricNodeLocations(mainGraphManager, newInputData);

        LayoutContext layoutContext = new LayoutContext(newInputData);
        LayoutAlgorithm layout = new NestedLayoutAlgorithm();
        layout.setInput(layoutContext);
        layout.run();
        // layoutInfo has to be set before transferResults, because transferGraphOutput reads level
        // and cluster numbers from it.
        layoutInfo = (PositionMappings) layout.getOutput();

        // Report output from the copier to the original objects;
        transferResults(originalGraphManager);

        // Both fields are cleared after each run, so getLayoutInfo returns null outside
        // internalRun.
        graphManagerCopy = null;
        layoutInfo = null;
    }

    /**
     * Run this service remotely. This service accepts an input string that contains
     * data for setting up an input data object and runs with that. Output is
     * returned through an output string.
     *
     * @param input String containing data for setting up an input data
     *              object, and then running the service with that.
     * @return String containing output for the service, which might have been
     * run with some default input data.
     */
    public String runRemote(String input) {
        TSLicenseManager.initTSSLicensing();

        String outputString = null;

        TSSystem.println("TSLayoutService.runRemote debug: Called with input string\n" +
                             input, 3);

        TSServiceInputData inputData = new TSServiceInputData();
        TSServiceOutputData outputData = new TSServiceOutputData();
        inputData.setServiceName(serviceInfo);
        outputData.setServiceName(serviceInfo);

        // The decode table is kept and passed to encode, so the output string can refer to the
        // same objects named in the input.
        TSObjectTable imap = serviceInfo.getCodec().decode(input, inputData, serviceInfo);

        run(inputData, outputData);

        outputString =
                serviceInfo.getCodec().encode(imap, outputData, serviceInfo);

        TSSystem.println("TSLayoutService.runRemote debug: Returning output string\n" + 
            outputString, 3);

        return outputString;
    }

    /**
     * Report a wrong option type.
     *
     * @param type Option name.
     */
    public void reportWrongOptionType(String type) {
        // This always throws. Callers that check a type rely on it to stop before the cast that
        // follows.
        throw new TSServiceException("Option \"" + type + "\" has a wrong type");
    }

    /**
     * Builds a new service input data object that contains objects in the
     * copied object space.
     *
     * @param manager The copied graph manager.
     */
    protected TSServiceInputData buildCopiedInputData(TSDGraphManager manager) {
        // Copy the input data off of the uncopied graph manager.
        TSServiceInputData newInputData = new TSServiceInputData();
        // The map is rebuilt for every run, so constraints from an earlier run are not carried
        // over. transferResults reads it afterwards.
        constraintCopies = new HashMap();

        List list = getInputData().getAllValueList();

        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            OptionValue value = (OptionValue) iter.next();
            String optionName = value.getName();

            // The constraint manager is replaced by a deep copy whose constraints refer to the
            // copied nodes and edges. It is attached to the copied manager.
            if (optionName.equals("all:all:graphManager:constraintManager")) {
                if (!(value.getValue() instanceof ConstraintManager)) {
                    reportWrongOptionType(
                        "all:all:graphManager:constraintManager");
                }

                newInputData.setOption(manager,
                                       "all:all:graphManager:constraintManager",
                                       copyConstraintManager((ConstraintManager)
                                               value.getValue()));
            } else if (optionName.equals("routing:all:graphManager:edgeList")) {
                if (!(value.getValue() instanceof List)) {
                    reportWrongOptionType("routing:all:graphManager:edgeList");
                }
                newInputData.setOption(graphManagerCopy.getCopyObject(value.getOwner()),
                                       "routing:all:graphManager:edgeList",
                                       copyObjects((List) value.getValue()));
            } else {
                // Owners and values that have no copy, such as plain numbers or strings, are
                // passed through unchanged.
                Object targetObject =
                        graphManagerCopy.getCopyObject(value.getOwner());
                Object optionValue =
                        graphManagerCopy.getCopyObject(value.getValue());

                // A null owner, as used for manager-wide options, also falls back to the original
                // value, which is null.
                if (targetObject == null) {
                    targetObject = value.getOwner();
                }

                if (optionValue == null) {
                    optionValue = value.getValue();
                }

                newInputData.setOption(targetObject,
                                       optionName, optionValue);
            }
        }

        return newInputData;
    }

    /**
     * Copy the constraint manager object.
     *
     * @param constraintManager The constraint manager to copy.
     * @return ConstraintManager copied from the original.
     */
    private ConstraintManager copyConstraintManager(ConstraintManager
            constraintManager) {

        ConstraintManager newManager = null;

        // Find all the original constraints and make copies of them.
        if (constraintManager != null) {
            // The copy is always a LayoutConstraintManager, whatever the class of the original. A
            // null original yields null.
            newManager = new LayoutConstraintManager();

            List constraints = constraintManager.getConstraints();
            for (Iterator iter = constraints.iterator(); iter.hasNext(); ) {
                TSConstraint oldConstraint = (TSConstraint) iter.next();
                // The clone brings over the attributes. The node and edge references are replaced
                // below with their copies.
                TSConstraint newConstraint =
                        oldConstraint.cloneWithAttributes();

                // Only the first matching node interface is copied, so a constraint that
                // implements more than one node interface gets only the first of them. The via and
                // edge list checks below are separate, and they may both apply on top of it.
                if (oldConstraint instanceof TSHasSingleNodeConstraint) {
                    copySingleNodeConstraint((TSHasSingleNodeConstraint)
                                                     oldConstraint,
                                             (TSHasSingleNodeConstraint)
                                                     newConstraint);
                } else if (oldConstraint instanceof TSHasNodeListConstraint) {
                    copyNodeListConstraint((TSHasNodeListConstraint)
                                                   oldConstraint,
                                           (TSHasNodeListConstraint)
                                                   newConstraint);
                } else if (oldConstraint instanceof TSHasTwoNodeListsConstraint) {
                    copyTwoNodeListsConstraint((TSHasTwoNodeListsConstraint)
                                                       oldConstraint,
                                               (TSHasTwoNodeListsConstraint)
                                                       newConstraint);
                }

                if (oldConstraint instanceof TSNodeViaConstraint) {
                    TSNodeViaConstraint oldVia =
                            (TSNodeViaConstraint) oldConstraint;
                    TSNodeViaConstraint newVia =
                            (TSNodeViaConstraint) newConstraint;

                    newVia.setEdge((TSDEdge) graphManagerCopy.getCopyObject(
                            oldVia.getEdge()));
                }

                if (oldConstraint instanceof TSHasEdgeListConstraint) {
                    TSHasEdgeListConstraint oldEdgeList =
                            (TSHasEdgeListConstraint) oldConstraint;
                    TSHasEdgeListConstraint newEdgeList =
                            (TSHasEdgeListConstraint) newConstraint;

                    for (Iterator edgeIter = oldEdgeList.getEdgeList().iterator();
                         edgeIter.hasNext(); ) {
                        newEdgeList.addEdge((TSDEdge) graphManagerCopy.getCopyObject(
                                (TSDEdge) edgeIter.next()));
                    }
                }

                newManager.addConstraint(newConstraint);
                // The key is the original constraint and the value is its copy.
                constraintCopies.put(oldConstraint, newConstraint);
            }
        }

        return newManager;
    }

    /**
     * Adds the calculated results into the result tailor of the user's graph
     * manager. This should be called immediately after the layout algorithm
     * is finished.
     *
     * @param originalManager The user's original graph manager.
     */
    protected void transferResults(TSDGraphManager originalManager) {
        // Intergraph edges are not handled by the graph walk below, so they are transferred here
        // first. Edges that are not viewable are skipped.
        List edges = originalManager.intergraphEdges();
        for (Iterator iter = edges.iterator(); iter.hasNext(); ) {
            TSDEdge edge = (TSDEdge) iter.next();

            if (edge.isViewable()) {
                transferEdgeOutput(edge);
            }
        }

        ConstraintManager cManager = getConstraintManager(originalManager);

        if (cManager != null) {
            List constraints = cManager.getConstraints();

            for (Iterator iter = constraints.iterator(); iter.hasNext(); ) {
                TSConstraint constraint = (TSConstraint) iter.next();
                // The value fetched from constraintCopies is used as the source of the fulfilled
                // flag, and the result is stored against the constraint taken from the original
                // manager.
                TSConstraint originalConstraint =
                        (TSConstraint) constraintCopies.get(constraint);

                getOutputData().setValue(constraint,
                                         "layout:all:constraint:fulfilled",
                                         originalConstraint.isFulfilled());
            }
        }

        transferGraphOutput(originalManager.getMainDisplayGraph());
    }

    /**
     * This method transfers graph results recursively to the output tailor.
     *
     * @param graph The original graph to set the output into.
     */
    private void transferGraphOutput(TSDGraph graph) {
        List nestedGraphs = new ArrayList();
        // Nested graphs are handled before the graph that contains them, so the recursion goes
        // depth first from the inside out.
        TSNestingManager.buildNestedGraphList(graph, nestedGraphs, false);
        
        for (Iterator iter = nestedGraphs.iterator(); iter.hasNext(); ) {
            transferGraphOutput((TSDGraph) iter.next());
        }

        TSDGraph copyGraph = (TSDGraph) graphManagerCopy.getCopyObject(graph);
        TSLayoutOutputTailor outputTailor =
                new TSLayoutOutputTailor(getOutputData());

        outputTailor.setBottomGraphMargin(graph,
                                          copyGraph.getTailor().getBottomMargin());
        outputTailor.setTopGraphMargin(graph,
                                       copyGraph.getTailor().getTopMargin());
        outputTailor.setLeftGraphMargin(graph,
                                        copyGraph.getTailor().getLeftMargin());
        outputTailor.setRightGraphMargin(graph,
                                         copyGraph.getTailor().getRightMargin());

        // The layout style is read from the original input data for the original graph. It is not
        // read from the copied input.
        if (((LayoutOptionHelper) getOptionManager()).getIntegerValue(getInputData(), graph,
                                                         "layout:all:graph:layoutStyle")
                == 1) {
            TSHierarchicalLayoutOutputTailor outputTailor2 =
                    new TSHierarchicalLayoutOutputTailor(getOutputData());

            if (!graph.nodes().isEmpty()) {
                for (Iterator nodes1 = graph.nodes().iterator();
                     nodes1.hasNext(); ) {
                    TSDNode node = (TSDNode) nodes1.next();
                    TSDNode copyNode = (TSDNode) graphManagerCopy.getCopyObject(
                            node);

                    // Level numbers are stored in the layout result under the copied node, so each
                    // lookup goes through the copy.
                    outputTailor2.setLevelNumber(node,
                                                 getLayoutInfo().getLevelNumber(
                                                         copyNode));
                }
            }
        }

        if (((LayoutOptionHelper) getOptionManager()).getIntegerValue(getInputData(), graph,
                                                         "layout:all:graph:layoutStyle")
                == 4) {
            TSCircularLayoutOutputTailor outputTailor3 =
                    new TSCircularLayoutOutputTailor(getOutputData());

            if (!graph.nodes().isEmpty()) {
                for (Iterator nodes = graph.nodes().iterator(); nodes.hasNext();
                        ) {
                    TSDNode node = (TSDNode) nodes.next();
                    TSDNode copyNode = (TSDNode) graphManagerCopy.getCopyObject(
                            node);

                    outputTailor3.setClusterNumber(node,
                                                   getLayoutInfo().getClusterNumber(
                                                           copyNode));
                }
            }
        }

        // Nodes and their connectors and labels go into the one outputTailor. Edges create their
        // own tailor on the same output data.
        if (!graph.nodes().isEmpty()) {
            for (Iterator it = graph.nodes().iterator(); it.hasNext(); ) {
                TSDNode node = (TSDNode) it.next();
                transferNodeOutput(node, outputTailor);
            }
        }

        if (!graph.edges().isEmpty()) {
            for (Iterator it = graph.edges().iterator(); it.hasNext(); ) {
                TSDEdge edge = (TSDEdge) it.next();
                transferEdgeOutput(edge);
            }
        }
    }

    /**
     * This method sets all the output properties of a node using the given
     * tailor object.
     *
     * @param outputTailor The tailor to set.
     * @param node         Target node to set properties of.
     */
    private void transferNodeOutput(TSDNode node,
                                    TSLayoutOutputTailor outputTailor) {
        TSDNode copyNode = (TSDNode) graphManagerCopy.getCopyObject(node);

        // Local coordinates are used, which are relative to the owning graph, so nested graphs
        // keep their own frame.
        outputTailor.setCenter(node, copyNode.getLocalCenter());
        outputTailor.setSize(node, copyNode.getLocalSize());

        if (!node.connectors().isEmpty()) {
            for (Iterator it = node.connectors().iterator(); it.hasNext(); ) {
                TSConnector connector = (TSConnector) it.next();
                transferConnectorOutput(connector, outputTailor);
            }
        }

        if (!node.labels().isEmpty()) {
            for (Iterator it = node.labels().iterator(); it.hasNext(); ) {
                TSLabel nextLabel = (TSLabel) it.next();
                transferLabelOutput(nextLabel, outputTailor);
            }
        }
    }

    /**
     * This method sets all the results for the edge into the output tailor
     * object.
     *
     * @param edge The original edge to copy the results onto.
     */
    private void transferEdgeOutput(TSDEdge edge) {
        TSLayoutOutputTailor outputTailor =
                new TSLayoutOutputTailor(getOutputData());

        TSDEdge copyEdge = (TSDEdge) graphManagerCopy.getCopyObject(edge);

        // Set the new clipping points on the calculated edge.
        outputTailor.setSourceClippingPoint(edge,
                                            new TSConstPoint(
                                                    copyEdge.getLocalSourcePoint()));
        outputTailor.setCalculatedSourceClippingPoint(edge,
                                                      copyEdge
                                                              .getSourceClipping()
                                                              .getCalculatedPoint());
        outputTailor.setTargetClippingPoint(edge,
                                            new TSConstPoint(
                                                    copyEdge.getLocalTargetPoint()));
        outputTailor.setCalculatedTargetClippingPoint(edge,
                                                      copyEdge
                                                              .getTargetClipping()
                                                              .getCalculatedPoint());

        List bendPoints = new ArrayList();
        // When there are no path edges the bend list stays empty. The output still gets an empty
        // list, which clears any earlier bend points.
        if (copyEdge.numberOfPathEdges() > 0) {
            for (Iterator bendIter = copyEdge.bendIterator();
                 bendIter.hasNext(); ) {
                TSPNode node = (TSPNode) bendIter.next();
                // Bends come from the copied edge's path nodes, in path order.
                bendPoints.add(node.getLocalCenter());
            }
        }

        outputTailor.setBendPoints(edge, bendPoints);

        if (!edge.labels().isEmpty()) {
            for (Iterator it = edge.labels().iterator(); it.hasNext(); ) {
                TSLabel nextLabel = (TSLabel) it.next();
                transferLabelOutput(nextLabel, outputTailor);
            }
        }
    }

    /**
     * This method sets all the attributes of a connector contained within
     * a node into the output tailor object.
     *
     * @param connector    The original object to copy the properties to.
     * @param outputTailor The tailor object to set the properties with.
     */
    private void transferConnectorOutput(TSConnector connector,
                                         TSLayoutOutputTailor outputTailor) {
        TSConnector copyConnector =
                (TSConnector) graphManagerCopy.getCopyObject(connector);

        outputTailor.setCenter(connector, copyConnector.getLocalCenter());

        if (!connector.labels().isEmpty()) {
            for (Iterator it = connector.labels().iterator(); it.hasNext(); ) {
                TSLabel nextLabel = (TSLabel) it.next();
                transferLabelOutput(nextLabel, outputTailor);
            }
        }
    }

    /**
     * This method sets all the attributes of a label contained within
     * a node, edge or connector into the output tailor object.
     *
     * @param label        The original object to copy the properties to.
     * @param outputTailor The tailor object to set the properties with.
     */
    private void transferLabelOutput(TSLabel label,
                                     TSLayoutOutputTailor outputTailor) {
        TSLabel copyLabel =
                (TSLabel) graphManagerCopy.getCopyObject(label);

        outputTailor.setCenter(label, copyLabel.getLocalCenter());
    }

    /**
     * Return the map that can map positions and ideal lengths from objects
     * in the copied graph manager to their new values.
     */
    public PositionMappings getLayoutInfo() {
        return layoutInfo;
    }

    /**
     * Copy the given constraint to the new graph manager. These are constraints
     * that require one node in the system to exist.
     *
     * @param oldConstraint The constraint to copy.
     * @param newConstraint The destination constraint for the copied node.
     */
    private void copySingleNodeConstraint(TSHasSingleNodeConstraint
            oldConstraint, TSHasSingleNodeConstraint newConstraint) {
        newConstraint.setNode((TSDNode) graphManagerCopy.getCopyObject(
                oldConstraint.getNode()));
    }

    /**
     * Copy the given constraint to the new graph manager. These are
     * constraints that contain a list of nodes.
     *
     * @param oldConstraint The constraint to copy.
     * @param newConstraint The destination constraint for the copied node
     *                      list.
     */
    private void copyNodeListConstraint(TSHasNodeListConstraint oldConstraint,
                                        TSHasNodeListConstraint newConstraint) {
        // The node list is mapped to the copied nodes before it is added, so the copied constraint
        // never refers to the user's nodes.
        List nodeList = copyObjects(oldConstraint.getNodeList());

        for (Iterator iter = nodeList.iterator(); iter.hasNext(); ) {
            newConstraint.addNode((TSDNode) iter.next());
        }
    }

    /**
     * Copy the given constraint to the new graph manager. These are
     * constraints that contain two lists of nodes.
     *
     * @param oldConstraint The constraint to copy.
     * @param newConstraint The destination constraint for the copied node
     *                      list.
     */
    private void copyTwoNodeListsConstraint(TSHasTwoNodeListsConstraint
            oldConstraint, TSHasTwoNodeListsConstraint newConstraint) {
        for (Iterator iter = copyObjects(
                oldConstraint.getFirstNodeList()).iterator(); iter.hasNext();
                ) {
            newConstraint.addNodeToFirstList((TSDNode) iter.next());
        }

        for (Iterator iter = copyObjects(
                oldConstraint.getSecondNodeList()).iterator(); iter.hasNext();
                ) {
            newConstraint.addNodeToSecondList((TSDNode) iter.next());
        }
    }

    /**
     * Copy each object of the specified list to its appropriate destination in
     * the copied graph manager.
     *
     * @param originalList List of nodes to copy.
     */
    private List copyObjects(List originalList) {
        List copiedList = new ArrayList();

        for (Iterator iter = originalList.iterator(); iter.hasNext(); ) {
            // An object that has no copy comes back as whatever getCopyObject returns for it. The
            // list keeps the same length and order as the original.
            copiedList.add(graphManagerCopy.getCopyObject(iter.next()));
        }

        return copiedList;
    }

    /**
     * Adds exact location constraints of maximum strength for the
     * constrained nodes of graphs with symmetric layout style, so that these
     * nodes keep their current locations.
     *
     * @param graphManager The copied graph manager.
     * @param inputData    The input data being used for the layout.
     */
    private void fixSymmetricNodeLocations(TSDGraphManager graphManager,
                                           TSServiceInputData inputData) {
        TSLayoutInputTailor inputTailor = new TSLayoutInputTailor(inputData);

        for (Iterator iter = graphManager.graphs().iterator(); iter.hasNext(); ) {
            TSDGraph graph = (TSDGraph) iter.next();

            if (inputTailor.getLayoutStyle(graph) ==
                    3) {
                TSSymmetricLayoutInputTailor sInputTailor =
                        new TSSymmetricLayoutInputTailor(inputData, graph);

                for (Iterator nodes = graph.nodes().iterator();
                     nodes.hasNext(); ) {
                    TSDNode node = (TSDNode) nodes.next();

                    // Only nodes marked as constrained are pinned. The location is read from the
                    // copied node, which holds the same position as the original.
                    if (sInputTailor.getConstrained(node)) {
                        // The maximum strength keeps the node at its
                        // current location.
                        inputTailor.addExactLocationConstraint(node,
                                                               node.getLocalCenterX(),
                                                               node.getLocalCenterY(),
                                                               Integer.MAX_VALUE);
                    }
                }
            }
        }
    }

    protected TSDGraphManager getGraphManager() {
        Object next =
                optionManager.getObjectValue(inputData, null,
                                                   "all:all:none:graphManager");

        // This also fails when the value is missing, because null is not an instance of
        // TSDGraphManager.
        if (!(next instanceof TSDGraphManager)) {
            reportWrongOptionType("all:all:none:graphManager");
        }

        return (TSDGraphManager) next;
    }

    protected ConstraintManager getConstraintManager(TSDGraphManager gm) {
        Object next = inputData.getValue(
            gm, "all:all:graphManager:constraintManager");

        // Here a missing manager is allowed and returns null. Only a value of the wrong type is
        // reported.
        if (next != null && !(next instanceof ConstraintManager)) {
            reportWrongOptionType("all:all:graphManager:constraintManager");
        }

        return (ConstraintManager) next;
    }

    protected TSServiceInputData getInputData() {
        return inputData;
    }

    protected TSServiceOutputData getOutputData() {
        return outputData;
    }

    protected ServiceDefinition getServiceInfo() {
        return serviceInfo;
    }

    protected ServiceOptionHandler getOptionManager() {
        return optionManager;
    }
}
