package com.ralrotro.interactive.tool;

import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.ui.TSEConnectorUI;
import com.ralrotro.graphicaldrawing.ui.TSEDefaultConnectorUI;
import com.ralrotro.graphicaldrawing.ui.TSEDefaultEdgeUI;
import com.ralrotro.graphicaldrawing.ui.TSEDefaultLabelUI;
import com.ralrotro.graphicaldrawing.ui.TSEDefaultNodeUI;
import com.ralrotro.graphicaldrawing.ui.TSEEdgeUI;
import com.ralrotro.graphicaldrawing.ui.TSELabelUI;
import com.ralrotro.graphicaldrawing.ui.TSENodeUI;
import com.ralrotro.graphicaldrawing.ui.aq;
import com.ralrotro.graphicaldrawing.ui.ar;
import com.ralrotro.util.TSSystem;

import java.util.Hashtable;

/**
 * A facility for managing tools.
 * <p>
 * It has the ability to switch between tools at runtime. To add a tool
 * it must be {@link #register(String, TSTool) registered} inside
 * an instance of this class. Once registered, the tool can be
 * {@link #setActiveTool(TSTool) activated} which causes all mouse
 * events to be forwarded to that active tool. To unregister
 * a tool, use the {@link #unregister(String) unregister} method.
 *
 */
public class TSToolManager {

    /**
     * The table of registered tools.
     */
    Hashtable tools = new Hashtable();

    /**
     * Null until setGraphManager is called; tools read it through TSTool.getGraphManager.
     */
    TSEGraphManager graphManager;

    /**
     * The currently active tool.
     */
    TSTool activeTool;

    /**
     * A default tool.
     */
    TSTool defaultTool;

    /**
     * The listener for changes to the tool manager state.
     */
    TSToolManagerListener toolManagerListener;

    /**
     * The default node ui attribute.
     */
    TSENodeUI currentNodeUI;

    /**
     * The default pathnode ui attribute.
     */
    ar currentPathNodeUI;

    /**
     * The default edge ui attribute.
     */
    TSEEdgeUI currentEdgeUI;

    /**
     * The default label ui attribute.
     */
    TSELabelUI currentLabelUI;

    /**
     * The default connector ui attribute.
     */
    TSEConnectorUI currentConnectorUI;


    /**
     * Every UI default is filled in here, so the current UI getters never return null unless a
     * setter is later given null.
     */
    public TSToolManager() {
        setCurrentNodeUI(new TSEDefaultNodeUI());
        currentPathNodeUI = new aq();
        setCurrentEdgeUI(new TSEDefaultEdgeUI());
        setCurrentLabelUI(new TSEDefaultLabelUI());
        setCurrentConnectorUI(new TSEDefaultConnectorUI());
    }


    /**
     * Registers the specified tool with the given tool manager.
     *
     * @param commandName command name of the tool to be registered
     * @param tool tool to register; if null tries to remove tool of this name
     */
    public void register(String commandName, TSTool tool) {
        // A null tool means removal, so register(name, null) behaves the same as unregister(name).
        if (tool != null) {
            // if we are overwriting, unregister the old tool first
            TSTool overwrittenTool = (TSTool)tools.get(commandName);
            if (overwrittenTool != null) {
                // The replaced tool is detached so it no longer reports this manager as its owner.
                overwrittenTool.setToolManager(null);
            }
            tools.put(commandName, tool);
            tool.setToolManager(this);
        } else {
            unregister(commandName);
        }
    }

    /**
     * Unregisters the tool with the given command name from the tool manager.
     *
     * @param commandName command name of the tool to be unregistered
     */
    public void unregister(String commandName) {
        // Removing a missing name returns null and changes nothing.
        TSTool tool = (TSTool)tools.remove(commandName);
        if (tool != null) {
            tool.setToolManager(null);
        }
    }

    /**
     * Determines if the tool is registered with the tool manager.
     *
     * @param tool The tool to test.
     * @return <code>true</code> if the tool is registered with this tool manager;
     * <code>false</code> otherwise.
     */
    public boolean isRegistered(TSTool tool) {
        // Compares by equals over all values, a linear scan; the same tool under two names counts
        // as registered.
        return tools.containsValue(tool);
    }

    /**
     * Determines if a tool with the given command name is already
     * registered with the tool manager.
     *
     * @param commandName command name of the tool to be checked
     * @return whether there is a registered tool with the command name
     */
    public boolean isRegistered(String commandName) {
        return tools.containsKey(commandName);
    }

    /**
     * Gets a reference to a tool given the tool's command name.
     *
     * @param commandName command name of the tool to be retrieved
     * @return the tool with this command name if registered
     */
    public TSTool getTool(String commandName) {
        return (TSTool)tools.get(commandName);
    }

    /**
     * Gets the currently active tool.
     *
     * @return The active tool.
     */
    public TSTool getActiveTool() {
        return activeTool;
    }

    /**
     * Sets the currently active tool.
     *
     * @param tool The tool to make active.
     */
    public void setActiveTool(TSTool tool) {
        // check if illegal tool registered
        if (!tools.containsValue(tool)) {
            // A tool that was unregistered while active still counts as a value only if it sits
            // under another name.
            throw new IllegalArgumentException("Unregistered tool cannot be active.");
        }

        TSTool oldTool = activeTool;
        activeTool = tool;
        if (toolManagerListener != null) {
            // The listener receives the previous tool, which may be null, and can read the new one
            // through getActiveTool.
            toolManagerListener.activeToolChanged(oldTool);
        }

        // Activation runs after the listener is notified, so the listener sees the new tool before
        // it is activated.
        activeTool.activate();
    }

    /**
     * Switches the tool to the given tool.
     * <p>The currently active tool, if any, has its action cancelled,
     * then the active tool is finalized if present. The specified tool
     * becomes the active tool of the tool manager, and finally its reset
     * method is called.
     *
     * @param tool the tool to switch to
     */
    public void switchTool(TSTool tool) {
        // A null tool fails this assertion before the current tool is touched.
        TSSystem.tsAssert(tool != null);
        // cancel the action of the current tool, if any
        if (getActiveTool() != null) {
            // The current action is cancelled before finalizing, so the tool clears in-progress
            // state while its data still exists.
            getActiveTool().cancelAction();
        }
        // finalize the current tool, if any
        if (getActiveTool() != null) {
            // Rechecked after cancelAction, which may have changed the active tool.
            getActiveTool().finalizeTool();
        }
        // switch to and reset the new tool
        setActiveTool(tool);
        // Reset runs after activation, so the new tool starts from its default state once it is
        // active.
        tool.resetTool();
    }

    /**
     * Sets the default tool. The default tool can be restored by calling
     * {@link #switchTool(TSTool)} with the default tool.
     *
     * @param tool the default tool
     */
    public void setDefaultTool(TSTool tool) {
        // check if illegal tool registered
        if (!isRegistered(tool)) {
            // Checked before anything changes, so an unregistered tool leaves the default and
            // active tools untouched.
            throw new IllegalArgumentException("Tool must be registered with the tool manager.");
        }

        TSTool oldTool = defaultTool;
        defaultTool = tool;
        if (toolManagerListener != null) {
            toolManagerListener.defaultToolChanged(oldTool);
        }

        // Setting the default also makes it active, cancelling and finalizing whatever tool was
        // active.
        switchTool(tool);
    }

    /**
     * Gets the default tool. The default tool can be restored by calling
     * {@link #switchTool(TSTool)} with the default tool.
     *
     * @return the default tool
     */
    public TSTool getDefaultTool() {
        return defaultTool;
    }

    /**
     * Gets the default node ui attribute.
     *
     * @return The default node ui attribute.
     */
    public TSENodeUI getCurrentNodeUI() {
        return currentNodeUI;
    }

    /**
     * Sets the default node ui attribute.
     *
     * @param nodeUI The default node ui attribute.
     */
    public void setCurrentNodeUI(TSENodeUI nodeUI) {
        currentNodeUI = nodeUI;
    }

    /**
     * Gets the default edge ui attribute.
     *
     * @return The default edge ui attribute.
     */
    public TSEEdgeUI getCurrentEdgeUI() {
        return currentEdgeUI;
    }

    /**
     * Sets the default edge ui attribute.
     *
     * @param edgeUI The default edge ui attribute.
     */
    public void setCurrentEdgeUI(TSEEdgeUI edgeUI) {
        currentEdgeUI = edgeUI;
    }

    /**
     * Gets the default label ui attribute.
     *
     * @return The default label ui attribute.
     */
    public TSELabelUI getCurrentLabelUI() {
        return currentLabelUI;
    }

    /**
     * Gets the default connector ui attribute.
     *
     * @return The default connector ui attribute.
     */
    public TSEConnectorUI getCurrentConnectorUI() {
        return currentConnectorUI;
    }

    /**
     * Sets the default label ui attribute.
     *
     * @param labelUI The default label ui attribute.
     */
    public void setCurrentLabelUI(TSELabelUI labelUI) {
        currentLabelUI = labelUI;
    }

    /**
     * Sets the default connector ui attribute.
     *
     * @param connectorUI The default connector ui attribute.
     */
    public void setCurrentConnectorUI(TSEConnectorUI connectorUI) {
        currentConnectorUI = connectorUI;
    }

    /**
     * Gets the default pathnode ui attribute.
     *
     * @return The default pathnode ui attribute.
     */
    public ar getCurrentPathNodeUI() {
        return currentPathNodeUI;
    }

    /**
     * Gets the listener for changes to the tool manager state.
     *
     * @return The listener for changes to the tool manager state.
     */
    public TSToolManagerListener getToolManagerListener() {
        return toolManagerListener;
    }

    /**
     * Sets the listener for changes to the tool manager state.
     *
     * @param toolManagerListener The listener for changes to the tool manager state.
     */
    public void setToolManagerListener(TSToolManagerListener toolManagerListener) {
        this.toolManagerListener = toolManagerListener;
    }

    /**
     * Gets the graph manager.
     *
     * @return The graph manager.
     */
    public TSEGraphManager getGraphManager() {
        return graphManager;
    }

    /**
     * Sets the graph manager.
     *
     * @param gm The graph manager.
     */
    public void setGraphManager(TSEGraphManager gm) {
        this.graphManager = gm;
    }
}
