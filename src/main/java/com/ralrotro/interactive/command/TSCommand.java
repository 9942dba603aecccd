package com.ralrotro.interactive.command;

import java.io.Serializable;
import java.util.List;

/**
 * The default command-specific strategy interface. This implements a finite state machine with
 * the following behavior:
 * <p>
 * States: CREATED, DONE, UNDONE
 * <p>
 * Created:
 * <p>
 * execute() - doAction(),  Created -> Done
 * <p>
 * undo() - IllegalStateException()  Created -> Created
 * <p>
 */
public class TSCommand implements Serializable {

    /**
     * States are compared with equals. No method here moves a command into FINALIZED; only
     * setState can.
     */
    public static final TSCommandState CREATED = new TSCommandState("created");
    public static final TSCommandState DONE = new TSCommandState("done");
    public static final TSCommandState UNDONE = new TSCommandState("undone");
    public static final TSCommandState FINALIZED = new TSCommandState("finalized");

    /**
     * Every command starts CREATED, so execute is the only legal first call.
     */
    TSCommandState state = CREATED;
    boolean addToUndoHistory;
    boolean coalesced;

    {
        // Runs before any subclass field initializer or constructor body. An override of
        // isAddToUndoHistoryByDefault must not rely on subclass fields.
        addToUndoHistory = isAddToUndoHistoryByDefault();
    }

    /**
     * Executes the action. Does the following:
     * <p>
     * <pre><p>
     * 1. init()
     * 2. doAction()
     * </pre><p>
     * If any problem occurs during <code>doAction()</code>, that method is
     * responsible for rolling back the state to prior to the action
     * execution.
     *
     * @throws RuntimeException from <code>doAction()</code>
     */
    public final void execute() throws RuntimeException {
        // init runs outside the try. An exception from it propagates unwrapped and leaves the
        // state CREATED.
        if (state.equals(CREATED)) {
            init();
            try {
                doAction();
                // The state becomes DONE only if doAction returns normally. On failure it stays
                // CREATED, so execute may be called again.
                state = DONE;
            } catch (RuntimeException rex) {
                // RuntimeExceptions pass through unchanged. Only checked exceptions and Errors are
                // wrapped together with toString().
                throw rex;
            } catch (Throwable th) {
                throw new TSCommandException(th, this.toString());
            }
        } else {
            throw new IllegalStateException(this.toString());
        }
    }

    /**
     * Undoes the action. Do not call this method unless the command object
     * has been executed once and only once.
     * <p>
     * This method calls <code>undoAction()</code>.
     * If any problem occurs during <code>undoAction()</code>, that method is
     * responsible for rolling back the state to prior to the UNDO action
     * execution.
     *
     * @throws RuntimeException from <code>undoAction()</code>
     */
    public final void undo() throws RuntimeException {
        if (state.equals(DONE)) {
            try {
                // Unlike execute, every Throwable here is wrapped, RuntimeException included. On
                // failure the state stays DONE.
                undoAction();
                state = UNDONE;
            } catch (Throwable ex) {
                throw new TSCommandException(ex, this.toString());
            }
        } else {
            throw new IllegalStateException(this.toString());
        }
    }

    /**
     * Reapplies the action. This method calls <code>redoAction()</code>,
     * which by default calls <code>doAction()</code>.
     * If any problem occurs during <code>redoAction()</code>, that method is
     * responsible for rolling back the state to prior to the REDO action
     * execution.
     *
     * @throws RuntimeException from <code>redoAction()</code>
     */
    public final void redo() throws RuntimeException {
        if (state.equals(UNDONE)) {
            try {
                // On failure the state stays UNDONE and the Throwable is wrapped.
                redoAction();
                state = DONE;
            } catch (Throwable th) {
                throw new TSCommandException(th, this.toString());
            }
        } else {
            throw new IllegalStateException(this.toString());
        }
    }

    protected void doAction() throws Throwable { }

    protected void undoAction() throws Throwable { }

    /**
     * The default redo repeats doAction. A subclass whose doAction cannot simply be repeated must
     * override this.
     */
    protected void redoAction() throws Throwable {
        doAction();
    }

    /**
     * This can be overridden by subclasses for command-specific
     * initialization prior to the implementation of
     * <code>doAction()</code>
     */
    protected void init() { }

    public TSCommandState getState() {
        return state;
    }

    /**
     * Package-private. It sets the state directly, without the checks in execute, undo and redo.
     */
    void setState(TSCommandState state) {
        this.state = state;
    }

    /**
     * Always returns null. If your implementation of TSCommand stores
     * any objects in the graph, it can override this to return a list.
     */
    public List getAffectedObjects() {
        // Null means unknown, which is distinct from an empty list. TSGroupCommand turns a single
        // null child result into null for the whole group.
        return null;
    }

    /**
     * Use <code>isAddToUndoHistory()</code> instead.
     */
    public boolean isAddToUndoStack() {
        return isAddToUndoHistory();
    }

    /**
     * Returns true if this is added to the undo history.
     *
     * @return a boolean value indicating if this is added to the undo history.
     */
    public boolean isAddToUndoHistory() {
        return addToUndoHistory;
    }

    /**
     * Use <code>setAddToUndoHistory()</code> instead.
     */
    public void setAddToUndoStack(boolean addToUndoHistory) {
        setAddToUndoHistory(addToUndoHistory);
    }

    /**
     * Sets if this is added to the undo history. This can be used at
     * runtime to determine programmatically if this command should or
     * should not be added to the undo history, on execution. It can also
     * be used to determine post-execution if a command should be added to
     * the undo history depending on whether it produced any change on the
     * graph.
     *
     * @param addToUndoHistory if <code>true</code>, add this to the undo history.
     * If <code>false</code>, do not add it to the undo history.
     */
    public void setAddToUndoHistory(boolean addToUndoHistory) {
        this.addToUndoHistory = addToUndoHistory;
    }

    /**
     * Use <code>isAddToUndoHistoryByDefault()</code> instead.
     */
    public boolean isAddToUndoStackByDefault() {
        return isAddToUndoHistoryByDefault();
    }

    /**
     * Returns if this command is added to the undo history by default.
     * Subclasses may override this method to specify which commands should
     * not by default be added to the undo history.
     *
     * @return If this command is added to the undo history by default.
     */
    public boolean isAddToUndoHistoryByDefault() {
        return true;
    }

    /**
     * Returns if this command should be coalesced with others. If this is
     * set to <code>true</code>, the events that are fired while the command
     * manager executes, undoes or redoes this command are coalesced.
     *
     * @return If this command should be coalesced with others
     */
    public boolean isCoalesced() {
        return coalesced;
    }

    /**
     * Sets whether this command will be coalesced. See
     * {@link #isCoalesced()}.
     *
     * @param coalesced whether to coalesce events.
     */
    public void setCoalesced(boolean coalesced) {
        this.coalesced = coalesced;
    }

    /**
     * When true, TSCommandManager forces order-preserving coalescing only at the moment coalescing
     * is switched back off for this command.
     */
    public boolean isOrderPreservedInCoalescing() {
        return false;
    }

    /**
     * This is a method that subclasses can override to cleanup data
     * after the command has been executed.
     */
    protected void doCleanup() { }

    /**
     * This is a method that subclasses can override to cleanup data
     * after the command has been reverted to its prior state.
     */
    protected void undoCleanup() { }

    /**
     * Public entry point that lets TSCommandManager run the protected doCleanup.
     */
    public void internalDoCleanup() {
        doCleanup();
    }

    public String toString() {
        // Used as the message of the IllegalStateException and wrapper exceptions above.
        return getClass().getName() + " [" + state + "]";
    }
}
