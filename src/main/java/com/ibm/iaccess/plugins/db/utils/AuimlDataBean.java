package com.ibm.iaccess.plugins.db.utils;

import com.ibm.aui.swing.SrSwingRenderer;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.AcsMriHelper;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.mri.reused.bundles.DBFMRI;
import com.ibm.iaccess.mri.reused.bundles.DBFMRI2;
import com.ibm.iaccess.mri.reused.bundles.DBGMRI;
import com.ibm.iaccess.mri.reused.bundles.DBUMRI;
import com.ibm.iaccess.mri.reused.bundles.STRING_TABLE;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.AbstractIdentifier;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Type;
import com.ibm.iaccess.plugins.db.objects.UserDefinedType;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnSortDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.awt.Component;
import java.text.CollationKey;
import java.text.Collator;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Vector;

/**
 * This is the base class for the DataBean implementations in this plugin.
 * @see com.ibm.ui.framework.DataBean
 */
public abstract class AuimlDataBean implements DataBean, Constants
{
    public static final String COMPLETE = "COMPLETE"; //$NON-NLS-1$
    public static final String CANCEL   = "CANCEL"; //$NON-NLS-1$

    //------------------------------------------------------------------------
    // DataBean instance variables
    //------------------------------------------------------------------------

    protected UserTaskManager   m_utm = null;
    protected DBEnvironment     m_env = null;
    
    //  register the resource bundles used by the data beans
    static
    {
        AcsMriHelper.registerBundle(DBFMRI.class.getName());
        AcsMriHelper.registerBundle(DBFMRI2.class.getName());
        AcsMriHelper.registerBundle(DBGMRI.class.getName());
        AcsMriHelper.registerBundle(DBUMRI.class.getName());
        AcsMriHelper.registerBundle(STRING_TABLE.class.getName());
    }
   
    //------------------------------------------------------------------------
    //------------------------------------------------------------------------
    // Constructors
    //------------------------------------------------------------------------
    //------------------------------------------------------------------------
    
    /** DUMMY TO ALLOW REFLECTION **/
    public AuimlDataBean()									{}
    
    /** 
     * Construct an instance.
     * @param environment	The current plugin environment
     */
    public AuimlDataBean(DBEnvironment environment)			{m_env = environment;}

    
    /** DataBean interface required methods.  Does nothing. */
    @Override
    public void load()										{}

    /** DataBean interface required methods.  Does nothing. */
    public void verifyChanges() throws IllegalUserDataException	{/* This method is intentionally empty*/}
    
    /** DataBean interface required methods.  Does nothing. */
    public void save()                                          {}    
    
    /** DataBean interface required methods.  Does nothing.
     * @return null
     */
    public Capabilities getCapabilities()
    {
        return null;
    }

    //------------------------------------------------------------------------
    //------------------------------------------------------------------------
    // REFLECTION SUPPORT
    //------------------------------------------------------------------------
    //------------------------------------------------------------------------

    public static class AdbInstance extends AuimlDataBean{}
    
    /**
     * Get a new instance of this class.  It can be instantiated using
     * reflection when it isn't known what sub-class it is.
     * @return  A new instance of {@link AdbInstance}.
     */
    static public AuimlDataBean newInstance()
    {
        return new AdbInstance();
    }
    
    //------------------------------------------------------------------------
    //------------------------------------------------------------------------
    // AUIML convenience methods
    //------------------------------------------------------------------------
    //------------------------------------------------------------------------
    
    /**
     * @return  the {@link UserTaskManager} that is used with this Data Bean.
     */
    public UserTaskManager getUTM()
    {
        return m_utm;
    }
    
    /**
     * Set the current UserTaskManager instance.
     * @param utm   The user task manager instance associated with running this AUIML panel
     */
    public void setUTM(UserTaskManager utm)
    {
        m_utm = utm;
    }

    /**
     * @return  the {@link DBEnvironment} associated with this data bean.
     */
    public DBEnvironment getEnvironment()
    {
        return m_env;
    }
    
    public void setEnvironment(DBEnvironment environment)
    {
        m_env = environment;
    }
    
    /**
     * Set control focus to the indicated element and throw an {@link IllegalUserDataException}
     * using the specified message.  Focus is only set when the UserTaskManager is set
     * and invoked.
     * 
     * @param errorMessage  The message text for the IllegalUserDataException.
     * @param   elementName The fully qualified element name as required by AUIML. If null,
     *                      the exception is thrown but no control gets focus.
     */
    protected void setControlFocusAndThrowException(String errorMessage, String elementName)
    throws IllegalUserDataException
    {
        // Focus is set only when the UserTaskManager is set and already invoked; the exception is
        // thrown in every case, so this method never returns normally.
        if (m_utm != null && m_utm.isInvoked())
        {
            if (elementName != null)
                m_utm.setSelected(elementName, true);
        }
        throw new IllegalUserDataException(errorMessage);
    }

   
    /**
     * Refresh the specified AUIML elements if the current UserTaskManager is set
     * and invoked.  Any errors encountered are logged and otherwise ignored.
     * <p>
     * @param   elementNames    The AUIML element Ids to refresh.
     * <p>
     * @see #enableControls
     * @see #showControls
     * @see UserTaskManager#setEnabled(String, boolean)
     * @see UserTaskManager#setShown(String, boolean)
     */
    protected void refreshControls(String... elementNames)
    {
        // Refresh needs an invoked UserTaskManager, whereas enableControls and showControls only
        // require that it is set.
        if (m_utm == null || m_utm.isInvoked() == false || elementNames == null
        || elementNames.length == 0)
            return;
        
        for (String element : elementNames)
        {
            // Each element is tried on its own, so one failing element does not stop the others
            // from being refreshed.
            try{m_utm.refreshElement(element);}
            catch(Exception e)
            { 
                Utils.logException("Failed to refresh AUIML panel element", e);
            }
        }
    }
    
    
    /**
     * Set the enabled mode of the specified controls.  Any errors encountered
     * are logged and otherwise ignored.
     * <p>
     * @param enable    True to enable all the controls, False to disable them.
     * <p>
     * @param element   One or more of the AUIML element names to set the mode on.
     * <p>
     * @see #refreshControls
     * @see #showControls(boolean, String)
     * @see UserTaskManager#setEnabled(String, boolean)
     */
    protected void enableControls(boolean enable, String... element)
    {
        if (m_utm == null || element == null
        || element.length == 0)
            return;
        
        for (String name : element)
        {
            try{m_utm.setEnabled(name, enable);}
            catch(Exception e)
            { 
                Utils.logException("Failed to enable/disable AUIML panel element", e); //$NON-NLS-1$
            }
        }
    }


    /**
     * Set the shown/hidden mode of the specified controls.  Any errors encountered
     * are logged and otherwise ignored.
     * <p>
     * @param show      Set the show mode to shown or hidden.
     * <p>
     * @param element   One or more AUIML element names to set the mode on.
     * <p>
     * @see #refreshControls
     * @see #enableControls(boolean, String)
     * @see UserTaskManager#setShown(String, boolean)
     */
    protected void showControls(boolean show, String... element)
    {
        if (m_utm == null || element == null
        || element.length == 0)
            return;
        
        for (String name : element)
        {
            try{m_utm.setShown(name, show);}
            catch(Exception e)
            { 
                Utils.logException("Failed to show/hide AUIML panel element", e); //$NON-NLS-1$
            }
        }
    }    
    
    
    //------------------------------------------------------------------------
    // ValueDescriptor helper methods
    //------------------------------------------------------------------------
    
    /**
     * Create a static array of ValueDescriptors with the specified titles.
     * 
     * @param names	Each of these strings is turned into a ValueDescriptor
     * 				with the string as title and a unique internal name.
     * @return  An array of new ValueDescriptors, empty if no names are given.
     * @see #createValueDescriptor
     * @see #completeValueDescriptorList
     */
    protected ValueDescriptor[] createChoiceList(String[] names)
    {
        // Both a null array and an empty array give back a zero-length array, never null.
        if (names == null || names.length == 0)
            return new ValueDescriptor[0];
	
        ValueDescriptor[] choices = new ValueDescriptor[names.length];
        for (int i = 0; i < names.length; i++)
            choices[i] = newValueDescriptor(names[i]);
        return choices;
    }

    
    
    /**
     * Get a new ValueDescriptor item guaranteed to have a
     * unique name
     * <p>
     * @param title     The display title for the value descriptor
     * <p>
     * @return  A new ValueDescriptor with a unique internal name.
     * <p>
     * @see #newValueDescriptor(String, Object)
     */
    synchronized protected ValueDescriptor newValueDescriptor(String title)
    {
        return newValueDescriptor(title, null);
    }
    
    
    /**
     * Get a new ValueDescriptor item guaranteed to have a
     * unique name, with a user object to associate with the item.
     * <p>
     * @param title         The display title for the value descriptor
     * <p>
     * @param userObject    The object to associate with the value descriptor, may be null
     * <p>
     * @return  A new ValueDescriptor with a unique internal name.
     * <p>
     * @see #newValueDescriptor(String)
     */
    synchronized protected ValueDescriptor newValueDescriptor(String title,
    Object userObject)
    {
        ValueDescriptor vd = new ValueDescriptor(newDescriptorName(), title); 
        // With a null userObject, setUserObject is never called, so the descriptor keeps whatever
        // default it has.
        if (userObject != null)
            vd.setUserObject(userObject);
        return vd;
    }
    
    
    /**
     * Create a new ValueDescriptor using the specifed name and add it to
     * the list.  This is a convenience routine.
     * 
     * @param list  The list of ValueDescriptors to add to.
     * @param name  The internal name of the object to create.
     * @param title The title of the object to create.
     * @see #completeValueDescriptorList
     */
    protected void createValueDescriptor(Vector<ValueDescriptor> list, 
                                        String name, 
                                        String title)
    {
        // A null list is logged and nothing is created, whereas the four-argument overload still
        // creates and returns the descriptor.
        if (list == null)
        {
            AcsLogUtil.logSevere("Can't add new ValueDescriptor to null list"); //$NON-NLS-1$
            return;
        }
        list.add(new ValueDescriptor(name, title));
    }
    
    /**
     * Create a new ValueDescriptor using the specifed name and add it to
     * the list.  This is a convenience routine.
     * 
     * @param list  The list of ValueDescriptors to add to, may be null.
     * @param name  The internal name of the object to create.
     * @param title The title of the object to create.
     * @param userObject    An object to associate with this instance.
     * @see #completeValueDescriptorList
     * @return  The ValueDescriptor created.
     */
    protected ValueDescriptor createValueDescriptor(Vector<ValueDescriptor> list, 
                                        String name, 
                                        String title, 
                                        Object userObject)
    {
        ValueDescriptor vd = new ValueDescriptor(name, title);
        vd.setUserObject(userObject);
        if (list != null)
            list.add(vd);
        return vd;
    }
    
    /**
     * Convert this list of ValueDescriptors to an array and
     * clean the original list.
     * @param lvd   The list of ValueDescriptors to finish and return.
     * @return  An array of ValueDescriptors, or an empty array if the list is null.
     */
    public static ValueDescriptor[] completeValueDescriptorList(Vector<ValueDescriptor> lvd)
    {
        if (lvd == null)
            return new ValueDescriptor[0];
        
        ValueDescriptor[] newList = new ValueDescriptor[lvd.size()];
        // The Vector is emptied after copying, so the caller's list cannot be reused to build the
        // array again.
        lvd.copyInto(newList);
        lvd.clear();
        return newList;
    }
    
    
    /**
     * Convert a set of DbObjects to ValueDescriptors.  The object's displayname
     * is set into the ValueDescriptor that is created, and the object is set with
     * {@link ValueDescriptor#setUserObject}.
     * 
     * @param insert  true to add an image depending on the object's type.
     * @param list  The list of DbObjects to convert to ValueDescriptors
     * @return  An array of ValueDescriptor objects.
     */
	public ValueDescriptor[] dbObjectsToValueDescriptors(boolean insert, DbObject... list)
    {
        if (list == null || list.length == 0)
            return new ValueDescriptor[0];
        
        // Delegates with addEmptyRow false, so the result never contains an empty first row.
        DbObjectList dbObjects = new DbObjectList(list);
        return dbListToValueDescriptors(dbObjects, insert, false);
    }

    
    /**
     * Convert a list of DbObjects to ValueDescriptors.  Set the object's
     * displayname into the ValueDescriptor that is
     * created, and set the object with {@link ValueDescriptor#setUserObject}.
     * 
     * @param dblist    The list of DbObjects to convert to ValueDescriptors
     * @param insert    true to add an image depending on the object's type
     * @return  An array of ValueDescriptor objects that represent the DbObjectList, not including an "empty row".
     */
    public ValueDescriptor[] dbListToValueDescriptors(DbObjectList dblist, boolean insert)
    {
        return dbListToValueDescriptors(dblist, insert, false);
    }
    
    /**
     * Convert a list of DbObjects to ValueDescriptors.  Set the object's
     * displayname into the ValueDescriptor that is
     * created, and set the object with {@link ValueDescriptor#setUserObject}.
     * 
     * @param dblist    The list of DbObjects to convert to ValueDescriptors
     * @param insert    true to add an image depending on the object's type
     * @param addEmptyRow true to add an empty string row as the first entry of the list 
     * @return  An array of ValueDescriptor objects that represent the DbObjectList
     */
    public ValueDescriptor[] dbListToValueDescriptors(DbObjectList dblist, boolean insert, boolean addEmptyRow)
    {
        Vector<ValueDescriptor> vdlist = new Vector<ValueDescriptor>();
        
        if (addEmptyRow)
        	vdlist.add(newValueDescriptor("")); //$NON-NLS-1$
        
        if (dblist != null)
        {
            for (DbObject dbo : dblist)
            {
                // Null entries in the list are skipped without producing a row.
                if (dbo == null)
                    continue;
                String displayName = dbo.getDisplayName();
                // The user object is already set by newValueDescriptor whenever dbo is not null,
                // so the next call only sets it a second time.
                ValueDescriptor vd = newValueDescriptor(displayName, dbo);
                //  set user object so the caller can get it back later.
                vd.setUserObject(dbo);
                // getDisplayName must not return null, because its length is read here; an empty
                // display name gets no icon.
                if (insert && displayName.length()>0)
                    vd.setImageSrc(DbObject.getIconPath(dbo.getType(), dbo));
                vdlist.add(vd);     
            }
        }
        return vdlist.toArray(new ValueDescriptor[vdlist.size()]);
    }
    
    
    /**
     * Convert a list of DbObjects to ValueDescriptors, with qualified names
     *         
     * @param dblist    The list of DbObjects to convert to ValueDescriptors
     * @param insert    true to add the item icon
     * @param addEmptyRow true to add an empty string row as the first entry of the list 
     * @param env       environment used to calculate qualified names
     * @return  An array of ValueDescriptor objects that represent the DbObjectList
     */
    public ValueDescriptor[] dbListToValueDescriptorsWithQualifiedDisplayName(DbObjectList dblist, boolean insert, boolean addEmptyRow, DBEnvironment env)
    {
        ArrayList<ValueDescriptor> vdlist = new ArrayList<ValueDescriptor>();
        
        if (addEmptyRow)
        {
            // The empty row has no user object, so a lookup by title finds it but returns null.
            vdlist.add(new ValueDescriptor(newDescriptorName(), ""));  //$NON-NLS-1$
        }
        
        // Unlike dbListToValueDescriptors, this loop does not check dblist or its entries for
        // null, so either one throws NullPointerException.
        for (DbObject dbo : dblist)
        {
            String    qualName = dbo.getQualifiedDisplayName(env);
            ValueDescriptor vd = new ValueDescriptor(newDescriptorName(), qualName);
            // set user object so the caller can get it back later.
            vd.setUserObject(dbo);
            if (insert) // insert icon
            {
                vd.setImageSrc(DbObject.getIconPath(dbo.getType(), dbo));
            }
            vdlist.add(vd);
        }
        
        ValueDescriptor[] vdarray = new ValueDescriptor[vdlist.size()];
        return vdlist.toArray(vdarray);
    }
    
    /**
     * Go through a list of value descriptors and return the title of the first
     * value descriptor whose title equals the search string.
     * 
     * @param vdlist    - The value descriptors to search.
     * @param search    - The title to look for.
     * 
     * @return The matching title, NULL if none of the value descriptors matched.
     */
    public String isValueDescriptorInList(ValueDescriptor[] vdlist, String search)
    {
        ValueDescriptor vd = getValueDescriptorByTitle(vdlist, search);
        return (vd == null) ? null : vd.getTitle();
    }
    
    
    /**
     * See if two arrays of ColumnSortDescriptors contain the same contents.
     * 
     * @param   a1  The first array
     * @param   a2  The second array
     * 
     * @return  True if all the entries match, and if the arrays are the same size.
     */
    public static boolean doColumnSortDescriptorArraysMatch(ColumnSortDescriptor[] a1, ColumnSortDescriptor[] a2)
    {
        // Both arrays being the same reference, including both null, counts as a match. Null
        // entries inside the arrays, or a null column name in a1, throw NullPointerException.
        if (a1 == a2)
            return true;
        if (a1 == null || a2 == null)
            return false;
        if (a1.length != a2.length)
            return false;
        // Order matters: the same sort columns listed in a different order do not match.
        boolean matches = true;
        for (int i=0; i<a1.length; i++)
        {
            if (!a1[i].getColumnName().equals(a2[i].getColumnName()) ||
                a1[i].isAscending() != a2[i].isAscending())
            {
                matches = false;
                break;
            }           
        }
        return matches;
    }
    
    
    
    
    /**
     * Verify that a string is an integer or the title of an entry in a combo list. If the string is the title of an entry in the list, return null.
     * @param s     The string to check
     * @param entries The list of value descriptors to check for the string
     * 
     * @return null if the input s is an entry in the list, otherwise the number.
     * @throws IllegalUserDataException message is "invalid number" with an argument of the string provided.  
     */
    public static Integer verifyIntegerOrValueDescriptor(String s, ValueDescriptor[] entries, DBEnvironment environment) throws IllegalUserDataException
    {
        Integer size = null;
        try
        {
            // A title found in the list wins over numeric parsing, so a combo entry whose title
            // looks like a number still returns null. A null s that matches no title reaches new
            // Integer(null), which throws NumberFormatException and comes back as the
            // invalid-number message.
            if (getValueDescriptorByTitle(entries, s) == null)
                size = new Integer(s);
            return size;
        }
        catch (NumberFormatException nfe)
        {
            throw new IllegalUserDataException(MessageFormat.format(Utils.mri("INVALID_NUMBER"), s)); //$NON-NLS-1$
        }
    }
    
    
    /**
     * Add a new DbObject to a list of ValueDescriptors IF NEEDED.  Only if a DbObject that's
     * the same is not already in the list will the new object be added.  The list returned
     * after adding is sorted.
     * @param newobj        The object to add to the collection
     * @param curlist       The valueDescriptors to check/add to
     * @return A new list of ValueDescriptors, sorted, as necessary.
     */
    public ValueDescriptor[] addDbObjectToValueDescriptors(DbObject newobj, ValueDescriptor[] curlist)
    {
        if (newobj == null || curlist == null)
            return curlist;
         
        boolean    found = false;
        ArrayList<ValueDescriptor>  al = new ArrayList<ValueDescriptor>();
        
        // The loop stops at the first match; on a match curlist is returned unchanged, so the
        // partial copy in al is thrown away.
        for (ValueDescriptor vd : curlist)
        {
            if (vd.getUserObject() != null && vd.getUserObject().equals(newobj))
            {
                found = true;
                break;
            }
            al.add(vd);
        }
        
        if (found)
            return curlist;
        
        // The new object is added with its icon and the whole list is re-sorted, so the caller
        // must use the returned array, not curlist.
        ValueDescriptor vd = newValueDescriptor(newobj.getDisplayName(), newobj);
        vd.setImageSrc(DbObject.getIconPath(newobj.getType(), newobj));
        al.add(vd);
        
        // Keys are built from al in its current order and the sort relies on that pairing, so
        // nothing may be added to al between these two calls.
        CollationKey[] keys = SortUtility.makeCollationKey(al);
        SortUtility.sort(al, keys, SortUtility.Order.ASCENDING);
        
        ValueDescriptor[] vdlist = new ValueDescriptor[al.size()];
        vdlist = al.toArray(vdlist);
        return vdlist;
    }
    
    
    
    /**
     * Convert a set of data types to value descriptors for a list.
     * 
     * @param env           The DBEnvironment
     * @param iASPNumber    The iASP number used to filter the user types and aliases
     * @param wantUser      Set to true to include the user-defined data types
     * @param wantAlias     Set to true to include the user-defined aliases
     * @param include       List of inclusions
     * @param exclude       List of exclusions
     * @return  An array of ValueDescriptor entries for the types found, or null on error
     */
    public ValueDescriptor[] dataTypesToValueDescriptors(DBEnvironment env, String iASPNumber, boolean wantUser, boolean wantAlias,
    								ArrayList<String> include, ArrayList<String> exclude)
    {
        ValueDescriptor[] results = null;
        try{
            
            boolean hasInclusions = (include != null && include.size() > 0);
            
            StringBuilder in = new StringBuilder(250);
            if (hasInclusions)
            {
                in.append("IN ("); //$NON-NLS-1$
                for (int i=0; i<include.size(); i++)
                {
                    if (i>0)
                        in.append(", "); //$NON-NLS-1$
                    // Each value is wrapped in single quotes with embedded quotes doubled, so a
                    // name such as O'X becomes 'O''X' inside the SQL literal.
                    in.append("'" + String.valueOf(include.get(i)).replace("'", "''") + "'"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                in.append(") "); //$NON-NLS-1$
            }
            
            boolean hasExclusions = (exclude != null && exclude.size() > 0);
            
            StringBuilder nin = new StringBuilder(250);
            if (hasExclusions)
            {
                nin.append("NOT IN ("); //$NON-NLS-1$
                for (int i=0; i<exclude.size(); i++)
                {
                    if (i>0)
                        nin.append(", "); //$NON-NLS-1$
                    nin.append("'" + String.valueOf(exclude.get(i)).replace("'", "''") + "'");         	 //$NON-NLS-1$ //$NON-NLS-2$
                }
                nin.append(") "); //$NON-NLS-1$
            }
            
            StringBuilder where = new StringBuilder(250);
            
            //  get the basic system type list.
            where.append("WHERE ( "); //$NON-NLS-1$
            where.append("METATYPE = 'S' "); //$NON-NLS-1$
            // The same IN and NOT IN lists are applied to TYPENAME for system types and, further
            // down, to SRCTYPE for user types and aliases.
            if (hasInclusions)
                where.append("AND TYPENAME " + in); //$NON-NLS-1$
            if (hasExclusions)
                where.append("AND TYPENAME " + nin); //$NON-NLS-1$
            where.append(") "); //$NON-NLS-1$
            
            //  add the users types and aliases, if requested.
            if (wantUser || wantAlias)
            {
                //  either user types, aliases or both may be requested.
                where.append("OR ( METATYPE IN ("); //$NON-NLS-1$
                if (wantUser)
                    where.append("'T'");  //$NON-NLS-1$
                if (wantAlias)
                {
                    if (wantUser)
                        where.append(", "); //$NON-NLS-1$
                    where.append("'A'"); //$NON-NLS-1$
                }
                where.append(") "); //$NON-NLS-1$

                //  if not SYSBASE and an iASP number was specified, use it.
                if (!env.isSysbase() && !AcsStringUtil.isNullOrEmptyString(iASPNumber))
                {
                    where.append(" AND IASPNUMBER = " + iASPNumber.trim() + " "); //$NON-NLS-1$ //$NON-NLS-2$
                }
                
                if (hasInclusions)
                    where.append("AND SRCTYPE " + in); //$NON-NLS-1$
                if (hasExclusions)
                    where.append("AND SRCTYPE " + nin); //$NON-NLS-1$
                where.append(") "); //$NON-NLS-1$
            }
            
            //  create the list.
            
            DbObjectList dblist = DbObjectList.getTypes(env, null, null, where.toString());
            
            results = new ValueDescriptor[dblist.size()];
            for (int i=0; i<dblist.size(); i++)
            {
                // The cast assumes getTypes returns only Type objects; any other entry throws
                // ClassCastException, which is caught below, and the method returns null.
                Type t = (Type) dblist.get(i);
                results[i] = new ValueDescriptor(newDescriptorName(), 
                											t.getQualifiedDisplayName(env)); 
                results[i].setUserObject(t);
                // Only user-defined types get an icon; system types are shown without an image.
                if (t instanceof UserDefinedType)
                    results[i].setImageSrc(DbObject.getIconPath(t.getType(), t));
            }
        }
        catch(Exception e){
            Utils.logException("Exception trying to get data type list for a panel combobox",e); //$NON-NLS-1$
        }
        return results;
    }
    
    
    
    
    /**
     * Collect the user's schemas plus the extra named schemas and sort them by display name.
     * @param   env         The DBEnvironment to use
     * @param   extraNames  Additional schemas to add to the list
     * @return  The array of ValueDescriptors for the list
     */
    public ValueDescriptor[] schemaListToValueDescriptors(DBEnvironment env, SystemIdentifier... extraNames)
    {
        SchemaListManager slm = new SchemaListManager(env);
        DbObjectList listOfSchemas = new DbObjectList();
                
        // A failure to get the user's schemas is logged and the list goes on with just the extra
        // schemas, so the result can be partial or empty.
        try {listOfSchemas.append(slm.getUsersSchemaList());}
        catch (Exception ex) {Utils.logException("Failed to retrieve user schema list", ex);} //$NON-NLS-1$
        
    	if (extraNames != null && extraNames.length>0)
	    {
	        for (SystemIdentifier extraSchemaName : extraNames)
	        {
	            try
	            {
	                if (extraSchemaName != null)
	                {
	                    Schema extraSchema = slm.getSchema(extraSchemaName);
	                    if (extraSchema != null)
	                        listOfSchemas.add(extraSchema,false);
	                }
	            }
	            catch (Exception ex) {Utils.logException("Failed to retrieve schema info " + identifierToDisplay(extraSchemaName), ex);} //$NON-NLS-1$
	        }
	    }
        
        // The list is sorted by display name and then converted without icons being skipped, so
        // schemas appear in alphabetical order with icons.
        listOfSchemas.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        return dbListToValueDescriptors(listOfSchemas, true);  
    }
    
    
    
    /**
     * Collect the list of member names for a file.  Every entry other than the
     * first partition gets the hash partition icon.
     * 
     * @param   dbo         The file to retrieve partitions for.
     * @param   hashListOnly    Passed on to {@link Utils#getFileMemberList}
     * @param   env         The DBEnvironment to use
     * 
     * @return  The list of ValueDescriptors for the list
     * @throws Exception 
     */
    public ValueDescriptor[] fileMembersToValueDescriptors(DbObject dbo, boolean hashListOnly, DBEnvironment env) throws Exception
    {
        // Errors from getFileMemberList are passed to the caller rather than logged.
        ArrayList<String> parts = Utils.getFileMemberList(dbo, hashListOnly, env);
        ValueDescriptor[] vds = new ValueDescriptor[parts.size()];
        
        for (int i=0; i<parts.size(); i++)
        {
            vds[i] = new ValueDescriptor(newDescriptorName(), parts.get(i));
            // Every entry is compared with the translated FIRST_PARTITION title, so only an entry
            // with exactly that text goes without the hash partition icon.
            if (!parts.get(i).equals(Utils.mri(AcsMriKeys_db.FIRST_PARTITION)) )
                vds[i].setImageSrc(DbObject.getIconPath("HASHPARTITION", null)); //$NON-NLS-1$
        }
        return vds;
    }
    
    
    /**
     * Get the list of sort sequence selections and convert them to value descriptors
     * for AUIML lists
     * 
     * @param insert    true to add the *JOB entry
     * @return  The list of value descriptors for the sort sequence select inputs
     */
    protected ValueDescriptor[] getSortSequenceValueDescriptors(boolean insert, DBEnvironment env)
    {
        Vector<ValueDescriptor> srtseq = new Vector<ValueDescriptor>();
        
        //  the *JOB option is only added on request
        if (insert)
            createValueDescriptor(srtseq, newDescriptorName(), 
								Utils.mri("SORT_SEQUENCE_JOB"),  //$NON-NLS-1$
								"SRTSEQ_JOB"); //$NON-NLS-1$
        
        createValueDescriptor(srtseq, newDescriptorName(), 
        						Utils.mri("SORT_SEQUENCE_HEX"),  //$NON-NLS-1$
        						"SRTSEQ_HEX"); //$NON-NLS-1$
        
        createValueDescriptor(srtseq, newDescriptorName(), 
        						Utils.mri("SORT_SEQUENCE_LANGIDSHR"),  //$NON-NLS-1$
        						"SRTSEQ_LANGIDSHR"); //$NON-NLS-1$
            
        createValueDescriptor(srtseq, newDescriptorName(), 
        						Utils.mri("SORT_SEQUENCE_LANGIDUNQ"),  //$NON-NLS-1$
        						"SRTSEQ_LANGIDUNQ"); //$NON-NLS-1$
        
        return completeValueDescriptorList(srtseq);
    }
    
    
    /**
     * Get the list of all known language identifiers, the optional entries first, then the
     * rest sorted.
     * 
     * @param   insert          true to add the *JOB entry
     * @param   addEmptyRow     Add an empty row as the zeroth entry
     * @param   include3char    Include the 3-character ID in the title
     * @param   env             The DBEnvironment currently in use
     * 
     * @return  The array of value descriptors for the language identifiers.
     */
    protected ValueDescriptor[] getLanguageIdList(boolean insert, boolean addEmptyRow, boolean include3char, DBEnvironment env)
    {
    	ValueDescriptor[] vds = 
    		(ValueDescriptor[]) getLanguageIdListImpl(insert, addEmptyRow, include3char, env, true)[0];
    	return vds;
    }
    
    /**
     * Similar to getLanguageIdList, return the Value Descriptor list in zeroth element, the
     * list of titles in the first.
     */
    protected Object[] getLanguageIdListAsValuesAndStrings(boolean insert, boolean addEmptyRow, boolean include3char, DBEnvironment env)
    {
    	return getLanguageIdListImpl(insert, addEmptyRow, include3char, env, false);
    }
    
    /** 
     * Helper routine for getting the list of languages IDs.  To also generate strings 
     * set VDsRequested to false.
     * 
     * @param insert	When set, add the *JOB entry
     * @param addEmptyRow	When set add an empty row above the first item
     * @param include3char	When set include the 3 character language ID in the name
     * @param env			The DBEnvironment to use
     * @param VDsRequested	When TRUE return value descriptors only, otherwise value descriptors and strings
     * 
     * @return An array of 2 entries (actually if VDsRequested is set only the zeroth entry
     * 			contains data.)  Entries:
     * 			0) 		The value descriptor list
     * 			1)		The string list, if requested
     */
    private Object[] getLanguageIdListImpl(boolean insert, boolean addEmptyRow, boolean include3char, DBEnvironment env, boolean VDsRequested)
    {
    	//  the basic request if there's no extra entries
        int count = Constants.LANGUAGE_IDS.length;
        if (insert)
            count++;                //  job
        if (addEmptyRow)
            count++;                //  empty row
        
        String three = null;
        if (include3char)
            three = Utils.mri("LANGUAGE_WITH_3_CHAR_LANGID");
        
        // The initial capacity only covers the language IDs; the Vector grows by itself when the
        // two optional rows are added.
        Vector<ValueDescriptor> vds = new Vector<ValueDescriptor>(Constants.LANGUAGE_IDS.length);
        
        //  To sort the list using a collation key with strings.  Add the title and the internal languageId.
        Collator tc = Collator.getInstance();
        CollationKey[] entryKeys  = new CollationKey[Constants.LANGUAGE_IDS.length];
        for (int i=0; i<Constants.LANGUAGE_IDS.length; i++)
        {
            String languageId = Constants.LANGUAGE_IDS[i];
            String title = Utils.mri(languageId);
            // With include3char the title comes from the LANGUAGE_WITH_3_CHAR_LANGID pattern,
            // where argument 0 is the translated name and argument 1 is the lower-cased language
            // ID.
            if (include3char)
                title = MessageFormat.format(three, title, languageId.toLowerCase());
            // The language ID doubles as the internal name and the user object, so callers can
            // read the ID back either way.
            ValueDescriptor vd = new ValueDescriptor(languageId, title);
            vd.setUserObject(languageId);
            vds.add(vd);
            entryKeys[i] = tc.getCollationKey(title);
        }
       
        // The sort has to run before the *JOB and empty rows are inserted so those two always stay
        // at the top; entryKeys is indexed the same as vds, so the keys must be built in the same
        // loop as the descriptors.
        SortUtility.quickSortStrings(vds, entryKeys, 0, vds.size()-1);
        
        //  set the *job identifier as the first entry.
        if (insert)
        {
            String job = Utils.mri("LANGUAGE_IDENTIFIER_OF_JOB"); //$NON-NLS-1$
            ValueDescriptor vd = new ValueDescriptor("SPLAT_JOB", job); //$NON-NLS-1$
            vd.setUserObject("*JOB"); //$NON-NLS-1$
            vds.add(0,vd);
        }
        
        if (addEmptyRow)
        {
            //  use a funky name so it doesn't stomp on any of the others, maybe.
            ValueDescriptor vd = new ValueDescriptor("BLANK", "             ");  //$NON-NLS-1$//$NON-NLS-2$
            vd.setUserObject(" ");
            // Inserted at index 0 after *JOB, so when both are requested the empty row comes first
            // and *JOB second.
            vds.add(0,vd);
        }
        
        Object[] desc = new Object[2];
    	ValueDescriptor[] vdList = new ValueDescriptor[count];
    	String[] strList = null;
    	if (VDsRequested)
    	{
    		vds.copyInto(vdList);
    	}
    	else
    	{
    		//  if the user wants the strings as well as the value descriptors.
    		strList = new String[count];
        	// Here the loop covers exactly count entries, so it reads the same number of elements
        	// the array was sized for.
        	for (int i=0; i<count; i++)
        	{
        		ValueDescriptor vd2 = vds.get(i);
        		vdList[i] = vd2;
        		strList[i] = vd2.getTitle();
        	}
    	}
    	
    	//  return the values/strings array.
    	desc[0] = vdList;
    	desc[1] = strList;
    	
        return desc;
    }

    
    /**
     * Lookup the specified ValueDescriptor by title.
     * @param vdList    The list of ValueDescriptors.
     * @param title     The title to match.
     * @return  The ValueDescriptor that matches the title, or null if no match found.
     */
    public static ValueDescriptor getValueDescriptorByTitle(ValueDescriptor[] vdList, String title)
    {
        if (vdList != null)
        {
            for (ValueDescriptor vd : vdList)
            {
                // Matching is exact and case-sensitive, and the first match wins. A descriptor
                // with a null title throws NullPointerException, while a null title argument
                // simply matches nothing.
                if (vd.getTitle().equals(title))
                    return vd;
            }
        }
        return null;
    }
    
    /**
     * Lookup the specified descriptor by title.
     * @param list      The list of descriptors.
     * @param title     The title to match.
     * @return  The userobject from the descriptor that matches the title, or null if no match found.
     */
    public static Object getUserObjectFromDescriptorList(AbstractDescriptor[] list, String title)
    {
        if (list != null)
        {
            for (AbstractDescriptor d : list)
            {
                if (d.getTitle().equals(title))
                    return d.getUserObject();
            }
        }
        return null;
    }

    /**
     * Lookup the specified descriptor by title.
     * @param list      The list of descriptors.
     * @param title     The title to match.
     * @return  The internal name of the descriptor that matches the title, or null if no match found.
     */
    public String getInternalNameFromDescriptorList(AbstractDescriptor[] list, String title)
    {
        if (list != null)
        {
            for (AbstractDescriptor d : list)
            {
                if (d.getTitle().equals(title))
                    return d.getName();
            }
        }
        return null;
    }
    
    
    /*----------------------------------------------------------------------------
     * Convenience methods for using AbstractIdentifiers etc.
     *----------------------------------------------------------------------------*/

    /**
     * Create an SQLIdentifier from user input
     *
     * @param input the user input
     * @return an SQLIdentifier
     * @throws IllegalUserDataException if the input was not a valid identifier.
     */
    protected SQLIdentifier userInputToSQLIdentifier(String input) throws IllegalUserDataException {
      try {
        // A NameException is turned into IllegalUserDataException so the panel framework can
        // report invalid input to the user.
        return NameFactory.createSQLIdentifier(input, NameOrigin.USER_INPUT.SQL_IDENTIFIER);
      }
      catch (NameException nex) {
        throw nex.toIllegalUserDataException();
      }
    }

    /**
     * Create an SQLIdentifier from user input
     *
     * @param input the user input
     * @return an SQLIdentifier or null if the input was blank
     * @throws IllegalUserDataException if the input was not a valid identifier.
     */
    protected SQLIdentifier userInputToSQLIdentifierOrNull(String input) throws IllegalUserDataException {
      // Null or empty input gives null without being parsed; anything else, such as blank spaces,
      // goes to the parser and may be rejected.
      return AcsStringUtil.isNullOrEmptyString(input) ? null : userInputToSQLIdentifier(input);
    }

    /**
     * Create an SQLIdentifier from user input
     *
     * @param input the user input
     * @return an SQLIdentifier or SystemGeneratedSQLIdentifier if the input was blank
     * @throws IllegalUserDataException if the input was not a valid identifier.
     */
    protected SQLIdentifier userInputToSQLIdentifierOrSystemGenerated(String input) throws IllegalUserDataException {
      try {
        return NameFactory.createSQLIdentifierOrSystemGenerated(input, NameOrigin.USER_INPUT.SQL_IDENTIFIER);
      }
      catch (NameException nex) {
        throw nex.toIllegalUserDataException();
      }
    }

    /**
     * Create a SystemIdentifier from user input
     *
     * @param input the user input
     * @return a SystemIdentifier
     * @throws IllegalUserDataException if the input was not a valid identifier.
     */
    protected SystemIdentifier userInputToSystemIdentifier(String input) throws IllegalUserDataException {
      try {
        return NameFactory.createSystemIdentifier(input, NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER);
      }
      catch (NameException nex) {
        throw nex.toIllegalUserDataException();
      }
    }

    /**
     * Create a SystemIdentifier from user input
     *
     * @param input the user input
     * @return a SystemIdentifier or null if the input was blank
     * @throws IllegalUserDataException if the input was not a valid identifier.
     */
    protected SystemIdentifier userInputToSystemIdentifierOrNull(String input) throws IllegalUserDataException {
      return AcsStringUtil.isNullOrEmptyString(input) ? null : userInputToSystemIdentifier(input);
    }

    /**
     * Create a SystemIdentifier from user input
     *
     * @param input the user input
     * @return a SystemIdentifier or SystemGeneratedSystemIdentifier if the input was blank
     * @throws IllegalUserDataException if the input was not a valid identifier.
     */
    protected SystemIdentifier userInputToSystemIdentifierOrSystemGenerated(String input) throws IllegalUserDataException {
      try {
        return NameFactory.createSystemIdentifierOrSystemGenerated(input, NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER);
      }
      catch (NameException nex) {
        throw nex.toIllegalUserDataException();
      }
    }

    /**
     * Get a String representation of an identifier
     *
     * @param id the identifier
     * @return the String representation of the identifier
     */
    protected String identifierToDisplay(AbstractIdentifier id) {
        return NameTools.toDisplay(id);
    }


    
    /*----------------------------------------------------------------------------
     * Convenience methods for objects
     *----------------------------------------------------------------------------*/

    /**
     * Get a new {@link ValueDescriptor} name.  Make this function
     * synchronized to(tries to some degree) ensure a unique name.
     * <p>
     * @return  A new unique name for a {@link ValueDescriptor}
     */
    synchronized public String newDescriptorName(int id)
    {
        return Utils.generateUniqueString(id);
    }
    
    /**
     * Get a new {@link ValueDescriptor} name.  Make this function
     * synchronized to(tries to some degree) ensure a unique name.
     * <p>
     * @return  A new unique name for a {@link ValueDescriptor}
     */
    synchronized public String newDescriptorName()
    {
        return Utils.generateUniqueString();
    }
    
    
    /**
     * Get a string to add to AUIML lists.  Look up the specified
     * key and re-map the mnemonic character '&amp;' to the AUIML '%'.
     * <p>
     * @param   key The Key to use to lookup mri text to use for AUIML
     * <p>
     * @return  The mri string found for the input key.
     * <p>
     * @see Utils#mri
     */
    static public String mriWithAuimlMnemonics(String key)
    {
        // Every '&' is replaced, not just the first one; replaceAll takes a regex, hence the
        // escaped ampersand.
        return Utils.mri(key).replaceAll("\\&", "%"); //$NON-NLS-1$ //$NON-NLS-2$
    }

   
   /**
    * Refresh the parent.  This method should only be called as the last
    * thing in a method - no processing is allowed to be come after this
    * statement, because the controller may destroy anything after that
    * is not required by the parent.
    * <p>
    * @param   invokerTo   The UserTaskManager to use and refresh
    * <p>
    * @see AcsUserTaskManager#refresh
    */
   public void refreshParent(UserTaskManager invokerTo)
   {
       refreshParent(invokerTo,null);
   }
   
   
   /**
    * Refresh the parent.  This method should only be called as the last
    * thing in a method - no processing is allowed to be come after this
    * statement, because the controller may destroy anything after that
    * is not required by the parent.
    * <p>
    * @param   invokerTo   The UserTaskManager to use and refresh
    * <p>
    * @param   newsel  The selected item to have after the refresh is complete
    * <p>
    * @see AcsUserTaskManager#refresh
    */
   public void refreshParent(UserTaskManager  invokerTo, String newsel)
   {
       // Any other UserTaskManager is left alone without refreshing.
       if (invokerTo instanceof AcsUserTaskManager)
       {
           AcsUserTaskManager all = (AcsUserTaskManager) invokerTo;
           all.refresh(newsel);
       }
   }
   
   
   
   /**
    * Get the active SR swing container of the current UserTaskManager's renderer.
    * <p>
    * @return  The SR swing container that is active, or null
    * if there isn't one
    * <p>
    */
   public Component getSwingContainer()
   {
       Component container = null;
       
       if (m_utm == null)
           return null;
       
       // The cast through Object lets the instanceof check compile whatever m_renderer's declared
       // type is; any other renderer gives null.
       if ((Object)m_utm.m_renderer instanceof SrSwingRenderer)
            container = ((SrSwingRenderer)(Object)m_utm.m_renderer).getContainer();
       
       return container;
   }
   
   
    /**
     * Writes to standard output, not to the log.
     */
    public static void traceUtm(UserTaskManager utm, String elementName)
    {
        System.out.println("---------------------------------------------------------------------------------------"); //$NON-NLS-1$
        System.out.println("                                    DIALOG ELEMENTS                                    "); //$NON-NLS-1$
        System.out.println("---------------------------------------------------------------------------------------");   //$NON-NLS-1$
        System.out.println(elementName + "  -  " + utm.getCaptionText(elementName)); //$NON-NLS-1$
        
        //  recursively trace down to the next levels of the dialog and indent the results accordingly.
        traceUtm(utm, elementName, 1);
        
        System.out.println("---------------------------------------------------------------------------------------"); //$NON-NLS-1$
    }
    
    private static void traceUtm(UserTaskManager utm, String elementName, int indent)
    {
        String indentation = "";
        // Each level below the first adds seven spaces, which lines the connector up under the
        // parent's: at indent 3 that is 14 spaces followed by "+--- ".
        for (int i=0; i < (indent-1) * 7; i++)
            indentation += " ";  //$NON-NLS-1$
        if (indent > 0)
            indentation += "+--- ";  //$NON-NLS-1$
        
        String[]        children = utm.getChildElementNames(elementName);
        String          prevName = null;
        String          nextName = null;
        
        // Children with a null name are skipped and their subtrees are not walked. The recursion
        // stops only when getChildElementNames returns an empty array; a null return throws
        // NullPointerException.
        for (String s : children)
        {
            String           name = s;
            
            if (name != null)
            {
                String caption = utm.getCaptionText(s);
                System.out.println(indentation + name + 
                                    "  -  " +  //$NON-NLS-1$
                                    ((caption == null) ?  "< no caption >" : ("\"" + caption + "\""))); //$NON-NLS-1$ //$NON-NLS-2$
                traceUtm(utm, s, indent + 1);
            }
        }
    }
}
