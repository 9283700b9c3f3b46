/*
 * Scores one candidate against preferences held by a ClickHandler and against a selected value,
 * then orders candidates by a fixed chain of those scores. The constructor computes every field
 * once from the source's flags and mask flags and from NameMatcher results. score is 1 only when
 * the format-support check passes and the candidate qualifies, else 0. compareTo runs
 * compareMatches, which compares support, match position, the scores and the flags in a set order.
 */
package com.callevex.android.inner;

public final class ResultCandidate extends CandidateBase implements Comparable {
    public final boolean supported;
    public final boolean firstFlagSet;
    public final boolean secondFlagSet;
    public final int matchIndex;
    public final int matchScore;
    public final int maskScore;
    public final int listScore;
    public final int valueScore;
    public final boolean hasMaskFlags;
    public final int score;

    public ResultCandidate(
            int groupIndex,
            SizeInfo sizeInfo,
            int itemIndex,
            ClickHandler clickHandler,
            int supportFlags,
            String selectedValue,
            String preferredValue) {
        super(groupIndex, sizeInfo, itemIndex);
        // This check never demands support; score below repeats it with
        // clickHandler.requireSupport.
        this.supported = BaseRenderer.isFormatSupported(supportFlags, false);
        int flags = this.source.flags;
        int ignoredFlags = clickHandler.ignoredFlags;
        ImmutableList immutableList = clickHandler.preferredValues;
        // Flags the handler ignores are masked out before bits 1 and 2 are tested; for example
        // flags 3 with ignored 1 leaves 2, so only secondFlagSet is true.
        int effectiveFlags = flags & (~ignoredFlags);
        this.firstFlagSet = (effectiveFlags & 1) != 0;
        this.secondFlagSet = (effectiveFlags & 2) != 0;
        // An explicit preferredValue overrides the handler's list, and an empty list falls back to
        // one empty-string candidate, so the loop runs at least once.
        ImmutableList candidates =
                preferredValue != null
                        ? ImmutableList.of(preferredValue)
                        : immutableList.isEmpty() ? ImmutableList.of((Object) "") : immutableList;
        // MAX_VALUE and 0 stand for no match and remain if no candidate scores above 0.
        int bestIndex = Integer.MAX_VALUE;
        int bestScore = 0;
        // First candidate with a positive score wins
        for (int index = 0; index < candidates.size(); index++) {
            int candidateScore = NameMatcher.matchScore(this.source, (String) candidates.get(index), false);
            if (candidateScore > 0) {
                bestIndex = index;
                bestScore = candidateScore;
                break;
            }
        }
        this.matchIndex = bestIndex;
        this.matchScore = bestScore;
        // Only a preferredValue brings in the required mask 1088; without one it is 0, and
        // maskScore below is then always 0.
        int requiredMask = preferredValue != null ? 1088 : 0;
        int maskFlags = this.source.maskFlags;
        ReversibleComparator reversibleComparator = NameMatcher.ORDERING;
        // Counts bits shared with the required mask, but an exact nonzero match jumps to
        // MAX_VALUE; for example, with required 1088, maskFlags 1088 gives MAX_VALUE and maskFlags
        // 64 gives bitCount(64 & 1088) = 1.
        this.maskScore = (maskFlags == 0 || maskFlags != requiredMask) ? Integer.bitCount(maskFlags & requiredMask) : Integer.MAX_VALUE;
        ObservableWrapper observableWrapper = this.source;
        this.hasMaskFlags = (observableWrapper.maskFlags & 1088) != 0;
        this.listScore = NameMatcher.listScore(observableWrapper, clickHandler.listPreferences);
        // The last argument is true when the selected value normalizes to null.
        this.valueScore =
                NameMatcher.matchScore(
                        this.source, selectedValue, NameMatcher.normalize(selectedValue) == null);
        // With a non-empty handler list this is just bestScore > 0; with an empty list, a positive
        // maskScore or a listScore other than MAX_VALUE also counts.
        boolean matched = (bestScore <= 0
                && (immutableList.isEmpty() ? this.maskScore <= 0 : true)
                && (immutableList.isEmpty() ? this.listScore == Integer.MAX_VALUE : true)) ? false : true;
        // Non-short-circuit | evaluates all three parts, and any one of them makes the candidate
        // qualify.
        boolean qualifies = (this.secondFlagSet && this.valueScore > 0) | this.firstFlagSet | matched;
        this.score =
                (BaseRenderer.isFormatSupported(supportFlags, clickHandler.requireSupport) && qualifies) ? 1 : 0;
    }

    @Override
    public final int getScore() {
        return this.score;
    }

    @Override
    public final boolean isCompatible(CandidateBase candidateBase) {
        ResultCandidate resultCandidate = (ResultCandidate) candidateBase;
        // Always false after the cast, so no two candidates of this type are treated as
        // compatible.
        return false;
    }

    public final int compareMatches(ResultCandidate resultCandidate) {
        // matchIndex and listScore use the reversed ordering, and secondFlagSet switches to
        // natural ordering when matchScore is 0.
        ComparisonResult thenTrue =
                ComparisonResult.START.thenTrue(this.supported, resultCandidate.supported);
        Integer num = this.matchIndex;
        ReverseNaturalOrdering reverseNaturalOrdering =
                ReverseNaturalOrdering.INSTANCE;
        ComparisonResult chain =
                thenTrue.compareWith(num, resultCandidate.matchIndex, reverseNaturalOrdering)
                        .compare(this.matchScore, resultCandidate.matchScore)
                        .compare(this.maskScore, resultCandidate.maskScore)
                        .compareWith(this.listScore, resultCandidate.listScore, reverseNaturalOrdering)
                        .thenTrue(this.firstFlagSet, resultCandidate.firstFlagSet)
                        .compareWith(
                                this.secondFlagSet,
                                resultCandidate.secondFlagSet,
                                this.matchScore == 0 ? Comparators.NATURAL : reverseNaturalOrdering)
                        .compare(this.valueScore, resultCandidate.valueScore);
        // The mask flags only break ties when no mask score was earned
        int result =
                (this.maskScore == 0 ? chain.thenFalse(this.hasMaskFlags, resultCandidate.hasMaskFlags) : chain)
                        .result();
        return result;
    }

    @Override
    public final int compareTo(Object obj) {
        // Throws ClassCastException for any argument that is not a ResultCandidate.
        return compareMatches((ResultCandidate) obj);
    }
}
