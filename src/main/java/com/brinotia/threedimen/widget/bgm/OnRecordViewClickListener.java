/*
 * Callback for a click on a record area, passing its LevelOne category.
 */
package com.brinotia.threedimen.widget.bgm;

import com.brinotia.pieces.template.player.three.dimen.ui.player.base.LevelOne;

public interface OnRecordViewClickListener {
    void onClick(VideoEditProgressView.RecordArea area, LevelOne levelOne);
}
