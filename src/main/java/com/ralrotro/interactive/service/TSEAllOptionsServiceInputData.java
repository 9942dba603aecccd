/*
 * Stores per-object service options for the graphs of one graph manager and keeps them in step
 * with the graph as objects come and go. setOption and remove update the inherited option map and
 * announce real value changes as service input change events, routed to the graph manager, the
 * graph itself or the object's owner graph. An inner listener, registered in the constructor for
 * graph and drawing change events, acts on event type bits: it either saves an object's options
 * into removedOptions and drops them, drops them without saving, or writes saved options back
 * through setOption. Both dropping and restoring walk down from a graph to its nodes and edges,
 * and from those to their connectors and labels.
 */
package com.ralrotro.interactive.service;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.event.TSDEventManager;
import com.ralrotro.drawing.event.TSDrawingChangeEvent;
import com.ralrotro.drawing.event.TSDrawingChangeEventData;
import com.ralrotro.drawing.event.TSDrawingChangeListener;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.event.TSGraphChangeEvent;
import com.ralrotro.graph.event.TSGraphChangeEventData;
import com.ralrotro.graph.event.TSGraphChangeListener;
import com.ralrotro.graphicaldrawing.TSEConnector;
import com.ralrotro.graphicaldrawing.TSEConnectorLabel;
import com.ralrotro.graphicaldrawing.TSEEdge;
import com.ralrotro.graphicaldrawing.TSEEdgeLabel;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.graphicaldrawing.TSENodeLabel;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.event.TSServiceInputChangeEvent;
import com.ralrotro.service.event.TSServiceInputChangeEventData;
import com.ralrotro.util.TSProperty;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.event.TSBaseEventManager;
import com.ralrotro.util.event.TSGroupEventData;
import com.ralrotro.util.option.CountedOption;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * A service input data implementation that can store additional information and
 * be attached directly to graphs.
 */
public class TSEAllOptionsServiceInputData extends TSServiceInputData
{
    /**
     * Map of objects to removed options.
     */
    private Map removedOptions = new HashMap();

    /**
     * Graph manager for this input data.
     */
    TSEGraphManager graphManager;

    // used to listen to the graph and remove options...
    private ChangeListener listener = new ChangeListener();

    /**
     * Constructor for the service input data, note this graph must
     * be a graph manager.
     * @param graphManager graph manager used by service input data
     * object
     */
    public TSEAllOptionsServiceInputData( TSDGraphManager graphManager )
    {
        // The cast fails with a ClassCastException for any manager that is not a TSEGraphManager;
        // the kept reference is the one finalize later unregisters from.
        this.graphManager = (TSEGraphManager)graphManager;
        // Listening starts at once, so option cleanup follows graph edits from the moment this
        // object exists.
        addAsListener( this.graphManager );
    }

    /**
     * Sets  the given option for the given object.
     *
     * @param object Object to which the option will be applied.
     * @param name Option name.
     * @param value Option value.
     */
    public void setOption( Object object, String name, Object value )
    {
        // Options live in the inherited map as one inner map per object, keyed by option name; the
        // inner map is made on the first option set for that object.
        Map objectMap = (Map)getMap().get( object );
        Object oldValue = null;
        if ( objectMap == null )
        {
            objectMap = new HashMap();
            getMap().put( object, objectMap );
        }
        else
        {
            // Only an existing inner map can hold a previous value; for a new object oldValue
            // stays null.
            oldValue = objectMap.get( name );
        }
        objectMap.put( name, value );
        // The event goes out after the value is stored, so listeners reading this input data
        // already see the new value.
        fireEvent( oldValue, value, object, name );
    }

    /**
     * Fires the change event.
     *
     * @param oldVal old value.
     * @param newVal new value.
     * @param object object to which option will be applied.
     * @param name option name.
     */
    private void fireEvent( Object oldVal, Object newVal, Object object, String name )
    {
        // Nothing is fired when TSSystem.equals reports the two values as equal, or when the
        // object is not a TSGraphObject, so setting the same value twice fires only once.
        if ( ( !TSSystem.equals( oldVal, newVal ) ) && object instanceof TSGraphObject )
        {
            TSServiceInputChangeEvent inputChangeEvent = new TSServiceInputChangeEvent( 1L, new TSServiceInputChangeEventData( object, name, this, oldVal, newVal ) );
            // The manager branch is tested before the graph branch, so an object matching both
            // goes through the manager's event manager; all other graph objects report through
            // their owner graph.
            if ( object instanceof TSGraphManager )
            {
                ( (TSBaseEventManager)( (TSGraphManager)object ).getEventManager() ).fireEvent( inputChangeEvent );
            }
            else if ( object instanceof TSGraph )
            {
                ( (TSGraph)object ).fireEvent( inputChangeEvent );
            }
            else
            {
                TSGraph owner = ( (TSGraphObject)object ).getOwnerGraph();
                // Without an owner graph the new value is still stored, but no event is fired.
                if ( owner != null )
                {
                    owner.fireEvent( inputChangeEvent );
                }
            }
        }
    }

    /**
     * Removes the option with the given name.
     *
     * @param object Object from which the option will be removed.
     * @param name Option name.
     */
    public void remove( Object object, String name )
    {
        // store old/new value
        Object oldVal = getValue( object, name );
        // The value reported after removal is the current service's default for this option name;
        // with no service, or no such option in its input registry, it stays null.
        Object newVal = null;
        if ( getServiceName() != null )
        {
            // The registry item is cast to CountedOption, so any other item type under this name
            // fails here.
            CountedOption option = (CountedOption)getServiceName().getServiceDescription().getInputOptions().getItem( name );
            if ( option != null )
            {
                newVal = option.getDefaultValue();
            }
        }

        // The old value was read above because this removal erases it.
        super.remove( object, name );

        // Removing an option that had no value fires nothing; a removal whose default equals the
        // old value is also filtered out in fireEvent.
        if ( oldVal != null )
        {
            fireEvent( oldVal, newVal, object, name );
        }
    }

    /**
     * Registers this object as graph and drawing change listener of the given graph manager.
     *
     * @param graphManager manager to listen to.
     */
    public void addAsListener( TSEGraphManager graphManager )
    {
        // The event manager must be a TSDEventManager, since drawing change listeners are
        // registered on it as well.
        TSDEventManager eventManager = (TSDEventManager)graphManager.getEventManager();

        // Mask 511 is 0x1ff, bits 0 to 8, exactly the union of the masks 7, 0x38 and 0x1c0 tested
        // in handleGraphEvent.
        eventManager.addGraphChangeListener( graphManager, listener, 511L );
        // Mask 1022 is 0x3fe, bits 1 to 9, exactly the union of the masks 0xe, 0x70 and 0x380
        // tested in handleDrawingEvent.
        eventManager.addDrawingChangeListener( graphManager, listener, 1022L );
    }

    /**
     * Removes this object as listener to the given graph manager.
     *
     * @param graphManager manager to which this obejct is listening.
     */
    public void removeAsListener( TSDGraphManager graphManager )
    {
        ( (TSDEventManager)graphManager.getEventManager() ).removeListener( listener );
    }

    /**
     * Removes all data from this object.
     */
    public void clear()
    {
        // Only the inherited option map is emptied; lists saved in removedOptions are kept and the
        // listener stays registered.
        getMap().clear();
    }

    /**
     * Unregisters the listener from the manager passed to the constructor before the superclass
     * finalizer runs.
     */
    protected void finalize() throws Throwable
    {
        removeAsListener( graphManager );
        super.finalize();
    }

    /**
     * Inner listener for both graph and drawing change events; it reaches the enclosing input data
     * through outer and shares its removedOptions map.
     */
    @SuppressWarnings( { "serial" } )
    class ChangeListener implements TSGraphChangeListener, TSDrawingChangeListener, Serializable
    {
        private final TSEAllOptionsServiceInputData outer = TSEAllOptionsServiceInputData.this;

        public void graphChanged( TSGraphChangeEvent event )
        {
            // A group event carries a list of single change records; each is handled in list
            // order, exactly as a lone event would be.
            if ( event.isGroupEvent() )
            {
                List events = ( (TSGroupEventData)event.getData() ).getDataList();
                for ( Object object : events )
                {
                    TSGraphChangeEventData data = (TSGraphChangeEventData)object;
                    handleGraphEvent( data );
                }
            }
            else
            {
                TSGraphChangeEventData data = (TSGraphChangeEventData)event.getData();
                handleGraphEvent( data );
            }
        }

        /**
         * Saves, removes or restores the options of the event source depending on the event type.
         * @param data graph change event data.
         */
        public void handleGraphEvent( TSGraphChangeEventData data )
        {
            // Every event source is cast to TSGraphObject, so a source of any other kind fails
            // here.
            TSGraphObject object = (TSGraphObject)data.getSource();

            // The type is tested against bit groups in a fixed order: bits 0-2 restore, bits 3-5
            // save and drop, bits 6-8 drop without saving. Only the first matching group acts,
            // e.g. type 0x48 has no bit in 7 but 0x08 in 0x38, so options are saved and dropped
            // although bit 6 is also set.
            if ( ( data.getType() & 7L ) != 0 )
            {
                //restore deleted objects associated options
                restoreOptions( object );
            }
            else if ( ( data.getType() & 0x38L ) != 0 )
            {
                // remove deleted objects associated options
                removeOptions( object, true );
            }
            else if ( ( data.getType() & 0x1c0L ) != 0 )
            {
                // Nothing is saved here; a list saved earlier is discarded only if the object
                // currently has no options.
                removeOptions( object );
            }
        }

        // Shorthand for dropping without saving, i.e. removeOptions(object, false).
        private void removeOptions( TSGraphObject object )
        {
            removeOptions( object, false );
        }

        /**
         * Remove old options on the graph objects.
         * @param object graph object whose options, and those of its children, are removed.
         * @param saveOptions whether the removed options are kept for a later restore.
         */
        private void removeOptions( TSGraphObject object, boolean saveOptions )
        {
            // A null or empty map means nothing is dropped or saved for this object itself, but
            // its children are still visited below.
            Map map = ( (TSServiceInputData)outer ).getValues( object );
            List optionList = null;
            if ( map != null && !map.isEmpty() )
            {
                optionList = new LinkedList();

                Set set = map.entrySet();
                for ( Iterator iter = set.iterator(); iter.hasNext(); )
                {
                    Entry entry = (Entry)iter.next();
                    // Each option becomes a TSProperty of its name string and value; add(0, ...)
                    // prepends, so the saved list holds the options in reverse iteration order and
                    // restoreOptions replays them in that order.
                    optionList.add( 0, new TSProperty( entry.getKey().toString(), entry.getValue() ) );
                    // List-valued options lose their reference to the object itself while the rest
                    // of the list stays; the list is edited in place.
                    if ( entry.getValue() instanceof List )
                    {
                        List lst = (List)entry.getValue();
                        // List.remove(Object) takes out only the first occurrence, so an object
                        // listed twice remains once.
                        if ( lst.contains( object ) )
                        {
                            lst.remove( object );
                        }
                    }
                }
                // Saving replaces any list saved earlier for the same object.
                if ( saveOptions )
                {
                    removedOptions.put( object, optionList );
                }
                ( (TSServiceInputData)outer ).remove( object );
            }
            else
            {
                // With no options now and no saving asked, a list saved earlier for this object is
                // discarded; when saving, the earlier list is left untouched.
                if ( !saveOptions )
                {
                    removedOptions.remove( object );
                }
            }
            // The walk follows containment: a graph visits its nodes and edges, a node its
            // connectors and labels, an edge and a connector their labels, all with the same
            // saveOptions flag. Labels and other objects end the recursion.
            if ( object instanceof TSEGraph )
            {
                TSGraph graph = (TSEGraph)object;
                if ( graph.numberOfNodes() > 0 )
                {
                    for ( Object o : graph.nodes() )
                    {
                        TSENode node = (TSENode)o;
                        removeOptions( node, saveOptions );
                    }
                }
                if ( graph.numberOfEdges() > 0 )
                {
                    for ( Object o : graph.edges() )
                    {
                        TSEEdge edge = (TSEEdge)o;
                        removeOptions( edge, saveOptions );
                    }
                }
            }
            else if ( object instanceof TSENode )
            {
                TSDNode node = (TSENode)object;
                if ( node.numberOfConnectors() > 0 )
                {
                    for ( Object o : node.connectors() )
                    {
                        TSEConnector connector = (TSEConnector)o;
                        removeOptions( connector, saveOptions );
                    }
                }
                if ( node.numberOfLabels() > 0 )
                {
                    for ( Object o : node.labels() )
                    {
                        TSENodeLabel label = (TSENodeLabel)o;
                        removeOptions( label, saveOptions );
                    }
                }
            }
            else if ( object instanceof TSEEdge )
            {
                TSDEdge edge = (TSEEdge)object;
                if ( edge.numberOfLabels() > 0 )
                {
                    for ( Object o : edge.labels() )
                    {
                        TSEEdgeLabel label = (TSEEdgeLabel)o;
                        removeOptions( label, saveOptions );
                    }
                }
            }
            else if ( object instanceof TSEConnector )
            {
                TSConnector connector = (TSEConnector)object;
                if ( connector.numberOfLabels() > 0 )
                {
                    for ( Object o : connector.labels() )
                    {
                        TSEConnectorLabel label = (TSEConnectorLabel)o;
                        removeOptions( label, saveOptions );
                    }
                }
            }
        }

        /**
         * Restore old options on the graph objects.
         * @param object graph object whose saved options, and those of its children, are restored.
         */
        private void restoreOptions( TSGraphObject object )
        {
            // Saved options are found by the object itself; the saved list is left in
            // removedOptions after the replay.
            List optionList = (List)removedOptions.get( object );
            if ( optionList != null )
            {
                for ( Object o : optionList )
                {
                    TSProperty property = (TSProperty)o;
                    TSGraph graph;
                    // A graph switches its own event firing; any other object uses its owner
                    // graph, which must be non-null here.
                    if ( object instanceof TSGraph )
                    {
                        graph = (TSGraph)object;
                    }
                    else
                    {
                        graph = object.getOwnerGraph();
                    }
                    // Event firing on the graph is switched off while each value is written back,
                    // and the earlier setting is put back after each option, so a graph that was
                    // already silent stays silent.
                    boolean bs = graph.isFiringEvents();
                    graph.setFireEvents( false );
                    outer.setOption( object, property.getName(), property.getValue() );
                    graph.setFireEvents( bs );
                }
            }
            // Children are restored in the same shape as removeOptions walks them, each looking up
            // its own saved list.
            if ( object instanceof TSEGraph )
            {
                TSGraph graph = (TSEGraph)object;
                if ( graph.numberOfNodes() > 0 )
                {
                    for ( Object o : graph.nodes() )
                    {
                        TSENode node = (TSENode)o;
                        restoreOptions( node );
                    }
                }
                if ( graph.numberOfEdges() > 0 )
                {
                    for ( Object o : graph.edges() )
                    {
                        TSEEdge edge = (TSEEdge)o;
                        restoreOptions( edge );
                    }
                }
            }
            else if ( object instanceof TSENode )
            {
                TSDNode node = (TSENode)object;
                if ( node.numberOfConnectors() > 0 )
                {
                    for ( Object o : node.connectors() )
                    {
                        TSEConnector connector = (TSEConnector)o;
                        restoreOptions( connector );
                    }
                }
                if ( node.numberOfLabels() > 0 )
                {
                    for ( Object o : node.labels() )
                    {
                        TSENodeLabel label = (TSENodeLabel)o;
                        restoreOptions( label );
                    }
                }
            }
            else if ( object instanceof TSEEdge )
            {
                TSDEdge edge = (TSEEdge)object;
                if ( edge.numberOfLabels() > 0 )
                {
                    for ( Object o : edge.labels() )
                    {
                        TSEEdgeLabel label = (TSEEdgeLabel)o;
                        restoreOptions( label );
                    }
                }
            }
            else if ( object instanceof TSEConnector )
            {
                TSConnector connector = (TSEConnector)object;
                if ( connector.numberOfLabels() > 0 )
                {
                    for ( Object o : connector.labels() )
                    {
                        TSEConnectorLabel label = (TSEConnectorLabel)o;
                        restoreOptions( label );
                    }
                }
            }
        }

        // Same group-or-single unpacking as graphChanged, here for drawing change records.
        public void drawingChanged( TSDrawingChangeEvent event )
        {
            if ( event.isGroupEvent() )
            {
                List events = ( (TSGroupEventData)event.getData() ).getDataList();
                for ( Object object : events )
                {
                    TSDrawingChangeEventData data = (TSDrawingChangeEventData)object;
                    handleDrawingEvent( data );
                }
            }
            else
            {
                TSDrawingChangeEventData data = (TSDrawingChangeEventData)event.getData();
                handleDrawingEvent( data );
            }
        }

        public void handleDrawingEvent( TSDrawingChangeEventData data )
        {
            TSGraphObject object = (TSGraphObject)data.getSource();

            // Drawing types use the graph masks shifted up one bit: bits 1-3 restore, 4-6 save and
            // drop, 7-9 drop without saving, and again only the first matching group acts, e.g.
            // type 0x10 misses 0xe, hits 0x70 and saves.
            if ( ( data.getType() & 0xeL ) != 0 )
            {
                restoreOptions( object );
            }
            else if ( ( data.getType() & 0x70L ) != 0 )
            {
                removeOptions( object, true );
            }
            else if ( ( data.getType() & 0x380L ) != 0 )
            {
                removeOptions( object );
            }
        }

    }
}
