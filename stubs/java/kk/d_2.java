// Stand-in for Retrofit's Call under its obfuscated name, as the call handed to a callback (kk.g_2).
package kk;

public interface d_2 {
}
