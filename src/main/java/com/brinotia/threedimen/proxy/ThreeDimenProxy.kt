/*
 * Declares an empty class with no state or behavior.
 */
package com.brinotia.threedimen.proxy

class ThreeDimenProxy
