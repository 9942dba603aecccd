package com.ibm.iaccess.dataxfer;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.app.DataxferLibListEntry;
import com.ibm.iaccess.dataxfer.app.DataxferLibraryListEdit;

import java.util.List;

/**
 * This interface contains all of the settings that are used to
 * establish a connection to the host.
 * 
 *
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public interface DataxferConnectionAttrs {

	// ========================================
	// MARK: Section: Security and Encryption
	// ========================================

	public DataxferConst.DtSsl getPropertiesUseSSL();
	
	/**
	 * @return <code>true</code> if SSL is either turned on, or if it is is defaulted
	 * @throws RsFile.DbException if the setting cannot be determined
	 */
	public boolean isSecureOnOrDefaulted() throws RsFile.DbException;


	// ==============================
	// MARK: Section: Options
	// ==============================

	public DataxferConst.DtDateFmt getOptionsDateFmt();
	
	/**
	 * The options getters below return the connection-level formats used for host data conversion.
	 */
	public DataxferConst.DtDateSep getOptionsDateSep();

	public DataxferConst.DtTimeFmt getOptionsTimeFmt();

	public DataxferConst.DtTimeSep getOptionsTimeSep();

	public DataxferConst.DtDecimalSep getOptionsDecimalSep();
	
	public boolean getPropertiesUseCompression();
	
	/**
	 * The host name also decides the secure setting when the SSL setting is Default.
	 */
	public String getHostInfoHostName();
	
	public String getHostInfoDatabase();
	
	public boolean getOptionsIgnoreDecErr();

	public boolean getPropertiesDisplayLongColumnNames();
	
	public DataxferConst.DtSortSeq getOptionsSortSequence();
	
	public String getOptionsSortTable();
	
	public DataxferConst.DtLang getOptionsLanguage();
	
	public DataxferConst.DtLangId getOptionsLangID();
	
	public boolean getPropertiesConvert65535();
	
	/**
	 * Together with the password, this applies according to getPropertiesUserOption.
	 */
	public String getPropertiesUserID();

	public String getPropertiesUserPwd();
	
	/**
	 * @return The option the user (client/tab) has for user/password
	 */
	public DataxferConst.DtUserOption getPropertiesUserOption();
	
	public boolean getPropertiesDisplayLongTableNames();
	
	public boolean getPropertiesDisplayLongSchemaNames();
	
	public String getPropertiesBiDiStringType();

	public boolean getPropertiesBiDiImplicitReorder();

	public boolean getPropertiesBiDiNumericOrder();
	
	/**
	 * Each entry is in the form produced by DataxferAttrs.LibraryListEntry: a name with an
	 * optional B or E position.
	 */
	public List<DataxferAttrs.LibraryListEntry> getLibraryList();
	
	/**
	 * The editable form of the library list, as opposed to the entry list above.
	 */
	public DataxferLibraryListEdit<DataxferLibListEntry> getLibraryListEdit();

	// ==============================
	// MARK: Section: Misc and Utils
	// ==============================
	/**
	 * @return The provenance of this instance
	 */
	public DataxferConst.AttrOrigin getOrigin();

	/**
	 * Returns a unique token used for identifying
	 * this object.
	 * 
	 * @return String a unique token for this object
	 */
	public String getUniqueToken();

	/**
	 * The file on the host used by the transfer, separate from the client-side file.
	 */
	public String getHostInfoHostFile();

} // end DataxferConnectionAttrs
