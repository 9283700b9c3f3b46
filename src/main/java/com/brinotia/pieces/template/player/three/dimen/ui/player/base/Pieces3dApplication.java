/*
 * Abstract jME SimpleApplication that starts with an AxisAppState built with false, and leaves its
 * simpleInitApp setup to the subclass's pieces3dCanvasInit.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.base;

import com.jme3.app.SimpleApplication;

//入口类
public abstract class Pieces3dApplication extends SimpleApplication {

    public Pieces3dApplication() {
        super(new AxisAppState(false));
    }

    @Override
    public void simpleInitApp() {
        pieces3dCanvasInit();
    }

    public abstract void pieces3dCanvasInit();
}
