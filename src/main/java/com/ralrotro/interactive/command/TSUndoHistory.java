/*
 * Keeps one list of commands split by an index: entries before position are done, and entries from
 * position on are undone and can be redone. Undo and redo only move the index, so a command stays
 * in the list. push, clear and setLimit drop entries, cleaning dropped undone commands with
 * undoCleanup and dropped done ones with doCleanup, while pop returns its command uncleaned. When
 * running the command from nextUndo or nextRedo fails, the caller must call undoFailed or
 * redoFailed next to move the index back.
 */
package com.ralrotro.interactive.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The undo history of a command manager: the done commands, oldest first,
 * followed by the undone commands that can be redone. A limit bounds the
 * number of done commands kept; a negative limit means no limit. Commands
 * dropped from the history are cleaned up.
 */
class TSUndoHistory implements Serializable {

    /**
     * All commands; those below position are done, the rest are undone.
     */
    private List commands = new ArrayList();

    /**
     * Always between 0 and commands.size(), and equal to the number of done commands.
     */
    private int position;

    private int limit = -1;

    /**
     * Adds a new command on top of the done commands. The undone commands
     * can no longer be redone and are dropped.
     */
    void push(TSCommand command) {
        dropRedo();
        commands.add(command);
        position++;
        // For example, with limit 2 and A, B done, pushing C gives three done commands, so trim
        // removes A and leaves position at 2.
        trim();
    }

    /**
     * Removes the most recent done command and returns it, or null.
     */
    TSCommand pop() {
        if (position == 0) {
            return null;
        }
        position--;
        return (TSCommand) commands.remove(position);
    }

    /**
     * Returns the command to undo next and moves it to the undone side, or
     * returns null.
     */
    TSCommand nextUndo() {
        // Predecrement: with position 3, the command at index 2 is returned and position becomes
        // 2, which puts that command first on the undone side.
        return canUndo() ? (TSCommand) commands.get(--position) : null;
    }

    /**
     * Returns the command to redo next and moves it to the done side, or
     * returns null.
     */
    TSCommand nextRedo() {
        // Postincrement: with position 2, the command at index 2 is returned and position becomes
        // 3.
        return canRedo() ? (TSCommand) commands.get(position++) : null;
    }

    /**
     * Undoing the command taken by nextUndo failed: it stays done.
     */
    void undoFailed() {
        if (position < commands.size()) {
            position++;
        }
    }

    /**
     * Redoing the command taken by nextRedo failed: it stays undone.
     */
    void redoFailed() {
        if (position > 0) {
            position--;
        }
    }

    boolean canUndo() {
        return position > 0;
    }

    boolean canRedo() {
        return position < commands.size();
    }

    int getLimit() {
        return limit;
    }

    void setLimit(int limit) {
        this.limit = limit;
        trim();
    }

    /**
     * Drops all commands.
     */
    void clear() {
        dropRedo();
        while (position > 0) {
            ((TSCommand) commands.remove(--position)).doCleanup();
        }
    }

    private void dropRedo() {
        while (commands.size() > position) {
            ((TSCommand) commands.remove(commands.size() - 1)).undoCleanup();
        }
    }

    private void trim() {
        // A negative limit never enters the loop. setLimit(3) with five done commands drops the
        // two oldest.
        while (limit >= 0 && position > limit) {
            TSCommand command = (TSCommand) commands.remove(0);
            position--;
            // With a limit of zero the command manager cleans up each command itself.
            if (limit > 0) {
                command.doCleanup();
            }
        }
    }
}
