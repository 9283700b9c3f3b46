/*
 * Looks up the Typography stored in the composer under slotKey and returns one of its fifteen text
 * styles by style number.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.Composer;
/**
 * 插槽访问器。
 * <p>
 * 按样式序号从当前 Typography 中取出文字样式。
 */
public abstract class SlotAccessor {
    /**
     * Key for the Typography slot, built from DefaultFactory.TYPOGRAPHY.
     */
    public static final SlotKey slotKey = new SlotKey(DefaultFactory.TYPOGRAPHY);

    /**
     * The composer must be a SlotComposerImpl, or the cast throws ClassCastException.
     */
    public static final TextStyle2 selectSlot(Composer composer, int i) {
        Typography typography = (Typography) ((SlotComposerImpl) composer).getSlot(slotKey);
        TextStyle2 firstOrNull;
        // toIndex maps the style number to a case. Cases run body, display, headline, label,
        // title, each in Large, Medium, Small order, so case 4 is displayMedium.
        switch (ArrayFactoryKt.toIndex(i)) {
            case 0:
                firstOrNull = typography.bodyLarge;
                break;
            case 1:
                firstOrNull = typography.bodyMedium;
                break;
            case 2:
                firstOrNull = typography.bodySmall;
                break;
            case 3:
                firstOrNull = typography.displayLarge;
                break;
            case 4:
                firstOrNull = typography.displayMedium;
                break;
            case 5:
                firstOrNull = typography.displaySmall;
                break;
            case 6:
                firstOrNull = typography.headlineLarge;
                break;
            case 7:
                firstOrNull = typography.headlineMedium;
                break;
            case 8:
                firstOrNull = typography.headlineSmall;
                break;
            case 9:
                firstOrNull = typography.labelLarge;
                break;
            case 10:
                firstOrNull = typography.labelMedium;
                break;
            case 11:
                firstOrNull = typography.labelSmall;
                break;
            case 12:
                firstOrNull = typography.titleLarge;
                break;
            case 13:
                firstOrNull = typography.titleMedium;
                break;
            case 14:
                firstOrNull = typography.titleSmall;
                break;
            // Any index outside 0 to 14 throws IllegalBranchException.
            default:
                throw new IllegalBranchException(0);
        }

        return firstOrNull;
    }
}
