// Stand-in for Compose's SnapshotIdSet under its obfuscated name s1.k_2: a set of snapshot ids;
// e(id) = the set with that id added.
package s1

class k_2(val ids: Set<Long> = emptySet()) {
    fun e(id: Long): k_2 = k_2(ids + id)
}
