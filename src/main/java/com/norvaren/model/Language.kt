/*
 * Immutable holder of a language name and code, both set once in the constructor.
 */
package com.norvaren.model

class Language {
    constructor(name: String,code : String) {
        this.name = name
        this.code = code
    }
    val name: String
    val code : String
}
