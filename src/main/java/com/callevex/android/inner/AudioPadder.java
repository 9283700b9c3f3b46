/*
 * Trims PCM audio. queueInput first discards padFrames frames, then passes the rest through
 * pendingBuffer, which holds back up to channelCount of the most recent frames. onConfigure arms
 * the stage, and onFlush resizes the buffer and resets the skip count only while armed, so the
 * leading skip happens once per configure. At end of stream an armed stage drops the held-back
 * bytes; otherwise getOutput releases them after input has ended.
 */
package com.callevex.android.inner;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class AudioPadder extends BaseAudioProcessor {

	public int padFrames;

	public int channelCount;

	public boolean active;

	public byte[] pendingBuffer;

	public int pendingLength;

	public int remainingBytes;

	/**
	 * Counts discarded frames: the leading frames skipped in queueInput plus the held-back frames
	 * dropped at end of stream.
	 */
	public long framesWritten;

	// Subtracts the duration of the frames dropped at both ends.
	@Override
	public final long getDurationAfterProcessing (long eosFramesWritten) {
		// Example: padFrames 2 and channelCount 1 give 3 frames; the max keeps the result from
		// going below zero.
		long frameCount = this.channelCount + this.padFrames;
		return Math.max(0L, eosFramesWritten - Constants.framesToDuration(this.inputFormat.sampleRate, frameCount));
	}
	@Override
	public final EmptyStage onConfigure (EmptyStage inputAudioFormat) throws UnhandledInputFormatException {
		if (!Constants.isLinearPcm(inputAudioFormat.encoding)) {
			throw new UnhandledInputFormatException(inputAudioFormat);
		} else {
			this.active = true;
			boolean noPadding = padFrames == 0 && channelCount == 0;
			return noPadding ? EmptyStage.NOT_SET : inputAudioFormat;
		}

	}
	@Override
	public final void onQueueEndOfStream() {
		if (this.active) {
			int pendingLength = this.pendingLength;
			if (pendingLength > 0) {
				this.framesWritten += (long)(pendingLength / this.inputFormat.bytesPerFrame);
			}
			this.pendingLength = 0;
		}
	}
	@Override
	public final ByteBuffer getOutput() {
		if (super.isEnded() && this.pendingLength > 0) {
			((Buffer) this.replaceOutputBuffer(this.pendingLength).put(this.pendingBuffer, 0, this.pendingLength)).flip();
			this.pendingLength = 0;

		}
		return super.getOutput();
	}
	@Override
	public final boolean isEnded() {
		return super.isEnded() && this.pendingLength == 0;
	}

	@Override
	public final void onReset() {
		this.pendingBuffer = Constants.EMPTY_BYTE_ARRAY;
	}
	@Override
	public final void onFlush() {
		if (this.active) {
			this.active = false;
			// The buffer holds channelCount frames, e.g. 4 bytes for bytesPerFrame 4 and
			// channelCount 1.
			this.pendingBuffer = new byte[this.channelCount * this.inputFormat.bytesPerFrame];
			this.remainingBytes = this.padFrames * this.inputFormat.bytesPerFrame;
		}
		this.pendingLength = 0;

	}


	@Override
	public final void queueInput (ByteBuffer input) {

		int start = input.position();
		int end = input.limit();
		int remaining = end - start;
		if (remaining != 0) {
			int bytesToOutput = Math.min(remaining, this.remainingBytes);
			this.framesWritten += bytesToOutput / this.inputFormat.bytesPerFrame;
			this.remainingBytes -= bytesToOutput;
			((Buffer) input).position(start + bytesToOutput);
			if (this.remainingBytes <= 0) {
				int bytesToSkip = remaining - bytesToOutput;
				// This is the number of bytes that can be released: pending plus new bytes, minus
				// the buffer's capacity. Example: bytesPerFrame 4, padFrames 2, channelCount 1,
				// empty pending and 20 input bytes. 8 bytes are skipped, which gives 12 - 4 = 8;
				// all 8 come from input, and the last 4 become pending.
				int finalPendingSize = this.pendingLength + bytesToSkip - this.pendingBuffer.length;
				ByteBuffer finalOutput = this.replaceOutputBuffer(finalPendingSize);
				int pendingOutSize = Constants.constrainValue(finalPendingSize, 0, this.pendingLength);
				finalOutput.put(this.pendingBuffer, 0, pendingOutSize);
				int inputOutSize = Constants.constrainValue(finalPendingSize - pendingOutSize, 0, bytesToSkip);
				((Buffer) input).limit(input.position() + inputOutSize);
				finalOutput.put(input);
				((Buffer) input).limit(end);
				int inputRemaining = bytesToSkip - inputOutSize;
				this.pendingLength -= pendingOutSize;
				// Moves the unreleased pending bytes to the front so the rest of the input can be
				// appended after them.
				System.arraycopy(this.pendingBuffer, pendingOutSize, this.pendingBuffer, 0, this.pendingLength);
				input.get(this.pendingBuffer, this.pendingLength, inputRemaining);
				this.pendingLength += inputRemaining;
				((Buffer) finalOutput).flip();
			}
		}
	}
}
