package com.ralrotro.util.xml;

import com.ralrotro.util.OrderedHashMap;

import java.io.Serializable;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A mapping table maps names to classes and, per name, to tables of
 * named int values.
 */
abstract public class TSMappingTable implements Serializable
{
    
    /**
     * Create a blank table.
     */
    public TSMappingTable()
    {
        entries = new OrderedHashMap();
        // Reverse map from class to name; sized for many entries up front.
        nameByType = new Hashtable(200);
    }
    
    /**
     * Add a mapping for the given Name to the given type.
     * @param Name
     * The name of the mapping, as found in the class attribute.
     * @param type
     * The class that will be created when the given Name is encountered.
     */
    public void addEntry(String Name, Class type)
    {
        // A class-only entry has an empty value table until values are added.
        addEntry(Name, new NamedIntMap(type));
    }

    /**
     * Add a mapping, and register the reverse mapping from its class to the name.
     * @param Name
     * The name of the mapping, as found in the class attribute
     * @param TypeEntry
     * The mapping object.
     */
    protected void addEntry(String Name, NamedIntMap TypeEntry)
    {
        entries.put(Name,TypeEntry);
        // Only entries with a class get a reverse mapping, so the name of a type-less table is
        // never found by class.
        if (TypeEntry.getTargetClass() != null)
        {
            // A later entry for the same class replaces this reverse name, so the last name added
            // wins.
            nameByType.put(TypeEntry.getTargetClass(), Name);
        }
    }

    /**
     * Add an extra mapping for the given Name without registering the
     * reverse mapping from the type to the name.
     * @param Name
     * The name of the mapping, as found in the class attribute.
     * @param type
     * The class that will be created when the given Name is encountered.
     */
    public void addExtraEntry(String Name, Class type)
    {
        // Several names can share one class this way while getNameForType still returns the name
        // added through addEntry.
        entries.put(Name, new NamedIntMap(type));
    }
    
    /**
     * @param name
     * The name of the mapping, as found in the class attribute.
     * @return The class that will be created when the given Name is encountered.
     */
    public Class getTypeForName(String name)
    {
        Class type = null;
        NamedIntMap entry = findEntry(name);
        if (entry != null)
        {
            type = entry.getTargetClass();
            
        }
        return type;
    }

    /**
     * @param  clazz
     * The class
     * @return  The name corresponding to the class. Reverse of getTypeForName.
     */
    public String getNameForType(Class clazz)
    {
        return (String) nameByType.get(clazz);
    }


    /**
     * Get the int value for a particular int value table
     * @param tableName
     * The name of the top level configuration parameter.
     * @param enumName
     * The lower level name for the table.
     * @return The int value, -1 if none is found.
     */
    
    public int getValueForName(String tableName, String enumName)
    {
        // -1 means no such table; a missing name inside a found table is whatever
        // NamedIntMap.get returns.
        int value = -1;
        NamedIntMap typeMap = findEntry(tableName);
        if (typeMap != null)
        {
            value = typeMap.get(enumName);
        }
        return value;
    }

    /**
     * Get the name corresponding to an int value of an int value table.
     * @param tableName
     * The name of the int value table.
     * @param value
     * The int value.
     * @return
     * The name corresponding to the int value, null if nothing is found.
     */
    public String getNameForValue(String tableName, int value)
    {
        String name = null;
        NamedIntMap typeMap = findEntry(tableName);
        if (typeMap != null)
        {
            name = typeMap.getName(value);
        }
        return name;
    }
    
    /**
     * Find an entry, used the table of values.
     * @param Name The name of the mapping, as found in the class attribute.
     * @return The mapping found, null if nothing is found.
     */
    private NamedIntMap findEntry(String Name)
    {
        return (NamedIntMap)entries.get(Name);
    }
    

    
    /**
     * Check to see if we have any entries for mapping
     * @param Name The name of the mapping to search for.
     * @return True if the mapping exists and has some enum entries.
     */
    public boolean hasEnums(String Name)
    {
       return findEntry(Name) != null && findEntry(Name).hasEntries();
    }


    /**
     * Get the list for a list of names for a particular mapping.
     * @param Name The name of the mapping.
     * @return The list of enums, in null if nothing is found.
     */
    public List getEnumNames(String Name)
    {
        List names = null;
        if (findEntry(Name) != null)
        {
            names = findEntry(Name).getNames();
        }
        return names;
    }

    /**
     * Return all of the keys within this Mapping Table
     * @return Collection of Strings which comprise the keys of this table
     */
    public Collection getAllKeys()
    {
        List keys = new LinkedList();
        for (Iterator i = entries.keyIterator(); i.hasNext();)
        {
            keys.add(i.next());
        }
        return keys;
    }
    
    /**
     * Reset the mapping table.
     */
    public void clear()
    {
        entries.clear();
        // Both maps are cleared together so the reverse map never points to names that are gone.
        nameByType.clear();
    }
    
   /**
     * Main data store for the mapping table.
     */
    OrderedHashMap   entries;
    
    
    /**
     * Map of classes to their mapping names.
     */
     Hashtable   nameByType;

}
