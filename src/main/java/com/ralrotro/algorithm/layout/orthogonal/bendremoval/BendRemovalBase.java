package com.ralrotro.algorithm.layout.orthogonal.bendremoval;

import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.algorithm.layout.RoutingBase;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSPEdge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Contains common code for the bend removal algorithms.
 */
public abstract class BendRemovalBase extends RoutingBase 
{
	/**
	 * The input of the bend removal.
	 */
	private BendRemovalSettings settings;
	
	/**
	 * Maps {@link TSDEdge}s to their maximum x-spacings. Used by {@link
	 * #maxSpacing(TSDEdge, boolean)}.
	 */
	private Map horizontalMaxCache = new HashMap();
	
	/**
	 * Maps {@link TSDEdge}s to their maximum y-spacings. Used by {@link
	 * #maxSpacing(TSDEdge, boolean)}.
	 */
	private Map verticalMaxCache = new HashMap();

	/**
	 * Fraction by which spacings are reduced when building obstacles.
	 */
	protected static final double MARGIN_RATIO = 0.01;
	
	/**
	 * Gives fields default values and prepares for a new layout session.
	 */
	protected void initSettings() 
	{
		settings = (BendRemovalSettings) getInput();
		// The caches are keyed by edge and must be cleared for each run because the spacings can
		// differ between runs.
		horizontalMaxCache.clear();
		verticalMaxCache.clear();
	}
	
	/**
	 * Determines whether a specified edge segment is horizontal.
	 * 
	 * @param edge the edge to analyze.
	 * 
	 * @return <code>true</code> if local X delta is larger than local Y
	 * delta, <code>false</code> if otherwise.
	 */
	protected boolean isHorizontal(TSPEdge edge) 
	{
		// Ties count as not horizontal, so a zero-length segment is treated as vertical.
		return Math.abs(edge.getLocalSourceY() - edge.getLocalTargetY()) < 
				Math.abs(edge.getLocalSourceX() - edge.getLocalTargetX());
	}
	
	/**
	 * Gets the maximum spacing along a specific edge.
	 * 
	 * @param edge the <code>TSDEdge</code> to search.
	 * 
	 * @param horizontal <code>true</code> to search horizontal spacing,
	 * <code>false</code> for vertical.
	 * 
	 * @return the maximum spacing as a <code>double</code>.
	 */
	protected double maxSpacing(TSDEdge edge, boolean horizontal) 
	{
		Double mx;
		Map cache = (horizontal ? horizontalMaxCache : verticalMaxCache);
		mx = (Double) cache.get(edge);
		double m;

		// If no value in cache...
		if (mx == null) 
		{
			// If no graph lies along the edge the result stays negative infinity, and that value
			// is cached too.
			m = Double.NEGATIVE_INFINITY;

			// For all the graphs along the edge...
			List graphs = EdgeLayoutHelper.graphsAlongEdge(edge);
			for (Iterator it = graphs.iterator(); it.hasNext();) 
			{
				TSDGraph g = (TSDGraph) it.next();
				if (horizontal) 
				{
					// The largest alternate spacing of any graph the edge passes through is used,
					// so an intergraph edge keeps the widest clearance.
					m = Math.max(m, settings.getAltXSpacing(g));
				} 
				else 
				{
					m = Math.max(m, settings.getAltYSpacing(g));
				}
			}

			// Store value in cache.
			cache.put(edge, new Double(m));
		} 
		else 
		{
			m = mx.doubleValue();
		}

		return m;
	}

}
