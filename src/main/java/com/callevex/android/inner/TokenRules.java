/*
 * Builds the RULES list of nineteen QueryFilter entries once, at class initialisation, each
 * pairing what it matches with the TypeRule checks that apply. Eighteen filters match by a Name or
 * a collection of names from Tokens; the last matches through the Tokens.tokenM class-name rule
 * with RuleLookup. Every rule array except the tokenD one begins with RuleFactory.tokenE, and
 * three filters also carry a FlagSet value.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class TokenRules extends ComposeStateFactory {
    public static final List RULES;

    static {
        QueryFilter[] filters = new QueryFilter[19];

        Name tokenI = Tokens.tokenI;

        // Each filter gets its own freshly built rule array, so no array is shared between two
        // QueryFilter objects.
        TypeRule[] typeRuleArr = new TypeRule[2];
        RuleFactory ruleFactory = RuleFactory.tokenE;

        typeRuleArr[0] = ruleFactory;
        // ArgumentCountRule appears with 1, 2, 3 or no argument: tokenI takes 1, tokenJ and tokenA
        // take 2, tokenB takes 3, and tokenC uses the no-argument constructor.
        ArgumentCountRule oneArgument = new ArgumentCountRule(1);

        typeRuleArr[1] = oneArgument;

        QueryFilter tokenIFilter = new QueryFilter(tokenI, typeRuleArr);

        Name tokenJ = Tokens.tokenJ;
        TypeRule[] typeRuleArr7 = new TypeRule[2];
        typeRuleArr7[0] = ruleFactory;
        typeRuleArr7[1] = new ArgumentCountRule(2);

        // FlagSet.tokenP goes to tokenJ only; FlagSet.tokenQ and FlagSet.tokenR go to the tokenD
        // filter and the tokenN and tokenO filter.
        QueryFilter tokenJFilter = new QueryFilter(tokenJ, typeRuleArr7, FlagSet.tokenP);

        Name tokenA = Tokens.tokenA;
        TypeRule typeRuleC = TypeRules.typeC;

        // typeRuleC and typeRuleEntity bracket the argument count in the tokenA, tokenB and tokenC
        // arrays, which differ only in that count.
        TypeRule typeRuleEntity = TypeRules.typeB;
        TypeRule[] typeRuleArr2 = new TypeRule[4];
        typeRuleArr2[0] = ruleFactory;
        typeRuleArr2[1] = typeRuleC;
        typeRuleArr2[2] = new ArgumentCountRule(2);
        typeRuleArr2[3] = typeRuleEntity;

        QueryFilter tokenAFilter = new QueryFilter(tokenA, typeRuleArr2);

        Name tokenB = Tokens.tokenB;
        TypeRule[] typeRuleArr3 = new TypeRule[4];
        typeRuleArr3[0] = ruleFactory;
        typeRuleArr3[1] = typeRuleC;
        ArgumentCountRule threeArguments = new ArgumentCountRule(3);

        typeRuleArr3[2] = threeArguments;
        typeRuleArr3[3] = typeRuleEntity;

        QueryFilter tokenBFilter = new QueryFilter(tokenB, typeRuleArr3);

        Name tokenC = Tokens.tokenC;
        TypeRule[] typeRuleArr4 = new TypeRule[4];
        typeRuleArr4[0] = ruleFactory;
        typeRuleArr4[1] = typeRuleC;
        ArgumentCountRule defaultArguments = new ArgumentCountRule();
        typeRuleArr4[2] = defaultArguments;
        typeRuleArr4[3] = typeRuleEntity;

        QueryFilter tokenCFilter = new QueryFilter(tokenC, typeRuleArr4);

        Name tokenG = Tokens.tokenG;
        TypeRule[] typeRuleArr5 = new TypeRule[1];
        typeRuleArr5[0] = ruleFactory;

        QueryFilter tokenGFilter = new QueryFilter(tokenG, typeRuleArr5);

        Name tokenF = Tokens.tokenF;
        TypeRule[] typeRuleArr6 = new TypeRule[4];
        typeRuleArr6[0] = ruleFactory;
        // ParameterCountRule.tokenE followed by typeRuleC recurs for tokenF, tokenP, tokenQ,
        // tokenE and the tokenS and tokenT collections; tokenF also adds ExtraRule.tokenC.
        typeRuleArr6[1] = ParameterCountRule.tokenE;
        typeRuleArr6[2] = typeRuleC;
        typeRuleArr6[3] = ExtraRule.tokenC;

        QueryFilter tokenFFilter = new QueryFilter(tokenF, typeRuleArr6);

        Name tokenH = Tokens.tokenH;
        // ParameterCountRule.tokenD is shared by the tokenH, tokenK, tokenL, tokenR and tokenM
        // filters, and tokenL alone adds ExtraRule.tokenC after it.
        ParameterCountRule parameterRuleD = ParameterCountRule.tokenD;
        TypeRule[] typeRuleArr8 = new TypeRule[2];
        typeRuleArr8[0] = ruleFactory;
        typeRuleArr8[1] = parameterRuleD;

        QueryFilter tokenHFilter = new QueryFilter(tokenH, typeRuleArr8);

        Name tokenK = Tokens.tokenK;
        TypeRule[] typeRuleArr9 = new TypeRule[2];
        typeRuleArr9[0] = ruleFactory;
        typeRuleArr9[1] = parameterRuleD;

        QueryFilter tokenKFilter = new QueryFilter(tokenK, typeRuleArr9);

        Name tokenL = Tokens.tokenL;
        TypeRule[] typeRuleArr10 = new TypeRule[3];
        typeRuleArr10[0] = ruleFactory;
        typeRuleArr10[1] = parameterRuleD;
        typeRuleArr10[2] = ExtraRule.tokenC;

        QueryFilter tokenLFilter = new QueryFilter(tokenL, typeRuleArr10);

        Name tokenP = Tokens.tokenP;
        TypeRule[] typeRuleArr11 = new TypeRule[3];
        typeRuleArr11[0] = ruleFactory;
        typeRuleArr11[1] = ParameterCountRule.tokenE;
        typeRuleArr11[2] = typeRuleC;

        QueryFilter tokenPFilter = new QueryFilter(tokenP, typeRuleArr11);

        Name tokenQ = Tokens.tokenQ;
        TypeRule[] typeRuleArr12 = new TypeRule[3];
        typeRuleArr12[0] = ruleFactory;
        typeRuleArr12[1] = ParameterCountRule.tokenE;
        typeRuleArr12[2] = typeRuleC;

        QueryFilter tokenQFilter = new QueryFilter(tokenQ, typeRuleArr12);

        Name tokenD = Tokens.tokenD;
        // Its one rule is RuleFactory.tokenD, placed inline rather than in a named array.
        QueryFilter tokenDFilter = new QueryFilter(tokenD, new TypeRule[]{RuleFactory.tokenD}, FlagSet.tokenQ);

        Name tokenE = Tokens.tokenE;
        TypeRule[] typeRuleArr13 = new TypeRule[4];
        typeRuleArr13[0] = ruleFactory;
        // tokenE puts TypeValue.tokenS before the shared ParameterCountRule.tokenE and typeRuleC
        // pair, as tokenT does with UnitType.INSTANCE.
        typeRuleArr13[1] = TypeValue.tokenS;
        typeRuleArr13[2] = ParameterCountRule.tokenE;
        typeRuleArr13[3] = typeRuleC;

        QueryFilter tokenEFilter = new QueryFilter(tokenE, typeRuleArr13);

        // Tokens.tokenS, tokenR and tokenT are cast to Collection, so these filters are built from
        // a group of names rather than one Name; the cast fails at initialisation if a value is
        // not a Collection.
        Collection tokenS = (Collection) Tokens.tokenS;
        TypeRule[] typeRuleArr14 = new TypeRule[3];
        typeRuleArr14[0] = ruleFactory;
        typeRuleArr14[1] = ParameterCountRule.tokenE;
        typeRuleArr14[2] = typeRuleC;

        QueryFilter tokenSFilter = new QueryFilter(tokenS, typeRuleArr14);

        Collection tokenR = (Collection) Tokens.tokenR;
        TypeRule[] typeRuleArr15 = new TypeRule[2];
        typeRuleArr15[0] = ruleFactory;
        typeRuleArr15[1] = parameterRuleD;

        QueryFilter tokenRFilter = new QueryFilter(tokenR, typeRuleArr15);

        // tokenN and tokenO are combined into one list, giving a single filter for both, with
        // RuleFactory.tokenE as its only rule.
        List listOf = ArraySetFactory.listOf(new Name[]{Tokens.tokenN, Tokens.tokenO});
        TypeRule[] typeRuleArr16 = new TypeRule[1];
        typeRuleArr16[0] = ruleFactory;

        QueryFilter tokenNOFilter = new QueryFilter(listOf, typeRuleArr16, FlagSet.tokenR);

        Collection tokenT = (Collection) Tokens.tokenT;
        TypeRule[] typeRuleArr17 = new TypeRule[4];
        typeRuleArr17[0] = ruleFactory;
        typeRuleArr17[1] = UnitType.INSTANCE;
        typeRuleArr17[2] = ParameterCountRule.tokenE;
        typeRuleArr17[3] = typeRuleC;

        QueryFilter tokenTFilter = new QueryFilter(tokenT, typeRuleArr17);

        ClassNameRule classNameRule = Tokens.tokenM;
        TypeRule[] typeRuleArr18 = {ruleFactory, parameterRuleD};
        RuleLookup lookup = RuleLookup.INSTANCE;
        // classNameRule is checked for null first; the rule pair is then copied with
        // Arrays.copyOf, so the filter gets its own two-element array.
        Intrinsics.checkNotNullParameter(classNameRule, "regex");
        TypeRule[] typeRuleArr19 = Arrays.copyOf(typeRuleArr18, 2);
        // Both name slots are null here, and classNameRule and RuleLookup.INSTANCE fill the other
        // positions.
        QueryFilter tokenMFilter = new QueryFilter(null, classNameRule, null, lookup, typeRuleArr19);

        // Array positions fix the order of RULES: tokenI comes first and tokenM last, at index 18.
        filters[0] = tokenIFilter;
        filters[1] = tokenJFilter;
        filters[2] = tokenAFilter;
        filters[3] = tokenBFilter;
        filters[4] = tokenCFilter;
        filters[5] = tokenGFilter;
        filters[6] = tokenFFilter;
        filters[7] = tokenHFilter;
        filters[8] = tokenKFilter;
        filters[9] = tokenLFilter;
        filters[10] = tokenPFilter;
        filters[11] = tokenQFilter;
        filters[12] = tokenDFilter;
        filters[13] = tokenEFilter;
        filters[14] = tokenSFilter;
        filters[15] = tokenRFilter;
        filters[16] = tokenNOFilter;
        filters[17] = tokenTFilter;
        filters[18] = tokenMFilter;
        RULES = ArraySetFactory.listOf(filters);
    }
}
