// Stand-in for Kotlin's ArrayDeque under its obfuscated name (jg.k_2).
package jg

typealias k_2<E> = kotlin.collections.ArrayDeque<E>
