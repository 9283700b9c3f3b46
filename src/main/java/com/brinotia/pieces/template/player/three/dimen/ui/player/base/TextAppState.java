/*
 * Shows subtitle text on the GUI node and applies colour and style changes to it. It keeps the
 * caller's list of SubTitles and a current entry, the first one at construction.
 * attachCurrentSubtitleToHud refreshes the current entry's HUD layer and gives its root the Gui
 * bucket with culling off. It attaches that root under textRootNode only when the root has no
 * parent and the entry reports isOnText. onEnable attaches textRootNode to the GUI node and
 * onDisable detaches it. Style changes go to every listed entry, or to the current one when the
 * list is null or empty.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.base;

import com.jme3.math.Ray;
import com.jme3.renderer.Camera;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle.SubtitleStyleController;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle.SubtitleTextStyle;
import com.jme3.renderer.queue.RenderQueue.Bucket;
import com.jme3.input.InputManager;
import com.jme3.app.SimpleApplication;
import com.jme3.scene.Spatial.CullHint;
import com.jme3.asset.AssetManager;
import com.jme3.app.Application;
import com.jme3.app.state.BaseAppState;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextAppState extends BaseAppState {

    private static final Logger log = LoggerFactory.getLogger(TextAppState.class);
    private Camera camera;
    private InputManager inputManager;
    private AssetManager assetManager;
    private Ray ray;

    private final Node textRootNode;
    private SubTitles currentSubtitles; //当前操作的字幕
    private List<SubTitles> subTitlesList;


    /**
     * A null or empty list leaves currentSubtitles null, and the HUD and reset methods then do
     * nothing.
     */
    public TextAppState(List<SubTitles> subTitlesList, Node textRootNode){
        this.subTitlesList = subTitlesList;
        if(subTitlesList!=null && subTitlesList.size()>0)
            currentSubtitles = subTitlesList.get(0);
        this.textRootNode = textRootNode;
    }

    public void attachCurrentSubtitleToHud(){
        if(currentSubtitles!=null && currentSubtitles.getNodeSubTitleRoot()!=null){
            currentSubtitles.refreshHudTextLayer();
            Spatial textRoot = currentSubtitles.getNodeSubTitleRoot();
            textRoot.setQueueBucket(Bucket.Gui);
            textRoot.setCullHint(CullHint.Never);
            // Roots that already have a parent are left where they are. A root whose entry is not
            // isOnText stays detached, but it is not removed if already attached.
            if(textRoot.getParent()==null && currentSubtitles.isOnText()){
                textRootNode.attachChild(textRoot);
            }
        }
    }


    @Override
    public void cleanup(Application app) {
        if(subTitlesList!=null){
            for(SubTitles subTitles: subTitlesList){
                // Only entries with a non-null getTtc have their text layers removed.
                if(subTitles.getTtc()!=null){
                    subTitles.removeTextLayersFromParent();
                }
            }
            // The list is the caller's own reference, so clearing it also empties the caller's
            // list.
            subTitlesList.clear();
        }

    }



    /**
     * The CinemaLens argument is not used. The current entry is cleaned up, but it is still
     * referenced afterwards.
     */
    public void deleteSelect(CinemaLens cinemaLens) {
        log.info("deleteSelect:"+currentSubtitles);
        if(currentSubtitles!=null){
                currentSubtitles.cleanUp();
        }

    }

    public SubTitles getCurrentSubtitles() {
        return currentSubtitles;
    }

    @Override
    public void initialize(Application app) {
        assetManager = app.getAssetManager();
        camera = app.getCamera();
        inputManager = app.getInputManager();
        // Repeated in onEnable, which BaseAppState runs after initialize, so these settings also
        // apply after a disable and enable.
        textRootNode.setQueueBucket(Bucket.Gui);
        textRootNode.setCullHint(CullHint.Never);
        attachCurrentSubtitleToHud();
        ray = new Ray();
    }

    @Override
    public void onDisable() {
        textRootNode.removeFromParent();
    }

    @Override
    public void onEnable() {
        SimpleApplication application = (SimpleApplication) getApplication();
        textRootNode.setQueueBucket(Bucket.Gui);
        textRootNode.setCullHint(CullHint.Never);
        application.getGuiNode().attachChild(textRootNode);
        attachCurrentSubtitleToHud();
    }

    public void reset() {
        if(currentSubtitles!=null){
            currentSubtitles.reset();
        }
    }

    /**
     * A null argument is accepted; the following HUD attach then does nothing.
     */
    public void setCurrentSubtitles(SubTitles currentSubtitles) {
        log.info("currentSubtitles:"+currentSubtitles);
        this.currentSubtitles = currentSubtitles;
        attachCurrentSubtitleToHud();
    }

    @Override
    public void update(float tpf) {
        super.update(tpf);

    }


    public void updateTextColor(Integer colorFill) {
        // With a non-empty list, the current entry changes only if it is one of the listed
        // entries.
        if(subTitlesList!=null && !subTitlesList.isEmpty()) {
            for(SubTitles subTitles: subTitlesList){
                SubtitleStyleController.updateFillColor(subTitles, colorFill);
            }
            attachCurrentSubtitleToHud();
        } else{
            //只改变当前的
            SubtitleStyleController.updateFillColor(currentSubtitles, colorFill);
            attachCurrentSubtitleToHud();
        }

    }

    public void updateTextStyle(SubtitleTextStyle textStyle) {
        if(subTitlesList!=null && !subTitlesList.isEmpty()) {
            for(SubTitles subTitles: subTitlesList){
                SubtitleStyleController.applyStyle(subTitles, textStyle);
            }
            attachCurrentSubtitleToHud();
        } else{
            //只改变当前的
            SubtitleStyleController.applyStyle(currentSubtitles, textStyle);
            attachCurrentSubtitleToHud();
        }
    }
}
