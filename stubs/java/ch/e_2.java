// Stand-in for Kotlin's KFunction under its obfuscated name: a function reference (receiver::name).
package ch;

public interface e_2 {
}
