// Stand-in for Compose's MeasurePolicy (obfuscated s2.p0_2): the stand-in's policies only say
// which Android layout a node becomes.
package s2

interface p0_2
