/*
 * Holds a line of text and the path of its audio clip, and optionally the audio node loaded from
 * that path.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model;

import com.jme3.audio.AudioNode;
import com.jme3.audio.LowPassFilter;
import com.jme3.asset.AssetManager;
import com.jme3.audio.AudioData.DataType;

public class AiWords {
    private String words;
    private String audioPath;

    private AudioNode audioNode;

    /**
     * Leaves the audio node null until setAudioNode is called.
     */
    public AiWords(String words, String audioPath) {
        this.words = words;
        this.audioPath = audioPath;
    }

    public AiWords(String words, String audioPath, AssetManager assetManager, LowPassFilter lowPass) {
        this.words = words;
        this.audioPath = audioPath;

        // DataType.Buffer loads the whole clip into memory instead of streaming it. The clip plays
        // once without looping, with reverb on and the given low-pass filter on the dry signal.
        audioNode = new AudioNode(assetManager, audioPath, DataType.Buffer);
        audioNode.setLooping(false);
        audioNode.setReverbEnabled(true);
        audioNode.setDryFilter(lowPass);
    }

    public AudioNode getAudioNode() {
        return audioNode;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public String getWords() {
        return words;
    }

    public void setAudioNode(AudioNode audioNode) {
        this.audioNode = audioNode;
    }

    /**
     * Changing the path does not reload an audio node that was already built.
     */
    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public void setWords(String words) {
        this.words = words;
    }

}
