/*
 * Supplies Korean display strings for service control, tracing, logon and OS/400 proxy settings
 * through the standard ListResourceBundle lookup, which ResourceBundle.getBundle picks for a
 * Korean locale by the _ko suffix on the class name. A static initializer folds one flat list of
 * alternating keys and texts into the two-column table that getContents hands to the base class.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class servl_ko extends ListResourceBundle
{
   /**
    * One row per entry, with the key in column 0 and the text in column 1; built once and shared
    * by every instance.
    */
   static private final Object fContents[][];

   static
   {
      Object[] resourcesTemp = {
		"SVR_STOP_TRACE","추적 중지",
		"KEY_OS400PROXY_PORT", "OS/400 프록시 서버 포트",
		"KEY_OS400PROXY_ENABLE", "프록시 서버 서비스 사용 가능", //NLS_VALUE
		"SVR_START_TRACE","추적 시작",
		"SVR_LOGOFF","로그오프",
		"KEY_OS400PROXY_APPLY", "적용",
		"SVR_SERVICE_MGR_TRACE_ACTIVE","추적 활동 중",
		"KEY_OS400PROXY_MAX_CONNECTIONS", "최대 연결", //NLS_VALUE
		"SVR_ADMIN_LOGIN","관리자 로그온",
		"SVR_STOP_SERVICE","서비스 중지",
		"KEY_OS400PROXY_SERVICE_NAME", "OS/400 프록시 서버", //NLS_VALUE
		"SVR_STARTED","시작",
		"KEY_OS400PROXY_YES_DESC", "프록시 서버 서비스 사용 가능", //NLS_VALUE_
		"KEY_OS400PROXY_HELP", "도움말", //NLS_VALUE
		"SVR_HELP","도움말",
		"SVR_STOPPED","중지",
		"KEY_OS400PROXY_CANCEL_DESC", "취소를 누르면 변경사항을 삭제합니다.", //NLS_VALUE
		"SVR_REFRESH","새로 고침",
		"KEY_OS400PROXY_NO", "아니오", //NLS_VALUE
		"SVR_SERVICE_STATUS","서비스 상태",
		"SVR_VIEW_SERVER_LOG","서버 로그",
		"SVR_TRACE_STATUS","추적 상태",
		"SVR_START_SERVICE","서비스 시작",
		"SVR_SERVICE_MGR_TRACE","서비스 관리자 추적",
		"SVR_SERVICE_MGR_TRACE_LEVEL","추적 레벨",
		"SVR_SERVICE","서비스",
		"KEY_OS400PROXY_CANCEL", "취소",
		"NO", "아니오", //NLS_VALUE
		"SVR_UNKOWN","알 수 없음",
		"KEY_OS400PROXY_APPLY_DESC", "적용을 누르면 변경사항을 적용합니다.", //NLS_VALUE
		"YES", "예", //NLS_VALUE
		"SVR_SERVICES","서비스",
		"KEY_OS400PROXY_YES", "예",  //NLS_VALUE
		"KEY_OS400PROXY_NO_DESC","프록시 서버 서비스 사용 불가능" };


      // Integer division gives the row count: the 68 listed strings make 34 rows, and an odd
      // trailing key would be dropped.
      fContents = new Object[resourcesTemp.length / 2][];
      for (int i = 0; i < fContents.length; i++)
      {
         fContents[i] = new Object[2];
         fContents[i][0] = resourcesTemp[2 * i];
         fContents[i][1] = resourcesTemp[2 * i + 1];
      }
   }

   public Object[][] getContents()
   {
      return fContents;
   }
}
