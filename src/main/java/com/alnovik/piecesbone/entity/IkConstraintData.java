/*
 * Keeps a constraint's loaded settings in final fields so that IkConstraint.resetData can restore
 * bend and mix after they change at runtime.
 */
package com.alnovik.piecesbone.entity;

import java.util.List;

public class IkConstraintData {

    public final  String targetBoneId;
    public final  List<String> bonesIds;
    public final boolean bend;
    public final String ikName;
    public final float mix;



    public IkConstraintData(String name, List<String>  bones, boolean bend, String ikName, float mix){
        this.targetBoneId = name;
        this.bonesIds = bones;
        this.bend = bend;
        this.ikName = ikName;
        this.mix = mix;
    }


}
