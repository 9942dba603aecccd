package com.ralrotro.service.layout.client;

import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.ServiceBase;
import com.ralrotro.service.ServiceErrorMapper;
import com.ralrotro.service.client.TSServiceInputFilter;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.option.OptionEntry;

import java.util.List;

/**
 * This filter class is used by the layout service to modify the client side input data.
 */
public class TSLayoutInputFilter
        extends TSServiceInputFilter {
    /**
     * Helper object to deal with options and layout styles.
     */
    private ServiceErrorMapper helper;

    /**
     * Modifies the input data to be sent to server.
     *
     * @param inputData    The original client input data.
     * @param filteredData The modified client input data to be sent to server.
     * @see TSServiceInputData
     */
    public void execute(TSServiceInputData inputData,
                        TSServiceInputData filteredData) {
        // Without a service name, nothing is copied and the filtered data stays unchanged.
        ServiceBase name = inputData.getServiceName();
        if (name != null) {
            helper = new ServiceErrorMapper(name);
            filteredData.setServiceName(name);
            filteredData.copyAllOptions(inputData);
            TSGraphManager manager =
                    (TSGraphManager) filteredData.getValue(
                            null, "all:all:none:graphManager");
            int operation = filteredData.getValueAsInteger(
                    null, "all:all:none:operation");
            // Options are first reduced to the current operation. Then, for layout (1000) only,
            // options are also reduced to each graph's layout style.
            filterByOperation(filteredData, operation);
            // 1000 is layout, 1001 routing, 1002 labeling; see convertOperationToString.
            if (operation == 1000) {
                filterByLayoutStyle(filteredData, manager);
            }
        }
    }

    /**
     * Filters service input data based on operation.
     * Options not applicable to the given operation are removed.
     *
     * @param inputData The service input data.
     * @param operation The operation.
     */
    private void filterByOperation(TSServiceInputData inputData,
                                   int operation) {
        for (Object aList : inputData.getAllValueList()) {
            OptionEntry triplet = (OptionEntry) aList;
            // Labeling options are always kept, and routing options are kept during layout,
            // because those operations run as part of it.
            if ((triplet.getName().startsWith("labeling"))
                    || ((triplet.getName().startsWith("routing"))
                    && (operation == 1000))) {
                continue;
            }
            if (isWrongOperation(operation, triplet.getName())) {
                inputData.remove(triplet.getOwner(), triplet.getName());
            }
        }
    }

    /**
     * Determines if the given option is not for the given operation.
     *
     * @param operation  The operation.
     * @param optionName The option name.
     * @return <code>true</code> if the given option is neither for the given operation nor for all operations; <code>false</code> otherwise.
     */
    private boolean isWrongOperation(int operation, String optionName) {
        // Option names start with an operation prefix, for example "routing:..." or "all:...". An
        // unknown operation maps to null, which gives the prefix "null:", so only "all:" options
        // survive.
        return (!optionName.startsWith(convertOperationToString(operation) + ":")) &&
                (!optionName.startsWith("all:"));
    }

    /**
     * Converts the operation to a string.
     *
     * @param operation The operation.
     * @return The operation as a string.
     */
    private String convertOperationToString(int operation) {
        String strOperation = null;
        switch (operation) {
            case 1000:
                strOperation = "layout";
                break;
            case 1001:
                strOperation = "routing";
                break;
            case 1002:
                strOperation = "labeling";
                break;
            default:
                break;
        }
        return strOperation;
    }

    /**
     * Converts the layout style to a string.
     *
     * @param layoutStyle The layout style.
     * @return The layout style as a string.
     */
    private String convertLayoutStyleToString(int layoutStyle) {
        String strStyle;
        switch (layoutStyle) {
            case 1:
                strStyle = "hierarchical";
                break;
            case 2:
                strStyle = "orthogonal";
                break;
            case 3:
                strStyle = "symmetric";
                break;
            case 4:
                strStyle = "circular";
                break;
            case 5:
                strStyle = "tree";
                break;
            // Any value other than 1 to 5 is treated as grid.
            default:
                strStyle = "grid";
                break;
        }
        return strStyle;
    }

    /**
     * Filters service input data based on layout style.
     * Options not applicable to the given layout style are removed.
     *
     * @param inputData    The service input data.
     * @param graphManager The graph manager associated with the service input data.
     */
    private void filterByLayoutStyle(TSServiceInputData inputData,
                                     TSGraphManager graphManager) {
        TSGraph graph;
        for (Object aList : inputData.getAllValueList()) {
            OptionEntry triplet = (OptionEntry) aList;
            Object target = triplet.getOwner();
            String optionName = triplet.getName();
            // Options with no target apply globally and are never removed by style.
            if (target == null) {
                continue;
            }
            if (!(target instanceof TSGraphManager)) {
                graph = null;
                if (target instanceof TSGraph) {
                    graph = (TSGraph) target;
                } else if (target instanceof TSGraphObject) {
                    // Options on graph elements are judged by the style of the graph that owns
                    // them.
                    graph = ((TSGraphObject) target).getOwnerGraph();
                }
                if (graph != null) {
                    String actualStyle =
                            convertLayoutStyleToString(
                                    helper.readInt(
                                            inputData, graph,
                                            "layout:all:graph:layoutStyle"));
                    if (isWrongLayoutStyle(extractLayoutStyle(optionName), actualStyle)) {
                        inputData.remove(target, optionName);
                    }
                }
            } else if (graphManager != target) {
                inputData.remove(target, optionName);
            }
        }
    }

    /**
     * Determines if the given style is not for the given layout style.
     *
     * @param wantedLayoutStyle The wanted layout style.
     * @param actualLayoutStyle The actual layout style.
     * @return <code>true</code> if the wanted layout style is neither the actual layout style nor "all"; <code>false</code> otherwise.
     * @see #extractLayoutStyle(String)
     */
    private boolean isWrongLayoutStyle(String wantedLayoutStyle,
                                       String actualLayoutStyle) {
        return (!TSSystem.equals(wantedLayoutStyle, actualLayoutStyle)) &&
                (!TSSystem.equals(wantedLayoutStyle, "all"));
    }

    /**
     * Return the layout style from option name
     *
     * @param optionName The service option name
     * @return the layout style
     */
    private String extractLayoutStyle(String optionName) {
        // The style is the second field of the name, for example "layout:tree:graph:x" gives
        // "tree". A name with fewer than two colons gives null, which counts as a wrong style
        // unless the actual style is also null.
        String strLayoutStyle = null;
        int colonIndex = optionName.indexOf(':');
        if (colonIndex != -1) {
            optionName = optionName.substring(colonIndex + 1);
            colonIndex = optionName.indexOf(':');
            if (colonIndex != -1) {
                strLayoutStyle = optionName.substring(0, colonIndex);
            }
        }
        return strLayoutStyle;
    }

}
