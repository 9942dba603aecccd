package com.ralrotro.service.layout.xml;

import com.ralrotro.util.xml.TSMappingTable;
import com.ralrotro.util.xml.NamedIntMap;

/**
 * Specifies name-value pairs used in XML for types and values defined in
 * TSConstraint subclass ({@link com.ralrotro.service.TSConstraint}).
 * Specific table entry names are derived from the Java class names, namely
 *
 * <li><code>exactLocationConstraint</code> - {@link TSExactLocationConstraint}
 * <li><code>alignmentConstraint</code> - {@link TSAlignmentConstraint}
 * <li><code>bundleConstraint</code> - {@link TSBundleConstraint}
 * <li><code>withinRangeConstraint</code> - {@link com.ralrotro.service.layout.TSWithinRangeConstraint}
 * <li><code>groupConstraint</code> - {@link TSGroupConstraint}
 * <li><code>sequenceConstraint</code> - {@link TSSequenceConstraint}
 * <li><code>nodeViaConstraint</code> - {@link TSNodeViaConstraint}
 * <li><code>separationConstraint</code> - {@link com.ralrotro.service.layout.TSSeparationConstraint}
 * <li><code>circularRangeConstraint</code> - {@link com.ralrotro.service.layout.TSCircularRangeConstraint}
 * <li><code>sameClusterConstraint</code> - {@link com.ralrotro.service.layout.TSSameClusterConstraint}
 * <li><code>differentClustersConstraint</code> - {@link com.ralrotro.service.layout.TSDifferentClustersConstraint}
 * <li><code>completeClusterConstraint</code> - {@link com.ralrotro.service.layout.TSCompleteClusterConstraint}
 */
public class TSConstraintEnumerationTable extends TSMappingTable
{
	// Static variables.
	private static TSConstraintEnumerationTable instance = null;
	
	/**
	 * Each cached Class is loaded by name on first use and reused afterwards, so the layout
	 * constraint classes are not resolved until the table is first built.
	 */
	static Class exactLocationConstraintClass;
	static Class alignmentConstraintClass;
	static Class groupConstraintClass;
	static Class nodeViaConstraintClass;
	static Class separationConstraintClass;
	static Class sequenceConstraintClass;
	static Class withinRangeConstraintClass;
	static Class circularRangeConstraintClass;
	static Class sameClusterConstraintClass;
	static Class completeClusterConstraintClass;
	static Class differentClustersConstraintClass;
	static Class bundleConstraintClass;
	static Class constraintClass;

	
	/**
	 * Returns a reference to the singleton instance of a
	 * <code>TSConstraintEnumerationTable</code>.
	 *
	 * @return A singleton instance of a <code>TSConstraintEnumerationTable</code>.
	 */
	public static TSConstraintEnumerationTable getTable()
	{
		// Lazy creation is unsynchronized; two threads calling this at once can each build and
		// fill a table, and the last assignment wins.
		if (instance == null)
		{
			instance = new TSConstraintEnumerationTable();
			// Filling happens after the instance is published, so a second caller on another
			// thread can see a table that is still empty.
			instance.fillInitialValues();
		}
		
		return instance;	
	}
	

	/**
	 * Fills the mapping table with the constraint types and the
	 * direction, orientation and alignment name-value pairs.
	 */
	private void fillInitialValues()
	{
		// Each conditional loads the class only when the cached field is still null, then stores
		// it so later calls skip Class.forName.
		this.addConstraintName("exactLocationConstraint", 
			exactLocationConstraintClass == null ? (exactLocationConstraintClass = 
			    loadClass("com.ralrotro.service.layout.TSExactLocationConstraint")) : 
			    exactLocationConstraintClass);

		this.addConstraintName("alignmentConstraint", 
			alignmentConstraintClass == null ? (alignmentConstraintClass = 
			    loadClass("com.ralrotro.service.layout.TSAlignmentConstraint")) : 
			    alignmentConstraintClass);

		this.addConstraintName("groupConstraint", 
			groupConstraintClass == null ? (groupConstraintClass = 
			    loadClass("com.ralrotro.service.layout.TSGroupConstraint")) : 
			    groupConstraintClass);

		this.addConstraintName("nodeViaConstraint", 
			nodeViaConstraintClass == null ? (nodeViaConstraintClass = 
			    loadClass("com.ralrotro.service.layout.TSNodeViaConstraint")) : 
			    nodeViaConstraintClass);

		this.addConstraintName("separationConstraint", 
			separationConstraintClass == null ? (separationConstraintClass = 
			    loadClass("com.ralrotro.service.layout.TSSeparationConstraint")) : 
			    separationConstraintClass);

		this.addConstraintName("sequenceConstraint", 
			sequenceConstraintClass == null ? (sequenceConstraintClass = 
			    loadClass("com.ralrotro.service.layout.TSSequenceConstraint")) : 
			    sequenceConstraintClass);

		this.addConstraintName("withinRangeConstraint", 
			withinRangeConstraintClass == null ? (withinRangeConstraintClass = 
			    loadClass("com.ralrotro.service.layout.TSWithinRangeConstraint")) : 
			    withinRangeConstraintClass);

		this.addConstraintName("circularRangeConstraint", 
			circularRangeConstraintClass == null ? (circularRangeConstraintClass = 
			    loadClass("com.ralrotro.service.layout.TSCircularRangeConstraint")) : 
			    circularRangeConstraintClass);

		this.addConstraintName("sameClusterConstraint", 
			sameClusterConstraintClass == null ? (sameClusterConstraintClass = 
			    loadClass("com.ralrotro.service.layout.TSSameClusterConstraint")) : 
			    sameClusterConstraintClass);

		this.addConstraintName("completeClusterConstraint", 
			completeClusterConstraintClass == null ? (completeClusterConstraintClass = 
			    loadClass("com.ralrotro.service.layout.TSCompleteClusterConstraint")) : 
			    completeClusterConstraintClass);

		this.addConstraintName("differentClustersConstraint", 
			differentClustersConstraintClass == null ? (differentClustersConstraintClass = 
			    loadClass("com.ralrotro.service.layout.TSDifferentClustersConstraint")) : 
			    differentClustersConstraintClass);

		this.addConstraintName("bundleConstraint", 
			bundleConstraintClass == null ? (bundleConstraintClass = 
			    loadClass("com.ralrotro.service.layout.TSBundleConstraint")) : 
			    bundleConstraintClass);
		
		// Several direction names map to the same number only if the constraint code uses those
		// numbers; here each direction has its own value, so a reverse lookup by value returns
		// exactly one name.
		NamedIntMap things = new NamedIntMap();
		things.put("leftToRight", 0);
		things.put("rightToLeft", 2);
		things.put("topToBottom", 3);
		things.put("bottomToTop", 1);
		this.addEntry("direction", things);
		things = new NamedIntMap();
		things.put("horizontal", 1);
		things.put("vertical", 0);
		this.addEntry("orientation", things);
		things = new NamedIntMap();
		// Left and top share 1, and right and bottom share 2, so a reverse lookup of 1 or 2 under
		// "alignment" cannot tell horizontal from vertical alignment; which name comes back
		// depends on the NamedIntMap.
		things.put("left", 1);
		things.put("right", 2);
		things.put("top", 1);
		things.put("bottom", 2);
		things.put("center", 0);
		this.addEntry("alignment", things);	
	}

	
	/**
	 * Adds an entry mapping the given name to the given constraint type,
	 * provided the type is a <code>TSConstraint</code>.
	 *
	 * @param constraintName  The name under which to add the type.
	 * @param constraintType  The constraint type to add.
	 */
	@SuppressWarnings("rawtypes")
	public void addConstraintName(String constraintName, Class constraintType)
	{
		// The TSConstraint class is loaded once and cached; types that are not TSConstraint
		// subclasses are silently skipped rather than rejected with an error.
		if ((constraintClass == null ? (constraintClass = loadClass(
		    "com.ralrotro.service.TSConstraint")) : constraintClass)
		        .isAssignableFrom(constraintType))
		{
			this.addEntry(constraintName, constraintType);
		}
	}


	/**
	 * Helper method for loading the class files found in this class.
	 *
	 * @param className  The name of the class to load.
	 */
	static Class loadClass(String className)
	{
		try
		{
			// Class.forName uses the caller's class loader and initializes the class.
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// A missing class becomes an Error rather than a checked exception, so building the
			// table fails outright instead of leaving an entry out.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
