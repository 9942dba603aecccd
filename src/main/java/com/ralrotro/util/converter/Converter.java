package com.ralrotro.util.converter;

/**
 * Base interface for all converters.
 *  
 **/
public interface Converter {
    /**
     * Converts the given java object to its corresponding
     * converter java object.
     * 
     * @param  value the object to convert.
     * @return the converted object.
     */
    public Object convert(Object value) throws ConversionException;

    /**
     * Converts the given java object to its corresponding converter object.
     * 
     * @param  value the object to convert.
     * @param  argument argument used in the custom conversion.
     * @return the converted object.
     */
    public Object convert(Object value, Object argument) throws ConversionException;
}
// End interface Converter
