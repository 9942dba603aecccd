package com.ralrotro.algorithm.layout.hierarchical.layering;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.hierarchical.NodeLevelMap;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Assigns a layer to each node on the basis of each node's end points, and not
 * the nodes between end points; the layering is within a tolerance of error
 * derived from the average node extent.
 */
public class IntervalLayering extends LayoutAlgorithm {

	private List nodes;
	private int orientation;
	private int side;
	private double unit;

	/**
	 * Runs the layering and always publishes a NodeLevelMap; an empty node list yields an empty
	 * map, which keeps computeLayerMap from reading the first of zero intervals.
	 */
	protected void execute() {
		// retrieve relevant aspects of parameters

		loadParameters();

		Map layerMap = null;
		if (nodes.isEmpty()) {
			layerMap = new HashMap();
		} else {
			layerMap = computeLayerMap();
		}
		NodeLevelMap levelMap = new NodeLevelMap();
		levelMap.setLevels(layerMap);

		// prepare result object
		setOutputData(levelMap);
	}

	private void loadParameters() {
		LayeringParameters parameters = (LayeringParameters) getInputData();

		// retrieve nodes to layer

		nodes = parameters.getNodes();

		// retrieve orientation

		orientation = parameters.getOrientation();

		// retrieve placement preference
		side = parameters.getSide();
	}

	/**
	 * @param node
	 *            A node to get coordinate.
	 * @return the center coordinate of the node along the layering axis,
	 *         negated depending on the orientation.
	 */
	private double getCoordinate(TSDNode node) {
		// get default inputs for coordinate
		double coordinate = -node.getLocalCenterY();
		if (!isVertical()) {
			coordinate = -node.getLocalCenterX();
		}
		// For orientations 0 and 1 the default negation is undone, so the coordinate grows with
		// the local axis; otherwise it grows against it.
		if (orientation == 1
				|| orientation == 0) {
			coordinate = -coordinate;
		}
		return coordinate;
	}

	/**
	 * @param node
	 *            A node to compute extent (height or width of node).
	 * @return the extent of the node along the layering axis plus a small
	 *         fraction of the unit.
	 */
	private double getExtent(TSDNode node) {
		// get default inputs for interval
		TSConstSize size = ((TSGNode) node).getLocalSize();
		double result = size.getHeight();
		if (!isVertical()) {
			result = size.getWidth();
		}

		// The extent is padded by one percent of the unit so that nodes that touch still overlap,
		// and endpoints with equal coordinates are less likely to tie.
		return result + unit / 100;
	}

	/**
	 * Determines the placement preference: 0 for none, 1 for the first
	 * candidate layer, 2 for the last candidate layer.
	 */
	private int getSide() {
		int result = 0;
		if (side == 1) {
			result = 1;
		} else if (side == 2) {
			result = 2;
		}
		// Unless reversed, that is for orientations 1 and 2, the first and last preferences are
		// swapped. For example, side 1 with orientation 0 returns 2.
		if (!isReversed()) {
			if (result == 1) {
				result = 2;
			} else if (result == 2) {
				result = 1;
			}
		}
		return result;
	}

	/**
	 * @return true if the layering axis is vertical; false otherwise.
	 */
	private boolean isVertical() {
		return orientation != 0
				&& orientation != 2;
	}

	/**
	 * @return false for orientations 1 and 2, for which the placement
	 *         preference is swapped; true otherwise.
	 */
	private boolean isReversed() {
		return orientation != 1
				&& orientation != 2;
	}

	private Map computeLayerMap() {
		computeUnit();
		ArrayList endpoints = buildEndpoints();
		LinkedList intervals = buildIntervals(endpoints);
		return assignLayers(intervals);
	}

	/**
	 * The unit is the mean of the bounding width and height divided by the square root of the node
	 * count. For example, bounds of 100 by 60 with 4 nodes give (100 + 60) / 2 / 2 = 40.
	 */
	private void computeUnit() {
		// compute local bounds of all nodes

		double minX = Double.MAX_VALUE;
		double maxX = -Double.MAX_VALUE;
		double minY = Double.MAX_VALUE;
		double maxY = -Double.MAX_VALUE;

		for (Iterator i = nodes.iterator(); i.hasNext();) {
			TSDNode node = (TSDNode) i.next();
			minX = Math.min(minX, node.getLocalLeft());
			maxX = Math.max(maxX, node.getLocalRight());
			minY = Math.min(minY, node.getLocalBottom());
			maxY = Math.max(maxY, node.getLocalTop());
		}

		// compute unit

		if (nodes.isEmpty())
			unit = 1;
		else
			unit = (maxX - minX + maxY - minY) / 2
					/ Math.sqrt(nodes.size());
	}

	/**
	 * Each node adds an opening endpoint (x 0) and a closing endpoint (x 1). After sorting by
	 * coordinate, x is rewritten as the running count of open intervals, so it rises at an opening
	 * and falls at a closing.
	 */
	private ArrayList buildEndpoints() {
		// fill collection of endpoints

		ArrayList endpoints = new ArrayList();
		for (Iterator i = nodes.iterator(); i.hasNext();) {
			TSDNode node = (TSDNode) i.next();
			double coordinate = getCoordinate(node);
			double extent = getExtent(node);
			endpoints.add(new TSPoint(0, coordinate - extent / 2));
			endpoints.add(new TSPoint(1, coordinate + extent / 2));
		}

		// sort endpoints

		Collections.sort(endpoints, new Comparator() {

			public int compare(Object point1, Object point2) {
				return sign(((TSPoint) point1).getY()
						- ((TSPoint) point2).getY());
			}
		});

		// set x coordinates of endpoints

		int marker = 0;
		// This relies on the stable sort keeping the original order of equal coordinates; the
		// depth can go back to zero only after a closing endpoint.
		for (Iterator i = endpoints.iterator(); i.hasNext();) {
			TSPoint point = (TSPoint) i.next();
			if (point.getX() == 0) {
				point.setX(++marker);
			} else {
				point.setX(--marker);
			}
		}

		// return endpoints

		return endpoints;
	}

	/**
	 * Each interval runs from the last opening endpoint in a rising run to the first closing
	 * endpoint after it, so it is a span that every interval open at its peak shares. The endpoint
	 * list must not be empty.
	 */
	private LinkedList buildIntervals(ArrayList endpoints) {
		// initialize set of intervals

		LinkedList intervals = new LinkedList();

		// set initial state to span increasing

		int state = 1;

		// set initial interval

		intervals.add(new double[2]);
		((double[]) intervals.getLast())[0] = ((TSPoint) endpoints.get(0))
				.getY();

		// process endpoints

		int i = 1;
		// Within a falling run, endpoints are skipped until an opening endpoint starts a new
		// rising run. The last position is not advanced on that opening, so it is read again as
		// case 1 and becomes the new start.
		while (i < endpoints.size()) {
			switch (state) {

			// span is increasing

			case 1:
				TSConstPoint endpoint = (TSPoint) endpoints.get(i);
				TSConstPoint last = (TSPoint) endpoints.get(i - 1);

				// increase span

				if (endpoint.getX() > last.getX()) {
					((double[]) intervals.getLast())[0] = endpoint.getY();
				}

				// end interval

				if (endpoint.getX() < last.getX()) {
					state = -1;
					((double[]) intervals.getLast())[1] = endpoint.getY();
					// A new interval is opened after each close; the one opened after the final
					// close is never filled, so it is removed at the end.
					intervals.add(new double[2]);
				}

				++i;
				break;

			// span is decreasing

			case -1:
				endpoint = (TSPoint) endpoints.get(i);
				last = (TSPoint) endpoints.get(i - 1);

				// start interval

				if (endpoint.getX() > last.getX()) {
					state = 1;
					break;
				}

			// continue to next position

			default:
				++i;
			}
		}

		// remove last interval
		intervals.removeLast();

		// return intervals
		return intervals;
	}

	/**
	 * Layers start as the intervals in coordinate order, stored as {start, end, original index}.
	 * Each node then either joins a layer that lies inside its own extent or creates a new layer
	 * at its center. Finally, consecutive new layers are merged and the indices are renumbered
	 * densely.
	 */
	private Map assignLayers(final LinkedList intervals) {
		final ArrayList layers = new ArrayList(); // (double[])
		double layerSum = 0;
		for (Iterator i = intervals.iterator(); i.hasNext();) {
			double[] interval = (double[]) i.next();
			double[] layer = new double[3];
			layer[0] = interval[0];
			layer[1] = interval[1];
			layers.add(layer);
			layerSum += interval[1] - interval[0];
		}
		final int initialLayers = layers.size();
		// extraSep is a third of the average gap between the initial layers. For example, a spread
		// of 0..100 with 40 inside layers and 2 layers gives (100 - 40) / 2 / 3 = 10.
		double extraSep = (((double[]) layers.get(initialLayers - 1))[1]
				- ((double[]) layers.get(0))[0] - layerSum) / initialLayers / 3;

		// sort nodes by starting coordinates

		List sortedNodes = new LinkedList(nodes);
		Collections.sort(sortedNodes, new Comparator() {
			public int compare(Object node1, Object node2) {
				double start1 = getCoordinate((TSDNode) node1)
						- getExtent((TSDNode) node1) / 2;
				double start2 = getCoordinate((TSDNode) node2)
						- getExtent((TSDNode) node2) / 2;
				return sign(start1 - start2);
			}
		});

		// process nodes in order of starting coordinate

		Map layerMap = new HashMap();
		int layerCount = initialLayers;
		int minLayer = 0;
		for (Iterator i = sortedNodes.iterator(); i.hasNext();) {

			// declare node

			TSDNode node = (TSDNode) i.next();

			// determine end points

			double coordinate = getCoordinate(node);
			double start = coordinate - getExtent(node) / 2;
			double end = coordinate + getExtent(node) / 2;

			// skip irrelevant, to-left, layers

			while (minLayer < initialLayers
					&& ((double[]) layers.get(minLayer))[0] < start) {
				minLayer++;
			}

			// process layers

			int interiorLayer = -1;
			int lastLayer = -1;
			int firstLayer = -1;
			int maxLayer = minLayer;
			// Only layers that lie completely within [start, end] are candidates, and only the
			// initial layers are scanned; layers added for earlier nodes are never candidates.
			while (maxLayer < initialLayers
					&& ((double[]) layers.get(maxLayer))[1] <= end) {

				// find last containing layer

				if (((double[]) layers.get(maxLayer))[0] <= coordinate)
					lastLayer = maxLayer;

				// find first containing layer

				if (firstLayer < 0
						&& coordinate <= ((double[]) layers.get(maxLayer))[1]) {
					firstLayer = maxLayer;
				}

				maxLayer++;
			}

			// find completely interior layers

			interiorLayer = maxLayer - 1;

			// see if new layer needs to be created

			if (minLayer > interiorLayer) {

				// add layer

				layers.add(new double[3]);
				((double[]) layers.get(layerCount))[0] = coordinate;
				layerMap.put(node, new Integer(layerCount++));
			} else {

				// see if only one choice for new layer

				if (minLayer == interiorLayer) {
					layerMap.put(node, new Integer(minLayer));

				} else {

					// see if first or last candidate is preferred

					if (getSide() == 1) {
						layerMap.put(node, new Integer(minLayer));

					} else if (getSide() == 2) {
						layerMap.put(node, new Integer(interiorLayer));

					} else {

						// see if only layer to right or left

						if (lastLayer > -1 && firstLayer == -1) {
							// The candidates all lie below the center, so the nearest one is taken
							// only if the gap to it is below extraSep.
							if (coordinate - ((double[]) layers.get(lastLayer))[1] < extraSep) {
								layerMap.put(node, new Integer(lastLayer));
							} else {
								layers.add(new double[3]);
								((double[]) layers.get(layerCount))[0] = coordinate;
								layerMap.put(node, new Integer(layerCount++));
							}

						} else if (lastLayer == -1 && firstLayer > -1) {
							if (((double[]) layers.get(firstLayer))[0]
									- coordinate < extraSep) {
								layerMap.put(node, new Integer(firstLayer));
							} else {
								layers.add(new double[3]);
								((double[]) layers.get(layerCount))[0] = coordinate;
								layerMap.put(node, new Integer(layerCount++));
							}

						} else { // else default heuristics

							// see if one of the choices is a match

							if (lastLayer == firstLayer) {
								layerMap.put(node, new Integer(lastLayer));

							} else {

								// see if node is inside either last or first

								double insideLast = coordinate
										- ((double[]) layers.get(lastLayer))[1];
								double insideFirst = ((double[]) layers
										.get(firstLayer))[0]
										- coordinate;
								// If both gaps are small, or both are large, the choice is
								// ambiguous, and the node gets a new layer of its own.
								if (insideLast < extraSep
										&& insideFirst > extraSep) {
									layerMap.put(node, new Integer(lastLayer));

								} else if (insideLast > extraSep
										&& insideFirst < extraSep) {
									layerMap.put(node, new Integer(firstLayer));

								} else { // else create new layer
									layers.add(new double[3]);
									((double[]) layers.get(layerCount))[0] = coordinate;
									layerMap.put(node, new Integer(layerCount++));
								}
							}
						}
					}
				}
			}
		}

		// build table to remember original order of layers

		for (int i = 0; i < layerCount; i++) {
			((double[]) layers.get(i))[2] = i;
		}

		// sort layers by starting coordinate

		Collections.sort(layers, new Comparator() {

			public int compare(Object layer1, Object layer2) {
				return sign(((double[]) layer1)[0] - ((double[]) layer2)[0]);
			}
		});

		// set up arrays for layer operations

		int[] orders = new int[layerCount];
		int[] permutedCounts = new int[layerCount];
		for (int i = 0; i < layerCount; i++) {
			orders[(int) Math.round(((double[]) layers.get(i))[2])] = i;
			permutedCounts[i] = -1;
		}

		// initialize contained layer map for intermediate layer elimination

		for (Iterator i = sortedNodes.iterator(); i.hasNext();) {
			TSDNode node = (TSDNode) i.next();
			Integer rank = (Integer) layerMap.get(node);
			// Marks each sorted layer that holds at least one node; layers left at -1 receive no
			// number and are dropped.
			permutedCounts[orders[rank.intValue()]] = 1;
		}

		// clean up layers and layer map

		int colorCounter = -1;
		boolean usedLayer = true;
		// Occupied initial layers each get the next number. A run of occupied added layers with no
		// initial layer between them shares one number, so they collapse into a single layer.
		for (int i = 0; i < layerCount; i++) {
			if (permutedCounts[i] > -1) {
				if (((double[]) layers.get(i))[2] < initialLayers) {
					permutedCounts[i] = ++colorCounter;
					usedLayer = true;
				} else {
					if (usedLayer) {
						permutedCounts[i] = ++colorCounter;
						usedLayer = false;
					} else {
						permutedCounts[i] = colorCounter;
					}
				}
			}
		}

		// update node to layer map work

		for (Iterator i = sortedNodes.iterator(); i.hasNext();) {
			TSDNode node = (TSDNode) i.next();
			Integer oldRank = (Integer) layerMap.get(node);
			layerMap.put(node, new Integer(
					permutedCounts[orders[oldRank.intValue()]]));
		}

		// return updated map

		return layerMap;
	}

	private int sign(double d) {
		int sign;
		if (d < 0) {
			sign = -1;
		} else if (d > 0) {
			sign = 1;
		} else {
			sign = 0;
		}
		return sign;
	}
}
