package com.ralrotro.licensing.xml;

import com.ralrotro.licensing.License;
import com.ralrotro.licensing.LicenseSlots;
import com.ralrotro.licensing.definition.LimitDefinition;
import com.ralrotro.licensing.restriction.FeatureRestriction;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes the License object and its encapsulated objects
 * to an XML representation.
 */
public class LicenseXmlWriter extends XmlWriterBase {


    private FeatureSetWriter featureWriter; // for the features in the licsense
    private FeatureWriter slotWriter; // passed to the feature set writer
    private DefinitionWriter definitionWriter; // for limits definitions
    private RestrictionWriter restrictionWriter; // for restrictions in the license


    private License licenseModel;

    /**
     * Default Constructor
     */
    public LicenseXmlWriter() {
        initializeWriters();
    }


    /**
     * Constructor with a given Writer
     *
     * @param writer the Writer
     */
    public LicenseXmlWriter(Writer writer) {
        super(writer);
        initializeWriters();
    }


    /**
     * Constructor with a file.
     *
     * @param fileName the name of the file
     * @param append   value to append output
     * @param indent   value to indent output
     * @throws java.io.FileNotFoundException
     */
    public LicenseXmlWriter(String fileName,
                            boolean append,
                            boolean indent) throws FileNotFoundException {
        super(fileName, append, indent);
        initializeWriters();
    }


    /**
     * Constructor with a file.
     *
     * @param fileName the name of the file
     * @throws java.io.FileNotFoundException
     */
    public LicenseXmlWriter(String fileName) throws FileNotFoundException {
        super(fileName);
        initializeWriters();
    }


    /**
     * Constructor with a file.
     *
     * @param file   the file to write to.
     * @param append value to append output
     * @param indent value to indent output
     * @throws java.io.FileNotFoundException
     */
    public LicenseXmlWriter(File file,
                            boolean append,
                            boolean indent) throws FileNotFoundException {
        super(file, append, indent);
        initializeWriters();
    }


    /**
     * Constructor with a file
     *
     * @param input the file
     * @throws java.io.FileNotFoundException
     */
    public LicenseXmlWriter(File input) throws FileNotFoundException {
        super(input);
        initializeWriters();
    }


    /**
     * Generates the elements by using the Writers specified or
     * their default classes.
     */
    private void initializeWriters() {
        // The order matters: the setters call setOwner and need the created writers first.
        setFeatureWriter(createFeatureWriter());
        setSlotWriter(createSlotWriter());
        setDefinitionWriter(createDefinitionWriter());
        setRestrictionWriter(createRestrictionWriter());
        setTagName("license");
        // Output is unindented by default; writeDocument indents only when isIndent is true.
        setIndent(false);
    }


    /**
     * Sets the <code>FeatureSetWriter</code> to use by the scheme.
     *
     * @param featureWriter the new <code>FeatureSetWriter</code>.
     */
    protected void setFeatureWriter(FeatureSetWriter featureWriter) {
        this.featureWriter = featureWriter;
        this.featureWriter.setOwner(this);
    }


    /**
     * Creates the <code>FeatureSetWriter</code> to use by the scheme.
     *
     * @return FeatureSetWriter
     */
    protected FeatureSetWriter createFeatureWriter() {
        return new FeatureSetWriter();
    }


    /**
     * Sets the <code>FeatureWriter</code> to use by the scheme.
     *
     * @param slotWriter the new <code>FeatureWriter</code>.
     */
    protected void setSlotWriter(FeatureWriter slotWriter) {
        this.slotWriter = slotWriter;
        this.slotWriter.setOwner(this);
    }


    /**
     * Sets the <code>DefinitionWriter</code> to use by the scheme.
     *
     * @param definitionWriter the new <code>DefinitionWriter</code>.
     */
    protected void setDefinitionWriter(DefinitionWriter definitionWriter) {
        this.definitionWriter = definitionWriter;
        this.definitionWriter.setOwner(this);
    }


    /**
     * Sets the <code>RestrictionWriter</code> to use by the scheme.
     *
     * @param restrictionWriter the new <code>RestrictionWriter</code>.
     */
    protected void setRestrictionWriter(RestrictionWriter restrictionWriter) {
        this.restrictionWriter = restrictionWriter;
        this.restrictionWriter.setOwner(this);
    }


    /**
     * Creates the <code>FeatureWriter</code> to use by the scheme.
     *
     * @return FeatureWriter
     */
    protected FeatureWriter createSlotWriter() {
        return new FeatureWriter();
    }


    /**
     * Creates the <code>DefinitionWriter</code> to use by the scheme.
     *
     * @return DefinitionWriter
     */
    protected DefinitionWriter createDefinitionWriter() {
        return new DefinitionWriter();
    }


    /**
     * Creates the <code>RestrictionWriter</code> to use by the scheme.
     *
     * @return RestrictionWriter
     */
    protected RestrictionWriter createRestrictionWriter() {
        return new RestrictionWriter();
    }


    /**
     * Writes the contents of the documents. Splits off the tasks
     * into separate xml mapping classes.
     *
     * @param licenseElement the root node to append results to.
     */
    public void writeElement(Element licenseElement) {
        if (licenseModel != null) {
            Document doc = licenseElement.getOwnerDocument();
            Element featuresElement = doc.createElement("features");
            licenseElement.appendChild(featuresElement);

            List featureSets = licenseModel.getFeatureSets();
            featureWriter.setOwner(this);
            // The slot writer is attached on every write, so replacing it later still takes
            // effect.
            featureWriter.setFeatureWriter(slotWriter);
            for (int i = 0; i < featureSets.size(); i++) {
                // One shared feature writer is reused; each set is written before the next
                // replaces it.
                featureWriter.setFeatureSet((LicenseSlots) featureSets.get(i));
                featureWriter.processElement(featuresElement);
            }

            Element definitions = doc.createElement("definitions");
            licenseElement.appendChild(definitions);
            List defs = licenseModel.getDefinitions();
            for (Iterator iter = defs.iterator(); iter.hasNext(); ) {
                LimitDefinition element = (LimitDefinition) iter.next();
                definitionWriter.setDefinition(element);
                definitionWriter.processElement(definitions);
            }

            Element restrictions = doc.createElement("restrictions");
            licenseElement.appendChild(restrictions);
            List ress = licenseModel.getRestrictions();
            for (Iterator iter = ress.iterator(); iter.hasNext(); ) {
                FeatureRestriction element = (FeatureRestriction) iter.next();
                restrictionWriter.setRestriction(element);
                restrictionWriter.processElement(restrictions);
            }

            Element invalidates = doc.createElement("invalidates");
            licenseElement.appendChild(invalidates);
            // The entries are expected to be numeric strings; a non-numeric entry throws
            // NumberFormatException.
            LinkedList invalidIds = licenseModel.getHosts();
            for (Iterator iter = invalidIds.iterator(); iter.hasNext(); ) {
                Element invalidEl = doc.createElement("invalidLicense");
                invalidates.appendChild(invalidEl);
                DomHelper.setIntAttribute("ID", new Integer((String) iter.next()).intValue(), invalidEl);
            }

        } else {
            // writeElement requires a model to be set first.
            throw new IllegalArgumentException("No Model object defined for writing.");
        }
    }


    /**
     * Writes the given license to the assigned writer.
     *
     * @param object the license to write.
     */
    protected void writeContent(Object object) {
        setModelObject(object);
        writeDocument();
    }


    /**
     * Sets an object as the model object of this object
     * if it is a <code>License</code>.
     *
     * @param model the model object.
     */
    protected void setModelObject(Object model) {
        // Other types are ignored and the current model is kept.
        if (model instanceof License) {
            licenseModel = (License) model;
        }
    }


    /**
     * Returns the model object of this object.
     *
     * @return a <code>Object</code>.
     */
    public synchronized License getLicenseModel() {
        return licenseModel;
    }


    /**
     * Sets the model object of this object.
     *
     * @param license a <code>License</code>.
     */
    public synchronized void setLicenseModel(License license) {
        licenseModel = license;
    }


    protected String getLicensee() {
        return licenseModel.getLicensee();
    }


    protected String getMessage() {
        return licenseModel.getMessage();
    }


    protected String getVersion() {
        // A fixed value written regardless of the model.
        return "8.0";
    }


    protected String getProductName() {
        return "License Server";
    }


    protected String getPlatform() {
        return "JSP";
    }


    protected String getLicenseType() {
        return licenseModel.getEdition();
    }


    protected String getLicenseKey() {
        return licenseModel.getProductKey();
    }


    protected boolean isValidationEnabled() {
        // Returns the model's invalidated flag, not a separate validation setting.
        return licenseModel.isInvalidated();
    }


    protected long getExpirationTime() {
        // Supplies the creation time as the expiration value.
        return licenseModel.getCreationTime();
    }


    protected long getLastAccessTime() {
        // Supplies the perish period as the last access value.
        return licenseModel.getPerishPeriod();
    }


    protected long getEvictionPeriod() {
        return licenseModel.getOfflineGracePeriod();
    }


    protected String getLicenseName() {
        // Returns the minimum server version, not a name.
        return licenseModel.getMinimumServerVersion();
    }


    protected String getLicenseId() {
        return licenseModel.getName();
    }


    protected String getMaxUsers() {
        // A StringBuffer converts the value to text, so a null value comes out as "null".
        return new StringBuffer().append(licenseModel.getNextUpdate()).toString();
    }


    protected String getMaxHosts() {
        return new StringBuffer().append(licenseModel.getRefreshInterval()).toString();
    }


    protected boolean isLicenseValid() {
        return licenseModel.isAutoRegistrationAllowed();
    }


}
