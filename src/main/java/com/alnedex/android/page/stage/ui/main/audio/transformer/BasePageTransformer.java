/*
 * Shared abstract base for the pager transformers, adding no behaviour.
 */
package com.alnedex.android.page.stage.ui.main.audio.transformer;

import androidx.viewpager.widget.ViewPager;

public abstract class BasePageTransformer implements ViewPager.PageTransformer   {

}
