package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.ExtensibleGraphObject;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.ExtensionSet;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.ObjectList;

import java.util.Iterator;
import java.util.List;

/**
 * Base class for data holders managed through generic analysis algorithms.
 * The data is stored in the analysis extensions of the nodes and edges.
 * 
 *
 */
abstract class AnalysisDataHolder extends AnalysisData {

	/**
	 * Default constructor.
	 * 
	 */
	protected AnalysisDataHolder() {
		// The extensions list starts empty but not null, so reset can iterate it before any graph
		// is added.
		resetFields();
	}

	/**
	 * reset the fields.
	 * 
	 */
	private void resetFields() {
		m_graph = null;
		m_dataSet = null;
		m_extensions = new ObjectList();
	}

	/**
         * create a new node data instance. This is called when extending data
     * is first created.
     *
     * @param node
     * @return extending data
     */
    NodeOwnerInfo createNodeData(TSNode node) {
		// Returns null by default; a subclass that reads node data through getData must override
		// this, or createData fails on the null.
		return null;
	}

    /**
     * create a new edge data instance. This is called when extending data is
     * first created.
     *
     * @param edge
     * @return extending data
     */
    EdgeRecord createEdgeData(TSEdge edge) {
		return null;
	}

	/**
	 * get graph
	 * 
	 * @return graph
	 */
	TSGraph getGraph() {
		return m_graph;
	}

	/**
	 * set graph
	 * 
	 */
	void setGraph(TSGraph graph) {
		m_graph = graph;
	}

	/**
	 * get graph extensions
	 * 
	 * @return extensions
	 */
	ObjectList getExtensions() {
		return m_extensions;
	}

	/**
	 * get the algorithm dataset
	 * 
	 * @return dataset
	 */
	LayoutAlgorithm getDataSet() {
		return m_dataSet;
	}

	/**
	 * set the algorithm dataset
	 * 
	 * @param dataSet
	 */
	void setDataSet(LayoutAlgorithm dataSet) {
		m_dataSet = dataSet;
	}

	/**
	 * Creates data depending on the type of graph object.
	 * 
	 * @param graphObject
	 *            graph object.
	 * @return created data.
	 */
	OwnedInfo createData(ExtensibleGraphObject graphObject) {
		// Only nodes and edges are handled; for any other object nextData stays null and setting
		// its owner throws NullPointerException.
		OwnedInfo nextData = null;
		if (graphObject instanceof TSNode) {
			nextData = createNodeData((TSNode) graphObject);
		} else if (graphObject instanceof TSEdge) {
			nextData = createEdgeData((TSEdge) graphObject);
		}
		nextData.owner = graphObject;
		return nextData;
	}

	/**
	 * Returns the data from the graph extensions, i.e. the data set specific
	 * information. If no data already exists, a new instance is created and
	 * added to the extensions object.
	 * 
	 * @param graphObject
	 *            graph object.
	 * @return the data from graph extensions.
	 */
	OwnedInfo getData(ExtensibleGraphObject graphObject) {
		// The analysis extensions list of one object can hold data from several holders, so each
		// entry is matched by both its owner and its holder.
		List list = graphObject
				.getOrCreateExtensions().getExtensionList();
		OwnedInfo data = null;
		// Fast path for the common case of a single entry.
		if (list.size() == 1) {
			OwnedInfo candidate = (OwnedInfo) list.get(0);
			if (candidate.owner == graphObject
					&& candidate.info == this) {
				data = candidate;
			}
		} else if (!list.isEmpty()) {
			Iterator iterator = list.iterator();
			while (data == null && iterator.hasNext()) {
				OwnedInfo candidate = (OwnedInfo) iterator.next();
				if (candidate.owner == graphObject
						&& candidate.info == this) {
					data = candidate;
				}
			}
		}
		// Data is created lazily, so a getter call on an object with no entry adds one to the
		// object's extensions.
		if (data == null) {
			// data does not exist yet, so create it and store it.
			data = createData(graphObject);
			list.add(data);
		}
		return data;
	}

	/**
	 * method which must be overridden by extending class' to describe its own
	 * data.
	 * 
	 * @return string body of describe
	 */
	protected String describe() {
		return "";
	}

	/**
	 * remove data of this holder from the nodes and edges of a graph
	 * 
	 * @param graph
	 */
	void removeData(TSGraph graph) {
		// remove from nodes
		if (graph != null) {
			Iterator iterator = graph.nodes().iterator();
			while (iterator.hasNext()) {
				ExtensionSet correctExtension = ((ExtensibleGraphObject) iterator
						.next()).peekExtensions();
				// Objects whose extensions were never created hold no data, so they are skipped
				// without creating extensions.
				if (correctExtension != null) {
					List list = correctExtension
							.getExtensionList();
					Iterator iterator2 = list.iterator();
					boolean found = false;
					// Only the first entry belonging to this holder is removed, and the loop stops
					// right after removing it, before the iterator is used again.
					while (!found && iterator2.hasNext()) {
						OwnedInfo data = (OwnedInfo) iterator2.next();
						if (data.info == this) {
							found = true;
							list.remove(data);
						}
					}
				}
			}
		}
		// remove from edges
		if (graph != null) {
			Iterator iterator = graph.edges().iterator();
			while (iterator.hasNext()) {
				ExtensionSet correctExtension = ((ExtensibleGraphObject) iterator
						.next()).peekExtensions();
				if (correctExtension != null) {
					List list = correctExtension
							.getExtensionList();
					Iterator iterator2 = list.iterator();
					boolean found = false;
					while (!found && iterator2.hasNext()) {
						OwnedInfo data = (OwnedInfo) iterator2.next();
						if (data.info == this) {
							found = true;
							list.remove(data);
						}
					}
				}
			}
		}
	}

	/**
	 * override finalize method to clean up data from graph extensions.
	 * 
	 * @throws Throwable
	 */
	protected void finalize() throws Throwable {
		// Dropping a holder also removes its data from the graphs.
		super.finalize();
		reset();
	}

	/**
     * Removes the data of this holder from the graph and from every graph in
     * the extensions.
     */
    public void reset() {
		removeData(getGraph());
		// Every graph kept in the extensions list is cleaned as well as the main graph.
		for (Iterator iter = getExtensions().iterator();
				iter.hasNext();) {
			TSGraph g = (TSGraph) iter.next();
			removeData(g);
		}
	}

	/**
     * data set of the algorithm.
     */
    private LayoutAlgorithm m_dataSet;

	/**
     * graph used as input to the algorithm.
     */
    private TSGraph m_graph;

	/**
     * extensions used for storing values.
     */
    private ObjectList m_extensions;
}
