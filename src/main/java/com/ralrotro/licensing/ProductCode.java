package com.ralrotro.licensing;

import com.ralrotro.licensing.util.NamedKey;

/**
 * ProductCode identifies a product.
 */
public final class ProductCode extends NamedKey{
	
/**
 * Constructor for ProductCode
 */
	public ProductCode(String strProductCode){
		// Identifies a product by name, through NamedKey.
		super(strProductCode);
	}
}
