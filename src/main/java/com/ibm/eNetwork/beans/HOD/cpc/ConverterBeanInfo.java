/*
 * Describes the Converter bean to JavaBeans introspection: a bean descriptor, fifteen read-write
 * properties, one public method and the icon names. Each property descriptor binds a property name
 * to named accessor methods on the Converter class. The string, integer and text-type properties
 * also get a property editor class. A failure while building the properties becomes an Error,
 * while a failure while building the method list falls back to the superclass result.
 */
package com.ibm.eNetwork.beans.HOD.cpc;

import com.ibm.eNetwork.beans.HOD.HODBeanInfo;
import com.ibm.eNetwork.beans.HOD.editors.CodePageWSEditor;
import com.ibm.eNetwork.beans.HOD.editors.FileNamePropertyEditor;
import com.ibm.eNetwork.beans.HOD.editors.HostTypeCPCEditor;
import com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor;
import com.ibm.eNetwork.beans.HOD.editors.NumeralShapeEditor;
import com.ibm.eNetwork.beans.HOD.editors.TextOrientationEditor;
import com.ibm.eNetwork.beans.HOD.editors.TextTypeEditor;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;

public class ConverterBeanInfo extends HODBeanInfo
{
   /**
    * getBeanDescriptor and getPropertyDescriptors read these fields, so they describe Converter
    * whichever classes are passed to the two-argument constructor.
    */
   private final Class beanClass = com.ibm.eNetwork.beans.HOD.cpc.Converter.class;
   private final Class customizerClass = com.ibm.eNetwork.beans.HOD.cpc.ConverterCustomizer.class;

   /**
    * Passes Converter and no customizer class to the superclass.
    */
   public ConverterBeanInfo()
     {
         super(com.ibm.eNetwork.beans.HOD.cpc.Converter.class,null);
     }




   public ConverterBeanInfo(Class beanClass, Class customizerClass) {
		super(beanClass, customizerClass);
	}




   public java.beans.BeanDescriptor getBeanDescriptor()
     {
     return new  BeanDescriptor(beanClass );
     }



   /**
    * Each PropertyDescriptor constructor looks up the named getter and setter on beanClass and
    * throws IntrospectionException if either is absent or their types disagree. That exception is
    * rethrown as an Error, so renaming an accessor on Converter without updating these strings
    * makes introspection of the bean fail outright.
    */
   public PropertyDescriptor[] getPropertyDescriptors()
     {
       try
	 {
            PropertyDescriptor inputTextType = new PropertyDescriptor("inputTextType",beanClass,"getInputTextType","setInputTextType");
	    PropertyDescriptor outputTextType = new PropertyDescriptor("outputTextType",beanClass,"getOutputTextType","setOutputTextType");
	    PropertyDescriptor inputTextOrientation = new PropertyDescriptor("inputTextOrientation",beanClass,"getInputTextOrientation","setInputTextOrientation");
	    PropertyDescriptor outputTextOrientation = new PropertyDescriptor("outputTextOrientation",beanClass,"getOutputTextOrientation","setOutputTextOrientation");
	    PropertyDescriptor inputFileName = new PropertyDescriptor("inputFileName",beanClass,"getInputFileName","setInputFileName");
	    PropertyDescriptor outputFileName = new PropertyDescriptor("outputFileName",beanClass,"getOutputFileName","setOutputFileName");
	    PropertyDescriptor inputCodepage = new PropertyDescriptor("inputCodepage",beanClass,"getInputCodepage","setInputCodepage");
	    PropertyDescriptor outputCodepage = new PropertyDescriptor("outputCodepage",beanClass,"getOutputCodepage","setOutputCodepage");
	    PropertyDescriptor inputHostType = new PropertyDescriptor("inputHostType",beanClass,"getInputHostType","setInputHostType");
	    PropertyDescriptor outputHostType = new PropertyDescriptor("outputHostType",beanClass,"getOutputHostType","setOutputHostType");
	    PropertyDescriptor numeralShaping = new PropertyDescriptor("numeralShaping",beanClass,"getNumeralShaping","setNumeralShaping");
	    // The three boolean properties use is-prefixed readers and are given no editor class
	    // below.
	    PropertyDescriptor lamAlef = new PropertyDescriptor("lamAlef",beanClass,"isLamAlef","setLamAlef");
	    PropertyDescriptor symSwap = new PropertyDescriptor("SymSwap",beanClass,"isSymSwap","setSymSwap");
	    PropertyDescriptor binMode = new PropertyDescriptor("BinMode",beanClass,"isBinMode","setBinMode");
	    PropertyDescriptor recordLength = new PropertyDescriptor("recordLength",beanClass,"getRecordLength","setRecordLength");
	    
	    // Paired properties share one editor class, so input and output values of the same kind
	    // are edited the same way.
	    inputFileName.setPropertyEditorClass(FileNamePropertyEditor.class);
	    outputFileName.setPropertyEditorClass(FileNamePropertyEditor.class);
	    inputCodepage.setPropertyEditorClass(CodePageWSEditor.class);
	    outputCodepage.setPropertyEditorClass(CodePageWSEditor.class);
	    inputTextType.setPropertyEditorClass(TextTypeEditor.class);
	    outputTextType.setPropertyEditorClass(TextTypeEditor.class);
	    inputHostType.setPropertyEditorClass(HostTypeCPCEditor.class);
	    outputHostType.setPropertyEditorClass(HostTypeCPCEditor.class);
	    inputTextOrientation.setPropertyEditorClass(TextOrientationEditor.class);
	    outputTextOrientation.setPropertyEditorClass(TextOrientationEditor.class);
	    numeralShaping.setPropertyEditorClass(NumeralShapeEditor.class);
	    recordLength.setPropertyEditorClass(IntegerPropertyEditor.class);
	    PropertyDescriptor pd[] = { inputTextType,outputTextType,inputTextOrientation,
            outputTextOrientation,inputFileName,outputFileName,inputCodepage,
            outputCodepage,inputHostType,outputHostType,numeralShaping,lamAlef,
            symSwap,binMode,recordLength };
	    return pd;
	 }
       catch(IntrospectionException ex)
	 {
            throw new Error(ex.toString());
	 }
     }



   /**
    * Exposes processConversion as the only method, described through the inherited method helper
    * with text from env under the key "bean". Any exception is printed and the superclass
    * descriptors are returned instead.
    */
   public MethodDescriptor[] getMethodDescriptors()
   {
     try
       {
       MethodDescriptor md[] = new MethodDescriptor[1];
       md[0] = method("processConversion",env.getMessage("bean",""));
       return md;
       }
      catch (Exception x)
         {
         System.out.println("getMethodDescriptors EXCEPTION: calling super");
         x.printStackTrace();
         return super.getMethodDescriptors();
         }
   }



   /**
    * Both icon sizes name the same image file.
    */
   public String getImage16()
     {
     return "Converter.gif";
     }



   public String getImage32()
     {
     return "Converter.gif";
     }


}
