package com.ralrotro.service;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * OptionDescriptor contains description of an option name, its context (object),
 * its type, and additional details.
 */
 
public class OptionDescriptor implements Serializable{

    /**
     * The name of the option.
     */
    private String name;

    /**
     * The string name of the context for the option.
     * The context is the object to which the option applies.
     */
    private String context;

    /**
     * The type of the option (from XML specification).
     */
    private String type;

    /**
     * The short descriptive text associated with the option.
     */
    private String description;

    /**
     * Table of enumerated constant values associated with the option.
     */
    private Hashtable enums;

    /* Whether the option is exposed to the user or not */
    private boolean exposed;
    
    /**
     * Returns the option name.
     * 
     * @return the option name.
     */
    public String getName() {
        return name;
    }
    
    /**
     * Returns the name of the option's context.
     * 
     * @return the context of the option.
     */
    public String getContext() {
        return context;
    }
    
    /**
     * Returns the type of this option.
     * 
     * @return the type of this option.
     */
    public String getType() {
        return type;
    }
    
    /**
     * Returns the description of this option.
     * 
     * @return the description of this option.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Returns the table of enumerated constants associated with this option.
     *
     * @return table of possible enums associated with this option.
     */
    public Hashtable getEnums() {
        return enums;
    }

    /**
     * Creates a new instance of OptionDescriptor, associating the option along with its context,
     * type, description, enums, and exposure status.
     *
     * @param optionName the name of the option to encapsulate.
     * @param context the name of the context to which the option applies.
     * @param type the type of the option.
     * @param descr the description of the option.
     * @param enums Table of enumerated constants associated with the option.
     * @param exposed whether the option is exposed to the user.
     */
    public OptionDescriptor(String optionName, String context, String type,
        String descr, Hashtable enums, boolean exposed) {

        this.name = optionName;
        this.context = context;
        this.type = type;
        this.description = descr;
        this.enums = enums;
        this.exposed = exposed;
    }

    /**
     * This options is exposed to the user of the layout engine.
     */
    public boolean isExposed(){
        return exposed;
    }
    
    /**
     * Returns acknowledgment that this is a graph option. 
     * If the context of this option is a graph class. 
     * 
     * @return true if this is a graph option.
     */
    public boolean isGraphContext(){
        return isGraphClassName(getContext());
    }
    /**
     * Returns acknowledgment that this is a graph option. 
     * If the type of this option is a graph class. 
     * 
     * @return true if this is a graph option.
     */
    public boolean isGraphType(){
        return isGraphClassName(getType());
    }
    
    /** 
     * Returns true if the specifed option is a list.
     */
    public boolean isList(){
        boolean list = false;
        if(getType() != null){
            // Any type that starts with "List" counts as a list, whether or not an element type is
            // given.
            if(getType().startsWith("List")){
                list = true;
            }
        }
        return list;
    }
    
    
    /**
     * Returns true if the specified option is list storing graph objects.
     * @return true if this is graph list option.
     */
    public boolean isListOfGraphType(){
        boolean graphListOption = false;
        if(getType() != null){
            // Expects a type of the form "List<X>"; the 5-character "List<" prefix and the final
            // character are cut off, so "List<TSNode>" tests "TSNode". A nested "List<List<...>>"
            // does not match a graph class.
            if(getType().startsWith("List<")){
                String listType = getType().substring(5, getType().length() - 1);
                graphListOption = isGraphClassName(listType);
            }
        }
        return graphListOption;
    }
    

    /** 
     * Checks if class name is one of graph classes.
     * 
     * @param className name to be checked
     * @return if param is graph class or not.
     */
    private boolean isGraphClassName(String className){
        // The match is exact and case-sensitive against simple class names; a null name is never a
        // graph class.
        boolean graphOption = false;
        if(className != null){
            if(className.equals("TSGraphManager") ||
               className.equals("TSGraph") ||
               className.equals("TSNode") ||     
               className.equals("TSEdge") ||
               className.equals("TSDGraphManager") ||
               className.equals("TSDGraph") ||
               className.equals("TSDEdge") ||
               className.equals("TSDNode") ||
               className.equals("TSPNode") ||
               className.equals("TSPEdge") ||
               className.equals("TSConnector") ||
               className.equals("TSLabel") ||
               className.equals("TSNodeLabel") ||
               className.equals("TSEdgeLabel") ||
               className.equals("TSConnectorLabel")
              )
                    graphOption = true;
        }
        return graphOption;
    }


}
