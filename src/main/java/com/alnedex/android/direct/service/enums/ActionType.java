/*
 * Maps integer action codes to constants by scanning values(), which is cached in actionTypes. A
 * code without a match gives UNKONW: for example, 2 gives SK_SKIN and 5 gives UNKONW.
 */
package com.alnedex.android.direct.service.enums;

public enum ActionType {
    UNKONW(-1),
    SK_DATA(1),
    SK_SKIN(2);

    private int type;
    ActionType(int type){
        this.type=type;
    }
    public int getType(){
        return type;
    }
    private static ActionType[] actionTypes;
    /**
     * The first call iterates a null array and throws; the catch fills the array and retries once.
     */
    public static ActionType getActionType(int type){
        try {
            for (ActionType actionType : actionTypes) {
                if(actionType.getType()==type){
                    return actionType;
                }
            }
        }catch (NullPointerException e){
            // actionTypes is filled lazily on first lookup
            actionTypes =values();
            return getActionType(type);
        }
        return UNKONW;
    }

}
