/*
 * Supplies lookup tables as Properties maps that pair symbolic keys with the text values for FTP
 * session settings: languages, remote host types, operation choices and transfer modes. Each
 * method builds and returns a new map on every call, so a caller may change its result without
 * affecting other callers.
 */
package com.ibm.eNetwork.beans.HOD;

import java.util.Properties;

/**
 * This is the FTPSessionValues class.
 */
class FTPSessionValues { 
   
    /**
     * Maps each language key to an upper-case code, with region-specific codes for some variants,
     * such as ZH-CN and ZH-TW. KEY_DEFAULT_LANG maps to a value that is not a language code.
     */
    static Properties UTF8Languages() {

        Properties p = new Properties();

        p.put("KEY_DEFAULT_LANG","default-lang");
        p.put("KEY_ENGLISH_LANG","EN");
        p.put("KEY_CHINESE_LANG","ZH-CN");
        p.put("KEY_TAIWAN_LANG","ZH-TW");
        p.put("KEY_CZECH_LANG","CS");
        p.put("KEY_DANISH_LANG","DA");
        p.put("KEY_DUTCH_LANG","NL");
        p.put("KEY_FINNISH_LANG","FI");
        p.put("KEY_FRENCH_LANG","FR");
        p.put("KEY_GERMAN_LANG","DE");		
        p.put("KEY_GREEK_LANG","EL");
        p.put("KEY_HUNGARIAN_LANG","HU");
        p.put("KEY_ITALIAN_LANG","IT");
        p.put("KEY_JAPANESE_LANG","JA");
        p.put("KEY_KOREAN_LANG","KO");
        p.put("KEY_NORWEGIAN_LANG","NO");
        p.put("KEY_POLISH_LANG","PL");
        p.put("KEY_BRAZILIAN_PORTUGUESE_LANG","PT-BR");
        p.put("KEY_PORTUGUESE_STANDARD_LANG","PT-PT");
        p.put("KEY_RUSSIAN_LANG","RU");
        p.put("KEY_SLOVENIAN_LANG","SL");
        p.put("KEY_SPANISH_LANG","ES");
        p.put("KEY_SWEDISH_LANG","SV");
        p.put("KEY_TURKISH_LANG","TR");

        return p;
    }

    /**
     * Values are stored exactly as written, including slashes and hyphens; for example,
     * FTP_HOST_OS400IX maps to OS/400-UNIX.
     */
    static Properties hostTypes() {

        Properties p = new Properties();

        p.put("FTP_HOST_AUTO", "AUTO");
        p.put("FTP_HOST_MSDOS", "MSDOS");
        p.put("FTP_HOST_OS2","OS/2");
        p.put("FTP_HOST_UNIX","UNIX");
        p.put("FTP_HOST_MVS","MVS");
        p.put("FTP_HOST_VM","VM");
        p.put("FTP_HOST_OS400","OS/400");
        p.put("FTP_HOST_OS400IX","OS/400-UNIX");
        p.put("FTP_HOST_OPENVMS","OPENVMS");
        p.put("FTP_HOST_NOVELL","NETWARE");

        return p;

    }

    static Properties oprValues() {
        
        Properties p = new Properties();

        p.put("FTP_OPR_OVERWRITE","OVERWRITE");
        p.put("FTP_OPR_SKIP", "SKIP");
        p.put("FTP_OPR_PROMPT", "PROMPT");
        p.put("FTP_OPR_APPEND", "APPEND");

        return p;
    }

    /**
     * AUTO also appears as a value in hostTypes, so the key, not the value, shows which table an
     * entry belongs to.
     */
    static Properties transferModes() {
        
        Properties p = new Properties();

        p.put("FTP_MODE_AUTO", "AUTO");
        p.put("FTP_MODE_BINARY", "BINARY");
        p.put("FTP_MODE_ASCII","ASCII");

        return p; 
    }

 }
