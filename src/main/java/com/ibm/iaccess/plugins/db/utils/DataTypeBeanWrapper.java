package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.objects.DataTypeAttributes;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

/**
 * <code>DataTypeBeanWrapper</code> acts as a wrapper for its instance of <code>DataTypeBean</code> and replaces the
 * default data bean bindings with bindings whose names are prefixed by the name of the containing panel.
 */

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\n"
    + "All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure "
    + "restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DataTypeBeanWrapper extends AuimlDataBean implements TaskNotifyCompleteListener {
    /**
     * Creates the wrapper's <code>DataTypeBean</code>.
     *
     * @param source the DataTypeAttributes object containing the datatype's attributes on this panel.
     * @param containerName any name that uniquely identifies the panel. It is used as the prefix of the binding
     * names for this wrapper's bean.
     * @param dataTypePrompt prompt for the data type, passed to the wrapped <code>DataTypeBean</code>.
     * @param helpID help context ID, passed to the wrapped <code>DataTypeBean</code>.
     */
    public DataTypeBeanWrapper(DataTypeAttributes source, String containerName, String dataTypePrompt, String helpID) {
        // The wrapped bean receives the container name as well, so it can build its own
        // name-prefixed identifiers.
        m_dtb = new DataTypeBean(source, containerName, dataTypePrompt, helpID);
        m_containerName = containerName;
    }

    public DataTypeBean getDataTypeBean() {
        return m_dtb;
    }

    /**
     * Override bindings supplied with the <code>DataTypeBean's UTM</code>, using unique names.
     */
    private void overrideBindings() {
        // The runtime class name is used, so a subclass binds to its own accessors. The "#Name"
        // parts must match the getter and setter pairs below, for example "#Length" to getLength
        // and setLength.
        String classname = getClass().getName();
        // Each key is the container name plus a fixed control suffix. Two panels with different
        // container names therefore keep separate bindings on the same UTM.
        m_utm.setBinding(m_containerName + ".DATA_TYPE", classname + "#DataType");
        m_utm.setBinding(m_containerName + ".LENGTH", classname + "#Length");
        m_utm.setBinding(m_containerName + ".LENGTH_UNIT", classname + "#LengthUnit");
        m_utm.setBinding(m_containerName + ".LENGTH_TO_ALLOCATE", classname + "#SizeToAllocate");
        m_utm.setBinding(m_containerName + ".PRECISION", classname + "#Precision");
        m_utm.setBinding(m_containerName + ".SCALE", classname + "#Scale");
        m_utm.setBinding(m_containerName + ".FLOAT_PRECISION", classname + "#FloatPrecision");
        m_utm.setBinding(m_containerName + ".ENCODING_METHOD", classname + "#EncodingMethod");
        m_utm.setBinding(m_containerName + ".CCSID", classname + "#CCSID");
        m_utm.setBinding(m_containerName + ".NORMALIZE_DATA_CHK", classname + "#Normalized");
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#setDataTypeObject(com.ibm.iaccess.plugins.db.objects.DataTypeAttributes)
     */
    public void setDataTypeObject(DataTypeAttributes attrs) {
        m_dtb.setDataTypeObject(attrs);
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#getDataTypeObject()
     */
    public DataTypeAttributes getDataTypeObject() {
        return m_dtb.getDataTypeObject();
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#setManageDefaultsWhenTypeSelected(boolean)
     */
    public void setManageDefaultsWhenTypeSelected(boolean bManage) {
        m_dtb.setManageDefaultsWhenTypeSelected(bManage);
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#getManageDefaultsWhenTypeSelected()
     */
    public boolean getManageDefaultsWhenTypeSelected() {
        return m_dtb.getManageDefaultsWhenTypeSelected();
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#setLoadDistinctTypeChoiceListFromServer(boolean)
     */
    public void setLoadDistinctTypeChoiceListFromServer(boolean bLoad) {
        m_dtb.setLoadDistinctTypeChoiceListFromServer(bLoad);
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#getLoadDistinctTypeChoiceListFromServer()
     */
    public boolean getLoadDistinctTypeChoiceListFromServer() {
        return m_dtb.getLoadDistinctTypeChoiceListFromServer();
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#taskCompleted(TaskNotifyCompleteEvent)
     */
    public void taskCompleted(TaskNotifyCompleteEvent e) {
        // This lets the wrapper be registered as the task listener while the wrapped bean does the
        // handling.
        m_dtb.taskCompleted(e);
    }

    /**
     * Forwards the call to the DataTypeBean, then overrides bindings to uniquely identify persistent data.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#setUTM(UserTaskManager)
     */
    @Override
    public void setUTM(UserTaskManager utm) {
        // The order matters. The wrapped bean registers its default bindings on setUTM, and
        // overrideBindings must run after that so these entries replace them rather than being
        // overwritten.
        super.setUTM(utm);
        m_dtb.setUTM(utm);
        overrideBindings();
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see AuimlDataBean#setEnvironment(DBEnvironment)
     */
    @Override
    public void setEnvironment(DBEnvironment env) {
        // Both this bean and the wrapped bean keep the environment, so either can be asked for it.
        super.setEnvironment(env);
        m_dtb.setEnvironment(env);
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#getDataType
     */
    public String getDataType() {
        return m_dtb.getDataType();
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#setDataType
     */
    public void setDataType(String s) throws IllegalUserDataException {
        m_dtb.setDataType(s);
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#getDataTypeList
     */
    public ValueDescriptor[] getDataTypeList() {
        return m_dtb.getDataTypeList();
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#getLength
     */
    public int getLength() {
        return m_dtb.getLength();
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#setLength
     */
    public void setLength(int iLength) throws IllegalUserDataException {
        m_dtb.setLength(iLength);
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#getLengthUnit
     */
    public String getLengthUnit() {
        return m_dtb.getLengthUnit();
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#setLengthUnit
     */
    public void setLengthUnit(String s) throws IllegalUserDataException {
        m_dtb.setLengthUnit(s);
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#getLengthUnitList
     */
    public ValueDescriptor[] getLengthUnitList() {
        return m_dtb.getLengthUnitList();
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#getSizeToAllocate
     */
    public int getSizeToAllocate() {
        return m_dtb.getSizeToAllocate();
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#setSizeToAllocate
     */
    public void setSizeToAllocate(int iSize) throws IllegalUserDataException {
        m_dtb.setSizeToAllocate(iSize);
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#getPrecision
     */
    public int getPrecision() {
        return m_dtb.getPrecision();
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#setPrecision
     */
    public void setPrecision(int iPrecision) throws IllegalUserDataException {
        m_dtb.setPrecision(iPrecision);
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#getScale
     */
    public int getScale() {
        return m_dtb.getScale();
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#setScale
     */
    public void setScale(int iScale) throws IllegalUserDataException {
        m_dtb.setScale(iScale);
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#getEncodingMethod
     */
    public String getEncodingMethod() {
        return m_dtb.getEncodingMethod();
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#setEncodingMethod
     */
    public void setEncodingMethod(String s) throws IllegalUserDataException {
        m_dtb.setEncodingMethod(s);
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#getEncodingMethodList
     */
    public ValueDescriptor[] getEncodingMethodList() {
        return m_dtb.getEncodingMethodList();
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#getCCSID
     */
    public int getCCSID() {
        return m_dtb.getCCSID();
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#setCCSID
     */
    public void setCCSID(int iCCSID) throws IllegalUserDataException {
        m_dtb.setCCSID(iCCSID);
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#isNormalized
     */
    public boolean isNormalized() {
        return m_dtb.isNormalized();
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#setNormalized
     */
    public void setNormalized(boolean bNormalize) throws IllegalUserDataException {
        m_dtb.setNormalized(bNormalize);
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#setFloatPrecision
     */
    public void setFloatPrecision(String s) throws IllegalUserDataException {
        m_dtb.setFloatPrecision(s);
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#getFloatPrecision
     */
    public String getFloatPrecision() {
        return m_dtb.getFloatPrecision();
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#getFloatPrecisionList
     */
    public ValueDescriptor[] getFloatPrecisionList() {
        return m_dtb.getFloatPrecisionList();
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#save()
     */
    @Override
    public void save() {
        // Only the wrapped bean is saved. The wrapper holds no data of its own beyond its
        // container name.
        m_dtb.save();
    }

    /**
     * Forwards the call to the DataTypeBean.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#load()
     */
    @Override
    public void load() {
        m_dtb.load();
    }

    /**
     * Sets all controls that make up the DataTypeBean as read-only.
     * @see com.ibm.iaccess.plugins.db.utils.DataTypeBean#setAllControlsReadOnly
     */
    public void setAllControlsReadOnly() {
        // This acts on the wrapped bean's controls, not on the container-prefixed bindings
        // themselves.
        m_dtb.setAllControlsReadOnly();
    }

    // ----------------------------------
    // Private data
    // ----------------------------------

    private DataTypeBean m_dtb = null; // Data bean that this class wraps

    private String m_containerName = null; // Name of panel using this bean
}
