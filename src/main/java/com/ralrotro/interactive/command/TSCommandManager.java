package com.ralrotro.interactive.command;

import com.ralrotro.service.TSServiceException;
import com.ralrotro.util.TSLicenseRuntimeException;
import com.ralrotro.util.event.TSBaseEventManager;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Executes, undoes and redoes commands and keeps their undo history.
 * Listeners are added and removed using the
 * <code>addCommandListener(TSCommandListener l)</code> and
 * <code>removeCommandListener(TSCommandListener l)</code> methods.
 */
public class TSCommandManager implements TSCommandTransmitter, Serializable {

    /**
     * A Vector, so add and remove are synchronized individually. getCommandListeners hands out
     * this same list.
     */
    List listeners;
    TSUndoHistory undoHistory;
    TSBaseEventManager eventManager;

    // Initializer
    {
        listeners = new Vector();
    }

    // Constructor
    public TSCommandManager(TSBaseEventManager eventManager) {
        this.eventManager = eventManager;
        undoHistory = new TSUndoHistory();
    }

    /**
     * This can result from creating a new command, undoing a command, or
     * redoing a command. All transmitted commands are sent to the command
     * listeners.
     *
     * <p>
     * If the command transmitted is new, it is executed, and if undo history
     * is turned on for the command, it is added to the undo history. Its
     * doCleanup is performed if it is not kept in the undo history or the
     * undo limit is zero.
     *
     * <p>
     * If the command transmitted is in the DONE state, undo() is called.
     * <p>
     * If the command transmitted is in the UNDONE state, <code>redo()</code> is called.
     */
    public synchronized int transmit(TSCommand command) {
        RuntimeException ex = null;
        if (command.getState().equals(TSCommand.CREATED)) {
            boolean addedToUndoHistory = false;
            // An undo limit of zero means the command is cleaned up right after execution, even if
            // it was recorded.
            boolean doCleanup = (getUndoLimit() == 0);
            if (command.isAddToUndoHistory()) {
                addedToUndoHistory = true;
                // Recorded before execution, then popped again below if execution fails or the
                // command opts out while executing.
                undoHistory.push(command);
            }
            else {
                doCleanup = true;
            }
            boolean oldCoalesce = false;
            if (command.isCoalesced()) {
                oldCoalesce = isCoalesce();
                // Coalescing is forced on for this command, and the earlier setting is put back
                // afterwards.
                setCoalesce(true);
            }
            try {
                // Only license and service exceptions are deferred. Any other exception propagates
                // at once, before the restore steps below.
                command.execute();
            } catch (TSLicenseRuntimeException tlex) {
                // Store the exception so that it can be rethrown after the
                // coalescing state and the undo history are restored.
                ex = tlex;
            } catch (TSServiceException tsex) {
                // Rethrow this exception after the state is restored.
                ex = tsex;
            }
            if (command.isCoalesced()) {
                // Order preservation is switched on only around the call that ends coalescing,
                // then set back to its previous value.
                if (command.isOrderPreservedInCoalescing()) {
                    TSBaseEventManager eventManager = getEventManager();
                    // Stays true when there is no event manager; it is only read when one exists.
                    boolean o = true;
                    if (eventManager != null) {
                        o = eventManager.isCoalescingPreservesOrder();
                        eventManager.setCoalescingPreservesOrder(true);
                    }
                    setCoalesce(oldCoalesce);
                    if (eventManager != null) {
                        eventManager.setCoalescingPreservesOrder(o);
                    }
                }
                else {
                    setCoalesce(oldCoalesce);
                }
            }
            // Intentionally empty. A command that still wants history and reached DONE stays
            // recorded.
            if (command.isAddToUndoHistory() &&
                command.getState().equals(TSCommand.DONE)) {
            }
            else if (addedToUndoHistory) {
                // Reached when execution failed or the command opted out during execution. The
                // entry pushed above is removed again.
                popUndoHistory();
            }
            // Runs even after a deferred failure, because the rethrow comes later.
            if (doCleanup) {
                command.internalDoCleanup();
            }
        }
        else if (command.getState().equals(TSCommand.DONE)) {
            try {
                boolean oldCoalesce = false;
                if (command.isCoalesced()) {
                    oldCoalesce = isCoalesce();
                    setCoalesce(true);
                }
                try {
                    // Deferred license and service exceptions are caught here and never reach the
                    // outer handler.
                    command.undo();
                } catch (TSLicenseRuntimeException tlex) {
                    // Store the exception so that it can be rethrown after the
                    // coalescing state is restored.
                    ex = tlex;
                } catch (TSServiceException tsex) {
                    // Rethrow this exception after the state is restored.
                    ex = tsex;
                }
                if (command.isCoalesced()) {
                    if (command.isOrderPreservedInCoalescing()) {
                        TSBaseEventManager eventManager = getEventManager();
                        boolean o = true;
                        if (eventManager != null) {
                            o = eventManager.isCoalescingPreservesOrder();
                            eventManager.setCoalescingPreservesOrder(true);
                        }
                        setCoalesce(oldCoalesce);
                        if (eventManager != null) {
                            eventManager.setCoalescingPreservesOrder(o);
                        }
                    }
                    else {
                        setCoalesce(oldCoalesce);
                    }
                }
            }
            catch (RuntimeException rex) {
                // Any other RuntimeException, from undo or from restoring coalescing, adjusts the
                // undo history before propagating.
                undoHistory.undoFailed();
                throw rex;
            }
        }
        else if (command.getState().equals(TSCommand.UNDONE)) {
            try {
                boolean oldCoalesce = false;
                if (command.isCoalesced()) {
                    oldCoalesce = isCoalesce();
                    setCoalesce(true);
                }
                try {
                    command.redo();
                } catch (TSLicenseRuntimeException tlex) {
                    // Store the exception so that it can be rethrown after the
                    // coalescing state is restored.
                    ex = tlex;
                } catch (TSServiceException tsex) {
                    // Rethrow this exception after the state is restored.
                    ex = tsex;
                }
                if (command.isCoalesced()) {
                    if (command.isOrderPreservedInCoalescing()) {
                        TSBaseEventManager eventManager = getEventManager();
                        boolean o = true;
                        if (eventManager != null) {
                            o = eventManager.isCoalescingPreservesOrder();
                            eventManager.setCoalescingPreservesOrder(true);
                        }
                        setCoalesce(oldCoalesce);
                        if (eventManager != null) {
                            eventManager.setCoalescingPreservesOrder(o);
                        }
                    }
                    else {
                        setCoalesce(oldCoalesce);
                    }
                }
            }
            catch (RuntimeException rex) {
                // Same as for undo: any other RuntimeException adjusts the history and propagates.
                undoHistory.redoFailed();
                throw rex;
            }
        }
        // In case an exception was caught during the command,
        // rethrow it now that the state is restored.
        if (ex != null) {
            // Listeners are not notified when a deferred exception is rethrown.
            throw ex;
        }
        for (Iterator iter = listeners.iterator(); iter.hasNext();) {
            TSCommandListener l = (TSCommandListener) iter.next();
            // Return values are ignored. A listener that adds or removes listeners here makes the
            // Vector iterator throw ConcurrentModificationException.
            l.listen(command);
        }
        // This method never returns COMMAND_REJECTED.
        return TSCommandListener.COMMAND_ACCEPTED;
    }

    public void addCommandListener(TSCommandListener commandListener) {
        listeners.add(commandListener);
    }

    public void removeCommandListener(TSCommandListener commandListener) {
        listeners.remove(commandListener);
    }

    public List getCommandListeners() {
        // Returns the live list, not a copy, so changes through it affect notification.
        return listeners;
    }

    /**
     * Without an event manager this does nothing.
     */
    public void setCoalesce(boolean coalesce) {
        if (getEventManager() != null) {
            getEventManager().setCoalesce(coalesce);
        }
    }

    public boolean isCoalesce() {
        boolean coalesce = false;
        if (getEventManager() != null) {
            coalesce = getEventManager().isCoalesce();
        }
        // Reports false when no event manager is attached.
        return coalesce;
    }

    /**
     * Returns the event manager attached to this command manager.
     *
     * @return the event manager attached to this command manager.
     */
    public TSBaseEventManager getEventManager() {
        return eventManager;
    }


    /**
     * Sets the event manager for this command manager.
     *
     * @param eventManager the event manager to set for this command
     * manager.
     */
    public void setEventManager(TSBaseEventManager eventManager) {
        this.eventManager = eventManager;
    }

    public int getUndoLimit() {
        return undoHistory.getLimit();
    }

    public void setUndoLimit(int undoLimit) {
        undoHistory.setLimit(undoLimit);
    }

    /**
     * Use <code>clearUndoHistory()</code> instead.
     */
    public void clearUndoStack() {
        clearUndoHistory();
    }

    /**
     * Clears the undo history.
     */
    public void clearUndoHistory() {
        undoHistory.clear();
    }

    /**
     * Use <code>popUndoHistory()</code> instead.
     */
    public TSCommand popUndoStack() {
        return popUndoHistory();
    }

    /**
     * Pops the undo history.
     */
    public TSCommand popUndoHistory() {
        return undoHistory.pop();
    }

    public TSCommand undo() {
        // Null when there is nothing to undo; the method then just returns null.
        TSCommand nextCommand = undoHistory.nextUndo();
        if (nextCommand != null) {
            TSBaseEventManager em = getEventManager();
            boolean oldCoalesce = false;
            boolean oldFireVetoable = true;
            if (em != null) {
                oldFireVetoable = em.isFiringVetoableEvents();
                if (nextCommand.isCoalesced()) {
                    oldCoalesce = isCoalesce();
                    setCoalesce(true);
                }
                // Vetoable events are off while the command is replayed, and restored afterwards.
                em.setFireVetoableEvents(false);
            }
            // transmit dispatches on state, so the command taken here must be DONE for it to be
            // undone.
            transmit(nextCommand);
            if (em != null) {
                em.setFireVetoableEvents(oldFireVetoable);
                if (nextCommand.isCoalesced()) {
                    setCoalesce(oldCoalesce);
                }
            }
        }
        return nextCommand;
    }

    public TSCommand redo() {
        TSCommand nextCommand = undoHistory.nextRedo();
        if (nextCommand != null) {
            TSBaseEventManager em = getEventManager();
            boolean oldCoalesce = false;
            boolean oldFireVetoable = true;
            if (em != null) {
                oldFireVetoable = em.isFiringVetoableEvents();
                if (nextCommand.isCoalesced()) {
                    oldCoalesce = isCoalesce();
                    setCoalesce(true);
                }
                em.setFireVetoableEvents(false);
            }
            // The command taken here must be UNDONE for transmit to redo it.
            transmit(nextCommand);
            if (em != null) {
                em.setFireVetoableEvents(oldFireVetoable);
                if (nextCommand.isCoalesced()) {
                    setCoalesce(oldCoalesce);
                }
            }
        }
        return nextCommand;
    }

    public boolean canUndo() {
        return undoHistory.canUndo();
    }

    public boolean canRedo() {
        return undoHistory.canRedo();
    }
}
