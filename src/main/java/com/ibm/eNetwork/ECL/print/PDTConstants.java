/*
 * Gives numeric codes to printer definition table keyword kinds, language codes and printer
 * commands, plus two strings used for table file names. The command codes are what code such as
 * LipsGridLine passes to sendTableEntry, and they mostly run in sequence from 0x0000 up to
 * LAO_CODE at 0x0208, with some gaps. Any class that implements this interface can use the names
 * without qualifying them. Values from different groups overlap, so a number means something only
 * together with the group it is read against.
 */
package com.ibm.eNetwork.ECL.print;

public interface PDTConstants
{
   // PDT Keyword characteristic constants
   public static final short VAL_KEYWD_VALUE = 0x00;
   /**
    * Shares 0x00 with VAL_KEYWD_VALUE, so a comparison against either one matches both, and the
    * two cannot both be case labels in one switch because Java rejects duplicate labels.
    */
   public static final short VAL_KEYWD_VALUES = 0x00;
   public static final short VAL_KEYWD_BYTEVALUE = 0x01;
   /**
    * The HL and LH variants of one kind always take adjacent values, here 2 and 3, then 5 and 6,
    * then 7 and 8.
    */
   public static final short VAL_KEYWD_WORDVALUEHL = 0x02;
   public static final short VAL_KEYWD_WORDVALUELH = 0x03;
   public static final short VAL_KEYWD_BYTEVALUES = 0x04;
   public static final short VAL_KEYWD_LENGTHHL = 0x05;
   public static final short VAL_KEYWD_LENGTHLH = 0x06;
   public static final short VAL_KEYWD_ILENGTHHL = 0x07;
   public static final short VAL_KEYWD_ILENGTHLH = 0x08;
   /**
    * The highest keyword kind, so eleven names cover the ten values 0x00 to 0x09.
    */
   public static final short VAL_KEYWD_DECIMALVALUE = 0x09;

   // Language Codes
   public static final short LANG_NONE = 0x00;
   public static final short LANG_VT_ARABIC = 0x31;
   public static final short LANG_VT_HEBREW = 0x32;

   // Control Functions
   public static final short MAXIMUM_PAGE_LENGTH = 0x0000;
   public static final short MAXIMUM_PRINT_POSITION = 0x0001;
   public static final short COMPRESS_LINE_SPACING = 0x0002;
   public static final short FORM_FEED_ANY_POSITION = 0x0003;
   public static final short OVERRIDE_FORMATTED_PRINT = 0x0004;    
   public static final short START_JOB = 0x0005;                    
   public static final short FINISH_JOB = 0x0006;                   
   public static final short BACKSPACE = 0x0007;                    
   public static final short BEL = 0x0008;                    
   /**
    * LipsGridLine sends this before each grid pass and again before the left margin skip.
    */
   public static final short CARRIAGE_RETURN = 0x0009;
   public static final short NEW_LINE = 0x000A;
   public static final short LINE_FEED = 0x000B;
   public static final short FORM_FEED = 0x000C;
   public static final short HORIZONTAL_TAB = 0x000D;
   public static final short VERTICAL_TAB = 0x000E;
   public static final short DUP = 0x000F;
   public static final short FIELD_MARK = 0x0010; 
   
   // Form Operations
   public static final short START_SUBSCRIPT = 0x0011;
   public static final short END_SUBSCRIPT = 0x0012;
   public static final short START_SUPERSCRIPT = 0x0013;
   public static final short END_SUPERSCRIPT = 0x0014;
   public static final short START_SET_HORIZONTAL_TABS = 0x0015;
   public static final short END_SET_HORIZONTAL_TABS = 0x0016;
   public static final short START_SET_VERTICAL_TABS = 0x0017;
   public static final short END_SET_VERTICAL_TABS = 0x0018;
   public static final short START_SET_HORIZONTAL_MARGINS = 0x0019;
   public static final short END_SET_HORIZONTAL_MARGINS = 0x001A;
   public static final short START_SET_PAGE_LENGTH = 0x001B;
   public static final short END_SET_PAGE_LENGTH = 0x001C; 
   public static final short START_SET_AUTO_PERFORATION_SKIP = 0x001D;     
   public static final short END_SET_AUTO_PERFORATION_SKIP = 0x001E;                
   public static final short START_SET_VARIABLE_LINE_DENSITY = 0x001F;         
   public static final short END_SET_VARIABLE_LINE_DENSITY = 0x0020;            
   public static final short START_SET_CHARACTER_SET = 0x0021; 
   public static final short END_SET_CHARACTER_SET = 0x0022;
   
   // Quick Set Form Operations
   public static final short SET_6_LINES_PER_INCH = 0x0023;                                 
   public static final short SET_8_LINES_PER_INCH = 0x0024;                                 
   public static final short SET_10_LINES_PER_INCH = 0x0025;                                
   public static final short SET_10_CHARACTERS_PER_INCH = 0x0026;                   
   public static final short SET_12_CHARACTERS_PER_INCH = 0x0027;                   
   public static final short SET_15_CHARACTERS_PER_INCH = 0x0028;                   
   public static final short SET_17_CHARACTERS_PER_INCH = 0x0029;
   
   // Character Operations
   public static final short START_DOUBLE_WIDTH_CHARACTERS = 0x002A;               
   public static final short END_DOUBLE_WIDTH_CHARACTERS = 0x002B;                  
   public static final short START_COLOR_BLACK = 0x002C;                            
   public static final short END_COLOR_BLACK = 0x002D;                             
   public static final short START_COLOR_BLUE = 0x002E;                             
   public static final short END_COLOR_BLUE = 0x002F;                               
   public static final short START_COLOR_GREEN = 0x0030;                          
   public static final short END_COLOR_GREEN = 0x0031;                      
   public static final short START_COLOR_CYAN = 0x0032;               
   public static final short END_COLOR_CYAN = 0x0033;                          
   public static final short START_COLOR_RED = 0x0034;                          
   public static final short END_COLOR_RED = 0x0035;                           
   public static final short START_COLOR_MAGENTA = 0x0036;                     
   public static final short END_COLOR_MAGENTA = 0x0037;                 
   public static final short START_COLOR_YELLOW = 0x0038;              
   public static final short END_COLOR_YELLOW = 0x0039;                        
   public static final short START_COLOR_WHITE = 0x003A;                       
   public static final short END_COLOR_WHITE = 0x003B;                      
   public static final short START_HIGHLIGHT_UNDERLINE = 0x003C;                  
   public static final short END_HIGHLIGHT_UNDERLINE = 0x003D;              
   public static final short START_HIGHLIGHT_REVERSE_VIDEO = 0x003E;             
   public static final short END_HIGHLIGHT_REVERSE_VIDEO = 0x003F;
   /**
    * The numbering jumps from 0x003F to 0x0100 here, so 0x0040 to 0x00FF have no name in this
    * interface.
    */
   public static final short START_HIGHLIGHT_BLINK = 0x0100;               
   public static final short END_HIGHLIGHT_BLINK = 0x0101;                  
   public static final short START_HIGHLIGHT_INTENSE = 0x0102;              
   public static final short END_HIGHLIGHT_INTENSE = 0x0103;
   
   // Printer Specific Control Functions
   public static final short INTERV_REQ_TIMER = 0x0104;      
   public static final short TOP_MARGIN = 0x0105;            
   public static final short LEFT_MARGIN = 0x0106;           
   public static final short DYNAMIC_START_JOB = 0x0107;     
   public static final short DYNAMIC_FINISH_JOB = 0x0108;    
   public static final short DYNAMIC_SET_PAGE_LENGTH = 0x0109;       
   public static final short PRINTER_ID = 0x010A;            
   public static final short AUTO_NEWLINE_AT_MAX_POS = 0x010B;  
   // Printer Specific Control
   public static final short TRANSPARENT_ON = 0x010C;                
   public static final short INTERV_TIMER_ON_PE_ONLY = 0x010D;             
   public static final short RESELECT_TIME_EXCPT_5204 = 0x010E;             
   public static final short DESELECT = 0x010F;                  
   public static final short IMAGE_TRANSMISSION = 0x0110;                
   public static final short FORWARD_HORIZONTAL_SKIP = 0x0111;              
   public static final short FORWARD_VERTICAL_STEP_FEED = 0x0112;             
   public static final short SET_134_CPI = 0x0113;                  
   public static final short START_SET_FONT_SIZE = 0x0114;             
   public static final short END_SET_FONT_SIZE = 0x0115;            
   public static final short SET_TATEGAKI_MODE = 0x0116;                            
   public static final short RESET_TATEGAKI_MODE = 0x0117;           
   public static final short FONT_LOAD = 0x0118;                     
   public static final short START_SELECT_DRAWER = 0x0119;     
   public static final short END_SELECT_DRAWER = 0x011A;       
   public static final short SET_LOCAL_FONT = 0x011B;                       
   public static final short RESET_LOCAL_FONT = 0x011C;                    
   public static final short ABS_HORIZONTAL_COLUMN_SKIP = 0x011D;        
   public static final short REL_HOR_COLUMN_SKIP_TO_RIGHT = 0x011E;           
   public static final short SET_SOLID_LINE_TYPE = 0x011F;           
   public static final short SET_DOTTED_LINE_TYPE = 0x0120;               
   public static final short SET_LINE_WIDTH_THIN = 0x0121;                  
   public static final short SET_LINE_WIDTH_BOLD = 0x0122;                  
   public static final short DRAW_LINE = 0x0123;                            
   /**
    * LipsGridLine reads its pel setting through getIntParameter with the string "HORIZONTAL_PEL",
    * not through this short code.
    */
   public static final short HORIZONTAL_PEL = 0x0124;               
   public static final short VERTICAL_PEL = 0x0125;                 
   public static final short UNITS_OF_DRAW_LINE = 0x0126;             
   public static final short KANJI_CODE = 0x0127;                          
   public static final short KANJI_ON = 0x0128;                         
   /**
    * LipsGridLine sends this entry before it draws any grid bytes.
    */
   public static final short KANJI_OFF = 0x0129;                       
   public static final short SIZE_ORDER = 0x012A;                      
   public static final short ZENKAKU_SPACE = 0x012B;             
   public static final short START_DBCS_FONT_LOAD = 0x012C;             
   public static final short END_DBCS_FONT_LOAD = 0x012D;            
   public static final short START_SBCS_FONT_LOAD = 0x012E;            
   public static final short END_SBCS_FONT_LOAD = 0x012F;          
   public static final short ATTRIBUTE_GRID_LINE = 0x0130;          
   public static final short PAGE_LENGTH_TYPE = 0x0131;            
   public static final short SET_2_LINES_PER_INCH = 0x0132;              
   public static final short SET_3_LINES_PER_INCH = 0x0133;             
   public static final short SET_4_LINES_PER_INCH = 0x0134;             
   public static final short SET_75_LINES_PER_INCH = 0x0135;        
   public static final short DEFAULT_CPI = 0x0136;       
   public static final short DEFAULT_LPI = 0x0137;                   
   public static final short SELECT_DRAWER1 = 0x0138;               
   public static final short SELECT_DRAWER2 = 0x0139;              
   public static final short SELECT_DRAWER3 = 0x013A;              
   public static final short SELECT_DRAFT_QUALITY = 0x013B;              
   public static final short SELECT_LETTER_QUALITY = 0x013C;              
   public static final short SELECT_ENHANCED_QUALITY = 0x013D;              
   public static final short SELECT_SETUP_QUALITY = 0x013E;           
   public static final short ESCP_LINE_FEED = 0x013F;                  
   public static final short THAI_CODE = 0x0140;                              
   public static final short USE_ENHANCED_ATTRIBUTES = 0x0141;              
   public static final short START_SET_HORIZONTAL_MOTION_INDEX = 0x0142;              
   public static final short END_SET_HORIZONTAL_MOTION_INDEX = 0x0143;             
   public static final short START_HIGHLIGHT_DOUBLE_STRIKE = 0x0144;
   public static final short END_HIGHLIGHT_DOUBLE_STRIKE = 0x0145;              
   public static final short START_HIGHLIGHT_ITALIC = 0x0146;           
   public static final short END_HIGHLIGHT_ITALIC = 0x0147;                 
   public static final short START_VERTICAL_BACKSTEP_FEED = 0x0148;      
   public static final short END_VERTICAL_BACKSTEP_FEED = 0x0149;             
   /**
    * These four entries form two brackets, one for a grid start and one for a grid stop, and
    * LipsGridLine places a single digit byte inside each.
    */
   public static final short START_START_LIPS_GRID = 0x014A;
   public static final short END_START_LIPS_GRID = 0x014B;           
   public static final short START_END_LIPS_GRID = 0x014C;         
   public static final short END_END_LIPS_GRID = 0x014D;         
   public static final short SET_13_CHARACTERS_PER_INCH = 0x014E;           
   public static final short SET_20_CHARACTERS_PER_INCH = 0x014F;            
   public static final short SET_PORTRAIT_ORIENT = 0x0150;          
   public static final short SET_LANDSCAPELEFT_ORIENT = 0x0151;            
   public static final short SET_PORTRAITUPDWN_ORIENT = 0x0152;         
   public static final short SET_LANDSCAPERGHT_ORIENT = 0x0153;         
   public static final short SET_DUPLEX = 0x0154;           
   public static final short RESET_DUPLEX = 0x0155;          
   /**
    * Seventy codes, 0x0156 to 0x019B, each one above the last; the number in a name is not its
    * value, e.g. SET_GFID_0003 is 0x0156.
    */
   public static final short SET_GFID_0003 = 0x0156;                  
   public static final short SET_GFID_0005 = 0x0157;                  
   public static final short SET_GFID_0011 = 0x0158;                  
   public static final short SET_GFID_0012 = 0x0159;                  
   public static final short SET_GFID_0013 = 0x015A;                  
   public static final short SET_GFID_0018 = 0x015B;                  
   public static final short SET_GFID_0019 = 0x015C;                  
   public static final short SET_GFID_0020 = 0x015D;                  
   public static final short SET_GFID_0030 = 0x015E;                  
   public static final short SET_GFID_0038 = 0x015F;                  
   public static final short SET_GFID_0039 = 0x0160;                  
   public static final short SET_GFID_0040 = 0x0161;                  
   public static final short SET_GFID_0041 = 0x0162;                  
   public static final short SET_GFID_0042 = 0x0163;                  
   public static final short SET_GFID_0043 = 0x0164;                  
   public static final short SET_GFID_0044 = 0x0165;                  
   public static final short SET_GFID_0045 = 0x0166;                  
   public static final short SET_GFID_0046 = 0x0167;                  
   public static final short SET_GFID_0050 = 0x0168;                  
   public static final short SET_GFID_0066 = 0x0169;                  
   public static final short SET_GFID_0068 = 0x016A;                  
   public static final short SET_GFID_0069 = 0x016B;                  
   public static final short SET_GFID_0070 = 0x016C;                  
   public static final short SET_GFID_0071 = 0x016D;                  
   public static final short SET_GFID_0072 = 0x016E;                  
   public static final short SET_GFID_0080 = 0x016F;                  
   public static final short SET_GFID_0084 = 0x0170;                  
   public static final short SET_GFID_0085 = 0x0171;                  
   public static final short SET_GFID_0086 = 0x0172;                  
   public static final short SET_GFID_0087 = 0x0173;                  
   public static final short SET_GFID_0091 = 0x0174;                  
   public static final short SET_GFID_0107 = 0x0175;                  
   public static final short SET_GFID_0110 = 0x0176;                  
   public static final short SET_GFID_0111 = 0x0177;                  
   public static final short SET_GFID_0112 = 0x0178;                  
   public static final short SET_GFID_0115 = 0x0179;                  
   public static final short SET_GFID_0155 = 0x017A;                  
   public static final short SET_GFID_0158 = 0x017B;                  
   public static final short SET_GFID_0159 = 0x017C;                  
   public static final short SET_GFID_0160 = 0x017D;                  
   public static final short SET_GFID_0162 = 0x017E;                  
   public static final short SET_GFID_0163 = 0x017F;                  
   public static final short SET_GFID_0168 = 0x0180;                  
   public static final short SET_GFID_0173 = 0x0181;                  
   public static final short SET_GFID_0175 = 0x0182;                  
   public static final short SET_GFID_0176 = 0x0183;                  
   public static final short SET_GFID_0177 = 0x0184;                  
   public static final short SET_GFID_0193 = 0x0185;                  
   public static final short SET_GFID_0198 = 0x0186;                  
   public static final short SET_GFID_0204 = 0x0187;                  
   public static final short SET_GFID_0221 = 0x0188;                  
   public static final short SET_GFID_0222 = 0x0189;                  
   public static final short SET_GFID_0223 = 0x018A;                  
   public static final short SET_GFID_0225 = 0x018B;                  
   public static final short SET_GFID_0229 = 0x018C;                  
   public static final short SET_GFID_0230 = 0x018D;                  
   public static final short SET_GFID_0245 = 0x018E;                  
   public static final short SET_GFID_0252 = 0x018F;                  
   public static final short SET_GFID_0253 = 0x0190;                  
   public static final short SET_GFID_0254 = 0x0191;                  
   public static final short SET_GFID_0280 = 0x0192;                  
   public static final short SET_GFID_0281 = 0x0193;                  
   public static final short SET_GFID_0290 = 0x0194;              
   public static final short SET_GFID_0751 = 0x0195;               
   public static final short SET_GFID_1051 = 0x0196;                 
   public static final short SET_GFID_1053 = 0x0197;                
   public static final short SET_GFID_1056 = 0x0198;                
   public static final short SET_GFID_1351 = 0x0199;                 
   public static final short SET_GFID_1653 = 0x019A;                
   public static final short SET_GFID_2103 = 0x019B;               
   /**
    * The numbering continues straight on from the last SET_GFID_ entry at 0x019B.
    */
   public static final short SET_FONT_GLOBAL = 0x019C;               
   public static final short SET_DUPLEX_TUMBLE = 0x019D;       
   public static final short LINE_SPACING_RATIO = 0x019E;           
   public static final short SELECT_ENVELOPE = 0x019F;             
   public static final short FIRST_LEFT_POSITION = 0x01A0;                 
   public static final short FIRST_TOP_POSITION = 0x01A1;                  
   public static final short SET_SYMBOL_PRINT_MODE = 0x01A2;           
   public static final short RESET_SYMBOL_PRINT_MODE = 0x01A3;         
   public static final short IMAGE_HORIZONTAL_PEL = 0x01A4;      
   public static final short IMAGE_VERTICAL_PEL = 0x01A5;        
   /**
    * LipsGridLine wraps an ASCII decimal pel count between this entry and END_HORIZONTAL_SKIP to
    * reach the left margin.
    */
   public static final short START_HORIZONTAL_SKIP = 0x01A6;    
   public static final short END_HORIZONTAL_SKIP = 0x01A7;      
   public static final short START_VERTICAL_STEP_FEED = 0x01A8;   
   public static final short END_VERTICAL_STEP_FEED = 0x01A9;    
   public static final short DRAWER1_ORIENTATION = 0x01AA;    
   public static final short DRAWER2_ORIENTATION = 0x01AB;    
   public static final short AUTOMATIC_ORIENTATION = 0x01AC;    
   public static final short LIPS_IMAGE = 0x01AD;           
   public static final short IGNORE_FORM_FEED_AT_FIRST_POS = 0x01AE; 
   public static final short FORM_FEED_TAKES_POSITION = 0x01AF;       
   /**
    * After 0x01B0 the next code is 0x01F0, so 0x01B1 to 0x01EF have no name in this interface.
    */
   public static final short EBCDIC_00 = 0x01B0;          
   public static final short EBCDIC_PASSTHRU = 0x01F0;           
   public static final short ASCII_PASSTHRU = 0x01F1;              
   public static final short NO_AUTO_NL_IF_CR_AT_MPP_PLUS_1 = 0x01F2;     
   public static final short NO_AUTO_NL_IF_NL_AT_MPP_PLUS_1 = 0x01F3;     
   /**
    * Another jump, from 0x01F3 to 0x0200, so 0x01F4 to 0x01FF have no name here.
    */
   public static final short CUSTOM_CONTROL_CODES_LENGTH = 0x0200;   
   public static final short CUSTOM_CONTROL_CODES_HEADER = 0x0201;    
   public static final short CUSTOM_CONTROL_CODES_TRAILER = 0x0202;   
   public static final short SET_WRITE_BAR_CODE = 0x0203;            
   public static final short WRITE_BAR_CODE = 0x0204;             
   public static final short JAPAN_POSTAL_BAR_CODE_SUPPORT = 0x0205;
   /* Reserved entry to support VT standard */

   public static final short VT_PRINT = 0x0206;

   /* Reserved entry to support the VIETNAMESE country extension */

   public static final short VIETNAM_CODE = 0x0207;
   /**
    * The highest command code in the interface.
    */
   public static final short LAO_CODE = 0x0208;

   /**
    * One more than LAO_CODE (0x0208 + 1 = 521), so a zero-based table of this size has a slot for
    * every command code, including the unnamed gaps; a new code above 0x0208 would need this count
    * raised to match.
    */
   public static final short PDT_COMMAND_TABLE_ENTRIES = 0x0209;

   /**
    * File name parts kept next to the codes; both are plain string literals.
    */
   public static final String PDT_FILE_EXTENSION = ".hodpdt";
   public static final String USER_PDT_FILE_PREFIX = "usr";
}
