/*
 * Interface extending BaseInterface without declaring any methods of its own.
 */
package com.callevex.android.inner;

public interface SimpleProvider extends BaseInterface {

}
