package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskSelectionListener;
import java.sql.SQLException;
import java.sql.SQLWarning;

@Copyright(
  "Licensed Materials - Property of Example Vendor\n" +
  "5733-XJ1\n" +
  "(C) Copyright Example Vendor 2012, 2017.\n" +
  "All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure " +
  "restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class HealthCenter
extends AuimlDataBean
implements Constants, TaskActionListener, TaskSelectionListener
{

  private long m_lApproachingLimitStatusThresholdActivityTab;
  private long m_lCriticalStatusThresholdActivityTab;

  private double m_dApproachingLimitStatusThreshold;
  private double m_dCriticalStatusThreshold;

  /**
   * Runs sql and returns its result set, or null when the call failed with a SQLSTATE that is
   * handled here. In that case, and when the set has no rows, tree n is first filled with a single
   * message node. Any other SQLException is rethrown after the statement is closed.
   */
  private java.sql.ResultSet callForResultSet(int n, String sql)
    throws Exception
  {
    java.sql.ResultSet rs = null;
    java.sql.CallableStatement cs = null;
    try
    {
      cs = m_env.getConnection().prepareCall(sql);
      cs.execute();
      rs = cs.getResultSet();
      SQLWarning w;
      // Only the first warning in the chain is examined. Its state may still be one that is not
      // handled, and then nothing is shown.
      if((w = cs.getWarnings()) != null)
      {
        if(w.getSQLState().equals("01548"))
        {
          AuimlTaskMessage msg = new AuimlTaskMessage(Utils.mri("HEALTH_CENTER_AUTHORIZED_TO_SOME_OBJECTS"), 3, 0, m_env, getUTM());
          msg.display();
        }
        else if(w.getSQLState().equals("01687"))
        {
          AuimlTaskMessage msg = new AuimlTaskMessage(Utils.mri("HEALTH_CENTER_LOCK_CONFLICT"), 3, 0, m_env, getUTM());
          msg.display();
        }
      }
      // isBeforeFirst is false for a set with no rows, so an empty result is treated the same as a
      // null one. Callers still get the empty set back and must expect it.
      if(rs == null || !rs.isBeforeFirst())
      {
        AcsLogUtil.logFine("Health Center ResultSet is null");
        String msg;
        // Tree 3 lists environmental limits rather than objects, so it needs its own empty
        // message.
        if(n == 3)
          msg = Utils.mri("HEALTH_CENTER_NO_ENVIRONMENTAL_LIMITS");
        else
          msg = Utils.mri("HEALTH_CENTER_NO_OBJECTS_MATCH");
        initializeEmptyTree(msg, n);
      }
    }
    catch (SQLException e)
    {
      String sqlState = e.getSQLState();
      // The statement is closed only on failure. On success it stays open, because closing it
      // would also close the returned result set.
      Utils.closeStmt(cs);
      String msg = null;
      // The SQL states handled below each end in an empty tree with a message, so the caller sees
      // a null result instead of an exception.
      if(sqlState.equals("42704"))
      {
        msg = Utils.mri("HEALTH_CENTER_NO_OBJECTS_MATCH");
        initializeEmptyTree(msg, n);
      }
      // Not authorized to the requested objects
      else if(sqlState.equals("42501"))
      {
        msg = Utils.mri("HEALTH_CENTER_NOT_AUTHORIZED_TO_OBJECTS");
        initializeEmptyTree(msg, n);
      }
      // Lock timeout waiting to access a required object
      else if (sqlState.equals("57011"))
      {
        msg = Utils.mri("HEALTH_CENTER_LOCK_CONFLICT");
        initializeEmptyTree(msg, n);
      }
      else
      {
        throw e;
      }
    }
    return rs;
  }

  private ItemDescriptor newItemDescriptor(String name, String image, String hint)
  {
    // Sets the hint after the one-argument overload has blanked it, so the caller's hint is the
    // one that remains.
    ItemDescriptor t = newItemDescriptor(name);
    t.setImageSrc(image);
    t.setHintText(hint);
    return t;
  }

  private ItemDescriptor newItemDescriptor(String name)
  {
    ItemDescriptor t = new ItemDescriptor(newDescriptorName(), name);
    // Starts with an empty hint rather than leaving it unset.
    t.setHintText("");
    return t;
  }

  // Helper method that returns the appropriate image resource name based on the node's data
  public static String getIconForTreeNode(String data)
  {
    String img = null;

    if(data.startsWith("SCHEMAS"))
    {
      img = "mrm_resources/icons/libraries.gif";

    }
    else if(data.startsWith("GRP01") ||
      data.startsWith("TABLE") ||
      data.startsWith("DISTRIBUTED_TABLES") ||
      data.startsWith("PARTITIONED_TABLES") ||
      data.startsWith("SOURCE_FILES") ||
      data.trim().equals("SOURCE") ||
      data.startsWith("PHYSICAL"))
    {
      img = "mrm_resources/icons/tablelittle.gif";

    }
    else if(data.startsWith("MATERIALIZED_QUERY_TABLES"))
    {
      img = "mrm_resources/icons/mqttable16.gif";

    }
    else if(data.startsWith("GRP02") ||
      data.startsWith("LOGICAL") ||
      data.startsWith("VIEW"))
    {
      img = "mrm_resources/icons/view16.gif";

    }
    else if(data.startsWith("GRP03") ||
        data.startsWith("BINARY_RADIX_INDEX") ||
        data.startsWith("EVI_INDEXES") ||
        data.startsWith("INDEX"))
    {
      img = "mrm_resources/icons/normindex16.gif";

    }
    else if(data.startsWith("GRP04") ||
      data.startsWith("CONSTRAINT"))
    {
      img = "mrm_resources/icons/constraintsfolder16.gif";

    }
    else if(data.startsWith("PRIMARY_KEY_CONSTRAINTS"))
    {
      img = "mrm_resources/icons/primary16.gif";

    }
    else if(data.startsWith("UNIQUE_CONSTRAINTS"))
    {
      img = "mrm_resources/icons/unique16.gif";

    }
    else if(data.startsWith("CHECK_CONSTRAINTS"))
    {
      img = "mrm_resources/icons/check16.gif";

    }
    else if(data.startsWith("REFERENTIAL_CONSTRAINTS"))
    {
      img = "mrm_resources/icons/referential16.gif";

    }
    else if(data.startsWith("GRP05") ||
      data.startsWith("SQL_TRIGGERS") ||
      data.startsWith("EXTERNAL_TRIGGERS") ||
      data.startsWith("INSTEAD_OF_TRIGGERS"))
    {
      img = "mrm_resources/icons/switch16.gif";

    }
    else if(data.startsWith("GRP06") ||
      data.startsWith("DDM_FILES") ||
      data.startsWith("ALIASES"))
    {
      img = "mrm_resources/icons/alias16.gif";

    }
    else if(data.startsWith("GRP07") ||
      data.startsWith("SQL_PROCEDURES") ||
      data.startsWith("EXTERNAL_PROCEDURES") ||
      data.startsWith("PROCEDURE"))
    {
      img = "mrm_resources/icons/procedure16.gif";

    }
    else if(data.startsWith("GRP08") ||
      data.startsWith("EXTERNAL_SCALAR_FUNCTIONS") ||
      data.startsWith("EXTERNAL_TABLE_FUNCTIONS") ||
      data.startsWith("SOURCE_SCALAR_FUNCTIONS") ||
      data.startsWith("SOURCE_AGGREGATE_FUNCTIONS") ||
      data.startsWith("SQL_SCALAR_FUNCTIONS") ||
      data.startsWith("SQL_TABLE_FUNCTIONS") ||
      data.startsWith("FUNCTION"))
    {
      img = "mrm_resources/icons/function16.gif";

    }
    else if(data.startsWith("JRNRCV") ||
      data.startsWith("JOURNAL_RECEIVERS"))
    {
      img = "mrm_resources/icons/receiver16a.gif";

    }
    else if(data.startsWith("JOURNAL"))
    {
      img = "mrm_resources/icons/journal16.gif";

    }
    else if(data.startsWith("GRP09"))
    {
      img = "mrm_resources/icons/sql16.gif";

    }
    else if(data.startsWith("SEQUENCES"))
    {
      img = "mrm_resources/icons/sequenceObject16.gif";

    }
    else if(data.startsWith("SQL_PACKAGES") ||
      data.startsWith("PACKAGE"))
    {
      img = "mrm_resources/icons/sqlpackage16.gif";
    }
    else if(data.startsWith("USER_DEFINED_DISTINCT_TYPES"))
    {
      img = "mrm_resources/icons/userdistincttype_16.gif";

    }
    else if(data.startsWith("USER_DEFINED_ARRAY_TYPES"))
    {
      img = "mrm_resources/icons/userarraytype_16.gif";

    }
    else if(data.startsWith("GLOBAL_VARIABLES"))
    {
      img = "mrm_resources/icons/globalvariable16.gif";
    }
    else if(data.startsWith("XSROBJECTS"))
    {
      img = "mrm_resources/icons/XMLSchema_16.gif";
    }
    else if(data.startsWith("TEXT_INDEXES"))
    {
    	img = "mrm_resources/icons/omnifindtextsearchindex_16.gif";
    }
    else if(data.startsWith("PRESTART BATCH - SERVER")
      || data.startsWith("INTERACTIVE"))
    {
      img = "mrm_resources/icons/job16.gif";
    }
    else if(data.startsWith("PROGRAM"))
    {
      img = "mrm_resources/icons/program.gif";
    }
    else if(data.startsWith("MODULE"))
    {
      img = "mrm_resources/icons/programmodule.gif";
    }
    else if(data.startsWith("SERVICE PROGRAM"))
    {
      img = "mrm_resources/icons/serviceprogram.gif";
    }
    else
    {
      img = "mrm_resources/icons/sql16.gif";
    }

    return img;
  }

  @Override
  public void load()
  {
    String errMsg = Utils.mri("LONG_RUNNING_OP_HEALTH_CENTER_LIMITS");
    String loadingMesg = Utils.mri("RETRIEVING_INFORMATION");

    // Every tree gets a placeholder node before any data is fetched. Tree 3 shows the retrieving
    // message, while the other trees show the long-running-operation text.
    initializeEmptyTree(errMsg, 0);
    initializeEmptyTree(loadingMesg, 3);

    initializeEmptyTree(errMsg, 4);
    initializeEmptyTree(errMsg, 1);
    initializeEmptyTree(errMsg, 2);
    initializeEmptyTree(errMsg, 5);
    // Default status thresholds
    m_dApproachingLimitStatusThreshold = 1;
    m_dCriticalStatusThreshold = 2;

    // The activity tab thresholds start from the values returned by the activity getters.
    setApproachingLimitStatusThresholdActivityTab(getApproachingLimitStatusThresholdActivity());
    setCriticalStatusThresholdActivityTab(getCriticalStatusThresholdActivity());
  }

  // Helper method that ensures that warning threshold is less than critical threshold
  @Override
  public void verifyChanges() throws com.ibm.ui.framework.IllegalUserDataException
  {
    String mess = null;
    // Equal values are rejected as well as reversed ones. The critical threshold must be strictly
    // greater than the approaching limit.
    if( m_dApproachingLimitStatusThreshold >= m_dCriticalStatusThreshold )
    {
    	mess = Utils.mri("HEALTH_CENTER_CRITICAL_THRESHOLD_MUST_BE_GREATER_THAN_APPROACHING_LIMIT");
        throw new com.ibm.ui.framework.IllegalUserDataException(mess);
    }
    // Activity tab thresholds that are both zero are not checked
    if( (m_lApproachingLimitStatusThresholdActivityTab == 0 &&
         m_lCriticalStatusThresholdActivityTab == 0) )
    {
        return;
    }
    if (m_lApproachingLimitStatusThresholdActivityTab >= m_lCriticalStatusThresholdActivityTab)
    {
      mess = Utils.mri("HEALTH_CENTER_CRITICAL_THRESHOLD_MUST_BE_GREATER_THAN_APPROACHING_LIMIT");
      throw new com.ibm.ui.framework.IllegalUserDataException(mess);
    }

  }
}
