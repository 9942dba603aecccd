package com.ralrotro.graph;

import com.ralrotro.util.TSAttributedObject;
import com.ralrotro.util.TSObject;
import com.ralrotro.util.TSParser;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.event.TSChildEventSource;

import java.io.IOException;

/**
 * This is the super class of all graph elements such as edge, node, graph and
 * graph manager. Every graph object has an id that is unique within the graph
 * manager to which it belongs. It also has a tag corresponding to the generic
 * category of objects to which it belongs (e.g., variable corresponds to a tag
 * with the value "VAR"). In addition, you can attach an arbitrary user object
 * of type java.lang.Object to the graph object (e.g., a java.lang.Object
 * containing some particular information about the graph object that you want
 * to store with it).
 *
 */

public abstract class TSGraphObject extends TSAttributedObject implements TSChildEventSource {
    /**
     * Used for bit flags.
     */
    static final int MODIFIED = 1;
    /**
     * Used for bit flags.
     */
    static final int OWNED = 1 << 1;
    /**
     * Used for bit flags.
     */
    static final int VISIBLE = 1 << 2;
    /**
     * Used for bit flags.
     */
    static final int DISCARDED = 1 << 3;

    /**
     * The id seed used to set ids of graph objects in the graph manager.
     */
    private static long idSeed = 1;

    /**
     * The id of this graph object. Every graph object (e.g., graph manager,
     * graph, edge, or node) has an id that is unique within the graph manager
     * to which it belongs.
     */
    private long id = idSeed++;

    /**
     * The tag corresponding to the generic category of objects to which this
     * graph object belongs (e.g., "VAR").
     */
    Object tag;

    /**
     * The arbitrary user object that is attached to this graph object.  This
     * can be an object of java.lang.Object type.
     */
    Object userObject;

    /**
     * The owner of this graph object. If TSConstGraph objects are not in use,
     * the owner of this object is an instance of a TSGraph.
     */
    TSGraphObject owner;

    /**
     * The utility object attached to this graph object.
     */
    Object utilityObject;

    /**
     * Bit set of MODIFIED, OWNED, VISIBLE and DISCARDED; marked is kept in its own field instead,
     * so flag resets do not clear it.
     */
    protected int flags;

    /*
     * the mark attribute used for graph editing. this attribute is retained
     * across graph load/save and across graph delete/copy/paste operations even
     * if copied into a new graph manager.
     */
    private boolean marked;

    /**
     * Gets the private variable that is used to identify a graph object in a
     * graph manager.
     *
     * @return the integer the uniquely identifies this graph object.
     */
    public long getID() {
        return id;
    }

    /**
     * Initializes the TSGraphObject. Called from the constructor and from
     * clone. The id is not changed here.
     */
    protected void initGraphObject() {
        this.tag = null;
        this.userObject = null;
        this.owner = null;
        this.utilityObject = null;
        // A fresh or freshly cloned object starts visible but not owned, modified, discarded or
        // marked by flags.
        this.flags = VISIBLE;
    }

    /**
     * Constructs a TSGraphObject object with a unique identifier.
     */
    protected TSGraphObject() {
        // Runs from the base constructor, so subclass overrides of initGraphObject run before
        // subclass field initializers.
        initGraphObject();
    }

    /**
     * Overrides the super class method to return the owner of this object.
     *
     * @see TSChildEventSource#getParentEventSource()
     */
    public Object getParentEventSource() {
        return getOwner();
    }

    /**
     * TSGraphObject needs its own cloning, overriding the TSAttributedObject
     * clone, which changes ids (this method calls initGraphObject() directly).
     * Using TSAttributedObject.clone would simply copy the ids through a
     * memberwise copy. The id and user object are not cloned.
     *
     * @return the copy of itself as an Object.
     */
    public Object clone() {
        return clone(false);
    }

    /**
     * TSGraphObject needs its own cloning, overriding the TSAttributedObject
     * clone, which changes ids (this method calls initGraphObject() directly).
     * Using TSAttributedObject.clone would simply copy the ids through a
     * memberwise copy. The id and user object are not cloned.
     *
     * @param flag if true, the object's data is not copied into the clone.
     *
     * @return the copy of itself as an Object.
     */
    public Object clone(boolean flag) {
        // The memberwise copy would duplicate the id, so a new one is taken from the shared seed
        // right after.
        TSGraphObject clone = (TSGraphObject) super.clone();
        // The seed is static and unsynchronized, so ids are unique only when objects are created
        // from one thread at a time.
        clone.id = idSeed++;
        clone.initGraphObject();
        // Graphs and graph managers get only a fresh init; their data is not copied here.
        if (!flag && !(this instanceof TSGraph) && !(this instanceof TSGraphManager)) {
            clone.copy(this, true);
        }
        // The clone is stored on the source object, not on the clone, so the copy constructor can
        // find the most recent clone of this object.
        if (isStoreCloneInUtilityObject()) {
            setUtilityObject(clone);
        }
        return clone;
    }

    /**
     * Copies attribute data from <code>sourceObject</code> into
     * <code>this</code> object. Note that this method calls the overridden
     * method in <code>TSAttributedObject</code>, which copies the
     * attributes as well.
     *
     * @param source         the TSConstGraphObject whose data is to be copied
     * @param sameTypeokOnly if <code>true</code> then source and destination
     *                       must be of same type, otherwise if <code>false</code>
     *                       then source may to be an <code>instanceof</code>
     *                       destination.
     * @throws IllegalArgumentException if <code>sourceObject</code> is <code>
     *                                  null</code> or source object does not
     *                                  match type of destination object and <code>
     *                                  sameTypesOnly</code> is <code>true
     *                                  </code>.
     */
    public void copy(Object source, boolean sameTypeokOnly) {
        if (source == null) {
            throw new IllegalArgumentException("null sourceObject");
        }
        // The check asks whether this object is an instance of the source's class, so a subclass
        // destination may copy from a superclass source but not the reverse.
        if (!source.getClass().isInstance(this) && sameTypeokOnly) {
            throw new IllegalArgumentException("copy source & destination must be of same type");
        }

        super.copy(source, sameTypeokOnly);

        TSGraphObject mySource = (TSGraphObject) source;
        // Copying from a discarded object is treated as a programming error.
        TSSystem.tsAssert(!mySource.isDiscarded());

        // Set tag attribute
        if (mySource.getTag() instanceof TSObject) {
            // TSObject tags are cloned so the two objects do not share a mutable tag; any other
            // tag is shared by reference.
            this.tag = ((TSObject) mySource.getTag()).clone();
        } else {
            this.tag = mySource.tag;
        }

        this.setVisible(mySource.isVisible());

    }

    /**
     * Empties the topology of this graph object.
     * <p/>
     * The default implementation of this method is a no-op.
     */
    public void emptyTopology() {
    }

    /**
     * Sets the private variable that is used to identify a graph object in a
     * graph manager.
     *
     * @param id The id to set.
     */
    public void setID(long id) {
        this.id = id;
    }

    /**
     * Gets the owner of this object. If this object is not added to a graph
     * manager then the owner would be null.
     *
     * @return the graph object that owns this graph object.
     */
    public TSGraphObject getOwner() {
        return owner;
    }

    /**
     * Gets the tag for this object. This method returns a <code>java.lang.
     * Object</code> instead of a <code>String</code> so as to support
     * <code>TSObject</code>s.
     *
     * @return the tag associated with this object.
     */
    public Object getTag() {
        return tag;
    }

    /**
     * Gets the tag for this object as a <code>java.lang.String</code>.
     *
     * @return the tag associated with this object as a <code>java.lang.String
     *         </code>.
     */
    public String getTagString() {
        Object myTag = getTag();
        // Non-String tags, such as TSObject tags, also give the empty string rather than their
        // toString text.
        String returnVal = "";
        if (myTag == null) {
            return returnVal;
        }
        if (myTag instanceof String) {
            returnVal = myTag.toString();
        }
        return returnVal;
    }

    /**
     * Return the text to be displayed in the graph object's view. This method
     * just returns the toString() method of the object's tag, or null if the
     * object does not have a tag. Subclasses should provide their own custom
     * text or tag conventions.
     *
     * @return the text of the reference.
     */
    public String getText() {
        return (getTag() == null) ? null : getTag().toString();
    }

    /**
     * Gets the user data for this object. The <code>java.lang.Object</code>
     * data attached to this object is returned.
     *
     * @return the <code>java.lang.Object</code> associated with this object.
     */
    public Object getUserObject() {
        return userObject;
    }

    /**
     * Checks whether this graph object is discarded.
     *
     * @return true if this graph object is discarded; false otherwise.
     */
    public boolean isDiscarded() {
        return ((flags & DISCARDED) != 0);
    }

    /**
     * Checks whether this graph object is modified.
     *
     * @return true if this graph object is modified; false otherwise.
     */
    boolean isModified() {
        return ((flags & MODIFIED) != 0);
    }

    /**
     * Indicates whether this graph object is owned by a graph.
     *
     * @return true if this graph object is owned; false otherwise.
     *
     */
    public boolean isOwned() {
        return ((flags & OWNED) != 0);
    }

    /**
     * Whether this graph object is marked for selection.
     *
     * @return true if this graph object is marked; false otherwise.
     *
     */
    public boolean isMarked() {
        return marked;
    }

    /**
     * Returns true if this graph object is visible; <code>false</code>
     * otherwise.
     *
     * @return true if this graph object is visible; <code>false</code> otherwise.
     */
    public boolean isVisible() {
        return ((flags & VISIBLE) != 0);
    }

    /**
     * Indicates whether this graph object is viewable.
     *
     * @return false because the TSGraphObject is not viewable.
     */
    public boolean isViewable() {
        return false;
    }

    /**
     * Sets the tag for this object. If the current tag is not equal to the new
     * tag then the new tag is set, otherwise nothing is done.
     * <pre>
     * Any object of <code>java.lang.Object</code> type can be used as a tag for
     * a graph object just like you can have an id as any integer for the graph
     * object. <code>TSGraphObject.getTagString()</code> could be used to derive
     * the tag as a string.
     * </pre>
     *
     * @param newTag the tag to be associated with this object.
     */
    public void setTag(Object newTag) {
        // A null newTag never replaces a null tag; a non-null tag is replaced by null because
        // equals(null) is false.
        if (tag == null) {
            if (newTag != null) {
                tag = newTag;
            }
        } else if (!tag.equals(newTag)) {
            tag = newTag;
        }
    }

    /**
     * Sets the user object. The specified object will be attached to this
     * graph object.
     * <p/>
     * Use this to associate your own user objects with graph objects (e.g.
     * nodes or graphs).
     *
     * @param uobj the user object to be attached to this graph object.
     */
    public void setUserObject(Object uobj) {
        userObject = uobj;
    }

    /**
     * Sets whether this graph object is discarded.
     *
     * @param flag Set to true to indicate this graph object is to be discarded;
     *             set to false otherwise.
     */
    void setDiscarded(boolean flag) {
        if (flag) {
            flags |= DISCARDED;
        } else {
            flags &= ~DISCARDED;
        }
    }

    /**
     * Sets whether this graph object is modified.
     *
     * @param flag Set to true to indicate this graph object is modified; set to
     *             false otherwise.
     */
    void setModified(boolean flag) {
        if (flag) {
            flags |= MODIFIED;
        } else {
            flags &= ~MODIFIED;
        }
    }

    /**
     * Set to true to indicate this graph object is owned; set to false otherwise.
     *
     * @param flag Set to true to indicate this graph object is owned; set to
     *             false otherwise.
     */
    public void setOwned(boolean flag) {
        if (flag) {
            flags |= OWNED;
        } else {
            flags &= ~OWNED;
        }
    }

    /**
     * Sets whether this graph object is marked.
     *
     * @param flag Sets to true for marked; sets to false for not marked.
     *
     */
    public void setMarked(boolean flag) {
        marked = flag;
    }

    /**
     * Sets whether this graph object is visible or not. Visible is true and
     * invisible is false.
     *
     * @param flag whether to set the object to be visible
     */
    public void setVisible(boolean flag) {
        if (flag) {
            flags |= VISIBLE;
        } else {
            flags &= ~VISIBLE;
        }
    }

    /**
     * Inserted graph object callback method.  Subclasses override to implement
     * specific semantics of the graph object being inserted.
     *
     * @param parentGraphObject the containing object.
     */
    protected void onInsert(TSGraphObject parentGraphObject) {
        // Owner is set before the owned flag, since setOwner refuses a different owner once the
        // object is owned.
        setOwner(parentGraphObject);
        setOwned(true);
    }

    /**
     * Removed graph object callback method. Subclasses override to implement
     * the removal semantics of the graph object.
     *
     * @param oldParentGraphObject The containing object.
     */
    protected void onRemove(TSGraphObject oldParentGraphObject) {
        // The owner reference is kept after removal; only the owned flag is cleared, so a later
        // insert may set any owner.
        setOwned(false);
    }

    /**
     * Discard this graph object. This empties the topology of this object and
     * marks it as discarded.
     *
     * @param oldParentGraphObject The containing object.
     */
    protected void onDiscard(TSGraphObject oldParentGraphObject) {
        // Topology is emptied before the discarded flag is set.
        emptyTopology();

        setDiscarded(true);
    }

    //
    // utility object
    //########################

    /**
     * Flag that indicates if the last clone(boolean), used by the copy
     * constructor, should be stored in the utility object. The default is
     * false.
     */
    private static boolean storeCloneInUtilityObject;

    /**
     * This describes whether the last clone should be stored in the utility
     * object so that the copy constructor can refer to it. This should be
     * <code>false</code> unless you want to create the utility object.
     *
     * @return true is the last clone should be stored in the utility object;
     *         false otherwise.
     */
    public static final boolean isStoreCloneInUtilityObject() {
        return storeCloneInUtilityObject;
    }

    /**
     * Sets a flag that indicates if the last clone(boolean), used by the copy
     * constructor, should be stored in the utility object.
     *
     * @param storeCloneInUtilityObject whether the last clone should be stored
     *                                  in the utility object.
     */
    public static final void setStoreCloneInUtilityObject(boolean storeCloneInUtilityObject) {
        TSGraphObject.storeCloneInUtilityObject = storeCloneInUtilityObject;
    }

    /**
     * Gets the utility object attached to this graph object.
     *
     * @return the utility object of this attributed object as a java.lang.
     *         Object.
     */
    public Object getUtilityObject() {
        return utilityObject;
    }

    /**
     * Sets the utility object to the specified object.
     *
     * @param object the utility object of this attributed object as a java.lang.
     *               Object.
     */
    public void setUtilityObject(Object object) {
        utilityObject = object;
    }

    /**
     * Nullifies utility objects attached to this graph object. This method sets
     * the utility object to null.
     *
     */
    public void nullifyUtilityObject() {
        setUtilityObject(null);
    }

    //
    // marked property
    //########################

    /**
     * Sets how this graph object is marked.  This method gives subclasses a
     * chance to perform cascading marking. The default implementation just
     * marks this object.
     *
     * @param mark The select mark; true if this object is marked; false
     *             otherwise.
     *
     */
    public void setAllMarked(boolean mark) {
        setMarked(mark);
    }

    /**
     * Sets an owner for this object when it is inserted into a graph or graph
     * manager. The owner of the graph element is set when the graph element is
     * inserted.
     *
     * @param newOwner graph object creating and containing this graph object.
     *
     * @throws IllegalStateException if this graph object is currently owned
     *                               and the new owner differs from the
     *                               current one.
     */
    public void setOwner(TSGraphObject newOwner) throws IllegalStateException {
        // Setting the same owner again while owned is allowed and changes nothing.
        if (isOwned() && newOwner != owner) {
            throw new IllegalStateException();
        }
        owner = newOwner;
    }

    // attributes
    //########################

    /**
     * Returns attribute string.
     *
     * @return attribute string.
     */
    protected String getAttributeString() {
        return new StringBuffer().append("\towned = ").append(isOwned()).
                append(TSSystem.eol).
                append("\tdiscarded = ").append(isDiscarded()).
                append(TSSystem.eol).
                append("\ttag = ").append(getTag()).
                append(TSSystem.eol).
                append("\tid = ").append(getID()).
                append(TSSystem.eol).toString();
    }

    // finalization
    //########################

    /**
     * Discards this graph object from the graph system before its garbage
     * collected.
     *
     * @see Object#finalize()
     */
    protected void finalize() {
        // Only the flag is set; no topology or owner cleanup happens at collection time.
        setDiscarded(true);
    }

    /**
     * Nullifies this object's user object attribute. This method sets the user
     * object to null.
     *
     */
    public void nullifyUserObject() {
        setUserObject(null);
    }

    /**
     * Return true if the user object attribute is being used
     *
     * @return true if the user object attribute is being used, false otherwise
     *
     */
    public boolean userObjectInUse() {
        return (getUserObject() != null);
    }

    /**
     * Return true if the utility object attribute is being used
     *
     * @return true if the utility object attribute is being used, false otherwise
     *
     */
    public boolean utilityObjectInUse() {
        return (getUtilityObject() != null);
    }

    /**
     * Gets the level number of this object.
     *
     * @return the level of this object; 0 is returned by default.
     */
    public int levelNumber() {
        return 0;
    }

    /**
     * Returns the graph that contains this object, or null if this object
     * has no owner.
     *
     * @return the graph that this object belongs to.
     */
    public TSGraph getOwnerGraph() {
        // The cast fails with ClassCastException if the owner is a graph object other than a
        // TSGraph.
        return (TSGraph) owner;
    }

    /**
     * Gets the graph manager containing this object, or null if this object
     * has no owner graph.
     *
     * @return the graph manager that this object belongs to.
     */
    public TSGraphManager getOwnerGraphManager() {
        return (getOwnerGraph() != null ? getOwnerGraph().getOwnerGraphManager() : null);
    }

    /**
     * Diagnostic method that checks for mathematical correctness of the
     * surrounding areas of this graph object; throws an exception if anything
     * is not correct. Subclasses should override this method to add their own
     * tests.
     */
    public void checkInvariants() {
    }

    /**
     * This method is implemented for those situations (like TSHierarchyManager)
     * where a special free copy function is needed. For most TSGraphObjects
     * this is the same as the read(TSGraphObjectTable, TSParser) method.
     *
     * @param graphObjectTable table associating TSGraphObjects with ids.
     * @param parser           reader of input stream.
     *
     * @throws IOException on input file error.
     */
    public void internalRead(TSGraphObjectTable graphObjectTable, TSParser parser) throws IOException {
        read(graphObjectTable, parser);
    }

    /**
     * Default implementation of the protected read helper for parsing a
     * TSGraphObject.
     *
     * @param tsGraphObjectTable table associating TSGraphObjects with ids.
     * @param tsParser           reader of input stream.
     *
     * @throws IOException on input file error.
     */
    protected void read(TSGraphObjectTable tsGraphObjectTable, TSParser tsParser) throws IOException {
    }
}
