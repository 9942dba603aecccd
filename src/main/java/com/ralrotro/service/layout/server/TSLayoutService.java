package com.ralrotro.service.layout.server;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.LayoutContext;
import com.ralrotro.algorithm.layout.NestedGraphLayout;
import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.algorithm.layout.LayoutCache;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSGraphManagerCopy;
import com.ralrotro.licensing.TSLicensingFacade;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSHasEdgeListConstraint;
import com.ralrotro.service.TSHasNodeListConstraint;
import com.ralrotro.service.TSHasSingleNodeConstraint;
import com.ralrotro.service.TSHasTwoNodeListsConstraint;
import com.ralrotro.service.TSService;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.TSServiceOutputData;
import com.ralrotro.service.ServiceErrorMapper;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.ServiceBase;
import com.ralrotro.service.layout.TSCircularLayoutOutputTailor;
import com.ralrotro.service.layout.TSGeneralLayoutInputTailor;
import com.ralrotro.service.layout.TSHierarchicalLayoutInputTailor;
import com.ralrotro.service.layout.TSHierarchicalLayoutOutputTailor;
import com.ralrotro.service.layout.TSLayoutInputTailor;
import com.ralrotro.service.layout.TSLayoutOutputTailor;
import com.ralrotro.service.layout.TSLayoutServiceName;
import com.ralrotro.service.layout.TSRouteConstraint;
import com.ralrotro.service.layout.TSSymmetricLayoutInputTailor;
import com.ralrotro.service.layout.ConstraintEventDispatcher;
import com.ralrotro.service.layout.ServiceErrorCodeProvider;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.LayoutFeature;
import com.ralrotro.util.option.OptionEntry;
import com.ralrotro.util.option.OptionRegistry;
import com.ralrotro.util.xml.TSObjectTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class represents the <i>layout service</i>.
 *
 */
public class TSLayoutService implements TSService {

    /**
     * Constructs a <code>TSLayoutService</code> that uses
     * the default layout service type.
     *
     */
    public TSLayoutService() {
        this(TSLayoutServiceName.TYPE);
    }


    /**
     * Constructs a <code>TSLayoutService</code> object
     * with specified type.
     *
     * @param service_ The service type for the server that will run the
     * service.
     */
    public TSLayoutService(ServiceBase service_) {
        service = service_;
        optionReader = new ServiceErrorMapper(service);
    }


    /**
     * Returns the text description of the layout service.
     */
    public String getTextDescription() {
        return getService().getServiceDescription().getLayoutName();
    }


    /**
     * Returns the input description of the layout service.
     * <p>
     * This method determines the data members of any input
     * data passed to this layout service.
     * </p>
     */
    public OptionRegistry getInputDescription() {
        return getService().getServiceDescription().getInputOptions();
    }


    /**
     * Returns the output description of the layout service.
     */
    public OptionRegistry getOutputDescription() {
        return getService().getServiceDescription().getOutputOptions();
    }


    /**
     * This method is used to perform the layout service.
     * @param inputData_ The input data passed to the service.
     * @param outputData_ The output data to set in the graphs.
     */
    public void run(
        TSServiceInputData inputData_, TSServiceOutputData outputData_) {

        TSLicensingFacade.requireFeature(LayoutFeature.LAYOUT_SERVICE);

        // Validate licensing.
        
        int errorCode = 0;
        TSGraphManager gm_ = (TSGraphManager)inputData_.getValue(null, "all:all:none:graphManager");
        ConstraintEventDispatcher constraintManager = null;
        // Without a graph manager under this key, nothing runs and the output data is left
        // untouched, so no error code is written.
        if (gm_ != null) {
            int opCode_ = new ServiceErrorCodeProvider().readInt(inputData_, null, "all:all:none:operation");

            // Only this operation code leads to the per-graph style checks and the constraint
            // manager handling. Codes 1001 and 1002 each check one feature, and any other code
            // runs with just the service feature checked at the top.
            if (opCode_ == 1000) {
                boolean isIncremental_ = inputData_.getValueAsBoolean(gm_, "layout:all:graphManager:incrementalLayout");
                if (isIncremental_) {
                    if (!TSLicensingFacade.isLicensed(LayoutFeature.INCREMENTAL_LAYOUT)) {
                        errorCode = 4;
                    }
                } else {
                    if (!TSLicensingFacade.isLicensed(LayoutFeature.FULL_LAYOUT)) {
                        errorCode = 4;
                    }
                }

                // The loop stops at the first graph whose style is not licensed, because errorCode
                // is then nonzero. Styles other than 1 to 4 need no extra feature here.
                for (Iterator it_ = gm_.graphs().iterator(); (errorCode == 0) && it_.hasNext();) {
                    TSDGraph g_ = (TSDGraph)it_.next();
                    TSGeneralLayoutInputTailor tailor_ = new TSGeneralLayoutInputTailor(inputData_, g_);
                    int layoutStyle_ = tailor_.getLayoutStyle();
                    switch(layoutStyle_) {
                        case 1: // hierarchical
                            if (!TSLicensingFacade.isLicensed(LayoutFeature.HIERARCHICAL_LAYOUT)) {
                                errorCode = 4;
                            }
                            break;
                        case 2: // orthogonal
                            if (!TSLicensingFacade.isLicensed(LayoutFeature.ORTHOGONAL_LAYOUT)) {
                                errorCode = 4;
                            }
                            break;
                        case 3: // symmetric
                            if (!TSLicensingFacade.isLicensed(LayoutFeature.SYMMETRIC_LAYOUT)) {
                                errorCode = 4;
                            }
                            break;
                        case 4: // circular
                            if (!TSLicensingFacade.isLicensed(LayoutFeature.CIRCULAR_LAYOUT)) {
                                errorCode = 4;
                            }
                            break;
                    }
                }

                // If a constraint manager is given but constraints are not licensed,
                // remove it from the input data for the run. It is put back afterwards.
                if (!TSLicensingFacade.isLicensed(LayoutFeature.CONSTRAINT_MANAGER)) {
                    Object obj_ = 
                        inputData_.getValue(gm_, "all:all:graphManager:constraintManager");
                    // Only a ConstraintEventDispatcher is taken out. A constraint manager of
                    // another type stays in the input data and still reaches the run.
                    if (obj_ != null && obj_ instanceof ConstraintEventDispatcher) {
                        constraintManager = (ConstraintEventDispatcher)obj_;
                        inputData_.remove(gm_, "all:all:graphManager:constraintManager");
                    }
                }
            } else if (opCode_ == 1002) {
                if (!TSLicensingFacade.isLicensed(LayoutFeature.INCREMENTAL_OPERATION)) {
                    errorCode = 4;
                }
            } else if (opCode_ == 1001) {
                if (!TSLicensingFacade.isLicensed(LayoutFeature.ROUTING_OPERATION)) {
                    errorCode = 4;
                }
            }

            // A nonzero code here means runInternal never runs, so the output data is not reset
            // and keeps only this error code on top of whatever it held before.
            if (errorCode != 0) {
                // Return the error code without executing the service.
                outputData_.setValue(null, "errorCode", errorCode);
            } else {
                // runInternal does not let exceptions through, so the restore step below is
                // reached whenever a manager was removed.
                runInternal(inputData_, outputData_);
            }

            // If a constraint manager was taken out above, put it back in the input data options.
            if (constraintManager != null) {
                // The dispatcher removed before the run is restored under the same owner and
                // option name, so the caller's input data ends as it started even when the run
                // failed or was skipped.
                inputData_.setOption(gm_, "all:all:graphManager:constraintManager", constraintManager);
                // Read the error code from the output data and write it back when it is zero.
                int err_ = outputData_.getValueAsInteger(null, "errorCode");
                if(err_ == 0) {
                    outputData_.setValue(null, "errorCode", err_);
                }
            }
        }
    }


    /**
     * This method runs the layout service on the graphManager
     * from the inputData. After the layout service is finished, the
     * layout results are saved to the outputData object.
     *
     * @param inputData_ Input data object for the layout service.
     * @param outputData_ Output data object for the layout service.
     */
    private void runInternal(
        TSServiceInputData inputData_, TSServiceOutputData outputData_) {

        inputData = inputData_;
        outputData = outputData_;

        TSSystem.println("TSLayoutService.run debug: About to call internalRun.", 3);
        // Clear the output data object in case it was used previously.
        getOutputData().reset();
        int errorCode_ = 0;

        try {
            // The layout works on a copy of the graph manager, and results are written only
            // through the output data, so the caller's graphs are not moved by the algorithm
            // itself.
            runLayoutInternal();
        }
        catch (TSServiceException e_) {
            TSSystem.printException(e_);
            // The copy is dropped on every failure path, so a later call cannot map objects
            // through a copy left over from a failed run.
            graphManagerCopy = null;
            errorCode_ = e_.getErrorCode();
        }
        catch (Exception e_) {
            TSSystem.printException(e_);
            graphManagerCopy = null;
            errorCode_ = 99;
            // An InterruptedException arrives through the generic Exception branch, so it is told
            // apart here and reported as 5 instead of 99.
            if ((e_ instanceof InterruptedException)) {
                errorCode_ = 5;
            }
        }
        catch (Error e_) {
            TSSystem.printException(e_);
            graphManagerCopy = null;
            errorCode_ = 99;
        }

        // The error code is written after the reset and after any results, so it is present
        // whether or not the layout finished; 0 means success.
        getOutputData().setValue(null, "errorCode", errorCode_);

        TSSystem.println("TSLayoutService.run debug: Back from internalRun with outputData "
            + outputData_, 3);
        // The fields only live for the length of one call. The getters return null between runs,
        // and this object is not meant to serve two runs at once.
        inputData = null;
        outputData = null;
    }


    /**
     * Runs the layout algorithm that is specified in the input data on the
     * graph manager object that is built from the input data.
     *
     * @throws CloneNotSupportedException This exception is thrown
     * if a constraint in the input data object does not support the
     * cloneWithAttributes() method.
     */
    protected void runLayoutInternal() throws CloneNotSupportedException {
        TSDGraphManager graphManager_ = getGraphManager();

        // An empty graph manager leads to no layout and no output values; runInternal still
        // reports error code 0.
        if (graphManager_.numberOfGraphs() > 0) {
            TSDGraphManager copyGraphManager_ = new TSDGraphManager();
            // graphManagerCopy must be set before buildCopyInputData, because option owners,
            // option values and constraints are mapped through it.
            graphManagerCopy = new TSGraphManagerCopy(graphManager_, copyGraphManager_);
            graphManagerCopy.run();
            TSServiceInputData copyInputData_ = buildCopyInputData(copyGraphManager_);

            // Cap all proportional spacings at 5.0.
            clampSpacings(copyInputData_, copyGraphManager_);
            // The fixed-region constraints are also added to the copy. They read node centers of
            // the copied graphs, which start at the same positions as the originals.
            addFixedRegionConstraints(copyGraphManager_, copyInputData_);
            LayoutContext layoutInput_ = new LayoutContext(copyInputData_);
            Algorithm layout_ = new NestedGraphLayout();
            layout_.setInput(layoutInput_);
            layout_.execute();
            // layoutOutput has to be set before applyManagerOutput, because level and cluster
            // numbers are read from it while the output is applied.
            layoutOutput = (LayoutCache)layout_.getOutput();

            applyManagerOutput(graphManager_);
            // Both fields are cleared only on success; on failure runInternal clears
            // graphManagerCopy.
            graphManagerCopy = null;
            layoutOutput = null;
        }
    }


    /**
     * Clamps the general and hierarchical proportional spacing values
     * of all the graphs in the given graph manager to 5.0.
     *
     * @param inputData_ the layout input data.
     * @param gm_ the graph manager being laid out.
     */
    private void clampSpacings(TSServiceInputData inputData_, TSDGraphManager gm_) {
        for (Iterator it_ = gm_.graphs().iterator(); it_.hasNext();) {
            TSDGraph g_ = (TSDGraph)it_.next();
            TSGeneralLayoutInputTailor tailor1_ =
                new TSGeneralLayoutInputTailor(inputData_, g_);
            TSHierarchicalLayoutInputTailor tailor2_ =
                new TSHierarchicalLayoutInputTailor(inputData_, g_);

            // Each value above 5.0 is lowered to 5.0 and smaller values are kept; for example 7.5
            // becomes 5.0 and 3.0 stays 3.0.
            if (tailor1_.getComponentProportionalSpacing() > 5.0) {
                tailor1_.setComponentProportionalSpacing(5.0);
            }

            if (tailor1_.getDisconnectedNodeProportionalSpacing() > 5.0) {
                tailor1_.setDisconnectedNodeProportionalSpacing(5.0);
            }

            if (tailor2_.getProportionalHorizontalSpacingBetweenNodes() > 5.0) {
                tailor2_.setProportionalHorizontalSpacingBetweenNodes(5.0);
            }

            if (tailor2_.getProportionalVerticalSpacingBetweenNodes() > 5.0) {
                tailor2_.setProportionalVerticalSpacingBetweenNodes(5.0);
            }
        }
    }


    /**
     * Lays out the graph with the specified input string containing
     * an XML description of the data in a serialized form.
     *
     * @param inputString_ The input string passed to the layout
     * service.
     * @return A string that contains the result of the service in
     * an XML format.
     */
    public String runRemote(String inputString_) {
        TSObjectTable objectTable_;
        TSServiceOutputData outputData_;
        TSServiceInputData inputData_;

        String outputString_;

        TSSystem.println("TSLayoutService.runRemote debug: Called with input string\n"
            + inputString_, 3);
        inputData_ = new TSServiceInputData();
        outputData_ = new TSServiceOutputData();
        inputData_.setServiceName(service);
        outputData_.setServiceName(service);

        // The object table built while deserializing is handed back to serialize, so the output
        // can refer to the same objects the input named.
        objectTable_ =
            service.getSerializer().loadObjects(inputString_, inputData_, service);

        // run writes no error code when no graph manager was given, so the returned string may
        // then carry no error code.
        run(inputData_, outputData_);

        outputString_ =
            service.getSerializer().serialize(objectTable_, outputData_, service);

        TSSystem.println("TSLayoutService.runRemote debug: Returning output string\n"
            + outputString_, 3);

        return outputString_;
    }


    /**
     * Throws exception for specified option that has wrong type.
     *
     * @param optionName_ The name of the option for which the
     * exception is thrown.
     */
    public void throwWrongTypeException(String optionName_) {
        // This is an unchecked exception. Thrown inside runLayoutInternal, it is caught by
        // runInternal and turned into the exception's error code.
        throw new TSServiceException("Option \""
            + optionName_ + "\" has a wrong type");
    }


    /**
     * Builds the input data object which contains the layout options
     * that are used by the layout algorithm.
     * The options and their values are copied from the
     * original input data object for the copied graph manager.
     *
     * @param gm_ The copied graph manager.
     * @return The new input data for the copied graph manager.
     */
    protected TSServiceInputData buildCopyInputData(TSDGraphManager gm_) {
        TSServiceInputData copyInputData_ = new TSServiceInputData();

        // A new map is made on every build. applyManagerOutput looks each original constraint up
        // in it, so both must see the same constraint manager.
        constraintCopies = new HashMap();

        for (Iterator it_ = getInputData().getAllValueList().iterator(); it_.hasNext(); ) {
            OptionEntry entry_ = (OptionEntry)it_.next();
            // The constraint manager and the routing edge list are special cases: their contents,
            // not just the option value itself, must point at copied objects.
            if (entry_.getName().equals("all:all:graphManager:constraintManager")) {
                if (entry_.getValue() instanceof AbstractConstraintEventHandler) {
                    copyInputData_.setOption(
                        gm_, "all:all:graphManager:constraintManager",
                        copyConstraintManager(
                            (AbstractConstraintEventHandler)entry_.getValue()));
                } else {
                    // A value that is not an AbstractConstraintEventHandler stops the whole build.
                    // A null value also fails this test.
                    throwWrongTypeException("all:all:graphManager:constraintManager");
                }
            } else if (entry_.getName().equals("routing:all:graphManager:edgeList")) {
                if (entry_.getValue() instanceof List) {
                    // The owner is mapped without a fallback, so an edge list whose owner has no
                    // copy is stored under a null owner.
                    copyInputData_.setOption(graphManagerCopy.getCopyObject(entry_.getOwner()),
                        "routing:all:graphManager:edgeList",
                        copyObjects((List)entry_.getValue()));
                } else {
                    throwWrongTypeException("routing:all:graphManager:edgeList");
                }
            } else {
                // For other options, the owner and the value are replaced by their copies when the
                // copy maps them. Objects that were not copied, such as numbers or strings, pass
                // through unchanged.
                Object copyOwner_ = graphManagerCopy.getCopyObject(entry_.getOwner());
                Object copyValue_ = graphManagerCopy.getCopyObject(entry_.getValue());

                if (copyOwner_ == null) {
                    copyOwner_ = entry_.getOwner();
                }
                if (copyValue_ == null) {
                    copyValue_ = entry_.getValue();
                }

                copyInputData_.setOption(
                    copyOwner_, entry_.getName(), copyValue_);
            }

        }

        return copyInputData_;
    }


    /**
     * Makes a copy of the constraints of the specified constraint manager
     * and puts them into a ConstraintEventDispatcher instance.
     *
     * @param constraintManager_ The original constraint manager that is
     * copied.
     * @return The constraint manager copy.
     */
    private AbstractConstraintEventHandler copyConstraintManager(
        AbstractConstraintEventHandler constraintManager_) {

        AbstractConstraintEventHandler constraintManagerCopy_ = null;

        if (constraintManager_ != null) {
            // The copy is always a ConstraintEventDispatcher, whatever the original's concrete
            // type.
            constraintManagerCopy_ = new ConstraintEventDispatcher();

            for (Iterator it_ = constraintManager_.getConstraints().iterator();
                 it_.hasNext();) {
                TSConstraint originalConstraint_ = (TSConstraint)it_.next();
                // cloneWithAttributes keeps the constraint's settings. The node and edge
                // references are then pointed at the copied graph by the steps below.
                TSConstraint constraintCopy_ = originalConstraint_.cloneWithAttributes();
                // The three node kinds are exclusive in this chain, but the route and edge-list
                // checks below run on their own, so one constraint can get both node and edge
                // references remapped.
                if (originalConstraint_ instanceof TSHasSingleNodeConstraint) {
                    copySingleNodeConstraint(
                        (TSHasSingleNodeConstraint)originalConstraint_,
                        (TSHasSingleNodeConstraint)constraintCopy_);
                } else if (originalConstraint_ instanceof TSHasNodeListConstraint) {
                    copyNodeListConstraint(
                        (TSHasNodeListConstraint)originalConstraint_,
                        (TSHasNodeListConstraint)constraintCopy_);
                } else if (originalConstraint_ instanceof TSHasTwoNodeListsConstraint) {
                    copyTwoNodeListsConstraint(
                        (TSHasTwoNodeListsConstraint)originalConstraint_,
                        (TSHasTwoNodeListsConstraint)constraintCopy_);
                }
                if (originalConstraint_ instanceof TSRouteConstraint) {
                    TSRouteConstraint originalEdgeConstraint_ =
                        (TSRouteConstraint)originalConstraint_;
                    ((TSRouteConstraint)constraintCopy_).setEdge(
                        (TSDEdge)graphManagerCopy.getCopyObject(
                            originalEdgeConstraint_.getEdge()));
                }
                if (originalConstraint_ instanceof TSHasEdgeListConstraint) {
                    TSHasEdgeListConstraint originalListConstraint_ =
                        (TSHasEdgeListConstraint)originalConstraint_;
                    TSHasEdgeListConstraint copyListConstraint_ =
                        (TSHasEdgeListConstraint)constraintCopy_;
                    for (Iterator it2_ = originalListConstraint_.getEdgeList().iterator();
                         it2_.hasNext();) {
                        Object obj_ = it2_.next();
                        copyListConstraint_.addEdge(
                            (TSDEdge)graphManagerCopy.getCopyObject(obj_));
                    }
                }
                constraintManagerCopy_.addConstraint(constraintCopy_);
                // The original is the key, so applyManagerOutput can find the fulfilled flag that
                // the layout set on the copy.
                constraintCopies.put(originalConstraint_, constraintCopy_);
            }
        }

        return constraintManagerCopy_;
    }


    /**
     * Applies the output from the copied graph onto
     * the original graph.
     *
     * @param gm_ The original graph manager.
     */
    protected void applyManagerOutput(TSDGraphManager gm_) {
        for (Iterator it_ = gm_.intergraphEdges().iterator();
             it_.hasNext();) {
            TSDEdge edge_ = (TSDEdge)it_.next();

            // Intergraph edges are not reached by applyGraphOutput's per-graph edge loop, so those
            // under the anchor graph are applied here first.
            if (edge_.isUnderAnchorGraph()) {
                applyEdgeOutput(edge_);
            }
        }

        AbstractConstraintEventHandler constraintManager_ =
            getConstraintManager(gm_);

        if (constraintManager_ != null) {
            for (Iterator it_ =
                     constraintManager_.getConstraints().iterator();
                 it_.hasNext();) {
                TSConstraint originalConstraint_ = (TSConstraint)it_.next();
                TSConstraint copyConstraint_ =
                    (TSConstraint)constraintCopies.get(originalConstraint_);
                getOutputData().setValue(
                    originalConstraint_, "layout:all:constraint:fulfilled",
                    copyConstraint_.isFulfilled());
            }
        }

        // Node, edge and margin output of all graphs flows from the anchor graph through the
        // recursion in applyGraphOutput.
        applyGraphOutput(gm_.getAnchorGraph());
    }


    /**
     * Applies the output from the copied graph onto
     * the original graph. Nested graphs are handled first.
     *
     * @param graph_ The graph for which the output values are reset.
     */
    private void applyGraphOutput(TSDGraph graph_) {
        List nestedGraphList_ = new ArrayList();
        // Nested graphs are applied before their parent, so each graph's own values are written
        // after those of the graphs nested in it.
        TSNestingManager.buildNestedGraphList(graph_, nestedGraphList_, false);

        for (Iterator it_ = nestedGraphList_.iterator(); it_.hasNext(); ) {
            applyGraphOutput((TSDGraph)it_.next());
        }

        TSDGraph graphCopy_ = (TSDGraph)graphManagerCopy.getCopyObject(graph_);

        TSLayoutOutputTailor tailor1_ = new TSLayoutOutputTailor(getOutputData());
        tailor1_.setBottomGraphMargin(graph_, graphCopy_.getTailor().getBottomMargin());
        tailor1_.setTopGraphMargin(graph_, graphCopy_.getTailor().getTopMargin());
        tailor1_.setLeftGraphMargin(graph_, graphCopy_.getTailor().getLeftMargin());
        tailor1_.setRightGraphMargin(graph_, graphCopy_.getTailor().getRightMargin());
        // Layout style 1 is hierarchical.
        if (getOptionReader().readInt(getInputData(), graph_, "layout:all:graph:layoutStyle") == 1) {
            TSHierarchicalLayoutOutputTailor tailor2_ =
                new TSHierarchicalLayoutOutputTailor(getOutputData());

            if (!graph_.nodes().isEmpty()) {
                for (Iterator it_ = graph_.nodes().iterator(); it_.hasNext();) {
                    TSDNode node_ = (TSDNode)it_.next();
                    TSDNode nodeCopy_ = (TSDNode)graphManagerCopy.getCopyObject(node_);

                    // Level numbers are kept in the layout cache under the copied nodes, so each
                    // original node is looked up through its copy.
                    tailor2_.setLevelNumber(
                        node_, getLayoutOutput().getLevelNumber(nodeCopy_));
                }
            }
        }

        // Layout style 4 is circular.
        if (getOptionReader().readInt(getInputData(), graph_, "layout:all:graph:layoutStyle") == 4) {
            TSCircularLayoutOutputTailor tailor2_ = new TSCircularLayoutOutputTailor(getOutputData());

            if (!graph_.nodes().isEmpty()) {
                for (Iterator it_ = graph_.nodes().iterator(); it_.hasNext();) {
                    TSDNode node_ = (TSDNode)it_.next();
                    TSDNode nodeCopy_ = (TSDNode)graphManagerCopy.getCopyObject(node_);

                    tailor2_.setClusterNumber(node_, getLayoutOutput().getClusterNumber(nodeCopy_));
                }
            }
        }

        if (!graph_.nodes().isEmpty()) {
            for (Iterator it_ = graph_.nodes().iterator(); it_.hasNext();) {
                TSDNode node_ = (TSDNode)it_.next();
                applyNodeOutput(node_, tailor1_);
            }
        }
        
        if (!graph_.edges().isEmpty()) {
            for (Iterator it_ = graph_.edges().iterator(); it_.hasNext();) {
                TSDEdge edge_ = (TSDEdge)it_.next();
                applyEdgeOutput(edge_);
            }
        }
    }


    /**
     * Applies the output from the copied graph onto
     * the original graph.
     *
     * @param node_ The node for which the output values are set.
     * @param tailor_ The general layout output tailor.
     */
    private void applyNodeOutput(
        TSDNode node_, TSLayoutOutputTailor tailor_) {
        // Center and size are the copy's local values, so they are in the same coordinate space as
        // the original node's parent graph.
        TSGNode translitedNode_ =
            (TSDNode)graphManagerCopy.getCopyObject(node_);

        tailor_.setCenter(node_,
            translitedNode_.getLocalCenter());
        tailor_.setSize(node_,
            translitedNode_.getLocalSize());

        if (!node_.connectors().isEmpty()) {
            for (Iterator it_ = node_.connectors().iterator(); it_.hasNext();) {
                TSConnector connector_ = (TSConnector)it_.next();
                applyConnectorOutput(connector_, tailor_);
            }
        }

        if (!node_.labels().isEmpty()) {
            for (Iterator it_ = node_.labels().iterator(); it_.hasNext();) {
                TSLabel label_ = (TSLabel)it_.next();
                applyLabelOutput(label_, tailor_);
            }
        }
    }


    /**
     * Applies the output from the copied graph onto
     * the original graph.
     *
     * @param edge_ The edge for which the output values are set.
     */
    private void applyEdgeOutput(TSDEdge edge_) {
        TSLayoutOutputTailor tailor_ = new TSLayoutOutputTailor(getOutputData());
        TSDEdge translatedEdge_ =
            (TSDEdge)graphManagerCopy.getCopyObject(edge_);

        // Each point is wrapped in a new TSConstPoint so the output does not share a point object
        // with the copied edge.
        tailor_.setSourceClippingPoint(
            edge_,
            new TSConstPoint(translatedEdge_.getLocalSourcePoint()));
        tailor_.setCalculatedSourceClippingPoint(
            edge_, translatedEdge_.getSourceClipping().isCalculated());
        tailor_.setTargetClippingPoint(
            edge_,
            new TSConstPoint(translatedEdge_.getLocalTargetPoint()));
        tailor_.setCalculatedTargetClippingPoint(
            edge_, translatedEdge_.getTargetClipping().isCalculated());

        // An edge with no path edges gets an empty bend list rather than none, which clears bends
        // held by an earlier result.
        List list_ = new ArrayList();
        if (translatedEdge_.numberOfPathEdges() > 0) {
            for (Iterator it_ = translatedEdge_.bendIterator();
                 it_.hasNext();) {
                TSPNode bend_ = (TSPNode)it_.next();
                list_.add(bend_.getLocalCenter());
            }
        }

        tailor_.setBendPoints(edge_, list_);

        if (!edge_.labels().isEmpty()) {
            for (Iterator it_ = edge_.labels().iterator(); it_.hasNext();) {
                TSLabel label_ = (TSLabel)it_.next();
                applyLabelOutput(label_, tailor_);
            }
        }
    }


    /**
     * Applies the output from the copied graph onto
     * the original graph.
     *
     * @param connector_ The connector for which the output
     * values are set.
     * @param tailor_ The general layout output tailor.
     */
    private void applyConnectorOutput(
        TSConnector connector_, TSLayoutOutputTailor tailor_) {

        TSConnector translitedConnector_ =
            (TSConnector)graphManagerCopy.getCopyObject(connector_);
        tailor_.setCenter(connector_, translitedConnector_.getLocalCenter());

        if (!connector_.labels().isEmpty()) {
            for (Iterator it_ = connector_.labels().iterator(); it_.hasNext();) {
                TSLabel label_ = (TSLabel)it_.next();
                applyLabelOutput(label_, tailor_);
            }
        }
    }


    /**
     * Applies the output from the copied graph onto
     * the original graph.
     *
     * @param label_ The label for which the output values are set.
     * @param tailor_ The general layout output tailor.
     */
    private void applyLabelOutput(
        TSLabel label_, TSLayoutOutputTailor tailor_) {

        TSLabel translitedLabel_ =
            (TSLabel)graphManagerCopy.getCopyObject(label_);
        // The label on the copy is shifted before its center is read, so the output holds the
        // shifted position; this changes the copied graph, not the original.
        EdgeLayoutHelper.shiftLabel(translitedLabel_);
        tailor_.setCenter(label_, translitedLabel_.getLocalCenter());
    }


    /**
     * Returns the data structure in which the layout algorithm
     * stores some extra info such as level number.
     *
     * @return The layout output
     */
    public LayoutCache getLayoutOutput() {
        return layoutOutput;
    }


    /**
     * Copies a single node constraint to the constraint copy to be
     * used with the copied graph.
     *
     * @param constraint_ constraint to be copied.
     * @param constraintCopy_ object to which the copy must occur.
     */
    private void copySingleNodeConstraint(
        TSHasSingleNodeConstraint constraint_,
        TSHasSingleNodeConstraint constraintCopy_) {

        constraintCopy_.setNode((TSDNode)graphManagerCopy.getCopyObject(
            constraint_.getNode()));
    }


    /**
     * Copies a node list constraint to the constraint copy to be
     * used with the copied graph.
     *
     * @param constraint_ constraint to be copied.
     * @param constraintCopy_ object to which the copy must occur.
     */
    private void copyNodeListConstraint(
        TSHasNodeListConstraint constraint_,
        TSHasNodeListConstraint constraintCopy_) {

        List nodes_;

        nodes_ = copyObjects(constraint_.getNodeList());
        for (Iterator it_ = nodes_.iterator(); it_.hasNext();) {
            constraintCopy_.addNode((TSDNode)it_.next());
        }
    }


    /**
     * Copies a two node lists constraint to the constraint copy to be
     * used with the copied graph.
     *
     * @param constraint_ constraint to be copied.
     * @param constraintCopy_ object to which the copy must occur.
     */
    private void copyTwoNodeListsConstraint(
        TSHasTwoNodeListsConstraint constraint_,
        TSHasTwoNodeListsConstraint constraintCopy_) {

        List nodes_;

        nodes_ = copyObjects(constraint_.getFirstNodeList());
        for (Iterator it_ = nodes_.iterator(); it_.hasNext();) {
            constraintCopy_.addNodeToFirstList((TSDNode)it_.next());
        }

        nodes_ = copyObjects(constraint_.getSecondNodeList());
        for (Iterator it_ = nodes_.iterator(); it_.hasNext();) {
            constraintCopy_.addNodeToSecondList((TSDNode)it_.next());
        }
    }


    /**
     * Gets the copies of the given objects for the copied
     * graph.
     *
     * @param objects_ The list of objects to be copied.
     * @return The list with copies.
     */
    private List copyObjects(List objects_) {
        List objectsCopy_ = new ArrayList();

        for (Iterator it_ = objects_.iterator(); it_.hasNext();) {
            Object obj_ = it_.next();
            objectsCopy_.add(graphManagerCopy.getCopyObject(obj_));
        }

        return objectsCopy_;
    }


    /**
     * Adds point fixed region constraints at the current centers of
     * the constrained nodes of symmetric graphs.
     *
     * @param gm graph manager.
     * @param inputData_ The input data for the layout algorithm.
     */
    private void addFixedRegionConstraints(
        TSDGraphManager gm, TSServiceInputData inputData_) {

        TSLayoutInputTailor tailor_ = new TSLayoutInputTailor(inputData_);

        for (Iterator it_ = gm.graphs().iterator(); it_.hasNext();) {
            TSDGraph graph_ = (TSDGraph)it_.next();
            // Layout style 3 is symmetric.
            if (tailor_.getLayoutStyle(graph_) == 3) {
                TSSymmetricLayoutInputTailor tailor2_ =
                    new TSSymmetricLayoutInputTailor(inputData_, graph_);

                for (Iterator it_2 = graph_.nodes().iterator(); it_2.hasNext();) {
                    TSDNode node_ = (TSDNode)it_2.next();
                    if (tailor2_.getConstrained(node_)) {
                        // Integer.MAX_VALUE is passed as the last argument, and the region is a
                        // single point at the node's current center, so the constrained node is
                        // held where it stands.
                        tailor_.addPointFixedRegionConstraint(node_,
                            node_.getLocalCenterX(), node_.getLocalCenterY(),
                            Integer.MAX_VALUE);
                    }
                }
            }
        }
    }


    /**
     * Returns the graph manager from the input data.
     *
     * @return The graph manager.
     * @throws wrong type exception if the graph manager does not
     * exist or has an invalid type.
     */
    protected TSDGraphManager getGraphManager() {
        Object graphManagerObject_ =
            optionReader.readRawValue(inputData, null, "all:all:none:graphManager");

        if (graphManagerObject_ instanceof TSDGraphManager) {
            return (TSDGraphManager)graphManagerObject_;
        } else {
            throwWrongTypeException("all:all:none:graphManager");
        }

        // This line is reached only if throwWrongTypeException returns, which it does not, since
        // it always throws.
        return null;
    }


    /**
     * Returns the constraint manager of the specified graph manager.
     *
     * @param graphManager_ The graph manager.
     * @return The constraint manager or null if
     * the constraint manager does not exist for the specified graph
     * manager.
     * @throws wrong type exception if the constraint manager option
     * has an invalid type.
     */
    protected AbstractConstraintEventHandler getConstraintManager(
        TSDGraphManager graphManager_) {

        Object constraintMgr = inputData.getValue(
            graphManager_, "all:all:graphManager:constraintManager");

        // A missing constraint manager is allowed and yields null; only a present value of the
        // wrong type is an error.
        if (constraintMgr != null && !(constraintMgr instanceof AbstractConstraintEventHandler)) {
            throwWrongTypeException("all:all:graphManager:constraintManager");
        }

        return (AbstractConstraintEventHandler)constraintMgr;
    }


    /**
     * Returns the input data for the layout algorithm.
     *
     * @return The value of the input data object.
     */
    protected TSServiceInputData getInputData() {
        return inputData;
    }


    /**
     * Returns the output data for the layout algorithm.
     *
     * @return The value of the output data object.
     */
    protected TSServiceOutputData getOutputData() {
        return outputData;
    }


    /**
     * Returns the service base object.
     *
     * @return The service base object.
     */
    protected ServiceBase getService() {
        return service;
    }


    /**
     * Returns the optionReader.
     *
     * @return The value of optionReader.
     */
    protected ServiceErrorMapper getOptionReader() {
        return optionReader;
    }


    /**
     * Stores the copy of the graph manager.
     */
    private TSGraphManagerCopy graphManagerCopy;


    /**
     * Maps each original constraint to its copy.
     */
    private Map constraintCopies;


    /**
     * Stores the layout related information such as level number (in the case of
     * a hierarchical layout), clusterNumber (in the case of a circular layout) etc.
     * for the copied graph.
     */
    private LayoutCache layoutOutput;


    /**
     * The input data for the layout algorithm.
     */
    private TSServiceInputData inputData;


    /**
     * The output data for the layout algorithm.
     */
    private TSServiceOutputData outputData;


    /**
     * The service base object.
     */
    private ServiceBase service;


    /**
     * The option reader object for the service.
     */
    private ServiceErrorMapper optionReader;
}
