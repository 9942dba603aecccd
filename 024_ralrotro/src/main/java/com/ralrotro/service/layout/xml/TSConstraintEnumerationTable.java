/*
 * Maps constraint element names to constraint classes and enumeration names to integer codes, for
 * use by the XML constraint reader and writer. One lazily built instance is filled by initialize.
 * Primary names go into the inherited table through addEntry after a TSConstraint subtype check,
 * alias names go only into the local nameToClass map, and three named integer subtables cover
 * direction, orientation and alignment. getTypeForName checks the alias map before the inherited
 * lookup, while the reader and writer convert enumeration text through getValueForName and
 * getNameForValue. Constraint classes are loaded by name and cached in static fields.
 */
package com.ralrotro.service.layout.xml;

import com.ralrotro.util.xml.NamedIntMap;
import com.ralrotro.util.xml.TSMappingTable;

import java.util.HashMap;
import java.util.Map;

/**
 * Management table.
 * 
 */
public class TSConstraintEnumerationTable extends TSMappingTable
{

	// /////////////////////////////////////////////////////////////////////////////////////////
	// STATIC VARIABLES
	// /////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Management table.
	 */
	private static TSConstraintEnumerationTable table;

	// /////////////////////////////////////////////////////////////////////////////////////////
	// CLASS VARIABLES
	// /////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Maps constraint names to constraint types.
	 */
	private Map nameToClass = new HashMap();

	// /////////////////////////////////////////////////////////////////////////////////////////
	// BUILDERS
	// /////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Get the table.
	 * 
	 * @return The table.
	 */
	public static TSConstraintEnumerationTable getTable()
	{
		// The instance is built on the first call only, and every later call returns that same
		// object, so any entries added later through addConstraintName are seen by all callers.
		if (table == null)
		{
			table = new TSConstraintEnumerationTable();
			// initialize runs before the instance is returned, so the first caller already gets a
			// filled table.
			table.initialize();
		}
		return table;
	}

	// /////////////////////////////////////////////////////////////////////////////////////////
	// ACTIONS
	// /////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Load the table.
	 */
	private void initialize()
	{
		// names registered in the mapping table
		addConstraintName(
			"pointFixedRegionConstraint",
			(pointFixedRegionConstraintClass == null) ? pointFixedRegionConstraintClass =
				class$("com.ralrotro.service.layout.TSPointFixedRegionConstraint")
				: pointFixedRegionConstraintClass);
		// Each argument calls class$ only while its cached static field is null, then stores the
		// result, so a class named twice is loaded once; for example, TSRouteConstraint here is
		// reused for nodeViaConstraint.
		addConstraintName(
			"alignmentConstraint",
			(alignmentConstraintClass == null) ? alignmentConstraintClass =
				class$("com.ralrotro.service.layout.TSAlignmentConstraint")
				: alignmentConstraintClass);
		addConstraintName(
			"edgeRouteConstraint",
			(routeConstraintClass == null) ? routeConstraintClass =
				class$("com.ralrotro.service.layout.TSRouteConstraint")
				: routeConstraintClass);
		addConstraintName(
			"separationConstraint",
			(separationConstraintClass == null) ? separationConstraintClass =
				class$("com.ralrotro.service.layout.TSSeparationConstraint")
				: separationConstraintClass);
		addConstraintName(
			"sequenceConstraint",
			(sequenceConstraintClass == null) ? sequenceConstraintClass =
				class$("com.ralrotro.service.layout.TSSequenceConstraint")
				: sequenceConstraintClass);
		addConstraintName("bandFloatableRegionConstraint",
			(bandFloatingRegionConstraintClass == null)
				? bandFloatingRegionConstraintClass =
					class$("com.ralrotro.service.layout.TSBandFloatingRegionConstraint")
					: bandFloatingRegionConstraintClass);
		addConstraintName(
			"circleFixedRegionConstraint",
			(circleFixedRegionConstraintClass == null)
				? circleFixedRegionConstraintClass =
					class$("com.ralrotro.service.layout.TSCircleFixedRegionConstraint")
					: circleFixedRegionConstraintClass);
		addConstraintName(
			"openGroupConstraint",
			(openGroupConstraintClass == null) ? openGroupConstraintClass =
				class$("com.ralrotro.service.layout.TSOpenGroupConstraint")
				: openGroupConstraintClass);
		addConstraintName(
			"closedGroupConstraint",
			(closedGroupConstraintClass == null) ? closedGroupConstraintClass =
				class$("com.ralrotro.service.layout.TSClosedGroupConstraint")
				: closedGroupConstraintClass);
		addConstraintName(
			"separateGroupConstraint",
			(separateGroupConstraintClass == null) ? separateGroupConstraintClass =
				class$("com.ralrotro.service.layout.TSSeparateGroupConstraint")
				: separateGroupConstraintClass);
		addConstraintName(
			"bundleConstraint",
			(bundleConstraintClass == null) ? bundleConstraintClass =
				class$("com.ralrotro.service.layout.TSBundleConstraint")
				: bundleConstraintClass);

		/*
		 * alternative names, resolved only through getTypeForName
		 */
		registerClass(
			"exactLocationConstraint",
			(pointFixedRegionConstraintClass == null) ? pointFixedRegionConstraintClass =
				class$("com.ralrotro.service.layout.TSPointFixedRegionConstraint")
				: pointFixedRegionConstraintClass);
		// An alias may share a class with a primary name: nodeViaConstraint resolves to the same
		// TSRouteConstraint as edgeRouteConstraint.
		registerClass(
			"nodeViaConstraint",
			(routeConstraintClass == null) ? routeConstraintClass =
				class$("com.ralrotro.service.layout.TSRouteConstraint")
				: routeConstraintClass);
		registerClass(
			"differentClustersConstraint",
			(separateGroupConstraintClass == null) ? separateGroupConstraintClass =
				class$("com.ralrotro.service.layout.TSSeparateGroupConstraint")
				: separateGroupConstraintClass);
		registerClass(
			"sameClusterConstraint",
			(openGroupConstraintClass == null) ? openGroupConstraintClass =
				class$("com.ralrotro.service.layout.TSOpenGroupConstraint")
				: openGroupConstraintClass);
		registerClass(
			"circularRangeConstraint",
			(circleFixedRegionConstraintClass == null)
				? circleFixedRegionConstraintClass =
					class$("com.ralrotro.service.layout.TSCircleFixedRegionConstraint")
					: circleFixedRegionConstraintClass);
		registerClass(
			"completeClusterConstraint",
			(closedGroupConstraintClass == null) ? closedGroupConstraintClass =
				class$("com.ralrotro.service.layout.TSClosedGroupConstraint")
				: closedGroupConstraintClass);
		// completeClusterConstraint and groupConstraint both resolve to TSClosedGroupConstraint;
		// with distinct keys neither replaces the other in nameToClass.
		registerClass(
			"groupConstraint",
			(closedGroupConstraintClass == null) ? closedGroupConstraintClass =
				class$("com.ralrotro.service.layout.TSClosedGroupConstraint")
				: closedGroupConstraintClass);
		// The XML reader swaps orientation values 1 and 0 after reading an element with this alias
		// name.
		registerClass("withinRangeConstraint", (bandFloatingRegionConstraintClass == null)
			? bandFloatingRegionConstraintClass =
				class$("com.ralrotro.service.layout.TSBandFloatingRegionConstraint")
				: bandFloatingRegionConstraintClass);

		NamedIntMap subtable;

		// Direction codes are leftToRight 0, bottomToTop 1, rightToLeft 2 and topToBottom 3; the
		// reader turns direction text into one of these, and the writer turns a constraint's code
		// back into text.
		subtable = new NamedIntMap();
		subtable.put2("leftToRight", 0);
		subtable.put2("rightToLeft", 2);
		subtable.put2("topToBottom", 3);
		subtable.put2("bottomToTop", 1);
		addEntry("direction", subtable);

		subtable = new NamedIntMap();
		// horizontal is 1 and vertical is 0, the two values the reader swaps for
		// withinRangeConstraint.
		subtable.put2("horizontal", 1);
		subtable.put2("vertical", 0);
		addEntry("orientation", subtable);

		subtable = new NamedIntMap();
		// Codes are shared across axes: left and top both give 1, right and bottom both give 2,
		// and center gives 0. Reading "top" or "left" therefore yields the same code, and the name
		// written back for 1 or 2 depends on how NamedIntMap handles duplicate values.
		subtable.put2("left", 1);
		subtable.put2("right", 2);
		subtable.put2("top", 1);
		subtable.put2("bottom", 2);
		subtable.put2("center", 0);
		addEntry("alignment", subtable);

	}

	/**
	 * Adds the specified <code>name</code> to <code>type</code> mapping.
	 * 
	 * @param name A constraint name.
	 * @param type A type of a derivative of <code>TSConstraint</code>.
	 */
	public void addConstraintName(String name, Class type)
	{
		// The TSConstraint class is loaded and cached on first use. A type that is neither
		// TSConstraint nor a subtype is dropped with no entry and no error, so its name stays
		// unknown to the table.
		if (!((constraintClass == null) ? constraintClass =
			class$("com.ralrotro.service.TSConstraint") : constraintClass).isAssignableFrom(
				type))
			return;

		addEntry(name, type);
	}

	public Class getTypeForName(String name)
	{
		// A name in nameToClass returns its class without consulting the inherited table; for
		// example, groupConstraint gives TSClosedGroupConstraint.
		Class type = (Class) nameToClass.get(name);

		// Primary names such as bundleConstraint are not in nameToClass and are resolved here. The
		// result is null if neither lookup knows the name, because no check follows.
		if (type == null)
			type = super.getTypeForName(name);

		return type;
	}

	/**
	 * Register the specified <code>name</code> of the <code>type</code>.
	 * 
	 * @param name A constraint type name.
	 * @param type A type of a derivative of <code>TSConstraint</code>.
	 */
	private void registerClass(String name, Class type)
	{
		// HashMap.put replaces any class already stored under the same name.
		nameToClass.put(name, type);
	}

	// /////////////////////////////////////////////////////////////////////////////////////////
	// HELPER METHODS
	// /////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Loads the class with the given name.
	 * 
	 * @param className Name of the class.
	 * @return The class.
	 */
	static Class class$(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// A missing class becomes a NoClassDefFoundError with the ClassNotFoundException as
			// its cause, so an unchecked error escapes initialize and getTable. The cached field
			// stays null, so a later lookup tries again.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	// /////////////////////////////////////////////////////////////////////////////////////////
	// CLASS VARIABLES
	// /////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Cached result of <code>class$()</code>.
	 */
	static Class pointFixedRegionConstraintClass;

	/**
	 * Cached result of <code>class$()</code>.
	 */
	static Class alignmentConstraintClass;

	/**
	 * Cached result of <code>class$()</code>.
	 */
	static Class routeConstraintClass;

	/**
	 * Cached result of <code>class$()</code>.
	 */
	static Class separationConstraintClass;

	/**
	 * Cached result of <code>class$()</code>.
	 */
	static Class sequenceConstraintClass;

	/**
	 * Cached result of <code>class$()</code>.
	 */
	static Class bandFloatingRegionConstraintClass;

	/**
	 * Cached result of <code>class$()</code>.
	 */
	static Class circleFixedRegionConstraintClass;

	/**
	 * Cached result of <code>class$()</code>.
	 */
	static Class openGroupConstraintClass;

	/**
	 * Cached result of <code>class$()</code>.
	 */
	static Class closedGroupConstraintClass;

	/**
	 * Cached result of <code>class$()</code>.
	 */
	static Class separateGroupConstraintClass;

	/**
	 * Cached result of <code>class$()</code>.
	 */
	static Class bundleConstraintClass;

	/**
	 * Cached result of <code>class$()</code>.
	 */
	static Class constraintClass;

}
