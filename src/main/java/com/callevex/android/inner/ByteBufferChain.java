/*
 * Chains audio processing stages so each active stage's output buffer becomes the next stage's
 * input. prepareStages must run first: it selects the active stages, threads a value through them
 * and captures one output buffer per active stage. drain then pumps the caller's input through the
 * chain until no stage consumes or produces more, passing end-of-stream from an ended stage to the
 * next, and isDone reports when the finished flag is set, the last stage has ended and its output
 * is empty.
 */
package com.callevex.android.inner;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class ByteBufferChain {
    /**
     * The stages chosen by prepareStages, index-aligned with outputs.
     */
    public final ArrayList activeStages;
    public boolean finished;
    public ByteBuffer[] outputs;
    public final ImmutableList stages;

    public ByteBufferChain(ImmutableList stages) {
        this.stages = stages;
        this.activeStages = new ArrayList();
        this.outputs = new ByteBuffer[0];
        EmptyStage emptyStage = EmptyStage.INSTANCE;
        this.finished = false;
    }

    public final void prepareStages() {
        StageOutput initial = StageOutput.initial;
        ArrayList arrayList = this.activeStages;
        arrayList.clear();
        this.finished = false;
        // The value from StageOutput.initial is handed to each stage in turn; an active stage
        // replaces it with its getDuration result, which must not be negative, while inactive
        // stages receive it unchanged and are left out.
        long durationUs = initial.timeUs;
        int outputIndex = 0;
        int stageIndex = 0;
        while (true) {
            ImmutableList immutableList = this.stages;
            if (stageIndex < immutableList.size()) {
                AudioProcessor audioProcessor = (AudioProcessor) immutableList.get(stageIndex);
                // setOutput is called on every stage, active or not, before isActive is checked.
                audioProcessor.setOutput(new StageOutput(durationUs));
                if (audioProcessor.isActive()) {
                    durationUs = audioProcessor.getDuration(durationUs);
                    ArgChecks.checkArgument(durationUs >= 0);
                    arrayList.add(audioProcessor);
                }
                stageIndex++;
            } else {
                // outputs gets one slot per active stage; with none, lastIndex is -1 and drain
                // does nothing.
                this.outputs = new ByteBuffer[arrayList.size()];
                while (outputIndex <= lastIndex()) {
                    this.outputs[outputIndex] = ((AudioProcessor) arrayList.get(outputIndex)).getOutput();
                    outputIndex++;
                }
                return;
            }
        }
    }

    public final int lastIndex() {
        return this.outputs.length - 1;
    }

    public final boolean isDone() {
        // Reads the element at lastIndex, so it needs at least one active stage.
        return this.finished && ((AudioProcessor) this.activeStages.get(lastIndex())).isEnded() && !this.outputs[lastIndex()].hasRemaining();
    }

    public final boolean hasStages() {
        return !this.activeStages.isEmpty();
    }

    public final void drain(ByteBuffer inputBuffer) {
        ByteBuffer byteBuffer;
        boolean progressed = true;
        while (progressed) {
            progressed = false;
            for (int i = 0; i <= lastIndex(); i++) {
                // A stage is fed only once all of its previous output has been taken by the next
                // stage, so an unread buffer holds the stage back.
                if (!this.outputs[i].hasRemaining()) {
                    ArrayList arrayList = this.activeStages;
                    AudioProcessor audioProcessor = (AudioProcessor) arrayList.get(i);
                    if (audioProcessor.isEnded()) {
                        if (!this.outputs[i].hasRemaining() && i < lastIndex()) {
                            ((AudioProcessor) arrayList.get(i + 1)).queueEndOfStream();
                        }
                    } else {
                        if (i > 0) {
                            byteBuffer = this.outputs[i - 1];
                        } else if (inputBuffer.hasRemaining()) {
                            byteBuffer = inputBuffer;
                        } else {
                            byteBuffer = AudioProcessor.EMPTY_BUFFER;
                        }
                        long remaining = byteBuffer.remaining();
                        audioProcessor.queueInput(byteBuffer);
                        this.outputs[i] = audioProcessor.getOutput();
                        // A pass counts as progress if bytes were consumed, e.g. 1024 remaining
                        // before and 512 after gives 512, or if new output appeared; a pass with
                        // neither ends the loop.
                        progressed |= remaining - byteBuffer.remaining() > 0 || this.outputs[i].hasRemaining();
                    }
                }
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ByteBufferChain)) {
            return false;
        }
        ImmutableList otherStages = ((ByteBufferChain) obj).stages;
        ImmutableList ownStages = this.stages;
        if (ownStages.size() != otherStages.size()) {
            return false;
        }
        for (int i = 0; i < ownStages.size(); i++) {
            // Stages are compared by identity, so two chains are equal only when they hold the
            // same instances in the same order.
            if (ownStages.get(i) != otherStages.get(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Identical stage instances give identical list hashes, so equal chains hash alike.
        return this.stages.hashCode();
    }
}
