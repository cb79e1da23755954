// Stand-in for kotlinx.coroutines' Job under its obfuscated name (DragScroller's auto-scroll job, which
// app.dispatch.f0_2.y launches): the real Job.
package app.dispatch

typealias a2_2 = kotlinx.coroutines.Job
