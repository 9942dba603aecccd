package com.ralrotro.algorithm.layout.algorithm;

import com.ralrotro.drawing.TSDGraph;

/**
 * A step in laying out a graph. This object holds the graph being laid out.
 */

public class AbstractLayoutStep extends LayoutData{
	/**
	 * Holds the value of the graph on which the layout operation is being
	 * performed.
	 */
	private TSDGraph m_graph = null;

        /**
         * Null until setGraph() is called. LayoutAlgorithmBase.getGraph() reads the graph from
         * here.
         */
        public TSDGraph getGraph() {
            return m_graph;
        }

        public void setGraph(TSDGraph m_graph) {
            this.m_graph = m_graph;
        }

    }
