package com.ralrotro.graphicaldrawing;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;
import com.ralrotro.graphicaldrawing.event.TSEPropertyChangeEvent;
import com.ralrotro.graphicaldrawing.event.TSEPropertyChangeEventData;
import com.ralrotro.graphicaldrawing.event.TSESelectionChangeEvent;
import com.ralrotro.graphicaldrawing.event.TSESelectionChangeEventData;
import com.ralrotro.graphicaldrawing.property.TSEInspectable;
import com.ralrotro.graphicaldrawing.property.TSEInspectorProperty;
import com.ralrotro.graphicaldrawing.property.TSEInspectorPropertyID;
import com.ralrotro.graphicaldrawing.ui.TSEDefaultEdgeUI;
import com.ralrotro.graphicaldrawing.ui.TSEEdgeUI;
import com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper;
import com.ralrotro.util.TSSystem;

import java.net.URL;
import java.util.Iterator;
import java.util.List;

/**
 * Defines the extended version of the <code>TSDEdge</code> class for use in the interactive
 * graph drawing environment. Provides interactive and edge-specific graphical
 * user interface properties, such as user interface rendering properties,
 * and selection.
 *
 * @see TSDEdge
 */

public class TSEEdge extends TSDEdge

    implements TSEObject, TSEInspectable {
        
         /**
          * stringClass is loaded on first use and cached. All three property IDs share it, and the
          * name and type are taken from the system label bundle.
          */
         public static TSEInspectorPropertyID NAME_ID = new TSEInspectorPropertyID(TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Name"), TSEEdge.stringClass == null ? (TSEEdge.stringClass = classForName("java.lang.String")) : TSEEdge.stringClass);

        /**
         * Property ID for tooltip text.
         */
         public static TSEInspectorPropertyID TOOLTIP_ID = new TSEInspectorPropertyID(TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Tooltip"), TSEEdge.stringClass == null ? (TSEEdge.stringClass = classForName("java.lang.String")) : TSEEdge.stringClass);

        /**
         * Property ID for URL.
         */
         public static TSEInspectorPropertyID URL_ID = new TSEInspectorPropertyID(TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("URL"), TSEEdge.stringClass == null ? (TSEEdge.stringClass = classForName("java.lang.String")) : TSEEdge.stringClass);
        
        /**
         * Creates an <code>TSEEdge</code> instance.
         */
        protected TSEEdge() {
                
        }


        /* (non-Javadoc)
         * @see com.ralrotro.drawing.TSDGraphObject#initGraphObject()
         */
        protected void initGraphObject() {
                super.initGraphObject();
                // Every edge gets its default UI when it is initialised, and a subclass can
                // replace it by overriding newEdgeUI.
                setUI(newEdgeUI());
        }

        protected TSPNode newPathNode(){
                return new TSEPNode(this);
        }
        
        protected TSEdgeLabel newLabel(){
                return new TSEEdgeLabel(this);
        }
        
        /**
         * Creates an instance of the default user interface for this edge.
         * 
         * @return the default UI for this edge
         */
        protected TSEEdgeUI newEdgeUI() {
                return new TSEDefaultEdgeUI();
        }
        

        
        public TSPNode addPathNode(TSPEdge edge, TSConstPoint point)
        {
                // The cast holds because newPathNode creates TSEPNode instances.
                TSEPNode pnode = (TSEPNode) super.addPathNode(edge,point);
                if(isSelected()){
                        pnode.setSelected(true);
                }
                return pnode;
        }
        
        public TSPNode addLocalPathNode(TSPEdge edge, TSConstPoint point)
        {
                TSEPNode pnode = (TSEPNode) super.addLocalPathNode(edge,point);
                // Unlike addPathNode, the new bend is selected only when this edge has an owner.
                if(isSelected() && getOwner() != null){
                        pnode.setSelected(true);
                }
                return pnode;
        }
        
        /**
         * Retrieves user interface properties associated with this edge.
         * 
         * @return user interface properties associated with this edge
         * @tooltip Returns user interface properties associated with this edge.
         */
        public TSEObjectUI getUI() {
                return edgeUI;
        }
        
        /**
         * Retrieves the user interface component of this edge.
         * 
         * @return user interface component of this edge
         * @tooltip Returns the user interface component associated with this edge.
         */
        public TSEEdgeUI getEdgeUI() {
                return edgeUI;
        }
        
        /**
         * Sets the user interface component associated with this edge.
         * 
         * @param ui the user interface component of this edge
         */
        public void setUI(TSEObjectUI ui) {
            // Any object that is not a TSEEdgeUI, null included, is ignored and the current UI
            // stays. An accepted UI is bound to this edge through setOwner.
            if (ui instanceof TSEEdgeUI) {
                    edgeUI = (TSEEdgeUI)ui;
                    edgeUI.setOwner(this);
            }
        }
        
        /**
         * Returns the class/interface level of this object.
         */
        public int levelNumber() {
                // This class reports level 2.
                return 2;
        }
        
        public void onInsert(TSGraphObject parent){

                super.onInsert(parent);
                if (getUI() != null) {
                        getUI().onOwnerInserted();
                }
                updateHideMarks();
        }
        
        public void onRemove(TSGraphObject parent){
                 // Selection, label, path-node and highlight states are cleared before
                 // super.onRemove runs. setSelected throws when getOwner() is null and updates the
                 // owner's selected-edge list.
                 setSelected(false);                 
                 setLabelsSelected(false);
                 setPathNodesSelected(false);
                 setHighlighted(false);
                 if (getUI() != null) {
                         getUI().onOwnerRemoved();
                 }
                super.onRemove(parent);
                // Hide marks are refreshed after the superclass removal, so the end nodes see the
                // edge in its removed state.
                updateHideMarks();
        }
        
        public void onDiscard(TSGraphObject parent){
                if (getUI() != null) {
                        getUI().onOwnerDiscarded();
                }
                super.onDiscard(parent);           
        }
        
        /**
         * Sets the source node of this edge.
         * 
         * @param node the source node of this edge
         */
        public void setSourceNode(TSNode node) {
                super.setSourceNode(node);
                // A null node skips the hide-mark update.
                if(node != null){
                        updateHideMarks();
                }
        }
        
        /**
         * Sets the target node of this edge.
         * 
         * @param node the target node of this edge
         */
        public void setTargetNode(TSNode node) {                
                super.setTargetNode(node);
                if(node != null){
                        updateHideMarks();
                }
        }
        
        protected void connect(){
                super.connect();
                updateHideMarks();
        }
        
        public void disconnect(){
                super.disconnect();
                updateHideMarks();
        }
        
        /**
         * Both end nodes are cast to TSENode. A node's hide mark is updated only when the node
         * exists and has a UI, so a half-connected edge updates just the end it has.
         */
        void updateHideMarks(){
                TSENode tnode = (TSENode) getTargetNode();
                TSENode snode = (TSENode) getSourceNode();
                if(snode !=  null && snode.getUI() !=  null){
                        snode.getNodeUI().updateHideMark();
                }
                if(tnode != null && tnode.getUI() != null){
                        tnode.getNodeUI().updateHideMark();
                }
                
        }

        /**
         * Returns <code>true</code> if this edge is currently selected.
         * 
         * @return <code>true</code> if this edge is currently selected
         * @tooltip Returns <code>true</code> if this edge is currently selected.
         */
        public boolean isSelected() {
                return selected;
        }
        
        /**
         * Sets the selection state of this edge.
         * 
         * @param selectedState if <code>true</code>, this edge is selected
         * @tooltip Sets the selection state of this edge.
         */
        public void setSelected(boolean selectedState) {
                // An unchanged state returns at once, which also keeps the edge from being added
                // twice to the graph's selected-edge list. Only selecting is refused for an edge
                // that is not viewable; deselecting always goes ahead.
                if ((selectedState == selected) || (selectedState && !isViewable())) {
                        return;
                }
                
                 Iterator it = bendIterator();
                 while(it.hasNext())
                 {
                         TSEPNode node = (TSEPNode)it.next();
                         node.setSelected(selectedState);
                 }
                 
                // Assumes the owner is a TSEGraph. A missing owner is an error here because the
                // selection is recorded in the owner's list.
                TSEGraph graph = (TSEGraph)getOwner();
                if(graph == null){
                        throw new IllegalStateException("edge has no owner");
                }

                TSESelectionChangeEvent evt = new TSESelectionChangeEvent(4L, new TSESelectionChangeEventData(this, selectedState));
                // The first fireEvent call is passed true and its boolean result gates the change:
                // when it returns false, the selected flag and the selected-edge list are left as
                // they were.
                if (graph.fireEvent(evt, true)) {
                        boolean firingEvents = graph.isFiringEvents();
                        // Event firing is switched off while the bends are set again, so their
                        // selection changes raise no events of their own. The previous firing
                        // state is then restored rather than forced back on.
                        graph.setFireEvents(false);
                        it = bendIterator();
                        while(it.hasNext()){
                                ((TSEPNode)it.next()).setSelected(selectedState);
                        }
                        graph.setFireEvents(firingEvents);
                        
                        if (selectedState) {
                            selected = true;
                            // The graph's selectedEdgesList is kept in step with the selected
                            // flag; both change together only here.
                            graph.selectedEdgesList.add(this);
                        }
                        else {
                            selected = false;
                            graph.selectedEdgesList.remove(this);
                        }
                        // The same event object is fired a second time after the state has
                        // changed.
                        graph.fireEvent(evt);
                }
        }
        
        /**
         * Checks if this edge is highlighted.
         * 
         * @return <code>true</code> if this edge is highlighted
         * @tooltip Checks if this edge is highlighted.
         */
        public boolean isHighlighted(){
                return highlighted;
        }
        
        /**
         * Sets the highlight of this edge.
         * 
         * @param highlighted if <code>true</code>, sets the highlight for this edge
         * @tooltip Sets the highlight of this edge.
         */
        public void setHighlighted(boolean highlighted){
                boolean oldHighlight = this.highlighted;
                this.highlighted = highlighted;
                // An event is fired only when the flag actually changes and the edge belongs to a
                // graph.
                if(getOwnerGraph() != null && oldHighlight != isHighlighted()){
                        getOwnerGraph().fireEvent(new TSEPropertyChangeEvent(64L, new TSEPropertyChangeEventData(this, isHighlighted())));
                }
        }
        
        /**
         * Sets the selected state of all path nodes of this edge.
         * 
         * @param selectedState if <code>true</code>, sets path nodes as selected nodes
         * @tooltip Sets the selected state of all path nodes of this edge.
         */
        public void setPathNodesSelected(boolean selectedState) {
                 // Unchecked cast: every path node is assumed to be a TSEPNode.
                 for(TSEPNode node : (List<TSEPNode>) pathNodes()){
                        node.setSelected(selectedState);
                 }
        }
        
        /**
         * Sets the selection state of all labels of this edge.
         * 
         * @param selectedState if <code>true</code>, sets the labels as selected
         * @tooltip Sets the selection state of all labels of this edge.
         */
        public void setLabelsSelected(boolean selectedState) {
                 // Unchecked cast: every label is assumed to be a TSEEdgeLabel.
                 for(TSEEdgeLabel label : (List<TSEEdgeLabel>) labels()){
                        label.setSelected(selectedState);
                 }
        }
        
        /**
         * Sets the dragged state of this edge.
         * 
         * @param dragged <code>true</code> if this edge is being dragged at the minute
         * @tooltip Sets the dragged state of this edge.
         */
        public void setDragged(boolean dragged) {
                this.dragged = dragged;
        }
        
        /**
         * Returns <code>true</code> if this edge is currently being dragged.
         * 
         * @return <code>true</code> if this edge is currently being dragged
         * @tooltip Returns <code>true</code> if this edge is currently being dragged.
         */
        public boolean isDragged() {
                return dragged;
        }

        /**
         * Copies the values from the given object to this edge. If
         * <code>object</code> is a <code>TSEEdge</code>, its URL and a clone of
         * its user interface are copied, and the selected, dragged and
         * highlighted states of this edge are reset.
         * 
         * @param object object whose data is being copied
         * @param deepMode passed on to the superclass copy
         * @tooltip Copies the values from the given object to this edge.
         */
        public void copy(Object object, boolean deepMode) {

                super.copy(object, deepMode);
                if(object instanceof TSEEdge){
                        TSEEdge tobject = (TSEEdge)object;
                        url = tobject.getURL();
                        // The source's UI is cloned rather than shared, because setUI calls
                        // setOwner(this), and a shared UI would be bound to only one edge. The
                        // source edge must have a UI.
                        setUI((TSEEdgeUI)tobject.getUI().clone());
                        selected = false;
                        dragged = false;
                        highlighted = false;
                        
                        // After the reset above, the bends are deselected directly. No selection
                        // events are fired and the graph's selected-edge list is not touched.
                        for(Iterator it = bendIterator(); it.hasNext();){
                                ((TSEPNode)it.next()).setSelected(false);
                        }

                        // The cloning manager is taken from the source edge's graph manager, so
                        // the copy is reported even when this edge has no owner yet.
                        TSEGraphManager manager = (TSEGraphManager)tobject.getOwnerGraphManager();
                        if(manager != null && manager.getCloningManager() != null){
                                manager.getCloningManager().onClone(this, tobject);
                        }
                }
        }

        public void getInspectorPropertyIDs(List ids) {
                ids.add(NAME_ID);
                ids.add(TOOLTIP_ID);
                ids.add(URL_ID);
                if(edgeUI != null){
                        edgeUI.getInspectorPropertyIDs(ids);
                }

        }

        public TSEInspectorProperty getInspectorProperty(TSEInspectorPropertyID id){
                // A tag that is not a String is shown as an empty name.
                if (id.equals(NAME_ID)) {
                    if (getTag() instanceof String)
                        return new TSEInspectorProperty(new String((String)getTag()));
                    else
                        return new TSEInspectorProperty(new String());
                }
                else if (id.equals(TOOLTIP_ID)) {				    
                    if (getTooltipText() != null)
                        return new TSEInspectorProperty(new String(getTooltipText()));
                    else
                        return new TSEInspectorProperty(new String());
                }
                else if (id.equals(URL_ID)) {
                    if (getURL() != null)
		            	return new TSEInspectorProperty(getURL().toExternalForm());
                    else
                        return new TSEInspectorProperty(new String());
                }
                else {
                    if(edgeUI != null){
                        TSEInspectorProperty prop = edgeUI.getInspectorProperty(id);
                        if(prop != null){
                            return prop;
                        }
                    }
                }
			
                return null;
        }
        
        /**
         * Return codes: 0 means no handler took the ID, since the UI's answer is returned only
         * when it is nonzero. The URL property reports 2 and the name and tooltip report 1.
         */
        public int setInspectorProperty(TSEInspectorPropertyID id, TSEInspectorProperty value){
        	if (id.equals(NAME_ID)) {
        	    setTag(value.getValue());
        	    return 1;
            }
        	else if (id.equals(TOOLTIP_ID)) {
        		setTooltipText(value.getValue().toString());
        		return 1;
        	}
        	else if (id.equals(URL_ID)) {
			    // The value must be a String, or the cast throws ClassCastException.
			    setURL(TSSystem.getValidatedURL((String)value.getValue()));
			    return 2;
			}
            else {
                if(edgeUI != null){
                    int answer = edgeUI.setInspectorProperty(id, value);	
                    if(answer != 0){
                        return answer;
                    }
                }
            }		
			
            return 0;
        }
        
        /**
         * Sets the tooltip text of this edge.
         * Delegates to <code>setTooltipText</code>.
         * 
         * @param text the text set in this edge's tooltip
         * @tooltip Sets the tooltip text of this edge.
         */
        public void setToolTipText(String text) {
                setTooltipText(text);
        }
        
        /**
         * Sets the tooltip text of this edge.
         * 
         * @param text the text set in this edge's tooltip
         * @tooltip Sets the tooltip text of this edge.
         */
        public void setTooltipText(String text) {
                String oldTooltip = tooltipText;
                if(text != null) { 
                        tooltipText = new String(text);
                } else {
                        tooltipText = null;
                }
                // This compares references. Non-null text is always copied into a new String, so
                // setting any non-null text fires an event, even equal text. Only a change from
                // null to null fires nothing.
                if(getOwnerGraph() != null && oldTooltip != tooltipText){
                        getOwnerGraph().fireEvent(new TSEPropertyChangeEvent(16L, new TSEPropertyChangeEventData(this, oldTooltip, tooltipText)));
                }
        }

        /**
         * Returns the tooltip text currently set for this edge.
         * Delegates to <code>getTooltipText</code>.
         * 
         * @return tooltip text currently set for this edge
         * @tooltip Returns the tooltip text currently set for this edge.
         */
        public String getToolTipText() {
                return getTooltipText();
        }

        /**
         * Returns the tooltip text currently set for this edge.
         * 
         * @return tooltip text currently set for this edge
         * @tooltip Returns the tooltip text currently set for this edge.
         */
        public String getTooltipText() {
                return tooltipText;
        }
        
        /**
         * Retrieves the URL of this edge.
         * 
         * @return the URL of this edge
         * @tooltip Returns the URL of this edge.
         */
        public URL getURL() {
                return url;
        }
        
        /**
         * Sets the URL of this edge.
         * 
         * @param url URL of this edge
         * @tooltip Sets the URL of this edge.
         */
        public void setURL(URL url) {
                URL oldURL = this.url;
                this.url = url;
                if(getOwnerGraph() != null){
                        // Fires even when the URL is unchanged, unlike setHighlighted and
                        // setVisible.
                        getOwnerGraph().fireEvent(new TSEPropertyChangeEvent(4L, new TSEPropertyChangeEventData(this, oldURL, url)));
                }
        }
        
        /**
         * Returns the minimal distance from a given point to the end point of this edge,
         * which coincides with its source or target clipping point.
         * 
         * @param resultP specified point
         * @return minimal distance from point
         * @tooltip Returns the minimal distance from a given point to the end point of this edge,
         *          which coincides with its source or target clipping point.
         */
        public double distanceFromEndPoint(TSConstPoint resultP) {
                if (resultP == null) {
                        throw new IllegalArgumentException("One of the arguments is null");
                }
                
                double x, y, minTarget, minSource;
                x = getTargetClippingPoint().getX();
                y = getTargetClippingPoint().getY();
                // Euclidean distance. For example, a clipping point at (0, 0) and resultP at (3,
                // 4) give sqrt(9 + 16) = 5.
                minTarget = Math.sqrt( (x - resultP.getX()) * (x - resultP.getX()) + (y - resultP.getY()) * (y - resultP.getY()) );
                
                x = getSourceClippingPoint().getX();
                y = getSourceClippingPoint().getY();
                minSource = Math.sqrt( (x - resultP.getX()) * (x - resultP.getX()) + (y - resultP.getY()) * (y - resultP.getY()) );
                
                // Returns the smaller of the two distances, so the nearer end wins. On a tie the
                // source distance is returned, which has the same value.
                return  minTarget < minSource ? minTarget : minSource;  
        }       

        public void setVisible(boolean visible) {
            boolean oldVisible = isVisible();
            super.setVisible(visible);
            // The change is judged by isVisible() after the superclass call, so an event fires
            // only when the visible state really changed.
            if(getOwnerGraph() != null && oldVisible != isVisible()){
                getOwnerGraph().fireEvent(new TSEPropertyChangeEvent(8L, new TSEPropertyChangeEventData(this, isVisible())));
            }
        }

        /**
         * User interface component of this edge.
         * 
         * @tooltip User interface component of this edge.
         */

         TSEEdgeUI edgeUI;
        
        /**
         * Reflects whether this edge is currently being dragged.
         * 
         * @tooltip Reflects whether this edge is currently being dragged.
         */
         boolean dragged;
        
        /**
         * Indicates whether this edge is currently selected in the current graph
         * view.
         * 
         * @tooltip Indicates whether this edge is currently selected in the current graph view.
         */
         boolean selected;
        
        /**
         * Indicates whether this edge is currently highlighted in the current
         * graph view.
         * 
         * @tooltip Indicates whether this edge is currently highlighted in graph view.
         */
         boolean highlighted;

        /**
         * URL for edge.
         */
         URL url;

        /**
         * Tooltip text for edge.
         */
         String tooltipText =  null;        
         static Class stringClass ;
        
        static Class classForName(String className)
        {
            try
            {
                return Class.forName(className);
            }
            catch(ClassNotFoundException ex)
            {
                // The checked ClassNotFoundException is turned into an Error, so static
                // initialisation needs no try block.
                throw new NoClassDefFoundError(ex.getMessage());
            }
        }
}
