package com.ralrotro.util.converter;

import java.math.BigDecimal;
import java.util.AbstractList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Registry of all converters. Basic java type conversions are done by default.
 * Applications can extend the list in the standard converter with their own converter classes. 
 * Conversion support is also allowed for subclasses of the source class when
 * a subclass of source to another object type pair is not present in the registry.
 *  
 **/
public class ConverterRegistry {
    /**
     * Contains the map of source class to targets and their corresponding
     * converters.
     */
    private HashMap converterMap = new HashMap();

    /**
     * Contains the cache of source class to targets and whether there is a possibility to assign.
     */
    private HashMap assignableCache = new HashMap();

    /**
     * Singleton instance of this converter registry class.
     */
    private static ConverterRegistry instance = null;

    /**
     * Each new registry gets its own copy of the defaults; convert always goes through the shared
     * instance, so registrations on other instances are not used there.
     */
    public ConverterRegistry() {
        registerDefaults();
    }

    /**
     * Returns a singleton instance of this registry.
     * @return a singleton instance of this registry.
     */
    public static ConverterRegistry getInstance() {
        // Lazy creation without synchronization; two threads may each build an instance on first
        // use.
        if (instance == null) {
            instance = new ConverterRegistry();
        }

        return instance;
    }

    /**
     * Registers supplied converters for Java type like Integer, Double and String to
     * support bi-directional conversions between common java types.
     */
    public void registerDefaults() {
        // Convert between Double and BigDecimal
        putBidirectional(
            Double.class,
            BigDecimal.class,
            new DoubleBigDecimalConverter()
        );

        // Convert between Double and Float
        putBidirectional(
            Double.class,
            Float.class,
            new DoubleFloatConverter()
        );

        // Convert between Double and Integer
        putBidirectional(
            Double.class,
            Integer.class,
            new DoubleIntegerConverter()
        );

        // Convert between Double and Long
        putBidirectional(
            Double.class,
            Long.class,
            new DoubleLongConverter()
        );

        // Convert between Double and Short
        putBidirectional(
            Double.class,
            Short.class,
            new DoubleShortConverter()
        );

        // Convert between Float and BigDecimal
        putBidirectional(
            Float.class,
            BigDecimal.class,
            new FloatBigDecimalConverter()
        );

        // Convert between Float and Short
        putBidirectional(
            Float.class,
            Short.class,
            new FloatShortConverter()
        );

        // Convert between Integer and BigDecimal
        putBidirectional(
            Integer.class,
            BigDecimal.class,
            new IntegerBigDecimalConverter()
        );

        // Convert between Integer and Float
        putBidirectional(
            Integer.class,
            Float.class,
            new IntegerFloatConverter()
        );

        // Convert between Integer and Long
        putBidirectional(
            Integer.class,
            Long.class,
            new IntegerLongConverter()
        );

        // Convert between Integer and Short
        putBidirectional(
            Integer.class,
            Short.class,
            new IntegerShortConverter()
        );

        // Convert between Long and BigDecimal
        putBidirectional(
            Long.class,
            BigDecimal.class,
            new LongBigDecimalConverter()
        );

        // Convert between Long and Float
        putBidirectional(
            Long.class,
            Float.class,
            new LongFloatConverter()
        );

        // Convert between Long and Short
        putBidirectional(
            Long.class,
            Short.class,
            new LongShortConverter()
        );

        // Convert between Short and BigDecimal
        putBidirectional(
            Short.class,
            BigDecimal.class,
            new ShortBigDecimalConverter()
        );

        // Convert between BigDecimal and String
        putBidirectional(
            String.class,
            BigDecimal.class,
            new BigDecimalStringConverter()
        );

        // Convert between Boolean and String
        putBidirectional(
            String.class,
            Boolean.class,
            new BooleanStringConverter()
        );

        // Convert between Double and String
        putBidirectional(
            String.class,
            Double.class,
            new DoubleStringConverter()
        );

        // Convert between Float and String
        putBidirectional(
            String.class,
            Float.class,
            new FloatStringConverter()
        );

        // Convert between Integer and String
        putBidirectional(
            String.class,
            Integer.class,
            new IntegerStringConverter()
        );

        // Convert between Date and String
        putBidirectional(
            String.class,
            Date.class,
            new DateStringConverter()
        );

        // Convert between Long and String
        putBidirectional(
            String.class,
            Long.class,
            new LongStringConverter()
        );

        // Convert between Short and String
        putBidirectional(
            String.class,
            Short.class,
            new ShortStringConverter()
        );

        // Convert between String and List
        putBidirectional(
            String.class,
            List.class,
            new StringListConverter(" ")
        );


        // Convert between String and List
        putBidirectional(
            String.class,
            AbstractList.class,
            new StringListConverter(" ")
        );

        // Convert from Object to List
        register(
            Object.class,
            List.class,
            new SingleItemListConverter()
        );
    }

    /**
     * Registers a converter that can be used to convert from source to a target object pairs.
     * @param source the source object.
     * @param target the target to convert to.
     * @param converter the converter converting the two classes.
     */
    public void register(Class source, Class target, Converter converter) {
        // Null arguments are ignored silently instead of raising an error.
        if ((source == null) || (target == null) || (converter == null)) {
            return;
        }

        HashMap targets = (HashMap) converterMap.get(source);

        if (targets == null) {
            targets = new HashMap();
            converterMap.put(source, targets);
        }

        // A later registration for the same pair replaces the earlier converter.
        targets.put(target, converter);
    }

    /**
     * Removes converter for a given given source and target.
     * @param source the source object.
     * @param target the target to convert to.
     */
    public void unregister(Class source, Class target) {
        if ((source == null) || (target == null)) {
            return;
        }

        HashMap targets = (HashMap) converterMap.get(source);

        if (targets != null) {
            targets.remove(target);
            // Empty inner maps are dropped so findConverter does not look up an empty map for this
            // source.
            if (targets.isEmpty()) {
                converterMap.remove(source);
            }
        }
    }

    /**
     * Return the correct converter based on a source
     * and target.
     * @param source the source object.
     * @param target the target to convert to.
     * @return the corresponding converter always converting from source to target (one direction);
     *         <tt>null</tt> if none is found.
     */
    public Converter findConverter(Class source, Class target) {
        // Locate a direct or superclass converter.
        Converter conv = null;
        // The outer loop walks target superclasses; for each, the inner loop walks the whole
        // source chain. Only superclasses are tried, never interfaces, so an ArrayList target
        // reaches AbstractList but not List.
        Class tempTarget = target;
        Class tempSource = null;

        while ((tempTarget != null) && (conv == null)) {
            // Try the source class first, then its super classes.
            // This will map the first non null converter.
            tempSource = source;
            while ((tempSource != null) && (conv == null)) {
                final HashMap targets = (HashMap) converterMap.get(tempSource);
                if (targets != null) {
                    conv = (Converter) targets.get(tempTarget);
                }

                // Try the next super source class.
                if (conv == null) {
                    tempSource = tempSource.getSuperclass();
                }
            }

            // Try the next super target class in the list.
            if (conv == null) {
                tempTarget = tempTarget.getSuperclass();
            }
        }

        // The converter was found through a superclass; register it again
        // for the pair of classes it was found under.
        if ((conv != null) && ((tempSource != source) || (tempTarget != target))) {
            // Caches the superclass match under the classes it was found at, in both directions.
            // This can add a reverse mapping the original registration only made one way, as with
            // the Object to List converter.
            this.putBidirectional(tempSource, tempTarget, conv);
        }

        // Returns null when neither chain reaches a registered pair.
        return conv;
    }

    /**
     * Converts a given java object to the given target class. Converters
     * registered during construction are used to aid in this translation.
     * 
     * @param  o      the object to convert.
     * @param  target the class to convert to.
     * @return        the converted object; <tt>null</tt> if the object or target is <tt>null</tt>.
     * @throws ConversionException if no converter is found or the conversion fails.
     */
    public static Object convert(Object o, Class target) throws ConversionException {
        return convert(o, target, null);
    }
    
    /**
     * Converts a given java object to the given target class. Converters
     * registered during construction are used to aid in this translation.
     * 
     * @param  o      the object to convert.
     * @param  target the class to convert to.
     * @param  argument argument used in the custom conversion; <tt>null</tt> for the default conversion.
     * @return        the converted object; <tt>null</tt> if the object or target is <tt>null</tt>.
     * @throws ConversionException if no converter is found or the conversion fails.
     */
    public static Object convert(Object o, Class target, Object argument) throws ConversionException {
        Object result = null;

        // A null object or target returns null instead of throwing.
        if ((o != null) && (target != null)) {
            final Class source = o.getClass();

            // Try to find the cache entry for this conversion based on the source class.
            HashMap targetMap = (HashMap) getInstance().assignableCache.get(source);
            // The cache only records assignability, not which converter applies. Nothing is
            // synchronized, so concurrent callers share unguarded HashMaps.
            if (targetMap == null) {
                targetMap = new HashMap();
                getInstance().assignableCache.put(source, targetMap);
            }

            Boolean canAssign = (Boolean) targetMap.get(target);
            if (canAssign == null) {
                // Test if we can  assign it.
                if (target.isAssignableFrom(source)) {
                    canAssign = Boolean.TRUE;
                } else {
                    canAssign = Boolean.FALSE;
                }
                // Associate target to truth assignment.
                targetMap.put(target, canAssign);
            }

            // Assignable objects are returned as is, with no copy, even when an argument was
            // given.
            if (canAssign.booleanValue()) {
                // Assignable, so return the object itself.
                result = o;
            } else {
                // Check for a match.
                final ConverterRegistry converterRegistry = ConverterRegistry.getInstance();
                Converter converter = converterRegistry.findConverter(source, target);

                if (converter == null) {
                    // The list fallback applies if either side is a List; otherwise a missing
                    // converter is an error.
                    if (!List.class.isAssignableFrom(source) && !List.class.isAssignableFrom(target)) {
                        throw new ClassPairConversionException(
                            source,
                            target,
                            "Converter is missing from " + source.getName() + " class to " + target.getName()
                                + " class"
                        );
                    }

                    // Either side is a list, so fall back to the Object to List converter.
                    converter = converterRegistry.findConverter(Object.class, List.class);
                }

                // A non-null argument needs a converter that accepts one; the default numeric
                // converters throw UnsupportedOperationException.
                if (argument != null) {
                    result = converter.convert(o, argument);
                } else {
                    result = converter.convert(o);                        
                }
            }
        }

        return result;
    }

    /**
     * Registers a converter that can be used to convert from source to a target object pairs.
     * The converter is registered for both directions.
     * @param source the source object.
     * @param target the target to convert to.
     * @param converter the converter converting the two classes.
     */
    private void putBidirectional(Class source, Class target, Converter converter) {
        // One converter object serves both directions, so it must test the input class itself.
        register(source, target, converter);
        register(target, source, converter);
    }
}
// END class ConverterRegistry
