/*
 * Callbacks from the 3D editing code to its editor screen. In the code here InputAppState calls
 * onSelectAnim, onSelectNull, onSelectRole, onSelectProp and onConfirmAnimPath. Each call happens
 * after the selection or path has already changed.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.base;

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.KeyPoint;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Normal3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Prop3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim;

/**
 * What the 3D scene reports to its editor screen: selections, additions and deletions, undo
 * steps, timeline length changes and playback state.
 */
public interface EditOnActionListener {
    /**
     * InputAppState sends this from setCurrentSelectAnim only when notify is set and the anim is
     * not null.
     */
    void onSelectAnim(Anim anim, LevelOne levelOne);

    /**
     * Sent when a tap that did not drag lands on no editable model in scene building; role and
     * anim selection are already null.
     */
    void onSelectNull();

    /**
     * Sent from select when a press picks a prop other than the one already selected.
     */
    void onSelectProp(Prop3D prop3D);

    /**
     * Sent from select when a press picks a role other than the one already selected.
     */
    void onSelectRole(Role3D role3D);

    void onSelectSubTitle(SubTitles subTitles);

    void onSelectSubTitleDouble(SubTitles subTitles);

    void onSubTitleChange();

    void onAddKeyPoint(KeyPoint keyPoint);

    void onAddedAnimByProp(Prop3D prop3D);

    void onAddedAnimByRole(Role3D role3D, Anim anim, CinemaLens cinemaLens);

    void onAddedProp(Prop3D prop3D);

    void onAddedRole(Role3D role3D);

    void onReplaceAnimByRole();

    void onDeleteAnim(Anim anim, CinemaLens cinemaLens);

    void onDeleteNormal3d(Normal3D normal3D);

    /**
     * role is true when the selected model is a Role3D and false for a prop.
     */
    void onConfirmAnimPath(boolean role);

    void onCinemaClick(CinemaLens cinemaLens);

    void onCinemaPlay();

    void onCinemaPause();

    void onCinemaStop();

    void onRevoked(CinemaLens cinemaLens);

    void onUnRevoked(CinemaLens cinemaLens);

    void onSaveRevokedCinemaLens(CinemaLens saveCinemaLens);

    void onTotalTimeChange(float totalTime);
}
