/*
 * Supplies the Korean strings for the key management tool, from the window title, groups, buttons
 * and menu items to the certificate property labels, the description and the certificate push
 * messages. ResourceBundle.getBundle resolves this class when a Korean locale is requested for the
 * base name without the "_ko" suffix. Keys missing here are looked up in the parent bundle. On the
 * first lookup, ListResourceBundle calls getContents once and copies the pairs into its own map.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_ko;
import com.ibm.iaccess.mri.current.AcsMriKeys_keyman;

import java.util.ListResourceBundle;

@Copyright_ko("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_keyman_ko extends ListResourceBundle
{
	/**
	 * Each row pairs a key with its text. ListResourceBundle casts each key to String and throws
	 * NullPointerException if a key or value is null, and a later row with the same key replaces
	 * an earlier one. The validity pattern has six unindexed date conversions, so the caller must
	 * pass six arguments in order: three for the start (month name, day, year), then three for the
	 * end.
	 */
	private final Object[][] m_contents =
	{
			{ AcsMriKeys_keyman.IDS_WINDOW_TITLE, "키 관리" }, { AcsMriKeys_keyman.IDS_GROUP_DBCONTENT, "키 데이터베이스 컨텐츠" },
			{ AcsMriKeys_keyman.IDS_GROUP_DBINFO, "키 데이터베이스 정보" }, { AcsMriKeys_keyman.IDS_BTN_DBTYPE, "DB 유형:" },
			{ AcsMriKeys_keyman.IDS_LABEL_TOKEN_LABEL, "토큰 레이블:" }, { AcsMriKeys_keyman.IDS_BTN_ADD, "추가..." },
			{ AcsMriKeys_keyman.IDS_BTN_DELETE, "삭제" }, { AcsMriKeys_keyman.IDS_BTN_VIEW, "보기..." }, { AcsMriKeys_keyman.IDS_BTN_EXTRACT, "추출..." },
			{ AcsMriKeys_keyman.IDS_BTN_RENAME, "이름 변경" }, { AcsMriKeys_keyman.IDS_FILECHOOSE_CERTFILES, "인증서 파일(*.cer;*.crt;*.der;*.arm)" },
			{ AcsMriKeys_keyman.IDS_LABEL_ENTER_NEW_LABEL, "새 레이블 입력:" }, { AcsMriKeys_keyman.IDS_MENU_KDBFILE, "키 데이터베이스 파일(&K)" },
			{ AcsMriKeys_keyman.IDS_MENUITEM_CREATE, "작성..." }, { AcsMriKeys_keyman.IDS_MENUITEM_CLOSE, "닫기" },
			{ AcsMriKeys_keyman.IDS_MENUITEM_CHGPW, "암호 변경..." }, { AcsMriKeys_keyman.IDS_LABEL_DATATYPE, "데이터 유형:" },
			{ AcsMriKeys_keyman.IDS_LABEL_KEYSIZE, "키 크기:" }, { AcsMriKeys_keyman.IDS_LABEL_CERTPROPS, "인증서 등록정보" },
			{ AcsMriKeys_keyman.IDS_LABEL_SERIALNO, "일련번호:" }, { AcsMriKeys_keyman.IDS_LABEL_ISSUEDTO, "발행 위치:" },
			{ AcsMriKeys_keyman.IDS_LABEL_ISSUEDBY, "발행자:" }, { AcsMriKeys_keyman.IDS_LABEL_VALIDITY, "유효성:" },
			{ AcsMriKeys_keyman.IDS_LABEL_FINGERPRINT, "지문:" }, { AcsMriKeys_keyman.IDS_LABEL_SIGALG, "서명 알고리즘:" },
			{ AcsMriKeys_keyman.IDS_LABEL_SUBJECT_ALTNAMES, "주제 대체 이름" }, { AcsMriKeys_keyman.IDS_LABEL_EMAILADDR, "전자 우편 주소:" },
			{ AcsMriKeys_keyman.IDS_LABEL_IPADDR, "IP 주소:" }, { AcsMriKeys_keyman.IDS_LABEL_DNSNAME, "DNS 이름" },
			{ AcsMriKeys_keyman.IDS_LABEL_VERSION, "버전:" },

			{ AcsMriKeys_keyman.FORMATSTR_CERT_VIEW_TITLE, "[%s]의 키 정보" },
			{ AcsMriKeys_keyman.FORMATSTR_VALIDITY_STR, "%tB %td, %tY부터 %tB %td, %tY까지 유효함" },
			{ AcsMriKeys_keyman.CL_DESC, "사용자가 SSL 키 및 인증서를 관리할 수 있도록 허용" },
			{ AcsMriKeys_keyman.CL_GUITEXT, "키 관리" },
			{ AcsMriKeys_keyman.IDS_MENUITEM_MERGE, "병합..." },
			{ AcsMriKeys_keyman.PROMPT_WINKDBPWD, "Windows 키 데이터베이스 암호 입력:" },
			{ AcsMriKeys_keyman.STATUS_PUSHING_CERT, "'%1$s' 인증서를 넣는 중:" },
			{ AcsMriKeys_keyman.CERT_PUSH_ERROR, "***오류: %1$s" },
			{ AcsMriKeys_keyman.TEXT_PUSHWIN, "Windows에 넣기..." },
	};

	@Override
	public Object[][] getContents()
	{
		// Returns the field itself, not a copy.
		return m_contents;
	}
}
