package com.ibm.eNetwork.HOD.common;

import java.util.Hashtable;

/**
 * A finite state machine over string states and inputs. A subclass names its states and inputs,
 * registers transitions (state, input) -> (next state, action) and sets the start state; its
 * owner feeds inputs with processInput and acts on the action names that come back.
 * <p>
 * Transitions are looked up by the strings themselves, so a transition works even for a state or
 * input that is not in the lists given to the constructor (the lists are kept for getStates and
 * getInputs only). For a state and input with no transition, processInput returns null and the
 * state stays as it is.
 */
public class FSM {

    private final String name;
    private final String[] states;
    private final String[] inputs;
    private final Hashtable transitions = new Hashtable();
    private String state;

    /** A transition's target state and action. */
    private static final class Transition {
        final String next;
        final String action;

        Transition(String next, String action) {
            this.next = next;
            this.action = action;
        }
    }

    protected FSM(String name, String[] states, String[] inputs) {
        this.name = name;
        this.states = (states == null) ? new String[0] : states.clone();
        this.inputs = (inputs == null) ? new String[0] : inputs.clone();
        this.state = (this.states.length > 0) ? this.states[0] : null;
    }

    private static String key(String state, String input) {
        return state + '\u0000' + input;
    }

    /** Registers (or replaces) the transition taken in state on input. */
    public synchronized void addTransition(String state, String input, String nextState, String action) {
        transitions.put(key(state, input), new Transition(nextState, action));
    }

    /**
     * Feeds one input: moves to the transition's next state and returns its action; null (state
     * unchanged) when the current state has no transition for the input.
     */
    public synchronized String processInput(String input) {
        Transition t = (Transition) transitions.get(key(state, input));
        if (t == null)
            return null;
        state = t.next;
        return t.action;
    }

    /** The action processInput would return for input in the current state, without moving. */
    public synchronized String peekAction(String input) {
        Transition t = (Transition) transitions.get(key(state, input));
        return (t == null) ? null : t.action;
    }

    public synchronized void setState(String state) {
        this.state = state;
    }

    public synchronized String getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    public String[] getStates() {
        return states.clone();
    }

    public String[] getInputs() {
        return inputs.clone();
    }

    public String toString() {
        return name + "[" + state + "]";
    }
}
