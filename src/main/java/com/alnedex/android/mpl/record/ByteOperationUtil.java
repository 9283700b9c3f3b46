package com.alnedex.android.mpl.record;

/**
 * 字节运算
 */
public class ByteOperationUtil {

    /**
     * And运算
     *
     * @param a 字节
     * @param b 掩码
     * @return And运算结果
     */
    public static int byteOperationAnd(byte a, int b) {
        // The byte is sign-extended to int before masking, so a = -1 with b = 0xff gives 255,
        // while b = -1 gives -1.
        return (int) a & b;
    }

    /**
     * Or运算
     *
     * @param a 整数
     * @param b 整数
     * @return Or运算结果
     */
    public static int byteOperationOr(int a, int b) {
        return a | b;
    }

    /**
     * Lsh运算
     *
     * @param a 字节
     * @param b 位移位数
     * @return Lsh运算结果
     */
    public static int byteOperationShl(byte a, int b) {
        // The byte is sign-extended before the shift, so a negative byte gives a negative result.
        return (int) a << b;
    }


    /**
     * 将两字节转换为采样点数据
     * 高位左移8位，低位取无符号值后Or运算
     *
     * @param data1 低位字节
     * @param data2 高位字节
     * @return 拼接的采样点数据
     */
    public static float recordByteOperation(byte data1, byte data2) {
        // The low byte is masked to unsigned and the high byte keeps its sign. This gives a signed
        // 16-bit little-endian sample. For example, 0x34, 0x12 gives 4660, and 0x00, 0xFF gives
        // -256.
        return (data1 & 0xff) | (data2 << 8);
    }
}
