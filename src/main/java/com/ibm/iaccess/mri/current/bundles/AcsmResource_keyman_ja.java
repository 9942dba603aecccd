/*
 * Defines Japanese strings for the key-management screens as a ListResourceBundle, each keyed by
 * an AcsMriKeys_keyman constant. ResourceBundle.getBundle loads it for Japanese locales via the
 * _ja suffix. The base class reads the rows once through getContents, and keys not found here are
 * looked up in the parent bundle.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_ja;
import com.ibm.iaccess.mri.current.AcsMriKeys_keyman;

import java.util.ListResourceBundle;

/**
 * Built only from joined literals, so the text stays the compile-time constant an annotation
 * element needs.
 */
@Copyright_ja("" +
        "Licensed Materials - Property of IBM\n" +
        "5733-XJ1\n" +
        "(C) Copyright IBM Corp. 2012, 2017." +
        "\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_keyman_ja extends ListResourceBundle
{

    /**
     * Rows are {key, text} pairs with no null allowed in either slot. The validity text is
     * reordered to year, month, day, but plain %t specifiers still take arguments by position: %tY
     * reads the first, %tB the second, %td the third. The output stays correct only while each
     * group of three arguments is the same date. The menu text carries its & inside a trailing
     * (&K) instead of before the first word.
     */
    private final Object m_contents[][] = { 
    	
    		{AcsMriKeys_keyman.IDS_WINDOW_TITLE,"鍵管理"},
    		{AcsMriKeys_keyman.IDS_GROUP_DBCONTENT,"鍵データベースの内容"},
    		{AcsMriKeys_keyman.IDS_GROUP_DBINFO,"鍵データベース情報"},
    		{AcsMriKeys_keyman.IDS_BTN_DBTYPE,"DB タイプ:"}, 
    		{AcsMriKeys_keyman.IDS_LABEL_TOKEN_LABEL,"トークン・ラベル:"},    	
    		{AcsMriKeys_keyman.IDS_BTN_ADD,"追加..."},
    		{AcsMriKeys_keyman.IDS_BTN_DELETE,"削除"},
    		{AcsMriKeys_keyman.IDS_BTN_VIEW,"ビュー..."},
    		{AcsMriKeys_keyman.IDS_BTN_EXTRACT,"抽出..."},
    		{AcsMriKeys_keyman.IDS_BTN_RENAME,"名前変更"},    	    	
    		{AcsMriKeys_keyman.IDS_FILECHOOSE_CERTFILES,"証明書ファイル (*.cer;*.crt;*.der;*.arm)"},    	
    		{AcsMriKeys_keyman.IDS_LABEL_ENTER_NEW_LABEL,"新規ラベルの入力:"},    	
    		
    		// menu
    		{AcsMriKeys_keyman.IDS_MENU_KDBFILE,"鍵データベース・ファイル(&K)"},
    		{AcsMriKeys_keyman.IDS_MENUITEM_CREATE,"作成..."},
    		{AcsMriKeys_keyman.IDS_MENUITEM_CLOSE,"閉じる"},
    		{AcsMriKeys_keyman.IDS_MENUITEM_CHGPW,"パスワードの変更..."},

    		
    		// Creation window
    	    {AcsMriKeys_keyman.IDS_LABEL_DATATYPE,"データ・タイプ:"}, 
    	    {AcsMriKeys_keyman.IDS_LABEL_KEYSIZE,"鍵のサイズ:"}, 
    	    
    		// view/details
    	    {AcsMriKeys_keyman.IDS_LABEL_CERTPROPS,"証明書のプロパティー"}, 
    	    {AcsMriKeys_keyman.IDS_LABEL_SERIALNO,"シリアル番号:"},
    	    {AcsMriKeys_keyman.IDS_LABEL_ISSUEDTO,"発行先:"},
    	    {AcsMriKeys_keyman.IDS_LABEL_ISSUEDBY,"発行者:"},
    	    {AcsMriKeys_keyman.IDS_LABEL_VALIDITY,"有効期間:"},
    	    {AcsMriKeys_keyman.IDS_LABEL_FINGERPRINT,"フィンガープリント:"},
    	    {AcsMriKeys_keyman.IDS_LABEL_SIGALG,"署名アルゴリズム:"},
    	    {AcsMriKeys_keyman.IDS_LABEL_SUBJECT_ALTNAMES,"サブジェクトの代替名"},
    	    {AcsMriKeys_keyman.IDS_LABEL_EMAILADDR,"E メール・アドレス:"},
    	    {AcsMriKeys_keyman.IDS_LABEL_IPADDR,"IP アドレス:"},
    	    {AcsMriKeys_keyman.IDS_LABEL_DNSNAME,"DNS 名:"},
    	    {AcsMriKeys_keyman.IDS_LABEL_VERSION,"バージョン:"},
    	    
    	    
    		{AcsMriKeys_keyman.FORMATSTR_CERT_VIEW_TITLE,"[%s] の鍵情報"},  

    		{AcsMriKeys_keyman.FORMATSTR_VALIDITY_STR,"%tY 年 %tB %td 日から %tY 年 %tB %td 日まで有効"},  
    		
            {AcsMriKeys_keyman.CL_DESC, "ユーザーが SSL 鍵および証明書を管理できるようにします"},
    	    {AcsMriKeys_keyman.CL_GUITEXT, "鍵管理"},
        	{AcsMriKeys_keyman.IDS_MENUITEM_MERGE, "マージ..."},
        	
        	// prompt for windows token password
        	{AcsMriKeys_keyman.PROMPT_WINKDBPWD,"Windows 鍵データベース・パスワードを入力してください:"},
        	
        	// push cert to Win Cert store
        	{AcsMriKeys_keyman.STATUS_PUSHING_CERT,"プッシュ証明書 '%1$s':"}, 
        	{AcsMriKeys_keyman.CERT_PUSH_ERROR,"***エラー: %1$s"},
        	{AcsMriKeys_keyman.TEXT_PUSHWIN,"Windows にプッシュ..."},
        	};
    /**
     * Read by ListResourceBundle once, when the bundle is first searched.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns this instance's own table without copying it.
        return m_contents;
    }
}
