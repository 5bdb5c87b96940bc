/*
 * Interface the language adapter uses to report a tapped row's position.
 */
package com.norvaren.ui.language

interface Listener {
    fun onClick(position: Int)
}
