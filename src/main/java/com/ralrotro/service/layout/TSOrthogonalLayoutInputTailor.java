/*
 * Stores orthogonal layout options in the service input data as values keyed by
 * "layout:orthogonal:graph:..." strings, with the tailored graph from getGraph as their owner.
 * Setters write through getInputData().setOption, and most getters read back through the layout
 * helper's typed readers, which decide the result when a key is missing. Quality goes instead
 * through the inherited setValidEnumeration and getValidEnumeration methods. getStrictAspectRatio
 * reads the raw value first and uses the helper only as a fallback. The two constructors differ
 * only in whether a graph is handed to the superclass along with the input data.
 */
package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.service.TSServiceInputData;

/**
 * Reads and writes orthogonal layout options on the tailored graph.
 */
public class TSOrthogonalLayoutInputTailor extends TSGeneralLayoutInputTailor {

	public TSOrthogonalLayoutInputTailor(TSServiceInputData tsserviceinputdata) {
		super(tsserviceinputdata);
	}

	/**
	 * Hands the given graph to the superclass together with the input data; the one-argument form
	 * hands over only the input data.
	 */
	public TSOrthogonalLayoutInputTailor(TSServiceInputData tsserviceinputdata, TSDGraph tsdgraph) {
		super(tsserviceinputdata, tsdgraph);
	}

	public void setAsCurrentLayoutStyle() {
		// The value 2 selects the orthogonal style.
		setLayoutStyle(2);
	}

	/**
	 * The value is stored as given, with no range or sign check; the other spacing setters in this
	 * class follow the same pattern.
	 */
	public void setHorizontalSpacingBetweenNodes(double d) {
		getInputData().setOption(getGraph(), "layout:orthogonal:graph:horizontalSpacingBetweenNodes", d);
	}

	public double getHorizontalSpacingBetweenNodes() {
		return getLayoutHelper().readDouble(getInputData(), getGraph(), "layout:orthogonal:graph:horizontalSpacingBetweenNodes");
	}

	public void setVerticalSpacingBetweenNodes(double d) {
		getInputData().setOption(getGraph(), "layout:orthogonal:graph:verticalSpacingBetweenNodes", d);
	}

	public double getVerticalSpacingBetweenNodes() {
		return getLayoutHelper().readDouble(getInputData(), getGraph(), "layout:orthogonal:graph:verticalSpacingBetweenNodes");
	}

	public void setHorizontalSpacingBetweenEdges(double d) {
		getInputData().setOption(getGraph(), "layout:orthogonal:graph:horizontalSpacingBetweenEdges", d);
	}

	public double getHorizontalSpacingBetweenEdges() {
		return getLayoutHelper().readDouble(getInputData(), getGraph(), "layout:orthogonal:graph:horizontalSpacingBetweenEdges");
	}

	public void setVerticalSpacingBetweenEdges(double d) {
		getInputData().setOption(getGraph(), "layout:orthogonal:graph:verticalSpacingBetweenEdges", d);
	}

	public double getVerticalSpacingBetweenEdges() {
		return getLayoutHelper().readDouble(getInputData(), getGraph(), "layout:orthogonal:graph:verticalSpacingBetweenEdges");
	}

	/**
	 * Unlike the other options here, quality is written and read through the inherited enumeration
	 * helpers rather than through setOption and a typed reader.
	 */
	public void setQuality(int i) {
		setValidEnumeration(getGraph(), "layout:orthogonal:graph:quality", i);
	}

	public int getQuality() {
		return getValidEnumeration(getGraph(), "layout:orthogonal:graph:quality");
	}

	public void setKeepNodeSizes(boolean flag) {
		getInputData().setOption(getGraph(), "layout:orthogonal:graph:keepNodeSizes", flag);
	}

	public boolean getKeepNodeSizes() {
		return getLayoutHelper().readBoolean(getInputData(), getGraph(), "layout:orthogonal:graph:keepNodeSizes");
	}

	/**
	 * This method and setStrictAspectRatio write the same option key.
	 */
	public void setAspectRatio(double d) {
		getInputData().setOption(getGraph(), "layout:orthogonal:graph:strictAspectRatio", d);
	}

	/**
	 * Reads the key that both setAspectRatio and setStrictAspectRatio write, so it returns
	 * whichever of the two was called last.
	 */
	public double getAspectRatio() {
		return getLayoutHelper().readDouble(getInputData(), getGraph(), "layout:orthogonal:graph:strictAspectRatio");
	}

	public void setStrictAspectRatio(double d) {
		getInputData().setOption(getGraph(), "layout:orthogonal:graph:strictAspectRatio", d);
	}

	/**
	 * Both lookups use the same key, so the second branch is reached only when the first value is
	 * absent. The helper default is used when neither value is a Number.
	 */
	public double getStrictAspectRatio() {
		double d = 0.0D;
		Object obj = getInputData().getValue(getGraph(), "layout:orthogonal:graph:strictAspectRatio");
		Object obj1 = getInputData().getValue(getGraph(), "layout:orthogonal:graph:strictAspectRatio");
		if (obj != null && (obj instanceof Number)) {
			d = ((Number) obj).doubleValue();
		} else if (obj1 != null && (obj1 instanceof Number)) {
			d = ((Number) obj1).doubleValue();
			setStrictAspectRatio(d);
		} else {
			// When no numeric value is stored, the result is whatever the helper's readDouble
			// gives for this key, the same result that getAspectRatio would return.
			d = getLayoutHelper().readDouble(getInputData(), getGraph(), "layout:orthogonal:graph:strictAspectRatio");
		}
		return d;
	}

	public void setStrictIncremental(boolean flag) {
		getInputData().setOption(getGraph(), "layout:orthogonal:graph:strictIncremental", flag);
	}

	public boolean getStrictIncremental() {
		return getLayoutHelper().readBoolean(getInputData(), getGraph(), "layout:orthogonal:graph:strictIncremental");
	}

	public void setUseCombLabeling(boolean flag) {
		getInputData().setOption(getGraph(), "layout:orthogonal:graph:useCombLabeling", flag);
	}

	/**
	 * As with the other boolean getters, readBoolean decides the result when this key was never
	 * set on the graph.
	 */
	public boolean getUseCombLabeling() {
		return getLayoutHelper().readBoolean(getInputData(), getGraph(), "layout:orthogonal:graph:useCombLabeling");
	}
}
