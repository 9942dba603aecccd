/*
 * Download event that carries the download attributes and, when built from result-set metadata,
 * the column count and one FdfFieldType per column. Types are mapped through
 * FdfFieldType.getBySqlType using the client file type. The queue-count constructor leaves the
 * count at 0 and the type list empty. getEventType always reports Download.
 */
package com.ibm.iaccess.dataxfer.app;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public
class DataxferDownloadEvent extends DataxferEvent
{
    private int m_colCnt = 0;
    private boolean m_isDownloadToQueue = false;
    private final List<DataxferConst.FdfFieldType> m_colTypeList = new ArrayList<DataxferConst.FdfFieldType>();
    private final DataxferDownloadAttrs m_attrs;


    /**
     * firstrec is also passed to the parent, and a non-negative value marks a download to a queue.
     */
    public DataxferDownloadEvent(DataxferActionType act, DataxferDownloadAttrs attrs, ResultSetMetaData rsMetaData, int firstrec)
    throws SQLException
    {
        super(act, firstrec);
        m_colCnt = rsMetaData.getColumnCount();
        m_isDownloadToQueue = (firstrec >= 0);
        for (int i = 1; i <= m_colCnt; i++){
        	// prec holds the scale and size holds the precision, and they are passed to
        	// getBySqlType in that order together with both type forms.
        	int    prec = rsMetaData.getScale(i);
            int    size = rsMetaData.getPrecision(i);
            String type = rsMetaData.getColumnTypeName(i);
            int    iType= rsMetaData.getColumnType(i);
            m_colTypeList.add(DataxferConst.FdfFieldType.getBySqlType(type,iType,size,prec,attrs.getClientInfoClientFileType()));
        }
        m_attrs = attrs;
    }

    public DataxferDownloadEvent(DataxferActionType act, DataxferDownloadAttrs attrs, ResultSetMetaData rsMetaData) throws SQLException
    {
    	// Passes -1, so events built this way are never marked as queue downloads.
    	this(act,attrs,rsMetaData,-1);
    }

    /**
     * qCount fills the parent's second argument; the queue flag stays false and no column types
     * are recorded.
     */
    public DataxferDownloadEvent(DataxferActionType act, DataxferDownloadAttrs attrs, int qCount)
    {
        super(act,qCount);
        m_attrs = attrs;
    }

    public int getColumnCount()
    {
        return m_colCnt;
    }

    public List<DataxferConst.FdfFieldType> getFieldTypes()
    {
        return m_colTypeList;
    }

    public boolean isDownloadToQueue(){
        return m_isDownloadToQueue;
    }

    public DataxferDownloadAttrs getDownloadAttrs(){
        return m_attrs;
    }

    @Override
    public DataxferEventType getEventType()
    {
        return DataxferEventType.Download;
    }
}
