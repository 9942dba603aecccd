package com.ralrotro.interactive.swing.viewing.tool;

import com.ralrotro.interactive.tool.TSTool;
import com.ralrotro.interactive.tool.TSToolManager;
import com.ralrotro.util.db;

/**
 * Registers viewing tools into a tool manager.
 *
 */
public class TSViewingToolHelper {

    /**
     * Registers all viewing tools with the given tool manager.
     *
     * @param mgr The tool manager.
     */
    public static void registerAll(TSToolManager mgr) {
        // Created up front, but only registered when the select-tool key check passes.
        TSESelectTool selTool = new TSESelectTool();

        // Each tool is registered only when its db key check returns 0; tools whose check fails
        // are never added to the manager.
        if (db.e(db.a6) == 0) {
            registerInteractiveZoomTool(mgr, new TSEInteractiveZoomTool());
        }
        if (db.e(db.a7) == 0) {
            registerLinkNavigationTool(mgr, new TSELinkNavigationTool());
        }
        if (db.e(db.az) == 0) {
            registerPanTool(mgr, new TSEPanTool());
        }
        // The select tool and the select region tool share one check and are registered or skipped
        // together.
        if (db.e(db.ay) == 0) {
            registerSelectTool(mgr, selTool);
            registerSelectRegionTool(mgr, new TSESelectRegionTool());
        }
        if (db.e(db.a0) == 0) {
            registerZoomTool(mgr, new TSEZoomTool());
        }
    }

    /**
     * Unregisters all viewing tools with the given tool manager.
     *
     * @param mgr The tool manager.
     */
    public static void unregisterAll(TSToolManager mgr) {
        // Unregistering a name that was never registered is harmless, because unregister ignores a
        // missing entry.
        mgr.unregister("INTERACTIVE_ZOOM_TOOL");
        mgr.unregister("LINK_NAVIGATION_TOOL");
        mgr.unregister("PAN_TOOL");
        mgr.unregister("SELECT_TOOL");
        mgr.unregister("SELECT_REGION_TOOL");
        mgr.unregister("ZOOM_TOOL");
    }


    /**
     * Registers the given interactive zoom tool to the tool manager.
     * @param toolManager  The tool manager.
     * @param tool         The tool.
     */
    public static void registerInteractiveZoomTool(TSToolManager toolManager, TSEInteractiveZoomTool tool) {
        // Registering under a name that is already taken replaces the earlier tool and detaches it
        // from the manager.
        toolManager.register("INTERACTIVE_ZOOM_TOOL", tool);
    }

    /**
     * Gets the interactive zoom tool registered inside the tool manager.
     * @param toolManager  The tool manager.
     * @return             The interactive zoom tool.
     */
    public static TSEInteractiveZoomTool getInteractiveZoomTool(TSToolManager toolManager) {
        TSTool tool = toolManager.getTool("INTERACTIVE_ZOOM_TOOL");
        TSEInteractiveZoomTool interactiveZoomTool = null;

        // Returns null when nothing is registered, but throws when something of another type holds
        // the name, so callers can tell "absent" from "wrong type".
        if (tool != null && tool instanceof TSEInteractiveZoomTool) {
            interactiveZoomTool = (TSEInteractiveZoomTool)tool;
        } else if (tool != null) {
            throw new IllegalStateException("Tool registered as INTERACTIVE_ZOOM_TOOL is not the expected type.");
        }

        return interactiveZoomTool;
    }


    /**
     * Registers the given link navigation tool to the tool manager.
     * @param toolManager  The tool manager.
     * @param tool         The tool.
     */
    public static void registerLinkNavigationTool(TSToolManager toolManager, TSELinkNavigationTool tool) {
        toolManager.register("LINK_NAVIGATION_TOOL", tool);
    }

    /**
     * Gets the link navigation tool registered inside the tool manager.
     * @param toolManager  The tool manager.
     * @return             The link navigation tool.
     */
    public static TSELinkNavigationTool getLinkNavigationTool(TSToolManager toolManager) {
        // Same contract as the other getters: null when absent, IllegalStateException when the
        // name holds another type.
        TSTool tool = toolManager.getTool("LINK_NAVIGATION_TOOL");
        TSELinkNavigationTool linkNavigationTool = null;
        if (tool != null && tool instanceof TSELinkNavigationTool) {
            linkNavigationTool = (TSELinkNavigationTool)tool;
        } else if (tool != null) {
            throw new IllegalStateException("Tool registered as LINK_NAVIGATION_TOOL is not the expected type.");
        }

        return linkNavigationTool;
    }


    /**
     * Registers the given pan tool to the tool manager.
     * @param toolManager  The tool manager.
     * @param tool         The tool.
     */
    public static void registerPanTool(TSToolManager toolManager, TSEPanTool tool) {
        toolManager.register("PAN_TOOL", tool);
    }

    /**
     * Gets the pan tool registered inside the tool manager.
     * @param toolManager  The tool manager.
     * @return             The pan tool.
     */
    public static TSEPanTool getPanTool(TSToolManager toolManager) {
        // A name replaced by a tool of another type makes this getter throw rather than return
        // null.
        TSTool tool = toolManager.getTool("PAN_TOOL");
        TSEPanTool panTool = null;
        if (tool != null && tool instanceof TSEPanTool) {
            panTool = (TSEPanTool)tool;
        } else if (tool != null) {
            throw new IllegalStateException("Tool registered as PAN_TOOL is not the expected type.");
        }

        return panTool;
    }


    /**
     * Registers the given select region tool to the tool manager.
     * @param toolManager  The tool manager.
     * @param tool         The tool.
     */
    public static void registerSelectRegionTool(TSToolManager toolManager, TSESelectRegionTool tool) {
        toolManager.register("SELECT_REGION_TOOL", tool);
    }

    /**
     * Gets the select region tool registered inside the tool manager.
     * @param toolManager  The tool manager.
     * @return             The select region tool.
     */
    public static TSESelectRegionTool getSelectRegionTool(TSToolManager toolManager) {
        // The command-name strings must match those used in registerAll and unregisterAll, or
        // lookups come back null.
        TSTool tool = toolManager.getTool("SELECT_REGION_TOOL");
        TSESelectRegionTool selectRegionTool = null;

        if (tool != null && tool instanceof TSESelectRegionTool) {
            selectRegionTool = (TSESelectRegionTool)tool;
        } else if (tool != null) {
            throw new IllegalStateException("Tool registered as SELECT_REGION_TOOL is not the expected type.");
        }

        return selectRegionTool;
    }


    /**
     * Registers the given select tool to the tool manager.
     * @param toolManager  The tool manager.
     * @param tool         The tool.
     */
    public static void registerSelectTool(TSToolManager toolManager, TSESelectTool tool) {
        toolManager.register("SELECT_TOOL", tool);
    }

    /**
     * Gets the select tool registered inside the tool manager.
     * @param toolManager  The tool manager.
     * @return             The select tool.
     */
    public static TSESelectTool getSelectTool(TSToolManager toolManager) {
        // The returned tool is the one registered by registerAll only if no caller has since
        // replaced it under this name.
        TSTool tool = toolManager.getTool("SELECT_TOOL");
        TSESelectTool selectTool = null;
        if (tool != null && tool instanceof TSESelectTool) {
            selectTool = (TSESelectTool)tool;
        } else if (tool != null) {
            throw new IllegalStateException("Tool registered as SELECT_TOOL is not the expected type.");
        }

        return selectTool;
    }


    /**
     * Registers the given zoom tool to the tool manager.
     * @param toolManager  The tool manager.
     * @param tool         The tool.
     */
    public static void registerZoomTool(TSToolManager toolManager, TSEZoomTool tool) {
        toolManager.register("ZOOM_TOOL", tool);
    }

    /**
     * Gets the zoom tool registered inside the tool manager.
     * @param toolManager  The tool manager.
     * @return             The zoom tool.
     */
    public static TSEZoomTool getZoomTool(TSToolManager toolManager) {
        // Null means no zoom tool is registered, for example when its db check failed in
        // registerAll.
        TSTool tool = toolManager.getTool("ZOOM_TOOL");
        TSEZoomTool zoomTool = null;
        if (tool != null && tool instanceof TSEZoomTool) {
            zoomTool = (TSEZoomTool)tool;
        } else if (tool != null) {
            throw new IllegalStateException("Tool registered as ZOOM_TOOL is not the expected type.");
        }

        return zoomTool;
    }
}
