package com.ralrotro.application.swing.service.layout.property;

import com.ralrotro.application.reference.TSApplicationReference;
import com.ralrotro.application.swing.dialog.TSDialogCallBackListener;
import com.ralrotro.application.swing.dialog.TSDialogWithCallBack;
import com.ralrotro.application.swing.dialog.TSEButtonKeyListener;
import com.ralrotro.canvas.swing.TSBaseSwingCanvas;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.event.TSDEventManager;
import com.ralrotro.drawing.event.TSDrawingChangeEvent;
import com.ralrotro.drawing.event.TSDrawingChangeListener;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.graphicaldrawing.awt.TSEImage;
import com.ralrotro.graphicaldrawing.event.TSEEventManager;
import com.ralrotro.graphicaldrawing.event.TSESelectionChangeEvent;
import com.ralrotro.graphicaldrawing.event.TSESelectionChangeListener;
import com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper;
import com.ralrotro.interactive.command.TSCommand;
import com.ralrotro.interactive.command.editing.TSELayoutCommand;
import com.ralrotro.interactive.command.editing.TSERoutingCommand;
import com.ralrotro.interactive.service.TSEAllOptionsServiceInputData;
import com.ralrotro.interactive.swing.TSSwingCanvas;
import com.ralrotro.interactive.swing.TSSwingCanvasPool;
import com.ralrotro.interactive.swing.TSSwingCanvasPoolListener;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.ServiceErrorMapper;
import com.ralrotro.service.client.TSServiceProxy;
import com.ralrotro.service.event.TSServiceInputChangeEvent;
import com.ralrotro.service.event.TSServiceInputChangeEventData;
import com.ralrotro.service.event.TSServiceInputChangeListener;
import com.ralrotro.service.layout.ServiceErrorCodeProvider;
import com.ralrotro.util.event.TSBaseEventManager;
import com.ralrotro.util.event.TSGroupEventData;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

public abstract class TSEBaseLayoutPropertiesDialog extends JDialog implements ActionListener, TSSwingCanvasPoolListener, TSDrawingChangeListener,
                TSServiceInputChangeListener, TSESelectionChangeListener, TSDialogWithCallBack , KeyListener{

    TSSwingCanvasPool canvasPool = null;
    TSETabComponent[] tabs;
    int numberOfTabs;
    protected JTabbedPane tabbedPane;
    protected JPanel buttonPanel;
    protected JButton okButton;
    protected JButton cancelButton;
    protected JButton applyButton;
    protected JButton layoutButton;
    protected JButton resetButton;
    protected JButton defaultsButton;
    Window owner;
    protected TSServiceProxy layoutProxy;
    protected TSEAllOptionsServiceInputData inputData;
    TSSwingCanvas swingCanvas;
    protected Rectangle bounds;
    protected TSEResourceBundleWrapper labels;
    Class loaderClass;
    TSDialogCallBackListener callBackListener;
    protected ServiceErrorMapper layoutHelper = null;

    /**
     * Creates the dialog for the active canvas of the given canvas pool
     * and registers it with that pool.
     *
     * @param owner      the owner of this <TT>Dialog</TT>.
     * @param title      the title to display in the dialog's border.
     * @param scPool     the <TT>TSSwingCanvasPool</TT> which is used to collect the <TT>Canvas</TT>s in the diagram.
     * @param proxy      the service proxy used to lay out the graph.
     * @param iData      the <TT>TSServiceInputData</TT> used with the layout command.
     * @param loaderClass the class used to load the tab images.
     */
    public TSEBaseLayoutPropertiesDialog(Frame owner,
            String title, TSSwingCanvasPool scPool, TSServiceProxy proxy, TSEAllOptionsServiceInputData iData, Class loaderClass){
        // The delegated constructor already builds the UI for the active canvas; setCanvasPool
        // then registers with the pool and sets the canvas again with the input data stored for
        // its graph manager, in place of iData.
        this(owner, title, scPool.getActiveCanvas(), proxy, iData, loaderClass);
        setCanvasPool(scPool);
    }

    /**
     * Creates the dialog for the given canvas. Listeners are registered
     * only if the canvas is non-<B>null</B>.
     *
     * @param owner         the owner of this <TT>Dialog</TT>.
     * @param title         the title to display in the dialog's border.
     * @param swingCanvas the parent canvas operated on by this dialog.
     * @param proxy         the service proxy used to lay out the graph.
     * @param iData         used with the layout command.
     * @param loaderClass the class used to load the tab images.
     */
    public TSEBaseLayoutPropertiesDialog(Frame owner,
            String title, TSSwingCanvas swingCanvas, TSServiceProxy proxy, TSEAllOptionsServiceInputData iData, Class loaderClass){
        super(owner, title);
        this.owner = owner;
        this.swingCanvas = swingCanvas;
        this. layoutProxy = proxy;
        this.inputData = iData;
        setImageLoaderClass(loaderClass);
        // The tab count comes from getTabNames() before any tab exists; createTabbedPane may later
        // lower it when some names yield no tab.
        setNumberOfTabs(getTabNames().length);
        // The array must exist before init(), because createTabbedPane fills it by index.
        tabs = new TSETabComponent[numberOfTabs];

        // With a null canvas there is no graph manager to listen to; setCanvas registers the
        // listeners later.
        if ( this.swingCanvas != null ) {
            registerListeners();
        }
        // Created after the listeners are registered but before init(), because init() calls
        // selectCorrectTab, which casts layoutHelper.
        layoutHelper = new ServiceErrorCodeProvider();
        init();
        pack();
        setLocationRelativeTo(owner);
    }

    /**
     * Initializes the dialog box layout and creates all the components.
     */

    protected void init(){

        // Set before the buttons are created so that their mnemonics are underlined.
        UIManager.put("Button.showMnemonics", Boolean.TRUE);

        labels = TSEResourceBundleWrapper.getSystemLabelBundle();
        // Must follow the labels assignment, because makeButtonPanel reads its button texts from
        // labels.
        buttonPanel = makeButtonPanel();

        //Create a tabbed pane and set the tabs to the components in tabList.
        tabbedPane = createTabbedPane();
        selectCorrectTab();
        tabbedPane.addKeyListener(this);

        Container cp = getContentPane();

        // Width of the <code>tabbedPane</code>.
        Dimension tabbedPanePreferredSize = tabbedPane.getPreferredSize();

        Dimension buttonPanelPreferredSize = buttonPanel.getPreferredSize();

        // Margin in pixels around and between the two areas. For a pane 400x300 and a button row
        // 380x30, the content pane becomes 424 wide and 36+300+30 = 366 high.
        int distance = 12;

        // Maximum width of the portion of the dialog box containing the UI elements.
        int maxWidth = (int) Math.max( tabbedPanePreferredSize.getWidth(),
                buttonPanelPreferredSize.getWidth() );
        tabbedPane.setBounds( distance, distance,
                maxWidth, (int) tabbedPanePreferredSize.getHeight() );

        buttonPanel.setBounds( distance, ( 2 * distance +
                (int) tabbedPanePreferredSize.getHeight() ),
                maxWidth, (int) buttonPanelPreferredSize.getHeight() );

        // Set the preferred size of the <code>contentPane</code> of the dialog
        // box such that it is just big enough to fit the <code>tabbedPane</code>
        // and the <code>buttonPanel</code>.
        ((JPanel)cp).setPreferredSize(
                new Dimension( maxWidth + ( 2 * distance ),
                        ( 3 * distance ) + (int) tabbedPanePreferredSize.getHeight() +
                        (int) buttonPanelPreferredSize.getHeight() ) );


        // A null layout makes the setBounds calls above decide placement, so the preferred size
        // set on the content pane must match them.
        cp.setLayout( null );
        cp.add( tabbedPane );
        cp.add( buttonPanel );

        // Register this dialog with the button key listener so keyboard pressed
        // events can be registered.
        addKeyListener( new TSEButtonKeyListener( this, this ) );

        // Closing only hides the dialog so it can be shown again; windowClosing below throws away
        // pending edits the way Cancel does.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        addWindowListener((new WindowAdapter(){
            public void windowClosing(WindowEvent e) {
                onReset();
            }
        }));
    }

    /**
     * Get the <TT>TSSwingCanvasPool</TT> for the whole diagram.
     *
     * @return the current <TT>TSSwingCanvasPool</TT>.
     */
    public TSSwingCanvasPool getCanvasPool(){
        return canvasPool;
    }

    /**
     * Set the <TT>TSSwingCanvasPool</TT> for the whole diagram.
     * Also adds this dialog box to the given canvas pool.
     *
     * @param scPool a <TT>TSSwingCanvasPool</TT> that contains all the peered <TT>Canvas</TT>s belonging to the diagram.
     */
    public void setCanvasPool(TSSwingCanvasPool scPool){
        // Leaving the old pool first stops its active-canvas events from reaching this dialog.
        if (canvasPool != null) {
            canvasPool.removeListener(this);
        }
        canvasPool = scPool;
        if (canvasPool != null) {
            canvasPool.addListener(this);
            // Only a TSBaseSwingCanvas can supply the graph manager that the stored input data is
            // keyed on.
            if (canvasPool.getActiveCanvas() instanceof TSBaseSwingCanvas)
                setCanvas(canvasPool.getActiveCanvas(),
                        getInputData((TSBaseSwingCanvas)canvasPool.getActiveCanvas()));
        }
    }


    /**
     * Called when the active canvas changes in the given canvas pool.
     *
     * @param pool the canvas pool.
     * @param oldCanvas the canvas that used to be active.
     * @param newCanvas the canvas that is now active.
     */
    public void activeCanvasChanged(TSSwingCanvasPool pool,
            TSSwingCanvas oldCanvas,
            TSSwingCanvas newCanvas){
        // Events from a pool other than the current one are ignored.
        if (pool == getCanvasPool()) {
            setCanvas(newCanvas, getInputData(newCanvas));
        }
    }

    private TSEAllOptionsServiceInputData getInputData(TSBaseSwingCanvas canvas){
        TSEAllOptionsServiceInputData iData = null;
        if (canvas != null){
            // Input data is looked up per graph manager under the "LAYOUT_INPUT_DATA" key; a null
            // canvas gives null input data.
            iData = (TSEAllOptionsServiceInputData)TSApplicationReference.getInstance().getReference(
                    canvas.getGraphManager(),"LAYOUT_INPUT_DATA");

        }
        return iData;
    }

    /**
     * Creates the standard <TT>JTabbedPane</TT> used by this dialog.
     * Tab names, images, and components will be initialized; the tab
     * components are created by createAppropriateTab(String).
     *
     * @return the configured <TT>JTabbedPane</TT>.
     */

    public JTabbedPane createTabbedPane() {
        JTabbedPane tabbedPane = new JTabbedPane();
        Color bgColorOfDialog = new JPanel().getBackground();
        double widthOfAllTabs = 0;
        double widthOfMaximumTab = -1;
        int tabOffset = 0;
        int numberOfTabs = getNumberOfTabs();
        this.getClass().getName();
        for (int i=0; i < numberOfTabs ; i++) {
            String currentName = getTabNames()[i];
            TSETabComponent newTab =  createAppropriateTab(currentName);
            if (newTab != null) {
                if (getImageLoaderClass() != null) {
                    Image curImage = TSEImage.loadImage(getImageLoaderClass(),
                            "images/" +
                            currentName.toLowerCase() + ".gif");
                    if (curImage != null) {
                        ImageIcon curIcon = new ImageIcon(curImage);
                        tabbedPane.addTab(currentName, curIcon, newTab);
                    } else {
                        tabbedPane.addTab(currentName, newTab);
                    }
                } else {
                    tabbedPane.addTab(currentName, newTab);
                }
                // Tabs whose factory returned null are skipped, so later tabs shift down by the
                // running tabOffset; with tab 1 null, name index 2 lands in slot 1 and at pane
                // index 1, which keeps tabs[] and the pane indexes aligned.
                tabs[i - tabOffset] = newTab;
                tabbedPane.setBackgroundAt(i - tabOffset, bgColorOfDialog );
                widthOfMaximumTab = Math.max(widthOfMaximumTab, newTab.getPreferredSize().getWidth());
                // Summed header widths let the pane be widened below so that all tab headers fit
                // in one run; the bounds are read right after addTab, before the 11-point font is
                // set.
                widthOfAllTabs += tabbedPane.getUI().getTabBounds(tabbedPane, i - tabOffset).getWidth();
            }
            else {
                tabOffset++;
            }
            // numberOfTabs shrinks to the count of tabs actually created, so the other loops never
            // reach the null slots left at the end of tabs[]; with three names and one null
            // factory result it ends at 2.
            setNumberOfTabs( (i - tabOffset) + 1);
        }
        tabbedPane.setFont(new Font("Dialog", Font.PLAIN, 11));
        // Make the pane wide enough for the widest tab and for all tab headers.
        if (widthOfMaximumTab > 0){
            double preferredWidthOfPane = Math.max(tabbedPane.getPreferredSize().getWidth(),
                    widthOfMaximumTab);
            preferredWidthOfPane = Math.max (preferredWidthOfPane, widthOfAllTabs);
            tabbedPane.setPreferredSize(new Dimension ((int)preferredWidthOfPane,
                    (int)tabbedPane.getPreferredSize().getHeight()));
        }
        return tabbedPane;
    }

    protected void selectCorrectTab(){
        // Nothing is selected when there are no tabs or no graph, so the pane keeps its current
        // selection.
        if (numberOfTabs <= 0 || getGraph() == null)
            return;

        // Both values are read through layoutHelper from the current inputData; the operation
        // option is global (null context) while the layout style belongs to the current graph.
        int operation = layoutHelper.readInt(inputData, null,
                "all:all:none:operation");
        int layoutStyle = layoutHelper.readInt(inputData, getGraph(),
                "layout:all:graph:layoutStyle");
        // Falls back to the first tab when no tab matches the current operation, or for automatic
        // layout when no tab has the current layout style.
        int tabIdx = 0;
        for (int i=0; i < getNumberOfTabs(); i++){
            if (tabs[i] == null)
                continue;
            if (tabs[i].getOperation() == operation){
                /*
                 * Special case for "automatic layout".
                 */
                if (operation == 1000){
                    if (tabs[i].getLayoutStyle() == layoutStyle){
                        tabIdx = i;
                        break;
                    }
                    else continue;
                }
                /*
                 * Special case for routing.
                 */
                else if (operation == 1001){
                    tabIdx = i;
                    break;
                }
            }
        }
        tabbedPane.setSelectedIndex(tabIdx);
    }
    protected abstract TSETabComponent createAppropriateTab(String name);

    /**
     * Initializes the button panel.
     *
     * @return the <TT>JPanel</TT> containing the <TT>JButton</TT>s.
     */

    public JPanel makeButtonPanel() {
        JPanel buttonPanel = new JPanel();
        int widthOfButton = 0;

        okButton = new JButton(labels.getStringSafely("OK"));
        okButton.setActionCommand("ok");
        okButton.addActionListener(this);

        cancelButton=new JButton(labels.getStringSafely("Cancel"));
        cancelButton.setActionCommand("cancel");
        cancelButton.addActionListener(this);

        applyButton = new JButton(labels.getStringSafely("Apply"));
        applyButton.setActionCommand("apply");
        applyButton.addActionListener(this);
        applyButton.setMnemonic('a');

        layoutButton = new JButton(labels.getStringSafely("Layout"));
        layoutButton.setActionCommand("layout");
        layoutButton.addActionListener(this);
        layoutButton.setMnemonic('l');

        resetButton=new JButton(labels.getStringSafely("Reset"));
        resetButton.setActionCommand("reset");
        resetButton.addActionListener(this);
        resetButton.setMnemonic('r');


        defaultsButton = new JButton(labels.getStringSafely("Defaults"));

        defaultsButton.setActionCommand("defaults");
        defaultsButton.addActionListener(this);
        defaultsButton.setMnemonic('d');

        // Runs before the row is laid out so that Apply and Reset start disabled until a tab
        // reports a change.
        deactivateButtons();

        // <code>buttonPanel</code> uses <TT>BoxLayout</TT> to arrange the
        // components in a horizontal row.
        buttonPanel.setLayout(new BoxLayout(buttonPanel,BoxLayout.X_AXIS));

        // The "glue" component pushes the buttons to the right side of the panel.
        buttonPanel.add(Box.createHorizontalGlue());

        buttonPanel.add(okButton);
        // <code>Box.createRigidArea()</code> is used to keep some empty space
        // between components.
        buttonPanel.add(Box.createRigidArea(new Dimension(5,0)));
        buttonPanel.add(cancelButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(5,0)));
        buttonPanel.add(applyButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(5,0)));
        buttonPanel.add(layoutButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(5,0)));
        buttonPanel.add(resetButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(5,0)));
        buttonPanel.add(defaultsButton);

        List buttonList = new Vector();
        buttonList.add(okButton);
        buttonList.add(cancelButton);
        buttonList.add(applyButton);
        buttonList.add(layoutButton);
        buttonList.add(resetButton);
        buttonList.add(defaultsButton);

        // First pass finds the widest preferred width; the second gives every button that width so
        // the row is uniform.
        for(Iterator it = buttonList.iterator(); it.hasNext(); ){
            JButton currentButton = (JButton)it.next();
            widthOfButton =Math.max(widthOfButton, (int)currentButton.getPreferredSize().getWidth());
        }
        for(Iterator it = buttonList.iterator(); it.hasNext(); ){
            JButton currentButton = (JButton)it.next();
            Dimension buttonDimension = new Dimension(widthOfButton, (int)currentButton.getPreferredSize().getHeight());
            currentButton.setSize(buttonDimension);
            currentButton.setPreferredSize(buttonDimension);
            currentButton.setMaximumSize(buttonDimension);
        }
        // "layoutButton" is disabled if a "layoutProxy" is unavailable.
        if (layoutProxy == null)
            layoutButton.setEnabled(false);

        return buttonPanel;
    }


    public void dispose(){
        unregisterListeners();
        super.dispose();
    }

    /**
     * Handles various button presses. For example, the "ok" button hides
     * the dialog box and then commits the changes,
     * the "apply" button commits changes without closing the dialog,
     * the "reset" button undoes all the changes made in the dialog,
     * the "layout" button commits changes and then runs the operation
     * of the selected tab.
     *
     * @param ae the <TT>ActionEvent</TT> generated by the button's press.
     */

    public void actionPerformed(ActionEvent ae){
        String actionCommand = ae.getActionCommand();

        // OK hides before applying, and Cancel hides before resetting; any command other than the
        // five named ones is treated as "defaults".
        if (actionCommand.equals("ok")){
            setVisible(false);
            onApply();
        } else if (actionCommand.equals("cancel")){
            setVisible(false);
            onReset();
        } else if (actionCommand.equals("apply")){
            onApply();
        } else if (actionCommand.equals("layout")){
            // Changes are committed first so that the command runs with the options now shown in
            // the dialog.
            onApply();
            onLayout();
        } else if (actionCommand.equals("reset")){
            onReset();
        } else {
            onDefaults();
        }
    }

    /**
     * Handles changes in the dialog box once the "ok" button or the<BR>
     * "apply" button  has been pressed.
     */

    public void onApply(){
        // Without a canvas there is no event manager to group the changes, so nothing is applied.
        if ( getCanvas() == null ){
            return;
        }
        TSBaseEventManager evtManager= (TSEEventManager) (((TSGraphManager) ((TSBaseSwingCanvas)getCanvas()).getGraphManager()).getEventManager());
        int context = evtManager.getContext();
        // Context and coalescing are changed only for the tab updates and then restored in reverse
        // order, so the caller's event state is kept. An exception from a tab skips the restore.
        evtManager.setContext(17);
        boolean coalesce = evtManager.isCoalesce();
        evtManager.setCoalesce(true);
        TSETabComponent currentTab;
        // Only tabs that report a change are applied.
        for (int i = 0;i<numberOfTabs;i++){
            currentTab=tabs[i];
            if (currentTab.isChanged()){
                currentTab.onApply();
            }
        }
        evtManager.setCoalesce(coalesce);
        evtManager.setContext(context);

        ((TSBaseSwingCanvas)getCanvas()).updateScrollBarValues();
        deactivateButtons();
    }

    /**
     * Handles the "layout" button. Sets the operation of the selected tab
     * in the service input data and transmits a layout or routing command
     * that uses the layout proxy.
     *
     * @see #layoutButton
     */

    public void onLayout(){
        TSCommand command = null;
        Object oldService = null;
        try{
            if ( layoutProxy != null ){

                // Assumes every selected pane component is a TSETabComponent.
                int operation =
                        ((TSETabComponent)tabbedPane.getSelectedComponent()).getOperation();

                // 1000: automatic layout
                if  (
                        operation == 1000
                ) {

                    ((TSServiceInputData) inputData).setOption(
                            null,
                            "all:all:none:operation",
                            1000);
                    int layoutStyle =
                            ((TSETabComponent)tabbedPane.getSelectedComponent()).
                            getLayoutStyle();

                    //default to graphs.
                    if ( layoutStyle == 0 ){
                        layoutStyle = layoutHelper.readInt(
                                inputData,
                                getGraph(),
                                "layout:all:graph:layoutStyle");
                    }

                    command = new TSELayoutCommand(
                            swingCanvas, layoutProxy, inputData,
                            layoutStyle);

                // 1001: routing
                } else if  ( operation == 1001 ) {

                    // Set the current operation as ROUTE
                    ((TSServiceInputData) inputData).setOption(
                            null,
                            "all:all:none:operation",
                            1001);


                    command = new TSERoutingCommand(
                            swingCanvas,
                            layoutProxy, inputData);

                }
                else {
                    // Any other operation transmits nothing; the finally block still restores the
                    // cursor and user actions.
                    return;
                }



                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // User actions stay off while the command is transmitted, and the finally block
                // turns them back on on every path.
                getCanvas().setUserActionEnabled(false);
                swingCanvas.getCommandManager().transmit( command);
            }
        }
        catch ( Exception e ){
            // Errors are passed to the registered call-back handler, if there is one, instead of
            // being thrown.
            callBack(e);
            if ( oldService != null){
                inputData.setOption(
                        getGraph(), "layout:all:graph:layoutStyle", oldService);
            }
        }
        finally{
            // restore the original cursor on the dialog
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            // Runs even when layoutProxy is null or when the command failed.
            getCanvas().setUserActionEnabled(true);
        }
    }


    /**
     * Undoes all the changes made in the dialog.
     */

    public void onReset(){
        for(int i=0;i<numberOfTabs;i++){
            // Only reset the tabs that have a graph.
            TSETabComponent tempTab = tabs[i];
            // Tabs without a graph have no stored values to go back to.
            if(tempTab.getGraph()!=null)
                tempTab.onReset();
        }
        deactivateButtons();
    }


    /**
     * Marks every tab as changed and sets its fields to default values.
     */

    public void onDefaults(){
        for(int i=0;i<numberOfTabs;i++){
            TSETabComponent currTab=tabs[i];
            // Each tab is marked changed before its defaults are loaded, so that a later Apply
            // commits them.
            currTab.setChanged(true);
            currTab.onDefaults();
        }
        activateButtons();
    }

    /**
     * Enables the buttons that act on pending changes.
     */

    public void activateButtons(){

        applyButton.setEnabled(true);
        resetButton.setEnabled(true);
        // Layout and Defaults are enabled only with a canvas; Layout also needs a proxy.
        if (swingCanvas != null){
            if ( layoutProxy != null )
                layoutButton.setEnabled(true);
            defaultsButton.setEnabled(true);
        }
    }



    /**
     * Disables the buttons that act on pending changes.
     */

    public void deactivateButtons(){

        applyButton.setEnabled(false);
        resetButton.setEnabled(false);
        // Layout and Defaults stay enabled after an apply when a canvas is present, because they
        // do not depend on pending changes.
        if (swingCanvas == null || layoutProxy == null)
            layoutButton.setEnabled(false);
        if (swingCanvas == null)
            defaultsButton.setEnabled(false);
    }

    /**
     *
     * <strong>UI Class</strong>
     *
     * <p>Sets up the event listeners for drawing changes, service input changes,
     * and also the selection change so that the dialog
     * can be populated with the correct values.
     *
     */
    public void registerListeners () {
        TSGraphManager graphManager = ((TSBaseSwingCanvas)swingCanvas).getGraphManager();
        TSEEventManager evtManager= (TSEEventManager) graphManager.getEventManager();
        ((TSDEventManager)evtManager).addDrawingChangeListener(graphManager, this, 20971520L);
        evtManager.addListener(graphManager, this, 1L, TSESelectionChangeEvent.class);
        evtManager.addServiceInputChangeListener(graphManager, this);
    }


    /**
     * Removes all registered listeners.
     *
     */
    public void unregisterListeners () {
        if ( swingCanvas != null ) {
            TSEEventManager evtManager= (TSEEventManager) ((TSGraphManager) ((TSBaseSwingCanvas)swingCanvas).getGraphManager()).getEventManager();
            // removeListener(this) drops all three registrations made in registerListeners at
            // once.
            evtManager.removeListener(this);
        }
    }

    public void drawingChanged(TSDrawingChangeEvent evt) {
        // Layout mode change: update all the tabs, not only the selected one.
        if(evt.getType() == 16777216L){
            for(int i = 0; i < getNumberOfTabs(); i++){
                tabs[i].onLayout();
            }
            return;
        }
        onMarginsChanged();
    }


    /**
     * Updates the dialog box whenever the margins change.
     * Each tab is updated thereafter.
     */

    private void onMarginsChanged() {
        // Only update the tabs that are associated with a graph.
        for(int i=0; i< numberOfTabs ;i++){
            TSETabComponent tempTab = tabs[i];
            if (tempTab.getGraph() != null) {
                tempTab.onMarginsChanged();
            }
        }
        deactivateButtons();
    }


    public void selectionChanged(TSESelectionChangeEvent evt) {
        onNewGraph();
    }


    public void serviceInputChanged(TSServiceInputChangeEvent evt) {
        // Group events are unpacked so each item goes through the same single-item handler.
        if(evt.isGroupEvent()){
            TSGroupEventData eventData = (TSGroupEventData)evt.getData();
            List dataList = eventData.getDataList();
            for (Iterator it = dataList.iterator(); it.hasNext(); ) {
                TSServiceInputChangeEventData event = (TSServiceInputChangeEventData)it.next();
                serviceInputChanged(event);
            }
        }
        else{
            serviceInputChanged((TSServiceInputChangeEventData)evt.getData());
        }
    }

    public void serviceInputChanged(TSServiceInputChangeEventData evtData) {
        // 1L: option changed
        if (evtData.getType() == 1L){
            // Only option changes for the current graph are handled: a layout style change
            // reselects the tab, and any other option reloads the tab values.
            if ((evtData.getOptionContext() == getGraph())){
                if (evtData.getOptionName().equals("layout:all:graph:layoutStyle"))
                    selectCorrectTab();
                else
                    onReset();
            }
        }
    }

    /**
     * Updates the different tabs in the dialog whenever the graph is
     * changed.
     */

    public void onNewGraph() {
        TSEGraph newGraph=getGraph();
        for(int i=0;i<getNumberOfTabs();i++)
        {
            // Every tab is marked changed and given the new graph before the reset, so each one
            // reloads from it.
            tabs[i].setChanged(true);
            tabs[i].setGraph(newGraph);
        }
        onReset();
        selectCorrectTab();
        deactivateButtons();
    }

    public void onGlobalOptionChanged(String name, Object value){
        TSETabComponent[] tabs = getTabs();
        for(int i=0;i<getNumberOfTabs();i++)
        {
            tabs[i].onGlobalOptionChanged(name,value);
        }
    }

    /**
     * Get the <TT>TSSwingCanvas</TT> used by this dialog.
     *
     * @return the <TT>TSSwingCanvas</TT> object used by this dialog.
     */

    public TSSwingCanvas getGraphWindow(){
        return getCanvas();
    }

    public TSSwingCanvas getCanvas(){
        return swingCanvas;
    }

    /**
     * Sets the <TT>TSSwingCanvas</TT> used by this dialog.
     *
     * @param gw the <TT>TSSwingCanvas</TT> object used by this dialog.
     * @param iData the internal <TT>ServiceInputData</TT> that holds the options.
     * @see #setCanvas
     * @see #getGraphWindow
     */
    public void setGraphWindow(TSSwingCanvas gw, TSEAllOptionsServiceInputData iData){
        setCanvas(gw,iData);
    }

    /**
     * Sets the <TT>TSSwingCanvas</TT> used by this dialog.
     *
     * @param swingCanvas the <TT>TSSwingCanvas</TT> object used by this dialog.
     * @param iData the internal <TT>ServiceInputData</TT> that holds the options.
     * @see #getCanvas
     * @see #setCanvas
     */
    public void setCanvas(TSSwingCanvas swingCanvas, TSEAllOptionsServiceInputData iData){
        // Listeners must leave the old canvas's event manager before the field is replaced,
        // because unregisterListeners uses the field.
        if (getCanvas() != null) {
            unregisterListeners();
        }
        this.swingCanvas = swingCanvas;
        this.inputData = iData;
        TSETabComponent[] tabs = getTabs();
        for (int i=0; i<numberOfTabs; i++){
            tabs[i].setServiceInputData(iData);
        }
        JPanel cp = (JPanel)getContentPane();
        if (getCanvas() != null) {
            cp.add(tabbedPane);
            cp.revalidate();
            cp.repaint();
            registerListeners();
            onNewGraph();
        }
        else {
            onNewGraph();
            deactivateButtons();

            // With no canvas the pane is removed from the content pane; the canvas branch adds it
            // back.
            cp.remove(tabbedPane);
            cp.revalidate();
            cp.repaint();
        }
    }

    /**
     * Retrieves the selected graph of the canvas, or its main display
     * graph if no graph is selected.
     *
     * @return the <TT>TSEGraph</TT> operated on by this dialog.
     */

    public TSEGraph getGraph(){
        TSEGraph graph = null;
        if ( swingCanvas != null ){
            // The selected graph wins; when there is none, the main display graph is used.
            graph = ((TSBaseSwingCanvas)swingCanvas).getGraphManager().selectedGraph();
            if (graph == null) {
                // Get the topmost graph found
                graph = (TSEGraph) ((TSDGraphManager)((TSBaseSwingCanvas)swingCanvas).getGraphManager()).getMainDisplayGraph();
            }
        }
        return graph;
    }

    public int getNumberOfTabs() {
        return numberOfTabs;
    }

    public void setNumberOfTabs(int numberOfTabs) {
        this.numberOfTabs = numberOfTabs;
    }

    public TSETabComponent[] getTabs() {
        return tabs;
    }

    public void setTabs(TSETabComponent[] tabs) {
        this.tabs = tabs;
    }

    public void setImageLoaderClass(Class loaderClass) {
        this.loaderClass = loaderClass;
    }

    public Class getImageLoaderClass() {
        return loaderClass;
    }

    public JButton getOKButton() {
        return okButton;
    }
    public JButton getCancelButton() {
        return cancelButton;
    }


    /**
     * Selects the correct tab before the dialog is shown.
     *
     * @param showit whether the dialog is shown.
     */
    public void setVisible(boolean showit){
        if (showit)
            selectCorrectTab();
        super.setVisible(showit);
    }

    public void registerCallBackListener(TSDialogCallBackListener listener) {
        setCallBackHandler(listener);
    }


    /**
     * Sets the call back handler of this dialog.
     * Usually made by an <TT>Object</TT> that wants to be notified when
     * an exception occurs at the runtime.
     * @param lstr the call back <TT>TSDialogCallBackListener</TT> .
     * @see #callBack
     * @see TSDialogWithCallBack
     * @see TSDialogCallBackListener
     */

    public void setCallBackHandler(TSDialogCallBackListener lstr){
        callBackListener = lstr;
    }


    /**
     * Gives the call back handler of this dialog.
     * @return the call back <TT>TSDialogCallBackListener</TT> .
     * @see #callBack
     * @see TSDialogWithCallBack
     * @see TSDialogCallBackListener
     */

    public TSDialogCallBackListener getCallBackHandler(){
        return callBackListener;
    }


    /**
     * Notifies the call back handler registered for this dialog, if any.
     * @param value the  <TT>Object</TT> to pass to the
     * <TT>TSDialogCallBackListener</TT>.
     * @return the handler's answer, or <B>null</B> if no handler is registered.
     * @see #setCallBackHandler
     * @see #getCallBackHandler
     * @see TSDialogWithCallBack
     * @see TSDialogCallBackListener
     */

    public Object callBack(Object value){
        Object ret=null;
        if(callBackListener != null) {
            ret = callBackListener.uponCallBack(value);
        }
        return ret;

    }

    /**
     * Gets the name of the individual tabs.
     * @return labels of the <TT>Tabs</TT> in the dialog
     * @see #createTabbedPane()
     */
    protected String[] getTabNames() {
        // The base class has no tabs; subclasses return the names, and each name also picks the
        // image images/<lower-case name>.gif.
        String[] temp = {};
        return temp;
    }

    /**
     * Selects the next tab when Ctrl+Tab is pressed.
     * Invoked when a key has been pressed.
     */
    public void keyPressed(KeyEvent e)
    {
        if(e.getKeyCode() == KeyEvent.VK_TAB ) {
            if ((e.getModifiers() & e.CTRL_MASK) != 0 ) {
                // Wraps from the last tab to the first; this divides by zero if there are no tabs.
                tabbedPane.setSelectedIndex((tabbedPane.getSelectedIndex()+1)%getNumberOfTabs());
            }
        }
    }

    /**
     * Invoked when a key has been released.
     */
    public void keyReleased(KeyEvent e)
    {
    }

    /**
     * Invoked when a key has been typed.
     */
    public void keyTyped(KeyEvent e)
    {
    }
}
