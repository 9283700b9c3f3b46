package com.alnovik.piecesbone.utils.compute;

import com.alnovik.piecesbone.utils.FloatValueUtil;

public class AngleSubtractUtil {


    /**
     * 计算两个角度值(想使用相减结果为差值) 并对喊带权重比率(0->1)
     *
     * 只能获取两角度的优劣弧
     *
     * 180比181要显得大的多 因为不具备可比性 都是优劣弧
     *
     * @param startAngle angle 1
     * @param endAngle angle 2
     * @param weight 出结果的权重
     * @return 结果会补足优劣弧 但有正负值
     */
    public static float computeSubWithWeight(float startAngle,float endAngle,float weight){


        // 逐一计算
        float s=FloatValueUtil.getRegexAngle(startAngle);
        float e=FloatValueUtil.getRegexAngle(endAngle);


        // Equal angles return 0 whatever the weight.
        if(s==e)return 0;


        // 结果的正负值
        boolean isAdd;
        // 差值
        float valueDiff=e-s;
        // 实质的角度差值
        float realDiff= valueDiff>=0?valueDiff:-valueDiff;

        /**
         * 假设正向增长  则0:0  90：90  180:180  270:270  360:0  450:90
         * 如:start=0 end=180
         * (realDiff:)180
         * 如:start=0 end=-180
         * (realDiff :)180
         * 如:start=-45 end=180
         * (realDiff:)225
         */

        // 假设是正向增长
        if(e>s){
            // 大于180就是反增长了
            isAdd=!(valueDiff>180);
        } else { // 负向
            // Here e<s, so a drop of more than 180 is shorter going forward and turns positive:
            // s=270, e=0 gives 90*weight. A gap of exactly 180 comes out positive either way.
            isAdd=!(valueDiff>-180);
        }


        // 大于180时因为是劣弧所以 返回360-值
        realDiff=realDiff>180?360-realDiff:realDiff;


        // 根据正负值 返回正负数 并添加权重
        return (isAdd?1:-1)*realDiff*weight;
    }


    public static void main(String [] args){


        // Each line should print true; 0 to 162 at weight 0.5 gives 81.
        System.out.println(computeSubWithWeight(0,162,0.5f)==81f);
        System.out.println(computeSubWithWeight(162,0,0.5f)==-81f);
        System.out.println(computeSubWithWeight(-10,0,0.5f)==5f);
        System.out.println(computeSubWithWeight(10,0,0.5f)==-5f);
    }

}
