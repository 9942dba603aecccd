/*
 * Supplies the Korean texts for the user defined character mapping editor as a
 * java.util.ListResourceBundle. A flat key/text array is folded once, when the class loads, into
 * the two-column table that getContents hands to the bundle lookup. The keys are the same
 * identifiers the other UDC_ bundles in this package use.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The _ko suffix is what ResourceBundle.getBundle matches against a Korean locale when it searches
 * for this bundle family.
 */
public class UDC_ko extends ListResourceBundle {

   /**
    * Returns the shared static table itself, not a copy; ListResourceBundle reads it when it first
    * builds its key lookup.
    */
   public Object[][] getContents(){
      return resources;
   }

   /**
    * Even positions hold keys and odd positions hold their texts, so entries must stay in pairs.
    * The trailing comma adds no element, so the 56 pairs give a length of 112.
    */
   private static final Object[] resourcesTemp = {
      "DLG_BUTTON_YES",            "예",
      "CONFIRM_DLG_TITLE",         "확인",
      "UDC_MAP_TITLE",             "사용자 정의 문자 맵핑 편집기",
      "CHANGE_DLG_CHOOSE_PC",      "로컬 코드 선택",
      "CHANGE_DLG_UP",             "코드 늘리기",
      "UDC_HOSTHAN2JIS",           "호스트 Han 코드를 JIS 코드로 맵핑",
      "UDC_FILE",                  "파일",
      "UDC_SEARCH_HOST",           "호스트 코드 검색",
      "CHANGE_DLG_CHOOSE_RANGE",   "범위 선택",
      "CHANGE_DLG_CHOOSE_JIS",     "JIS 코드 선택",
      "CONFIRM_DLG_MSG2_1",        "대상",
      "DLG_BUTTON_CANCEL",         "취소",
      "UDC_FILE_SAVE",             "저장",
      "NOTIFY_DLG_MSG_FIND",       "코드를 찾을 수 없습니다.",
      "UDC_HELP",                  "도움말",
      "CONFIRM_DLG_MSG1_1",        "대상",
      "UDC_HOST2PC",               "호스트 코드를 로컬 코드로 맵핑",
      "UDC_HOSTHAN2PC",            "호스트 Han 코드를 로컬 코드로 맵핑",
      "UDC_FILE_OPEN",             "열기",
      "UDC_SEARCH_HOSTHAN",        "호스트 Han 코드 검색",
      "UDC_FILE_NEW",              "신규",
      "UDC_JIS2HOST",              "JIS 코드를 호스트 코드로 맵핑",
      "NOTIFY_DLG_MSG",            "올바르지 않은 값을 지정했습니다.",
      "DLG_BUTTON_OK",             "확인",
      "DLG_BUTTON_DEFAULT",        "기본값",
      "CHANGE_DLG_TITLE_SURFIX",   "맵핑",
      "CHANGE_DLG_TITLE_HOSTHAN",  "호스트 Han 코드 변경",
      "CHANGE_DLG_TITLE_PC",       "로컬 코드 변경",
      "CHANGE_DLG_DOWN",           "코드 줄이기",
      "UDC_SEARCH",                "검색",
      "UDC_PC2HOSTHAN",            "로컬 코드를 호스트 Han 코드로 맵핑",
      "UDC_HELP_HELP",             "사용자 정의 문자 맵핑 편집기에 대한 도움말",
      "CONFIRM_DLG_MSG2",          "변경",
      "CONFIRM_DLG_MSG1",          "변경",
      "UDC_PC2HOST",               "로컬 코드를 호스트 코드로 맵핑",
      "UDC_FILE_SAVEAS",           "다른 이름으로 저장",
      "SELECT_CP_DLG_TITLE",       "호스트 코드 페이지 선택",
      "UDC_SEARCH_JIS",            "JIS 코드 검색",
      "CHANGE_DLG_CHOOSE_HOSTHAN", "호스트 Han 코드 선택",
      "DLG_BUTTON_NO",             "아니오",
      "CHANGE_DLG_CHOOSE_HOST",    "호스트 코드 선택",
      "UDC_HOST2JIS",              "호스트 코드를 JIS 코드로 맵핑",
      "UDC_JIS2HOSTHAN",           "JIS 코드를 호스트 Han 코드로 맵핑",
      "UDC_SEARCH_PC",             "로컬 코드 검색",
      "UDC_EXIT",                  "종료",
      "UDC_HELP_05",               "5. 완료할 때까지 2 - 4단계를 반복하고 변경된 맵핑을 \"파일\" -> \"저장\" 메뉴를 통해 .gtt 파일로 저장하십시오.",
      "UDC_HELP_04",               "4. 확인 대화 상자가 표시됩니다. 만족할 경우, \"확인\" 단추를 누르십시오. 그렇지 않을 경우, \"취소\" 단추를 누르십시오.",
      "UDC_HELP_03",               "3. 위로/아래로 단추를 사용하거나 코드점을 입력하여 맵핑을 변경한 후 \"확인\" 단추를 누르십시오.",
      "CHANGE_DLG_TITLE_HOST",     "호스트 코드 변경",
      "NOTIFY_DLG_TITLE",          "통지",
      "UDC_HELP_02",               "2. \"설정\" 메뉴에서 맵핑 유형을 선택하고 변경할 코드점을 선택하십시오. 그러면 맵핑 대화 상자가 표시됩니다.",
      "UDC_HELP_01",               "1. 호스트 코드 페이지를 선택한 후 \"확인\" 단추를 누르십시오.",
      "CHANGE_DLG_TITLE_JIS",      "JIS 코드 변경",
      "UDC_SET",                   "설정",
      "NOTIFY_DLG_MSG_FILESAVE",   "기존 파일을 저장하시겠습니까?",
   };

   /**
    * Declared after resourcesTemp because static fields initialize in text order; placed earlier,
    * resourcesTemp would still be null here. Integer division would silently drop the last element
    * of an odd-length array: 112 / 2 gives 56 rows.
    */
   private static Object[][] resources = new Object[resourcesTemp.length/2][];
   
   static{
      for( int i = 0; i < resources.length; i++ ){
         resources[i] = new Object[2];
         // Row i takes elements 2i and 2i+1. For example, row 1 gets CONFIRM_DLG_TITLE and its
         // text from positions 2 and 3.
         resources[i][0] = resourcesTemp[i*2];
         resources[i][1] = resourcesTemp[i*2+1];
      }
   }
}
