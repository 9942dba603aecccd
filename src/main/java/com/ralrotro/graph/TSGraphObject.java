package com.ralrotro.graph;

import com.ralrotro.util.TSConcreteAttributedObject;
import com.ralrotro.util.TSObject;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.event.TSChildEventSource;

/**
 * Base of every graph element. Keeps a process-wide ID, an owner link, a tag, user and utility
 * slots, and a bit set of state flags. Starts visible, unowned and not discarded.
 */
public abstract class TSGraphObject extends TSConcreteAttributedObject implements TSChildEventSource {

    /**
     * Flag bits are powers of two so each can be set or cleared alone in flags without touching
     * the others.
     */
    static final int FLAG_FLAGGED = 0x00000001;

    static final int FLAG_OWNED = 0x00000002;

    static final int FLAG_VISIBLE = 0x00000004;

    static final int FLAG_DISCARDED = 0x00000008;

    /**
     * Shared by all instances and bumped without locking, so IDs are unique only when objects are
     * created from one thread at a time.
     */
    private static long idCounter = 1;

    /**
     * Taken at construction, so a clone must draw its own ID rather than keep the one copied by
     * super.clone().
     */
    private long id = idCounter++;

    private boolean marked;

    private static boolean storeCloneInUtilityObject = false;

    Object tag;

    Object userObject;

    TSGraphObject owner;

    Object utilityObject;

    protected int flags;

    /**
     * Calls an overridable method, so a subclass override runs before the subclass's own field
     * initializers.
     */
    protected TSGraphObject() {
        initGraphObject();
    }

    /**
     * Also run on clones to drop the owner, tag and slots copied from the source. The clone starts
     * unowned and visible.
     */
    protected void initGraphObject() {
        tag = null;
        userObject = null;
        owner = null;
        utilityObject = null;
        flags = FLAG_VISIBLE;
    }

    /**
     * Returns the owner of this object as the parent event source.
     *
     * @return the owner of this object.
     */
    public Object getParentEventSource() {
        return this.getOwner();
    }

    public Object clone() {
        return clone(false);
    }

    /**
     * Creates a copy of graph object. If the skipCopy parameter is set to true,
     * copy(Object object) method will not be invoked on newly created object.
     *
     * @param skipCopy false when copy(Object object) method should be invoked.
     * @return Clone copy new created copy of object.
     */
    public Object clone(boolean skipCopy) {
        // The field-by-field copy shares the source's owner and ID. The next two lines replace
        // both.
        TSGraphObject object = (TSGraphObject) super.clone();
        object.id = idCounter++;
        object.initGraphObject();
        // Graphs and graph managers are never deep-copied here, whatever skipCopy says.
        if (!skipCopy && !(this instanceof TSGraph || this instanceof TSGraphManager)) {
            object.copy(this, true);
        }
        // With the static switch on, the clone is stored in the source's utility slot, which
        // overwrites any earlier value there.
        if (isStoreCloneInUtilityObject()) {
            setUtilityObject(object);
        }
        return object;
    }

    public void copy(Object object, boolean sameTypeCheck) {
        if (object == null) {
            throw new IllegalArgumentException("null sourceObject");
        }
        // Accepts a source whose class is the same as, or a subclass of, this object's class.
        // Anything else is rejected only when sameTypeCheck is true.
        if (!(object.getClass().isInstance(this))) {
            if (sameTypeCheck) {
                throw new IllegalArgumentException("copy source & destination must be of same type");
            }
        }
        super.copy(object, sameTypeCheck);
        TSGraphObject source = (TSGraphObject) object;
        // Tags that are TSObjects are cloned so both objects do not share one tag. Other tags are
        // shared by reference.
        if (source.getTag() instanceof TSObject) {
            tag = ((TSObject) source.getTag()).clone();
        }
        else {
            tag = source.tag;
        }

        // reset the object's visible state to match object's visible state.
        setVisible(source.isVisible());
    }

    public void emptyTopology() {
    }

    public long getID() {
        return id;
    }

    /**
     * Sets the ID of this object.
     *
     * @param id - Id of object
     */
    public void setID(long id) {
        this.id = id;

    }

    public TSGraphObject getOwner() {
        return owner;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Returns string value this.tag if this.tag is string. Otherwise it returns
     * empty string. This method MUST not return null value.
     *
     * @return String value this.tag if this.tag is string or empty string if this.tag is not string.
     *
     */
    public String getTagString() {
        // Never returns null. A null or non-string tag gives "".
        Object tagObject = getTag();
        String tagString = "";
        if (tagObject != null && tagObject instanceof String) {
            tagString = tagObject.toString();
        }
        return tagString;
    }

    /**
     * Returns the text of the tag.
     *
     * @return String value this.tag if this.tag is string
     *  value this.tag.toString() if this.tag is not string
     *  and null if this.tag is null;
     */
    public String getText() {
        return getTag() == null ? null : getTag().toString();
    }

    public Object getUserObject() {
        return userObject;
    }

    /**
     * Returns false when discarded flag is not set.
     *
     * @return This method will return false when discarded flag is not set.
     */
    public boolean isDiscarded() {
        return (flags & FLAG_DISCARDED) != 0;
    }

    //Framework use only
    boolean isFlagged() {
        return (flags & FLAG_FLAGGED) != 0;
    }

    /**
     * Returns whether the owned flag is set on this object.
     *
     * @return true if this object is owned, false otherwise.
     */
    public boolean isOwned() {
        return (flags & FLAG_OWNED) != 0;
    }

    public boolean isMarked() {
        return marked;
    }

    public boolean isVisible() {
        return (flags & FLAG_VISIBLE) != 0;
    }

    /**
     * Checks if the graph object is viewable; always false here.
     */
    public boolean isViewable() {
        return false;
    }

    /**
     * Finds whether this graph object is a part of an anchor graph; always false here.
     *
     * @return true if this object is under a node that is the anchor of a graph
     */
    public boolean isUnderAnchorGraph() {
        return false;
    }

    /**
     * Leaves the field untouched when the new tag equals the current one, so an equal but distinct
     * object is not stored. A null tag is never set over a null field.
     */
    public void setTag(Object tag) {
        if (this.tag == null) {
            if (tag != null) {
                this.tag = tag;
            }
        }
        else {
            if (!this.tag.equals(tag)) {
                this.tag = tag;
            }
        }
    }

    public void setUserObject(Object userObject) {
        this.userObject = userObject;
    }

    void setDiscarded(boolean discarded) {
        if (discarded) {
            flags |= FLAG_DISCARDED;
        }
        else {
            flags &= ~FLAG_DISCARDED;
        }
    }

    //Framework use only
    void setFlagged(boolean flagged) {
        if (flagged) {
            flags |= FLAG_FLAGGED;
        }
        else {
            flags &= ~FLAG_FLAGGED;
        }

    }

    /**
     * Sets or clears the owned flag on this object.
     *
     * @param owned true for setting owned flag false for resetting it.
     */
    public void setOwned(boolean owned) {
        if (owned) {
            flags |= FLAG_OWNED;
        }
        else {
            flags &= ~FLAG_OWNED;
        }
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public void setVisible(boolean visible) {
        if (visible) {
            flags |= FLAG_VISIBLE;
        }
        else {
            flags &= ~FLAG_VISIBLE;
        }
    }

    /**
     * The owner must be set before the owned flag. Once the flag is set, setOwner rejects any
     * other owner.
     */
    protected void onInsert(TSGraphObject graphObject) {
        setOwner(graphObject);
        setOwned(true);
    }

    /**
     * Clears only the flag. The owner link is kept, but a new owner may now be assigned.
     */
    protected void onRemove(TSGraphObject graphObject) {
        setOwned(false);
    }

    /**
     * Topology is emptied before the object is marked discarded.
     */
    protected void onDiscard(TSGraphObject graphObject) {
        emptyTopology();
        setDiscarded(true);
    }

    public final static boolean isStoreCloneInUtilityObject() {
        return storeCloneInUtilityObject;
    }

    public final static void setStoreCloneInUtilityObject(boolean storeUtilityObject) {
        storeCloneInUtilityObject = storeUtilityObject;
    }

    public Object getUtilityObject() {
        return utilityObject;
    }

    public void setUtilityObject(Object utObject) {
        utilityObject = utObject;
    }

    public void nullifyUtilityObject() {
        setUtilityObject(null);
    }

    public void setAllMarked(boolean marked) {
        setMarked(marked);
    }

    /**
     * Throws IllegalStateException when an owned object is given a different owner. Reassigning
     * the same owner, or any owner while unowned, succeeds.
     */
    public void setOwner(TSGraphObject graphObject) throws IllegalStateException {
        // an owned object cannot be moved to another owner
        if (isOwned()) {
            if (graphObject != owner) {
                throw new IllegalStateException();
            }
        }
        owner = graphObject;
    }

    /**
     * define toString method for debugging
     */
    protected String getAttributeString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("\t" + "owned = " + isOwned());
        buffer.append(TSSystem.eol);
        buffer.append("\t" + "discarded = " + isDiscarded());
        buffer.append(TSSystem.eol);
        buffer.append("\t" + "tag = " + getTag());
        buffer.append(TSSystem.eol);
        buffer.append("\t" + "id = " + getID());
        buffer.append(TSSystem.eol);
        return buffer.toString();
    }

    protected void finalize() {
        setDiscarded(true);
    }

    public void nullifyUserObject() {
        setUserObject(null);
    }

    public boolean userObjectInUse() {
        if (getUserObject() == null) {
            return false;
        }
        else {
            return true;
        }
    }

    public boolean utilityObjectInUse() {
        if (getUtilityObject() == null) {
            return false;
        }
        else {
            return true;
        }
    }

    public int levelNumber() {
        return 0;
    }

    /**
     * The cast throws ClassCastException when the owner is not a TSGraph.
     */
    public TSGraph getOwnerGraph() {
        return (TSGraph) owner;
    }

    public TSGraphManager getOwnerGraphManager() {
        TSGraph graph = getOwnerGraph();

        // Returns null when the object has no owning graph.
        return graph != null ? graph.getOwnerGraphManager() : null;
    }

    public void checkInvariants() {
    }

    /**
     * Returns true if this object, or an object it holds, is marked. Here it is
     * the object's own mark; objects that hold others also look at them.
     */
    public boolean hasMarkedObject() {
        return isMarked();
    }

    /**
     * Enters this object in the table under a new ID, idCount, and returns the
     * next free ID. With a negative idCount the object keeps its ID and the
     * count is returned unchanged. Objects that hold others also number them.
     *
     * @param table the table of IDs.
     * @param idCount the next free ID, or a negative value to keep the IDs.
     * @return the next free ID.
     */
    public long assignIDs(TSGraphObjectTable table, long idCount) {
        if (idCount >= 0) {
            table.put(idCount++, this);
        } else {
            table.put(this.getID(), this);
        }
        return idCount;
    }
}
