/*
 * Declares an empty class whose companion object holds no members.
 */
package com.syneren.pieces.basics.resource

class BasicsResources {
	companion object {
	}

}
