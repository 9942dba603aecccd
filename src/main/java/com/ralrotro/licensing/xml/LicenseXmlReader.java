/*
 * Reads a license element into a License model. Each constructor picks a source and calls
 * initReaders, which creates the sub-readers and names this reader "license". That name makes
 * AbstractXmlReader.load start at the child element of that name. processElement copies the
 * license attributes onto the model. It then walks the features, definitions, restrictions and
 * invalidates subtrees, delegating each to its sub-reader. The model must be supplied through
 * setLicense or process() before loading; otherwise processElement throws
 * IllegalArgumentException.
 */
package com.ralrotro.licensing.xml;

import com.ralrotro.licensing.License;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;

/**
 * Reads a license from the XML file format.
 */
public class LicenseXmlReader extends AbstractXmlReader {
  private FeatureSetReader featureSetReader;
  private FeatureReader featureReader;
  private DefinitionXmlReader definitionReader;
  private RestrictionXmlReader restrictionReader;
  /**
   * Shared with the sub-readers. They only hold the reference they were last given, so
   * processElement passes it again before each subtree.
   */
  private License license;
  public HashMap registry;

  /**
   * Default constructor.
   */
  public LicenseXmlReader() {
    initReaders();
  }

  /**
   * Constructor.
   * @param reader A reader.
   */
  public LicenseXmlReader(Reader reader) {
    super(reader);
    initReaders();
  }

  /**
   * Constructor.
   * @param file A file object.
   */
  public LicenseXmlReader(File file) {
    super(file);
    initReaders();
  }

  /**
   * Constructor.
   * @param fname File name.
   */
  public LicenseXmlReader(String fname) {
    super(fname);
    initReaders();
  }

  /**
   * Constructor.
   * @param url The URL of the resource.
   */
  public LicenseXmlReader(java.net.URL url) {
    super(url);
    initReaders();
  }

  /**
   * Read the license data from the source.
   */
  public synchronized boolean load() throws FileNotFoundException, IOException {
    // IOExceptions are rethrown unchanged. Being synchronized, load shares one monitor with
    // setLicense and getLicense, so the model cannot be swapped in mid-load.
    try {
      return super.load();
    }
    catch(FileNotFoundException e) {
      throw e;
    }
    catch(IOException e) {
      throw e;
    }
  }

  /**
   * Sub-readers come from overridable factory methods, so a subclass can substitute its own
   * readers without changing this wiring.
   */
  private void initReaders() {
    setFeatureSetReader(newFeatureSetReader());
    setFeatureReader(newFeatureReader());
    setDefinitionReader(newDefinitionReader());
    setRestrictionReader(newRestrictionReader());
    setName("license");
  }

  /**
   * @param featureSetReader The featureSetReader to set.
   */
  public void setFeatureSetReader(FeatureSetReader featureSetReader) {
    this.featureSetReader = featureSetReader;
    this.featureSetReader.setParent(this);
    // During construction the license is still null, so this passes null. processElement supplies
    // the real model again before reading feature sets.
    this.featureSetReader.setLicense(license);
  }

  /**
   * @param featureReader The featureReader to set.
   */
  public void setFeatureReader(FeatureReader featureReader) {
    this.featureReader = featureReader;
    this.featureReader.setParent(this);
  }

  /**
   * @param definitionReader The definitionReader to set.
   */
  public void setDefinitionReader(DefinitionXmlReader definitionReader) {
    this.definitionReader = definitionReader;
    this.definitionReader.setParent(this);
    this.definitionReader.setLicenseModel(license);
  }

  /**
   * @param restrictionReader The restrictionReader to set.
   */
  public void setRestrictionReader(RestrictionXmlReader restrictionReader) {
    this.restrictionReader = restrictionReader;
    this.restrictionReader.setParent(this);
    this.restrictionReader.setLicenseModel(license);
  }

  protected FeatureSetReader newFeatureSetReader() {
    return new FeatureSetReader();
  }

  protected FieldMapReader newFieldMapReader() {
    return new FieldMapReader();
  }

  protected FeatureReader newFeatureReader() {
    return new FeatureReader();
  }

  protected AuxReader newAuxReader() {
    return new AuxReader();
  }

  protected DefinitionXmlReader newDefinitionReader() {
    return new DefinitionXmlReader();
  }

  protected RestrictionXmlReader newRestrictionReader() {
    return new RestrictionXmlReader();
  }

  /**
   * Only License contexts are accepted; any other object leaves the current model unchanged.
   */
  protected void process(Object context) {
    if (context instanceof License) {
      setLicense((License)context);
    }
  }

  /**
   * Set the class used as the data model for the license.
   * @param model A license object.
   */
  public synchronized void setLicense(License model) {
    this.license = model;
  }

  /**
   * Returns the class used as the data model for the license.
   * @return The license representation.
   */
  public synchronized License getLicense() {
    return license;
  }

    public void processElement(org.w3c.dom.Element elem) {
      // Precondition: a model must have been set; the else branch rejects the call.
      if (license != null) {
        // Read the attributes of the licence node.
        String licensee = DomHelper.getStringAttribute("ID", elem);
        String productName = DomHelper.getStringAttribute("productName", elem);
        String licenseName = DomHelper.getStringAttribute("licenseName", elem);
        // These two are parsed with Long.parseLong below, so they must hold decimal long text such
        // as "86400000". The other long attributes go through DomHelper.getLongAttribute.
        String nextUpdateAt = DomHelper.getStringAttribute("nextUpdate", elem);
        String updatePeriod = DomHelper.getStringAttribute("updatePeriod", elem);
        boolean autoReg = DomHelper.getBooleanAttribute("autoRegistrationAllowed", elem);
        // Attribute-to-model mapping is not one-to-one by name: signature goes to edition,
        // productName to message, and licenseServerInstanceID to productKey.
        String edition = DomHelper.getStringAttribute("signature", elem);
        String productKey =  DomHelper.getStringAttribute("licenseServerInstanceID", elem);
        String minimumServerVersion =  DomHelper.getStringAttribute("minimumServerVersion", elem);
        boolean invalidated =  DomHelper.getBooleanAttribute("invalidated", elem);
        long created =  DomHelper.getLongAttribute("created", elem);
        long perishPeriod =  DomHelper.getLongAttribute("perishPeriod", elem);
        long offlineGracePeriod =  DomHelper.getLongAttribute("offlineGracePeriod", elem);


        license.setLicensee(licensee);
        license.setMessage(productName);
        license.setName(licenseName);
        license.setAutoRegistrationAllowed(autoReg);
        license.setNextUpdate(Long.parseLong(nextUpdateAt));
        license.setRefreshInterval(Long.parseLong(updatePeriod));
        license.setEdition(edition);
        license.setProductKey(productKey);
        license.setInvalidated(invalidated);
        license.setCreationTime(created);
        license.setMinimumServerVersion(minimumServerVersion);
        license.setPerishPeriod(perishPeriod);
        license.setOfflineGracePeriod(offlineGracePeriod);

        // Read the features subtree.
        org.w3c.dom.Element featureSetElem = findChildElement(elem, "features");
        if (featureSetElem != null) {
          // One FeatureSetReader instance is reused for every featureSet element. It is
          // reconfigured with the current license and feature reader first, because initReaders
          // wired it while the license was null.
          FeatureSetReader reader = featureSetReader;
          reader.setParent(this);
          reader.setLicense(license);
          reader.setFeatureReader(featureReader);
          org.w3c.dom.NodeList list = featureSetElem.getChildNodes();
          for (int i = 0; i < list.getLength(); i++) {
            org.w3c.dom.Node node = list.item(i);
            // Only direct children named featureSet are handled; whitespace text nodes and other
            // elements are skipped.
            if (node instanceof org.w3c.dom.Element &&
                    node.getNodeName().equals("featureSet")) {
              org.w3c.dom.Element featureSet = (org.w3c.dom.Element)node;
              reader.processElement(featureSet);
            }
          }
        }

        // Read the definitions subtree.
        org.w3c.dom.Element definitionsElem = findChildElement(elem, "definitions");
        if (definitionsElem != null) {
          DefinitionXmlReader defReader = definitionReader;
          defReader.setParent(this);
          defReader.setLicenseModel(license);
          org.w3c.dom.NodeList nl = definitionsElem.getChildNodes();
          for (int i = 0; i < nl.getLength(); i++) {
            org.w3c.dom.Node node = nl.item(i);
            String nodeName = node.getNodeName();
            // Only namedUsers and hostids children reach the definition reader; any other child of
            // definitions is ignored.
            if (node instanceof org.w3c.dom.Element &&
                    (nodeName.equals("namedUsers") ||
                     nodeName.equals("hostids"))) {
              org.w3c.dom.Element defElement = (org.w3c.dom.Element)node;
              defReader.processElement(defElement);
            }
          }
        }

        // Read the restrictions subtree
        org.w3c.dom.Element restrictionsElem = findChildElement(elem, "restrictions");
        if (restrictionsElem != null) {
          RestrictionXmlReader restrictionReader2 = restrictionReader;
          restrictionReader2.setParent(this);
          restrictionReader2.setLicenseModel(license);
          org.w3c.dom.NodeList list =restrictionsElem.getChildNodes();
          for (int i = 0; i < list.getLength(); i++) {
            org.w3c.dom.Node node = list.item(i);
            String nodeName = node.getNodeName();
            // For the last four names the Element test lies outside the grouping. Text and comment
            // nodes are named "#text" and "#comment", so only Element nodes can match those names,
            // and the cast below holds.
            if ((node instanceof org.w3c.dom.Element && (nodeName.equals("expirationDate") || nodeName.equals("simultaneousInstancesPerUser") || node.getNodeName().equals("userNameIsLoginName") || node.getNodeName().equals("namedUsers") || node.getNodeName().equals("hostids"))) || node.getNodeName().equals("invalidCentralRestriction") || node.getNodeName().equals("concurrentUsage") || node.getNodeName().equals("unrestrictedNamedUsers") || node.getNodeName().equals("unrestrictedHostIDs")) {
              org.w3c.dom.Element rstrctnElem = (org.w3c.dom.Element)node;
              restrictionReader2.processElement(rstrctnElem);
            }
          }
        }

        // Read the invalidated licenses subtree
        org.w3c.dom.Element invalidatedLicensesElem = findChildElement(elem, "invalidates");
        if (invalidatedLicensesElem != null) {
           org.w3c.dom.NodeList list = invalidatedLicensesElem.getChildNodes();
           for (int i = 0; i < list.getLength(); i++) {
              org.w3c.dom.Node node = list.item(i);
              String nodeName = node.getNodeName();
              if (node instanceof org.w3c.dom.Element &&
                  nodeName.equals("invalidLicense")) {

                 // Each invalidLicense element contributes its ID attribute to the model through
                 // addHost.
                 String hostName = ((org.w3c.dom.Element)node).getAttribute("ID");
                 license.addHost(hostName);
              }
           }
        }
      }
      else {
        // Thrown when load reaches processing without a model having been set.
        throw new IllegalArgumentException(
          "No Model object defined for reading.");
      }
    }
}
