package com.callevex.android.inner;

// 解码丢弃模式的不同状态
public enum DiscardMode {
    // 不丢弃样本
    PASS_THROUGH,
    // 在下一个样本元数据之后丢弃样本
    DISCARD_AFTER_NEXT_SAMPLE_METADATA,
    // 丢弃样本
    DISCARDING;
}
