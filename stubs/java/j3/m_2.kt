// Stand-in for Compose's FontFamily (obfuscated j3.m_2); style.FontTable is one. The stand-in renderer
// draws every family alike.
package j3

open class m_2
