/*
 * Creates one of five table kinds from a task input. The kind passed at construction selects it: 0
 * to 3 map to specific tables, and any other value maps to an indexed sequence. Every kind reports
 * priority 0 and not required.
 */
package com.callevex.android.inner;

public final class MediaExtractorFactory2 extends TableBuilder {
   public final int kind;

   public MediaExtractorFactory2(TaskContext context, TaskInput input, int kind) {
      super(context, input);
      this.kind = kind;
   }

   @Override
   public final TableData createTable(TaskInput input) {
      // Uses the context stored by the base class but the input given to this call, not the one
      // passed to the constructor.
      switch (this.kind) {
         case 0:
            return new CmapTable(this.context, input);
         case 1:
            return new ContextualTask(this.context, input);
         case 2:
            return new ContextualTable(this.context, input);
         case 3:
            return new GlyphFactory(this.context, input);
         default:
            return new IndexedSequence(this.context, input);
      }
   }

   @Override
   public final int getPriority() {
      int result;
      // Returns 0 for every kind; the same holds for isRequired, which is false in all branches.
      switch (this.kind) {
         case 0:
            result = 0;
            break;
         case 1:
            result = 0;
            break;
         case 2:
            result = 0;
            break;
         case 3:
            result = 0;
            break;
         default:
            result = 0;
      }

      return result;
   }

   @Override
   public final boolean isRequired() {
      boolean result;
      switch (this.kind) {
         case 0:
            result = false;
            break;
         case 1:
            result = false;
            break;
         case 2:
            result = false;
            break;
         case 3:
            result = false;
            break;
         default:
            result = false;
      }

      return result;
   }

   @Override
   public final int measure(TaskInput input) {
      // Kinds 0 to 2 first write a value at offset 0 of the input: a short 0 for kind 0 and the
      // int 131072 for kinds 1 and 2. Kind 3 and the default write nothing, and no branch returns
      // a count.
      switch (this.kind) {
         case 0:
            input.putShort(0, 0);
            throw null;
         case 1:
            input.putInt(0, 131072);
            throw null;
         case 2:
            input.putInt(0, 131072);
            throw null;
         case 3:
         default:
            throw null;
      }
   }
}
