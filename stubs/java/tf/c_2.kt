// Stand-in for dagger.internal.Provider under its obfuscated name: the real Dagger provider type.
package tf

interface c_2<T> : dagger.internal.Provider<T>
