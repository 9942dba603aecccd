package com.ralrotro.service;

import com.ralrotro.util.option.Option;

import java.util.Hashtable;

/**
 * ServiceOption describes an option produced by a service.
 */
public class ServiceOption extends Option{

    /** 
     * Creates a new instance of ServiceOption.
     * 
     * @param name Name of the option.
     * @param context Name of the object the option applies to.
     * @param type Type of the option.
     * @param descr Description of the option.
     * @param enums Table of enumerated constants of the option.
     * @param exposed Whether the option is exposed to the user.
     */
    public ServiceOption(        
        String name, 
        String context, 
        String type,      
        String descr,
        Hashtable enums, 
        boolean exposed)
    {
        // Output options carry only the descriptive fields; unlike input options they have no
        // default, arity or range.
        super(name, context, type, descr, enums, exposed);
    }
}
