/*
 * Holds working state for several unrelated jobs; kind records which constructor built it and so
 * how the loosely typed data, depth, source and current fields are read. As a parser it turns a
 * brace-structured text stream into a TreeNode tree. With kind 2 it prunes a solver's candidate
 * cells against a source cell and prints the solvers as a grid. It also offers a countdown on
 * depth, synchronized on source, that quits a HandlerThread kept in current.
 */
package com.callevex.android.inner;

import android.os.HandlerThread;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;

public final class ParseState {
    public Object data;
    public int depth;
    public Object source;
    public final int kind;
    public Object current;

    public ParseState(ListSpecFactory listSpecFactory, ListSpecFactory spec1, ListSpecFactory spec2, int level) {
        this.kind = 0;
        this.source = listSpecFactory;
        this.data = spec1;
        this.current = spec2;
        this.depth = level;
    }

    public ParseState(CandidateCell candidateCell, DataTable dataTable) {
        this.kind = 2;
        this.source = candidateCell;
        // depth holds the candidate cell's size here, and data gets size + 2 slots so that
        // toString can read both slot 0 and slot size + 1.
        this.depth = candidateCell.size;
        this.current = dataTable;
        this.data = new ActionListener[this.depth + 2];
    }

    public ParseState(int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 3 only creates a fresh object in source for release to lock on; every other
            // kind starts an empty list with depth 1.
            case 3:
                this.source = new Object();
                break;
            default:
                this.data = new ArrayList();
                this.depth = 1;
                break;
        }
    }

    public ParseState(int type, String name, int level, ArrayList items, byte[] bytes) {
        this.kind = 4;
        this.source = name;
        this.depth = level;
        // A null list becomes the shared empty list; otherwise data is an unmodifiable view, so
        // later changes to items still show through.
        this.data = items == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(items);
        this.current = bytes;
    }

    public final void flushToken(StringBuilder stringBuilder) {
        // The buffer is cleared only when it held non-whitespace text. The new node is tagged with
        // the current depth and added as a child of the last node in data, the stack of open
        // parents. It is also kept in current so that a following '{' can push it.
        String trim = stringBuilder.toString().trim();
        if (trim.length() > 0) {
            this.current = new TreeNode(this.depth, trim);
            ((TreeNode) EnumNames.getFromEndArrayList((ArrayList<TreeNode>) data, 1)).children.add((TreeNode) this.current);
            stringBuilder.setLength(0);
        }
    }

    public final void pruneCandidates(ActionListener actionListener) {
        // A null listener leaves everything unchanged; otherwise the listener must be a
        // LeftCandidateSolver and source a CandidateCell, and the solver's cells array is edited
        // in place.
        if (actionListener != null) {
            LeftCandidateSolver leftCandidateSolver = (LeftCandidateSolver) actionListener;
            CandidateCell candidateCell = (CandidateCell) this.source;
            CandidateCell[] candidateCellArr = (CandidateCell[]) leftCandidateSolver.cells;
            int length = candidateCellArr.length;
            int index = 0;
            while (index < length) {
                CandidateCell candidateCell_d = candidateCellArr[index];
                if (candidateCell_d != null) {
                    candidateCell_d.reset();
                }
                index++;
            }
            leftCandidateSolver.removeInconsistent(candidateCellArr, candidateCell);
            DataTable dataTable = (DataTable) leftCandidateSolver.table;
            Bound bound;
            Bound bound2;
            // isLeft picks the table's row bounds, otherwise its column bounds, and toIndex turns
            // them into the half-open range scanned below.
            if (leftCandidateSolver.isLeft) {
                bound = dataTable.rowStart;
                bound2 = dataTable.rowEnd;
            } else {
                bound = dataTable.colStart;
                bound2 = dataTable.colEnd;
            }
            int index_a = leftCandidateSolver.toIndex((int) bound.value);
            int index_b = leftCandidateSolver.toIndex((int) bound2.value);
            int sequenceLen = 0;
            // prevIndex is the index of the last kept cell, sequenceLen is the length of the
            // current run of cells sharing it, and maxSkipLimit is the longest such run seen, at
            // least 1.
            int prevIndex = -1;
            int maxSkipLimit = 1;
            for (int sequenceIndex = index_a; sequenceIndex < index_b; sequenceIndex++) {
                CandidateCell cell = candidateCellArr[sequenceIndex];
                if (cell != null) {
                    // Branches on the step from the last kept index. A step of 0 extends the run
                    // and a step of 1 starts a new run. A cell is dropped on a backward step, an
                    // index at or past the source cell's, or a step larger than its position.
                    int actionListenear = cell.index - prevIndex;
                    if (actionListenear == 0) {
                        sequenceLen++;
                    } else if (actionListenear == 1) {
                        maxSkipLimit = Math.max(maxSkipLimit, sequenceLen);
                        prevIndex = cell.index;
                        sequenceLen = 1;
                    } else if (actionListenear < 0 || cell.index >= candidateCell.index || actionListenear > sequenceIndex) {
                        candidateCellArr[sequenceIndex] = null;
                    } else {
                        // For a larger gap the allowed distance grows with the longest run: with
                        // maxSkipLimit 4 and a step of 2 the distance is 4, so a cell at position
                        // 3 is dropped outright because 4 >= 3.
                        int skipDistance = maxSkipLimit > 2 ? actionListenear * (maxSkipLimit - 2) : actionListenear;
                        boolean shouldPrune = skipDistance >= sequenceIndex;
                        // Prune when another candidate already sits within the skipped range
                        for (int k = 1; k <= skipDistance && !shouldPrune; k++) {
                            if (candidateCellArr[sequenceIndex - k] != null) {
                                shouldPrune = true;
                            } else {
                                shouldPrune = false;
                            }
                        }
                        if (shouldPrune) {
                            candidateCellArr[sequenceIndex] = null;
                        } else {
                            prevIndex = cell.index;
                            sequenceLen = 1;
                        }
                    }
                }
            }
        }
    }

    public final int flagsForLevel() {
        int level = this.depth;
        if (level == 2) {
            return 2048;
        }
        // depth 2 maps to 2048, depth 3 to 512, and any other depth to 0.
        return level == 3 ? 512 : 0;
    }

    public void release() {
        synchronized (this.source) {
            // Each call counts depth down by one; depth must be positive. Only when it reaches
            // zero is the thread in current quit and both current and data cleared.
            CollectionToArrayKt.checkArgument(this.depth > 0);
            int remaining = this.depth - 1;
            this.depth = remaining;
            if (remaining == 0) {
                HandlerThread handlerThread = (HandlerThread) this.current;
                if (handlerThread != null) {
                    handlerThread.quit();
                    this.current = null;
                    this.data = null;
                }
            }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                int columns = this.depth;
                ActionListener[] candidate_a = (ActionListener[]) this.data;
                // The row count comes from the first slot's solver, or from the last slot's solver
                // when the first slot is empty, so one of them must be set.
                ActionListener candidate = candidate_a[0];
                if (candidate == null) {
                    candidate = candidate_a[columns + 1];
                }
                Formatter formatter = new Formatter();
                String s;
                try {
                    int row = 0;
                    while (row < ((CandidateCell[]) candidate.cells).length) {
                        formatter.format("CW %3d:", row);
                        for (int column = 0; column < columns + 2; column++) {
                            ActionListener current = candidate_a[column];
                            if (current == null) {
                                formatter.format("    |   ");
                            } else {
                                CandidateCell current_c = ((CandidateCell[]) current.cells)[row];
                                if (current_c == null) {
                                    formatter.format("    |   ");
                                } else {
                                    // Each present cell prints as index|weight in 3-wide columns,
                                    // so index 5 and weight 12 give '   5| 12'; missing solvers or
                                    // cells print as a blank cell of the same width.
                                    formatter.format(" %3d|%3d", current_c.index, current_c.weight);
                                }
                            }
                        }
                        formatter.format("%n");
                        row++;
                    }
                    s = formatter.toString();
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        try {
                            formatter.close();
                        } catch (Throwable closeError) {
                            e.addSuppressed(closeError);
                        }
                    }
                }
                formatter.close();
                return s;
        }
        return super.toString();
    }

    public static ArrayList parse(InputStream in) throws IOException {
        ParseState p = new ParseState(1);
        ArrayList<TreeNode> roots = (ArrayList) p.data;
        roots.clear();
        roots.add(new TreeNode(0, "<root>"));
        p.current = null;
        p.depth = 1;
        p.source = new InputStreamReader(in, "UTF-8");
        StringBuilder buf = new StringBuilder();
        boolean commentMode = false;
        char prev = '\0';
        while (true) {
            int read = ((InputStreamReader) p.source).read();
            char c = (char) read;
            // Carriage returns are dropped so that CRLF input counts lines the same way as LF
            // input.
            if (c == '\r') {
                continue;
            }
            // The newline that ends a comment is swallowed here, because its line was already
            // counted when the comment began.
            if (commentMode && c == '\n') {
                commentMode = false;
                continue;
            }
            if (c == '/' && prev == '/') {
                // "//" starts a line comment; drop the first slash that was already buffered
                buf.deleteCharAt(buf.length() - 1);
                p.flushToken(buf);
                p.depth++;
                commentMode = true;
            } else {
                if (commentMode && read != -1) {
                    continue;
                }
                if (read != -1 && c != '{' && c != '}' && c != '\n' && c != ';') {
                    buf.append(c);
                    prev = c;
                    continue;
                }
                p.flushToken(buf);
                if (c == '{') {
                    roots.add((TreeNode) p.current);
                } else if (c == '}') {
                    roots.remove(roots.size() - 1);
                } else if (c == '\n') {
                    p.depth++;
                } else if (read == -1) {
                    // End of input returns the children of the synthetic root, after the final
                    // token has been flushed.
                    return roots.get(0).children;
                }
            }
            // Clearing prev means that a slash separated from another by a delimiter, or a third
            // slash after '//', does not start a comment.
            prev = '\0';
        }
    }
}
