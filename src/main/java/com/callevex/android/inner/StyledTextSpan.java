/*
 * A node that holds a text string. Its copy, clone and copyNode methods all build the copy through
 * the base class and carry the text field over.
 */
package com.callevex.android.inner;

public class StyledTextSpan extends AbstractNode {
    private static final long serialVersionUID = 200;
    public String text;

    public StyledTextSpan copy() {
        StyledTextSpan styledTextSpan = (StyledTextSpan) super.copyNode();
        styledTextSpan.text = this.text;
        return styledTextSpan;
    }

    @Override
    public Object clone() {
        return copy();
    }

    public StyledTextSpan setSource(TextNode textNode) {
        this.source = textNode;
        return this;
    }

    @Override
    public final TextNode getSource() {
        // The stored source is cast to TextElement, so a source set through setSource that is some
        // other kind of TextNode throws ClassCastException here.
        return (TextElement) this.source;
    }

    @Override
    public AbstractNode copyNode() {
        return copy();
    }

    @Override
    public void assignSource(TextNode textNode) {
        setSource(textNode);
    }

    @Override
    public String toString() {
        return StringHelper.appendAndBuild(new StringBuilder(64).append("[Text: "), this.text, "]");
    }
}
