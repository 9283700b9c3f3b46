/*
 * Maps a talk line to a copy carrying the chosen role's icon when its role index equals the
 * activity's pending role index, and returns other lines unchanged, so it fits List.replaceAll.
 */
package com.callevex.android.inner;

import com.alnedex.android.direct.service.bean.create.chat.SimpleRole;
import com.alnedex.android.page.stage.ui.create.talk.start.ThreeDimenAITalkStartActivity;

import java.util.function.UnaryOperator;

public final class LineRoleIconMapper implements UnaryOperator<AiTalkLine> {

    public final ThreeDimenAITalkStartActivity activity;
    public final SimpleRole role;

    public LineRoleIconMapper(ThreeDimenAITalkStartActivity startActivity, SimpleRole simpleRole) {
        this.activity = startActivity;
        this.role = simpleRole;
    }

    /**
     * The pending index is read from the activity on every call rather than captured once.
     */
    @Override
    public final AiTalkLine apply(AiTalkLine aiTalkLine) {
        // Lines of the pending role take the icon of the chosen role.
        return aiTalkLine.roleIndex == this.activity.getPendingRoleIndex() ? AiTalkLine.copy(aiTalkLine, null, this.role.getIcon(), null, 253) : aiTalkLine;
    }
}
