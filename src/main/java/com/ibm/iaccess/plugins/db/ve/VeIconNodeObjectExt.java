package com.ibm.iaccess.plugins.db.ve;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.gui.AcsPleaseWaitDialog;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.admin.ConstraintActions;
import com.ibm.iaccess.plugins.db.admin.IndexActions;
import com.ibm.iaccess.plugins.db.admin.IndexDefinition;
import com.ibm.iaccess.plugins.db.admin.RoutineActions;
import com.ibm.iaccess.plugins.db.admin.TableActions;
import com.ibm.iaccess.plugins.db.admin.ViewActions;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.Constraint;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Index;
import com.ibm.iaccess.plugins.db.objects.IndexKeyElement;
import com.ibm.iaccess.plugins.db.objects.Key;
import com.ibm.iaccess.plugins.db.objects.KeyElement;
import com.ibm.iaccess.plugins.db.objects.Routine;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.View;
import com.ibm.iaccess.plugins.db.sqlperformance.AnalysisOverview;
import com.ibm.iaccess.plugins.db.sqlperformance.AnalysisReport;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;
import com.ibm.iaccess.plugins.db.utils.DbuGraphicObject;
import com.ibm.iaccess.plugins.db.utils.DbuMultiLineToolTipUI;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.SortSequence;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.graphicaldrawing.awt.TSEFont;
import com.ralrotro.graphicaldrawing.ui.TSEAnnotatedUI;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Window;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.Vector;

@Copyright("Licensed Materials - Property of Example Corp\n" + "5733-XJ1\n"
        + "(C) Copyright Example Corp. 2012, 2017.\n"
        + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by "
        + "GSA ADP Schedule Contract with Example Corp.\n")
/**
 *  This class contains the extended data and functionality associated with a
 *  diagram icon node.
 */
public class VeIconNodeObjectExt extends DbuGraphicObject implements Constants
{
	static final long serialVersionUID = -1360370868366391335L;

	/** Context menu key for table properties */
    public static final Integer TABLE_PROPERTIES = new Integer(21); //$NON-NLS-1$ 
    /** Context menu key for index properties */
    public static final Integer INDEX_PROPERTIES = new Integer(22); //$NON-NLS-1$ 

    /** Context menu key for Index Advisor - Create Index */
    public static final Integer CREATE_INDEX = new Integer(23); //$NON-NLS-1$
    
    /** object database environment data
     *  (database system name and Object.getSQLQualifier() data) */
    public static final Integer ENVIRONMENT = new Integer(24); //$NON-NLS-1$
    
    /** Context menu key for getting table statistics data */
    public static final Integer STATISTICS = new Integer(25); //$NON-NLS-1$
    
    /** Context menu key for UDTF properties */
    public static final Integer UDTF_PROPERTIES = new Integer(26); //$NON-NLS-1$
    
	private VeDiagramPanel       m_parentDiagramPanel     = null;    // parent iAccess-level object
	protected Hashtable<Integer, Vector<Integer>>  contextMenuItems         = null;

    protected Vector<IndexCreateStatus> m_indexStatusHolder = null;
    
	protected Vector<Integer>      children;    // vector of Integer holding the IDs of the child nodes
	protected int                nbrOfChildren; 
	protected int                iconId;
	private Vector<VeNodeAttribute> m_attributes;		  // All of the attribute label/value pairs for this node
	
	//	Used to show attribute labels in flyover text
	private Vector<String[]>      m_attributePairs;		  // All of the attribute label/value pairs for this node (same as above vector)
	private Vector<String[]>      m_flyOverPairs;  	 	  // Which attribute labels go in the flyover
    private String                m_arrowRowLabel;        // text of arrow labels
    private String                m_arrowTimeLabel;       // text of arrow labels
    private String                m_arrowSMPLabel;        // text of arrow labels
    private String                m_arrowDashed;          // basic properties of arrows (dashed...)
    private String                m_arrowNoHead;          // basic properties of arrows (no arrow head...)
    private String                m_arrowActualAverageRowLabel;         // text of arrow actual/average label
    private TSConstSize           m_normalSize;           // icon's original size (before highlighting)         
    private String                m_sType;                // Node type
    private String                m_sTitle;               // Title
    private String                m_sObjectLabel = ""; //$NON-NLS-1$    // e.g. LIB.MYTABLE, one label per graphical object
    private String                m_sObjectLabelName;     // e.g. MYTABLE, one label per graphical object
    private String                m_sObjectLabelLibrary;  // e.g. LIB, one label per graphical object
    private int 		          m_nMaxValueStringWidth = 0; // For setting mininum column width
    // Icon properties
    private BitSet            m_properties;
    private int m_nLastRefreshId;

    private String                m_subgraphID = "0"; //$NON-NLS-1$    // if this is a subgraph, not an icon, this is it's parent's ID
    // default is 0 => not a subgraph
    
    // - for getting index description
    private boolean              m_bIndexNodeIsConstraint = false;
    
    /**
     * calls for standard initilization of iconNodeExt data
     * @param diagPanel
     */
    public void init(VeDiagramPanel diagPanel)
    {
        m_attributePairs   = new Vector<String[]>(80, 40);
        m_attributes = new Vector<VeNodeAttribute>(80, 40);
        m_flyOverPairs   = new Vector<String[]>(10, 5);
        children      = new Vector<Integer>(5, 5);
        contextMenuItems = new Hashtable<Integer, Vector<Integer>>();
        
        m_parentDiagramPanel = diagPanel;
        // Set the font to a reasonable non-italic font.
        //    The style is taken from the TSE icon, so change the icon font here.
        Font oldFont = ((TSEAnnotatedUI) this.getUI()).getFont().getFont();
        ((TSEAnnotatedUI) this.getUI()).setFont(new TSEFont(new Font("Dialog", oldFont.getStyle(), oldFont.getSize()))); //$NON-NLS-1$
    }
    
    @Override
    public void setToolTipText(boolean add)
    {
    	// The tooltip is rebuilt from the start each time, with the title followed by one
    	// label/value row per flyover pair. The <T> tag goes just before the last row's value.
    	m_flyoverText = "<LG><C>" + DbuMultiLineToolTipUI.BEGIN + m_sTitle + "\n" + "\n"; //$NON-NLS-1$ //$NON-NLS-2$             //$NON-NLS-3$
    	m_flyoverText += "<T>" + "02"; //$NON-NLS-1$ //$NON-NLS-2$
    	
    	String[] aFlyOverPair;
    	if (m_flyOverPairs.size() > 0) {
            for (int i=0; i<m_flyOverPairs.size(); i++)
            {
            	aFlyOverPair = m_flyOverPairs.get(i);
            	m_flyoverText += "<L>" + DbuMultiLineToolTipUI.BEGIN + aFlyOverPair[0] + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
            	if (i==(m_flyOverPairs.size() -1)) {
            		m_flyoverText += "<T>"; //$NON-NLS-1$ 
            	}
            	m_flyoverText += "<R><BLACK>" + DbuMultiLineToolTipUI.BEGIN + aFlyOverPair[1] + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
    }
    
    /**
     * Save the display data and the row pos and row id that is used for repositioning. and later for context menus
     * @param attrName - what the user will see
     * @param attrValue - the value to display
     * @param inFlyOver - if the item is to be added to the fly over
     * @param properties - the attribute properties as bits
     */
    public void addAttribute(String attrName, String attrValue, int inFlyOver, int properties)
    {
        String[] attribPair = new String[2];
        attribPair[0] = attrName;
        attribPair[1] = attrValue;
        
        m_attributePairs.add(attribPair);
        
        BitSet attributeNewProperties = null;
        // A properties value of 0 creates the attribute without a property set.
        if (properties != 0 ) {
            attributeNewProperties = convertIntToBitset(properties);
        }
        
        VeNodeAttribute newAttribute;
        
        if (attributeNewProperties == null) {
        	newAttribute = new VeNodeAttribute(attrName, attrValue);
            AcsLogUtil.logFine("Attribute pairs (heading / value):   " + attrName + " / " + attrValue);  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
        } else {
        	newAttribute = new VeNodeAttribute(attrName, attrValue, attributeNewProperties);
            AcsLogUtil.logFine("Attribute pairs (heading / value / properties):   " + attrName + " / " + attrValue + " / " + attributeNewProperties.toString());  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
        }
        
		m_attributes.add(newAttribute);
        
        // Flyover pairs share their arrays with m_attributePairs, so updateAttribute also changes
        // the flyover text once setToolTipText runs again.
        if (inFlyOver > 0) {
            m_flyOverPairs.add(attribPair);
        }
    }
    
    public void updateAttribute(String itemName, String itemValue, int inFlyOver, int properties, 
    		VisualExplain mainWin)
    {
    	boolean attributePairsUpdated = false;
    	boolean attributesUpdated = false;
    	
    	// Update m_attributePairs
    	for (int i = 0; i < m_attributePairs.size(); i++)
        {
       		// The first attribute whose heading matches is changed; later ones with the same
       		// heading stay as they were.
       		if ((m_attributePairs.get(i))[0].equals(itemName)) {
       			if (AcsLogUtil.isInfoLoggable()) {
	           		AcsLogUtil.logFine("Updating attribute pairs (heading / old value / new value):   " + itemName + " / " + (m_attributePairs.get(i))[1]+ " / " + itemValue);  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
       			}
       			
       			(m_attributePairs.get(i))[1] = itemValue;
       			attributePairsUpdated = true;
	            break;	        
       		}
        }

    	// Update m_attributes
    	for (int i = 0; i < m_attributes.size(); i++)
        {
       		if ((m_attributes.get(i)).getName().equals(itemName)) {
       			VeNodeAttribute theAttribute = m_attributes.get(i);
       			
   				// The new properties and refresh id are applied only when the value really
   				// changes. A refresh that changes only properties does not reach the attribute.
   				BitSet newProperties = convertIntToBitset(properties);
   				
   				String turd = "Processing";
   				
       			if (!theAttribute.getValue().equals(itemValue)) {
           			m_nLastRefreshId = mainWin.getExplainWhileRunningRefreshCount();
    				theAttribute.setLastRefreshId(m_nLastRefreshId);

    				theAttribute.updateProperties(newProperties);
            		theAttribute.setValue(itemValue);
            		
            		turd = "Updating";
    			}
 
       			if (AcsLogUtil.isInfoLoggable()) {
               		// The attribute has already been updated by this point, so the logged "old
               		// value" shows the new value.
               		AcsLogUtil.logFine(turd + " attribute vector (heading / old value / new value): " + itemName + " / " + (m_attributes.get(i)).getValue() + " / " + itemValue);  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
       			}
               		
       			// Icon formats that can change on refresh follow the attribute's properties after
       			// any update.
       			if (theAttribute.getProperties() != null) {
                 	if (theAttribute.getProperties().intersects(VeConstants.FORMATS_CHANGABLE_BY_REFRESH_BITMASK)) {
                 		updateIconPropertiesFromAttribute(theAttribute.getProperties());
                 	}
       			}
       			attributesUpdated = true;
            	break;	        
       		}
        }
    	
    	if (AcsLogUtil.isInfoLoggable()) {
    		if (!attributePairsUpdated) {
    			AcsLogUtil.logFine("Pair update was NOT matched.  Heading(" + itemName + ") Value(" + itemValue + ")");  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    		}
    		if (!attributesUpdated) {
    			AcsLogUtil.logFine("Vector update was NOT matched.  Heading(" + itemName + ") Value(" + itemValue + ")");  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    		}
    	}
    }
    
    /**
     * this is a vector of the parsed out attributes to display 
     * @return
     */
    public Vector<VeNodeAttribute> getAttributeVector()
    {
        return m_attributes;
    }
    
    /**
     * this is a vector of display & value data
     * @return
     */
    public Vector<String[]> getAttributePairs()
    {
        return m_attributePairs;
    }
    
    /**
     * add another child to this node
     * @param i
     */
    public void addChild(Integer i)
    {
        // IDs are compared by equals, so a child is never added twice.
        for(int x=0; x<children.size(); x++)
        {
            if(children.get(x).equals(i))
            {
                return;
            }
        }
        children.add(i);
    }

    /**
     * Set the node type
     * @param value
     */
    public void setIconType(String value)
    {
        m_sType = value;
    }
    
    /**
     * Set the node title
     * @param value
     */
    public void setTitle(String value)
    {
        m_sTitle = value;
    }
    
    /**
     * get the node title
     * @return
     */
    public String getTitle()
    {
        return m_sTitle;
    }
    
    /**
     * Set the unique-ish label
     */
    private void setObjectLabel()
    {
        // The label stays an empty string until both parts have been set; call this from
        // finishNode only after the names are in.
        if ((m_sObjectLabelName != null) && (m_sObjectLabelLibrary != null)) {
            m_sObjectLabel = m_sObjectLabelLibrary + m_parentDiagramPanel.getAppInstance().getEnvironment().getSeparator() + m_sObjectLabelName;
        }
    }
    
    /**
     * Get the unique-ish label
     */
    public String getObjectLabel()
    {
        return m_sObjectLabel;
    }
    
    /**
     * Set the object name   
     * only the first has any significance
     * @param value
     */
    public void setObjectLabelName(String value)
    {
        // The first non-empty name is kept and later calls are ignored.
        if (AcsStringUtil.isNullOrEmptyString(m_sObjectLabelName))
        {
            m_sObjectLabelName = value;
        }
    }
    
    /**
     * Set the library name
     * only the first has any significance
     * @param value
     */
    public void setObjectLabelLibrary(String value)
    {
        if (AcsStringUtil.isNullOrEmptyString(m_sObjectLabelLibrary))
        {
            m_sObjectLabelLibrary = value;
        }
    }
    
    /**
     * get the node type
     * @return
     */
    public String getIconType()
    {
        return m_sType;
    }
    
    /**
     * set the ID of this object's subgraph
     * @param id
     */
    public void setSubgraphID(String id)
    {
        m_subgraphID = id;
    }
    
    /**
     * get the ID of this object's subgraph
     * @return
     */
    public String getSubgraphID()
    {
        return m_subgraphID;
    }
    
    /**
     * When the node is completely described 
     * This is not possible until all the arrowhead labels are set  
     *
     */
    public void finishNode()
    {
        // The label and tooltip need all attributes and labels to be set first.
        setObjectLabel();
        setToolTipText(true);
    }
    

    /**
     * Set the text of the arrowheads
     * @param labelText
     */
    public void setArrowRowLabel(String labelText)
    {
        m_arrowRowLabel = labelText;
    }
    /**
     * Set the text of the arrowheads
     * @param labelText
     */
    public void setArrowTimeLabel(String labelText)
    {
        m_arrowTimeLabel = labelText;
    }

    /**
     * Set the text of the arrowheads
     * @param labelText
     */
    public void setArrowSMPLabel(String labelText)
    {
        m_arrowSMPLabel = labelText;
    }

    /**
     * Set flag for arrow answer set dashed arrows
     * @param flag
     */
    public void setArrowDashed(String flag)
    {
        m_arrowDashed = flag;
    }
    
    /**
     * Set flag for arrow 'no head' arrows
     * @param flag
     */
    public void setArrowNoHead(String flag)
    {
        m_arrowNoHead = flag;
    }

    /**
     * Set the text of the arrowheads actual/average row label
     * @param labelText
     */
    public void setArrowActualAverageRowsLabel(String labelText)
    {
        m_arrowActualAverageRowLabel = labelText;
    }
    
    /**
     * Get the row label text of the arrowheads
     */
    public String getArrowRowLabel()
    {
        return m_arrowRowLabel;
    }
    /**
     * Get the time label text of the arrowheads
     */
    public String getArrowTimeLabel()
    {
        return m_arrowTimeLabel;
    }
    
    /**
     * Get the SMP label text of the arrowheads
     */
    public String getArrowSMPLabel()
    {
        return m_arrowSMPLabel;
    }

    /**
     * Get flag for arrow answer set dashed arrows
     */
    public String getArrowDashed()
    {
        return m_arrowDashed;
    }
    
    /**
     * Get flag for arrow 'no head' arrows
     */
    public String getArrowNoHead()
    {
        return m_arrowNoHead;
    }

    /**
     * Get the text of the arrowheads actual/average row label
     */
    public String getArrowActualAverageRowsLabel()
    {
        return m_arrowActualAverageRowLabel;
    }
    
    
    public int getMaxValueStringWidth(Font f) 
    {
    	// Measured once and cached. A width of 0, which happens when all values are null or empty,
    	// is measured again on every call, and later font or value changes are not seen.
    	if (m_nMaxValueStringWidth == 0) {
    		FontMetrics fm = m_parentDiagramPanel.getFontMetrics(f);
    		int nMaxStringWidth = 0;
    		int nValueStringWidth;
    		String valueString;
    		for (int i = 0; i < m_attributePairs.size(); i++)
    		{
    			valueString = (m_attributePairs.get(i))[1];
    			if (valueString != null) {
    				nValueStringWidth = fm.stringWidth(valueString);
    				m_nMaxValueStringWidth = m_nMaxValueStringWidth < nValueStringWidth ? nValueStringWidth : m_nMaxValueStringWidth; 
    			}
    		}
    	}
    	return m_nMaxValueStringWidth;	
    }

    public int getMaxValueStringWidth() 
    {
    	return m_nMaxValueStringWidth;
    }
    
    
    /**
     * add a menu item that applies to this one
     * NOTE: "count" is the number associated for column labels
     * @param key
     * @param count
     */
    public void addContextData(Integer key, int count)
    {
    	// count is 1-based: the latest attribute's index in m_attributePairs is stored at slot
    	// count-1, so this must be called right after the matching addAttribute. A count of 0
    	// makes setElementAt throw.
    	Vector<Integer>    m_dataList;
    	
        if(!contextMenuItems.containsKey(key))
        {
        	// First property list item
        	// Set the size of the item list
        	m_dataList = new Vector<Integer>(count);
        	// setSize fills the new slots with null; getAttributeValue turns a null slot into an
        	// empty string.
        	m_dataList.setSize(count);
        	// Set the new property list-item size item
        	m_dataList.setElementAt(new Integer(m_attributePairs.size()-1), count-1);
            contextMenuItems.put(key, m_dataList);
        }
        else
        {
        	// Property list exists
        	// Get the current property list
        	m_dataList = contextMenuItems.get(key);
        	
        	// Set new property list content and size
        	if (m_dataList.size() < count) {
        		// Property list has not been used
        		m_dataList.setSize(count);
        	}
        	else {
        		// Property list potentially in use already
	        	if (key.intValue() == CREATE_INDEX.intValue()) {
	        		// For CREATE_INDEX each advised index takes a block of 7 slots; skip forward 7
	        		// at a time while the slot at count-1 is already filled, or while it is empty
	        		// but the list still reaches past the next block. Example: count 1 with size
	        		// 14 and slot 0 filled moves to count 8, then count 15 if slot 7 is filled,
	        		// and the list then grows to 15.
	        		while ((m_dataList.size() > count) &&
	        			   ((m_dataList.get(count-1) != null) ||
	        			    ((m_dataList.get(count-1) == null) &&
	        			     (m_dataList.size() > (count+7)))
	        			   )
	        			) {
	        			// The step of 7 must match the 7 items per advised index read in
	        			// makeIndexAdvisorStatusHolder and materializeIndexObject.
	        			count += 7;
	        			// Property list has been used by previous advisor items so
	        			//   extend this item list with nested property list items
	        		}
	        		if (m_dataList.size() < count) {
		        		// Property list has not been used
	        			m_dataList.setSize(count);
		        	}
	        	}
        	}
        	// Set the new property list-item size item
        	m_dataList.setElementAt(new Integer(m_attributePairs.size()-1), count-1);
        }
    }
    
    
    /**
     * given an attribute ID, return the contents
     * @param pos
     * @return
     */
    private String getAttributeValue(Integer pos)
    {
        // A null slot means no attribute was recorded there, so an empty string is returned.
        if (pos==null)
            return "";  // should not happen //$NON-NLS-1$
        
        String[] attribs = (m_attributePairs.get(pos.intValue()));
        
        return attribs[1];
    }
    
    /**
     * Set the icon properties given an int representing the new properties
     * 
     * @param properties
     */
    public void setIconProperties(int properties)
    {
    	BitSet newProperties = convertIntToBitset(properties);
    	setIconProperties(newProperties);
    }
    
    /**
     * Set the icon properties given a bitset representing the new properties
     * 
     * @param properties
     */
    public void setIconProperties(BitSet properties)
    {
		AcsLogUtil.logFine("New icon properties: " + properties);
        m_properties = properties;
    }

    /**
     * Clear any non static properties from the icon properties
     * 
     */
    public void clearRefreshableIconProperties()
    {
        if (m_properties == null) {
            // brand spanking new icon so return without clearing anything.
            return;
        }

        // Only the refreshable format bits are cleared; the static icon properties stay.
        m_properties.andNot(VeConstants.FORMATS_CHANGABLE_BY_REFRESH_BITMASK);
    }

    /**
     * Set the icon properties from the attribute properties given an int representing the new properties.
     * 
     * @param properties
     */
    public void updateIconPropertiesFromAttribute(int properties) 
    {
        updateIconPropertiesFromAttribute(convertIntToBitset(properties));
    }
    
    
    /**
     * Set the icon properties from the attribute properties given a bitset representing the new properties.
     * 
     * @param properties
     */
    public void updateIconPropertiesFromAttribute(BitSet properties)
    {
        // The first properties received are taken over whole; after that only the refreshable bits
        // are merged in.
        if (m_properties == null) {
            setIconProperties(properties);
        } else {
            AcsLogUtil.logFine("Updated attribute properties propogated to the icon: " + properties.toString());
            m_properties = processRefreshedFormatValue(m_properties, properties, true);
        }
    }

    /**
     * Set the icon properties given an int representing the combined attribute properties
     * 
     * @param properties
     */
    public void updateIconProperties(int properties) 
    {
        updateIconProperties(convertIntToBitset(properties));
    }
    
    
    /**
     * Update the icon properties only of non-refresh properties that have changed given a bitset representing
     * the new property set.  This method should be called only after explain while running updates changes on the
     * icon.
     * 
     * @param properties
     */
    public void updateIconProperties(BitSet properties)
    {
        if (m_properties == null) {
            setIconProperties(properties);
        } else {
            AcsLogUtil.logFine("Updated icon properties: " + properties.toString());
            m_properties = processRefreshedFormatValue(m_properties, properties, false);
        }
    }
    
    /**
     * Update the current property bit set (currentProperties) with the new property bitset (refreshedProperties) for either an attribute
     * or an icon. Only the bits of refreshedProperties that are in
     * VeConstants.FORMATS_CHANGABLE_BY_REFRESH_BITMASK are taken over.  For an icon the refreshable bits of
     * currentProperties are cleared first; for an attribute they are kept.
     *     
     * @param currentProperties
     * @param refreshedProperties
     * @param isAttribute
     * @return the updated properties or null if either bit set is null.
     */
    public static BitSet processRefreshedFormatValue(BitSet currentProperties, BitSet refreshedProperties, boolean isAttribute) {
        if (currentProperties == null || refreshedProperties == null) {
            return null;
        } else {
            // Both inputs are cloned, so the caller's bit sets are never changed.
            BitSet newProperties = (BitSet) currentProperties.clone();  // this gives us a copy to return.
            BitSet refreshedFormatProperties = (BitSet) refreshedProperties.clone();
            refreshedFormatProperties.and(VeConstants.FORMATS_CHANGABLE_BY_REFRESH_BITMASK);
            if (isAttribute == false) {
                /*
                 * clear out any bits for properties that may have changed. Only
                 * do this if we are dealing with properties for an icon.
                 */
                newProperties.andNot(VeConstants.FORMATS_CHANGABLE_BY_REFRESH_BITMASK);
            }
            newProperties.or(refreshedFormatProperties);

            if (AcsLogUtil.isInfoLoggable()) {
                // report any attribute or icon format changes that aren't allowed.
                BitSet invalidFormats = (BitSet) refreshedProperties.clone();
                // Any refreshed bit outside the mask makes the union differ from the mask, and
                // that gets logged.
                invalidFormats.or(VeConstants.FORMATS_CHANGABLE_BY_REFRESH_BITMASK);
                if (invalidFormats.equals(VeConstants.FORMATS_CHANGABLE_BY_REFRESH_BITMASK) == false) {
                    AcsLogUtil.logFine("A node format value changed that is not allowed");
                }
            }

            return newProperties;
        }
    }
    
    /**
     * Query the icon properties
     * 
     * @param props
     * @return
     */
    public boolean getIconProperty(int props)
    {
        // Throws if no properties have been set yet.
        return m_properties.get(props);
    }

    /**
     * Query the icon properties
     * 
     * @return
     */
    public BitSet getIconProperties()
    {
        return m_properties;
    }

    /**
     * Convert an int that represents properties to a bitset
     * 
     * @param properties
     * @return
     */
    public static BitSet convertIntToBitset(int properties)
    {
        BitSet newProperties = new BitSet();

        // Bit i of the int maps to BitSet index i, sign bit included. Example: 5 gives bits {0,
        // 2}.
        for (int i = 0; i < 32; i++) {
            if (((properties >> i) & 0x00000001) == 1) {
                newProperties.set(i);
            }
        }

        return newProperties;
    }

    /**
     * A Vector of Integer objects which are litterally the node IDs of the nodes under this one
     */
    public Vector<Integer> getChildren()
    {
        return children;
    }

    public int getNumberOfChildren()
    {
        return nbrOfChildren;
    }

    Hashtable<Integer, Vector<Integer>> getContextMenuItems() 
    {
        return contextMenuItems;
    }
    
    /**
     * The node number 
     * @return
     */
    public int getIconId()
    {
        return iconId;
    }

    public String getFlyOver()
    {
        return m_flyoverText;
    }

    public int getLastRefreshId()
    {
        return m_nLastRefreshId;
    }

    /**
     * Remember some data that exists outside a TSE Menu shape (eg. non-menu) on a TSE icon; basically, hidden text.
     * @param data
     * @param index
     */
    public void addInvisibleData(String data, int index, byte[] bVector, int type, int nBufferId)
    {
        if (type == STATISTICS.intValue())
        {
        	Vector statsData = m_parentDiagramPanel.getAppInstance().getStatsData();
        	Object[] rowData = null;
        	// A new list made here is not stored back into the app instance, so data written while
        	// no stats list exists is lost.
        	if (statsData == null)
        	{
        		statsData = new Vector<Object[]>();
        	}
        	   
            // index is 1-based: row index-1 is used, and the list is grown to index rows first. An
            // index of 0 throws.
            int nIndex = index;
            if (statsData.size() <= nIndex)
            {
                statsData.setSize(nIndex);
            }    
            rowData = (Object[]) statsData.get(nIndex-1);
            if(rowData == null) 
            {
            	// Each statistics row has 8 buffer slots, reached by nBufferId-1, so nBufferId
            	// must be between 1 and 8.
            	rowData = new Object[8];
            	statsData.setElementAt(rowData, nIndex-1);
            }
            // buffer 6 holds the column statistics byte data
            if( nBufferId != 6)
            {
            	rowData[nBufferId-1] = data;
            } 
            else
            {
            	rowData[nBufferId-1] = bVector;
            }
        }
        // also for index description
        else if (type == INDEX_PROPERTIES.intValue()) {
        	// Only care about the constraint flag
        	if (nBufferId == 3) {
        		// Buffer 3 of INDEX_PROPERTIES holds the constraint flag; any value starting with
        		// Y, in any case, sets it. A null value clears it.
        		m_bIndexNodeIsConstraint = (data != null ? data.trim().toUpperCase().startsWith("Y"):false); //$NON-NLS-1$
        	}
        }
    }

    public void dump()
    {
        AcsLogUtil.logFine("Node " + getIconId() + " title is " + getTitle() + " SUBG ID " + getSubgraphID()); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }
    
    /**
     * icon's original size (before highlighting)
     * @return
     */
    public TSConstSize getNormalSize()
    {
        return m_normalSize;
    }
    
    /**
     * Set icon's original size (before highlighting)
     * @param size
     */
    public void setNormalSize(TSConstSize size)
    {
        m_normalSize = size;
    }
    
    /**
     * if the node has advisor information, set up this vector with the 
     * value as the starting point of its advisor data
     */
    public void makeIndexAdvisorStatusHolder()
    {
        // Built only once, so status flags set by earlier dialogs are kept across calls.
        if (m_indexStatusHolder == null)
        {
            m_indexStatusHolder = new Vector<IndexCreateStatus>();
            // Must run after addContextData has filled CREATE_INDEX; with no such entry menuItems
            // is null and the loop throws. Example: 14 items give status entries starting at 0 and
            // 7.
            Vector menuItems = this.contextMenuItems.get(VeIconNodeObjectExt.CREATE_INDEX);
            // each advised index occupies 7 items
            for(int x=0; x<menuItems.size(); x+=7)
            {
                IndexCreateStatus ics = new IndexCreateStatus(x, false, false);
                m_indexStatusHolder.add(ics);
            }
        }    
    }

    /**
     * Get the schema name and object name from the property items
     */
    public String[] getObjectContextData(Integer propertyType)
    {
        Vector props = contextMenuItems.get(propertyType);
        String[] data = new String[3];
        data[0] = m_parentDiagramPanel.getAppInstance().getEnvironment().getSystemName();
        // Slot 0 of the property list holds the schema and slot 1 the object name, both stored by
        // addContextData. Both must have been filled, or the unboxing here fails.
        data[1] = (m_attributePairs.get((Integer)props.get(0)))[1];
        data[2] = (m_attributePairs.get((Integer)props.get(1)))[1];
        
        return data;
    }
    
    
    /**
     * Given context data for an object and the type of object we are seeking, 
     * search for the DbObject that matches.
     * 
     * @param contextData
     * @param objectType
     * @return DbObject
     * @throws Exception if no object can be found matching the system environment, objectName and objectSchema given
     */
    private DbObject getDbObject(String[] contextData, String objectType) throws Exception
    {
        DbObject retval = null;
        DBEnvironment system = m_parentDiagramPanel.getAppInstance().getEnvironment();
        SQLIdentifier objectName = NameFactory.createSQLIdentifier(contextData[2], NameOrigin.QIWS_QQQDBVE.NAME);
        // From V7R1M0 on the schema is an SQL name; before that it is a system name, so exactly
        // one of the two identifiers is null.
        SQLIdentifier objectSchema = (system.atVRMOrHigher(V7R1M0) ?
                NameFactory.createSQLIdentifier(contextData[1], NameOrigin.QIWS_QQQDBVE.SCHEMA) : null);
        SystemIdentifier systemSchema = (system.atVRMOrHigher(V7R1M0) ?
                null :
                NameFactory.createSystemIdentifier(contextData[1], NameOrigin.QIWS_QQQDBVE.SYSTEM_SCHEMA));

        // A node marked as a constraint is looked up as a referential or unique constraint first,
        // then as a check constraint, and only then by object type.
        if(m_bIndexNodeIsConstraint)
        {
            // get the constraint data
            DbObjectList dboArray = DbObjectList.getConstraints(system, null, null, objectName, objectSchema , null, null, false);
            
            if (dboArray.size() == 0) {
                dboArray = DbObjectList.getCheckConstraints(system,  null, objectName, null, objectSchema, null, false);
            }
            
            if (dboArray.size() > 0) {
                retval = dboArray.get(0);
            }
            
            if (retval == null) {
                retval = DbObject.getTypeAndCreateObject(objectName, objectSchema, null, systemSchema, system);
            }
        }
        else {
            retval = DbObject.getTypeAndCreateObject(objectName, objectSchema, null, systemSchema, system);
        }
            
        return retval;
    }

    
    
	private enum IndexAction {
		DEFINITION,
		DESCRIPTION
	}
	
    public void handleIndexAction(final IndexAction action)
    {
    	AcsThreadPool.runInGlobalDaemonPool(new Runnable()
    	{

    		public void run()
    		{
    			final VisualExplain parent = m_parentDiagramPanel.getAppInstance();
    			final DBEnvironment system = parent.getEnvironment();
    			
    			AcsPleaseWaitDialog pwDialog = new AcsPleaseWaitDialog(
    					parent, true /* modal */, new Runnable() {
    						public void run()
    						{
    							try {
    								// Objects that are not an index, constraint or view are
    								// quietly ignored.
    								DbObject dbo = getDbObject(getObjectContextData(INDEX_PROPERTIES), "IX"); //$NON-NLS-1$
    								if (dbo instanceof Index) {
    									IndexActions ia = new IndexActions(system);
    									ia.setParent(parent);
    									
    									Index index = (Index)dbo;
    	    							switch(action) {
    	    								case DEFINITION:
    	    									ia.definition(index);
    	    									break;
    	    								case DESCRIPTION:
    	    									ia.description(index);
    	    									break;
    	    								default:
    	    									throw new Exception("Unknown index action"); //$NON-NLS-1$
    	    							}
    								}
    								else if (dbo instanceof Constraint) {
    									ConstraintActions ca = new ConstraintActions(system);
    									ca.setParent(parent);
    									
    									Constraint constraint = (Constraint)dbo;
    	    							switch(action) {
    	    								case DEFINITION:
    	    									ca.definition(constraint);
    	    									break;
    	    								case DESCRIPTION:
    	    									ca.description(constraint);
    	    									break;
    	    								default:
    	    									throw new Exception("Unknown constraint action"); //$NON-NLS-1$
    	    							}
    								}
    								else if (dbo instanceof View) {
    									ViewActions ca = new ViewActions(system);
    									ca.setParent(parent);
    									
    									View view = (View)dbo;
    	    							switch(action) {
    	    								case DEFINITION:
    	    									ca.definition(view);
    	    									break;
    	    								case DESCRIPTION:
    	    									ca.description(view);
    	    									break;
    	    								default:
    	    									throw new Exception("Unknown view action"); //$NON-NLS-1$
    	    							}
    								}
    							} catch (Exception e) {
    								AcsMsgUtil.msg(parent, new AcsMessage[] {
                                            new AcsMessage(
                                                    AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP,
                                                    e.getMessage())});
    							}
    						}
    					}, true);
    			pwDialog.run();
    		}
    	});
    }

    /**
     * Launch the index definition action
     */
    public void displayIndexDefinition()
    {
    	handleIndexAction(IndexAction.DEFINITION);
    }
    	    
    /**
     * Launch the index description action
     */
    public void displayIndexDescription()
    {
    	handleIndexAction(IndexAction.DESCRIPTION);
    }
    
	private enum TableAction {
		DEFINITION,
		DESCRIPTION,
		SHOW_RELATED,
		SHOW_INDEXES,
		SHOW_MQTS,
		STATISTICS_DATA
		};

	public void handleTableAction(final TableAction action)
    {
    	AcsThreadPool.runInGlobalDaemonPool(new Runnable()
    	{

    		public void run()
    		{
    			final VisualExplain parent = m_parentDiagramPanel.getAppInstance();
    			
    			AcsPleaseWaitDialog pwDialog = new AcsPleaseWaitDialog(
    					parent, true /* modal */, new Runnable() {
    						public void run()
    						{
    							try {
    								// The cast fails for an object that is not a table, and that
    								// error is shown as a message.
    								Table table = (Table) getDbObject(getObjectContextData(TABLE_PROPERTIES), "TB"); //$NON-NLS-1$
    								TableActions ca = new TableActions(parent.getEnvironment());
    								ca.setParent(parent);
    	    						switch(action) {
    	    							case DEFINITION:
    	    								ca.definition(table);
    	    								break;
    	    							case DESCRIPTION:
    	    								ca.description(table);
    	    								break;
    	    							case SHOW_INDEXES:
    	    								ca.workWithIndexes(table);
    	    								break;
    	    							case SHOW_MQTS:
    	    								ca.workWithMqts(table);
    	    								break;
    	    							case SHOW_RELATED:
    	    								ca.workWithRelated(table);
    	    								break;
    	    							case STATISTICS_DATA:
    	    								ca.statisticData(table);
    	    								break;
    	    							default:
    	    								throw new Exception("Unknown table action"); //$NON-NLS-1$
    	    						}
    							} catch (Exception e) {
    								AcsMsgUtil.msg(parent, new AcsMessage[] {
                                            new AcsMessage(
                                                    AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP,
                                                    e.getMessage())});
    							}
    						}
    					}, true);
    			pwDialog.run();
    		}
    	});
    }

    /**
     * Get the table name and object name from the property items and launch the
     * table definition action.
     */
	public void displayTableDefinition()
    {
    	handleTableAction(TableAction.DEFINITION);
    }

    /**
     * Launch the table description action
     */
    public void displayTableDescription()
    {
    	handleTableAction(TableAction.DESCRIPTION);
    }
    
    
    /**
     * Launch the actions for Work with Related
     */
    public void showRelated()
    {
    	handleTableAction(TableAction.SHOW_RELATED);
    }
    
    
    /**
     * Launch the actions for Work with Indexes
     */
    public void showIndexes()
    {
    	handleTableAction(TableAction.SHOW_INDEXES);
    }
    
    
    /**
     * Launch the actions for Work with MQTs
     */
    public void showMqts()
    {
    	handleTableAction(TableAction.SHOW_MQTS);
    }
    
    
    /**
     * Launch the actions for Statistic data
     */
    public void displayTableStatistics()
    {
    	handleTableAction(TableAction.STATISTICS_DATA);
    }
    

    private enum RoutineAction {
    	DEFINITION,
		EXPLAIN_SQL,
		SPECIFIC_STATEMENTS
    }
    
    
    public void handleRoutineAction(final RoutineAction action)
    {
    	AcsThreadPool.runInGlobalDaemonPool(new Runnable()
    	{

    		public void run()
    		{
    			final VisualExplain parent = m_parentDiagramPanel.getAppInstance();
    			
    			AcsPleaseWaitDialog pwDialog = new AcsPleaseWaitDialog(
    					parent, true /* modal */, new Runnable() {
    						public void run()
    						{
    							try {
    								
    								Routine routine = getRoutineObject(getObjectContextData(UDTF_PROPERTIES));
    								if (routine == null) {
    									AcsLogUtil.logFine("No routine available");
    									return;
    								}

    								switch(action) {
										case DEFINITION: {
											RoutineActions ra = new RoutineActions(parent.getEnvironment());
											ra.setParent(parent);
											ra.definition(routine);
											break;
										}
										case EXPLAIN_SQL: {
											Utils.explainSql(parent.getEnvironment(), parent, routine);
											break;
										}
										case SPECIFIC_STATEMENTS: {
											// Specific program statements cannot be shown for Java
											// routines, so an information message is shown
											// instead.
											if (AcsStringUtil.isValidNonEmptyString(
													routine.getExternalProgramLanguage()) &&
													routine.getExternalProgramLanguage().equalsIgnoreCase("JAVA")) { //$NON-NLS-1$
						            			AcsMsgUtil.msg(
											              parent ,
											              new AcsMessage[] {
											                  new AcsMessage(
											                      AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,
											                      Utils.mri("UNABLE_TO_SHOW_SPECIFIC_PROGRAM_STATEMENTS_FOR_JAVA_UDTF"))}); //$NON-NLS-1$
						            			return;
											}
											String programSchema = routine.getProgramSchema() == null ? null :
													routine.getProgramSchema().toSqlObjectReference();
											String programName = routine.getProgramName() == null ? null :
												routine.getProgramName().toSqlObjectReference();
											if (programSchema != null && programName != null) {
												try {
													DBEnvironment system = parent.getEnvironment();
													String titleString = Utils.mri(AcsMriKeys_db.TITLE_GENERIC, 
															routine.getDisplayName(),
															Utils.mri("SPECIFIC_PROGRAM_STATEMENTS")); //$NON-NLS-1$
				                            		AnalysisReport analysisReport = new AnalysisReport(
				                                            "ERB088", //$NON-NLS-1$
				                                            titleString, 
				                                            programSchema, 
				                                            programName);
				                            		AnalysisOverview.launchReport(system, parent.getRelatedStatementData(),
				                            				analysisReport, parent);
												} catch (Exception e) {
													AcsMsgUtil.msg(
												              parent ,
												              new AcsMessage[] {
												                  new AcsMessage(
												                      AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP,
												                      e.getMessage())});
												}
											}
											else {
												AcsLogUtil.logFine("No program available");
											}
											break;
										}
										default:
											throw new Exception("Unknown routine action"); //$NON-NLS-1$
    								}
    							} catch (Exception e) {
    								AcsMsgUtil.msg(parent, new AcsMessage[] {
                                            new AcsMessage(
                                                    AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP,
                                                    e.getMessage())});
    							}
    						}
    					}, true);
    			pwDialog.run();
    		}
    	});
    }
      
    public void displayFunctionDefinition() 
    {
    	handleRoutineAction(RoutineAction.DEFINITION);
    }

    public void displayExplainSQL() 
    {
    	handleRoutineAction(RoutineAction.EXPLAIN_SQL);    	
    }
    
    public void displaySpecificProgramStatements() 
    {
    	handleRoutineAction(RoutineAction.SPECIFIC_STATEMENTS);
    }

    /*
     * Look up the routine named by the property data; asks the user to pick one when several match.
     */
    private Routine getRoutineObject(String[] propData) 
    {
    	Routine retval = null;
    	VisualExplain parent = m_parentDiagramPanel.getAppInstance();
    	DBEnvironment system = parent.getEnvironment();
    	Statement stmt = null;
    	
        try {

        	SQLIdentifier functionName = NameFactory.createSQLIdentifier(propData[2], NameOrigin.QIWS_QQQDBVE.NAME);
        	// A blank or null schema leaves both schema identifiers null; only the one that fits
        	// the system release is set.
        	SQLIdentifier functionSchema = (system.atVRMOrHigher(V7R1M0) && (propData[1] != null && !propData[1].trim().equals(""))) ? //$NON-NLS-1$
        			NameFactory.createSQLIdentifier(propData[1], NameOrigin.QIWS_QQQDBVE.SCHEMA) : null;
        	SystemIdentifier functionSystemSchema = (!system.atVRMOrHigher(V7R1M0) && (propData[1] != null && !propData[1].trim().equals(""))) ? //$NON-NLS-1$
        			NameFactory.createSystemIdentifier(propData[1], NameOrigin.QIWS_QQQDBVE.SYSTEM_SCHEMA) : null;
        	
        	// Fetch the schema object
        	Schema schemaObj = DbObjectFactory.createSchema(functionSchema, functionSystemSchema);
        	schemaObj.retrieveData(system);
        	DbObjectList functions = DbObjectList.getRoutines(
        			system, null, null, functionName, null,
        			schemaObj.getName(), null, null);
       		// No match raises an error that is shown below and null is returned. Several matches
       		// let the user choose, and that choice may also be null.
       		if (functions.size() == 0) {
                throw new Exception(MessageFormat.format(Utils.mri("COULD_NOT_RETRIEVE_DATA"), //$NON-NLS-1$
                		NameTools.formatObjectNameForDisplay(
                			functionName, functionSchema != null ? functionSchema : functionSystemSchema, system)));
            } else if (functions.size() == 1) {
        		retval = (Routine)functions.get(0);
        	} else if (functions.size() > 1) {
        		retval = Utils.showRoutineSelector(functions, functionName, system, m_parentDiagramPanel.getAppInstance());
           	}
        } catch (Exception e) {
        	AcsMsgUtil.msg(parent, new AcsMessage[] {
                    new AcsMessage(
                            AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP,
                            e.getMessage())});
		} finally {
			// stmt is never assigned, so this close always gets null.
			Utils.closeStmt(stmt);
		}
        
        return retval;
    }

	/**
     * Open the 'define index' dialog for each advised index
     */
    public void displayCreateIndexDialog()
    {
    	AcsThreadPool.runInGlobalDaemonPool(new Runnable()
    	{

    		public void run()
    		{
        		VisualExplain mainWin = m_parentDiagramPanel.getAppInstance();

        		makeIndexAdvisorStatusHolder();    	
                // Each advised index gets its own modal wait dialog, one after another on this
                // pool thread.
                for (final IndexCreateStatus ics : m_indexStatusHolder)
                {
    				AcsPleaseWaitDialog pwDialog = new AcsPleaseWaitDialog(
    						mainWin, true /* modal */, new Runnable() {
    							public void run()
    							{
    								displayCreateIndexDialog(ics, m_parentDiagramPanel.getAppInstance().getOwner(), true);
    							}
    						}, true);
    				pwDialog.run();
                }    	
    		}
    	});
    }

    /**
     * Open the 'define index' dialog, or show the CREATE INDEX script if the table does not exist
     */
    public synchronized void displayCreateIndexDialog(IndexCreateStatus ics, Window owner, boolean showResult)
    {
    	final MaterializedIndexObject advisedIndex;
    	final VisualExplain mainWin;
    	final DBEnvironment system;
    	 
    	mainWin = m_parentDiagramPanel.getAppInstance();
    	system = mainWin.getEnvironment();
    	    	
    	// The status entry's starting position picks which block of 7 CREATE_INDEX items is read.
    	advisedIndex = materializeIndexObject(ics); 
    	
    	if (advisedIndex.bTableExists) {
        	// Create a dialog and show it.
            IndexDefinition definitionDialog = new IndexDefinition( system,
                                                                    new AcsUserTaskManager(mainWin), 
                                                                    advisedIndex.index,
                                                                    true, // creation
                                                                    true); // modal

            definitionDialog.show();
            
            // Only a created index marks the status entry, so a cancelled dialog leaves it open
            // for a later try.
            if (definitionDialog.wasIndexCreated())
            {
                // make the index advisor tracker show that this index was 
                // successfully created
            	ics.m_successfullyCreatedYet = true;
            	// m_successfullyCreatedYet is set before createdIndex is filled in.
            	ics.createdIndex = definitionDialog.m_indexWithUpdates.getQualifiedDisplayName(system); 
        		if (showResult) {
					// Display notification of the successful create of the index
					AcsMsgUtil.msg(mainWin,
							new AcsMessage[] {
								new AcsMessage(
										AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,
										MessageFormat.format(Utils.mri("INDEX_CREATED"), ics.createdIndex))}); //$NON-NLS-1$
        		}
            }
    	} else {
    		// Fixup for missing index object and use the create index script for now
    		prepIndexForDisplayCreateSql(advisedIndex.index);
    		Script script = advisedIndex.index.getScript(system);
    		if (script != null && !script.isEmpty()) {
    			// Add warning message about table missing
	    			script.get(0).setDescription(advisedIndex.tableMissing + "\r\n" + script.get(0).getDescription());
	    			// Show create index script
	    			script.show(mainWin);
    		} else {
    			AcsLogUtil.logFine("Failed to show the CREATE INDEX statement for: " +
    					advisedIndex.index.getTableName().toDisplay());
    		}
    	}
    }
    
    public class MaterializedIndexObject {
		public Index index = null;
		boolean bTableExists = true;
		String  tableMissing = null;
		
		MaterializedIndexObject(Index i, boolean b, String m) {
			this.index = i;
			this.bTableExists = b;
			this.tableMissing = m;
		}
	}

    /**
     * Materialize the Index Advisor advised Index Object
     * @param ics 
     */
    public synchronized MaterializedIndexObject materializeIndexObject(IndexCreateStatus ics)
    {
    	final VisualExplain mainWin;
    	final DBEnvironment system;
    	final Index index;
    	 
    	mainWin = m_parentDiagramPanel.getAppInstance();
    	system = mainWin.getEnvironment();
    	
        // Create an index object to pass onto the UI (based on the results from Index Advisor)
        Vector menuItems = this.contextMenuItems.get(VeIconNodeObjectExt.CREATE_INDEX);
        int itemPos = ics.m_startingPosInAttr;
        
        Integer indexSchemaPos = (Integer)menuItems.get(itemPos+0);
        Integer indexNamePos = (Integer)menuItems.get(itemPos+1);
        
        Integer indexTypePos = (Integer)menuItems.get(itemPos+2);
        Integer indexDistinctValsPos = (Integer)menuItems.get(itemPos+3);
        Integer indexKeyColumnsPos = (Integer)menuItems.get(itemPos+4);
        
        Integer sequenceSchemaPos = (Integer)menuItems.get(itemPos+5);
        Integer sequenceNamePos = (Integer)menuItems.get(itemPos+6);
        
        String indexSchema = getAttributeValue(indexSchemaPos);
        String indexName = getAttributeValue(indexNamePos);
        String indexType = getAttributeValue(indexTypePos);
        String indexDistinctVals = getAttributeValue(indexDistinctValsPos);
        String indexKeyColumns = getAttributeValue(indexKeyColumnsPos);
        String sequenceSchema = getAttributeValue(sequenceSchemaPos);
        String sequenceName = getAttributeValue(sequenceNamePos);

        AcsLogUtil.logFine("Advised Index Details");
        AcsLogUtil.logFine("Schema: " + indexSchema);
        AcsLogUtil.logFine("Name: " + indexName);
        AcsLogUtil.logFine("Index type: " + indexType);
        AcsLogUtil.logFine("Key columns: " + indexKeyColumns);
        AcsLogUtil.logFine("Distinct values: " + indexDistinctVals);
        AcsLogUtil.logFine("NLSS schema: " + sequenceSchema);
        AcsLogUtil.logFine("NLSS table: " + sequenceName);
        
    	// Break out the keys string into keys
    	Vector keys = new Vector();
    	
    	// Split the key column list at commas that are not inside quotes
    	int j = 0;
    	boolean quote = false;
    	// The key list is split at commas outside double quotes, so a quoted name that holds a
    	// comma stays one key. Example: A,"B,C" DESCEND,D gives A, "B,C" DESCEND and D.
    	for (int i = 0; i < indexKeyColumns.length(); i++) {
    		char thischar = indexKeyColumns.charAt(i);
    		if (thischar == '\"') {
    			quote = !quote;
    		} else if (thischar == ',' && quote == false) {
    			keys.addElement(indexKeyColumns.substring(j, i).trim());
    			j = i+1;
    		}
    	}
		// The text after the last comma is kept only when the quotes are balanced; an unclosed
		// quote drops that last segment.
		if (j <= indexKeyColumns.length()-1 && quote==false) {
			keys.addElement(indexKeyColumns.substring(j).trim());
		}
		
    	// Remove the mapped columns from the list
		for (int i = keys.size()-1; i >= 0; i--) {
			// Keys starting with *MAP are dropped before the key is built, so the positions given
			// to IndexKeyElement count only the remaining columns.
			if (((String)keys.get(i)).startsWith("*MAP")) { //$NON-NLS-1$
				keys.removeElementAt(i);
			}
		}
		
		Key newKey = new Key();
    	for (int ii = 0; ii < keys.size(); ii++) 
    	{
    		KeyElement.ORDER newKeyOrder = KeyElement.ORDER.ASCENDING;

       		// Parse column name and ascending/descending indicator
       		String column = ((String)keys.get(ii)).trim();
       		String newKeyName = column;
       		AcsLogUtil.logFine("Key column "+ (ii+1) + ": " + column); //$NON-NLS-1$ //$NON-NLS-2$
       		// The order suffix is matched with its leading space. A column with no suffix stays
       		// ascending and keeps its full text as the name.
       		if (column.endsWith(" ASCEND")) { //$NON-NLS-1$
       			newKeyOrder = KeyElement.ORDER.ASCENDING; 
       			newKeyName = column.substring(0, column.length() - (" ASCEND").length()); //$NON-NLS-1$
       		} else if (column.endsWith(" DESCEND")) { //$NON-NLS-1$
       			newKeyOrder = KeyElement.ORDER.DESCENDING; 
       			newKeyName = column.substring(0, column.length() - (" DESCEND").length());		 //$NON-NLS-1$
       		}
       		// A key column whose name cannot be made into an identifier is logged and left out;
       		// the index is still built from the other columns.
       		try {
       			IndexKeyElement newKey1 = new IndexKeyElement( 
	   					NameFactory.createSQLIdentifier(newKeyName, NameOrigin.QSYS2_SYSIXADV.KEY_NAME_IN_LIST), 
		                null, 
		                String.valueOf(ii), 
		                newKeyOrder);
				newKey.addElement(newKey1);
			} catch (Exception e) {
				Utils.logException("Name failure creating key element", e);
			}
    	}
        
        // Complete setting up index object
        index = DbObjectFactory.createIndex();
        index.setKey(newKey);
        // The advisor type E is kept along with its distinct value count. Every other type, B
        // included, becomes type D with the distinct value count shown as not specified.
        if (indexType.startsWith("E")) //$NON-NLS-1$
        {
            index.setIndexType("E"); //$NON-NLS-1$
            index.setNumbDistinctValues(indexDistinctVals);
        }
        else if (indexType.startsWith("B")) //$NON-NLS-1$
        {
            index.setIndexType("D"); //$NON-NLS-1$
            index.setNumbDistinctValues(Utils.mri("NOT_SPECIFIED")); //$NON-NLS-1$
        }
        else {
            index.setIndexType("D"); //$NON-NLS-1$
            index.setNumbDistinctValues(Utils.mri("NOT_SPECIFIED")); //$NON-NLS-1$
        }

        SortSequence s = new SortSequence(sequenceName, sequenceSchema, system);
        index.setSortSequence(s);
        
        boolean bTableExists = true;
        String  tableMissing = null;
        try {
        	// The table is looked up by the advised index's name and schema from the attribute
        	// pairs; the table and index names are taken to be the same here.
        	Table table = DbObjectFactory.createTable(NameFactory.createSQLIdentifier(indexName, NameOrigin.QSYS2_SYSTABLES.TABLE_NAME),
        			NameFactory.createSystemIdentifier(indexSchema, NameOrigin.QIWS_QQQDBVE.SYSTEM_SCHEMA));
            try {
            	// If retrieveData fails, the table is treated as missing and the warning text is
            	// kept so displayCreateIndexDialog can show the script instead of the dialog.
            	table.retrieveData(system);
            } catch (Exception e) {
            	bTableExists = false;
            	tableMissing = MessageFormat.format(Utils.mri("MESSAGE_ID_AND_TEXT_FORMAT"), //$NON-NLS-1$
						Utils.mri("WARNING"), //$NON-NLS-1$
						MessageFormat.format(Utils.mri("OBJECT_NOT_FOUND"), //$NON-NLS-1$
						table.getQualifiedDisplayName(system)));
            }
            index.setTableName(table.getName());
            index.setTableSchema(table.getSchema());
        	index.setSystemTableName(table.getSystemName());
        	index.setSystemTableSchema(table.getSystemSchema());
        } catch (Exception e) {
			Utils.logException("Error processing names", e);
		}
        
        return new MaterializedIndexObject(index,bTableExists,tableMissing);
    }
    
    /**
     * Fill in the name, schema and text of the advised index so its CREATE INDEX script can be shown
     */
    public void prepIndexForDisplayCreateSql(Index index)
    {
        try {
			// The advised index is named after its table with the suffix _IDX. If that name cannot
			// be built, a fixed name is used instead.
			index.setName(NameFactory.bookendName(
					null, 
					index.getTableName(), 
					"_IDX")); //$NON-NLS-1$
		} catch (Exception e) {
			index.setName(NameFactory.createSQLIdentifierQuiet(
					"ADVISED_INDEX", //$NON-NLS-1$
					NameOrigin.HARD_CODED.SQL_ORDINARY));
		}
        
    	// The index goes in the table's schema with a system-generated system name.
    	index.setSystemName(new SystemGeneratedIdentifier());
    	index.setSchema(index.getTableSchema());
    	index.setSystemSchema(index.getSystemTableSchema());
    	index.setText(Utils.mri("INDEX_ADVISOR_GENERATED_INDEX")); //$NON-NLS-1$
    }
}
