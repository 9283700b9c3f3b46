/*
 * An empty class with no members and only the default constructor.
 */
package com.brinotia.math

class MathManifest
