package com.alnovik.piecesbone.entity.timeline;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 原始变形数据：Map<slotName, Map<attachmentName, List<DeformFrameData>>>
 * @see com.alnovik.piecesbone.entity.timeline.DeformTimeline
 */
public class DeformData extends HashMap<String, Map<String, List<DeformFrameData>>> {
}
