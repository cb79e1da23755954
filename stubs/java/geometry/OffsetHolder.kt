// Stand-in for Compose's boxed Offset under the name SuspendTask gives it: the stand-in a2.b_2 (a packed x/y value).
package geometry

typealias OffsetHolder = a2.b_2
