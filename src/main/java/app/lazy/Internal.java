/*
 * Marker annotation with no members; without @Retention it is kept in class files only.
 */
package app.lazy;

public @interface Internal {
}
