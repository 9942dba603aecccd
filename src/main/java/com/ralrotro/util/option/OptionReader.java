/*
 * Reads typed option values without changing them. The read methods take the owner's stored value
 * from TSOptionData through readRawValue and fall back to the default of the option's definition,
 * while the get methods go straight to the definition default through getDefinitionValue.
 * Subclasses supply the definition lookup and the two report hooks that each typed method calls
 * when a key is missing or a value has the wrong type.
 */
package com.ralrotro.util.option;

/**
 * Reads options but does not alter them.
 */
public abstract class OptionReader {

    public boolean readBoolean(TSOptionData optionData, Object owner, String key) {
        // An absent or optional key with no default yields false, not an exception.
        boolean result = false;

        Object value = readRawValue(optionData,owner,key);

        if (value != null) {
            // Ensure that the value is valid.
            if (value instanceof Boolean) {
            } else {
                reportTypeError(key);
            }

            result = (Boolean)value;
        }

        return result;
    }

    public double readDouble(TSOptionData optionData, Object owner, String key) {
        double result = 0.0;

        Object value = readRawValue(optionData,owner,key);

        if (value != null) {
            // Ensure that the value is valid.
            if (value instanceof Double) {
                result = ((Double)value).doubleValue();
            } else if (value instanceof Integer) {
                // An Integer is widened, so a stored 3 is read as 3.0; getDouble has no such
                // widening.
                result = ((Integer)value).doubleValue();
            } else {
                reportTypeError(key);
            }
        }

        return result;
    }

    public int readInt(TSOptionData optionData, Object owner, String key) {
        int result = 0;

        Object value = readRawValue(optionData,owner,key);

        if (value != null) {
            // Ensure that the value is valid.
            if (value instanceof Integer) {

            } else {
                reportTypeError(key);
                
            }

            result = ((Integer)value).intValue();
        }

        return result;
    }

    public String readString(TSOptionData optionData, Object owner, String key) {
        String result = null;

        Object value = readRawValue(optionData,owner,key);

        if (value != null) {
            // Ensure that the value is valid.
            if (value instanceof String) {
            } else {
                reportTypeError(key);
            }

            result = (String)value;
        }

        return result;
    }

    public Object readRawValue(TSOptionData optionData, Object owner, String key) {
        Object result = null;
        // A stored value for this owner always wins over the definition default, which is
        // consulted only when this lookup returns null.
        result = optionData.getValue(owner,key);
        if (result == null) {
            // Get the option definition.
            CountedOption optionDefinition = (CountedOption)findDefinition(key);

            // The definition must exist and be a CountedOption, since the cast above and the
            // default lookup below both depend on it.
            if(optionDefinition == null){
                reportMissing(key);
            }

            result = optionDefinition.getDefaultValue();
            // if there is no default value, we should indicate a serious problem
            if(result == null && optionDefinition.getMinimumCount() > 0){
                // Only a required option (minimum count above zero) without a default is reported;
                // with a minimum count of 0 a missing value returns null and the typed readers
                // give 0, false or null.
                reportMissing(key);
            }

        }

        return result;
    }

    /**
     * Ignores per-owner data and returns only the definition default, so the get methods below
     * give the same value for every owner.
     */
    @SuppressWarnings("boxing")
    public Object getDefinitionValue(String key){
        // Get the option definition.
        CountedOption optionDefinition = (CountedOption)findDefinition(key);

        if (optionDefinition == null) {
            reportMissing(key);
        }

        return optionDefinition.getDefaultValue();
    }

    @SuppressWarnings("boxing")
    public boolean getBoolean(String key){
        boolean result = false;
        Object value = getDefinitionValue(key);

        if(value != null) {
            if(value instanceof Boolean){
            }
            else{
                reportTypeError(key);
            }
            result = (Boolean)value;
        }

        return result;
    }

    @SuppressWarnings("boxing")
    public double getDouble(String key){
        double result = 0.0;
        Object value = getDefinitionValue(key);

        if(value != null) {
            if(value instanceof Double){
            }
            else{
                reportTypeError(key);
            }
            // Only Double defaults pass the check; unlike readDouble, an Integer default goes to
            // reportTypeError.
            result = (Double)value;
        }

        return result;
    }


    @SuppressWarnings("boxing")
    public int getInt(String key){
        int result = 0;
        Object value = getDefinitionValue(key);

        if(value != null) {
            if(value instanceof Integer){
            }
            else{
                reportTypeError(key);
            }
            result = (Integer)value;
        }

        return result;
    }

    public String getString(String key){
        String result = null;

        Object value = getDefinitionValue(key);

        if(value != null) {
            if(value instanceof String){
            }
            else{
                reportTypeError(key);
            }
            result = (String)value;
        }

        return result;
    }


    public abstract OptionDefinition findDefinition(String key);
    public abstract void reportMissing(String elementIdentifier);
    /**
     * Returns 0 for every key unless a subclass overrides it.
     */
    protected int getFallbackIndex(String key) {
        return 0;
    }
    public abstract void reportTypeError(String elementIdentifier);
}
