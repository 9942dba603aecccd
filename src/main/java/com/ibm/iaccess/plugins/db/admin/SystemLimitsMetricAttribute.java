/*
 * Holds one system-limits metric row: the common metric values go to MetricAttribute, and the job,
 * user, schema, object, member, ASP and supported-value details are kept in public string fields
 * that callers read directly.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;

class SystemLimitsMetricAttribute extends MetricAttribute implements Constants {

	public String category = null;
	public String type = null;
	public String jobName = null;
	public String userName = null;
	public String systemSchemaName = null;
	public String systemObjectName = null;
	public String systemTableMember = null;
	public String aspNumber = null;
	public String supportedValue = null;

	public SystemLimitsMetricAttribute(
			String category,
			String type,
			String metricName, 
			String metricValue, 
			String metricUnit, 
			String metricDescription, 
			String metricSource,
			String metricLimit,
			String jobName,
			String userName, 
			String systemSchemaName,
			String systemObjectName,
			String systemTableMember, 
			String objectType,
			String aspNumber, 
			String supportedValue, 
			String metricKey,
			DBEnvironment env) {
		// Only the metric name, value, unit, description, source, object type, limit and key reach
		// the superclass; the first slot and the eight after the key get empty strings.
		super("", metricName, metricValue, metricUnit, metricDescription,
				metricSource,objectType,metricLimit,metricKey,"","","","","","","","",env);
		this.category = category;
		this.type = type;
		this.jobName = jobName;
		this.userName = userName;
		this.systemSchemaName = systemSchemaName;
		this.systemObjectName = systemObjectName;
		this.systemTableMember = systemTableMember;
		// objectType is inherited, not declared in this class.
		this.objectType = objectType;
		this.aspNumber = aspNumber;
		this.supportedValue = supportedValue;
	}
}
