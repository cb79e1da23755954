// Stand-in for Kotlin's ClosedFloatingPointRange<Double> (a range of doubles, a..b) under its obfuscated name.
package bh

interface j_2 : ClosedFloatingPointRange<Double>
