/*
 * Declares ThreeDimenSceneDataProxy, an empty class with no fields, methods or constructor
 * parameters.
 */
package com.brinotia.threedimen.proxy.main

class ThreeDimenSceneDataProxy {

}
