package com.callevex.android.inner;

import java.util.ArrayList;

public interface TypeParameterOwner extends Marker10 {
    /**
     * Returns a raw ArrayList; this interface fixes no element type.
     */
    ArrayList getTypeParameters();
}
