/*
 * Holds lookup tables that map enum ordinals to small case numbers starting at 1, one table for
 * ShowPieces3D.P3D_TYPE and one for TouchEvent.Type, both filled once when the class loads.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player;

import com.jme3.input.event.TouchEvent;

/* synthetic */ class ShowPieces3DSwitchMaps {
    static final /* synthetic */ int[] $SwitchMap$com$jme3$input$event$TouchEvent$Type;

    static final /* synthetic */ int[]
            $SwitchMap$com$brinotia$pieces$template$player$three$dimen$ui$player$ShowPieces3D$P3D_TYPE;

    static {
        // Sized by the enum's value count; ROLE, PROP and SCENE get cases 1, 2 and 3, and slots
        // left at 0 match no case.
        $SwitchMap$com$brinotia$pieces$template$player$three$dimen$ui$player$ShowPieces3D$P3D_TYPE =
                new int[ShowPieces3D.P3D_TYPE.values().length];
        // Each entry is set on its own, so a missing constant only leaves its slot at 0 instead of
        // stopping the rest.
        try {
            $SwitchMap$com$brinotia$pieces$template$player$three$dimen$ui$player$ShowPieces3D$P3D_TYPE[
                            ShowPieces3D.P3D_TYPE.ROLE.ordinal()] =
                    1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$brinotia$pieces$template$player$three$dimen$ui$player$ShowPieces3D$P3D_TYPE[
                            ShowPieces3D.P3D_TYPE.PROP.ordinal()] =
                    2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$brinotia$pieces$template$player$three$dimen$ui$player$ShowPieces3D$P3D_TYPE[
                            ShowPieces3D.P3D_TYPE.SCENE.ordinal()] =
                    3;
        } catch (NoSuchFieldError e3) {
        }
        // Filled at fixed ordinals instead of by constant name: slots 13, 1, 0 and 15 get cases 1
        // to 4.
        $SwitchMap$com$jme3$input$event$TouchEvent$Type = new int[TouchEvent.Type.values().length];
        try {
            $SwitchMap$com$jme3$input$event$TouchEvent$Type[13] = 1;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$jme3$input$event$TouchEvent$Type[1] = 2;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$jme3$input$event$TouchEvent$Type[0] = 3;
        } catch (NoSuchFieldError e6) {
        }
        try {
            $SwitchMap$com$jme3$input$event$TouchEvent$Type[15] = 4;
        } catch (NoSuchFieldError e7) {
        }
    }
}
