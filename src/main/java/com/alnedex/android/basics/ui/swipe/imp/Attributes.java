package com.alnedex.android.basics.ui.swipe.imp;

/**
 * Holds the Mode enum, whose Single and Multiple values SwipeItemMangerInterface.setMode takes.
 */
public class Attributes {

    public enum Mode {
        Single, Multiple
    }

}
