/*
 * Writes a DOCTYPE declaration into a StringWriter, copies itself shallowly through clone, and
 * reports its output settings as text. The report takes encoding and line separator from format
 * and prints fixed values for the other options.
 */
package com.callevex.android.inner;

import java.io.IOException;
import java.io.StringWriter;

public final class XmlOutputter implements Cloneable {
    public static final DraftElementRoot defaultEscaper = new DraftElementRoot();
    public OutputFormat format;
    public DraftElementRoot escaper;

    public final void writeDocType(DocumentType docType, StringWriter out) throws IOException {

        // Only the lineSeparator of this helper is used, and it is written just before the
        // internal subset.
        ProgressViews nsOut = new ProgressViews(format);

        String publicID = docType.publicId;

        String systemID = docType.systemId;

        String internalSubset = docType.internalSubset;

        out.write("<!DOCTYPE ");
        DraftElementRoot.write(out, docType.elementName);

        // A system ID that follows a public ID gets no SYSTEM keyword: public p with system s
        // gives PUBLIC "p" "s", and system s alone gives SYSTEM "s". Both IDs are written
        // directly, not through DraftElementRoot.write.
        boolean publicOutput = false;
        if (publicID != null) {
            out.write(" PUBLIC \"");
            out.write(publicID);
            out.write("\"");
            publicOutput = true;
        }
        if (systemID != null) {
            if (!publicOutput) out.write(" SYSTEM");
            out.write(" \"");
            out.write(systemID);
            out.write("\"");
        }
        // A null or empty subset leaves out the bracket section entirely.
        if ((internalSubset != null) && (!internalSubset.equals(""))) {
            out.write(" [");
            DraftElementRoot.write(out, (String) nsOut.lineSeparator);
            DraftElementRoot.write(out, docType.internalSubset);
            out.write("]");
        }
        out.write(">");
        out.flush();


        out.flush();

    }


    @Override
    public final Object clone() {
        try {
            // Object.clone copies field references, so the clone shares format and escaper with
            // the original.
            return (XmlOutputter) super.clone();
        } catch (CloneNotSupportedException e) {
            // Should never happen since we are Cloneable
            throw new RuntimeException(e.toString());
        }
    }

    @Override
    public final String toString() {
        StringBuilder s = new StringBuilder();
        s.append("XMLOutputter[omitDeclaration = ")
                .append(false);
        s.append(", encoding = ").append(format.encoding);
        s.append(", omitEncoding = ")
                .append(false);
        s.append(", indent = '").append("null")
                .append('\'');
        s.append(", expandEmptyElements = ")
                .append(false);
        s.append(", lineSeparator = '");
        // Requires format and its lineSeparator to be non-null. Newline, carriage return and tab
        // show as escapes, and any other char shows as its decimal code in brackets; for example,
        // a space becomes [32].
        for (char c : format.lineSeparator.toCharArray()) {
            switch (c) {
                case '\n' -> s.append("\\n");
                case '\r' -> s.append("\\r");
                case '\t' -> s.append("\\t");
                default -> s.append("[" + (int) c + "]");
            }
        }

        s.append('\'');
        s.append(", textMode = ").append("PRESERVE");
        s.append("]");
        return s.toString();
    }


}
