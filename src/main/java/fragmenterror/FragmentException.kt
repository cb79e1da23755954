/*
 * A runtime exception that also carries the fragment it concerns.
 */
package fragmenterror

import app.dispatch3.FragmentRef

class FragmentException(
    val fragment: FragmentRef,
    message: String?,
) : RuntimeException(message)
