package com.ibm.iaccess.plugins.db.ve;

import com.ibm.iaccess.Copyright;
import com.ibm.ui.framework.ItemDescriptor;

/**
 * Extends ItemDescriptor to keep track of expanded/collapsed status.
 **/
@Copyright(Copyright.COPYRIGHT)
public class VeTableItemDescriptor extends ItemDescriptor
{
  // ---------------------------------------------------------------------
  // STATIC VARIABLES
  // --------------------------------------------------------------------
  public static final int NORMAL = 0;
  /**
   * Row kinds; each pairs with the one-letter style code of the same name below.
   */
  public static final int HEADER = 1;
  public static final int SPECIAL = 2;
  
  public static final String NORMAL_STYLE = "N";
  public static final String HEADER_STYLE = "H";
  public static final String SPECIAL_STYLE = "S";
  
  // ---------------------------------------------------------------------
  // MEMBER VARIABLES
  // --------------------------------------------------------------------
  private boolean m_bExpanded = false;

  /**
   * Null when built with the two-argument constructor.
   */
  private VeNodeAttribute m_nodeAttribute = null;

  
  public VeTableItemDescriptor( String key, String text )
  {
	super( key, text );
  }    

  public VeTableItemDescriptor( String key, String text, VeNodeAttribute attribute )
  {
	this( key, text );
	m_nodeAttribute = attribute;
  }
  
  /**
   * Mark this node as expanded or collapsed.
   * 
   * @param bExpanded
   *          true to mark the node as expanded, false to mark collapsed.
   */
  public void setExpanded( boolean bExpanded )
  {
    m_bExpanded = bExpanded;
  }

  
  /**
   * Indicate whether this node is expanded (true) or collapsed (false).
   * 
   * @return boolean indicator.
   */
  public boolean isExpanded()
  {
    return m_bExpanded;
  }

  /**
   * May return null when no attribute was given.
   */
  public VeNodeAttribute getNodeAttribute()
  {
	return m_nodeAttribute;
  }
}
