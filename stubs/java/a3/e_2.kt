// Stand-in for Kotlin's NoWhenBranchMatchedException under its obfuscated name a3.e_2: thrown when a when over
// an enum meets a value none of its branches names (the flag argument is unused).
package a3

class e_2(unused: Boolean) : NoWhenBranchMatchedException()
