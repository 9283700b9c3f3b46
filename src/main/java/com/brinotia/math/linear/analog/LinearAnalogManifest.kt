/*
 * An empty class with no members and only the default constructor.
 */
package com.brinotia.math.linear.analog

class LinearAnalogManifest
