/*
 * Supplies the Korean text that a set of command-line utilities and their dialogs show: tool
 * names, descriptions, option help, labels, prompts, confirmations and message patterns, each
 * keyed by a constant from AcsMriKeys_acsclhelp. All entries sit in one two-column table, which
 * getContents hands to ListResourceBundle. On the first lookup, ListResourceBundle builds its
 * key-to-value map from that table. Text is then read through the inherited ResourceBundle getters
 * such as getString. Some values are Formatter patterns, HTML or text with embedded line breaks
 * and tabs, so code that displays them relies on their exact placeholders and markup.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_ko;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;

import java.util.ListResourceBundle;

/**
 * Under the ResourceBundle naming rule, the trailing _ko marks this class as the Korean-locale
 * variant of the bundle whose base name drops that suffix, so getBundle with that base name and a
 * Korean locale can load it. A key missing from this table is looked up in the parent bundle, if
 * getBundle linked one. getObject throws MissingResourceException when no bundle in the chain has
 * the key. The annotation only attaches a text notice to the class, and nothing in this code reads
 * it.
 */
@Copyright_ko(value = "Licensed Materials - Property of IBM\n5733-XJ1\n"
    + "(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_acsclhelp_ko extends ListResourceBundle
{
  /**
   * Each row pairs a key with its text. ListResourceBundle casts every key to String and throws
   * NullPointerException on the first lookup if any key or value is null, so a new row needs both.
   * When two rows share a key, the later one silently replaces the earlier, and neither row order
   * nor the group comments affect lookup. Positional specifiers let a translation reorder
   * arguments: formatted with String.format, the TRYING pattern puts %2$s before %1$s, so
   * arguments ("Database", "myhost", 1, 30) give "호스트 'myhost'의 서비스 'Database'에 연결 중, SSL=1,
   * 시간종료=30". Its %3$d and %4$d need integer arguments.
   */
  private final Object[][] m_contents =
  {
    // ACSCFG
    { AcsMriKeys_acsclhelp.ACSCFG_HELP_SYSTEM, "작성하거나 수정할 시스템 구성 이름" },
    { AcsMriKeys_acsclhelp.ACSCFG_HELP_UID,    "이 시스템의 디폴트 사용자 ID 설정" },
    { AcsMriKeys_acsclhelp.ACSCFG_HELP_R,      "현재 설정 대체" },
    
    { AcsMriKeys_acsclhelp.ACSCFG_HELP_5250PATH,   "5250 세션 프로파일의 디폴트 경로 설정" },
    
    { AcsMriKeys_acsclhelp.ACSCFG_HELP_SSL,    "SSL 작동 가능/작동 불가능(1=끄기, 0=켜기)" },
    { AcsMriKeys_acsclhelp.ACSCFG_HELP_DEL,    "시스템 구성 삭제" },
    { AcsMriKeys_acsclhelp.ACSCFG_HELP_SVCADDR,"이 시스템의 콘솔 서비스 주소 설정" },
    { AcsMriKeys_acsclhelp.ACSCFG_HELP_LIST,   "현재 시스템 구성 나열" },
    { AcsMriKeys_acsclhelp.ACSCFG_NAME,        "구성 유틸리티" },
    { AcsMriKeys_acsclhelp.ACSCFG_DESC,        "현재 사용자의 시스템 구성 구성" },
    
    // ACSBACKUP
    { AcsMriKeys_acsclhelp.ACSBACKUP_HELP_FILE,   "작성할 파일" },
    { AcsMriKeys_acsclhelp.ACSBACKUP_DESC,        "모든 사용자 설정 백업" },
    { AcsMriKeys_acsclhelp.ACSBACKUP_NAME,        "백업 유틸리티" },
    { AcsMriKeys_acsclhelp.ACSBACKUP_GUITEXT,        "구성 내보내기" },
    
    // ACSRESTORE
    { AcsMriKeys_acsclhelp.ACSRESTORE_DESC,        "모든 사용자 설정 복원" },
    { AcsMriKeys_acsclhelp.ACSRESTORE_NAME,        "복원 유틸리티" },
    { AcsMriKeys_acsclhelp.ACSRESTORE_HELP_FILE,   "복원할 파일" },
    { AcsMriKeys_acsclhelp.ACSRESTORE_GUITEXT,        "구성 가져오기" },
    
    // ACSPROPS
    { AcsMriKeys_acsclhelp.ACSPROPS_DESC,        "글로벌 기본설정 구성" },
    { AcsMriKeys_acsclhelp.ACSPROPS_NAME,        "기본설정" },
    
    // ACSMEDIC
    { AcsMriKeys_acsclhelp.ACSMEDIC_DESC,        "서비스의 디버그 데이터 수집" },
    { AcsMriKeys_acsclhelp.ACSMEDIC_NAME,        "Medic(디버그 데이터 수집기)" },
    { AcsMriKeys_acsclhelp.ACSMEDIC_GUITEXT,     "서비스 로그 패키지화" },
    
    // ACSLOGON
    { AcsMriKeys_acsclhelp.ACSLOGON_NAME,        "로그온 유틸리티" },
    { AcsMriKeys_acsclhelp.ACSLOGON_DESC,        "주어진 시스템에 대한 신임 정보를 캐시하고 선택적으로 인증하거나 캐시에서 암호 지우기" },
    { AcsMriKeys_acsclhelp.ACSLOGON_HELP_C,        "암호 캐시 지우기(신임 정보 캐시 대신)" },
    { AcsMriKeys_acsclhelp.ACSLOGON_HELP_USERID,   "사용자 ID 지정" },
    { AcsMriKeys_acsclhelp.ACSLOGON_HELP_PASSWORD, "암호 지정" },
    { AcsMriKeys_acsclhelp.ACSLOGON_HELP_AUTH,     "로그온 시도 후 성공한 경우에만 캐시" },
    
    // acslog
    { AcsMriKeys_acsclhelp.ACSLOG_DESC,        "서비스에 대한 로깅 메세지의 임계값 조정" },
    { AcsMriKeys_acsclhelp.ACSLOG_NAME,        "로그 유틸리티" },
    { AcsMriKeys_acsclhelp.ACSLOG_HELP_LEVEL,  "로깅 레벨을 OFF, INFO, SEVERE, WARNING, FINEST 중 하나로 지정" },

    // acsdump
    { AcsMriKeys_acsclhelp.ACSDUMP_NAME,        "서비스 로그 생성" },
    { AcsMriKeys_acsclhelp.ACSDUMP_DESC,        "IBM 지원 센터에 보낼 현재 활성 스레드의 스냅샷 찍기" },

    { AcsMriKeys_acsclhelp.ACSDUMP_HELP_HEAPDUMP,        "힙 덤프도 요청" },
    
    // ACSCERTDOWNLOADER
    { AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_NAME,        "SSL 인증 다운로드 유틸리티" },
    { AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_DESC,        "IBM i에서 보안 연결 설정에 사용할 인증 기관을 다운로드합니다." },                 
    { AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_GUITEXT,     "SSL 인증 다운로드" },
    
    // ACSPING
    { AcsMriKeys_acsclhelp.ACSPING_NAME,        "연결 확인" },
    { AcsMriKeys_acsclhelp.ACSPING_DESC,        "<html>다음 서비스에 연결을 시도하여 IBM i에 대한 연결을 확인합니다.\n"
                                            + "<ul> \n" 
                                            + " <li>중앙 서버\n"
                                            + " <li>명령\n"
                                            + " <li>데이터베이스\n"
                                            + " <li>데이터 큐\n"
                                            + " <li>파일\n"
                                            + " <li>인쇄\n"
                                            + " <li>레코드 레벨 액세스\n"
                                            + " <li>사인 온\n"
                                            + "</ul>\n"
                                            + "</html>" },
    { AcsMriKeys_acsclhelp.ACSPING_GUITEXT,        "연결 확인" },
    { AcsMriKeys_acsclhelp.ACSPING_VERIFYINGSTR, "%1$s 서비스에 대한 연결 확인 중..." },
    { AcsMriKeys_acsclhelp.ACSPING_CONSOLE_DONE,"-------------- 완료! --------------"},
    { AcsMriKeys_acsclhelp.ACSPING_GUI_FORMATSTR_DETAILTEXT_TRYING, "호스트 '%2$s'의 서비스 '%1$s'에 연결 중, SSL=%3$d, 시간종료=%4$d" },
    { AcsMriKeys_acsclhelp.ACSPING_GUI_FORMATSTR_DETAILTEXT_USINGPORT, "\t포트 번호 %d 사용" },
    
    // HWCONSOLE
    { AcsMriKeys_acsclhelp.HWCONSOLE_CONFIG_PANEL_TILE,    "하드웨어 콘솔 유형 및 호스트" },
    { AcsMriKeys_acsclhelp.HWCONSOLE_CONFIG_TAB_NAME,      "하드웨어 콘솔" },
    // ACSPING_PORT_STR
    { AcsMriKeys_acsclhelp.ACSPING_PORT_STR,        "포트 %s" },
    
    // ACSMAINT
    { AcsMriKeys_acsclhelp.ACSMAINT_NAME,        "유지보수 유틸리티" },
    { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_KILLDAEMON, "제품 디먼 프로세스 강제 종료" },
    { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARDUMPS, "덤프 디렉토리 지우기" },
    { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARJARCACHE, "시작 성능 캐시 지우기" },
    { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARLOGS, "로그 디렉토리 지우기" },
    { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARPWCACHES, "암호 캐시 지우기" },
    { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARSETTINGS, "사용자 설정 지우기" },
    { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARSVCDIR, "서비스 디렉토리 지우기" },
    { AcsMriKeys_acsclhelp.ACSMAINT_DESC,        "여러 유지보수 태스크 수행" },
    { AcsMriKeys_acsclhelp.ACSMAINT_GUITEXT,        "유지보수를 위한 재설정" },
    
    // shared bundles
    { AcsMriKeys_acsclhelp.ACSRESTORE_IMPORT_DIALOG_TITLE,        "구성 가져오기" },
    { AcsMriKeys_acsclhelp.ACSRESTORE_IMPORT_DIALOG_TEXT,        "이 기능은 지정한 파일에서 현재 사용자의 구성을 가져옵니다." },
    { AcsMriKeys_acsclhelp.ACSBACKUP_EXPORT_DIALOG_TITLE,        "구성 내보내기" },
    { AcsMriKeys_acsclhelp.ACSBACKUP_EXPORT_DIALOG_TEXT,        "이 기능은 지정한 파일에 현재 사용자 구성을 저장합니다." },
    { AcsMriKeys_acsclhelp.GENERAL_CLHELP_SYSTEM, "시스템명" },
    { AcsMriKeys_acsclhelp.ACSPING_HELP_GUI,        "그래픽 사용자 인터페이스를 표시할지 여부" },
    { AcsMriKeys_acsclhelp.ACSPING_HELP_PORTS,        "특정 포트 리스트 지정" },
    { AcsMriKeys_acsclhelp.ACSPING_HELP_TIMEOUT,        "시간종료(초) 지정" },
    { AcsMriKeys_acsclhelp.ACSPING_HELP_SSL,               "SSL을 사용하여 연결할지 여부" },
    { AcsMriKeys_acsclhelp.ACSPING_HELP_SERVERAUTH,        "SSL을 사용하는 경우 기본 서버 인증을 수행할지 여부" },
    { AcsMriKeys_acsclhelp.ACSPING_HELP_ACCEPTALLCERTS,    "SSL 사용 시 모든 SSL 인증서를 신뢰할 수 있는 세트에 자동으로 추가할지 여부" },

    // RMTCMD
    { AcsMriKeys_acsclhelp.RMTCMD_NAME,                "리모트 명령" },
    { AcsMriKeys_acsclhelp.RMTCMD_DESC,                "리모트 명령을 실행합니다." },
    { AcsMriKeys_acsclhelp.RMTCMD_GUITEXT,            "리모트 명령" },
    { AcsMriKeys_acsclhelp.RMTCMD_FORMATSTR_MSG,    "%1$s: %2$s(유형=%3$s, 심각도=%4$d)" },
    { AcsMriKeys_acsclhelp.RMTCMD_HELP_CMD,            "실행할 명령" },
    
    // MIGRATE
    { AcsMriKeys_acsclhelp.MIGRATE_DELETE,          "하나 이상의 시스템에 대한 구성을 삭제합니다." },
    { AcsMriKeys_acsclhelp.MIGRATE_DELETE_CONFIRM,  "Windows 환경이 삭제되면 해당 환경의 정의된 시스템 구성도 모두 삭제됩니다.\n\n이 환경을 삭제하시겠습니까?" },
    { AcsMriKeys_acsclhelp.MIGRATE_DESC,            "IBM i Access Client Solutions와 레거시 Windows 환경 간의 시스템 구성을 관리합니다." },
    { AcsMriKeys_acsclhelp.MIGRATE_ENV_CREATE,      "작성할 Windows 환경의 이름을 입력하십시오." },
    { AcsMriKeys_acsclhelp.MIGRATE_ENV_DELETE,      "선택한 Windows 환경 및 이에 속한 모든 시스템을 삭제합니다." },
    { AcsMriKeys_acsclhelp.MIGRATE_ENVIRONMENT,     "환경" },
    { AcsMriKeys_acsclhelp.MIGRATE_EXPORT,          "하나 이상의 시스템 구성을 레거시 Windows 환경으로 내보냅니다." },
    { AcsMriKeys_acsclhelp.MIGRATE_GUITEXT,         "연결 복사" },
    { AcsMriKeys_acsclhelp.MIGRATE_IMPORT,          "레거시 Windows 환경에서 하나 이상의 시스템 구성을 가져옵니다." },
    { AcsMriKeys_acsclhelp.MIGRATE_JAVA,            "IBM i Access Client Solutions" },
    { AcsMriKeys_acsclhelp.MIGRATE_NAME,            "구성 마이그레이트" },
    { AcsMriKeys_acsclhelp.MIGRATE_NOSYS,           "시스템 구성 '%1$s'을(를) 찾을 수 없습니다." },
    { AcsMriKeys_acsclhelp.MIGRATE_SYSTEM,          "가져오거나, 내보내거나 삭제할 시스템 구성의 이름" },
    { AcsMriKeys_acsclhelp.MIGRATE_WINDOWS,         "IBM i Access(Windows)" },
    
    // ACSPWCHANGE
    { AcsMriKeys_acsclhelp.ACSPWCHANGE_HELP_SYSTEMS,    "쉼표로 분리된 시스템명 리스트" },
    { AcsMriKeys_acsclhelp.ACSPWCHANGE_NAME,            "암호 변경 유틸리티" },
    { AcsMriKeys_acsclhelp.ACSPWCHANGE_DESC,            "사용자가 시스템 암호를 변경할 수 있도록 허용합니다." },

    { AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_NOTMANAGED, "MSGRST001 - '%1$s' 플러그인이 유효하지 않거나 이 기능을 사용하여 관리할 수 없습니다." },
    { AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_STATE_RESTRICTED, "MSGRST002 - 이 클라이언트에서 현재 '%1$s' 기능이 제한됩니다." },
    { AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_STATE_UNRESTRICTED, "MSGRST003 - 이 클라이언트에서 현재 '%1$s' 기능이 제한되지 않습니다." },
        
    
    // MRI BUNDLE FOR RESTRICT
    { AcsMriKeys_acsclhelp.RESTRICT_DT_GUI_DESC,                "데이터 전송 그래픽 사용자 인터페이스" },
    { AcsMriKeys_acsclhelp.RESTRICT_DT_UPLOAD_REQ_DESC,         "데이터 전송 일괄처리 업로드(.dttx 파일)" },
    { AcsMriKeys_acsclhelp.RESTRUCT_DT_DOWNLOAD_REQ_DESC,       "데이터 전송 일괄처리 다운로드(.dtfx 파일)" },
    { AcsMriKeys_acsclhelp.RESTRICT_DT_CLDOWNLOAD_PLUGIN_DESC,  "데이터 전송 일괄처리 다운로드(CLDOWNLOAD 플러그인)" },
    { AcsMriKeys_acsclhelp.RESTRICT_GUI_EXPORT_REGFILE,         ".reg 파일 내보내기" },
    { AcsMriKeys_acsclhelp.RESTRICT_GUI_FUNCTIONS_INSET,        "이 클라이언트에서 기능 제한" },
    { AcsMriKeys_acsclhelp.RESTRICT_GUI_TAB_LABEL,              "제한사항" },
    { AcsMriKeys_acsclhelp.RESTRICT_NAME,                       "클라이언트 제한사항" },
    { AcsMriKeys_acsclhelp.RESTRICT_DESC,                       "이 클라이언트에서 제한되는 기능 관리" },
    { AcsMriKeys_acsclhelp.RESTRICT_HELP_RESTRICT,              "이 워크스테이션에서 주어진 기능 제한" },
    { AcsMriKeys_acsclhelp.RESTRICT_HELP_UNRESTRICT,            "이 워크스테이션에서 주어진 기능 허용" },
    { AcsMriKeys_acsclhelp.RESTRICT_HELP_LIST,                  "이 워크스테이션에서 기능이 허용되거나 제한되는지 여부를 나열" },
    { AcsMriKeys_acsclhelp.RESTRICT_HELP_EXPORTREG,             "Windows 레지스트리 파일(.reg 파일) 내보내기" },
    { AcsMriKeys_acsclhelp.RESTRICT_HELP_IMPORT,                "확장자가 .acsr인 파일에서 제한사항 가져오기" },
    { AcsMriKeys_acsclhelp.RESTRICT_HELP_EXPORT,                "확장자가 .acsr인 파일로 제한사항 내보내기" },
    { AcsMriKeys_acsclhelp.RESTRICT_DOTREG_FILE_DESC,           "Windows 레지스트리 파일" },
    
    // MRI BUNDLE FOR RESTRICTVIEWER
    { AcsMriKeys_acsclhelp.RESTRICTVIEWER_GUITEXT,                "제한된 기능 표시" },
    { AcsMriKeys_acsclhelp.MSG_RESTRICTED_FUNCS,        "이 클라이언트에서 현재 다음 기능이 제한됨: %1$s" },
    { AcsMriKeys_acsclhelp.RESTRICTVIEWER_NAME,         "제한된 기능 표시기" },
    { AcsMriKeys_acsclhelp.RESTRICTVIEWER_DESC,         "이 클라이언트에서 현재 제한된 기능 나열" },
    
    
    // MRI BUNDLE FOR FILEASSOC
    { AcsMriKeys_acsclhelp.FILEASSOC_NAME,                        "파일 연관 플러그인" },
    { AcsMriKeys_acsclhelp.FILEASSOC_DESC,                        "Windows용 파일 연관 작성" },
    { AcsMriKeys_acsclhelp.FILEASSOC_GUITEXT,                    "파일 연관..." },
    { AcsMriKeys_acsclhelp.FILEASSOC_NO_SELECTED_EXT,            "확장자가 선택되지 않았습니다." },
    { AcsMriKeys_acsclhelp.FILEASSOC_SELECT_EXT,                "확장자 선택" },
    { AcsMriKeys_acsclhelp.FILEASSOC_STRAYARGS,                  "[<확장자> <확장자> ...] \n (확장자를 지정하지 않으면 .hod, .bchx, .dtfx 및 .dttx에 대해 연관이 작성됨)" },
    { AcsMriKeys_acsclhelp.FILEASSOC_CLEAREXPLAIN,                "연관을 설정하는 대신 지웁니다." },
    
    // MRI BUNDLE FOR GETSMART
    { AcsMriKeys_acsclhelp.GETSMART_NAME,                        "문서 실행기 시작하기" },
    { AcsMriKeys_acsclhelp.GETSMART_DESC,                        "시작하기" },
    
    // MRI BUNDLE FOR DTBATCH
    { AcsMriKeys_acsclhelp.DTBATCH_NAME,                        "저장된 데이터 전송 요청 실행" },
    { AcsMriKeys_acsclhelp.DTBATCH_STRAYARGS,                    "<파일명> [<파일명> ...]" },
    { AcsMriKeys_acsclhelp.UPLOAD_STRAYARGS,                    "<파일명.dttx> [<파일명.dttx> ...]" },
    { AcsMriKeys_acsclhelp.DOWNLOAD_STRAYARGS,                    "<파일명.dtfx> [<파일명.dtfx> ...]" },
    
    // MRI BUNDLE FOR KINIT
    { AcsMriKeys_acsclhelp.KINIT_NAME,                        "Kinit 유틸리티" },
    { AcsMriKeys_acsclhelp.KINIT_DESC,                        "JRE의 Kinit 함수 실행" },
    { AcsMriKeys_acsclhelp.KINIT_GUITEXT,                    "Kerberos의 Kinit..." },
    { AcsMriKeys_acsclhelp.LABEL_DONE,                        "완료!" },

    // MRI BUNDLES FOR HMCPROBE
    { AcsMriKeys_acsclhelp.HMCPROBE_NAME,                        "HMC 탐색침 유틸리티" },
    { AcsMriKeys_acsclhelp.HMCPROBE_DESC,                        "파티션의 HMC(Hardware Management Console) 탐색" },
    { AcsMriKeys_acsclhelp.LABEL_RETRIEVING,                     "검색 중..." },
    { AcsMriKeys_acsclhelp.LABEL_HMC_INFO,                       "HMC 정보" },
    { AcsMriKeys_acsclhelp.LABEL_HMC,                            "HMC:" },
    { AcsMriKeys_acsclhelp.LABEL_PROBE,                          "탐색..." },
    { AcsMriKeys_acsclhelp.LABEL_RESULTS,                        "결과" },
    { AcsMriKeys_acsclhelp.LABEL_5250CONSOLE,                    "5250 콘솔..." },
    { AcsMriKeys_acsclhelp.LABEL_VCP,                            "가상 제어판..." },

    { AcsMriKeys_acsclhelp.TEXT_SYSTEM_EXISTS,                   "이름이 '%1$s'인 시스템이 이미 있음" },
    { AcsMriKeys_acsclhelp.TEXT_OVERWRITE,                       "겹쳐쓰시겠습니까?" },

    // MRI BUNDLE FOR CHECKUPDATES PLUGIN
    { AcsMriKeys_acsclhelp.CHECKUPDATES_DESC,                        "사용 가능 업데이트 확인" },
    { AcsMriKeys_acsclhelp.CHECKUPDATES_GUITEXT,                    "갱신 검사" },
    { AcsMriKeys_acsclhelp.CHECKUPDATES_NAME,                        "갱신 검사 유틸리티" }
    
  };

  /**
   * ListResourceBundle calls this on the first lookup made through an instance, while holding its
   * own lock. From the returned rows it builds the map that handleGetObject and handleKeySet
   * answer from, and it does not call this again for that instance. Every value in the table is a
   * String, so getString succeeds for each key listed. A non-String value added later would make
   * getString for that key throw ClassCastException, although getObject would still return it.
   */
  @Override
  protected Object[][] getContents()
  {
    // Returns the instance's own table rather than building a new one per call. The final field
    // keeps this reference fixed, but the rows are still ordinary arrays. A change made to them
    // after the first lookup is not seen by lookups, because those go through the map built at
    // that moment, not through the array.
    return m_contents;
  }
}
