/*
 * Defines the run sequence shared by layout steps: run calls validate and, only if it returns 0,
 * calls prepare, init, preProcess, preRun, execute, postProcess, finish and release in that order,
 * returning execute's code. Otherwise it returns the validation code without running any other
 * step. Context and result start null and are set by the caller.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

public abstract class LayoutProcess {
   private LayoutContext context;
   private LayoutContext result;

   protected LayoutProcess() {
      this.reset();
   }

   private void reset() {
      this.result = null;
      this.context = null;
   }

   public int run() {
      int rc = this.validate();
      if (rc == 0) {
         this.prepare();
         this.init();
         this.preProcess();
         this.preRun();
         rc = this.execute();
         this.postProcess();
         this.finish();
         this.release();
      }

      return rc;
   }

   protected abstract int validate();

   protected abstract void prepare();

   protected void preProcess() {
   }

   protected void init() {
   }

   protected void preRun() {
   }

   protected abstract int execute();

   protected abstract void postProcess();

   protected void finish() {
   }

   protected void release() {
   }

   public void setContext(LayoutContext ctx) {
      this.context = ctx;
   }

   public LayoutContext getContext() {
      return this.context;
   }

   public void setResult(LayoutContext res) {
      this.result = res;
   }

   public LayoutContext getResult() {
      return this.result;
   }
}
