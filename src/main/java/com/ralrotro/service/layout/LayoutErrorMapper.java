package com.ralrotro.service.layout;

import com.ralrotro.service.ServiceOptionHandler;
import com.ralrotro.util.TSRuntimeException;

/**
 * Maps option keys whose value is missing to the error codes of the layout service.
 */
public class LayoutErrorMapper extends ServiceOptionHandler{

	/**
	 * Constructs a new LayoutErrorMapper.
	 */
	public LayoutErrorMapper(){
		super(LayoutService.instance);
	}
	

	/**
	 * Returns the error code that indicates a missing value for the given option.
	 * @param key The option id.
	 */
	protected int getErrorCode(String key){
		// Only the routing edge list and the graph manager keys have codes; any other key throws,
		// so 99 is never returned.
		int code = 99;
		if ("routing:all:graphManager:edgeList".equals(key)){
			code = 27;
		}
		else if (GraphManagerOptions.graphManagerOption.equals(key)){
			code = 26;
		}
		else {
			throw new TSRuntimeException("This should never happen." + 
						"It means that we have to add a new error code, that indicates a missing value for the option named " + key +  ".");
		}
		return code;		
	}
}
