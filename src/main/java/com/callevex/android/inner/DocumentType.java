/*
 * Represents a doctype node with its name, identifiers and internal subset. toString renders the
 * node through an XmlOutputter set to UTF-8 and the default escaper, then wraps the text as
 * "[DocType: ...]". clone and copy both delegate to cloneNode, and getParent casts the stored
 * parent to XmlDocument.
 */
package com.callevex.android.inner;

import java.io.IOException;
import java.io.StringWriter;

public final class DocumentType extends AbstractNode {
   private static final long serialVersionUID = 200L;
   public String name;
   public String publicId;
   public String systemId;
   public String internalSubset;

   @Override
   public AbstractNode cloneNode() {
      return (DocumentType)super.cloneNode();
   }

   @Override
public TextNode getParent() {
      // Throws ClassCastException if the parent is not an XmlDocument.
      return (XmlDocument)super.parent;
   }

   @Override
public String toString() {
      StringBuilder builder = new StringBuilder("[DocType: ");
      XmlOutputter outputter = new XmlOutputter();
      outputter.format = null;
      outputter.escaper = null;
      OutputFormat format = new OutputFormat();
      format.mode = OutputFormat.DEFAULT_MODE;
      format.encoding = "UTF-8";
      outputter.format = format;
      outputter.escaper = XmlOutputter.DEFAULT_ESCAPER;
      StringWriter writer = new StringWriter();
      try {
         // An IOException is ignored, so whatever text was written before it still appears in the
         // result.
         outputter.output(this, writer);
      } catch (IOException e) {
      }
      return builder.append(writer.toString()).append("]").toString();
   }

   @Override
public void setParent(TextNode parent) {
      super.parent = parent;
   }

   @Override
public Object clone() {
      return (DocumentType)super.cloneNode();
   }

   public DocumentType copy() {
      return (DocumentType)super.cloneNode();
   }
}
