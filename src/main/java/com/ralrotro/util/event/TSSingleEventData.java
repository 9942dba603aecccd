package com.ralrotro.util.event;

import com.ralrotro.util.TSSystem;

/**
 * The TSSingleEventData is the superclass for all individual event data
 * objects. It contains a source object, which is the object that
 * fired the event, and an old and new objects.
 */
public abstract class TSSingleEventData extends TSEventData {

    /**
     * The source object, which is the object that fired the event.
     */
    private Object source;

    /**
     * The old object that has changed.
     */
    protected Object oldObject;

    /**
     * The new object that has changed.
     */
    protected Object newObject;

    /**
     * Constructs an event data object.
     *
     * @param theSource  The object that is responsible for the event.
     * @param oldObject  A old object that the event data represents.
     * @param newObject  A new object that the event data represents.
     */
    public TSSingleEventData(Object theSource, Object oldObject,
                             Object newObject) {
        // No argument is checked, so source, old and new objects may all be null.
        this.source = theSource;
        this.oldObject = oldObject;
        this.newObject = newObject;
    }

    /**
     * Returns the source of the event -- the object that fired the event.
     *
     * @return The source object.
     */
    public Object getSource() {
        return this.source;
    }

    /**
     * Returns the old object associated with this event.
     *
     * @return The old object that has changed.
     */
    public Object getOldObject() {
        return this.oldObject;
    }

    /**
     * Returns the new object associated with this event.
     *
     * @return The new object that has changed.
     */
    public Object getNewObject() {
        return this.newObject;
    }

    /**
     * Package-private setters let clone and the event package rewrite the data while outside code
     * sees only the getters.
     */
    void setSource(Object source) {
        this.source = source;
    }

    void setOldObject(Object oldObject) {
        this.oldObject = oldObject;
    }

    void setNewObject(Object newObject) {
        this.newObject = newObject;
    }

    /**
     * {@inheritDoc}
     */
    public String toString() {
        // getOwnerEvent must not be null here, or this throws NullPointerException; data not yet
        // attached to an event cannot be printed.
        return super.toString() + TSSystem.eol
            + "\ttype = "
            + TSBaseEventManager.getFullType(this.getOwnerEvent().getClass(),
                                             this.getType()) + TSSystem.eol
            + "\tsource = " + this.getSource()
            + TSSystem.eol + "\toldObject = " + this.getOldObject()
            + TSSystem.eol + "\tnewObject = " + this.getNewObject();
    }

    /**
     * {@inheritDoc}
     */
    public Object clone() {
        // The copy shares the source, old and new objects with this one; they are not cloned
        // themselves.
        TSSingleEventData answer = (TSSingleEventData)super.clone();
        answer.setSource(this.getSource());
        answer.setOldObject(this.getOldObject());
        answer.setNewObject(this.getNewObject());
        return answer;
    }
}
