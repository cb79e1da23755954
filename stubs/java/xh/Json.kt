// Stand-in for kotlinx.serialization's Json under its obfuscated names: xh.i_2 the few settings the app's
// Json is built with, xh.q_2 builds that Json.
package xh

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration
import kotlinx.serialization.modules.SerializersModule

/** The default Json. */
val Json.Default.d: Json get() = this

/** A Json's settings. */
val Json.a: JsonConfiguration get() = configuration

/** A Json's serializers module. */
val Json.b: SerializersModule get() = serializersModule

/** The indent of pretty printing. */
val JsonConfiguration.d: String get() = prettyPrintIndent

/** The key that names a polymorphic class. */
val JsonConfiguration.e: String get() = classDiscriminator

/** The settings that the app's Json changes, with two kept from another Json. */
class i_2(
    val ignoreUnknownKeys: Boolean,
    val isLenient: Boolean,
    val coerceInputValues: Boolean,
    val prettyPrintIndent: String,
    val classDiscriminator: String,
)

/** A Json with [configuration] and [module]. */
fun q_2(configuration: i_2, module: SerializersModule): Json = Json {
    ignoreUnknownKeys = configuration.ignoreUnknownKeys
    isLenient = configuration.isLenient
    coerceInputValues = configuration.coerceInputValues
    prettyPrintIndent = configuration.prettyPrintIndent
    classDiscriminator = configuration.classDiscriminator
    serializersModule = module
}
