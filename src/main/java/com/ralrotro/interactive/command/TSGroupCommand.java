package com.ralrotro.interactive.command;

import com.ralrotro.util.ObjectList;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * This is an extension of TSCommand that groups multiple commands
 * into a single command that is executed, undone, or redone as a
 * single operation.
 */
public class TSGroupCommand extends TSCommand {

    ObjectList commandList;

    public TSGroupCommand() {
        // Grouped commands are coalesced by default.
        this(true);
    }

    public TSGroupCommand(boolean coalesce) {
        super();
        commandList = new ObjectList();
        setCoalesced(coalesce);
    }

    protected final void doAction() throws Throwable {
        // Go through list and execute each command, dropping those
        // that are not kept in the undo history
        for (Iterator it = commandList.iterator(); it.hasNext(); ) {
            TSCommand command = (TSCommand) it.next();
            // If a child throws, earlier children stay DONE and are not undone here, and the group
            // stays CREATED.
            command.execute();
            if (!command.isAddToUndoHistory()) {
                // Children that opt out of undo history are dropped, so undoAction and redoAction
                // never reach them.
                it.remove();
            }
        }
    }

    /**
     * Undone in reverse order, so later children are reverted before the earlier ones they may
     * depend on.
     */
    protected final void undoAction() throws Throwable {
        // Go through list from end to beginning and undo each command
        for (ListIterator it =
                commandList.listIterator(commandList.size()); it.hasPrevious();) {
            TSCommand command = (TSCommand) it.previous();
            command.undo();
        }
    }

    protected final void redoAction() throws Throwable {
        // Go through list from beginning to end and redo each command
        for (Iterator it = commandList.iterator(); it.hasNext();) {
            TSCommand command = (TSCommand) it.next();
            // Redone in the original execution order.
            command.redo();
        }
    }

    public void add(TSCommand command) {
        // Add children before the group executes. A child added later is still CREATED, and undo
        // on it throws IllegalStateException.
        commandList.add(command);
    }

    public void remove(TSCommand command) {
        commandList.remove(command);
    }
    /**
     *
     * @return the list of commands in this command.
     */
    public List getCommandList() {
        return commandList;
    }

    /**
     * An empty group yields an empty list. The loop stops at the first child that returns null,
     * and the whole result becomes null.
     */
    public List getAffectedObjects() {
        List list = new Vector();
        for (Iterator iter = getCommandList().iterator();
                list != null && iter.hasNext(); ) {
            TSCommand c = (TSCommand) iter.next();
            List affectedObjects = c.getAffectedObjects();
            if (affectedObjects == null) {
                list = null;
            }
            else {
                list.addAll(affectedObjects);
            }
        }
        return list;
    }

    /**
     * This command is added to the undo history if any of its commands
     * is added to the undo history.
     *
     * @return If this command is added to the undo history.
     */
    public boolean isAddToUndoHistory() {
        // An empty group returns false, so transmit neither records it nor keeps it. The inherited
        // flag and setAddToUndoHistory do not affect this result.
        boolean b = false;
        for (Iterator iter = commandList.iterator();
                iter.hasNext(); ) {
            TSCommand command = (TSCommand) iter.next();
            if (command.isAddToUndoHistory()) {
                b = true;
                break;
            }
        }
        return b;
    }

    public void doCleanup() {
        for (Iterator it = commandList.iterator(); it.hasNext();) {
            TSCommand command = (TSCommand) it.next();
            // Calls each child's doCleanup directly, in list order, once the manager invokes
            // internalDoCleanup on the group.
            command.doCleanup();
        }
    }

    public void undoCleanup() {
        for (Iterator it = commandList.iterator(); it.hasNext();) {
            TSCommand command = (TSCommand) it.next();
            command.undoCleanup();
        }
    }
}
