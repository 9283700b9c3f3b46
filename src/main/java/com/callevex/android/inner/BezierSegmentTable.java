package com.callevex.android.inner;

/**
 * 分段弧线插值表：每段按类型码与相邻关键帧的控制点生成一组插值器。
 */
public final class BezierSegmentTable {

    public static final BezierSegmentTableCompanion Companion =
            new BezierSegmentTableCompanion();

    public final ArcLengthInterpolator[][] segments;

    /**
     * @param interpolatorType  每段的插值类型码
     * @param keyframeTimes     关键帧时间轴（长度 = 段数 + 1）
     * @param controlPointsPerSegment  每个关键帧的控制点数组
     */
    public BezierSegmentTable(int[] interpolatorType,
                              float[] keyframeTimes,
                              float[][] controlPointsPerSegment) {
        // An empty keyframeTimes gives -1 and a NegativeArraySizeException. A single keyframe
        // gives an empty table.
        int segmentCount = keyframeTimes.length - 1;
        ArcLengthInterpolator[][] table = new ArcLengthInterpolator[segmentCount][];

        // degree carries over between segments. Type 3 flips it from its last value, so the first
        // type-3 segment gets 2.
        int degree = 1;
        int order = 1;

        for (int i = 0; i < segmentCount; i++) {
            // 根据类型码更新 order；类型 3 在 1 与 2 之间交替
            switch (interpolatorType[i]) {
                // Codes outside 0 to 5 keep the previous segment's order.
                case 0: order = 3; break;
                case 1: order = degree = 1; break;
                case 2: order = degree = 2; break;
                case 3:
                    degree = (degree != 1) ? 1 : 2;
                    order = degree;
                    break;
                case 4: order = 4; break;
                case 5: order = 5; break;
            }

            // 控制点按 (x, y) 成对读取
            float[] rawControls = controlPointsPerSegment[i];
            // This is half the length rounded down: 4 values give 2 pairs. Each pair also reads
            // the next keyframe's array at the same index, so that array must be at least as long.
            int paired = rawControls.length / 2;
            ArcLengthInterpolator[] row = new ArcLengthInterpolator[paired];

            for (int j = 0; j < paired; j++) {
                int cpIdx = j * 2;
                row[j] = new ArcLengthInterpolator(order,
                        keyframeTimes[i], keyframeTimes[i + 1],
                        controlPointsPerSegment[i][cpIdx], controlPointsPerSegment[i][cpIdx + 1],
                        controlPointsPerSegment[i + 1][cpIdx], controlPointsPerSegment[i + 1][cpIdx + 1]);
            }
            table[i] = row;
        }
        this.segments = table;
    }
}
