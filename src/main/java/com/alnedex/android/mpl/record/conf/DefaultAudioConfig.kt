/*
 * Audio defaults read by RecordConfig and RecordPlayConfig. sampleRateInHz is a mutable field
 * exposed to Java as a static, so changing it affects only configs built afterwards.
 */
package com.alnedex.android.mpl.record.conf

/**
 * Feature 默认的语音配置
 */
class DefaultAudioConfig {

    companion object {
        //默认录制帧率16KHZ
        @JvmField var sampleRateInHz = 16000
        //默认单声道
        private var channelCount = 1
        private var audioFormat = 16
        fun  getSampleRateInHz() : Int{
            return sampleRateInHz;
        }
        fun getChannelCount() : Int{
            return channelCount;
        }
        fun  getAudioFormat() : Int{
            return audioFormat;
        }
    }
}
