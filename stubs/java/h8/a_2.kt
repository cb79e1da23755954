// Stand-in for Room's RoomOpenDelegate.ValidationResult under its obfuscated name:
// a = the expected/found message, b = whether the schema is valid.
package h8

class a_2(@JvmField val a: String?, @JvmField val b: Boolean)
