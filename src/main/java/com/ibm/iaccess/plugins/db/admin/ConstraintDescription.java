/*
 * Shows a read-only description dialog for one constraint. show resets the display fields, and
 * getConstraintInfo then refreshes the constraint and its table, runs DSPFD to write the table's
 * constraint details to an outfile in QTEMP, and queries the row for this constraint, turning its
 * coded columns into localized text. The dialog framework reads the values through the getter and
 * setter pairs named after the panel fields. Before invoking the panel, show hides the groups that
 * do not fit the constraint type or server release. A failure while loading or showing goes either
 * to a plain message box or to a task message tied to the invoking task manager.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.objects.Constraint;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.UserTaskManager;

import java.sql.ResultSet;
import java.sql.Statement;
import java.text.MessageFormat;

public class ConstraintDescription extends AuimlDataBean 
{
    /**
     * Name of the panel definition loaded from the DBFMRI bundle, also used as the target for the
     * caption text and image.
     */
    private static final String DIALOG_NAME = "DBF_ConstraintDescription";
    private String m_sType = null;
    private String m_sCheckPending = null;
    private String m_sStateEnabled = null;
    private String m_sStateEstablished = null;
    private String m_sDecfloatRoundingMode = null;
    private String m_sDecfloatWarningMode = null;
    private String m_sNumberOfKeys = null;
    private String m_sKeyLength = null;
    private Constraint m_constraint = null;
    /**
     * Caller's task manager; when it is non-null it receives error task messages, and in modal
     * mode it is passed to the dialog's UserTaskManager.
     */
    private UserTaskManager m_utmOfInvoker = null;
    private boolean m_bModal = false;


    public ConstraintDescription(DBEnvironment env, UserTaskManager utmForTaskMessage, Constraint constraint, boolean modal)
    {
        m_constraint = constraint;
        m_utmOfInvoker = utmForTaskMessage;
        m_env =env;
        m_bModal = modal;
    }
    
    
    /**
     * Fields are reset and filled before the panel's UserTaskManager is built, so the panel is
     * created after the retrieved values are in place.
     */
    public void show()
    {
        try
        {
            load();
            getConstraintInfo();
            if(m_bModal)
            {
                m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", null, DIALOG_NAME, new DataBean[] {this}, null, m_utmOfInvoker, this.getClass().getClassLoader());
            }
            else
            {
                // In non-modal mode no invoking task manager is passed, so the dialog is not tied
                // to the caller.
                m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", null, DIALOG_NAME, new DataBean[] {this}, null, null, this.getClass().getClassLoader());
            }
            // The decfloat group is hidden before V6R1M0, and on later releases when the rounding
            // mode resolved to the does-not-apply text, which happens when the column was blank or
            // null.
            if (m_env.atVRMOrHigher(V6R1M0))
            {
                if (m_sDecfloatRoundingMode.equals(Utils.mri("DECFLOAT_ROUNDING_MODE_DOES_NOT_APPLY")))
                    m_utm.setShown ("DecfloatGroup", false);
            }
            else
                m_utm.setShown ("DecfloatGroup", false);
            // The type checked here comes from the constraint object, not the localized m_sType;
            // check constraints hide key count and length, primary and unique keys hide state and
            // check-pending fields, and any other type shows every field.
            String type = m_constraint.getType();
            if (type.equals ("CHECK"))
            {
                m_utm.setShown("NumberOfKeys", false);
                m_utm.setShown("KeyLength", false);
            }
            else if (type.equals ("UNIQUE") || type.equals ("PRIMARY KEY"))
            {
                m_utm.setShown("StateEnabled", false);
                m_utm.setShown("StateEstablished", false);
                m_utm.setShown("CheckPending", false);
            }
            m_utm.setCaptionText(DIALOG_NAME, MessageFormat.format(Utils.mri("PANEL_TITLE_DESCRIPTION"),m_constraint.getQualifiedDisplayName(m_env),m_env.getSystemAndDBForPanelTitle()));
            m_utm.setCaptionImageSrc(DIALOG_NAME, DbObject.getIconPath(m_constraint.getType(), m_constraint));
            m_utm.setShown("HelpButton", false);
            m_utm.invoke();    
                
        }
        catch (Exception e)
        {
            // With no invoking task manager the error goes to a message box with no parent.
            if (null == m_utmOfInvoker)
            {
                AcsMsgUtil.msg(null, e);
            }
            else
            {
                (new AuimlTaskMessage(e, m_env, m_utmOfInvoker)).display();
            }
        }
    }
    

    /**
     * Like every setter here, it only stores the value and never rejects input, even though the
     * signature allows IllegalUserDataException.
     */
    public void setType(String value) throws IllegalUserDataException
    {
        m_sType = value;
    }

    public String getType()
    {
        return m_sType;
    }
    
    public void setCheckPending(String value) throws IllegalUserDataException
    {
        m_sCheckPending  = value;
    }

    public String getCheckPending()
    {
        return m_sCheckPending;
    }

    public void setStateEnabled (String value) throws IllegalUserDataException
    {
        m_sStateEnabled = value;
    }

    public String getStateEnabled()
    {
        return m_sStateEnabled;
    }

    public void setStateEstablished (String value) throws IllegalUserDataException
    {
        m_sStateEstablished = value;
    }

    public String getStateEstablished()
    {
        return m_sStateEstablished;
    }
    
    public void setDecfloatRoundingMode(String value) throws IllegalUserDataException
    {
        m_sDecfloatRoundingMode = value;
    }

    public String getDecfloatRoundingMode()
    {
        return m_sDecfloatRoundingMode;
    }
    
    public void setDecfloatWarningMode(String value) throws IllegalUserDataException
    {
        m_sDecfloatWarningMode = value;
    }

    public String getDecfloatWarningMode()
    {
        return m_sDecfloatWarningMode;
    }
    
    public void setNumberOfKeys(String value) throws IllegalUserDataException
    {
        m_sNumberOfKeys = value;
    }
    
    public String getNumberOfKeys()
    {
        return m_sNumberOfKeys; 
    }
    
    public void setKeyLength(String value) throws IllegalUserDataException
    {
        m_sKeyLength = value;
    }
    
    public String getKeyLength()
    {
        return m_sKeyLength; 
    }

    /**
     * Setting these fields to empty strings means show's equals check on the rounding mode never
     * meets null, even when the query returns no row; warning mode, key count and key length are
     * not reset here.
     */
    public void load()
    {
        m_sType = "";
        m_sCheckPending = "";
        m_sStateEnabled = "";
        m_sStateEstablished = "";
        m_sDecfloatRoundingMode = "";
    }

    /**
     * Both the constraint and its table are refreshed first because the command needs the table's
     * system schema and name and the query needs the constraint name; any failure is thrown for
     * show to report.
     */
    private void getConstraintInfo() throws Exception
    {
        // Make sure we have database and name information
        m_constraint.retrieveData(m_env);
        Table table = m_constraint.getConstrainedTable();
        table.retrieveData(m_env);
        // Get database info from DSPFD
        StringBuilder sb = new StringBuilder();
        // Builds e.g. DSPFD FILE(MYLIB/MYTABLE) TYPE(*CST) OUTPUT(*OUTFILE) FILEATR(*PF)
        // OUTFILE(QTEMP/QAUGDBDCST), writing the table's constraint records to the work file that
        // the query below reads.
        sb.append("DSPFD FILE(");
        sb.append(table.getSystemSchema().toClParameter());
        sb.append("/");
        sb.append(table.getSystemName().toClParameter());
        sb.append(") TYPE(*CST) OUTPUT(*OUTFILE) FILEATR(*PF) OUTFILE(");
        sb.append("QTEMP/QAUGDBDCST)");
        String dspfdCommand = sb.toString();
        AcsLogUtil.logFine("DSPFD call for constraint definition: " + dspfdCommand);
        Utils.runClCommandOnJdbcConnection(dspfdCommand, m_env);
        
        // Now build the query
        sb = new StringBuilder();
        sb.append("SELECT PHCSTT, PHCCKP, PHCSTS, PHNMKY, PHKEYL ");
        // The two decfloat columns are selected only on V6R1M0 or later, which makes them columns
        // 6 and 7 of the result.
        if (m_env.atVRMOrHigher(V6R1M0))
        {
            sb.append(", PHDFRM, PHDFWN ");
        }
        sb.append("FROM QTEMP");
        sb.append(m_env.getSeparator());
        sb.append("QAUGDBDCST");
        // The constraint name is matched as a two-item IN list of its expanded and compressed
        // literal forms, so a row stored in either form is found.
        sb.append(" WHERE PHCSTN IN (");
        sb.append(m_constraint.getName().toSqlLiteralData(NameOrigin.DSPFD.PHCSTN_EXPANDED));        
        sb.append(", ");
        sb.append(m_constraint.getName().toSqlLiteralData(NameOrigin.DSPFD.PHCSTN_COMPRESSED));
        sb.append(")");
        AcsLogUtil.logFine("Constraint Description Query --> " +sb.toString());
        
        // The statement is closed in the finally block whether or not the query throws.
        Statement statement = null;
        try
        {
            statement = m_env.getConnection().createStatement();
            ResultSet rs = statement.executeQuery(sb.toString());
            // Only the first matching row is used; with no row, the fields keep the empty values
            // set by load.
            if (rs.next())
            {
                // Type code P, U, R or C maps to primary key, unique key, foreign key or check
                // text, and any other code is shown as it is.
                String type = rs.getString(1).trim();
                if (type.equals("P"))
                    m_sType = Utils.mri("PRIMARY_KEY_CONSTRAINT");
                else if (type.equals("U"))
                    m_sType = Utils.mri("UNIQUE_KEY_CONSTRAINT");
                else if (type.equals("R"))
                    m_sType = Utils.mri("FOREIGN_KEY_CONSTRAINT");
                else if (type.equals("C"))
                    m_sType = Utils.mri("CHECK_CONSTRAINT");
                else
                    m_sType = type;
                // Only an exact "Y" shows Yes; any other value shows No.
                m_sCheckPending = rs.getString(2).equals("Y") ? Utils.mri("YES") : Utils.mri("NO");
                // The state column holds two flag characters: the first is established (E) or
                // defined (D), the second enabled (E) or disabled (D), and an unknown character is
                // shown raw; e.g. "ED" reads Established and Disabled.
                String stateFlag = rs.getString(3);
                char stateChar = stateFlag.charAt(0);
                if (stateChar == 'E')
                    m_sStateEstablished = Utils.mri("ESTABLISHED");
                else if (stateChar == 'D')
                    m_sStateEstablished = Utils.mri("DEFINED");
                else
                    m_sStateEstablished = String.valueOf(stateChar);
                stateChar = stateFlag.charAt(1);
                if (stateChar == 'E')
                    m_sStateEnabled = Utils.mri("ENABLED");
                else if (stateChar == 'D')
                    m_sStateEnabled = Utils.mri("DISABLED");
                else
                    m_sStateEnabled = String.valueOf(stateChar);
                
                // Key count and key length are shown as returned, with no trimming or formatting.
                m_sNumberOfKeys = rs.getString(4);
                m_sKeyLength = rs.getString(5);
                
                if (m_env.atVRMOrHigher(V6R1M0))
                {
	                String roundingMode = rs.getString(6);
	                // A null rounding mode is treated as blank, which maps to the does-not-apply
	                // text that show uses to hide the decfloat group.
	                if (roundingMode == null)
	                	roundingMode = "";
	                roundingMode = roundingMode.trim();
	                
	                if (roundingMode.equals("E"))
	                	m_sDecfloatRoundingMode = Utils.mri("DECFLOAT_ROUNDING_MODE_HALF_EVEN");
	                else if (roundingMode.equals("H"))
	                	m_sDecfloatRoundingMode = Utils.mri("DECFLOAT_ROUNDING_MODE_HALF_UP");
	                else if (roundingMode.equals("D"))
	                	m_sDecfloatRoundingMode = Utils.mri("DECFLOAT_ROUNDING_MODE_DOWN");
	                else if (roundingMode.equals("C"))
	                	m_sDecfloatRoundingMode = Utils.mri("DECFLOAT_ROUNDING_MODE_CEILING");
	                else if (roundingMode.equals("F"))
	                	m_sDecfloatRoundingMode = Utils.mri("DECFLOAT_ROUNDING_MODE_FLOOR");
	                else if (roundingMode.equals("G"))
	                	m_sDecfloatRoundingMode = Utils.mri("DECFLOAT_ROUNDING_MODE_HALF_DOWN");
	                else if (roundingMode.equals("U"))
	                	m_sDecfloatRoundingMode = Utils.mri("DECFLOAT_ROUNDING_MODE_UP");
	                else if (roundingMode.equals(""))
	                	m_sDecfloatRoundingMode = Utils.mri("DECFLOAT_ROUNDING_MODE_DOES_NOT_APPLY");
	                else
	                {
	                    // Unknown rounding mode: log it and fall back to half-even
	            		AcsLogUtil.logFine("Invalid Decfloat rounding mode: "+roundingMode);
	                	m_sDecfloatRoundingMode = Utils.mri("DECFLOAT_ROUNDING_MODE_HALF_EVEN");
	                }
	                
	                // After trimming, warning mode 0 and 1 map to No and Yes and blank maps to
	                // does-not-apply; any other value is shown trimmed.
	                String warningMode = rs.getString(7).trim();
	                if (warningMode.equals("0"))
	                	m_sDecfloatWarningMode = Utils.mri("DECFLOAT_WARNING_MODE_NO");
	                else if (warningMode.equals("1"))
	                	m_sDecfloatWarningMode = Utils.mri("DECFLOAT_WARNING_MODE_YES");
	                else if (warningMode.equals(""))
	                	m_sDecfloatWarningMode = Utils.mri("DECFLOAT_WARNING_MODE_DOES_NOT_APPLY");
	                else
	                    m_sDecfloatWarningMode = warningMode;	                	
                }
            }
        }
        finally
        {
            Utils.closeStmt(statement);
        }
    }
}
