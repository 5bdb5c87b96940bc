/*
 * Session has no members and an empty companion object, so it holds no state.
 */
package com.norvaren.main

class Session {
    companion object {
    }
}
