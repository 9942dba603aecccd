/*
 * Builds a window where the user picks a language, input and output code pages, host types, text
 * layout options and file paths for text conversion, then converts either the current form or a
 * batch list. The constructor fills the choices through initChoices and registers a Converter as a
 * ConvertListener. init must be called next: it adds and wires the widgets, and setItemsBounds
 * re-lays them out whenever the size changes. updateCurrent copies the form into currentActInfo.
 * Add and Update store copies in InfoVector, mirrored row for row by FileList, and Edit loads a
 * row back through loadCurrent. startConversion sends one ConvertEvent per job to the convert
 * listeners.
 */
package com.ibm.eNetwork.beans.HOD.cpc;

import com.ibm.eNetwork.HOD.HODLookAndFeelManager;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODByteToCharConverter;
import com.ibm.eNetwork.HOD.common.HODCharToByteConverter;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.help.HTMLHelpLookupFile;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.beans.HOD.event.ConvertEvent;
import com.ibm.eNetwork.beans.HOD.event.ConvertListener;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The main class of the Cross Program Converter.
 * It contains all GUI components and manages the UI
 * flow.
 */

public class ConverterDialog extends HFrame implements Serializable, ActionListener, HTMLHelpLookupFile
{
	/**
	 * Starting frame size. init sizes the window from these values, and setItemsBounds overwrites
	 * them with the real size on each relayout.
	 */
	int FrameH=550, FrameW=640;
	int ControlLen = 0;
	/**
	 * Set by enBIDIelements: true when the selected language key is Arabic or Hebrew.
	 * enBinElements rewires the output focus chain only while it is false.
	 */
	boolean arabicOrBidi = true;
	/**
	 * Both group boxes are created inside init, so they are null until init runs. setItemsBounds
	 * dereferences them and cannot run before that.
	 */
	LabelPanel outputFileGrpBox;
	LabelPanel inputFileGrpBox;

	HChoice LangChoice       = new HChoice();

	HChoice ModeChoice       = new HChoice();
	HChoice NumShapChoice    = new HChoice(); 
	HTextField textRecordLength = new HTextField(); 
	HLabel labelRecordLength = new HLabel(); 
	HLabel labelLanguage    = new HLabel();   
	HLabel labelMode        = new HLabel();
	HLabel labelNumShap     = new HLabel();    

	HTextField textFieldOutputName    = new HTextField();
	HLabel labelOutputFile            = new HLabel();
	HLabel labelInputFileName         = new HLabel();
	
	HButton buttonOutputBrowse        = new HButton();
	HRadioButton rbInputVisual        = new HRadioButton();
	HCheckboxGroup groupInputTextType = new HCheckboxGroup();
	HRadioButton rbInputLogical       = new HRadioButton();   
	HLabel labelInputTextType         = new HLabel();
	HLabel labelInputTextOrient       = new HLabel();

	HCheckboxGroup groupInputTextOrient   = new HCheckboxGroup();

	HTextField textFieldInputName         = new HTextField();
	HLabel labelInputFile                 = new HLabel();
	HLabel labelOutputFileName            = new HLabel();

	HButton buttonInputBrowse             = new HButton();

	HRadioButton rbOutputVisual           = new HRadioButton();
	HCheckboxGroup groupOutputTextType    = new HCheckboxGroup();
	HRadioButton rbOutputLogical          = new HRadioButton();    
	HLabel labelOutputTextType            = new HLabel();
	HLabel labelOutputTextOrient          = new HLabel();
	HCheckboxGroup groupOutputTextOrient  = new HCheckboxGroup();

	HButton buttonAdd                       = new HButton();
	HButton buttonConvert                   = new HButton();
	HButton buttonDone                      = new HButton();
	HButton buttonHelp                      = new HButton();
	HCheckbox checkboxLamAlef               = new HCheckbox();
	HCheckbox checkboxSS                    = new HCheckbox();

	/**
	 * Shows one row per batch job. Row i describes InfoVector element i, because Add, Update and
	 * Delete change both collections at the same index.
	 */
	HList FileList                          = new HList(4);
	HButton buttonEdit                      = new HButton();
	HButton buttonDelete                    = new HButton();   

	HChoice choiceOutputCodepage            = new HChoice();
	HLabel labelOutputCodepage              = new HLabel();
	HChoice choiceInputCodepage             = new HChoice();
	HLabel labelInputCodepage               = new HLabel(); 

	HChoice choiceOutputHost                = new HChoice();
	HLabel labelOutputHost                  = new HLabel();
	HChoice choiceInputHost                 = new HChoice();
	HLabel labelInputHost                   = new HLabel();
	HButton buttonUpdate                    = new HButton();

	HCanvas canvas1         = new HCanvas();
	HLabel labelInputFile1  = new HLabel();
	HLabel label1OutputFileName = new HLabel();

	/**
	 * The Current Job Information.
	 */
	ActInfo currentActInfo  = new ActInfo();

	/**
	 * Batch job list actInfo vector.
	 */
	Vector InfoVector       = new Vector(3,2);

	/**
	 * Help listeners.
	 */
	private Vector helpListeners;

	/**
	 * Row chosen by the last Edit. Update replaces both this FileList row and the InfoVector
	 * element at this index.
	 */
	int CurrentListIndex    = 0;

	/**
	 * The converter component.
	 */
	Converter converter;

	/**
	 * Declared before the message-array initializers below because they call it during field
	 * initialization. The constructor later replaces it with a fresh environment.
	 */
	Environment env = Environment.createEnvironment();

	String[] nlsLangList;
	String[] LangList;  

	HChoice TextOrientChoiceInput = new HChoice();
	HChoice TextOrientChoiceOutput = new HChoice();

	/**
	 * Parallel to ns_values: label i stands for value i. NumShapChoice is filled from this array
	 * in the same order, so updateCurrent can use its selected index directly into ns_values.
	 */
	String[] ns_keys =
	{
		env.getMessage("hod","KEY_NOMINAL"),
		env.getMessage("hod","KEY_NATIONAL"),
		env.getMessage("hod","KEY_CONTEXTUAL")
	};

	String[] ns_values = { "NOMINAL", "NATIONAL", "CONTEXTUAL" };

	/**
	 * Parallel to ht_values and used for both host choices in this order. For example, selecting
	 * the third entry stores "OS390" in the job.
	 */
	String[] ht_keys =
	{
		env.getMessage("hod","KEY_Windows"),
		env.getMessage("hod","KEY_Unix"),
		env.getMessage("hod","KEY_OS390"),
		env.getMessage("hod","KEY_OS400"),
		env.getMessage("hod","KEY_OS2")
	};
	
	String[] ht_values = { "win", "unix", "OS390", "OS400", "os2" };

	/**
	 * Parallel to to_values. Orientation choices are matched by text, not index, because choosing
	 * Visual removes the third entry from the choice.
	 */
	String[] to_keys =
	{
		env.getMessage("hod","KEY_LEFT_TO_RIGHT"),
		env.getMessage("hod","KEY_RIGHT_TO_LEFT"),
		env.getMessage("hod","KEY_CONTEXTUAL")
	};

	String[] to_values = { "LEFTTORIGHT", "RIGHTTOLEFT", "CONTEXTUAL" };

	/**
	 * When true, init registers this frame as the help lookup file and main panel, and dispose
	 * ends the VM with status 1.
	 */
	boolean bStandAlone        = false;

	/**
	 * The Language and code page directory.
	 */
	static String[] ArabicCodePageList =  { "8859_6", "Cp1256", "Cp864", "Cp420" };
	static String[] HebrewCodePageList =  { "8859_8", "Cp1255", "Cp862", "Cp856", "Cp424", "Cp803" };  
	static String[] CentralEuropeCodePageList =  { "8859_2", "Cp1153", "Cp852", "Cp870" };
	static String[] GreekCodePageList =  { "8859_7", "Cp869", "Cp875" };
	static String[] JapaneseCodePageList = {"Cp1390", "Cp1399", "Cp290", "Cp930", "Cp939", "Cp942" };    
	static String[] KoreanCodePageList =  { "Cp1364", "Cp933", "Cp949" };    
	static String[] RussianCodePageList =  { "8859_5", "Cp1025", "Cp1112", "Cp1122", "Cp1123", "Cp1154", "Cp1156", "Cp1157", "Cp1158", "Cp855", "Cp866" }; 
	static String[] ThaiCodePageList =  { "Cp1160", "Cp838", "Cp874" }; 
	static String[] TurkishCodePageList =  { "8859_9", "Cp1026", "Cp1155", "Cp857" };    
	static String[] ChineseCodePageList =  { "Cp1381", "Cp1388", "Cp935" };
	static String[] TaiwanCodePageList =  { "Cp1371", "Cp937", "Cp948", "Cp950", "Cp964" };    
	static String[] LatinCodePageList =  {
		"8859_1", "Cp037", 
        "Cp1046", "Cp1047", "Cp1140", "Cp1141", "Cp1142", "Cp1143", "Cp1144", "Cp1145", 
        "Cp1146", "Cp1147", "Cp1148", "Cp1149", "Cp273", "Cp274", "Cp275", "Cp277", "Cp278", "Cp280", 
        "Cp284", "Cp285", "Cp297", "Cp437", "Cp500", "Cp850", "Cp871", "Cp924" };    
	
	
	/**
	 * Maps each language message key to its code page array. Lookups use
	 * CodePage.CPCLangList[LangChoice.getSelectedIndex()], so LangChoice must hold its entries in
	 * CPCLangList order. For example, selecting the Hebrew entry fills both code page choices with
	 * the six Hebrew names.
	 */
	static Hashtable codePageList = new Hashtable(15);
	
	/**
	 * Answer from the overwrite prompt. The OK and Cancel buttons set it through actionPerformed,
	 * and updateCurrent reads it after the prompt. It starts true and keeps the last answer until
	 * the next prompt.
	 */
	boolean override = true;

	// This will refer to the CodePage.ConverterGUICodePageList
	private static String [][] theCodePageList;
	
	/**
	 * One pair of buttons is reused by every overwrite prompt. updateCurrent registers this frame
	 * as their listener each time it shows the prompt.
	 */
	HButton clobberOK = new HButton(env.nls("KEY_OK"), true);
	HButton clobberCancel = new HButton (env.nls("KEY_CANCEL"), true);

	HButton okButton = new HButton(env.getMessage ("hod", "KEY_OK"), true);
	
	static {
		// Runs once when the class loads, so all instances share the same language-to-code-page
		// table.
		codePageList.put("KEY_ARABIC_LANG",ArabicCodePageList);
		codePageList.put("KEY_HEBREW_LANG",HebrewCodePageList);
		codePageList.put("KEY_CENTRAL_EUROPE_LANG",CentralEuropeCodePageList);
		codePageList.put("KEY_GREEK_LANG",GreekCodePageList);
		codePageList.put("KEY_JAPANESE_LANG",JapaneseCodePageList);
		codePageList.put("KEY_KOREAN_LANG",KoreanCodePageList);
		codePageList.put("KEY_RUSSIAN_LANG",RussianCodePageList);
		codePageList.put("KEY_THAI_LANG",ThaiCodePageList); 
		codePageList.put("KEY_TURKISH_LANG",TurkishCodePageList);
		codePageList.put("KEY_CHINESE_LANG",ChineseCodePageList);
		codePageList.put("KEY_TAIWAN_LANG",TaiwanCodePageList);
		codePageList.put("KEY_LATIN_LANG",LatinCodePageList);
		
		// initialize the Global code page list from the CodePage
		// where this information is present at a single place.
		theCodePageList = CodePage.ConverterGUICodePageList;
	}

	/**
	 * Lays out all components relative to the current frame size.
	 */

	public void setItemsBounds()
	{
		// Sizes are relative to the current frame. At the default 640 width: h1=128, w1=160,
		// s1=470, h2=455, w3=128, s3=140, s4=268 and w4=85. The action buttons then form a column
		// at x=470, 160 wide, with tops 43 apart from y=54 (Convert at 54, Help at 312).
		FrameH = getSize().height;
		FrameW = getSize().width;
		
		int y1 = 54;// used for buttons
		int y2 = 43;// used for buttons
		int s2 = 12;// used for 2nd column
		int h1 = FrameW/5;
		int s3 = s2+h1;// used for 3rd column 
		int w1 = FrameW/4;
		int s1 = FrameW-w1-10;// used for 1rst column
		int h2 = s1-(8+7);
		int w3 = h1;
		int w2 = w3/2;
		int s4 = s3+w3;
		int w4 = (h1*2)/3;
		int y4 = 345;
		int y3 = 380;

		labelLanguage.setBounds    (8,  24, w4+20, 24);
		LangChoice.setBounds       (8+(w4+20), 24, 45+w4, 25);
		labelMode.setBounds        (h2+6-(((w3*5)/3))+30, 24, w3 , 24);
		ModeChoice.setBounds       (h2+6-((w3*5)/3)+w3+30,24, w3 , 25);
		inputFileGrpBox.setBounds  (7,  48, h2 , 140);
		labelInputFileName.setBounds(s2,72, 48      , 24);
		textFieldInputName.setBounds(70,72, h2-w4-76-40, 24);
		buttonInputBrowse.setBounds (h2-w4-1-40, 72, w4+40, 24);
		labelInputCodepage.setBounds(s2, 108, w3, 24);
		
		// Label associations are set up again on each relayout, not only in init.
		labelInputCodepage.createAssociation(choiceInputCodepage);
		choiceInputCodepage.setBounds(s3, 108, 100, 25);
		labelInputHost.setBounds    (h2-(w3)-20  ,100, w3+15 , 20);
		labelInputHost.createAssociation(choiceInputHost);
		choiceInputHost.setBounds   (h2-(w3)-20  ,120, w3+15, 24);
		labelInputTextType.setBounds(s2, 144, w3, 14);
		rbInputVisual.setBounds     (s3, 144, w3+25 , 14);
		rbInputLogical.setBounds    (s4+25, 144, w3+25 , 14);
		labelInputTextOrient.setBounds(s2, 144+24, w3, 14);
		
		outputFileGrpBox.setBounds  (7,194,h2,140);
		labelOutputFileName.setBounds(s2, 216, 48, 28);
		textFieldOutputName.setBounds(70, 216, h2-w4-76-40, 24);
		buttonOutputBrowse.setBounds(h2-w4-1-40,216,w4+40,24);
		labelOutputCodepage.setBounds(s2,252,w3, 24 );
		
		labelOutputCodepage.createAssociation(choiceOutputCodepage);
		choiceOutputCodepage.setBounds(s3,252, 100, 25 );
		labelOutputHost.setBounds    (h2-(w3)-20  ,240, w3+15, 20);
		labelOutputHost.createAssociation(choiceOutputHost);
		choiceOutputHost.setBounds   (h2-(w3)-20  ,260, w3+15, 24);
		labelOutputTextType.setBounds(s2,288, w3, 16 );
		rbOutputVisual.setBounds     (s3,288, w3+25 , 14);
		rbOutputLogical.setBounds    (s4+25,288, w3+25 , 14);
		labelOutputTextOrient.setBounds(s2, 288+24, w3, 14);
		
		checkboxSS.setBounds     (8, y4, w3+(w3/2)+30, 24);
		checkboxLamAlef.setBounds(8, y3, w3+(w3/2)+30, 24);
		labelRecordLength.setBounds((w3*2)+20, y4, w3+30, 22);		
		labelRecordLength.createAssociation(textRecordLength);
		textRecordLength.setBounds((w3*3)+50, y4, h2-(w3*3)+5, 24);
		labelNumShap.setBounds    ((w3*2)+20, y3, w3+10, 22);
		labelNumShap.createAssociation(NumShapChoice);
		NumShapChoice.setBounds   ((w3*3)+50, y3, w3, 24);
		
		// NumShapChoice is visible only for Arabic (see enBIDIelements) and occupies the row at
		// y3=380. The list therefore starts at 440 instead of 400. At height 550 its height is 82
		// rather than 102.
		if (NumShapChoice.isVisible())
		{
			labelInputFile1.setBounds(s2,420,200,13);
			label1OutputFileName.setBounds(216,420,200,17);
			FileList.setAccessName(env.getMessage("hod", "KEY_LIST_DESC"));	
			FileList.setAccessDesc(env.getMessage("hod", "KEY_LIST_DESC"));	
			FileList.setBounds(8,440,FrameW-8-10,FrameH-460-8);
		}
		else
		{
			labelInputFile1.setBounds(s2,380,200,13);
			label1OutputFileName.setBounds(216,380,200,17);
			FileList.setAccessName(env.getMessage("hod", "KEY_LIST_DESC"));	
			FileList.setAccessDesc(env.getMessage("hod", "KEY_LIST_DESC"));	
			FileList.setBounds(8,400,FrameW-8-10, FrameH-440-8 );
		}

		// The button column is placed at s1 with the rows spaced y2 apart. The order here matches
		// the focus chain set in init.
		buttonConvert.setBounds(s1,y1,w1,24);
		buttonAdd.setBounds    (s1,y1+y2,w1,24);
		buttonEdit.setBounds   (s1,y1+(2*y2),w1,24);
		buttonUpdate.setBounds (s1,y1+(3*y2),w1,24);
		buttonDelete.setBounds (s1,y1+(4*y2),w1,24);
		buttonDone.setBounds   (s1,y1+(5*y2),w1,24);
		buttonHelp.setBounds   (s1,y1+(6*y2),w1,24);
		canvas1.setBounds      (360, 288, 15, 8);
	}

	/**
	 * Adds every widget with fixed sizes, then calls setItemsBounds, which replaces most of these
	 * bounds with size-relative ones. It needs the converter created by the constructor and must
	 * run before any help or dispose call, because it creates helpListeners.
	 */
	public void init()
	{
		int y1 = 54;// used for buttons
		int y2 = 43;// used for buttons
		// used for 2nd column
		int s2 = 12;
		int w4 = 120;
		// used for 3rd column 
		int s3 = s2 + w4;
		int w1 = 165;
		// used for 1rst column
		int s1 = FrameW-w1-10;
		int h2 = s1-(8+7);
		int w3 = 130;
		int w2 = 90;
		// At FrameW 640: s1=465, h2=450 and l1=270, so the host label sits at x 250 and its choice
		// at x 340.
		int l1 = h2 - (w2*2);

		// With no layout manager, every position comes from setBounds. A resize therefore has to
		// trigger setItemsBounds, which SymComponent does.
		setLayout(null);
		// Lets actionPerformed recognise events coming from the converter.
		converter.addActionListener(this);
		setBackground(Color.lightGray);        
		setSize(FrameW, FrameH);

		this.addWindowListener(new WindowEventHandler());

		helpListeners = new Vector();

		// Add the widgets
		labelLanguage.setText(env.getMessage("hod","KEY_LANGUAGE"));
		labelLanguage.setAccessDesc(env.getMessage("hod", "KEY_LANGUAGE_DESC"));	
		labelLanguage.createAssociation(LangChoice);
		
		add(labelLanguage);		labelLanguage.setBounds(8           ,24,72,24);
		add(LangChoice);        LangChoice.setBounds(w4            ,24,w4, 25);
		
		labelMode.setText(env.getMessage("hod", "KEY_TRANSFER_MODE"));
		labelMode.setAccessDesc(env.getMessage("hod", "KEY_TRANSFER_MODE_DESC"));	
		labelMode.createAssociation(ModeChoice);
		
		add(labelMode);         labelMode.setBounds(h2+6-(w4*2),24, w4, 24);
		add(ModeChoice);        ModeChoice.setBounds(h2+6-w4  ,24, w4, 25      );
		labelInputFileName.setText(env.getMessage("hod", "KEY_BATCH_NAME"));
		labelInputFileName.setAccessDesc(env.getMessage("hod", "KEY_INPUTFILE_NAME_DESC"));
		
		// This label is never added to the frame. Only its association with the input text field
		// is used.
		HLabel tmLable = new HLabel(env.getMessage("hod", "KEY_INPUTFILE_NAME_DESC"));
		tmLable.createAssociation(textFieldInputName);
		
		add(labelInputFileName);      labelInputFileName.setBounds(s2, 72, 48, 24);
		add(textFieldInputName);      textFieldInputName.setBounds(70, 72, h2-w2-76, 24 );
		buttonInputBrowse.setLabel(env.getMessage("filex", "KEY_BROWSE"));
		buttonInputBrowse.setAccessDesc(env.getMessage("filex", "KEY_BROWSE"));
		add(buttonInputBrowse);  buttonInputBrowse.setBounds(h2-w2-1, 72, w2, 24);
		add(labelInputCodepage);labelInputCodepage.setBounds(s2,108,w4,24);
		add(choiceInputCodepage); choiceInputCodepage.setBounds(s3,108, 100, 25 );
		labelInputCodepage.setText(env.getMessage("bean", "KEY_SS_CODEPAGE"));
		labelInputCodepage.setAccessDesc(env.getMessage("hod", "KEY_SS_CODEPAGE_DESC"));
		labelInputHost.setText(env.getMessage("bean", "KEY_HostType"));
		labelInputHost.setAccessDesc(env.getMessage("hod", "KEY_HostType_DESC"));
		add(labelInputHost); labelInputHost.setBounds  (l1-20,108,w2+15 , 24);
		add(choiceInputHost);    choiceInputHost.setBounds(l1+w2-20,108, w2+15 , 25);
		labelInputTextType.setText(env.getMessage("hod", "KEY_TEXT_TYPE"));
		add(labelInputTextType);labelInputTextType.setBounds(s2,144,w4 , 14);
		rbInputVisual.setCheckboxGroup(groupInputTextType);
		rbInputVisual.setLabel(env.getMessage("hod", "KEY_VISUAL"));
		rbInputVisual.setAccessDesc(env.getMessage("hod", "KEY_VISUAL_DESC"));
		labelInputTextType.createAssociation(rbInputVisual);
		add(rbInputVisual);       rbInputVisual.setBounds(s3,144, w3 , 14);
		rbInputLogical.setCheckboxGroup(groupInputTextType);
		rbInputLogical.setLabel(env.getMessage("hod", "KEY_LOGICAL"));
		rbInputLogical.setAccessDesc(env.getMessage("hod", "KEY_LOGICAL_DESC"));
		labelInputTextType.createAssociation(rbInputLogical);

		add(rbInputLogical);      rbInputLogical.setBounds(l1,144, w3 , 14);
		labelInputTextOrient.setText(env.getMessage("hod", "KEY_TEXT_ORIENTATION"));
		add(labelInputTextOrient);labelInputTextOrient.setBounds(s2,144+24,w4,14);   
		TextOrientChoiceInput.add(env.getMessage("hod", "KEY_LEFT_TO_RIGHT"));
		TextOrientChoiceInput.add(env.getMessage("hod", "KEY_RIGHT_TO_LEFT"));
		TextOrientChoiceInput.add(env.getMessage("hod", "KEY_CONTEXTUAL"));
		TextOrientChoiceInput.setAccessDesc(env.getMessage("hod", "KEY_CONTEXTUAL_DESC"));
		add(TextOrientChoiceInput);      TextOrientChoiceInput.setBounds(s3+7,164, w3, 20);       
		labelOutputFileName.setText(env.getMessage("hod", "KEY_BATCH_NAME"));
		labelOutputFileName.setAccessDesc(env.getMessage("hod", "KEY_OUTPUTFILE_NAME_DESC"));
		
		tmLable = new HLabel(env.getMessage("hod", "KEY_OUTPUTFILE_NAME_DESC"));
		tmLable.createAssociation(textFieldOutputName);
		
		add(labelOutputFileName);   labelOutputFileName.setBounds(s2,216,48,28);
		add(textFieldOutputName);   textFieldOutputName.setBounds(70,216,h2-w2-76,24);
		buttonOutputBrowse.setLabel(env.getMessage("filex", "KEY_BROWSE"));
		buttonOutputBrowse.setAccessDesc(env.getMessage("filex", "KEY_BROWSE"));
		add(buttonOutputBrowse);buttonOutputBrowse.setBounds(h2-w2-1,216,w2,24);
		add(labelOutputCodepage);labelOutputCodepage.setBounds(s2,252,w4,24);
		add(choiceOutputCodepage);choiceOutputCodepage.setBounds(s3,252,100,25 );
		labelOutputCodepage.setText(env.getMessage("bean", "KEY_SS_CODEPAGE"));
		labelOutputCodepage.setAccessDesc(env.getMessage("hod", "KEY_SS_CODEPAGE_DESC"));
		labelOutputHost.setText(env.getMessage("bean", "KEY_HostType"));
		labelOutputHost.setAccessDesc(env.getMessage("hod", "KEY_HostType_DESC"));
		add(labelOutputHost);   labelOutputHost.setBounds(l1-20,252,w2+15,24);
		add(choiceOutputHost);  choiceOutputHost.setBounds(l1+w2-20,252,w2+15,25);
		labelOutputTextType.setText(env.getMessage("hod", "KEY_TEXT_TYPE"));
		add(labelOutputTextType);labelOutputTextType.setBounds(s2,288,w4,16);
		rbOutputVisual.setCheckboxGroup(groupOutputTextType);
		rbOutputVisual.setLabel(env.getMessage("hod", "KEY_VISUAL"));
		rbOutputVisual.setAccessDesc(env.getMessage("hod", "KEY_VISUAL_DESC"));
		labelOutputTextType.createAssociation(rbOutputVisual);

		add(rbOutputVisual);        rbOutputVisual.setBounds(s3,288, w3, 14);
		rbOutputLogical.setCheckboxGroup(groupOutputTextType);
		rbOutputLogical.setLabel(env.getMessage("hod", "KEY_LOGICAL"));
		rbOutputLogical.setAccessDesc(env.getMessage("hod", "KEY_LOGICAL_DESC"));
		labelOutputTextType.createAssociation(rbOutputLogical);
		add(rbOutputLogical);       rbOutputLogical.setBounds(l1,288, w3, 14);
		labelOutputTextOrient.setText(env.getMessage("hod", "KEY_TEXT_ORIENTATION"));
		add(labelOutputTextOrient); labelOutputTextOrient.setBounds(s2,288+24,w4,14);      
		TextOrientChoiceOutput.add(env.getMessage("hod", "KEY_LEFT_TO_RIGHT"));
		TextOrientChoiceOutput.add(env.getMessage("hod", "KEY_RIGHT_TO_LEFT"));
		TextOrientChoiceOutput.add(env.getMessage("hod", "KEY_CONTEXTUAL"));
		TextOrientChoiceOutput.setAccessDesc(env.getMessage("hod", "KEY_CONTEXTUAL_DESC"));
		add(TextOrientChoiceOutput);      TextOrientChoiceOutput.setBounds(s3+7, 288+20, w3, 20);       
		checkboxSS.setLabel(env.getMessage("hod", "KEY_SYMSWAP"));
		checkboxSS.setAccessDesc(env.getMessage("hod", "KEY_SYMSWAP_DESC"));
		add(checkboxSS);             checkboxSS.setBounds(8,345,222,24);
		checkboxSS.setState(true);
		checkboxLamAlef.setLabel(env.getMessage("hod", "KEY_LAMALEF_TRANSFORM"));
		checkboxLamAlef.setAccessDesc(env.getMessage("hod", "KEY_LAMALEF_TRANSFORM_DESC"));	
		add(checkboxLamAlef);       checkboxLamAlef.setBounds(200,345,222,24);
		labelRecordLength.setText(env.getMessage("hod", "KEY_RecordLength"));
		labelRecordLength.setAccessDesc(env.getMessage("hod", "KEY_RecordLength_DESC"));	
		add(labelRecordLength);     labelRecordLength.setBounds(FrameW-w4+20, 345, w4+20, 22);
		add(textRecordLength);      textRecordLength.setBounds(FrameW-w4+20, 345+22, w4, 24);
		labelNumShap.setText(env.getMessage("hod", "KEY_NUMERAL_SHAPE"));
		labelNumShap.setAccessDesc(env.getMessage("hod", "KEY_NUM_SHAPE_DESC"));	
		labelNumShap.createAssociation(NumShapChoice);
		add(labelNumShap);          labelNumShap.setBounds(412, 345, w4+10, 22);       
		
		add(NumShapChoice);         NumShapChoice.setBounds(442, 345+22, w4, 24);

		add(FileList);              FileList.setBounds(8,410,FrameW-8-10,FrameH-410-8);
		buttonConvert.setLabel(env.getMessage("hod", "KEY_START_CONVERSION"));
		buttonConvert.setAccessDesc(env.getMessage("hod", "KEY_START_CONVERSION_DESC"));	
		add(buttonConvert);        buttonConvert.setBounds(s1,y1,w1,24);
		buttonAdd.setLabel(env.getMessage("filex", "KEY_ADD_TOLIST"));
		buttonAdd.setAccessDesc(env.getMessage("hod", "KEY_ADD_TOLIST_DESC"));	
		add(buttonAdd);            buttonAdd.setBounds(s1,y1+y2,w1,24);
		buttonEdit.setLabel(env.getMessage("hod", "KEY_EDIT"));
		buttonEdit.setAccessDesc(env.getMessage("hod", "KEY_EDIT_DESC"));	
		add(buttonEdit);           buttonEdit.setBounds(s1,y1+(2*y2),w1,24);
		buttonDelete.setLabel(env.getMessage("hod", "KEY_REMOVE_BUTTON"));
		buttonDelete.setAccessDesc(env.getMessage("hod", "KEY_REMOVE_BUTTON_DESC"));	
		add(buttonDelete);        buttonDelete.setBounds(s1,y1+(4*y2),w1,24);
		buttonUpdate.setLabel(env.getMessage("filex", "KEY_UPDATE_INLIST"));
		buttonUpdate.setAccessDesc(env.getMessage("hod", "KEY_UPDATE_INLIST_DESC"));	
		add(buttonUpdate);        buttonUpdate.setBounds(s1,y1+(3*y2),w1,24);
		buttonDone.setLabel(env.getMessage("hod", "KEY_CLOSE"));
		buttonDone.setAccessDesc(env.getMessage("hod", "KEY_CLOSE_DESC"));	
		add(buttonDone);           buttonDone.setBounds(s1,y1+(5*y2),w1,24);
		buttonHelp.setLabel(env.getMessage("hod", "KEY_HELP"));
		buttonHelp.setAccessDesc(env.getMessage("hod", "KEY_HELP"));
		// The Help button is added only when this capability check passes. Its bounds are set
		// either way.
		if(PkgCapability.hasSupport(105))
		{
			add(buttonHelp);           
		}
		buttonHelp.setBounds(s1,y1+(6*y2),w1,24);
		// Explicit focus order. Tab moves through the input group, the output group, the list and
		// then the button column, back to LangChoice.
		ModeChoice.setNextFocusableComponent(textFieldInputName);
		buttonInputBrowse.setNextFocusableComponent(choiceInputCodepage);
		choiceInputCodepage.setNextFocusableComponent(choiceInputHost);
		choiceInputHost.setNextFocusableComponent(rbInputVisual);
		rbInputLogical.setNextFocusableComponent(TextOrientChoiceInput);
			TextOrientChoiceInput.setNextFocusableComponent(textFieldOutputName);
		buttonOutputBrowse.setNextFocusableComponent(choiceOutputCodepage);
		choiceOutputCodepage.setNextFocusableComponent(choiceOutputHost);
		choiceOutputHost.setNextFocusableComponent(rbOutputVisual);
		rbOutputLogical.setNextFocusableComponent(TextOrientChoiceOutput);
			TextOrientChoiceOutput.setNextFocusableComponent(checkboxSS);
		FileList.setNextFocusableComponent(buttonConvert);
		buttonConvert.setNextFocusableComponent(buttonAdd);
		buttonAdd.setNextFocusableComponent(buttonEdit);
		buttonEdit.setNextFocusableComponent(buttonUpdate);
		buttonDelete.setNextFocusableComponent(buttonDone);
		buttonUpdate.setNextFocusableComponent(buttonDelete);
		buttonDone.setNextFocusableComponent(buttonHelp);
		buttonHelp.setNextFocusableComponent(LangChoice);

		canvas1.setBounds(360, 288, 15, 8);
		add(canvas1);
		labelInputFile1.setText(env.getMessage("hod", "KEY_INPUT_FILE"));
		add(labelInputFile1);     
		labelInputFile1.setBounds(s2, 204+180, 200,13);
		label1OutputFileName.setText(env.getMessage("hod", "KEY_OUTPUT_FILE"));
		add(label1OutputFileName);
		label1OutputFileName.setBounds(216, 204+180, 200, 17);

		// The group boxes are added after the widgets they surround.
		outputFileGrpBox = new LabelPanel(env.getMessage("hod", "KEY_OUTPUT_FILE"));
		add(outputFileGrpBox);
		outputFileGrpBox.setBounds(7 ,216-22,h2,140);
		
		inputFileGrpBox = new LabelPanel(env.getMessage("hod", "KEY_INPUT_FILE"));
		add(inputFileGrpBox);
		inputFileGrpBox.setBounds(7 ,72-24,h2,140);

		
		
		// Both sides start as Logical, which matches the three orientation entries added above,
		// Contextual included.
		rbInputLogical.setState(true);
		rbOutputLogical.setState(true);

		// Visual removes the third orientation entry and moves the selection to the first entry if
		// the third was selected. Logical adds it back only when exactly two entries remain.
		// Because of these count checks, repeated clicks leave the choice unchanged.
		rbInputVisual.addActionListener
		(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent ev)
				{
					if (TextOrientChoiceInput.getItemCount() > 2)
					{
						if (TextOrientChoiceInput.getSelectedIndex() == 2)
							TextOrientChoiceInput.setSelectedIndex(0);
						TextOrientChoiceInput.remove(2);
					}
				}
			}
		);
		rbInputLogical.addActionListener
		(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent ev)
				{
					if (TextOrientChoiceInput.getItemCount() == 2)
					{
						TextOrientChoiceInput.add(env.getMessage("hod", "KEY_CONTEXTUAL"));
					}
				}
			}
		);
		// Same handling as the input side, applied to the output orientation choice.
		rbOutputVisual.addActionListener
		(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent ev)
				{
					if (TextOrientChoiceOutput.getItemCount() > 2)
					{
						if (TextOrientChoiceOutput.getSelectedIndex() == 2)
							TextOrientChoiceOutput.setSelectedIndex(0);
						TextOrientChoiceOutput.remove(2);
					}
				}
			}
		);

		rbOutputLogical.addActionListener
		(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent ev)
				{
					if (TextOrientChoiceOutput.getItemCount() == 2)
					{
						TextOrientChoiceOutput.add(env.getMessage("hod", "KEY_CONTEXTUAL"));
					}
				}
			}
		);

		// Overrides the fixed positions set above with bounds relative to the frame size.
		setItemsBounds();

		// The environment is the help listener, so fireHelpEvent sends Help button requests to it.
		addHelpListener(env);
		// main sets bStandAlone only after init returns. On that path this block is skipped, and
		// it runs only for a caller that sets the flag first.
		if (bStandAlone)
		{
			env.setHTMLHelpLookupFile(this);
			env.setMainPanel(inputFileGrpBox);
		}

		this.addComponentListener(new SymComponent());
		this.addContainerListener(new SymContainer());

		// install listeners
		SymAction lSymAction = new SymAction();
		buttonHelp.addActionListener(lSymAction);
		buttonDone.addActionListener(lSymAction);
		buttonAdd.addActionListener(lSymAction);
		buttonDelete.addActionListener(lSymAction);
		buttonEdit.addActionListener(lSymAction);
		buttonInputBrowse.addActionListener(lSymAction);
		buttonOutputBrowse.addActionListener(lSymAction);
		buttonUpdate.addActionListener(lSymAction);
		buttonConvert.addActionListener(lSymAction);
		
		SymItem lSymItem = new SymItem();
		LangChoice.addItemListener(lSymItem);
		FileList.addItemListener(lSymItem);
		textFieldInputName.addTextListener(lSymAction);
		textFieldOutputName.addTextListener(lSymAction);
		ModeChoice.addItemListener(lSymItem);
		NumShapChoice.addItemListener(lSymItem);
		choiceOutputCodepage.addItemListener(lSymItem);
		choiceInputCodepage.addItemListener(lSymItem);
		choiceOutputHost.addItemListener(lSymItem);
		choiceInputHost.addItemListener(lSymItem);

	}                                             

	/**
	 * Each fixTruncation pass measures texts against the bounds from the previous relayout and
	 * widens the frame by the largest overflow ratio. show is called between passes so the
	 * measurements use the shown frame.
	 */
	public static void main(String[] args)
	{
		HODLookAndFeelManager.createPlatformLookAndFeel();  

		ConverterDialog dialog = new ConverterDialog();
		dialog.init();
		dialog.show();
		dialog.fixTruncation();
		dialog.show();
		dialog.fixTruncation();
		dialog.show();
		dialog.fixTruncation();
		dialog.show();
		// Set after the window is shown, so it takes effect when the window closes: dispose then
		// ends the VM.
		dialog.bStandAlone = true;
	}
	
	/**
	 * With an empty batch, the form is validated and copied into currentActInfo, and one event is
	 * fired for it. Otherwise one event is fired per batch job in list order, and the form's
	 * current values are ignored.
	 */
	public void startConversion()
	{
        if (InfoVector.size() == 0)
        {
         	if (!updateCurrent())
	 			return;
			fireConvert(new ConvertEvent(this,currentActInfo));
        }
		else
			for (int i=0;i<InfoVector.size();i++)
				fireConvert(new ConvertEvent(this,
					(ActInfo) InfoVector.elementAt(i)));
	}

	/**
	 * Called by the constructor before init. LangChoice is filled in CPCLangList order so its
	 * index maps back to a language key. Arabic is selected, so both code page choices get
	 * ArabicCodePageList.
	 */
	public void initChoices()
	{
		for (int i = 0; i < CodePage.CPCLangList.length; i++)
			LangChoice.add(env.getMessage("hod", CodePage.CPCLangList[i]));

		// Key of the default language. It is passed to enBIDIelements so the initial visibility
		// matches the selection.
		String egg = "KEY_ARABIC_LANG";
		LangChoice.select(env.getMessage("hod","KEY_ARABIC_LANG"));

		String[] temp;
		// The key at the selected index must have a codePageList entry; a missing key returns
		// null, and temp.length then throws.
		temp = (String[]) codePageList.get(CodePage.CPCLangList[LangChoice.getSelectedIndex()]);
		for (int i=0;i<temp.length;i++)
		{
			choiceInputCodepage.add(temp[i]);
			choiceOutputCodepage.add(temp[i]);
		}
	
		for (int i=0;i<ns_keys.length;i++)        
			NumShapChoice.add(ns_keys[i]);
		NumShapChoice.select(0);
		ModeChoice.add(env.getMessage("hod", "KEY_ASCII"));
		ModeChoice.add(env.getMessage("hod", "KEY_BINARY"));
		ModeChoice.select(0);
		// Default record length, parsed back to an Integer by updateCurrent.
		textRecordLength.setText("80");

		for (int i=0;i<ht_keys.length;i++)
		{
			choiceInputHost.add(ht_keys[i]);
			choiceOutputHost.add(ht_keys[i]);
		}
		
		choiceInputHost.select(0);
		choiceOutputHost.select(0);
		
		enBinElements();
		enEBCDICElements();
		enBIDIelements(egg);

		// List actions stay disabled until a row is selected; Convert and Add stay disabled until
		// the text listener sees both file names.
		buttonDelete.setEnabled(false);
		buttonEdit.setEnabled(false);
		buttonUpdate.setEnabled(false);
		buttonConvert.setEnabled(false);
		buttonAdd.setEnabled(false);
	}

	/**
	 * Reverse of updateCurrent: copies currentActInfo into the widgets. The code page choices must
	 * already hold the pages of the job's language, which Edit ensures. Stored orientation,
	 * shaping and host values are turned back into labels by their position in the parallel
	 * key/value arrays.
	 */
	public void loadCurrent()
	{
		choiceInputCodepage.select(currentActInfo.getInputCodepage());
		choiceOutputCodepage.select(currentActInfo.getOutputCodepage());
		LangChoice.select(currentActInfo.getLanguage());
		textFieldInputName.setText(currentActInfo.getInputPathName());
		textFieldOutputName.setText(currentActInfo.getOutputPathName());
		// A true text type means Logical, so the Visual button gets the opposite state.
		rbInputLogical.setState(currentActInfo.getInputTextType());
		rbInputVisual.setState(!currentActInfo.getInputTextType());
		rbOutputLogical.setState(currentActInfo.getOutputTextType());
		rbOutputVisual.setState(!currentActInfo.getOutputTextType());

		for (int i=0;i<to_keys.length;i++)
			if (currentActInfo.getInputTextOrient().equals(to_values[i]))
				TextOrientChoiceInput.select(to_keys[i]);
		for (int i=0;i<to_keys.length;i++)
			if (currentActInfo.getOutputTextOrient().equals(to_values[i]))
				TextOrientChoiceOutput.select(to_keys[i]);

		checkboxLamAlef.setState(currentActInfo.getLamAlef());
		for (int i=0;i<ns_keys.length;i++)
			if (currentActInfo.getNumeralShaping().equals(ns_values[i]))
				NumShapChoice.select(ns_keys[i]);

		for (int i=0;i<ht_keys.length;i++)
		{
			if (currentActInfo.getInputHostType().equals(ht_values[i]))
				choiceInputHost.select(ht_keys[i]);
			if (currentActInfo.getOutputHostType().equals(ht_values[i]))
				choiceOutputHost.select(ht_keys[i]);
		}
		
		checkboxSS.setState(currentActInfo.getSymSwap());
		
		// Binary mode is item 1 of ModeChoice and ASCII is item 0, the order used in initChoices.
		if (currentActInfo.getBinMode())
			ModeChoice.select(1);
		else
			ModeChoice.select(0);
		
		textRecordLength.setText(currentActInfo.getRecordLength()+"");
	}

	/**
	 * Returns false without changing currentActInfo when both code page selections are the same
	 * item for a language other than Arabic or Hebrew, or when the user declines to overwrite. For
	 * example, Latin with 8859_1 on both sides shows a message and stops, while Arabic with Cp1256
	 * on both sides goes on.
	 */
	public boolean updateCurrent()
	{
		String GUILang = CodePage.CPCLangList[LangChoice.getSelectedIndex()];
	
		if ((choiceInputCodepage.getHSelectedItem() == choiceOutputCodepage.getHSelectedItem()) 
		&& (!GUILang.equals("KEY_ARABIC_LANG") && !GUILang.equals("KEY_HEBREW_LANG")))
		{
			String message = env.getMessage ("hod", "KEY_IMPEXP_SAME_CODEPAGE");
			HODDialog dialog = new HODDialog (message, this);
			dialog.addButton (okButton);
			dialog.pack();
			AWTUtil.center (dialog);
			dialog.show();
			return false;
		}
		
		// Under the "NS" setting, the file access privilege is requested by reflection before
		// File.exists is used. A failure is only printed and the method continues. Under "IE"
		// nothing is done here.
		if (!Environment.getUseSecurityManager().equals("IE"))
		{
			try
			{
				if (Environment.getUseSecurityManager().equals("NS"))
				{
					Class c =
						 Class.forName("netscape.security.PrivilegeManager");
			
					 Class[] cs = new Class[1];
					 cs[0]="".getClass();
			
					Method m = c.getMethod("enablePrivilege", cs);
			
					Object[] os = new Object[1];
					os[0] = "UniversalFileAccess";
			
					m.invoke(c, os);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		// If the output path exists, the OK and Cancel buttons set override through
		// actionPerformed, and it is read once the prompt's show call returns.
		File outFile = new File (textFieldOutputName.getText());
		if (outFile.exists())
		{
			clobberOK.addActionListener (this);
			clobberCancel.addActionListener (this);
			String existsMessage = env.nls ("KEY_IMPEXP_FILEEXISTS", textFieldOutputName.getText());
			HODDialog dialog = new HODDialog (existsMessage, this);
			dialog.addButton (clobberOK);
			dialog.addButton (clobberCancel);
			dialog.pack();
			AWTUtil.center (dialog);
			dialog.show();
			if (override == false) 
				return false;
		}
		
		// The file name is the text after the last separator. For example, "/tmp/a.txt" gives
		// index 4 and name "a.txt". A path with no separator is used whole, and one ending in a
		// separator gives an empty name.
		currentActInfo.setInputPathName(textFieldInputName.getText());
		int index1 = currentActInfo.getInputPathName().lastIndexOf(File.separator);
		if (index1 == -1 || index1 == currentActInfo.getInputPathName().length())
			currentActInfo.setInputFileName(currentActInfo.getInputPathName());
		else
			currentActInfo.setInputFileName(currentActInfo.getInputPathName().substring(index1+1, currentActInfo.getInputPathName().length()));
		

		currentActInfo.setOutputPathName(textFieldOutputName.getText());
		index1 = currentActInfo.getOutputPathName().lastIndexOf(File.separator);
		if (index1 == -1 || index1 == currentActInfo.getOutputPathName().length())
			currentActInfo.setOutputFileName(currentActInfo.getOutputPathName());
		else
			currentActInfo.setOutputFileName(currentActInfo.getOutputPathName().substring(index1+1, currentActInfo.getOutputPathName().length()));
		currentActInfo.setInputCodepage(choiceInputCodepage.getHSelectedItem());
		currentActInfo.setOutputCodepage(choiceOutputCodepage.getHSelectedItem());
		currentActInfo.setInputTextType(rbInputLogical.getState());
		currentActInfo.setOutputTextType(rbOutputLogical.getState());

		// Orientation is matched by text because indexes shift when Visual removes the Contextual
		// entry. With no match, the stored orientation stays as it was.
		String str2 = TextOrientChoiceInput.getHSelectedItem();
		for (int i=0;i<to_keys.length;i++)
		{
			if (str2.equals(to_keys[i]))
				currentActInfo.setInputTextOrient(to_values[i]);
		}    
		
		str2 = TextOrientChoiceOutput.getHSelectedItem();
		for (int i=0;i<to_keys.length;i++)
		{
			if (str2.equals(to_keys[i]))
				currentActInfo.setOutputTextOrient(to_values[i]);
		}
 
		currentActInfo.setLamAlef(checkboxLamAlef.getState());
		// These index lookups rely on each choice being filled in the same order as its value
		// array.
		currentActInfo.setNumeralShaping(ns_values[NumShapChoice.getSelectedIndex()]);
		currentActInfo.setInputHostType(ht_values[choiceInputHost.getSelectedIndex()]);
		currentActInfo.setOutputHostType(ht_values[choiceOutputHost.getSelectedIndex()]);
		currentActInfo.setSymSwap(checkboxSS.getState());
		currentActInfo.setBinMode((ModeChoice.getSelectedIndex() == 1) ? true : false);
		// Non-numeric text makes the Integer constructor throw after every other field is already
		// set, even when the field is hidden in ASCII mode. Add prints the exception; Convert and
		// Update swallow it.
		currentActInfo.setRecordLength(new Integer(textRecordLength.getText()));
		currentActInfo.setLanguage(LangChoice.getHSelectedItem());
		return true;
	}

	/**
	 * The constructor.
	 */

	public ConverterDialog()
	{

		// The constructor only fills the choices and registers the converter. Callers must call
		// init to build and wire the window, as main does.
		env = com.ibm.eNetwork.HOD.common.Environment.createEnvironment();

		initChoices();

		converter = new Converter();
		// Created before addConvertListener, which needs it. The converter is therefore the first
		// listener and, in fireConvert, the last one notified.
		ConvertListeners = new Vector(1, 1);
		addConvertListener(converter);

		setLayout(null);

		// Temporary size; init later applies FrameW by FrameH.
		setSize(430,270);
		setTitle(env.getMessage("ftp", "MI_CONVERTER"));
		setResizable(false);
		
	}

	//---------------------
	// GUI handling methods
	//----------

	public void enBinElements()
	{
		// Binary mode (index 1) shows both host choices and, through enEBCDICElements, the record
		// length field. The focus chain is rewired only for languages other than Arabic and
		// Hebrew. For those two languages, enBIDIelements keeps the chain through the text layout
		// widgets.
		boolean t = (ModeChoice.getSelectedIndex() == 1) ? true : false;
		choiceOutputHost.setVisible(t);
		choiceInputHost.setVisible(t);
		labelOutputHost.setVisible(t);
		labelInputHost.setVisible(t);
		enEBCDICElements();

		if (!arabicOrBidi)
			if (t == false)
				choiceOutputCodepage.setNextFocusableComponent(FileList.getListObject());
			else
			{
				choiceOutputCodepage.setNextFocusableComponent(choiceOutputHost);
				choiceOutputHost.setNextFocusableComponent(textRecordLength);
				textRecordLength.setNextFocusableComponent(FileList.getListObject());
			}
	}

	public void enEBCDICElements()
	{
		boolean t = (ModeChoice.getSelectedIndex() == 1) ? true : false;
		labelRecordLength.setVisible(t);
		textRecordLength.setVisible(t);    
	}    

	/**
	 * a is true for Arabic only; b is true for Arabic or Hebrew. For Hebrew, text type,
	 * orientation and symmetric swap are shown, while Lam-Alef and numeral shaping are hidden.
	 * Arabic shows all of them.
	 */
	public void enBIDIelements(String lang)
	{
		boolean a = (lang.equals("KEY_ARABIC_LANG"));
		boolean b = (a || lang.equals("KEY_HEBREW_LANG"));

		checkboxLamAlef.setVisible(a);
		rbInputVisual.setVisible(b);
		rbInputLogical.setVisible(b);
		labelInputTextType.setVisible(b);
		labelInputTextOrient.setVisible(b);
		rbOutputVisual.setVisible(b);
		rbOutputLogical.setVisible(b);
		labelOutputTextType.setVisible(b);
		labelOutputTextOrient.setVisible(b);
		TextOrientChoiceOutput.setVisible(b);
		TextOrientChoiceInput.setVisible(b);    
		checkboxSS.setVisible(b);
		labelNumShap.setVisible(a);
		NumShapChoice.setVisible(a);

		// Without the text layout widgets, focus skips from the host choice straight to the output
		// name. In ASCII mode it also skips the hidden output host and record length and goes to
		// the list.
		if (!a && !b)
		{
			arabicOrBidi = false;
		
			choiceInputCodepage.setNextFocusableComponent(choiceInputHost);
			choiceInputHost.setNextFocusableComponent(textFieldOutputName);
			if (ModeChoice.getSelectedIndex() == 0)
				choiceOutputCodepage.setNextFocusableComponent(FileList.getListObject());
			else
			{
				choiceOutputCodepage.setNextFocusableComponent(choiceOutputHost);
				choiceOutputHost.setNextFocusableComponent(textRecordLength);
				textRecordLength.setNextFocusableComponent(FileList.getListObject());
			}
		}
		else
		{
			arabicOrBidi = true;
			choiceInputCodepage.setNextFocusableComponent(choiceInputHost);
			choiceInputHost.setNextFocusableComponent(rbInputVisual);
			rbInputVisual.setNextFocusableComponent(rbInputLogical);
			rbInputLogical.setNextFocusableComponent(TextOrientChoiceInput);
			TextOrientChoiceInput.setNextFocusableComponent(textFieldOutputName);
			choiceOutputCodepage.setNextFocusableComponent(choiceOutputHost);
			choiceOutputHost.setNextFocusableComponent(rbOutputVisual);
			rbOutputLogical.setNextFocusableComponent(TextOrientChoiceOutput);
			TextOrientChoiceOutput.setNextFocusableComponent(checkboxSS);
		}
	}

	// listener and convert method
	public void actionPerformed (ActionEvent e)
	{
		// Events from the converter only print a message. The overwrite buttons record the answer
		// that updateCurrent reads.
		if (e.getSource() == converter)
			System.out.println ("Conversion is done");
		if (e.getSource() == clobberOK)
			override = true;
		else if (e.getSource() == clobberCancel)
			override = false;
	}

	void ConverterDialog_ComponentRemoved(ContainerEvent e)
	{
	}

	void buttonHelp_ActionPerformed(ActionEvent e)
	{
		buttonHelp_ActionPerformed_Interaction1(e);
	}

	void buttonHelp_ActionPerformed_Interaction1(ActionEvent e)
	{
		// Errors from help listeners are swallowed so a failed help request leaves the window
		// usable.
		try {
			fireHelpEvent();
		}
		catch (Exception ex) {
		}
	}

	void buttonDone_ActionPerformed(ActionEvent e)
	{
		buttonDone_ActionPerformed_Interaction1(e);
	}

	void buttonDone_ActionPerformed_Interaction1(ActionEvent e)
	{
		// dispose also clears every listener and job list and, in standalone mode, exits.
		try {
			this.setVisible (false);
			this.dispose();
		} catch (Exception ex) {
		}
	}

	void buttonAdd_ActionPerformed(ActionEvent e)
	{
		buttonAdd_ActionPerformed_Interaction1(e);
	}

	void buttonAdd_ActionPerformed_Interaction1(ActionEvent e)
	{
		try
		{ 
			// Blank input or output names leave the list unchanged.
			if (textFieldInputName.getText().trim().equals(""))
				return;
			if (textFieldOutputName.getText().trim().equals(""))
				return;
			if (!updateCurrent())
	 			return;
			// A new ActInfo built from currentActInfo is appended, so the next edit of the form
			// works on currentActInfo and not on the stored job.
			InfoVector.addElement(new ActInfo(currentActInfo));
			StringBuffer s = new StringBuffer(currentActInfo.getInputFileName());
			FontMetrics f = getGraphics().getFontMetrics();
			// Spaces are added until the input name is at least 200 pixels wide, then the output
			// name follows. This lines it up with the output header at x 216. For example, a
			// 30-pixel name gets spaces until the width reaches 200.
			while (f.stringWidth(s.toString()) < 200)
			    s.append(" ");
			s.append(currentActInfo.getOutputFileName());
			FileList.addItem(s.toString());
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	void buttonDelete_ActionPerformed(ActionEvent e)
	{
		buttonDelete_ActionPerformed_Interaction1(e);

		// Deleting clears the selection, so the row actions stay off until SymItem sees a new
		// selection.
		buttonDelete.setEnabled(false);
		buttonEdit.setEnabled(false);
		buttonUpdate.setEnabled(false);
	}

	void buttonDelete_ActionPerformed_Interaction1(ActionEvent e)
	{
		try
		{
			int index = FileList.getSelectedIndex();
			if (index < FileList.getItemCount())
			{
				FileList.delItem(index);
				// Removing the same index from both collections keeps rows and jobs aligned.
				InfoVector.removeElementAt(index);
				FileList.invalidate();
			}
		}
		catch (Exception ex)
		{
		}
	}

	void buttonEdit_ActionPerformed(ActionEvent e)
	{
		buttonEdit_ActionPerformed_Interaction1(e);

		// During an edit, Update is the only enabled row action, so CurrentListIndex still points
		// at the edited row when Update runs.
		buttonDelete.setEnabled(false);
		buttonEdit.setEnabled(false);
		buttonUpdate.setEnabled(true);
		enBinElements();
		enBIDIelements(CodePage.CPCLangList[LangChoice.getSelectedIndex()]);
		setItemsBounds();
	}

	void buttonEdit_ActionPerformed_Interaction1(ActionEvent e)
	{
		try
		{
			int temp = FileList.getSelectedIndex();
			// currentActInfo is loaded from the selected job. A missing selection makes elementAt
			// throw, and the exception is swallowed with the form unchanged.
			currentActInfo.update((ActInfo) InfoVector.elementAt(temp));   
			CurrentListIndex = temp;                             
			// The code page choices are refilled for the job's language before loadCurrent selects
			// pages from them.
			choiceInputCodepage.removeAll();
			choiceOutputCodepage.removeAll();
			// The stored language is the display text from updateCurrent, so select finds it by
			// text.
			LangChoice.select(currentActInfo.getLanguage());
			String[] temp2 = (String[]) codePageList.get(CodePage.CPCLangList[LangChoice.getSelectedIndex()]);
			for (int i=0;i<temp2.length;i++)
			{
				choiceInputCodepage.add(temp2[i]);
				choiceOutputCodepage.add(temp2[i]);
			}
			loadCurrent();
		}
		catch (Exception ex)
		{
		}
	}

	void buttonInputBrowse_ActionPerformed(ActionEvent e)
	{
		buttonInputBrowse_ActionPerformed_Interaction1(e);
	}

	void buttonInputBrowse_ActionPerformed_Interaction1(ActionEvent e)
	{
		try
		{
			// Under "IE", file permission is asserted before the dialog opens. Under "NS", the
			// privilege is requested by reflection. Other settings open the dialog directly. Any
			// failure is swallowed.
			if (Environment.getUseSecurityManager().equals("IE"))
			{
				buttonInputBrowse_ActionPerformed_Interaction1_IE();
				return;
			}
			else if (Environment.getUseSecurityManager().equals("NS"))
			{
				Class c =
					Class.forName("netscape.security.PrivilegeManager");
		
				Class[]  cs = new Class[1];
				cs[0]="".getClass();
		
				Method m = c.getMethod("enablePrivilege", cs);
		
				Object[] os = new Object[1];
				os[0] = "UniversalFileAccess";
		
				m.invoke(c, os);
			}
			buttonInputBrowse_ActionPerformed_Interaction1_tail();
		}
		catch (Exception ex)
		{
		}
	}

	private void buttonInputBrowse_ActionPerformed_Interaction1_IE()
	{
		try
		{
			PolicyEngine.assertPermission(PermissionID.FILEIO);
			buttonInputBrowse_ActionPerformed_Interaction1_tail();
		}
		catch (Exception ex)
		{

		}
	}

	/**
	 * A null file name is treated as no choice and leaves the field and the job unchanged.
	 * Otherwise directory and name are joined into the full path.
	 */
	private void buttonInputBrowse_ActionPerformed_Interaction1_tail()
	{
		try
		{
			HFileDialog fd = new HFileDialog(new HFrame(), env.getMessage("filex", "KEY_FILE_OPEN"), 0);
			fd.setVisible(true);
			String fName = fd.getFile();
			String fDir = fd.getDirectory();

			if (fName != null)
			{
				textFieldInputName.setText(fDir + fName);
				currentActInfo.setInputFileName(fName);
				currentActInfo.setInputPathName(fDir + fName);
			}
		}
		catch (Exception ex)
		{

		}
	}

	void buttonOutputBrowse_ActionPerformed(ActionEvent e)
	{
		buttonOutputBrowse_ActionPerformed_Interaction1(e);
	}

	/**
	 * Same as the input browse but with the save title. No security privilege is requested on this
	 * path.
	 */
	void buttonOutputBrowse_ActionPerformed_Interaction1(ActionEvent e)
	{
		try
		{
			HFileDialog fd = new HFileDialog(new HFrame(), env.getMessage("filex", "KEY_FILE_SAVE"), 1);
			fd.setVisible(true);
			String fName = fd.getFile();
			String fDir = fd.getDirectory();

			if (fName != null)
			{
				textFieldOutputName.setText(fDir + fName);
				currentActInfo.setOutputFileName(fName);
				currentActInfo.setOutputPathName(fDir + fName);
			}
		}
		catch (Exception ex)
		{
		}
	}

	void buttonUpdate_ActionPerformed(ActionEvent e)
	{
		buttonUpdate_ActionPerformed_Interaction1(e);

		buttonDelete.setEnabled(false);
		buttonEdit.setEnabled(false);
		buttonUpdate.setEnabled(false);
	}

	/**
	 * Re-validates the form, then replaces the job at CurrentListIndex and deletes and re-inserts
	 * its row at the same position. When validation fails nothing is replaced, but the row actions
	 * are still turned off by the caller.
	 */
	void buttonUpdate_ActionPerformed_Interaction1(ActionEvent e)
	{
		try
		{
			// The update target is the row that was edited, as recorded in CurrentListIndex.
			if (!updateCurrent())
				return;
			InfoVector.setElementAt
			(
			new ActInfo(currentActInfo),
			CurrentListIndex
			);
			FileList.delItem(CurrentListIndex);

			StringBuffer s = new StringBuffer(currentActInfo.getInputFileName());
			FontMetrics f = getGraphics().getFontMetrics();
			while (f.stringWidth(s.toString()) < 200)
				s.append(" ");
			s.append(currentActInfo.getOutputFileName());
			FileList.addItem(s.toString(), CurrentListIndex);
			FileList.invalidate();
		}
		catch (Exception ex)
		{
		}
	}

	void buttonConvert_ActionPerformed(ActionEvent e)
	{
		buttonConvert_ActionPerformed_Interaction1(e);
	}

	void buttonConvert_ActionPerformed_Interaction1(ActionEvent e)
	{
		try
		{
			startConversion();
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * The relayout is needed because language changes show or hide numeral shaping, which moves
	 * the list.
	 */
	void LangChoice_ItemStateChanged(ItemEvent e)
	{
		LangChoice_ItemStateChanged_Interaction1(e);

		LangChoice_ItemStateChanged_Interaction2(e);
		setItemsBounds();
	}

	void LangChoice_ItemStateChanged_Interaction1(ItemEvent e)
	{
		try
		{
			int i;
			// Both code page choices are emptied and refilled, so previous selections from another
			// language do not carry over.
			choiceInputCodepage.removeAll();
			choiceOutputCodepage.removeAll();
			String[] temp = (String[]) codePageList.get(CodePage.CPCLangList[LangChoice.getSelectedIndex()]);
			for (i=0;i<temp.length;i++)
			{
				choiceInputCodepage.add(temp[i]);
				choiceOutputCodepage.add(temp[i]);
			}
		}
		catch (Exception ex)
		{
		}
	}

	void LangChoice_ItemStateChanged_Interaction2(ItemEvent e)
	{
		try
		{
			// enBIDIelements on the next line sets this button's visibility explicitly, so the
			// final state depends only on the language.
			rbInputVisual.setVisible(!rbInputVisual.isVisible());
			enBIDIelements(CodePage.CPCLangList[LangChoice.getSelectedIndex()]);
		}
		catch (Exception ex)
		{
		}
	}

	private Vector ConvertListeners;

	public void addConvertListener(ConvertListener cl)
	{
		ConvertListeners.addElement(cl);
	}

	public void removeConvertListener(ConvertListener cl)
	{
		ConvertListeners.removeElement(cl);
	}

	/**
	 * Listeners get a snapshot taken under the lock, so they can add or remove listeners during
	 * dispatch. They are notified from the last registered to the first.
	 */
	private void fireConvert(ConvertEvent convert1)
	{
		if (ConvertListeners != null)
		{
			Vector list;
			synchronized(this)
			{
			list = (Vector) ConvertListeners.clone();
			}
			for (int i = (list.size() -1); i >= 0; i--)
				((ConvertListener) list.elementAt(i)).execute(convert1);
		}
	}

	//--------------
	// Help support
	//----------------

	public void addHelpListener(HelpListener l)
	{
		helpListeners.addElement(l);
	}
      
	public void removeHelpListener(HelpListener l)
	{
		helpListeners.removeElement(l);
	}

	/**
	 * Each listener gets its own HelpEvent. helpListeners exists only after init, so calling this
	 * earlier throws.
	 */
	public void fireHelpEvent()
	{
		int i;
		int nListeners;
		Vector v;
		HelpListener listener;
		HelpEvent event;

		v = (Vector) helpListeners.clone();
		nListeners = v.size();

		for (i=0; i<nListeners; i++)
		{
			listener = (HelpListener) v.elementAt(i);
			event = new HelpEvent(this, 4);
			listener.helpRequest(event);
		}
	}

	public String getHelpHTMLPath(String type)
	{
		// Help is looked up under a fixed relative folder, whatever the type argument.
		return "help/";
	}

	public String getHelpHTML(Object context, int depth)
	{
		// One fixed help anchor is returned for any context and depth.
		String help = "bidi#codepager";
		return help;
	} 

	public void dispose()
	{
        // After the frame is released, all listener and job lists are emptied. In standalone mode
        // the VM exits with status 1, which is how closing the window ends the program.
        super.dispose();
		ConvertListeners.removeAllElements();
		InfoVector.removeAllElements();
		helpListeners.removeAllElements();
		if (bStandAlone)
			System.exit(1);
	}

	/**
	 * The method to retrieve the list of Language Names.
	 * 
	 * @return String[] An array of Strings having language names.
	 */
	public static String [] getLangList() {
		
		// now get the lang list from the lang code page
		// list.
		
		int i1 = theCodePageList.length;	
		// Copies the first column (the language name) of each code page row.
		String [] temp = new String[i1];
		for (int i=0; i<i1; i++)
			temp[i] = theCodePageList[i][0];
		int key1 = 0, case1 = 0, i2 = 0;
		// order the names and mark duplicates with "***"
		for (int i=0; i<i1; i++) {
			for (int j=0; j<i1; j++) {
				// A zero comparison replaces temp[i] with the "***" marker, which is later
				// filtered out; an entry is not compared with itself.
				if (i == j)
					continue;
				// When two entries compare equal, temp[i] becomes the "***" marker, which is
				// counted and left out below. Positive comparisons swap the two entries.
				case1 = temp[i].compareTo(temp[j]);
				if (case1 > 0) {
					String temp2 = temp[i];
					temp[i] = temp[j];
					temp[j] = temp2;
				}
				if (case1 == 0)
					temp[i] = "***";
			}
		}
		for (int i=0; i<i1; i++)
			if (temp[i].equals("***"))
				i2++;
	
		// The result is sized to the entry count minus the markers.
		String actualString[] = new String[temp.length - i2];
		i1 = actualString.length;
		for (int i=0; i<temp.length; i++)
			if(!temp[i].equals("***"))
				actualString[-1+i1--] = temp[i];
				
		return actualString;	
	}
	
	/**
	 * The method to provide the list of code pages for given language.
	 * @param aLang The Language Name
	 * 
	 * @return String[] An array of Strings having code pages
	 */
	public static String[] getCodePageList(String aLang) {		
		// Sized for every row and trimmed below to the matches. Example: if two rows match aLang
		// but one code page has no converter, a one-element array is returned.
		String [] temp = new String[theCodePageList.length];
		int j = 0;
		if (aLang == null) return null;
		for (int i=0; i<theCodePageList.length; i++)
			if (aLang.equals(theCodePageList[i][0]) && checkConverter(theCodePageList[i][1]))
				temp[j++] = new String(theCodePageList[i][1]);
				
		String actualString[] = new String[j];
		System.arraycopy(temp, 0, actualString, 0, j);
		return actualString;
	}
	
	/**
	 * Both byte-to-char and char-to-byte converters must load. Either failing prints a message and
	 * gives false, so getCodePageList drops that code page.
	 */
	static boolean checkConverter(String cpName) {


		try {
			HODByteToCharConverter.getConverter(cpName);
			HODCharToByteConverter.getConverter(cpName);
			return true;
		} catch (Exception e) {
			System.out.println("a converter required for "+CodePage.getCodepagePackage(cpName)+File.separator+cpName+"codepage does not found");
			return false;
		}
	}
			
	
	/**
	 * Tries every start position up to length1-length2. For "abcd" and "bc", i runs 0..2 and
	 * matches at 1. A longer second string skips the loop and gives false. An empty second string
	 * matches at 0 and gives true.
	 */
	public boolean isContains(String firstString, String secondString) {
		
		int length1 = firstString.length();
		int length2 = secondString.length();

		for (int i=0; i<=length1-length2; i++)
			if (secondString.equals(firstString.substring(i, i+length2)))
				return true;

		return false;
	}

	void ConverterDialog_componentResized(ComponentEvent e) {
		setItemsBounds();
	}

	// widen the frame so that no label or button text is cut off
	private void fixTruncation()
	{
		// Only label and button texts are measured. Example: a 72-pixel label holding 90 pixels of
		// text gives scale 1.25, so a 640 frame becomes 800. The scale starts at 1, so the frame
		// never shrinks.
		float maxScale = 1;
		Component[] components = getComponents();

		for (int i=0;i<components.length;i++)
		{
			String text;
			if (components[i] instanceof HLabel)
				text = ((HLabel) components[i]).getText();
			else if (components[i] instanceof HButton)
				text = ((HButton) components[i]).getLabel();
			else
				continue;

			int width = components[i].getSize().width;
			int textWidth = components[i].getFontMetrics(components[i].getFont()).stringWidth(text);
			float scale = (textWidth > width) ? (float) textWidth / width : 1;
			if (scale > maxScale)
				maxScale = scale;
		}

		Dimension size = getSize();
		size.width = (int) (size.width * maxScale);
		setSize(size);
		setItemsBounds();
	}

	/**
	 * Closing the window goes through dispose, with the same cleanup and standalone exit as the
	 * Close button.
	 */
	class WindowEventHandler extends WindowAdapter
	{
		public void windowClosing(WindowEvent e)
		{
			dispose();
		}
	}

	class SymComponent extends ComponentAdapter
	{
		/**
		 * Only resizes of this frame trigger a relayout.
		 */
		public void componentResized(ComponentEvent e)
		{
			Object object = e.getSource();
			if (object == ConverterDialog.this)
				ConverterDialog_componentResized(e);
		}
	}

	class SymContainer extends ContainerAdapter
	{
		/**
		 * Routes removals from this frame to a handler with an empty body.
		 */
		public void componentRemoved(ContainerEvent e)
		{
			Object object = e.getSource();
			if (object == ConverterDialog.this)
				ConverterDialog_ComponentRemoved(e);
		}
	}

	class SymAction implements ActionListener,TextListener
	{
		public void textValueChanged(TextEvent e)
		{
			// The last two calls decide the result: Convert and Add end up enabled only when both
			// file name fields are non-empty.
			boolean b = true;
			if ((textFieldInputName.getText().length () != 0) && (textFieldOutputName.getText().length () != 0))
				b = false;
			buttonConvert.setEnabled(b);
			buttonAdd.setEnabled(b);        
			buttonConvert.setEnabled(!b);
			buttonAdd.setEnabled(!b);        
		}
				
		public void actionPerformed(ActionEvent evt)
		{
			Object object = evt.getSource();
			// Help is checked separately and the other buttons form an else-if chain. Each source
			// is a different button, so one handler runs per event.
			if (object == buttonHelp)
				buttonHelp_ActionPerformed(evt);
			if (object == buttonDone)
				buttonDone_ActionPerformed(evt);
			else if (object == buttonAdd)
				buttonAdd_ActionPerformed(evt);
			else if (object == buttonDelete)
				buttonDelete_ActionPerformed(evt);
			else if (object == buttonEdit)
				buttonEdit_ActionPerformed(evt);
			else if (object == buttonInputBrowse)
				buttonInputBrowse_ActionPerformed(evt);
			else if (object == buttonOutputBrowse)
				buttonOutputBrowse_ActionPerformed(evt);
			else if (object == buttonUpdate)
				buttonUpdate_ActionPerformed(evt);
			else if (object == buttonConvert)
				buttonConvert_ActionPerformed(evt);
		}
	}

	// ItemListener class to process ItemEvents
   class SymItem implements ItemListener 
   {
      public void itemStateChanged(ItemEvent e)
      { 
   		 // A language change refills the code pages and relays out the window. A mode change only
   		 // toggles the binary and record length widgets. Any list selection enables Delete and
   		 // Edit.
   		 Object object = e.getSource();
   		 
         if (object == LangChoice)
   			 LangChoice_ItemStateChanged(e);
   		 if (object == ModeChoice)
   			 enBinElements(); 
   	   if (object == FileList) {
 	     	 buttonDelete.setEnabled(true);
 	     	 buttonEdit.setEnabled(true);
   	   }
      }
   }
}
