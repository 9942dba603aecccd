package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.objects.Alias;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.TablePartition;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * This class provides data access to Statistics stored procedures. Retrieved
 * statistics and statistic requests are cached in this class and can be
 * refreshed on demand. Delete requests sent to this class are sent directly
 * through to the back end.
 */
@Copyright(
	"Licensed Materials - Property of IBM\n" +
	"5733-XJ1\n" +
	"(C) Copyright IBM Corp. 2012, 2017.\n" +
	"All Rights Reserved.\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
)
public class StatisticsDataManager 
{
	//-----------------------------------------------------------------------
	//  Public Numeric Constants
	//-----------------------------------------------------------------------
	
	/**
	 * Populate all columns
	 */
	public static final int ALLCOLUMNS = 1;

	/**
	 * Populate only columns with statistics
	 */
	public static final int COLUMNSWITHSTATISTICS = 2;

	/**
	 * Populate only columns without statistics
	 */
	public static final int COLUMNSWITHOUTSTATISTICS = 3;
	
	private DbObject 	m_dbObject;
	/**
	 * Null here marks an unpartitioned object. It is passed unchanged to statistics retrieval.
	 */
	private String 		m_partitionName = null; // null if not partitioned
	private DBEnvironment m_env = null;
	/**
	 * This is a cache that only retrieveStatistics fills. Every getStatData method reads it as
	 * last retrieved, so stale data persists until the next retrieval.
	 */
	private Vector<Statistic> m_statistics = new Vector<Statistic>();
	private Vector<StatisticRequest> 	m_statisticRequests = new Vector<StatisticRequest>();
	private StatisticsProcedureCaller m_spCaller = null;
	
	//-----------------------------------------------------------------------
	//  Constructor
	//-----------------------------------------------------------------------

	/**
	 * This method creates a new instance of the StatisticsDataManager
	 * class using the current DBEnvironment.
	 * 
	 * @param environment The current DBEnvironment object
	 */
	public StatisticsDataManager(DBEnvironment environment) 
	{
		m_env = environment;
		// Each manager owns its own procedure caller. Estimate totals are read from that same
		// caller after each create call.
		m_spCaller = new StatisticsProcedureCaller();
	}
	
	//-----------------------------------------------------------------------
	//  Method getBlockingOption
	//-----------------------------------------------------------------------

	/**
	 * This method retrieves the current blocking option for the statistics 
	 * object. This method does not actually issue a call to retrieve the 
	 * blocking of a partition, all statistics objects include the blocking 
	 * on each partition. This method will retrieve the data in memory, if
	 * one exists. The statistics that are currently in memory need to be the
	 * same statistics as the partitionName parameter passed in. If they are 
	 * not, the client should call retrieveStatistics.
	 * 
	 * @param partitionName	The name of the partition to retrieve the 
	 * 						blocking option for
	 * 
	 * @return	the blocking option for partition <code>partitionName</code>
	 */
	public String getBlockingOption(String partitionName)
	{
		String blocked = null;		
		// With nothing cached the answer is "0" rather than null, so callers can read an empty
		// cache as not blocked without calling retrieveStatistics first.
		if (m_statistics.size() == 0)
			return "0"; //$NON-NLS-1$
		else if (partitionName.equals("*ALL"))
			blocked = m_statistics.get(0).getblockedFromCollecting();
		else
			for (int i = 0; i <  m_statistics.size(); i++)
				if (m_statistics.get(i).getPartitionName().trim().equals(partitionName))
					blocked = m_statistics.get(i).getblockedFromCollecting();
		
		// Null is possible here when partitionName matches no cached statistic. partitionName
		// itself must be non-null whenever the cache is non-empty.
		return blocked;
	}
	
	//-----------------------------------------------------------------------
	//  Method createStatistics
	//-----------------------------------------------------------------------

	/**
	 * This method calls out to the database to create statistics. An 
	 * *ESTIMATE request is reported by throwing an exception carrying the
	 * estimated processing time.
	 * 
	 * @param options		Vector of statistics objects to specify options
	 * 						for statistics collection
	 * @param statType		Either *ALL, *ESTIMATE, or *NONE
	 * 
	 * @return 				the return code of the statistics creation
	 * 
	 * @throws Exception 	Thrown if an error occurs during statistics 
	 * 						collection
	 */
	public int createStatistics(Vector<Statistic> options, String statType) throws Exception
	{
		int returnCode = m_spCaller.createStatistics(options, statType, m_env);
		
		// The procedure call has already run when this check happens, so an *ESTIMATE request
		// still reaches the back end. Its result is then turned into an exception instead of a
		// return code.
		if ( "*ESTIMATE".equals( statType ) ) //$NON-NLS-1$
		{
			AcsLogUtil.logFine( "WARNING:  Estimate request should be sent through estimateCollection method" ); //$NON-NLS-1$
			
			// The estimate is read from the caller after the call returns. The message therefore
			// depends on createStatistics having completed first.
			String msg = Utils.mri( "STATISTICS_ESTIMATED_PROCESSING_TIME", String.valueOf( m_spCaller.getTotalProcessingTime() )); //$NON-NLS-1$
			
			// A plain Exception carries the localized estimate text. Callers must treat a throw
			// from an *ESTIMATE request as the normal result, not as a failure.
			throw new Exception( msg );
		}
		
		return returnCode;
	}
	
	//-----------------------------------------------------------------------
	//  Method estimateCollection
	//-----------------------------------------------------------------------

	/**
	 * This modified version of createStatistics will allow for custom error 
	 * handling if the Estimate option is used.
	 * 
	 * @param options	Vector of statistics objects to specify options
	 * 					for statistics collection
	 * @param task 		the UserTaskManager
	 * 
	 * @throws Exception thrown if there was an error creating the 
	 * 					 statistics
	 */
	public void estimateCollection(Vector<Statistic> options, UserTaskManager task) throws Exception
	{   
		// The estimate must be computed before getTotalProcessingTime is read below, so this call
		// has to stay ahead of the message formatting.
		m_spCaller.createStatistics(options, "*ESTIMATE", m_env); //$NON-NLS-1$
	
		String msg = Utils.mri( "STATISTICS_ESTIMATED_PROCESSING_TIME", String.valueOf( m_spCaller.getTotalProcessingTime() ) ); //$NON-NLS-1$

		// The estimate is shown to the user through the task's message display instead of being
		// thrown, unlike createStatistics with *ESTIMATE.
		AuimlTaskMessage taskMessage = new AuimlTaskMessage( msg, 2, 0, m_env, task );
		taskMessage.display();
	}
	
	//-----------------------------------------------------------------------
	//  Method updateStatistics
	//-----------------------------------------------------------------------

	/**
	 * This method calls out to the database to update/override statistics on
	 * a given table or partitioned table.
	 * 
	 * @param options	Vector of statistics objects to specify options
	 * 					for statistics collection
	 * @param statType	Either *ALL, *ESTIMATE, or *NONE
	 * 
	 * @throws Exception Thrown if an error occurs during statistics collection
	 */
	public void updateStatistics(Vector<Statistic> options, String statType) throws Exception
	{
         m_spCaller.updateStatistics(options, statType, m_env);
	}

	//-----------------------------------------------------------------------
	//  Method deleteStatistics
	//-----------------------------------------------------------------------

	/**
	 * This method takes the statistics passed in and sends them to the 
	 * back end for deletion.
	 * 
	 * @param task		The UserTaskManager class, used for errors
	 * @param options	Vector of statistics objects
	 * 
	 * @return	true if the statistics were successfully deleted, false
	 * 			otherwise
	 */
	public boolean deleteStatistics(UserTaskManager task, Vector<Statistic> options)
	{
		return m_spCaller.deleteStatistics(m_env, task, options);
	}
	
	//-----------------------------------------------------------------------
	//  Method changeStatisticCollection
	//-----------------------------------------------------------------------

	/**
	 * This method changes the statistics collection. Using the data provided 
	 * in this method, collection can be turned on or off for a table, 
	 * partition, or column.
	 * 
	 * @param 	command 	*ON or *OFF
	 * @param 	objectType 	Either *TABLE or *PARTITION
	 * @param 	objectName 	The SQL identifier for the object 
	 * @param 	partitionName	The name of the partition, can be null if 
	 * 							objectType == *TABLE
	 * @param 	columnName The name of the column
	 * 
	 * @throws Exception Thrown if any error occurs in calling the stored 
	 * 					 procedure
	 */
	public void changeStatisticCollection(String command, SQLIdentifier objectName, 
	        String partitionName, byte[] columnName, String objectType) throws Exception
	{
	    // The object set by setObjectDetails is passed along with the explicit objectName.
	    // setObjectDetails should therefore be called before this method.
	    m_spCaller.changeStatisticCollection(m_env, command, objectName, partitionName, columnName, m_dbObject, objectType);
	}
	
	//-----------------------------------------------------------------------
	//  Method setObjectDetails
	//-----------------------------------------------------------------------

	/**
	 * Sets the object and partition name used when retrieving statistics.
	 * A partitionName of null denotes an unpartitioned table.
	 * 
	 * @param dbObject			The DbObject for which to get statistics
	 * @param partitionName		The partition that should be loaded, can be
	 * 							null if dbObject is not partitioned
	 */
	public void setObjectDetails(DbObject dbObject, String partitionName)
	{
		// These two values drive retrieveStatistics, changeStatisticCollection, range retrieval
		// and partition listing. Changing them does not refresh the cached statistics.
		m_dbObject = dbObject;
		m_partitionName = partitionName;
	}

	//-----------------------------------------------------------------------
	//  Method retrieveStatistics
	//-----------------------------------------------------------------------

	/**
	 * This method retrieves the detailed statistics of every object and stores
	 * them into the m_statistics vector.  This method will erase any data 
	 * already in m_statistics.
	 * 
	 * @throws Exception	Thrown if any error occurs in the retrieval.
	 */
	public void retrieveStatistics() throws Exception
	{
		//clear the vector where data will be stored
		m_statistics.clear(); 

		//call out to the stored procedure caller and put the data into m_statistics
		m_statistics = m_spCaller.getStatistics(m_env, m_dbObject, m_partitionName);
		// The vector is replaced by whatever the caller returns. Earlier references handed out by
		// getOneCopyOfStatisticObjects keep pointing at their own separate vectors.
		AcsLogUtil.logFine("Size of retrieved stats list = " + m_statistics.size()); //$NON-NLS-1$
	}
	
	 //-----------------------------------------------------------------------

    /**
     * This method takes the data from the list of Statistic objects
     * and formats it into an array of ItemDescriptors which can be displayed
     * in an AuimlCustomRowListing.
     * 
     * @param   partitionName   The partition to show, or *ALL
     * 
     * @return  The array of named statistics, with their display names
     */
    public ItemDescriptor[] getStatDataStatName(String partitionName)
    {
        Vector vector = new Vector();
        AcsLogUtil.logFine("looping to get stats for partition " + partitionName); //$NON-NLS-1$
        for(int i = 0 ; i < m_statistics.size(); i++)
        {
            Statistic stat = m_statistics.get(i);
            // *ALL selects every cached statistic. Any other value must equal a trimmed partition
            // name. For an unpartitioned table the caller has to pass *ALL or a name matching how
            // the back end fills the partition name.
            if (partitionName.equals("*ALL") 
                      || partitionName.equals(stat.getPartitionName().trim())) 
            {
                // Only statistics that have a name are listed. Unnamed entries stand for columns
                // that have no statistics.
                if (stat.hasName())
                {
                    // We use a unique string to ensure that these items are NOT sortable.
                    ItemDescriptor item = new ItemDescriptor(Utils.generateUniqueString(),stat.getDisplayName());
                    item.setUserObject(stat);
                    vector.add(item);
                }
            }
        }
        ItemDescriptor[] descr = new ItemDescriptor[vector.size()];
        vector.copyInto(descr);
        return descr;
    }
    
    //-----------------------------------------------------------------------
    //  Method getStatDataColumnName
    //-----------------------------------------------------------------------

    /**
     * This method takes the data from the list of Statistic objects
     * and formats it into an array of ItemDescriptors which can be displayed
     * in an AuimlCustomRowListing.
     * 
     * @param   flag    ALLCOLUMNS, COLUMNSWITHSTATISTICS, or COLUMNSWITHOUT
     *                  STATISTICS
     * @param   partitionName   The partition to show, or *ALL
     * 
     * @return  The array of statistics, with their column names
     */
    public ItemDescriptor[] getStatDataColumnName(int flag, String partitionName)
    {
        Vector vector = new Vector();
        // The flag value determines which loops run. ALLCOLUMNS runs both loops, so columns with
        // statistics come first, followed by those without. Any other flag value gives an empty
        // array.
        if (flag == ALLCOLUMNS | flag == COLUMNSWITHSTATISTICS)
        {
            for (int i = 0; i < m_statistics.size(); i++)
            {
                Statistic stat = m_statistics.get(i);
                if (partitionName.equals("*ALL") 
                         || partitionName.equals(stat.getPartitionName().trim())) 
                {
                    if (stat.hasName())
                    {
                        // We use a unique string to ensure that these items are NOT sortable.
                        ItemDescriptor item = new ItemDescriptor(Utils.generateUniqueString(),stat.getColumns().get(0).getDisplayName());
                        item.setUserObject(stat);
                        vector.add(item);
                    }
                }
            }
        }
        // The ordering of these two passes must match across every flag-based getStatData method.
        // Rows at the same index in different columns must refer to the same statistic.
        if (flag == ALLCOLUMNS | flag == COLUMNSWITHOUTSTATISTICS)
        {
            for (int i = 0; i < m_statistics.size(); i++)
            {
                Statistic stat = m_statistics.get(i);
                if (partitionName.equals("*ALL")
                         || partitionName.equals(stat.getPartitionName().trim())) 
                {
                    if (!stat.hasName())
                    {
                        // We use a unique string to ensure that these items are NOT sortable.
                        ItemDescriptor item = new ItemDescriptor(Utils.generateUniqueString(),stat.getColumns().get(0).getDisplayName());
                        item.setUserObject(stat);
                        vector.add(item);
                    }
                }
            }
        }
        ItemDescriptor[] descr = new ItemDescriptor[vector.size()];
        vector.copyInto(descr);
        return descr;
    }
	
    //-----------------------------------------------------------------------
    //  Method getStatDataColumnType
    //-----------------------------------------------------------------------

    /**
     * This method takes the data from the list of Statistic objects
     * and formats it into an array of ItemDescriptors which can be displayed
     * in an AuimlCustomRowListing.
     * 
     * @param   flag    ALLCOLUMNS, COLUMNSWITHSTATISTICS, or COLUMNSWITHOUT
     *                  STATISTICS
     * @param   partitionName   The partition to show, or *ALL
     * 
     * @return  The array of statistics, with their column SQL types
     */
    public ItemDescriptor[] getStatDataColumnType(int flag, String partitionName)
    {
        Vector vector = new Vector();
        if (flag == ALLCOLUMNS | flag == COLUMNSWITHSTATISTICS)
        {
            for (int i = 0; i < m_statistics.size(); i++)
            {
                Statistic stat = m_statistics.get(i);
                if (partitionName.equals("*ALL")
                         || partitionName.equals(stat.getPartitionName().trim())) 
                {
                    if (stat.hasName())
                    {
                        // We use a unique string to ensure that these items are NOT sortable.
                        ItemDescriptor item = new ItemDescriptor(Utils.generateUniqueString(),stat.getColumns().get(0).getSQLType());
                        item.setUserObject(stat);
                        vector.add(item);
                    }
                }
            }
        }
        if (flag == ALLCOLUMNS | flag == COLUMNSWITHOUTSTATISTICS)
        {
            for (int i = 0; i < m_statistics.size(); i++)
            {
                Statistic stat = m_statistics.get(i);
                if (partitionName.equals("*ALL") 
                         || partitionName.equals(stat.getPartitionName().trim())) 
                {
                    if (!stat.hasName())
                    {
                        // We use a unique string to ensure that these items are NOT sortable.
                        ItemDescriptor item = new ItemDescriptor(Utils.generateUniqueString(),stat.getColumns().get(0).getSQLType());
                        item.setUserObject(stat);
                        vector.add(item);
                    }
                }
            }
        }
        ItemDescriptor[] descr = new ItemDescriptor[vector.size()];
        vector.copyInto(descr);
        return descr;
    }

    //-----------------------------------------------------------------------
    //  Method getStatDataColumnLength
    //-----------------------------------------------------------------------

    /**
     * This method takes the data from the list of Statistic objects
     * and formats it into an array of ItemDescriptors which can be displayed
     * in an AuimlCustomRowListing.
     * 
     * @param   flag    ALLCOLUMNS, COLUMNSWITHSTATISTICS, or COLUMNSWITHOUT
     *                  STATISTICS
     * @param   partitionName   The partition to show, or *ALL
     * 
     * @return  The array of statistics, with their column lengths
     */
    public ItemDescriptor[] getStatDataColumnLength(int flag, String partitionName)
    {
        Vector vector = new Vector();
        if (flag == ALLCOLUMNS | flag == COLUMNSWITHSTATISTICS)
        {
            for (int i = 0; i < m_statistics.size(); i++)
            {
                Statistic stat = m_statistics.get(i);
                if (partitionName.equals("*ALL") 
                         || partitionName.equals(stat.getPartitionName().trim())) 
                {
                    if (stat.hasName())
                    {
                        // We use a unique string to ensure that these items are NOT sortable.
                        ItemDescriptor item = new ItemDescriptor(Utils.generateUniqueString(),stat.getColumns().get(0).getlengthDisplayed());
                        item.setUserObject(stat);
                        vector.add(item);
                    }
                }
            }
        }
        if (flag == ALLCOLUMNS | flag == COLUMNSWITHOUTSTATISTICS)
        {
            for (int i = 0; i < m_statistics.size(); i++)
            {
                Statistic stat = m_statistics.get(i);
                if (partitionName.equals("*ALL") 
                         || partitionName.equals(stat.getPartitionName().trim())) 
                {
                    if (!stat.hasName())
                    {
                        // We use a unique string to ensure that these items are NOT sortable.
                        ItemDescriptor item = new ItemDescriptor(Utils.generateUniqueString(),stat.getColumns().get(0).getlengthDisplayed());
                        item.setUserObject(stat);
                        vector.add(item);
                    }
                }
            }
        }
        ItemDescriptor[] descr = new ItemDescriptor[vector.size()];
        vector.copyInto(descr);
        return descr;
    }
    
    //-----------------------------------------------------------------------
    //  Method getStatDataColumnDescription
    //-----------------------------------------------------------------------

    /**
     * This method takes the data from the list of Statistic objects
     * and formats it into an array of ItemDescriptors which can be displayed
     * in an AuimlCustomRowListing.
     * 
     * @param   flag    ALLCOLUMNS, COLUMNSWITHSTATISTICS, or COLUMNSWITHOUT
     *                  STATISTICS
     * @param   partitionName   The partition to show, or *ALL
     * 
     * @return  The array of statistics, with their column descriptions
     */
    public ItemDescriptor[] getStatDataColumnDescription(int flag, String partitionName)
    {
        Vector vector = new Vector();
        if (flag == ALLCOLUMNS | flag == COLUMNSWITHSTATISTICS)
        {
            for (int i = 0; i < m_statistics.size(); i++)
            {
                Statistic stat = m_statistics.get(i);
                if (partitionName.equals("*ALL")
                         || partitionName.equals(stat.getPartitionName().trim())) 
                {
                    if (stat.hasName())
                    {
                        // We use a unique string to ensure that these items are NOT sortable.
                        ItemDescriptor item = new ItemDescriptor(Utils.generateUniqueString(),stat.getColumns().get(0).getText());
                        item.setUserObject(stat);
                        vector.add(item);
                    }
                }
            }
        }
        if (flag == ALLCOLUMNS | flag == COLUMNSWITHOUTSTATISTICS)
        {
            for (int i = 0; i < m_statistics.size(); i++)
            {
                Statistic stat = m_statistics.get(i);
                if (partitionName.equals("*ALL")
                         || partitionName.equals(stat.getPartitionName().trim())) 
                {
                    if (!stat.hasName())
                    {
                        // We use a unique string to ensure that these items are NOT sortable.
                        ItemDescriptor item = new ItemDescriptor(Utils.generateUniqueString(),stat.getColumns().get(0).getText());
                        item.setUserObject(stat);
                        vector.add(item);
                    }
                }
            }
        }
        ItemDescriptor[] descr = new ItemDescriptor[vector.size()];
        vector.copyInto(descr);
        return descr;
    }	 

	//-----------------------------------------------------------------------
	//  Method getStatDataCollected
	//-----------------------------------------------------------------------

	/**
	 * This method takes the data from the list of Statistic objects
	 * and formats it into an array of ItemDescriptors which can be displayed
	 * in an AuimlCustomRowListing.
	 * 
	 * @param	flag	ALLCOLUMNS, COLUMNSWITHSTATISTICS, or COLUMNSWITHOUT
	 * 					STATISTICS
	 * @param	partitionName	The partition to show, or *ALL
	 * 
	 * @return	The array of Statistics available, with YES or NO
	 */
	public ItemDescriptor[] getStatDataCollected(int flag, String partitionName)
	{
		Vector vector = new Vector();
		if (flag == ALLCOLUMNS | flag == COLUMNSWITHSTATISTICS)
		{
			for (int i = 0; i < m_statistics.size(); i++)
			{
				Statistic stat = m_statistics.get(i);
				if (partitionName.equals("*ALL")
						 || partitionName.equals(stat.getPartitionName().trim())) 
				{
					if (stat.hasName())
					{
						// We use a unique string to ensure that these items are NOT sortable.
						ItemDescriptor item = new ItemDescriptor(Utils.generateUniqueString(),Utils.mri("YES")); //$NON-NLS-1$
						item.setUserObject(stat);
						vector.add(item);
					}
				}
			}
		}
		if (flag == ALLCOLUMNS | flag == COLUMNSWITHOUTSTATISTICS)
		{
			for (int i = 0; i < m_statistics.size(); i++)
			{
				Statistic stat = m_statistics.get(i);
				if (partitionName.equals("*ALL") 
						 || partitionName.equals(stat.getPartitionName().trim())) 
				{
					if (!stat.hasName())
					{
						// We use a unique string to ensure that these items are NOT sortable.
						ItemDescriptor item = new ItemDescriptor(Utils.generateUniqueString(),Utils.mri("NO")); //$NON-NLS-1$
						item.setUserObject(stat);
						vector.add(item);
					}
				}
			}
		}
		ItemDescriptor[] descr = new ItemDescriptor[vector.size()];
		vector.copyInto(descr);
		return descr;
	}
    
    //-----------------------------------------------------------------------

    /**
     * This method takes the data from the list of Statistic objects
     * and formats it into an array of ItemDescriptors which can be displayed
     * in an AuimlCustomRowListing.
     * 
     * @param   partitionName   The partition to show, or *ALL
     * 
     * @return  The array of Statistics available, including Automatic or 
     *          Manual depending on the aging mode.
     */
    public ItemDescriptor[] getStatDataAging(String partitionName)
    {
        Vector vector = new Vector();
        for(int i = 0 ; i < m_statistics.size(); i++)
        {
            Statistic stat = m_statistics.get(i);
            if (partitionName.equals("*ALL") 
                      || partitionName.equals(stat.getPartitionName().trim())) 
            {
                if (stat.hasName())
                {
                    String mri = null;
                    // Only an aging mode of exactly *SYS counts as automatic. Every other value,
                    // including padded variants, shows as manual.
                    if ( stat.getagingMode().equals("*SYS") )
                        mri = "AUTOMATIC"; //$NON-NLS-1$
                    
                    else 
                        mri = "MANUAL"; //$NON-NLS-1$
                    
                    
                    // We use a unique string to ensure that these items are NOT sortable.
                    ItemDescriptor item = new ItemDescriptor(Utils.generateUniqueString(),Utils.mri(mri));
                    item.setUserObject(stat);
                    vector.add(item);
                }
            }
        }
        ItemDescriptor[] descr = new ItemDescriptor[vector.size()];
        vector.copyInto(descr);
        return descr;
    }

    //-----------------------------------------------------------------------

    /**
     * This method takes the data from the list of Statistic objects
     * and formats it into an array of ItemDescriptors which can be displayed
     * in an AuimlCustomRowListing.
     * 
     * @param   partitionName   The partition to show, or *ALL
     * 
     * @return  The array of Statistics available, including Stale or Not
     */
    public ItemDescriptor[] getStatDataStale(String partitionName)
    {
        Vector vector = new Vector();
        for(int i = 0 ; i < m_statistics.size(); i++)
        {
            Statistic stat = m_statistics.get(i);
            if (partitionName.equals("*ALL") 
                      || partitionName.equals(stat.getPartitionName().trim())) 
            {
                if (stat.hasName())
                {
                    // We use a unique string to ensure that these items are NOT sortable.
                    ItemDescriptor item = new ItemDescriptor(Utils.generateUniqueString(),stat.getagingStatus());
                    item.setUserObject(stat);
                    vector.add(item);
                }
            }
        }
        ItemDescriptor[] descr = new ItemDescriptor[vector.size()];
        vector.copyInto(descr);
        return descr;
    }

    //-----------------------------------------------------------------------

    /**
     * This method takes the data from the list of Statistic objects
     * and formats it into an array of ItemDescriptors which can be displayed
     * in an AuimlCustomRowListing.
     * 
     * @param   partitionName   The partition to show, or *ALL
     * 
     * @return  The array of Statistics available showing who created them.
     */
    public ItemDescriptor[] getStatDataRequester(String partitionName)
    {
        Vector vector = new Vector();
        for(int i = 0 ; i < m_statistics.size(); i++)
        {
            Statistic stat = m_statistics.get(i);
            if (partitionName.equals("*ALL") 
                      || partitionName.equals(stat.getPartitionName().trim())) 
            {
                if (stat.hasName())
                {
                    // We use a unique string to ensure that these items are NOT sortable.
                    ItemDescriptor item = new ItemDescriptor(Utils.generateUniqueString(),stat.getcreator());
                    item.setUserObject(stat);
                    vector.add(item);
                }
            }
        }
        ItemDescriptor[] descr = new ItemDescriptor[vector.size()];
        vector.copyInto(descr);
        return descr;
    }

    //-----------------------------------------------------------------------

    /**
     * This method takes the data from the list of Statistic objects
     * and formats it into an array of ItemDescriptors which can be displayed
     * in an AuimlCustomRowListing.
     * 
     * @param   partitionName   The partition to show, or *ALL
     * 
     * @return  The array of Statistics available showing their translation 
     *          tables.
     */
    public ItemDescriptor[] getStatDataTranslationTable(String partitionName)
    {
        Vector vector = new Vector();
        for(int i = 0 ; i < m_statistics.size(); i++)
        {
            Statistic stat = m_statistics.get(i);
            if (partitionName.equals("*ALL") 
                      || partitionName.equals(stat.getPartitionName().trim())) 
            {
                if (stat.hasName())
                {
                    // The translation table comes from the first column only, matching how the
                    // other single-column getters choose their value.
                    String table = stat.getColumns().get(0).getTranslationTable();
                    // We use a unique string to ensure that these items are NOT sortable.
                    ItemDescriptor item = new ItemDescriptor(Utils.generateUniqueString(),table);
                    item.setUserObject(stat);
                    vector.add(item);
                }
            }
        }
        ItemDescriptor[] descr = new ItemDescriptor[vector.size()];
        vector.copyInto(descr);
        return descr;
    }

	//-----------------------------------------------------------------------

		/**
		 * This method takes the data from the list of Statistic objects
		 * and formats it into an array of ItemDescriptors which can be displayed
		 * in an AuimlCustomRowListing.
		 * 
		 * @param   partitionName   The name of the partition
		 * 
		 * @return  The array of Partitions available.
		 */
		public ItemDescriptor[] getStatDataPartition(String partitionName)
		{
			Vector vector = new Vector();
			for(int i = 0 ; i < m_statistics.size(); i++)
			{
				Statistic stat = m_statistics.get(i);
				
				if (partitionName.equals("*ALL") || partitionName.equals(stat.getPartitionName().trim())) 
				{
					if (stat.hasName())
					{
						// We use a unique string to ensure that these items are NOT sortable.
						ItemDescriptor item = new ItemDescriptor(Utils.generateUniqueString(),stat.getPartitionName());
						item.setUserObject(stat);
						vector.add(item);
					}
				}
			}
			ItemDescriptor[] descr = new ItemDescriptor[vector.size()];
			vector.copyInto(descr);
			return descr;
		}

	
	//-----------------------------------------------------------------------
	//  Method getStatisticRangesAndFrequentValues
	//-----------------------------------------------------------------------

	/**
	 * If this statistic does not have any values for the value ranges and 
	 * common values, request them from the backend. 
	 * 
	 * @param	stat	The statistics to be refreshed with value ranges
	 * 					and common values
	 * 
	 * @throws Exception Thrown if an error occurs in retrieving the value
	 * 					 ranges and common values
	 */
	 public void getStatisticRangesAndFrequentValues(Statistic stat)
            throws Exception
	{
		// Ranges and common values are fetched only when either one is missing. Once both are
		// present the call is skipped, so values already loaded are not refreshed.
		if(stat.getvalueRanges() == null || stat.getCommonValues() == null)
			m_spCaller.getStatisticRangesAndFrequentValues(m_env, m_dbObject, stat);
	}
	
	//-----------------------------------------------------------------------
	//  Method retrieveRequestList
	//-----------------------------------------------------------------------

	/** 
	 * This method retrieves a list of StatisticRequests from the back
	 * end. If called after the list has been retrieved once, this method 
	 * will erase the previous data.
	 * 
	 * @throws Exception Thrown if there is an exception retrieving the
	 * 					 statistic requests.
	 */
	public void retrieveRequestList() throws Exception
	{
		m_statisticRequests.clear();
		// The result replaces the cleared vector. Clearing first matters only to code still
		// holding the old vector.
		m_statisticRequests = m_spCaller.getStatisticsRequests(m_env);
	}

	//-----------------------------------------------------------------------
	//  Method deleteStatisticRequests
	//-----------------------------------------------------------------------

	/**
	 * This method takes a Vector of StatisticRequest objects and possibly the
	 * partitionName of the request that should be deleted and sends them to
	 * the back end for deletion.
	 * 
	 * @param task	The userTaskManager
	 * @param deletes	The statistic requests to be deleted
	 * @param partitionName		If a partition is only being deleted, this
	 * 							is the name of the partition to delete
	 * 
	 * @return	true if the delete was successful, false if it was not
	 */
	public boolean deleteStatisticRequests(UserTaskManager task, 
										   Vector<StatisticRequest> deletes,
										   String partitionName)
	{
		return m_spCaller.deleteStatisticRequests(m_env, task, deletes, partitionName);
	}
	
	//-----------------------------------------------------------------------
	//  Method getStatRequestColumnSchemaName
	//-----------------------------------------------------------------------

	/**
	 * This method takes the requests stored in this class and creates an
	 * array of ItemDescriptors, which can be displayed in an 
	 * AuimlCustomRowListing.
	 * 
	 * @return	An array of ItemDescriptors, with the schema name
	 */
	public ItemDescriptor[] getStatRequestColumnSchemaName()
	{
		Vector vector = new Vector();
		for(int i = 0; i < m_statisticRequests.size(); i++)
		{
			// We use a unique string to ensure that these items are NOT sortable.
			ItemDescriptor item = 
			    new ItemDescriptor(Utils.generateUniqueString(),
			                       m_statisticRequests.get(i).getDisplayTableSystemSchema());
			item.setUserObject(m_statisticRequests.get(i));
			vector.add(item);
		}
		ItemDescriptor[] descr = new ItemDescriptor[vector.size()];
		vector.copyInto(descr);
		return descr;
	}
	
	//-----------------------------------------------------------------------
	//  Method getStatRequestColumnPartitionName
	//-----------------------------------------------------------------------

	/**
	 * This method takes the requests stored in this class and creates an
	 * array of ItemDescriptors, which can be displayed in an 
	 * AuimlCustomRowListing.
	 * 
	 * @return	An array of ItemDescriptors, with the partition name
	 */
	public ItemDescriptor[] getStatRequestColumnPartitionName()
	{
		Vector vector = new Vector();
		for(int i = 0; i < m_statisticRequests.size(); i++)
		{
			// We use a unique string to ensure that these items are NOT sortable.
			ItemDescriptor item = 
				new ItemDescriptor(Utils.generateUniqueString(),m_statisticRequests.get(i).getDisplayPartitionName());
			item.setUserObject(m_statisticRequests.get(i));
			vector.add(item);
		}
		ItemDescriptor[] descr = new ItemDescriptor[vector.size()];
		vector.copyInto(descr);
		return descr;
	}

	//-----------------------------------------------------------------------
	//  Method getStatRequestColumnTableName
	//-----------------------------------------------------------------------

	/**
	 * This method takes the requests stored in this class and creates an
	 * array of ItemDescriptors, which can be displayed in an 
	 * AuimlCustomRowListing.
	 * 
	 * @return	An array of ItemDescriptors, with the table name
	 */
	public ItemDescriptor[] getStatRequestColumnTableName()
	{
		Vector vector = new Vector();
		for(int i = 0; i < m_statisticRequests.size(); i++)
		{
			// We use a unique string to ensure that these items are NOT sortable.
			ItemDescriptor item = 
				new ItemDescriptor(Utils.generateUniqueString(),m_statisticRequests.get(i).getDisplayTableName());
			item.setUserObject(m_statisticRequests.get(i));
			vector.add(item);
		}
		ItemDescriptor[] descr = new ItemDescriptor[vector.size()];
		vector.copyInto(descr);
		return descr;
	}
	
	//-----------------------------------------------------------------------
	//  Method getStatRequestRequestor
	//-----------------------------------------------------------------------

	/**
	 * This method takes the request stored in this class and creates an array
	 * of ItemDescriptors, which can be displayed in an 
	 * AuimlCustomRowListing.
	 * 
	 * @return	An array of ItemDescriptors, with the requestor name
	 */
	public ItemDescriptor[] getStatRequestRequestor()
	{
		Vector vector = new Vector();
		for(int i = 0; i < m_statisticRequests.size(); i++)
		{
			StatisticRequest request = m_statisticRequests.get(i);
			// We use a unique string to ensure that these items are NOT sortable.
			ItemDescriptor item = new ItemDescriptor(Utils.generateUniqueString(),request.getrequestor());
			item.setUserObject(request);
			vector.add(item);
		}
		ItemDescriptor[] descr = new ItemDescriptor[vector.size()];
		vector.copyInto(descr);
		return descr;
	}

	//-----------------------------------------------------------------------
	//  Method getStatRequestTimeStarted
	//-----------------------------------------------------------------------

	/**
	 * This method takes the requests stored in this class and creates an
	 * array of ItemDescriptors, which can be displayed in an 
	 * AuimlCustomRowListing.
	 * 
	 * @return	An array of ItemDescriptors, with the time started column
	 */
	public ItemDescriptor[] getStatRequestTimeStarted()
	{
		Vector vector = new Vector();
		for(int i = 0; i < m_statisticRequests.size(); i++)
		{
			StatisticRequest request = m_statisticRequests.get(i);

			String timeStarted = null;
			try
            {
                Locale locale = AcsEnvironment.getEnvironment().getLocale();
                // Start times are expected in the form yyyy-MM-dd-HH.mm.ss, for example
                // 2013-04-05-14.30.00. A value that does not match falls through to the raw
                // string.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss", locale); //$NON-NLS-1$
                Date d = sdf.parse(request.gettimeStarted());

                // The time is rebuilt as a short date followed by a medium time in the user's
                // locale, for example 4/5/13 2:30:00 PM in the US locale.
                timeStarted = DateFormat.getDateInstance(DateFormat.SHORT, locale).format(d)
                    + " " + DateFormat.getTimeInstance(DateFormat.MEDIUM, locale).format(d); //$NON-NLS-1$
            }
            catch (ParseException pe)
            {
                // Display stringified date time since couldn't be formatted properly 
                Utils.logException("ERROR: Failed to format date/time value", pe ); //$NON-NLS-1$
                // If parsing fails, the unformatted string is shown so the row is never left
                // empty.
                timeStarted = request.gettimeStarted();
            }

			// We use a unique string to ensure that these items are NOT sortable.
			ItemDescriptor item = new ItemDescriptor(Utils.generateUniqueString(),timeStarted);
			item.setUserObject(request);
			vector.add(item);
		}
		ItemDescriptor[] descr = new ItemDescriptor[vector.size()];
		vector.copyInto(descr);
		return descr;
	}

	//-----------------------------------------------------------------------
	//  Method getStatRequestProgress
	//-----------------------------------------------------------------------

	/**
	 * This method takes the requests stored in this class and creates an
	 * array of ItemDescriptors, which can be displayed in an 
	 * AuimlCustomRowListing.
	 * 
	 * @return	An array of ItemDescriptors, with the request progress
	 */
	public ItemDescriptor[] getStatRequestProgress()
	{
		Vector vector = new Vector();
		for(int i = 0; i < m_statisticRequests.size(); i++)
		{
			StatisticRequest request = m_statisticRequests.get(i);
			// Progress is inserted into a localized percent pattern. A progress of 40 might appear
			// as "40%", depending on the resource text.
			String mriProgress = Utils.mri( "NUMBER_PERCENT" ); //$NON-NLS-1$
			String progress = MessageFormat.format(mriProgress, String.valueOf(request.getprogress()));
			// We use a unique string to ensure that these items are NOT sortable.
			ItemDescriptor item = new ItemDescriptor(Utils.generateUniqueString(),progress);
			item.setUserObject(request);
			vector.add(item);
		}
		ItemDescriptor[] descr = new ItemDescriptor[vector.size()];
		vector.copyInto(descr);
		return descr;
	}
	
	//-----------------------------------------------------------------------
	//  Method getStatRequestEstimate
	//-----------------------------------------------------------------------

	/**
	 * This method takes the requests stored in this class and creates an
	 * array of ItemDescriptors, which can be displayed in an 
	 * AuimlCustomRowListing.
	 * 
	 * @return	An array of ItemDescriptors, with the estimated time in seconds
	 */
	public ItemDescriptor[] getStatRequestEstimate()
	{
		Vector vector = new Vector();
		for(int i = 0; i < m_statisticRequests.size(); i++)
		{
			StatisticRequest request = m_statisticRequests.get(i);
			// The estimate is inserted into a localized seconds pattern.
			String mriEstimate = Utils.mri("NUMBER_SECONDS"); //$NON-NLS-1$
			String estimate = MessageFormat.format(mriEstimate, String.valueOf(request.getestimate()));
			// We use a unique string to ensure that these items are NOT sortable.
			ItemDescriptor item = new ItemDescriptor(Utils.generateUniqueString(),estimate);
			item.setUserObject(request);
			vector.add(item);
		}
		ItemDescriptor[] descr = new ItemDescriptor[vector.size()];
		vector.copyInto(descr);
		return descr;
	}

	//-----------------------------------------------------------------------
	//  Method getStatRequestStatus
	//-----------------------------------------------------------------------

	/**
	 * This method takes the requests stored in this class and creates an
	 * array of ItemDescriptors, which can be displayed in an 
	 * AuimlCustomRowListing.
	 * 
	 * @return	An array of ItemDescriptors, with the request status
	 */

	public ItemDescriptor[] getStatRequestStatus()
	{
		Vector vector = new Vector();
		for(int i = 0; i < m_statisticRequests.size(); i++)
		{
			StatisticRequest request = m_statisticRequests.get(i);
			// We use a unique string to ensure that these items are NOT sortable.
			ItemDescriptor item = new ItemDescriptor(Utils.generateUniqueString(),request.getDisplayStatus( m_env  ));
			item.setUserObject(request);
			vector.add(item);
		}
		ItemDescriptor[] descr = new ItemDescriptor[vector.size()];
		vector.copyInto(descr);
		return descr;
	}
	
	//-----------------------------------------------------------------------
	//  Method getStatisticRequestColumns
	//-----------------------------------------------------------------------
	
	/**
	 * Returns an array of item descriptors containing the column 
	 * names for each of the StatisticRequest items.
	 * 
	 * @return	An array of ItemDescriptors, with the column names
	 */
	public ItemDescriptor[] getStatisticRequestColumns() 
	{
		List<ItemDescriptor> returnVal = new ArrayList<ItemDescriptor>();
		for(int i = 0; i < m_statisticRequests.size(); i++)
		{
			StatisticRequest request = m_statisticRequests.get(i);
			Vector statistics = request.getStatistics();
			// Build up string containing a list of all the statistic columns
			StringBuilder columnNameBuilder = new StringBuilder();
			
			// The j and k checks add a separator before every column except the very first across
			// all statistics. For example, two statistics with columns A and B,C produce "A, B,
			// C".
			for(int j = 0; j < statistics.size(); j++)
			{
				Statistic statistic = (Statistic)statistics.get(j);
				Vector columns = statistic.getColumns();
				for(int k = 0; k < columns.size(); k++)
				{
					StatisticColumnData column = (StatisticColumnData)columns.get(k);
					// only add the comma and space if this isn't the first column
					if(j > 0 || k > 0) {
						columnNameBuilder.append(", "); //$NON-NLS-1$
					}
					columnNameBuilder.append(column.getDisplayName());
				}
			}
			// We use a unique string to ensure that these items are NOT sortable.
			ItemDescriptor item = new ItemDescriptor(Utils.generateUniqueString(),columnNameBuilder.toString());
			item.setUserObject(request);
			returnVal.add(item);
		}
		ItemDescriptor[] ret = new ItemDescriptor[returnVal.size()];
		return returnVal.toArray(ret);
	}

	//-----------------------------------------------------------------------
	//  Method getOneCopyOfStatisticObjects
	//-----------------------------------------------------------------------

	/**
	 * For a single partition, get the statistics 
	 * 
	 * @return All of the statistics objects for a single partition
	 */
	public Vector<Statistic> getOneCopyOfStatisticObjects()
	{
		Vector<Statistic> deduped = new Vector<Statistic>();
		// Assumes the cached list is non-empty: with no retrieved statistics, get(0) throws
		// ArrayIndexOutOfBoundsException. The first entry's partition picks the one partition
		// whose statistics are returned, and the name is compared untrimmed, unlike the display
		// filters.
		String currentPart = m_statistics.get(0).getPartitionName();
		for (int i = 0; i < m_statistics.size(); i++)
		{
			// Keeps every statistic whose partition name exactly equals the first one's. With
			// partitions P1, P1, P2, P1 the result holds the three P1 entries, in their original
			// order.
			if (m_statistics.get(i).getPartitionName().equals(currentPart))
				deduped.add(m_statistics.get(i));
		}
		
		return deduped;
	}

	//-----------------------------------------------------------------------
	//  Method getStatRequestDatabaseName
	//-----------------------------------------------------------------------

	/**
	 * This method takes the requests stored in this class and creates an
	 * array of ItemDescriptors, which can be displayed in an 
	 * AuimlCustomRowListing.
	 * 
	 * @return	An array of ItemDescriptors, with the database name
	 */
	public ItemDescriptor[] getStatRequestDatabaseName()
	{
		List<ItemDescriptor> returnVal = new ArrayList<ItemDescriptor>();
		for(int i = 0; i < m_statisticRequests.size(); i++)
		{
			StatisticRequest request = m_statisticRequests.get(i);
			ItemDescriptor item = new ItemDescriptor(Utils.generateUniqueString(),request.getDisplayDatabaseName());
			item.setUserObject(request);
			returnVal.add(item);
		}
		ItemDescriptor[] ret = new ItemDescriptor[returnVal.size()];
		return returnVal.toArray(ret);
	}
	
	//-----------------------------------------------------------------------
	//  Method getPartitionListAsStrings
	//-----------------------------------------------------------------------

	/**
	 * This method returns a list of Partitions within the Table contained
	 * within the design time object specified and puts them into a String 
	 * array.  
	 * 
	 * @return	The array of partition names,as strings
	 */
	public String[] getPartitionListAsStrings()
	{
		// If retrieval fails, the result is an empty array with not even the all-partitions entry.
		// Callers must handle a length of zero.
		String[] stringArray = new String[0];
		try{
			DbObjectList objects = getTablePartitionList();
			// The array is sized one larger than the partition count to make room for the leading
			// all-partitions label. Three partitions give a length of 4.
			stringArray = new String[objects.size()+1];
			stringArray[0] = Utils.mri("ALL_PARTITIONS"); //$NON-NLS-1$
			
			for(int i = 0; i < objects.size(); i++)
				stringArray[i+1] = ((TablePartition)objects.get(i)).getName().toDisplay();
		}
		catch(Exception e)
		{
			Utils.logException("Error getting partition list as string array", e); //$NON-NLS-1$
		}
		return stringArray;
	}
	
	//-----------------------------------------------------------------------
	//  Method getPartitionList
	//-----------------------------------------------------------------------

	/**
	 * This method returns a list of Partitions within the selected Table and
	 * puts them into an array of ValueDescriptors, preceded by an entry for
	 * all partitions. To show only names, the string array from 
	 * getPartitionListAsStrings should be used instead.
	 * 
	 * @param dataBean	The data bean used to convert the partition list
	 * 
	 * @return	The array of partitions available
	 */
	public ValueDescriptor[] getPartitionList(AuimlDataBean dataBean)
	{
		// The list starts empty so that a failed retrieval still produces an array holding just
		// the all-partitions entry.
		DbObjectList objects = new DbObjectList();
		try{
			objects = getTablePartitionList();
		}
		catch(Exception e)
		{
			Utils.logException("Error retrieving table partition list", e); //$NON-NLS-1$
		}

		//change these objects to ValueDescriptors
		ValueDescriptor[] valueDescriptors = dataBean.dbListToValueDescriptors(objects, true);
		// The array is sized from the object count and assumes the data bean returns one
		// descriptor per object. Index 0 is reserved for the all-partitions entry.
		ValueDescriptor[] allvalueDescriptors = new ValueDescriptor[objects.size()+1];
		allvalueDescriptors[0] = new ValueDescriptor("ALL PARTITIONS", Utils.mri("ALL_PARTITIONS")); //$NON-NLS-1$ //$NON-NLS-2$
		for(int i = 0; i < valueDescriptors.length; i++)
			allvalueDescriptors[i+1] = valueDescriptors[i];

		return allvalueDescriptors;
	}
	
	//-----------------------------------------------------------------------
	//  Method getTablePartitionList
	//-----------------------------------------------------------------------
	
    /**
     * Returns this DB objects partition list.
     * 
     * If this is an alias, we take the list from the table that it aliases.
     * 
     * @return This table's partition list or an empty list if the object is
     *         neither a table nor an alias.
     * @throws Exception if retrieving the partition list failed.
     */
    private DbObjectList getTablePartitionList() throws Exception
    {
        DbObjectList objects = new DbObjectList();
        if(m_dbObject instanceof Alias)
        {
        	// For an alias, a new Table for the aliased name and schema is built and loaded before
        	// its partitions are read. retrieveData must come first.
        	Table table = 
        	        DbObjectFactory.createTable(((Alias)m_dbObject).getAliasedObjectName(),
        	                ((Alias)m_dbObject).getAliasedObjectSchema());
        	table.retrieveData(m_env);
        	objects = table.getPartitionList(m_env);
        }
        else if (m_dbObject instanceof Table)
        	objects = ((Table)m_dbObject).getPartitionList(m_env);
    	
    	// This returns an empty list when the object is neither an alias nor a table, including
    	// when it is null.
    	return objects;
    }
}
