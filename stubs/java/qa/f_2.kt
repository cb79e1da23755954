// Stand-in for the kotlinx-serialization Retrofit converter's string serializer (Serializer.FromString)
// under its obfuscated name: it holds the Json format that te.a_2 hands to the real converter.
package qa

import kotlinx.serialization.json.Json

class f_2(val format: Json, val kind: Int)
