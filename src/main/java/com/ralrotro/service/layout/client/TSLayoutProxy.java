/*
 * Screens layout service requests against a set of `db.e` checks before passing them to the
 * superclass's `run`. `run` reads the graph manager and operation code from the input. For
 * operation 1000, it also checks the incremental flag, each graph's node count and layout style,
 * and any layout constraints. Any refusal is raised as `TSServiceException(4)`. In "direct" mode,
 * the constructors first warm up through `dummyLayout`, which is gated by a static flag shared by
 * all instances. `getAvailableStyles` and `getAvailableOperations` report the same checks as
 * comma-terminated code lists.
 */
package com.ralrotro.service.layout.client;

import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.TSServiceOutputData;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.client.TSServiceProxy;
import com.ralrotro.service.layout.TSGeneralLayoutInputTailor;
import com.ralrotro.service.layout.TSLayoutConstraint;
import com.ralrotro.service.layout.TSLayoutInputTailor;
import com.ralrotro.service.layout.ConstraintEventDispatcher;
import com.ralrotro.service.layout.ServiceErrorCodeProvider;
import com.ralrotro.service.layout.TSLayoutServiceName;
import com.ralrotro.util.db;

import java.util.Iterator;

public class TSLayoutProxy extends TSServiceProxy {
    /**
     * Shared by every proxy: `dummyLayout` clears it after its first pass, so later direct proxies
     * skip the warm-up until `setPreLoadLayoutClasses(true)` is called.
     */
    static boolean preLoadLayoutClasses = true;


    /**
     * Always direct with no cookie, so it always goes through `dummyLayout`, which itself decides
     * whether to do anything.
     */
    public TSLayoutProxy() {
        super(TSLayoutServiceName.TYPE, "direct", null);
        dummyLayout();
    }


    public TSLayoutProxy(final String serviceLocation, final String cookie) throws TSServiceException {
        super(TSLayoutServiceName.TYPE, serviceLocation, cookie);
        if (serviceLocation.equals("direct")) {
            dummyLayout();
        }
    }


    public void run(final TSServiceInputData inputData, final TSServiceOutputData outputData) throws TSServiceException {
        // With no graph manager under this key, `run` does nothing at all, not even `super.run`.
        TSGraphManager localGraphManager = (TSGraphManager)inputData.getValue(null, "all:all:none:graphManager");

        AbstractConstraintEventHandler localConstraintManager = null;

        if( localGraphManager != null ) {
            int localOperation = new ServiceErrorCodeProvider().readInt(inputData, null, "all:all:none:operation");
            if (localOperation == 1000) {
                // The incremental flag only decides which of the two checks below applies to
                // operation 1000.
                boolean localIncremental = inputData.getValueAsBoolean(localGraphManager, "layout:all:graphManager:incrementalLayout");
                if (localIncremental) {
                    if (db.e(db.a3) != 0) {
                        throw new TSServiceException(4);
                    }
                } else if (db.e(db.bg) != 0) {
                    throw new TSServiceException(4);
                }
                for (Iterator localIterator = localGraphManager.graphs().iterator(); localIterator.hasNext();) {
                    TSDGraph localTSDGraph = (TSDGraph)localIterator.next();

                    // A graph is refused only when its node count exceeds `db.aq` and the `db.bb`
                    // check is also non-zero; smaller graphs pass regardless.
                    if ((((TSGraph)localTSDGraph).nodes().size() > db.aq) &&
                            (db.e(db.bb) != 0)) {
                        throw new TSServiceException(4);
                    }

                    TSGeneralLayoutInputTailor localTSGeneralLayoutInputTailor = new TSGeneralLayoutInputTailor(inputData, localTSDGraph);

                    // Each graph in the manager gets its own style from its own input tailor, so
                    // one graph with a refused style fails the whole request before `super.run`.
                    int i = localTSGeneralLayoutInputTailor.getLayoutStyle();

                    boolean styleUnavailable = false;
                    // Style codes other than 1 to 4 match no case and are never refused here.
                    switch (i) {
                    case 2:
                        if (db.e(db.bk) != 0) {
                            styleUnavailable = true;
                        }
                        break;
                    case 4:
                        if (db.e(db.bh) != 0) {
                            styleUnavailable = true;
                        }
                        break;
                    case 3:
                        if (db.e(db.bl) != 0) {
                            styleUnavailable = true;
                        }
                        break;
                    case 1:
                        // Style 1 is refused only when both checks are non-zero; if either returns
                        // 0 it passes, matching `getAvailableStyles`.
                        if ((db.e(db.bj) != 0) &&
                                (db.e(db.bi) != 0)) {
                            styleUnavailable = true;
                        }

                        break;
                    }

                    if (styleUnavailable == true) {
                        throw new TSServiceException(4);
                    }
                }
                // Constraints are inspected only when this check is non-zero, and only when the
                // stored value is a `ConstraintEventDispatcher`; a single `TSLayoutConstraint`
                // among its constraints refuses the request, while other constraint types are
                // skipped.
                if (db.e(db.bc) != 0) {
                    Object constraintManagerValue = inputData.getValue(localGraphManager, "all:all:graphManager:constraintManager");
                    if ((constraintManagerValue != null) && ((constraintManagerValue instanceof ConstraintEventDispatcher))) {
                        localConstraintManager = (ConstraintEventDispatcher)constraintManagerValue;
                        Iterator localIterator1 = localConstraintManager.getConstraints().iterator();
                        while (localIterator1.hasNext()) {
                            TSConstraint localTSConstraint = (TSConstraint)localIterator1.next();
                            if (!(localTSConstraint instanceof TSLayoutConstraint)) {
                                continue;
                            }
                            throw new TSServiceException(4);
                        }
                    }
                }

            } else if (localOperation == 1002) {
                if (db.e(db.ax) != 0)
                    throw new TSServiceException(4);
            }
            else if ((localOperation == 1001) &&
                    (db.e(db.bn) != 0)) {
                throw new TSServiceException(4);
            }

            // Reached for every operation code, including ones not tested above, once none of the
            // checks has thrown.
            super.run(inputData, outputData);

            // Set only on the operation-1000 path where the dispatcher was found and held no
            // layout constraint; the same dispatcher is written back onto the input after the
            // superclass run.
            if (localConstraintManager != null) {
                inputData.setOption(localGraphManager, "all:all:graphManager:constraintManager", localConstraintManager);
            }
        }
    }


    // Runs every layout style once on a tiny graph so the layout classes get loaded up front.
    private void dummyLayout()
    {
        if (preLoadLayoutClasses == true) {
            // A single node with a self-loop edge is the smallest graph that still has a node and
            // an edge to lay out.
            TSDGraphManager localTSDGraphManager = new TSDGraphManager();

            TSGraph localTSGraph = localTSDGraphManager.getMainDisplayGraph();
            TSDNode localTSDNode = (TSDNode)localTSGraph.addNode();
            localTSDGraphManager.addEdge(localTSDNode, localTSDNode);

            TSServiceInputData localTSServiceInputData = new TSServiceInputData();
            TSLayoutInputTailor localTSLayoutInputTailor = new TSLayoutInputTailor(localTSServiceInputData);
            localTSLayoutInputTailor.setGraphManager(localTSDGraphManager);
            localTSLayoutInputTailor.setAsCurrentOperation();

            TSServiceOutputData localTSServiceOutputData = new TSServiceOutputData();

            // The styles run in the order 1, 4, 3, 2 on the same input and output objects; each
            // refusal is swallowed so one unavailable style does not stop the rest.
            localTSServiceInputData.setOption(localTSGraph, "layout:all:graph:layoutStyle", 1);
            try
            {
                run(localTSServiceInputData, localTSServiceOutputData);
            }catch (TSServiceException localTSServiceException) {
            }
            localTSServiceInputData.setOption(localTSGraph, "layout:all:graph:layoutStyle", 4);
            try
            {
                run(localTSServiceInputData, localTSServiceOutputData);
            }catch (TSServiceException localTSServiceException) {
            }
            localTSServiceInputData.setOption(localTSGraph, "layout:all:graph:layoutStyle", 3);
            try
            {
                run(localTSServiceInputData, localTSServiceOutputData);
            }catch (TSServiceException localTSServiceException) {
            }
            localTSServiceInputData.setOption(localTSGraph, "layout:all:graph:layoutStyle", 2);
            try
            {
                run(localTSServiceInputData, localTSServiceOutputData);
            }catch (TSServiceException localTSServiceException) {
            }
            // Cleared even if every run threw, so the warm-up happens once until the flag is set
            // again.
            preLoadLayoutClasses = false;
        }
    }


    /**
     * Affects only proxies constructed afterwards, since the flag is read only by `dummyLayout`
     * during construction.
     */
    public static void setPreLoadLayoutClasses(boolean preLoadLayoutClasses)
    {
        TSLayoutProxy.preLoadLayoutClasses = preLoadLayoutClasses;
    }


    /**
     * Each style is listed when the check that `run` uses to refuse it returns 0. Example: if
     * every check returns 0 the result is "4,1,2,3,", with a trailing comma, and if none do it is
     * "".
     */
    public String getAvailableStyles()
    {
        String str = "";
        if (db.e(db.bh) == 0) {
            str = str + "4,";
        }
        if ((db.e(db.bj) == 0) || (db.e(db.bi) == 0)) {
            str = str + "1,";
        }
        if (db.e(db.bk) == 0) {
            str = str + "2,";
        }
        if (db.e(db.bl) == 0) {
            str = str + "3,";
        }
        return str;
    }


    public String getAvailableOperations()
    {
        String str = "";
        // Operation 1000 is offered when either its non-incremental or its incremental check
        // passes. Example: `bg` non-zero but `a3` zero still yields "1000,".
        if ((db.e(db.bg) == 0) || (db.e(db.a3) == 0)) {
            str = str + "1000,";
        }
        if (db.e(db.bn) == 0) {
            str = str + "1001,";
        }
        if (db.e(db.ax) == 0) {
            str = str + "1002,";
        }
        return str;
    }
}
