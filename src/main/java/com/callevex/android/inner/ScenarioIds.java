/*
 * Gives local names to scenario id constants, mostly as aliases of BaseScenarioIds values under a
 * reshuffled set of letters. A few constants alias other fields here instead, so several names
 * share one value. The class is abstract and holds only static fields.
 */
package com.callevex.android.inner;

public abstract class ScenarioIds {

    /**
     * Letters don't match the base names; ID_A takes BaseScenarioIds.ID_O, so check the right-hand
     * side before changing any mapping.
     */
    public static final long ID_A = BaseScenarioIds.ID_O;
    public static final long ID_B = BaseScenarioIds.ID_C;
    public static final long ID_C = BaseScenarioIds.ID_D;
    public static final long ID_D = BaseScenarioIds.ID_M;
    public static final long ID_E = BaseScenarioIds.ID_W;
    public static final long ID_F = BaseScenarioIds.ID_H;
    public static final long ID_G = BaseScenarioIds.ID_F;
    public static final long ID_H = BaseScenarioIds.ID_B;
    public static final long ID_I = BaseScenarioIds.ID_A;
    public static final long ID_J = BaseScenarioIds.ID_U;
    public static final long ID_K = BaseScenarioIds.ID_T;
    public static final long ID_L = BaseScenarioIds.ID_Z;
    public static final long ID_M = BaseScenarioIds.ID_Y;
    /**
     * Aliases ID_G, so it equals BaseScenarioIds.ID_F.
     */
    public static final long ID_N = ID_G;
    public static final long ID_O = BaseScenarioIds.ID_P;
    public static final long ID_P = BaseScenarioIds.ID_AD;
    public static final long ID_Q = BaseScenarioIds.ID_AC;
    public static final long ID_R = BaseScenarioIds.ID_Q;
    public static final long ID_S = BaseScenarioIds.ID_R;
    public static final long ID_T = BaseScenarioIds.ID_V;
    public static final long ID_U = BaseScenarioIds.ID_X;
    public static final long ID_V = BaseScenarioIds.ID_E;
    public static final long ID_W = BaseScenarioIds.ID_AA;
    public static final long ID_X = BaseScenarioIds.ID_AB;
    /**
     * Equals ID_A, that is BaseScenarioIds.ID_O; ID_Z below chains through ID_Y to the same value.
     * Keep such aliases below the fields they name, since Java rejects a forward reference by
     * simple name in a static field initializer.
     */
    public static final long ID_Y = ID_A;
    public static final long ID_Z = ID_Y;
    public static final long ID_AA = BaseScenarioIds.ID_L;
    public static final long ID_AB = BaseScenarioIds.ID_K;
    public static final long ID_AC = BaseScenarioIds.ID_J;
    public static final long ID_AD = BaseScenarioIds.ID_N;
    public static final long ID_AE = BaseScenarioIds.ID_G;
    public static final long ID_AF = BaseScenarioIds.ID_I;
    public static final long ID_AG = BaseScenarioIds.ID_S;
    public static final long ID_AH = BaseScenarioIds.ID_AE;
    public static final long ID_AI = BaseScenarioIds.ID_AF;
}
