package com.ralrotro.algorithm.analysis;

import com.ralrotro.algorithm.TSAlgorithmData;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.graph.ExtensionOwner;
import com.ralrotro.graph.ExtensionHolder;
import com.ralrotro.util.ObjectList;

import java.util.Iterator;

/**
 * This class represents the private data objects for the analysis algorithms.
 * 
 */
abstract class TSPrivateAlgorithmData
		extends TSAlgorithmData {
	/**
	 * Basic default constructor.
	 */
	protected TSPrivateAlgorithmData()
	{
		// Runs before any subclass constructor body, so the secondary graph list is never null
		// once a subclass sees this object.
		init();
	}
	
	/**
	 * Init data members.
	 */
	private void init()
	{
		m_graph = null;
		m_algorithm = null;
		m_secondaryGraphs = new ObjectList();
	}
	
	/**
	 * Return an instance of <CODE>TSNodeAnalysisExtension</CODE>,
	 * or subclass.
	 * 
	 * @param node
	 *            the owner of the extension.
	 */
	TSNodeAnalysisExtension newNodeAnalysisExtension(TSNode node)
	{
		// Base version yields null; newAnalysisExtension then throws on it, so a subclass that
		// attaches node extensions must override this.
		return (TSNodeAnalysisExtension) null;
	}
	
	/**
	 * Return an instance of <CODE>TSEdgeAnalysisExtension</CODE>,
	 * or subclass.
	 * 
	 * @param edge
	 *            the owner of the extension.
	 */
	TSEdgeAnalysisExtension newEdgeAnalysisExtension(TSEdge edge)
	{
		// Base version yields null; a subclass that attaches edge extensions must override this
		// for the same reason.
		return (TSEdgeAnalysisExtension) null;
	}
	
	TSGraph getAssociatedGraph()
	{
		return m_graph;
	}
	
	void setAssociatedGraph(TSGraph graph)
	{
		m_graph = graph;
	}
	
	/**
	 * Returns the live list, not a copy; graphs added to it are also cleaned by dispose.
	 */
	ObjectList getSecondaryGraphs()
	{
		return m_secondaryGraphs;
	}
	
	AnalysisAlgorithm getAlgorithm()
	{
		return m_algorithm;
	}
	
	void setAlgorithm(AnalysisAlgorithm algorithm)
	{
		m_algorithm = algorithm;
	}
	
	/**
	 * Only nodes and edges are handled. Any other owner, or a factory that returns null, leaves
	 * result null and the field assignment throws a NullPointerException.
	 */
	TSAnalysisExtension newAnalysisExtension(ExtensionOwner ownerObject)
	{
		TSAnalysisExtension result = null;
		if (ownerObject instanceof TSNode)
		{
			result = newNodeAnalysisExtension((TSNode) ownerObject);
		}
		else if (ownerObject instanceof TSEdge)
		{
			result = newEdgeAnalysisExtension((TSEdge) ownerObject);
		}
		result.ownerObject = ownerObject;
		return result;
	}
	
	/**
	 * Returns the extension that belongs to both this owner and this data object, creating and
	 * attaching one on first use. Several data objects can therefore hang separate extensions on
	 * the same node.
	 */
	TSAnalysisExtension analysisExtension(ExtensionOwner o)
	{
		ObjectList extList = (ObjectList) o.obtainExtensionHolder().getExtensions();
		TSAnalysisExtension result = null;
		TSAnalysisExtension temp = null;
		// A one-element list is the common case and is checked directly, without building an
		// iterator.
		if (extList.size() == 1)
		{
			temp = (TSAnalysisExtension) extList.get(0);
			if (temp.ownerObject == o)
			{
				if (temp.associatedAlgorithmData == this)
				{
					result = temp;
				}
			}
		}
		else if (!extList.isEmpty())
		{
			// The loop stops at the first match, so at most one extension per owner and data
			// object is ever used.
			for (Iterator i = extList.iterator(); result == null
					&& i.hasNext();)
			{
				temp = (TSAnalysisExtension) i.next();
				if (temp.ownerObject == o)
				{
					if (temp.associatedAlgorithmData == this)
					{
						result = temp;
					}
				}
			}
		}
		// An empty list or no match falls through to here, so a lookup never returns null unless
		// the factory does.
		if (result == null)
		{
			result = newAnalysisExtension(o);
			extList.add(result);
		}
		return result;
	}
	
	/**
	 * Returns a string indicating all of
	 * the instance data of this algorithm.
	 * 
	 * @return java.lang.String
	 */
	
	protected String getAttributeString()
	{
		String attrList = "";
		attrList += "";
		return attrList;
	}
	
	/**
	 * Removes this object's extensions from every node and edge of the graph. At most one is
	 * removed per owner, matching the one that analysisExtension attaches.
	 */
	private void deleteDataReferences(TSGraph g)
	{
		if (g != null)
		{
			for (Iterator nodeIter = g.nodes()
					.iterator(); nodeIter.hasNext();)
			{
				TSNode node = (TSNode) nodeIter.next();
				ExtensionHolder dataHolder = ((ExtensionOwner) node).getExtensionHolder();
				if (dataHolder != null)
				{
					ObjectList extList = (ObjectList) dataHolder.getExtensions();
					boolean done = false;
					for (Iterator ai = extList.iterator(); !done && ai.hasNext();)
					{
						TSAnalysisExtension x = (TSAnalysisExtension) ai.next();
						if (x.associatedAlgorithmData == this)
						{
							done = true;
							// Safe against concurrent modification only because done stops the
							// iteration right after the removal.
							extList.remove(x);
						}
					}
				}
			}
		}
		if (g != null)
		{
			for (Iterator edgeIter = g.edges()
					.iterator(); edgeIter.hasNext();)
			{
				TSEdge edge = (TSEdge) edgeIter.next();
				ExtensionHolder dataHolder = ((ExtensionOwner) edge).getExtensionHolder();
				if (dataHolder != null)
				{
					ObjectList extList = (ObjectList) dataHolder.getExtensions();
					boolean done = false;
					for (Iterator ai = extList.iterator(); !done && ai.hasNext();)
					{
						TSAnalysisExtension x = (TSAnalysisExtension) ai.next();
						if (x.associatedAlgorithmData == this)
						{
							done = true;
							extList.remove(x);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Cleanup also runs at collection time; dispose therefore tolerates a call when the
	 * algorithm is unset, since getAlgorithm() may be null here.
	 */
	protected void finalize()
	        throws Throwable
	{
		super.finalize();
		dispose();
	}
	
	/**
	 * Dispose of this private algorithm data object.
	 */
	
	public void dispose()
	{
		// Skipped if no algorithm was set; extensions are still removed below.
		if (getAlgorithm() != null && getAlgorithm().isCopyTags())
		{
			System.out.println("Data dies");
		}
		
		// delete all references to analysis extensions in this class
		
		deleteDataReferences(getAssociatedGraph());
		for (Iterator i = getSecondaryGraphs()
				.iterator(); i.hasNext();)
		{
			TSGraph g = (TSGraph) i.next();
			deleteDataReferences(g);
		}
	}
	
	/**
	 * Associated graph.
	 */
	private TSGraph m_graph;
	
	/**
	 * All secondary associated graphs..
	 */
	private ObjectList m_secondaryGraphs;
	
	/**
	 * Algorithm class associated with this data.
	 */
	private AnalysisAlgorithm m_algorithm;
}
