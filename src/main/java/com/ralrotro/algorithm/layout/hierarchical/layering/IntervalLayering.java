package com.ralrotro.algorithm.layout.hierarchical.layering;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.hierarchical.NodeLayerAssignment;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.util.ListSorter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The {@code IntervalLayering} class is used to position a set of nodes in layers
 * along one axis using a node position and size along that axis. A set of proxy
 * algorithm input data in the form of {@code LayeringSettings} is required.
 * <p>
 * Algorithm can be reversed and direction of layers be changed.
 * </p>
 * <p>
 * Also, alignment of all nodes can be setup.
 * </p>
 * <p>
 * The result is a map that returns a layer number for every node in nodes list.
 */

public class IntervalLayering extends Algorithm {

	/**
	 * Member Objects.
	 */

	/**
	 * A collection of nodes that we need to layer.
	 */
	private List nodes;

	/**
	 * Direction settings.
	 */
	private int direction;

	/**
	 * Side settings.
	 */
	private int side;

	/**
	 * The average size of the nodes.
	 */
	private double averageSize;

	/**
	 * @see com.ralrotro.algorithm.Algorithm#run()
	 */
	protected void run() {

		// Load the proxy algorithm settings data.
		loadSettings();

		Map nodeLayers;
		// With no nodes the endpoint and interval steps are skipped, since findIntervals reads the
		// first endpoint and assignLayers reads the first and last interval.
		if (nodes.isEmpty()) {
			nodeLayers = new HashMap();
		} else {
			nodeLayers = computeLayers();
		}

		NodeLayerAssignment nodeLayerAssignment = new NodeLayerAssignment();
		nodeLayerAssignment.setNodeLayers(nodeLayers);
		setOutput(nodeLayerAssignment);
	}

	/**
	 * Private utility to get settings.
	 */
	private void loadSettings() {
		LayeringSettings settings = (LayeringSettings) getInput();
		nodes = settings.getNodes();
		direction = settings.getDirection();
		side = settings.getSide();
	}

	/**
	 * Private utility to get node's coordinate.
	 */
	private double nodeCoordinate(TSDNode n) {
		// Coordinates are negated so that for directions 0 and 1 the second negation restores the
		// raw center, while other directions run the axis backwards.
		double v = -n.getLocalCenterY();
		if (!usesYAxis()) {
			v = -n.getLocalCenterX();
		}
		if ((direction == 1) || (direction == 0)) {
			v = -v;
		}
		return v;
	}

	/**
	 * Private utility to get node's size along proper axis.
	 */
	private double nodeExtent(TSDNode n) {

		TSConstSize size = n.getOriginalSize();
		double w = size.getHeight();
		if (!usesYAxis()) {
			w = size.getWidth();
		}
		// A zero extent would make both endpoints equal; one hundredth of the average size keeps a
		// tiny, non-empty interval. computeAverageSize must run first.
		if (w == 0) {
			w = averageSize / 100;
		}
		return w;
	}

	/**
	 * Private utility to get proper alignment, a combination of side and
	 * reversal settings.
	 */
	private int alignment() {
		int orientation = 0;
		// Side 1 maps to orientation 1 and side 2 to 2, and any other side gives 0; unless
		// reversed, 1 and 2 are swapped.
		if ((side == 1) || (side == 1)) {
			orientation = 1;
		} else if ((side == 2) || (side == 2)) {
			orientation = 2;
		}
		if (!isReversed()) {
			if (orientation == 1) {
				orientation = 2;
			} else if (orientation == 2) {
				orientation = 1;
			}
		}
		return orientation;
	}

	/**
	 * Does this algorithm use x or y axis for calculations?
	 */
	private boolean usesYAxis() {
		// Directions 0 and 2 use the x axis; every other value, including the default 3, uses y.
		return !(direction == 0) && !(direction == 2);
	}

	/**
	 * Is algorithm reversed.
	 */
	private boolean isReversed() {
		// Directions 1 and 2 are not reversed; every other value is.
		return !(direction == 1) && !(direction == 2);
	}

	/**
	 * Private utility for layering.
	 */
	private Map computeLayers() {
		computeAverageSize();
		return assignLayers(findIntervals(buildEndpoints()));
	}

	/**
	 * Calculates average node size.
	 */
	private void computeAverageSize() {
		// Find the smallest and largest ordinates,
		// and the smallest and largest abscissae.

		double minX = Double.MAX_VALUE;
		double minY = Double.MAX_VALUE;
		double maxX = -Double.MAX_VALUE;
		double maxY = -Double.MAX_VALUE;

		for (Iterator i = nodes.iterator(); i.hasNext();) {
			TSDNode n = (TSDNode) i.next();
			minX = Math.min(minX, n.getLocalLeft());
			maxX = Math.max(maxX, n.getLocalRight());
			minY = Math.min(minY, n.getLocalBottom());
			maxY = Math.max(maxY, n.getLocalTop());
		}

		// ... and determine the average as
		//
		// (XMax+YMax-XMin-YMin)/2/sqrt(number of nodes)

		if (nodes.isEmpty()) {
			averageSize = 1.0;
		} else {
			// Example: a bounding box 100 wide and 60 tall over 4 nodes gives (100 + 60) / 2 / 2 =
			// 40.
			averageSize = (maxX - minX + maxY - minY) / 2.0 / Math.sqrt(nodes.size());
		}
	}

	/**
	 * Initializes and sorts endpoints of node intervals.
	 */
	private ArrayList buildEndpoints() {
		ArrayList points = new ArrayList();

		// for all nodes build a pair of endpoints (0,y) and (1,y) for
		// y-coordinate of lower and upper bound

		for (Iterator nodeIt = nodes.iterator(); nodeIt.hasNext();) {
			TSDNode n = (TSDNode) nodeIt.next();
			double pnC = nodeCoordinate(n);
			double pnE = nodeExtent(n);
			// X marks the kind, 0 for a lower bound and 1 for an upper bound, until the loop below
			// overwrites it with the running count.
			points.add(new TSPoint(0, pnC - pnE / 2));
			points.add(new TSPoint(1, pnC + pnE / 2));
		}

		// sort endpoints with ascending second coordinate
		Comparator pointComparator = new Comparator() {
			public int compare(Object o1, Object o2) {
				TSPoint r1 = (TSPoint) o1;
				TSPoint r2 = (TSPoint) o2;
				return sign(r1.getY() - r2.getY());
			}
		};

		ListSorter.sort(points, pointComparator);

		// numerate entering nodes by consequent numbers, while treat node
		// leaving as a coincidence

		int count = 0;
		// After sorting, X becomes the number of intervals open after that endpoint, e.g. bounds
		// 0,2 and 1,3 give counts 1,2,1,0.
		for (Iterator it = points.iterator(); it.hasNext();) {
			TSPoint p = (TSPoint) it.next();
			if (p.getX() == 0) {
				count++;
				p.setX(count);
			} else {
				count--;
				p.setX(count);
			}
		}

		return points;
	}

	/**
	 * Initializes intervals and determines their maximums.
	 */
	private LinkedList findIntervals(ArrayList points) {
		LinkedList intervals = new LinkedList();

		int state = 1;
		// The last interval is always left unfinished and is removed at the end, so the result has
		// one entry per peak of overlap.
		intervals.add(new double[2]); /* beginning */
		((double[]) (intervals.getLast()))[0] = ((TSPoint) points.get(0)).getY();

		// +1 - started one
		// -1 - terminated some

		int i = 1;
		while (i < points.size()) {
			switch (state) {
				case 1: { // begin of intervals
					TSPoint r1 = (TSPoint) points.get(i);
					TSPoint r2 = (TSPoint) points.get(i - 1);
					// While the count keeps rising, the start moves to the latest lower bound, so
					// each interval begins where overlap peaks.
					if (r1.getX() > r2.getX()) {
						((double[]) (intervals.getLast()))[0] = r1.getY();
					}
					if (r1.getX() < r2.getX()) {
						state = -1;
						((double[]) (intervals.getLast()))[1] = r1.getY();
						intervals.add(new double[2]); /* beginning */
					}
					i++;
					break;
				}
				case -1: { // after an interval terminated
					TSPoint r1 = (TSPoint) points.get(i);
					TSPoint r2 = (TSPoint) points.get(i - 1);
					// After a drop, the count must rise again before a new interval starts; ties
					// or further drops only advance.
					if (r1.getX() > r2.getX()) {
						state = 1;
					} else {
						i++;
					}
					break;
				}
			}
		}
		intervals.removeLast();
		return intervals;
	}

	/**
	 * Initializes node layers according to given intervals.
	 */
	private Map assignLayers(LinkedList tempIntervals) {
		// each interval represents a layer so make an array of layers
		ArrayList intervals = new ArrayList();

		double a = 0;
		for (Iterator intervalsIt = tempIntervals.iterator(); intervalsIt.hasNext();) {
			double[] ri = (double[]) intervalsIt.next();
			intervals.add(new double[] { ri[0], ri[1], 0 }); /*
															 * third component is
															 * used only to
															 * restore previous
															 * layer order after
															 * sorting
															 */
			a += ri[1] - ri[0];
		}

		int size = intervals.size();
		// Threshold is one third of the average gap between intervals, e.g. span 30, covered
		// length 12 and 3 intervals give (30 - 12) / 3 / 3 = 2.
		double threshold = (((double[]) intervals.get(size - 1))[1] - ((double[]) intervals.get(0))[0] - a) / size / 3;

		// use local list so do not change order of "nodes"
		List localNodes = new LinkedList(nodes);

		// sort nodes by left hand side interval bound
		Comparator nodesComparator = new Comparator() {
			public int compare(Object o1, Object o2) {
				TSDNode u = (TSDNode) o1;
				TSDNode v = (TSDNode) o2;
				double a = nodeCoordinate(u) - nodeExtent(u) / 2;
				double b = nodeCoordinate(v) - nodeExtent(v) / 2;
				return sign(a - b);
			}
		};

		ListSorter.sort(localNodes, nodesComparator);

		// assign each node to one of the intervals within its extent, or to a
		// newly added layer when no interval fits

		Map nodeLayers = new HashMap();

		int layerCount = size;

		int startAt = 0;
		for (Iterator nodeIt = localNodes.iterator(); nodeIt.hasNext();) {
			TSDNode n = (TSDNode) nodeIt.next();
			double pnC = nodeCoordinate(n);
			double pnL = pnC - nodeExtent(n) / 2;
			double pnU = pnC + nodeExtent(n) / 2;
			// Nodes are sorted by lower bound, so startAt only moves forward and intervals
			// starting below the node are never revisited.
			while ((startAt < size) && (((double[]) intervals.get(startAt))[0] < pnL)) {
				startAt++;
			}
			/*
			 * Find the original intervals lying within the node's extent: the
			 * last one starting at or before the node's center and the first
			 * one ending at or after it.
			 */
			int best = -1;
			int near = -1;
			int endAt = startAt;
			while ((endAt < size) && (((double[]) intervals.get(endAt))[1] <= pnU)) {
				if ((((double[]) intervals.get(endAt))[0] <= pnC)) {
					best = endAt;
				}
				if ((near < 0) && (pnC <= ((double[]) intervals.get(endAt))[1])) {
					near = endAt;
				}
				endAt++;
			}
			// endAt becomes the last interval that fits fully inside the node; startAt > endAt
			// means none fits.
			endAt--;
			if (startAt > endAt) {
				// A new layer holds only a start at the node center; its end and index fields stay
				// 0 until the index is written below.
				intervals.add(new double[3]);
				((double[]) intervals.get(layerCount))[0] = pnC;
				nodeLayers.put(n, new Integer(layerCount++));
			} else if (startAt == endAt) {
				nodeLayers.put(n, new Integer(startAt));
			} else if (alignment() == 1) {
				nodeLayers.put(n, new Integer(startAt));
			} else if (alignment() == 2) {
				nodeLayers.put(n, new Integer(endAt));
			} else if ((best > -1) && (near == -1)) {
				if ((pnC - ((double[]) intervals.get(best))[1]) < threshold) {
					nodeLayers.put(n, new Integer(best));
				} else {
					intervals.add(new double[3]);
					((double[]) intervals.get(layerCount))[0] = pnC;
					nodeLayers.put(n, new Integer(layerCount++));
				}
			} else if ((best == -1) && (near > -1)) {
				if ((((double[]) intervals.get(near))[0] - pnC) < threshold) {
					nodeLayers.put(n, new Integer(near));
				} else {
					intervals.add(new double[3]);
					((double[]) intervals.get(layerCount))[0] = pnC;
					nodeLayers.put(n, new Integer(layerCount++));
				}
			} else if (best == near) {
				nodeLayers.put(n, new Integer(best));
			} else if (((pnC - ((double[]) intervals.get(best))[1]) < threshold)
					&& ((((double[]) intervals.get(near))[0] - pnC) > threshold)) {
				nodeLayers.put(n, new Integer(best));
			} else if (((pnC - ((double[]) intervals.get(best))[1]) > threshold)
					&& ((((double[]) intervals.get(near))[0] - pnC) < threshold)) {
				nodeLayers.put(n, new Integer(near));
			} else {
				intervals.add(new double[3]);
				((double[]) intervals.get(layerCount))[0] = pnC;
				nodeLayers.put(n, new Integer(layerCount++));
			}
		}

		// Index 2 records the pre-sort position, so layer numbers in nodeLayers can be mapped to
		// sorted positions.
		for (int i = 0; i < layerCount; i++) {
			((double[]) intervals.get(i))[2] = i; /* save old layer order numbers */
		}

		// sort layers again so that nodes could be assigned with respect to
		// layer number without taking interval length into account

		Comparator intervalsComparator = new Comparator() {
			public int compare(Object o1, Object o2) {
				double[] r1 = (double[]) o1;
				double[] r2 = (double[]) o2;
				return sign(r1[0] - r2[0]);
			}
		};

		ListSorter.sort(intervals, intervalsComparator);

		int[] order = new int[layerCount];
		int[] change = new int[layerCount];
		for (int i = 0; i < layerCount; i++) {
			// order maps an old layer number to its position after sorting by start.
			order[(int) Math.round(((double[]) intervals.get(i))[2])] = i; /*
																		 * record
																		 * order
																		 * numbers
																		 * to
																		 * recover
																		 * old
																		 * mapping
																		 * later
																		 */
			change[i] = -1;
		}

		// mark occupied layers by nodes

		for (Iterator i = localNodes.iterator(); i.hasNext();) {
			TSDNode n = (TSDNode) i.next();
			int l = ((Integer) nodeLayers.get(n)).intValue();
			change[order[l]] = 1;
		}

		// number the occupied layers in order; consecutive added layers share
		// one number
		int number = -1;
		int shift = 1;
		for (int i = 0; i < layerCount; i++) {
			if (change[i] > -1) {
				// Original intervals always get their own number, while a run of adjacent added
				// layers shares one; empty layers break a run and get no number.
				if (((double[]) intervals.get(i))[2] < size) {
					change[i] = ++number;
					shift = 1;
				} else if (shift != 0) {
					change[i] = ++number;
					shift = 0;
				} else {
					change[i] = number;
				}
			} else {
				shift = 1;
			}
		}

		// now change node layers by updated numbers

		for (Iterator i = localNodes.iterator(); i.hasNext();) {
			TSDNode n = (TSDNode) i.next();
			int l = ((Integer) nodeLayers.get(n)).intValue();
			l = change[order[l]];
			nodeLayers.put(n, new Integer(l));
		}

		return nodeLayers;
	}

	/**
	 * Ensure proper sign.
	 */
	private int sign(double value) {
		int result = 0;
		if (value < 0.0) {
			result = -1;
		} else if (value > 0.0) {
			result = 1;
		}
		return result;
	}
}
